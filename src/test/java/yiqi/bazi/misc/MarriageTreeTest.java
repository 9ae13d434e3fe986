package yiqi.bazi.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.misc.MiscSupport.field;
import static yiqi.bazi.misc.MiscSupport.start;
import static yiqi.bazi.misc.MiscSupport.tap;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import standin.StandInServer;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.ben.PayBigLuckBean;
import yiqi.bazi.ben.TreeIndexBean;
import yiqi.bazi.ui.marriage.BigTreeActivity;
import yiqi.bazi.ui.marriage.CongenitalTreeActivity;
import yiqi.bazi.ui.marriage.GreenBigTreeActivity;
import yiqi.bazi.ui.marriage.GreenCongenitalTreeActivity;
import yiqi.bazi.ui.marriage.GreenMarriageHomeActivity;
import yiqi.bazi.ui.marriage.MarriageHomeActivity;
import yiqi.bazi.ui.marriage.TreePaymentActivity;
import yiqi.bazi.ui.marriage.desc.TreeDescActivity;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;

/** Jobs 1-5: the marriage tree. */
public class MarriageTreeTest extends AppTest {

    private static final String ME = "李雷|男|公历|1990|5|20|10|0|否";

    private static String started(Activity a) {
        Intent i = Shadows.shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    private static <A extends Activity> A home(Class<A> cls) {
        A home = start(cls);
        waitUntil("the tree index", () -> field(home, "bean") != null && ((TreeIndexBean) field(home, "bean")).getInLuck() != 0);
        return home;
    }

    // job 1
    @Test
    public void J1_marriageHomeForTheProfile() {
        MiscSupport.pass(true);
        MiscSupport.profile(ME);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MarriageHomeActivity.start(caller);
        assertEquals(MarriageHomeActivity.class.getName(), started(caller));
        MarriageHomeActivity home = home(MarriageHomeActivity.class);
        String header = ((TextView) home.findViewById(R.id.tv_eight_word)).getText().toString();
        assertEquals(Constants.userStringToTextString(ME), header);
        assertTrue(header, header.contains("1990"));
        TreeIndexBean bean = field(home, "bean");
        assertEquals(1, bean.getInLuck());
        assertEquals(8, bean.getDayunList().size());
        // no order yet: the big tree asks a guest to log in first
        tap(home, R.id.iv_label2);
        assertEquals(ActivityLoginAccount.class.getName(), started(home));
        // the tree legend
        tap(home, R.id.iv_question);
        assertEquals(TreeDescActivity.class.getName(), started(home));
    }

    // job 1, review start
    @Test
    public void J1_marriageHomeInReviewMode() {
        MiscSupport.pass(false);
        MiscSupport.profile(ME);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MarriageHomeActivity.start(caller);
        assertEquals(GreenMarriageHomeActivity.class.getName(), started(caller));
        GreenMarriageHomeActivity home = home(GreenMarriageHomeActivity.class);
        tap(home, R.id.tv_see);
        assertEquals(GreenCongenitalTreeActivity.class.getName(), started(home));
    }

    // job 2
    @Test
    public void J2_congenitalTreeWithGuide() {
        MiscSupport.pass(true);
        MiscSupport.profile(ME);
        CongenitalTreeActivity tree = start(CongenitalTreeActivity.class, "isGuide", true, "needLock", false, "memberServiceStatus", false);
        waitUntil("the tree", () -> field(tree, "bean") != null);
        PayBigLuckBean bean = field(tree, "bean");
        assertEquals(String.valueOf(bean.getLeafNum()), ((TextView) tree.findViewById(R.id.rtv_leaf)).getText().toString());
        assertTrue(text(dialog()).contains("将为您详细解说先天婚恋信息"));
        // a guest who taps the lock is sent to log in
        tap(tree, R.id.iv_lock_total);
        assertEquals(ActivityLoginAccount.class.getName(), started(tree));
    }

    // jobs 3 and 4: buy the big-luck tree (credit gate, then a money order marked paid), then view it
    @Test
    public void J3_J4_buyAndViewTheBigTree() {
        MiscSupport.pass(true);
        MiscSupport.newUser();
        String me = "韩梅|女|公历|1988|3|8|9|0|否";
        MiscSupport.profile(me);
        TreePaymentActivity pay = start(TreePaymentActivity.class);
        waitUntil("the price", () -> field(pay, "bean") != null);
        // credit: the account holds too little, so it is sent to top up
        tap(pay, R.id.ll_integral);
        tap(pay, R.id.pay_but);
        Intent top = Shadows.shadowOf(pay).getNextStartedActivity();
        assertEquals(IntegrationActivity.class.getName(), top.getComponent().getClassName());
        // money: the order is made but stays unpaid
        tap(pay, R.id.ll_ali);
        selnovio.com.mylibrary.common.Constants.payNo = "";
        tap(pay, R.id.tv_pay);
        waitUntil("the order", () -> !"".equals(selnovio.com.mylibrary.common.Constants.payNo));
        String payNo = selnovio.com.mylibrary.common.Constants.payNo;
        MarriageHomeActivity unpaid = home(MarriageHomeActivity.class);
        assertEquals(0, ((TreeIndexBean) field(unpaid, "bean")).getOrderId());

        StandInServer.markPaid(payNo);
        MarriageHomeActivity home = home(MarriageHomeActivity.class);
        TreeIndexBean bean = field(home, "bean");
        assertNotEquals(0, bean.getOrderId());
        tap(home, R.id.iv_label2);
        Activity big = AppTestSupport.next(home);
        assertEquals(BigTreeActivity.class, big.getClass());
        waitUntil("the big tree", () -> field(big, "bean") != null);
        PayBigLuckBean tree = field(big, "bean");
        assertEquals(9, tree.getBranch().size());
    }

    // job 4, review start: the big tree of an order that is not paid is refused
    @Test
    public void J4_bigTreeNeedsAPaidOrder() {
        MiscSupport.pass(false);
        MiscSupport.profile(ME);
        GreenBigTreeActivity big = start(GreenBigTreeActivity.class, "payNo", "12345", "afterPay", false, "showDiff", false);
        waitUntil("the reply", () -> field(big, "bean") != null);
        assertEquals(null, ((PayBigLuckBean) field(big, "bean")).getBranch());
    }

    // job 5
    @Test
    public void J5_treeLegendPages() {
        TreeDescActivity desc = start(TreeDescActivity.class, "index", 4, "isGreen", true);
        waitUntil("the leaf page", () -> ((androidx.viewpager.widget.ViewPager) desc.findViewById(R.id.vp)).getCurrentItem() == 4);
        String shown = text(desc);
        assertTrue(shown, shown.contains("婚姻树专业解读"));
        assertTrue(shown, shown.contains("叶子出现5~40片"));
    }
}
