/*
 * Shows the signed-in member's name test orders in a swipe list, opens one on tap, and deletes one
 * after a swipe and a confirmation dialog. Network calls run on a shared thread pool: the list
 * runnable and a per-delete DelcarOrder call WebServiceData and post the reply string to handler,
 * which dispatches on what back on the fragment's looper. parseData refills the orders list that
 * the adapter shares, and delParseData removes the row the server confirmed. A waiting dialog is
 * shown before each request and dismissed on every return path of the matching parse method.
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

import androidx.annotation.Nullable;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.OrderNameAdapter;
import yiqi.bazi.ben.NameOrder;
import yiqi.bazi.ui.minghancesuan.KyrgyzstanNameActivity;
import yiqi.bazi.utils.TimeRender;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.SpaceItemDecoration;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class NameOrderFragment extends Fragment {
    private SwipeRecyclerView mRecyclerView;
    private LinearLayout order_noOrder;
    private LinearLayoutManager mLinearLayoutManager;
    private OrderNameAdapter adapter;
    /**
     * Shared with the adapter by reference and never reassigned; it is cleared and refilled in
     * place, so notifying the adapter is enough to redraw.
     */
    ArrayList<NameOrder> orders = new ArrayList<>();
    private boolean isFirst = true;
    private static int deviceWidth;
    /**
     * Set by parseData after any reply, even a null one, so a recreated view reuses the cached
     * rows instead of fetching again.
     */
    private boolean isGetDataFromNet = false;
    private int lastVisibleItem;
    /**
     * Kept across onCreateView calls, so the layout, adapter and listeners are built once per
     * fragment instance.
     */
    View view = null;
    /**
     * Holds the most recent delete task; delParseData reads its orderId to learn which row the
     * reply concerns.
     */
    DelcarOrder delRun = null;
    private int pageIndex = 1;
    private int PageCount = 0;
    private int RecordCount = 0;
    /**
     * Set when load-more starts a fetch; the listener calls getData only while this is false.
     */
    private boolean isRun = false;
    public static final Fragment newInstance() {
        Fragment fragment = new NameOrderFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isFirst is an instance field, so each new fragment stores the screen width in the static
        // field once, during its own onCreate.
        if (isFirst) {
            deviceWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
            isFirst = false;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            // Inflated with a null parent, so the root's layout params are not taken from
            // container.
            view = inflater.inflate(R.layout.car_order_listview, null);
            mRecyclerView = (SwipeRecyclerView) view.findViewById(R.id.order_list);
            order_noOrder = (LinearLayout) view.findViewById(R.id.order_noOrder);
            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            // The adapter receives the same orders list object, so later edits to orders are what
            // it displays.
            adapter = new OrderNameAdapter(getActivity(), orders);

            //添加菜单
            mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
            mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);

            adapter.setOnItemClickListener(new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position, int type) {
                    // The position reported by the adapter indexes orders directly, so the two
                    // must stay in step.
                    startName(position);
                }
            });

            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());//设置默认动画
            int spacingInPixels = UnitConverterUtils.dip2px(getActivity(), 11);
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));//数据间隔
            mRecyclerView.useDefaultLoadMore();//显示出加载中的布局。
            mRecyclerView.loadMoreFinish(false, true);//开启加载更多功能
            mRecyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    if (!isRun) {
                        isRun = true;
                        getData();
                    }
                }
            });
        }
        // On a return with the view kept and a reply already handled, no request is made and the
        // cached rows stay.
        if (!isGetDataFromNet) {
            getData();
        }
        return view;
    }

    private void startName(int position) {
        NameOrder nameOrder = orders.get(position);
        Intent intent = new Intent(getActivity(), KyrgyzstanNameActivity.class);
        // The activity receives the chosen name under "resultName" and the row id under "nameId".
        intent.putExtra("resultName", nameOrder.getNewName());
        intent.putExtra("nameId",nameOrder.getId());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void getData() {
        // With no network the dialog is not shown and nothing runs, so there is nothing to
        // dismiss.
        if (CheckNet.isNetworkConnected(getActivity())) {
            WaitingDialog.show(getActivity());
            ThreadPoolManager.getsInstance().execute(run);
        } else {
            ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
        }
    }

    Runnable run = new Runnable() {
        @Override
        public void run() {
            // Runs on a pool thread, so it must not touch views; the reply, possibly null, travels
            // as a string in the message bundle.
            String result = WebServiceData.AndroidTestNameListByMemberId(UserUtils.getMemberId(getActivity()));
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            msg.setData(bundle);
            msg.what = 1;
            handler.sendMessage(msg);
        }
    };

    protected void parseData(String result) {
        isGetDataFromNet = true;
        // A null reply keeps the current rows and shows the empty view only if there are none.
        if (result == null) {
            order_noOrder.setVisibility(orders.size() > 0 ? View.GONE : View.VISIBLE);
            WaitingDialog.dismiss();
            return;
        }
        try {
            // Unparsable text throws here, before orders.clear(), so the old rows stay and only
            // the dialog is dismissed in finally.
            JSONArray jsonArray = new JSONArray(result);
            orders.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject order = jsonArray.optJSONObject(i);
                NameOrder mOrder = new NameOrder();
                // The opt getters return 0 or an empty string for a missing key, so absent fields
                // do not throw.
                mOrder.setId(order.optInt("id"));
                mOrder.setMemberId(order.optString("MemberId"));
                mOrder.setNewName(order.optString("NewName"));
                mOrder.setSex(order.optString("Sex"));
                mOrder.setSource(order.optInt("Source"));
                mOrder.setTestName(order.optString("TestName"));
                String mDate = order.optString("Created");
                // Created is expected to hold digits between "(" and "+", e.g.
                // "/Date(1500000000000+0800)/" yields "1500000000000". Without both characters,
                // the created date is left unset.
                int start = mDate.indexOf("(") + 1;
                int end = mDate.indexOf("+", start);
                if (start > 0 && end > start) {
                    String timeStamp = mDate.substring(start, end);
                    mOrder.setCreated(TimeRender.getDate04(Long.parseLong(timeStamp)));
                }
                // The list is cleared once the response parses, then rows are added. The adapter
                // was built on this same list, so adding here and then notifying is what updates
                // the view.
                orders.add(mOrder);
            }
            adapter.notifyDataSetChanged();
            // The reply holds the whole list, so the load-more footer is told there is no more.
            mRecyclerView.loadMoreFinish(orders.isEmpty(), false);
            if (orders.size() > 0) {
                order_noOrder.setVisibility(View.GONE);
            } else {
                order_noOrder.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            WaitingDialog.dismiss();
        }
    }

    /**
     * Created during fragment construction, so it is bound to that thread's looper and parse
     * methods run where views may be changed.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // 1 carries a list reply and 3 a delete reply, each as the "result" string; 2 expects
            // the row position in arg1.
            switch (msg.what) {
                case 1:
                    Bundle bu = msg.getData();
                    String result = bu.getString("result");
                    parseData(result);
                    break;
                case 2:
                    int position = msg.arg1;
                    showDelDialog(position);
                    break;
                case 3:
                    Bundle bundle3 = msg.getData();
                    String result3 = bundle3.getString("result");
                    delParseData(result3);
                    break;
                default:
                    break;
            }
        }
    };
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {


            // One width from resources serves every row's delete button.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);

            // 添加右侧的，如果不添加，则右侧不会出现菜单。
            {
                SwipeMenuItem addItem = new SwipeMenuItem(getActivity())
                        .setBackground(R.drawable.selector_red)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setTextSize(12)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(addItem); // 添加一个按钮到右侧侧菜单。


            }
        }
    };
    /**
     * RecyclerView的Item的Menu点击监听。
     */

    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // 任意操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            menuBridge.closeMenu();

            // 左侧还是右侧菜单：
            int direction = menuBridge.getDirection();
            // 菜单在Item中的Position：
            int menuPosition = menuBridge.getPosition();
            // -1 is the library's value for the right-side menu, the only side that
            // mSwipeMenuCreator gives an item.
            if (direction == -1) {
                showDelDialog(position);
            }
        }
    };

    /**
     * The position is fixed when the dialog opens and is turned into an id only when Delete is
     * pressed.
     */
    private void showDelDialog(final int position) {
        //Dialog 询问用户是否确定删除订单
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setMessage("您确定删除该订单吗？")
                .setTitle("提示")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        orderDel(position);
                    }
                })
                .setNegativeButton("取消", null)
                .show();

    }

    private void orderDel(int position) {
        // The id is read here, and the row with that id is removed once the server confirms.
        NameOrder order = orders.get(position);
        int orderId = order.getId();

        // The row stays in the local list until the server confirms the deletion.
        if (CheckNet.isNetworkConnected(getActivity())) {
            WaitingDialog.show(getActivity());
            delRun=new DelcarOrder(orderId);
            ThreadPoolManager.getsInstance().execute(delRun);
        } else {
            ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
        }

    }


    /**
     * Inner class, so it can read the fragment's activity and handler; each delete gets its own
     * instance holding one id.
     */
    class DelcarOrder implements Runnable {
        private int orderId = 0;

        DelcarOrder(int orderId) {
            this.orderId = orderId;
        }

        @Override
        public void run() {
            // Sends the member id with the order id; a null reply is reported as a failure by
            // delParseData.
            String result = WebServiceData.AndroidDeleteTestNameById(UserUtils.getMemberId(getActivity()), orderId);
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            msg.setData(bundle);
            msg.what = 3;
            handler.sendMessage(msg);

        }
    }

    /**
     * 删除订单数据解析
     *
     * @param result
     */
    private void delParseData(String result) {
        System.out.println("删除订单：" + result);
        // A null reply leaves the list untouched and still closes the waiting dialog.
        if (result == null) {
            ToastUtil.showShortToast("删除失败");
            WaitingDialog.dismiss();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            int jsonResult = jsonObject.optInt("Status");
            // Only Status 1 removes the row. Any other value, or unparsable text, reports failure.
            if (jsonResult == 1) {
                // Matching by id rather than position handles a changed list: with ids [5, 8, 9],
                // deleting position 1 sends 8; if the list was reloaded and 8 now sits at index 0,
                // the loop still removes the right row.
                int deletedId = delRun.orderId;
                for (int i = 0; i < orders.size(); i++) {
                    if (orders.get(i).getId() == deletedId) {
                        orders.remove(i);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
                ToastUtil.showShortToast("删除成功");
            } else {
                ToastUtil.showShortToast("删除失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showShortToast("删除失败");
        }

        // Reached after success, a non-1 Status and a JSON error alike, so the dialog never stays
        // open after a non-null reply.
        WaitingDialog.dismiss();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the pool to drop pending tasks and clears queued messages, so a late reply does not
        // reach parse methods after the fragment is destroyed.
        ThreadPoolManager.getsInstance().cancel(run);
        ThreadPoolManager.getsInstance().cancel(delRun);
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }
}
