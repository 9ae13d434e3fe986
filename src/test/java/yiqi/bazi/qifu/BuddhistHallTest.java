package yiqi.bazi.qifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import yiqi.bazi.R;
import yiqi.bazi.adapter.FragmentAdapter;
import yiqi.bazi.service.FoBgMusic;
import yiqi.bazi.ui.qifu.GonFengDao;
import yiqi.bazi.ui.qifufo.FoActivity;
import yiqi.bazi.ui.qifufo.FoFragmet;
import yiqi.bazi.ui.qifufo.FoIntroduction;
import yiqi.bazi.ui.qifufo.GongFengFo;
import yiqi.bazi.ui.qifufo.GongFengFragment;
import yiqi.bazi.ui.qifufo.WishingActivity;
import yiqi.bazi.ui.qifufo.QifuRecording;
import yiqi.bazi.ui.qifufo.RecordingFragment;
import yiqi.bazi.ui.qifu.wishinglamp.ChooseQifuTypeActivity;
import yiqi.bazi.service.GongFengService;
import yiqi.bazi.AppTestSupport;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import yiqi.bazi.ui.qifufo.HuaPingActivity;
import yiqi.bazi.ui.qifufo.GongGuoActivity;
import yiqi.bazi.ui.qifufo.XiangLuActivity;
import yiqi.bazi.ui.user.IntegrationActivity;

/** Jobs B1–B8: the Buddhist prayer hall. */
public class BuddhistHallTest extends QifuTest {

    /** Opens the hall past its first-visit guide and its music prompt (asked five seconds in). */
    static GongFengFo hall(boolean music) {
        GongFengFo hall = Robolectric.buildActivity(GongFengFo.class).setup().get();
        Dialog guide = dialog();
        if (guide != null && guide.isShowing()) {
            guide.findViewById(R.id.close_icon).performClick();
        }
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请问是否开启背景音乐-大悲咒?", Shadows.shadowOf(prompt).getMessage().toString());
        prompt.getButton(music ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return hall;
    }

    /** The altar page shown now. */
    static GongFengFragment page(GongFengFo hall) {
        ViewPager pager = hall.findViewById(R.id.content_viewPage);
        waitUntil("the altar page", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0
                && ((FragmentAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView() != null);
        return (GongFengFragment) ((FragmentAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /** The member's Buddhas on the server, in progress (status 0) or completed (1). */
    static JSONArray buddhas(String member, int status) {
        List<NameValuePair> p = new ArrayList<>();
        p.add(new BasicNameValuePair("memberId", member));
        p.add(new BasicNameValuePair("status", String.valueOf(status)));
        p.add(new BasicNameValuePair("pageIndex", "1"));
        return QifuSupport.list(SharedWebServerData.splitXMLToJSon(SharedWebServerData.GetIosWebData("GetBuddhaListByMemberId", p)));
    }

    /** Enshrines the first Bodhisattva (观世音菩萨) on the current page with the first preset wish. */
    static GongFengFragment enshrine(GongFengFo hall) {
        GongFengFragment page = page(hall);
        QifuSupport.tap(page.getView().findViewById(R.id.fo_icon_layout));
        FoActivity choose = (FoActivity) QifuSupport.opened(hall, FoActivity.class);
        FoFragmet grid = QifuSupport.fragment(choose, FoFragmet.class);
        RecyclerView buddhas = grid.getView().findViewById(R.id.id_recyclerview);
        waitUntil("the Buddhas to choose", () -> buddhas.getChildCount() > 0);
        buddhas.getChildAt(0).performClick();
        FoIntroduction intro = (FoIntroduction) QifuSupport.opened(choose, FoIntroduction.class);
        assertTrue(text(intro).contains("观世音菩萨"));
        intro.findViewById(R.id.gong_fn_but).performClick();
        WishingActivity wish = (WishingActivity) QifuSupport.opened(intro, WishingActivity.class);
        wish.findViewById(R.id.wishing_text01).performClick();
        wish.findViewById(R.id.activity_text).performClick();
        Dialog confirm = dialog();
        assertTrue(text(confirm).contains("观世音菩萨需供养七天 即可功德圆满"));
        confirm.findViewById(R.id.start_qiFu).performClick();
        waitUntil("the Buddha enshrined", wish::isFinishing);
        QifuSupport.back(intro, wish);
        QifuSupport.back(choose, intro);
        QifuSupport.back(hall, choose);
        return page(hall);
    }

    // job B1
    @Test
    public void B1_openBuddhistHall() {
        GongFengFo hall = hall(true);
        Intent music = Shadows.shadowOf(hall).getNextStartedService();
        assertEquals(FoBgMusic.class.getName(), music.getComponent().getClassName());
        ViewPager pager = hall.findViewById(R.id.content_viewPage);
        waitUntil("the empty altar", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        // the switch button leads to the Taoist hall when the hall was opened from elsewhere
        GongFengFo fromApp = Robolectric.buildActivity(GongFengFo.class,
                new Intent(hall, GongFengFo.class).putExtra("open_qifu_type", 1)).setup().get();
        fromApp.findViewById(R.id.switch_qifu).performClick();
        QifuSupport.startedScreen(fromApp, GonFengDao.class);
    }

    // job B2
    @Test
    public void B2_enshrineBuddhaAndWish() throws Exception {
        String member = QifuSupport.signInNew();
        GongFengFo hall = hall(false);
        enshrine(hall);
        JSONArray mine = buddhas(member, 0);
        assertEquals(1, mine.length());
        assertEquals("观世音菩萨", mine.getJSONObject(0).getString("Name"));
        assertTrue(mine.getJSONObject(0).getString("Wish").length() > 0);
    }

    /** Offers the first (free) offering of a picker the altar opens with this tap. */
    static void offer(GongFengFo hall, View altarPart, Class<? extends Activity> picker, int choice) {
        QifuSupport.tap(altarPart);
        Activity pick = QifuSupport.opened(hall, picker);
        pick.findViewById(choice).performClick();
        click(dialog().getWindow().getDecorView(), "供奉");
        waitUntil("the offering", pick::isFinishing);
        QifuSupport.back(hall, pick);
    }

    // job B3
    @Test
    public void B3_offerToBuddha() throws Exception {
        String member = QifuSupport.signInNew();
        GongFengFo hall = hall(false);
        View altar = enshrine(hall).getView();
        offer(hall, altar.findViewById(R.id.huaping_left_layout), HuaPingActivity.class, R.id.hua_ping01);
        offer(hall, altar.findViewById(R.id.panzi_letf_layout), GongGuoActivity.class, R.id.gong_guo01);
        offer(hall, altar.findViewById(R.id.panzi_right_layout), GongGuoActivity.class, R.id.gong_guo01);
        QifuSupport.tap(altar.findViewById(R.id.chahu_layout));
        waitUntil("the tea", () -> todays(member).length() == 4);
        // the censer opens once the tea has been poured (the pour takes about 12 seconds)
        waitUntil("the pour", () -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            QifuSupport.tap(altar.findViewById(R.id.xianglu_layout));
            return Shadows.shadowOf(hall).peekNextStartedActivityForResult() != null;
        });
        Activity censer = QifuSupport.opened(hall, XiangLuActivity.class);
        censer.findViewById(R.id.xiaong_lu01).performClick();
        click(dialog().getWindow().getDecorView(), "供奉");
        waitUntil("the incense", censer::isFinishing);
        QifuSupport.back(hall, censer);
        JSONObject buddha = buddhas(member, 0).getJSONObject(0);
        assertEquals(1, buddha.getInt("Duration"));
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < buddha.getJSONArray("LogList").length(); i++) {
            names.append(buddha.getJSONArray("LogList").getJSONObject(i).getString("Name")).append(' ');
        }
        assertEquals("莲花 苹果 米糕 茶 清香 ", names.toString());
        // once a day: the censer now says the incense is lit
        QifuSupport.tap(altar.findViewById(R.id.xianglu_layout));
        assertEquals("已上香", ShadowToast.getTextOfLatestToast());
    }

    static JSONArray todays(String member) {
        try {
            return buddhas(member, 0).getJSONObject(0).getJSONArray("LogList");
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    // job B4
    @Test
    public void B4_buyPaidBuddhistTribute() throws Exception {
        String member = QifuSupport.signInNew();
        GongFengFo hall = hall(false);
        View altar = enshrine(hall).getView();
        QifuSupport.tap(altar.findViewById(R.id.huaping_left_layout));
        Activity vases = QifuSupport.opened(hall, HuaPingActivity.class);
        vases.findViewById(R.id.hua_ping02).performClick();
        Dialog gate = dialog();
        assertTrue(text(gate).contains("10积分"));
        click(gate.getWindow().getDecorView(), "积分不足，去充值");
        QifuSupport.startedScreen(vases, IntegrationActivity.class);

        long credit = QifuSupport.topUp();
        vases.findViewById(R.id.hua_ping02).performClick();
        click(dialog().getWindow().getDecorView(), "积分购买");
        TextView name = vases.findViewById(R.id.hua_name02);
        waitUntil("the purchase", () -> name.getText().toString().equals("富贵(3)"));
        assertEquals(credit - 10, UserUtils.getCredit(vases));
        vases.findViewById(R.id.hua_ping02).performClick();
        click(dialog().getWindow().getDecorView(), "供奉");
        waitUntil("the offering", vases::isFinishing);
        assertEquals("牡丹", todays(member).getJSONObject(0).getString("Name"));
    }

    // job B5
    @Test
    public void B5_dismissBuddha() {
        String member = QifuSupport.signInNew();
        GongFengFo hall = hall(false);
        GongFengFragment page = enshrine(hall);
        QifuSupport.tap(page.getView().findViewById(R.id.fo_icon_layout));
        Dialog detail = dialog();
        assertTrue(text(detail).contains("您已累计供养祈福0天"));
        detail.findViewById(R.id.start_qiFu).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要送神归位？", Shadows.shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the Buddha dismissed", () -> buddhas(member, 0).length() == 0);
    }

    /** The hall's popup menu (the menu button opens it). */
    static View menu(GongFengFo hall) {
        hall.findViewById(R.id.qifu_menu).performClick();
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    // job B6
    @Test
    public void B6_prayerRecords() {
        QifuSupport.signInNew();
        GongFengFo hall = hall(false);
        View altar = enshrine(hall).getView();
        offer(hall, altar.findViewById(R.id.huaping_left_layout), HuaPingActivity.class, R.id.hua_ping01);
        menu(hall).findViewById(R.id.qiuf_popu_but01).performClick();
        QifuRecording records = (QifuRecording) AppTestSupport.next(hall);
        waitUntil("the enshrined Buddha", () -> QifuSupport.shown(records).contains("还需祈愿：7天祈愿圆满"));
        assertTrue(text(records).contains("所求愿望：护佑家人身体健康"));
        assertFalse(text(records).contains("您还没有祈福哦！"));
        RecyclerView list = QifuSupport.fragment(records, RecordingFragment.class).getView().findViewById(R.id.id_recyclerview);
        list.getChildAt(0).performClick();
        waitUntil("the offerings of the Buddha", () -> dialog() != null && dialog().isShowing()
                && dialog().findViewById(R.id.details_recyclerview) != null);
        Dialog details = dialog();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(text(details).contains("莲花"));
        // the completed tab has none yet
        records.findViewById(R.id.fo_type02).performClick();
        waitUntil("the completed tab", () -> QifuSupport.shown(records).contains("您还没有圆满的佛菩萨，请继续祈福"));
    }

    // job B7
    @Test
    public void B7_syncOfflineOfferings() throws Exception {
        // a guest enshrines a Buddha and offers flowers: both stay on the device
        GongFengFo guestHall = hall(false);
        View altar = enshrine(guestHall).getView();
        offer(guestHall, altar.findViewById(R.id.huaping_left_layout), HuaPingActivity.class, R.id.hua_ping01);
        String member = QifuSupport.signInNew();
        assertEquals(0, buddhas(member, 0).length());

        // signed in, the hall uploads the Buddha, then starts the service that uploads its offerings
        GongFengFo hall = Robolectric.buildActivity(GongFengFo.class).setup().get();
        waitUntil("the Buddha uploaded", () -> buddhas(member, 0).length() == 1);
        Intent[] sync = new Intent[1];
        waitUntil("the sync service started", () -> {
            for (Intent i = Shadows.shadowOf(hall).getNextStartedService(); i != null; i = Shadows.shadowOf(hall).getNextStartedService()) {
                if (GongFengService.class.getName().equals(i.getComponent().getClassName())) {
                    sync[0] = i;
                }
            }
            return sync[0] != null;
        });
        Intent started = sync[0];
        assertEquals(buddhas(member, 0).getJSONObject(0).getInt("Id"), started.getIntExtra("buddhaLogId", 0));
        Robolectric.buildService(GongFengService.class, started).create().startCommand(0, 1);
        waitUntil("the offerings uploaded", () -> todays(member).length() == 1);
        assertEquals("莲花", todays(member).getJSONObject(0).getString("Name"));
    }

    // job B8
    @Test
    public void B8_choosePrayerType() {
        GongFengFo hall = hall(false);
        menu(hall).findViewById(R.id.tv_wishing_lamp).performClick();
        ChooseQifuTypeActivity choose = (ChooseQifuTypeActivity) QifuSupport.opened(hall, ChooseQifuTypeActivity.class);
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
