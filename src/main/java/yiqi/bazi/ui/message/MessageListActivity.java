/*
 * Shows the member's message summary as two rows, personal messages first and system messages
 * second, and lets the user mark a row's messages read or clear every message. Each resume starts
 * a worker thread that fetches the list and posts the raw reply to the main-thread handler, which
 * parses it into mList and refreshes the adapter. The read and delete requests take the same path,
 * from worker thread to handler code to parse method. Handler codes 2 and 3 come from the popup
 * menu and only start the read request or the confirm dialog. The stored "UnReadMessageCount"
 * preference is rewritten by every list load and is reduced or zeroed by the read and delete
 * replies.
 */
package yiqi.bazi.ui.message;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.UserMessageAdapter;
import yiqi.bazi.ben.MessageBen;
import yiqi.bazi.ben.MessageItem;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 描    述: 消息列表 <br>
 */
public class MessageListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView message_return,    // 返回
                      message_menu;     // 右上角菜单

    private RecyclerView message_list;  // RecyclerView，显示可展开的列表
    private UserMessageAdapter adapter; // 自定义适配器，用于显示可展开列表
    private LinearLayout message_noMsg;
    /**
     * One flag shared by all three worker classes. It is set true just before each worker starts,
     * cleared by onDestroy, and cleared by the read and delete workers after their single request.
     */
    private boolean isRun; // 网络请求线程是否继续运行

    /**
     * When the menu is closed by this class the field is also set back to null, and the menu
     * button tests it to choose between closing and opening.
     */
    private PopupWindow popuWindow = null; //弹出菜单
    /**
     * The same list object is handed to the adapter at setup and is afterwards only changed in
     * place, with notifyDataSetChanged after each change. Replacing the field with a new list
     * would leave the adapter without the changes.
     */
    private List<MessageBen> mList = new ArrayList<>();
    // handler，用于处理网络返回数据
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:       // 获取消息列表
                    String backInfo = msg.getData().getString("result");
                    parseData(backInfo);
                    break;

                case 2:       // 设置所有消息为已读
                    UserMessageRead();
                    break;

                case 3:       // 确认去除所有信息
                    showDelMessageDialog();
                    break;

                case 4:       // 设置所有消息为已读,网络请求返回结果
                    String backInfo2 = msg.getData().getString("result");
                    readParseData(backInfo2);
                    break;

                case 5:       // 清除所有信息
                    String backInfo3 = msg.getData().getString("result");
                    delParseData(backInfo3, msg.arg1);
                    break;
            }
        }
    };
    /**
     * Position of the last tapped row, as a string, defaulting to "0". UserMessageRead sends it as
     * isSystem, and readParseData matches it against row indexes, so row 0 means personal messages
     * and row 1 means system messages.
     */
    String isSystem = "0";

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_list);
        MobclickAgent.onEvent(this, "openMessageListActivity");
        setTitleVisibility(View.GONE);
        // Only wires the views here. The first data load happens in onResume, which follows
        // creation.
        viewInfo();
    }
    /* 初始化界面 */
    private void viewInfo(){
        message_return = (ImageView) findViewById(R.id.message_return);
        message_menu = (ImageView) findViewById(R.id.message_menu);
        message_list = (RecyclerView) findViewById(R.id.message_list);
        message_noMsg = (LinearLayout)findViewById(R.id.message_noMsg);

        // 设置Recyclerview的模式，这里我们设置为列表模式。纵向滚动
        message_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserMessageAdapter(this, mList); // 设置适配器
        message_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, int flag) {
                // Recorded on every tap, even when the row has no records and nothing opens, so a
                // later "mark read" from the menu targets the last tapped row.
                isSystem = String.valueOf(pos);
                // Only rows with records open the detail list, passing the row's message type as
                // set in parseData.
                if(mList.get(pos).getRecordCount() > 0){
                    Intent list = new Intent(MessageListActivity.this, MessageContentList.class);
                    list.putExtra("message_type", mList.get(pos).getMessageType());
                    startActivity(list);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                }
            }
        });
        message_list.setItemAnimator(new DefaultItemAnimator());
        message_return.setOnClickListener(this);
        message_menu.setOnClickListener(this);
    }

    // 控件点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_return:
                onBackPressed();
                break;

            case R.id.message_menu:
                // The menu button toggles the menu: a showing menu is closed and forgotten, and
                // otherwise a menu is shown.
                if (popuWindow != null && popuWindow.isShowing()) {
                    popuWindow.dismiss();
                    popuWindow = null;
                } else {
                    showPopupWindow();
                }
                break;
        }

    }

    private void showPopupWindow() {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.message_popupwindow, null);
        TextView popu_but01 = (TextView) contentView.findViewById(R.id.popu_but01);
        TextView popu_but02 = (TextView) contentView.findViewById(R.id.popu_but02);
        // A window is built only when none is held. Every dismiss done by this class also nulls
        // the field, so the next open builds a fresh window.
        if (popuWindow == null) {
            popuWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        }
        // 点击忽略消息
        popu_but01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts code 2 instead of calling UserMessageRead directly, so the request starts
                // on a later pass of the main looper after the menu has been dismissed.
                handler.sendEmptyMessage(2);
                popuWindow.dismiss();
                popuWindow = null;
            }
        });
        // 点击清除消息
        popu_but02.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Code 3 only opens the confirm dialog, and nothing is deleted until the user
                // confirms.
                handler.sendEmptyMessage(3);
                popuWindow.dismiss();
                popuWindow = null;
            }
        });

        // 设置SelectPicPopupWindow弹出窗体可点击
        popuWindow.setOutsideTouchable(true);

        // 实例化一个黑色的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.BLACK);
        // 设置SelectPicPopupWindow弹出窗体的背景
        popuWindow.setBackgroundDrawable(dw);

        /** 设置焦点，不影响listView的点击事件 */
        popuWindow.setFocusable(false);
        // 在menuBtn的正下方显示
        popuWindow.showAsDropDown(message_menu,0,0);
    }

    /**
     * 获取数据
     */
    private void getData() {
        // With no connection no worker starts: the progress view is hidden, a toast is shown, and
        // the rows already shown stay as they are.
        if (CheckNet.isNetworkConnected(this)) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("source", "1"));
            params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(this)));
            params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(this)));
            params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(this)));

            isRun = true;
            new Thread(new GetUserMessageListRun(params)).start();
        } else {
            setProgressVisibility(View.GONE);
            Toast.makeText(this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 解析网络返回的数据
     */
    private void parseData(String data) {
        // A null reply leaves the current rows and the stored count untouched and only hides the
        // progress view.
        if (data == null) {
            setProgressVisibility(View.GONE);
            return;
        }

        int recordCount = 0;// 消息数量
        try {
            // Cleared before parsing so that a reload on each resume does not append duplicate
            // rows.
            if (mList.size() > 0)
                mList.clear();

            int unReadCount = 0;
            JSONObject jsonObj;
            String jsonData = SharedWebServerData.splitXMLToJSon(data);
            jsonObj = new JSONObject(jsonData);
            System.out.println(jsonObj.toString());
            // optJSONObject returns null when the key is absent. The following optJSONArray call
            // then throws a NullPointerException, which the catch below handles.
            JSONObject jsObject = jsonObj.optJSONObject("MyMessageList");
            JSONArray jsArray = jsObject.optJSONArray("List");
            unReadCount = jsObject.optInt("UnReadCount");
            recordCount = jsObject.optInt("RecordCount");
            // The personal unread count is kept here because unReadCount is reused for the system
            // section. For example, 3 personal and 2 system unread messages give a stored total of
            // 5 at the end of the parse.
            int myUnReadCount = unReadCount; // 我的消息未读数量

            // A section with records becomes a row holding the Gson-parsed items and its counts. A
            // section without records still adds a row with zero counts, so the personal row stays
            // at index 0 and the system row at index 1, which the isSystem matching relies on.
            if (recordCount > 0) {
                MessageBen messageBen = new MessageBen();
                Gson gson = new Gson();
                Type type = new TypeToken<List<MessageItem>>() {
                }.getType();
                messageBen.setmList((List<MessageItem>) gson.fromJson(jsArray.toString(), type));
                messageBen.setUnReadCount(unReadCount);
                messageBen.setRecordCount(recordCount);
                messageBen.setMessageType(0);
                mList.add(messageBen);
            } else {
                MessageBen messageBen = new MessageBen();
                messageBen.setRecordCount(0);
                messageBen.setPageCount(0);
                messageBen.setUnReadCount(0);
                messageBen.setMessageType(0);
                mList.add(messageBen);
            }

            jsObject = jsonObj.optJSONObject("SystemMessageList");
            jsArray = jsObject.optJSONArray("List");
            unReadCount = jsObject.optInt("UnReadCount");
            recordCount = jsObject.optInt("RecordCount");

            // Same handling for the system section, whose row is tagged with message type 1 when
            // it has records.
            if (recordCount > 0) {
                MessageBen messageBen = new MessageBen();
                Gson gson1 = new Gson();
                Type type1 = new TypeToken<List<MessageItem>>() {}.getType();
                messageBen.setmList((List<MessageItem>) gson1.fromJson(jsArray.toString(), type1));
                messageBen.setUnReadCount(unReadCount);
                messageBen.setRecordCount(recordCount);
                messageBen.setMessageType(1);
                mList.add(messageBen);
            } else {
                MessageBen messageBen = new MessageBen();
                messageBen.setRecordCount(0);
                messageBen.setPageCount(0);
                messageBen.setUnReadCount(0);
                messageBen.setMessageType(0);
                mList.add(messageBen);
            }

            // Stores the combined unread total of both sections, replacing any earlier value.
            SharedPreferencesUtil.putInt(MessageListActivity.this, "UnReadMessageCount", myUnReadCount + unReadCount);

            if(mList.size() > 0){
                // 刷新列表
                message_noMsg.setVisibility(View.GONE);
                adapter.notifyDataSetChanged(); //刷新RecyclerView
            }else
                message_noMsg.setVisibility(View.VISIBLE);

            setProgressVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            // The list may already be cleared or partly rebuilt when the exception is thrown, so
            // the adapter is refreshed to match what mList holds now.
            adapter.notifyDataSetChanged();
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * 全部信息已读请求
     */
    private void UserMessageRead() {
        // Asks the server to mark all messages of one kind as read. The kind is the last tapped
        // row's position, and all=1 with an empty id selects every message of that kind. The
        // progress view shown here is hidden again in readParseData.
        if (CheckNet.isNetworkConnected(this)) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("isSystem", isSystem)); // 0为聊天，1为系统
            params.add(new BasicNameValuePair("id", ""));
            params.add(new BasicNameValuePair("all", "1")); // 获取规则（all=1为全部，0为非全部）
            params.add(new BasicNameValuePair("source", "1"));
            params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(this)));
            params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(this)));
            params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(this)));

            isRun = true;
            setProgressVisibility(View.VISIBLE);
            new Thread(new UserMessageReadRun(params)).start();
        } else {
            Toast.makeText(this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    private void readParseData(String data) {
        if (data == null) {
            setProgressVisibility(View.GONE);
            return;
        }

        try {
            JSONObject jsonObj;
            String jsonData = SharedWebServerData.splitXMLToJSon(data);
            jsonObj = new JSONObject(jsonData);
            System.out.println("设置已读： " + jsonObj.toString());

            // A missing Status defaults to 0 and counts as failure. On failure the rows and the
            // stored count stay unchanged and no toast is shown.
            int nStatus = jsonObj.optInt("Status", 0);
            if (nStatus == 1) {
                // Only the kind sent as isSystem, the position of its row, was marked read, so only
                // that row's count is cleared and taken off the stored total.
                for (int i = 0; i < mList.size(); i++) {
                    // For example, with isSystem "1", a system row holding 4 unread and a stored
                    // total of 6, the stored total becomes 2 and the row shows 0.
                    if (String.valueOf(i).equals(isSystem)) {
                        SharedPreferencesUtil.putInt(MessageListActivity.this, "UnReadMessageCount",
                                SharedPreferencesUtil.getInt(MessageListActivity.this, "UnReadMessageCount") - mList.get(i).getUnReadCount());
                        mList.get(i).setUnReadCount(0);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after success, failure and a parse exception alike, so the spinner shown by
        // UserMessageRead always goes away once a non-null reply arrives.
        setProgressVisibility(View.GONE);
    }

    // 清除所有消息
    /**
     * 清除所有消息的提示框
     */
    private void showDelMessageDialog() {
        // Only the positive button starts the delete request. The negative button has no listener
        // and just closes the dialog.
        new AlertDialog.Builder(this).setMessage("您确定清除所有消息吗？").setTitle("提示")
                .setPositiveButton("清除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        messageDel();
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * 删除请求
     */
    private void messageDel() {
        // Unlike the read request this sends no isSystem, and all=1 with an empty id clears
        // messages of both kinds.
        if (CheckNet.isNetworkConnected(this)) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("id", ""));
            params.add(new BasicNameValuePair("all", "1")); // 获取规则（all=1为全部，0为非全部）
            params.add(new BasicNameValuePair("source", "1"));
            params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(this)));
            params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(this)));
            params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(this)));

            isRun = true;
            setProgressVisibility(View.VISIBLE);
            new Thread(new UserMessageDeleteRun(params)).start();
        } else {
            Toast.makeText(this, "没有可用的网络连接，请检查网络设置",
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void delParseData(String data, int position) {
        if (data == null) {
            setProgressVisibility(View.GONE);
            return;
        }

        try {
            JSONObject jsonObj;
            String jsonData = SharedWebServerData.splitXMLToJSon(data);
            jsonObj = new JSONObject(jsonData);
            int nStatus = jsonObj.optInt("Status", 0);
            // On success both rows are removed, the stored unread total is set to 0 and the empty
            // view is shown. Any other status keeps the rows and shows a failure toast.
            if (nStatus == 1) {
                SharedPreferencesUtil.putInt(MessageListActivity.this, "UnReadMessageCount", 0);
                if (mList.size() > 0) {
                    mList.clear();
                    adapter.notifyDataSetChanged(); //刷新RecyclerView
                }
                message_noMsg.setVisibility(View.VISIBLE);
            } else
                Toast.makeText(this, "清除失败", Toast.LENGTH_SHORT).show();

            setProgressVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            setProgressVisibility(View.GONE);
        }

    }

    // 设置所有消息为已读
    class UserMessageReadRun implements Runnable {
        int position;
        List<NameValuePair> params;

        UserMessageReadRun(List<NameValuePair> params) {
            this.params = params;
            this.position = position;
        }

        @Override
        public void run() {
            // The loop body runs once, because isRun is cleared at its end. If onDestroy has
            // cleared the flag before the thread reaches this check, no request is made and
            // nothing is posted.
            while (isRun) {
                String data = SharedWebServerData.GetIosWebData("UserMessageRead", params);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", data);
                msg.setData(b);
                msg.what = 4;
                // The reply, which may be null, goes back to the main thread as code 4 for
                // readParseData.
                handler.sendMessage(msg);
                isRun = false;
            }
        }

    }

    // 清除所有消息
    class UserMessageDeleteRun implements Runnable {
        List<NameValuePair> params;

        UserMessageDeleteRun(List<NameValuePair> params) {
            this.params = params;
        }

        @Override
        public void run() {
            // Runs once in the same way as the read worker and posts code 5 for delParseData.
            while (isRun) {
                String data = SharedWebServerData.GetIosWebData("UserMessageDelete", params);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", data);
                msg.setData(b);
                msg.what = 5;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("openMessageListActivity");
        MobclickAgent.onResume(this);
        // Reloads on every resume, so returning from the detail list refreshes the rows and the
        // stored unread total.
        getData(); //网络获取数据
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("openMessageListActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Clearing the flag stops a worker that has not yet reached its loop check. A request
        // already waiting on the server still posts its reply to the handler.
        isRun = false;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the right-slide exit, the reverse of the left-slide used when a row opens the
        // detail list.
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }

    // 获取消息列表
    class GetUserMessageListRun implements Runnable {
        List<NameValuePair> params;

        GetUserMessageListRun(List<NameValuePair> params) {
            this.params = params;
        }

        @Override
        public void run() {
            // The list worker leaves with break instead of clearing isRun, so the flag stays true
            // after a list load until another worker or onDestroy clears it.
            while (isRun) {
                String data = SharedWebServerData.GetIosWebData("UserMessageList", params);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", data);
                msg.setData(b);
                msg.what = 1;
                handler.sendMessage(msg);
                break;
            }
        }

    }

}
