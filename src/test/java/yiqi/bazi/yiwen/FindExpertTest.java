package yiqi.bazi.yiwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.yiwen.YiwenSupport.click;
import static yiqi.bazi.yiwen.YiwenSupport.fragment;
import static yiqi.bazi.yiwen.YiwenSupport.home;
import static yiqi.bazi.yiwen.YiwenSupport.pass;
import static yiqi.bazi.yiwen.YiwenSupport.payFails;
import static yiqi.bazi.yiwen.YiwenSupport.row;
import static yiqi.bazi.yiwen.YiwenSupport.rowWith;
import static yiqi.bazi.yiwen.YiwenSupport.shows;
import static yiqi.bazi.yiwen.YiwenSupport.tap;
import static yiqi.bazi.yiwen.YiwenSupport.toasts;
import static yiqi.bazi.yiwen.YiwenSupport.touch;
import static yiqi.bazi.yiwen.YiwenSupport.type;
import static yiqi.bazi.yiwen.YiwenSupport.view;
import static yiqi.bazi.yiwen.YiwenSupport.yiwenTab;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.yiwen_new.LoveHomeActivity2;
import yiqi.bazi.ui.yiwen_new.OrderCommentActivity;
import yiqi.bazi.ui.yiwen_new.StrengthListActivity;
import yiqi.bazi.ui.yiwen_new.consultation.FastConsultationActivity;
import yiqi.bazi.ui.yiwen_new.consultation.IntelligentMatchingActivity;
import yiqi.bazi.ui.yiwen_new.consultation.MatchExpertActivity;
import yiqi.bazi.ui.yiwen_new.course.NewVideoActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertDetailActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertHomeActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertInterviewActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertMainActivity;
import yiqi.bazi.ui.yiwen_new.detail.InquiryStarActivity2;
import yiqi.bazi.ui.yiwen_new.detail.InquiryStarActivity3;
import yiqi.bazi.ui.yiwen_new.detail.InquiryTimeDetailActivity;
import yiqi.bazi.ui.yiwen_new.detail.SuperStarRankActivity;
import yiqi.bazi.ui.yiwen_new.detail.fragment.ExpertInterviewFragment;
import yiqi.bazi.ui.yiwen_new.form.PhoneChatPayActivity;
import yiqi.bazi.ui.yiwen_new.fragment.ExpertDongtaiFragment;
import yiqi.bazi.ui.yiwen_new.fragment.ServiceChooseFragment;
import yiqi.bazi.ui.yiwen_new.list.CommentListActivity;
import yiqi.bazi.ui.yiwen_new.list.HotConsultationListActivity;
import yiqi.bazi.ui.yiwen_new.list.SelectExpertActivity;

/** Finding a master, from the 易问 tab of the main screen. */
public class FindExpertTest extends AppTest {

    // the matched experts are those offering the service of the question
    @Test
    public void quickQuestionMatchesExperts() {
        FastConsultationActivity ask = tap(home(yiwenTab(false)).findViewById(R.id.rl_content), FastConsultationActivity.class);
        shows(ask, "婚恋咨询");
        click(ask, R.id.tv_send);
        toasts("请先选择问题的类型");
        row(ask.findViewById(R.id.recyclerview), 1).performClick();
        type(ask, R.id.ed_input, " 婚  ");
        click(ask, R.id.tv_send);
        toasts("请至少输入五个字的描述");

        type(ask, R.id.ed_input, "什么时候能遇到正缘");
        click(ask, R.id.tv_send);
        pass(1500);
        IntelligentMatchingActivity waiting = YiwenSupport.next(ask, IntelligentMatchingActivity.class);
        pass(30_000);
        MatchExpertActivity matched = YiwenSupport.next(waiting, MatchExpertActivity.class);
        shows(matched, "李静宜");
        assertTrue(text(matched).contains("什么时候能遇到正缘"));
        assertFalse(text(matched).contains("张明远"));
        RecyclerView list = matched.findViewById(R.id.recyclerview);
        assertEquals(2, YiwenSupport.touchRow(list, "李静宜", ExpertHomeActivity.class).getIntent().getIntExtra("ExpertId", 0));
        row(list, 0).findViewById(R.id.tv_no_show).performClick();
        AppTestSupport.waitUntil("the row hidden", () -> !text(matched).contains("李静宜"));
    }

    // hiding a matched expert drops that expert's row, not the first one
    @Test
    public void hideTheSecondMatchedExpert() {
        FastConsultationActivity ask = tap(home(yiwenTab(false)).findViewById(R.id.rl_content), FastConsultationActivity.class);
        row(ask.findViewById(R.id.recyclerview), 2).performClick();
        type(ask, R.id.ed_input, "今年能不能遇到对的人");
        click(ask, R.id.tv_send);
        pass(1500);
        IntelligentMatchingActivity waiting = YiwenSupport.next(ask, IntelligentMatchingActivity.class);
        pass(30_000);
        MatchExpertActivity matched = YiwenSupport.next(waiting, MatchExpertActivity.class);
        row(matched.findViewById(R.id.recyclerview), 1).findViewById(R.id.tv_no_show).performClick();
        AppTestSupport.waitUntil("周明's row hidden", () -> !text(matched).contains("周明"));
        assertTrue(text(matched).contains("李静宜"));
    }

    // 婚恋感情 lists only the experts who offer it, at its price (林一帆's own is 199)
    @Test
    public void expertListForOneService() {
        StrengthListActivity list = tap(home(yiwenTab(false)).findViewById(R.id.tv_hunlian), StrengthListActivity.class);
        assertTrue(text(list).contains("婚恋感情"));
        RecyclerView rows = view(list, R.id.recyclerview);
        assertTrue(text(rowWith(rows, "林一帆")).contains("￥128元"));
        View row = rowWith(rows, "李静宜");
        assertFalse(text(rows).contains("张明远"));
        ExpertHomeActivity home = tap(row, ExpertHomeActivity.class);
        assertEquals(43, home.getIntent().getIntExtra("serviceId", 0));
        shows(home, "婚恋情感、合婚");
        // the 好评最多 tab's rows open their expert at a finger's touch
        AppTestSupport.click(list.getWindow().getDecorView(), "好评最多");
        RecyclerView liked = fragment(list, yiqi.bazi.ui.yiwen_new.fragment.StrengthListFragment.class).getView().findViewById(R.id.recycleview);
        assertEquals(2, YiwenSupport.touchRow(liked, "李静宜", ExpertHomeActivity.class).getIntent().getIntExtra("ExpertId", 0));
    }

    // the chat tabs are the services an online expert offers, each listing only online experts
    @Test
    public void curatedChatExperts() {
        SelectExpertActivity select = tap(home(yiwenTab(false)).findViewById(R.id.tv_chat), SelectExpertActivity.class);
        shows(select, "八字详批");
        assertFalse(text(select).contains("婚恋咨询"));
        RecyclerView rows = view(select, R.id.recyclerview);
        rowWith(rows, "张明远");
        assertFalse(text(rows).contains("李静宜"));
        assertEquals(2, YiwenSupport.touchRow(rows, "张明远", ExpertHomeActivity.class).getIntent().getIntExtra("constationType", 0));
    }

    // the chat screen closed with its back arrow before its services come: the late reply is dropped, no tabs
    // (nor their pages) are built on the closed screen
    @Test
    public void curatedExpertsClosedEarly() throws ClassNotFoundException {
        home(yiwenTab(false)).findViewById(R.id.tv_chat).performClick();
        Intent chat = YiwenSupport.startedOf(SelectExpertActivity.class);
        ActivityController<SelectExpertActivity> select;
        synchronized (Class.forName("standin.Ops")) { // a slow network: the server's data file is held until the screen is closed
            select = Robolectric.buildActivity(SelectExpertActivity.class, chat).setup();
            click(select.get(), R.id.activity_return01);
            select.pause().stop().destroy();
        }
        AppTestSupport.untilReplyLanded("the services' reply");
        assertEquals(0, ((TabLayout) select.get().findViewById(R.id.tablayout)).getTabCount());
    }

    // a course subscribed to (订阅) and its page left by its back arrow before the subscription's reply comes: the late
    // reply opens no 订阅 dialog on the closed page
    @Test
    public void courseSubscribedThenLeft() throws ClassNotFoundException {
        rowWith(home(yiwenTab(true)).findViewById(R.id.recycleview2), "第一讲 天干地支").performClick();
        ActivityController<NewVideoActivity> opened = Robolectric.buildActivity(NewVideoActivity.class,
                YiwenSupport.startedOf(NewVideoActivity.class)).setup();
        shows(opened.get(), "共10章");
        synchronized (Class.forName("standin.Ops")) { // a slow network: the server's data file is held until the page is closed
            click(opened.get(), R.id.tv_dingyue);
            click(opened.get(), R.id.activity_return01);
            opened.pause().stop().destroy();
        }
        AppTestSupport.untilReplyLanded("the subscription's reply");
        assertFalse(AppTestSupport.dialog() != null && text(AppTestSupport.dialog()).contains("本专辑更新课程章节时"));
    }

    // the top-star list of those who offer 婚恋感情, which it books with each (李静宜 first, 周明 second); the fixed
    // card opens its expert (40)
    @Test
    public void starRanking() {
        SuperStarRankActivity rank = tap(home(yiwenTab(false)).findViewById(R.id.tv_yunshi2), SuperStarRankActivity.class);
        shows(rank, "好评率：98%");
        AppTestSupport.waitUntil("the second ranked", () -> text(rank.findViewById(R.id.tv_name)).trim().equals("周明"));
        assertEquals(2, tap(rank.findViewById(R.id.image), ExpertHomeActivity.class).getIntent().getIntExtra("ExpertId", 0));
        shows(rank, "服务人数：12人 好评率：98%");
        View page = rank.getWindow().getDecorView();
        AppTestSupport.click(page, "四星");
        assertEquals(View.VISIBLE, rank.findViewById(R.id.rl_four).getVisibility());
        assertEquals(View.GONE, rank.findViewById(R.id.rl_five).getVisibility());
        AppTestSupport.click(page, "五星");
        ExpertMainActivity fixed = touch(page, "林晓", ExpertMainActivity.class);
        assertEquals(40, fixed.getIntent().getIntExtra("ExpertId", 0));
        shows(fixed, "周明");
    }

    // the 命运详批 experts by star (the header's 40 and 41 among them), a card's bookings its paid orders of the
    // service, its bar's whole those of the experts listed; the header's six-star expert (179) booked; the years of practice
    // as a number; the prices those of 命运详批 (199)
    @Test
    public void destinyExpertsByStar() {
        View home = home(yiwenTab(true));
        InquiryStarActivity2 star = tap(home.findViewById(R.id.iv_ad_logo), InquiryStarActivity2.class);
        View page = star.getWindow().getDecorView();
        AppTestSupport.waitUntil("the six-star card", () -> text(star.findViewById(R.id.tv_dyq_progress)).contains("人已预约"));
        int booked = Integer.parseInt(text(star.findViewById(R.id.tv_dyq_progress)).replace("人已预约", "").trim());
        InquiryStarActivity3 picks = touch(page, "命运详批", InquiryStarActivity3.class);
        shows(picks, "从业15年");
        assertEquals("￥199\n￥199\n", text(picks.findViewById(R.id.tv_price)) + text(picks.findViewById(R.id.tv_price2)));
        assertFalse(text(picks).contains("15年年"));
        InquiryTimeDetailActivity six = touch(page, "咨询陈安平", InquiryTimeDetailActivity.class);
        shows(six, "命运详批、八字命理");
        AppTestSupport.click(six.getWindow().getDecorView(), "立即咨询");
        View sheet = AppTestSupport.dialog().getWindow().getDecorView();
        sheet.findViewById(R.id.rl_left).performClick();
        PhoneChatPayActivity pay = tap(sheet.findViewById(R.id.tv_confirm), PhoneChatPayActivity.class);
        StandInServer.markPaid(payFails(pay));
        AppTestSupport.click(page, "五星专家"); // the five-star cards are images of the experts: no word to touch
        RecyclerView five = view(star, R.id.recyclerview);
        assertEquals(41, tap(row(five, 3), InquiryTimeDetailActivity.class).getIntent().getIntExtra("ExpertId", 0));
        InquiryTimeDetailActivity detail = tap(row(five, 1), InquiryTimeDetailActivity.class);
        assertEquals(2, detail.getIntent().getIntExtra("ExpertId", 0));
        assertEquals(47, detail.getIntent().getIntExtra("serviceId", 0));
        shows(detail, "李静宜");
        shows(detail, "依双方八字分析感情走向与婚期");
        InquiryStarActivity2 again = tap(home.findViewById(R.id.iv_ad_logo), InquiryStarActivity2.class);
        AppTestSupport.waitUntil("the booking counted",
                () -> text(again.findViewById(R.id.tv_dyq_progress)).trim().equals((booked + 1) + "人已预约"));
        assertEquals(booked + 1, ((android.widget.ProgressBar) again.findViewById(R.id.horizontalProgress00)).getMax());
    }

    // the love page's guest book; its fixed expert cards open those experts (40, 33), with the expert's intro, at
    // the service's price
    @Test
    public void loveLandingPage() {
        LoveHomeActivity2 love = tap(home(yiwenTab(false)).findViewById(R.id.tv_paicai), LoveHomeActivity2.class);
        shows(love, "讲得很准，受益匪浅。");
        ExpertHomeActivity home = touch(love.getWindow().getDecorView(), "咨询白安", ExpertHomeActivity.class);
        assertEquals(40, home.getIntent().getIntExtra("ExpertId", 0));
        assertEquals(43, home.getIntent().getIntExtra("serviceId", 0));
        shows(home, "以八字与紫微斗数看感情与婚姻");
        shows(home, "价格：128元");
        shows(tap(love.findViewById(R.id.ic_lxh), ExpertHomeActivity.class), "以盲派断法看感情与婚姻");
    }

    // the interview the home's carousel shows; its comments are its expert's only
    @Test
    public void expertInterview() {
        View home = home(yiwenTab(false));
        ViewPager pager = home.findViewById(R.id.viewpager);
        View[] current = new View[1];
        AppTestSupport.waitUntil("the interview on show", () -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    current[0] = pager.getChildAt(i);
                }
            }
            return current[0] != null;
        });
        ExpertInterviewActivity interview = tap(current[0].findViewById(R.id.iv_logo), ExpertInterviewActivity.class);
        // {expert, heading, host's words, one of its comments, another expert's comment}
        String[][] data = {{"张明远-八字命理、事业财运专家", "八字里的事业密码", "讲得很准，受益匪浅。", "分析细致，心里踏实多了。"},
                {"李静宜-婚恋情感、合婚专家", "缘分的早与晚", "分析细致，心里踏实多了。", "讲得很准，受益匪浅。"}};
        String[] it = data[interview.getIntent().getIntExtra("expertId", 0) - 1];
        shows(interview, it[0]);
        shows(interview, it[1]);
        shows(interview, it[2]); // the interview's own latest comments
        click(interview, R.id.tv_send);
        toasts("评论内容不能为空");
        CommentListActivity comments = tap(interview.findViewById(R.id.tv_more), CommentListActivity.class);
        shows(comments, it[2]);
        assertFalse(text(comments).contains(it[3]));
        tap(interview.findViewById(R.id.tv_detail), ExpertMainActivity.class);
    }

    // the expert page (from the course home's teachers): follow, then the week's first free slot (not one begun)
    // and a service to book; once today's hours are all booked, the week and the pay screen's day wheel start on a later day
    @Test
    public void expertMainPageFollowAndBookASlot() {
        java.time.LocalDateTime asked = java.time.LocalDateTime.now();
        MainCardActivity app = yiwenTab(true);
        View home = home(app);
        ExpertMainActivity main = YiwenSupport.teacher(home, "张明远");
        shows(main, "张明远");
        shows(main, "五星级命理专家");
        shows(main, "断事准确");
        AppTestSupport.click(main.getWindow().getDecorView(), "关注");
        shows(main, "已关注");

        PhoneChatPayActivity pay = firstFreeHour(main);
        String today = asked.getMonthValue() + "月" + asked.getDayOfMonth() + "日", at = pay.getIntent().getStringExtra("zixunDate");
        assertTrue(at, !at.startsWith(today)
                || !java.time.LocalTime.parse(at.substring(today.length(), today.length() + 5)).isBefore(asked.toLocalTime()));
        assertEquals(0, pay.getIntent().getIntExtra("consultationType", -1));
        assertEquals(1, pay.getIntent().getIntExtra("serviceId", 0));
        while (at.startsWith(today)) { // today's hours booked one by one: each order holds its hour
            payFails(pay);
            at = (pay = firstFreeHour(YiwenSupport.teacher(home, "张明远"))).getIntent().getStringExtra("zixunDate");
        }
        PhoneChatPayActivity wheel = YiwenSupport.consult(app, R.id.rl_content2, "八字详批", "张明远");
        AppTestSupport.waitUntil("the first month", () -> text(wheel.findViewById(R.id.tv_month)).trim().endsWith("月"));
        click(wheel, R.id.tv_day);
        YiwenSupport.pick();
        click(wheel, R.id.time);
        YiwenSupport.pick();
        assertFalse("today offered", text(wheel.findViewById(R.id.tv_day)).trim().equals(asked.getDayOfMonth() + "日"));
    }

    // a post liked on the expert page's 动态 tab and the like taken back: a new page shows the post's count as before
    @Test
    public void expertPostLikeTakenBack() {
        View home = home(yiwenTab(true));
        RecyclerView posts = expertPosts(YiwenSupport.teacher(home, "张明远"));
        View row = rowWith(posts, "立夏之后");
        String count = text(row.findViewById(R.id.tv_zan));
        row.findViewById(R.id.ll_zan).performClick();
        toasts("点赞成功");
        rowWith(posts, "立夏之后").findViewById(R.id.ll_zan).performClick();
        toasts("已取消");
        assertEquals(count, text(rowWith(expertPosts(YiwenSupport.teacher(home, "张明远")), "立夏之后").findViewById(R.id.tv_zan)));
    }

    /** The posts on the expert page's 动态 tab, touched as a user does. */
    private static RecyclerView expertPosts(ExpertMainActivity main) {
        shows(main, "动态");
        AppTestSupport.click(main.getWindow().getDecorView(), "动态");
        return YiwenSupport.find(fragment(main, ExpertDongtaiFragment.class).getView(), RecyclerView.class);
    }

    /** The week's first free hour on the expert page, booked for 八字详批: the pay screen. The week starts with a day that has one. */
    private static PhoneChatPayActivity firstFreeHour(ExpertMainActivity main) {
        RecyclerView slots = YiwenSupport.firstWeek(main).getView().findViewById(R.id.rc_choose_time);
        row(slots, 8);
        int free = 1;
        while (!text(row(slots, free)).contains("可预约")) {
            free++;
        }
        assertTrue("the week's first day has no free hour", free < 7);
        AppTestSupport.click(row(slots, free), "可预约");
        AppTestSupport.waitUntil("the service tabs", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ServiceChooseFragment && f.getView() != null));
        Fragment first = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ServiceChooseFragment)
                .findFirst().get();
        rowWith(first.getView().findViewById(R.id.recyclerview), "八字详批");
        AppTestSupport.click(first.getView(), "八字详批");
        return touch(main.getWindow().getDecorView(), "下一步", PhoneChatPayActivity.class);
    }

    // the expert home of a 年运势 expert (the expert's intro and phone service); online chat chosen in the bottom sheet
    @Test
    public void expertHomeChooseChat() {
        StrengthListActivity list = tap(home(yiwenTab(true)).findViewById(R.id.tv_yunshi), StrengthListActivity.class);
        ExpertHomeActivity home = tap(rowWith(view(list, R.id.recyclerview), "张明远"), ExpertHomeActivity.class);
        shows(home, "八字命理、事业财运");
        shows(home, "以八字看事业与财运的起伏");
        shows(home, "通话前请备好出生时间和想问的事");
        AppTestSupport.click(home.getWindow().getDecorView(), "立即咨询");
        View sheet = AppTestSupport.dialog().getWindow().getDecorView();
        assertTrue(text(sheet).contains("￥99元/次/36小时"));
        sheet.findViewById(R.id.rl_left).performClick();
        PhoneChatPayActivity pay = tap(sheet.findViewById(R.id.tv_confirm), PhoneChatPayActivity.class);
        assertEquals(1, pay.getIntent().getIntExtra("consultationType", -1));
        assertEquals(45, pay.getIntent().getIntExtra("serviceId", 0));
    }

    // the older detail page from the interview tab: the expert's interview, the expert's own hot services
    @Test
    public void olderExpertDetail() {
        ExpertMainActivity main = YiwenSupport.teacher(home(yiwenTab(true)), "李静宜");
        shows(main, "李静宜");
        ExpertInterviewFragment tab = fragment(main, ExpertInterviewFragment.class);
        ExpertDetailActivity detail = tap(tab.getView().findViewById(R.id.tv_detail), ExpertDetailActivity.class);
        shows(detail, "李静宜");
        shows(detail, "缘分的早与晚");
        View page = detail.getWindow().getDecorView();
        AppTestSupport.click(page, "立即咨询");
        AppTestSupport.click(page, "下一步");
        toasts("请选择类型");
        AppTestSupport.click(page, "关闭");
        HotConsultationListActivity hot = touch(page, "更多咨询", HotConsultationListActivity.class);
        shows(hot, "婚恋感情");
        assertFalse(text(hot).contains("八字详批"));
    }

    // her course ordered and rated five times makes six comments or more (earlier tests' too); on the older detail page
    // 更多评价, tapped until it goes, shows each of them
    @Test
    public void olderExpertDetailEveryComment() {
        MainCardActivity main = yiwenTab(true);
        ListView rows = YiwenSupport.courseOrders(main, 5);
        AppTestSupport.waitUntil("the course orders",
                () -> rows.getAdapter().getCount() == rows.getHeaderViewsCount() + 5 + rows.getFooterViewsCount());
        for (int i = rows.getHeaderViewsCount(); i < rows.getHeaderViewsCount() + 5; i++) {
            rows.setSelection(i); // the row scrolled to
            pass(0);
            OrderCommentActivity rating = touch(rows.getChildAt(i - rows.getFirstVisiblePosition()), "评价", OrderCommentActivity.class);
            AppTestSupport.click(rating.getWindow().getDecorView(), "非常满意");
            AppTestSupport.click(rating.getWindow().getDecorView(), "提交评价");
            AppTestSupport.waitUntil("the rating sent", rating::isFinishing);
        }
        ExpertMainActivity expert = YiwenSupport.teacher(home(main), "李静宜");
        ExpertDetailActivity detail = tap(fragment(expert, ExpertInterviewFragment.class).getView().findViewById(R.id.tv_detail),
                ExpertDetailActivity.class);
        RecyclerView comments = detail.findViewById(R.id.recycleview3);
        // the page's content shows once its detail is in, which may land after the comments
        AppTestSupport.waitUntil("the page and its first comments", () -> comments.getAdapter().getItemCount() > 0
                && detail.findViewById(R.id.tv_more3).isShown());
        while (detail.findViewById(R.id.tv_more3).getVisibility() == View.VISIBLE) {
            int shown = comments.getAdapter().getItemCount();
            AppTestSupport.click(detail.getWindow().getDecorView(), "更多评价");
            AppTestSupport.waitUntil("more comments", () -> comments.getAdapter().getItemCount() > shown
                    || detail.findViewById(R.id.tv_more3).getVisibility() != View.VISIBLE);
        }
        assertEquals("用户评论(" + comments.getAdapter().getItemCount() + ")", text(detail.findViewById(R.id.tv_count)).trim());
    }
}
