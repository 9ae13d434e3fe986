package yiqi.bazi.chart;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.signIn;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.chart.ChartSupport.start;

import android.app.Activity;

import org.junit.Test;

import yiqi.bazi.AppTest;

/**
 * Jobs 36-38: leftover screens that nothing in the app opens; they are registered in the
 * manifest, and the tests open them as Android would.
 */
public class LeftoverTest extends AppTest {

    /** Opens the screen as Android would and checks that it stays open. */
    private static <A extends Activity> A opens(Class<A> cls, Object... extras) {
        A a = start(cls, extras);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(cls.getSimpleName() + " closed itself", a.isFinishing());
        return a;
    }

    /**
     * Job 36: tomorrow's luck (the member's, dated tomorrow) and a family member's weekly luck page
     * (opened with the member as its Family, as the old family list did).
     */
    @Test
    public void J36_familyAndTomorrowLuck() {
        signIn();
        Activity tomorrow = opens(yiqi.bazi.ui.yunshi.TomorrowYunShiActivity.class);
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        String date = day.get(java.util.Calendar.YEAR) + "年" + (day.get(java.util.Calendar.MONTH) + 1) + "月" + day.get(java.util.Calendar.DAY_OF_MONTH) + "日";
        waitUntil("tomorrow's luck", () -> text(tomorrow).contains(date));

        yiqi.bazi.ben.Family family = new yiqi.bazi.ben.Family();
        family.setName("家人");
        family.setUserString("家人|女|公历|1960|2|2|2|0|否");
        java.util.Calendar now = java.util.Calendar.getInstance();
        family.setStartDate(now.get(java.util.Calendar.YEAR) + "-" + (now.get(java.util.Calendar.MONTH) + 1));
        Activity week = opens(yiqi.bazi.ui.yunshi.FamilyYnuShiActivity.class, "my_family", family);
        assertTrue(text(week), text(week).contains("家人"));
    }

    /** Job 37: the legacy luck dashboard's screens: 贵人, the friends ranking, the contacts invite. */
    @Test
    public void J37_legacyDashboardScreens() {
        signIn();
        assertTrue(text(opens(yiqi.bazi.ui.yunshi.GuiRunDescription.class)).contains("什么是本周贵人"));
        assertTrue(text(opens(yiqi.bazi.ui.yunshi.FriendsRanking.class)).contains("好友排行榜"));
        assertTrue(text(opens(yiqi.bazi.ui.yunshi.InviteContacts.class)).contains("邀请好友"));
    }

    /**
     * Job 38: the other old screens: the almanac page (today's term and luck card), the month-luck
     * form, the terms, the old bazi library, the contacts picker, the old relationship screens
     * and the trigram records.
     */
    @Test
    public void J38_oldScreens() {
        signIn();
        Activity almanac = opens(yiqi.bazi.ui.yunshi.HuangLi.class);
        waitUntil("the almanac", () -> text(almanac).contains("您今天超越"));
        opens(yiqi.bazi.ui.yunshi.YueyunActiviy.class);
        opens(yiqi.bazi.ui.yunshi.ServiceTerms.class);
        opens(yiqi.bazi.ui.baziku.BaziNewDBActivity.class);
        opens(yiqi.bazi.ui.mingge.AddFriendActivity.class);
        opens(yiqi.bazi.ui.mingge.MingGeInputActivity.class);
        opens(yiqi.bazi.ui.mingge.MingGeActivity.class, "userString", "甲|男|公历|1990|5|20|10|0|否", "otherUserString", "乙|女|公历|1992|8|8|8|8|否");
        opens(yiqi.bazi.ui.gua.GuaRecord.class);
    }
}
