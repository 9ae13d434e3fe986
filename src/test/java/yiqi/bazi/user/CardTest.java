/*
 * Drives the luck-card screens through Robolectric as a member would: each test signs in a new
 * member through UserSupport, opens the card centre, taps views by id or by their shown text, and
 * waits on screens, dialogs, toasts and intents. A purchase goes through UserSupport.buyMonthCard,
 * after which the centre is polled until it shows 到期, the sign that a card is held. Benefits are
 * checked only after that wait, because before it the monthly-credit claim leaves the balance at
 * zero.
 */
package yiqi.bazi.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.user.UserSupport.start;
import static yiqi.bazi.user.UserSupport.tap;
import static yiqi.bazi.user.UserSupport.type;
import static yiqi.bazi.user.UserSupport.waitFor;
import static yiqi.bazi.user.UserSupport.waitIntent;
import static yiqi.bazi.user.UserSupport.waitToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;

import selnovio.com.mylibrary.urils.UserUtils;
import standin.StandInServer;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.ui.gua.GuaResult;
import yiqi.bazi.ui.gua.GuaRound;
import yiqi.bazi.ui.gua.GuaShake;
import yiqi.bazi.ui.qifu.wishinglamp.BaseInfoActivity;
import yiqi.bazi.ui.qifu.wishinglamp.LampIntroduceActivity;
import yiqi.bazi.ui.qifu.wishinglamp.SishingLampMainActivity;
import yiqi.bazi.ui.user.Payment;
import yiqi.bazi.ui.user.order.OrderActivity;
import com.talvirio.bazi.monthlycardlibrary.ui.MonthlyCardActivity;
import com.talvirio.bazi.monthlycardlibrary.ui.RecordingActivity;

/** The luck-card centre, buying a card, its benefits, activation codes, purchase records. */
public class CardTest extends AppTest {

    /**
     * Every test reaches the centre through this helper, and useCardBenefit calls it a second time
     * after buying, so it works with the centre as returned after the purchase.
     */
    private static MonthlyCardActivity centre() {
        return UserSupport.cardCentre();
    }

    /**
     * A member without a card still sees the card's name and its monthly credit; the screen text
     * is passed as the assertion message, so a failure prints all of it.
     */
    @Test
    public void luckCardCentre() {
        UserSupport.signInNew();
        MonthlyCardActivity centre = centre();
        String shown = AppTestSupport.text(centre);
        assertTrue(shown, shown.contains("好运月卡"));
        assertTrue(shown, shown.contains("每月积分"));
        // the card's benefits, below its picture, come into the window as a finger drags the screen
        UserSupport.dragTo(centre, "祈福点灯\n点亮一盏祈福灯");
    }

    // priced as the card centre lists it (¥30), held once its order is paid
    @Test
    public void buyMonthCard() {
        UserSupport.signInNew();
        // buyMonthCard hands back the Payment screen, whose price is read before the centre is
        // opened again.
        Payment pay = UserSupport.buyMonthCard();
        // The match is exact, so the price must show as 30.0 followed by 元.
        assertEquals("30.0元", ((android.widget.TextView) pay.findViewById(R.id.pay_price)).getText().toString());
        MonthlyCardActivity centre = centre();
        // Polled, since 到期 appears only once the order is paid and the centre shows a held card.
        waitUntil("the card held", () -> AppTestSupport.text(centre).contains("到期"));
    }

    // the card's credit, once per card; its lamp and its cast
    @Test
    public void useCardBenefit() {
        UserSupport.signInNew();
        MonthlyCardActivity none = centre();
        // Without a card the claim must grant nothing; there is no toast to wait for, so
        // idleFor(500) lets any reply settle before the balance is read.
        AppTestSupport.click(none.getWindow().getDecorView(), "每月积分\n领取100积分");
        UserSupport.idleFor(500);
        assertEquals(0, UserUtils.getCredit(none));

        UserSupport.buyMonthCard();
        MonthlyCardActivity centre = centre();
        waitUntil("the card held", () -> AppTestSupport.text(centre).contains("到期"));
        AppTestSupport.click(centre.getWindow().getDecorView(), "每月积分\n领取100积分");
        waitToast("兑换成功");
        // After buying, the same tap raises the balance from 0 to exactly 100.
        assertEquals(100, UserUtils.getCredit(centre));

        // the card's lamp: 祈福点灯 leads to the lamps, whose 点灯 lights one, on to its wish page
        AppTestSupport.click(centre.getWindow().getDecorView(), "祈福点灯\n点亮一盏祈福灯");
        SishingLampMainActivity hall = waitFor(SishingLampMainActivity.class);
        // The free-lamp offer comes as a dialog, and dialog() can still be null or hidden, so all
        // three conditions are checked.
        waitUntil("the card's lamp", () -> dialog() != null && dialog().isShowing() && AppTestSupport.text(dialog()).contains("会员免费兑换"));
        UserSupport.clickDialog("马上领取");
        // The lamp list fills in later, so 财神灯 is waited for before it is tapped.
        waitUntil("the lamps", () -> AppTestSupport.text(hall).contains("财神灯"));
        AppTestSupport.click(hall.getWindow().getDecorView(), "财神灯");
        tap(waitFor(LampIntroduceActivity.class), R.id.iv_diandeng);
        waitFor(BaseInfoActivity.class);
        waitToast("兑换成功");

        // the card's cast: the home's 有事求卦, its one-key cast on a paid matter, 付费解卦: the reading, and the order kept
        tap(UserSupport.main, R.id.main_host_layout01);
        View[] tile = new View[1];
        // The one-element array lets the lambda hand the found tile out, since a lambda cannot
        // assign a local variable; the search runs only inside the home's view pager.
        waitUntil("the home's tiles", () -> (tile[0] = AppTestSupport.withText(UserSupport.main.findViewById(R.id.viewpager), "有事求卦")) != null);
        // The tap goes to the first ImageView under the label's parent, not to the label itself.
        tap(AppTestSupport.find((View) tile[0].getParent(), android.widget.ImageView.class));
        GuaRound round = waitFor(GuaRound.class);
        // The private field mCardBene is read through AppTestSupport.field, and the one-key cast
        // is tapped only after it is set.
        waitUntil("the card's cast", () -> AppTestSupport.field(round, "mCardBene") != null);
        tap(round, R.id.iv_one_key);
        GuaShake shake = waitFor(GuaShake.class);
        tap(shake, R.id.gua_shake_gui);
        // ll_jiegua becomes visible only after the shake, so 付费解卦 is clicked after this wait.
        waitUntil("the pay panel", () -> shake.findViewById(R.id.ll_jiegua).getVisibility() == View.VISIBLE);
        AppTestSupport.click(shake.getWindow().getDecorView(), "付费解卦");
        GuaResult reading = waitFor(GuaResult.class);
        // The reading counts as shown once gua_result_zhuguadaxiang has any text.
        waitUntil("the reading", () -> ((android.widget.TextView) reading.findViewById(R.id.gua_result_zhuguadaxiang)).length() > 0);
        OrderActivity orders = UserSupport.fromMine(R.id.ll_order, OrderActivity.class);
        waitUntil("the cast's order", () -> {
            // The list is laid out again on each poll, so rows below the first screen exist as
            // views and their 求卦时间 can be found.
            UserSupport.layOutAll(orders.findViewById(R.id.order_list));
            return AppTestSupport.text(orders).contains("求卦时间");
        });
    }

    @Test
    public void redeemActivationCode() {
        UserSupport.signInNew();
        MonthlyCardActivity centre = centre();
        tap(centre, R.id.activation_code);
        Dialog code = dialog();
        ((EditText) code.findViewById(R.id.input_text1)).setText("YQ20240001");
        ((EditText) code.findViewById(R.id.input_text2)).setText("000000");
        // A wrong password raises 卡号或密码错误 and leaves the same dialog open, so only the password
        // field is rewritten before the second try.
        tap(code.findViewById(R.id.exchange_but));
        waitToast("卡号或密码错误");
        ((EditText) code.findViewById(R.id.input_text2)).setText("888888");
        tap(code.findViewById(R.id.exchange_but));
        // dialog() != code makes sure this is a new confirmation, not the code dialog, and it must
        // name 好运年卡.
        waitUntil("the confirmation", () -> dialog() != code && dialog().isShowing() && AppTestSupport.text(dialog()).contains("好运年卡"));
        UserSupport.clickDialog("确定");
        waitToast("兑换成功");
        // A year card is shown held the same way as a month card, by 到期.
        waitUntil("the year card held", () -> AppTestSupport.text(centre).contains("到期"));
    }

    @Test
    public void cardPurchaseRecords() {
        UserSupport.signInNew();
        UserSupport.buyMonthCard();
        MonthlyCardActivity centre = centre();
        tap(centre, R.id.siding_but);
        Intent records = waitIntent(OrderActivity.class);
        // The records are opened with type 10; the activity is then built from this captured
        // intent, so it gets the extra just as the app sent it.
        assertEquals(10, records.getIntExtra("type", 0));
        OrderActivity orders = org.robolectric.Robolectric.buildActivity(OrderActivity.class, records).setup().get();
        waitUntil("the card order", () -> AppTestSupport.text(orders).contains("好运月卡"));

        // (the records screen of the card library has no caller: started as Android would)
        RecordingActivity recording = start(RecordingActivity.class);
        waitUntil("the card order", () -> AppTestSupport.text(recording).contains("好运月卡"));
    }

    // on the records, once another tab is chosen, the header's 易问订单 opens the YiWen orders
    @Test
    public void headerAfterAnotherTab() {
        UserSupport.signInNew();
        tap(centre(), R.id.siding_but);
        OrderActivity orders = waitFor(OrderActivity.class);
        // Picking the 最 新 tab, with its inner space, is what brings the header's 易问订单 into play.
        UserSupport.clickAround(orders.findViewById(R.id.recyclerview), "最 新");
        // trim() drops padding around the header text before the exact match.
        assertEquals("易问订单", AppTestSupport.text(orders.findViewById(R.id.activity_text2)).trim());
        tap(orders, R.id.activity_text2);
        waitIntent(yiqi.bazi.ui.yiwen.order.YiWenOrder.class);
    }
}
