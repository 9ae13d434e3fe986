package yiqi.bazi.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.misc.MiscSupport.field;
import static yiqi.bazi.misc.MiscSupport.start;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Shadows;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.db.EightWordDatabase;
import me.goldze.mvvmhabit.db.EightWord;
import selnovio.com.mylibrary.urils.UserUtils;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.mvvm.wordlib.AddEightWordActivity;
import yiqi.bazi.mvvm.wordlib.WordLibMainActivity;
import yiqi.bazi.mvvm.wordlib.WordLibVM;

/** Jobs 54-59: the library of saved birth charts. */
public class WordLibTest extends AppTest {

    private static EightWord stored(String userString) {
        return EightWordDatabase.getDatabase(MiscSupport.app()).userDao().getByUserString(userString, UserUtils.getMemberId(MiscSupport.app()));
    }

    /** Adds a chart on the add screen: the birth comes back from the input screen as EventMessage 6, then save. */
    private static String addChart(String name) {
        String userString = name + "|女|公历|1991|8|8|8|0|否";
        AddEightWordActivity add = start(AddEightWordActivity.class);
        Object vm = field(add, "viewModel");
        EventBus.getDefault().post(new EventMessage(6, userString));
        waitUntil("the chart info", () -> ((androidx.databinding.ObservableField<?>) field(vm, "wordInfo")).get() != null);
        ((BindingCommand<?>) field(vm, "addEightWordClick")).execute();
        waitUntil("the saved chart", () -> stored(userString) != null);
        return userString;
    }

    private static WordLibMainActivity library(Object... extras) {
        WordLibMainActivity lib = start(WordLibMainActivity.class, extras);
        MiscSupport.later(100);
        return lib;
    }

    private static WordLibVM vm(WordLibMainActivity lib) {
        return field(lib, "viewModel");
    }

    private static Fragment list(WordLibMainActivity lib) {
        return lib.getSupportFragmentManager().getFragments().get(0);
    }

    private static int row(WordLibVM vm, String userString) {
        for (int i = 0; i < vm.allData.size(); i++) {
            if (userString.equals(vm.allData.get(i).getUserString())) {
                return i;
            }
        }
        return -1;
    }

    // job 56: a chart added on the add screen is saved to the server and the local library
    @Test
    public void J56_addAChart() {
        MiscSupport.signIn();
        String userString = addChart("周" + System.nanoTime() % 100000);
        assertEquals(1, stored(userString).getUpStatus());
    }

    // job 54: the library lists the saved charts and searches them; a guest is sent to log in
    @Test
    public void J54_browseAndSearchCharts() {
        android.app.Activity caller = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        WordLibMainActivity.start(caller, false, false, false);
        assertEquals(yiqi.bazi.ui.user.login.ActivityLoginAccount.class.getName(),
                Shadows.shadowOf(caller).getNextStartedActivity().getComponent().getClassName());

        MiscSupport.signIn();
        String name = "吴" + System.nanoTime() % 100000;
        String userString = addChart(name);
        WordLibMainActivity lib = library();
        WordLibVM vm = vm(lib);
        waitUntil("the list", () -> row(vm, userString) >= 0);
        vm.searchStr.set(name.substring(0, 2));
        assertTrue(vm.searchData.stream().anyMatch(w -> userString.equals(w.getUserString())));
    }

    // job 55: choosing a chart hands it to the caller and makes it the current profile
    @Test
    public void J55_pickAChartForTheCaller() {
        MiscSupport.signIn();
        String userString = addChart("郑" + System.nanoTime() % 100000);
        WordLibMainActivity lib = library("isChoose", true);
        WordLibVM vm = vm(lib);
        waitUntil("the list", () -> row(vm, userString) >= 0);
        Catcher catcher = new Catcher();
        EventBus.getDefault().register(catcher);
        View tapped = new View(lib);
        tapped.setId(R.id.ll);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = field(list(lib), "wordAdapter");
        ((com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener) field(adapter, "mOnItemChildClickListener"))
                .onItemChildClick(adapter, tapped, row(vm, userString));
        EventBus.getDefault().unregister(catcher);
        assertEquals(java.util.Collections.singletonList(userString), catcher.posted);
        assertEquals(userString, UserUtils.getUserInfo(lib));
        assertTrue(lib.isFinishing());
    }

    /** Receives the EventMessages the app posts. */
    public static class Catcher {
        final java.util.List<String> posted = new java.util.ArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void onEvent(EventMessage m) {
            posted.add(m.getMessage());
        }
    }

    // job 57: a swipe deletes a chart on the server and in the library
    @Test
    public void J57_deleteACharts() {
        MiscSupport.signIn();
        String userString = addChart("冯" + System.nanoTime() % 100000);
        WordLibMainActivity lib = library();
        WordLibVM vm = vm(lib);
        waitUntil("the list", () -> row(vm, userString) >= 0);
        com.yanzhenjie.recyclerview.OnItemMenuClickListener menu = field(list(lib), "mMenuItemClickListener");
        menu.onItemClick(MiscSupport.swipeMenu(com.yanzhenjie.recyclerview.SwipeRecyclerView.RIGHT_DIRECTION, 1), row(vm, userString));
        waitUntil("the deletion", () -> stored(userString) == null);
    }

    // job 58: a chart chosen in add-friend mode becomes a friend
    @Test
    public void J58_addAChartAsAFriend() {
        MiscSupport.signIn();
        String userString = addChart("陈" + System.nanoTime() % 100000);
        WordLibMainActivity lib = library("isChoose", true, "isAddFriend", true);
        selnovio.com.mylibrary.common.Constants.upMainYunShi = false;
        lib.setData(userString);
        waitUntil("the friend", () -> lib.isFinishing());
        assertTrue(selnovio.com.mylibrary.common.Constants.upMainYunShi);
    }

    // job 59: member birthday slots need a membership with free places; without one the upgrade is offered
    @Test
    public void J59_memberBirthdaySlots() {
        MiscSupport.newUser();
        WordLibMainActivity lib = library("type", 1, "chooseUserString", false);
        WordLibVM vm = vm(lib);
        waitUntil("the member list", () -> vm.memberLevel.get() != null && vm.memberLevel.get() != -1 || vm.memberCountLeft.get() == 0);
        assertEquals(Integer.valueOf(0), vm.memberCountLeft.get());
        ((BindingCommand<?>) field(vm, "toAddMemberClick")).execute();
        assertTrue(AppTestSupport.text(AppTestSupport.dialog()).contains("注意首次添加为主生日"));
    }
}
