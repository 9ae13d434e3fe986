package yiqi.bazi.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.click;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.next;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.chart.ChartSupport.chart;
import static yiqi.bazi.chart.ChartSupport.clickRow;
import static yiqi.bazi.chart.ChartSupport.field;
import static yiqi.bazi.chart.ChartSupport.fragment;
import static yiqi.bazi.chart.ChartSupport.home;
import static yiqi.bazi.chart.ChartSupport.homeSignedIn;
import static yiqi.bazi.chart.ChartSupport.logIn;
import static yiqi.bazi.chart.ChartSupport.pick;
import static yiqi.bazi.chart.ChartSupport.tap;
import static yiqi.bazi.chart.ChartSupport.toast;
import static yiqi.bazi.chart.ChartSupport.topWindow;
import static yiqi.bazi.chart.ChartSupport.vm;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import selnovio.com.mylibrary.ben.RenjiBean;
import yiqi.bazi.AppTest;
import yiqi.bazi.R;
import yiqi.bazi.ben.Friends;
import yiqi.bazi.mvvm.paipan.BazipaipanResult;
import yiqi.bazi.mvvm.paipan.vm.PaiPanVM;
import yiqi.bazi.mvvm.wordlib.WordLibMainActivity;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.mingge.FriendChooseActivity;
import yiqi.bazi.ui.mingge.ManualAddFriendActivity;
import yiqi.bazi.ui.mingge.MinggeChooseActivity;
import yiqi.bazi.ui.mingge.NewMingGeActviity;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;
import yiqi.bazi.ui.yunshi.AddFriend;
import yiqi.bazi.ui.yunshi.FriendsActivity;
import yiqi.bazi.ui.yunshi.FriendsFragment;
import yiqi.bazi.ui.yunshi.FriendsYunShi;
import yiqi.bazi.ui.yunshi.InviteFriends;
import yiqi.bazi.ui.yunshi.ToDayYunShi;
import yiqi.bazi.widgets.LianXianView;

/** Today's luck page, friends and family, relationships. */
public class FriendsTest extends AppTest {

    /** The bazi library (the home's 生辰库 icon) on its 好友 tab, and its add icon there: the invite screen. */
    static InviteFriends invite(MainCardActivity main) {
        main.findViewById(R.id.baziku_icon).performClick();
        WordLibMainActivity library = (WordLibMainActivity) next(main);
        clickRow(library.getWindow().getDecorView(), "好友");
        tap(library.findViewById(R.id.iv_add));
        return (InviteFriends) next(library);
    }

    /** 手动添加 on the invite screen: the add form, its name and its birth picked on the date dialog. */
    static AddFriend addForm(InviteFriends invite, String name, int year, int month, int day) {
        tap(invite.findViewById(R.id.manual_add));
        AddFriend add = (AddFriend) next(invite);
        ((EditText) add.findViewById(R.id.user_name)).setText(name);
        birth(add.findViewById(R.id.user_birth), year, month, day);
        return add;
    }

    /** Opens the date picker from its field, picks the date and confirms it. */
    static void birth(View field, int year, int month, int day) {
        field.performClick();
        View birth = dialog().getWindow().getDecorView();
        pick(birth, R.id.year_pick, String.valueOf(year));
        pick(birth, R.id.month_pick, String.valueOf(month));
        pick(birth, R.id.day_pick, String.valueOf(day));
        birth.findViewById(R.id.que_ding_date_btn).performClick();
    }

    static void added(AddFriend add) {
        add.findViewById(R.id.save_user).performClick();
        waitUntil("the save", add::isFinishing);
        assertEquals("添加成功", toast());
    }

    /**
     * Friends added by hand show in the library's 好友 tab; a touch on each row opens
     * their luck page (day pillars 丙辰 for 1992-08-08 and the member's 乙酉), whose today's-luck item
     * opens the legacy today's-luck page for the friend's birth, its cloud drifting.
     */
    @Test
    public void friendsLuckPageAndTodaysLuck() {
        MainCardActivity main = homeSignedIn();
        String name = "好友" + System.nanoTime() % 10000;
        InviteFriends invite = invite(main);
        for (String n : new String[]{name + "乙", name + "丙", name}) {
            added(addForm(invite, n, 1992, 8, 8));
        }
        main.findViewById(R.id.baziku_icon).performClick();
        WordLibMainActivity library = (WordLibMainActivity) next(main);
        clickRow(library.getWindow().getDecorView(), "好友");
        FriendsFragment tab = fragment(library, FriendsFragment.class);
        java.util.List<Friends> list = field(tab, "friendList");
        waitUntil("the friends", () -> indexOf(list, name) >= 0 && indexOf(list, name + "乙") >= 0 && indexOf(list, name + "丙") >= 0);
        // the pager slides to the tab frame by frame (each frame computes its scroll); the user waits for it
        androidx.viewpager.widget.ViewPager pager = library.findViewById(R.id.viewpager);
        int[] at = new int[2];
        waitUntil("the friends tab in view", () -> { pager.computeScroll(); tab.getView().getLocationInWindow(at); return at[0] == 0; });
        for (String n : new String[]{name + "乙", name + "丙"}) {
            click(tab.getView(), n);
            FriendsYunShi other = (FriendsYunShi) next(library);
            waitUntil("the friend's luck", () -> n.contentEquals(((TextView) other.findViewById(R.id.friend_name)).getText()));
        }
        click(tab.getView(), name);
        FriendsYunShi page = (FriendsYunShi) next(library);
        waitUntil("the friend's luck", () -> name.contentEquals(((TextView) page.findViewById(R.id.friend_name)).getText()));
        String shown = text(page);
        // the relation (乙 wood feeds 丙 fire, a 午 and a 申 year: 83) is 吉, the pointer at its level 3 of -5..5 (36° a
        // step, less 18°); the page reads its reply to the end, the member's practice with it
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("吉|90.0", ((TextView) page.findViewById(R.id.relationshipStr)).getText() + "|" + page.findViewById(R.id.relationship_pointer).getRotation());
        assertTrue(!ChartSupport.<Boolean>field(page, "isUpData"));
        // each one's 命格 by day master: the seeded account's 乙 (木), the friend's 丙 (火, its strength by the hour)
        assertEquals("地木虚命", ((TextView) page.findViewById(R.id.my_Fate)).getText().toString());
        String fate = ((TextView) page.findViewById(R.id.friend_Fate)).getText().toString();
        assertTrue(fate, fate.matches("(大王火|天火满|地火虚|空乱)命"));
        // no name test for a name not all Chinese, no mobile test without a mobile; the health as its page reads it
        assertTrue(shown, shown.contains(name + "(仅支持全中文，请点击修改)") && shown.contains("请添加手机号码"));
        String health = ((TextView) page.findViewById(R.id.yunshi_item_value07)).getText().toString();
        tap(page.findViewById(R.id.yunshi_item07));
        TextView reading = next(page).findViewById(R.id.text5);
        waitUntil("the health reading", () -> reading.getText().length() > 0);
        assertEquals("健康" + health, reading.getText().toString());

        tap(page.findViewById(R.id.yunshi_item01));
        ToDayYunShi today = (ToDayYunShi) next(page);
        TextView score = today.findViewById(R.id.yunShi_score);
        waitUntil("their luck", () -> score.getText().length() > 0);
        // its cloud drifts across the page (Robolectric ends the endless drift, leaving the cloud at its end)
        assertTrue(today.findViewById(R.id.cloud_img).getTranslationX() != 0);
        java.util.Calendar now = java.util.Calendar.getInstance();
        assertTrue(text(today), text(today).contains(now.get(java.util.Calendar.YEAR) + "年" + (now.get(java.util.Calendar.MONTH) + 1) + "月"
                + now.get(java.util.Calendar.DAY_OF_MONTH) + "日"));
        assertEquals(View.GONE, today.findViewById(R.id.activity_edit01).getVisibility());
        // their lucky number (1..5 by the birth), in its view and its sentence
        ChartSupport.luckyNumber(today.getWindow().getDecorView());
        // their month's luck is asked for them: its input holds the friend's name
        click(today.getWindow().getDecorView(), "本月运势");
        assertEquals(name, ((TextView) next(today).findViewById(R.id.input_name)).getText().toString());
    }

    /**
     * A friend added by hand is saved (no name gets the code's message, a birth
     * before the start of luck is refused), shows in the friends list sorted by pinyin, can be
     * starred (the list shows it so when it opens again) and deleted.
     */
    @Test
    public void addFriendAndFriendsList() {
        InviteFriends invite = invite(homeSignedIn());
        String name = "赵" + (char) ('甲' + System.nanoTime() % 10);
        AddFriend add = addForm(invite, "", 1988, 3, 3);
        add.findViewById(R.id.save_user).performClick();
        assertEquals("请输入姓名", toast());
        ((EditText) add.findViewById(R.id.user_name)).setText(name);
        added(add);

        AddFriend tooYoung = addForm(invite, "婴儿" + System.nanoTime() % 1000, java.util.Calendar.getInstance().get(java.util.Calendar.YEAR), 1, 1);
        // 设置关系 shows the relations; by their words, below the form's first screen: 子女, then 儿子 (the form says 男) and 确定 on its list
        View form = tooYoung.getWindow().getDecorView();
        click(form, "设置关系");
        click(form, "子女");
        click(tooYoung.findViewById(R.id.relationship_recyclerview), "儿子");
        click(form, "确定");
        assertEquals("子女|儿子", field(tooYoung, "getTab") + "|" + field(tooYoung, "getTab2"));
        assertTrue(((android.widget.CheckBox) tooYoung.findViewById(R.id.relationship_checkBox)).isChecked());
        tooYoung.findViewById(R.id.save_user).performClick();
        waitUntil("the refusal", () -> dialog() != null && dialog().isShowing() && text(dialog()).contains("还未达到起运年龄"));

        click(invite.getWindow().getDecorView(), "好友");
        FriendsActivity friends = (FriendsActivity) next(invite);
        java.util.List<Friends> list = field(friends, "friendList");
        waitUntil("the friends", () -> indexOf(list, name) >= 0);
        int at = indexOf(list, name);
        assertEquals("Z", list.get(at).getSortLetters());
        assertTrue(!list.get(at).isStar());
        // the row's swipe buttons: star (3), delete (2)
        android.os.Handler rows = field(friends, "myHandler");
        rows.obtainMessage(3, at, 0).sendToTarget();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // the star's reply reloads this list; the list is opened again only after that, not in a race with the star
        waitUntil("the star", () -> indexOf(list, name) >= 0 && list.get(indexOf(list, name)).isStar());
        click(invite.getWindow().getDecorView(), "好友");
        FriendsActivity again = (FriendsActivity) next(invite);
        java.util.List<Friends> list2 = field(again, "friendList");
        waitUntil("the starred friend", () -> indexOf(list2, name) >= 0 && list2.get(indexOf(list2, name)).isStar());

        android.os.Handler rows2 = field(again, "myHandler");
        rows2.obtainMessage(2, indexOf(list2, name), 0).sendToTarget();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.AlertDialog sure = (android.app.AlertDialog) dialog();
        assertTrue(text(sure).contains("您确定要删除吗？"));
        sure.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        waitUntil("the deletion", () -> indexOf(list2, name) < 0);
    }

    /**
     * With a search: on the friends list (the invite screen's 好友) and on the library's 好友
     * tab, the star and delete buttons of the row the search leaves act on the friend that row
     * shows, not on the one at its place in the whole list; the star's reply is taken in (the list
     * comes again with the star, the loading overlay goes).
     */
    @Test
    public void searchedRowActsOnItsFriend() {
        MainCardActivity main = homeSignedIn();
        long n = System.nanoTime() % 10000;
        String first = "阿" + n;
        String one = "郑" + n;
        String two = "周" + n;
        InviteFriends invite = invite(main);
        for (String name : new String[]{first, one, two}) {
            added(addForm(invite, name, 1985, 6, 6));
        }

        click(invite.getWindow().getDecorView(), "好友");
        FriendsActivity friends = (FriendsActivity) next(invite);
        java.util.List<Friends> list = field(friends, "friendList");
        waitUntil("the friends", () -> indexOf(list, first) >= 0 && indexOf(list, one) > 0);
        ((EditText) friends.findViewById(R.id.friends_search)).setText(one);
        tap(row(friends.findViewById(R.id.friends_listview), one).findViewById(R.id.friends_Collection));
        waitUntil("the star", () -> indexOf(list, one) >= 0 && list.get(indexOf(list, one)).isStar()
                && !friends.findViewById(R.id.base_progress).isShown());
        tap(row(friends.findViewById(R.id.friends_listview), one).findViewById(R.id.friends_del));
        ((android.app.AlertDialog) dialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the deletion", () -> indexOf(list, one) < 0);
        assertTrue(indexOf(list, first) >= 0);

        main.findViewById(R.id.baziku_icon).performClick();
        WordLibMainActivity library = (WordLibMainActivity) next(main);
        clickRow(library.getWindow().getDecorView(), "好友");
        FriendsFragment tab = fragment(library, FriendsFragment.class);
        java.util.List<Friends> tabList = field(tab, "friendList");
        waitUntil("the friends", () -> indexOf(tabList, first) >= 0 && indexOf(tabList, two) > 0);
        ((EditText) tab.getView().findViewById(R.id.friends_search)).setText(two);
        tap(row(tab.getView().findViewById(R.id.friends_listview), two).findViewById(R.id.friends_Collection));
        waitUntil("the star", () -> indexOf(tabList, two) >= 0 && tabList.get(indexOf(tabList, two)).isStar());
        tap(row(tab.getView().findViewById(R.id.friends_listview), two).findViewById(R.id.friends_del));
        ((android.app.AlertDialog) dialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the deletion", () -> indexOf(tabList, two) < 0);
        assertTrue(indexOf(tabList, first) >= 0);
    }

    /** The row of the friends list that shows this name (its star and delete buttons lie behind it). */
    private static View row(android.widget.ListView list, String name) {
        View[] row = new View[1];
        waitUntil("the row of " + name, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (name.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.user_name)).getText())) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    private static int indexOf(java.util.List<Friends> list, String name) {
        for (int i = 0; i < list.size(); i++) {
            if (name.equals(list.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * With the contacts permission, the phone's contacts (mobile numbers only) are listed;
     * adding them all makes them friends, which the friends list then shows.
     */
    @Test
    public void inviteFromContacts() {
        MainCardActivity main = homeSignedIn();
        String one = "钱" + System.nanoTime() % 1000;
        String two = "孙" + System.nanoTime() % 1000;
        phoneContacts(one, "139 0000 1111", two, "138-0000-2222", "座机", "010-12345678");
        InviteFriends invite = invite(main);
        waitUntil("the contacts", () -> ((java.util.List<?>) field(invite, "SourceDateList")).size() == 2);
        tap(invite.findViewById(R.id.select_all));
        tap(invite.findViewById(R.id.add_friend_but));
        waitUntil("the invitation", () -> dialog() != null && text(dialog()).contains("已为您成功添加2个好友"));
        dialog().dismiss();
        click(invite.getWindow().getDecorView(), "好友");
        FriendsActivity friends = (FriendsActivity) next(invite);
        java.util.List<Friends> list = field(friends, "friendList");
        waitUntil("the new friends", () -> indexOf(list, one) >= 0 && indexOf(list, two) >= 0);
    }

    /**
     * A search with no match says so until the query matches; a contact ticked among the
     * search's results, the search then cleared, is added.
     */
    @Test
    public void inviteAContactFoundBySearch() {
        MainCardActivity main = homeSignedIn();
        String one = "郑" + System.nanoTime() % 1000;
        String two = "冯" + System.nanoTime() % 1000;
        phoneContacts(one, "139 0000 5555", two, "138-0000-6666");
        InviteFriends invite = invite(main);
        waitUntil("the contacts", () -> ChartSupport.<java.util.List<yiqi.bazi.ben.PhoneSortModel>>field(invite, "SourceDateList").stream()
                .filter(c -> one.equals(c.getContactName()) || two.equals(c.getContactName())).count() == 2);
        EditText search = invite.findViewById(R.id.addressBook_search);
        search.setText(one + "乙");
        assertEquals(View.VISIBLE, invite.findViewById(R.id.search_empty).getVisibility());
        search.setText(one);
        assertEquals(View.GONE, invite.findViewById(R.id.search_empty).getVisibility());
        click(invite.findViewById(R.id.friend_recyclerview), one);
        search.setText("");
        tap(invite.findViewById(R.id.add_friend_but));
        waitUntil("the invitation", () -> dialog() != null && text(dialog()).contains("已为您成功添加1个好友"));
    }

    /** The phone's contacts, as the contacts provider answers a query for phone numbers. */
    /**
     * Grants the contacts permission and serves the given name and number pairs as the phone's
     * contacts.
     */
    static void phoneContacts(String... namesAndNumbers) {
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        android.database.MatrixCursor phones = new android.database.MatrixCursor(new String[]{"display_name", "data1", "photo_id", "contact_id"});
        for (int i = 0; i < namesAndNumbers.length; i += 2) {
            phones.addRow(new Object[]{namesAndNumbers[i], namesAndNumbers[i + 1], 0L, i / 2 + 1L});
        }
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("com.android.contacts", new Contacts(phones));
    }

    public static class Contacts extends android.content.ContentProvider {
        private final android.database.Cursor phones;

        public Contacts(android.database.Cursor phones) {
            this.phones = phones;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            return uri.getPath().contains("phones") ? phones : null;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * On the relationship map (the chart's link to it) a guest must log in; a
     * member taps an empty place, adds a person by hand, and joins that person to "me" to open the
     * two-person reading, whose description stays cut short until it is unlocked and which shows
     * each one's luck of the day, the month and the year.
     */
    @Test
    public void relationshipMapAndTwoPersonReading() {
        BazipaipanResult chart = chart(home(), "本人", "男", 1990, 5, 20, 10);
        PaiPanVM chartVm = vm(chart);
        chartVm.calcFriendClick.execute();
        MinggeChooseActivity map = ChartSupport.next(chart, MinggeChooseActivity.class);
        LianXianView board = field(map, "lianXianView");
        ((LianXianView.ClickListener) field(board, "listener")).onclickListener(2);
        assertEquals(ActivityLoginAccount.class.getName(), Shadows.shadowOf(map).peekNextStartedActivity().getComponent().getClassName());
        logIn(map);

        chartVm.calcFriendClick.execute();
        MinggeChooseActivity mine = ChartSupport.next(chart, MinggeChooseActivity.class);
        int slot = freeSlot(mine);
        LianXianView mineBoard = field(mine, "lianXianView");
        ((LianXianView.ClickListener) field(mineBoard, "listener")).onclickListener(slot);
        tap(topWindow().findViewById(R.id.tv_add));
        Intent addIntent = Shadows.shadowOf(mine).getNextStartedActivity();
        ManualAddFriendActivity add = Robolectric.buildActivity(ManualAddFriendActivity.class, addIntent).setup().get();
        String name = "同事" + System.nanoTime() % 10000;
        ((EditText) add.findViewById(R.id.user_name)).setText(name);
        add.findViewById(R.id.user_birth).performClick();
        dialog().findViewById(R.id.que_ding_date_btn).performClick();
        add.findViewById(R.id.save_user).performClick();
        assertTrue(add.isFinishing());
        Shadows.shadowOf(mine).receiveResult(addIntent, android.app.Activity.RESULT_OK, Shadows.shadowOf(add).getResultIntent());
        waitUntil("the person on the map", () -> ((RenjiBean[]) field(mine, "mBeans"))[slot] != null
                && ((RenjiBean[]) field(mine, "mBeans"))[slot].id > 0);

        ((LianXianView.ChooseTwoOperation) field(mineBoard, "chooseTwoOperation")).onChooseTwoOperationListener(8, slot);
        waitUntil("the reading", () -> {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            return Shadows.shadowOf(mine).peekNextStartedActivity() != null;
        });
        Intent readingIntent = Shadows.shadowOf(mine).getNextStartedActivity();
        assertEquals(NewMingGeActviity.class.getName(), readingIntent.getComponent().getClassName());
        assertEquals(name, readingIntent.getStringExtra("otherUserName"));
        NewMingGeActviity reading = Robolectric.buildActivity(NewMingGeActviity.class, readingIntent).setup().get();
        TextView description = reading.findViewById(R.id.tv_des);
        waitUntil("the relationship", () -> description.getText().length() > 0);
        assertTrue(description.getText().toString().endsWith("..."));
        // 本人's 命格 is of their day master's element: 乙, wood
        assertEquals(R.mipmap.five_shu_xing2, Shadows.shadowOf(((android.widget.ImageView) reading.findViewById(R.id.iv_shuxing)).getDrawable())
                .getCreatedFromResId());
        for (int id : new int[]{R.id.tv_day_score, R.id.tv_month_score, R.id.tv_year_score, R.id.tv_day_score2, R.id.tv_month_score2,
                R.id.tv_year_score2}) {
            String score = ((TextView) reading.findViewById(id)).getText().toString();
            assertTrue(score, score.matches("[1-9][0-9]分"));
        }
    }

    /**
     * A member's finger goes down on their own place on the map and lifts on an empty
     * place straight above it (the same x); the map offers to add a person there. (The board's
     * scroll view takes the touches the window hands down, so they go to the board itself.)
     */
    @Test
    public void straightDragToEmptyPlaceOffersToAdd() {
        BazipaipanResult chart = chart(homeSignedIn(), "连线", "男", 1990, 5, 20, 10);
        PaiPanVM chartVm = vm(chart);
        chartVm.calcFriendClick.execute();
        MinggeChooseActivity map = ChartSupport.next(chart, MinggeChooseActivity.class);
        int slot = freeSlot(map);
        LianXianView board = field(map, "lianXianView");
        // the board's places in their list order (the user's own is the last)
        int[] places = {R.id.user_iconbg1, R.id.user_iconbg3, R.id.user_iconbg5, R.id.user_iconbg7, R.id.user_iconbg8,
                R.id.user_iconbg6, R.id.user_iconbg4, R.id.user_iconbg10, R.id.user_iconbg9};
        float[] from = centre(board, places[8]);
        float[] to = centre(board, places[slot]);
        assertEquals(from[0], to[0], 0f);
        long t = android.os.SystemClock.uptimeMillis();
        board.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        board.onTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, to[0], to[1], 0));
        board.onTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, to[0], to[1], 0));
        assertTrue(topWindow().findViewById(R.id.tv_add) != null);
        assertEquals(slot, (int) ChartSupport.<Integer>field(map, "clickPosition"));
    }

    /** The centre of the board's view, in the board's own coordinates (where its touches land). */
    private static float[] centre(View board, int id) {
        View v = board.findViewById(id);
        int[] at = new int[2];
        int[] boardAt = new int[2];
        v.getLocationInWindow(at);
        board.getLocationInWindow(boardAt);
        return new float[]{at[0] - boardAt[0] + v.getWidth() / 2f, at[1] - boardAt[1] + v.getHeight() / 2f};
    }

    /** An empty place on the map, once the map shows the people the server keeps for the member. */
    private static int freeSlot(MinggeChooseActivity map) {
        View progress = field(map, "progressView");
        waitUntil("the map", () -> progress.getVisibility() != View.VISIBLE);
        RenjiBean[] beans = field(map, "mBeans");
        for (int i = 0; i < 8; i++) {
            if (beans[i] == null) {
                return i;
            }
        }
        throw new AssertionError("the map is full");
    }

    /**
     * Choosing a friend for the luck list (the luck page's switch dialog, open_type 1):
     * nothing chosen gets the code's message; a chosen friend is added to the luck list, which the
     * switch dialog then shows.
     */
    @Test
    public void chooseAFriend() {
        MainCardActivity main = homeSignedIn();
        String name = "选" + System.nanoTime() % 10000;
        added(addForm(invite(main), name, 1979, 9, 9));

        yiqi.bazi.ui.yunshi.luck.LuckMainActivity luck = (yiqi.bazi.ui.yunshi.luck.LuckMainActivity) ChartSupport.tile(main, "每日运势");
        tap(luck.findViewById(R.id.tv_switch_user));
        yiqi.bazi.widgets.SwitchUserDialog people = field(luck, "switchUserDialog");
        java.util.List<yiqi.bazi.ben.Family> before = field(people, "friendList");
        waitUntil("the people", () -> !before.isEmpty());
        tap(people.getWindow().getDecorView().findViewById(R.id.ys_user_add));
        tap(topWindow().findViewById(R.id.tv_friend));
        Intent chooseIntent = Shadows.shadowOf(luck).getNextStartedActivity();
        FriendChooseActivity choose = Robolectric.buildActivity(FriendChooseActivity.class, chooseIntent).setup().get();
        java.util.List<Friends> list = field(choose, "friendList");
        waitUntil("the friends", () -> indexOf(list, name) >= 0);
        choose.findViewById(R.id.activity_text).performClick();
        assertEquals("请选择一个好友", toast());
        ((selnovio.com.mylibrary.common.MyItemClickListener) field(field(choose, "mAdapter"), "mItemClickListener")).onItemClick(null, indexOf(list, name), 0);
        choose.findViewById(R.id.activity_text).performClick();
        waitUntil("the addition", choose::isFinishing);
        assertEquals(12, Shadows.shadowOf(choose).getResultCode());
        Shadows.shadowOf(luck).receiveResult(chooseIntent, 12, Shadows.shadowOf(choose).getResultIntent());
        java.util.List<yiqi.bazi.ben.Family> after = field(people, "friendList");
        waitUntil("the new list", () -> after.stream().anyMatch(f -> name.equals(f.getName())));
    }

    /** A friend checked and then unchecked again is not chosen; confirming asks for one. */
    @Test
    public void uncheckedFriendIsNotChosen() {
        MainCardActivity main = homeSignedIn();
        String name = "不" + System.nanoTime() % 10000;
        added(addForm(invite(main), name, 1980, 10, 10));

        yiqi.bazi.ui.yunshi.luck.LuckMainActivity luck = (yiqi.bazi.ui.yunshi.luck.LuckMainActivity) ChartSupport.tile(main, "每日运势");
        tap(luck.findViewById(R.id.tv_switch_user));
        yiqi.bazi.widgets.SwitchUserDialog people = field(luck, "switchUserDialog");
        java.util.List<yiqi.bazi.ben.Family> before = field(people, "friendList");
        waitUntil("the people", () -> !before.isEmpty());
        tap(people.getWindow().getDecorView().findViewById(R.id.ys_user_add));
        tap(topWindow().findViewById(R.id.tv_friend));
        Intent chooseIntent = Shadows.shadowOf(luck).getNextStartedActivity();
        FriendChooseActivity choose = Robolectric.buildActivity(FriendChooseActivity.class, chooseIntent).setup().get();
        java.util.List<Friends> list = field(choose, "friendList");
        waitUntil("the friends", () -> indexOf(list, name) >= 0);
        selnovio.com.mylibrary.common.MyItemClickListener rows = field(field(choose, "mAdapter"), "mItemClickListener");
        rows.onItemClick(null, indexOf(list, name), 0);
        rows.onItemClick(null, indexOf(list, name), 0);
        choose.findViewById(R.id.activity_text).performClick();
        assertEquals("请选择一个好友", toast());
        assertFalse(choose.isFinishing());
    }
}
