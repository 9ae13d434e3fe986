package yiqi.bazi.qifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import catc.selnovio.com.huanyuange.HuanYunaGe;
import yiqi.bazi.R;
import yiqi.bazi.ui.qifu.wishinglamp.LampDetilActivity;
import yiqi.bazi.ui.qifu.wishinglamp.WishingLampResultActivity;

/** The wish-fulfilment pavilion (还愿阁), from a lit lamp's page. */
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

    /** A new member's pavilion, opened from the page of a lamp they have just lit. */
    static ActivityController<HuanYunaGe> pavilion() {
        WishingLampResultActivity lamp = LampTest.litLamp(QifuSupport.signInNew());
        lamp.findViewById(R.id.tv_name).performClick();
        LampDetilActivity detail = QifuSupport.opened(lamp, LampDetilActivity.class);
        detail.findViewById(R.id.wdyw_icon).performClick();
        return Robolectric.buildActivity(HuanYunaGe.class, QifuSupport.startedScreen(detail, HuanYunaGe.class)).setup();
    }

    @Test
    public void burnIncenseAndFulfil() {
        ActivityController<HuanYunaGe> opened = pavilion();
        HuanYunaGe pavilion = opened.get();
        // the day's first incense is free
        Dialog pay = chooseIncense(pavilion);
        assertTrue(text(pay).contains("首次购买免费"));
        pay.findViewById(R.id.start_qiFu).performClick();
        waitUntil("the incense lit", () -> text(dialog()).contains("上香成功"));
        View burn = pavilion.findViewById(R.id.progress_ranxiang_schedule);
        waitUntil("the burn progress", () -> burn.getVisibility() == View.VISIBLE);
        // left by its back arrow, the pavilion keeps no delayed message (the burn's minute tick) on its handler
        pavilion.findViewById(R.id.tv_return).performClick();
        opened.pause().stop().destroy();
        assertFalse(((Handler) yiqi.bazi.AppTestSupport.field(pavilion, "myHandler")).hasMessages(16));
        // while it burns (an hour) the pavilion takes no more incense, as it shows when opened again
        HuanYunaGe again = QifuSupport.reopen(pavilion);
        View burning = again.findViewById(R.id.progress_ranxiang_schedule);
        waitUntil("the burn shown again", () -> burning.getVisibility() == View.VISIBLE);
        chooseIncense(again);
        assertEquals("还愿阁已上香", QifuSupport.toast());
        // nothing of this member's has been granted (nothing in the app marks a bag's wish
        // realised: its confirmation dialog is never shown), so there is nothing to fulfil
        again.findViewById(R.id.huan_yua).performClick();
        waitUntil("the empty list", () -> "暂无还愿物品".equals(QifuSupport.toast()));
    }

    // the incense paid for, then the pavilion left by its back arrow before the purchase's reply comes: the late
    // reply opens no 上香成功 dialog on the closed pavilion and starts no burn tick on it
    @Test
    public void incenseReplyAfterLeaving() throws ClassNotFoundException {
        ActivityController<HuanYunaGe> opened = pavilion();
        HuanYunaGe pavilion = opened.get();
        Dialog pay = chooseIncense(pavilion);
        synchronized (Class.forName("standin.Ops")) { // a slow network: the server's data file is held until the pavilion is closed
            pay.findViewById(R.id.start_qiFu).performClick();
            pavilion.findViewById(R.id.tv_return).performClick();
            opened.pause().stop().destroy();
        }
        yiqi.bazi.AppTestSupport.untilReplyLanded("the purchase's reply");
        assertFalse(text(dialog()).contains("上香成功"));
        assertFalse(((Handler) yiqi.bazi.AppTestSupport.field(pavilion, "myHandler")).hasMessages(16));
    }
}
