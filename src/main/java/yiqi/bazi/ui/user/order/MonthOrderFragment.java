/*
 * Lists the member's monthly orders, loading pages from "MonthCloudDataPageByMemberId" and
 * deleting through "DeleteCloudDataMonthByPayno". Both calls run on plain background threads. Each
 * worker Runnable posts its raw string result to handler: what 1 goes to parseData01 and what 3
 * goes to delParseData, while what 2 opens the delete dialog. isRun, pageIndex and PageCount gate
 * paging: a load starts only while isRun is false, and parseData01 clears isRun and advances
 * pageIndex after each non-empty page. A reload from page 1 happens in onResume whenever
 * Constant.isUPMonthOrder is set, and onCreate always sets it.
 */
package yiqi.bazi.ui.user.order;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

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

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import yiqi.bazi.R;
import yiqi.bazi.adapter.MonthOrderAdapter;
import yiqi.bazi.ben.MonthCloudData;
import yiqi.bazi.ui.monthshipping.MonthShipping;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.SpaceItemDecoration;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class MonthOrderFragment extends Fragment{

    /**
     * Screen width in pixels. It is static, so it is shared by every instance, and it is set in
     * the first onCreate of an instance.
     */
    public static int deviceWidth;
    private String MemberId;

    /**
     * 订单的集合，存储订单的字段信息的类的集合
     */
    List<MonthCloudData> orderList = new ArrayList<MonthCloudData>();
    /**
     * Built over orderList in onCreateView. Every change to orderList is followed by
     * notifyDataSetChanged on this adapter.
     */
    MonthOrderAdapter adapter;
    /**
     * 列表的RecyclerView
     */
    private SwipeRecyclerView mRecyclerView;
    /**
     * 当前显示的是第几页数据
     */
    private int pageIndex = 1;
    /**
     * 当前有几页不重复的数据
     */
    private int PageCount = 0;
    /**
     * 当前页面有几条数据
     */
    private int Count = 10;
    /**
     * 当前页面的数据，在Lis的元素中的位置
     */
    private int lastVisibleItem;
    /**
     * 判断是否RecyclerView是否在执行加载存储内存请求
     */
    private boolean isRun = false;
    /**
     * 当前页面是否第一次进入
     */
    private boolean isFirst = true;
    private LinearLayoutManager mLinearLayoutManager;

    private LinearLayout order_noOrder;
    /**
     * Cached root view. onCreateView inflates and wires the list only while this is null, so a
     * later call returns the same view with its existing listeners.
     */
    View view = null;

    /**
     * Message codes: 1 is a page reply in the "result" string, 2 opens the delete dialog for
     * position arg1, and 3 is a delete reply with the row position in arg1. It uses the
     * no-argument Handler constructor, so messages run on the looper of the thread that created
     * the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String response = msg.getData().getString("result");
                    parseData01(response);
                    break;
                case 2:
                    //刪除訂單
                    showDelDialog(msg.arg1);
                    break;
                case 3:
                    //刪除訂單解析
                    String res1 = msg.getData().getString("result");
                    delParseData(res1, msg.arg1);
                    break;
            }
        }
    };

    /**
     * Plain factory; no arguments are set.
     */
    public final static Fragment newInstance() {
        return new MonthOrderFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isFirst is an instance field that starts true, so this block runs only on the first
        // onCreate of each instance.
        if (isFirst) {
            deviceWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
            MemberId = UserUtils.getMemberId(getActivity());
            isFirst = false;
        }
        //标记，订单是否需要取活跃，便于在当前页更新订单
        Constant.isUPMonthOrder = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Wiring runs only once per instance. After that, the cached view is returned with its
        // adapter and listeners already in place.
        if (view == null) {
            view = inflater.inflate(R.layout.car_order_listview, null);
            mRecyclerView = (SwipeRecyclerView) view.findViewById(R.id.order_list);
            order_noOrder = (LinearLayout) view.findViewById(R.id.notData_layout);
            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            // The adapter is given orderList, and the click handler below reads orderList at the
            // same position.
            adapter = new MonthOrderAdapter(getActivity(), orderList);
            mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
            mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
            adapter.setOnItemClickListener(new MyItemClickListener() {
                @Override
                /**
                 * 注册RecylerView列表的子项被点击事件
                 */
                public void onItemClick(View view, int position, int flagOrderView) {
                    // The click position is used directly as an index into orderList, so list and
                    // adapter must stay in step.
                    MonthCloudData data = orderList.get(position);
                    Intent intent = new Intent(getActivity(), MonthShipping.class);
                    intent.putExtra("userString", data.getUserString());
                    intent.putExtra("order_id", data.getId());
                    // Hands the order's user string, id and month list to MonthShipping. The slide
                    // transition is applied right after startActivity.
                    intent.putExtra("month_list", data.getMonthList());
                    startActivity(intent);
                    //切换界面的效果，类似ISO Phone
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                }
            });
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            int spacingInPixels = UnitConverterUtils.dip2px(getActivity(), 11);
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
            mRecyclerView.useDefaultLoadMore(); // 使用默认的加载更多的View。
            // The arguments read as not empty and has more, so the footer is ready before the
            // first page arrives.
            mRecyclerView.loadMoreFinish(false, true);

            mRecyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Fetches only while no request is running and pageIndex does not pass
                    // PageCount. PageCount starts at 0, so no load-more request is sent before a
                    // reply has set it. For example, once three pages of three are loaded,
                    // pageIndex is 4 and no request goes out.
                    if (!isRun && pageIndex <= PageCount) { //如果没有在加载数据,则
                        isRun = true;
                        //请求网络获取新列表数据
                        getData();
                    }
                    //若在加载数据则什么都不做，有时向上滚动和向下滚动，会反向触发，重复操作了
                }
            });
        }
        return view;
    }

    /**
     * 为Fragment的切换做的判断
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 only if the flag is set and nothing is loading. The flag is cleared
        // first, so coming back to this fragment reloads again only if something sets it once
        // more.
        if (!isRun && Constant.isUPMonthOrder) {
            Constant.isUPMonthOrder = false;
            pageIndex = 1;
            isRun = true;
            getData();
        }

    }

    /**
     * 联网获取数据
     */
    private void getData() {
        // Every reply path in parseData01 dismisses the WaitingDialog shown here.
        if (CheckNet.isNetworkConnected(getActivity())) {
            WaitingDialog.show(getActivity());
            /**
             * 网络请求的参数
             */
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("pageIndex", pageIndex + ""));
            // Besides the page, each request carries memberId, deviceId and version from stored
            // values, plus a fixed source "1".
            params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(getActivity())));
            params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(getActivity())));
            params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(getActivity())));
            params.add(new BasicNameValuePair("source", "1"));
            GetMonthOrderRun run = new GetMonthOrderRun(params);
            // The request runs on a new thread, and its result returns through handler with what =
            // 1.
            new Thread(run).start();
        } else {
            // 未发出请求，释放加载标记
            isRun = false;
            // Load-more stays armed so the user can retry by scrolling again.
            mRecyclerView.loadMoreFinish(false, true);
            ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
        }

    }

    /**
     * 注册一个增加，删除RecyclerView列表的Item的监听
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);

            // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2. 指定具体的高，比如80;
            // 3. WRAP_CONTENT，自身高度，不推荐;
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.drawable.selector_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(12)
                    .setWidth(width)
                    .setHeight(MATCH_PARENT);
            // Only the right menu is filled, matching the RIGHT_DIRECTION check in the click
            // listener.
            rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。

        }
    };

    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {

            // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            menuBridge.getPosition();

            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                //弹出删除订单提示框
                showDelDialog(adapterPosition);
            }
        }
    };

    /**
     * 解析网络获得订单数据
     *
     * @param response
     */
    private void parseData01(String response) {
        // A null reply shows the empty view only when no rows are listed, and keeps those rows.
        if (response == null) {
            isRun = false;
            WaitingDialog.dismiss();
            order_noOrder.setVisibility(orderList.size() > 0 ? View.GONE : View.VISIBLE);
            mRecyclerView.loadMoreFinish(false, true);
            return;
        }

        try {
            // splitXMLToJSon turns the raw reply into the JSON text parsed next, which holds a
            // "List" array and a "PageCount" number.
            response = SharedWebServerData.splitXMLToJSon(response);
            JSONObject json = new JSONObject(response);
            JSONArray listObject = json.optJSONArray("List");
            // A missing PageCount becomes 0, which blocks further load-more in the listener.
            PageCount = json.optInt("PageCount", 0);
            // Page 1 replaces the list, so a reload from onResume does not duplicate rows.
            if (pageIndex == 1 && orderList.size() > 0) orderList.clear();
            if (listObject != null && listObject.length() > 0) {
                //获取并解析Json数据，添加数据
                Gson gson = new Gson();
                Type type = new TypeToken<List<MonthCloudData>>() {
                }.getType();
                // Gson maps each array element to a MonthCloudData, and the whole page is appended
                // to orderList.
                List<MonthCloudData> order01 = gson.fromJson(listObject.toString(), type);
                orderList.addAll(order01);
                // 下一页超出总页数时禁止加载更多
                if (pageIndex + 1 > PageCount) {
                    // 禁止加载更多。
                    mRecyclerView.loadMoreFinish(true, false);
                } else {
                    mRecyclerView.loadMoreFinish(false, true);
                }
                // pageIndex now names the next page to fetch. After page 2 of 3 it becomes 3,
                // which the listener still allows because 3 <= 3. An empty page leaves pageIndex
                // unchanged.
                pageIndex++;
            } else {
                // 禁止加载更多。
                mRecyclerView.loadMoreFinish(true, false);
            }
            //更新列表
            if (orderList.size() > 0) {
                order_noOrder.setVisibility(View.GONE);
            } else {
                order_noOrder.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            // A parse error keeps load-more on, and the finally block still clears isRun and
            // dismisses the dialog.
            mRecyclerView.loadMoreFinish(false, true);
        } finally {
            isRun = false;
            WaitingDialog.dismiss();
        }
    }

    /**
     * 删除当前订单的对话框
     *
     * @param position
     */
    private void showDelDialog(final int position) {
        // Only the positive button calls carDel, with the same position. Cancel just closes the
        // dialog.
        new AlertDialog.Builder(getActivity()).setMessage("您确定删除该订单吗？").setTitle("提示")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        carDel(position);
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * 联网删除当前选定订单,需要订单ID
     *
     * @param position
     */
    private void carDel(int position) {

        try {
            // get throws if position is out of range. The catch only logs it, so no request is
            // sent and no waiting dialog is shown.
            MonthCloudData data = orderList.get(position);

            if (CheckNet.isNetworkConnected(getActivity())) {
                WaitingDialog.show(getActivity());
                List<NameValuePair> params = new ArrayList<NameValuePair>();//请求参数
                // The server receives the order id and member id. The row position travels with
                // the thread and comes back in arg1.
                params.add(new BasicNameValuePair("id", data.getId() + ""));
                params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(getActivity())));
                DelcarOrder order = new DelcarOrder(params, position);
                new Thread(order).start();
            } else {
                ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析删除当前订单的返回值
     *
     * @param resData
     */
    private void delParseData(String resData, int position) {

        // A null reply only hides the waiting dialog, and the row stays in the list.
        if (resData == null) {
            WaitingDialog.dismiss();
            return;
        }
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new StringReader(resData));
            int eventType = xmlPullParser.getEventType();

            // Walks the XML events looking for a Status element, whose text "1" means the order
            // was deleted.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String nodeName = xmlPullParser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ("Status".equals(nodeName)) {
                            String json = xmlPullParser.nextText();
                            // parseInt throws on non-numeric text. The catch logs it, and the row
                            // stays.
                            int json01 = Integer.parseInt(json);
                            if (json01 == 1) {
                                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_LONG).show();
                                // Removes by the position captured when the menu button was
                                // clicked.
                                orderList.remove(position);
                                //更新列表
                                if (orderList.size() > 0) {
                                    order_noOrder.setVisibility(View.GONE);
                                } else {
                                    order_noOrder.setVisibility(View.VISIBLE);
                                }
                                adapter.notifyDataSetChanged();
                                Constant.isUPOrderAll = true;
                                break;
                            } else {
                                Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_LONG).show();
                            }
                        }
                        break;
                    default:
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after parsing whatever the outcome, since exceptions are caught above.
        WaitingDialog.dismiss();
        return;
    }


    /**
     * 删除订单的网络请求线程
     *
     */
    class DelcarOrder implements Runnable {
        private List<NameValuePair> params;
        /**
         * Position of the row being deleted, sent back in msg.arg1.
         */
        private int index;

        DelcarOrder(List<NameValuePair> params, int index) {
            this.params = params;
            this.index = index;
        }
        @Override
        public void run() {
            // Blocking web call made off the handler's thread. A null result is handled in
            // delParseData.
            String result = SharedWebServerData.GetIosWebData("DeleteCloudDataMonthByPayno", params);
            Message msg = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            msg.setData(bundle);
            msg.arg1 = index;
            msg.what = 3;
            handler.sendMessage(msg);
        }
    }

    /**
     * 获取订单的网络请求线程
     *
     */
    class GetMonthOrderRun implements Runnable {
        List<NameValuePair> params;

        GetMonthOrderRun(List<NameValuePair> params) {
            this.params = params;
        }

        @Override
        public void run() {
            // Blocking page request. Its result, null or not, is handed to parseData01 through the
            // handler.
            String result = SharedWebServerData.GetIosWebData("MonthCloudDataPageByMemberId", params);
            Message msg = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            msg.setData(bundle);
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onPause() {
        // Nothing beyond the default pause handling.
        super.onPause();
    }

}
