package yiqi.bazi.utils;

import yiqi.bazi.nongliutils.LunarCalendar;

/**
 * Date helpers for the birth-date pickers, on top of the lunar engine in
 * {@link LunarCalendar}: month lengths in both calendars, leap months, the lunar date of a
 * Gregorian day and the 时辰 of an hour.
 */
public class CalendarDealer {

    /** The earthly branch of each clock hour 0..23 (23:00 starts the next 子 hour). */
    public static final String[] hourNames = {"子", "丑", "丑", "寅", "寅", "卯", "卯", "辰", "辰", "巳", "巳",
            "午", "午", "未", "未", "申", "申", "酉", "酉", "戌", "戌", "亥", "亥", "子"};

    /** Days of a Gregorian month. */
    public static int getDaysInMonth(int year, int month) {
        return LunarCalendar.solarMonthDays(year, month);
    }

    /** Days of an ordinary (not leap) lunar month. */
    public static int getDaysInMonthOfNongLi(int year, int month) {
        return LunarCalendar.monthDays(year, month, false);
    }

    /** The leap month of a lunar year, 0 when it has none. */
    public static int getLeapMonth(int year) {
        return LunarCalendar.leapMonth(year);
    }

    /** Index 0..11 of the 时辰 (子 = 0) that holds the clock hour. */
    public static int getHour(int hour) {
        return ((hour + 1) / 2) % 12;
    }

    /**
     * The lunar date of a Gregorian day: {lunar year, lunar month, lunar day, 60-cycle index of the
     * year, of the month, of the day, 1 if the month is a leap month else 0}.
     */
    public static long[] calElement(int year, int month, int day) {
        int[] lunar = LunarCalendar.solarToLunar(year, month, day);
        return new long[]{lunar[0], lunar[1], lunar[2],
                LunarCalendar.lunarYearGanZhiIndex(lunar[0]),
                LunarCalendar.monthGanZhiIndex(year, month, day),
                LunarCalendar.dayGanZhiIndex(year, month, day),
                lunar[3]};
    }
}
