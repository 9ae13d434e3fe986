/*
 * Shows the signed-in member's lucky bags in a three-column grid and keeps the grid current. Setup
 * inflates the views, registers with EventBus and starts a fetch. The fetch runs a web-service
 * call on a pooled thread and hands the raw reply to the main-thread handler as message 1. The
 * handler's parseData then refills mList and tells the adapter. Three string events re-run the
 * same fetch, and onDestroy unregisters and cancels the task. Tapping a bag opens
 * FillwishDetailsActivity with that entry, and the fill-wish button goes back to the lucky-bag
 * screen.
 */
package yiqi.bazi.ui.luckybag;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.MyBagAdapter;
import yiqi.bazi.ben.BrandBen;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class MyBagActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView bag_recycler;
    private Button fillwish_but;

    private WealthTreeListByMemberIdRun run;
    /**
     * Backing list handed to the grid adapter; parseData only clears and refills it and never
     * reassigns it, so the adapter keeps the same list object.
     */
    List<BrandBen> mList = new ArrayList<BrandBen>();

    private MyBagAdapter mBagAdapter;
    private LinearLayout no_data;

    /**
     * Built on the main thread, so handleMessage runs there and parseData may touch views; only
     * what == 1 carries a reply, under the key "result".
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String result = msg.getData().getString("result");
                parseData(result);
            }
        }
    };

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_bag);
        MobclickAgent.onEvent(MyBagActivity.this, "Open_MyBagActivity");
        setTitleContent("我的福袋", 8, 8, ContextCompat.getColor(this, R.color.bg18));
        viewInfo();
        // Registration comes before the first fetch and is undone in onDestroy; matching events
        // that arrive in between re-run the fetch.
        EventBus.getDefault().register(this);
        WealthTreeListByMemberId();
    }

    private void viewInfo() {
        ImageView activity_return = ViewUtls.find(this, R.id.activity_return01);
        bag_recycler = ViewUtls.find(this, R.id.bag_recycler);

        no_data = ViewUtls.find(this, R.id.no_data);
        fillwish_but = ViewUtls.find(this, R.id.fillwish_but);
        activity_return.setOnClickListener(this);
        fillwish_but.setOnClickListener(this);

        setBayRecyclerView();
    }

    private void setBayRecyclerView() {
        bag_recycler.setLayoutManager(new GridLayoutManager(this, 3));
        mBagAdapter = new MyBagAdapter(this, mList);
        mBagAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, int id) {
                Intent intent = new Intent(MyBagActivity.this, FillwishDetailsActivity.class);
                // postion is used directly as an index into mList, the same list given to the
                // adapter.
                intent.putExtra("payno", mList.get(postion).getPayno());
                intent.putExtra("BrandBenOrder", mList.get(postion));
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            }
        });

        bag_recycler.setAdapter(mBagAdapter);
        bag_recycler.setItemAnimator(new DefaultItemAnimator());
        bag_recycler.setNestedScrollingEnabled(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.fillwish_but:
                Intent intent = new Intent(MyBagActivity.this, LuckyBagActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses a lucky-bag screen already in the task and
                // drops the activities above it; finish() then removes this screen too.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
                finish();
                break;
        }
    }

    /**
     * One Runnable is reused for every fetch so onDestroy can cancel it by reference; without a
     * network it only shows the open-network prompt and hides the progress indicator, leaving the
     * list as it was.
     */
    private void WealthTreeListByMemberId() {
        if (CheckNet.isNetworkConnected(this)) {
            if (run == null) {
                run = new WealthTreeListByMemberIdRun();
            }
            ThreadPoolManager.getsInstance().execute(run);
        } else {
            CheckNet.showOpenNetwork(MyBagActivity.this);
            setProgressVisibility(View.GONE);
        }
    }

    class WealthTreeListByMemberIdRun implements Runnable {
        @Override
        public void run() {
            // Blocking call on a pool thread; the reply, possibly null, is passed on unparsed.
            String queryResult = WebServiceData.WealthTreeListByMemberId(MyBagActivity.this);
            Message message = myHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", queryResult);
            message.setData(bundle);
            message.what = 1;
            myHandler.sendMessage(message);
        }
    }

    /**
     * A null or blank reply only hides the progress indicator and keeps the old list. Otherwise
     * the "List" array replaces mList, so a missing or empty array, e.g. {"List":[]}, leaves zero
     * items and shows no_data. Parse errors are only printed, and the finally block hides the
     * progress indicator in every case.
     */
    private void parseData(String result) {
        if (result == null || "".equals(result.trim())) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            JSONObject jsonOBJ = new JSONObject(result);
            JSONArray array = jsonOBJ.optJSONArray("List");
            mList.clear();
            if (array != null && array.length() > 0) {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<BrandBen>>() {
                }.getType();
                List<BrandBen> list = gson.fromJson(array.toString(), listType);
                if (list.size() > 0) {
                    mList.addAll(list);
                }
            }
            mBagAdapter.notifyDataSetChanged();
            if (mList.size() > 0) {
                no_data.setVisibility(View.GONE);
            } else {
                no_data.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEvent(String msg) {
        // Any of these three event strings reloads the list; all other strings are ignored.
        if ("yiqi.bazi.UP_Brand".equals(msg) || "yiqi.bazi.UP_status".equals(msg)
                || "yiqi.bazi.ispay_UP_Brand".equals(msg)) {
            WealthTreeListByMemberId();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // run is set only once a fetch has been started, so cancel is called only for a task that
        // was submitted.
        if (run != null) {
            ThreadPoolManager.getsInstance().cancel(run);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Open_MyBagActivity");
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Open_MyBagActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the same slide-right transition as leaving through the fill-wish button.
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }
}
