/*
 * Covers the "我的" tab and the screens behind it: the settings centre for a member and for a guest,
 * push reminder settings, shipping addresses, the personal centre, and the tab's counters. The
 * helpers open a screen through the tab's 设置中心 entry and wait for it. Methods run in name order
 * because switchOffPushReminders changes the stored reminder settings that later tests share.
 * reminderTimeRowWithNoTimeSet sorts before it ('r' before 's') and so still sees the defaults.
 */
package yiqi.bazi.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.user.UserSupport.clickAround;
import static yiqi.bazi.user.UserSupport.tap;
import static yiqi.bazi.user.UserSupport.toast;
import static yiqi.bazi.user.UserSupport.type;
import static yiqi.bazi.user.UserSupport.waitFor;
import static yiqi.bazi.user.UserSupport.waitIntent;
import static yiqi.bazi.user.UserSupport.waitToast;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.user.AddAddress;
import yiqi.bazi.ui.user.AddressManagement;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.ui.user.MainSetUp;
import yiqi.bazi.ui.user.MydataEdit;
import yiqi.bazi.ui.user.PersonalCenter;
import yiqi.bazi.ui.user.PracticeValueActivity;
import yiqi.bazi.ui.user.PushSetActivity;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;

/** The settings centre, push settings, addresses, the personal centre and the "我的" tab. */
// switchOffPushReminders leaves the device's reminders off in /data/data, which the tests after it share:
// it runs after reminderTimeRowWithNoTimeSet, which reads them unchanged.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MineTest extends AppTest {

    /**
     * Each call opens a new settings centre and push screen, so a second call shows the settings
     * as saved, not the first screen's in-memory state.
     */
    private static PushSetActivity pushSettings() {
        tap(UserSupport.fromMine("设置中心", MainSetUp.class), R.id.set_push);
        return waitFor(PushSetActivity.class);
    }

    /**
     * Same route as pushSettings, ending at the address list instead.
     */
    private static AddressManagement addresses() {
        tap(UserSupport.fromMine("设置中心", MainSetUp.class), R.id.set_address);
        return waitFor(AddressManagement.class);
    }

    /**
     * Reads the view as a TextView. An id of any other kind of view fails with ClassCastException.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // from the "我的" tab's 设置中心 entry
    @Test
    public void settingsCentre() {
        UserSupport.signInNew();
        MainSetUp settings = UserSupport.fromMine("设置中心", MainSetUp.class);
        // A signed-in member sees the account rows and a sign-out button.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_other).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.set_address).getVisibility());
        assertEquals("退出当前账号", text(settings, R.id.sign_out));

        // Each row is checked only by the intent it starts, so the test keeps tapping on the same
        // settings screen.
        tap(settings, R.id.set_push);
        waitIntent(PushSetActivity.class);
        tap(settings, R.id.set_address);
        waitIntent(AddressManagement.class);

        // the expert layout switch keeps the choice and reopens the main screen
        tap(settings, R.id.open_expert);
        assertTrue(AppTestSupport.text(dialog()).contains("请问是否切换到专家版？"));
        UserSupport.clickDialog("确定");
        // Confirming the switch stores UserType 1 before MainCardActivity is started again.
        assertEquals(1, SharedPreferencesUtil.getInt(settings, "UserType"));
        waitIntent(MainCardActivity.class);
    }

    // not logged in: the account rows are hidden and the button offers a login
    @Test
    public void settingsCentreForAGuest() {
        UserSupport.guest();
        MainSetUp settings = UserSupport.fromMine("设置中心", MainSetUp.class);
        // For a guest, ll_other is GONE, and the sign_out button reads 登录 and opens the account
        // login.
        assertEquals(View.GONE, settings.findViewById(R.id.ll_other).getVisibility());
        assertEquals("登录", text(settings, R.id.sign_out));
        tap(settings, R.id.sign_out);
        waitIntent(ActivityLoginAccount.class);
    }

    // from 我的's 设置中心
    @Test
    public void switchOffPushReminders() {
        UserSupport.guest();
        PushSetActivity push = pushSettings();
        // 提前3天 in push_time05 marks the loaded defaults. The toggles are tapped only after it
        // shows.
        waitUntil("the device's settings", () -> "提前3天".equals(text(push, R.id.push_time05)));
        tap(push, R.id.push_but_layout05); // lamp reminders off
        tap(push, R.id.push_but_layout01); // articles off
        // The pause lets the two toggles be saved before the screen is opened again.
        UserSupport.idleFor(500);

        PushSetActivity again = pushSettings();
        UserSupport.idleFor(1000);
        // Passes if the lamp time row is empty or shows anything but the default, so either form
        // of "off" counts.
        waitUntil("the saved settings", () -> "".equals(text(again, R.id.push_time05)) || !"提前3天".equals(text(again, R.id.push_time05)));
    }

    // the device's reminder times are unset, and the 道家 time row still opens its picker
    @Test
    public void reminderTimeRowWithNoTimeSet() {
        UserSupport.guest();
        PushSetActivity push = pushSettings();
        waitUntil("the device's settings", () -> "提前3天".equals(text(push, R.id.push_time05)));
        // Even with no reminder time stored, the 道家 time row opens a TimePickerDialog.
        tap(push, R.id.push_setTime03);
        assertTrue(dialog() instanceof android.app.TimePickerDialog);
    }

    // from 我的's 设置中心
    @Test
    public void manageShippingAddresses() {
        UserSupport.signInNew();
        AddressManagement list = addresses();
        tap(list, R.id.addressManagement_add);
        AddAddress add = waitFor(AddAddress.class);
        // Validation runs in order: the name first, then the phone, so each toast reports only the
        // first missing field.
        tap(add, R.id.addAddress_ok);
        assertEquals("请输入收货人姓名", toast());
        type(add, R.id.addAddress_name, "张三");
        type(add, R.id.addAddress_address, "北京市东城区一号");
        tap(add, R.id.addAddress_ok);
        assertEquals("请输入联系电话", toast());
        type(add, R.id.addAddress_phone, "13811112222");
        // With the default box checked, the saved address is also written to ShareLoginTag's
        // DefaultAddress.
        tap(add, R.id.checkBox);
        tap(add, R.id.addAddress_ok);
        waitToast("添加成功");
        assertEquals("北京市东城区一号", add.getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE).getString("DefaultAddress", ""));

        // A freshly opened list must show the address the server saved.
        AddressManagement shown = addresses();
        waitUntil("the address list", () -> AppTestSupport.text(shown).contains("北京市东城区一号"));
    }

    // the only address deleted from its edit page is gone from the list the user comes back to
    @Test
    public void deletedAddressLeavesTheList() {
        UserSupport.signInNew();
        tap(UserSupport.fromMine("设置中心", MainSetUp.class), R.id.set_address);
        // The list gets its own ActivityController so the test can drive its lifecycle. The new
        // address is expected only after the stop/restart/resume sequence, as when the user comes
        // back from the add page.
        ActivityController<AddressManagement> screen = Robolectric.buildActivity(AddressManagement.class, waitIntent(AddressManagement.class)).setup();
        AddressManagement list = screen.get();
        tap(list, R.id.addressManagement_add);
        AddAddress add = waitFor(AddAddress.class);
        type(add, R.id.addAddress_name, "张三");
        type(add, R.id.addAddress_address, "北京市东城区一号");
        type(add, R.id.addAddress_phone, "13811112222");
        tap(add, R.id.addAddress_ok);
        waitToast("添加成功");
        screen.pause().stop().restart().start().resume();
        waitUntil("the address list", () -> AppTestSupport.text(list).contains("北京市东城区一号"));

        // edit_but on the address row opens the edit page, which has the delete button.
        tap(list.findViewById(R.id.edit_but));
        AddAddress edit = waitFor(AddAddress.class);
        tap(edit, R.id.addres_del);
        UserSupport.clickDialog("确定");
        waitToast("删除成功");
        // The same lifecycle pass as after adding, then the list must no longer contain the
        // address.
        screen.pause().stop().restart().start().resume();
        waitUntil("the emptied list", () -> !AppTestSupport.text(list).contains("北京市东城区一号"));
    }

    // the old personal centre's only starter is the find tab's user icon, whose click FindFragment
    // handles (:554) but which no view of it sends: started as Android would
    @Test
    public void personalCentreHub() {
        UserSupport.signInNew();
        // PersonalCenter is started directly. Each of its four buttons is checked by the activity
        // its intent names.
        PersonalCenter centre = UserSupport.start(PersonalCenter.class);
        tap(centre, R.id.personal_center_but01);
        waitIntent(MydataEdit.class);
        tap(centre, R.id.practiceValue);
        waitIntent(PracticeValueActivity.class);
        tap(centre, R.id.Integration);
        waitIntent(IntegrationActivity.class);
        tap(centre, R.id.personal_center_but08);
        waitIntent(MainSetUp.class);
    }

    @Test
    public void mineTabOverview() {
        // As a guest, the credit row sends the user to the account login instead of the credit
        // screen.
        MainCardActivity guest = UserSupport.guest();
        tap(UserSupport.mine(), R.id.ll_integral);
        waitIntent(ActivityLoginAccount.class);

        UserSupport.signInNew();
        MainCardActivity main = UserSupport.mine();
        // the guest's defaults (+10) give way to the account's: the first day's sign-in beans
        waitUntil("the account's counters", () -> "+5吉祥豆".equals(text(main, R.id.tv_get_bean)));
        assertEquals("0", text(main, R.id.tv_score));
        assertTrue(text(main, R.id.tv_level).contains("童生"));
        tap(main, R.id.ll_integral);
        waitIntent(IntegrationActivity.class);
        tap(main, R.id.ll_head);
        waitIntent(MydataEdit.class);
        // A signed-in member's stored id is not empty.
        assertFalse(UserUtils.getMemberId(main).isEmpty());
    }
}
