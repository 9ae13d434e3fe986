/*
 * Shows business entries loaded from WebServiceData.YiQiShow, each opening its link in
 * WebViewActivity. setUpViewAndData binds an empty list to BusinessAdapter and calls getDataInfo,
 * which either starts the run thread with the progress indicator visible or asks for the network
 * to be turned on. The thread posts its response as message 0 to handler. parseData fills the
 * list, hides the no-data layout when rows exist and hides the progress indicator on every path.
 * isRun is shared between the worker thread and onBackPressed.
 */
package yiqi.bazi.ui.appbusiness;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BusinessAdapter;
import yiqi.bazi.ben.Business;
import yiqi.bazi.common.WebViewActivity;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class YiQiBusiness extends BaseActivity {

    private ListView business_list;
    private ImageView business_return;
    private BusinessAdapter adapter;
    private ArrayList<Business> list = new ArrayList<>();
    /**
     * True from the start of a fetch until the worker has posted its result or the user backs out;
     * it gates the worker's single loop pass.
     */
    private boolean isRun;
    private LinearLayout business_noData;


    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.yiqi_business);
        setTitleContent("易奇业务", 8, 8);

        MobclickAgent.onEvent(this, "OpenYiQiBusiness");

        infoView();
        getDataInfo();
    }

    private void infoView() {
        business_return = (ImageView) findViewById(R.id.activity_return01);
        business_list = (ListView) findViewById(R.id.business_list);
        business_noData = (LinearLayout) findViewById(R.id.business_noData);
        adapter = new BusinessAdapter(this, list);
        business_list.setAdapter(adapter);
        business_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        business_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Business bu = list.get(position);
                Intent intent = new Intent(YiQiBusiness.this, WebViewActivity.class);
                // WebViewActivity receives the entry's Link value under the url_str extra.
                intent.putExtra("url_str", bu.getUrl());
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.day_push_left_out);
            }
        });
    }


    private void getDataInfo() {
        if (CheckNet.isNetworkConnected(this)) {
            isRun = true;
            setProgressVisibility(View.VISIBLE);
            new Thread(run).start();
        } else {
            CheckNet.showOpenNetwork(this);
        }

    }


    Runnable run = new Runnable() {
        @Override
        public void run() {
            // The body clears isRun at its end, so it runs at most once; if onBackPressed clears
            // the flag before the check, no request is made, while a request already under way
            // still posts its result.
            while (isRun) {
                String result = WebServiceData.YiQiShow();
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = 0;
                handler.sendMessage(message);
                isRun = false;
            }
        }
    };

    /**
     * Built on the main thread, so the callback runs on the main looper; returning false lets the
     * Handler's own handleMessage run afterwards as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                Bundle b = msg.getData();
                String result = b.getString("result");
                parseData(result);
            }
            return false;
        }
    });

    void parseData(String jsonStr) {
        // A null or empty response hides the progress indicator and leaves the no-data layout
        // showing.
        if (jsonStr == null || "".equals(jsonStr)) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Business info = new Business();
                // Descn goes to the title and Name to the introduction; optString gives an empty
                // string for a missing key, while getJSONObject throws for a non-object element.
                info.setImageUrl(jsonObject.optString("Img"));
                info.setTitle(jsonObject.optString("Descn"));
                info.setIntroduction(jsonObject.optString("Name"));
                info.setUrl(jsonObject.optString("Link"));
                list.add(info);
            }

            // The no-data layout is hidden once any row exists and nothing here shows it again.
            if (list.size() > 0) {
                business_noData.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
            setProgressVisibility(View.GONE);
        } catch (Exception e) {
            // After a parse failure, rows added before it stay in the list, but the adapter is not
            // notified and the no-data layout keeps its state.
            e.printStackTrace();
            setProgressVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenYiQiBusiness");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenYiQiBusiness");
        MobclickAgent.onPause(this);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clearing the flag stops a worker that has not yet entered its loop from making the
        // request.
        if (isRun) {
            isRun = false;
        }
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
        System.gc();
    }

}
