package yiqi.bazi.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.click;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.waitUntil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import selnovio.com.mylibrary.urils.UserUtils;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.Launch;
import yiqi.bazi.R;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;

public class LoginTest extends AppTest {

    // job 1
    @Test
    public void J1_loginWithPhoneAndPasswordFromLaunch() {
        Launch launch = Robolectric.buildActivity(Launch.class).setup().get();
        click(dialog().getWindow().getDecorView(), "同意");
        waitUntil("the start-up routing", () -> Shadows.shadowOf(launch).peekNextStartedActivity() != null);
        ActivityLoginAccount login = (ActivityLoginAccount) AppTestSupport.next(launch);

        EditText user = login.findViewById(R.id.et_user);
        EditText password = login.findViewById(R.id.et_password);
        CheckBox cb = login.findViewById(R.id.cb);
        user.setText(AppTestSupport.PHONE);
        password.setText("wrong");
        login.findViewById(R.id.tv_submit).performClick();
        assertEquals("请点击同意《用户协议》、《隐私协议》", ShadowToast.getTextOfLatestToast());

        cb.setChecked(true);
        login.findViewById(R.id.tv_submit).performClick();
        waitUntil("the refusal", () -> "登录失败，请检查账号或密码是否有误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserUtils.isLanded(login));

        password.setText(AppTestSupport.PASSWORD);
        login.findViewById(R.id.tv_submit).performClick();
        waitUntil("the login", () -> UserUtils.isLanded(login));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(AppTestSupport.PHONE, UserUtils.getMobile(login));
        assertEquals(AppTestSupport.PHONE,
                login.getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE).getString("SystemLoginUserName", ""));
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(MainCardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
