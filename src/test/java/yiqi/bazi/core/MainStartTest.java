package yiqi.bazi.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.core.CoreSupport.app;
import static yiqi.bazi.core.CoreSupport.launch;
import static yiqi.bazi.core.CoreSupport.nextFrom;
import static yiqi.bazi.core.CoreSupport.target;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.common.music.model.Song;
import selnovio.com.mylibrary.common.music.player.MusicPlayer;
import selnovio.com.mylibrary.urils.UserUtils;
import standin.StandInServer;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.HobbyChoice;
import yiqi.bazi.Launch;
import yiqi.bazi.R;
import yiqi.bazi.UserSelection;
import yiqi.bazi.ben.GuiRenBen;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.database.GuiRenRecordDBManage;
import yiqi.bazi.database.PayDBManage;
import yiqi.bazi.service.AlarmBroadcastReceiver;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.appbusiness.YiQiLetter;
import yiqi.bazi.ui.qifu.GonFengDao;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;
import yiqi.bazi.utils.ShangXiaongUtils;

/** J6, J8–J15: what the main screen does when it starts. */
public class MainStartTest extends AppTest {

    @Before
    public void statics() {
        CoreSupport.resetMainStatics();
    }

    // job 6
    @Test
    public void J6_userTypeAndInterestLabel() {
        CoreSupport.agreed();
        SharedPreferencesUtil.putBoolean(app(), "isShowUserSelectType", false);
        Launch launch = launch(null);
        assertEquals(UserSelection.class.getName(), target(nextFrom(launch)));
        UserSelection selection = (UserSelection) AppTestSupport.next(launch);

        // an expert is asked to confirm
        selection.findViewById(R.id.expert_bug).performClick();
        Dialog confirm = AppTestSupport.dialog();
        assertTrue(text(confirm).contains("专家级用户"));
        AppTestSupport.click(confirm.getWindow().getDecorView(), "确定");
        assertEquals(1, SharedPreferencesUtil.getInt(selection, "UserType"));
        CoreSupport.startedIntent(selection, MainCardActivity.class);

        // an ordinary user picks an interest label
        selection.findViewById(R.id.ordinary_bug).performClick();
        HobbyChoice hobby = Robolectric.buildActivity(HobbyChoice.class,
                CoreSupport.startedIntent(selection, HobbyChoice.class)).setup().get();
        hobby.findViewById(R.id.hc_type2).performClick();
        assertEquals(0, SharedPreferencesUtil.getInt(hobby, "UserType"));
        assertEquals(2, SharedPreferencesUtil.getInt(hobby, "MemberLabelId"));
        Intent main = CoreSupport.startedIntent(hobby, MainCardActivity.class);
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    // job 8
    @Test
    public void J8_reloginOnMainStart() {
        AppTestSupport.signIn();
        SharedPreferencesUtil.putInt(app(), "UnReadMessageCount", -1);
        MainCardActivity main = Robolectric.buildActivity(MainCardActivity.class).setup().get();
        waitUntil("the re-login", () -> SharedPreferencesUtil.getInt(app(), "UnReadMessageCount") == 0);
        assertEquals("20001", app().getSharedPreferences("WenYuanUserInfo", Context.MODE_PRIVATE).getString("MemberId", ""));
        assertTrue(UserUtils.isLanded(main));

        // a stored password the server refuses signs the member out and asks for a login
        CoreSupport.resetMainStatics();
        app().getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE).edit()
                .putString("SystemLoginPassword", "bad").commit();
        CoreSupport.forgetStarted();
        MainCardActivity again = Robolectric.buildActivity(MainCardActivity.class).setup().get();
        waitUntil("the sign-out", () -> !UserUtils.isLanded(again));
        CoreSupport.startedIntent(again, ActivityLoginAccount.class);
    }

    // job 9: a WeChat credit purchase left pending is finished once the order is paid
    @Test
    public void J9_pendingWeChatCreditPurchase() throws Exception {
        CoreSupport.signInNew(); // credit is bought by an account of its own
        String memberId = UserUtils.getMemberId(app());
        String orderNo = CoreSupport.creditOrder();
        PayDBManage db = new PayDBManage(app()); // as WeChat's pay callback leaves it
        db.addPayOrder(memberId, orderNo, 0);
        db.closeDb();

        // not paid: the order stays pending
        Robolectric.buildActivity(MainCardActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(orderNo, pending(memberId));

        StandInServer.markPaid(orderNo);
        CoreSupport.resetMainStatics();
        Robolectric.buildActivity(MainCardActivity.class).setup().get();
        waitUntil("the order check", () -> pending(memberId) == null);
        assertEquals("购买积分更新成功", CoreSupport.toast());
        assertTrue(app().getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE).getLong("Integration", 0) > 0);
    }

    private static String pending(String memberId) {
        PayDBManage db = new PayDBManage(app());
        String no = db.queryOutTradeNo(memberId);
        db.closeDb();
        return no;
    }

    // job 10: the pop-up ad once a day, its link; the floating icon
    @Test
    public void J10_homePopupAdAndFloatingIcon() {
        MainCardActivity main = CoreSupport.mainScreen();
        View ad = main.findViewById(R.id.main_ad_layout);
        assertEquals(View.VISIBLE, ad.getVisibility());
        ad.findViewById(R.id.ad_image).performClick();
        assertEquals(View.GONE, ad.getVisibility());
        assertTrue(CoreSupport.startedIntent(main, WebViewActivity.class).getStringExtra("url_str").endsWith("/h5/ad.html"));

        View icon = main.findViewById(R.id.suspension_image);
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        CoreSupport.startedIntent(main, WebViewActivity.class);

        // shown once a day
        MainCardActivity again = Robolectric.buildActivity(MainCardActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.main_ad_layout).getVisibility());
    }

    // job 11: the first-recharge banner on a later return to the home tab, once a day
    @Test
    public void J11_firstRechargePromo() {
        org.robolectric.android.controller.ActivityController<MainCardActivity> c =
                Robolectric.buildActivity(MainCardActivity.class).setup();
        // the banner shows once the start-up settings have come back with the review switch off
        waitUntil("the settings", () -> SharedPreferencesUtil.getBoolean(app(), "IsPass", false));
        Dialog before = AppTestSupport.dialog();
        c.pause().resume();
        Dialog promo = AppTestSupport.dialog();
        assertTrue(promo != before && promo.isShowing());
        promo.findViewById(R.id.iv).performClick();
        Intent recharge = CoreSupport.startedIntent(c.get(), IntegrationActivity.class);
        assertNotNull(recharge);
        c.pause().resume();
        assertTrue(AppTestSupport.dialog() == promo);
    }

    // job 12: the new-user red packet
    @Test
    public void J12_newUserRedPacket() {
        Intent push = new Intent(app(), MainCardActivity.class).putExtra("push_type", 31);
        MainCardActivity main = Robolectric.buildActivity(MainCardActivity.class, push).setup().get();
        View packs = main.findViewById(R.id.packs_layout);
        assertEquals(View.VISIBLE, packs.getVisibility());
        main.findViewById(R.id.packs_but).performClick(); // a guest is asked to log in
        CoreSupport.startedIntent(main, ActivityLoginAccount.class);
        assertEquals(View.GONE, packs.getVisibility());

        AppTestSupport.signIn();
        CoreSupport.resetMainStatics();
        MainCardActivity signedIn = Robolectric.buildActivity(MainCardActivity.class, push).setup().get();
        signedIn.findViewById(R.id.packs_but).performClick();
        CoreSupport.startedIntent(signedIn, YiQiLetter.class);
    }

    // job 13: the course left unfinished (as the course player stores it) is offered again
    @Test
    public void J13_resumeUnfinishedCourse() {
        Song song = new Song();
        song.setSchoolId(3);
        song.setSchoolName("八字入门");
        song.setExpertName("张老师");
        song.setPath("http://127.0.0.1/none.mp3");
        List<Song> queue = new ArrayList<>();
        queue.add(song);
        SharedPreferencesUtil.saveBean(app(), queue, "coursePlayQueue");
        SharedPreferencesUtil.putInt(app(), "coursePlayIndex", 0);
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                org.robolectric.shadows.util.DataSource.toDataSource(song.getPath()),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60_000, 0));

        MainCardActivity main = Robolectric.buildActivity(MainCardActivity.class).setup().get();
        Dialog resume = CoreSupport.dialogWith("张老师");
        assertTrue(text(resume), text(resume).contains("八字入门"));
        AppTestSupport.click(resume.getWindow().getDecorView(), "继续");
        waitUntil("the course playing", () -> MusicPlayer.getPlayer().getPlayingSong() != null);
        assertEquals("八字入门", MusicPlayer.getPlayer().getPlayingSong().getSchoolName());

        CoreSupport.resetMainStatics();
        Robolectric.buildActivity(MainCardActivity.class).setup();
        AppTestSupport.click(CoreSupport.dialogWith("八字入门").getWindow().getDecorView(), "取消");
        assertEquals(-1, SharedPreferencesUtil.getInt(main, "coursePlayIndex"));
    }

    // job 14: the daily worship reminder
    @Test
    public void J14_dailyWorshipReminder() {
        AppTestSupport.signIn();
        nextFrom(launch(null)); // a later start fills the list of immortals
        waitUntil("the immortals", () -> {
            yiqi.bazi.database.GuiRenDBManage list = new yiqi.bazi.database.GuiRenDBManage(app());
            int n = list.queryGuiRen().size();
            list.closeDb();
            return n > 0;
        });
        String memberId = UserUtils.getMemberId(app());
        ShangXiaongUtils.setIsTaoismPush(app(), true);
        GuiRenBen offering = new GuiRenBen(); // as the Taoist altar stores an offering
        offering.setGuiRenId(1);
        offering.setMemberId(memberId);
        offering.setDuration(7);
        offering.setLocation(0);
        offering.setStatus(1);
        offering.setRecordId("r" + System.nanoTime());
        offering.setAddTime(System.currentTimeMillis());
        GuiRenRecordDBManage records = new GuiRenRecordDBManage(app());
        records.addGuiRen(offering);
        records.closeDb();

        Robolectric.buildActivity(MainCardActivity.class).setup();
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        Intent fired = Shadows.shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmBroadcastReceiver.class.getName(), fired.getComponent().getClassName());

        new AlarmBroadcastReceiver().onReceive(app(), fired);
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = Shadows.shadowOf(nm).getNotification(1);
        assertNotNull(n);
        assertTrue(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("7天"));
        Intent open = Shadows.shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(11, open.getIntExtra("push_type", 0));
        MainCardActivity main = Robolectric.buildActivity(MainCardActivity.class, open).setup().get();
        CoreSupport.startedIntent(main, GonFengDao.class);

        // once a day
        nm.cancelAll();
        new AlarmBroadcastReceiver().onReceive(app(), fired);
        assertNull(Shadows.shadowOf(nm).getNotification(1));
    }

    // job 15: the notification prompt; rating the app
    @Test
    public void J15_notificationPromptAndRating() {
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Shadows.shadowOf(nm).setNotificationsEnabled(false);
        MainCardActivity main = Robolectric.buildActivity(MainCardActivity.class).setup().get();
        Dialog prompt = CoreSupport.dialogWith("去设置");
        assertEquals(1, SharedPreferencesUtil.getInt(main, "OpenNotificationNumber"));
        AppTestSupport.click(prompt.getWindow().getDecorView(), "去设置");
        CoreSupport.startedWhere(main, i -> android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(i.getAction()));

        // not again within 7 days
        Robolectric.buildActivity(MainCardActivity.class).setup();
        assertEquals(1, SharedPreferencesUtil.getInt(main, "OpenNotificationNumber"));

        Intent rate = new Intent(app(), MainCardActivity.class).putExtra("push_type", 35);
        MainCardActivity rating = Robolectric.buildActivity(MainCardActivity.class, rate).setup().get();
        Dialog ask = CoreSupport.dialogWith("好评");
        AppTestSupport.click(ask.getWindow().getDecorView(), "好评");
        CoreSupport.startedWhere(rating, i -> ("market://details?id=" + app().getPackageName()).equals(i.getDataString()));
        assertFalse(ask.isShowing());
    }
}
