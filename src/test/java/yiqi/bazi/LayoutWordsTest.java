package yiqi.bazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.click;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.next;
import static yiqi.bazi.AppTestSupport.start;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.AppTestSupport.withText;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import yiqi.bazi.mvvm.paipan.BazipaipanResult;
import yiqi.bazi.mvvm.paipan.DetailsFragment;
import yiqi.bazi.mvvm.paipan.LifeFragment;
import yiqi.bazi.ui.boat.FortuBoatResult;

/** The controls a user taps on the named screens show a word, and each word leads where it says. */
public class LayoutWordsTest extends AppTest {

    /** The view of the shown fragment of this class. */
    private static View page(FragmentActivity a, Class<? extends Fragment> cls) {
        ShadowLooper.idleMainLooper();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * A guest skips the login, charts a birth on the home form with the form's own default date,
     * and on both pages of the chart finds the five analysis entries by their words; 财富 leads to the
     * wealth boat, where the default birth gets the prompt to fill in one's own.
     */
    @Test
    public void chartEntriesAndBirthPrompt() {
        Activity login = start();
        click(login.getWindow().getDecorView(), "跳过");
        FragmentActivity main = (FragmentActivity) next(login);
        View home = page(main, yiqi.bazi.ui.MainFragment.class);
        ((EditText) home.findViewById(R.id.main_input_name)).setText("韩梅");
        home.findViewById(R.id.main_input_start).performClick();
        BazipaipanResult chart = (BazipaipanResult) next(main);
        View life = page(chart, LifeFragment.class);
        waitUntil("the chart", () -> text(life).contains("韩梅"));
        click(chart.getWindow().getDecorView(), "全盘");
        View details = page(chart, DetailsFragment.class);
        // the pager slides to the page frame by frame (each frame computes its scroll); the user waits for it
        androidx.viewpager.widget.ViewPager pager = chart.findViewById(R.id.viewpager);
        int[] at = new int[2];
        waitUntil("the details page in view", () -> { pager.computeScroll(); details.getLocationInWindow(at); return at[0] == 0; });
        for (String word : new String[] {"财富", "婚姻", "运程", "性格", "健康"}) {
            assertTrue(word, withText(life, word) != null);
            assertTrue(word, withText(details, word) != null);
        }

        click(details, "婚姻");
        waitUntil("the marriage entry", () -> dialog() != null && text(dialog()).contains("进入婚姻树详细分析"));
        dialog().dismiss();
        click(details, "财富");
        waitUntil("the wealth entry", () -> dialog() != null && text(dialog()).contains("进入财富船详细分析"));
        click(dialog().getWindow().getDecorView(), "进入财富船详细分析");
        FortuBoatResult boat = (FortuBoatResult) next(chart);
        waitUntil("the birth prompt", () -> text(dialog()).contains("当前为默认生日"));
        View sure = withText(dialog().getWindow().getDecorView(), "完善我的八字");
        assertTrue(text(dialog()), sure != null);
        sure.performClick();
        assertEquals("yiqi.bazi.ui.user.login.EightWordActivity", next(boat).getClass().getName());
    }

    /**
     * A user signs in on the login screen, opens 我的 and the profile, and taps the avatar: the
     * chooser offers its three choices by word, and 取消 closes it.
     */
    @Test
    public void avatarChooser() {
        Activity login = start();
        ((EditText) login.findViewById(R.id.et_user)).setText(AppTestSupport.PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText(AppTestSupport.PASSWORD);
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        login.findViewById(R.id.tv_submit).performClick();
        waitUntil("the main screen", () -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        FragmentActivity main = (FragmentActivity) next(login);
        main.findViewById(R.id.main_host_layout03).performClick();
        page(main, yiqi.bazi.ui.mine.MineFragment.class).findViewById(R.id.ll_head).performClick();
        Activity profile = next(main);
        profile.findViewById(R.id.mydata_MemberPhoto).performClick();
        Dialog chooser = dialog();
        assertTrue(chooser.isShowing());
        for (String word : new String[] {"拍照", "从相册选择", "取消"}) {
            assertTrue(text(chooser), withText(chooser.getWindow().getDecorView(), word) != null);
        }
        click(chooser.getWindow().getDecorView(), "取消");
        assertFalse(chooser.isShowing());
    }
}
