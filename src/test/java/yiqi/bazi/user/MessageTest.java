package yiqi.bazi.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.user.UserSupport.clickAround;
import static yiqi.bazi.user.UserSupport.tap;
import static yiqi.bazi.user.UserSupport.waitFor;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;


import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import standin.StandInServer;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.nongliutils.LunarCalendar;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.mingge.ManualAddFriendActivity;
import yiqi.bazi.ui.message.MessageContentList;
import yiqi.bazi.ui.message.MessageListActivity;
import yiqi.bazi.ui.user.BirthdayListActivity;
import yiqi.bazi.ui.user.IntegrationActivity;

/** Messages, and the friends' birthday list. */
public class MessageTest extends AppTest {

    // a new account has the system's welcome message; a paid order brings one of its own
    @Test
    public void readAndDeleteMessages() {
        UserSupport.signInNew();
        MessageListActivity list = UserSupport.touchInMine("消息", MessageListActivity.class);
        waitUntil("the message kinds", () -> AppTestSupport.text(list).contains("欢迎"));
        clickAround(list.findViewById(R.id.message_list), "欢迎使用本应用，每日签到可获得修行值和吉祥豆。");
        MessageContentList system = waitFor(MessageContentList.class);
        assertEquals(1, system.getIntent().getIntExtra("message_type", -1));
        waitUntil("the system messages", () -> AppTestSupport.text(system).contains("欢迎加入"));

        UserSupport.tapRow(system.findViewById(R.id.message_list), 0);
        waitUntil("the message", () -> dialog() != null && dialog().isShowing()
                && AppTestSupport.text(dialog()).contains("每日签到可获得修行值和吉祥豆"));
        // the read lands (its title greys) before the menu: the screen's requests share one running flag
        View rows = system.findViewById(R.id.message_list);
        waitUntil("the message read", () -> ((TextView) rows.findViewById(R.id.message_title)).getCurrentTextColor() == system.getColor(R.color.Text22));

        tap(system, R.id.message_menu);
        clickAround(UserSupport.popup(), "清除全部");
        UserSupport.idleFor(100);
        UserSupport.clickDialog("删除");
        waitUntil("the emptied list", () -> system.findViewById(R.id.message_noMsg).getVisibility() == View.VISIBLE);

        MessageListActivity after = UserSupport.fromMine(R.id.iv_message, MessageListActivity.class);
        UserSupport.idleFor(1000);
        assertTrue(!AppTestSupport.text(after).contains("欢迎加入"));
    }

    // 全部已读 with no row tapped marks only the member's own messages read: the system's unread welcome
    // keeps its badge and its count in the stored total
    @Test
    public void readAllLeavesTheSystemsUnread() {
        UserSupport.signInNew();
        MessageListActivity list = UserSupport.touchInMine("消息", MessageListActivity.class);
        waitUntil("the message kinds", () -> AppTestSupport.text(list).contains("欢迎"));
        tap(list, R.id.message_menu);
        clickAround(UserSupport.popup(), "全部已读");
        Shadows.shadowOf(Looper.getMainLooper()).idle(); // the request goes out, its progress showing
        waitUntil("the reply", () -> list.findViewById(R.id.base_progress).getVisibility() != View.VISIBLE);
        TextView badge = ((RecyclerView) list.findViewById(R.id.message_list)).getChildAt(1).findViewById(R.id.message_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        assertEquals(1, SharedPreferencesUtil.getInt(list, "UnReadMessageCount"));
    }

    /** 我的消息 once 21 orders the new member paid have brought as many messages, one more than its first page. */
    private static MessageContentList pastFirstPage() {
        UserSupport.signInNew();
        IntegrationActivity credit = UserSupport.fromMine(R.id.ll_integral, IntegrationActivity.class);
        String member = UserUtils.getMemberId(credit);
        for (int i = 0; i < 21; i++) {
            String before = StandInServer.lastOrder(member);
            tap(credit, R.id.pay_but);
            UserSupport.clickDialogView(R.id.ll_ali);
            AppTestSupport.payNewOrder(member, before);
        }
        MessageListActivity list = UserSupport.touchInMine("消息", MessageListActivity.class);
        waitUntil("the message kinds", () -> AppTestSupport.text(list).contains("我的消息\n您的订单"));
        clickAround(list.findViewById(R.id.message_list), "我的消息");
        MessageContentList mine = waitFor(MessageContentList.class);
        waitUntil("the first page", () -> ((ListView) mine.findViewById(R.id.message_list)).getCount() == 20);
        return mine;
    }

    /** Drags the list up, as a finger does, till its last row shows, and waits till it is at rest there. */
    private static void toTheEnd(ListView rows) {
        for (int i = 0; i < 30 && rows.getLastVisiblePosition() < rows.getCount() - 1; i++) {
            AppTestSupport.drag(rows, 0, -rows.getHeight() / 2f);
        }
        waitUntil("the list at rest", () -> AppTestSupport.<Integer>field(rows, "mLastScrollState") == AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    // the last row of 我的消息 reached with the network off: once it is back, reaching it again brings the next page
    @Test
    public void nextMessagesOnceTheNetworkIsBack() {
        MessageContentList mine = pastFirstPage();
        ListView rows = mine.findViewById(R.id.message_list);
        ConnectivityManager net = (ConnectivityManager) mine.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = net.getActiveNetworkInfo();
        Shadows.shadowOf(net).setActiveNetworkInfo(null);
        toTheEnd(rows);
        assertTrue(ShadowToast.showedToast("没有可用的网络连接，请检查网络设置"));
        Shadows.shadowOf(net).setActiveNetworkInfo(online);
        AppTestSupport.drag(rows, 0, rows.getHeight() / 2f);
        toTheEnd(rows);
        waitUntil("the next page", () -> rows.getCount() == 21);
    }

    // the last row of 我的消息 reached while the server cannot be reached: once it can, reaching it again brings
    // the next page
    @Test
    public void nextMessagesOnceTheServerAnswers() {
        MessageContentList mine = pastFirstPage();
        ListView rows = mine.findViewById(R.id.message_list);
        System.setProperty("bazi.server", "http://127.0.0.1:1/"); // nothing listens there
        try {
            toTheEnd(rows);
            waitUntil("the failed call", () -> !AppTestSupport.<Boolean>field(mine, "isRun"));
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        } finally {
            AppTestSupport.server();
        }
        AppTestSupport.drag(rows, 0, rows.getHeight() / 2f);
        toTheEnd(rows);
        waitUntil("the next page", () -> rows.getCount() == 21);
    }

    /** 首页's 每日运势 pane once the day's luck has come. */
    private static View luckPane(MainCardActivity main) {
        tap(main, R.id.daily_fortune);
        View pane = main.findViewById(R.id.ll_fragemtn2);
        waitUntil("the day's luck", () -> ((TextView) pane.findViewById(R.id.user_yunshi)).getText().length() > 0);
        return pane;
    }

    // 首页's 每日运势 pane shows the day's comment and, for a new member, five empty patron slots; its
    // 添加好友 → 手动添加 adds a friend born on June 15 to 生日列表, which counts the days to that birthday, and on
    // the next start the friend is the patron of one slot
    @Test
    public void friendsBirthdayReminders() {
        UserSupport.signInNew();
        View pane = luckPane(UserSupport.backToMain());
        Calendar now = Calendar.getInstance();
        String day = LunarCalendar.ganZhi(LunarCalendar.dayGanZhiIndex(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH))) + "日，";
        String shown = AppTestSupport.text(pane);
        assertTrue(shown, shown.contains("\n        " + day) && shown.split("寻找贵人", -1).length == 6);

        tap(pane.findViewById(R.id.add_Friend));
        tap(dialog().findViewById(R.id.tv_manual));
        Intent request = UserSupport.waitIntent(ManualAddFriendActivity.class);
        ManualAddFriendActivity add = Robolectric.buildActivity(ManualAddFriendActivity.class, request).setup().get();
        String name = "王小明";
        ((EditText) add.findViewById(R.id.user_name)).setText(name);
        tap(add, R.id.user_birth);
        yiqi.bazi.chart.ChartSupport.pick(dialog().getWindow().getDecorView(), R.id.month_pick, "6");
        yiqi.bazi.chart.ChartSupport.pick(dialog().getWindow().getDecorView(), R.id.day_pick, "15");
        tap(dialog().findViewById(R.id.que_ding_date_btn));
        tap(add, R.id.save_user);
        Shadows.shadowOf(UserSupport.main).receiveResult(request, Shadows.shadowOf(add).getResultCode(), Shadows.shadowOf(add).getResultIntent());
        waitUntil("the friend", () -> AppTestSupport.text(pane.findViewById(R.id.birthday_list)).contains(name));
        tap(pane.findViewById(R.id.open_friendList));
        BirthdayListActivity birthdays = waitFor(BirthdayListActivity.class);
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate birthday = today.withMonth(6).withDayOfMonth(15);
        long days = java.time.temporal.ChronoUnit.DAYS.between(today, birthday.isBefore(today) ? birthday.plusYears(1) : birthday);
        waitUntil("the friends", () -> AppTestSupport.text(birthdays).contains(name + "\n06月15日\n" + days + "天"));

        String again = AppTestSupport.text(luckPane(UserSupport.restart()));
        assertTrue(again, again.contains(name) && again.split("寻找贵人", -1).length == 5);
    }
}
