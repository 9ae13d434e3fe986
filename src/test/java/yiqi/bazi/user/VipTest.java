package yiqi.bazi.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.user.UserSupport.tap;
import static yiqi.bazi.user.UserSupport.vm;
import static yiqi.bazi.user.UserSupport.waitIntent;
import static yiqi.bazi.user.UserSupport.waitToast;

import org.junit.Test;

import standin.StandInServer;
import selnovio.com.mylibrary.urils.UserUtils;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.mvvm.wordlib.WordLibVM;
import yiqi.bazi.mvvm.member.AddMemberActivity;
import yiqi.bazi.mvvm.member.MemberActivity;
import yiqi.bazi.mvvm.member.MemberHistoryAcitvity;
import yiqi.bazi.mvvm.member.MemberPayActivity;
import yiqi.bazi.mvvm.member.vm.AddMemberVM;
import yiqi.bazi.mvvm.member.vm.ItemMemberRightVM;
import yiqi.bazi.mvvm.member.vm.MemberVM;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;

/** The VIP member centre, buying VIP, binding birthdays, rights, usage history, freebies. */
public class VipTest extends AppTest {

    /** The member centre from 我的's member banner. */
    private static MemberVM centre() {
        MemberActivity centre = UserSupport.fromMine(R.id.iv_member, MemberActivity.class);
        MemberVM vm = vm(centre);
        waitUntil("the member data", () -> Boolean.TRUE.equals(vm.showRoot.get()));
        return vm;
    }

    /** 我的's 八字库 (its member births' part counts the births bound to the membership). */
    private static WordLibVM wordLib() {
        yiqi.bazi.mvvm.wordlib.WordLibMainActivity lib = UserSupport.fromMine(R.id.ll_eight, yiqi.bazi.mvvm.wordlib.WordLibMainActivity.class);
        UserSupport.idleFor(1000);
        return vm(lib);
    }

    /** The add-a-birth screen as the 八字库 opens it for a member with a slot left. */
    private static AddMemberActivity addMember() {
        WordLibVM lib = wordLib();
        waitUntil("the member slots", () -> lib.memberCountLeft.get() > 0);
        lib.toAddMemberClick.execute();
        if (lib.memberCount.get() == 0) {
            UserSupport.clickDialog("去绑定");
        }
        return UserSupport.waitFor(AddMemberActivity.class);
    }

    /** The member centre from 我的 with 升级 touched on this right's row: the screen's words then. */
    private static String upgrade(String right) {
        MemberActivity screen = UserSupport.fromMine(R.id.iv_member, MemberActivity.class);
        waitUntil("the member data", () -> Boolean.TRUE.equals(((MemberVM) vm(screen)).showRoot.get()));
        AppTestSupport.click(row(screen, right), "升级");
        return AppTestSupport.text(screen);
    }

    /** The row of the member centre's rights list that shows this title. */
    private static android.view.View row(MemberActivity screen, String title) {
        android.view.View row = AppTestSupport.withText(screen.getWindow().getDecorView(), title);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (android.view.View) row.getParent();
        }
        return row;
    }

    @Test
    public void memberCentre() {
        UserSupport.guest();
        tap(UserSupport.mine(), R.id.iv_member);
        waitIntent(ActivityLoginAccount.class);

        UserSupport.signInNew();
        MemberVM none = centre();
        assertEquals(-1, (int) none.memberLevel.get());
        assertTrue(none.showBuyBtn.get());

        UserSupport.becomeMember("1201");
        MemberVM member = centre();
        assertEquals(0, (int) member.memberLevel.get());
        assertEquals(1, (int) member.memberLeftCount.get());
        assertFalse(member.memberExpireTime.get().isEmpty());
        assertTrue(member.leftStr.get().toString().contains("当前为普卡，还可添加1人"));
        assertTrue(upgrade("流年运程").contains("818 升级会员")); // the 银卡 page
        assertTrue(upgrade("终身运程").contains("1648 升级会员")); // the 金卡 page
    }

    // the payment never pays here; the membership comes only with the order marked paid
    @Test
    public void buyAndUpgradeVip() {
        UserSupport.signInNew();
        MemberActivity screen = UserSupport.fromMine(R.id.iv_member, MemberActivity.class);
        MemberVM centre = vm(screen);
        waitUntil("the member data", () -> Boolean.TRUE.equals(centre.showRoot.get()));
        AppTestSupport.click(screen.getWindow().getDecorView(), "银卡");
        AppTestSupport.click(screen.getWindow().getDecorView(), "去支付");
        MemberPayActivity pay = UserSupport.waitFor(MemberPayActivity.class);
        assertTrue(AppTestSupport.text(pay).contains("银卡会员"));
        assertTrue(AppTestSupport.text(pay).contains("支付金额998元"));
        AppTestSupport.click(pay.getWindow().getDecorView(), "支付金额998元"); // WeChat first: not on this device
        waitToast("您设备上微信版本，不支持微信支付。请下载新版微信");
        AppTestSupport.click(pay.getWindow().getDecorView(), "支付宝");
        assertTrue(((android.widget.CheckBox) AppTestSupport.withText(pay.getWindow().getDecorView(), "支付宝")).isChecked());
        AppTestSupport.click(pay.getWindow().getDecorView(), "支付金额998元"); // Alipay answers cancelled
        UserSupport.idleFor(500);
        String order = StandInServer.lastOrder(UserUtils.getMemberId(pay));
        assertEquals(-1, (int) centre().memberLevel.get());

        StandInServer.markPaid(order);
        MemberVM silver = centre();
        assertEquals(1, (int) silver.memberLevel.get());
        assertEquals(3, (int) silver.memberLeftCount.get());
        assertTrue(upgrade("终身运程").contains("998 升级会员")); // the 金卡 page

        UserSupport.becomeMember("1203"); // 银卡 -> 金卡
        assertEquals(2, (int) centre().memberLevel.get());

        // started again, the app keeps the births left from its login record (我的 and the add-a-birth sheet read it)
        // until 我的 asks the member reply: a 金卡 has 5 by both
        yiqi.bazi.ui.MainCardActivity main = UserSupport.restart();
        waitUntil("the login of the start", () -> StandInServer.quietFor() > 300);
        assertEquals(5, yiqi.bazi.utils.SPUtil.getUserBean().getSurplus());
        UserSupport.mine();
        waitUntil("the 金卡 on 我的", () -> AppTestSupport.text(main).contains("当前为金卡会员，还可以绑定5人信息"));
    }

    // birthdays bound to the membership, one slot each; over eighty years refused; the member
    // centre's sheet binds the first: both sexes to pick, its buttons by their words, the level in its confirmation
    @Test
    public void bindBirthdaysToVip() {
        UserSupport.signInNew();
        wordLib().toAddMemberClick.execute();
        UserSupport.clickDialog("去绑定"); // the first birth becomes the main one
        assertTrue(AppTestSupport.text(dialog()).contains("当前绑定生日信息名额已满"));

        UserSupport.becomeMember("1201");
        AddMemberActivity add = addMember();
        AddMemberVM vm = vm(add);
        vm.userString.set("张一|男|公历|1930|1|1|8|0|否");
        AppTestSupport.click(add.getWindow().getDecorView(), "添加");
        assertEquals("添加失败，当前信息年龄已超80岁，暂无提供运程服务，请重新添加生日信息。", UserSupport.toast());
        UserSupport.restart(); // started again, the app reads the membership in: 我的 shows its end
        yiqi.bazi.ui.MainCardActivity main = UserSupport.mine();
        waitUntil("the membership on 我的", () -> AppTestSupport.text(main).contains("到期"));
        centre().addBirthClick.execute();
        UserSupport.clickDialog("去绑定");
        android.app.Dialog sheet = dialog();
        ((android.widget.EditText) sheet.findViewById(R.id.et_name)).setText("李二");
        tap(sheet.findViewById(R.id.tv_birth));
        UserSupport.clickDialogView(R.id.que_ding_date_btn);
        tap(AppTestSupport.withText(sheet.getWindow().getDecorView(), "女"));
        AppTestSupport.click(sheet.getWindow().getDecorView(), "添加");
        assertTrue(AppTestSupport.text(dialog()), AppTestSupport.text(dialog()).contains("您当前为普卡会员，还可添加1人会员信息"));
        UserSupport.clickDialog("确定");
        waitToast("成功");

        MemberVM centre = centre();
        waitUntil("the bound birth", () -> "李二".equals(centre.memberName.get()));
        assertTrue(centre.memberUserString.get(), centre.memberUserString.get().startsWith("李二|女|"));
        assertEquals(1, (int) centre.memberCount.get());
        assertEquals(0, (int) centre.memberLeftCount.get());

        WordLibVM lib = wordLib();
        waitUntil("the bound birth", () -> lib.memberCount.get() == 1);
        lib.toAddMemberClick.execute();
        assertTrue(AppTestSupport.text(dialog()).contains("当前绑定生日信息名额已满"));
    }

    // the birth sheet's sex field opens its menu under its own title
    @Test
    public void sexMenuOfTheBirthSheet() {
        UserSupport.signInNew();
        centre().addBirthClick.execute();
        UserSupport.clickDialog("去绑定");
        tap(dialog().findViewById(R.id.tv_sex));
        assertEquals("选择性别", ((android.widget.TextView) UserSupport.popup().findViewById(R.id.tv_title)).getText().toString());
    }

    // the monthly credit right is claimed once a month
    @Test
    public void claimVipRight() {
        UserSupport.signInNew();
        UserSupport.becomeMember("1202");
        AddMemberActivity add = addMember();
        AddMemberVM addVm = vm(add);
        addVm.userString.set("李一|女|公历|1991|6|6|10|0|否");
        addVm.addClick.execute();
        waitToast("成功");

        MemberActivity screen = UserSupport.fromMine(R.id.iv_member, MemberActivity.class);
        MemberVM centre = vm(screen);
        waitUntil("the member data", () -> Boolean.TRUE.equals(centre.showRoot.get()));
        ItemMemberRightVM credit = null;
        for (ItemMemberRightVM right : centre.observableList) {
            if ("会员积分".equals(right.entity.get().getTitle())) {
                credit = right;
            }
        }
        // the word of the right's button in its row
        AppTestSupport.click(row(screen, "会员积分"), credit.entity.get().getButtonText());
        assertTrue(AppTestSupport.text(dialog()).contains("请问是否确认兑换“会员积分”?"));
        UserSupport.clickDialog("确认");
        waitToast("领取成功");
        waitUntil("the claimed right", () -> {
            for (ItemMemberRightVM item : centre.observableList) {
                if ("已领取".equals(item.entity.get().getButtonText())) {
                    return true;
                }
            }
            return false;
        });
        UserSupport.mine();
        UserSupport.backToMain();
        waitUntil("the credit", () -> UserUtils.getCredit(org.robolectric.RuntimeEnvironment.getApplication()) == 100);
    }

    @Test
    public void vipUsageHistory() {
        UserSupport.signInNew();
        UserSupport.becomeMember("1201");
        centre().historyClick.execute();
        MemberHistoryAcitvity history = UserSupport.waitFor(MemberHistoryAcitvity.class);
        waitUntil("the records", () -> AppTestSupport.text(history).contains("购买会员"));
    }

    /** The first bag of the bag shop (home, 祈福's 福袋) on its own page, once the page has loaded it. */
    private static yiqi.bazi.ui.luckybag.BagDetailsActivity bag() {
        tap(UserSupport.main, R.id.main_host_layout01);
        UserSupport.idleFor(500);
        UserSupport.clickAround(UserSupport.main.findViewById(R.id.recommend_content), "福袋");
        yiqi.bazi.ui.luckybag.LuckyBagActivity shop = UserSupport.waitFor(yiqi.bazi.ui.luckybag.LuckyBagActivity.class);
        waitUntil("the bags", () -> shop.getSupportFragmentManager().getFragments().stream().anyMatch(tab -> tab.isVisible()
                && tab instanceof yiqi.bazi.ui.luckybag.BagListFragment && tab.getView().findViewById(R.id.bag_recycler) != null
                && ((android.view.ViewGroup) tab.getView().findViewById(R.id.bag_recycler)).getChildCount() > 0));
        for (androidx.fragment.app.Fragment tab : shop.getSupportFragmentManager().getFragments()) {
            if (tab instanceof yiqi.bazi.ui.luckybag.BagListFragment && tab.isVisible()) {
                tap(((android.view.ViewGroup) tab.getView().findViewById(R.id.bag_recycler)).getChildAt(0));
            }
        }
        yiqi.bazi.ui.luckybag.BagDetailsActivity bag = UserSupport.waitFor(yiqi.bazi.ui.luckybag.BagDetailsActivity.class);
        waitUntil("the bag", () -> AppTestSupport.text(bag).contains("【招财福袋】"));
        return bag;
    }

    // the bag's page offers a member the bag free (MemberPayActivity 1001), once a month; to
    // others, and once it is taken, it sells the bag
    @Test
    public void claimMemberFreebie() {
        UserSupport.signInNew();
        tap(bag(), R.id.pay_but);
        waitIntent(yiqi.bazi.ui.user.Payment.class);

        UserSupport.becomeMember("1201");
        tap(bag(), R.id.pay_but);
        MemberPayActivity free = UserSupport.waitFor(MemberPayActivity.class);
        assertTrue(AppTestSupport.text(free).contains("福袋"));
        AppTestSupport.click(free.getWindow().getDecorView(), "免费领取");
        waitToast("领取成功");
        UserSupport.waitIntent(yiqi.bazi.ui.luckybag.FillwishActivity.class);

        tap(bag(), R.id.pay_but);
        waitIntent(yiqi.bazi.ui.user.Payment.class);
    }
}
