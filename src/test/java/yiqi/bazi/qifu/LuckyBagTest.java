package yiqi.bazi.qifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import selnovio.com.mylibrary.webservice.WebServiceData;
import yiqi.bazi.R;
import yiqi.bazi.ben.BrandBen;
import yiqi.bazi.ui.luckybag.BagDetailsActivity;
import yiqi.bazi.ui.luckybag.FillwishActivity;
import yiqi.bazi.ui.luckybag.FillwishAdminActivity;
import yiqi.bazi.ui.luckybag.FillwishDetailsActivity;
import yiqi.bazi.ui.luckybag.LuckyBagActivity;
import yiqi.bazi.ui.luckybag.MyBagActivity;
import yiqi.bazi.ui.luckybag.SetLockScreen;
import yiqi.bazi.ui.user.Payment;
import yiqi.bazi.ui.luckybag.LuckyTreeActivity;
import yiqi.bazi.ui.luckybag.LuckyForestActivity;
import yiqi.bazi.ui.luckybag.wish.WishTreeActivity;

/** Jobs F1–F8: lucky bags, bag trees and the wishing tree. */
public class LuckyBagTest extends QifuTest {

    /** The free bag for praising the app (brand 1), as the bag shop asks for it; returns its payno. */
    static String freeBag() throws Exception {
        return new JSONObject(WebServiceData.AndroidCreaditGiveWealthBrand(RuntimeEnvironment.getApplication(), 1, 1)).getString("Payno");
    }

    static JSONObject bag(String payno) throws Exception {
        return new JSONObject(WebServiceData.WealthTreeListByPayno(RuntimeEnvironment.getApplication(), payno));
    }

    // job F1
    @Test
    public void F1_luckyBagShopAndFreeBag() throws Exception {
        QifuSupport.signInNew();
        ActivityController<LuckyBagActivity> shop = Robolectric.buildActivity(LuckyBagActivity.class).setup();
        LuckyBagActivity bags = shop.get();
        waitUntil("the bags", () -> QifuSupport.shown(bags).contains("招财"));
        // the free bag: praise the app in the store, come back after more than ten seconds
        bags.findViewById(R.id.free_ad_image).performClick();
        dialog().findViewById(R.id.praise_but).performClick();
        assertTrue(Shadows.shadowOf(bags).getNextStartedActivityForResult().intent.getData().toString().startsWith("market://details"));
        java.lang.reflect.Field opened = LuckyBagActivity.class.getDeclaredField("OpenTime");
        opened.setAccessible(true);
        opened.setLong(bags, System.currentTimeMillis() - 11_000);
        shop.pause().stop().start().resume();
        dialog().findViewById(R.id.determine).performClick();
        Intent fill = QifuSupport.startedScreen(bags, FillwishActivity.class);
        String payno = fill.getStringExtra("payno");
        assertEquals("姻缘福袋", bag(payno).getString("BrandName"));
        assertFalse(bag(payno).getBoolean("IsWished"));
    }

    // job F2
    @Test
    public void F2_buyLuckyBag() {
        QifuSupport.signInNew();
        BagDetailsActivity details = QifuSupport.start(BagDetailsActivity.class, "brandId", 2);
        android.widget.TextView explain = details.findViewById(R.id.pia_Explain);
        waitUntil("the bag", () -> explain.getText().toString().startsWith("【平安福袋】"));
        details.findViewById(R.id.pay_but).performClick();
        Intent pay = Shadows.shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(Payment.class.getName(), pay.getComponent().getClassName());
        assertEquals(6, pay.getIntExtra("payType", 0));
        assertEquals(180, pay.getIntExtra("payCredit", 0));
        assertEquals(2, pay.getIntExtra("brandId", 0));
        assertEquals("平安", pay.getStringExtra("payName"));
    }

    // job F3
    @Test
    public void F3_fillBagWish() throws Exception {
        QifuSupport.signInNew();
        String payno = freeBag();
        FillwishActivity fill = QifuSupport.start(FillwishActivity.class, "payno", payno);
        fill.findViewById(R.id.pay_but).performClick();
        assertEquals("请填写许愿人姓名", QifuSupport.toast());
        ((EditText) fill.findViewById(R.id.inpt_name)).setText("李四");
        fill.findViewById(R.id.pay_but).performClick();
        assertEquals("请输入八字", QifuSupport.toast());
        fill.findViewById(R.id.inpt_birthday).performClick();
        dialog().findViewById(R.id.que_ding_date_btn).performClick();
        fill.findViewById(R.id.pay_but).performClick();
        assertEquals("请输入许愿内容", QifuSupport.toast());
        ((EditText) fill.findViewById(R.id.inpt_wish)).setText("财源广进");
        fill.findViewById(R.id.pay_but).performClick();
        QifuSupport.startedScreen(fill, FillwishAdminActivity.class);
        JSONObject wished = bag(payno);
        assertTrue(wished.getBoolean("IsWished"));
        assertEquals("财源广进", wished.getString("Wish"));
        assertTrue(wished.getString("UserString").startsWith("李四|"));
    }

    // job F4
    @Test
    public void F4_manageMyBag() throws Exception {
        QifuSupport.startUpSettings();
        QifuSupport.signInNew();
        String payno = freeBag();
        WebServiceData.WealthTreeFillWishes(RuntimeEnvironment.getApplication(), payno, 0, "财源广进", "李四|男|公历|1990|5|20|10|0|否");
        FillwishDetailsActivity mine = QifuSupport.start(FillwishDetailsActivity.class, "payno", payno);
        waitUntil("the bag", () -> QifuSupport.shown(mine).contains("财源广进"));
        // privacy: the box shows the wish is public; unticking it makes it private
        CheckBox open = mine.findViewById(R.id.wish_checkBox);
        open.setChecked(!open.isChecked());
        waitUntil("the privacy changed", () -> {
            try {
                return bag(payno).getBoolean("IsPrivate") != open.isChecked();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // find the bag on its tree
        mine.findViewById(R.id.wish_but).performClick();
        QifuSupport.startedScreen(mine, yiqi.bazi.ui.luckybag.LuckyTreeActivity.class);
        // show it on the Taoist altar's first page
        waitUntil("the places", () -> {
            mine.findViewById(R.id.activity_text).performClick();
            return text(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("道教");
        });
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        waitUntil("the bag on the altar", () -> {
            try {
                return "dao".equals(bag(payno).getString("Position"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // the lock-screen picture
        mine.findViewById(R.id.set_lock_screen).performClick();
        QifuSupport.startedScreen(mine, SetLockScreen.class);
    }

    // job F5
    @Test
    public void F5_myLuckyBags() throws Exception {
        QifuSupport.signInNew();
        String payno = freeBag();
        MyBagActivity mine = QifuSupport.start(MyBagActivity.class);
        RecyclerView grid = mine.findViewById(R.id.bag_recycler);
        waitUntil("my bag", () -> QifuSupport.shown(mine) != null && grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        assertEquals(payno, QifuSupport.startedScreen(mine, FillwishDetailsActivity.class).getStringExtra("payno"));
    }

    // job F6
    @Test
    public void F6_bagTreePickBag() throws Exception {
        QifuSupport.signInNew();
        String payno = freeBag();
        WebServiceData.WealthTreeFillWishes(RuntimeEnvironment.getApplication(), payno, 0, "生意兴隆", "王五|男|公历|1990|5|20|10|0|否");
        LuckyTreeActivity tree = QifuSupport.start(LuckyTreeActivity.class, "payno", payno);
        View bag = tree.findViewById(R.id.bag_item_icon1);
        waitUntil("the bags on the tree", () -> bag.hasOnClickListeners());
        bag.performClick();
        assertEquals("生意兴隆", ((android.widget.TextView) tree.findViewById(R.id.item_wish)).getText().toString());
        assertEquals("王五", ((android.widget.TextView) tree.findViewById(R.id.item_name)).getText().toString());
        tree.findViewById(R.id.item_but).performClick();
        assertEquals(1, QifuSupport.startedScreen(tree, BagDetailsActivity.class).getIntExtra("brandId", 0));
    }

    // job F7
    @Test
    public void F7_wishingForestClaimTree() {
        QifuSupport.signInNew();
        LuckyForestActivity forest = QifuSupport.start(LuckyForestActivity.class);
        forest.findViewById(R.id.tree_5).performClick();
        QifuSupport.startedScreen(forest, LuckyTreeActivity.class);
        forest.findViewById(R.id.receive_tree_but).performClick();
        waitUntil("the trees to choose", () -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.receive_but) != null);
        dialog().findViewById(R.id.tree_two).performClick();
        dialog().findViewById(R.id.receive_but).performClick();
        View mine = forest.findViewById(R.id.tree_6);
        waitUntil("my wishing tree", () -> mine.getVisibility() == View.VISIBLE);
        mine.performClick();
        Intent tree = QifuSupport.startedScreen(forest, WishTreeActivity.class);
        assertTrue(tree.getIntExtra("wishTreeId", 0) > 0);
    }

    static JSONObject myTree(java.util.Map<String, Object> request) {
        try {
            return new JSONObject(WebServiceData.getAndroidServiceDataByWap("GetMemberWishingTree", request)).getJSONObject("MemberWishingTree");
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    // job F8
    @Test
    public void F8_growWishingTree() throws Exception {
        QifuSupport.signInNew();
        java.util.Map<String, Object> p = WebServiceData.getMap(RuntimeEnvironment.getApplication());
        p.put("id", 3);
        int id = new JSONObject(WebServiceData.getAndroidServiceDataByWap("MemberAddWishingTree", p)).getInt("MemberWishingTreeId");
        WishTreeActivity tree = QifuSupport.start(WishTreeActivity.class, "wishTreeId", id);
        android.widget.TextView level = tree.findViewById(R.id.tree_levels);
        waitUntil("the tree", () -> level.getText().toString().contains("LV:1"));
        tree.findViewById(R.id.water_img).performClick();
        java.util.Map<String, Object> q = WebServiceData.getMap(RuntimeEnvironment.getApplication());
        q.put("memberWishingTreeId", id);
        waitUntil("the water", () -> myTree(q).optInt("WaterValue") == 20);
        // a wish on the tree
        tree.findViewById(R.id.add_wish).performClick();
        ((EditText) dialog().findViewById(R.id.input_wish)).setText("明年买房");
        dialog().findViewById(R.id.determine).performClick();
        waitUntil("the wish", () -> myTree(q).optString("Wish").contains("明年买房"));
    }
}
