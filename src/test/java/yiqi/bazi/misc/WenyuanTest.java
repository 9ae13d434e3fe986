package yiqi.bazi.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.click;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.misc.MiscSupport.field;
import static yiqi.bazi.misc.MiscSupport.start;
import static yiqi.bazi.misc.MiscSupport.tap;

import android.content.Intent;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;

import java.util.List;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import yiqi.bazi.AppTest;
import yiqi.bazi.Launch;
import yiqi.bazi.R;
import yiqi.bazi.common.XeiYiWebViewActivity;
import yiqi.bazi.ui.wenyuan.WenyuanArticleDetailActivity;
import yiqi.bazi.ui.wenyuan.WenyuanBaiJiaXingActivity;
import yiqi.bazi.ui.wenyuan.WenyuanHomeActivity;
import yiqi.bazi.ui.wenyuan.WenyuanLaoZiDaoDeActivity;
import yiqi.bazi.ui.wenyuan.WenyuanLaunchActivity;
import yiqi.bazi.ui.wenyuan.WenyuanZhouYiBookListActivity;

/** Jobs 43-53: the culture mini-app. */
public class WenyuanTest extends AppTest {

    @Before
    public void freshCopies() {
        MiscSupport.freshDatabases();
    }

    private static String started(android.app.Activity a) {
        Intent i = Shadows.shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    private static <T> T vm(Object screen) {
        return field(screen, "viewModel");
    }

    // job 43: while the app is in review the culture app asks for consent, then opens its home;
    // otherwise it hands over to the full app
    @Test
    public void J43_startupConsentThenRoute() {
        WenyuanLaunchActivity full = start(WenyuanLaunchActivity.class);
        waitUntil("the routing", () -> Shadows.shadowOf(full).peekNextStartedActivity() != null);
        assertEquals(Launch.class.getName(), started(full));

        System.setProperty("standin.isPass", "false");
        try {
            WenyuanLaunchActivity review = start(WenyuanLaunchActivity.class);
            waitUntil("the consent", () -> dialog() != null && dialog().isShowing());
            assertTrue(text(dialog()).contains("隐私保护提示"));
            click(dialog().getWindow().getDecorView(), "同意");
            assertTrue(SharedPreferencesUtil.getBoolean(review, "user_xieyi_new", false));
            MiscSupport.later(2600);
            assertEquals(WenyuanHomeActivity.class.getName(), started(review));
            assertTrue(review.isFinishing());
        } finally {
            System.clearProperty("standin.isPass");
        }
    }

    // job 44: the home's init data feeds its three tabs; account items need a login
    @Test
    public void J44_homeTabs() {
        WenyuanHomeActivity home = start(WenyuanHomeActivity.class);
        MutableLiveData<?> data = field(vm(home), "homeData");
        waitUntil("the home data", () -> data.getValue() != null);
        MiscSupport.later(100);
        assertTrue(((List<?>) field(vm(home), "bannerList")).size() == 2);
        // the 节气养生 tab lists the 24 solar terms
        ((me.goldze.mvvmhabit.binding.command.BindingCommand<?>) field(vm(home), "tabOnClick2")).execute();
        MiscSupport.later(100);
        assertTrue(text(home), text(home).contains("立春") && text(home).contains("雨水"));
        // the bottom bar's 我的 tab, then its collection item
        ((me.goldze.mvvmhabit.binding.command.BindingCommand<?>) field(vm(home), "tabOnClick4")).execute();
        MiscSupport.later(100);
        tap(home.findViewById(R.id.book_collection_btn));
        Intent login = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(yiqi.bazi.ui.wenyuan.WenyuanLoginActivity.class.getName(), login.getComponent().getClassName());
    }

    // job 45: a known surname opens its page; an unknown one and an empty field get the code's messages
    @Test
    public void J45_lookUpASurname() {
        WenyuanBaiJiaXingActivity page = start(WenyuanBaiJiaXingActivity.class);
        tap(page, R.id.search_btn);
        assertEquals("请输入查询的姓氏！", MiscSupport.toast());
        ((EditText) page.findViewById(R.id.et_input)).setText("欧阳");
        tap(page, R.id.search_btn);
        assertEquals("没有找到该姓氏！", MiscSupport.toast());
        ((EditText) page.findViewById(R.id.et_input)).setText("李");
        tap(page, R.id.search_btn);
        Intent web = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(XeiYiWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url_str").endsWith("baijiaxing.aspx?surName=李"));
    }

    // job 46: the Dao De Jing chapters
    @Test
    public void J46_laoziChapterList() {
        WenyuanLaoZiDaoDeActivity books = start(WenyuanLaoZiDaoDeActivity.class);
        MutableLiveData<List<?>> list = field(vm(books), "booksListData");
        waitUntil("the chapters", () -> list.getValue() != null && !list.getValue().isEmpty());
    }

    // job 47: the 64 trigrams from the home's init data
    @Test
    public void J47_zhouYiTrigrams() {
        String json = "[{\"GongName\":\"乾宫\",\"GuaInfo\":[{\"GuaName\":\"乾为天\",\"Url\":\"http://h5.example/gua1\"}]}]";
        WenyuanZhouYiBookListActivity list = start(WenyuanZhouYiBookListActivity.class, "zhouYiData", json);
        assertTrue(text(list), text(list).contains("乾为天"));
    }

    // job 48: an article's body; collecting asks a guest to log in
    @Test
    public void J48_readAndCollectAnArticle() {
        WenyuanArticleDetailActivity article = start(WenyuanArticleDetailActivity.class, "articleId", "1", "openType", 0);
        MutableLiveData<?> data = field(vm(article), "articleDetailData");
        waitUntil("the article", () -> data.getValue() != null);
        MiscSupport.later(100);
        assertTrue(text(article), text(article).contains("认识天干地支"));
        tap(article, R.id.collection_layout);
        assertEquals(yiqi.bazi.ui.wenyuan.WenyuanLoginActivity.class.getName(), started(article));
    }

    private static yiqi.bazi.ui.wenyuan.WenyuanLoginActivity loginPage() {
        return start(yiqi.bazi.ui.wenyuan.WenyuanLoginActivity.class);
    }

    private static void type(android.app.Activity a, int id, String words) {
        ((EditText) a.findViewById(id)).setText(words);
    }

    /** Signs in on the culture app's own login screen with the seeded account's password. */
    private static void wenyuanLogin() {
        yiqi.bazi.ui.wenyuan.WenyuanLoginActivity page = loginPage();
        ((me.goldze.mvvmhabit.binding.command.BindingCommand<?>) field(vm(page), "pwdLoginClick")).execute();
        type(page, R.id.et_phone_num, yiqi.bazi.AppTestSupport.PHONE);
        type(page, R.id.et_pwd_code, yiqi.bazi.AppTestSupport.PASSWORD);
        tap(page, R.id.cb);
        tap(page, R.id.btn_login);
        waitUntil("the login", () -> page.isFinishing());
    }

    // job 49: password login (its checks, then the account saved for both apps), and SMS login
    @Test
    public void J49_loginByPasswordOrSms() {
        yiqi.bazi.ui.wenyuan.WenyuanLoginActivity page = loginPage();
        ((me.goldze.mvvmhabit.binding.command.BindingCommand<?>) field(vm(page), "pwdLoginClick")).execute();
        type(page, R.id.et_phone_num, yiqi.bazi.AppTestSupport.PHONE);
        tap(page, R.id.btn_login);
        assertEquals("请勾选同意用户协议和隐私条款！", MiscSupport.toast());
        tap(page, R.id.cb);
        tap(page, R.id.btn_login);
        assertEquals("请输入密码！", MiscSupport.toast());
        type(page, R.id.et_pwd_code, yiqi.bazi.AppTestSupport.PASSWORD);
        tap(page, R.id.btn_login);
        waitUntil("the login", () -> page.isFinishing());
        android.content.SharedPreferences wenyuan = page.getSharedPreferences("WenYuanUserInfo", 0);
        assertEquals("20001", wenyuan.getString("MemberId", "0"));
        assertEquals(1, page.getSharedPreferences("ShareLoginTag", 0).getInt("LoginStatus", 0));
        assertEquals(WenyuanHomeActivity.class.getName(), started(page));

        yiqi.bazi.ui.wenyuan.WenyuanLoginActivity sms = loginPage();
        ((me.goldze.mvvmhabit.binding.command.BindingCommand<?>) field(vm(sms), "smsLoginClick")).execute();
        String phone = "139" + String.valueOf(System.nanoTime()).substring(0, 8);
        type(sms, R.id.et_phone_num, phone);
        tap(sms, R.id.cb);
        String before = standin.StandInServer.lastCode();
        tap(sms, R.id.layout_msg_code);
        waitUntil("the code", () -> standin.StandInServer.lastCode() != null && !standin.StandInServer.lastCode().equals(before));
        type(sms, R.id.et_pwd_code, standin.StandInServer.lastCode());
        tap(sms, R.id.btn_login);
        waitUntil("the SMS login", () -> sms.isFinishing());
        assertEquals(6, sms.getSharedPreferences("ShareLoginTag", 0).getInt("LoginStatus", 0));
    }

    // job 50: the profile's name, sex and birth are saved as the user string
    @Test
    public void J50_setSexAndBirth() {
        wenyuanLogin();
        yiqi.bazi.ui.wenyuan.WenyuanUserInfoActivity info = start(yiqi.bazi.ui.wenyuan.WenyuanUserInfoActivity.class);
        type(info, R.id.user_name_tv, "林清");
        tap(info, R.id.sex_layout);
        tap(dialog().findViewById(R.id.woman_item));
        assertEquals("女", ((android.widget.TextView) info.findViewById(R.id.sex_tv)).getText().toString());
        tap(info, R.id.birthday_layout);
        tap(dialog().findViewById(R.id.que_ding_date_btn));
        tap(info, R.id.save_btn);
        click(dialog().getWindow().getDecorView(), "确认");
        android.content.SharedPreferences wenyuan = info.getSharedPreferences("WenYuanUserInfo", 0);
        waitUntil("the saved profile", () -> wenyuan.getString("Userstring", "").startsWith("林清|女|"));
    }

    // job 51: the collections of a signed-in user
    @Test
    public void J51_myCollections() {
        wenyuanLogin();
        WenyuanArticleDetailActivity article = start(WenyuanArticleDetailActivity.class, "articleId", "2", "openType", 0);
        MutableLiveData<?> data = field(vm(article), "articleDetailData");
        waitUntil("the article", () -> data.getValue() != null);
        if (!text(article).contains("取消收藏")) {
            tap(article, R.id.collection_layout);
        }
        yiqi.bazi.ui.wenyuan.WenyuanBookConllectionActivity mine = start(yiqi.bazi.ui.wenyuan.WenyuanBookConllectionActivity.class);
        MutableLiveData<List<?>> list = field(vm(mine), "bookConllectionListData");
        waitUntil("the collections", () -> list.getValue() != null && list.getValue().stream()
                .anyMatch(b -> ((me.goldze.mvvmhabit.pojo.WenYuanInitBean.BookInfolistDTO) b).getArticleId() == 2));
    }

    // job 52: the account cancellation page from the init data's link
    @Test
    public void J52_cancelTheAccount() {
        yiqi.bazi.ui.wenyuan.WenyuanUserSelfActivity self = start(yiqi.bazi.ui.wenyuan.WenyuanUserSelfActivity.class,
                "MemberLogOff", "http://h5.example/logoff");
        tap(self, R.id.member_log_off_item);
        Intent web = Shadows.shadowOf(self).getNextStartedActivity();
        assertEquals(XeiYiWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://h5.example/logoff", web.getStringExtra("url_str"));
        assertEquals("账号注销", web.getStringExtra("webTitle"));
    }

    // job 53 (nothing starts it): the dream search over the shipped dream table
    @Test
    public void J53_searchDreams() {
        yiqi.bazi.ui.wenyuan.WenyuanDreamAnalysisActivity search = start(yiqi.bazi.ui.wenyuan.WenyuanDreamAnalysisActivity.class);
        tap(search, R.id.search_btn);
        assertEquals("请输入查询的梦境！", MiscSupport.toast());
        type(search, R.id.et_input, "梦见老");
        yiqi.bazi.ui.wenyuan.adapter.SearchItemListAdapter results = field(search, "searchItemListAdapter");
        assertEquals(1, results.getItemCount());
        ((yiqi.bazi.ui.wenyuan.adapter.SearchItemListAdapter.SearchItemOnClickListener) field(results, "searchItemOnClickListener"))
                .onItemClickCallBack("1", "梦见老师");
        tap(search, R.id.search_btn);
        Intent web = Shadows.shadowOf(search).getNextStartedActivity();
        assertTrue(web.getStringExtra("url_str").contains("DreamTitle=梦见老师&DreamId=1"));
    }
}
