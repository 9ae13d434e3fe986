/*
 * getData checks the network, then fetches the service list on a pool thread and posts the raw
 * reply to a main-looper Handler. The Handler calls parseData, which builds the groups and hands
 * them to the TypeAdapter. onDestroy cancels the pending fetch and clears the Handler, so a late
 * reply is not parsed after the screen is gone.
 */
package yiqi.bazi.ui.yiwen_new;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.adapter.TypeAdapter;
import yiqi.bazi.ben.ServerItem;
import yiqi.bazi.ben.YiWenServerList;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * All 易问 service types, grouped under their titles; a type opens the expert list for that
 * service (TypeHolder → StrengthListActivity).
 */
public class TypeActivity extends BaseActivity {
    private TypeAdapter adapter;
    private Runnable listRun;

    /**
     * Main looper, so parseData and the adapter update always run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The message code is not checked: each message is taken as a reply, and its obj may
            // be null.
            parseData((String) msg.obj);
        }
    };

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yiwen_type);
        MobclickAgent.onEvent(this, "OpenYiwenType");
        setTitleContent("全部分类", View.GONE, View.GONE);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TypeAdapter(this);
        recyclerView.setAdapter(adapter);
        getData();
    }

    private void getData() {
        // Offline: the progress view is hidden, the user is prompted, and no request is made.
        if (!CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.GONE);
            CheckNet.showOpenNetwork(this);
            return;
        }
        setProgressVisibility(View.VISIBLE);
        listRun = new Runnable() {
            @Override
            public void run() {
                // The blocking call runs on the pool thread; only its result crosses to the
                // Handler.
                handler.obtainMessage(1, SharedWebServerData.GetServiceItemList()).sendToTarget();
            }
        };
        ThreadPoolManager.getsInstance().execute(listRun);
    }

    /**
     * The reply is an array of groups {Title, ItemList:[ServerItem…]}.
     */
    private void parseData(String result) {
        setProgressVisibility(View.GONE);
        // A null reply leaves the list as it was.
        if (result == null) {
            return;
        }
        try {
            // The reply passes through splitXMLToJSon before it is read as a JSON array.
            JSONArray array = new JSONArray(SharedWebServerData.splitXMLToJSon(result));
            List<YiWenServerList> list = new ArrayList<>();
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                YiWenServerList group = new YiWenServerList();
                group.setTitle(object.optString("Title"));
                // ItemList is read as text and parsed by Gson; a missing ItemList gives an empty
                // string, for which Gson returns null.
                List<ServerItem> items = gson.fromJson(object.optString("ItemList"), new TypeToken<List<ServerItem>>() {
                }.getType());
                // A group without items therefore still appears, with an empty list.
                group.setItemList(items == null ? new ArrayList<ServerItem>() : items);
                list.add(group);
            }
            // Added in one call after the loop, so any parse error leaves the adapter untouched.
            adapter.addItem(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        if (listRun != null) {
            ThreadPoolManager.getsInstance().cancel(listRun);
        }
        // Drops a reply that was posted but not yet handled.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
