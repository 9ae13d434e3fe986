// Part of the stand-in for the app's server (see StandInServer): luck for a day, a week, a month
// and a year, computed from the birth chart and the date.
package standin;

import static standin.Ops.array;
import static standin.Ops.object;
import static standin.Ops.on;
import static standin.Ops.put;
import static standin.Ops.url;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import yiqi.bazi.nongliutils.LunarCalendar;

final class Luck {

    private static final String WEEK = "日一二三四五六";
    private static final String[][] GOODS = {{"出行", "会友", "签约"}, {"学习", "读书", "规划"}, {"祈福", "求财", "交易"},
            {"运动", "整理", "休息"}, {"纳财", "开市", "求职"}};
    private static final String[][] BADS = {{"争执", "冒进"}, {"熬夜", "远行"}, {"借贷", "投机"}, {"动土", "搬迁"}, {"诉讼", "冲动"}};
    private static final String[] FOODS = {"青菜", "红枣", "小米", "银耳", "黑豆"};

    /** A relation index (0-100) as the readers show the influence: -5 (much harm) .. 5 stars (much help). */
    private static int relationLevel(int rel) {
        return Math.max(-5, Math.min(5, Math.round((rel - 65) / 6f)));
    }

    /** The ten years from this year on (the free lifetime-wealth summary's trend), and their scores. */
    private static JsonArray tenYears(int from) {
        JsonArray a = new JsonArray();
        for (int y = from; y < from + 10; y++) {
            a.add(y);
        }
        return a;
    }

    private static JsonArray tenScores(Bazi b, int from) {
        JsonArray a = new JsonArray();
        for (int y = from; y < from + 10; y++) {
            a.add(b.score(LunarCalendar.lunarYearGanZhiIndex(y)));
        }
        return a;
    }

    private Luck() {
    }

    static void register() {
        trees();
        hehun();
        car();
        Ops.complex("GetTodayLuckByDevice201707 MyDailyLuck201708 GetDayLuckByMemberCard GetFriendLuck GetFamilyLuckForWeek201711 "
                + "GetMonthLuckForApp GetAppDayLuckAlertResult");
        on("GetTodayLuckByDevice201707 GetDailyLuck_20151229 MyDailyLuck201708", r -> {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, r.intParam("dateDiff"));
            Bazi b = new Bazi(r.userString());
            JsonObject d = day(b, c);
            JsonObject reply = put(Ops.merge(Fill.as(r, d), Store.practice(r.user())), "GoodNumber", numeral(d));
            if (r.op.equalsIgnoreCase("MyDailyLuck201708")) {
                // the family order whose free unlocks MemberFamilyUnlock spends
                JsonObject order = Store.first("familyOrder", "MemberId", r.member());
                put(reply, "AppFamilyOrder", object("Id", order == null ? "0" : Ops.str(order, "Id"), "AddCount", Ops.num(order, "AddCount")));
                // the family's cards (this month of each), the app's own add-friend texts (no AddFriendUrl keeps them)
                JsonArray family = new JsonArray();
                for (JsonObject f : Store.rows("friend", x -> Ops.str(x, "MemberId").equals(r.member())
                        && ("family".equals(Ops.str(x, "Table")) || "家人".equals(Ops.str(x, "Type"))))) {
                    family.add(familyCard(r, f));
                }
                put(reply, "AppFamilyList", family, "PayFamilyMonthList", familyPay(r, null), "AddFriendUrl", "");
                // the day's comment: the day's stem as the ten god it is to the day master, and the day's score
                int score = d.get("Score").getAsInt();
                char gan = Ops.str(d, "DayGan").charAt(0);
                put(reply, "LuckyString", Ops.str(d, "DayGanZhi") + "日，日干" + gan + "为你的" + b.god(gan) + "，今日运势" + Bazi.level(score) + "，"
                        + (score >= 72 ? "宜把握时机，主动进取。" : score >= 60 ? "宜稳中求进。" : "宜守不宜攻，谨言慎行。"));
                patrons(r, b, c, reply);
            }
            return reply;
        });
        // a family member's luck of this month unlocked with a free unlock of the member's family order; refused
        // (Status 0, 解锁失败) when the order is not the member's or has none left
        on("MemberFamilyUnlock", r -> {
            JsonObject order = Store.first("familyOrder", "Id", r.param("orderId"));
            JsonObject family = Store.first("friend", "Id", r.param("friendId"));
            if (order == null || family == null || !Ops.str(order, "MemberId").equals(r.member())
                    || !Ops.str(family, "MemberId").equals(r.member()) || Ops.num(order, "AddCount") <= 0) {
                return Ops.fail(0, "解锁次数不足");
            }
            order.addProperty("AddCount", Ops.num(order, "AddCount") - 1);
            family.addProperty("Unlocked", monthOf(""));
            return Ops.ok("AddCount", Ops.num(order, "AddCount"));
        });
        on("func_GetTodayLuck_V1_9", r -> {
            // the old almanac page: the day (solar and lunar), its sectional term and the day's luck card
            Calendar c = Calendar.getInstance();
            JsonObject d = day(new Bazi(r.userString()), c);
            int term = 2 * c.get(Calendar.MONTH);
            int termDay = yiqi.bazi.nongliutils.SolarTerms.getTermDay(c.get(Calendar.YEAR), term);
            String termName = yiqi.bazi.nongliutils.SolarTerms.NAMES[c.get(Calendar.DAY_OF_MONTH) >= termDay ? term : (term + 22) % 24];
            return Ops.ok("Success", true, "Term", termName, "ShowFight", true, "Fight", Math.min(99, d.get("Score").getAsInt()),
                    "DayInfo", object("GongLiDescn", Ops.str(d, "GongLiString") + " " + Ops.str(d, "WeekName"), "NongLiDescn", Ops.str(d, "NongLiString")),
                    "DayLucky", object("Sorce", d.get("Score"), "KaYunJieHuo", Ops.str(d, "Motto"), "Xi", String.join(" ", strings(d, "Goods")),
                            "Ji", String.join(" ", strings(d, "Bads")), "Color", d.get("GoodColor"), "Number", d.get("GoodNumber"),
                            "Position", d.get("WealthPosition"), "Food", String.join(" ", strings(d, "GoodFood")), "QiFu", "宜祈福"),
                    "Redirection", object("Title", "", "Url", ""));
        });
        on("GetDayLuckByMemberCard GetDayLuckByMemberCard202210_Green", r -> {
            Bazi b = new Bazi(r.userString());
            JsonObject today = day(b, Calendar.getInstance());
            // sixteen days from yesterday: yesterday, today and tomorrow are free, the rest need
            // the member service, which covers the member's own (main) birth data
            JsonObject m = r.user();
            String main = m == null ? "" : Ops.str(m, "Userstring");
            boolean member = m != null && main.equals(r.userString()) && !Store.rows("order", x -> Ops.str(x, "MemberId").equals(r.member())
                    && Ops.str(x, "Type").startsWith("105") && x.get("Paid").getAsBoolean()).isEmpty();
            JsonArray days = new JsonArray();
            String[] labels = new String[16];
            int min = 2;
            for (int i = 0; i < 16; i++) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, i - 1);
                JsonObject d = day(b, c);
                labels[i] = i == 0 ? "昨天" : i == 1 ? "今天" : i == 2 ? "明天" : (c.get(Calendar.MONTH) + 1) + "." + c.get(Calendar.DAY_OF_MONTH);
                put(d, "Title", labels[i], "IsUnLocked", member || i <= 2, "GoodNumber", numeral(d));
                days.add(d);
                if (i > 2 && d.get("Score").getAsInt() < days.get(min).getAsJsonObject().get("Score").getAsInt()) {
                    min = i;
                }
            }
            if (r.soap) {
                JsonArray scores = new JsonArray();
                for (int i = 0; i < 16; i++) {
                    JsonObject d = days.get(i).getAsJsonObject();
                    scores.add(object("Name", Ops.str(d, "GongLiString"), "Name2", labels[i], "Score", Ops.str(d, "Score")));
                }
                return Ops.merge(put(Fill.as(r, today), "DayLuckList", days, "ScoreList", scores, "IsUnLocked", member, "BaZiString", b.baziString(),
                        "MainUserString", main, "ScoreMinDay", labels[min]), Store.practice(r.user()));
            }
            StringBuilder xml = new StringBuilder("<DailyLuckListResult xmlns=\"").append(r.base).append("\">");
            for (String k : new String[]{"Name", "BaZiString", "RiZhu", "DailyLuckUrl", "MonthLuckUrl"}) {
                xml.append(tag(k, Ops.str(today, k)));
            }
            xml.append(tag("IsUnLocked", String.valueOf(member))).append(tag("MemberServiceStatus", String.valueOf(member)))
                    .append(tag("ShowMonthLuckyCard", "0")).append(tag("MainUserString", main)).append(tag("ScoreMinDay", labels[min]))
                    .append(tag("ShareTitle", b.name + "的今日运势")).append(tag("ShareDescn", Ops.str(today, "Title")))
                    .append(tag("ShareUrl", url("h5/dailyluck.html"))).append("<DayLuckList>");
            StringBuilder scores = new StringBuilder("<ScoreList>");
            for (int i = 0; i < 16; i++) {
                JsonObject d = days.get(i).getAsJsonObject();
                scores.append("<ScoreModel>").append(tag("Score", Ops.str(d, "Score"))).append(tag("Name", Ops.str(d, "GongLiString")))
                        .append(tag("Name2", labels[i])).append("</ScoreModel>");
                xml.append("<DailyLuckSingleResult>");
                for (String k : new String[]{"WeekName", "Title", "Score", "LuckStr", "GongLiString", "NongLiString", "LoveIndex", "LoveIndexStr",
                        "HealthIndex", "HealthIndexStr", "BusinessIndex", "BusinessIndexStr", "GoodColor", "GoodNumber", "WealthPosition",
                        "LikePosition", "Chong", "Motto", "JianXing", "Holiday", "ScoreIndexStr", "IsUnLocked"}) {
                    xml.append(tag(k, Ops.str(d, k)));
                }
                xml.append(items("Goods", "string", strings(d, "Goods"))).append(items("Bads", "string", strings(d, "Bads")))
                        .append(items("GoodFood", "string", strings(d, "GoodFood")))
                        .append(items("TianGan", "char", new String[]{Ops.str(d, "DayGan")}))
                        .append(items("DiZhi", "char", new String[]{Ops.str(d, "DayZhi")}))
                        .append(items("GoodHour", "char", strings(d, "GoodHour"))).append(items("BadHour", "char", strings(d, "BadHour")))
                        .append("</DailyLuckSingleResult>");
            }
            xml.append("</DayLuckList>").append(scores).append("</ScoreList></DailyLuckListResult>");
            return Reply.xml(xml.toString());
        });
        on("GetAppDayLuckAlertResult", r -> {
            JsonObject d = day(new Bazi(r.userString()), Calendar.getInstance());
            return object("Day", Ops.today(), "LuckStr", d.get("LuckStr"), "Score", d.get("Score"));
        });
        on("GetFriendLuck", r -> {
            Bazi me = new Bazi(r.userString());
            Bazi other = new Bazi(r.param("friendUserString"));
            int rel = relation(me, other);
            JsonObject f = Store.first("friend", "Id", r.param("id"));
            int yp = LunarCalendar.lunarYearGanZhiIndex(now(Calendar.YEAR));
            String name = f == null ? other.name : Ops.str(f, "Name");
            String mobile = f == null ? "" : Ops.str(f, "Mobile");
            String u = r.param("friendUserString");
            // the name and mobile tests' scores (none, 0, for a name not all Chinese or no mobile), the marriage
            // tree's fruit, the wealth boat and the health (丹田) as their own pages read them
            return Ops.merge(put(Fill.as(r, day(other, Calendar.getInstance())), "FriendName", name,
                    "FriendDayLuckScore", other.dayScore(now(Calendar.YEAR), now(Calendar.MONTH) + 1, now(Calendar.DAY_OF_MONTH)),
                    "FriendYearLuckScore", other.score(yp), "RelationshipInt", relationLevel(rel), "RelationshipStr", Bazi.level(rel),
                    "RelationshipSlogan", rel >= 72 ? "相处融洽" : "多些包容", "Key", me.gan(2) + other.gan(2),
                    "MyFate", me.fate().get("Fate"), "FriendFate", other.fate().get("Fate"),
                    "IsStar", f != null && f.get("IsStar").getAsBoolean(), "FriendMobile", mobile,
                    "Birthday", other.gongLi(), "FriendUserString", u, "FriendNameScore", !name.matches("[\\u4e00-\\u9fa5]{2,}") ? 0
                            : ask(r, "GetTestName", "xing", name.substring(0, 1), "ming", name.substring(1), "userString", u).get("Score"),
                    "FriendMobileScore", mobile.isEmpty() ? 0 : ask(r, "GetTestMobile", "mobile", mobile).get("Score"),
                    "FriendTree", FRUITS[Arrays.asList("kong", "ku", "qing", "mi").indexOf(Ops.str(tree(other, "", -1), "Fruit"))],
                    "FriendShip", BOATS[Ops.num(ask(r, "GetShipByShouDong", "userString", u), "Boat") - 1],
                    "FriendHealth", HEALTH[Arrays.asList("red", "yellow", "white", "blue", "black")
                            .indexOf(Ops.str(ask(r, "GetManByShouDong", "userString", u), "DanTian"))]), Store.practice(r.user()));
        });
        on("GetFamilyLuckForWeek201711", r -> {
            String u = r.param("familyUserString", "userString");
            Bazi other = new Bazi(u);
            JsonObject f = Store.first("friend", "Id", r.param("id"));
            f = f != null && Ops.str(f, "MemberId").equals(r.member()) ? f : null;
            String month = monthOf(r.param("date"));
            JsonObject luck = familyMonth(r, f, u, month);
            // the month strip: the months that can be bought, each shown once unlocked or bought
            JsonArray pay = familyPay(r, f);
            JsonArray months = new JsonArray();
            for (JsonObject p : Ops.jsonObjects(pay)) {
                String om = Ops.str(p, "EndDate");
                months.add(object("Year", om.substring(0, 4), "Month", Integer.parseInt(om.substring(5)), "IsCurrent", om.equals(month),
                        "IsPay", !p.get("CanBuy").getAsBoolean()));
            }
            Calendar c = Calendar.getInstance();
            c.set(Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(5)) - 1, 15);
            return Ops.merge(put(Fill.as(r, luck), "FamilyName", f == null ? other.name : Ops.str(f, "Name"), "Birthday", other.gongLi(),
                    "ShengXiao", other.shengXiao(), "WuXing", other.elementText(), "Tab", Ops.str(f, "Tab"), "Tab2", Ops.str(f, "Tab2"),
                    "IsShowResult", luck.get("IsPay"), "MonthList", sixMonths(other, c), "FamilyMonthList", months, "PayFamilyMonthList", pay),
                    Store.practice(r.user()));
        });
        on("GetFateRelationship GetFateRelationshipJiXing", r -> {
            Bazi me = new Bazi(r.userString());
            Bazi other = new Bazi(r.param("otherUserString", "friendUserString", "userString2"));
            int rel = relation(me, other);
            // each one's luck of today, this month and this year (the day's, the month's and the year's pillar)
            int y = now(Calendar.YEAR);
            int m = now(Calendar.MONTH) + 1;
            int d = now(Calendar.DAY_OF_MONTH);
            int mp = LunarCalendar.monthGanZhiIndex(y, m, d);
            int yp = LunarCalendar.yearGanZhiIndex(y, m, d);
            // each one's 命格 and its reading as the personality page (GetFateByDevice) has it
            JsonObject mine = me.fate();
            JsonObject theirs = other.fate();
            return put(Fill.as(r, seed(me)), "MyFate", mine.get("Fate"), "MyFateShortDescn", mine.get("GeneralDescn2"), "MyFateDesc", Bazi.fateText(mine),
                    "OtherFate", theirs.get("Fate"), "OtherFateDescn", Ops.str(theirs, "GeneralDescn2") + "\n" + Bazi.fateText(theirs),
                    "MyDayLuck", me.dayScore(y, m, d), "MyMonthLuck", me.score(mp), "MyYearLuck", me.score(yp),
                    "OtherDayLuck", other.dayScore(y, m, d), "OtherMonthLuck", other.score(mp), "OtherYearLuck", other.score(yp),
                    "RelationshipInt", relationLevel(rel),
                    "RelationshipDescn", "你们的缘分指数为" + rel + "，" + Bazi.level(rel) + "。",
                    "RelationshipSlogan", rel >= 72 ? "天作之合" : "彼此包容",
                    "Key", rel >= 72 ? "相生" : "相助", "BadKey", rel >= 60 ? "" : "相克",
                    "KeyDescn", me.name + "日主" + me.gan(2) + "属" + Bazi.WX.charAt(Bazi.ganWx(me.gan(2).charAt(0))) + "，" + other.name + "日主"
                            + other.gan(2) + "属" + Bazi.WX.charAt(Bazi.ganWx(other.gan(2).charAt(0))) + "。两人缘分指数" + rel + "，"
                            + (rel >= 72 ? "彼此相生相助，合作顺利，宜多交流、共谋发展。" : "性情有差异，相处需多包容体谅，遇事多沟通。")
                            + "对方喜" + other.xiYong() + "，你喜" + me.xiYong() + "，互补之处可多借力。",
                    "JiXingDescn", "对方为你的" + (rel >= 72 ? "贵人" : "普通朋友") + "。",
                    "JiXing", Bazi.level(rel));
        });
        on("GetHeHunData", r -> {
            String[] s = r.param("userString", "userInfo").split("#|,");
            Bazi man = new Bazi(r.param("manString").isEmpty() ? s[0] : r.param("manString"));
            Bazi woman = new Bazi(r.param("womanString").isEmpty() ? (s.length > 1 ? s[1] : r.param("userString2")) : r.param("womanString"));
            int rate = relation(man, woman);
            return Ops.ok("Rate", rate, "RateString", "合婚指数" + rate + "分，" + Bazi.level(rate));
        });
        on("GetMonthLuckForApp202104 GetMonthLuckForApp", r -> {
            Bazi b = new Bazi(r.userString());
            // the trend of the six months from this one; the months of this year and the next that can be bought or were bought
            return Fill.as(r, put(month(b, r.param("date")), "MonthScoreList", sixMonths(b, Calendar.getInstance()),
                    "YearList", monthLuck(r, b, r.userString(), monthOf(""), false, "").get("YearList"), "ShouDong", b.shouDongData()));
        });
        months();
        yearLuck();
        on("GetAllLifeCaiYun202207", r -> {
            Bazi b = new Bazi(r.userString());
            JsonObject seed = seed(b);
            JsonArray ten = new JsonArray();
            int age = b.startAge();
            for (int i = 0; i < 8; i++) {
                int p = b.daYun()[i];
                int start = b.year + age + 10 * i;
                JsonArray years = new JsonArray();
                for (int y = start; y < start + 10; y++) {
                    int yp = LunarCalendar.lunarYearGanZhiIndex(y);
                    years.add(object("Year", y, "GanZhi", Bazi.ganZhi(yp), "Score", b.score(yp), "ScoreText", Bazi.level(b.score(yp))));
                }
                ten.add(object("StartYear", start, "EndYear", start + 9, "ScoreWealthText", Bazi.level(b.score(p)),
                        "DaYunXingShenlName", Bazi.ganZhi(p), "DaYunXingShen2Name", b.god(Bazi.GAN.charAt(p % 10)),
                        "FrontDayunWealthAnalysis", "大运" + Bazi.ganZhi(p) + "，财运" + Bazi.level(b.score(p)) + "。",
                        "FrontDayunWealthAdvise", "稳中求进。", "AfterDayunWealthAnalysis", "后五年运势平稳。", "AfterDayunWealthAdvise", "量入为出。",
                        "EveryYearCaiYunList", years));
            }
            int cy = now(Calendar.YEAR);
            JsonObject reading = Ops.ok("BaseInfo", seed, "CurrentYear", cy, "CurrentYearScore", b.score(LunarCalendar.lunarYearGanZhiIndex(cy)),
                    "StartYear", b.year + age, "EndYear", b.year + age + 79, "InLuck", 1, "TenYearCaiYunList", ten, "TenYearList", tenYears(cy),
                    "TenYearScoreList", tenScores(b, cy), "WealthAdvise", "喜" + b.xiYong() + "，宜往" + seed.get("GoodPosition").getAsString() + "发展。",
                    "WealthAnalysis", Ops.str(seed, "ShiShenString"), "YearWealthAdvise", "今年宜守。", "YearWealthAnalysis", "今年财运" + Bazi.level(b.score(
                            LunarCalendar.lunarYearGanZhiIndex(cy))) + "。");
            // the decade reading once this birth data's lifetime wealth is bought, the summary before
            boolean paid = !Store.rows("order", x -> Ops.str(x, "MemberId").equals(r.member()) && Ops.str(x, "Type").contains("LifeCaiYun")
                    && Ops.str(x, "UserString").equals(r.userString()) && x.get("Paid").getAsBoolean()).isEmpty();
            String text = Ops.GSON.toJson(reading);
            return Ops.vo(object("ShowMonthType", paid ? 1 : 0, "MemberServiceStatus", false, "NoPayResult", paid ? "" : text,
                    "PayResult", paid ? text : ""));
        });
    }

    /** The chart and today's luck: what generic replies are filled from when birth data is sent. */
    static JsonObject seed(Bazi b) {
        JsonObject s = b.chart();
        JsonObject d = day(b, Calendar.getInstance());
        for (String k : new String[]{"Score", "ScoreText", "ScoreName", "LuckStr", "LoveIndex", "LoveIndexStr", "HealthIndex", "HealthIndexStr",
                "BusinessIndex", "BusinessIndexStr", "Goods", "Bads", "GoodFood", "WealthPosition", "WeekName", "DailyLuckUrl", "MonthLuckUrl"}) {
            s.add(k, d.get(k));
        }
        return s;
    }

    /** Luck of one day for a chart. */
    static JsonObject day(Bazi b, Calendar c) {
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH) + 1;
        int d = c.get(Calendar.DAY_OF_MONTH);
        int dp = LunarCalendar.dayGanZhiIndex(y, m, d);
        int score = b.score(dp);
        int e = Bazi.ganWx(Bazi.GAN.charAt(dp % 10));
        int[] lunar = LunarCalendar.solarToLunar(y, m, d);
        JsonArray week = new JsonArray();
        Calendar w = (Calendar) c.clone();
        w.add(Calendar.DAY_OF_MONTH, -(w.get(Calendar.DAY_OF_WEEK) - 1));
        for (int i = 0; i < 7; i++) {
            int wy = w.get(Calendar.YEAR);
            int wm = w.get(Calendar.MONTH) + 1;
            int wd = w.get(Calendar.DAY_OF_MONTH);
            week.add(object("Score", b.dayScore(wy, wm, wd), "Day", wm + "." + wd, "WeekName", "周" + WEEK.charAt(i)));
            w.add(Calendar.DAY_OF_MONTH, 1);
        }
        int fav = b.xiElement();
        int love = Math.min(99, score + (dp % 5) * 2 - 4);
        int health = Math.min(99, score + (dp % 3) * 3 - 3);
        int business = Math.min(99, score + (dp % 7) - 3);
        String[] hours = {"子", "寅", "辰", "午", "申", "戌"};
        return object("Name", b.name, "Score", score, "ScoreText", Bazi.level(score), "ScoreName", Bazi.level(score), "LuckStr", Bazi.level(score),
                "Title", "今日运势" + Bazi.level(score), "RiZhu", b.gan(2) + b.zhi(2), "BaZiString", b.baziString(),
                "GongLiString", y + "年" + m + "月" + d + "日", "NongLiString", LunarCalendar.monthName(lunar[1], lunar[3] == 1) + LunarCalendar.dayName(lunar[2]),
                "WeekName", "星期" + WEEK.charAt(c.get(Calendar.DAY_OF_WEEK) - 1), "DayGanZhi", Bazi.ganZhi(dp), "DayGan", Bazi.ganZhi(dp).substring(0, 1),
                "DayZhi", Bazi.ganZhi(dp).substring(1), "LoveIndex", stars(love), "LoveIndexStr", Bazi.level(love), "HealthIndex", stars(health),
                "HealthIndexStr", Bazi.level(health), "BusinessIndex", stars(business), "BusinessIndexStr", Bazi.level(business),
                "GoodColor", Bazi.COLORS.split(" ")[fav], "GoodNumber", String.valueOf(fav + 1), "WealthPosition", Bazi.DIRECTIONS.split(" ")[fav],
                "LikePosition", Bazi.DIRECTIONS.split(" ")[(fav + 4) % 5], "GoodFood", array(FOODS[fav], FOODS[(fav + 4) % 5]),
                "Goods", array((Object[]) GOODS[e]), "Bads", array((Object[]) BADS[e]), "GoodHour", array(hours[dp % 6], hours[(dp + 2) % 6]),
                "BadHour", array(hours[(dp + 3) % 6]), "Chong", "冲" + Bazi.ANIMAL.charAt((dp % 12 + 6) % 12), "Motto", "守正出奇，顺势而为。",
                "JianXing", "", "Holiday", "", "ScoreIndexStr", String.valueOf(score), "WeekInfoList", week,
                "DailyLuckUrl", url("h5/dailyluck.html"), "MonthLuckUrl", url("h5/monthluck.html"), "IsUnLocked", false);
    }

    /** A day's lucky number as the callers read it: a Chinese numeral (一 … 十). */
    private static String numeral(JsonObject day) {
        return String.valueOf("零一二三四五六七八九十".charAt(Req.num(Ops.str(day, "GoodNumber"), 0) % 11));
    }

    /** An index of 0..100 as the callers read it: a rating of 0 to 5 stars in halves (94 → 4.5). */
    private static double stars(int index) {
        return Math.round(index / 10.0) / 2.0;
    }

    /** Luck of one month ("yyyy-MM" or empty for this month) for a chart. */
    static JsonObject month(Bazi b, String date) {
        Calendar c = Calendar.getInstance();
        String[] p = date.split("[-/年月]");
        if (p.length >= 2) {
            c.set(Req.num(p[0], c.get(Calendar.YEAR)), Req.num(p[1], c.get(Calendar.MONTH) + 1) - 1, 15);
        }
        int mp = LunarCalendar.monthGanZhiIndex(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, 15);
        int score = b.score(mp);
        int[] lunar = LunarCalendar.solarToLunar(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, 15);
        return Ops.merge(object("Score", score, "ScoreName", Bazi.level(score), "ScoreText", "本月运势" + Bazi.level(score) + "。",
                "MonthName", (c.get(Calendar.MONTH) + 1) + "月", "MonthTianGanDiZhi", Bazi.ganZhi(mp),
                "NongLiMonth", LunarCalendar.monthName(lunar[1], lunar[3] == 1).replace("月", ""), "XiYongString", b.xiYong(), "Name", b.name),
                terms(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1));
    }

    /** The solar-term month of a Gregorian month: from its sectional term (节) to the next one, and the term's name. */
    private static JsonObject terms(int y, int m) {
        int term = 2 * (m - 1);
        int[] end = m == 12 ? new int[]{1, yiqi.bazi.nongliutils.SolarTerms.getTermDay(y + 1, 0)}
                : new int[]{m + 1, yiqi.bazi.nongliutils.SolarTerms.getTermDay(y, term + 2)};
        return object("PreTermStr", m + "月" + yiqi.bazi.nongliutils.SolarTerms.getTermDay(y, term) + "日", "CurrentTermStr", end[0] + "月" + end[1] + "日",
                "TermName", yiqi.bazi.nongliutils.SolarTerms.NAMES[term]);
    }

    // ---- monthly luck (月运): a month is read free in part; bought months (credit) in full ----

    /** The credit of bought months as MonthShipping prices them: 99 a month, 10% off for three to five, 20% for six or more. */
    static int monthCredit(int months) {
        return (int) (months * 99 * (months > 5 ? 0.8 : months > 2 ? 0.9 : 1));
    }

    static void months() {
        on("AllGetMonthLuckForApp202207", r -> {
            String date = monthOf(r.param("date"));
            JsonObject order = monthOrder(r, r.userString(), date);
            JsonObject luck = monthLuck(r, new Bazi(r.userString()), r.userString(), date, order != null, r.param("shouDong"));
            return Ops.ok("Data", object("MemberServiceStatus", false, "ShowMonthType", order != null ? 1 : 0,
                    "PayResult", order != null ? luck.toString() : "", "NoPayResult", order != null ? "" : luck.toString()));
        });
        on("GetMonthLuckForApp202106", r -> {
            String date = monthOf(r.param("date"));
            return monthLuck(r, new Bazi(r.userString()), r.userString(), date, false, r.param("shouDong"));
        });
        on("GetPayMonthLuckForApp202104", r -> {
            JsonObject order = Store.first("monthOrder", "Id", r.param("orderId"));
            if (order == null || !Ops.str(order, "MemberId").equals(r.member())) {
                return Ops.fail(0, "订单不存在");
            }
            String u = Ops.str(order, "UserString");
            String date = r.param("date").isEmpty() ? Ops.str(order, "Months").split(",")[0] : monthOf(r.param("date"));
            // the order's months as the strip over the reading (with each one's span and score), the month as its number
            JsonArray strip = new JsonArray();
            JsonArray trend = new JsonArray();
            for (String om : Ops.str(order, "Months").split(",")) {
                JsonObject each = monthLuck(r, new Bazi(u), u, om, false, "");
                strip.add(object("Name", Ops.str(each, "GongLiMonth"), "MonthStr", om, "OrderId", Ops.str(order, "Id"),
                        "Cycle", Ops.str(each, "PreTermStr") + "-" + Ops.str(each, "CurrentTermStr")));
                trend.add(object("Name", Ops.str(each, "GongLiMonth"), "Score", Ops.str(each, "Score")));
            }
            return put(monthLuck(r, new Bazi(u), u, date, Ops.str(order, "Months").contains(date), r.param("shouDong")),
                    "Month", String.valueOf(Integer.parseInt(date.substring(5))), "MonthOrderList", strip, "MonthScoreList", trend);
        });
        on("AndroidCreditPayMonthByMemberIdDevice", r -> {
            String[] bought = r.param("month").split(",");
            JsonObject paid = Orders.spend(r, monthCredit(bought.length), object());
            if (Ops.num(paid, "Status") == 1) {
                JsonObject row = Store.add("monthOrder", object("MemberId", r.member(), "UserString", r.userString(), "Months", r.param("month"),
                        "AddTime", Ops.now()));
                paid.addProperty("Id", Ops.num(row, "Id"));
            }
            return paid;
        });
        // the month tab reports that an activity's popup was shown to the member: kept
        on("PurchaseActivityPopup", r -> r.user() == null ? Ops.fail(0, "请先登录")
                : Ops.ok("Id", Ops.num(Store.add("activityPopup", Ops.row(r, "ActivityId", r.param("activityId"))), "Id")));
        // the member's month orders, as the input screen matches them to the birth data entered
        on("MonthCloudDataSelectAllByMemberId", r -> {
            StringBuilder xml = new StringBuilder("<ArrayOfMonthCloudDataResult>");
            for (JsonObject x : Orders.monthOrders(r.member())) {
                xml.append("<MonthCloudDataResult>").append(tag("Id", Ops.str(x, "Id"))).append(tag("UserString", Ops.str(x, "UserString")))
                        .append(tag("MonthList", Ops.str(x, "Months"))).append(tag("AddTime", Ops.str(x, "AddTime"))).append("</MonthCloudDataResult>");
            }
            return Reply.xml(xml.append("</ArrayOfMonthCloudDataResult>").toString());
        });
    }

    /** The year tab of the luck page: the car of a year, the years' strip and ten years of scores. */
    static void yearLuck() {
        on("GetCarAllInfoForDaily202207", r -> {
            String u = r.userString();
            int year = r.intParam(now(Calendar.YEAR), "year");
            boolean paid = carPaid(r, u, year) != null;
            JsonObject bean = yearBean(r, u, year, paid);
            return Ops.vo(object("MemberServiceStatus", false, "ShowMonthType", paid ? 1 : 0, "PayResult", paid ? bean.toString() : "",
                    "NoPayResult", paid ? "" : bean.toString()));
        });
        // the review start's year tab: the free bean of this year, and the bean of a year of a paid car order
        on("GetCarForDaily202109", r -> yearBean(r, r.userString(), r.intParam(now(Calendar.YEAR), "year"), false));
        on("GetCarPaidInfoForDaily202109", r -> {
            JsonObject order = Store.orderByNo(r.param("payNo"));
            if (order == null || !order.get("Paid").getAsBoolean() || !Ops.str(order, "MemberId").equals(r.member())) {
                return Ops.fail(0, "订单未支付");
            }
            return yearBean(r, Ops.str(order, "UserString"), r.intParam(now(Calendar.YEAR), "year"), true);
        });
    }

    /** The year tab's bean (LuckCarBean): the car of the year, the years' strip and ten years of scores. */
    private static JsonObject yearBean(Req r, String u, int year, boolean paid) {
        Bazi b = new Bazi(u);
        JsonObject car = car(b, u, year, r, paid);
        JsonArray scores = new JsonArray();
        for (int y = now(Calendar.YEAR); y < now(Calendar.YEAR) + 10; y++) {
            int yp = LunarCalendar.lunarYearGanZhiIndex(y);
            scores.add(object("Name", String.valueOf(y), "Name2", Bazi.ganZhi(yp), "Score", String.valueOf(b.score(yp)),
                    "TaiSui", (yp % 12 + 6) % 12 == b.pillars[0] % 12 ? "冲太岁" : ""));
        }
        JsonElement years = com.google.gson.JsonParser.parseString(Ops.str(car, "AllYearList"));
        car.remove("AllYearList");
        put(car, "SwingText2", Ops.str(car, "ScoreText"));
        return object("ShouDong", b.shouDongData(), "XiYongString", Bazi.xiYongText(r.param("shouDong")) == null ? b.xiYongText()
                : Bazi.xiYongText(r.param("shouDong")), "DefaultXiYongString", b.xiYongText(), "lastYear", false, "IsDayunLastYear", false,
                "CarInfo", car, "InLuck", inLuck(b), "AllYearList", years, "ScoreList", scores);
    }

    /** "yyyy-MM" of a date sent as "yyyy-MM", "yyyy-M-d" … or this month when empty. */
    private static String monthOf(String date) {
        String[] p = date.split("[-/年月]");
        Calendar c = Calendar.getInstance();
        int y = p.length >= 2 ? Req.num(p[0], c.get(Calendar.YEAR)) : c.get(Calendar.YEAR);
        int m = p.length >= 2 ? Req.num(p[1], c.get(Calendar.MONTH) + 1) : c.get(Calendar.MONTH) + 1;
        return String.format("%d-%02d", y, m);
    }

    /** The member's month order for this birth data that holds the month, or null. */
    private static JsonObject monthOrder(Req r, String userString, String month) {
        for (JsonObject x : Store.where("monthOrder", "MemberId", r.member())) {
            if (!"0".equals(r.member()) && Ops.str(x, "UserString").equals(userString) && Ops.str(x, "Months").contains(month)) {
                return x;
            }
        }
        return null;
    }

    /**
     * The reading of a month (the solar-term month that holds its 15th) and the month strip of this
     * year and the next; the parts past the overall score are cut short until the month is bought.
     */
    private static JsonObject monthLuck(Req r, Bazi b, String userString, String month, boolean paid, String shouDong) {
        int y = Integer.parseInt(month.substring(0, 4));
        int m = Integer.parseInt(month.substring(5));
        int mp = LunarCalendar.monthGanZhiIndex(y, m, 15);
        int score = b.score(mp);
        String gz = Bazi.ganZhi(mp);
        String god = b.god(Bazi.GAN.charAt(mp % 10));
        int[] lunar = LunarCalendar.solarToLunar(y, m, 15);
        // the month runs from its sectional term (节, before the 15th) to the next one (terms())
        JsonObject o = Ops.ok("Score", String.valueOf(score), "ScoreName", Bazi.level(score), "ScoreText",
                gz + "月，流月" + god + "，本月运势" + Bazi.level(score) + "。" + (paid ? "宜顺势而为，把握机会。" : ""),
                "HarmText", paid ? "本月宜防" + (score < 60 ? "口舌是非" : "骄傲自满") + "。" : "", "IsLeap", lunar[3] == 1,
                "NongLiMonth", LunarCalendar.monthName(lunar[1], lunar[3] == 1).replace("月", ""), "GongLiMonth", m + "月",
                "Month", month, "ShouDong", b.shouDongData(),
                "XiYongString", Bazi.xiYongText(shouDong) == null ? b.xiYongText() : Bazi.xiYongText(shouDong),
                "DefaultXiYongString", b.xiYongText(), "Popup", false, "ActivityId", "", "ShowActivity", false, "PurchaseNumber", 0,
                "EndActivityDate", "", "ShareTitle", b.name + "的" + m + "月运势", "ShareDescn", Bazi.level(score), "ShareUrl", url("h5/monthluck.html"));
        Ops.merge(o, terms(y, m));
        String[][] parts = {{"WorkAndStudy", "事业学业", "Work", "工作", "Study", "学业", "Job", "求职", "Help", "贵人"},
                {"MarrageAndLove", "婚恋", "Marrage", "婚姻", "Love", "恋爱", "ShowLove", "表白", "OldFlame", "旧情"},
                {"Wealth", "财运", "MainWealth", "正财", "MinorWealth", "偏财", "Fund", "投资", "Consume", "消费"},
                {"HealthAndFamily", "健康家庭", "Health", "健康", "Family", "家庭"}};
        for (int i = 0; i < parts.length; i++) {
            String[] p = parts[i];
            int ps = Math.max(30, Math.min(98, score + ((mp + i * 5) % 11) - 5));
            put(o, p[0], ps, p[0] + "Name", p[1] + Bazi.level(ps));
            for (int j = 2; j < p.length; j += 2) {
                int v = Math.max(1, Math.min(5, ps / 20 + (j / 2 + mp) % 3 - 1));
                put(o, p[j], v, p[j] + "Name", p[j + 1], p[j] + "Text", paid ? p[j + 1] + "运" + "★★★★★".substring(0, v) + "，" + (v >= 3 ? "顺遂" : "平淡") + "。" : "");
            }
        }
        JsonArray years = new JsonArray();
        int now = Calendar.getInstance().get(Calendar.YEAR);
        for (int year = now; year <= now + 1; year++) {
            JsonArray list = new JsonArray();
            for (int k = 1; k <= 12; k++) {
                String om = String.format("%d-%02d", year, k);
                JsonObject order = monthOrder(r, userString, om);
                int s2 = b.score(LunarCalendar.monthGanZhiIndex(year, k, 15));
                String status = order != null ? "had" : om.compareTo(monthOf("")) >= 0 ? "open" : "close";
                list.add(object("Name", k + "月", "Status", status, "OrderId", order == null ? "0" : Ops.str(order, "Id"),
                        "OrderMonth", om, "Score", s2, "Level", Bazi.level(s2), "ScoreText", Bazi.level(s2)));
            }
            years.add(object("Year", year, "List", list));
        }
        return put(o, "YearList", years, "MonthScoreList", new JsonArray(), "MonthOrderList", new JsonArray());
    }

    /** The trend of the six months from the given one: each one's name, pillar and score. */
    private static JsonArray sixMonths(Bazi b, Calendar from) {
        JsonArray scores = new JsonArray();
        Calendar c = (Calendar) from.clone();
        for (int i = 0; i < 6; i++) {
            int mp = LunarCalendar.monthGanZhiIndex(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, 15);
            scores.add(object("Name", (c.get(Calendar.MONTH) + 1) + "月", "Name2", Bazi.ganZhi(mp), "Score", b.score(mp)));
            c.add(Calendar.MONTH, 1);
        }
        return scores;
    }

    // ---- a family member's month (家人运势): the home pane's cards and the family page ----

    /** The family page's stars (FamilyYnuShi's markers): the good ones (Index 0..10), then the bad ones (0..16). */
    private static final String[] FAMILY_STARS = {"IsTianYi", "IsTaoHua", "IsWenChang", "IsTianDe", "IsYueDe", "HeXingXiaoJi", "HeXingDaJi",
            "ZhanXingXiaoJi", "IsHuaGai", "IsJiangXing", "IsYunQi", "IsZaiSha", "IsYangRen", "IsTianDiNet", "IsPoliceCar", "IsKongWang", "IsWangShen",
            "IsBaiHu", "IsDaoZi", "IsYunLuo", "HeXingXiaoXiong", "HeXingDaXiong", "ZhanXingXiaoXiong", "ZhanXingDaXiong", "IsFanTaiSui", "IsJieSha",
            "IsLuXian", "IsYiMa"};
    private static final int GOOD_STARS = 11;
    /** The car's ZHENG_SHEN among FAMILY_STARS ("" where the page has no marker for it). */
    private static final String[] ZHENG_SHEN_STARS = {"IsTianDe", "IsYueDe", "IsWenChang", "IsYiMa", "", "IsJiangXing", "IsHuaGai", "IsTaoHua", "", ""};

    /**
     * A family member's month ("yyyy-MM") as the family pages read it: the month's reading as the
     * member's own month page has it (monthLuck, in full once the month is open), its span (Cycle)
     * and the car of the month's pillar (FamilyCar, car(), with its star as the page marks it).
     */
    private static JsonObject familyMonth(Req r, JsonObject f, String u, String month) {
        Bazi b = new Bazi(u);
        boolean open = unlocked(r, f, month);
        int y = Integer.parseInt(month.substring(0, 4));
        int mp = LunarCalendar.monthGanZhiIndex(y, Integer.parseInt(month.substring(5)), 15);
        JsonObject luck = monthLuck(r, b, u, month, open, "");
        JsonObject car = car(b, u, y, mp, r, open);
        String star = ZHENG_SHEN_STARS[Ops.num(car, "ZhengShen") - 1];
        boolean clash = !Ops.str(car, "FanTaiSuiText").isEmpty();
        JsonObject familyCar = object("CarName", car.get("CarName"), "CarText", Ops.str(luck, "GongLiMonth") + "（" + Bazi.ganZhi(mp) + "月）运势"
                + Ops.str(luck, "ScoreName") + "，如驾" + Ops.str(car, "CarName") + "。", "SwingName", car.get("SwingName"),
                "SwingText", luck.get("ScoreText"), "Warn", luck.get("HarmText"), "Swing", car.get("Swing"), "RoadType", 0,
                "LRoad", car.get("Road"), "RRoad", car.get("Road"), "RoadText", car.get("RoadText"));
        JsonArray stars = new JsonArray();
        for (int i = 0; i < FAMILY_STARS.length; i++) {
            String k = FAMILY_STARS[i];
            boolean on = k.equals(star) || clash && k.equals("IsFanTaiSui");
            put(familyCar, k, on, k.replaceFirst("^Is", "") + "Text", !on ? "" : k.equals(star) ? Ops.str(car, "ZhengShenText") : Ops.str(car, "FanTaiSuiText"));
            if (on) {
                stars.add(object("Index", i < GOOD_STARS ? i : i - GOOD_STARS, "IsJiShen", i < GOOD_STARS));
            }
        }
        return put(luck, "MonthName", luck.get("GongLiMonth"), "Cycle", Ops.str(luck, "PreTermStr") + "-" + Ops.str(luck, "CurrentTermStr"),
                "FamilyCar", familyCar, "FamilyJiXiongShenList", stars, "IsPay", open);
    }

    /** A card of the home pane's 家人运势: a family row's month of today, locked until unlocked or bought. */
    private static JsonObject familyCard(Req r, JsonObject f) {
        String u = Ops.str(f, "UserString");
        Bazi b = new Bazi(u);
        JsonObject luck = familyMonth(r, f, u, monthOf(""));
        int in = inLuck(b);
        Calendar c = Calendar.getInstance();
        JsonObject car = luck.getAsJsonObject("FamilyCar");
        return object("Id", Ops.str(f, "Id"), "Name", Ops.str(f, "Name"), "Avatar", Ops.str(f, "Avatar"), "UserString", u, "Score", luck.get("Score"),
                "MonthName", luck.get("MonthName"), "Cycle", luck.get("Cycle"), "NongLiMonth", Ops.str(luck, "NongLiMonth") + "月", "Warn", car.get("Warn"),
                "SwingText", car.get("SwingText"), "WuXing", b.elementText(), "QiYun", in != -1, "PassYun", in == -2,
                "QiYunStr", b.name + "于" + (b.year + b.startAge()) + "年起运", "Status", "1", "IsFree", 0, "IsLock", luck.get("IsPay").getAsBoolean() ? 0 : 1,
                "EditCount", 0, "StartDate", c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1), "FamilyJiXiongShenList", luck.get("FamilyJiXiongShenList"));
    }

    /** The months a family member's luck can be bought for (20 credit each, as Orders charges): this month and the two after it. */
    private static JsonArray familyPay(Req r, JsonObject f) {
        JsonArray rows = new JsonArray();
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < 3; i++, c.add(Calendar.MONTH, 1)) {
            String om = String.format("%d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
            JsonObject span = terms(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
            rows.add(object("Type", 4 + i, "Credit", 20, "Cycle", Ops.str(span, "PreTermStr") + "-" + Ops.str(span, "CurrentTermStr"), "EndDate", om,
                    "CanBuy", !unlocked(r, f, om)));
        }
        return rows;
    }

    /** Whether a family row's month is open: unlocked free that month (MemberFamilyUnlock) or bought for it. */
    private static boolean unlocked(Req r, JsonObject f, String month) {
        return f != null && (month.equals(Ops.str(f, "Unlocked")) || !Store.rows("order", x -> Ops.str(x, "MemberId").equals(r.member())
                && Ops.str(x, "Type").startsWith("AndroidCreditPayFamilyMonth") && x.get("Paid").getAsBoolean()
                && Ops.str(x.getAsJsonObject("Req"), "friendId").equals(Ops.str(f, "Id"))
                && monthOf(Ops.str(x.getAsJsonObject("Req"), "endDate")).equals(month)).isEmpty());
    }

    /** A 0..100 harmony of two charts: day masters that produce or match each other, branches that combine. */
    static int relation(Bazi a, Bazi b) {
        int ea = Bazi.ganWx(a.gan(2).charAt(0));
        int eb = Bazi.ganWx(b.gan(2).charAt(0));
        int s = 60;
        if ((ea + 1) % 5 == eb || (eb + 1) % 5 == ea) {
            s += 15;
        } else if (ea == eb) {
            s += 8;
        } else {
            s -= 6;
        }
        int za = a.pillars[0] % 12;
        int zb = b.pillars[0] % 12;
        if ((za + zb) % 12 == 1 || Math.abs(za - zb) % 4 == 0 && za != zb) {
            s += 12;
        } else if ((za + 6) % 12 == zb) {
            s -= 10;
        }
        if (a.xiElement() == eb || b.xiElement() == ea) {
            s += 8;
        }
        return Math.max(35, Math.min(98, s));
    }

    private static final String[] FRUITS = {"空果", "苦果", "青果", "蜜果"};
    private static final String[] BOATS = {"军舰", "客船", "游艇", "渔船"};
    private static final String[] HEALTH = {"最佳", "较佳", "适中", "较差", "最差"};

    /** The reply of another of the stand-in's operations to these parameters (a reading as its own page gets it). */
    private static JsonObject ask(Req r, String op, String... params) {
        Req q = new Req(r.service, op, r.base);
        for (int i = 0; i + 1 < params.length; i += 2) {
            q.put(params[i], params[i + 1]);
        }
        return (JsonObject) Ops.call(q);
    }

    private static final String[] PATRONS = {"BangFu", "ZhuanYun", "CaiXi", "FuDe", "ShiLu"};
    private static final String[] PATRON_NAMES = {"帮扶贵人", "转运贵人", "财喜贵人", "福德贵人", "食禄贵人"};
    /** Each slot's friend's element, in steps of the producing order (木火土金水) from the member's. */
    private static final int[] PATRON_STEPS = {0, 4, 2, 3, 1};

    /**
     * The member's five patrons (贵人) of the day among the friends they added (with birth data): a
     * friend whose day master is of the member's element helps (帮扶), one whose element produces it
     * turns the luck (转运), the element it controls brings wealth (财喜), the one that controls it
     * virtue (福德), the one it produces food (食禄); of several, the one whose day scores best. A slot
     * no friend fills has Id "0", as the screen reads an empty one.
     */
    private static void patrons(Req r, Bazi me, Calendar c, JsonObject reply) {
        List<JsonObject> friends = Store.rows("friend", x -> Ops.str(x, "MemberId").equals(r.member()) && !"family".equals(Ops.str(x, "Table")));
        int mine = Bazi.ganWx(me.gan(2).charAt(0));
        StringBuilder found = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            JsonObject best = null;
            int bestScore = -1;
            for (JsonObject f : friends) {
                if (Ops.str(f, "UserString").isEmpty()) {
                    continue;
                }
                Bazi b = new Bazi(Ops.str(f, "UserString"));
                int score = b.dayScore(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
                if (Bazi.ganWx(b.gan(2).charAt(0)) == (mine + PATRON_STEPS[i]) % 5 && score > bestScore) {
                    best = f;
                    bestScore = score;
                }
            }
            String name = best == null ? "" : Ops.str(best, "Name");
            String descn = best == null ? "" : name + "是您今日的" + PATRON_NAMES[i] + "，今日运势" + Bazi.level(bestScore) + "。";
            found.append(best == null ? "" : (found.length() > 0 ? "、" : "") + name + "（" + PATRON_NAMES[i] + "）");
            put(reply, PATRONS[i], best == null ? object("Id", "0", "Name", "", "GuiRenName", "", "Avatar", "", "Descn", "")
                    : object("Id", Ops.str(best, "Id"), "Name", name, "GuiRenName", PATRON_NAMES[i], "Avatar", Ops.str(best, "Avatar"), "Descn", descn,
                    "ShareUrl", url("h5/guiren.html"), "UserString", Ops.str(best, "UserString"), "ShareTitle", name + "是我的" + PATRON_NAMES[i],
                    "ShareDescn", descn));
        }
        put(reply, "FriendCount", friends.size(), "GuiRenDescn", found.length() == 0 ? "添加好友，查看本周贵人。"
                : "您的贵人：" + found + "。常与贵人互动，有助于提升旺运、驱赶霉运。");
    }

    private static int now(int field) {
        return Calendar.getInstance().get(field);
    }

    static String[] strings(JsonObject o, String key) {
        JsonArray arr = o.getAsJsonArray(key);
        String[] out = new String[arr.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = arr.get(i).getAsString();
        }
        return out;
    }

    private static String tag(String k, String v) {
        return "<" + k + ">" + StandInServer.escape(v) + "</" + k + ">";
    }

    private static String items(String k, String item, String[] values) {
        StringBuilder sb = new StringBuilder("<" + k + ">");
        for (String v : values) {
            sb.append(tag(item, v));
        }
        return sb.append("</").append(k).append(">").toString();
    }

    // ---- the marriage tree (婚姻树) ----

    private static final int[] ZHI_WX = {4, 2, 0, 0, 2, 1, 1, 2, 3, 3, 2, 4};
    private static final String TREE_ORDERS = " 146 246 847 AndroidCreditPayDayunTreeByMemberIdDevice ";

    static void trees() {
        on("GetTreeIndex", r -> {
            Bazi b = new Bazi(r.userString());
            int order = treeOrder(r);
            return Ops.ok("InLuck", inLuck(b), "OrderId", order, "MemberServiceStatus", false, "DayunList", dayunList(b),
                    "ShareTitle", b.name + "的婚姻树", "ShareDescn", "看看你的先天婚恋信息", "ShareUrl", url("h5/tree.html?userString=" + b.name));
        });
        on("GetTreeByShouDongDevice202203", r -> {
            Bazi b = new Bazi(r.userString());
            return put(tree(b, r.param("shouDong"), -1), "OrderId", treeOrder(r));
        });
        on("DaYunTree202203 DaYunTreeById202203", r -> {
            // the big tree is paid content: only for the member's paid tree order
            JsonObject order = null;
            for (JsonObject x : Store.where("order", "Id", r.param("id"))) {
                if (Ops.str(x, "MemberId").equals(r.member()) && x.get("Paid").getAsBoolean()) {
                    order = x;
                }
            }
            if (order == null) {
                return Ops.fail(0, "未购买大运婚姻树");
            }
            String u = r.userString().isEmpty() ? Ops.str(order, "UserString") : r.userString();
            Bazi b = new Bazi(u);
            int index = Math.max(0, Math.min(7, r.intParam("dayunIndex")));
            return put(tree(b, r.param("shouDong"), index), "OrderId", Ops.num(order, "Id"));
        });
    }

    /** The id of the member's paid tree order for this birth data, or 0. */
    private static int treeOrder(Req r) {
        for (JsonObject x : Store.where("order", "MemberId", r.member())) {
            if (x.get("Paid").getAsBoolean() && TREE_ORDERS.contains(" " + Ops.str(x, "Type") + " ")
                    && Ops.str(x, "UserString").equals(r.userString()) && !"0".equals(r.member())) {
                return Ops.num(x, "Id");
            }
        }
        return 0;
    }

    /** 1 when the first luck pillar has started and the person is at most 80, -1 before it, -2 past 80. */
    private static int inLuck(Bazi b) {
        int age = now(Calendar.YEAR) - b.year;
        return age < b.startAge() ? -1 : age > 80 ? -2 : 1;
    }

    private static JsonArray dayunList(Bazi b) {
        JsonArray list = new JsonArray();
        int age = b.startAge();
        for (int i = 0; i < 8; i++) {
            int p = b.daYun()[i];
            int from = b.year + age + 10 * i;
            String md = String.format("%02d%02d", b.month, b.day);
            int score = b.score(p);
            list.add(object("AgeGroup", (age + 10 * i) + "-" + (age + 10 * i + 9) + "岁", "YearGroup", from + md + "-" + (from + 10) + md,
                    "DayunName", Bazi.ganZhi(p), "Label", Bazi.level(score), "IsCurrent", now(Calendar.YEAR) >= from && now(Calendar.YEAR) < from + 10,
                    "LeafScore", score, "DayunScore", score));
        }
        return list;
    }

    /**
     * The tree of a chart (index -1: the congenital tree; 0..7: the tree in that luck pillar). The
     * spouse star (wealth for a man, officer for a woman) grows branches, clashes on the spouse
     * palace (day branch) bring worms, rob-wealth brings knives, the favourable element the fruit.
     */
    static JsonObject tree(Bazi b, String shouDong, int dayun) {
        int me = Bazi.ganWx(b.gan(2).charAt(0));
        int spouse = b.male ? (me + 2) % 5 : (me + 3) % 5;
        int[] pillars = dayun < 0 ? b.pillars : new int[]{b.pillars[0], b.pillars[1], b.pillars[2], b.pillars[3], b.daYun()[dayun]};
        int stars = 0;
        int rivals = 0;
        int clashes = 0;
        for (int p : pillars) {
            int g = Bazi.ganWx(Bazi.GAN.charAt(p % 10));
            stars += (g == spouse ? 1 : 0) + (ZHI_WX[p % 12] == spouse ? 1 : 0);
            rivals += g == me && p != b.pillars[2] ? 1 : 0;
            clashes += (p % 12 + 6) % 12 == b.pillars[2] % 12 ? 1 : 0;
        }
        int slots = dayun < 0 ? 7 : 9;
        JsonArray branch = new JsonArray();
        for (int i = 0; i < slots; i++) {
            branch.add(i < Math.min(slots, stars + 1) ? (dayun >= 0 && i == stars ? "new" : "normal") : "none");
        }
        String xi = shouDong.isEmpty() ? b.xiYong() : shouDong;
        boolean spouseFavoured = xi.indexOf(Bazi.WX.charAt(spouse)) >= 0;
        int score = dayun < 0 ? b.score(b.pillars[2]) : b.score(pillars[4]);
        String fruit = spouseFavoured ? (score >= 72 ? "mi" : "qing") : (score >= 60 ? "ku" : "kong");
        int leafType = b.pillars[2] % 12 + 1;
        int root = Math.max(1, Math.min(5, b.elements()[spouse] + 1));
        String star = b.male ? "妻星" : "夫星";
        return Ops.ok("Branch", branch, "DayunBranch", branch, "BranchText", star + Bazi.WX.charAt(spouse) + "共" + stars + "见，异性缘" + (stars > 2 ? "旺" : "平"),
                "LeafType", leafType, "LeafNum", 3 + score / 20, "LeafText", "配偶宫" + b.zhi(2) + "，" + (score >= 72 ? "得助" : "平平"),
                "Trunk", 1 + b.pillars[2] % 3, "TrunkText", "日柱" + b.gan(2) + b.zhi(2) + "，配偶" + (b.strong() ? "温和体贴" : "能干有主见"),
                "RootMain", root, "RootMainText", "婚姻稳定指数" + (40 + root * 10), "RootBig", root / 2, "RootBigText", "主根" + root,
                "RootNormal", 1, "RootNormalText", "", "RootSmall", stars % 3, "RootSmallText", "",
                "Fruit", fruit, "FruitText", "婚姻幸福" + Bazi.level(score), "BugBig", clashes, "BugBigText", clashes > 0 ? "配偶宫逢冲" : "",
                "BugSmall", stars > 3 ? 1 : 0, "BugSmallText", stars > 3 ? "桃花过旺" : "", "Knife", rivals, "KnifeText", rivals > 0 ? "比劫争夺" : "",
                "FlowerDaTao", 0, "FlowerXiaoTao", stars > 2 ? 1 : 0, "FlowerShui", 0, "FlowerCaiZhi", spouseFavoured ? 1 : 0,
                "FlowerFortune", 0, "FlowerPower", 0, "StableIndex", 40 + root * 10, "CharmIndex", Math.min(99, 50 + stars * 10),
                "HappyIndex", score, "ManToWomanIndex", score, "WomanToManIndex", Math.max(30, score - 5),
                "GoodWords", "喜" + xi + "，宜" + Bazi.DIRECTIONS.split(" ")[spouse] + "寻缘", "GoodInfoClean", "", "BadInfoClean", "",
                "ShouDong", shouDong, "XiYongString", xi, "DefaultXiYongString", b.xiYong(), "InLuck", inLuck(b), "DayunList", dayunList(b),
                "BestMatchShenXiao", String.valueOf(Bazi.ANIMAL.charAt((b.pillars[0] % 12 + 4) % 12)),
                "BetterMatchShenXiao", String.valueOf(Bazi.ANIMAL.charAt((b.pillars[0] % 12 + 8) % 12)),
                "MateOrientation", Bazi.DIRECTIONS.split(" ")[spouse], "Proverb", "", "ProverbText", "",
                "RootAudio", url("files/tree_root.mp3"), "RootAudioSrt", url("files/tree_root.srt"),
                "TrunkAudio", url("files/tree_trunk.mp3"), "TrunkAudioSrt", url("files/tree_trunk.srt"),
                "BranchAudio", url("files/tree_branch.mp3"), "BranchAudioSrt", url("files/tree_branch.srt"),
                "LeafAudio", url("files/tree_leaf.mp3"), "LeafAudioSrt", url("files/tree_leaf.srt"),
                "FruitAudio", url("files/tree_fruit.mp3"), "FruitAudioSrt", url("files/tree_fruit.srt"),
                "ShareTitle", b.name + "的婚姻树", "ShareDescn", "婚姻幸福" + Bazi.level(score), "ShareUrl", url("h5/tree.html"));
    }

    // ---- marriage compatibility (八字合婚) ----

    private static final String HEHUN_ORDERS = " 113 213 813 AndroidCreditPayHehunByMemberId ";
    private static final String[] HEHUN_ITEMS = {"婚后幸福指数", "婚后稳定指数", "婚外情指数", "相亲相爱指数", "互帮互助指数",
            "老公外遇指数", "老婆外遇指数", "子女运势指数", "家庭和睦指数", "综合指数"};

    static void hehun() {
        // the full reading: for the member's paid hehun order (its couple), never for an unpaid one
        on("GetHehunComboNew GetHehunCombo", r -> {
            JsonObject order = Store.orderByNo(r.param("payNo"));
            if (order == null || !order.get("Paid").getAsBoolean()
                    || !HEHUN_ORDERS.contains(" " + Ops.str(order, "Type") + " ") && !Ops.str(order, "ManString").contains("|")) {
                return Ops.fail(0, "订单未支付");
            }
            String man = Ops.str(order, "ManString").isEmpty() ? r.param("manString") : Ops.str(order, "ManString");
            String woman = Ops.str(order, "WomanString").isEmpty() ? r.param("womanString") : Ops.str(order, "WomanString");
            return hehunResult(man, woman);
        });
        on("GetHeHunForFree", r -> hehunResult(r.param("manString"), r.param("womanString")));
    }

    /** The reading of a couple: score, summary and the ten indicators. */
    private static JsonObject hehunResult(String manString, String womanString) {
        Bazi man = new Bazi(manString);
        Bazi woman = new Bazi(womanString);
        int rate = relation(man, woman);
        JsonObject o = Ops.ok("ManString", manString, "WomanString", womanString, "Rate", rate,
                "RateString", "合婚指数" + rate + "分，" + Bazi.level(rate),
                "GeneralComment", man.name + "日主" + man.gan(2) + "，" + woman.name + "日主" + woman.gan(2) + "，两人" + (rate >= 72 ? "相生相合" : "需多包容") + "。");
        JsonArray arr = new JsonArray();
        for (int i = 0; i < HEHUN_ITEMS.length; i++) {
            int s = Math.max(20, Math.min(98, rate + ((man.pillars[i % 4] + woman.pillars[(i + 1) % 4]) % 21) - 10));
            arr.add(array(s, HEHUN_ITEMS[i] + s + "分，" + Bazi.level(s)));
        }
        o.add("arrResult", arr);
        return o;
    }

    // ---- the yearly fortune car (运程车) ----

    private static final String CAR_TEN = " 141 241 841 ";
    private static final String CAR_ALL = " 142 242 842 ";
    /** The cars 1..4 as the app's car pages name them (FortuCarResult's windowTitleCar, FamilyYnuShi's carNames). */
    private static final String[] CAR_NAMES = {"越野车", "跑车", "面包车", "货车"};
    private static final String[] ZHENG_SHEN = {"天德", "月德", "文昌", "驿马", "禄神", "将星", "华盖", "桃花", "天喜", "红鸾"};

    static void car() {
        on("getCarAllInfoByShouDongDevice202207", r -> {
            String u = r.userString();
            int year = r.intParam(Calendar.getInstance().get(Calendar.YEAR), "year");
            boolean paid = carPaid(r, u, year) != null;
            String result = car(new Bazi(u), u, year, r, paid).toString();
            return Ops.vo(object("MemberServiceStatus", false, "ShowMonthType", paid ? 1 : 0, "PayResult", paid ? result : "",
                    "NoPayResult", paid ? "" : result));
        });
        on("GetCarByShouDong", r -> car(new Bazi(r.userString()), r.userString(), r.intParam(now(Calendar.YEAR), "year"), r, false));
        on("GetCarPaidInfoByShouDong", r -> {
            JsonObject order = Store.orderByNo(r.param("payNo"));
            if (order == null || !order.get("Paid").getAsBoolean() || !Ops.str(order, "MemberId").equals(r.member())) {
                return Ops.fail(0, "订单未支付");
            }
            String u = Ops.str(order, "UserString");
            return car(new Bazi(u), u, r.intParam(now(Calendar.YEAR), "year"), r, true);
        });
    }

    /** The member's paid car order for this birth data that covers the year (the ten-year package from its year on). */
    static JsonObject carPaid(Req r, String userString, int year) {
        if ("0".equals(r.member())) {
            return null;
        }
        for (JsonObject x : Store.where("order", "MemberId", r.member())) {
            String type = " " + Ops.str(x, "Type") + " ";
            boolean credit = Ops.str(x, "Type").startsWith("AndroidCreditPayCar");
            if (!x.get("Paid").getAsBoolean() || !Ops.str(x, "UserString").equals(userString)
                    || !credit && !CAR_TEN.contains(type) && !CAR_ALL.contains(type)) {
                continue;
            }
            boolean all = CAR_ALL.contains(type) || credit && "all".equals(Ops.str(x, "Package"));
            int from = Req.num(Ops.str(x, "Created").substring(0, 4), now(Calendar.YEAR));
            if (all || year >= from && year < from + 10) {
                return x;
            }
        }
        return null;
    }

    /** The car of a year: the year pillar against the chart decides the car, the road and the stars. */
    static JsonObject car(Bazi b, String userString, int year, Req r, boolean paid) {
        return car(b, userString, year, LunarCalendar.lunarYearGanZhiIndex(year), r, paid);
    }

    /** The car of a pillar in a year (the year's own, or a month's of it). */
    static JsonObject car(Bazi b, String userString, int year, int yp, Req r, boolean paid) {
        int score = b.score(yp);
        int car = score >= 85 ? 1 : score >= 72 ? 2 : score >= 60 ? 3 : 4;
        int zs = yp % 10 + 1;
        boolean clash = (yp % 12 + 6) % 12 == b.pillars[0] % 12;
        boolean same = yp % 12 == b.pillars[0] % 12;
        int age = b.startAge();
        int dayun = Math.max(0, Math.min(7, (year - b.year - age) / 10));
        int dp = b.daYun()[dayun];
        JsonArray years = new JsonArray();
        int first = b.year;
        for (int y = first; y < first + 80; y++) {
            JsonObject paidOrder = carPaid(r, userString, y);
            years.add(object("Year", String.valueOf(y), "GanZhi", Bazi.ganZhi(LunarCalendar.lunarYearGanZhiIndex(y)),
                    "ClickStatus", paidOrder != null, "PayNo", paidOrder == null ? "" : Ops.str(paidOrder, "OrderNo")));
        }
        JsonArray scores = new JsonArray();
        String[] names = {"事业", "财运", "感情", "健康"};
        for (int i = 0; i < names.length; i++) {
            int s = Math.max(30, Math.min(98, score + (yp + i * 7) % 13 - 6));
            scores.add(object("Name", names[i], "Name2", Bazi.level(s), "Score", String.valueOf(s), "TaiSui", clash ? "冲太岁" : same ? "值太岁" : ""));
        }
        String locked = "购买后查看详细解读";
        int inLuck = now(Calendar.YEAR) - b.year < age ? -1 : now(Calendar.YEAR) - b.year > 80 ? -2 : 1;
        String ys = Bazi.ganZhi(yp);
        return Ops.ok("Car", car, "CarName", CAR_NAMES[car - 1], "CarText", year + "年" + ys + "，运势" + Bazi.level(score) + "，如驾" + CAR_NAMES[car - 1] + "。",
                "CarTextList", new JsonArray(), "CarScore", scores.toString(), "Score", score, "ScoreText", "流年运势" + Bazi.level(score),
                "Swing", score >= 72 ? 1 : score < 60 ? -1 : 0, "SwingLevel", score >= 72 ? 1 : score < 60 ? -1 : 0, "SwingScore", score,
                "SwingName", Bazi.level(score), "SwingText", paid ? "本年起伏" + Bazi.level(score) : locked, "SwingImgUrl", "",
                "Road", car, "RoadName", "道路", "RoadText", paid ? (score >= 72 ? "道路平坦" : "道路多弯") : locked, "LeftRoad", 0, "RightRoad", 0, "RoadRatio", 50,
                "ZhengShen", zs, "ZhengShenName", ZHENG_SHEN[zs - 1], "ZhengShenText", paid ? ZHENG_SHEN[zs - 1] + "照临，逢凶化吉。" : locked,
                "DaYunLiuNian", "大运" + Bazi.ganZhi(dp) + "，流年" + ys, "DaYunLiuNianName", "大运流年", "CurLiuNianName", ys,
                "DaYunXingShen1Name", b.god(Bazi.GAN.charAt(dp % 10)), "DaYunXingShen1Text", paid ? "大运" + Bazi.ganZhi(dp) + "主" + b.god(Bazi.GAN.charAt(dp % 10)) : locked,
                "DaYunXingShen2Name", b.god(Bazi.GAN.charAt(yp % 10)), "DaYunXingShen2Text", paid ? "流年" + ys + "主" + b.god(Bazi.GAN.charAt(yp % 10)) : locked,
                "ChongHeName", clash ? "冲太岁" : "合太岁", "ChongHeText", clash ? "本年冲太岁，宜守。" : same ? "本命年，宜稳。" : "",
                "LiuNianName", ys, "LiuNianYear", String.valueOf(year), "LiuNianBegin", year, "LiuNianEnd", year,
                "IsLuXian", false, "LuXianText", "", "YeXing", 0, "YeXingText", "", "YiMaText", "", "HeXing", 0, "HeXingText", "",
                "ZhanXing", 0, "ZhanXingText", "", "FengNiuText", "", "JingCheText", "", "BaiHuText", "", "YunLuoText", "",
                "KongWangText", "", "SangShenText", "", "WenChangText", "", "TianDeText", "", "YueDeText", "", "JieShaText", "",
                "ZaiShaText", "", "YangRenText", "", "TianLuoDiWangText", "", "WangShenText", "", "YunShengXiaoText", "",
                "YunLuoXiaoText", "", "QingLongText", "", "HaiXingText", "", "TaoHuaText", "", "TianYiGuiRenText", "", "XingXingText", "", "YunShengText", "",
                "FanTaiSuiText", clash ? "犯太岁" : "", "FanTaiSuiTips", "", "FanTaiSuiProductUrl", "",
                "BaiHuTips", "", "BaiHuTipsLink", "", "FengNiuTips", "", "FengNiuTipsLink", "", "JingCheTips", "", "JingCheTipsLink", "",
                "HeXingTips", "", "HeXingTipsLink", "", "ZhanXingTips", "", "ZhanXingTipsLink", "", "YeXingTips", "", "YeXingTipsLink", "",
                "YunLuoTips", "", "YunLuoTipsLink", "", "KongWangTips", "", "KongWangTipsLink", "",
                "HadTenOrder", false, "Popup", false, "ShowGiveMonthLucky", false, "ActivityId", "", "InLuck", inLuck,
                "AllYearList", years.toString(), "ShengXiao", b.shengXiao(), "UserString", userString, "UserYearString", Bazi.level(score) + "之年",
                "XiYongString", b.xiYong(), "DefaultXiYongString", b.xiYong(), "ShouDongData", r.param("shouDong"), "CarTeachingUrl", url("h5/carteaching.html"),
                "AdInfo", "");
    }
}
