/*
 * Shows the order confirmation for the goods passed from the cart and submits the order to the
 * server. onCreate reads the row string, goods total, fare and goods name from the intent; init
 * shows the totals, and setData draws one view per row. onResume reloads the default consignee
 * each time. submitOrder validates the address, picks a pay-way string and starts MallOrderInsert
 * on a background thread, whose reply reaches parseData on the main thread through handler. On
 * success the rows are marked in the cart database and Shoppingcart_pay opens; any return from it
 * closes this screen with result 1.
 */
package yiqi.bazi.ui.mall;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.Address;
import yiqi.bazi.ben.WXPayContent;
import yiqi.bazi.database.ShoppingCartDBManage;
import yiqi.bazi.database.WXShoppingOrderDBManage;
import yiqi.bazi.ui.user.AddressManagement;
import yiqi.bazi.utils.WaitingDialog;
import yiqi.bazi.webservice.ShangCheng;

import selnovio.com.mylibrary.urils.UserUtils;

/**
 * 商城：提交订单
 */
public class Shopping_Order extends Activity implements View.OnClickListener {
	/**
	 * Goods total received from the cart, without the fare.
	 */
	private double moneyText;
	private String userString, memberIdStr;
	private String strConsig, strAddress, strPhone;
	private String listMascotIdAndNumber;
	private String message, payWay;
	private Button submitBut;
	private ImageView returnBut, submit_order_payment01,submit_order_payment02,submit_order_payment03;
	private LinearLayout shopping_order_content,submit_order_payment_layout01,submit_order_payment_layout02,submit_order_payment_layout03;
	private RelativeLayout shopping_order_layout02;
	private TextView shopping_order_name, shopping_order_phone, shopping_order_address, shopping_order_money01, shopping_order_postage, money;
	private EditText shopping_order_comment;
	private ArrayList<Address> array;
	private ShoppingCartDBManage scDB;
	/**
	 * Stays 1, which becomes "express", when the user never taps a payment row.
	 */
	private int payment = 1;//支付方式；支付宝：2，微信支付：3
	
	private int Fare;//运费
	private String mascotName;//商品名称
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shopping_order);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		MobclickAgent.onEvent(this, "OpenShopping_Order");
		Intent intent = getIntent();
		listMascotIdAndNumber = intent.getStringExtra("listMascotIdAndNumber");
		moneyText = intent.getDoubleExtra("moneyText", 0.0);
		Fare = intent.getIntExtra("Fare", 0);
		mascotName = intent.getStringExtra("mascotName");
		MobclickAgent.onEvent(this, "EditOrderInfo");
		init();
	}
	private void init() {
		returnBut = (ImageView) findViewById(R.id.shopping_order_return);
		shopping_order_layout02 = (RelativeLayout) findViewById(R.id.shopping_order_layout02);
		shopping_order_name = (TextView) findViewById(R.id.shopping_order_name);
		shopping_order_phone = (TextView) findViewById(R.id.shopping_order_phone01);
		shopping_order_address = (TextView) findViewById(R.id.shopping_order_address01);
		shopping_order_money01 = (TextView) findViewById(R.id.shopping_order_money01);
		shopping_order_postage = (TextView) findViewById(R.id.shopping_order_postage);
		shopping_order_content = (LinearLayout) findViewById(R.id.shopping_order_content);
		submitBut = (Button) findViewById(R.id.shopping_order_sumit);
		money = (TextView) findViewById(R.id.shopping_order_money);
		shopping_order_comment = (EditText) findViewById(R.id.shopping_order_comment);
		submit_order_payment_layout01 = (LinearLayout) findViewById(R.id.submit_order_payment_layout01);
		submit_order_payment_layout02 = (LinearLayout) findViewById(R.id.submit_order_payment_layout02);
		submit_order_payment_layout03 = (LinearLayout) findViewById(R.id.submit_order_payment_layout03);
		submit_order_payment01 = (ImageView) findViewById(R.id.submit_order_payment01);
		submit_order_payment02 = (ImageView) findViewById(R.id.submit_order_payment02);
		submit_order_payment03 = (ImageView) findViewById(R.id.submit_order_payment03);
		//计算运费
		if (Fare == 0) {
			shopping_order_money01.setText("总金额 :￥"+moneyText);
			money.setText("￥"+moneyText);
			shopping_order_postage.setText("免运费");
		}else {
			shopping_order_money01.setText("总金额 :￥"+moneyText+"(本定单运费20元)");
			money.setText("￥"+(moneyText+20));
			shopping_order_postage.setText("含运费20元");
		}
		
		returnBut.setOnClickListener(this);
		submitBut.setOnClickListener(this);
		submit_order_payment_layout01.setOnClickListener(this);
		submit_order_payment_layout02.setOnClickListener(this);//选择支付方式：支付宝
		submit_order_payment_layout03.setOnClickListener(this);//选择支付方式：微信
		shopping_order_layout02.setOnClickListener(this);
		// Runs once from onCreate after the views are bound, so the item views are added only
		// once.
		setData();
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("OpenShopping_Order"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
		// Fills strConsig, strAddress and strPhone, which submitOrder checks; missing preferences
		// become empty strings and so fail that check.
		getAddress();
	}
	/**
	 * 下单订单内容
	 */
	private void setData() {
		System.out.println("listMascotIdAndNumber: "+ listMascotIdAndNumber);
		// Rows are separated by | and fields by commas, in the order id, count, price, name, image
		// address. Splitting a string that has no | would also yield one element, so both branches
		// draw the same kind of item view.
		if (listMascotIdAndNumber.contains("|")) {//订单含有多个商品，用|分隔
			String string[] = listMascotIdAndNumber.split("\\|");
			for (int i = 0; i < string.length; i++) {
				String aa[] = string[i].toString().split("\\,");
				View shopping_order_item = LayoutInflater.from(
						this).inflate(R.layout.shopping_order_item, null);
				ImageView shopping_order_item_image = (ImageView) shopping_order_item
						.findViewById(R.id.shopping_order_item_image);
				TextView shopping_order_item_name = (TextView) shopping_order_item
						.findViewById(R.id.shopping_order_item_name);
				TextView shopping_order_item_price = (TextView) shopping_order_item
						.findViewById(R.id.shopping_order_item_price);
				// aa[4] is loaded into the image asynchronously by ImageLoader; aa[3] is the name,
				// aa[2] the price and aa[1] the count.
				ImageLoader.getInstance().displayImage(aa[4], shopping_order_item_image);	
				shopping_order_item_name.setText(aa[3].toString());
				shopping_order_item_price.setText("￥" + aa[2] + " x" + aa[1]);
				shopping_order_content.addView(shopping_order_item);
			}
		}else {//单个商品，直接转换数组
			String aa[] = listMascotIdAndNumber.split("\\,");
			View shopping_order_item = LayoutInflater.from(
					this).inflate(R.layout.shopping_order_item, null);
			ImageView shopping_order_item_image = (ImageView) shopping_order_item
					.findViewById(R.id.shopping_order_item_image);
			TextView shopping_order_item_name = (TextView) shopping_order_item
					.findViewById(R.id.shopping_order_item_name);
			TextView shopping_order_item_price = (TextView) shopping_order_item
					.findViewById(R.id.shopping_order_item_price);
			ImageLoader.getInstance().displayImage(aa[4], shopping_order_item_image);	
			shopping_order_item_name.setText(aa[3].toString());
			shopping_order_item_price.setText("￥" + aa[2] + " x" + aa[1]);
			shopping_order_content.addView(shopping_order_item);
		}
	}
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.shopping_order_return:
			onBackPressed();
			break;
		case R.id.shopping_order_layout02:
			intent = new Intent(this, AddressManagement.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
			break;
		case R.id.shopping_order_sumit:
			submitOrder();
			break;
		case R.id.submit_order_payment_layout01:
			payment = 1;
			submit_order_payment01.setBackgroundResource(R.mipmap.bt_selected);
			submit_order_payment02.setBackgroundResource(R.mipmap.bt_unselected);
			submit_order_payment03.setBackgroundResource(R.mipmap.bt_unselected);
			break;
		case R.id.submit_order_payment_layout02:
			payment = 2;
			submit_order_payment01.setBackgroundResource(R.mipmap.bt_unselected);
			submit_order_payment02.setBackgroundResource(R.mipmap.bt_selected);
			submit_order_payment03.setBackgroundResource(R.mipmap.bt_unselected);
			break;
		case R.id.submit_order_payment_layout03:
			payment = 3;
			submit_order_payment01.setBackgroundResource(R.mipmap.bt_unselected);
			submit_order_payment02.setBackgroundResource(R.mipmap.bt_unselected);
			submit_order_payment03.setBackgroundResource(R.mipmap.bt_selected);
			break;
		}
	}
	/**
	 * 下单
	 */
	private void submitOrder() {
		// All three consignee fields must be non-blank; each failure shows the same prompt to add
		// an address.
		if (strConsig == null || "".equals(strConsig.trim())) {
			Toast.makeText(this, "请添加收货人地址", Toast.LENGTH_SHORT).show();
			return;
		} else if (strAddress == null || "".equals(strAddress.trim())) {
			Toast.makeText(this, "请添加收货人地址", Toast.LENGTH_SHORT).show();
			return;
		} else if (strPhone == null || "".equals(strPhone.trim())) {
			Toast.makeText(this, "请添加收货人地址", Toast.LENGTH_SHORT).show();
			return;
		} else {
			//初始化数据
			message = shopping_order_comment.getText().toString();
			if (message==null) {
				message="";
			}
			//支付方式
			if (payment == 1) {
				payWay = "express";
			}else if (payment == 2) {
				payWay = "alipay";
			}else if (payment == 3) {
				payWay = "wechatpay";
			}
			SharedPreferences pref = this.getSharedPreferences("ShareLoginTag", Activity.MODE_PRIVATE);
			memberIdStr = UserUtils.getMemberId(Shopping_Order.this);
			// Userstring is read from the same login preferences as the address and is sent along
			// with the order.
			userString = pref.getString("Userstring", "");	
			//带有等待的请求，这里先显示对话框
			WaitingDialog.show(Shopping_Order.this);
			
	        MallOrderInsert aBoolean = new MallOrderInsert();
	        Thread thread = new Thread(aBoolean);
	        thread.start();// 线程启动
		}
	}
	public void getAddress() {
		SharedPreferences pref = this.getSharedPreferences("ShareLoginTag", Activity.MODE_PRIVATE);
		strConsig = pref.getString("DefaultName", "");
		strAddress = pref.getString("DefaultAddress", "");
		strPhone = pref.getString("DefaultMobile", "");
		shopping_order_name.setText(strConsig);
		shopping_order_phone.setText(strPhone);
		shopping_order_address.setText(strAddress);
	}
	
	/**
	 * 产生订单编号
	 */
	private String getOutTradeNo() {
		// Returns the current local time formatted to the second; parseData stores it with each
		// row beside the server's order id.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date(System.currentTimeMillis());
		return format.format(date);
	}
	
	/**
	 * 下单结果
	 * @param jsonString
	 */
	private void parseData(String jsonString) {
		System.out.println("生成商品订单： "+ jsonString);
		if (jsonString != null) {
			try {
				JSONObject js = new JSONObject(jsonString);
				// Status 1 means the order was created. Any other value, including -1 for a
				// missing field, counts as a failure.
				int statuse = js.optInt("Status", -1);
				if (statuse == 1) {
					String orderId = js.optString("OrderId");//订单id
					//在数据库保存订单编号
					scDB = new ShoppingCartDBManage(Shopping_Order.this);
					// Each row updates the cart database by its id in aa[0], with the order id,
					// the value 2, its count and the pay way. A count that Integer.parseInt cannot
					// read throws into the catch below and shows the failure toast.
					String zz[] = listMascotIdAndNumber.split("\\|");
					for (int i = 0; i < zz.length; i++) {
						String aa[] = zz[i].toString().split("\\,");
						scDB.setCarTypeid(aa[0], orderId, 2,Integer.parseInt(aa[1]), payWay, getOutTradeNo());
					}
					//支付界面信息初始化
					double totalMoney = js.optDouble("OrderMoney");//总金额
					int Fare = js.optInt("Fare");//运费
					Intent intent = new Intent(this, Shoppingcart_pay.class);
					intent.putExtra("totalMoney", totalMoney);//总金额
					intent.putExtra("Fare", Fare);//运费
					intent.putExtra("orderId", orderId);
					intent.putExtra("payment", payment);
					intent.putExtra("mascotName", mascotName);//商品名称
					
					// For WeChat pay the prepay fields are stored through WXShoppingOrderDBManage
					// with the order id as trade number, and they are also passed to the pay
					// screen.
					if (payment == 3) {//微信支付
						String PrepayId = js.optString("PrepayId");
						String NonceStr = js.optString("NonceStr");
						String TimeStamp = js.optString("TimeStamp");
						String Sign = js.optString("Sign");
						//保存微信的生成订单的信息
						WXPayContent wxPayContent = new WXPayContent();
						wxPayContent.setOutTradeNo(orderId);//订单id
						wxPayContent.setNonceStr(NonceStr);
						wxPayContent.setPrepayId(PrepayId);
						wxPayContent.setTimesTamp(TimeStamp);
						wxPayContent.setSign(Sign);
						wxPayContent.setOrderTime(System.currentTimeMillis());
						wxPayContent.setTypeId(1);
						WXShoppingOrderDBManage wxDBManage = new WXShoppingOrderDBManage(Shopping_Order.this);
						wxDBManage.addWXOrder(wxPayContent);
						wxDBManage.closeDb();
						intent.putExtra("PrepayId", PrepayId);
						intent.putExtra("NonceStr", NonceStr);
						intent.putExtra("TimeStamp", TimeStamp);
						intent.putExtra("Sign", Sign);
					}
					startActivityForResult(intent, 0);
					overridePendingTransition(R.anim.push_left_in,R.anim.push_sotpt);
					MobclickAgent.onEvent(this, "commintOrderInfo");
				} else {
					Toast.makeText(this, "提交订单失败", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, "提交订单失败", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "提交订单失败", Toast.LENGTH_SHORT).show();
		}
		// Reached on success, failure, a null reply and a caught exception alike, so the waiting
		// dialog is always dismissed once a reply arrives.
		WaitingDialog.dismiss();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OpenShopping_Order"); // 统计页面
		MobclickAgent.onPause(this); // 统计时长
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return from the pay screen, whatever its result code, closes this screen with result
		// 1.
		setResult(1, getIntent());
		overridePendingTransition(0,R.anim.day_push_right_out);
		finish();
	}

	class MallOrderInsert implements Runnable {
		public void run() {
			// Runs off the main thread, reading only fields set before the thread started. The
			// amount is sent as the whole-number part of moneyText, so 99.5 becomes "99", and it
			// does not include the fare.
			String jsonString = ShangCheng.MallOrderInsert(memberIdStr, 
															payWay, 
															strConsig, 
															strPhone, 
															strPhone, 
															"", 
															strAddress, 
															message, 
															userString, 
															""+(long)moneyText, 
															listMascotIdAndNumber);
			// The reply goes into the bundle under result and may be null, which parseData treats
			// as a failure.
			Message msg = handler.obtainMessage();//主线程 接收信息的方法回调
			Bundle bundle = new Bundle();
			bundle.putString("result", jsonString);
			msg.setData(bundle);
			msg.what = 0;//自定义消息的代码
			handler.sendMessage(msg);//附加信息，主线程收到此信息后，调用接口方法。
		}
	}
	/**
	 * Created with the activity on the main thread, so handleMessage and parseData run there and
	 * can update views and start activities.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0: // 下单结果
				Bundle bundle = msg.getData();
				String list = bundle.getString("result");
				parseData(list);// 获取数据
				break;
			}
			return false;
		}
	});
	@Override
	public void onBackPressed() {
		// The back key and the return button both go through here, so both leave with the same
		// slide-out animation.
		super.onBackPressed();
		overridePendingTransition(0,R.anim.day_push_right_out);
		finish();
	}
}
