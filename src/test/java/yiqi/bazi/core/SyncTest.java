package yiqi.bazi.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.core.CoreSupport.app;

import android.app.Service;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.db.EightWord;
import me.goldze.mvvmhabit.db.EightWordDao;
import me.goldze.mvvmhabit.db.EightWordDatabase;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.WebServiceData;
import yiqi.bazi.AppTest;
import yiqi.bazi.ben.CarOrder;
import yiqi.bazi.ben.GuiRenBen;
import yiqi.bazi.database.GuiRenRecordDBManage;
import yiqi.bazi.database.HuangLiDBManage;
import yiqi.bazi.database.OrderDBManage;
import yiqi.bazi.service.DaoGongFenService;
import yiqi.bazi.service.DiaryServer;
import yiqi.bazi.service.EightWordService;
import yiqi.bazi.service.OrderService;
import yiqi.bazi.service.SaveDiaryService;

/** J33–J36: what the background services keep in step with the server. */
public class SyncTest extends AppTest {

    @Before
    public void statics() {
        CoreSupport.resetMainStatics();
    }

    /** Runs the service as Android does when it is started with this intent. */
    private static void run(Class<? extends Service> cls, Intent intent) {
        Robolectric.buildService(cls, intent).create().startCommand(0, 1);
    }

    // job 33
    @Test
    public void J33_keepBaziLibraryInSync() {
        CoreSupport.signInNew();
        String memberId = UserUtils.getMemberId(app());
        EightWordDao dao = EightWordDatabase.getDatabase(app()).userDao();
        String appId = "core" + System.nanoTime();
        dao.insert(EightWord.builder().AppId(appId).MemberId(memberId).Name("王五").UserString("王五|男|公历|1985|3|3|8|0|否")
                .AddTime("2024-01-01 10:00:00").UpStatus(0).build()); // added in the bazi library, not sent yet
        run(EightWordService.class, new Intent(app(), EightWordService.class));
        waitUntil("the upload", () -> dao.getByStatus(0).isEmpty());

        // another device (or a new install) gets it back from the server
        dao.deleteByMemberId(memberId);
        run(EightWordService.class, new Intent(app(), EightWordService.class));
        waitUntil("the download", () -> dao.getByUserString("王五|男|公历|1985|3|3|8|0|否", memberId) != null);
    }

    // job 34
    @Test
    public void J34_syncPurchasedOrders() {
        CoreSupport.signInNew();
        CoreSupport.buyCredit();
        String memberId = UserUtils.getMemberId(app());
        String userString = "赵六|女|公历|1991|7|7|7|0|否";
        String bought = WebServiceData.AndroidCreditPayCarByMemberId(app(), memberId, userString, "3", "", "", "", "");
        assertTrue(bought, bought.contains("\"Status\":1"));
        OrderDBManage local = new OrderDBManage(app());
        local.DelCarOrder(); // a new install keeps no orders
        local.closeDb();

        run(OrderService.class, new Intent(app(), OrderService.class));
        waitUntil("the car order", () -> {
            OrderDBManage db = new OrderDBManage(app());
            boolean has = db.queryUserCarOrder(memberId, userString, "3");
            db.closeDb();
            return has;
        });
    }

    // job 35
    @Test
    public void J35_syncDiary() {
        CoreSupport.signInNew();
        Intent save = new Intent(app(), SaveDiaryService.class).putExtra(SaveDiaryService.CONTENT, "今天去爬山")
                .putExtra(SaveDiaryService.DIARY_DATE, "2026-05-20").putExtra(SaveDiaryService.TYPE, 0);
        run(SaveDiaryService.class, save);
        waitUntil("the saved diary", () -> "保存成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        // a new install: the calendar's diary columns are empty until the one-off download
        HuangLiDBManage db = new HuangLiDBManage(app());
        db.diaryInfo();
        db.closeDb();
        assertEquals(0, diaryId("2026-5-20"));
        run(DiaryServer.class, new Intent(app(), DiaryServer.class));
        waitUntil("the downloaded diary", () -> diaryId("2026-5-20") > 0);
    }

    private static int diaryId(String date) {
        HuangLiDBManage db = new HuangLiDBManage(app());
        int id = db.queryDiaryId(date);
        db.closeDb();
        return id;
    }

    // job 36: an offering made before logging in becomes the member's and is sent to the server
    @Test
    public void J36_syncWorshipRecords() {
        GuiRenBen offering = new GuiRenBen(); // as the Taoist altar keeps a guest's offering
        offering.setGuiRenId(2);
        offering.setMemberId("0");
        offering.setDuration(3);
        offering.setLocation(0);
        offering.setRecordId("g" + System.nanoTime());
        offering.setAddTime(System.currentTimeMillis());
        GuiRenRecordDBManage records = new GuiRenRecordDBManage(app());
        records.addGuiRen(offering);
        records.closeDb();
        new yiqi.bazi.ui.qifu.RecordDBOperator(app()).insertWorshiRecord(2, offering.getAddTime(), 0, 0, 3, 0); // its worship log, not sent

        CoreSupport.signInNew();
        String memberId = UserUtils.getMemberId(app());
        run(DaoGongFenService.class, new Intent(app(), DaoGongFenService.class));
        GuiRenRecordDBManage mine = new GuiRenRecordDBManage(app());
        assertNotNull(mine.queryGuiRenToMemberIdByLeft(memberId, 0));
        mine.closeDb();
        waitUntil("the upload", () -> new yiqi.bazi.ui.qifu.RecordDBOperator(app()).getWorshipRecordUP().isEmpty());
    }
}
