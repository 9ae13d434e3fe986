package yiqi.bazi.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.user.UserSupport.clickAround;
import static yiqi.bazi.user.UserSupport.tap;
import static yiqi.bazi.user.UserSupport.toast;
import static yiqi.bazi.user.UserSupport.type;
import static yiqi.bazi.user.UserSupport.waitFor;
import static yiqi.bazi.user.UserSupport.waitIntent;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;

import java.util.Calendar;

import selnovio.com.mylibrary.ui.CouponActivity;
import selnovio.com.mylibrary.urils.UserUtils;
import standin.StandInServer;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.common.CarPayDialog;
import yiqi.bazi.ui.MainActivity;
import yiqi.bazi.ui.car.CarDetailedContents;
import yiqi.bazi.ui.car.FortuCarResult;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.ui.user.KaBaoActivity;
import yiqi.bazi.ui.user.Payment;
import yiqi.bazi.ui.user.order.OrderActivity;
import yiqi.bazi.ui.user.question.QuestionAdvisory;
import yiqi.yiqiwenhua.wxapi.WXPayEntryActivity;

/** Paying for a reading, coupons, the card wallet, orders, follow-up questions. */
public class PayTest extends AppTest {

    /** The home screen's 流年运势: the fortune car of the member's birth (the app's default one for a new member, born 1980). */
    private static FortuCarResult car() {
        // the home tab's 好运精选: its big picture is the car (type Car)
        tap(UserSupport.main, R.id.main_host_layout01);
        UserSupport.idleFor(300);
        android.view.View title = UserSupport.withId(UserSupport.main.getWindow().getDecorView(), R.id.module_title, "好运精选");
        tap(((android.view.View) title.getParent()).findViewById(R.id.ad_image));
        FortuCarResult car = waitFor(FortuCarResult.class);
        waitUntil("the car", () -> ((TextView) car.findViewById(R.id.tv_score)).getText().toString().endsWith("分"));
        return car;
    }

    /** 我的's orders, the tab at this position (the tab row is wider than the screen: scrolled to it), and its row showing this text. */
    private static OrderActivity openOrder(int tab, String title, String row) {
        OrderActivity orders = UserSupport.fromMine(R.id.ll_order, OrderActivity.class);
        androidx.recyclerview.widget.RecyclerView titles = orders.findViewById(R.id.recyclerview);
        titles.scrollToPosition(tab);
        titles.measure(0, 0);
        titles.layout(0, 0, 1080, 300);
        clickAround(titles, title);
        waitUntil("the order " + row, () -> AppTestSupport.text(orders).contains(row));
        clickAround(orders.getWindow().getDecorView(), row);
        return orders;
    }

    /** A locked year of the car, its pay dialog's 80-year package, and the payment screen it opens. */
    private static Payment payForTheCar() {
        FortuCarResult car = car();
        int position = Calendar.getInstance().get(Calendar.YEAR) + 1 - 1980;
        ((GridView) car.findViewById(R.id.car_gallery)).performItemClick(null, position, position);
        CarPayDialog pay = (CarPayDialog) dialog();
        tap(pay.findViewById(R.id.btn_combo2_car));
        tap(pay.findViewById(R.id.pay_but));
        Payment payment = waitFor(Payment.class);
        waitUntil("the price", () -> AppTestSupport.text(payment).contains("支付积分380"));
        return payment;
    }

    /** The row of the car order of the 80-year package in 我的's orders. */
    private static final String CAR_ORDER = "有效年份:  终身";

    /** A new member's car reading of the 80-year package, paid with points, and 我的's orders listing it (CAR_ORDER). */
    private static OrderActivity carOrderListed() {
        UserSupport.signInNew();
        UserSupport.topUp();
        Payment pay = payForTheCar();
        tap(pay, R.id.ll_integral);
        tap(pay, R.id.tv_pay);
        waitIntent(WXPayEntryActivity.class);

        OrderActivity orders = UserSupport.fromMine(R.id.ll_order, OrderActivity.class);
        waitUntil("the order", () -> AppTestSupport.text(orders).contains(CAR_ORDER));
        return orders;
    }

    // the car's 80 years cost the app's price (380 credit); credit pays only when there is enough of it
    @Test
    public void payForAReadingWithCredit() {
        UserSupport.signInNew();
        Payment pay = payForTheCar();
        tap(pay, R.id.ll_integral);
        tap(pay, R.id.tv_pay);
        Intent recharge = waitIntent(IntegrationActivity.class);
        assertEquals(380, recharge.getIntExtra("pay_Credit", 0));

        UserSupport.topUp();
        UserSupport.Recorder bus = new UserSupport.Recorder();
        Payment again = payForTheCar();
        tap(again, R.id.ll_integral);
        tap(again, R.id.tv_pay);
        Intent result = waitIntent(WXPayEntryActivity.class);
        assertEquals(1, result.getIntExtra("pay_status", 0));
        assertTrue(bus.events.contains("yiqi.bazi.ispay_Car"));
        assertEquals(1000, UserUtils.getCredit(again));
        bus.stop();
    }

    // a coupon collected by its lucky code, picked through the recharge dialog's coupon row
    // (its link opens the picker), reaches the recharge order: paid, it is spent
    @Test
    public void pickACouponForARecharge() {
        UserSupport.signInNew();
        UserSupport.collectByCode("福星高照万事如意心想事成");
        IntegrationActivity credit = UserSupport.fromMine(R.id.ll_integral, IntegrationActivity.class);
        tap(credit, R.id.pay_but);
        android.app.Dialog payDialog = dialog();
        tap(payDialog.findViewById(R.id.coupon_layout));
        CouponActivity coupons = (CouponActivity) UserSupport.followLink();
        waitUntil("the coupon", () -> AppTestSupport.text(coupons).contains("新人优惠券"));
        tap(coupons, R.id.determine); // the first coupon comes chosen
        assertEquals("-¥10.0元", ((TextView) payDialog.findViewById(R.id.coupon_credit)).getText().toString());
        tap(payDialog.findViewById(R.id.ll_ali));
        String member = UserUtils.getMemberId(credit);
        waitIntent(WXPayEntryActivity.class);
        StandInServer.markPaid(StandInServer.lastOrder(member));

        KaBaoActivity wallet = UserSupport.fromMine("我的卡包", KaBaoActivity.class);
        waitUntil("the spent coupon", () -> AppTestSupport.text(wallet).contains("新人优惠券") && AppTestSupport.text(wallet).contains("使用日期"));
        assertFalse(AppTestSupport.text(wallet).contains("立即使用"));
    }

    // the card wallet's coupons; a month-luck exchange card unlocks the months picked for a birth
    @Test
    public void cardWallet() {
        UserSupport.signInNew();
        UserSupport.collectByCode("福星高照万事如意心想事成");
        KaBaoActivity wallet = UserSupport.fromMine("我的卡包", KaBaoActivity.class);
        waitUntil("the coupon", () -> AppTestSupport.text(wallet).contains("新人优惠券"));
        clickAround(wallet.getWindow().getDecorView(), "立即使用");
        waitIntent(IntegrationActivity.class);

        UserSupport.collectByCode("月月好运步步高升");
        KaBaoActivity cards = UserSupport.fromMine("我的卡包", KaBaoActivity.class);
        waitUntil("the exchange card", () -> AppTestSupport.text(cards).contains("流月运势兑换卡"));
        clickAround(cards.getWindow().getDecorView(), "流月运势兑换卡");
        tap(dialog().findViewById(R.id.tv_submit)); // the member's own birth, as the dialog offers it
        waitUntil("the months", () -> AppTestSupport.text(dialog()).contains("您有1张流月运势兑换卡"));
        android.app.Dialog months = dialog();
        String next = String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1) + "月";
        UserSupport.layOutAll(months.findViewById(R.id.rv_content));
        assertTrue(AppTestSupport.text(months).contains(next)); // chosen already: the first open month, one a card
        tap(months.findViewById(R.id.tv_submit));
        UserSupport.waitToast("兑换成功");
        waitIntent(yiqi.bazi.ui.yunshi.luck.LuckMainActivity.class);
        KaBaoActivity after = UserSupport.fromMine("我的卡包", KaBaoActivity.class);
        waitUntil("the spent card", () -> AppTestSupport.text(after).contains("使用日期"));
    }

    // the reading bought is listed in 我的's orders and can be deleted from the list
    @Test
    public void browseAndDeleteOrders() {
        OrderActivity orders = carOrderListed();
        clickAround(orders.getWindow().getDecorView(), "删除"); // the row's swipe menu
        assertTrue(AppTestSupport.text(dialog()).contains("您确定删除该订单吗？"));
        UserSupport.clickDialog("删除");
        waitUntil("the deleted order", () -> !AppTestSupport.text(orders).contains(CAR_ORDER));

        OrderActivity after = UserSupport.fromMine(R.id.ll_order, OrderActivity.class);
        UserSupport.idleFor(1000);
        assertFalse(AppTestSupport.text(after).contains(CAR_ORDER));
    }

    // a car order deleted from 我的's orders (最 新), and the 运程车 tab tapped while the server still works on it: the
    // reply reaches the list it left, and the app goes on; back on 最 新 the order is gone
    @Test
    public void ordersTabChangedWhileDeleting() throws ClassNotFoundException {
        OrderActivity orders = carOrderListed();
        androidx.fragment.app.Fragment latest = orders.getSupportFragmentManager().findFragmentById(R.id.order_layout);
        androidx.recyclerview.widget.RecyclerView titles = orders.findViewById(R.id.recyclerview);
        titles.measure(0, 0);
        titles.layout(0, 0, 1080, 300);
        clickAround(orders.getWindow().getDecorView(), "删除"); // the row's swipe menu
        synchronized (Class.forName("standin.Store")) { // a slow network: the server's records are held until the tab is changed
            UserSupport.clickDialog("删除");
            clickAround(titles, "运程车");
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            assertFalse(latest.isAdded());
        }
        AppTestSupport.untilReplyLanded("the deletion's reply");
        clickAround(titles, "最 新");
        waitUntil("the list again", () -> latest.isAdded() && !AppTestSupport.<Boolean>field(latest, "isRun"));
        UserSupport.idleFor(300);
        assertFalse(AppTestSupport.text(orders).contains(CAR_ORDER));
    }

    // a cast is listed in 我的's orders under its matter: the home's 有事求卦, its one-key cast on the
    // matter where the wheel rests (出行, a paid one), 付费解卦 paid with credit; a second cast after a finger's drag
    // turns the wheel is listed under its own matter
    @Test
    public void castOrderTitle() {
        UserSupport.signInNew();
        UserSupport.topUp();
        tap(UserSupport.main, R.id.main_host_layout01);
        android.view.View[] tile = new android.view.View[1];
        waitUntil("the home's tiles", () -> (tile[0] = AppTestSupport.withText(UserSupport.main.findViewById(R.id.viewpager), "有事求卦")) != null);
        tap(AppTestSupport.find((android.view.View) tile[0].getParent(), android.widget.ImageView.class));
        yiqi.bazi.ui.gua.GuaRound round = waitFor(yiqi.bazi.ui.gua.GuaRound.class);
        for (int cast = 0; cast < 2; cast++) {
            if (cast == 1) {
                AppTestSupport.drag(round.findViewById(R.id.gua_round), 100, 0); // a finger turns the wheel one sector, from 出行 to 考试
            }
            AppTestSupport.click(round.getWindow().getDecorView(), "一键求卦");
            yiqi.bazi.ui.gua.GuaShake shake = waitFor(yiqi.bazi.ui.gua.GuaShake.class);
            tap(shake, R.id.gua_shake_gui);
            waitUntil("the pay panel", () -> shake.findViewById(R.id.ll_jiegua).getVisibility() == android.view.View.VISIBLE);
            AppTestSupport.click(shake.getWindow().getDecorView(), "付费解卦");
            Payment pay = waitFor(Payment.class);
            AppTestSupport.click(pay.getWindow().getDecorView(), "积分");
            AppTestSupport.click(pay.getWindow().getDecorView(), "支付积分99");
            waitIntent(WXPayEntryActivity.class);
        }

        OrderActivity orders = UserSupport.fromMine(R.id.ll_order, OrderActivity.class);
        waitUntil("the cast", () -> AppTestSupport.text(orders).contains("求卦时间"));
        for (String matter : new String[] {"出行", "考试"}) {
            assertTrue(AppTestSupport.text(orders), UserSupport.withId(orders.getWindow().getDecorView(), R.id.myorder_list_text01, matter) != null);
        }
    }

    // a dream's resolution bought with credit is kept with its order: reopened from the orders'
    // 解梦 tab it shows the same resolution, and the rate reckoned from the dream's answers
    @Test
    public void reopenADreamOrder() {
        UserSupport.signInNew();
        UserSupport.topUp();
        tap(UserSupport.main, R.id.main_host_layout01);
        UserSupport.idleFor(300);
        tap(((android.view.View) UserSupport.main.findViewById(R.id.name06).getParent()).findViewById(R.id.icon06)); // 周公解梦
        yiqi.bazi.ui.dream.DreamActivity dreams = waitFor(yiqi.bazi.ui.dream.DreamActivity.class);
        UserSupport.idleFor(300);
        ((android.widget.ListView) dreams.findViewById(R.id.dream_left_list)).performItemClick(null, 1, 1);
        UserSupport.idleFor(300);
        ((android.widget.ListView) dreams.findViewById(R.id.dream_right_list)).performItemClick(null, 0, 0); // 梦见掉牙
        yiqi.bazi.ui.dream.DreamResult result = waitFor(yiqi.bazi.ui.dream.DreamResult.class);
        tap(result, R.id.dream_result_start);
        yiqi.bazi.ui.dream.DreamResolve resolve = waitFor(yiqi.bazi.ui.dream.DreamResolve.class);
        java.util.regex.Matcher rate = java.util.regex.Pattern.compile("应验率为\\d+%")
                .matcher(((TextView) resolve.findViewById(R.id.dream_resolve_content)).getText());
        assertTrue(rate.find());
        tap(resolve, R.id.dream_resolve_button);
        android.app.Dialog buy = AppTestSupport.field(resolve, "dialog");
        waitUntil("the price", () -> AppTestSupport.field(resolve, "bean") != null);
        tap(buy.findViewById(R.id.dream_resolve_dialog02_but02));
        waitUntil("the resolution", () -> dialog() != buy && dialog().isShowing() && dialog().findViewById(R.id.dream_resolve_dialog03_text) != null);
        String resolution = ((TextView) dialog().findViewById(R.id.dream_resolve_dialog03_text)).getText().toString().split("\n")[0];
        assertTrue(resolution, resolution.startsWith("梦见掉牙：") && resolution.contains(rate.group().substring(4)));

        openOrder(7, "解 梦", "梦见：梦见掉牙");
        yiqi.bazi.ui.dream.DreamResolveOrder again = waitFor(yiqi.bazi.ui.dream.DreamResolveOrder.class);
        assertEquals(resolution, ((TextView) again.findViewById(R.id.dream_content)).getText().toString());
        assertTrue(((TextView) again.findViewById(R.id.dream_resolve_content)).getText().toString().contains(rate.group()));
    }

    // a family member's month bought with credit (首页's 每日运势, 添加家人, its 本月运势's 解锁) is listed in
    // the orders' 家人运 tab with the member's whole birth line
    @Test
    public void familyMonthOrder() {
        UserSupport.signInNew();
        UserSupport.topUp();
        tap(UserSupport.main, R.id.main_host_layout01);
        tap(UserSupport.main, R.id.daily_fortune);
        android.view.View pane = UserSupport.main.findViewById(R.id.ll_fragemtn2);
        waitUntil("the day's luck", () -> ((TextView) pane.findViewById(R.id.user_yunshi)).getText().length() > 0);
        tap(pane.findViewById(R.id.add_family01));
        tap(waitFor(yiqi.bazi.ui.yunshi.InviteFriends.class), R.id.manual_add);
        yiqi.bazi.ui.yunshi.AddFriend add = waitFor(yiqi.bazi.ui.yunshi.AddFriend.class);
        type(add, R.id.user_name, "家人甲");
        tap(add, R.id.user_birth);
        android.view.View birth = dialog().getWindow().getDecorView();
        yiqi.bazi.chart.ChartSupport.pick(birth, R.id.year_pick, "1960");
        yiqi.bazi.chart.ChartSupport.pick(birth, R.id.month_pick, "2");
        yiqi.bazi.chart.ChartSupport.pick(birth, R.id.day_pick, "2");
        tap(birth.findViewById(R.id.que_ding_date_btn));
        AppTestSupport.click(add.getWindow().getDecorView(), "长辈");
        AppTestSupport.click(add.findViewById(R.id.relationship_recyclerview), "父亲");
        AppTestSupport.click(add.getWindow().getDecorView(), "确定");
        tap(add, R.id.save_user);
        waitUntil("the save", add::isFinishing);
        UserSupport.backToMain();
        waitUntil("the family card", () -> UserSupport.withId(pane, R.id.user_name, "家人甲") != null);
        tap(pane.findViewById(R.id.lock_dayYunShi));
        yiqi.bazi.ui.yunshi.FamilyYnuShiActivity week = waitFor(yiqi.bazi.ui.yunshi.FamilyYnuShiActivity.class);
        AppTestSupport.click(week.getWindow().getDecorView(), "本月运势");
        waitUntil("the months to unlock", () -> AppTestSupport.withText(week.getWindow().getDecorView(), "解锁") != null);
        AppTestSupport.click(week.getWindow().getDecorView(), "解锁");
        tap(dialog().findViewById(R.id.pay_but));
        UserSupport.waitToast("购买成功");

        OrderActivity orders = openOrder(3, "家人运", "家人甲");
        String line = ((TextView) orders.findViewById(R.id.order_text03)).getText().toString();
        assertTrue(line, line.matches("家人甲 \\S+ \\S+1960年\\d+月\\d+日\\d+时"));
    }

    // the review start (its plain main screen): six tabs, each with its own kind of order
    @Test
    public void reviewOrderTabs() {
        System.setProperty("standin.isPass", "false");
        try {
            UserSupport.smsLogin(UserSupport.loginScreen());
            MainActivity main = waitFor(MainActivity.class);
            tap(main.findViewById(R.id.ll_order));
            OrderActivity orders = waitFor(OrderActivity.class);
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

    // a question to a master from a car item (10 credit), its thread from the orders' 咨询 tab, a follow-up
    @Test
    public void followUpQuestion() {
        UserSupport.signInNew();
        UserSupport.topUp();
        FortuCarResult car = car();
        tap(car, R.id.car_frame_zhengshen);
        CarDetailedContents detail = waitFor(CarDetailedContents.class);
        type(detail, R.id.question_content, "今年的事业如何？");
        tap(detail, R.id.question_but);
        assertTrue(AppTestSupport.text(dialog()).contains("每次提问需要扣除10积分"));
        tap(dialog().findViewById(R.id.buy_dialog_but01)); // 提问
        waitUntil("the question", () -> UserUtils.getCredit(detail) == 1370);

        openOrder(8, "咨 询", "咨询类型：运程车");
        QuestionAdvisory thread = waitFor(QuestionAdvisory.class);
        waitUntil("the thread", () -> AppTestSupport.text(thread).contains("今年的事业如何？"));
        tap(thread, R.id.question_but);
        assertEquals("请输入提问内容", toast());
        type(thread, R.id.question_content, "何时能转运？");
        tap(thread, R.id.question_but);
        waitUntil("the follow-up", () -> AppTestSupport.text(thread).contains("何时能转运？"));
    }
}
