/*
 * Shows the quick-consultation description screen and gates the next step. A tap on next opens the
 * input screen only for a logged-in user with a usable bound phone number; otherwise it asks the
 * user to bind a phone or opens login. The phone number is reread from stored user data in each
 * onResume, so a user who logs in or binds elsewhere and comes back is checked against fresh
 * values.
 */
package yiqi.bazi.ui.yiwen.consultation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;

import yiqi.bazi.R;
import yiqi.bazi.ui.user.BindingPhone;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.ben.UserData;
import selnovio.com.mylibrary.urils.UserUtils;

/**
 * 快速咨询的描述页面
 */
public class ConsultationDescription  extends BaseActivity {
	/**
	 * Copy of the stored phone number, set in every onResume, which runs before any click can read
	 * it.
	 */
	private String mobile ;
	
	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		MobclickAgent.onEvent(this, "OpenConsultationDescription");
		setContentView(R.layout.consultation_description);
		setTitleContent("快速咨询", 8, 8);
		
		Button next_but = (Button) findViewById(R.id.next_but);
		ImageView activity_return01 = (ImageView) findViewById(R.id.activity_return01);
		//下一步按钮
		next_but.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//判断是登陆
				if(UserUtils.isLanded(ConsultationDescription.this)){
					//判断绑定手机号
					if(UserUtils.getIsMobileEffective(ConsultationDescription.this)>0&&
							(mobile!=null&&mobile.length()>6)){
						Intent intent = new Intent(ConsultationDescription.this, ConsultationInputData.class);
						startActivity(intent);
						overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
						// Finishing removes this page, so going back from the input page does not
						// land here again.
						finish();
					}else{
						//提示绑定手机号
						UserUtils.showBindingPhoneDialog(ConsultationDescription.this, BindingPhone.class);
					}
				}else{
					//登陆
					QuickLoginRegActivity.start(ConsultationDescription.this,false);
				}

			}
		});

		//返回按钮
		activity_return01.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		setProgressVisibility(View.GONE);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		UserData userData = UserUtils.getUserData(this);
		mobile = userData.getMobile();
		MobclickAgent.onPageStart("OpenConsultationDescription");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OpenConsultationDescription");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Plays the right-slide exit animation that mirrors the left-slide used when going
		// forward.
		overridePendingTransition(R.anim.day_push_right_in01,R.anim.day_push_right_out);
		finish();
	}
}
