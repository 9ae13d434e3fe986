package yiqi.bazi.yiwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.yiwen.YiwenSupport.click;
import static yiqi.bazi.yiwen.YiwenSupport.paid88;
import static yiqi.bazi.yiwen.YiwenSupport.orderNo;
import static yiqi.bazi.yiwen.YiwenSupport.next;
import static yiqi.bazi.yiwen.YiwenSupport.paidPhone;
import static yiqi.bazi.yiwen.YiwenSupport.signIn;
import static yiqi.bazi.yiwen.YiwenSupport.find;
import static yiqi.bazi.yiwen.YiwenSupport.type;
import static yiqi.bazi.yiwen.YiwenSupport.started;
import static yiqi.bazi.yiwen.YiwenSupport.resolve;
import static yiqi.bazi.yiwen.YiwenSupport.paidChat;
import static yiqi.bazi.yiwen.YiwenSupport.member;
import static yiqi.bazi.yiwen.YiwenSupport.app;
import static yiqi.bazi.yiwen.YiwenSupport.expert;
import static yiqi.bazi.yiwen.YiwenSupport.field;
import static yiqi.bazi.yiwen.YiwenSupport.open;
import static yiqi.bazi.yiwen.YiwenSupport.pick;
import static yiqi.bazi.yiwen.YiwenSupport.shows;
import static yiqi.bazi.yiwen.YiwenSupport.toasts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;
import standin.StandInServer;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.common.PaySelectDialog;
import yiqi.bazi.ui.yiwen.order.OrderDetails;
import yiqi.bazi.ui.yiwen.order.YiWenOrder;
import yiqi.bazi.ui.yiwen.phoneconsultation.PaySuccess;
import yiqi.bazi.ui.yiwen_new.CalculationSchemeActivity;
import yiqi.bazi.ui.yiwen_new.ExpertRobActivity;
import yiqi.bazi.ui.yiwen_new.OrderCommentActivity;
import yiqi.bazi.ui.yiwen_new.YiwenTestingActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertMainActivity;
import yiqi.bazi.ui.yiwen_new.conversion.ConversationActivity;
import yiqi.bazi.ui.yiwen_new.form.BabyNameActivity;
import yiqi.bazi.ui.yiwen_new.form.CompanyNameActivity;
import yiqi.bazi.ui.yiwen_new.form.PersonalNameChangeActivity;
import yiqi.bazi.ui.yiwen_new.form.ProductNameActivity;
import yiqi.bazi.ui.yiwen_new.form.PhoneChatFillInActivity;
import yiqi.bazi.ui.yiwen_new.form.PhoneChatPayActivity;

/** Jobs 13-23: ordering and paying a master consultation. */
@Config(qualifiers = YiwenSupport.SCREEN)
public class OrderTest extends AppTest {

    private static int paidStatus(String orderNo) throws Exception {
        return new JSONObject(WebServiceData.CheckOrderStatus(YiwenSupport.app(), orderNo)).optInt("Status");
    }

    // job 13
    @Test
    public void J13_payPhoneConsultation() throws Exception {
        signIn();
        PhoneChatPayActivity pay = open(PhoneChatPayActivity.class, "expertInfo", expert(1, "张明远", 99), "serviceId", 1,
                "serviceName", "八字详批", "consultationType", 0);
        shows(pay, "张明远");
        shows(pay, java.time.LocalDate.now().getMonthValue() + "月");
        click(pay, R.id.tv_buy);
        toasts("请选择日期");
        click(pay, R.id.tv_day);
        pick();
        click(pay, R.id.time);
        pick();
        shows(pay, "10:00-10:30");
        click(pay, R.id.tv_zhifubao);
        click(pay, R.id.tv_buy);
        toasts("支付失败");
        String orderNo = (String) field(pay, "orderNo");
        assertTrue(orderNo.length() > 0);
        assertEquals(0, paidStatus(orderNo));
        StandInServer.markPaid(orderNo);
        assertEquals(1, paidStatus(orderNo));
    }

    // job 14
    @Test
    public void J14_fillChatDetailsOpensChat() {
        signIn();
        String no = paidChat(1, "张明远");
        // Android names the app's main process after its package; Robolectric leaves the name unset
        app().getApplicationInfo().processName = app().getPackageName();
        // the pay screen keeps the chat token it got with the order
        SharedPreferencesUtil.putString(app(), "loginToken", "im-" + member());
        PhoneChatFillInActivity fill = open(PhoneChatFillInActivity.class, "orderNo", no, "consultationType", 1,
                "expertInfo", expert(1, "张明远", 99), "serviceId", 1, "serviceName", "八字详批");
        shows(fill, YiwenSupport.accountBirth());
        click(fill, R.id.tv_buy);
        toasts("请选择婚姻状态");
        click(fill, R.id.tv_un_marriage);
        click(fill, R.id.tv_buy);
        toasts("请输入您的出生地");
        type(fill, R.id.ed_place, "北京");
        click(fill, R.id.tv_buy);
        Dialog confirm = AppTestSupport.dialog();
        assertTrue(text(confirm).contains("婚姻状态：未婚"));
        confirm.findViewById(R.id.tv_continue).performClick();
        Intent chat = started(fill);
        assertEquals("rong", chat.getData().getScheme());
        assertEquals("expert1", chat.getData().getQueryParameter("targetId"));
        assertEquals(no, chat.getBundleExtra("bundle").getString("orderNo"));
        assertTrue(resolve(chat) instanceof ConversationActivity);
    }

    // job 15
    @Test
    public void J15_chatWithTheMaster() {
        signIn();
        String no = paidChat(2, "李静宜");
        Bundle b = new Bundle();
        b.putString("orderNo", no);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://yiqi.yiqiwenhua/conversation/private?targetId=expert2&title=李静宜"));
        view.putExtra("bundle", b);
        ConversationActivity chat = (ConversationActivity) resolve(view);
        shows(chat, "李静宜-八字详批");
        shows(chat, "剩余时间：1天11小时");

        EditText input = find(chat.findViewById(R.id.rc_extension), EditText.class);
        input.setText("请问今年事业如何");
        AppTestSupport.click(chat.findViewById(R.id.rc_extension), "发送");
        shows(chat, "请问今年事业如何");

        click(chat, R.id.activity_share);
        menu(chat, "催单提醒");
        Dialog urge = AppTestSupport.dialog();
        assertTrue(text(urge).contains("今日剩余次数2次"));
        assertTrue(!urge.findViewById(R.id.tv_confirm).isClickable());
        urge.findViewById(R.id.iv_close).performClick();

        click(chat, R.id.activity_share);
        menu(chat, "结束订单");
        AppTestSupport.dialog().findViewById(R.id.tv_confirm).performClick();
        toasts("结束订单成功");
        AppTestSupport.waitUntil("the ended state", () -> chat.findViewById(R.id.activity_text).getVisibility() == View.VISIBLE);
    }

    /** Clicks an item of the chat's top-right menu. */
    private static void menu(ConversationActivity chat, String item) {
        PopupWindow popup = (PopupWindow) YiwenSupport.field(YiwenSupport.field(chat, "mTopRightMenu"), "mPopupWindow");
        ((View) AppTestSupport.withText(popup.getContentView(), item).getParent()).performClick();
    }

    // job 16 (the four naming forms)
    @Test
    public void J16_namingServiceForms() {
        signIn();
        String no = paidPhone(1, "张明远", 75, "宝宝取名");
        BabyNameActivity baby = open(BabyNameActivity.class, "orderNo", no, "serviceId", 75, "serviceName", "宝宝取名",
                "expertInfo", expert(1, "张明远", 99));
        click(baby, R.id.tv_confirm);
        toasts("请输入宝宝的姓氏");
        type(baby, R.id.ed_name, "王");
        click(baby, R.id.tv_confirm);
        toasts("请选择出生时间");
        click(baby, R.id.tv_birth);
        AppTestSupport.dialog().findViewById(R.id.que_ding_date_btn).performClick();
        click(baby, R.id.tv_time);
        pick();
        type(baby, R.id.ed_place, "杭州");
        type(baby, R.id.ed_f_name, "王强");
        type(baby, R.id.ed_m_name, "李梅");
        type(baby, R.id.ed_input, "希望名字大气");
        click(baby, R.id.tv_confirm);
        AppTestSupport.dialog().findViewById(R.id.tv_continue).performClick();
        OrderDetails details = next(baby, OrderDetails.class);
        assertEquals(no, details.getIntent().getStringExtra("orderNo"));
        shows(details, "返回首页");

        for (Class<? extends Activity> form : List.of(CompanyNameActivity.class, PersonalNameChangeActivity.class, ProductNameActivity.class)) {
            Activity a = open(form, "orderNo", paidPhone(1, "张明远", 49, "公司取名"), "serviceId", 49, "serviceName", "取名",
                    "expertInfo", expert(1, "张明远", 99));
            click(a, R.id.tv_confirm);
            toasts("请输");
        }
    }

    // job 17
    @Test
    public void J17_orderDetailNextStep() {
        signIn();
        String unpaid = orderNo(SharedWebServerData.makePhoneOrderV2_1(member(), "测试用户", 2, "李静宜", AppTestSupport.PHONE, 2,
                "婚恋咨询", 128, "30分钟", "AndroidApp", "", "", ""));
        OrderDetails pay = open(OrderDetails.class, "orderNo", unpaid, "CateType", 1);
        shows(pay, "立即支付");
        shows(pay, "专家：李静宜");
        click(pay, R.id.order_pay);
        assertTrue(AppTestSupport.dialog() instanceof PaySelectDialog);

        String chat = paidChat(1, "张明远");
        OrderDetails fill = open(OrderDetails.class, "orderNo", chat, "CateType", 4);
        shows(fill, "完成资料");
        click(fill, R.id.order_pay);
        PhoneChatFillInActivity form = next(fill, PhoneChatFillInActivity.class);
        assertEquals(1, form.getIntent().getIntExtra("consultationType", -1));
    }

    /** A paid 88-yuan test whose details are filled (as the fill-in screen sends them); it waits for a master. */
    private static String filled88(String question) {
        String no = paid88();
        SharedWebServerData.save88OrderDetailV2(no, "测试用户", "测试用户|男|公历|1990|5|20|10|0|否", "巳时", "北京", "男", question, "未婚");
        return no;
    }

    // job 18
    @Test
    public void J18_myOrdersList() {
        signIn();
        String unpaid = orderNo(SharedWebServerData.makePhoneOrderV2_1(member(), "测试用户", 2, "李静宜", AppTestSupport.PHONE, 2,
                "婚恋咨询", 128, "30分钟", "AndroidApp", "", "", ""));
        String chat = paidChat(1, "张明远");
        YiWenOrder orders = open(YiWenOrder.class);
        shows(orders, "专家：李静宜");
        shows(orders, "完成资料");
        // an unpaid phone order whose details are not filled opens its detail page, where it is paid
        AppTestSupport.click(orders.getWindow().getDecorView(), "立即支付");
        OrderDetails detail = next(orders, OrderDetails.class);
        assertEquals(unpaid, detail.getIntent().getStringExtra("orderNo"));
        AppTestSupport.click(orders.getWindow().getDecorView(), "完成资料");
        Intent form = started(orders);
        assertEquals(PhoneChatFillInActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(chat, form.getStringExtra("orderNo"));
    }

    // job 19
    @Test
    public void J19_readTheMastersAnswer() {
        signIn();
        String no = filled88("今年适合换工作吗");
        StandInServer.masterActs(no);
        SharedWebServerData.AgreeService(no);
        StandInServer.masterActs(no);
        CalculationSchemeActivity answer = open(CalculationSchemeActivity.class, "orderNo", no, "CateType", 2);
        shows(answer, "【解析】您的八字为");
        shows(answer, "今年适合换工作吗");
        click(answer, R.id.tv_zhuye);
        assertEquals(ExpertMainActivity.class.getName(), started(answer).getComponent().getClassName());
    }

    // job 20
    @Test
    public void J20_acceptOrRechooseTheMaster() {
        signIn();
        String no = filled88("婚姻何时到来");
        StandInServer.masterActs(no);
        ExpertRobActivity rob = open(ExpertRobActivity.class, "orderNo", no, "type", 1);
        shows(rob, "张明远专家已接单");
        click(rob, R.id.tv_test);
        toasts("您已同意专家服务");
        assertTrue(rob.isFinishing());

        String other = filled88("财运如何");
        StandInServer.masterActs(other);
        ExpertRobActivity again = open(ExpertRobActivity.class, "orderNo", other, "type", 1);
        shows(again, "专家已接单");
        click(again, R.id.tv_more);
        AppTestSupport.waitUntil("the re-choice", again::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(again).getResultCode());
        OrderDetails detail = open(OrderDetails.class, "orderNo", other, "CateType", 2);
        shows(detail, "专家：专家抢单中");
    }

    // job 21
    @Test
    public void J21_waitForTheResult() {
        signIn();
        String no = filled88("学业");
        StandInServer.masterActs(no);
        SharedWebServerData.AgreeService(no);
        YiwenTestingActivity testing = open(YiwenTestingActivity.class, "orderNo", no, "expertName", "张明远", "expertHeadUrl", "",
                "testType", 1);
        shows(testing, "服务专家：张明远");
        shows(testing, "学业");
        click(testing, R.id.tv_zhuye);
        assertEquals(ExpertMainActivity.class.getName(), started(testing).getComponent().getClassName());
    }

    // job 22
    @Test
    public void J22_rateAFinishedOrder() {
        signIn();
        String no = filled88("健康");
        StandInServer.masterActs(no);
        SharedWebServerData.AgreeService(no);
        StandInServer.masterActs(no);
        OrderCommentActivity rate = open(OrderCommentActivity.class, "orderNo", no);
        shows(rate, "张明远");
        click(rate, R.id.tv_complete);
        toasts("请选择满意度");
        click(rate, R.id.rl_very_satisfied);
        type(rate, R.id.ed_input, "分析得很透彻");
        click(rate, R.id.tv_complete);
        AppTestSupport.waitUntil("the rating sent", rate::isFinishing);
        assertEquals(1, Shadows.shadowOf(rate).getResultCode());
        OrderDetails detail = open(OrderDetails.class, "orderNo", no, "CateType", 2);
        shows(detail, "分析得很透彻");
    }

    // job 23
    @Test
    public void J23_paymentSuccessPage() {
        PaySuccess phone = open(PaySuccess.class, "orderNo", "SI1", "type", 2);
        click(phone, R.id.look_order);
        assertEquals(OrderDetails.class.getName(), started(phone).getComponent().getClassName());
        PaySuccess test = open(PaySuccess.class, "orderNo", "SI2", "type", 1);
        click(test, R.id.look_order);
        assertEquals(ExpertRobActivity.class.getName(), started(test).getComponent().getClassName());
        PaySuccess course = open(PaySuccess.class, "orderNo", "SI3", "type", 5);
        shows(course, "您的课程已成功购买");
        click(course, R.id.look_order);
        assertTrue(course.isFinishing());
    }
}
