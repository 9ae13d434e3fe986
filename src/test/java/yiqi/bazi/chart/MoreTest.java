package yiqi.bazi.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.signIn;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.chart.ChartSupport.field;
import static yiqi.bazi.chart.ChartSupport.tap;

import android.os.Looper;
import android.webkit.WebView;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import org.robolectric.RuntimeEnvironment;

import selnovio.com.mylibrary.urils.UserUtils;
import yiqi.bazi.AppTest;
import yiqi.bazi.R;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;
import yiqi.bazi.ui.yiwen_new.dongtai.DongtaiDetailActivity;
import yiqi.bazi.ui.yunshi.FindFragment;
import yiqi.bazi.ui.yunshi.widgets.YiuShiWidgetsActivity;

/** The discover tab, the home-screen widget and the leftover luck screens. */
public class MoreTest extends AppTest {

    /** The page calling a native handler through the bridge, as its script does. */
    private static void pageCalls(WebView web, String handler, String data) throws Exception {
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("AndroidJsBridge");
        Method send = bridge.getClass().getMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        send.invoke(bridge, handler, data, "js_cb_1");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The main screen's right tab is the server's discover page; the page asks the app who
     * is signed in (the member's id comes back) and asks it to open the login; its link to a topic
     * opens that topic.
     */
    @Test
    public void discoverTab() throws Exception {
        MainCardActivity main = ChartSupport.homeSignedIn();
        tap(main.findViewById(R.id.main_host_layout05));
        FindFragment find = ChartSupport.fragment(main, FindFragment.class);
        WebView web = field(find, "webView1");
        ShadowWebView page = Shadows.shadowOf(web);
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().startsWith(System.getProperty("bazi.server") + "h5/discover.html?memberid=20001"));
        // an https page in it loads no plain-http script or content
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        pageCalls(web, "getLoginStatus", "");
        String answer = page.getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("js_cb_1") && answer.contains("20001"));
        pageCalls(web, "toLogin", "");
        assertEquals(ActivityLoginAccount.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // the page's in-app links: a topic opens that topic's detail; the free quick test does not
        android.webkit.WebViewClient links = page.getWebViewClient();
        assertTrue(links.shouldOverrideUrlLoading(web, "yiqibaziapp://open?type=app&target=dongtai_detail&target_id=12"));
        assertEquals(12, ChartSupport.started(main, DongtaiDetailActivity.class).getIntExtra("postId", 0));
        assertTrue(links.shouldOverrideUrlLoading(web, "yiqibaziapp://open?type=app&target=free_fast_test&target_id=12"));
        for (android.content.Intent i; (i = Shadows.shadowOf(main).getNextStartedActivity()) != null; ) {
            assertFalse("a topic opened", i.getComponent() != null && DongtaiDetailActivity.class.getName().equals(i.getComponent().getClassName()));
        }
        // a site the page leads to is not handed the member's login token
        web.loadUrl("https://outside.example/");
        pageCalls(web, "submitFromWeb", "{}");
        assertFalse(page.getLastEvaluatedJavascript(), page.getLastEvaluatedJavascript().contains(UserUtils.getSyncLoginToken(main)));
    }

    /**
     * The home-screen widget shows the person (the default 小易 when nobody is signed in,
     * else the member's name) and today's date, asks the server for the day's luck, and a tap
     * opens the main screen. (The luck it then draws goes through updateAppWidget(ComponentName,
     * …), which Robolectric's widget host does not apply, so it is not read here.)
     */
    @Test
    public void homeScreenWidget() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowAppWidgetManager widgets = Shadows.shadowOf(android.appwidget.AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(YiuShiWidgetsActivity.class, R.layout.yiu_shi_widgets);
        android.view.View shown = widgets.getViewFor(id);
        assertEquals("小易", ((android.widget.TextView) shown.findViewById(R.id.yui_shi_name)).getText().toString());
        java.util.Calendar now = java.util.Calendar.getInstance();
        assertEquals(now.get(java.util.Calendar.YEAR) + "年" + (now.get(java.util.Calendar.MONTH) + 1) + "月" + now.get(java.util.Calendar.DAY_OF_MONTH) + "日",
                ((android.widget.TextView) shown.findViewById(R.id.yui_shi_date)).getText().toString());
        shown.findViewById(R.id.open_main_but).performClick();
        android.content.Intent open = Shadows.shadowOf((android.app.Application) app).getNextStartedActivity();
        assertEquals(MainCardActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(10, open.getIntExtra("type", 0));

        signIn();
        int mine = widgets.createWidget(YiuShiWidgetsActivity.class, R.layout.yiu_shi_widgets);
        String name = app.getSharedPreferences("ShareLoginTag", android.content.Context.MODE_PRIVATE).getString("Name", "");
        assertEquals(name.isEmpty() ? "小易" : name,
                ((android.widget.TextView) widgets.getViewFor(mine).findViewById(R.id.yui_shi_name)).getText().toString());
    }

    /**
     * The legacy luck home (a leftover screen) on its day tab loads the member's day luck, and that of
     * a person added from its list (切换 → 添加 → 手动添加) when picked there, each with the lucky number
     * of their birth. (Nothing in the app opens it: the monthly card answers its "Month2" target
     * itself.)
     */
    @Test
    public void legacyLuckHome() {
        signIn();
        yiqi.bazi.ui.yunshi.YunShiDayFragment day = legacyDayTab();
        // the member 测试用户, born 1990-05-20: a 乙酉 day
        waitUntil("the day luck", () -> yiqi.bazi.AppTestSupport.text(day.getView()).contains("日主：乙酉"));
        String first = ChartSupport.luckyNumber(ChartSupport.<androidx.fragment.app.Fragment>field(day, "mContent").getView());
        tap(day.getView().findViewById(R.id.user_switch));
        tap(day.getView().findViewById(R.id.ys_user_add));
        tap(ChartSupport.topWindow().findViewById(R.id.tv_add));
        yiqi.bazi.ui.mingge.ManualAddFriendActivity add = ChartSupport.next(day.getActivity(), yiqi.bazi.ui.mingge.ManualAddFriendActivity.class);
        String name = "家人" + System.nanoTime() % 10000;
        ((android.widget.EditText) add.findViewById(R.id.user_name)).setText(name);
        FriendsTest.birth(add.findViewById(R.id.user_birth), 1962, 9, 17);
        add.findViewById(R.id.save_user).performClick();
        waitUntil("the addition", add::isFinishing);

        // the screen lists the person when it opens again
        yiqi.bazi.ui.yunshi.YunShiDayFragment again = legacyDayTab();
        waitUntil("the day luck", () -> yiqi.bazi.AppTestSupport.text(again.getView()).contains("日主：乙酉"));
        androidx.fragment.app.Fragment shown = field(again, "mContent");
        assertEquals(first, ChartSupport.luckyNumber(shown.getView()));
        tap(again.getView().findViewById(R.id.user_switch));
        ChartSupport.clickRow(again.getView().findViewById(R.id.user_recyclerview), name);
        waitUntil("their day luck", () -> field(again, "mContent") != shown && ((androidx.fragment.app.Fragment) field(again, "mContent")).getView() != null);
        assertTrue(yiqi.bazi.AppTestSupport.text(again.getView()).contains(name));
        String second = ChartSupport.luckyNumber(ChartSupport.<androidx.fragment.app.Fragment>field(again, "mContent").getView());
        assertTrue(first + " " + second, !first.equals(second));
    }

    /**
     * The legacy luck home (a leftover screen), made again (as on a rotation) once the day luck has
     * come, holds one day tab and, once its day luck has come again, one day page.
     */
    @Test
    public void legacyLuckHomeRecreated() {
        signIn();
        org.robolectric.android.controller.ActivityController<yiqi.bazi.ui.yunshi.YunShiActivity> home =
                Robolectric.buildActivity(yiqi.bazi.ui.yunshi.YunShiActivity.class).setup();
        waitUntil("the day luck", () -> yiqi.bazi.AppTestSupport.text(home.get()).contains("日主：乙酉"));
        home.recreate();
        androidx.fragment.app.FragmentManager fragments = home.get().getSupportFragmentManager();
        assertEquals(1, fragments.getFragments().stream().filter(f -> f instanceof yiqi.bazi.ui.yunshi.YunShiDayFragment).count());
        yiqi.bazi.ui.yunshi.YunShiDayFragment day = ChartSupport.fragment(home.get(), yiqi.bazi.ui.yunshi.YunShiDayFragment.class);
        waitUntil("the day luck again", () -> field(day, "mContent") != null && ChartSupport.<androidx.fragment.app.Fragment>field(day, "mContent").getView() != null);
        assertEquals(1, fragments.getFragments().stream().filter(f -> f instanceof yiqi.bazi.ui.yunshi.YunShiDayItemFragment).count());
    }

    private static yiqi.bazi.ui.yunshi.YunShiDayFragment legacyDayTab() {
        yiqi.bazi.ui.yunshi.YunShiActivity home = ChartSupport.start(yiqi.bazi.ui.yunshi.YunShiActivity.class);
        tap(home.findViewById(R.id.tv_tab1));
        return ChartSupport.fragment(home, yiqi.bazi.ui.yunshi.YunShiDayFragment.class);
    }
}
