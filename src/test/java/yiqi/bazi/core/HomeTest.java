package yiqi.bazi.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.core.CoreSupport.app;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.ben.Person;
import yiqi.bazi.common.WebViewActivity;
import selnovio.com.mylibrary.db.CacheDBManage;
import yiqi.bazi.database.PersonDBManage;
import yiqi.bazi.mvvm.paipan.BazipaipanResult;
import yiqi.bazi.service.GetSearchService;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.appbusiness.LookActivity;
import yiqi.bazi.ui.dream.DreamActivity;
import yiqi.bazi.ui.huangli.HuangLiActivity;
import yiqi.bazi.ui.information.InformationActivity;
import yiqi.bazi.ui.user.KaBaoActivity;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;
import yiqi.bazi.ui.yunshi.luck.LuckMainActivity;

/** J16–J21: the home tab (MainFragment and its 推荐 pane). */
public class HomeTest extends AppTest {

    @Before
    public void statics() {
        CoreSupport.resetMainStatics();
    }

    private static View home(MainCardActivity main) {
        ShadowLooper.idleMainLooper();
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("fragment01");
        return f.getView();
    }

    // job 16
    @Test
    public void J16_quickChartFromHomeForm() {
        MainCardActivity main = CoreSupport.mainScreen();
        View home = home(main);
        ((EditText) home.findViewById(R.id.main_input_name)).setText("李雷");
        TextView sex = home.findViewById(R.id.main_input_sex);
        sex.performClick();
        assertEquals("女", sex.getText().toString());

        home.findViewById(R.id.main_input_birth).performClick();
        Dialog picker = AppTestSupport.dialog();
        picker.findViewById(R.id.que_ding_date_btn).performClick();
        TextView birth = home.findViewById(R.id.main_input_birth);
        assertTrue(birth.getText().toString(), birth.getText().toString().matches("公历1980年0?6月15日午时"));

        home.findViewById(R.id.main_input_start).performClick();
        String stored = app().getSharedPreferences("userInformation", Context.MODE_PRIVATE).getString("userInfo", "");
        assertEquals("李雷|女|" + birth.getTag(), stored);
        assertTrue(stored, stored.matches("李雷\\|女\\|公历\\|1980\\|0?6\\|15\\|12\\|.*"));
        CoreSupport.startedIntent(main, BazipaipanResult.class);

        // an empty name is kept as 未输入
        ((EditText) home.findViewById(R.id.main_input_name)).setText(" ");
        home.findViewById(R.id.main_input_start).performClick();
        assertTrue(app().getSharedPreferences("userInformation", Context.MODE_PRIVATE).getString("userInfo", "").startsWith("未输入|女|"));
    }

    // job 17
    @Test
    public void J17_reopenReadingFromHistory() {
        PersonDBManage history = new PersonDBManage(app()); // as a result screen keeps a reading
        history.addPerson(new Person(0, "王芳|女|公历|1992|3|8|9|0|否", "", "2024-01-01", 7, 0));
        history.closeDb();
        MainCardActivity main = CoreSupport.mainScreen();
        home(main).findViewById(R.id.main_input_history).performClick();
        Intent open = CoreSupport.startedIntent(main, LookActivity.class);
        LookActivity look = Robolectric.buildActivity(LookActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        android.widget.ListView list = look.findViewById(R.id.look_window_listview);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(look.isFinishing());
        Shadows.shadowOf(main).receiveResult(open, Shadows.shadowOf(look).getResultCode(), Shadows.shadowOf(look).getResultIntent());
        Intent reading = CoreSupport.startedIntent(main, DreamActivity.class);
        assertEquals("王芳|女|公历|1992|3|8|9|0|否", reading.getStringExtra("nameInfo"));
    }

    // job 18
    @Test
    public void J18_searchAppFunctions() {
        MainCardActivity main = CoreSupport.mainScreen();
        // the main screen asked for the daily refresh of the search list; Android runs the service
        Intent refresh = Shadows.shadowOf(main).getNextStartedService();
        while (refresh != null && !GetSearchService.class.getName().equals(refresh.getComponent().getClassName())) {
            refresh = Shadows.shadowOf(main).getNextStartedService();
        }
        Robolectric.buildService(GetSearchService.class, refresh).create().startCommand(0, 1);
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
        results.measure(0, 0);
        results.layout(0, 0, 1000, 1000);
        assertEquals(1, results.getAdapter().getItemCount());
        assertTrue(text(results).contains("老黄历"));
        results.getChildAt(0).performClick();
        CoreSupport.startedIntent(main, HuangLiActivity.class);

        search.setText("没有的功能");
        assertEquals(View.VISIBLE, home.findViewById(R.id.notData_layout).getVisibility());
    }

    // job 19
    @Test
    public void J19_luckyCodeFromClipboard() {
        CoreSupport.signInNew(); // has not collected the coupon yet
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText("code", "【好运口令】复制这段话打开应用：福星高照万事如意心想事成"));
        MainCardActivity main = Robolectric.buildActivity(MainCardActivity.class).setup().get();
        waitUntil("the lucky card", () -> AppTestSupport.dialog() != null && text(AppTestSupport.dialog()).contains("新人优惠券"));
        Dialog card = AppTestSupport.dialog();
        assertEquals("", clip.getPrimaryClip().getItemAt(0).getText().toString());
        card.findViewById(R.id.receive_but).performClick();
        waitUntil("the coupon", () -> Shadows.shadowOf(main).peekNextStartedActivity() != null
                && KaBaoActivity.class.getName().equals(CoreSupport.target(Shadows.shadowOf(main).peekNextStartedActivity())));
        assertEquals("领取成功", CoreSupport.toast());

        // an expired code gets the expired notice
        CoreSupport.resetMainStatics();
        clip.setPrimaryClip(ClipData.newPlainText("code", "【好运口令】复制这段话打开应用：金鼠送福好运连连，来领取吧"));
        Robolectric.buildActivity(MainCardActivity.class).setup();
        waitUntil("the notice", () -> text(AppTestSupport.dialog()).contains("该优惠券已过期"));
    }

    // job 20
    @Test
    public void J20_homeRecommendFeed() {
        MainCardActivity main = CoreSupport.mainScreen();
        View home = home(main);
        View recommend = home.findViewById(R.id.ll_fragemtn1);
        assertTrue(text(recommend).contains("八字排盘"));
        View pager = recommend.findViewById(R.id.viewpager);
        pager.findViewById(R.id.icon01).performClick(); // 八字排盘
        CoreSupport.startedIntent(main, BazipaipanResult.class);
        // the middle ad
        recommend.findViewById(R.id.recommend_content).findViewById(R.id.ad_image).performClick();
        assertTrue(CoreSupport.startedIntent(main, WebViewActivity.class).getStringExtra("url_str").endsWith("/h5/ad.html"));

        // an expert gets the expert tools
        CoreSupport.resetMainStatics();
        selnovio.com.mylibrary.common.SharedPreferencesUtil.putInt(app(), "UserType", 1);
        MainCardActivity expert = Robolectric.buildActivity(MainCardActivity.class).setup().get();
        View tools = home(expert).findViewById(R.id.expert_layout);
        assertEquals(View.VISIBLE, tools.getVisibility());
        assertEquals(View.GONE, home(expert).findViewById(R.id.top_bar).getVisibility());
        tools.findViewById(R.id.paipan_but).performClick();
        CoreSupport.startedIntent(expert, BazipaipanResult.class);
    }

    // job 21
    @Test
    public void J21_homeShortcuts() {
        MainCardActivity main = CoreSupport.mainScreen();
        View home = home(main);
        View sign = home.findViewById(R.id.ll_mry);
        assertEquals(View.VISIBLE, sign.getVisibility());
        home.findViewById(R.id.gif_mry2).performClick();
        CoreSupport.startedIntent(main, LuckMainActivity.class);
        home.findViewById(R.id.iv_mry1).performClick();
        assertEquals(View.GONE, sign.getVisibility());

        home.findViewById(R.id.numerology_information).performClick();
        home.findViewById(R.id.more_info).performClick();
        CoreSupport.startedIntent(main, InformationActivity.class);
        home.findViewById(R.id.lucky_goods).performClick();
        assertTrue(CoreSupport.startedIntent(main, WebViewActivity.class).getStringExtra("url_str").endsWith("/h5/mall.html"));
        home.findViewById(R.id.baziku_icon).performClick(); // the bazi library needs a login
        CoreSupport.startedIntent(main, ActivityLoginAccount.class);

        // the 每日一签 card stays closed for the rest of the day
        MainCardActivity again = Robolectric.buildActivity(MainCardActivity.class).setup().get();
        assertEquals(View.GONE, home(again).findViewById(R.id.ll_mry).getVisibility());
    }
}
