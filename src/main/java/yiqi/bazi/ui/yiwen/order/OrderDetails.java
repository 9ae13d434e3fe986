/*
 * Shows one consultation order, named by the order number in the launching Intent, and drives its
 * payment and follow-up steps. On each resume, getData fetches the order on a worker thread and
 * posts the reply to the main-thread handler. There parseData fills the views and stores
 * OrderStatus, CateType, IsPay and IsCompleteApp, and onClick reads those same fields to decide
 * what the single action button does. Payment starts in PaySelectDialog: one choice fetches prepay
 * values through ApiHelper and passes them to PayUtils.WXPay, and another calls
 * PayUtils.payIntegration with the handler. After payment, goToFill opens the form that matches
 * the category or service, and a ORDER_LIST_FINISH event received over EventBus closes the page.
 */
package yiqi.bazi.ui.yiwen.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.pay.demo.PayResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.observer.DataObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.OrderDetailsItem;
import yiqi.bazi.ben.YiWenOrderItem;
import yiqi.bazi.common.BaseHelper;
import yiqi.bazi.common.PaySelectDialog;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.yiwen.phoneconsultation.PaySuccess;
import yiqi.bazi.ui.yiwen_new.CalculationSchemeActivity;
import yiqi.bazi.ui.yiwen_new.ExpertRobActivity;
import yiqi.bazi.ui.yiwen_new.OrderCommentActivity;
import yiqi.bazi.ui.yiwen_new.YiwenCenterActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertMainActivity;
import yiqi.bazi.ui.yiwen_new.form.BabyNameActivity;
import yiqi.bazi.ui.yiwen_new.form.CompanyNameActivity;
import yiqi.bazi.ui.yiwen_new.form.PersonalNameChangeActivity;
import yiqi.bazi.ui.yiwen_new.form.PhoneChatFillInActivity;
import yiqi.bazi.ui.yiwen_new.form.ProductNameActivity;
import yiqi.bazi.ui.yiwen_new.form.SingleFillInActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.PayUtils;
import yiqi.bazi.widgets.StarBar;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.ben.KaBao;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * 易文订单详情
 */
public class OrderDetails extends BaseActivity implements
		View.OnClickListener, PaySelectDialog.MyDialogInterface {

	private View view;
	private ImageView activity_return01;
	private ImageView expert_icon;
	private TextView expert_name;
	private TextView order_id;
	private TextView order_date;
	private TextView tv_reply;
	private TextView tv_marry;
	private TextView tvJixiangwu;
	private StarBar comment_ratingBar;
	private Button order_pay;

	/**
	 * Detail entries from the latest reply. parseData empties and refills this list on every call,
	 * so repeated resumes do not stack entries.
	 */
	private List<OrderDetailsItem> orderDetailsList = new ArrayList<OrderDetailsItem>();
	private TextView tvway; // 预约方式
	private TextView tvTime;
	private TextView tvFair;
	/**
	 * IsCompleteApp text from the reply, compared against exactly "True" or "False". An empty
	 * value from optString matches neither.
	 */
	private String IsCompleteApp;
	/**
	 * Order price in yuan from the reply. It goes to the pay dialog and to payIntegration, and is
	 * converted to fen for WXPay.
	 */
	private double price;
	private int expertId;

	private String orderNo;// 订单号
	private String IsComplete;// 是否完成
	private String IsPay;// 是否支付
	/**
	 * Server order status. parseData and onClick branch on the values 1, 2, 3, 4, 7 and 8.
	 */
	private int OrderStatus; // 订单状态
	/**
	 * Category taken from the reply, which is what the branches test. cateType below is the value
	 * from the Intent and is only passed to lookResults.
	 */
	private int CateType; // 1:电话 2：时辰
	/**
	 * Request code for ExpertRobActivity. The page finishes right after starting it, and
	 * onActivityResult only calls the base method.
	 */
	private static final int DATA_EXPERT_ROB_REQUEST = 100;

	private int payType = 0;// 支付方式
	private PaySelectDialog payDialog;
	/**
	 * isRun and isReadRun each allow one pass of their worker loop. Each loop clears its flag at
	 * the end of the pass, and onDestroy clears them so a worker that has not started yet sends no
	 * request.
	 */
	private boolean isRun = false;
	private boolean isGYWPPRun;// 获取易文中间付款连接

	private String MascotLink = "";
	private TextView tvDes;
	private TextView tv_my_comment;
	private LinearLayout llContent;
	private RelativeLayout rlContent;
	private View line;

	private ImageView ivLogo;
	private boolean isReadRun = false;
	private int cateType; // 1:电话 2：时辰
	/**
	 * When true, leaving the page first opens YiwenCenterActivity. The category-1 return path in
	 * onClick clears it before going back.
	 */
	private boolean isComeFromFill = false;// 从订单填写页过来的

	/**
	 * Intent extra keys read in setUpViewAndData. IS_COME_FROM_FILL is also put on the
	 * YiwenCenterActivity intent, and ORDER_NO on the ExpertRobActivity intent.
	 */
	public static final String IS_COME_FROM_FILL = "isComeFromFill";//是否从填写页面来
	public static final String ORDER_NO = "orderNo";
	public static final String CATE_TYPE = "CateType";

	private TextView tvType;// 咨询类型
	private TextView tvType2;// 咨询类型
	private TextView tvSex;
	private TextView tvPlace;
	private TextView tvBirth;
	private TextView tvName;
	private TextView tvQuestion;
	private TextView tv_phone_time;

	/**
	 * Non-null while the inquiry dialog is showing. showInquire only builds a dialog when this is
	 * null, and every button and cancel resets it, so one inquiry dialog is open at a time.
	 */
	private AlertDialog.Builder builder = null;
	/**
	 * Avatar display settings. The default head image appears while loading, for an empty URI and
	 * on failure. RoundedBitmapDisplayer(360) rounds the picture, and images are cached in memory
	 * and on disk.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.mipmap.ic_yiwen_default_head).showImageForEmptyUri(R.mipmap.ic_yiwen_default_head)
			.showImageOnFail(R.mipmap.ic_yiwen_default_head).displayer(new RoundedBitmapDisplayer(360)).cacheInMemory(true).cacheOnDisc(true)
			.build();

	/**
	 * Main-thread receiver for worker and payment replies. Codes 1, 3, 5 and 6 carry the reply
	 * under the "result" key of the data Bundle; code 10 reads it from msg.obj instead.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				String result = msg.getData().getString("result");
				parseData(result);
				break;
			case 3:
				String result2 = msg.getData().getString("result");
				parseData2(result2);
				break;
			case PAY_INQUIRE:
				Bundle bunder6 = msg.getData();
				String checkResult = bunder6.getString("result");
				checkParseData(checkResult);
				break;
			case 5:
				String result5 = msg.getData().getString("result");
				getYiWenPrePayParseData(result5);
				break;
			case 10:
				String result6 = (String) msg.obj;
				payParseData(result6);
				break;

			}
		};
	};

	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		MobclickAgent.onEvent(this,"OpenOrderDetail");
		setContentView(R.layout.yiwen_order_detail);

		// Needed for onEvent to receive the close-page event. onDestroy unregisters it.
		EventBus.getDefault().register(this);
		setTitleContent("订单详情", 8, 8);
		// Every request, form and chat launched from this page uses this order number.
		orderNo = this.getIntent().getStringExtra(ORDER_NO);
		cateType = this.getIntent().getIntExtra(CATE_TYPE, 0);
		isComeFromFill = getIntent().getBooleanExtra(IS_COME_FROM_FILL, false);
		// Views are bound before updateOrderReadV2 and before getData in onResume, because the
		// handler callbacks from both write into them.
		viewInfo();

		// Reports the order as read. The reply comes back as handler code 3.
		updateOrderReadV2();
	}

	private void updateOrderReadV2() {
		// With no network the read report is skipped without a message, unlike getData, which
		// shows a toast.
		if (CheckNet.isNetworkConnected(this)) {
			isReadRun = true;
			// Runs on the shared pool, so onDestroy can cancel it there through the same readRun
			// reference.
			ThreadPoolManager.getsInstance().execute(readRun);
		}
	}

	/**
	 * Handles the code-3 reply to the read report. A null reply is ignored, and the text is
	 * unwrapped with splitXMLToJSon before JSON parsing.
	 */
	private void parseData2(String result2) {
		if (result2 == null) {
			return;
		}

		try {
			String result = SharedWebServerData.splitXMLToJSon(result2);
			JSONObject jobject = new JSONObject(result);
			String response = jobject.optString("Status");
			if ("ok".equals(response)) {
			} else {
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Runnable readRun = new Runnable() {

		@Override
		public void run() {
			// The body runs at most once because isReadRun is cleared at the end of the pass. If
			// onDestroy clears the flag first, the request is never sent.
			while (isReadRun) {
				String s = SharedWebServerData.updateOrderReadV2(UserUtils.getMemberId(OrderDetails.this), orderNo);
				Message msg = handler.obtainMessage();
				Bundle bun = new Bundle();
				bun.putString("result", s);
				msg.setData(bun);
				msg.what = 3;
				handler.sendMessage(msg);
				isReadRun = false;
			}

		}
	};

	@Override
	protected void onResume() {
		super.onResume();

		// Constants.isPay is a static flag shared with other pages. It is cleared before goToFill
		// so a later resume does not open the form again.
		if (Constants.isPay) {
			Constants.isPay = false;
			goToFill();
		}

		// 有网络再刷新订单
		getData();

		MobclickAgent.onPageStart("OpenOrderDetail");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OpenOrderDetail");
		MobclickAgent.onPause(this);
	}

	/**
	 * Binds every view the page writes to and wires clicks for back, the action button, the mascot
	 * line and the expert page link.
	 */
	private void viewInfo() {
		activity_return01 = (ImageView) this.findViewById(R.id.activity_return01);

		expert_icon = (ImageView) this.findViewById(R.id.expert_icon);
		expert_name = (TextView) this.findViewById(R.id.expert_name);
		order_id = (TextView) this.findViewById(R.id.order_id);
		order_date = (TextView) this.findViewById(R.id.order_date);
		tv_reply = (TextView) this.findViewById(R.id.tv_reply);
		tv_marry = (TextView) this.findViewById(R.id.tv_marry);
		tvJixiangwu = (TextView) this.findViewById(R.id.tv_jixiangwu);
		comment_ratingBar = (StarBar) this.findViewById(R.id.comment_ratingBar);
		order_pay = (Button) this.findViewById(R.id.order_pay);

		tvFair = (TextView) ViewUtls.find(this, R.id.tv_fair);
		tvway = (TextView) ViewUtls.find(this, R.id.tv_way);
		tvTime = (TextView) ViewUtls.find(this, R.id.tv_time);

		tvName = (TextView) ViewUtls.find(this, R.id.tv_name);
		tvSex = (TextView) ViewUtls.find(this, R.id.tv_sex);
		tvPlace = (TextView) ViewUtls.find(this, R.id.tv_place);
		tvBirth = (TextView) ViewUtls.find(this, R.id.tv_birth);
		tvType = (TextView) ViewUtls.find(this, R.id.tv_type);
		tv_phone_time = (TextView) ViewUtls.find(this, R.id.tv_phone_time);

		tvDes = (TextView) ViewUtls.find(this, R.id.tv_des);
		tvType2 = (TextView) ViewUtls.find(this, R.id.tv_type2);

		tv_my_comment = (TextView) ViewUtls.find(this, R.id.tv_my_comment);
		view = ViewUtls.find(this, R.id.view);
		rlContent = (RelativeLayout) ViewUtls.find(this, R.id.rl_content);
		llContent = (LinearLayout) ViewUtls.find(this, R.id.ll_content);
		line = ViewUtls.find(this, R.id.line);
		ivLogo = (ImageView) ViewUtls.find(this, R.id.iv_logo);
		tvQuestion = (TextView) ViewUtls.find(this, R.id.tv_question);

		activity_return01.setOnClickListener(this);
		order_pay.setOnClickListener(this);
		tvJixiangwu.setOnClickListener(this);
		ViewUtls.find(this, R.id.tv_zhuye).setOnClickListener(this);

		SharedPreferences pref = getSharedPreferences("ShareLoginTag", MODE_PRIVATE);
		String str_account = pref.getString("Appavatar", null);
		if (str_account != null && !"".equals(str_account)) {
			if (str_account.startsWith("http://") || str_account.startsWith("https://")) {
				ImageLoader.getInstance().displayImage(str_account, ivLogo, options);
			} else {
				ImageLoader.getInstance().displayImage("http://app.example/images/user/" + str_account, ivLogo, options);
			}
		} else {
			ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_03bc, ivLogo, options);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_return01:
			onBackPressed();
			break;
		case R.id.order_pay:
			// The order counts as unpaid when the status is 1 or IsPay is exactly "False". Each
			// dialog button sets payDialog back to null, so the next click after a button builds a
			// dialog with the current price.
			if (1 == OrderStatus || "False".equals(IsPay)) { // 未支付
				MobclickAgent.onEvent(OrderDetails.this,"Order_pay");
				if (payDialog == null) {
					payDialog = new PaySelectDialog(OrderDetails.this, price, "订单支付", OrderDetails.this);
				}
				payDialog.show();
			} else {// 已支付
				// Paid but the form is incomplete, so the click continues to the form, matching
				// the label parseData sets for this case.
				if ("False".equals(IsCompleteApp)) {
					goToFill();
				} else {
					// Statuses 2, 3 and 4 outside category 1 open the chat or result page.
					// lookResults gets cateType from the Intent, so its chat-versus-result choice
					// follows the value the launching page passed.
					if (2 == OrderStatus && CateType != 1) {
						lookResults(orderNo,cateType);
					} else if (3 == OrderStatus && CateType != 1) {
						lookResults(orderNo,cateType);
					} else if (4 == OrderStatus && CateType != 1) {
						lookResults(orderNo,cateType);
					} else if (8 == OrderStatus && CateType != 1) {
						Intent intent = new Intent(this, ExpertRobActivity.class);
						intent.putExtra(ORDER_NO, orderNo);
						// ExpertRobActivity gets type 0 for category 3 and 1 for every other
						// category.
						intent.putExtra("type", CateType==3?0:1);
						startActivityForResult(intent, DATA_EXPERT_ROB_REQUEST);
						overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

						finish();
					} else if (CateType == 1 && "True".equals(IsCompleteApp)) {
						// This activity is itself subscribed, so this post also reaches its own
						// onEvent and finishes it. isComeFromFill is cleared first so
						// onBackPressed does not also open YiwenCenterActivity.
						EventBus.getDefault().post(Constant.ORDER_LIST_FINISH);
						isComeFromFill = false;
						onBackPressed();
					} else if (OrderStatus == 7 && CateType == 3) {
						EventBus.getDefault().post(Constant.ORDER_LIST_FINISH);
						OrderDetails.this.onBackPressed();
					}
				}
			}
			break;
		case R.id.tv_jixiangwu:
			MobclickAgent.onEvent(OrderDetails.this,"jixiangwu");
			Intent intent = new Intent(OrderDetails.this, WebViewActivity.class);
			// MascotLink holds the link from the last parsed order and stays empty until parseData
			// has run.
			intent.putExtra("url_str", MascotLink);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.tv_zhuye:
			goToZhuye();
			break;
		}
	}

	private void goToZhuye() {

		// The service id and name come from the loaded order, so a click before the first
		// successful parse does nothing.
		if (mYiWenOrderItem == null) {
			return;
		}

		MobclickAgent.onEvent(OrderDetails.this,"OrderDetailToExpert");

		Intent intent = new Intent(OrderDetails.this, ExpertMainActivity.class);

		intent.putExtra("ExpertId", expertId);
		intent.putExtra("serviceId", mYiWenOrderItem.getServiceId());
		intent.putExtra("serviceName", mYiWenOrderItem.getServiceName());
		intent.putExtra("constationType", -1);

		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * Each dialog button dismisses the dialog and drops the reference. This button sets
	 * Constants.PAY_TYPE to 2 for non-phone categories and to 3 for category 1, then starts the
	 * prepay request.
	 */
	@Override
	public void firstButton(Dialog dialog, KaBao temp) {
		dialog.dismiss();
		payDialog = null;
		payType = 0;
		if (CateType != 1) {
			Constants.PAY_TYPE = 2;
		} else {
			Constants.PAY_TYPE = 3;
		}
		// Only fetches prepay values. The payment itself is launched later from
		// getYiWenPrePayParseData.
		GetYiWenPrePay();
	}

	/**
	 * Starts the other payment path with the member id, price and order number. The description
	 * text differs for category 1, and the handler is passed so payParseData can handle a result
	 * posted as code 10.
	 */
	@Override
	public void secondButton(Dialog dialog, KaBao kaBao) {
		dialog.dismiss();
		payDialog = null;
		payType = 1;
		String descp = "";
		if (CateType != 1) {
			descp = "安卓易问在线咨询订单";
		} else {
			descp = "安卓易问电话咨询订单";
		}
		setProgressVisibility(View.VISIBLE);

		PayUtils pu = new PayUtils(OrderDetails.this);
		pu.payIntegration(UserUtils.getMemberId(OrderDetails.this), handler, price, orderNo,
				"安卓易问订单", descp);

	}

	@Override
	public void oppoButton(Dialog dialog, KaBao temp) {
		dialog.dismiss();
		payDialog = null;
		payType = 1;
	}

	@Override
	public void closeButton(Dialog dialog) {
		dialog.dismiss();
		payDialog = null;
	}

	/**
	 * True while a payment query is being made. CheckOrderStatusRun loops only while it holds, and
	 * onBackPressed checks it to keep the page open during the query.
	 */
	private boolean isInquire;
	private static final int PAY_INQUIRE = 6;
	private ProgressDialog mProgressDialog;

	// 显示提示框
	private void showInquire(String inquireTips) {
		// Builds the dialog only when none is open. Its positive button starts
		// CheckOrderStatusRun; its negative button clears isPayInquire, which lets onBackPressed
		// leave the page again.
		if (builder == null) {
			builder = new AlertDialog.Builder(this);
			builder.setMessage(inquireTips).setTitle("提示")
					.setPositiveButton("查询订单", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.dismiss();
							builder = null;
							// The progress dialog is made on first use in this page and reused
							// after that.
							if (mProgressDialog == null) {
								mProgressDialog = ProgressDialog.show(OrderDetails.this, "订单查询", "正在查询支付状态，请稍等...", true);
							}
							mProgressDialog.show();
							// Set before the thread starts so the first loop check in
							// CheckOrderStatusRun passes.
							isInquire = true;
							CheckOrderStatusRun inquire = new CheckOrderStatusRun(orderNo);
							new Thread(inquire).start();
						}
					}).setNegativeButton("取消了支付", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							isPayInquire = false;
							dialog.dismiss();
							builder = null;
						}
					}).setOnCancelListener(new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface dialog) {
							builder = null;
						}
					}).show();
		}
	}

	/**
	 * Waits two seconds, queries the payment state once and posts the reply as PAY_INQUIRE, then
	 * clears isInquire. The order number is fixed when the runnable is built.
	 */
	class CheckOrderStatusRun implements Runnable {
		private String out_trade_no = "";

		CheckOrderStatusRun(String out_trade_no) {
			this.out_trade_no = out_trade_no;
		}

		@Override
		public void run() {
			while (isInquire) {
				try {
					// An interruption only cuts the wait short; the query still runs.
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				String s = WebServiceData.CheckOrderStatus(OrderDetails.this, out_trade_no);
				Message msg = handler.obtainMessage();
				Bundle bun = new Bundle();
				bun.putString("result", s);
				msg.what = PAY_INQUIRE;
				msg.setData(bun);
				handler.sendMessage(msg);
				isInquire = false;
			}

		}
	}

	/**
	 * Handles the PAY_INQUIRE reply, which is read as JSON without XML unwrapping. Status 1 clears
	 * the pending inquiry and opens the form through oppoPayParseData; any other status asks again
	 * through showInquire. The finally block dismisses the progress dialog after parsing,
	 * including on a JSON error.
	 */
	private void checkParseData(String result) {
		if (result == null) {
			mProgressDialog.dismiss();
			return;
		}
		try {
			JSONObject jobject = new JSONObject(result);
			int Status = jobject.optInt("Status", 0);
			if (Status == 1) {
				isPayInquire = false;
				oppoPayParseData("支付成功");
			} else {
				showInquire("未查询到支付订单，是否继续查询");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * Only the exact success text opens the form; any other string only hides the progress.
	 */
	private void oppoPayParseData(String result) {
		setProgressVisibility(View.GONE);
		if ("支付成功".equals(result)) {
			Toast.makeText(OrderDetails.this, "支付成功", Toast.LENGTH_SHORT).show();
			goToFill();
		}

	}

	/**
	 * Shows progress and fetches the order on a new thread, and the reply returns as handler code
	 * 1. With no network it hides the progress and shows a toast.
	 */
	private void getData() {
		setProgressVisibility(View.VISIBLE);
		if (CheckNet.isNetworkConnected(OrderDetails.this)) {
			isRun = true;
			Runnable r = new GetOrderDetailRun();
			Thread t = new Thread(r);
			t.start();
		} else {
			setProgressVisibility(View.GONE);
			Toast.makeText(OrderDetails.this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * One pass while isRun holds. A null reply is still posted, and parseData returns early on it.
	 */
	class GetOrderDetailRun implements Runnable {

		@Override
		public void run() {
			while (isRun) {

				String s = SharedWebServerData.GetOrderDetail(orderNo);
				Message msg = handler.obtainMessage();
				Bundle bun = new Bundle();
				bun.putString("result", s);
				msg.setData(bun);
				msg.what = 1;
				handler.sendMessage(msg);
				isRun = false;
			}

		}
	}

	/**
	 * Last parsed order item. It is null until a reply with Status "ok" arrives, which is why
	 * goToZhuye and goToFill test for null.
	 */
	private YiWenOrderItem mYiWenOrderItem;

	/**
	 * 解析订单详情
	 * @param result
	 */
	protected void parseData(String result) {
		// Unwraps the XML reply, then reads Status, ReturnMsg, Comment and IsCompleteApp. On "ok",
		// ReturnMsg is the order item as JSON, and the views, button label, price and status
		// fields are set from it; otherwise ReturnMsg is shown as a toast. Any exception is
		// printed and only hides the progress, leaving the views as they were.
		setProgressVisibility(View.GONE);
		if (result == null) {
			setProgressVisibility(View.GONE);
			return;
		}

		try {
			result = SharedWebServerData.splitXMLToJSon(result);
			System.out.println("订单详情:" + result);
			JSONObject jobject = new JSONObject(result);
			String Status = jobject.optString("Status");
			String ReturnMsg = jobject.optString("ReturnMsg");
			String ResultData = jobject.optString("Comment");
			IsCompleteApp = jobject.optString("IsCompleteApp");
			if ("ok".equals(Status)) {
				order_pay.setVisibility(View.VISIBLE);
				Gson gson = new Gson();
				// ReturnMsg is a JSON string nested inside the reply, so Gson parses it a second
				// time.
				mYiWenOrderItem = gson.fromJson(ReturnMsg, YiWenOrderItem.class);
				mYiWenOrderItem.getAvatarStatus();
				expertId = mYiWenOrderItem.getExpertId();
				price = mYiWenOrderItem.getPrice();
				String image = mYiWenOrderItem.getAvatar();
				// The phone tip shows only for expert ids 40 and 41 when the category name
				// contains 电话. Every other case hides it.
				if (expertId == 40 || expertId == 41) {
					if (mYiWenOrderItem.getCateTypeName().contains("电话")) {
						ViewUtls.find(this, R.id.tv_phone_tips).setVisibility(View.VISIBLE);
					} else {
						ViewUtls.find(this, R.id.tv_phone_tips).setVisibility(View.GONE);
					}
				} else {
					ViewUtls.find(this, R.id.tv_phone_tips).setVisibility(View.GONE);
				}

				// An empty URI instead of null makes ImageLoader show the default head image from
				// options.
				if (null == image) {
					image = "";
				}
				ImageLoader.getInstance().displayImage(image, expert_icon, options);

				String expertName = mYiWenOrderItem.getExpertName();
				// A null or empty expert name is replaced by placeholder text.
				expertName = ((expertName == null || "".equals(expertName)) ? "专家抢单中" : expertName);
				expert_name.setText("专家：" + expertName);

				order_date.setText("时间：" + mYiWenOrderItem.getCreateDate());
				order_id.setText("订单号：" + mYiWenOrderItem.getOrderNo());

				tvFair.setText(mYiWenOrderItem.getPrice() + "元");
				tvway.setText("咨询方式：" + mYiWenOrderItem.getCateTypeName());

				tvType.setText("咨询类型：" + mYiWenOrderItem.getServiceName());

				tvType.setVisibility(View.VISIBLE);
				tvway.setVisibility(View.VISIBLE);
				// 订单状态
				OrderStatus = mYiWenOrderItem.getOrderStatus();
				CateType = mYiWenOrderItem.getCateType();
				IsComplete = mYiWenOrderItem.getIsComplete();
				// getData runs on every resume, so the list is emptied before each refill.
				// removeAll with the list itself removes every entry.
				if (orderDetailsList.size() > 0) {
					orderDetailsList.removeAll(orderDetailsList);
				}
				String OrderDetails = jobject.optString("OrderDetails");
				// Values of length 4 or less are skipped. For example, an empty JSON array "[]"
				// (length 2) or an empty string leaves the detail views as they are.
				if (OrderDetails != null && OrderDetails.length() > 4) {
					Gson gson2 = new Gson();
					java.lang.reflect.Type listType = new TypeToken<List<OrderDetailsItem>>() {
					}.getType();
					List<OrderDetailsItem> ilist = gson2.fromJson(OrderDetails, listType);
					orderDetailsList.addAll(ilist);
					// Phone-type orders list the entries as generated rows; other orders fill the
					// fixed labeled views.
					if (mYiWenOrderItem.getCateTypeName().contains("电话")) {
						setDetailsPhoneListView();
					} else {
						setDetailsListView(mYiWenOrderItem);
					}

				}

				String MascotTitle = mYiWenOrderItem.getMascotTitle();
				MascotLink = mYiWenOrderItem.getMascotLink();
				// With a title, the line reads: fixed prefix, the title in the primary color, a
				// fixed suffix, then a colored link label, and a click opens MascotLink. Without a
				// title, the line and its divider view6 are hidden.
				if (MascotTitle != null && !"".equals(MascotTitle)) {
					tvJixiangwu.setVisibility(View.VISIBLE);
					ViewUtls.find(this, R.id.view6).setVisibility(View.VISIBLE);
					tvJixiangwu.setText("针对您的命理特点，专家推荐");
					SpannableString b = new SpannableString(MascotTitle);
					b.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0, b.length(),
							Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					tvJixiangwu.append(b);
					tvJixiangwu.append("开光吉祥物，助运生活");
					SpannableString b1 = new SpannableString("【点击查看】");
					b1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0, b1.length(),
							Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					tvJixiangwu.append(b1);
				} else {
					ViewUtls.find(this, R.id.view6).setVisibility(View.GONE);
					tvJixiangwu.setVisibility(View.GONE);
				}

				IsPay = mYiWenOrderItem.getIsPay();

				// 支付
				if ("True".equals(IsPay)) {
					if ("False".equals(IsCompleteApp)) {
						order_pay.setText("完成资料");
						return;
					} else {
						// The else-if chain is checked in order. Statuses 2, 3, 4, 7 and 8 apply
						// only outside category 1, category 1 with a complete form gets the home
						// label, and anything else hides the button.
						if (OrderStatus == 1) {
							order_pay.setVisibility(View.VISIBLE);
							order_pay.setText("立即支付");
						} else if (2 == OrderStatus && CateType != 1) {
							order_pay.setVisibility(View.VISIBLE);
							if (CateType == 4) { // 在线

								if (RongIM.getInstance() != null) {
									// "expert" plus the id is the same targetId that lookResults
									// opens, so the chat shows this expert's name and avatar. A
									// null avatar gives a null Uri.
									RongIM.getInstance().refreshUserInfoCache(new UserInfo("expert" + mYiWenOrderItem.getExpertId(), mYiWenOrderItem.getExpertName(), mYiWenOrderItem.getAvatar() == null ? null : Uri.parse(mYiWenOrderItem.getAvatar())));
								}

								llContent.setVisibility(View.VISIBLE);
								order_pay.setText("立即进入与专家聊天");
								order_pay.setClickable(true);
							} else {
								llContent.setVisibility(View.VISIBLE);
								order_pay.setText("待大师测算结果");
								// Made non-clickable while the result is pending, so a status-2
								// click does not reach lookResults.
								order_pay.setClickable(false);
							}
						} else if (3 == OrderStatus && CateType != 1) {
							llContent.setVisibility(View.VISIBLE);
							if (CateType == 4) { // 在线
								order_pay.setText("查看聊天记录");
							} else {
								order_pay.setText("查看大师测算结果");
							}
							order_pay.setVisibility(View.VISIBLE);
						} else if (4 == OrderStatus && CateType != 1) {
							if (CateType == 4) { // 在线
								if (RongIM.getInstance() != null) {
									RongIM.getInstance().refreshUserInfoCache(new UserInfo("expert" + mYiWenOrderItem.getExpertId(), mYiWenOrderItem.getExpertName(), mYiWenOrderItem.getAvatar() == null ? null : Uri.parse(mYiWenOrderItem.getAvatar())));
								}

								llContent.setVisibility(View.VISIBLE);
								order_pay.setText("查看聊天记录");
								order_pay.setClickable(true);
							} else {
								llContent.setVisibility(View.VISIBLE);
								order_pay.setVisibility(View.VISIBLE);
								order_pay.setText("查看大师测算结果");
							}
						} else if (8 == OrderStatus && CateType != 1) {
							llContent.setVisibility(View.VISIBLE);
							order_pay.setVisibility(View.VISIBLE);
							order_pay.setText("同意专家");
						} else if (OrderStatus == 7 && CateType != 1) {
							llContent.setVisibility(View.VISIBLE);
							order_pay.setVisibility(View.VISIBLE);
							ViewUtls.find(this, R.id.tv_zhuye).setVisibility(View.GONE);
							order_pay.setText("返回首页");
						} else if (CateType == 1 && "True".equals(IsCompleteApp)) {
							order_pay.setText("返回首页");
							llContent.setVisibility(View.VISIBLE);
							order_pay.setVisibility(View.VISIBLE);
						} else {
							llContent.setVisibility(View.VISIBLE);
							order_pay.setVisibility(View.GONE);
						}
					}
				} else {
					// Unpaid order: category 1 shows the pay or home label depending on
					// IsCompleteApp. Other categories keep whatever label the button already had.
					if (CateType == 1 && "False".equals(IsCompleteApp)) {
						order_pay.setText("立即支付");
					} else if (CateType == 1 && "True".equals(IsCompleteApp)) {
						order_pay.setText("返回首页");
					}
					order_pay.setVisibility(View.VISIBLE);
				}

			} else {
				Toast.makeText(OrderDetails.this, ReturnMsg, Toast.LENGTH_LONG).show();
			}

			// The comment section is only made visible here, never hidden, so once shown it stays
			// shown across later refreshes.
			if ("true".equals(mYiWenOrderItem.getIsComment())) {
				tv_my_comment.setVisibility(View.VISIBLE);
				line.setVisibility(View.VISIBLE);
				rlContent.setVisibility(View.VISIBLE);
			}

			// Comment is a JSON object string. Score is divided by 20 and capped at 5 for the star
			// bar: 90 gives 4.5, and 120 gives 6, which is shown as 5.
			if (ResultData != null && !"".equals(ResultData)) {
				JSONObject jobject2 = new JSONObject(ResultData);
				int ResultData_Score = jobject2.optInt("Score");
				String ResultData_Content = jobject2.optString("Content");

				float score = ResultData_Score / 20f;
				if (score > 5) {
					score = 5f;
				}
				tvDes.setText(ResultData_Content);
				tvType2.setText(mYiWenOrderItem.getServiceName());
				comment_ratingBar.setStarMark(score);
			}
			setProgressVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
			setProgressVisibility(View.GONE);
		}
	}

	/**
	 * 设置老的订单详情
	 */
	private void setDetailsPhoneListView() {
		// Rebuilds the container on every call. Old rows are removed, then each entry gets one
		// inflated row showing its name and option joined by a full-width colon.
		llContent.removeAllViews();
		for (int i = 0; i < orderDetailsList.size(); i++) {
			OrderDetailsItem orderDetailsItem = orderDetailsList.get(i);

			TextView textview = (TextView) ViewUtls.find(View.inflate(this, R.layout.item_phone_order_textview, null), R.id.textview);
			textview.setText(orderDetailsItem.getName() + "：" + orderDetailsItem.getOptionName());

			llContent.addView(textview);
		}
	}

	/**
	 * 设置新的订单详情
	 */
	private void setDetailsListView(YiWenOrderItem yiWenOrderItem) {
		// Each entry fills the first view whose key its name contains, following the branch order.
		// A name containing both 问题 and 描述详情 lands in the 问题 branch. For the first five fields an
		// empty option hides the view, while call time and question show even when empty, and a
		// later entry with the same key overwrites the earlier text.
		for (int i = 0; i < orderDetailsList.size(); i++) {
			OrderDetailsItem orderDetailsItem = orderDetailsList.get(i);

			if (orderDetailsItem.getName().contains("性别")) {
				if (!"".equals(orderDetailsItem.getOptionName())) {
					tvSex.setText("性        别：" + orderDetailsItem.getOptionName());
					tvSex.setVisibility(View.VISIBLE);
				} else {
					tvSex.setVisibility(View.GONE);
				}
			} else if (orderDetailsItem.getName().contains("婚姻状况")) {
				if (!"".equals(orderDetailsItem.getOptionName())) {
					tv_marry.setText("婚姻状况：" + orderDetailsItem.getOptionName());
					tv_marry.setVisibility(View.VISIBLE);
				} else {
					tv_marry.setVisibility(View.GONE);
				}
			} else if (orderDetailsItem.getName().contains("姓名")) {
				if (!"".equals(orderDetailsItem.getOptionName())) {
					tvName.setText("姓        名：" + orderDetailsItem.getOptionName());
					tvName.setVisibility(View.VISIBLE);
				} else {
					tvName.setVisibility(View.GONE);
				}
			} else if (orderDetailsItem.getName().contains("出生地")) {
				if (!"".equals(orderDetailsItem.getOptionName())) {
					tvPlace.setText("出\t生\t 地：" + orderDetailsItem.getOptionName());
					tvPlace.setVisibility(View.VISIBLE);
				} else {
					tvPlace.setVisibility(View.GONE);
				}
			} else if (orderDetailsItem.getName().contains("出生日期")) {
				if (!"".equals(orderDetailsItem.getOptionName())) {
					tvBirth.setText("出生日期：" + orderDetailsItem.getOptionName());
					tvBirth.setVisibility(View.VISIBLE);
				} else {
					tvBirth.setVisibility(View.GONE);
				}
			} else if (orderDetailsItem.getName().contains("通话时间")) {
				tv_phone_time.setText("通话时间：" + orderDetailsItem.getOptionName());
				tv_phone_time.setVisibility(View.VISIBLE);
			} else if (orderDetailsItem.getName().contains("问题")) {
				tvQuestion.setText("问题描述：" + orderDetailsItem.getOptionName());
				tvQuestion.setVisibility(View.VISIBLE);
			} else if (orderDetailsItem.getName().contains("描述详情")) {
				tvQuestion.setText("问题描述：" + orderDetailsItem.getOptionName());
				tvQuestion.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Runs on a new thread, but getYiwenPrePay only posts its work to the UI thread. isGYWPPRun is
	 * cleared once that post is queued.
	 */
	class GetYiWenPrePayRun implements Runnable {

		@Override
		public void run() {

			getYiwenPrePay(orderNo);

			isGYWPPRun = false;
		}

	}

	/**
	 * Shows progress and starts GetYiWenPrePayRun on a new thread. With no network it hides the
	 * progress and shows a toast.
	 */
	private void GetYiWenPrePay() {
		setProgressVisibility(View.VISIBLE);
		if (CheckNet.isNetworkConnected(OrderDetails.this)) {
			isGYWPPRun = true;
			GetYiWenPrePayRun g = new GetYiWenPrePayRun();
			Thread t = new Thread(g);
			t.start();
		} else {
			setProgressVisibility(View.GONE);
			Toast.makeText(OrderDetails.this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 获取易文中间付款连接
	 * 
	 * @param orderNo
	 */
	public void getYiwenPrePay(final String orderNo) {
		// The request is built and subscribed on the main thread. subscribeOn moves the network
		// call to the io scheduler, and observeOn delivers the reply back on the main thread.
		OrderDetails.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// Base parameters from ApiHelper, plus the order number and a key.
				Map paramsmap = ApiHelper.getSoftParams(OrderDetails.this);
				paramsmap.put("orderNo", orderNo);
				paramsmap.put("key", "YOUR_PREPAY_KEY");

				Log.e("getYiWenPrePay2022", "2");

				ApiHelper.getSoftApi().getYiWenPrePay2022(paramsmap).subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread()).subscribe(new DataObserver<String>() {
					@Override
					protected void onError(String errorMsg) {
						Log.e("getYiWenPrePay2022", "" + errorMsg);
						setProgressVisibility(View.GONE);
					}

					@Override
					protected void onSuccess(String response) {
						setProgressVisibility(View.GONE);
						getYiWenPrePayParseData(response);
					}
				});

			}
		});
	}

	/**
	 * Status 1 carries the four prepay values that PayUtils.WXPay needs, together with the price
	 * in fen and the order number. Any other status, or a parse error, only hides the progress.
	 */
	protected void getYiWenPrePayParseData(String result) {

		if (result == null) {
			setProgressVisibility(View.GONE);
			return;
		}

		try {
			JSONObject jobject = new JSONObject(result);
			int Status = jobject.optInt("Status", 0);
			if (Status == 1) {
				String NonceStr = jobject.optString("NonceStr");
				String TimeStamp = jobject.optString("TimeStamp");
				String Sign = jobject.optString("Sign");
				String PrepayId = jobject.optString("PrepayId");

				PayUtils pu = new PayUtils(OrderDetails.this);
				// Yuan to fen: 12.5 becomes 1250. The product is rounded to the nearest fen.
				pu.WXPay((int) Math.round(price * 100), Sign, PrepayId, NonceStr, TimeStamp, orderNo);
			}
			setProgressVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
			setProgressVisibility(View.GONE);
		}
	}

	private boolean isPayInquire;

	/**
	 * 解析支付结果
	 * @param result
	 */
	private void payParseData(String result) {
		// Reads the payment SDK result. 9000 shows a success toast and opens the form, 8000 only
		// reports that the result is being confirmed, and any other status reports failure. A null
		// result shows an error dialog instead.
		setProgressVisibility(View.GONE);
		if (result == null) {
			BaseHelper.showDialog(OrderDetails.this, "提示", "支付出错", R.mipmap.bt_unselected);
			return;
		}
		PayResult payResult = new PayResult(result);
		payResult.getResult();
		String resultStatus = payResult.getResultStatus();
		// 判断resultStatus 为9000则代表支付成功
		if (TextUtils.equals(resultStatus, "9000")) {
			Toast.makeText(OrderDetails.this, "支付成功", Toast.LENGTH_SHORT).show();
			goToFill();
		} else if (TextUtils.equals(resultStatus, "8000")) {
			Toast.makeText(OrderDetails.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

		} else {
			Toast.makeText(OrderDetails.this, "支付失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Picks the next form from CateType and the loaded order. Categories 4 and 1 choose by service
	 * id: 63, 75, 49 and 50 each have their own form, and any other id gets the chat form with
	 * expert info. Every other category opens SingleFillInActivity, and launch errors are logged,
	 * not rethrown.
	 */
	private void goToFill() {
		try {
			if (CateType == 4 || CateType == 1) {

				Intent intent = null;
				// If the order has not loaded yet, categories 4 and 1 fall back to the chat form
				// without expert info.
				if (mYiWenOrderItem == null) {
					intent = new Intent(this, PhoneChatFillInActivity.class);

					intent.putExtra("orderNo", orderNo);
					// consultationType is 0 for category 1 and 1 otherwise. The date and expert
					// settings start at "0".
					intent.putExtra("consultationType", CateType == 1 ? 0 : 1);//在线
					intent.putExtra("zixunDate", "0");
					intent.putExtra("expertSetting", "0");
				} else {
					if (mYiWenOrderItem.getServiceId() == 63) {
						intent = new Intent(this, PersonalNameChangeActivity.class);
						intent.putExtra("orderNo", orderNo);
						intent.putExtra("serviceId", mYiWenOrderItem.getServiceId());
					} else if (mYiWenOrderItem.getServiceId() == 75) {
						intent = new Intent(this, BabyNameActivity.class);
						intent.putExtra("orderNo", orderNo);
						intent.putExtra("serviceId", mYiWenOrderItem.getServiceId());
					} else if (mYiWenOrderItem.getServiceId() == 49) {
						intent = new Intent(this, CompanyNameActivity.class);
						intent.putExtra("orderNo", orderNo);
						intent.putExtra("serviceId", mYiWenOrderItem.getServiceId());
					} else if (mYiWenOrderItem.getServiceId() == 50) {
						intent = new Intent(this, ProductNameActivity.class);
						intent.putExtra("orderNo", orderNo);
						intent.putExtra("serviceId", mYiWenOrderItem.getServiceId());
					} else {
						intent = new Intent(this, PhoneChatFillInActivity.class);

						intent.putExtra("orderNo", orderNo);
						intent.putExtra("consultationType", CateType == 1 ? 0 : 1);
						intent.putExtra("zixunDate", "0");
						intent.putExtra("expertSetting", "0");
						intent.putExtra("expertInfo", mYiWenOrderItem.getExpert());
					}

				}
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

			} else {
				Intent intent = new Intent(this, SingleFillInActivity.class);
				// testType is 1 for category 2 and 0 otherwise. A call before any parse leaves
				// CateType at 0, which also lands in this branch.
				intent.putExtra("testType", CateType == 2 ? 1 : 0); // 时辰
				intent.putExtra("orderNo", orderNo);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

			}
		} catch (Exception e) {
			Log.e("tAG", e.toString());
		}
	}

	private void paySuccess() {
		Intent intent = new Intent(this, PaySuccess.class);
		intent.putExtra("orderNo", orderNo);
		intent.putExtra("type", CateType);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		finish();
	}

	private void lookResults(String orderNo, int CateType) {
		if (CateType == 4) { // 在线
			// 融云
			Uri uri = Uri.parse("rong://" + getApplicationInfo().processName).buildUpon()
					.appendPath("conversation")
					.appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US))
					.appendQueryParameter("targetId", "expert" + expertId)//目标 Id
					.appendQueryParameter("title", mYiWenOrderItem.getExpertName()) //会话界面的标题
					.build();

			Intent intent = new Intent("android.intent.action.VIEW", uri);
			Bundle bundle = new Bundle();
			bundle.putString("orderNo", this.orderNo);
			// isFinish is true for status 3 or 4; for example, status 2 gives false.
			bundle.putBoolean("isFinish", OrderStatus == 3 || OrderStatus == 4);
			intent.putExtra("bundle", bundle);
			startActivity(intent);

		} else {
			Intent intent = new Intent(this, CalculationSchemeActivity.class);
			intent.putExtra("orderNo", orderNo);
			intent.putExtra("CateType", CateType);
			// The result page gets whatever tvQuestion currently shows.
			intent.putExtra("QUESTION_TITLE", tvQuestion.getText().toString());
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	/**
	 * 评论
	 * 
	 * @param orderNo
	 */
	private void comment(String orderNo) {
		Intent intent = new Intent(this, OrderCommentActivity.class);

		intent.putExtra("orderNo", orderNo);

		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * 填写订单资料
	 * 
	 * @param orderNo
	 */
	private void inpuOrder(String orderNo) {
		Intent intent = new Intent(this, PhoneChatFillInActivity.class);
		intent.putExtra("orderNo", orderNo);
		intent.putExtra("consultationType", CateType == 1 ? 0 : 1);
		intent.putExtra("serviceName", mYiWenOrderItem.getServiceName());
		intent.putExtra("serviceId", mYiWenOrderItem.getServiceId());
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		finish();
	}

	@Override
	public void onBackPressed() {
		// While a payment inquiry is pending, the page stays open: a running query shows a wait
		// toast, and otherwise the inquiry dialog is offered again.
		if (isPayInquire) {
			if (isInquire) {
				Toast.makeText(OrderDetails.this, "订单查询中，请勿退出", Toast.LENGTH_SHORT).show();
			} else {
				showInquire("有订单未查询，是否查询");
			}
		} else {
			if (isComeFromFill) {
				// Static flag on MainCardActivity, set before the close event is posted. Because
				// this activity is subscribed, that post also finishes it while
				// YiwenCenterActivity opens with the fill flag.
				MainCardActivity.goToOrderList = true;
				EventBus.getDefault().post(Constant.ORDER_LIST_FINISH);
				Intent intent = new Intent(this, YiwenCenterActivity.class);
				intent.putExtra(IS_COME_FROM_FILL, true);
				startActivity(intent);
			}
			super.onBackPressed();
			overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);

			finish();


		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Unregisters first so no close event arrives during teardown. The cleared flags stop any
		// worker that has not yet started its pass, readRun is cancelled in the pool, and messages
		// already queued on the handler are removed.
		EventBus.getDefault().unregister(this);
		isReadRun = false;
		isRun = false;
		isGYWPPRun = false;
		ThreadPoolManager.getsInstance().cancel(readRun);
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}

		super.onDestroy();
	}

	/**
	 * Finishes on any ORDER_LIST_FINISH post, including one made by this page itself; any other
	 * string is ignored.
	 */
	@Subscribe
	public void onEvent(String param) {
		if (Constant.ORDER_LIST_FINISH.equals(param)) {
			finish();
		}
	}

}
