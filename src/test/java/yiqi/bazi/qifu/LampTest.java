/*
 * Robolectric tests drive the wishing-lamp screens from the home: browsing the lamp grid, buying a
 * lamp with credit bought on the recharge screen, writing the wish, putting it on the square,
 * blessing, renewing, putting it out, and the pages nothing shown opens. The helpers chain. grid
 * waits for the hall's list, choose opens its second lamp at the 30-day price, buy pays for it
 * through the top-up, and litLamp writes the wish and returns the result page. Most tests start
 * from choose or litLamp. Nearly every step waits with waitUntil, because the screens fill in from
 * the server after a tap.
 */
package yiqi.bazi.qifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.click;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.field;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import selnovio.com.mylibrary.urils.UserUtils;
import yiqi.bazi.R;
import yiqi.bazi.mvvm.member.MemberPayActivity;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.qifu.wishinglamp.BaseInfoActivity;
import yiqi.bazi.ui.qifu.wishinglamp.GongDengEndFragment;
import yiqi.bazi.ui.qifu.wishinglamp.LampDetailsActivity;
import yiqi.bazi.ui.qifu.wishinglamp.LampDetilActivity;
import yiqi.bazi.ui.qifu.wishinglamp.LampIntroduceActivity;
import yiqi.bazi.ui.qifu.wishinglamp.LampRecordListActivity;
import yiqi.bazi.ui.qifu.wishinglamp.LightingLampIntroActivity;
import yiqi.bazi.ui.qifu.wishinglamp.SishingLampMainActivity;
import yiqi.bazi.ui.qifu.wishinglamp.MySquareFragment;
import yiqi.bazi.ui.qifu.wishinglamp.WishingLampActivity;
import yiqi.bazi.ui.qifu.wishinglamp.WishingLampFragment;
import yiqi.bazi.ui.qifu.wishinglamp.WishingLampRecordFragment;
import yiqi.bazi.ui.qifu.wishinglamp.WishingLampResultActivity;
import yiqi.bazi.ui.user.Payment;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;
import yiqi.bazi.widgets.TextViewEdittext;
import com.talvirio.bazi.monthlycardlibrary.ui.MonthlyCardActivity;

/** The wishing lamps, opened from the home's tools (祈福点灯). */
public class LampTest extends QifuTest {

    /** The lamp hall's grid once the lamps are listed. */
    static RecyclerView grid(SishingLampMainActivity hall) {
        // The grid belongs to the hall's WishingLampFragment, so that fragment's view must already
        // exist for this lookup.
        RecyclerView grid = QifuSupport.fragment(hall, WishingLampFragment.class).getView().findViewById(R.id.recyclerview);
        // Waits for the 平安灯 text and for more than one row, because callers tap child 1, and that
        // row exists only once at least two are laid out.
        waitUntil("the lamps", () -> QifuSupport.shown(hall).contains("平安灯") && grid.getChildCount() > 1);
        return grid;
    }

    /** Opens the second lamp of the hall (财神灯) and picks 30 days on its price panel. */
    static LampIntroduceActivity choose(SishingLampMainActivity hall) {
        // Child 1 is the second lamp, which later steps check as 财神灯.
        grid(hall).getChildAt(1).performClick();
        LampIntroduceActivity intro = QifuSupport.open(hall, LampIntroduceActivity.class);
        // Opens the price panel; tv_bean fills in once a price arrives.
        intro.findViewById(R.id.iv_diandeng).performClick();
        TextView beans = intro.findViewById(R.id.tv_bean);
        waitUntil("the price", () -> beans.getText().length() > 0);
        // Blanking the bean text lets the next wait tell the 30-day price from the one already
        // shown; without it the wait would pass at once on the old price.
        beans.setText("");
        // The 30-day row is tapped by the label tv_one_month shows, so the test does not rest on
        // that label's wording.
        click(intro.getWindow().getDecorView(), ((TextView) intro.findViewById(R.id.tv_one_month)).getText().toString());
        waitUntil("the 30-day price", () -> beans.getText().length() > 0);
        return intro;
    }

    /**
     * Buys the lamp with credit bought on the recharge screen its price gate leads to (3600, enough for the year of
     * renewal in lampDetailAltarAndExtinguish too); returns the wish page.
     */
    static BaseInfoActivity buy(MainCardActivity main, LampIntroduceActivity intro) {
        // With no credit, the first purchase attempt opens the gate dialog, whose first button
        // leads to the recharge screen.
        intro.findViewById(R.id.tv_gongqing).performClick();
        dialog().findViewById(R.id.buy_dialog_but01).performClick();
        // 3600 covers the 200 spent here plus the 2200 year of renewal in
        // lampDetailAltarAndExtinguish, 2400 in all.
        QifuSupport.topUp(main, intro, "3600");
        intro.findViewById(R.id.tv_gongqing).performClick();
        // After the top-up, the same first button carries the buy label; it is clicked by its
        // trimmed text, so padding spaces do not break the match.
        click(dialog().getWindow().getDecorView(), text(dialog().findViewById(R.id.buy_dialog_but01)).trim());
        // The introduction finishes once the purchase goes through, and the wish page then opens
        // from it.
        waitUntil("the lamp bought", intro::isFinishing);
        return QifuSupport.open(intro, BaseInfoActivity.class);
    }

    /** A new member's 财神灯 for 30 days, lit for 张三 with the wish 生意兴隆; returns its result page. */
    static WishingLampResultActivity litLamp(MainCardActivity main) {
        // Chains grid, choose and buy, so a new member needs nothing more than the credit buy tops
        // up.
        BaseInfoActivity wish = buy(main, choose(QifuSupport.lampHall(main)));
        ((TextViewEdittext) wish.findViewById(R.id.tv_name)).getRightText().setText("张三");
        ((EditText) wish.findViewById(R.id.et_hope)).setText("生意兴隆");
        // 许愿 asks for confirmation in a dialog; only after 确定 does the wish page finish with the
        // lamp lit.
        click(wish.getWindow().getDecorView(), "许愿");
        click(dialog().getWindow().getDecorView(), "确定");
        waitUntil("the lamp lit", wish::isFinishing);
        WishingLampResultActivity result = QifuSupport.open(wish, WishingLampResultActivity.class);
        // The result page repeats the wish text, which proves this lamp is the one just lit.
        QifuSupport.shows(result, "生意兴隆");
        return result;
    }

    @Test
    public void browseLampHall() {
        // a guest sees the lamps, and a tap asks for signing in
        MainCardActivity main = QifuSupport.guest();
        SishingLampMainActivity hall = QifuSupport.lampHall(main);
        grid(hall).getChildAt(1).performClick();
        // For a guest, a tap on a lamp shows a sign-in alert instead of the introduction.
        assertEquals("您还没有登录，是否进行登录？", QifuSupport.alert());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The alert's positive button leads to the SMS login; after it, the same grid tap opens
        // the introduction.
        QifuSupport.smsLogin(QifuSupport.open(hall, ActivityLoginAccount.class));
        // signed in, an unlit lamp opens its introduction
        grid(hall).getChildAt(1).performClick();
        QifuSupport.shows(QifuSupport.open(hall, LampIntroduceActivity.class), "财神灯");
    }

    // for a luck-card holder: the hall offers the card's lamp, naming the card bought (我的's card centre,
    // 立即开通, the year card bought alone, not paid, then the test's own payment)
    @Test
    public void cardHoldersLamp() {
        MainCardActivity main = QifuSupport.signInNew();
        main.findViewById(R.id.main_host_layout03).performClick();
        waitUntil("我的", () -> main.findViewById(R.id.my_card) != null);
        QifuSupport.tap(main.findViewById(R.id.my_card));
        MonthlyCardActivity centre = QifuSupport.open(main, MonthlyCardActivity.class);
        QifuSupport.shows(centre, "好运年卡");
        click(centre.getWindow().getDecorView(), "立即开通");
        Payment pay = QifuSupport.open(centre, Payment.class);
        // Child 3 of the price list is the row holding 单独购买, the year card bought alone.
        click(((android.view.ViewGroup) pay.findViewById(R.id.price_list_layout)).getChildAt(3), "单独购买");
        QifuSupport.tap(pay.findViewById(R.id.tv_pay));
        // The new order is paid through the support helper for this member's id, not through the
        // payment screen's own flow.
        yiqi.bazi.AppTestSupport.payNewOrder(UserUtils.getMemberId(pay), null);
        // The hall is reopened from the home, so it reads the card held now.
        QifuSupport.lampHall(QifuSupport.home(main));
        // The card's lamp is offered in a dialog, so the wait is for a showing dialog with 会员免费兑换.
        waitUntil("the card's lamp", () -> dialog() != null && dialog().isShowing() && text(dialog()).contains("会员免费兑换"));
        assertTrue(text(dialog()), text(dialog()).contains("你是好运年卡会员"));
    }

    @Test
    public void lightBuyLamp() {
        MainCardActivity main = QifuSupport.signInNew();
        LampIntroduceActivity intro = choose(QifuSupport.lampHall(main));
        // the members' free row hides with its frame
        assertEquals(null, yiqi.bazi.AppTestSupport.withText(intro.getWindow().getDecorView(), "会员专享"));
        intro.findViewById(R.id.tv_gongqing).performClick();
        // With 0 credit, the gate names the 200-credit cost of the 30-day lamp.
        assertTrue(text(dialog()).contains("您目前拥有积分：0分，需消耗200积分，是否进行积分充值？"));
        dialog().findViewById(R.id.buy_dialog_but01).performClick();
        long credit = QifuSupport.topUp(main, intro);
        intro.findViewById(R.id.tv_gongqing).performClick();
        click(dialog().getWindow().getDecorView(), text(dialog().findViewById(R.id.buy_dialog_but01)).trim());
        waitUntil("the lamp bought", intro::isFinishing);
        BaseInfoActivity wish = QifuSupport.open(intro, BaseInfoActivity.class);
        // Credit drops by exactly the 200 of the 30-day lamp; for example, 600 after the top-up
        // leaves 400 on the wish page.
        assertEquals(credit - 200, UserUtils.getCredit(wish));
    }

    // on the lamp a VIP member takes free (its 会员专享 row: MemberPayActivity 1002)
    @Test
    public void writeWishAndLight() {
        MainCardActivity main = QifuSupport.signInNew();
        // As a VIP member, the price panel's sl_zero frame shows with its 会员专享 row.
        QifuSupport.becomeMember(main);
        SishingLampMainActivity hall = QifuSupport.lampHall(main);
        grid(hall).getChildAt(1).performClick();
        LampIntroduceActivity intro = QifuSupport.open(hall, LampIntroduceActivity.class);
        intro.findViewById(R.id.iv_diandeng).performClick();
        assertEquals(View.VISIBLE, intro.findViewById(R.id.sl_zero).getVisibility());
        QifuSupport.shows(intro, "会员专享");
        click(intro.getWindow().getDecorView(), "会员专享");
        intro.findViewById(R.id.tv_gongqing).performClick();
        // The free route goes through MemberPayActivity and 免费领取, not through credit.
        MemberPayActivity free = QifuSupport.open(intro, MemberPayActivity.class);
        click(free.getWindow().getDecorView(), "免费领取");
        BaseInfoActivity wish = QifuSupport.open(free, BaseInfoActivity.class);
        TextViewEdittext name = wish.findViewById(R.id.tv_name);
        // The name is blanked so that the empty-name check is reached whatever the page filled in.
        name.getRightText().setText("");
        wish.findViewById(R.id.tv_xuyuan).performClick();
        // The name is checked before the wish: each failing tap leaves the page open and shows
        // only the first missing field's toast.
        assertEquals("请输入姓名", QifuSupport.toast());
        name.getRightText().setText("李四");
        wish.findViewById(R.id.tv_xuyuan).performClick();
        assertEquals("请输入愿望", QifuSupport.toast());
        ((EditText) wish.findViewById(R.id.et_hope)).setText("金榜题名");
        wish.findViewById(R.id.tv_xuyuan).performClick();
        click(dialog().getWindow().getDecorView(), "确定");
        waitUntil("the lamp lit", wish::isFinishing);
        QifuSupport.shows(QifuSupport.open(wish, WishingLampResultActivity.class), "金榜题名");
    }

    @Test
    public void viewLitLampAndPutOnSquare() {
        WishingLampResultActivity result = litLamp(QifuSupport.signInNew());
        CheckBox wall = result.findViewById(R.id.square_checkbox);
        assertEquals("愿望上墙后，可获得更多祝福", wall.getText().toString());
        // Checking the box puts the wish on the square; look_Lamp becomes visible once that has
        // gone through.
        wall.setChecked(true);
        View look = result.findViewById(R.id.look_Lamp);
        waitUntil("the lamp on the square", () -> look.getVisibility() == View.VISIBLE);
        click(result.getWindow().getDecorView(), "灯广场");
        SishingLampMainActivity square = QifuSupport.open(result, SishingLampMainActivity.class);
        QifuSupport.shows(square, "生意兴隆");
    }

    @Test
    public void lampDetailAltarAndExtinguish() {
        WishingLampResultActivity result = litLamp(QifuSupport.signInNew());
        click(result.getWindow().getDecorView(), "财神灯");
        LampDetilActivity detail = QifuSupport.opened(result, LampDetilActivity.class);
        // A lamp lit the same day counts 1 day.
        assertTrue(text(detail).contains("您已点亮财神灯1天"));
        // the start-up settings show the qifu member extras: the pavilion icon (PavilionTest's way in)
        assertEquals(View.VISIBLE, detail.findViewById(R.id.wdyw_icon).getVisibility());
        // show the lamp on the Taoist altar's first page (the first place, chosen already)
        waitUntil("the places", () -> {
            // The places popup is reopened until its text lists 道教, since the places may arrive
            // after the first tap.
            detail.findViewById(R.id.activity_text).performClick();
            return text(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("道教");
        });
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        // The toast is the only sign that the place was saved.
        waitUntil("the lamp on the altar", () -> "设置成功!".equals(QifuSupport.toast()));
        // the lamp's details from the server, when they come, choose the period afresh: a user has them before choosing
        waitUntil("the lamp's details", () -> field(detail, "lampBean") != detail.getIntent().getSerializableExtra(LampDetilActivity.LAMP_BEAN));
        // 续灯 offers the periods by their dates, from the day after the lamp's last (the 30-day row's end, today's 30th
        // day): the row the code calls six months runs a year, at 2200 credits
        click(detail.getWindow().getDecorView(), "续灯");
        // The year row's label starts with the day the 30-day period ends, today plus 30 days,
        // written with slashes for dashes.
        String year = ((TextView) detail.findViewById(R.id.tv_six_month)).getText().toString();
        assertTrue(year, year.startsWith(java.time.LocalDate.now().plusDays(30).toString().replace('-', '/')));
        TextView beans = detail.findViewById(R.id.tv_bean);
        beans.setText("");
        // Tapping the row by its full label selects it; the bean text was blanked first, so the
        // wait sees the year's own price.
        click(detail.getWindow().getDecorView(), year);
        waitUntil("the year's price", () -> beans.getText().length() > 0);
        detail.findViewById(R.id.tv_gongqing).performClick();
        // The gate names the 2200 credits the year costs, drawn from the 3600 that buy topped up.
        assertTrue(text(dialog()), text(dialog()).contains("扣除2200分"));
        click(dialog().getWindow().getDecorView(), text(dialog().findViewById(R.id.buy_dialog_but01)).trim());
        waitUntil("the lamp renewed", () -> "续灯成功！".equals(QifuSupport.toast()));
        // renewed, it ends on that row's last day: 续灯 now starts the day after
        click(detail.getWindow().getDecorView(), "续灯");
        // The label's last ten characters are the period's end in year/month/day order; read with
        // dashes, one day later is where the next renewal must start.
        String next = java.time.LocalDate.parse(year.substring(year.length() - 10).replace('/', '-')).plusDays(1).toString();
        String again = ((TextView) detail.findViewById(R.id.tv_six_month)).getText().toString();
        // The renewal is checked by the next start date: the row must now begin after the renewed
        // period's end, not after the old one.
        assertTrue(year + " then " + again, again.startsWith(next.replace('-', '/')));
        // put it out
        detail.findViewById(R.id.tv_finish_lamp).performClick();
        click(dialog().getWindow().getDecorView(), "确定");
        TextView finish = detail.findViewById(R.id.tv_finish_lamp);
        waitUntil("the lamp put out", () -> "点灯已熄灭".equals(finish.getText().toString()));
    }

    // a lamp put out, and its details fetched again, leaves no waiting sign up
    @Test
    public void putOutLampLeavesNoWaitingSign() {
        WishingLampResultActivity result = litLamp(QifuSupport.signInNew());
        click(result.getWindow().getDecorView(), "财神灯");
        LampDetilActivity detail = QifuSupport.opened(result, LampDetilActivity.class);
        // The details are considered fetched once lampBean is no longer the object passed in the
        // intent.
        waitUntil("the lamp's details", () -> field(detail, "lampBean") != detail.getIntent().getSerializableExtra(LampDetilActivity.LAMP_BEAN));
        // Keeping the fetched bean lets the later wait detect the refetch that follows putting the
        // lamp out.
        Object before = field(detail, "lampBean");
        detail.findViewById(R.id.tv_finish_lamp).performClick();
        click(dialog().getWindow().getDecorView(), "确定");
        TextView finish = detail.findViewById(R.id.tv_finish_lamp);
        waitUntil("the lamp put out", () -> "点灯已熄灭".equals(finish.getText().toString()));
        waitUntil("its details again", () -> field(detail, "lampBean") != before);
        // After that refetch, the loading sign base_progress must be gone.
        assertEquals(View.GONE, detail.findViewById(R.id.base_progress).getVisibility());
    }

    @Test
    public void lampDescriptionAndLightFromIt() {
        MainCardActivity main = QifuSupport.signInNew();
        SishingLampMainActivity hall = QifuSupport.lampHall(main);
        grid(hall).getChildAt(1).performClick();
        LampIntroduceActivity intro = QifuSupport.open(hall, LampIntroduceActivity.class);
        // The lamp's name row opens its full description, LampDetailsActivity.
        intro.findViewById(R.id.iv_name_layout).performClick();
        LampDetailsActivity details = QifuSupport.opened(intro, LampDetailsActivity.class);
        assertTrue(text(details).contains("明灯介绍：点亮财神灯"));
        details.findViewById(R.id.tv_continue_lamp).performClick();
        // rl_one picks the period whose cost the following gate names as 200 credits.
        details.findViewById(R.id.rl_one).performClick();
        details.findViewById(R.id.tv_gongqing).performClick();
        assertTrue(text(dialog()).contains("需消耗200积分，是否进行积分充值？"));
        dialog().findViewById(R.id.buy_dialog_but01).performClick();
        // The top-up returns to the description page, and the purchase is repeated from there.
        long credit = QifuSupport.topUp(main, details);
        details.findViewById(R.id.tv_continue_lamp).performClick();
        details.findViewById(R.id.tv_gongqing).performClick();
        // With credit, the dialog's first button buys instead of leading to recharge, and the
        // description page finishes.
        dialog().findViewById(R.id.buy_dialog_but01).performClick();
        waitUntil("the lamp bought", details::isFinishing);
        // the introduction takes the bought lamp on to its wish page
        QifuSupport.back(intro, details);
        // Back on the introduction, the bought lamp leads straight to the wish page, with 200
        // credits spent.
        assertEquals(credit - 200, UserUtils.getCredit(QifuSupport.open(intro, BaseInfoActivity.class)));
    }

    @Test
    public void prayerSquareBless() {
        WishingLampResultActivity result = litLamp(QifuSupport.signInNew());
        ((CheckBox) result.findViewById(R.id.square_checkbox)).setChecked(true);
        View look = result.findViewById(R.id.look_Lamp);
        waitUntil("the lamp on the square", () -> look.getVisibility() == View.VISIBLE);
        click(result.getWindow().getDecorView(), "灯广场");
        SishingLampMainActivity square = QifuSupport.open(result, SishingLampMainActivity.class);
        // it opens on the member's own lamps on the square
        RecyclerView list = QifuSupport.fragment(square, MySquareFragment.class).getView().findViewById(R.id.my_recyclerview);
        waitUntil("the lamps on the square", () -> QifuSupport.shown(square).contains("生意兴隆") && list.getChildCount() > 0);
        // Blesses the first lamp in the member's own square list, which holds the one just lit.
        list.getChildAt(0).findViewById(R.id.blessing_but).performClick();
        waitUntil("the blessing", () -> "祝福成功".equals(QifuSupport.toast()));
        // the square counts it from the server
        look.performClick();
        // Reopening the square from look_Lamp shows the count the server now returns after one
        // blessing.
        QifuSupport.shows(QifuSupport.open(result, SishingLampMainActivity.class), "1人祝福");
    }

    @Test
    public void myLampsTab() {
        MainCardActivity main = QifuSupport.signInNew();
        litLamp(main);
        SishingLampMainActivity hall = QifuSupport.lampHall(main);
        // The hall's second tab lists the member's own lamps, including the 财神灯 just lit.
        hall.findViewById(R.id.main_host_layout02).performClick();
        QifuSupport.shows(hall, "财神灯");
        // tv_record02 switches to the ended lamps; with the only lamp still lit, ll_tips shows the
        // empty-list tip.
        QifuSupport.fragment(hall, WishingLampRecordFragment.class).getView().findViewById(R.id.tv_record02).performClick();
        GongDengEndFragment ended = QifuSupport.fragment(hall, GongDengEndFragment.class);
        waitUntil("the ended lamps (none yet)", () -> ended.getView() != null && ended.getView().findViewById(R.id.ll_tips).getVisibility() == View.VISIBLE);
    }

    // the popups that lead to these pages, the hall's, the lamp's and the result's, all hide
    // their 点灯说明 entry: nothing shown starts it; Android can, it is registered
    @Test
    public void lightingIntroPages() {
        // Built directly with Robolectric, since no shown screen starts this page.
        LightingLampIntroActivity intro = Robolectric.buildActivity(LightingLampIntroActivity.class).setup().get();
        assertTrue(QifuSupport.shown(intro).contains("点灯祈福"));
        // iv_next moves to the second page, 供灯功德.
        intro.findViewById(R.id.iv_next).performClick();
        assertTrue(QifuSupport.shown(intro).contains("供灯功德"));
    }

    // leftovers: nothing starts these deprecated screens; Android can, they are registered
    @Test
    public void legacyLampScreens() {
        // A lamp is lit first; the old lamp screen is then expected to show 财神灯.
        litLamp(QifuSupport.signInNew());
        WishingLampActivity old = Robolectric.buildActivity(WishingLampActivity.class).setup().get();
        QifuSupport.shows(old, "财神灯");
        QifuSupport.shows(Robolectric.buildActivity(LampRecordListActivity.class).setup().get(), "供灯记录");
    }
}
