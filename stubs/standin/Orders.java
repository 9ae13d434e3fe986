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
            JsonObject order = Store.order(r.member(), type.isEmpty() ? r.op : type, money(type), "UserString", userString);
            if (r.op.equalsIgnoreCase("PrepaymentOrder202212") && userString.isEmpty() && !type.startsWith("12") && !type.startsWith("105")) {
                order.addProperty("AddCredit", (long) money(type) * 10); // a credit top-up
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
            int price = 30;
            JsonObject m = r.user();
            return o("Status", 1, "PayCredit", price, "OriginalCredit", price, "OriginalMoney", price / 10.0, "PayMoney", price / 10.0,
                    "DeductionCredit", 0, "DeductionMoney", 0, "UseCoupon", !r.s("couponCode").isEmpty(), "CanUseBean", false,
                    "UseDeductionBean", 0, "UseDeductionMoneyBean", 0, "Credit", m == null ? 0 : num(m, "Credit"));
        });
        on("GetMemberCoupons GetUserCouponsList GetUserCouponsListNew", r -> {
            return Store.mine("coupon", r.member());
        });
        on("MemberCollectCoupon", r -> {
            if (r.user() == null) {
                return o("Code", 0, "Message", "请先登录");
            }
            JsonObject c = Ops.item("coupons", "CouponId", r.s("couponId"));
            Store.add("coupon", put(c.deepCopy(), "MemberId", r.member(), "IsUsed", false));
            return o("Code", 1, "Message", "领取成功", "Data", o("IsCredit", false, "Credit", 0));
        });
        on("GetCouponsInfo", r -> o("Code", 1, "Message", "", "Data", Ops.item("coupons", "CouponId", r.s("couponId"))));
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
        on("GetMemberCard GetMemberCardBuyDetail", r -> {
            JsonArray cards = Store.array(Store.rows("order", x -> str(x, "MemberId").equals(r.member())
                    && str(x, "Type").startsWith("105") && x.get("Paid").getAsBoolean()));
            return o("Code", 1, "Message", "", "Status", 1, "Data", o("HasCard", cards.size() > 0, "CardList", cards), "List", cards,
                    "PageCount", 1);
        });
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
        JsonObject order = Store.order(r.member(), r.op, 0, "Credit", price, "UserString", r.s("userString"));
        order.addProperty("Paid", true);
        String no = str(order, "OrderNo");
        JsonObject reply = Fill.as(r, put(extra, "Credit", num(m, "Credit"), "Payno", no, "PayNo", no, "Id", num(order, "Id")));
        reply.addProperty("Status", 1);
        return reply;
    }

    /** The money of an order: one price for every package (a top-up of it gives ten times in credit). */
    private static double money(String rechargeType) {
        return rechargeType.startsWith("12") ? 68 : 30;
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
