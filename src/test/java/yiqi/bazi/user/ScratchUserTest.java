package yiqi.bazi.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;

public class ScratchUserTest extends AppTest {

    static void open(String cls, Object... extras) {
        try {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), Class.forName(cls));
            for (int k = 0; k < extras.length; k += 2) {
                Object v = extras[k + 1];
                if (v instanceof String) i.putExtra((String) extras[k], (String) v);
                else if (v instanceof Integer) i.putExtra((String) extras[k], (Integer) v);
                else if (v instanceof Boolean) i.putExtra((String) extras[k], (Boolean) v);
            }
            Activity a = Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), i).setup().get();
            long end = System.currentTimeMillis() + 1500;
            while (System.currentTimeMillis() < end) { Shadows.shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30); }
            String t = AppTestSupport.text(a).replace('\n', '|');
            System.out.println("SMOKE OK " + cls + " :: " + (t.length() > 300 ? t.substring(0, 300) : t));
        } catch (Throwable e) {
            Throwable c = e;
            StringBuilder sb = new StringBuilder("SMOKE FAIL " + cls + " :: ");
            while (c != null) {
                sb.append(c).append(" @ ");
                int n = 0;
                for (StackTraceElement s : c.getStackTrace()) {
                    if (s.getClassName().startsWith("yiqi") || s.getClassName().startsWith("selnovio") || s.getClassName().startsWith("com.talvirio") || s.getClassName().startsWith("me.goldze")|| s.getClassName().startsWith("butterknife")) {
                        sb.append(s).append(" ; ");
                        if (++n > 3) break;
                    }
                }
                c = c.getCause() == c ? null : c.getCause();
            }
            System.out.println(sb);
        }
    }

    @Test
    public void smoke() {
        String[] launchLike = {};
        AppTestSupport.signIn();
        String u = "yiqi.bazi.ui.user.";
        open(u + "login.ActivityLoginVerifyCode", "isFirst", false, "fromLaunch", false);
        open(u + "login.VerifyCodeActivity", "phone", "13900000001", "type", "3", "userString", "");
        open(u + "login.QuickLoginRegActivity", "isFirst", false);
        open(u + "login.OneKeyLogin");
        open(u + "login.EightWordActivity", "name", "", "sex", "", "birth", "", "isFirst", false, "fromOther", false);
        open(u + "FindPassWordFisrtActivity", "phoneNumber", "13800000000");
        open(u + "FindPassWordSecondActivity", "phoneNumber", "13800000000", "memberId", "20001");
        open(u + "SetPassWordActivity", "phoneNumber", "13800000000", "memberId", "20001");
        open(u + "SetPass");
        open(u + "BindingPhone", "type", 0);
        open(u + "UnbindPhone");
        open(u + "MydataEdit");
        open(u + "SwitchUserActivity");
        open(u + "MemberIdLoginActivity");
        open(u + "PhoneRegister");
        open(u + "MailboxRegister");
        open(u + "MainSetUp");
        open(u + "PushSetActivity");
        open(u + "AddressManagement");
        open(u + "AddAddress");
        open(u + "PersonalCenter");
        open("yiqi.bazi.ui.mine.CancelAccountAactivity");
        open(u + "RankingActivity");
        open(u + "PracticeValueActivity");
        open(u + "PracticeValue");
        open(u + "GradeActivity");
        open(u + "PrivilegeActivity");
        open("yiqi.bazi.ui.mine.TaskActivity");
        open("yiqi.bazi.ui.integral.IntegralActivity");
        open(u + "IntegrationActivity");
        open("yiqi.bazi.ui.message.MessageListActivity");
        open("yiqi.bazi.ui.message.MessageContentList", "message_type", "1");
        open(u + "BirthdayListActivity");
        open("yiqi.bazi.mvvm.member.MemberActivity");
        open("yiqi.bazi.mvvm.member.MemberPayActivity", "rechargeType", "1201");
        open("yiqi.bazi.mvvm.member.AddMemberActivity");
        open("yiqi.bazi.mvvm.member.MemberHistoryAcitvity");
        open("com.talvirio.bazi.monthlycardlibrary.ui.MonthlyCardActivity");
        open("com.talvirio.bazi.monthlycardlibrary.ui.RecordingActivity");
        open(u + "Payment", "payType", 5, "userString", "测试用户|男|公历|1990|5|20|10|0|否");
        open("selnovio.com.mylibrary.ui.CouponActivity", "openType", "credit");
        open(u + "KaBaoActivity");
        open(u + "order.OrderActivity", "type", 0);
        open(u + "question.QuestionAdvisory", "id", 1);
        open("yiqi.bazi.ui.call.NewTemperamentCall", "nameInfo", "测试用户|男|公历|1990|5|20|10|0|否");
        open("yiqi.bazi.ui.call.GreenNewTemperamentCall", "nameInfo", "测试用户|男|公历|1990|5|20|10|0|否");
        open("yiqi.bazi.ui.health.NewHealthResultActivity", "nameInfo", "测试用户|男|公历|1990|5|20|10|0|否");
        open("yiqi.bazi.ui.character.CharacterActivity");
        open("yiqi.bazi.ui.work.WorkActivity");
        open("yiqi.bazi.ui.estieate.EstieateListActivity");
        open("selnovio.com.mylibrary.ui.VideoViewActivity", "videosurl", "http://127.0.0.1/x.mp4");
        open("yiqi.yiqiwenhua.wxapi.WXPayEntryActivity", "pay_status", 1);
    }
}
