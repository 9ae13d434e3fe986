package yiqi.bazi.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.misc.MiscSupport.start;
import static yiqi.bazi.misc.MiscSupport.tap;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Shadows;

import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.ui.dream.DreamActivity;
import yiqi.bazi.ui.dream.DreamResolve;
import yiqi.bazi.ui.dream.DreamResolveOrder;
import yiqi.bazi.ui.dream.DreamResult;
import yiqi.bazi.ui.user.IntegrationActivity;

/** Jobs 16-19: the dream dictionary. */
public class DreamTest extends AppTest {

    private static final Object[] DREAM = {"title1", "人物", "title2", "梦见老师", "month", "3月", "time", "凌晨",
            "process", "非常清晰", "situations", "瞬间入睡", "yingyanRate", 1, "id", 1};

    // job 16: a category's titles, a tap, and the search
    @Test
    public void J16_browseAndSearchDreams() {
        DreamActivity dreams = start(DreamActivity.class);
        MiscSupport.later(100);
        ListView categories = dreams.findViewById(R.id.dream_left_list);
        assertEquals(18, categories.getAdapter().getCount());
        categories.performItemClick(null, 1, 1);
        ListView titles = dreams.findViewById(R.id.dream_right_list);
        assertEquals("梦见掉牙", titles.getAdapter().getItem(0));
        titles.performItemClick(null, 0, 0);
        Intent open = Shadows.shadowOf(dreams).getNextStartedActivity();
        assertEquals(DreamResult.class.getName(), open.getComponent().getClassName());
        assertEquals("梦见掉牙", open.getStringExtra("title2"));

        ((AutoCompleteTextView) dreams.findViewById(R.id.dream_search_edit)).setText("梦见大海");
        tap(dreams, R.id.dream_search_but);
        Intent found = Shadows.shadowOf(dreams).getNextStartedActivity();
        assertEquals("梦见大海", found.getStringExtra("title2"));
        assertEquals("山水", found.getStringExtra("title1"));
    }

    // job 17
    @Test
    public void J17_readAnInterpretation() {
        DreamResult result = start(DreamResult.class, "title1", "人物", "title2", "梦见老师");
        assertEquals("人物类 —— 梦见老师", ((TextView) result.findViewById(R.id.dream_result_title)).getText().toString());
        assertTrue(((TextView) result.findViewById(R.id.dream_result_content)).getText().toString().contains("梦见老师，预示"));
        tap(result, R.id.dream_result_start);
        Intent next = Shadows.shadowOf(result).getNextStartedActivity();
        assertEquals(DreamResolve.class.getName(), next.getComponent().getClassName());
        assertEquals("2月", next.getStringExtra("month"));
        assertEquals("深夜", next.getStringExtra("time"));
        assertEquals(1, next.getIntExtra("id", 0));
        assertEquals(1, next.getIntExtra("yingyanRate", -1));
    }

    // job 18: the rate computed from the answers; the resolution is bought with credit (login, then the balance)
    @Test
    public void J18_buyAResolutionWithCredit() {
        DreamResolve resolve = start(DreamResolve.class, DREAM);
        // 凌晨 30 + 非常清晰 30 + 瞬间入睡 25 - 1; 凌晨 1 + 非常清晰 1 days
        String content = ((TextView) resolve.findViewById(R.id.dream_resolve_content)).getText().toString();
        assertTrue(content, content.contains("故此梦应验率为84%，应验时间约2天内。"));
        tap(resolve, R.id.dream_resolve_button);
        assertTrue(text(dialog()).contains("您还没有登录"));

        MiscSupport.newUser();
        DreamResolve mine = start(DreamResolve.class, DREAM);
        tap(mine, R.id.dream_resolve_button);
        android.app.Dialog buy = MiscSupport.field(mine, "dialog");
        AppTestSupport.waitUntil("the price", () -> MiscSupport.field(mine, "bean") != null);
        tap(buy.findViewById(R.id.dream_resolve_dialog02_but02));
        android.app.Dialog topUp = dialog();
        assertTrue(text(topUp), text(topUp).contains("是否进行积分充值"));
        tap(topUp.findViewById(R.id.buy_dialog_but01));
        assertEquals(IntegrationActivity.class.getName(), Shadows.shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    // job 19
    @Test
    public void J19_rereadAResolution() {
        DreamResolveOrder order = start(DreamResolveOrder.class, "title", "梦见老师", "month", "3月", "time", "凌晨",
                "process", "非常清晰", "situations", "瞬间入睡", "yingyanRate", 1, "id", 1, "HuaJie", "佩戴玉石，静心养神。");
        assertEquals("佩戴玉石，静心养神。", ((TextView) order.findViewById(R.id.dream_content)).getText().toString());
        assertTrue(((TextView) order.findViewById(R.id.dream_resolve_content)).getText().toString().contains("应验率"));
    }
}
