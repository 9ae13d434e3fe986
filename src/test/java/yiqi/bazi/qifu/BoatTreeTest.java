package yiqi.bazi.qifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;

import android.content.Intent;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import selnovio.com.mylibrary.webservice.WebServiceData;
import yiqi.bazi.R;
import yiqi.bazi.common.Input;
import yiqi.bazi.ui.boat.BoatShareActiviy;
import yiqi.bazi.ui.boat.FortuBoatResult;
import yiqi.bazi.ui.boat.WealthActivity;
import yiqi.bazi.ui.tree.MarriageResult2Activity;
import yiqi.bazi.ui.tree.TreeShareActiviy;
import yiqi.bazi.ui.user.Payment;

/** Jobs G1–G5: the wealth boat, lifetime wealth and the marriage tree. */
public class BoatTreeTest extends QifuTest {

    static final String PERSON = "赵六|男|公历|1988|8|8|8|0|否";
    static final String OTHER = "钱七|女|公历|1975|1|20|22|0|否";

    // job G1
    @Test
    public void G1_wealthBoatReading() throws Exception {
        FortuBoatResult boat = QifuSupport.start(FortuBoatResult.class, "nameInfo", PERSON, "save", false);
        TextView ship = boat.findViewById(R.id.ship_main_ship);
        waitUntil("the boat", () -> ship.getText().toString().startsWith("主   船: "));
        // what the boat shows is the server's reading of this birth data; other data, other boat
        JSONObject reading = new JSONObject(WebServiceData.GetShipByShouDong(boat, PERSON, "", "2"));
        String[] names = {"军舰", "客船", "游艇", "渔船"};
        assertEquals("主   船: " + names[reading.getInt("Boat") - 1], ship.getText().toString());
        assertTrue(((TextView) boat.findViewById(R.id.ship_caifu_text)).getText().toString().startsWith("财富山: "));
        JSONObject other = new JSONObject(WebServiceData.GetShipByShouDong(boat, OTHER, "", "2"));
        assertTrue(other.getInt("CarScore") != reading.getInt("CarScore") || other.getInt("Water") != reading.getInt("Water"));
        // editing the birth data opens the input screen
        boat.findViewById(R.id.activity_edit01).performClick();
        Intent edit = QifuSupport.opened(boat, Input.class).getIntent();
        assertEquals(3, edit.getIntExtra("activity", 0));
    }

    // job G2
    @Test
    public void G2_shareBoatPicture() {
        BoatShareActiviy share = QifuSupport.start(BoatShareActiviy.class, "userString", PERSON, "resultBoatId", 2, "CarScore", 66,
                "value", "66", "type", 0, "sex", "男", "path", "");
        assertTrue(QifuSupport.shown(share).contains("66"));
        share.findViewById(R.id.cart_share_but01).performClick();
        QifuSupport.shown(share);
        assertNotNull(share.getWindow().getDecorView());
    }

    // job G3
    @Test
    public void G3_lifetimeWealthAndUnlock() {
        QifuSupport.signInNew();
        WealthActivity wealth = QifuSupport.start(WealthActivity.class, "userString", PERSON);
        waitUntil("the summary", () -> QifuSupport.shown(wealth).contains("今年财运"));
        wealth.findViewById(R.id.unlock_but).performClick();
        dialog().findViewById(R.id.pay_but).performClick();
        Intent pay = QifuSupport.opened(wealth, Payment.class).getIntent();
        assertEquals(7, pay.getIntExtra("payType", 0));
        assertEquals(PERSON, pay.getStringExtra("userString"));
    }

    // job G4
    @Test
    public void G4_marriageTreeReading() throws Exception {
        MarriageResult2Activity tree = QifuSupport.start(MarriageResult2Activity.class, "nameInfo", OTHER, "save", false);
        JSONObject reading = new JSONObject(WebServiceData.GetTreeData(tree, OTHER, "GetTreeByDevice"));
        String happy = String.valueOf(reading.getInt("HappyIndex"));
        waitUntil("the tree", () -> QifuSupport.shown(tree).contains(happy));
        tree.findViewById(R.id.leafImage).performClick();
        String leaf = text(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        assertTrue(leaf.contains("叶子") && leaf.contains(reading.getString("LeafText")));
    }

    // job G5
    @Test
    public void G5_shareMarriageTree() {
        TreeShareActiviy share = QifuSupport.start(TreeShareActiviy.class, "userString", OTHER, "meili", 70, "wang", 60, "wending", 80,
                "xingFu", 75, "shareImagePath", "");
        assertTrue(QifuSupport.shown(share).contains("婚姻综合得分285"));
    }
}
