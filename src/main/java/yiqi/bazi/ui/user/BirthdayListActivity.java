/*
 * Shows the current member's friends that have birthday reminders in a swipeable list, and lets a
 * row be deleted from its swipe menu. The list fetch and each delete build a name/value parameter
 * list (memberId, deviceId, source 1 and version, plus id for a delete). They run as a task on the
 * shared ThreadPoolManager and post their raw reply to handler. Each reply is converted by
 * SharedWebServerData.splitXMLToJSon and parsed on the main thread. friendList is the one list
 * shared by the adapter and both parsers, and it is changed only in those handler-driven parsers
 * before the adapter is notified.
 */
package yiqi.bazi.ui.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BirthdayAdapter;
import yiqi.bazi.ben.Friends;
import yiqi.bazi.common.RecycleViewDivider;
import yiqi.bazi.ui.yunshi.FriendsYunShi;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * Friend birthday list screen. The list and deletes are fetched on the pool thread, and results
 * come back through handler: what 1 carries the list result, and what 2 carries a delete result
 * with the deleted row in obj.
 */
public class BirthdayListActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Passed to the BirthdayAdapter constructor; both parsers change this same instance and then
     * call notifyDataSetChanged.
     */
    private List<Friends> friendList = new ArrayList<>();
    /**
     * Kept so onDestroy can hand the list task to ThreadPoolManager.cancel.
     */
    private BirthdayRemindFriendRun friendListRun;
    private DelBirthday delRun;

    private BirthdayAdapter mBirthdayAdapter;
    /**
     * Empty-state layout, shown when friendList is empty after a load or after a delete.
     */
    private LinearLayout order_noOrder;

    /**
     * Created on the main thread with the default constructor, so handleMessage runs on the main
     * looper and may touch views and friendList.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Null when the web call returned nothing; familyListParseData then only hides
                    // the progress indicator.
                    String result = msg.getData().getString("result");
                    familyListParseData(result);
                    break;
                case 2:
                    String delResult = msg.getData().getString("result");
                    // The index is looked up when the reply arrives, because rows may have moved
                    // since the delete started. If the row is no longer in the list, indexOf gives
                    // -1 and delParseData removes nothing.
                    delParseData(delResult,friendList.indexOf(msg.obj));
                    break;
            }
        }
    };

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_birthday_list);
        setTitleContent("好友生日列表", 8, 8);
        setTitleBgByWhite();
        MobclickAgent.onEvent(this, "BirthdayListActivity_open");
        // Views and the adapter must exist before the fetch, because the parser notifies
        // mBirthdayAdapter and toggles order_noOrder.
        viewInfo();
        MemberBirthdayRemindFriendList();
    }


    private void viewInfo() {
        ImageView retView = (ImageView) ViewUtls.find(this, R.id.activity_return01);
        SwipeRecyclerView mList = (SwipeRecyclerView) ViewUtls.find(this, R.id.birthday_list);
        order_noOrder = (LinearLayout) ViewUtls.find(this, R.id.order_noOrder);

        // Each row gets its menu from mSwipeMenuCreator, and taps on a menu item reach
        // mMenuItemClickListener.
        mList.setSwipeMenuCreator(mSwipeMenuCreator);
        mList.setOnItemMenuClickListener(mMenuItemClickListener);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mBirthdayAdapter = new BirthdayAdapter(this, friendList,1);
        mBirthdayAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int resId) {
                // Only a tap on the user_icon view opens FriendsYunShi for that row; taps on other
                // views in the row are ignored.
                switch (view.getId()) {
                    case R.id.user_icon:
                        Friends friends = friendList.get(position);
                        lookFriendsYunShi(friends);
                        break;
                }
            }
        });
        mList.setAdapter(mBirthdayAdapter);
        mList.setItemAnimator(new DefaultItemAnimator());
        mList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        retView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01://点击返回
                onBackPressed();
                break;
        }
    }


    /**
     * 菜单创建器。在Item要创建菜单的时候调用。
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // dp_70 is resolved to pixels for the current screen density and used as the menu item
            // width.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);

            // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2. 指定具体的高，比如80;
            // 3. WRAP_CONTENT，自身高度，不推荐;
            SwipeMenuItem deleteItem = new SwipeMenuItem(BirthdayListActivity.this)
                    .setBackground(R.drawable.selector_red) // 点击的背景。
                    .setText("删除") // 文字。
                    .setTextColor(Color.WHITE) // 文字颜色。
                    .setTextSize(12) // 文字大小。
                    .setWidth(width) // 宽度。
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT); // 高度，这里使用和Item一样高。
            rightMenu.addMenuItem(deleteItem);

        }
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // Closes the swiped row before the request starts, so it does not stay open while the
            // reply is awaited.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                // Only the right menu has an item, so only that direction deletes. The row travels
                // with the request and comes back in msg.obj; its current position is removed.
                Friends friends = friendList.get(adapterPosition);
                delBirthday(friends.getId(), adapterPosition);
            }
        }
    };

    /**
     * When offline, this only shows a toast. position must be a valid index into friendList at
     * call time; the row object, not the position, travels with the request.
     */
    private void delBirthday(int id,int position){
        if (CheckNet.isNetworkConnected(this)) {
            List<NameValuePair> paramsList = new ArrayList<>();
            paramsList.add(new BasicNameValuePair("id", id+""));
            paramsList.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(this)));
            paramsList.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(this)));
            paramsList.add(new BasicNameValuePair("source", "1"));
            paramsList.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(this)));
            // Progress stays visible until delParseData hides it, either in its null check or in
            // its finally block.
            setProgressVisibility(View.VISIBLE);
            delRun = new DelBirthday(paramsList,friendList.get(position));
            ThreadPoolManager.getsInstance().execute(delRun);
        } else {
            Toast.makeText(this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * position is -1 when the row has left friendList. On Status 1 the row is removed and
     * Constant.upMainFriend is set. Any other Status, or a missing one (defaulting to 0), shows
     * the failure toast and keeps the list. A parse exception also shows the failure toast and
     * then reloads the whole list.
     */
    private void delParseData(String data,int position){
        System.out.println("生日提醒好友列表: " + data);
        if (data == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            String getJsonString = SharedWebServerData.splitXMLToJSon(data);
            JSONObject object = new JSONObject(getJsonString);
            int statu = object.optInt("Status",0);
            if (statu == 1) {
                Toast.makeText(this,"删除成功",Toast.LENGTH_SHORT).show();
                if (position >= 0) friendList.remove(position);
                mBirthdayAdapter.notifyDataSetChanged();
                // Shared flag, set only after a successful delete.
                Constant.upMainFriend = true;

            }else{
                Toast.makeText(this,"删除失败",Toast.LENGTH_SHORT).show();
            }
            // Checked after either outcome, so deleting the last row shows the empty state.
            if (friendList.size() == 0){
                order_noOrder.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this,"删除失败",Toast.LENGTH_SHORT).show();
            MemberBirthdayRemindFriendList();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }
    /**
     * Pool-thread task for one delete; it holds the parameters and the row, so the reply can be
     * matched back to that row.
     */
    class DelBirthday implements Runnable{
        List<NameValuePair> params;
        Friends friend;

        DelBirthday(List<NameValuePair> params,Friends friend){
            this.params = params;
            this.friend = friend;
        }
        @Override
        public void run() {
            // Blocking network call, so it runs on the pool thread. The parsers handle a null
            // reply.
            String result = SharedWebServerData.GetIosWebData("MemberBirthdayRemindFriendDelete", params);

            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("result", result);
            msg.setData(data);
            msg.obj = friend;
            msg.what = 2;
            handler.sendMessage(msg);

        }
    }



    /**
     * Loads the full list at startup and again after a failed delete parse. When offline it only
     * shows a toast, and the current rows stay.
     */
    private void MemberBirthdayRemindFriendList(){
        if (CheckNet.isNetworkConnected(BirthdayListActivity.this)) {
            List<NameValuePair> paramsList = new ArrayList<>();
            paramsList.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(this)));
            paramsList.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(this)));
            paramsList.add(new BasicNameValuePair("source", "1"));
            paramsList.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(this)));
            friendListRun = new BirthdayRemindFriendRun(paramsList);
            ThreadPoolManager.getsInstance().execute(friendListRun);
        } else {
            Toast.makeText(this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Pool-thread task for the list request; it posts what 1 with the raw reply.
     */
    class BirthdayRemindFriendRun implements Runnable {
        List<NameValuePair> params;

        BirthdayRemindFriendRun(List<NameValuePair> params) {
            this.params = params;
        }

        @Override
        public void run() {

            String result = SharedWebServerData.GetIosWebData("MemberBirthdayRemindFriendAllList", params);

            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("result", result);
            msg.setData(data);
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }
    /**
     * The reply replaces the whole list: friendList is cleared, then filled from the "List" JSON
     * array decoded by Gson into Friends. A reply without "List", or with an empty one, leaves the
     * list empty and shows order_noOrder. If splitXMLToJSon or the JSONObject constructor throws,
     * clear() is not reached and the old rows stay.
     */
    private void familyListParseData(String data){
        System.out.println("生日提醒好友列表: " + data);
        if (data == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            String getJsonString = SharedWebServerData.splitXMLToJSon(data);
            JSONObject object = new JSONObject(getJsonString);
            JSONArray jsonArray = object.optJSONArray("List");
            friendList.clear();
            if (jsonArray != null && jsonArray.length() > 0) {
                Gson gson = new Gson();
                // The TypeToken keeps the List<Friends> element type at runtime, which Gson needs
                // to build Friends objects rather than generic maps.
                Type type = new TypeToken<List<Friends>>() {}.getType();
                List<Friends> mList = gson.fromJson(jsonArray.toString(), type);
                friendList.addAll(mList);
            }
            if (friendList.size() > 0){
                mBirthdayAdapter.notifyDataSetChanged();
            }

            if (friendList.size() > 0){
                order_noOrder.setVisibility(View.GONE);
            }else{
                order_noOrder.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Sends the friend's id, user string and avatar to FriendsYunShi as extras.
     */
    private void lookFriendsYunShi(Friends friends) {
        Intent intent = new Intent(this,FriendsYunShi.class);
        intent.putExtra("user_id",friends.getId());
        intent.putExtra("friend_UserString",friends.getUserString());
        intent.putExtra("friend_Avatar",friends.getAvatar());
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks ThreadPoolManager to cancel the list task, then empties handler's queue, so replies
        // already queued are not parsed.
        ThreadPoolManager.getsInstance().cancel(friendListRun);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same page name as the event in setUpViewAndData; onPageStart here pairs with
        // onPageEnd in onPause.
        MobclickAgent.onPageStart("BirthdayListActivity_open");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BirthdayListActivity_open");
        MobclickAgent.onPause(this);
    }
    @Override
    public void onBackPressed() {
        // Sets the animation pair used when leaving this screen.
        overridePendingTransition(R.anim.day_push_right_in01,R.anim.day_push_right_out);
        super.onBackPressed();
    }
}
