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
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.List;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import yiqi.bazi.AppTest;
import yiqi.bazi.R;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.ui.appbusiness.AboutYiqi;
import yiqi.bazi.ui.appbusiness.FeedbackActivity;
import yiqi.bazi.ui.appbusiness.FeedbackList;
import yiqi.bazi.ui.appbusiness.FeedbackWizard;
import yiqi.bazi.ui.appbusiness.YiQiLetter;

/** Jobs 60-66: about, the founder's letter, feedback, notices, privacy, the profile history and the showcase. */
public class AppBusinessTest extends AppTest {

    private static Intent started(android.app.Activity a) {
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    // job 60: the about page's links come from the start-up data; in review the culture pages are used
    @Test
    public void J60_aboutPage() {
        MiscSupport.init();
        AboutYiqi about = start(AboutYiqi.class);
        tap(about, R.id.yiqi_protocol);
        Intent privacy = started(about);
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(SharedPreferencesUtil.getString(about, "PrivacyLink"), privacy.getStringExtra("url_str"));
        tap(about, R.id.yiqi_user_agreement);
        assertEquals(SharedPreferencesUtil.getString(about, "AgreementLink"), started(about).getStringExtra("url_str"));
        tap(about, R.id.founder_said);
        assertEquals(SharedPreferencesUtil.getString(about, "founder_said"), started(about).getStringExtra("url_str"));
        tap(about, R.id.yiqi_letter);
        assertEquals(YiQiLetter.class.getName(), started(about).getComponent().getClassName());

        MiscSupport.pass(false);
        AboutYiqi review = start(AboutYiqi.class);
        assertEquals(View.GONE, review.findViewById(R.id.founder_said).getVisibility());
        tap(review, R.id.yiqi_protocol);
        assertTrue(!SharedPreferencesUtil.getString(review, "PrivacyLink").equals(started(review).getStringExtra("url_str")));
    }

    // job 61: the letter's button leads to the practice value page
    @Test
    public void J61_founderLetter() {
        YiQiLetter letter = start(YiQiLetter.class);
        assertTrue(text(letter).contains("增加修行值领取升级礼包"));
        tap(letter, R.id.experience_but);
        assertEquals(yiqi.bazi.ui.user.PracticeValueActivity.class.getName(), started(letter).getComponent().getClassName());
    }

    // job 62: a suggestion is sent (an empty one gets the code's message) and shows in the suggestion list
    @Test
    public void J62_feedback() {
        FeedbackWizard wizard = start(FeedbackWizard.class);
        tap(wizard, R.id.feedback_but1);
        Intent listIntent = started(wizard);
        assertEquals(1, listIntent.getIntExtra("open_type", -1));
        FeedbackList list = org.robolectric.Robolectric.buildActivity(FeedbackList.class, listIntent).setup().get();
        tap(list, R.id.beedback_but);
        Intent addIntent = started(list);
        FeedbackActivity add = org.robolectric.Robolectric.buildActivity(FeedbackActivity.class, addIntent).setup().get();
        tap(add, R.id.feedback_submit);
        assertEquals("请输入内容", MiscSupport.toast());
        String words = "希望增加夜间模式 " + System.nanoTime();
        ((EditText) add.findViewById(R.id.feedback_content)).setText(words);
        tap(add, R.id.feedback_submit);
        waitUntil("the submission", () -> add.isFinishing());
        FeedbackList again = org.robolectric.Robolectric.buildActivity(FeedbackList.class, listIntent).setup().get();
        List<?> rows = field(again, "mlist");
        waitUntil("the list", () -> rows.stream().anyMatch(f -> words.equals(((yiqi.bazi.ben.FeedBack) f).getContents())));
    }

    // job 63: the notices the app holds are listed one per row
    @Test
    public void J63_latestNotices() {
        // each notice is image::::link::::text (four pipes in the text break its lines)
        yiqi.bazi.ben.NoticeContent.IndexNotice = "http://img.example/n1.png::::::::春节放假通知||||正月初一至初三客服休息"
                + "||||||||http://img.example/n2.png::::http://h5.example/new::::新功能上线";
        yiqi.bazi.ui.appbusiness.LatestNews news = start(yiqi.bazi.ui.appbusiness.LatestNews.class);
        ListView list = news.findViewById(R.id.main_lift_menu_list);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("春节放假通知\n正月初一至初三客服休息", ((android.widget.TextView) first.findViewById(R.id.main_lift_list_text)).getText().toString());
    }

    // job 64
    @Test
    public void J64_privacyTerms() {
        yiqi.bazi.ui.appbusiness.PrivacyPolicy policy = start(yiqi.bazi.ui.appbusiness.PrivacyPolicy.class);
        assertTrue(text(policy), text(policy).contains("请点击联系我们"));
    }

    // job 65: a couple looked at in the compatibility preview is in the history; picking it hands it back
    @Test
    public void J65_pickAProfileFromHistory() {
        String couple = "何东|男|公历|1989|1|9|9|0|否#苏西|女|公历|1990|2|2|2|0|否";
        start(yiqi.bazi.ui.hehun.NewBaziHehunExample.class, "nameInfo", couple);
        MiscSupport.later(100);
        yiqi.bazi.ui.appbusiness.LookActivity look = start(yiqi.bazi.ui.appbusiness.LookActivity.class);
        ListView list = look.findViewById(R.id.look_window_listview);
        List<?> rows = field(look, "list");
        int at = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (couple.startsWith(((yiqi.bazi.ben.Person) rows.get(i)).mydata1)) {
                at = i;
            }
        }
        assertTrue(at >= 0);
        list.performItemClick(null, at, at);
        assertEquals(10, Shadows.shadowOf(look).getResultCode());
        Intent result = Shadows.shadowOf(look).getResultIntent();
        assertEquals(4, result.getIntExtra("activityIndes", 0));
        assertEquals(couple, result.getStringExtra("userInfo"));
    }

    // job 66 (nothing starts them): the company showcase and the recommended apps
    @Test
    public void J66_showcaseAndRecommendedApps() {
        yiqi.bazi.ui.appbusiness.YiQiBusiness show = start(yiqi.bazi.ui.appbusiness.YiQiBusiness.class);
        yiqi.bazi.ui.appbusiness.RecommendActivity apps = start(yiqi.bazi.ui.appbusiness.RecommendActivity.class);
        MiscSupport.later(500);
        waitUntil("the showcase", () -> text(show).contains("万年历"));
        waitUntil("the apps", () -> text(apps).contains("黄历宜忌"));
    }
}
