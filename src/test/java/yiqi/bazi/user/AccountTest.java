/*
 * Drives the account screens in Robolectric through UserSupport: each test makes fresh members
 * with signInNew or newPhone, opens a screen from 我的 or starts it directly, types and taps, then
 * waits for the toast, dialog or next screen. The result is checked in stored account state:
 * UserUtils, SPUtil's user bean and the "ShareLoginTag" preferences. Many flows first trigger a
 * local check (missing code, wrong code, mismatched passwords) and only then take the valid path.
 * Tests that look at posted events open a UserSupport.Recorder before acting and stop it at the
 * end.
 */
package yiqi.bazi.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.click;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.user.UserSupport.code;
import static yiqi.bazi.user.UserSupport.newPhone;
import static yiqi.bazi.user.UserSupport.clickAround;
import static yiqi.bazi.user.UserSupport.start;
import static yiqi.bazi.user.UserSupport.tap;
import static yiqi.bazi.user.UserSupport.toast;
import static yiqi.bazi.user.UserSupport.type;
import static yiqi.bazi.user.UserSupport.typeCode;
import static yiqi.bazi.user.UserSupport.waitStarted;
import static yiqi.bazi.user.UserSupport.waitToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;


import org.junit.Test;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import selnovio.com.mylibrary.nativeinterface.AESEncryption;
import selnovio.com.mylibrary.nativeinterface.UrlIntrface;
import selnovio.com.mylibrary.urils.UserUtils;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.Launch;
import yiqi.bazi.R;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.user.BindingPhone;
import yiqi.bazi.ui.user.FindPassWordFisrtActivity;
import yiqi.bazi.ui.user.FindPassWordSecondActivity;
import yiqi.bazi.ui.user.MailboxRegister;
import yiqi.bazi.ui.user.MainSetUp;
import yiqi.bazi.ui.user.MemberIdLoginActivity;
import yiqi.bazi.ui.user.MydataEdit;
import yiqi.bazi.ui.user.PhoneRegister;
import yiqi.bazi.ui.user.SetPass;
import yiqi.bazi.ui.user.SetPassWordActivity;
import yiqi.bazi.ui.user.SwitchUserActivity;
import yiqi.bazi.ui.user.UnbindPhone;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;
import yiqi.bazi.ui.user.login.EightWordActivity;
import yiqi.bazi.ui.user.login.OnekeyBind;
import yiqi.bazi.ui.user.login.VerifyCodeActivity;
import yiqi.bazi.utils.SPUtil;

/** Profile, password, phone, account data, switching, registering, logging out. */
public class AccountTest extends AppTest {

    /**
     * The preferences file holding the saved login: the tests read the encrypted password, name,
     * QQ and user string from here.
     */
    private static SharedPreferences slt(Context c) {
        return c.getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
    }

    /** Picks the birth date in the calendar dialog the row opens (the pickers' first values). */
    private static void pickBirth(Activity a, int row) {
        tap(a, row);
        Dialog calendar = dialog();
        // The pickers are confirmed as they open, without being turned, so callers read the chosen
        // date back from the row instead of assuming it.
        calendar.findViewById(R.id.que_ding_date_btn).performClick();
    }

    /**
     * Registers an account by e-mail through the legacy register screen (nothing in the app
     * starts it, so it is started as Android would) and returns the address.
     */
    private static String registerByMail(String password) {
        // The address is built from a number newPhone hands out, so each registration asks for its
        // own address rather than reusing one.
        String mail = "u" + newPhone() + "@example.com";
        MailboxRegister reg = start(MailboxRegister.class);
        type(reg, R.id.email_first_name, "邮箱用户");
        type(reg, R.id.email_first_email, mail);
        type(reg, R.id.email_first_setpass, password);
        type(reg, R.id.email_first_confirmpass, password);
        tap(reg, R.id.email_first_submit);
        // Registration answers asynchronously and reports success in a dialog, not a toast, so the
        // test polls for that dialog's text.
        waitUntil("the registration", () -> dialog() != null && AppTestSupport.text(dialog()).contains("新用户注册成功"));
        return mail;
    }

    // a member with the default birth data opens 每日运势 on the home screen, which offers the
    // profile page; the change is kept on the device and handed back
    @Test
    public void completeOwnProfileFromTheDailyLuck() {
        UserSupport.signInNew();
        // The recorder is opened before the profile flow so it is already listening when saving
        // posts the EventMessage checked below.
        UserSupport.Recorder bus = new UserSupport.Recorder();
        // the 常用工具 grid's 每日运势 (its icon takes the tap)
        tap(((View) UserSupport.main.findViewById(R.id.name02).getParent()).findViewById(R.id.icon02));
        Activity luck = UserSupport.waitFor(yiqi.bazi.ui.yunshi.luck.LuckMainActivity.class);
        waitUntil("the offer", () -> dialog() != null && dialog().isShowing() && AppTestSupport.text(dialog()).contains("当前为默认生日"));
        tap(dialog().findViewById(R.id.tv_sure));
        EightWordActivity page = UserSupport.waitFor(EightWordActivity.class);
        assertEquals("修改个人信息", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        type(page, R.id.et_name, "王五");
        tap(page, R.id.iv_female);
        pickBirth(page, R.id.ll_birth);
        // The tag holds the date in the form the app stores, so the expected user info is built
        // from it rather than from the shown text.
        String birth = ((TextView) page.findViewById(R.id.tv_birth)).getTag().toString();
        tap(page, R.id.tv_submit);
        // The confirm button's wording is not fixed, so "确定" is looked up first and "确认" is the
        // fallback.
        View sure = AppTestSupport.withText(dialog().getWindow().getDecorView(), "确定");
        (sure != null ? sure : AppTestSupport.withText(dialog().getWindow().getDecorView(), "确认")).performClick();
        assertTrue(page.isFinishing());
        // User info is name, gender and birth joined by "|", e.g. "王五|女|" followed by the birth
        // tag; the same string must also come back in the recorded EventMessage.
        assertEquals("王五|女|" + birth, UserUtils.getUserInfo(page));
        assertTrue(bus.events.stream().anyMatch(e -> e instanceof yiqi.bazi.base.EventMessage
                && ("王五|女|" + birth).equals(((yiqi.bazi.base.EventMessage) e).getMessage())));
        bus.stop();
        // Only the profile page closes: the luck screen that offered it stays open to receive the
        // change.
        assertFalse(luck.isFinishing());
    }

    // an account without a phone (registered by mail) is led from the app's first start through
    // its login to the profile step, which binds a phone by SMS code
    @Test
    public void bindPhoneBySmsDuringProfileStep() {
        // An account registered by mail has no phone, which is why this login leads through
        // OnekeyBind to the profile step with the phone row shown.
        String mail = registerByMail("pass77");
        ActivityLoginAccount login = UserSupport.loginScreen();
        UserSupport.signInWithPassword(login, mail, "pass77");
        assertFalse(UserUtils.isBindPhone(login));
        UserSupport.waitFor(OnekeyBind.class);
        // the carrier SDK gives no token twice, so the app offers the SMS way
        EightWordActivity page = UserSupport.waitFor(EightWordActivity.class);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_phone).getVisibility());
        // Getting a code stays disabled until a number is typed; the check after typing the phone
        // shows it turning on.
        assertFalse(page.findViewById(R.id.tv_get).isEnabled());

        String phone = newPhone();
        type(page, R.id.et_name, "赵六");
        pickBirth(page, R.id.ll_birth);
        type(page, R.id.et_phone, phone);
        assertTrue(page.findViewById(R.id.tv_get).isEnabled());
        tap(page, R.id.tv_get);
        VerifyCodeActivity verify = UserSupport.waitFor(VerifyCodeActivity.class);
        String sent = code();
        // The wrong code is picked so it can never equal the sent one: if "000000" was sent,
        // "111111" is typed, otherwise "000000".
        typeCode(verify.findViewById(R.id.et_code), sent.equals("000000") ? "111111" : "000000");
        TextView error = verify.findViewById(R.id.tv_error_tip);
        waitUntil("the error", () -> "验证码错误".contentEquals(error.getText()));
        assertFalse(UserUtils.isBindPhone(verify));
        typeCode(verify.findViewById(R.id.et_code), sent);
        waitUntil("the binding", () -> UserUtils.isBindPhone(verify));
        assertEquals(phone, UserUtils.getMobile(verify));
        // No gender was tapped in this flow, so the stored string keeps "男" after the name.
        assertTrue(UserUtils.getUserstring(verify).startsWith("赵六|男|"));
        UserSupport.waitIntent(MainCardActivity.class);
    }

    // from the login screen 我的 offers after logging out
    @Test
    public void recoverPassword() {
        String phone = UserSupport.signInNew();
        ActivityLoginAccount login = UserSupport.loginAgain();
        // Dropping the first digit leaves the number one digit short, which the forget link
        // rejects with a toast before any request.
        type(login, R.id.et_user, phone.substring(1));
        tap(login, R.id.tv_forget);
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_user, phone);
        tap(login, R.id.tv_forget);
        FindPassWordFisrtActivity first = UserSupport.waitFor(FindPassWordFisrtActivity.class);
        tap(first, R.id.tv_send);
        FindPassWordSecondActivity second = UserSupport.waitFor(FindPassWordSecondActivity.class);
        waitToast("验证码已发送，请注意查收");
        String sent = code();

        // Same wrong-code choice as in the binding test, here on the reset screen; the rejection
        // comes back as a toast from the server.
        typeCode(second.findViewById(R.id.phone_code), sent.equals("000000") ? "111111" : "000000");
        tap(second, R.id.tv_send);
        waitToast("验证码错误,请重新获取");
        typeCode(second.findViewById(R.id.phone_code), sent);
        tap(second, R.id.tv_send);
        SetPassWordActivity set = UserSupport.waitFor(SetPassWordActivity.class);
        type(set, R.id.ed_pass, "abc123");
        type(set, R.id.ed_confirm, "abc124");
        tap(set, R.id.tv_send);
        assertEquals("两次密码不一致", toast());
        type(set, R.id.ed_confirm, "abc123");
        tap(set, R.id.tv_send);
        waitToast("修改成功");
        assertTrue(set.isFinishing());

        // The login screen from loginAgain is still alive under the reset screens, so it is reused
        // to prove the new password works.
        UserSupport.signInWithPassword(login, phone, "abc123");
        assertEquals(phone, UserUtils.getMobile(login));
    }

    // from 我的's 设置中心
    @Test
    public void changePasswordBySms() {
        String phone = UserSupport.signInNew();
        MainSetUp settings = UserSupport.fromMine("设置中心", MainSetUp.class);
        tap(settings, R.id.set_password);
        SetPass set = UserSupport.waitFor(SetPass.class);
        assertEquals(phone, ((TextView) set.findViewById(R.id.user_phone)).getText().toString());

        tap(set, R.id.setpass_save);
        assertEquals("请输入验证码", toast());
        tap(set, R.id.codes_but);
        waitToast("验证码已发送，请注意查收");
        type(set, R.id.user_codes_text, code());
        type(set, R.id.setInfomation_newpass, "new456");
        type(set, R.id.setInfomation_ispass, "new457");
        tap(set, R.id.setpass_save);
        assertEquals("两次密码不一致", toast());
        type(set, R.id.setInfomation_ispass, "new456");
        tap(set, R.id.setpass_save);
        waitToast("修改成功");
        // The password is stored encrypted with the master password, so the expected value is the
        // new password encrypted the same way.
        assertEquals(AESEncryption.encrypt("new456", UrlIntrface.GetMasterPassword()),
                slt(set).getString("SystemLoginPassword", ""));
        assertTrue(set.isFinishing());

        UserSupport.signInWithPassword(UserSupport.loginAgain(), phone, "new456");
    }

    // from 我的's header (the account data page): unbind the number, bind another, then
    // take over one that another account holds
    @Test
    public void unbindBindAndTransferPhone() {
        // The first member is signed in only so that its phone is held by another account when the
        // transfer step binds it.
        String other = UserSupport.signInNew();
        String phone = UserSupport.signInNew();
        MydataEdit data = UserSupport.fromMine(R.id.ll_head, MydataEdit.class);
        assertEquals("解绑>>", ((TextView) data.findViewById(R.id.binding_phone)).getText().toString());
        tap(data, R.id.binding_phone);
        UnbindPhone unbind = UserSupport.waitFor(UnbindPhone.class);
        assertTrue(AppTestSupport.text(unbind).contains(phone));
        tap(unbind, R.id.binding_phone_submit);
        UserSupport.clickDialog("确定");
        waitToast("解绑成功");
        // Unbinding clears the stored mobile to "" and the bound flag together.
        assertEquals("", UserUtils.getMobile(unbind));
        assertFalse(UserUtils.isBindPhone(unbind));

        MydataEdit unbound = UserSupport.fromMine(R.id.ll_head, MydataEdit.class);
        assertEquals("绑定>>", ((TextView) unbound.findViewById(R.id.binding_phone)).getText().toString());
        tap(unbound, R.id.binding_phone);
        BindingPhone bind = UserSupport.waitFor(BindingPhone.class);
        String fresh = newPhone();
        type(bind, R.id.binding_phone_text, fresh);
        tap(bind, R.id.binding_phone_submit);
        assertEquals("请输入验证码", toast());
        tap(bind, R.id.codes_but);
        waitToast("验证码已发送，请注意查收");
        type(bind, R.id.user_codes_text, code());
        tap(bind, R.id.binding_phone_submit);
        waitToast("绑定成功");
        assertEquals(fresh, UserUtils.getMobile(bind));
        // A fresh binding also marks the mobile as effective, stored as 1.
        assertEquals(1, UserUtils.getIsMobileEffective(bind));

        tap(UserSupport.fromMine(R.id.ll_head, MydataEdit.class), R.id.binding_phone);
        tap(UserSupport.waitFor(UnbindPhone.class), R.id.binding_phone_submit);
        UserSupport.clickDialog("确定");
        waitToast("解绑成功");
        tap(UserSupport.fromMine(R.id.ll_head, MydataEdit.class), R.id.binding_phone);
        BindingPhone transfer = UserSupport.waitFor(BindingPhone.class);
        // Binding a number another account already holds does not fail: it brings up the takeover
        // dialog, and confirming moves the number here.
        type(transfer, R.id.binding_phone_text, other);
        tap(transfer, R.id.codes_but);
        waitToast("验证码已发送，请注意查收");
        type(transfer, R.id.user_codes_text, code());
        tap(transfer, R.id.binding_phone_submit);
        waitUntil("the transfer offer", () -> dialog() != null && AppTestSupport.text(dialog()).contains("已绑定其他第三方登录帐号?"));
        UserSupport.clickDialog("确认绑定");
        waitToast("绑定成功");
        assertEquals(other, UserUtils.getMobile(transfer));
    }

    // from 我的's header
    @Test
    public void editAccountData() {
        UserSupport.signInNew();
        MydataEdit data = UserSupport.fromMine(R.id.ll_head, MydataEdit.class);
        type(data, R.id.mydata_edit_name, "新名字");
        type(data, R.id.mydata_edit_qq, "12345");
        tap(data, R.id.mydata_gender_girl);
        ((android.widget.RadioButton) data.findViewById(R.id.mydata_gender_girl)).setChecked(true);
        tap(data, R.id.memberinformation_submit);
        waitToast("修改成功");
        assertEquals("新名字", slt(data).getString("Name", ""));
        assertEquals("12345", slt(data).getString("Qq", ""));
        // Only the name and gender fields change; the calendar and birth fields after them keep
        // the values the account already had.
        assertEquals("新名字|女|公历|1980|6|15|12|0|否", slt(data).getString("Userstring", ""));
        assertTrue(data.isFinishing());

        MydataEdit again = UserSupport.fromMine(R.id.ll_head, MydataEdit.class);
        assertEquals("新名字", ((TextView) again.findViewById(R.id.mydata_edit_name)).getText().toString());
        tap(again, R.id.memberinformation_submit);
        // Submitting the page unchanged is answered locally with a toast instead of a save.
        assertEquals("您尚未修改任何信息", toast());
    }

    // only a root test account sees the switch on the account data page; the screens are
    // started as Android would
    @Test
    public void switchAccountsAndLoginByMemberId() {
        String first = UserSupport.signInNew();
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        String firstId = UserUtils.getMemberId(app);
        UserSupport.signInNew();
        String secondId = UserUtils.getMemberId(app);
        // Two distinct member ids are needed so that switching and logging in by id each show a
        // visible change of account.
        assertNotEquals(firstId, secondId);

        MydataEdit data = UserSupport.fromMine(R.id.ll_head, MydataEdit.class);
        // The switch icon is hidden for an ordinary member, so the switch screen is started
        // directly below.
        assertEquals(View.GONE, data.findViewById(R.id.switch_icon).getVisibility());

        SwitchUserActivity sw = start(SwitchUserActivity.class);
        // The row to pick is found by the first member's id text in the list.
        UserSupport.clickAround(sw.findViewById(R.id.user_recyclerview), firstId);
        waitUntil("the switch", () -> firstId.equals(UserUtils.getMemberId(app)));
        assertEquals(first, UserUtils.getMobile(app));
        // Switching updates both the stored mobile and SPUtil's user bean, so both must show the
        // first member's number.
        assertEquals(first, SPUtil.getUserBean().getMobile());
        UserSupport.waitIntent(MainCardActivity.class);

        // Logging in by member id then takes the session back to the second account.
        MemberIdLoginActivity byId = start(MemberIdLoginActivity.class);
        type(byId, R.id.input_text, secondId);
        tap(byId, R.id.login);
        waitUntil("the login by member id", () -> secondId.equals(UserUtils.getMemberId(app)));
    }

    // the legacy register screens have no caller; they are started as Android would
    @Test
    public void registerByPhoneAndByMail() {
        PhoneRegister reg = start(PhoneRegister.class);
        String phone = newPhone();
        type(reg, R.id.email_first_email, phone);
        tap(reg, R.id.email_first_submit);
        assertEquals("请输入验证码", toast());
        tap(reg, R.id.codes_but);
        waitToast("验证码已发送，请注意查收");
        type(reg, R.id.user_codes_text, code());
        type(reg, R.id.email_first_setpass, "reg123");
        type(reg, R.id.email_first_confirmpass, "reg124");
        tap(reg, R.id.email_first_submit);
        assertEquals("两次密码不一致", toast());
        type(reg, R.id.email_first_confirmpass, "reg123");
        tap(reg, R.id.email_first_submit);
        waitUntil("the registration", () -> dialog() != null && AppTestSupport.text(dialog()).contains("新用户注册成功"));
        UserSupport.clickDialog("确定");
        // The register screen hands its result back with code 2 and the new phone as the "phone"
        // extra, then the account is proved by a password login.
        assertEquals(2, Shadows.shadowOf(reg).getResultCode());
        assertEquals(phone, Shadows.shadowOf(reg).getResultIntent().getStringExtra("phone"));
        UserSupport.signInWithPassword(UserSupport.loginScreen(), phone, "reg123");

        MailboxRegister mail = start(MailboxRegister.class);
        type(mail, R.id.email_first_email, "not-a-mail");
        tap(mail, R.id.email_first_submit);
        // A malformed address is rejected with a toast before anything is sent.
        assertEquals("请输入正确的邮箱", toast());
    }

    // the mail registration's progress put away and its screen left while the reply is on the way:
    // no success dialog on the left screen
    @Test
    public void mailRegistrationLeftEarly() {
        MailboxRegister reg = start(MailboxRegister.class);
        type(reg, R.id.email_first_email, "u" + newPhone() + "@example.com");
        type(reg, R.id.email_first_setpass, "mail55");
        type(reg, R.id.email_first_confirmpass, "mail55");
        tap(reg, R.id.email_first_submit);
        // Waits until the screen's handler holds one queued message, i.e. the reply is pending,
        // then closes the progress dialog and the screen before that message runs.
        AppTestSupport.untilQueued(AppTestSupport.field(reg, "handlerRegister"), 1);
        dialog().onBackPressed();
        reg.onBackPressed();
        // Idling lets the pending reply be handled; the check then scans every dialog shown so far
        // for the success text.
        UserSupport.idleFor(500);
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> AppTestSupport.text(d).contains("新用户注册成功")));
    }

    // from 我的's 设置中心
    @Test
    public void logout() {
        UserSupport.signInNew();
        UserSupport.Recorder bus = new UserSupport.Recorder();
        MainSetUp settings = UserSupport.fromMine("设置中心", MainSetUp.class);
        assertEquals("退出当前账号", ((TextView) settings.findViewById(R.id.sign_out)).getText().toString());
        tap(settings, R.id.sign_out);
        UserSupport.clickDialog("确定");
        // Idling lets the logout steps run after the confirmation before the stored state is read.
        UserSupport.idleFor(500);
        assertFalse(UserUtils.isLanded(settings));
        // After logout the login flag is off and the user bean's service level reads -1.
        assertEquals(-1, SPUtil.getUserBean().getMemberServiceLevel());
        // The recorder must have seen the logout signal, delivered as the plain string
        // "yiqi.bazi.loginOut_app".
        assertTrue(bus.events.contains("yiqi.bazi.loginOut_app"));
        assertTrue(settings.isFinishing());
        bus.stop();
    }
}
