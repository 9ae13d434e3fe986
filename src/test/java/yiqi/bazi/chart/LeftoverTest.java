package yiqi.bazi.chart;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.next;
import static yiqi.bazi.AppTestSupport.signIn;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.chart.ChartSupport.start;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import yiqi.bazi.AppTest;
import yiqi.bazi.R;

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

    /**
     * Job 37: the legacy dashboard's 贵人 page shows its five pages; its 找贵人 button (no friends
     * counted yet) opens the contacts invite, which adds the phone's contacts as friends; the
     * friends ranking then lists them.
     */
    @Test
    public void J37_legacyDashboardScreens() {
        signIn();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        String one = "周" + System.nanoTime() % 1000;
        String two = "吴" + System.nanoTime() % 1000;
        android.database.MatrixCursor phones = new android.database.MatrixCursor(new String[]{"display_name", "data1", "photo_id", "contact_id"});
        phones.addRow(new Object[]{one, "139 0000 3333", 0L, 1L});
        phones.addRow(new Object[]{two, "138-0000-4444", 0L, 2L});
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("com.android.contacts", new FriendsTest.Contacts(phones));

        yiqi.bazi.ui.yunshi.GuiRunDescription guiRen = opens(yiqi.bazi.ui.yunshi.GuiRunDescription.class);
        assertEquals(5, ((androidx.viewpager.widget.ViewPager) guiRen.findViewById(R.id.guiRen_content)).getAdapter().getCount());
        ChartSupport.fragment(guiRen, yiqi.bazi.ui.yunshi.GuiRunFragment.class).getView().findViewById(R.id.gruRun_Find).performClick();
        yiqi.bazi.ui.yunshi.InviteContacts contacts = (yiqi.bazi.ui.yunshi.InviteContacts) next(guiRen);
        waitUntil("the contacts", () -> ((java.util.List<?>) ChartSupport.field(contacts, "SourceDateList")).size() == 2);
        ChartSupport.tap(contacts.findViewById(R.id.activity_text));
        waitUntil("all chosen", () -> (int) ChartSupport.field(contacts, "selectNumber") == 2);
        ChartSupport.tap(contacts.findViewById(R.id.add_friend_but));
        waitUntil("the invitation", () -> dialog() != null && text(dialog()).contains("已为您成功添加2个好友"));

        yiqi.bazi.ui.yunshi.FriendsRanking ranking = opens(yiqi.bazi.ui.yunshi.FriendsRanking.class);
        java.util.List<yiqi.bazi.ben.Friends> list = ChartSupport.field(ranking, "list");
        waitUntil("the ranking", () -> list.stream().anyMatch(f -> one.equals(f.getName())) && list.stream().anyMatch(f -> two.equals(f.getName())));
    }

    /**
     * Job 38: the other old screens: the almanac page (today's term and luck card), the old
     * relationship form and its reading for the two people entered, the month-luck form's order
     * link, the terms' privacy link, the old bazi library's invite on its friends tab and the
     * contacts picker's links.
     */
    @Test
    public void J38_oldScreens() {
        signIn();
        Activity almanac = opens(yiqi.bazi.ui.yunshi.HuangLi.class);
        waitUntil("the almanac", () -> text(almanac).contains("您今天超越"));

        yiqi.bazi.ui.mingge.MingGeInputActivity form = opens(yiqi.bazi.ui.mingge.MingGeInputActivity.class);
        ((android.widget.EditText) form.findViewById(R.id.ming_ge_myname)).setText("甲方");
        birth(form, R.id.ming_ge_mybirthday, "1990", "5", "20");
        ((android.widget.EditText) form.findViewById(R.id.ming_ge_useName)).setText("乙方");
        birth(form, R.id.ming_ge_userBirthday, "1992", "8", "8");
        form.findViewById(R.id.ming_ge_but).performClick();
        Activity reading = next(form);
        waitUntil("the reading", () -> text(reading).contains("“乙方”对你运势中影响："));

        Activity month = opens(yiqi.bazi.ui.yunshi.YueyunActiviy.class);
        month.findViewById(R.id.activity_share).performClick();
        android.content.Intent orders = Shadows.shadowOf(month).getNextStartedActivity();
        assertEquals(yiqi.bazi.ui.user.order.OrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(2, orders.getIntExtra("type", 0));

        Activity terms = opens(yiqi.bazi.ui.yunshi.ServiceTerms.class);
        ChartSupport.clickRow(terms.getWindow().getDecorView(), "隐私条款");
        assertEquals(yiqi.bazi.ui.appbusiness.PrivacyPolicy.class.getName(),
                Shadows.shadowOf(terms).getNextStartedActivity().getComponent().getClassName());

        Activity library = opens(yiqi.bazi.ui.baziku.BaziNewDBActivity.class);
        library.findViewById(R.id.Title2).performClick();
        library.findViewById(R.id.bazi_db_add).performClick();
        assertEquals(yiqi.bazi.ui.yunshi.InviteFriends.class.getName(),
                ChartSupport.started(library, yiqi.bazi.ui.yunshi.InviteFriends.class).getComponent().getClassName());

        Activity picker = opens(yiqi.bazi.ui.mingge.AddFriendActivity.class);
        picker.findViewById(R.id.manual_add).performClick();
        assertEquals(yiqi.bazi.ui.yunshi.AddFriend.class.getName(), Shadows.shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        picker.findViewById(R.id.baziKu_invite).performClick();
        assertEquals(yiqi.bazi.mvvm.wordlib.WordLibMainActivity.class.getName(),
                Shadows.shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }

    /** Picks a birth (year, month, day) on the date dialog that the field opens. */
    private static void birth(Activity form, int field, String year, String month, String day) {
        form.findViewById(field).performClick();
        android.view.View pickers = dialog().getWindow().getDecorView();
        ChartSupport.pick(pickers, R.id.year_pick, year);
        ChartSupport.pick(pickers, R.id.month_pick, month);
        ChartSupport.pick(pickers, R.id.day_pick, day);
        pickers.findViewById(R.id.que_ding_date_btn).performClick();
    }
}
