/*
 * Holds lookup tables for a date-selection calendar and two lookups over them: xingShu picks a
 * mansion character from an earthly branch and a weekday name, and faxingStr picks a nine-star
 * name from a year, a month number, a day value and a sexagenary day name. Both lookups read
 * static maps that only the constructor fills, so an instance must exist before either is called;
 * each later construction puts the same entries again. faxingStr gets term boundaries from
 * SolarTerms and turns them into an ordinal with SolarTermsEnum. It maps that ordinal to a row of
 * faxingmap01 and the ganZhi's position in tianganDezhi to a column.
 */
package yiqi.bazi.nongliutils;

import java.util.HashMap;

public class zejiDataUtil {

    //方星表
    public static String[][] faxingmap01 = {
            {"一白","二黑","三碧","四绿","五黄","六白","七赤","八白","九紫","一白","二黑","三碧","四绿","五黄","六白","七赤","八白","九紫","一白","二黑","三碧","四绿","五黄","六白","七赤","八白","九紫","一白","二黑","三碧","四绿","五黄","六白","七赤","八白","九紫","一白","二黑","三碧","四绿","五黄","六白","七赤","八白","九紫","一白","二黑","三碧","四绿","五黄","六白","七赤","八白","九紫","一白","二黑","三碧","四绿","五黄","六白","七赤","八白","九紫","一白","二黑","三碧","四绿","五黄","六白"},
            {"七赤","八白","九紫","一白","二黑","三碧","四绿","五黄","六白","七赤","八白","九紫","一白","二黑","三碧","四绿","五黄","六白","七赤","八白","九紫","一白","二黑","三碧","四绿","五黄","六白","七赤","八白","九紫","一白","二黑","三碧","四绿","五黄","六白","七赤","八白","九紫","一白","二黑","三碧","四绿","五黄","六白","七赤","八白","九紫","一白","二黑","三碧","四绿","五黄","六白","七赤","八白","九紫","一白","二黑","三碧","四绿","五黄","六白","七赤","八白","九紫","一白","二黑","三碧"},
            {"四绿","五黄","六白","七赤","八白","九紫","一白","二黑","三碧","四绿","五黄","六白","七赤","八白","九紫","一白","二黑","三碧","四绿","五黄","六白","七赤","八白","九紫","一白","二黑","三碧","四绿","五黄","六白","七赤","八白","九紫","一白","二黑","三碧","四绿","五黄","六白","七赤","八白","九紫","一白","二黑","三碧","四绿","五黄","六白","七赤","八白","九紫","一白","二黑","三碧","四绿","五黄","六白","七赤","八白","九紫","一白","二黑","三碧","四绿","五黄","六白","七赤","八白","九紫"},
            {"九紫","八白","七赤","六白","五黄","四绿","三碧","二黑","一白","九紫","八白","七赤","六白","五黄","四绿","三碧","二黑","一白","九紫","八白","七赤","六白","五黄","四绿","三碧","二黑","一白","九紫","八白","七赤","六白","五黄","四绿","三碧","二黑","一白","九紫","八白","七赤","六白","五黄","四绿","三碧","二黑","一白","九紫","八白","七赤","六白","五黄","四绿","三碧","二黑","一白","九紫","八白","七赤","六白","五黄","四绿","三碧","二黑","一白","九紫","八白","七赤","六白","五黄","四绿"},
            {"三碧","二黑","一白","九紫","八白","七赤","六白","五黄","四绿","三碧","二黑","一白","九紫","八白","七赤","六白","五黄","四绿","三碧","二黑","一白","九紫","八白","七赤","六白","五黄","四绿","三碧","二黑","一白","九紫","八白","七赤","六白","五黄","四绿","三碧","二黑","一白","九紫","八白","七赤","六白","五黄","四绿","三碧","二黑","一白","九紫","八白","七赤","六白","五黄","四绿","三碧","二黑","一白","九紫","八白","七赤","六白","五黄","四绿","三碧","二黑","一白","九紫","八白","七赤"},
            {"六白","五黄","四绿","三碧","二黑","一白","九紫","八白","七赤","六白","五黄","四绿","三碧","二黑","一白","九紫","八白","七赤","六白","五黄","四绿","三碧","二黑","一白","九紫","八白","七赤","六白","五黄","四绿","三碧","二黑","一白","九紫","八白","七赤","六白","五黄","四绿","三碧","二黑","一白","九紫","八白","七赤","六白","五黄","四绿","三碧","二黑","一白","九紫","八白","七赤","六白","五黄","四绿","三碧","二黑","一白","九紫","八白","七赤","六白","五黄","四绿","三碧","二黑","一白"}
    };

    //公历组按列 ---》 天干地支组
    public static String[] tianganDezhi = {"甲子", "乙丑", "丙寅", "丁卯", "戊辰", "己巳", "庚午", "辛未", "壬申", "癸酉", "甲戌", "乙亥", "丙子", "丁丑", "戊寅", "己卯",
            "庚辰", "辛巳", "壬午", "癸未", "甲申", "乙酉", "丙戌", "丁亥", "戊子", "己丑", "庚寅", "辛卯", "壬辰", "癸巳", "甲午", "乙未", "丙申", "丁酉", "戊戌", "己亥", "庚子", "辛丑",
            "壬寅", "癸卯", "甲辰", "乙巳", "丙午", "丁未", "戊申", "己酉", "庚戌", "辛亥", "壬子", "癸丑", "甲寅", "乙卯", "丙辰", "丁巳", "戊午", "己未", "庚申", "辛酉", "壬戌",
            "癸亥"
    };

    static final long[] STermInfo = new long[]{0, 21208, 42467, 63836, 85337, 107014,
            128867, 150921, 173149, 195551, 218072, 240693,
            263343, 285989, 308563, 331033, 353350, 375494,
            397447, 419210, 440795, 462224, 483532, 504758};

    /**
     * XingXiuData01 to 03 hold the same seven characters, and so does each later group of three,
     * so the branch only selects one of four weekday rows.
     */
    private static String[] XingXiuData01 = new String[]{"毕", "翼", "箕", "奎", "鬼", "氐", "虚"};

    //星宿表
    private static String[] XingXiuData02 = new String[]{"毕", "翼", "箕", "奎", "鬼", "氐", "虚"};
    private static String[] XingXiuData03 = new String[]{"毕", "翼", "箕", "奎", "鬼", "氐", "虚"};
    private static String[] XingXiuData04 = new String[]{"危", "觜", "轸", "斗", "娄", "柳", "房"};
    private static String[] XingXiuData05 = new String[]{"危", "觜", "轸", "斗", "娄", "柳", "房"};
    private static String[] XingXiuData06 = new String[]{"危", "觜", "轸", "斗", "娄", "柳", "房"};
    private static String[] XingXiuData07 = new String[]{"心", "室", "参", "角", "牛", "胃", "星"};
    private static String[] XingXiuData08 = new String[]{"心", "室", "参", "角", "牛", "胃", "星"};
    private static String[] XingXiuData09 = new String[]{"心", "室", "参", "角", "牛", "胃", "星"};
    private static String[] XingXiuData010 = new String[]{"张", "尾", "壁", "井", "亢", "女", "昴"};
    private static String[] XingXiuData011 = new String[]{"张", "尾", "壁", "井", "亢", "女", "昴"};
    private static String[] XingXiuData012 = new String[]{"张", "尾", "壁", "井", "亢", "女", "昴"};
    /**
     * Keyed by earthly branch and filled only in the constructor; until then every get returns
     * null.
     */
    private static HashMap<String, String[]> XingXiuDataMap = new HashMap<String, String[]>();

    /**
     * Maps weekday names to 1 for Monday through 7 for Sunday; xingShu subtracts one to index the
     * seven-entry arrays.
     */
    private static HashMap<String, Integer> xiqiMap = new HashMap<>();

    //solar term 24
    private static final String SolarTerm[] = new String[]{"立春", "雨水", "惊蛰", "春分",
            "清明", "谷雨", "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露",
            "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至", "小寒", "大寒"};

    //节气map
    private static final HashMap<Integer, String> jieqimap = new HashMap<>();

    public zejiDataUtil() {
        // Branches 申子辰 share the first row, 巳酉丑 the second, 寅午戌 the third and 亥卯未 the fourth.
        XingXiuDataMap.put("申", XingXiuData01);
        XingXiuDataMap.put("子", XingXiuData02);
        XingXiuDataMap.put("辰", XingXiuData03);
        XingXiuDataMap.put("巳", XingXiuData04);
        XingXiuDataMap.put("酉", XingXiuData05);
        XingXiuDataMap.put("丑", XingXiuData06);
        XingXiuDataMap.put("寅", XingXiuData07);
        XingXiuDataMap.put("午", XingXiuData08);
        XingXiuDataMap.put("戌", XingXiuData09);
        XingXiuDataMap.put("亥", XingXiuData010);
        XingXiuDataMap.put("卯", XingXiuData011);
        XingXiuDataMap.put("未", XingXiuData012);


        xiqiMap.put("星期一", 1);
        xiqiMap.put("星期二", 2);
        xiqiMap.put("星期三", 3);
        xiqiMap.put("星期四", 4);
        xiqiMap.put("星期五", 5);
        xiqiMap.put("星期六", 6);
        xiqiMap.put("星期日", 7);

        // Keys run 1 to 12. Each value is two names joined by a comma, and each name must match a
        // SolarTermsEnum constant exactly, because faxingStr passes it to valueOf. Key 1 starts
        // with XIAOHAN, not LICHUN.
        jieqimap.put(1, "XIAOHAN,DAHAN");//小寒，大寒
        jieqimap.put(2, "LICHUN,YUSHUI");//立春，雨水
        jieqimap.put(3, "JINGZHE,CHUNFEN");//惊蛰，春分
        jieqimap.put(4, "QINGMING,GUYU");//清明，谷雨
        jieqimap.put(5, "LIXIA,XIAOMAN");
        jieqimap.put(6, "MANGZHONG,XIAZHI");
        jieqimap.put(7, "XIAOSHU,DASHU");
        jieqimap.put(8, "LIQIU,CHUSHU");
        jieqimap.put(9, "BAILU,QIUFEN");
        jieqimap.put(10, "HANLU,SHUANGJIANG");
        jieqimap.put(11, "LIDONG,XIAOXUE");
        jieqimap.put(12, "DAXUE,DONGZHI");

    }

    //获取星宿
    public String xingShu(String dizhi, String xingqi) {
        System.out.println("星宿--> 星期：" + xingqi);
        //根据地支获取数组
        String[] tmp = XingXiuDataMap.get(dizhi);

        //根据星期获取索引
        Integer index = xiqiMap.get(xingqi.trim());

        // An unknown weekday name, even after trimming, gives null, and unboxing it here throws
        // NullPointerException; an unknown branch leaves tmp null and fails on the next line.
        int i = index;
        // Example: "子" with "星期三" gives index 3, so tmp[2], which is "箕".
        return tmp[i - 1];
    }

    /**
     * 获取星数
     * 星数--> 天干地支 + 节气
     * ganZhi 严格从公历组中获取
     */
    public String faxingStr(int year, int solarTerms, int yueri, String ganZhi) {
        //获取节气
        String jie = jieqimap.get(solarTerms);
        // A month number outside 1 to 12 leaves jie null, and split then throws
        // NullPointerException.
        String[] jieqi = jie.split(",");

        //获取节气的起始点日
        int offdate1 = SolarTerms.getSolarTermNum(year, jieqi[0]);
        // Both boundaries are compared with yueri below, so yueri must be in the same units that
        // getSolarTermNum returns.
        int offdate2 = SolarTerms.getSolarTermNum(year, jieqi[1]);
        System.out.println("节气的相隔天数: " + offdate1);
        System.out.println("节气的相隔天数: " + offdate2);

        //中间点就是迄日
        int idx = 0;
        //如果日期在相隔之间则，迄日则为小值，还是则大值
        if (yueri < offdate1) {
            // A day before the month's first term takes the previous term's ordinal; for example,
            // month 3 (JINGZHE, ordinal 2) gives 1, YUSHUI.
            idx = SolarTermsEnum.valueOf(jieqi[0]).ordinal() - 1;
        } else if (yueri >= offdate1 && yueri < offdate2) {
            idx = SolarTermsEnum.valueOf(jieqi[0]).ordinal();
        } else {
            idx = SolarTermsEnum.valueOf(jieqi[1]).ordinal();
        }

        //立春之前则取大寒
        if (idx < 0) {
            // Only month 2 can reach -1 here, since its first term is LICHUN with ordinal 0; that
            // value wraps to DAHAN, ordinal 23.
            idx = 23;
        }

        //获取当天所在 星 数组索引
        int row_xing = 0;
        // Ordinal 0 gives row 0, ordinals 1 to 4 give row 1, 5 to 8 row 2, 9 to 12 row 3, 13 to 16
        // row 4 and 17 to 20 row 5. Ordinals 21 to 23 (DONGZHI, XIAOHAN, DAHAN) match no branch
        // and keep row 0. For example, LIXIA with ordinal 6 gives row 2.
        if (idx == 0) {
            row_xing = 0;
        } else if (idx >= 1 && idx < 5) {
            row_xing = 1;
        } else if (idx >= 5 && idx < 9) {
            row_xing = 2;
        } else if (idx >= 9 && idx < 13) {
            row_xing = 3;
        } else if (idx >= 13 && idx < 17) {
            row_xing = 4;
        } else if (idx >= 17 && idx < 21) {
            row_xing = 5;
        }

        //天干地支寻找对应<col>
        int col_xing = 0;
        // This is a linear scan over 60 names. A ganZhi that is not in tianganDezhi leaves the
        // column at 0, the 甲子 column, rather than failing.
        for (int i = 0; i < tianganDezhi.length; i++) {
            if (ganZhi.equals(tianganDezhi[i])) {
                col_xing = i;
            }
        }

        System.out.println("星数组下标：" + row_xing + "," + col_xing);
        // Each of the six rows has 60 entries lined up with tianganDezhi. Rows 0 to 2 count upward
        // through the nine stars, starting from 一白, 七赤 and 四绿. Rows 3 to 5 count downward,
        // starting from 九紫, 三碧 and 六白.
        return faxingmap01[row_xing][col_xing];
    }

    /**
     * The order of the constants fixes the ordinals that faxingStr uses, from LICHUN 0 to DAHAN
     * 23, so reordering them changes which row is chosen.
     */
    private enum SolarTermsEnum {
        LICHUN, YUSHUI, JINGZHE, CHUNFEN, QINGMING, GUYU, LIXIA, XIAOMAN, MANGZHONG,
        XIAZHI, XIAOSHU, DASHU, LIQIU, CHUSHU, BAILU, QIUFEN, HANLU,
        SHUANGJIANG, LIDONG, XIAOXUE, DAXUE, DONGZHI, XIAOHAN, DAHAN
    }
}
