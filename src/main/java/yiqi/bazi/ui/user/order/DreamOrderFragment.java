/*
 * Shows the signed-in member's dream orders as a paged, swipeable list, and lets the user open an
 * order or delete it. Loading starts in onResume when the shared Constant.isUPDreamOrder flag is
 * set. getData runs DreamPageListByMemberIdRun on a new thread, which sends the raw response to
 * the main-thread handler as what=1, and parseData fills the list and updates the load-more
 * footer. Deleting goes from the swipe menu to a confirm dialog, then to orderDel, which runs
 * DelcarOrder on the shared thread pool; its reply comes back as what=3 to delParseData. The isRun
 * flag stops a second page request from starting while one is still running.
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

import androidx.annotation.Nullable;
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
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.DreamNameAdapter;
import yiqi.bazi.ben.DreamOrder;
import yiqi.bazi.ui.dream.DreamResolveOrder;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.SpaceItemDecoration;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class DreamOrderFragment extends Fragment {
  private SwipeRecyclerView mRecyclerView;
  private LinearLayout order_noOrder;
  /**
   * Backing list shared by reference with DreamNameAdapter, so changing it and then calling
   * notifyDataSetChanged refreshes the rows; click and menu positions index straight into it.
   */
  ArrayList<DreamOrder> orders = new ArrayList<>();

  private DreamNameAdapter adapter;

  private static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
  private static int deviceWidth;
  private LinearLayoutManager mLinearLayoutManager;
  private boolean isFirst = true;
  /**
   * Member id captured once in onCreate and used by the delete request; the page request reads its
   * member id from SharedWebServerData instead.
   */
  private String MemberId;
  /**
   * The inflated view is cached so later onCreateView calls return the same hierarchy without
   * adding a second decoration, adapter or listener.
   */
  View view = null;
  private int lastVisibleItem;//列表最后一个可见的item

  public static final Fragment newInstance() {
    Fragment f = new DreamOrderFragment();
    return f;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // One-time setup per instance: records screen width and member id from the hosting activity.
    if (isFirst) {
      DisplayMetrics dm2 = getActivity().getResources().getDisplayMetrics();
      deviceWidth = dm2.widthPixels;
      MemberId = UserUtils.getMemberId(getActivity());
      isFirst = false;
    }
    // Raising the flag makes the next onResume load page 1 from scratch.
    Constant.isUPDreamOrder = true;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (view == null) {
      // Inflated without a parent; the fragment manager attaches the returned view itself.
      view = inflater.inflate(R.layout.car_order_listview, null);
      mRecyclerView = (SwipeRecyclerView) view.findViewById(R.id.order_list);
      order_noOrder = (LinearLayout) view.findViewById(R.id.notData_layout);
      mLinearLayoutManager = new LinearLayoutManager(getActivity());
      mRecyclerView.setLayoutManager(mLinearLayoutManager);
      adapter = new DreamNameAdapter(getActivity(), orders);
      mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);// 设置RecyclerView的创建菜单监听。
      mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);  // 菜单点击监听。
      adapter.setOnItemClickListener(new MyItemClickListener() {
        @Override public void onItemClick(View view, int position, int status) {
          startDream(position);
        }
      });
      mRecyclerView.setAdapter(adapter);
      mRecyclerView.setItemAnimator(new DefaultItemAnimator());
      // 11 dp converted to pixels for the current screen density, used as the gap between rows.
      int spaceInPixels = UnitConverterUtils.dip2px(getActivity(), 11);
      mRecyclerView.addItemDecoration(new SpaceItemDecoration(spaceInPixels));
      mRecyclerView.useDefaultLoadMore();
      // With the yanzhenjie list, loadMoreFinish(dataEmpty=false, hasMore=true) leaves the footer
      // ready to request another page.
      mRecyclerView.loadMoreFinish(false, true);
      mRecyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
        @Override public void onLoadMore() {
          // Ignores scrolls while a request is running or once every page is loaded. With
          // PageCount 3, pageIndex reaches 4 after page 3, so 4 <= 3 fails. PageCount starts at 0,
          // so scrolling loads nothing until the first response sets it.
          if (!isRun) {
            if (pageIndex <= PageCount) {
              isRun = true;
              getData();
            }
          }
        }
      });
    }
    return view;
  }

  /**
   * Passes the clicked order's fields as extras to DreamResolveOrder; position must be a valid
   * index into orders.
   */
  private void startDream(int position) {
    DreamOrder order = orders.get(position);
    Intent intent = new Intent(getActivity(), DreamResolveOrder.class);
    intent.putExtra("title", order.getTypeTitle());
    intent.putExtra("month", order.getMonth());
    intent.putExtra("time", order.getTime());
    intent.putExtra("process", order.getProcess());
    intent.putExtra("situations", order.getSituatios());
    intent.putExtra("yingyanRate", order.getYingyanRate());
    intent.putExtra("id", order.getRid());
    intent.putExtra("HuaJie", order.getHuaJie());
    startActivity(intent);
    // Must follow startActivity for the slide animation to apply to this transition.
    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
  }

  @Override public void onResume() {
    super.onResume();
    // Clears the flag before loading, so later resumes don't reload until onCreate or other code
    // sets it again.
    if (!isRun && Constant.isUPDreamOrder) {
      Constant.isUPDreamOrder = false;
      isRun = true;
      // Restarting at page 1 makes parseData replace the list instead of appending to it.
      pageIndex = 1;
      getData();
    }
  }

  /**
   * 1-based number of the next page to request; advanced only after a non-empty page parses.
   */
  private int pageIndex = 1;
  /**
   * Total pages as reported by the last successful response.
   */
  private int PageCount = 0;
  private int Count = 10;

  /**
   * Set before each page request and cleared once its result is handled or the device is offline;
   * read and written on the main thread.
   */
  private boolean isRun = false;

  private void getData() {
    // When offline, isRun is cleared and the footer reset, so a later scroll can try again.
    if (CheckNet.isNetworkConnected(getActivity())) {
      WaitingDialog.show(getActivity());
      List<NameValuePair> param = new ArrayList<NameValuePair>();
      param.add(new BasicNameValuePair("pageIndex", pageIndex + ""));
      param.add(new BasicNameValuePair("source", "1"));
      param.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(getActivity())));
      param.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(getActivity())));
      param.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(getActivity())));
      DreamPageListByMemberIdRun orderRun = new DreamPageListByMemberIdRun(param);
      // The call blocks, so it runs off the main thread; the result returns through handler.
      new Thread(orderRun).start();
    } else {
      isRun = false;
      mRecyclerView.loadMoreFinish(false, true);
      ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
    }
  }

  /**
   * 获取数据
   */
  class DreamPageListByMemberIdRun implements Runnable {
    List<NameValuePair> param;

    DreamPageListByMemberIdRun(List<NameValuePair> param) {
      this.param = param;
    }

    @Override public void run() {
      // The result may be null; parseData handles that case separately.
      String s = SharedWebServerData.GetIosWebData("DreamPageListByMemberId", param);
      // obtainMessage targets this handler, and what=1 routes the text to parseData on the main
      // thread.
      Message message = handler.obtainMessage();
      Bundle bundle = new Bundle();

      bundle.putString("result", s);
      message.setData(bundle);
      message.what = 1;
      handler.sendMessage(message);
    }
  }

  /**
   * The no-argument Handler binds to the looper of the thread that builds the fragment, so every
   * case below runs there and may touch views.
   */
  Handler handler = new Handler() {
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 1:
          String value = msg.getData().getString("result");
          parseData(value);
          break;
        // The row position is carried in arg1.
        case 2: //点击“删除”调用的
          int pos = msg.arg1;
          showDelDialog(pos);
          break;
        case 3:
          String delValue = msg.getData().getString("result");
          delParseData(delValue);
          break;
      }
    }
  };

  /**
   * 解析数据
   *
   * @param s 数据源
   */
  protected void parseData(String s) {
    // A null response keeps the current rows, shows the empty view only if the list is empty, and
    // resets the footer so loading can be retried.
    if (s == null) {
      order_noOrder.setVisibility(orders.size() > 0 ? View.GONE : View.VISIBLE);
      mRecyclerView.loadMoreFinish(false, true);
      isRun = false;
      WaitingDialog.dismiss();
      return;
    }
    try {
      // The response is unwrapped from XML to JSON text, which is expected to hold a "List" array
      // and a "PageCount".
      s = SharedWebServerData.splitXMLToJSon(s);
      JSONObject jsonObj = new JSONObject(s);
      JSONArray objArr = jsonObj.optJSONArray("List");
      PageCount = jsonObj.optInt("PageCount", 0);

      if (pageIndex == 1) {
        if (orders.size() > 0) {
          orders.clear();
        }
      }
      if (objArr != null && objArr.length() > 0) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<DreamOrder>>() {
        }.getType();
        List<DreamOrder> ords = gson.fromJson(objArr.toString(), type);
        orders.addAll(ords);
        // Example: with PageCount 2, page 1 moves pageIndex to 2 and 2 > 2 is false, so more can
        // load; page 2 moves it to 3 and the footer reports the end.
        pageIndex++;
        if (pageIndex > PageCount) {
          mRecyclerView.loadMoreFinish(true, false);
        } else {
          mRecyclerView.loadMoreFinish(false, true);
        }
      } else {
        // An empty page ends loading without advancing pageIndex.
        mRecyclerView.loadMoreFinish(true, false);
      }
      if (orders.size() > 0) {
        order_noOrder.setVisibility(View.GONE);
      } else {
        order_noOrder.setVisibility(View.VISIBLE);
      }
      adapter.notifyDataSetChanged();
    } catch (Exception e) {
      e.printStackTrace();
      // pageIndex is unchanged on error, so the next scroll requests the same page.
      mRecyclerView.loadMoreFinish(false, true);
    } finally {
      // isRun is cleared and the waiting dialog dismissed on success and on any parse exception.
      isRun = false;
      WaitingDialog.dismiss();
    }
  }

  //--------------删除订单---------------------
  //当条目向左滑动，点击“删除”处理事件
  // 创建菜单：
  private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
    @Override
    public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
      // Builds one red "delete" item, width from the dp_70 dimension and full row height, on the
      // right side of each row.
      int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
      SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity()).setBackground(R.drawable.selector_red).setText("删除").setTextColor(Color.WHITE)
          .setTextSize(12)
          .setWidth(width).setHeight(MATCH_PARENT);

      swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。
    }
  };

  // 菜单点击监听
  private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
    @Override public void onItemClick(SwipeMenuBridge menuBridge, int position) {
      // Closes the swiped row before the dialog appears.
      menuBridge.closeMenu();

      int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
      int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

      // Only the right-side menu leads to deletion; position is the row's index in orders.
      if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
        showDelDialog(position);
      }
    }
  };

  /**
   * 删除对话框
   *
   * @param position 要删除的位置
   */
  private void showDelDialog(final int position) {
    // Only the positive button deletes; the negative button just dismisses.
    new AlertDialog.Builder(getActivity()).setMessage("您确定删除该订单吗？").setTitle("提示").setPositiveButton("删除", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialogInterface, int i) {
        orderDel(position);// 点击“删除”
        adapter.notifyDataSetChanged();
      }
    }).setNegativeButton("取消", null).show();
  }

  /**
   * 删除订单
   *
   * @param position 要删除的位置
   */
  private void orderDel(int position) {
    // The id is read before the row is removed. The row disappears locally before any request is
    // made, whether or not the server call follows.
    int orderid = orders.get(position).getId();
    orders.remove(position);
    adapter.notifyDataSetChanged();

    if (CheckNet.isNetworkConnected(getActivity())) {
      WaitingDialog.show(getActivity());
      // Kept in delRun so onDestroy can cancel it.
      delRun = new DelcarOrder(orderid);
      ThreadPoolManager.getsInstance().execute(delRun);
    } else {
      ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
    }
  }

  /**
   * Most recent delete task; each deletion replaces it.
   */
  DelcarOrder delRun = null;

  // 删除订单
  class DelcarOrder implements Runnable {
    private int orderId;

    DelcarOrder(int orderId) {
      this.orderId = orderId;
    }

    @Override
    public void run() {
      // Sends the member id captured in onCreate and the order id as text; the reply may be null.
      String value = WebServiceData.AndroidDeleteDreamById(MemberId, orderId + "");
      Message msg = new Message();
      Bundle b = new Bundle();// 存放数据
      b.putString("result", value);
      msg.setData(b);
      // what=3 routes the reply to delParseData on the main thread.
      msg.what = 3;
      handler.sendMessage(msg);
    }
  }

  /**
   * Status 1 shows a success toast and raises Constant.isUPOrderAll. Whatever the status, the
   * empty view then follows the current list size, which already reflects the local removal.
   */
  private void delParseData(String s) {
    System.out.println("删除订单：" + s);
    // A null reply only closes the waiting dialog.
    if (s == null) {
      WaitingDialog.dismiss();
      return;
    }
    try {
      JSONObject jobj = new JSONObject(s);
      int status = jobj.optInt("Status");
      if (status == 1) {
        ToastUtil.showShortToast("删除成功");
        Constant.isUPOrderAll = true;
      }
      if (orders.size() > 0) {
        order_noOrder.setVisibility(View.GONE);
      } else {
        order_noOrder.setVisibility(View.VISIBLE);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    WaitingDialog.dismiss();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Cancels the last delete task and drops queued messages, so no handler case runs after the
    // fragment is destroyed.
    ThreadPoolManager.getsInstance().cancel(delRun);
    if (handler != null) handler.removeCallbacksAndMessages(null);
  }
}
