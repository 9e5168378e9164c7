/*
 * Lets the user choose whether the LichViet launcher component is enabled, and stores that choice
 * as "1" or "0" in a text file through WriteAndReadFileText. onCreate creates the file with "0"
 * when it is absent, then reads its first space-separated token to set the checkbox, its label and
 * its icon. Tapping the checkbox only changes the label and icon. The agree button applies the
 * component state, writes the file and finishes the Activity through checkButton. The skip button
 * and the back key finish the Activity without saving.
 */
package com.jaldedor.maitreya;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

/**
 * Setting_calendar provide checkbox to check if user want to show the calendar
 * to homepage or not
 */
public class Setting_calendar extends Activity {
    /**
     * Checked means the LichViet component is enabled and the file holds "1"; unchecked means
     * disabled and "0".
     */
    private CheckBox hideCheck;
    private String writeBuffer;
    private String path;
    private int docValue;
    private int selection;
    private String temp;
    /**
     * Tokens of the trimmed file content split on single spaces; only the first token is read.
     */
    private String[] parts;
    private String content;
    InterstitialAd mInterstitialAd;
    /**
     * Created in onCreate; checkButton and the agree listener depend on it being set first.
     */
    private WriteAndReadFileText fileStore;

    /**
     * Builds a request tagged with a test device id and loads it into mInterstitialAd, so
     * mInterstitialAd must already be assigned.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_DEVICE_HASH")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
    /**
     * checkButton() enables or disables the LichViet launcher component
     * according to the checkbox, saves the choice and closes the Activity
     */
    public void checkButton() {
        boolean saved;
        // DONT_KILL_APP changes the component state without stopping the app's process.
        if (this.hideCheck.isChecked()) {
            this.getPackageManager().setComponentEnabledSetting(
                    new ComponentName(this, LichViet.class),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
            saved = fileStore.writeToFile("1", this.path + "taiongdia.txt");

        } else {
            this.getPackageManager().setComponentEnabledSetting(
                    new ComponentName(this, LichViet.class),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
            saved = fileStore.writeToFile("0", this.path + "taiongdia.txt");

        }
        // A failed write only shows a toast; the component state has already changed and the
        // Activity still finishes.
        if (!saved) {
            Toast.makeText(getBaseContext(), "Không lưu được lựa chọn",
                    Toast.LENGTH_LONG).show();
        }
        this.finish();
    }

    /**
     * doBackActivity() kills the Activity Setting_calendar
     */
    public void doBackActivity() {
        this.finish();
    }

    /**
     * Keeps the Activity Setting_calendar in PORTRAIT orientation when the
     * configuration changes
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Leaves without writing the file or touching the component, like the skip button.
     */
    public void onBackPressed() {
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.show_hiden_calendar);

        // instance element from show_hiden_calendar layout
        hideCheck = (CheckBox) this.findViewById(R.id.chkHidenShow);


        // Base directory string that every read and write in this class appends the file name to.
        this.path = this.getFilesDir().getAbsolutePath();

        fileStore=new WriteAndReadFileText();
        File file = new File(this.path + "taiongdia.txt");
        // Writing "0" first means a first run reads an unchecked, icon-shown state instead of
        // failing.
        if (!file.exists()) {
            fileStore.writeToFile("0", this.path + "taiongdia.txt");

        }
        try {
            content = fileStore.readFromFile(
                    this.path + "taiongdia.txt").trim();
            parts = content.split(" ");
            // For content "1", parts is ["1"] and savedState is 1; a non-numeric token throws
            // NumberFormatException, which the catch below handles.
            int savedState = Integer.parseInt(parts[0]);
            Resources res = getResources();
            Drawable calendar = res.getDrawable(R.drawable.icon07);
            // Sets the label from the checkbox's layout default; the two checks below override it
            // when savedState is 0 or 1, and any other number keeps this result.
            if (hideCheck.isChecked()) {
                hideCheck.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        null, null);
                hideCheck.setText("Ẩn biểu tượng lịch ngoài màn hình chính điện thoại");
            } else {
                hideCheck.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        calendar, null);
                hideCheck
                        .setText("Hiện biểu tượng lịch ngoài màn hình chính điện thoại");
            }
            if (savedState == 1) {
                hideCheck.setChecked(true);
                hideCheck.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        null, null);
                hideCheck
                        .setText("Ẩn biểu tượng lịch ngoài màn hình chính điện thoại");
            }
            if (savedState == 0) {
                hideCheck.setChecked(false);
                hideCheck.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        calendar, null);
                hideCheck
                        .setText("Hiện biểu tượng lịch ngoài màn hình chính điện thoại");
            }
        } catch (Exception e) {
            // On any read or parse failure this saves the current checkbox state, applies it to
            // the component and closes the Activity at once.
            checkButton();
        }

        // Only the label and icon follow the tap; nothing is saved until the agree button is
        // pressed.
        hideCheck.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (hideCheck.isChecked()) {
                    hideCheck.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, null, null);
                    hideCheck
                            .setText("Ẩn biểu tượng lịch ngoài màn hình chính điện thoại");
                } else {
                    Resources res = getResources();
                    Drawable calendar = res.getDrawable(R.drawable.icon07);
                    hideCheck.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, calendar, null);
                    hideCheck
                            .setText("Hiện biểu tượng lịch ngoài màn hình chính điện thoại");
                }
            }
        });

        Button btnBoQua = (Button) this.findViewById(R.id.btnBoQua);
        btnBoQua.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                doBackActivity();
            }
        });

        // Agree sets the component state and writes the file, then checkButton sets the same state
        // and writes again, reports a failed second write and finishes.
        Button btnDongY = (Button) this.findViewById(R.id.btnDongY);
        btnDongY.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (hideCheck.isChecked()) {
                    getPackageManager().setComponentEnabledSetting(
                            new ComponentName(Setting_calendar.this, LichViet.class),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    fileStore.writeToFile("1", path + "taiongdia.txt");

                } else {
                    getPackageManager().setComponentEnabledSetting(
                            new ComponentName(Setting_calendar.this, LichViet.class),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                    fileStore.writeToFile("0",
                            path + "taiongdia.txt");

                }
                checkButton();
            }
        });
        // Loads a plain banner ad request into the layout's AdView.
        AdView mAdView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
    /**
     * Shows the interstitial only when it has finished loading; otherwise a toast asks the user to
     * wait.
     */
    public void showAd() {
        if (mInterstitialAd.isLoaded()) {

            mInterstitialAd.show();
        } else {
            Toast.makeText(getBaseContext(), getString(R.string.wait_text),
                    Toast.LENGTH_LONG).show();
        }

    }
}
