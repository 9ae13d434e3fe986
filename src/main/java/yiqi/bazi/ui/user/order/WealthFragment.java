/*
 * Shows the member's wealth orders from the local order database in a paged swipe list, and lets
 * the user delete one through a web service. Pages of ten rows load on resume when the shared
 * Constant.isUPWealth flag is set, and on load-more after a one-second delay sent through the
 * handler as message 1. A swipe-menu delete asks for confirmation and runs DelcarOrder on the
 * thread pool, which posts message 2 back to the handler. On success the order is removed from the
 * database and the list. The host activity shows and hides progress from URIs sent through
 * OnFragmentInteractionListener. isRun stops loads from overlapping, and isCount records whether
 * another page may exist.
 */
package yiqi.bazi.ui.user.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import yiqi.bazi.adapter.WealthAdapter;
import yiqi.bazi.ben.WealthOrder;
import yiqi.bazi.database.OrderDBManage;
import yiqi.bazi.ui.boat.WealthActivity;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.common.SpaceItemDecoration;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * 财运梳理
 */
public class WealthFragment extends Fragment {
	/**
	 * Bundle keys that newInstance writes and onCreate reads back into mParam1 and mParam2.
	 */
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	private String mParam1;
	private String mParam2;
	/**
	 * Filled from UserUtils in onCreate and passed to queryWealthOrder, so only this member's
	 * orders are listed.
	 */
	private String MemberId;

	private LinearLayoutManager mLinearLayoutManager;
	private SwipeRecyclerView mRecyclerView;
	/**
	 * Given to WealthAdapter in onCreateView; getData and delParseData change it in place and then
	 * call notifyDataSetChanged.
	 */
	ArrayList<WealthOrder> mOrders = new ArrayList<>();
	WealthAdapter adapter;
	private LinearLayout order_noOrder;
	/**
	 * Next page number passed to queryWealthOrder; onResume resets it to 0 and getData increments
	 * it after every query, even an empty one.
	 */
	private int pageIndex = 0;
	/**
	 * Page size; a page returning fewer rows than this is taken as the last one.
	 */
	private int pageCount = 10;
	/**
	 * True while another page may exist; handler message 1 loads nothing once it is false.
	 */
	private boolean isCount = true;
	/**
	 * Set before each getData call and cleared at its end, so a delayed load-more cannot start
	 * while a load is in progress.
	 */
	private boolean isRun = false;
	private OrderDBManage orderDB;

	private OnFragmentInteractionListener mListener;

	public WealthFragment() {
		// Required empty public constructor
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param param1 Parameter 1.
	 * @param param2 Parameter 2.
	 * @return A new instance of fragment WealthFragment.
	 */
	public static WealthFragment newInstance(String param1, String param2) {
		WealthFragment fragment = new WealthFragment();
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
		MemberId = UserUtils.getMemberId(getActivity());
		// Setting the flag here makes the first onResume load page 0.
		Constant.isUPWealth = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.fragment_wealth, null);
		mRecyclerView = (SwipeRecyclerView) rootView.findViewById(R.id.order_list);
		order_noOrder = rootView.findViewById(R.id.notData_layout);
		mLinearLayoutManager = new LinearLayoutManager(getActivity());
		mRecyclerView.setLayoutManager(mLinearLayoutManager);
		adapter = new WealthAdapter(getActivity(),mOrders);
		mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
		mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
		adapter.setOnItemClickListener(new MyItemClickListener() {
			@Override
			public void onItemClick(View view, int index, int staut) {
				WealthOrder order = mOrders.get(index);
				openOrderContent(order);
			}
		});
		mRecyclerView.setAdapter(adapter);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		int spacingInPixels = UnitConverterUtils.dip2px(getActivity(), 11);
		mRecyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));

		mRecyclerView.useDefaultLoadMore();
		// Starts the footer as not empty with more data, so scrolling to the end can fire
		// onLoadMore.
		mRecyclerView.loadMoreFinish(false,true);
		// 加载更多：延迟后加载下一页
		mRecyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
			@Override
			public void onLoadMore() {
				// getData does not run here; message 1 is checked against isRun and isCount when
				// it arrives a second later.
				handler.sendEmptyMessageDelayed(1, 1000);
			}
		});
		return rootView;
	}
	//onResume方法
	@Override
	public void onResume() {
		super.onResume();
		// onResume reloads only when the shared flag is set; clearing it means later resumes keep
		// the current list until the flag is set again.
		if (!isRun&&Constant.isUPWealth){
			Constant.isUPWealth = false;
			isRun = true;
			pageIndex = 0;
			getData();
		}
	}
	/**
	 * 进入财运订单内容页面
	 * */
	private void openOrderContent(WealthOrder order) {
		Intent intent = new Intent(getActivity(), WealthActivity.class);
		// WealthActivity receives the order's user string and pay number under these two extra
		// keys.
		intent.putExtra("userString", order.getUserString());
		intent.putExtra("payNo", order.getPayon());
		getActivity().startActivity(intent);
		getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	/**
	 * 从数据库中获求数据
	 * */
	private void getData(){
		// Page 0 is a fresh load, so earlier rows are cleared before the new page is appended.
		if (pageIndex ==0){
			if (mOrders.size()>0){
				mOrders.clear();
			}
		}
		orderDB = new OrderDBManage(getActivity());
		ArrayList<WealthOrder> orders = orderDB.queryWealthOrder(MemberId,pageIndex,pageCount);
		if (orders.size() > 0){
			mOrders.addAll(orders);
			// With pageCount 10, a 7-row page ends paging (isCount false, footer shows no more),
			// while a 10-row page leaves room for another request.
			if (orders.size()<pageCount){
				isCount = false;
				mRecyclerView.loadMoreFinish(true,false);
			}else {
				isCount = true;
				mRecyclerView.loadMoreFinish(false,true);
			}
		}else {
			isCount = false;
			mRecyclerView.loadMoreFinish(true,false);
		}
		orderDB.closeDb();
		pageIndex++;
		adapter.notifyDataSetChanged();

		// The empty-state layout is shown only when no rows are loaded at all.
		if (mOrders.size()>0){
			order_noOrder.setVisibility(View.GONE);
		}else {
			order_noOrder.setVisibility(View.VISIBLE);
		}
		isRun = false;
	}
	/**
	 * 删除订单显示对话框
	 * */
	private void showDelDialog(final int position){
		new AlertDialog.Builder(getActivity()).setMessage("您确定删除该订单吗？").setTitle("提示")
				.setPositiveButton("删除", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
					                    int which) {
						delOrder(position);
					}
				}).setNegativeButton("取消", null).show();
	}
	/**
	 * 删除订单
	 * */
	private void delOrder(int i){
		try{
			// A stale position throws here and is caught below, so no delete request is sent.
			WealthOrder order = mOrders.get(i);
			if (CheckNet.isNetworkConnected(getActivity())){
				// Asks the host to show progress; every delete result path later sends the
				// matching hide URI.
				onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/showProgress"));
				delRun = new DelcarOrder(order.getPayon());
				ThreadPoolManager.getsInstance().execute(delRun);
			}else {
				ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * 设置滑动删除按钮
	 */
	private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {

		@Override
		public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu,
		                         int viewType) {
			// Builds one right-side delete item; the click listener below reacts only to
			// right-direction menus.
			int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
			SwipeMenuItem delItem = new SwipeMenuItem(getActivity())
					.setBackground(R.drawable.selector_red).setText("删除")
					.setTextColor(Color.WHITE).setTextSize(12)
					.setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

			// 在Item右侧添加一个菜单。
			rightMenu.addMenuItem(delItem);

		}
	};
	/**
	 * RecyclerView的Item的Menu点击监听
	 * */
	private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
		@Override
		public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
			// 先关闭菜单。
			menuBridge.closeMenu();
			// 左侧还是右侧菜单：
			int direction = menuBridge.getDirection();
			// 菜单项的position：
			int menuPosition = menuBridge.getPosition();

			if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
				// Only the adapter position is passed on; delOrder reads the order at that index
				// when the user confirms.
				showDelDialog(adapterPosition);
			}
		}
	};
	/**
	 * 删除订单
	 * */
	private DelcarOrder delRun;
	class DelcarOrder implements Runnable {
		private String payno;
		DelcarOrder(String payno){
			this.payno = payno;
		}
		@Override
		public void run() {
			// The network call runs on a pool thread; the result, possibly null, goes back to the
			// handler with the pay number instead of a list index.
			String result = WebServiceData.DeleteLifeCaiyunOrder(getActivity(),payno);
			Message msg = new Message();
			Bundle data = new Bundle();
			data.putString("result", result);
			data.putString("payno", payno);
			msg.setData(data);
			msg.what = 2;
			handler.sendMessage(msg);
		}
	}
	/**
	 * Handler
	 * */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what){
				case 1:
					if (!isRun&&isCount){
						isRun = true;
						getData();
					}
					break;
				case 2:
					String result = msg.getData().getString("result");
					String payno = msg.getData().getString("payno");
					int index = -1;
					// The list may have changed during the request, so the order is found again by
					// pay number; index stays -1 if it is gone.
					for (int k = 0; k < mOrders.size(); k++){
						if (TextUtils.equals(mOrders.get(k).getPayon(), payno)){
							index = k;
							break;
						}
					}
					delParseData(result,index);
					break;
			}
		}
	};
	/**
	 * 解析删除结果
	 * */
	private void delParseData(String result,int index){
		// A null result only hides the progress and leaves the list and database unchanged.
		if (result==null){
			onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
			return;
		}
		try{
			JSONObject jsonObject = new JSONObject(result);
			// optInt gives 0 when Status is missing, so only an explicit 1 with a found index
			// deletes locally.
			int Status = jsonObject.optInt("Status");
			if (Status == 1 && index >= 0){
				orderDB = new OrderDBManage(getActivity());
				// The local row is deleted before the list entry, while mOrders.get(index) still
				// refers to the same order.
				orderDB.DelWealthOrder(mOrders.get(index).getPayon());
				orderDB.closeDb();
				mOrders.remove(index);
				adapter.notifyDataSetChanged();
				ToastUtil.showShortToast("删除成功");
				if (mOrders.size()>0){
					order_noOrder.setVisibility(View.GONE);
				}else {
					order_noOrder.setVisibility(View.VISIBLE);
				}
				// Signals through Constant that the combined order list needs refreshing.
				Constant.isUPOrderAll = true;
			}
		}catch (JSONException e){
			e.printStackTrace();
		}finally {
			// In finally, so progress is hidden after a JSON error or any Status other than 1.
			onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
		}
	}

	public void onButtonPressed(Uri uri) {
		if (mListener != null) {
			mListener.onFragmentInteraction(uri);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must implement the listener; any other context fails at attach time.
		if (context instanceof OnFragmentInteractionListener) {
			mListener = (OnFragmentInteractionListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so that onButtonPressed does nothing after detach.
		mListener = null;
	}
}
