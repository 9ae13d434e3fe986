/*
 * Shows the experts for one service in a RecyclerView with an optional banner header and a sort
 * tab, and loads each sort's list from the web service on a background thread. Results come back
 * to the main thread through a Handler. Choosing a sort, from the tab row inside the list or the
 * floating copy above it, sets chooseType and mType. It then either reuses that sort's cached list
 * or requests it with getData. parseData turns the XML-wrapped JSON into SelectExpert lists, fills
 * the cache and adapter, and recomputes halfPosition, which the scroll listener uses to show or
 * hide a bottom panel. Hiding an expert sends a separate request whose reply removes that expert
 * from the current sort's cache.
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
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.SelectExpertAdapter3;
import yiqi.bazi.adapter.viewholder.HeaderViewHolder;
import yiqi.bazi.adapter.viewholder.SelectExpertHolder5;
import yiqi.bazi.adapter.viewholder.TabViewHolder;
import yiqi.bazi.ben.SelectExpert;
import yiqi.bazi.ben.SelectExpertTitle;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.ui.yiwen_new.KeFuWebViewActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertHomeActivity;
import yiqi.bazi.utils.IpGetUtil;

import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * Fragment that also handles clicks for the floating tab labels, the bottom panel's close button
 * and the consultation icon.
 */
public class SelectExpertFragment3 extends Fragment implements View.OnClickListener {
    RecyclerView recyclerView = null;
    private RelativeLayout rlProgress;
    private SelectExpertTitle titles;
    private SelectExpertAdapter3 mAdapter;
    /**
     * Height of rlContent, recorded once on the first layout pass and used as the list's bottom
     * padding while the bottom panel is shown; it is 0 until then.
     */
    private int bottomHeight = 0;
    /**
     * Expert last chosen for hiding; noShowRun reads it on the worker thread and passes it back in
     * the reply message so the same object can be removed.
     */
    SelectExpert chooseItem;

    // 选择类型 最热：0   推荐:1  销量2
    private int chooseType = -1;

    //请求进行中标志
    private boolean isRun = false;
    /**
     * Loop guard for noShowRun: set before the task is submitted, and cleared after one pass or in
     * onDestroy.
     */
    private boolean isNoshowRun = false;

    //点击hide请求服务器的id
    private int noShowExpertId = -1;
    /**
     * When non-empty, goToDetail uses it as the prefix of the analytics event names and forwards
     * it to the detail screen.
     */
    private String from;

    // 类型 Default＝默认 Hot=热门 Comment=服务 Order=销量
    private String mType = "Default";

    /**
     * Read from the arguments. 0 or -1 sends "phone" in the list request and any other value sends
     * "online"; it also picks constationType 1 or 2 in goToDetail.
     */
    private int type = 0;
    private FrameLayout flClose;

    /**
     * Set only by the close button; once true, onScrolled keeps the bottom panel hidden for the
     * rest of this fragment's life.
     */
    private boolean isClose = false;
    private TextView tvDengji;
    private TextView tvGood;
    private TextView tvOrder;
    private View view1;
    private View view2;
    private View view3;
    private RelativeLayout rlContent;
    private LinearLayout llTab;
    /**
     * Copied from titles in onCreate and sent as a string with both requests.
     */
    private int serviceId;
    //当前列表数据
    private List<SelectExpert> list = new ArrayList<SelectExpert>();

    //四个列表的数据
    private List<SelectExpert> mList = null;
    /**
     * Caches for chooseType 0, 1 and 2, while mList holds the initial Default result. A null cache
     * means that sort was never loaded, so choosing it calls getData instead of reusing data.
     */
    private List<SelectExpert> mDengjiList = null;
    private List<SelectExpert> mGoodList = null;
    private List<SelectExpert> mOrderList = null;

    /**
     * True while the banner header is in the adapter. Expert rows then start one position later,
     * so click mapping subtracts 2 instead of 1 and scroll() targets position 1 instead of 0.
     */
    private boolean isShowAd = true;

    private int dengjiY = 0;
    private int goodY = 0;
    private int orderY = 0;

    /**
     * First visible adapter position recorded for each sort when scrolling stops while that sort
     * is chosen.
     */
    private int dengjiPosition = -1;
    private int goodPosition = -1;
    private int orderPosition = -1;
    /**
     * False while the list is moving, so tab taps during a scroll or a programmatic jump are
     * ignored until the scroll state returns to idle.
     */
    private boolean isCanChange = true;
    /**
     * Passed unchanged to the list request.
     */
    private String entranceFlag = "";

    LinearLayoutManager linearLayoutManager = null;//线性布局管理器
    /**
     * Message codes telling the handler whether a reply belongs to the list request or the hide
     * request.
     */
    private static final int DATA_BACK = 1;
    private static final int DATA_BACK3 = 3;
    /**
     * Packs the arguments read back in onCreate. titles must not be null, because onCreate calls
     * getServiceId on it without a check.
     */
    public static SelectExpertFragment3 newInstance(int type, SelectExpertTitle titles,String from,String entranceFlag) {
        SelectExpertFragment3 fragment = new SelectExpertFragment3();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putSerializable("SELECT_EXPERT_TITLE",titles);
        args.putSerializable("from",from);
        args.putSerializable("entranceFlag",entranceFlag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type stays 0, serviceId stays 0 and titles stays null.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            titles = (SelectExpertTitle) getArguments().getSerializable("SELECT_EXPERT_TITLE");
            serviceId = titles.getServiceId();
            from= getArguments().getString("from");
            entranceFlag= getArguments().getString("entranceFlag");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not applied
        // against the container.
        View view = inflater.inflate(R.layout.fragment_select_expert_recyclerview, null);
        recyclerView = (RecyclerView) ViewUtls.find(view,R.id.recyclerview);
        rlProgress = (RelativeLayout) ViewUtls.find(view,R.id.rl_progress);
        llTab = (LinearLayout) ViewUtls.find(view,R.id.ll_tab);
        tvDengji = (TextView)ViewUtls.find(view, R.id.tv_dengji);
        tvGood = (TextView)ViewUtls.find(view, R.id.tv_good);
        tvOrder = (TextView)ViewUtls.find(view, R.id.tv_order_more);
        view1 = ViewUtls.find(view, R.id.view);
        view2 = ViewUtls.find(view, R.id.view2);
        view3 = ViewUtls.find(view, R.id.view3);
        tvDengji.setOnClickListener(this);
        tvGood.setOnClickListener(this);
        tvOrder.setOnClickListener(this);
        flClose = (FrameLayout) ViewUtls.find(view,R.id.fl_close);
        flClose.setOnClickListener(this);
        ViewUtls.find(view,R.id.iv_zixun).setOnClickListener(this);
        rlContent = (RelativeLayout) ViewUtls.find(view, R.id.rl_content);
        // The listener unregisters itself on its first call and records whatever height rlContent
        // has at that moment.
        rlContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (bottomHeight == 0) {
                    rlContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    bottomHeight = rlContent.getHeight();
                }
            }
        });
        // Must run before getData, because the reply path uses mAdapter, linearLayoutManager and
        // the scroll listener created here.
        initRecyclerView();
        // The first request goes out with chooseType -1 and mType "Default", so its result lands
        // in mList.
        getData();
        return view;
    }



    private void initRecyclerView() {
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setNestedScrollingEnabled(false);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new SelectExpertAdapter3(titles);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new SelectExpertAdapter3.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Converts an adapter position into an index in list by skipping the header rows.
                // Example: position 5 becomes index 3 with the banner shown and index 4 without
                // it.
                int expertSize = 0;
                if (isShowAd) {
                    expertSize = position - 2;
                } else {
                    expertSize = position - 1;
                }

                if (expertSize < list.size()) {
                    goToDetail(list.get(expertSize));
                }
            }
        });
        // Records which expert to hide and starts the hide request; the reply is handled in
        // parseData2.
        mAdapter.setOnNoShowClickListener(new SelectExpertHolder5.OnNoShowClickListener() {
            @Override
            public void onItemClick(View view, SelectExpert item) {
                if (item!=null) {
                    chooseItem = item;
                        /* 请求并判断网络 */
                    noShowExpertId = item.getExpertId();
                    sendNoShowRequest();
                }
            }
        });
        // chooseType is set here before setDefault, and the choose method sets it again along with
        // mType and the highlight.
        mAdapter.setChoosetypeListener(new TabViewHolder.CHOOSETYPE() {
            @Override
            public void choosetTypeListener(int i) {
                if (isCanChange) {
                    chooseType = i;
                    setDefault();
                    if (i == 0) {
                        chooseDengji();
                    } else if (i == 1){
                        chooseGood();
                    }else if (i == 2){
                        chooseOrderMore();
                    }
                }
            }
        });
        // Removing the banner changes the row offsets used by the click mapping and scroll(), so
        // isShowAd must follow the adapter's header state.
        mAdapter.setCloseHeadListener(new HeaderViewHolder.HEADCLICKLISTENER() {
            @Override
            public void close() {
                isShowAd = false;
                mAdapter.setHasHead(false);
            }

            @Override
            public void gotoWeb() {
                //点击顶部banner
                if (titles != null&&titles.getZhuanTi_LinkUrl()!=null&&!"".equals(titles.getZhuanTi_LinkUrl())) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    // 将地址传到WebView界面中
                    intent.putExtra("url_str", titles.getZhuanTi_LinkUrl());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }

            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only an idle state re-enables tab changes and stores the resting position for
                // the current sort.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //定位列表执行完成后 设置为可点击
                    isCanChange = true;
                    if (chooseType==0) {
                        dengjiPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    }else if (chooseType==1){
                        goodPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    }else if (chooseType==2){
                        orderPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    }
                }else {
                    isCanChange = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Despite its name, this is the first partly visible position. The floating tab
                // appears once row 0 has scrolled fully out of view, and both branches use the
                // same rule.
                int firstCompletelyPosition = linearLayoutManager.findFirstVisibleItemPosition();
                //悬浮tab的展示逻辑
                if (isShowAd) {
                    if (firstCompletelyPosition >= 1) {
                        llTab.setVisibility(View.VISIBLE);
                    } else {
                        llTab.setVisibility(View.GONE);
                    }
                } else {
                    if (firstCompletelyPosition >= 1) {
                        llTab.setVisibility(View.VISIBLE);
                    } else {
                        llTab.setVisibility(View.GONE);
                    }
                }
                // The bottom panel appears only after the user has scrolled past halfPosition.
                // Example: 10 experts give halfPosition 3, so the panel shows once the first
                // visible position is 4 or more. When halfPosition is -1 because no data has
                // loaded, the panel stays hidden.
                if (!isClose) {
                    if (halfPosition == -1 || firstCompletelyPosition <= halfPosition){
                        rlContent.setVisibility(View.GONE);
                        flClose.setVisibility(View.GONE);
                        recyclerView.setPadding(0, 0, 0, 0);
                    }else{
                        rlContent.setVisibility(View.VISIBLE);
                        flClose.setVisibility(View.VISIBLE);
                        recyclerView.setPadding(0, 0, 0, bottomHeight);
                    }
                } else {
                    rlContent.setVisibility(View.GONE);
                    flClose.setVisibility(View.GONE);
                    recyclerView.setPadding(0, 0, 0, 0);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    /**
     * Row threshold for the bottom panel, set in parseData: half the list size, minus 2 when the
     * half exceeds 2. Example: 10 gives 3, 4 gives 2, 1 gives 0.
     */
    private int halfPosition = -1;//一半位置

    /**
     * Estimates the scroll offset by assuming every row is as tall as the first visible one.
     * Example: position 3, height 200 and top -50 give 650.
     */
    private int getScollYDistance() {
        int position = 0;
        if (linearLayoutManager != null) {
            position = linearLayoutManager.findFirstVisibleItemPosition();
            View firstVisiableChildView = linearLayoutManager.findViewByPosition(position);
            int itemHeight = firstVisiableChildView.getHeight();
            return (position) * itemHeight - firstVisiableChildView.getTop();
        }
        return 0;
    }

    private void showProgress(boolean show) {
        if (show) {
            rlProgress.setVisibility(View.VISIBLE);
        } else {
            rlProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Selects the "Order" sort and highlights its tab. A cached list is shown at once; otherwise
     * the list is requested and parseData fills mOrderList.
     */
    private void chooseOrderMore() {
        mType = "Order";
        chooseType = 2;
        tvOrder.setTextColor(Color.parseColor("#ff3f47"));
        view3.setVisibility(View.VISIBLE);
        if (mOrderList==null) {
            getData();
        }else {
            mAdapter.setmContentDataList(chooseType, mOrderList);
            list.clear();
            list.addAll(mOrderList);
            scroll();
        }
    }

    /**
     * When the floating tab is visible, the list is scrolled past row 0, so after a sort change it
     * jumps back to the first row below the banner: position 1 with the banner, 0 without it. The
     * jump and hiding the progress view are posted 50 ms later on the handler.
     */
    private void scroll() {
        if (llTab.getVisibility() == View.VISIBLE) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showProgress(false);

                    if (chooseType==0) {
                        if (isShowAd) {
                            recyclerView.scrollToPosition(1);
                        }else{
                            recyclerView.scrollToPosition(0);
                        }
                    }else if (chooseType==1){
                        if (isShowAd) {
                            recyclerView.scrollToPosition(1);
                        }else{
                            recyclerView.scrollToPosition(0);
                        }
                    }else if (chooseType==2){
                        if (isShowAd) {
                            recyclerView.scrollToPosition(1);
                        }else{
                            recyclerView.scrollToPosition(0);
                        }
                    }
                }
            }, 50);
        } else {
            showProgress(false);
        }
    }

    private void chooseGood() {
        mType = "Comment";
        chooseType = 1;
        tvGood.setTextColor(Color.parseColor("#ff3f47"));
        view2.setVisibility(View.VISIBLE);
        if (mGoodList==null) {
            getData();
        }else{
            mAdapter.setmContentDataList(chooseType, mGoodList);
            list.clear();
            list.addAll(mGoodList);
            scroll();
        }
    }
    /**
     * Resets all three labels and indicator views so that only the sort chosen next is
     * highlighted.
     */
    private void setDefault() {
        tvDengji.setTextColor(Color.parseColor("#313131"));
        tvGood.setTextColor(Color.parseColor("#313131"));
        tvOrder.setTextColor(Color.parseColor("#313131"));
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.GONE);
    }


    /**
     * Opens the expert's home page with the expert and service identifiers.
     */
    private void goToDetail(SelectExpert item) {
        Intent intent = new Intent(getActivity(), ExpertHomeActivity.class);
        intent.putExtra("ExpertId", item.getExpertId());
        intent.putExtra("serviceId", serviceId);
        intent.putExtra("serviceName", titles.getName());
        intent.putExtra("expertName", item.getExpertName());
        // With a non-empty from, logs a star-based event, a per-expert event and a total event,
        // then passes constationType -1 and from. Otherwise constationType is 1 when type is 0 and
        // 2 for any other type.
        if (from != null && !"".equals(from)) {
            if (from == null || "".equals(from)) {
                from = "expert_list";
            }
            if ("五星".equals(item.getExpertStar())) {
                MobclickAgent.onEvent(getActivity(), from + "five_click");
            } else if ("四星".equals(item.getExpertStar())) {
                MobclickAgent.onEvent(getActivity(), from + "four_click");
            } else if ("三星".equals(item.getExpertStar())) {
                MobclickAgent.onEvent(getActivity(), from + "three_click");
            } else {
                MobclickAgent.onEvent(getActivity(), from + "new_click");
            }
            MobclickAgent.onEvent(getActivity(), from +item.getExpertId()+ "_click");
            MobclickAgent.onEvent(getActivity(), "yiwen_all_expert_list_total_zixun_click");
            intent.putExtra("constationType", -1);//专家列表
            intent.putExtra("from",from);//专家列表
        } else {
            intent.putExtra("constationType", type==0?1:2);//专家列表
        }
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Runs on the shared thread pool. The progress view stays up until parseData2 hides it;
     * without a network, only a toast is shown.
     */
    private void sendNoShowRequest() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            showProgress(true);
            isNoshowRun = true;
            ThreadPoolManager.getsInstance().execute(noShowRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * Starts a new thread for each call. Without a network, the progress view is not shown and
     * only a toast appears.
     */
    public void getData() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            showProgress(true);
            isRun = true;
            new Thread(dataRun).start();
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * The loop body runs once, because isRun is cleared at its end. chooseType is captured before
     * the blocking call and sent as arg1, so the handler can tell which sort the reply was for.
     */
    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            while (isRun) {
                int requestType = chooseType;
                String result = SharedWebServerData.GetSelectExpertListV2_UserClickLogV2(type == 0||type == -1?"phone":"online", mType, UserUtils.getMemberId(getActivity()) + "", serviceId + "", IpGetUtil.getIPAddress(getActivity()),entranceFlag);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                msg.setData(b);
                msg.what = DATA_BACK;
                msg.arg1 = requestType;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    };

    /**
     * Sends the member id when the user is logged in and "0" otherwise, together with the service
     * id, the IP and the expert id, each as a string.
     */
    private Runnable noShowRun = new Runnable() {
        @Override
        public void run() {
            while (isNoshowRun) {
                SelectExpert item = chooseItem;
                String result = SharedWebServerData.hideMatchingExpert(UserUtils.isLanded(getActivity()) ?UserUtils.getMemberId(getActivity()) + "" : "0", serviceId + "", IpGetUtil.getIPAddress(getActivity()), noShowExpertId + "");
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", result);
                msg.setData(b);
                msg.what = DATA_BACK3;
                msg.obj = item;
                handler.sendMessage(msg);
                isNoshowRun = false;
            }
        }
    };

    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that constructs
     * the fragment. Replies that arrive after the view is gone are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getView() == null) {
                return;
            }
            switch (msg.what) {
                case DATA_BACK:
                    String result = msg.getData().getString("result");
                    // A list asked for a tab that is no longer chosen is dropped.
                    if (msg.arg1 == chooseType) {
                        parseData(result);
                    }
                    break;
                case DATA_BACK3:
                    String result2 = msg.getData().getString("result");
                    parseData2(result2, (SelectExpert) msg.obj);
                    break;
            }
        }
    };

    /**
     * A null result, meaning no reply, only hides the progress view and leaves the current list
     * and caches as they are.
     */
    private void parseData(String data) {
        if (data == null) {
            showProgress(false);
            return;
        }
        try {
            // The reply is unwrapped from XML, and the JSON array is parsed first only to test
            // whether it is empty.
            String result = SharedWebServerData.splitXMLToJSon(data);
            JSONArray jsonArr = new JSONArray(result);
            if (jsonArr.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<SelectExpert>>() {}.getType();
                // The JSON is parsed twice, so list and the sort's cache are separate list
                // objects. Later tab switches rebuild list from the cache.
                list = gson.fromJson(result, type);
                halfPosition = list.size()/2;
                if (halfPosition>2) {
                    halfPosition = list.size()/2 - 2;
                }
                if (chooseType == -1) {
                    mList = gson.fromJson(result, type);
                    mAdapter.setmContentDataList(chooseType, mList);
                }else if (chooseType==0){
                    mDengjiList = gson.fromJson(result, type);
                    mAdapter.setmContentDataList(chooseType, mDengjiList);
                }else if (chooseType==1){
                    mGoodList = gson.fromJson(result, type);
                    mAdapter.setmContentDataList(chooseType, mGoodList);
                }else if (chooseType==2){
                    mOrderList = gson.fromJson(result, type);
                    mAdapter.setmContentDataList(chooseType, mOrderList);
                }
                scroll();
            } else {
                // An empty result clears the shown list but leaves the sort's cache null, so
                // choosing the same sort again sends a new request.
                list.clear();
                mAdapter.setmContentDataList(chooseType, new ArrayList<SelectExpert>());
                showProgress(false);
            }
        } catch (Exception e) {
            showProgress(false);
            e.printStackTrace();
        }
    }

    /**
     * Handles the hide reply. The progress view is hidden first, so a null or bad reply still ends
     * the loading state.
     */
    private void parseData2(String data, SelectExpert item) {
        showProgress(false);
        if (data == null) {
            return;
        }
        try {
            String result = SharedWebServerData.splitXMLToJSon(data);
            JSONObject jsonObj = new JSONObject(result);
            String status = jsonObj.optString("Status");
            String returnMsg = jsonObj.optString("ReturnMsg");
            String orderCount = jsonObj.optString("OrderCount");
            String unReadCount = jsonObj.optString("UnReadCount");
            // On "ok", the expert is removed from the current sort's cache with remove(item),
            // which relies on SelectExpert.equals. The adapter and list are then rebuilt from that
            // cache. Any other status shows the server's ReturnMsg.
            if ("ok".equals(status)) {
                list.remove(0);
                if (chooseType == -1) {
                    mList.remove(item);
                    mAdapter.setmContentDataList(chooseType, mList);
                    list.clear();
                    list.addAll(mList);
                }else if (chooseType==0){
                    mDengjiList.remove(item);
                    mAdapter.setmContentDataList(chooseType, mDengjiList);
                    list.clear();
                    list.addAll(mDengjiList);
                }else if (chooseType==1){
                    mGoodList.remove(item);
                    mAdapter.setmContentDataList(chooseType, mGoodList);
                    list.clear();
                    list.addAll(mGoodList);
                }else if (chooseType==2){
                    mOrderList.remove(item);
                    mAdapter.setmContentDataList(chooseType, mOrderList);
                    list.clear();
                    list.addAll(mOrderList);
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
     * Clears both loop flags, cancels both tasks and drops pending messages and the delayed scroll
     * runnables, so no reply touches views after destruction.
     */
    @Override
    public void onDestroy() {
        isRun = false;
        isNoshowRun = false;
        ThreadPoolManager.getsInstance().cancel(dataRun);
        ThreadPoolManager.getsInstance().cancel(noShowRun);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closing is permanent for this fragment, because onScrolled checks isClose before it
            // would show the panel again.
            case R.id.fl_close:
                flClose.setVisibility(View.GONE);
                rlContent.setVisibility(View.GONE);
                recyclerView.setPadding(0, 0, 0, 0);
                isClose = true;
                break;
            // Logs the click and opens the customer-service web page in KeFuWebViewActivity.
            case R.id.iv_zixun:
                MobclickAgent.onEvent(getActivity(), "yiwen_expert_list_kefu_click");
                Intent mIntent = new Intent(getActivity(), KeFuWebViewActivity.class);
                mIntent.putExtra("titleReturnAnway",true);
                mIntent.putExtra("url_str", "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1");
                startActivity(mIntent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            // The floating tab labels follow the same rules as the in-list tab row, including
            // ignoring taps while the list is scrolling.
            case R.id.tv_dengji:
                if (isCanChange) {
                    setDefault();
                    chooseDengji();
                }

                break;
            case R.id.tv_good:
                if (isCanChange) {
                    setDefault();
                    chooseGood();
                }

                break;
            case R.id.tv_order_more:
                if (isCanChange) {
                    setDefault();
                    chooseOrderMore();
                }
                break;

        }

    }

    /**
     * Selects the "Hot" sort, shown as tab 0. It follows the same cache-or-request path as
     * chooseGood and chooseOrderMore.
     */
    private void chooseDengji() {
        mType = "Hot";
        chooseType = 0;
        tvDengji.setTextColor(Color.parseColor("#ff3f47"));
        view1.setVisibility(View.VISIBLE);
        if (mDengjiList==null) {
            getData();
        }else{
            mAdapter.setmContentDataList(chooseType, mDengjiList);
            list.clear();
            list.addAll(mDengjiList);
            scroll();
        }
    }

}
