package yiqi.bazi.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.misc.MiscSupport.field;
import static yiqi.bazi.misc.MiscSupport.home;
import static yiqi.bazi.misc.MiscSupport.next;
import static yiqi.bazi.misc.MiscSupport.start;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;

import se.emilsjolander.flipview.FlipView;
import selnovio.com.mylibrary.share.ShareDialog;
import yiqi.bazi.AppTest;
import yiqi.bazi.R;
import yiqi.bazi.ui.huangli.HourMainActivity;
import yiqi.bazi.ui.huangli.HuangLiActivity;
import yiqi.bazi.ui.huangli.HuangLiShareActiviy;
import yiqi.bazi.ui.huangli.HuangLiXianDaiWen;
import yiqi.bazi.ui.zeji.ZeJi;
import yiqi.bazi.ui.zeji.ZeJiDetail;

/** The almanac from the home grid's 万年历, and the auspicious days the home search finds. */
public class AlmanacTest extends AppTest {

    @Before
    public void freshCopies() {
        MiscSupport.freshDatabases();
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.mani_title_name)).getText().toString();
    }

    /** The page the almanac shows. */
    private static View page(HuangLiActivity a) {
        FlipView flip = a.findViewById(R.id.huang_li_flip_view);
        return flip.getChildAt(flip.getChildCount() - 1);
    }

    /** The almanac, turned through its date picker to a day (far from the years the data first held). */
    private static HuangLiActivity almanacOn(int year, int month, int day) {
        HuangLiActivity a = (HuangLiActivity) MiscSupport.grid(home(), "万年历");
        waitUntil("the month", () -> !title(a).isEmpty());
        yiqi.bazi.AppTestSupport.click(a.findViewById(R.id.mani_title_name), title(a)); // the page shows the month too
        android.app.Dialog picker = dialog();
        scrollTo(picker.findViewById(R.id.year_pick), year - 1902);
        scrollTo(picker.findViewById(R.id.month_pick), month - 1);
        scrollTo(picker.findViewById(R.id.day_pick), day - 1);
        yiqi.bazi.AppTestSupport.click(picker.getWindow().getDecorView(), "确定");
        MiscSupport.later(200);
        return a;
    }

    /** Turns a picker to a value as a user does: drags a finger over it, its height (three rows) at most, until it shows the value. */
    private static void scrollTo(NumberPicker picker, int value) {
        for (int i = 0; i < 30 && picker.getValue() != value; i++) {
            yiqi.bazi.AppTestSupport.turn(picker, Math.max(-3, Math.min(3, picker.getValue() - value)) * picker.getHeight() / 3f);
        }
        assertEquals(value, picker.getValue());
    }

    // a jump through the picker to a chosen day and its almanac (a holiday: 休), and back to today
    @Test
    public void flipThroughTheAlmanac() {
        HuangLiActivity a = almanacOn(1999, 10, 2);
        assertEquals("1999年10月", title(a));
        String day = text(page(a));
        assertTrue(day, day.contains("农历八月廿三") && day.contains("星期六") && day.contains("丁\n亥"));
        assertEquals("休", ((TextView) page(a).findViewById(R.id.huang_li_jiaRi)).getText().toString());
        assertEquals("兔", ((TextView) page(a).findViewById(R.id.huang_li_shengXiaoNian)).getText().toString());
        yiqi.bazi.AppTestSupport.click(a.getWindow().getDecorView(), "回到今天");
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", title(a));
        assertEquals(View.GONE, a.findViewById(R.id.return_today).getVisibility());
    }

    // the page's 胎神 of a 戊寅 day (1988-09-20): 戊 房床, 寅 炉, and the day's place 外正西 (as on 庚辰 and 辛巳)
    @Test
    public void fetusGodOfTheDay() {
        HuangLiActivity a = almanacOn(1988, 9, 20);
        assertEquals("房床炉外正西", ((TextView) page(a).findViewById(R.id.huang_li_taiShen)).getText().toString());
    }

    // in the picker's 农历 mode a leap month offers its own days: 2020's 闰四月 has 29, its 四月 30
    @Test
    public void leapMonthDaysInTheLunarPicker() {
        HuangLiActivity a = (HuangLiActivity) MiscSupport.grid(home(), "万年历");
        waitUntil("the month", () -> !title(a).isEmpty());
        yiqi.bazi.AppTestSupport.click(a.findViewById(R.id.mani_title_name), title(a));
        android.app.Dialog picker = dialog();
        scrollTo(picker.findViewById(R.id.year_pick), 2020 - 1902);
        scrollTo(picker.findViewById(R.id.month_pick), 4);
        yiqi.bazi.AppTestSupport.click(picker.getWindow().getDecorView(), "农历");
        NumberPicker month = picker.findViewById(R.id.month_pick);
        assertEquals("闰四月", month.getDisplayedValues()[month.getValue()]);
        assertEquals(29, ((NumberPicker) picker.findViewById(R.id.day_pick)).getMaxValue() + 1);
    }

    // the chosen day's terms in modern Chinese, from the page's 查看现代文
    @Test
    public void termsInModernChinese() {
        HuangLiActivity a = almanacOn(1988, 8, 8);
        yiqi.bazi.AppTestSupport.click(page(a), "查看现代文");
        HuangLiXianDaiWen words = (HuangLiXianDaiWen) next(a);
        String shown = text(words);
        assertTrue(shown, shown.contains("1988年8月8日") && shown.contains("今日吉神：母仓") && shown.contains("值日星神：玉堂"));
        assertEquals("龙", ((TextView) words.findViewById(R.id.xian_dai_wen_jiaZiShengXiao)).getText().toString());
    }

    // the page is captured and uploaded; the share link is the uploaded picture's page
    @Test
    public void shareAnAlmanacPage() {
        HuangLiActivity a = (HuangLiActivity) MiscSupport.grid(home(), "万年历");
        yiqi.bazi.AppTestSupport.click(a.getWindow().getDecorView(), "分享");
        HuangLiShareActiviy share = (HuangLiShareActiviy) next(a);
        assertTrue(share.getIntent().getStringExtra("message").startsWith("今天是:"));
        // the page on a white ground (a transparent one came out black)
        double white = yiqi.bazi.AppTestSupport.whiteShare(share.getIntent().getStringExtra("shareImagePath"));
        assertTrue(white + " white", white > 0.5);
        waitUntil("the upload", () -> field(share, "shareUrl") != null);
        assertTrue(((String) field(share, "shareUrl")).contains("HuangLi.aspx?src="));
    }

    // nothing in the app starts it, so the test starts it as Android would: each hour's
    // 吉/凶 and 小六壬 for the day, from the almanac's data
    @Test
    public void hourByHourLuck() {
        HourMainActivity hours = start(HourMainActivity.class, "gongLi", "1988-8-8");
        MiscSupport.later(200);
        androidx.viewpager.widget.ViewPager pager = hours.findViewById(R.id.hour_viewPager);
        pager.setCurrentItem(2);
        MiscSupport.later(100);
        View yin = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        assertEquals("吉", ((TextView) yin.findViewById(R.id.hour_activity_ji)).getText().toString());
        assertEquals("速喜", ((TextView) yin.findViewById(R.id.hour_liuRenshike)).getText().toString());
        View zi = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        assertEquals("凶", ((TextView) zi.findViewById(R.id.hour_activity_ji)).getText().toString());
    }

    /** 择吉 as the home search finds it (黄道吉日). */
    private static ZeJi zeJi() {
        ZeJi zeJi = (ZeJi) MiscSupport.search(home(), "黄道吉日");
        MiscSupport.later(100);
        return zeJi;
    }

    // the days whose 宜 holds the event, over the chosen span; a row opens its detail
    @Test
    public void findAuspiciousDays() {
        ZeJi zeJi = zeJi();
        View page = zeJi.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("嫁娶", ((TextView) page.findViewById(R.id.zeji_type)).getText().toString());
        int week = Integer.parseInt(((TextView) page.findViewById(R.id.zeji_number)).getText().toString());
        yiqi.bazi.AppTestSupport.click(page, "一年内");
        int year = Integer.parseInt(((TextView) page.findViewById(R.id.zeji_number)).getText().toString());
        assertTrue(week + " / " + year, year > week && year > 30);
        ListView list = page.findViewById(R.id.zeji_listview);
        yiqi.bazi.AppTestSupport.click(list, ((TextView) list.getChildAt(0).findViewById(R.id.zeji_list_itme_text01)).getText().toString());
        MiscSupport.later(100); // a list takes the tap once its press shows
        assertTrue(next(zeJi) instanceof ZeJiDetail);
    }

    // the 公众号 footer under the days is no day: a tap on that row opens nothing
    @Test
    public void footerUnderTheDays() {
        ZeJi zeJi = zeJi();
        ListView list = zeJi.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.zeji_listview);
        yiqi.bazi.AppTestSupport.drag(list, 0, -2000);
        MiscSupport.later(1000);
        int footer = list.getCount() - 1;
        assertEquals(footer, list.getLastVisiblePosition());
        list.performItemClick(list.getChildAt(list.getChildCount() - 1), footer, list.getItemIdAtPosition(footer));
        assertEquals(null, org.robolectric.Shadows.shadowOf(zeJi).getNextStartedActivity());
    }

    // a listed day's 宜, which holds the event looked for; its 分享 offers the day's link, its 关闭 closes it
    @Test
    public void auspiciousDayDetail() {
        ZeJi zeJi = zeJi();
        ListView list = zeJi.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.zeji_listview);
        yiqi.bazi.AppTestSupport.click(list, ((TextView) list.getChildAt(0).findViewById(R.id.zeji_list_itme_text01)).getText().toString());
        MiscSupport.later(100); // a list takes the tap once its press shows
        ZeJiDetail detail = (ZeJiDetail) next(zeJi);
        assertTrue(text(detail), text(detail).contains("嫁娶"));
        yiqi.bazi.AppTestSupport.click(detail.getWindow().getDecorView(), "分享");
        assertTrue(dialog() instanceof ShareDialog && dialog().isShowing());
        assertTrue(((String) field(detail, "ShareUrl")).contains("jiri.aspx?type=嫁娶&time="));
        yiqi.bazi.AppTestSupport.click(dialog().getWindow().getDecorView(), "取消");
        yiqi.bazi.AppTestSupport.click(detail.getWindow().getDecorView(), "关闭");
        assertTrue(detail.isFinishing());
    }
}
