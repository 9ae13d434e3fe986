/*
 * Shows the payment screen for one shop order and, depending on the payment code in the launching
 * intent, either offers a customer-service call (cash on delivery) or starts an Alipay or WeChat
 * payment. onCreate reads the amount, order id, payment code and, for WeChat, the prepared request
 * fields from the intent. The pay button and the back-press dialog send a logged-in user to WXPay
 * or payIntegration. Alipay runs on a worker thread and posts its raw result to the handler, while
 * WeChat success is read later from the shared Constants.isPay flag in onResume; either success
 * marks the order's cart rows with state 3 and shows a tip dialog that finishes with result code
 * 1.
 */
package yiqi.bazi.ui.mall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.common.BaseHelper;
import yiqi.bazi.database.ShoppingCartDBManage;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.nativeinterface.UrlIntrface;
import selnovio.com.mylibrary.urils.UserUtils;

@SuppressLint("NewApi")
public class Shoppingcart_pay extends Activity implements View.OnClickListener {

	private ShoppingCartDBManage scDB;
	/**
	 * Amount in yuan; WXPay receives it multiplied by 100 and cast to int, so 12.5 is sent as
	 * 1250.
	 */
	private double totalMoney;
	private int Fare;

	/**
	 * Used three ways: shown on screen, sent as the Alipay out_trade_no, and used as the key when
	 * the cart rows' state is updated.
	 */
	private String orderId;

	// 商品详情
	private ImageView shoppingcart_pay_return;// 关闭按钮
	private TextView shoppingcart_pay_price,  txtOrderId;//订单号

	// 电话--联系客服
	private Button shoppingcart_pay_phone01,shoppingcart_pay_phone02;

	private LinearLayout shoppintcart_pay_but_layout;
	private String mascotName;
	private TextView shoppingcart_pay_payway;
	private Button shoppingcart_pay_pay;// 去结算
	private static final int READ_CONTACTS_REQUEST_CODE = 101;
	private static final String phoneNumber="4000000000";
	private static final String WX_APP_ID = "YOUR_WX_APP_ID";
	private static final String WX_PARTNER_ID = "YOUR_WX_PARTNER_ID";
	/** 1: 货到付款
	 * 2: 支付宝
	 * 3: 微信支付 **/
	private int payment;
	/**
	 * Filled only when payment is 3; for other payment codes they stay null.
	 */
	private String PrepayId,NonceStr,TimeStamp,Sign;
	private IWXAPI api;	// IWXAPI 是第三方app和微信通信的openapi接口

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or the window feature cannot be
		// applied.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shoppingcart_pay);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		MobclickAgent.onEvent(Shoppingcart_pay.this, "OpenShoppingcart_pay");

		Intent intent = getIntent();
		totalMoney = intent.getDoubleExtra("totalMoney", 0);// 应付金额
		Fare = intent.getIntExtra("Fare", 0);
		orderId = intent.getStringExtra("orderId");// 订单号
		// A missing extra defaults to 1, so the screen then behaves as cash on delivery.
		payment = intent.getIntExtra("payment", 1);// 支付方式 1：货到付款 2：支付宝 3：微信支付
		mascotName = intent.getStringExtra("mascotName");//商品名称
		if (payment == 3){
			PrepayId = intent.getStringExtra("PrepayId");
			NonceStr = intent.getStringExtra("NonceStr");
			TimeStamp = intent.getStringExtra("TimeStamp");
			Sign = intent.getStringExtra("Sign");
		}
		// 商品详情
		shoppingcart_pay_return = (ImageView) findViewById(R.id.shoppingcart_pay_return);
		shoppingcart_pay_price = (TextView) findViewById(R.id.shoppingcart_pay_price);
		// 电话--联系客服ViewById
		shoppingcart_pay_phone01 = (Button) findViewById(R.id.shoppingcart_pay_phone01);
		shoppingcart_pay_phone02 = (Button) findViewById(R.id.shoppingcart_pay_phone02);
		shoppintcart_pay_but_layout= (LinearLayout)findViewById(R.id.shoppintcart_pay_but_layout);
		// 去结算
		shoppingcart_pay_pay = (Button) findViewById(R.id.shoppingcart_pay_pay);

		shoppingcart_pay_payway = (TextView) findViewById(R.id.shoppingcart_pay_payway);

		// 订单号
		txtOrderId = (TextView) findViewById(R.id.shoppintcart_pay_orderid);
		txtOrderId.setText(orderId);
		shoppingcart_pay_price.setText("￥ " + totalMoney);

		// A payment value outside 1 to 3 leaves the pay-way text and the visibility of the phone
		// button and pay layout as the layout file sets them.
		if (payment == 1){
			shoppingcart_pay_payway.setText("货到付款");
			shoppingcart_pay_phone01.setVisibility(View.VISIBLE);
			shoppintcart_pay_but_layout.setVisibility(View.GONE);
		} else if (payment == 2){
			shoppingcart_pay_payway.setText("支付宝");
			shoppingcart_pay_phone01.setVisibility(View.GONE);
			shoppintcart_pay_but_layout.setVisibility(View.VISIBLE);
		}else if (payment == 3){
			shoppingcart_pay_payway.setText("微信支付");
			shoppingcart_pay_phone01.setVisibility(View.GONE);
			shoppintcart_pay_but_layout.setVisibility(View.VISIBLE);
		}

		shoppingcart_pay_return.setOnClickListener(this);
		shoppingcart_pay_phone01.setOnClickListener(this);
		shoppingcart_pay_phone02.setOnClickListener(this);
		shoppingcart_pay_pay.setOnClickListener(this);

		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		api = WXAPIFactory.createWXAPI(this, null);
		// 将该app注册到微信
		api.registerApp(WX_APP_ID);
		sb = new StringBuffer();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("OpenShoppingcart_pay");
		MobclickAgent.onResume(this);
		// The shared flag is cleared before the order is updated, so a later resume does not
		// repeat the success handling.
		if (Constants.isPay){
			Constants.isPay = false;
			setOrderTypeid();
			showTipDialog("支付成功");
		}
	}

	/**
	 * 提示dialog
	 **/
	private void showTipDialog(String tip) {
		// Its OK button is the path that ends the activity after a successful payment, returning
		// result code 1 with the slide-out animation.
		final Dialog dialog = new Dialog(this, R.style.car_order_dialog);
		View menuView = getLayoutInflater().inflate(R.layout.tip_dialog, null);
		TextView tiptext = (TextView) menuView.findViewById(R.id.tiptext);
		tiptext.setText(tip);
		dialog.setContentView(menuView);
		dialog.show();
		menuView.findViewById(R.id.fortu_car_tip_ok).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
						Intent backIntent = getIntent();
						setResult(1, backIntent);
						overridePendingTransition(0, R.anim.day_push_right_out);
						finish();
					}
				}
		);
	}

	/**
	 *  修改购物车项目状态
	 */
	protected void setOrderTypeid() {
		// The database helper is opened and closed around this single update, so no connection is
		// kept between calls.
		scDB = new ShoppingCartDBManage(this);
		scDB.setOrderTypeid(orderId,3);
		scDB.closeDb();
		// For payment 2, onBackPressed opens the exit dialog instead of finishing; for other codes
		// the activity finishes here.
		this.onBackPressed();
	}

	/**
	 * 支付宝支付时先提示是否继续支付，其余方式直接返回
	 */
	@Override
	public void onBackPressed() {
		// In Alipay mode back does not close the screen; the user must either pay or pick the exit
		// button in the dialog.
		if (payment == 2){
			showExitDialog();
			return;
		}
		super.onBackPressed();
		setResult(1, getIntent());
		overridePendingTransition(0, R.anim.day_push_right_out);
		finish();
	}

	private void showExitDialog() {

		AlertDialog.Builder ab = new AlertDialog.Builder(this);
		ab.setMessage("你未完成去付，是否现在去支付？");
		ab.setTitle("提示");
		ab.setPositiveButton("去支付",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Repeats the same login check and dispatch as the pay button in onClick; a user
				// who is not logged in is sent to the login chooser instead.
				if (UserUtils.isLanded(Shoppingcart_pay.this)) {
					if (payment == 3){
						WXPay(((int)(totalMoney*100)),Sign,PrepayId,NonceStr,TimeStamp,orderId);

					} else {
						payIntegration(totalMoney, orderId);
					}
				} else {
					UserUtils.startChooseLanding(Shoppingcart_pay.this, "");
				}
				dialog.dismiss();
			}
		});
		ab.setNegativeButton("退出",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				Intent backIntent = getIntent();
				setResult(1, backIntent);
				overridePendingTransition(0, R.anim.day_push_right_out);
				finish();
			}
		});
		ab.show();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OpenShoppingcart_pay");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		// Both phone buttons pass READ_CONTACTS_REQUEST_CODE so that onRequestPermissionsResult
		// can retry the call once permission is granted.
		switch (v.getId()) {
		case R.id.shoppingcart_pay_return:// 关闭
			this.onBackPressed();
			break;
		case R.id.shoppingcart_pay_phone01:// 联系客服
			UserUtils.setActionByPhone(this, phoneNumber, READ_CONTACTS_REQUEST_CODE);
			break;
		case R.id.shoppingcart_pay_phone02:// 联系客服
			UserUtils.setActionByPhone(this, phoneNumber, READ_CONTACTS_REQUEST_CODE);
			break;
		case R.id.shoppingcart_pay_pay:// 去结算

			if (UserUtils.isLanded(this)) {
				if (payment == 3){
					WXPay(((int)(totalMoney*100)),Sign,PrepayId,NonceStr,TimeStamp,orderId);
				} else {
					payIntegration(totalMoney, orderId);
				}
			} else {
				UserUtils.startChooseLanding(this, "");
			}
			break;
			default:
				break;
		}
	}

	protected void WXPay(int totalMoney,String Sign,String PrepayId,String NonceStr,String TimeStamp,String orderId) {
		// Compares the installed WeChat's supported API level with a fixed threshold and stops
		// with a toast when it is lower, before any shared state is touched.
		boolean isPaySupported = api.getWXAppSupportAPI() >= 0x22000001;
		if (!isPaySupported) {
			Toast.makeText(Shoppingcart_pay.this,
					"您设备上微信版本，不支持微信支付。请下载新版微信。", Toast.LENGTH_SHORT).show();
			return;
		}

		try {
			// These shared static flags are set before the request is sent.
			Constants.PAY_TYPE = 1;
			Constants.IS_FROM_FIRST = false;
			Toast.makeText(Shoppingcart_pay.this, "获取订单中...", Toast.LENGTH_SHORT).show();
			PayReq req = new PayReq();
			req.appId = WX_APP_ID;
			req.partnerId = WX_PARTNER_ID;
			req.prepayId = PrepayId;
			req.nonceStr = NonceStr;
			req.timeStamp = TimeStamp;
			// "Sign=WXPay" is the fixed package value the WeChat SDK expects for app payments; the
			// signature itself comes from the intent.
			req.packageValue = "Sign=WXPay";
			req.sign = Sign;
			req.extData = "app data";
			Toast.makeText(Shoppingcart_pay.this,"正常调起支付", Toast.LENGTH_SHORT).show();
			// 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
			api.registerApp(WX_APP_ID);
			// sendReq only hands the request to WeChat; no result comes back here, and success
			// reaches this activity through Constants.isPay in onResume.
			api.sendReq(req);
		} catch (Exception e) {
			Log.e("PAY_GET", "异常：" + e.getMessage());
			Toast.makeText(Shoppingcart_pay.this, "异常：" + e.getMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}

	private void payIntegration(double total, String order) {
		// A null version is taken to mean the Alipay client is not installed.
		String info = getSDKVersion();

		if (info == null) {
			// 如果查询到的支付宝客户端版本(是否安装支付宝客户端)是null，弹窗提示安装即可
			Toast.makeText(Shoppingcart_pay.this, "请安装支付宝客户端", Toast.LENGTH_SHORT).show();

		} else {
			// 如果安装了支付宝客户端，就发起支付
			appPay(total, order);
		}
	}

	/**
	 *  支付宝 接口
	 * @param total 应付金额
	 * @param order 订单号
	 */
	private void appPay(double total, final String order) {
		try {

			// 订单
			String orderInfo = getOrderInfo(total, order);

			// 对订单做RSA 签名
			String signs = sign(orderInfo);
			// Only the signature is URL-encoded as UTF-8; the order string is appended unencoded,
			// and it must match exactly the text that was signed.
			signs = URLEncoder.encode(signs, "UTF-8");

			// 完整的符合支付宝参数规范的订单信息
			final String payInfo = orderInfo + "&sign=\"" + signs + "\"&"
					+ getSignType();

			// PayTask.pay blocks until the user finishes, so it runs on a new thread; the result
			// goes through the handler because views may only be touched on the main thread.
			Runnable payRunnable = new Runnable() {

				@Override
				public void run() {
					// 构造PayTask 对象
					PayTask alipay = new PayTask(Shoppingcart_pay.this);
					// 调用支付接口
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
			// Covers failures while building, signing or encoding the order; exceptions thrown
			// inside the worker thread are not caught here.
			Toast.makeText(Shoppingcart_pay.this, "远程连接失败",Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Must equal the case 1 label in the handler, which is where Alipay results are parsed.
	 */
	private static final int SDK_PAY_FLAG = 1;
	StringBuffer sb;

	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there;
	 * case 2 expects its text under the Bundle key "result".
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 1: {
				String result = (String) msg.obj;
				payParseData(result);
				break;
			}
			case 2: {// 充值返回

				Bundle bd = msg.getData();
				String result = bd.getString("result");
				deviceCreditRecharge(result);
				break;
			}
			default:
				break;
			}
		}
	};

	/**
	 * 处理充值返回结果
	 *
	 * @param result
	 */
	private void deviceCreditRecharge(String result) {
		// Every path ends by dismissing WaitingDialog: a null result shows a toast first, a Status
		// other than 1 (or missing, read as 0) shows a toast, and a parse error is only logged.
		if (result == null) {
			Toast.makeText(Shoppingcart_pay.this, "加载失败", Toast.LENGTH_SHORT).show();
			WaitingDialog.dismiss();
			return;
		}
		try {
			JSONObject jb = new JSONObject(result);

			int tag = jb.optInt("Status", 0);
			if (tag != 1) {
				Toast.makeText(Shoppingcart_pay.this, "加载失败", Toast.LENGTH_SHORT)
						.show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		WaitingDialog.dismiss();
	}

	// 解析支付结果
	protected void payParseData(String result) {
		if (result == null) {
			BaseHelper.showDialog(this, "提示", "支付出错",
					R.mipmap.bt_unselected);
			return;
		} else {
			PayResult payResult = new PayResult(result);
			// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签

			// 解析支付结果
			payResult.getResult();

			// "9000" marks the order paid and shows the success dialog, "8000" only reports that
			// the result is pending, and any other status, null included, is reported as a
			// failure.
			String resultStatus = payResult.getResultStatus();
			// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
			if (TextUtils.equals(resultStatus, "9000")) {
				setOrderTypeid();
				showTipDialog("支付成功");
			} else if (TextUtils.equals(resultStatus, "8000")) {
				// "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
				Toast.makeText(Shoppingcart_pay.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
			} else {
				// 判断resultStatus 为非"9000"则代表可能支付失败
				Toast.makeText(Shoppingcart_pay.this, "支付失败", Toast.LENGTH_SHORT).show();
			}

		}
	}

	/**
	 * Quoted the same way as the key="value" pairs from getOrderInfo, because it is appended after
	 * the signature in the same string.
	 */
	public String getSignType() {
		return "sign_type=" + "\"" + "RSA" + "\"";
	}

	// 获取sdk版本
	public String getSDKVersion() {
		PayTask payTask = new PayTask(this);
		return payTask.getVersion();
	}

	/**
	 * Builds key="value" pairs joined by '&' in a fixed order; for order "A1" and total 12.5 it
	 * contains out_trade_no="A1" and total_fee="12.5", while a whole amount prints as "100.0".
	 */
	private String getOrderInfo(double total, String order) {
		// 合作者身份ID
		String orderInfo = "partner=" + "\"" + "YOUR_ALIPAY_PARTNER_ID" + "\"";

		// 卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + "seller@example.com" + "\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" +order + "\"";
		// 商品名称
		orderInfo += "&subject=" + "\"安卓设备端吉祥商城吉祥物" + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + mascotName + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + total + "\"";

		// 服务器异步通知页面路径
		orderInfo += "&notify_url="+"\""+"http://notify.example/alipay/alipay_notify_url.ashx"+"\"";
		// 接口名称， 固定值
		orderInfo += "&service=" + "\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=" + "\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=" + "\"utf-8\"";

		// 设置未付款交易的超时时间
		// 默认30分钟，一旦超时，该笔交易就会自动被关闭。
		// 取值范围：1m～15d。
		// m-分钟，h-小时，d-天，1c-当天（无论交易何时创建，都在0点关闭）。
		// 该参数数值不接受小数点，如1.5h，可转换为90m。
		orderInfo += "&it_b_pay=" + "\"30m\"";

		orderInfo += "&return_url=" + "\"m.alipay.com\"";

		return orderInfo;
	}

	/**
	 * Signs the exact order string with the RSA key from UrlIntrface.GetRsaPrivate; appPay adds
	 * the signature and sign type only after this call, so they are not covered by it.
	 */
	String sign(String content) {
		return Rsa.sign(content, UrlIntrface.GetRsaPrivate());
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions,
				grantResults);
		// The call is retried only when the first grant result is granted; an empty result array,
		// as from a cancelled request, does nothing.
		if(requestCode == READ_CONTACTS_REQUEST_CODE) {
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				UserUtils.setActionByPhone(this, phoneNumber, READ_CONTACTS_REQUEST_CODE);
			}
		}
	}
}
