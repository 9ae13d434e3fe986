/*
 * Runs phone-number sign-up as a chain of background calls, and each call sends its reply back
 * through one Handler. As the user types a number, the code button is armed once the text reaches
 * 11 characters. Pressing the button requests an SMS code, and a successful request locks the
 * button for 60 seconds. Submitting validates the form, then checks the code, then registers the
 * member, then updates the member's mobile number, and each step starts only from the previous
 * step's success callback. Each step keeps its progress dialog in proDialog02, which the next
 * callback dismisses.
 */
package yiqi.bazi.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.webservice.LoginRegist;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.VerificationUtils;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * 手机号注册
 *
 */
public class PhoneRegister extends Activity implements View.OnClickListener {
    Button returnBut;
    private EditText txtName;
    private EditText txtEmail;
    private EditText txtPassword;
    private EditText txtConfirm;
    private EditText user_codes_text;
    private TextView email_register;// 邮箱注册
    private Button registerButton;
    /**
     * Set by getRegisterContent and read later by the background threads, checkSMSParseData and
     * showExitDialog, so they hold the values from the last submit, not the current field text.
     */
    String password, name, phone;
    // 获取系统的输入法管理类
    InputMethodManager imm;
    private Button codes_but;// 获取验证的按钮
    private ProgressDialog proDialog01;
    private ProgressDialog proDialog02;
    /**
     * iscode is set by the text watcher while the number field holds at least 11 characters, and
     * it gates the code button. isCountDownTimer is true while the resend countdown runs, so the
     * watcher leaves the button's greyed style alone during that time.
     */
    private boolean iscode, isCountDownTimer;//是否获取验证码，是否为计时器的状态
    /**
     * A 60,000 ms countdown ticked every 1,000 ms gives about sixty one-second updates of the
     * resend label.
     */
    private final long COUNT = 60 * 1000;// 总的时间
    private final long INTERVAL = 1000;// 时间间隔
    private ImageView returnButton;

    /**
     * The phone number is read from txtEmail (id email_first_email), and only that field gets the
     * text watcher that arms the code button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 设置屏幕方向竖屏
        setContentView(R.layout.phoneregister);
        // 打开界面
        MobclickAgent.onEvent(this, "OpenRegister");
        // 第一次注册的视图
        imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        txtName = (EditText) findViewById(R.id.email_first_name);
        txtEmail = (EditText) findViewById(R.id.email_first_email);
        txtPassword = (EditText) findViewById(R.id.email_first_setpass);
        txtConfirm = (EditText) findViewById(R.id.email_first_confirmpass);
        user_codes_text = (EditText) findViewById(R.id.user_codes_text);
        codes_but = (Button) findViewById(R.id.codes_but);
        email_register = (TextView) findViewById(R.id.email_register);
        txtEmail.addTextChangedListener(new EditChangedListener());
        registerButton = (Button) findViewById(R.id.email_first_submit);
        this.returnButton = (ImageView) this.findViewById(R.id.first_returnBut);// 第一次注册的返回按钮
        this.returnButton.setOnClickListener(this);
        codes_but.setOnClickListener(this);
        email_register.setOnClickListener(this);
        registerButton.setOnClickListener(this);
    }

    /**
     * The code button does nothing unless iscode is set, so a press with fewer than 11 characters
     * is ignored without a message. email_register opens MailboxRegister with request code 0, and
     * its reply is handled in onActivityResult.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.email_first_submit:
                getRegisterContent();//手机号注册
                break;
            case R.id.email_register:
                Intent it = new Intent();
                it.setClass(PhoneRegister.this, MailboxRegister.class);
                startActivityForResult(it, 0);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.day_push_left_out);
                break;
            case R.id.first_returnBut:
                onBackPressed();
                break;
            case R.id.codes_but://获取验证码
                if (iscode) {
                    getPhone();
                }
                break;
        }
    }

    /**
     * 获取注册内容
     */
    private void getRegisterContent() {
        // Checks run in this order: phone, code, password, confirmation, match. The first failure
        // shows a toast and stops, so an empty code with a valid phone shows 请输入验证码 and nothing is
        // sent.
        password = txtPassword.getText().toString();//获取密码
        String confirm = txtConfirm.getText().toString();//获取确认密码
        phone = txtEmail.getText().toString();//获取手机号码
        name = txtName.getText().toString();//获取用户名
        String users_code = user_codes_text.getText().toString();//获取验证码
        if (phone == null || "".equals(phone)) {
            Toast.makeText(PhoneRegister.this, "请输入手机号码", Toast.LENGTH_SHORT)
                    .show();
            return;
        } else if (!VerificationUtils.isMobileNo(phone)) {
            Toast.makeText(PhoneRegister.this, "请输入正确的手机号码",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (users_code == null || "".equals(users_code.trim())) {
            Toast.makeText(PhoneRegister.this, "请输入验证码", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        if (password == null || "".equals(password.trim())) {
            Toast.makeText(PhoneRegister.this, "请输入密码", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        if (confirm == null || "".equals(confirm.trim())) {
            Toast.makeText(PhoneRegister.this, "请输入确认密码",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Compared untrimmed, while the emptiness checks above trim, so "abc " and "abc" count as
        // different passwords.
        if (!password.equals(confirm)) {
            Toast.makeText(PhoneRegister.this, "两次密码不一致",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // A blank user name is not an error; it falls back to a default name.
        if (name == null || "".equals(name.trim())) {
            name = "小易";
        }
        // Only the code check starts here; registration waits until checkSMSParseData sees a reply
        // of "1".
        if (CheckNet.isNetworkConnected(PhoneRegister.this)) {
            proDialog02 = ProgressDialog.show(PhoneRegister.this, "请稍后",
                    "正在提交资料，请稍后....", true, true);
            Runnable getPhoneCode = new CheckSMSVerificationCode(phone, users_code);
            Thread phone_code_thread = new Thread(getPhoneCode);
            phone_code_thread.start();
        } else {
            CheckNet.showOpenNetwork(PhoneRegister.this);
        }
    }

    // 获取手机验证码
    protected void getPhone() {
        // Reads the field again instead of using the phone field, so the code goes to whatever is
        // typed at press time. An empty field returns without any message.
        String phone = txtEmail.getText().toString();
        if (phone == null || "".equals(phone)) {
            return;
        }
        if (VerificationUtils.isMobileNo(phone)) {
            if (CheckNet.isNetworkConnected(PhoneRegister.this)) {
                proDialog02 = ProgressDialog.show(PhoneRegister.this, "请稍后",
                        "正在提交资料，请稍后....", true, true);
                // The request runs off the UI thread and reports back with what = 2.
                Runnable getPhoneCode = new SMSVerificationCode(phone);
                Thread phone_code_thread = new Thread(getPhoneCode);
                phone_code_thread.start();
            } else {
                CheckNet.showOpenNetwork(PhoneRegister.this);
            }
        } else {
            Toast.makeText(PhoneRegister.this, "请输入正确的手机号码",
                    Toast.LENGTH_SHORT).show();
        }
    }

    // 获取验证码回调
    private void getSMSParseData(String arg0) {
        // Maps the server's reply string to a toast, and only "1" starts the resend countdown. Any
        // value other than the five handled codes only dismisses the dialog.
        System.out.println("获取验证码: " + arg0);
        if (arg0 == null || "".equals(arg0)) {
            return;
        }
        if (proDialog02 != null) {
            proDialog02.dismiss();
        }
        try {
            if ("-1".equals(arg0)) {
                Toast.makeText(PhoneRegister.this, "发送失败", Toast.LENGTH_SHORT)
                        .show();
            } else if ("-2".equals(arg0)) {
                Toast.makeText(PhoneRegister.this, "调用次数过多", Toast.LENGTH_SHORT)
                        .show();
            } else if ("-3".equals(arg0)) {
                Toast.makeText(PhoneRegister.this, "失败次数过多", Toast.LENGTH_SHORT)
                        .show();
            } else if ("1".equals(arg0)) {
                Toast.makeText(PhoneRegister.this, "验证码已发送，请注意查收",
                        Toast.LENGTH_SHORT).show();
                sendCodes();
            } else if ("0".equals(arg0)) {
                Toast.makeText(PhoneRegister.this, "发送失败，未知错误",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 验证验证码回调
    private void checkSMSParseData(String arg0) {
        // Only a reply of "1" moves on to registration; every other non-empty reply is shown as a
        // wrong code.
        System.out.println("验证验证码: " + arg0);
        if (arg0 == null || "".equals(arg0)) {
            return;
        }
        if (proDialog02 != null) {
            proDialog02.dismiss();
        }
        try {
            if ("1".equals(arg0)) {
                if (CheckNet.isNetworkConnected(PhoneRegister.this)) {
                    // The saved string is passed to the register call as userInfo, or an empty
                    // string when nothing is saved.
                    String kongInfo = SharedPreferencesUtil.getString(PhoneRegister.this, "CharacterUserString");
                    if (kongInfo == null) {
                        kongInfo = "";
                    }
                    // 用当前用户名替换已保存资料中的名字部分
                    if (kongInfo.length() > 0) {
                        // Keeps everything from the first '|' onward and puts the current name in
                        // front. For example, name 小易 with saved "old|a|b" gives "小易|a|b".
                        int start = kongInfo.indexOf("|");
                        kongInfo = name + kongInfo.substring(start);
                    }
                    proDialog02 = ProgressDialog.show(PhoneRegister.this,
                            "请稍后", "正在提交资料，请稍后....", true, true);
                    Runnable runmailSuggestThread = new EmailRegisterThread(phone,
                            password, name, kongInfo);
                    Thread mailSuggest_thread = new Thread(runmailSuggestThread);
                    mailSuggest_thread.start();
                } else {
                    CheckNet.showOpenNetwork(PhoneRegister.this);
                }
            } else {
                Toast.makeText(PhoneRegister.this, "验证码错误", Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取验证码
    public class SMSVerificationCode implements Runnable {
        private String phone;

        SMSVerificationCode(String phone) {
            this.phone = phone;
        }

        /**
         * Passes 1 as the second argument and posts the raw reply under the key result with what =
         * 2.
         */
        @Override
        public void run() {
            String result = WebServiceData.GetSMSVerificationCode(phone, 1);
            Message msg = new Message();
            Bundle b = new Bundle();
            b.putString("result", result);
            msg.setData(b);
            msg.what = 2;
            handlerRegister.sendMessage(msg);
        }
    }

    // 验证验证码
    public class CheckSMSVerificationCode implements Runnable {
        private String phone, code;

        CheckSMSVerificationCode(String phone, String code) {
            this.phone = phone;
            this.code = code;
        }

        /**
         * Posts the check result with what = 3, using the same second argument 1 as the code
         * request.
         */
        @Override
        public void run() {
            String result = WebServiceData.CheckSMSVerificationCode(phone, 1,
                    code);
            Message msg = new Message();
            Bundle b = new Bundle();
            b.putString("result", result);
            msg.setData(b);
            msg.what = 3;
            handlerRegister.sendMessage(msg);
        }
    }

    /**
     * 注册线程
     *
     */
    class EmailRegisterThread implements Runnable {
        private String phone;
        private String password;
        private String name;
        private String userInfo;

        EmailRegisterThread(String phone, String password, String name,
                            String userInfo) {
            this.phone = phone;
            this.password = password;
            this.name = name;
            this.userInfo = userInfo;
        }

        /**
         * Always registers with an empty email string; the returned state goes to parseData with
         * what = 1.
         */
        @Override
        public void run() {
            String email = "";
            String state = LoginRegist.MemberRegisterSubmit(PhoneRegister.this,
                    email, phone, password, name, userInfo);
            Message msg = new Message();
            Bundle b = new Bundle();
            b.putString("state", state);
            msg.setData(b);
            msg.what = 1;
            handlerRegister.sendMessage(msg);
        }
    }

    /*
     * 判断注册是否成功，失败则显示出错误内容
     */
    private void parseData(String result) {
        System.out.println("注册: " + result);
        if (proDialog02 != null) {
            proDialog02.dismiss();
        }
        try {
            JSONObject json = new JSONObject(result);
            // A missing or non-numeric Status falls back to -2, which takes the same path as a
            // submit failure. Any other status except -1 or 1 only dismisses the dialog.
            int Status = json.optInt("Status", -2);
            // optString gives an empty string when MemberId is absent, and that value is passed on
            // unchanged.
            String MemberId = json.optString("MemberId");
            switch (Status) {
                case -1:
                    Toast.makeText(PhoneRegister.this, "手机号码已存在",
                            Toast.LENGTH_SHORT).show();
                    break;
                case -2:
                    Toast.makeText(PhoneRegister.this, "提交失败",
                            Toast.LENGTH_SHORT).show();
                    break;
                case 1: {
                    // A new progress dialog replaces the one just dismissed, and mobileUpParseData
                    // dismisses it.
                    proDialog02 = ProgressDialog.show(PhoneRegister.this,
                            "请稍后", "正在提交资料，请稍后....", true, true);
                    Runnable runmailSuggestThread = new MemberMobileUpdateThread(
                            MemberId);
                    Thread mailSuggest_thread = new Thread(
                            runmailSuggestThread);
                    mailSuggest_thread.start();
                }
                break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 手机注册的验证码发送成功之后，要每间隔一秒设置一下发送验证码的按钮
     */
    private void sendCodes() {
        // Greys and disables the button before the timer starts, so no second request can be made
        // during the countdown.
        codes_but.setEnabled(false);
        isCountDownTimer = true;
        codes_but.setTextColor(getResources().getColor(R.color.Text11));
        codes_but.setBackgroundResource(R.drawable.background_selector18);
        new CountDownTimer(COUNT, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds are shown by integer division; for example, 59,980 ms displays
                // 重新发送59s.
                codes_but.setText("重新发送"
                        + String.valueOf(millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                codes_but.setText("获取验证码");
                codes_but.setEnabled(true);
                isCountDownTimer = false;
                // If the number was shortened below 11 characters during the countdown, iscode is
                // false and the button stays greyed though enabled. Pressing it then does nothing.
                if (iscode) {
                    codes_but
                            .setTextColor(getResources().getColor(R.color.white));
                    codes_but
                            .setBackgroundResource(R.drawable.background_selector18_host);
                }
            }
        }.start();
    }

    /**
     *  异步回调处理
     *
     */
    Handler handlerRegister = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler is created as a field, so it is bound to the thread that builds the
            // activity, the UI thread, and each case below can touch views there. The codes mean:
            // 1 register, 2 code request, 3 code check, 4 mobile update.
            String result = "";
            switch (msg.what) {
                case 1: {
                    String b = msg.getData().getString("state");
                    parseData(b);
                }
                break;
                case 2: {
                    String b = msg.getData().getString("result");
                    getSMSParseData(b);
                }
                break;
                case 3: {
                    String b = msg.getData().getString("result");
                    checkSMSParseData(b);
                }
                break;
                case 4: {
                    result = msg.getData().getString("result");
                    mobileUpParseData(result);
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * 注册结果提示框
     */
    private void showExitDialog(final Context context, String msg) {
        // Used for both success and failure of the final step. Either way, pressing OK returns
        // result code 2 with the phone and password fields and closes the screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(msg)
                .setTitle("提示");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // getIntent() is the intent that started this screen; adding extras to it
                        // and passing it to setResult hands them back to the caller.
                        Intent ii = getIntent();
                        ii.putExtra("phone", phone);
                        ii.putExtra("password", password);
                        setResult(2, ii);
                        onBackPressed();
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    // 修改会员手机号码
    class MemberMobileUpdateThread implements Runnable {
        private String memberId;

        MemberMobileUpdateThread(String memberId) {
            this.memberId = memberId;
        }

        @Override
        public void run() {
            // Reads the activity's phone field directly, so it reflects the most recently
            // submitted number.
            String result = WebServiceData.MemberMobileUpdate(memberId, phone,
                    PhoneRegister.this);
            Message msg = new Message();
            Bundle b = new Bundle();
            b.putString("result", result);
            msg.setData(b);
            msg.what = 4;
            handlerRegister.sendMessage(msg);
        }
    }

    // 修改会员手机号码回调
    private void mobileUpParseData(String result) {
        // The progress dialog is dismissed first; an empty reply then shows the failure dialog.
        if (proDialog02 != null) {
            proDialog02.dismiss();
        }
        if (result == null || "".equals(result)) {
            showExitDialog(PhoneRegister.this, "新用户注册失败");
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            // optInt defaults to 0 when Status is missing, which is not 1, so no dialog appears in
            // that case.
            int Status = json.optInt("Status");
            // 成功
            if (Status == 1) {
                showExitDialog(PhoneRegister.this,
                        "新用户注册成功，免费赠送20积分.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 隐藏键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only for touches no child view consumed; a press there hides the keyboard of the
        // focused view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            System.out.println("down");
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 comes from MailboxRegister. Its email is forwarded under the key phone
        // with result code 2, the same key and code the phone path uses.
        if (resultCode == 1) {
            String email = data.getStringExtra("email");
            String password = data.getStringExtra("password");
            Intent ii = getIntent();
            ii.putExtra("phone", email);
            ii.putExtra("password", password);
            setResult(2, ii);
            onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end events are paired across onResume and onPause so each visible period
        // is recorded once.
        MobclickAgent.onPageStart("OpenRegister");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenRegister");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // Plays the slide-out animation before finishing; the dialog and the mailbox-result paths
        // both close the screen through this method.
        super.onBackPressed();
        overridePendingTransition(R.anim.day_push_right_in01,
                R.anim.day_push_right_out);
        this.finish();
    }

    class EditChangedListener implements TextWatcher {// 输入框改变监听器
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {// 内容改变监听
            // Only length is tested here, so 11 characters arm the button; the number's format is
            // checked by isMobileNo when the button is pressed.
            if (s.length() >= 11) {// 大于这个长度的时候可以发送验证码
                iscode = true;
                // During the countdown the flag is still set but the greyed style is kept;
                // onFinish applies the armed style if iscode is still true.
                if (isCountDownTimer)
                    return;
                codes_but
                        .setTextColor(getResources().getColor(R.color.white));
                codes_but
                        .setBackgroundResource(R.drawable.background_selector18_host);
            } else {
                iscode = false;
                codes_but
                        .setTextColor(getResources().getColor(R.color.Text11));
                codes_but
                        .setBackgroundResource(R.drawable.background_selector18);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
