package yiqi.bazi.qifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import catc.selnovio.com.huanyuange.HuanYunaGe;
import selnovio.com.mylibrary.webservice.WebServiceData;
import yiqi.bazi.R;

/** Jobs D1, D2: the wish-fulfilment pavilion (还愿阁). */
public class PavilionTest extends QifuTest {

    /** Picks the first incense of the pavilion's incense list and opens its pay dialog. */
    static Dialog chooseIncense(HuanYunaGe pavilion) {
        pavilion.findViewById(R.id.shang_xiang).performClick();
        waitUntil("the incense list", () -> dialog() != null && dialog().isShowing()
                && dialog().findViewById(R.id.xiang_recyclerview) != null);
        RecyclerView incense = dialog().findViewById(R.id.xiang_recyclerview);
        QifuSupport.shown(pavilion);
        waitUntil("the incense", () -> incense.getChildCount() > 0);
        incense.getChildAt(0).performClick();
        return dialog();
    }

    // job D1
    @Test
    public void D1_burnFulfilmentIncense() {
        QifuSupport.signInNew();
        HuanYunaGe pavilion = QifuSupport.start(HuanYunaGe.class);
        // the day's first incense is free
        Dialog pay = chooseIncense(pavilion);
        assertTrue(text(pay).contains("首次购买免费"));
        pay.findViewById(R.id.start_qiFu).performClick();
        waitUntil("the incense lit", () -> text(dialog()).contains("上香成功"));
        View burn = pavilion.findViewById(R.id.progress_ranxiang_schedule);
        waitUntil("the burn progress", () -> burn.getVisibility() == View.VISIBLE);
        // while it burns (an hour) the pavilion takes no more incense; after that the day's
        // next incense costs credit
        HuanYunaGe again = QifuSupport.start(HuanYunaGe.class);
        View burning = again.findViewById(R.id.progress_ranxiang_schedule);
        waitUntil("the burn shown again", () -> burning.getVisibility() == View.VISIBLE);
        chooseIncense(again);
        assertEquals("还愿阁已上香", ShadowToast.getTextOfLatestToast());
    }

    // job D2
    @Test
    public void D2_fulfilGrantedItem() throws Exception {
        QifuSupport.signInNew();
        HuanYunaGe pavilion = QifuSupport.start(HuanYunaGe.class);
        pavilion.findViewById(R.id.huan_yua).performClick();
        waitUntil("the empty list", () -> "暂无还愿物品".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // a bag whose wish came true (the free bag for praising the app, wished and realised)
        String payno = new JSONObject(WebServiceData.AndroidCreaditGiveWealthBrand(pavilion, 1, 1)).getString("Payno");
        WebServiceData.WealthTreeFillWishes(pavilion, payno, 0, "财源广进", "张三|男|公历|1990|5|20|10|0|否");
        WebServiceData.WealthTreeRealize(pavilion, payno);
        pavilion.findViewById(R.id.huan_yua).performClick();
        waitUntil("the granted items", () -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.mRecyclerview) != null);
        Dialog list = dialog();
        assertTrue(QifuSupport.shown(pavilion) != null && text(list).contains("招财福袋"));
        list.findViewById(R.id.start_huanYua).performClick();
        View admin = pavilion.findViewById(R.id.rl_admin);
        waitUntil("the fulfilment", () -> admin.getVisibility() == View.VISIBLE);
        waitUntil("the fulfilment dialog", () -> {
            QifuSupport.shown(pavilion);
            return dialog() != null && text(dialog()).contains("还愿成功");
        });
    }
}
