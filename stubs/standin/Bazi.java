// Part of the stand-in for the app's server (see StandInServer): the computations behind the
// readings — a bazi chart from birth data (on the app's own calendar, yiqi.bazi.nongliutils),
// luck for a day, a hexagram for a cast, and a stroke-count name test.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import yiqi.bazi.nongliutils.LunarCalendar;
import yiqi.bazi.nongliutils.SolarTerms;

final class Bazi {

    static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
    static final String WX = "木火土金水";
    static final String ANIMAL = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
    private static final int[] GAN_WX = {0, 0, 1, 1, 2, 2, 3, 3, 4, 4};
    private static final int[] ZHI_WX = {4, 2, 0, 0, 2, 1, 1, 2, 3, 3, 2, 4};
    private static final String[] CANG = {"癸", "己癸辛", "甲丙戊", "乙", "戊乙癸", "丙庚戊", "丁己", "己丁乙", "庚壬戊", "辛", "戊辛丁", "壬甲"};
    private static final String[] NAYIN = ("海中金 炉中火 大林木 路旁土 剑锋金 山头火 涧下水 城头土 白蜡金 杨柳木 泉中水 屋上土 霹雳火 松柏木 长流水 "
            + "沙中金 山下火 平地木 壁上土 金箔金 覆灯火 天河水 大驿土 钗钏金 桑柘木 大溪水 沙中土 天上火 石榴木 大海水").split(" ");
    private static final String[] STAGE = "长生 沐浴 冠带 临官 帝旺 衰 病 死 墓 绝 胎 养".split(" ");
    private static final int[] CHANGSHENG = {11, 6, 2, 9, 2, 9, 5, 0, 8, 3};
    private static final String[] GODS = {"比肩", "劫财", "食神", "伤官", "偏财", "正财", "七杀", "正官", "偏印", "正印"};
    static final String COLORS = "绿色 红色 黄色 白色 黑色";
    static final String DIRECTIONS = "东方 南方 中央 西方 北方";

    final String name;
    final String sex;
    final boolean male;
    final boolean unknownHour;
    final int year;
    final int month;
    final int day;
    final int hour;
    final int minute;
    final int[] lunar;
    /** 60-cycle indexes of the year, month, day and hour pillars. */
    final int[] pillars = new int[4];

    /** Reads "name|sex|公历/农历|year|month|day|hour|minute|leap-month" (lunar dates are converted). */
    Bazi(String userString) {
        this(userString, false);
    }

    /** The same, for a birth whose hour is not known (the app sends that apart from the userString). */
    Bazi(String userString, boolean unknownHour) {
        String[] f = (userString == null ? "" : userString).split("\\|", -1);
        name = f.length > 0 ? f[0] : "";
        sex = f.length > 1 && f[1].contains("女") ? "女" : "男";
        male = "男".equals(sex);
        int y = f.length > 3 ? Req.num(f[3], 1980) : 1980;
        int m = f.length > 4 ? Req.num(f[4], 6) : 6;
        int d = f.length > 5 ? Req.num(f[5], 15) : 15;
        int h = f.length > 6 ? Req.num(f[6], 12) : 12;
        minute = f.length > 7 ? Req.num(f[7], 0) : 0;
        this.unknownHour = unknownHour;
        y = Math.max(LunarCalendar.getMinYear() + 1, Math.min(LunarCalendar.getMaxYear() - 1, y));
        if (f.length > 2 && f[2].contains("农")) {
            boolean leap = f.length > 8 && (f[8].contains("是") || f[8].contains("闰") || "1".equals(f[8]));
            int[] s = LunarCalendar.lunarToSolar(y, Math.max(1, Math.min(12, Math.abs(m))), Math.max(1, Math.min(30, d)), leap || m < 0);
            y = s[0];
            m = s[1];
            d = s[2];
        }
        m = Math.max(1, Math.min(12, m));
        d = Math.max(1, Math.min(LunarCalendar.solarMonthDays(y, m), d));
        year = y;
        month = m;
        day = d;
        hour = Math.max(0, Math.min(23, h));
        lunar = LunarCalendar.solarToLunar(y, m, d);
        pillars[0] = LunarCalendar.yearGanZhiIndex(y, m, d, hour, minute);
        pillars[1] = LunarCalendar.monthGanZhiIndex(y, m, d, hour, minute);
        pillars[2] = LunarCalendar.dayGanZhiIndex(y, m, d);
        pillars[3] = LunarCalendar.hourGanZhiIndex(y, m, d, hour);
    }

    static String ganZhi(int i) {
        return LunarCalendar.ganZhi(i);
    }

    String gan(int p) {
        return String.valueOf(GAN.charAt(pillars[p] % 10));
    }

    String zhi(int p) {
        return String.valueOf(ZHI.charAt(pillars[p] % 12));
    }

    int dayGan() {
        return pillars[2] % 10;
    }

    static int ganWx(char g) {
        return GAN_WX[GAN.indexOf(g)];
    }

    static int zhiWx(char z) {
        return ZHI_WX[ZHI.indexOf(z)];
    }

    /** The ten-god name of a stem seen from the day master. */
    String god(char stem) {
        int s = GAN.indexOf(stem);
        int me = dayGan();
        int rel = ((GAN_WX[s] - GAN_WX[me]) % 5 + 5) % 5; // 0 same, 1 I produce, 2 I control, 3 controls me, 4 produces me
        int[] order = {0, 2, 4, 6, 8};
        return GODS[order[rel] + ((s % 2 == me % 2) ? 0 : 1)];
    }

    String shengXiao() {
        return String.valueOf(ANIMAL.charAt(pillars[0] % 12));
    }

    static String nayin(int i) {
        return NAYIN[(i % 60) / 2];
    }

    String stage(int branch) {
        int g = dayGan();
        int start = CHANGSHENG[g];
        int step = g % 2 == 0 ? (branch - start + 12) % 12 : (start - branch + 12) % 12;
        return STAGE[step];
    }

    /** The two empty branches (空亡) of the day pillar's decade. */
    String kongWang() {
        return kongWang(pillars[2]);
    }

    /** The two empty branches (空亡) of a pillar's decade (旬). */
    static String kongWang(int pillar) {
        int first = (pillar - pillar % 10) % 12; // branch of the decade's 甲
        return "" + ZHI.charAt((first + 10) % 12) + ZHI.charAt((first + 11) % 12);
    }

    /** Counts of 木火土金水 over the eight characters (stems and branches). */
    int[] elements() {
        int[] c = new int[5];
        for (int p : pillars) {
            c[GAN_WX[p % 10]]++;
            c[ZHI_WX[p % 12]]++;
        }
        return c;
    }

    /** Element strengths in percent, hidden stems included. */
    int[] strengths() {
        double[] w = new double[5];
        for (int p : pillars) {
            w[GAN_WX[p % 10]] += 1;
            String cg = CANG[p % 12];
            for (int i = 0; i < cg.length(); i++) {
                w[ganWx(cg.charAt(i))] += i == 0 ? 0.7 : 0.3 / (cg.length() - 1);
            }
        }
        w[ZHI_WX[pillars[1] % 12]] += 1; // the month commands
        double sum = 0;
        for (double x : w) {
            sum += x;
        }
        int[] pct = new int[5];
        for (int i = 0; i < 5; i++) {
            pct[i] = (int) Math.round(100 * w[i] / sum);
        }
        return pct;
    }

    /** Whether the day master is strong: itself and what produces it outweigh the rest. */
    boolean strong() {
        int[] s = strengths();
        int me = GAN_WX[dayGan()];
        return s[me] + s[(me + 4) % 5] >= 50;
    }

    /** Favourable elements: a strong day master wants what drains and controls it, a weak one support. */
    String xiYong() {
        int me = GAN_WX[dayGan()];
        return strong() ? "" + WX.charAt((me + 1) % 5) + WX.charAt((me + 2) % 5) + WX.charAt((me + 3) % 5)
                : "" + WX.charAt((me + 4) % 5) + WX.charAt(me);
    }

    /** The elements of the five roles 喜 用 闲 仇 忌, after the day master's strength (用 = xiYong's first). */
    private int[] roles() {
        int me = GAN_WX[dayGan()];
        int[] rel = strong() ? new int[]{2, 1, 3, 0, 4} : new int[]{0, 4, 3, 1, 2};
        int[] out = new int[5];
        for (int i = 0; i < 5; i++) {
            out[i] = (me + rel[i]) % 5;
        }
        return out;
    }

    /** The favourable elements as the chart's callers read them: "喜木   用水   闲金   仇火   忌土". */
    String xiYongText() {
        int[] r = roles();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            sb.append(i > 0 ? "   " : "").append("喜用闲仇忌".charAt(i)).append(WX.charAt(r[i]));
        }
        return sb.toString();
    }

    /**
     * The same from a manual choice as the app sends it back ("喜水(印枭)|用木(比劫)|忌金(官杀)|…|格局");
     * null when it names no role.
     */
    static String xiYongText(String shouDong) {
        StringBuilder sb = new StringBuilder();
        for (char role : "喜用闲仇忌".toCharArray()) {
            int at = shouDong.indexOf(role);
            if (at < 0 || at + 1 >= shouDong.length() || WX.indexOf(shouDong.charAt(at + 1)) < 0) {
                return null;
            }
            sb.append(sb.length() > 0 ? "   " : "").append(role).append(shouDong.charAt(at + 1));
        }
        return sb.toString();
    }

    /** Each element with its ten-god pair seen from the day master: "木-比劫||火-食伤||…", the manual choices. */
    String shouDongData() {
        String[] pairs = {"比劫", "食伤", "财才", "官杀", "印枭"};
        int me = GAN_WX[dayGan()];
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            sb.append(i > 0 ? "||" : "").append(WX.charAt(i)).append('-').append(pairs[(i - me + 5) % 5]);
        }
        return sb.toString();
    }

    int xiElement() {
        return WX.indexOf(xiYong().charAt(0));
    }

    String gongLi() {
        return year + "年" + month + "月" + day + "日" + (unknownHour ? "" : " " + hour + "时" + (minute > 0 ? minute + "分" : ""));
    }

    /** Days from today to the next birthday (a lunar birth's on the lunar calendar), 0 on the day. */
    int daysToBirthday(boolean lunarBirth) {
        java.time.LocalDate today = java.time.LocalDate.now();
        for (int y = lunarBirth ? LunarCalendar.solarToLunar(today.getYear(), today.getMonthValue(), today.getDayOfMonth())[0] : today.getYear(); ; y++) {
            int[] d = lunarBirth ? LunarCalendar.lunarToSolar(y, lunar[1], Math.min(lunar[2], LunarCalendar.monthDays(y, lunar[1], false)), false)
                    : new int[]{y, month, Math.min(day, LunarCalendar.solarMonthDays(y, month))};
            java.time.LocalDate next = java.time.LocalDate.of(d[0], d[1], d[2]);
            if (!next.isBefore(today)) {
                return (int) java.time.temporal.ChronoUnit.DAYS.between(today, next);
            }
        }
    }

    String nongLi() {
        return ganZhi(LunarCalendar.lunarYearGanZhiIndex(lunar[0])) + "年" + LunarCalendar.monthName(lunar[1], lunar[3] == 1)
                + LunarCalendar.dayName(lunar[2]) + (unknownHour ? "" : " " + zhi(3) + "时");
    }

    String baziString() {
        StringBuilder sb = new StringBuilder();
        for (int p = 0; p < 4; p++) {
            sb.append(p > 0 ? " " : "").append(ganZhi(pillars[p]));
        }
        return sb.toString();
    }

    String constellation() {
        String names = "摩羯座水瓶座双鱼座白羊座金牛座双子座巨蟹座狮子座处女座天秤座天蝎座射手座";
        int[] edge = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        int i = day < edge[month - 1] ? month - 1 : month % 12;
        return names.substring(i * 3, i * 3 + 3);
    }

    /** Forward luck pillars for a yang-year man or a yin-year woman. */
    boolean forward() {
        return (pillars[0] % 2 == 0) == male;
    }

    /** Years from the birth year to the year in which the first luck pillar starts: the birth plus the span startAgeParts() gives. */
    int startAge() {
        int[] s = startAgeParts();
        return java.time.LocalDateTime.of(year, month, day, hour, minute).plusYears(s[0]).plusMonths(s[1]).plusDays(s[2]).plusHours(s[3]).getYear() - year;
    }

    /**
     * The time to the start of luck as the chart reads it ("DaYunAge"): years, months, days and hours,
     * at three days of the way from the birth to the neighbouring sectional term for a year (so six
     * hours for a month, twelve minutes for a day and one minute for two hours).
     */
    int[] startAgeParts() {
        long m = minutesToTerm();
        return new int[]{(int) (m / (3 * 1440)), (int) (m % (3 * 1440) / 360), (int) (m % 360 / 12), (int) (m % 12 * 2)};
    }

    /** Minutes from the birth to the next sectional term (节) for forward luck, from the last one before it else. */
    private long minutesToTerm() {
        double birth = birthJd();
        double best = Double.NaN;
        for (int y = year - 1; y <= year + 1; y++) {
            for (int t = 0; t < 24; t += 2) {
                double jd = SolarTerms.termJd(y, t);
                if (forward() ? jd > birth && !(jd >= best) : jd <= birth && !(jd <= best)) {
                    best = jd;
                }
            }
        }
        return Math.round(Math.abs(best - birth) * 1440);
    }

    /** The moment of the birth (Julian day, UT), its time being China time. */
    private double birthJd() {
        Calendar c = Calendar.getInstance(java.util.TimeZone.getTimeZone("GMT+8"));
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTimeInMillis() / 86400000.0 + 2440587.5;
    }

    /** The eight ten-year luck pillars (60-cycle indexes). */
    int[] daYun() {
        int[] out = new int[8];
        for (int i = 0; i < 8; i++) {
            out[i] = ((pillars[1] + (forward() ? i + 1 : -(i + 1))) % 60 + 60) % 60;
        }
        return out;
    }

    /** A 0..100 score of a day for this chart: how the day's stem and branch treat the day master. */
    int dayScore(int y, int m, int d) {
        int dp = LunarCalendar.dayGanZhiIndex(y, m, d);
        return score(dp);
    }

    int score(int pillar) {
        int me = GAN_WX[dayGan()];
        int fav = xiElement();
        int s = 62;
        for (int e : new int[]{GAN_WX[pillar % 10], ZHI_WX[pillar % 12]}) {
            if (e == fav) {
                s += 12;
            } else if (e == (fav + 2) % 5 || e == (fav + 3) % 5) {
                s -= 8;
            } else if (e == me) {
                s += 4;
            }
        }
        if ((pillar % 12 + 6) % 12 == pillars[2] % 12) {
            s -= 10; // the day clashes with the birth day branch
        }
        return Math.max(30, Math.min(98, s + (pillar * 7) % 9));
    }

    static String level(int score) {
        return score >= 85 ? "大吉" : score >= 72 ? "吉" : score >= 60 ? "平" : "凶";
    }

    /** The chart as the callers' fields (the paipan result form). */
    JsonObject chart() {
        JsonArray tg = new JsonArray();
        JsonArray dz = new JsonArray();
        JsonArray cg = new JsonArray();
        JsonArray cgs = new JsonArray();
        JsonArray tgs = new JsonArray();
        JsonArray ny = new JsonArray();
        JsonArray cs = new JsonArray();
        for (int p = 0; p < 4; p++) {
            tg.add(gan(p));
            dz.add(zhi(p));
            String hidden = CANG[pillars[p] % 12];
            cg.add(hidden);
            StringBuilder gods = new StringBuilder();
            for (int i = 0; i < hidden.length(); i++) {
                gods.append(i > 0 ? "," : "").append(god(hidden.charAt(i)));
            }
            cgs.add(gods.toString());
            tgs.add(p == 2 ? (male ? "元男" : "元女") : god(gan(p).charAt(0)));
            ny.add(nayin(pillars[p]));
            cs.add(stage(pillars[p] % 12));
        }
        int[] st = strengths();
        JsonArray ll = new JsonArray();
        StringBuilder llText = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            ll.add(st[i]);
            llText.append(i > 0 ? "," : "").append(WX.charAt(i)).append(st[i]).append('%');
        }
        JsonArray dy = new JsonArray();
        JsonArray dyList = new JsonArray();
        int age = startAge();
        for (int i = 0; i < 8; i++) {
            int p = daYun()[i];
            dy.add(ganZhi(p));
            dyList.add(Ops.object("Year", String.valueOf(year + age + 10 * i), "Age", String.valueOf(age + 10 * i), "GanZhi", ganZhi(p),
                    "ShiShen", god(GAN.charAt(p % 10)), "CangGan", CANG[p % 12], "NaYin", nayin(p), "ShiErChangSheng", stage(p % 12),
                    "KongWang", kongWang(p), "Name", ganZhi(p), "SubList", new JsonArray()));
        }
        int fav = xiElement();
        String me = String.valueOf(WX.charAt(GAN_WX[dayGan()]));
        int[] start = startAgeParts();
        return Ops.object("Name", name, "Sex", sex, "ShengXiao", shengXiao(), "GongLiString", gongLi(), "NongLiString", nongLi(),
                "TianGan", tg, "DiZhi", dz, "CangGan", cg, "CangGanShiShen", cgs, "TianGanShiShen", tgs, "NaYin", ny,
                "ShiErChangSheng", cs, "KongWang", kongWang(), "KongWangArray", Ops.array(kongWang().substring(0, 1), kongWang().substring(1)),
                "RiYuan", gan(2) + me, "RiZhu", gan(2) + zhi(2), "XiYongString", xiYongText(), "DefaultXiYongString", xiYongText(),
                "WuXingLLString", llText.toString(), "WuXingLLArray", ll, "WuXing", elementText(),
                "GoodNumber", (fav + 1) + "," + (fav + 6), "GoodColor", COLORS.split(" ")[fav], "GoodPosition", DIRECTIONS.split(" ")[fav],
                "GoodShape", "方形、长形", "DaYun", dy, "DaYunAge", Ops.array(start[0], start[1], start[2], start[3]), "DaYunList", dyList, "Constellation", constellation(),
                "TaiYuan", ganZhi(LunarCalendar.ganZhiIndex((pillars[1] + 1) % 10, (pillars[1] + 3) % 12)),
                "MingGong", ganZhi(pillars[3]), "BaZiString", baziString(), "ShouDongData", shouDongData(), "SolarTime", gongLi(),
                "ShiShenString", "日主" + gan(2) + me + (strong() ? "身强" : "身弱") + "，喜" + xiYong() + "。",
                "XingQingString", "日主属" + me + "，" + (strong() ? "性格果断，有主见。" : "性格温和，善合作。"),
                "UserString", name + "|" + sex + "|公历|" + year + "|" + month + "|" + day + "|" + hour + "|" + minute + "|否");
    }

    /** The 命格 (性格密码) of the chart: its kind by the day master's element and strength, and its readings. */
    JsonObject fate() {
        int[] s = strengths();
        int me = GAN_WX[dayGan()];
        String kind = s[me] >= 35 ? "大王" : strong() ? "天" + WX.charAt(me) + "满" : s[me] <= 10 ? "空乱" : "地" + WX.charAt(me) + "虚";
        String key = kind.length() == 2 ? kind + WX.charAt(me) : kind;
        return Ops.object("Key", key, "WuXing", String.valueOf(WX.charAt(me)), "Fate", key + "命",
                "GoodNumber", String.valueOf(me * 2 + 1) + "、" + (me * 2 + 2), "GoodColor", COLORS.split(" ")[xiElement()],
                "GoodPosition", DIRECTIONS.split(" ")[xiElement()], "GoodShape", "圆直方尖曲".charAt(xiElement()) + "形",
                "GeneralDescn2", key + "之人，" + (strong() ? "性格坚毅，做事有主见。" : "性格温和，善于体谅他人。"),
                "CauseDescn2", "事业上宜" + (strong() ? "独当一面。" : "与人合作。"), "FeelingDescn2", "感情上宜真诚相待。",
                "WealthDescn", "财运宜稳中求进，用神为" + WX.charAt(xiElement()) + "。");
    }

    /** A 命格 reading's paragraphs (fate()'s): career, feelings and wealth, each set off by a tab. */
    static String fateText(JsonObject fate) {
        return "\t" + Ops.str(fate, "CauseDescn2") + "\n\t" + Ops.str(fate, "FeelingDescn2") + "\n\t" + Ops.str(fate, "WealthDescn");
    }

    /** What the full chart (排盘) adds: luck years per luck pillar, shen-sha, 胎元/命宫/身宫, books. */
    JsonObject paiPan() {
        JsonObject c = chart();
        JsonArray liuNian = new JsonArray();
        int age = startAge();
        for (int i = 0; i < 8; i++) {
            JsonArray row = new JsonArray();
            row.add(ganZhi(daYun()[i]));
            for (int y = year + age + 10 * i; y < year + age + 10 * i + 10; y++) {
                row.add(y + ganZhi(LunarCalendar.lunarYearGanZhiIndex(y)));
            }
            liuNian.add(row);
        }
        int monthNo = (pillars[1] % 12 + 10) % 12 + 1; // 寅 = 1
        int hourNo = pillars[3] % 12 + 1; // 子 = 1
        int sum = monthNo + hourNo;
        int ming = (sum < 14 ? 14 - sum : 26 - sum) - 1;
        int shen = (sum - 2) % 12;
        int[] tms = {LunarCalendar.ganZhiIndex((pillars[1] + 1) % 10, (pillars[1] + 3) % 12), palace(ming), palace(shen)};
        JsonArray tg = new JsonArray();
        JsonArray dz = new JsonArray();
        JsonArray ny = new JsonArray();
        JsonArray cg = new JsonArray();
        JsonArray cgs = new JsonArray();
        JsonArray tgs = new JsonArray();
        JsonArray cs = new JsonArray();
        for (int p : tms) {
            tg.add(String.valueOf(GAN.charAt(p % 10)));
            dz.add(String.valueOf(ZHI.charAt(p % 12)));
            ny.add(nayin(p));
            cg.add(CANG[p % 12]);
            cgs.add(hiddenGods(CANG[p % 12]));
            tgs.add(god(GAN.charAt(p % 10)));
            cs.add(stage(p % 12));
        }
        String me = String.valueOf(WX.charAt(GAN_WX[dayGan()]));
        String month = ZHI.charAt(pillars[1] % 12) + "月";
        StringBuilder stems = new StringBuilder();
        StringBuilder branches = new StringBuilder();
        JsonArray stemRows = stemRelations(stems);
        JsonArray branchRows = branchRelations(branches);
        StringBuilder stars = new StringBuilder();
        String[] pillarNames = {"年柱", "月柱", "日柱", "时柱"};
        String[] hitKeys = {"YearZhu", "YueZhu", "DayZhu", "HourZhu"};
        for (int p = 0; p < 4; p++) {
            // "年柱文昌贵人：…" entries six spaces apart
            for (JsonElement e : shenSha()) {
                JsonObject star = e.getAsJsonObject();
                if (star.get(hitKeys[p]).getAsInt() == 1) {
                    stars.append(stars.length() > 0 ? "      " : "").append(pillarNames[p]).append(star.get("XingShenName").getAsString())
                            .append("：").append(star.get("Descn").getAsString());
                }
            }
        }
        int[] st = strengths();
        int weakest = 0;
        for (int i = 1; i < 5; i++) {
            weakest = st[i] < st[weakest] ? i : weakest;
        }
        int now = Calendar.getInstance().get(Calendar.YEAR);
        int yp = LunarCalendar.lunarYearGanZhiIndex(now);
        String yearLuck = now + "年" + ganZhi(yp) + "，流年" + god(GAN.charAt(yp % 10)) + "，运势" + level(score(yp)) + "。";
        JsonObject fate = fate();
        int wealth = (GAN_WX[dayGan()] + 2) % 5;
        int spouse = (GAN_WX[dayGan()] + (male ? 2 : 3)) % 5;
        Ops.put(c, "XingShenString", stars.toString(), "YungChengString", yearLuck, "YungChengShortString", yearLuck,
                "YungChengYear", String.valueOf(now), "LiuNian", ganZhi(yp), "CaiFuString", "财星为" + WX.charAt(wealth) + "，八字中" + WX.charAt(wealth) + "占" + st[wealth] + "%。",
                "BoatText", "财星为" + WX.charAt(wealth) + "，" + (st[wealth] >= 20 ? "财源较旺，宜把握时机。" : "财气偏弱，宜稳健理财。"),
                "HunYinString", "配偶宫坐" + zhi(2) + "，" + (male ? "妻星" : "夫星") + "为" + WX.charAt(spouse) + "，" + (st[spouse] >= 20 ? "感情缘分较好。" : "宜多用心经营。"),
                "DanTianText", "五行" + WX.charAt(weakest) + "最弱（" + st[weakest] + "%），宜留意相应脏腑。",
                "FateText", fate.get("Fate").getAsString(), "FateShortDescnText", fate.get("GeneralDescn2").getAsString(),
                "FateDescnText", fateText(fate));
        return Ops.put(c, "TianGanRelationship", stemRows, "DiZhiRelationship", branchRows, "TianGanRelation", stems.toString(),
                "DiZhiRelation", branches.toString(), "GanZhiCooperateStr", "天干：" + (stems.length() > 0 ? stems : "无") + "；地支："
                        + (branches.length() > 0 ? branches : "无"), "DaYunLiuNian", liuNian, "XingShenList", shenSha(), "ShenSha", new JsonArray(), "TaiYuan", ganZhi(tms[0]),
                "MingGong", ganZhi(tms[1]), "ShenGong", ganZhi(tms[2]), "TaiMingShenTianGan", tg, "TaiMingShenDiZhi", dz,
                "TaiMingShenNaYin", ny, "TaiMingShenCangGan", cg, "TaiMingShenCangGanShiShen", cgs, "TaiMingShenTianGanShiShen", tgs,
                "TaiMingShenShiErChangSheng", cs, "Pre24String", term(-1), "Next24String", term(1),
                "YongShenStr", Ops.array(Ops.object("Title", "子平", "Content", "日主" + gan(2) + me + "生于" + month + "，" + (strong() ? "身强" : "身弱")
                        + "，以" + xiYong() + "为喜用。"), Ops.object("Title", "调候", "Content", gan(2) + "日生于" + month + "，取" + xiYong().charAt(0) + "调候。")));
    }

    /** Combinations and clashes between the pillars' stems (five 合, four 冲), as the relationship rows. */
    private JsonArray stemRelations(StringBuilder text) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < 4; i++) {
            for (int j = i + 1; j < 4; j++) {
                int a = pillars[i] % 10;
                int b = pillars[j] % 10;
                String r = Math.abs(a - b) == 5 ? "合化" + WX.charAt((Math.min(a, b) + 2) % 5) : Math.abs(a - b) == 6 ? "冲" : "";
                if (!r.isEmpty() && !(j == 3 && unknownHour)) {
                    out.add(relation(i, j, -1, gan(i), gan(j), "", r));
                    text.append(text.length() > 0 ? "，" : "").append(gan(i)).append(gan(j)).append(r);
                }
            }
        }
        return out;
    }

    /** 三合, 六合, 六冲 and 六害 between the pillars' branches. */
    private JsonArray branchRelations(StringBuilder text) {
        JsonArray out = new JsonArray();
        int n = unknownHour ? 3 : 4;
        String[] sanHe = {"水", "金", "火", "木"}; // by branch % 4: 申子辰, 巳酉丑, 寅午戌, 亥卯未
        String[] liuHe = {"土", "土", "木", "火", "金", "水", "火", "火", "水", "金", "火", "木"}; // 子丑 寅亥 卯戌 辰酉 巳申 午未
        for (int i = 0; i < n; i++) {
            for (int j = i + 1; j < n; j++) {
                int a = pillars[i] % 12;
                int b = pillars[j] % 12;
                String r = (a + b) % 12 == 1 ? "六合" + liuHe[a] : Math.abs(a - b) == 6 ? "冲" : (a + b) % 12 == 7 ? "害"
                        : a != b && a % 4 == b % 4 ? "半合" + sanHe[a % 4] : "";
                for (int k = j + 1; k < n && r.startsWith("半合"); k++) {
                    int c = pillars[k] % 12;
                    if (c % 4 == a % 4 && c != a && c != b) {
                        out.add(relation(i, j, k, zhi(i), zhi(j), zhi(k), "三合" + sanHe[a % 4] + "局"));
                        text.append(text.length() > 0 ? "，" : "").append(zhi(i)).append(zhi(j)).append(zhi(k)).append("三合").append(sanHe[a % 4]).append("局");
                        r = "";
                    }
                }
                if (!r.isEmpty()) {
                    out.add(relation(i, j, -1, zhi(i), zhi(j), "", r));
                    text.append(text.length() > 0 ? "，" : "").append(zhi(i)).append(zhi(j)).append(r);
                }
            }
        }
        return out;
    }

    /** One relationship row; pillar positions are 1-based (0 = none). */
    private static JsonObject relation(int i, int j, int k, String first, String second, String third, String result) {
        return Ops.object("FirstGanZhi", first, "FirstGanZhiIndex", i + 1, "SecondGanZhi", second, "SecondGanZhiIndex", j + 1,
                "ThirdGanZhi", third, "ThirdGanZhiIndex", k + 1, "ChongHeResult", result, "Index", 0, "RelationshipStr", first + second + third + result);
    }

    /** The palace pillar of a branch counted from 寅 (0 = 寅), its stem by the year stem (五虎遁). */
    private int palace(int fromYin) {
        int branch = (fromYin % 12 + 12 + 2) % 12;
        int gan = ((pillars[0] % 10 % 5) * 2 + 2 + (branch + 10) % 12) % 10;
        return LunarCalendar.ganZhiIndex(gan, branch);
    }

    private String hiddenGods(String hidden) {
        StringBuilder gods = new StringBuilder();
        for (int i = 0; i < hidden.length(); i++) {
            gods.append(i > 0 ? "," : "").append(god(hidden.charAt(i)));
        }
        return gods.toString();
    }

    /** The sectional term (节) before (-1) or after (1) the birth's moment, "立夏 1990-5-6". */
    private String term(int dir) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        for (int n = 0; n < 40; n++) {
            int t = SolarTerms.termOnDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
            if (t >= 0 && t % 2 == 0 && (n > 0 || SolarTerms.termJd(year, t) > birthJd() == dir > 0)) {
                return SolarTerms.NAMES[t] + " " + c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
            }
            c.add(Calendar.DAY_OF_MONTH, dir);
        }
        return "";
    }

    /** A few shen-sha by the classic tables: which pillars' branches hold them. */
    private JsonArray shenSha() {
        String[] nobles = {"丑未", "子申", "亥酉", "亥酉", "丑未", "子申", "丑未", "寅午", "卯巳", "卯巳"};
        String wenChang = "巳午申酉申酉亥子寅卯";
        String blade = "卯辰午未午未酉戌子丑";
        int dg = dayGan();
        int group = pillars[0] % 12 % 4; // 申子辰 0, 巳酉丑 1, 寅午戌 2, 亥卯未 3
        String[][] table = {
                {"天乙贵人", nobles[dg], "1", "逢凶化吉，得人相助。"},
                {"文昌贵人", String.valueOf(wenChang.charAt(dg)), "1", "聪明好学，利于文书。"},
                {"驿马", String.valueOf("寅亥申巳".charAt(group)), "1", "奔波走动，利于远行。"},
                {"桃花", String.valueOf("酉午卯子".charAt(group)), "0", "人缘佳，异性缘旺。"},
                {"羊刃", String.valueOf(blade.charAt(dg)), "0", "性刚好胜，宜防冲动。"}};
        JsonArray out = new JsonArray();
        for (String[] t : table) {
            int[] hit = new int[4];
            boolean any = false;
            for (int p = 0; p < 4; p++) {
                hit[p] = t[1].indexOf(zhi(p)) >= 0 && !(p == 3 && unknownHour) ? 1 : 0;
                any |= hit[p] == 1;
            }
            if (any) {
                out.add(Ops.object("XingShenName", t[0], "Descn", t[3], "YearZhu", hit[0], "YueZhu", hit[1], "DayZhu", hit[2], "HourZhu", hit[3],
                        "GoodType", Integer.parseInt(t[2]), "Url", ""));
            }
        }
        return out;
    }

    String elementText() {
        int[] c = elements();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            sb.append(WX.charAt(i)).append(c[i]);
        }
        return sb.toString();
    }

    // ---- hexagram ----

    private static final String TRIGRAMS = "乾兑离震巽坎艮坤";
    private static final String NATURE = "天泽火雷风水山地";
    private static final String PALACE_WX = "金金火木木水土土";
    private static final int[][] KING_WEN = {
            {1, 10, 13, 25, 44, 6, 33, 12}, {43, 58, 49, 17, 28, 47, 31, 45}, {14, 38, 30, 21, 50, 64, 56, 35},
            {34, 54, 55, 51, 32, 40, 62, 16}, {9, 61, 37, 42, 57, 59, 53, 20}, {5, 60, 63, 3, 48, 29, 39, 8},
            {26, 41, 22, 27, 18, 4, 52, 23}, {11, 19, 36, 24, 46, 7, 15, 2}};
    private static final String[] HEX_NAMES = ("乾 坤 屯 蒙 需 讼 师 比 小畜 履 泰 否 同人 大有 谦 豫 随 蛊 临 观 噬嗑 贲 剥 复 无妄 大畜 颐 大过 坎 离 "
            + "咸 恒 遯 大壮 晋 明夷 家人 睽 蹇 解 损 益 夬 姤 萃 升 困 井 革 鼎 震 艮 渐 归妹 丰 旅 巽 兑 涣 节 中孚 小过 既济 未济").split(" ");
    private static final Map<Integer, Integer> PALACE = new HashMap<>();
    /** The hexagrams of each palace in palace order (pure, five changes, wandering and returning soul). */
    static final int[][] PALACE_BITS = new int[8][8];

    static {
        // the eight palaces: each pure hexagram changes lines 1..5 in turn, then the wandering and returning souls
        for (int t = 0; t < 8; t++) {
            int pure = trigramBits(t) | (trigramBits(t) << 3);
            int h = pure;
            PALACE_BITS[t][0] = h;
            for (int line = 0; line < 5; line++) {
                h ^= 1 << line;
                PALACE_BITS[t][line + 1] = h;
            }
            h ^= 1 << 3;
            PALACE_BITS[t][6] = h;
            h = (h & 0b111000) | (pure & 0b111);
            PALACE_BITS[t][7] = h;
            for (int step = 0; step < 8; step++) {
                PALACE.put(PALACE_BITS[t][step], t * 8 + step);
            }
        }
    }

    /** Bits of a trigram (乾兑离震巽坎艮坤 = 0..7), bottom line = bit 0, yang = 1. */
    static int trigram(int t) {
        return trigramBits(t);
    }

    private static int trigramBits(int t) {
        int[] bits = {0b111, 0b011, 0b101, 0b001, 0b110, 0b010, 0b100, 0b000};
        return bits[t];
    }

    private static int trigramOf(int bits) {
        for (int t = 0; t < 8; t++) {
            if (trigramBits(t) == bits) {
                return t;
            }
        }
        return 0;
    }

    /** A hexagram from six lines, bottom first: 1/7/9 (or yang) and 0/6/8 (or yin); 6 and 9 move. */
    static JsonObject hexagram(int[] lines) {
        int bits = 0;
        int changed = 0;
        JsonArray moving = new JsonArray();
        for (int i = 0; i < 6; i++) {
            int l = i < lines.length ? lines[i] : 7;
            boolean yang = l == 1 || l == 7 || l == 9;
            bits |= (yang ? 1 : 0) << i;
            boolean move = l == 6 || l == 9;
            changed |= ((yang ^ move) ? 1 : 0) << i;
            if (move) {
                moving.add(i + 1);
            }
        }
        JsonObject main = hexInfo(bits);
        return Ops.put(main, "MovingLines", moving, "Changed", moving.size() > 0 ? hexInfo(changed) : null);
    }

    static JsonObject hexInfo(int bits) {
        int lower = trigramOf(bits & 7);
        int upper = trigramOf(bits >> 3);
        int n = KING_WEN[upper][lower];
        String name = HEX_NAMES[n - 1];
        String full = upper == lower ? name + "为" + NATURE.charAt(upper) : "" + NATURE.charAt(upper) + NATURE.charAt(lower) + name;
        int palace = PALACE.getOrDefault(bits, upper * 8) / 8;
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            lines.append((bits >> i) & 1);
        }
        return Ops.object("Index", n, "Name", name, "FullName", full, "Upper", String.valueOf(TRIGRAMS.charAt(upper)),
                "Lower", String.valueOf(TRIGRAMS.charAt(lower)), "Palace", TRIGRAMS.charAt(palace) + "宫",
                "PalaceWuXing", String.valueOf(PALACE_WX.charAt(palace)), "Lines", lines.toString());
    }

    // ---- the LiuYao pan (六爻装卦) ----

    /** 纳甲: each trigram's stems and branches, inner (lines 1-3) then outer (lines 4-6). */
    private static final String[] NA_JIA = {"甲子寅辰壬午申戌", "丁巳卯丑丁亥酉未", "己卯丑亥己酉未巳", "庚子寅辰庚午申戌",
            "辛丑亥酉辛未巳卯", "戊寅辰午戊申戌子", "丙辰午申丙戌子寅", "乙未巳卯癸丑亥酉"};
    private static final String[] KIN = {"兄弟", "子孙", "妻财", "官鬼", "父母"};
    private static final String SPIRITS = "青龙朱雀勾陈螣蛇白虎玄武";

    /** The stem and branch of a line (1..6) of a hexagram by 纳甲. */
    private static String naJia(int bits, int line) {
        int trigram = trigramOf(line <= 3 ? bits & 7 : bits >> 3);
        String nj = NA_JIA[trigram];
        return line <= 3 ? "" + nj.charAt(0) + nj.charAt(line) : "" + nj.charAt(4) + nj.charAt(line + 1);
    }

    /** The kin (六亲) of a branch seen from a palace element. */
    private static String kin(int palaceWx, char branch) {
        return KIN[(zhiWx(branch) - palaceWx + 5) % 5];
    }

    /**
     * The pan of a cast, top line first: kin, stem-branch and element of each line of the main and
     * the changed hexagram (the kin of both seen from the main hexagram's palace), 世/应, the
     * moving marks and the six spirits counted from the day stem. A kin that the hexagram lacks is
     * its 伏神, at the line where it stands in the palace's pure hexagram.
     */
    static JsonArray pan(int bits, int changed, int moving, int dayStem) {
        int ps = PALACE.get(bits);
        int palaceWx = WX.indexOf(PALACE_WX.charAt(ps / 8));
        int step = ps % 8;
        int shi = step == 0 ? 6 : step <= 5 ? step : step == 6 ? 4 : 3;
        int ying = (shi + 2) % 6 + 1;
        int firstSpirit = new int[]{0, 0, 1, 1, 2, 3, 4, 4, 5, 5}[dayStem];
        StringBuilder kins = new StringBuilder();
        for (int line = 1; line <= 6; line++) {
            kins.append(kin(palaceWx, naJia(bits, line).charAt(1)));
        }
        JsonArray rows = new JsonArray();
        for (int line = 6; line >= 1; line--) {
            boolean yang = (bits >> (line - 1) & 1) == 1;
            boolean moves = (moving >> (line - 1) & 1) == 1;
            boolean otherYang = (changed >> (line - 1) & 1) == 1;
            String gz = naJia(bits, line);
            String other = naJia(changed, line);
            String k = kin(palaceWx, gz.charAt(1));
            String ok = kin(palaceWx, other.charAt(1));
            String wx = String.valueOf(WX.charAt(zhiWx(gz.charAt(1))));
            String owx = String.valueOf(WX.charAt(zhiWx(other.charAt(1))));
            int spirit = (firstSpirit + line - 1) % 6;
            String fu = naJia(PALACE_BITS[ps / 8][0], line);
            String fk = kin(palaceWx, fu.charAt(1));
            String fuShen = kins.indexOf(fk) < 0 ? fk + fu + WX.charAt(zhiWx(fu.charAt(1))) : "";
            rows.add(Ops.object("Index", line, "FuShen", fuShen, "FuLei", k + gz + wx, "FuLeiPartOne", k, "FuLeiPartOneIndex", -1,
                    "FuLeiPartTwo", gz, "FuLeiPartTwoIndex", -1, "FuLeiPartThree", wx, "FuLeiPartThreeInex", -1, "FuLeiPartFour", "",
                    "GuaXiang", yang ? "▅▅▅▅▅" : "▅▅  ▅▅", "GuaXiangIndex", yang ? 1 : 0, "ShiYing", line == shi ? "世" : line == ying ? "应" : "",
                    "DongYao", moves ? (yang ? "○" : "×") : "", "OtherFuLei", moving == 0 ? "" : ok + other + owx,
                    "OtherFuLeiPartOne", moving == 0 ? "" : ok, "OtherFuLeiPartOneIndex", -1, "OtherFuLeiPartTow", moving == 0 ? "" : other,
                    "OtherFuLeiPartTowIndex", -1, "OtherFuLeiPartThree", moving == 0 ? "" : owx, "OtherFuLeiPartThreeIndex", -1,
                    "OtherFuLeiPartFour", "", "OtherGuaXiang", moving == 0 ? "" : otherYang ? "▅▅▅▅▅" : "▅▅  ▅▅",
                    "OtherShiYing", "", "OtherGuaXiangIndex", otherYang ? 1 : 0, "LiuShen", SPIRITS.substring(spirit * 2, spirit * 2 + 2),
                    "LiuShenIndex", -1));
        }
        return rows;
    }

    // ---- name test ----

    private static final String[] GRID_LUCK = {"", "吉", "凶", "吉", "凶", "吉", "吉", "吉", "吉", "凶", "凶", "吉", "凶", "吉", "凶", "吉",
            "吉", "吉", "吉", "凶", "凶", "吉", "凶", "吉", "吉", "吉", "凶", "凶", "凶", "吉", "凶", "吉", "吉", "吉", "凶", "吉", "凶",
            "吉", "吉", "吉", "凶", "吉", "凶", "凶", "凶", "吉", "凶", "吉", "吉", "凶", "凶", "吉", "吉", "凶", "凶", "凶", "凶", "吉",
            "吉", "凶", "凶", "吉", "凶", "吉", "凶", "吉", "凶", "吉", "吉", "凶", "凶", "吉", "凶", "吉", "凶", "吉", "凶", "吉", "吉",
            "凶", "凶", "吉"};

    /** Stroke counts of some 20,000 characters: the table nlp-hanzi-similar serves ("字 笔画数" a line). */
    private static Map<Character, Integer> strokeTable;

    /** Strokes of a character from the served table, else from the data file's table; 0 when neither has it. */
    static synchronized int strokes(char c) {
        if (strokeTable == null) {
            strokeTable = new HashMap<>();
            try (java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(
                    Bazi.class.getResourceAsStream("/nlp/bihuashu_2w.txt"), java.nio.charset.StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    String[] p = line.trim().split("\\s+");
                    if (p.length == 2 && p[0].length() == 1) {
                        strokeTable.put(p[0].charAt(0), Integer.parseInt(p[1]));
                    }
                }
            } catch (java.io.IOException | RuntimeException e) {
                throw new IllegalStateException("the stroke table (nlp/bihuashu_2w.txt) could not be read", e);
            }
        }
        Integer n = strokeTable.get(c);
        if (n != null) {
            return n;
        }
        JsonElement table = Ops.setting("strokes");
        if (table.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : table.getAsJsonObject().entrySet()) {
                if (e.getValue().getAsString().indexOf(c) >= 0) {
                    return Integer.parseInt(e.getKey());
                }
            }
        }
        return 0;
    }

    /** The five grids of a name (surname = first character) with their luck and a 0..100 score. */
    static JsonObject nameTest(String surname, String given) {
        int s = 0;
        for (char c : surname.toCharArray()) {
            s += strokes(c);
        }
        int[] g = new int[given.length()];
        int gs = 0;
        for (int i = 0; i < g.length; i++) {
            g[i] = strokes(given.charAt(i));
            gs += g[i];
        }
        int tian = s + (surname.length() == 1 ? 1 : 0);
        int ren = strokes(surname.charAt(surname.length() - 1)) + (g.length > 0 ? g[0] : 1);
        int di = gs + (g.length == 1 ? 1 : 0);
        int zong = s + gs;
        int wai = Math.max(2, zong - ren + 1);
        int[] grids = {tian, ren, di, wai, zong};
        String[] names = {"天格", "人格", "地格", "外格", "总格"};
        int[] weight = {5, 30, 20, 10, 35};
        int score = 40;
        JsonArray list = new JsonArray();
        for (int i = 0; i < 5; i++) {
            String luck = GRID_LUCK[(grids[i] - 1) % 81 + 1];
            if ("吉".equals(luck)) {
                score += weight[i] * 60 / 100;
            }
            list.add(Ops.object("Name", names[i], "Number", grids[i], "JiXiong", luck, "WuXing", String.valueOf(WX.charAt(((grids[i] % 10) + 9) % 10 / 2))));
        }
        return Ops.object("Score", Math.min(99, score), "Grids", list, "Strokes", s + gs,
                "JiXiongStr", GRID_LUCK[(zong - 1) % 81 + 1], "WuXing", String.valueOf(WX.charAt(((ren % 10) + 9) % 10 / 2)));
    }
}
