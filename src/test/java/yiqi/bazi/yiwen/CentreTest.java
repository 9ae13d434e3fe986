package yiqi.bazi.yiwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.yiwen.YiwenSupport.backToMain;
import static yiqi.bazi.yiwen.YiwenSupport.click;
import static yiqi.bazi.yiwen.YiwenSupport.find;
import static yiqi.bazi.yiwen.YiwenSupport.fragment;
import static yiqi.bazi.yiwen.YiwenSupport.home;
import static yiqi.bazi.yiwen.YiwenSupport.open;
import static yiqi.bazi.yiwen.YiwenSupport.rowWith;
import static yiqi.bazi.yiwen.YiwenSupport.shows;
import static yiqi.bazi.yiwen.YiwenSupport.started;
import static yiqi.bazi.yiwen.YiwenSupport.tap;
import static yiqi.bazi.yiwen.YiwenSupport.toasts;
import static yiqi.bazi.yiwen.YiwenSupport.type;
import static yiqi.bazi.yiwen.YiwenSupport.yiwenTab;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import standin.StandInServer;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;
import yiqi.bazi.ui.yiwen_new.LoginTipActivity;
import yiqi.bazi.ui.yiwen_new.OrderCommentActivity;
import yiqi.bazi.ui.yiwen_new.YiwenCenterActivity;
import yiqi.bazi.ui.yiwen_new.course.NewVideoActivity;
import yiqi.bazi.ui.yiwen_new.course.VideoOrderActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertMainActivity;
import yiqi.bazi.ui.yiwen_new.fragment.CourseOrderListFragment;
import yiqi.bazi.ui.yiwen_new.list.CommentReplyListActivity;
import yiqi.bazi.ui.yiwen_new.list.MyScribeAndFollowActivity;

/** The member's 易问 centre (the main screen's 我的订单 on the 易问 tab) and the forced re-login. */
public class CentreTest extends AppTest {

    /** A course bought on its page from the 易问 home (Alipay, which never pays; then paid as only a test may). */
    private static void buyCourse(View home, String firstChapter) {
        NewVideoActivity course = tap(rowWith(home.findViewById(R.id.recycleview2), firstChapter), NewVideoActivity.class);
        AppTestSupport.waitUntil("the course", () -> text(course).matches("(?s).*共[1-9][0-9]*章.*"));
        VideoOrderActivity buy = tap(course.findViewById(R.id.tv_buy), VideoOrderActivity.class);
        click(buy, R.id.tv_zhifubao);
        click(buy, R.id.tv_buy);
        toasts("支付失败");
        StandInServer.markPaid(StandInServer.lastOrder(YiwenSupport.member()));
    }

    /** Back on the main screen, its 易问 centre, once the main screen's red dot on 我的订单 shows what is new (or that nothing is). */
    private static YiwenCenterActivity centre(MainCardActivity main, boolean news) {
        backToMain();
        AppTestSupport.waitUntil("the red dot", () -> (main.findViewById(R.id.yiwen_order_count).getVisibility() == View.VISIBLE) == news);
        return tap(main.findViewById(R.id.yiwen_order), YiwenCenterActivity.class);
    }

    /** The course orders tab of the centre, once it lists the course. */
    private static View courseOrders(YiwenCenterActivity centre, String course) {
        View page = fragment(centre, CourseOrderListFragment.class).getView();
        AppTestSupport.waitUntil("the course order", () -> text(page).contains(course));
        return page;
    }

    // a followed expert and a subscribed course, each on its own tab of the centre's list, with their count
    @Test
    public void followsAndSubscriptions() {
        MainCardActivity main = yiwenTab(true);
        View home = home(main);
        ExpertMainActivity expert = YiwenSupport.teacher(home, "李静宜");
        AppTestSupport.click(expert.getWindow().getDecorView(), "关注");
        shows(expert, "已关注");
        NewVideoActivity course = tap(rowWith(home.findViewById(R.id.recycleview2), "第一讲 天干地支"), NewVideoActivity.class);
        shows(course, "共10章");
        click(course, R.id.tv_dingyue);
        AppTestSupport.waitUntil("the subscription", () -> AppTestSupport.dialog() != null && text(AppTestSupport.dialog()).contains("本专辑更新课程章节时"));

        YiwenCenterActivity centre = centre(main, true);
        AppTestSupport.waitUntil("the unread follows counted", () -> "2".contentEquals(((TextView) centre.findViewById(R.id.tv_follow_count)).getText()));
        MyScribeAndFollowActivity follows = tap(centre.findViewById(R.id.rl_follow), MyScribeAndFollowActivity.class);
        RecyclerView experts = find(follows.findViewById(R.id.frame), RecyclerView.class);
        View row = rowWith(experts, "李静宜");
        assertFalse(text(experts).contains("八字入门十讲"));
        click(follows, R.id.my_scibe);
        RecyclerView courses = find(fragment(follows, yiqi.bazi.ui.yiwen_new.fragment.MyScribeListFragment.class).getView(), RecyclerView.class);
        rowWith(courses, "八字入门十讲");
        assertFalse(text(courses).contains("李静宜"));
        click(follows, R.id.my_follow);
        row.findViewById(R.id.ll_del).performClick();
        AppTestSupport.waitUntil("the follow cancelled", () -> !text(experts).contains("李静宜"));
    }

    // the 订阅 tab tapped and the screen left (Home) before the tab has switched, then come back to
    @Test
    public void subscriptionsTabThenHome() {
        MainCardActivity main = yiwenTab(true);
        tap(main.findViewById(R.id.yiwen_order), YiwenCenterActivity.class).findViewById(R.id.rl_follow).performClick();
        ActivityController<MyScribeAndFollowActivity> follows = Robolectric.buildActivity(MyScribeAndFollowActivity.class,
                YiwenSupport.startedOf(MyScribeAndFollowActivity.class)).setup();
        click(follows.get(), R.id.my_scibe);
        follows.pause().stop().saveInstanceState(new android.os.Bundle());
        YiwenSupport.pass(500);
        follows.restart().resume();
        fragment(follows.get(), yiqi.bazi.ui.yiwen_new.fragment.MyScribeListFragment.class);
    }

    // the master's reply to the member's rating of a bought course: its count on the centre, the list, read
    @Test
    public void repliesToMyComments() {
        MainCardActivity main = yiwenTab(true);
        buyCourse(home(main), "第一讲 配对原理");
        YiwenCenterActivity centre = tap(main.findViewById(R.id.yiwen_order), YiwenCenterActivity.class);
        View orders = courseOrders(centre, "合婚要诀");
        OrderCommentActivity rate = tap(orders.findViewById(R.id.tv_evaluate), OrderCommentActivity.class);
        click(rate, R.id.rl_very_satisfied);
        type(rate, R.id.ed_input, "配对讲得明白");
        click(rate, R.id.tv_complete);
        AppTestSupport.waitUntil("the rating sent", rate::isFinishing);
        StandInServer.masterActs(StandInServer.lastOrder(YiwenSupport.member()));

        YiwenCenterActivity again = centre(main, true);
        AppTestSupport.waitUntil("the reply counted", () -> "1".contentEquals(((TextView) again.findViewById(R.id.tv_reply_count)).getText()));
        CommentReplyListActivity replies = tap(again.findViewById(R.id.rl_reply), CommentReplyListActivity.class);
        View reply = rowWith(replies.findViewById(R.id.recycleview), "谢谢您的评价，愿您早得良缘。");
        assertTrue(text(reply).contains("李静宜"));
        YiwenCenterActivity read = centre(main, false);
        AppTestSupport.waitUntil("the replies read", () -> read.findViewById(R.id.tv_reply_count).getVisibility() == View.GONE);
    }

    // the bought course on the centre's course orders tab opens the course
    @Test
    public void myCourseOrders() {
        MainCardActivity main = yiwenTab(true);
        buyCourse(home(main), "第一讲 起卦");
        YiwenCenterActivity centre = tap(main.findViewById(R.id.yiwen_order), YiwenCenterActivity.class);
        assertEquals(3, YiwenSupport.touch(courseOrders(centre, "六爻初阶"), "六爻初阶", NewVideoActivity.class).getIntent().getIntExtra("schoolId", 0));
    }

    // nothing in the app starts this screen (the IM's status handling that would is not here): started as Android would
    @Test
    public void forcedReLogin() {
        YiwenSupport.signIn();
        assertTrue(UserUtils.isLanded(YiwenSupport.app()));
        LoginTipActivity tip = open(LoginTipActivity.class);
        assertTrue(!UserUtils.isLanded(tip));
        assertEquals("", SharedPreferencesUtil.getString(tip, "loginToken"));
        View dialog = AppTestSupport.dialog().getWindow().getDecorView();
        assertTrue(text(dialog).contains("您的账号在其他设备登录过"));
        dialog.findViewById(R.id.tv_confirm).performClick();
        // the quick login opens the account login screen
        assertEquals(ActivityLoginAccount.class.getName(), started(tip).getComponent().getClassName());
        assertTrue(tip.isFinishing());
    }
}
