// Stand-in for Android-PickerView's LunarCalendar (no registry serves the library): solar to lunar dates via ICU.
package com.bigkoo.pickerview.utils;

import android.icu.util.ChineseCalendar;
import android.icu.util.GregorianCalendar;
import android.icu.util.TimeZone;

public class LunarCalendar {

    /** Years of the Chinese calendar's EXTENDED_YEAR before year 1 of the Gregorian count. */
    private static final int EXTENDED_YEAR_OFFSET = 2637;

    /**
     * Converts a solar date (month 1-12) to {lunarYear, lunarMonth 1-12, lunarDay, 1 if leap month else 0}.
     */
    public static int[] solarToLunar(int year, int month, int day) {
        TimeZone china = TimeZone.getTimeZone("Asia/Shanghai");
        GregorianCalendar solar = new GregorianCalendar(china);
        solar.clear();
        solar.set(year, month - 1, day, 12, 0, 0);
        ChineseCalendar lunar = new ChineseCalendar(china);
        lunar.setTimeInMillis(solar.getTimeInMillis());
        return new int[]{
                lunar.get(ChineseCalendar.EXTENDED_YEAR) - EXTENDED_YEAR_OFFSET,
                lunar.get(ChineseCalendar.MONTH) + 1,
                lunar.get(ChineseCalendar.DAY_OF_MONTH),
                lunar.get(ChineseCalendar.IS_LEAP_MONTH)
        };
    }
}
