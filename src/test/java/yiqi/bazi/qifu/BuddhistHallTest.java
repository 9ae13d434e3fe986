package yiqi.bazi.qifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.click;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Map;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import yiqi.bazi.R;
import yiqi.bazi.adapter.FragmentAdapter;
import yiqi.bazi.service.FoBgMusic;
import yiqi.bazi.service.GongFengService;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.qifu.GonFengDao;
import yiqi.bazi.ui.qifu.wishinglamp.ChooseQifuTypeActivity;
import yiqi.bazi.ui.qifufo.FoActivity;
import yiqi.bazi.ui.qifufo.FoFragmet;
import yiqi.bazi.ui.qifufo.FoIntroduction;
import yiqi.bazi.ui.qifufo.FoSelectShareDialog;
import yiqi.bazi.ui.qifufo.GongFengFo;
import yiqi.bazi.ui.qifufo.GongFengFragment;
import yiqi.bazi.ui.qifufo.GongGuoActivity;
import yiqi.bazi.ui.qifufo.HuaPingActivity;
import yiqi.bazi.ui.qifufo.QifuRecording;
import yiqi.bazi.ui.qifufo.RecordingFragment;
import yiqi.bazi.ui.qifufo.WishingActivity;
import yiqi.bazi.ui.qifufo.XiangLuActivity;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;

/** The Buddhist prayer hall, opened from the home's prayer module. */
public class BuddhistHallTest extends QifuTest {

    /** Opens the hall from the home and answers its music prompt (asked five seconds in, on a first visit). */
    static GongFengFo hall(MainCardActivity main, boolean music) {
        GongFengFo hall = QifuSupport.fromHome(main, "佛教祈福", GongFengFo.class);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        if (prompt != null && prompt.isShowing() && "请问是否开启背景音乐-大悲咒?".equals(String.valueOf(Shadows.shadowOf(prompt).getMessage()))) {
            prompt.getButton(music ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return hall;
    }

    /** The altar page shown now. */
    static GongFengFragment page(GongFengFo hall) {
        ViewPager pager = hall.findViewById(R.id.content_viewPage);
        waitUntil("the altar page", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0
                && ((FragmentAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView() != null);
        return (GongFengFragment) ((FragmentAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /** Enshrines the second Bodhisattva of the choice (地藏菩萨, 49 days) with the second preset wish. */
    static View enshrine(GongFengFo hall) {
        // the choice lists the Buddhas the hall has taken from the server (a member back too soon taps again)
        FoActivity[] opened = new FoActivity[1];
        waitUntil("the Buddhas to choose", () -> {
            QifuSupport.tap(page(hall).getView(), "请佛");
            opened[0] = QifuSupport.opened(hall, FoActivity.class);
            QifuSupport.shown(opened[0]);
            if (((RecyclerView) QifuSupport.fragment(opened[0], FoFragmet.class).getView().findViewById(R.id.id_recyclerview)).getChildCount() > 1) {
                return true;
            }
            opened[0].finish();
            Shadows.shadowOf(hall).getNextStartedActivityForResult();
            return false;
        });
        FoActivity choose = opened[0];
        RecyclerView buddhas = QifuSupport.fragment(choose, FoFragmet.class).getView().findViewById(R.id.id_recyclerview);
        buddhas.getChildAt(1).performClick();
        FoIntroduction intro = QifuSupport.opened(choose, FoIntroduction.class);
        assertTrue(text(intro).contains("地藏菩萨"));
        intro.findViewById(R.id.gong_fn_but).performClick();
        WishingActivity wish = QifuSupport.opened(intro, WishingActivity.class);
        wish.findViewById(R.id.wishing_text02).performClick();
        wish.findViewById(R.id.activity_text).performClick();
        dialog().findViewById(R.id.start_qiFu).performClick();
        waitUntil("the Buddha enshrined", wish::isFinishing);
        QifuSupport.back(intro, wish);
        QifuSupport.back(choose, intro);
        QifuSupport.back(hall, choose);
        return page(hall).getView();
    }

    /** The enshrined Buddha's details, as a tap on it shows them (the days come from the server). */
    static Dialog details(GongFengFo hall) {
        QifuSupport.tap(page(hall).getView(), "请佛");
        return dialog();
    }

    /** Offers the first (free) offering of a picker the altar opens with this tap. */
    static void offer(GongFengFo hall, View altar, String part, Class<? extends Activity> picker, int choice) {
        QifuSupport.tap(altar, part);
        Activity pick = QifuSupport.opened(hall, picker);
        pick.findViewById(choice).performClick();
        click(dialog().getWindow().getDecorView(), "供奉");
        waitUntil("the offering", pick::isFinishing);
        QifuSupport.back(hall, pick);
    }

    /** The hall's popup menu (the menu button opens it). */
    static View menu(GongFengFo hall) {
        hall.findViewById(R.id.qifu_menu).performClick();
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The records screen, from the menu. */
    static QifuRecording records(GongFengFo hall) {
        menu(hall).findViewById(R.id.qiuf_popu_but01).performClick();
        return QifuSupport.open(hall, QifuRecording.class);
    }

    /** The offerings of the records' first Buddha, as a tap on its row shows them. */
    static String offerings(QifuRecording records) {
        QifuSupport.shows(records, "还需祈愿：49天祈愿圆满");
        RecyclerView list = QifuSupport.fragment(records, RecordingFragment.class).getView().findViewById(R.id.id_recyclerview);
        list.getChildAt(0).performClick();
        waitUntil("the offerings of the Buddha", () -> dialog() != null && dialog().isShowing()
                && dialog().findViewById(R.id.details_recyclerview) != null);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return text(dialog());
    }

    @Test
    public void openBuddhistHall() {
        GongFengFo hall = hall(QifuSupport.guest(), true);
        QifuSupport.startedService(hall, FoBgMusic.class);
        ViewPager pager = hall.findViewById(R.id.content_viewPage);
        waitUntil("the empty altar", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        // opened from the home, the switch button goes back there
        hall.findViewById(R.id.switch_qifu).performClick();
        assertTrue(hall.isFinishing());
    }

    // the hall left for the home lets its altar page go: the page listens for lamp changes no more
    @Test
    public void leftHallStopsAltarListening() {
        ActivityController<GongFengFo> hall = QifuSupport.controllerFromHome(QifuSupport.guest(), "佛教祈福", GongFengFo.class);
        GongFengFragment altar = page(hall.get());
        hall.get().findViewById(R.id.switch_qifu).performClick();
        hall.pause().stop().destroy();
        Map<?, ?> listening = yiqi.bazi.AppTestSupport.field(LocalBroadcastManager.getInstance(hall.get()), "mReceivers");
        assertFalse(listening.containsKey(yiqi.bazi.AppTestSupport.field(altar, "mReciver")));
    }

    @Test
    public void enshrineBuddhaAndWish() {
        GongFengFo hall = hall(QifuSupport.signInNew(), false);
        enshrine(hall);
        Dialog shown = details(hall);
        assertTrue(text(shown), text(shown).contains("您已累计供养祈福0天") && text(shown).contains("送神归位意味着地藏菩萨返回天宫"));
        // the menu's 分享 offers the enshrined Buddha's share choices
        shown.dismiss();
        click(menu(hall), "分享");
        waitUntil("the share choices", () -> dialog() instanceof FoSelectShareDialog && dialog().isShowing());
        // its targets by their words: 朋友圈 shares to WeChat Moments
        Dialog share = dialog();
        click(share.getWindow().getDecorView(), "朋友圈");
        assertEquals("朋友圈", yiqi.bazi.AppTestSupport.field(yiqi.bazi.AppTestSupport.field(hall, "utils"), "action"));
    }

    @Test
    public void offerToBuddha() {
        MainCardActivity main = QifuSupport.signInNew();
        GongFengFo hall = hall(main, false);
        View altar = enshrine(hall);
        offer(hall, altar, "左花瓶", HuaPingActivity.class, R.id.hua_ping01);
        offer(hall, altar, "左果盘", GongGuoActivity.class, R.id.gong_guo01);
        offer(hall, altar, "右果盘", GongGuoActivity.class, R.id.gong_guo01);
        QifuSupport.tap(altar, "茶壶");
        // the censer opens once the tea has been poured (the pour takes about 12 seconds)
        waitUntil("the pour", () -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            QifuSupport.tap(altar, "香炉");
            return QifuSupport.startedForResult(hall, XiangLuActivity.class);
        });
        Activity censer = QifuSupport.opened(hall, XiangLuActivity.class);
        censer.findViewById(R.id.xiaong_lu01).performClick();
        click(dialog().getWindow().getDecorView(), "供奉");
        waitUntil("the incense", censer::isFinishing);
        QifuSupport.back(hall, censer);
        // the day's incense counts a day
        GongFengFo again = hall(main, false);
        assertTrue(text(details(again)).contains("您已累计供养祈福1天"));
        // once a day: the censer now says the incense is lit
        QifuSupport.tap(page(again).getView(), "香炉");
        assertEquals("已上香", QifuSupport.toast());
    }

    @Test
    public void buyPaidBuddhistTribute() {
        MainCardActivity main = QifuSupport.signInNew();
        GongFengFo hall = hall(main, false);
        View altar = enshrine(hall);
        QifuSupport.tap(altar, "左花瓶");
        Activity vases = QifuSupport.opened(hall, HuaPingActivity.class);
        vases.findViewById(R.id.hua_ping02).performClick();
        Dialog gate = dialog();
        assertTrue(text(gate).contains("10积分"));
        click(gate.getWindow().getDecorView(), "积分不足，去充值");
        long credit = QifuSupport.topUp(main, vases);
        vases.findViewById(R.id.hua_ping02).performClick();
        click(dialog().getWindow().getDecorView(), "积分购买");
        TextView name = vases.findViewById(R.id.hua_name02);
        waitUntil("the purchase", () -> name.getText().toString().equals("富贵(3)"));
        assertEquals(credit - 10, UserUtils.getCredit(vases));
        vases.findViewById(R.id.hua_ping02).performClick();
        click(dialog().getWindow().getDecorView(), "供奉");
        waitUntil("the offering", vases::isFinishing);
        QifuSupport.back(hall, vases);
        assertTrue(offerings(records(hall)).contains("牡丹"));
    }

    // the later slots offer their own pieces (花瓶四 shows 和合 for 百合)
    @Test
    public void laterVaseSlotOffersItsPiece() {
        MainCardActivity main = QifuSupport.signInNew();
        GongFengFo hall = hall(main, false);
        QifuSupport.tap(enshrine(hall), "左花瓶");
        HuaPingActivity vases = QifuSupport.opened(hall, HuaPingActivity.class);
        QifuSupport.offerPaid(main, vases, "和合");
        QifuSupport.back(hall, vases);
        assertTrue(offerings(records(hall)).contains("百合"));
    }

    @Test
    public void dismissBuddha() {
        GongFengFo hall = hall(QifuSupport.signInNew(), false);
        enshrine(hall);
        details(hall).findViewById(R.id.start_qiFu).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要送神归位？", Shadows.shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the records keep no Buddha in progress
        QifuSupport.shows(records(hall), "您还没有祈福哦！");
    }

    @Test
    public void prayerRecords() {
        GongFengFo hall = hall(QifuSupport.signInNew(), false);
        View altar = enshrine(hall);
        offer(hall, altar, "左花瓶", HuaPingActivity.class, R.id.hua_ping01);
        QifuRecording records = records(hall);
        String offered = offerings(records);
        assertTrue(offered, offered.contains("莲花"));
        assertTrue(text(records).contains("还需祈愿：49天祈愿圆满"));
        // the completed tab has none yet
        records.findViewById(R.id.fo_type02).performClick();
        QifuSupport.shows(records, "您还没有圆满的佛菩萨，请继续祈福");
    }

    @Test
    public void syncOfflineOfferings() {
        // a guest enshrines a Buddha and offers flowers: both stay on the device
        MainCardActivity main = QifuSupport.guest();
        GongFengFo guestHall = hall(main, false);
        View altar = enshrine(guestHall);
        offer(guestHall, altar, "左花瓶", HuaPingActivity.class, R.id.hua_ping01);
        // signed in from 我的, the hall uploads the Buddha, then starts the service that uploads its offerings
        main.findViewById(R.id.main_host_layout03).performClick();
        QifuSupport.shown(main);
        main.findViewById(R.id.ll_head).performClick();
        QifuSupport.smsLogin(QifuSupport.open(main, ActivityLoginAccount.class));
        GongFengFo hall = hall(QifuSupport.home(main), false);
        Intent started = QifuSupport.startedService(hall, GongFengService.class);
        GongFengService sync = Robolectric.buildService(GongFengService.class, started).create().startCommand(0, 1).get();
        waitUntil("the offerings uploaded", () -> Shadows.shadowOf(sync).isStoppedBySelf());
        assertTrue(offerings(records(hall)).contains("莲花"));
    }

    @Test
    public void choosePrayerType() {
        GongFengFo hall = hall(QifuSupport.guest(), false);
        menu(hall).findViewById(R.id.tv_wishing_lamp).performClick();
        ChooseQifuTypeActivity choose = QifuSupport.opened(hall, ChooseQifuTypeActivity.class);
        ViewPager cards = choose.findViewById(R.id.viewpager);
        // from the Buddhist hall the cards are Buddhist, Taoist, lamp: the Taoist card is next
        cards.setCurrentItem(1);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        cards.getChildAt(1).performClick();
        assertEquals(ChooseQifuTypeActivity.IMMORTAL_TYPE, Shadows.shadowOf(choose).getResultCode());
        assertEquals(0, SharedPreferencesUtil.getInt(choose, "qifuType"));
        QifuSupport.back(hall, choose);
        QifuSupport.startedScreen(hall, GonFengDao.class);
        assertTrue(hall.isFinishing());
    }
}
