/*
 * Robolectric tests for activities and services that are only reachable from outside the app's own
 * screens, so each one is built directly with Robolectric's builders. The declared helper checks
 * the package manager for each component's manifest entry. Screens are then driven by clicks, and
 * results are read back from the activity's result code, shared user data, notifications and
 * service state.
 */
package yiqi.bazi.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.core.CoreSupport.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import yiqi.bazi.AppTest;
import yiqi.bazi.DemoActivity;
import yiqi.bazi.Launch;
import yiqi.bazi.R;
import yiqi.bazi.ScrollingActivityDemo;
import yiqi.bazi.TestActivity;
import yiqi.bazi.service.AlarmBroadcastSerivce;
import yiqi.bazi.service.AutoUpdateService;
import selnovio.com.mylibrary.urils.UserUtils;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.mvvm.paipan.BazipaipanResult;
import yiqi.bazi.ui.CarSetActivity;
import yiqi.bazi.ui.MainFragmentNew;
import yiqi.bazi.ui.dream.DreamActivity;
import yiqi.bazi.ui.EstimateDialogActivity;
import yiqi.bazi.ui.wenyuan.WenyuanLoginActivity;

/** Screens and services nothing in the app starts; they are started here as Android would start them. */
public class LeftoverTest extends AppTest {

    @Before
    public void statics() {
        CoreSupport.resetMainStatics();
    }

    /**
     * Asks the package manager for the service or activity info of cls. A NameNotFoundException
     * means the component is not declared, so the helper returns false. For example,
     * declared(AutoUpdateService.class, true) goes through getServiceInfo.
     */
    private static boolean declared(Class<?> cls, boolean service) {
        PackageManager pm = app().getPackageManager();
        ComponentName name = new ComponentName(app(), cls);
        try {
            return service ? pm.getServiceInfo(name, 0) != null : pm.getActivityInfo(name, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // the card arranging screen (nothing in the app starts it) shows the cards saved last
    // (none on a new install) and saves the arrangement to the member's account
    @Test
    public void arrangeHomeCards() {
        CarSetActivity guest = Robolectric.buildActivity(CarSetActivity.class).setup().get();
        RecyclerView shown = guest.findViewById(R.id.recyclerview1);
        // A new install has no saved cards, so the shown list starts empty.
        assertEquals(0, shown.getAdapter().getItemCount());
        guest.findViewById(R.id.save_but).performClick(); // a guest's save only closes the screen
        assertTrue(guest.isFinishing());
        // A guest's save stores nothing, so the stored card list stays the empty string.
        assertEquals("", UserUtils.getShowBlockCard(guest));

        AppTestSupport.signIn();
        CarSetActivity member = Robolectric.buildActivity(CarSetActivity.class).setup().get();
        member.findViewById(R.id.save_but).performClick();
        // A member's save is only complete once the 设置成功 toast appears, so the test waits for it.
        waitUntil("the saved cards", () -> "设置成功".equals(CoreSupport.toast()));
        assertTrue(member.isFinishing());
        // An empty arrangement is stored as "[]" in both the shown list and the hidden list,
        // unlike the guest's "".
        assertEquals("[]", UserUtils.getShowBlockCard(member));
        assertEquals("[]", UserUtils.getHideBlockCard(member));
        CarSetActivity again = Robolectric.buildActivity(CarSetActivity.class).setup().get();
        // A screen opened after the save reads the stored "[]" back, so its second list is empty
        // as well.
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.recyclerview2)).getAdapter().getItemCount());
    }

    @Test
    public void recommendExpertDialog() {
        EstimateDialogActivity ask = Robolectric.buildActivity(EstimateDialogActivity.class).setup().get();
        waitUntil("the dialog", () -> text(ask).contains("我要切换旧版")); // it shows after its delay
        AppTestSupport.click(ask.getWindow().getDecorView(), "我要切换旧版(适用专家级用户)");
        // Choosing the old version finishes the dialog with result code 11.
        assertEquals(11, Shadows.shadowOf(ask).getResultCode());
        assertTrue(ask.isFinishing());

        EstimateDialogActivity expert = Robolectric.buildActivity(EstimateDialogActivity.class).setup().get();
        waitUntil("the dialog", () -> text(expert).contains("咨询专家"));
        AppTestSupport.click(expert.getWindow().getDecorView(), "咨询专家");
        // After 咨询专家, picking a topic such as 婚恋感情 makes the dialog fill in a recommended expert's
        // name.
        AppTestSupport.click(expert.getWindow().getDecorView(), "婚恋感情");
        waitUntil("the recommended expert", () -> !((android.widget.TextView) expert.findViewById(R.id.expert_name)).getText().toString().isEmpty());
    }

    // the old 15-tile home (MainFragmentNew, which no screen hosts: hosted here as a screen
    // would), the test and demo screens (the video screen is tested in the user area's ReadingTest)
    @Test
    public void oldHomeAndDemos() {
        // A plain FragmentActivity hosts the fragment in android.R.id.content. commitNow attaches
        // it at once, so its views can be looked up on the next line.
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MainFragmentNew.newInstance()).commitNow();
        android.widget.ImageView tile = host.findViewById(R.id.main_item_bg00);
        // The clicks wait until the tile images have loaded.
        waitUntil("the tile images", () -> tile.getDrawable() != null);
        // Tile 00 opens the chart, and tile 13 opens the dream screen.
        host.findViewById(R.id.main_item00).performClick();
        CoreSupport.startedIntent(host, BazipaipanResult.class);
        host.findViewById(R.id.main_item13).performClick();
        CoreSupport.startedIntent(host, DreamActivity.class);

        // (DemoActivity cannot open: its pages are PracticeValueTopFragemt with an empty Privilege)
        assertTrue(declared(DemoActivity.class, false));
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        // TestActivity starts WenyuanLoginActivity as soon as it is set up.
        CoreSupport.startedIntent(test, WenyuanLoginActivity.class);
        // the scrolling demo shows its layout
        ScrollingActivityDemo demo = Robolectric.buildActivity(ScrollingActivityDemo.class).setup().get();
        android.view.ViewGroup content = demo.findViewById(android.R.id.content);
        // The first child of the content view is a LinearLayout.
        assertEquals(android.widget.LinearLayout.class, content.getChildAt(0).getClass());
    }

    @Test
    public void leftoverServices() {
        assertTrue(declared(AutoUpdateService.class, true));
        // startCommand runs onStartCommand with flags 0 and start id 1. The service posts
        // notification 0, whose tap opens Launch.
        Robolectric.buildService(AutoUpdateService.class, new Intent(app(), AutoUpdateService.class)
                .putExtra("url", "http://127.0.0.1:1/app.apk").putExtra("launcher", R.mipmap.app_icon)).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = Shadows.shadowOf(nm).getNotification(0);
        assertNotNull(n);
        assertEquals(Launch.class.getName(), Shadows.shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // the alarm service only logs, on its worker thread, and then stops itself
        assertTrue(declared(AlarmBroadcastSerivce.class, true));
        // get() returns the service instance, so the test can wait on its shadow for the stopSelf
        // call.
        AlarmBroadcastSerivce alarm = Robolectric.buildService(AlarmBroadcastSerivce.class,
                new Intent(app(), AlarmBroadcastSerivce.class)).create().startCommand(0, 1).get();
        waitUntil("the alarm service stopped", () -> Shadows.shadowOf(alarm).isStoppedBySelf());
    }
}
