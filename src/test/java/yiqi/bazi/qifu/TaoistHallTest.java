package yiqi.bazi.qifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.click;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;

import android.app.Dialog;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import yiqi.bazi.AppTest;
import yiqi.bazi.R;
import yiqi.bazi.service.BgMusic;
import yiqi.bazi.ui.qifu.GonFengDao;

/** Jobs A1–A10: the Taoist prayer hall. */
public class TaoistHallTest extends AppTest {

    // job A1
    @Test
    public void A1_openTaoistHall() {
        GonFengDao hall = Robolectric.buildActivity(GonFengDao.class).setup().get();
        Dialog music = dialog();
        assertTrue(text(music).contains("请问是否开启背景音乐？"));
        click(music.getWindow().getDecorView(), "不开启");
        ViewPager pager = hall.findViewById(R.id.content_viewPage);
        waitUntil("the altar pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        hall.findViewById(R.id.qifu_quick).performClick();
        Intent started = Shadows.shadowOf(hall).getNextStartedService();
        assertEquals(BgMusic.class.getName(), started.getComponent().getClassName());
        assertFalse(hall.getSharedPreferences("Music", 0).getBoolean("isStopMusic", true));
    }
}
