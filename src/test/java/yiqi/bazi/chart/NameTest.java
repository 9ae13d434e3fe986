package yiqi.bazi.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.next;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.chart.ChartSupport.field;
import static yiqi.bazi.chart.ChartSupport.home;
import static yiqi.bazi.chart.ChartSupport.start;
import static yiqi.bazi.chart.ChartSupport.tile;
import static yiqi.bazi.chart.ChartSupport.toast;

import android.widget.EditText;

import org.junit.Test;

import yiqi.bazi.AppTest;
import yiqi.bazi.R;
import yiqi.bazi.ui.minghancesuan.CompanyResult;
import yiqi.bazi.ui.minghancesuan.KyrgyzstanNameActivity;
import yiqi.bazi.ui.minghancesuan.MinghaoCollectActivity;
import yiqi.bazi.ui.minghancesuan.NameActivity;
import yiqi.bazi.ui.minghancesuan.NumberResult;
import yiqi.bazi.ui.minghancesuan.PlateResult;
import yiqi.bazi.ui.minghancesuan.fragment.MinghaoCollectFragment;
import yiqi.bazi.ui.minghancesuan.NewNameResultActivity;

/** Tests of a name, a phone number, a plate and a company; collections; six names. */
public class NameTest extends AppTest {

    /**
     * A name tested from the home's 姓名测试 tile: 王黛玉 (strokes 4, 17, 5): 天格 5, 人格 21, 地格 22, 外格 6,
     * 总格 26. An empty name gets the code's message.
     */
    @Test
    public void testAName() {
        NameActivity hub = (NameActivity) tile(home(), "姓名测试");
        ((EditText) hub.findViewById(R.id.et_xing)).setText("王");
        ((EditText) hub.findViewById(R.id.et_ming)).setText("");
        hub.findViewById(R.id.tv_test).performClick();
        assertEquals("请输入姓名", toast());
        ((EditText) hub.findViewById(R.id.et_ming)).setText("黛玉");
        hub.findViewById(R.id.tv_birth).performClick();
        android.view.View birth = yiqi.bazi.AppTestSupport.dialog().getWindow().getDecorView();
        ChartSupport.pick(birth, R.id.year_pick, "1990");
        ChartSupport.pick(birth, R.id.month_pick, "5");
        ChartSupport.pick(birth, R.id.day_pick, "20");
        birth.findViewById(R.id.que_ding_date_btn).performClick();
        hub.findViewById(R.id.tv_test).performClick();
        NewNameResultActivity result = ChartSupport.next(hub, NewNameResultActivity.class);
        waitUntil("the reading", () -> text(result).contains("总格26"));
        String shown = text(result);
        assertTrue(shown, shown.contains("天格5") && shown.contains("人格21") && shown.contains("地格22") && shown.contains("外格6"));
        // of the 81 numbers 21 is a lucky one, 22 an unlucky one
        assertTrue(shown, shown.contains("人格数理21，吉祥之数") && shown.contains("地格数理22，凶数"));
        // 大师点评 shows the server's page; an https page there loads no plain-http script or content
        result.findViewById(R.id.tv_dashi).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.webkit.WebView page = field(field(result, "fragment03"), "webView");
        assertTrue(org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl().endsWith("h5/name.html"));
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());
    }

    /**
     * A name's reading, with 八字综评 chosen, survives turning the phone (the screen is
     * built again with its fragments restored).
     */
    @Test
    public void testANameThenTurnThePhone() {
        NameActivity hub = (NameActivity) tile(home(), "姓名测试");
        ((EditText) hub.findViewById(R.id.et_xing)).setText("王");
        ((EditText) hub.findViewById(R.id.et_ming)).setText("黛玉");
        hub.findViewById(R.id.tv_birth).performClick();
        android.view.View birth = yiqi.bazi.AppTestSupport.dialog().getWindow().getDecorView();
        ChartSupport.pick(birth, R.id.year_pick, "1990");
        birth.findViewById(R.id.que_ding_date_btn).performClick();
        hub.findViewById(R.id.tv_test).performClick();
        org.robolectric.android.controller.ActivityController<NewNameResultActivity> screen = org.robolectric.Robolectric
                .buildActivity(NewNameResultActivity.class, ChartSupport.started(hub, NewNameResultActivity.class)).setup();
        waitUntil("the reading", () -> text(screen.get()).contains("总格26"));
        screen.get().findViewById(R.id.tv_bazi).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.recreate();
        waitUntil("the reading again", () -> text(screen.get()).contains("总格26"));
    }

    /**
     * A phone number (an incomplete one gets the code's message), a plate and a
     * company are tested from the hub; a collected number is listed among the collections and
     * reopens its reading.
     */
    @Test
    public void testNumberPlateCompanyAndCollections() {
        NameActivity hub = (NameActivity) tile(home(), "姓名测试");
        hub.findViewById(R.id.tv_tab_phone).performClick();
        ((EditText) hub.findViewById(R.id.et_phone)).setText("1391234");
        hub.findViewById(R.id.tv_test).performClick();
        assertEquals("请输入11位手机号", toast());
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000);
        ((EditText) hub.findViewById(R.id.et_phone)).setText(phone);
        hub.findViewById(R.id.tv_test).performClick();
        NumberResult number = (NumberResult) next(hub);
        waitUntil("the number's reading", () -> (int) field(number, "Score") > 0);
        int score = field(number, "Score");
        assertEquals(String.valueOf(score), ((android.widget.TextView) number.findViewById(R.id.number_result_score)).getText().toString());
        // its 数理 (of 81) comes from the digits' sum; each section of the reading is read from it
        int n = (phone.chars().map(c -> c - '0').sum() - 1) % 81 + 1;
        android.view.View sections = number.findViewById(R.id.recycleview);
        sections.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), 0);
        sections.layout(0, 0, 1080, sections.getMeasuredHeight());
        assertTrue(text(sections), text(sections).contains("数理" + n + "，" + (score >= 72 ? "吉" : "凶") + "数，五行属" + "木火土金水".charAt(n % 5))
                && text(sections).contains("诗曰") && !text(sections).contains("（暂无内容）"));
        assertTrue(text(number), text(number).contains("数理" + n + "\n"));
        // each tap's message, shown when its burst ends, names what that tap did; the third collects it again
        for (String said : new String[] {"收藏成功!", "取消收藏成功！", "收藏成功!"}) {
            yiqi.bazi.AppTestSupport.click(number.getWindow().getDecorView(), "收藏");
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            assertEquals(said, toast());
        }

        hub.findViewById(R.id.tv_tab_plate).performClick();
        ((EditText) hub.findViewById(R.id.et_plate01)).setText("京");
        ((EditText) hub.findViewById(R.id.et_plate02)).setText("A");
        ((EditText) hub.findViewById(R.id.et_plate03)).setText("12345");
        hub.findViewById(R.id.tv_test).performClick();
        PlateResult plate = (PlateResult) next(hub);
        waitUntil("the plate's reading", () -> (int) field(plate, "Score") > 0);

        hub.findViewById(R.id.tv_tab_company).performClick();
        ((EditText) hub.findViewById(R.id.et_company)).setText("兴旺贸易");
        hub.findViewById(R.id.tv_test).performClick();
        CompanyResult company = (CompanyResult) next(hub);
        waitUntil("the company's reading", () -> (int) field(company, "Score") > 0);

        hub.findViewById(R.id.tv_collect).performClick();
        MinghaoCollectActivity collected = (MinghaoCollectActivity) next(hub);
        androidx.viewpager.widget.ViewPager pager = field(collected, "viewPager");
        pager.setCurrentItem(2);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        MinghaoCollectFragment numbers = (MinghaoCollectFragment) collected.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MinghaoCollectFragment && (int) field(f, "type") == 3).findFirst().get();
        java.util.List<String> list = field(numbers, "mList");
        assertTrue(String.valueOf(list), list.contains(phone + "#" + score));
        android.widget.ListView rows = field(numbers, "listView");
        rows.performItemClick(null, list.indexOf(phone + "#" + score), 0);
        android.content.Intent reopen = org.robolectric.Shadows.shadowOf(collected).getNextStartedActivity();
        assertEquals(NumberResult.class.getName(), reopen.getComponent().getClassName());
        assertEquals(phone, reopen.getStringExtra("phone_number"));
    }

    /**
     * Bought names open from the name orders (six names, no buy button); buying costs 120
     * credit, so a member with less is offered a top-up. (The name orders' list, its only starter,
     * is hosted by no screen, and nothing opens the buying form with a name: the test opens both
     * as those would.)
     */
    @Test
    public void sixAuspiciousNames() {
        KyrgyzstanNameActivity bought = start(KyrgyzstanNameActivity.class, "resultName", "王林泽,王森润,王楠浩,王杰清,王荣沐,王彬涵", "nameId", 7);
        assertEquals("王楠浩", ((android.widget.TextView) bought.findViewById(R.id.dream_reslolve_name03)).getText().toString());
        assertEquals(android.view.View.GONE, bought.findViewById(R.id.name_result_name_dialog_but01).getVisibility());

        yiqi.bazi.AppTestSupport.signIn();
        KyrgyzstanNameActivity buy = start(KyrgyzstanNameActivity.class, "nXing", "王", "nMing", "小明", "nSex", "男",
                "userInfo", "王小明|男|公历|1990|5|20|10|0|否");
        buy.findViewById(R.id.name_result_name_dialog_but01).performClick();
        android.app.Dialog topUp = yiqi.bazi.AppTestSupport.dialog();
        assertEquals("您目前拥有积分：0分，换取6个吉名需消耗120积分，是否进行积分充值？",
                ((android.widget.TextView) topUp.findViewById(R.id.buy_dialog_text)).getText().toString());
        topUp.findViewById(R.id.buy_dialog_but01).performClick();
        assertEquals(yiqi.bazi.ui.user.IntegrationActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(buy).getNextStartedActivity().getComponent().getClassName());
    }
}
