/*
 * Shows a vertical list of courses fetched from a web service. setUpViewAndData builds the views
 * and adapter first. Then, if a network is available, it runs courseRun on a pooled thread. That
 * thread makes one request and posts the response to handler on the main thread, which passes it
 * to parseData to convert and append to the adapter. The isRun flag is shared between the UI
 * thread and the worker: getData sets it, the worker clears it after posting, and onDestroy clears
 * it and cancels the task.
 */
package yiqi.bazi.ui.yiwen_new;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.CourseListAdapter;
import yiqi.bazi.ben.Course2;
import yiqi.bazi.utils.IpGetUtil;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class CourseListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message code the worker puts in msg.what; handler ignores any message with a different code.
     */
    private static final int DATA_BACK = 1;
    /**
     * Loop condition for courseRun. It is set just before the task is submitted and cleared after
     * the first post, so each getData call runs the loop body at most once.
     */
    private boolean isRun = false;
    private CourseListAdapter mAdapter = null;
    List<Course2> list = null;
    private RecyclerView recyclerview;

    /**
     * Runs on a pool thread. It passes the device IP address from IpGetUtil to the service call
     * and returns the result, possibly null, in a Bundle under "result", because the view work
     * must happen back on the main thread.
     */
    private Runnable courseRun = new Runnable() {
        @Override
        public void run() {
            while (isRun) {
                String result = SharedWebServerData.GetExpertSchoolList_UserClickLog(IpGetUtil.getIPAddress(CourseListActivity.this));
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);// 往Bundle中存放数据
                msg.setData(b);
                msg.what = DATA_BACK;
                handler.sendMessage(msg);
                // Clearing the flag here ends the loop after a single request. If onDestroy
                // cleared it before the task started, the loop body never runs.
                isRun = false;
            }
        }
    };


    /**
     * Created with the activity, so it is bound to the main looper; parseData updates views and
     * the adapter, which must not happen on the worker.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == DATA_BACK) {
                String result = msg.getData().getString("result");
                parseData(result);
            }
        }
    };

    /**
     * Hides the progress indicator before any check, so it disappears even on a null or
     * unparseable response. Conversion or parse errors are printed, and the list keeps its current
     * rows.
     */
    private void parseData(String result) {
        setProgressVisibility(View.GONE);
        if (result == null) return;
        try {
            // The response is first reduced to a JSON string, checked as a JSON array, and then
            // Gson maps the same text to Course2 objects, the rows CourseListAdapter binds.
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONArray array = new JSONArray(result);
            // The same text is parsed twice: org.json checks that it is an array and gets its
            // length, then Gson builds the objects. An empty array leaves the adapter untouched.
            if (array.length() > 0) {
                Gson gson = new Gson();
                list = gson.fromJson(result, new TypeToken<List<Course2>>() {
                }.getType());
                // mAdapter is created in initRecyclerview, which setUpViewAndData calls before
                // getData, so it exists by the time a response arrives.
                mAdapter.addItem(list);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_list);
        setTitleText("易问学堂");
        initView();
        getData();


    }

    private void getData() {

        // With no network, no task is submitted; the progress indicator is hidden and a toast is
        // shown, so the list stays empty.
        if (CheckNet.isNetworkConnected(this)) {
            isRun = true;
            ThreadPoolManager.getsInstance().execute(courseRun);

        } else {
            setProgressVisibility(View.GONE);
            ToastUtil.showShortToast("请设置网络连接");
        }
    }


    private void initView() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        recyclerview = ((RecyclerView) ViewUtls.find(this, R.id.recyclerview));
        initRecyclerview();

    }

    private void initRecyclerview() {
        recyclerview.setFocusable(false);
        recyclerview.setFocusableInTouchMode(false);
        recyclerview.setNestedScrollingEnabled(false);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(mLinearLayoutManager);
        mAdapter = new CourseListAdapter(this);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_return01)
            onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Clearing isRun before cancel means a task that still starts skips its loop. cancel
        // receives the same Runnable instance that execute was given.
        isRun = false;
        ThreadPoolManager.getsInstance().cancel(courseRun);
        super.onDestroy();
    }
}
