/*
 * Lists recommended apps fetched from a web service and opens a tapped app's link through a VIEW
 * intent. onCreate binds an empty list to RecommendAdapter and calls getData. If the network is
 * up, getData shows WaitingDialog and runs RecommendSoft on a new thread with the UMENG_CHANNEL
 * meta-data value. The thread posts the raw response to myHandler as message 0, and parseData,
 * back on the main thread, turns the JSON array into RecommendData rows, refreshes the adapter and
 * dismisses the dialog.
 */
package yiqi.bazi.ui.appbusiness;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.RecommendAdapter;
import yiqi.bazi.ben.RecommendData;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DeviceUtils;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * 用于推荐应用的Activity
 *
 */
public class RecommendActivity extends Activity {

    private ListView recommend_list;
    private ImageView recommend_return;

    /**
     * Shared by the adapter and the click listener; it is only appended to, never cleared, so a
     * second fetch adds its rows after the first ones.
     */
    private ArrayList<RecommendData> list = new ArrayList<RecommendData>();
    private RecommendAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.recommend_activity);

        MobclickAgent.onEvent(this, "RecommendActivity_open");

        infoView();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RecommendActivity_open");
        MobclickAgent.onResume(this);
    }

    private void infoView() {
        recommend_return = (ImageView) findViewById(R.id.recommend_return);
        recommend_list = (ListView) findViewById(R.id.recommend_list);
        adapter = new RecommendAdapter(this, list);
        recommend_list.setAdapter(adapter);

        recommend_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recommend_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The analytics event name carries the tapped position, e.g. position 2 sends
                // RecommendActivity_openList2.
                MobclickAgent.onEvent(RecommendActivity.this, "RecommendActivity_openList" + position);
                String url = list.get(position).getLink();
                // The action string is the standard VIEW action, so the system picks whichever app
                // handles the parsed link.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                startActivity(intent);
            }
        });
    }


    /**
     * 获取推荐应用数据
     */
    private void getData() {
        String channelName = DeviceUtils.getAppMetaData(this, "UMENG_CHANNEL");
        // Without a connection no thread starts, no dialog appears and the list stays empty apart
        // from the toast.
        if (CheckNet.isNetworkConnected(this)) {
            WaitingDialog.show(this);
            new Thread(new RecommendSoft(channelName)).start();
        } else {
            Toast.makeText(this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 推荐应用
     */
    class RecommendSoft implements Runnable {

        String channelName;

        RecommendSoft(String channelName) {
            this.channelName = channelName;
        }

        @Override
        public void run() {
            // The blocking web call runs off the main thread; its result, possibly null, travels
            // back in the message bundle under the key result so that all list and view changes
            // happen in the handler.
            String result = WebServiceData.RecommendSoft(channelName);
            Message message = myHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            message.setData(bundle);
            message.what = 0;
            myHandler.sendMessage(message);
        }
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so it binds to the
     * main looper and handleMessage runs there. Message 10 repeats the fetch.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Bundle b = msg.getData();
                    String result = b.getString("result");
                    parseData(result);
                    break;
                case 10:
                    getData();
                    break;
            }
        }
    };

    protected void parseData(String result) {
        // A null response only closes the waiting dialog and leaves the list as it was.
        if (result == null) {
            WaitingDialog.dismiss();
            return;
        }
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                // Missing keys read as empty strings through optString; an element that is not an
                // object gives null here, the next call throws, and the catch below leaves earlier
                // rows in the list without notifying the adapter.
                JSONObject json = array.optJSONObject(i);
                RecommendData bean = new RecommendData();
                bean.setName(json.optString("Name"));
                bean.setDescn(json.optString("Descn"));
                bean.setIcon(json.optString("Icon"));
                bean.setLink(json.optString("Link"));
                bean.setPackgeName(json.optString("PackgeName"));

                list.add(bean);
            }
            adapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after success and after either caught exception, so the dialog closes on every
        // path that starts parsing.
        WaitingDialog.dismiss();
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RecommendActivity_open");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }
}
