/*
 * Shows a header item passed in the intent together with a paged list of its replies, and lets the
 * user load more replies, send a reply, and like or unlike either the header or a single reply.
 * Each network action sets its flag and runs a Runnable on ThreadPoolManager. The Runnable sends
 * the raw response to `handler` under a message code, and the handler hands it to a parse method
 * on the UI thread, which updates the views and fields. linkType and mZanReplyId are shared
 * between the caller, the worker and the parse step, so they must be set before zan() or
 * cancelZan() runs.
 */
package yiqi.bazi.ui.yiwen_new.dongtai;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.DongtaiCommentReplyListAdapter;
import yiqi.bazi.adapter.viewholder.DongtaiCommentReplyHolder;
import yiqi.bazi.ben.DongtaiCommentList;
import yiqi.bazi.ben.DongtaiTieziBean;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 我的动态的评论的回复的页面
 */

public class MyDongtaiCommentReplyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys read by getIntentData; POST_ID is also the key used when opening
     * DongtaiDetailActivity from tv_see.
     */
    public static final String COMMENT_ID = "commentId";
    public static final String POST_ID = "postId";
    public static final String REPLY_NUM = "replyNum";//此评论的回复人数
    public static final String BEAN = "bean";

    /**
     * Message codes each worker puts in msg.what so the handler's switch picks the matching parse
     * method.
     */
    private static final int DATA_BACK = 1;//数据
    private static final int MAKE_POST_BACK = 2;//发回复
    private static final int ZAN_BACK = 3;//点赞
    private static final int CANCEL_ZAN_BACK = 4;//取消点赞

    /**
     * Each flag lets its Runnable's while loop make one request, after which the Runnable clears
     * it; if the flag is already false when the Runnable starts, no request is made.
     */
    private boolean isRun = false;
    private boolean isMakePost = false;
    private boolean isZanRun = false;
    private boolean isCancelZanRun = false;
    /**
     * Changed only by a successful like or cancel on the header (linkType 0). Starting false means
     * the first header tap always calls zan().
     */
    private boolean isZan = false;//当前动态是否被我点过赞


    /**
     * 1-based page requested by dataRun; advanced after each non-empty page and reset to 1 after a
     * reply is posted successfully.
     */
    private int pageIndex = 1;
    /**
     * The comment from the intent. Page loads and replies use it.
     */
    private int mCommentId = -1;
    /**
     * Read by zanRun and cancelZanRun only when linkType is 1.
     */
    private int mZanReplyId = -1;//被点赞的回复的id
    private String mReplyContent = "";//要发送的回复内容
    private int replyNum = 0;
    /**
     * Seeded from mBean.zanCount and moved by one on each successful header like or cancel.
     */
    private int zanCount = 0;
    /**
     * Falls back to -1 when the extra is missing.
     */
    private int mPostId;//评论的动态的id
    private int linkType = 0;//点赞类型 0:表示对动态点赞，1:表示对评论点赞


    /**
     * "0" stands for a user who is not logged in. It is re-read in onResume so a login made on
     * another screen is picked up.
     */
    private String memberId = "";

    private TextView tvName;
    private TextView tvTime;
    private TextView tvDes;
    private TextView tvMore;
    private TextView tvZan;
    private ImageView ivLogo;
    private ImageView ivZan;
    private EditText edInput;
    private DongtaiCommentReplyListAdapter mAdapter;
    private DongtaiTieziBean mBean;

    private RecyclerView mRecyclerView;

    /**
     * Every loaded page is appended here, and the reply like listener writes the holder's item
     * back at its position.
     */
    private List<DongtaiCommentList> mList = new ArrayList<DongtaiCommentList>();


    /**
     * empty_photo is shown while loading, for an empty URI and on failure; images are cached in
     * memory and on disk.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo)            // 正在加载中显示的图片
            .showImageForEmptyUri(R.mipmap.empty_photo)        // 空地址显示的图片
            .showImageOnFail(R.mipmap.empty_photo)            // 地址加载不到的图片
            .cacheInMemory(true)                //cached in memory
            .cacheOnDisc(true)
            .build();

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_dongtai_comment_reply);
        MobclickAgent.onEvent(this, "MyDongtaiCommentReplyActivity");//友盟
        // Intent data and memberId must be set before initview, because initview ends by calling
        // getData and dataRun reads both.
        getIntentData();
        getMemberId();
        initview();
    }

    private void getIntentData() {
        mCommentId = getIntent().getIntExtra(COMMENT_ID, -1);
        mPostId = getIntent().getIntExtra(POST_ID, -1);
        replyNum = getIntent().getIntExtra(REPLY_NUM, 0);
        mBean = (DongtaiTieziBean) getIntent().getSerializableExtra(BEAN);
    }

    private void getMemberId() {
        //检验是否登陆
        if (UserUtils.isLanded(this)) {
            memberId = UserUtils.getMemberId(this);
        } else {
            memberId = "0";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMemberId();
        MobclickAgent.onPageStart("MyDongtaiCommentReplyActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyDongtaiCommentReplyActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Registers click listeners, fills the header from mBean only when it is present, and then
     * starts loading the first page.
     */
    private void initview() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_send).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_see).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_more).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        ivLogo = ViewUtls.find(this, R.id.iv_logo);
        tvName = ViewUtls.find(this, R.id.tv_name);
        tvZan = ViewUtls.find(this, R.id.tv_zan);
        ivZan = ViewUtls.find(this, R.id.iv_zan);
        tvDes = ViewUtls.find(this, R.id.tv_des);
        tvTime = ViewUtls.find(this, R.id.tv_time);
        tvMore = ViewUtls.find(this, R.id.tv_more);
        edInput = ViewUtls.find(this, R.id.et_comment_content);
        mRecyclerView = ViewUtls.find(this, R.id.recyclerview);
        tvZan.setOnClickListener(this);
        ivZan.setOnClickListener(this);
        ivLogo.setOnClickListener(this);
        tvName.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        tvDes.setOnClickListener(this);

        initRecyclerView();
        if (mBean != null) {
            ImageLoader.getInstance().displayImage(mBean.avator, ivLogo, options);
            tvName.setText(mBean.name);
            tvTime.setText(mBean.time);
            tvDes.setText(mBean.content);
            tvZan.setText("" + mBean.zanCount);
            zanCount = mBean.zanCount;
            // The input hint names the header author, so a reply visibly targets that item.
            edInput.setHint("回复@" + mBean.name);
        }
        getData();
    }

    /**
     * Without a network, pageIndex is left unchanged, so a later tap on tv_more retries the same
     * page.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(this)) {
            isRun = true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(dataRun);
        } else {
            setProgressVisibility(View.GONE);
            ToastUtil.showShortToast("请检查网络连接");
        }
    }


    private void initRecyclerView() {
        mRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new DongtaiCommentReplyListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        // Reply-level likes set linkType to 1 and the target reply id before calling zan or
        // cancelZan, because the worker reads both fields when it runs.
        mAdapter.setListener(new DongtaiCommentReplyHolder.Zan() {
            @Override
            public void zan(DongtaiCommentList item, int position) {
                linkType = 1;//点赞的是评论的回复
                mZanReplyId = item.getCommentId();
                mList.set(position, item);
                MyDongtaiCommentReplyActivity.this.zan();
            }

            @Override
            public void cancelZan(DongtaiCommentList item, int position) {
                linkType = 1;//点赞的是评论的回复
                mZanReplyId = item.getCommentId();
                mList.set(position, item);
                MyDongtaiCommentReplyActivity.this.cancelZan();
            }
        });

    }

    /**
     * Header likes and sending a reply need a login and otherwise open the login chooser; tv_more
     * loads the next page; tv_see opens the post detail by mPostId.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                finish();
                break;
            case R.id.iv_zan:
            case R.id.tv_zan:
                if (UserUtils.isLanded(this)) {
                    // linkType must be reset to 0 here, because a previous reply like may have
                    // left it at 1.
                    linkType = 0;
                    if (isZan) {
                        cancelZan();
                    } else {
                        zan();
                    }
                } else {
                    UserUtils.startChooseLanding(this, "yiwen");
                }
                break;
            case R.id.tv_more:
                getData();
                break;
            case R.id.tv_see:
                Intent intent2 = new Intent(this, DongtaiDetailActivity.class);
                intent2.putExtra(POST_ID, mPostId);
                startActivity(intent2);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.tv_send:
                if (UserUtils.isLanded(this)) {
                    //回复
                    if ("".equals(edInput.getText().toString().trim())) {
                        ToastUtil.showShortToast("请输入要评论的内容");
                    } else {
                        postComment();
                    }
                } else {
                    UserUtils.startChooseLanding(this, "yiwen");
                }
                break;
        }
    }

    /**
     * Without a network the flag stays unset and the spinner is not shown, so nothing is queued.
     */
    private void cancelZan() {
        if (CheckNet.isNetworkConnected(this)) {
            isCancelZanRun = true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(cancelZanRun);
        } else {

            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    private void zan() {
        if (CheckNet.isNetworkConnected(this)) {
            isZanRun = true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(zanRun);
        } else {

            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * 提交评论
     */
    private void postComment() {
        // makePostCommentRun sends the text read here on the UI thread. The field is cleared only
        // after MAKE_POST_BACK reports "ok".
        if (CheckNet.isNetworkConnected(this)) {
            isMakePost = true;
            mReplyContent = edInput.getText().toString();
            ThreadPoolManager.getsInstance().execute(makePostCommentRun);

            setProgressVisibility(View.VISIBLE);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * Requests page pageIndex with a page size of "15"; parseData's check for fewer than 15 items
     * depends on this size. The fields are read on the worker thread when it runs.
     */
    private Runnable dataRun = new Runnable() {

        @Override
        public void run() {
            while (isRun) {
                String xml = SharedWebServerData.GetPostCommentReplyList(memberId, "" + mCommentId, "" + pageIndex, "15");
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();// 存放数据
                b.putString("result", xml);
                msg.setData(b);
                msg.what = DATA_BACK;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    };
    /**
     * Sends memberId, the post id, the comment id and mReplyContent, which postComment captured on
     * the UI thread.
     */
    private Runnable makePostCommentRun = new Runnable() {

        @Override
        public void run() {
            while (isMakePost) {
                String xml = SharedWebServerData.MakePostCommentReply(memberId, "" + mPostId, "" + mCommentId, mReplyContent);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();// 存放数据
                b.putString("result", xml);
                msg.setData(b);
                msg.what = MAKE_POST_BACK;
                handler.sendMessage(msg);
                isMakePost = false;
            }
        }
    };

    /**
     * One request per isZanRun set; the target id depends on linkType as noted below.
     */
    private Runnable zanRun = new Runnable() {

        @Override
        public void run() {
            while (isZanRun) {
                // linkType 0 likes the post by mPostId, and 1 likes a reply by mZanReplyId.
                String xml = SharedWebServerData.AddGiveRecord(linkType == 0 ? (mPostId + "") : (mZanReplyId + ""), "" + linkType, memberId);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();// 存放数据
                b.putString("result", xml);
                msg.setData(b);
                msg.what = ZAN_BACK;
                handler.sendMessage(msg);
                isZanRun = false;
            }
        }
    };


    private Runnable cancelZanRun = new Runnable() {

        @Override
        public void run() {
            while (isCancelZanRun) {
                // Same arguments as zanRun, sent to the cancel call; the message code routes the
                // result to CancelZanParseData.
                String xml = SharedWebServerData.CancleGiveRecord(linkType == 0 ? (mPostId + "") : (mZanReplyId + ""), "" + linkType, memberId);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();// 存放数据
                b.putString("result", xml);
                msg.setData(b);
                msg.what = CANCEL_ZAN_BACK;
                handler.sendMessage(msg);
                isCancelZanRun = false;
            }
        }
    };


    /**
     * Built in a field initializer, so it is bound to the creating thread's looper, the UI thread.
     * It delivers each worker result to its parse method, where views may be touched.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String xml = null;
            switch (msg.what) {
                case DATA_BACK:
                    xml = msg.getData().getString("result");
                    parseData(xml);
                    break;
                case MAKE_POST_BACK:
                    xml = msg.getData().getString("result");
                    postParseData(xml);
                    break;
                case ZAN_BACK:
                    xml = msg.getData().getString("result");
                    zanParseData(xml);
                    break;
                case CANCEL_ZAN_BACK:
                    xml = msg.getData().getString("result");
                    CancelZanParseData(xml);
                    break;
            }
            return false;
        }
    });

    /**
     * The response is converted by splitXMLToJSon and parsed with Gson. The title shows only this
     * page's count: with 15 items on page 1 the title is "15条回复", pageIndex becomes 2 and tv_more
     * shows; if page 2 then has 7 items the title is "7条回复" and tv_more hides.
     */
    private void parseData(String xml) {
        setProgressVisibility(View.GONE);

        // A null response is handled like an empty page.
        if (xml == null) {
            recylerviewGone();
            return;
        }
        try {
            xml = SharedWebServerData.splitXMLToJSon(xml);
            JSONArray jsonArray = new JSONArray(xml);
            if (jsonArray.length() > 0) {
                List<DongtaiCommentList> list = new Gson().fromJson(xml,
                        new TypeToken<List<DongtaiCommentList>>() {
                        }.getType());
                if (list != null && list.size() > 0) {
                    setTitleText(list.size() + "条回复");
                    mList.addAll(list);
                    mRecyclerView.setVisibility(View.VISIBLE);

                    if (pageIndex == 1) {
                        mAdapter.addItem(list);
                    } else {
                        mAdapter.addMoreItem(list);
                    }
                    pageIndex++;
                    // 不满一页（15条）说明没有更多数据
                    if (list.size() < 15) {
                        tvMore.setVisibility(View.GONE);
                    } else {
                        tvMore.setVisibility(View.VISIBLE);
                    }
                } else {
                    recylerviewGone();
                    tvMore.setVisibility(View.GONE);
                }
            } else {
                recylerviewGone();
            }


        } catch (Exception e) {
            recylerviewGone();
            e.printStackTrace();
        }
    }

    /**
     * The list is hidden only while on page 1, so a failing or empty later page keeps the replies
     * already shown.
     */
    private void recylerviewGone() {
        if (pageIndex == 1) {
            mRecyclerView.setVisibility(View.GONE);
        }
    }


    /**
     * optString returns "" for missing keys, so the server message is always toasted. Only "ok"
     * resets to page 1, reloads the replies and clears the input, so the text stays for a retry
     * after a failure.
     */
    private void postParseData(String xml) {
        setProgressVisibility(View.GONE);

        if (xml == null) {

            return;
        }

        try {
            xml = SharedWebServerData.splitXMLToJSon(xml);

            JSONObject jsonObject = new JSONObject(xml);
            String Status = jsonObject.optString("Status");
            ToastUtil.showShortToast(jsonObject.optString("ReturnMsg"));
            if ("ok".equals(Status)) {
                pageIndex = 1;
                getData();
                edInput.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getString throws when Status or ReturnMsg is missing, which shows the load-failure toast
     * instead. Reply-level likes (linkType 1) only toast the server message. For the header, "ok"
     * turns a count of 4 into "5", sets isZan and plays the like animation.
     */
    private void zanParseData(String xml) {
        setProgressVisibility(View.GONE);

        if (xml == null) {
            return;
        }

        try {
            xml = SharedWebServerData.splitXMLToJSon(xml);

            JSONObject jsonObject = new JSONObject(xml);
            String Status = jsonObject.getString("Status");
            String ReturnMsg = jsonObject.getString("ReturnMsg");
            ToastUtil.showShortToast(ReturnMsg);
            if (linkType == 0) {
                if ("ok".equals(Status)) {
                    tvZan.setText((++zanCount) + "");
                    isZan = true;
                    ivZan.setImageResource(R.mipmap.ic_dongtai_like);
                    ivZan.startAnimation(AnimationUtils.loadAnimation(this, R.anim.dianzan_anim));
                }
            }
        } catch (Exception e) {
            ToastUtil.showShortToast("数据加载失败");
            e.printStackTrace();
        }
    }

    /**
     * Mirrors zanParseData: for the header, "ok" turns a count of 5 into "4", clears isZan and
     * restores the default icon.
     */
    private void CancelZanParseData(String xml) {
        setProgressVisibility(View.GONE);
        if (xml == null) {

            return;
        }

        try {
            xml = SharedWebServerData.splitXMLToJSon(xml);

            JSONObject jsonObject = new JSONObject(xml);
            String Status = jsonObject.getString("Status");
            String ReturnMsg = jsonObject.getString("ReturnMsg");
            ToastUtil.showShortToast(ReturnMsg);
            if (linkType == 0) {
                if ("ok".equals(Status)) {
                    tvZan.setText((--zanCount) + "");
                    isZan = false;
                    ivZan.setImageResource(R.mipmap.ic_dongtai_like_default);
                }
            }


        } catch (Exception e) {
            ToastUtil.showShortToast("数据加载失败");
            e.printStackTrace();
        }

    }


    /**
     * Clearing the flags first makes a queued Runnable that has not started skip its request.
     * removeCallbacksAndMessages(null) drops results already posted, so no parse method updates
     * views after destroy.
     */
    @Override
    protected void onDestroy() {
        isRun = false;
        isMakePost = false;
        isZanRun = false;
        isCancelZanRun = false;
        ThreadPoolManager.getsInstance().cancel(dataRun);
        ThreadPoolManager.getsInstance().cancel(makePostCommentRun);
        ThreadPoolManager.getsInstance().cancel(zanRun);
        ThreadPoolManager.getsInstance().cancel(cancelZanRun);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
