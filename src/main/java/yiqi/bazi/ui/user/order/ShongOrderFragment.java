/*
 * Shows the signed-in user's mall orders as a paged list. onResume runs getMyOrder(0) once for
 * each fragment instance. getMyOrder shows a waiting dialog and starts a background Runnable that
 * fetches page pageIndex of 20 rows, and the reply returns through myhandler to parseData.
 * Scrolling to the end while fewer than TotalCount rows are loaded raises pageIndex and fetches
 * with type 1, which appends rows, while type 0 replaces them. A "cancel_luck_goods_order_success"
 * EventBus string reloads the first page.
 */
package yiqi.bazi.ui.user.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.MallOrderListAdapter;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.ui.mall.OrderLook;
import yiqi.bazi.utils.WaitingDialog;
import yiqi.bazi.webservice.ShangCheng;

import selnovio.com.mylibrary.ben.MallMascot;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;

public  class ShongOrderFragment extends Fragment {

	public static final Fragment newInstance() {
		 ShongOrderFragment fragment = new  ShongOrderFragment();
		return fragment;
	}
	private ListView listview;
	private LinearLayout order_noOrder;												//打开拍拍眼、易问、仪表战等订单页面的布局提示
	/**
	 * The adapter is built on this same list, so parseData edits it in place and then calls
	 * notifyDataSetChanged.
	 */
	ArrayList<MallMascot> mascots = new ArrayList<>();
	MallOrderListAdapter adapter = null;
	/**
	 * One past the last visible position, from onScroll, compared with itemsCount to detect that
	 * the end of the loaded rows is on screen.
	 */
	int lastItem;
	/**
	 * Number of rows loaded so far, refreshed by parseData after a non-empty load.
	 */
	int itemsCount;
	int pageIndex = 1;
	/**
	 * Total row count reported by the server in pageBase.
	 */
	int TotalCount;
	/**
	 * Set by the first parseData call and never cleared, so later onResume calls do not reload.
	 */
	private boolean isGetDataFromNet = false;
	View view = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The inflated view is cached, so the adapter and listeners are set up only with the first
		// inflation. EventBus registration is repeated each time because onDestroyView unregisters.
		if (view == null) {
			// The cached view is returned on later onCreateView calls.
			view = inflater.inflate(R.layout.order_listview, null);
			listview =  view.findViewById(R.id.order_lsitView);
			order_noOrder =  view.findViewById(R.id.notData_layout);
			adapter = new MallOrderListAdapter(getActivity(), mascots, myhandler);
			listview.setAdapter(adapter);
			listview.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					switch (scrollState) {
						case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

							// Example: 20 rows loaded, first visible 12, 8 visible gives lastItem
							// 20, equal to itemsCount, and with TotalCount 35 the next page is
							// fetched once scrolling stops.
							if (lastItem == itemsCount && itemsCount < TotalCount) {
								if (!CheckNet.isNetworkConnected(getActivity())) {
									ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
								}else {
									// Raised before the fetch, and parseData rolls it back if the
									// reply is null.
									pageIndex++;
									getMyOrder(1);
								}
							}
							break;

					}
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					lastItem = firstVisibleItem + visibleItemCount;
				}
			});
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
					/**
					 * 点击item 后 判断商品是 url还是 功能项
					 * */
					String type = mascots.get(position).getType();
					String typeVal = mascots.get(position).getTypeVal();
					// A "Link" row opens typeVal in the web view only when typeVal is not empty,
					// and any other type opens the order detail screen keyed by payNo.
					if ("Link".equals(type)) {
						if (!StringUtils.isEmpty(typeVal)) {
							/**
							 *  打开连接到 型界面
							 * */
							WebViewActivity.start(getActivity(), typeVal);
						}
					} else {
						Intent intent = new Intent(getActivity(), OrderLook.class);
						intent.putExtra("payNo", mascots.get(position).getPayNo());
						getActivity().startActivity(intent);
						getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
					}
				}
			});

		}
		// Paired with the unregister in onDestroyView, so each view creation registers once.
		EventBus.getDefault().register(this);
		return view;
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	@Subscribe
	public void onEvent(String event) {
		if ("cancel_luck_goods_order_success".equals(event)) {
			/**
			 *  拍拍眼放弃订单后重刷新
			 * */
			pageIndex = 1;
			// Type 0 makes parseData replace the list instead of appending.
			getMyOrder(0);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (UserUtils.isLanded(getActivity())) {
			if (!isGetDataFromNet) {
				// Resets paging state before the first load.
				lastItem = 0;
				itemsCount = 0;
				TotalCount = 0;
				pageIndex = 1;
				getMyOrder(0);
			}
		} else {
			// Without a signed-in user, only the empty layout is shown and nothing is fetched.
			order_noOrder.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 获取订单数据
	 * @param type
	 */
	public void getMyOrder(int type) {
		if (!CheckNet.isNetworkConnected(getActivity())) {
			ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
		}
		else {
			WaitingDialog.show(getActivity());
			// The Runnable reads pageIndex when it runs, not when it is created.
			new Thread(new GetMallOrderListThread(type)).start();
		}
	}

	Handler myhandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String result;
			switch (msg.what) {
				case 0:										// 订单list
					result = msg.getData().getString("result");
					// arg1 carries the load type from the thread, 0 to replace and 1 to append.
					int type = msg.arg1;
					parseData(result, type);
					break;
			}
		}
	};

	class GetMallOrderListThread implements Runnable{
		private int type;
		GetMallOrderListThread(int type){
			this.type = type;
		}
		@Override
		public void run() {
			String token = UserUtils.getMemberId(getActivity());
			// Requests page pageIndex with a fixed page size of 20, using the member id as the
			// token.
			String result = ShangCheng.GetMallOrderList(getActivity(), pageIndex +"" , "20", token);

			Message message = myhandler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putString("result", result);
			message.what = 0;
			message.arg1 = type;
			message.setData(bundle);
			myhandler.sendMessage(message);

		}
	}

	protected void parseData(String result, int type) {
		isGetDataFromNet = true;
		if (result == null) {
			// Example: if page 3 fails, pageIndex goes back to 2, so the next scroll to the end
			// asks for page 3 again.
			if (pageIndex > 1) {
				pageIndex--;
			}
			// Rows already loaded stay visible after a failed fetch, and the empty layout appears
			// only if there are none.
			order_noOrder.setVisibility(mascots.size() > 0 ? View.GONE : View.VISIBLE);
			WaitingDialog.dismiss();
			return;
		}
		try {
			JSONObject object = new JSONObject(result);

			JSONObject jsonObject = object.optJSONObject("pageBase");
			if (jsonObject == null) {
				// A reply without the page block, such as an error reply, is handled as no reply.
				parseData(null, type);
				return;
			}
			// 总数据行数
			TotalCount = jsonObject.optInt("TotalCount");

			// With no records the empty layout is shown, and the existing rows are cleared.
			if (TotalCount < 1) {
				mascots.clear();
				adapter.notifyDataSetChanged();
				order_noOrder.setVisibility(View.VISIBLE);
				WaitingDialog.dismiss();
				return;
			}
			// A type 0 load clears the old rows first, while type 1 keeps them and appends.
			if (mascots.size() > 0 && type == 0) {
				mascots.removeAll(mascots);
			}
			JSONArray orderListBase = object.optJSONArray("listBase");
			for (int i = 0; i < orderListBase.length(); i++) {
				JSONObject obj = orderListBase.getJSONObject(i);
				MallMascot mallMascot = new MallMascot();
				mallMascot.setPayNo(obj.optString("OrderId"));
				mallMascot.setMascotId(obj.optString("MascotId"));
				mallMascot.setName(obj.optString("Name"));
				mallMascot.setHead(obj.optString("Head"));
				mallMascot.setIntroduce(obj.optString("OrderId"));
				mallMascot.setMaterial(obj.optString("Material"));
				mallMascot.setSize(obj.optString("Size"));
				mallMascot.setPrice(obj.optDouble("Price"));
				mallMascot.setNumber(obj.optInt("Number"));
				mallMascot.setStructureName(obj.optString("StateName"));
				mallMascot.setDate(obj.optString("Uptime"));
				mallMascot.setType(obj.optString("Type"));
				mallMascot.setTypeVal(obj.optString("TypeVal"));
				mallMascot.setFare(obj.optInt("Fare"));
				mascots.add(mallMascot);
			}
			if (mascots.size() > 0) {
				// Only a non-empty load updates itemsCount, which the scroll check uses.
				itemsCount = mascots.size();
				order_noOrder.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
			}else {
				order_noOrder.setVisibility(View.VISIBLE);
			}
		} catch (JSONException e) {
			// On a parse error the list is left as it was, and the dialog is still dismissed
			// below.
			e.printStackTrace();
		}
		WaitingDialog.dismiss();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops queued replies so parseData is not run after the fragment is destroyed.
		if (myhandler != null)
			myhandler.removeCallbacksAndMessages(null);
	}



}
