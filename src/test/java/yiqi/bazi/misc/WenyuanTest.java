package yiqi.bazi.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.click;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.misc.MiscSupport.field;
import static yiqi.bazi.misc.MiscSupport.next;
import static yiqi.bazi.misc.MiscSupport.start;
import static yiqi.bazi.misc.MiscSupport.started;
import static yiqi.bazi.misc.MiscSupport.tap;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import yiqi.bazi.AppTest;
import yiqi.bazi.Launch;
import yiqi.bazi.R;
import yiqi.bazi.common.XeiYiWebViewActivity;
import yiqi.bazi.ui.wenyuan.WenyuanArticleDetailActivity;
import yiqi.bazi.ui.wenyuan.WenyuanHomeActivity;
import yiqi.bazi.ui.wenyuan.WenyuanLaunchActivity;
import yiqi.bazi.ui.wenyuan.WenyuanLoginActivity;

/**
 * The culture mini-app, from its own launcher entry (WenyuanLaunchActivity, which Android
 * starts from the launcher) in the review start.
 */
public class WenyuanTest extends AppTest {

    @Before
    public void freshCopies() {
        MiscSupport.freshDatabases();
    }

    @After
    public void passed() {
        System.clearProperty("standin.isPass");
    }

    private static <T> T vm(Object screen) {
        return field(screen, "viewModel");
    }

    /** The launcher entry in the review start: consent (on the first start), then the culture home. */
    private static WenyuanHomeActivity home() {
        System.setProperty("standin.isPass", "false");
        MiscSupport.forgetStarted();
        WenyuanLaunchActivity launch = start(WenyuanLaunchActivity.class);
        java.util.function.BooleanSupplier consent = () -> dialog() != null && dialog().isShowing() && text(dialog()).contains("隐私保护提示");
        MiscSupport.waitLater("the consent or the home", () -> consent.getAsBoolean()
                || org.robolectric.Shadows.shadowOf(launch).peekNextStartedActivity() != null);
        if (consent.getAsBoolean()) {
            click(dialog().getWindow().getDecorView(), "同意");
        }
        MiscSupport.later(2600);
        WenyuanHomeActivity home = (WenyuanHomeActivity) next(launch);
        MutableLiveData<?> data = field(vm(home), "homeData");
        waitUntil("the home data", () -> data.getValue() != null);
        MiscSupport.later(100);
        return home;
    }

    /** Taps the home's bottom tab (0 文苑, 1 节气养生, 3 我的) and waits, as a user does, for it to show selected over its page. */
    private static void tab(WenyuanHomeActivity home, int index) {
        androidx.viewpager2.widget.ViewPager2 pager = home.findViewById(R.id.home_vp);
        View tab = ((ViewGroup) pager.getParent()).getChildAt(index);
        tap(tab);
        java.util.List<androidx.fragment.app.Fragment> pages = field(home, "homeListTabFragment");
        MiscSupport.waitLater("the tab's page", () -> tab.isSelected() && pages.get(pager.getCurrentItem()).getView() != null
                && pages.get(pager.getCurrentItem()).getView().isShown());
    }

    // while the app is in review the launcher entry asks for consent, then opens its home;
    // otherwise it hands over to the full app
    @Test
    public void startupConsentThenRoute() {
        System.setProperty("standin.isPass", "false");
        WenyuanLaunchActivity review = start(WenyuanLaunchActivity.class);
        waitUntil("the consent", () -> dialog() != null && dialog().isShowing());
        assertTrue(text(dialog()).contains("隐私保护提示"));
        click(dialog().getWindow().getDecorView(), "同意");
        assertTrue(SharedPreferencesUtil.getBoolean(review, "user_xieyi_new", false));
        MiscSupport.later(2600);
        assertEquals(WenyuanHomeActivity.class, next(review).getClass());

        System.clearProperty("standin.isPass");
        MiscSupport.forgetStarted();
        WenyuanLaunchActivity full = start(WenyuanLaunchActivity.class);
        assertEquals(Launch.class, next(full).getClass());
    }

    // the home's banner from its start-up data; the 节气养生 tab lists the solar terms with their months; 我的's
    // collection asks a guest to log in
    @Test
    public void homeTabs() {
        WenyuanHomeActivity home = home();
        assertEquals(3, ((java.util.List<?>) field(vm(home), "bannerList")).size());
        tab(home, 1);
        assertTrue(text(home), text(home).contains("立春\n2月\n雨水\n2月\n惊蛰\n3月"));
        tab(home, 3);
        tap(home.findViewById(R.id.book_collection_btn));
        assertEquals(WenyuanLoginActivity.class.getName(), started(home));
    }

    // the home made again (as on a rotation) on 我的: its restored pages still open their screens
    @Test
    public void homeRecreated() {
        ActivityController<WenyuanHomeActivity> screen = Robolectric.buildActivity(WenyuanHomeActivity.class, home().getIntent()).setup();
        MiscSupport.later(100);
        tab(screen.get(), 3);
        screen.recreate();
        MiscSupport.later(100);
        WenyuanHomeActivity home = screen.get();
        tap(home.findViewById(R.id.login_item));
        assertEquals(WenyuanLoginActivity.class.getName(), started(home));
        tap(((ViewGroup) home.findViewById(R.id.home_vp).getParent()).getChildAt(0));
        tap(home.findViewById(R.id.baijiaxing_item));
        assertEquals(yiqi.bazi.ui.wenyuan.WenyuanBaiJiaXingActivity.class.getName(), started(home));
    }

    // 百家姓: a known surname opens its page; an unknown one and an empty field get the code's messages
    @Test
    public void lookUpASurname() {
        WenyuanHomeActivity home = home();
        tap(home.findViewById(R.id.baijiaxing_item));
        Activity page = next(home);
        tap(page, R.id.search_btn);
        assertEquals("请输入查询的姓氏！", MiscSupport.toast());
        ((EditText) page.findViewById(R.id.et_input)).setText("欧阳");
        tap(page, R.id.search_btn);
        assertEquals("没有找到该姓氏！", MiscSupport.toast());
        ((EditText) page.findViewById(R.id.et_input)).setText("王");
        tap(page, R.id.search_btn);
        Activity web = next(page);
        assertEquals(XeiYiWebViewActivity.class, web.getClass());
        assertTrue(web.getIntent().getStringExtra("url_str").endsWith("baijiaxing.aspx?surName=王"));
    }

    // the Dao De Jing's chapters; a chapter opens with its text
    @Test
    public void laoziChapterList() {
        WenyuanHomeActivity home = home();
        tap(home.findViewById(R.id.jiemeng_item));
        Activity chapters = next(home);
        MiscSupport.tapRow(chapters.findViewById(R.id.laozidao_de_books_rv), "第八章");
        WenyuanArticleDetailActivity chapter = (WenyuanArticleDetailActivity) next(chapters);
        waitUntil("the chapter", () -> text(chapter).contains("上善若水"));
        assertTrue(text(chapter).contains("第八章"));
    }

    // the 64 trigrams from the home's start-up data
    @Test
    public void zhouYiTrigrams() {
        WenyuanHomeActivity home = home();
        tap(home.findViewById(R.id.zhouyi_book_item));
        Activity list = next(home);
        assertTrue(text(list), text(list).contains("乾为天") && text(list).contains("地雷复"));
    }

    // a book article of the home opens with its body; collecting asks a guest to log in
    @Test
    public void readAndCollectAnArticle() {
        WenyuanHomeActivity home = home();
        MiscSupport.tapRow(home.findViewById(R.id.book_list_rv), "二十四节气的由来");
        WenyuanArticleDetailActivity article = (WenyuanArticleDetailActivity) next(home);
        waitUntil("the article", () -> text(article).contains("太阳黄经每走十五度"));
        tap(article, R.id.collection_layout);
        assertEquals(WenyuanLoginActivity.class.getName(), started(article));
    }

    private static void type(Activity a, int id, String words) {
        ((EditText) a.findViewById(id)).setText(words);
    }

    /** 我的 → 登录, then the seeded account's password login; returns the home. */
    private static WenyuanHomeActivity signedIn() {
        WenyuanHomeActivity home = home();
        tab(home, 3);
        tap(home.findViewById(R.id.login_item));
        WenyuanLoginActivity page = (WenyuanLoginActivity) next(home);
        mode(page, "密码登录");
        type(page, R.id.et_phone_num, yiqi.bazi.AppTestSupport.PHONE);
        type(page, R.id.et_pwd_code, yiqi.bazi.AppTestSupport.PASSWORD);
        tap(page, R.id.cb);
        tap(page, R.id.btn_login);
        waitUntil("the login", () -> page.isFinishing());
        MiscSupport.forgetStarted();
        return home;
    }

    /** Touches the login's mode word (密码登录 or 验证码登录), which lies on its icon. */
    private static void mode(Activity page, String word) {
        click(page.getWindow().getDecorView(), word);
    }

    // 我的 → 登录: password login (its checks, then the account saved for both apps), and SMS login
    @Test
    public void loginByPasswordOrSms() {
        WenyuanHomeActivity home = home();
        tab(home, 3);
        tap(home.findViewById(R.id.login_item));
        WenyuanLoginActivity page = (WenyuanLoginActivity) next(home);
        mode(page, "密码登录");
        assertEquals("请输入密码", ((EditText) page.findViewById(R.id.et_pwd_code)).getHint().toString());
        type(page, R.id.et_phone_num, yiqi.bazi.AppTestSupport.PHONE);
        tap(page, R.id.btn_login);
        assertEquals("请勾选同意用户协议和隐私条款！", MiscSupport.toast());
        tap(page, R.id.cb);
        tap(page, R.id.btn_login);
        assertEquals("请输入密码！", MiscSupport.toast());
        type(page, R.id.et_pwd_code, yiqi.bazi.AppTestSupport.PASSWORD);
        tap(page, R.id.btn_login);
        waitUntil("the login", () -> page.isFinishing());
        assertEquals("20001", page.getSharedPreferences("WenYuanUserInfo", Context.MODE_PRIVATE).getString("MemberId", "0"));
        assertEquals(1, page.getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE).getInt("LoginStatus", 0));

        tap(home.findViewById(R.id.login_item));
        WenyuanLoginActivity sms = (WenyuanLoginActivity) next(home);
        mode(sms, "验证码登录");
        assertEquals("获取验证码", text(sms.findViewById(R.id.layout_msg_code)).trim());
        String phone = "139" + String.valueOf(System.nanoTime()).substring(0, 8);
        type(sms, R.id.et_phone_num, phone);
        tap(sms, R.id.cb);
        String before = standin.StandInServer.lastCode();
        tap(sms, R.id.layout_msg_code);
        waitUntil("the code", () -> standin.StandInServer.lastCode() != null && !standin.StandInServer.lastCode().equals(before));
        type(sms, R.id.et_pwd_code, standin.StandInServer.lastCode());
        tap(sms, R.id.btn_login);
        waitUntil("the SMS login", () -> sms.isFinishing());
        assertEquals(6, sms.getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE).getInt("LoginStatus", 0));
    }

    // 我的 → 个人信息: name, sex and birth saved as the user string
    @Test
    public void setSexAndBirth() {
        WenyuanHomeActivity home = signedIn();
        tap(home.findViewById(R.id.userinfo_item));
        Activity info = next(home);
        type(info, R.id.user_name_tv, "林清");
        tap(info, R.id.sex_layout);
        tap(dialog().findViewById(R.id.woman_item));
        assertEquals("女", ((android.widget.TextView) info.findViewById(R.id.sex_tv)).getText().toString());
        tap(info, R.id.birthday_layout);
        tap(dialog().findViewById(R.id.que_ding_date_btn));
        tap(info, R.id.save_btn);
        click(dialog().getWindow().getDecorView(), "确认");
        waitUntil("the saved profile", () -> info.getSharedPreferences("WenYuanUserInfo", Context.MODE_PRIVATE).getString("Userstring", "").startsWith("林清|女|"));
    }

    // a collected article is in 我的 → 收藏
    @Test
    public void myCollections() {
        WenyuanHomeActivity home = signedIn();
        tab(home, 0);
        MiscSupport.tapRow(home.findViewById(R.id.book_list_rv), "二十四节气的由来");
        WenyuanArticleDetailActivity article = (WenyuanArticleDetailActivity) next(home);
        waitUntil("the article", () -> text(article).contains("太阳黄经每走十五度"));
        if (!text(article).contains("取消收藏")) {
            tap(article, R.id.collection_layout);
        }
        waitUntil("the article collected", () -> text(article).contains("取消收藏"));
        tab(home, 3);
        tap(home.findViewById(R.id.book_collection_btn));
        Activity mine = next(home);
        waitUntil("the collections", () -> text(mine).contains("二十四节气的由来"));
    }

    // 我的 → 账号注销 opens the cancellation page of the start-up data's link
    @Test
    public void cancelTheAccount() {
        WenyuanHomeActivity home = signedIn();
        tap(home.findViewById(R.id.self_user_item));
        Activity self = next(home);
        tap(self, R.id.member_log_off_item);
        Activity web = next(self);
        assertEquals(XeiYiWebViewActivity.class, web.getClass());
        assertTrue(web.getIntent().getStringExtra("url_str").endsWith("h5/logoff.html"));
        assertEquals("账号注销", web.getIntent().getStringExtra("webTitle"));
    }

    // nothing in the app starts it, so the test starts it as Android would: the dream search
    // over the shipped dream table
    @Test
    public void searchDreams() {
        home();
        yiqi.bazi.ui.wenyuan.WenyuanDreamAnalysisActivity search = start(yiqi.bazi.ui.wenyuan.WenyuanDreamAnalysisActivity.class);
        tap(search, R.id.search_btn);
        assertEquals("请输入查询的梦境！", MiscSupport.toast());
        type(search, R.id.et_input, "梦见老");
        androidx.recyclerview.widget.RecyclerView results = search.findViewById(R.id.search_rv);
        View row = MiscSupport.tapRow(results, 0);
        assertTrue(text(row), text(row).contains("梦见老师"));
        tap(search, R.id.search_btn);
        assertTrue(next(search).getIntent().getStringExtra("url_str").contains("DreamTitle=梦见老师&DreamId=1"));
    }

    // after a pick, another typed word is not searched as the word picked
    @Test
    public void typedWordAfterAPick() {
        home();
        yiqi.bazi.ui.wenyuan.WenyuanDreamAnalysisActivity search = start(yiqi.bazi.ui.wenyuan.WenyuanDreamAnalysisActivity.class);
        type(search, R.id.et_input, "梦见老");
        MiscSupport.tapRow((androidx.recyclerview.widget.RecyclerView) search.findViewById(R.id.search_rv), 0);
        type(search, R.id.et_input, "梦见老");
        tap(search, R.id.search_btn);
        assertEquals("没有找到对应梦境！", MiscSupport.toast());
        assertEquals(null, started(search));
    }
}
