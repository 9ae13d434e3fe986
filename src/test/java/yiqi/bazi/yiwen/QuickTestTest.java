package yiqi.bazi.yiwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.yiwen.YiwenSupport.click;
import static yiqi.bazi.yiwen.YiwenSupport.field;
import static yiqi.bazi.yiwen.YiwenSupport.next;
import static yiqi.bazi.yiwen.YiwenSupport.open;
import static yiqi.bazi.yiwen.YiwenSupport.paid88;
import static yiqi.bazi.yiwen.YiwenSupport.pick;
import static yiqi.bazi.yiwen.YiwenSupport.row;
import static yiqi.bazi.yiwen.YiwenSupport.shows;
import static yiqi.bazi.yiwen.YiwenSupport.signIn;
import static yiqi.bazi.yiwen.YiwenSupport.toasts;
import static yiqi.bazi.yiwen.YiwenSupport.type;
import static yiqi.bazi.yiwen.YiwenSupport.view;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

import selnovio.com.mylibrary.webservice.WebServiceData;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.ben.YiwenQueBean;
import yiqi.bazi.ui.yiwen_new.ExpertRobActivity;
import yiqi.bazi.ui.yiwen_new.FindBirthTimeActivity;
import yiqi.bazi.ui.yiwen_new.SingleTestActivity;
import yiqi.bazi.ui.yiwen_new.StrengthListActivity;
import yiqi.bazi.ui.yiwen_new.form.SingleFillInActivity;
import yiqi.bazi.ui.yiwen_new.list.LittleFastTestListActivity;
import yiqi.bazi.ui.yiwen_new.list.LittleTestActivity;

/** Jobs 24-27: quick tests and the 88-yuan test. */
@Config(qualifiers = YiwenSupport.SCREEN)
public class QuickTestTest extends AppTest {

    // job 24
    @Test
    public void J24_buyThe88Test() throws Exception {
        signIn();
        SingleTestActivity test = open(SingleTestActivity.class, "QUESTION_bean", new YiwenQueBean(), "testType", 1, "orderNo", "");
        click(test, R.id.tv_buy);
        toasts("请选择测算类型");
        click(test, R.id.tv_test_type);
        pick();
        click(test, R.id.tv_zhifubao);
        click(test, R.id.tv_buy);
        AppTestSupport.waitUntil("the order", () -> !"".equals(field(test, "orderNo")));
        String orderNo = (String) field(test, "orderNo");
        JSONObject status = new JSONObject(WebServiceData.CheckOrderStatus(test, orderNo));
        assertEquals(0, status.optInt("Status"));
    }

    // job 25
    @Test
    public void J25_fillInDataForAPaidTest() {
        signIn();
        String no = paid88();
        SingleFillInActivity fill = open(SingleFillInActivity.class, "orderNo", no, "testType", 1, "serviceId", 1, "serviceName", "八字详批");
        click(fill, R.id.tv_confirm);
        toasts("请选择婚姻状态");
        click(fill, R.id.tv_marriaged);
        click(fill, R.id.tv_confirm);
        toasts("请输入您的出生地");
        type(fill, R.id.ed_place, "上海");
        click(fill, R.id.tv_confirm);
        toasts("请输入您的问题");
        type(fill, R.id.ed_input, "明年运势如何");
        click(fill, R.id.tv_confirm);
        AppTestSupport.dialog().findViewById(R.id.tv_continue).performClick();
        ExpertRobActivity rob = next(fill, ExpertRobActivity.class);
        shows(rob, "明年运势如何");
    }

    // job 26
    @Test
    public void J26_quickTestCatalogue() {
        LittleTestActivity catalogue = open(LittleTestActivity.class);
        shows(catalogue, "今年事业如何");
        click(catalogue, R.id.tv_hunlian);
        LittleFastTestListActivity list = next(catalogue, LittleFastTestListActivity.class);
        RecyclerView tests = view(list, R.id.recycleview1);
        row(tests, 0).performClick();
        SingleTestActivity test = next(list, SingleTestActivity.class);
        assertEquals(0, test.getIntent().getIntExtra("testType", -1));
        shows(test, "#今年事业如何#");
    }

    // job 27
    @Test
    public void J27_birthTimeCorrection() {
        FindBirthTimeActivity find = open(FindBirthTimeActivity.class);
        click(find, R.id.tv_test);
        StrengthListActivity list = next(find, StrengthListActivity.class);
        assertEquals(82, list.getIntent().getIntExtra("serviceId", 0));
        assertTrue(AppTestSupport.text(list).contains("生辰校正"));
    }
}
