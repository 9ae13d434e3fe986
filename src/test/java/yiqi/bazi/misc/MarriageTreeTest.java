package yiqi.bazi.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.click;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.misc.MiscSupport.field;
import static yiqi.bazi.misc.MiscSupport.next;
import static yiqi.bazi.misc.MiscSupport.started;
import static yiqi.bazi.misc.MiscSupport.tap;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;

import yiqi.bazi.AppTest;
import yiqi.bazi.R;
import yiqi.bazi.ben.PayBigLuckBean;
import yiqi.bazi.ben.TreeIndexBean;
import yiqi.bazi.ui.marriage.BigTreeActivity;
import yiqi.bazi.ui.marriage.CongenitalTreeActivity;
import yiqi.bazi.ui.marriage.MarriageHomeActivity;
import yiqi.bazi.ui.marriage.TreePaymentActivity;
import yiqi.bazi.ui.marriage.desc.TreeDescActivity;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;

/** The marriage tree, as the home search finds it (婚姻树), for the profile the home screen made current. */
public class MarriageTreeTest extends AppTest {

    /** The marriage tree's home for a profile entered on the home screen. */
    private static MarriageHomeActivity home(String name, String sex, String year) {
        MarriageHomeActivity home = (MarriageHomeActivity) MiscSupport.search(MiscSupport.profile(name, sex, year), "婚姻树");
        waitUntil("the tree index", () -> field(home, "bean") != null && ((TreeIndexBean) field(home, "bean")).getInLuck() != 0);
        return home;
    }

    // the header is the current profile's; a guest's big tree asks for a login; the legend opens
    @Test
    public void marriageHomeForTheProfile() {
        MarriageHomeActivity home = home("李雷", "男", "1986");
        String header = ((TextView) home.findViewById(R.id.tv_eight_word)).getText().toString();
        assertTrue(header, header.contains("公历1986年"));
        assertEquals(8, ((TreeIndexBean) field(home, "bean")).getDayunList().size());
        tap(home, R.id.iv_label2);
        assertEquals(ActivityLoginAccount.class.getName(), started(home));
        tap(home, R.id.iv_question);
        assertEquals(TreeDescActivity.class.getName(), started(home));
    }

    // the congenital tree with its guide; a guest who taps the lock is sent to log in
    @Test
    public void congenitalTreeWithGuide() {
        MarriageHomeActivity home = home("李雷", "男", "1986");
        tap(home, R.id.tv_see);
        CongenitalTreeActivity tree = (CongenitalTreeActivity) next(home);
        waitUntil("the tree", () -> field(tree, "bean") != null);
        PayBigLuckBean bean = field(tree, "bean");
        assertEquals(String.valueOf(bean.getLeafNum()), ((TextView) tree.findViewById(R.id.rtv_leaf)).getText().toString());
        assertTrue(text(dialog()).contains("将为您详细解说先天婚恋信息"));
        click(tree.getWindow().getDecorView(), "解锁");
        assertEquals(ActivityLoginAccount.class.getName(), started(tree));
    }

    // with no birth data set, the tree's own form takes it, and it is kept as name|sex|birth like everywhere
    @Test
    public void congenitalTreeTakesBirthData() {
        MarriageHomeActivity home = (MarriageHomeActivity) MiscSupport.search(MiscSupport.home(), "婚姻树");
        tap(home, R.id.tv_see);
        CongenitalTreeActivity tree = (CongenitalTreeActivity) next(home);
        assertEquals(android.view.View.VISIBLE, tree.findViewById(R.id.rl_eight_word).getVisibility());
        ((android.widget.EditText) tree.findViewById(R.id.et_name)).setText("王芳");
        tap(tree, R.id.tv_birth);
        tap(dialog().findViewById(R.id.que_ding_date_btn));
        tap(tree, R.id.tv_confirm);
        String saved = selnovio.com.mylibrary.urils.UserUtils.getUserInfo(tree);
        assertTrue(saved, saved.startsWith("王芳|男|"));
        waitUntil("the tree", () -> field(tree, "bean") != null);
    }

    // the congenital tree's row of luck periods names each period, a two-character name too
    @Test
    public void congenitalTreePeriodNames() {
        MarriageHomeActivity home = home("李雷", "男", "1986");
        tap(home, R.id.tv_see);
        CongenitalTreeActivity tree = (CongenitalTreeActivity) next(home);
        waitUntil("the tree", () -> field(tree, "bean") != null);
        PayBigLuckBean bean = field(tree, "bean");
        androidx.recyclerview.widget.RecyclerView periods = tree.findViewById(R.id.rv);
        waitUntil("the periods", () -> periods.getChildCount() > 0);
        String name = bean.getDayunList().get(0).getDayunName();
        assertEquals(name, ((TextView) periods.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    // the big tree is bought at the dialog's price (too little credit leads to the top-up;
    // the money order is paid by the test), then the marriage home opens it
    @Test
    public void buyAndViewTheBigTree() {
        MiscSupport.newUser();
        MarriageHomeActivity unpaid = home("韩梅", "女", "1988");
        tap(unpaid, R.id.iv_label2);
        CongenitalTreeActivity locked = (CongenitalTreeActivity) next(unpaid);
        waitUntil("the tree", () -> field(locked, "bean") != null);
        click(locked.getWindow().getDecorView(), "解锁");
        tap(dialog().findViewById(R.id.tv_unlock));
        TreePaymentActivity pay = (TreePaymentActivity) next(locked);
        waitUntil("the price", () -> field(pay, "bean") != null);
        tap(pay, R.id.ll_integral);
        assertEquals("1680", ((TextView) pay.findViewById(R.id.pay_price)).getText().toString()); // 168元, as the dialog sells it
        tap(pay, R.id.pay_but);
        assertEquals(IntegrationActivity.class.getName(), started(pay));
        String member = selnovio.com.mylibrary.urils.UserUtils.getMemberId(pay);
        tap(pay, R.id.ll_ali);
        tap(pay, R.id.tv_pay);
        MiscSupport.markPaid(member, null);
        MarriageHomeActivity home = home("韩梅", "女", "1988");
        assertNotEquals(0, ((TreeIndexBean) field(home, "bean")).getOrderId());
        tap(home, R.id.iv_label2);
        Activity big = next(home);
        assertEquals(BigTreeActivity.class, big.getClass());
        waitUntil("the big tree", () -> field(big, "bean") != null);
        assertEquals(9, ((PayBigLuckBean) field(big, "bean")).getBranch().size());
    }

    // the legend's pages, from the marriage home's "?"
    @Test
    public void treeLegendPages() {
        MarriageHomeActivity home = home("李雷", "男", "1986");
        tap(home, R.id.iv_question);
        TreeDescActivity desc = (TreeDescActivity) next(home);
        androidx.viewpager.widget.ViewPager pages = desc.findViewById(R.id.vp);
        assertTrue(text(desc), text(desc).contains("婚姻树专业解读"));
        pages.setCurrentItem(4);
        MiscSupport.later(200);
        assertEquals(4, pages.getCurrentItem());
        // the preface's, the root's, the trunk's, the leaf's, the fruit's, the flower's and the knife's pages in the
        // legend's words
        for (String words : new String[]{"根、干、叶、果是每个人都有的基本信息", "代表婚姻稳定指数", "代表配偶信息", "代表配偶影响信息",
                "叶子以片计数", "代表婚姻幸福指数", "以朵计数", "刀子以把计数"}) {
            assertTrue(text(desc), text(desc).contains(words));
        }
    }
}
