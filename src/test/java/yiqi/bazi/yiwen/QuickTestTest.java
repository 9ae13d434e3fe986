/*
 * Tests of the paid quick tests and the 88-yuan test, begun from the 易问 tab. Paying always goes
 * through Alipay, which never completes here, and payFails returns the order number that the
 * server recorded for the member. Where a test needs a paid order, StandInServer.markPaid sets it
 * paid. The order is then opened again from 我的订单 with its 完成资料 button, which brings up the fill-in
 * form. Forms are checked one field at a time through the toasts that their confirm button shows,
 * and new screens are built from the intents that the previous screen started.
 */
package yiqi.bazi.yiwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.yiwen.YiwenSupport.click;
import static yiqi.bazi.yiwen.YiwenSupport.form88;
import static yiqi.bazi.yiwen.YiwenSupport.next;
import static yiqi.bazi.yiwen.YiwenSupport.orderRow;
import static yiqi.bazi.yiwen.YiwenSupport.orders;
import static yiqi.bazi.yiwen.YiwenSupport.payFails;
import static yiqi.bazi.yiwen.YiwenSupport.pick;
import static yiqi.bazi.yiwen.YiwenSupport.row;
import static yiqi.bazi.yiwen.YiwenSupport.rowButton;
import static yiqi.bazi.yiwen.YiwenSupport.rowWith;
import static yiqi.bazi.yiwen.YiwenSupport.shows;
import static yiqi.bazi.yiwen.YiwenSupport.started;
import static yiqi.bazi.yiwen.YiwenSupport.tap;
import static yiqi.bazi.yiwen.YiwenSupport.toasts;
import static yiqi.bazi.yiwen.YiwenSupport.touch;
import static yiqi.bazi.yiwen.YiwenSupport.type;
import static yiqi.bazi.yiwen.YiwenSupport.view;
import static yiqi.bazi.yiwen.YiwenSupport.yiwenTab;

import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.yiwen.order.YiWenOrder;
import yiqi.bazi.ui.yiwen_new.CaseDetailActivity;
import yiqi.bazi.ui.yiwen_new.ExpertRobActivity;
import yiqi.bazi.ui.yiwen_new.FindBirthTimeActivity;
import yiqi.bazi.ui.yiwen_new.SingleTestActivity;
import yiqi.bazi.ui.yiwen_new.StrengthListActivity;
import yiqi.bazi.ui.yiwen_new.form.SingleFillInActivity;
import yiqi.bazi.ui.yiwen_new.fragment.CommentListFragment;
import yiqi.bazi.ui.yiwen_new.fragment.YiwenTopicFragment;
import yiqi.bazi.ui.yiwen_new.list.LittleFastTestListActivity;
import yiqi.bazi.ui.yiwen_new.list.LittleTestActivity;

/** Quick tests and the 88-yuan test, from the 易问 tab. */
public class QuickTestTest extends AppTest {
    @Test
    public void buyThe88Test() {
        // With no argument, yiwenTab signs in with the seeded account and opens the main screen
        // the login starts.
        MainCardActivity main = yiwenTab();
        // This tap clicks the view inside the 易问 fragment, fragment02, and builds the screen that
        // the click starts.
        SingleTestActivity test = tap(main, R.id.tv_one_time, SingleTestActivity.class);
        click(test, R.id.tv_buy);
        // Buying before a test type is picked must only toast.
        toasts("请选择测算类型");
        click(test, R.id.tv_test_type);
        // pick accepts the picker's current choice with 确定.
        pick();
        // payFails waits until the member's last order changes and then returns the new order's
        // number.
        String no = payFails(test, R.id.tv_zhifubao, R.id.tv_buy);
        // orders goes through the consultation centre to the order list, and orderRow scrolls that
        // list to the row showing this number.
        String row = text(orderRow(orders(main), no));
        // The order stays unpaid, so its row must still offer 立即支付; the row's text is the failure
        // message.
        assertTrue(row, row.contains("88元") && row.contains("方式：88元抢单测算") && row.contains("立即支付"));
    }
    @Test
    public void fillInDataForAPaidTest() {
        // form88 makes the 88-yuan order, marks it paid and opens its form from 我的订单.
        SingleFillInActivity fill = form88(yiwenTab());
        click(fill, R.id.tv_time);
        pick();
        // Confirm checks the fields in a fixed order: marriage status, then birthplace, then
        // question, each toasting while it is missing.
        click(fill, R.id.tv_confirm);
        toasts("请选择婚姻状态");
        click(fill, R.id.tv_divorce);
        click(fill, R.id.tv_confirm);
        toasts("请输入您的出生地");
        type(fill, R.id.ed_place, "成都");
        click(fill, R.id.tv_confirm);
        toasts("请输入您的问题");
        type(fill, R.id.ed_input, "明年运势如何");
        click(fill, R.id.tv_confirm);
        // After confirming, a dialog asks once more, and tv_continue goes on.
        AppTestSupport.dialog().findViewById(R.id.tv_continue).performClick();
        // next fails if the form started a screen other than ExpertRobActivity.
        ExpertRobActivity rob = next(fill, ExpertRobActivity.class);
        shows(rob, "明年运势如何");
        // the account's birth date with the 时辰 the form was given
        shows(rob, "出生日期：公历1990年5月20日 子时0时00分");
        // The spaces inside 出生地 must match the label exactly as the screen shows it.
        shows(rob, "出   生   地：成都");
    }
    @Test
    public void quickTestCatalogue() {
        // The 易问 tab's tv_phone view opens the quick-test catalogue.
        LittleTestActivity catalogue = tap(yiwenTab(), R.id.tv_phone, LittleTestActivity.class);
        rowWith(catalogue.findViewById(R.id.recyclerview), "今年事业如何");
        // tv_hunlian opens the list of the marriage tests.
        click(catalogue, R.id.tv_hunlian);
        LittleFastTestListActivity list = next(catalogue, LittleFastTestListActivity.class);
        RecyclerView tests = view(list, R.id.recycleview1);
        // The first row's 何时遇到正缘 is touched; touch builds the test screen it starts.
        SingleTestActivity test = touch(row(tests, 0), "何时遇到正缘", SingleTestActivity.class);
        // That test must be sent as testType 0; the default of -1 makes a missing extra fail.
        assertEquals(0, test.getIntent().getIntExtra("testType", -1));
        shows(test, "#何时遇到正缘#");
        // The marriage list must not include the career test shown in the catalogue.
        assertTrue(!text(tests).contains("今年事业如何"));
    }
    // a quick test's answered case, opened from the test list's 测评实例 and made again (as on a rotation) while
    // its 话题 tab shows, comes back with one comment list and one topic list, only the comments shown
    @Test
    public void answeredCaseRecreated() {
        MainCardActivity main = yiwenTab();
        LittleTestActivity catalogue = tap(main, R.id.tv_phone, LittleTestActivity.class);
        click(catalogue, R.id.tv_hunlian);
        LittleFastTestListActivity list = next(catalogue, LittleFastTestListActivity.class);
        SingleTestActivity test = touch(row(view(list, R.id.recycleview1), 0), "何时遇到正缘", SingleTestActivity.class);
        // This quick test's order is made unpaid and then marked paid, as in form88.
        String no = payFails(test, R.id.tv_zhifubao, R.id.tv_buy);
        StandInServer.markPaid(no);
        YiWenOrder orders = orders(main);
        rowButton(orders, no, "完成资料");
        SingleFillInActivity fill = next(orders, SingleFillInActivity.class);
        click(fill, R.id.tv_time);
        pick();
        click(fill, R.id.tv_marriaged);
        type(fill, R.id.ed_place, "上海");
        // Here confirm is pressed with no question typed, and the form must still go on.
        click(fill, R.id.tv_confirm);
        AppTestSupport.dialog().findViewById(R.id.tv_continue).performClick();
        // started waits for the form to start a screen without taking that screen off the list.
        started(fill);
        StandInServer.masterActs(no);
        // The list screen from before the order is still open, so 测评实例 is clicked on it.
        click(list, R.id.tv_sample);
        row(view(list, R.id.recycleview2), 0).performClick();
        // The case page is built through a controller so that it can be recreated; startedOf skips
        // the screens started before it.
        ActivityController<CaseDetailActivity> screen = Robolectric.buildActivity(CaseDetailActivity.class,
                YiwenSupport.startedOf(CaseDetailActivity.class)).setup();
        click(screen.get(), R.id.tv_topic);
        // Idling lets the tab switch finish before the page is recreated.
        ShadowLooper.idleMainLooper();
        screen.recreate();
        ShadowLooper.idleMainLooper();
        List<Fragment> fragments = screen.get().getSupportFragmentManager().getFragments();
        // Exactly one fragment of each kind must exist, so the fragments restored on recreation
        // were not added a second time.
        assertEquals(1, fragments.stream().filter(f -> f instanceof CommentListFragment).count());
        assertEquals(1, fragments.stream().filter(f -> f instanceof YiwenTopicFragment).count());
        assertEquals(1, fragments.stream().filter(Fragment::isVisible).count());
        assertTrue(fragments.stream().filter(Fragment::isVisible).allMatch(f -> f instanceof CommentListFragment));
    }
    @Test
    public void birthTimeCorrection() {
        SingleFillInActivity fill = form88(yiwenTab());
        // tv_unkonw_time opens the birth-time finder instead of the time picker.
        click(fill, R.id.tv_unkonw_time);
        FindBirthTimeActivity find = next(fill, FindBirthTimeActivity.class);
        click(find, R.id.tv_test);
        StrengthListActivity list = next(find, StrengthListActivity.class);
        // The correction list must be opened for serviceId 82; the default 0 makes a missing extra
        // fail.
        assertEquals(82, list.getIntent().getIntExtra("serviceId", 0));
        shows(list, "生辰校正");
    }
}
