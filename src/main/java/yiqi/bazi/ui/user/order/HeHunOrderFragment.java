/*
 * Lists the current member's HeHun orders, read page by page from the local database through
 * OrderDBManage, and lets rows be deleted by swiping. When Constant.isUPHeHunOrder is set,
 * onResume resets to page 0 and calls getData, which reads synchronously on the calling thread.
 * Load-more posts a delayed handler message with what 1, which calls getData only if no read is
 * running and isCount still allows more. A delete runs DelcarOrder on the thread pool against the
 * web service and returns with what 3 to delParseData. That method removes the order from the
 * database and the list only after the server reports success.
 */
package yiqi.bazi.ui.user.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.OrderHeHunAdapter;
import yiqi.bazi.ben.HeHunOrder;
import yiqi.bazi.database.OrderDBManage;
import yiqi.bazi.ui.hehun.NewHehunResultActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.SpaceItemDecoration;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * 合婚订单
 */
public class HeHunOrderFragment extends Fragment {
    /**
     * Static, so every instance's onCreate writes the same field.
     */
    private static int deviceWidth;// 手机屏幕宽度
    /**
     * Read once in onCreate. Used both for database queries and for the delete call.
     */
    private String MemberId;
    ArrayList<HeHunOrder> orders = new ArrayList<HeHunOrder>();
    private int type;

    private OrderHeHunAdapter adapter;

    private boolean isFirst = true;

    private LinearLayout order_noOrder;// 无数据
    /**
     * Kept after the first inflate, so a later onCreateView returns the same view without
     * repeating the setup.
     */
    View view = null;
    OrderDBManage orderDB;
    /**
     * Zero-based page number passed to queryHeHunOrder. It is reset to 0 by onResume.
     */
    private int pageIndex = 0;
    /**
     * Used as the page size: every query asks for this many rows.
     */
    private int pageCount = 10;
    /**
     * Whether another page may exist. Load-more stops reading once it is false.
     */
    private boolean isCount = true;
    /**
     * Set while getData runs, so a delayed load-more message cannot start a second read.
     */
    private boolean isRun = false;

    private SwipeRecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;

    public static final Fragment newInstance(int type) {
        Fragment f = new HeHunOrderFragment();
        Bundle bdl = new Bundle();
        bdl.putInt("type", type);
        f.setArguments(bdl);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isFirst is an instance field that starts as true, so this block runs in each new
        // instance's onCreate.
        if (isFirst) {
            DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
            deviceWidth = dm.widthPixels;
            MemberId = UserUtils.getMemberId(getActivity());
            isFirst = false;
        }
        Constant.isUPHeHunOrder = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        if (view == null) {
            view = inflater.inflate(R.layout.car_order_listview, null);
            mRecyclerView = (SwipeRecyclerView) view.findViewById(R.id.order_list);
            order_noOrder = (LinearLayout) view.findViewById(R.id.notData_layout);
            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            adapter = new OrderHeHunAdapter(getActivity(), orders);
            mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
            mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
            adapter.setOnItemClickListener(new MyItemClickListener() {

                @Override
                public void onItemClick(View view, int position, int viewId) {
                    startHeHun(position);
                }
            });
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // 添加条目间距
            int space = UnitConverterUtils.dip2px(getActivity(), 11);
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(space));
            // 设置加载更多监听器。
            mRecyclerView.useDefaultLoadMore();
            mRecyclerView.loadMoreFinish(false, true);

            mRecyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Waits one second before loading. The handler then checks isRun and isCount
                    // before reading.
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            });
        }
        return view;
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

            if (direction == -1) {
                showDelDialog(adapterPosition);
            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the last delete task and drops queued messages, so neither a delete reply nor a
        // delayed load-more reaches a destroyed fragment.
        ThreadPoolManager.getsInstance().cancel(delRun);

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /*
     * 开始合婚
     * */
    public void startHeHun(int postion) {
        HeHunOrder tempdata = orders.get(postion);
        String name = tempdata.name;
        String payno = tempdata.payNo;
        Intent ini = new Intent(getActivity(), NewHehunResultActivity.class);
        // Only the pay number identifies the order to the result screen. "example" is passed as 0.
        ini.putExtra("payNo", payno);
        ini.putExtra("example", 0);
        startActivity(ini);
        getActivity().overridePendingTransition(R.anim.push_left_in,
                R.anim.day_push_left_out);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isRun) {
            if (Constant.isUPHeHunOrder) {
                Constant.isUPHeHunOrder = false;
                isRun = true;
                // Clearing the flag before loading means the reload happens once for each time the
                // flag is raised.
                pageIndex = 0;
                getData();
            }
        }
    }

    /**
     * 从本地数据库分页读取合婚订单
     */
    private void getData() {

        // Page 0 clears the list first, so a reload does not duplicate rows.
        if (pageIndex == 0) {
            if (orders.size() > 0) {
                orders.clear();
            }
        }
        orderDB = new OrderDBManage(getActivity());
        ArrayList<HeHunOrder> lists = orderDB.queryHeHunOrder(MemberId,
                pageIndex, pageCount);
        if (lists.size() > 0) {
            orders.addAll(lists);

            // With a page size of 10, a read of 7 rows marks the end. A read of exactly 10 assumes
            // more remain, and if the next read returns 0 rows the else branch below ends loading.
            if (lists.size() < pageCount) {
                isCount = false;
                mRecyclerView.loadMoreFinish(true, false);
            } else {
                isCount = true;
                mRecyclerView.loadMoreFinish(false, true);
            }

        } else {
            // Setting isCount to false is what stops further reads here. The footer is told
            // there is nothing more to load.
            isCount = false;
            mRecyclerView.loadMoreFinish(orders.isEmpty(), false);
        }
        // A fresh OrderDBManage is opened for each read and closed after the rows are copied.
        orderDB.closeDb();

        // Moves forward even after an empty read. isCount then being false, not the index, is what
        // stops further loads until onResume resets it.
        pageIndex = pageIndex + 1;

        adapter.notifyDataSetChanged();
        if (orders.size() > 0) {
            order_noOrder.setVisibility(View.GONE);
        } else {
            order_noOrder.setVisibility(View.VISIBLE);
        }
        // Cleared at the end because the read is synchronous, so nothing is pending after this.
        isRun = false;

    }

    /**
     * 提示删除对话框
     */
    private void showDelDialog(final int position) {
        new AlertDialog.Builder(getActivity()).setMessage("您确定删除该订单吗？")
                .setTitle("提示").setPositiveButton("删除", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                HeHunDel(position);
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * The last delete task submitted. onDestroy cancels it through the thread pool.
     */
    DelcarOrder delRun;

    /**
     * 具体删除订单
     */
    private void HeHunDel(int pos) {
        // The catch also covers orders.get, so an out-of-range position is only printed.
        try {
            HeHunOrder order = orders.get(pos);
            if (CheckNet.isNetworkConnected(getActivity())) {
                WaitingDialog.show(getActivity());
                delRun = new DelcarOrder(order.payNo, pos);
                ThreadPoolManager.getsInstance().execute(delRun);

            } else {
                ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    class DelcarOrder implements Runnable {
        private String payNo;
        private int position;

        DelcarOrder(String payNo, int position) {
            this.payNo = payNo;
            this.position = position;
        }

        public void run() {
            // Runs on the pool thread. A null result makes delParseData only close the waiting
            // dialog.
            String result = WebServiceData.AndroidDeleteCloudDataHehunByPayno(MemberId, payNo);
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("result", result);
            msg.setData(data);
            // what 3 sends the reply, with the position in arg1, to delParseData.
            msg.what = 3;
            msg.arg1 = position;
            handler.sendMessage(msg);
        }
    }

    /**
     * 删除订单
     */
    private void delParseData(String result, int pos) {
        if (result == null) {
            WaitingDialog.dismiss();
            return;
        }
        try {
            // Unlike the web order list, this reply is parsed directly as JSON with no XML
            // conversion.
            JSONObject jsonObject = new JSONObject(result);
            int status = jsonObject.optInt("Status");
            // The database row is removed before the list item, because its pay number is read
            // through orders.get(pos). Any other status removes nothing and shows no message.
            if (status == 1) {
                // 删除本地数据库
                orderDB = new OrderDBManage(getActivity());
                orderDB.DelHeHunOrder(orders.get(pos).payNo);
                orderDB.closeDb();
                orders.remove(pos);
                adapter.notifyDataSetChanged();
                ToastUtil.showShortToast("删除成功");
                Constant.isUPOrderAll = true;
            }
            // The empty view is updated whether or not the delete succeeded.
            if (orders.size() > 0) {
                order_noOrder.setVisibility(View.GONE);
            } else {
                order_noOrder.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        WaitingDialog.dismiss();
    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Load-more reads only when no read is running and the last page was full.
                    if (!isRun) {
                        if (isCount) {
                            isRun = true;
                            getData();
                        }
                    }
                    break;
                case 2:
                    int pos = msg.arg1;
                    showDelDialog(pos);
                    break;
                case 3:
                    // Passes the server reply and the row position to delParseData.
                    String result = msg.getData().getString("result");
                    delParseData(result, msg.arg1);
                    break;
            }
        }
    };

}
