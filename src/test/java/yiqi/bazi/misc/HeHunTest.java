package yiqi.bazi.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.misc.MiscSupport.home;
import static yiqi.bazi.misc.MiscSupport.next;
import static yiqi.bazi.misc.MiscSupport.start;
import static yiqi.bazi.misc.MiscSupport.tap;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.ui.hehun.HeHunInput;
import yiqi.bazi.ui.hehun.HeHunResult;
import yiqi.bazi.ui.hehun.NewBaziHehunExample;
import yiqi.bazi.ui.hehun.NewBaziHenhunHome;
import yiqi.bazi.ui.hehun.NewHehunResultActivity;
import yiqi.bazi.ui.user.Payment;
import yiqi.bazi.ui.widget.NumPicker;

/** Marriage compatibility, from the home grid's 八字合婚. */
public class HeHunTest extends AppTest {

    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks a birth year on the calendar dialog the field opens, and confirms it. */
    private static void birth(Activity a, int field, String year) {
        tap(a, field);
        MiscSupport.pick(dialog().findViewById(R.id.year_pick), year);
        tap(dialog().findViewById(R.id.que_ding_date_btn));
    }

    /** The couple 陈峰 (born 1987) and 林雪 (born 1991) entered on the home screen, then 开始合婚. */
    private static NewBaziHehunExample preview() {
        NewBaziHenhunHome input = (NewBaziHenhunHome) MiscSupport.grid(home(), "八字合婚");
        ((EditText) input.findViewById(R.id.ed_boy)).setText("陈峰");
        ((EditText) input.findViewById(R.id.ed_girl)).setText("林雪");
        birth(input, R.id.tv_boy_bazi, "1987");
        birth(input, R.id.tv_girl_bazi, "1991");
        tap(input, R.id.iv_see);
        NewBaziHehunExample preview = (NewBaziHehunExample) next(input);
        waitUntil("the preview", () -> shown(preview, R.id.tv_score).contains("分"));
        return preview;
    }

    // the couple, their births through the calendar dialog; not covered by a membership, the
    // pair goes to the preview
    @Test
    public void enterACoupleAndStart() {
        NewBaziHenhunHome input = (NewBaziHenhunHome) MiscSupport.grid(home(), "八字合婚");
        ((EditText) input.findViewById(R.id.ed_boy)).setText("陈峰");
        ((EditText) input.findViewById(R.id.ed_girl)).setText("");
        tap(input, R.id.iv_see);
        assertEquals(input.getString(R.string.girl_input_tip), MiscSupport.toast());
        ((EditText) input.findViewById(R.id.ed_girl)).setText("林雪");
        birth(input, R.id.tv_boy_bazi, "1987");
        birth(input, R.id.tv_girl_bazi, "1991");
        assertTrue(shown(input, R.id.tv_girl_bazi), shown(input, R.id.tv_girl_bazi).startsWith("公历1991年"));
        tap(input, R.id.iv_see);
        String couple = next(input).getIntent().getStringExtra("nameInfo");
        assertTrue(couple, couple.startsWith("陈峰|男|公历|1987|") && couple.contains("#林雪|女|公历|1991|"));
    }

    // the free preview; buying asks a guest to log in and takes a member to the payment screen
    @Test
    public void freePreviewThenBuy() {
        NewBaziHehunExample guest = preview();
        assertTrue(shown(guest, R.id.tv_zhiliang).startsWith("合婚指数"));
        tap(guest, R.id.iv_bottom);
        assertEquals(yiqi.bazi.ui.user.login.ActivityLoginAccount.class.getName(), MiscSupport.started(guest));

        MiscSupport.signIn();
        NewBaziHehunExample member = preview();
        tap(member, R.id.iv_bottom);
        Payment pay = (Payment) next(member);
        assertEquals(48D, pay.getIntent().getDoubleExtra("payPrice", 0), 0);
        assertTrue(pay.getIntent().getStringExtra("manString").startsWith("陈峰|男|公历|1987|"));
    }

    // a paid order's full result, reopened from 我的 → 订单 → 最新
    @Test
    public void fullResultOfAPaidOrder() {
        MiscSupport.newUser();
        NewBaziHehunExample preview = preview();
        tap(preview, R.id.iv_bottom);
        Payment pay = (Payment) next(preview);
        String member = selnovio.com.mylibrary.urils.UserUtils.getMemberId(pay);
        tap(pay, R.id.ll_ali);
        tap(pay, R.id.tv_pay);
        MiscSupport.markPaid(member, null);

        Activity orders = MiscSupport.mine(home(), R.id.ll_order);
        // a 合婚 row shows the couple's births and the order's number
        MiscSupport.tapRow(orders.findViewById(R.id.order_list), "陈峰 男 公历1987年");
        assertTrue(text(orders.findViewById(R.id.order_list)).contains("林雪 女 公历1991年"));
        NewHehunResultActivity result = (NewHehunResultActivity) next(orders);
        waitUntil("the result", () -> shown(result, R.id.tv_zongping).length() > 0);
        assertTrue(shown(result, R.id.tv_hhxfzs_content).startsWith("婚后幸福指数"));
        assertEquals("陈峰婚恋分析", shown(result, R.id.tv_zf));
    }

    /**
     * The old input with the profile the home screen made current as the man (nothing in the app
     * starts it, so the test starts it as Android would), his partner named, then its result.
     */
    private static HeHunResult oldResult() {
        MiscSupport.profile("陈峰", "男", "1987");
        HeHunInput input = start(HeHunInput.class);
        ((yiqi.bazi.widgets.TextViewEdittext) input.findViewById(R.id.tv_man_name)).getRightText().setText("陈峰");
        ((yiqi.bazi.widgets.TextViewEdittext) input.findViewById(R.id.tv_girl_name)).getRightText().setText("林雪");
        tap(input, R.id.hehun_input_start);
        HeHunResult result = (HeHunResult) next(input);
        waitUntil("the rate", () -> text(result).contains("合婚指数"));
        return result;
    }

    // the old result's detail is bought as the old format's order: the payment screen takes
    // the couple entered on the old input (paying it needs the payment's own return, which the
    // payment stand-ins never give)
    @Test
    public void oldFormatOrder() {
        MiscSupport.signIn();
        HeHunResult result = oldResult();
        tap(result, R.id.bazihehun_result_detail);
        Payment pay = (Payment) next(result);
        assertTrue(pay.getIntent().getStringExtra("manString").startsWith("陈峰|男|公历|1987|"));
        assertTrue(pay.getIntent().getStringExtra("womanString").startsWith("林雪|女|"));
    }

    // the old input's check, its result, and the way to buy (a guest is asked to log in)
    @Test
    public void oldInputAndResult() {
        MiscSupport.profile("陈峰", "男", "1987");
        HeHunInput input = start(HeHunInput.class);
        ((yiqi.bazi.widgets.TextViewEdittext) input.findViewById(R.id.tv_man_name)).getRightText().setText("陈峰");
        ((yiqi.bazi.widgets.TextViewEdittext) input.findViewById(R.id.tv_girl_name)).getRightText().setText("");
        tap(input, R.id.hehun_input_start);
        assertEquals(input.getString(R.string.girl_input_tip), MiscSupport.toast());
        HeHunResult result = oldResult();
        assertTrue(text(result), text(result).contains("陈峰"));
        tap(result, R.id.bazihehun_result_detail);
        assertTrue(text(dialog()).contains("您还没有登录，是否进行登录？"));
    }
}
