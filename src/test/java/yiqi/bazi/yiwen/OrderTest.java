package yiqi.bazi.yiwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.yiwen.YiwenSupport.click;
import static yiqi.bazi.yiwen.YiwenSupport.expert;
import static yiqi.bazi.yiwen.YiwenSupport.field;
import static yiqi.bazi.yiwen.YiwenSupport.open;
import static yiqi.bazi.yiwen.YiwenSupport.pick;
import static yiqi.bazi.yiwen.YiwenSupport.shows;
import static yiqi.bazi.yiwen.YiwenSupport.toasts;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

import selnovio.com.mylibrary.webservice.WebServiceData;
import standin.StandInServer;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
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
        AppTestSupport.signIn();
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
}
