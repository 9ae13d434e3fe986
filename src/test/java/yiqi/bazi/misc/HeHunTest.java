package yiqi.bazi.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.misc.MiscSupport.app;
import static yiqi.bazi.misc.MiscSupport.start;
import static yiqi.bazi.misc.MiscSupport.tap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Shadows;

import selnovio.com.mylibrary.common.Constants;
import standin.StandInServer;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.ui.hehun.HeHunExample;
import yiqi.bazi.ui.hehun.HeHunInput;
import yiqi.bazi.ui.hehun.HeHunResult;
import yiqi.bazi.ui.hehun.NewBaziHehunExample;
import yiqi.bazi.ui.hehun.NewBaziHenhunHome;
import yiqi.bazi.ui.hehun.NewHehunResultActivity;
import yiqi.bazi.ui.user.Payment;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;

/** Jobs 6-10: marriage compatibility. */
public class HeHunTest extends AppTest {

    private static final String MAN = "王刚|男|公历|1990|3|12|8|0|否";
    private static final String WOMAN = "赵丽|女|公历|1992|7|21|14|0|否";

    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // job 6
    @Test
    public void J6_enterACoupleAndStart() {
        MiscSupport.profile("王刚|男|公历|1990|3|12|8|0|否");
        NewBaziHenhunHome home = start(NewBaziHenhunHome.class);
        assertEquals("王刚", shown(home, R.id.ed_boy));
        // the girl's name is left empty: the code's own message
        tap(home, R.id.iv_see);
        assertEquals(home.getString(R.string.girl_input_tip), MiscSupport.toast());
        ((EditText) home.findViewById(R.id.ed_girl)).setText("赵丽");
        // her birth through the calendar dialog
        tap(home, R.id.tv_girl_bazi);
        tap(dialog().findViewById(R.id.que_ding_date_btn));
        String girlTag = home.findViewById(R.id.tv_girl_bazi).getTag().toString();
        assertEquals(7, girlTag.split("\\|").length);
        tap(home, R.id.iv_see);
        waitUntil("the next screen", () -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(NewBaziHehunExample.class.getName(), next.getComponent().getClassName());
        assertEquals("王刚|男|公历|1990|3|12|8|0|否#赵丽|女|" + girlTag, next.getStringExtra("nameInfo"));
        assertEquals("赵丽", app().getSharedPreferences("hehun", Context.MODE_PRIVATE).getString("girlName", null));
    }

    // job 7: the free preview, then the purchase (login first, then the payment screen)
    @Test
    public void J7_freePreviewThenBuy() {
        NewBaziHehunExample preview = start(NewBaziHehunExample.class, "nameInfo", MAN + "#" + WOMAN);
        MiscSupport.later(100);
        waitUntil("the preview", () -> shown(preview, R.id.tv_score).contains("分"));
        assertTrue(shown(preview, R.id.tv_zhiliang).startsWith("合婚指数"));
        tap(preview, R.id.iv_bottom);
        assertEquals(ActivityLoginAccount.class.getName(), Shadows.shadowOf(preview).getNextStartedActivity().getComponent().getClassName());

        MiscSupport.signIn();
        NewBaziHehunExample again = start(NewBaziHehunExample.class, "nameInfo", MAN + "#" + WOMAN);
        MiscSupport.later(100);
        tap(again, R.id.iv_bottom);
        Intent pay = Shadows.shadowOf(again).getNextStartedActivity();
        assertEquals(Payment.class.getName(), pay.getComponent().getClassName());
        assertEquals(2, pay.getIntExtra("payType", -1));
        assertEquals(48D, pay.getDoubleExtra("payPrice", 0), 0);
        assertEquals(MAN, pay.getStringExtra("manString"));
    }

    // job 8: the full result needs a paid order
    @Test
    public void J8_fullResultOfAPaidOrder() {
        String payNo = buy();
        NewHehunResultActivity unpaid = start(NewHehunResultActivity.class, "payNo", payNo, "manString", MAN, "womanString", WOMAN);
        waitUntil("the refusal", () -> unpaid.findViewById(R.id.base_progress).getVisibility() != android.view.View.VISIBLE);
        assertEquals("", shown(unpaid, R.id.tv_zongping).trim());

        StandInServer.markPaid(payNo);
        NewHehunResultActivity result = start(NewHehunResultActivity.class, "payNo", payNo, "manString", MAN, "womanString", WOMAN);
        waitUntil("the result", () -> shown(result, R.id.tv_zongping).length() > 0);
        assertTrue(shown(result, R.id.tv_score).contains("分"));
        assertTrue(shown(result, R.id.tv_hhxfzs_content).startsWith("婚后幸福指数"));
        assertEquals("王刚婚恋分析", shown(result, R.id.tv_zf));
    }

    // job 9: the free result, and an order opened by its number (the grade gift) only once it is paid
    @Test
    public void J9_oldFormatOrderAndFreeResult() {
        HeHunExample free = start(HeHunExample.class, "example", 2, "manString", MAN, "womanString", WOMAN);
        waitUntil("the free result", () -> text(free).contains("合婚指数"));
        assertTrue(app().getSharedPreferences("HeHunFree", Context.MODE_PRIVATE).getBoolean("isgetData", false));

        String payNo = buy();
        HeHunExample unpaid = start(HeHunExample.class, "payNo", payNo);
        waitUntil("the reply", () -> text(unpaid).contains("年命相配"));
        assertTrue(!text(unpaid).contains("合婚指数"));
        StandInServer.markPaid(payNo);
        HeHunExample order = start(HeHunExample.class, "payNo", payNo);
        waitUntil("the order", () -> text(order).contains("合婚指数"));
        assertTrue(text(order).contains("王刚 男 公历 1990年3月12日辰时"));
    }

    // job 10 (nothing starts it): the old input, its check, and the result with the way to buy
    @Test
    public void J10_oldInputAndResult() {
        MiscSupport.profile(MAN);
        HeHunInput input = start(HeHunInput.class);
        tap(input, R.id.hehun_input_start);
        assertEquals(input.getString(R.string.girl_input_tip), MiscSupport.toast());
        ((yiqi.bazi.widgets.TextViewEdittext) input.findViewById(R.id.tv_girl_name)).getRightText().setText("赵丽");
        tap(input, R.id.hehun_input_start);
        Activity result = AppTestSupport.next(input);
        assertEquals(HeHunResult.class, result.getClass());
        waitUntil("the rate", () -> text(result).contains("合婚指数"));
        tap(result, R.id.bazihehun_result_detail);
        assertTrue(text(dialog()).contains("您还没有登录，是否进行登录？"));
    }

    /** A hehun order made through the payment screen as the app opens it (unpaid). */
    private static String buy() {
        MiscSupport.signIn();
        Intent payIntent = MiscSupport.intent(Payment.class, "manString", MAN, "womanString", WOMAN, "payType", 2,
                "payCredit", 480).putExtra("payPrice", 48D);
        Payment pay = org.robolectric.Robolectric.buildActivity(Payment.class, payIntent).setup().get();
        Constants.payNo = "";
        tap(pay, R.id.ll_ali);
        tap(pay, R.id.tv_pay);
        waitUntil("the order", () -> !"".equals(Constants.payNo));
        return Constants.payNo;
    }
}
