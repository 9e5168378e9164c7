package com.jaldedor.maitreya;

/**
 * VietCalendar converts a solar date to the Vietnamese lunar date by the
 * astronomical method of Vietnam's calendar (Ho Ngoc Duc's description):
 * new moons and the sun's longitude in local time, month 11 holding the
 * winter solstice, and the leap month being the first month without a
 * major solar term
 */
public class VietCalendar {
    private static final double SYNODIC_MONTH = 29.530588853;
    private static final double NEW_MOON_1900 = 2415021.076998695;
    private static final String[] CAN = {"Giáp", "Ất", "Bính", "Đinh", "Mậu",
            "Kỷ", "Canh", "Tân", "Nhâm", "Quý"};
    private static final String[] CHI = {"Tý", "Sửu", "Dần", "Mão", "Thìn", "Tỵ",
            "Ngọ", "Mùi", "Thân", "Dậu", "Tuất", "Hợi"};
    private static final String[] THU = {"Chủ Nhật", "Thứ Hai", "Thứ Ba", "Thứ Tư",
            "Thứ Năm", "Thứ Sáu", "Thứ Bảy"};

    public static int INT(double d) {
        return (int) Math.floor(d);
    }

    /**
     * Julian day number of a date, Gregorian from 15/10/1582, Julian before
     */
    private static int jdFromDate(int dd, int mm, int yy) {
        int a = INT((14 - mm) / 12.0);
        int y = yy + 4800 - a;
        int m = mm + 12 * a - 3;
        int jd = dd + INT((153 * m + 2) / 5.0) + 365 * y + INT(y / 4.0);
        int gregorian = jd - INT(y / 100.0) + INT(y / 400.0) - 32045;
        return gregorian < 2299161 ? jd - 32083 : gregorian;
    }

    /**
     * Julian day (with fraction, universal time) of the k-th new moon
     * after 1/1/1900, after Meeus
     */
    private static double newMoon(int k) {
        double t = k / 1236.85;
        double t2 = t * t;
        double t3 = t2 * t;
        double dr = Math.PI / 180;
        double jd = 2415020.75933 + 29.53058868 * k + 0.0001178 * t2 - 0.000000155 * t3
                + 0.00033 * Math.sin((166.56 + 132.87 * t - 0.009173 * t2) * dr);
        double sun = (359.2242 + 29.10535608 * k - 0.0000333 * t2 - 0.00000347 * t3) * dr;
        double moon = (306.0253 + 385.81691806 * k + 0.0107306 * t2 + 0.00001236 * t3) * dr;
        double node = (21.2964 + 390.67050646 * k - 0.0016528 * t2 - 0.00000239 * t3) * dr;
        double correction = (0.1734 - 0.000393 * t) * Math.sin(sun) + 0.0021 * Math.sin(2 * sun)
                - 0.4068 * Math.sin(moon) + 0.0161 * Math.sin(2 * moon) - 0.0004 * Math.sin(3 * moon)
                + 0.0104 * Math.sin(2 * node) - 0.0051 * Math.sin(sun + moon)
                - 0.0074 * Math.sin(sun - moon) + 0.0004 * Math.sin(2 * node + sun)
                - 0.0004 * Math.sin(2 * node - sun) - 0.0006 * Math.sin(2 * node + moon)
                + 0.0010 * Math.sin(2 * node - moon) + 0.0005 * Math.sin(2 * moon + sun);
        double deltaT = t < -11
                ? 0.001 + 0.000839 * t + 0.0002261 * t2 - 0.00000845 * t3 - 0.000000081 * t * t3
                : -0.000278 + 0.000265 * t + 0.000262 * t2;
        return jd + correction - deltaT;
    }

    /**
     * Local day number of the k-th new moon
     */
    private static int newMoonDay(int k, double timeZone) {
        return INT(newMoon(k) + 0.5 + timeZone / 24);
    }

    /**
     * Sector (0..11, of 30 degrees) of the sun's longitude at the start of a local day
     */
    private static int sunLongitudeSector(int dayNumber, double timeZone) {
        double t = (dayNumber - 0.5 - timeZone / 24 - 2451545.0) / 36525;
        double t2 = t * t;
        double dr = Math.PI / 180;
        double mean = (357.52910 + 35999.05030 * t - 0.0001559 * t2 - 0.00000048 * t * t2) * dr;
        double longitude = 280.46645 + 36000.76983 * t + 0.0003032 * t2
                + (1.914600 - 0.004817 * t - 0.000014 * t2) * Math.sin(mean)
                + (0.019993 - 0.000101 * t) * Math.sin(2 * mean) + 0.000290 * Math.sin(3 * mean);
        longitude = longitude - 360 * INT(longitude / 360);
        return INT(longitude / 30);
    }

    /**
     * First day of lunar month 11, the month that holds the winter solstice of the year
     */
    private static int lunarMonth11(int yy, double timeZone) {
        int k = INT((jdFromDate(31, 12, yy) - 2415021) / SYNODIC_MONTH);
        int start = newMoonDay(k, timeZone);
        if (sunLongitudeSector(start, timeZone) >= 9) {
            start = newMoonDay(k - 1, timeZone);
        }
        return start;
    }

    /**
     * Months after month 11 to the leap month: the first month in which the sun
     * enters no new sector
     */
    private static int leapMonthOffset(int month11, double timeZone) {
        int k = INT((month11 - NEW_MOON_1900) / SYNODIC_MONTH + 0.5);
        int i = 1;
        int arc = sunLongitudeSector(newMoonDay(k + i, timeZone), timeZone);
        int last;
        do {
            last = arc;
            i++;
            arc = sunLongitudeSector(newMoonDay(k + i, timeZone), timeZone);
        } while (arc != last && i < 14);
        return i - 1;
    }

    /**
     * Lunar date of a solar date: lunar day, month, year, can chi of the year,
     * weekday, can chi of the day and of the month, "day/month", leap month
     * ("1"/"0") and Sunday ("1"/"0")
     */
    public String[] convertSolar2Lunar(int dd, int mm, int yy, double timeZone) {
        int dayNumber = jdFromDate(dd, mm, yy);
        int k = INT((dayNumber - NEW_MOON_1900) / SYNODIC_MONTH);
        int monthStart = newMoonDay(k + 1, timeZone);
        if (monthStart > dayNumber) {
            monthStart = newMoonDay(k, timeZone);
        }
        int a11 = lunarMonth11(yy, timeZone);
        int b11 = a11;
        int lunarYear;
        if (a11 >= monthStart) {
            lunarYear = yy;
            a11 = lunarMonth11(yy - 1, timeZone);
        } else {
            lunarYear = yy + 1;
            b11 = lunarMonth11(yy + 1, timeZone);
        }
        int lunarDay = dayNumber - monthStart + 1;
        int diff = INT((monthStart - a11) / 29.0);
        int lunarMonth = diff + 11;
        boolean leap = false;
        if (b11 - a11 > 365) {
            int leapDiff = leapMonthOffset(a11, timeZone);
            if (diff >= leapDiff) {
                lunarMonth = diff + 10;
                leap = diff == leapDiff;
            }
        }
        if (lunarMonth > 12) {
            lunarMonth -= 12;
        }
        if (lunarMonth >= 11 && diff < 4) {
            lunarYear--;
        }
        int weekDay = (dayNumber + 1) % 7;
        return new String[]{
                String.valueOf(lunarDay),
                String.valueOf(lunarMonth),
                String.valueOf(lunarYear),
                CAN[(lunarYear + 6) % 10] + " " + CHI[(lunarYear + 8) % 12],
                THU[weekDay],
                CAN[(dayNumber + 9) % 10] + " " + CHI[(dayNumber + 1) % 12],
                CAN[(lunarYear * 12 + lunarMonth + 3) % 10] + " " + CHI[(lunarMonth + 1) % 12],
                lunarDay + "/" + lunarMonth,
                leap ? "1" : "0",
                weekDay == 0 ? "1" : "0"};
    }
}
