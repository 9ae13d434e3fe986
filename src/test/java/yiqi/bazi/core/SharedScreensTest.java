/*
 * Drives the app's shared screens under Robolectric: each test builds a starting screen through
 * CoreSupport, clicks views, and then checks the started intents, shown dialogs, toasts,
 * preferences or credit. Static main-screen state is reset before every test, so tests can run in
 * any order. The web tests reach the WebView's registered JavaScript bridge by reflection to act
 * as the page, and then read the JavaScript the app evaluated in reply. Many steps wait with
 * waitUntil, because readings, replies and images arrive asynchronously. The collected helper
 * prepares a new member who holds a card offered through a clipboard lucky code.
 */
package yiqi.bazi.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.core.CoreSupport.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.ui.CouponActivity;
import selnovio.com.mylibrary.ui.MonthPaySelectDialog;
import selnovio.com.mylibrary.urils.UserUtils;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.Launch;
import yiqi.bazi.R;
import yiqi.bazi.common.DescriptionActivity;
import yiqi.bazi.common.DetailedContents;
import yiqi.bazi.common.ImageActivity;
import yiqi.bazi.common.Input;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.appbusiness.AboutYiqi;
import yiqi.bazi.ui.boat.FortuBoatResult;
import yiqi.bazi.ui.car.FortuCarResult;
import yiqi.bazi.ui.health.NewHealthResultActivity;
import yiqi.bazi.ui.qifu.wishinglamp.SishingLampMainActivity;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.ui.user.KaBaoActivity;
import yiqi.bazi.ui.user.order.OrderActivity;
import yiqi.bazi.ui.yiwen_new.dongtai.DongtaiDetailActivity;
import yiqi.bazi.ui.yunshi.luck.LuckMainActivity;

/** The screens and dialogs many features share. */
public class SharedScreensTest extends AppTest {

    /**
     * Runs before every test, so each starts from the values CoreSupport.resetMainStatics sets
     * rather than from static state an earlier test in the same process left behind.
     */
    @Before
    public void statics() {
        CoreSupport.resetMainStatics();
    }

    /** Records what is posted on the default EventBus. */
    public static class Posted {
        /**
         * Keeps every event in posting order, duplicates included; the test only asks whether a
         * given event is among them.
         */
        final List<Object> events = new ArrayList<>();

        /**
         * The parameter is declared as Object so this receives events of any type, because the
         * default EventBus also delivers an event to subscribers of its supertypes.
         */
        @Subscribe
        public void onEvent(Object event) {
            events.add(event);
        }
    }

    private static WebView webView(Activity web) {
        // The WebView is found as the first child of the ll_webview container, not by its own id;
        // if another view came first in that container, the cast would fail.
        return (WebView) ((ViewGroup) web.findViewById(R.id.ll_webview)).getChildAt(0);
    }

    /** What the page does through window.WebViewJavascriptBridge: a call of a native handler. */
    private static void pageCalls(WebView view, String handler, String data, String callbackId) throws Exception {
        // Robolectric's shadow keeps each object passed to addJavascriptInterface under its name,
        // so this returns the bridge the activity registered as "AndroidJsBridge".
        Object bridge = Shadows.shadowOf(view).getJavascriptInterface("AndroidJsBridge");
        // getDeclaredMethod searches only the bridge's own class, not its superclasses;
        // setAccessible lets a non-public send be invoked.
        java.lang.reflect.Method send = bridge.getClass().getDeclaredMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        send.invoke(bridge, handler, data, callbackId);
        // The bridge's work and its reply may be posted to the main thread; idling the looper runs
        // them, so the caller's getLastEvaluatedJavascript sees the reply.
        ShadowLooper.idleMainLooper();
    }

    // the mall page (home 好运商城) and what it asks of the app
    @Test
    public void h5PageWithJsBridge() throws Exception {
        MainCardActivity main = CoreSupport.memberMain();
        CoreSupport.home(main).findViewById(R.id.lucky_goods).performClick();
        WebViewActivity web = CoreSupport.open(main, WebViewActivity.class);
        WebView view = webView(web);
        String loaded = Shadows.shadowOf(view).getLastLoadedUrl();
        // The mall address must carry the member id, source=1, version and deviceId as query
        // parameters; the loaded URL is the assertion message on failure.
        assertTrue(loaded, loaded.contains("/h5/mall.html") && loaded.contains("memberid=" + UserUtils.getMemberId(web))
                && loaded.contains("source=1") && loaded.contains("version=") && loaded.contains("deviceId="));
        // an https page in it loads no plain-http script or content
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());

        // An empty data string is passed because this handler needs none; the reply must quote the
        // callback id so the page can match it.
        pageCalls(view, "getLoginStatus", "", "js_cb_1");
        String answer = Shadows.shadowOf(view).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("js_cb_1") && answer.contains(UserUtils.getMemberId(web)));
        // submitFromWeb must answer with the sync login token, the same token the user agent
        // carries below.
        pageCalls(view, "submitFromWeb", "{}", "js_cb_2");
        answer = Shadows.shadowOf(view).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("js_cb_2") && answer.contains(UserUtils.getSyncLoginToken(web)));
        assertTrue(view.getSettings().getUserAgentString().contains(" YiQiSyncLoginToken/" + UserUtils.getSyncLoginToken(web)));

        // An empty callback id asks for no reply; the only effect checked is that the order screen
        // is started.
        pageCalls(view, "toOrder", "", "");
        CoreSupport.startedIntent(web, OrderActivity.class);

        // the page's in-app links
        android.webkit.WebViewClient client = Shadows.shadowOf(view).getWebViewClient();
        // A true result means the WebView does not load the app-scheme link itself, and the app
        // opens its target instead.
        assertTrue(client.shouldOverrideUrlLoading(view, "yiqibaziapp://open?type=app&target=Lamp"));
        CoreSupport.startedIntent(web, SishingLampMainActivity.class);
        // a topic opens that topic's detail; the free quick test does not
        assertTrue(client.shouldOverrideUrlLoading(view, "yiqibaziapp://open?type=app&target=dongtai_detail&target_id=12"));
        // target_id=12 must arrive as the int extra postId; the default 0 would show that the
        // extra was missing.
        assertEquals(12, CoreSupport.startedIntent(web, DongtaiDetailActivity.class).getIntExtra("postId", 0));
        assertTrue(client.shouldOverrideUrlLoading(view, "yiqibaziapp://open?type=app&target=free_fast_test&target_id=12"));
        // This link is also consumed (true above), yet no activity is started for it.
        assertTrue(CoreSupport.started(web).isEmpty());
    }

    // an outside site opened in the app (关于我们 → 官方店铺) is not handed the member's login token
    @Test
    public void outsidePageGetsNoLoginToken() throws Exception {
        MainCardActivity main = CoreSupport.memberMain();
        CoreSupport.clickItem(CoreSupport.mine(main), "关于我们");
        CoreSupport.open(main, AboutYiqi.class).findViewById(R.id.yiqi_taobao).performClick();
        WebViewActivity web = CoreSupport.open(main, WebViewActivity.class);
        WebView view = webView(web);
        String token = UserUtils.getSyncLoginToken(web);
        // The token is checked first to be non-empty, because every string contains the empty
        // string and the checks below would then fail whatever the page got.
        assertFalse(token.isEmpty());
        String agent = view.getSettings().getUserAgentString();
        assertFalse(agent, agent.contains(token) || agent.contains("YiQiMemberId/"));
        pageCalls(view, "submitFromWeb", "{}", "js_cb_1");
        String answer = Shadows.shadowOf(view).getLastEvaluatedJavascript();
        // A null answer means no JavaScript was evaluated at all, and that also passes.
        assertFalse(answer, answer != null && answer.contains(token));
    }

    // the boat's 编辑 opens the birth-data form; what is given there is the boat's new person
    @Test
    public void enterBirthData() {
        // Index 0 with the name 张三 leads to the boat reading.
        FortuBoatResult boat = CoreSupport.analysis(CoreSupport.guestMain(), "张三", 0, FortuBoatResult.class);
        waitUntil("the boat's 编辑", () -> AppTestSupport.withText(boat.getWindow().getDecorView(), "编辑") != null);
        AppTestSupport.click(boat.getWindow().getDecorView(), "编辑");
        // The same intent is later handed to receiveResult, so the result reaches the boat under
        // the request it made.
        Intent asked = Shadows.shadowOf(boat).getNextStartedActivityForResult().intent;
        // Robolectric does not start the asked activity by itself, so the form is built directly
        // from the captured intent.
        Input input = org.robolectric.Robolectric.buildActivity(Input.class, asked).setup().get();
        assertEquals("张三", ((EditText) input.findViewById(R.id.bazi_name_input)).getText().toString());
        ((EditText) input.findViewById(R.id.bazi_name_input)).setText("赵敏");
        input.findViewById(R.id.bazi_gender_girl).performClick();
        input.findViewById(R.id.bazi_start).performClick();
        assertTrue(input.isFinishing());
        // The form answers with result code 1, and that is the code passed back to the boat below.
        assertEquals(1, Shadows.shadowOf(input).getResultCode());
        String stored = app().getSharedPreferences("userInformation", Context.MODE_PRIVATE).getString("userInfo", "");
        // The stored person is pipe-separated, starting with name, gender, calendar and year;
        // choosing the girl button gives 女, and 公历 and 1980 come from the form as it opens.
        assertTrue(stored, stored.startsWith("赵敏|女|公历|1980|"));
        Shadows.shadowOf(boat).receiveResult(asked, 1, Shadows.shadowOf(input).getResultIntent());
        waitUntil("the boat of the new person", () -> text(boat).contains("赵敏"));

        // no name: the code's own default name is kept
        AppTestSupport.click(boat.getWindow().getDecorView(), "编辑");
        Input unnamed = org.robolectric.Robolectric.buildActivity(Input.class,
                Shadows.shadowOf(boat).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) unnamed.findViewById(R.id.bazi_name_input)).setText("");
        unnamed.findViewById(R.id.bazi_start).performClick();
        // With an empty name, the stored record starts with 未知 instead.
        assertTrue(app().getSharedPreferences("userInformation", Context.MODE_PRIVATE).getString("userInfo", "").startsWith("未知|"));
    }

    // a question to a master from the boat's reading costs 10 credits
    @Test
    public void askMasterFromDetailText() {
        // A freshly signed-in member has no credit, so the first question must lead to the
        // recharge offer.
        CoreSupport.signInNew(); // no credit yet
        MainCardActivity main = CoreSupport.mainScreen();
        FortuBoatResult boat = CoreSupport.analysis(main, "钱多", 0, FortuBoatResult.class);
        // boatText is read by reflection and is null until the reading has arrived.
        waitUntil("the boat's reading", () -> AppTestSupport.field(boat, "boatText") != null);
        boat.findViewById(R.id.ship_icon_main).performClick();
        DetailedContents detail = CoreSupport.open(boat, DetailedContents.class);
        assertTrue(text(detail).contains((String) AppTestSupport.field(boat, "boatText")));
        detail.findViewById(R.id.question_but).performClick();
        // Asking with an empty question only shows a toast and opens no dialog.
        assertEquals("请输入提问内容", CoreSupport.toast());

        ((EditText) detail.findViewById(R.id.question_content)).setText("今年适合换工作吗？");
        detail.findViewById(R.id.question_but).performClick();
        CoreSupport.dialogWith("积分充值").findViewById(R.id.buy_dialog_but01).performClick();
        CoreSupport.startedIntent(detail, IntegrationActivity.class);

        // past the gate only through a paid credit purchase
        CoreSupport.buyCredit(main);
        detail.findViewById(R.id.question_but).performClick();
        Dialog confirm = CoreSupport.dialogWith("扣除10积分");
        // The credit is read after the confirm dialog is shown and before the confirmation, so the
        // wait below measures this one question: for example, 100 becomes 90.
        long before = CoreSupport.credit();
        confirm.findViewById(R.id.buy_dialog_but01).performClick();
        waitUntil("the question", () -> CoreSupport.credit() == before - 10);

        // a second question, the screen left with back while its reply is on the way: no dialog on the left screen
        CoreSupport.dialogWith("提问成功").findViewById(R.id.diaolg_determine).performClick();
        ((EditText) detail.findViewById(R.id.question_content)).setText("明年呢？");
        detail.findViewById(R.id.question_but).performClick();
        CoreSupport.dialogWith("扣除10积分").findViewById(R.id.buy_dialog_but01).performClick();
        // Back is pressed only after untilQueued on the screen's handler, so the second question's
        // reply is still outstanding when the screen is left.
        AppTestSupport.untilQueued(AppTestSupport.field(detail, "handler"), 0);
        detail.onBackPressed();
        // Two questions in all: from 100 the credit must reach 80.
        waitUntil("the second question", () -> CoreSupport.credit() == before - 20);
        // The second reply must not raise its success dialog once the screen has gone.
        assertFalse(CoreSupport.hasDialogWith("提问成功"));
    }

    // the health reading's help pages
    @Test
    public void featureHelpPages() {
        // Index 4 with the name 康宁 leads to the health reading.
        NewHealthResultActivity health = CoreSupport.analysis(CoreSupport.guestMain(), "康宁", 4, NewHealthResultActivity.class);
        // The help button gets its listener only once the reading is shown, so its presence marks
        // the screen as ready.
        waitUntil("the health reading", () -> health.findViewById(R.id.health_help).hasOnClickListeners());
        health.findViewById(R.id.health_help).performClick();
        DescriptionActivity help = CoreSupport.open(health, DescriptionActivity.class);
        ViewPager pages = help.findViewById(R.id.vp_description);
        int count = pages.getAdapter().getCount();
        assertEquals(8, count);
        // The finish button is pressed from the last of the eight pages.
        pages.setCurrentItem(count - 1);
        help.findViewById(R.id.description_complete).performClick();
        assertTrue(help.isFinishing());
    }

    // 我的 → 关于我们 → 商务合作 shows its image. (The level-up card needs a practice grade
    // change, which the stand-in gives only at 10 practice a day; it is not reached here.)
    @Test
    public void imageAndLevelUp() {
        MainCardActivity main = CoreSupport.guestMain();
        CoreSupport.clickItem(CoreSupport.mine(main), "关于我们");
        AboutYiqi about = CoreSupport.open(main, AboutYiqi.class);
        about.findViewById(R.id.yiqi_businessQQ).performClick();
        ImageActivity image = CoreSupport.open(about, ImageActivity.class);
        // The image address comes as the IMAGE_URL extra, and it must name a PNG.
        assertTrue(image.getIntent().getStringExtra(ImageActivity.IMAGE_URL).endsWith(".png"));
        android.widget.ImageView shown = image.findViewById(R.id.ad_image);
        // The drawable becomes a BitmapDrawable only after the image has loaded.
        waitUntil("the image", () -> shown.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }

    // a coupon collected from a lucky code is offered on the credit screen
    @Test
    public void pickCouponForPayment() {
        // The lucky code's card is the new-member coupon.
        MainCardActivity main = collected("福星高照万事如意心想事成", "新人优惠券");
        CoreSupport.mine(main).findViewById(R.id.ll_integral).performClick();
        IntegrationActivity credit = CoreSupport.open(main, IntegrationActivity.class);
        credit.findViewById(R.id.coupon_layout).performClick();
        CouponActivity pick = CoreSupport.open(credit, CouponActivity.class);
        // The coupon screen must already have the one coupon chosen when it opens.
        waitUntil("the coupon, chosen", () -> text(pick).contains("新人优惠券") && text(pick).contains("已选择1张抵扣券"));
        pick.findViewById(R.id.determine).performClick();
        // The chosen coupon shows as 10 yuan off, formatted with one decimal.
        assertEquals("-10.0元", ((TextView) credit.findViewById(R.id.coupon_text)).getText().toString());
    }

    /** A new member copies a lucky code, starts the app and collects what the card offers. */
    private static MainCardActivity collected(String code, String name) {
        CoreSupport.signInNew();
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is filled before the main screen starts, so the start can find the lucky
        // code after the fixed prefix.
        clip.setPrimaryClip(ClipData.newPlainText("code", "【好运口令】复制这段话打开应用：" + code));
        MainCardActivity main = CoreSupport.mainScreen();
        waitUntil("the lucky card", () -> CoreSupport.hasDialogWith(name));
        CoreSupport.dialogWith(name).findViewById(R.id.receive_but).performClick();
        // Collecting ends by opening the card wallet; tests that use this helper then open that
        // screen.
        waitUntil("the collected coupon", () -> CoreSupport.wasStarted(KaBaoActivity.class));
        return main;
    }

    // the month fortune's unlock offers the year's months, the three from this month on
    // chosen; confirming prices them (the member has no credit: the recharge offer)
    @Test
    public void chooseMonthsToUnlock() {
        MainCardActivity main = CoreSupport.memberMain();
        CoreSupport.home(main).findViewById(R.id.gif_mry2).performClick();
        LuckMainActivity luck = CoreSupport.open(main, LuckMainActivity.class);
        luck.findViewById(R.id.iv_tab2).performClick();
        ShadowLooper.idleMainLooper();
        yiqi.bazi.ui.yunshi.luck.LuckMonthFragment month = null;
        // The loop keeps the last LuckMonthFragment it finds; if there is none, month stays null.
        for (androidx.fragment.app.Fragment f : luck.getSupportFragmentManager().getFragments()) {
            month = f instanceof yiqi.bazi.ui.yunshi.luck.LuckMonthFragment ? (yiqi.bazi.ui.yunshi.luck.LuckMonthFragment) f : month;
        }
        MonthPaySelectDialog choose = (MonthPaySelectDialog) AppTestSupport.unlockDialog(month);
        RecyclerView grid = choose.findViewById(R.id.month_recyclerview);
        grid.measure(0, 0);
        // Measuring and laying out the grid makes the RecyclerView bind its rows; without this no
        // month views exist, and the dialog text would lack the months.
        grid.layout(0, 0, 1000, 1000);
        String shown = text(choose);
        // The dialog text must name the current year and reach December, the year's last month.
        assertTrue(shown, shown.contains(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + "年") && shown.contains("12月"));
        choose.findViewById(R.id.dialog_but).performClick();
        // The member has no credit, so confirming the three preset months gives the recharge
        // offer, which quotes their total price.
        waitUntil("the recharge offer", () -> CoreSupport.hasDialogWith("解锁3个月需要267积分"));
    }

    // an experience card from a lucky code unlocks one year of the fortune car
    @Test
    public void experienceCarYearCard() {
        MainCardActivity main = collected("流年顺遂一路通达", "流年运势体验卡");
        KaBaoActivity cards = CoreSupport.open(main, KaBaoActivity.class);
        // The wallet's list is the first RecyclerView found under the window.
        RecyclerView list = AppTestSupport.find(cards.getWindow().getDecorView(), RecyclerView.class);
        waitUntil("the card", () -> text(list).contains("流年运势体验卡"));
        AppTestSupport.click(list, "立即使用");
        // Using the card first asks for birth data; its confirm button leads on to the choice of
        // year.
        AppTestSupport.click(CoreSupport.dialogWith("公历").getWindow().getDecorView(), "确认");
        waitUntil("the years", () -> CoreSupport.hasDialogWith("您有1张流年运势兑换卡"));
        String year = Integer.toString(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR));
        CoreSupport.chooseYearAndExchange(year);
        waitUntil("the unlocked year", () -> CoreSupport.wasStarted(FortuCarResult.class));
        assertEquals("使用成功", CoreSupport.toast());
        // The exchanged year is passed to the car screen as the isShowExperience string extra.
        assertEquals(year, CoreSupport.startedIntent(cards, FortuCarResult.class).getStringExtra("isShowExperience"));
        // the wallet dates the used card by its use
        CoreSupport.clickItem(CoreSupport.mine(main), "我的卡包");
        KaBaoActivity after = CoreSupport.open(main, KaBaoActivity.class);
        // The use date is formatted in the default locale; a test running across midnight would
        // expect a different day.
        String used = "使用日期：" + new java.text.SimpleDateFormat("yyyy.MM.dd").format(new java.util.Date());
        waitUntil("the used card", () -> text(after).contains(used));
    }

    // customer service from the car's 客服 ad and from 关于我们
    @Test
    public void contactCustomerService() {
        MainCardActivity main = CoreSupport.guestMain();
        CoreSupport.search(main, "运程车");
        FortuCarResult car = CoreSupport.open(main, FortuCarResult.class);
        waitUntil("the car", () -> ((TextView) car.findViewById(R.id.tv_score)).getText().toString().endsWith("分"));
        car.findViewById(R.id.car_ad).performClick();
        Dialog kefu = AppTestSupport.dialog();
        assertTrue(kefu.isShowing());
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        waitUntil("the WeChat id", () -> {
            // The click is repeated on every poll, so the copy is attempted again until the
            // clipboard holds the expected id.
            kefu.findViewById(R.id.iv).performClick();
            return clip.hasPrimaryClip() && "kefu01".contentEquals(clip.getPrimaryClip().getItemAt(0).getText());
        });
        // The app is expected to start an activity in the messaging app's package.
        CoreSupport.startedWhere(car, i -> i.getComponent() != null && "com.tencent.mm".equals(i.getComponent().getPackageName()));

        CoreSupport.clickItem(CoreSupport.mine(main), "关于我们");
        AboutYiqi about = CoreSupport.open(main, AboutYiqi.class);
        about.findViewById(R.id.yiqi_QQ).performClick();
        // Customer service from 关于我们 is a web page whose url_str extra ends with /h5/kefu.html.
        assertTrue(CoreSupport.startedIntent(about, WebViewActivity.class).getStringExtra("url_str").endsWith("/h5/kefu.html"));
    }

    // sharing; no social network is reachable here, so the platform answers "cancelled"
    @Test
    public void shareToSocialNetworks() {
        AppTestSupport.start();
        Launch launch = CoreSupport.launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("yiqibaziapp://open?type=app&target=Share&description=" + Uri.encode("一起看运势") + "&url=" + Uri.encode("http://127.0.0.1/s"))));
        CoreSupport.nextFrom(launch);
        // The launch screen leads to the main screen, which opens the share dialog for the link.
        AppTestSupport.next(launch);
        Dialog share = CoreSupport.dialogWith("微信好友");
        Posted posted = new Posted();
        // The recorder is registered only after the dialog is shown, so it sees only the events
        // posted by the click.
        EventBus.getDefault().register(posted);
        AppTestSupport.click(share.getWindow().getDecorView(), "微信好友");
        ShadowLooper.idleMainLooper();
        // The share result is read from the static Constants.ShareCompleteType; the test expects
        // the value 3.
        assertEquals(3, Constants.ShareCompleteType);
        // The completion event is posted as a plain string, so the check is a string match.
        assertTrue(posted.events.contains("com.talvirio.calendar.share_Complete"));
        assertFalse(share.isShowing());
        EventBus.getDefault().unregister(posted);
    }
}
