/*
 * Shows the screen that confirms an order payment and carries the order number on to the order
 * details screen. setUpViewAndData reads the order number from the launching intent, then viewInfo
 * binds the views and picks the notice text from the current hour and the stored service phone.
 * The look-order button opens OrderDetails with that number and closes this screen. The back arrow
 * and the system back key both close it with a right-slide animation.
 */
package yiqi.bazi.ui.yiwen.consultation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

import yiqi.bazi.R;
import yiqi.bazi.ui.yiwen.order.OrderDetails;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;

/**
 *支付成功页面
 */
public class ConsultationPaySuccess extends BaseActivity implements View.OnClickListener {
	private ImageView activity_return01;							    //返回键
	private Button look_order;										 	//查看订单
	private String orderNo;												//订单号
	/**
	 * Intent extra key the launching screen uses to pass the order number; it is forwarded
	 * unchanged to OrderDetails.
	 */
	public static final String ORDER_NO="orderNo";  					//订单号
	private TextView description;

	@Override
	protected void setUpViewAndData(Bundle paramBundle) {
		MobclickAgent.onEvent(this, "ConsultationPaySuccess_Open");
		setContentView(R.layout.pay_success);
		setTitleContent("订单支付成功", View.GONE, View.GONE);
		// May be null if the caller sent no extra; it is only passed on when the order screen is
		// opened.
		orderNo=getIntent().getStringExtra(ORDER_NO);//获取订单号
		viewInfo();
	}

	/**
	 * 控件实例化及绑定
	 */
	private void viewInfo() {
		activity_return01 = (ImageView) findViewById(R.id.activity_return01);
		description = (TextView) findViewById(R.id.description);
		look_order = (Button) findViewById(R.id.look_order);

		Calendar calendar = Calendar.getInstance();
		int hour=calendar.get(Calendar.HOUR_OF_DAY);//判断当前时间是否是客服离岗时间
		String service_phone=SharedPreferencesUtil.getString(this,"csmobile");
		// Hours 0–8 and 22–23 get the night notice. At hour 21 (9 pm) neither branch runs, so the
		// layout's own text stays.
		if (hour<9){
			description.setText("因当前为夜间服务时间，本次咨询订单我们将在明日9点第一时间尽快为您预约对应专家，请等待客服来电通知！来电号码为："+service_phone+"，请放心接听。");
		}else if (hour>21){
			description.setText("因当前为夜间服务时间，本次咨询订单我们将在明日9点第一时间尽快为您预约对应专家，请等待客服来电通知！来电号码为："+service_phone+"，请放心接听。");
		}

		activity_return01.setOnClickListener(this);
		look_order.setOnClickListener(this);
		setProgressVisibility(View.GONE);
	}

	@Override
	public void onClick(View view){
		switch (view.getId()){
				case R.id.activity_return01:
					onBackPressed();
					break;
				case R.id.look_order://查看订单
					// CateType 3 is sent alongside the order number for OrderDetails to read.
					Intent intent=new Intent(this, OrderDetails.class);
					intent.putExtra("orderNo",orderNo);
					intent.putExtra("CateType",3);
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
					// Finishing here keeps this confirmation off the back stack, so going back
					// from the order details does not return to it.
					finish();
					break;

		}
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ConsultationPaySuccess_Open");
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ConsultationPaySuccess_Open");
		MobclickAgent.onPause(this);
	}

	public void onBackPressed(){
		super.onBackPressed();
		overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
		finish();
	}
}
