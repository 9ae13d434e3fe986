package yiqi.bazi.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.user.UserSupport.clickAround;
import static yiqi.bazi.user.UserSupport.start;
import static yiqi.bazi.user.UserSupport.tap;
import static yiqi.bazi.user.UserSupport.waitFor;
import static yiqi.bazi.user.UserSupport.waitToast;

import android.content.Context;
import android.view.View;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import selnovio.com.mylibrary.webservice.SharedWebServerData;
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
        UserSupport.ensureLaunched();
        UserSupport.signInNew();
        MessageListActivity list = start(MessageListActivity.class);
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

        MessageListActivity after = start(MessageListActivity.class);
        UserSupport.idleFor(1000);
        assertTrue(!AppTestSupport.text(after).contains("欢迎加入"));
    }

    // job 30: friends added on the luck tab (YunShiFragment) are listed; one is deleted
    @Test
    public void J30_friendsBirthdayReminders() {
        UserSupport.ensureLaunched();
        UserSupport.signInNew();
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        for (String friend : new String[]{"王小明|男|公历|1992|8|8|10|0|否", "李小红|女|公历|1995|3|3|8|0|否"}) {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("userString", friend));
            params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(app)));
            params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(app)));
            params.add(new BasicNameValuePair("source", "1"));
            SharedWebServerData.GetIosWebData("MemberBirthdayRemindFriendAdd", params);
        }
        BirthdayListActivity birthdays = start(BirthdayListActivity.class);
        waitUntil("the friends", () -> AppTestSupport.text(birthdays).contains("王小明") && AppTestSupport.text(birthdays).contains("李小红"));
        clickAround(birthdays.findViewById(R.id.birthday_list), "删除");
        waitToast("删除成功");
        waitUntil("one friend left", () -> AppTestSupport.text(birthdays).contains("王小明") != AppTestSupport.text(birthdays).contains("李小红"));
    }
}
