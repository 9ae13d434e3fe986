package yiqi.bazi.nongliutils;

import java.util.HashMap;
import java.util.Map;

/**
 * The 24 solar terms (节气), computed from the apparent longitude of the sun (VSOP87, abridged),
 * in China Standard Time (UTC+8). Term index 0 is 小寒 (285°) and index 23 is 冬至 (270°), so
 * each Gregorian month holds terms 2(m-1) and 2(m-1)+1.
 */
public class SolarTerms {

    public static final String[] NAMES = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨",
            "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降",
            "立冬", "小雪", "大雪", "冬至"};

    /** The pinyin names used by zejiDataUtil, in the same order as NAMES. */
    private static final String[] KEYS = {"XIAOHAN", "DAHAN", "LICHUN", "YUSHUI", "JINGZHE", "CHUNFEN",
            "QINGMING", "GUYU", "LIXIA", "XIAOMAN", "MANGZHONG", "XIAZHI", "XIAOSHU", "DASHU", "LIQIU",
            "CHUSHU", "BAILU", "QIUFEN", "HANLU", "SHUANGJIANG", "LIDONG", "XIAOXUE", "DAXUE", "DONGZHI"};

    private static final Map<String, Integer> KEY_INDEX = new HashMap<>();
    private static final Map<Integer, double[]> CACHE = new HashMap<>();

    static {
        for (int i = 0; i < KEYS.length; i++) {
            KEY_INDEX.put(KEYS[i], i);
        }
    }

    /** Day of month (China time) on which the named term (e.g. "LICHUN" or "立春") falls in year. */
    public static int getSolarTermNum(int year, String name) {
        Integer index = KEY_INDEX.get(name);
        if (index == null) {
            for (int i = 0; i < NAMES.length; i++) {
                if (NAMES[i].equals(name)) {
                    index = i;
                }
            }
        }
        if (index == null) {
            throw new IllegalArgumentException("unknown solar term " + name);
        }
        int[] ymd = Astro.jdnToDate(Astro.localJdn(termJd(year, index)));
        return ymd[2];
    }

    /** Day of month of term index (0..23) in year. */
    public static int getTermDay(int year, int index) {
        return Astro.jdnToDate(Astro.localJdn(termJd(year, index)))[2];
    }

    /** The moment (Julian day, UT) of term index (0 = 小寒 … 23 = 冬至) in the Gregorian year. */
    public static synchronized double termJd(int year, int index) {
        double[] terms = CACHE.get(year);
        if (terms == null) {
            terms = new double[24];
            for (int i = 0; i < 24; i++) {
                double longitude = (285 + 15 * i) % 360;
                // Rough date of the term, then Newton steps on the sun's longitude.
                double jd = Astro.dateToJdn(year, 1, 6) + i * 15.2184 - 0.5;
                for (int n = 0; n < 6; n++) {
                    double diff = longitude - Astro.sunLongitude(jd);
                    diff -= 360 * Math.floor(diff / 360 + 0.5);
                    jd += diff * 365.2422 / 360;
                    if (Math.abs(diff) < 1e-7) {
                        break;
                    }
                }
                terms[i] = jd;
            }
            CACHE.put(year, terms);
        }
        return terms[index];
    }

    /** Index (0..23) of the term that starts on the given date, or -1. */
    public static int termOnDate(int year, int month, int day) {
        int jdn = Astro.dateToJdn(year, month, day);
        for (int i = 2 * (month - 1); i < 2 * month; i++) {
            if (Astro.localJdn(termJd(year, i)) == jdn) {
                return i;
            }
        }
        return -1;
    }
}
