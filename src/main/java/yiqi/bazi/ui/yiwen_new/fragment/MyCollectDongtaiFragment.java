/*
 * Shows the signed-in member's collected posts as a paged list, and removes an entry when its
 * collection is cancelled. Each page of 15 is fetched on a pooled background thread. Two Runnables
 * call the web service and post the raw reply to a Handler, which parses it and updates the shared
 * list, adapter and empty-state views. Flags gate each Runnable so that one submission makes at
 * most one request. pageIndex advances only after a non-empty page arrives. Rows are removed from
 * the row popup, or from an EventBus string event that targets the row last opened.
 */
package yiqi.bazi.ui.yiwen_new.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.MyCollectDongtaiLAdapter;
import yiqi.bazi.adapter.viewholder.MyCollectDongtaiListHolder;
import yiqi.bazi.ben.DongtaiCollectBean;
import yiqi.bazi.common.popupwindow.SmartPopupWindow;
import yiqi.bazi.listener.FragmentInteraction;
import yiqi.bazi.ui.yiwen_new.dongtai.DongtaiDetailActivity;

import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class MyCollectDongtaiFragment extends Fragment implements View.OnClickListener {
    private FragmentInteraction fragmentInteraction;
    /**
     * Set true just before dataRun is submitted and cleared by the runnable after one pass, so its
     * loop runs at most once; onDestroy clears it so a queued run that has not yet started does
     * nothing.
     */
    private boolean isRun = false;
    private boolean isCancelRun = false;
    private final static int DATA_BACK = 1;
    private final static int CANCEL_BACK = 2;
    RecyclerView recyclerView;
    private TextView tvMore;
    private LinearLayout order_null;
    /**
     * One-based page number sent to the service; it stays 1 until the first non-empty page
     * arrives, which empty() uses to decide whether to show the no-data view.
     */
    private int pageIndex = 1;
    /**
     * Stays empty when the user is not signed in; onCreate fills it before onCreateView makes the
     * first request.
     */
    private String memberId = "";
    private List<DongtaiCollectBean> mList = new ArrayList<>();
    MyCollectDongtaiLAdapter mAdapter = null;
    /**
     * Adapter position of the row last opened in the detail screen; onEvent removes this position,
     * so it must still point at that row when the event arrives.
     */
    private int mChoosePosition = -1;
    SmartPopupWindow popupWindow = null;
    View popupView = null;
    /**
     * Bean of the row last tapped; while it is null, onEvent ignores cancel events.
     */
    private DongtaiCollectBean mBean = null;
    /**
     * Collect id and row position of the pending cancel; both are set before deleteCollect runs,
     * so cancelRun and cancelParseData read the same target, and the position returns to -1 after
     * a successful removal.
     */
    private int mCancelId = -1;
    private int mCancelPosition = -1;

    public static Fragment newInstance() {
        return new MyCollectDongtaiFragment();
    }

    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            while (isRun) {
                // Page size "15" must match the full-page check in parseData.
                String result = SharedWebServerData.GetPostCollectList(memberId, pageIndex + "", "15");
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = DATA_BACK;
                handler.sendMessage(message);
                isRun = false;
            }
        }
    };

    private Runnable cancelRun = new Runnable() {
        @Override
        public void run() {
            while (isCancelRun) {
                String result = SharedWebServerData.CanclePostCollectionById(mCancelId + "");
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = CANCEL_BACK;
                handler.sendMessage(message);
                isCancelRun = false;
            }
        }
    };

    /**
     * handleMessage runs on the Looper of the thread that built the fragment, so the parse methods
     * touch views and mList there rather than on the pool thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DATA_BACK:
                    String result = msg.getData().getString("result");
                    parseData(result);
                    break;
                case CANCEL_BACK:
                    String cancelResult = msg.getData().getString("result");
                    cancelParseData(cancelResult);
                    break;
            }
        }
    };

    /**
     * Hides progress, converts the reply with splitXMLToJSon and reads Status and ReturnMsg,
     * always toasting ReturnMsg; only "ok" removes the row at mCancelPosition. A null reply just
     * returns, while a parse error or a missing key shows the load-failure toast.
     */
    private void cancelParseData(String cancelResult) {
        showPrgress(false);
        if (cancelResult == null) {
            return;
        }
        try {
            cancelResult = SharedWebServerData.splitXMLToJSon(cancelResult);
            JSONObject obj = new JSONObject(cancelResult);
            String Status = obj.getString("Status");
            String ReturnMsg = obj.getString("ReturnMsg");
            ToastUtil.showShortToast(ReturnMsg);
            if ("ok".equals(Status)) {
                mList.remove(mCancelPosition);
                mAdapter.notifyItemRemoved(mCancelPosition);
                // Rebinds the rows after the removed one so their positions stay correct; for
                // example, removing position 2 from 6 rows leaves 5, so 5-2 = 3 rows are refreshed
                // from position 2.
                mAdapter.notifyItemRangeChanged(mCancelPosition, mList.size()-mCancelPosition);
                if (mList.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    order_null.setVisibility(View.VISIBLE);
                }
                mCancelPosition = -1;
            }
        }catch (Exception e ) {
            ToastUtil.showShortToast("数据加载失败");
            e.printStackTrace();
        }

    }

    /**
     * Appends one page to mList; a null reply, an empty array, an empty Gson result or any
     * exception all fall through to empty().
     */
    private void parseData(String result) {
        showPrgress(false);
        if (result == null) {
            empty();
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            // Parsing as a JSONArray first checks that the reply is a non-empty array; a non-array
            // reply throws and ends in empty(), and Gson then parses the same string into beans.
            JSONArray items = new JSONArray(result);
            if (items.length() > 0) {
                Gson gson = new Gson();
                List<DongtaiCollectBean> dataList = gson.fromJson(result, new TypeToken<List<DongtaiCollectBean>>() {}.getType());
                if (dataList != null && dataList.size() > 0) {
                    mList.addAll(dataList);
                    mAdapter.setList(mList);
                    // A full page means more items may follow. For example, a page with 15
                    // items shows the "more" button, while 12 items means the last page was short.
                    if (dataList.size() == 15) {
                        tvMore.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtil.showShortToast("已全部加载完了");
                        tvMore.setVisibility(View.GONE);
                    }
                    // Advancing only after a page with items means that a failed or empty reply
                    // retries the same page on the next request.
                    pageIndex++;
                } else {
                    empty();
                }
            } else {
                empty();
            }
        } catch (Exception e) {
            empty();
            e.printStackTrace();
        }
    }

    /**
     * Always hides the more button, but shows the no-data view only while no page has loaded
     * (pageIndex still 1), so an empty later page keeps the rows already shown.
     */
    private void empty() {
        tvMore.setVisibility(View.GONE);
        if (pageIndex == 1) {
            order_null.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (UserUtils.isLanded(getActivity())) {
            memberId = UserUtils.getMemberId(getActivity());
        }
        // Registration lasts until onDestroy, so onEvent can run for the whole fragment lifetime.
        EventBus.getDefault().register(this);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview, null);
        recyclerView = ViewUtls.find(view, R.id.recyclerview);
        tvMore = ViewUtls.find(view, R.id.tv_more);
        order_null = ViewUtls.find(view, R.id.order_null);
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new MyCollectDongtaiLAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        tvMore.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Rows whose post was deleted only show a toast and are neither opened nor
                // remembered; otherwise the position is saved for onEvent and the detail screen
                // opens with the postId.
                mBean = mList.get(pos);
                if (mBean != null) {
                    if (mBean.isIsPostDelete()) {
                        ToastUtil.showShortToast("该动态已被专家删除");
                        return;
                    }
                    mChoosePosition = pos;
                    Intent intent = new Intent(getActivity(), DongtaiDetailActivity.class);
                    intent.putExtra("postId", mBean.getPostId());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            }
        });
        mAdapter.setDelete(new MyCollectDongtaiListHolder.DELETE() {
            @Override
            public void delete(View view, DongtaiCollectBean bean, int position) {
                // The popup and its view are built once and reused for every row; onDestroy drops
                // the reference.
                if (popupWindow == null) {
                    LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                    popupView = layoutInflater.inflate(R.layout.popup_window_textview, null);
                    popupWindow = SmartPopupWindow.Builder.build(getActivity(), popupView).setAlpha((float) 1.0).setOutsideTouchDismiss(true).createPopupWindow();
                }
                // rebind on every show so the popup acts on the item it was opened for
                TextView tvCancel = ViewUtls.find(popupView, R.id.tv_cancel);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // bean and position come from the row whose delete was pressed; a collect
                        // id of 0 or less does nothing and leaves the popup open.
                        mCancelId = bean.getCollectId();
                        if (mCancelId > 0) {
                            mCancelPosition = position;
                            deleteCollect();
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                        }
                    }
                });
                popupWindow.showAtAnchorView(view, 2, 4);
            }
        });
        // The first page is requested as soon as the view is built, with pageIndex still 1.
        getData();
        return view;
    }

    //获取数据
    private void getData() {
        // With a network connection, it sets the flag, hides the more button so that it cannot
        // trigger a second request while one is running, shows progress and submits dataRun;
        // without one, it only hides progress and shows a toast.
        boolean netWorkStatus = CheckNet.isNetworkConnected(getActivity());
        if (netWorkStatus) {
            isRun = true;
            tvMore.setVisibility(View.GONE);
            showPrgress(true);
            ThreadPoolManager.getsInstance().execute(dataRun);
        } else {
            showPrgress(false);
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * 删除
     */
    private void deleteCollect() {
        // Follows the same pattern as getData, but relies on the caller having set mCancelId and
        // mCancelPosition first.
        boolean netWorkStatus = CheckNet.isNetworkConnected(getActivity());
        if (netWorkStatus) {
            isCancelRun = true;
            showPrgress(true);
            ThreadPoolManager.getsInstance().execute(cancelRun);
        } else {
            showPrgress(false);
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * Progress display is delegated to the host activity captured in onAttach; before that, calls
     * do nothing.
     */
    private void showPrgress(boolean prgress) {
        if (fragmentInteraction != null) {
            fragmentInteraction.showProgress(prgress);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time if the host cannot show progress, rather than leaving progress
        // calls as no-ops.
        if (activity instanceof FragmentInteraction) {
            fragmentInteraction = (FragmentInteraction) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clearing the flags and cancelling both runnables stops runs that have not yet started;
        // removing the queued messages drops replies already posted, so their parse methods do not
        // run on a destroyed fragment.
        isRun = false;
        isCancelRun = false;
        ThreadPoolManager.getsInstance().cancel(dataRun);
        ThreadPoolManager.getsInstance().cancel(cancelRun);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        popupWindow = null;
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(String action) {
        //删除完后，在列表中删除
        if ("com.yiwen.Dongtai_CancelCollect".equals(action)) {
            // Removes the row locally without a network request, using the bean and position saved
            // by the last row tap; a collect id of 0 or less leaves the list unchanged.
            if (mBean != null) {
                mCancelId = mBean.getCollectId();
                mCancelPosition = mChoosePosition;
                if (mCancelId > 0) {
                    mList.remove(mCancelPosition);
                    mAdapter.notifyItemRemoved(mCancelPosition);
                    // Uses the same rebind range as cancelParseData so that the later rows get
                    // their new positions.
                    mAdapter.notifyItemRangeChanged(mCancelPosition, mList.size()-mCancelPosition);
                    if (mList.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        order_null.setVisibility(View.VISIBLE);
                    }
                    mCancelPosition = -1;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the more button is handled; it requests the page that pageIndex currently names.
        switch (view.getId()) {
            case R.id.tv_more:
                getData();
                break;
        }
    }
}
