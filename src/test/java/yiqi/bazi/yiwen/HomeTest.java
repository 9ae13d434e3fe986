package yiqi.bazi.yiwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.yiwen.YiwenSupport.shows;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.Launch;
import yiqi.bazi.R;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.yiwen_new.fragment.YiwenHomeFragment;
import yiqi.bazi.utils.SPUtil;

/** Jobs 1-2: the consultation tab of the main screen and its shortcuts. */
@Config(qualifiers = YiwenSupport.SCREEN)
public class HomeTest extends AppTest {

    /** Starts the app as a returning user does (terms agreed), lands on the main screen and opens the 易问 tab. */
    static MainCardActivity yiwenTab() {
        SharedPreferencesUtil.putBoolean(YiwenSupport.app(), "user_xieyi_new", true);
        SharedPreferencesUtil.putBoolean(YiwenSupport.app(), "isShowUserSelectType", true);
        SPUtil.setFirstStart(false);
        Launch launch = Robolectric.buildActivity(Launch.class).setup().get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        MainCardActivity main = YiwenSupport.next(launch, MainCardActivity.class);
        main.findViewById(R.id.main_host_layout02).performClick();
        return main;
    }

    static YiwenHomeFragment home(FragmentActivity main) {
        AppTestSupport.waitUntil("the 易问 home", () -> main.getSupportFragmentManager().findFragmentByTag("fragment02") != null);
        return (YiwenHomeFragment) main.getSupportFragmentManager().findFragmentByTag("fragment02");
    }

    // job 1
    @Test
    public void J01_consultationHomeTab() {
        MainCardActivity main = yiwenTab();
        Fragment home = home(main);
        shows(main, "易问大师");
        AppTestSupport.waitUntil("the course list", () -> text(home.getView()).contains("第一讲 天干地支"));
        shows(main, "2020运势");
        shows(main, "以理服人，以命解惑");
    }

    /** Clicks the view of the home page and returns the screen it starts. */
    private static Intent tap(Activity main, Fragment home, int id) {
        home.getView().findViewById(id).performClick();
        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        if (started == null) {
            throw new AssertionError("nothing started by " + main.getResources().getResourceEntryName(id));
        }
        return started;
    }

    // job 2
    @Test
    public void J02_homeShortcuts() {
        MainCardActivity main = yiwenTab();
        Fragment home = home(main);
        AppTestSupport.waitUntil("the course list", () -> text(home.getView()).contains("第一讲 天干地支"));
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
            // screens the main screen started on its own
        }
        assertEquals("yiqi.bazi.ui.yiwen_new.consultation.FastConsultationActivity", tap(main, home, R.id.rl_content).getComponent().getClassName());
        Intent destiny = tap(main, home, R.id.iv_ad_logo);
        assertEquals("47", destiny.getStringExtra("serviceId"));
        assertEquals(0, tap(main, home, R.id.rl_content2).getIntExtra("type", -1));
        assertEquals(1, tap(main, home, R.id.tv_chat).getIntExtra("type", -1));
        assertEquals(45, tap(main, home, R.id.tv_yunshi).getIntExtra("serviceId", 0));
        assertEquals(60, tap(main, home, R.id.tv_caiyun).getIntExtra("serviceId", 0));
        assertEquals(43, tap(main, home, R.id.tv_hunlian).getIntExtra("serviceId", 0));
        assertEquals("事业工作", tap(main, home, R.id.tv_home_shiye).getStringExtra("serviceName"));
        assertEquals("yiqi.bazi.ui.yiwen_new.TypeActivity", tap(main, home, R.id.tv_all).getComponent().getClassName());
        assertEquals("yiqi.bazi.ui.yiwen_new.list.LittleTestActivity", tap(main, home, R.id.tv_phone).getComponent().getClassName());
        assertEquals(1, tap(main, home, R.id.tv_one_time).getIntExtra("testType", -1));
        assertEquals("yiqi.bazi.ui.yiwen_new.course.CourseHomeActivity", tap(main, home, R.id.tv_course_more).getComponent().getClassName());
        assertTrue(tap(main, home, R.id.tv_yunshi2) != null);
    }
}
