package yiqi.bazi.yiwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.yiwen.YiwenSupport.app;
import static yiqi.bazi.yiwen.YiwenSupport.click;
import static yiqi.bazi.yiwen.YiwenSupport.consult;
import static yiqi.bazi.yiwen.YiwenSupport.next;
import static yiqi.bazi.yiwen.YiwenSupport.open;
import static yiqi.bazi.yiwen.YiwenSupport.openRow;
import static yiqi.bazi.yiwen.YiwenSupport.orderRow;
import static yiqi.bazi.yiwen.YiwenSupport.orders;
import static yiqi.bazi.yiwen.YiwenSupport.payFails;
import static yiqi.bazi.yiwen.YiwenSupport.pick;
import static yiqi.bazi.yiwen.YiwenSupport.resolve;
import static yiqi.bazi.yiwen.YiwenSupport.rowButton;
import static yiqi.bazi.yiwen.YiwenSupport.shows;
import static yiqi.bazi.yiwen.YiwenSupport.started;
import static yiqi.bazi.yiwen.YiwenSupport.test88;
import static yiqi.bazi.yiwen.YiwenSupport.toasts;
import static yiqi.bazi.yiwen.YiwenSupport.type;
import static yiqi.bazi.yiwen.YiwenSupport.yiwenTab;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.Shadows;

import standin.StandInServer;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.common.PaySelectDialog;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.yiwen.order.OrderDetails;
import yiqi.bazi.ui.yiwen.order.YiWenOrder;
import yiqi.bazi.ui.yiwen.phoneconsultation.PaySuccess;
import yiqi.bazi.ui.yiwen_new.CalculationSchemeActivity;
import yiqi.bazi.ui.yiwen_new.ExpertRobActivity;
import yiqi.bazi.ui.yiwen_new.OrderCommentActivity;
import yiqi.bazi.ui.yiwen_new.YiwenTestingActivity;
import yiqi.bazi.ui.yiwen_new.conversion.ConversationActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertMainActivity;
import yiqi.bazi.ui.yiwen_new.form.BabyNameActivity;
import yiqi.bazi.ui.yiwen_new.form.CompanyNameActivity;
import yiqi.bazi.ui.yiwen_new.form.PersonalNameChangeActivity;
import yiqi.bazi.ui.yiwen_new.form.PhoneChatFillInActivity;
import yiqi.bazi.ui.yiwen_new.form.PhoneChatPayActivity;

/** Ordering and paying a master consultation, from the 易问 tab and its 我的订单. */
public class OrderTest extends AppTest {

    /** A chat order with the expert, made on the pay screen and paid by the test's own call. */
    private static String paidChat(MainCardActivity main) {
        String no = payFails(consult(main, R.id.tv_chat, "八字详批", "张明远"));
        StandInServer.markPaid(no);
        // Android names the app's main process after its package; Robolectric leaves the name unset
        app().getApplicationInfo().processName = app().getPackageName();
        return no;
    }

    /** A new paid chat order's 完成资料 in 我的订单, filled in by fillChat: the chat it opens. */
    private static Intent newChat() {
        MainCardActivity main = yiwenTab();
        String no = paidChat(main);
        YiWenOrder list = orders(main);
        rowButton(list, no, "完成资料");
        return fillChat(next(list, PhoneChatFillInActivity.class));
    }

    /** Turns the open picker's wheel with a finger to its next value and picks it. */
    private static void pickNext() {
        android.widget.NumberPicker wheel = YiwenSupport.find(AppTestSupport.dialog().getWindow().getDecorView(), android.widget.NumberPicker.class);
        for (int i = 0; i < 30 && wheel.getValue() == 0; i++) {
            AppTestSupport.turn(wheel, -wheel.getHeight() / 3f);
        }
        pick();
    }

    /** Fills the chat form in as far as it asks (婚姻状况, 出生地) and returns the chat it opens. */
    private static Intent fillChat(PhoneChatFillInActivity fill) {
        click(fill, R.id.tv_un_marriage);
        type(fill, R.id.ed_place, "杭州");
        click(fill, R.id.tv_buy);
        AppTestSupport.dialog().findViewById(R.id.tv_continue).performClick();
        return started(fill);
    }

    // the first day and hour on offer, not an hour of today that has begun
    @Test
    public void payPhoneConsultation() {
        java.time.LocalDateTime asked = java.time.LocalDateTime.now();
        MainCardActivity main = yiwenTab();
        PhoneChatPayActivity pay = consult(main, R.id.rl_content2, "婚恋咨询", "李静宜");
        shows(pay, "婚恋咨询");
        AppTestSupport.waitUntil("the first month", () -> text(pay.findViewById(R.id.tv_month)).trim().endsWith("月"));
        String month = text(pay.findViewById(R.id.tv_month)).trim();
        // this month, or the next on its last evening once today's hours have all begun
        assertTrue(month, month.equals(asked.getMonthValue() + "月") || month.equals(asked.plusDays(1).getMonthValue() + "月"));
        click(pay, R.id.tv_buy);
        toasts("请选择日期");
        click(pay, R.id.tv_day);
        pick();
        click(pay, R.id.time);
        pick();
        String at = text(pay.findViewById(R.id.time));
        assertTrue(at, !text(pay.findViewById(R.id.tv_day)).trim().equals(asked.getDayOfMonth() + "日")
                || !java.time.LocalTime.parse(at.substring(0, 5)).isBefore(asked.toLocalTime()));
        String no = payFails(pay);
        toasts("支付失败");
        String row = text(orderRow(orders(main), no));
        assertTrue(row, row.contains("专家：李静宜") && row.contains("128元") && row.contains("类型：婚恋咨询") && row.contains("立即支付"));
        StandInServer.markPaid(no);
        YiWenOrder list = orders(main);
        assertTrue(text(orderRow(list, no)).contains("完成资料"));
        // the phone form hides the chat's time
        rowButton(list, no, "完成资料");
        PhoneChatFillInActivity fill = next(list, PhoneChatFillInActivity.class);
        shows(fill, "连接通话");
        assertFalse(text(fill), text(fill).contains("36小时"));
    }

    // a payment stopped by a dropped network, then another hour picked and paid: the order holds that hour
    @Test
    public void anotherHourAfterAnOfflineTry() {
        MainCardActivity main = yiwenTab();
        PhoneChatPayActivity pay = consult(main, R.id.rl_content2, "婚恋咨询", "李静宜");
        AppTestSupport.waitUntil("the first month", () -> text(pay.findViewById(R.id.tv_month)).trim().endsWith("月"));
        click(pay, R.id.tv_month); // next month, whose first day has all its hours free at any time of today
        pickNext();
        click(pay, R.id.tv_day);
        pick();
        click(pay, R.id.time);
        pick();
        String first = text(pay.findViewById(R.id.time)).trim();
        android.net.ConnectivityManager net = (android.net.ConnectivityManager) pay.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = net.getActiveNetworkInfo();
        Shadows.shadowOf(net).setActiveNetworkInfo(null);
        click(pay, R.id.tv_buy);
        toasts("网络连接失败");
        Shadows.shadowOf(net).setActiveNetworkInfo(online);
        click(pay, R.id.time);
        pickNext(); // the next hour
        String at = text(pay.findViewById(R.id.time)).trim();
        assertFalse(at, at.equals(first));
        String no = payFails(pay);
        StandInServer.markPaid(no);
        YiWenOrder list = orders(main);
        rowButton(list, no, "完成资料");
        PhoneChatFillInActivity fill = next(list, PhoneChatFillInActivity.class);
        click(fill, R.id.tv_un_marriage);
        type(fill, R.id.ed_place, "杭州");
        type(fill, R.id.ed_input, "何时成婚");
        click(fill, R.id.tv_buy);
        AppTestSupport.dialog().findViewById(R.id.tv_continue).performClick();
        shows(next(fill, OrderDetails.class), at); // its 通话时间
    }
    @Test
    public void fillChatDetailsOpensChat() {
        MainCardActivity main = yiwenTab();
        String no = paidChat(main);
        YiWenOrder list = orders(main);
        rowButton(list, no, "完成资料");
        PhoneChatFillInActivity fill = next(list, PhoneChatFillInActivity.class);
        shows(fill, "36小时");
        type(fill, R.id.ed_name, "王小明");
        click(fill, R.id.tv_buy);
        toasts("请选择婚姻状态");
        click(fill, R.id.tv_un_marriage);
        click(fill, R.id.tv_buy);
        toasts("请输入您的出生地");
        type(fill, R.id.ed_place, "杭州");
        click(fill, R.id.tv_buy);
        Dialog confirm = AppTestSupport.dialog();
        assertTrue(text(confirm).contains("王小明"));
        confirm.findViewById(R.id.tv_continue).performClick();
        Intent chat = started(fill);
        assertEquals("expert1", chat.getData().getQueryParameter("targetId"));
        assertEquals(no, chat.getBundleExtra("bundle").getString("orderNo"));
        shows(resolve(chat), "张明远-八字详批");
    }
    @Test
    public void chatWithTheMaster() {
        ConversationActivity chat = (ConversationActivity) resolve(newChat());
        shows(chat, "张明远-八字详批");
        shows(chat, "剩余时间：1天11小时");

        EditText input = AppTestSupport.find(chat.findViewById(R.id.rc_extension), EditText.class);
        input.setText("请问明年换工作好吗");
        AppTestSupport.click(chat.findViewById(R.id.rc_extension), "发送");
        shows(chat, "请问明年换工作好吗");

        click(chat, R.id.activity_share);
        menu(chat, "催单提醒");
        Dialog urge = AppTestSupport.dialog();
        assertTrue(text(urge).contains("今日剩余次数2次"));
        urge.findViewById(R.id.iv_close).performClick();

        click(chat, R.id.activity_share);
        menu(chat, "结束订单");
        AppTestSupport.dialog().findViewById(R.id.tv_confirm).performClick();
        toasts("结束订单成功");
        AppTestSupport.waitUntil("the ended state", () -> chat.findViewById(R.id.activity_text).getVisibility() == View.VISIBLE);
    }

    // the chat made again (as on a rotation) shows the conversation again
    @Test
    public void chatRecreated() {
        Intent chat = new Intent(newChat()).setClass(app(), ConversationActivity.class);
        org.robolectric.android.controller.ActivityController<ConversationActivity> screen =
                org.robolectric.Robolectric.buildActivity(ConversationActivity.class, chat).setup();
        shows(screen.get(), "张明远-八字详批");
        screen.recreate();
        shows(screen.get(), "张明远-八字详批");
        assertTrue(screen.get().findViewById(R.id.rc_extension).isShown());
    }

    /** Clicks an item of the chat's top-right menu. */
    private static void menu(ConversationActivity chat, String item) {
        PopupWindow popup = (PopupWindow) YiwenSupport.field(YiwenSupport.field(chat, "mTopRightMenu"), "mPopupWindow");
        ((View) AppTestSupport.withText(popup.getContentView(), item).getParent()).performClick();
    }

    // the naming forms: the baby's here, the others share its path
    @Test
    public void namingServiceForms() {
        BabyNameActivity baby = paidForm("宝宝取名", BabyNameActivity.class);
        click(baby, R.id.tv_confirm);
        toasts("请输入宝宝的姓氏");
        type(baby, R.id.ed_name, "欧阳");
        click(baby, R.id.tv_confirm);
        toasts("请选择出生时间");
        click(baby, R.id.tv_birth);
        AppTestSupport.dialog().findViewById(R.id.que_ding_date_btn).performClick();
        click(baby, R.id.tv_time);
        pick();
        type(baby, R.id.ed_place, "苏州");
        type(baby, R.id.ed_f_name, "欧阳强");
        type(baby, R.id.ed_m_name, "李梅");
        type(baby, R.id.ed_input, "希望名字温润");
        click(baby, R.id.tv_confirm);
        AppTestSupport.dialog().findViewById(R.id.tv_continue).performClick();
        OrderDetails details = next(baby, OrderDetails.class);
        shows(details, "姓        名：欧阳");
        shows(details, "出\t生\t 地：苏州");
        shows(details, "问题描述：希望名字温润");
    }

    // the renaming form left with back before it is complete: the prompt's 返回 leaves the form
    @Test
    public void renamingFormLeftUnfinished() {
        PersonalNameChangeActivity form = paidForm("个人改名", PersonalNameChangeActivity.class);
        form.onBackPressed();
        AppTestSupport.click(AppTestSupport.dialog().getWindow().getDecorView(), "返回");
        assertTrue(form.isFinishing());
    }

    // the company form's 希望与需求 is sent with the order: the order's page shows it
    @Test
    public void companyNamingWish() {
        CompanyNameActivity form = paidForm("公司取名", CompanyNameActivity.class);
        type(form, R.id.ed_input, "希望名字大气");
        type(form, R.id.ed_name, "杭州");
        type(form, R.id.ed_original_name, "100万");
        type(form, R.id.ed_hangye_name, "茶叶");
        type(form, R.id.ed_type_name, "有限公司");
        click(form, R.id.tv_birth);
        AppTestSupport.dialog().findViewById(R.id.que_ding_date_btn).performClick();
        click(form, R.id.tv_time);
        pick();
        type(form, R.id.ed_place, "苏州");
        type(form, R.id.ed_qiye_name, "茶叶零售");
        type(form, R.id.ed_company_name, "两个字");
        click(form, R.id.tv_confirm);
        AppTestSupport.dialog().findViewById(R.id.tv_continue).performClick();
        OrderDetails details = next(form, OrderDetails.class);
        shows(details, "问题描述：希望名字大气");
    }

    /** A naming service ordered from 张明远 on the 易问 tab, paid, and its form opened from the order's 完成资料. */
    private static <T extends Activity> T paidForm(String service, Class<T> form) {
        MainCardActivity main = yiwenTab();
        String no = payFails(consult(main, R.id.rl_content2, service, "张明远"));
        StandInServer.markPaid(no);
        YiWenOrder list = orders(main);
        rowButton(list, no, "完成资料");
        return next(list, form);
    }

    @Test
    public void orderDetailNextStep() {
        MainCardActivity main = yiwenTab();
        String unpaid = payFails(consult(main, R.id.rl_content2, "宝宝取名", "张明远"));
        String chat = paidChat(main);
        YiWenOrder list = orders(main);
        openRow(list, unpaid);
        OrderDetails pay = next(list, OrderDetails.class);
        shows(pay, "立即支付");
        click(pay, R.id.order_pay);
        assertTrue(AppTestSupport.dialog() instanceof PaySelectDialog);

        openRow(list, chat);
        OrderDetails fill = next(list, OrderDetails.class);
        shows(fill, "完成资料");
        click(fill, R.id.order_pay);
        assertEquals("expert1", fillChat(next(fill, PhoneChatFillInActivity.class)).getData().getQueryParameter("targetId"));
    }
    @Test
    public void myOrdersList() {
        MainCardActivity main = yiwenTab();
        String rated = agreed(main, "健康");
        StandInServer.masterActs(rated);
        for (int i = 0; i < 4; i++) {
            payFails(consult(main, R.id.rl_content2, "宝宝取名", "张明远"));
        }
        String chat = paidChat(main);
        YiWenOrder list = orders(main);
        // six orders (and earlier tests' below): a finger drags the list down to the finished one, the sixth row, and
        // touches its 评价 (no row opens on the way)
        android.widget.ListView rows = tab(list, "全部").findViewById(R.id.order_list);
        for (int i = 0; i < 20 && AppTestSupport.withText(rows, rated) == null; i++) {
            AppTestSupport.dragList(rows, -rows.getHeight() / 2f);
        }
        View last = AppTestSupport.withText(rows, rated);
        assertTrue("the sixth row out of reach", last != null);
        AppTestSupport.click((View) last.getParent(), "评价");
        assertEquals(rated, next(list, OrderCommentActivity.class).getIntent().getStringExtra("orderNo"));
        // an order made meanwhile shows once the list is dragged back and pulled down from its top (opening no row)
        String unpaid = payFails(consult(main, R.id.rl_content2, "宝宝取名", "张明远"));
        for (int i = 0; i < 20 && AppTestSupport.withText(rows, unpaid) == null; i++) {
            AppTestSupport.dragList(rows, rows.getHeight() / 2f);
        }
        assertTrue(AppTestSupport.withText(rows, unpaid) != null && Shadows.shadowOf(list).peekNextStartedActivity() == null);
        // an unpaid row offers only 立即支付, a paid one waiting for its form only 完成资料
        for (String row : new String[]{text(orderRow(list, unpaid)), text(orderRow(list, chat))}) {
            assertFalse(row, row.contains("取消") || row.contains("删除订单") || row.contains("评价") || row.contains("查看结果"));
        }
        String unpaidTab = text(tab(list, "待付款"));
        assertTrue(unpaidTab.contains(unpaid) && !unpaidTab.contains(chat));
        assertTrue(text(tab(list, "进行中")).contains(chat));
        rowButton(list, unpaid, "立即支付");
        assertEquals(unpaid, next(list, OrderDetails.class).getIntent().getStringExtra("orderNo"));
        rowButton(list, chat, "完成资料");
        assertEquals(chat, next(list, PhoneChatFillInActivity.class).getIntent().getStringExtra("orderNo"));
    }

    // 删除订单 on a row, left with the back key, then on another row and confirmed deletes that other order
    @Test
    public void deleteTheOrderTouched() {
        MainCardActivity main = yiwenTab();
        String kept = agreed(main, "事业");
        String deleted = agreed(main, "财运");
        // the second agreement's toast reads as the first's: the masters answer once the server has had it
        AppTestSupport.waitUntil("the agreement", () -> StandInServer.quietFor() > 500);
        StandInServer.masterActs(kept);
        StandInServer.masterActs(deleted);
        YiWenOrder list = orders(main);
        View rows = tab(list, "全部");
        rowButton(list, kept, "删除订单");
        AppTestSupport.dialog().onBackPressed();
        rowButton(list, deleted, "删除订单");
        AppTestSupport.dialog().findViewById(R.id.tv_confirm).performClick();
        AppTestSupport.waitUntil("the row deleted", () -> !text(rows).contains(deleted));
        assertTrue(text(rows).contains(kept));
    }

    /** The order list's tab with the title, chosen, once its orders have loaded. */
    private static View tab(YiWenOrder list, String title) {
        View tab = AppTestSupport.withText(list.findViewById(R.id.tablayout), title);
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        androidx.viewpager.widget.ViewPager pages = list.findViewById(R.id.viewpager);
        View[] page = new View[1];
        AppTestSupport.waitUntil("the tab " + title, () -> (page[0] = list.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pages.getId() + ":" + pages.getCurrentItem()).getView()) != null
                && text(page[0]).contains("SI"));
        return page[0];
    }

    /**
     * A filled 88-yuan test (test88) that a master takes (the test's masterActs) and the member agrees to, from the
     * order list's 点击确认专家; returns its number.
     */
    private static String agreed(MainCardActivity main, String question) {
        String no = test88(main, question).getIntent().getStringExtra("orderNo");
        AppTestSupport.click(taken(main, no).getWindow().getDecorView(), "同意专家");
        toasts("您已同意专家服务");
        return no;
    }

    /** The order once a master has taken it (the test's masterActs), opened from the order list's 点击确认专家. */
    private static ExpertRobActivity taken(MainCardActivity main, String no) {
        StandInServer.masterActs(no);
        YiWenOrder list = orders(main);
        rowButton(list, no, "点击确认专家");
        ExpertRobActivity rob = next(list, ExpertRobActivity.class);
        shows(rob, "张明远专家已接单");
        return rob;
    }
    @Test
    public void readTheMastersAnswer() {
        MainCardActivity main = yiwenTab();
        String no = agreed(main, "今年适合换工作吗");
        StandInServer.masterActs(no);
        YiWenOrder list = orders(main);
        orderRow(list, no).findViewById(R.id.tv_result).performClick();
        CalculationSchemeActivity answer = next(list, CalculationSchemeActivity.class);
        // 1990-05-20 (the account's birth) at 子时, the hour the form was given
        shows(answer, "【解析】您的八字为庚午 辛巳 乙酉 丙子");
        shows(answer, "今年适合换工作吗");
        click(answer, R.id.tv_zhuye);
        assertEquals(ExpertMainActivity.class.getName(), started(answer).getComponent().getClassName());
    }
    @Test
    public void acceptOrRechooseTheMaster() {
        MainCardActivity main = yiwenTab();
        ExpertRobActivity waiting = test88(main, "财运如何");
        String no = waiting.getIntent().getStringExtra("orderNo");
        shows(waiting, "待专家抢单");
        ExpertRobActivity rob = taken(main, no);
        click(rob, R.id.tv_more);
        AppTestSupport.waitUntil("the re-choice", rob::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(rob).getResultCode());
        assertTrue(text(orderRow(orders(main), no)).contains("待专家抢单"));
        StandInServer.masterActs(no);
        YiWenOrder list = orders(main);
        rowButton(list, no, "点击确认专家");
        shows(next(list, ExpertRobActivity.class), "李静宜专家已接单");
    }
    @Test
    public void waitForTheResult() {
        MainCardActivity main = yiwenTab();
        String no = agreed(main, "学业");
        YiWenOrder list = orders(main);
        openRow(list, no);
        YiwenTestingActivity testing = next(list, YiwenTestingActivity.class);
        shows(testing, "服务专家：张明远");
        shows(testing, "学业");
        click(testing, R.id.tv_zhuye);
        assertEquals(ExpertMainActivity.class.getName(), started(testing).getComponent().getClassName());
    }
    @Test
    public void rateAFinishedOrder() {
        MainCardActivity main = yiwenTab();
        String chat = paidChat(main);
        payFails(consult(main, R.id.rl_content2, "宝宝取名", "张明远"), R.id.tv_zhifubao, R.id.tv_buy); // an unpaid one between
        String no = agreed(main, "健康");
        StandInServer.masterActs(no);
        YiWenOrder list = orders(main);
        orderRow(list, no).findViewById(R.id.tv_evaluate).performClick();
        OrderCommentActivity rate = next(list, OrderCommentActivity.class);
        shows(rate, "张明远");
        click(rate, R.id.tv_complete);
        toasts("请选择满意度");
        AppTestSupport.click(rate.getWindow().getDecorView(), "非常满意");
        type(rate, R.id.ed_input, "分析得很透彻");
        click(rate, R.id.tv_complete);
        AppTestSupport.waitUntil("the rating sent", rate::isFinishing);
        list = orders(main);
        orderRow(list, no).findViewById(R.id.tv_result).performClick();
        shows(next(list, CalculationSchemeActivity.class), "分析得很透彻");
        // scrolled down to the oldest, whose form is missing, its row (the rated one's view, recycled) shows its own button only
        String row = text(orderRow(list, chat));
        assertTrue(row, row.contains("完成资料") && !row.contains("删除订单"));
    }
    @Test
    public void paymentSuccessPage() {
        MainCardActivity main = yiwenTab();
        String no = payFails(consult(main, R.id.rl_content2, "宝宝取名", "张明远"));
        // Only a completed WeChat or Alipay payment opens this page (the pay screens' success), and neither completes
        // here; it is opened as the phone order's pay screen opens it.
        PaySuccess phone = open(PaySuccess.class, "orderNo", no, "type", 2);
        click(phone, R.id.look_order);
        OrderDetails detail = next(phone, OrderDetails.class);
        shows(detail, "专家：张明远");
        assertFalse(text(detail).contains("专家抢单中"));
    }
}
