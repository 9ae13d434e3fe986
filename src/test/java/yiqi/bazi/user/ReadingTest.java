package yiqi.bazi.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.user.UserSupport.clickAround;
import static yiqi.bazi.user.UserSupport.start;
import static yiqi.bazi.user.UserSupport.tap;
import static yiqi.bazi.user.UserSupport.waitIntent;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import com.talvirio.bazi.monthlycardlibrary.ui.CollectionCompletedDialog;
import com.talvirio.bazi.monthlycardlibrary.ui.GoodLuckCardDialog;
import selnovio.com.mylibrary.ben.KaBao;
import selnovio.com.mylibrary.ben.MonthInfo;
import selnovio.com.mylibrary.ben.YearBase;
import selnovio.com.mylibrary.ui.MonthPaySelectDialog;
import selnovio.com.mylibrary.ui.VideoViewActivity;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.ui.call.NewTemperamentCall;
import yiqi.bazi.ui.character.CharacterActivity;
import yiqi.bazi.ui.character.CharacterAnalyze;
import yiqi.bazi.ui.estieate.EstieateListActivity;
import yiqi.bazi.ui.health.NewHealthResultActivity;
import yiqi.bazi.ui.work.WorkActivity;

/** Jobs 47-54: temperament, health, personality code, the career page, the tools list, video, the months dialog, the lucky-code popups. */
public class ReadingTest extends AppTest {

    static final String BIRTH = "张三|男|公历|1990|5|20|10|0|否";

    // job 47: the five virtues' strengths add up to the whole chart
    @Test
    public void J47_temperamentReading() {
        UserSupport.ensureLaunched();
        NewTemperamentCall call = start(NewTemperamentCall.class, "nameInfo", BIRTH);
        waitUntil("the reading", () -> AppTestSupport.text(call).contains("张三"));
        int[] ids = {R.id.am_progressbar_mu, R.id.am_progressbar_huo, R.id.am_progressbar_tu, R.id.am_progressbar_jin, R.id.am_progressbar_shui};
        waitUntil("the strengths", () -> sum(call, ids) >= 98 && sum(call, ids) <= 102);
        tap(call, R.id.temperament_call_userInfo); // another birth: the input screen
        Intent edit = waitIntent(yiqi.bazi.common.Input.class);
        assertEquals(11, edit.getIntExtra("activity", 0));
    }

    private static int sum(android.app.Activity a, int[] ids) {
        int total = 0;
        for (int id : ids) {
            try {
                java.lang.reflect.Field f = a.findViewById(id).getClass().getDeclaredField("progress");
                f.setAccessible(true);
                total += f.getInt(a.findViewById(id));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return total;
    }

    // job 48
    @Test
    public void J48_healthReading() {
        UserSupport.ensureLaunched();
        NewHealthResultActivity health = start(NewHealthResultActivity.class, "nameInfo", BIRTH);
        waitUntil("the reading", () -> AppTestSupport.text(health).contains("元气"));
        String shown = AppTestSupport.text(health);
        assertTrue(shown, shown.contains("湿寒之气") && shown.contains("%"));
    }

    // job 49: the full text only for a logged-in user
    @Test
    public void J49_personalityCode() {
        UserSupport.ensureLaunched();
        CharacterAnalyze guest = start(CharacterAnalyze.class, "userInfo", BIRTH);
        waitUntil("the code", () -> !((TextView) guest.findViewById(R.id.character_mingge)).getText().toString().isEmpty());
        assertEquals(View.VISIBLE, guest.findViewById(R.id.login_but).getVisibility());
        assertTrue(AppTestSupport.text(guest).contains("命"));

        UserSupport.signInNew();
        CharacterAnalyze member = start(CharacterAnalyze.class, "userInfo", BIRTH);
        waitUntil("the code", () -> !((TextView) member.findViewById(R.id.character_mingge)).getText().toString().isEmpty());
        assertEquals(View.VISIBLE, member.findViewById(R.id.character_career_open).getVisibility());
    }

    // job 50
    @Test
    public void J50_careerTopicPage() {
        UserSupport.ensureLaunched();
        WorkActivity work = start(WorkActivity.class);
        waitUntil("the page", () -> AppTestSupport.text(work).contains("购买"));
        assertTrue(AppTestSupport.text(work).contains("事业工作"));
    }

    // job 51: the tools list has no caller; it is started as Android would
    @Test
    public void J51_moreCalculationTools() {
        UserSupport.ensureLaunched();
        EstieateListActivity tools = start(EstieateListActivity.class);
        assertTrue(AppTestSupport.text(tools).contains("心愿点灯"));
        View label = AppTestSupport.withText(tools.getWindow().getDecorView(), "八字合婚");
        tap(((View) label.getParent()).findViewById(R.id.estieate_but));
        Intent hehun = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(hehun);
    }

    // job 52: the video screen has no caller; it is started as Android would
    @Test
    public void J52_playVideo() {
        VideoViewActivity video = start(VideoViewActivity.class, "videosurl", "http://127.0.0.1/files/video1.mp4");
        VideoView view = video.findViewById(R.id.video_view);
        assertEquals("http://127.0.0.1/files/video1.mp4", Shadows.shadowOf(view).getVideoURIString());
    }

    // job 53: as the card centre opens it to unlock months
    @Test
    public void J53_chooseMonthsDialog() {
        UserSupport.ensureLaunched();
        List<YearBase> years = new ArrayList<>();
        YearBase year = new YearBase();
        year.setYear("2026");
        List<MonthInfo> months = new ArrayList<>();
        for (String[] m : new String[][]{{"1月", "had"}, {"2月", "open"}, {"3月", "open"}}) {
            MonthInfo info = new MonthInfo();
            info.setName(m[0]);
            info.setStatus(m[1]);
            info.setOrderMonth("2026-0" + m[0].charAt(0));
            info.setOrderId("0");
            months.add(info);
        }
        year.setMonthInfoList(months);
        years.add(year);
        List<String> calls = new ArrayList<>();
        MonthPaySelectDialog dialog = new MonthPaySelectDialog(start(EstieateListActivity.class), 2, 1, years,
                new MonthPaySelectDialog.MyDialogInterface() {
                    @Override
                    public void determineButton(Dialog d, MonthInfo monthInfo, String couponCode, int couponType, double couponValue) {
                        calls.add("determine " + (monthInfo == null ? null : monthInfo.getOrderMonth()));
                    }

                    @Override
                    public void getPrice(String couponCode, boolean useBean) {
                        calls.add("price");
                    }

                    @Override
                    public void openHadMonth(Dialog d, MonthInfo monthInfo) {
                        calls.add("had " + monthInfo.getOrderMonth());
                    }

                    @Override
                    public void showUseBeanDialog(String couponCode) {
                    }
                });
        dialog.show();
        tap(dialog.findViewById(R.id.dialog_but));
        assertEquals("请选择月份", UserSupport.toast());
        androidx.recyclerview.widget.RecyclerView list = dialog.findViewById(R.id.month_recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        clickAround(list, "2月");
        clickAround(list, "1月");
        tap(dialog.findViewById(R.id.dialog_but));
        assertTrue(calls.toString(), calls.contains("had 2026-01"));
        assertTrue(calls.toString(), calls.contains("determine 2026-02"));
    }

    // job 54: as the home screen shows them for a lucky code (the code's search itself is the home screen's job)
    @Test
    public void J54_goodLuckCardPopups() {
        UserSupport.ensureLaunched();
        android.app.Activity host = start(EstieateListActivity.class);
        List<Dialog> received = new ArrayList<>();
        GoodLuckCardDialog card = new GoodLuckCardDialog(host, "新人优惠券", received::add);
        card.show();
        assertTrue(AppTestSupport.text(card).contains("新人优惠券"));
        tap(card.findViewById(R.id.receive_but));
        assertEquals(1, received.size());

        CollectionCompletedDialog done = new CollectionCompletedDialog(host, "好运口令已失效");
        done.show();
        assertTrue(AppTestSupport.text(done).contains("好运口令已失效"));
    }
}
