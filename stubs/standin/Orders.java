// Part of the stand-in for the app's server (see StandInServer): orders, payment checks, credit
// (吉豆) spending, coupons and member cards. Orders paid with money stay unpaid until a test calls
// StandInServer.markPaid; credit is spent only when the account holds enough.
package standin;

import static standin.Ops.fail;
import static standin.Ops.num;
import static standin.Ops.o;
import static standin.Ops.ok;
import static standin.Ops.on;
import static standin.Ops.put;
import static standin.Ops.str;
import static standin.Ops.vo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class Orders {

    /** Credit prices of what can be bought with credit, by operation. */
    private static final String PRICES = "AndroidCreditPayCarByMemberId:60 AndroidCreditPayCarByMemberIdDevice202110:60 "
            + "AndroidCreditPayDreamByMemberId:20 AndroidCreditPayDayunTreeByMemberIdDevice:30 AndroidCreditPayHehunByMemberId:50 AndroidCreditPayMonthByMemberIdDevice:20 "
            + "AndroidCreditPayFamilyMonthByMemberIdDevice:20 AndroidCreditPayTrigramByMemberIdDevice:10 AndroidCreditBuyLifeCaiYun:50 "
            + "AndroidCreaditBuyWealthBrand:18 AndroidCreditBuyRealizeWishIncense:10 GetAndroidTestName:10 IncenseBuy:10 "
            + "getLampChoose:30 LampChoose202110:30 lampContinue:30 LampContinue202210:30 BuyTributeByDevice201901:10 buyTribute:10";

    private Orders() {
    }

    static void register() {
        for (String p : PRICES.split(" ")) {
            String[] kv = p.split(":");
            int price = Integer.parseInt(kv[1]);
            on(kv[0], r -> spend(r, price, o()));
        }
        on("CheckOrderStatus", r -> Store.paid(r.s("out_trade_no", "outTradeNo", "orderNo", "payNo")) ? ok() : fail(0, "未支付"));
        on("CheckWeiXinOrder", r -> {
            JsonObject m = r.user();
            boolean paid = Store.paid(r.s("outTradeNo", "out_trade_no"));
            return paid ? ok("Credit", m == null ? 0 : num(m, "Credit")) : fail(0, "未支付");
        });
        on("WeiXinSubscribeOrderStatus GetValidateCarByPayNo GetValidateHeHunByPayNo GetMallOrderStatusList",
                r -> Store.paid(r.s("payNo", "rechargeType", "out_trade_no")) ? ok() : fail(0, "未支付"));
        on("PrepaymentOrder202212 MemberServiceBuy AndroidSubscribeMembercard DayunTreeBuy getYiWenPrePay2022 GetYiWenPrePay2022", r -> {
            JsonObject json = parse(r.s("rechargeJson"));
            String type = r.s("rechargeType").isEmpty() ? field(json, "rechargeType") : r.s("rechargeType");
            String userString = r.s("userString").isEmpty() ? field(json, "userString") : r.s("userString");
            JsonObject order = Store.order(r.member(), type.isEmpty() ? r.op : type, money(type), "UserString", userString,
                    "ManString", field(json, "manString"), "WomanString", field(json, "womanString"));
            // a credit top-up: an order of no product; product orders such as hehun (x13), a dream (x14) or
            // the tree (x46, 847) carry no userString either, and member cards are 12xx and 105x (the ids of
            // the order's form are 0 when unset)
            boolean product = type.matches("[128](1[3-7]|4\\d)") || type.startsWith("12") || type.startsWith("105")
                    || !field(json, "manString").isEmpty() || !field(json, "rid").matches("0?")
                    || !field(json, "thingId").matches("0?") || !field(json, "brandId").matches("0?");
            if (r.op.equalsIgnoreCase("PrepaymentOrder202212") && userString.isEmpty() && !product) {
                int[] pack = creditPack(type);
                order.addProperty("AddCredit", pack != null ? pack[1] : (long) money(type) * 10);
            }
            String no = str(order, "OrderNo");
            JsonObject pay = o("PayNo", no, "Payno", no, "OutTradeNo", no, "out_trade_no", no, "RechargeMoney", String.valueOf(money(type)),
                    "PayType", r.s("payType").isEmpty() ? field(json, "payType") : r.s("payType"), "AlipayBody", "", "NonceStr", "n" + no,
                    "TimeStamp", String.valueOf(System.currentTimeMillis() / 1000), "Sign", "", "PrepayId", "", "YingYanRate", "", "Huajie", "");
            if (r.op.equalsIgnoreCase("AndroidSubscribeMembercard")) {
                return o("Code", 1, "Message", "", "Data", pay, "pre_entrustweb_id", no);
            }
            if (r.service.contains("Encrypt") || r.op.equalsIgnoreCase("DayunTreeBuy")) {
                return put(ok(), "Payno", no, "NonceStr", "n" + no, "TimeStamp", str(pay, "TimeStamp"), "Sign", "", "PrepayId", "");
            }
            return vo(pay);
        });
        on("GetProductPayCredit", r -> {
            // months of monthly luck are priced each (val1: "2026-12,2027-01"), as the spend charges them
            int price = "Month".equals(r.s("productType")) ? 20 * r.s("val1").split(",").length
                    : "Lamp".equals(r.s("productType")) ? Prayer.lampPrice(r.i("val1")) : 30;
            JsonObject m = r.user();
            return o("Status", 1, "PayCredit", price, "OriginalCredit", price, "OriginalMoney", price / 10.0, "PayMoney", price / 10.0,
                    "DeductionCredit", 0, "DeductionMoney", 0, "UseCoupon", !r.s("couponCode").isEmpty(), "CanUseBean", false,
                    "UseDeductionBean", 0, "UseDeductionMoneyBean", 0, "Credit", m == null ? 0 : num(m, "Credit"));
        });
        on("GetUserCouponsList GetUserCouponsListNew", r -> {
            return Store.mine("coupon", r.member());
        });
        // the member's unused coupons, for the coupon picker of a payment
        on("GetMemberCoupons", r -> {
            JsonArray unused = new JsonArray();
            for (JsonObject c : Ops.jsonObjects(Store.mine("coupon", r.member()))) {
                if (!c.get("IsUsed").getAsBoolean()) {
                    unused.add(c);
                }
            }
            return o("Status", 1, "List", unused);
        });
        // The lucky code (好运口令) of the home screen: the copied text names a coupon, which is then shown and collected.
        on("Search", r -> {
            String text = r.s("searchText");
            for (JsonObject c : Ops.jsonObjects(Ops.data("coupons"))) {
                String code = str(c, "LuckyCode");
                if (!code.isEmpty() && text.contains(code)) {
                    return o("Status", 1, "Msg", "", "JumpItem", o("Target", "Coupon", "TargetId", str(c, "CouponId")));
                }
            }
            return text.contains("口令") ? o("Status", -1, "Msg", "好运口令已失效") : o("Status", 0, "Msg", "");
        });
        // the member's paid orders, as the order sync keeps them on the device
        on("GetAndroidCloudDataCarList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject x : paidOrders(r, "Car")) {
                list.add(o("PayNo", str(x, "OrderNo"), "UserString", str(x, "UserString"),
                        "Package", str(x, "Type").equals("ExperienceCar") ? "Experience" : str(x, "Package"), "Year", str(x, "Year")));
            }
            return o("Status", 1, "Count", list.size(), "list", list);
        });
        on("GetAndroidCloudDataHehunList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject x : paidOrders(r, "Hehun")) {
                list.add(o("PayNo", str(x, "OrderNo"), "HehunId", str(x, "Id"), "ManString", str(x, "ManString"),
                        "WomanString", str(x, "WomanString")));
            }
            return o("Status", 1, "Count", list.size(), "list", list);
        });
        on("GetLifeCaiyunOrderList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject x : paidOrders(r, "LifeCaiYun")) {
                list.add(o("Payno", str(x, "OrderNo"), "UserString", str(x, "UserString"), "AddTime", str(x, "Created")));
            }
            return o("Status", 1, "List", list);
        });
        // experience "car-year" cards: the years of a chart's luck pillars, and unlocking one year with a card
        on("GetExprienceCarYear", r -> {
            if (r.user() == null) {
                return o("Status", 0, "Msg", "请先登录");
            }
            String userString = r.s("userString");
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
                    years.add(o("Year", y, "GanZhi", Bazi.gz(((y - 4) % 60 + 60) % 60), "Lock", !unlocked, "Expire", y < now, "selected", false));
                }
                groups.add(o("CarNumber", cards, "DaYunStr", Bazi.gz(pillars[i]) + "运", "DaYunInfo", years));
            }
            return o("Status", 1, "Msg", "", "CarNumber", cards, "Data", o("CarNumber", cards, "DaYunLiuNian", groups));
        });
        on("UseExperienceCar", r -> {
            if (r.user() == null) {
                return o("Status", 0, "Msg", "请先登录");
            }
            String year = r.s("year");
            String userString = r.s("userString");
            JsonObject card = null;
            for (JsonObject c : carCards(r)) {
                if (str(c, "CouponId").equals(r.s("couponId"))) {
                    card = c;
                }
            }
            if (card == null) {
                return o("Status", -1, "Msg", "卡券不存在");
            }
            if (!Store.rows("order", x -> str(x, "MemberId").equals(r.member()) && str(x, "Type").equals("ExperienceCar")
                    && str(x, "Year").equals(year) && str(x, "UserString").equals(userString)).isEmpty()) {
                return o("Status", -5, "Msg", "该年份已解锁，无需使用");
            }
            card.addProperty("IsUsed", true);
            JsonObject order = Store.order(r.member(), "ExperienceCar", 0, "Year", year, "UserString", userString);
            order.addProperty("Paid", true);
            return o("Status", 1, "Msg", "使用成功", "Data", o("PayNo", str(order, "OrderNo"), "MemberId", Req.num(r.member(), 0),
                    "Year", year, "UserString", userString));
        });
        on("GetCouponsInfo", r -> {
            JsonObject c = coupon(r.s("couponId"));
            if (c == null) {
                return o("Status", 0, "Msg", "优惠券不存在");
            }
            if (str(c, "ValidEndDate").compareTo(Ops.now().substring(0, 10)) < 0) {
                return o("Status", 0, "Msg", "该优惠券已过期");
            }
            return o("Status", 1, "Msg", "", "CouponId", num(c, "CouponId"), "CouponName", str(c, "CouponName"));
        });
        on("MemberCollectCoupon", r -> {
            if (r.user() == null) {
                return o("Status", 0, "Msg", "请先登录");
            }
            JsonObject c = coupon(r.s("couponId"));
            if (c == null) {
                return o("Status", 0, "Msg", "优惠券不存在");
            }
            boolean had = Store.rows("coupon", x -> str(x, "MemberId").equals(r.member())
                    && str(x, "CouponId").equals(str(c, "CouponId"))).size() > 0;
            if (had) {
                return o("Status", 0, "Msg", "您已领取过该优惠券");
            }
            Store.add("coupon", put(c.deepCopy(), "MemberId", r.member(), "IsUsed", false));
            return o("Status", 1, "Msg", "领取成功", "IsCredit", false, "Credit", num(r.user(), "Credit"));
        });
        on("UserCouponsNew202109", r -> {
            JsonArray mine = Store.mine("coupon", r.member());
            JsonArray unused = new JsonArray();
            JsonArray used = new JsonArray();
            for (int i = 0; i < mine.size(); i++) {
                JsonObject c = mine.get(i).getAsJsonObject();
                JsonObject v = o("Id", num(c, "CouponId"), "Name", str(c, "CouponName"), "Img", Ops.url("img/coupon.png"),
                        "Price", num(c, "CouponValue"), "Bean", 0, "Url", "");
                (c.get("IsUsed").getAsBoolean() ? used : unused).add(v);
            }
            return o("NotUseList", unused, "UsedList", used);
        });
        // the member's credit history: type -1 all, 0 gains, 2 spending; showDayType 0 this month, 1 last month,
        // 2 the last three months, 3 this year, -1 all; twenty a page, newest first
        on("MemberCreditDetail", r -> {
            java.time.LocalDate today = java.time.LocalDate.now();
            java.time.LocalDate from;
            java.time.LocalDate to = today.plusDays(1);
            switch (r.s("showDayType")) {
                case "0": from = today.withDayOfMonth(1); break;
                case "1": from = today.withDayOfMonth(1).minusMonths(1); to = today.withDayOfMonth(1); break;
                case "2": from = today.withDayOfMonth(1).minusMonths(2); break;
                case "3": from = today.withDayOfYear(1); break;
                default: from = java.time.LocalDate.MIN;
            }
            String type = r.s("type");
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
                list.add(o("Title", str(x, "Title"), "Type", num(x, "Type"), "Credit", num(x, "Credit"), "AddTime", str(x, "AddTime"),
                        "Date", str(x, "AddTime").substring(0, 10), "Status", 1, "BeExpireCredit", 0, "ExpireCredit", 0,
                        "CurrentMonth", str(x, "AddTime").startsWith(month), "totalBeExpireCount", 0, "totalExpiredCount", 0));
            }
            return o("Status", 1, "type", type, "date", today.toString(), "count", String.valueOf(rows.size()),
                    "PageCount", (rows.size() + 19) / 20, "RecordCount", rows.size(), "List", list);
        });
        // the credit screen's tasks: bind a phone (its credit claimed once), add the customer service (the code
        // for it comes from the service's WeChat, which nobody sends here), share (reported by the share SDK)
        on("CreditTask201902", r -> {
            JsonObject m = r.user();
            boolean bound = m != null && num(m, "IsMobileEffective") > 0;
            boolean claimed = Store.first("creditTask", "Key", r.member() + "|MobileBind") != null;
            JsonArray tasks = new JsonArray();
            tasks.add(o("Descn", "绑定手机号", "Finish", claimed ? 1 : bound ? 0 : -1, "Value", "20"));
            tasks.add(o("Descn", "添加专属客服", "Finish", -1, "Value", "30"));
            tasks.add(o("Descn", "分享得积分，每日限赠一次", "Finish", -1, "Value", "5"));
            return tasks;
        });
        on("CreditTaskGet", r -> {
            JsonObject m = r.user();
            if (m == null) {
                return fail(0, "请先登录");
            }
            if (!"MobileBind".equals(r.s("type"))) {
                return fail(-1, "验证码错误或已过期");
            }
            if (num(m, "IsMobileEffective") <= 0) {
                return fail(-2, "未绑定");
            }
            String key = r.member() + "|MobileBind";
            if (Store.first("creditTask", "Key", key) != null) {
                return fail(-1, "已领取");
            }
            Store.add("creditTask", o("Key", key, "MemberId", r.member()));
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
            java.util.List<JsonObject> strings = slots(r);
            JsonObject main = strings.stream().filter(x -> num(x, "CurrentChoose") == 1).findFirst().orElse(null);
            return vo(o("MemberLevel", level, "Surplus", Math.max(0, Charts.quota(level) - strings.size()),
                    "UserString", main == null ? "" : str(main, "UserString"),
                    "ExpertTime", str(m, "MemberServiceEndTime"), "UserStringNumber", strings.size(), "UrlLink", Ops.url("h5/member.html"),
                    "PrivilegeList", rights(r.member(), level), "HistoryUserStringList", new JsonArray(), "ContinuePopStatus", 0,
                    "MianUserStringStatus", main == null ? 0 : 1));
        });
        on("OrdinaryMemberReceivePrivilege", r -> {
            JsonObject m = r.user();
            String key = r.member() + "|" + r.s("reportType") + "|" + Ops.today().substring(0, 7);
            if (m == null || Charts.memberLevel(r) < 0 || slots(r).isEmpty()
                    || Store.first("vipRight", "Key", key) != null) {
                return put(vo(null), "Status", 0, "Code", 0, "Msg", "领取失败", "Message", "领取失败");
            }
            Store.add("vipRight", o("Key", key, "MemberId", r.member()));
            Store.addCredit(m, 100);
            Store.add("vipRecord", o("MemberId", r.member(), "RecordType", 0, "Title", "领取会员积分", "Money", "",
                    "CreateTime", Ops.now(), "Descn", "每月会员积分100", "UserString", ""));
            return vo(o("MemberLevel", Charts.memberLevel(r)));
        });
        on("GetMemberServiceRecordListByType", r -> {
            String type = r.s("recordType");
            java.util.List<JsonObject> rows = Store.rows("vipRecord", x -> str(x, "MemberId").equals(r.member())
                    && ("0".equals(type) || type.isEmpty() || str(x, "RecordType").equals(type)));
            return vo(o("MemberLevel", r.user() == null ? -1 : num(r.user(), "MemberServiceLevel"), "ResultList", Store.array(rows)));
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
            Store.add("vipRight", o("Key", key, "MemberId", r.member()));
            JsonObject order = Store.order(r.member(), what.equals("lamp") ? "MemberLamp" : "MemberWealthBrand", 0,
                    "BrandId", r.s("brandId"), "LampId", r.s("lampId"));
            order.addProperty("Paid", true);
            String no = str(order, "OrderNo");
            return put(vo(o("Id", String.valueOf(num(order, "Id")), "Payno", no, "Credit", String.valueOf(num(m, "Credit")),
                    "StartTime", Ops.today(), "EndTime", java.time.LocalDate.now().plusDays(30).toString())),
                    "Msg", "领取成功", "Message", "领取成功");
        });
        on("GetMemberCard GetMemberCardBuyDetail", r -> {
            JsonArray cards = Store.array(Store.rows("order", x -> str(x, "MemberId").equals(r.member())
                    && str(x, "Type").startsWith("105") && x.get("Paid").getAsBoolean()));
            return o("Code", 1, "Message", "", "Status", 1, "Data", o("HasCard", cards.size() > 0, "CardList", cards), "List", cards,
                    "PageCount", 1);
        });
    }

    /** The birthdays bound to the membership (Charts keeps them: MemberServiceUserStringAdd). */
    private static java.util.List<JsonObject> slots(Req r) {
        return Store.rows("memberSlot", x -> str(x, "MemberId").equals(r.member()) && num(x, "Enabled") == 1);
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
        return o("Title", title, "Descn", descn, "ImgUrl", Ops.url("img/right" + itemId + ".png"), "ReportType", reportType,
                "TrunType", trunType, "TrunPara", "", "ButtonText", button, "ItemId", itemId);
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
        Store.add("vipRecord", o("MemberId", str(m, "MemberId"), "RecordType", 2, "Title", "购买会员", "Money", String.valueOf(money(type)),
                "CreateTime", Ops.now(), "Descn", type, "UserString", ""));
    }

    /** The member's paid orders whose type names the product. */
    private static java.util.List<JsonObject> paidOrders(Req r, String product) {
        return Store.rows("order", x -> str(x, "MemberId").equals(r.member()) && x.get("Paid").getAsBoolean()
                && str(x, "Type").toLowerCase().contains(product.toLowerCase()));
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

    /** Pays with credit: -2 when nobody is signed in, -1 when the balance is short; else the new balance and a paid order. */
    static JsonObject spend(Req r, int price, JsonObject extra) {
        JsonObject m = r.user();
        if (m == null) {
            return fail(-2, "请先登录");
        }
        if (num(m, "Credit") < price) {
            return put(fail(-1, "吉豆不足"), "Credit", num(m, "Credit"));
        }
        Store.addCredit(m, -price);
        JsonObject order = Store.order(r.member(), r.op, 0, "Credit", price, "UserString", r.s("userString"),
                "ManString", r.s("manString"), "WomanString", r.s("womanString"), "Package", r.s("packages"));
        order.addProperty("Paid", true);
        String no = str(order, "OrderNo");
        JsonObject reply = Fill.as(r, put(extra, "Credit", num(m, "Credit"), "Payno", no, "PayNo", no, "Id", num(order, "Id")));
        reply.addProperty("Status", 1);
        return reply;
    }

    /**
     * The money of an order: a credit pack's own price; one price for every other package (a top-up of
     * it gives ten times in credit).
     */
    private static double money(String rechargeType) {
        int[] pack = creditPack(rechargeType);
        if (pack != null) {
            return pack[0];
        }
        // the membership prices (the app shows the same: MemberPayActivity.pay_price_map)
        int i = java.util.Arrays.asList("1201", "1202", "1203", "1204", "1205", "1206", "1207", "1208").indexOf(rechargeType);
        return i >= 0 ? new int[]{168, 998, 1998, 818, 1648, 998, 198, 98}[i] : rechargeType.startsWith("12") ? 68 : 30;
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

    private static JsonObject parse(String json) {
        try {
            return com.google.gson.JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }
}
