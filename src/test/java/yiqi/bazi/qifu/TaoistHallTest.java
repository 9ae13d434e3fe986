package yiqi.bazi.qifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.click;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;

import android.app.Dialog;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import selnovio.com.mylibrary.webservice.WebServiceData;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.service.BgMusic;
import yiqi.bazi.ben.GuiRen;
import yiqi.bazi.database.GuiRenRecordDBManage;
import yiqi.bazi.ui.qifu.GonFengDao;
import yiqi.bazi.ui.qifu.GonFengDaoFragment;
import yiqi.bazi.ui.qifu.GongFenActivity;
import yiqi.bazi.ui.qifu.GongFenFragment;
import yiqi.bazi.ui.qifu.DaoHuaPingActivity;
import yiqi.bazi.ui.qifu.GongGuoDaoActivity;
import yiqi.bazi.ui.qifu.XiangListActivity;
import yiqi.bazi.ui.qifu.CompleteGongFengActivity;
import yiqi.bazi.ui.qifu.QiFiRecordActivity;
import yiqi.bazi.utils.QiFuUtils;
import yiqi.bazi.service.DaoGongFenService;
import yiqi.bazi.ui.qifu.QiFuNActivity;
import yiqi.bazi.ui.qifu.ShangXiangActivity;
import yiqi.bazi.ui.qifu.XiangLuDaoActivity;
import yiqi.bazi.ui.user.IntegrationActivity;
import selnovio.com.mylibrary.urils.UserUtils;

/** Jobs A1–A10: the Taoist prayer hall. */
public class TaoistHallTest extends QifuTest {

    // job A1
    @Test
    public void A1_openTaoistHall() {
        GonFengDao hall = Robolectric.buildActivity(GonFengDao.class).setup().get();
        Dialog music = dialog();
        assertTrue(text(music).contains("请问是否开启背景音乐？"));
        click(music.getWindow().getDecorView(), "不开启");
        ViewPager pager = hall.findViewById(R.id.content_viewPage);
        waitUntil("the altar pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        hall.findViewById(R.id.qifu_quick).performClick();
        Intent started = Shadows.shadowOf(hall).getNextStartedService();
        assertEquals(BgMusic.class.getName(), started.getComponent().getClassName());
        assertFalse(hall.getSharedPreferences("Music", 0).getBoolean("isStopMusic", true));
    }

    /** Opens the hall past the music prompt and returns its first altar page. */
    private static GonFengDaoFragment altar(GonFengDao hall) {
        Dialog music = dialog();
        if (music != null && music.isShowing()) {
            click(music.getWindow().getDecorView(), "不开启");
        }
        ViewPager pager = hall.findViewById(R.id.content_viewPage);
        waitUntil("the altar pages", () -> pager.getAdapter() != null);
        return QifuSupport.fragment(hall, GonFengDaoFragment.class);
    }

    // job A2, A3
    @Test
    public void A2_A3_inviteAndDismissGuiRen() {
        AppTestSupport.signIn();
        GonFengDao hall = Robolectric.buildActivity(GonFengDao.class).setup().get();
        GonFengDaoFragment page = altar(hall);
        String member = UserUtils.getMemberId(hall);
        QifuSupport.tap(page.getView().findViewById(R.id.gui_ren_leftView));
        GongFenActivity picker = (GongFenActivity) QifuSupport.opened(hall, GongFenActivity.class);
        assertEquals(page.getArguments().getInt("param1"), picker.getIntent().getIntExtra("fengTaiID", -1));
        QifuSupport.fragment(picker, GongFenFragment.class).getView().findViewById(R.id.btn_gr_01).performClick();
        Dialog info = dialog();
        assertTrue(text(info).contains("文昌帝君"));
        info.findViewById(R.id.btn_querengf).performClick();
        waitUntil("the server's record", picker::isFinishing);
        QifuSupport.back(hall, picker);
        GuiRenRecordDBManage db = new GuiRenRecordDBManage(hall);
        GuiRen left = db.queryGuiRenToMemberIdByLeft(member, 0);
        assertEquals(1, left.getGuiRenId());
        assertTrue("the server's log id", left.getId() > 0);

        // A3: the filled slot shows its details; dismissing empties it here and on the server
        QifuSupport.tap(page.getView().findViewById(R.id.gui_ren_leftView));
        Dialog detail = dialog();
        assertTrue(detail.isShowing());
        detail.findViewById(R.id.btn_cancelgf).performClick();
        assertNull(db.queryGuiRenToMemberIdByLeft(member, 0));
        QifuSupport.tap(page.getView().findViewById(R.id.gui_ren_leftView));
        QifuSupport.opened(hall, GongFenActivity.class);
    }

    /** The signed-in member's Taoist offerings as the server keeps them (newest first). */
    private static JSONArray offerings(String member) {
        return QifuSupport.list(WebServiceData.MemberBurnIncenseLogByPage(member, 1));
    }

    // job A4
    @Test
    public void A4_offerFlowersFruitAndTea() throws Exception {
        String member = QifuSupport.signInNew();
        GonFengDao hall = Robolectric.buildActivity(GonFengDao.class).setup().get();
        GonFengDaoFragment page = altar(hall);
        View altar = page.getView();

        QifuSupport.tap(altar.findViewById(R.id.huaping_left_layout));
        Activity vases = QifuSupport.opened(hall, DaoHuaPingActivity.class);
        vases.findViewById(R.id.hua_ping01).performClick();
        click(dialog().getWindow().getDecorView(), "供奉");
        waitUntil("the flower offering", vases::isFinishing);
        QifuSupport.back(hall, vases);

        QifuSupport.tap(altar.findViewById(R.id.panzi_letf_layout));
        Activity plates = QifuSupport.opened(hall, GongGuoDaoActivity.class);
        assertEquals(0, plates.getIntent().getIntExtra("type", -1));
        plates.findViewById(R.id.gong_guo01).performClick();
        click(dialog().getWindow().getDecorView(), "供奉");
        waitUntil("the fruit offering", plates::isFinishing);
        QifuSupport.back(hall, plates);

        QifuSupport.tap(altar.findViewById(R.id.chahu_layout));
        waitUntil("the tea offering", () -> offerings(member).length() == 3);
        JSONArray logs = offerings(member);
        assertEquals("茶", logs.getJSONObject(0).getString("IncenseName"));
        assertEquals("苹果", logs.getJSONObject(1).getString("IncenseName"));
        assertEquals("莲花", logs.getJSONObject(2).getString("IncenseName"));

        // once a day: the vase now only tells what the flowers mean
        QifuSupport.tap(altar.findViewById(R.id.huaping_left_layout));
        assertNull(Shadows.shadowOf(hall).peekNextStartedActivityForResult());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    // job A5
    @Test
    public void A5_burnIncenseAndWish() throws Exception {
        String member = QifuSupport.signInNew();
        GonFengDao hall = Robolectric.buildActivity(GonFengDao.class).setup().get();
        GonFengDaoFragment page = altar(hall);
        QifuSupport.tap(page.getView().findViewById(R.id.xianglu_layout));
        XiangLuDaoActivity censer = (XiangLuDaoActivity) QifuSupport.opened(hall, XiangLuDaoActivity.class);
        censer.findViewById(R.id.xiaong_lu01).performClick();
        Activity free = QifuSupport.opened(censer, XiangListActivity.class);
        RecyclerView list = free.findViewById(R.id.recyclerview);
        waitUntil("the free incense", () -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        QifuSupport.back(censer, free);
        waitUntil("the incense burnt", censer::isFinishing);
        QifuSupport.back(hall, censer);
        assertEquals("清香", offerings(member).getJSONObject(0).getString("IncenseName"));
        ProgressBar burn = page.getView().findViewById(R.id.progress_ranxiang_schedule);
        waitUntil("the burn countdown", () -> burn.getVisibility() == View.VISIBLE);
        // the censer is busy for the hour
        QifuSupport.tap(page.getView().findViewById(R.id.xianglu_layout));
        assertEquals("许愿已完成", ShadowToast.getTextOfLatestToast());
    }

    // job A6
    @Test
    public void A6_buyPaidTribute() throws Exception {
        String member = QifuSupport.signInNew();
        GonFengDao hall = Robolectric.buildActivity(GonFengDao.class).setup().get();
        GonFengDaoFragment page = altar(hall);
        QifuSupport.tap(page.getView().findViewById(R.id.xianglu_layout));
        XiangLuDaoActivity censer = (XiangLuDaoActivity) QifuSupport.opened(hall, XiangLuDaoActivity.class);
        assertEquals("祈福(剩0炷)", ((TextView) censer.findViewById(R.id.shang_xiang_but02)).getText().toString());

        // no credit: the offering dialog leads to recharging
        censer.findViewById(R.id.shang_xiang_but02).performClick();
        Dialog gate = dialog();
        assertTrue(text(gate).contains("10积分"));
        click(gate.getWindow().getDecorView(), "积分不足，去充值");
        Intent recharge = QifuSupport.startedScreen(censer, IntegrationActivity.class);
        assertEquals(10, recharge.getIntExtra("pay_Credit", 0));

        // with credit bought, the incense is bought (a pack of 3) and then offered
        long credit = QifuSupport.topUp();
        censer.findViewById(R.id.shang_xiang_but02).performClick();
        click(dialog().getWindow().getDecorView(), "积分购买");
        TextView button = censer.findViewById(R.id.shang_xiang_but02);
        waitUntil("the purchase", () -> "祈福(剩3炷)".equals(button.getText().toString()));
        assertEquals(credit - 10, UserUtils.getCredit(censer));
        button.performClick();
        click(dialog().getWindow().getDecorView(), "供奉");
        XiangLuDaoActivity done = censer;
        waitUntil("the incense burnt", done::isFinishing);
        assertEquals("高香", offerings(member).getJSONObject(0).getString("IncenseName"));
        assertEquals(2, new JSONObject(WebServiceData.IncenseLogList(censer)).getJSONArray("List").getJSONObject(0).getInt("Quantity"));
    }

    /** Invites GuiRen 1 (文昌帝君, 7 days) onto the page's left slot through the picker. */
    private static void invite(GonFengDao hall, GonFengDaoFragment page) {
        QifuSupport.tap(page.getView().findViewById(R.id.gui_ren_leftView));
        GongFenActivity picker = (GongFenActivity) QifuSupport.opened(hall, GongFenActivity.class);
        QifuSupport.fragment(picker, GongFenFragment.class).getView().findViewById(R.id.btn_gr_01).performClick();
        dialog().findViewById(R.id.btn_querengf).performClick();
        waitUntil("the helper invited", picker::isFinishing);
        QifuSupport.back(hall, picker);
    }

    /** Burns the first free incense on the page's censer. */
    private static void burnFreeIncense(GonFengDao hall, GonFengDaoFragment page) {
        QifuSupport.tap(page.getView().findViewById(R.id.xianglu_layout));
        XiangLuDaoActivity censer = (XiangLuDaoActivity) QifuSupport.opened(hall, XiangLuDaoActivity.class);
        censer.findViewById(R.id.xiaong_lu01).performClick();
        Activity free = QifuSupport.opened(censer, XiangListActivity.class);
        RecyclerView list = free.findViewById(R.id.recyclerview);
        waitUntil("the free incense", () -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        QifuSupport.back(censer, free);
        waitUntil("the incense burnt", censer::isFinishing);
        QifuSupport.back(hall, censer);
    }

    // job A7
    @Test
    public void A7_completeWorshipPeriod() throws Exception {
        String member = QifuSupport.signInNew();
        GonFengDao hall = Robolectric.buildActivity(GonFengDao.class).setup().get();
        invite(hall, altar(hall));
        // six of the seven worship days have passed
        GuiRenRecordDBManage db = new GuiRenRecordDBManage(hall);
        db.upGuiRenByDuration(db.queryGuiRenToMemberIdByLeft(member, 0).getRecordId(), 6);
        hall = Robolectric.buildActivity(GonFengDao.class).setup().get();
        burnFreeIncense(hall, altar(hall));
        waitUntil("the completion synced", () -> finished(member).length() == 1);

        // the altar keeps the completion for the next day, when it opens the completion screen
        // with what it kept (the test can't wait for the day to change)
        GonFengDaoFragment page = QifuSupport.fragment(hall, GonFengDaoFragment.class);
        SharedPreferences kept = hall.getSharedPreferences(QiFuUtils.getQifutaiPreference(member, 0), 0);
        assertTrue(kept.getBoolean("isComplete", false));
        assertEquals("1", kept.getString("CompleteId", ""));
        Intent shown = new Intent(hall, CompleteGongFengActivity.class).putExtra("guiren_id", kept.getString("CompleteId", "0"))
                .putExtra("guiren_index", 1).putExtra("worshipTime", kept.getLong("shangxiang_time", 0));
        page.startActivityForResult(shown, 0);
        Activity complete = QifuSupport.opened(hall, CompleteGongFengActivity.class);
        assertEquals("福主：您所供奉的文昌帝君,已圆满成功!", ((TextView) complete.findViewById(R.id.complate_gongfeng_title)).getText().toString());

        // "continue" opens the picker for the same slot again
        complete.findViewById(R.id.btn_jxgf).performClick();
        QifuSupport.back(hall, complete);
        Activity picker = QifuSupport.opened(hall, GongFenActivity.class);
        assertEquals(0, picker.getIntent().getIntExtra("fengTaiID", -1));
    }

    private static JSONArray finished(String member) {
        return QifuSupport.list(WebServiceData.MemberFinishGuiRenByPage(member, 1));
    }

    // job A8
    @Test
    public void A8_prayerRecords() throws Exception {
        String member = QifuSupport.signInNew();
        GonFengDao hall = Robolectric.buildActivity(GonFengDao.class).setup().get();
        altar(hall);
        WebServiceData.BurnIncense(hall, member, 0, "4", "", "", String.valueOf(System.currentTimeMillis()), "");
        WebServiceData.MemberGuiRenLogSyc(member, "2");
        hall.findViewById(R.id.qifu_share).performClick();
        View menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.qiuf_popu_but01).performClick();
        QiFiRecordActivity records = (QiFiRecordActivity) AppTestSupport.next(hall);
        waitUntil("the offering log", () -> QifuSupport.shown(records).contains("莲花"));
        records.findViewById(R.id.record_btu02).performClick();
        waitUntil("the completed helpers", () -> QifuSupport.shown(records).contains("财神"));
    }

    // job A9
    @Test
    public void A9_syncOfflineRecords() {
        // a guest burns incense: it is kept on the device only
        GonFengDao guestHall = Robolectric.buildActivity(GonFengDao.class).setup().get();
        burnFreeIncense(guestHall, altar(guestHall));
        String member = QifuSupport.signInNew();
        assertEquals(0, offerings(member).length());

        // after signing in, the hall finds nothing on the server and starts the sync
        GonFengDao hall = Robolectric.buildActivity(GonFengDao.class).setup().get();
        altar(hall);
        Intent sync = Shadows.shadowOf(hall).getNextStartedService();
        while (sync != null && !DaoGongFenService.class.getName().equals(sync.getComponent().getClassName())) {
            sync = Shadows.shadowOf(hall).getNextStartedService();
        }
        assertNotNull("the sync service started", sync);
        Robolectric.buildService(DaoGongFenService.class, sync).create().startCommand(0, 1);
        waitUntil("the offline incense uploaded", () -> offerings(member).length() == 1);
        assertEquals("清香", offerings(member).optJSONObject(0).optString("IncenseName"));
    }

    // job A10 (leftover: nothing starts the all-in-one altar; Android can, it is registered)
    @Test
    public void A10_legacyAltarAndIncenseShop() {
        QifuSupport.signInNew();
        QiFuNActivity legacy = Robolectric.buildActivity(QiFuNActivity.class).setup().get();
        assertNotNull(legacy.findViewById(R.id.qifu_quick));
        // its censer opens the incense shop, where 10 sticks cost 50 credits
        Activity shop = QifuSupport.start(ShangXiangActivity.class);
        shop.findViewById(R.id.shang_xiang_but02).performClick();
        assertTrue(text(dialog()).contains("心愿香需消耗50积分，是否进行积分充值？"));
    }
}
