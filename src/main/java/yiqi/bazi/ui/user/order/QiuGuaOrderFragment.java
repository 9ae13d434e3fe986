/*
 * Lists the signed-in member's saved divination records from a local store a page at a time, opens
 * a record in GuaResult when tapped, and deletes a record through a swipe menu. Loading runs on
 * the main thread: onResume restarts at the first page when Constant.isUPGuaOrder is set, and
 * load-more posts a delayed message to myHandler, which calls getData. A delete asks for
 * confirmation, calls the web service on a pool thread in DelcarOrder, and hands the XML reply
 * back to myHandler. The record is removed locally only when the reply's Status is 1. The orders
 * list is shared with the adapter, so each change to it is followed by notifyDataSetChanged.
 */
package yiqi.bazi.ui.user.order;

import android.app.AlertDialog;
import android.content.Context;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import yiqi.bazi.R;
import yiqi.bazi.adapter.GuaAdapter;
import yiqi.bazi.ben.GuaBean;
import yiqi.bazi.database.GuaDBManage;
import yiqi.bazi.database.OrderDBManage;
import yiqi.bazi.ui.gua.GuaResult;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.MyDate;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.SpaceItemDecoration;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 求卦记录
 */
public class QiuGuaOrderFragment extends Fragment {
    private SwipeRecyclerView mRecyclerView;
    private GuaAdapter adapter;
    private LinearLayout order_noOrder;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Opened for each load or delete and closed afterwards; kept as a field so onDestroy can close
     * it if it is still set.
     */
    OrderDBManage orderDB;
    private final static int DELETE_ORDER = 3;
    private String mMemberId;
    /**
     * Id of the record whose delete is in progress; delParseData deletes this id from the local
     * store and then sets it back to -1.
     */
    private int mGuaId = -1;
    private int lastVisibleItem;
    private Context mContext;
    /**
     * Static, so all instances of this fragment share it.
     */
    private static int deviceWidth;
    private int oldDataPosition = 0;
    private final static int GET_DATA_FROM_SQLLITE = 4;
    List<GuaBean> mSqllist = null;
    GuaDBManage guaDb = null;
    public static boolean isInsertOldData = false;
    private boolean isSaveRun = false;
    private boolean isFirst = true;
    private boolean isGetDataFromNet = false;
    View view = null;
    /**
     * Backing list handed to GuaAdapter, which reads it directly, so each add, remove or clear
     * here must be followed by notifyDataSetChanged.
     */
    ArrayList<GuaBean> orders = new ArrayList<>();
    DelcarOrder delRun = null;
    /**
     * pageIndex is the next page getData will request and advances after every load; onResume
     * resets it to 0. With pageCount 10, after two full loads pageIndex is 2.
     */
    private int pageIndex = 0, pageCount = 10;
    /**
     * True when the last load filled a whole page, meaning another page may exist.
     */
    private boolean isCount = true;
    /**
     * Set while a load runs so onResume and load-more message 2 cannot start an overlapping
     * getData; getData clears it when it ends.
     */
    private boolean isRun = false;
    public static Fragment newInstance() {
        QiuGuaOrderFragment fragment = new QiuGuaOrderFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // The member id read here filters both the local queries and the server delete request.
        if(isFirst){
            deviceWidth = mContext.getResources().getDisplayMetrics().widthPixels;
            mMemberId= UserUtils.getMemberId(getActivity());
        }
        // Makes the first onResume load page 0.
        Constant.isUPGuaOrder = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in a field, so a recreated view returns the same already
        // wired RecyclerView without repeating this setup.
        if (view == null) {
            view = inflater.inflate(R.layout.car_order_listview, null);
            mRecyclerView = view.findViewById(R.id.order_list);
            order_noOrder = view.findViewById(R.id.notData_layout);
            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            adapter = new GuaAdapter(getActivity(), orders);
            mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
            mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
            adapter.setOnItemClickListener(new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion, int way) {
                    openQiuGuaContent(postion);
                }
            });
            mRecyclerView.setAdapter(adapter);
            // 设置默认动画
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            int mLineSpacePixel1 = UnitConverterUtils.dip2px(getActivity(),11);
            SpaceItemDecoration spaceItemDecoration1 = new SpaceItemDecoration(mLineSpacePixel1);
            mRecyclerView.addItemDecoration(spaceItemDecoration1);
            mRecyclerView.useDefaultLoadMore(); // 使用默认的加载更多的View。
            // Load-more starts as not empty and with more to come, until the first getData reports
            // the real state.
            mRecyclerView.loadMoreFinish(false, true);
            mRecyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Goes through message 2 after one second instead of calling getData directly;
                    // the handler skips it while a load is already running.
                    myHandler.sendEmptyMessageDelayed(2, 1000);
                }
            });

        }
        return view;
    }

    private void getData(){
        // Only a load of the first page replaces the list; later pages append to it.
        if(pageIndex==0&&orders.size()>0){
            orders.clear();
        }
        orderDB = new OrderDBManage(getActivity());
        ArrayList<GuaBean> newOrders = orderDB.queryGua(mMemberId, pageIndex, pageCount);
        if(newOrders.size()>0){
            orders.addAll(newOrders);
            // A short page means the store has no more records. With pageCount 10, a query
            // returning 4 records stops load-more, while one returning 10 leaves it on.
            if(newOrders.size()<pageCount) {
                isCount=false;
                mRecyclerView.loadMoreFinish(true, false);
            }else{
                isCount=true;
                mRecyclerView.loadMoreFinish(false, true);
            }
        }else{
            isCount=false;
            mRecyclerView.loadMoreFinish(true, false);
        }

        orderDB.closeDb();
        // Advances even when the query returned nothing.
        pageIndex++;
        adapter.notifyDataSetChanged();
        if(orders.size()>0){
            order_noOrder.setVisibility(View.GONE);
        }else{
            order_noOrder.setVisibility(View.VISIBLE);
        }
        // Releases the guard set by onResume or by message 2.
        isRun = false;
    }


    private void openQiuGuaContent(final int position){
        // position indexes orders in the order the adapter shows them.
        GuaBean order1= orders.get(position);
        String result = order1.getGuaArray();
        long time = order1.getTime();
        int thingId= order1.getThingId();
        String timeString = MyDate.getUserString(time);
        Intent it = new Intent(mContext, GuaResult.class);
        it.putExtra("type",1);
        it.putExtra("array", result);
        it.putExtra("thing", thingId);
        it.putExtra("userString", timeString);
        it.putExtra("time",time);
        // The time goes out both raw and formatted by MyDate.getUserString, and the id is sent as
        // a String.
        it.putExtra("id", order1.getGuaId()+"");
        it.putExtra("isFree",false);
        it.putExtra("isComeFromOrder",true);
        startActivity(it);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 0 only when Constant.isUPGuaOrder has been set, and clears the flag so
        // a plain return to this screen keeps the pages already loaded.
        if(!isRun&&Constant.isUPGuaOrder){
            Constant.isUPGuaOrder=false;
            isRun = true;
            pageIndex = 0;
            getData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void onDestroy() {
        super.onDestroy();
        if(orderDB!=null){
            orderDB.closeDb();
        }
        // Cancels a pending delete on the pool and drops queued messages, so neither a server
        // reply nor a delayed load-more reaches handleMessage after destruction.
        ThreadPoolManager.getsInstance().cancel(delRun);
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Built with no Looper, so it runs on the looper of the thread that creates the fragment.
     * Message 1 opens the delete dialog for arg1, DELETE_ORDER parses a server reply,
     * GET_DATA_FROM_SQLLITE hides the waiting dialog and refreshes the list, and 2 loads the next
     * page.
     */
    Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    int position=msg.arg1;
                    showDelDialog(position);
                    break;
                case DELETE_ORDER:
                    Bundle data = msg.getData();
                    String result =data.getString("result");
                    int position1=data.getInt("position");
                    delParseData(result,position1);
                    break;
                case GET_DATA_FROM_SQLLITE:
                    WaitingDialog.dismiss();
                    adapter.notifyDataSetChanged();
                    showNothingTips();
                    break;
                case 2:
                    if(!isRun){
                        isRun = true;
                        getData();
                    }
                    break;
            }
        }
    };

    /**
     * Runs the server delete on a pool thread and posts the raw reply, which may be null, together
     * with the list position to myHandler. The position is captured when the request starts, so it
     * refers to orders as they were at that moment.
     */
    class DelcarOrder implements Runnable{

        private int guaId;
        private int position;
        DelcarOrder(int guaId,int position){
            this.guaId = guaId;
            this.position = position;
        }
        @Override
        public void run() {
            String result = SharedWebServerData.AndroidDeleteCloudDataGuaByPayNo(mMemberId, guaId+"");//删除
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("result",result);
            data.putInt("position",position);
            msg.setData(data);
            msg.what = DELETE_ORDER;
            myHandler.sendMessage(msg);
        }
    }

    //弹出菜单的创建
    private SwipeMenuCreator mSwipeMenuCreator =new SwipeMenuCreator() {
        // Adds one red delete item, 70dp wide and as tall as the row, to the right side of each
        // row.
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            int width = QiuGuaOrderFragment.this.getResources().getDimensionPixelSize(R.dimen.dp_70);
            rightMenu.addMenuItem(new SwipeMenuItem(getActivity()).setBackground(R.drawable.selector_red)
                    .setText("删除") // 文字。
                    .setTextColor(Color.WHITE) // 文字颜色。
                    .setTextSize(12) // 文字大小。
                    .setWidth(width) // 宽度。
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)); // 高度
        }
    };

    // 菜单点击监听。
    private OnItemMenuClickListener mMenuItemClickListener =
            new OnItemMenuClickListener() {
                @Override
                public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                    menuBridge.closeMenu();
                    int direction = menuBridge.getDirection(); // 左侧菜单还是右侧菜单
                    // In this library -1 is the right-side menu, the only side mSwipeMenuCreator
                    // fills.
                    if(direction==-1){
                        showDelDialog(position);
                    }
                }
            };

    private void showDelDialog(final int position){
        new AlertDialog.Builder(mContext).setMessage("您确定删除该订单吗？").setTitle("提示")
                .setPositiveButton("删除",
                        new DialogInterface.OnClickListener() {
                            // Confirming is the only path to delGua here; cancel only closes the
                            // dialog.
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                delGua(position);
                            }
                        })
                .setNegativeButton("取消", null).show();
    }

    private void delGua(int position) {
        // Any exception, such as a position outside orders, is printed and the delete is dropped.
        try {
            GuaBean guaBean = orders.get(position);
            int payNo = guaBean.getGuaId();
            // Saved for delParseData, which deletes this id locally once the server confirms.
            mGuaId = payNo;
            // Without a network nothing is sent and no waiting dialog appears; with one, the
            // dialog stays up until delParseData dismisses it.
            if (CheckNet.isNetworkConnected(mContext)) {
                WaitingDialog.show(mContext);
                delRun = new DelcarOrder(payNo,position);
                ThreadPoolManager.getsInstance().execute(delRun);
            } else {
                ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void delParseData(String result,int position) {
        // A null reply leaves the list and local store untouched; only the waiting dialog is
        // closed.
        if (result == null) {
            WaitingDialog.dismiss();
            return;
        }

        XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
        try {
            parser.setInput(new StringReader(result)); // 设置输入流
            int eventType = parser.getEventType();
            // Opened before parsing and closed in the finally block whether parsing succeeds or
            // throws.
            orderDB = new OrderDBManage(mContext);
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // Only the Status element is read; the loop steps past every other tag and
                        // text event.
                        if ("Status".equals(nodeName)) {
                            int status = Integer.parseInt(parser.nextText());
                            // The local delete runs only after the server reports 1, so a failed
                            // server call leaves the record both on screen and in the local store.
                            if(status==1){
                                ToastUtil.showShortToast("删除成功");

                                orderDB.delGua(mMemberId,mGuaId+"");

                                orders.remove(position);
                                // The record that moved up into the loaded pages' last place is added, so
                                // the next page's offset (pageIndex*pageCount) skips none.
                                orders.addAll(orderDB.queryGua(mMemberId, pageIndex*pageCount-1, 1));
                                adapter.notifyDataSetChanged();
                                mGuaId = -1;
                                if(orders.size()>0){
                                    order_noOrder.setVisibility(View.GONE);
                                }else{
                                    order_noOrder.setVisibility(View.VISIBLE);
                                }
                                Constant.isUPOrderAll=true;
                            }else{
                                ToastUtil.showShortToast("删除失败");
                            }
                        }
                        break;
                }
                eventType = parser.next();
            }
            showNothingTips();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(orderDB!=null){
                orderDB.closeDb();
            }
        }
        // Reached after a caught parse error too, so the waiting dialog shown by delGua is closed
        // whenever a reply arrives.
        WaitingDialog.dismiss();
    }

    /**
     * Shows the empty-state layout exactly when orders is empty.
     */
    private void showNothingTips(){
        if(orders.size()>0){
            order_noOrder.setVisibility(View.GONE);
        }else{
            order_noOrder.setVisibility(View.VISIBLE);
        }
    }
}
