package yiqi.bazi.utils;

import yiqi.bazi.nongliutils.LunarCalendar;

/**
 * The pillars of the years and months inside a luck cycle (流年/流月), worked out locally from
 * their 干支 and the day stem: ten gods, hidden stems, the twelve growth stages, 旬空 and 纳音.
 */
public class FleetingTimeUtil {

    private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
    /** Hidden stems of each branch, main stem first. */
    private static final String[] CANG_GAN = {"癸", "己癸辛", "甲丙戊", "乙", "戊乙癸", "丙庚戊", "丁己", "己丁乙",
            "庚壬戊", "辛", "戊辛丁", "壬甲"};
    /** Ten gods, one character each: same element, produced, controlled, controller, producer. */
    private static final String[][] SHI_SHEN = {{"比", "劫"}, {"食", "伤"}, {"才", "财"}, {"杀", "官"}, {"枭", "印"}};
    private static final String[] CHANG_SHENG = {"长生", "沐浴", "冠带", "临官", "帝旺", "衰", "病", "死", "墓", "绝", "胎", "养"};
    /** Branch of 长生 for each stem 甲..癸. */
    private static final int[] CHANG_SHENG_START = {11, 6, 2, 9, 2, 9, 5, 0, 8, 3};
    private static final String[] NA_YIN = {"海中金", "炉中火", "大林木", "路旁土", "剑锋金", "山头火", "涧下水", "城头土",
            "白蜡金", "杨柳木", "泉中水", "屋上土", "霹雳火", "松柏木", "长流水", "砂中金", "山下火", "平地木", "壁上土", "金箔金",
            "覆灯火", "天河水", "大驿土", "钗钏金", "桑柘木", "大溪水", "沙中土", "天上火", "石榴木", "大海水"};
    private static final String[] MONTH_NAMES = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月",
            "冬月", "腊月"};

    /** The ten god (one character) of a stem seen from the day stem; "" for an unknown stem. */
    public static String GetShishen(String dayGan, String gan) {
        int d = GAN.indexOf(dayGan);
        int g = GAN.indexOf(gan);
        if (d < 0 || g < 0 || gan.length() != 1 || dayGan.length() != 1) {
            return "";
        }
        int relation = ((g / 2 - d / 2) + 5) % 5;
        return SHI_SHEN[relation][(d % 2 == g % 2) ? 0 : 1];
    }

    /** The ten god of a branch (that of its main hidden stem) seen from the day stem. */
    public static String GetDiZhiShenSha(String dayGan, String zhi) {
        String cangGan = GetCangGan(zhi);
        return cangGan.isEmpty() ? "" : GetShishen(dayGan, cangGan.substring(0, 1));
    }

    /** The hidden stems of a branch, main stem first. */
    public static String GetCangGan(String zhi) {
        int z = ZHI.indexOf(zhi);
        return z < 0 || zhi.length() != 1 ? "" : CANG_GAN[z];
    }

    /** The growth stage (长生 … 养) of the day stem at the branch. */
    public static String GetShiErChangSheng(String dayGan, String zhi) {
        int d = GAN.indexOf(dayGan);
        int z = ZHI.indexOf(zhi);
        if (d < 0 || z < 0 || dayGan.length() != 1 || zhi.length() != 1) {
            return "";
        }
        int start = CHANG_SHENG_START[d];
        int step = d % 2 == 0 ? (z - start + 12) % 12 : (start - z + 12) % 12;
        return CHANG_SHENG[step];
    }

    /** The two empty branches (旬空) of the decade holding the pillar, e.g. "戌亥". */
    public static String GetKongWangString(String gan, String zhi) {
        int index = index(gan + zhi);
        if (index < 0) {
            return "";
        }
        int start = index - index % 10;
        return ZHI.charAt((start + 10) % 12) + "" + ZHI.charAt((start + 11) % 12);
    }

    /** The 纳音 of a pillar, e.g. "海中金" for 甲子. */
    public static String GetNaYinByGanZhi(String ganZhi) {
        int index = index(ganZhi);
        return index < 0 ? "" : NA_YIN[index / 2];
    }

    /** The pillar of lunar month k (0 = 正月, the 寅 month) in a year with the given stem. */
    public static String getMonthGanZhi(String yearGan, int k) {
        int y = Math.max(GAN.indexOf(yearGan), 0);
        int gan = ((y % 5) * 2 + 2 + k) % 10;
        return GAN.charAt(gan) + "" + ZHI.charAt((2 + k) % 12);
    }

    /** "正月" .. "腊月" for k = 0..11. */
    public static String getMonthName(int k) {
        return MONTH_NAMES[k];
    }

    private static int index(String ganZhi) {
        if (ganZhi == null || ganZhi.length() != 2) {
            return -1;
        }
        int g = GAN.indexOf(ganZhi.charAt(0));
        int z = ZHI.indexOf(ganZhi.charAt(1));
        if (g < 0 || z < 0 || g % 2 != z % 2) {
            return -1;
        }
        return LunarCalendar.ganZhiIndex(g, z);
    }
}
