package yiqi.bazi.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.misc.MiscSupport.grid;
import static yiqi.bazi.misc.MiscSupport.home;
import static yiqi.bazi.misc.MiscSupport.next;
import static yiqi.bazi.misc.MiscSupport.tap;

import android.app.Activity;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.dream.DreamActivity;
import yiqi.bazi.ui.dream.DreamResolve;
import yiqi.bazi.ui.dream.DreamResolveOrder;
import yiqi.bazi.ui.dream.DreamResult;

/** The dream dictionary, from the home grid's 周公解梦. */
public class DreamTest extends AppTest {

    @Before
    public void freshCopies() {
        MiscSupport.freshDatabases();
    }

    /** 梦见下雨 (its rate 3) dreamt in the daytime, fairly clear, unknown onset: 15 + 20 + 10 - 3, in 3 + 5 days. */
    private static final String RATE = "故此梦应验率为42%，应验时间约8天内。";

    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The dream the dictionary's search finds, its interpretation open. */
    private static DreamResult interpretation(MainCardActivity main, String title) {
        DreamActivity dreams = (DreamActivity) grid(main, "周公解梦");
        ((AutoCompleteTextView) dreams.findViewById(R.id.dream_search_edit)).setText(title);
        tap(dreams, R.id.dream_search_but);
        return (DreamResult) next(dreams);
    }

    /** 梦见下雨 answered in July, 白天, 基本清晰, 未知 (each picker turned from its second entry by a finger), then 开始化解. */
    private static DreamResolve answered(MainCardActivity main) {
        DreamResult result = interpretation(main, "梦见下雨");
        int row = MiscSupport.field(result.findViewById(R.id.dream_month_pick), "numPadding");
        AppTestSupport.turn(result.findViewById(R.id.dream_month_pick), -5 * row);
        AppTestSupport.turn(result.findViewById(R.id.dream_time_pick), -row);
        AppTestSupport.turn(result.findViewById(R.id.dream_process_pick), -row);
        AppTestSupport.turn(result.findViewById(R.id.dream_situation_pick), -row);
        AppTestSupport.click(result.getWindow().getDecorView(), "开始");
        return (DreamResolve) next(result);
    }

    /**
     * A new account buys the resolution with credit: too little credit leads to the top-up, which is
     * paid (marked at the stand-in), and the 我的 tab brings the credit in; returns the screen, its
     * resolution shown.
     */
    private static DreamResolve bought() {
        MiscSupport.newUser();
        MainCardActivity main = home();
        DreamResolve resolve = answered(main);
        tap(resolve, R.id.dream_resolve_button);
        android.app.Dialog buy = MiscSupport.field(resolve, "dialog");
        waitUntil("the price", () -> MiscSupport.field(resolve, "bean") != null);
        tap(buy.findViewById(R.id.dream_resolve_dialog02_but02));
        assertTrue(text(dialog()), text(dialog()).contains("是否进行积分充值"));
        tap(dialog().findViewById(R.id.buy_dialog_but01));
        MiscSupport.topUp(next(resolve));
        tap(resolve, R.id.dream_resolve_button);
        android.app.Dialog again = MiscSupport.field(resolve, "dialog");
        waitUntil("the price", () -> MiscSupport.field(resolve, "bean") != null);
        tap(again.findViewById(R.id.dream_resolve_dialog02_but02));
        MiscSupport.waitLater("the resolution", () -> dialog() != again && dialog().isShowing()
                && dialog().findViewById(R.id.dream_resolve_dialog03_text) != null);
        return resolve;
    }

    // the categories and their dreams, and the search
    @Test
    public void browseAndSearchDreams() {
        DreamActivity dreams = (DreamActivity) grid(home(), "周公解梦");
        ListView categories = dreams.findViewById(R.id.dream_left_list);
        assertEquals(18, categories.getAdapter().getCount());
        categories.performItemClick(null, 7, 7);
        ListView titles = dreams.findViewById(R.id.dream_right_list);
        assertEquals("梦见菩萨", titles.getAdapter().getItem(1));
        titles.performItemClick(null, 1, 1);
        assertTrue(shown(next(dreams), R.id.dream_result_title).endsWith("梦见菩萨"));

        ((AutoCompleteTextView) dreams.findViewById(R.id.dream_search_edit)).setText("梦见大海");
        tap(dreams, R.id.dream_search_but);
        assertTrue(shown(next(dreams), R.id.dream_result_title).endsWith("梦见大海"));
    }

    // the interpretation; the answers to its questions decide the rate the resolution page shows
    @Test
    public void readAnInterpretation() {
        MainCardActivity main = home();
        DreamResult result = interpretation(main, "梦见下雨");
        assertTrue(shown(result, R.id.dream_result_content), shown(result, R.id.dream_result_content).contains("梦见下雨，如久旱逢甘霖"));
        DreamResolve resolve = answered(main);
        String content = shown(resolve, R.id.dream_resolve_content);
        assertTrue(content, content.contains("夏季的7月") && content.contains("此梦起梦时间为白天") && content.contains(RATE));
    }

    // buying asks a guest to log in; a member without credit tops up, then the resolution shows
    @Test
    public void buyAResolutionWithCredit() {
        DreamResolve guest = answered(home());
        tap(guest, R.id.dream_resolve_button);
        assertTrue(text(dialog()).contains("您还没有登录"));
        AppTestSupport.click(dialog().getWindow().getDecorView(), "取消");

        DreamResolve resolve = bought();
        String huaJie = ((TextView) dialog().findViewById(R.id.dream_resolve_dialog03_text)).getText().toString();
        assertTrue(huaJie, !huaJie.trim().isEmpty() && !huaJie.contains("示例"));
        // the purchase's reply carries the member's grade, which the app keeps for 我的's pages
        assertEquals("童生", selnovio.com.mylibrary.urils.UserUtils.getPracticeLevel(resolve));
    }

    // the bought resolution is listed under 我的 → 订单 → 解梦 and reopens with its answers
    @Test
    public void rereadAResolution() {
        DreamResolve resolve = bought();
        String huaJie = ((TextView) dialog().findViewById(R.id.dream_resolve_dialog03_text)).getText().toString();
        MainCardActivity main = home();
        Activity orders = MiscSupport.mine(main, R.id.ll_order);
        MiscSupport.tapRow(orders.findViewById(R.id.recyclerview), "解 梦");
        MiscSupport.tapRow(orders.findViewById(R.id.order_list), "梦见：梦见下雨");
        DreamResolveOrder order = (DreamResolveOrder) next(orders);
        // the bought resolution's dialog adds the app's own note to what the server gave; the order shows that alone
        String note = "\n\n此解梦方法已经保存到我的订单中，可重复查看。";
        assertTrue(huaJie, huaJie.endsWith(note) && huaJie.length() > note.length());
        assertEquals(huaJie.substring(0, huaJie.length() - note.length()), shown(order, R.id.dream_content));
        assertTrue(shown(order, R.id.dream_resolve_content), shown(order, R.id.dream_resolve_content).contains(RATE));
    }
}
