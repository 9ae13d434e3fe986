/*
 * Runs the second step of password recovery: it requests an SMS code for the phone number from the
 * intent, then checks the code the user enters and opens SetPassWordActivity when the server
 * accepts it. Each web call runs on a new background thread whose Runnable posts the raw result
 * string to myHandler, which routes it by message code to a parser on the main thread. A 60-second
 * CountDownTimer and the isCountDownTimer flag block resending while it runs. String events from
 * EventBus toggle the send button or close the screen; registration in setUpViewAndData is paired
 * with unregistration in onDestroy.
 */
package yiqi.bazi.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import yiqi.bazi.R;
import yiqi.bazi.widgets.phonecode.PhoneCode;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * Description: 忘记密码第二步
 */
public class FindPassWordSecondActivity extends BaseActivity implements View.OnClickListener {

	public static final String PHONE_NUMBER = "phoneNumber";
	public static final String MEMBER_ID = "memberId";
	/**
	 * Values of Message.what that tell handleMessage which parser receives the "result" string.
	 */
	private static final int SEND_MESSAGE = 1;
	private static final int CHECK_CODE = 2;
	/**
	 * The countdown lasts 60000 ms and ticks every 1000 ms, so the resend label counts down in
	 * whole seconds.
	 */
	private final long COUNT = 60 * 1000;// 总时长
	private final long INTERVAL = 1 * 1000;// 间隔
	CountDownTimer timer = null;
	private PhoneCode phoneCode;
	private TextView tv_send, tv_restart;
	/**
	 * Set in sendCodes and cleared in onFinish; while true, taps on tv_restart are ignored.
	 */
	private boolean isCountDownTimer;
	/**
	 * Passed unchanged as the second argument to both web service calls, so sending and checking
	 * use the same value.
	 */
	private int type = 4;
	private String phoneNumber;
	private String MemberId = null;
	Handler myHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (isDestroyed()) {
				return;
			}
			Bundle data;
			String result;
			switch (msg.what) {
				case SEND_MESSAGE:
					data = msg.getData();
					result = data.getString("result");
					getSMSParseData(result);
					break;
				case CHECK_CODE:
					data = msg.getData();
					result = data.getString("result");
					checkSMSParseData(result);
					break;
			}
		}
	};

	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_find_ps_second);
		EventBus.getDefault().register(this);
		MobclickAgent.onEvent(this, "FindPassWordSecondActivity");
		setStatusBarColor(ContextCompat.getColor(this, R.color.white));
		setStatusBarMode(true);
		getIntentData();
		initView();
		// The first SMS code is requested as soon as the screen is set up, with no tap needed.
		getPhone();
		setProgressVisibility(View.GONE);
	}

	private void initView() {
		ViewUtls.find(this, R.id.base_title_layout01).setVisibility(View.GONE);
		ViewUtls.find(this, R.id.tv_back).setOnClickListener(this);
		tv_send = ViewUtls.find(this, R.id.tv_send);
		tv_restart = ViewUtls.find(this, R.id.tv_restart);
		phoneCode = ViewUtls.find(this, R.id.phone_code);

		tv_send.setOnClickListener(this);
		tv_restart.setOnClickListener(this);
		// The send button stays unclickable until the PhoneCode widget posts its not_empty event.
		tv_send.setClickable(false);
	}

	private void getIntentData() {
		phoneNumber = getIntent().getStringExtra(PHONE_NUMBER);
		MemberId = getIntent().getStringExtra(MEMBER_ID);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_back:
				onBackPressed();
				break;
			case R.id.tv_send://查看验证码跟手机号是否有效
				if (CheckNet.isNetworkConnected(this)) {
					setProgressVisibility(View.VISIBLE);
					// The code is read from the widget at tap time; the reply comes back under
					// CHECK_CODE.
					Thread endVerThread = new Thread(new CheckSMSVerificationCode(phoneNumber, phoneCode.getPhoneCode()));
					endVerThread.start();
				} else
					CheckNet.showOpenNetwork(FindPassWordSecondActivity.this);
				break;
			case R.id.tv_restart://重新发送验证码
				if (isCountDownTimer)
					return;
				getPhone();
				break;
		}
	}

	protected void getPhone() {
		// With no phone number nothing is requested, so no countdown starts and resending stays
		// possible.
		if (phoneNumber == null || "".equals(phoneNumber))
			return;
		if (CheckNet.isNetworkConnected(this)) {
			setProgressVisibility(View.VISIBLE);
			Thread sMSVeThread = new Thread(new SMSVerificationCode(phoneNumber));
			sMSVeThread.start();
		} else
			ToastUtil.showShortToast("请检查网络连接");
	}

	public class SMSVerificationCode implements Runnable {
		private String phone;

		SMSVerificationCode(String phone) {
			this.phone = phone;
		}

		@Override
		public void run() {
			// The call blocks this worker thread, not the UI; the reply is handed to the main
			// thread only through myHandler.
			String result = WebServiceData.GetSMSVerificationCode(phone, type);
			Message message = new Message();
			Bundle bundle = new Bundle();
			bundle.putString("result", result);
			message.setData(bundle);
			message.what = SEND_MESSAGE;
			myHandler.sendMessage(message);
		}
	}

	/**
	 * Maps the server reply: "1" shows a toast and starts the countdown; "-1", "-2", "-3" and "0"
	 * show a toast and close the screen; any other non-empty value only hides the progress
	 * indicator.
	 */
	private void getSMSParseData(String result) {
		System.out.println("获取验证码: " + result);
		// The progress indicator is hidden before a null or empty result returns.
		setProgressVisibility(View.GONE);
		if (result == null || "".equals(result))
			return;
		try {
			if ("-1".equals(result)) {
				ToastUtil.showShortToast("发送失败");
				finish();
				return;
			}
			if ("-2".equals(result)) {
				ToastUtil.showShortToast("调用次数过多");
				finish();
				return;
			}
			if ("-3".equals(result)) {
				ToastUtil.showShortToast("失败次数过多");
				finish();
				return;
			}
			if ("1".equals(result)) {
				ToastUtil.showShortToast("验证码已发送，请注意查收");
				sendCodes();
				return;
			}
			if ("0".equals(result)) {
				ToastUtil.showShortToast("发送失败，未知错误");
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void sendCodes() {
		tv_restart.setEnabled(false);
		isCountDownTimer = true;
		// The timer is built once and reused; calling start again restarts the full 60 seconds.
		if (timer == null) {
			timer = new CountDownTimer(COUNT, INTERVAL) {
				@Override
				public void onTick(long millisUntilFinished) {
					// Integer division truncates, so 59400 ms remaining shows "重新发送59s".
					tv_restart.setText("重新发送" + String.valueOf(millisUntilFinished / 1000) + "s");
				}

				@Override
				public void onFinish() {
					tv_restart.setText("重新发送");
					tv_restart.setEnabled(true);
					isCountDownTimer = false;
				}
			};
		}
		timer.start();
	}

	public class CheckSMSVerificationCode implements Runnable {
		private String phone;
		private String code;

		CheckSMSVerificationCode(String phone, String code) {
			this.phone = phone;
			this.code = code;
		}

		@Override
		public void run() {
			// Sends the phone, type and entered code; the reply returns under CHECK_CODE.
			String result = WebServiceData.CheckSMSVerificationCode(phone, type, code);
			Message message = new Message();
			Bundle bundle = new Bundle();
			bundle.putString("result", result);
			message.setData(bundle);
			message.what = CHECK_CODE;
			myHandler.sendMessage(message);
		}
	}

	private void checkSMSParseData(String result) {
		System.out.println("验证码错误: " + result);
		setProgressVisibility(View.GONE);
		if (result == null || "".equals(result))
			return;
		try {
			// On "1" the phone number and member id are forwarded to the next screen; this
			// activity stays open until the set_password_success event finishes it.
			if ("1".equals(result)) {
				Intent intent = new Intent(this, SetPassWordActivity.class);
				intent.putExtra(PHONE_NUMBER, phoneNumber);
				intent.putExtra(MEMBER_ID, MemberId);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			} else
				ToastUtil.showShortToast("验证码错误,请重新获取");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FindPassWordSecondActivity"); //统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FindPassWordSecondActivity");
		MobclickAgent.onPause(this);
	}

	/**
	 * Receives plain string events; strings other than the three checked below are ignored.
	 */
	@Subscribe
	public void onEvent(String message) {
		// An empty code disables the send button and turns it gray, and a non-empty code enables
		// it and turns it orange, so verification only runs with input present.
		if("yiqi.bazi.widgets.phonecode.empty".equals(message)){
			tv_send.setClickable(false);
			tv_send.setBackground(getResources().getDrawable(R.drawable.shape_gray_rectangle9));
		}
		else if("yiqi.bazi.widgets.phonecode.not_empty".equals(message)){
			tv_send.setClickable(true);
			tv_send.setBackground(getResources().getDrawable(R.drawable.shape_orange_rectangle9));
		}
		else if("yiqi.bazi.ui.user.set_password_success".equals(message))
			finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Drops results already queued, and the isDestroyed() check drops any result posted
		// afterwards, so none are handled after destruction.
		if(myHandler!=null)
			myHandler.removeCallbacksAndMessages(null);
		// Cancelling stops further onTick and onFinish calls, which would otherwise update
		// tv_restart after destruction.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
