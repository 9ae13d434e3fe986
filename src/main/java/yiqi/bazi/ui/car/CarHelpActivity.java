/*
 * Shows the help screen for the fortune car. It sets up a customer-service link in the title bar,
 * displays WeChat info through Constants.showWechat, and wires two images: one opens
 * DescriptionActivity with type 2, the other opens the teaching page passed in the extras.
 */
package yiqi.bazi.ui.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.Banner;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.common.DescriptionActivity;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * @ClassName: 运程车帮助界面
 */
public class CarHelpActivity extends BaseActivity  implements View.OnClickListener{
	/**
	 * Intent extra key that callers use to pass the teaching page link.
	 */
	public static final String CAR_TEACHING_URL = "CarTeachingUrl";
	/**
	 * When null, tapping image_2 does nothing.
	 */
	private String CarTeachingUrl;
	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_car_help);
		setTitleContent("运程车", 8, 8);

		Intent intent = this.getIntent();
		// Read before setViewInfo so that the click handler can use it.
		CarTeachingUrl = intent.getStringExtra(CAR_TEACHING_URL);
		setViewInfo();
		setProgressVisibility(View.GONE);
	}

	private void setViewInfo() {
		ImageView imgBack = ViewUtls.find(this, R.id.activity_return01);
		TextView kefuTex = ViewUtls.find(this, R.id.activity_text2);
		TextView CarWeixin = ViewUtls.find(this, R.id.tv_wx);
		Banner banner = ViewUtls.find(this, R.id.banner_wx);
		kefuTex.setText("联系客服");
		kefuTex.setVisibility(View.VISIBLE);
		ImageView baZiJiao = ViewUtls.find(this, R.id.image_1);
		ImageView bazi_You = ViewUtls.find(this, R.id.image_2);
		imgBack.setOnClickListener(this);
		baZiJiao.setOnClickListener(this);
		bazi_You.setOnClickListener(this);
		kefuTex.setOnClickListener(this);
		Constants.showWechat(this,CarWeixin,banner,"CarQuestionWrod","CarQuestionImage");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.activity_return01:
			onBackPressed();
			break;
		case R.id.activity_text2:
			Constant.opeKefu(this);
			break;
			// The type extra 2 selects which description DescriptionActivity shows.
			case R.id.image_1:
				Intent intent3 = new Intent(CarHelpActivity.this,DescriptionActivity.class);
				intent3.putExtra("type",2);
				startActivity(intent3);
				overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
				break;
		case R.id.image_2:
			// The teaching page opens only when a link was supplied; the WebView gets no title
			// extra.
			if (CarTeachingUrl!=null){
				Intent intent = new Intent(CarHelpActivity.this,WebViewActivity.class);
				intent.putExtra("url_str",CarTeachingUrl);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed already finishes the activity; the override then swaps in the
		// right-slide exit animation.
		super.onBackPressed();
		overridePendingTransition(R.anim.day_push_right_in01,R.anim.day_push_right_out);
		this.finish();
	}
}
