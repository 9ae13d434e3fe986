package yiqi.bazi.qifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.click;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.waitUntil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import yiqi.bazi.R;
import yiqi.bazi.common.Input;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.boat.BoatShareActiviy;
import yiqi.bazi.ui.boat.FortuBoatResult;
import yiqi.bazi.ui.boat.GreenFortuBoatResult;
import yiqi.bazi.ui.boat.WealthActivity;
import yiqi.bazi.ui.marriage.MarriageHomeActivity;
import yiqi.bazi.ui.tree.MarriageResult2Activity;
import yiqi.bazi.ui.tree.TreeShareActiviy;
import yiqi.bazi.ui.user.Payment;

/** The wealth boat, lifetime wealth and the marriage tree, from the home's prayer module. */
public class BoatTreeTest extends QifuTest {

    /**
     * Changes the screen's birth data on the input screen its edit button opens: the name, and the
     * same date read as a lunar one.
     */
    static void editBirth(Activity screen, String name) {
        click(screen.getWindow().getDecorView(), "编辑");
        Input input = QifuSupport.opened(screen, Input.class);
        ((EditText) input.findViewById(R.id.bazi_name_input)).setText(name);
        input.findViewById(R.id.nongli_radio).performClick();
        input.findViewById(R.id.bazi_start).performClick();
        QifuSupport.back(screen, input);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** 财富船 opened by a guest while the network is off, so it has its buttons and no reading; the network is back. */
    private static ActivityController<FortuBoatResult> openedOffline() {
        MainCardActivity main = QifuSupport.guest();
        ConnectivityManager net = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = net.getActiveNetworkInfo();
        ActivityController<FortuBoatResult> opened = QifuSupport.controllerFromHome(main, "财富船", FortuBoatResult.class);
        FortuBoatResult boat = opened.get();
        Shadows.shadowOf(net).setActiveNetworkInfo(null);
        waitUntil("the boat's buttons", () -> boat.findViewById(R.id.activity_share).hasOnClickListeners());
        Shadows.shadowOf(net).setActiveNetworkInfo(online);
        return opened;
    }

    @Test
    public void wealthBoatReadingAndShare() {
        FortuBoatResult boat = QifuSupport.fromHome(QifuSupport.guest(), "财富船", FortuBoatResult.class);
        waitUntil("the boat", () -> text(boat, R.id.ship_main_ship).startsWith("主   船: "));
        String hill = text(boat, R.id.ship_caifu_text);
        assertTrue(hill, hill.matches("财富山: 财星占\\d+%，.*"));
        // other birth data, another reading
        editBirth(boat, "赵六");
        waitUntil("the new reading", () -> !hill.equals(text(boat, R.id.ship_caifu_text)));
        assertTrue(text(boat, R.id.ship_caifu_text).matches("财富山: 财星占\\d+%，.*"));
        // the share page takes the wealth share the reading gives
        click(boat.getWindow().getDecorView(), "分享");
        Intent share = QifuSupport.startedScreen(boat, BoatShareActiviy.class);
        assertEquals(text(boat, R.id.ship_caifu_text).replaceAll("财富山: 财星占(\\d+)%.*", "$1"), share.getStringExtra("value"));
        assertTrue(share.getStringExtra("userString").startsWith("赵六|男|农历|"));
        BoatShareActiviy page = Robolectric.buildActivity(BoatShareActiviy.class, share).setup().get();
        String ship = text(boat, R.id.ship_main_ship).replace("主   船: ", "");
        assertTrue(text(page, R.id.cart_share_text03), text(page, R.id.cart_share_text03).endsWith("的\"" + ship + "格\""));
    }

    // opened without a network the boat has no reading yet: 分享, tapped once the network is back, shares nothing
    // and the screen stays; back on the screen, the reading comes and 分享 shares it
    @Test
    public void wealthBoatShareBeforeItsReading() {
        ActivityController<FortuBoatResult> opened = openedOffline();
        FortuBoatResult boat = opened.get();
        click(boat.getWindow().getDecorView(), "分享");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(boat.isFinishing());
        opened.pause().resume();
        waitUntil("the boat", () -> text(boat, R.id.ship_main_ship).startsWith("主   船: "));
        click(boat.getWindow().getDecorView(), "分享");
        Intent share = QifuSupport.startedScreen(boat, BoatShareActiviy.class);
        assertEquals(text(boat, R.id.ship_caifu_text).replaceAll("财富山: 财星占(\\d+)%.*", "$1"), share.getStringExtra("value"));
    }

    // the boat left with its back arrow while its reading is on the way: the reading that comes after opens no tip
    // dialog on the closed screen
    @Test
    public void wealthBoatLeftBeforeItsReading() {
        ActivityController<FortuBoatResult> opened = openedOffline();
        FortuBoatResult boat = opened.get();
        opened.pause().resume();
        yiqi.bazi.AppTestSupport.untilQueued(yiqi.bazi.AppTestSupport.field(boat, "handler"), 1);
        boat.findViewById(R.id.activity_return01).performClick(); // the first back closes the drawer, open until a reading shows
        boat.findViewById(R.id.activity_return01).performClick();
        assertTrue(boat.isFinishing());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> yiqi.bazi.AppTestSupport.text(d).contains("轻触屏幕")));
    }

    // the green boat, the 财富船 of the review start's home (the home a notification's click opens)
    @Test
    public void greenBoatEditAndShare() {
        MainCardActivity main = yiqi.bazi.AppTestSupport.reviewHome("财富船");
        click(main.getWindow().getDecorView(), "财富船");
        GreenFortuBoatResult boat = QifuSupport.open(main, GreenFortuBoatResult.class);
        waitUntil("the boat", () -> text(boat, R.id.ship_main_ship).startsWith("主   船: "));
        String hill = text(boat, R.id.ship_caifu_text);
        editBirth(boat, "赵六");
        waitUntil("the new reading", () -> !hill.equals(text(boat, R.id.ship_caifu_text)));
        click(boat.getWindow().getDecorView(), "分享");
        Intent share = QifuSupport.startedScreen(boat, BoatShareActiviy.class);
        assertEquals(text(boat, R.id.ship_caifu_text).replaceAll("财富山: 财星占(\\d+)%.*", "$1"), share.getStringExtra("value"));
        assertTrue(share.getStringExtra("userString").startsWith("赵六|男|农历|"));
    }

    @Test
    public void lifetimeWealthAndUnlock() {
        WealthActivity wealth = QifuSupport.fromHome(QifuSupport.signInNew(), "一生财运", WealthActivity.class);
        QifuSupport.shows(wealth, "财运简评");
        String before = QifuSupport.shown(wealth);
        editBirth(wealth, "钱七");
        waitUntil("the new reading", () -> !QifuSupport.shown(wealth).equals(before));
        wealth.findViewById(R.id.unlock_but).performClick();
        dialog().findViewById(R.id.pay_but).performClick();
        Intent pay = QifuSupport.opened(wealth, Payment.class).getIntent();
        assertEquals(7, pay.getIntExtra("payType", 0));
        assertTrue(pay.getStringExtra("userString").startsWith("钱七|男|农历|"));
    }

    @Test
    public void marriageTreeReadingAndShare() {
        MarriageHomeActivity home = QifuSupport.fromHome(QifuSupport.guest(), "婚姻树", MarriageHomeActivity.class);
        home.findViewById(R.id.iv_old).performClick();
        MarriageResult2Activity tree = QifuSupport.open(home, MarriageResult2Activity.class);
        waitUntil("the tree", () -> text(tree, R.id.happyIndexText).contains("幸福指数"));
        // 运程分析 opens the drawer with the tree's indices
        click(tree.getWindow().getDecorView(), "运程分析");
        String before = QifuSupport.shown(tree);
        assertTrue(before, before.contains(text(tree, R.id.happyIndexText)));
        editBirth(tree, "孙八");
        click(tree.getWindow().getDecorView(), "运程分析");
        waitUntil("the new tree", () -> !QifuSupport.shown(tree).equals(before));
        // the second reading dims the tree's icons until 还原 lights them again
        View leafIcon = tree.findViewById(R.id.leafImage);
        waitUntil("the leaf's reading", () -> {
            click(tree.getWindow().getDecorView(), leafIcon.isClickable() ? "叶子" : "还原");
            return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        String leaf = popupText();
        assertTrue(leaf, leaf.contains("叶子代表桃花"));
        // the tree's share page with its scores
        click(tree.getWindow().getDecorView(), "分享");
        TreeShareActiviy share = QifuSupport.open(tree, TreeShareActiviy.class);
        QifuSupport.shows(share, "婚姻综合得分");
    }

    /** The text of the popup shown last. */
    private static String popupText() {
        return yiqi.bazi.AppTestSupport.text(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
    }
}
