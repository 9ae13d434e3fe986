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
import android.widget.EditText;

import org.junit.Test;

import selnovio.com.mylibrary.urils.UserUtils;
import standin.StandInServer;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.ui.user.Payment;
import yiqi.bazi.ui.user.order.OrderActivity;
import com.talvirio.bazi.monthlycardlibrary.ui.MonthlyCardActivity;
import com.talvirio.bazi.monthlycardlibrary.ui.RecordingActivity;

/** Jobs 37-41: the luck-card centre, buying a card, its benefits, activation codes, purchase records. */
public class CardTest extends AppTest {

    private static MonthlyCardActivity centre() {
        return UserSupport.cardCentre();
    }

    // job 37
    @Test
    public void J37_luckCardCentre() {
        UserSupport.signInNew();
        MonthlyCardActivity centre = centre();
        String shown = AppTestSupport.text(centre);
        assertTrue(shown, shown.contains("好运月卡"));
        assertTrue(shown, shown.contains("每月积分"));
    }

    // job 38: priced as the card centre lists it (¥30), held once its order is paid
    @Test
    public void J38_buyMonthCard() {
        UserSupport.signInNew();
        Payment pay = UserSupport.buyMonthCard();
        assertEquals("30.0元", ((android.widget.TextView) pay.findViewById(R.id.pay_price)).getText().toString());
        MonthlyCardActivity centre = centre();
        waitUntil("the card held", () -> AppTestSupport.text(centre).contains("到期"));
    }

    // job 39: the card's credit, once per card
    @Test
    public void J39_useCardBenefit() {
        UserSupport.signInNew();
        MonthlyCardActivity none = centre();
        AppTestSupport.click(none.getWindow().getDecorView(), "每月积分\n领取100积分");
        UserSupport.idleFor(500);
        assertEquals(0, UserUtils.getCredit(none));

        UserSupport.buyMonthCard();
        MonthlyCardActivity centre = centre();
        waitUntil("the card held", () -> AppTestSupport.text(centre).contains("到期"));
        AppTestSupport.click(centre.getWindow().getDecorView(), "每月积分\n领取100积分");
        waitToast("兑换成功");
        assertEquals(100, UserUtils.getCredit(centre));
    }

    // job 40
    @Test
    public void J40_redeemActivationCode() {
        UserSupport.signInNew();
        MonthlyCardActivity centre = centre();
        tap(centre, R.id.activation_code);
        Dialog code = dialog();
        ((EditText) code.findViewById(R.id.input_text1)).setText("YQ20240001");
        ((EditText) code.findViewById(R.id.input_text2)).setText("000000");
        tap(code.findViewById(R.id.exchange_but));
        waitToast("卡号或密码错误");
        ((EditText) code.findViewById(R.id.input_text2)).setText("888888");
        tap(code.findViewById(R.id.exchange_but));
        waitUntil("the confirmation", () -> dialog() != code && dialog().isShowing() && AppTestSupport.text(dialog()).contains("好运年卡"));
        UserSupport.clickDialog("确定");
        waitToast("兑换成功");
        waitUntil("the year card held", () -> AppTestSupport.text(centre).contains("到期"));
    }

    // job 41
    @Test
    public void J41_cardPurchaseRecords() {
        UserSupport.signInNew();
        UserSupport.buyMonthCard();
        MonthlyCardActivity centre = centre();
        tap(centre, R.id.siding_but);
        Intent records = waitIntent(OrderActivity.class);
        assertEquals(10, records.getIntExtra("type", 0));
        OrderActivity orders = org.robolectric.Robolectric.buildActivity(OrderActivity.class, records).setup().get();
        waitUntil("the card order", () -> AppTestSupport.text(orders).contains("好运月卡"));

        // (the records screen of the card library has no caller: started as Android would)
        RecordingActivity recording = start(RecordingActivity.class);
        waitUntil("the card order", () -> AppTestSupport.text(recording).contains("好运月卡"));
    }
}
