/*
 * Shows a screen with a switching banner and three lists, one of which is visible at a time,
 * chosen by tapping text tabs. Loading shows a progress layout; with no network a reload button
 * appears instead. The background runnable makes no request: it posts an empty result to the
 * main-thread handler, whose parseData only hides the progress layout. Each tab tap shows its list
 * and hides the other two.
 */
package yiqi.bazi.ui.yiwen_new.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import yiqi.bazi.R;
import yiqi.bazi.adapter.YiwenAdapter;
import yiqi.bazi.widgets.loopswitch.AutoSwitchView;

import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.ViewUtls;

public class LittleTestFragment extends Fragment implements View.OnClickListener {

    private LayoutInflater mLayoutInflater;
    private TextView tvDuwuMore, tvOrderMore, tvLikeMore, tvHotest;
    private RecyclerView recycleview1, recycleview2, recycleview3;
    AutoSwitchView mAutoSwitchView;
    private FrameLayout flContent;
    private LinearLayout progressLayout;
    private ProgressBar progressbar;
    private TextView tvLoad, tvReload;
    private ViewPager viewpager;
    /**
     * Set by getData and cleared by the worker after one post, so each submission posts one
     * message.
     */
    private boolean isRun = false;
    public static final int DATA_BACK = 1;
    private YiwenAdapter adapter1, adapter2, adapter3;

    /**
     * Bound to the main thread where the fragment is created, so parseData can change views.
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
            }
        }
    };

    /**
     * Any result, null or not, hides the progress layout.
     */
    private void parseData(String result) {
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Takes no arguments, so the fragment needs nothing in its argument Bundle.
     */
    public static LittleTestFragment getInstance() {
        return new LittleTestFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayoutInflater = LayoutInflater.from(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_little_test, null);
        mAutoSwitchView = (AutoSwitchView) ViewUtls.find(v, R.id.loopswitch);
        tvDuwuMore = (TextView) ViewUtls.find(v, R.id.tv_duwu_more);
        tvOrderMore = (TextView) ViewUtls.find(v, R.id.tv_order_more);
        tvLikeMore = (TextView) ViewUtls.find(v, R.id.tv_like_more);
        tvHotest = (TextView) ViewUtls.find(v, R.id.tv_hotest);
        flContent = (FrameLayout) ViewUtls.find(v, R.id.fl_content);
        progressbar = (ProgressBar) ViewUtls.find(v, R.id.progressbar);
        progressLayout = (LinearLayout) ViewUtls.find(v, R.id.progress_layout);
        tvLoad = (TextView) ViewUtls.find(v, R.id.tv_load);
        tvReload = (TextView) ViewUtls.find(v, R.id.tv_reload);
        viewpager = (ViewPager) ViewUtls.find(v, R.id.viewpager);
        recycleview1 = (RecyclerView) ViewUtls.find(v, R.id.recycleview1);
        recycleview2 = (RecyclerView) ViewUtls.find(v, R.id.recycleview2);
        recycleview3 = (RecyclerView) ViewUtls.find(v, R.id.recycleview3);

        // The same three settings are repeated for each list, which keeps them from scrolling on
        // their own or taking focus.
        recycleview1.setNestedScrollingEnabled(false);
        recycleview1.setFocusable(false);
        recycleview1.setFocusableInTouchMode(false);

        recycleview2.setNestedScrollingEnabled(false);
        recycleview2.setFocusable(false);
        recycleview2.setFocusableInTouchMode(false);

        recycleview3.setNestedScrollingEnabled(false);
        recycleview3.setFocusable(false);
        recycleview3.setFocusableInTouchMode(false);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        recycleview1.setLayoutManager(layoutManager1);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        recycleview2.setLayoutManager(layoutManager2);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity());
        recycleview3.setLayoutManager(layoutManager3);
        tvDuwuMore.setOnClickListener(this);
        tvOrderMore.setOnClickListener(this);
        tvLikeMore.setOnClickListener(this);
        tvHotest.setOnClickListener(this);
        tvReload.setOnClickListener(this);
        // Each adapter gets its own list number, 1 to 3, matching the RecyclerView it is attached
        // to.
        adapter1 = new YiwenAdapter(getActivity(), 1, true);
        adapter2 = new YiwenAdapter(getActivity(), 2, true);
        adapter3 = new YiwenAdapter(getActivity(), 3, true);
        recycleview1.setAdapter(adapter1);
        recycleview2.setAdapter(adapter2);
        recycleview3.setAdapter(adapter3);
        // The first load runs only after every view and adapter is set, since getData toggles
        // progress views.
        getData();
        return v;
    }

    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            while (isRun) {
                Message message = handler.obtainMessage();
                // No data is fetched; the empty string only tells the handler that loading is
                // done.
                String result = "";
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = DATA_BACK;
                handler.sendMessage(message);
                isRun = false;
            }
        }
    };

    private void getData() {
        // The progress layout becomes visible in both branches, holding either the spinner and
        // text or the reload button.
        progressLayout.setVisibility(View.VISIBLE);
        if (CheckNet.isNetworkConnected(getActivity())) {
            progressbar.setVisibility(View.VISIBLE);
            tvLoad.setVisibility(View.VISIBLE);
            tvReload.setVisibility(View.GONE);
            isRun = true;
            ThreadPoolManager.getsInstance().execute(dataRun);
        } else {
            // With no network the worker is not started, so the layout stays up with only the
            // reload button until it is tapped.
            ToastUtil.showShortToast("请设置网络连接");
            progressbar.setVisibility(View.GONE);
            tvLoad.setVisibility(View.GONE);
            tvReload.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each case shows one list and hides the other two, so exactly one of the three is
            // visible after any tab tap.
            case R.id.tv_order_more:
                recycleview1.setVisibility(View.VISIBLE);
                recycleview2.setVisibility(View.GONE);
                recycleview3.setVisibility(View.GONE);
                break;
            case R.id.tv_like_more:
                recycleview2.setVisibility(View.VISIBLE);
                recycleview1.setVisibility(View.GONE);
                recycleview3.setVisibility(View.GONE);
                break;
            case R.id.tv_hotest:
                recycleview3.setVisibility(View.VISIBLE);
                recycleview2.setVisibility(View.GONE);
                recycleview1.setVisibility(View.GONE);
                break;
            case R.id.tv_reload:
                // Switches the layout back to spinner and text at once, then getData shows it
                // again and starts the worker or brings back reload.
                tvReload.setVisibility(View.GONE);
                tvLoad.setVisibility(View.VISIBLE);
                progressbar.setVisibility(View.VISIBLE);
                getData();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the flag before cancelling means a runnable that has not started its loop posts
        // nothing.
        isRun = false;
        ThreadPoolManager.getsInstance().cancel(dataRun);
        super.onDestroy();
    }
}
