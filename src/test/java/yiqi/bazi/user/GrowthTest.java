package yiqi.bazi.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.user.UserSupport.clickAround;
import static yiqi.bazi.user.UserSupport.tap;
import static yiqi.bazi.user.UserSupport.toast;
import static yiqi.bazi.user.UserSupport.waitFor;
import static yiqi.bazi.user.UserSupport.waitIntent;
import static yiqi.bazi.user.UserSupport.waitToast;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import selnovio.com.mylibrary.urils.UserUtils;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.ui.mine.TaskActivity;
import yiqi.bazi.ui.qifu.wishinglamp.SishingLampMainActivity;
import yiqi.bazi.ui.user.GradeActivity;
import yiqi.bazi.ui.user.PracticeValueActivity;
import yiqi.bazi.ui.user.PrivilegeActivity;
import yiqi.bazi.ui.user.RankingActivity;

/** Practice ranking and sign-in, practice value, level gifts, privileges, lucky beans. */
public class GrowthTest extends AppTest {

    /** The seeded account that has reached the second grade (秀才, practice 150). */
    static final String SENIOR = "13800000002";

    /** Taps the icon of the grade with this name in the privilege screen's row of grades. */
    private static void pickGrade(Activity a, String name) {
        // the row of grades is there at once; tapping one does something only once the grades' data came
        waitUntil("the grades' data", () -> !text(a, R.id.user_practice).isEmpty());
        View label = AppTestSupport.withText(a.getWindow().getDecorView(), name);
        tap(((View) label.getParent()).findViewById(R.id.grade_icon));
        waitUntil("the grade " + name, () -> text(a, R.id.user_practice).startsWith("修行值：100"));
    }

    /** The seeded senior account, logged in on the login screen (the first start's, or 我的's after logging out). */
    private static void signInSenior() {
        boolean first = UserSupport.main == null || UserSupport.main.getApplication() != org.robolectric.RuntimeEnvironment.getApplication();
        UserSupport.signInWithPassword(first ? UserSupport.loginScreen() : UserSupport.loginAgain(), SENIOR, "123456");
        if (first) {
            UserSupport.openMain();
        }
    }

    /** The privileges of the grades, from 我的's practice value (its 特权 button). */
    private static PrivilegeActivity privileges() {
        PracticeValueActivity value = UserSupport.fromMine(R.id.ll_value, PracticeValueActivity.class);
        UserSupport.idleFor(300);
        AppTestSupport.click(value.getWindow().getDecorView(), "查看特权");
        PrivilegeActivity privileges = waitFor(PrivilegeActivity.class);
        waitUntil("the grades", () -> AppTestSupport.text(privileges).contains("秀才"));
        return privileges;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void practiceRankingAndDailySignIn() {
        UserSupport.guest();
        RankingActivity guest = UserSupport.fromMine(R.id.iv_rank, RankingActivity.class);
        tap(guest, R.id.user_sign);
        waitIntent(yiqi.bazi.ui.user.login.ActivityLoginAccount.class);

        UserSupport.signInNew();
        RankingActivity ranking = UserSupport.touchInMine("排行", RankingActivity.class);
        waitUntil("the ranking", () -> text(ranking, R.id.my_ranking).startsWith("第"));
        assertEquals("童生 修行值：0", text(ranking, R.id.my_practiceValue));
        assertEquals("签到", text(ranking, R.id.user_sign));
        tap(ranking, R.id.user_sign);
        waitToast("今日已签到，修行值+10");
        assertEquals("已签到", text(ranking, R.id.user_sign));
        assertEquals(10, ranking.getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE).getInt("Practice", 0));

        RankingActivity again = UserSupport.fromMine(R.id.iv_rank, RankingActivity.class);
        assertEquals("已签到", text(again, R.id.user_sign));
        waitUntil("the new practice", () -> text(again, R.id.my_practiceValue).equals("童生 修行值：10"));
    }

    @Test
    public void practiceValueLevelsAndTasks() {
        signInSenior();
        PracticeValueActivity value = UserSupport.fromMine(R.id.ll_value, PracticeValueActivity.class);
        assertEquals("lv2  秀才  当前修行值：150", text(value, R.id.user_gradeName));
        // the grade cards: reached ones, and the practice still needed for the next
        waitUntil("the grades", () -> AppTestSupport.text(value).contains("升级还需\n150"));
        waitUntil("the daily tasks", () -> AppTestSupport.text(value).contains("每日签到"));
        // a task's word, with its practice after it, opens its task
        assertTrue(AppTestSupport.text(value).contains("签到\n每日签到\n+10"));
        AppTestSupport.click(value.getWindow().getDecorView(), "签到");
        waitIntent(RankingActivity.class);
        tap(value, R.id.take_item02);
        waitUntil("the new-user tasks", () -> AppTestSupport.text(value).contains("添加收货地址"));
        AppTestSupport.click(value.getWindow().getDecorView(), "收货地址");
        waitIntent(yiqi.bazi.ui.user.AddressManagement.class);
        tap(value, R.id.take_item03);
        // (a finished task shows 完成 instead of its name: privilegesAndLevelUpGift's member claimed the gift)
        waitUntil("the special tasks", () -> AppTestSupport.text(value).contains("升级大礼包")
                || AppTestSupport.text(value).contains("完成\n+领取"));
    }

    // the privileges of each grade, and the gift of a grade reached
    @Test
    public void privilegesAndLevelUpGift() {
        UserSupport.signInNew();
        PrivilegeActivity junior = privileges();
        waitUntil("the grades", () -> AppTestSupport.text(junior).contains("秀才"));
        pickGrade(junior, "秀才");
        assertEquals("修行值：100-299", text(junior, R.id.user_practice));
        tap(junior, R.id.packs_text);
        GradeActivity locked = waitFor(GradeActivity.class);
        assertEquals("未达成", text(locked, R.id.grade_but));
        assertFalse(locked.findViewById(R.id.grade_but).isEnabled());

        signInSenior();
        PrivilegeActivity senior = privileges();
        waitUntil("the grades", () -> AppTestSupport.text(senior).contains("秀才"));
        pickGrade(senior, "秀才");
        tap(senior, R.id.packs_text);
        GradeActivity grade = waitFor(GradeActivity.class);
        assertEquals("【秀才】 升级大礼包", text(grade, R.id.grade_name));
        assertEquals("领取", text(grade, R.id.grade_but));
        tap(grade, R.id.grade_but);
        waitToast("领取成功");
        waitIntent(SishingLampMainActivity.class);

        PrivilegeActivity after = privileges();
        waitUntil("the grades", () -> AppTestSupport.text(after).contains("秀才"));
        pickGrade(after, "秀才");
        tap(after, R.id.packs_text);
        GradeActivity claimed = waitFor(GradeActivity.class);
        assertEquals("前往明灯", text(claimed, R.id.grade_but));
    }

    // the bean tasks themselves need outside services (a code from the customer service's
    // WeChat, a share, the app market), so this covers the sign-in, the tasks' states and the mall
    @Test
    public void luckyBeanSignInTasksAndMall() {
        UserSupport.signInNew();
        UserSupport.Recorder bus = new UserSupport.Recorder();
        TaskActivity task = UserSupport.fromMine(R.id.ll_bean, TaskActivity.class);
        waitUntil("the bean page", () -> "第1天".equals(text(task, R.id.tv_sign_status1)));
        assertEquals("0", text(task, R.id.tv_bean_count));
        assertEquals("+5", text(task, R.id.tv_sign_count1));
        assertEquals(View.VISIBLE, task.findViewById(R.id.tv_sign).getVisibility());
        assertTrue(AppTestSupport.text(task).contains("去完成"));
        assertTrue(AppTestSupport.text(task).contains("平安符"));

        tap(task, R.id.tv_sign);
        waitUntil("the sign-in", () -> "5".equals(text(task, R.id.tv_bean_count)));
        assertEquals(View.VISIBLE, task.findViewById(R.id.tv_signed).getVisibility());
        assertTrue(bus.events.contains("yiqi.bazi.app.bean.sign"));
        bus.stop();

        // a task not done yet opens the task (here: the month's luck)
        clickAround(task.getWindow().getDecorView(), "查看本月运势");
        waitIntent(yiqi.bazi.ui.yunshi.luck.LuckMainActivity.class);
    }
}
