/*
 * Shows the signed-in member's paged order list, fetched from a web service, and lets rows be
 * deleted by swiping. When Constant.isUPH5Order is set, onResume resets to page 1 and calls
 * getData. getData sends the request on a new thread, and the reply comes back through handler
 * with what 1 to parseData01, which fills mOrders and moves pageIndex on. Deleting goes from the
 * swipe menu through showDelDialog and delOrder to HtmlOrderDelete on the shared thread pool, and
 * returns through handler with what 2 to delParseData. isRun keeps a second list request from
 * starting while one is still in flight.
 */
package yiqi.bazi.ui.user.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.H5OrderAdapter;
import yiqi.bazi.ben.H5Ben;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.SpaceItemDecoration;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * <p>
 * 订单列表
 */
public class H5OrderFragment extends Fragment {

    /**
     * Bundle keys that newInstance and onCreate both use, so each value written by one is read
     * back by the other.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Backs the adapter by reference, so it is only changed inside handler callbacks and then
     * followed by notifyDataSetChanged.
     */
    ArrayList<H5Ben> mOrders = new ArrayList<H5Ben>();
    H5OrderAdapter adapter;
    private LinearLayout order_noOrder;// 无数据
    /**
     * Number of the next page to request, starting at 1. It only moves forward after a page comes
     * back with rows.
     */
    private int pageIndex = 1;
    private int Count = 10;
    /**
     * Total page count from the last reply. It stays 0 until the first reply arrives, so load-more
     * does nothing before that because 1 <= 0 is false.
     */
    private int PageCount = 0;
    /**
     * True from the moment a list request is sent until parseData01 handles its reply, or getData
     * finds no network.
     */
    private boolean isRun = false;
    private SwipeRecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Holds the most recent delete task submitted to the thread pool.
     */
    HtmlOrderDelete delRun = null;


    public H5OrderFragment() {
        // Required empty public constructor
    }


    public static H5OrderFragment newInstance(String param1, String param2) {
        H5OrderFragment fragment = new H5OrderFragment();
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
        // Raises the refresh flag so the first onResume after creation loads page 1.
        Constant.isUPH5Order = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.car_order_listview, null);
        mRecyclerView = (SwipeRecyclerView) view.findViewById(R.id.order_list);
        order_noOrder = (LinearLayout) view.findViewById(R.id.notData_layout);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        adapter = new H5OrderAdapter(getActivity(), mOrders);
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
        adapter.setOnItemClickListener(new MyItemClickListener() {

            @Override
            public void onItemClick(View view, int position, int viewId) {
                H5Ben item = mOrders.get(position);
                openOrderContent(item);
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // 添加条目间距
        int space = UnitConverterUtils.dip2px(getActivity(), 11);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(space));
        // 设置加载更多监听器。
        mRecyclerView.useDefaultLoadMore();
        // Starts the footer as non-empty with more to load, so scrolling to the end fires
        // onLoadMore.
        mRecyclerView.loadMoreFinish(false, true);
        mRecyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads only when no request is running and pages remain. With PageCount 3,
                // pageIndex reaches 4 after page 3 is parsed, so 4 <= 3 fails and loading stops.
                if (!isRun) {
                    if (pageIndex <= PageCount) {
                        isRun = true;
                        getData();
                    }

                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A reload only starts when no request is running and the shared flag asks for one. The
        // flag is cleared first so the next resume does not reload again.
        if (!isRun) {
            if (Constant.isUPH5Order) {
                Constant.isUPH5Order = false;
                isRun = true;
                pageIndex = 1;
                getData();
            }
        }
    }

    /***
     * 打开订单详情页
     **/
    private void openOrderContent(H5Ben item) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        // WebViewActivity reads the order's page address from the "url_str" extra.
        intent.putExtra("url_str", item.getUrl());
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /***
     * 删除的菜单
     **/
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.drawable.selector_red)
                    .setText("删除").setTextColor(Color.WHITE).setTextSize(12)
                    .setWidth(width).setHeight(-1);
            rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧。
        }
    };

    /**
     * <pre>
     *  菜单点击监听。
     * </pre>
     */
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {

        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态混乱。
            menuBridge.closeMenu();

            // 左侧还是右侧菜单：
            int direction = menuBridge.getDirection();
            // 菜单在Item中的位置。
            int menuPosition = menuBridge.getPosition();

            // Only a direction of -1 opens the delete dialog. The creator adds its single delete
            // button to the right menu.
            if (direction == -1) {
                showDelDialog(adapterPosition);
            }

        }
    };

    /**
     * 获取订单列表
     */
    private void getData() {
        // Offline, no reply will ever arrive, so isRun is cleared here and the footer is reset to
        // allow another try.
        if (CheckNet.isNetworkConnected(getActivity())) {
            WaitingDialog.show(getActivity());
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // The current pageIndex is sent as text, so page 1 goes as "1".
            nameValuePairs.add((new BasicNameValuePair("pageIndex",
                    "" + pageIndex)));
            nameValuePairs.add((new BasicNameValuePair("isCheck",
                    "1")));
            nameValuePairs.add((new BasicNameValuePair("types",
                    "")));
            nameValuePairs.add((new BasicNameValuePair("source",
                    "1")));
            nameValuePairs.add((new BasicNameValuePair("deviceId",
                    SharedWebServerData.getDeviceId(getActivity()))));
            nameValuePairs.add((new BasicNameValuePair("version",
                    SharedWebServerData.getVersion(getActivity()))));
            nameValuePairs.add((new BasicNameValuePair("memberId",
                    SharedWebServerData.getMemberId(getActivity()))));
            HtmlOrderPageListRun run = new HtmlOrderPageListRun(nameValuePairs);
            // Each page request runs on its own new thread. Only handler touches the UI
            // afterwards.
            new Thread(run).start();

        } else {
            isRun = false;
            mRecyclerView.loadMoreFinish(false, true);
            ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
        }
    }

    /***
     * 订单列表
     */
    class HtmlOrderPageListRun implements Runnable {
        List<NameValuePair> params;

        HtmlOrderPageListRun(List<NameValuePair> params) {
            this.params = params;
        }

        public void run() {
            // A null result is passed on as it is, and parseData01 handles it.
            String result = SharedWebServerData.GetIosWebData("HtmlOrderPageList", params);
            Message msg = handler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("result", result);
            msg.setData(data);
            // what 1 sends the reply to parseData01 in handler.
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

    /**
     * 订单列表
     */
    private void parseData01(String result) {
        // A null reply shows the empty view when no rows are listed and clears isRun, so a later
        // resume or load-more can try again. pageIndex is left unchanged.
        if (result == null) {
            WaitingDialog.dismiss();
            order_noOrder.setVisibility(mOrders.size() > 0 ? View.GONE : View.VISIBLE);
            mRecyclerView.loadMoreFinish(false, true);
            isRun = false;
            return;
        }
        try {
            System.out.println(result);
            // The reply is converted from its XML wrapper to JSON, which is expected to hold a
            // "List" array and a "PageCount" number.
            String newResult = SharedWebServerData.splitXMLToJSon(result);
            JSONObject json = new JSONObject(newResult);
            JSONArray lists = json.optJSONArray("List");
            PageCount = json.optInt("PageCount", 0);
            // Page 1 replaces the list instead of adding to it, so a refresh from onResume does
            // not duplicate rows.
            if (pageIndex == 1) {
                if (mOrders.size() > 0) {
                    mOrders.clear();
                }
            }
            if (lists != null && lists.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<H5Ben>>() {
                }.getType();
                List<H5Ben> orders = gson.fromJson(lists.toString(), type);
                mOrders.addAll(orders);
                // With PageCount 2: page 1 makes pageIndex 2, and 2 > 2 is false, so more can
                // load. Page 2 makes pageIndex 3, and 3 > 2 is true, so the footer reports the
                // end.
                pageIndex++;
                if (pageIndex > PageCount) {// 最后一页了
                    mRecyclerView.loadMoreFinish(true, false);
                } else {// 还有更多。
                    mRecyclerView.loadMoreFinish(false, true);
                }
            } else {
                // An empty page ends loading and leaves pageIndex unchanged.
                mRecyclerView.loadMoreFinish(true, false);
            }
            if (mOrders.size() > 0) {
                order_noOrder.setVisibility(View.GONE);
            } else {
                order_noOrder.setVisibility(View.VISIBLE);
            }

            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            // On a parse failure the footer goes back to "has more", so scrolling can retry the
            // same pageIndex.
            mRecyclerView.loadMoreFinish(false, true);
        }

        // Reached after both the normal path and a caught exception, so isRun is cleared and the
        // dialog opened in getData is always closed.
        isRun = false;
        WaitingDialog.dismiss();
    }

    /**
     * 提示删除对话框
     */
    private void showDelDialog(final int position) {
        new AlertDialog.Builder(getActivity()).setMessage("您确定删除该订单吗？")
                .setTitle("提示").setPositiveButton("删除", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                delOrder(position);
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * 具体删除订单
     */
    private void delOrder(int position) {
        // position is the adapter position captured when the swipe menu was tapped. It is used
        // again when the reply arrives.
        H5Ben ben = mOrders.get(position);
        if (CheckNet.isNetworkConnected(getActivity())) {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add((new BasicNameValuePair("memberId",
                    SharedWebServerData.getMemberId(getActivity()))));
            nameValuePairs.add((new BasicNameValuePair("types",
                    ben.getType())));
            nameValuePairs.add((new BasicNameValuePair("orderId",
                    ben.getPayno())));
            nameValuePairs.add((new BasicNameValuePair("source",
                    "1")));
            nameValuePairs.add((new BasicNameValuePair("deviceId",
                    SharedWebServerData.getDeviceId(getActivity()))));
            nameValuePairs.add((new BasicNameValuePair("version",
                    SharedWebServerData.getVersion(getActivity()))));
            WaitingDialog.show(getActivity());
            delRun = new HtmlOrderDelete(nameValuePairs, position);
            // Deletes run on the shared thread pool, unlike list loads, which start their own
            // thread.
            ThreadPoolManager.getsInstance().execute(delRun);

        } else {
            ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
        }

    }

    class HtmlOrderDelete implements Runnable {
        List<NameValuePair> params;
        int adapterPosition;

        HtmlOrderDelete(List<NameValuePair> params, int adapterPosition) {
            this.params = params;
            this.adapterPosition = adapterPosition;
        }

        public void run() {
            String result = SharedWebServerData.GetIosWebData("HtmlOrderDelete", params);
            Message msg = handler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("result", result);
            msg.setData(data);
            msg.what = 2;
            // The row position travels in arg1, so delParseData knows which row to remove.
            msg.arg1 = adapterPosition;
            handler.sendMessage(msg);
        }
    }

    /**
     * 删除订单
     */
    private void delParseData(String result, int position) {
        if (result == null) {
            WaitingDialog.dismiss();
            return;
        }
        try {
            String newResult = SharedWebServerData.splitXMLToJSon(result);
            JSONObject json = new JSONObject(newResult);
            // Only Status 1 counts as success. A missing Status defaults to 0 and shows the
            // failure toast.
            int Status = json.optInt("Status", 0);
            if (Status == 1) {
                // Removes the row by the position captured at swipe time, then refreshes the list
                // and the empty view.
                mOrders.remove(position);
                adapter.notifyDataSetChanged();//刷新
                if (mOrders.size() > 0) {
                    order_noOrder.setVisibility(View.GONE);
                } else {
                    order_noOrder.setVisibility(View.VISIBLE);
                }
                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                // Raises the shared Constant.isUPOrderAll flag once an order is gone.
                Constant.isUPOrderAll = true;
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
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates the fragment. The UI updates in parseData01 and delParseData depend on that.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:// 订单列表
                    // Both cases read the reply from the "result" key that the runnables put in
                    // the message's Bundle.
                    String result = msg.getData().getString("result");
                    parseData01(result);
                    break;
                case 2:
                    String result2 = msg.getData().getString("result");
                    delParseData(result2, msg.arg1);
                    break;
            }

        }

    };

    @Override
    public void onDetach() {
        super.onDetach();
    }


}
