/*
 * Shows the member's orders of every kind in one swipeable, paged list. It opens a matching result
 * screen when a row is tapped, and deletes a row through a server call chosen by the order's type.
 * List and delete requests run as Runnables on ThreadPoolManager or a new Thread. Each one posts
 * its raw reply to handler with a what code that picks the parser, and the parsers change mOrders,
 * toggle the empty view and call notifyDataSetChanged. pageIndex, PageCount and isRun carry paging
 * state between onResume, the load-more listener, getData and parseData01, while the delOrder
 * field carries the order being deleted from delOrder(int) to its reply parser.
 */
package yiqi.bazi.ui.user.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.talvirio.bazi.monthlycardlibrary.ui.MonthlyCardActivity;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import yiqi.bazi.R;
import yiqi.bazi.adapter.NewOrderAdapter;
import yiqi.bazi.ben.OrderBen;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.database.OrderDBManage;
import yiqi.bazi.ui.boat.WealthActivity;
import yiqi.bazi.ui.car.FortuCarResult;
import yiqi.bazi.ui.dream.DreamResolveOrder;
import yiqi.bazi.ui.gua.GuaResult;
import yiqi.bazi.ui.hehun.NewHehunResultActivity;
import yiqi.bazi.ui.marriage.MarriageHomeActivity;
import yiqi.bazi.ui.monthshipping.MonthShipping;
import yiqi.bazi.ui.user.question.QuestionAdvisory;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.MyDate;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.SpaceItemDecoration;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class NewOrderFragment extends Fragment {

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    /**
     * Rows shown by the list. The parsers add, clear and remove items here and then call
     * adapter.notifyDataSetChanged, and the click handlers index into it with the adapter
     * position, so its order must match what is on screen.
     */
    ArrayList<OrderBen> mOrders = new ArrayList<>();
    private String mParam1;
    private String mParam2;
    private SwipeRecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    NewOrderAdapter adapter;

    /**
     * Next page to request, starting at 1. parseData01 advances it by one only after a non-empty
     * page, and onResume resets it to 1 for a full reload.
     */
    private int pageIndex = 1;
    private int Count = 10;
    /**
     * Page total from the latest list reply. While it is 0, before any reply, the load-more check
     * pageIndex <= PageCount fails, so only onResume can start the first load.
     */
    private int PageCount =0;
    /**
     * Guards against overlapping list requests. It is set before getData is called, and cleared on
     * every exit of parseData01 and when getData finds no network.
     */
    private boolean isRun = false;
    private LinearLayout order_noOrder;
    /**
     * Order picked for deletion by delOrder(int). The delete parsers read its type and payNo again
     * when the reply arrives, so it always holds the most recent delete request.
     */
    private OrderBen delOrder;

    public NewOrderFragment() {
    }


    /**
     * Stores the two strings in the argument bundle, so they come back through getArguments in
     * onCreate.
     */
    public static NewOrderFragment newInstance(String param1, String param2) {
        NewOrderFragment fragment = new NewOrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Set here so the first onResume after creation loads page 1. onResume clears it, and
        // later resumes reload only when it is true again.
        Constant.isUPOrderAll = true ;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root params are not resolved against container.
        View view = inflater.inflate(R.layout.car_order_listview,null);
        mRecyclerView = view.findViewById(R.id.order_list);
        order_noOrder = view.findViewById(R.id.notData_layout);

        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        adapter = new NewOrderAdapter(getActivity(),mOrders);
        // Every row gets the delete item built by mSwipeMenuCreator, and taps on that item go to
        // mMenuItemClickListener.
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);

        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int tag) {
                // position is the adapter position and is used directly as an index into mOrders.
                OrderBen ben = mOrders.get(position);
                openActivity(ben);
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // An 11 dp gap is converted to pixels before it is given to SpaceItemDecoration.
        int unitConverterUtils = UnitConverterUtils.dip2px(getActivity(), 11);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(unitConverterUtils);
        mRecyclerView.addItemDecoration(itemDecoration);

        mRecyclerView.useDefaultLoadMore(); // 使用默认的加载更多的View。
        // Starts in the not-empty, has-more state so the footer can fire onLoadMore. parseData01
        // switches it to (true, false) once the pages run out.
        mRecyclerView.loadMoreFinish(false, true); // 参数：数据是否为空，是否还有更多。

        // 设置监听器。
        mRecyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads the next page only when no load is running and pages remain. For example,
                // after page 2 of PageCount 3, pageIndex is 3 and a load starts; after page 3 it
                // is 4 and scrolling does nothing.
                if (!isRun && pageIndex <= PageCount){
                    isRun = true;
                    getData();
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Does a full reload only when no load is in flight and the shared Constant.isUPOrderAll
        // flag is set. The flag is cleared first so the next resume does not reload again. Rows
        // are not cleared here: parseData01 drops them when the page-1 reply arrives.
        if (!isRun && Constant.isUPOrderAll) {
            Constant.isUPOrderAll = false;
            isRun = true;
            pageIndex = 1;
            getData();
        }
    }

    /**
     * Picks the result screen from the order's type string and fills that screen's extras from the
     * row's fields. Family and any unlisted type open nothing.
     */
    private void openActivity(OrderBen ben) {
        String type =  ben.getType();
        if ("Car".equals(type)){// 财运
            Intent intent = new Intent(getActivity(), FortuCarResult.class);
            intent.putExtra("nameInfo",ben.getUserString());
            intent.putExtra("payNo",ben.getPayNo());
            intent.putExtra("packages", ben.getString2());
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
        }else if ("Month".equals(type)){// 生意财运
            Intent intent = new Intent(getActivity(), MonthShipping.class);
            intent.putExtra("userString", ben.getUserString());
            // payNo must hold a decimal integer here, and again for Question below. Otherwise
            // Integer.parseInt throws NumberFormatException, which this method does not catch.
            intent.putExtra("order_id", Integer.parseInt(ben.getPayNo()));
            intent.putExtra("month_list", ben.getString2());
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
        }else if ("Trigram".equals(type)){//卦象流年
            // The order's add time is turned into epoch milliseconds, which is passed as the time
            // extra and also turned into the userString extra through MyDate.
            long millisecond =TimeUtil.getMillisecond1(ben.getAddTime());
            String userString = MyDate.getUserString(millisecond);
            Intent intent = new Intent(getActivity(), GuaResult.class);
            intent.putExtra("type",1);
            intent.putExtra("array","");
            // For Trigram orders, userString holds a number that becomes the thing extra.
            intent.putExtra("thing",Integer.parseInt(ben.getUserString()));
            intent.putExtra("userString",userString);
            intent.putExtra("time",millisecond);
            intent.putExtra("id",ben.getPayNo());
            intent.putExtra("isFree",false);
            intent.putExtra("isComeFromOrder",true);
            startActivity(intent);
        }else if ("Dream".equals(type)){// 解梦
            Intent intent = new Intent(getActivity(), DreamResolveOrder.class);
            intent.putExtra("title", ben.getTypeTitle());
            intent.putExtra("month", ben.getMonth());
            intent.putExtra("time", ben.getTime());
            intent.putExtra("process", ben.getProcess());
            intent.putExtra("situations", ben.getSituatios());
            intent.putExtra("yingyanRate", ben.getYingYanRate());
            intent.putExtra("id", ben.getRid());
            intent.putExtra("HuaJie",ben.getHuaJie());

            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
        }else if ("Question".equals(type)){// 问答
            Intent intent = new Intent(getActivity(), QuestionAdvisory.class);
            intent.putExtra("id",Integer.parseInt(ben.getPayNo()));
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
        } else if ("Hehun".equals(type)) {// 合婚
            Intent intent = new Intent(getActivity(), NewHehunResultActivity.class);
            intent.putExtra("payNo", ben.getPayNo());
            intent.putExtra("example", 0);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        } else if ("Family".equals(type)) {// 运势包年
            // 此类订单不打开详情页
        } else if ("H5".equals(type)) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url_str", ben.getUrl());
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else if ("LifeCaiYun".equals(type)) {// 生涯事业财运
            Intent intent = new Intent(getActivity(), WealthActivity.class);
            intent.putExtra("userString", ben.getUserString());
            intent.putExtra("payNo", ben.getPayNo());
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else if ("MemberCard".equals(type)) {// 会员好运卡
            // For MemberCard orders, userString holds the card's open type as an integer.
            int typee = Integer.parseInt(ben.getUserString());
            Intent intent = new Intent(getActivity(), MonthlyCardActivity.class);
            intent.putExtra("open_type", typee);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else if ("Tree".equals(type)) {// 情感树
            // Stores the row's userString through UserUtils first, then starts the marriage home
            // screen without extras.
            UserUtils.putUserInfo(getContext(), ben.getUserString());
            MarriageHomeActivity.start(getContext());
        }
    }

    /**
     * Sends the request for pageIndex. Without a network it shows a toast, releases isRun and sends
     * nothing.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            WaitingDialog.show(getActivity());
            List<NameValuePair> params = new ArrayList<>();
            // pageIndex is sent as decimal text. source is fixed at 1, and the device, version and
            // member values come from SharedWebServerData.
            params.add(new BasicNameValuePair("pageIndex", ""+pageIndex));
            params.add(new BasicNameValuePair("source", "1"));
            params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(getActivity())));
            params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(getActivity())));
            params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(getActivity())));
            // The request runs on the shared pool and its reply comes back to handler as what 1.
            // The waiting dialog shown above stays open until parseData01 closes it.
            UnionOrderListRun run = new UnionOrderListRun(params);
            ThreadPoolManager.getsInstance().execute(run);
        } else {
            ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
            isRun = false;
            // Leaves the footer in the has-more state, so a later scroll can retry the same page.
            mRecyclerView.loadMoreFinish(false, true);
        }
    }

    /**
     * Runs on the handler's thread with the raw list response. A null response shows the empty
     * view when no rows are listed, releases isRun and leaves the list as it is.
     */
    private void parseData01(String result) {
        if (result == null) {
            WaitingDialog.dismiss();
            order_noOrder.setVisibility(mOrders.size() > 0 ? View.GONE : View.VISIBLE);
            mRecyclerView.loadMoreFinish(false, true);
            isRun = false;
            return;
        }

        try {
            System.out.println(result);
            // Turns the reply into JSON text. The object is read for a List array of orders and a
            // PageCount, and a missing PageCount reads as 0.
            String newResult = SharedWebServerData.splitXMLToJSon(result);
            JSONObject JSONObj = new JSONObject(newResult);
            JSONArray array = JSONObj.optJSONArray("List");

            PageCount = JSONObj.optInt("PageCount", 0);
            // Page 1 replaces the rows instead of appending, so a reload from onResume does not
            // duplicate orders. The clear happens only after a reply parses, so the old rows stay
            // on screen during the request.
            if (pageIndex == 1 && mOrders.size() > 0) {
                mOrders.clear();
            }

            if (array != null && array.length() > 0) {

                Gson gson = new Gson();
                Type type = new TypeToken<List<OrderBen>>() {
                }.getType();
                // Gson maps each element of List onto an OrderBen by field name.
                List<OrderBen> list = gson.fromJson(array.toString(), type);
                mOrders.addAll(list);

                // Example: with PageCount 3 and page 3 just added, pageIndex becomes 4, which is
                // past the total, so the footer is set to no more data.
                pageIndex++;
                if (pageIndex > PageCount) mRecyclerView.loadMoreFinish(true, false);
                else mRecyclerView.loadMoreFinish(false, true);

            } else {
                // An empty or missing List stops further loading without advancing pageIndex.
                mRecyclerView.loadMoreFinish(true, false);
            }

            if (mOrders.size() > 0) {
                order_noOrder.setVisibility(View.GONE);
            } else {
                order_noOrder.setVisibility(View.VISIBLE);
            }

            adapter.notifyDataSetChanged();

            isRun = false;
        } catch (Exception e) {
            e.printStackTrace();
            isRun = false;
            mRecyclerView.loadMoreFinish(false, true);
        }
        // Reached on both the success and the failure path, so the dialog from getData is closed
        // either way.
        WaitingDialog.dismiss();
    }

    /**
     * Builds the swipe menu for each row: a single delete item on the right side, dp_70 wide and
     * as tall as the row.
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int itemHeight = ViewGroup.LayoutParams.MATCH_PARENT;
            int itemWidth = getResources().getDimensionPixelSize(R.dimen.dp_70);

            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.drawable.selector_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(12)
                    .setWidth(itemWidth)
                    .setHeight(itemHeight);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, final int position) {
            // Closes the menu before acting, so it does not stay open behind the confirmation
            // dialog.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection();
            menuBridge.getPosition();
            // Only the right-side menu has an item, so only that direction is handled. MemberCard
            // orders are refused with a toast and never reach the dialog.
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                if (!"MemberCard".equals(mOrders.get(position).getType())) {//会员好运卡 不让删除
                    showDelDialog(position);
                } else {
                    ToastUtil.showShortToast("好运卡不能被删除");
                }
            }
        }
    };

    /**
     * The position is captured when the dialog opens and passed on unchanged when the user
     * confirms. The negative button only dismisses the dialog.
     */
    private void showDelDialog(final int position) {
        new AlertDialog.Builder(getActivity()).setMessage("您确定删除该订单吗？")
        .setTitle("提示").setPositiveButton("删除",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                delOrder(position);
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * Sends the delete request that matches the order's type. Car and Hehun share DelcarOrder with
     * different server method names, and Dream and Question also reply through what 2. Month and
     * Family share MontyDelcarOrder on a new Thread, Trigram uses DelGuaOrder, and H5 uses
     * HtmlOrderDelete.
     */
    private  void delOrder(int position) {
        try {
            // Saved in the field so the reply's parser can still see the type and payNo. The
            // surrounding try catches an out-of-range position.
            delOrder  = mOrders.get(position);
            if (CheckNet.isNetworkConnected(getActivity())) {
                WaitingDialog.show(getActivity());
                String type = delOrder.getType();
                if ("Car".equals(type)) {
                    delRun = new DelcarOrder("AndroidDeleteCloudDataCarByPayno",delOrder.getPayNo(),position);
                    ThreadPoolManager.getsInstance().execute(delRun);
                }else if ("Month".equals(type)){// 生意财运
                    List<NameValuePair> params = new ArrayList<>();
                    params.add(new BasicNameValuePair("id", delOrder.getPayNo()));
                    params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(getActivity())));
                    MontyDelcarOrder del = new MontyDelcarOrder("DeleteCloudDataMonthByPayno",params,position);
                    new Thread(del).start();
                }else if ("Trigram".equals(type)){//卦象流年
                    delguaRun = new DelGuaOrder(delOrder.getPayNo(),position);
                    ThreadPoolManager.getsInstance().execute(delguaRun);
                }else if ("Dream".equals(type)){// 解梦
                    delDreamRun = new DreamDelcarOrder(delOrder.getPayNo(),position);
                    ThreadPoolManager.getsInstance().execute(delDreamRun);
                }else if ("Question".equals(type)){// 问答
                    questionRun = new DelcarQuestionOrder(delOrder.getPayNo(),position);
                    ThreadPoolManager.getsInstance().execute(questionRun);
                } else if ("Hehun".equals(type)) {// 合婚
                    delRun = new DelcarOrder("AndroidDeleteCloudDataHehunByPayno", delOrder.getPayNo(), position);
                    ThreadPoolManager.getsInstance().execute(delRun);
                } else if ("Family".equals(type)) {
                    List<NameValuePair> params = new ArrayList<>();
                    params.add(new BasicNameValuePair("id", delOrder.getPayNo()));
                    params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(getActivity())));
                    MontyDelcarOrder del = new MontyDelcarOrder("DeleteCloudDataFamilyByPayno",params,position);
                    new Thread(del).start();
                } else if ("H5".equals(type)) {
                    List<NameValuePair> params = new ArrayList<>();
                    params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(getActivity())));
                    // The order's own type string is sent as types, together with its id and the
                    // device fields.
                    params.add(new BasicNameValuePair("types", delOrder.getType()));
                    params.add(new BasicNameValuePair("orderId", delOrder.getPayNo()));
                    params.add(new BasicNameValuePair("source", "1"));
                    params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(getActivity())));
                    params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(getActivity())));
                    WaitingDialog.show(getActivity());
                    delgH5Run = new HtmlOrderDelete(params, position);
                    ThreadPoolManager.getsInstance().execute(delgH5Run);
                } else {
                    // Types with no delete request, such as LifeCaiYun or Tree, only close the
                    // waiting dialog shown above.
                    WaitingDialog.dismiss();
                }
            } else {
                ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Hold the most recent runnable of each delete kind. onDetach passes delRun to
     * ThreadPoolManager.cancel.
     */
    private DelcarOrder delRun = null;
    private DelGuaOrder delguaRun = null;
    private DreamDelcarOrder delDreamRun = null;
    private DelcarQuestionOrder questionRun = null;
    private HtmlOrderDelete delgH5Run = null;

    /**
     * Deletes a Trigram order on a worker thread and posts the raw reply as what 4. It puts the
     * position in the bundle, where case 4 of handler reads it, instead of in arg1.
     */
    class DelGuaOrder implements Runnable{
        private String guaId;
        private int position;

        DelGuaOrder(String id,int position){
            this.guaId = id;
            this.position = position;
        }

        @Override
        public void run() {
            // A blocking web call with the member id from UserUtils and the order's payNo. The
            // result may be null, which delGuaParseData handles.
            String result = SharedWebServerData.AndroidDeleteCloudDataGuaByPayNo(UserUtils.getMemberId(getActivity()),guaId);
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("result",result);
            data.putInt("position",position);
            msg.setData(data);
            msg.what = 4;
            handler.sendMessage(msg);
        }
    }
    /**
     * Deletes a Dream order by id and posts the reply as what 2 with the row position in arg1, so
     * delParseData reads it as JSON.
     */
    class DreamDelcarOrder implements Runnable{
        private String orderId ;
        private int position ;

        DreamDelcarOrder(String id,int position){
            this.orderId = id;
            this.position = position;
        }

        @Override
        public void run() {
            String result = WebServiceData.AndroidDeleteDreamById(UserUtils.getMemberId(getActivity()),orderId);
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("result",result);
            msg.setData(data);
            msg.what = 2;
            msg.arg1 = position;
            handler.sendMessage(msg);
        }
    }
    /**
     * Deletes a Question order and posts the reply the same way as DreamDelcarOrder: what 2, with
     * the position in arg1.
     */
    class DelcarQuestionOrder implements Runnable{
        private String orderId ;
        private int position ;

        DelcarQuestionOrder(String id,int position){
            this.orderId = id;
            this.position = position;
        }

        @Override
        public void run() {
            String result = WebServiceData.YiWen_DelQuestion(UserUtils.getMemberId(getActivity()),orderId);
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("result",result);
            msg.setData(data);
            msg.what = 2;
            msg.arg1 = position;
            handler.sendMessage(msg);
        }
    }
    /**
     * Calls a named server method with prepared parameters, for Month and Family orders. It posts
     * the reply as what 3 for monthDelParseData, with the row index in arg1.
     */
    class MontyDelcarOrder implements Runnable{
        private String method ;
        private List<NameValuePair> params;
        private int index ;

        MontyDelcarOrder(String method,List<NameValuePair> params,int index){
            this.method = method;
            this.params = params;
            this.index = index;
        }

        @Override
        public void run() {
            String result = SharedWebServerData.GetIosWebData(method,params);
            // obtainMessage takes a pooled Message that is already targeted at handler.
            Message msg = handler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("result",result);
            msg.setData(data);
            msg.arg1 = index;
            msg.what = 3;
            handler.sendMessage(msg);
        }
    }
    /**
     * Deletes by payNo through the server method named by methodName, for Car and Hehun orders.
     * The reply goes to delParseData as what 2.
     */
    class DelcarOrder implements Runnable{
        private String payno ;
        private int index;
        private String methodName ;

        DelcarOrder(String method,String payno,int index){
            this.payno = payno;
            this.methodName = method;
            this.index = index;
        }

        @Override
        public void run() {
            String result = WebServiceData.AndroidDeleteByPayno(getActivity(),methodName,payno);
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("result",result);
            msg.setData(data);
            msg.what = 2;
            msg.arg1 = index;
            handler.sendMessage(msg);
        }
    }

    /**
     * Built with the no-argument constructor, so handleMessage runs on the looper of the thread
     * that created the fragment, which is where the parsers touch views. Any what code not listed
     * falls to default and is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    String result = msg.getData().getString("result");
                    parseData01(result);
                    break;
                case 2:
                    String result2 = msg.getData().getString("result");
                    delParseData(result2,msg.arg1);
                    break;
                case 3:
                    String result3 = msg.getData().getString("result");
                    monthDelParseData(result3,msg.arg1);
                    break;
                case 4 :
                    Bundle data = msg.getData();
                    String result4 = data.getString("result");
                    // Trigram replies carry the position inside the bundle rather than in arg1.
                    int position= data.getInt("position");
                    delGuaParseData(result4,position);
                    break;
                case 6:
                    String result6 = msg.getData().getString("result");
                    delH5ParseData(result6, msg.arg1);
                    break;
                default:
                    break;
            }
        }
    };

    private void delParseData(String result2, int position) {
        // A reply that lands once the list has left its screen (getActivity() is null) is dropped,
        // here and in the other delete parsers, as a missing reply is.
        if (result2 == null || getActivity() == null) {
            WaitingDialog.dismiss();
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(result2);
            // Only Status 1 counts as success. Any other value, or a missing Status read as 0,
            // leaves the list unchanged and shows no message.
            int Status = jsonObject.optInt("Status");
            if (Status == 1) {
                // The local cleanup is chosen from the saved delOrder, not from
                // mOrders.get(position). Car, Dream and Hehun orders are also deleted from the
                // local order database, and each type sets its own Constant refresh flag.
                String type = delOrder.getType();
                if ("Car".equals(type)) {
                    OrderDBManage dbManage = new OrderDBManage(getActivity());
                    dbManage.DelCarOrder(delOrder.getPayNo());
                    dbManage.closeDb();
                    Constant.isUPCarOrder = true;
                } else if ("Dream".equals(type)) {
                    OrderDBManage dbManage = new OrderDBManage(getActivity());
                    dbManage.DelDreamOrder(delOrder.getPayNo());
                    dbManage.closeDb();
                    Constant.isUPDreamOrder = true;
                } else if ("Hehun".equals(type)) {
                    OrderDBManage dbManage = new OrderDBManage(getActivity());
                    dbManage.DelHeHunOrder(delOrder.getPayNo());
                    dbManage.closeDb();
                    Constant.isUPHeHunOrder = true;
                } else if ("Question".equals(type)) {
                    Constant.isUPQuestionOrder = true;
                }
                // The row is removed only after the server confirms, at the position captured when
                // the delete started.
                mOrders.remove(position);
                if (mOrders.size() > 0) {
                    order_noOrder.setVisibility(View.GONE);
                } else {
                    order_noOrder.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();

                ToastUtil.showShortToast("删除成功");
            }
            
        } catch (JSONException e) {
            // Only JSON errors are caught here, and the dialog is still closed after the try.
            e.printStackTrace();
        }
        WaitingDialog.dismiss();
    }

    /**
     * Parses the XML reply for Month and Family deletes, where Status is an element rather than a
     * JSON field.
     */
    private void monthDelParseData(String result3, int position) {
        if (result3 == null || getActivity() == null) {
            WaitingDialog.dismiss();
            return;
        }
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            // 设置解析数据源
            xmlPullParser.setInput(new StringReader(result3));
            // 获取事件类型
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // 获取标签名称
                String tagName = xmlPullParser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ("Status".equals(tagName)) {
                            // The element text must be an integer. A NumberFormatException falls
                            // to the catch below and leaves the list unchanged.
                            int Status = Integer.parseInt(xmlPullParser.nextText());
                            if ( Status == 1 ) {
                                Toast.makeText(getActivity(),"删除成功",Toast.LENGTH_LONG).show();
                                mOrders.remove(position);
                                if (mOrders.size()>0){
                                    order_noOrder.setVisibility(View.GONE);
                                }else{
                                    order_noOrder.setVisibility(View.VISIBLE);
                                }
                                adapter.notifyDataSetChanged();
                                // After the row is removed, the Constant flag is chosen from
                                // delOrder's type, with Family and Month each setting their own.
                                String type = delOrder.getType();
                                if ("Family".equals(type)) {
                                    // 运势包年
                                    Constant.isUPYunShiOrder = true;
                                } else if ("Month".equals(type)) {
                                    // 生涯大运月运
                                    Constant.isUPMonthOrder = true;
                                }
                            }else{
                                Toast.makeText(getActivity(),"删除失败",Toast.LENGTH_LONG).show();
                            }
                        }
                        break;
                }
                eventType = xmlPullParser.next();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        WaitingDialog.dismiss();
    }

    /**
     * Handles the Trigram delete reply. On Status 1 it deletes the Gua record for this member and
     * payNo from the local database, removes the row and sets Constant.isUPGuaOrder; any other
     * status shows a failure toast.
     */
    private void delGuaParseData(String result4, int position) {
        if (result4 == null || getActivity() == null) {
            WaitingDialog.dismiss();
            return;
        }
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            // 设置解析数据源
            xmlPullParser.setInput(new StringReader(result4));
            // 获取事件类型
            int eventType = xmlPullParser.getEventType();
            // The database helper is opened before the parse loop and closed after it.
            OrderDBManage db = new OrderDBManage(getActivity());
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // 获取标签名称
                String tagName = xmlPullParser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ("Status".equals(tagName)) {
                            int status = Integer.parseInt(xmlPullParser.nextText());
                            if (status == 1) {
                                ToastUtil.showShortToast("删除成功");
                                db.delGua(UserUtils.getMemberId(getActivity()),delOrder.getPayNo());
                                mOrders.remove(position);
                                if (mOrders.size()>0){
                                    order_noOrder.setVisibility(View.GONE);
                                }else{
                                    order_noOrder.setVisibility(View.VISIBLE);
                                }
                                adapter.notifyDataSetChanged();
                                //删除成功后更新卦象列表界面
                                Constant.isUPGuaOrder = true ;
                            }else {
                                ToastUtil.showShortToast("删除失败");
                            }
                        }
                        break;
                }
                eventType = xmlPullParser.next();
            }
            db.closeDb();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the waiting dialog on success, on a failed status and on
            // either parse exception.
            WaitingDialog.dismiss();
        }
    }

    /**
     * Handles the H5 delete reply, which goes through the same XML-to-JSON conversion as the list.
     * Status 1 removes the row and sets Constant.isUPH5Order, and anything else shows a failure
     * toast.
     */
    private void delH5ParseData(String result, int position) {
        if (result == null || getActivity() == null) {
            WaitingDialog.dismiss();
            return;
        }
        try {
            String json = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(json);
            int status = jsonObject.optInt("Status", 0);
            if (status == 1) {
                mOrders.remove(position);
                adapter.notifyDataSetChanged();
                if (mOrders.size() > 0) {
                    order_noOrder.setVisibility(View.GONE);
                } else {
                    order_noOrder.setVisibility(View.VISIBLE);
                }
                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                Constant.isUPH5Order = true;
            } else {
                Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            WaitingDialog.dismiss();
        }
    }


    /**
     * Fetches one page of the combined order list through the UnionOrderList method. It posts the
     * raw reply, which may be null, as what 1 for parseData01.
     */
    class UnionOrderListRun implements Runnable {
        List<NameValuePair> params;

        UnionOrderListRun(List<NameValuePair> params) {
            this.params = params;
        }

        @Override
        public void run() {
            String result = SharedWebServerData.GetIosWebData("UnionOrderList",params);
            Message msg = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            msg.setData(bundle);
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

    /**
     * Sends HtmlOrderDelete for an H5 order and posts the reply as what 6 with the row position in
     * arg1.
     */
    class HtmlOrderDelete implements Runnable {
        List<NameValuePair> params;
        int adapterPosition;

        HtmlOrderDelete(List<NameValuePair> params, int position) {
            this.params = params;
            this.adapterPosition = position;
        }

        @Override
        public void run() {
            String result = SharedWebServerData.GetIosWebData("HtmlOrderDelete", params);
            Message msg = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            msg.setData(bundle);
            msg.what = 6;
            msg.arg1 = adapterPosition;
            handler.sendMessage(msg);
        }
    }

    /**
     * Hands delRun to the pool's cancel when the fragment leaves its activity. Delete replies that
     * still arrive afterwards are dropped by the getActivity check in each delete parser.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (delRun != null) {
            ThreadPoolManager.getsInstance().cancel(delRun);
        }
    }
}
