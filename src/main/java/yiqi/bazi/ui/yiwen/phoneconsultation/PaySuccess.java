/*
 * Shows the payment-success screen and sends the user onward according to the integer "type" extra
 * of the launching Intent. setUpViewAndData reads the order number and type, binds the views in
 * viewInfo, and restyles the text, logo and button when type is 5. The main button then opens the
 * order detail screen for type 2, opens the expert screen for types 0 and 1, or returns a result
 * and closes for type 5. Umeng page timing starts in onResume and ends in onPause.
 */
package yiqi.bazi.ui.yiwen.phoneconsultation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import yiqi.bazi.R;
import yiqi.bazi.ui.yiwen.order.OrderDetails;
import yiqi.bazi.ui.yiwen_new.ExpertRobActivity;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.ViewUtls;

//支付成功页
public class PaySuccess extends BaseActivity implements View.OnClickListener {
	// 订单号
	public static final String ORDER_NO = "orderNo";
	private ImageView activity_return01;
	private Button look_order;
	private String orderNo;
	/**
	 * Defaults to 2, so a launch without the TYPE extra follows the order-detail path.
	 */
	private int type =2;
	public static final String TYPE = "type";
	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		MobclickAgent.onEvent(this, "PaySuccess_Open");
		setContentView(R.layout.pay_success);
		setTitleContent("订单支付成功", View.GONE, View.GONE);
		orderNo = getIntent().getStringExtra(ORDER_NO);
		type = getIntent().getIntExtra(TYPE,2);
		// viewInfo must run before the type 5 block, because that block calls setText and
		// setBackground on look_order, which stays null until viewInfo assigns it.
		viewInfo();
		if(type==5){
			((TextView)ViewUtls.find(this,R.id.description)).setText("您的课程已成功购买，点击查看课程进行收听");
			look_order.setText("进入课程");
			TextView tv_title  = (TextView) ViewUtls.find(this,R.id.tv_title);
			ImageView iv_logo = (ImageView) ViewUtls.find(this,R.id.iv_logo);
			iv_logo.setBackground(getResources().getDrawable(R.mipmap.done));
			tv_title.setTextColor(getResources().getColor(R.color.colorPrimary));
			look_order.setBackground(getResources().getDrawable(R.drawable.shape_red_round_rectangle));
		}
	}

	/**
	 * 初始化view
	 */
	private void viewInfo() {
		activity_return01 = (ImageView) findViewById(R.id.activity_return01);
		look_order = (Button) findViewById(R.id.look_order);
		activity_return01.setOnClickListener(this);
		look_order.setOnClickListener(this);
		setProgressVisibility(View.GONE);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_return01:
			onBackPressed();
			break;
		case R.id.look_order:
			// A type other than 0, 1, 2 or 5 matches no case, so the click does nothing.
			switch (type){
				case 2:
					Intent intent =new Intent(PaySuccess.this,OrderDetails.class);
					intent.putExtra(ORDER_NO,orderNo);
					// The order number and the constant category 1 go to the detail screen. This
					// screen is then finished, so back does not return here.
					intent.putExtra("CateType",1);
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
					finish();
					break;
				case 0:
				case 1:
					intent =new Intent(PaySuccess.this,ExpertRobActivity.class);
					intent.putExtra(ORDER_NO,orderNo);
					intent.putExtra(TYPE,type);
					intent.putExtra("isNeedFiveCount", true);
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
					finish();

					break;
				case 5:
					// Result code 0 is Activity.RESULT_CANCELED, and the caller gets an Intent
					// with no extras.
					setResult(0,new Intent());
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					finish();

					break;
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("PaySuccess_Open");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PaySuccess_Open");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
		this.finish();
	}
}
