/*
 * Shows a paged list of user comments for one expert, whose id arrives in the Intent under
 * EXPERT_ID. setUpViewAndData reads the id, builds the list and calls getData, which runs
 * commentRun on the shared thread pool. The runnable fetches one page of 10 and posts the raw
 * reply to handler, which calls parseData on the thread that built the handler. parseData clears
 * isLoading, appends the page to userCommentList, stores TotalCount in PageCount and advances
 * pageIndex. The "more" button uses those two fields to decide whether another getData call is
 * made.
 */
package yiqi.bazi.ui.yiwen_new.list;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.KoubeiAdapter;
import yiqi.bazi.ben.YiwenComment;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class CommentListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Defaults to -1 when the Intent carries no id, and is passed unchanged to the comment
     * request.
     */
    private int expertId; // 专家ID

    public static final String EXPERT_ID = "expertId";



    /**
     * The msg.what tag the worker puts on its reply, so handleMessage knows to parse it.
     */
    private static final int DATA_BACK = 1;

    /**
     * Loop condition of commentRun. It is set before each run, cleared after one reply, and
     * cleared in onDestroy so that a run which has not yet entered its loop exits without
     * fetching.
     */
    private boolean isCommentRun = false; // 获取专家点评标识
    /**
     * Blocks a second request while one is in flight. It is set in getData and cleared first thing
     * in parseData, so extra taps on "more" are ignored until the reply lands.
     */
    private boolean isLoading = false; // 当前页请求未返回

    private KoubeiAdapter commentAdapter = null;
    private RecyclerView recyclerview;
    private TextView tvMore;

    private int pageIndex = 1;
    /**
     * Holds the TotalCount from the last reply, not a page count; onClick compares it with the
     * number of items already requested.
     */
    private int PageCount = 0;
    /**
     * Accumulates every page fetched, and is cleared only when a page-1 reply arrives.
     */
    private List<YiwenComment> userCommentList = new ArrayList<>();   //用户点评

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_comment_list);
        MobclickAgent.onEvent(this, "OpenCommentList");
        setTitleText("用户评论");

        getIntentData();
        initView();
        getData();
    }

    /**
     * With no network, isLoading is not set, so a later call is not blocked; only the toast shows
     * and the progress indicator is hidden.
     */
    private void getData() {
        if (isLoading) {
            return;
        }
        if (CheckNet.isNetworkConnected(this)) {
            isLoading = true;
            isCommentRun = true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(commentRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
            setProgressVisibility(View.GONE);
        }
    }

    private void initView() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_more).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        recyclerview = (RecyclerView) ViewUtls.find(this, R.id.recycleview);
        tvMore = (TextView) ViewUtls.find(this, R.id.tv_more);

        initRecyclerview();

        commentAdapter = new KoubeiAdapter(this);
        recyclerview.setAdapter(commentAdapter);
    }


    private void initRecyclerview() {
        recyclerview.setFocusable(false);
        recyclerview.setFocusableInTouchMode(false);
        recyclerview.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
    }
    /**
     * 获取中间跳转过来传递的数据
     */
    private void getIntentData() {
        expertId = getIntent().getIntExtra(EXPERT_ID, -1);
    }

    @Override
    protected void onResume() {
        MobclickAgent.onPageStart("OpenCommentList");
        MobclickAgent.onResume(this);
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenCommentList");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag and cancelling the queued runnable stop a fetch that has not started.
        // Removing handler messages drops a reply already posted, so parseData never touches the
        // views of a destroyed activity.
        isCommentRun = false;
        ThreadPoolManager.getsInstance().cancel(commentRun);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01: //返回
                finish();
                break;
            case R.id.tv_more://更多评论
                // A new page is asked for only while (pageIndex - 1) * 10 is below the TotalCount
                // from the last reply. For example, pageIndex 2 with TotalCount 15 gives 10 < 15, so
                // another page is fetched.
                if ((pageIndex - 1) * 10 < PageCount) {
                    getData();
                } else {
                    tvMore.setVisibility(View.GONE);
                    ToastUtil.showShortToast("没有更多数据了");
                }
                break;
        }
    }

    /**
     * The loop runs at most once per start because the flag is cleared after the first message is
     * sent. pageIndex is read here at fetch time, so it names the page that parseData later
     * appends.
     */
    private Runnable commentRun = new Runnable() {
        @Override
        public void run() {
            while (isCommentRun) {
                String result = SharedWebServerData.GetCommentListV2(expertId, 10,  pageIndex);
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
                msg.what = DATA_BACK;
                handler.sendMessage(msg);
                isCommentRun = false;
            }
        }
    };

    /**
     * Built as a field on the activity's creating thread, so its messages, and therefore
     * parseData, run there rather than on the pool thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DATA_BACK: {
                    String result = msg.getData().getString("result");
                    parseData(result);
                    break;
                }

            }
        }
    };

    /**
     * Whatever the reply, the loading flag, footer state and progress are reset first, so a null
     * reply leaves the list as it was and allows another request.
     */
    private void parseData(String result) {
        isLoading = false;
        commentAdapter.changeMoreStatus(-1);
        setProgressVisibility(View.GONE);
        if (result == null) {
            return;
        }
        try {
            // A page-1 reply replaces earlier items instead of adding to them.
            if (pageIndex == 1 && userCommentList.size() > 0) {
                userCommentList.removeAll(userCommentList);
            }
            String string = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(string);
            PageCount = jsonObject.optInt("TotalCount");
            JSONArray commentListJsonArray = jsonObject.optJSONArray("CommentList");
            // An empty page does not advance pageIndex, so the next request asks for the same page
            // again.
            if (commentListJsonArray == null || commentListJsonArray.length() <= 0) {
                if (pageIndex == 1) {
                    tvMore.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.GONE);
                } else {
                    ToastUtil.showShortToast("数据加载失败");
                }
            } else {
                Gson gson = new Gson();
                Type type = new TypeToken<List<YiwenComment>>(){}.getType();
                List<YiwenComment> commentList = gson.fromJson(commentListJsonArray.toString(), type);
                // Trace: a first reply with 10 items and TotalCount 25 leaves 10 items and
                // pageIndex 2. Two more taps fetch pages 2 and 3 (10 and 5 items), making
                // pageIndex 4, so the next tap sees 30 < 25 fail and hides "more".
                userCommentList.addAll(commentList);
                pageIndex++;
            }
            // The adapter receives the whole accumulated list, not just the new page, after every
            // parsed reply, empty ones included.
            commentAdapter.addItem(userCommentList);
        } catch (Exception e) {
            ToastUtil.showShortToast("数据加载失败");
            e.printStackTrace();
        }
    }

}
