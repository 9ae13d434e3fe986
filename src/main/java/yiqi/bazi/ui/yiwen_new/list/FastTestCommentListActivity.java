/*
 * Shows the list of quick-test comments in pages of 10, fetched without any expert id. getData
 * starts commentRun on the shared pool, and the runnable posts the raw reply to handler. parseData
 * converts the reply, hands the new page to the adapter and advances pageIndex. The "more" button
 * starts hidden and is shown after each non-empty page, so the end of the list is found only when
 * a request returns an empty CommentList. isLoading allows at most one page request in flight at a
 * time.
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

/**
 * 专家快测评论
 */
public class FastTestCommentListActivity extends BaseActivity implements View.OnClickListener {

    private final static int DATA_BACK = 1;

    private RecyclerView recyclerview;
    private TextView tvMore;

    /**
     * Loop condition of commentRun. It is set in getData and cleared after the single reply is
     * posted and in onDestroy.
     */
    private boolean isCommentRun = false; // 获取专家点评标识
    /**
     * Set in getData and cleared in parseData; while it is true, further getData calls return at
     * once.
     */
    private boolean isLoading = false; // 当前页请求未返回
    private KoubeiAdapter mAdapter;
    private int pageIndex = 1;
    /**
     * Collects every parsed page; the adapter is given only the new page each time, not this list.
     */
    private List<YiwenComment> userCommentList = new ArrayList<>();   //用户点评
    private int expertId;//专家ID

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_comment_list);
        setTitleText("评论列表");
        initView();
        getData();
    }

    private void initView() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_more).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        recyclerview = (RecyclerView) ViewUtls.find(this, R.id.recycleview);
        tvMore = (TextView) ViewUtls.find(this, R.id.tv_more);//分页查询用
        initRecyclerview();
        // Stays hidden until the first non-empty page, so an empty first reply never offers
        // "more".
        tvMore.setVisibility(View.GONE);

        mAdapter = new KoubeiAdapter(this);
        recyclerview.setAdapter(mAdapter);
    }

    private void initRecyclerview() {
        recyclerview.setFocusable(false);
        recyclerview.setFocusableInTouchMode(false);
        recyclerview.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01: //返回
                finish();
                break;

            case R.id.tv_more:
                getData();
                break;
        }
    }

    /**
     * Without network, isLoading stays false, so a later tap can try again.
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


    private Runnable commentRun = new Runnable() {
        @Override
        public void run() {
            // Reads pageIndex at fetch time. Because isLoading blocks new requests until parseData
            // runs, the page number does not change during the fetch.
            while (isCommentRun) {
                String result = SharedWebServerData.getFastTestCommentList("" + pageIndex, "10");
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
     * Created on the activity's thread, so parseData runs there.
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
     * A null reply only resets the loading flag and the progress indicator; pageIndex and the
     * views stay as they are, so the same page can be requested again.
     */
    private void parseData(String result) {
        isLoading = false;
        setProgressVisibility(View.GONE);
        if (result == null) {
            return;
        }
        try {
            String string = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(string);
            JSONArray commentListJsonArray = jsonObject.optJSONArray("CommentList");
            // An empty page leaves pageIndex unchanged and hides "more" in both branches; on page
            // 1 the list itself is also hidden.
            if (commentListJsonArray == null || commentListJsonArray.length() <= 0) {
                if (pageIndex == 1) {
                    recyclerview.setVisibility(View.GONE);
                } else {
                    ToastUtil.showShortToast("已加载完所有评论了");
                }

                tvMore.setVisibility(View.GONE);
            } else {
                Gson gson = new Gson();
                Type type = new TypeToken<List<YiwenComment>>(){}.getType();
                List<YiwenComment> commentList = gson.fromJson(commentListJsonArray.toString(), type);
                userCommentList.addAll(commentList);
                // Page 1 goes to the adapter through addItem, and later pages are appended through
                // addMoreItem.
                if(pageIndex==1){
                    mAdapter.addItem(commentList);
                }else{
                    mAdapter.addMoreItem(commentList);
                }
                tvMore.setVisibility(View.VISIBLE);
                // Example: pages of 10 and 3 leave pageIndex at 3 with "more" still shown; the
                // next tap gets an empty list, shows the toast and hides the button.
                pageIndex++;
            }
        } catch (Exception e) {
            recyclerview.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Stops the runnable and drops queued messages before super.onDestroy, so no reply is parsed
     * after the activity ends.
     */
    @Override
    protected void onDestroy() {
        isCommentRun = false;
        ThreadPoolManager.getsInstance().cancel(commentRun);
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

}
