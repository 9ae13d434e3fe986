/*
 * Shows the member's friends in three parts: a horizontal strip of newly added friends, a
 * letter-sorted swipe list of all friends with a side bar for jumping to a letter, and an invite
 * entry, all filtered by a search box. Each network call (fetch list, delete, follow) runs on a
 * new thread. That thread posts the reply string to myHandler, which picks the parser by msg.what.
 * Delete and follow both end by fetching the list again. The workers share the isRun flag. List
 * positions are read from friendList or searchList depending on listType, so a position only has
 * meaning against the list the adapter was last given. Requests to show or hide progress go to the
 * host activity as URIs through onButtonPressed.
 */
package yiqi.bazi.ui.yunshi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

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

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * Serves as its own click listener, registered on the invite button and the invite layout in
 * viewInfo.
 */
public class FriendsFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    private ScrollView friends_scrollview;
    private EditText friends_search;
    private LinearLayout added_layout;
    private LinearLayout collection_layout;
    private RecyclerView added_RecyclerView;
    private SwipeListView friends_listview;
    private SideBar friends_sidrbar;
    private LinearLayout invite_friends_layout;
    private Button invite_friends;
    private TextView friends_dialog;

    /**
     * Filled only by filterData; swipe-list positions index this list while listType is 1.
     */
    private List<Friends> searchList = new ArrayList<>();// 搜索结果的集合
    /**
     * Rebuilt by each successful parseData and kept sorted by sort letter; it is the list the
     * adapter shows unless a search is active.
     */
    private List<Friends> friendList = new ArrayList<>();// 全部分类的集合
    private List<Friends> collectionList = new ArrayList<>();// 特别关注
    /**
     * Backs the horizontal RecyclerView and is rebuilt from NewFriendList on each fetch.
     */
    private List<Friends> addedList = new ArrayList<>();// 新增的好友

    private CharacterParser characterParser;
    private PinyinComparatorByFriends pinyinComparator;
    /**
     * Set true just before each worker starts and false in onDestroy; volatile so the worker
     * threads see the change.
     */
    private volatile boolean isRun;// 获取数据线程是否运行
    /**
     * Static, so one value is shared by every instance; it is set in onCreate only when arguments
     * are present, and reload reads it for the swipe offset.
     */
    public static int deviceWidth;// 当前手机设备的宽度

    private FriendsListAdapter friendsAdapter;
    private AddedFriendsAdapter addedAdapter;
    /**
     * MemberFriendDelete, MemberFriendFollow and the front-view click all read it to choose which
     * list a position refers to.
     */
    private int listType = 0;//  0表示全部的集合，1表示搜索的集合

    private OnFragmentInteractionListener mListener;

    public FriendsFragment() {

    }

    /**
     * Puts both params into the argument bundle, which the framework keeps across recreation;
     * onCreate reads them back.
     */
    public static FriendsFragment newInstance(String param1, String param2) {
        FriendsFragment fragment = new FriendsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            // The width is taken in pixels.
            deviceWidth = getResources().getDisplayMetrics().widthPixels;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friends, container, false);
        // Runs before the view is returned, so both adapters exist before onResume starts the
        // first fetch.
        viewInfo(view);
        return view;
    }

    private void viewInfo(View view) {
        friends_scrollview = view.findViewById(R.id.friends_scrollview);
        friends_search = view.findViewById(R.id.friends_search);
        added_layout = view.findViewById(R.id.added_layout);
        collection_layout = view.findViewById(R.id.collection_layout);
        added_RecyclerView = view.findViewById(R.id.added_RecyclerView);
        friends_listview = view.findViewById(R.id.friends_listview);
        friends_sidrbar = view.findViewById(R.id.friends_sidrbar);
        invite_friends_layout = view.findViewById(R.id.invite_friends_layout);
        invite_friends = view.findViewById(R.id.invite_friends);
        friends_dialog = view.findViewById(R.id.friends_dialog);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparatorByFriends();

        // Both adapters are created here, before any fetch reply can reach parseData, which
        // notifies them.
        setAddedRecyclerView();
        setFriendsList();
        invite_friends.setOnClickListener(this);
        invite_friends_layout.setOnClickListener(this);
    }

    /**
     * 设置 通讯录
     */
    private void setFriendsList() {
        // 右侧按字母导航，以及中央显示框
        friends_sidrbar.setTextView(friends_dialog);
        // 设置右侧触摸监听
        friends_sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = friendsAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    // The pixel offset comes from getFriendsListView; the scroll itself is posted
                    // to the scroll view's queue rather than run inside the touch callback.
                    final int height = getFriendsListView(position);
                    friends_scrollview.post(new Runnable() {
                        @Override
                        public void run() {
                            friends_scrollview.scrollTo(0, height);
                        }
                    });
                }
            }
        });

        // The adapter starts on friendList itself and is also handed myHandler.
        friendsAdapter = new FriendsListAdapter(getActivity(), friendList, myHandler);
        friends_listview.setAdapter(friendsAdapter);
        // The swipe settings depend on deviceWidth, so onCreate must have set it first.
        reload();
        friends_listview.setSwipeListViewListener(new TestBaseSwipeListViewListener());
        // 输入框监听事件
        friends_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void reload() {
        // The swipe mode, action and timing values are passed to the swipe list unchanged.
        friends_listview.setSwipeMode(3);
        friends_listview.setSwipeActionLeft(0);
        // Example: if 100 dp converts to 300 px on a 1080 px wide screen, the left offset is 780
        // px.
        friends_listview.setOffsetLeft(deviceWidth - UnitConverterUtils.dip2px(getActivity(), 100));
        friends_listview.setAnimationTime(0);
        friends_listview.setSwipeOpenOnLongPress(false);
    }

    /**
     * 根据输入框中的值来过滤数据并更新listView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        // Empty text restores the full list, sorted again, and switches positions back to
        // friendList.
        if (TextUtils.isEmpty(filterStr)) {
            listType = 0;
            searchList.clear();
            Collections.sort(friendList, pinyinComparator);
            friendsAdapter.updateListView(friendList);
        } else {
            listType = 1;
            // Cleared before refilling, so each keystroke rebuilds the results from the full list
            // and not from the previous results.
            searchList.clear();
            for (Friends sortModel : friendList) {
                // A friend matches if the typed text occurs anywhere in the name, or if the name's
                // spelling from getSelling starts with it; both checks are case-sensitive.
                // Example: typing zh matches a name whose spelling begins with zh, even though no
                // character of the name contains zh.
                String name = sortModel.getName();
                // friendsAdapter
                if (name.indexOf(
                        filterStr.toString()) != -1
                        || characterParser.getSelling(name).startsWith(
                        filterStr.toString())) {
                    searchList.add(sortModel);
                }
            }
            // 根据a-z进行排序
            Collections.sort(searchList, pinyinComparator);
            // The adapter now shows searchList, so swipe positions index searchList until the text
            // is cleared.
            friendsAdapter.updateListView(searchList);
        }
    }

    //设置recyclerView
    private void setAddedRecyclerView() {
        // One span laid out horizontally gives a single scrolling row.
        added_RecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        added_RecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loading pauses while the strip is dragged or flinging and resumes once it
                // stops, so images load only when scrolling settles.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://滚动停止
                        ImageLoader.getInstance().resume();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://滚动开始
                        ImageLoader.getInstance().pause();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING://惯性滑动开始
                        ImageLoader.getInstance().pause();
                        break;
                }
            }
        });
        addedAdapter = new AddedFriendsAdapter(getActivity(), addedList);
        addedAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, int type) {
                // 查看朋友命盘
                Friends friends = addedList.get(postion);
                // Opens the friend's chart screen with the same extras as a tap in the main list;
                // the position indexes addedList.
                lookFriendsYuShi(friends);
            }
        });
        added_RecyclerView.setAdapter(addedAdapter);
        // 设置item动画
        added_RecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.friends_return: {
                getActivity().onBackPressed();
                break;
            }
            case R.id.invite_friends: {
                // Inviting requires a logged-in user; otherwise the login chooser opens with the
                // tag invite_friends.
                if (UserUtils.isLanded(getActivity())) {
                    Intent intent = new Intent(getActivity(), InviteFriends.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_left_in,
                            R.anim.day_push_left_out);
                } else {
                    UserUtils.startChooseLanding(getActivity(), "invite_friends");
                }
                break;
            }
        }
    }

    /**
     * Message codes: 1 is the friend list result, 4 the delete result and 5 the follow result;
     * these are posted by the worker threads. 2, 3 and 6 carry a list position in arg1: 2 asks to
     * confirm a delete, 3 toggles the star on an entry of the list shown, and 6 unfollows a
     * collectionList entry.
     */
    final Handler myHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // parseData hides the progress in every outcome.
                case 1: {//MemberFriendList
                    String result = msg.getData().getString("result");
                    parseData(result);
                    break;
                }
                case 2: {//删除好友
                    // Only asks for confirmation; nothing is sent until the user presses OK.
                    showDelDialog(msg.arg1);
                    break;
                }
                case 3://好友 进行特别关注
                {
                    // Type 0: the entry comes from the list shown, and its current star state
                    // decides between follow and unfollow.
                    MemberFriendFollow(msg.arg1, 0);
                    break;
                }
                case 4:
                    // deleteParseData checks the status and fetches the list again on success.
                    String result = msg.getData().getString("result");
                    deleteParseData(result);
                    break;
                // The follow worker puts type in arg1 and position in arg2, the reverse of codes 3
                // and 6. The server reply itself is read and dropped, and the list is fetched again;
                // that fetch hides the progress.
                case 5: {// 特别关注的返回结果，重新获取列表
                    msg.getData().getString("result");
                    getMemberFriendList();
                    break;
                }
                case 6://取消特别关注
                {
                    // Type 1 always sends follow=false for a collectionList entry.
                    MemberFriendFollow(msg.arg1, 1);
                    break;
                }
            }
        }
    };

    // 获取好友列表
    private void getMemberFriendList() {
        // When offline, the progress shown by the caller is hidden here, because no reply will
        // come to hide it.
        if (CheckNet.isNetworkConnected(getActivity())) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("memberId",
                    SharedWebServerData.getMemberId(getActivity())));
            params.add(new BasicNameValuePair("deviceId",
                    SharedWebServerData.getDeviceId(getActivity())));
            params.add(new BasicNameValuePair("version",
                    SharedWebServerData.getVersion(getActivity())));
            params.add(new BasicNameValuePair("source", "1"));
            // Set just before the thread starts, so the worker's check passes unless onDestroy
            // runs first.
            isRun = true;
            new Thread(new FriendsActivityRun(params)).start();
        } else {
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
            Toast.makeText(getActivity(), "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Calls MemberFriendList off the UI thread and hands back the reply string, as returned, under
     * message code 1.
     */
    class FriendsActivityRun implements Runnable {
        List<NameValuePair> params;

        FriendsActivityRun(List<NameValuePair> params) {
            this.params = params;
        }

        /**
         * Each of these workers runs its body at most once, if isRun is still set. If isRun is
         * already false when the thread reaches the check (for example after onDestroy), no
         * request is sent and no message is posted. All three workers share the one flag.
         */
        public void run() {
            if (isRun) {
                String result = SharedWebServerData.GetIosWebData("MemberFriendList", params);
                // obtainMessage takes a pooled Message already targeted at myHandler; the reply
                // travels in its bundle under the key result.
                Message msg = myHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = 1;
                myHandler.sendMessage(msg);
            }
        }

    }

    // 解析成功后的好友列表数据
    private void parseData(String result) {
        // A null reply leaves both lists as they were and only hides the progress.
        if (result == null) {
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
            return;
        }
        try {
            // The reply is converted from XML to a JSON string by a shared helper before it is
            // parsed.
            String jsonString = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObj = new JSONObject(jsonString);
            // optJSONArray returns null for a missing key or a value that is not an array, so each
            // array is checked before use.
            JSONArray FriendList = jsonObj.optJSONArray("FriendList");//好友列表
            JSONArray StarFriendList = jsonObj.optJSONArray("StarFriendList");//特别关注
            JSONArray NewFriendList = jsonObj.optJSONArray("NewFriendList");//新增好友

            // Cleared even when FriendList is missing, so an absent or empty array leads to the
            // invite layout being shown.
            friendList.clear();
            if (FriendList != null && FriendList.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<Friends>>() {
                }.getType();
                // Gson maps each array element onto a Friends object by field name.
                List<Friends> friends = gson.fromJson(FriendList.toString(), type);
                friendList.addAll(friends);
            }

            addedList.clear();
            if (NewFriendList != null && NewFriendList.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<Friends>>() {
                }.getType();
                List<Friends> friends = gson.fromJson(NewFriendList.toString(), type);
                addedList.addAll(friends);
            }

            // 根据a-z进行排序源数据
            for (int i = 0; i < friendList.size(); i++) {
                Friends friends = friendList.get(i);
                String pinyin = characterParser.getSelling(friends.getName()
                        .trim());
                if (pinyin.length() > 0) {
                    String sortString = pinyin.substring(0, 1).toUpperCase();
                    if (sortString.matches("[A-Z]")) {
                        friends.setSortLetters(sortString.toUpperCase());
                    } else {
                        friends.setSortLetters("#");
                    }
                } else {
                    friends.setSortLetters("#");
                }
            }
            // Sorted before the height estimate, because that estimate counts group starts and
            // needs rows with the same letter to be adjacent.
            Collections.sort(friendList, pinyinComparator);
            // 控制ListView高度
            setListViewHeightBasedOnChildren();

            // Each section is shown only when it has entries; the invite layout works the other
            // way round and is shown only when there are no friends.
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
            if (friendList.size() > 0) {
                invite_friends_layout.setVisibility(View.GONE);
            } else {
                invite_friends_layout.setVisibility(View.VISIBLE);
            }
            // Both adapters are told to redraw after the lists are rebuilt.
            addedAdapter.notifyDataSetChanged();
            friendsAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Runs after success or after an exception, so the progress is always hidden once a
            // non-null reply has been handled.
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
        }
    }

    /**
     * 控制ListView高度
     */
    private void setListViewHeightBasedOnChildren() {
        // An empty list keeps its current height.
        if (friendList.size() == 0) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < friendList.size(); i++) {
            Friends data = friendList.get(i);
            int itemHeight = 0;
            // A row starts a group when the first row with its sort letter is that row itself;
            // group starts count 90 dp and other rows 60 dp. Example: sort letters A, A, B give 90
            // + 60 + 90 = 240 dp.
            if (i == getPositionForSection(getSectionForPosition(i))) {
                itemHeight = 90;
            } else {
                itemHeight = 60;
            }
            totalHeight += itemHeight;
        }
        ViewGroup.LayoutParams params = friends_listview.getLayoutParams();
        // The dp total is converted to pixels and set as the list's fixed height.
        params.height = UnitConverterUtils.dip2px(getActivity(), totalHeight);
        friends_listview.setLayoutParams(params);
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the char code of the row's sort letter, for example 66 for B.
        return friendList.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // A linear scan that returns the first index whose upper-cased sort letter equals the
        // code, or -1 when no row has it.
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
        // Cancel only dismisses the dialog and sends nothing.
        new AlertDialog.Builder(getActivity())
                .setMessage("您确定要删除吗？")
                .setTitle("提示")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                MemberFriendDelete(position);
                            }
                        }).setNegativeButton("取消", null).show();
    }

    /**
     * 根据postion 获取ListView当前位置
     *
     * @param position
     */
    private int getFriendsListView(int position) {
        int totalHeight = 0;
        // Starts below the added-friends strip, using its laid-out pixel height.
        totalHeight += added_RecyclerView.getHeight();
        for (int i = 0; i < position; i++) {
            Friends data = friendList.get(i);
            int itemHeight = 0;
            // Uses the same 90/60 dp rule as the list height, summed only over the rows above
            // position. Example: for position 2 with letters A, A, B, the rows add dp(90) +
            // dp(60).
            if (i == getPositionForSection(getSectionForPosition(i))) {
                itemHeight = 90;
            } else {
                itemHeight = 60;
            }
            totalHeight += UnitConverterUtils.dip2px(getActivity(), itemHeight);
        }
        // A fixed 120 dp is added on top of the rows.
        totalHeight += UnitConverterUtils.dip2px(getActivity(), 120);
        return totalHeight;
    }

    private void lookFriendsYuShi(Friends friends) {
        Intent intent = new Intent(getActivity(), FriendsYunShi.class);
        // The extras carry the friend's id, user string and avatar under these keys.
        intent.putExtra("user_id", friends.getId());
        intent.putExtra("friend_UserString", friends.getUserString());
        intent.putExtra("friend_Avatar", friends.getAvatar());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in,
                R.anim.day_push_left_out);
    }

    class TestBaseSwipeListViewListener extends BaseSwipeListViewListener {
        @Override
        public void onClickFrontView(int position) {
            super.onClickFrontView(position);
            Friends friends;
            // Front-view taps read from the list the adapter currently shows.
            if (listType == 0) {
                friends = friendList.get(position);
            } else {
                friends = searchList.get(position);
            }
            lookFriendsYuShi(friends);
        }

        @Override
        public void onDismiss(int[] reverseSortedPositions) {
            // 关闭以后的操作
            for (int position : reverseSortedPositions) {
            }
            // Redraws the list after a swipe closes.
            friendsAdapter.notifyDataSetChanged();
        }
    }

    //删除好友
    private void MemberFriendDelete(int position) {
        // The position indexes the list the adapter shows. The progress is shown before the thread starts, and
        // deleteParseData hides it.
        if (CheckNet.isNetworkConnected(getActivity())) {
            // The position must be valid for the chosen list, or get throws.
            Friends friends = listType == 0 ? friendList.get(position) : searchList.get(position);
            int friendId = friends.getId();
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The friend id is sent as a decimal string.
            params.add(new BasicNameValuePair("id", friendId + ""));
            params.add(new BasicNameValuePair("memberId",
                    SharedWebServerData.getMemberId(getActivity())));
            params.add(new BasicNameValuePair("deviceId",
                    SharedWebServerData.getDeviceId(getActivity())));
            params.add(new BasicNameValuePair("version",
                    SharedWebServerData.getVersion(getActivity())));
            isRun = true;
            onButtonPressed(Uri
                    .parse("content://com.talvirio.calendar.ui.memo/showProgress"));
            new Thread(new MemberFriendDeleteRun(params)).start();
        } else {
            Toast.makeText(getActivity(), "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    //删除好友的返回结果
    private void deleteParseData(String result) {
        if (result == null) {
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
            return;
        }
        try {
            String jsonString = SharedWebServerData.splitXMLToJSon(result);
            System.out.println("删除好友:" + jsonString);
            JSONObject jsonObject = new JSONObject(jsonString);
            // A missing Status counts as 0 and is treated as a failure.
            int status = jsonObject.optInt("Status", 0);
            if (status == 1) {
                // Swiped rows are closed before the refetch replaces the data; parseData for that
                // refetch hides the progress.
                friends_listview.closeOpenedItems();
                friendsAdapter.notifyDataSetChanged();
                Toast.makeText(getActivity(), "删除成功",
                        Toast.LENGTH_LONG).show();
                getMemberFriendList();
            } else {
                Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_LONG)
                        .show();
                onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
        }
    }

    class MemberFriendDeleteRun implements Runnable {
        List<NameValuePair> params;

        MemberFriendDeleteRun(List<NameValuePair> params) {
            this.params = params;
        }

        public void run() {
            if (isRun) {
                String result = SharedWebServerData.GetIosWebData("MemberFriendDelete", params);
                Message msg = myHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = 4;
                myHandler.sendMessage(msg);
            }
        }

    }

    // 特别关注   type:0好友列表中切换特别关注，1取消特别关注
    private void MemberFriendFollow(int position, int type) {
        if (CheckNet.isNetworkConnected(getActivity())) {
            Friends friends = null;
            boolean follow = false;//true:特别关注，false:取消特别关注
            // Type 1 leaves follow false, which unfollows a collectionList entry.
            if (type == 1) {
                friends = collectionList.get(position);
            } else {
                friends = listType == 0 ? friendList.get(position) : searchList.get(position);
                // For type 0 the request flips the current star state: a starred friend is
                // unfollowed and an unstarred one is followed.
                if (!friends.isStar()) {
                    follow = true;
                }
            }
            int id = friends.getId();
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("memberId", SharedWebServerData
                    .getMemberId(getActivity())));
            params.add(new BasicNameValuePair("deviceId", SharedWebServerData
                    .getDeviceId(getActivity())));
            params.add(new BasicNameValuePair("version", SharedWebServerData
                    .getVersion(getActivity())));
            params.add(new BasicNameValuePair("id", id + ""));
            // Sent as the string true or false.
            params.add(new BasicNameValuePair("follow", follow + ""));
            isRun = true;
            onButtonPressed(Uri
                    .parse("content://com.talvirio.calendar.ui.memo/showProgress"));
            // Type and position are passed to the worker, which places them in the reply message.
            MemberFriendFollowRun run = new MemberFriendFollowRun(params, type, position);
            new Thread(run)
                    .start();
        } else {
            Toast.makeText(getActivity(), "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    class MemberFriendFollowRun implements Runnable {
        List<NameValuePair> params;
        int type, position;

        MemberFriendFollowRun(List<NameValuePair> params, int type, int position) {
            this.params = params;
            this.position = position;
            this.type = type;
        }

        public void run() {
            if (isRun) {
                String result = SharedWebServerData.GetIosWebData("MemberFriendFollow", params);
                Message msg = myHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = 5;
                msg.arg2 = position;
                msg.arg1 = type;
                myHandler.sendMessage(msg);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume shows the progress and fetches again, so returning from another screen
        // reloads the lists.
        onButtonPressed(Uri
                .parse("content://com.talvirio.calendar.ui.memo/showProgress"));
        getMemberFriendList();
    }

    @Override
    public void onDestroy() {
        // Clearing the flag stops a worker that has not yet reached its check from sending
        // its request.
        isRun = false;
        super.onDestroy();
    }

    public void onButtonPressed(Uri uri) {
        // Does nothing once detached, so replies that arrive after onDetach skip the progress
        // call.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; attaching to any other context throws.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops progress URIs from reaching a host that has gone.
        mListener = null;
    }
}
