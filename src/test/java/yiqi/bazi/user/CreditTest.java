/*
 * Covers a member's credit through the app's screens under Robolectric: each test signs in a new
 * member, reaches the credit screen from the main screen or 我的, and checks both the shown numbers
 * and the stored balance. The stored balance is read straight from the ShareLoginTag preferences,
 * so a check does not hang on when a screen redraws. Paid credit arrives only after the server's
 * order is marked paid and the main screen is shown again.
 */
package yiqi.bazi.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.user.UserSupport.clickAround;
import static yiqi.bazi.user.UserSupport.tap;
import static yiqi.bazi.user.UserSupport.toast;
import static yiqi.bazi.user.UserSupport.waitFor;
import static yiqi.bazi.user.UserSupport.waitIntent;
import static yiqi.bazi.user.UserSupport.waitToast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

import selnovio.com.mylibrary.urils.UserUtils;
import standin.StandInServer;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.ui.integral.IntegralActivity;
import yiqi.bazi.ui.user.BindingPhone;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.yiqiwenhua.wxapi.WXPayEntryActivity;

/** Credit history, recharging credit, credit tasks. */
public class CreditTest extends AppTest {

    /**
     * Shown text of a TextView by id; a missing view or one of another type fails the test with an
     * exception.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * -1 is returned when the Integration key is absent, which tells a missing balance apart from
     * a zero one.
     */
    private static long credit(Activity a) {
        return a.getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE).getLong("Integration", -1);
    }

    // a member who never recharged gets the first-recharge banner when the main screen comes back
    // (its record counted); it opens the credit screen. WeChat is not on the device and Alipay answers
    // "not paid", so the credit comes only after the test marks the order paid
    @Test
    public void rechargeCredits() {
        UserSupport.signInNew();
        UserSupport.backToMain();
        // The banner is told apart from other dialogs by its R.id.iv image; the null check covers
        // the time before any dialog is up.
        waitUntil("the first-recharge banner", () -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.iv) != null);
        tap(dialog().findViewById(R.id.iv));
        IntegrationActivity credit = waitFor(IntegrationActivity.class);
        assertEquals("0", text(credit, R.id.my_Integration));

        tap(credit, R.id.pay_but);
        // The package gives 1180 credit plus 200 extra, which is why the paid balance later is
        // 1180 + 200 = 1380.
        assertTrue(AppTestSupport.text(dialog()).contains("1180积分+200积分"));
        UserSupport.clickDialogView(R.id.ll_weixin);
        waitToast("您设备上微信版本，不支持微信支付。请下载新版微信。");
        // WeChat Pay is refused on the device, yet an order was already created for the member, so
        // lastOrder is not null.
        String wechatOrder = StandInServer.lastOrder(UserUtils.getMemberId(credit));
        assertNotNull(wechatOrder);

        tap(credit, R.id.pay_but);
        UserSupport.clickDialogView(R.id.ll_ali);
        Intent result = waitIntent(WXPayEntryActivity.class);
        // The Alipay answer lands on WXPayEntryActivity with pay_status -1; built from that
        // intent, the screen shows 支付失败 and the balance stays 0.
        assertEquals(-1, result.getIntExtra("pay_status", 0));
        WXPayEntryActivity failed = org.robolectric.Robolectric.buildActivity(WXPayEntryActivity.class, result).setup().get();
        assertTrue(AppTestSupport.text(failed).contains("支付失败"));
        assertEquals(0, credit(credit));

        String alipayOrder = StandInServer.lastOrder(UserUtils.getMemberId(credit));
        // Only after this order is marked paid does the trip to 我的 and back to main bring in the
        // credit, polled until it reaches 1380.
        StandInServer.markPaid(alipayOrder);
        UserSupport.mine();
        UserSupport.backToMain();
        waitUntil("the paid credit", () -> credit(credit) == 1380);
        // The main screen's score must agree with the stored balance.
        assertEquals("1380", ((TextView) UserSupport.main.findViewById(R.id.tv_score)).getText().toString());
    }

    @Test
    public void creditHistory() {
        UserSupport.signInNew();
        UserSupport.topUp();
        IntegrationActivity credit = UserSupport.fromMine(R.id.ll_integral, IntegrationActivity.class);
        tap(credit, R.id.tv_detail);
        IntegralActivity history = waitFor(IntegralActivity.class);
        // topUp's credit appears as a +1380 record under 获得积分.
        waitUntil("the records", () -> AppTestSupport.text(history).contains("+1380"));
        assertTrue(AppTestSupport.text(history).contains("获得积分"));

        // only spending: none yet
        tap(history, R.id.tv_all);
        // The filter opens as a PopupWindow, not a dialog, so it is fetched as the application's
        // latest popup through Robolectric's shadow.
        android.widget.PopupWindow filter = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow();
        clickAround(filter.getContentView(), "积分消耗");
        // With nothing spent yet, showing only spending drops the +1380 record.
        waitUntil("the filtered records", () -> !AppTestSupport.text(history).contains("+1380"));
    }

    // the phone task's credit is claimed once; the customer-service task needs a code from WeChat
    @Test
    public void earnCreditsByTasks() {
        UserSupport.signInNew();
        IntegrationActivity credit = UserSupport.fromMine(R.id.ll_integral, IntegrationActivity.class);
        tap(credit, R.id.integration_type02);
        waitUntil("the tasks", () -> AppTestSupport.text(credit).contains("绑定手机号"));
        clickAround(credit.findViewById(R.id.task_recyclerview), "绑定手机号");
        // The phone-binding task credits 20 at once, and its dialog shows +20.
        waitUntil("the task credit", () -> "20".equals(text(credit, R.id.my_Integration)));
        assertTrue(AppTestSupport.text(dialog()).contains("+20"));

        // The credit screen is opened again, with 20 already held, before the second task is
        // tried.
        IntegrationActivity again = UserSupport.fromMine(R.id.ll_integral, IntegrationActivity.class);
        tap(again, R.id.integration_type02);
        waitUntil("the tasks", () -> AppTestSupport.text(again).contains("绑定手机号"));
        clickAround(again.findViewById(R.id.task_recyclerview), "添加专属客服");
        android.app.Dialog kefu = dialog();
        assertEquals("kefu01", ((TextView) kefu.findViewById(R.id.weixin_id)).getText().toString());
        UserSupport.typeCode(kefu.findViewById(R.id.verificationcodeview), "1234");
        tap(kefu.findViewById(R.id.submit_but));
        waitToast("验证码错误或已过期");
        // The wrong code 1234 is refused with 验证码错误或已过期, and the balance stays at 20.
        assertEquals("20", text(again, R.id.my_Integration));
    }
}
