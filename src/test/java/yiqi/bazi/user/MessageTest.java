package yiqi.bazi.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.user.UserSupport.clickAround;
import static yiqi.bazi.user.UserSupport.tap;
import static yiqi.bazi.user.UserSupport.waitFor;

import android.view.View;

import org.junit.Test;


import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.ui.message.MessageContentList;
import yiqi.bazi.ui.message.MessageListActivity;
import yiqi.bazi.ui.mingge.ManualAddFriendActivity;
import yiqi.bazi.ui.user.BirthdayListActivity;

/** Jobs 29-30: messages, and the friends' birthday list. */
public class MessageTest extends AppTest {

    // job 29: a new account has the system's welcome message; a paid order brings one of its own
    @Test
    public void J29_readAndDeleteMessages() {
        UserSupport.signInNew();
        MessageListActivity list = UserSupport.fromMine(R.id.iv_message, MessageListActivity.class);
        waitUntil("the message kinds", () -> AppTestSupport.text(list).contains("欢迎"));
        clickAround(list.findViewById(R.id.message_list), "欢迎使用本应用，每日签到可获得修行值和吉祥豆。");
        MessageContentList system = waitFor(MessageContentList.class);
        assertEquals(1, system.getIntent().getIntExtra("message_type", -1));
        waitUntil("the system messages", () -> AppTestSupport.text(system).contains("欢迎加入"));

        UserSupport.tapRow(system.findViewById(R.id.message_list), 0);
        waitUntil("the message", () -> dialog() != null && dialog().isShowing()
                && AppTestSupport.text(dialog()).contains("每日签到可获得修行值和吉祥豆"));

        tap(system, R.id.message_menu);
        clickAround(UserSupport.popup(), "清除全部");
        UserSupport.idleFor(100);
        UserSupport.clickDialog("删除");
        waitUntil("the emptied list", () -> system.findViewById(R.id.message_noMsg).getVisibility() == View.VISIBLE);

        MessageListActivity after = UserSupport.fromMine(R.id.iv_message, MessageListActivity.class);
        UserSupport.idleFor(1000);
        assertTrue(!AppTestSupport.text(after).contains("欢迎加入"));
    }

    // job 30: the home's 每日运势 tab adds a birthday by hand (June 15) and opens the list, which counts
    // the days to that birthday
    @Test
    public void J30_friendsBirthdayReminders() {
        UserSupport.signInNew();
        tap(UserSupport.main, R.id.daily_fortune);
        tap(UserSupport.main, R.id.add_Friend);
        UserSupport.clickDialogView(R.id.tv_manual);
        android.content.Intent add = UserSupport.waitIntent(ManualAddFriendActivity.class);
        ManualAddFriendActivity form = org.robolectric.Robolectric.buildActivity(ManualAddFriendActivity.class, add).setup().get();
        ((android.widget.EditText) form.findViewById(R.id.user_name)).setText("生日友");
        tap(form, R.id.user_birth);
        yiqi.bazi.chart.ChartSupport.pick(dialog().getWindow().getDecorView(), R.id.month_pick, "6");
        yiqi.bazi.chart.ChartSupport.pick(dialog().getWindow().getDecorView(), R.id.day_pick, "15");
        UserSupport.clickDialogView(R.id.que_ding_date_btn);
        tap(form, R.id.save_user);
        org.robolectric.Shadows.shadowOf(UserSupport.main).receiveResult(add, android.app.Activity.RESULT_OK,
                org.robolectric.Shadows.shadowOf(form).getResultIntent());
        UserSupport.waitToast("添加成功");
        tap(UserSupport.main, R.id.open_friendList);
        BirthdayListActivity birthdays = waitFor(BirthdayListActivity.class);
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate day = today.withMonth(6).withDayOfMonth(15);
        long days = java.time.temporal.ChronoUnit.DAYS.between(today, day.isBefore(today) ? day.plusYears(1) : day);
        waitUntil("the birthday", () -> AppTestSupport.text(birthdays).contains("生日友\n06月15日\n" + days + "天"));
    }
}
