package yiqi.bazi.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.user.UserSupport.clickAround;
import static yiqi.bazi.user.UserSupport.start;
import static yiqi.bazi.user.UserSupport.tap;
import static yiqi.bazi.user.UserSupport.waitFor;

import android.view.View;

import org.junit.Test;


import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.ui.message.MessageContentList;
import yiqi.bazi.ui.message.MessageListActivity;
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

    // job 30: the list's only starter is the luck tab YunShiFragment, which no screen hosts (and no
    // activity implements its listener), and so are its friend adds: the list is started as Android
    // would, and shows the new member's friends, none
    @Test
    public void J30_friendsBirthdayReminders() {
        UserSupport.signInNew();
        BirthdayListActivity birthdays = start(BirthdayListActivity.class);
        waitUntil("the friends", () -> birthdays.findViewById(R.id.order_noOrder).getVisibility() == View.VISIBLE);
    }
}
