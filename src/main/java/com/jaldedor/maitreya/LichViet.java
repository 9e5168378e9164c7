/*
 * Shows a month grid of Gregorian days in which every cell also shows the date returned by
 * VietCalendar.convertSolar2Lunar and a good or bad icon, and opens a detail dialog when a cell is
 * tapped. The activity holds the displayed month and year and the sizes derived from the screen
 * width. GridCellAdapter reads those fields, builds one "day-COLOR-month-year" string per cell in
 * printMonth, and converts and decorates each cell in getView. getView packs eleven dash-separated
 * values into each button's tag, and the adapter's onClick splits them back out to fill the
 * dialog, look up the hour lists and build a calendar-insert intent. onCreate must run first,
 * because it sets every size and view field the adapter reads; the arrows only rebuild the adapter
 * for a new month.
 */
package com.jaldedor.maitreya;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as the click listener for the two month arrows. The adapter is an inner class so that it
 * can read and write this activity's fields (month, year, sizes, arr, dialog) directly.
 */
public class LichViet extends Activity implements View.OnClickListener {
	private static final String tag = "MyCalendarActivity";

	private ImageView prevMonth;
	private TextView currentMonth;
	private ImageView nextMonth;
	private GridView calendarView;
	private GridCellAdapter adapter;
	private Calendar _calendar;
	private final DateFormat dateFormatter = new DateFormat();
	private static final String dateTemplate = "MMMM yyyy";
	/**
	 * month is 1-based (1 = January), unlike Calendar.MONTH; onCreate adds 1 when reading it, and
	 * setGridCellAdapterToDate subtracts 1 when writing it back.
	 */
	private int month, year;

	/**
	 * Text sizes scaled from rong in onCreate; outside the 480 px branch the suffix is the size at
	 * a 320 px reference width, e.g. ktChu14 is 14 when rong is 320.
	 */
	private int mauColor, ktChu13, ktChu12, ktChu16, ktChu25, ktChu63,
			ktChu36, ktChu14, ktChu18, ktChu10;
	/**
	 * Assigned 0 in the SDK-20-or-lower branch and otherwise keeps the int default of 0; getView
	 * pins the lunar label to the bottom of the cell while it is 0.
	 */
	private int Versn;
	/**
	 * Read by onAdClosed after the interstitial closes: 1 finishes the activity, 2 dismisses the
	 * dialog, 3 opens ChildActivity, and any other value only reloads the ad.
	 */
	private int biendongAd;
	private int u;
	/**
	 * Multiplier for rongtotxau: 1.0 by default, 2 for screens 1024 px or wider, 1.5 when rong is
	 * 720.
	 */
	private double bienrongtotxau;
	private VietCalendar doiduongam;
	/**
	 * Result of the latest convertSolar2Lunar call, replaced for every cell that getView draws;
	 * elements 0, 1, 3, 4, 5, 6 and 9 are copied into the cell's tag.
	 */
	private String[] arr;
	private TextView ngayam;
	private Button selectedDayMonthYearButton;
	private Button btnCong;
	private Button btnSetting;
	private String ngayamcell;
	private String xuatchi;
	/**
	 * rong is the screen width after the wide-screen reduction; rongtotxau is the width in pixels
	 * given to the dialog's lunar column and hour texts; intThang is the month number getView
	 * passes to the conversion for the cell being drawn.
	 */
	private int rong, rongtotxau, intNam, intThang;
	private LinearLayout idlicham;
	private TextView idNam, idThang, idNgay, idThu, idNgayAm, idThangAm,
			idCanNam, idCanChiNgay, idCanChiThang, idTotXau;
	private Dialog dialog;
	InterstitialAd mInterstitialAd;
	final Context c = this;

	/**
	 * The tapped cell's tag split on '-': 0 = arr[4], 1 = day, 2 = month name, 3 = year, 4 =
	 * arr[0], 5 = arr[1], 6 = arr[5], 7 = arr[6], 8 = arr[3], 9 = arr[9], 10 = intThang. The
	 * insert-event listener reads it after onClick returns, so it is kept as a field.
	 */
	private String[] ngay_thang_nam;

	/**
	 * Twelve branch names indexed 0 to 11; NgayTot and NgayXau return indices into this array.
	 * "Dần " carries a trailing space, which is why the lookups compare with startsWith instead of
	 * equals.
	 */
	private String[] Chi = { "Tý", "Sửu", "Dần ", "Mão", "Thìn", "Tỵ", "Ngọ",
			"Mùi", "Thân", "Dậu", "Tuất", "Hợi" };

	/**
	 * Called once in onCreate and again each time an interstitial closes, so a fresh ad is loading
	 * for the next show.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("YOUR_DEVICE_HASH")
				.build();
		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * Rebuilds the grid for a 1-based month and year: the new adapter recomputes every cell in its
	 * constructor, and the header is formatted from _calendar with the "MMMM yyyy" template.
	 */
	private void setGridCellAdapterToDate(int month, int year) {
		adapter = new GridCellAdapter(getApplicationContext(),
				R.id.calendar_day_gridcell, month, year);
		// Day 1 keeps the calendar inside the chosen month
		_calendar.set(year, month - 1, 1);
		currentMonth.setText(DateFormat.format(dateTemplate,
				_calendar.getTime()));
		adapter.notifyDataSetChanged();
		calendarView.setAdapter(adapter);
	}

	// Ngày tốt xấu
		public String NgayTot(String chi) {
			// Maps a branch name to four space-separated indices into Chi. Keys six apart share
			// one list (Dần/Thân, Mão/Dậu, Thìn/Tuất, Tỵ/Hợi, Ngọ/Tý, Mùi/Sửu). A name outside the
			// twelve returns null, and the callers' split then throws NullPointerException.
			Map<String, String> map = new HashMap<String, String>();
			map.put("Dần", "0 1 5 7");
			map.put("Mão", "2 3 7 9");
			map.put("Thìn", "4 5 9 11");
			map.put("Tỵ", "6 7 1 9");
			map.put("Ngọ", "8 9 1 3");
			map.put("Mùi", "10 11 3 5");
			map.put("Thân", "0 1 5 7");
			map.put("Dậu", "2 3 7 9");
			map.put("Tuất", "4 5 9 11");
			map.put("Hợi", "6 7 1 9");
			map.put("Tý", "8 9 1 3");
			map.put("Sửu", "10 11 3 5");

			return map.get(chi);
		}

		public String NgayXau(String chi) {
			// Same keys and pairing as NgayTot, listing bad indices. For Thìn and Tuất index 11
			// (Hợi) is in both lists, and for Tỵ and Hợi index 9 (Dậu) is; both callers test this
			// list last, so bad wins there.
			Map<String, String> map = new HashMap<String, String>();
			map.put("Dần", "6 3 11 9");
			map.put("Mão", "8 5 1 11");
			map.put("Thìn", "10 7 1 11");
			map.put("Tỵ", "0 9 5 3");
			map.put("Ngọ", "2 11 7 5");
			map.put("Mùi", "4 1 9 7");
			map.put("Thân", "6 3 11 9");
			map.put("Dậu", "8 5 1 11");
			map.put("Tuất", "10 7 1 11");
			map.put("Hợi", "0 9 5 3");
			map.put("Tý", "2 11 7 5");
			map.put("Sửu", "4 1 9 7");
			return map.get(chi);
		}

	@Override
	public void onStart() {
		super.onStart();
		// client is built in onCreate, which runs before onStart, and is connected before the
		// indexing view starts.
		client.connect();
		AppIndex.AppIndexApi.start(client, getIndexApiAction());
	}
	@Override
	public void onStop() {
		super.onStop();
		// The view is ended while the client is still connected, then the client disconnects.
		AppIndex.AppIndexApi.end(client, getIndexApiAction());
		client.disconnect();
	}

	private GoogleApiClient client;
	/**
	 * Builds the view action for App Indexing; onStart and onStop each build a new one with the
	 * same name and URL.
	 */
	public Action getIndexApiAction() {
		Thing object = new Thing.Builder()
				.setName("LichViet Page")
				.setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
				.build();
		return new Action.Builder(Action.TYPE_VIEW)
				.setObject(object)
				.setActionStatus(Action.STATUS_TYPE_COMPLETED)
				.build();
	}

	public String gioHacDao(String chi) {
		// Returns, for a day branch, a newline-prefixed list of six two-hour periods; opposite
		// branches six apart share the same text. An unknown key gives null, which the dialog's
		// string concatenation prints as "null".
		Map<String, String> map = new HashMap<String, String>();

		map.put("Tý",
				"\n Dần (3 giờ đến 5 giờ), Thìn (7 giờ đến 9 giờ), Tỵ (9 giờ đến 11 giờ), Mùi (13 giờ đến 15 giờ), Tuất (19 giờ đến 21 giờ),Hợi (21 giờ đến 23 giờ)");
		map.put("Ngọ",
				"\n Dần (3 giờ đến 5 giờ), Thìn (7 giờ đến 9 giờ), Tỵ (9 giờ đến 11 giờ), Mùi (13 giờ đến 15 giờ), Tuất (19 giờ đến 21 giờ), Hợi (21 giờ đến 23 giờ)");
		map.put("Sửu",
				"\n Tý (23 giờ đến 1 giờ), Sửu (1 giờ đến 3 giờ), Thìn (7 giờ đến 9 giờ), Ngọ (11 giờ đến 13 giờ), Mùi (13 giờ đến 15 giờ), Dậu (17 giờ đến 19 giờ)");
		map.put("Mùi",
				"\n Tý (23 giờ đến 1 giờ), Sửu (1 giờ đến 3 giờ), Thìn (7 giờ đến 9 giờ), Ngọ (11 giờ đến 13 giờ), Mùi (13 giờ đến 15 giờ), Dậu (17 giờ đến 19 giờ)");
		map.put("Dần",
				"\n Dần (3 giờ đến 5 giờ), Mão (5 giờ đến 7 giờ), Ngọ (11 giờ đến 13 giờ), Thân (15 giờ đến 17 giờ), Dậu (17 giờ đến 19 giờ), Hợi (21 giờ đến 23 giờ)");
		map.put("Thân",
				"\n Dần (3 giờ đến 5 giờ), Mão (5 giờ đến 7 giờ),Ngọ (11 giờ đến 13 giờ), Thân (15 giờ đến 17 giờ), Dậu (17 giờ đến 19 giờ), Hợi (21 giờ đến 23 giờ)");
		map.put("Mão",
				"\n Sửu (1 giờ đến 3 giờ), Thìn (7 giờ đến 9 giờ), Tỵ (9 giờ đến 11 giờ), Thân (15 giờ đến 17 giờ), Tuất (19 giờ đến 21 giờ), Hợi (21 giờ đến 23 giờ)");
		map.put("Dậu",
				"\n Sửu (1 giờ đến 3 giờ), Thìn (7 giờ đến 9 giờ), Tỵ (9 giờ đến 11 giờ), Thân (15 giờ đến 17 giờ), Tuất (19 giờ đến 21 giờ), Hợi (21 giờ đến 23 giờ)");
		map.put("Thìn",
				"\n Tý (23 giờ đến 1 giờ), Sửu (1 giờ đến 3 giờ), Mão (5 giờ đến 7 giờ), Ngọ (11 giờ đến 13 giờ), Mùi (13 giờ đến 15 giờ), Tuất (19 giờ đến 21 giờ)");
		map.put("Tuất",
				"\n Tý (23 giờ đến 1 giờ), Sửu (1 giờ đến 3 giờ), Mão (5 giờ đến 7 giờ), Ngọ (11 giờ đến 13 giờ), Mùi (13 giờ đến 15 giờ), Tuất (19 giờ đến 21 giờ)");
		map.put("Tỵ",
				"\n Tý (23 giờ đến 1 giờ), Dần (3 giờ đến 5 giờ), Mão (5 giờ đến 7 giờ), Tỵ (9 giờ đến 11 giờ), Thân (15 giờ đến 17 giờ), Dậu (17 giờ đến 19 giờ)");
		map.put("Hợi",
				"\n Tý (23 giờ đến 1 giờ), Dần (3 giờ đến 5 giờ), Mão (5 giờ đến 7 giờ), Tỵ (9 giờ đến 11 giờ), Thân (15 giờ đến 17 giờ), Dậu (17 giờ đến 19 giờ)");
		return map.get(chi);
	}

	public String gioHoangDao(String chi) {
		// Same keys and pairing as gioHacDao; for each key the six periods here and the six there
		// together cover all twelve branches, e.g. for Tý this gives Tý, Sửu, Mão, Ngọ, Thân, Dậu
		// and gioHacDao the other six.
		Map<String, String> map = new HashMap<String, String>();
		map.put("Tý",
				"\n Tý (23 giờ đến 1 giờ), Sửu (1 giờ đến 3 giờ ), Mão (5 giờ đến 7 giờ), Ngọ (11 giờ đến 13 giờ), Thân (15 giờ đến 17 giờ), Dậu (17 giờ đến 19 giờ)");
		map.put("Ngọ",
				"\n Tý (23 giờ đến 1 giờ), Sửu (1 giờ đến 3 giờ), Mão (5 giờ đến 7 giờ), Ngọ (11 giờ đến 13 giờ), Thân (15 giờ đến 17 giờ), Dậu (17 giờ đến 19 giờ)");
		map.put("Sửu",
				"\n Dần (3 giờ đến 5 giờ), Mão (5 giờ đến 7 giờ), Tị (9 giờ đến 11 giờ), Thân (15 giờ đến 17 giờ), Tuất (19 giờ đến 21 giờ), Hợi (21 giờ đến 23 giờ)");
		map.put("Mùi",
				"\n Dần (3 giờ đến 5 giờ), Mão (5 giờ đến 7 giờ), Tị (9 giờ đến 11 giờ), Thân (15 giờ đến 17 giờ), Tuất (19 giờ đến 21 giờ), Hợi (21 giờ đến 23 giờ)");
		map.put("Dần",
				"\n Tý (23 giờ đến 1 giờ), Sửu (1 giờ đến 3 giờ), Thìn (7 giờ đến 9 giờ), Tị (9 giờ đến 11 giờ), Mùi (13 giờ đến 15 giờ), Tuất (19 giờ đến 21 giờ)");
		map.put("Thân",
				"\n Tý (23 giờ đến 1 giờ), Sửu (1 giờ đến 3 giờ), Thìn (7 giờ đến 9 giờ), Tị (9 giờ đến 11 giờ), Mùi (13 giờ đến 15 giờ), Tuất (19 giờ đến 21 giờ)");
		map.put("Mão",
				"\n Tý (23 giờ đến 1 giờ), Dần (3 giờ đến 5 giờ), Mão (5 giờ đến 7 giờ), Ngọ (11 giờ đến 13 giờ), Mùi (13 giờ đến 15 giờ), Dậu (17 giờ đến 19 giờ)");
		map.put("Dậu",
				"\n Tý (23 giờ đến 1 giờ), Dần (3 giờ đến 5 giờ), Mão (5 giờ đến 7 giờ), Ngọ (11 giờ đến 13 giờ), Mùi (13 giờ đến 15 giờ), Dậu (17 giờ đến 19 giờ)");
		map.put("Thìn",
				"\n Dần (3 giờ đến 5 giờ), Thìn (7 giờ đến 9 giờ), Tị (9 giờ đến 11 giờ), Thân (15 giờ đến 17 giờ), Dậu (17 giờ đến 19 giờ), Hợi (21 giờ đến 23 giờ)");
		map.put("Tuất",
				"\n Dần (3 giờ đến 5 giờ), Thìn (7 giờ đến 9 giờ), Tị (9 giờ đến 11 giờ), Thân (15 giờ đến 17 giờ), Dậu (17 giờ đến 19 giờ), Hợi (21 giờ đến 23 giờ)");
		map.put("Tỵ",
				"\n Sửu (1 giờ đến 3 giờ), Thìn (7 giờ đến 9 giờ), Ngọ (11 giờ đến 13 giờ), Mùi (13 giờ đến 15 giờ), Tuất (19 giờ đến 21 giờ), Hợi (21 giờ đến 23 giờ)");
		map.put("Hợi",
				"\n Sửu (1 giờ đến 3 giờ), Thìn (7 giờ đến 9 giờ), Ngọ (11 giờ đến 13 giờ), Mùi (13 giờ đến 15 giờ), Tuất (19 giờ đến 21 giờ), Hợi (21 giờ đến 23 giờ)");
		return map.get(chi);
	}

	// Back lại màn hình chính Maitreya
	public void gotoSettings() {
		// Closes only this activity, so the settings button behaves like btnCong and the back key.
		finish();
	}

	// Ngày tốt và ngày xấu
	private String xuatxautot;

	/**
	 * Returns "0" when chi is in neither list for dayChi, "1" when it is in NgayTot's list and "2"
	 * when it is in NgayXau's. Example: dayChi "Dần" gives good indices 0 1 5 7 (Tý, Sửu, Tỵ,
	 * Mùi), so chi "Mùi" returns "1"; dayChi "Thìn" with chi "Hợi" matches index 11 in both lists
	 * and returns "2".
	 */
	public String ngaytotxau(String dayChi, String chi) {
		// Reset on every call, because the result lives in a field shared across calls.
		xuatxautot = "0";
		String[] split = NgayTot(dayChi).split(" ");
		String[] split1 = NgayXau(dayChi).split(" ");
		// chuyển chuỗi qua integer
		int m0 = Integer.parseInt(split[0]);
		int m1 = Integer.parseInt(split[1]);
		int m2 = Integer.parseInt(split[2]);
		int m3 = Integer.parseInt(split[3]);

		int n0 = Integer.parseInt(split1[0]);
		int n1 = Integer.parseInt(split1[1]);
		int n2 = Integer.parseInt(split1[2]);
		int n3 = Integer.parseInt(split1[3]);

		// startsWith lets "Dần" match Chi[2], which has a trailing space; chi must be a whole
		// branch name, since a bare prefix such as "T" would match several entries.
		if (Chi[m0].startsWith(chi)) {
			xuatxautot = "1";
		}
		if (Chi[m1].startsWith(chi)) {
			xuatxautot = "1";
		}
		if (Chi[m2].startsWith(chi)) {
			xuatxautot = "1";
		}
		if (Chi[m3].startsWith(chi)) {
			xuatxautot = "1";
		}
		// The bad indices are tested after the good ones, so they overwrite a good match.
		if (Chi[n0].startsWith(chi)) {
			xuatxautot = "2";
		}
		if (Chi[n1].startsWith(chi)) {
			xuatxautot = "2";
		}
		if (Chi[n2].startsWith(chi)) {
			xuatxautot = "2";
		}
		if (Chi[n3].startsWith(chi)) {
			xuatxautot = "2";
		}
		return xuatxautot;
	}
	@Override
	public void onBackPressed() {
		// Finishes directly instead of calling super; btnCong also routes here.
		finish();
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// month wraps within 1..12: previous from 1 gives 12 of the year before, and next from 12
		// (the month > 11 test) gives 1 of the year after.
		if (v == prevMonth) {
			if (month <= 1) {
				month = 12;
				year--;
			} else {
				month--;
			}
			Log.d(tag, "Setting Prev Month in GridCellAdapter: " + "Month: "
					+ month + " Year: " + year);
			setGridCellAdapterToDate(month, year);
		}
		if (v == nextMonth) {
			if (month > 11) {
				month = 1;
				year++;
			} else {
				month++;
			}
			Log.d(tag, "Setting Next Month in GridCellAdapter: " + "Month: "
					+ month + " Year: " + year);
			setGridCellAdapterToDate(month, year);
		}

	}

	@Override
	public void onDestroy() {
		Log.d(tag, "Destroying View ...");
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView; Android throws if a
		// window feature is requested after the content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.lich_vietnam);
		MobileAds.initialize(getApplicationContext(),
				"ca-app-pub-3940256099942544~3347511713");
		Display d = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		d.getSize(size);
		// The raw pixel width drives every size computed below.
		rong = size.x;
		bienrongtotxau = 1.0;
		// Tinh size theo man hinh
		if (rong >= 1024) {
			// Wide screens are sized as if a third as wide with the multiplier doubled: 1080 px
			// becomes rong 360 with bienrongtotxau 2.
			rong = VietCalendar.INT(rong / 3);
			bienrongtotxau = 2;
		}
		// This tests rong after the branch above, so a 2160 px screen first drops to 720 and then
		// to 360, ending with multiplier 1.5 instead of 2.
		if (rong == 720) {
			rong = VietCalendar.INT(rong / 2);
			bienrongtotxau = 1.5;
		}

		if (Build.VERSION.SDK_INT <= 20) {
			// On SDK 20 and below the column is 31.25 percent of rong times the multiplier, e.g.
			// rong 320 gives 100. The text sizes use integer arithmetic before INT: rong 360 gives
			// ktChu14 = 5040 / 320 = 15, the fraction dropped.
			rongtotxau = VietCalendar.INT(rong * 31.25 / 100 * bienrongtotxau);
			ktChu13 = VietCalendar.INT(rong * 13 / 320);
			ktChu12 = VietCalendar.INT(rong * 12 / 320);
			ktChu16 = VietCalendar.INT(rong * 16 / 320);
			ktChu25 = VietCalendar.INT(rong * 25 / 320);
			ktChu63 = VietCalendar.INT(rong * 63 / 320);
			ktChu36 = VietCalendar.INT(rong * 36 / 320);
			ktChu14 = VietCalendar.INT(rong * 14 / 320);
			ktChu18 = VietCalendar.INT(rong * 18 / 320);
			ktChu10 = VietCalendar.INT(rong * 10 / 320);
			Versn = 0;
		} else {
			// On newer SDKs the column is a third of rong, divided as integers, times the
			// multiplier: rong 360 with 1.5 gives 120 * 1.5 = 180 before INT.
			rongtotxau = VietCalendar.INT((rong / 3) * bienrongtotxau);
			// Tests size.x, the raw width, not rong; a 480 px screen keeps the 31.25 percent
			// column and gets smaller factors, e.g. ktChu14 = 480 * 10 / 320 = 15.
			if (size.x == 480) {
				rongtotxau = VietCalendar.INT(rong * 31.25 / 100
						* bienrongtotxau);
				ktChu13 = VietCalendar.INT(rong * 9 / 320);
				ktChu12 = VietCalendar.INT(rong * 8 / 320);
				ktChu16 = VietCalendar.INT(rong * 12 / 320);
				ktChu25 = VietCalendar.INT(rong * 21 / 320);
				ktChu63 = VietCalendar.INT(rong * 59 / 320);
				ktChu36 = VietCalendar.INT(rong * 32 / 320);
				ktChu14 = VietCalendar.INT(rong * 10 / 320);
				ktChu18 = VietCalendar.INT(rong * 14 / 320);
				ktChu10 = VietCalendar.INT(rong * 6 / 320);
			} else {
				ktChu13 = VietCalendar.INT(rong * 13 / 320);
				ktChu12 = VietCalendar.INT(rong * 12 / 320);
				ktChu16 = VietCalendar.INT(rong * 16 / 320);
				ktChu25 = VietCalendar.INT(rong * 25 / 320);
				ktChu63 = VietCalendar.INT(rong * 63 / 320);
				ktChu36 = VietCalendar.INT(rong * 36 / 320);
				ktChu14 = VietCalendar.INT(rong * 14 / 320);
				ktChu18 = VietCalendar.INT(rong * 18 / 320);
				ktChu10 = VietCalendar.INT(rong * 10 / 320);
			}
		}
		btnCong = (Button) findViewById(R.id.addEvent);
		btnSetting = (Button) findViewById(R.id.settings);
		// Both header buttons only close the activity, btnCong through onBackPressed and
		// btnSetting through gotoSettings.
		btnCong.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		btnSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoSettings();
			}
		});
		_calendar = Calendar.getInstance(Locale.getDefault());
		// Calendar.MONTH is 0-based, so 1 is added to match the 1-based month field.
		month = _calendar.get(Calendar.MONTH) + 1;
		year = _calendar.get(Calendar.YEAR);

		Log.d(tag, "Calendar Instance:= " + "Month: " + month + " " + "Year: "
				+ year);

		prevMonth = (ImageView) this.findViewById(R.id.prevMonth);
		prevMonth.setOnClickListener(this);

		currentMonth = (TextView) this.findViewById(R.id.currentMonth);
		currentMonth.setText(DateFormat.format(dateTemplate,
				_calendar.getTime()));

		nextMonth = (ImageView) this.findViewById(R.id.nextMonth);
		nextMonth.setOnClickListener(this);

		calendarView = (GridView) this.findViewById(R.id.calendar);

		// Initialised
		adapter = new GridCellAdapter(getApplicationContext(),
				R.id.calendar_day_gridcell, month, year);
		adapter.notifyDataSetChanged();
		// getView reads the size fields and Versn set above, so they must be ready before the
		// adapter is attached.
		calendarView.setAdapter(adapter);

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		// The banner gets a plain request, while interstitials go through requestNewInterstitial.
		mAdView.loadAd(adRequest);

		// Prepare the Interstitial Ad
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// The next interstitial is requested first, so another is loading whatever
				// biendongAd then triggers.
				requestNewInterstitial();
				if (biendongAd == 1) {
					finish();
				}
				if (biendongAd == 2) {
					// dialog is the one most recently created by the adapter's onClick; it stays
					// null until a cell has been tapped.
					dialog.dismiss();
				}
				if (biendongAd == 3) {
					Intent intent = new Intent(LichViet.this, ChildActivity.class);
					startActivity(intent);
				}
			}
		});
		requestNewInterstitial();

		// create an instance of GoogleAPIClient.
		client = new GoogleApiClient.Builder(this)
				.addApi(AppIndex.API).build();
	}

	/**
	 * Holds one string per grid cell in list, built once in the constructor for a fixed month;
	 * getView turns each string into a day button, and the adapter is also the click listener of
	 * every day button.
	 */
	public class GridCellAdapter extends BaseAdapter implements View.OnClickListener {
		private static final String tag = "GridCellAdapter";
		private final Context _context;
        /**
         * Each entry is "day-COLOR-monthName-year", COLOR being GREY for neighbouring-month days,
         * WHITE for this month and BLUE for the day equal to today's day of month; getView splits
         * on '-', so month names must not contain a dash.
         */
        private final List<String> list;
        /**
         * Index 0 is Sunday, matching Calendar.DAY_OF_WEEK minus 1.
         */
        private final String[] weekdays = new String[] { "Chủ Nhật ", "Thứ Hai", "Thứ Ba", "Thứ Tư", "Thứ Năm", "Thứ Sáu", "Thứ Bảy" };

		private final String[] months = { "Tháng Giêng", "Tháng Hai",
				"Tháng Ba", "Tháng Tư", "Tháng Năm", "Tháng Sáu", "Tháng Bảy",
				"Tháng Tám", "Tháng Chín", "Tháng Mười", "Tháng Mười Một",
				"Tháng Mười Hai" };
        /**
         * Non-leap lengths indexed 0 to 11; printMonth adds the leap day itself.
         */
        private final int[] daysOfMonth = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
        private int daysInMonth;
		private int currentDayOfMonth;
		private int currentWeekDay;
		private Button gridcell;
		private TextView num_events_per_day;
        /**
         * Keyed by the day number as text; the map from findNumberOfEventsPerMonth is always
         * empty.
         */
        private final HashMap<String, Integer> eventsPerMonthMap;
        private final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MMM-yyyy");

        // Day Offset to be set value to set the first day Of month
        private static final int DAY_OFFSET = 1;

		public GridCellAdapter(Context context, int textViewResourceId,
				int month, int year) {
			super();
			this._context = context;
			this.list = new ArrayList<String>();
			Log.d(tag, "==> Passed in Date FOR Month: " + month + " "
					+ "Year: " + year);
			Calendar calendar = Calendar.getInstance();
			// Only today's day of month is kept; printMonth compares it with each day number of
			// the shown month to pick BLUE.
			setCurrentDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
			setCurrentWeekDay(calendar.get(Calendar.DAY_OF_WEEK));
			Log.d(tag, "New Calendar:= "
					+ calendar.getTime().toString());
			Log.d(tag, "CurrentDayOfWeek :"
					+ getCurrentWeekDay());
			Log.d(tag, "CurrentDayOfMonth :"
					+ getCurrentDayOfMonth());

			// Print Month
			printMonth(month, year);

			// Find Number of Events
			eventsPerMonthMap = findNumberOfEventsPerMonth(year, month);
		}

		private String getMonthAsString(int i) {
			// The index is 0-based; 12 or -1 throws ArrayIndexOutOfBoundsException.
			return months[i];
		}

		private String getWeekDayAsString(int i) {
			return weekdays[i];
		}

		private int getNumberOfDaysOfMonth(int i) {
			return daysOfMonth[i];
		}

		@Override
		public String getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			// After printMonth this is always a multiple of 7, so the grid ends on a full row.
			return list.size();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Print Month
		 *
		 * @param mm
		 * @param yy
		 */
		@SuppressLint("NewApi")
		private void printMonth(int mm, int yy) {
			// Fills list in three parts: grey days of the previous month, every day of month mm
			// (1-based) of year yy, then grey days of the next month.
			Log.d(tag, "==> printMonth: mm: " + mm + " " + "yyyy: " + yy);
			// The number of days to leave blank at
			// the start of this month.
			int trailingSpaces = 0;
			int daysInPrevMonth = 0;
			int prevMonth = 0;
			int prevYear = 0;
			int nextMonth = 0;
			int nextYear = 0;

			// 0-based from here on, for the lookup arrays and GregorianCalendar.
			int currentMonth = mm - 1;
			String currentMonthName = getMonthAsString(currentMonth);
			daysInMonth = getNumberOfDaysOfMonth(currentMonth);

			Log.d(tag, "Current Month:  " + currentMonthName + " having "
					+ daysInMonth + " days.");

			GregorianCalendar cal = new GregorianCalendar(yy, currentMonth, 1);
			Log.d(tag, "Gregorian Calendar:= "
					+ cal.getTime().toString());

			// December: previous is November of the same year, next is January of yy + 1.
			if (currentMonth == 11) {
				prevMonth = currentMonth - 1;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				nextMonth = 0;
				prevYear = yy;
				nextYear = yy + 1;
				Log.d(tag, "*->PrevYear: " + prevYear + " PrevMonth:"
						+ prevMonth + " NextMonth: " + nextMonth + " NextYear: "
						+ nextYear);
			} else if (currentMonth == 0) {
				// January: previous is December of yy - 1.
				prevMonth = 11;
				prevYear = yy - 1;
				nextYear = yy;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				nextMonth = 1;
				Log.d(tag, "**--> PrevYear: " + prevYear + " PrevMonth:"
						+ prevMonth + " NextMonth: " + nextMonth + " NextYear: "
						+ nextYear);
			} else {
				prevMonth = currentMonth - 1;
				nextMonth = currentMonth + 1;
				nextYear = yy;
				prevYear = yy;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				Log.d(tag, "***---> PrevYear: " + prevYear + " PrevMonth:"
						+ prevMonth + " NextMonth: " + nextMonth + " NextYear: "
						+ nextYear);
			}

			// Compute how much to leave before before the first day of the
			// month.
			// getDay() returns 0 for Sunday.
			int currentWeekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
			// The weekday index of the 1st is also the number of leading cells: a month starting
			// on Wednesday (DAY_OF_WEEK 4) gets 3.
			trailingSpaces = currentWeekDay;

			Log.d(tag, "Week Day:" + currentWeekDay + " is "
					+ getWeekDayAsString(currentWeekDay));
			Log.d(tag, "No. Trailing space to Add: " + trailingSpaces);
			Log.d(tag, "No. of Days in Previous Month: "
					+ daysInPrevMonth);

			// The else pairs with the inner if, so both adjustments need a leap year: February
			// gains its 29th day, or, when March is shown, the preceding February does.
			if (cal.isLeapYear(cal.get(Calendar.YEAR)))
				if (mm == 2)
					++daysInMonth;
				else if (mm == 3)
					++daysInPrevMonth;

			// Trailing Month days
			for (int i = 0; i < trailingSpaces; i++) {
				Log.d(tag, "PREV MONTH:= " + prevMonth
						+ " => "
						+ getMonthAsString(prevMonth) + " "
						+ (String.valueOf((daysInPrevMonth - trailingSpaces + DAY_OFFSET) + i)));

				// DAY_OFFSET makes the last leading cell equal the previous month's length: 3
				// cells after a 31-day month give 31 - 3 + 1 + i = 29, 30, 31.
				list.add(String
						.valueOf((daysInPrevMonth - trailingSpaces + DAY_OFFSET)
								+ i)
						+ "-GREY-"
						+ getMonthAsString(prevMonth)
						+ "-"
						+ prevYear);
			}

			// Current Month Days
			for (int i = 1; i <= daysInMonth; i++) {
				Log.d(currentMonthName, String.valueOf(i) + " "
						+ getMonthAsString(currentMonth) + " " + yy);
				if (i == getCurrentDayOfMonth())
					list.add(String.valueOf(i) + "-BLUE" + "-"
							+ getMonthAsString(currentMonth) + "-" + yy);
				else
					list.add(String.valueOf(i) + "-WHITE" + "-"
							+ getMonthAsString(currentMonth) + "-" + yy);
			}

			// Next month days fill the last row up to a multiple of 7
			int i = 0;
			// The bound is re-read after each add, and the loop stops once the count is a multiple
			// of 7: 33 cells give bound 5, one add makes 34 with bound 6, a second makes 35 with
			// bound 0, so two days are added.
			while (i < list.size() % 7) {
				Log.d(tag, "NEXT MONTH:= "
						+ getMonthAsString(nextMonth));
				i++;
				list.add(String.valueOf(i) + "-GREY" + "-"
						+ getMonthAsString(nextMonth) + "-" + nextYear);
			}
		}

		/**
		 * Returns an empty map; no events are stored per day.
		 *
		 * @param year
		 * @param month
		 * @return
		 */
		private HashMap<String, Integer> findNumberOfEventsPerMonth(int year,
				int month) {
			HashMap<String, Integer> map = new HashMap<String, Integer>();

			return map;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			// Recycled rows are reused as is; only a null convertView inflates a new one.
			if (row == null) {
				LayoutInflater inflater = (LayoutInflater) _context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(R.layout.screen_gridcell, parent, false);
			}

            // A new converter per cell; its result replaces the activity's shared arr field.
            doiduongam = new VietCalendar();
            // Get a reference to the Day gridcell
            gridcell = (Button) row.findViewById(R.id.calendar_day_gridcell);
            // Every day button reports to this adapter's onClick, which reads only the tag set at
            // the end of this method.
            gridcell.setOnClickListener(this);
            ngayam = (TextView) row.findViewById(R.id.luna_day);

            Log.d(tag, "Current Day: " + getCurrentDayOfMonth());
            // Element 1 is the color word; 0, 2 and 3 are day, month name and year.
            String[] day_color = list.get(position).split("-");
            String theday = day_color[0];
            String themonth = day_color[2];
            String theyear = day_color[3];
            gridcell.setTextSize(ktChu14);

            // Set the Day GridCell
            if ((!eventsPerMonthMap.isEmpty()) && (eventsPerMonthMap != null)) {
                // Skipped while the map is empty, as findNumberOfEventsPerMonth always returns it.
                if (eventsPerMonthMap.containsKey(theday)) {
                    num_events_per_day = (TextView) row.findViewById(R.id.num_events_per_day);
                    Integer numEvents = eventsPerMonthMap.get(theday);
                    num_events_per_day.setText(numEvents.toString());
                }
            }
            gridcell.setText(theday);
            Log.d(tag, "Setting GridCell " + theday + "-" + themonth + "-"
                    + theyear);
            // mauColor records grey (1) or current month (2) for the lunar text color and the
            // choice of icon below.
            if (day_color[1].equals("GREY")) {
                gridcell.setTextColor(getResources().getColor(R.color.lightgray));
                mauColor = 1;
            }
            if (day_color[1].equals("WHITE")) {
                gridcell.setTextColor(getResources().getColor(R.color.blue));
                mauColor = 2;
            }
            if (day_color[1].equals("BLUE")) {
                gridcell.setTextColor(getResources().getColor(R.color.orrange));
                mauColor = 2;
            }

            // Grey cells belong to a neighbouring month: a day under 7 is a trailing cell of the
            // next month, one over 24 a leading cell of the previous month. intThang comes from
            // the activity's month field and goes into the conversion and the tag.
            if (day_color[1].equals("GREY") && (Integer.parseInt(theday) < 7)) {
                intThang=month+1;
            }
            if (day_color[1].equals("GREY") && (Integer.parseInt(theday) > 24)) {
                intThang=month-1;
            }
            if (!day_color[1].equals("GREY")) {
                intThang=month;
            }

            try {
                // The day, intThang and the activity's year field are passed for every cell.
                arr = doiduongam.convertSolar2Lunar(Integer.parseInt(theday), intThang, year, 7.0);
            } catch (Throwable e1) {
                // If conversion throws, arr still holds the previous cell's result, and everything
                // below reads that.
                ngayamcell = arr[7];
            }
            try {
                // The label is arr[0] alone, except when arr[0] is "1", where arr[1] is appended
                // after a slash: "1" and "8" show "1/8".
                if (!"1".equals(arr[0])) {
                    ngayamcell = arr[0];
                } else {
                    ngayamcell = arr[0] + "/" + arr[1];
                }
                ngayam.setText(ngayamcell);
                ngayam.setTextColor(getResources().getColor(R.color.navy));
                // Grey cells override the navy default that was just set.
                if (mauColor == 1) {
                    ngayam.setTextColor(getResources().getColor(R.color.lightgray));
                }

            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (Versn == 0) {
                ngayam.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            }
            // ktChu10 is taken as a size in sp, the unit of TextView.setTextSize(float).
            ngayam.setTextSize(ktChu10);
            ngayam.setBackgroundColor(0x00000000);

            // The second word of arr[6] selects the NgayTot and NgayXau lists and the second word
            // of arr[5] is the branch tested, the same pairing onClick uses through tag positions
            // 7 and 6.
            String[] monthcan = arr[5].split(" ");
            String[] daycan = arr[6].split(" ");
            int Tot = Integer.parseInt(ngaytotxau(daycan[1], monthcan[1]));
            // Cleared first, because a recycled button may still show the previous cell's icon.
            gridcell.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            // Grey cells get the faded drawables, current-month cells the full ones; a result of 0
            // leaves no icon.
            if (mauColor == 1) {
                if (Tot == 1) {
                    gridcell.setCompoundDrawablesWithIntrinsicBounds(R.drawable.totmo, 0, 0, 0);
                }
                if (Tot == 2) {
                    gridcell.setCompoundDrawablesWithIntrinsicBounds(R.drawable.xaumo, 0, 0, 0);
                }
            }

            if (mauColor == 2) {
                if (Tot == 1) {
                    gridcell.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tot, 0, 0, 0);
                }
                if (Tot == 2) {
                    gridcell.setCompoundDrawablesWithIntrinsicBounds(R.drawable.xau, 0, 0, 0);
                }
            }

            // arr[9] equal to 1 gives the highlighted tile; any other value resets the background,
            // which a recycled row needs.
            if (Integer.parseInt(arr[9]) == 1) {
                gridcell.setBackgroundResource(R.drawable.calendar_tile_small_sun);

            } else {
                gridcell.setBackgroundColor(0x00000000);
            }

            // Eleven dash-joined values that onClick reads by position, so none may contain a dash
            // and their order must match ngay_thang_nam's indices.
            gridcell.setTag(arr[4] + "-" + theday + "-" + themonth + "-" + theyear + "-" + arr[0] + "-" + arr[1] + "-" + arr[5] + "-" + arr[6] + "-" + arr[3] + "-" + arr[9] + "-" + intThang);

			return row;
		}

		@Override
		public void onClick(View view) {
			// Builds a new Dialog on every tap and stores it in the activity's dialog field, which
			// the close button and onAdClosed dismiss.
			String date_month_year = (String) view.getTag();
			ngay_thang_nam = date_month_year.split("-");
			Log.e("Selected date", date_month_year);
			try {
				// A ParseException is only printed; nothing below uses parsedDate, so the dialog
				// opens either way.
				Date parsedDate = dateFormatter.parse(date_month_year);
				Log.d(tag, "Parsed Date: " + parsedDate.toString());

			} catch (ParseException e) {
				e.printStackTrace();
			}

			// c is the activity; a dialog needs an activity context, not the application context
			// this adapter holds.
			dialog = new Dialog(c);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom);

			TextView tvHoangDao=(TextView) dialog.findViewById(R.id.text);
			TextView tvHacDao=(TextView) dialog.findViewById(R.id.idGioHacDao);
			idNam = (TextView) dialog.findViewById(R.id.idNam);
			idThang = (TextView) dialog.findViewById(R.id.idThang);
			idNgay = (TextView) dialog.findViewById(R.id.idNgay);
			idThu = (TextView) dialog.findViewById(R.id.idThu);
			idNgayAm = (TextView) dialog.findViewById(R.id.idNgayAm);
			idThangAm = (TextView) dialog.findViewById(R.id.idThangAm);
			idTotXau=(TextView) dialog.findViewById(R.id.idNgayTotXau);
			idNam.setText("Năm "+ngay_thang_nam[3]);
			idNam.setTextSize(ktChu36);

			idNgay.setTextSize(ktChu16);
			idThang.setText(ngay_thang_nam[2]);
			idThang.setTextSize(ktChu14);
			idNgay.setText(ngay_thang_nam[1]);
			idNgay.setTextSize(ktChu63);
			idThu.setText(ngay_thang_nam[0]);
			idThu.setTextSize(ktChu25);

			idlicham = (LinearLayout)dialog.findViewById(R.id.idLichAm);
			// The lunar column and both hour texts share these params, all rongtotxau pixels wide.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(rongtotxau,ViewGroup.LayoutParams.WRAP_CONTENT);
			idlicham.setLayoutParams(params);

			idCanNam = (TextView) dialog.findViewById(R.id.idCanNam);
			idCanNam.setText(ngay_thang_nam[8]);
			idCanNam.setTextSize(ktChu14);
			idCanNam.setGravity(Gravity.CENTER_HORIZONTAL);

			idNgayAm.setText(ngay_thang_nam[4]);
            idNgayAm.setGravity(Gravity.CENTER_HORIZONTAL);
			idNgayAm.setTextSize(ktChu36);

			idThangAm.setText("Tháng "+ngay_thang_nam[5]);
			idThangAm.setTextSize(ktChu12);
            idThangAm.setGravity(Gravity.CENTER_HORIZONTAL);

			idCanChiNgay=(TextView) dialog.findViewById(R.id.idCanChiNgay);
			idCanChiNgay.setText("Ngày "+ngay_thang_nam[6]);
			idCanChiNgay.setTextSize(ktChu12);
			idCanChiNgay.setGravity(Gravity.CENTER_HORIZONTAL);

			idCanChiThang=(TextView) dialog.findViewById(R.id.idCanChiThang);
			idCanChiThang.setText(ngay_thang_nam[7]);
			idCanChiThang.setTextSize(ktChu14);
			idCanChiThang.setGravity(Gravity.CENTER_HORIZONTAL);
			String[] chiString = ngay_thang_nam[6].split(" "); //[Canh - Dần]
			String[] canString = ngay_thang_nam[7].split(" "); //[Bính -Tý]

			tvHoangDao.setLayoutParams(params);
			tvHacDao.setLayoutParams(params);

			tvHoangDao.setTextSize(ktChu12);
			// The second word of tag position 6 (arr[5]) picks both hour lists.
			tvHoangDao.setText("Giờ Hoàng Đạo: \n ( Giờ Tốt )\n" + gioHoangDao(chiString[1]));
            tvHacDao.setText("Giờ Hắc Đao: \n ( Giờ Xấu )\n"+gioHacDao(chiString[1]));
			tvHacDao.setTextSize(ktChu12);

			// Tot Xau
			String day=chiString[1];

			// The second word of tag position 7 (arr[6]) selects the lists, and day, from position
			// 6, is the branch tested.
			String[] split = NgayTot(canString[1]).split(" ");
			String[] split1 = NgayXau(canString[1]).split(" ");
			// chuyển chuỗi qua integer
			int m0 = Integer.parseInt(split[0]);
			int m1 = Integer.parseInt(split[1]);
			int m2 = Integer.parseInt(split[2]);
			int m3 = Integer.parseInt(split[3]);

			int n0 = Integer.parseInt(split1[0]);
			int n1 = Integer.parseInt(split1[1]);
			int n2 = Integer.parseInt(split1[2]);
			int n3 = Integer.parseInt(split1[3]);

			// Same tests as ngaytotxau, applied to the dialog label: bad checks run last and
			// overwrite a good match, and a branch in neither list leaves the label as inflated.
			if (Chi[m0].startsWith(day)) {
				idTotXau.setText("Ngày này là \n ngày TỐT");
				idTotXau.setBackgroundColor(0xFFF00000);
				idTotXau.setTextColor(0xFFFFFFFF);
			}
			if (Chi[m1].startsWith(day)) {
				idTotXau.setText("Ngày này là \n ngày TỐT");
				idTotXau.setBackgroundColor(0xFFF00000);
				idTotXau.setTextColor(0xFFFFFFFF);
			}
			if (Chi[m2].startsWith(day)) {
				idTotXau.setText("Ngày này là \n ngày TỐT");
				idTotXau.setBackgroundColor(0xFFF00000);
				idTotXau.setTextColor(0xFFFFFFFF);
			}
			if (Chi[m3].startsWith(day)) {
				idTotXau.setText("Ngày này là \n ngày TỐT");
				idTotXau.setBackgroundColor(0xFFF00000);
				idTotXau.setTextColor(0xFFFFFFFF);
			}
			if (Chi[n0].startsWith(day)) {
				idTotXau.setText("Ngày này là \n ngày XẤU");
				idTotXau.setBackgroundColor(0x55500000);
				idTotXau.setTextColor(0xFFFFFFFF);
			}
			if (Chi[n1].startsWith(day)) {
				idTotXau.setText("Ngày này là \n ngày XẤU");
				idTotXau.setBackgroundColor(0x55500000);
				idTotXau.setTextColor(0xFFFFFFFF);
			}
			if (Chi[n2].startsWith(day)) {
				idTotXau.setText("Ngày này là \n ngày XẤU");
				idTotXau.setBackgroundColor(0x55500000);
				idTotXau.setTextColor(0xFFFFFFFF);
			}
			if (Chi[n3].startsWith(day)) {
				idTotXau.setText("Ngày này là \n ngày XẤU");
				idTotXau.setBackgroundColor(0x55500000);
				idTotXau.setTextColor(0xFFFFFFFF);
			}
			idTotXau.setTextSize(ktChu13);
			idTotXau.setGravity(Gravity.CENTER_HORIZONTAL);

			// Tag position 9 is arr[9], the same flag that gave the cell its highlighted tile;
			// when it is 1 the dialog recolors its texts and swaps in the bgchunhat background.
			int isWeekend = Integer.parseInt(ngay_thang_nam[9]);
			if (isWeekend == 1) {
				idNam.setTextColor(0xfffff000);
				idThang.setTextColor(0xfff00000);
				idThu.setTextColor(0xfff00000);
				idNgay.setTextColor(0xfff00000);
				idCanChiNgay.setTextColor(0xfff00000);
				idCanChiThang.setTextColor(0xfff00000);
				idCanNam.setTextColor(0xfff00000);
				idNgayAm.setTextColor(0xfff00000);
				idThangAm.setTextColor(0xfff00000);

				TextView tbv = (TextView) dialog.findViewById(R.id.textNamLabel);

				tbv.setTextColor(0xfff00000);
				LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.idNgayChon);
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bgchunhat);
				layout.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));

			}

			tvHoangDao.setGravity(Gravity.CENTER);
			tvHacDao.setGravity(Gravity.CENTER);
			Button ghiwork = (Button) dialog.findViewById(R.id.btnGhi);
			ghiwork.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the calendar insert screen for a 15-minute event, 6:25 to 6:40, on the
					// tapped day, titled with tag positions 4 and 5.
					Intent intent = new Intent(Intent.ACTION_INSERT);
					intent.setType("vnd.android.cursor.item/event");
					intent.putExtra(CalendarContract.Events.TITLE, "Ngày "+ngay_thang_nam[4]+" tháng "+ngay_thang_nam[5]+" âm lịch"); // Tên
					GregorianCalendar gcalendar;
					// Tag position 10 is intThang, 1-based, so 1 is subtracted for
					// GregorianCalendar; the year is the activity's year field at click time.
					gcalendar = new GregorianCalendar(year,Integer.parseInt(ngay_thang_nam[10])-1,Integer.parseInt(ngay_thang_nam[1]),6,25);
					GregorianCalendar gcalendar1;
					gcalendar1 = new GregorianCalendar(year,Integer.parseInt(ngay_thang_nam[10])-1,Integer.parseInt(ngay_thang_nam[1]),6,40);
					intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false);
					intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,gcalendar.getTimeInMillis());
					intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, gcalendar1.getTimeInMillis());
					startActivity(intent);
				}
			});
			Button closeButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
            // if button is clicked, close the custom dialog
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
					dialog.dismiss();
                }
            });


			// Each tap shows its own newly built dialog.
			dialog.show();


		}
		public int getCurrentDayOfMonth() {
			return currentDayOfMonth;
		}

		private void setCurrentDayOfMonth(int currentDayOfMonth) {
			this.currentDayOfMonth = currentDayOfMonth;
		}
		public void setCurrentWeekDay(int currentWeekDay) {
			this.currentWeekDay = currentWeekDay;
		}
		public int getCurrentWeekDay() {
			return currentWeekDay;
		}
	}
}
