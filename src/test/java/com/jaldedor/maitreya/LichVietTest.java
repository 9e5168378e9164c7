/*
 * Robolectric tests of the calendar screen. They cover the month grid's solar and lunar day text,
 * colours, and good- or bad-day marks; month paging across a year's end; and the day dialog with
 * its lunar date, can chi, good and bad hours, and the button that adds an event to the system
 * calendar. Cells come straight from the grid adapter's getView. showDecember2026 pages from the
 * current month to a fixed one, so the checks after it do not depend on when the tests run.
 */
package com.jaldedor.maitreya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class LichVietTest {
    private final LichViet activity = Robolectric.buildActivity(LichViet.class).setup().get();
    private final GridView grid = activity.findViewById(R.id.calendar);

    /**
     * The cell is built without a layout pass, so any position can be read whether or not it would
     * be on screen.
     */
    private View cell(int position) {
        return grid.getAdapter().getView(position, null, grid);
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private int resId(android.graphics.drawable.Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** Goes from the month shown at start, today's, to December 2026 */
    private void showDecember2026() {
        Calendar today = Calendar.getInstance();
        // Months are counted as year * 12 + zero-based month. Starting three months before the
        // target gives 3 clicks on next; a negative count clicks prev instead.
        int months = 2026 * 12 + 11 - (today.get(Calendar.YEAR) * 12 + today.get(Calendar.MONTH));
        for (int i = 0; i < Math.abs(months); i++) {
            activity.findViewById(months > 0 ? R.id.nextMonth : R.id.prevMonth).performClick();
        }
        assertEquals("December 2026", text(activity.getWindow().getDecorView(), R.id.currentMonth));
    }

    @Test
    public void monthGridShowsSolarAndLunarDaysMarksAndTurnsTheYear() {
        Calendar today = Calendar.getInstance();
        int firstWeekDay = new GregorianCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH), 1)
                .get(Calendar.DAY_OF_WEEK) - 1;
        cell(0); // a grey day of the month before, bound out of order
        // The position is the weekday of the 1st (0 for Sunday, from DAY_OF_WEEK - 1) plus the day
        // of the month minus 1. A month that starts on a Wednesday puts the 10th at 3 + 10 - 1 =
        // 12.
        View todayView = cell(firstWeekDay + today.get(Calendar.DAY_OF_MONTH) - 1);
        Button todayCell = todayView.findViewById(R.id.calendar_day_gridcell);
        assertEquals(activity.getColor(R.color.orrange), todayCell.getCurrentTextColor());
        // Time zone 7.0 is the offset in hours. Tag parts 4 and 5, split on "-", must give the
        // same day/month text VietCalendar returns at index 7.
        String[] lunarToday = new VietCalendar().convertSolar2Lunar(today.get(Calendar.DAY_OF_MONTH),
                today.get(Calendar.MONTH) + 1, today.get(Calendar.YEAR), 7.0);
        String[] tag = todayCell.getTag().toString().split("-");
        assertEquals(lunarToday[7], tag[4] + "/" + tag[5]);

        showDecember2026();
        // 29 and 30 November, the 31 days, 1 and 2 January
        assertEquals(35, grid.getAdapter().getCount());
        // Position 14 is the 13th: 2 leading grey cells plus 13 - 1.
        View sunday13 = cell(14);
        Button day13 = sunday13.findViewById(R.id.calendar_day_gridcell);
        assertEquals("13", day13.getText().toString());
        assertEquals("5", text(sunday13, R.id.luna_day));
        // Tân Dậu in the month of Canh Tý is a good day
        assertEquals(R.drawable.tot, resId(day13.getCompoundDrawables()[0]));
        assertEquals(R.drawable.calendar_tile_small_sun, resId(day13.getBackground()));
        // Position 16 is two cells later, the 15th, which carries the bad-day mark.
        Button day15 = cell(16).findViewById(R.id.calendar_day_gridcell);
        assertEquals(R.drawable.xau, resId(day15.getCompoundDrawables()[0]));
        // Position 10 is the 9th. Lunar day 5 on the 13th puts lunar day 1 four days earlier, so
        // this cell shows day/month.
        assertEquals("1/11", text(cell(10), R.id.luna_day));
        // The first grey cell, the 29th of the month before, is 14 days before lunar 5, so it is
        // lunar 21 of the previous month. It must also use the grey colour.
        assertEquals("21", text(cell(0), R.id.luna_day));
        assertEquals(activity.getColor(R.color.lightgray),
                ((Button) cell(0).findViewById(R.id.calendar_day_gridcell)).getCurrentTextColor());
        // Position 33 = 2 + 31 is the 1st of the next month, lunar 24, the value VietCalendarTest
        // expects for that day.
        assertEquals("24", text(cell(33), R.id.luna_day));

        activity.findViewById(R.id.nextMonth).performClick();
        assertEquals("January 2027", text(activity.getWindow().getDecorView(), R.id.currentMonth));
        // The next month needs six rows, 42 cells. Its cell 0 is the 27th of the month before,
        // lunar 19, and cell 5 is the 1st, lunar 24.
        assertEquals(42, grid.getAdapter().getCount());
        assertEquals("19", text(cell(0), R.id.luna_day));
        assertEquals("24", text(cell(5), R.id.luna_day));

        // Two steps back cross the year's end in the other direction.
        activity.findViewById(R.id.prevMonth).performClick();
        activity.findViewById(R.id.prevMonth).performClick();
        assertEquals("November 2026", text(activity.getWindow().getDecorView(), R.id.currentMonth));
    }

    @Test
    public void dayDialogShowsLunarDateAndHoursAndGhiAddsCalendarEvent() {
        showDecember2026();
        // Clicking the 13th's cell opens the day dialog. The hour lists are compared with the
        // activity's own gioHoangDao and gioHacDao for that day's branch, Dậu.
        cell(14).findViewById(R.id.calendar_day_gridcell).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        assertEquals("Chủ Nhật 13 Tháng Mười Hai Năm 2026", text(content, R.id.idThu) + " " + text(content, R.id.idNgay)
                + " " + text(content, R.id.idThang) + " " + text(content, R.id.idNam));
        assertEquals("5 Tháng 11 Bính Ngọ", text(content, R.id.idNgayAm) + " " + text(content, R.id.idThangAm)
                + " " + text(content, R.id.idCanNam));
        assertEquals("Ngày Tân Dậu Canh Tý", text(content, R.id.idCanChiNgay) + " " + text(content, R.id.idCanChiThang));
        assertEquals("Giờ Hoàng Đạo: \n ( Giờ Tốt )\n" + activity.gioHoangDao("Dậu"), text(content, R.id.text));
        assertEquals("Giờ Hắc Đao: \n ( Giờ Xấu )\n" + activity.gioHacDao("Dậu"), text(content, R.id.idGioHacDao));
        assertEquals("Ngày này là \n ngày TỐT", text(content, R.id.idNgayTotXau));

        // The save button is expected to start an ACTION_INSERT titled with the lunar date. It
        // must begin at 6:25 that day in the default time zone, with GregorianCalendar's
        // zero-based month 11 for the twelfth month.
        content.findViewById(R.id.btnGhi).performClick();
        Intent event = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, event.getAction());
        assertEquals("Ngày 5 tháng 11 âm lịch", event.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals(new GregorianCalendar(2026, 11, 13, 6, 25).getTimeInMillis(),
                event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));

        content.findViewById(R.id.dialogButtonOK).performClick();
        assertFalse(dialog.isShowing());

        // a grey cell across the year's end: Sunday 27 December 2026, shown in January 2027
        activity.findViewById(R.id.nextMonth).performClick();
        // In the next month, cell 0 belongs to the month and year before, so the event's begin
        // time must use those and not the ones shown.
        cell(0).findViewById(R.id.calendar_day_gridcell).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnGhi).performClick();
        assertEquals(new GregorianCalendar(2026, 11, 27, 6, 25).getTimeInMillis(),
                shadowOf(activity).getNextStartedActivity().getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
    }
}
