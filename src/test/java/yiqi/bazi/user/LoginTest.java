/*
 * Exercises each way into the app's login screens under Robolectric: account and password from
 * launch, the same login when the isPass property is "false", the third-party buttons, SMS code,
 * and the one-key screen that falls back to the login hub. Each test reaches a screen through
 * UserSupport helpers and acts on views by id. It then checks toasts, the login state UserUtils
 * stores, and the next activity started. Tests that set the isPass system property rely on
 * restorePass running after them to clear it.
 */
package yiqi.bazi.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.user.UserSupport.code;
import static yiqi.bazi.user.UserSupport.newPhone;
import static yiqi.bazi.user.UserSupport.start;
import static yiqi.bazi.user.UserSupport.tap;
import static yiqi.bazi.user.UserSupport.toast;
import static yiqi.bazi.user.UserSupport.type;
import static yiqi.bazi.user.UserSupport.typeCode;
import static yiqi.bazi.user.UserSupport.waitStarted;
import static yiqi.bazi.user.UserSupport.waitToast;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;

import selnovio.com.mylibrary.urils.UserUtils;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.Launch;
import yiqi.bazi.R;
import yiqi.bazi.ui.MainActivity;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;
import yiqi.bazi.ui.user.login.ActivityLoginVerifyCode;
import yiqi.bazi.ui.user.login.OneKeyLogin;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.ui.user.login.VerifyCodeActivity;

/** The ways to log in. */
public class LoginTest extends AppTest {

    /**
     * Runs after every test, failed ones included, so an isPass value set by one test never
     * reaches the next.
     */
    @After
    public void restorePass() {
        System.clearProperty("standin.isPass");
    }

    /**
     * Names the route these tests take to the account login screen; every test here that needs
     * that screen goes through it.
     */
    private static ActivityLoginAccount loginScreenFromLaunch() {
        return UserSupport.loginScreen();
    }

    @Test
    public void loginWithPhoneAndPasswordFromLaunch() {
        ActivityLoginAccount login = loginScreenFromLaunch();
        // cb is the agreement checkbox, and submit is refused until it is checked.
        CheckBox cb = login.findViewById(R.id.cb);

        // The checks follow the screen's own order: the agreement first, then an empty account
        // field, each reported at once by a toast.
        tap(login, R.id.tv_submit);
        assertEquals("请点击同意《用户协议》、《隐私协议》", toast());
        cb.setChecked(true);
        tap(login, R.id.tv_submit);
        assertEquals("请输入手机号或邮箱", toast());

        type(login, R.id.et_user, AppTestSupport.PHONE);
        // A wrong password must fail and leave the user logged out.
        type(login, R.id.et_password, "wrong");
        tap(login, R.id.tv_submit);
        // waitToast waits for the toast that arrives with the reply, while toast() above reads one
        // already shown.
        waitToast("登录失败，请检查账号或密码是否有误");
        assertFalse(UserUtils.isLanded(login));

        type(login, R.id.et_password, AppTestSupport.PASSWORD);
        tap(login, R.id.tv_submit);
        // Success is judged by isLanded turning true. The member id, mobile, pipe-separated
        // profile string and saved login name stored for the account are checked only after that.
        waitUntil("the login", () -> UserUtils.isLanded(login));
        assertEquals("登录成功", toast());
        assertEquals("20001", UserUtils.getMemberId(login));
        assertEquals(AppTestSupport.PHONE, UserUtils.getMobile(login));
        assertEquals("测试用户|男|公历|1990|5|20|10|0|否", UserUtils.getUserstring(login));
        assertEquals(AppTestSupport.PHONE,
                login.getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE).getString("SystemLoginUserName", ""));
        // getNextStartedActivity consumes the intent the login screen started. The screen opens
        // MainCardActivity and finishes itself.
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(MainCardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    // the review start: the app's IsPass is false, and the login leads to the plain main screen
    @Test
    public void loginInReviewStartLeadsToPlainMain() {
        // With isPass "false" the login still lands, but UserUtils.isPass is false and
        // MainActivity opens instead of MainCardActivity. The agreement text in this mode names
        // 《隐私条款》.
        System.setProperty("standin.isPass", "false");
        ActivityLoginAccount login = loginScreenFromLaunch();
        // The checkbox itself carries the agreement text, read here through TextView.
        assertTrue(((TextView) login.findViewById(R.id.cb)).getText().toString().contains("《隐私条款》"));
        type(login, R.id.et_user, AppTestSupport.PHONE);
        type(login, R.id.et_password, AppTestSupport.PASSWORD);
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        tap(login, R.id.tv_submit);
        waitUntil("the login", () -> UserUtils.isLanded(login));
        assertFalse(UserUtils.isPass(login));
        assertEquals(MainActivity.class.getName(), waitStarted(login).getComponent().getClassName());
    }

    // the sign-in SDK stand-in signs nobody in, so the login stops at the platform's answer
    @Test
    public void thirdPartyLoginNeedsAgreementAndTheSdkCancels() {
        ActivityLoginAccount login = loginScreenFromLaunch();
        // Before agreement, a third-party button only shows the agreement toast.
        tap(login, R.id.tv_wechat);
        assertEquals("请点击同意《用户协议》、《隐私协议》", toast());

        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        // Once agreed, all three providers are tapped. None signs anyone in, so after a second of
        // idling nobody is logged in and no activity has started.
        for (int id : new int[]{R.id.tv_wechat, R.id.tv_qq, R.id.tv_sina}) {
            tap(login, id);
        }
        UserSupport.idleFor(1000);
        assertFalse(UserUtils.isLanded(login));
        // peekNextStartedActivity looks without consuming, so an empty queue yields null.
        assertNull(Shadows.shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void loginByPhoneAndSmsCode() {
        ActivityLoginAccount login = loginScreenFromLaunch();
        tap(login, R.id.tv_phone);
        // tv_phone leads to the SMS-code entry screen.
        ActivityLoginVerifyCode entry = UserSupport.next(login, ActivityLoginVerifyCode.class);

        String phone = newPhone();
        // A number one digit short keeps the get-code button disabled, and the full number from
        // newPhone enables it.
        type(entry, R.id.et_phone, phone.substring(0, 10));
        assertFalse(entry.findViewById(R.id.tv_get).isEnabled());
        type(entry, R.id.et_phone, phone);
        assertTrue(entry.findViewById(R.id.tv_get).isEnabled());
        tap(entry, R.id.tv_get);
        // An enabled button still asks for the agreement first, with its own wording.
        assertEquals("请先阅读并同意用户协议和隐私条款", toast());

        ((CheckBox) entry.findViewById(R.id.cb)).setChecked(true);
        tap(entry, R.id.tv_get);
        waitStarted(entry);
        VerifyCodeActivity verify = UserSupport.next(entry, VerifyCodeActivity.class);
        String sent = code();
        assertTrue(AppTestSupport.text(verify).contains("验证码已发送至 +86 " + phone));

        // The wrong code is picked to differ from the one sent. If code() returned "000000",
        // "111111" is typed; otherwise "000000" is typed.
        String wrong = sent.equals("000000") ? "111111" : "000000";
        typeCode(verify.findViewById(R.id.et_code), wrong);
        TextView error = verify.findViewById(R.id.tv_error_tip);
        // A wrong code is reported in tv_error_tip rather than a toast, and the user stays logged
        // out.
        waitUntil("the error", () -> "登录失败，验证码错误".contentEquals(error.getText()));
        assertFalse(UserUtils.isLanded(verify));

        typeCode(verify.findViewById(R.id.et_code), sent);
        waitUntil("the SMS login", () -> UserUtils.isLanded(verify));
        assertEquals("登录成功", toast());
        assertEquals(phone, UserUtils.getMobile(verify));
        // An SMS login also marks the account's phone as bound.
        assertTrue(UserUtils.isBindPhone(verify));
        assertEquals(MainCardActivity.class.getName(), waitStarted(verify).getComponent().getClassName());
        assertTrue(verify.isFinishing());
    }

    // one-key login has no caller; the carrier SDK stand-in gives no token, so after two
    // failures the app falls back to the login hub
    @Test
    public void oneKeyLoginFallsBackToTheHub() {
        // OneKeyLogin is started directly with isFirst and fromLaunch false. It ends by starting
        // QuickLoginRegActivity with the toast 切换到快速登录, and nobody is logged in.
        OneKeyLogin oneKey = start(OneKeyLogin.class, "isFirst", false, "fromLaunch", false);
        Intent next = waitStarted(oneKey);
        assertEquals(QuickLoginRegActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("切换到快速登录", toast());
        assertFalse(UserUtils.isLanded(oneKey));
    }

    // the hub opens only as one-key login's fallback (OneKeyLogin has no caller: started as Android would)
    @Test
    public void loginHubOpensEachWay() {
        // Reached through that fallback, the hub repeats the agreement check for tv_qq. Its
        // account and phone rows open their login screens without needing the agreement.
        OneKeyLogin oneKey = start(OneKeyLogin.class, "isFirst", false, "fromLaunch", false);
        waitStarted(oneKey);
        QuickLoginRegActivity hub = UserSupport.next(oneKey, QuickLoginRegActivity.class);
        tap(hub, R.id.tv_qq);
        assertEquals("请点击同意《用户协议》、《隐私协议》", toast());

        tap(hub, R.id.tv_account);
        assertEquals(ActivityLoginAccount.class.getName(),
                Shadows.shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        tap(hub, R.id.tv_phone);
        assertEquals(ActivityLoginVerifyCode.class.getName(),
                Shadows.shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }
}
