package yiqi.bazi.ui.huangli;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import yiqi.bazi.ben.HuangLiBean;
import yiqi.bazi.database.HuangLiDBManage;
import yiqi.bazi.nongliutils.LunarCalendar;

/**
 * Helpers of the almanac (黄历) and the month calendar: the list of days the almanac pages through
 * (1902-01-01 to 2100-12-31), the picker labels, and the texts behind the almanac's fields
 * (clashes, 胎神, the duty star, the flying stars, the hour tables kept as numbers in the
 * calendar database).
 */
public class Travels {

    private static final int FIRST_YEAR = 1902;
    private static final int LAST_YEAR = 2100;
    private static final String ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
    private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** Index in setDataArray's list of today's page. */
    public static int onYMDIndex;

    /** One page per day from 1902-01-01 to 2100-12-31; today's index goes to onYMDIndex. */
    public static List<HuliDate> setDataArray() {
        Calendar today = Calendar.getInstance();
        int todayIndex = getYMDIndex(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
                today.get(Calendar.DAY_OF_MONTH));
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(FIRST_YEAR, Calendar.JANUARY, 1);
        List<HuliDate> list = new ArrayList<>();
        while (c.get(Calendar.YEAR) <= LAST_YEAR) {
            HuliDate date = new HuliDate();
            date.setGongLi(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH));
            date.setToDay(list.size() == todayIndex);
            list.add(date);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        onYMDIndex = todayIndex;
        return list;
    }

    /** Page index of a "year-month-day" date (numbers, padded or not). */
    public static int getYMDIndexByString(String date) {
        String[] parts = date.trim().split("-");
        return getYMDIndex(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                Integer.parseInt(parts[2].trim()));
    }

    private static int getYMDIndex(int year, int month, int day) {
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(FIRST_YEAR, Calendar.JANUARY, 1);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        long days = Math.round((c.getTimeInMillis() - first.getTimeInMillis()) / 86400000.0);
        return (int) days;
    }

    /** "1902年" .. "2100年". */
    public static String[] getYearArray() {
        String[] years = new String[LAST_YEAR - FIRST_YEAR + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = (FIRST_YEAR + i) + "年";
        }
        return years;
    }

    /**
     * Month labels: type 0 gives "1月".."12月"; type 1 gives the 13 lunar entries of the year, the
     * leap month right after its base month, or the twelve months followed by "闰月" when the year
     * has no leap month.
     */
    public static String[] getMonth(int type, int year) {
        if (type == 0) {
            String[] months = new String[12];
            for (int i = 0; i < 12; i++) {
                months[i] = (i + 1) + "月";
            }
            return months;
        }
        int leap = LunarCalendar.leapMonth(year);
        List<String> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            months.add(LunarCalendar.monthName(m, false));
            if (m == leap) {
                months.add(LunarCalendar.monthName(m, true));
            }
        }
        if (leap == 0) {
            months.add("闰月");
        }
        return months.toArray(new String[0]);
    }

    /** "星期一" etc. of a Gregorian date. */
    public static String getWeekStr(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * The days of a month page: whole weeks from the given first day (a Sunday) to the end of the
     * week holding the last day of its month, each filled from the calendar database, with the
     * Gregorian and lunar dates worked out when the database has no row for the day.
     */
    public static List<HuangLiBean> getMonthDate(Context context, Calendar calendar) {
        Calendar c = (Calendar) calendar.clone();
        Calendar end = (Calendar) calendar.clone();
        end.add(Calendar.DAY_OF_MONTH, 7);
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        end.add(Calendar.DAY_OF_MONTH, Calendar.SATURDAY - end.get(Calendar.DAY_OF_WEEK));
        List<HuangLiBean> list = new ArrayList<>();
        HuangLiDBManage manage = new HuangLiDBManage(context);
        try {
            while (!c.after(end)) {
                int y = c.get(Calendar.YEAR);
                int m = c.get(Calendar.MONTH) + 1;
                int d = c.get(Calendar.DAY_OF_MONTH);
                HuangLiBean bean = manage.queryHuangLiBean(y + "-" + m + "-" + d);
                if (bean.getGongli() == null) {
                    bean.setGongli(y + "-" + m + "-" + d);
                }
                if (bean.getNongli() == null) {
                    int[] lunar = LunarCalendar.solarToLunar(y, m, d);
                    bean.setNongli(LunarCalendar.ganZhi(LunarCalendar.lunarYearGanZhiIndex(lunar[0])) + "年"
                            + LunarCalendar.monthName(lunar[1], lunar[3] == 1) + LunarCalendar.dayName(lunar[2]));
                }
                list.add(bean);
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
        } finally {
            manage.closeDb();
        }
        return list;
    }

    // ------------------------------------------------------------------ zodiac and clashes

    /** Index 0..11 (鼠 = 0) of the zodiac animal or earthly branch named in the text. */
    public static int getShengXiaoIndex(String shengXiao) {
        for (int i = 0; i < shengXiao.length(); i++) {
            int index = ANIMALS.indexOf(shengXiao.charAt(i));
            if (index < 0) {
                index = ZHI.indexOf(shengXiao.charAt(i));
            }
            if (index >= 0) {
                return index;
            }
        }
        return 0;
    }

    /** The two branches of a clash of animals, e.g. 鼠 and 马 give "子午". */
    public static String getDiZhiXiaogChong(String shengXiao, String chongShengXiao) {
        return ZHI.charAt(getShengXiaoIndex(shengXiao)) + "" + ZHI.charAt(getShengXiaoIndex(chongShengXiao));
    }

    /** What the day's clash means. */
    public static String getZhengChongShuoMing(String shengXiao, String chongShengXiao) {
        if (shengXiao == null || chongShengXiao == null || shengXiao.isEmpty() || chongShengXiao.isEmpty()) {
            return "";
        }
        String day = ANIMALS.charAt(getShengXiaoIndex(shengXiao)) + "";
        String chong = ANIMALS.charAt(getShengXiaoIndex(chongShengXiao)) + "";
        return "今日为" + day + "日，与属" + chong + "者" + getDiZhiXiaogChong(shengXiao, chongShengXiao)
                + "相冲，谓之正冲。属" + chong + "的人今日诸事宜守不宜进，凡嫁娶、出行、动土、开业等大事宜择他日而行。";
    }

    /** The pillar split on two lines, stem above branch: "甲子" gives "甲\n子". */
    public static String takeApartString(String ganZhi) {
        if (ganZhi == null || ganZhi.length() < 2) {
            return ganZhi;
        }
        return ganZhi.substring(0, 1) + "\n" + ganZhi.substring(1);
    }

    // ------------------------------------------------------------------ gods and stars

    /** Where the 胎神 stays on a day with the given stem and branch. */
    public static String getTaiShenShuoMing(String gan, String zhi) {
        String[] ganPlaces = {"门", "碓磨", "厨灶", "仓库", "房床", "门", "碓磨", "厨灶", "仓库", "房床"};
        String[] zhiPlaces = {"碓", "厕", "炉", "门", "栖", "床", "碓", "厕", "炉", "门", "栖", "床"};
        int g = gan == null ? -1 : "甲乙丙丁戊己庚辛壬癸".indexOf(gan);
        int z = zhi == null ? -1 : ZHI.indexOf(zhi);
        StringBuilder sb = new StringBuilder("胎神是保护胎儿的神灵，每日所在方位不同，孕妇所在之处宜避免搬动、钉凿、修造。");
        if (g >= 0) {
            sb.append("\n\n").append(gan).append("日胎神占").append(ganPlaces[g]).append("。");
        }
        if (z >= 0) {
            sb.append("\n\n").append(zhi).append("日胎神占").append(zhiPlaces[z]).append("。");
        }
        return sb.toString();
    }

    /** What the day's duty star (值日星神) means. */
    public static String getZhiRiXiongShenShuoMing(String xingShen) {
        if (xingShen == null) {
            return "";
        }
        String[][] stars = {
                {"青龙", "青龙黄道日，天乙星，天贵星，利有攸往，所作必成，所求皆得。"},
                {"明堂", "明堂黄道日，贵人星，明辅星，利见大人，利有攸往，作事必成。"},
                {"天刑", "天刑黑道日，天刑星，利于出师，余事不宜，宜谨慎行事。"},
                {"朱雀", "朱雀黑道日，天讼星，利用公事，常人凶，诸事忌用，谨防争讼。"},
                {"金匮", "金匮黄道日，福德星，宜嫁娶、求财、入宅，诸事吉利。"},
                {"天德", "天德黄道日，宝光星，作事有成，利于出行，所求皆得。"},
                {"白虎", "白虎黑道日，天杀星，宜出师畋猎祭祀，余事皆忌。"},
                {"玉堂", "玉堂黄道日，少微星，天开星，百事吉，求事成，出行有财。"},
                {"天牢", "天牢黑道日，镇神星，阴人用事皆吉，其余不利。"},
                {"玄武", "玄武黑道日，天狱星，君子用之吉，小人用之凶，忌词讼博戏。"},
                {"司命", "司命黄道日，凤辇星，月仙星，此时从寅至申时用事大吉。"},
                {"勾陈", "勾陈黑道日，地狱星，起造安葬犯之必凶，诸事宜谨慎。"}};
        for (String[] star : stars) {
            if (xingShen.contains(star[0])) {
                return star[1];
            }
        }
        return xingShen;
    }

    /**
     * The flying stars of the nine palaces for the star at the centre (1..9), in the order 东南, 南,
     * 西南, 东, 中, 西, 东北, 北, 西北.
     */
    public static int[] getJiuGongFeiXingShuZi(int center) {
        int[] luoShu = {4, 9, 2, 3, 5, 7, 8, 1, 6};
        int[] stars = new int[9];
        for (int i = 0; i < 9; i++) {
            stars[i] = ((luoShu[i] - 5 + center - 1) % 9 + 9) % 9 + 1;
        }
        return stars;
    }

    /** Compass angle (clockwise from north) of a direction such as "正东" or "西南". */
    public static int getRotationAngle(String direction) {
        if (direction == null) {
            return 0;
        }
        String[] names = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
        String d = direction.replace("正", "").replace("方", "").trim();
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(d)) {
                return i * 45;
            }
        }
        return 0;
    }

    // ------------------------------------------------------------------ hour tables
    // The calendar database keeps each day's hour tables as numbers:
    //   liuYunShiKe:    0..5, the place of the 子 hour in the 小六壬 cycle 大安 留连 速喜 赤口 小吉 空亡;
    //   mouShi:         0..11, the branch of the day (子 = 0);
    // and the hours' 吉/凶 as text, which HuangLiDBManage.queryHourBean hands on as 12 bits, bit i set
    // when hour i (子 = 0) is 吉.
    // The 眼跳 omens depend on the hour only, so yanTiao selects nothing.

    private static final String[] LIU_REN = {"大安", "留连", "速喜", "赤口", "小吉", "空亡"};
    private static final String[] LIU_REN_JX = {"吉", "凶", "吉", "凶", "吉", "凶"};
    private static final String[] LIU_REN_TEXT = {
            "大安事事昌，求财在坤方，失物去不远，宅舍保安康。",
            "留连事难成，求谋日未明，官事只宜缓，去者未回程。",
            "速喜喜来临，求财向南行，失物申未午，逢人路上寻。",
            "赤口主口舌，官非切要防，失物速速讨，行人有惊慌。",
            "小吉最吉昌，路上好商量，阴人来报喜，失物在坤方。",
            "空亡事不祥，阴人多乖张，求财无利益，行人有灾殃。"};

    public static String[] getLiuYunShiKe(int start) {
        String[] names = new String[12];
        for (int i = 0; i < 12; i++) {
            names[i] = LIU_REN[(start + i) % 6];
        }
        return names;
    }

    public static String[] getLiuYunShiKeShuoMing(int start) {
        String[] texts = new String[12];
        for (int i = 0; i < 12; i++) {
            texts[i] = LIU_REN_TEXT[(start + i) % 6];
        }
        return texts;
    }

    public static String[] getLiuYunShiKeJiXiong(int start) {
        String[] jx = new String[12];
        for (int i = 0; i < 12; i++) {
            jx[i] = LIU_REN_JX[(start + i) % 6];
        }
        return jx;
    }

    public static String[] getShiChenJiXiong(int bits) {
        String[] jx = new String[12];
        for (int i = 0; i < 12; i++) {
            jx[i] = (bits >> i & 1) == 1 ? "吉" : "凶";
        }
        return jx;
    }

    private static final String[] SHA_DIRECTION = {"南", "东", "北", "西", "南", "东", "北", "西", "南", "东", "北", "西"};

    /** Each hour's clash and 煞 direction, e.g. "冲马煞南" for the 子 hour. */
    public static String[] getfMouShi(int dayZhi) {
        String[] sha = new String[12];
        for (int i = 0; i < 12; i++) {
            sha[i] = "冲" + ANIMALS.charAt((i + 6) % 12) + "煞" + SHA_DIRECTION[i];
        }
        return sha;
    }

    public static String[] getMouShiShuoMing(int dayZhi) {
        String[] texts = new String[12];
        for (int i = 0; i < 12; i++) {
            String animal = ANIMALS.charAt((i + 6) % 12) + "";
            if ((i + 6) % 12 == ((dayZhi % 12) + 12) % 12) {
                texts[i] = "此时辰与日支相冲，谓之日破，诸事不宜。属" + animal + "者尤须谨慎，煞在" + SHA_DIRECTION[i] + "方，忌向此方行事。";
            } else {
                texts[i] = "此时辰冲属" + animal + "之人，属" + animal + "者此时宜静不宜动；煞在" + SHA_DIRECTION[i] + "方，忌向此方行事。";
            }
        }
        return texts;
    }

    private static final String[] YAN_TIAO_LEFT = {"有贵人来", "有忧虑事", "有人来请", "有远客来", "有客来", "有饮食",
            "有酒食", "有喜事", "有财来", "有客来", "有客来", "有客来"};
    private static final String[] YAN_TIAO_RIGHT = {"有人思念", "有人想念", "有事相扰", "有平安喜", "有远客来", "有酒食",
            "有凶事", "有喜事", "有女人思念", "有客来", "有口舌", "有客来"};

    public static String[] getYanTiao(int yanTiao) {
        String[] texts = new String[12];
        for (int i = 0; i < 12; i++) {
            texts[i] = "左眼跳：" + YAN_TIAO_LEFT[i] + "\n右眼跳：" + YAN_TIAO_RIGHT[i];
        }
        return texts;
    }
}
