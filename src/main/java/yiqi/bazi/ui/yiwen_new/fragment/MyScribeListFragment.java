/*
 * Shows the member's subscriptions as a paged list, loading 10 per request on a pool thread and
 * posting each raw reply to the fragment's handler. The handler routes replies by message code to
 * one of three parsers: one for pages, one for cancel-subscription and one for mark-read. Those
 * parsers update the list, the more link, the empty view and shared counters in Constant. The
 * guards isLoading and isCancelling are set before a request and cleared by its parser, so
 * overlapping loads or cancels are dropped. The host activity must implement FragmentInteraction,
 * which drives the progress display.
 */
package yiqi.bazi.ui.yiwen_new.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import yiqi.bazi.ben.ScribeBean;
import yiqi.bazi.common.RecycleViewDivider;
import yiqi.bazi.listener.FragmentInteraction;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.widgets.swipe.SwipeLayoutManager;

import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class MyScribeListFragment extends Fragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private MySubscribeListAdapter mAdapter;

    private FragmentInteraction listterner;

    /**
     * Loop conditions for dataRun, delRun and updateRun. dataRun and delRun clear their own flag
     * after one pass, updateRun clears its flag on an empty queue, and onDestroy clears all three.
     */
    private boolean isRun = false;
    private boolean isDelRun = false;
    private boolean isUpdateRun = false;
    /**
     * Set in getData and cleared in parseData. It stops a second page request from starting while
     * one is pending.
     */
    private boolean isLoading = false;
    /**
     * Set in sendCancel and cleared in delParseData. While it is true, extra cancel taps are
     * ignored, so chooseCancelId is not replaced mid-request.
     */
    private boolean isCancelling = false;
    /**
     * Message what codes that tell the handler which background reply arrived.
     */
    private static final int DATA_BACK = 1;
    private static final int DEL_BACK = 2;
    private static final int UPDATE_BACK = 3;


    private TextView tvMore, tvSubscribe;
    private LinearLayout llEmpty;
    private RelativeLayout rlCotent;
    private String memberId;
    /**
     * One-based page sent to the server. It rises only after a non-empty page, and its value of 1
     * means an empty reply shows the empty view instead of just hiding the more link.
     */
    private int pageIndex = 1;
    /**
     * Follow id of the subscription being cancelled. delRun sends it and delParseData searches for
     * it. It is -1 before any cancel.
     */
    private int chooseCancelId = -1;

    /**
     * Accumulates all loaded pages, and the adapter is handed this same list.
     */
    private List<ScribeBean> scribeBeanList = new ArrayList<>();
    /**
     * FIFO of ids waiting to be marked read. It is filled on the UI thread and drained by
     * updateRun on a worker, always under this list's monitor.
     */
    private final List<Integer> pendingReadIds = new ArrayList<>();

    /**
     * Replies arrive under the "result" key and may be null. Each parser checks for null before
     * parsing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DATA_BACK:
                    String jsonStr = msg.getData().getString("result");
                    parseData(jsonStr);
                    break;

                case DEL_BACK:
                    String delStr = msg.getData().getString("result");
                    delParseData(delStr);
                    break;

                case UPDATE_BACK:
                    String jsonResult = msg.getData().getString("result");
                    updateParseData(jsonResult);
                    break;
            }
        }
    };

    /**
     * Reply to the mark-read request. On "ok" SubFollowCount and SubCount each drop by one. Null
     * or unparsable replies change nothing.
     */
    private void updateParseData(String jsonStr) {
        if (jsonStr == null) {
            return;
        }
        try {
            // The reply is converted to a JSON string first. A missing Status throws, the
            // exception is only logged, and the counters stay unchanged.
            String xml = SharedWebServerData.splitXMLToJSon(jsonStr);
            JSONObject jsonObj = new JSONObject(xml);
            // 返回标识
            String status = jsonObj.getString("Status");
            if ("ok".equals(status)) {
                Constant.SubFollowCount = Constant.SubFollowCount - 1;
                Constant.SubCount = Constant.SubCount - 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the cancel guard and the progress before anything else, so both reset on every
     * outcome. The server's ReturnMsg is toasted whatever the status. A reply lacking either field
     * lands in the catch and shows the failure toast.
     */
    private void delParseData(String jsonStr) {
        isCancelling = false;
        showPrgress(false);
        if (jsonStr == null) {
            ToastUtil.showShortToast("取消订阅失败");
            return;
        }
        try {
            String xml = SharedWebServerData.splitXMLToJSon(jsonStr);
            JSONObject jsonObj = new JSONObject(xml);
            // 返回标识
            String status = jsonObj.getString("Status");
            String ReturnMsg = jsonObj.getString("ReturnMsg");
            ToastUtil.showShortToast(ReturnMsg);
            if ("ok".equals(status)) {
                // Matches by follow id, not by position. For example, with ids [3, 8], a
                // chooseCancelId of 8 removes index 1. The adapter is refreshed on "ok" even when
                // no row matched.
                int index = -1;
                for (int i = 0; i < scribeBeanList.size(); i++) {
                    if (scribeBeanList.get(i).getFollowId() == chooseCancelId) {
                        index = i;
                        break;
                    }
                }
                if (index >= 0) {
                    scribeBeanList.remove(index);
                }
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            ToastUtil.showShortToast("取消订阅失败");
            e.printStackTrace();
        }
    }

    /**
     * Handles a page reply and always clears the load guard. A null reply, an empty array, an
     * array with no beans or a parse failure each show the empty view on page 1, and on later
     * pages each only hides the more link.
     */
    private void parseData(String jsonStr) {
        isLoading = false;
        showPrgress(false);
        if (jsonStr == null) {
            if (pageIndex == 1) {
                empty();
            } else {
                tvMore.setVisibility(View.GONE);
            }
            return;
        }
        try {
            String xml = SharedWebServerData.splitXMLToJSon(jsonStr);
            // The JSONArray rejects non-array text and gives the count. Gson then parses the same
            // string into beans.
            JSONArray jsonArray = new JSONArray(xml);
            int length = jsonArray.length();
            if (length > 0) {
                Gson gson = new Gson();
                List<ScribeBean> beanList = gson.fromJson(xml, new TypeToken<List<ScribeBean>>() {
                }.getType());
                if (beanList != null && beanList.size() > 0) {
                    llEmpty.setVisibility(View.GONE);
                    scribeBeanList.addAll(beanList);
                    mAdapter.setList(scribeBeanList);
                    // Ten is the page size requested in dataRun. For example, 10 items keeps the
                    // more link visible and moves pageIndex from 1 to 2, while 4 items hides the
                    // link.
                    if (beanList.size() >= 10) {
                        tvMore.setVisibility(View.VISIBLE);
                    } else {
                        tvMore.setVisibility(View.GONE);
                    }
                    // The only place pageIndex advances, so a failed or empty load retries the
                    // same page next time.
                    pageIndex++;
                } else {
                    if (pageIndex == 1) {
                        empty();
                    } else {
                        tvMore.setVisibility(View.GONE);
                    }
                }
            } else {
                if (pageIndex == 1) {
                    empty();
                } else {
                    tvMore.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            if (pageIndex == 1) {
                empty();
            } else {
                tvMore.setVisibility(View.GONE);
            }
            e.printStackTrace();
        }
    }

    /**
     * Reached only on page 1. It hides the list container and the more link and shows the empty
     * layout.
     */
    private void empty() {
        tvMore.setVisibility(View.GONE);
        rlCotent.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
    }


    /**
     * Skips the call when no host listener has been attached.
     */
    private void showPrgress(boolean isShow) {
        if (listterner != null) {
            listterner.showProgress(isShow);
        }
    }

    public MyScribeListFragment() {
    }

    public static MyScribeListFragment newInstance() {
        return new MyScribeListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here and reused by every page request in dataRun.
        memberId = UserUtils.getMemberId(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_my_follow, null);
        recyclerView = ViewUtls.find(view, R.id.recyclerview);
        rlCotent = ViewUtls.find(view, R.id.rl_content);
        llEmpty = ViewUtls.find(view, R.id.ll_empty);
        tvSubscribe = ViewUtls.find(view, R.id.tv_subscribe);
        tvMore = ViewUtls.find(view, R.id.tv_more);
        tvMore.setOnClickListener(this);
        // Replaces the empty-view text in the layout, which this fragment shares, with a
        // subscriptions message.
        tvSubscribe.setText("暂无订阅信息");
        initRecyclerview();
        // Page 1 loads as soon as the views exist, and the isLoading guard blocks overlapping
        // loads.
        getData();
        return view;
    }

    private void initRecyclerview() {
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setNestedScrollingEnabled(false);
        //设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // The overridden updateRead acts on unread rows only. It queues a server mark-read when
        // the device is online and always sets the local read flag.
        mAdapter = new MySubscribeListAdapter(getActivity()) {
            @Override
            public void updateRead(ScribeBean item) {
                if (!item.isIsRead()) {
                    // Each id is queued for updateRun, so rows opened in quick succession are
                    // all sent.
                    if (CheckNet.isNetworkConnected(getActivity())) {
                        // The queue add and the flag raise share updateRun's lock. Either a
                        // running drain picks this id up, or the next runner starts with its flag
                        // already set.
                        synchronized (pendingReadIds) {
                            pendingReadIds.add(item.getFollowId());
                            isUpdateRun = true;
                        }
                        // One runner is submitted per unread tap. A runner that finds the queue
                        // drained exits immediately.
                        ThreadPoolManager.getsInstance().execute(updateRun);
                    }
                    // The row redraws as read after 500 ms, even when the device is offline. The
                    // shared counters change only when the server replies "ok".
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            item.setIsRead(true);
                            mAdapter.notifyDataSetChanged();
                        }
                    },500);
                }
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayout.VERTICAL, 1, getResources().getColor(R.color.bg14)));
        // Closes any swiped-open row once the list stops scrolling.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    SwipeLayoutManager.getInstance().closeCurrentLayout();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The swipe cancel action logs an analytics event, stores the follow id and sends the
        // request. Taps made during a pending cancel are ignored.
        mAdapter.setCancelListener(new MySubscribeListHolder.OnNoShowClickListener() {
            @Override
            public void onItemClick(View view, ScribeBean bean) {
                if (bean != null && !isCancelling) {
                    MobclickAgent.onEvent(getActivity(), "cancel_scribe_course");
                    chooseCancelId = bean.getFollowId();
                    sendCancel();
                }
            }
        });
    }

    /**
     * Offline, it only toasts and leaves isCancelling false, so the cancel can be retried.
     */
    private void sendCancel() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            isCancelling = true;
            isDelRun = true;
            showPrgress(true);
            ThreadPoolManager.getsInstance().execute(delRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more:
                getData();
                break;
        }
    }

    /**
     * Returns without any feedback when the device is offline or a load is already pending.
     */
    private void getData() {
        if (!isLoading && CheckNet.isNetworkConnected(getActivity())) {
            isLoading = true;
            isRun = true;
            showPrgress(true);
            ThreadPoolManager.getsInstance().execute(dataRun);
        }
    }

    /**
     * Makes one request per submission, since isRun is cleared after the first pass. pageIndex is
     * read on the worker at request time.
     */
    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            while (isRun) {
                String jsonStr = SharedWebServerData.getSubList(memberId, pageIndex + "", "10");
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", jsonStr);
                message.setData(bundle);
                message.what = DATA_BACK;
                handler.sendMessage(message);
                isRun = false;
            }
        }
    };


    /**
     * Sends the id held in chooseCancelId when the worker runs. isCancelling keeps that value
     * fixed until the reply is handled.
     */
    private Runnable delRun = new Runnable() {
        @Override
        public void run() {
            while (isDelRun) {
                String delStr = SharedWebServerData.cancleFollowExpert(chooseCancelId + "", "0");
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", delStr);
                message.setData(bundle);
                message.what = DEL_BACK;
                handler.sendMessage(message);
                isDelRun = false;
            }
        }
    };

    /**
     * Sends one mark-read request per queued id and posts each reply. When the queue is empty it
     * clears its flag inside the lock and stops.
     */
    private Runnable updateRun = new Runnable() {
        @Override
        public void run() {
            while (isUpdateRun) {
                int followId;
                synchronized (pendingReadIds) {
                    if (pendingReadIds.isEmpty()) {
                        isUpdateRun = false;
                        break;
                    }
                    followId = pendingReadIds.remove(0);
                }
                String jsonStr = SharedWebServerData.updateSubFollowRead(followId + "");
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", jsonStr);
                message.setData(bundle);
                message.what = UPDATE_BACK;
                handler.sendMessage(message);
            }
        }
    };


    /**
     * Throws at attach time unless the host implements FragmentInteraction, the listener that
     * every progress call needs.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (context instanceof FragmentInteraction) {
            listterner = (FragmentInteraction) context;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    /**
     * Clears the loop flags, asks the pool to cancel the three runnables, and drops all pending
     * messages and delayed read-flag posts. After that, no reply or timer reaches the destroyed
     * views.
     */
    @Override
    public void onDestroy() {
        isRun = false;
        isDelRun = false;
        isUpdateRun = false;
        ThreadPoolManager.getsInstance().cancel(dataRun);
        ThreadPoolManager.getsInstance().cancel(delRun);
        ThreadPoolManager.getsInstance().cancel(updateRun);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
