/*
 * Shows the member's subscriptions one page of 10 rows at a time, and lets a row be cancelled. Two
 * runnables do the network work on the shared thread pool: dataRun fetches the page numbered
 * pageIndex for memberId, and delRun cancels the follow id in chooseCancelId. Each posts the raw
 * reply to handler, which calls parseData or delParseData on the main thread. parseData appends
 * rows to scribeBeanList and advances pageIndex only when a page brings rows, while delParseData
 * removes the row whose follow id matches the cancelled one. onDestroy clears both run flags,
 * cancels both runnables and drops queued messages, so no queued reply reaches the views.
 */
package yiqi.bazi.ui.yiwen_new.list;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.MySubscribeListAdapter;
import yiqi.bazi.adapter.viewholder.MySubscribeListHolder;
import yiqi.bazi.ben.Course;
import yiqi.bazi.ben.ScribeBean;
import yiqi.bazi.ui.yiwen_new.course.NewVideoActivity;
import yiqi.bazi.widgets.SwipeMenu;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 我的订阅
 */
public class MySubscribeListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message codes for handler: DATA_BACK carries a page reply, and DEL_BACK carries a cancel
     * reply with the sent follow id in arg1.
     */
    private static final int DATA_BACK = 1;
    private static final int DEL_BACK = 2;
    /**
     * Loop guards for dataRun and delRun. Each loop body runs once and then clears its flag, and
     * onDestroy clears both so that a runnable still waiting in the pool does nothing.
     */
    private boolean isRun = false;
    private boolean isDelRun = false;
    /**
     * 1-based page number sent with each list request. When a request fails, page 1 shows the
     * empty state, while a later page only hides tv_more.
     */
    private int pageIndex = 1;
    /**
     * Follow id of the row being cancelled, or -1 until a row is chosen. delRun reads it when
     * sending and passes the sent id back with the reply.
     */
    private int chooseCancelId = -1;

    private RecyclerView recyclerView;
    private LinearLayout llEmpty;
    private TextView tvSubscribe;

    /**
     * Every row loaded so far across pages. The adapter is handed this same list, and delParseData
     * removes rows from it by position.
     */
    private List<ScribeBean> scribeBeanList = new ArrayList<>();
    private MySubscribeListAdapter mAdapter;
    private String memberId;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DATA_BACK:
                    String result = msg.getData().getString("result");
                    parseData(result);
                    break;
                case DEL_BACK:
                    result = msg.getData().getString("result");
                    // arg1 is the id that delRun captured when it sent the request, so the row
                    // removed is the one that was actually cancelled, even if chooseCancelId has
                    // changed since.
                    delParseData(result, msg.arg1);
                    break;
            }
        }
    };

    /**
     * Hides the progress shown by sendCancel, turns the XML reply into JSON and toasts ReturnMsg
     * whatever the status. It removes the row only when Status is "ok".
     */
    private void delParseData(String result, int cancelId) {
        setProgressVisibility(View.GONE);
        if (result == null) {
            ToastUtil.showShortToast("取消订阅失败");
            return;
        }
        try {
            // A reply without Status or ReturnMsg, or one that is not valid JSON, throws into the
            // catch below and shows the failure toast.
            String json = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.getString("Status");
            String msg = jsonObject.getString("ReturnMsg");
            ToastUtil.showShortToast(msg);
            if ("ok".equals(status)) {
                // position of the cancelled subscription in the list
                int pos = -1;
                // The row is found by follow id rather than by a stored position, because earlier
                // removals shift positions. If no row matches, pos stays -1 and the list is left
                // unchanged.
                for (int i = 0; i < scribeBeanList.size(); i++) {
                    if (scribeBeanList.get(i).getFollowId() == cancelId) {
                        pos = i;
                        break;
                    }
                }
                if (pos >= 0) {
                    scribeBeanList.remove(pos);
                    mAdapter.notifyItemRemoved(pos);
                    // After the removal, index pos holds the next row unless the removed row was
                    // the last. Example: with 5 rows, removing index 2 leaves 4 rows, so this
                    // rebinds position 2 with payload 2, which is the count of rows from pos to
                    // the end.
                    if(pos != scribeBeanList.size() ){
                        mAdapter.notifyItemChanged(pos, scribeBeanList.size()-pos);
                    }
                }


            }

        } catch (Exception e) {
            ToastUtil.showShortToast("取消订阅失败");
            e.printStackTrace();
        }
    }

    /**
     * Handles one page reply. A null reply, an empty array and a parse failure are all treated by
     * page: page 1 shows the empty state, and a later page hides tv_more.
     */
    private void parseData(String result) {
        setProgressVisibility(View.GONE);
        if (result == null) {
            if (pageIndex == 1) {
                empty();
            } else {
                ViewUtls.find(this, R.id.tv_more).setVisibility(View.GONE);
            }
            return;
        }
        try {
            String json = SharedWebServerData.splitXMLToJSon(result);
            JSONArray jsonArray = new JSONArray(json);
            // Only a non-empty array is deserialised by Gson into ScribeBean rows; the org.json
            // parse above also catches replies that are not arrays.
            if (jsonArray.length() > 0) {
                Gson gson = new Gson();
                List<ScribeBean> mList = gson.fromJson(json, new TypeToken<List<ScribeBean>>() {
                }.getType());
                if (mList != null && mList.size() > 0) {
                    llEmpty.setVisibility(View.GONE);
                    scribeBeanList.addAll(mList);
                    mAdapter.setList(scribeBeanList);
                    // pageIndex moves on only after a page that brought rows, so the next request
                    // asks for the page after the last one that arrived.
                    pageIndex++;
                    ViewUtls.find(this, R.id.tv_more).setVisibility(View.VISIBLE);
                } else {
                    if (pageIndex == 1) {
                        empty();
                    } else {
                        ViewUtls.find(this, R.id.tv_more).setVisibility(View.GONE);
                    }
                }
            } else {
                // An empty array on a later page leaves tv_more as it was.
                if (pageIndex == 1) {
                    empty();
                }
            }
        } catch (Exception e) {
            if (pageIndex == 1) {
                empty();
            } else {
                ViewUtls.find(this, R.id.tv_more).setVisibility(View.GONE);
            }
            e.printStackTrace();
        }
    }

    /**
     * Switches the screen to the "not subscribed" message by hiding the list and tv_more and
     * showing llEmpty.
     */
    private void empty() {
        ViewUtls.find(this, R.id.tv_more).setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on a pool thread and makes a blocking getSubList call with page size "10". pageIndex is
     * read at the moment the request is sent.
     */
    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {

            while (isRun) {
                String result = SharedWebServerData.getSubList(memberId, pageIndex + "", "10");
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = DATA_BACK;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    };

    private Runnable delRun = new Runnable() {
        @Override
        public void run() {

            while (isDelRun) {
                // Reads chooseCancelId once, so the id sent to the server and the id returned in
                // arg1 are the same even if another row is tapped meanwhile.
                int cancelId = chooseCancelId;
                String result = SharedWebServerData.cancleFollowExpert(cancelId + "", "0");
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = DEL_BACK;
                msg.arg1 = cancelId;
                handler.sendMessage(msg);
                isDelRun = false;
            }
        }
    };

    /**
     * The order matters: the layout must be set before initView looks up views, and initView
     * builds mAdapter before getData, so a reply always has an adapter to fill.
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_follow);
        MobclickAgent.onEvent(this, "OpenMyScribeList");
        memberId = UserUtils.getMemberId(this);
        setTitleText("我的订阅");
        initView();
        getData();

    }

    /**
     * Without a network nothing is requested and no message is posted, so the list stays as laid
     * out.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(MySubscribeListActivity.this)) {
            isRun = true;
            ThreadPoolManager.getsInstance().execute(dataRun);
        }
    }

    private void initView() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);

        recyclerView = (RecyclerView) ViewUtls.find(this, R.id.recyclerview);
        llEmpty = (LinearLayout) ViewUtls.find(this, R.id.ll_empty);
        tvSubscribe = (TextView) ViewUtls.find(this, R.id.tv_subscribe);
        tvSubscribe.setText("您还未订阅任何内容");
        initRecyclerview();
    }

    private void initRecyclerview() {
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new MySubscribeListAdapter(this) {
            @Override
            public void updateRead(ScribeBean bean) {
            }
        };
        recyclerView.setAdapter(mAdapter);
        // Any change of scroll state closes an open swipe menu through the static
        // SwipeMenu.closeMenu.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                SwipeMenu.closeMenu();
            }
        });
        // A cancel tap records the row's follow id and starts the request; a null bean is ignored.
        mAdapter.setCancelListener(new MySubscribeListHolder.OnNoShowClickListener() {
            @Override
            public void onItemClick(View view, ScribeBean bean) {
                if(bean!=null){
                    chooseCancelId = bean.getFollowId();
                    sendCancel();
                }
            }
        });
    }

    private void goToDetail(ScribeBean bean) {
        Course course = new Course();
        course.setSchoolId(bean.getSchoolId());
        course.setExpertName(bean.getExpertName());
        course.setListenCount(bean.getListenCount());
        Intent intent = new Intent(this, NewVideoActivity.class);
        intent.putExtra("schoolId", bean.getSchoolId());
        intent.putExtra("expertName", bean.getExpertName());
        intent.putExtra("orderNo", "");
        intent.putExtra("course", course);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * isDelRun is set before execute, or delRun's loop would not run. The progress shown here is
     * hidden again by delParseData. When offline, a toast is shown instead.
     */
    private void sendCancel() {
        if (CheckNet.isNetworkConnected(this)) {
            isDelRun = true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(delRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenMyScribeList");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenMyScribeList");
        MobclickAgent.onPause(this);
    }

    /**
     * Clearing the flags first makes a runnable that has not started exit at once.
     * removeCallbacksAndMessages(null) drops replies already queued, so neither parse method
     * touches the views after destruction.
     */
    @Override
    protected void onDestroy() {
        isRun = false;
        isDelRun = false;
        ThreadPoolManager.getsInstance().cancel(dataRun);
        ThreadPoolManager.getsInstance().cancel(delRun);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
