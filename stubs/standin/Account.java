// Part of the stand-in for the app's server (see StandInServer): start-up settings, accounts, login,
// SMS codes, profile and phone binding.
package standin;

import static standin.Ops.data;
import static standin.Ops.fail;
import static standin.Ops.object;
import static standin.Ops.ok;
import static standin.Ops.on;
import static standin.Ops.put;
import static standin.Ops.str;
import static standin.Ops.url;
import static standin.Ops.vo;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import selnovio.com.mylibrary.nativeinterface.AESEncryption;
import selnovio.com.mylibrary.nativeinterface.UrlIntrface;

final class Account {

    private Account() {
    }

    static boolean isPass() {
        return Boolean.parseBoolean(System.getProperty("standin.isPass", "true"));
    }

    static void register() {
        on("GetAndroidInitialSetting_V3_7_3", Account::init);
        on("MemberLogin201704 MemberLogin202202 MemberLogin", r -> login(r, password(r)));
        on("MobileRegisterOrLogin", r -> {
            String mobile = r.param("mobile", "emailOrMobile", "phone");
            if (!Store.checkCode(mobile, r.param("code", "password"))) {
                return answer(r, fail(0, "验证码错误"));
            }
            JsonObject m = Store.first("member", "Mobile", mobile);
            return answer(r, m != null ? m : Store.newMember(mobile, "", r.param("userString")));
        });
        on("UVerifyRegisterOrLogin", r -> fail(0, "一键登录不可用"));
        on("UVerifyMobileBind", r -> {
            // the carrier's token can't be checked here: only a token that is itself a mobile number binds
            JsonObject m = r.user();
            String mobile = r.param("token");
            if (m == null || !mobile.matches("1\\d{10}")) {
                return fail(0, "一键绑定不可用");
            }
            JsonObject other = Store.first("member", "Mobile", mobile);
            if (other != null && other != m) {
                return object("Status", 2, "Mobile", mobile, "Msg", "该手机号已绑定其他账号");
            }
            bindMobile(m, mobile);
            return ok("Mobile", mobile);
        });
        on("MemberRegAndLoginByThirdWithName202106 MemberRegAndLoginBySinaWeibo", r -> {
            String uid = r.param("thirdUID", "thirdUid", "uid");
            if (uid.isEmpty()) {
                return fail(0, "授权失败");
            }
            String field = third(r.param("type", "typeStr"));
            JsonObject m = Store.first("member", field, uid);
            if (m == null) {
                m = Store.newMember("", "", r.param("userString"));
                put(m, field, uid, "Name", r.param("thirdName"), "unionid", r.param("unionID", "unionid"));
            }
            return answer(r, m);
        });
        on("MobileTokenLogin", r -> {
            JsonObject m = Store.first("member", "Mobile", r.param("mobile"));
            String t = r.param("token");
            String plain = StandInServer.decrypt("", t);
            return m != null && (t.equals(str(m, "LoginToken")) || plain.equals(str(m, "LoginToken")))
                    ? answer(r, m) : fail(0, "登录已过期");
        });
        on("TestMemberLogin", r -> {
            JsonObject m = r.user();
            return m != null ? answer(r, m) : fail(0, "账号不存在");
        });
        on("MemberSyncLogin", r -> {
            JsonObject m = r.user();
            return m != null ? answer(r, m) : fail(0, "登录已过期");
        });
        on("MemberInfo", r -> {
            JsonObject m = r.user();
            if (m == null) {
                return fail(0, "未登录");
            }
            return object("Status", 1, "Credit", str(m, "Credit"), "Practice", str(m, "Practice"),
                    "PracticeLevel", str(m, "PracticeLevel2"), "CouponCount", Store.where("coupon", "MemberId", str(m, "MemberId")).size(),
                    "LuckyBean", str(m, "LuckyBean"), "UserStringCount", Store.where("userString", "MemberId", str(m, "MemberId")).size(),
                    "OrderCount", Store.where("order", "MemberId", str(m, "MemberId")).size(),
                    "BeanSignIn", beanSigned(str(m, "MemberId"), java.time.LocalDate.now()),
                    "BeanSignInReward", String.valueOf(SIGN_BEANS[beanStreak(str(m, "MemberId")) % 7]));
        });

        // the first-recharge banner: shown to a member who never recharged (FristRechargeAlertLogId, see answer),
        // each showing counted on that member's alert record
        on("FristRechargeAlertCallBack", r -> {
            JsonObject alert = Store.first("rechargeAlert", "Id", r.param("alertId"));
            if (alert == null || !str(alert, "MemberId").equals(r.member())) {
                return fail(0, "无此活动");
            }
            alert.addProperty("ShowCount", Ops.num(alert, "ShowCount") + 1);
            return ok("ShowCount", Ops.num(alert, "ShowCount"));
        });
        // practice for what the member does in the app (action: 周公解梦, 万年历, APP好评 …): once a day each,
        // a store review once for good
        on("GrowUpAction", r -> {
            JsonObject m = r.user();
            if (m == null) {
                return fail(-2, "请先登录");
            }
            boolean review = "APP好评".equals(r.param("action"));
            String key = r.member() + "|" + r.param("action") + (review ? "" : "|" + Ops.today());
            if (Store.first("growUp", "Key", key) != null) {
                return object("Status", 2, "Msg", "今日已获得", "Credit", Ops.num(m, "Credit"), "UserPractice", Ops.num(m, "UserPractice"));
            }
            Store.add("growUp", object("Key", key, "MemberId", r.member(), "Action", r.param("action"), "Ext", r.param("ext"), "Ext2", r.param("ext2")));
            return Ops.merge(ok("Credit", Ops.num(m, "Credit")), Store.addPractice(m, review ? 20 : 2));
        });

        // lucky beans (吉祥豆): a seven-day sign-in cycle and tasks whose beans are claimed once done
        on("LuckyBeanSignIn", r -> {
            JsonObject m = r.user();
            if (m == null) {
                return fail(-2, "请先登录");
            }
            if (beanSigned(r.member(), java.time.LocalDate.now())) {
                return object("Status", 2, "Msg", "今天已签到", "Bean", Ops.num(m, "LuckyBean"), "Credit", Ops.num(m, "Credit"));
            }
            int day = beanStreak(r.member()) % 7;
            Store.add("signIn", object("Key", r.member() + Ops.today(), "MemberId", r.member()));
            addBean(m, SIGN_BEANS[day]);
            return object("Status", 1, "Msg", "签到成功", "Bean", Ops.num(m, "LuckyBean"), "Credit", Ops.num(m, "Credit"));
        });
        on("LuckyBeanTask", r -> {
            JsonObject m = r.user();
            if (m == null) {
                return fail(-2, "请先登录");
            }
            boolean signed = beanSigned(r.member(), java.time.LocalDate.now());
            int current = beanStreak(r.member()) % 7;
            JsonArray days = new JsonArray();
            for (int i = 0; i < 7; i++) {
                days.add(object("Title", "第" + (i + 1) + "天", "GiveInfo", "+" + SIGN_BEANS[i], "Current", i == current,
                        "SignIn", i < current || i == current && signed));
            }
            JsonArray tasks = new JsonArray();
            for (String[] t : BEAN_TASKS) {
                JsonObject done = Store.first("beanTask", "Key", r.member() + "|" + t[0] + "|" + Ops.today());
                tasks.add(object("ActionId", Integer.parseInt(t[0]), "Title", t[1], "Descn", t[2], "Bean", Integer.parseInt(t[3]),
                        "Status", done == null ? 1 : done.get("Claimed").getAsBoolean() ? 2 : 0));
            }
            JsonArray goods = new JsonArray();
            for (JsonObject g : Ops.jsonObjects(data("products"))) {
                goods.add(object("Id", Ops.num(g, "Id"), "Name", str(g, "Name"), "Img", str(g, "Img"), "Price", Ops.num(g, "Price"),
                        "Bean", Ops.num(g, "Price") * 10, "OriPrice", Ops.num(g, "Price"), "OriBean", Ops.num(g, "Price") * 10, "Url", str(g, "Url")));
            }
            return object("Status", 1, "Bean", Ops.num(m, "LuckyBean"), "SignIn", signed, "EffectiveTips", "",
                    "BeanDetailUrl", url("h5/bean_detail.html"), "ExchangeUrl", url("h5/bean_exchange.html"),
                    "Carousel", object("Title", "连续签到七天，吉祥豆翻倍领", "Type", "", "Target", ""), "SignInList", days, "TaskList", tasks,
                    "SecKill", object("MoreListUrl", url("h5/bean_exchange.html"), "List", goods),
                    "AllMascot", object("RecordCount", goods.size(), "PageCount", 1, "List", goods));
        });
        // a task done in the app (taskStage = its action): its beans can then be claimed today
        on("FinishTask", r -> {
            if (r.user() == null) {
                return fail(-2, "请先登录");
            }
            String key = r.member() + "|" + r.param("taskStage") + "|" + Ops.today();
            if (Store.first("beanTask", "Key", key) == null) {
                Store.add("beanTask", object("Key", key, "MemberId", r.member(), "Claimed", false));
            }
            return ok();
        });
        on("BeanTaskGet", r -> {
            JsonObject m = r.user();
            JsonObject done = Store.first("beanTask", "Key", r.member() + "|" + r.param("action") + "|" + Ops.today());
            if (m == null || done == null || done.get("Claimed").getAsBoolean()) {
                return fail(0, "任务未完成");
            }
            done.addProperty("Claimed", true);
            for (String[] t : BEAN_TASKS) {
                if (t[0].equals(r.param("action"))) {
                    addBean(m, Integer.parseInt(t[3]));
                }
            }
            return ok("Bean", Ops.num(m, "LuckyBean"));
        });

        // practice grades: each grade's privileges and its upgrade gift, which can be claimed once the grade is reached
        on("Privilege_201910 Privilege", r -> {
            JsonObject m = r.user();
            int practice = m == null ? 0 : Ops.num(m, "UserPractice");
            JsonArray list = new JsonArray();
            for (int g = 0; g < Store.GRADES.length; g++) {
                list.add(grade(r.member(), g, practice));
            }
            return object("Status", 1, "practiceLevel2", Store.GRADES[Store.grade(practice)], "practice", practice, "List", list);
        });
        // the practice ranking: accounts by practice, the caller's own place and practice
        on("MemberPracticeList", r -> {
            java.util.List<JsonObject> all = Store.rows("member", x -> true);
            all.sort((a, b) -> Ops.num(b, "UserPractice") - Ops.num(a, "UserPractice"));
            JsonArray list = new JsonArray();
            int mine = 0;
            for (int i = 0; i < all.size(); i++) {
                JsonObject x = all.get(i);
                if (str(x, "MemberId").equals(r.member())) {
                    mine = i + 1;
                }
                if (i < 50) {
                    list.add(object("MemberId", str(x, "MemberId"), "Name", str(x, "Name"), "Practice", Ops.num(x, "UserPractice"),
                            "PracticeLevel", str(x, "PracticeLevel"), "PracticeLevel2", str(x, "PracticeLevel2"), "OrderNum", i + 1));
                }
            }
            JsonObject m = r.user();
            JsonObject reply = object("Status", 1, "Ranking", mine, "List", list, "IsUpgrade", false);
            if (m != null) {
                Ops.merge(reply, Store.practice(m));
            }
            return reply;
        });
        // the practice tasks of the practice screen's three tabs, each marked done from the account and the store; each
        // sends as Highlight the word that opens its task (TaskUtils.TaskToActivity), where the app has one, and its practice as Value
        on("GetPracticeDailyTask202202", r -> {
            JsonObject m = r.user();
            String id = r.member();
            return tasks(task("每日签到", "签到", "10", m != null && Store.first("practiceSign", "Key", id + Ops.today()) != null),
                    task("吉祥豆签到", null, "5", m != null && beanSigned(id, java.time.LocalDate.now())));
        });
        on("GetPracticeNewUserTask201902", r -> {
            JsonObject m = r.user();
            String id = r.member();
            return tasks(task("绑定手机号", "登录", "20", m != null && Ops.num(m, "IsMobileEffective") > 0),
                    task("完善生辰信息", "完善资料", "20", m != null && !str(m, "Userstring").isEmpty() && !str(m, "Userstring").endsWith("|男|公历|1980|6|15|12|0|否")),
                    task("添加收货地址", "收货地址", "10", m != null && !Store.where("address", "MemberId", id).isEmpty()));
        });
        on("GetPracticeSpecialTask201902", r -> tasks(task("升级大礼包", null, "领取", Store.first("gift", "MemberId", r.member()) != null)));
        on("PrivilegeDescn202004", r -> {
            int g = Math.max(0, Math.min(Store.GRADES.length - 1, r.intParam("level")));
            return object("Status", 1, "GiftDescn", GIFTS[g], "GiftTips", "修行值达到" + Store.GRADE_FROM[g] + "（" + Store.GRADES[g] + "）即可领取");
        });
        on("PrivilegeGiftReceiveStatus", r -> object("Status", 1, "LampStatus", "0", "LeafDay", ""));
        on("PrivilegeGiftReceive202103", r -> {
            JsonObject m = r.user();
            int g = r.intParam("level");
            if (m == null || g < 1 || g >= Store.GRADES.length || Store.grade(Ops.num(m, "UserPractice")) < g) {
                return fail(0, "未达到该等级");
            }
            String key = r.member() + "|" + g;
            if (Store.first("gift", "Key", key) != null) {
                return fail(2, "已领取");
            }
            Store.add("gift", object("Key", key, "MemberId", r.member(), "Result", ""));
            return ok("Result", "", "LampInfo", "");
        });

        // SMS codes: made here and written to the log
        on("GetSMSVerificationCode", r -> {
            String to = r.param("mobile", "phone", "emailOrMobile");
            if (to.isEmpty()) {
                return r.service.contains("YiXue") ? fail(0, "请输入手机号") : "-1";
            }
            Store.newCode(to);
            return r.service.contains("YiXue") ? put(vo(""), "Msg", "验证码已发送", "Message", "验证码已发送") : "1";
        });
        on("GetSMSVerificationCode202011", r -> {
            String to = r.param("phone", "mobile");
            boolean sent = !to.isEmpty();
            if (sent) {
                Store.newCode(to);
            }
            return Reply.xml("<SMSResult><Msg>" + (sent ? "发送成功" : "手机号为空") + "</Msg><Status>" + (sent ? 1 : -1)
                    + "</Status></SMSResult>");
        });
        on("CheckSMSVerificationCode", r -> Store.checkCode(r.param("mobile", "phone", "emailOrMobile"), r.param("code", "verifyCode")) ? "1" : "0");
        on("MemberBaziUpdateAndSendCode", r -> {
            JsonObject m = r.user();
            String mobile = r.param("mobile", "phone");
            if (m == null || mobile.isEmpty()) {
                return object("Status", "0", "Msg", "未登录");
            }
            m.addProperty("Userstring", r.param("userString"));
            Store.newCode(mobile);
            JsonObject other = Store.first("member", "Mobile", mobile);
            return object("Status", other != null && other != m ? "2" : "1", "Msg", "验证码已发送");
        });
        on("MemberMobileBingByCode", r -> {
            JsonObject m = r.user();
            String mobile = r.param("mobile", "phone");
            if (m == null) {
                return object("Status", "-4", "Msg", "未登录");
            }
            if (!Store.checkCode(mobile, r.param("code"))) {
                return object("Status", "0", "Msg", "验证码错误");
            }
            bindMobile(m, mobile);
            return object("Status", "1", "Msg", "绑定成功");
        });

        // profile and phone
        on("MemberMobileUpdate", r -> {
            JsonObject m = r.user();
            String mobile = r.param("mobile", "phone");
            JsonObject other = Store.first("member", "Mobile", mobile);
            if (m == null) {
                return fail(0, "未登录");
            }
            if (other != null && other != m) {
                return fail(-2, "该手机号已绑定其他账号");
            }
            bindMobile(m, mobile);
            return ok();
        });
        on("MemberMobileEffective", r -> {
            JsonObject m = r.user();
            if (m == null) {
                return fail(0, "未登录");
            }
            String mobile = r.param("mobile", "phone");
            for (JsonObject other : Store.where("member", "Mobile", mobile)) {
                bindMobile(other, "");
            }
            bindMobile(m, mobile);
            return ok();
        });
        on("MemberMobileUnbind", r -> {
            JsonObject m = r.user();
            if (m == null) {
                return fail(0, "未登录");
            }
            bindMobile(m, "");
            return ok();
        });
        on("MemberCancel", r -> Store.remove("member", "MemberId", r.member()) > 0 ? ok() : fail(0, "账号不存在"));
        on("checkMobile GetMemberIdByMobile", r -> {
            JsonObject m = Store.first("member", "Mobile", r.param("mobile", "phone", "phoneNumber"));
            return m == null ? object("Status", 0, "MemberId", "0", "Msg", "该手机号未注册") : object("Status", 1, "MemberId", str(m, "MemberId"));
        });
        on("MemberRegisterSubmit", r -> {
            String mobile = r.param("mobile", "phone");
            String email = r.param("email");
            if (!mobile.isEmpty() && Store.first("member", "Mobile", mobile) != null
                    || !email.isEmpty() && Store.first("member", "Email", email) != null) {
                return object("Status", -1, "MemberId", "0", "Msg", "账号已存在");
            }
            JsonObject m = Store.newMember(mobile, password(r), r.param("userInfo", "userString"));
            put(m, "Email", email, "Name", r.param("name"));
            return object("Status", 1, "MemberId", str(m, "MemberId"));
        });
        on("MemberInfoUpdate", r -> {
            JsonObject m = r.user();
            if (m == null) {
                return fail(0, "未登录");
            }
            String[][] fields = {{"password", "Password"}, {"email", "Email"}, {"qq", "Qq"}, {"address", "Address"},
                    {"userString", "Userstring"}, {"mobile", "Mobile"}, {"name", "Name"}, {"appavatar", "Appavatar"}};
            for (String[] f : fields) {
                String v = r.param(f[0]);
                if (!v.isEmpty()) {
                    m.addProperty(f[1], v);
                }
            }
            return ok();
        });
        on("memberPasswordUpdateByDevice", r -> {
            JsonObject m = r.user();
            if (m == null) {
                m = Store.first("member", "Mobile", r.param("mobile", "phone"));
            }
            if (m == null) {
                return fail(0, "账号不存在");
            }
            m.addProperty("Password", password(r));
            return ok();
        });
        on("UploadUserImage UploadUserImage202203", r -> {
            String name = "avatar" + Store.next() + ".png";
            JsonObject m = r.user();
            if (m != null) {
                m.addProperty("Appavatar", url("img/" + name));
            }
            return ok("Name", url("img/" + name), "Data", url("img/" + name));
        });

        // settings, version, push
        on("GetVersion", r -> object("VersionCode", 0, "Url", url("files/app.apk"), "Descn", ""));
        on("RecommendSoft YiQiShow", r -> data("apps"));
        on("SetUmengPush", r -> {
            Store.add("push", object("MemberId", r.member(), "Token", r.param("token"), "Type", r.param("type"),
                    "IsOpen", r.param("is_open", "isOpen"), "Data", r.param("data")));
            return object("status", 1, "Status", 1);
        });
        on("UmengTokenSetting", r -> {
            // the device's settings: the defaults, changed by each SetUmengPush of this token in turn
            JsonObject set = object("Status", 1, "IsArticle", 1, "IsDaily", 1, "IsLamp", 1, "IsMessage", 1,
                    "IsTaoism", 0, "IsBuddhism", 0, "TaoismRemind", "", "BuddhismRemind", "", "LampRemind", 3);
            for (JsonObject p : Store.where("push", "Token", r.param("token"))) {
                String type = str(p, "Type");
                String key = type.isEmpty() ? "" : "Is" + Character.toUpperCase(type.charAt(0)) + type.substring(1);
                if (set.has(key)) {
                    set.addProperty(key, Req.num(str(p, "IsOpen"), 0));
                    if (set.has(type.substring(0, 1).toUpperCase() + type.substring(1) + "Remind") && !str(p, "Data").isEmpty()) {
                        set.addProperty(Character.toUpperCase(type.charAt(0)) + type.substring(1) + "Remind", str(p, "Data"));
                    }
                }
            }
            return set;
        });
        on("UpdateUmengToken UmengPushCallBack", r -> ok());
        // the customer-service contact an ad's 客服 pop-up shows (WeChat id to copy, QR code to save)
        on("GetMemberSalesmanInfo202106", r -> {
            JsonObject init = data("init").get(0).getAsJsonObject();
            return object("Status", 1, "DisplayName", "在线客服", "WeiXin", str(init, "AdminWeChat"), "QQ", str(init, "KefuQQ"),
                    "Mobile", "4000000000", "QRCode", url("img/kefu_qr.png"), "Pos", r.param("pos"));
        });
        on("MemberLabelSave", r -> {
            JsonObject m = r.user();
            if (m == null) {
                return fail(0, "请先登录");
            }
            m.addProperty("MemberLabelId", r.intParam("labelId"));
            return ok();
        });
        on("GetAdList GetAdListV2_App", r -> data("yiwenBanners"));
        on("GetFourPalaceList GetAndroidAppFourPalaceList20200610", r -> data("fourPalaces"));
        on("GetAppSettings getAppSettingsNew GetExpertMainAppSetting getExpertSchoolAppSetting", r -> data("yiwenSettings"));

        // the home cards a member arranged (CarSetActivity), which the login replies then carry;
        // what a member did in the app (leaving it), kept as the member's log
        on("UpdateMemberBlockCard", Account::blockCards);
        on("actionNew", r -> {
            Store.add("action", object("MemberId", r.member(), "DeviceId", r.param("deviceId"), "Action", r.param("action"),
                    "Ext", r.param("ext"), "Ext2", r.param("ext2"), "AddTime", Ops.now()));
            return ok();
        });
    }

    private static JsonArray tasks(JsonObject... list) {
        JsonArray a = new JsonArray();
        for (JsonObject t : list) {
            a.add(t);
        }
        return a;
    }

    private static JsonObject task(String descn, String highlight, String value, boolean finished) {
        return object("Descn", descn, "Highlight", highlight, "Finish", finished, "Value", value);
    }

    /** The upgrade gift of each grade (none for the first). */
    private static final String[] GIFTS = {"", "免费点亮平安灯30天", "免费测算一次八字详批", "免费挂一个祈福福袋",
            "免费测算一次八字合婚", "免费测算一次事业运程", "免费测算十年运程车"};

    /** A grade as the practice screens show it: range, practice still needed to reach it, gift state (-1 not reached, 0 to claim, 1 claimed). */
    private static JsonObject grade(String member, int g, int practice) {
        int from = Store.GRADE_FROM[g];
        boolean last = g + 1 == Store.GRADES.length;
        JsonObject gift = Store.first("gift", "Key", member + "|" + g);
        JsonArray privileges = new JsonArray();
        for (int i = 0; i <= g; i++) {
            privileges.add(object("Name", Store.GRADES[i] + "特权", "Icon", url("img/privilege" + i + ".png"), "Alert", GIFTS[i].isEmpty() ? "每日签到修行值+10" : GIFTS[i]));
        }
        return object("Name2", Store.GRADES[g], "Info2", "修行值" + from + (last ? "以上" : "-" + (Store.GRADE_FROM[g + 1] - 1)),
                "Range", "修行值：" + from + (last ? "以上" : "-" + (Store.GRADE_FROM[g + 1] - 1)),
                "NextPractice", Math.max(0, from - practice),
                "GiftStatus", g == 0 ? 1 : practice < from ? -1 : gift != null ? 1 : 0, "GiftResult", gift == null ? "" : str(gift, "Result"),
                "GiftDescn2", GIFTS[g], "GiftTips2", g == 0 ? "" : "修行值达到" + from + "即可领取", "PrivilegeList", privileges);
    }

    /** Beans of the seven sign-in days, and the bean tasks: action, title, description, beans. */
    static final int[] SIGN_BEANS = {5, 5, 10, 10, 15, 15, 20};
    private static final String[][] BEAN_TASKS = {{"0", "添加客服微信", "添加客服微信，领取专属福利", "10"},
            {"1", "查看本月运势", "查看一次本月运势", "5"}, {"2", "供佛上香", "到供佛台上一炷香", "5"},
            {"3", "分享给好友", "把应用分享给好友", "10"}, {"4", "给个好评", "到应用市场给个好评", "20"}};

    static boolean beanSigned(String member, java.time.LocalDate day) {
        return !Store.where("signIn", "Key", member + day).isEmpty();
    }

    /** Days in a row signed in before today. */
    static int beanStreak(String member) {
        int n = 0;
        java.time.LocalDate d = java.time.LocalDate.now().minusDays(1);
        while (beanSigned(member, d)) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    private static void addBean(JsonObject m, int n) {
        m.addProperty("LuckyBean", String.valueOf(Ops.num(m, "LuckyBean") + n));
    }

    /** The start-up settings that the app stores (each top-level key under the preference of the same name). */
    private static Object init(Req r) {
        JsonObject init = data("init").get(0).getAsJsonObject();
        JsonObject m = r.user();
        String deviceId = r.param("deviceId");
        put(init, "DeviceId", deviceId.isEmpty() ? "D" + Store.next() : deviceId, "IsPass", isPass(),
                "advertisement_version", r.param("version"),
                "MemberMobile", m == null ? "" : str(m, "Mobile"), "MemberMobileIsEffective", m == null ? 0 : Ops.num(m, "IsMobileEffective"),
                "FristRechargeAlertLogId", m == null ? 0 : rechargeAlert(m));
        put(init, "CarYear", String.valueOf(java.time.Year.now().getValue()));
        if (!isPass()) {
            init.add("AgreementLink", Ops.json(url("h5/agreement.html")));
            init.add("PrivacyLink", Ops.json(url("h5/privacy.html")));
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonElement> e : init.entrySet()) {
            if ((e.getKey().startsWith("Advertisement") || e.getKey().endsWith("Suspension") || e.getKey().equals("CarTop"))
                    && e.getValue().isJsonArray()) {
                groups.add(object("AdType", "Ad", "Key", e.getKey(), "Name", e.getKey(), "AdList", e.getValue()));
            }
        }
        init.add("AdvertisementList", groups);
        return init;
    }

    private static String password(Req r) {
        return r.param("password", "passWord", "pwd", "newPassword");
    }

    private static Object login(Req r, String password) {
        String id = r.param("emailOrMobile", "mobile", "email", "userName");
        List<JsonObject> found = Store.rows("member", m -> id.equals(str(m, "Mobile")) || id.equalsIgnoreCase(str(m, "Email"))
                || id.equals(str(m, "MemberId")));
        for (JsonObject m : found) {
            String p = str(m, "Password");
            if (!p.isEmpty() && (p.equals(password) || p.equals(AESEncryption.desEncrypt(password, UrlIntrface.GetMasterPassword())))) {
                return answer(r, m);
            }
        }
        return answer(r, fail(found.isEmpty() ? -1 : -2, found.isEmpty() ? "账号不存在" : "密码错误"));
    }

    /** A login reply: the account itself, or BaseVo around it for the Retrofit callers of the library service. */
    private static Object answer(Req r, JsonObject m) {
        boolean okay = m.has("MemberId");
        JsonObject v = okay ? Store.view(m) : m;
        if (okay) {
            v.addProperty("IsPass", String.valueOf(isPass()));
            v.addProperty("FristRechargeAlertLogId", rechargeAlert(m));
            v.addProperty("Surplus", Charts.surplus(str(m, "MemberId")));
        }
        if (r.service.contains("YiXue")) {
            return okay ? vo(v) : put(vo(null), "Status", 0, "Code", 0, "Msg", str(m, "Msg"), "Message", str(m, "Msg"));
        }
        return v;
    }

    /**
     * The first-recharge alert record of a member who has recharged no credit yet (made at the first
     * ask), or 0 once a top-up was paid.
     */
    private static int rechargeAlert(JsonObject m) {
        String id = str(m, "MemberId");
        if (!Store.rows("order", x -> str(x, "MemberId").equals(id) && x.has("AddCredit") && x.get("Paid").getAsBoolean()).isEmpty()) {
            return 0;
        }
        JsonObject alert = Store.first("rechargeAlert", "MemberId", id);
        return Ops.num(alert != null ? alert : Store.add("rechargeAlert", object("MemberId", id, "ShowCount", 0)), "Id");
    }

    private static String third(String type) {
        switch (type.toLowerCase()) {
            case "wx":
            case "wechat":
                return "WxId";
            case "tx":
            case "qq":
                return "TxId";
            default:
                return "SinaId";
        }
    }

    private static void bindMobile(JsonObject m, String mobile) {
        put(m, "Mobile", mobile, "MemberMobile", mobile, "IsMobileEffective", mobile.isEmpty() ? 0 : 1,
                "MemberMobileIsEffective", mobile.isEmpty() ? 0 : 1);
    }

    /** Keeps the member's shown and hidden cards (the screen's JSON lists) on the account. */
    private static Object blockCards(Req r) {
        JsonObject m = r.user();
        if (m == null) {
            return fail(0, "未登录");
        }
        m.add("ShowBlockCard", cards(r.param("showBlockStr")));
        m.add("HideBlockCard", cards(r.param("hideBlockStr")));
        return ok();
    }

    private static JsonArray cards(String json) {
        try {
            return com.google.gson.JsonParser.parseString(json).getAsJsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }
}
