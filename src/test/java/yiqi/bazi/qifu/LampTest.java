package yiqi.bazi.qifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.click;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.ben.LampBean;
import yiqi.bazi.ui.qifu.wishinglamp.BaseInfoActivity;
import yiqi.bazi.ui.qifu.wishinglamp.LampIntroduceActivity;
import yiqi.bazi.ui.qifu.wishinglamp.LampDetilActivity;
import yiqi.bazi.ui.qifu.wishinglamp.LampDetailsActivity;
import yiqi.bazi.ui.qifu.wishinglamp.SquareFragment;
import yiqi.bazi.ui.qifu.wishinglamp.WishingLampRecordFragment;
import yiqi.bazi.ui.qifu.wishinglamp.GongDengEndFragment;
import yiqi.bazi.ui.qifu.wishinglamp.LightingLampIntroActivity;
import yiqi.bazi.ui.qifu.wishinglamp.WishingLampActivity;
import yiqi.bazi.ui.qifu.wishinglamp.LampRecordListActivity;
import yiqi.bazi.ui.qifu.wishinglamp.ChooseLampActivity;
import yiqi.bazi.ui.qifu.wishinglamp.SishingLampMainActivity;
import yiqi.bazi.ui.qifu.wishinglamp.WishingLampFragment;
import yiqi.bazi.ui.qifu.wishinglamp.WishingLampResultActivity;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.widgets.TextViewEdittext;
import selnovio.com.mylibrary.webservice.WebServiceData;

/** Jobs C1–C10: the wishing lamps. */
public class LampTest extends QifuTest {

    /** The lamp hall's grid once the lamps are listed. */
    static RecyclerView grid(SishingLampMainActivity hall) {
        WishingLampFragment lamps = QifuSupport.fragment(hall, WishingLampFragment.class);
        RecyclerView grid = lamps.getView().findViewById(R.id.recyclerview);
        waitUntil("the lamps", () -> QifuSupport.shown(hall).contains("平安灯") && grid.getChildCount() > 0);
        return grid;
    }

    /** The member's lamps as the server keeps them. */
    static JSONArray myLamps() {
        return QifuSupport.list(WebServiceData.getUserLampList(null));
    }

    /** Buys 平安灯 for 30 days through its introduction page (the account must hold 200 credits). */
    static BaseInfoActivity buy(SishingLampMainActivity hall) {
        grid(hall).getChildAt(0).performClick();
        LampIntroduceActivity intro = (LampIntroduceActivity) AppTestSupport.next(hall);
        choose30Days(intro);
        intro.findViewById(R.id.tv_gongqing).performClick();
        click(dialog().getWindow().getDecorView(), text(dialog().findViewById(R.id.buy_dialog_but01)).trim());
        waitUntil("the lamp bought", intro::isFinishing);
        return (BaseInfoActivity) AppTestSupport.next(intro);
    }

    /** Opens the price panel and picks 30 days, waiting for each price the page asks for. */
    static void choose30Days(LampIntroduceActivity intro) {
        intro.findViewById(R.id.iv_diandeng).performClick();
        TextView beans = intro.findViewById(R.id.tv_bean);
        waitUntil("the price", () -> beans.getText().length() > 0);
        beans.setText("");
        intro.findViewById(R.id.rl_one).performClick();
        waitUntil("the 30-day price", () -> beans.getText().length() > 0);
    }

    // job C1
    @Test
    public void C1_browseLampHall() {
        // a guest sees the lamps, and a tap asks for signing in
        SishingLampMainActivity hall = QifuSupport.start(SishingLampMainActivity.class);
        grid(hall).getChildAt(0).performClick();
        assertEquals("您还没有登录，是否进行登录？", QifuSupport.alert());
        // signed in, an unlit lamp opens its introduction
        QifuSupport.signInNew();
        hall = QifuSupport.start(SishingLampMainActivity.class);
        grid(hall).getChildAt(0).performClick();
        Intent intro = QifuSupport.startedScreen(hall, LampIntroduceActivity.class);
        assertEquals("平安灯", ((LampBean) intro.getSerializableExtra("lamp")).LampName);
    }

    // job C2
    @Test
    public void C2_lightBuyLamp() {
        QifuSupport.signInNew();
        SishingLampMainActivity hall = QifuSupport.start(SishingLampMainActivity.class);
        grid(hall).getChildAt(0).performClick();
        LampIntroduceActivity intro = (LampIntroduceActivity) AppTestSupport.next(hall);
        choose30Days(intro);
        intro.findViewById(R.id.tv_gongqing).performClick();
        Dialog gate = dialog();
        assertTrue(text(gate).contains("您目前拥有积分：0分，需消耗200积分，是否进行积分充值？"));
        gate.findViewById(R.id.buy_dialog_but01).performClick();
        assertEquals(IntegrationActivity.class.getName(),
                Shadows.shadowOf(intro).getNextStartedActivityForResult().intent.getComponent().getClassName());

        long credit = QifuSupport.topUp();
        BaseInfoActivity wish = buy(QifuSupport.start(SishingLampMainActivity.class));
        assertEquals(credit - 200, selnovio.com.mylibrary.urils.UserUtils.getCredit(wish));
        assertEquals(0, myLamps().optJSONObject(0).optInt("Status"));
    }

    // job C3
    @Test
    public void C3_writeWishAndLight() throws Exception {
        QifuSupport.signInNew();
        QifuSupport.topUp();
        BaseInfoActivity wish = buy(QifuSupport.start(SishingLampMainActivity.class));
        TextViewEdittext name = wish.findViewById(R.id.tv_name);
        name.getRightText().setText("");
        wish.findViewById(R.id.tv_xuyuan).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        name.getRightText().setText("张三");
        wish.findViewById(R.id.tv_xuyuan).performClick();
        assertEquals("请输入愿望", ShadowToast.getTextOfLatestToast());
        ((EditText) wish.findViewById(R.id.et_hope)).setText("家人平安");
        wish.findViewById(R.id.tv_xuyuan).performClick();
        click(dialog().getWindow().getDecorView(), "确定");
        waitUntil("the lamp lit", wish::isFinishing);
        Activity result = AppTestSupport.next(wish);
        assertTrue(result instanceof WishingLampResultActivity);
        JSONObject lamp = myLamps().getJSONObject(0);
        assertEquals(1, lamp.getInt("Status"));
        assertEquals("家人平安", lamp.getString("Wish"));
        assertEquals("张三", lamp.getString("WishUserName"));
    }

    /** A new member with a 30-day 平安灯 lit with the wish 家人平安, on its result page. */
    static WishingLampResultActivity litLamp() {
        QifuSupport.signInNew();
        QifuSupport.topUp();
        BaseInfoActivity wish = buy(QifuSupport.start(SishingLampMainActivity.class));
        ((TextViewEdittext) wish.findViewById(R.id.tv_name)).getRightText().setText("张三");
        ((EditText) wish.findViewById(R.id.et_hope)).setText("家人平安");
        wish.findViewById(R.id.tv_xuyuan).performClick();
        click(dialog().getWindow().getDecorView(), "确定");
        waitUntil("the lamp lit", wish::isFinishing);
        return (WishingLampResultActivity) AppTestSupport.next(wish);
    }

    // job C4
    @Test
    public void C4_viewLitLampAndPutOnSquare() throws Exception {
        WishingLampResultActivity result = litLamp();
        waitUntil("the lit lamp", () -> QifuSupport.shown(result).contains("平安灯"));
        CheckBox wall = result.findViewById(R.id.square_checkbox);
        assertEquals("愿望上墙后，可获得更多祝福", wall.getText().toString());
        wall.setChecked(true);
        waitUntil("the lamp on the square", () -> myLamps().optJSONObject(0).optBoolean("IsOnWall"));
        View look = result.findViewById(R.id.look_Lamp);
        waitUntil("the square link", () -> look.getVisibility() == View.VISIBLE);
        look.performClick();
        Intent square = QifuSupport.startedScreen(result, SishingLampMainActivity.class);
        assertEquals(2, square.getIntExtra("openType", 0));
    }

    // job C5
    @Test
    public void C5_lampDetailAltarAndExtinguish() throws Exception {
        QifuSupport.startUpSettings();
        WishingLampResultActivity result = litLamp();
        result.findViewById(R.id.tv_name).performClick();
        LampDetilActivity detail = (LampDetilActivity) QifuSupport.opened(result, LampDetilActivity.class);
        assertTrue(text(detail).contains("您已点亮平安灯1天"));
        // the start-up settings show the qifu member extras: the pavilion icon (job D1's entry)
        assertEquals(View.VISIBLE, detail.findViewById(R.id.wdyw_icon).getVisibility());
        // show the lamp on the Taoist altar's first page (the first place, chosen already)
        waitUntil("the places", () -> {
            detail.findViewById(R.id.activity_text).performClick();
            View shown = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            return text(shown).contains("道教");
        });
        View menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.tv_confirm).performClick();
        waitUntil("the lamp on the altar", () -> "dao".equals(myLamps().optJSONObject(0).optString("Position")));
        assertEquals(0, myLamps().getJSONObject(0).getInt("TargetId"));
        // put it out
        detail.findViewById(R.id.tv_finish_lamp).performClick();
        click(dialog().getWindow().getDecorView(), "确定");
        waitUntil("the lamp put out", () -> myLamps().length() == 0);
    }

    // job C6
    @Test
    public void C6_lampDescriptionAndLightFromIt() throws Exception {
        QifuSupport.signInNew();
        SishingLampMainActivity hall = QifuSupport.start(SishingLampMainActivity.class);
        grid(hall).getChildAt(1).performClick();
        LampIntroduceActivity intro = (LampIntroduceActivity) AppTestSupport.next(hall);
        intro.findViewById(R.id.iv_name_layout).performClick();
        LampDetailsActivity details = (LampDetailsActivity) QifuSupport.opened(intro, LampDetailsActivity.class);
        assertTrue(text(details).contains("明灯介绍：点亮财神灯"));
        details.findViewById(R.id.tv_continue_lamp).performClick();
        details.findViewById(R.id.rl_one).performClick();
        details.findViewById(R.id.tv_gongqing).performClick();
        assertTrue(text(dialog()).contains("需消耗200积分，是否进行积分充值？"));

        QifuSupport.topUp();
        details.findViewById(R.id.tv_continue_lamp).performClick();
        details.findViewById(R.id.tv_gongqing).performClick();
        dialog().findViewById(R.id.buy_dialog_but01).performClick();
        waitUntil("the lamp bought", details::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(details).getResultCode());
        LampBean bought = (LampBean) Shadows.shadowOf(details).getResultIntent().getSerializableExtra("lampBean");
        assertEquals(myLamps().getJSONObject(0).getString("Id"), bought.payId);
        assertEquals("财神灯", myLamps().getJSONObject(0).getString("LampName"));
    }

    // job C7
    @Test
    public void C7_prayerSquareBless() throws Exception {
        WishingLampResultActivity mine = litLamp();
        String lamp = myLamps().getJSONObject(0).getString("Id");
        WebServiceData.LampChangeOnWallStatus(mine, lamp, 1);
        // another member blesses it on the square (newest first)
        QifuSupport.signInNew();
        SishingLampMainActivity square = QifuSupport.start(SishingLampMainActivity.class, "openType", 2);
        SquareFragment newest = QifuSupport.fragment(square, SquareFragment.class);
        RecyclerView list = newest.getView().findViewById(R.id.my_recyclerview);
        waitUntil("the lamps on the square", () -> QifuSupport.shown(square).contains("家人平安") && list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.blessing_but).performClick();
        waitUntil("the blessing", () -> "祝福成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject count = new JSONObject(WebServiceData.LampBlessingCount(square, lamp));
        assertTrue(count.getInt("BlessingCount") >= 1);
    }

    // job C8
    @Test
    public void C8_myLampsTab() {
        litLamp();
        SishingLampMainActivity hall = QifuSupport.start(SishingLampMainActivity.class);
        hall.findViewById(R.id.main_host_layout02).performClick();
        waitUntil("my lit lamp", () -> QifuSupport.shown(hall).contains("平安灯"));
        WishingLampRecordFragment tab = QifuSupport.fragment(hall, WishingLampRecordFragment.class);
        tab.getView().findViewById(R.id.tv_record02).performClick();
        GongDengEndFragment ended = QifuSupport.fragment(hall, GongDengEndFragment.class);
        waitUntil("the ended lamps (none yet)", () -> ended.getView() != null && ended.getView().findViewById(R.id.ll_tips).getVisibility() == View.VISIBLE);
    }

    // job C9
    @Test
    public void C9_lightingIntroPages() {
        LightingLampIntroActivity intro = QifuSupport.start(LightingLampIntroActivity.class);
        assertTrue(QifuSupport.shown(intro).contains("点灯祈福"));
        intro.findViewById(R.id.iv_next).performClick();
        assertTrue(QifuSupport.shown(intro).contains("供灯功德"));
    }

    // job C10 (leftovers: nothing starts these deprecated screens; Android can, they are registered)
    @Test
    public void C10_legacyLampScreens() {
        litLamp();
        WishingLampActivity old = QifuSupport.start(WishingLampActivity.class);
        waitUntil("the old lamp list", () -> QifuSupport.shown(old).contains("平安灯"));
        LampRecordListActivity records = QifuSupport.start(LampRecordListActivity.class);
        waitUntil("the old lamp records", () -> QifuSupport.shown(records).contains("供灯记录"));
        assertNotNull(QifuSupport.start(ChooseLampActivity.class).getWindow().getDecorView());
    }
}
