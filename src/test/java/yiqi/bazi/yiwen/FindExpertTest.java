package yiqi.bazi.yiwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.yiwen.YiwenSupport.click;
import static yiqi.bazi.yiwen.YiwenSupport.next;
import static yiqi.bazi.yiwen.YiwenSupport.open;
import static yiqi.bazi.yiwen.YiwenSupport.pass;
import static yiqi.bazi.yiwen.YiwenSupport.row;
import static yiqi.bazi.yiwen.YiwenSupport.rowWith;
import static yiqi.bazi.yiwen.YiwenSupport.shows;
import static yiqi.bazi.yiwen.YiwenSupport.toasts;
import static yiqi.bazi.yiwen.YiwenSupport.type;
import static yiqi.bazi.yiwen.YiwenSupport.view;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.ui.yiwen_new.StrengthListActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertMainActivity;
import yiqi.bazi.ui.yiwen_new.detail.SuperStarRankActivity;
import yiqi.bazi.ui.yiwen_new.list.SelectExpertActivity;
import yiqi.bazi.ui.yiwen_new.consultation.FastConsultationActivity;
import yiqi.bazi.ui.yiwen_new.consultation.IntelligentMatchingActivity;
import yiqi.bazi.ui.yiwen_new.consultation.MatchExpertActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertHomeActivity;

/** Jobs 3-12: finding a master. */
@Config(qualifiers = YiwenSupport.SCREEN)
public class FindExpertTest extends AppTest {

    // job 3
    @Test
    public void J03_quickQuestionMatchesExperts() {
        FastConsultationActivity ask = open(FastConsultationActivity.class);
        shows(ask, "婚恋咨询");
        click(ask, R.id.tv_send);
        toasts("请先选择问题的类型");

        RecyclerView types = ask.findViewById(R.id.recyclerview);
        row(types, 1).performClick();
        type(ask, R.id.ed_input, " 婚  ");
        click(ask, R.id.tv_send);
        toasts("请至少输入五个字的描述");

        type(ask, R.id.ed_input, "什么时候能遇到正缘");
        click(ask, R.id.tv_send);
        pass(1500);
        IntelligentMatchingActivity waiting = next(ask, IntelligentMatchingActivity.class);
        assertEquals(2, waiting.getIntent().getIntExtra("serviceId", -1));
        assertEquals("什么时候能遇到正缘", waiting.getIntent().getStringExtra("questionDes"));
        pass(30_000);
        MatchExpertActivity matched = next(waiting, MatchExpertActivity.class);
        shows(matched, "李静宜");
        assertTrue(text(matched).contains("什么时候能遇到正缘"));
        assertTrue(!text(matched).contains("张明远"));

        RecyclerView list = matched.findViewById(R.id.recyclerview);
        row(list, 0).performClick();
        Intent home = org.robolectric.Shadows.shadowOf(matched).getNextStartedActivity();
        assertEquals(ExpertHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(2, home.getIntExtra("ExpertId", 0));

        row(list, 0).findViewById(R.id.tv_no_show).performClick();
        AppTestSupport.waitUntil("the row hidden", () -> !text(matched).contains("李静宜"));
    }

    // job 4
    @Test
    public void J04_expertListForOneService() {
        StrengthListActivity list = open(StrengthListActivity.class, "serviceId", 1, "serviceName", "八字详批", "type", 0);
        assertTrue(text(list).contains("八字详批"));
        RecyclerView rows = view(list, R.id.recyclerview);
        View first = rowWith(rows, "张明远");
        first.performClick();
        Intent home = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(ExpertHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, home.getIntExtra("ExpertId", 0));
        assertEquals(1, home.getIntExtra("constationType", 0));
    }

    // job 5
    @Test
    public void J05_curatedChatExperts() {
        SelectExpertActivity select = open(SelectExpertActivity.class, "type", 1);
        shows(select, "婚恋咨询");
        RecyclerView rows = view(select, R.id.recyclerview);
        View row = rowWith(rows, "张明远");
        assertTrue(!text(rows).contains("李静宜"));
        row.performClick();
        Intent home = Shadows.shadowOf(select).getNextStartedActivity();
        assertEquals(ExpertHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(2, home.getIntExtra("constationType", 0));
    }

    // job 6
    @Test
    public void J06_starRanking() {
        SuperStarRankActivity rank = open(SuperStarRankActivity.class);
        shows(rank, "李静宜");
        shows(rank, "好评率：98%");
        shows(rank, "服务人数：12人 好评率：98%");
        click(rank, R.id.image);
        Intent zixun = Shadows.shadowOf(rank).getNextStartedActivity();
        assertEquals(ExpertHomeActivity.class.getName(), zixun.getComponent().getClassName());
        assertEquals(43, zixun.getIntExtra("serviceId", 0));
        click(rank, R.id.tv_four);
        assertEquals(View.VISIBLE, rank.findViewById(R.id.rl_four).getVisibility());
        assertEquals(View.GONE, rank.findViewById(R.id.rl_five).getVisibility());
        click(rank, R.id.fl_yangyi);
        ExpertMainActivity main = next(rank, ExpertMainActivity.class);
        assertEquals(40, main.getIntent().getIntExtra("ExpertId", 0));
    }
}
