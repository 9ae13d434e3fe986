package yiqi.bazi.yiwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.yiwen.YiwenSupport.click;
import static yiqi.bazi.yiwen.YiwenSupport.field;
import static yiqi.bazi.yiwen.YiwenSupport.next;
import static yiqi.bazi.yiwen.YiwenSupport.open;
import static yiqi.bazi.yiwen.YiwenSupport.row;
import static yiqi.bazi.yiwen.YiwenSupport.rowWith;
import static yiqi.bazi.yiwen.YiwenSupport.shows;
import static yiqi.bazi.yiwen.YiwenSupport.signIn;
import static yiqi.bazi.yiwen.YiwenSupport.started;
import static yiqi.bazi.yiwen.YiwenSupport.toasts;
import static yiqi.bazi.yiwen.YiwenSupport.view;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;
import standin.StandInServer;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.ben.Course;
import yiqi.bazi.ui.yiwen_new.course.CourseHomeActivity;
import yiqi.bazi.ui.yiwen_new.course.FreeCourseListActivity;
import yiqi.bazi.ui.yiwen_new.course.NewVideoActivity;
import yiqi.bazi.ui.yiwen_new.course.VideoActivity;
import yiqi.bazi.ui.yiwen_new.course.VideoOrderActivity;
import yiqi.bazi.ui.yiwen_new.course.fragment.CourseCommentFragment;
import yiqi.bazi.ui.yiwen_new.course.fragment.ExpertCourseFragment2;
import yiqi.bazi.ui.yiwen_new.course.fragment.NewCourseMuluFragment;
import yiqi.bazi.ui.yiwen_new.detail.ExpertMainActivity;

/** Jobs 28-34: the audio courses. */
@Config(qualifiers = YiwenSupport.SCREEN)
public class CourseTest extends AppTest {

    @Before
    public void audio() {
        YiwenSupport.audio();
    }

    private static <F extends Fragment> F fragment(FragmentActivity a, Class<F> cls) {
        Fragment[] found = new Fragment[1];
        AppTestSupport.waitUntil(cls.getSimpleName(), () -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return cls.cast(found[0]);
    }

    private static NewVideoActivity course(int schoolId, String expert) {
        return open(NewVideoActivity.class, "schoolId", schoolId, "expertName", expert, "orderNo", "", "course", new Course());
    }

    // job 28
    @Test
    public void J28_courseHome() {
        CourseHomeActivity home = open(CourseHomeActivity.class);
        RecyclerView hot = view(home, R.id.recycleview2);
        rowWith(hot, "合婚要诀").performClick();
        NewVideoActivity detail = next(home, NewVideoActivity.class);
        assertEquals(2, detail.getIntent().getIntExtra("schoolId", 0));
        click(home, R.id.tv_more);
        assertEquals(FreeCourseListActivity.class.getName(), started(home).getComponent().getClassName());
    }

    // job 29
    @Test
    public void J29_courseList() {
        FreeCourseListActivity list = open(FreeCourseListActivity.class, "type", 0);
        rowWith(view(list, R.id.recyclerview), "八字入门十讲").performClick();
        VideoActivity detail = next(list, VideoActivity.class);
        assertEquals(1, detail.getIntent().getIntExtra("schoolId", 0));
    }

    // job 30
    @Test
    public void J30_courseDetailLockedChapter() {
        signIn();
        NewVideoActivity detail = course(3, "张明远");
        shows(detail, "共4章");
        RecyclerView chapters = fragment(detail, NewCourseMuluFragment.class).getView().findViewById(R.id.recyclerview);
        View locked = rowWith(chapters, "第2讲");
        // the first chapter starts preparing on its own; the list takes taps again once it is prepared
        YiwenSupport.pass(2000);
        locked.performClick();
        assertTrue(text(AppTestSupport.dialog()).contains("该节课程为付费课程"));
        click(detail, R.id.tv_buy);
        assertEquals(VideoOrderActivity.class.getName(), started(detail).getComponent().getClassName());
    }

    // job 32
    @Test
    public void J32_buyACourse() throws Exception {
        signIn();
        NewVideoActivity detail = course(2, "李静宜");
        shows(detail, "共6章");
        click(detail, R.id.tv_buy);
        VideoOrderActivity buy = next(detail, VideoOrderActivity.class);
        shows(buy, "49");
        click(buy, R.id.tv_zhifubao);
        click(buy, R.id.tv_buy);
        toasts("支付失败");
        String orderNo = (String) field(buy, "orderNo");
        assertEquals(0, new JSONObject(WebServiceData.CheckOrderStatus(buy, orderNo)).optInt("Status"));

        StandInServer.markPaid(orderNo);
        NewVideoActivity bought = course(2, "李静宜");
        shows(bought, "共6章");
        RecyclerView chapters = fragment(bought, NewCourseMuluFragment.class).getView().findViewById(R.id.recyclerview);
        rowWith(chapters, "第2讲");
        AppTestSupport.waitUntil("the course counted as bought", () -> NewVideoActivity.isAlreadyBuy);
    }

    // job 31
    @Test
    public void J31_olderCourseDetailWithComments() {
        signIn();
        VideoActivity detail = open(VideoActivity.class, "schoolId", 1, "expertName", "张明远", "orderNo", "", "course", new Course());
        shows(detail, "主讲人：张明远");
        click(detail, R.id.tv_send);
        toasts("请输入要评论的内容");
        YiwenSupport.type(detail, R.id.ed_input, "讲得清楚");
        click(detail, R.id.tv_send);
        shows(detail, "讲得清楚");
    }

    // job 33
    @Test
    public void J33_commentAndLikeOnACourse() {
        signIn();
        StandInServer.markPaid(YiwenSupport.orderNo(SharedWebServerData.makeSchoolOrder(YiwenSupport.member(), "测试用户",
                AppTestSupport.PHONE, "2", "", "AndroidApp")));
        NewVideoActivity detail = course(2, "李静宜");
        shows(detail, "共6章");
        CourseCommentFragment comments = fragment(detail, CourseCommentFragment.class);
        View page = comments.getView();
        page.findViewById(R.id.tv_send).performClick();
        toasts("请输入要评论的内容");
        ((EditText) page.findViewById(R.id.ed_input)).setText("配对原理很实用");
        page.findViewById(R.id.tv_send).performClick();
        toasts("发表评论成功!");
        View row = rowWith(page.findViewById(R.id.recycleview), "配对原理很实用");
        assertTrue(row != null);
    }

    // job 34
    @Test
    public void J34_courseTabOnTheExpertPage() {
        signIn();
        ExpertMainActivity main = open(ExpertMainActivity.class, "ExpertId", 2, "serviceId", -1, "serviceName", "", "constationType", -1);
        shows(main, "李静宜");
        ExpertCourseFragment2 tab = fragment(main, ExpertCourseFragment2.class);
        AppTestSupport.waitUntil("the course loaded", () -> field(tab, "course") != null);
        click(main, R.id.tv_buy);
        VideoOrderActivity buy = next(main, VideoOrderActivity.class);
        shows(buy, "49");
    }
}
