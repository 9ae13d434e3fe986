/*
 * Runs the screen where a logged-in member binds a phone number: the user types a number, requests
 * an SMS code, submits the code, and the number is then bound through the web service. Each
 * network call runs on its own thread and posts its reply string to myHandler under a what code (2
 * send code, 3 check code, 4 bind, 5 transfer), and the handler passes it to the matching parse
 * method on the main thread. The check step records the verified number in checkedPhone, and the
 * bind and transfer tasks copy it when they are created, so they must be built after that step. A
 * successful bind saves the number in the "ShareLoginTag" preferences, posts an EventBus event,
 * then opens SetPass or goes back, depending on the type extra.
 */
package yiqi.bazi.ui.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

import yiqi.bazi.R;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.VerificationUtils;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class BindingPhone extends BaseActivity implements View.OnClickListener {
	private ImageView activity_return;
	private EditText binding_phone_text, user_codes_text;
	private RelativeLayout user_codes_layout;
	private Button codes_but, binding_phone_submit;

	/**
	 * Holds the last number read from the input box; the send and submit paths each re-read the
	 * box before using it.
	 */
	private String phone;// 手机号码
	private String MemberId;// 用户ID
	/**
	 * Set only by the handler on a what=3 reply, from the number that travelled with that check
	 * request, so editing the box after submitting does not change which number is bound or saved.
	 */
	private String checkedPhone;// 已验证的手机号码

	/**
	 * Read from the "type" intent extra with default 0, so a launch without the extra goes back
	 * after a bind.
	 */
	private int type;// 界面来源，大于0时绑定成功后跳转到设置密码

	// 每次计数1秒
	private final long INTERVAL = 1000;
	// 设置为60*1000毫秒
	private final long COUNT = 60 * INTERVAL;
	/**
	 * Also read by the countdown's finish to decide whether to restore the active button style.
	 */
	private boolean iscode; // 手机号码输入框内容长度>=11时，开启验证码按钮
	private boolean isCountDownTimer;// 倒数计时是否在启动定时功能
	/**
	 * Replaced by a new timer on each successful send; kept so onDestroy can cancel it.
	 */
	private CountDownTimer timer;

	protected void setUpViewAndData(Bundle savedInstanceState) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.binding_phone);
		MobclickAgent.onEvent(BindingPhone.this, "OpenBindingPhone");
		type = this.getIntent().getIntExtra("type", 0);
		setTitleText("绑定手机号码");
		// 设置右上角的填充菜单
		setShareButtonVisibility(View.GONE);
		// 更多按钮
		setEditButtonVisibility(View.GONE);
		infoView();
	}

	private void infoView() {
		// 返回按钮
		activity_return = (ImageView) findViewById(R.id.activity_return01);
		binding_phone_text = (EditText) findViewById(R.id.binding_phone_text);
		user_codes_text = (EditText) findViewById(R.id.user_codes_text);
		user_codes_layout = (RelativeLayout) findViewById(R.id.user_codes_layout);

		codes_but = (Button) findViewById(R.id.codes_but);
		binding_phone_submit = (Button) findViewById(R.id.binding_phone_submit);

		activity_return.setOnClickListener(this);
		codes_but.setOnClickListener(this);
		binding_phone_submit.setOnClickListener(this);
		// The watcher is attached before the setText below, so pre-filling a saved number of 11 or
		// more characters already sets iscode and the active button style.
		binding_phone_text
				.addTextChangedListener(new EditChangedListener());
		SharedPreferences sharedPreferences = getSharedPreferences(
				"ShareLoginTag", 0);
		// Number saved by an earlier bind; the default is an empty string when nothing has been
		// saved yet.
		phone = sharedPreferences.getString("Mobile", "");
		MemberId = UserUtils.getMemberId(BindingPhone.this);
		binding_phone_text.setText(phone);
		setProgressVisibility(View.GONE);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_return01:
			onBackPressed();
			break;
		case R.id.codes_but:// 验证码
			// Clicks are ignored until the box holds at least 11 characters; during a countdown
			// the button is disabled, so clicks don't arrive at all.
			if (iscode) {
				getPhone();
			}
			break;
		case R.id.binding_phone_submit:// 提交
			getBiandingContent();
			break;
		default:
			break;
		}
	}

	// 获取手机号码
	protected void getPhone() {

		phone = binding_phone_text.getText().toString();

		// An empty box returns quietly, without the toast that the submit path shows.
		if (phone == null || "".equals(phone)) {
			return;
		}
		if (!VerificationUtils.isMobileNo(phone)) {
			Toast.makeText(BindingPhone.this, "请输入正确的手机号码",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// The progress indicator stays visible until getSMSParseData hides it when the what=2
		// reply arrives.
		if (CheckNet.isNetworkConnected(BindingPhone.this)) {
			setProgressVisibility(View.VISIBLE);
			SMSVerificationCode smsVerificationCode = new SMSVerificationCode(
					phone);
			Thread getCode = new Thread(smsVerificationCode);
			getCode.start();
		} else {
			CheckNet.showOpenNetwork(BindingPhone.this);
		}
	}

	/**
	 * 发送验证码
	 **/
	public class SMSVerificationCode implements Runnable {
		/**
		 * Shadows the outer field and keeps the number as it was when the request was started.
		 */
		private String phone;

		SMSVerificationCode(String phone) {
			this.phone = phone;
		}

		public void run() {
			// The reply string is forwarded as it is; reading its meaning is left to
			// getSMSParseData on the main thread.
			String result = WebServiceData.GetSMSVerificationCode(phone, 3);
			// 数据处理
			Message msg = new Message();
			Bundle data = new Bundle();
			data.putString("result", result);
			msg.setData(data);
			msg.what = 2;
			myHandler.sendMessage(msg);
		}
	}

	// 获取验证码数据解析
	private void getSMSParseData(String jsonDate) {
		System.out.println("获取验证码: " + jsonDate);
		// Hidden before the empty check so the indicator goes away even when the reply is empty.
		setProgressVisibility(View.GONE);
		if (jsonDate == null || "".equals(jsonDate)) {
			return;
		}
		try {
			// Only the exact reply "1" starts the countdown; "-1", "-2" and "-3" show their
			// failure toasts, and any other text is ignored with no message.
			if ("-1".equals(jsonDate)) {
				Toast.makeText(BindingPhone.this, "发送失败",
						Toast.LENGTH_SHORT).show();
			} else if ("-2".equals(jsonDate)) {
				Toast.makeText(BindingPhone.this, "调用次数过多",
						Toast.LENGTH_SHORT).show();
			} else if ("-3".equals(jsonDate)) {
				Toast.makeText(BindingPhone.this, "失败次数过多",
						Toast.LENGTH_SHORT).show();
			} else if ("1".equals(jsonDate)) {
				Toast.makeText(BindingPhone.this, "验证码已发送，请注意查收",
						Toast.LENGTH_SHORT).show();
				sendCodes();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 发送验证码后的自动操作
	private void sendCodes() {
		// Disabling the button for the countdown keeps a second code request from being sent, and
		// isCountDownTimer tells the text watcher not to re-style the button meanwhile.
		codes_but.setEnabled(false);
		isCountDownTimer = true;
		codes_but.setTextColor(getResources().getColor(R.color.Text11));
		codes_but.setBackgroundResource(R.drawable.background_selector18);
		timer = new CountDownTimer(COUNT, INTERVAL) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Whole seconds left by integer division, e.g. 45500 ms left shows "重新发送45s".
				codes_but.setText("重新发送" + String.valueOf(millisUntilFinished / 1000)
						+ "s");
			}

			@Override
			public void onFinish() {
				codes_but.setText("获取验证码");
				codes_but.setEnabled(true);
				isCountDownTimer = false;
				// If the number was shortened below 11 characters during the countdown, the button
				// is re-enabled but keeps the inactive style, and onClick still ignores it because
				// iscode is false.
				if (iscode) {
					codes_but.setTextColor(getResources().getColor(
							R.color.white));
					codes_but
							.setBackgroundResource(R.drawable.background_selector18_host);
				}

			}
		};
		timer.start();
	}

	// 绑定手机号码
	private void getBiandingContent() {

		phone = binding_phone_text.getText().toString();
		String pass = user_codes_text.getText().toString();
		if (phone == null || "".equals(phone)) {
			Toast.makeText(BindingPhone.this, "请输入手机号码",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (!VerificationUtils.isMobileNo(phone)) {
			Toast.makeText(BindingPhone.this, "请输入正确的手机号码",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// The code is trimmed only for this emptiness check; the untrimmed text is what gets sent.
		if (pass == null || "".equals(pass.trim())) {
			Toast.makeText(BindingPhone.this, "请输入验证码",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// The reply comes back as a what=3 message together with the number it was checked for.
		if (CheckNet.isNetworkConnected(BindingPhone.this)) {
			setProgressVisibility(View.VISIBLE);
			CheckSMSVerificationCode smsVerificationCode = new CheckSMSVerificationCode(
					phone, pass);
			Thread getCode = new Thread(smsVerificationCode);
			getCode.start();
		} else {
			CheckNet.showOpenNetwork(BindingPhone.this);
		}

	}

	/**
	 * 验证验证码
	 **/
	public class CheckSMSVerificationCode implements Runnable {
		private String phone;
		private String code;

		CheckSMSVerificationCode(String phone, String code) {
			this.phone = phone;
			this.code = code;
		}

		public void run() {
			String result = WebServiceData.CheckSMSVerificationCode(phone, 3,
					code);
			// 数据处理
			Message msg = new Message();
			Bundle data = new Bundle();
			data.putString("result", result);
			// The number is sent back so the handler can record it as checkedPhone.
			data.putString("phone", phone);
			msg.setData(data);
			msg.what = 3;
			myHandler.sendMessage(msg);
		}
	}

	private void checkSMSParseData(String jsonDate) {
		System.out.println("验证验证码: " + jsonDate);
		setProgressVisibility(View.GONE);
		if (jsonDate == null || "".equals(jsonDate.trim())) {
			return;
		}
		try {
			// Only a reply of "1" after trimming counts as a correct code and starts the bind; any
			// other non-empty reply shows the wrong-code toast.
			if ("1".equals(jsonDate.trim())) {
				if (CheckNet.isNetworkConnected(BindingPhone.this)) {
					setProgressVisibility(View.VISIBLE);
					MemberMobileUpdateThread memberMobileUpdateThread = new MemberMobileUpdateThread(
							MemberId);
					Thread thread = new Thread(memberMobileUpdateThread);
					thread.start();
				} else {
					CheckNet.showOpenNetwork(BindingPhone.this);
				}
			} else {
				Toast.makeText(BindingPhone.this, "验证码错误,请重新获取",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 绑定手机号码
	class MemberMobileUpdateThread implements Runnable {
		private String memberId;
		/**
		 * This initializer runs when the task is built on the main thread, after the handler has
		 * set checkedPhone for the check that just passed.
		 */
		private final String phone = checkedPhone;

		MemberMobileUpdateThread(String memberId) {
			this.memberId = memberId;
		}

		public void run() {
			// phone is the number that passed the code check, taken when this task was created.
			String result = WebServiceData.MemberMobileUpdate(memberId, phone,
					BindingPhone.this);
			// 数据处理
			Message msg = new Message();
			Bundle data = new Bundle();
			data.putString("result", result);
			msg.setData(data);
			msg.what = 4;
			myHandler.sendMessage(msg);
		}
	}

	// 绑定手机号码返回数据处理
	private void mobileUpParseData(String jsonDate) {
		System.out.println("绑定手机号码: " + jsonDate);
		setProgressVisibility(View.GONE);
		if (jsonDate == null || "".equals(jsonDate)) {
			return;
		}
		try {
			JSONObject jsonObj = new JSONObject(jsonDate);
			// 返回成功码
			int Status = jsonObj.optInt("Status");
			// Status 1 and 2 are both treated as success; optInt gives 0 when "Status" is missing
			// or not a number, which lands in the already-bound case.
			switch (Status) {
			case 2:
			case 1:
				Toast.makeText(BindingPhone.this, "绑定成功",
						Toast.LENGTH_SHORT).show();
				SharedPreferences sharedPreferences = getSharedPreferences(
						"ShareLoginTag", 0);
				// Saves checkedPhone rather than the box contents, and marks the number as
				// effective.
				sharedPreferences.edit().putString("Mobile", checkedPhone)
						.putInt("IsMobileEffective", 1).commit();
				EventBus.getDefault().post(Constant.YIQI_BAZI_BINDING_PHONE);
				// finish() after starting SetPass takes this screen off the back stack, so leaving
				// SetPass does not return here.
				if (type > 0) {
					startActivity(new Intent(BindingPhone.this, SetPass.class));
					overridePendingTransition(R.anim.push_left_in,
							R.anim.day_push_left_out);
					finish();
				} else {
					onBackPressed();
				}
				return;
			case 0:
				Toast.makeText(BindingPhone.this,
						"当前手机号已被绑定,请更换手机号绑定、或解绑当前手机号再进行操作。",
						Toast.LENGTH_SHORT).show();
				break;
			// -2 asks the user whether to move the number over; confirming runs
			// MemberMobileTransfer.
			case -2:
				// 询问是否转换帐号
				showBindingDialg();
				break;
			default:
				Toast.makeText(BindingPhone.this, "绑定失败",
						Toast.LENGTH_SHORT).show();
				break;
			}
		} catch (Exception e) {
			// A reply that is not valid JSON lands here and shows the same failure toast as an
			// unknown status.
			e.printStackTrace();
			Toast.makeText(BindingPhone.this, "绑定失败",
					Toast.LENGTH_SHORT).show();
		}
	}

	// 显示重新绑定手机号码提示框
	private void showBindingDialg() {
		// The negative button has no listener, so cancelling only closes the dialog and nothing is
		// sent.
		new AlertDialog.Builder(BindingPhone.this)
				.setMessage("已绑定其他第三方登录帐号?")
				.setTitle("提示")
				.setPositiveButton("确认绑定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								MemberMobileTransfer();
							}
						}).setNegativeButton("取消", null).show();
	}

	/**
	 * 转换帐号
	 **/
	private void MemberMobileTransfer() {
		if (CheckNet.isNetworkConnected(BindingPhone.this)) {
			setProgressVisibility(View.VISIBLE);
			// The reply comes back as a what=5 message and is handled by mobileParseData.
			MemberMobileTransferRun tm = new MemberMobileTransferRun(MemberId);
			Thread MemberMobileTransfer = new Thread(tm);
			MemberMobileTransfer.start();
		} else {
			CheckNet.showOpenNetwork(BindingPhone.this);
		}
	}

	// 绑定手机号码
	class MemberMobileTransferRun implements Runnable {
		private String memberId;
		/**
		 * Copies checkedPhone at construction, the same way the bind task does.
		 */
		private final String phone = checkedPhone;

		MemberMobileTransferRun(String memberId) {
			this.memberId = memberId;
		}

		public void run() {
			// Like the bind call, this uses the checked number taken when this task was created.
			String result = WebServiceData.MemberMobileEffective(memberId,
					phone, BindingPhone.this);
			// 数据处理
			Message msg = new Message();
			Bundle data = new Bundle();
			data.putString("result", result);
			msg.setData(data);
			msg.what = 5;
			myHandler.sendMessage(msg);
		}
	}

	private void mobileParseData(String jsonDate) {
		System.out.println("绑定手机号码: " + jsonDate);
		setProgressVisibility(View.GONE);
		if (jsonDate == null || "".equals(jsonDate)) {
			return;
		}
		try {
			JSONObject jsonObj = new JSONObject(jsonDate);
			// 返回成功码
			int Status = jsonObj.optInt("Status");
			// Only 1 and 2 are handled as success; every other status, including a missing one
			// that optInt reads as 0, shows the failure toast, while a JSON parse error shows
			// nothing.
			switch (Status) {
			case 2:
			case 1:
				Toast.makeText(BindingPhone.this, "绑定成功",
						Toast.LENGTH_SHORT).show();
				SharedPreferences sharedPreferences = getSharedPreferences(
						"ShareLoginTag", 0);
				sharedPreferences.edit().putString("Mobile", checkedPhone)
						.putInt("IsMobileEffective", 1).commit();
				EventBus.getDefault().post(Constant.YIQI_BAZI_BINDING_PHONE);
				if (type > 0) {
					startActivity(new Intent(BindingPhone.this, SetPass.class));
					overridePendingTransition(R.anim.push_left_in,
							R.anim.day_push_left_out);
					finish();
				} else {
					onBackPressed();
				}
				return;
			default:
				Toast.makeText(BindingPhone.this, "绑定失败",
						Toast.LENGTH_SHORT).show();
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解绑手机号码
	 **/
	class MemberMobileUnbindThread implements Runnable {
		private String memberId;

		MemberMobileUnbindThread(String memberId) {
			this.memberId = memberId;
		}

		public void run() {
			String result = WebServiceData.MemberMobileUnbind(memberId);

			// 数据处理
			Message msg = new Message();
			Bundle data = new Bundle();
			data.putString("result", result);
			msg.setData(data);
			msg.what = 5;
			myHandler.sendMessage(msg);
		}
	}

	private void MobileUnbindParseData(String jsonDate) {
		System.out.println("解绑: " + jsonDate);
		setProgressVisibility(View.GONE);
		if (jsonDate == null || "".equals(jsonDate)) {
			return;
		}
		try {
			JSONObject jsonObj = new JSONObject(jsonDate);
			// 返回成功码
			if (jsonObj.optInt("Status") == 1) {
				Toast.makeText(BindingPhone.this, "解绑成功",
						Toast.LENGTH_SHORT).show();
				SharedPreferences sharedPreferences = getSharedPreferences(
						"ShareLoginTag", 0);
				sharedPreferences.edit().putInt("IsMobileEffective", 0)
						.commit();
				onBackPressed();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Built during field initialization on the main thread, so it is tied to the main looper and
	 * every parse method it calls can touch views.
	 */
	Handler myHandler = new WebDataHandler(this);

	static class WebDataHandler extends Handler {
		/**
		 * The weak reference lets the activity be collected while a request thread still holds the
		 * handler; a reply that arrives after that is dropped at the null check below.
		 */
		WeakReference<BindingPhone> reference;

		public WebDataHandler(BindingPhone activity) {
			reference = new WeakReference<BindingPhone>(activity);
		}

		public void handleMessage(Message msg) {
			final BindingPhone activity = reference.get();
			if (activity == null) {
				return;
			}

			switch (msg.what) {
			case 2:
				// 获取验证码
				String getsmsdata = msg.getData().getString("result");
				activity.getSMSParseData(getsmsdata);
				break;
			case 3:
				// 检验验证码
				String checksmsdata = msg.getData().getString("result");
				// Must be set before checkSMSParseData runs, because that call may build the bind
				// task, which copies checkedPhone as it is created.
				activity.checkedPhone = msg.getData().getString("phone");
				activity.checkSMSParseData(checksmsdata);
				break;
			case 4:
				String memberMobileUpdate = msg.getData().getString("result");
				activity.mobileUpParseData(memberMobileUpdate);
				break;
			case 5:
				// 转换帐号
				String data = msg.getData().getString("result");
				activity.mobileParseData(data);
				break;
			default:
				break;
			}

		}
	}

	// EditText添加监听
	class EditChangedListener implements TextWatcher {
		private CharSequence temp;

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			temp = s;
			// 11 characters is only a length threshold; the format check is
			// VerificationUtils.isMobileNo on click. While a countdown runs only the flag changes,
			// so the disabled button keeps its grey style, whereas dropping below 11 always
			// applies the grey style.
			if (temp.length() >= 11) {
				iscode = true;
				if (!isCountDownTimer) {
					codes_but.setTextColor(getResources().getColor(R.color.white));
					codes_but.setBackgroundResource(R.drawable.background_selector18_host);
				}
			} else {
				iscode = false;
				codes_but.setTextColor(getResources().getColor(R.color.Text11));
				codes_but.setBackgroundResource(R.drawable.background_selector18);
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		public void afterTextChanged(Editable s) {
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("OpenBindingPhone"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OpenBindingPhone"); // 保证 onPageEnd 在 MobclickAgent.onPause 之前调用
		MobclickAgent.onPause(this);
	}

	@Override
	public void onDestroy() {
		if (timer != null) {
			// Cancelling stops onTick and onFinish from updating the button after the screen is
			// destroyed.
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Replaces the default exit transition with this screen's own animation pair before
		// finishing.
		overridePendingTransition(R.anim.day_push_right_in01,
				R.anim.day_push_right_out);
		finish();
	}
}
