package yiqi.bazi.qifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.click;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import selnovio.com.mylibrary.share.ShareDialog;
import selnovio.com.mylibrary.urils.UserUtils;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.service.BgMusic;
import yiqi.bazi.service.DaoGongFenService;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.qifu.GonFengDao;
import yiqi.bazi.ui.qifu.GonFengDaoFragment;
import yiqi.bazi.ui.qifu.GongFenActivity;
import yiqi.bazi.ui.qifu.DaoHuaPingActivity;
import yiqi.bazi.ui.qifu.GongGuoDaoActivity;
import yiqi.bazi.ui.qifu.QiFiRecordActivity;
import yiqi.bazi.ui.qifu.QiFuNActivity;
import yiqi.bazi.ui.qifu.ShangXiangActivity;
import yiqi.bazi.ui.qifu.XiangListActivity;
import yiqi.bazi.ui.qifu.XiangLuDaoActivity;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;

/** The Taoist prayer hall, opened from the home's prayer module. */
public class TaoistHallTest extends QifuTest {

    /** Opens the hall from the home and answers its music prompt; returns the hall. */
    static GonFengDao hall(MainCardActivity main) {
        GonFengDao hall = QifuSupport.fromHome(main, "道教祈福", GonFengDao.class);
        Dialog music = dialog();
        if (music != null && music.isShowing() && text(music).contains("请问是否开启背景音乐？")) {
            click(music.getWindow().getDecorView(), "不开启");
        }
        ViewPager pager = hall.findViewById(R.id.content_viewPage);
        waitUntil("the altar pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        return hall;
    }

    static View altar(GonFengDao hall) {
        return QifuSupport.fragment(hall, GonFengDaoFragment.class).getView();
    }

    @Test
    public void openTaoistHall() {
        GonFengDao hall = hall(QifuSupport.guest());
        click(hall.getWindow().getDecorView(), "音乐");
        QifuSupport.startedService(hall, BgMusic.class);
        assertFalse(hall.getSharedPreferences("Music", Context.MODE_PRIVATE).getBoolean("isStopMusic", true));
        // the menu's 分享 opens the share choices
        hall.findViewById(R.id.qifu_share).performClick();
        click(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "分享");
        waitUntil("the share choices", () -> dialog() instanceof ShareDialog && dialog().isShowing());
    }

    /** Invites the helper of the picker's last page, second place (太岁星君, 7 days), onto the altar's left slot. */
    static void invite(GonFengDao hall) {
        QifuSupport.tap(altar(hall), "左贵人");
        GongFenActivity picker = QifuSupport.opened(hall, GongFenActivity.class);
        ((ViewPager) picker.findViewById(R.id.guidePages)).setCurrentItem(3, false);
        QifuSupport.shown(picker);
        for (Fragment page : picker.getSupportFragmentManager().getFragments()) {
            if (page.getArguments().getInt("param1") == 3) {
                click(page.getView(), "贵人二");
            }
        }
        Dialog info = dialog();
        assertTrue(text(info), text(info).contains("太岁星君"));
        info.findViewById(R.id.btn_querengf).performClick();
        waitUntil("the helper invited", picker::isFinishing);
        QifuSupport.back(hall, picker);
    }

    /** The left slot's details as the altar shows them on a tap. */
    static Dialog leftSlot(GonFengDao hall) {
        QifuSupport.tap(altar(hall), "左贵人");
        return dialog();
    }

    @Test
    public void inviteAndDismissGuiRen() {
        GonFengDao hall = hall(QifuSupport.signInNew());
        invite(hall);
        Dialog detail = leftSlot(hall);
        assertTrue(text(detail), text(detail).contains("流年太岁星君（已供奉0天，剩余7天）"));
        // dismissing empties the slot, which then invites again
        detail.findViewById(R.id.btn_cancelgf).performClick();
        QifuSupport.tap(altar(hall), "左贵人");
        QifuSupport.opened(hall, GongFenActivity.class);
    }

    /** Offers the picker's first (free) offering from the altar part's picker. */
    static void offer(GonFengDao hall, String part, Class<? extends Activity> picker, int choice) {
        QifuSupport.tap(altar(hall), part);
        Activity pick = QifuSupport.opened(hall, picker);
        pick.findViewById(choice).performClick();
        click(dialog().getWindow().getDecorView(), "供奉");
        waitUntil("the offering", pick::isFinishing);
        QifuSupport.back(hall, pick);
    }

    /** Burns the first free incense on the altar's censer. */
    static void burnFreeIncense(GonFengDao hall) {
        QifuSupport.tap(altar(hall), "香炉");
        XiangLuDaoActivity censer = QifuSupport.opened(hall, XiangLuDaoActivity.class);
        censer.findViewById(R.id.xiaong_lu01).performClick();
        Activity free = QifuSupport.opened(censer, XiangListActivity.class);
        RecyclerView list = free.findViewById(R.id.recyclerview);
        waitUntil("the free incense", () -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        QifuSupport.back(censer, free);
        waitUntil("the incense burnt", censer::isFinishing);
        QifuSupport.back(hall, censer);
    }

    /** The hall's records screen, from its menu. */
    static QiFiRecordActivity records(GonFengDao hall) {
        hall.findViewById(R.id.qifu_share).performClick();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.qiuf_popu_but01).performClick();
        return QifuSupport.open(hall, QiFiRecordActivity.class);
    }

    @Test
    public void offerFlowersFruitAndTea() {
        GonFengDao hall = hall(QifuSupport.signInNew());
        offer(hall, "左花瓶", DaoHuaPingActivity.class, R.id.hua_ping01);
        offer(hall, "左果盘", GongGuoDaoActivity.class, R.id.gong_guo01);
        QifuSupport.tap(altar(hall), "茶壶");
        // once a day: the vase now only tells what the flowers mean
        QifuSupport.tap(altar(hall), "左花瓶");
        assertFalse(QifuSupport.startedForResult(hall, DaoHuaPingActivity.class));
        QiFiRecordActivity records = records(hall);
        QifuSupport.shows(records, "茶");
        assertTrue(QifuSupport.shown(records).contains("上香苹果"));
    }

    @Test
    public void burnIncenseAndWish() {
        GonFengDao hall = hall(QifuSupport.signInNew());
        burnFreeIncense(hall);
        ProgressBar burn = altar(hall).findViewById(R.id.progress_ranxiang_schedule);
        waitUntil("the burn countdown", () -> burn.getVisibility() == View.VISIBLE);
        // the censer is busy for the hour
        QifuSupport.tap(altar(hall), "香炉");
        assertEquals("许愿已完成", QifuSupport.toast());
    }

    @Test
    public void buyPaidTribute() {
        MainCardActivity main = QifuSupport.signInNew();
        GonFengDao hall = hall(main);
        QifuSupport.tap(altar(hall), "香炉");
        XiangLuDaoActivity censer = QifuSupport.opened(hall, XiangLuDaoActivity.class);
        TextView button = censer.findViewById(R.id.shang_xiang_but02);
        assertEquals("祈福(剩0炷)", button.getText().toString());
        // no credit: the offering dialog leads to recharging
        button.performClick();
        Dialog gate = dialog();
        assertTrue(text(gate).contains("10积分"));
        click(gate.getWindow().getDecorView(), "积分不足，去充值");
        long credit = QifuSupport.topUp(main, censer);
        // with credit, the incense is bought (a pack of 3) and then offered
        button.performClick();
        click(dialog().getWindow().getDecorView(), "积分购买");
        waitUntil("the purchase", () -> "祈福(剩3炷)".equals(button.getText().toString()));
        assertEquals(credit - 10, UserUtils.getCredit(censer));
        button.performClick();
        click(dialog().getWindow().getDecorView(), "供奉");
        waitUntil("the incense burnt", censer::isFinishing);
        QifuSupport.back(hall, censer);
        QifuSupport.shows(records(hall), "高香");
    }

    // the later slots offer their own pieces (花瓶三 shows 高洁 for 菊花, 香炉五 the fifth paid incense 藏香)
    @Test
    public void laterSlotsOfferTheirPieces() {
        MainCardActivity main = QifuSupport.signInNew();
        GonFengDao hall = hall(main);
        QifuSupport.tap(altar(hall), "左花瓶");
        DaoHuaPingActivity vases = QifuSupport.opened(hall, DaoHuaPingActivity.class);
        QifuSupport.offerPaid(main, vases, "高洁");
        QifuSupport.back(hall, vases);
        QifuSupport.tap(altar(hall), "香炉");
        XiangLuDaoActivity censer = QifuSupport.opened(hall, XiangLuDaoActivity.class);
        QifuSupport.offerPaid(main, censer, "藏香");
        QifuSupport.back(hall, censer);
        QiFiRecordActivity records = records(hall);
        QifuSupport.shows(records, "菊花");
        QifuSupport.shows(records, "藏香");
    }

    // the completion screen needs the helper's days to pass, calendar days a test can't wait for:
    // this checks the day counting it rests on
    @Test
    public void worshipDaysCount() {
        GonFengDao hall = hall(QifuSupport.signInNew());
        invite(hall);
        burnFreeIncense(hall);
        Dialog detail = leftSlot(hall);
        assertTrue(text(detail), text(detail).contains("流年太岁星君（已供奉1天，剩余6天）"));
    }

    @Test
    public void prayerRecords() {
        GonFengDao hall = hall(QifuSupport.signInNew());
        burnFreeIncense(hall);
        offer(hall, "左花瓶", DaoHuaPingActivity.class, R.id.hua_ping01);
        offer(hall, "左果盘", GongGuoDaoActivity.class, R.id.gong_guo01);
        offer(hall, "右果盘", GongGuoDaoActivity.class, R.id.gong_guo01);
        QifuSupport.tap(altar(hall), "茶壶");
        QiFiRecordActivity records = records(hall);
        QifuSupport.shows(records, "上香茶");
        // more than the window holds: a finger drags the records down to the first, the incense
        android.widget.ListView rows = records.findViewById(R.id.list_sx);
        for (int i = 0; i < 10 && rows.getLastVisiblePosition() < rows.getCount() - 1; i++) {
            AppTestSupport.dragList(rows, -rows.getHeight() / 2f);
        }
        String shown = QifuSupport.shown(records);
        assertTrue(shown, shown.contains("上香清香") && shown.contains("上香莲花"));
    }

    @Test
    public void syncOfflineRecords() {
        // a guest burns incense: it is kept on the device only
        MainCardActivity main = QifuSupport.guest();
        burnFreeIncense(hall(main));
        // signing in from 我的, then the hall finds nothing on the server and starts the sync
        main.findViewById(R.id.main_host_layout03).performClick();
        QifuSupport.shown(main);
        main.findViewById(R.id.ll_head).performClick();
        QifuSupport.smsLogin(QifuSupport.open(main, ActivityLoginAccount.class));
        GonFengDao hall = hall(QifuSupport.home(main));
        Intent sync = QifuSupport.startedService(hall, DaoGongFenService.class);
        Robolectric.buildService(DaoGongFenService.class, sync).create().startCommand(0, 1);
        waitUntil("the offline incense in the records", () -> QifuSupport.shown(records(hall)).contains("清香"));
    }

    // leftover: nothing starts the all-in-one altar; Android can, it is registered
    @Test
    public void legacyAltarAndIncenseShop() {
        QifuSupport.signInNew();
        QiFuNActivity legacy = Robolectric.buildActivity(QiFuNActivity.class).setup().get();
        // the altar's activity banner from the server
        TextView banner = legacy.findViewById(R.id.qifu_spread_title);
        waitUntil("the activity banner", () -> "祈福活动".equals(banner.getText().toString()));
        // its censer opens the incense shop, where 10 sticks cost 50 credits
        legacy.findViewById(R.id.shang_xiang).performClick();
        Activity shop = QifuSupport.opened(legacy, ShangXiangActivity.class);
        shop.findViewById(R.id.shang_xiang_but02).performClick();
        assertTrue(text(dialog()).contains("心愿香需消耗50积分，是否进行积分充值？"));
    }
}
