package yiqi.bazi.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.core.CoreSupport.app;
import static yiqi.bazi.core.CoreSupport.launch;
import static yiqi.bazi.core.CoreSupport.nextFrom;
import static yiqi.bazi.core.CoreSupport.target;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.Launch;
import yiqi.bazi.PushActivity;
import yiqi.bazi.R;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.ui.MainActivity;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.information.InformationText;
import yiqi.bazi.ui.user.RankingActivity;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;
import yiqi.bazi.ui.user.login.EightWordActivity;
import yiqi.bazi.utils.SPUtil;

/** J2 (review start, signed-in routes), J3, J4, J5: where the start-up leads. */
public class StartupTest extends AppTest {

    @Before
    public void statics() {
        CoreSupport.resetMainStatics();
    }

    @After
    public void restorePass() {
        System.clearProperty("standin.isPass");
    }

    // job 2: the review start (IsPass false) leads to the review main screen
    @Test
    public void J2_reviewStartOpensReviewMainScreen() {
        System.setProperty("standin.isPass", "false");
        CoreSupport.agreed();
        Launch launch = launch(null);
        Intent next = nextFrom(launch);
        assertFalse(SharedPreferencesUtil.getBoolean(launch, "IsPass", true));
        assertEquals(MainActivity.class.getName(), target(next));
        assertTrue(launch.isFinishing());
    }

    // job 2: signed in, first start: a stored profile leads to the main screen, the default one to the birth-data form
    @Test
    public void J2_signedInFirstStartRoutes() {
        AppTestSupport.signIn();
        SPUtil.setFirstStart(true);
        Launch launch = launch(null);
        assertEquals(MainCardActivity.class.getName(), target(nextFrom(launch)));
        assertTrue(launch.isFinishing());
        assertFalse(SPUtil.getFirstStart());

        // a member who never gave birth data keeps the default profile
        app().getSharedPreferences("ShareLoginTag", 0).edit()
                .putString("Userstring", "游客|男|公历|1980|6|15|12|0|否").commit();
        SPUtil.setFirstStart(true);
        Launch again = launch(null);
        assertEquals(EightWordActivity.class.getName(), target(nextFrom(again)));
    }

    // job 3: the opening ad's button opens its link
    @Test
    public void J3_openingAdButtonOpensItsLink() {
        CoreSupport.agreed();
        nextFrom(launch(null)); // an earlier start stored the opening ad from the init reply
        Launch launch = Robolectric.buildActivity(Launch.class).setup().get();
        View fore = launch.findViewById(R.id.iv_fore);
        assertEquals(View.VISIBLE, fore.getVisibility());
        fore.performClick();
        Intent next = Shadows.shadowOf(launch).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), target(next));
        assertTrue(next.getStringExtra("url_str").endsWith("/h5/opening.html"));
        assertEquals(1, next.getIntExtra("open_type", 0));
        assertTrue(launch.isFinishing());
    }

    // job 4: a deep link opens its feature through the main screen; a login-only one asks for login
    @Test
    public void J4_deepLinkOpensFeature() {
        CoreSupport.agreed();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("yiqibaziapp://open?type=app&target=Article&target_id=7"));
        Launch launch = launch(view);
        Intent main = nextFrom(launch);
        assertEquals(MainCardActivity.class.getName(), target(main));
        assertEquals(18, main.getIntExtra("openType", 0));
        assertEquals("7", main.getStringExtra("openTypeValue"));
        MainCardActivity screen = (MainCardActivity) AppTestSupport.next(launch);
        Intent article = CoreSupport.startedIntent(screen, InformationText.class);
        assertEquals("7", article.getStringExtra("target_id"));

        Intent credit = new Intent(Intent.ACTION_VIEW, Uri.parse("yiqibaziapp://open?type=app&target=Credit"));
        Launch second = launch(credit);
        nextFrom(second);
        MainCardActivity screen2 = (MainCardActivity) AppTestSupport.next(second);
        CoreSupport.confirmLogin();
        CoreSupport.startedIntent(screen2, ActivityLoginAccount.class);
    }

    // job 5: a push notification opens its target through the main screen
    @Test
    public void J5_pushOpensTarget() {
        CoreSupport.agreed();
        nextFrom(launch(null));
        Intent push = new Intent(app(), PushActivity.class);
        push.putExtra("body", "{\"body\":{\"custom\":\"{\\\"action_type\\\":43,\\\"action_id\\\":\\\"\\\",\\\"title\\\":\\\"排行\\\"}\"}}");
        PushActivity activity = Robolectric.buildActivity(PushActivity.class, push).setup().get();
        Intent main = nextFrom(activity);
        assertEquals(MainCardActivity.class.getName(), target(main));
        assertEquals(43, main.getIntExtra("push_type", 0));
        assertTrue(activity.isFinishing());
        MainCardActivity screen = Robolectric.buildActivity(MainCardActivity.class, main).setup().get();
        CoreSupport.startedIntent(screen, RankingActivity.class);

        // a login-only target asks for login first
        Intent luck = new Intent(app(), MainCardActivity.class).putExtra("push_type", 9);
        MainCardActivity screen2 = Robolectric.buildActivity(MainCardActivity.class, luck).setup().get();
        assertFalse(UserUtils.isLanded(screen2));
        CoreSupport.confirmLogin();
        CoreSupport.startedIntent(screen2, ActivityLoginAccount.class);
    }
}
