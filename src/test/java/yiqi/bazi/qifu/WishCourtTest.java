package yiqi.bazi.qifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.click;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import selnovio.com.mylibrary.urils.UserUtils;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.mvvm.wish.AddWishActivity;
import yiqi.bazi.mvvm.wish.GetStuffActivity;
import yiqi.bazi.mvvm.wish.WishBookActivity;
import yiqi.bazi.mvvm.wish.WishDetailActivity;
import yiqi.bazi.mvvm.wish.WishHistoryActivity;
import yiqi.bazi.mvvm.wish.WishHomeActivity;
import yiqi.bazi.mvvm.wish.WishStuffActivity;
import yiqi.bazi.mvvm.wish.WishStuffFragment;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.qifufo.GongFengFo;

/** The wish court (心愿阁), from the home's prayer module. */
public class WishCourtTest extends QifuTest {

    static WishHomeActivity court(MainCardActivity main) {
        return QifuSupport.fromHome(main, "心愿阁", WishHomeActivity.class);
    }

    /** A view of a data-bound screen that carries no id (its binding's field). */
    static View bound(Activity screen, String name) {
        return AppTestSupport.field(AppTestSupport.field(screen, "binding"), name);
    }

    /** Adds a wish to 财神 (the Taoist objects of worship) from the court's add button; returns the wish's page. */
    static WishDetailActivity addWish(WishHomeActivity court, String wish) {
        return addWish(court, 1, "道教", wish);
    }

    /** Adds a wish to the first object of worship of a kind (the kinds' row: 佛教, 道教, 追思). */
    static WishDetailActivity addWish(WishHomeActivity court, int kindIndex, String kind, String wish) {
        bound(court, "tvSubComment").performClick();
        AddWishActivity add = QifuSupport.open(court, AddWishActivity.class);
        AppTestSupport.click(add.getWindow().getDecorView(), "提交");
        assertEquals("请添加礼敬对象/追思之人", QifuSupport.toast());
        // the choice lists the objects once they have come (an empty one is closed and asked again)
        waitUntil("the objects of worship", () -> {
            bound(add, "mboundView4").performClick();
            QifuSupport.shown(add);
            boolean listed = dialog().findViewById(R.id.rv_title) != null && ((RecyclerView) dialog().findViewById(R.id.rv_title)).getChildCount() > 0;
            if (!listed) {
                dialog().dismiss();
            }
            return listed;
        });
        ((RecyclerView) dialog().findViewById(R.id.rv_title)).scrollToPosition(kindIndex);
        QifuSupport.shown(add);
        AppTestSupport.click(dialog().getWindow().getDecorView(), kind);
        QifuSupport.shown(add);
        ((RecyclerView) dialog().findViewById(R.id.rv)).getChildAt(0).performClick();
        ((EditText) bound(add, "mboundView22")).setText(wish);
        QifuSupport.shown(add); // the page laid out with the wish
        AppTestSupport.click(add.getWindow().getDecorView(), "提交");
        WishDetailActivity detail = QifuSupport.open(add, WishDetailActivity.class);
        QifuSupport.shows(detail, "已礼敬0天");
        // the wish made: its dialog is closed
        waitUntil("the wish's dialog", () -> dialog() instanceof yiqi.bazi.widgets.dialog.AddWishFinishDialog && dialog().isShowing());
        dialog().findViewById(R.id.iv_close).performClick();
        return detail;
    }

    /** Taps an offering place and offers the free offering (the first) from the picker. */
    static void offer(WishDetailActivity court, int place) {
        // the place takes an offering once the wish's page has the step before it done
        waitUntil("the offerings", () -> {
            court.findViewById(place).performClick();
            QifuSupport.shown(court);
            return dialog() instanceof yiqi.bazi.widgets.dialog.WishFruitDialog && dialog().isShowing()
                    && ((RecyclerView) dialog().findViewById(R.id.rv)).getChildCount() > 0;
        });
        ((RecyclerView) dialog().findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.iv1).performClick();
    }

    @Test
    public void wishCourtHome() {
        MainCardActivity main = QifuSupport.signInNew();
        // the day's practice: 我的's ranking signs in (+10)
        main.findViewById(R.id.main_host_layout03).performClick();
        waitUntil("我的", () -> main.findViewById(R.id.iv_rank) != null);
        main.findViewById(R.id.iv_rank).performClick();
        yiqi.bazi.ui.user.RankingActivity ranking = QifuSupport.open(main, yiqi.bazi.ui.user.RankingActivity.class);
        // a user taps 签到 once the ranking has loaded (its loading overlay lies over it till then)
        waitUntil("the ranking", () -> ((android.widget.TextView) ranking.findViewById(R.id.my_ranking)).getText().toString().startsWith("第"));
        ranking.findViewById(R.id.user_sign).performClick();
        waitUntil("the sign-in", () -> "今日已签到，修行值+10".equals(QifuSupport.toast()));
        WishHomeActivity home = court(QifuSupport.home(main));
        // the member's level and practice, and the day's free offerings on offer
        QifuSupport.shows(home, "等级：童生");
        QifuSupport.shows(home, "修行值：10（今日+10）");
        assertEquals(View.VISIBLE, bound(home, "mboundView12").getVisibility());
        addWish(home, 0, "佛教", "愿一");
        addWish(home, "愿二");
        WishHomeActivity again = court(main);
        RecyclerView grid = again.findViewById(R.id.rv);
        QifuSupport.shows(again, "财神");
        waitUntil("the wishes", () -> grid.getChildCount() == 2);
        assertTrue(text(grid.getChildAt(0)).contains("观世音菩萨"));
        // pin the second wish with a long press
        grid.getChildAt(1).performLongClick();
        click(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "置顶");
        waitUntil("the pinned wish first", () -> QifuSupport.shown(again) != null && text(grid.getChildAt(0)).contains("财神"));
        // the menu's prayer-hall entry
        bound(again, "mboundView10").performClick();
        QifuSupport.startedScreen(again, GongFengFo.class);
    }

    @Test
    public void createWish() {
        WishDetailActivity detail = addWish(court(QifuSupport.signInNew()), "愿家人身体健康");
        // edited: the page scrolled down (its header fades in) and back up to 保存
        AppTestSupport.click(detail.getWindow().getDecorView(), "编辑心愿");
        yiqi.bazi.mvvm.wish.EditWishActivity edit = QifuSupport.open(detail, yiqi.bazi.mvvm.wish.EditWishActivity.class);
        waitUntil("the wish loaded", () -> AppTestSupport.withText(edit.getWindow().getDecorView(), "愿家人身体健康") != null); // not the sample 愿家人身体健康，平安喜乐
        edit.findViewById(R.id.scroll).scrollBy(0, 400);
        AppTestSupport.click(edit.getWindow().getDecorView(), "保存");
        QifuSupport.open(edit, WishDetailActivity.class);
        detail.findViewById(R.id.iv_book).performClick();
        WishBookActivity book = QifuSupport.open(detail, WishBookActivity.class);
        QifuSupport.shows(book, "愿家人身体健康");
        assertTrue(text(book).contains("财神"));
    }

    @Test
    public void worshipAtWish() {
        WishDetailActivity court = addWish(court(QifuSupport.signInNew()), "愿学业进步");
        offer(court, R.id.iv1);
        offer(court, R.id.iv2);
        court.findViewById(R.id.iv3).performClick();
        QifuSupport.shows(QifuSupport.reopen(court), "已礼敬1天");
        // the day's words
        bound(court, "mboundView10").performClick();
        ((EditText) dialog().findViewById(R.id.et)).setText("今日诚心礼敬");
        dialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil("the words", () -> "已寄语，明天再来哦！".equals(QifuSupport.toast()));
        // the server keeps the day's words: the court opened again refuses a second
        WishDetailActivity again = QifuSupport.reopen(court);
        QifuSupport.shows(again, "已礼敬1天");
        bound(again, "mboundView10").performClick();
        assertEquals("今日已完成", QifuSupport.toast());
    }

    @Test
    public void wishBookFulfilAndHistory() {
        MainCardActivity main = QifuSupport.signInNew();
        WishDetailActivity court = addWish(court(main), "愿三");
        bound(court, "mboundView10").performClick();
        ((EditText) dialog().findViewById(R.id.et)).setText("第一天寄语");
        dialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil("the words", () -> "已寄语，明天再来哦！".equals(QifuSupport.toast()));
        court.findViewById(R.id.iv_book).performClick();
        WishBookActivity book = QifuSupport.open(court, WishBookActivity.class);
        QifuSupport.shows(book, "第一天寄语");
        // the send-off asks only once the wish's detail (its title) has come
        QifuSupport.shows(book, "愿三");
        bound(book, "mboundView8").performClick();
        dialog().findViewById(R.id.tv_sure).performClick();
        QifuSupport.startedScreen(book, WishHistoryActivity.class);
        // the court's history lists it
        WishHomeActivity home = court(main);
        home.findViewById(R.id.iv3).performClick();
        QifuSupport.shows(QifuSupport.open(home, WishHistoryActivity.class), "财神");
    }

    @Test
    public void offeringsWarehouse() {
        MainCardActivity main = QifuSupport.signInNew();
        WishHomeActivity home = court(main);
        bound(home, "mboundView11").performClick();
        WishStuffActivity stuff = QifuSupport.open(home, WishStuffActivity.class);
        waitUntil("the pages", () -> !stuff.getSupportFragmentManager().getFragments().isEmpty()
                && QifuSupport.fragment(stuff, WishStuffFragment.class).getView() != null);
        // Robolectric runs the first reply between the screen's start steps, before the pager's
        // first layout makes its pages (a device lays out first), so the list is asked for again
        // the way the screen does after a purchase
        org.greenrobot.eventbus.EventBus.getDefault().post(new yiqi.bazi.base.EventMessage(16));
        RecyclerView list = QifuSupport.fragment(stuff, WishStuffFragment.class).getView().findViewById(R.id.rv);
        waitUntil("the offerings", () -> QifuSupport.shown(stuff).contains("牡丹") && list.getChildCount() > 1);
        // 牡丹 costs 10 credits, which a new member lacks: buying leads to recharging
        list.getChildAt(1).findViewById(R.id.sl_buy).performClick();
        dialog().findViewById(R.id.tv_sure).performClick();
        long credit = QifuSupport.topUp(main, stuff);
        list.getChildAt(1).findViewById(R.id.sl_buy).performClick();
        dialog().findViewById(R.id.tv_sure).performClick();
        waitUntil("the purchase", () -> UserUtils.getCredit(stuff) == credit - 10);
    }

    @Test
    public void claimGiftedOfferings() {
        MainCardActivity main = QifuSupport.signInNew();
        WishHomeActivity home = court(main);
        View ad = bound(home, "mboundView12");
        waitUntil("the free offerings' ad", () -> ad.getVisibility() == View.VISIBLE);
        ad.performClick();
        GetStuffActivity get = QifuSupport.open(home, GetStuffActivity.class);
        bound(get, "mboundView2").performClick();
        waitUntil("the gift", () -> "领取成功".equals(QifuSupport.toast()));
        bound(get, "mboundView2").performClick();
        waitUntil("only once a day", () -> "今日已领取".equals(QifuSupport.toast()));
        // taken: the court no longer offers them today
        WishHomeActivity again = court(main);
        QifuSupport.shows(again, "等级：童生");
        assertEquals(View.GONE, bound(again, "mboundView12").getVisibility());
    }
}
