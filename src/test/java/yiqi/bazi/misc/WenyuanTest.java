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
}
