// Part of the stand-in for the app's server (see StandInServer): orders, payment checks, credit
// (吉豆) spending, coupons and member cards. Orders paid with money stay unpaid until a test calls
// StandInServer.markPaid; credit is spent only when the account holds enough.
package standin;

import static standin.Ops.fail;
import static standin.Ops.num;
import static standin.Ops.object;
import static standin.Ops.ok;
import static standin.Ops.on;
import static standin.Ops.parse;
import static standin.Ops.put;
import static standin.Ops.str;
import static standin.Ops.vo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class Orders {

    /**
     * The credit payments of the payment screens, by operation, and the product each buys: charged as
     * GetProductPayCredit prices it (credit, see productMoney).
     */
    private static final String PRODUCTS = "AndroidCreditPayCarByMemberId:Car AndroidCreditPayCarByMemberIdDevice202110:Car "
            + "AndroidCreditPayDayunTreeByMemberIdDevice:Tree AndroidCreditPayHehunByMemberId:Hehun AndroidCreditBuyLifeCaiYun:LifeCaiYun";

    /** The luck cards' money (好运月卡, 好运年卡), as the card centre's price list shows it. */
    private static final int[] CARD_MONEY = {30, 298};

    private Orders() {
    }

    static void register() {
        // a family member's month: 20 credit (the app quotes no price for it)
        on("AndroidCreditPayFamilyMonthByMemberIdDevice", r -> spend(r, 20, object()));
        for (String p : PRODUCTS.split(" ")) {
            String[] kv = p.split(":");
            on(kv[0], r -> spend(r, credit(kv[1], r.param("packages", "package"), ""), object()));
        }
        // a dream's resolution: kept with the order as the request sends the dream, its reading computed from it
        on("AndroidCreditPayDreamByMemberId", r -> {
            JsonObject paid = spend(r, credit("Dream", "", ""), object());
            if (num(paid, "Status") == 1) {
                JsonObject order = Store.orderByNo(str(paid, "Payno"));
                paid.addProperty("HuaJie", str(dream(order), "HuaJie"));
            }
            return paid;
        });
        on("CheckOrderStatus", r -> Store.paid(r.param("out_trade_no", "outTradeNo", "orderNo", "payNo")) ? ok() : fail(0, "未支付"));
        on("CheckWeiXinOrder", r -> {
            JsonObject m = r.user();
            boolean paid = Store.paid(r.param("outTradeNo", "out_trade_no"));
            return paid ? ok("Credit", m == null ? 0 : num(m, "Credit")) : fail(0, "未支付");
        });
        on("WeiXinSubscribeOrderStatus GetValidateCarByPayNo GetValidateHeHunByPayNo GetMallOrderStatusList",
                r -> Store.paid(r.param("payNo", "rechargeType", "out_trade_no")) ? ok() : fail(0, "未支付"));
        on("PrepaymentOrder202212 MemberServiceBuy AndroidSubscribeMembercard DayunTreeBuy getYiWenPrePay2022 GetYiWenPrePay2022", r -> {
            JsonObject json = parse(r.param("rechargeJson"));
            String type = r.param("rechargeType").isEmpty() ? field(json, "rechargeType") : r.param("rechargeType");
            String userString = r.param("userString").isEmpty() ? field(json, "userString") : r.param("userString");
            // a luck card bought once (not by subscription): the payment screen's card code (x45) with BuyType 0 month, 1 year
            String orderType = type.matches("[128]45") ? ("1".equals(field(json, "buyType")) ? "1052" : "1051") : type;
            // priced as the payment screen showed it, less the coupon the member holds and names (spent once paid)
            JsonObject coupon = heldCoupon(r.member(), r.param("couponCode").isEmpty() ? field(json, "couponCode") : r.param("couponCode"));
            JsonObject order = Store.order(r.member(), orderType.isEmpty() ? r.op : orderType,
                    discounted(money(orderType, json), coupon), "UserString", userString,
                    "ManString", field(json, "manString"), "WomanString", field(json, "womanString"), "Req", json,
                    "CouponCode", coupon == null ? "" : str(coupon, "CouponCode"));
            // a credit top-up: an order of no product; product orders such as hehun (x13), a dream (x14) or
            // the tree (x46, 847) carry no userString either, and member cards are 12xx and 105x (the ids of
            // the order's form are 0 when unset)
            boolean product = type.matches("[128](1[3-7]|4\\d)") || type.startsWith("12") || type.startsWith("105")
                    || !field(json, "manString").isEmpty() || !field(json, "rid").matches("0?")
                    || !field(json, "thingId").matches("0?") || !field(json, "brandId").matches("0?");
            if (r.op.equalsIgnoreCase("PrepaymentOrder202212") && userString.isEmpty() && !product) {
                int[] pack = creditPack(type);
                order.addProperty("AddCredit", pack != null ? pack[1] : (long) money(type, json) * 10);
            }
            String no = str(order, "OrderNo");
            JsonObject dream = "Dream".equals(product(type)) ? dream(order) : object();
            JsonObject pay = object("PayNo", no, "Payno", no, "OutTradeNo", no, "out_trade_no", no, "RechargeMoney", str(order, "Price"),
                    "PayType", r.param("payType").isEmpty() ? field(json, "payType") : r.param("payType"), "AlipayBody", "", "NonceStr", "n" + no,
                    "TimeStamp", String.valueOf(System.currentTimeMillis() / 1000), "Sign", "", "PrepayId", "",
                    "YingYanRate", str(dream, "YingyanRate"), "Huajie", str(dream, "HuaJie"));
            if (r.op.equalsIgnoreCase("AndroidSubscribeMembercard")) {
                return object("Code", 1, "Message", "", "Data", pay, "pre_entrustweb_id", no);
            }
            if (r.service.contains("Encrypt") || r.op.equalsIgnoreCase("DayunTreeBuy")) {
                return put(ok(), "Payno", no, "NonceStr", "n" + no, "TimeStamp", str(pay, "TimeStamp"), "Sign", "", "PrepayId", "");
            }
            return vo(pay);
        });
        on("GetProductPayCredit", r -> {
            // months of monthly luck are priced by their count (val1: "2026-12,2027-01"), as the spend charges them
            int price = "Month".equals(r.param("productType")) ? Luck.monthCredit(r.param("val1").split(",").length)
                    : "Lamp".equals(r.param("productType")) ? Prayer.lampPrice(r.intParam("val1")) : credit(r.param("productType"), r.param("val1"), r.param("val2"));
            JsonObject m = r.user();
            JsonObject coupon = heldCoupon(r.member(), r.param("couponCode"));
            double pay = discounted(price / 10.0, coupon);
            return object("Status", 1, "PayCredit", Math.round(pay * 10), "OriginalCredit", price, "OriginalMoney", price / 10.0, "PayMoney", pay,
                    "DeductionCredit", price - Math.round(pay * 10), "DeductionMoney", price / 10.0 - pay, "UseCoupon", coupon != null,
                    "CanUseBean", false, "UseDeductionBean", 0, "UseDeductionMoneyBean", 0, "Credit", m == null ? 0 : num(m, "Credit"));
        });
        on("GetUserCouponsList GetUserCouponsListNew", r -> {
            return Store.mine("coupon", r.member());
        });
        // the member's unused coupons, for the coupon picker of a payment
        on("GetMemberCoupons", r -> {
            JsonArray unused = new JsonArray();
            for (JsonObject c : Ops.jsonObjects(Store.mine("coupon", r.member()))) {
                // those for the product being paid (type: the product, e.g. credit, Car, Trigram)
                if (!c.get("IsUsed").getAsBoolean() && (r.param("type").isEmpty() || str(c, "Target").equalsIgnoreCase(r.param("type")))) {
                    unused.add(c);
                }
            }
            return object("Status", 1, "List", unused);
        });
        // The lucky code (好运口令) of the home screen: the copied text names a coupon, which is then shown and collected.
        on("Search", r -> {
            String text = r.param("searchText");
            for (JsonObject c : Ops.jsonObjects(Ops.data("coupons"))) {
                String code = str(c, "LuckyCode");
                if (!code.isEmpty() && text.contains(code)) {
                    return object("Status", 1, "Msg", "", "JumpItem", object("Target", "Coupon", "TargetId", str(c, "CouponId")));
                }
            }
            return text.contains("口令") ? object("Status", -1, "Msg", "好运口令已失效") : object("Status", 0, "Msg", "");
        });
        // the member's paid orders, as the order sync keeps them on the device
        on("GetAndroidCloudDataCarList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject x : paidOrders(r, "Car")) {
                list.add(object("PayNo", str(x, "OrderNo"), "UserString", str(x, "UserString"),
                        "Package", str(x, "Type").equals("ExperienceCar") ? "Experience" : str(x, "Package"), "Year", str(x, "Year")));
            }
            return object("Status", 1, "Count", list.size(), "list", list);
        });
        on("GetAndroidCloudDataHehunList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject x : paidOrders(r, "Hehun")) {
                list.add(object("PayNo", str(x, "OrderNo"), "HehunId", str(x, "Id"), "ManString", str(x, "ManString"),
                        "WomanString", str(x, "WomanString")));
            }
            return object("Status", 1, "Count", list.size(), "list", list);
        });
        on("GetLifeCaiyunOrderList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject x : paidOrders(r, "LifeCaiYun")) {
                list.add(object("Payno", str(x, "OrderNo"), "UserString", str(x, "UserString"), "AddTime", str(x, "Created")));
            }
            return object("Status", 1, "List", list);
        });
        // experience "car-year" cards: the years of a chart's luck pillars, and unlocking one year with a card
        on("GetExprienceCarYear", r -> {
            if (r.user() == null) {
                return object("Status", 0, "Msg", "请先登录");
            }
            String userString = r.param("userString");
            Bazi b = new Bazi(userString);
            int cards = carCards(r).size();
            int now = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
            int[] pillars = b.daYun();
            int start = b.year + b.startAge();
            JsonArray groups = new JsonArray();
            for (int i = 0; i < pillars.length; i++) {
                JsonArray years = new JsonArray();
                for (int y = start + 10 * i; y < start + 10 * i + 10; y++) {
                    String year = String.valueOf(y);
                    boolean unlocked = !Store.rows("order", x -> str(x, "MemberId").equals(r.member()) && str(x, "Type").equals("ExperienceCar")
                            && str(x, "Year").equals(year) && str(x, "UserString").equals(userString)).isEmpty();
                    years.add(object("Year", y, "GanZhi", Bazi.ganZhi(((y - 4) % 60 + 60) % 60), "Lock", !unlocked, "Expire", y < now, "selected", false));
                }
                groups.add(object("CarNumber", cards, "DaYunStr", Bazi.ganZhi(pillars[i]) + "运", "DaYunInfo", years));
            }
            return object("Status", 1, "Msg", "", "CarNumber", cards, "Data", object("CarNumber", cards, "DaYunLiuNian", groups));
        });
        on("UseExperienceCar", r -> {
            if (r.user() == null) {
                return object("Status", 0, "Msg", "请先登录");
            }
            String year = r.param("year");
            String userString = r.param("userString");
            JsonObject card = null;
            for (JsonObject c : carCards(r)) {
                if (str(c, "CouponId").equals(r.param("couponId"))) {
                    card = c;
                }
            }
            if (card == null) {
                return object("Status", -1, "Msg", "卡券不存在");
            }
            if (!Store.rows("order", x -> str(x, "MemberId").equals(r.member()) && str(x, "Type").equals("ExperienceCar")
                    && str(x, "Year").equals(year) && str(x, "UserString").equals(userString)).isEmpty()) {
                return object("Status", -5, "Msg", "该年份已解锁，无需使用");
            }
            put(card, "IsUsed", true, "UsedTime", Ops.now());
            JsonObject order = Store.order(r.member(), "ExperienceCar", 0, "Year", year, "UserString", userString);
            order.addProperty("Paid", true);
            return object("Status", 1, "Msg", "使用成功", "Data", object("PayNo", str(order, "OrderNo"), "MemberId", Req.num(r.member(), 0),
                    "Year", year, "UserString", userString));
        });
        on("GetCouponsInfo", r -> {
            JsonObject c = coupon(r.param("couponId"));
            if (c == null) {
                return object("Status", 0, "Msg", "优惠券不存在");
            }
            if (str(c, "ValidEndDate").compareTo(Ops.now().substring(0, 10)) < 0) {
                return object("Status", 0, "Msg", "该优惠券已过期");
            }
            if (!Store.rows("coupon", x -> str(x, "MemberId").equals(r.member()) && str(x, "CouponId").equals(str(c, "CouponId"))).isEmpty()) {
                return object("Status", 0, "Msg", "您已领取过该优惠券");
            }
            return object("Status", 1, "Msg", "", "CouponId", num(c, "CouponId"), "CouponName", str(c, "CouponName"));
        });
        on("MemberCollectCoupon", r -> {
            if (r.user() == null) {
                return object("Status", 0, "Msg", "请先登录");
            }
            JsonObject c = coupon(r.param("couponId"));
            if (c == null) {
                return object("Status", 0, "Msg", "优惠券不存在");
            }
            boolean had = Store.rows("coupon", x -> str(x, "MemberId").equals(r.member())
                    && str(x, "CouponId").equals(str(c, "CouponId"))).size() > 0;
            if (had) {
                return object("Status", 0, "Msg", "您已领取过该优惠券");
            }
            Store.add("coupon", put(c.deepCopy(), "MemberId", r.member(), "IsUsed", false));
            return object("Status", 1, "Msg", "领取成功", "IsCredit", false, "Credit", num(r.user(), "Credit"));
        });
        // a coupon code typed in for a payment of the kind named (type: month): 1 fits, 0 not held, -1 used,
        // -2 run out, -3 for another kind
        on("CheckUserCoupons", r -> {
            JsonObject c = null;
            for (JsonObject x : Store.where("coupon", "MemberId", r.member())) {
                c = str(x, "CouponCode").equalsIgnoreCase(r.param("coupons")) ? x : c;
            }
            int status = c == null ? 0 : c.get("IsUsed").getAsBoolean() ? -1 : str(c, "ValidEndDate").compareTo(Ops.today()) < 0 ? -2
                    : str(c, "Target").equalsIgnoreCase(r.param("type")) ? 1 : -3;
            return object("Status", status, "Msg", "", "CouponCode", c == null ? "" : str(c, "CouponCode"));
        });
        // month-luck exchange cards (Target ExchangeMonth): the months of this year and the next for a birth,
        // each had (held for it), pass (gone) or open, and how many cards the member holds; then the months
        // picked unlocked, a card each
        on("GetMemberMonthList", r -> {
            if (r.user() == null) {
                return object("Status", 0, "Msg", "请先登录");
            }
            String userString = r.param("userString");
            String now = Ops.today().substring(0, 7);
            JsonArray years = new JsonArray();
            int year = java.time.LocalDate.now().getYear();
            for (int y = year; y <= year + 1; y++) {
                JsonArray list = new JsonArray();
                for (int k = 1; k <= 12; k++) {
                    String month = String.format("%d-%02d", y, k);
                    JsonObject held = monthHeld(r.member(), userString, month);
                    list.add(object("Name", k + "月", "Status", held != null ? "had" : month.compareTo(now) < 0 ? "pass" : "open",
                            "OrderId", held == null ? 0 : num(held, "Id"), "OrderMonth", month, "Month", k, "Payno", ""));
                }
                years.add(object("Year", y, "List", list));
            }
            return object("Status", 1, "Msg", "", "Data", object("MonthCouponCount", monthCards(r.member()).size(), "YearList", years));
        });
        on("MemberCouponExchageMonthLucky", r -> {
            String[] months = r.param("month").split(",");
            java.util.List<JsonObject> cards = monthCards(r.member());
            if (r.user() == null || r.param("month").isEmpty() || r.param("userString").split("\\|").length < 7) {
                return object("Status", -4, "Code", -4, "Msg", "生辰信息有误");
            }
            if (cards.size() < months.length) {
                return object("Status", -1, "Code", -1, "Msg", "当前兑换卷不足");
            }
            JsonObject held = unlockMonths(r.member(), r.param("userString"), r.param("month"));
            if (held != null) {
                return held;
            }
            for (int i = 0; i < months.length; i++) {
                put(cards.get(i), "IsUsed", true, "UsedTime", Ops.now(), "UserString", r.param("userString"));
            }
            return object("Status", 1, "Code", 1, "Msg", "兑换成功");
        });
        on("UserCouponsNew202109", r -> {
            JsonArray mine = Store.mine("coupon", r.member());
            JsonArray unused = new JsonArray();
            JsonArray used = new JsonArray();
            for (int i = 0; i < mine.size(); i++) {
                JsonObject c = mine.get(i).getAsJsonObject();
                // the coupon as the card wallet shows it: where it came from, and when it was used or ran out
                JsonObject v = put(c.deepCopy(), "CouponsFr", "好运口令", "UsedTime", str(c, "UsedTime"),
                        "UsedValidEndTime", str(c, "ValidEndDate"), "IsExpire", str(c, "ValidEndDate").compareTo(Ops.today()) < 0,
                        "Year", 0, "Payno", "", "UserString", "", "CarTypeIndex", 0);
                (c.get("IsUsed").getAsBoolean() ? used : unused).add(v);
            }
            return object("NotUseList", unused, "UsedList", used);
        });
        // the member's credit history: type -1 all, 0 gains, 2 spending; showDayType 0 this month, 1 last month,
        // 2 the last three months, 3 this year, -1 all; twenty a page, newest first
        on("MemberCreditDetail", r -> {
            java.time.LocalDate today = java.time.LocalDate.now();
            java.time.LocalDate from;
            java.time.LocalDate to = today.plusDays(1);
            switch (r.param("showDayType")) {
                case "0": from = today.withDayOfMonth(1); break;
                case "1": from = today.withDayOfMonth(1).minusMonths(1); to = today.withDayOfMonth(1); break;
                case "2": from = today.withDayOfMonth(1).minusMonths(2); break;
                case "3": from = today.withDayOfYear(1); break;
                default: from = java.time.LocalDate.MIN;
            }
            String type = r.param("type");
            String fromDay = from.equals(java.time.LocalDate.MIN) ? "" : from.toString();
            String toDay = to.toString();
            java.util.List<JsonObject> rows = Store.rows("credit", x -> str(x, "MemberId").equals(r.member())
                    && ("-1".equals(type) || type.isEmpty() || str(x, "Type").equals(type))
                    && str(x, "AddTime").compareTo(fromDay) >= 0 && str(x, "AddTime").compareTo(toDay) < 0);
            java.util.Collections.reverse(rows);
            JsonArray list = new JsonArray();
            String month = today.toString().substring(0, 7);
            for (int i = (r.page() - 1) * 20; i < Math.min(rows.size(), r.page() * 20); i++) {
                JsonObject x = rows.get(i);
                list.add(object("Title", str(x, "Title"), "Type", num(x, "Type"), "Credit", num(x, "Credit"), "AddTime", str(x, "AddTime"),
                        "Date", str(x, "AddTime").substring(0, 10), "Status", 1, "BeExpireCredit", 0, "ExpireCredit", 0,
                        "CurrentMonth", str(x, "AddTime").startsWith(month), "totalBeExpireCount", 0, "totalExpiredCount", 0));
            }
            return object("Status", 1, "type", type, "date", today.toString(), "count", String.valueOf(rows.size()),
                    "PageCount", (rows.size() + 19) / 20, "RecordCount", rows.size(), "List", list);
        });
        // the credit screen's tasks: bind a phone (its credit claimed once), add the customer service (the code
        // for it comes from the service's WeChat, which nobody sends here), share (reported by the share SDK)
        on("CreditTask201902", r -> {
            JsonObject m = r.user();
            boolean bound = m != null && num(m, "IsMobileEffective") > 0;
            boolean claimed = Store.first("creditTask", "Key", r.member() + "|MobileBind") != null;
            JsonArray tasks = new JsonArray();
            tasks.add(object("Descn", "绑定手机号", "Finish", claimed ? 1 : bound ? 0 : -1, "Value", "20"));
            tasks.add(object("Descn", "添加专属客服", "Finish", -1, "Value", "30"));
            tasks.add(object("Descn", "分享得积分，每日限赠一次", "Finish", -1, "Value", "5"));
            return tasks;
        });
        on("CreditTaskGet", r -> {
            JsonObject m = r.user();
            if (m == null) {
                return fail(0, "请先登录");
            }
            if (!"MobileBind".equals(r.param("type"))) {
                return fail(-1, "验证码错误或已过期");
            }
            if (num(m, "IsMobileEffective") <= 0) {
                return fail(-2, "未绑定");
            }
            String key = r.member() + "|MobileBind";
            if (Store.first("creditTask", "Key", key) != null) {
                return fail(-1, "已领取");
            }
            Store.add("creditTask", object("Key", key, "MemberId", r.member()));
            Store.addCredit(m, 20);
            return Ops.merge(ok("Credit", num(m, "Credit")), Store.addPractice(m, 0));
        });
        // VIP membership (会员): level -1 none, 0 普卡, 1 银卡, 2 金卡; bought (12xx orders, see membershipPaid),
        // then birthdays are bound to it one slot each, the first as the main one
        on("VipMemberPrivilegeInfo202209 GetMemberServiceInfo", r -> {
            JsonObject m = r.user();
            if (m == null) {
                return put(vo(null), "Status", 0, "Code", 0, "Msg", "请先登录", "Message", "请先登录");
            }
            int level = Charts.memberLevel(r);
            java.util.List<JsonObject> strings = slots(r.member());
            JsonObject main = strings.stream().filter(x -> num(x, "CurrentChoose") == 1).findFirst().orElse(null);
            return vo(object("MemberLevel", level, "Surplus", Charts.surplus(r.member()),
                    "UserString", main == null ? "" : str(main, "UserString"),
                    "ExpertTime", str(m, "MemberServiceEndTime"), "UserStringNumber", strings.size(), "UrlLink", Ops.url("h5/member.html"),
                    "PrivilegeList", rights(r.member(), level), "HistoryUserStringList", new JsonArray(), "ContinuePopStatus", 0,
                    "MianUserStringStatus", main == null ? 0 : 1));
        });
        on("OrdinaryMemberReceivePrivilege", r -> {
            JsonObject m = r.user();
            String key = r.member() + "|" + r.param("reportType") + "|" + Ops.today().substring(0, 7);
            if (m == null || Charts.memberLevel(r) < 0 || slots(r.member()).isEmpty()
                    || Store.first("vipRight", "Key", key) != null) {
                return put(vo(null), "Status", 0, "Code", 0, "Msg", "领取失败", "Message", "领取失败");
            }
            Store.add("vipRight", object("Key", key, "MemberId", r.member()));
            Store.addCredit(m, 100);
            Store.add("vipRecord", object("MemberId", r.member(), "RecordType", 0, "Title", "领取会员积分", "Money", "",
                    "CreateTime", Ops.now(), "Descn", "每月会员积分100", "UserString", ""));
            return vo(object("MemberLevel", Charts.memberLevel(r)));
        });
        on("GetMemberServiceRecordListByType", r -> {
            String type = r.param("recordType");
            java.util.List<JsonObject> rows = Store.rows("vipRecord", x -> str(x, "MemberId").equals(r.member())
                    && ("0".equals(type) || type.isEmpty() || str(x, "RecordType").equals(type)));
            return vo(object("MemberLevel", r.user() == null ? -1 : num(r.user(), "MemberServiceLevel"), "ResultList", Store.array(rows)));
        });
        // a member's freebies: a lucky bag or a lamp taken without paying, once a month each
        on("MemberServiceBuyWealthBrand MemberServiceLampChoose202207", r -> {
            JsonObject m = r.user();
            String what = r.op.startsWith("MemberServiceLamp") ? "lamp" : "bag";
            String key = r.member() + "|" + what + "|" + Ops.today().substring(0, 7);
            if (m == null || num(m, "MemberServiceLevel") < 0) {
                return put(vo(null), "Status", 0, "Code", 0, "Msg", "您还不是会员", "Message", "您还不是会员");
            }
            if (Store.first("vipRight", "Key", key) != null) {
                return put(vo(null), "Status", 0, "Code", 0, "Msg", "本月已领取", "Message", "本月已领取");
            }
            Store.add("vipRight", object("Key", key, "MemberId", r.member()));
            JsonObject order = Store.order(r.member(), what.equals("lamp") ? "MemberLamp" : "MemberWealthBrand", 0,
                    "BrandId", r.param("brandId"), "LampId", r.param("lampId"));
            order.addProperty("Paid", true);
            String no = str(order, "OrderNo");
            // the bag or the lamp (30 days) itself, made as a bought one is, which the wish pages look up
            JsonObject made = what.equals("lamp") ? Prayer.newLamp(r.member(), Ops.item("lamps", "LampId", r.param("lampId")), 1, no)
                    : Prayer.newBag(r.member(), Ops.item("bags", "BrandId", r.param("brandId")), no, "");
            return put(vo(object("Id", str(made, "Id"), "Payno", no, "Credit", String.valueOf(num(m, "Credit")),
                    "StartTime", Ops.today(), "EndTime", str(made, "EndTime"))),
                    "Msg", "领取成功", "Message", "领取成功");
        });
        // all of the member's paid orders (the order list's 最新 tab), newest first, and deleting one from it
        // who bought lately (every member's paid orders, newest first, the buyer's name masked): the car
        // purchases over the payment screen, the consultations over the career page
        on("GetRecentCarPayInfo", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject x : bought(x -> orderKind(str(x, "Type")).equals("Car"), 10)) {
                list.add(object("Name", buyer(x), "IntervalStr", ago(x) + "购买了流年运程车"));
            }
            return vo(list);
        });
        on("GetBuyRollOrderList", r -> {
            JsonArray all = new JsonArray();
            for (JsonObject x : bought(x -> !str(x, "ServiceName").isEmpty(), 100)) {
                all.add(object("UserName", buyer(x), "OrderTypeName", str(x, "ServiceName"), "ShowTime", ago(x)));
            }
            return Ops.slice(all, r.page(), r.size());
        });
        // the career page's masters: those of the data file whose field is career (事业), at the price of its
        // service (事业工作, 77, which their pages sell)
        on("GetShiYeExpertList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject e : Ops.jsonObjects(Ops.data("experts"))) {
                if (str(e, "ExpertIn").contains("事业")) {
                    list.add(Consult.priced(object("ExpertId", num(e, "ExpertId"), "ExpertName", str(e, "ExpertName"), "ExpertStar", str(e, "ExpertStar"),
                            "ExpertIn", str(e, "ExpertIn"), "Price", e.get("Price"), "ExpertShowImg", str(e, "ExpertShowImg"), "ExpertDesc", str(e, "Detail")), "77"));
                }
            }
            return list;
        });
        on("UnionOrderList", r -> {
            java.util.List<JsonObject> rows = new java.util.ArrayList<>();
            for (JsonObject x : mine(r.member(), "")) {
                rows.add(unionRow(x));
            }
            for (JsonObject x : monthOrders(r.member())) {
                rows.add(object("Name", "每月运势", "TypeTitle", "月运", "Type", "Month", "AddTime", str(x, "AddTime"), "PayNo", str(x, "Id"),
                        "Rid", num(x, "Id"), "UserString", str(x, "UserString"), "String2", str(x, "Months")));
            }
            rows.sort((a, b) -> str(b, "AddTime").compareTo(str(a, "AddTime")));
            return object("Status", 1, "List", Ops.slice(Ops.json(rows).getAsJsonArray(), r.page(), 20), "PageCount", (rows.size() + 19) / 20,
                    "RecordCount", rows.size());
        });
        on("AndroidDeleteCloudDataCarByPayno AndroidDeleteCloudDataHehunByPayno AndroidDeleteDreamById DeleteCloudDataFamilyByPayno "
                + "HtmlOrderDelete DeleteCloudDataTreeById DeleteLifeCaiyunOrder", r -> hideOrder(r.member(), r.param("payNo", "payno", "orderId", "id"))
                ? ok() : fail(0, "无此记录"));
        // a month order (the month luck the member holds) taken out of the order lists
        on("DeleteCloudDataMonthByPayno", r -> {
            for (JsonObject x : monthOrders(r.member())) {
                if (str(x, "Id").equals(r.param("id", "payNo"))) {
                    x.addProperty("Hidden", true);
                    return ok();
                }
            }
            return fail(0, "无此记录");
        });
        // the order list's tabs, each the member's paid orders of one kind, newest first
        on("DreamPageListByMemberId", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject x : mine(r.member(), "Dream")) {
                JsonObject d = dream(x);
                list.add(object("Id", num(x, "Id"), "MemberId", r.member(), "title", str(d, "Title"), "Rid", num(d, "Rid"), "Time", str(d, "Time"),
                        "Month", str(d, "Month"), "Process", str(d, "Process"), "Situatios", str(d, "Situatios"), "Source", "1",
                        "Created", str(x, "Created"), "yingyanRate", num(d, "YingyanRate"), "TypeTitle", str(d, "Title"), "HuaJie", str(d, "HuaJie")));
            }
            return Ops.page(r, list);
        });
        on("FamilyCloudDataPageByMemberId", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject x : mine(r.member(), "Family")) {
                JsonObject row = unionRow(x);
                list.add(object("Id", str(x, "Id"), "Name", str(row, "Name"), "StartDate", str(x, "Created").substring(0, 10),
                        "ExpireDate", str(row, "ExpireDate"), "ShowStatus", 1, "UserInfoList", row.get("UserInfoList")));
            }
            return Ops.page(r, list);
        });
        on("MonthCloudDataPageByMemberId", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject x : monthOrders(r.member())) {
                list.add(object("Id", num(x, "Id"), "AddTime", str(x, "AddTime"), "MonthList", str(x, "Months"), "UserString", str(x, "UserString")));
            }
            return Ops.page(r, list);
        });
        on("TreeCloudDataPageListByMemberId", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject x : mine(r.member(), "Tree")) {
                list.add(object("Id", num(x, "Id"), "UserString", str(x, "UserString"), "AddTime", str(x, "Created")));
            }
            int size = r.size();
            return object("Status", 1, "RecoredCount", list.size(), "PageCount", (list.size() + size - 1) / size,
                    "DataList", Ops.slice(list, r.page(), size));
        });
        // orders placed in the app's web pages: none is placed there but by such a page
        on("HtmlOrderPageList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject x : mine(r.member(), "H5")) {
                if (r.param("types").isEmpty() || r.param("types").equals(str(x, "Type"))) {
                    list.add(object("Title", str(x, "Title"), "UserString", str(x, "UserString"), "Payno", str(x, "OrderNo"), "Money", str(x, "Price"),
                            "AddTime", str(x, "Created"), "IsCheck", true, "Url", str(x, "Url"), "Type", "H5", "UserString2", "", "Param", ""));
                }
            }
            return Ops.page(r, list);
        });
        // the month and year luck cards (好运月卡 1051, 好运年卡 1052): a paid order holds one for 30 or 365 days
        on("GetMemberCard", r -> {
            JsonArray held = Store.array(cardOrders(r.member()));
            JsonArray list = new JsonArray();
            list.add(card(r.member(), 0));
            list.add(card(r.member(), 1));
            JsonArray prices = new JsonArray();
            prices.add(object("CardType", 0, "CardName", "好运月卡", "Money", CARD_MONEY[0], "SaveMoney", 0, "IsSubcribe", true));
            prices.add(object("CardType", 1, "CardName", "好运年卡", "Money", CARD_MONEY[1], "SaveMoney", 62, "IsSubcribe", true));
            prices.add(object("CardType", 0, "CardName", "好运月卡", "Money", CARD_MONEY[0], "SaveMoney", 0, "IsSubcribe", false));
            prices.add(object("CardType", 1, "CardName", "好运年卡", "Money", CARD_MONEY[1], "SaveMoney", 62, "IsSubcribe", false));
            return object("Code", 1, "Message", "", "Status", 1, "Data", object("HasCard", held.size() > 0, "CardList", held),
                    "List", list, "PriceList", prices.toString());
        });
        // the member's card orders, newest first (the purchase records)
        on("GetMemberCardBuyDetail", r -> {
            java.util.List<JsonObject> orders = cardOrders(r.member());
            JsonArray list = new JsonArray();
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject x = orders.get(i);
                boolean year = str(x, "Type").equals("1052");
                list.add(object("Id", num(x, "Id"), "MemberId", r.member(), "MemberCardId", year ? 2 : 1, "CardType", year ? 1 : 0,
                        "CardName", cardName(str(x, "Type")), "Payno", str(x, "OrderNo"), "PayTime", str(x, "PayTime"),
                        "IsExchange", x.has("CardNo"), "ContractStatus", 0));
            }
            return object("Status", 1, "PageCount", 1, "RecordCount", list.size(), "List", list);
        });
        // activation codes: checked first (the code is then kept for the member), exchanged for its card after
        on("GetExchangeCardInfo", r -> {
            JsonObject code = null;
            for (JsonObject c : Ops.jsonObjects(Ops.data("cardCodes"))) {
                if (str(c, "CardNo").equalsIgnoreCase(r.param("cardNo")) && str(c, "CardPwd").equals(r.param("cardPwd"))) {
                    code = c;
                }
            }
            if (code == null) {
                return object("Status", 0, "Msg", "卡号或密码错误");
            }
            if (Store.first("cardCode", "CardNo", str(code, "CardNo")) != null) {
                return object("Status", 0, "Msg", "该兑换码已使用");
            }
            Store.remove("cardCheck", "MemberId", r.member());
            Store.add("cardCheck", object("MemberId", r.member(), "CardNo", str(code, "CardNo"), "CardId", num(code, "CardId")));
            return object("Status", 1, "Msg", "", "IsFrPairSuccess", true, "ApplyName", str(code, "ApplyName"),
                    "CardId", num(code, "CardId"), "CardName", str(code, "CardName"));
        });
        on("MemberExchangeCard", r -> {
            JsonObject check = Store.first("cardCheck", "MemberId", r.member());
            if (r.user() == null || check == null || !str(check, "CardId").equals(r.param("cardId"))) {
                return object("Status", 0, "Msg", "兑换失败");
            }
            Store.remove("cardCheck", "MemberId", r.member());
            Store.add("cardCode", object("CardNo", str(check, "CardNo"), "MemberId", r.member()));
            JsonObject order = Store.order(r.member(), "2".equals(r.param("cardId")) ? "1052" : "1051", 0, "CardNo", str(check, "CardNo"));
            order.addProperty("Paid", true);
            order.addProperty("PayTime", Ops.now());
            return object("Status", 1, "Msg", "兑换成功");
        });
    }

    /**
     * The order list's kind of an order (by the operation or the money order's code that made it), or "" for
     * none it lists (month luck is listed from the month orders, see monthOrders).
     */
    private static String orderKind(String type) {
        if (type.startsWith("105")) {
            return "MemberCard";
        }
        if (!product(type).isEmpty() && !product(type).equals("WealthTree")) {
            return product(type);
        }
        String[][] ops = {{"AndroidCreditPayCar", "Car"}, {"AndroidCreditPayTrigram", "Trigram"}, {"AndroidCreditPayHehun", "Hehun"},
                {"AndroidCreditPayDream", "Dream"}, {"AndroidCreditPayFamilyMonth", "Family"}, {"AndroidCreditBuyLifeCaiYun", "LifeCaiYun"},
                {"AndroidCreditPayDayunTree", "Tree"}};
        for (String[] op : ops) {
            if (type.startsWith(op[0])) {
                return op[1];
            }
        }
        return "";
    }

    /** The product of a money order's code (the payment screens' codes: 1xx Alipay, 2xx WeChat, 8xx OPPO), or "". */
    private static String product(String rechargeType) {
        if (!rechargeType.matches("[128]\\d\\d")) {
            return "";
        }
        switch (rechargeType.substring(1)) {
            case "41": case "42": return "Car";
            case "13": return "Hehun";
            case "14": return "Dream";
            case "17": return "Trigram";
            case "43": return "WealthTree";
            case "44": return "LifeCaiYun";
            case "46": case "47": return "Tree";
            default: return "";
        }
    }

    private static final java.util.Map<String, String[]> ORDER_NAMES = java.util.Map.of(
            "Car", new String[]{"流年运程车", "运程车"}, "Trigram", new String[]{"有事求卦", "解卦"}, "Hehun", new String[]{"八字合婚", "合婚"},
            "Dream", new String[]{"周公解梦", "解梦"}, "Family", new String[]{"家人运势", "家人运"},
            "LifeCaiYun", new String[]{"一生财运", "财运"}, "Tree", new String[]{"大运树", "情感树"}, "MemberCard", new String[]{"会员好运卡", "好运卡"});

    /** The member's paid orders of a kind of the order list ("" every kind), not taken out of it, newest first. */
    private static java.util.List<JsonObject> mine(String member, String kind) {
        java.util.List<JsonObject> rows = Store.rows("order", x -> str(x, "MemberId").equals(member) && x.get("Paid").getAsBoolean()
                && !x.has("Hidden") && !orderKind(str(x, "Type")).isEmpty() && (kind.isEmpty() || orderKind(str(x, "Type")).equals(kind)));
        java.util.Collections.reverse(rows);
        return rows;
    }

    /** The member's month orders (Luck keeps them: the months of luck bought for a birth), not taken out of the lists, newest first. */
    static java.util.List<JsonObject> monthOrders(String member) {
        java.util.List<JsonObject> rows = Store.rows("monthOrder", x -> str(x, "MemberId").equals(member) && !x.has("Hidden"));
        java.util.Collections.reverse(rows);
        return rows;
    }

    /** An order as the order list's 最新 tab shows it and opens it again (the fields each kind's screen reads). */
    private static JsonObject unionRow(JsonObject x) {
        String kind = orderKind(str(x, "Type"));
        String[] names = ORDER_NAMES.get(kind);
        JsonObject req = x.has("Req") ? x.getAsJsonObject("Req") : object();
        JsonObject d = kind.equals("Dream") ? dream(x) : object();
        JsonArray people = new JsonArray();
        String userString = str(x, "UserString");
        String name = names[0];
        if (kind.equals("Family")) {
            JsonObject friend = Store.first("friend", "Id", field(req, "friendId"));
            userString = friend == null ? "" : str(friend, "UserString");
            people.add(object("UserInfo", birth(userString)));
            name = field(req, "name").isEmpty() ? name : field(req, "name");
        } else if (kind.equals("Trigram")) {
            userString = str(x, "ThingId").isEmpty() ? field(req, "thingId") : str(x, "ThingId");
        } else if (kind.equals("MemberCard")) {
            userString = str(x, "Type").equals("1052") ? "1" : "0"; // the card centre's tab
        } else if (kind.equals("Hehun")) {
            userString = str(x, "ManString"); // the row shows the man's birth, and String2 the woman's
        } else if (!userString.isEmpty()) {
            people.add(object("UserInfo", birth(userString)));
        }
        String type = str(x, "Type");
        String packages = type.matches("[128]42") ? "all" : type.matches("[128]41") ? "ten"
                : kind.equals("Hehun") ? str(x, "WomanString") : kind.equals("MemberCard") ? cardName(type)
                : kind.equals("Trigram") && userString.matches("\\d+") // a cast: the name of its matter (its thing)
                ? Charts.thing(Integer.parseInt(userString)) : str(x, "Package");
        return object("Name", name, "TypeTitle", kind.equals("Dream") ? str(d, "Title") : names[1], "Type", kind,
                "AddTime", str(x, "PayTime").isEmpty() ? str(x, "Created") : str(x, "PayTime"),
                "PayNo", kind.equals("Trigram") || kind.equals("Family") ? String.valueOf(num(x, "Id")) : str(x, "OrderNo"), "Rid", num(d, "Rid"),
                "UserString", userString, "UserString2", str(x, "WomanString"), "ExpireDate", field(req, "endDate"), "Url", "",
                "HuaJie", str(d, "HuaJie"), "YingYanRate", num(d, "YingyanRate"), "Situatios", str(d, "Situatios"), "Process", str(d, "Process"),
                "Time", str(d, "Time"), "Month", str(d, "Month"), "Param", "", "String2", packages, "UserInfoList", people);
    }

    /** Every member's paid orders that match, newest paid first, at most n. */
    static java.util.List<JsonObject> bought(java.util.function.Predicate<JsonObject> p, int n) {
        java.util.List<JsonObject> rows = Store.rows("order", x -> x.get("Paid").getAsBoolean() && !str(x, "PayTime").isEmpty() && p.test(x));
        java.util.Collections.reverse(rows); // of those paid in the same second, the one made later first
        rows.sort((a, b) -> str(b, "PayTime").compareTo(str(a, "PayTime")));
        return rows.subList(0, Math.min(n, rows.size()));
    }

    /** The buyer of an order as others may see it: the name's first character, or the mobile, masked. */
    private static String buyer(JsonObject order) {
        JsonObject m = Store.member(str(order, "MemberId"));
        String name = m == null ? "" : str(m, "Name");
        String mobile = m == null ? "" : str(m, "Mobile");
        return !name.isEmpty() ? name.charAt(0) + "**" : mobile.length() == 11 ? Consult.masked(mobile) : "用户**";
    }

    /** How long ago an order was paid, as the marquees say it. */
    private static String ago(JsonObject order) {
        long minutes = Math.max(0, (System.currentTimeMillis() - Ops.millis(str(order, "PayTime"))) / 60000);
        return minutes < 1 ? "刚刚" : minutes < 60 ? minutes + "分钟前" : minutes < 1440 ? minutes / 60 + "小时前" : minutes / 1440 + "天前";
    }

    /** Birth data "name|sex|calendar|year|month|day|hour|…" as a line of text. */
    private static String birth(String userString) {
        String[] p = userString.split("\\|");
        return p.length < 7 ? userString : p[0] + " " + p[1] + " " + p[2] + p[3] + "年" + p[4] + "月" + p[5] + "日" + p[6] + "时";
    }

    /**
     * A dream order as its request sent it (the credit pay: rid, time, month, process, situation; a money
     * order: its form's rid, dreamTime …), the dream's title and rate of the dream dictionary (data file
     * "dreams", the app's own table), and its resolution: the rate as the app reckons it (DreamResolve:
     * the time's, process's and situation's shares, less the dream's own) and the remedy of the month's element.
     */
    static JsonObject dream(JsonObject order) {
        JsonObject req = order.has("Req") ? order.getAsJsonObject("Req") : object();
        String month = first(req, "month", "dreamMonth");
        String time = first(req, "time", "dreamTime");
        String process = first(req, "process", "dreamProcess");
        String situation = first(req, "situation", "situatios");
        JsonObject dream = Ops.item("dreams", "Id", field(req, "rid"));
        int rate = DREAM_SHARES.getOrDefault(time, 0) + DREAM_SHARES.getOrDefault(process, 0) + DREAM_SHARES.getOrDefault(situation, 0)
                - num(dream, "YingyanRate");
        int m = Req.num(month.replace("月", ""), 1);
        String element = "土木木土火火土金金土水水".substring(m - 1, m);
        JsonObject remedy = Ops.item("dreamRemedies", "Element", element);
        return object("Rid", Req.num(field(req, "rid"), 0), "Title", str(dream, "Title"), "YingyanRate", num(dream, "YingyanRate"), "Month", month,
                "Time", time, "Process", process, "Situatios", situation,
                "HuaJie", str(dream, "Title") + "：梦于" + month + "，月令属" + element + "，应验率" + rate + "%。" + str(remedy, "Text"));
    }

    /** The shares of a dream's time, process and situation in its rate, as DreamResolve reckons them. */
    private static final java.util.Map<String, Integer> DREAM_SHARES = java.util.Map.ofEntries(java.util.Map.entry("凌晨", 30),
            java.util.Map.entry("白天", 15), java.util.Map.entry("深夜", 20), java.util.Map.entry("刚入睡", 5), java.util.Map.entry("瞬间入睡", 25),
            java.util.Map.entry("缓慢入睡", 5), java.util.Map.entry("未知", 10), java.util.Map.entry("非常清晰", 30), java.util.Map.entry("基本清晰", 20),
            java.util.Map.entry("场景混乱", 10), java.util.Map.entry("情节断续", 5));

    private static String first(JsonObject o, String... names) {
        for (String n : names) {
            if (!field(o, n).isEmpty()) {
                return field(o, n);
            }
        }
        return "";
    }

    /** Takes one of the member's orders (by its Id or number) out of the order list; false when there is none. */
    static boolean hideOrder(String member, String idOrNo) {
        boolean found = false;
        for (JsonObject x : Store.where("order", "MemberId", member)) {
            if (!idOrNo.isEmpty() && (idOrNo.equals(str(x, "OrderNo")) || idOrNo.equals(String.valueOf(num(x, "Id"))))) {
                x.addProperty("Hidden", true);
                found = true;
            }
        }
        return found;
    }

    /**
     * The money (yuan) of a product of the payment screens, as the app prices it where it does (the car's
     * packages: Constants.CAR_PRICE_1/2; 合婚 48; the casts GuaShake sells by thing; the bag's price or its
     * upgrade's; 一生财运 188; the marriage tree 168, as TreeUnlockDialog sells it; the luck cards' price list);
     * its credit is ten times that.
     */
    private static double productMoney(String productType, String val1, String val2) {
        switch (productType) {
            case "Car": return "all".equals(val1) ? selnovio.com.mylibrary.common.Constants.CAR_PRICE_2 : selnovio.com.mylibrary.common.Constants.CAR_PRICE_1;
            case "Hehun": return 48;
            case "Trigram": return "14".equals(val1) ? 36 : "15".equals(val1) ? 19.9 : 9.9;
            case "WealthTree":
                JsonObject bag = Ops.item("bags", "BrandId", val2);
                return "1".equals(val1) ? Ops.GSON.fromJson(bag.get("UpgradePrice"), double.class) : num(bag, "Price");
            case "LifeCaiYun": return 188;
            case "Tree": return 168;
            case "MemberCard_Month": return CARD_MONEY[0];
            case "MemberCard_Year": return CARD_MONEY[1];
            case "Dream": return 2;
            default: return 3;
        }
    }

    /** The credit a product of the payment screens costs (ten a yuan); the credit pays charge it (Trigram: val1 the thing). */
    static int credit(String productType, String val1, String val2) {
        return (int) Math.round(productMoney(productType, val1, val2) * 10);
    }

    /** The member's unused month-luck exchange cards. */
    private static java.util.List<JsonObject> monthCards(String member) {
        return Store.rows("coupon", x -> str(x, "MemberId").equals(member) && str(x, "Target").equals("ExchangeMonth")
                && !x.get("IsUsed").getAsBoolean() && str(x, "ValidEndDate").compareTo(Ops.today()) >= 0);
    }

    /**
     * Keeps the months (yyyy-MM, comma-separated) of a birth as the member's month order (an exchange card's or
     * a luck card's months); the refusal when one is held already or is no month, else null.
     */
    static JsonObject unlockMonths(String member, String userString, String months) {
        for (String month : months.split(",")) {
            if (monthHeld(member, userString, month) != null || !month.matches("\\d{4}-\\d{2}")) {
                return object("Status", -5, "Code", -5, "Msg", "该月份已解锁，无需使用");
            }
        }
        Store.add("monthOrder", object("MemberId", member, "UserString", userString, "Months", months, "AddTime", Ops.now()));
        return null;
    }

    /** The member's month order that holds the month (yyyy-MM) for this birth, or null. */
    private static JsonObject monthHeld(String member, String userString, String month) {
        for (JsonObject x : Store.where("monthOrder", "MemberId", member)) {
            if (str(x, "UserString").equals(userString) && java.util.Arrays.asList(str(x, "Months").split(",")).contains(month)) {
                return x;
            }
        }
        return null;
    }

    /** The luck card that an order of this type buys: 1052 the year card, else the month card. */
    static String cardName(String type) {
        return "1052".equals(type) ? "好运年卡" : "好运月卡";
    }

    /** The member's paid card orders (1051 a month card, 1052 a year card), oldest first. */
    private static java.util.List<JsonObject> cardOrders(String member) {
        return Store.rows("order", x -> str(x, "MemberId").equals(member) && str(x, "Type").startsWith("105")
                && x.get("Paid").getAsBoolean());
    }

    /**
     * A luck card as the card centre shows it (cardType 0 month, 1 year): held until the end of its
     * last paid order, and its benefits, one use each per card bought.
     */
    private static JsonObject card(String member, int cardType) {
        String type = cardType == 0 ? "1051" : "1052";
        java.time.LocalDate end = null;
        java.time.LocalDate first = null;
        int bought = 0;
        for (JsonObject x : cardOrders(member)) {
            if (str(x, "Type").equals(type)) {
                bought++;
                java.time.LocalDate from = java.time.LocalDate.parse(str(x, "PayTime").isEmpty() ? Ops.today() : str(x, "PayTime").substring(0, 10));
                first = first == null ? from : first;
                java.time.LocalDate start = end != null && end.isAfter(from) ? end : from;
                end = start.plusDays(cardType == 0 ? 30 : 365);
            }
        }
        boolean has = end != null && !end.isBefore(java.time.LocalDate.now());
        String name = cardType == 0 ? "好运月卡" : "好运年卡";
        JsonArray benefits = new JsonArray();
        String[][] list = {{"Credit", "credit", "每月积分", "领取100积分"}, {"Month2", "month", "月运解锁", "解锁一个月的运势"},
                {"Lamp", "lamp", "祈福点灯", "点亮一盏祈福灯"}};
        for (int i = 0; i < list.length; i++) {
            String benefitType = list[i][1];
            int used = Store.rows("benefitUse", x -> str(x, "MemberId").equals(member) && str(x, "BenefitType").equals(benefitType)).size();
            int remain = Math.max(0, cardOrders(member).size() - used);
            benefits.add(object("Sort", i, "MemberCardId", cardType + 1, "CardName", name, "Title", list[i][2], "SubTitle", list[i][3],
                    "BenefitType", benefitType, "SaveMoney", 10, "LimitType", 0, "LimitCount", bought, "ExtValue", "",
                    "Target", list[i][0], "ImageUrl", Ops.url("img/benefit" + i + ".png"), "TargetId", "", "IsCanUse", has && remain > 0,
                    "RemainCount", remain));
        }
        return object("Id", cardType + 1, "CardType", cardType, "CardName", name, "EndTime", has ? end.toString() : "",
                "IsHasCard", has, "Money", CARD_MONEY[cardType], "SaveMoney", cardType == 0 ? 10 : 62, "BenefitList", benefits,
                "TotalUseDays", has ? (int) java.time.temporal.ChronoUnit.DAYS.between(first, java.time.LocalDate.now()) + 1 : 0,
                "TotalSaveMoney", 0, "ContractStatus", 0, "IsShowSubcribe", false, "MonthRemainCount", "", "CreditRemainCount", "",
                "YearRemainCount", "", "LampRemainCount", "");
    }

    /** The birthdays bound to the membership (Charts keeps them: MemberServiceUserStringAdd). */
    static java.util.List<JsonObject> slots(String member) {
        return Store.rows("memberSlot", x -> str(x, "MemberId").equals(member) && num(x, "Enabled") == 1);
    }

    /** The rights of a membership level, the monthly credit marked as claimed once taken this month. */
    private static JsonArray rights(String member, int level) {
        JsonArray list = new JsonArray();
        if (level < 0) {
            return list;
        }
        boolean claimed = Store.first("vipRight", "Key", member + "|3|" + Ops.today().substring(0, 7)) != null;
        list.add(right("每日运势", "会员专享每日运势详批", 0, "DayLuck", "1", "查看"));
        list.add(right("每月运势", "会员专享每月运势详批", 0, "Month", "2", "查看"));
        list.add(right("会员积分", "每月可领取100积分", claimed ? -1 : 1, "", "3", claimed ? "已领取" : "领取"));
        if (level < 1) {
            list.add(right("流年运程", "银卡会员专享", 2, "", "4", "升级"));
        }
        if (level < 2) {
            list.add(right("终身运程", "金卡会员专享", 3, "", "5", "升级"));
        }
        return list;
    }

    private static JsonObject right(String title, String descn, int reportType, String trunType, String itemId, String button) {
        return object("Title", title, "Descn", descn, "ImgUrl", Ops.url("img/right" + itemId + ".png"), "ReportType", reportType,
                "TrunType", trunType, "TrunPara", "", "ButtonText", button, "ItemId", itemId);
    }

    /** A bag bought with money is made once its order is paid, as one bought with credit is made at once. */
    static void bagPaid(JsonObject order) {
        String id = field(order.has("Req") ? order.getAsJsonObject("Req") : object(), "brandId");
        JsonObject brand = Ops.item("bags", "BrandId", id);
        if (!id.isEmpty() && str(brand, "BrandId").equals(id)) {
            Prayer.newBag(str(order, "MemberId"), brand, str(order, "Payno"), "");
        }
    }

    /** A paid membership order (12xx): the level it buys or upgrades to (birthday slots follow it: Charts.quota); a year from now. */
    static void membershipPaid(JsonObject m, String type) {
        int level = num(m, "MemberServiceLevel");
        switch (type) {
            case "1201": level = Math.max(level, 0); break;
            case "1202": case "1204": level = Math.max(level, 1); break;
            case "1203": case "1205": case "1206": level = 2; break;
            default: break; // 1207/1208: extra birthday slots, not kept here
        }
        m.addProperty("MemberServiceLevel", level);
        m.addProperty("MemberServiceEndTime", java.time.LocalDate.now().plusYears(1).toString());
        Store.add("vipRecord", object("MemberId", str(m, "MemberId"), "RecordType", 2, "Title", "购买会员", "Money", String.valueOf(money(type, object())),
                "CreateTime", Ops.now(), "Descn", type, "UserString", ""));
    }

    /** The member's paid orders whose type names the product. */
    private static java.util.List<JsonObject> paidOrders(Req r, String product) {
        return Store.rows("order", x -> str(x, "MemberId").equals(r.member()) && x.get("Paid").getAsBoolean()
                && (str(x, "Type").toLowerCase().contains(product.toLowerCase()) || orderKind(str(x, "Type")).equals(product)));
    }

    /** The member's unused experience "car-year" cards. */
    private static java.util.List<JsonObject> carCards(Req r) {
        return Store.rows("coupon", x -> str(x, "MemberId").equals(r.member()) && str(x, "Target").equals("ExperienceCar")
                && !x.get("IsUsed").getAsBoolean());
    }

    private static JsonObject coupon(String id) {
        for (JsonObject c : Ops.jsonObjects(Ops.data("coupons"))) {
            if (str(c, "CouponId").equals(id)) {
                return c;
            }
        }
        return null;
    }

    /**
     * Pays with credit, less the coupon the request names (couponCode) when the member holds it: -2 when
     * nobody is signed in, -1 when the balance is short; else the new balance and a paid order that keeps
     * what the request sent.
     */
    static JsonObject spend(Req r, int price, JsonObject extra) {
        JsonObject m = r.user();
        if (m == null) {
            return fail(-2, "请先登录");
        }
        JsonObject coupon = heldCoupon(r.member(), r.param("couponCode"));
        int charge = (int) Math.round(discounted(price / 10.0, coupon) * 10);
        if (num(m, "Credit") < charge) {
            return put(fail(-1, "吉豆不足"), "Credit", num(m, "Credit"));
        }
        Store.addCredit(m, -charge);
        JsonObject order = Store.order(r.member(), r.op, 0, "Credit", charge, "UserString", r.param("userString"),
                "ManString", r.param("manString"), "WomanString", r.param("womanString"), "Package", r.param("packages", "package"),
                "ThingId", r.param("thingId"), "Req", Ops.row(r), "CouponCode", coupon == null ? "" : str(coupon, "CouponCode"));
        order.addProperty("Paid", true);
        useCoupon(order);
        String no = str(order, "OrderNo");
        JsonObject reply = Fill.as(r, Ops.merge(put(extra, "Credit", num(m, "Credit"), "Payno", no, "PayNo", no, "Id", num(order, "Id")),
                Store.practice(m)));
        reply.addProperty("Status", 1);
        return reply;
    }

    /** The member's coupon with this code, unused and not run out, or null. */
    private static JsonObject heldCoupon(String member, String code) {
        for (JsonObject c : Store.where("coupon", "MemberId", member)) {
            if (!code.isEmpty() && str(c, "CouponCode").equals(code) && !c.get("IsUsed").getAsBoolean()
                    && str(c, "ValidEndDate").compareTo(Ops.today()) >= 0) {
                return c;
            }
        }
        return null;
    }

    /**
     * Money less a coupon (CouponType 0 a rate, 1 an amount in yuan), when the money reaches the coupon's
     * floor ("满30可用").
     */
    private static double discounted(double money, JsonObject coupon) {
        java.util.regex.Matcher floor = java.util.regex.Pattern.compile("满(\\d+)").matcher(coupon == null ? "" : str(coupon, "CouponLimits"));
        if (coupon == null || floor.find() && money < Integer.parseInt(floor.group(1))) {
            return money;
        }
        double value = Ops.GSON.fromJson(coupon.get("CouponValue"), double.class);
        switch (num(coupon, "CouponType")) {
            case 0: return Math.round(money * value * 100) / 100.0;
            case 1: return Math.max(0, money - value);
            default: return money;
        }
    }

    /** Spends the coupon an order names once the order is paid (Store.markPaid; at once for credit). */
    static void useCoupon(JsonObject order) {
        JsonObject coupon = heldCoupon(str(order, "MemberId"), str(order, "CouponCode"));
        if (coupon != null) {
            put(coupon, "IsUsed", true, "UsedTime", Ops.now());
        }
    }

    /**
     * The money of a money order: a credit pack's own price, a membership's or a luck card's, a product's
     * as the payment screen priced it (its form names the cast, the bag); 68 or 30 for other codes.
     */
    private static double money(String rechargeType, JsonObject form) {
        int[] pack = creditPack(rechargeType);
        if (pack != null) {
            return pack[0];
        }
        // the membership prices (the app shows the same: MemberPayActivity.pay_price_map)
        int i = java.util.Arrays.asList("1201", "1202", "1203", "1204", "1205", "1206", "1207", "1208").indexOf(rechargeType);
        if (i >= 0) {
            return new int[]{168, 998, 1998, 818, 1648, 998, 198, 98}[i];
        }
        if (rechargeType.startsWith("105")) {
            return CARD_MONEY["1052".equals(rechargeType) ? 1 : 0];
        }
        String product = product(rechargeType);
        if (!product.isEmpty()) {
            String val1 = product.equals("Car") ? (rechargeType.endsWith("42") ? "all" : "ten")
                    : product.equals("Trigram") ? field(form, "thingId") : field(form, "buyType");
            return productMoney(product, val1, field(form, "brandId"));
        }
        return rechargeType.startsWith("12") ? 68 : 30;
    }

    /**
     * The packs of the credit screen (rechargeType 1xx Alipay, 2xx WeChat, 8xx OPPO; the last two digits
     * name the pack): price in yuan and the credit it gives, gift included; null for other codes.
     */
    private static int[] creditPack(String rechargeType) {
        if (rechargeType.length() != 3 || "128".indexOf(rechargeType.charAt(0)) < 0) {
            return null;
        }
        switch (rechargeType.substring(1)) {
            case "32": return new int[]{9, 100};
            case "33": return new int[]{18, 200};
            case "02": return new int[]{60, 650};
            case "34": return new int[]{118, 1380};
            case "04": return new int[]{188, 2080};
            case "31": return new int[]{328, 3600};
            case "07": return new int[]{488, 5460};
            default: return null;
        }
    }

    private static String field(JsonObject o, String name) {
        for (String k : o.keySet()) {
            if (k.equalsIgnoreCase(name)) {
                return str(o, k);
            }
        }
        return "";
    }
}
