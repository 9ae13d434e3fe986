/*
 * Shows the signed-in user's course orders as a paged pull-to-refresh list, where each row can be
 * deleted, rated or opened as a video screen. Network calls run off the main thread: the list
 * fetch goes to a shared thread pool and each delete gets its own thread. Replies come back
 * through a Handler, which parses them and updates the adapter and the empty-list view. The flags
 * isGetData, isLoadMore and isGoComment, together with pageIndex, tie refresh, load-more and the
 * reload after rating into one request path. The host activity must implement FragmentInteraction,
 * which draws the progress indicator.
 */
package yiqi.bazi.ui.yiwen_new.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.CourseOrderListAdapter;
import yiqi.bazi.ben.CourseOrder;
import yiqi.bazi.listener.FragmentInteraction;
import yiqi.bazi.ui.xlist.XListView;
import yiqi.bazi.ui.yiwen_new.OrderCommentActivity;
import yiqi.bazi.ui.yiwen_new.course.NewVideoActivity;
import yiqi.bazi.widgets.ShangshabanChangeTextSpaceView;

import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * @Description: 课程订单的列表
 */
public class CourseOrderListFragment extends Fragment implements
        XListView.IXListViewListener, CourseOrderListAdapter.ItemInterface {
    private XListView orderListView;
    // 是否需要获取数据
    private boolean isGetData = false;
    // 线程正在运行
    private boolean isRun = false;
    //adapter
    private CourseOrderListAdapter mAdapter = null;
    // 空列表提示
    private LinearLayout orderEmpty;
    // 请求de参数
    private int currentPageIndex, currentPageSize;
    // 消息类型
    private static final int DATA_BACK = 1;
    private static final int DELETE_BACK = 2;
    /**
     * Next page to request. It starts at 1 and rises by one after each non-empty reply, except the
     * reload after rating. For example, a refresh that returns rows leaves it at 2, and a
     * load-more that returns rows leaves it at 3.
     */
    private int pageIndex = 1;
    // 加载更多
    private boolean isLoadMore = false;
    /**
     * Stays null until the first refresh returns rows. Deletes and row actions index into this
     * list by adapter position.
     */
    List<CourseOrder> mList = null;
    // 提示对话框
    private Dialog dialog = null;
    // 提示框当前要删除的位置
    private int deletePosition;
    //memberId
    private String memberId;
    //回调
    private FragmentInteraction listterner;
    //从评论页面返回
    private boolean isGoComment = false;

    public static CourseOrderListFragment newInstance() {
        return new CourseOrderListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read only once, so every list request in the fragment's life uses this value.
        memberId = UserUtils.getMemberId(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout parameters from the XML are not
        // applied.
        View v = inflater.inflate(R.layout.activity_course_order_list, null);
        initview(v);
        pageIndex = 1;
        // Every new view starts again from page 1 with 10 rows.
        getData(1, 10);
        return v;
    }

    // 初始化加载布局
    private void initview(View v) {
        orderListView = ViewUtls.find(v, R.id.order_list);
        orderListView.setXListViewListener(this);
        orderListView.setPullLoadEnable(true);
        orderListView.setPullRefreshEnable(true);
        orderEmpty = ViewUtls.find(v, R.id.order_null);
        // The adapter gets this fragment as its ItemInterface, so row taps come back as delOrder,
        // evaluation and gotoResult.
        mAdapter = new CourseOrderListAdapter(getActivity(), this);
        orderListView.setAdapter(mAdapter);
    }

    // 获取数据
    // 获得列表的 用户id pageindex pagesize
    private void getData(int index, int size) {
        // When offline, isGetData stays false, so the next pull can retry. onLoad then stops
        // whichever indicator is spinning.
        if (CheckNet.isNetworkConnected(getActivity())) {
            orderEmpty.setVisibility(View.GONE);
            isGetData = true;
            currentPageIndex = index;
            currentPageSize = size;
            // listRun reads currentPageIndex and currentPageSize when it runs, so they must be set
            // first. This same instance is what onDestroy cancels.
            ThreadPoolManager.getsInstance().execute(listRun);
        } else {
            showProgress(false);
            isLoadMore = false;
            ToastUtil.showShortToast("请检查网络连接");
            orderEmpty.setVisibility(View.VISIBLE);
            onLoad();
        }
    }

    // 获取列表数据的线程
    private Runnable listRun = new Runnable() {
        @Override
        public void run() {
            // 获得课程列表 用户id，当前页索引，当前页记录数
            // isGetData stays set until parseData has handled the reply, so no second list
            // request starts meanwhile and changes the page fields or the load-more flag.
            if (isGetData) {
                String result = SharedWebServerData.getSchoolOrderList(memberId,
                        currentPageIndex + "", currentPageSize + "");
                // The reply travels in the message Bundle under the key "result", which is where
                // the handler reads it.
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = DATA_BACK;
                handler.sendMessage(msg);
            }
        }
    };

    // 改变订单状态的子线程
    class ChangeOrderStatusRun implements Runnable {
        private String orderNo, opeType;
        private int position;

        /**
         * The row position rides back in arg1, so the reply removes the row that was confirmed.
         */
        ChangeOrderStatusRun(String orderNo, String opeType, int position) {
            this.orderNo = orderNo;
            this.opeType = opeType;
            this.position = position;
        }

        @Override
        public void run() {
            // This runs once per started thread. If isRun is cleared before the thread starts, no
            // delete request is sent.
            if (isRun) {
                // 改变状态
                String result = SharedWebServerData.ChangeOrderStatus(orderNo, opeType);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = DELETE_BACK;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Built without a Looper, so it uses the Looper of the thread that constructs the fragment.
     * Its callback then parses replies and touches views on that thread.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case DATA_BACK:
                    String result = msg.getData().getString("result");
                    parseData(result);
                    break;
                case DELETE_BACK:
                    String result1 = msg.getData().getString("result");
                    int pos = msg.arg1;
                    delOrderParseData(result1, pos);
                    break;
                default:
                    break;
            }
            // Returning false also lets the Handler's own handleMessage run, and that does nothing
            // here because it is not overridden.
            return false;
        }
    });

    // 删除订单的返回结果
    protected void delOrderParseData(String result, int pos) {
        // The indicator is hidden first, so a null reply only stops the progress and shows no
        // message.
        showProgress(false);
        if (result == null) {
            return;
        }
        try {
            // The reply is turned into JSON text with the Status and ReturnMsg fields. Any parse
            // error is only printed.
            String json = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.optString("Status");
            String returnMsg = jsonObject.optString("ReturnMsg");
            if ("ok".equals(status)) {
                // This is the int overload, so it removes by index, and the adapter holds this
                // same list.
                mList.remove(pos);
                mAdapter.notifyDataSetChanged();
                if (mList.size() == 0) {
                    orderEmpty.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtil.showShortToast(returnMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 解析list数据
    protected void parseData(String result) {
        // isGetData is cleared first so the next pull can start a request. Both indicators stop
        // whatever the outcome.
        isGetData = false;
        showProgress(false);
        onLoad();
        boolean reload = isGoComment;
        isGoComment = false;
        if (result == null) {
            isLoadMore = false;
            orderEmpty.setVisibility(View.VISIBLE);
            return;
        }
        try {
            String json = SharedWebServerData.splitXMLToJSon(result);
            // The text is parsed as a JSONArray just to check its length, and Gson then parses the
            // same text. Text that is not an array throws and falls into the catch, which shows
            // the empty view.
            JSONArray newArray = new JSONArray(json);
            if (newArray.length() > 0) {
                Gson g = new Gson();
                List<CourseOrder> list = g.fromJson(json, new TypeToken<List<CourseOrder>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    // The reload after a rating (isGoComment set) replaces the rows without
                    // advancing pageIndex and clears the flag, so the next load-more asks for the
                    // page after the last one shown, and later loads advance again.
                    if (!reload) {
                        pageIndex++;
                    }
                    // A refresh makes the parsed list the new mList and hands it to the adapter,
                    // which holds that same list, so a load-more appends through the adapter once.
                    if (isLoadMore) {
                        mAdapter.addList(list);
                    } else {
                        mList = list;
                        mAdapter.refresh(list);
                    }
                }
                orderEmpty.setVisibility(View.GONE);
            } else {
                // An empty array shows the empty view only when nothing has been loaded yet. A
                // load-more or refresh that comes back empty leaves the shown rows alone.
                if (mList == null) {
                    orderEmpty.setVisibility(View.VISIBLE);
                }
            }
            // Cleared on every path, so the next reply replaces the list unless onLoadMore sets
            // this again.
            isLoadMore = false;
        } catch (Exception e) {
            isLoadMore = false;
            orderEmpty.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }
    }

    // 停止刷新并更新刷新时间
    private void onLoad() {
        // Both indicators are stopped because this method does not know which gesture started the
        // request. The refresh time is the current clock as HH:mm:ss, for example 14:05:09.
        orderListView.stopRefresh();
        orderListView.stopLoadMore();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String date = sdf.format(new Date());
        orderListView.setRefreshTime(date);
    }

    // 展示进度
    private void showProgress(boolean isShow){
        // listterner is null before onAttach, and progress calls then do nothing.
        if(listterner != null) {
            listterner.showProgress(isShow);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to a host that lacks FragmentInteraction fails at once, instead of failing
        // later at a progress call.
        if (activity instanceof FragmentInteraction) {
            listterner = (FragmentInteraction) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    @Override
    public void delOrder(final int position) {
        // The row action only opens a confirmation. The request starts on confirm.
        delOrderDialog(position);
    }

    //删除订单的提示框
    private void delOrderDialog(final int position) {
        // 提示框会被复用，每次都记录当前位置
        deletePosition = position;
        // A dialog is built only when none is held. Confirming dismisses it and drops the
        // reference, so the next delete builds a new one. A dialog closed by an outside touch is
        // kept and shown again. Its click handler reads deletePosition at click time, so it acts
        // on the latest row.
        if (dialog == null) {
            View v = View.inflate(getActivity(), R.layout.dialog_order_delete, null);
            ShangshabanChangeTextSpaceView message = ViewUtls.find(v, R.id.message);
            message.setText("删除订单本咨询记录也将随之清空，对于本章节中需要付费的章节删除后您需要重新购买方可聆听，确认要删除此订单吗？");
            ViewUtls.find(v, R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(getActivity(), "Delete_course_order");
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    CourseOrder order = mList.get(deletePosition);
                    ChangeOrderStatus(order.getOrderNo(), deletePosition);
                }
            });
            dialog = DialogUtils.showDialog(getActivity(), v, R.style.alert_dialog);
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.show();
    }

    // 删除订单
    private void ChangeOrderStatus(String orderNo, int position) {
        // isRun is set before the thread starts, because ChangeOrderStatusRun sends nothing while
        // it is false. The progress shown here is hidden in delOrderParseData.
        if (CheckNet.isNetworkConnected(getActivity())) {
            showProgress(true);
            isRun = true;
            ChangeOrderStatusRun updeteNicknameRun = new ChangeOrderStatusRun(orderNo, "delete", position);
            new Thread(updeteNicknameRun).start();
        } else {
            ToastUtil.showShortToast("请检查网络设置");
        }
    }

    //跳转到评价页面
    @Override
    public void evaluation(int position) {
        // Set before the rating screen opens, so onResume reloads the list when the user comes
        // back.
        isGoComment = true;
        MobclickAgent.onEvent(getActivity(), "Course_to_comment");
        Intent intent = new Intent(getActivity(), OrderCommentActivity.class);
        intent.putExtra("orderNo", mList.get(position).getOrderNo());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    //跳转到课程详情界面
    @Override
    public void gotoResult(int position) {
        // The read mark changes only the local item, and the redraw shows it at once.
        if (!mList.get(position).isRead()) {
            mList.get(position).setRead(true);
            mAdapter.notifyDataSetChanged();
        }
        Intent intent = new Intent(getActivity(), NewVideoActivity.class);
        // The video screen receives schoolId, orderNo and expertName from the tapped row.
        intent.putExtra("schoolId", mList.get(position).getSchoolId());
        intent.putExtra("orderNo", mList.get(position).getOrderNo());
        intent.putExtra("expertName", mList.get(position).getExpertName());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    //重写onResume 实现从评论页面返回的时候刷新订单列表
    @Override
    public void onResume() {
        if (isGoComment) {
            // This reloads every page shown so far in one request from page 1, with a size of
            // (pageIndex - 1) * 10, as pageIndex is the next page to ask for. For example,
            // pageIndex 3 asks for page 1 with 20 rows. isLoadMore is false, so the result
            // replaces the list.
            getData(1, (pageIndex - 1) * 10);
        }
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // A pull while another page is on the way waits for that reply, which stops its indicator.
        if (isGetData) {
            return;
        }
        // The refresh asks for page 1, and a non-empty reply then sets pageIndex to 2.
        pageIndex = 1;
        isLoadMore = false;
        getData(1, 10);
    }

    @Override
    public void onLoadMore() {
        // A load-more that arrives while a reply is pending is dropped. The pending reply's onLoad
        // stops this indicator too.
        if (isGetData) {
            return;
        }
        isLoadMore = true;
        // This asks for the next unseen page, and isLoadMore makes the reply append instead of
        // replace.
        getData(pageIndex, 10);
    }

    @Override
    public void onDestroy() {
        // An open dialog is dismissed so its window is not left tied to a destroyed fragment.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        // Clearing both flags stops a queued listRun, or a delete thread that has not started yet,
        // from sending a request.
        isGetData = false;
        isRun = false;
        ThreadPoolManager.getsInstance().cancel(listRun);
        super.onDestroy();
    }
}
