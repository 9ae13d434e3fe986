package yiqi.bazi.yiwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.yiwen.YiwenSupport.home;
import static yiqi.bazi.yiwen.YiwenSupport.row;
import static yiqi.bazi.yiwen.YiwenSupport.rowWith;
import static yiqi.bazi.yiwen.YiwenSupport.shows;
import static yiqi.bazi.yiwen.YiwenSupport.fragment;
import static yiqi.bazi.yiwen.YiwenSupport.open;
import static yiqi.bazi.yiwen.YiwenSupport.tap;
import static yiqi.bazi.yiwen.YiwenSupport.touch;
import static yiqi.bazi.yiwen.YiwenSupport.yiwenTab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.huawei.HuaWeiLoveHomeActivity;
import yiqi.bazi.ui.huawei.HuaWeiYiwenHomeFragment;
import yiqi.bazi.ui.huawei.HwaWeiExpertHomeActivity;
import yiqi.bazi.ui.yiwen_new.StrengthListActivity;
import yiqi.bazi.ui.yiwen_new.TypeActivity;
import yiqi.bazi.ui.yiwen_new.consultation.FastConsultationActivity;
import yiqi.bazi.ui.yiwen_new.course.CourseHomeActivity;
import yiqi.bazi.ui.yiwen_new.course.NewVideoActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertMainActivity;
import yiqi.bazi.ui.yiwen_new.detail.InquiryStarActivity2;
import yiqi.bazi.ui.yiwen_new.list.LittleTestActivity;
import yiqi.bazi.ui.yiwen_new.list.SelectExpertActivity;

/** The consultation tab of the main screen and its shortcuts. */
public class HomeTest extends AppTest {

    // the courses with their first chapter; the newest comment with its expert, whose page its row opens
    @Test
    public void consultationHomeTab() {
        View home = home(yiwenTab(false));
        assertTrue(text(home).contains("第一讲 天干地支"));
        View newest = row(home.findViewById(R.id.recycleview3), 0);
        // {expert, the expert's words} of data.json
        String[] expert = text(newest).contains("张明远") ? new String[]{"张明远", "以理服人，以命解惑"} : new String[]{"李静宜", "缘分天定，经营在人"};
        assertTrue(text(newest).contains(expert[1]));
        shows(tap(newest.findViewById(R.id.rl_content), ExpertMainActivity.class), expert[0]);
    }

    // the shortcuts (the 国学热门 tile's course 14), and 查看所有 with the services in their groups
    @Test
    public void homeShortcuts() {
        MainCardActivity main = yiwenTab(false);
        View home = home(main);
        tap(home.findViewById(R.id.rl_content), FastConsultationActivity.class);
        assertEquals("47", tap(home.findViewById(R.id.iv_ad_logo), InquiryStarActivity2.class).getIntent().getStringExtra("serviceId"));
        assertEquals(1, tap(home.findViewById(R.id.tv_chat), SelectExpertActivity.class).getIntent().getIntExtra("type", -1));
        assertEquals(60, tap(home.findViewById(R.id.tv_caiyun), StrengthListActivity.class).getIntent().getIntExtra("serviceId", 0));
        tap(home.findViewById(R.id.tv_phone), LittleTestActivity.class);
        tap(home.findViewById(R.id.tv_course_more), CourseHomeActivity.class);
        shows(tap(home.findViewById(R.id.tv_home_taohua), NewVideoActivity.class), "共8章");
        // the pop-up ad that the main screen lays over the tab is closed first, as a user does
        waitUntil("the pop-up ad", () -> main.findViewById(R.id.main_ad_layout).getVisibility() == View.VISIBLE);
        AppTestSupport.closeAd(main);
        assertEquals(77, touch((View) home.findViewById(R.id.tv_home_shiye).getParent(), "事业工作", StrengthListActivity.class).getIntent().getIntExtra("serviceId", 0));

        TypeActivity all = tap(home.findViewById(R.id.tv_all), TypeActivity.class);
        shows(all, "宝宝取名");
        StrengthListActivity list = touch(all.getWindow().getDecorView(), "宝宝取名", StrengthListActivity.class);
        assertEquals(75, list.getIntent().getIntExtra("serviceId", 0));
        assertEquals("宝宝取名", list.getIntent().getStringExtra("serviceName"));
    }

    // the review start's 易问 home (the main screen a notification opens): its 事业工作 tile, and on the love page
    // that its 情感 tile opens, 咨询孙和, each touched where it lies on the screen
    @Test
    public void reviewHomeTileAndLovePage() {
        System.setProperty("standin.isPass", "false");
        try {
            AppTestSupport.start();
            yiqi.bazi.utils.Constant.isGetData = false;
            yiqi.bazi.utils.Constant.MAIN_INDEX = 0;
            MainCardActivity.userType = 0;
            MainCardActivity main = open(MainCardActivity.class);
            main.findViewById(R.id.main_host_layout02).performClick();
            HuaWeiYiwenHomeFragment ask = fragment(main, HuaWeiYiwenHomeFragment.class);
            yiqi.bazi.ui.huawei.StrengthListActivity work = touch(ask.getView(), "事业工作", yiqi.bazi.ui.huawei.StrengthListActivity.class);
            assertEquals(77, work.getIntent().getIntExtra("serviceId", 0));
            HuaWeiLoveHomeActivity love = tap(ask.getView().findViewById(R.id.tv_paicai), HuaWeiLoveHomeActivity.class);
            HwaWeiExpertHomeActivity sun = touch(love.getWindow().getDecorView(), "咨询孙和", HwaWeiExpertHomeActivity.class);
            assertEquals(143, sun.getIntent().getIntExtra("ExpertId", 0));
            AppTestSupport.click(sun.getWindow().getDecorView(), "立即咨询"); // a guest is asked to log in first
            assertTrue(text(AppTestSupport.dialog()).contains("您还没有登录"));
        } finally {
            System.clearProperty("standin.isPass");
        }
    }
}
