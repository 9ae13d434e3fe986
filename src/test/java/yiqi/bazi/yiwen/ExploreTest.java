package yiqi.bazi.yiwen;

import static yiqi.bazi.AppTestSupport.text;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.ui.MainCardActivity;

public class ExploreTest extends AppTest {
    static void walk(android.view.View v, String path) {
        String p = path + "/" + v.getClass().getSimpleName() + (v.getId() > 0 ? "#" + v.getResources().getResourceEntryName(v.getId()) : "");
        if (v.getParent() instanceof android.widget.LinearLayout && !(v.getLayoutParams() instanceof android.widget.LinearLayout.LayoutParams)) System.out.println("BAD " + p + " " + v.getLayoutParams());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) walk(((android.view.ViewGroup) v).getChildAt(i), p);
    }
    @Test
    public void explore() {
        SharedPreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "IsPass", true);
        Activity main = Robolectric.buildActivity(MainCardActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainCardActivity.class)).setup().get();
        main.findViewById(R.id.main_host_layout02).performClick();
        walk(main.getWindow().getDecorView(), "");
        long end = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < end) { try { ShadowLooper.idleMainLooper(); } catch (RuntimeException e) { walk(main.getWindow().getDecorView(), ""); throw e; } try { Thread.sleep(50);} catch (Exception e) {} }
        System.out.println("TEXT:\n" + text(main));
    }
}
