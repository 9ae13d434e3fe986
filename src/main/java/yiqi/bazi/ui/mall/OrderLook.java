/*
 * Shows one mall order fetched by its payment number and lets the user pay or cancel it while it
 * awaits payment. onResume starts a worker thread that calls the order web service and posts the
 * JSON to the main-thread handler, and parseData then fills the views and stores the order's pay
 * method, total, item names and upload time in fields. The click handlers read those fields, so
 * paying depends on a completed parseData. Alipay payment builds and RSA-signs an order string,
 * runs the blocking PayTask on another thread and returns its result through the same handler. A
 * successful payment marks the order locally as state 3 and closes the screen.
 */
package yiqi.bazi.ui.mall;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.PayResult;
import com.alipay.sdk.pay.demo.Rsa;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.base.LoadingDialog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.base.BaseBean2;
import yiqi.bazi.common.BaseHelper;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.database.ShoppingCartDBManage;
import yiqi.bazi.database.WXShoppingOrderDBManage;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.nativeinterface.UrlIntrface;
import selnovio.com.mylibrary.net.RequestManger;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * 查看订单
 */

public class OrderLook extends Activity implements View.OnClickListener{
	
	private ImageView order_look_return,order_look_pay02,order_look_pay03;
	private TextView order_look_title,order_look_number,order_look_tiem,order_look_address,order_look_moneny,order_look_pay01;
	private Button order_look_but01,order_look_but02,order_look_but03;
	private LinearLayout order_look_content;
	private ShoppingCartDBManage scDB;
	private ProgressDialog mProgress = null;
	/**
	 * Must match the case 1 branch of the handler that routes Alipay results.
	 */
	private static final int SDK_PAY_FLAG = 1;

	/**
	 * Set from the server in parseData; while it is still null, the pay button takes the
	 * non-Alipay branch.
	 */
	private String PayWay;
	private String mascotName;
	private String payNo;
	/**
	 * Goods money plus freight, computed in parseData and passed to Alipay as the amount.
	 */
	private double totalMoney;
	private IWXAPI api;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.order_look);
		EventBus.getDefault().register(this);
		MobclickAgent.onEvent(this,"OpenOrderLook");
		// The key used to fetch, pay for, cancel and locally update this order.
		payNo=getIntent().getStringExtra("payNo");
		// Views must be bound here, before onResume, because parseData writes into them.
		viewInfo();
		//微信支付
		api=WXAPIFactory.createWXAPI(this, null);
       	api.registerApp("YOUR_WECHAT_APP_ID");
       	sb=new StringBuffer();
	}
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("OpenOrderLook");
		MobclickAgent.onResume(this);
		// The shared static flag is cleared before acting, so the success path runs once per
		// payment; without it the order is refetched on every resume, refreshing its status after
		// returning from another screen.
		if (Constants.isPay) {
			Constants.isPay=false;
			setOrderTypeid();
			Toast.makeText(OrderLook.this, "支付成功", Toast.LENGTH_SHORT).show();
			onBackPressed();
		}else {
			boolean isNetwork= CheckNet.isNetworkConnected(this);
			if(isNetwork){
				// The service call blocks, so it runs off the main thread; parseData dismisses the
				// waiting dialog, even when the result is null.
				new Thread(run).start();//订单显示
				WaitingDialog.show(OrderLook.this);
			}else{
				Toast.makeText(OrderLook.this, "没有可用的网络连接，请检查网络设置",Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	
	private void viewInfo() {
		order_look_title= (TextView) findViewById(R.id.order_look_title);
		order_look_return= (ImageView) findViewById(R.id.order_look_return);
		order_look_number= (TextView) findViewById(R.id.order_look_number);
		order_look_tiem= (TextView) findViewById(R.id.order_look_tiem);
		order_look_address= (TextView) findViewById(R.id.order_look_address);
		order_look_content= (LinearLayout) findViewById(R.id.order_look_content);
		order_look_moneny= (TextView) findViewById(R.id.order_look_moneny);
		order_look_pay01= (TextView) findViewById(R.id.order_look_pay01);
		order_look_pay02= (ImageView) findViewById(R.id.order_look_pay02);
		order_look_pay03= (ImageView) findViewById(R.id.order_look_pay03);
		order_look_but01= (Button) findViewById(R.id.order_look_but01);
		order_look_but02= (Button) findViewById(R.id.order_look_but02);
		order_look_but03= (Button) findViewById(R.id.order_look_but03);
		order_look_return.setOnClickListener(this);
    	order_look_but01.setOnClickListener(this);
    	order_look_but02.setOnClickListener(this);
    	order_look_but03.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_look_return:
			onBackPressed();
			break;
		case R.id.order_look_but01:
			showPhoneDialog();
			break;
		case R.id.order_look_but02:
			// Paying requires a logged-in user; otherwise the login chooser is opened instead.
			if (UserUtils.isLanded(OrderLook.this)) {
				if ("alipay".equals(PayWay)) {// 支付宝支付
					payIntegration(totalMoney, payNo);
				}else {// 微信支付(查询状态，判断是否过期)
					WXShoppingOrderDBManage wxsoDB = new WXShoppingOrderDBManage(
							this);
					wxsoDB.queryWXOrder(payNo);
					wxsoDB.closeDb();
					long curr = System.currentTimeMillis();
					// upTime is parsed as epoch milliseconds, and an empty value counts as
					// expired; e.g. uptime 1,000,000 and now 1,700,000 gives 700,000, which is at
					// least 600,000, so the expired dialog shows.
					if (StringUtils.isEmpty(upTime)|| curr - Long.valueOf(upTime) >= 10 * 60 * 1000) {//超过十分钟
						startTiemExpired();
					} else {
						WebViewActivity.start(OrderLook.this, "");
					}
				}
			}else{
				UserUtils.startChooseLanding(OrderLook.this,"");
			}
			break;
		case R.id.order_look_but03:
			cancelOrder();
			break;
		}
	}
	private void cancelOrder() {
		Map<String, String> param = new HashMap<>();
		showProgress();
		param.put("payno",payNo);
		// Both a transport error and any exception while reading the response end in the same
		// failure toast.
		RequestManger.requestAndroid(this, "/CancelLuckyMallOrder", param).execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				hideProgress();
				ToastUtils.showShort("取消失败");
			}
			@Override
			public void onResponse(String response, int id) {
				try {
					hideProgress();
					String data = RequestManger.dealAndroidServiceSuccess(response);
					LogUtils.e("response:"+data);
					BaseBean2 bean = FastJsonUtils.convertJsonToObject(data, BaseBean2.class);
					// Code "1" means cancelled; the posted event string lets other registered
					// subscribers react before this screen closes.
					if("1".equals(bean.getCode())){
						ToastUtils.showShort("取消成功");
						EventBus.getDefault().post("cancel_luck_goods_order_success");
						onBackPressed();
					}else {
						ToastUtils.showShort("取消失败");
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils.showShort("取消失败");
				}
			}
		});
	}
	LoadingDialog loadingDialog = null;
	/**
	 * The dialog is created lazily and reused until hideProgress dismisses it.
	 */
	public void showProgress() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this,R.style.dialog_loading);
		}
		loadingDialog.show();
	}
	public void hideProgress() {
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
				// Cleared only after a dismiss, so the next showProgress builds a new dialog; if
				// it was not showing, the reference is kept.
				loadingDialog = null;
			}
		}
	}

	private void showPhoneDialog(){
		// Confirming only records an analytics event; no call is placed in this code.
		new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("是否呼叫：400-000-0000？")
				.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						MobclickAgent.onEvent(OrderLook.this, "Tel");
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.show();
	}

	/**
	 * 弹出已过期
	 */
	private void startTiemExpired() {
		new AlertDialog.Builder(OrderLook.this)
				.setMessage("支付已过期，请重新下单。")
				.setTitle("提示")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int whichButton) {
								dialog.dismiss();
							}
						})
				.setNegativeButton("取消",
						null)
				.show();
	}
	private String upTime="";
	/**
	 * The value is passed to Date as milliseconds, not seconds, and is formatted as year, month
	 * and day in the default time zone; null, empty or the text "null" yield an empty string.
	 */
	public static String timeStamp2Date(String seconds) {
		if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
			return "";
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
		return format.format(new Date(Long.valueOf(seconds)));
	}
	/**
	 * 订单显示
	 */
	Runnable run =new Runnable() {
		@Override
		public void run() {
			// May return null, which parseData treats as "nothing to show".
			String result=WebServiceData.GetMallOrderStatusList(payNo);
			Message msg = handler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putString("result", result);
			msg.setData(bundle);
			msg.what=0;
			handler.sendMessage(msg);
		}
	};
	/**
	 * Runs on the main thread via the handler; only the first object of the returned array is
	 * read.
	 */
	void parseData(String result){
		if(result==null){
			WaitingDialog.dismiss();
				return;
			}
			// Clearing first keeps repeated resumes from stacking duplicate item rows.
			order_look_content.removeAllViews();
			try {
				JSONArray array=new JSONArray(result);
				JSONObject item=array.getJSONObject(0);
				order_look_number.setText("订单号: "+item.optString("OrderId"));
				upTime=item.optString("Uptime");
				order_look_tiem.setText(timeStamp2Date(upTime));
				order_look_address.setText(item.optString("Address"));
				String status=item.optString("StateName");
				order_look_title.setText(status);
				// Only the pending-payment status shows the pay and cancel buttons; trim tolerates
				// surrounding spaces.
				if("待支付".equals(status.trim())){
					order_look_but02.setVisibility(View.VISIBLE);
					order_look_but03.setVisibility(View.VISIBLE);
				}else{
					order_look_but02.setVisibility(View.GONE);
					order_look_but03.setVisibility(View.GONE);
				}
				mascotName = item.optString("Name");
				String mascotId = item.optString("MascotId");
				String numberList = item.optString("NumberList");
				String moneyList = item.optString("MoneyList");
				double totalGoodsMoney = item.optDouble("Money");//总金额
				int fare = item.optInt("Fare");//运费
				/**
				 * PayWay: alipay 支付宝 wechatpay 微信 express 货到付款
				 */
				String payway = item.optString("PayWay");
				PayWay = payway;
				// Several items arrive as parallel comma-separated lists aligned by index, e.g.
				// Name "A,B", MoneyList "10,20" and NumberList "1,2" give rows "￥10 x1" and "￥20
				// x2"; the loop follows the name count, so the other lists need at least as many
				// entries.
				if (mascotName.contains(",")) {
					String[] names = mascotName.split("\\,");
					String[] mascotIds = mascotId.split("\\,");
					String[] numbers = numberList.split("\\,");
					String[] moneys = moneyList.split("\\,");
					for (int i = 0; i < names.length;i++) {
						View view = LayoutInflater.from(OrderLook.this).inflate(R.layout.shopping_order_item, null);
						ImageView image = (ImageView) view.findViewById(R.id.shopping_order_item_image);
						TextView name = (TextView) view.findViewById(R.id.shopping_order_item_name);
						TextView money = (TextView) view.findViewById(R.id.shopping_order_item_price);
						ImageLoader.getInstance().displayImage("http://admin.mall.example/Content/Images/mascot/image/head/"
									+ mascotIds[i] + ".jpg",image);
						name.setText(names[i].toString());
						money.setText("￥" + moneys[i]+" x"+numbers[i]);
						order_look_content.addView(view);
					}
				}else{
					View view = LayoutInflater.from(OrderLook.this).inflate(  R.layout.shopping_order_item, null);
					ImageView image = (ImageView) view .findViewById(R.id.shopping_order_item_image);
					TextView name = (TextView) view  .findViewById(R.id.shopping_order_item_name);
					TextView money = (TextView) view .findViewById(R.id.shopping_order_item_price);
					ImageLoader.getInstance().displayImage("http://admin.mall.example/Content/Images/mascot/image/head/"
							+ mascotId+ ".jpg",image);
					name.setText(item.optString("Name"));
					money.setText("￥" + moneyList+" x"+ numberList);
					order_look_content.addView(view);
				}
				// 总金额
				if (fare == 0) {
					totalMoney = totalGoodsMoney;
					order_look_moneny.setText("总金额：￥"+ totalMoney);
				} else {
					totalMoney = totalGoodsMoney + fare;
					order_look_moneny.setText("总金额：￥" + totalMoney+ " (本订单运费"+fare+"元)");
				}
				// 支付方式
				if (payway.equals("express")) {
					order_look_pay01.setVisibility(View.VISIBLE);
					order_look_pay02.setVisibility(View.GONE);
					order_look_pay03.setVisibility(View.GONE);
				} else if (payway.equals("alipay")) {
					order_look_pay02.setVisibility(View.VISIBLE);
					order_look_pay01.setVisibility(View.GONE);
					order_look_pay03.setVisibility(View.GONE);
				} else if (payway.equals("wechatpay")) {
					order_look_pay03.setVisibility(View.VISIBLE);
					order_look_pay01.setVisibility(View.GONE);
					order_look_pay02.setVisibility(View.GONE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(OrderLook.this, "订单信息加载失败", Toast.LENGTH_SHORT).show();
			}
			// Reached after both a successful parse and a JSON failure, so the waiting dialog
			// always closes here.
			WaitingDialog.dismiss();
	}

	/**
	 * 支付宝支付
	 * @param TotalMoney
	 *            总金额
	 */
	private void payIntegration(double TotalMoney, String payNo) {
		// A null version from the Alipay SDK is taken to mean the Alipay client is not installed.
		if (this.getSDKVersion() == null) {
			Toast.makeText(this, "请安装支付宝客户端", Toast.LENGTH_SHORT).show();
		} else {
			appPay(TotalMoney, payNo);
		}
	}

	/**
	 * call alipay sdk pay. 调用SDK支付
	 * 
	 */
	private void appPay(double TotalMoney, String payNo) {
		// Only the signature is URL-encoded; the order string is appended as-is, followed by the
		// sign type.
		try {
			// start the pay.
			// 构造支付订单参数信息
			String orderInfo = getOrderInfo(TotalMoney, payNo);

			// 对订单做RSA 签名
			String sign = sign(orderInfo);
			// 仅需对sign 做URL编码
			sign = URLEncoder.encode(sign, "UTF-8");
			// 完整的符合支付宝参数规范的订单信息
			final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
					+ getSignType();
			// PayTask.pay blocks until the user finishes, so it runs on its own thread and posts
			// its raw result string with SDK_PAY_FLAG.
			Runnable payRunnable = new Runnable() {
				@Override
				public void run() {
					// 构造PayTask 对象
					PayTask alipay = new PayTask(OrderLook.this);
					// 调用支付接口，获取支付结果
					String result = alipay.pay(payInfo, true);
					Message msg = new Message();
					msg.what = SDK_PAY_FLAG;
					msg.obj = result;
					handler.sendMessage(msg);
				}
			};
			// 必须异步调用
			Thread payThread = new Thread(payRunnable);
			payThread.start();
		} catch (Exception e) {
			Toast.makeText(this, "远程连接失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 获取支付宝SDK版本
	 */
	 public String getSDKVersion() {
			PayTask payTask = new PayTask(this);
			return payTask.getVersion();
		}
	 /*handler*/
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 支付宝支付消息
				payParseData((String) msg.obj);
				break;
			case 0:
				Bundle bundle=msg.getData();
				String result = bundle.getString("result");
				parseData(result);
				break;
			}
			return false;
		}
	});
	/**
	 * 支付结果处理
	 * @param rawResult
	 */
	protected void payParseData(String rawResult) {

			// Status 9000 marks the order paid locally and closes; 8000 only reports that
			// confirmation is pending; any other status is reported as failure.
			if (rawResult == null) {
				BaseHelper.showDialog(OrderLook.this, "提示", "支付出错",
						R.mipmap.bt_unselected);
				return;
			}
			PayResult payResult = new PayResult(rawResult);
			payResult.getResult();
			String resultStatus = payResult.getResultStatus();
			// 判断resultStatus 为"9000"则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				setOrderTypeid();
				Toast.makeText(OrderLook.this,"支付成功",Toast.LENGTH_SHORT).show();
				onBackPressed();
			} else {
				// "8000"代表支付结果还在等待确认
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(OrderLook.this, "支付结果确认中",
							Toast.LENGTH_SHORT).show();

				} else {
					// 其他值就可以判断为支付失败

					Toast.makeText(OrderLook.this, "支付失败",
							Toast.LENGTH_SHORT).show();

				}
			}
	}
	/**
	 * 微信支付
	 * @param resultCode
	 * @param sign
	 * @param prepayId
	 * @param nonceStr
	 * @param time_start
	 * @param text
	 */
	StringBuffer sb ;
	/**
	 * Sets shared static flags read elsewhere for the payment result, then fills a WeChat PayReq
	 * from the given prepay data and hands it to the registered API.
	 */
	protected void WXPay(int resultCode,String sign,String prepayId,String nonceStr,String time_start,String text){
		try {
    		Constants.PAY_TYPE=1;
    		Constants.IS_FROM_FIRST=false;
			Toast.makeText(OrderLook.this, "获取订单中...", Toast.LENGTH_SHORT)
					.show();

			PayReq req = new PayReq();
			req.appId = "YOUR_WECHAT_APP_ID";
			req.partnerId = "YOUR_WECHAT_PARTNER_ID";
			req.prepayId = prepayId;
			req.nonceStr =nonceStr;
			req.timeStamp = time_start;
			req.packageValue = "Sign=WXPay";
			req.sign = sign;
			req.extData = "app data"; // optional
			Toast.makeText(OrderLook.this, "正常调起支付", Toast.LENGTH_SHORT)
					.show();
			// 在支付之前，先将应用注册到微信
			api.registerApp("YOUR_WECHAT_APP_ID");

			api.sendReq(req);

		} catch (Exception e) {
			Log.e("PAY_GET", "异常：" + e.getMessage());
			Toast.makeText(OrderLook.this, "异常：" + e.getMessage(),
					Toast.LENGTH_SHORT).show();
		}
		
		
	}
	/**
	 * Dismisses and forgets the progress dialog, swallowing any exception from the dismiss.
	 */
	void closeProgress() {
		try {
			if (mProgress != null) {
				mProgress.dismiss();
				mProgress = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	private String getOrderInfo(double TotalMoney, String payNo) {
		// Each value is wrapped in double quotes and fields are joined with "&"; the total is
		// written by Double.toString, e.g. 108.0 becomes "108.0", and unpaid trades time out after
		// 30 minutes.
		String orderInfo = "partner=" + "\"" + "YOUR_ALIPAY_PARTNER_ID" + "\"";
		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + "seller@mall.example" + "\"";
		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + payNo + "\"";
		// 商品名称
		String subject = "安卓设备端吉祥商城吉祥物";
		orderInfo += "&subject=" + "\"" + subject + "\"";
		// 商品详情
		orderInfo += "&body=" + "\"" + mascotName + "\"";
		// 商品金额
		orderInfo += "&total_fee=" + "\"" + TotalMoney + "\"";
		orderInfo += "&notify_url=" + "\"" + "http://wap.mall.example/alipay/alipay_notify_url.ashx" + "\"";
		// 服务接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";
		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";
		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";
		// 设置未付款交易的超时时间
		orderInfo += "&it_b_pay=\"30m\"";
		// 支付宝处理完请求后跳转的路径

		orderInfo += "&return_url=\"m.alipay.com\"";
		return orderInfo;
	}

	/**
	 * 
	 * sign the order info. 对订单信息进行签名
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	String sign(String content) {
		// The signature is computed over exactly the string built by getOrderInfo, so both must
		// stay in step.
		return Rsa.sign(content, UrlIntrface.GetRsaPrivate());
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	public String getSignType() {
		return "sign_type=\"RSA\"";
	}
	@Subscribe
	public void onEvent(String str){
	}
	
	/**
	 * Opens the cart database, sets this order's type id to 3 and closes it again on each call.
	 */
	protected void setOrderTypeid(){
		scDB = new ShoppingCartDBManage(this);
		scDB.setOrderTypeid(payNo, 3);
		scDB.closeDb();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OpenOrderLook");
		MobclickAgent.onPause(this);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
		finish();
	}
}
