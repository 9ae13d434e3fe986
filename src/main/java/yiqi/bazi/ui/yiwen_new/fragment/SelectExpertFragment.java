/*
 * Shows the experts for one service, for phone or online consultation, under four sort filters:
 * default, order count, hot and comment. Each filter has its own RecyclerView, adapter and backing
 * list. Tapping a tab resets every tab, shows that tab's list and fetches it on a pool thread
 * through dataRun. Replies return to the main thread through handler, which fills the list that
 * matches mType. A hide tap on any row queues a request that noShowRun sends. On an "ok" reply the
 * row is removed from the list that chooseType names.
 */
package yiqi.bazi.ui.yiwen_new.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.SelectExpertAdapter;
import yiqi.bazi.adapter.viewholder.SelectExpertHolder;
import yiqi.bazi.ben.SelectExpert;
import yiqi.bazi.ben.SelectExpertTitle;
import yiqi.bazi.ui.yiwen_new.detail.ExpertHomeActivity;
import yiqi.bazi.utils.IpGetUtil;

import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * Acts as the click listener for the three tab frames; rows are handled by listeners set on the
 * adapters.
 */
public class SelectExpertFragment extends Fragment implements View.OnClickListener {

    /**
     * Message code for a list reply; the bundle carries the raw "result" and the filter "type" it
     * was requested for.
     */
    private static final int DATA_BACK = 1;
    private static final int PHONE_LIST_BACK = 2;
    /**
     * Intent extra key under which goToDetail passes serviceId to ExpertHomeActivity.
     */
    public static final String SERVICE_ID = "serviceId";
    /**
     * Message code for a hide reply; arg1, arg2 and obj are filled when the request is queued, not
     * when the reply arrives.
     */
    private static final int NO_SHOW_BACK = 3;


    private TextView tvOrderMore;
    private TextView tvHot;
    private TextView tvGood;
    private FrameLayout flOrder;
    private FrameLayout flGood;
    private FrameLayout flHot;
    private RecyclerView recyclerView;
    private RecyclerView recyclerView2;
    private RecyclerView recyclerView3;
    private RecyclerView rcDefault;
    private LinearLayout progressLayout;
    /**
     * Read from the title argument in onCreate. It is sent with both requests and passed on to the
     * detail screen.
     */
    private int serviceId;
    private SelectExpertTitle titles;
    /**
     * Current filter: one of "Default", "Order", "Hot" or "Comment". It picks the list that
     * parseData fills and the replies that handler accepts.
     */
    private String mType = "Default";
    /**
     * Also sets the flag passed to every adapter (true when type is not 0) and the constationType
     * extra (1 or 2) in goToDetail.
     */
    private int type = 0; //0电话 1在线
    /**
     * Set by getData and cleared in onDestroy; dataRun reads it on the pool thread.
     */
    private boolean isRun = false;
    private SelectExpertAdapter mAdapter = null;
    private SelectExpertAdapter mAdapter2 = null;
    private SelectExpertAdapter mAdapter3 = null;
    private SelectExpertAdapter defaultAdapter = null;
    /**
     * The four backing lists stay null until their filter first gets a non-empty reply. parseData
     * then replaces each one whole and hands it to its adapter.
     */
    List<SelectExpert> mList;
    List<SelectExpert> mGoodList;
    List<SelectExpert> mHotList;
    List<SelectExpert> defaultList;
    /**
     * Expert id of the last row tapped for hiding; sendNoShowRequest copies it into arg2 of the
     * queued message.
     */
    private int noShowExpertId = -1;
    /**
     * Hide requests waiting for noShowRun: arg1 is chooseType, arg2 the expert id, obj the item.
     */
    private final ConcurrentLinkedQueue<Message> noShowRequests = new ConcurrentLinkedQueue<Message>();
    /**
     * Names the list a hide applies to: -1 default, 0 order (mAdapter), 1 comment (mAdapter2), 2
     * hot (mAdapter3). The handler overwrites it from arg1 when a reply arrives.
     */
    private int chooseType = -1;
    SelectExpert chooseItem;

    private Runnable dataRun = new Runnable() {

        @Override
        public void run() {
            // The body runs once per queued task. If isRun is cleared before the task starts, no
            // request is made.
            if (isRun) {
                // Captured once so the "type" tag always names the filter that was actually
                // requested, even if a tab tap changes mType during the blocking call below.
                String requestType = mType;
                // Blocking network call on the pool thread, with "phone" when type is 0 and
                // "online" otherwise. The member id and serviceId are sent as strings.
                String result = SharedWebServerData.GetSelectExpertListV2_UserClickLog(type == 0 ? "phone" : "online", requestType, UserUtils.getMemberId(getActivity()) + "", serviceId + "", IpGetUtil.getIPAddress(getActivity()));
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                bundle.putString("type", requestType);
                message.setData(bundle);
                message.what = DATA_BACK;
                handler.sendMessage(message);
            }

        }
    };

    private Runnable noShowRun = new Runnable() {

        @Override
        public void run() {
            // Sends every hide request queued by sendNoShowRequest, each with its own expert.
            Message message;
            while ((message = noShowRequests.poll()) != null) {
                // Sends the member id only when the user is logged in, otherwise "0". The expert
                // id comes from the queued message, e.g. arg2 = 42 sends "42".
                String result = SharedWebServerData.hideMatchingExpert(UserUtils.isLanded(getActivity()) ? UserUtils.getMemberId(getActivity()) : "0", serviceId + "", IpGetUtil.getIPAddress(getActivity()), message.arg2 + "");
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                // Only the data bundle is set here; what, arg1, arg2 and obj were set when the
                // message was queued, so the handler sees NO_SHOW_BACK with its own selection.
                message.setData(bundle);
                handler.sendMessage(message);
            }

        }
    };

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the fragment. Both parse methods therefore touch views on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DATA_BACK: {
                    String result = msg.getData().getString("result");
                    // A result for a filter that is no longer selected is dropped.
                    if (mType.equals(msg.getData().getString("type"))) {
                        parseData(result);
                    }
                    break;
                }
                case NO_SHOW_BACK: {
                    String result = msg.getData().getString("result");
                    // Restores the selection that travelled with this request, so parseData2
                    // removes the row that was tapped for this request and not a later one.
                    chooseType = msg.arg1;
                    chooseItem = (SelectExpert) msg.obj;
                    parseData2(result);
                }
            }

        }
    };

    /**
     * Hides the progress view, converts the XML reply to a JSON object and checks "Status". On
     * "ok" it removes chooseItem from the list chosen by chooseType. Any other status shows
     * "ReturnMsg" in a toast. A null reply only hides the progress view, and a parse failure shows
     * a toast.
     */
    private void parseData2(String result) {
        progressLayout.setVisibility(View.GONE);
        if (result == null) {
            return;
        }
        try {
            String json = SharedWebServerData.splitXMLToJSon(result);
            JSONObject responseObj = new JSONObject(json);
            String status = responseObj.optString("Status");
            String returnMsg = responseObj.optString("ReturnMsg");
            String newMsgCount = responseObj.optString("OrderCount");
            String gmsgCount = responseObj.optString("UnReadCount");

            if ("ok".equals(status)) {
                int indexOf;
                if (chooseType == -1) {
                    //默认没有type
                    indexOf = defaultList.indexOf(chooseItem);
                    if (indexOf != -1) {
                        defaultList.remove(chooseItem);
                        defaultAdapter.notifyItemRemoved(indexOf);
                        // Rebinds the rows that shifted up. Example: size 5, remove index 1, new
                        // size 4, so rows 1 to 3 are rebound. If the last row was removed (index
                        // 4, new size 4), there is nothing after it and the call is skipped.
                        if (indexOf != defaultList.size()) {
                            defaultAdapter.notifyItemRangeChanged(indexOf, defaultList.size() - indexOf);
                        }
                    }
                } else if (chooseType == 0) {
                    indexOf = mList.indexOf(chooseItem);
                    if (indexOf != -1) {
                        mList.remove(chooseItem);
                        mAdapter.notifyItemRemoved(indexOf);
                        if (indexOf != mList.size()) {
                            mAdapter.notifyItemRangeChanged(indexOf, mList.size() - indexOf);
                        }
                    }
                } else if (chooseType == 1) {
                    indexOf = mGoodList.indexOf(chooseItem);
                    if (indexOf != -1) {
                        mGoodList.remove(chooseItem);
                        mAdapter2.notifyItemRemoved(indexOf);
                        if (indexOf != mGoodList.size()) {
                            mAdapter2.notifyItemRangeChanged(indexOf, mGoodList.size() - indexOf);
                        }
                    }
                } else if (chooseType == 2) {
                    indexOf = mHotList.indexOf(chooseItem);
                    if (indexOf != -1) {
                        mHotList.remove(chooseItem);
                        mAdapter3.notifyItemRemoved(indexOf);
                        if (indexOf != mHotList.size()) {
                            mAdapter3.notifyItemRangeChanged(indexOf, mHotList.size() - indexOf);
                        }
                    }
                }
            } else {
                ToastUtil.showShortToast(returnMsg);
            }

        } catch (Exception e) {
            ToastUtil.showShortToast("数据解析失败");
            e.printStackTrace();
        }

    }

    /**
     * Hides the progress view, converts the XML reply to a JSON array and maps it with Gson to a
     * List<SelectExpert>. The new list replaces the backing list for the current mType and is
     * given to its adapter. The handler has already checked that the reply's filter equals mType.
     */
    private void parseData(String result) {
        progressLayout.setVisibility(View.GONE);
        if (result == null) {
            return;
        }
        try {
            String json = SharedWebServerData.splitXMLToJSon(result);
            JSONArray array = new JSONArray(json);
            // An empty array leaves the current list and adapter as they were; parse errors are
            // only printed.
            if (array.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<SelectExpert>>() {
                }.getType();
                if ("Default".equals(mType)) {
                    defaultList = gson.fromJson(json, type);
                    defaultAdapter.setList(defaultList);
                } else if ("Order".equals(mType)) {
                    mList = gson.fromJson(json, type);
                    mAdapter.setList(mList);
                } else if ("Hot".equals(mType)) {
                    mHotList = gson.fromJson(json, type);
                    mAdapter3.setList(mHotList);
                } else if ("Comment".equals(mType)) {
                    mGoodList = gson.fromJson(json, type);
                    mAdapter2.setList(mGoodList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Packs the consultation type and the title into the arguments that onCreate reads.
     */
    public static SelectExpertFragment newInstance(int type, SelectExpertTitle title) {
        SelectExpertFragment fragment = new SelectExpertFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putSerializable("SELECT_EXPERT_TITLE", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        // Requires arguments holding a title, as newInstance provides; the service id comes from
        // that title.
        titles = (SelectExpertTitle) getArguments().getSerializable("SELECT_EXPERT_TITLE");
        serviceId = titles.getServiceId();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selelct_expert_list, null);
        tvOrderMore = (TextView) ViewUtls.find(view, R.id.tv_order_more);
        tvHot = (TextView) ViewUtls.find(view, R.id.tv_hotest);
        tvGood = (TextView) ViewUtls.find(view, R.id.tv_good);
        flOrder = (FrameLayout) ViewUtls.find(view, R.id.fl_order);
        flGood = (FrameLayout) ViewUtls.find(view, R.id.fl_good);
        flHot = (FrameLayout) ViewUtls.find(view, R.id.fl_hot);
        recyclerView = (RecyclerView) ViewUtls.find(view, R.id.recycleview);
        recyclerView2 = (RecyclerView) ViewUtls.find(view, R.id.recycleview2);
        recyclerView3 = (RecyclerView) ViewUtls.find(view, R.id.recycleview3);
        rcDefault = (RecyclerView) ViewUtls.find(view, R.id.rc_default);
        progressLayout = (LinearLayout) ViewUtls.find(view, R.id.progress_layout);
        flOrder.setOnClickListener(this);
        flHot.setOnClickListener(this);
        flGood.setOnClickListener(this);
        initRecyclerView(recyclerView);
        initRecyclerView(recyclerView2);
        initRecyclerView(recyclerView3);
        initRecyclerView(rcDefault);
        // All four adapters get the same mode flag, true for online consultation.
        mAdapter = new SelectExpertAdapter(getActivity(), type != 0);
        mAdapter2 = new SelectExpertAdapter(getActivity(), type != 0);
        mAdapter3 = new SelectExpertAdapter(getActivity(), type != 0);
        defaultAdapter = new SelectExpertAdapter(getActivity(), type != 0);
        recyclerView.setAdapter(mAdapter);
        recyclerView2.setAdapter(mAdapter2);
        recyclerView3.setAdapter(mAdapter3);
        rcDefault.setAdapter(defaultAdapter);


        // Resets all three tabs to their plain style, then highlights the tab for mType. mType is
        // a field, so a recreated view shows the filter chosen before.
        tvHot.setTextColor(Color.parseColor("#313131"));
        tvGood.setTextColor(Color.parseColor("#313131"));
        tvOrderMore.setTextColor(Color.parseColor("#313131"));
        flHot.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_selector18));
        flGood.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_selector18));
        flOrder.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_selector18));
        tvHot.setSelected(false);
        tvOrderMore.setSelected(false);
        tvGood.setSelected(false);
        if ("Order".equals(mType)) {
            tvOrderMore.setSelected(true);
            tvOrderMore.setTextColor(getResources().getColor(R.color.colorPrimary));
            flOrder.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red_round_rectangle3));
        } else if ("Hot".equals(mType)) {
            tvHot.setSelected(true);
            tvHot.setTextColor(getResources().getColor(R.color.colorPrimary));
            flHot.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red_round_rectangle3));
        } else if ("Comment".equals(mType)) {
            tvGood.setSelected(true);
            tvGood.setTextColor(getResources().getColor(R.color.colorPrimary));
            flGood.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red_round_rectangle3));
        } else {
            // The default filter has no tab; only its list is made visible.
            rcDefault.setVisibility(View.VISIBLE);
        }


        // Each row-click listener indexes the same list that its adapter was given through
        // setList, so positions line up.
        defaultAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                goToDetail(defaultList.get(position));
            }
        });
        mAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                goToDetail(mList.get(position));
            }
        });
        mAdapter2.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                goToDetail(mGoodList.get(position));
            }
        });
        mAdapter3.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                goToDetail(mHotList.get(position));
            }
        });

        // Each hide listener records which list the row belongs to and which expert it is, then
        // queues the request.
        mAdapter.setOnNoShowClickListener(new SelectExpertHolder.OnNoShowClickListener() {
            @Override
            public void onItemClick(View v, SelectExpert item) {
                if (item != null) {
                    chooseItem = item;
                    chooseType = 0;
                    noShowExpertId = item.getExpertId();
                    sendNoShowRequest();
                }
            }
        });
        defaultAdapter.setOnNoShowClickListener(new SelectExpertHolder.OnNoShowClickListener() {
            @Override
            public void onItemClick(View v, SelectExpert item) {
                if (item != null) {
                    chooseItem = item;
                    chooseType = -1;
                    noShowExpertId = item.getExpertId();
                    sendNoShowRequest();
                }

            }
        });
        mAdapter2.setOnNoShowClickListener(new SelectExpertHolder.OnNoShowClickListener() {
            @Override
            public void onItemClick(View v, SelectExpert item) {
                if (item != null) {
                    chooseType = 1;
                    chooseItem = item;
                    noShowExpertId = item.getExpertId();
                    sendNoShowRequest();
                }

            }
        });
        mAdapter3.setOnNoShowClickListener(new SelectExpertHolder.OnNoShowClickListener() {
            @Override
            public void onItemClick(View v, SelectExpert item) {
                if (item != null) {
                    chooseType = 2;
                    chooseItem = item;
                    noShowExpertId = item.getExpertId();
                    sendNoShowRequest();
                }

            }
        });
        // Initial fetch for the current mType, which is "Default" on first creation.
        getData();

        return view;
    }

    /**
     * Packs what = NO_SHOW_BACK, arg1 = chooseType, arg2 = expert id and obj = item into one
     * message and queues it. Each queued task drains the whole queue, so with two quick taps the
     * first run may send both and the second finds the queue empty. When offline, nothing is
     * queued.
     */
    private void sendNoShowRequest() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            progressLayout.setVisibility(View.VISIBLE);
            // The selection is queued with the request so a later tap cannot overwrite it.
            noShowRequests.offer(handler.obtainMessage(NO_SHOW_BACK, chooseType, noShowExpertId, chooseItem));
            ThreadPoolManager.getsInstance().execute(noShowRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }


    /**
     * Shows the progress view and queues dataRun for the current mType. When offline, it hides the
     * progress view and shows a toast instead.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            progressLayout.setVisibility(View.VISIBLE);
            // Set before queuing; dataRun sends its request only while this is set.
            isRun = true;
            ThreadPoolManager.getsInstance().execute(dataRun);
        } else {
            progressLayout.setVisibility(View.GONE);
            ToastUtil.showShortToast("请连接网络");
        }
    }

    /**
     * Gives all four lists the same setup: not focusable, nested scrolling off and a vertical
     * LinearLayoutManager.
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Logs an analytics click event through MobclickAgent, then opens ExpertHomeActivity. It
     * passes the expert id and name, the service id and name, and constationType (1 for phone, 2
     * for online), then plays a slide animation.
     */
    private void goToDetail(SelectExpert expert) {
        MobclickAgent.onEvent(getActivity(), "yiwen_all_expert_list_total_zixun_click");
        Intent intent = new Intent(getActivity(), ExpertHomeActivity.class);
        intent.putExtra("ExpertId", expert.getExpertId());
        intent.putExtra(SERVICE_ID, serviceId);
        intent.putExtra("serviceName", titles.getName());
        intent.putExtra("expertName", expert.getExpertName());
        intent.putExtra("constationType", type == 0 ? 1 : 2);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }


    /**
     * Each tab toggles. setDefault first hides every list; tapping the active tab falls back to
     * the default list, and any other tab is selected and fetched. Example: mType "Hot" and fl_hot
     * tapped goes to showDefault; mType "Hot" and fl_order tapped shows the order list and fetches
     * "Order".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_order:
                setDefault();
                if ("Order".equals(mType)) {
                    showDefault();
                } else {
                    tvOrderMore.setSelected(true);
                    tvOrderMore.setTextColor(getResources().getColor(R.color.colorPrimary));
                    flOrder.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red_round_rectangle3));
                    recyclerView.setVisibility(View.VISIBLE);
                    // mType must change before getData, because dataRun reads it when the task
                    // starts. Any "Hot" reply still in flight is then dropped by the handler.
                    mType = "Order";
                    getData();
                }
                break;
            case R.id.fl_hot:
                setDefault();
                if ("Hot".equals(mType)) {
                    showDefault();
                } else {
                    tvHot.setSelected(true);
                    tvHot.setTextColor(getResources().getColor(R.color.colorPrimary));
                    flHot.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red_round_rectangle3));
                    recyclerView3.setVisibility(View.VISIBLE);
                    mType = "Hot";
                    getData();
                }
                break;
            case R.id.fl_good:
                setDefault();
                if ("Comment".equals(mType)) {
                    showDefault();
                } else {
                    tvGood.setSelected(true);
                    tvGood.setTextColor(getResources().getColor(R.color.colorPrimary));
                    flGood.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red_round_rectangle3));
                    recyclerView2.setVisibility(View.VISIBLE);
                    mType = "Comment";
                    getData();
                }
                break;
        }
    }

    /**
     * Switches back to the default filter, fetches it and shows its list. It relies on setDefault
     * having hidden the others first.
     */
    private void showDefault() {
        mType = "Default";
        getData();
        rcDefault.setVisibility(View.VISIBLE);
    }

    /**
     * Clears every tab's selected state, text colour and background, and hides all four lists.
     * Callers then show exactly one list.
     */
    private void setDefault() {
        tvHot.setTextColor(Color.parseColor("#313131"));
        tvGood.setTextColor(Color.parseColor("#313131"));
        tvOrderMore.setTextColor(Color.parseColor("#313131"));
        flHot.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_selector18));
        flGood.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_selector18));
        flOrder.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_selector18));
        tvHot.setSelected(false);
        tvOrderMore.setSelected(false);
        tvGood.setSelected(false);
        recyclerView.setVisibility(View.GONE);
        recyclerView2.setVisibility(View.GONE);
        recyclerView3.setVisibility(View.GONE);
        rcDefault.setVisibility(View.GONE);
    }

    /**
     * Clears isRun so queued dataRun tasks skip their request, asks the pool to cancel dataRun,
     * and drops every pending handler message so no parse touches views after destruction.
     */
    @Override
    public void onDestroy() {
        isRun = false;
        ThreadPoolManager.getsInstance().cancel(dataRun);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
