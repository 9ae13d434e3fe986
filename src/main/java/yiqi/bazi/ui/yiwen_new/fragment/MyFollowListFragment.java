/*
 * Shows the signed-in member's followed items as a paged list, loading 10 per request on a pool
 * thread and posting each raw reply to the fragment's handler. The handler routes replies by
 * message code to one of three parsers: one for pages, one for cancel-follow and one for
 * mark-read. Those parsers update the list, the "more" link, the empty view and shared counters in
 * Constant. The boolean guards isLoading and isCancelling are set before a request and cleared by
 * its parser, so overlapping loads or cancels are dropped. The host activity must implement
 * FragmentInteraction, which shows and hides progress.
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
import yiqi.bazi.adapter.MyFollowListAdapter;
import yiqi.bazi.adapter.viewholder.MyFollowHolder;
import yiqi.bazi.ben.FollowBean;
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

/**
 * 我的关注
 */
public class MyFollowListFragment extends Fragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private MyFollowListAdapter mAdapter;

    private FragmentInteraction listener;

    /**
     * Loop conditions for dataRun, delRun and updateRun. dataRun and delRun clear their own flag
     * after one pass, updateRun clears its flag when the queue is empty, and onDestroy clears all
     * three.
     */
    private boolean isRun = false;
    private boolean isDelRun = false;
    private boolean isUpdateRun = false;
    /**
     * Set in getData and cleared in parseData. It drops a second page request while one is in
     * flight, such as a double tap on tvMore.
     */
    private boolean isLoading = false;
    /**
     * Set in sendCancel and cleared in delParseData. While it is true, further swipe-cancel taps
     * are ignored, so chooseCancelId keeps the id of the request in flight.
     */
    private boolean isCancelling = false;
    /**
     * Message what codes that let the handler tell the three background replies apart.
     */
    private static final int DATA_BACK = 1;
    private static final int DEL_BACK = 2;
    private static final int UPDATE_BACK = 3;

    private LinearLayout llEmpty;

    private TextView tvMore;
    private RelativeLayout rlCotent;

    private String memberId;
    /**
     * One-based page number sent to the server. It rises only after a non-empty page is parsed,
     * and its value of 1 decides between showing the empty view and just hiding the more link.
     */
    private int pageIndex = 1;
    /**
     * Follow id of the row being cancelled. delRun sends it and delParseData searches for it. It
     * stays -1 until the first cancel.
     */
    private int chooseCancelId = -1;

    /**
     * Holds every page loaded so far, in order. The adapter is given this same list after each
     * page.
     */
    private List<FollowBean> followBeanList = new ArrayList<>();
    /**
     * FIFO of follow ids waiting to be marked read. The UI thread adds ids and updateRun removes
     * them on a worker, so all access holds this list's monitor.
     */
    private final List<Integer> pendingReadIds = new ArrayList<>();


    /**
     * Each message carries the server reply under "result". That reply can be null, and every
     * parser handles the null case first.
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
                    String data = msg.getData().getString("result");
                    delParseData(data);
                    break;

                case UPDATE_BACK:
                    String jsonResult = msg.getData().getString("result");
                    updateParseData(jsonResult);
                    break;
            }
        }
    };


    /**
     * Reply to the mark-read request. On "ok" it lowers both shared counters by one. A null or
     * unparsable reply leaves the counters unchanged.
     */
    private void updateParseData(String jsonStr) {
        if (jsonStr == null) {
            return;
        }
        try {
            // The reply is turned into a JSON string before parsing. A reply without Status
            // throws, the exception is only logged, and the counters stay unchanged.
            String xml = SharedWebServerData.splitXMLToJSon(jsonStr);
            JSONObject jsonObj = new JSONObject(xml);
            // 返回标识
            String status = jsonObj.getString("Status");
            if ("ok".equals(status)) {
                Constant.SubFollowCount = Constant.SubFollowCount - 1;
                Constant.FollowCount = Constant.FollowCount - 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the cancel guard and the progress first, so both reset on every outcome. It then
     * toasts the server's ReturnMsg, even when the status is not "ok". A missing field throws and
     * shows the failure toast instead.
     */
    private void delParseData(String jsonStr) {
        isCancelling = false;
        showPrgress(false);
        if (jsonStr == null) {
            ToastUtil.showShortToast("取消关注失败");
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
                // Finds the row by follow id rather than by position. For example, with ids [5, 9,
                // 12] and chooseCancelId 9, index 1 is removed. If the id is no longer present,
                // index stays -1 and the list is left alone.
                int index = -1;
                for (int i = 0; i < followBeanList.size(); i++) {
                    if (followBeanList.get(i).getFollowId() == chooseCancelId) {
                        index = i;
                        break;
                    }
                }
                if (index >= 0) {
                    followBeanList.remove(index);
                    mAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            ToastUtil.showShortToast("取消关注失败");
            e.printStackTrace();
        }
    }


    /**
     * Does nothing when no host listener is attached.
     */
    private void showPrgress(boolean isShow) {
        if (listener != null) {
            listener.showProgress(isShow);
        }
    }

    /**
     * Handles one page reply and clears the load guard first. If the reply is null, or is an array
     * with no beans, page 1 switches to the empty view and later pages just hide the more link. A
     * parse failure empties page 1 but leaves the more link unchanged on later pages.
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
            // The JSONArray makes non-array text fail fast and gives the item count. Gson then
            // maps the same string to beans.
            JSONArray jsonArray = new JSONArray(xml);
            int length = jsonArray.length();
            if (length > 0) {
                Gson gson = new Gson();
                List<FollowBean> beanList = gson.fromJson(xml, new TypeToken<List<FollowBean>>() {
                }.getType());
                if (beanList != null && beanList.size() > 0) {
                    llEmpty.setVisibility(View.GONE);
                    followBeanList.addAll(beanList);
                    mAdapter.setList(followBeanList);
                    // Ten is the page size requested in dataRun, so a full page means more may
                    // exist. For example, 10 items shows the link and moves pageIndex from 1 to 2,
                    // while 7 items hides the link and still moves pageIndex to 2.
                    if (beanList.size() >= 10) {
                        tvMore.setVisibility(View.VISIBLE);
                    } else {
                        tvMore.setVisibility(View.GONE);
                    }
                    // pageIndex advances only here, so a null or failed load retries the same page
                    // on the next getData.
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
            }
            e.printStackTrace();
        }
    }

    /**
     * Used only when page 1 yields nothing. It hides both the list container and the more link, so
     * only the empty layout is left.
     */
    private void empty() {
        tvMore.setVisibility(View.GONE);
        rlCotent.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
    }

    public MyFollowListFragment() {
    }

    public static MyFollowListFragment newInstance() {
        return new MyFollowListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once and used by dataRun for every page request.
        memberId = UserUtils.getMemberId(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_my_follow, null);
        recyclerView = ViewUtls.find(view, R.id.recyclerview);
        llEmpty = ViewUtls.find(view, R.id.ll_empty);
        rlCotent = ViewUtls.find(view, R.id.rl_content);
        tvMore = ViewUtls.find(view, R.id.tv_more);
        tvMore.setOnClickListener(this);
        initRecyclerview();
        // Starts loading page 1 as soon as the views exist. The isLoading guard means a tvMore tap
        // made before the reply arrives is ignored.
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
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayout.VERTICAL, 1, getResources().getColor(R.color.bg14)));
        // The overridden updateRead handles unread rows only. It queues a server mark-read when
        // the device is online, and it always flips the local flag.
        mAdapter = new MyFollowListAdapter(getActivity()) {
            @Override
            public void updateRead(FollowBean followBean) {
                if (!followBean.isRead()) {
                    // Each id is queued for updateRun, so rows opened in quick succession are all
                    // sent.
                    if (CheckNet.isNetworkConnected(getActivity())) {
                        // Adding the id and raising the flag happen under the same lock that
                        // updateRun uses to check for an empty queue and clear the flag. As a
                        // result, either the running loop picks up this id, or the newly submitted
                        // runner starts with the flag set.
                        synchronized (pendingReadIds) {
                            pendingReadIds.add(followBean.getFollowId());
                            isUpdateRun = true;
                        }
                        // Each unread tap submits another updateRun. A runner that finds the queue
                        // already drained exits at once.
                        ThreadPoolManager.getsInstance().execute(updateRun);
                    }
                    // The row is marked read locally after 500 ms, whether or not the device is
                    // online. Only the shared counters wait for the server's "ok" in
                    // updateParseData.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            followBean.setRead(true);
                            mAdapter.notifyDataSetChanged();
                        }
                    }, 500);
                }
            }
        };
        recyclerView.setAdapter(mAdapter);


        // Closes any swiped-open row once scrolling comes to rest.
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

        // The swipe cancel action logs an analytics event, records the row's follow id and starts
        // the request. Taps made while a cancel is pending are dropped.
        mAdapter.setOnNoShowClickListener(new MyFollowHolder.OnNoShowClickListener() {
            @Override
            public void onItemClick(View view, FollowBean bean) {
                if (bean != null && !isCancelling) {
                    MobclickAgent.onEvent(getActivity(), "cancel_follow_expert");
                    chooseCancelId = bean.getFollowId();
                    sendCancel();
                }
            }
        });
    }

    /**
     * When the device is offline it only toasts, and it leaves isCancelling false so the user can
     * try again.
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
     * When the device is offline, or a load is already running, it returns without showing
     * progress or changing any state.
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
     * Makes one request per submission, because isRun is cleared at the end of the first pass.
     * pageIndex is read on the worker when the request runs.
     */
    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            while (isRun) {
                String jsonStr = SharedWebServerData.getFollowList(memberId, pageIndex + "", "10");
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
     * Sends whichever id chooseCancelId holds when the worker runs. The isCancelling guard keeps
     * that id from changing before the reply arrives.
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
     * Drains the queue one id per request and posts each reply separately. For example, queued ids
     * 4 and 7 produce two requests and two UPDATE_BACK messages, and the runner then clears its
     * flag and exits.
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
     * Fails at attach time when the host does not implement FragmentInteraction, because every
     * progress call goes through that listener.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (context instanceof FragmentInteraction) {
            listener = (FragmentInteraction) context;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    /**
     * Clears the loop flags so that any pass not yet started does nothing, and asks the pool to
     * cancel all three runnables. It then removes queued replies and the delayed read-flag posts,
     * so no callback touches the views after destroy.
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
