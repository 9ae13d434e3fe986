package yiqi.bazi.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.next;
import static yiqi.bazi.chart.ChartSupport.chart;
import static yiqi.bazi.chart.ChartSupport.home;
import static yiqi.bazi.chart.ChartSupport.logIn;
import static yiqi.bazi.chart.ChartSupport.tile;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.unlockDialog;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.chart.ChartSupport.clickRow;
import static yiqi.bazi.chart.ChartSupport.field;
import static yiqi.bazi.chart.ChartSupport.topWindow;
import static yiqi.bazi.chart.ChartSupport.fragment;
import static yiqi.bazi.chart.ChartSupport.tap;
import static yiqi.bazi.chart.ChartSupport.toast;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import yiqi.bazi.AppTest;
import yiqi.bazi.R;
import yiqi.bazi.nongliutils.SolarTerms;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.yunshi.luck.LuckMainActivity;
import yiqi.bazi.ui.yunshi.luck.LuckMonthFragment;
import yiqi.bazi.ui.mingge.ManualAddFriendActivity;
import yiqi.bazi.widgets.SwitchUserDialog;
import yiqi.bazi.ben.Family;
import yiqi.bazi.ui.yunshi.luck.LuckYearFragment;
import yiqi.bazi.ben.LuckCarBean;
import yiqi.bazi.common.CarPayDialog;

/** Daily, monthly and yearly luck, the person they are for, and a friend's luck. */
public class LuckTest extends AppTest {

    /**
     * The home's 每日运势 tile opens today's luck for the default person (1980-06-15, a 己未
     * day); yesterday, today and tomorrow are free, the days after need the member service, which
     * asks a guest to log in.
     */
    @Test
    public void dailyLuck() {
        LuckMainActivity luck = (LuckMainActivity) tile(home(), "每日运势");
        TextView score = luck.findViewById(R.id.yunShi_score);
        waitUntil("today's luck", () -> score.getText().length() > 0);
        String shown = text(luck);
        assertTrue(shown, shown.contains("日主：己未") && shown.contains("今天"));
        assertTrue(Integer.parseInt(score.getText().toString()) > 0);
        assertTrue(((TextView) luck.findViewById(R.id.yunShi_yi)).getText().length() > 0);
        assertEquals(View.VISIBLE, luck.findViewById(R.id.ll_unlock).getVisibility());

        View toTomorrow = luck.findViewById(R.id.tv_to_tomorrow);
        tap(toTomorrow);
        assertEquals(View.VISIBLE, luck.findViewById(R.id.ll_unlock).getVisibility());
        tap(toTomorrow);
        assertEquals(View.VISIBLE, luck.findViewById(R.id.ll_lock).getVisibility());
        tap(luck.findViewById(R.id.rl_lock1));
        assertEquals(ActivityLoginAccount.class.getName(), Shadows.shadowOf(luck).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * From the first load the countdown names the day shown (今天), and when another day
     * is picked in the strip an hour is drawn bold exactly while it is a lucky (red) one.
     */
    @Test
    public void dayShownAndItsHours() {
        LuckMainActivity luck = (LuckMainActivity) tile(home(), "每日运势");
        TextView score = luck.findViewById(R.id.yunShi_score);
        waitUntil("today's luck", () -> score.getText().length() > 0);
        tap(luck.findViewById(R.id.ll_lock1));
        assertTrue(text(dialog()), text(dialog()).contains("今天的运势"));
        dialog().dismiss();

        int red = androidx.core.content.ContextCompat.getColor(luck, R.color.red);
        clickRow(luck.findViewById(R.id.day_recyclerView), "昨天");
        for (int i = 1; i <= 12; i++) {
            TextView hour = luck.findViewById(luck.getResources().getIdentifier("tv_good_time" + i, "id", luck.getPackageName()));
            boolean bold = hour.getTypeface() != null && (hour.getTypeface().getStyle() & android.graphics.Typeface.BOLD) != 0;
            assertEquals("hour " + i, hour.getCurrentTextColor() == red, bold);
        }
    }

    /**
     * The month tab shows this month's overall luck and keeps the rest locked; unlocking
     * asks a guest to log in, and a member without enough credit (20 a month) is offered a top-up.
     */
    @Test
    public void monthlyLuck() {
        LuckMainActivity luck = (LuckMainActivity) tile(home(), "每日运势");
        tap(luck.findViewById(R.id.iv_tab2));
        LuckMonthFragment month = fragment(luck, LuckMonthFragment.class);
        TextView date = field(month, "tvDate");
        waitUntil("this month's luck", () -> date.getText().toString().contains("至"));
        // the month runs between two sectional terms: this month's and the next
        java.util.Calendar now = java.util.Calendar.getInstance();
        int m = now.get(java.util.Calendar.MONTH) + 1;
        String from = m + "月" + SolarTerms.getTermDay(now.get(java.util.Calendar.YEAR), 2 * (m - 1)) + "日至";
        assertTrue(date.getText().toString(), date.getText().toString().startsWith(from));
        View lock = field(month, "tvLock");
        assertEquals(View.VISIBLE, lock.getVisibility());
        tap(lock);
        assertEquals(ActivityLoginAccount.class.getName(), Shadows.shadowOf(luck).peekNextStartedActivity().getComponent().getClassName());
        logIn(luck);

        LuckMainActivity mine = luck;
        LuckMonthFragment myMonth = month;
        waitUntil("this month's luck", () -> ((TextView) field(myMonth, "tvDate")).getText().toString().contains("至"));
        unlockDialog(myMonth).findViewById(R.id.dialog_but).performClick();
        Dialog topUp = dialog();
        assertTrue(text(topUp), text(topUp).contains("您目前拥有积分：0分，解锁3个月需要267积分，是否进行积分充值？"));
        topUp.findViewById(R.id.buy_dialog_but01).performClick();
        Intent recharge = Shadows.shadowOf(mine).getNextStartedActivity();
        assertEquals(IntegrationActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals(267, recharge.getIntExtra("pay_Credit", 0));
    }

    /**
     * The year tab shows the car year that the start-up settings store (this year) and ten years of
     * scores for the person last charted on the home's form; the details are sold as the car, which
     * a guest must log in to buy. A birth whose luck has not started yet gets the code's own
     * message instead.
     */
    @Test
    public void yearlyLuck() {
        MainCardActivity main = home();
        chart(main, "年运", "男", 1990, 5, 20, 10);
        LuckMainActivity luck = (LuckMainActivity) tile(main, "每日运势");
        tap(luck.findViewById(R.id.iv_tab3));
        LuckYearFragment year = fragment(luck, LuckYearFragment.class);
        waitUntil("the year luck", () -> field(year, "bean") != null);
        int now = java.time.Year.now().getValue();
        assertEquals("" + "甲乙丙丁戊己庚辛壬癸".charAt((now - 4) % 10) + "子丑寅卯辰巳午未申酉戌亥".charAt((now - 4) % 12),
                ((TextView) field(year, "tvDateDesc")).getText().toString());
        LuckCarBean bean = field(year, "bean");
        assertEquals(10, bean.getScoreList().size());
        assertEquals(View.VISIBLE, ((View) field(year, "llLock")).getVisibility());
        tap(field(year, "tvLock"));
        CarPayDialog plans = (CarPayDialog) dialog();
        plans.findViewById(R.id.pay_but).performClick();
        assertEquals(ActivityLoginAccount.class.getName(), Shadows.shadowOf(luck).getNextStartedActivity().getComponent().getClassName());

        chart(main, "未生", "女", java.util.Calendar.getInstance().get(java.util.Calendar.YEAR), 1, 1, 0);
        LuckMainActivity unborn = (LuckMainActivity) tile(main, "每日运势");
        tap(unborn.findViewById(R.id.iv_tab3));
        LuckYearFragment later = fragment(unborn, LuckYearFragment.class);
        waitUntil("the year luck", () -> field(later, "bean") != null);
        tap(field(later, "tvLock"));
        assertEquals("当前出生日期未起运，暂无运势详批", toast());
    }

    /**
     * Switching the person needs a login; a member adds a person by hand (the name is
     * required), and picking that person reloads the luck for their birth data.
     */
    @Test
    public void switchPerson() {
        LuckMainActivity luck = (LuckMainActivity) tile(home(), "每日运势");
        tap(luck.findViewById(R.id.tv_switch_user));
        assertEquals(ActivityLoginAccount.class.getName(), Shadows.shadowOf(luck).peekNextStartedActivity().getComponent().getClassName());
        logIn(luck);
        waitUntil("today's luck", () -> ((TextView) luck.findViewById(R.id.yunShi_score)).getText().length() > 0);
        tap(luck.findViewById(R.id.tv_switch_user));
        SwitchUserDialog people = field(luck, "switchUserDialog");
        assertTrue(people.isShowing());
        java.util.List<Family> start = field(people, "friendList");
        waitUntil("the people", () -> !start.isEmpty());
        int before = start.size();
        waitUntil("the people", () -> people.getWindow().getDecorView().findViewById(R.id.ys_user_add) != null || idle());
        tap(people.getWindow().getDecorView().findViewById(R.id.ys_user_add));
        tap(topWindow().findViewById(R.id.tv_add));
        Intent addIntent = Shadows.shadowOf(luck).getNextStartedActivity();
        ManualAddFriendActivity add = Robolectric.buildActivity(ManualAddFriendActivity.class, addIntent).setup().get();
        add.findViewById(R.id.save_user).performClick();
        assertEquals("请输入姓名", toast());
        String name = "家人" + System.nanoTime() % 10000;
        ((EditText) add.findViewById(R.id.user_name)).setText(name);
        add.findViewById(R.id.user_birth).performClick();
        dialog().findViewById(R.id.que_ding_date_btn).performClick();
        add.findViewById(R.id.save_user).performClick();
        waitUntil("the new person", add::isFinishing);
        Shadows.shadowOf(luck).receiveResult(addIntent, 12, null);
        java.util.List<Family> people2 = field(people, "friendList");
        waitUntil("the new list", () -> people2.size() == before + 1 && people2.stream().anyMatch(f -> name.equals(f.getName())));
        int at = indexOf(people2, name);

        people.show();
        RecyclerView row = people.getWindow().getDecorView().findViewById(R.id.user_recyclerview);
        clickRow(row, name);
        waitUntil("the switch", () -> name.contentEquals(((TextView) luck.findViewById(R.id.tv_name)).getText()));
        assertEquals(at, SharedPreferencesUtil.getInt(luck, "select_user"));

        // removing the person again (after a confirmation)
        removePerson(people, name);
    }

    /**
     * Removing a person listed before the picked one keeps the pick on the same person,
     * here and when the luck page opens again.
     */
    @Test
    public void removingAnEarlierPersonKeepsThePick() {
        MainCardActivity main = home();
        LuckMainActivity luck = (LuckMainActivity) tile(main, "每日运势");
        tap(luck.findViewById(R.id.tv_switch_user));
        logIn(luck);
        waitUntil("today's luck", () -> ((TextView) luck.findViewById(R.id.yunShi_score)).getText().length() > 0);
        tap(luck.findViewById(R.id.tv_switch_user));
        SwitchUserDialog people = field(luck, "switchUserDialog");
        java.util.List<Family> list = field(people, "friendList");
        waitUntil("the people", () -> !list.isEmpty());
        String one = addPerson(luck, people, "甲");
        String other = addPerson(luck, people, "乙");
        // the person listed later is picked, the one listed before it removed
        String picked = indexOf(list, one) > indexOf(list, other) ? one : other;
        String earlier = picked.equals(one) ? other : one;

        people.show();
        clickRow(people.getWindow().getDecorView().findViewById(R.id.user_recyclerview), picked);
        waitUntil("the switch", () -> picked.contentEquals(((TextView) luck.findViewById(R.id.tv_name)).getText()));
        removePerson(people, earlier);
        assertEquals(picked, ((TextView) luck.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(indexOf(list, picked), SharedPreferencesUtil.getInt(luck, "select_user"));

        LuckMainActivity again = (LuckMainActivity) tile(main, "每日运势");
        waitUntil("the picked person", () -> picked.contentEquals(((TextView) again.findViewById(R.id.tv_name)).getText()));
        removePerson(people, picked);
    }

    /** Adds a person by hand from the switch dialog's add tile, as switchPerson does; returns the name. */
    private static String addPerson(LuckMainActivity luck, SwitchUserDialog people, String prefix) {
        java.util.List<Family> list = field(people, "friendList");
        int before = list.size();
        people.show();
        waitUntil("the people", () -> people.getWindow().getDecorView().findViewById(R.id.ys_user_add) != null || idle());
        tap(people.getWindow().getDecorView().findViewById(R.id.ys_user_add));
        tap(topWindow().findViewById(R.id.tv_add));
        Intent addIntent = Shadows.shadowOf(luck).getNextStartedActivity();
        ManualAddFriendActivity add = Robolectric.buildActivity(ManualAddFriendActivity.class, addIntent).setup().get();
        String name = prefix + System.nanoTime() % 10000;
        ((EditText) add.findViewById(R.id.user_name)).setText(name);
        add.findViewById(R.id.user_birth).performClick();
        dialog().findViewById(R.id.que_ding_date_btn).performClick();
        add.findViewById(R.id.save_user).performClick();
        waitUntil("the new person", add::isFinishing);
        Shadows.shadowOf(luck).receiveResult(addIntent, 12, null);
        waitUntil("the new list", () -> list.size() == before + 1 && indexOf(list, name) >= 0);
        return name;
    }

    /** Removes a person through the switch dialog's edit sheet, after the confirmation (its text checked). */
    private static void removePerson(SwitchUserDialog people, String name) {
        people.show();
        RecyclerView strip = people.getWindow().getDecorView().findViewById(R.id.user_recyclerview);
        View cell = yiqi.bazi.AppTestSupport.withText(strip, name);
        while (cell.getParent() != strip) {
            cell = (View) cell.getParent();
        }
        tap(cell.findViewById(R.id.user_edit));
        tap(topWindow().findViewById(R.id.tv_remove));
        android.app.AlertDialog sure = (android.app.AlertDialog) dialog();
        assertTrue(text(sure).contains("您确定要移除好友吗？"));
        sure.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        java.util.List<Family> list = field(people, "friendList");
        waitUntil("the removal", () -> indexOf(list, name) < 0);
    }

    private static int indexOf(java.util.List<Family> list, String name) {
        for (int i = 0; i < list.size(); i++) {
            if (name.equals(list.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    private static boolean idle() {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return false;
    }
}
