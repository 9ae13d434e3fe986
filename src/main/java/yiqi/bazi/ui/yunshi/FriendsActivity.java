/*
 * Shows the member's friends on one scrolling page. At the top is a horizontal strip of newly
 * added friends, and below it is a letter-sectioned, searchable swipe list with a side bar that
 * jumps to a letter. Every onResume starts a worker thread whose server reply is posted to
 * myHandler. There parseData fills friendList and addedList, gives each friend a sort letter,
 * sorts, sizes the list view and refreshes both adapters. Delete and star requests take the same
 * thread-then-handler path and fetch the list again afterwards. List positions are resolved
 * against friendList or searchList according to listType, so that flag must match what the adapter
 * is showing.
 */
package yiqi.bazi.ui.yunshi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.AddedFriendsAdapter;
import yiqi.bazi.adapter.FriendsListAdapter;
import yiqi.bazi.ben.Friends;
import yiqi.bazi.swipelist.BaseSwipeListViewListener;
import yiqi.bazi.swipelist.SwipeListView;
import yiqi.bazi.ui.baziku.CharacterParser;
import yiqi.bazi.utils.SideBar;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 好友
 */
public class FriendsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Screen width in pixels, set in setUpViewAndData before viewInfo runs, because reload reads
     * it to compute the swipe offset; being static, it holds the value from the most recently
     * created instance.
     */
    public static int deviceWidth;
    private ScrollView friends_scrollview;
    private ImageView friends_add;
    private EditText friends_search;
    private LinearLayout added_layout;
    private LinearLayout collection_layout;
    private RecyclerView added_RecyclerView;
    private SwipeListView friends_listview;
    private SideBar friends_sidrbar;
    private TextView friends_dialog;
    private LinearLayout invite_friends_layout;
    private Button invite_friends;
    private AddedFriendsAdapter addedAdapter;
    private FriendsListAdapter friendsAdapter;
    private CharacterParser characterParser;
    private PinyinComparatorByFriends pinyinComparator;

    /**
     * Friends matching the current search text, rebuilt from friendList on each change; positions
     * index into it only while listType is 1.
     */
    private List<Friends> searchList = new ArrayList<>();
    /**
     * All friends from the last list reply, sorted by pinyinComparator. The side bar, both height
     * sums and row positions while listType is 0 all index into this list.
     */
    private List<Friends> friendList = new ArrayList<>();
    /**
     * Indexed by type 1 star requests; collection_layout is shown only when this list is
     * non-empty.
     */
    private List<Friends> collectionList = new ArrayList<>();
    /**
     * Newly added friends from the reply's NewFriendList, shown by addedAdapter; strip item clicks
     * index into it directly.
     */
    private List<Friends> addedList = new ArrayList<>();
    /**
     * 0 while the list shows friendList and 1 while it shows searchList; set only by filterData
     * and read wherever a row position is turned into a Friends.
     */
    private int listType = 0;
    /**
     * Declared volatile so the write made on the main thread in onDestroy is seen by worker
     * threads that test the flag before their request.
     */
    private volatile boolean isRun;           //控制线程泄漏
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this, "OpenFriendsActivity");//设计过的活动，在此添加代码
        setContentView(R.layout.activity_friends);
        setTitleVisibility(View.GONE);
        //获取手机屏幕分辨率
        DisplayMetrics dm = getResources().getDisplayMetrics();
        deviceWidth = dm.widthPixels;
        // Runs after deviceWidth is set, since setFriendsList calls reload, which uses it.
        viewInfo();
    }
    private void viewInfo() {
        // Views are looked up first. The parser and comparator are then created before
        // setFriendsList attaches the search watcher, so filterData can never run without them.
        // Click listeners are attached last.
        ImageView friends_return = (ImageView) findViewById(R.id.friends_return);
        friends_scrollview = (ScrollView) findViewById(R.id.friends_scrollview);
        friends_add = (ImageView) findViewById(R.id.friends_add);
        friends_search = (EditText) findViewById(R.id.friends_search);
        added_layout = (LinearLayout) findViewById(R.id.added_layout);
        collection_layout = (LinearLayout) findViewById(R.id.collection_layout);
        added_RecyclerView = (RecyclerView) findViewById(R.id.added_RecyclerView);
        friends_listview = (SwipeListView) findViewById(R.id.friends_listview);
        friends_sidrbar = (SideBar) findViewById(R.id.friends_sidrbar);
        invite_friends_layout = (LinearLayout) findViewById(R.id.invite_friends_layout);
        invite_friends = (Button) findViewById(R.id.invite_friends);
        friends_dialog = (TextView) findViewById(R.id.friends_dialog);
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparatorByFriends();
        setAddedRecyclerView();
        setFriendsList();
        friends_add.setOnClickListener(this);
        invite_friends.setOnClickListener(this);
        invite_friends_layout.setOnClickListener(this);
        friends_return.setOnClickListener(this);
    }
    private void setFriendsList() {
        //设置右侧[A-Z]快速导航栏触摸监听
        friends_sidrbar.setTextView(friends_dialog);
        // A touched letter is mapped to the adapter's first row for that letter, and -1 means no
        // row, so nothing scrolls. The pixel offset comes from getFriendsListView, and the scroll
        // is posted to the ScrollView's queue rather than run inside the touch callback.
        friends_sidrbar.setOnTouchingLetterChangedListener(
                new SideBar.OnTouchingLetterChangedListener() {
                    @Override
                    public void onTouchingLetterChanged(String s) {
                        //该字母首次出现的位置
                        int position = friendsAdapter.getPositionForSection(s.charAt(0));
                        if (position != -1) {
                            final int height = getFriendsListView(position);
                            friends_scrollview.post(new Runnable() {
                                public void run() {
                                    friends_scrollview.scrollTo(0, height);
                                }
                            });
                        }

                    }

                });
        // The adapter receives myHandler. Codes 2, 3 and 6 in handleMessage carry a row position
        // in arg1 and are not sent from this class.
        friendsAdapter = new FriendsListAdapter(FriendsActivity.this, friendList, myHandler);
        friends_listview.setAdapter(friendsAdapter);
        // Swipe settings are applied after the adapter is set and before the swipe listener is
        // attached.
        reload();
        friends_listview.setSwipeListViewListener(new TestBaseSwipeListViewListener());
        // Every text change refilters; clearing the field restores the full sorted list.
        friends_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                filterData(charSequence.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void reload() {
        // The left offset is the screen width less 100 dp. If dip2px gives 300 px for 100 dp, a
        // 1080 px wide screen yields 780 px.
        friends_listview.setSwipeMode(3);
        friends_listview.setSwipeActionLeft(0);
        friends_listview.setOffsetLeft(FriendsActivity.deviceWidth - UnitConverterUtils.dip2px(this, 100));
        friends_listview.setAnimationTime(0);
        friends_listview.setSwipeOpenOnLongPress(false);
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr s
     */
    private void filterData(String filterStr) {
        // Empty text switches back to the full list: listType returns to 0, the search results are
        // dropped and friendList is resorted before being handed to the adapter.
        if (TextUtils.isEmpty(filterStr)) {
            listType = 0;
            searchList.clear();
            Collections.sort(friendList, pinyinComparator);
            friendsAdapter.updateListView(friendList);
        } else {
            // A friend matches when its name contains the text anywhere or its getSelling string
            // starts with it. For example, "li" matches any name containing "li" and any friend
            // whose spelling begins with "li"; both tests are case-sensitive. Because the search
            // is rebuilt from friendList each time, deleting characters widens the results again.
            listType = 1;
            searchList.clear();
            for (Friends friends : friendList) {
                String name = friends.getName();
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).
                        startsWith(filterStr.toString())) {
                    searchList.add(friends);
                }
            }
            // 根据a-z进行排序
            Collections.sort(searchList, pinyinComparator);
            friendsAdapter.updateListView(searchList);
        }
    }

    /**
     * 新增、收藏recyclerView
     */
    private void setAddedRecyclerView() {
        // A one-row horizontal StaggeredGridLayoutManager lays the new friends out as a single
        // side-scrolling strip.
        StaggeredGridLayoutManager add_layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        added_RecyclerView.setLayoutManager(add_layoutManager);
        added_RecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loading is paused while the strip is dragged or settling and resumed once
                // it is idle, so loading does not compete with scrolling.
                switch (newState) {
                    //当屏幕停止滚动，加载图片
                    case RecyclerView.SCROLL_STATE_IDLE:
                        ImageLoader.getInstance().resume();
                        break;
                    //当屏幕滚动时，停止加载图片
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        ImageLoader.getInstance().pause();
                        break;
                    //由于用户的操作，屏幕产生惯性滑动时，停止加载图片
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        ImageLoader.getInstance().pause();
                        break;
                }
            }

        });
        addedAdapter = new AddedFriendsAdapter(FriendsActivity.this, addedList);
        addedAdapter
                .setOnItemClickListener(
                        new MyItemClickListener() {
                            @Override
                            public void onItemClick(View view, int postion, int type) {
                                // The click position indexes addedList directly, which is the same
                                // list given to addedAdapter.
                                Friends friends = addedList.get(postion);
                                lookFriendsYuShi(friends);
                            }
                        });
        added_RecyclerView.setAdapter(addedAdapter);
        added_RecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onClick(View view) {
        // friends_add opens InviteFriends straight away. invite_friends first checks
        // UserUtils.isLanded; otherwise it passes the tag "invite_friends" to
        // UserUtils.startChooseLanding instead of opening the screen.
        switch (view.getId()) {
            case R.id.friends_return:
                onBackPressed();
                break;
            case R.id.friends_add:
                startActivity(new Intent(FriendsActivity.this, InviteFriends.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.invite_friends:
                if (UserUtils.isLanded(FriendsActivity.this)) {
                    Intent intent = new Intent(FriendsActivity.this, InviteFriends.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                } else {
                    UserUtils.startChooseLanding(this, "invite_friends");
                }
                break;
        }
    }

    /**
     * 获取好友列表
     */
    private void getMemberFriendList() {
        // With no connection, no thread starts: the progress view is hidden and a toast is shown.
        if (CheckNet.isNetworkConnected(FriendsActivity.this)) {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(this)));
            params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(this)));
            params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(this)));
            params.add(new BasicNameValuePair("source", "1"));
            // Set just before the thread starts, because the worker's first step is to test it.
            isRun = true;
            new Thread(new FriendsActivityRun(params)).start();
        } else {
            setProgressVisibility(View.GONE);
            Toast.makeText(FriendsActivity.this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    class FriendsActivityRun implements Runnable {
        List<NameValuePair> params;

        FriendsActivityRun(List<NameValuePair> params) {
            this.params = params;
        }

        @Override
        public void run() {
            // The body runs at most once, if isRun is still set. If isRun is already false, as
            // after onDestroy, nothing is fetched.
            if (isRun) {
                // Blocking web call made on the worker thread. Its reply, which may be null, goes
                // to the UI thread as code 1 under the key "result", where parseData handles the
                // null case.
                String result = SharedWebServerData.GetIosWebData("MemberFriendList", params);
                Message msg = myHandler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
                msg.what = 1;
                myHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Built with no Looper argument, so it binds to the thread that constructs the Activity and
     * handleMessage may touch views. Codes 1, 4 and 5 are replies from the list, delete and star
     * threads. Code 5 always triggers a fresh list fetch, whatever the reply says.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result;
            switch (msg.what) {
                case 1:
                    result = msg.getData().getString("result");               //好友列表
                    parseData(result);
                    break;
                case 2:
                    showDelDialog(msg.arg1);
                    break;
                case 3:
                    MemberFriendFollow(msg.arg1, 0);
                    break;
                case 4:
                    result = msg.getData().getString("result");               //删除好友
                    deleteParseData(result);
                    break;
                case 5:
                    result = msg.getData().getString("result");               //收藏结果
                    getMemberFriendList();
                    break;
                case 6:
                    MemberFriendFollow(msg.arg1, 1);
                    break;
            }
        }
    };

    private void parseData(String result) {
        // A null reply only hides the progress view and leaves the lists and views unchanged.
        if (result == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            // The reply is converted to JSON by splitXMLToJSon. Any exception below hides the
            // progress view and skips the adapter refresh.
            String strResult = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(strResult);
            JSONArray FriendList = jsonObject.optJSONArray("FriendList");//好友列表
            jsonObject.optJSONArray("StarFriendList");//收藏好友列表
            JSONArray NewFriendList = jsonObject.optJSONArray("NewFriendList");//新增好友列表
            // Cleared even when FriendList is absent or empty, so such a reply empties the list
            // and brings up the invite layout.
            friendList.clear();
            if (FriendList != null && FriendList.length() > 0) {
                Gson gson = new Gson();
                // The TypeToken subclass keeps the generic element type so Gson builds Friends
                // objects. This local listType shadows the field of the same name.
                Type listType = new TypeToken<List<Friends>>() {
                }.getType();
                List<Friends> list = gson.fromJson(FriendList.toString(), listType);
                friendList.addAll(list);
            }
            addedList.clear();
            if (NewFriendList != null && NewFriendList.length() > 0) {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<Friends>>() {
                }.getType();
                List<Friends> list = gson.fromJson(NewFriendList.toString(), listType);
                addedList.addAll(list);
            }

            // 转换成拼音并显示第一个字母
            for (int i = 0; i < friendList.size(); i++) {
                Friends friends = friendList.get(i);
                String pinyin = characterParser.getSelling(friends.getName().trim());
                if(pinyin.length() > 0){
                    String sortStr = pinyin.substring(0, 1).toUpperCase();
                    if (sortStr.matches("[A-Z]")) {
                        friends.setSortLetters(sortStr.toUpperCase());
                    } else {
                        friends.setSortLetters("#");
                    }
                }else{
                    friends.setSortLetters("#");
                }
            }
            // 根据a-z进行排序源数据
            Collections.sort(friendList, pinyinComparator);
            setListViewHeightBasedOnChildren();
            // The new-friends strip is shown only when the reply listed at least one new friend.
            if (addedList.size() > 0) {
                added_layout.setVisibility(View.VISIBLE);
            } else {
                added_layout.setVisibility(View.GONE);
            }
            if (collectionList.size() > 0) {
                collection_layout.setVisibility(View.VISIBLE);
            } else {
                collection_layout.setVisibility(View.GONE);
            }
            // The adapters are always notified; the invite layout is shown when no friend came
            // back.
            addedAdapter.notifyDataSetChanged();
            friendsAdapter.notifyDataSetChanged();
            if (friendList.size() > 0) {
                invite_friends_layout.setVisibility(View.GONE);
            } else {
                invite_friends_layout.setVisibility(View.VISIBLE);
            }
            setProgressVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            setProgressVisibility(View.GONE);
        }
    }


    /**
     * 删除好友
     */

    private void MemberFriendDelete(int position) {
        // The position is resolved against whichever list is shown, and only the friend's id plus
        // the member fields are sent. This path does not show the progress view.
        if (CheckNet.isNetworkConnected(FriendsActivity.this)) {
            Friends friends;
            friends = listType == 0 ? friendList.get(position) : searchList.get(position);
            int id = friends.getId();
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("id", id + ""));
            params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(this)));
            params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(this)));
            params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(this)));
            isRun = true;
            new Thread(new MemberFriendDeleteRun(params)).start();
        } else {
            setProgressVisibility(View.GONE);
            Toast.makeText(FriendsActivity.this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    class MemberFriendDeleteRun implements Runnable {
        List<NameValuePair> params;

        MemberFriendDeleteRun(List<NameValuePair> params) {
            this.params = params;
        }

        @Override
        public void run() {
            if (isRun) {
                // The delete reply goes back as code 4, read by deleteParseData on the UI thread.
                String result = SharedWebServerData.GetIosWebData("MemberFriendDelete", params);
                Message msg = myHandler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
                msg.what = 4;
                myHandler.sendMessage(msg);
            }
        }
    }

    private void deleteParseData(String result) {
        if (result == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            String strResult = SharedWebServerData.splitXMLToJSon(result);
            System.out.println("删除好友:" + strResult);
            JSONObject jsonObject = new JSONObject(strResult);
            // A missing Status reads as 0 and counts as failure. Only 1 closes any open swipe
            // rows, shows the success toast and refetches the list.
            int status = jsonObject.optInt("Status", 0);
            if (status == 1) {
                friends_listview.closeOpenedItems();       //关闭
                friendsAdapter.notifyDataSetChanged();
                Toast.makeText(FriendsActivity.this, "删除成功", Toast.LENGTH_LONG).show();
                getMemberFriendList();
            } else {
                Toast.makeText(FriendsActivity.this, "删除失败", Toast.LENGTH_LONG).show();
            }
            setProgressVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * 收藏好友
     */
    private void MemberFriendFollow(int position, int type) {
        if (CheckNet.isNetworkConnected(FriendsActivity.this)) {
            Friends friends;//当选某个用户之后，点击收藏按钮
            boolean isFollow;
            // Type 1 indexes collectionList. Any other type indexes the shown list and flips that
            // friend's current star state.
            if (type == 1) {           //取消收藏
                friends = collectionList.get(position);
                isFollow = false;
            } else {                  //新增收藏
                friends = listType == 0 ? friendList.get(position) : searchList.get(position);
                if (!friends.isStar()) {
                    isFollow = true;
                } else {
                    isFollow = false;
                }
            }
            int id = friends.getId();
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(this)));
            params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(this)));
            params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(this)));
            params.add(new BasicNameValuePair("id", id + ""));
            // The flag is sent as the text "true" or "false".
            params.add(new BasicNameValuePair("follow", isFollow + ""));
            isRun = true;
            // Shown here and hidden later by parseData, once the code 5 reply has triggered a new
            // list fetch.
            setProgressVisibility(View.VISIBLE);
            new Thread(new MemberFriendFollowRun(params, type, position)).start();
        } else {
            // Without a connection only a toast appears; the progress view is not touched.
            Toast.makeText(FriendsActivity.this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    class MemberFriendFollowRun implements Runnable {
        List<NameValuePair> params;
        int position;
        int type;  //0 为增加收藏，1位取消收藏

        MemberFriendFollowRun(List<NameValuePair> params, int type, int position) {
            this.params = params;
            this.position = position;
            this.type = type;
        }

        @Override
        public void run() {
            if (isRun) {
                // Sent as code 5 with type in arg1 and position in arg2.
                String result = SharedWebServerData.GetIosWebData("MemberFriendFollow", params);
                Message msg = myHandler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
                msg.what = 5;
                msg.arg2 = position;
                msg.arg1 = type;
                myHandler.sendMessage(msg);
            }
        }
    }

    /**
     * 查看命友信息
     *
     * @param friends s
     */
    private void lookFriendsYuShi(Friends friends) {
        // Opens FriendsYunShi with the friend's id, the user string and the avatar under the keys
        // "user_id", "friend_UserString" and "friend_Avatar".
        Intent intent = new Intent(FriendsActivity.this, FriendsYunShi.class);
        intent.putExtra("user_id", friends.getId());
        intent.putExtra("friend_UserString", friends.getUserString());       //好友的Json数据
        intent.putExtra("friend_Avatar", friends.getAvatar());
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }

    //listView 根据内容调节高度
    private void setListViewHeightBasedOnChildren() {
        // The list view gets a fixed height equal to the sum of its row heights: 90 dp for the
        // first row of each letter and 60 dp for any other row. For example, letters A, A, B give
        // 90 + 60 + 90 = 240 dp. An empty list returns early and keeps the previous height.
        if (friendList.size() == 0) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < friendList.size(); i++) {
            Friends friends = friendList.get(i);
            int secs = getSectionForPosition(i);
            int position = getPositionForSection(secs);
            if (i == position) {
                totalHeight += 90;
            } else {
                totalHeight += 60;
            }
        }
        ViewGroup.LayoutParams params = friends_listview.getLayoutParams();
        params.height = UnitConverterUtils.dip2px(this, totalHeight);
        friends_listview.setLayoutParams(params);
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the character code of the row's first sort letter; for example, "B" gives 66.
        return friendList.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // A linear scan that returns the first index whose upper-cased first sort letter equals
        // section, or -1 if none does. Combined with getSectionForPosition, index i equals the
        // result only on the first row of a letter.
        for (int i = 0; i < friendList.size(); i++) {
            String sortStr = friendList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    public void showDelDialog(final int position) {
        // Only the positive button deletes; the negative button, with a null listener, just
        // dismisses the dialog.
        new AlertDialog.Builder(this).setMessage("您确定要删除吗？").setTitle("提示")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        MemberFriendDelete(position);
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * 获取ListView 的 position 的 View 到顶部距离
     *
     * @param position int
     * @return position 的 View 到顶部距离
     */
    private int getFriendsListView(int position) {
        // The offset is 120 dp, plus the strip's current pixel height, plus the rows above
        // position summed with the same 90/60 dp rule. For letters A, A, B, position 2 gives 120
        // dp + strip + 150 dp.
        int friendsListViewHeight = 0;
        int addedHeight = added_RecyclerView.getHeight();
        for (int i = 0; i < position; i++) {
            Friends friends = friendList.get(i);
            int secs = getSectionForPosition(i);
            int sec = getPositionForSection(secs);
            if (i == sec) {
                friendsListViewHeight += 90;
            } else {
                friendsListViewHeight += 60;
            }
        }
        return UnitConverterUtils.dip2px(this, 120) + addedHeight + UnitConverterUtils.dip2px(this, friendsListViewHeight);
    }

    class TestBaseSwipeListViewListener extends BaseSwipeListViewListener {

        @Override
        public void onDismiss(int[] reverseSortedPositions) {
            for (int position : reverseSortedPositions) {

            }
            // A dismiss only refreshes the adapter; the list data is not changed here.
            friendsAdapter.notifyDataSetChanged();
        }

        @Override
        public void onClickFrontView(int position) {
            super.onClickFrontView(position);
            // A tap on a row's front view resolves the position against the list that listType
            // says is shown, then opens that friend's details.
            Friends friends;
            if (listType == 0) {
                friends = friendList.get(position);
            } else {
                friends = searchList.get(position);
            }
            lookFriendsYuShi(friends);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenFriendsYunShi");//统计页面 必须在'MobclickAgent.onResume'之后执行
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenFriendsYunShi");//统计页面 必须在'MobclickAgent.onPause(this);'之前执行
        MobclickAgent.onResume(this);
        // Fetching on every resume refreshes the list after returning from InviteFriends or a
        // friend's details.
        getMemberFriendList();
    }

    @Override
    public void onDestroy() {
        // Cleared before the Activity goes away so a request thread that has not yet checked it
        // does not run.
        isRun = false;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The custom exit transition is set right after super.onBackPressed, before finish.
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }
}
