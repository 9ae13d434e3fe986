package yiqi.bazi.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.core.CoreSupport.app;
import static yiqi.bazi.core.CoreSupport.launch;
import static yiqi.bazi.core.CoreSupport.nextFrom;
import static yiqi.bazi.core.CoreSupport.target;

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
import yiqi.bazi.R;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.ui.MainActivity;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.information.InformationText;
import yiqi.bazi.ui.user.RankingActivity;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;
import yiqi.bazi.ui.yiwen.order.YiWenOrder;
import yiqi.bazi.utils.SPUtil;

/** Where the start-up leads: the review start, signing in, the opening ad, deep links and pushes. */
public class StartupTest extends AppTest {

    @Before
    public void statics() {
        CoreSupport.resetMainStatics();
    }

    @After
    public void restorePass() {
        System.clearProperty("standin.isPass");
    }

    // the review start (IsPass false) leads to the review main screen
    @Test
    public void reviewStartOpensReviewMainScreen() {
        System.setProperty("standin.isPass", "false");
        AppTestSupport.start();
        Launch launch = launch(null); // a later start
        Intent next = nextFrom(launch);
        assertFalse(SharedPreferencesUtil.getBoolean(launch, "IsPass", true));
        assertEquals(MainActivity.class.getName(), target(next));
        assertTrue(launch.isFinishing());
    }

    // signing in on the first start: a member with birth data goes on to the main screen
    @Test
    public void memberSignsInOnFirstStart() {
        AppTestSupport.signIn();
        waitUntil("the main screen", () -> CoreSupport.wasStarted(MainCardActivity.class));
        assertFalse(SPUtil.getFirstStart());
    }

    // the opening ad's button opens its link
    @Test
    public void openingAdButtonOpensItsLink() {
        AppTestSupport.start(); // the first start stores the opening ad from the init reply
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

    // a deep link opens its feature through the main screen; a login-only one asks for login
    @Test
    public void deepLinkOpensFeature() {
        AppTestSupport.start();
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

    // a push notification opens its target through the main screen
    @Test
    public void pushOpensTarget() {
        AppTestSupport.start();
        CoreSupport.startedIntent(CoreSupport.push(43), RankingActivity.class);
        // the order pushes (4-6) open 我的 and the order page
        for (int type = 4; type <= 6; type++) {
            MainCardActivity orders = CoreSupport.push(type);
            assertEquals(2, orders.getFragmentIndex());
            CoreSupport.startedIntent(orders, YiWenOrder.class);
        }

        // a login-only target asks for login first
        MainCardActivity luck = CoreSupport.push(9);
        assertFalse(UserUtils.isLanded(luck));
        CoreSupport.confirmLogin();
        CoreSupport.startedIntent(luck, ActivityLoginAccount.class);
    }

    // a push message without the nested body object still opens the main screen
    @Test
    public void pushWithoutBodyOpensMain() {
        AppTestSupport.start();
        Intent push = new Intent(app(), yiqi.bazi.PushActivity.class).putExtra("body", "{\"title\":\"x\"}");
        Intent next = nextFrom(Robolectric.buildActivity(yiqi.bazi.PushActivity.class, push).setup().get());
        assertEquals(MainCardActivity.class.getName(), next.getComponent().getClassName());
    }
}
