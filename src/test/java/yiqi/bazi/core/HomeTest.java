/*
 * Robolectric tests that drive the home tab of MainCardActivity, mostly as a guest and once as an
 * expert user, by clicking its views and checking which screen each click starts. A chart typed
 * into the home form is stored as one pipe-separated record under the userInformation preferences.
 * The history screen hands that record back through an activity result. The search box filters a
 * list that the search service first writes to the cache database. Each test starts from
 * CoreSupport's reset of the main screen's statics, so no state carries over from an earlier test.
 */
package yiqi.bazi.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.core.CoreSupport.app;
import static yiqi.bazi.core.CoreSupport.home;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import selnovio.com.mylibrary.db.CacheDBManage;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.mvvm.paipan.BazipaipanResult;
import yiqi.bazi.service.GetSearchService;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.appbusiness.LookActivity;
import yiqi.bazi.ui.huangli.HuangLiActivity;
import yiqi.bazi.ui.information.InformationActivity;
import yiqi.bazi.ui.user.KaBaoActivity;
import yiqi.bazi.ui.user.MainSetUp;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;
import yiqi.bazi.ui.yunshi.luck.LuckMainActivity;

/** The home tab (MainFragment and its 推荐 pane). */
public class HomeTest extends AppTest {

    /**
     * Runs before every test, so each main screen is built from a reset state rather than from
     * whatever an earlier test left in static fields.
     */
    @Before
    public void statics() {
        CoreSupport.resetMainStatics();
    }

    @Test
    public void quickChartFromHomeForm() {
        MainCardActivity main = CoreSupport.guestMain();
        View home = home(main);
        CoreSupport.quickChart(main, "李雷");
        // The sex shown after the quick chart is 女, even though quickChart was given only a name.
        assertEquals("女", ((TextView) home.findViewById(R.id.main_input_sex)).getText().toString());
        TextView birth = home.findViewById(R.id.main_input_birth);
        // The 0? lets the month appear as either 6 or 06, so the check does not depend on zero
        // padding.
        assertTrue(birth.getText().toString(), birth.getText().toString().matches("公历1980年0?6月15日午时"));
        String stored = app().getSharedPreferences("userInformation", Context.MODE_PRIVATE).getString("userInfo", "");
        // The stored record is the name, then the sex, then the birth view's tag, all joined by
        // "|".
        assertEquals("李雷|女|" + birth.getTag(), stored);
        // Worked example: the tag reads 公历|1980|06|15|12|…, that is calendar, year, month, day,
        // then 12, the hour for the 午时 shown in the label.
        assertTrue(stored, stored.matches("李雷\\|女\\|公历\\|1980\\|0?6\\|15\\|12\\|.*"));
        CoreSupport.startedIntent(main, BazipaipanResult.class);

        // an empty name is kept as 未输入
        ((EditText) home.findViewById(R.id.main_input_name)).setText(" ");
        // A single space counts as empty, so the name is checked after trimming. The sex set by
        // the earlier chart is still in the form, so the record starts 未输入|女|.
        home.findViewById(R.id.main_input_start).performClick();
        assertTrue(app().getSharedPreferences("userInformation", Context.MODE_PRIVATE).getString("userInfo", "").startsWith("未输入|女|"));
    }

    // a chart drawn from the home form is kept in the history, which reopens it
    @Test
    public void reopenReadingFromHistory() {
        MainCardActivity main = CoreSupport.guestMain();
        View home = home(main);
        CoreSupport.quickChart(main, "王芳");
        // The record is read before the result screen opens, so it can be compared with the extra
        // that the history later sends back.
        String drawn = app().getSharedPreferences("userInformation", Context.MODE_PRIVATE).getString("userInfo", "");
        CoreSupport.open(main, BazipaipanResult.class); // draws the chart and keeps it in the history

        home.findViewById(R.id.main_input_history).performClick();
        Intent open = CoreSupport.startedIntent(main, LookActivity.class);
        LookActivity look = Robolectric.buildActivity(LookActivity.class, open).setup().get();
        // Lets the work the history screen posted during setup finish before its list is read.
        ShadowLooper.idleMainLooper();
        ListView list = look.findViewById(R.id.look_window_listview);
        assertTrue(text(list), text(list).contains("王芳"));
        int row = 0;
        while (!text(list.getAdapter().getView(row, null, list)).contains("王芳")) {
            row++;
        }
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        assertTrue(look.isFinishing());
        // Robolectric does not deliver results between activities, so LookActivity's result code
        // and intent are passed to the main screen here, as onActivityResult would receive them.
        Shadows.shadowOf(main).receiveResult(open, Shadows.shadowOf(look).getResultCode(), Shadows.shadowOf(look).getResultIntent());
        Intent reading = CoreSupport.startedIntent(main, BazipaipanResult.class);
        // The reopened chart carries the same record that the form stored, in its nameInfo extra.
        assertEquals(drawn, reading.getStringExtra("nameInfo"));
    }

    @Test
    public void searchAppFunctions() {
        MainCardActivity main = CoreSupport.guestMain();
        CoreSupport.runStarted(GetSearchService.class); // the main screen's daily refresh of the search list
        // Polls the cache database until the search service has written rows for 黄历. The database
        // is closed on every poll.
        waitUntil("the search list", () -> {
            CacheDBManage db = new CacheDBManage(app());
            int n = db.querySearchDataAll("黄历").size();
            db.closeDb();
            return n > 0;
        });

        View home = home(main);
        EditText search = home.findViewById(R.id.main_search);
        search.setText("黄历");
        assertEquals(View.VISIBLE, home.findViewById(R.id.search_layout).getVisibility());
        RecyclerView results = home.findViewById(R.id.search_recyclerView);
        // Without a measure and layout the RecyclerView creates no child views, so getChildAt(0)
        // and the text check would find nothing.
        results.measure(0, 0);
        results.layout(0, 0, 1000, 1000);
        // Exactly one app function matches 黄历, and it is listed as 老黄历.
        assertEquals(1, results.getAdapter().getItemCount());
        assertTrue(text(results).contains("老黄历"));
        results.getChildAt(0).performClick();
        CoreSupport.startedIntent(main, HuangLiActivity.class);

        // A query that matches no function switches to the no-data layout.
        search.setText("没有的功能");
        assertEquals(View.VISIBLE, home.findViewById(R.id.notData_layout).getVisibility());
    }

    @Test
    public void luckyCodeFromClipboard() {
        CoreSupport.signInNew(); // has not collected the coupon yet
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The main screen reads this text from the clipboard when it starts.
        clip.setPrimaryClip(ClipData.newPlainText("code", "【好运口令】复制这段话打开应用：福星高照万事如意心想事成"));
        MainCardActivity main = CoreSupport.mainScreen();
        waitUntil("the lucky card", () -> CoreSupport.hasDialogWith("新人优惠券"));
        Dialog card = CoreSupport.dialogWith("新人优惠券");
        // Once the card has read the code, the clipboard holds an empty string.
        assertEquals("", clip.getPrimaryClip().getItemAt(0).getText().toString());
        card.findViewById(R.id.receive_but).performClick();
        // peekNextStartedActivity leaves the intent in place, so the loop can keep checking until
        // KaBaoActivity is started after the coupon is claimed.
        waitUntil("the coupon", () -> Shadows.shadowOf(main).peekNextStartedActivity() != null
                && KaBaoActivity.class.getName().equals(CoreSupport.target(Shadows.shadowOf(main).peekNextStartedActivity())));
        assertEquals("领取成功", CoreSupport.toast());

        // an expired code gets the expired notice
        clip.setPrimaryClip(ClipData.newPlainText("code", "【好运口令】复制这段话打开应用：金鼠送福好运连连，来领取吧"));
        // A new main screen reads the clipboard again, this time finding the second code.
        CoreSupport.mainScreen();
        waitUntil("the notice", () -> CoreSupport.hasDialogWith("该优惠券已过期"));
    }

    @Test
    public void homeRecommendFeed() {
        MainCardActivity main = CoreSupport.guestMain();
        // ll_fragemtn1 holds the 推荐 pane: the icon pager, then the content with its ad.
        View recommend = home(main).findViewById(R.id.ll_fragemtn1);
        assertTrue(text(recommend).contains("八字排盘"));
        recommend.findViewById(R.id.viewpager).findViewById(R.id.icon01).performClick(); // 八字排盘
        CoreSupport.startedIntent(main, BazipaipanResult.class);
        // the middle ad
        recommend.findViewById(R.id.recommend_content).findViewById(R.id.ad_image).performClick();
        assertTrue(CoreSupport.startedIntent(main, WebViewActivity.class).getStringExtra("url_str").endsWith("/h5/ad.html"));

        // an expert gets the expert tools: 我的 → 设置中心 → 专家版
        CoreSupport.clickItem(CoreSupport.mine(main), "设置中心");
        MainSetUp setup = CoreSupport.open(main, MainSetUp.class);
        setup.findViewById(R.id.open_expert).performClick();
        // Confirms the switch to the expert version.
        AppTestSupport.click(AppTestSupport.dialog().getWindow().getDecorView(), "确定");
        ShadowLooper.idleMainLooper();
        // The reset comes before opening the new main screen, so it does not carry state over from
        // the guest one.
        CoreSupport.resetMainStatics();
        MainCardActivity expert = CoreSupport.open(setup, MainCardActivity.class);
        View tools = home(expert).findViewById(R.id.expert_layout);
        assertEquals(View.VISIBLE, tools.getVisibility());
        // In the expert layout the expert tools take the place of the top bar.
        assertEquals(View.GONE, home(expert).findViewById(R.id.top_bar).getVisibility());
        tools.findViewById(R.id.paipan_but).performClick();
        CoreSupport.startedIntent(expert, BazipaipanResult.class);
    }

    @Test
    public void homeShortcuts() {
        MainCardActivity main = CoreSupport.guestMain();
        View home = home(main);
        View sign = home.findViewById(R.id.ll_mry);
        assertEquals(View.VISIBLE, sign.getVisibility());
        // The animated image on the 每日一签 card opens the luck screen, and the small icon closes the
        // card.
        home.findViewById(R.id.gif_mry2).performClick();
        CoreSupport.startedIntent(main, LuckMainActivity.class);
        home.findViewById(R.id.iv_mry1).performClick();
        assertEquals(View.GONE, sign.getVisibility());

        // The click on numerology_information is not checked by itself. The later more_info click
        // is the one that opens InformationActivity.
        home.findViewById(R.id.numerology_information).performClick();
        home.findViewById(R.id.more_info).performClick();
        CoreSupport.startedIntent(main, InformationActivity.class);
        home.findViewById(R.id.lucky_goods).performClick();
        assertTrue(CoreSupport.startedIntent(main, WebViewActivity.class).getStringExtra("url_str").endsWith("/h5/mall.html"));
        home.findViewById(R.id.baziku_icon).performClick(); // the bazi library needs a login
        CoreSupport.startedIntent(main, ActivityLoginAccount.class);

        // the 每日一签 card stays closed for the rest of the day
        assertEquals(View.GONE, home(CoreSupport.mainScreen()).findViewById(R.id.ll_mry).getVisibility());
    }

    // the 六爻起卦 tile's 选择时间 dialog: its 确定 lies in the window and makes the picked time the cast's
    @Test
    public void liuYaoPickedTime() {
        MainCardActivity main = CoreSupport.guestMain();
        // The tile is found by its label. Its clickable ImageView sits beside the label under the
        // same parent, so the search starts from the parent.
        View label = AppTestSupport.withText(main.findViewById(R.id.viewpager), "六爻起卦");
        AppTestSupport.find((View) label.getParent(), android.widget.ImageView.class).performClick();
        yiqi.bazi.mvvm.liuyao.LiuYaoHomeActivity cast = (yiqi.bazi.mvvm.liuyao.LiuYaoHomeActivity) AppTestSupport.next(main);
        AppTestSupport.click(cast.getWindow().getDecorView(), "选择时间");
        AppTestSupport.click(AppTestSupport.dialog().getWindow().getDecorView(), "确定");
        // Reads the activity's viewModel field to check the chosen time.
        yiqi.bazi.mvvm.liuyao.vm.LiuYaoHomeVM vm = AppTestSupport.field(cast, "viewModel");
        // After 确定 the date type is 1, the picked-time mode, and the picked time's text appears on
        // the screen.
        assertEquals(1, vm.dateType.get().intValue());
        assertTrue(text(cast).contains(vm.chooseDateStr.get()));
    }
}
