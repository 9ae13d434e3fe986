// Part of the stand-in for the app's server (see StandInServer): what the app sends, kept in memory
// as rows of named tables (accounts, birth data, orders, wishes, lamps, comments, follows …).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Store {

    /** The practice grades (修行值 levels) and the practice each begins at. */
    static final String[] GRADES = {"童生", "秀才", "举人", "进士", "探花", "榜眼", "状元"};
    static final int[] GRADE_FROM = {0, 100, 300, 600, 1000, 1500, 2100};

    static volatile String lastCode;
    private static final Map<String, List<JsonObject>> TABLES = new HashMap<>();
    private static final Map<String, String> CODES = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static int ids = 1000;

    static {
        for (JsonElement e : Ops.data("members")) {
            JsonObject seed = e.getAsJsonObject();
            JsonObject m = newMember(Ops.str(seed, "Mobile"), Ops.str(seed, "Password"), Ops.str(seed, "Userstring"));
            for (Map.Entry<String, JsonElement> f : seed.entrySet()) {
                m.add(f.getKey(), f.getValue());
            }
        }
    }

    private Store() {
    }

    static synchronized int next() {
        return ++ids;
    }

    /** Adds a row (giving it an Id when it has none) and returns it. */
    static synchronized JsonObject add(String table, JsonObject row) {
        if (!row.has("Id")) {
            row.addProperty("Id", next());
        }
        TABLES.computeIfAbsent(table, t -> new ArrayList<>()).add(row);
        return row;
    }

    static synchronized List<JsonObject> rows(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : TABLES.getOrDefault(table, new ArrayList<>())) {
            if (p.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** Rows whose field equals value (as text). */
    static List<JsonObject> where(String table, String field, String value) {
        return rows(table, row -> Ops.str(row, field).equals(value));
    }

    static JsonObject first(String table, String field, String value) {
        List<JsonObject> l = where(table, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    static synchronized int remove(String table, String field, String value) {
        List<JsonObject> l = TABLES.getOrDefault(table, new ArrayList<>());
        int before = l.size();
        l.removeIf(row -> Ops.str(row, field).equals(value));
        return before - l.size();
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            a.add(rows.get(i).deepCopy());
        }
        return a;
    }

    /** The member's rows of a table, newest first. */
    static JsonArray mine(String table, String memberId) {
        return array(where(table, "MemberId", memberId));
    }

    // ---- accounts ----

    static JsonObject member(String id) {
        return id == null || id.isEmpty() || "0".equals(id) ? null : first("member", "MemberId", id);
    }

    /** A new account with the fields the app's user bean reads. */
    static synchronized JsonObject newMember(String mobile, String password, String userString) {
        String id = String.valueOf(next() + 10000);
        String token = "tk" + id + Integer.toHexString(RANDOM.nextInt());
        JsonObject m = Ops.object("Status", 1, "MemberId", id, "Mobile", mobile, "Email", "", "Name", "",
                "Password", password, "Userstring", userString.isEmpty() ? "|男|公历|1980|6|15|12|0|否" : userString,
                "Appavatar", Ops.url("img/avatar.png"), "Credit", 0, "Bean", "0", "LuckyBean", "0", "Tokens", token,
                "UserToken", token, "LoginToken", token, "LoginTokenExpire", "2099-12-31 00:00:00",
                "SyncLoginToken", token, "SyncLoginTokenExpire", "2099-12-31 00:00:00", "IsMobileEffective", mobile.isEmpty() ? 0 : 1,
                "MemberMobileIsEffective", mobile.isEmpty() ? 0 : 1, "MemberMobile", mobile, "IsEmailEffective", "1",
                "UserPractice", 0, "PracticeLevel", GRADES[0], "PracticeLevel2", GRADES[0], "Practice", "0", "CouponCount", 0,
                "UserStringCount", "0", "OrderCount", "0", "Surplus", 0, "MemberServiceLevel", -1, "MemberServiceEndTime", "",
                "IsPass", String.valueOf(Boolean.parseBoolean(System.getProperty("standin.isPass", "true"))),
                "Uptime", Ops.now(), "UnReadMessageCount", 0, "IsSign", false, "FristRechargeAlertLogId", 0,
                "IsHadCreditRecharge", false, "NoviceActivityUser", false, "IsUpdateBazi", true, "LoginStatus", 1,
                "XMPPAccount", "", "XMPPPassword", "", "Address", "", "WxId", "", "TxId", "", "Qq", "", "SinaId", "",
                "unionid", "", "DefaultName", "", "DefaultMobile", "", "DefaultAddress", "", "PaiPanSetting", "",
                "LastMemberId", id, "BeExpireCredit", "0", "HasGuiRen", false);
        add("member", m);
        message(id, "1", "欢迎加入", "欢迎使用本应用，每日签到可获得修行值和吉祥豆。");
        return m;
    }

    /** A message for a member: isSystem "1" a system message, "0" one of the member's own (an order paid). */
    static synchronized void message(String memberId, String isSystem, String title, String content) {
        add("message", Ops.object("MemberId", memberId, "IsSystem", isSystem, "Title", title, "Content", content, "Type", "",
                "Para", "", "AddTime", Ops.now(), "IsRead", false));
    }

    /** The account as the login replies show it (without the password). */
    static JsonObject view(JsonObject m) {
        JsonObject v = m.deepCopy();
        v.remove("Password");
        v.addProperty("Status", 1);
        v.addProperty("Code", 1);
        return v;
    }


    static int grade(int practice) {
        int g = 0;
        while (g + 1 < GRADE_FROM.length && practice >= GRADE_FROM[g + 1]) {
            g++;
        }
        return g;
    }

    /** Adds practice and returns the reply fields the app stores (IsUpgrade when a grade was reached). */
    static synchronized JsonObject addPractice(JsonObject m, int n) {
        int before = Ops.num(m, "UserPractice");
        int now = before + n;
        String g = GRADES[grade(now)];
        Ops.put(m, "UserPractice", now, "Practice", String.valueOf(now), "PracticeLevel", g, "PracticeLevel2", g);
        add("practiceLog", Ops.object("MemberId", Ops.str(m, "MemberId"), "Practice", n, "AddTime", Ops.now())); // the day's practice
        return Ops.put(practice(m), "IsUpgrade", grade(now) > grade(before));
    }

    /** The member's practice as the replies give it, which the app stores (none, 0, for nobody signed in). */
    static JsonObject practice(JsonObject m) {
        return Ops.object("UserPractice", Ops.num(m, "UserPractice"), "PracticeLevel", Ops.str(m, "PracticeLevel"),
                "PracticeLevel2", Ops.str(m, "PracticeLevel2"), "IsUpgrade", false);
    }

    static synchronized void addCredit(JsonObject m, long n) {
        m.addProperty("Credit", Ops.num(m, "Credit") + n);
        m.addProperty("Bean", String.valueOf(Ops.num(m, "Credit")));
        // the credit history (MemberCreditDetail): type 0 a gain, 2 a spending
        add("credit", Ops.object("MemberId", Ops.str(m, "MemberId"), "Type", n >= 0 ? 0 : 2, "Credit", Math.abs(n),
                "Title", n >= 0 ? "获得积分" : "消耗积分", "AddTime", Ops.now()));
    }

    // ---- codes ----

    /** Makes a six-digit code for a mobile (or e-mail), keeps it, and writes it to the log. */
    static synchronized String newCode(String to) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        CODES.put(to, code);
        lastCode = code;
        StandInServer.log("code for " + to + ": " + code);
        return code;
    }

    static synchronized boolean checkCode(String to, String code) {
        return code != null && !code.isEmpty() && code.equals(CODES.get(to));
    }

    // ---- orders ----

    /** A new unpaid order; only markPaid makes it paid. */
    static JsonObject order(String memberId, String type, double amount, Object... kv) {
        String no = "SI" + System.currentTimeMillis() + next();
        return add("order", Ops.put(Ops.object("OrderNo", no, "PayNo", no, "Payno", no, "MemberId", memberId, "Type", type,
                "Price", amount, "Paid", false, "Created", Ops.now()), kv));
    }

    static JsonObject orderByNo(String no) {
        for (JsonObject o : rows("order", row -> true)) {
            if (no.equals(Ops.str(o, "OrderNo"))) {
                return o;
            }
        }
        return null;
    }

    static boolean paid(String no) {
        JsonObject o = orderByNo(no);
        return o != null && o.get("Paid").getAsBoolean();
    }

    static synchronized void markPaid(String no) {
        JsonObject o = orderByNo(no);
        if (o == null) {
            o = order("0", "unknown", 0);
            o.addProperty("OrderNo", no);
            o.addProperty("PayNo", no);
            o.addProperty("Payno", no);
        }
        if (o.get("Paid").getAsBoolean()) {
            return;
        }
        o.addProperty("Paid", true);
        o.addProperty("PayTime", Ops.now());
        Orders.useCoupon(o);
        JsonObject m = member(Ops.str(o, "MemberId"));
        JsonElement credit = o.get("AddCredit");
        if (m != null && credit != null) {
            addCredit(m, credit.getAsLong());
            m.addProperty("IsHadCreditRecharge", true);
        }
        if (m != null && Ops.str(o, "Type").startsWith("12")) {
            Orders.membershipPaid(m, Ops.str(o, "Type"));
        }
        if (m != null) {
            Orders.bagPaid(o);
            message(Ops.str(m, "MemberId"), "0", "支付成功", "您的订单" + no + "已支付成功。");
        }
        StandInServer.log("order " + no + " marked paid");
    }
}
