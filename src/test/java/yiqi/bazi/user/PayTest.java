package yiqi.bazi.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.user.UserSupport.clickAround;
import static yiqi.bazi.user.UserSupport.start;
import static yiqi.bazi.user.UserSupport.tap;
import static yiqi.bazi.user.UserSupport.toast;
import static yiqi.bazi.user.UserSupport.type;
import static yiqi.bazi.user.UserSupport.waitFor;
import static yiqi.bazi.user.UserSupport.waitIntent;
import static yiqi.bazi.user.UserSupport.waitToast;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import selnovio.com.mylibrary.ben.KaBao;
import selnovio.com.mylibrary.ui.CouponActivity;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.WebServiceData;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.ui.user.KaBaoActivity;
import yiqi.bazi.ui.user.Payment;
import yiqi.bazi.ui.user.order.OrderActivity;
import yiqi.bazi.ui.user.question.QuestionAdvisory;
import yiqi.yiqiwenhua.wxapi.WXPayEntryActivity;

/** Jobs 42-46: paying for a reading, coupons, the card wallet, orders, follow-up questions. */
public class PayTest extends AppTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The payment screen as the cast screen (GuaShake) opens it for a reading of the cast. */
    private static Payment guaPayment() {
        return start(Payment.class, "clickSource", "", "userString", "输入姓名|男|公历|1980|6|15|12|0|否", "payType", 5,
                "payPrice", 1.0, "payCredit", 10, "thingId", 1, "guaArray", "123412");
    }

    /** Collects a coupon for the signed-in member as the home screen's lucky code does (MemberCollectCoupon). */
    private static void collectCoupon(int couponId) {
        Map<String, Object> map = WebServiceData.getMap(app());
        map.put("couponId", couponId);
        WebServiceData.getAndroidServiceDataByWap("MemberCollectCoupon", map);
    }

    // job 42: credit pays for the reading only when there is enough of it; money payments never pay here
    @Test
    public void J42_payForAReadingWithCredit() {
        UserSupport.ensureLaunched();
        UserSupport.signInNew();
        Payment pay = guaPayment();
        waitUntil("the price", () -> AppTestSupport.text(pay).contains("支付积分10"));
        tap(pay, R.id.ll_integral);
        tap(pay, R.id.tv_pay);
        Intent recharge = waitIntent(IntegrationActivity.class);
        assertEquals(10, recharge.getIntExtra("pay_Credit", 0));

        UserSupport.topUp();
        UserSupport.Recorder bus = new UserSupport.Recorder();
        Payment again = guaPayment();
        waitUntil("the price", () -> AppTestSupport.text(again).contains("支付积分10"));
        tap(again, R.id.ll_integral);
        tap(again, R.id.tv_pay);
        Intent result = waitIntent(WXPayEntryActivity.class);
        assertEquals(1, result.getIntExtra("pay_status", 0));
        assertTrue(bus.events.contains("yiqi.bazi.ispay_Shake"));
        assertEquals(1370, UserUtils.getCredit(app()));
        bus.stop();
    }

    // job 43: the coupons that fit the product being paid
    @Test
    public void J43_pickACoupon() {
        UserSupport.ensureLaunched();
        UserSupport.signInNew();
        collectCoupon(1);
        UserSupport.Recorder bus = new UserSupport.Recorder();
        CouponActivity coupons = start(CouponActivity.class, "openType", "credit");
        waitUntil("the coupon", () -> AppTestSupport.text(coupons).contains("新人优惠券"));
        tap(coupons, R.id.determine); // the first coupon comes chosen
        KaBao picked = (KaBao) bus.events.stream().filter(e -> e instanceof KaBao).findFirst().orElse(null);
        assertEquals("NEW10", picked.getCouponCode());

        CouponActivity unpick = start(CouponActivity.class, "openType", "credit");
        waitUntil("the coupon", () -> AppTestSupport.text(unpick).contains("新人优惠券"));
        clickAround(unpick.findViewById(R.id.recording_recyclerView), "新人优惠券"); // taking it off again
        tap(unpick, R.id.determine);
        assertTrue(bus.events.contains("yiqi.bazi.cancel.coupon"));

        CouponActivity none = start(CouponActivity.class, "openType", "Trigram");
        UserSupport.idleFor(1000);
        assertTrue(!AppTestSupport.text(none).contains("新人优惠券"));
        bus.stop();
    }

    // job 44
    @Test
    public void J44_cardWallet() {
        UserSupport.ensureLaunched();
        UserSupport.signInNew();
        collectCoupon(1);
        KaBaoActivity wallet = start(KaBaoActivity.class);
        waitUntil("the coupon", () -> AppTestSupport.text(wallet).contains("新人优惠券"));
        clickAround(wallet.getWindow().getDecorView(), "立即使用");
        waitIntent(IntegrationActivity.class);
    }

    // job 45: the reading bought with credit is listed, and can be deleted from the list
    @Test
    public void J45_browseAndDeleteOrders() {
        UserSupport.ensureLaunched();
        UserSupport.signInNew();
        UserSupport.topUp();
        Payment pay = guaPayment();
        waitUntil("the price", () -> AppTestSupport.text(pay).contains("支付积分10"));
        tap(pay, R.id.ll_integral);
        tap(pay, R.id.tv_pay);
        waitIntent(WXPayEntryActivity.class);

        OrderActivity orders = start(OrderActivity.class, "type", 0);
        waitUntil("the order", () -> AppTestSupport.text(orders).contains("求卦时间"));
        clickAround(orders.getWindow().getDecorView(), "删除"); // the row's swipe menu
        assertTrue(AppTestSupport.text(AppTestSupport.dialog()).contains("您确定删除该订单吗？"));
        UserSupport.clickDialog("删除");
        waitUntil("the deleted order", () -> !AppTestSupport.text(orders).contains("求卦时间"));

        OrderActivity after = start(OrderActivity.class, "type", 0);
        UserSupport.idleFor(1000);
        assertTrue(!AppTestSupport.text(after).contains("求卦时间"));
    }

    // job 45, the review start: six tabs, each with its own kind of order
    @Test
    public void J45_reviewOrderTabs() {
        System.setProperty("standin.isPass", "false");
        try {
            UserSupport.ensureLaunched();
            UserSupport.signInNew();
            OrderActivity orders = start(OrderActivity.class, "type", 0);
            String[][] tabs = {{"吉祥物", "ShongOrderFragment"}, {"好运卡", "CardOrderFragment"}, {"其它", "H5OrderFragment"}};
            android.view.View titles = orders.findViewById(R.id.recyclerview);
            for (String[] tab : tabs) {
                titles.measure(0, 0); // the tab list is longer than the screen: lay all of it out
                titles.layout(0, 0, 300, 3000);
                clickAround(titles, tab[0]);
                UserSupport.idleFor(200);
                assertEquals(tab[1], orders.getSupportFragmentManager().findFragmentById(R.id.order_layout).getClass().getSimpleName());
            }
        } finally {
            System.clearProperty("standin.isPass");
        }
    }

    // job 46: a question costs 10 credit, and so does each follow-up
    @Test
    public void J46_followUpQuestion() throws Exception {
        UserSupport.ensureLaunched();
        UserSupport.signInNew();
        UserSupport.topUp();
        String reply = WebServiceData.YiWen_AddQuestion(app(), UserUtils.getMemberId(app()), "李四|男|公历|1990|1|1|8|0|否", "car",
                "今年的事业如何？", "");
        int id = new org.json.JSONObject(reply.trim().startsWith("{") ? reply : "{}").optInt("Id");
        QuestionAdvisory thread = start(QuestionAdvisory.class, "id", id);
        waitUntil("the thread", () -> AppTestSupport.text(thread).contains("今年的事业如何？"));
        assertEquals("运程车咨询", ((TextView) thread.findViewById(R.id.question_advisor_title)).getText().toString());
        tap(thread, R.id.question_but);
        assertEquals("请输入提问内容", toast());
        type(thread, R.id.question_content, "何时能转运？");
        tap(thread, R.id.question_but);
        waitUntil("the follow-up", () -> AppTestSupport.text(thread).contains("何时能转运？"));

        QuestionAdvisory again = start(QuestionAdvisory.class, "id", id);
        waitUntil("the stored thread", () -> AppTestSupport.text(again).contains("何时能转运？"));
    }
}
