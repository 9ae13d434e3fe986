package yiqi.bazi.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.misc.MiscSupport.field;
import static yiqi.bazi.misc.MiscSupport.start;
import static yiqi.bazi.misc.MiscSupport.tap;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;

import yiqi.bazi.AppTest;
import yiqi.bazi.R;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.huangli.HuangLiActivity;
import yiqi.bazi.ui.huawei.HuaWeiYiwenHomeFragment;
import yiqi.bazi.ui.huawei.HwaWeiMainFragment;

/** Jobs 38-42: the review-mode home and consultation tabs, and the expert screens they lead to. */
public class ReviewModeTest extends AppTest {

    @Before
    public void reviewStart() {
        MiscSupport.freshDatabases();
        System.setProperty("standin.isPass", "false");
        try {
            MiscSupport.init();
        } finally {
            System.clearProperty("standin.isPass");
        }
    }

    private static MainCardActivity main() {
        MainCardActivity main = start(MainCardActivity.class);
        MiscSupport.later(1000);
        return main;
    }

    // job 38: the review home: modules, and today's almanac card
    @Test
    public void J38_homeTabInReviewMode() {
        MainCardActivity main = main();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("fragment01");
        assertEquals(HwaWeiMainFragment.class, home.getClass());
        String shown = text(home.getView());
        assertTrue(shown, shown.contains("今日黄历") && shown.contains("万年历"));
        tap(home.getView().findViewById(R.id.ll_content));
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(HuangLiActivity.class.getName(), next.getComponent().getClassName());
    }

    // job 39: the review consultation tab leads to the expert lists of its topics
    @Test
    public void J39_consultationTabInReviewMode() {
        MainCardActivity main = main();
        tap(main, R.id.main_host_layout02);
        Fragment ask = main.getSupportFragmentManager().findFragmentByTag("fragment02");
        assertEquals(HuaWeiYiwenHomeFragment.class, ask.getClass());
        tap(ask.getView().findViewById(R.id.tv_hunlian));
        Intent list = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(yiqi.bazi.ui.huawei.StrengthListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(43, list.getIntExtra("serviceId", 0));
        assertEquals("情感咨询", list.getStringExtra("serviceName"));
    }

    // job 40: the experts of a service; a tap opens the expert's page
    @Test
    public void J40_expertListForAService() {
        yiqi.bazi.ui.huawei.StrengthListActivity list = start(yiqi.bazi.ui.huawei.StrengthListActivity.class, "serviceId", 43,
                "serviceName", "情感咨询", "FROM", "yiwen_home_hunlian_expert_list_", "entranceFlag", "index");
        waitUntil("the service's tabs", () -> !list.getSupportFragmentManager().getFragments().isEmpty());
        Fragment experts = list.getSupportFragmentManager().getFragments().get(0);
        waitUntil("the experts", () -> field(experts, "mList") != null && !((java.util.List<?>) field(experts, "mList")).isEmpty());
        yiqi.bazi.ui.huawei.SelectExpertAdapter3.OnItemClickListener click = field(field(experts, "mAdapter"), "mOnItemClickListener");
        click.onItemClick(null, 1);
        Intent expert = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(yiqi.bazi.ui.huawei.HwaWeiExpertHomeActivity.class.getName(), expert.getComponent().getClassName());
        yiqi.bazi.ben.SelectExpert first = (yiqi.bazi.ben.SelectExpert) ((java.util.List<?>) field(experts, "mList")).get(0);
        assertEquals(first.getExpertId(), expert.getIntExtra("ExpertId", 0));
        assertEquals("yiwen_home_hunlian_expert_list_", expert.getStringExtra("from"));
        assertEquals(-1, expert.getIntExtra("constationType", 0));
    }

    // job 41: the love-consultation page rolls recent orders; an expert's picture opens the expert
    @Test
    public void J41_loveConsultationTopicPage() {
        yiqi.bazi.ui.huawei.HuaWeiLoveHomeActivity love = start(yiqi.bazi.ui.huawei.HuaWeiLoveHomeActivity.class,
                "serviceId", 43, "serviceName", "情感咨询");
        MiscSupport.later(500);
        waitUntil("the recent orders", () -> field(love, "mListviewAdapter") != null
                && ((android.widget.ListAdapter) field(love, "mListviewAdapter")).getCount() > 0);
        tap(love, R.id.ic_yy);
        Intent expert = Shadows.shadowOf(love).getNextStartedActivity();
        assertEquals(yiqi.bazi.ui.huawei.HwaWeiExpertHomeActivity.class.getName(), expert.getComponent().getClassName());
        assertEquals(40, expert.getIntExtra("ExpertId", 0));
        assertEquals(-1, expert.getIntExtra("constationType", 0));
    }

    // job 42: the expert's page; following and booking ask a guest to log in; a member books
    @Test
    public void J42_expertProfileFollowAndBook() {
        Object[] extras = {"ExpertId", 1, "serviceId", 43, "serviceName", "情感咨询", "expertName", "张明远",
                "constationType", 1, "from", "yiwen_home_hunlian_expert_list_"};
        yiqi.bazi.ui.huawei.HwaWeiExpertHomeActivity guest = start(yiqi.bazi.ui.huawei.HwaWeiExpertHomeActivity.class, extras);
        MiscSupport.later(500);
        waitUntil("the profile", () -> text(guest).contains("张明远"));
        tap(guest, R.id.tv_guanzhu);
        assertTrue(text(yiqi.bazi.AppTestSupport.dialog()).contains("您还没有登录"));

        MiscSupport.login();
        yiqi.bazi.ui.huawei.HwaWeiExpertHomeActivity me = start(yiqi.bazi.ui.huawei.HwaWeiExpertHomeActivity.class, extras);
        MiscSupport.later(500);
        // the follow status asked on resume comes back first
        waitUntil("the profile", () -> field(me, "expert") != null && !(Boolean) field(me, "isFollowRun"));
        tap(me, R.id.tv_guanzhu);
        waitUntil("the follow", () -> "已关注".equals(((android.widget.TextView) me.findViewById(R.id.tv_guanzhu)).getText().toString()));
        // constationType 1 (a phone consultation chosen by the caller) books straight away
        tap(me, R.id.tv_zixun);
        Intent order = Shadows.shadowOf(me).getNextStartedActivity();
        assertEquals(yiqi.bazi.ui.yiwen_new.form.PhoneChatPayActivity.class.getName(), order.getComponent().getClassName());
    }
}
