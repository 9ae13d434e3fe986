/*
 * Drives the login screen, which accepts either a phone number with an SMS code or an account with
 * a password, selected by the view model's loginType (1 for the code mode, otherwise password).
 * Text watchers copy both fields into the view model and restyle the login button. LiveData
 * observers reconfigure the inputs when the mode changes, run a one-second countdown for the code
 * button, and on a successful login write the user's data to two SharedPreferences files before
 * opening WenyuanHomeActivity. A clickable agreement line opens the user agreement or privacy page
 * in XeiYiWebViewActivity.
 */
package yiqi.bazi.ui.wenyuan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

import me.goldze.mvvmhabit.base.MvvmActivity;
import me.goldze.mvvmhabit.utils.StatusBarUtil;

import yiqi.bazi.R;
import yiqi.bazi.SelnoVioApplication;
import yiqi.bazi.common.XeiYiWebViewActivity;
import yiqi.bazi.databinding.ActivityWenyuanLoginBinding;
import yiqi.bazi.ui.wenyuan.vm.WenyuanLoginVM;
import yiqi.bazi.utils.SPUtil;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.nativeinterface.AESEncryption;
import selnovio.com.mylibrary.nativeinterface.UrlIntrface;
import selnovio.com.mylibrary.urils.UserUtils;

public class WenyuanLoginActivity extends MvvmActivity<ActivityWenyuanLoginBinding, WenyuanLoginVM> {
    /**
     * 倒计时
     */
    private Timer timer;
    /**
     * 定时器任务
     */
    private TimerTask timerTask;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_wenyuan_login;
    }

    @Override
    public int initVariableId() {
        return 27;
    }

    @Override
    public String setName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this,0);
        SPUtil.setFirstStart(false);
        // Each keystroke pushes the trimmed text into the view model, so the view model always
        // holds the current field values without reading the views.
        binding.etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel.userPhoneNum.setValue(binding.etPhoneNum.getText().toString().trim());
                // The button uses the highlighted style only when both trimmed fields are
                // non-empty; input of only spaces counts as empty. The other watcher repeats this
                // check so either field can switch the style.
                if (binding.etPhoneNum.getText().toString().trim().length() > 0 && binding.etPwdCode.getText().toString().trim().length() > 0) {
                    binding.btnLogin.setBackgroundResource(R.drawable.bg_cf7543_radius_4dp_shape);
                    binding.btnLogin.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    binding.btnLogin.setBackgroundResource(R.drawable.bg_efefef_radius_4dp_shape);
                    binding.btnLogin.setTextColor(Color.parseColor("#999999"));
                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.etPwdCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel.userPwdText.setValue(binding.etPwdCode.getText().toString().trim());
                if (binding.etPhoneNum.getText().toString().trim().length() > 0 && binding.etPwdCode.getText().toString().trim().length() > 0) {
                    binding.btnLogin.setBackgroundResource(R.drawable.bg_cf7543_radius_4dp_shape);
                    binding.btnLogin.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    binding.btnLogin.setBackgroundResource(R.drawable.bg_efefef_radius_4dp_shape);
                    binding.btnLogin.setTextColor(Color.parseColor("#999999"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        SharedPreferences wenYuanUserInfo = SelnoVioApplication.getAppContext().getSharedPreferences("WenYuanUserInfo", Context.MODE_PRIVATE);
        // Stored links override the built-in defaults, so whatever is saved under these keys is
        // what the agreement spans open.
        String WenyuanAgreementLink = wenYuanUserInfo.getString("WenyuanAgreementLink", "https://m.app.example/agreement/yixuewenyuan/policy.html?fr=yxwy&memberId=0&pos=agreement&version=4.3.7&market=alibaba&deviceId=00000000-0000-0000-0000-000000000000");//用户协议连接
        String WenyuanPrivacyLink = wenYuanUserInfo.getString("WenyuanPrivacyLink", "https://m.app.example/agreement/yixuewenyuan/privacy.html?fr=yxwy&memberId=0&pos=privacy&version=4.3.7&market=alibaba&deviceId=00000000-0000-0000-0000-000000000000");//隐私条款链接
        SpannableString sp = new SpannableString("我已阅读并同意和《用户协议》及《隐私条款》");
        // Offsets count UTF-16 chars in the text above: index 8 is the first 《 and the end 14 is
        // exclusive, so the span covers 《用户协议》 (8 to 13). Changing the text means recomputing
        // these offsets.
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#3FA3FF")), 8, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//设置指定位置文字的颜色
        sp.setSpan(new ClickableSpan() {
            //需要点击的事件
            @Override
            public void onClick(View widget) {
                startWebActivity("用户协议", WenyuanAgreementLink);
            }
        }, 8, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Range 15 to 21 covers 《隐私条款》: 及 sits at 14 and the closing 》 at 20, the last char.
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#3FA3FF")), 15, 21, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//设置指定位置文字的颜色
        sp.setSpan(new ClickableSpan() {
            //需要点击的事件
            @Override
            public void onClick(View widget) {
                startWebActivity("隐私条款", WenyuanPrivacyLink);
            }
        }, 15, 21, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans are drawn but do not respond to taps.
        binding.cbText.setMovementMethod(LinkMovementMethod.getInstance());//使文字中的链接可以点击
        binding.cbText.setText(sp);
    }


    @Override
    public void initData() {
        super.initData();
        // Start in the SMS code mode with no countdown and the agreement box unchecked. LiveData
        // hands the latest value to observers when they become active, so initViewObservable
        // applies these values whichever runs first.
        viewModel.loginType.setValue(1);
        viewModel.smsDownTimer.setValue(0);
        viewModel.checkBoxState.setValue(false);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Mode 1 limits the second field to 6 digits and shows it in plain text; any other mode
        // takes up to 18 characters, masked by PasswordTransformationMethod, and a free-text
        // account name.
        viewModel.loginType.observe(this, integer -> {
            if (integer == 1) {
                binding.etPwdCode.setHint("请输入验证码");
                binding.etPwdCode.setInputType(InputType.TYPE_CLASS_NUMBER);
                int maxLength = 6;
                binding.etPwdCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                binding.etPwdCode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                binding.etPhoneNum.setHint("请输入手机号码");
                binding.etPhoneNum.setInputType(InputType.TYPE_CLASS_NUMBER);

                binding.etPhoneNum.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                binding.etPwdCode.setHint("请输入密码");
                binding.etPwdCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                int maxLength = 18;
                binding.etPwdCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                binding.etPwdCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.etPhoneNum.setHint("请输入账号");
                binding.etPhoneNum.setInputType(InputType.TYPE_CLASS_TEXT);
                binding.etPhoneNum.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // Clearing both fields fires the watchers, which empty the view model values and
            // return the button to its grey style, so text typed in one mode never carries into
            // the other.
            binding.etPwdCode.setText("");
            binding.etPhoneNum.setText("");
        });
        // Only the value 60 starts a countdown; 0 restores the button label and any other value is
        // shown as the seconds left. Example: 60 starts the timer, which then posts 59, 58 and so
        // on each second down to 0.
        viewModel.smsDownTimer.observe(this, integer -> {
            if (integer == 60) {
                startTimer();
            } else if (integer == 0) {
                binding.getMsgCodeTv.setText("获取验证码");
            } else {
                binding.getMsgCodeTv.setText(integer + "");
            }
        });
        // 登录成功
        viewModel.loginSuccessData.observe(this, userBean -> {
            if (userBean != null) {
                SharedPreferences SelnoVioApp = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
                // loginType 0 is the password login: the typed password is saved encrypted with
                // AESEncryption, with LoginStatus 1 and loginType 2 in the shared util. The code
                // login saves the returned token with an empty expiry, LoginStatus 6 and loginType
                // 1.
                if (viewModel.loginType.getValue() == 0) {
                    // The field is read here, before finish(), so it still holds the password the
                    // user typed.
                    String password = AESEncryption.encrypt(binding.etPwdCode.getText().toString(), UrlIntrface.GetMasterPassword());
                    SelnoVioApp.edit().putString("SystemLoginPassword", password).commit();
                    SelnoVioApp.edit().putInt("LoginStatus", 1).commit();
                    SharedPreferencesUtil.putInt(this, "loginType", 2);
                }else{
                    SharedPreferencesUtil.putString(this, "Login_Token", userBean.getLoginToken());//用户
                    SharedPreferencesUtil.putString(this, "LoginTokenExpire", "");//用户
                    SelnoVioApp.edit().putInt("LoginStatus", 6).commit();
                    SharedPreferencesUtil.putInt(this, "loginType", 1);
                }
                // Both modes save the typed account or phone plus the returned member data to
                // ShareLoginTag; commit() writes each value synchronously before the activity
                // leaves.
                SelnoVioApp.edit().putString("SystemLoginUserName", binding.etPhoneNum.getText().toString()).commit();
                SelnoVioApp.edit().putString("MemberId", userBean.getMemberId()).commit();
                SelnoVioApp.edit().putString("Userstring", userBean.getUserstring()).commit();
                Log.e("shareMain", UserUtils.isLanded(this) + "");

                // WenYuanUserInfo is the file WenyuanUserInfoActivity reads for its profile
                // fields, including the pipe-separated Userstring.
                SharedPreferences wenYuanUserInfo = SelnoVioApplication.getAppContext().getSharedPreferences("WenYuanUserInfo", Context.MODE_PRIVATE);
                wenYuanUserInfo.edit().putString("MemberId", userBean.getMemberId()).commit();
                wenYuanUserInfo.edit().putString("Mobile", userBean.getMobile()).commit();
                wenYuanUserInfo.edit().putString("Userstring", userBean.getUserstring()).commit();
                wenYuanUserInfo.edit().putString("Appavatar", userBean.getAppavatar()).commit();
                Log.e("loginSuccessData", wenYuanUserInfo.getString("MemberId", "1"));
                // The caller receives RESULT_OK with isUpdateTag true; this activity is then
                // replaced by the home screen.
                setResult(Activity.RESULT_OK,getIntent().putExtra("isUpdateTag",true));
                startActivity(WenyuanHomeActivity.class);
                finish();
            }
        });
    }

    /**
     * 开始倒计时
     */
    void startTimer() {
        // Cancelling first means a second 60 never leaves two timers decrementing the same value.
        cancelTimer();//清除之前的计时器定时器任务信息
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, so the new value goes out with postValue, which hands
                // it to the main thread for the observer. When it reaches 0 the task stops its own
                // timer.
                if (viewModel.smsDownTimer.getValue() == 0) {
                    cancelTimer();//清除之前的计时器定时器任务信息
                } else {
                    viewModel.smsDownTimer.postValue(viewModel.smsDownTimer.getValue() - 1);
                }
            }
        };
        // A zero delay makes the first decrement immediate, so the label shows 59 right after the
        // countdown starts.
        timer.schedule(timerTask, 0, 1000);//每隔一秒一次
    }

    /**
     * 清除之前的计时器定时器任务信息
     */
    void cancelTimer() {
        // Safe to call when nothing is running; also called from inside the task, where cancelling
        // its own Timer stops further runs.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * XeiYiWebViewActivity reads the page from url_str and the title from webTitle; backBar true
     * requests a back bar.
     */
    private void startWebActivity(String title, String url) {
        Intent intent = new Intent(this, XeiYiWebViewActivity.class);
        intent.putExtra("url_str", url);
        intent.putExtra("webTitle", title);
        intent.putExtra("backBar", true);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so no values are posted to the view model after the activity is gone.
        cancelTimer();
    }
}
