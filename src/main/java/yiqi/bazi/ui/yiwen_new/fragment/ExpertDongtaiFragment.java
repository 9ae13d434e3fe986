/*
 * Shows one expert's posts as a paged list and sends like, unlike, collect, uncollect, follow and
 * unfollow requests for single posts. Each network call is a Runnable run on a shared thread pool
 * and gated by its own boolean flag. When done it posts the raw response string in a Bundle under
 * "result" to the handler, and the handler's what code picks the matching parse method. Paging
 * state lives in pageIndex, mList and isAllShow, and parseData fills mList 15 items per page. A
 * tapped post's index is kept in clickPosition so its row can be redrawn on resume or replaced
 * through refreshItem.
 */
package yiqi.bazi.ui.yiwen_new.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.DongtaiListAdapter;
import yiqi.bazi.adapter.viewholder.DongtaiListHolder;
import yiqi.bazi.ben.DongtaiListBean;
import yiqi.bazi.ben.NewExpert;
import yiqi.bazi.ui.yiwen_new.detail.ExpertMainActivity;
import yiqi.bazi.ui.yiwen_new.dongtai.DongtaiDetailActivity;
import yiqi.bazi.utils.IpGetUtil;
import yiqi.bazi.widgets.refresh_recyclerview.RLRecyclerView;

import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class ExpertDongtaiFragment extends Fragment {

    /**
     * Stays -1 unless onCreate finds arguments; dataRun sends it to the server as a string.
     */
    private int expertId = -1;
    RLRecyclerView mRecyclerView;
    DongtaiListAdapter adapter;
    /**
     * Set true by getData just before dataRun is queued and cleared by dataRun after it posts its
     * result, so the while body runs at most once per submission. onDestroy also clears it, so a
     * run that has not yet started does nothing.
     */
    boolean isRun = false;
    /**
     * One-based page number for the next list request. The refresh paths reset it to 1, and
     * parseData advances it only after a page that does not prove the list has ended.
     */
    private int pageIndex = 1;
    /**
     * Message codes, one per request kind; each runnable sends exactly one of them and the handler
     * switches on them.
     */
    private static final int DATA_BACK = 0x000001;
    private static final int ZAN_BACK = 0x000003;
    private static final int CANCEL_ZAN_BACK = 0x000004;
    private static final int COLLECT_BACK = 0x000005;
    private static final int CANCEL_COLLECT_BACK = 0x000006;
    private static final int SCRIBE_DATA_BACK = 0x000007;
    private static final int DEL_BACK = 0x000008;

    NewExpert expert;

    /**
     * The same list instance is handed to the adapter in onCreateView, so every change here must
     * be followed by notifyDataSetChanged to reach the screen.
     */
    private List<DongtaiListBean> mList = new ArrayList<>();
    /**
     * Set by getMemberID; holds "0" when the user is not logged in.
     */
    private String memberId;
    private boolean isZanRun = false;
    private boolean isCancelZanRun = false;
    /**
     * Index of the post last opened, or -1 when no row is waiting to be redrawn; onResume and
     * refreshItem reset it to -1 after use.
     */
    private int clickPosition = -1;
    private DongtaiListBean clickBean = null;
    /**
     * Post targeted by like and collect requests. The runnables read it when they execute, not
     * when they are queued.
     */
    private int mPostId;
    private RelativeLayout rlContent;
    /**
     * True once parseData has seen the last page and added the end footer; setRecyclerviewMode
     * then keeps load-more switched off.
     */
    private boolean isAllShow = false;
    private boolean isCollectRun = false;
    private boolean isCancelCollectRun = false;
    private boolean isFollowRun = false;
    private boolean isCancelFollowRun = false;
    /**
     * Expert targeted by follow and unfollow requests; set from the tapped bean before scribe or
     * cancelScribe queues its runnable.
     */
    private int mFollowExpertId = -1;

    /**
     * Fetches page pageIndex with page size 15, the current memberId, expertId and the device IP,
     * then hands the response to parseData through the handler.
     */
    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            while (isRun) {
                String res = SharedWebServerData.GetExpertPostList(memberId, expertId + "", pageIndex + "", "15",
                        IpGetUtil.getIPAddress(getActivity()));
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", res);
                message.setData(bundle);
                message.what = DATA_BACK;
                handler.sendMessage(message);
                // Clearing the flag after the message is sent ends the loop, so each getData call
                // yields a single request and a single DATA_BACK message.
                isRun = false;
            }
        }
    };
    /**
     * Sends a like for mPostId on behalf of memberId and reports back with ZAN_BACK.
     */
    private Runnable zanRun = new Runnable() {
        @Override
        public void run() {
            while (isZanRun) {
                String res = SharedWebServerData.AddGiveRecord(mPostId + "", "0", memberId);
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", res);
                message.setData(bundle);
                message.what = ZAN_BACK;
                handler.sendMessage(message);
                isZanRun = false;
            }
        }
    };
    /**
     * Withdraws the like for mPostId and reports back with CANCEL_ZAN_BACK.
     */
    private Runnable cancelZanRun = new Runnable() {
        @Override
        public void run() {
            while (isCancelZanRun) {
                String res = SharedWebServerData.CancleGiveRecord(mPostId + "", "0", memberId);
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", res);
                message.setData(bundle);
                message.what = CANCEL_ZAN_BACK;
                handler.sendMessage(message);
                isCancelZanRun = false;
            }
        }
    };

    /**
     * Adds mPostId to the member's collection, also sending the device IP, and reports back with
     * COLLECT_BACK.
     */
    private Runnable collectRun = new Runnable() {
        @Override
        public void run() {
            while (isCollectRun) {
                String res = SharedWebServerData.AddPostCollection(mPostId + "", memberId, IpGetUtil.getIPAddress(getActivity()));
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", res);
                message.setData(bundle);
                message.what = COLLECT_BACK;
                handler.sendMessage(message);
                isCollectRun = false;
            }
        }
    };
    /**
     * Removes mPostId from the member's collection and reports back with CANCEL_COLLECT_BACK.
     */
    private Runnable cancelCollectRun = new Runnable() {
        @Override
        public void run() {
            while (isCancelCollectRun) {
                String res = SharedWebServerData.CanclePostCollection(mPostId + "", memberId);
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", res);
                message.setData(bundle);
                message.what = CANCEL_COLLECT_BACK;
                handler.sendMessage(message);
                isCancelCollectRun = false;
            }
        }
    };
    /**
     * Follows mFollowExpertId, sending the mobile number stored under "Mobile" in the
     * "ShareLoginTag" preferences, and reports back with SCRIBE_DATA_BACK.
     */
    private Runnable scribeRun = new Runnable() {
        @Override
        public void run() {
            while (isFollowRun) {
                String mobile = getContext().getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE).getString("Mobile", "");
                String res = SharedWebServerData.followExpert("0", mFollowExpertId + "", memberId, mobile, "0");
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", res);
                message.setData(bundle);
                message.what = SCRIBE_DATA_BACK;
                handler.sendMessage(message);
                isFollowRun = false;
            }
        }
    };
    /**
     * Unfollows mFollowExpertId for memberId and reports back with DEL_BACK.
     */
    private Runnable delRun = new Runnable() {
        @Override
        public void run() {
            while (isCancelFollowRun) {
                String res = SharedWebServerData.cancleFollowExpertInExpertMain(memberId, mFollowExpertId + "");
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", res);
                message.setData(bundle);
                message.what = DEL_BACK;
                handler.sendMessage(message);
                isCancelFollowRun = false;
            }
        }
    };

    /**
     * Built with no explicit Looper, so it is bound to the thread that constructs the fragment.
     * The parse methods it dispatches to therefore run there and may touch views, unlike the
     * runnables. Returning false lets the message fall through to Handler.handleMessage, which
     * this class does not override.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case DATA_BACK:
                    String res = msg.getData().getString("result");
                    parseData(res);
                    break;
                case ZAN_BACK:
                    String resData = msg.getData().getString("result");
                    zanParseData(resData);
                    break;
                case CANCEL_ZAN_BACK:
                    String cancelResData = msg.getData().getString("result");
                    zcancelZanParseData(cancelResData);
                    break;
                case COLLECT_BACK:
                    String collectData = msg.getData().getString("result");
                    collectParseData(collectData);
                    break;
                case CANCEL_COLLECT_BACK:
                    String cancelCollectData = msg.getData().getString("result");
                    cancelCollectParseData(cancelCollectData);
                    break;
                case SCRIBE_DATA_BACK:
                    String scribeData = msg.getData().getString("result");
                    parseScribeData(scribeData);
                    break;
                case DEL_BACK:
                    String delData = msg.getData().getString("result");
                    parseDelScribeData(delData);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * A null response gives a no-data toast. Otherwise the XML-wrapped reply is turned into JSON,
     * Status and ReturnMsg are read, and ReturnMsg is toasted whatever the status. A missing key
     * or bad JSON throws, and the exception is only logged, with no toast.
     */
    private void parseDelScribeData(String res) {
        String errorMsg = null;
        if (res == null) {
            errorMsg = "暂无数据";
            ToastUtil.showShortToast(errorMsg);
            return;
        }
        try {
            String json = SharedWebServerData.splitXMLToJSon(res);
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.getString("Status");
            String msg = jsonObject.getString("ReturnMsg");
            if ("ok".equals(status)) {
            } else {
            }
            errorMsg = msg;
            ToastUtil.showShortToast(errorMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same handling as parseDelScribeData, applied to the follow reply: no-data toast on null,
     * server message toasted on success, exceptions only logged.
     */
    private void parseScribeData(String res) {
        String errorMsg = null;
        if (res == null) {
            errorMsg = "暂无数据";
            ToastUtil.showShortToast(errorMsg);
            return;
        }
        try {
            String json = SharedWebServerData.splitXMLToJSon(res);
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.getString("Status");
            String msg = jsonObject.getString("ReturnMsg");
            if ("ok".equals(status)) {
            } else {
            }
            errorMsg = msg;
            ToastUtil.showShortToast(errorMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the follow parsers, a null response returns with no toast, and a parse failure shows
     * the generic load-failed toast instead of staying silent.
     */
    private void cancelCollectParseData(String res) {
        if (res == null) return;
        String errorMsg = "";
        try {
            String json = SharedWebServerData.splitXMLToJSon(res);
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.getString("Status");
            String msg = jsonObject.getString("ReturnMsg");
            if ("ok".equals(status)) {
            } else {
            }
            errorMsg = msg;
            ToastUtil.showShortToast(errorMsg);
        } catch (Exception e) {
            ToastUtil.showShortToast("数据加载失败");
            e.printStackTrace();
        }
    }

    /**
     * Collect reply, handled like cancelCollectParseData: silent on null, ReturnMsg toasted after
     * parsing, generic failure toast on any exception.
     */
    private void collectParseData(String res) {
        if (res == null) return;
        String errorMsg = "";
        try {
            String json = SharedWebServerData.splitXMLToJSon(res);
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.getString("Status");
            String msg = jsonObject.getString("ReturnMsg");
            if ("ok".equals(status)) {
            } else {
            }
            errorMsg = msg;
            ToastUtil.showShortToast(errorMsg);
        } catch (Exception e) {
            ToastUtil.showShortToast("数据加载失败");
            e.printStackTrace();
        }
    }

    /**
     * Unlike reply, handled like the collect parsers: silent on null, server message toasted,
     * generic failure toast on exceptions.
     */
    private void zcancelZanParseData(String res) {
        if (res == null) return;
        String errorMsg = "";
        try {
            String json = SharedWebServerData.splitXMLToJSon(res);
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.getString("Status");
            String msg = jsonObject.getString("ReturnMsg");
            if ("ok".equals(status)) {
            } else {
            }
            errorMsg = msg;
            ToastUtil.showShortToast(errorMsg);
        } catch (Exception e) {
            ToastUtil.showShortToast("数据加载失败");
            e.printStackTrace();
        }
    }

    /**
     * Like reply, handled like the other post-action parsers: silent on null, ReturnMsg toasted,
     * generic failure toast on exceptions.
     */
    private void zanParseData(String res) {
        if (res == null) return;
        String errorMsg = "";
        try {
            String json = SharedWebServerData.splitXMLToJSon(res);
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.getString("Status");
            String msg = jsonObject.getString("ReturnMsg");
            if ("ok".equals(status)) {
            } else {
            }
            errorMsg = msg;
            ToastUtil.showShortToast(errorMsg);
        } catch (Exception e) {
            ToastUtil.showShortToast("数据加载失败");
            e.printStackTrace();
        }
    }

    /**
     * Merges one page of posts into mList. For example, with pageIndex 2, 15 items already held
     * and 15 more arriving, size becomes 30; 2*15 is not greater than 30, so pageIndex moves to 3.
     * If only 7 arrive instead, size is 22 and 30 > 22, so the list is marked complete and gets
     * the end footer.
     */
    private void parseData(String res) {
        String errorMsg = null;
        if (res == null) {
            // With no response, the first page shows the empty view; later pages keep what is
            // already listed. The spinner is stopped here because this early return skips the
            // finally block.
            if (pageIndex == 1) {
                setNodata();
            }
            mRecyclerView.onComplete();
            return;
        }
        try {
            // A first-page reply replaces the old contents and switches load-more back on, since
            // an earlier last page may have left only refresh enabled. This is skipped when the
            // list is already empty.
            if (pageIndex == 1) {
                if (mList.size() > 0) {
                    mRecyclerView.setMode("refresh_mode_both");
                    mList.clear();
                    isAllShow = false;
                }
            }
            String json = SharedWebServerData.splitXMLToJSon(res);
            JSONArray arr = new JSONArray(json);
            if (arr.length() > 0) {
                Gson gson = new Gson();
                List<DongtaiListBean> list = gson.fromJson(json, new TypeToken<List<DongtaiListBean>>() {
                }.getType());
                mList.addAll(list);
                // Compares the cumulative size with the pages requested so far. This works because
                // pageIndex only advances after a page that filled the total to at least
                // pageIndex*15.
                if (pageIndex * 15 > mList.size()) {
                    //全部加载完了
                    mRecyclerView.setMode("refresh_mode_refresh");
                    // Inflated without a parent, then its inner layout is forced to the full
                    // screen width before being added as the end-of-list footer.
                    View footer = LayoutInflater.from(getActivity()).inflate(R.layout.item_list_bottom, null);
                    RelativeLayout rl = ViewUtls.find(footer, R.id.rl_content);
                    ViewGroup.LayoutParams params = rl.getLayoutParams();
                    params.width = UnitConverterUtils.SCREEN_WIDTH;
                    rl.setLayoutParams(params);
                    mRecyclerView.addFooterView(footer);
                    isAllShow = true;
                } else {
                    //未加载完成，+1；
                    pageIndex += 1;
                }
                // Makes the list visible again in case setNodata hid it on an earlier empty load.
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                // An empty array on the first page means the expert has no posts; on later pages
                // it only toasts that nothing more exists, leaving pageIndex unchanged.
                if (pageIndex == 1) {
                    setNodata();
                } else {
                    errorMsg = "没有更多数据了";
                    ToastUtil.showShortToast(errorMsg);
                }
            }
            // Runs on every successful parse, including the cleared-then-empty first page, so
            // stale rows disappear.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // A parse failure on the first page falls back to the empty view, while later pages
            // keep the current rows.
            if (pageIndex == 1) {
                setNodata();
            }
            e.printStackTrace();
        } finally {
            // Runs after every parse attempt, so the refresh or load-more indicator always stops.
            mRecyclerView.onComplete();
        }
    }

    /**
     * Hides the list and replaces everything in rlContent with the no-data layout. Removing the
     * children first means repeated calls never stack several copies. The tip text is widened to
     * the screen width and the spacer view set to 80 dp high.
     */
    private void setNodata() {
        mRecyclerView.setVisibility(View.GONE);
        rlContent.removeAllViews();
        View noDataview = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_dongtai, null);
        TextView textView = ViewUtls.find(noDataview, R.id.tv_tip);
        ViewGroup.LayoutParams params = textView.getLayoutParams();
        params.width = UnitConverterUtils.SCREEN_WIDTH;
        textView.setLayoutParams(params);
        View v = ViewUtls.find(noDataview, R.id.view1);
        ViewGroup.LayoutParams params1 = v.getLayoutParams();
        params1.height = UnitConverterUtils.dip2px(getActivity(), 80);
        v.setLayoutParams(params1);
        rlContent.addView(noDataview);
    }

    /**
     * The id is boxed into an Integer by putSerializable. onCreate reads it back with getInt,
     * which returns the stored Integer's value.
     */
    public static Fragment newInstance(NewExpert bean, int expertId) {
        ExpertDongtaiFragment fragment = new ExpertDongtaiFragment();
        Bundle args = new Bundle();
        args.putSerializable("EXPERT", bean);
        args.putSerializable("EXPERT_ID", expertId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            expert = (NewExpert) getArguments().getSerializable("EXPERT");
            expertId = getArguments().getInt("EXPERT_ID");
        }
        // memberId must be set before onCreateView calls getData, because dataRun sends it with
        // the list request.
        getMemberID();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dongtai_list, null);
        mRecyclerView = ViewUtls.find(view, R.id.recyclerview);
        rlContent = ViewUtls.find(view, R.id.rl_content);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter shares mList, which is why the parse methods only need to notify it after
        // changing the list.
        adapter = new DongtaiListAdapter(getActivity(), mList);
        adapter.setOnItemClickListener(new DongtaiListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                MobclickAgent.onEvent(getActivity(), "yiwen_dongtai_list_total_click");
                gotoDongtaiDetail(position);
            }
        });
        // Each callback writes the bean handed back by the row into mList at that position, so the
        // row's current state survives rebinding. It then records the target id and queues the
        // matching request.
        adapter.setListener(new DongtaiListHolder.Zan() {
            @Override
            public void zan(DongtaiListBean bean, int position) {
                MobclickAgent.onEvent(getActivity(), "yiwen_dongtai_zan_click");
                mList.set(position, bean);
                mPostId = bean.getPostId();
                dianZan();
            }

            @Override
            public void cancelZan(DongtaiListBean bean, int position) {
                mList.set(position, bean);
                mPostId = bean.getPostId();
                ExpertDongtaiFragment.this.cancelZan();
            }

            @Override
            public void goToExpertMain(DongtaiListBean bean, int position) {
                gotoDongtaiDetail(position);
            }

            @Override
            public void collect(DongtaiListBean bean, int position) {
                if (bean != null) {
                    MobclickAgent.onEvent(getActivity(), "yiwen_dongtai_collect_click");
                    mList.set(position, bean);
                    mPostId = bean.getPostId();
                    collects();
                }
            }

            @Override
            public void cancelCollect(DongtaiListBean bean, int position) {
                if (bean != null) {
                    mList.set(position, bean);
                    mPostId = bean.getPostId();
                    cancelCollects();
                }
            }

            @Override
            public void follow(DongtaiListBean bean, int position) {
                if (bean != null) {
                    MobclickAgent.onEvent(getActivity(), "yiwen_dongtai_follow_click");
                    mList.set(position, bean);
                    mFollowExpertId = bean.getExpertId();
                    // The branch follows the follow state carried by the bean as passed back: true
                    // queues a follow request, false queues an unfollow request.
                    if (bean.isIsFollow()) {
                        scribe();
                    } else {
                        cancelScribe();
                    }
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnRLListener(new RLRecyclerView.OnRLListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                getData();
                mRecyclerView.clearFooters();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });
        // Pull-to-refresh and load-more both start enabled; parseData narrows this once the last
        // page is reached.
        mRecyclerView.setMode("refresh_mode_both");
        getData();
        return view;
    }

    private void cancelScribe() {
        if (CheckNet.isNetworkConnected(getContext())) {
            isCancelFollowRun = true;
            ThreadPoolManager.getsInstance().execute(delRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    private void scribe() {
        if (CheckNet.isNetworkConnected(getContext())) {
            isFollowRun = true;
            ThreadPoolManager.getsInstance().execute(scribeRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    private void cancelCollects() {
        if (CheckNet.isNetworkConnected(getContext())) {
            isCancelCollectRun = true;
            ThreadPoolManager.getsInstance().execute(cancelCollectRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    private void collects() {
        if (CheckNet.isNetworkConnected(getContext())) {
            isCollectRun = true;
            ThreadPoolManager.getsInstance().execute(collectRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }


    /**
     * Ignores positions past the end of the list. Otherwise it bumps the post's read count locally
     * so the row shows the new count without a reload, and remembers the position for onResume and
     * refreshItem. With an attached activity the bean goes to the host activity's gotoDetail;
     * gotoDetail here is used only when getActivity returns null.
     */
    private void gotoDongtaiDetail(int position) {
        if (mList == null || position >= mList.size()) return;
        clickBean = mList.get(position);
        int readCount = clickBean.getReadCount() + 1;
        clickBean.setReadCount(readCount);
        mList.set(position, clickBean);
        clickPosition = position;
        if (getActivity() != null) {
            ((ExpertMainActivity) getActivity()).gotoDetail(clickBean);
        } else {
            gotoDetail();
        }
    }

    /**
     * Opens the detail screen with the post id and the whole bean as extras, using request code 99
     * and a slide-in transition.
     */
    private void gotoDetail() {
        Intent intent = new Intent(getActivity(), DongtaiDetailActivity.class);
        intent.putExtra("postId", clickBean.getPostId());
        intent.putExtra("dongtaiBean", clickBean);
        startActivityForResult(intent, 99);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void cancelZan() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            isCancelZanRun = true;
            ThreadPoolManager.getsInstance().execute(cancelZanRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    private void dianZan() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            isZanRun = true;
            ThreadPoolManager.getsInstance().execute(zanRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * Without a network connection it toasts and stops the indicator, so a pull gesture does not
     * spin forever. The null check matters because refresh can be called before onCreateView has
     * created the list.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            isRun = true;
            ThreadPoolManager.getsInstance().execute(dataRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
            if (mRecyclerView != null) mRecyclerView.onComplete();
        }
    }

    /**
     * Reloads memberId so later requests use the current login. Redraws the list once if a post
     * was opened, showing its incremented read count, then clears clickPosition.
     */
    @Override
    public void onResume() {
        getMemberID();
        if (clickPosition != -1) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                clickPosition = -1;
            }
        }
        super.onResume();
    }

    private void getMemberID() {
        if (UserUtils.isLanded(getActivity())) {
            memberId = UserUtils.getMemberId(getActivity());
        } else {
            memberId = "0";
        }
    }

    /**
     * The flags are cleared before the cancels so a runnable already taken from the pool skips its
     * loop. Pending messages are dropped so no parse method touches views after destruction.
     */
    @Override
    public void onDestroy() {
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

    /**
     * Maps the two states to a mode. When enable is true it picks refresh-only if the last page is
     * shown, else both. When enable is false it picks refresh-only if the last page is shown, else
     * load-more only.
     */
    public void setRecyclerviewMode(boolean enable) {
        if (mRecyclerView != null) {
            if (enable) {
                //启动刷新
                if (isAllShow) {
                    mRecyclerView.setMode("refresh_mode_refresh");
                } else {
                    mRecyclerView.setMode("refresh_mode_both");
                }
            } else {
                if (isAllShow) {
                    mRecyclerView.setMode("refresh_mode_refresh");
                } else {
                    mRecyclerView.setMode("refresh_mode_loadmore");
                }
            }
        }
    }

    /**
     * Replaces the opened post's row with the updated bean from the "dongtaiBean" extra. It does
     * nothing if no post is pending, the index is out of range, the adapter does not exist yet, or
     * the extra is missing. Afterwards the click state is reset so the same result cannot be
     * applied twice.
     */
    public void refreshItem(Intent intent) {
        if (clickPosition == -1 || mList == null || clickPosition >= mList.size()
                || adapter == null) return;
        clickBean = (DongtaiListBean) intent.getSerializableExtra("dongtaiBean");

        if (clickBean == null) return;
        mList.set(clickPosition, clickBean);
        adapter.notifyDataSetChanged();
        clickPosition = -1;
        clickBean = null;
    }

    /**
     * Reloads from page 1 under the current login, like a pull-to-refresh, and is usable before
     * the view exists thanks to the null checks here and in getData.
     */
    public void refresh() {
        getMemberID();
        pageIndex = 1;
        getData();
        if (mRecyclerView != null) mRecyclerView.clearFooters();
    }
}
