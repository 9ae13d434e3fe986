package yiqi.bazi.yiwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.yiwen.YiwenSupport.click;
import static yiqi.bazi.yiwen.YiwenSupport.fragment;
import static yiqi.bazi.yiwen.YiwenSupport.home;
import static yiqi.bazi.yiwen.YiwenSupport.payFails;
import static yiqi.bazi.yiwen.YiwenSupport.rowWith;
import static yiqi.bazi.yiwen.YiwenSupport.shows;
import static yiqi.bazi.yiwen.YiwenSupport.tap;
import static yiqi.bazi.yiwen.YiwenSupport.toasts;
import static yiqi.bazi.yiwen.YiwenSupport.view;
import static yiqi.bazi.yiwen.YiwenSupport.yiwenTab;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import selnovio.com.mylibrary.common.music.event.PlayEvent;
import selnovio.com.mylibrary.common.music.player.PlayerService;
import selnovio.com.mylibrary.urils.UserUtils;
import standin.StandInServer;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.yiwen_new.OrderCommentActivity;
import yiqi.bazi.ui.yiwen_new.YiwenCenterActivity;
import yiqi.bazi.ui.yiwen_new.course.CourseHomeActivity;
import yiqi.bazi.ui.yiwen_new.course.FreeCourseListActivity;
import yiqi.bazi.ui.yiwen_new.course.NewVideoActivity;
import yiqi.bazi.ui.yiwen_new.course.VideoActivity;
import yiqi.bazi.ui.yiwen_new.course.VideoOrderActivity;
import yiqi.bazi.ui.yiwen_new.course.fragment.CourseCommentFragment;
import yiqi.bazi.ui.yiwen_new.course.fragment.ExpertCourseFragment2;
import yiqi.bazi.ui.yiwen_new.course.fragment.NewCourseMuluFragment;
import yiqi.bazi.ui.yiwen_new.detail.ExpertMainActivity;
import yiqi.bazi.ui.yiwen_new.fragment.CourseOrderListFragment;

/** The audio courses, from the 易问 tab of the main screen, and their orders on 课程订单. */
public class CourseTest extends AppTest {

    @Before
    public void audio() {
        YiwenSupport.audio();
    }

    /** The course's page, opened from its row on the 易问 home (which shows its first chapter). */
    private static NewVideoActivity course(View home, String firstChapter) {
        return tap(rowWith(home.findViewById(R.id.recycleview2), firstChapter), NewVideoActivity.class);
    }

    /** The course tab of this expert's page, once it shows its course (ll_content2). */
    private static ExpertCourseFragment2 courseShown(ExpertMainActivity main, String what) {
        ExpertCourseFragment2 tab = fragment(main, ExpertCourseFragment2.class);
        AppTestSupport.waitUntil(what, () -> tab.getView().findViewById(R.id.ll_content2).getVisibility() == View.VISIBLE);
        return tab;
    }

    /** Buys the course on its page (Alipay, which never pays), then pays the order as only a test may. */
    private static void buy(NewVideoActivity course) {
        VideoOrderActivity buy = tap(course.findViewById(R.id.tv_buy), VideoOrderActivity.class);
        click(buy, R.id.tv_zhifubao);
        click(buy, R.id.tv_buy);
        toasts("支付失败");
        StandInServer.markPaid(StandInServer.lastOrder(YiwenSupport.member()));
    }

    // the course home: the most listened-to courses, the experts who teach, the free list
    @Test
    public void courseHome() {
        CourseHomeActivity courses = tap(home(yiwenTab(false)).findViewById(R.id.tv_course_more), CourseHomeActivity.class);
        RecyclerView teachers = view(courses, R.id.recycleview3);
        rowWith(teachers, "李静宜");
        assertEquals(1, tap(rowWith(teachers, "张明远"), ExpertMainActivity.class).getIntent().getIntExtra("ExpertId", 0));
        assertEquals(2, tap(rowWith(view(courses, R.id.recycleview2), "合婚要诀"), NewVideoActivity.class).getIntent()
                .getIntExtra("schoolId", 0));
        assertEquals(0, tap(courses.findViewById(R.id.tv_more), FreeCourseListActivity.class).getIntent().getIntExtra("type", -1));
    }

    // the free courses only
    @Test
    public void courseList() {
        CourseHomeActivity courses = tap(home(yiwenTab(false)).findViewById(R.id.tv_course_more), CourseHomeActivity.class);
        FreeCourseListActivity free = tap(courses.findViewById(R.id.tv_more), FreeCourseListActivity.class);
        RecyclerView rows = view(free, R.id.recyclerview);
        View row = rowWith(rows, "八字入门十讲");
        assertFalse(text(rows).contains("合婚要诀"));
        assertEquals(1, tap(row, VideoActivity.class).getIntent().getIntExtra("schoolId", 0));
    }

    // the course's troubles it answers; a charged course's second chapter is locked; 购买 leads to the order
    @Test
    public void courseDetailLockedChapter() {
        NewVideoActivity detail = course(home(yiwenTab(true)), "第一讲 起卦");
        shows(detail, "共4章");
        shows(detail, "看不懂卦象");
        shows(detail, "步骤清楚，一讲一事");
        shows(detail, "4节课程");
        shows(detail, "购买后即可收听全部章节");
        RecyclerView chapters = fragment(detail, NewCourseMuluFragment.class).getView().findViewById(R.id.recyclerview);
        View locked = rowWith(chapters, "第2讲");
        // the first chapter starts preparing on its own; the list takes taps again once it is prepared
        YiwenSupport.pass(2000);
        locked.performClick();
        assertTrue(text(AppTestSupport.dialog()).contains("该节课程为付费课程"));
        shows(tap(detail.findViewById(R.id.tv_buy), VideoOrderActivity.class), "29");
    }

    // a bought course counts as bought when opened again
    @Test
    public void buyACourse() {
        View home = home(yiwenTab(true));
        NewVideoActivity detail = course(home, "第一讲 配对原理");
        shows(detail, "共6章");
        assertTrue(((String) YiwenSupport.field(detail, "haibaoUrl")).endsWith("/img/course2.png"));
        String learners = ((TextView) detail.findViewById(R.id.tv_sum)).getText().toString().replace("人已学习", "");
        AppTestSupport.waitUntil("the buy bar", () -> detail.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        buy(detail);
        NewVideoActivity bought = course(home, "第一讲 配对原理");
        shows(bought, "共6章");
        shows(bought, (Integer.parseInt(learners) + 1) + "人已学习");
        AppTestSupport.waitUntil("the buy bar gone", () -> bought.findViewById(R.id.ll_bottom).getVisibility() == View.GONE);
    }

    // the older course page's detail; a comment there shows with the member's own mobile
    @Test
    public void olderCourseDetailWithComments() {
        CourseHomeActivity courses = tap(home(yiwenTab(true)).findViewById(R.id.tv_course_more), CourseHomeActivity.class);
        FreeCourseListActivity free = tap(courses.findViewById(R.id.tv_more), FreeCourseListActivity.class);
        VideoActivity detail = tap(rowWith(view(free, R.id.recyclerview), "八字入门十讲"), VideoActivity.class);
        shows(detail, "主讲人：张明远");
        shows(detail, "零基础也能跟上");
        click(detail, R.id.tv_send);
        toasts("请输入要评论的内容");
        YiwenSupport.type(detail, R.id.ed_input, "天干地支讲得清楚");
        click(detail, R.id.tv_send);
        // the comments' first load may land after the post and toast 已全部加载完毕 over it
        YiwenSupport.toasted("发表评论成功!");
        VideoActivity again = tap(rowWith(view(free, R.id.recyclerview), "八字入门十讲"), VideoActivity.class);
        View row = rowWith(view(again, R.id.recycleview), "天干地支讲得清楚");
        assertTrue(text(row).contains(UserUtils.getMobile(again)));
    }

    // a comment on a course (a free one: no purchase needed), shown with the member's mobile
    @Test
    public void commentOnACourse() {
        NewVideoActivity detail = course(home(yiwenTab(true)), "第一讲 天干地支");
        shows(detail, "共10章");
        View page = fragment(detail, CourseCommentFragment.class).getView();
        // the comments' first load and the reload after posting toast 已全部加载完毕 when they land
        page.findViewById(R.id.tv_send).performClick();
        YiwenSupport.toasted("请输入要评论的内容");
        ((EditText) page.findViewById(R.id.ed_input)).setText("入门讲得很实用");
        page.findViewById(R.id.tv_send).performClick();
        YiwenSupport.toasted("发表评论成功!");
        View row = rowWith(page.findViewById(R.id.recycleview), "入门讲得很实用");
        assertTrue(text(row).contains(UserUtils.getMobile(detail)));
    }

    // a comment the member liked shows the red like icon when the course is opened again
    @Test
    public void likedCommentShowsLikedOnReopening() {
        MainCardActivity main = yiwenTab(true);
        View page = fragment(course(home(main), "第一讲 天干地支"), CourseCommentFragment.class).getView();
        ((EditText) page.findViewById(R.id.ed_input)).setText("五行讲得透彻");
        page.findViewById(R.id.tv_send).performClick();
        YiwenSupport.toasted("发表评论成功!");
        rowWith(page.findViewById(R.id.recycleview), "五行讲得透彻").findViewById(R.id.fl_zan).performClick();
        YiwenSupport.toasted("点赞成功");
        View again = fragment(course(home(main), "第一讲 天干地支"), CourseCommentFragment.class).getView();
        android.graphics.drawable.Drawable zan = ((ImageView) rowWith(again.findViewById(R.id.recycleview), "五行讲得透彻")
                .findViewById(R.id.iv_zan)).getDrawable();
        assertTrue(zan != null && Shadows.shadowOf(zan).getCreatedFromResId() == R.mipmap.ic_red_dianzan);
    }

    // twelve course orders (tries at paying for two courses in turn; Alipay never pays here; the oldest and the
    // newest paid as only a test may) each show once on 课程订单, newest first, however far its list is dragged past its
    // end, and after a pull from its top, once a paid one is rated (评价) with only the first page shown, and again with
    // every page shown; a rated row shows no 评价
    @Test
    public void courseOrdersDraggedPastTheEnd() {
        MainCardActivity main = yiwenTab(true);
        View home = home(main);
        NewVideoActivity[] courses = {course(home, "第一讲 起卦"), course(home, "第一讲 配对原理")};
        for (NewVideoActivity course : courses) {
            AppTestSupport.waitUntil("the course", () -> text(course).matches("(?s).*共[1-9][0-9]*章.*")
                    && course.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        }
        String[] newestFirst = new String[12];
        for (int i = 0; i < 12; i++) {
            String no = payFails(tap(courses[i % 2].findViewById(R.id.tv_buy), VideoOrderActivity.class), R.id.tv_zhifubao, R.id.tv_buy);
            if (i == 0 || i == 11) {
                StandInServer.markPaid(no);
            }
            newestFirst[11 - i] = i % 2 == 0 ? "六爻初阶" : "合婚要诀";
        }
        YiwenSupport.backToMain();
        main.findViewById(R.id.yiwen_order).performClick();
        ActivityController<YiwenCenterActivity> centre = Robolectric.buildActivity(YiwenCenterActivity.class,
                YiwenSupport.startedOf(YiwenCenterActivity.class)).setup();
        ListView rows = fragment(centre.get(), CourseOrderListFragment.class).getView().findViewById(R.id.order_list);
        // the course of each row, top to bottom, as the list draws the row (已评: it shows no 评价)
        java.util.function.Supplier<String> shown = () -> {
            StringBuilder s = new StringBuilder();
            for (int p = rows.getHeaderViewsCount(); p < rows.getAdapter().getCount() - rows.getFooterViewsCount(); p++) {
                String row = text(rows.getAdapter().getView(p, null, rows));
                s.append(row.contains("合婚要诀") ? "合婚要诀" : "六爻初阶").append(row.contains("评价") ? " " : "已评 ");
            }
            return s.toString();
        };
        AppTestSupport.waitUntil("the course orders", () -> shown.get().equals(String.join(" ", Arrays.copyOf(newestFirst, 10)) + " "));
        for (int rated : new int[]{0, 11}) {
            // the newest (on top, only the first page shown), then the oldest (at the end, every page shown)
            View row = rows.getChildAt(rows.getHeaderViewsCount() + rated - rows.getFirstVisiblePosition());
            OrderCommentActivity rating = YiwenSupport.touch(row, "评价", OrderCommentActivity.class);
            centre.pause().stop();
            AppTestSupport.click(rating.getWindow().getDecorView(), "非常满意");
            AppTestSupport.click(rating.getWindow().getDecorView(), "提交评价");
            AppTestSupport.waitUntil("the rating sent", rating::isFinishing);
            centre.restart().resume();
            newestFirst[rated] += "已评";
            AppTestSupport.waitUntil("the rated row", () -> shown.get().contains(newestFirst[rated] + " "));
            String all = String.join(" ", newestFirst) + " ";
            String firstPage = String.join(" ", Arrays.copyOf(newestFirst, 10)) + " ";
            // to the end (and past it), up to the top (and a pull), and to the end again
            for (float dy : new float[]{-1, 1, -1}) {
                for (int i = 0; i < 60 && (dy < 0 ? rows.getLastVisiblePosition() < rows.getCount() - 1 : rows.getFirstVisiblePosition() > 0); i++) {
                    AppTestSupport.dragList(rows, dy * rows.getHeight());
                }
                AppTestSupport.dragList(rows, dy * rows.getHeight());
                assertEquals(dy < 0 ? all : firstPage, shown.get());
            }
        }
    }

    // eleven course orders: the list pulled from its top while its second page is on the way (a slow network) shows
    // each order once when that page lands
    @Test
    public void courseOrdersPulledWhileMoreLoad() throws ClassNotFoundException {
        MainCardActivity main = yiwenTab(true);
        ListView rows = YiwenSupport.courseOrders(main, 11);
        AppTestSupport.waitUntil("the first page",
                () -> rows.getAdapter().getCount() == rows.getHeaderViewsCount() + 10 + rows.getFooterViewsCount());
        synchronized (Class.forName("standin.Store")) { // a slow network: the server's orders are held until the list is pulled
            for (int i = 0; i < 60 && !text(rows).contains("正在加载..."); i++) {
                AppTestSupport.drag(rows, 0, -rows.getHeight());
                YiwenSupport.pass(500);
            }
            for (int i = 0; i < 60 && rows.getFirstVisiblePosition() > 0; i++) {
                AppTestSupport.drag(rows, 0, rows.getHeight());
                YiwenSupport.pass(500);
            }
            AppTestSupport.drag(rows, 0, rows.getHeight());
        }
        AppTestSupport.waitUntil("the list at rest", () -> StandInServer.quietFor() > 300 && !text(rows).contains("正在加载..."));
        assertEquals(11, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
    }

    // the course tab of a teaching expert's page subscribes a member with a bound phone to that expert's course
    // (no bind-phone prompt) and leads to buying it
    @Test
    public void courseTabOnTheExpertPage() {
        CourseHomeActivity courses = tap(home(yiwenTab(true)).findViewById(R.id.tv_course_more), CourseHomeActivity.class);
        ExpertMainActivity main = tap(rowWith(view(courses, R.id.recycleview3), "李静宜"), ExpertMainActivity.class);
        shows(main, "李静宜");
        ExpertCourseFragment2 tab = fragment(main, ExpertCourseFragment2.class);
        // the course loaded and its subscription state in, so that state's reply can't land after the subscription's
        AppTestSupport.waitUntil("the course and its subscription state",
                () -> YiwenSupport.field(tab, "course") != null && !(Boolean) YiwenSupport.field(tab, "isDingyueRun"));
        AppTestSupport.click(main.getWindow().getDecorView(), "课程");
        AppTestSupport.click(main.getWindow().getDecorView(), "订阅");
        shows(main, "已订阅");
        shows(YiwenSupport.touch(main.getWindow().getDecorView(), "购买课程", VideoOrderActivity.class), "49");
    }

    // the course tab of a teaching expert's page lists each chapter of the course once under 目录, also after the tab
    // has had its view made again (as a pager does with a page it let go: detached, then attached)
    @Test
    public void expertCourseChaptersOnceAfterItsPageIsRebuilt() {
        View home = home(yiwenTab(true));
        Robolectric.buildService(PlayerService.class).create(); // the course player the main screen starts
        ExpertMainActivity main = YiwenSupport.teacher(home, "李静宜");
        ExpertCourseFragment2 tab = courseShown(main, "the course");
        tab.getParentFragmentManager().beginTransaction().detach(tab).commitNow();
        tab.getParentFragmentManager().beginTransaction().attach(tab).commitNow();
        courseShown(main, "the course again");
        AppTestSupport.click(main.getWindow().getDecorView(), "课程");
        tab.getView().findViewById(R.id.tv_mulu).performClick();
        AppTestSupport.waitUntil("目录", () -> tab.getChildFragmentManager().findFragmentByTag("CourseMuluFragment") != null
                && tab.getChildFragmentManager().findFragmentByTag("CourseMuluFragment").getView() != null);
        RecyclerView chapters = tab.getChildFragmentManager().findFragmentByTag("CourseMuluFragment").getView().findViewById(R.id.recyclerview);
        rowWith(chapters, "第6讲");
        assertEquals(6, chapters.getAdapter().getItemCount());
    }

    // the course tab of a teaching expert's page shows its course when the page is opened again while a chapter of
    // that course plays (the chapter played from the tab, the page left with 返回)
    @Test
    public void expertCourseShownWhileItsChapterPlays() {
        View home = home(yiwenTab(true));
        Robolectric.buildService(PlayerService.class).create(); // the course player the main screen starts
        ExpertMainActivity main = YiwenSupport.teacher(home, "李静宜");
        ExpertCourseFragment2 tab = courseShown(main, "the course");
        AppTestSupport.click(main.getWindow().getDecorView(), "课程");
        tab.getView().findViewById(R.id.iv_audio_play).performClick();
        AppTestSupport.waitUntil("the chapter playing", () -> ExpertCourseFragment2.isCanBack && PlayEvent.isPlaying);
        AppTestSupport.click(main.getWindow().getDecorView(), "返回");
        assertTrue(main.isFinishing());
        courseShown(YiwenSupport.teacher(home, "李静宜"), "the course again");
    }

    // a teaching expert's week of hours on the main page shows each day and hour once, also after the week's page
    // has had its view made again (as a pager does with a page it let go: detached, then attached)
    @Test
    public void expertWeekOnceAfterItsPageIsRebuilt() {
        ExpertMainActivity main = YiwenSupport.teacher(home(yiwenTab(true)), "张明远");
        Fragment week = YiwenSupport.firstWeek(main);
        RecyclerView hours = week.getView().findViewById(R.id.rc_choose_time);
        YiwenSupport.row(hours, 8);
        int cells = hours.getAdapter().getItemCount();
        week.getParentFragmentManager().beginTransaction().detach(week).commitNow();
        week.getParentFragmentManager().beginTransaction().attach(week).commitNow();
        RecyclerView again = week.getView().findViewById(R.id.rc_choose_time);
        YiwenSupport.row(again, 8);
        assertEquals(cells, again.getAdapter().getItemCount());
    }
}
