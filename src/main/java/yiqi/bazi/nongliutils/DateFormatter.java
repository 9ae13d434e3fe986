package yiqi.bazi.nongliutils;

import android.content.res.Resources;

/**
 * Text of a day for the date-selection screens.
 */
public class DateFormatter {

    public DateFormatter(Resources resources) {
    }

    /**
     * {Gregorian date "2024年2月10日", lunar date "正月初一" ("闰四月初二" for a leap month),
     * 干支 "甲辰年 丙寅月 甲辰日"} of the calendar's day.
     */
    public CharSequence[] getFullDateInfo(LunarCalendar calendar) {
        int y = calendar.getSolarYear();
        int m = calendar.getSolarMonth();
        int d = calendar.getSolarDay();
        String solar = y + "年" + m + "月" + d + "日";
        String lunar = LunarCalendar.monthName(calendar.getLunar(LunarCalendar.LUNAR_MONTH), calendar.isLeapMonth())
                + LunarCalendar.dayName(calendar.getLunar(LunarCalendar.LUNAR_DAY));
        String ganZhi = LunarCalendar.ganZhi(LunarCalendar.yearGanZhiIndex(y, m, d)) + "年 "
                + LunarCalendar.ganZhi(LunarCalendar.monthGanZhiIndex(y, m, d)) + "月 "
                + LunarCalendar.ganZhi(LunarCalendar.dayGanZhiIndex(y, m, d)) + "日";
        return new CharSequence[]{solar, lunar, ganZhi};
    }
}
