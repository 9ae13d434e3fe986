package yiqi.bazi.nongliutils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Chinese lunisolar calendar (农历) for 1900-2100, built from true new moons and solar terms
 * in China time: month 11 holds the winter solstice, a year of 13 months leaps its first month
 * without a principal term (中气). Also the sexagenary (干支) year, month, day and hour.
 * An instance holds one day: its Gregorian and lunar dates.
 */
public class LunarCalendar {

    public static final String[] GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    public static final String[] ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    public static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    public static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    /** Fields for getLunar. */
    public static final int LUNAR_YEAR = 0;
    public static final int LUNAR_MONTH = 1;
    public static final int LUNAR_DAY = 2;

    private final int solarYear;
    private final int solarMonth;
    private final int solarDay;
    private final int[] lunar;

    public LunarCalendar() {
        this(new Date());
    }

    public LunarCalendar(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        solarYear = c.get(Calendar.YEAR);
        solarMonth = c.get(Calendar.MONTH) + 1;
        solarDay = c.get(Calendar.DAY_OF_MONTH);
        lunar = solarToLunar(solarYear, solarMonth, solarDay);
    }

    public static int getMinYear() {
        return MIN_YEAR;
    }

    public static int getMaxYear() {
        return MAX_YEAR;
    }

    /** Lunar year, month (1..12) or day of this date, per LUNAR_YEAR / LUNAR_MONTH / LUNAR_DAY. */
    public int getLunar(int field) {
        return lunar[field];
    }

    public boolean isLeapMonth() {
        return lunar[3] == 1;
    }

    public int getSolarYear() {
        return solarYear;
    }

    public int getSolarMonth() {
        return solarMonth;
    }

    public int getSolarDay() {
        return solarDay;
    }

    /** "星期日".."星期六" for a Calendar.DAY_OF_WEEK value (1 = Sunday). */
    public String getWeek(int dayOfWeek) {
        return WEEK[(dayOfWeek - 1 + 7) % 7];
    }

    /** The day's 干支, e.g. "甲子". */
    public static String cyclicalm(int year, int month, int day) {
        return ganZhi(dayGanZhiIndex(year, month, day));
    }

    /** The earthly branch of the day, e.g. "子". */
    public static String cyclicalm01(int year, int month, int day) {
        return ZHI[dayGanZhiIndex(year, month, day) % 12];
    }

    // ------------------------------------------------------------------ conversions

    /** {lunar year, month, day, leap (1/0)} of a Gregorian date. */
    public static int[] solarToLunar(int year, int month, int day) {
        int jdn = Astro.dateToJdn(year, month, day);
        int ly = year;
        YearTable t = table(ly);
        if (jdn < t.starts[0]) {
            t = table(--ly);
        } else if (jdn >= t.starts[t.months.length]) {
            t = table(++ly);
        }
        int i = 0;
        while (i < t.months.length - 1 && jdn >= t.starts[i + 1]) {
            i++;
        }
        return new int[]{ly, t.months[i], jdn - t.starts[i] + 1, t.leaps[i] ? 1 : 0};
    }

    /** {year, month, day} of a lunar date (leap selects the leap month of that number). */
    public static int[] lunarToSolar(int year, int month, int day, boolean leap) {
        YearTable t = table(year);
        int i = t.index(month, leap && leapMonth(year) == month);
        return Astro.jdnToDate(t.starts[i] + day - 1);
    }

    /** The leap month of the lunar year (1..12), or 0. */
    public static int leapMonth(int year) {
        YearTable t = table(year);
        for (int i = 0; i < t.months.length; i++) {
            if (t.leaps[i]) {
                return t.months[i];
            }
        }
        return 0;
    }

    /** Days (29 or 30) of a lunar month; leap selects the leap month of that number. */
    public static int monthDays(int year, int month, boolean leap) {
        YearTable t = table(year);
        int i = t.index(month, leap && leapMonth(year) == month);
        return t.starts[i + 1] - t.starts[i];
    }

    /** Days of a Gregorian month. */
    public static int solarMonthDays(int year, int month) {
        return Astro.dateToJdn(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1, 1)
                - Astro.dateToJdn(year, month, 1);
    }

    // ------------------------------------------------------------------ 干支

    public static String ganZhi(int index) {
        int i = ((index % 60) + 60) % 60;
        return GAN[i % 10] + ZHI[i % 12];
    }

    /** Index (0 = 甲子) in the 60-cycle of a stem and a branch of the same parity. */
    public static int ganZhiIndex(int gan, int zhi) {
        return ((6 * gan - 5 * zhi) % 60 + 60) % 60;
    }

    public static int dayGanZhiIndex(int year, int month, int day) {
        return ((Astro.dateToJdn(year, month, day) - 11) % 60 + 60) % 60;
    }

    /** 60-cycle index of a lunar year (the year of 正月). */
    public static int lunarYearGanZhiIndex(int lunarYear) {
        return ((lunarYear - 4) % 60 + 60) % 60;
    }

    /** 60-cycle index of the year that starts at 立春, the year of the 八字 (a day counts from its term's day on). */
    public static int yearGanZhiIndex(int year, int month, int day) {
        return yearGanZhiIndex(year, month, day, 24, 0);
    }

    /** The same for a moment of the day (China time): before 立春's moment it is the year before. */
    public static int yearGanZhiIndex(int year, int month, int day, int hour, int minute) {
        int y = year;
        if (before(year, month, day, hour, minute, SolarTerms.termJd(year, 2))) {
            y--;
        }
        return lunarYearGanZhiIndex(y);
    }

    /** 60-cycle index of the solar-term month (寅 month starts at 立春). */
    public static int monthGanZhiIndex(int year, int month, int day) {
        return monthGanZhiIndex(year, month, day, 24, 0);
    }

    /** The same for a moment of the day (China time), compared with the moment of the month's term. */
    public static int monthGanZhiIndex(int year, int month, int day, int hour, int minute) {
        // The sectional term (节) of this Gregorian month starts a new branch month.
        int term = 2 * (month - 1);
        int branch = month % 12; // 节 of January (小寒) starts 丑, of February (立春) 寅 ...
        if (before(year, month, day, hour, minute, SolarTerms.termJd(year, term))) {
            branch = (branch + 11) % 12;
        }
        int yearGan = yearGanZhiIndex(year, month, day, hour, minute) % 10;
        int monthNo = (branch + 10) % 12; // 寅 = 0
        int gan = ((yearGan % 5) * 2 + 2 + monthNo) % 10;
        return ganZhiIndex(gan, branch);
    }

    /** Whether hour:minute (China time; 24:00 is the day's end) of the day comes before the moment jdUt. */
    private static boolean before(int year, int month, int day, int hour, int minute, double jdUt) {
        return Astro.dateToJdn(year, month, day) - 0.5 + (hour * 60 + minute) / 1440.0 - 8.0 / 24.0 < jdUt;
    }

    /** 60-cycle index of the hour (0..23) on the given day; the 子 hour from 23:00 takes the next day's stem. */
    public static int hourGanZhiIndex(int year, int month, int day, int hour) {
        int branch = ((hour + 1) / 2) % 12;
        int dayGan = (dayGanZhiIndex(year, month, day) + hour / 23) % 10;
        int gan = ((dayGan % 5) * 2 + branch) % 10;
        return ganZhiIndex(gan, branch);
    }

    /** Chinese name of a lunar month, e.g. "正月", "闰四月", "腊月". */
    public static String monthName(int month, boolean leap) {
        return (leap ? "闰" : "") + MONTH_NAMES[month - 1] + "月";
    }

    /** Chinese name of a lunar day, e.g. "初一", "十五", "廿三", "三十". */
    public static String dayName(int day) {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return DAY_TENS[day / 10] + DIGITS[(day - 1) % 10];
    }

    // ------------------------------------------------------------------ month tables

    /** The months of one lunar year: starts[i] is the Julian day of month i, plus the next 正月. */
    private static final class YearTable {
        int[] starts;
        int[] months;
        boolean[] leaps;

        int index(int month, boolean leap) {
            for (int i = 0; i < months.length; i++) {
                if (months[i] == month && leaps[i] == leap) {
                    return i;
                }
            }
            throw new IllegalArgumentException("no lunar month " + month);
        }
    }

    /** Months from the one holding the winter solstice of year s to the one before s+1's. */
    private static final class Sui {
        List<Integer> starts = new ArrayList<>();
        List<Integer> months = new ArrayList<>();
        List<Boolean> leaps = new ArrayList<>();
    }

    private static final Map<Integer, YearTable> YEARS = new HashMap<>();
    private static final Map<Integer, Sui> SUIS = new HashMap<>();

    /** Lunation k with the last new moon on or before the Julian day jdn. */
    private static int lunationOnOrBefore(int jdn) {
        int k = Astro.lunationNear(jdn) + 1;
        while (Astro.newMoonJdn(Astro.newMoon(k)) > jdn) {
            k--;
        }
        return k;
    }

    private static synchronized Sui sui(int s) {
        Sui sui = SUIS.get(s);
        if (sui != null) {
            return sui;
        }
        int ws1 = Astro.localJdn(SolarTerms.termJd(s, 23));
        int ws2 = Astro.localJdn(SolarTerms.termJd(s + 1, 23));
        int k1 = lunationOnOrBefore(ws1);
        int k2 = lunationOnOrBefore(ws2);
        int count = k2 - k1;
        List<Integer> starts = new ArrayList<>();
        for (int k = k1; k <= k2; k++) {
            starts.add(Astro.newMoonJdn(Astro.newMoon(k)));
        }
        boolean leapFound = count < 13;
        sui = new Sui();
        int number = 11;
        for (int i = 0; i < count; i++) {
            boolean leap = false;
            if (!leapFound && i > 0 && !hasPrincipalTerm(starts.get(i), starts.get(i + 1))) {
                leap = true;
                leapFound = true;
            }
            if (!leap && i > 0) {
                number = number % 12 + 1;
            }
            sui.starts.add(starts.get(i));
            sui.months.add(number);
            sui.leaps.add(leap);
        }
        sui.starts.add(starts.get(count));
        SUIS.put(s, sui);
        return sui;
    }

    /** Whether a principal term (中气, odd term index) falls on a day in [from, to). */
    private static boolean hasPrincipalTerm(int from, int to) {
        int[] a = Astro.jdnToDate(from);
        for (int y = a[0]; y <= a[0] + 1; y++) {
            for (int i = 1; i < 24; i += 2) {
                int d = Astro.localJdn(SolarTerms.termJd(y, i));
                if (d >= from && d < to) {
                    return true;
                }
            }
        }
        return false;
    }

    private static synchronized YearTable table(int year) {
        YearTable t = YEARS.get(year);
        if (t != null) {
            return t;
        }
        Sui a = sui(year - 1);
        Sui b = sui(year);
        List<Integer> starts = new ArrayList<>();
        List<Integer> months = new ArrayList<>();
        List<Boolean> leaps = new ArrayList<>();
        int first = firstZhengYue(a);
        for (int i = first; i < a.months.size(); i++) {
            starts.add(a.starts.get(i));
            months.add(a.months.get(i));
            leaps.add(a.leaps.get(i));
        }
        int next = firstZhengYue(b);
        for (int i = 0; i < next; i++) {
            starts.add(b.starts.get(i));
            months.add(b.months.get(i));
            leaps.add(b.leaps.get(i));
        }
        starts.add(b.starts.get(next));
        t = new YearTable();
        t.starts = new int[starts.size()];
        t.months = new int[months.size()];
        t.leaps = new boolean[leaps.size()];
        for (int i = 0; i < starts.size(); i++) {
            t.starts[i] = starts.get(i);
        }
        for (int i = 0; i < months.size(); i++) {
            t.months[i] = months.get(i);
            t.leaps[i] = leaps.get(i);
        }
        YEARS.put(year, t);
        return t;
    }

    private static int firstZhengYue(Sui sui) {
        for (int i = 0; i < sui.months.size(); i++) {
            if (sui.months.get(i) == 1 && !sui.leaps.get(i)) {
                return i;
            }
        }
        throw new IllegalStateException("no first month");
    }
}
