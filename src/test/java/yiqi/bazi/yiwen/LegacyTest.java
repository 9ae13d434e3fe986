package yiqi.bazi.yiwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.yiwen.YiwenSupport.click;
import static yiqi.bazi.yiwen.YiwenSupport.expert;
import static yiqi.bazi.yiwen.YiwenSupport.member;
import static yiqi.bazi.yiwen.YiwenSupport.next;
import static yiqi.bazi.yiwen.YiwenSupport.open;
import static yiqi.bazi.yiwen.YiwenSupport.orderNo;
import static yiqi.bazi.yiwen.YiwenSupport.shows;
import static yiqi.bazi.yiwen.YiwenSupport.signIn;
import static yiqi.bazi.yiwen.YiwenSupport.started;
import static yiqi.bazi.yiwen.YiwenSupport.toasts;
import static yiqi.bazi.yiwen.YiwenSupport.type;

import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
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
import yiqi.bazi.ui.yiwen_new.detail.LoveHomeActivity;
import yiqi.bazi.ui.yiwen_new.fragment.FindDashiFragment;
import yiqi.bazi.ui.yiwen_new.fragment.LijiTestFragment;
import yiqi.bazi.ui.yiwen_new.fragment.LittleTestFragment;
import yiqi.bazi.ui.yiwen_new.fragment.SelectExpertFragment;

/**
 * Jobs 43-48: the older 易问 screens, which nothing in the running app opens any more; they are
 * started here as Android would start them (fragments in a plain host).
 */
@Config(qualifiers = YiwenSupport.SCREEN)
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

    // job 43
    @Test
    public void J43_oldYiwenHome() {
        FragmentActivity a = host(new YiWenMain());
        AppTestSupport.waitUntil("the settings stored", () -> "30".equals(SharedPreferencesUtil.getString(a, "onlineprice")));
        assertEquals("400-000-0000", SharedPreferencesUtil.getString(a, "csmobile"));
        shows(a, "30元/次");
    }

    // job 44
    @Test
    public void J44_oldQuickOnlineOrder() {
        signIn();
        ConsultationDescription description = open(ConsultationDescription.class);
        AppTestSupport.click(description.getWindow().getDecorView(), "下一步");
        ConsultationInputData input = next(description, ConsultationInputData.class);
        shows(input, "八字详批");
        SharedPreferencesUtil.putString(input, "onlineprice", "30");
        String orderId = orderNo(SharedWebServerData.MakeOnlineOrder(member(), "测试用户", AppTestSupport.PHONE, "1", "八字详批", "[]",
                "AndroidApp"));
        CreateOrder create = open(CreateOrder.class, "orderId", orderId, "ServiceId", 1);
        click(create, R.id.create_order);
        AppTestSupport.dialog().findViewById(R.id.pay_but).performClick();
        assertTrue(AppTestSupport.dialog() instanceof PaySelectDialog);
        assertTrue(text(AppTestSupport.dialog()).contains("30"));
    }

    // job 45
    @Test
    public void J45_oldPhoneConsultation() {
        signIn();
        ExpertList list = open(ExpertList.class, "serviceId", 1, "serviceName", "八字详批");
        shows(list, "张明远");
        ListView rows = YiwenSupport.find(list.getWindow().getDecorView(), ListView.class);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertEquals(YiwenDetailActivity.class.getName(), started(list).getComponent().getClassName());

        ExpertData data = open(ExpertData.class, "ExpertId", 1, "serviceId", 1, "serviceName", "八字详批");
        shows(data, "张明远");
        click(data, R.id.application_but);
        PhoneOrder order = next(data, PhoneOrder.class);
        shows(order, "预约咨询订单");
    }

    // job 46
    @Test
    public void J46_oldExpertDetailAndDetailsForm() {
        signIn();
        YiwenDetailActivity detail = open(YiwenDetailActivity.class, "ExpertId", 1, "serviceId", 1, "serviceName", "八字详批");
        shows(detail, "张明远");
        YiwenWanshanZiliaoActivity form = open(YiwenWanshanZiliaoActivity.class, "expertInfo", expert(1, "张明远", 99),
                "serviceId", 1, "serviceName", "八字详批", "consultationType", 0);
        shows(form, YiwenSupport.accountBirth());
        type(form, R.id.ed_place, "北京");
        type(form, R.id.ed_input, "事业方向");
        click(form, R.id.tv_buy);
        toasts("请选择");
    }

    // job 47
    @Test
    public void J47_oldConsultationRecords() {
        signIn();
        CounselingRecords records = open(CounselingRecords.class, "activity_type", 0);
        assertTrue(records.findViewById(R.id.order_content_layout).isShown());
        ReplyOrder reply = open(ReplyOrder.class, "orderid", 1, "type", 0);
        reply.findViewById(R.id.answered_order_but04).performClick();
        assertTrue(!reply.isFinishing());
    }

    // job 48
    @Test
    public void J48_yiwenNewLeftovers() {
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
        YiwenQueBean question = new YiwenQueBean();
        question.FastId = 1;
        question.FastTitle = "今年事业如何";
        for (Fragment f : new Fragment[]{FindDashiFragment.newInstance(), new LittleTestFragment(), SelectExpertFragment.newInstance(0, title),
                }) {
            FragmentActivity a = host(f);
            assertTrue(f.getClass().getSimpleName(), f.getView() != null && a.findViewById(android.R.id.content) != null);
        }
        // the in-page test order reports to its host through FragmentInteraction, which the test screen implements
        SingleTestActivity host = open(SingleTestActivity.class, "QUESTION_bean", question, "testType", 0, "orderNo", "");
        Fragment liji = LijiTestFragment.newInstance(question, 0, "");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, liji).commitNow();
        assertTrue(liji.getView() != null);
        // The old course tab (ExpertCourseFragment) is not shown: it needs an ExpertMainActivity that also reports
        // progress (FragmentInteraction), and the expert page no longer does.
    }
}
