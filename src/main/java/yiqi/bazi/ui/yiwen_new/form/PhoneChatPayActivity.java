/*
 * Runs the payment screen for a consultation with one expert. It reads the expert, service and
 * consultation type from the launching intent and shows the prices. For a phone consultation it
 * lets the user pick a month, a day and a time slot. The user can also choose a coupon and pay
 * with WeChat or Alipay. Most network calls run as one-shot Runnables on the shared thread pool
 * and post their raw reply to a main-thread handler, which passes it to the matching parse method.
 * Buying creates an order, fetches a user token if the reply has none, starts the chosen payment
 * with the returned order number, and on success opens the follow-up screen through paySuccess.
 */
package yiqi.bazi.ui.yiwen_new.form;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.pay.demo.PayResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.observer.DataObserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.YiwenCouponAdapter;
import yiqi.bazi.ben.Coupon;
import yiqi.bazi.ben.YiwenCoupon;
import yiqi.bazi.ben.YiwenExpertBean;
import yiqi.bazi.ben.YiwenTimeBean;
import yiqi.bazi.common.BaseHelper;
import yiqi.bazi.ui.user.BindingPhone;
import yiqi.bazi.utils.DoubleUtil;
import yiqi.bazi.utils.MyDate;
import yiqi.bazi.utils.PayUtils;
import yiqi.bazi.widgets.wheelview.SinglePicker;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.ben.UserData;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DeviceUtils;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * All screen state lives in fields shared by the UI thread and the pool threads: the chosen date
 * parts and their cached option lists, the chosen coupon, the pay type, the price and the current
 * order number. Clicks go through onClick. Background replies come back through handler or through
 * an Rx observer on the main thread, so every parse method and view update runs on the main
 * thread.
 */
public class PhoneChatPayActivity extends BaseActivity implements View.OnClickListener {
	/** 微信回调 */
	private static final int WEIXIN_BACK = 1;
	/** 电话订单回调 */
	private static final int PHONE_ORDER_BACK = 4;
	/** 月回调 */
	private static final int MONTH_BACK = 5;
	/** 日回调 */
	private static final int DAY_BACK = 6;
	/** 时间回调 */
	private static final int TIME_BACK = 7;
	/** 订单回调 */
	private static final int MAKE_PHONE_ORDER_BACK = 8;
	/** 订单回调 */
	private static final int CHAT_ORDER_BACK = 17;
	/** 优惠券列表回调 */
	private static final int COUPON_BACK = 9;
	/** 在线聊天订单回调 */
	private static final int MAKE_CHAT_ORDER_BACK = 16;
	/** token回调 */
	private static final int TOEKN_BACK = 17;
	/**
	 * What code for the order status reply that CheckOrderStatusRun posts. handler routes it to
	 * checkParseData.
	 */
	private static final int PAY_INQUIRE = 18;
	private TextView tvMonth, tvDay, tvFair, tvNewFair, tvChatTime2;
	private TextView tvZhuanjiaName, tvType, tvWay, tvChatTime, time, tvInputTips, tvNum;
	private RelativeLayout rlTime;
	private LinearLayout pay_layout;
	private TextView tvWeixin, tvZhifubao, tvTips, tvTip, tvBirth, tvOldFair, tvTime, tv_phone_time_tips,
			tv_phone_time_tip;
	private TextView tvBuy, tvKind, tvCoupon;
	/**
	 * Login identity, read once in setUpViewAndData and sent with each order and with the coupon
	 * query. mPhone comes from the ShareLoginTag preferences and stays empty when no Mobile entry
	 * is stored.
	 */
	private String mMemberId = "", mMemberName = "", mPhone = "";
	private RelativeLayout rlCoupon;
	private RecyclerView recyclerView;
	/**
	 * Intent extra keys read in getIntentData. paySuccess reuses them to pass the same data to the
	 * next screen.
	 */
	public static final String IS_WENZI_CASE = "isWenziCase";
	public static final String CONSULTATION_TYPE = "consultationType";
	public static final String EXPERT_INFO = "expertInfo";
	public static final String SETTING_ID = "settingid";
	private boolean isWenziCase = false;
	private int consultationType = 0; // （0：电话咨询 1：在线聊天）
	/**
	 * Read from the intent. setBaseInfo tolerates null, but the order, day and time Runnables call
	 * its getters, so it must be set before a day or time is picked or an order is placed.
	 */
	private YiwenExpertBean expert = null;
	/**
	 * Selects which list parseTime fills and which branch the picker callback takes: 0 for month,
	 * 1 for day, 2 for time slot. handler sets it from the reply's what code before parsing.
	 */
	private int timeType = -1;
	public static final String ZIXUN_DATE = "zixunDate";
	/**
	 * Replaced with the current year in setUpViewAndData, so this starting value is never shown.
	 */
	private int year = 1981;
	private String month = "", day = "";
	/**
	 * Cached picker options. Null means not fetched yet, so the next tap fetches instead of
	 * opening the picker. Picking a different month clears the day and time lists, and picking a
	 * different day clears the time list, so they are fetched again for the new choice.
	 */
	private List<YiwenTimeBean> monthList = null, dayList = null, timeList = null;
	private List<YiwenCoupon> couponList = null;
	/**
	 * Starts true because the coupon list is loaded and shown when the screen opens. The tv_coupon
	 * click toggles it together with the button text.
	 */
	private boolean isCouponOpen = true;
	YiwenCouponAdapter couponAdapter = null;
	/**
	 * RecordId and CouMoney hold the chosen coupon. Both order calls send RecordId, and the Alipay
	 * amount uses price minus CouMoney.
	 */
	private String RecordId = "";
	private double CouMoney;
	/**
	 * 0 is WeChat and 1 is Alipay. It starts at 0 to match tvWeixin, which initView marks as
	 * selected.
	 */
	private int payType = 0;
	/**
	 * Set in setBaseInfo from the expert's phone price or chat price. A -1 price is skipped, which
	 * leaves this at 0.
	 */
	double price = 0;
	public static final String SERVICE_ID = "serviceId";
	public static final String SERVICE_NAME = "serviceName";
	private int serviceId;
	private String serviceName;
	/**
	 * One flag per Runnable. Each is set true before its task is queued, and each task clears its
	 * own flag after a single pass; getYiWenPrePayRun clears isGYWPPRun the same way. onDestroy
	 * clears all of them so a queued task that has not started skips its server call.
	 */
	private boolean isPhoneRun = false, isMonthRun = false, isDayRun = false, isTimeRun = false, isCoupon = false,
			isOrderRun = false, isChatOrderRun = false, isGYWPPRun = false;
	/**
	 * Filled from ReturnMsg when an order is created. The WeChat prepay call, the Alipay call, the
	 * status check and the next screen all read it.
	 */
	private String orderNo = "";
	/**
	 * Either the preset date from the intent or, in pay, the chosen month, day and time texts
	 * joined together. It is cleared for the text-plan case before the order is placed.
	 */
	private String zixunDate = "";
	/**
	 * isPay marks that a payment has been started. isAliPay is set when Alipay was chosen, and
	 * onResume resets it when the screen comes back without a success flag.
	 */
	private boolean isPay = false, isAliPay = false;
	/**
	 * While true, the first non-empty month reply fills tvMonth with its first entry instead of
	 * opening a picker. It stays true until such a reply arrives, so if the first fetch fails, a
	 * later month tap also auto-fills.
	 */
	private boolean isFirstGetMonth = true;
	/**
	 * A preset expert time setting from the intent. -1 means none, and the order and the next
	 * screen then use the tag of the picked time slot.
	 */
	private int settingid = -1;
	private boolean isGetToken = false;
	private RadioGroup radioGroup, radioGroup2;

	/**
	 * Called from a pool thread by getYiWenPrePayRun. It hops to the UI thread, builds the request
	 * from the soft API params plus orderNo, and subscribes on the io scheduler with results
	 * observed on the main thread. On success the reply goes to getYiWenPrePayParseData; on error
	 * the progress indicator is only hidden.
	 */
	public void getYiwenPrePay(String orderNo) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Map<String, String> map = ApiHelper.getSoftParams(PhoneChatPayActivity.this);
				map.put("orderNo", orderNo);
				map.put("key", "YOUR_API_KEY");
				Log.e("getYiWenPrePay2022", "8");
				ApiHelper.getSoftApi().getYiWenPrePay2022(map).subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new DataObserver<String>() {

							@Override
							protected void onError(String errorMsg) {
								Log.e("getYiWenPrePay2022", "" + errorMsg);
								setProgressVisibility(View.GONE);
							}

							@Override
							protected void onSuccess(String s) {
								setProgressVisibility(View.GONE);
								getYiWenPrePayParseData(s);
							}
						});
			}
		});
	}

	// 获取用户token
	private Runnable tokenRun = new Runnable() {
		@Override
		public void run() {
			// The loop body runs once because it clears isGetToken at the end. The reply is posted
			// as TOEKN_BACK and handled by tokenParse.
			while (isGetToken) {
				String data = SharedWebServerData.GetUserTokenByMemberID(mMemberId);
				Message msg = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("result", data);
				msg.setData(bundle);
				msg.what = TOEKN_BACK;
				handler.sendMessage(msg);
				isGetToken = false;
			}
		}
	};

	/**
	 * Runs on the main thread. A null reply, a non-ok Status, an empty ReturnMsg or a parse
	 * exception each ends in makeOrderFall. Otherwise ReturnMsg is used as the token for gotoPay.
	 */
	private void tokenParse(String result) {
		setProgressVisibility(View.GONE);
		if (result == null) {
			makeOrderFall();
			return;
		}
		try {
			String json = SharedWebServerData.splitXMLToJSon(result);
			JSONObject jsonData = new JSONObject(json);
			String Status = jsonData.optString("Status");
			String ReturnMsg = jsonData.optString("ReturnMsg");
			if ("ok".equals(Status)) {
				if (ReturnMsg != null && !"".equals(ReturnMsg)) {
					gotoPay(ReturnMsg);
				} else { // 获取token错误
					makeOrderFall();
				}
			} else {
				makeOrderFall();
			}
		} catch (Exception e) {
			makeOrderFall();
			e.printStackTrace();
		}
	}

	/**
	 * Shows an order-failed toast and re-enables the buy button.
	 */
	private void makeOrderFall() {
		ToastUtil.showShortToast("生成订单失败，请重试");
		tvBuy.setClickable(true);
	}

	/**
	 * Does nothing when there is no network connection. Otherwise it queues tokenRun, whose reply
	 * comes back through handler.
	 */
	private void getToken() {
		if (CheckNet.isNetworkConnected(this)) {
			setProgressVisibility(View.GONE);
			isGetToken = true;
			ThreadPoolManager.getsInstance().execute(tokenRun);
		}
	}

	/**
	 * Saves the token under loginToken in shared preferences, then starts payment for the current
	 * orderNo. WeChat (payType 0) goes through GetYiWenPrePay. Alipay (payType 1) hands handler to
	 * PayUtils, and the raw result comes back as what 10.
	 */
	private void gotoPay(String token) {
		SharedPreferencesUtil.putString(PhoneChatPayActivity.this, "loginToken",
				token);
		isPay = true;
		DeviceUtils.getMarket(this);
		// The global Constants.PAY_TYPE is set to 3 before the WeChat path starts.
		if (payType == 0) {
			Constants.PAY_TYPE = 3;
			GetYiWenPrePay();
		} else if (payType == 1) {
			isAliPay = true;
			setProgressVisibility(View.VISIBLE);
			new PayUtils(PhoneChatPayActivity.this).payIntegration(
					UserUtils.getMemberId(PhoneChatPayActivity.this), handler, DoubleUtil.sub(price, CouMoney), orderNo, "安卓易问订单",
					"安卓易问在线咨询订单");
		}
	}

	private Runnable chatOrderRun = new Runnable() {

		@Override
		public void run() {
			// Creates a chat order with the expert, the service, the full price and the chosen
			// coupon RecordId, then posts the reply as MAKE_CHAT_ORDER_BACK. It runs once per
			// getChatOrder call.
			while (isChatOrderRun) {
				String data = SharedWebServerData.makeChatOrderV2(mMemberId, mMemberName, expert.getExpertId(),
						expert.getExpertName(), mPhone, serviceId, serviceName, price, "AndroidApp", RecordId);
				Message msg = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("result", data);
				msg.setData(bundle);
				msg.what = MAKE_CHAT_ORDER_BACK;
				handler.sendMessage(msg);
				isChatOrderRun = false;
			}
		}
	};

	/**
	 * On an ok Status, ReturnMsg becomes orderNo. A non-empty UserToken goes straight to gotoPay;
	 * otherwise getToken fetches one, and tokenParse then calls gotoPay. Any other outcome ends in
	 * makeOrderFall.
	 */
	private void chatParseData(String result) {
		setProgressVisibility(View.GONE);
		if (result == null) {
			makeOrderFall();
			return;
		}
		try {
			String json = SharedWebServerData.splitXMLToJSon(result);
			JSONObject jsonData = new JSONObject(json);
			String Status = jsonData.optString("Status");
			String ReturnMsg = jsonData.optString("ReturnMsg");
			String UserToken = jsonData.optString("UserToken");
			if ("ok".equals(Status)) {
				orderNo = ReturnMsg;
				if (UserToken != null && !"".equals(UserToken)) {
					gotoPay(UserToken);
				} else {
					getToken();
				}
			} else {
				makeOrderFall();
			}
		} catch (Exception e) {
			makeOrderFall();
			e.printStackTrace();
		}
	}

	private Runnable orderRun = new Runnable() {

		@Override
		public void run() {
			while (isOrderRun) {
				// The last argument is the preset settingid when one was passed, or the
				// SettingValue tag of the picked time slot. For example, settingid 12 sends "12",
				// and settingid -1 sends time's tag.
				String data = SharedWebServerData.makePhoneOrderV2_1(mMemberId, mMemberName, expert.getExpertId(),
						expert.getExpertName(), mPhone, serviceId, serviceName, price, expert.getConsultHour(),
						"AndroidApp", RecordId, zixunDate, settingid == -1 ? (String) time.getTag() : ("" + settingid));

				Message msg = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("result", data);
				msg.setData(bundle);
				msg.what = MAKE_PHONE_ORDER_BACK;
				handler.sendMessage(msg);
				isOrderRun = false;
			}
		}
	};

	/**
	 * Unlike chatParseData, this needs no token. An ok Status stores ReturnMsg as orderNo and
	 * starts the chosen payment directly. It does not save a loginToken.
	 */
	private void parseOrderData(String result) {
		setProgressVisibility(View.GONE);
		if (result == null) {
			makeOrderFall();
			return;
		}
		try {
			String json = SharedWebServerData.splitXMLToJSon(result);
			JSONObject jsonData = new JSONObject(json);
			// An empty JSON object only hides the progress indicator: no toast is shown and the
			// buy button is not re-enabled.
			if (jsonData.length() > 0) {
				String Status = jsonData.optString("Status");
				String ReturnMsg = jsonData.optString("ReturnMsg");
				if ("ok".equals(Status)) {
					isPay = true;
					orderNo = ReturnMsg;
					DeviceUtils.getMarket(this);
					if (payType == 0) {
						Constants.PAY_TYPE = 3;
						GetYiWenPrePay();
					} else if (payType == 1) {
						isAliPay = true;
						setProgressVisibility(View.VISIBLE);
						new PayUtils(PhoneChatPayActivity.this).payIntegration(
								UserUtils.getMemberId(PhoneChatPayActivity.this), handler, DoubleUtil.sub(price, CouMoney), orderNo, "安卓易问订单",
								"安卓易问在线咨询订单");
					}
				} else {
					makeOrderFall();
				}
			}
		} catch (Exception e) {
			makeOrderFall();
			e.printStackTrace();
		}
	}

	@Override
	protected void setUpViewAndData(Bundle bundle) {
		setContentView(R.layout.activity_phone_chat_pay_activity);
		setTitleText("支付订单");
		// The user data and the intent are read before initView, because setBaseInfo, which
		// initView calls, needs expert, consultationType, serviceName and zixunDate. The coupon
		// and month fetch starts last, after the views it updates exist.
		UserData userData = UserUtils.getUserData(this);
		mMemberName = userData.getUserName();
		mMemberId = userData.getMemberId();
		mPhone = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE).getString("Mobile", "");
		getIntentData();
		year = MyDate.getCurrentYear();
		initView();
		getCouponList();
	}

	/**
	 * Missing extras fall back to false, 0, null and -1. A null zixunDate counts as no preset date
	 * everywhere it is checked.
	 */
	private void getIntentData() {
		isWenziCase = getIntent().getBooleanExtra(IS_WENZI_CASE, false);
		consultationType = getIntent().getIntExtra(CONSULTATION_TYPE, 0);
		serviceId = getIntent().getIntExtra(SERVICE_ID, 0);
		expert = (YiwenExpertBean) getIntent().getSerializableExtra(EXPERT_INFO);
		serviceName = getIntent().getStringExtra(SERVICE_NAME);
		zixunDate = getIntent().getStringExtra(ZIXUN_DATE);
		settingid = getIntent().getIntExtra(SETTING_ID, -1);
	}

	private void initView() {
		ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
		ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
		ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
		pay_layout = (LinearLayout) ViewUtls.find(this, R.id.pay_layout);
		tvZhuanjiaName = (TextView) ViewUtls.find(this, R.id.tv_zhuanjia_name);
		tvType = (TextView) ViewUtls.find(this, R.id.tv_type);
		tvWay = (TextView) ViewUtls.find(this, R.id.tv_way);
		tvFair = (TextView) ViewUtls.find(this, R.id.tv_fair);
		tvChatTime = (TextView) ViewUtls.find(this, R.id.tv_chat_time);
		tvChatTime2 = (TextView) ViewUtls.find(this, R.id.tv_chat_time2);
		tvTip = (TextView) ViewUtls.find(this, R.id.tv_tip);
		rlTime = (RelativeLayout) ViewUtls.find(this, R.id.rl_time);
		tvMonth = (TextView) ViewUtls.find(this, R.id.tv_month);
		tvDay = (TextView) ViewUtls.find(this, R.id.tv_day);
		time = (TextView) ViewUtls.find(this, R.id.time);
		tv_phone_time_tips = (TextView) ViewUtls.find(this, R.id.tv_phone_time_tips);
		tv_phone_time_tip = (TextView) ViewUtls.find(this, R.id.tv_phone_time_tip);
		tvWeixin = (TextView) ViewUtls.find(this, R.id.tv_weixin);
		tvZhifubao = (TextView) ViewUtls.find(this, R.id.tv_zhifubao);
		tvOldFair = (TextView) ViewUtls.find(this, R.id.tv_old_fair);
		tvNewFair = (TextView) ViewUtls.find(this, R.id.tv_new_fair);
		rlCoupon = (RelativeLayout) ViewUtls.find(this, R.id.rl_coupon);
		tvCoupon = (TextView) ViewUtls.find(this, R.id.tv_coupon);
		tvCoupon.setOnClickListener(this);
		recyclerView = (RecyclerView) ViewUtls.find(this, R.id.recyclerview);
		tvWeixin.setOnClickListener(this);
		tvZhifubao.setOnClickListener(this);
		tvBuy = (TextView) ViewUtls.find(this, R.id.tv_buy);
		tvBuy.setOnClickListener(this);
		tvMonth.setOnClickListener(this);
		tvDay.setOnClickListener(this);
		time.setOnClickListener(this);
		// Matches the default payType of 0.
		tvWeixin.setSelected(true);

		initRecyclerView();
		setBaseInfo();
		setProgressVisibility(View.GONE);
		DeviceUtils.getMarket(this);
	}

	/** 赋值 */
	private void setBaseInfo() {
		// Each label is set first, and the values are then appended as black spans from
		// getSpannableString.
		tvZhuanjiaName.requestFocus();
		tvZhuanjiaName.setText("咨询专家：");
		tvType.setText("咨询类型：");
		tvWay.setText("咨询方式：");
		tvFair.setText("服务价格：");
		TextView tvTitle = (TextView) ViewUtls.find(this, R.id.tv_kind);
		// consultationType 0 is a phone consultation or a text plan (isWenziCase); any other value
		// shows the chat layout. The price and time rows below are filled only for 0 and 1.
		if (consultationType == 0) {
			ViewUtls.find(this, R.id.ll_title).setVisibility(View.VISIBLE);
			ViewUtls.find(this, R.id.ll_title2).setVisibility(View.GONE);
			tvTitle.setText(isWenziCase ? "文字方案" : "连接通话");
			tvChatTime.setText(isWenziCase ? "方案类型：" : "通话时长：");
			tvTip.setText("支付成功后客服将联系您核实资料，微信号为：example_kefu，客服电话：000-00000000");
		} else {
			ViewUtls.find(this, R.id.ll_title).setVisibility(View.GONE);
			ViewUtls.find(this, R.id.ll_title2).setVisibility(View.VISIBLE);
			tvTitle.setText("在线聊天");
			tvChatTime.setText("服务时长：");
			tvTip.setText("温馨提示：专家解答范围将对应您的咨询类型相关问题，超出问题范围需重新下单。");
		}
		if (expert != null) {
			if (expert.getExpertName() != null) {
				SpannableString ss = getSpannableString(expert.getExpertName());
				tvZhuanjiaName.append(ss);
			}
			if (serviceName != null) {
				SpannableString ss = getSpannableString(serviceName);
				tvType.append(ss);
			}
			if (consultationType == 0) {
				SpannableString ss = getSpannableString(isWenziCase ? "文字方案" : "电话咨询");
				tvWay.append(ss);
			} else {
				SpannableString ss = getSpannableString("在线咨询");
				tvWay.append(ss);
			}
		}
		if (consultationType == 0) {
			// A -1 price means the expert has no phone price. price then stays 0 and the price
			// rows keep their layout text.
			if (expert != null && expert.getPrice() != -1) { // 电话咨询
				ViewUtls.find(this, R.id.rl_time).setVisibility(View.VISIBLE);
				tvOldFair.setText("原价:" + DoubleUtil.clearXiaoshu(expert.getPrice() + "") + "元");
				price = expert.getPrice();
				SpannableString ss = getSpannableString(DoubleUtil.clearXiaoshu(price + "") + "元");
				tvFair.append(ss);
				SpannableString priceText = new SpannableString(DoubleUtil.clearXiaoshu(expert.getPrice() + ""));
				priceText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0,
						priceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				tvNewFair.setText(priceText);
			}
			if (expert != null && expert.getConsultHour() != null) {
				if (isWenziCase) {
					SpannableString ss = getSpannableString(DoubleUtil.clearXiaoshu("文字方案"));
					tvChatTime.append(ss);
				} else {
					SpannableString ss = getSpannableString(DoubleUtil.clearXiaoshu(expert.getConsultHour()));
					tvChatTime.append(ss);
				}
			}
			rlCoupon.setVisibility(View.GONE);
			tv_phone_time_tip.setVisibility(View.VISIBLE);
			tv_phone_time_tips.setVisibility(View.VISIBLE);
			// A preset date from the intent hides the whole date and time picker area. pay then
			// skips its picker checks.
			if (zixunDate != null && !"".equals(zixunDate)) {
				ViewUtls.find(this, R.id.tv_phone_time_tip).setVisibility(View.GONE);
				ViewUtls.find(this, R.id.rl_time).setVisibility(View.GONE);
				ViewUtls.find(this, R.id.tv_phone_time_tips).setVisibility(View.GONE);
			} else {
				ViewUtls.find(this, R.id.tv_phone_time_tip).setVisibility(View.VISIBLE);
				ViewUtls.find(this, R.id.rl_time).setVisibility(View.VISIBLE);
				ViewUtls.find(this, R.id.tv_phone_time_tips).setVisibility(View.VISIBLE);
			}
			// A text plan never needs a call time, so the picker area is hidden even when no date
			// was preset.
			if (isWenziCase) {
				tv_phone_time_tip.setText("期待方案出稿时间：（通常5-8天）");
				tv_phone_time_tip.setVisibility(View.GONE);
				ViewUtls.find(this, R.id.rl_time).setVisibility(View.GONE);
				tv_phone_time_tips.setVisibility(View.GONE);
			}
		} else if (consultationType == 1) {
			if (expert != null && expert.getChatPrice() != -1) { // 在线咨询
				tvOldFair.setText("原价:" + DoubleUtil.clearXiaoshu(expert.getChatPrice() + "") + "元");
				price = expert.getChatPrice();
				expert.getChatPrice();
				SpannableString ss = getSpannableString(DoubleUtil.clearXiaoshu(expert.getChatPrice() + "") + "元");
				tvFair.append(ss);
				SpannableString priceText = new SpannableString(DoubleUtil.clearXiaoshu(expert.getChatPrice() + ""));
				priceText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0,
						priceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				tvNewFair.setText(priceText);
			}
			// A -1 chat hour means none, and the time rows are left unset. For example, 2.0 is
			// shown as "2" with the hour suffix, assuming clearXiaoshu drops the trailing zero.
			if (expert != null && expert.getChatTimeHour() != -1) {
				SpannableString ss = getSpannableString(DoubleUtil.clearXiaoshu(expert.getChatTimeHour() + "") + "小时");
				tvChatTime.append(ss);
				tvChatTime2.setText(DoubleUtil.clearXiaoshu(expert.getChatTimeHour() + "") + "小时");
			}
			rlCoupon.setVisibility(View.GONE);
			tv_phone_time_tip.setVisibility(View.GONE);
			tv_phone_time_tips.setVisibility(View.GONE);
			rlTime.setVisibility(View.GONE);
		}
		// Hides any soft keyboard left open by the previous screen. The null check covers a
		// missing system service.
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
		}
		setProgressVisibility(View.GONE);
	}

	/** 设置SpannableString的颜色 */
	private SpannableString getSpannableString(String str) {
		// Colors the whole string black with an inclusive-exclusive span, so text appended later
		// right after it does not take on the color.
		SpannableString ss = new SpannableString(str);
		ss.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, ss.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return ss;
	}

	/** 初始化优惠券列表 */
	private void initRecyclerView() {
		// Nested scrolling and touch focus are turned off so the list scrolls with the page and
		// does not take focus.
		recyclerView.setFocusableInTouchMode(false);
		recyclerView.setNestedScrollingEnabled(false);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(linearLayoutManager);
		DividerItemDecoration itemDecoration = new DividerItemDecoration(this,
				DividerItemDecoration.VERTICAL);
		itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_line));
		recyclerView.addItemDecoration(itemDecoration);
		couponAdapter = new YiwenCouponAdapter(this);
		recyclerView.setAdapter(couponAdapter);
		couponAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int postion) {
				// Selection is exclusive: every item is cleared, and then the tapped one is marked
				// and the adapter redrawn.
				if (couponList == null || couponList.size() <= 0) {
					return;
				}
				Iterator<YiwenCoupon> itor = couponList.iterator();
				while (itor.hasNext()) {
					YiwenCoupon data = itor.next();
					data.isChoose = false;
				}
				YiwenCoupon yiwenCoupon = couponList.get(postion);
				yiwenCoupon.isChoose = true;

				couponAdapter.notifyDataSetChanged();
				// Stores the chosen coupon for the next order and shows price minus CouMoney as
				// the new price. Choosing the final no-coupon entry puts its own values in place,
				// so the earlier discount does not carry over.
				RecordId = yiwenCoupon.RecordId;
				CouMoney = yiwenCoupon.CouMoney;
				double temp = DoubleUtil.sub(price, CouMoney);
				SpannableString priceText = new SpannableString(DoubleUtil.clearXiaoshu(temp + ""));
				priceText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0,
						priceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				tvNewFair.setText(priceText);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Month, day and time taps share one pattern: with no cached list they fetch it, and
		// parseTime opens the picker when the reply arrives; with a cached list they set timeType
		// and open the picker at once.
		switch (v.getId()) {
		case R.id.activity_return01:
			this.finish();
			break;
		case R.id.tv_month:
			if (monthList == null) {
				if (CheckNet.isNetworkConnected(this)) {
					setProgressVisibility(View.VISIBLE);
					isMonthRun = true;
					ThreadPoolManager.getsInstance().execute(monthRun);
				} else {
					ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
				}
			} else {
				timeType = 0;
				onSinglePicker(monthList);
			}
			break;
		case R.id.tv_day:
			// A day list depends on the chosen month, and a time list on both month and day, so
			// these guards enforce that order.
			if (month == null || "".equals(month)) {
				ToastUtil.showShortToast("请先选中月份");
				return;
			}
			if (dayList == null) {
				if (CheckNet.isNetworkConnected(this)) {
					setProgressVisibility(View.VISIBLE);
					isDayRun = true;
					ThreadPoolManager.getsInstance().execute(dayRun);
				} else {
					ToastUtil.showShortToast("网络连接失败");
				}
			} else {
				timeType = 1;
				onSinglePicker(dayList);
			}
			break;
		case R.id.time:
			if (month == null || "".equals(month)) {
				ToastUtil.showShortToast("请先选择月份");
				return;
			} else if (day == null || "".equals(day)) {
				ToastUtil.showShortToast("请先选择日期");
				return;
			}
			if (timeList == null) {
				if (CheckNet.isNetworkConnected(this)) {
					setProgressVisibility(View.VISIBLE);
					isTimeRun = true;
					ThreadPoolManager.getsInstance().execute(timeRun);
				} else {
					ToastUtil.showShortToast("网络连接失败");
				}
			} else {
				timeType = 2;
				onSinglePicker(timeList);
			}
			break;
		case R.id.tv_weixin:
			tvWeixin.setSelected(true);
			tvZhifubao.setSelected(false);
			payType = 0;
			break;
		case R.id.tv_zhifubao:
			tvZhifubao.setSelected(true);
			tvWeixin.setSelected(false);
			payType = 1;
			break;
		case R.id.tv_buy:
			pay();
			break;
		case R.id.tv_coupon:
			// Collapsing only hides the list. Expanding reuses couponList, or calls getCouponList
			// when nothing has loaded, which also starts a new month fetch.
			if (!isCouponOpen) {
				tvCoupon.setText("收起");
				isCouponOpen = true;
				if (couponList == null) {
					getCouponList();
				} else {
					recyclerView.setVisibility(View.VISIBLE);
				}
			} else {
				tvCoupon.setText("展开");
				isCouponOpen = false;
				recyclerView.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Checks run in order: picker choices (skipped for a preset date, a text plan or chat), then
	 * phone binding, then order creation. The picker checks compare against the 请选择 placeholder
	 * that reset choices show.
	 */
	private void pay() {
		String presetDate = getIntent().getStringExtra(ZIXUN_DATE);
		// A preset date needs no picker check, so this branch is empty on purpose and falls
		// through to the order steps.
		if (presetDate != null && !"".equals(presetDate)) {

		} else if (!isWenziCase && consultationType == 0 && "请选择".equals(tvMonth.getText().toString())) {
			ToastUtil.showShortToast("请选择月份");
			return;
		} else if (!isWenziCase && consultationType == 0 && "请选择".equals(tvDay.getText().toString())) {
			ToastUtil.showShortToast("请选择日期");
			return;
		} else if (!isWenziCase && consultationType == 0 && "请选择".equals(time.getText().toString())) {
			ToastUtil.showShortToast("请输入时间段");
			return;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("通话时间：公历").append(year).append("年").append(tvMonth.getText().toString())
				.append(tvDay.getText().toString()).append(time.getText().toString());
		// Builds the date from the visible texts, e.g. the month text "5月" followed by the day and
		// time texts as shown.
		if (presetDate == null || "".equals(presetDate)) {
			zixunDate = tvMonth.getText().toString() + tvDay.getText().toString() + time.getText().toString();
		}
		int isMobile = UserUtils.getIsMobileEffective(this);
		// Any value other than 1 blocks the order and offers to open BindingPhone instead.
		if (isMobile != 1) {
			showBindPhoneDialog();
		} else {
			if (consultationType == 0) {
				// A text plan has no call date, so zixunDate is cleared before the phone order is
				// created.
				if (isWenziCase) {
					zixunDate = "";
				}
				getOrder();
			} else {
				getChatOrder();
			}
		}
	}

	private void showBindPhoneDialog() {
		new AlertDialog.Builder(PhoneChatPayActivity.this).setTitle("提示")
				.setMessage("您的帐号尚未绑定手机号，为了您的帐号安全，请先绑定手机号")
				.setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Opens BindingPhone with type 0 and leaves this screen open, so the user
						// can return and tap buy again.
						Intent intent = new Intent(PhoneChatPayActivity.this, BindingPhone.class);
						intent.putExtra("type", 0);
						startActivity(intent);
					}
				}).show();
	}

	/** 获取订单 */
	private void getOrder() {
		// Shows the progress indicator and queues orderRun. parseOrderData handles the reply and
		// hides the indicator again.
		if (CheckNet.isNetworkConnected(PhoneChatPayActivity.this)) {
			isOrderRun = true;
			setProgressVisibility(View.VISIBLE);
			ThreadPoolManager.getsInstance().execute(orderRun);
		} else {
			ToastUtil.showShortToast("网络连接失败");
		}
	}

	/** 获取在线咨询订单 */
	private void getChatOrder() {
		if (CheckNet.isNetworkConnected(PhoneChatPayActivity.this)) {
			isChatOrderRun = true;
			setProgressVisibility(View.VISIBLE);
			ThreadPoolManager.getsInstance().execute(chatOrderRun);
		} else {
			ToastUtil.showShortToast("网络连接失败");
		}
	}

	private Runnable monthRun = new Runnable() {
		@Override
		public void run() {
			// Fetches the months that can be chosen. It is queued both at startup by getCouponList
			// and on a month tap with no cached list.
			while (isMonthRun) {
				String data = SharedWebServerData.getSettingMonths();
				Message msg = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("result", data);
				msg.setData(bundle);
				msg.what = MONTH_BACK;
				handler.sendMessage(msg);
				isMonthRun = false;
			}
		}
	};

	private Runnable dayRun = new Runnable() {
		@Override
		public void run() {
			while (isDayRun) {
				// Needs a non-null expert and the month chosen earlier. The reply is parsed with
				// timeType 1.
				String data = SharedWebServerData.getSettingDayByMonth(expert.getExpertId() + "", month);
				Message msg = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("result", data);
				msg.setData(bundle);
				msg.what = DAY_BACK;
				handler.sendMessage(msg);
				isDayRun = false;
			}
		}
	};

	private Runnable timeRun = new Runnable() {
		@Override
		public void run() {
			while (isTimeRun) {
				// Sends the expert id with the chosen month and day. The slots come back as
				// YiwenTimeBean entries whose SettingValue later becomes time's tag.
				String data = SharedWebServerData.getSettingTimeByDay(expert.getExpertId() + "", month, day);
				Message msg = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("result", data);
				msg.setData(bundle);
				msg.what = TIME_BACK;
				handler.sendMessage(msg);
				isTimeRun = false;
			}
		}
	};

	private Runnable couponRun = new Runnable() {
		@Override
		public void run() {
			while (isCoupon) {
				// Asks for the user's coupons by member id and phone, with "Phone" as the last
				// argument.
				String data = SharedWebServerData.GetUserCouponsListNew(mMemberId, mPhone, "Phone");
				Message msg = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("result", data);
				msg.setData(bundle);
				msg.what = COUPON_BACK;
				handler.sendMessage(msg);
				isCoupon = false;
			}
		}
	};

	public void onSinglePicker(final List<YiwenTimeBean> data) {
		// The picker shows each entry's SettingName. The matching SettingValue is read by index in
		// the callback, so both lists must keep the same order.
		final List<String> data2 = new ArrayList<>();
		for (int i = 0; i < data.size(); i++) {
			data2.add(data.get(i).getSettingName());
		}
		SinglePicker<String> picker = new SinglePicker<>(this, data2);
		picker.setCanceledOnTouchOutside(true);
		picker.setSelectedIndex(0);
		picker.setCycleDisable(true);
		picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
			@Override
			public void onItemPicked(int index, String item) {
				switch (timeType) {
				case 0:
					// Only a change from an earlier, different month resets the day and time
					// choices and their caches. The first pick, or picking the same month again,
					// keeps them.
					if (!"".equals(month) && !(month.equals(data.get(index).getSettingValue()))) {
						tvDay.setText("请选择");
						day = "";
						tvDay.setTag("");
						dayList = null;
						time.setText("请选择");
						time.setTag("");
						timeList = null;
					}
					tvMonth.setText(item);
					tvMonth.setTag(data.get(index).getSettingValue());
					month = data.get(index).getSettingValue();
					tvDay.setVisibility(View.VISIBLE);
					break;
				case 1:
					// Picking a different day invalidates only the time slot, since the month
					// still holds.
					if (!"".equals(day) && !(day.equals(data.get(index).getSettingValue()))) {
						time.setText("请选择"); // 将"选择时间"控件重置
						time.setTag(""); // 将"选择时间"的tag重置
						timeList = null;
					}
					tvDay.setText(data.get(index).getSettingName());
					tvDay.setTag(data.get(index).getSettingValue());
					day = data.get(index).getSettingValue();
					time.setVisibility(View.VISIBLE);
					break;
				case 2:
					// The slot's SettingValue goes into time's tag, which orderRun and paySuccess
					// send when no settingid was preset.
					time.setText(data.get(index).getSettingName());
					time.setTag(data.get(index).getSettingValue());
					break;
				default:
					break;
				}
			}
		});
		picker.show();
	}

	/**
	 * Starts the coupon fetch and the month fetch together. timeType is set to 0, although handler
	 * sets it again when the month reply arrives.
	 */
	private void getCouponList() {
		if (CheckNet.isNetworkConnected(this)) {
			isCoupon = true;
			setProgressVisibility(View.VISIBLE);
			ThreadPoolManager.getsInstance().execute(couponRun);
			isMonthRun = true;
			ThreadPoolManager.getsInstance().execute(monthRun);
			timeType = 0;
		} else {
			// Without a network the month auto-fill is dropped, so the month reply fetched later
			// by a tap opens the picker.
			isFirstGetMonth = false;
			ToastUtil.showShortToast("网络连接失败");
		}
	}

	/**
	 * Shared by the month, day and time replies, with timeType deciding which cache receives the
	 * list. A null reply, a non-ok Status or an empty array shows the matching no-options toast.
	 */
	private void parseTime(String result) {
		setProgressVisibility(View.GONE);
		if (result == null) {
			showTimeTips();
			return;
		}
		try {
			String json = SharedWebServerData.splitXMLToJSon(result);
			// Single quotes are removed from the converted JSON before parsing.
			json = json.replace("'", "");
			JSONObject jsonData = new JSONObject(json);
			String Status = jsonData.optString("Status");
			if ("ok".equals(Status)) {
				String ReturnMsg = jsonData.getString("ReturnMsg");
				JSONArray jsonArray = new JSONArray(ReturnMsg);
				if (jsonArray.length() > 0) {
					Gson gson = new Gson();
					Type type = new TypeToken<List<YiwenTimeBean>>() {
					}.getType();
					List<YiwenTimeBean> listBean = gson.fromJson(jsonArray.toString(), type);
					if (timeType == 0) {
						monthList = listBean;
					} else if (timeType == 1) {
						dayList = listBean;
					} else if (timeType == 2) {
						timeList = listBean;
					}
					// The auto-fill shows SettingValue plus the month character, while a month
					// picked by hand shows the entry's SettingName.
					if (isFirstGetMonth) {
						isFirstGetMonth = false;
						tvMonth.setText(listBean.get(0).getSettingValue() + "月");
						tvMonth.setTag(listBean.get(0).getSettingValue());
						month = listBean.get(0).getSettingValue();
					} else {
						onSinglePicker(listBean);
					}
				} else {
					showTimeTips();
				}
			} else {
				showTimeTips();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showTimeTips() {
		// Any other timeType value shows no toast.
		switch (timeType) {
		case 0:
			ToastUtil.showShortToast("暂无可选月份");
			break;
		case 1:
			ToastUtil.showShortToast("暂无可选日子");
			break;
		case 2:
			ToastUtil.showShortToast("暂无可选时间段");
			break;
		default:
			break;
		}
	}

	/**
	 * Converts each Coupon into a YiwenCoupon for the adapter. The first coupon is preselected,
	 * and its discount is applied to the shown price right away. A null reply leaves the coupon
	 * row as it was, while an empty array or a parse error hides it.
	 */
	protected void CouponsParseData(String result) {
		setProgressVisibility(View.GONE);
		if (result == null) {
			return;
		}
		try {
			String json = SharedWebServerData.splitXMLToJSon(result);
			JSONArray jsonArray = new JSONArray(json);
			if (jsonArray.length() > 0) {
				Gson gson = new Gson();
				Type type = new TypeToken<List<Coupon>>() {
				}.getType();
				List<Coupon> listBean = gson.fromJson(json, type);
				if (listBean != null && listBean.size() > 0) {
					rlCoupon.setVisibility(View.VISIBLE);
					couponList = new ArrayList<>();
					for (int i = 0; i < listBean.size(); i++) {
						Coupon coupon = listBean.get(i);
						YiwenCoupon yiwenCoupon = new YiwenCoupon();
						// The preselection sets RecordId and CouMoney, so an order placed without
						// touching the list still uses the first coupon.
						if (i == 0) {
							yiwenCoupon.isChoose = true;
							RecordId = coupon.getRecordId();
							CouMoney = coupon.getCouMoney();
							double temp = DoubleUtil.sub(price, CouMoney);
							SpannableString priceText = new SpannableString(DoubleUtil.clearXiaoshu(temp + ""));
							priceText.setSpan(new ForegroundColorSpan(Color.parseColor("#D7AD71")), 0, priceText.length(),
									Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
							tvNewFair.setText(priceText);
						} else {
							yiwenCoupon.isChoose = false;
						}
						yiwenCoupon.CouDescn = coupon.getCouDescn();
						yiwenCoupon.CouMoney = coupon.getCouMoney();
						yiwenCoupon.CouName = coupon.getCouName();
						yiwenCoupon.RecordId = coupon.getRecordId();
						yiwenCoupon.ValidDate = coupon.getValidDate();
						couponList.add(yiwenCoupon);
					}
					// A final no-coupon entry, not preselected, lets the user undo the preselected
					// discount.
					couponList.add(new YiwenCoupon("", 0.0, "不使用优惠券", false));
					couponAdapter.addItem(couponList);
				} else { // 无优惠券可用
					rlCoupon.setVisibility(View.GONE);
				}
			} else {
				rlCoupon.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			rlCoupon.setVisibility(View.GONE);
			e.printStackTrace();
		}
	}

	/**
	 * Runs on a pool thread but only schedules the request, since getYiwenPrePay moves to the UI
	 * thread itself.
	 */
	private Runnable getYiWenPrePayRun = new Runnable() {
		@Override
		public void run() {
			getYiwenPrePay(orderNo);
			isGYWPPRun = false;
		}
	};

	/**
	 * Without a network the payment stops here with a toast. The order already created keeps its
	 * orderNo.
	 */
	private void GetYiWenPrePay() {
		if (CheckNet.isNetworkConnected(PhoneChatPayActivity.this)) {
			isGYWPPRun = true;
			ThreadPoolManager.getsInstance().execute(getYiWenPrePayRun);
		} else {
			setProgressVisibility(View.GONE);
			ToastUtil.showShortToast("网络连接失败");
		}
	}

	/** 获取YiWenPrePay的data解析 */
	protected void getYiWenPrePayParseData(String result) {
		// Status 1 carries the nonce, timestamp, sign and prepay id for the WeChat call. Any other
		// Status, a null reply or a parse error only hides the progress indicator.
		if (result == null) {
			setProgressVisibility(View.GONE);
			return;
		}
		try {
			JSONObject jsonData = new JSONObject(result);
			int Status = jsonData.optInt("Status", 0);
			if (Status == 1) {
				String NonceStr = jsonData.optString("NonceStr");
				String TimeStamp = jsonData.optString("TimeStamp");
				String Sign = jsonData.optString("Sign");
				String PrepayId = jsonData.optString("PrepayId");
				PayUtils utils = new PayUtils(PhoneChatPayActivity.this);
				// The amount is price times 100, cast to int, so 88.0 becomes 8800 and any
				// fraction past that is dropped. This uses the full price, not price minus
				// CouMoney.
				utils.WXPayQiWang((int) (price * 100), Sign, PrepayId, NonceStr, TimeStamp, orderNo);
				setProgressVisibility(View.GONE);
			} else {
				setProgressVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			setProgressVisibility(View.GONE);
		}
	}

	/**
	 * Chooses the next screen by serviceId: 63, 75, 49 and 50 each open their own activity with
	 * the order, expert and service. Any other id opens PhoneChatFillInActivity, which also gets
	 * the consultation type, the date and the expert setting.
	 */
	private void paySuccess() {
		// 跳转的Activity
		Intent intent;
		if (serviceId == 63) {
			intent = new Intent(this, PersonalNameChangeActivity.class);
			intent.putExtra("orderNo", orderNo);
			intent.putExtra(EXPERT_INFO, expert);
			intent.putExtra(SERVICE_NAME, serviceName);
			intent.putExtra(SERVICE_ID, serviceId);
		} else if (serviceId == 75) {
			intent = new Intent(this, BabyNameActivity.class);
			intent.putExtra("orderNo", orderNo);
			intent.putExtra(EXPERT_INFO, expert);
			intent.putExtra(SERVICE_NAME, serviceName);
			intent.putExtra(SERVICE_ID, serviceId);
		} else if (serviceId == 49) {
			intent = new Intent(this, CompanyNameActivity.class);
			intent.putExtra("orderNo", orderNo);
			intent.putExtra(EXPERT_INFO, expert);
			intent.putExtra(SERVICE_NAME, serviceName);
			intent.putExtra(SERVICE_ID, serviceId);
		} else if (serviceId == 50) {
			intent = new Intent(this, ProductNameActivity.class);
			intent.putExtra("orderNo", orderNo);
			intent.putExtra(EXPERT_INFO, expert);
			intent.putExtra(SERVICE_NAME, serviceName);
			intent.putExtra(SERVICE_ID, serviceId);
		} else {
			intent = new Intent(this, PhoneChatFillInActivity.class);
			intent.putExtra("orderNo", orderNo);
			intent.putExtra(CONSULTATION_TYPE, consultationType);
			intent.putExtra(EXPERT_INFO, expert);
			intent.putExtra(SERVICE_NAME, serviceName);
			intent.putExtra(SERVICE_ID, serviceId);
			intent.putExtra(ZIXUN_DATE, zixunDate);
			// Uses the same preset-or-picked rule as orderRun, so the fill-in screen sees the same
			// setting the order was placed with.
			intent.putExtra("expertSetting", settingid == -1 ? (String) time.getTag() : ("" + settingid));
		}
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		// Finishing after starting the next screen keeps back navigation from returning to this
		// paid order.
		finish();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onPageStart("Yiwen_wanshanziliao");
		MobclickAgent.onResume(this);
		// The global flag is reset before paySuccess so that a later resume does not navigate
		// again.
		if (Constants.isPay) {
			Constants.isPay = false;
			paySuccess();
		} else {
			if (isAliPay && isPay) { // 使用支付宝支付，并且回到了当前页面
				isAliPay = false;
			}
		}
		super.onResume();
	}

	private void payParseData(String data) {
		if (data == null) {
			BaseHelper.showDialog(PhoneChatPayActivity.this, "提示", "支付出错",
					R.mipmap.bt_unselected);
			return;
		} else {
			PayResult payResult = new PayResult(data);
			String resultStatus = payResult.getResultStatus();
			// Checks the Alipay result status: 9000 counts as paid and moves on, 8000 only reports
			// that the result is being confirmed, and anything else reports failure. The screen
			// stays open in the last two cases.
			if (TextUtils.equals(resultStatus, "9000")) {
				ToastUtil.showShortToast("支付成功");
				paySuccess();
			} else if (TextUtils.equals(resultStatus, "8000")) {
				ToastUtil.showShortToast("支付结果确认中");
			} else {
				ToastUtil.showShortToast("支付失败");
			}
		}
	}

	/**
	 * Built on the thread that creates the activity, so every case runs on the main thread.
	 * Returning false lets the Handler's own handleMessage run as well.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			String result = "";
			switch (msg.what) {
			case WEIXIN_BACK:
				result = msg.getData().getString("result");
				getYiWenPrePayParseData(result);
				break;
			case MONTH_BACK:
				// Setting timeType from the what code lets parseTime file the list correctly,
				// whichever of the month, day or time calls replied.
				timeType = 0; // 按回调类型设置timeType
				result = msg.getData().getString("result");
				parseTime(result);
				break;
			case DAY_BACK:
				timeType = 1; // 按回调类型设置timeType
				result = msg.getData().getString("result");
				parseTime(result);
				break;
			case TIME_BACK:
				timeType = 2; // 按回调类型设置timeType
				result = msg.getData().getString("result");
				parseTime(result);
				break;
			case MAKE_PHONE_ORDER_BACK:
				result = msg.getData().getString("result");
				parseOrderData(result);
				break;
			case MAKE_CHAT_ORDER_BACK:
				result = msg.getData().getString("result");
				chatParseData(result);
				break;
			case COUPON_BACK:
				result = msg.getData().getString("result");
				CouponsParseData(result);
				break;
			case TOEKN_BACK:
				result = msg.getData().getString("result");
				tokenParse(result);
				break;
			// Unlike the other cases, this reply is read from msg.obj rather than from the bundle.
			case 10:
				payParseData((String) msg.obj);
				break;
			case PAY_INQUIRE:
				result = msg.getData().getString("result");
				checkParseData(result);
				break;
			default:
				break;
			}
			return false;
		}
	});
	/** 查询中 */
	private boolean isInquire, isPayInquire;
	/**
	 * Non-null while an inquiry dialog is showing. showInquire uses it to avoid stacking a second
	 * dialog.
	 */
	private AlertDialog.Builder builder = null;
	private ProgressDialog mProgressDialog;

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Yiwen_wanshanziliao");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Clearing the flags stops tasks that have not started yet. The cancel calls then ask the
		// pool to drop each queued Runnable.
		isCoupon = false;
		isMonthRun = false;
		isDayRun = false;
		isTimeRun = false;
		isOrderRun = false;
		isChatOrderRun = false;
		isGYWPPRun = false;
		isGetToken = false;
		ThreadPoolManager.getsInstance().cancel(monthRun);
		ThreadPoolManager.getsInstance().cancel(dayRun);
		ThreadPoolManager.getsInstance().cancel(timeRun);
		ThreadPoolManager.getsInstance().cancel(couponRun);
		ThreadPoolManager.getsInstance().cancel(orderRun);
		ThreadPoolManager.getsInstance().cancel(chatOrderRun);
		ThreadPoolManager.getsInstance().cancel(getYiWenPrePayRun);
		ThreadPoolManager.getsInstance().cancel(tokenRun);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// While a status check is running (isInquire), leaving is blocked with a toast. With an
		// unchecked order pending, a query is offered instead. Otherwise the screen closes with a
		// slide-right animation.
		if (isPayInquire) {
			if (isInquire) {
				Toast.makeText(PhoneChatPayActivity.this, "订单查询中，请勿退出", Toast.LENGTH_SHORT).show();
			} else {
				showInquire("有订单未查询，是否查询");
			}
		} else {
			super.onBackPressed();
			overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
			finish();
		}
	}

	/** 检查订单状态的回调的Runnable */
	class CheckOrderStatusRun implements Runnable {
		/**
		 * The order number is fixed when the task is built in showInquire.
		 */
		private String out_trade_no;

		CheckOrderStatusRun(String out_trade_no) {
			this.out_trade_no = out_trade_no;
		}

		@Override
		public void run() {
			// Runs one check per start, because isInquire is cleared after the reply is posted.
			// isInquire stays true for the whole wait and request, which onBackPressed relies on.
			while (isInquire) {
				try {
					// Waits 2000 ms before asking the server for the order status.
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				String data = WebServiceData.CheckOrderStatus(PhoneChatPayActivity.this, out_trade_no);

				Message msg = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("result", data);
				msg.what = PAY_INQUIRE;
				msg.setData(bundle);
				handler.sendMessage(msg);
				isInquire = false;
			}
		}
	}

	/**
	 * Status 1 clears isPayInquire and finishes through oppoPayParseData. Any other status offers
	 * another query. The dialog is dismissed in finally, so a JSON error also closes it.
	 */
	private void checkParseData(String result) {
		if (result == null) {
			mProgressDialog.dismiss();
			return;
		}
		try {
			JSONObject jsonData = new JSONObject(result);
			int Status = jsonData.optInt("Status", 0);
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
	 * Shows the success toast and moves on through paySuccess. The msg argument does not change
	 * the toast.
	 */
	private void oppoPayParseData(String msg) {
		ToastUtil.showShortToast("支付成功");
		paySuccess();
	}

	private void showInquire(String message) {
		// Does nothing while a dialog from an earlier call is showing. Every way of closing the
		// dialog sets builder back to null so the next call can show one again.
		if (builder == null) {
			builder = new AlertDialog.Builder(this);
			builder.setMessage(message).setTitle("提示").setPositiveButton("查询订单", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					builder = null;
					if (mProgressDialog == null) {
						mProgressDialog = ProgressDialog.show(PhoneChatPayActivity.this, "订单查询", "正在查询支付状态，请稍等...",
								true);
					}
					mProgressDialog.dismiss();
					isInquire = true;
					// mProgressDialog is created on the first query, so checkParseData always has
					// a dialog to dismiss. The check runs on a new thread, not on the pool.
					CheckOrderStatusRun getCheckOrderStatus = new CheckOrderStatusRun(orderNo);
					new Thread(getCheckOrderStatus).start();
				}
			}).setNegativeButton("取消了支付", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Cancelling the payment clears isPayInquire, so the next back press leaves
					// the screen normally.
					isPayInquire = false;
					dialog.dismiss();
					builder = null;
				}
			}).setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					builder = null;
				}
			}).show();
		}
	}
}
