/*
 * Shows the member's lamp records as a paged list that is loaded lazily the first time the
 * fragment is both created and visible. Each page is fetched from a web service on a pool thread
 * and returned to the Handler, where parseData builds the records. parseData stores each record in
 * the local database and appends it to the list the adapter shows. Scrolling to the last item asks
 * for the next page while the total count says more remain. EventBus string events for a record
 * update or a login reset paging and reload from page 1.
 */
package yiqi.bazi.ui.qifu.wishinglamp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.GongDengEndAdapter;
import yiqi.bazi.ben.LampBean;
import yiqi.bazi.database.LampDBManager;
import yiqi.bazi.utils.CommonBroadcastReceiver;

import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class GongDengEndFragment extends Fragment implements View.OnClickListener {
    private static final String TYPE = "type";
    private RecyclerView listView;
    private LinearLayout progressLayout;
    /**
     * The same list is given to the adapter, and every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<LampBean> mList = new ArrayList<LampBean>();
    private GongDengEndAdapter mAdapter;
    private int type = 0;
    private CommonBroadcastReceiver mReciver = null;
    private static final int DATA_FROM_NET = 1;
    /**
     * Total record count reported by the server in "RecoredCount", used to decide whether another
     * page exists.
     */
    private int mTotalNum;
    /**
     * One-based number of the next page to request. It advances only when a page returns at least
     * one record.
     */
    private int pagerIndex = 1;
    private int clickPosition = -1;
    private LinearLayout llTips;
    private TextView ll_tips_text;
    private TextView tvTips;
    /**
     * isFirst limits the lazy load to one run. isPrepared and isVisble must both be true before
     * that run happens.
     */
    private boolean isFirst = true;
    private boolean isPrepared = false;
    private boolean isVisble;
    /**
     * Page size. Another page is requested only while mTotalNum > (pagerIndex - 1) * PAGER_RECORD_NUM.
     */
    private static final int PAGER_RECORD_NUM = 20;
    private LinearLayoutManager mLinearLayoutManager;
    private int lastVisibleItem;

    public static final Fragment newInstance() {
        return new GongDengEndFragment();
    }

    /**
     * Stores the type under "type", the same key that TYPE reads in onCreate.
     */
    public static final Fragment newInstance(int type) {
        Fragment fragment = new GongDengEndFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            type = getArguments().getInt(TYPE);
            // TYPE1 is 0, so for type 0 the fragment counts as prepared in onCreate. lazyLoad
            // still waits for the visible flag.
            if (type == TYPE1) {
                isPrepared = true;
                lazyLoad();
            }
        }
    }

    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .cacheOnDisk(false)
            .build();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gongdeng, null);
        listView = (RecyclerView) ViewUtls.find(view, R.id.listview);
        progressLayout = (LinearLayout) ViewUtls.find(view, R.id.progress_layout);
        llTips = (LinearLayout) ViewUtls.find(view, R.id.ll_tips);
        ll_tips_text = (TextView) ViewUtls.find(view, R.id.ll_tips_text);
        ll_tips_text.setText("你目前尚未有已熄灭的灯");
        tvTips = (TextView) ViewUtls.find(view, R.id.tv_tips);
        // The tip link is shown only for type 0, the only type onClick acts on.
        if (type != 0) {
            tvTips.setVisibility(View.INVISIBLE);
        }
        tvTips.setOnClickListener(this);

        mLinearLayoutManager = new LinearLayoutManager(getActivity());

        listView.setLayoutManager(mLinearLayoutManager);

        mAdapter = new GongDengEndAdapter(getActivity(), mList);
        listView.setAdapter(mAdapter);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when the list is idle at its last item and records remain. For
                // example, mTotalNum 45 with pagerIndex 3 gives 45 > 40, so page 3 loads. Then
                // pagerIndex 4 gives 45 > 60, so loading stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mAdapter.getItemCount()
                        && (mTotalNum > (pagerIndex - 1) * PAGER_RECORD_NUM)) {
                    mAdapter.changeMoreStatus(1);
                    mAdapter.notifyDataSetChanged();
                    // isRun stops a second request while one is pending. parseData clears it.
                    if (!isRun) {
                        isRun = true;
                        getData();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
            }
        });
        isPrepared = true;
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hosting pager calls this when the page is shown or hidden, and the first time the page
        // becomes visible starts the lazy load.
        if (getUserVisibleHint()) {
            isVisble = true;
            lazyLoad();
        } else {
            isVisble = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    private void lazyLoad() {
        // isFirst is cleared even when getData finds no network, so there is no automatic retry
        // until an event reloads.
        if (isPrepared && isVisble && isFirst) {
            getData();
            isFirst = false;
        }
    }

    private void getData() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            getDataFromNet();
        } else {
            ToastUtil.showShortToast("请设置网络连接...");
        }
    }

    private static final int TYPE1 = 0;

    private void getDataFromNet() {
        ThreadPoolManager.getsInstance().execute(lampRecordRun);

    }

    /**
     * The Handler binds to the looper of the thread that creates the fragment, so parseData runs
     * there instead of on the pool thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DATA_FROM_NET) {
                Bundle bundle = msg.getData();
                String requestStr = bundle.getString("result");
                parseData(requestStr);
            }
        }
    };

    private void parseData(String requestStr) {

        // A null result, which the runnable forwards unchanged, ends loading with a "no more
        // records" toast.
        if (requestStr == null) {
            progressLayout.setVisibility(View.GONE);
            ToastUtil.showShortToast("没有更多记录了");
            isRun = false;
            return;
        }
        try {
            llTips.setVisibility(View.GONE);

            // Each item's fields are read with get calls, which throw JSONException if a field is
            // missing. The parse stops at that item, and earlier items are already in the database
            // but not in mList. ImgUrl and UMengKeyForYiqi fall back to an empty string.
            JSONObject rootJson = new JSONObject(requestStr);
            mTotalNum = rootJson.getInt("RecoredCount");
            JSONArray array = rootJson.getJSONArray("List");
            List<LampBean> lampBeen = new ArrayList<LampBean>();
            for (int i = 0; i < array.length(); i++) {
                LampBean lampBean = new LampBean();
                JSONObject jsonObject = array.getJSONObject(i);
                lampBean.Id = jsonObject.getInt("LampId");
                lampBean.LampName = jsonObject.getString("LampName");
                lampBean.Status = jsonObject.getInt("Status");
                lampBean.payId = jsonObject.getString("Id");
                lampBean.StartTime = jsonObject.getString("StartTime");
                lampBean.EndTime = jsonObject.getString("EndTime");
                lampBean.Wish = jsonObject.getString("Wish");
                lampBean.WishUserName = jsonObject.getString("WishUserName");
                lampBean.WishForUser = jsonObject.getString("WishForUser");
                lampBean.WishUserSex = jsonObject.getString("WishUserSex");
                lampBean.ImgUrl = jsonObject.optString("ImgUrl");
                lampBean.UMengKeyForYiqi = jsonObject.optString("UMengKeyForYiqi");


                lampBeen.add(lampBean);
                // Every record is written to the local database under the current member id, with
                // a manager opened and closed for each record.
                LampDBManager dbManager = new LampDBManager(getActivity());
                dbManager.addLampRecord(lampBean, UserUtils.getMemberId(getActivity()));
                dbManager.closeDb();

            }

            // An empty page leaves pagerIndex unchanged, sets the adapter's more status to -1 and
            // shows the empty tip.
            if (lampBeen.size() == 0) {
                mAdapter.changeMoreStatus(-1);
                llTips.setVisibility(View.VISIBLE);
            } else {
                mList.addAll(lampBeen);
                pagerIndex++;
                llTips.setVisibility(View.GONE);
            }
            mAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs for both success and parse failure, so the progress view is hidden and isRun is
            // cleared either way.
            progressLayout.setVisibility(View.GONE);
            isRun = false;
        }
    }

    Runnable lampRecordRun = new Runnable() {

        @Override
        public void run() {
            // Runs on a pool thread and reads pagerIndex at the moment it executes. The first
            // argument is fixed at "1".
            String requestStr = WebServiceData.lampHistoryByMemberId(getActivity(), "1", "" + pagerIndex);
            Message msg = mHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", requestStr);
            msg.what = DATA_FROM_NET;
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }
    };

    private boolean isRun = false;



    /**
     * The record-update and login-success events both reload from the first page. mList is
     * cleared first.
     */
    @Subscribe
    public void onEvent(String flag) {

        // The reload calls getData directly, bypassing the lazy-load flags. The adapter check
        // covers an event that arrives before onCreateView has created the adapter.
        if ("yiqi.bazi.UP_LAMP_RECORD".equals(flag)
                || "yiqi.bazi.app.login.success.broast".equals(flag)) {
            pagerIndex = 1;
            mList.clear();
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
            getData();
        }
    }


    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate, and drops a page request that has not started
        // yet.
        EventBus.getDefault().unregister(this);
        if (mReciver != null)
            mReciver.unRegisBdReceiver();
        ThreadPoolManager.getsInstance().cancel(lampRecordRun);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_tips) {
            if (type == 0) {
                startActivity(new Intent(getActivity(), SishingLampMainActivity.class));
            }
        }
    }

}
