/*
 * Lists the experts of one service below a header inside a host screen. onCreate reads the
 * arguments set by newInstance, and onCreateView builds the RecyclerView with its adapter and then
 * calls getData. getData starts a background thread that makes one web service request and posts
 * the raw reply to a Handler on the main thread. parseData turns the reply into JSON, parses it
 * with Gson into SelectExpert lists, gives one list to the adapter and hides the progress view.
 * Tapping a content row opens HwaWeiExpertHomeActivity for that expert.
 */
package yiqi.bazi.ui.huawei;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import yiqi.bazi.R;
import yiqi.bazi.ben.SelectExpert;
import yiqi.bazi.ben.SelectExpertTitle;
import yiqi.bazi.utils.IpGetUtil;

import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class SelectExpertFragment3 extends Fragment {
    /**
     * The message what code that the worker thread and the Handler use to mark a finished request.
     */
    private static final int DATA_BACK = 1;
    RecyclerView recyclerView = null;
    private SelectExpertAdapter3 mAdapter;
    /**
     * Set in getData just before the thread starts and cleared after the single request or in
     * onDestroy, so dataRun's loop body runs at most once.
     */
    private boolean isRun = false;
    private int serviceId;
    private SelectExpertTitle titles;
    /**
     * Sent unchanged as the sort parameter of the list request.
     */
    private String mType = "Default";
    private RelativeLayout rlProgress;
    /**
     * 0 or -1 requests the phone list and anything else the online list; it also picks
     * constationType in goToDetail.
     */
    private int type = 0;
    /**
     * The list that click lookups use; mList is a second parse of the same JSON that goes to the
     * adapter.
     */
    private List<SelectExpert> list = new ArrayList<>();
    private List<SelectExpert> mList = null;
    private String from;
    private String entranceFlag = "";
    LinearLayoutManager linearLayoutManager = null;
    /**
     * Example of the result: 10 experts give 10/2 = 5, reduced to 3, while 4 experts give 2, which
     * is kept.
     */
    private int halfPosition = -1;

    /**
     * from and entranceFlag are stored with putSerializable but read back with getString, which
     * works because they are Strings.
     */
    public static SelectExpertFragment3 newInstance(int type, SelectExpertTitle titles, String from, String entranceFlag) {
        SelectExpertFragment3 pager = new SelectExpertFragment3();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("SELECT_EXPERT_TITLE", titles);
        bundle.putSerializable("from", from);
        bundle.putSerializable("entranceFlag", entranceFlag);
        pager.setArguments(bundle);
        return pager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            titles = (SelectExpertTitle) getArguments().getSerializable("SELECT_EXPERT_TITLE");
            // titles must not be null here because its service id is read at once.
            serviceId = titles.getServiceId();
            from = getArguments().getString("from");
            entranceFlag = getArguments().getString("entranceFlag");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and returned to the fragment manager, which attaches it.
        View mView = inflater.inflate(R.layout.fragment_select_expert_recyclerview, null);
        recyclerView = (RecyclerView) ViewUtls.find(mView, R.id.recyclerview);
        rlProgress = (RelativeLayout) ViewUtls.find(mView, R.id.rl_progress);
        initRecyclerView();
        // The request starts as soon as the view exists, so rlProgress and mAdapter are already
        // set when its result comes back.
        getData();
        return mView;
    }

    private void initRecyclerView() {
        //禁止滑动
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setNestedScrollingEnabled(false);

        linearLayoutManager =new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new SelectExpertAdapter3(titles);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new SelectExpertAdapter3.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter reports positions that count the header, so one is subtracted, and
                // the bound check skips clicks while list is still the empty initial list.
                if (position - 1 < list.size()) {
                    goToDetail(list.get(position - 1));
                }
            }
        });
    }

    /**
     * Created with the fragment on the main thread, so handleMessage and parseData run on the UI
     * thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // With no view the result is dropped, because rlProgress and the adapter belong to a
            // view that is gone.
            if (getView() == null) {
                return;
            }
            switch (msg.what) {
                case DATA_BACK:
                    String info = msg.getData().getString("result");
                    parseData(info);
                    break;
            }
        }
    };

    private void parseData(String info) {
        // A null reply only hides the progress view and leaves the adapter with no data.
        if (info == null) {
            showProgress(false);
            return;
        }
        try {
            String jsStr = SharedWebServerData.splitXMLToJSon(info);
            JSONArray jsonArray = new JSONArray(jsStr);
            // An empty array leaves the adapter untouched, so the list, header included, stays
            // empty.
            if (jsonArray.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<SelectExpert>>() {
                }.getType();
                list = gson.fromJson(jsStr, type);

                halfPosition = list.size() / 2;
                if (halfPosition > 2) {
                    halfPosition -= 2;
                }
                mList = gson.fromJson(jsStr, type);
                mAdapter.setmContentDataList(mList);
            }
        } catch (Exception e) {
            // finally runs as well, so the progress view is hidden on every path.
            showProgress(false);
            e.printStackTrace();
        } finally {
            showProgress(false);
        }
    }

    private void showProgress(boolean show) {
        if (show) {
            rlProgress.setVisibility(View.VISIBLE);
        } else {
            rlProgress.setVisibility(View.GONE);
        }
    }

    private void goToDetail(SelectExpert selectExpert) {
        Intent intent = new Intent(getActivity(), HwaWeiExpertHomeActivity.class);
        intent.putExtra("ExpertId", selectExpert.getExpertId());
        intent.putExtra("serviceId", serviceId);
        intent.putExtra("serviceName", titles.getName());
        intent.putExtra("expertName", selectExpert.getExpertName());
        // A non-empty from marks the entry as coming from elsewhere and sends constationType -1
        // with from; otherwise type 0 sends 1 and any other type sends 2.
        if (from != null && !"".equals(from)) {
            if (from == null || "".equals(from)) {
                from = "expert_list";
            }
            intent.putExtra("constationType", -1);
            intent.putExtra("from", from);
        } else {
            intent.putExtra("constationType", type == 0 ? 1 : 2);
        }
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private Runnable dataRun = new Runnable() {

        @Override
        public void run() {

            // isRun is cleared at the end of the body, so the loop makes one request; if it was
            // cleared before the thread ran, no request is made.
            while (isRun) {
                // Blocking network call that runs on the worker thread; the member id and service
                // id are sent as strings.
                String returnXML = SharedWebServerData.GetSelectExpertListV2_UserClickLogV220200610((type == 0 || type == -1) ? "phone" : "online",
                        mType, UserUtils.getMemberId(getActivity()) + "", serviceId + "", IpGetUtil.getIPAddress(getActivity()), entranceFlag);
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", returnXML);
                msg.setData(data);
                msg.what = DATA_BACK;
                // Hands the reply, which may be null, to the main thread, where parseData handles
                // both cases.
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    };

    public void getData() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            showProgress(true);
            isRun = true;
            // Every call starts a new thread that runs the same dataRun.
            Thread thread = new Thread(dataRun);
            thread.start();
        } else {
            // Without a network no request is made and the progress view stays as it was.
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    @Override
    public void onDestroy() {
        // Clearing isRun and removing queued messages drops results already queued. handleMessage
        // ignores any result that arrives after the view is gone.
        isRun = false;
        ThreadPoolManager.getsInstance().cancel(dataRun);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

}
