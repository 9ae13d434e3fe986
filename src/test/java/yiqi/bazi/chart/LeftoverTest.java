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
import org.robolectric.Shadows;

import yiqi.bazi.AppTest;
import yiqi.bazi.R;

/**
 * The family and 贵人 screens that 首页's 每日运势 pane opens, and leftover screens that
 * nothing in the app opens (registered in the manifest; the tests open them as Android would).
 */
public class LeftoverTest extends AppTest {

    /** Opens the screen as Android would and checks that it stays open. */
    private static <A extends Activity> A opens(Class<A> cls, Object... extras) {
        A a = start(cls, extras);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(cls.getSimpleName() + " closed itself", a.isFinishing());
        return a;
    }

    /** 首页's 每日运势 pane (YunShiFragment) once the day's luck has come. */
    private static android.view.View luckPane(yiqi.bazi.ui.MainCardActivity main) {
        ChartSupport.tap(main.findViewById(R.id.daily_fortune));
        android.view.View pane = main.findViewById(R.id.ll_fragemtn2);
        waitUntil("the day's luck", () -> ((android.widget.TextView) pane.findViewById(R.id.user_yunshi)).getText().length() > 0);
        return pane;
    }

    /**
     * A family member added on 首页's 每日运势 pane (添加家人 → 手动添加, as 父亲) has a card there,
     * once the pane is back, with this month's score and lunar month; its link opens the family luck page: the same
     * score, the first of its months' trend, the month's span from the solar terms, the relation and
     * the three months to unlock; its today tab leads to the family member's tomorrow, titled 明日运势, with no 分享 or 本月运势 word
     * and its week's trend labelled with the days.
     */
    @Test
    public void familyAndTomorrowLuck() {
        yiqi.bazi.ui.MainCardActivity main = ChartSupport.homeSignedIn();
        android.view.View pane = luckPane(main);
        ChartSupport.tap(pane.findViewById(R.id.add_family01));
        String name = "家人" + System.nanoTime() % 10000;
        yiqi.bazi.ui.yunshi.AddFriend add = FriendsTest.addForm((yiqi.bazi.ui.yunshi.InviteFriends) next(main), name, 1960, 2, 2);
        android.view.View form = add.getWindow().getDecorView();
        yiqi.bazi.AppTestSupport.click(form, "长辈");
        yiqi.bazi.AppTestSupport.click(add.findViewById(R.id.relationship_recyclerview), "父亲");
        yiqi.bazi.AppTestSupport.click(form, "确定");
        assertEquals("父亲", ChartSupport.<String>field(add, "getTab2"));
        FriendsTest.added(add);
        ChartSupport.signedIn.pause().resume(); // back on the pane, as when the form closes
        androidx.fragment.app.FragmentManager cards = androidx.fragment.app.FragmentManager.findFragment(pane.findViewById(R.id.family_content)).getChildFragmentManager();
        yiqi.bazi.ui.yunshi.FamilyFragment[] card = new yiqi.bazi.ui.yunshi.FamilyFragment[1];
        waitUntil("the family card", () -> cards.getFragments().stream().anyMatch(f -> f.getView() != null
                && name.contentEquals(((android.widget.TextView) f.getView().findViewById(R.id.user_name)).getText())
                && (card[0] = (yiqi.bazi.ui.yunshi.FamilyFragment) f) != null));
        String score = ((android.widget.TextView) card[0].getView().findViewById(R.id.user_score)).getText().toString();
        // a started card shows its panel only: no invitation, no edit or start-of-luck links
        String shown = text(card[0].getView());
        assertFalse(shown, shown.contains("邀请家人") || shown.contains("编辑八字") || shown.contains("什么是起运"));
        card[0].getView().findViewById(R.id.lock_dayYunShi).performClick();
        yiqi.bazi.ui.yunshi.FamilyYnuShiActivity week = (yiqi.bazi.ui.yunshi.FamilyYnuShiActivity) next(main);
        android.widget.TextView cycle = week.findViewById(R.id.family_Cycle);
        waitUntil("the family's month", () -> cycle.getText().length() > 0);
        yiqi.bazi.AppTestSupport.click(week.getWindow().getDecorView(), "本月运势");
        java.util.Calendar now = java.util.Calendar.getInstance();
        int y = now.get(java.util.Calendar.YEAR);
        int m = now.get(java.util.Calendar.MONTH) + 1;
        String span = m + "月" + yiqi.bazi.nongliutils.SolarTerms.getTermDay(y, 2 * m - 2) + "日~" + (m % 12 + 1) + "月"
                + yiqi.bazi.nongliutils.SolarTerms.getTermDay(m == 12 ? y + 1 : y, 2 * m % 24) + "日";
        assertEquals(span, cycle.getText().toString());
        // the card's month: the lunar month (of the 15th), named with its 月, and its span
        int[] lunar = yiqi.bazi.nongliutils.LunarCalendar.solarToLunar(y, m, 15);
        String month = ((android.widget.TextView) card[0].getView().findViewById(R.id.user_date)).getText().toString();
        assertTrue(month, month.startsWith(yiqi.bazi.nongliutils.LunarCalendar.monthName(lunar[1], lunar[3] == 1) + "("));
        assertEquals(m + "月", ((android.widget.TextView) week.findViewById(R.id.family_MonthName)).getText().toString());
        assertEquals(score, ((android.widget.TextView) week.findViewById(R.id.family_score)).getText().toString());
        assertEquals(score, String.valueOf(ChartSupport.<int[]>field(ChartSupport.fragment(week, yiqi.bazi.ui.yunshi.FamilyYnuShi.class).getView()
                .findViewById(R.id.trend_view), "trendNumber")[0])); // the month's score
        assertTrue(text(week), text(week).contains(name) && text(week).contains("父亲"));
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) week.findViewById(R.id.month_recyclerview)).getAdapter().getItemCount());

        yiqi.bazi.AppTestSupport.click(week.getWindow().getDecorView(), "今日运势");
        yiqi.bazi.AppTestSupport.click(week.getWindow().getDecorView(), "明日运势");
        Activity tomorrow = next(week);
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        String date = day.get(java.util.Calendar.YEAR) + "年" + (day.get(java.util.Calendar.MONTH) + 1) + "月" + day.get(java.util.Calendar.DAY_OF_MONTH) + "日";
        waitUntil("tomorrow's luck", () -> text(tomorrow).contains(date));
        assertEquals("明日运势", ((android.widget.TextView) tomorrow.findViewById(R.id.activity_title01)).getText().toString());
        assertFalse("分享 shows", tomorrow.findViewById(R.id.activity_share).isShown());
        String words = text(tomorrow);
        assertFalse(words, words.contains("分享") || words.contains("本月运势")); // none of the page's own, untouchable
        // the week's trend is labelled with its days, 周日 to 周六
        assertEquals("周日", ((android.widget.TextView) tomorrow.findViewById(R.id.trend_item_name01)).getText().toString());
        assertEquals("周六", ((android.widget.TextView) tomorrow.findViewById(R.id.trend_item_name07)).getText().toString());
        // the lucky number the stand-in gives (1..5 by the birth), in its view and its sentence; a second member, of another birth, has another
        String first = ChartSupport.luckyNumber(tomorrow.getWindow().getDecorView());
        ChartSupport.tap(pane.findViewById(R.id.add_family01));
        String other = name + "乙";
        add = FriendsTest.addForm((yiqi.bazi.ui.yunshi.InviteFriends) next(main), other, 1962, 9, 17);
        yiqi.bazi.AppTestSupport.click(add.getWindow().getDecorView(), "长辈");
        yiqi.bazi.AppTestSupport.click(add.findViewById(R.id.relationship_recyclerview), "叔叔");
        yiqi.bazi.AppTestSupport.click(add.getWindow().getDecorView(), "确定");
        FriendsTest.added(add);
        ChartSupport.signedIn.pause().resume();
        waitUntil("the second card", () -> cards.getFragments().stream().anyMatch(f -> f.getView() != null
                && other.contentEquals(((android.widget.TextView) f.getView().findViewById(R.id.user_name)).getText())
                && (card[0] = (yiqi.bazi.ui.yunshi.FamilyFragment) f) != null));
        card[0].getView().findViewById(R.id.lock_dayYunShi).performClick();
        Activity otherWeek = next(main);
        yiqi.bazi.AppTestSupport.click(otherWeek.getWindow().getDecorView(), "今日运势");
        yiqi.bazi.AppTestSupport.click(otherWeek.getWindow().getDecorView(), "明日运势");
        Activity otherTomorrow = next(otherWeek);
        waitUntil("their tomorrow's luck", () -> text(otherTomorrow).contains(date));
        String second = ChartSupport.luckyNumber(otherTomorrow.getWindow().getDecorView());
        assertTrue(first + " " + second, !second.equals(first));
    }

    /**
     * The 每日运势 pane's 贵人 text opens the 贵人 page with its five pages; its 邀请好友 (the
     * first time) opens the contacts invite, which adds the phone's contacts as friends; its 运势榜单
     * (the friends ranking) then lists them.
     */
    @Test
    public void legacyDashboardScreens() {
        String one = "周" + System.nanoTime() % 1000;
        String two = "吴" + System.nanoTime() % 1000;
        FriendsTest.phoneContacts(one, "139 0000 3333", two, "138-0000-4444");

        yiqi.bazi.ui.MainCardActivity main = ChartSupport.homeSignedIn();
        android.view.View pane = luckPane(main);
        ChartSupport.tap(pane.findViewById(R.id.fragment_yunshi_text));
        yiqi.bazi.ui.yunshi.GuiRunDescription guiRen = (yiqi.bazi.ui.yunshi.GuiRunDescription) next(main);
        assertEquals(5, ((androidx.viewpager.widget.ViewPager) guiRen.findViewById(R.id.guiRen_content)).getAdapter().getCount());
        ChartSupport.tap(pane.findViewById(R.id.invite_friends01));
        yiqi.bazi.ui.yunshi.InviteContacts contacts = (yiqi.bazi.ui.yunshi.InviteContacts) next(main);
        waitUntil("the contacts", () -> ((java.util.List<?>) ChartSupport.field(contacts, "SourceDateList")).size() == 2);
        ChartSupport.tap(contacts.findViewById(R.id.activity_text));
        waitUntil("all chosen", () -> (int) ChartSupport.field(contacts, "selectNumber") == 2);
        ChartSupport.tap(contacts.findViewById(R.id.add_friend_but));
        waitUntil("the invitation", () -> dialog() != null && text(dialog()).contains("已为您成功添加2个好友"));

        ChartSupport.tap(pane.findViewById(R.id.yunshibangdan));
        yiqi.bazi.ui.yunshi.FriendsRanking ranking = (yiqi.bazi.ui.yunshi.FriendsRanking) next(main);
        java.util.List<yiqi.bazi.ben.Friends> list = ChartSupport.field(ranking, "list");
        waitUntil("the ranking", () -> list.stream().anyMatch(f -> one.equals(f.getName())) && list.stream().anyMatch(f -> two.equals(f.getName())));
    }

    /**
     * The ranking left and come back to before its list has come (its 好友 screen opened
     * and closed at once) lists each friend once: of its two replies, the one that lands after the
     * list is in adds nothing.
     */
    @Test
    public void rankingBackBeforeItsList() {
        yiqi.bazi.ui.MainCardActivity main = ChartSupport.homeSignedIn();
        android.view.View pane = luckPane(main);
        String name = "榜" + System.nanoTime() % 10000;
        FriendsTest.added(FriendsTest.addForm(FriendsTest.invite(main), name, 1983, 4, 4));

        ChartSupport.tap(pane.findViewById(R.id.yunshibangdan));
        org.robolectric.android.controller.ActivityController<yiqi.bazi.ui.yunshi.FriendsRanking> ranking = org.robolectric.Robolectric
                .buildActivity(yiqi.bazi.ui.yunshi.FriendsRanking.class, Shadows.shadowOf(main).getNextStartedActivity()).create().start().resume();
        ranking.pause().resume().visible();
        java.util.List<yiqi.bazi.ben.Friends> list = ChartSupport.field(ranking.get(), "list");
        waitUntil("both replies", () -> list.stream().anyMatch(f -> name.equals(f.getName())) && standin.StandInServer.quietFor() > 300);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(list.stream().map(f -> f.getId()).distinct().count(), list.size());
    }

    /**
     * The other old screens: the almanac page (today's term and luck card), the old
     * relationship form and its reading for the two people entered, the month-luck form's order
     * link, the terms' privacy link, the old bazi library's invite on its friends tab and the
     * contacts picker's links.
     */
    @Test
    public void oldScreens() {
        signIn();
        Activity almanac = opens(yiqi.bazi.ui.yunshi.HuangLi.class);
        waitUntil("the almanac", () -> text(almanac).contains("您今天超越"));

        yiqi.bazi.ui.mingge.MingGeInputActivity form = opens(yiqi.bazi.ui.mingge.MingGeInputActivity.class);
        ((android.widget.EditText) form.findViewById(R.id.ming_ge_myname)).setText("甲方");
        birth(form, R.id.ming_ge_mybirthday, "1990", "5", "20");
        ((android.widget.EditText) form.findViewById(R.id.ming_ge_useName)).setText("乙方");
        birth(form, R.id.ming_ge_userBirthday, "1992", "8", "8");
        yiqi.bazi.AppTestSupport.click(form.getWindow().getDecorView(), "开始测算");
        Activity reading = next(form);
        waitUntil("the reading", () -> text(reading).contains("“乙方”对你运势中影响："));
        // each one's 命格, of their day master's element (乙 wood, 丙 fire), and its reading behind it
        String fate = ((android.widget.TextView) reading.findViewById(R.id.ming_ge_type01)).getText().toString();
        assertTrue(fate, fate.matches(".*木.*命") && ((android.widget.TextView) reading.findViewById(R.id.ming_ge_type02)).getText().toString().contains("火"));
        yiqi.bazi.AppTestSupport.click(reading.getWindow().getDecorView(), fate);
        assertTrue(((android.widget.TextView) reading.findViewById(R.id.ming_ge_dialog_categories)).getText().toString()
                .startsWith(fate.substring(0, fate.length() - 1) + "之人"));
        // the title bar's 分享 opens the share screen with the reading's title and the 命格
        yiqi.bazi.AppTestSupport.click(reading.findViewById(R.id.base_title_layout01), "分享");
        android.content.Intent share = ChartSupport.started(reading, yiqi.bazi.ui.mingge.MingGeShareActivyt2.class);
        assertTrue(share.getStringExtra("title"), share.getStringExtra("title").startsWith("乙方对甲方命中运势影响是"));
        assertEquals(fate, share.getStringExtra("title02"));

        Activity month = opens(yiqi.bazi.ui.yunshi.YueyunActiviy.class);
        // the birth date row and the birth hour row, each with its own label
        assertTrue(text(month), text(month).contains("出生日期：") && text(month).contains("出生时辰："));
        yiqi.bazi.AppTestSupport.click(month.getWindow().getDecorView(), "历史订单");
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

    /** On the contacts picker, a contact ticked and 添加好友 tapped is added as a friend. */
    @Test
    public void contactsPickerAddsTheTickedContact() {
        String one = "蒋" + System.nanoTime() % 1000;
        FriendsTest.phoneContacts(one, "139 0000 7777");
        signIn();
        Activity picker = opens(yiqi.bazi.ui.mingge.AddFriendActivity.class);
        waitUntil("the contacts", () -> text(picker).contains(one));
        yiqi.bazi.AppTestSupport.click(picker.findViewById(R.id.friend_recyclerview), one);
        ChartSupport.tap(picker.findViewById(R.id.add_friend_but));
        waitUntil("the friend added", () -> dialog() != null && text(dialog()).contains("已为您成功添加1个好友"));
    }

    /**
     * The almanac page on a guest's first visit (no birth data stored) opens and shows the
     * day's luck card.
     */
    @Test
    public void almanacForGuest() {
        yiqi.bazi.AppTestSupport.start();
        Activity almanac = opens(yiqi.bazi.ui.yunshi.HuangLi.class);
        waitUntil("the almanac", () -> text(almanac).contains("您今天超越"));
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
