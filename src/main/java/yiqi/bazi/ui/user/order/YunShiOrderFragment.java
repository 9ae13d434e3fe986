/*
 * Shows a paged list of order records for the current member, fetched from a web service, and lets
 * the user delete a row by swiping. onResume resets pageIndex to 1 and calls getData when the
 * shared Constant.isUPYunShiOrder flag is set; scrolling to the end calls getData again while
 * pages remain. getData runs getFamilyOrderRun on a new thread, which posts the raw response to
 * handler as message 1, and parseData01 appends the rows and moves the load-more footer on.
 * Deleting goes from the swipe menu to a confirmation dialog, then carDel, then the DelcarOrder
 * thread, then message 3 and delParseData. The isRun flag keeps only one page load in flight;
 * deletes do not touch it.
 */
package yiqi.bazi.ui.user.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import yiqi.bazi.adapter.YuiShiOrderAdapter;
import yiqi.bazi.ben.FamilyCloud;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.SpaceItemDecoration;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 家庭云合订单
 */
public class YunShiOrderFragment extends Fragment {

    //设备宽度
    public static int deviceWidth;
    /**
     * Rows shown by the list; handed to the adapter at creation, and changes here are followed by
     * notifyDataSetChanged.
     */
    List<FamilyCloud> orderList = new ArrayList<>();
    YuiShiOrderAdapter adapter;
    private SwipeRecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private int lastVisibleItem;
    private LinearLayout order_noOrder;
    private String MemberId;
    //是否首页加载
    private boolean isFirst = true;

    View view = null;
    /**
     * Next page to request, starting at 1; it only advances after a page that contains rows is
     * parsed.
     */
    private int pageIndex = 1;// 当前页数
    /**
     * Total pages from the last response; while it is 0 the load-more check (1 <= 0) fails, so
     * scrolling cannot request anything before the first load.
     */
    private int PageCount = 0;//总页数
    private int Count = 10;
    //判断网络访问线程是否停止（false为停止，true为运行中）
    private boolean isRun = false;

    /**
     * Takes no arguments; member id and screen width are read later in onCreate.
     */
    public static final Fragment newInstance() {
        YunShiOrderFragment fg = new YunShiOrderFragment();
        return fg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screen width and member id are read once per instance; deviceWidth is static, so every
        // instance shares the last value written.
        if (isFirst) {
            //获取设备宽度
            deviceWidth = getActivity().getResources().getDisplayMetrics().widthPixels;

            MemberId = UserUtils.getMemberId(getActivity());
            isFirst = false;
        }
        // Raising the shared flag makes the next onResume load page 1.
        Constant.isUPYunShiOrder = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field, so a later onCreateView returns the same tree,
        // list and adapter instead of building them again.
        if (view == null) {
            view = inflater.inflate(R.layout.car_order_listview, null);
            mRecyclerView = (SwipeRecyclerView) view.findViewById(R.id.order_list);
            order_noOrder = (LinearLayout) view.findViewById(R.id.notData_layout);
            //创建默认的线性LayoutManager
            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            adapter = new YuiShiOrderAdapter(getActivity(), orderList);

            // The creator puts a delete item on the right side of each row; the listener handles
            // taps on that item.
            mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
            mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
            adapter.setOnItemClickListener(new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position, int taga) {

                }
            });
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // Converts 11dp to pixels for the gap between rows.
            int space = UnitConverterUtils.dip2px(getActivity(), 11);
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(space));
            mRecyclerView.useDefaultLoadMore();
            // The pattern used throughout is (false, true) to keep the footer ready for more and
            // (true, false) to mark the end of the list.
            mRecyclerView.loadMoreFinish(false, true);
            mRecyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Example: with PageCount 3, after page 1 parses pageIndex is 2, so a scroll
                    // loads page 2; after page 3 pageIndex is 4, which is greater than 3, so no
                    // request is sent.
                    if (!isRun && pageIndex <= PageCount) {
                        isRun = true;
                        getData();
                    }
                }
            });
        }
        return view;
    }


    /**
     * Callers set isRun to true first; when there is no network this method clears it again so a
     * later scroll can retry.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            WaitingDialog.show(getActivity());
            List<NameValuePair> param = new ArrayList<NameValuePair>();

            /**pageIndex*/
            param.add(new BasicNameValuePair("pageIndex", "" + pageIndex));
            /**source 1访问*/
            param.add(new BasicNameValuePair("source", "1"));
            /**设备ID*/
            param.add(new BasicNameValuePair("deviceId", SharedWebServerData
                    .getDeviceId(getActivity())));
            /**软件版本*/
            param.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(getActivity())));
            /**会员编号*/
            param.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(getActivity())));

            // The web call blocks, so it runs off the calling thread; its result comes back
            // through handler as message 1.
            getFamilyOrderRun getOrderRun = new getFamilyOrderRun(param);
            new Thread(getOrderRun).start();
        } else {
            isRun = false;
            mRecyclerView.loadMoreFinish(false, true);
            ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
        }
    }


    //获取所有订单数据
    class getFamilyOrderRun implements Runnable {

        List<NameValuePair> params = null;

        getFamilyOrderRun(List<NameValuePair> param) {
            this.params = param;
        }

        @Override
        public void run() {
            // The result may be null; parseData01 handles that case by leaving pageIndex
            // unchanged.
            String result = SharedWebServerData.GetIosWebData(
                    "FamilyCloudDataPageByMemberId", params);

            Message message = handler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("result", result);

            message.setData(b);
            message.what = 1;
            handler.sendMessage(message);

        }
    }

    //获取所有订单解析数据
    private void parseData01(String result) {
        // A null result releases the guard and shows the empty layout when no rows are listed. The
        // list and pageIndex are left as they were, so the next load-more asks for the same page again.
        if (result == null) {
            WaitingDialog.dismiss();
            isRun = false;
            if (orderList.size() == 0) {
                order_noOrder.setVisibility(View.VISIBLE);
            }
            mRecyclerView.loadMoreFinish(false, true);
            return;
        }
        try {
            // The response is XML that wraps JSON; after conversion, an object with a "List" array
            // and a "PageCount" number is expected.
            String results = SharedWebServerData.splitXMLToJSon(result);
            JSONObject oa = new JSONObject(results);
            JSONArray array = oa.optJSONArray("List");
            PageCount = oa.optInt("PageCount", 0);
            // Only a page 1 load replaces old rows. The clear comes after the JSON has parsed, so
            // a refresh whose response fails to parse keeps the rows already shown.
            if (pageIndex == 1 && orderList.size() > 0) {
                orderList.clear();
            }
            if (array != null && array.length() > 0) {
                Gson gson = new Gson();

                Type type = new TypeToken<List<FamilyCloud>>() {
                }.getType();

                List<FamilyCloud> logs = gson.fromJson(array.toString(),
                        type);
                orderList.addAll(logs);

                // Example: with PageCount 2, when page 2 rows arrive pageIndex becomes 3, which is
                // greater than 2, so the footer is marked finished.
                pageIndex++;
                if (pageIndex > PageCount) {
                    mRecyclerView.loadMoreFinish(true, false);
                } else {
                    mRecyclerView.loadMoreFinish(false, true);
                }
            } else {

                // An empty page is treated as the end of the list, and pageIndex stays where it
                // was.
                mRecyclerView.loadMoreFinish(true, false);
            }
            if (orderList.size() > 0) {
                order_noOrder.setVisibility(View.GONE);
            } else {
                order_noOrder.setVisibility(View.VISIBLE);
            }

            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            // On a parse error the footer stays open and pageIndex is unchanged, so the next
            // scroll asks for the same page again.
            mRecyclerView.loadMoreFinish(false, true);
            ToastUtil.showShortToast("加载失败，请稍后重试");
        } finally {
            // Releasing the guard and the dialog here covers both success and failure.
            isRun = false;
            WaitingDialog.dismiss();
        }

    }

    /**
     * Created with no explicit looper, so it runs on the thread that built the fragment. Code 1
     * carries a page result, code 2 carries a row position in arg1 for the dialog, and code 3
     * carries a delete result with the row index in arg1.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Bundle b = msg.getData();
                    String result = b.getString("result");
                    parseData01(result);
                    break;

                case 2:
                    int arg1 = msg.arg1;
                    showDelDialog(arg1);
                    break;
                case 3:
                    Bundle b3 = msg.getData();
                    String result3 = b3.getString("result");
                    int arg3 = msg.arg1;
                    delParseData(result3, arg3);
                    break;
            }
        }
    };
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // The menu item is as wide as the dp_70 dimension resource, converted to pixels.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);

            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity()).setBackground(R.drawable.selector_red)
                    .setText("删除") // 文字。
                    .setTextColor(Color.WHITE) // 文字颜色。
                    .setTextSize(12) // 文字大小。
                    .setWidth(width) // 宽度。
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT); // 高度。
            rightMenu.addMenuItem(deleteItem); // 在Item右侧添加一个菜单。
        }
    };

    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {

        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // The menu is closed before the dialog opens, so the row slides back.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int menuPosition = menuBridge.getPosition();
            // -1 为右侧菜单
            if (direction == -1) {
                // Only the right menu has an item, so only that side leads to deletion.
                showDelDialog(adapterPosition);
            }
        }
    };

    /**
     * The position is captured as final for the dialog callback; Cancel does nothing.
     */
    private void showDelDialog(final int arg1) {
        new AlertDialog.Builder(getActivity())
                .setMessage("您确定删除该订单吗？")
                .setTitle("提示")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        carDel(arg1);
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    private void carDel(int index) {
        try {
            // If the index is out of range, get throws, and the catch below only logs it, so no
            // request is sent and no dialog appears.
            FamilyCloud car = orderList.get(index);
            if (CheckNet.isNetworkConnected(getActivity())) {
                WaitingDialog.show(getActivity());
                List<NameValuePair> param = new ArrayList<NameValuePair>();
                param.add(new BasicNameValuePair("id", car.getId()));
                param.add(new BasicNameValuePair("memberId", SharedWebServerData
                        .getMemberId(getActivity())));
                // The row index travels with the request, so the same position is removed once the
                // server confirms.
                DelcarOrder chatRoom = new DelcarOrder(param, index);
                new Thread(chatRoom).start();

            } else {
                ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //删除订单
    class DelcarOrder implements Runnable {

        private List<NameValuePair> params = null;
        private int index;

        DelcarOrder(List<NameValuePair> param, int index) {
            this.params = param;
            this.index = index;
        }

        @Override
        public void run() {
            // This is a blocking call; its result returns as message 3 with the row index in arg1.
            String result = SharedWebServerData.GetIosWebData("DeleteCloudDataFamilyByPayno", params);

            Message message = handler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("result", result);

            message.setData(b);
            message.arg1 = index;
            message.what = 3;
            handler.sendMessage(message);
        }
    }

    //解析删除
    private void delParseData(String result, int index) {
        // A null result only dismisses the waiting dialog; the list stays unchanged and the user
        // gets no message.
        if (result == null) {
            WaitingDialog.dismiss();
            return;
        }
        try {

            // Pull-parses the raw XML looking for a Status element. The value 1 means success and
            // any other number means failure; a non-numeric value throws and is caught below.
            XmlPullParser xmlParser = Xml.newPullParser();
            xmlParser.setInput(new StringReader(result));
            int evtType = xmlParser.getEventType();
            String tag = null;
            String stats = null;
            while (evtType != XmlPullParser.END_DOCUMENT) {
                tag = xmlParser.getName();
                switch (evtType) {
                    case XmlPullParser.START_TAG:
                        if ("Status".equals(tag)) {
                            int status = Integer.parseInt(xmlParser.nextText());
                            if (status == 1) {
                                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_LONG).show();
                                // Removes the row by the index captured when the delete was
                                // requested.
                                orderList.remove(index);
                                if (orderList.size() > 0) {
                                    order_noOrder.setVisibility(View.GONE);
                                } else {
                                    order_noOrder.setVisibility(View.VISIBLE);
                                }
                                adapter.notifyDataSetChanged();
                                Constant.isUPOrderAll = true;
                            } else {
                                Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_LONG).show();
                            }

                        }
                        break;

                }
                evtType = xmlParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Placed after the try, so the dialog closes whether parsing succeeded or threw.
        WaitingDialog.dismiss();

    }

    @Override
    public void onResume() {
        super.onResume();
        //只更新一次并判断更新
        if (!isRun && Constant.isUPYunShiOrder) {
            Constant.isUPYunShiOrder = false;
            isRun = true;
            pageIndex = 1;
            getData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
