/*
 * Robolectric tests for the two main screens. MainCardActivity switches tab fragments, and each
 * fragment is looked up by its tag. MainActivity is the review screen, chosen by setting the
 * isPass system property to false, and it moves between the pages of a ViewPager. Before each test
 * the main screen's statics are reset. After each test the property is cleared, so the review
 * setting cannot reach later tests.
 */
package yiqi.bazi.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.core.CoreSupport.launch;
import static yiqi.bazi.core.CoreSupport.nextFrom;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.Launch;
import yiqi.bazi.R;
import yiqi.bazi.mvvm.wordlib.WordLibMainActivity;
import yiqi.bazi.ui.MainActivity;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.MainFragment;
import yiqi.bazi.ui.book.BookMainFragment;
import yiqi.bazi.ui.mine.MineFragment;
import yiqi.bazi.ui.user.RankingActivity;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;
import yiqi.bazi.ui.yiwen_new.fragment.YiwenHomeFragment;

/** The main screen and the review main screen with their tabs. */
public class MainScreenTest extends AppTest {

    @Before
    public void statics() {
        CoreSupport.resetMainStatics();
    }

    @After
    public void restorePass() {
        // Clears the property that reviewMainScreenTabs sets, even when its assertions fail.
        System.clearProperty("standin.isPass");
    }

    /**
     * Idles the main looper so pending fragment transactions are committed, then returns the
     * fragment with the given tag only if it is visible. A hidden or missing fragment gives null,
     * so an instanceof check on the result fails.
     */
    private static Fragment shown(MainCardActivity main, String tag) {
        ShadowLooper.idleMainLooper();
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isVisible() ? f : null;
    }

    @Test
    public void mainScreenTabsAndTopBar() {
        MainCardActivity main = CoreSupport.guestMain();
        String home = text(main);
        assertTrue(home, home.contains("首页") && home.contains("我的") && home.contains("开始排盘") && home.contains("推荐"));
        // The home fragment is tagged fragment01, 易问 is fragment02 and 我的 is fragment04.
        assertTrue(shown(main, "fragment01") instanceof MainFragment);
        // the 易问 tab is there while the init reply's BottomTabLeft entry is in its time window
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_host_layout02).getVisibility());

        CoreSupport.started(main); // what the screen opened by itself
        main.findViewById(R.id.main_right_menu).performClick();
        CoreSupport.startedIntent(main, WordLibMainActivity.class);

        main.findViewById(R.id.main_host_layout02).performClick();
        assertTrue(shown(main, "fragment02") instanceof YiwenHomeFragment);
        assertEquals("易问大师", ((android.widget.TextView) main.findViewById(R.id.main_title_text)).getText().toString());
        main.findViewById(R.id.yiwen_order).performClick(); // 易问 centre needs a login
        CoreSupport.startedIntent(main, ActivityLoginAccount.class);

        main.findViewById(R.id.main_host_layout03).performClick();
        assertTrue(shown(main, "fragment04") instanceof MineFragment);
        // The 我的 tab shows the message and ranking icons in the top bar.
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_msg_layout).getVisibility());
        main.findViewById(R.id.main_msg_icon).performClick(); // messages need a login
        CoreSupport.startedIntent(main, ActivityLoginAccount.class);
        main.findViewById(R.id.main_ranking_icon).performClick();
        CoreSupport.startedIntent(main, RankingActivity.class);

        main.findViewById(R.id.main_host_layout01).performClick();
        assertTrue(shown(main, "fragment01") instanceof MainFragment);

        // back asks first, then closes every screen
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = (AlertDialog) AppTestSupport.dialog();
        assertTrue(exit.isShowing());
        // Idling after the positive button lets the posted finish take effect before the screen is
        // checked.
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }

    // the review main screen (IsPass false)
    @Test
    public void reviewMainScreenTabs() {
        System.setProperty("standin.isPass", "false");
        AppTestSupport.start();
        Launch launch = launch(null); // a later start
        nextFrom(launch);
        // With isPass false, the screen that follows Launch is MainActivity, which is why the cast
        // is to that class.
        MainActivity main = (MainActivity) AppTestSupport.next(launch);
        ShadowLooper.idleMainLooper();
        String shown = text(main);
        assertTrue(shown, shown.contains("易祈文化") && shown.contains("广场") && shown.contains("我的"));
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.viewpager);
        // The pager starts on page 0, which holds a BookMainFragment.
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BookMainFragment));

        // The tab ll2 moves to page 1 and sets the title to 广场. The tab ll3 moves to page 2.
        main.findViewById(R.id.ll2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("广场", ((android.widget.TextView) main.findViewById(R.id.tv_title)).getText().toString());
        main.findViewById(R.id.ll3).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());

        // Unlike MainCardActivity, back closes the review screen at once, without asking first.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
