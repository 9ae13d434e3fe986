/*
 * Loads the member's friend list from a web service on a worker thread, sorts it by the first
 * pinyin letter of each name, and shows it in a RecyclerView with a letter side bar for jumping
 * between groups. The user checks at most one friend and confirms. If that friend has a user
 * string, open_type decides whether it is returned as a RenjiBean result or sent to the add-friend
 * service. Otherwise ManualAddFriendActivity is opened first, and its result is then returned or
 * added the same way. Worker threads hand responses to myHandler: what 1 carries the list and what
 * 2 the add result, with isRun gating each worker loop.
 */
package yiqi.bazi.ui.mingge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.CharacterParserAdapter2;
import yiqi.bazi.ben.Friends;
import yiqi.bazi.ui.baziku.CharacterParser;
import yiqi.bazi.ui.yunshi.PinyinComparatorByFriends;
import yiqi.bazi.utils.SideBar;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.ben.RenjiBean;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 好友选择
 */
public class FriendChooseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 数据返回
     */
    private static final int DATA_BACK = 11;

    /**
     * 标签 区分打开方式
     */
    public static final String OPEN_TYPE = "open_type";

    /**
     * 添加好友成功返回
     */
    public static final int ADD_DATA_MANUAL = 12;

    /**
     * Read from the OPEN_TYPE extra, default 0. At 0 the confirm button returns the picked friend;
     * any other value calls the add service. After manual entry, only values above 0 add and the
     * rest return.
     */
    private int open_type;

    /**
     * Set to 0 when the full list is shown and 1 while a filter is applied.
     */
    private int listType = 0;

    /**
     * 右上角确定
     */
    private TextView activity_text;

    private EditText friends_search;

    private TextView friends_dialog;

    private SideBar friends_sidrbar;

    private RecyclerView friends_listview;

    private CharacterParserAdapter2 mAdapter = null;

    private PinyinComparatorByFriends pinyinComparator;

    /**
     * 当没数据是显示 ,否则隐藏
     */
    private TextView tvTips;

    private CharacterParser characterParser;

    /**
     * Subset of friendList matching the current filter; cleared at the start of every filterData
     * call.
     */
    private List<Friends> searchList = new ArrayList<>();

    /**
     * Passed to the adapter when it is built; parseData clears and refills this same list and then
     * calls notifyDataSetChanged.
     */
    private List<Friends> friendList = new ArrayList<>();

    /**
     * Loop condition of both runnables. It is set true just before a worker starts and cleared
     * once that worker has sent its message, or in onDestroy, so each loop body runs at most once
     * per start.
     */
    private boolean isRun = false;

    private String memberId;

    /**
     * The single checked friend, or null when none is checked; confirm refuses to go on while it
     * is null.
     */
    private Friends selectedFriend = null;

    /**
     * Index in friendList of the last clicked row, -1 before any click; used to uncheck the
     * previous row.
     */
    private int lastClickPositon = -1;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        // Views and the adapter are set up before the request starts, so parseData finds them in
        // place when the response arrives.
        setContentView(R.layout.activity_choose_friend);
        memberId = UserUtils.getMemberId(this);
        setTitleContent("选择好友", 8, 8);
        open_type = getIntent().getIntExtra(OPEN_TYPE, 0);
        initView();
        getMemberFriendList();
    }

    private void initView() {
        activity_text = findViewById(R.id.activity_text);
        //右上角确定
        activity_text.setVisibility(View.GONE);
        activity_text.setText("确定   ");
        friends_search = ViewUtls.find(this, R.id.friends_search);
        //搜索框隐藏
        friends_search.setVisibility(View.GONE);
        friends_listview = ViewUtls.find(this, R.id.addressBook_recyclerview);
        friends_sidrbar = ViewUtls.find(this, R.id.friends_sidrbar);
        friends_dialog = ViewUtls.find(this, R.id.friends_dialog);
        tvTips = ViewUtls.find(this, R.id.tv_tips);
        activity_text.setOnClickListener(this);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparatorByFriends();
        // Needs the side bar, dialog, list and search views found above, so it must run after
        // those lookups.
        setFriendsList();
        //返回
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);

    }

    private void setFriendsList() {
        friends_sidrbar.setTextView(friends_dialog);
        friends_sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                // -1 means no row starts with the touched letter, so the list is left where it is.
                if (position != -1) {
                    friends_listview.scrollToPosition(position);
                }

            }
        });

        friends_listview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CharacterParserAdapter2(FriendChooseActivity.this, friendList);
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int flag, int num) {
                // flag is used as an index into friendList. Trace: click row 2 and it is checked
                // and selected; click row 5 and row 5 is checked while row 2 (lastClickPositon) is
                // unchecked; click row 5 again and it is unchecked and selectedFriend becomes
                // null.
                Friends friends = friendList.get(flag);
                if (!friends.isCheckbox()) {
                    friends.setCheckbox(true);
                    selectedFriend = friends;
                    // Only the previously clicked row is cleared, which keeps a single checked row
                    // as long as every check goes through this handler.
                    if (lastClickPositon != -1 && lastClickPositon != flag) {
                        Friends friends2 = friendList.get(lastClickPositon);
                        friends2.setCheckbox(false);
                    }
                } else {
                    friends.setCheckbox(false);
                    selectedFriend = null;
                }
                lastClickPositon = flag;
                // A full refresh redraws both the newly checked row and the cleared one.
                mAdapter.notifyDataSetChanged();
            }
        });
        friends_listview.setAdapter(mAdapter);
        friends_listview.setItemAnimator(new DefaultItemAnimator());

        friends_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters again on every text change.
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

    /**
     * Sums row heights before position: 90 for the first row of a letter group, 60 for the rest,
     * then adds 120dp converted to pixels. Example with letters A, A, B and position 3: 90 + 60 +
     * 90 = 240, plus dip2px(120).
     */
    private int getFriendsListView(int position) {
        int totalheight = 0;
        for (int i = 0; i < position; i++) {
            Friends friends = friendList.get(i);
            if (i == getPositionForSection(getSectionForPosition(i))) {
                totalheight += 90;
            } else {
                totalheight += 60;
            }
        }
        totalheight += UnitConverterUtils.dip2px(this, 120);
        return totalheight;
    }


    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the char code of the row's sort letter, e.g. "B" gives 66. parseData always sets
        // this to one uppercase letter or "#".
        return friendList.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Linear scan for the first row whose upper-cased sort letter equals section; returns -1
        // if none. Example: letters A, B, B with section 66 gives 1. It relies on friendList being
        // sorted so each letter's rows are contiguous.
        for (int i = 0; i < friendList.size(); i++) {
            String sortStr = friendList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }


    private void filterData(String filterStr) {
        // An empty filter restores the full list, sorted again.
        if (TextUtils.isEmpty(filterStr)) {
            listType = 0;
            searchList.clear();
            Collections.sort(friendList, pinyinComparator);
            mAdapter.updateListView(friendList);
        } else {
            listType = 1;
            searchList.clear();
            for (Friends friends : friendList) {
                String name = friends.getName();
                // A friend matches if the name contains the text or its pinyin from getSelling
                // starts with it.
                if (name.indexOf(filterStr.toString()) != -1
                        || characterParser.getSelling(name).startsWith(
                        filterStr.toString())) {
                    searchList.add(friends);
                }
            }
            Collections.sort(searchList, pinyinComparator);
            mAdapter.updateListView(searchList);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void getMemberFriendList() {
        // Without a network the progress indicator is hidden and a toast is shown; no request is
        // made.
        if (CheckNet.isNetworkConnected(this)) {
            List<NameValuePair> arrayList = new ArrayList<NameValuePair>();
            arrayList.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(this)));
            arrayList.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(this)));
            arrayList.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(this)));
            arrayList.add(new BasicNameValuePair("source", "1"));
            isRun = true;
            FriendsActivityRun friendsActivityRun = new FriendsActivityRun(arrayList);
            // The blocking web call runs off the main thread; its result comes back through
            // myHandler as what 1.
            new Thread(friendsActivityRun).start();
        } else {
            setProgressVisibility(View.GONE);
            ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.activity_text:
                if (selectedFriend == null) {
                    ToastUtil.showShortToast("请选择一个好友");
                    return;
                }
                // A non-empty user string means the friend can be used directly; otherwise the
                // user string has to be entered first in ManualAddFriendActivity.
                if (selectedFriend.getUserString() != null && !"".equals(selectedFriend.getUserString())) {
                    if (open_type == 0) {
                        //直接返回所选好友
                        RenjiBean renji = new RenjiBean();
                        renji.bazi = selectedFriend.getUserString();
                        // Whoever started this activity for a result reads these fields from the
                        // "data" extra.
                        renji.position = -1;
                        renji.headUrl = selectedFriend.getAvatar();
                        renji.type = "";
                        Intent intent = new Intent();
                        intent.putExtra("data", renji);
                        setResult(RESULT_OK, intent);
                        finish();
                        // Called after finish so the exit uses these animations.
                        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    } else {
                        //添加好友
                        YunshiFriendAdd(selectedFriend.getAvatar(), selectedFriend.getUserString());
                    }
                } else {
                    //未录入八字 前往录入八字
                    Intent intent = new Intent(FriendChooseActivity.this, ManualAddFriendActivity.class);
                    intent.putExtra("edit", true);
                    intent.putExtra("headUrl", selectedFriend.getAvatar());
                    // Name and sex are packed into one extra, joined as name|sex.
                    intent.putExtra("userInfo", selectedFriend.getName() + "|" + selectedFriend.getSex());
                    // The entered data comes back in onActivityResult under DATA_BACK.
                    startActivityForResult(intent, DATA_BACK);
                }
                break;
        }
    }

    private void YunshiFriendAdd(String avatar, String userString) {
        // Progress stays visible until addParseData handles the reply.
        setProgressVisibility(View.VISIBLE);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(this)));
        params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(this)));
        params.add(new BasicNameValuePair("source", "1"));
        params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(this)));
        params.add(new BasicNameValuePair("avatar", avatar));
        params.add(new BasicNameValuePair("userString", userString));
        isRun = true;
        FriendAddRun friendsActivityRun = new FriendAddRun(params);
        // The result comes back through myHandler as what 2.
        new Thread(friendsActivityRun).start();
    }

    class FriendsActivityRun implements Runnable {
        List<NameValuePair> params;

        FriendsActivityRun(List<NameValuePair> params) {
            this.params = params;
        }

        /**
         * The loop runs at most once because isRun is cleared after sending. If onDestroy already
         * cleared it, nothing is requested or sent. A null result from the web call is passed on
         * and handled by parseData.
         */
        public void run() {
            while (isRun) {
                String urlString = SharedWebServerData.GetIosWebData("MemberFriendList", params);
                Message msg = myHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", urlString);
                msg.setData(bundle);
                msg.what = 1;
                myHandler.sendMessage(msg);
                isRun = false;
            }
        }
    }

    /**
     * Created during activity construction, so it runs handleMessage on the main thread, where the
     * views can be touched. It dispatches on what: 1 for the friend list, 2 for the add reply.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {   // handle message
            String json;
            switch (msg.what) {
                case 1:
                    json = msg.getData().getString("result");
                    parseData(json);
                    break;
                case 2:
                    json = msg.getData().getString("result");
                    addParseData(json);
                    break;
            }
        }
    };

    /**
     * 好友数据接口返回
     *
     * @param json
     */
    private void parseData(String json) {
        // A null response only hides the progress indicator and leaves the list as it was.
        if (json == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            // The raw response is turned into a JSON string by splitXMLToJSon before parsing. Only
            // FriendList is used; the other two arrays are read and ignored.
            String jsons = SharedWebServerData.splitXMLToJSon(json);
            JSONObject obj = new JSONObject(jsons);
            JSONArray friendArray = obj.optJSONArray("FriendList");
            obj.optJSONArray("StarFriendList");
            obj.optJSONArray("NewFriendList");
            //这里只加载好友列表 不加载星友圈
            friendList.clear();
            if (friendArray != null && friendArray.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<Friends>>() {
                }.getType();
                List<Friends> star = gson.fromJson(friendArray.toString(), type);
                friendList.addAll(star);
            }
            // Each sort letter is the upper-cased first character of the pinyin of the trimmed
            // name. A–Z is kept; anything else, or an empty pinyin, becomes "#". Example: pinyin
            // "zhang" gives "Z", and a pinyin starting with a digit gives "#".
            for (int i = 0; i < friendList.size(); i++) {
                Friends friends = friendList.get(i);
                //汉字转换成拼音
                String pinyin = characterParser.getSelling(friends.getName().trim());
                if (pinyin.length() > 0) {
                    String sortString = pinyin.substring(0, 1).toUpperCase();
                    // 正则表达式，判断首字母是否是英文字母
                    if (sortString.matches("[A-Z]")) {
                        friends.setSortLetters(sortString.toUpperCase());
                    } else {
                        friends.setSortLetters("#");
                    }
                } else {
                    friends.setSortLetters("#");
                }
            }
            // Sorting groups equal letters together, which the side bar scrolling and
            // getPositionForSection rely on.
            Collections.sort(friendList, pinyinComparator);
            // The confirm button appears only when there is something to choose; otherwise the
            // tips text is shown.
            if (friendList.size() > 0) {
                tvTips.setVisibility(View.GONE);
                activity_text.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
            } else {
                tvTips.setVisibility(View.VISIBLE);
            }
            setProgressVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            mAdapter.notifyDataSetChanged();
            tvTips.setVisibility(friendList.isEmpty() ? View.VISIBLE : View.GONE);
            setProgressVisibility(View.GONE);
        }

    }

    /**
     * 设置Listview高度
     */
    private void setListViewHeightBasedOnChildren() {
        // An empty list returns early and leaves the height unchanged.
        if (friendList.size() == 0) {
            return;
        }
        // Uses the same 90/60 rule as getFriendsListView over all rows, then converts the total as
        // dp. Example: letters A, A, B give 240dp.
        int totalHeight = 0;
        for (int i = 0; i < friendList.size(); i++) {
            Friends friends = friendList.get(i);
            if (i == getPositionForSection(getSectionForPosition(i))) {
                totalHeight += 90;
            } else {
                totalHeight += 60;
            }
        }
        ViewGroup.LayoutParams params = friends_listview.getLayoutParams();
        params.height = UnitConverterUtils.dip2px(this, totalHeight);
        friends_listview.setLayoutParams(params);
    }

    class FriendAddRun implements Runnable {
        List<NameValuePair> params;

        FriendAddRun(List<NameValuePair> params) {
            this.params = params;
        }

        /**
         * Same single-pass pattern as FriendsActivityRun, calling the add method and replying with
         * what 2.
         */
        public void run() {
            while (isRun) {
                String urlString = SharedWebServerData.GetIosWebData("MemberYunShiFriendAdd", params);
                Message msg = myHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", urlString);
                msg.setData(bundle);
                msg.what = 2;
                myHandler.sendMessage(msg);
                isRun = false;
            }
        }
    }

    /**
     * 添加好友接口返回
     *
     * @param json
     */
    private void addParseData(String json) {
        // A null reply hides progress without any toast.
        if (json == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            String jsons = SharedWebServerData.splitXMLToJSon(json);
            System.out.println("添加友: " + jsons);
            JSONObject obj = new JSONObject(jsons);
            // optInt yields 0 when Status is missing, so only an explicit 1 counts as success.
            int optInt = obj.optInt("Status");
            if (optInt == 1) {
                Toast.makeText(this, "添加成功", Toast.LENGTH_LONG).show();
                // Returns result code ADD_DATA_MANUAL (12) together with the launching intent,
                // then leaves the screen.
                setResult(ADD_DATA_MANUAL, getIntent());
                onBackPressed();
            } else {
                Toast.makeText(this, "添加失败", Toast.LENGTH_LONG).show();
            }
            setProgressVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            setProgressVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to the DATA_BACK request is handled; the "data" extra is expected
        // to hold a RenjiBean.
        if (resultCode == RESULT_OK) {
            if (requestCode == DATA_BACK) {
                RenjiBean serializableExtra = (RenjiBean) data.getSerializableExtra("data");
                // A positive open_type submits the entered data as a new friend; otherwise the
                // bean is passed straight back to this activity's caller.
                if (open_type > 0) {
                    //好有添加
                    YunshiFriendAdd(serializableExtra.headUrl, serializableExtra.bazi);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("data", serializableExtra);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Stops a worker that has not yet entered its loop from sending; a worker already inside
        // the web call still posts its message.
        isRun = false;
        super.onDestroy();
    }

}
