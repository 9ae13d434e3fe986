/*
 * Drives the launcher activity under Robolectric through the first-start terms dialog. Agreeing
 * stores the acceptance flag, and once the start-up routing has run, the next started activity is
 * the account login. Declining finishes the activity and leaves the flag unset.
 */
package yiqi.bazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.click;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;

/** The first start asks for the terms; agreeing leads a new user to login. */
public class LaunchTest extends AppTest {

    @Test
    public void firstStartShowsTermsAndAgreeingLeadsToLogin() {
        Launch launch = Robolectric.buildActivity(Launch.class).setup().get();
        Dialog terms = dialog();
        assertTrue(terms.isShowing());
        assertTrue(text(terms).contains("《用户协议》"));

        click(terms.getWindow().getDecorView(), "同意");
        // The flag is checked right after the click, before any routing has run.
        assertTrue(SharedPreferencesUtil.getBoolean(launch, "user_xieyi_new", false));
        // Routing is asynchronous, so this polls until a start is recorded; peeking leaves the
        // intent queued for getNextStartedActivity below.
        waitUntil("the start-up routing", () -> Shadows.shadowOf(launch).peekNextStartedActivity() != null);
        assertTrue(SharedPreferencesUtil.getBoolean(launch, "IsPass", false));
        Intent next = Shadows.shadowOf(launch).getNextStartedActivity();
        assertEquals(ActivityLoginAccount.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void declineFinishes() {
        Launch launch = Robolectric.buildActivity(Launch.class).setup().get();
        click(dialog().getWindow().getDecorView(), "不同意并退出");
        assertTrue(launch.isFinishing());
        // With the default false, an absent key also passes.
        assertFalse(SharedPreferencesUtil.getBoolean(launch, "user_xieyi_new", false));
    }
}
