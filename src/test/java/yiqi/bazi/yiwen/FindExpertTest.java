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

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.ui.yiwen_new.StrengthListActivity;
import yiqi.bazi.ui.yiwen_new.LoveHomeActivity2;
import yiqi.bazi.ui.yiwen_new.detail.ExpertDetailActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertInterviewActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertMainActivity;
import yiqi.bazi.ui.yiwen_new.detail.InquiryStarActivity2;
import yiqi.bazi.ui.yiwen_new.detail.InquiryStarActivity3;
import yiqi.bazi.ui.yiwen_new.detail.InquiryTimeDetailActivity;
import yiqi.bazi.ui.yiwen_new.form.PhoneChatPayActivity;
import yiqi.bazi.ui.yiwen_new.fragment.ServiceChooseFragment;
import yiqi.bazi.ui.yiwen_new.detail.SuperStarRankActivity;
import yiqi.bazi.ui.yiwen_new.list.CommentListActivity;
import yiqi.bazi.ui.yiwen_new.list.HotConsultationListActivity;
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

    // job 7
    @Test
    public void J07_destinyExpertsByStar() {
        InquiryStarActivity2 star = open(InquiryStarActivity2.class, "serviceId", "47", "serviceName", "命运详批");
        RecyclerView five = view(star, R.id.recyclerview);
        shows(star, "人已预约");
        row(five, 1).performClick();
        InquiryTimeDetailActivity detail = next(star, InquiryTimeDetailActivity.class);
        assertEquals(2, detail.getIntent().getIntExtra("ExpertId", 0));
        assertEquals(47, detail.getIntent().getIntExtra("serviceId", 0));
        shows(detail, "李静宜");

        click(star, R.id.iv_mingyun);
        InquiryStarActivity3 picks = next(star, InquiryStarActivity3.class);
        shows(picks, "从业15年");
    }

    // job 8
    @Test
    public void J08_loveLandingPage() {
        LoveHomeActivity2 love = open(LoveHomeActivity2.class, "serviceId", 43, "serviceName", "婚恋感情");
        shows(love, "讲得很准，受益匪浅。");
        click(love, R.id.ic_yy);
        Intent home = Shadows.shadowOf(love).getNextStartedActivity();
        assertEquals(40, home.getIntExtra("ExpertId", 0));
        assertEquals(43, home.getIntExtra("serviceId", 0));
    }

    // job 9
    @Test
    public void J09_expertInterview() {
        ExpertInterviewActivity interview = open(ExpertInterviewActivity.class, "expertId", 1);
        shows(interview, "张明远-八字命理、事业财运专家");
        click(interview, R.id.tv_send);
        toasts("评论内容不能为空");
        click(interview, R.id.tv_more);
        CommentListActivity comments = next(interview, CommentListActivity.class);
        shows(comments, "讲得很准，受益匪浅。");
        click(interview, R.id.tv_detail);
        assertEquals(ExpertMainActivity.class.getName(), Shadows.shadowOf(interview).getNextStartedActivity().getComponent().getClassName());
    }

    // job 10
    @Test
    public void J10_expertMainPageFollowAndConsult() {
        ExpertMainActivity main = open(ExpertMainActivity.class, "ExpertId", 1, "serviceId", -1, "serviceName", "", "constationType", -1);
        shows(main, "张明远");
        shows(main, "五星级命理专家");
        click(main, R.id.tv_zixun);
        assertTrue(text(AppTestSupport.dialog()).contains("您还没有登录"));

        YiwenSupport.signIn();
        click(main, R.id.activity_text);
        shows(main, "已关注");
        click(main, R.id.tv_zixun);
        ServiceChooseFragment choose = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceChooseFragment && choose == null) {
                choose = (ServiceChooseFragment) f;
            }
        }
        rowWith(choose.getView().findViewById(R.id.recyclerview), "八字详批").performClick();
        click(main, R.id.tv_next);
        PhoneChatPayActivity pay = next(main, PhoneChatPayActivity.class);
        assertEquals(1, pay.getIntent().getIntExtra("serviceId", 0));
        assertEquals(0, pay.getIntent().getIntExtra("consultationType", -1));
        shows(pay, "张明远");
    }

    // job 11
    @Test
    public void J11_expertHomeChooseChat() {
        YiwenSupport.signIn();
        ExpertHomeActivity phoneOnly = open(ExpertHomeActivity.class, "ExpertId", 2, "serviceId", 2, "serviceName", "婚恋咨询",
                "expertName", "李静宜", "constationType", 2);
        shows(phoneOnly, "婚恋情感、合婚");
        click(phoneOnly, R.id.tv_zixun);
        toasts("该服务暂未开通在线聊天");

        ExpertHomeActivity home = open(ExpertHomeActivity.class, "ExpertId", 1, "serviceId", 1, "serviceName", "八字详批",
                "expertName", "张明远");
        shows(home, "八字命理、事业财运");
        click(home, R.id.tv_zixun);
        View sheet = AppTestSupport.dialog().getWindow().getDecorView();
        assertTrue(text(sheet).contains("￥99元/次/36小时"));
        sheet.findViewById(R.id.rl_left).performClick();
        sheet.findViewById(R.id.tv_confirm).performClick();
        PhoneChatPayActivity pay = next(home, PhoneChatPayActivity.class);
        assertEquals(1, pay.getIntent().getIntExtra("consultationType", -1));
        assertEquals(1, pay.getIntent().getIntExtra("serviceId", 0));
    }

    // job 12
    @Test
    public void J12_olderExpertDetail() {
        ExpertDetailActivity detail = open(ExpertDetailActivity.class, "ExpertId", 2, "serviceId", 2, "serviceName", "婚恋咨询",
                "constationType", -1);
        shows(detail, "李静宜");
        YiwenSupport.signIn();
        click(detail, R.id.tv_zixun);
        click(detail, R.id.tv_next);
        toasts("请选择类型");
        click(detail, R.id.tv_more2);
        HotConsultationListActivity hot = next(detail, HotConsultationListActivity.class);
        shows(hot, "八字详批");
    }
}
