package yiqi.bazi.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.signIn;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.chart.ChartSupport.field;
import static yiqi.bazi.chart.ChartSupport.start;
import static yiqi.bazi.chart.ChartSupport.tap;
import static yiqi.bazi.chart.ChartSupport.toast;
import static yiqi.bazi.chart.ChartSupport.topWindow;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Shadows;

import yiqi.bazi.AppTest;
import yiqi.bazi.R;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import yiqi.bazi.ben.Friends;
import yiqi.bazi.ben.SortModel;
import selnovio.com.mylibrary.ben.RenjiBean;
import yiqi.bazi.ui.mingge.FriendChooseActivity;
import yiqi.bazi.ui.mingge.ManualAddFriendActivity;
import yiqi.bazi.ui.mingge.MinggeChooseActivity;
import yiqi.bazi.ui.mingge.NewMingGeActviity;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;
import yiqi.bazi.ui.yunshi.AddFriend;
import yiqi.bazi.widgets.LianXianView;
import yiqi.bazi.ui.yunshi.FriendsActivity;
import yiqi.bazi.ui.yunshi.FriendsYunShi;
import yiqi.bazi.ui.yunshi.InviteFriends;
import yiqi.bazi.ui.yunshi.ToDayYunShi;

/** Jobs 15-22: today's luck page, friends and family, relationships. */
public class FriendsTest extends AppTest {

    /**
     * Job 15: the legacy today's-luck page for the member (opened from a "Daily" message without
     * extras) and for another person's birth data.
     */
    @Test
    public void J15_todaysLuckPage() {
        signIn();
        ToDayYunShi mine = start(ToDayYunShi.class);
        TextView score = mine.findViewById(R.id.yunShi_score);
        waitUntil("today's luck", () -> score.getText().length() > 0);
        java.util.Calendar now = java.util.Calendar.getInstance();
        String today = now.get(java.util.Calendar.YEAR) + "年" + (now.get(java.util.Calendar.MONTH) + 1) + "月" + now.get(java.util.Calendar.DAY_OF_MONTH) + "日";
        assertTrue(text(mine), text(mine).contains(today));
        assertEquals(android.view.View.VISIBLE, mine.findViewById(R.id.activity_edit01).getVisibility());

        ToDayYunShi other = start(ToDayYunShi.class, "userString", "别人|女|公历|1992|8|8|8|8|否");
        waitUntil("their luck", () -> ((TextView) other.findViewById(R.id.yunShi_score)).getText().length() > 0);
        assertEquals(android.view.View.GONE, other.findViewById(R.id.activity_edit01).getVisibility());
    }

    /** Job 16: a friend's luck page: their luck, the relationship (day pillars 丙辰 and the member's 乙酉), links. */
    @Test
    public void J16_friendsLuckPage() {
        signIn();
        String friend = "好友|女|公历|1992|8|8|8|8|否";
        FriendsYunShi page = start(FriendsYunShi.class, "friend_UserString", friend, "friend_Avatar", "", "user_id", 0);
        waitUntil("the friend's luck", () -> "好友".contentEquals(((TextView) page.findViewById(R.id.friend_name)).getText()));
        String shown = text(page);
        assertTrue(shown, shown.contains("丙辰") && shown.contains("乙酉"));
        tap(page.findViewById(R.id.yunshi_item01));
        Intent today = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(ToDayYunShi.class.getName(), today.getComponent().getClassName());
        assertEquals(friend, today.getStringExtra("userString"));
    }

    /**
     * Jobs 18 and 17: a friend taken from the bazi library is saved (a birth before the start of
     * luck is refused with the code's message), shows in the friends list sorted by pinyin, can be
     * starred and deleted.
     */
    @Test
    public void J18_addFriendAndJ17_friendsList() {
        signIn();
        String name = "赵" + (char) ('甲' + System.nanoTime() % 10);
        SortModel fromLibrary = new SortModel();
        fromLibrary.setUserString(name + "|女|公历|1988|3|3|3|0|否");
        AddFriend add = startWith(AddFriend.class, new Intent().putExtra("type", 2).putExtra("addType", 0).putExtra("Phone", fromLibrary));
        assertEquals(name, ((EditText) add.findViewById(R.id.user_name)).getText().toString());
        ((EditText) add.findViewById(R.id.user_name)).setText("");
        add.findViewById(R.id.save_user).performClick();
        assertEquals("请输入姓名", toast());
        ((EditText) add.findViewById(R.id.user_name)).setText(name);
        add.findViewById(R.id.save_user).performClick();
        waitUntil("the save", add::isFinishing);
        assertEquals("添加成功", toast());

        SortModel baby = new SortModel();
        baby.setUserString("婴儿" + System.nanoTime() % 1000 + "|男|公历|" + java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + "|1|1|1|0|否");
        AddFriend tooYoung = startWith(AddFriend.class, new Intent().putExtra("type", 2).putExtra("addType", 0).putExtra("Phone", baby));
        tooYoung.findViewById(R.id.save_user).performClick();
        waitUntil("the refusal", () -> dialog() != null && dialog().isShowing() && text(dialog()).contains("还未达到起运年龄"));

        FriendsActivity friends = start(FriendsActivity.class);
        java.util.List<Friends> list = field(friends, "friendList");
        waitUntil("the friends", () -> list.stream().anyMatch(f -> name.equals(f.getName())));
        int at = indexOf(list, name);
        assertEquals("Z", list.get(at).getSortLetters());
        android.os.Handler rows = field(friends, "myHandler");
        rows.obtainMessage(3, at, 0).sendToTarget();
        waitUntil("the star", () -> {
            for (JsonElement e : friendsOnServer()) {
                if (name.equals(e.getAsJsonObject().get("Name").getAsString())) {
                    return e.getAsJsonObject().get("IsStar").getAsBoolean();
                }
            }
            return false;
        });
        rows.obtainMessage(2, at, 0).sendToTarget();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.AlertDialog sure = (android.app.AlertDialog) dialog();
        assertTrue(text(sure).contains("您确定要删除吗？"));
        sure.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        waitUntil("the deletion", () -> indexOf(list, name) < 0);
    }

    private static int indexOf(java.util.List<Friends> list, String name) {
        for (int i = 0; i < list.size(); i++) {
            if (name.equals(list.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    /** The member's friends as the server lists them (the app's own façade). */
    private static com.google.gson.JsonArray friendsOnServer() {
        java.util.List<org.apache.http.NameValuePair> params = new java.util.ArrayList<>();
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        params.add(new org.apache.http.message.BasicNameValuePair("memberId", SharedWebServerData.getMemberId(app)));
        String reply = SharedWebServerData.splitXMLToJSon(SharedWebServerData.GetIosWebData("MemberFriendList", params));
        return com.google.gson.JsonParser.parseString(reply).getAsJsonObject().getAsJsonArray("FriendList");
    }

    private static <A extends android.app.Activity> A startWith(Class<A> cls, Intent extras) {
        return org.robolectric.Robolectric.buildActivity(cls, extras.setClass(org.robolectric.RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /**
     * Job 19: with the contacts permission, the phone's contacts (mobile numbers only) are listed;
     * adding them all makes them friends on the server, which reports how many were added.
     */
    @Test
    public void J19_inviteFromContacts() {
        signIn();
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        String one = "钱" + System.nanoTime() % 1000;
        String two = "孙" + System.nanoTime() % 1000;
        android.database.MatrixCursor phones = new android.database.MatrixCursor(new String[]{"display_name", "data1", "photo_id", "contact_id"});
        phones.addRow(new Object[]{one, "139 0000 1111", 0L, 1L});
        phones.addRow(new Object[]{two, "138-0000-2222", 0L, 2L});
        phones.addRow(new Object[]{"座机", "010-12345678", 0L, 3L});
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("com.android.contacts", new Contacts(phones));
        InviteFriends invite = start(InviteFriends.class);
        waitUntil("the contacts", () -> ((java.util.List<?>) field(invite, "SourceDateList")).size() == 2);
        tap(invite.findViewById(R.id.select_all));
        tap(invite.findViewById(R.id.add_friend_but));
        waitUntil("the invitation", () -> dialog() != null && text(dialog()).contains("已为您成功添加2个好友"));
        java.util.List<String> names = new java.util.ArrayList<>();
        for (JsonElement e : friendsOnServer()) {
            names.add(e.getAsJsonObject().get("Name").getAsString());
        }
        assertTrue(names.toString(), names.contains(one) && names.contains(two));
    }

    /** The phone's contacts, as the contacts provider answers a query for phone numbers. */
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
     * Jobs 20 and 21: on the relationship map a guest must log in; a member taps an empty place,
     * adds a person by hand, and joins that person to "me" to open the two-person reading, whose
     * description stays cut short until it is unlocked.
     */
    @Test
    public void J20_relationshipMapAndJ21_twoPersonReading() {
        MinggeChooseActivity guest = start(MinggeChooseActivity.class);
        LianXianView guestMap = field(guest, "lianXianView");
        ((LianXianView.ClickListener) field(guestMap, "listener")).onclickListener(2);
        assertEquals(ActivityLoginAccount.class.getName(), Shadows.shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        signIn();
        MinggeChooseActivity map = start(MinggeChooseActivity.class);
        LianXianView board = field(map, "lianXianView");
        int slot = freeSlot(map);
        ((LianXianView.ClickListener) field(board, "listener")).onclickListener(slot);
        tap(topWindow().findViewById(R.id.tv_add));
        Intent addIntent = Shadows.shadowOf(map).getNextStartedActivity();
        ManualAddFriendActivity add = org.robolectric.Robolectric.buildActivity(ManualAddFriendActivity.class, addIntent).setup().get();
        String name = "同事" + System.nanoTime() % 10000;
        ((EditText) add.findViewById(R.id.user_name)).setText(name);
        add.findViewById(R.id.user_birth).performClick();
        dialog().findViewById(R.id.que_ding_date_btn).performClick();
        add.findViewById(R.id.save_user).performClick();
        assertTrue(add.isFinishing());
        Shadows.shadowOf(map).receiveResult(addIntent, android.app.Activity.RESULT_OK, Shadows.shadowOf(add).getResultIntent());
        waitUntil("the person on the map", () -> ((RenjiBean[]) field(map, "mBeans"))[slot] != null
                && ((RenjiBean[]) field(map, "mBeans"))[slot].id > 0);

        ((LianXianView.ChooseTwoOperation) field(board, "chooseTwoOperation")).onChooseTwoOperationListener(8, slot);
        waitUntil("the reading", () -> {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            return Shadows.shadowOf(map).peekNextStartedActivity() != null;
        });
        Intent readingIntent = Shadows.shadowOf(map).getNextStartedActivity();
        assertEquals(NewMingGeActviity.class.getName(), readingIntent.getComponent().getClassName());
        assertEquals(name, readingIntent.getStringExtra("otherUserName"));
        NewMingGeActviity reading = org.robolectric.Robolectric.buildActivity(NewMingGeActviity.class, readingIntent).setup().get();
        TextView description = reading.findViewById(R.id.tv_des);
        waitUntil("the relationship", () -> description.getText().length() > 0);
        assertTrue(description.getText().toString().endsWith("..."));
    }

    /** An empty place on the map, once the map shows the people the server keeps for the member. */
    private static int freeSlot(MinggeChooseActivity map) {
        String reply = SharedWebServerData.getMemberRelationshipList(map);
        String json = reply.substring(reply.indexOf('{'), reply.lastIndexOf('}') + 1);
        int kept = com.google.gson.JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("RelationshipList").size();
        RenjiBean[] beans = field(map, "mBeans");
        waitUntil("the map", () -> java.util.Arrays.stream(beans).filter(java.util.Objects::nonNull).count() == kept);
        for (int i = 0; i < 8; i++) {
            if (beans[i] == null) {
                return i;
            }
        }
        throw new AssertionError("the map is full");
    }

    /**
     * Job 22: choosing a friend for the luck list (from the switch dialog, open_type 1): nothing
     * chosen gets the code's message; a chosen friend is added to the luck list.
     */
    @Test
    public void J22_chooseAFriend() {
        signIn();
        String name = "选" + System.nanoTime() % 10000;
        java.util.List<org.apache.http.NameValuePair> params = new java.util.ArrayList<>();
        params.add(new org.apache.http.message.BasicNameValuePair("memberId", SharedWebServerData.getMemberId(org.robolectric.RuntimeEnvironment.getApplication())));
        params.add(new org.apache.http.message.BasicNameValuePair("userString", name + "|男|公历|1979|9|9|9|0|否"));
        SharedWebServerData.GetIosWebData("MemberFriendAdd201709", params);

        FriendChooseActivity choose = start(FriendChooseActivity.class, "open_type", 1);
        java.util.List<Friends> list = field(choose, "friendList");
        waitUntil("the friends", () -> indexOf(list, name) >= 0);
        choose.findViewById(R.id.activity_text).performClick();
        assertEquals("请选择一个好友", toast());
        ((selnovio.com.mylibrary.common.MyItemClickListener) field(field(choose, "mAdapter"), "mItemClickListener")).onItemClick(null, indexOf(list, name), 0);
        choose.findViewById(R.id.activity_text).performClick();
        waitUntil("the addition", choose::isFinishing);
        assertEquals(12, Shadows.shadowOf(choose).getResultCode());
        java.util.List<org.apache.http.NameValuePair> me = new java.util.ArrayList<>(params.subList(0, 1));
        String family = SharedWebServerData.splitXMLToJSon(SharedWebServerData.GetIosWebData("MemberYunShiFriendList", me));
        assertTrue(family, family.contains(name));
        // the luck list holds few people: take this one off again
        for (JsonElement e : com.google.gson.JsonParser.parseString(family).getAsJsonObject().getAsJsonArray("List")) {
            if (name.equals(e.getAsJsonObject().get("Name").getAsString())) {
                me.add(new org.apache.http.message.BasicNameValuePair("id", e.getAsJsonObject().get("Id").getAsString()));
                SharedWebServerData.GetIosWebData("MemberYunShiFriendDelete", me);
            }
        }
    }
}
