package yiqi.bazi.ui.user.login;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.base.BaseActivity2;
import yiqi.bazi.config.BaseUIConfig;
import yiqi.bazi.config.OneKeyBindXmlConfig;
import yiqi.bazi.ui.MainActivity;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.net.RequestManger;
import selnovio.com.mylibrary.urils.UserUtils;

/**
 * Binds a mobile number to a logged-in account that has none (or one not yet confirmed). The
 * carrier's one-key page (OneKeyBindXmlConfig) offers the device's own number; its token is sent
 * to the server, which binds that number. When one-key binding is not possible the user binds by
 * SMS code instead (toVerifyCode: EightWordActivity with the phone field, then
 * VerifyCodeActivity), or logs in with another account (toQuickLogin).
 */
public class OnekeyBind extends BaseActivity2 {
    private UMVerifyHelper mPhoneNumberAuthHelper;
    private UMTokenResultListener mTokenResultListener;
    private OneKeyBindXmlConfig mUIConfig;
    private boolean requestAgain = false;
    boolean isFirst;//是否为首次
    boolean fromLaunch;//是否从启动页进入

    public static void start(Context context, boolean isFirst, boolean fromLaunch) {
        Intent intent = new Intent(context, OnekeyBind.class);
        intent.putExtra("isFirst", isFirst);
        intent.putExtra("fromLaunch", fromLaunch);
        context.startActivity(intent);
    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_one_key_bind;
    }

    @Override
    protected String setPageName() {
        return "一键绑定";
    }

    @Override
    protected void initView() {
        isFirst = getIntent().getBooleanExtra("isFirst", false);
        fromLaunch = getIntent().getBooleanExtra("fromLaunch", false);
        sdkInit();
        oneKeyBind();
    }

    private void sdkInit() {
        mTokenResultListener = new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                hideProgress();
                requestAgain = true;
                try {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(s);
                    if ("600000".equals(tokenRet.getCode())) {
                        mPhoneNumberAuthHelper.hideLoginLoading();
                        bindRequest(tokenRet.getToken());
                        mUIConfig.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                LogUtils.e("获取token失败：" + s);
                hideProgress();
                try {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(s);
                    // The user left the carrier page: nothing else happens.
                    if ("700000".equals(tokenRet.getCode())) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // One retry; after that the number is bound by SMS code.
                if (!requestAgain) {
                    requestAgain = true;
                    oneKeyBind();
                } else {
                    mPhoneNumberAuthHelper.quitLoginPage();
                    toVerifyCode();
                }
            }
        };
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(this, mTokenResultListener);
        mPhoneNumberAuthHelper.setAuthSDKInfo("YOUR_UMVERIFY_AUTH_SECRET");
        mUIConfig = BaseUIConfig.initOneKeyBind(this, mPhoneNumberAuthHelper, isFirst);
    }

    private void oneKeyBind() {
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(getApplicationContext(), mTokenResultListener);
        mUIConfig.configAuthPage();
        mPhoneNumberAuthHelper.getLoginToken(this, 6000);
    }

    /**
     * The SMS way: the birth-data page with its phone field sends the code
     * (MemberBaziUpdateAndSendCode) and VerifyCodeActivity binds the number (MemberMobileBingByCode).
     */
    public void toVerifyCode() {
        String name = "";
        String sex = "";
        String birth = "";
        String userString = UserUtils.getUserstring(this);
        if (!StringUtils.isEmpty(userString)) {
            String[] split = userString.split("\\|", 3);
            name = split[0];
            if (split.length > 1) {
                sex = split[1];
            }
            if (split.length > 2) {
                birth = split[2];
            }
        }
        EightWordActivity.start(this, name, sex, birth, true, isFirst, false, true);
    }

    /**
     * Leaves this account: the user is logged out and the login hub opens.
     */
    public void toQuickLogin() {
        Constant.exitLogin(this);
        mPhoneNumberAuthHelper.quitLoginPage();
        QuickLoginRegActivity.start(this, isFirst);
        finish();
    }

    private void bindRequest(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("memberId", UserUtils.getMemberId(this));
        showProgress();
        RequestManger.requestAndroid(this, "/UVerifyMobileBind", params).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideProgress();
                RequestManger.dealFail(call, e);
                ToastUtils.showShort("绑定失败");
            }

            @Override
            public void onResponse(String response, int id) {
                hideProgress();
                try {
                    JSONObject json = new JSONObject(RequestManger.dealAndroidServiceSuccess(response).trim());
                    String status = json.optString("Status");
                    if ("1".equals(status)) {
                        UserUtils.setMobileEffective(OnekeyBind.this, 1);
                        UserUtils.setMobile(OnekeyBind.this, json.optString("Mobile"));
                        EventBus.getDefault().post(Constant.YIQI_BAZI_BINDING_PHONE);
                        ToastUtils.showShort("绑定成功");
                        toNext();
                    } else if ("2".equals(status)) {
                        ToastUtils.showShort("该手机号已被绑定，请使用其他手机号");
                        mPhoneNumberAuthHelper.quitLoginPage();
                        toVerifyCode();
                    } else {
                        ToastUtils.showShort("绑定失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("绑定失败");
                }
            }
        });
    }

    /**
     * After binding: from the launch screen or on first use the app continues to the main screen,
     * or to the birth-data page while the account still has the default birth data; otherwise the
     * screen that asked for the binding is shown again.
     */
    private void toNext() {
        if (fromLaunch || isFirst) {
            String userString = UserUtils.getUserstring(this);
            int split = StringUtils.isEmpty(userString) ? -1 : userString.indexOf('|');
            String data = split < 0 ? "" : userString.substring(split);
            if (isFirst && (StringUtils.isEmpty(userString) || "|男|公历|1980|6|15|12|0|否".equals(data))) {
                EightWordActivity.start(this, "", "", "", false, isFirst, false);
            } else if (UserUtils.isPass(this)) {
                MainCardActivity.start(this, "1");
            } else {
                MainActivity.start(this);
            }
            yiqi.bazi.base.Constants.finishLoginActivity(this);
        }
        finish();
    }

    /**
     * Back from the SMS way: when the number got bound there, this screen has done its job.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (UserUtils.isBindPhone(this)) {
            EventBus.getDefault().post(Constant.YIQI_BAZI_BINDING_PHONE);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        mPhoneNumberAuthHelper.quitLoginPage();
        super.onBackPressed();
    }

    @Override
    public void finish() {
        mPhoneNumberAuthHelper.quitLoginPage();
        super.finish();
    }
}
