/*
 * Shows the list of services one expert offers and opens a detail screen when one is tapped.
 * newInstance stores the expert id and consultation type in the arguments, and onCreate reads them
 * back. onCreateView builds the list and starts one background fetch. The worker thread posts the
 * raw reply to the main-thread handler, which parses it into ExpertService items. The host
 * activity must implement VideoPauseListener, and each item tap calls it after starting the detail
 * activity.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.YiwenServiceAdapter;
import yiqi.bazi.ben.ExpertService;
import yiqi.bazi.listener.VideoPauseListener;
import yiqi.bazi.ui.yiwen_new.detail.YiwenExpertDetailActivity;

import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class FuwuFragment extends Fragment {

    private RecyclerView recyclerView;
    private LinearLayout llTips;
    /**
     * Read from the arguments in onCreate; stays 0 if no arguments were set, and is both the fetch
     * key and an extra passed to the detail screen.
     */
    private int ExpertId;
    /**
     * Holds the last parsed reply; the click listener indexes into it, so its order must match the
     * order handed to the adapter.
     */
    List<ExpertService> list;
    YiwenServiceAdapter mAdapter;
    LinearLayoutManager mLinearLayoutManager;
    /**
     * Gate for dataRun: getData sets it true before submitting, and the worker clears it after one
     * request, so each submission makes at most one call.
     */
    private boolean isRun = false;
    public static final int DATA_BACK = 1;
    /**
     * Defaults to -1 when no arguments exist; it is only forwarded to the detail activity.
     */
    private int constationType = -1;

    /**
     * Created on the main thread, so messages from the worker thread are handled there and
     * parseData may touch views.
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
    private LinearLayout progress_layout;
    private VideoPauseListener listener;

    private void parseData(String result) {
        // The spinner is hidden first, so a null or unparseable reply still leaves no spinner
        // showing.
        progress_layout.setVisibility(View.GONE);
        if (result == null) {
            return;
        }
        try {
            // The service wraps its JSON in XML, so the payload is extracted before parsing;
            // JSONArray is built only to test emptiness before Gson maps the same text.
            String jsonData = SharedWebServerData.splitXMLToJSon(result);
            JSONArray jsonArray = new JSONArray(jsonData);
            if (jsonArray.length() > 0) {
                list = new Gson().fromJson(jsonData, new TypeToken<List<ExpertService>>() {
                }.getType());
                mAdapter.addItem(list);
            } else {
                // An empty array swaps the list for the tips panel; any parse exception below is
                // only logged and leaves the view as it was.
                llTips.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Values go through the argument Bundle, which the framework keeps when it recreates the
     * fragment, unlike constructor parameters.
     */
    public static FuwuFragment newInstance(int ExpertId, int constationType) {
        FuwuFragment fragment = new FuwuFragment();
        Bundle args = new Bundle();
        args.putInt("ExpertId", ExpertId);
        args.putInt("constationType", constationType);
        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ExpertId = getArguments().getInt("ExpertId");
            constationType = getArguments().getInt("constationType");
        }
    }

    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_fuwu, null);
        recyclerView = (RecyclerView) ViewUtls.find(v, R.id.recyclerview);
        llTips = (LinearLayout) ViewUtls.find(v, R.id.ll_tips);
        progress_layout = (LinearLayout) ViewUtls.find(v, R.id.progress_layout);
        initRecyclerView();
        // The fetch starts only after initRecyclerView, because parseData needs mAdapter and the
        // view references set above.
        getData();
        return v;
    }

    private void initRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        // The decoration just added is item decoration 0, so the cast on the next line gets it and
        // replaces its divider drawable.
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        ((DividerItemDecoration)recyclerView.getItemDecorationAt(0))
                .setDrawable(getActivity().getResources().getDrawable(R.drawable.shape_line));
        mAdapter = new YiwenServiceAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), YiwenExpertDetailActivity.class);
                intent.putExtra("ExpertId", ExpertId);
                // The adapter position indexes straight into list, which is the same list passed
                // to the adapter in parseData.
                intent.putExtra("serviceId", list.get(position).getServiceId());
                intent.putExtra("serviceName", list.get(position).getName());
                intent.putExtra("constationType", constationType);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                // Runs after the detail activity is started; listener was set in onAttach, which
                // throws if the host does not implement VideoPauseListener.
                listener.videoPause();
            }
        });
    }

    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            // The loop body runs once: the worker sets isRun false after sending, and if onDestroy
            // has already cleared it, no request is made.
            while (isRun) {
                String result = SharedWebServerData.getExpertItemList(ExpertId + "");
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

    private void getData() {
        // With no network, only a toast is shown and progress_layout is never hidden here.
        if (CheckNet.isNetworkConnected(getActivity())) {
            isRun = true;
            ThreadPoolManager.getsInstance().execute(dataRun);
        } else {
            ToastUtil.showShortToast("请连接网络");
        }
    }

    @Override
    public void onDestroy() {
        isRun = false;
        if (handler != null) {
            // Drops queued replies so parseData cannot run after the fragment is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        ThreadPoolManager.getsInstance().cancel(dataRun);
        super.onDestroy();
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Host check happens at attach time, so a wrong host fails at once instead of on the first
        // item tap.
        if (!(context instanceof VideoPauseListener)) {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
        listener = (VideoPauseListener) context;
    }
}
