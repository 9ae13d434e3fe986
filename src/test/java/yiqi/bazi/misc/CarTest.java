package yiqi.bazi.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.misc.MiscSupport.field;
import static yiqi.bazi.misc.MiscSupport.start;
import static yiqi.bazi.misc.MiscSupport.tap;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.Calendar;

import selnovio.com.mylibrary.common.Constants;
import standin.StandInServer;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.common.CarPayDialog;
import yiqi.bazi.ui.car.FortuCarResult;
import yiqi.bazi.ui.car.GreenFortuCarResult;
import yiqi.bazi.ui.user.Payment;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;

/** Jobs 11-15: the yearly fortune car. */
public class CarTest extends AppTest {

    private static final int BORN = 1985;
    private static final String LOCKED = "购买后查看详细解读";

    private static FortuCarResult car(String userString) {
        FortuCarResult car = start(FortuCarResult.class, "nameInfo", userString);
        MiscSupport.later(100);
        waitUntil("the car", () -> ((TextView) car.findViewById(R.id.tv_score)).getText().toString().endsWith("分"));
        return car;
    }

    private static void pickYear(FortuCarResult car, int year) {
        GridView grid = car.findViewById(R.id.car_gallery);
        int position = year - BORN;
        grid.performItemClick(null, position, position);
    }

    // job 11: the free year, a locked year's purchase (login first), then a paid year
    @Test
    public void J11_fortuneCarForAProfileAndYear() {
        String me = "周明|男|公历|" + BORN + "|4|2|6|0|否";
        FortuCarResult car = car(me);
        assertEquals(LOCKED, field(car, "zhengshenText"));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        pickYear(car, year);
        CarPayDialog pay = (CarPayDialog) dialog();
        tap(pay.findViewById(R.id.pay_but));
        assertEquals(ActivityLoginAccount.class.getName(), Shadows.shadowOf(car).getNextStartedActivity().getComponent().getClassName());

        MiscSupport.newUser();
        FortuCarResult mine = car(me);
        pickYear(mine, year);
        tap(((CarPayDialog) dialog()).findViewById(R.id.pay_but));
        Intent payIntent = Shadows.shadowOf(mine).getNextStartedActivity();
        assertEquals(Payment.class.getName(), payIntent.getComponent().getClassName());
        Payment payment = Robolectric.buildActivity(Payment.class, payIntent).setup().get();
        Constants.payNo = "";
        tap(payment, R.id.ll_ali);
        tap(payment, R.id.tv_pay);
        waitUntil("the order", () -> !"".equals(Constants.payNo));
        StandInServer.markPaid(Constants.payNo);

        FortuCarResult paid = car(me);
        pickYear(paid, year);
        waitUntil("the paid year", () -> !LOCKED.equals(field(paid, "zhengshenText")));
        assertTrue(((String) field(paid, "zhengshenText")).contains("照临"));
    }

    // job 12: the review variant
    @Test
    public void J12_fortuneCarReviewVariant() {
        MiscSupport.pass(false);
        GreenFortuCarResult car = start(GreenFortuCarResult.class, "nameInfo", "周明|男|公历|" + BORN + "|4|2|6|0|否");
        MiscSupport.later(100);
        waitUntil("the car", () -> field(car, "carName") != null);
        assertNotEquals("", field(car, "carName"));
    }

    // job 13: a car item's detail; asking an expert needs a question, a login and 10 credits
    @Test
    public void J13_carItemDetailAndAskAnExpert() {
        selnovio.com.mylibrary.common.SharedPreferencesUtil.putBoolean(MiscSupport.app(), "question_show", true);
        Object[] extras = {"userString", "周明|男|公历|1985|4|2|6|0|否", "TitleText", "正神", "windowTitle", "天德",
                "popupcontent", "天德照临@@@逢凶化吉", "srchStr", "天德", "butText", "", "url", "", "eventText", ""};
        yiqi.bazi.ui.car.CarDetailedContents detail = start(yiqi.bazi.ui.car.CarDetailedContents.class, extras);
        assertEquals("天德照临\n逢凶化吉", ((TextView) detail.findViewById(R.id.fortu_car_window_text3)).getText().toString());
        tap(detail, R.id.question_but);
        assertEquals("请输入提问内容", MiscSupport.toast());
        ((android.widget.EditText) detail.findViewById(R.id.question_content)).setText("今年适合换工作吗");
        tap(detail, R.id.question_but);
        assertTrue(AppTestSupport.text(dialog()).contains("您还没有登录"));

        MiscSupport.newUser();
        yiqi.bazi.ui.car.CarDetailedContents mine = start(yiqi.bazi.ui.car.CarDetailedContents.class, extras);
        ((android.widget.EditText) mine.findViewById(R.id.question_content)).setText("今年适合换工作吗");
        tap(mine, R.id.question_but);
        android.app.Dialog topUp = dialog();
        assertTrue(AppTestSupport.text(topUp).contains("是否进行积分充值"));
        tap(topUp.findViewById(R.id.buy_dialog_but01));
        Intent next = Shadows.shadowOf(mine).getNextStartedActivity();
        assertEquals(yiqi.bazi.ui.user.IntegrationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(10, next.getIntExtra("pay_Credit", 0));
    }

    // job 14: share the car result (WeChat needs a login; the share services are not reachable)
    @Test
    public void J14_shareTheCarResult() {
        yiqi.bazi.ui.car.CartShareActivity share = start(yiqi.bazi.ui.car.CartShareActivity.class, "userString",
                "周明|男|公历|1985|4|2|6|0|否", "yearStr", "吉之年", "Score", 80, "Percentage", 87.9);
        String shown = AppTestSupport.text(share);
        assertTrue(shown, shown.contains("运势得分：80") && shown.contains("超过87%的用户") && shown.contains("吉之年"));
        tap(share, R.id.cart_share_but01);
        assertTrue(AppTestSupport.text(dialog()).contains("您还没有登录"));
        Constants.ShareCompleteType = 0;
        tap(share, R.id.cart_share_but04);
        waitUntil("the share's end", () -> Constants.ShareCompleteType == 3);
    }

    // job 15
    @Test
    public void J15_carHelp() {
        yiqi.bazi.ui.car.CarHelpActivity help = start(yiqi.bazi.ui.car.CarHelpActivity.class, "CarTeachingUrl", "http://h5.example/teach");
        tap(help, R.id.image_1);
        Intent desc = Shadows.shadowOf(help).getNextStartedActivity();
        assertEquals(2, desc.getIntExtra("type", 0));
        tap(help, R.id.image_2);
        Intent web = Shadows.shadowOf(help).getNextStartedActivity();
        assertEquals("http://h5.example/teach", web.getStringExtra("url_str"));
    }
}
