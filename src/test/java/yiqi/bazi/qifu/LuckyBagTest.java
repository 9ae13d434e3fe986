/*
 * Robolectric tests that drive the prayer module's lucky-bag shop, a member's bags and the wishing
 * tree, each from a newly signed-in home. The static helpers chain: shop returns a controller,
 * freeBag and wishTree act on it, fill takes the wish page freeBag returns, and collectWishValues
 * takes a tree page, so tests build longer paths from shorter ones. Each step clicks a view, then
 * QifuSupport.open or startedScreen picks up the screen it started, and waitUntil holds a
 * condition on text, visibility or toasts while server answers arrive. dialog() is read afresh at
 * each use, so every dialog step acts on whatever dialog the previous click left showing.
 */
package yiqi.bazi.qifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.click;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.AppTestSupport.withText;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import selnovio.com.mylibrary.urils.UserUtils;

import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.mvvm.member.MemberPayActivity;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.luckybag.BagDetailsActivity;
import yiqi.bazi.ui.luckybag.FillwishActivity;
import yiqi.bazi.ui.luckybag.FillwishAdminActivity;
import yiqi.bazi.ui.luckybag.FillwishDetailsActivity;
import yiqi.bazi.ui.luckybag.LuckyBagActivity;
import yiqi.bazi.ui.luckybag.LuckyForestActivity;
import yiqi.bazi.ui.luckybag.LuckyTreeActivity;
import yiqi.bazi.ui.luckybag.MyBagActivity;
import yiqi.bazi.ui.luckybag.SetLockScreen;
import yiqi.bazi.ui.luckybag.ShengXiaoActivity;
import yiqi.bazi.ui.luckybag.wish.WishTreeActivity;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.ui.user.Payment;

/** Lucky bags, bag trees and the wishing tree, from the home's prayer module. */
public class LuckyBagTest extends QifuTest {

    /** The bag shop, from the home's prayer module. */
    static ActivityController<LuckyBagActivity> shop(MainCardActivity main) {
        // The controller, not just the activity, is returned so that freeBag can later drive the
        // shop's lifecycle; requiring 招财 on screen means callers start from a shop whose bags have
        // loaded.
        ActivityController<LuckyBagActivity> shop = QifuSupport.controllerFromHome(main, "福袋", LuckyBagActivity.class);
        QifuSupport.shows(shop.get(), "招财");
        return shop;
    }

    /**
     * The free 生肖福袋 for praising the app: the store opens, the member comes back more than ten
     * seconds later and chooses the bag; returns the wish page it opens.
     */
    static FillwishActivity freeBag(ActivityController<LuckyBagActivity> shop) {
        // The same activity instance receives the later clicks and the final open, since pause,
        // stop and restart on a controller keep its activity rather than recreating it.
        LuckyBagActivity bags = shop.get();
        bags.findViewById(R.id.free_ad_image).performClick();
        dialog().findViewById(R.id.praise_but).performClick();
        waitUntil("the app store", () -> {
            Intent market = Shadows.shadowOf(bags).getNextStartedActivity();
            return market != null && String.valueOf(market.getData()).startsWith("market://details");
        });
        try {
            // The extra 100 ms keeps the time away strictly above ten seconds; an interrupt is
            // turned into an AssertionError so the helper needs no throws clause and the test
            // fails.
            Thread.sleep(10_100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // This runs the shop through the callbacks of a real return from the store, after which
        // the offer's choice dialog is expected on screen.
        shop.pause().stop().restart().start().resume();
        // Two dialogs follow in turn: the bag choice, then its confirmation, each fetched again
        // through dialog().
        dialog().findViewById(R.id.kyfd_fd2).performClick();
        dialog().findViewById(R.id.determine).performClick();
        return QifuSupport.open(bags, FillwishActivity.class);
    }

    /** Fills the bag's wish (王五, today's date, 生意兴隆) and goes on to the bag's page. */
    static FillwishDetailsActivity fill(FillwishActivity fill) {
        ((EditText) fill.findViewById(R.id.inpt_name)).setText("王五");
        // Confirming the date dialog without touching its picker keeps the date it was preset
        // with.
        fill.findViewById(R.id.inpt_birthday).performClick();
        dialog().findViewById(R.id.que_ding_date_btn).performClick();
        ((EditText) fill.findViewById(R.id.inpt_wish)).setText("生意兴隆");
        // Submitting goes through an intermediate FillwishAdminActivity, whose close icon leads on
        // to the bag's own page.
        fill.findViewById(R.id.pay_but).performClick();
        FillwishAdminActivity done = QifuSupport.open(fill, FillwishAdminActivity.class);
        done.findViewById(R.id.close_icon).performClick();
        FillwishDetailsActivity mine = QifuSupport.open(done, FillwishDetailsActivity.class);
        QifuSupport.shows(mine, "生意兴隆");
        return mine;
    }

    @Test
    public void luckyBagShopAndFreeBag() {
        ActivityController<LuckyBagActivity> shop = shop(QifuSupport.signInNew());
        FillwishActivity fill = freeBag(shop);
        // A missing payno extra would make length() throw, so the test fails either way unless the
        // wish page received an order number.
        assertTrue(fill.getIntent().getStringExtra("payno").length() > 0);
        // once a member: the offer is gone
        assertEquals(View.GONE, shop.get().findViewById(R.id.free_ad_image).getVisibility());
    }

    @Test
    public void buyLuckyBag() {
        MainCardActivity main = QifuSupport.signInNew();
        LuckyBagActivity bags = shop(main).get();
        // Selecting the 平安 category shows its list fragment; the shop keeps other category
        // fragments that are hidden.
        click(bags.findViewById(R.id.top_recycler), "平安");
        QifuSupport.shown(bags);
        // Only the visible BagListFragment belongs to the chosen category, so only its first bag
        // is clicked.
        for (androidx.fragment.app.Fragment tab : bags.getSupportFragmentManager().getFragments()) {
            if (tab instanceof yiqi.bazi.ui.luckybag.BagListFragment && tab.isVisible()) {
                ((RecyclerView) tab.getView().findViewById(R.id.bag_recycler)).getChildAt(0).performClick();
            }
        }
        BagDetailsActivity details = QifuSupport.open(bags, BagDetailsActivity.class);
        TextView explain = details.findViewById(R.id.pia_Explain);
        // The explanation's 【平安福袋】 prefix is what shows the details page loaded the bag that was
        // clicked.
        waitUntil("the bag", () -> explain.getText().toString().startsWith("【平安福袋】"));
        details.findViewById(R.id.pay_but).performClick();
        // startedScreen yields the intent sent to Payment, not an activity, so the test builds
        // Payment itself from this same intent further on.
        Intent pay = QifuSupport.startedScreen(details, Payment.class);
        assertEquals(6, pay.getIntExtra("payType", 0));
        assertEquals(180, pay.getIntExtra("payCredit", 0));
        assertEquals(2, pay.getIntExtra("brandId", 0));
        assertEquals("平安", pay.getStringExtra("payName"));
        // with no credit held, paying by credit opens the recharge screen at the pack that covers the 180
        Payment payment = Robolectric.buildActivity(Payment.class, pay).setup().get();
        payment.findViewById(R.id.pay_but).performClick();
        IntegrationActivity recharge = QifuSupport.open(payment, IntegrationActivity.class);
        recharge.findViewById(R.id.pay_but).performClick();
        assertTrue(text(dialog()).contains("180积分 + 赠20积分"));
        // paid by Alipay instead (not paid, until the test pays the order): the bag is then the member's
        dialog().dismiss();
        // The payment method is picked by its visible label; tv_pay then submits the order with
        // that method.
        click(payment.getWindow().getDecorView(), "支付宝");
        payment.findViewById(R.id.tv_pay).performClick();
        AppTestSupport.payNewOrder(UserUtils.getMemberId(payment), null);
        // the order went out as Alipay: Alipay's answer (cancelled here) opens the pay result, where WeChat only toasts
        assertEquals(-1, QifuSupport.startedScreen(payment, yiqi.yiqiwenhua.wxapi.WXPayEntryActivity.class).getIntExtra("pay_status", 0));
        // a VIP member takes the bag free (MemberPayActivity 1001): the bag takes its wish and is among 我的福袋
        QifuSupport.becomeMember(main);
        // Reopening makes the details page read the member state set just before, so the pay
        // button now leads to MemberPayActivity.
        BagDetailsActivity again = QifuSupport.reopen(details);
        // Any non-empty explanation is enough here, as the bag was already identified on the first
        // visit.
        waitUntil("the bag", () -> ((TextView) again.findViewById(R.id.pia_Explain)).getText().length() > 0);
        again.findViewById(R.id.pay_but).performClick();
        MemberPayActivity free = QifuSupport.open(again, MemberPayActivity.class);
        click(free.getWindow().getDecorView(), "免费领取");
        fill(QifuSupport.open(free, FillwishActivity.class));
        bags.findViewById(R.id.activity_text2).performClick();
        MyBagActivity mine = QifuSupport.open(bags, MyBagActivity.class);
        QifuSupport.shows(mine, "平安");
        waitUntil("the bought bag and the free one", () -> ((RecyclerView) mine.findViewById(R.id.bag_recycler)).getAdapter().getItemCount() == 2);
    }

    @Test
    public void fillBagWish() {
        FillwishActivity fill = freeBag(shop(QifuSupport.signInNew()));
        // The form checks name, then 八字, then wish, reporting only the first missing one, so the
        // test fills one field at a time and expects the next toast.
        fill.findViewById(R.id.pay_but).performClick();
        assertEquals("请填写许愿人姓名", QifuSupport.toast());
        ((EditText) fill.findViewById(R.id.inpt_name)).setText("王五");
        fill.findViewById(R.id.pay_but).performClick();
        assertEquals("请输入八字", QifuSupport.toast());
        fill.findViewById(R.id.inpt_birthday).performClick();
        dialog().findViewById(R.id.que_ding_date_btn).performClick();
        fill.findViewById(R.id.pay_but).performClick();
        assertEquals("请输入许愿内容", QifuSupport.toast());
        // The button still reading 许愿 shows no failed submission moved the form on; trim() drops
        // surrounding whitespace in the label.
        assertEquals("许愿", text(fill.findViewById(R.id.pay_but)).trim());
        // the wisher chosen 女 is stored 女, as the bag's page shows
        withText(fill.getWindow().getDecorView(), "女").performClick();
        // fill(fill) completes the remaining fields and returns the bag's page, whose user_sex
        // shows the stored choice.
        assertEquals("女", text(fill(fill).findViewById(R.id.user_sex)).trim());
    }

    // the bag's page, its tree (the 生肖 tree lists the bags of its kind), its places
    @Test
    public void manageMyBagAndItsTree() {
        FillwishDetailsActivity mine = fill(freeBag(shop(QifuSupport.signInNew())));
        // the wish made private (公开心愿 was ticked, as filled): its owner still finds the bag on its tree, with its wish
        CheckBox open = mine.findViewById(R.id.wish_checkBox);
        assertTrue(open.isChecked());
        open.setChecked(false);
        waitUntil("the privacy changed", () -> "修改成功".equals(QifuSupport.toast()));
        mine.findViewById(R.id.wish_but).performClick();
        ShengXiaoActivity tree = QifuSupport.open(mine, ShengXiaoActivity.class);
        View bag = tree.findViewById(R.id.bag_item_icon1);
        // The icon only gets a click listener once the tree's bags are bound, so the listener is
        // the sign of loaded data.
        waitUntil("the bags on the tree", bag::hasOnClickListeners);
        bag.performClick();
        assertEquals("生意兴隆", ((TextView) tree.findViewById(R.id.item_wish)).getText().toString());
        assertEquals("王五", ((TextView) tree.findViewById(R.id.item_name)).getText().toString());
        tree.findViewById(R.id.item_but).performClick();
        // The tree item's button leads to the shop details of the bag, carrying a brandId extra.
        assertEquals(13, QifuSupport.startedScreen(tree, BagDetailsActivity.class).getIntExtra("brandId", 0));
        // show it on the Taoist altar's first page
        waitUntil("the places", () -> {
            // The click is repeated inside the condition because the places load asynchronously;
            // each check reads the latest popup afresh.
            mine.findViewById(R.id.activity_text).performClick();
            return text(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("道教");
        });
        // Confirming without choosing keeps the popup's default place.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        waitUntil("the bag on the altar", () -> "设置成功!".equals(QifuSupport.toast()));
        // the wish public again
        int toasts = ShadowToast.shownToastCount();
        open.setChecked(true);
        waitUntil("the wish public again", () -> ShadowToast.shownToastCount() > toasts);
        // the lock-screen picture
        mine.findViewById(R.id.set_lock_screen).performClick();
        // Only the launch of SetLockScreen is checked, not the picture it sets.
        QifuSupport.startedScreen(mine, SetLockScreen.class);
    }

    @Test
    public void myLuckyBags() {
        ActivityController<LuckyBagActivity> shop = shop(QifuSupport.signInNew());
        // The payno is kept so the grid's item can be matched to the bag this test took.
        String payno = freeBag(shop).getIntent().getStringExtra("payno");
        shop.get().findViewById(R.id.activity_text2).performClick();
        MyBagActivity mine = QifuSupport.open(shop.get(), MyBagActivity.class);
        RecyclerView grid = mine.findViewById(R.id.bag_recycler);
        // A new member has only the free bag, so the first child of the grid is that bag.
        waitUntil("my bag", () -> QifuSupport.shown(mine) != null && grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        assertEquals(payno, QifuSupport.startedScreen(mine, FillwishDetailsActivity.class).getStringExtra("payno"));
    }

    /** The member's own wishing tree: claimed (事业树, touched from the first-marked 发财树) in the forest the shop leads to, then opened. */
    static WishTreeActivity wishTree(ActivityController<LuckyBagActivity> shop) {
        click(shop.get().getWindow().getDecorView(), "运气福袋");
        // The shop's 运气福袋 entry leads to the forest; the test reaches it by the visible label.
        LuckyForestActivity forest = QifuSupport.open(shop.get(), LuckyForestActivity.class);
        click(forest.getWindow().getDecorView(), "领取心愿树");
        waitUntil("the trees to choose", () -> dialog() != null && dialog().isShowing() && text(dialog()).contains("事业树"));
        // Each call maps the three choice images to the resource names they were created from, or
        // none without a drawable, joined with spaces, so it reflects the marks at the time it is
        // called; for example after tapping the third tree it reads xyl_unchoose xyl_unchoose
        // xyl_choose.
        Supplier<String> marks = () -> IntStream.of(R.id.tree_one, R.id.tree_two, R.id.tree_three).mapToObj(id -> ((ImageView) dialog().findViewById(id)).getDrawable())
                .map(d -> d == null ? "none" : forest.getResources().getResourceEntryName(Shadows.shadowOf(d).getCreatedFromResId())).collect(Collectors.joining(" "));
        assertEquals("xyl_choose xyl_unchoose xyl_unchoose", marks.get()); // 发财树 marked on opening
        // The first tree's name is drawn white, matching its marked image.
        assertEquals(Color.WHITE, ((TextView) dialog().findViewById(R.id.tree_name1)).getCurrentTextColor());
        dialog().findViewById(R.id.tree_three).performClick();
        assertEquals("xyl_unchoose xyl_unchoose xyl_choose", marks.get());
        click(dialog().getWindow().getDecorView(), "领取");
        // tree_6 becomes visible only once the claimed tree belongs to the member; clicking it
        // opens that tree.
        View mine = forest.findViewById(R.id.tree_6);
        waitUntil("my wishing tree", () -> mine.getVisibility() == View.VISIBLE);
        mine.performClick();
        WishTreeActivity tree = QifuSupport.open(forest, WishTreeActivity.class);
        TextView level = tree.findViewById(R.id.tree_levels);
        // A freshly claimed tree shows level LV:1, which is the sign its data has loaded.
        waitUntil("the tree", () -> level.getText().toString().contains("LV:1"));
        return tree;
    }

    @Test
    public void wishingForestClaimTree() {
        ActivityController<LuckyBagActivity> shop = shop(QifuSupport.signInNew());
        // luck_bag is a second route from the shop to the same forest that wishTree reaches by
        // label.
        shop.get().findViewById(R.id.luck_bag).performClick();
        LuckyForestActivity forest = QifuSupport.open(shop.get(), LuckyForestActivity.class);
        // Only the start of LuckyTreeActivity is checked; wishTree afterwards opens the forest
        // again through the shop.
        forest.findViewById(R.id.tree_5).performClick();
        QifuSupport.startedScreen(forest, LuckyTreeActivity.class);
        WishTreeActivity tree = wishTree(shop);
        assertTrue(QifuSupport.shown(tree).contains("事业树"));
    }

    @Test
    public void growWishingTree() {
        WishTreeActivity tree = wishTree(shop(QifuSupport.signInNew()));
        TextView water = tree.findViewById(R.id.water_prompt);
        // A new tree starts with 30 water.
        assertEquals("30", water.getText().toString());
        // the day's login task gives water
        RecyclerView tasks = tree.findViewById(R.id.task_recyclerView);
        waitUntil("the tasks", () -> QifuSupport.shown(tree).contains("每日登录") && tasks.getChildCount() > 0);
        click(tasks, "领取");
        // The login task adds 10 water, from 30 to 40.
        waitUntil("the task's water", () -> "40".equals(water.getText().toString()));
        assertEquals("领取成功", QifuSupport.toast());
        assertTrue(QifuSupport.shown(tree).contains("已完成"));
        // watering grows the tree and brings a wish value to collect
        tree.findViewById(R.id.water_img).performClick();
        // One watering spends 10, from 40 back to 30, and the tree's experience reads 10 out of
        // 100.
        waitUntil("the water", () -> "30".equals(water.getText().toString()));
        assertTrue(QifuSupport.shown(tree).contains("(10/100 )"));
        // The wish value bubble is expected on the reopened page, so the test reopens before
        // waiting for it.
        WishTreeActivity again = QifuSupport.reopen(tree);
        View bubble = again.findViewById(R.id.wish_value_view1);
        waitUntil("the wish value", () -> bubble.getVisibility() == View.VISIBLE);
        bubble.performClick();
        waitUntil("the wish value collected", () -> bubble.getVisibility() == View.GONE);
        assertEquals("领取成功", QifuSupport.toast());
        // a wish on the tree
        again.findViewById(R.id.add_wish).performClick();
        ((EditText) dialog().findViewById(R.id.input_wish)).setText("明年买房");
        dialog().findViewById(R.id.determine).performClick();
        // the tree shows the wish at once; it is kept once the server's answer says so (opened again before, it lacks it)
        waitUntil("the wish kept", () -> ShadowToast.showedToast(again.getString(R.string.add_modified)));
        QifuSupport.shows(QifuSupport.reopen(again), "明年买房");
    }

    // the wishing tree's 说明 in its title bar tells how the tree works
    @Test
    public void wishingTreeDescription() {
        WishTreeActivity tree = wishTree(shop(QifuSupport.signInNew()));
        click(tree.getWindow().getDecorView(), "说明");
        waitUntil("the description", () -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.description_text) != null);
        String shown = text(dialog());
        // Passing the shown text as the message prints the dialog's content if the check fails;
        // 恭喜获得奖励 must be absent, so this is the description and not a reward dialog.
        assertTrue(shown, shown.contains("许愿") && shown.contains("浇水") && shown.contains("愿望值") && !shown.contains("恭喜获得奖励"));
    }

    /** Collects the wish values the tree shows (two bubbles at most), as it shows them when opened again. */
    static WishTreeActivity collectWishValues(WishTreeActivity tree) {
        // The tree is reopened so that the bubbles waiting to be collected are shown; calling this
        // twice collects two rounds.
        WishTreeActivity again = QifuSupport.reopen(tree);
        for (int id : new int[]{R.id.wish_value_view1, R.id.wish_value_view2}) {
            View bubble = again.findViewById(id);
            // Both bubbles must appear and then vanish in turn, so each is collected before the
            // next is touched.
            waitUntil("the wish value", () -> bubble.getVisibility() == View.VISIBLE);
            bubble.performClick();
            waitUntil("the wish value collected", () -> bubble.getVisibility() == View.GONE);
        }
        return again;
    }

    // wish values buy the rewards the tree offers
    @Test
    public void wishingTreeRewards() {
        WishTreeActivity tree = wishTree(shop(QifuSupport.signInNew()));
        TextView water = tree.findViewById(R.id.water_prompt);
        RecyclerView tasks = tree.findViewById(R.id.task_recyclerView);
        waitUntil("the tasks", () -> QifuSupport.shown(tree).contains("每日登录") && tasks.getChildCount() > 0);
        click(tasks, "领取");
        waitUntil("the task's water", () -> "40".equals(water.getText().toString()));
        // Three waterings take the water from 40 to 30, 20 and 10, each step waited on by its
        // exact count.
        for (String left : new String[]{"30", "20", "10"}) {
            tree.findViewById(R.id.water_img).performClick();
            waitUntil("the water", () -> left.equals(water.getText().toString()));
        }
        tree.findViewById(R.id.water_img).performClick();
        // The fourth watering spends the last 10, and the water count is then hidden instead of
        // showing 0.
        waitUntil("the water spent", () -> water.getVisibility() == View.GONE);
        // Two rounds of two bubbles are collected, and the exchange message then reports 20 wish
        // values spent with 0 left, so the collected values came to exactly 20.
        WishTreeActivity again = collectWishValues(collectWishValues(tree));
        again.findViewById(R.id.reward_view).performClick();
        waitUntil("the rewards", () -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.reward_recycler) != null
                && ((RecyclerView) dialog().findViewById(R.id.reward_recycler)).getChildCount() > 0);
        ((RecyclerView) dialog().findViewById(R.id.reward_recycler)).getChildAt(0).findViewById(R.id.reward_but).performClick();
        waitUntil("the reward", () -> text(dialog()).contains("已成功兑换了50积分，消耗20心愿值，剩余0心愿值"));
    }

    // the member's bag hangs on the tree as an ornament, worth experience while it hangs
    @Test
    public void wishingTreeOrnaments() {
        ActivityController<LuckyBagActivity> shop = shop(QifuSupport.signInNew());
        // The free bag gives the member the 生肖福袋 that the ornament dialog lists.
        freeBag(shop);
        WishTreeActivity tree = wishTree(shop);
        tree.findViewById(R.id.decoration_img).performClick();
        waitUntil("the ornaments", () -> dialog() != null && dialog().isShowing() && text(dialog()).contains("生肖福袋"));
        click(dialog().getWindow().getDecorView(), "挂上");
        waitUntil("the ornament hung", () -> "挂饰已挂上".equals(QifuSupport.toast()));
        assertEquals(View.VISIBLE, tree.findViewById(R.id.bag_item1).getVisibility());
        // No watering happens in this test, so the 20 experience comes from the hung ornament
        // alone.
        assertTrue(QifuSupport.shown(tree).contains("(20/100 )"));
        // hung on the tree when it opens again; taken down, the experience goes
        WishTreeActivity again = QifuSupport.reopen(tree);
        View slot = again.findViewById(R.id.bag_item1);
        // A reopened tree shows the ornament again, so the hanging was kept by the server.
        waitUntil("the ornament on the tree", () -> slot.getVisibility() == View.VISIBLE);
        again.findViewById(R.id.decoration_img).performClick();
        waitUntil("the ornaments", () -> dialog() != null && dialog().isShowing() && text(dialog()).contains("取下"));
        click(dialog().getWindow().getDecorView(), "取下");
        waitUntil("the ornament taken down", () -> slot.getVisibility() == View.GONE);
        // Taking the ornament down brings experience back to 0, undoing the 20 it gave.
        assertTrue(QifuSupport.shown(again).contains("(0/100 )"));
    }
}
