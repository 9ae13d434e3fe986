package yiqi.bazi.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.misc.MiscSupport.field;
import static yiqi.bazi.misc.MiscSupport.next;
import static yiqi.bazi.misc.MiscSupport.started;
import static yiqi.bazi.misc.MiscSupport.tap;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;

import java.util.Calendar;

import yiqi.bazi.AppTest;
import yiqi.bazi.R;
import yiqi.bazi.common.CarPayDialog;
import yiqi.bazi.ui.car.CarDetailedContents;
import yiqi.bazi.ui.car.CartShareActivity;
import yiqi.bazi.ui.car.FortuCarResult;
import yiqi.bazi.ui.car.GreenFortuCarResult;
import yiqi.bazi.ui.user.Payment;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;

/** The yearly fortune car, as the home search finds it (运程车), for the profile the home screen made current. */
public class CarTest extends AppTest {

    private static final int BORN = 1984;
    private static final String LOCKED = "购买后查看详细解读";

    private static FortuCarResult car() {
        FortuCarResult car = (FortuCarResult) MiscSupport.search(MiscSupport.profile("周明", "男", String.valueOf(BORN)), "运程车");
        waitUntil("the car", () -> ((TextView) car.findViewById(R.id.tv_score)).getText().toString().endsWith("分"));
        return car;
    }

    /** Taps this year in the car's year grid (it starts at the birth year). */
    private static void pickYear(FortuCarResult car, int year) {
        GridView grid = car.findViewById(R.id.car_gallery);
        grid.performItemClick(null, year - BORN, year - BORN);
    }

    // the car year (this year, as the start-up settings store it) shows its car with the readings
    // locked, and a later year is sold: a guest is sent to log in; a member's money order, paid by the
    // test, unlocks that year's reading
    @Test
    public void fortuneCarForAProfileAndYear() {
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        FortuCarResult guest = car();
        assertEquals(LOCKED, field(guest, "zhengshenText"));
        pickYear(guest, year);
        tap(((CarPayDialog) dialog()).findViewById(R.id.pay_but));
        assertEquals(ActivityLoginAccount.class.getName(), started(guest));

        MiscSupport.newUser();
        FortuCarResult mine = car();
        pickYear(mine, year);
        tap(((CarPayDialog) dialog()).findViewById(R.id.pay_but));
        Payment payment = (Payment) next(mine);
        tap(payment, R.id.ll_ali);
        tap(payment, R.id.tv_pay);
        MiscSupport.markPaid(selnovio.com.mylibrary.urils.UserUtils.getMemberId(payment), null);

        FortuCarResult paid = car();
        pickYear(paid, year);
        waitUntil("the paid year", () -> !LOCKED.equals(field(paid, "zhengshenText")));
        assertTrue(((String) field(paid, "zhengshenText")).contains("照临"));
    }

    // the car's 编辑 → 从八字库选择 lists the member's charts; each shows and, touched, becomes the profile
    @Test
    public void profileFromTheLibrary() {
        MiscSupport.signIn();
        String name = "沈" + System.nanoTime() % 100000;
        WordLibTest.addChart(name + "甲");
        WordLibTest.addChart(name);
        FortuCarResult car = car();
        for (String chart : new String[]{name, name + "甲"}) {
            yiqi.bazi.AppTestSupport.click(car.getWindow().getDecorView(), "编辑");
            android.app.Activity input = next(car);
            yiqi.bazi.AppTestSupport.click(input.getWindow().getDecorView(), "从八字库选择");
            yiqi.bazi.mvvm.wordlib.WordLibMainActivity choose = (yiqi.bazi.mvvm.wordlib.WordLibMainActivity) next(input);
            yiqi.bazi.mvvm.wordlib.WordLibVM vm = field(choose, "viewModel");
            waitUntil("the charts", () -> vm.allData.stream().anyMatch(w -> String.valueOf(w.getUserString()).startsWith(chart + "|")));
            yiqi.bazi.AppTestSupport.click(WordLibTest.shownRow(WordLibTest.rows(choose), chart), chart);
            assertTrue(choose.isFinishing());
            assertTrue(selnovio.com.mylibrary.urils.UserUtils.getUserInfo(choose).startsWith(chart + "|"));
        }
    }

    // the review home (opened from a notification) offers the car's review variant (运程车)
    @Test
    public void fortuneCarReviewVariant() {
        try {
            yiqi.bazi.ui.MainCardActivity main = MiscSupport.review();
            View label = yiqi.bazi.AppTestSupport.withText(main.findViewById(R.id.main_content), "运程车");
            while (!label.hasOnClickListeners()) {
                label = (View) label.getParent();
            }
            tap(label);
            GreenFortuCarResult car = (GreenFortuCarResult) next(main);
            waitUntil("the car", () -> field(car, "carName") != null);
            assertNotEquals("", field(car, "carName"));
        } finally {
            System.clearProperty("standin.isPass");
        }
    }

    // an item of the car opens its detail; asking an expert needs a question, a login and 10 credits
    @Test
    public void carItemDetailAndAskAnExpert() {
        FortuCarResult guest = car();
        yiqi.bazi.AppTestSupport.click(guest.getWindow().getDecorView(), "正神");
        CarDetailedContents detail = (CarDetailedContents) next(guest);
        yiqi.bazi.AppTestSupport.click(detail.getWindow().getDecorView(), "提交问题");
        assertEquals("请输入提问内容", MiscSupport.toast());
        ((android.widget.EditText) detail.findViewById(R.id.question_content)).setText("今年适合换工作吗");
        yiqi.bazi.AppTestSupport.click(detail.getWindow().getDecorView(), "提交问题");
        assertTrue(text(dialog()).contains("您还没有登录"));

        MiscSupport.newUser();
        FortuCarResult car = car();
        yiqi.bazi.AppTestSupport.click(car.getWindow().getDecorView(), "正神");
        CarDetailedContents mine = (CarDetailedContents) next(car);
        ((android.widget.EditText) mine.findViewById(R.id.question_content)).setText("今年适合换工作吗");
        yiqi.bazi.AppTestSupport.click(mine.getWindow().getDecorView(), "提交问题");
        assertTrue(text(dialog()).contains("是否进行积分充值"));
        tap(dialog().findViewById(R.id.buy_dialog_but01));
        android.app.Activity credit = next(mine);
        assertEquals(10, credit.getIntent().getIntExtra("pay_Credit", 0));

        // credit topped up, the question asked and the screen left with back while its reply is on the way:
        // no dialog on the left screen
        MiscSupport.topUp(credit);
        long before = selnovio.com.mylibrary.urils.UserUtils.getCredit(credit);
        yiqi.bazi.AppTestSupport.click(mine.getWindow().getDecorView(), "提交问题");
        dialog().findViewById(R.id.buy_dialog_but01).performClick();
        yiqi.bazi.AppTestSupport.untilQueued(field(mine, "handler"), 0);
        mine.onBackPressed();
        waitUntil("the question", () -> selnovio.com.mylibrary.urils.UserUtils.getCredit(credit) == before - 10);
        assertTrue(text(dialog()), !dialog().isShowing() || !text(dialog()).contains("提问成功"));
    }

    // the car's menu 分享 opens the share page with the profile's score; WeChat needs a login
    @Test
    public void shareTheCarResult() {
        FortuCarResult car = car();
        String score = ((TextView) car.findViewById(R.id.tv_score)).getText().toString().replace("分", "");
        tap(car, R.id.fortu_share);
        View menu = org.robolectric.Shadows.shadowOf((android.app.Application) MiscSupport.app()).getLatestPopupWindow().getContentView();
        tap(menu.findViewById(R.id.car_popup_item01));
        CartShareActivity share = (CartShareActivity) next(car);
        String shown = text(share);
        assertTrue(shown, shown.contains("运势得分：" + score));
        tap(share, R.id.cart_share_but01);
        assertTrue(text(dialog()).contains("您还没有登录"));
    }

    // nothing in the app starts it, so the test starts it as Android would: the help's
    // description page and the teaching page from the start-up data
    @Test
    public void carHelp() {
        MiscSupport.home();
        String teaching = selnovio.com.mylibrary.common.SharedPreferencesUtil.getString(MiscSupport.app(), "CarTeachingUrl");
        yiqi.bazi.ui.car.CarHelpActivity help = MiscSupport.start(yiqi.bazi.ui.car.CarHelpActivity.class, "CarTeachingUrl", teaching);
        tap(help, R.id.image_1);
        assertEquals(2, org.robolectric.Shadows.shadowOf(help).getNextStartedActivity().getIntExtra("type", 0));
        tap(help, R.id.image_2);
        assertTrue(org.robolectric.Shadows.shadowOf(help).getNextStartedActivity().getStringExtra("url_str").endsWith("h5/car_teaching.html"));
    }
}
