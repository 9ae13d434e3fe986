/*
 * Drives a password reset with SMS verification on one screen: the user gets a code sent to a
 * phone number, enters it with a new password twice, and the server checks the code before the
 * password is updated. Each network call runs on its own thread and posts its raw result to the
 * handler as a message whose what value (1 to 4) picks the parsing method, which runs on the UI
 * thread. Logged-in users have the phone field filled from stored login data and locked, while
 * others must first have their member ID looked up by phone. Fields MemberId, type, phone and
 * newStr carry state between these steps.
 */
package yiqi.bazi.ui.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.webservice.LoginRegist;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.nativeinterface.AESEncryption;
import selnovio.com.mylibrary.nativeinterface.UrlIntrface;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.VerificationUtils;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * 找回密码 & 设置新密码
 * 
 * */
public class SetPass extends BaseActivity implements OnClickListener {

	private ImageView actvitiy_return;
	private Button saveBut;
	private EditText newpass, ispass,user_phone,user_codes_text;
	/**
	 * newStr keeps the new password from validation until the update succeeds, when it is
	 * overwritten with its encrypted form.
	 */
	private String newStr,phone;
	private Button codes_but;
	/**
	 * True when the code button may send a request; set by login state or by the phone field
	 * reaching 11 characters.
	 */
	private boolean iscode;

	protected void setUpViewAndData(Bundle savedInstanceState) {
		setContentView(R.layout.setpass);
		MobclickAgent.onEvent(this, "OpenSetPass");
		setTitleText("修改密码");
		setShareButtonVisibility(View.GONE);
		setEditButtonVisibility(View.GONE);

		actvitiy_return = (ImageView) findViewById(R.id.activity_return01);
		actvitiy_return.setOnClickListener(this);
		saveBut = (Button) findViewById(R.id.setpass_save);
		saveBut.setOnClickListener(this);
		newpass = (EditText) findViewById(R.id.setInfomation_newpass);
		ispass = (EditText) findViewById(R.id.setInfomation_ispass);
		 
		user_phone = (EditText) findViewById(R.id.user_phone);//手机号
		user_codes_text = (EditText) findViewById(R.id.user_codes_text);//验证码
		codes_but = (Button) findViewById(R.id.codes_but);//获取验证码的按钮
		user_phone.addTextChangedListener(new EditChangedListener());
		
		codes_but.setOnClickListener(this);
		// Login state picks the type sent to both the SMS request and the code check: 2 for a
		// logged-in user, 4 otherwise.
		if (UserUtils.isLanded(this)) {// 登錄
			iscode=true;
			codes_but.setBackgroundResource(R.drawable.background_selector18_host);
			SharedPreferences sharePrefer = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
			phone = sharePrefer.getString("Mobile", "");
			user_phone.setText(phone);
			// TYPE_NULL stops the keyboard from editing the number taken from saved login data.
			user_phone.setInputType(InputType.TYPE_NULL);
			type = 2;
		} else {// 没登錄
			type = 4;
		}
		setProgressVisibility(View.GONE);
	}
	
	/**
	 * Enables the code button once the phone field holds at least 11 characters, for example an
	 * 11-digit mobile number, and disables it below that.
	 */
	class EditChangedListener implements TextWatcher {
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (s.length() >= 11) {
				iscode=true;
				// While a countdown is running, the button keeps its grey disabled look even
				// though iscode becomes true.
				if(!isCountDownTimer){
					codes_but.setTextColor(getResources()
							.getColor(R.color.white));
					codes_but.setBackgroundResource(R.drawable.background_selector18_host);
				}
			} else {
				iscode=false;
				codes_but.setTextColor(getResources().getColor(R.color.Text11));
				codes_but.setBackgroundResource(R.drawable.background_selector18);
			}

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_return01:
			onBackPressed();
			break;
		case R.id.codes_but:
			// Taps are ignored unless iscode is set, so a short phone number sends nothing.
			if (iscode) {
				getPhone();//获取验证码

			}
			break;
		case R.id.setpass_save:
			getSetPassContent();//修改密碼
			break;
		default:
			break;
		}
	}
	
	/** 获取手机号查询会员ID */
	private void GetMemberIdByMobile() {
		// Only the unauthenticated path comes here; its result arrives as message 4 and, if the
		// member exists, goes on to request the SMS.
		if (CheckNet.isNetworkConnected(this)) {// 有網絡
			setProgressVisibility(View.VISIBLE);
			new Thread(new GetMemberIdByMobileRun()).start();
		} else {
			CheckNet.showOpenNetwork(this);
		}
	}

	public class GetMemberIdByMobileRun implements Runnable {
		@Override
		public void run() {
			String result = LoginRegist.GetMemberIdByMobile(phone);
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putString("result", result);
			msg.setData(bundle);
			msg.what = 4;
			handler.sendMessage(msg);
		}
	}

	/** 解析查询会员ID数据 */
	private void getMerberIdParseData(String result) {
		// An empty or null reply ends the step silently after hiding the progress indicator.
		System.out.println("获取验证码: "+result);
		setProgressVisibility(View.GONE);
		if (result == null || "".equals(result)) {
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(result);
			// Status 1 means the phone belongs to a member; MemberId is stored for the later
			// password update, then the SMS is requested.
			if (jsonObject.optInt("Status") == 1) {
				MemberId = jsonObject.optString("MemberId");
				SMSVerificationCode();
			}else{
				Toast.makeText(this, "用户不存在", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Rereads the phone field so the number sent is what is shown now, not what was saved in
	 * setUpViewAndData.
	 */
	protected void getPhone() {
			phone = user_phone.getText().toString();
			if ( null == phone || "".equals(phone) ) {
				return;
			}
			if (VerificationUtils.isMobileNo(phone)) {// 手机号
				// A logged-in user's member ID is read locally, skipping the lookup round trip.
				if (UserUtils.isLanded(this) ) {//登錄
					MemberId=UserUtils.getMemberId(this);
					SMSVerificationCode();
				}else{//没登錄
					GetMemberIdByMobile();
				}
			}else{
				Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
			}
			
	}
	
	/** 获取手机验证码 */
	private void SMSVerificationCode() {
		if (CheckNet.isNetworkConnected(this)) {// 有網絡
			setProgressVisibility(View.VISIBLE);
			// The phone number is what is passed, despite the parameter name; the reply returns as
			// message 2.
			SMSVerificationCodeRun run = new SMSVerificationCodeRun(phone);
			new Thread(run).start();
		} else {
			CheckNet.showOpenNetwork(this);
		}

	}
	
	/**
	 * True while the resend countdown runs, so the text watcher does not restyle the button as
	 * active.
	 */
	private boolean isCountDownTimer;

	public class SMSVerificationCodeRun implements Runnable {

		private String MobileMemberId;

		SMSVerificationCodeRun(String MobileMemberId) {
			this.MobileMemberId = MobileMemberId;
		}

		@Override
		public void run() {
			// Reads the current type field from the worker thread at send time.
			String result = WebServiceData.GetSMSVerificationCode(
					MobileMemberId, type);
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putString("result", result);
			msg.setData(bundle);
			msg.what = 2;
			handler.sendMessage(msg);

		}
	}
	
	private int type = 2;
	/**
	 * Sixty seconds in one-second ticks for the resend countdown.
	 */
	private final long COUNT=60000;
	private final long INTERVAL=1000;
	/**
	 * Stays null until a code request sets it, so the update step relies on a code having been
	 * requested on this screen.
	 */
	private String MemberId=null;
	/** 解析获取验证码数据 */
	private void getSMSParseData(String result) {
		System.out.println("获取验证码: "+result);
		setProgressVisibility(View.GONE);
		if (result == null || "".equals(result)) {
			return;
		}
		try {
			// The SMS service replies with a bare status string, not JSON; any value other than
			// the four listed is treated as a failure.
			if ("-1".equals(result)) {// 发送失败
				Toast.makeText(this, "发送失败", Toast.LENGTH_SHORT)
						.show();
			} else if ("-2".equals(result)) {// 调用次数过多
				Toast.makeText(this, "调用次数过多", Toast.LENGTH_SHORT)
						.show();
			} else if ("-3".equals(result)) {// 失败次数过多
				Toast.makeText(this, "失败次数过多", Toast.LENGTH_SHORT)
						.show();
			} else if ("1".equals(result)) {// 验证码已发送
				Toast.makeText(this, "验证码已发送，请注意查收", Toast.LENGTH_SHORT)
				.show();
				sendCodes();
			} else {
				Toast.makeText(this, "发送失败", Toast.LENGTH_SHORT)
						.show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 验证码已发送，开始重新发送倒计时
	private void sendCodes() {
		// Disabling the button blocks a second request until onFinish runs.
		codes_but.setEnabled(false);
		isCountDownTimer=true;
		codes_but.setTextColor(getResources()
				.getColor(R.color.Text11));
		codes_but.setBackgroundResource(R.drawable.background_selector18);
		new CountDownTimer(COUNT, INTERVAL) {
			@Override
			public void onTick(long millisUntilFinished) {
				// millisUntilFinished is divided down to whole seconds; for example 59999 ms gives
				// "重新发送59s".
				codes_but.setText("重新发送"
						+ String.valueOf(millisUntilFinished / 1000) + "s");
			}

			@Override
			public void onFinish() {
				// Restores the label, the enabled state and the active colors so another code can
				// be requested.
				codes_but.setText("获取验证码");
				codes_but.setEnabled(true);
				isCountDownTimer=false;
				codes_but.setTextColor(getResources()
						.getColor(R.color.white));
				codes_but.setBackgroundResource(R.drawable.background_selector18_host);
			}
		}.start();
	}

	/** 获取输入框新密码内容 */
	private void getSetPassContent() {
		// Both passwords are trimmed, so surrounding spaces do not count and a spaces-only entry
		// is treated as empty.
		newStr = newpass.getText().toString().trim();// 新密碼
		String cf = ispass.getText().toString().trim();// 確認
		String codes=user_codes_text.getText().toString();//验证码
		phone = user_phone.getText().toString();// 手机号
		if (null == phone || "".equals(phone)) {// 判斷是否为空
			Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!VerificationUtils.isMobileNo(phone)) {// 判斷是不是手机号
			Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
			return;
		}
		// The checks run in order (phone present, phone valid, code present, passwords present and
		// equal), and the first failure shows its toast and stops.
		if (null == codes || "".equals(codes.trim())) {// 判斷是否为空
			Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
			return;
		}
		if ("".equals(newStr) || "".equals(cf)) {// 新密碼不能为空
			Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show();
			return;
		} else if (!newStr.equals(cf)) {// 两次密碼不一至
			Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
			return;
		} else {
			if (CheckNet.isNetworkConnected(this)) {// 有網絡
				setProgressVisibility(View.VISIBLE);
				
				// The check sends the phone, the current type and the raw code; its reply returns
				// as message 3.
				CheckSMSVerificationCode run = new CheckSMSVerificationCode(phone,codes);
				new Thread(run).start();
				
				
			} else {
				CheckNet.showOpenNetwork(this);
			}
		}

	}
	
	public class CheckSMSVerificationCode implements Runnable {

		private String MobileMemberId,codes;

		CheckSMSVerificationCode(String MobileMemberId,String codes) {
			this.MobileMemberId = MobileMemberId;
			this.codes=codes;
		}

		@Override
		public void run() {
			String str = WebServiceData.CheckSMSVerificationCode(MobileMemberId,type, codes);
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putString("result", str);
			msg.setData(bundle);
			msg.what = 3;
			handler.sendMessage(msg);

		}
	}
	
	/** 解析验证码验证结果数据 */
	private void checkSMSParseData(String result) {
		System.out.println("验证码错误: "+result);
		// An empty reply returns before the progress indicator is hidden.
		if (result == null || "".equals(result)) {
			return;
		}
		setProgressVisibility(View.GONE);
		try {
			// Only the exact string "1" passes; the update then uses the newStr saved during
			// validation.
			if ("1".equals(result)) {// 验证码正确
				if (CheckNet.isNetworkConnected(this)) {// 有網絡
					setProgressVisibility(View.VISIBLE);
					SetPassRun run = new SetPassRun(newStr);
					new Thread(run).start();
				} else {
					CheckNet.showOpenNetwork(this);
				}
			} else {
				Toast.makeText(this, "验证码错误,请重新获取", Toast.LENGTH_SHORT)
						.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	class SetPassRun implements Runnable {

		String newStr;

		SetPassRun(String newStr) {
			this.newStr = newStr;
		}

		@Override
		public void run() {
			// Sends MemberId and the plain new password, with the other profile fields as empty
			// strings; the reply returns as message 1.
			String result = LoginRegist.MemberInfoUpdate(SetPass.this,MemberId,	newStr, "", "", "", "", "","");
			Message msg = handler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putString("result", result);
			msg.setData(bundle);
			msg.what = 1;
			handler.sendMessage(msg);

		}
	}

	/** 解析数据 */
	private void parseData(String result) {
		System.out.println("修改密码: "+result);
		try {
			JSONObject jsonObject = new JSONObject(result);
			// On success the practice values from the reply are saved, then the new password is
			// stored AES-encrypted under SystemLoginPassword before the screen closes.
			if (jsonObject.optInt("Status") == 1) {
				Toast.makeText(SetPass.this, "修改成功", Toast.LENGTH_SHORT).show();
				UserUtils.setPractice(
						SetPass.this,
						jsonObject.optInt("UserPractice"),
						jsonObject.optString("PracticeLevel"),
						jsonObject.optString("PracticeLevel2"),
						jsonObject.optBoolean("IsUpgrade"), "SetPass");
				SharedPreferences sharePrefer = getSharedPreferences(
						"ShareLoginTag", Context.MODE_PRIVATE);
				// The key comes from UrlIntrface.GetMasterPassword(); the encrypted text replaces
				// newStr.
				newStr = AESEncryption.encrypt(newStr,
						UrlIntrface.GetMasterPassword());// 用AES加密
				sharePrefer.edit().putString("SystemLoginPassword", newStr)
						.commit();
				finish();
			} else {
				Toast.makeText(SetPass.this, "修改失败", Toast.LENGTH_SHORT).show();
			}
			// Runs after both outcomes, hiding the progress indicator even after finish().
			setProgressVisibility(View.GONE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Created when the activity is constructed, so messages from the worker threads are handled on
	 * that thread's looper, the UI thread.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		public boolean handleMessage(Message msg) {
			String result;
			switch (msg.what) {
			case 1:// 修改
				result = msg.getData().getString("result");
				parseData(result);
				break;
			case 2:
				result = msg.getData().getString("result");
				getSMSParseData(result);
				break;
			case 3:
				result = msg.getData().getString("result");
				checkSMSParseData(result);
				break;
			case 4:
				result = msg.getData().getString("result");
				getMerberIdParseData(result);
				break;
			default:
				break;
			}
			// Returning false lets the Handler's own handleMessage run as well, which does nothing
			// here.
			return false;
		}
	});
	
	@Override
	protected void onResume() {
		super.onResume();
		// Page tracking uses the same "OpenSetPass" name as the event sent in setUpViewAndData;
		// onPause ends it.
		MobclickAgent.onPageStart("OpenSetPass");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OpenSetPass");
		MobclickAgent.onPause(this);
	}


}
