/*
 * Plain JUnit tests of convertSolar2Lunar at a time zone of +7 hours: lunar new-year dates with
 * can chi, leap-month flags, the Sunday flag and the lunar year turning, and months 0 and 13.
 * lunar returns day/month from index 7 joined with the lunar year.
 */
package com.jaldedor.maitreya;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VietCalendarTest {
    private final VietCalendar calendar = new VietCalendar();

    @Test
    public void tetGivesLunarNewYearWithCanChi() {
        assertArrayEquals(new String[]{"1", "1", "2024", "Giáp Thìn", "Thứ Bảy", "Giáp Thìn", "Bính Dần",
                "1/1", "0", "0"}, calendar.convertSolar2Lunar(10, 2, 2024, 7.0));
        String[] tet2026 = calendar.convertSolar2Lunar(17, 2, 2026, 7.0);
        assertEquals("1/1/2026 Bính Ngọ Nhâm Tuất Canh Dần",
                tet2026[7] + "/" + tet2026[2] + " " + tet2026[3] + " " + tet2026[5] + " " + tet2026[6]);
        // Vietnam's Tết of 1985 came a month before China's
        assertEquals("1/1/1985", lunar(21, 1, 1985));
    }

    @Test
    public void leapMonthsAndYearTurn() {
        String[] leap2023 = calendar.convertSolar2Lunar(22, 3, 2023, 7.0);
        // Index 8 is the leap flag: "1" means the date lies in the repeated leap month.
        assertEquals("1/2 1", leap2023[7] + " " + leap2023[8]);
        String[] leap2025 = calendar.convertSolar2Lunar(25, 7, 2025, 7.0);
        assertEquals("1/6 1", leap2025[7] + " " + leap2025[8]);
        String[] sunday = calendar.convertSolar2Lunar(13, 12, 2026, 7.0);
        assertEquals("5/11/2026 Chủ Nhật 1 0", sunday[7] + "/" + sunday[2] + " " + sunday[4] + " " + sunday[9] + " " + sunday[8]);
        assertEquals("24/11/2026", lunar(1, 1, 2027));
        // LichViet's grey days: month 0 and 13 of the shown year are December before and January after
        assertEquals(lunar(31, 12, 2026), lunar(31, 0, 2027));
        assertEquals(lunar(1, 1, 2027), lunar(1, 13, 2026));
    }

    private String lunar(int dd, int mm, int yy) {
        String[] lunar = calendar.convertSolar2Lunar(dd, mm, yy, 7.0);
        return lunar[7] + "/" + lunar[2];
    }
}
