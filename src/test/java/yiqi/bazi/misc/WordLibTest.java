package yiqi.bazi.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.containing;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.misc.MiscSupport.field;
import static yiqi.bazi.misc.MiscSupport.home;
import static yiqi.bazi.misc.MiscSupport.next;
import static yiqi.bazi.misc.MiscSupport.tap;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.junit.Test;

import me.goldze.mvvmhabit.db.EightWord;
import me.goldze.mvvmhabit.db.EightWordDatabase;
import selnovio.com.mylibrary.urils.UserUtils;
import yiqi.bazi.AppTest;
import yiqi.bazi.R;
import yiqi.bazi.mvvm.wordlib.AddEightWordActivity;
import yiqi.bazi.mvvm.wordlib.WordLibMainActivity;
import yiqi.bazi.mvvm.wordlib.WordLibVM;

/** The library of saved birth charts, from the main screen's 八字库 button. */
public class WordLibTest extends AppTest {

    private static EightWord stored(String name) {
        for (EightWord w : EightWordDatabase.getDatabase(MiscSupport.app()).userDao().getAll(UserUtils.getMemberId(MiscSupport.app()))) {
            if (w.getUserString().startsWith(name + "|")) {
                return w;
            }
        }
        return null;
    }

    private static WordLibMainActivity library() {
        yiqi.bazi.ui.MainCardActivity main = home();
        tap(main, R.id.main_right_menu);
        WordLibMainActivity lib = (WordLibMainActivity) next(main);
        MiscSupport.later(300);
        return lib;
    }

    private static WordLibVM vm(Activity lib) {
        return field(lib, "viewModel");
    }

    /** The list tab's rows. */
    static androidx.recyclerview.widget.RecyclerView rows(WordLibMainActivity lib) {
        return lib.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
    }

    /** The birth on the input screen (name, year), then 开始排盘; the input hands it back to its caller. */
    private static void enter(Activity input, String name, String year) {
        ((EditText) input.findViewById(R.id.bazi_name_input)).setText(name);
        MiscSupport.pick(input.findViewById(R.id.year_pick), year);
        tap(input, R.id.bazi_start);
        MiscSupport.later(300);
    }

    /** Adds a chart from the library's "+": the add screen opens the input first, then 保存; back to the library. */
    static WordLibMainActivity addChart(String name) {
        WordLibMainActivity lib = library();
        tap(lib, R.id.iv_add);
        AddEightWordActivity add = (AddEightWordActivity) next(lib);
        enter(next(add), name, "1991");
        Object vm = field(add, "viewModel");
        waitUntil("the chart info", () -> ((androidx.databinding.ObservableField<?>) field(vm, "wordInfo")).get() != null);
        tap((View) field(field(add, "binding"), "mboundView3"));
        waitUntil("the saved chart", () -> stored(name) != null);
        return library();
    }

    /**
     * Drags the list up a little at a time until the text lies whole below the letter header pinned at the list's
     * top (drawn over the rows there), and returns its view.
     */
    static View shownRow(androidx.recyclerview.widget.RecyclerView list, String text) {
        androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> adapter =
                (androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>) list.getAdapter();
        View header = adapter.createViewHolder(list, 1).itemView;
        header.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), 0);
        int[] at = new int[2];
        int[] listAt = new int[2];
        for (int i = 0; i < 60; i++) {
            View word = yiqi.bazi.AppTestSupport.withText(list, text);
            if (word != null) {
                word.getLocationInWindow(at);
                list.getLocationInWindow(listAt);
                int top = at[1] - listAt[1];
                if (top >= header.getMeasuredHeight() && top + word.getHeight() <= list.getHeight()) {
                    return word;
                }
            }
            yiqi.bazi.AppTestSupport.drag(list, 0, -60);
        }
        throw new AssertionError("\"" + text + "\" never shows below the letter in:\n" + text(list));
    }

    // a guest's 我的 → 八字库 is sent to log in; the library lists the saved charts, each shows and opens
    // by a touch, searches them and shows the member's groups
    @Test
    public void browseAndSearchCharts() {
        assertEquals(yiqi.bazi.ui.user.login.ActivityLoginAccount.class, MiscSupport.mine(home(), R.id.ll_eight).getClass());

        MiscSupport.signIn();
        String name = "吴" + System.nanoTime() % 100000;
        for (String n : new String[]{"甲", "乙", "丙"}) {
            addChart(name + n);
        }
        WordLibMainActivity lib = addChart(name);
        waitUntil("the list", () -> vm(lib).allData.stream().filter(w -> String.valueOf(w.getUserString()).startsWith(name)).count() == 4);
        for (EightWord w : new java.util.ArrayList<>(vm(lib).allData)) {
            String chart = String.valueOf(w.getUserString());
            if (chart.startsWith(name)) {
                String n = chart.split("\\|")[0];
                yiqi.bazi.AppTestSupport.click(shownRow(rows(lib), n), n);
                assertEquals(chart, org.robolectric.Shadows.shadowOf(lib).getNextStartedActivity().getStringExtra("nameInfo"));
            }
        }
        ((EditText) lib.findViewById(R.id.et_search)).setText(name.substring(0, 3));
        assertTrue(vm(lib).searchData.stream().anyMatch(w -> w.getUserString().startsWith(name + "|")));
        // the groups the member has, as the filter lists them (the chart helper's handlers answer them)
        waitUntil("the groups", () -> !vm(lib).groupList.isEmpty());
        assertTrue(vm(lib).groupList.stream().noneMatch(g -> String.valueOf(g.getGroupName()).startsWith("示例")));
    }

    // the filter's 自定义分组 → 添加: a new group's name of six characters is refused with the limit the
    // dialog keeps (five)
    @Test
    public void longGroupNameIsRefused() {
        MiscSupport.signIn();
        WordLibMainActivity lib = library();
        waitUntil("the groups", () -> !vm(lib).groupList.isEmpty());
        tap((View) lib.findViewById(R.id.tv_filter).getParent()); // the filter (筛选) around the group's name
        yiqi.bazi.AppTestSupport.click(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "自定义分组");
        tap(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_add));
        android.app.Dialog input = yiqi.bazi.AppTestSupport.dialog();
        ((EditText) input.findViewById(R.id.et)).setText("六个字的分组");
        tap(input.findViewById(R.id.tv_sure));
        assertEquals("不能超过5个字符", yiqi.bazi.AppTestSupport.toast());
        assertTrue(input.isShowing());
    }

    private static View layout(androidx.recyclerview.widget.RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    // choosing a chart from the input screen's 八字库 hands it back and makes it the current profile
    @Test
    public void pickAChartForTheCaller() {
        MiscSupport.signIn();
        String name = "郑" + System.nanoTime() % 100000;
        WordLibMainActivity lib = addChart(name);
        String userString = stored(name).getUserString();
        tap(lib, R.id.iv_add);
        AddEightWordActivity add = (AddEightWordActivity) next(lib);
        Activity input = next(add);
        tap(input, R.id.iv_to_bazi);
        WordLibMainActivity choose = (WordLibMainActivity) next(input);
        waitUntil("the list", () -> containing(layout(rows(choose)), name) != null);
        MiscSupport.tapRow(rows(choose), name);
        assertEquals(userString, UserUtils.getUserInfo(choose));
        assertTrue(choose.isFinishing());
    }

    // a chart added on the add screen is saved to the server and the local library
    @Test
    public void addAChart() {
        MiscSupport.signIn();
        String name = "周" + System.nanoTime() % 100000;
        addChart(name);
        assertEquals(1, stored(name).getUpStatus());
    }

    // a swipe's 删除 deletes a chart on the server and in the library
    @Test
    public void deleteAChart() {
        MiscSupport.signIn();
        String name = "冯" + System.nanoTime() % 100000;
        WordLibMainActivity lib = addChart(name);
        WordLibVM vm = vm(lib);
        int row = -1;
        for (int i = 0; i < vm.allData.size(); i++) {
            if (String.valueOf(vm.allData.get(i).getUserString()).startsWith(name + "|")) {
                row = i;
            }
        }
        assertTrue(row >= 0);
        Fragment list = lib.getSupportFragmentManager().getFragments().get(0);
        com.yanzhenjie.recyclerview.OnItemMenuClickListener menu = field(list, "mMenuItemClickListener");
        menu.onItemClick(MiscSupport.swipeMenu(com.yanzhenjie.recyclerview.SwipeRecyclerView.RIGHT_DIRECTION, 1), row);
        waitUntil("the deletion", () -> stored(name) == null);
    }

    // the friends tab's 邀请好友 → 八字库邀请: a chart chosen there becomes a friend
    @Test
    public void addAChartAsAFriend() {
        MiscSupport.signIn();
        String name = "陈" + System.nanoTime() % 100000;
        WordLibMainActivity lib = addChart(name);
        yiqi.bazi.AppTestSupport.click(lib.getWindow().getDecorView(), "好友");
        View friends = lib.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof yiqi.bazi.ui.yunshi.FriendsFragment).findFirst().get().getView();
        // the pager slides to the tab frame by frame (each frame computes its scroll); the user waits for it
        androidx.viewpager.widget.ViewPager pager = lib.findViewById(R.id.viewpager);
        int[] at = new int[2];
        waitUntil("the friends tab in view", () -> { pager.computeScroll(); friends.getLocationInWindow(at); return at[0] == 0; });
        yiqi.bazi.AppTestSupport.click(friends, "邀请好友");
        Activity invite = next(lib);
        tap(invite, R.id.baziKu_invite);
        WordLibMainActivity choose = (WordLibMainActivity) next(invite);
        waitUntil("the list", () -> containing(layout(rows(choose)), name) != null);
        selnovio.com.mylibrary.common.Constants.upMainYunShi = false;
        MiscSupport.tapRow(rows(choose), name);
        waitUntil("the friend", () -> choose.isFinishing());
        assertTrue(selnovio.com.mylibrary.common.Constants.upMainYunShi);
    }

    // 我的 → 会员 → 会员生日: without a membership the slots are none and adding offers the first-birthday notice
    @Test
    public void memberBirthdaySlots() {
        MiscSupport.newUser();
        yiqi.bazi.ui.MainCardActivity main = home();
        tap(main, R.id.main_host_layout03);
        yiqi.bazi.AppTestSupport.closeAd(main);
        yiqi.bazi.AppTestSupport.click(main.findViewById(R.id.main_content), "开通会员");
        Activity member = next(main);
        MiscSupport.later(500);
        ((me.goldze.mvvmhabit.binding.command.BindingCommand<?>) field(field(member, "viewModel"), "toMemberListClick")).execute();
        WordLibMainActivity lib = (WordLibMainActivity) next(member);
        WordLibVM vm = vm(lib);
        waitUntil("the member list", () -> vm.memberCountLeft.get() != null);
        assertEquals(Integer.valueOf(0), vm.memberCountLeft.get());
        ((me.goldze.mvvmhabit.binding.command.BindingCommand<?>) field(vm, "toAddMemberClick")).execute();
        assertTrue(text(yiqi.bazi.AppTestSupport.dialog()), text(yiqi.bazi.AppTestSupport.dialog()).contains("注意首次添加为主生日"));
    }
}
