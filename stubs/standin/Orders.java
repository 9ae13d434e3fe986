// Part of the stand-in for the app's server (see StandInServer): orders, payment checks, credit
// (吉豆) spending, coupons and member cards. Orders paid with money stay unpaid until a test calls
// StandInServer.markPaid; credit is spent only when the account holds enough.
package standin;

import static standin.Ops.fail;
import static standin.Ops.num;
import static standin.Ops.o;
import static standin.Ops.ok;
import static standin.Ops.on;
import static standin.Ops.parse;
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
            // a luck card bought once (not by subscription): the payment screen's card code (x45) with BuyType 0 month, 1 year
            String orderType = type.matches("[128]45") ? ("1".equals(field(json, "buyType")) ? "1052" : "1051") : type;
            JsonObject order = Store.order(r.member(), orderType.isEmpty() ? r.op : orderType, money(orderType), "UserString", userString,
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
                    : "Lamp".equals(r.s("productType")) ? Prayer.lampPrice(r.i("val1")) : productCredit(r.s("productType"));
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
                // those for the product being paid (type: the product, e.g. credit, Car, Trigram)
                if (!c.get("IsUsed").getAsBoolean() && (r.s("type").isEmpty() || str(c, "Target").equalsIgnoreCase(r.s("type")))) {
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
                // the coupon as the card wallet shows it: where it came from, and when it was used or ran out
                JsonObject v = put(c.deepCopy(), "CouponsFr", "好运口令", "UsedTime", str(c, "UsedTime"),
                        "UsedValidEndTime", str(c, "ValidEndDate"), "IsExpire", str(c, "ValidEndDate").compareTo(Ops.today()) < 0,
                        "Year", 0, "Payno", "", "UserString", "", "CarTypeIndex", 0);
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
        // all of the member's paid orders (the order list's 最新 tab), newest first, and deleting one from it
        on("UnionOrderList", r -> {
            java.util.List<JsonObject> rows = Store.rows("order", x -> str(x, "MemberId").equals(r.member())
                    && x.get("Paid").getAsBoolean() && !x.has("Hidden") && !orderKind(str(x, "Type")).isEmpty());
            java.util.Collections.reverse(rows);
            JsonArray list = new JsonArray();
            for (int i = (r.page() - 1) * 20; i < Math.min(rows.size(), r.page() * 20); i++) {
                JsonObject x = rows.get(i);
                String kind = orderKind(str(x, "Type"));
                String[] names = ORDER_NAMES.get(kind);
                list.add(o("Name", names[0], "TypeTitle", names[1], "Type", kind, "AddTime", str(x, "PayTime").isEmpty() ? str(x, "Created") : str(x, "PayTime"),
                        "PayNo", kind.equals("Trigram") ? String.valueOf(num(x, "Id")) : str(x, "OrderNo"), "Rid", num(x, "Id"),
                        "UserString", kind.equals("Trigram") ? str(x, "ThingId") : str(x, "UserString"), "UserString2", str(x, "WomanString"),
                        "ExpireDate", "", "Url", "", "HuaJie", "", "YingYanRate", 0, "Situatios", "", "Process", "", "Time", "", "Month", "",
                        "Param", "", "String2", "", "UserInfoList", new JsonArray()));
            }
            return o("Status", 1, "List", list, "PageCount", (rows.size() + 19) / 20, "RecordCount", rows.size());
        });
        on("AndroidDeleteCloudDataCarByPayno AndroidDeleteCloudDataHehunByPayno AndroidDeleteDreamById DeleteCloudDataMonthByPayno "
                + "DeleteCloudDataFamilyByPayno HtmlOrderDelete", r -> hideOrder(r.member(), r.s("payNo", "payno", "orderId", "id"))
                ? ok() : fail(0, "无此记录"));
        // the month and year luck cards (好运月卡 1051, 好运年卡 1052): a paid order holds one for 30 or 365 days
        on("GetMemberCard", r -> {
            JsonArray held = Store.array(cardOrders(r.member()));
            JsonArray list = new JsonArray();
            list.add(card(r.member(), 0));
            list.add(card(r.member(), 1));
            JsonArray prices = new JsonArray();
            prices.add(o("CardType", 0, "CardName", "好运月卡", "Money", 30, "SaveMoney", 0, "IsSubcribe", true));
            prices.add(o("CardType", 1, "CardName", "好运年卡", "Money", 298, "SaveMoney", 62, "IsSubcribe", true));
            prices.add(o("CardType", 0, "CardName", "好运月卡", "Money", 30, "SaveMoney", 0, "IsSubcribe", false));
            prices.add(o("CardType", 1, "CardName", "好运年卡", "Money", 298, "SaveMoney", 62, "IsSubcribe", false));
            return o("Code", 1, "Message", "", "Status", 1, "Data", o("HasCard", held.size() > 0, "CardList", held),
                    "List", list, "PriceList", prices.toString());
        });
        // the member's card orders, newest first (the purchase records)
        on("GetMemberCardBuyDetail", r -> {
            java.util.List<JsonObject> orders = cardOrders(r.member());
            JsonArray list = new JsonArray();
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject x = orders.get(i);
                boolean year = str(x, "Type").equals("1052");
                list.add(o("Id", num(x, "Id"), "MemberId", r.member(), "MemberCardId", year ? 2 : 1, "CardType", year ? 1 : 0,
                        "CardName", year ? "好运年卡" : "好运月卡", "Payno", str(x, "OrderNo"), "PayTime", str(x, "PayTime"),
                        "IsExchange", x.has("CardNo"), "ContractStatus", 0));
            }
            return o("Status", 1, "PageCount", 1, "RecordCount", list.size(), "List", list);
        });
        // activation codes: checked first (the code is then kept for the member), exchanged for its card after
        on("GetExchangeCardInfo", r -> {
            JsonObject code = null;
            for (JsonObject c : Ops.jsonObjects(Ops.data("cardCodes"))) {
                if (str(c, "CardNo").equalsIgnoreCase(r.s("cardNo")) && str(c, "CardPwd").equals(r.s("cardPwd"))) {
                    code = c;
                }
            }
            if (code == null) {
                return o("Status", 0, "Msg", "卡号或密码错误");
            }
            if (Store.first("cardCode", "CardNo", str(code, "CardNo")) != null) {
                return o("Status", 0, "Msg", "该兑换码已使用");
            }
            Store.remove("cardCheck", "MemberId", r.member());
            Store.add("cardCheck", o("MemberId", r.member(), "CardNo", str(code, "CardNo"), "CardId", num(code, "CardId")));
            return o("Status", 1, "Msg", "", "IsFrPairSuccess", true, "ApplyName", str(code, "ApplyName"),
                    "CardId", num(code, "CardId"), "CardName", str(code, "CardName"));
        });
        on("MemberExchangeCard", r -> {
            JsonObject check = Store.first("cardCheck", "MemberId", r.member());
            if (r.user() == null || check == null || !str(check, "CardId").equals(r.s("cardId"))) {
                return o("Status", 0, "Msg", "兑换失败");
            }
            Store.remove("cardCheck", "MemberId", r.member());
            Store.add("cardCode", o("CardNo", str(check, "CardNo"), "MemberId", r.member()));
            JsonObject order = Store.order(r.member(), "2".equals(r.s("cardId")) ? "1052" : "1051", 0, "CardNo", str(check, "CardNo"));
            order.addProperty("Paid", true);
            order.addProperty("PayTime", Ops.now());
            return o("Status", 1, "Msg", "兑换成功");
        });
    }

    /** The order list's kind of an order (by the operation or code that made it), or "" for none it lists. */
    private static String orderKind(String type) {
        if (type.startsWith("105")) {
            return "MemberCard";
        }
        if (type.matches("[128]4[12]") || type.startsWith("AndroidCreditPayCar")) {
            return "Car";
        }
        String[][] ops = {{"AndroidCreditPayTrigram", "Trigram"}, {"AndroidCreditPayHehun", "Hehun"}, {"AndroidCreditPayDream", "Dream"},
                {"AndroidCreditPayMonth", "Month"}, {"AndroidCreditPayFamilyMonth", "Family"}, {"AndroidCreditBuyLifeCaiYun", "LifeCaiYun"},
                {"AndroidCreditPayDayunTree", "Tree"}};
        for (String[] op : ops) {
            if (type.startsWith(op[0])) {
                return op[1];
            }
        }
        return "";
    }

    private static final java.util.Map<String, String[]> ORDER_NAMES = java.util.Map.of(
            "Car", new String[]{"流年运程车", "运程车"}, "Trigram", new String[]{"有事求卦", "解卦"}, "Hehun", new String[]{"八字合婚", "合婚"},
            "Dream", new String[]{"周公解梦", "解梦"}, "Month", new String[]{"每月运势", "月运"}, "Family", new String[]{"家人运势", "家人运"},
            "LifeCaiYun", new String[]{"一生财运", "财运"}, "Tree", new String[]{"大运树", "情感树"}, "MemberCard", new String[]{"会员好运卡", "好运卡"});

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

    /** The credit a product of the payment screen costs, as its credit payment (PRICES) charges it. */
    private static int productCredit(String productType) {
        switch (productType) {
            case "Car": return 60;
            case "Hehun": return 50;
            case "Dream": return 20;
            case "Trigram": return 10;
            case "WealthTree": return 18;
            case "LifeCaiYun": return 50;
            default: return 30;
        }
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
            benefits.add(o("Sort", i, "MemberCardId", cardType + 1, "CardName", name, "Title", list[i][2], "SubTitle", list[i][3],
                    "BenefitType", benefitType, "SaveMoney", 10, "LimitType", 0, "LimitCount", bought, "ExtValue", "",
                    "Target", list[i][0], "ImageUrl", Ops.url("img/benefit" + i + ".png"), "TargetId", "", "IsCanUse", has && remain > 0,
                    "RemainCount", remain));
        }
        return o("Id", cardType + 1, "CardType", cardType, "CardName", name, "EndTime", has ? end.toString() : "",
                "IsHasCard", has, "Money", cardType == 0 ? 30 : 298, "SaveMoney", cardType == 0 ? 10 : 62, "BenefitList", benefits,
                "TotalUseDays", has ? (int) java.time.temporal.ChronoUnit.DAYS.between(first, java.time.LocalDate.now()) + 1 : 0,
                "TotalSaveMoney", 0, "ContractStatus", 0, "IsShowSubcribe", false, "MonthRemainCount", "", "CreditRemainCount", "",
                "YearRemainCount", "", "LampRemainCount", "");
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
                "ManString", r.s("manString"), "WomanString", r.s("womanString"), "Package", r.s("packages"), "ThingId", r.s("thingId"));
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
        if (i >= 0) {
            return new int[]{168, 998, 1998, 818, 1648, 998, 198, 98}[i];
        }
        return "1052".equals(rechargeType) ? 298 : rechargeType.startsWith("12") ? 68 : 30;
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
