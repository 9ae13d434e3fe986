/*
 * Lists replies to the signed-in member's order comments, 10 per page, and marks them read on the
 * server. Each getData call starts two pool tasks: dataRun fetches the current page and
 * updateCommentReplyRun sends the mark-read request. Both post their raw reply to one handler,
 * tagged DATA_BACK or DATA_COMMENT_REPLY_BACK. parseData fills the adapter and uses the page size
 * to decide whether to show "more" and advance pageIndex, while parseCommentData zeroes the shared
 * counter Constant.commentReplyNum when the server answers "ok". Only the page request is guarded
 * by isLoading; the mark-read call is sent again with every page.
 */
package yiqi.bazi.ui.yiwen_new.list;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.CommentReplyListAdapter;
import yiqi.bazi.ben.CommentReply;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 评论回复列表
 */
public class CommentReplyListActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private CommentReplyListAdapter mAdapter;

    /**
     * Loop condition of dataRun. It is true from getData until its one reply is posted, and forced
     * false in onDestroy.
     */
    private boolean isRun=false;
    /**
     * Set in getData and cleared in parseData, so taps on "more" while a page is loading start no
     * new requests.
     */
    private boolean isLoading=false; // 当前页请求未返回
    /**
     * Loop condition of updateCommentReplyRun, kept separate so the two tasks stop independently.
     */
    private boolean updateCommentReply=false;
    /**
     * The 1-based page sent to the server; it is advanced only after a full page arrives.
     */
    private int pageIndex=1;

    private final static int DATA_BACK = 1;
    private final static int DATA_COMMENT_REPLY_BACK = 2;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_comment_reply_list);
        MobclickAgent.onEvent(this, "OpenCommentReplyList");
        setTitleText("订单评论回复");
        initView();
        getData();
    }

    /**
     * Both tasks start together and may reply in either order. The handler treats them separately,
     * and only the page reply clears isLoading and hides the progress indicator.
     */
    private void getData() {
        if (isLoading) {
            return;
        }
        if (CheckNet.isNetworkConnected(this)) {
            isLoading=true;
            setProgressVisibility(View.VISIBLE);
            isRun=true;
            ThreadPoolManager.getsInstance().execute(dataRun);
            updateCommentReply=true;
            ThreadPoolManager.getsInstance().execute(updateCommentReplyRun);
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
        recyclerView = (RecyclerView)ViewUtls.find(this,R.id.recycleview);
        initRecyclerview();
        mAdapter=new CommentReplyListAdapter(this);
        recyclerView.setAdapter(mAdapter);
    }

    private void initRecyclerview() {
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenCommentReplyList");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenCommentReplyList");
        MobclickAgent.onPause(this);
    }

    /**
     * Flags are cleared, both tasks cancelled and pending handler messages dropped before
     * super.onDestroy, so no parse runs against a finished activity.
     */
    @Override
    protected void onDestroy() {
        isRun=false;
        updateCommentReply=false;
        ThreadPoolManager.getsInstance().cancel(dataRun);
        ThreadPoolManager.getsInstance().cancel(updateCommentReplyRun);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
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
     * Its loop runs once: the page number and size are sent as strings, and the member id is read
     * from UserUtils at fetch time.
     */
    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            while(isRun){
                String result= SharedWebServerData.getCommentReplyList(UserUtils.getMemberId(CommentReplyListActivity.this),""+pageIndex,"10");
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
                msg.what = DATA_BACK;
                handler.sendMessage(msg);
                isRun=false;
            }
        }
    };

    /**
     * Sends the member's mark-read request; its reply carries no list, only a Status that
     * parseCommentData checks.
     */
    private Runnable updateCommentReplyRun = new Runnable() {
        @Override
        public void run() {
            while(updateCommentReply){
                String result= SharedWebServerData.updateCommentReplyRead(UserUtils.getMemberId(CommentReplyListActivity.this));
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
                msg.what = DATA_COMMENT_REPLY_BACK;
                handler.sendMessage(msg);
                updateCommentReply=false;
            }
        }
    };

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DATA_BACK:{
                    String result = msg.getData().getString("result");
                    parseData(result);
                    break;
                }
                case DATA_COMMENT_REPLY_BACK:{
                    String result = msg.getData().getString("result");
                    parseCommentData(result);
                    break;
                }
            }
        }
    };

    /**
     * A null reply, one that fails to parse, or any Status other than "ok" leaves
     * Constant.commentReplyNum unchanged; errors are only logged.
     */
    protected void parseCommentData(String result) {
        if (result == null) {
            return;
        }
        try {
            String string = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(string);
            String status=jsonObject.optString("Status");
            if("ok".equals(status)){
                Constant.commentReplyNum=0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Here the converted reply is a bare JSON array, not an object with a CommentList field, and
     * Gson reads the converted string directly.
     */
    private void parseData(String result) {
        isLoading=false;
        setProgressVisibility(View.GONE);
        // A null reply on page 1 shows the empty view; on later pages empty() does nothing, so the
        // list stays as loaded.
        if (result == null) {
            empty();
            return;
        }
        try {
            String string = SharedWebServerData.splitXMLToJSon(result);
            JSONArray contentJsonArray=new JSONArray(string);
            if (contentJsonArray == null || contentJsonArray.length() <= 0) {
                empty();
            } else {
                Gson gson = new Gson();
                Type type = new TypeToken<List<CommentReply>>() {
                }.getType();
                List<CommentReply> replyList = gson.fromJson(string, type);
                // Page 1 goes through addItem and later pages through addMoreItem, so replies
                // already loaded are kept.
                if(pageIndex==1){
                    mAdapter.addItem(replyList);
                }else {
                    mAdapter.addMoreItem(replyList);
                }
                // a full page of 10 means more replies may follow
                if(replyList.size()>=10){
                    ViewUtls.find(this,R.id.tv_more).setVisibility(View.VISIBLE);
                    // Example: 10 replies on page 1 show "more" and set pageIndex to 2; a
                    // following page of 4 hides "more" and leaves pageIndex at 2.
                    pageIndex++;
                }else {
                    ViewUtls.find(this,R.id.tv_more).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // A parse failure is handled like an empty reply.
            empty();
            e.printStackTrace();
        }
    }

    /**
     * Swaps the content area for the empty image, but only while pageIndex is still 1, that is,
     * before any full page has been loaded.
     */
    private void empty() {
        if(pageIndex==1){
            ViewUtls.find(this, R.id.iv_empty).setVisibility(View.VISIBLE);
            ViewUtls.find(this,R.id.rl_content).setVisibility(View.GONE);
        }
    }
}
