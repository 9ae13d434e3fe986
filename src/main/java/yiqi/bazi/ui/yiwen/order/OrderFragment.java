/*
 * Shows the signed-in member's consultation orders of one type in a pull-to-refresh list, and lets
 * the user open, pay, cancel, delete or review each order. Network calls run on plain threads that
 * post their results to the shared handler under a message code (1 list, 4 agree, 5 prepay, 6
 * status change, 7 payment check, 10 payment result), and the handler's callbacks then update
 * orderList and the adapter. Paying starts in payOrder, which records the chosen order in OrderNo,
 * CateType, price and payItem. The pay-dialog callbacks read those fields, and a confirmed payment
 * is checked once on the server before oppoPayParseData opens the next screen. pageIndex and
 * isLoadMore together keep paging consistent across refresh, load-more, resume and failed
 * requests.
 */
package yiqi.bazi.ui.yiwen.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alipay.sdk.pay.demo.PayResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.model.Conversation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.observer.DataObserver;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.YiWenOrderAdapter;
import yiqi.bazi.ben.YiWenOrderItem;
import yiqi.bazi.common.BaseHelper;
import yiqi.bazi.common.PaySelectDialog;
import yiqi.bazi.listener.FragmentInteraction;
import yiqi.bazi.ui.xlist.XListView;
import yiqi.bazi.ui.yiwen.phoneconsultation.PaySuccess;
import yiqi.bazi.ui.yiwen_new.CalculationSchemeActivity;
import yiqi.bazi.ui.yiwen_new.ExpertRobActivity;
import yiqi.bazi.ui.yiwen_new.OrderCommentActivity;
import yiqi.bazi.ui.yiwen_new.YiwenTestingActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.PaySuccessUtils;
import yiqi.bazi.utils.PayUtils;

import selnovio.com.mylibrary.ben.KaBao;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * 在线咨询-我的订单模块
 *
 */
public class OrderFragment extends Fragment implements XListView.IXListViewListener,
		YiWenOrderAdapter.YiWeOrderItemInterface
		, PaySelectDialog.MyDialogInterface{
	/**
	 * Argument key under which newInstance stores the order type that onCreate reads back.
	 */
	private static final String ARG_PARAM1 = "param1";
	/**
	 * Message code posted by CheckOrderStatusRun and handled by checkParseData.
	 */
	private static final int PAY_INQUIRE = 7;
	/**
	 * Set in onAttach from the host activity; used to show and hide the host's progress indicator.
	 */
	private FragmentInteraction listterner;

	private XListView order_list;// 订单列表
	private LinearLayout order_null;// 空订单页
	private TextView consulation_but;// 去咨询
	/**
	 * Backing list shared with the adapter; it is replaced, appended to or trimmed inside the
	 * handler callbacks.
	 */
	private List<YiWenOrderItem> orderList = new ArrayList<YiWenOrderItem>();
	private YiWenOrderAdapter adapter;
	private int orderType;// 订单类型
	/**
	 * 1-based index of the last page requested; onResume uses it to reload every page loaded so
	 * far.
	 */
	private int pageIndex = 1;
	private String memberId;
	/**
	 * Loop flag for agreeServiceRun; it is set true before the thread starts and cleared after one
	 * request, so the loop runs once.
	 */
	private boolean isRun;
	/**
	 * Records which pay button was chosen: 0 after firstButton, 1 after secondButton or
	 * oppoButton.
	 */
	private int payType = 0;
	/**
	 * Payment context: payOrder sets OrderNo, CateType and price together (agree also overwrites
	 * OrderNo), and the pay callbacks and the status check read them later.
	 */
	private String OrderNo;
	private int CateType;
	private double price;
	/**
	 * Set true before the prepay thread starts and cleared by that thread once it has handed off
	 * the request.
	 */
	private boolean isGYWPPRun;
	/**
	 * Delete confirmation; it is nulled on confirm or cancel so that the next call rebuilds it for
	 * the current position.
	 */
	private Dialog dialog = null;
	/**
	 * Cancel confirmation, handled the same way as dialog.
	 */
	private Dialog dialog2 = null;
	/**
	 * True while a load-more request is in flight; parseData then appends rows instead of
	 * replacing the list.
	 */
	private boolean isLoadMore = false;
	/**
	 * Static, so it is shared by every instance; shown while the payment status is checked, and
	 * dismissed in checkParseData and onDestroy.
	 */
	private static ProgressDialog mProgressDialog;
	/**
	 * Loop flag for CheckOrderStatusRun; each started thread clears it after one query.
	 */
	private boolean isInquire;
	private boolean isPayInquire;
	private YiWenOrderItem payItem;
	/**
	 * Non-null while the retry alert is showing, which stops showInquire from stacking a second
	 * alert.
	 */
	private AlertDialog.Builder builder=null;
	/**
	 * Reused between payOrder calls; each dialog callback sets it to null so the next payment
	 * builds a new one with the new price.
	 */
	private PaySelectDialog payDialog;

	/**
	 * The order type goes into the arguments Bundle rather than a field, so it survives the
	 * fragment being recreated.
	 */
	public static final Fragment newInstance(int orderType) {
		Fragment f = new OrderFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(ARG_PARAM1, orderType);
		f.setArguments(bundle);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			orderType = getArguments().getInt(ARG_PARAM1);
		}
		// The member id is read once per creation and used by both the list request and the
		// payment request.
		memberId = UserUtils.getUserData(getActivity()).getMemberId();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.yiwen_order_fragment, null);
		viewInfo(view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is only consumed here; the list reloads whether or not it was set.
		if (Constants.isPay){
			Constants.isPay=false;
		}
		// Reloads everything loaded so far as one page. For example, pageIndex 3 gives getData(1,
		// 30), so rows fetched by load-more are still there on return, and isLoadMore being false
		// makes parseData replace the list.
		getData(1, pageIndex * 10);
	}

	private void viewInfo(View view) {
		order_list = view.findViewById(R.id.order_list);

		order_null = view.findViewById(R.id.order_null);

		consulation_but = view.findViewById(R.id.consulation_but);

		// Pauses image loading while the list is being scrolled or flung.
		order_list.setOnScrollListener(new PauseOnScrollListener(
				ImageLoader.getInstance(), true, true));

		// Passes this fragment as the row callback, so the per-row buttons call payOrder,
		// delOrder, cancel, evaluation, agree and gotoResult.
		adapter = new YiWenOrderAdapter(getActivity(), orderType, orderList,
				this);
		order_list.setAdapter(adapter);
		InfoOnItemClick itemClick = new InfoOnItemClick();
		order_list.setOnItemClickListener(itemClick);

		order_list.setXListViewListener(this);
		order_list.setPullLoadEnable(true);
		order_list.setPullRefreshEnable(true);
		consulation_but.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Posts GO_HOME and then closes the screen; the cast requires the host activity to
				// be a YiWenOrder.
				EventBus.getDefault().post(Constant.GO_HOME);
				((YiWenOrder) getActivity()).onBackPressed();
			}
		});
	}

	// 跳转到支付类型页面
	@Override
	public void payOrder(int position) {
		MobclickAgent.onEvent(getActivity(), "Order_pay");
		// Stores the chosen order so that the dialog callbacks and oppoPayParseData can read it
		// after the dialog closes.
		YiWenOrderItem item = orderList.get(position);
		payItem = item;

		CateType = item.getCateType();
		OrderNo = item.getOrderNo();
		price = item.getPrice();
		String isComplete=item.getIsComplete();

		// A CateType 1 order whose IsComplete is "False" opens its detail screen instead of the
		// payment dialog.
		if (CateType == 1 && "False".equals(isComplete)){
			gotoResult(position);
		} else {
			if (payDialog==null){
				// The dialog's price is fixed when it is built, which is why the callbacks drop it
				// after each use.
				payDialog=new PaySelectDialog(getActivity(),price,"订单支付",this);
			}
			payDialog.show();
		}

	}

	// 删除订单
	@Override
	public void delOrder(int position) {
		delOrderDialog(position);
	}

	// 删除订单dialog
	private void delOrderDialog(final int position) {
		MobclickAgent.onEvent(getActivity(), "Delete_order");
		if (dialog == null) {
			// Builds the dialog only if none exists; the confirm click clears it first and then
			// sends a "delete" status change.
			View view = View.inflate(getActivity(), R.layout.dialog_order_delete, null);
			ViewUtls.find(view, R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (null != dialog) {
						dialog.dismiss();
						dialog = null;
					}
					// The position is captured when the dialog is built and looked up in orderList
					// when confirm is clicked.
					YiWenOrderItem item = orderList.get(position);
					// 请求成功后刷新数据
					ChangeOrderStatus(item.getOrderNo(), "delete", position);
				}
			});
			dialog = DialogUtils.showDialog(getActivity(), view, R.style.alert_dialog);
			dialog.setCanceledOnTouchOutside(true);
			// Cancelling clears the field, so the next delete builds a new dialog.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialogInterface) {
					dialog = null;
				}
			});
		}
		dialog.show();
	}

	// 评价并且分享
	@Override
	public void evaluation(int position) {
		MobclickAgent.onEvent(getActivity(), "Order_to_comment");
		YiWenOrderItem item = orderList.get(position);
		comment(item.getOrderNo());
	}

	// 取消订单
	@Override
	public void cancel(final int position) {
		System.out.println("取消： "+position);
		cancelOrderDialog(position);
	}

	// 取消订单dialog
	private void cancelOrderDialog(final int position) {
		MobclickAgent.onEvent(getActivity(), "Cancel_order");
		if (dialog2 == null) {
			View view = View.inflate(getActivity(), R.layout.dialog_order_delete, null);
			ViewUtls.find(view, R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (null != dialog2) {
						dialog2.dismiss();
						dialog2 = null;
					}
					YiWenOrderItem item = orderList.get(position);
					// 请求成功后刷新数据
					ChangeOrderStatus(item.getOrderNo(), "cancle", position);
				}
			});
			// Reuses the delete layout and only changes the message text.
			TextView message = (TextView) view.findViewById(R.id.message);
			message.setText("您确定要取消当前订单吗？");
			dialog2 = DialogUtils.showDialog(getActivity(), view, R.style.alert_dialog);
			dialog2.setCanceledOnTouchOutside(true);
			dialog2.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialogInterface) {
					dialog2 = null;
				}
			});
		}
		dialog2.show();
	}

	// 同意加入专家团
	@Override
	public void agree(int position) {
		MobclickAgent.onEvent(getActivity(), "Agree_expert");
		// Overwrites the shared OrderNo, so later payment callbacks use this order until payOrder
		// runs again.
		OrderNo = orderList.get(position).getOrderNo();
		Intent intent = new Intent(getActivity(), ExpertRobActivity.class);
		intent.putExtra("orderNo", OrderNo);
		intent.putExtra("type", 1);
		getActivity().startActivity(intent);
		getActivity().overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);

	}

	// 查看测算方案
	@Override
	public void gotoResult(int position) {
		goDetail(null, orderList.get(position));
	}

	// 按订单类型和状态跳转到对应详情页
	private void goDetail(Intent intent, final YiWenOrderItem mYiWenOrderItem) {

		// The first matching branch decides the screen, so a name containing 抢单 goes here even if
		// it also contains 电话. For example, a 抢单 order with status 7 opens ExpertRobActivity with
		// type 1, and status 3 opens CalculationSchemeActivity.
		if (mYiWenOrderItem.getCateTypeName().contains("抢单")) {

			if (mYiWenOrderItem.getOrderStatus() == 7
					|| mYiWenOrderItem.getOrderStatus() == 8) {// 专家抢单
				intent = new Intent(getActivity(), ExpertRobActivity.class);
				intent.putExtra("orderNo", mYiWenOrderItem.getOrderNo());
				intent.putExtra("type", 1);
			} else if (mYiWenOrderItem.getOrderStatus() == 3
					|| mYiWenOrderItem.getOrderStatus() == 4) {
				intent = new Intent(getActivity(), CalculationSchemeActivity.class);
				intent.putExtra("orderNo", mYiWenOrderItem.getOrderNo());
				intent.putExtra("CateType", mYiWenOrderItem.getCateType());
			} else {// 用户抢单
				intent = new Intent(getActivity(), YiwenTestingActivity.class);
				intent.putExtra("orderNo", mYiWenOrderItem.getOrderNo());
				intent.putExtra("expertHeadUrl", mYiWenOrderItem.getAvatar());
				intent.putExtra("expertName", mYiWenOrderItem.getExpertName());
				intent.putExtra("testType", 1);
			}

		} else if (mYiWenOrderItem.getCateTypeName().contains("电话")
				|| "文字方案".equals(mYiWenOrderItem.getCateTypeName())
				|| mYiWenOrderItem.getCateTypeName().contains("聊天")) {
			intent = new Intent(getActivity(), OrderDetails.class);
			intent.putExtra("orderNo", mYiWenOrderItem.getOrderNo());
			intent.putExtra("CateType", mYiWenOrderItem.getCateType());

		} else if (mYiWenOrderItem.getCateTypeName().contains("快测")) {
			if (mYiWenOrderItem.getOrderStatus() == 3
					|| mYiWenOrderItem.getOrderStatus() == 4) {
				intent = new Intent(getActivity(), CalculationSchemeActivity.class);
				intent.putExtra("orderNo", mYiWenOrderItem.getOrderNo());
				intent.putExtra("CateType", mYiWenOrderItem.getCateType());
			}else if (mYiWenOrderItem.getOrderStatus() == 7){
				intent = new Intent(getActivity(), ExpertRobActivity.class);
				intent.putExtra("orderNo", mYiWenOrderItem.getOrderNo());
				intent.putExtra("CateType", mYiWenOrderItem.getCateType());
			} else {
				intent = new Intent(getActivity(), YiwenTestingActivity.class);
				intent.putExtra("orderNo", mYiWenOrderItem.getOrderNo());
				intent.putExtra("expertHeadUrl", mYiWenOrderItem.getAvatar());
				intent.putExtra("expertName", mYiWenOrderItem.getExpertName());
				intent.putExtra("testType", 0);
			}
		}

		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
		// Marks the row as read 500 ms after the new screen starts, and refreshes the adapter only
		// if the flag changed.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!mYiWenOrderItem.isRead()) {
					mYiWenOrderItem.setRead(true);
					adapter.notifyDataSetChanged();
				}

			}
		}, 500);
	}


	/**
	 * The argument is only the alert text; the retry button polls the payment status of the shared
	 * OrderNo.
	 */
	private void showInquire(String out_trade_no) {
		if (builder==null) {
			builder = new AlertDialog.Builder(getActivity());

			builder.setMessage(out_trade_no).setTitle("提示").setPositiveButton(
					"查询订单", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							dialogInterface.dismiss();
							builder=null;
							if (mProgressDialog == null) {
								mProgressDialog = ProgressDialog.show(getActivity(), "订单查询",
										"正在查询支付状态，请稍等...", true);
							}
							mProgressDialog.show();
							// Re-arms the one-shot polling loop before starting a new check
							// thread.
							isInquire = true;
							CheckOrderStatusRun mRsCheckOrderStatusRun = new CheckOrderStatusRun(OrderNo);
							Thread mGetMobileCodeThread = new Thread(mRsCheckOrderStatusRun);
							mGetMobileCodeThread.start();
						}
					}).setNegativeButton("取消了支付",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							// Answering that the payment was cancelled drops the pending check
							// without querying the server.
							isPayInquire=false;
							dialogInterface.dismiss();
							builder=null;
						}
					}).setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialogInterface) {
							builder=null;
						}
					}).show();
		}
	}



	@Override
	public void firstButton(Dialog dialog, KaBao kaBao) {
		dialog.dismiss();
		payDialog = null;
		payType = 0;
		if (CateType==0){
			Constants.PAY_TYPE=2;
		} else {
			Constants.PAY_TYPE=3;
		}
		GetYiWenPrePay();
	}

	@Override
	public void secondButton(Dialog dialog, KaBao kaBao) {
		dialog.dismiss();
		payDialog = null;
		payType = 1;
		// The order description depends on CateType: 0 gets the online-consultation text, anything
		// else gets the phone-consultation text.
		String toPayContent="安卓易问电话咨询订单";
		if (CateType==0){
			toPayContent="安卓易问在线咨询订单";
		}
		// Passes the fragment's handler to PayUtils.payIntegration and then shows the host
		// progress indicator.
		new PayUtils(getActivity()).payIntegration(memberId, handler, price,
				OrderNo, "安卓易问订单",toPayContent);
		if (listterner != null) {
			listterner.showProgress(true);
		}
	}

	@Override
	public void oppoButton(Dialog dialog, KaBao kaBao) {
		dialog.dismiss();
		payDialog = null;
		payType=1;
	}

	@Override
	public void closeButton(Dialog dialog) {
		dialog.dismiss();
		payDialog = null;
	}

	// 请求订单数据（请求成功失步会更新数据）
	private void getData(int pageIndex, int pageSize) {
		// Offline, a failed load-more rolls back the page counter it just advanced (for example 3
		// back to 2), stops the list indicators and shows a toast. The parameter shadows the
		// field, so the decrement goes through this.pageIndex.
		if (CheckNet.isNetworkConnected(getActivity())) {
			GetUserCouponsListRun mRun = new GetUserCouponsListRun(pageIndex,
					pageSize);
			Thread mThread = new Thread(mRun);
			mThread.start();
		} else {
			if (listterner != null) {
				listterner.showProgress(false);
			}
			if (pageIndex > 1) {
				this.pageIndex--;
			}
			onLoad();
			Toast.makeText(getActivity(), "没有可用的网络连接，请检查网络设置",
					Toast.LENGTH_SHORT).show();
		}
	}

	// 请求数据Runnable
	class GetUserCouponsListRun implements Runnable {
		/**
		 * These fields shadow the fragment's pageIndex; the values are sent as strings, and a null
		 * result is still posted under code 1.
		 */
		private int pageIndex = 0;
		private int pageSize = 1;

		public GetUserCouponsListRun(int pageIndex, int pageSize) {
			this.pageIndex = pageIndex;
			this.pageSize = pageSize;
		}

		@Override
		public void run() {
			String result = SharedWebServerData.getMemberOrderListV2(
					orderType + "", memberId, pageIndex + "", pageSize
					+ "");
			Message msg = handler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putString("result", result);
			msg.setData(bundle);
			msg.what = 1;
			handler.sendMessage(msg);
		}
	}

	/**
	 * 获取数据后处理数据
	 *
	 * @param result
	 */
	protected void parseData(String result) {
		// On a null result during load-more, the page counter is rolled back so the same page is
		// asked for again next time.
		if (listterner != null) {
			listterner.showProgress(false);
		}
		if (result == null) {
			if (isLoadMore && pageIndex > 1) {
				pageIndex--;
			}
			isLoadMore = false;
			onLoad();

			return;
		}
		try {

			// The reply is unwrapped with splitXMLToJSon; the literal "empty" means there are no
			// rows.
			String listJson = SharedWebServerData.splitXMLToJSon(result);
			System.out.println("订单列表: " + listJson);
			onLoad();
			if ("empty".equals(listJson)) {
				if (listterner != null) {
					listterner.showProgress(false);
				}
				isLoadMore = false;
				empty();

				return;
			} else {
				// A refresh or resume clears the list before adding rows so the new page replaces
				// the old one; a load-more keeps the rows and resets the flag.
				if (orderList.size() > 0 && !isLoadMore) {
					orderList.removeAll(orderList);
				} else {
					isLoadMore = false;
				}
			}

			// The JSONArray is built first, so malformed text jumps to the catch (which resets
			// isLoadMore) before Gson runs.
			JSONArray jsonArray = new JSONArray(listJson);
			if (jsonArray != null && jsonArray.length() > 0) {
				Gson gson = new Gson();
				List<YiWenOrderItem> list = gson.fromJson(listJson,
						new TypeToken<List<YiWenOrderItem>>() {
						}.getType());
				if (list.size() > 0) {
					orderList.addAll(list);
					adapter.notifyDataSetChanged();
					order_null.setVisibility(View.GONE);
					order_list.setVisibility(View.VISIBLE);
				} else {
					empty();
				}
			}
		} catch (Exception e) {
			 isLoadMore = false;
			e.printStackTrace();
		}
	}

	/**
	 * Shows the empty view only for page 1; an empty later page leaves the rows already shown.
	 */
	private void empty() {
		if (pageIndex == 1) {
			order_list.setVisibility(View.GONE);
			order_null.setVisibility(View.VISIBLE);
		}
	}

	private void agreeService() {// 同意抢单
		if (CheckNet.isNetworkConnected(getActivity())) {
			if (listterner != null) {
				listterner.showProgress(true);
			}
			isRun=true;
			agreeServiceRun mRun = new agreeServiceRun();
			Thread mThread = new Thread(mRun);
			mThread.start();
		} else {
			Toast.makeText(getActivity(), "没有可用的网络连接，请检查网络设置",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Runs a single AgreeService request for OrderNo and posts the result under code 4.
	 */
	class agreeServiceRun implements Runnable {

		@Override
		public void run() {
			while (isRun) {
				String result = SharedWebServerData.AgreeService(OrderNo);
				Message msg = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("result", result);
				msg.setData(bundle);
				msg.what = 4;
				handler.sendMessage(msg);
				isRun = false;
			}

		}

	}

	/**
	 * 自定义的请求，返回
	 *
	 * @param result
	 */
	protected void agreeparseData(String result) {
		// On Status "ok" it calls startConsultationResult; any other status shows ReturnMsg as a
		// toast.
		if (listterner != null) {
			listterner.showProgress(false);
		}
		if (result == null) {
			return;
		}
		String code = "";

		try {
			code = SharedWebServerData.splitXMLToJSon(result);
			JSONObject rjson = new JSONObject(code);
			String status = rjson.optString("Status");
			String returnMsg = rjson.optString("ReturnMsg");
			if ("ok".equals(status)) {
				startConsultationResult();
			} else {
				Toast.makeText(getActivity(), returnMsg, Toast.LENGTH_LONG)
						.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void startConsultationResult() {
	}

	// ******************************改变订单状态******************************//

	// 请求数据Runnable
	class ChangeOrderStatusRun implements Runnable {
		private int position;
		private String orderNo;
		private String opeType;

		ChangeOrderStatusRun(String orderNo, String opeType, int position) {
			this.orderNo = orderNo;
			this.opeType = opeType;
			this.position = position;
		}

		@Override
		public void run() {
			String result = SharedWebServerData.ChangeOrderStatus(orderNo,
					opeType);
			Message msg = handler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putString("result", result);
			msg.setData(bundle);
			msg.what = 6;
			msg.arg1 = position;
			handler.sendMessage(msg);
		}
	}

	// 改变订单状态（取消或者删除）
	private void ChangeOrderStatus(String orderNo, String opeType, int position) {
		// Offline, only a toast is shown and the progress indicator is left untouched.
		if (CheckNet.isNetworkConnected(getActivity())) {
			if (listterner != null) {
				listterner.showProgress(true);
			}
			ChangeOrderStatusRun mRun = new ChangeOrderStatusRun(orderNo,
					opeType, position);
			Thread mThread = new Thread(mRun);
			mThread.start();
		} else {
			Toast.makeText(getActivity(), "没有可用的网络连接，请检查网络设置",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 获取数据后处理数据
	 *
	 * @param result
	 */
	protected void delOrderParseData(String result, int position) {
		if (listterner != null) {
			listterner.showProgress(false);
		}
		if (result == null) {
			return;
		}
		try {

			String appOrder = SharedWebServerData.splitXMLToJSon(result);

			JSONObject rjson = new JSONObject(appOrder);
			String status = rjson.optString("Status");
			String returnMsg = rjson.optString("ReturnMsg");

			// On success the row at the captured position is removed; when the last row goes, the
			// empty view is made visible.
			if ("ok".equals(status)) {
				orderList.remove(position);
				adapter.notifyDataSetChanged();
				if (orderList.size() == 0) {
					order_null.setVisibility(View.VISIBLE);
				}
			} else {
				Toast.makeText(getActivity(), returnMsg, Toast.LENGTH_LONG)
						.show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Built without an explicit Looper, so it runs on the looper of the thread that creates the
	 * fragment; unknown codes fall through and are ignored.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String result;
			switch (msg.what) {
			case PAY_INQUIRE:
				result=msg.getData().getString("result");
				checkParseData(result);
				break;
			case 10:
				// Code 10 carries its string in msg.obj, while every other code uses the "result"
				// bundle entry.
				final String result1 = (String) msg.obj;
				payParseData(result1);
				break;
			case 1:
				result = msg.getData().getString("result");
				parseData(result);
				break;
			case 4:
				result = msg.getData().getString("result");
				agreeparseData(result);
				break;
			case 5:
				result = msg.getData().getString("result");
				getYiWenPrePayParseData(result);
				break;
			case 6:
				result = msg.getData().getString("result");
				int position = msg.arg1;
				delOrderParseData(result, position);
				break;
			}
		}
	};

	/**
	 * 请求数据后处理数据
	 * @param result
     */
	private void checkParseData(String result) {
		// The reply is parsed as JSON directly, without splitXMLToJSon. Status 1 counts as paid;
		// anything else offers a retry through showInquire, and finally dismisses the progress
		// dialog on every path except a null result, which dismisses it earlier.
		if (result == null) {
			if (mProgressDialog != null) mProgressDialog.dismiss();
			return;
		}
		try {
			JSONObject rjson = new JSONObject(result);
			int status = rjson
					.optInt("Status",0);
			if (status == 1){
				isPayInquire = false;
				oppoPayParseData("支付成功");
			} else {
				showInquire("未查询到支付订单，是否继续查询");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			if (mProgressDialog != null) mProgressDialog.dismiss();
		}
	}

	// 订单查询
	class CheckOrderStatusRun implements Runnable {
		private String out_trade_no;
		CheckOrderStatusRun(String out_trade_no) {
			this.out_trade_no = out_trade_no;
		}
		@Override
		public void run() {
			while (isInquire) {
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				String result = WebServiceData
						.CheckOrderStatus(getActivity(),out_trade_no);
				Message msg = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("result", result);
				msg.what = PAY_INQUIRE;
				msg.setData(bundle);
				handler.sendMessage(msg);
				isInquire = false;
			}
		}
	}

	// 请求安卓易闻支付预付单
	class GetYiWenPrePayRun implements Runnable {
		@Override
		public void run() {
			getYiwenPrePay(OrderNo);
			isGYWPPRun = false;
		}
	}

	private void GetYiWenPrePay() {
		if (listterner != null) {
			listterner.showProgress(true);
		}
		if (CheckNet.isNetworkConnected(getActivity())) {
			isGYWPPRun=true;
			GetYiWenPrePayRun getYiWenPrePayRun = new GetYiWenPrePayRun();
			new Thread(getYiWenPrePayRun).start();
		} else {
			if (listterner != null) {
				listterner.showProgress(false);
			}
			Toast.makeText(getActivity(), "没有可用的网络连接，请检查网络设置",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The Rx request is subscribed on the io scheduler and observed on the main thread. The
	 * parameter shadows the field. With no activity, a null result is parsed, which only hides the
	 * progress indicator.
	 */
	public void getYiwenPrePay(final String OrderNo){
		if (getActivity()!=null){
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Map<String, String> params = ApiHelper.getSoftParams(getActivity());
					params.put("orderNo", OrderNo);
					params.put("key", "YOUR_API_KEY");
					Log.e("getYiWenPrePay2022", "3");
					ApiHelper.getSoftApi().getYiWenPrePay2022(params)
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(new DataObserver<String>() {
								@Override
								protected void onError(String msg) {
                                  Log.e("getYiWenPrePay2022", "" + msg);
									listterner.showProgress(false);

								}

								@Override
								protected void onSuccess(String result) {
									listterner.showProgress(false);
									getYiWenPrePayParseData(result);
								}
							});
				}
			});
		} else {
			getYiWenPrePayParseData(null);
		}
	}

	/**
	 * 获取数据后处理数据
	 *
	 * @param result
	 */
	protected void getYiWenPrePayParseData(String result) {
		// Only Status 1 starts PayUtils.WXPay, using the returned signing fields; any other
		// status, or unparsable text, ends silently.
		if (listterner != null) {
			listterner.showProgress(false);
		}
		if (result == null) {
			return;
		}
		try {
			JSONObject addres_json = new JSONObject(result);
			int status = addres_json.optInt("Status", 0);

			if (status == 1) {
				String NonceStr = addres_json.optString("NonceStr");
				String TimeStamp = addres_json.optString("TimeStamp");
				String Sign = addres_json.optString("Sign");
				String PrepayId = addres_json.optString("PrepayId");
				// The amount passed is price × 100 rounded to the nearest fen. For example, 25.5
				// becomes 2550.
				new PayUtils(getActivity()).WXPay((int) Math.round(price * 100), Sign,
						PrepayId, NonceStr, TimeStamp,OrderNo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	private void oppoPayParseData(String result) {
		if (listterner != null) {
			listterner.showProgress(false);
		}
		Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
		if (CateType == 1) {//电话
			paySuccess();
		} else {
			if (CateType == 4) {//聊天
				// payItem is the order chosen in the last payOrder.
				YiWenOrderItem item = payItem;
				String orderNo=OrderNo;
				int expertID = item.getExpertId();
				//构建会话页面的url
				Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().processName).buildUpon()
						.appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US))
						.appendQueryParameter("targetId", "expert" + expertID).appendQueryParameter("title", item.getExpertName())
						.build();
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				Bundle bundle = new Bundle();
				bundle.putString("orderNo", orderNo);
				bundle.putBoolean("isFinish", false);
				intent.putExtra("bundle", bundle);
				startActivity(intent);
			} else {
				PaySuccessUtils.paySuccessJump(getActivity(),OrderNo,CateType!=3?1:0);
			}
			// Decrements the shared PayUtils.orderCount without going below zero; this is done
			// only for non-phone orders.
			if (PayUtils.orderCount>0){
				PayUtils.orderCount--;
			}
		}
  }

	// ******************************支付******************************//
	/**
	 * 获取处理支付数据
	 *
	 * @param result
	 */
	private void payParseData(String result) {
		// A null result shows an error dialog. Status "9000" starts a server-side status check,
		// "8000" only shows a pending toast, and anything else shows a failure toast.
		if (listterner != null) {
			listterner.showProgress(false);
		}
		if (result == null) {
			BaseHelper.showDialog(getActivity(), "提示", "支付出错",
					R.mipmap.bt_unselected);
			return;
		}
		PayResult payResult = new PayResult(result);
		// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
		payResult.getResult();
		String resultStatus = payResult.getResultStatus();
		// 判断resultStatus 为9000则代表支付成功
		if (TextUtils.equals(resultStatus, "9000")) {
			// 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
			if (mProgressDialog == null) {
				mProgressDialog = ProgressDialog.show(getActivity(), "订单查询",
						"正在查询支付状态，请稍等...", true);
			}
			mProgressDialog.show();
			isInquire = true;
			CheckOrderStatusRun mCheckOrderStatusRun = new CheckOrderStatusRun(OrderNo);
			new Thread(mCheckOrderStatusRun).start();
		} else if (TextUtils.equals(resultStatus, "8000")) {
			Toast.makeText(getActivity(), "支付结果确认中", Toast.LENGTH_SHORT).show();
		} else {
			// 该笔订单真实的支付结果，需要依赖服务端的异步通知。
			Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
		}
	}

	private void paySuccess() {
		Intent intent = new Intent(getActivity(), PaySuccess.class);
		intent.putExtra("orderNo", OrderNo);

		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}

	/**
	 * Ends both the refresh and load-more indicators and stamps the current time in HH:mm:ss.
	 */
	private void onLoad() {
		order_list.stopRefresh();
		order_list.stopLoadMore();
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		order_list.setRefreshTime(format.format(new Date()));
	}

	/**
	 * evaluation passes an order number here, and it is sent as the orderNo extra.
	 */
	private void comment(String teacherName) {
		Intent intent;
		intent = new Intent(getActivity(), OrderCommentActivity.class);
		intent.putExtra("orderNo", teacherName);
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);

	}

	// 条目点击事件
	class InfoOnItemClick implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int firstVisibleItem,
				long arg3) {
			// Positions are shifted by one: position 0 is ignored, and position p opens
			// orderList[p - 1].
			if (firstVisibleItem > 0) {
				final YiWenOrderItem mYiWenOrderItem = orderList
						.get(firstVisibleItem - 1);

				goDetail(null, mYiWenOrderItem);

			}

		}
	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		// Resets to page 1 with size 10; isLoadMore is left as it is, so on a normal refresh
		// parseData replaces the list.
		pageIndex = 1;
		getData(pageIndex, 10);
	}

	// 加载更多
	@Override
	public void onLoadMore() {
		// Asks for another page only when every loaded page was full. For example, pageIndex 2
		// with 20 rows gives 20 <= 20 and fetches page 3, while 15 rows just stops the footer. The
		// flag is set after the thread starts but before the handler can run parseData on the main
		// thread.
		if (orderList != null && pageIndex * 10 <= orderList.size()) {
			pageIndex++;
			getData(pageIndex, 10);
			isLoadMore = true;
		} else {
			onLoad();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Dismisses whichever confirmation dialog is showing, checking the delete dialog first.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		} else if (dialog2 != null && dialog2.isShowing()) {
			dialog2.dismiss();
			dialog2 = null;
		}
		// The progress dialog is static, so it is cleared here so that a later instance creates
		// its own.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		super.onDestroy();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Fails fast when the host activity cannot receive the progress callbacks.
		if (!(activity instanceof FragmentInteraction)) {
			throw new IllegalArgumentException(
					"activity must implements FragmentInteraction");
		}
		listterner = (FragmentInteraction) activity;
	}
}
