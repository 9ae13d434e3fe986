package yiqi.bazi.qifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.waitUntil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.pojo.AddWishVo;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.WishDetailVo;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.mvvm.wish.AddWishActivity;
import yiqi.bazi.mvvm.wish.WishDetailActivity;
import yiqi.bazi.mvvm.wish.vm.AddWishVM;
import yiqi.bazi.mvvm.wish.vm.WishDetailVM;
import yiqi.bazi.mvvm.wish.vm.WishHomeVM;
import yiqi.bazi.mvvm.wish.vm.WishBookVM;
import yiqi.bazi.mvvm.wish.vm.GetStuffVM;
import yiqi.bazi.mvvm.wish.WishHomeActivity;
import yiqi.bazi.mvvm.wish.WishBookActivity;
import yiqi.bazi.mvvm.wish.WishHistoryActivity;
import yiqi.bazi.mvvm.wish.WishStuffActivity;
import yiqi.bazi.mvvm.wish.WishStuffFragment;
import yiqi.bazi.mvvm.wish.WishStuffExpireActivity;
import yiqi.bazi.mvvm.wish.GetStuffActivity;
import yiqi.bazi.ui.qifufo.GongFengFo;
import yiqi.bazi.ui.user.IntegrationActivity;

/** Jobs E1–E7: the wish court. */
public class WishCourtTest extends QifuTest {

    /** A wish to 观世音菩萨 made through the court's own service call; returns its id. */
    static int newWish(String wishText) {
        HashMap<String, String> p = ApiHelper.getCommonParams(RuntimeEnvironment.getApplication());
        p.put("infoJson", "{\"Id\":0,\"BackGroundId\":\"1\",\"WishStr\":\"" + wishText + "\",\"WishCourtWorshipId\":1,\"WorshipSetting\":\"\"}");
        BaseVo<AddWishVo> made = ApiHelper.getCommonApi().addEditWish(ApiHelper.encryptParams(p)).blockingFirst();
        return made.getData().getMemberWorshipId();
    }

    /** The wish as the court's detail call shows it. */
    static WishDetailVo detail(int id) {
        HashMap<String, String> p = ApiHelper.getCommonParams(RuntimeEnvironment.getApplication());
        p.put("memberWorshipId", String.valueOf(id));
        return ApiHelper.getCommonApi().getWishDetail(ApiHelper.encryptParams(p)).blockingFirst().getData();
    }

    // job E2
    @Test
    public void E2_createWish() {
        QifuSupport.signInNew();
        AddWishActivity add = QifuSupport.start(AddWishActivity.class);
        AddWishVM vm = QifuSupport.viewModel(add);
        vm.submitClick.execute();
        assertEquals("请添加礼敬对象/追思之人", QifuSupport.toast());
        vm.selectClick.execute();
        waitUntil("the objects of worship", () -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.rv) != null
                && ((RecyclerView) dialog().findViewById(R.id.rv)).getChildCount() > 0);
        ((RecyclerView) dialog().findViewById(R.id.rv)).getChildAt(0).performClick();
        assertEquals("观世音菩萨", vm.faithTitle.get());
        vm.wishStr.set("愿家人身体健康");
        vm.submitClick.execute();
        Intent shown = QifuSupport.startedScreen(add, WishDetailActivity.class);
        int id = shown.getIntExtra("memberWorshipId", 0);
        assertEquals("愿家人身体健康", detail(id).getMemberWorshipModel().getWishStr());
    }

    // job E3
    @Test
    public void E3_worshipAtWish() {
        QifuSupport.signInNew();
        int id = newWish("愿学业进步");
        WishDetailActivity court = QifuSupport.start(WishDetailActivity.class, "memberWorshipId", id);
        WishDetailVM vm = QifuSupport.viewModel(court);
        waitUntil("the wish", () -> vm.step.get() == 1);
        offer(court, R.id.iv1);
        waitUntil("the plate's turn", () -> vm.step.get() == 2);
        offer(court, R.id.iv2);
        waitUntil("the tea's turn", () -> vm.step.get() == 3);
        court.findViewById(R.id.iv3).performClick();
        waitUntil("the tea poured", () -> {
            QifuSupport.shown(court);
            return detail(id).getStep() == 0;
        });
        // the day's words
        vm.addWishWordClick.execute();
        Dialog words = dialog();
        ((android.widget.EditText) words.findViewById(R.id.et)).setText("今日诚心礼敬");
        words.findViewById(R.id.tv_confirm).performClick();
        waitUntil("the words", () -> "已寄语，明天再来哦！".equals(QifuSupport.toast()));
        vm.addWishWordClick.execute();
        assertEquals("今日已完成", QifuSupport.toast());
    }

    /** Taps an offering place and offers the free offering (the first) from the picker. */
    static void offer(Activity court, int place) {
        court.findViewById(place).performClick();
        waitUntil("the offerings", () -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.rv) != null
                && ((RecyclerView) dialog().findViewById(R.id.rv)).getChildCount() > 0);
        ((RecyclerView) dialog().findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.iv1).performClick();
    }

    // job E1
    @Test
    public void E1_wishCourtHome() {
        QifuSupport.startUpSettings();
        QifuSupport.signInNew();
        newWish("愿一");
        int second = newWish("愿二");
        WishHomeActivity home = QifuSupport.start(WishHomeActivity.class);
        WishHomeVM vm = QifuSupport.viewModel(home);
        waitUntil("the wishes", () -> vm.mAdapter.getData().size() == 2);
        assertEquals("愿一", vm.mAdapter.getData().get(0).getWishStr());
        assertTrue(vm.showQifu.get());
        assertTrue(vm.audioUrl.endsWith("wishcourt_bgm.mp3"));
        // pin the second wish with a long press
        RecyclerView grid = home.findViewById(R.id.rv);
        QifuSupport.shown(home);
        grid.getChildAt(1).performLongClick();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sl).performClick();
        waitUntil("the pinned wish first", () -> vm.mAdapter.getData().get(0).getMemberWorshipId() == second);
        // the menu's prayer-hall entry
        vm.toQiFuClick.execute();
        QifuSupport.startedScreen(home, GongFengFo.class);
    }

    // job E4
    @Test
    public void E4_wishBookAndFulfil() {
        QifuSupport.signInNew();
        int id = newWish("愿三");
        HashMap<String, String> p = ApiHelper.getCommonParams(RuntimeEnvironment.getApplication());
        p.put("memberWorshipId", String.valueOf(id));
        p.put("dailyMsg", "第一天寄语");
        ApiHelper.getCommonApi().addWishWord(ApiHelper.encryptParams(p)).blockingFirst();
        WishBookActivity book = QifuSupport.start(WishBookActivity.class, "memberWorshipId", id);
        waitUntil("the words", () -> QifuSupport.shown(book).contains("第一天寄语"));
        WishBookVM vm = QifuSupport.viewModel(book);
        waitUntil("the wish", () -> vm.mData.get() != null);
        vm.votiveWishClick.execute();
        dialog().findViewById(R.id.tv_sure).performClick();
        QifuSupport.startedScreen(book, WishHistoryActivity.class);
        assertTrue(detail(id).getMemberWorshipModel().isWorshipStatus());
    }

    // job E5
    @Test
    public void E5_wishHistory() {
        QifuSupport.signInNew();
        int id = newWish("愿四");
        HashMap<String, String> p = ApiHelper.getCommonParams(RuntimeEnvironment.getApplication());
        p.put("memberWorshipId", String.valueOf(id));
        ApiHelper.getCommonApi().votiveWish(ApiHelper.encryptParams(p)).blockingFirst();
        WishHistoryActivity history = QifuSupport.start(WishHistoryActivity.class);
        waitUntil("the fulfilled wish", () -> QifuSupport.shown(history).contains("观世音菩萨"));
    }

    // job E6
    @Test
    public void E6_offeringsWarehouse() {
        QifuSupport.signInNew();
        WishStuffActivity stuff = QifuSupport.start(WishStuffActivity.class, "buyStuffId", "");
        waitUntil("the pages", () -> !stuff.getSupportFragmentManager().getFragments().isEmpty()
                && QifuSupport.fragment(stuff, WishStuffFragment.class).getView() != null);
        // Robolectric runs the first reply between the screen's start steps, possibly before the
        // pager has made its pages (a device runs no message there), so the list is asked for
        // again the way the screen does after a purchase
        org.greenrobot.eventbus.EventBus.getDefault().post(new yiqi.bazi.base.EventMessage(16));
        WishStuffFragment flowers = QifuSupport.fragment(stuff, WishStuffFragment.class);
        RecyclerView list = flowers.getView().findViewById(R.id.rv);
        waitUntil("the offerings", () -> QifuSupport.shown(stuff).contains("牡丹") && list.getChildCount() > 1);
        // 牡丹 costs 10 credits, which a new member lacks: buying leads to recharging
        list.getChildAt(1).findViewById(R.id.sl_buy).performClick();
        dialog().findViewById(R.id.tv_sure).performClick();
        QifuSupport.startedScreen(stuff, IntegrationActivity.class);
        long credit = QifuSupport.topUp();
        list.getChildAt(1).findViewById(R.id.sl_buy).performClick();
        dialog().findViewById(R.id.tv_sure).performClick();
        waitUntil("the purchase", () -> selnovio.com.mylibrary.urils.UserUtils.getCredit(stuff) == credit - 10);
        // nothing of it has expired
        WishStuffExpireActivity expired = QifuSupport.start(WishStuffExpireActivity.class);
        assertNotNull(expired.getWindow().getDecorView());
    }

    // job E7
    @Test
    public void E7_claimGiftedOfferings() {
        QifuSupport.signInNew();
        GetStuffActivity get = QifuSupport.start(GetStuffActivity.class);
        GetStuffVM vm = QifuSupport.viewModel(get);
        vm.receiveClick.execute();
        waitUntil("the gift", () -> "领取成功".equals(QifuSupport.toast()));
        vm.receiveClick.execute();
        waitUntil("only once a day", () -> "今日已领取".equals(QifuSupport.toast()));
        // the court's tea picker now shows one 清茶 held
        HashMap<String, String> p = ApiHelper.getCommonParams(RuntimeEnvironment.getApplication());
        p.put("typeId", "3");
        assertEquals(1, ApiHelper.getCommonApi().getTributeList(ApiHelper.encryptParams(p)).blockingFirst()
                .getData().getOfferingsResultList().get(0).get(0).getQuantity());
    }
}
