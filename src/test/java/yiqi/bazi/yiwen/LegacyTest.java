package yiqi.bazi.yiwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.yiwen.YiwenSupport.click;
import static yiqi.bazi.yiwen.YiwenSupport.next;
import static yiqi.bazi.yiwen.YiwenSupport.open;
import static yiqi.bazi.yiwen.YiwenSupport.shows;
import static yiqi.bazi.yiwen.YiwenSupport.signIn;
import static yiqi.bazi.yiwen.YiwenSupport.toasts;
import static yiqi.bazi.yiwen.YiwenSupport.type;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import standin.StandInServer;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.ben.Course;
import yiqi.bazi.ben.SelectExpertTitle;
import yiqi.bazi.ben.YiwenQueBean;
import yiqi.bazi.common.PaySelectDialog;
import yiqi.bazi.ui.yiwen.YiWenMain;
import yiqi.bazi.ui.yiwen.consultation.ConsultationDescription;
import yiqi.bazi.ui.yiwen.consultation.ConsultationInputData;
import yiqi.bazi.ui.yiwen.consultation.CreateOrder;
import yiqi.bazi.ui.yiwen.old.CounselingRecords;
import yiqi.bazi.ui.yiwen.old.ReplyOrder;
import yiqi.bazi.ui.yiwen.phoneconsultation.ExpertData;
import yiqi.bazi.ui.yiwen.phoneconsultation.ExpertList;
import yiqi.bazi.ui.yiwen.phoneconsultation.PhoneOrder;
import yiqi.bazi.ui.yiwen_new.CourseActivity;
import yiqi.bazi.ui.yiwen_new.CourseListActivity;
import yiqi.bazi.ui.yiwen_new.SingleTestActivity;
import yiqi.bazi.ui.yiwen_new.YiwenDetailActivity;
import yiqi.bazi.ui.yiwen_new.YiwenWanshanZiliaoActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertMainActivity;
import yiqi.bazi.ui.yiwen_new.detail.LoveHomeActivity;
import yiqi.bazi.ui.yiwen_new.detail.fragment.ExpertCourseFragment;
import yiqi.bazi.ui.yiwen_new.fragment.FindDashiFragment;
import yiqi.bazi.ui.yiwen_new.fragment.LijiTestFragment;
import yiqi.bazi.ui.yiwen_new.fragment.LittleTestFragment;
import yiqi.bazi.ui.yiwen_new.fragment.SelectExpertFragment;

/**
 * The older 易问 screens, which nothing in the running app opens any more; they are
 * started here as Android would start them (fragments in a plain host).
 */
public class LegacyTest extends AppTest {

    @Before
    public void audio() {
        YiwenSupport.audio();
    }

    /** A fragment shown in a plain host activity. */
    private static FragmentActivity host(Fragment f) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    /** The old 易问 home, which nothing in the app hosts, once it has stored its settings. */
    private static FragmentActivity oldHome() {
        FragmentActivity a = host(new YiWenMain());
        AppTestSupport.waitUntil("the settings stored", () -> "30".equals(SharedPreferencesUtil.getString(a, "onlineprice")));
        return a;
    }

    /** The old quick consultation from the old home, with the name and the question typed in; returns its order page. */
    private static CreateOrder quickOrder(FragmentActivity home, String name, String question) {
        click(home, R.id.quick_consultation);
        ConsultationDescription description = next(home, ConsultationDescription.class);
        click(description, R.id.next_but);
        ConsultationInputData input = next(description, ConsultationInputData.class);
        LinearLayout items = input.findViewById(R.id.inpu_layout);
        AppTestSupport.waitUntil("the form", () -> items.getChildCount() == 4);
        ((EditText) items.getChildAt(0).findViewById(R.id.editText)).setText(name);
        ((EditText) items.getChildAt(3).findViewById(R.id.editText)).setText(question);
        click(input, R.id.create_order);
        return next(input, CreateOrder.class);
    }
    @Test
    public void oldYiwenHome() {
        FragmentActivity a = host(new YiWenMain());
        AppTestSupport.waitUntil("the settings stored", () -> "30".equals(SharedPreferencesUtil.getString(a, "onlineprice")));
        assertEquals("400-000-0000", SharedPreferencesUtil.getString(a, "csmobile"));
        shows(a, "30元/次");
    }
    @Test
    public void oldQuickOnlineOrder() {
        signIn();
        CreateOrder create = quickOrder(oldHome(), "赵云", "想问问今年的财运");
        shows(create, "八字详批：专家抢单解答，30元/次");
        click(create, R.id.create_order);
        AppTestSupport.dialog().findViewById(R.id.pay_but).performClick();
        assertTrue(AppTestSupport.dialog() instanceof PaySelectDialog);
        assertTrue(text(AppTestSupport.dialog()).contains("30"));
    }

    /** The old expert list of a service, as the old home's service grid opens it, and the expert's row there. */
    private static YiwenDetailActivity oldExpert() {
        ExpertList list = open(ExpertList.class, "serviceId", 1, "serviceName", "八字详批");
        shows(list, "张明远");
        ListView rows = YiwenSupport.find(list.getWindow().getDecorView(), ListView.class);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        return next(list, YiwenDetailActivity.class);
    }
    @Test
    public void oldPhoneConsultation() {
        signIn();
        shows(oldExpert(), "张明远");
        // The old answer page (ConsultationResults) opens the expert's old page; it is reached only after a payment
        // completes, which never happens here, so the page is opened as that answer page opens it.
        ExpertData data = open(ExpertData.class, "ExpertId", 1, "serviceId", 1, "serviceName", "八字详批");
        shows(data, "张明远");
        shows(data, "断事准确");
        shows(data, "98%");
        click(data, R.id.application_but);
        PhoneOrder order = next(data, PhoneOrder.class);
        shows(order, "预约咨询订单");
        shows(order, "八字详批：张明远老师一对一，通话30分钟，99元/次");
    }

    // the order's month picker, its next month touched (no drag) and 确定: the order takes that month
    @Test
    public void monthPickedByATouch() {
        signIn();
        ExpertData data = open(ExpertData.class, "ExpertId", 1, "serviceId", 1, "serviceName", "八字详批");
        shows(data, "张明远");
        click(data, R.id.application_but);
        PhoneOrder order = next(data, PhoneOrder.class);
        AppTestSupport.waitUntil("the months", () -> YiwenSupport.field(order, "monthArray") != null);
        String[] months = (String[]) YiwenSupport.field(order, "monthArray");
        click(order, R.id.appointment_month);
        android.app.Dialog picker = AppTestSupport.dialog();
        android.widget.NumberPicker wheel = picker.findViewById(R.id.number_picker01);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        View window = wheel.getRootView();
        android.graphics.Canvas screen = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(window.getWidth(),
                window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        window.draw(screen);
        // a finger's touch on the row below the middle one, which the wheel turns to as the screen draws; Robolectric's
        // velocity trackers keep points of a long drag they measured before (an earlier test's wheel), so the two it pools
        // are set aside and the wheel measures this touch alone
        android.view.VelocityTracker.obtain();
        android.view.VelocityTracker.obtain();
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        float x = at[0] + wheel.getWidth() / 2f;
        float y = at[1] + wheel.getHeight() * 5 / 6f;
        long now = android.os.SystemClock.uptimeMillis();
        for (android.view.MotionEvent touch : new android.view.MotionEvent[] {
                android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0),
                android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0)}) {
            window.dispatchTouchEvent(touch);
            touch.recycle();
        }
        for (int frame = 0; frame < 60; frame++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            window.draw(screen);
        }
        assertEquals(1, wheel.getValue());
        AppTestSupport.click(picker.getWindow().getDecorView(), "确定");
        assertEquals(months[1], ((TextView) order.findViewById(R.id.appointment_month)).getText().toString());
    }
    @Test
    public void oldExpertDetailAndDetailsForm() {
        signIn();
        YiwenDetailActivity detail = oldExpert();
        shows(detail, "张明远");
        shows(detail, "已播放：2360");
        shows(detail, "评论：5.0"); // the average star of his comments (every test rates him 5)
        click(detail, R.id.tv_zixun);
        View sheet = AppTestSupport.dialog().getWindow().getDecorView();
        sheet.findViewById(R.id.rl_right).performClick();
        sheet.findViewById(R.id.tv_confirm).performClick();
        YiwenWanshanZiliaoActivity form = next(detail, YiwenWanshanZiliaoActivity.class);
        shows(form, YiwenSupport.accountBirth());
        type(form, R.id.ed_place, "北京");
        type(form, R.id.ed_input, "事业方向");
        AppTestSupport.click(form.getWindow().getDecorView(), "立即支付");
        toasts("请选择");
    }
    @Test
    public void oldConsultationRecords() {
        signIn();
        FragmentActivity home = oldHome();
        StandInServer.markPaid(quickOrder(home, "赵云", "想问问今年的财运").getIntent().getStringExtra("orderId"));
        click(home, R.id.my_order);
        CounselingRecords records = next(home, CounselingRecords.class);
        click(records, R.id.counseling_records_layout03);
        View row = YiwenSupport.rowIn(records, "赵云");
        ListView rows = (ListView) row.getParent();
        rows.performItemClick(row, rows.getPositionForView(row), 0);
        ReplyOrder reply = next(records, ReplyOrder.class);
        shows(reply, "姓名：赵云");
        shows(reply, "八字：公历 1990年5月20日 10时");
        shows(reply, "订单状态：排队中");
        shows(reply, "想问问今年的财运");
        type(reply, R.id.reply_order_reply, "另外想问事业");
        AppTestSupport.click(reply.getWindow().getDecorView(), "提交回复");
        toasts("回复成功");
        shows(reply, "另外想问事业");
    }
    @Test
    public void yiwenNewLeftovers() {
        Course c = new Course();
        c.setSchoolId(1);
        c.setExpertName("张明远");
        CourseActivity course = open(CourseActivity.class, "schoolId", 1, "course", c, "expertName", "张明远", "orderNo", "");
        shows(course, "张明远");
        CourseListActivity courses = open(CourseListActivity.class);
        YiwenSupport.rowWith(YiwenSupport.view(courses, R.id.recyclerview), "第一讲 天干地支");
        LoveHomeActivity love = open(LoveHomeActivity.class, "serviceId", 43, "serviceName", "婚恋感情");
        shows(love, "轻松告别单身困惑");
        SelectExpertTitle title = new SelectExpertTitle();
        title.setServiceId(1);
        title.setName("八字详批");
        // the find-master page: the services on offer and the fast tests
        FragmentActivity find = host(FindDashiFragment.newInstance());
        YiwenSupport.rowWith(YiwenSupport.view(find, R.id.recyclerview), "婚恋感情");
        YiwenSupport.rowWith(YiwenSupport.view(find, R.id.recycleview), "何时遇到正缘");
        // the little test page loads nothing, and its loading area goes once that empty result is in; its tabs switch its lists
        FragmentActivity little = host(new LittleTestFragment());
        AppTestSupport.waitUntil("the loading area gone", () -> little.findViewById(R.id.progress_layout).getVisibility() == View.GONE);
        click(little, R.id.tv_hotest);
        assertEquals(View.VISIBLE, little.findViewById(R.id.recycleview3).getVisibility());
        assertEquals(View.GONE, little.findViewById(R.id.recycleview1).getVisibility());
        // the experts of the chosen service
        shows(host(SelectExpertFragment.newInstance(0, title)), "专业擅长：八字命理、事业财运");
        // the in-page test order reports to its host through FragmentInteraction, which the test screen
        // implements; it asks the fast test's question at its price
        YiwenQueBean question = new YiwenQueBean();
        question.FastId = 1;
        question.FastTitle = "今年事业如何";
        question.TestPrice = 19.9;
        question.FastTestCount = 2300;
        SingleTestActivity host = open(SingleTestActivity.class, "QUESTION_bean", question, "testType", 0, "orderNo", "");
        Fragment liji = LijiTestFragment.newInstance(question, 0, "");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, liji).commitNow();
        assertEquals("今年事业如何", ((EditText) liji.getView().findViewById(R.id.ed_input)).getText().toString());
        assertEquals("19.9元\n2300人购买", ((TextView) liji.getView().findViewById(R.id.tv_num)).getText().toString());
        // the old course tab, which nothing creates, in the expert page that implements its FragmentInteraction
        ExpertMainActivity expert = open(ExpertMainActivity.class, ExpertMainActivity.EXPERT_ID, 1);
        Fragment course2 = ExpertCourseFragment.newInstance(1, 1, 0);
        expert.getSupportFragmentManager().beginTransaction().add(android.R.id.content, course2).commitNow();
        AppTestSupport.waitUntil("the course", () -> text(course2.getView()).contains("主讲人：张明远"));
    }
}
