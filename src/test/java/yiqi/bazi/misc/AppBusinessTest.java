package yiqi.bazi.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.misc.MiscSupport.field;
import static yiqi.bazi.misc.MiscSupport.home;
import static yiqi.bazi.misc.MiscSupport.next;
import static yiqi.bazi.misc.MiscSupport.start;
import static yiqi.bazi.misc.MiscSupport.tap;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;

import java.util.List;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import yiqi.bazi.AppTest;
import yiqi.bazi.R;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.appbusiness.AboutYiqi;
import yiqi.bazi.ui.appbusiness.FeedbackActivity;
import yiqi.bazi.ui.appbusiness.FeedbackList;
import yiqi.bazi.ui.appbusiness.FeedbackWizard;
import yiqi.bazi.ui.appbusiness.YiQiLetter;

/** About, the founder's letter, feedback, notices, privacy, the profile history and the showcase. */
public class AppBusinessTest extends AppTest {

    @After
    public void passed() {
        System.clearProperty("standin.isPass");
    }

    private static Intent started(Activity a) {
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    // 我的 → 关于我们: the links come from the start-up data; in the review start the culture pages are used
    @Test
    public void aboutPage() {
        AboutYiqi about = (AboutYiqi) MiscSupport.mine(home(), "关于我们");
        tap(about, R.id.yiqi_protocol);
        Intent privacy = started(about);
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertTrue(privacy.getStringExtra("url_str").endsWith("h5/privacy.html"));
        tap(about, R.id.yiqi_user_agreement);
        assertTrue(started(about).getStringExtra("url_str").endsWith("h5/agreement.html"));
        tap(about, R.id.founder_said);
        assertTrue(started(about).getStringExtra("url_str").endsWith("h5/founder.html"));

        yiqi.bazi.ui.MainActivity culture = MiscSupport.culture();
        tap(culture, R.id.ll3);
        View item = yiqi.bazi.AppTestSupport.withText(culture.getWindow().getDecorView(), "关于我们");
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        tap(item);
        AboutYiqi review = (AboutYiqi) next(culture);
        assertEquals(View.GONE, review.findViewById(R.id.founder_said).getVisibility());
        tap(review, R.id.yiqi_protocol);
        assertTrue(!started(review).getStringExtra("url_str").endsWith("h5/privacy.html"));
    }

    // the letter (关于我们 → 创始人的信) leads to the practice value page
    @Test
    public void founderLetter() {
        AboutYiqi about = (AboutYiqi) MiscSupport.mine(home(), "关于我们");
        tap(about, R.id.yiqi_letter);
        YiQiLetter letter = (YiQiLetter) next(about);
        assertTrue(text(letter).contains("增加修行值领取升级礼包"));
        tap(letter, R.id.experience_but);
        assertEquals(yiqi.bazi.ui.user.PracticeValueActivity.class.getName(), started(letter).getComponent().getClassName());
    }

    // 我的 → 意见反馈: a suggestion is sent by its 提交 (an empty one gets the code's message) and shows in the list
    @Test
    public void sendFeedback() {
        MiscSupport.signIn();
        MainCardActivity main = home();
        FeedbackWizard wizard = (FeedbackWizard) MiscSupport.mine(main, "意见反馈");
        tap(wizard, R.id.feedback_but1);
        FeedbackList list = (FeedbackList) next(wizard);
        tap(list, R.id.beedback_but);
        FeedbackActivity add = (FeedbackActivity) next(list);
        tap(add, R.id.feedback_submit);
        assertEquals("请输入内容", MiscSupport.toast());
        String words = "希望增加夜间模式 " + System.nanoTime();
        ((EditText) add.findViewById(R.id.feedback_content)).setText(words);
        yiqi.bazi.AppTestSupport.click(add.getWindow().getDecorView(), "提交"); // the button's word, not the title bar's 返回
        waitUntil("the submission", () -> add.isFinishing());
        tap(wizard, R.id.feedback_but1);
        FeedbackList again = (FeedbackList) next(wizard);
        List<?> rows = field(again, "mlist");
        waitUntil("the list", () -> rows.stream().anyMatch(f -> words.equals(((yiqi.bazi.ben.FeedBack) f).getContents())));
    }

    // a notice push opens the latest notices, whose return closes them (nothing in the app
    // writes the notices it lists, NoticeContent.IndexNotice)
    @Test
    public void latestNotices() {
        MainCardActivity main = MiscSupport.fromPush("push_type", 3);
        Activity news = next(main);
        assertEquals(yiqi.bazi.ui.appbusiness.LatestNews.class, news.getClass());
        tap(news, R.id.left_return);
        assertTrue(news.isFinishing());
    }

    // nothing in the app starts the terms page, so the test starts it as Android would: its
    // 隐私条款 opens the privacy terms
    @Test
    public void privacyTerms() {
        home();
        yiqi.bazi.ui.yunshi.ServiceTerms terms = start(yiqi.bazi.ui.yunshi.ServiceTerms.class);
        tap(terms, R.id.activity_text);
        Activity policy = next(terms);
        assertTrue(text(policy), text(policy).contains("请点击联系我们"));
    }

    // a couple looked at in the compatibility preview is in the home's history; picking it hands it back
    @Test
    public void pickAProfileFromHistory() {
        yiqi.bazi.ui.hehun.NewBaziHenhunHome input = (yiqi.bazi.ui.hehun.NewBaziHenhunHome) MiscSupport.grid(home(), "八字合婚");
        ((EditText) input.findViewById(R.id.ed_boy)).setText("何东");
        ((EditText) input.findViewById(R.id.ed_girl)).setText("苏西");
        tap(input, R.id.tv_girl_bazi);
        MiscSupport.pick(yiqi.bazi.AppTestSupport.dialog().findViewById(R.id.year_pick), "1993");
        tap(yiqi.bazi.AppTestSupport.dialog().findViewById(R.id.que_ding_date_btn));
        tap(input, R.id.iv_see);
        String couple = next(input).getIntent().getStringExtra("nameInfo");

        MainCardActivity main = home();
        tap(main, R.id.main_input_history);
        yiqi.bazi.ui.appbusiness.LookActivity look = (yiqi.bazi.ui.appbusiness.LookActivity) next(main);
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

    // the main screen downloads the calligraphy font (files/Fonts/STXINGKA.TTF) that the wish card
    // draws with: what arrives is the font the project holds, not a stand-in's text
    @Test
    public void mainScreenDownloadsTheFont() throws Exception {
        // a device whose shared storage is there (Robolectric's default device has none)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        home();
        java.io.File font = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory("YiQiToFonts"), "STXINGKA.TTF");
        byte[] held;
        try (java.io.InputStream in = MiscSupport.app().getAssets().open("fonts/STXINGKA.TTF")) {
            held = in.readAllBytes();
        }
        waitUntil("the font", () -> font.length() == held.length);
        assertTrue(java.util.Arrays.equals(held, java.nio.file.Files.readAllBytes(font.toPath())));
    }

    // nothing in the app starts them, so the test starts them as Android would: the company
    // showcase and the recommended apps
    @Test
    public void showcaseAndRecommendedApps() {
        home();
        yiqi.bazi.ui.appbusiness.YiQiBusiness show = start(yiqi.bazi.ui.appbusiness.YiQiBusiness.class);
        yiqi.bazi.ui.appbusiness.RecommendActivity apps = start(yiqi.bazi.ui.appbusiness.RecommendActivity.class);
        MiscSupport.later(500);
        waitUntil("the showcase", () -> text(show).contains("万年历"));
        waitUntil("the apps", () -> text(apps).contains("黄历宜忌"));
    }
}
