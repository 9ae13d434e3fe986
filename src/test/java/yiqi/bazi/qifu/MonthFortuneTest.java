package yiqi.bazi.qifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import yiqi.bazi.R;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.monthshipping.MonthFragment;
import yiqi.bazi.ui.monthshipping.MonthInputFragment;
import yiqi.bazi.ui.monthshipping.MonthShipping;
import yiqi.bazi.ui.monthshipping.MonthShippingInput;
import yiqi.bazi.ui.user.order.OrderActivity;
import yiqi.bazi.ui.yunshi.YunShiActivity;

/**
 * The monthly fortune. Its input screen opens from a notification of the monthly
 * fortune (action 21) through the main screen; the old day's fortune pages hide their 本月运势 or
 * don't listen to it, and this server's messages are of no "Month" type. Its fortune tab opens only
 * from the member card's benefits: that test starts the screen as Android does; from there the
 * tests go the screens' own way.
 */
public class MonthFortuneTest extends QifuTest {

    /** Opens the month choice, takes the months it offers (the first three open ones) and confirms; returns the dialog that follows. */
    static Dialog unlock(View unlockButton) {
        unlockButton.performClick();
        Dialog months = dialog();
        assertTrue(months.isShowing());
        waitUntil("the months", () -> text(months).contains("月"));
        months.findViewById(R.id.dialog_but).performClick();
        Dialog next = dialog();
        assertTrue(next != months && next.isShowing());
        return next;
    }

    @Test
    public void choosePersonReadMonthAndUnlock() {
        MainCardActivity main = QifuSupport.signInNew();
        // a tap on the notification: umeng's click screen opens the main screen, which opens the input
        Intent push = new Intent(main, yiqi.bazi.PushActivity.class).putExtra("body", "{\"body\":{\"custom\":\"{\\\"action_type\\\":21}\"}}");
        yiqi.bazi.PushActivity click = Robolectric.buildActivity(yiqi.bazi.PushActivity.class, push).setup().get();
        MonthShippingInput input = QifuSupport.open(QifuSupport.open(click, MainCardActivity.class), MonthShippingInput.class);
        EditText name = input.findViewById(R.id.input_name);
        name.setText(" ");
        input.findViewById(R.id.month_shipping_Measured).performClick();
        assertEquals("请输入姓名", QifuSupport.toast());
        name.setText("月二");
        input.findViewById(R.id.user_girl).performClick();
        input.findViewById(R.id.month_shipping_Measured).performClick();
        Intent shown = QifuSupport.startedScreen(input, MonthShipping.class);
        String person = shown.getStringExtra("userString");
        assertTrue(person, person.startsWith("月二|女|"));
        assertFalse(shown.hasExtra("order_id"));
        MonthShipping month = Robolectric.buildActivity(MonthShipping.class, shown).setup().get();
        TextView score = month.findViewById(R.id.month_score);
        waitUntil("the free reading", () -> score.getText().length() > 0);
        assertEquals(View.VISIBLE, month.findViewById(R.id.month_layout2).getVisibility());
        assertEquals(View.GONE, month.findViewById(R.id.month_layout1).getVisibility());

        // no credit: three months (99 each, 10% off) lead to the recharge
        Dialog recharge = unlock(month.findViewById(R.id.unlocked_but1));
        assertEquals("您目前拥有积分：0分，解锁3个月需要267积分，是否进行积分充值？", text(recharge).split("\n")[0].trim());
        recharge.findViewById(R.id.buy_dialog_but01).performClick();
        QifuSupport.topUp(main, month);
        recharge.dismiss();
        Dialog buy = unlock(month.findViewById(R.id.unlocked_but1));
        assertTrue(text(buy), text(buy).contains("解锁3个月，需要扣除267积分。"));
        buy.findViewById(R.id.buy_dialog_but01).performClick();
        waitUntil("the unlock", () -> "解锁成功".equals(QifuSupport.toast()));
        // this month is bought: the full reading replaces the summary, the bought months over it
        waitUntil("the full reading", () -> month.findViewById(R.id.month_layout1).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, month.findViewById(R.id.month_layout2).getVisibility());
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) month.findViewById(R.id.order_recyclerview)).getAdapter().getItemCount());

        // the input screen finds the order for this person and opens it
        MonthShippingInput again = QifuSupport.reopen(input);
        ((EditText) again.findViewById(R.id.input_name)).setText("月二");
        again.findViewById(R.id.user_girl).performClick();
        waitUntil("the orders synced", () -> {
            again.findViewById(R.id.month_shipping_Measured).performClick();
            Intent opened = QifuSupport.startedScreen(again, MonthShipping.class);
            return opened.hasExtra("order_id") && person.equals(opened.getStringExtra("userString"));
        });
        // the order history
        yiqi.bazi.AppTestSupport.click(again.getWindow().getDecorView(), "历史订单");
        assertEquals(2, QifuSupport.startedScreen(again, OrderActivity.class).getIntExtra("type", 0));
    }

    @Test
    public void monthTabInFortuneScreen() {
        MainCardActivity main = QifuSupport.signInNew();
        // as the member card's "Month2" benefit opens it
        YunShiActivity yunShi = Robolectric.buildActivity(YunShiActivity.class, new Intent().putExtra("set_item", 2)).setup().get();
        MonthFragment tab = QifuSupport.fragment(yunShi, MonthFragment.class);
        View page = tab.getView();
        TextView score = page.findViewById(R.id.month_score);
        waitUntil("the free reading", () -> score.getText().length() > 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.month_layout2).getVisibility());
        // the 喜用 picker: the five elements as ten gods of the member's day master, whose own element is 比劫
        String[] birth = yiqi.bazi.AppTestSupport.<String>field(tab, "userString").split("\\|");
        int day = yiqi.bazi.nongliutils.LunarCalendar.dayGanZhiIndex(Integer.parseInt(birth[3]), Integer.parseInt(birth[4]), Integer.parseInt(birth[5]));
        page.findViewById(R.id.tv_choose_xi_yong).performClick();
        assertTrue(text(dialog()), text(dialog()).contains("木火土金水".charAt(day % 10 / 2) + "-比劫"));
        dialog().dismiss();
        Dialog recharge = unlock(page.findViewById(R.id.unlocked_but1));
        recharge.findViewById(R.id.buy_dialog_but01).performClick();
        QifuSupport.topUp(main, yunShi);
        recharge.dismiss();
        Dialog buy = unlock(page.findViewById(R.id.unlocked_but1));
        assertTrue(text(buy).contains("解锁3个月，需要扣除267积分。"));
        buy.findViewById(R.id.buy_dialog_but01).performClick();
        waitUntil("the unlock", () -> "解锁成功".equals(QifuSupport.toast()));
        waitUntil("the full reading", () -> page.findViewById(R.id.month_layout1).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.month_layout2).getVisibility());
    }

    // nothing creates the fragment: it is hosted in the fortune screen, the one host of such tabs
    @Test
    public void monthInputFragment() {
        QifuSupport.signInNew();
        FragmentActivity host = Robolectric.buildActivity(YunShiActivity.class).setup().get();
        MonthInputFragment input = MonthInputFragment.newInstance("月四|男|公历|1979|07|07|06|0|否");
        host.getSupportFragmentManager().beginTransaction().add(R.id.yunshi_content, input).commitNow();
        View page = input.getView();
        EditText name = page.findViewById(R.id.input_name);
        assertEquals("月四", name.getText().toString());
        name.setText("");
        page.findViewById(R.id.month_shipping_Measured).performClick();
        assertEquals("请输入姓名", QifuSupport.toast());
        name.setText("月四");
        page.findViewById(R.id.user_girl).performClick();
        page.findViewById(R.id.month_shipping_Measured).performClick();
        assertEquals("月四|女|公历|1979|07|07|06|0|否", QifuSupport.startedScreen(host, MonthShipping.class).getStringExtra("userString"));
    }
}
