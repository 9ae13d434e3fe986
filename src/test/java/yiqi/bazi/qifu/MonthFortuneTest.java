package yiqi.bazi.qifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.WebServiceData;
import yiqi.bazi.R;
import yiqi.bazi.ui.monthshipping.MonthFragment;
import yiqi.bazi.ui.monthshipping.MonthInputFragment;
import yiqi.bazi.ui.monthshipping.MonthShipping;
import yiqi.bazi.ui.monthshipping.MonthShippingInput;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.ui.user.order.OrderActivity;
import yiqi.bazi.ui.yunshi.YunShiActivity;

/** Jobs I1–I4: the monthly fortune (choose the person, read the month, unlock months with credit). */
public class MonthFortuneTest extends QifuTest {

    /** This month as the month lists hold it ("yyyy-MM"). */
    static String thisMonth() {
        Calendar c = Calendar.getInstance();
        return String.format("%d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
    }

    /** Waits until the screen's month orders from the server are in (the sync the input screen runs on start). */
    static void ordersLoaded(Object screen) {
        waitUntil("the month orders", () -> {
            try {
                java.lang.reflect.Field f = screen.getClass().getDeclaredField("orderList");
                f.setAccessible(true);
                return !((List<?>) f.get(screen)).isEmpty();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    // job I1
    @Test
    public void I1_choosePersonAndSyncOrders() throws Exception {
        QifuSupport.signInNew();
        QifuSupport.topUp();
        Context app = RuntimeEnvironment.getApplication();
        String person = "月一|女|公历|1990|05|12|08|0|否";
        // a month bought for this person earlier (on this or another device)
        int orderId = new JSONObject(WebServiceData.AndroidCreditPayMonthByMemberIdDevice(app, person, thisMonth(), "", "")).getInt("Id");

        // as the day's fortune passes the person on
        MonthShippingInput input = QifuSupport.start(MonthShippingInput.class, "userString", person);
        EditText name = input.findViewById(R.id.input_name);
        assertEquals("月一", name.getText().toString());
        ordersLoaded(input);
        name.setText(" ");
        input.findViewById(R.id.month_shipping_Measured).performClick();
        assertEquals("请输入姓名", QifuSupport.toast());

        name.setText("月一");
        input.findViewById(R.id.month_shipping_Measured).performClick();
        Intent shown = QifuSupport.startedScreen(input, MonthShipping.class);
        assertEquals(person, shown.getStringExtra("userString"));
        assertEquals(orderId, shown.getIntExtra("order_id", 0));
        assertEquals(thisMonth(), shown.getStringExtra("month_list"));
        // which opens on the bought month's full reading
        MonthShipping bought = org.robolectric.Robolectric.buildActivity(MonthShipping.class, shown).setup().get();
        waitUntil("the full reading", () -> bought.findViewById(R.id.month_layout1).getVisibility() == View.VISIBLE);

        // another person (a man with the same birth) has no order yet
        input.findViewById(R.id.user_boy).performClick();
        input.findViewById(R.id.month_shipping_Measured).performClick();
        shown = QifuSupport.startedScreen(input, MonthShipping.class);
        assertEquals("月一|男|公历|1990|05|12|08|0|否", shown.getStringExtra("userString"));
        assertFalse(shown.hasExtra("order_id"));

        // the order history
        input.findViewById(R.id.activity_share).performClick();
        assertEquals(2, QifuSupport.startedScreen(input, OrderActivity.class).getIntExtra("type", 0));
    }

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

    // job I2
    @Test
    public void I2_readMonthAndUnlockWithCredit() {
        QifuSupport.signInNew();
        String person = "月二|男|公历|1988|03|21|14|0|否";
        MonthShipping month = QifuSupport.start(MonthShipping.class, "userString", person);
        TextView score = month.findViewById(R.id.month_score);
        waitUntil("the free reading", () -> score.getText().length() > 0);
        assertEquals(View.VISIBLE, month.findViewById(R.id.month_layout2).getVisibility());
        assertEquals(View.GONE, month.findViewById(R.id.month_layout1).getVisibility());

        // no credit: three months (99 each, 10% off) lead to the recharge
        Dialog recharge = unlock(month.findViewById(R.id.unlocked_but1));
        assertEquals("您目前拥有积分：0分，解锁3个月需要267积分，是否进行积分充值？", text(recharge).split("\n")[0].trim());
        recharge.findViewById(R.id.buy_dialog_but01).performClick();
        assertEquals(267, QifuSupport.startedScreen(month, IntegrationActivity.class).getIntExtra("pay_Credit", 0));
        recharge.dismiss();

        QifuSupport.topUp();
        Dialog buy = unlock(month.findViewById(R.id.unlocked_but1));
        assertTrue(text(buy).contains("解锁3个月，需要扣除267积分。"));
        buy.findViewById(R.id.buy_dialog_but01).performClick();
        waitUntil("the unlock", () -> "解锁成功".equals(QifuSupport.toast()));
        // this month is now bought: the full reading replaces the summary
        waitUntil("the full reading", () -> month.findViewById(R.id.month_layout1).getVisibility() == View.VISIBLE);
        assertTrue(((TextView) month.findViewById(R.id.month_layout1)).getText().toString().contains("宜顺势而为"));
        assertEquals(View.GONE, month.findViewById(R.id.month_layout2).getVisibility());
        // the bought months as a strip over it
        assertEquals(View.VISIBLE, month.findViewById(R.id.month_order).getVisibility());
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) month.findViewById(R.id.order_recyclerview)).getAdapter().getItemCount());
    }

    // job I3
    @Test
    public void I3_monthTabInFortuneScreen() {
        QifuSupport.signInNew();
        QifuSupport.topUp();
        Context app = RuntimeEnvironment.getApplication();
        UserUtils.putUserstring(app, "月三|女|公历|1995|11|02|20|0|否");
        // as ActivityUtils opens it for the "Month2" link
        YunShiActivity yunShi = QifuSupport.start(YunShiActivity.class, "set_item", 2);
        MonthFragment tab = QifuSupport.fragment(yunShi, MonthFragment.class);
        View page = tab.getView();
        TextView score = page.findViewById(R.id.month_score);
        waitUntil("the free reading", () -> score.getText().length() > 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.month_layout2).getVisibility());

        Dialog buy = unlock(page.findViewById(R.id.unlocked_but1));
        assertTrue(text(buy).contains("解锁3个月，需要扣除267积分。"));
        buy.findViewById(R.id.buy_dialog_but01).performClick();
        waitUntil("the unlock", () -> "解锁成功".equals(QifuSupport.toast()));
        waitUntil("the full reading", () -> page.findViewById(R.id.month_layout1).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.month_layout2).getVisibility());
    }

    // job I4 (nothing creates the fragment: hosted in the fortune screen, the one host of such tabs)
    @Test
    public void I4_monthInputFragment() {
        QifuSupport.signInNew();
        String person = "月四|男|公历|1979|07|07|06|0|否";
        FragmentActivity host = QifuSupport.start(YunShiActivity.class);
        MonthInputFragment input = MonthInputFragment.newInstance(person);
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
        Activity caller = host;
        assertEquals("月四|女|公历|1979|07|07|06|0|否", QifuSupport.startedScreen(caller, MonthShipping.class).getStringExtra("userString"));
    }
}
