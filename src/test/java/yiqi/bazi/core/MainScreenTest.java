package yiqi.bazi.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.Launch;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.utils.SPUtil;

/** J7: the main screen, its tabs and top bar. */
public class MainScreenTest extends AppTest {

    @Test
    public void J7_mainScreenFromLaunch() {
        Launch launch = Robolectric.buildActivity(Launch.class).get();
        SharedPreferencesUtil.putBoolean(launch, "user_xieyi_new", true);
        SharedPreferencesUtil.putBoolean(launch, "isShowUserSelectType", true);
        SPUtil.setFirstStart(false);
        launch = Robolectric.buildActivity(Launch.class).setup().get();
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        Launch l = launch;
        waitUntil("the start-up routing", () -> Shadows.shadowOf(l).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(launch).peekNextStartedActivity();
        assertEquals(MainCardActivity.class.getName(), next.getComponent().getClassName());
        Activity main = AppTestSupport.next(launch);
        System.out.println("MAIN:\n" + text(main));
        androidx.fragment.app.FragmentActivity fa = (androidx.fragment.app.FragmentActivity) main;
        System.out.println("FRAGS " + fa.getSupportFragmentManager().getFragments());
        main.findViewById(yiqi.bazi.R.id.main_msg_icon).performClick();
        System.out.println("NEXT " + Shadows.shadowOf(main).getNextStartedActivity());
        main.findViewById(yiqi.bazi.R.id.main_ranking_icon).performClick();
        System.out.println("NEXT " + Shadows.shadowOf(main).getNextStartedActivity());
        main.findViewById(yiqi.bazi.R.id.main_host_layout01).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(yiqi.bazi.R.id.main_right_menu).performClick();
        System.out.println("NEXT " + Shadows.shadowOf(main).getNextStartedActivity());
        main.findViewById(yiqi.bazi.R.id.main_host_layout02).performClick();
        ShadowLooper.idleMainLooper();
        System.out.println("FRAGS " + fa.getSupportFragmentManager().getFragments());
        main.findViewById(yiqi.bazi.R.id.yiwen_order).performClick();
        System.out.println("NEXT " + Shadows.shadowOf(main).getNextStartedActivity());
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        System.out.println("DIALOG " + text(AppTestSupport.dialog()));
        ((android.app.AlertDialog) AppTestSupport.dialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        System.out.println("FINISHING " + main.isFinishing());
    }
}
