/*
 * Backs a login screen with two modes, password (loginType 0) and SMS code (any other value),
 * switched by the bound click commands. login() reads the phone, password-or-code and agreement
 * fields and checks them for the current mode. It calls one of two endpoints and publishes user
 * data to loginSuccessData only when the response code is 1. getSMSVerificationCode() validates
 * the number, requests a code and, on code 1, sets smsDownTimer to 60. Nothing in this class
 * decrements that value, so the countdown must be driven from outside.
 */
package yiqi.bazi.ui.wenyuan.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.regex.Pattern;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.interceptor.Transformer;
import me.goldze.mvvmhabit.http.observer.DataObserver;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.LoginResDataBean;

import yiqi.bazi.SelnoVioApplication;

import selnovio.com.mylibrary.urils.ToastUtil;

public class WenyuanLoginVM extends BaseViewModel {
    //0 密码登录 ,1 短信验证码登录
    public MutableLiveData<Integer> loginType = new MutableLiveData<>();
    //手机号码输入框文本
    public MutableLiveData<String> userPhoneNum = new MutableLiveData<>();
    //密码或短信验证码输入框字符串
    public MutableLiveData<String> userPwdText = new MutableLiveData<>();
    //是否勾选同意协议 true同意 false不同意
    public MutableLiveData<Boolean> checkBoxState = new MutableLiveData<>();
    //登录成功时获 取 用户数据
    public MutableLiveData<LoginResDataBean> loginSuccessData = new MutableLiveData<>();
    //验证码倒计时
    public MutableLiveData<Integer> smsDownTimer = new MutableLiveData<>();

    public BindingCommand pwdLoginClick = new BindingCommand<>(() -> {
        loginType.setValue(0);
    });

    public BindingCommand smsLoginClick = new BindingCommand<>(() -> {
        loginType.setValue(1);
    });

    /**
     * checkBoxState must hold a value before the first click, because getValue() is unboxed for
     * the negation and a null would throw.
     */
    public BindingCommand checkBoxClick = new BindingCommand<>(() -> {
        checkBoxState.setValue(!checkBoxState.getValue());
    });

    public BindingCommand loginClick = new BindingCommand<>(() -> {
        login();
    });

    public BindingCommand getSMSCodeClick = new BindingCommand<>(() -> {
        //判断是否处于倒计时中
        if (smsDownTimer.getValue() != null && smsDownTimer.getValue() <= 0) {
            getSMSVerificationCode();
        }
    });

    public WenyuanLoginVM(Application application) {
        super(application);
    }

    public void getSMSVerificationCode() {
        if (TextUtils.isEmpty(userPhoneNum.getValue())) {
            ToastUtil.showShortToast("请输入手机号码！");
            return;
        }
        // Requires 1, then one of 3, 5, 7 or 8, then nine digits, eleven characters in all. For
        // example, 13812345678 passes and 16812345678 is rejected.
        if (!Pattern.matches("^[1][3,5,7,8]\\d{9}$", userPhoneNum.getValue())) {
            ToastUtil.showShortToast("请输入正确手机号码！");
            return;
        }
        HashMap<String, String> requestParams = ApiHelper.getYiXueWhenYuanParams(SelnoVioApplication.getAppContext());
        requestParams.put("mobile", userPhoneNum.getValue());
        ApiHelper.getYiXueWhenYuanWapApi().getSMSVerificationCode(ApiHelper.encryptParams(requestParams))
                .compose(Transformer.schedulersTransformer(this))
                .subscribe(new DataObserver<BaseVo<String>>() {
                    @Override
                    protected void onError(String s) {
                        ToastUtil.showShortToast("" + s);
                    }

                    @Override
                    protected void onSuccess(BaseVo<String> stringBaseVo) {
                        ToastUtil.showShortToast("" + stringBaseVo.getMessage());
                        // The server message is toasted for every successful response; the
                        // countdown starts only when the code is 1.
                        if (stringBaseVo.getCode() == 1) {
                            smsDownTimer.setValue(60);
                        }
                    }
                });
    }

    public void login() {
        // Both checkBoxState and loginType are unboxed here, so each must be set before login()
        // runs or it throws.
        if (!checkBoxState.getValue()) {
            ToastUtil.showShortToast("请勾选同意用户协议和隐私条款！");
            return;
        }
        if (loginType.getValue() == 0) {
            if (TextUtils.isEmpty(userPhoneNum.getValue())) {
                ToastUtil.showShortToast("请输入账号！");
                return;
            }
            if (TextUtils.isEmpty(userPwdText.getValue())) {
                ToastUtil.showShortToast("请输入密码！");
                return;
            }
            HashMap<String, String> requestParams = ApiHelper.getYiXueWhenYuanParams(SelnoVioApplication.getAppContext());
            // Neither login path checks the number against the phone pattern used for SMS
            // requests; only emptiness is checked.
            requestParams.put("emailOrMobile", userPhoneNum.getValue());
            requestParams.put("password", userPwdText.getValue());
            ApiHelper.getYiXueWhenYuanWapApi().memberLogin(ApiHelper.encryptParams(requestParams))
                    .compose(Transformer.schedulersTransformer(this))
                    .subscribe(new DataObserver<BaseVo<LoginResDataBean>>() {
                        @Override
                        protected void onError(String s) {
                            ToastUtil.showShortToast("" + s);
                        }

                        @Override
                        protected void onSuccess(BaseVo<LoginResDataBean> loginResDataBeanBaseVo) {
                            ToastUtil.showShortToast("" + loginResDataBeanBaseVo.getMessage());
                            // Any other code leaves loginSuccessData unchanged after the toast, so
                            // observers fire only on a real login.
                            if (loginResDataBeanBaseVo.getCode() == 1) {
                                loginSuccessData.setValue(loginResDataBeanBaseVo.getData());
                            }
                        }
                    });
        } else {
            if (TextUtils.isEmpty(userPhoneNum.getValue())) {
                ToastUtil.showShortToast("请输入手机号码！");
                return;
            }
            if (TextUtils.isEmpty(userPwdText.getValue())) {
                ToastUtil.showShortToast("请输入短信验证码！");
                return;
            }
            HashMap<String, String> requestParams = ApiHelper.getYiXueWhenYuanParams(SelnoVioApplication.getAppContext());
            // In this mode userPwdText holds the SMS code, sent under "code" to the
            // register-or-login endpoint.
            requestParams.put("mobile", userPhoneNum.getValue());
            requestParams.put("code", userPwdText.getValue());
            ApiHelper.getYiXueWhenYuanWapApi().mobileRegisterOrLogin(ApiHelper.encryptParams(requestParams))
                    .compose(Transformer.schedulersTransformer(this))
                    .subscribe(new DataObserver<BaseVo<LoginResDataBean>>() {
                        @Override
                        protected void onError(String s) {
                            ToastUtil.showShortToast("" + s);
                        }

                        @Override
                        protected void onSuccess(BaseVo<LoginResDataBean> loginResDataBeanBaseVo) {
                            ToastUtil.showShortToast("" + loginResDataBeanBaseVo.getMessage());
                            if (loginResDataBeanBaseVo.getCode() == 1) {
                                loginSuccessData.setValue(loginResDataBeanBaseVo.getData());
                            }
                        }
                    });
        }
    }


}
