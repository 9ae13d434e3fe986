package yiqi.bazi.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.core.CoreSupport.app;

import android.widget.EditText;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;

import me.goldze.mvvmhabit.db.EightWord;
import selnovio.com.mylibrary.urils.UserUtils;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.common.CarPayDialog;
import yiqi.bazi.common.InputWithUnkown;
import yiqi.bazi.database.GuiRenRecordDBManage;
import yiqi.bazi.database.HuangLiDBManage;
import yiqi.bazi.database.OrderDBManage;
import yiqi.bazi.mvvm.paipan.vm.PaiPanVM;
import yiqi.bazi.mvvm.wordlib.AddEightWordActivity;
import yiqi.bazi.mvvm.wordlib.WordLibMainActivity;
import yiqi.bazi.service.DaoGongFenService;
import yiqi.bazi.service.DiaryServer;
import yiqi.bazi.service.EightWordService;
import yiqi.bazi.service.OrderService;
import yiqi.bazi.service.SaveDiaryService;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.calendar.DiaryActivity;
import yiqi.bazi.ui.car.FortuCarResult;
import yiqi.bazi.ui.user.Payment;
import yiqi.bazi.ui.yunshi.luck.LuckMainActivity;

/** What the background services keep in step with the server. */
public class SyncTest extends AppTest {

    @Before
    public void statics() {
        CoreSupport.resetMainStatics();
    }

    // a chart added to the 八字库 is kept by the server, and the sync of the next start
    // keeps the library as the server has it. (The library's add icon, the name row and the save
    // button are touched by their words.)
    @Test
    public void keepBaziLibraryInSync() {
        CoreSupport.signInNew();
        MainCardActivity main = CoreSupport.mainScreen();
        String name = "孙" + (char) ('甲' + System.nanoTime() % 10);
        AppTestSupport.click(main.findViewById(R.id.main_ad_layout), "关闭"); // the new user's pop-up ad
        AppTestSupport.click(main.findViewById(R.id.main_menu_layout), "八字库");
        WordLibMainActivity lib = CoreSupport.open(main, WordLibMainActivity.class);
        AppTestSupport.click(lib.getWindow().getDecorView(), "添加");
        AddEightWordActivity add = CoreSupport.openWhenStarted(lib, AddEightWordActivity.class);
        PaiPanVM vm = AppTestSupport.field(add, "viewModel");
        AppTestSupport.click(add.getWindow().getDecorView(), "姓名");
        InputWithUnkown input = CoreSupport.openWhenStarted(add, InputWithUnkown.class);
        ((EditText) input.findViewById(R.id.bazi_name_input)).setText(name);
        input.findViewById(R.id.bazi_start).performClick();
        waitUntil("the chart", () -> vm.wordInfo.get() != null && vm.userString.get().startsWith(name + "|"));
        String chart = vm.userString.get();
        AppTestSupport.click(add.getWindow().getDecorView(), "保存");
        waitUntil("the saved chart", () -> "保存成功".equals(CoreSupport.toast()));

        CoreSupport.mainScreen(); // the next start syncs the library
        CoreSupport.runStarted(EightWordService.class);
        String member = UserUtils.getMemberId(app());
        waitUntil("the synced library", () -> {
            EightWord kept = vm.eightWordDao.getByUserString(chart, member);
            return kept != null && kept.getUpStatus() == 1;
        });
    }

    // a car year paid outside the app (the order the test marks paid) reaches the local
    // orders through the next start's order sync
    @Test
    public void syncPurchasedOrders() {
        CoreSupport.signInNew();
        MainCardActivity main = CoreSupport.mainScreen();
        CoreSupport.search(main, "运程车");
        FortuCarResult car = CoreSupport.open(main, FortuCarResult.class);
        waitUntil("the car", () -> ((android.widget.TextView) car.findViewById(R.id.tv_score)).getText().toString().endsWith("分"));
        String person = UserUtils.getUserInfo(car);
        int born = Integer.parseInt(person.split("\\|")[3]);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        GridView years = car.findViewById(R.id.car_gallery);
        years.performItemClick(null, year - born, year - born); // this year's reading is the free one (the init's car year)
        assertTrue(shownCarPay() == null);
        years.performItemClick(null, year + 1 - born, year + 1 - born);
        shownCarPay().findViewById(R.id.pay_but).performClick();
        Payment pay = CoreSupport.open(car, Payment.class);
        pay.findViewById(R.id.ll_ali).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        String member = UserUtils.getMemberId(pay);
        AppTestSupport.payNewOrder(member, null); // Alipay answers "not paid" here
        assertTrue(!hasCarOrder(member, person));

        CoreSupport.mainScreen(); // the next start syncs the orders
        CoreSupport.runStarted(OrderService.class);
        waitUntil("the car order", () -> hasCarOrder(member, person));
    }

    private static CarPayDialog shownCarPay() {
        CarPayDialog offer = null;
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            offer = d instanceof CarPayDialog && d.isShowing() ? (CarPayDialog) d : offer;
        }
        return offer;
    }

    private static boolean hasCarOrder(String member, String person) {
        OrderDBManage db = new OrderDBManage(app());
        boolean has = !db.queryUserCarOrderPayNO(member, person, UserUtils.compatibleUserInfoByOr(person)).isEmpty();
        db.closeDb();
        return has;
    }

    // a diary written on the day's fortune is kept by the server and comes back after a
    // sign-out (which clears the diaries here) and a new sign-in
    @Test
    public void syncDiary() {
        MainCardActivity main = CoreSupport.memberMain();
        CoreSupport.home(main).findViewById(R.id.gif_mry2).performClick();
        LuckMainActivity luck = CoreSupport.open(main, LuckMainActivity.class);
        waitUntil("the day's fortune", () -> luck.findViewById(R.id.open_calendar) != null);
        luck.findViewById(R.id.open_calendar).performClick();
        DiaryActivity diary = CoreSupport.open(luck, DiaryActivity.class);
        String words = "今天去爬山" + System.nanoTime() % 1000;
        ((EditText) diary.findViewById(R.id.diray_input)).setText(words);
        diary.findViewById(R.id.activity_return).performClick();
        CoreSupport.runStarted(SaveDiaryService.class);
        waitUntil("the saved diary", () -> "保存成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        String today = new java.text.SimpleDateFormat("yyyy-M-d").format(new java.util.Date()); // the almanac's day key

        CoreSupport.logOut(main);
        assertEquals(0, diaryId(today));
        CoreSupport.logIn(main, AppTestSupport.PHONE, AppTestSupport.PASSWORD);
        CoreSupport.mainScreen();
        CoreSupport.runStarted(DiaryServer.class);
        waitUntil("the downloaded diary", () -> diaryId(today) > 0);
    }

    private static int diaryId(String date) {
        HuangLiDBManage db = new HuangLiDBManage(app());
        int id = db.queryDiaryId(date);
        db.closeDb();
        return id;
    }

    // an offering made before logging in becomes the member's and is sent to the server
    @Test
    public void syncWorshipRecords() {
        MainCardActivity main = CoreSupport.guestMain();
        String immortal = CoreSupport.offerInTaoistHall();
        CoreSupport.logIn(main, AppTestSupport.PHONE, AppTestSupport.PASSWORD);
        String member = UserUtils.getMemberId(app());
        CoreSupport.runStarted(DaoGongFenService.class); // the login's sync of the altars
        waitUntil("the member's offering", () -> {
            GuiRenRecordDBManage mine = new GuiRenRecordDBManage(app());
            boolean has = mine.queryGuiRenToMemberIdByLeft(member, 0) != null;
            mine.closeDb();
            return has;
        });
        assertNotNull(immortal);
        waitUntil("the upload", () -> new yiqi.bazi.ui.qifu.RecordDBOperator(app()).getWorshipRecordUP().isEmpty());
    }
}
