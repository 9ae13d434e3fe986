package yiqi.bazi.ui.huangli;

import yiqi.bazi.nongliutils.LunarCalendar;

/**
 * Lunar-to-Gregorian conversion for the almanac's date dialog.
 */
public class ChineseCalendar {

    /** {year, month, day} of a lunar date; leap picks the leap month of that number. */
    public static long[] sCalendarLundarToSolar(int year, int month, int day, boolean leap) {
        int[] solar = LunarCalendar.lunarToSolar(year, month, day, leap);
        return new long[]{solar[0], solar[1], solar[2]};
    }
}
