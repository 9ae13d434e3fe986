/*
 * Shows a list of experts fetched from a web service for one service id and list type, and lets
 * the user open an expert's home page or hide an expert from the list. Each request runs as a
 * Runnable on a shared thread pool. It posts its raw response string to the handler, tagged
 * DATA_BACK or NO_SHOW_BACK, and the handler routes it to parseData or parseData2. The field mList
 * is shared by the click listeners and both parsers: parseData fills it, item clicks index into
 * it, and a successful hide removes from it. Arguments are read in onCreate, before onCreateView
 * starts the first request, so type, serviceId and entranceFlag are in place when dataRun reads
 * them.
 */
package yiqi.bazi.ui.yiwen_new.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.SelectExpertAdapter;
import yiqi.bazi.adapter.viewholder.SelectExpertHolder;
import yiqi.bazi.ben.SelectExpert;
import yiqi.bazi.ui.yiwen_new.detail.ExpertHomeActivity;
import yiqi.bazi.utils.IpGetUtil;

import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class StrengthListFragment extends Fragment {
    /**
     * Argument key for the list type. The other argument keys are literal strings that must match
     * exactly between newInstance and onCreate.
     */
    public static final String TYPE = "type";
    /**
     * Message codes that the handler switches on to pick a parser. Each Runnable sets exactly one
     * of them.
     */
    private static final int DATA_BACK = 1;
    private static final int NO_SHOW_BACK = 3;
    private RecyclerView mRecyclerView;
    private ProgressBar progressbar;
    private TextView tvLoad, tvReload;
    private LinearLayout progressLayout, ll_tips;
    /**
     * Kept as "Order" only when the fragment has no arguments. onCreate overwrites it whenever
     * arguments exist, with null if the type key is absent.
     */
    private String type = "Order";
    /**
     * Set before dataRun is queued and cleared after one request, so the loop body runs once.
     * onDestroy also clears it, so a runnable that has not started yet sends nothing.
     */
    private boolean isRun = false;
    List<SelectExpert> mList;
    private SelectExpertAdapter mAdapter = null;
    LinearLayoutManager mLinearLayoutManager;
    private String serviceName = "";
    private int serviceId;
    /**
     * Expert id sent by the hide request. It stays -1 until the user first taps a hide control.
     */
    private int noShowExpertId = -1;
    private boolean isNoshowRun = false;//不感兴趣请求数据
    private String from;//统计埋点
    private String entranceFlag;//入口标记
    /**
     * noShowRun copies this into the reply message, so parseData2 removes the object that was
     * current when the request started.
     */
    SelectExpert chooseItem;//记录哪一个不感兴趣了

    /**
     * With no arguments, type stays "Order", serviceId stays 0 and from stays null.
     */
    public static StrengthListFragment newInstance() {
        return new StrengthListFragment();
    }

    /**
     * Packs all five values into the arguments Bundle. onCreate reads them back under the same
     * keys.
     */
    public static StrengthListFragment newInstance(String type, int serviceId, String serviceName, String from,String entranceFlag) {
        StrengthListFragment fragment = new StrengthListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, type);
        bundle.putInt("serviceId", serviceId);
        bundle.putString("serviceName", serviceName);
        bundle.putString("FROM", from);
        bundle.putString("entranceFlag", entranceFlag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(TYPE);
            serviceId = getArguments().getInt("serviceId");
            serviceName = getArguments().getString("serviceName");
            from = getArguments().getString("FROM");
            entranceFlag = getArguments().getString("entranceFlag");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_refresh_recyclerview, null);
        mRecyclerView = ViewUtls.find(mView, R.id.recycleview);
        progressbar = ViewUtls.find(mView, R.id.progressbar);
        progressLayout = ViewUtls.find(mView, R.id.progress_layout);
        tvLoad = ViewUtls.find(mView, R.id.tv_load);
        tvReload = ViewUtls.find(mView, R.id.tv_reload);
        ll_tips = ViewUtls.find(mView, R.id.ll_tips);
        // The empty-list tip stays hidden until parseData receives an empty array.
        ll_tips.setVisibility(View.GONE);
        initRecyclerview();
        // The request starts on every view creation, so a recreated view fetches the list again.
        getData();
        return mView;
    }

    private void initRecyclerview() {
        mRecyclerView.setNestedScrollingEnabled(false);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new SelectExpertAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Ignores taps that arrive before the list has loaded, or past its end, such as
                // position 5 when only 3 experts are loaded.
                if (mList == null || mList.size() <= position) {
                    return;
                }
                // The default is written into the field, so later clicks reuse it.
                if (from == null || "".equals(from)) {
                    from = "expert_list";
                }
                SelectExpert expert = mList.get(position);
                String origin;
                // Worked example: from "expert_list" and star "四星" give origin "expert_listfour_"
                // and the event "expert_listfour_list_click". Any star value not matched here,
                // including null, falls through to "new_".
                if ("五星".equals(expert.getExpertStar())) {
                    origin = from + "five_";
                } else if ("四星".equals(expert.getExpertStar())) {
                    origin = from + "four_";
                } else if ("三星".equals(expert.getExpertStar())) {
                    origin = from + "three_";
                } else {
                    origin = from + "new_";
                }
                MobclickAgent.onEvent(getActivity(), origin + "list_click");
                MobclickAgent.onEvent(getActivity(), "yiwen_all_expert_list_total_zixun_click");
                Intent intent = new Intent(getActivity(), ExpertHomeActivity.class);
                intent.putExtra("ExpertId", expert.getExpertId());
                intent.putExtra("serviceId", serviceId);
                intent.putExtra("serviceName", serviceName);
                intent.putExtra("expertName", expert.getExpertName());
                intent.putExtra("constationType", -1);
                // Passes the same origin tag used for the click event on to the detail screen.
                intent.putExtra("from", origin);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });

        //不感兴趣
        mAdapter.setOnNoShowClickListener(new SelectExpertHolder.OnNoShowClickListener() {
            @Override
            public void onItemClick(View view, SelectExpert expert) {
                // Ignores a null expert. Both the object and its id are stored before the request
                // because noShowRun reads them from these fields.
                if (expert != null) {
                    chooseItem = expert;
                    noShowExpertId = expert.getExpertId();
                    sendNoShowRequest();
                }
            }
        });
    }

    /**
     * The progress overlay shown here is hidden again by parseData2. Without a network connection,
     * only a toast appears.
     */
    private void sendNoShowRequest() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            progressLayout.setVisibility(View.VISIBLE);
            isNoshowRun = true;
            ThreadPoolManager.getsInstance().execute(noShowRun);
        } else ToastUtil.showShortToast("请检查网络连接");
    }

    /**
     * While loading, the spinner and loading text are shown. Offline, the reload text is shown in
     * their place.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            progressbar.setVisibility(View.VISIBLE);
            tvLoad.setVisibility(View.VISIBLE);
            tvReload.setVisibility(View.GONE);
            isRun = true;
            ThreadPoolManager.getsInstance().execute(dataRun);
        } else {
            progressbar.setVisibility(View.GONE);
            tvLoad.setVisibility(View.GONE);
            tvReload.setVisibility(View.VISIBLE);
            ToastUtil.showShortToast("请连接网络");
        }
    }

    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            // The flag is cleared at the end of the body, so each execution makes at most one
            // request. If onDestroy cleared the flag first, no request is sent.
            while (isRun) {
                // Blocking network call on the pool thread. Numbers become strings by
                // concatenation, so serviceId 12 is sent as "12". A null response is passed on as
                // is and handled by parseData.
                String responseText = SharedWebServerData
                        .GetSelectExpertListV2_UserClickLogV2("phone", type,
                                UserUtils.getMemberId(getActivity()) + "", serviceId + "", IpGetUtil.getIPAddress(getActivity()),entranceFlag);
                // obtainMessage binds the message to this handler, so sendMessage delivers it to
                // handleMessage on the handler's thread.
                Message message = handler.obtainMessage();
                Bundle b = new Bundle();// 存放数据
                b.putString("result", responseText);
                message.setData(b);
                message.what = DATA_BACK;
                handler.sendMessage(message);
                isRun = false;
            }
        }
    };

    //不感兴趣，请求线程返回
    private Runnable noShowRun = new Runnable() {
        @Override
        public void run() {
            while (isNoshowRun) {
                // Copies chooseItem before the slow call, so a second tap during the request
                // cannot change which item this reply removes.
                SelectExpert item = chooseItem;
                // Users who are not logged in send member id "0".
                String responseText = SharedWebServerData.hideMatchingExpert(UserUtils.isLanded(getActivity()) ? UserUtils.getMemberId(getActivity()) : "0",
                        serviceId + "", IpGetUtil.getIPAddress(getActivity()), noShowExpertId + "");
                Message message = handler.obtainMessage();
                Bundle b = new Bundle();// 存放数据
                b.putString("result", responseText);
                message.setData(b);
                message.what = NO_SHOW_BACK;
                message.obj = item;
                handler.sendMessage(message);
                isNoshowRun = false;
            }
        }
    };

    /**
     * Created when the fragment is constructed and bound to that thread's Looper. This lets the
     * parsers update views from handleMessage.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DATA_BACK:
                    String result = msg.getData().getString("result");
                    parseData(result);
                    break;
                case NO_SHOW_BACK:
                    String result2 = msg.getData().getString("result");
                    parseData2(result2, (SelectExpert) msg.obj);
                    break;
            }
        }
    };

    /**
     * Hides the overlay before anything else, so it disappears on every outcome. The XML-wrapped
     * reply becomes a JSON object, and only Status "ok" removes the row. Any other status shows
     * ReturnMsg as a toast.
     */
    private void parseData2(String result, SelectExpert item) {
        progressLayout.setVisibility(View.GONE);
        if (result == null ) {
            return;
        }
        try {
            String d = SharedWebServerData.splitXMLToJSon(result);
            JSONObject json = new JSONObject(d);
            String status = json.optString("Status");
            String returnMsg = json.optString("ReturnMsg");
            json.optString("OrderCount");
            json.optString("UnReadCount");
            if ("ok".equals(status)) {
                // indexOf matches by equals. Example: removing index 2 of 5 calls
                // notifyItemRemoved(2), and the list then has 4 items. notifyItemRangeChanged(2,
                // 2) then rebinds the rows that shifted up. When the last row is removed, index
                // equals the new size and no range update is needed.
                int index = mList.indexOf(item);
                if (index != -1) {
                    mList.remove(item);
                    mAdapter.notifyItemRemoved(index);
                    if(index!=mList.size()){
                        mAdapter.notifyItemRangeChanged(index, mList.size() - index);
                    }
                }
            } else
                ToastUtil.showShortToast(returnMsg);
        } catch (Exception e) {
            // Covers bad JSON and exceptions raised during the removal, and keeps the screen
            // running.
            ToastUtil.showShortToast("数据解析失败");
            e.printStackTrace();
        }
    }

    /**
     * The reply is checked with org.json for its array length, then converted with Gson into
     * SelectExpert objects and handed to the adapter. An empty array shows the tip. A null reply
     * or a parse error only hides the progress layout.
     */
    private void parseData(String result) {
        if (result == null ) {
            progressLayout.setVisibility(View.GONE);
            return;
        }
        try {
            String d = SharedWebServerData
                    .splitXMLToJSon(result);
            JSONArray json = new JSONArray(d);
            int len = json.length();
            if (len > 0) {
                Gson gson = new Gson();
                mList = gson.fromJson(d, new TypeToken<List<SelectExpert>>() {
                }.getType());
                mAdapter.setList(mList);
            } else
                ll_tips.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            //解析错误
            e.printStackTrace();
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears both flags so queued runnables exit without a request, cancels them in the pool, and
     * drops pending messages so neither parser runs after destruction.
     */
    @Override
    public void onDestroy() {
        isRun = false;
        isNoshowRun = false;
        ThreadPoolManager.getsInstance().cancel(dataRun);
        ThreadPoolManager.getsInstance().cancel(noShowRun);
        if (handler != null) handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
