package yiqi.bazi.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.user.UserSupport.clickAround;
import static yiqi.bazi.user.UserSupport.start;
import static yiqi.bazi.user.UserSupport.tap;
import static yiqi.bazi.user.UserSupport.waitIntent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.talvirio.bazi.monthlycardlibrary.ui.CollectionCompletedDialog;
import com.talvirio.bazi.monthlycardlibrary.ui.GoodLuckCardDialog;
import selnovio.com.mylibrary.ben.KaBao;
import selnovio.com.mylibrary.ben.MonthInfo;
import selnovio.com.mylibrary.ben.YearBase;
import selnovio.com.mylibrary.ui.MonthPaySelectDialog;
import selnovio.com.mylibrary.ui.VideoViewActivity;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.ui.call.NewTemperamentCall;
import yiqi.bazi.ui.character.CharacterActivity;
import yiqi.bazi.ui.character.CharacterAnalyze;
import yiqi.bazi.ui.estieate.EstieateListActivity;
import yiqi.bazi.ui.health.NewHealthResultActivity;
import yiqi.bazi.ui.user.KaBaoActivity;
import yiqi.bazi.mvvm.paipan.BazipaipanResult;
import yiqi.bazi.mvvm.paipan.vm.PaiPanVM;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.work.WorkActivity;

/** Temperament, health, personality code, the career page, the tools list, video, the months dialog, the lucky-code popups. */
public class ReadingTest extends AppTest {

    /**
     * 排盘 on the home screen (the form's name, its sex turned to 女, 开始排盘), then the chart's card
     * with this word and the card's 进入…: the reading it opens, for the chart's person.
     */
    private static <T extends Activity> T reading(String name, String card, Class<T> cls) {
        MainCardActivity main = UserSupport.guest();
        tap(main, R.id.main_host_layout01);
        UserSupport.type(main, R.id.main_input_name, name);
        tap(main, R.id.main_input_sex);
        tap(main, R.id.main_input_start);
        BazipaipanResult chart = UserSupport.waitFor(BazipaipanResult.class);
        PaiPanVM vm = UserSupport.vm(chart);
        waitUntil("the chart", () -> vm.mData.get() != null);
        AppTestSupport.click(chart.getWindow().getDecorView(), card);
        tap(dialog().findViewById(R.id.bazi_dialog_but));
        return UserSupport.waitFor(cls);
    }

    // a chart's 性格 reads its person: the five virtues' strengths of the birth add up to the whole
    @Test
    public void temperamentReading() {
        NewTemperamentCall call = reading("林性情", "性格", NewTemperamentCall.class);
        waitUntil("the reading", () -> AppTestSupport.text(call).contains("林性情 女"));
        int[] ids = {R.id.am_progressbar_mu, R.id.am_progressbar_huo, R.id.am_progressbar_tu, R.id.am_progressbar_jin, R.id.am_progressbar_shui};
        waitUntil("the strengths", () -> sum(call, ids) >= 98 && sum(call, ids) <= 102);
        tap(call, R.id.temperament_call_userInfo); // another birth: the input screen
        Intent edit = waitIntent(yiqi.bazi.common.Input.class);
        assertEquals(11, edit.getIntExtra("activity", 0));
    }

    // the strongest and the weakest of the five elements are each marked with that element's own icon
    @Test
    public void temperamentMarksItsElements() {
        NewTemperamentCall call = reading("林性情", "性格", NewTemperamentCall.class);
        int[] ids = {R.id.am_progressbar_mu, R.id.am_progressbar_huo, R.id.am_progressbar_tu, R.id.am_progressbar_jin, R.id.am_progressbar_shui};
        waitUntil("the strengths", () -> sum(call, ids) >= 98 && sum(call, ids) <= 102);
        // metal, wood, water, fire: each mark's view and its element's strong and weak icons
        int[][] marks = {{R.id.iv_jin_large, R.mipmap.qiangjinicon1, R.mipmap.ruojinicon1},
                {R.id.iv_mu_large, R.mipmap.qiangmuicon, R.mipmap.ruomuicon1},
                {R.id.iv_shui_large, R.mipmap.qiangshuiicon1, R.mipmap.ruoshuiicon1},
                {R.id.iv_huo_large, R.mipmap.qianghuoicon1, R.mipmap.ruohuoicon1}};
        int shown = 0;
        for (int[] mark : marks) {
            View view = call.findViewById(mark[0]);
            if (view.getVisibility() == View.VISIBLE) {
                int icon = Shadows.shadowOf(view.getBackground()).getCreatedFromResId();
                assertTrue(call.getResources().getResourceEntryName(mark[0]) + " shows " + call.getResources().getResourceEntryName(icon),
                        icon == mark[1] || icon == mark[2]);
                shown++;
            }
        }
        assertTrue("no element marked", shown > 0);
    }

    private static int sum(Activity a, int[] ids) {
        int total = 0;
        for (int id : ids) {
            try {
                java.lang.reflect.Field f = a.findViewById(id).getClass().getDeclaredField("progress");
                f.setAccessible(true);
                total += f.getInt(a.findViewById(id));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return total;
    }

    // a chart's 健康 reads its person: the birth (1980-06-15 12:00, a 己 earth day) holds earth 27%,
    // fire 28%, metal 30%, water 13%: earth and the fire feeding it make 55% (元气旺盛, 健康较佳), fire and metal
    // outweigh water and earth by 18 (dry 10%, not damp)
    @Test
    public void healthReading() {
        NewHealthResultActivity health = reading("周健康", "健康", NewHealthResultActivity.class);
        waitUntil("the reading", () -> ((TextView) health.findViewById(R.id.tv_mu)).getText().length() > 0);
        String shown = AppTestSupport.text(health);
        assertTrue(shown, shown.contains("周健康 女 公历:1980年6月15日"));
        int total = 0;
        for (int id : new int[] {R.id.tv_mu, R.id.tv_huo, R.id.tv_tu, R.id.tv_jin, R.id.tv_shui}) {
            total += Integer.parseInt(((TextView) health.findViewById(id)).getText().toString().replace("%", ""));
        }
        assertTrue(shown, total >= 98 && total <= 102);
        assertTrue(shown, shown.contains("元气旺盛") && shown.contains("健康较佳") && shown.contains("燥热之气10%") && shown.contains("湿寒之气00%"));
    }

    // only a server link of type XingGeMiMa opens the personality code, and the data file
    // offers none: its screen is started as Android would; the birth goes in through its dialog, and
    // the full text is for a logged-in user only
    @Test
    public void personalityCode() {
        UserSupport.guest();
        CharacterAnalyze guest = analyze();
        waitUntil("the code", () -> !((TextView) guest.findViewById(R.id.character_mingge)).getText().toString().isEmpty());
        assertEquals(View.VISIBLE, guest.findViewById(R.id.login_but).getVisibility());
        assertTrue(guest.getIntent().getStringExtra("userInfo").contains("|女|"));

        UserSupport.signInNew();
        CharacterAnalyze member = analyze();
        waitUntil("the code", () -> !((TextView) member.findViewById(R.id.character_mingge)).getText().toString().isEmpty());
        assertEquals(View.VISIBLE, member.findViewById(R.id.character_career_open).getVisibility());
    }

    private static CharacterAnalyze analyze() {
        CharacterActivity entry = start(CharacterActivity.class);
        tap(entry, R.id.character_but);
        Dialog input = dialog();
        tap(input.findViewById(R.id.rb_girl));
        ((android.widget.RadioGroup) input.findViewById(R.id.rg_sex)).check(R.id.rb_girl);
        tap(input.findViewById(R.id.tv_birth));
        tap(dialog().findViewById(R.id.que_ding_date_btn)); // the calendar's first values
        tap(input.findViewById(R.id.tv_start));
        return UserSupport.waitFor(CharacterAnalyze.class);
    }

    // from the consultation home's career banner: the career masters, their comments, who bought lately
    @Test
    public void careerTopicPage() {
        UserSupport.signInNew();
        tap(UserSupport.main, R.id.main_host_layout02);
        waitUntil("the consultation home", () -> UserSupport.main.findViewById(R.id.ls_top) != null);
        androidx.viewpager.widget.ViewPager banners = AppTestSupport.find(UserSupport.main.findViewById(R.id.ls_top),
                androidx.viewpager.widget.ViewPager.class);
        waitUntil("the banners", () -> banners.getAdapter() != null && banners.getAdapter().getCount() > 1);
        yiqi.bazi.adapter.YiwenAutoSwitchAdapter ads = (yiqi.bazi.adapter.YiwenAutoSwitchAdapter) banners.getAdapter();
        for (int i = 0; i < ads.getDataCount(); i++) {
            if ("app_work".equals(((yiqi.bazi.ui.yiwen.YiWenBanner) ads.getItem(i)).getAdLink())) {
                tap(ads.getView(i)); // the career banner, as the banner shows it
            }
        }
        WorkActivity work = UserSupport.waitFor(WorkActivity.class);
        waitUntil("the masters", () -> {
            UserSupport.layOutAll(work.findViewById(R.id.rv_tuijian));
            return AppTestSupport.text(work).contains("张明远") && AppTestSupport.text(work).contains("林一帆");
        });
        // each at the price of the 事业工作 that his page sells (99元), not his own (林一帆 199)
        assertFalse(AppTestSupport.text(work).contains("￥：199元"));
        waitUntil("the comments", () -> {
            UserSupport.layOutAll(work.findViewById(R.id.listview));
            return AppTestSupport.text(work).contains("事业方向清楚多了，感谢张老师。");
        });
        assertFalse(AppTestSupport.text(work).contains("李静宜"));
        assertFalse(AppTestSupport.text(work).contains("分析细致"));
    }

    // the tools list has no caller; it is started as Android would
    @Test
    public void moreCalculationTools() {
        UserSupport.guest();
        EstieateListActivity tools = start(EstieateListActivity.class);
        assertTrue(AppTestSupport.text(tools).contains("心愿点灯"));
        View label = AppTestSupport.withText(tools.getWindow().getDecorView(), "八字合婚");
        tap(((View) label.getParent()).findViewById(R.id.estieate_but));
        UserSupport.waitFor(yiqi.bazi.ui.hehun.NewBaziHenhunHome.class);
    }

    // the video screen has no caller; it is started as Android would
    @Test
    public void playVideo() {
        VideoViewActivity video = start(VideoViewActivity.class, "videosurl", "http://127.0.0.1/files/video1.mp4");
        VideoView view = video.findViewById(R.id.video_view);
        assertEquals("http://127.0.0.1/files/video1.mp4", Shadows.shadowOf(view).getVideoURIString());
    }

    // as the card centre opens it for the card's month benefit: the months of the member's
    // birth, one picked and unlocked; its coupon row opens the coupon picker through its link
    @Test
    public void chooseMonthsDialog() {
        UserSupport.signInNew();
        UserSupport.buyMonthCard();
        com.talvirio.bazi.monthlycardlibrary.ui.MonthlyCardActivity centre = UserSupport.cardCentre();
        waitUntil("the card held", () -> AppTestSupport.text(centre).contains("到期"));
        clickAround(centre.getWindow().getDecorView(), "月运解锁");
        waitUntil("the months", () -> dialog() instanceof MonthPaySelectDialog && dialog().isShowing());
        MonthPaySelectDialog months = (MonthPaySelectDialog) dialog();
        tap(months.findViewById(R.id.dialog_but));
        assertEquals("请选择月份", UserSupport.toast());

        tap(months.findViewById(R.id.coupon_layout));
        assertTrue(UserSupport.followLink() instanceof selnovio.com.mylibrary.ui.CouponActivity);

        androidx.recyclerview.widget.RecyclerView list = months.findViewById(R.id.month_recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        clickAround(list, (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月");
        tap(months.findViewById(R.id.dialog_but));
        UserSupport.waitToast("兑换成功");
        // the month is kept: the orders' 最新 tab lists it, beside the card
        yiqi.bazi.ui.user.order.OrderActivity orders = UserSupport.fromMine(R.id.ll_order, yiqi.bazi.ui.user.order.OrderActivity.class);
        String month = String.format("购买月份: %tY-%<tm", Calendar.getInstance());
        waitUntil("the month and the card", () -> {
            UserSupport.layOutAll(orders.findViewById(R.id.order_list));
            return AppTestSupport.text(orders).contains(month) && AppTestSupport.text(orders).contains("好运月卡");
        });
    }

    // the home screen's lucky code: a valid one offers its coupon, which goes to the card
    // wallet; offered again once held, it is refused; an expired one is told so
    @Test
    public void goodLuckCardPopups() {
        UserSupport.signInNew();
        UserSupport.collectByCode("福星高照万事如意心想事成");
        KaBaoActivity wallet = UserSupport.fromMine("我的卡包", KaBaoActivity.class);
        waitUntil("the coupon", () -> AppTestSupport.text(wallet).contains("新人优惠券"));

        for (String[] code : new String[][]{{"福星高照万事如意心想事成", "您已领取过该优惠券"}, {"金鼠送福好运连连", "该优惠券已过期"}}) {
            UserSupport.copy("复制整段信息打开应用领取好运：" + code[0]);
            UserSupport.restart();
            waitUntil("the notice", () -> dialog() instanceof CollectionCompletedDialog && dialog().isShowing());
            assertTrue(AppTestSupport.text(dialog()).contains(code[1]));
            // read, the notice is put away, so the next code's notice is not mistaken for this one
            AppTestSupport.click(dialog().getWindow().getDecorView(), "我知道了");
        }
    }
}
