package yiqi.bazi.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.core.CoreSupport.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import selnovio.com.mylibrary.ben.KaBao;
import selnovio.com.mylibrary.ben.MonthInfo;
import selnovio.com.mylibrary.ben.YearBase;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.ui.CouponActivity;
import selnovio.com.mylibrary.ui.MonthPaySelectDialog;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.WebServiceData;
import standin.StandInServer;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.Launch;
import yiqi.bazi.R;
import yiqi.bazi.common.DescriptionActivity;
import yiqi.bazi.common.DetailedContents;
import yiqi.bazi.common.GradeDialogToActivity;
import yiqi.bazi.common.ImageActivity;
import yiqi.bazi.common.Input;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.database.PayDBManage;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.car.FortuCarResult;
import yiqi.bazi.ui.qifu.wishinglamp.SishingLampMainActivity;
import yiqi.bazi.ui.user.GradeActivity;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.ui.user.order.OrderActivity;
import yiqi.bazi.utils.Constant;

/** J23–J32: the screens and dialogs many features share. */
public class SharedScreensTest extends AppTest {

    @Before
    public void statics() {
        CoreSupport.resetMainStatics();
    }

    /** Records what is posted on the default EventBus. */
    public static class Posted {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onEvent(Object event) {
            events.add(event);
        }
    }

    private static WebView webView(Activity web) {
        return (WebView) ((ViewGroup) web.findViewById(R.id.ll_webview)).getChildAt(0);
    }

    /** What the page does through window.WebViewJavascriptBridge: a call of a native handler. */
    private static void pageCalls(WebView view, String handler, String data, String callbackId) throws Exception {
        Object bridge = Shadows.shadowOf(view).getJavascriptInterface("AndroidJsBridge");
        java.lang.reflect.Method send = bridge.getClass().getDeclaredMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        send.invoke(bridge, handler, data, callbackId);
        ShadowLooper.idleMainLooper();
    }

    // job 23
    @Test
    public void J23_h5PageWithJsBridge() throws Exception {
        AppTestSupport.signIn();
        Intent open = new Intent(app(), WebViewActivity.class).putExtra("url_str", StandInServer.start() + "h5/mall.html");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        WebView view = webView(web);
        String loaded = Shadows.shadowOf(view).getLastLoadedUrl();
        assertTrue(loaded, loaded.contains("memberid=" + UserUtils.getMemberId(web)) && loaded.contains("source=1")
                && loaded.contains("version=") && loaded.contains("deviceId="));

        pageCalls(view, "getLoginStatus", "", "js_cb_1");
        String answer = Shadows.shadowOf(view).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("js_cb_1") && answer.contains(UserUtils.getMemberId(web)));

        pageCalls(view, "toOrder", "", "");
        CoreSupport.startedIntent(web, OrderActivity.class);

        // the page's in-app links
        android.webkit.WebViewClient client = Shadows.shadowOf(view).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(view, "yiqibaziapp://open?type=app&target=Lamp"));
        CoreSupport.startedIntent(web, SishingLampMainActivity.class);
    }

    // job 24
    @Test
    public void J24_enterBirthData() {
        Intent open = new Intent(app(), Input.class).putExtra(Input.OPEN_TYPE, 3)
                .putExtra(Input.USER_INFO, "张三|男|公历|1990|5|20|10|0|否");
        Input input = Robolectric.buildActivity(Input.class, open).setup().get();
        assertEquals("张三", ((EditText) input.findViewById(R.id.bazi_name_input)).getText().toString());
        input.findViewById(R.id.bazi_gender_girl).performClick();
        input.findViewById(R.id.bazi_start).performClick();
        assertTrue(input.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(input).getResultCode());
        String result = Shadows.shadowOf(input).getResultIntent().getStringExtra(Input.USER_INFO);
        assertTrue(result, result.startsWith("张三|女|公历|1990|") && result.contains("|20|10|"));
        assertEquals(result, app().getSharedPreferences("userInformation", Context.MODE_PRIVATE).getString("userInfo", ""));

        // no name: the code's own default name is kept
        Input unnamed = Robolectric.buildActivity(Input.class, new Intent(app(), Input.class)).setup().get();
        ((EditText) unnamed.findViewById(R.id.bazi_name_input)).setText("");
        unnamed.findViewById(R.id.bazi_start).performClick();
        assertEquals(1, Shadows.shadowOf(unnamed).getResultCode());
        assertTrue(app().getSharedPreferences("userInformation", Context.MODE_PRIVATE).getString("userInfo", "").startsWith("未知|"));
    }

    // job 25: a question to a master costs 10 credits
    @Test
    public void J25_askMasterFromDetailText() throws Exception {
        CoreSupport.signInNew(); // no credit yet
        Intent open = new Intent(app(), DetailedContents.class).putExtra("userString", UserUtils.getUserstring(app()))
                .putExtra("title", "财运").putExtra("text", "今年财运平稳。").putExtra("questionType", "1");
        DetailedContents detail = Robolectric.buildActivity(DetailedContents.class, open).setup().get();
        assertTrue(text(detail).contains("今年财运平稳。"));
        detail.findViewById(R.id.question_but).performClick();
        assertEquals("请输入提问内容", CoreSupport.toast());

        ((EditText) detail.findViewById(R.id.question_content)).setText("今年适合换工作吗？");
        detail.findViewById(R.id.question_but).performClick();
        Dialog recharge = CoreSupport.dialogWith("积分充值");
        recharge.findViewById(R.id.buy_dialog_but01).performClick();
        CoreSupport.startedIntent(detail, IntegrationActivity.class);

        // past the gate only through a paid credit purchase
        CoreSupport.buyCredit();
        detail.findViewById(R.id.question_but).performClick();
        Dialog confirm = CoreSupport.dialogWith("扣除10积分");
        long before = app().getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE).getLong("Integration", 0);
        confirm.findViewById(R.id.buy_dialog_but01).performClick();
        waitUntil("the question", () -> app().getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE)
                .getLong("Integration", 0) == before - 10);
    }

    // job 26
    @Test
    public void J26_featureHelpPages() {
        DescriptionActivity help = Robolectric.buildActivity(DescriptionActivity.class,
                new Intent(app(), DescriptionActivity.class).putExtra("type", 2)).setup().get();
        ViewPager pages = help.findViewById(R.id.vp_description);
        assertEquals(9, pages.getAdapter().getCount());
        pages.setCurrentItem(8);
        help.findViewById(R.id.description_complete).performClick();
        assertTrue(help.isFinishing());
    }

    // job 27
    @Test
    public void J27_imageAndLevelUp() {
        ImageActivity image = Robolectric.buildActivity(ImageActivity.class,
                new Intent(app(), ImageActivity.class).putExtra(ImageActivity.IMAGE_URL, StandInServer.start() + "img/about.png")).setup().get();
        assertNotNull(image.findViewById(R.id.ad_image));

        // the level-up card, as UserUtils opens it after a practice level change
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        selnovio.com.mylibrary.common.ActivityUtils.startGradeToActivity(host, "秀才", 1);
        Intent card = Shadows.shadowOf(host).getNextStartedActivity();
        GradeDialogToActivity grade = Robolectric.buildActivity(GradeDialogToActivity.class, card).setup().get();
        assertTrue(text(grade).contains("恭喜你升级为秀才"));
        grade.findViewById(R.id.determine_but).performClick();
        Intent next = CoreSupport.startedIntent(grade, GradeActivity.class);
        assertEquals(1, next.getIntExtra("activity_type", 0));
        assertTrue(grade.isFinishing());
    }

    // job 28
    @Test
    public void J28_pickCouponForPayment() {
        CoreSupport.signInNew();
        Map<String, Object> params = WebServiceData.getMap(app()); // a coupon collected as the home screen does
        params.put("couponId", 1);
        WebServiceData.getAndroidServiceDataByWap("MemberCollectCoupon", params);
        Posted posted = new Posted();
        EventBus.getDefault().register(posted);

        CouponActivity pick = Robolectric.buildActivity(CouponActivity.class, new Intent(app(), CouponActivity.class)
                .putExtra(CouponActivity.OPEN_TYPE, CouponActivity.CREDIT).putExtra("couponId", 1)).setup().get();
        waitUntil("the coupons", () -> text(pick).contains("已选择1张抵扣券"));
        pick.findViewById(R.id.determine).performClick();
        assertTrue(posted.events.get(posted.events.size() - 1) instanceof KaBao);
        assertEquals(1, ((KaBao) posted.events.get(posted.events.size() - 1)).getCouponId());

        CouponActivity again = Robolectric.buildActivity(CouponActivity.class, new Intent(app(), CouponActivity.class)
                .putExtra(CouponActivity.OPEN_TYPE, CouponActivity.CREDIT)).setup().get();
        waitUntil("the coupons", () -> text(again).contains("已选择1张抵扣券"));
        RecyclerView list = again.findViewById(R.id.recording_recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick(); // the chosen one again: none
        again.findViewById(R.id.determine).performClick();
        assertEquals("yiqi.bazi.cancel.coupon", posted.events.get(posted.events.size() - 1));
        EventBus.getDefault().unregister(posted);
    }

    // job 29
    @Test
    public void J29_chooseMonthsToUnlock() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<YearBase> years = new ArrayList<>();
        YearBase year = new YearBase();
        year.setYear("2025");
        List<MonthInfo> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            MonthInfo info = new MonthInfo();
            info.setName(m + "月");
            info.setOrderMonth("2025-" + m);
            info.setStatus(m <= 2 ? "had" : "open");
            months.add(info);
        }
        year.setMonthInfoList(months);
        years.add(year);
        final MonthInfo[] chosen = new MonthInfo[1];
        final int[] confirmed = new int[1];
        MonthPaySelectDialog.MyDialogInterface answer = new MonthPaySelectDialog.MyDialogInterface() {
            @Override
            public void determineButton(Dialog dialog, MonthInfo monthInfo, String couponCode, int couponType, double couponValue) {
                confirmed[0]++;
                chosen[0] = monthInfo;
            }

            @Override
            public void openHadMonth(Dialog dialog, MonthInfo monthInfo) {
                chosen[0] = monthInfo;
            }
        };

        // pick one month (the month card's choice mode): nothing picked is refused
        MonthPaySelectDialog one = new MonthPaySelectDialog(host, MonthPaySelectDialog.MONTH_EXCHANGE_MEMBER,
                MonthPaySelectDialog.MONTH_SELECT_MODE_CHOICE, years, answer);
        one.show();
        one.findViewById(R.id.dialog_but).performClick();
        assertEquals("请选择月份", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(0, confirmed[0]);
        RecyclerView grid = one.findViewById(R.id.month_recyclerview);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.getChildAt(4).performClick(); // 5月
        one.findViewById(R.id.dialog_but).performClick();
        assertEquals(1, confirmed[0]);
        assertEquals("5月", chosen[0].getName());

        // several months (a purchase): the first three open months come selected
        MonthPaySelectDialog many = new MonthPaySelectDialog(host, MonthPaySelectDialog.MONTH_PAY, years, answer);
        many.show();
        many.findViewById(R.id.dialog_but).performClick();
        assertEquals(2, confirmed[0]);
        int selected = 0;
        for (MonthInfo m : years.get(0).getMonthInfoList()) {
            selected += m.getSelectStatus();
        }
        assertEquals(3, selected);
    }

    // job 30: an experience card unlocks one year of the fortune car
    @Test
    public void J30_experienceCarYearCard() {
        CoreSupport.signInNew(); // no card yet
        MainCardActivity main = Robolectric.buildActivity(MainCardActivity.class).setup().get();
        Constant.openByActivity(main, "ExperienceCar", "3", ""); // no card yet
        CoreSupport.dialogWith("公历").findViewById(R.id.tv_submit).performClick();
        waitUntil("the years", () -> CoreSupport.hasDialogWith("流年运势兑换卡"));
        CoreSupport.chooseYearAndExchange(Integer.toString(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)));
        waitUntil("the refusal", () -> "卡券不存在".equals(CoreSupport.toast()));

        Map<String, Object> params = WebServiceData.getMap(app()); // the card, collected from a lucky code
        params.put("couponId", 3);
        WebServiceData.getAndroidServiceDataByWap("MemberCollectCoupon", params);
        Constant.openByActivity(main, "ExperienceCar", "3", "");
        CoreSupport.dialogWith("公历").findViewById(R.id.tv_submit).performClick();
        waitUntil("the years", () -> CoreSupport.hasDialogWith("您有1张流年运势兑换卡"));
        String year = Integer.toString(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR));
        CoreSupport.chooseYearAndExchange(year);
        waitUntil("the unlocked year", () -> Shadows.shadowOf(main).peekNextStartedActivity() != null
                && FortuCarResult.class.getName().equals(CoreSupport.target(Shadows.shadowOf(main).peekNextStartedActivity())));
        assertEquals("使用成功", CoreSupport.toast());
        assertEquals(year, Shadows.shadowOf(main).getNextStartedActivity().getStringExtra("isShowExperience"));
    }

    // job 31: customer service from an ad's 客服 pop-up and from the order screens
    @Test
    public void J31_contactCustomerService() {
        MainCardActivity main = CoreSupport.mainScreen();
        Constant.openByActivity(main, "KeFuAlertOpenWeiXin", "", "main_mode", "CarTop");
        Dialog kefu = AppTestSupport.dialog();
        assertTrue(kefu.isShowing());
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        waitUntil("the WeChat id", () -> {
            kefu.findViewById(R.id.iv).performClick();
            return clip.hasPrimaryClip() && "kefu01".contentEquals(clip.getPrimaryClip().getItemAt(0).getText());
        });
        Intent wechat = CoreSupport.startedWhere(main, i -> i.getComponent() != null
                && "com.tencent.mm".equals(i.getComponent().getPackageName()));
        assertNotNull(wechat);

        Constant.opeKefu(main);
        assertTrue(CoreSupport.startedIntent(main, WebViewActivity.class).getStringExtra("url_str").endsWith("/h5/kefu.html"));
    }

    // job 32: sharing; no social network is reachable here, so the platform answers "cancelled"
    @Test
    public void J32_shareToSocialNetworks() {
        CoreSupport.agreed();
        Launch launch = CoreSupport.launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("yiqibaziapp://open?type=app&target=Share&description=" + Uri.encode("一起看运势") + "&url=" + Uri.encode("http://127.0.0.1/s"))));
        CoreSupport.nextFrom(launch);
        AppTestSupport.next(launch);
        Dialog share = CoreSupport.dialogWith("微信好友");
        Posted posted = new Posted();
        EventBus.getDefault().register(posted);
        AppTestSupport.click(share.getWindow().getDecorView(), "微信好友");
        ShadowLooper.idleMainLooper();
        assertEquals(3, Constants.ShareCompleteType);
        assertTrue(posted.events.contains("com.talvirio.calendar.share_Complete"));
        assertFalse(share.isShowing());
        EventBus.getDefault().unregister(posted);
    }
}
