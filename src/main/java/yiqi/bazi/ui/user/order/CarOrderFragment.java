/*
 * Shows the current member's car orders from a local database as a paged list, where tapping a row
 * opens or returns that order and a swipe menu deletes it. getData loads one page at a time. It
 * runs from onResume when the shared Constant.isUPCarOrder flag is set, and from the list's
 * load-more callback through message 1 on the handler; the isRun and isCount fields gate both
 * paths. Deletion runs from the swipe menu to a confirmation dialog, then to a DelcarOrder task on
 * a thread pool that calls a web service. That task only posts message 3 back to the handler, and
 * delParseData then removes the order from the database and the list.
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
import yiqi.bazi.adapter.CarOrderAdapter;
import yiqi.bazi.ben.CarOrder;
import yiqi.bazi.database.OrderDBManage;
import yiqi.bazi.ui.car.FortuCarResult;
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

public class CarOrderFragment extends Fragment {

    /**
     * Screen width in pixels, static and so shared by every instance, written in onCreate.
     */
    public static int deviceWidth;

    private String MemberId;
    private SwipeRecyclerView mRecyclerView;
    private LinearLayout order_noOrder;
    CarOrderAdapter adapter;
    ArrayList<CarOrder> carOrders = new ArrayList<>();
    private LinearLayoutManager mLinearLayoutManager;
    private int type;
    OrderDBManage orderDB;
    /**
     * Instance field, so it only stops a second onCreate on the same fragment object from
     * re-reading the width.
     */
    private boolean isFirst = true;
    /**
     * Cached so onCreateView returns the same view tree on later calls and the list setup inside
     * its null check runs once.
     */
    View view = null;
    /**
     * Last submitted delete task, kept so onDestroy can cancel it.
     */
    DelcarOrder delRun = null;
    //分页查询设计
    private int pageIndex = 0;//当前查询的数据位置

    private int pageCount = 10;//每次查询的数据长度

    /**
     * Set false once a page returns fewer than pageCount rows, which stops further load-more
     * requests.
     */
    private boolean isCount = true;//是否执行查询的判断

    /**
     * True while getData runs; onResume and message 1 both skip loading while it is set.
     */
    private boolean isRun = false;

    /**
     * Stores type in the arguments; in startCar, type 1 returns the picked order to the calling
     * activity, and any other value opens the result screen.
     */
    public static final Fragment newInstance(int type) {
        Fragment f = new CarOrderFragment();
        Bundle bdl = new Bundle();
        bdl.putInt("type", type);
        f.setArguments(bdl);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
            DisplayMetrics dm2 = getActivity().getResources().getDisplayMetrics();
            deviceWidth = dm2.widthPixels;
            isFirst = false;
        }
        MemberId = UserUtils.getMemberId(getActivity());
        // Setting this flag makes the first onResume perform the initial load.
        Constant.isUPCarOrder = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        if (view == null) {
            view = inflater.inflate(R.layout.car_order_listview, null);
            mRecyclerView = view.findViewById(R.id.order_list);
            order_noOrder = (LinearLayout) view.findViewById(R.id.notData_layout);
            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            adapter = new CarOrderAdapter(getActivity(), carOrders);
            mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);// 菜单创建器。
            mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener); // 菜单点击监听。
            adapter.setOnItemClickListener(new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int i, int g) {
                    startCar(i);
                }
            });
            mRecyclerView.setAdapter(adapter);

            mRecyclerView.setItemAnimator(new DefaultItemAnimator()); //设置默认的动画
            int px = UnitConverterUtils.dip2px(getActivity(), 11);
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(px));

            mRecyclerView.useDefaultLoadMore();
            // Leaves the list marked as non-empty with more to load, so the default load-more
            // footer can fire before the first page arrives.
            mRecyclerView.loadMoreFinish(false, true);
            mRecyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {

                @Override
                public void onLoadMore() {
                    // The request is delayed by 1000 ms; if a load is running or no data remains
                    // when it arrives, message 1 drops it.
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            });
        }

        return view;
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 1 loads the next page, code 2 opens the delete dialog for position arg1, and
            // code 3 carries a delete result in the "result" bundle entry with the row position in
            // arg1.
            switch (msg.what) {
                case 1:
                    if (!isRun && isCount) {
                        isRun = true;
                        getData();
                    }
                    break;
                case 2:
                    int po = msg.arg1;
                    showDelDialog(po);
                    break;
                case 3:
                    String result = msg.getData().getString("result");
                    int p = msg.arg1;
                    delParseData(result, p);
                    break;
            }

        }
    };

    private void getData() {

        // Page 0 clears the list, so a reload from onResume replaces the rows instead of appending
        // to them.
        if (pageIndex == 0) {
            if (carOrders.size() > 0) {
                carOrders.clear();
            }
        }

        orderDB = new OrderDBManage(getActivity());
        ArrayList<CarOrder> datas = orderDB.queryExperienceCarOrder(MemberId, pageIndex, pageCount);

        if (datas.size() > 0) {

            for (CarOrder carorder : datas) {
                // Rows whose packages is "Experience" are skipped, but the page-size check below
                // counts every returned row. A full page of 10 holding 3 such rows adds only 7
                // rows and still counts as full.
                if (!"Experience".equals(carorder.packages)) {
                    carOrders.add(carorder);
                }
            }

            /*
             * 返回数据小于查询的条数
             * 则 isCount = false,否则为true
             */
            if (datas.size() < pageCount) {
                isCount = false;
                mRecyclerView.loadMoreFinish(true, false);
            } else {
                isCount = true;
                mRecyclerView.loadMoreFinish(false, true);
            }

        } else {
            // An empty page reports the end of the data to the list view, and isCount is now false,
            // so the guard in message 1 blocks any further load.
            isCount = false;
            mRecyclerView.loadMoreFinish(true, false);
        }

        orderDB.closeDb();

        // Advances after every load, even an empty one.
        pageIndex++;

        adapter.notifyDataSetChanged();

        // The "no data" layout is shown only while the list is empty.
        if (carOrders.size() > 0) {
            order_noOrder.setVisibility(View.GONE);
        } else {
            order_noOrder.setVisibility(View.VISIBLE);
        }

        isRun = false;
    }


    //查询订单
    private CarOrder queryPayNo(String payno, CarOrder carOrder_) {
        // Returns the last order for this member and pay number whose packages is "all", or the
        // carOrder_ passed in when none matches.
        String memid = UserUtils.getMemberId(getContext());
        orderDB = new OrderDBManage(getContext());
        String user = UserUtils.compatibleUserInfoByOr(payno);
        ArrayList<CarOrder> datas = orderDB.queryUserCarOrderPayNO(memid, payno, user);
        orderDB.closeDb();
        if (datas.size() > 0) {

            for (int i = 0; i < datas.size(); i++) {
                CarOrder carOrder = datas.get(i);
                if ("all".equals(carOrder.packages)) {
                    carOrder_ = carOrder;
                }
            }

        }

        return carOrder_;
    }

    private void startCar(int position) {
        // position indexes carOrders, the list the adapter displays.
        CarOrder carOrder_ = carOrders.get(position);
        String user = carOrder_.user;
        String payno = carOrder_.payNo;
        String packages = carOrder_.packages;
        if (type == 1) {
            // Reuses the activity's own launching intent as the result data, then leaves with
            // result code 3 through a back press.
            Intent intent = getActivity().getIntent();
            intent.putExtra("nameInfo", user);
            intent.putExtra("payNo", payno);
            intent.putExtra("packages", packages);
            getActivity().setResult(3, intent);
            getActivity().onBackPressed();

        } else {

            Intent mIntent = new Intent(getActivity(), FortuCarResult.class);
            mIntent.putExtra("nameInfo", user);
            mIntent.putExtra("payNo", payno);
            mIntent.putExtra("packages", packages);
            startActivity(mIntent);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }

    }


    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // Every row gets the same single right-side "删除" item, 70dp wide; the position
            // argument is not used.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);

            SwipeMenuItem addItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.drawable.selector_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(12)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(addItem); // 作为右侧菜单添加一个菜单。

        }
    };


    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // The menu is closed first so the row slides back before the dialog appears.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            menuBridge.getPosition();
            // Only the right-side menu holds an item, so only that direction leads to deletion.
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                showDelDialog(position);
            }
        }
    };


    /**
     * The negative button has no listener and only dismisses the dialog; the positive button
     * passes the captured position to carDel.
     */
    private void showDelDialog(final int postion) {
        new AlertDialog.Builder(getActivity())
                .setMessage("您确定删除该订单吗？").setTitle("提示")
                .setPositiveButton("删除",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                carDel(postion);
                            }
                        })
                .setNegativeButton("取消", null).show();
    }


    /**
     * 删除服务器上的订单数据
     */
    private void carDel(int postion) {

        // Any exception from the position lookup or task submission is printed and otherwise
        // ignored.
        try {
            String payno = carOrders.get(postion).payNo;
            if (CheckNet.isNetworkConnected(getActivity())) {//有网把数据删除
                // The waiting dialog stays up until delParseData dismisses it.
                WaitingDialog.show(getActivity());
                delRun = new DelcarOrder(payno, postion);
                ThreadPoolManager.getsInstance().execute(delRun);
            } else {
                ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    class DelcarOrder implements Runnable {

        /**
         * Holds the order's pay number, which carDel passes in.
         */
        private String carId;
        /**
         * The list position at the time deletion was requested; it comes back in arg1 of message
         * 3.
         */
        private int index;

        DelcarOrder(String carId, int index) {
            this.carId = carId;
            this.index = index;
        }

        @Override
        public void run() {
            String webResult = null;
            // Runs on a pool thread; a null result is handled in delParseData by only closing the
            // waiting dialog.
            webResult = WebServiceData.AndroidDeleteCloudDataCarByPayno(MemberId, carId);

            Message message_ = new Message();
            Bundle data = new Bundle();
            data.putString("result", webResult);
            message_.setData(data);
            message_.what = 3;
            message_.arg1 = index;
            handler.sendMessage(message_);
        }
    }

    /**
     * Only Status 1 counts as success. Any other status, or JSON that cannot be parsed, leaves the
     * list and database unchanged, but the waiting dialog is still dismissed after the try block.
     */
    private void delParseData(String result, int postion) {

        if (result == null) {
            WaitingDialog.dismiss();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            final int status = jsonObject.optInt("Status");
            if (status == 1) {
                orderDB = new OrderDBManage(getActivity());
                // The pay number is read again from the list at the given position before the list
                // row is removed, so the database delete and the list removal use the same row.
                String payno = carOrders.get(postion).payNo;
                orderDB.DelCarOrder(payno);
                orderDB.closeDb();

                carOrders.remove(postion);
                adapter.notifyDataSetChanged();
                ToastUtil.showShortToast("删除成功");
                if (carOrders.size() > 0) {
                    order_noOrder.setVisibility(View.GONE);
                } else {
                    order_noOrder.setVisibility(View.VISIBLE);
                }
                Constant. isUPOrderAll = true;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        WaitingDialog.dismiss();

    }


    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before loading, so later resumes reload only after something sets it
        // to true again. Resetting pageIndex makes getData clear the list first.
        if (!isRun && Constant.isUPCarOrder) {
            Constant.isUPCarOrder = false;
            isRun = true;
            pageIndex = 0;
            getData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the last submitted delete task and drops all pending handler messages, so no
        // load or delete result is handled after the fragment is destroyed.
        ThreadPoolManager.getsInstance().cancel(delRun);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

}
