package yiqi.bazi.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.misc.MiscSupport.field;
import static yiqi.bazi.misc.MiscSupport.next;
import static yiqi.bazi.misc.MiscSupport.tap;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import yiqi.bazi.AppTest;
import yiqi.bazi.R;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.huangli.HuangLiActivity;
import yiqi.bazi.ui.huawei.HuaWeiLoveHomeActivity;
import yiqi.bazi.ui.huawei.HuaWeiYiwenHomeFragment;
import yiqi.bazi.ui.huawei.HwaWeiExpertHomeActivity;
import yiqi.bazi.ui.huawei.HwaWeiMainFragment;
import yiqi.bazi.ui.huawei.StrengthListActivity;
import yiqi.bazi.ui.yiwen_new.form.PhoneChatPayActivity;
import yiqi.bazi.ui.yiwen_new.fragment.ServiceTypeFragment;

/** The review home and consultation tabs (the main screen a notification opens in the review start). */
public class ReviewModeTest extends AppTest {

    @Before
    public void freshCopies() {
        MiscSupport.freshDatabases();
    }

    @After
    public void passed() {
        System.clearProperty("standin.isPass");
    }

    /** The review consultation tab. */
    private static Fragment consultation(MainCardActivity main) {
        tap(main, R.id.main_host_layout02);
        return main.getSupportFragmentManager().findFragmentByTag("fragment02");
    }

    /** The experts of 情感咨询 (five offer it), from the consultation tab; 李静宜's page opened by tapping her row. */
    private static HwaWeiExpertHomeActivity expert(MainCardActivity main) {
        tap(consultation(main).getView().findViewById(R.id.tv_hunlian));
        StrengthListActivity list = (StrengthListActivity) next(main);
        waitUntil("the service's tabs", () -> !list.getSupportFragmentManager().getFragments().isEmpty());
        Fragment experts = list.getSupportFragmentManager().getFragments().get(0);
        waitUntil("the experts", () -> field(experts, "mList") != null && !((java.util.List<?>) field(experts, "mList")).isEmpty());
        java.util.List<yiqi.bazi.ben.SelectExpert> listed = field(experts, "mList");
        assertEquals(5, listed.size());
        int her = listed.stream().map(yiqi.bazi.ben.SelectExpert::getExpertName).collect(java.util.stream.Collectors.toList()).indexOf("李静宜");
        View row = MiscSupport.tapRow(experts.getView().findViewById(R.id.recyclerview), her + 1);
        assertTrue(text(row), text(row).contains("李静宜"));
        HwaWeiExpertHomeActivity expert = (HwaWeiExpertHomeActivity) next(list);
        MiscSupport.later(500);
        return expert;
    }

    /**
     * A member on the expert's page, once it has the expert, asks for a consultation as the page offers it
     * from the list: a phone call, then 确定.
     */
    private static PhoneChatPayActivity book(HwaWeiExpertHomeActivity expert) {
        waitUntil("the expert", () -> field(expert, "expert") != null);
        tap(expert, R.id.tv_zixun);
        tap(dialog().findViewById(R.id.rl_right));
        tap(dialog().findViewById(R.id.tv_confirm));
        return (PhoneChatPayActivity) next(expert);
    }

    /** Picks the first entry of the picker dialog a tap opened once its list has come. */
    private static void pickFirst() {
        waitUntil("a picker", () -> dialog() != null && dialog().isShowing() && text(dialog()).contains("确定"));
        yiqi.bazi.AppTestSupport.click(dialog().getWindow().getDecorView(), "确定");
    }

    // the review home: modules, and today's almanac card
    @Test
    public void homeTabInReviewMode() {
        MainCardActivity main = MiscSupport.review();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("fragment01");
        assertEquals(HwaWeiMainFragment.class, home.getClass());
        String shown = text(home.getView());
        assertTrue(shown, shown.contains("今日黄历") && shown.contains("万年历"));
        String jiaZi = ((TextView) home.getView().findViewById(R.id.tv_jazi)).getText().toString();
        assertTrue(jiaZi, jiaZi.matches("..年  【.年】  ..月  ..日"));
        tap(home.getView().findViewById(R.id.ll_content));
        assertTrue(next(main) instanceof HuangLiActivity);
    }

    // the review consultation tab leads to the expert lists of its topics (我要倾诉's too) and its banner's page
    @Test
    public void consultationTabInReviewMode() {
        MainCardActivity main = MiscSupport.review();
        Fragment ask = consultation(main);
        assertEquals(HuaWeiYiwenHomeFragment.class, ask.getClass());
        tap(ask.getView().findViewById(R.id.tv_hunlian));
        StrengthListActivity list = (StrengthListActivity) next(main);
        assertEquals(43, list.getIntent().getIntExtra("serviceId", 0));
        assertEquals("情感咨询", list.getIntent().getStringExtra("serviceName"));
        // 我要倾诉 lists the expert who offers it, whose row opens the expert's page
        tap(ask.getView().findViewById(R.id.tv_all));
        StrengthListActivity talk = (StrengthListActivity) next(main);
        waitUntil("the service's tabs", () -> !talk.getSupportFragmentManager().getFragments().isEmpty());
        Fragment experts = talk.getSupportFragmentManager().getFragments().get(0);
        waitUntil("the experts", () -> field(experts, "mList") != null && !((java.util.List<?>) field(experts, "mList")).isEmpty());
        View row = MiscSupport.tapRow(experts.getView().findViewById(R.id.recyclerview), 1);
        assertTrue(text(row), text(row).contains("何宁"));
        assertTrue(next(talk) instanceof HwaWeiExpertHomeActivity);
        // the banner 名师在线 opens its page
        androidx.viewpager.widget.ViewPager banners = yiqi.bazi.AppTestSupport.find(ask.getView().findViewById(R.id.loopswitch),
                androidx.viewpager.widget.ViewPager.class);
        waitUntil("the banners", () -> banners.getAdapter() != null && banners.getAdapter().getCount() > 1);
        tap(((yiqi.bazi.adapter.YiwenAutoSwitchAdapter) banners.getAdapter()).getView(0));
        Activity page = next(main);
        assertTrue(page.getIntent().getStringExtra("url_str"), page.getIntent().getStringExtra("url_str").endsWith("/h5/yiwen1.html"));
    }

    // the experts of a service; a tap on a row opens that expert's page
    @Test
    public void expertListForAService() {
        HwaWeiExpertHomeActivity expert = expert(MiscSupport.review());
        assertEquals(2, expert.getIntent().getIntExtra("ExpertId", 0));
        assertEquals("yiwen_home_hunlian_expert_list_", expert.getIntent().getStringExtra("from"));
        waitUntil("the profile", () -> text(expert).contains("李静宜"));
    }

    // a service's expert list left (Home) before its title has come: the title, landing while the screen is
    // stopped, shows the experts when the user comes back
    @Test
    public void expertListLeftBeforeItsTitle() {
        MainCardActivity main = MiscSupport.review();
        tap(consultation(main).getView().findViewById(R.id.tv_hunlian));
        ActivityController<StrengthListActivity> list = Robolectric
                .buildActivity(StrengthListActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).create().start().resume();
        list.pause().stop();
        yiqi.bazi.AppTestSupport.untilReplyLanded("the title's reply");
        list.restart().resume().visible();
        waitUntil("the service's tabs", () -> !list.get().getSupportFragmentManager().getFragments().isEmpty());
    }

    // the love-consultation page (the tab's 排忧 entry) rolls recent orders, the newest a call the member
    // booked and paid; the experts' pictures open the experts (40, 143)
    @Test
    public void loveConsultationTopicPage() {
        MiscSupport.signIn();
        PhoneChatPayActivity pay = book(expert(MiscSupport.review()));
        waitUntil("the first month on offer", () -> text(pay.findViewById(R.id.tv_month)).contains("月"));
        tap(pay, R.id.tv_day);
        pickFirst();
        tap(pay, R.id.time);
        pickFirst();
        String member = selnovio.com.mylibrary.urils.UserUtils.getMemberId(pay);
        String before = standin.StandInServer.lastOrder(member);
        tap(pay, R.id.tv_zhifubao);
        tap(pay, R.id.tv_buy);
        MiscSupport.markPaid(member, before);

        MainCardActivity main = MiscSupport.review();
        tap(consultation(main).getView().findViewById(R.id.tv_paicai));
        ActivityController<HuaWeiLoveHomeActivity> page = Robolectric
                .buildActivity(HuaWeiLoveHomeActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup();
        HuaWeiLoveHomeActivity love = page.get();
        MiscSupport.later(500);
        waitUntil("the recent orders", () -> field(love, "mListviewAdapter") != null);
        android.widget.ListAdapter rolled = field(love, "mListviewAdapter");
        String newest = text(rolled.getView(0, null, love.findViewById(R.id.listview)));
        assertTrue(newest, newest.contains("用户138****0000 提交了婚恋感情"));
        tap(love, R.id.ic_yy);
        assertTrue(next(love) instanceof HwaWeiExpertHomeActivity);
        tap(love, R.id.ic_ylys);
        HwaWeiExpertHomeActivity sun = (HwaWeiExpertHomeActivity) next(love);
        waitUntil("the expert's intro", () -> text(sun).contains("以卦象与命盘看感情与婚姻"));
        // the rolled orders set the 找专家 button shaking; the page left by its back arrow shakes it no more
        tap(love, R.id.activity_return01);
        page.pause().stop().destroy();
        boolean[] shook = new boolean[1];
        ((Animator) field(love, "nopeAnimator")).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                shook[0] = true;
            }
        });
        MiscSupport.later(6000);
        assertFalse(shook[0]);
    }

    // the expert's page; following asks a guest to log in; a member follows and books
    @Test
    public void expertProfileFollowAndBook() {
        HwaWeiExpertHomeActivity guest = expert(MiscSupport.review());
        waitUntil("the profile", () -> text(guest).contains("李静宜"));
        // her intro, the phone service's lines, and a chosen service's content
        waitUntil("the intro", () -> text(guest).contains("专注婚恋情感与八字合婚") && text(guest).contains("合婚请备好双方的出生时间"));
        Fragment services = guest.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ServiceTypeFragment && text(f.getView()).contains("婚恋咨询")).findFirst().get();
        MiscSupport.tapRow(services.getView().findViewById(R.id.recyclerview), "婚恋咨询");
        waitUntil("the service's content", () -> text(guest).contains("婚恋情感的疑惑解答。") && text(guest).contains("电话咨询30分钟"));
        tap(guest, R.id.tv_guanzhu);
        assertTrue(text(dialog()).contains("您还没有登录"));

        System.clearProperty("standin.isPass");
        MiscSupport.signIn();
        HwaWeiExpertHomeActivity me = expert(MiscSupport.review());
        // the follow status asked on resume comes back first
        waitUntil("the profile", () -> field(me, "expert") != null && !(Boolean) field(me, "isFollowRun"));
        tap(me, R.id.tv_guanzhu);
        waitUntil("the follow", () -> "已关注".equals(((android.widget.TextView) me.findViewById(R.id.tv_guanzhu)).getText().toString()));
        PhoneChatPayActivity pay = book(me);
        assertTrue(text(pay), text(pay).contains("李静宜"));
    }
}
