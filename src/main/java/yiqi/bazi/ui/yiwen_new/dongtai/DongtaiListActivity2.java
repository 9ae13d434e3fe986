/*
 * Shows a paged feed of expert posts fetched from a web service and lets the user like, unlike,
 * collect, uncollect, follow and unfollow from each row. Every network action follows one pattern:
 * set a run flag, submit a Runnable to the shared thread pool, and have that Runnable post the raw
 * response under a message code to the main-thread Handler. The Handler then calls a parser that
 * converts the XML-wrapped JSON and updates mList and the adapter. Target ids, followPosition,
 * pageIndex and memberId are fields shared between the callbacks, workers and parsers. onDestroy
 * clears the flags, cancels the Runnables and drops queued messages.
 */
package yiqi.bazi.ui.yiwen_new.dongtai;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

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
import yiqi.bazi.adapter.DongtaiListAdapter;
import yiqi.bazi.adapter.viewholder.DongtaiListHolder;
import yiqi.bazi.ben.DongtaiListBean;
import yiqi.bazi.ui.yiwen_new.detail.ExpertMainActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.IpGetUtil;
import yiqi.bazi.widgets.refresh_recyclerview.RLRecyclerView;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * @title 易问专家动态列表
 */
public class DongtaiListActivity2 extends BaseActivity implements View.OnClickListener {
    /**
     * Codes carried in Message.what, so the handler knows which parser gets the "result" string
     * from the message Bundle.
     */
    private final static int DATA_BACK = 1;
    private final static int ZAN_BACK = 3;
    private final static int CANCEL_ZAN_BACK = 4;
    private final static int COLLECT_BACK = 5;
    private final static int CANCEL_COLLECT_BACK = 6;
    private final static int SCRIBE_DATA_BACK = 7;
    private final static int DEL_BACK = 8;
    private final static int SHARE = 9;

    /**
     * List with pull-to-refresh and load-more callbacks; rlContent is the container whose children
     * setNodata replaces with the empty-state view.
     */
    RLRecyclerView mRecyclerView;
    private RelativeLayout rlContent;

    DongtaiListAdapter adapter;
    /**
     * Set before dataRun is submitted and cleared once it has posted its result; dataRun's loop
     * checks it, so clearing it in onDestroy makes a queued fetch that has not started skip its
     * request.
     */
    boolean isRun = false;
    /**
     * 1-based page sent to the server; reset to 1 on refresh and on login, and advanced by
     * parseData only after a full page of 10 arrives.
     */
    private int pageIndex = 1;
    /**
     * Same list instance the adapter renders; parsers change it in place and then notify the
     * adapter.
     */
    private List<DongtaiListBean> mList = new ArrayList<>();

    /**
     * Each id is written by an adapter callback just before its request starts and read later on a
     * pool thread, so a second tap before the first worker runs replaces the id that gets sent.
     */
    private int mPostId;//动态列表id(点赞操作)
    private int mCancelZanPostId;
    private int mCollectPostId;
    private int mCancelCollectPostId;
    /**
     * One flag per request type; each worker's while loop runs only while its flag is true and
     * clears it after posting, so the body runs at most once per submission.
     */
    private boolean isZanRun = false;
    private boolean isCancelZanRun = false;
    private boolean isCollectRun = false;
    private boolean isCancelCollectRun = false;
    private boolean isFollowRun = false;
    private boolean isCancelFollowRun = false;
    /**
     * -1 means no detail screen is pending; set by gotoDongtaiDetail and consumed by
     * onActivityResult or onResume.
     */
    private int clickPosition = -1;
    private DongtaiListBean clickBean = null;
    /**
     * followPosition tells the follow parsers which row to flip; they reset it to -1 in their
     * finally block.
     */
    private int mFollowExpertId = -1;//关注专家id
    private int followPosition = -1;
    /**
     * "0" when nobody is logged in; refreshed on setup, on every resume and on the login event.
     */
    private String memberId;

    /**
     * getMemberID must come before getData because dataRun sends memberId, and initview must come
     * first because parseData uses mRecyclerView and adapter.
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_dongtai_list);
        MobclickAgent.onEvent(this, "OpenDongtaiList");
        EventBus.getDefault().register(this);

        setTitleText("易问专家动态");
        getMemberID();
        initview();
        getData(true);
    }

    /**
     * Binds the title-bar buttons, builds the adapter over mList, and wires row callbacks and
     * refresh/load-more listeners.
     */
    private void initview() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_share).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);

        mRecyclerView = (RLRecyclerView) ViewUtls.find(this, R.id.recyclerview);
        rlContent = (RelativeLayout) ViewUtls.find(this, R.id.rl_content);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares mList itself, so edits made here show up after notifyDataSetChanged
        // without handing it a new list.
        adapter = new DongtaiListAdapter(this, mList);
        adapter.setOnItemClickListener(new DongtaiListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                MobclickAgent.onEvent(DongtaiListActivity2.this, "yiwen_dongtai_list_total_click");
                gotoDongtaiDetail(position);
            }
        });

        adapter.setListener(new DongtaiListHolder.Zan() {
            @Override
            public void zan(DongtaiListBean bean, int position) {//赞
                MobclickAgent.onEvent(DongtaiListActivity2.this, "yiwen_dongtai_zan_click");
                mList.set(position, bean);
                mPostId = bean.getPostId();
                dianZan();
            }

            @Override
            public void cancelZan(DongtaiListBean bean, int position) {//取消赞
                mList.set(position, bean);
                mCancelZanPostId = bean.getPostId();
                DongtaiListActivity2.this.cancelZan();
            }

            @Override
            public void collect(DongtaiListBean bean, int position) {//收藏
                if (bean != null) {
                    MobclickAgent.onEvent(DongtaiListActivity2.this, "yiwen_dongtai_collect_click");
                    mList.set(position, bean);
                    mCollectPostId = bean.getPostId();
                    collects();
                }
            }

            @Override
            public void cancelCollect(DongtaiListBean bean, int position) {//取消收藏
                if (bean != null) {
                    mList.set(position, bean);
                    mCancelCollectPostId = bean.getPostId();
                    cancelCollects();
                }
            }

            @Override
            public void goToExpertMain(DongtaiListBean bean, int position) {//专家主页
                if (bean != null) {
                    Intent intent = new Intent(DongtaiListActivity2.this, ExpertMainActivity.class);
                    intent.putExtra("ExpertId", bean.getExpertId());
                    intent.putExtra("serviceId", -1);
                    intent.putExtra("serviceName", "");
                    intent.putExtra("constationType", -1);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            }

            @Override
            public void follow(DongtaiListBean bean, int position) {//关注
                if (UserUtils.isLanded(DongtaiListActivity2.this)) {
                    if (bean != null) {
                        MobclickAgent.onEvent(DongtaiListActivity2.this, "yiwen_dongtai_follow_click");
                        mFollowExpertId = bean.getExpertId();
                        followPosition = position;
                        if (bean.isIsFollow()) {
                            cancelScribe();
                        } else {
                            scribe();
                        }
                    }
                } else {
                    UserUtils.startChooseLanding(DongtaiListActivity2.this, "yiwen");
                }
            }
        });
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.setOnRLListener(new RLRecyclerView.OnRLListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                getData(false);
                mRecyclerView.clearFooters();
            }

            @Override
            public void onLoadMore() {
                getData(false);
            }
        });
        // Enables both pull and load-more; parseData narrows this to refresh-only once the last
        // page arrives.
        mRecyclerView.setMode("refresh_mode_both");
    }

    /**
     * Without a network only a toast is shown and no request is sent; otherwise the progress is
     * shown and delRun is submitted.
     */
    private void cancelScribe() {
        if (CheckNet.isNetworkConnected(this)) {
            isCancelFollowRun = true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(delRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * Runs on a pool thread and sends the unfollow request for mFollowExpertId as read at run
     * time. The handler was created with the activity on the main thread, so its parser runs
     * there.
     */
    private Runnable delRun = new Runnable() {
        @Override
        public void run() {
            while (isCancelFollowRun) {
                String ret = SharedWebServerData.cancleFollowExpertInExpertMain(memberId, mFollowExpertId + "");
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", ret);
                msg.setData(bundle);
                msg.what = DEL_BACK;
                handler.sendMessage(msg);
                isCancelFollowRun = false;
            }
        }
    };

    /**
     * A null response shows a no-data toast. Otherwise the response is converted to JSON, and on
     * Status "ok" the bean at followPosition is marked unfollowed. ReturnMsg is toasted in both
     * cases, and a missing key throws, which is caught and logged. followPosition is reset in
     * finally so a later result cannot reuse it.
     */
    private void parseDelScribeData(String result) {
        setProgressVisibility(View.GONE);
        if (result == null){
            ToastUtil.showShortToast("暂无数据");
            return;
        }
        try {
            String json = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.getString("Status");
            if ("ok".equals(status)){
                DongtaiListBean bean = mList.get(followPosition);
                bean.setIsFollow(false);
                mList.set(followPosition,bean);
                adapter.notifyDataSetChanged();
            }
            String msg = jsonObject.getString("ReturnMsg");
            ToastUtil.showShortToast(msg);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            followPosition = -1;
        }
    }

    private void scribe() {
        if (CheckNet.isNetworkConnected(this)) {
            isFollowRun = true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(scribeRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    private Runnable scribeRun = new Runnable() {
        // Reads the stored mobile number from the "ShareLoginTag" preferences, empty if absent,
        // and sends the follow request with it, the expert id and memberId.
        @Override
        public void run() {
            while (isFollowRun) {
                SharedPreferences sp = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
                String userPhone = sp.getString("Mobile", "");
                String result = SharedWebServerData.followExpert("0", mFollowExpertId + "", memberId, userPhone, "0");
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = SCRIBE_DATA_BACK;
                handler.sendMessage(msg);
                isFollowRun = false;
            }
        }
    };

    /**
     * Mirror of parseDelScribeData that marks the bean at followPosition as followed when Status
     * is "ok".
     */
    private void parseScribeData(String result) {
        setProgressVisibility(View.GONE);
        if (result == null) {
            ToastUtil.showShortToast("暂无数据");
            return;
        }
        try {
            String json = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.getString("Status");
            if ("ok".equals(status)) {
                DongtaiListBean bean = mList.get(followPosition);
                bean.setIsFollow(true);
                mList.set(followPosition, bean);
                adapter.notifyDataSetChanged();
            }
            String msg = jsonObject.getString("ReturnMsg");
            ToastUtil.showShortToast(msg);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            followPosition = -1;
        }
    }

    /**
     * Progress is shown after submitting. The result can only be handled by the main-thread
     * handler after this method returns, so the progress cannot be hidden before it is shown.
     */
    private void cancelCollects() {
        if (CheckNet.isNetworkConnected(this)) {
            isCancelCollectRun = true;
            ThreadPoolManager.getsInstance().execute(cancelCollectRun);
            setProgressVisibility(View.VISIBLE);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * Sends the uncollect request for mCancelCollectPostId and posts the raw answer as
     * CANCEL_COLLECT_BACK.
     */
    private Runnable cancelCollectRun = new Runnable() {
        @Override
        public void run() {
            while (isCancelCollectRun) {
                String ret = SharedWebServerData.CanclePostCollection(mCancelCollectPostId + "", memberId);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", ret);
                msg.setData(bundle);
                msg.what = CANCEL_COLLECT_BACK;
                handler.sendMessage(msg);
                isCancelCollectRun = false;
            }
        }
    };

    /**
     * Same guard-and-submit pattern as cancelCollects, for collectRun.
     */
    private void collects() {
        if (CheckNet.isNetworkConnected(this)) {
            isCollectRun = true;
            ThreadPoolManager.getsInstance().execute(collectRun);
            setProgressVisibility(View.VISIBLE);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * The collect request also carries the device IP address from IpGetUtil.
     */
    private Runnable collectRun = new Runnable() {
        @Override
        public void run() {
            while (isCollectRun) {
                String ret = SharedWebServerData.AddPostCollection(mCollectPostId + "", memberId, IpGetUtil.getIPAddress(DongtaiListActivity2.this));
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", ret);
                msg.setData(bundle);
                msg.what = COLLECT_BACK;
                handler.sendMessage(msg);
                isCollectRun = false;
            }
        }
    };

    /**
     * Raises the read count locally before opening the detail screen, so the row shows it on
     * return; for example, 5 becomes 6 and the updated bean goes along as an extra. Request code
     * 100 is what onActivityResult matches.
     */
    private void gotoDongtaiDetail(int clickPosition) {
        if (mList != null && clickPosition < mList.size()) {
            clickBean = mList.get(clickPosition);
            int readCount = clickBean.getReadCount() + 1;
            clickBean.setReadCount(readCount);
            mList.set(clickPosition, clickBean);
            this.clickPosition = clickPosition;
            Intent intent = new Intent(this, DongtaiDetailActivity.class);
            intent.putExtra("postId", mList.get(clickPosition).getPostId());
            intent.putExtra("dongtaiBean", clickBean);
            startActivityForResult(intent, 100);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * Guards on network, then submits cancelZanRun and shows the progress.
     */
    private void cancelZan() {
        if (CheckNet.isNetworkConnected(this)) {
            isCancelZanRun = true;
            ThreadPoolManager.getsInstance().execute(cancelZanRun);
            setProgressVisibility(View.VISIBLE);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * Sends the unlike request for mCancelZanPostId with a fixed "0" argument and posts
     * CANCEL_ZAN_BACK.
     */
    private Runnable cancelZanRun = new Runnable() {
        @Override
        public void run() {
            while (isCancelZanRun) {
                String result = SharedWebServerData.CancleGiveRecord(mCancelZanPostId + "", "0", memberId);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = CANCEL_ZAN_BACK;
                handler.sendMessage(msg);
                isCancelZanRun = false;
            }
        }
    };

    /**
     * Guards on network, then submits zanRun and shows the progress.
     */
    private void dianZan() {
        if (CheckNet.isNetworkConnected(this)) {
            isZanRun = true;
            ThreadPoolManager.getsInstance().execute(zanRun);
            setProgressVisibility(View.VISIBLE);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * Sends the like request for mPostId and posts ZAN_BACK with the raw answer.
     */
    private Runnable zanRun = new Runnable() {
        @Override
        public void run() {
            while (isZanRun) {
                String result = SharedWebServerData.AddGiveRecord(mPostId + "", "0", memberId);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = ZAN_BACK;
                handler.sendMessage(msg);
                isZanRun = false;
            }
        }
    };

    /**
     * isProgress is true for the first load and the login reload. Without a network, onComplete
     * stops any pull or load-more indicator so the list does not stay stuck.
     */
    private void getData(boolean isProgress) {
        if (CheckNet.isNetworkConnected(this)) {
            isRun = true;
            ThreadPoolManager.getsInstance().execute(dataRun);
            setProgressVisibility(isProgress ? View.VISIBLE : View.GONE);
        } else {
            if (mRecyclerView != null) {
                mRecyclerView.onComplete();
            }
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * Requests page pageIndex with page size "10"; parseData's last-page test relies on that same
     * 10.
     */
    private Runnable dataRun = new Runnable() {
        public void run() {
            while (isRun) {
                String result = SharedWebServerData.GetAllExpertPostList(memberId, "" + pageIndex, "10",IpGetUtil.getIPAddress(DongtaiListActivity2.this));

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

    /**
     * Dispatches on the main thread. Every code except SHARE carries a "result" string; SHARE only
     * hides the progress. Returning false lets Handler.handleMessage run afterwards.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String result;
            switch (msg.what) {
                case DATA_BACK:
                    result = msg.getData().getString("result");
                    parseData(result);
                    break;
                case ZAN_BACK:
                    result = msg.getData().getString("result");
                    zanParseData(result);
                    break;
                case CANCEL_ZAN_BACK:
                    result = msg.getData().getString("result");
                    zcancelZanParseData(result);
                    break;
                case COLLECT_BACK:
                    result = msg.getData().getString("result");
                    collectParseData(result);
                    break;
                case CANCEL_COLLECT_BACK:
                    result = msg.getData().getString("result");
                    cancelCollectParseData(result);
                    break;
                case SCRIBE_DATA_BACK:
                    result = msg.getData().getString("result");
                    parseScribeData(result);
                    break;
                case DEL_BACK:
                    result = msg.getData().getString("result");
                    parseDelScribeData(result);
                    break;
                case SHARE:
                    setProgressVisibility(View.GONE);
                    break;
            }
            return false;
        }
    });

    /**
     * Unlike the follow parsers, a null result returns with no toast. ReturnMsg is toasted, a
     * parse failure shows a load-failed toast, and the list is not changed here.
     */
    private void cancelCollectParseData(String result) {
        setProgressVisibility(View.GONE);
        if (result == null)
            return;
        try {
            String json = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.getString("Status");
            String msg = jsonObject.getString("ReturnMsg");
            ToastUtil.showShortToast(msg);
            if ("ok".equals(status)) {

            }

        } catch (Exception e) {
            ToastUtil.showShortToast("数据加载失败");
            e.printStackTrace();
        }
    }

    /**
     * Same handling as cancelCollectParseData for the collect response.
     */
    private void collectParseData(String result) {
        setProgressVisibility(View.GONE);
        if (result == null)
            return;
        try {
            String json = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.getString("Status");
            String msg = jsonObject.getString("ReturnMsg");
            ToastUtil.showShortToast(msg);
            if ("ok".equals(status)) {

            }

        } catch (Exception e) {
            ToastUtil.showShortToast("数据加载失败");
            e.printStackTrace();
        }
    }

    /**
     * Same handling for the like response; the row already holds the bean stored by the zan
     * callback.
     */
    private void zanParseData(String result) {
        setProgressVisibility(View.GONE);
        if (result == null)
            return;
        try {
            String json = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.getString("Status");
            String msg = jsonObject.getString("ReturnMsg");
            ToastUtil.showShortToast(msg);
            if ("ok".equals(status)) {

            }

        } catch (Exception e) {
            ToastUtil.showShortToast("数据加载失败");
            e.printStackTrace();
        }
    }

    /**
     * Same handling for the unlike response.
     */
    private void zcancelZanParseData(String result) {
        setProgressVisibility(View.GONE);
        if (result == null)
            return;
        try {
            String json = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.getString("Status");
            String msg = jsonObject.getString("ReturnMsg");
            ToastUtil.showShortToast(msg);
            if ("ok".equals(status)) {

            }

        } catch (Exception e) {
            ToastUtil.showShortToast("数据加载失败");
            e.printStackTrace();
        }
    }

    /**
     * On page 1 the old items are cleared only when the new response arrives, so they stay visible
     * during a refresh. The JSON array is mapped by Gson into beans and appended. An empty array
     * shows the empty state on page 1, or a no-more-data toast on later pages. A parse error on
     * page 1 also shows the empty state.
     */
    private void parseData(String result) {
        setProgressVisibility(View.GONE);
        if (result == null) {
            if (pageIndex == 1) {
                setNodata();
            }
            return;
        }
        try {
            if (pageIndex == 1 && mList.size() > 0) {
                mRecyclerView.setMode("refresh_mode_both");
                mList.clear();
            }
            String json = SharedWebServerData.splitXMLToJSon(result);
            JSONArray array = new JSONArray(json);
            if (array.length() > 0) {
                Gson gson = new Gson();
                Type t = new TypeToken<List<DongtaiListBean>>() {
                }.getType();
                List<DongtaiListBean> listBean = gson.fromJson(json, t);
                mList.addAll(listBean);
                // Last-page test: page 1 returning 10 items gives 10 > 10, false, so pageIndex
                // becomes 2. Page 2 returning 4 gives 20 > 14, true, so load-more stops and the
                // footer is added.
                if (pageIndex * 10 > mList.size()){
                    mRecyclerView.setMode("refresh_mode_refresh");
                    //加载完成
                    View footView = LayoutInflater.from(this).inflate(R.layout.item_list_bottom, null);
                    // This local rlContent belongs to the footer layout, not the activity field;
                    // it is widened to the screen width held by UnitConverterUtils.
                    RelativeLayout rlContent = (RelativeLayout) ViewUtls.find(footView, R.id.rl_content);
                    ViewGroup.LayoutParams params = rlContent.getLayoutParams();
                    int sw = UnitConverterUtils.SCREEN_WIDTH;
                    params.width = sw;
                    rlContent.setLayoutParams(params);
                    mRecyclerView.addFooterView(footView);
                }else{
                    pageIndex++;
                }
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                if (pageIndex == 1) {
                    setNodata();
                } else {
                    ToastUtil.showShortToast("没有更多数据了");
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            if (pageIndex == 1) {
                setNodata();
            }
            e.printStackTrace();
        } finally {
            // Stops the refresh or load-more indicator after success, an empty result or an
            // exception.
            mRecyclerView.onComplete();
        }
    }

    /**
     * Hides the list, replaces rlContent's children with the no-posts layout, sets the tip to
     * screen width and the spacer view1 to 150dp converted to pixels.
     */
    private void setNodata() {
        mRecyclerView.setVisibility(View.GONE);
        rlContent.removeAllViews();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_no_dongtai, null);
        TextView tvTip = (TextView) ViewUtls.find(view, R.id.tv_tip);
        ViewGroup.LayoutParams params = tvTip.getLayoutParams();
        int screenWidth = UnitConverterUtils.SCREEN_WIDTH;
        params.width = screenWidth;
        tvTip.setLayoutParams(params);
        View view1 = ViewUtls.find(view, R.id.view1);
        ViewGroup.LayoutParams params1 = view1.getLayoutParams();
        int height = UnitConverterUtils.dip2px(this, 150);
        params1.height = height;
        view1.setLayoutParams(params1);
        rlContent.addView(view);
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("OpenDongtaiList");
        MobclickAgent.onResume(this);
        getMemberID();
        if (clickPosition != -1 && adapter != null) {
            adapter.notifyDataSetChanged();
            clickPosition = -1;
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenDongtaiList");
        MobclickAgent.onPause(this);
    }

    private void getMemberID() {
        if (UserUtils.isLanded(this)) {
            memberId = UserUtils.getMemberId(this);
        } else {
            memberId = "0";
        }
    }

    /**
     * Clearing the flags makes any queued worker skip its request, the pool is asked to cancel
     * each Runnable, and removing the handler's messages stops any parser, including the delayed
     * SHARE, from running after destruction.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        isRun = false;
        isZanRun = false;
        isCancelZanRun = false;
        isCollectRun = false;
        isCancelCollectRun = false;
        isCancelFollowRun = false;
        isFollowRun = false;

        ThreadPoolManager.getsInstance().cancel(dataRun);
        ThreadPoolManager.getsInstance().cancel(zanRun);
        ThreadPoolManager.getsInstance().cancel(cancelZanRun);
        ThreadPoolManager.getsInstance().cancel(collectRun);
        ThreadPoolManager.getsInstance().cancel(scribeRun);

        ThreadPoolManager.getsInstance().cancel(cancelCollectRun);
        ThreadPoolManager.getsInstance().cancel(delRun);

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.activity_return01:
                finish();
                break;
            case R.id.activity_share://分享
                setProgressVisibility(View.VISIBLE);
                sendShare();
                break;
        }
    }

    /**
     * Created on the first share and reused afterwards.
     */
    private ShareUtils utils = null;
    private String shareUrl = "https://m.share-site.example/yiwen/ImUser/DynamicList?fr=android";

    /**
     * The progress is hidden by the SHARE message 500 ms after the dialog is requested, not when
     * the dialog closes.
     */
    private void sendShare() {
        MobclickAgent.onEvent(this, "yiwen_dongtai_share");
        if (utils == null) utils = new ShareUtils(this);
        utils.showShareDialog("易问专家动态分享", "你想了解的都在这里（大师动态、干货分享、案例分析等）", shareUrl);

        Message shareMessage = handler.obtainMessage();
        shareMessage.what = SHARE;
        handler.sendMessageDelayed(shareMessage, 500);
    }

    @Subscribe
    public void onEvent(String event) {
        if (Constant.ORDER_LIST_FINISH.equals(event)) {//下单完成
            //返回首页
            EventBus.getDefault().post(Constant.GO_HOME);
            finish();
        } else if ("yiqi.bazi.app.login.success.broast".equals(event)) {//登录
            getMemberID();
            pageIndex = 1;
            getData(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 101 && clickPosition != -1 && mList != null && clickPosition < mList.size() && adapter != null) {
            clickBean = (DongtaiListBean) data.getSerializableExtra("dongtaiBean");
            if (clickBean != null) {
                mList.set(clickPosition, clickBean);
                adapter.notifyDataSetChanged();
                clickPosition = -1;
                clickBean = null;
            }
        }
    }
}
