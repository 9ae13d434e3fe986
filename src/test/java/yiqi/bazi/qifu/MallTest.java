package yiqi.bazi.qifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.waitUntil;

import android.content.Intent;
import android.widget.ListView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Shadows;

import selnovio.com.mylibrary.webservice.WebServiceData;
import yiqi.bazi.R;
import yiqi.bazi.ui.mall.CateMascotListActivity;
import yiqi.bazi.ui.mall.CollectActivity;
import yiqi.bazi.ui.mall.ImageViewer;
import yiqi.bazi.ui.mall.OrderLook;
import yiqi.bazi.ui.mall.Shopping_Order;
import yiqi.bazi.ui.mall.Shoppingcart_pay;

/** Jobs H1–H4: the mall (nothing in the app starts it; Android can, its screens are registered). */
public class MallTest extends QifuTest {

    static final String GOODS = "1,2,38,平安符,head1.png";

    // job H1 (unreachable: the mall home's category tab cannot start, see the report)
    @Test
    public void H1_browseMallCategory() {
        CateMascotListActivity list = QifuSupport.start(CateMascotListActivity.class, "cateName", "平安健康", "typeId", "5");
        waitUntil("the goods", () -> QifuSupport.shown(list).contains("平安符"));
        assertTrue(QifuSupport.shown(list).contains("￥38"));
    }

    /** Places an order for two 平安符 (76 yuan) paid by Alipay; returns the order page it opens. */
    static Intent placeOrder() {
        Shopping_Order order = QifuSupport.start(Shopping_Order.class, "listMascotIdAndNumber", GOODS, "moneyText", 76.0, "Fare", 0,
                "mascotName", "平安符");
        order.findViewById(R.id.shopping_order_sumit).performClick();
        assertEquals("请添加收货人地址", QifuSupport.toast());
        // the default address as the address screen keeps it
        order.getSharedPreferences("ShareLoginTag", 0).edit().putString("DefaultName", "周八").putString("DefaultMobile", "13700000000")
                .putString("DefaultAddress", "北京市东城区一号").commit();
        order = QifuSupport.start(Shopping_Order.class, "listMascotIdAndNumber", GOODS, "moneyText", 76.0, "Fare", 0, "mascotName", "平安符");
        assertTrue(QifuSupport.shown(order).contains("13700000000"));
        order.findViewById(R.id.submit_order_payment_layout02).performClick();
        order.findViewById(R.id.shopping_order_sumit).performClick();
        Shopping_Order placed = order;
        waitUntil("the order", () -> Shadows.shadowOf(placed).peekNextStartedActivityForResult() != null);
        return Shadows.shadowOf(placed).getNextStartedActivityForResult().intent;
    }

    // job H2 (unreachable)
    @Test
    public void H2_orderAndPay() {
        QifuSupport.signInNew();
        Intent pay = placeOrder();
        assertEquals(Shoppingcart_pay.class.getName(), pay.getComponent().getClassName());
        assertEquals(2, pay.getIntExtra("payment", 0));
        Shoppingcart_pay cashier = QifuSupport.start(Shoppingcart_pay.class, "totalMoney", pay.getDoubleExtra("totalMoney", 0),
                "Fare", 0, "orderId", pay.getStringExtra("orderId"), "payment", 2, "mascotName", "平安符");
        assertTrue(QifuSupport.shown(cashier).contains("76"));
    }

    // job H3
    @Test
    public void H3_myMallOrderDetailAndCancel() throws Exception {
        QifuSupport.signInNew();
        String orderId = placeOrder().getStringExtra("orderId");
        OrderLook look = QifuSupport.start(OrderLook.class, "payNo", orderId);
        waitUntil("the order", () -> QifuSupport.shown(look).contains("订单号: " + orderId));
        assertTrue(QifuSupport.shown(look).contains("待支付"));
        look.findViewById(R.id.order_look_but03).performClick();
        waitUntil("the cancel", () -> "取消成功".equals(QifuSupport.toast()));
        JSONArray after = new JSONArray(WebServiceData.GetMallOrderStatusList(orderId));
        assertEquals("已取消", after.getJSONObject(0).getString("StateName"));
    }

    // job H4 (unreachable)
    @Test
    public void H4_favouritesAndImageViewer() {
        CollectActivity favourites = QifuSupport.start(CollectActivity.class);
        assertNotNull(favourites.getWindow().getDecorView());
        ImageViewer viewer = QifuSupport.start(ImageViewer.class, "index", 0, "kaigu_type", 0);
        assertNotNull(viewer.getWindow().getDecorView());
    }
}
