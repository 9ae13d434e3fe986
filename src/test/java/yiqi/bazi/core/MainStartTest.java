package yiqi.bazi.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.core.CoreSupport.app;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.common.music.player.MusicPlayer;
import selnovio.com.mylibrary.common.music.player.PlayerService;
import selnovio.com.mylibrary.urils.UserUtils;
import standin.StandInServer;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.HobbyChoice;
import yiqi.bazi.Launch;
import yiqi.bazi.R;
import yiqi.bazi.UserSelection;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.database.PayDBManage;
import yiqi.bazi.service.AlarmBroadcastReceiver;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.appbusiness.YiQiLetter;
import yiqi.bazi.ui.qifu.GonFengDao;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;

/** What the main screen does when it starts. */
public class MainStartTest extends AppTest {

    @Before
    public void statics() {
        CoreSupport.resetMainStatics();
    }

    // the user type and interest label. (The start leads to the user-type choice only when a flag
    // that this version always sets on agreeing is missing, so the screen is started here as Launch would start it.)
    @Test
    public void userTypeAndInterestLabel() {
        UserSelection selection = Robolectric.buildActivity(UserSelection.class).setup().get();

        // an expert is asked to confirm
        selection.findViewById(R.id.expert_bug).performClick();
        Dialog confirm = AppTestSupport.dialog();
        assertTrue(text(confirm).contains("专家级用户"));
        AppTestSupport.click(confirm.getWindow().getDecorView(), "确定");
        assertEquals(1, SharedPreferencesUtil.getInt(selection, "UserType"));
        CoreSupport.startedIntent(selection, MainCardActivity.class);

        // an ordinary user picks an interest label
        selection.findViewById(R.id.ordinary_bug).performClick();
        HobbyChoice hobby = CoreSupport.open(selection, HobbyChoice.class);
        hobby.findViewById(R.id.hc_type2).performClick();
        assertEquals(0, SharedPreferencesUtil.getInt(hobby, "UserType"));
        assertEquals(2, SharedPreferencesUtil.getInt(hobby, "MemberLabelId"));
        Intent main = CoreSupport.startedIntent(hobby, MainCardActivity.class);
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    // a later start signs the member in again with what the login stored
    @Test
    public void reloginOnMainStart() {
        AppTestSupport.signIn();
        MainCardActivity main = CoreSupport.mainScreen();
        waitUntil("the re-login", () -> "20001".equals(app().getSharedPreferences("WenYuanUserInfo", Context.MODE_PRIVATE)
                .getString("MemberId", "")));
        assertTrue(UserUtils.isLanded(main));
        assertEquals(AppTestSupport.PHONE, UserUtils.getMobile(main));
    }

    // signing in again on a later start, for a member who picked the first interest label (label id 1)
    @Test
    public void reloginWithFirstLabel() {
        AppTestSupport.signIn();
        HobbyChoice hobby = Robolectric.buildActivity(HobbyChoice.class).setup().get();
        hobby.findViewById(R.id.hc_type1).performClick();
        assertEquals(1, SharedPreferencesUtil.getInt(hobby, "MemberLabelId"));
        CoreSupport.mainScreen();
        waitUntil("the re-login", () -> "20001".equals(app().getSharedPreferences("WenYuanUserInfo", Context.MODE_PRIVATE)
                .getString("MemberId", "")));
    }

    // only WeChat's answer (WXPayEntryActivity) leaves a purchase pending for the main screen
    // to finish, and WeChat is not on this device: the order stays with the server, unpaid and
    // unfinished
    @Test
    public void pendingWeChatCreditPurchase() {
        CoreSupport.signInNew();
        MainCardActivity main = CoreSupport.mainScreen();
        CoreSupport.mine(main).findViewById(R.id.ll_integral).performClick();
        IntegrationActivity credit = CoreSupport.open(main, IntegrationActivity.class);
        credit.findViewById(R.id.pay_but).performClick();
        AppTestSupport.dialog().findViewById(R.id.ll_weixin).performClick();
        String member = UserUtils.getMemberId(credit);
        waitUntil("the WeChat order", () -> StandInServer.lastOrder(member) != null);
        waitUntil("WeChat's absence", () -> org.robolectric.shadows.ShadowToast.showedToast("您设备上微信版本，不支持微信支付。请下载新版微信。"));
        PayDBManage pending = new PayDBManage(app());
        assertNull(pending.queryOutTradeNo(member));
        pending.closeDb();
    }

    // the pop-up ad once a day, its link; the floating icon
    @Test
    public void homePopupAdAndFloatingIcon() {
        MainCardActivity main = CoreSupport.guestMain();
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
        assertEquals(View.GONE, CoreSupport.mainScreen().findViewById(R.id.main_ad_layout).getVisibility());
    }

    // the first-recharge banner on a later return to the home tab, once a day
    @Test
    public void firstRechargePromo() {
        MainCardActivity main = CoreSupport.guestMain();
        Dialog before = AppTestSupport.dialog();
        CoreSupport.leaveAndReturn();
        Dialog promo = AppTestSupport.dialog();
        assertTrue(promo != before && promo.isShowing());
        promo.findViewById(R.id.iv).performClick();
        assertNotNull(CoreSupport.startedIntent(main, IntegrationActivity.class));
        CoreSupport.leaveAndReturn();
        assertTrue(AppTestSupport.dialog() == promo);
    }

    // the new-user red packet
    @Test
    public void newUserRedPacket() {
        AppTestSupport.start();
        MainCardActivity main = CoreSupport.push(31);
        View packs = main.findViewById(R.id.packs_layout);
        assertEquals(View.VISIBLE, packs.getVisibility());
        main.findViewById(R.id.packs_but).performClick(); // a guest is asked to log in
        CoreSupport.startedIntent(main, ActivityLoginAccount.class);
        assertEquals(View.GONE, packs.getVisibility());

        CoreSupport.logIn(CoreSupport.mainScreen(), AppTestSupport.PHONE, AppTestSupport.PASSWORD);
        MainCardActivity signedIn = CoreSupport.push(31);
        signedIn.findViewById(R.id.packs_but).performClick();
        CoreSupport.startedIntent(signedIn, YiQiLetter.class);
    }

    // a course left unfinished in the player is offered again on the next start, and
    // continues where it was paused
    @Test
    public void resumeUnfinishedCourse() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0)); // every audio plays ten minutes
        MainCardActivity main = CoreSupport.guestMain();
        CoreSupport.runStarted(PlayerService.class); // the main screen's course player
        View yiwen = CoreSupport.tab(main, R.id.main_host_layout02, "fragment02");
        RecyclerView courses = yiwen.findViewById(R.id.recycleview2);
        waitUntil("the courses", () -> courses.getAdapter() != null && courses.getAdapter().getItemCount() > 0);
        courses.measure(0, 0);
        courses.layout(0, 0, 1000, 3000);
        View course = courses.getChildAt(0);
        String expert = ((TextView) course.findViewById(R.id.tv_title)).getText().toString();
        String school = ((TextView) course.findViewById(R.id.tv_des)).getText().toString();
        course.findViewById(R.id.rl_content).performClick(); // 听
        waitUntil("the course playing", () -> MusicPlayer.getPlayer().getPlayingSong() != null);
        ShadowLooper.idleMainLooper(90, TimeUnit.SECONDS);
        courses.measure(0, 0);
        courses.layout(0, 0, 1000, 3000);
        courses.getChildAt(0).findViewById(R.id.rl_content).performClick(); // a second tap pauses it
        int paused = MusicPlayer.getPlayer().getCurrentPosition();
        assertTrue(String.valueOf(paused), paused >= 90_000);

        CoreSupport.mainScreen(); // the next start
        Dialog resume = CoreSupport.dialogWith(expert);
        assertTrue(text(resume), text(resume).contains(school));
        AppTestSupport.click(resume.getWindow().getDecorView(), "继续");
        waitUntil("the course going on where it was", () -> MusicPlayer.getPlayer().getCurrentPosition() >= paused);
        assertEquals(school, MusicPlayer.getPlayer().getPlayingSong().getSchoolName());

        // 取消 offers it no more
        CoreSupport.mainScreen();
        AppTestSupport.click(CoreSupport.dialogWith(expert).getWindow().getDecorView(), "取消");
        CoreSupport.mainScreen();
        assertFalse(CoreSupport.hasDialogWith("还未听完"));
    }

    // the daily worship reminder for an offering made in the Taoist hall
    @Test
    public void dailyWorshipReminder() {
        AppTestSupport.signIn();
        CoreSupport.mainScreen(); // a later start fills the list of immortals
        String immortal = CoreSupport.offerInTaoistHall();

        CoreSupport.mainScreen(); // the next start sets the daily alarm
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        Intent fired = Shadows.shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmBroadcastReceiver.class.getName(), fired.getComponent().getClassName());

        new AlarmBroadcastReceiver().onReceive(app(), fired); // the alarm goes off, as Android delivers it
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = Shadows.shadowOf(nm).getNotification(1);
        assertNotNull(n);
        String says = String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
        assertTrue(says + " / " + immortal, says.startsWith("您已供养") && says.contains(immortal));
        Intent open = Shadows.shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(11, open.getIntExtra("push_type", 0));
        CoreSupport.resetMainStatics();
        MainCardActivity main = Robolectric.buildActivity(MainCardActivity.class, open).setup().get();
        CoreSupport.startedIntent(main, GonFengDao.class);

        // once a day
        nm.cancelAll();
        new AlarmBroadcastReceiver().onReceive(app(), fired);
        assertNull(Shadows.shadowOf(nm).getNotification(1));
    }

    // the notification prompt; rating the app
    @Test
    public void notificationPromptAndRating() {
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Shadows.shadowOf(nm).setNotificationsEnabled(false); // the user switched the app's notifications off
        MainCardActivity main = CoreSupport.guestMain();
        Dialog prompt = CoreSupport.dialogWith("去设置");
        assertEquals(1, SharedPreferencesUtil.getInt(main, "OpenNotificationNumber"));
        AppTestSupport.click(prompt.getWindow().getDecorView(), "去设置");
        CoreSupport.startedWhere(main, i -> android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(i.getAction()));

        // not again within 7 days
        CoreSupport.mainScreen();
        assertEquals(1, SharedPreferencesUtil.getInt(main, "OpenNotificationNumber"));

        MainCardActivity rating = CoreSupport.push(35);
        Dialog ask = CoreSupport.dialogWith("好评");
        AppTestSupport.click(ask.getWindow().getDecorView(), "好评");
        CoreSupport.startedWhere(rating, i -> ("market://details?id=" + app().getPackageName()).equals(i.getDataString()));
        assertFalse(ask.isShowing());
    }
}
