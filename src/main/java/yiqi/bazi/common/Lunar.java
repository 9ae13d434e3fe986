package yiqi.bazi.common;

import yiqi.bazi.nongliutils.LunarCalendar;

/**
 * Names of lunar months and days for the wheel date picker.
 */
public class Lunar {

    public static final String[] chineseNumber = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};

    /** "初一" .. "三十". */
    public static String getChinaDayString(int day) {
        return LunarCalendar.dayName(day);
    }
}
