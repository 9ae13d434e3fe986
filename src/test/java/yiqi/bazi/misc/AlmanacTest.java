package yiqi.bazi.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.misc.MiscSupport.field;
import static yiqi.bazi.misc.MiscSupport.start;
import static yiqi.bazi.misc.MiscSupport.tap;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.Calendar;

import se.emilsjolander.flipview.FlipView;
import yiqi.bazi.AppTest;
import yiqi.bazi.R;
import yiqi.bazi.ui.huangli.HourMainActivity;
import yiqi.bazi.ui.huangli.HuangLiActivity;
import yiqi.bazi.ui.huangli.HuangLiShareActiviy;
import yiqi.bazi.ui.huangli.HuangLiXianDaiWen;
import yiqi.bazi.ui.huangli.Travels;

/** Jobs 20-23: the daily almanac. */
public class AlmanacTest extends AppTest {

    @Before
    public void freshCopies() {
        MiscSupport.freshDatabases();
    }

    private static HuangLiActivity almanac() {
        HuangLiActivity a = start(HuangLiActivity.class);
        MiscSupport.later(100);
        return a;
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.mani_title_name)).getText().toString();
    }

    // job 20: today's page, flipping, a jump to a chosen date and back to today
    @Test
    public void J20_flipThroughTheAlmanac() {
        HuangLiActivity a = almanac();
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", title(a));
        String page = text(a);
        assertTrue(page, page.contains("农历") && page.contains("星期") && page.contains("财神"));

        FlipView flip = a.findViewById(R.id.huang_li_flip_view);
        int today = Travels.onYMDIndex;
        flip.flipTo(today + 40);
        assertEquals(View.VISIBLE, a.findViewById(R.id.return_today).getVisibility());
        assertTrue(!title(a).equals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月"));

        // jump to a solar date through the picker
        tap(a, R.id.mani_title_name);
        android.app.Dialog picker = dialog();
        scrollTo(picker.findViewById(R.id.year_pick), 2025 - 1902);
        scrollTo(picker.findViewById(R.id.month_pick), 4);
        scrollTo(picker.findViewById(R.id.day_pick), 0);
        assertTrue(((TextView) picker.findViewById(R.id.datepicker_daytext)).getText().toString().startsWith("农历"));
        tap(picker.findViewById(R.id.datepicker_but02));
        assertEquals("2025-5-1", field(a, "gongLi"));
        assertEquals("2025年5月", title(a));

        tap(a, R.id.return_today);
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", title(a));
        assertEquals(View.GONE, a.findViewById(R.id.return_today).getVisibility());
    }

    /** Turns a picker to a value and lets it come to rest, as a user's scroll does. */
    private static void scrollTo(NumberPicker picker, int value) {
        picker.setValue(value);
        NumberPicker.OnScrollListener l = field(picker, "mOnScrollListener");
        l.onScrollStateChange(picker, NumberPicker.OnScrollListener.SCROLL_STATE_IDLE);
        MiscSupport.later(600);
    }

    // job 21: a day's terms in modern Chinese
    @Test
    public void J21_termsInModernChinese() {
        HuangLiXianDaiWen words = start(HuangLiXianDaiWen.class, "gongLi", "2025-5-1", "position", 0);
        MiscSupport.later(100);
        String shown = text(words);
        assertTrue(shown, shown.contains("2025年5月1日"));
        assertTrue(shown, shown.contains("今日吉神："));
    }

    // job 22: the page is captured and uploaded; the share link is the uploaded picture's page
    @Test
    public void J22_shareAnAlmanacPage() {
        HuangLiActivity a = almanac();
        tap(a, R.id.huangLi_share);
        Intent intent = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(HuangLiShareActiviy.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("message").startsWith("今天是:"));
        HuangLiShareActiviy share = Robolectric.buildActivity(HuangLiShareActiviy.class, intent).setup().get();
        MiscSupport.later(100);
        waitUntil("the upload", () -> field(share, "shareUrl") != null);
        assertTrue(((String) field(share, "shareUrl")).contains("HuangLi.aspx?src="));
    }

    // job 23 (nothing starts it): hour-by-hour luck can't work with the shipped almanac. Its reader
    // (HuangLiDBManage.queryHourBean) takes the hour mask as an int from column "shiChenJiXiong";
    // the daily luck reads the same column (SQLite names ignore case) as "吉|凶" text under
    // "ShiChenJiXiong", and the cursor's name lookup is case-sensitive, so the screen stops there.
    @Test
    public void J23_hourByHourLuck() {
        try {
            start(HourMainActivity.class, "gongLi", "2025-5-1");
            MiscSupport.later(100);
            throw new AssertionError("the hour table was read");
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("col -1"));
        }
    }

    // job 24: the days whose 宜 holds the event, over the chosen span
    @Test
    public void J24_findAuspiciousDays() {
        yiqi.bazi.ui.zeji.ZeJi zeJi = start(yiqi.bazi.ui.zeji.ZeJi.class);
        MiscSupport.later(100);
        androidx.fragment.app.Fragment first = zeJi.getSupportFragmentManager().getFragments().get(0);
        View page = first.getView();
        assertEquals("嫁娶", ((TextView) page.findViewById(R.id.zeji_type)).getText().toString());
        int week = Integer.parseInt(((TextView) page.findViewById(R.id.zeji_number)).getText().toString());
        tap(page.findViewById(R.id.zeji_check04));
        int year = Integer.parseInt(((TextView) page.findViewById(R.id.zeji_number)).getText().toString());
        assertTrue(week + " / " + year, year > week && year > 0);
        android.widget.ListView list = page.findViewById(R.id.zeji_listview);
        yiqi.bazi.ben.ZeJiBean day = (yiqi.bazi.ben.ZeJiBean) list.getAdapter().getItem(0);
        list.performItemClick(null, 0, 0);
        Intent detail = Shadows.shadowOf(zeJi).getNextStartedActivity();
        assertEquals(yiqi.bazi.ui.zeji.ZeJiDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("嫁娶", detail.getStringExtra("zeJiType"));
        assertEquals(day.getGongLi(), ((yiqi.bazi.ben.ZeJiBean) detail.getSerializableExtra("day")).getGongLi());
    }

    // job 25: the day's 宜 list
    @Test
    public void J25_auspiciousDayDetail() {
        yiqi.bazi.ben.ZeJiBean day = new yiqi.bazi.ben.ZeJiBean();
        day.setGongLi("2025-1-3");
        day.setNongLi("甲辰年腊月初四");
        day.setWeek("星期五");
        yiqi.bazi.ui.zeji.ZeJiDetail detail = start(yiqi.bazi.ui.zeji.ZeJiDetail.class, "day", day, "zeJiType", "嫁娶");
        assertTrue(text(detail), text(detail).contains("嫁娶"));
    }
}
