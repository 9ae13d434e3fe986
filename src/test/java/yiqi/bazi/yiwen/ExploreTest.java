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
    @Test
    public void explore() {
        SharedPreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "IsPass", true);
        Activity main = Robolectric.buildActivity(MainCardActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainCardActivity.class)).setup().get();
        main.findViewById(R.id.main_host_layout02).performClick();
        long end = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); try { Thread.sleep(50);} catch (Exception e) {} }
        System.out.println("TEXT:\n" + text(main));
    }
}
