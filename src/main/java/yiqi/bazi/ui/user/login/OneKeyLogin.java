/*
 * Runs the phone-number one-key login and the QQ, WeChat and Weibo third-party logins, then
 * finishes sign-in for all of them. initView reads the launch flags. sdkInit builds the verify
 * helper with its token and click listeners and the auth-page UI config, and oneKeyLogin then asks
 * for a token. A token goes to /UVerifyRegisterOrLogin, while a ShareSDK profile fetched by
 * authorize reaches onComplete and then login, which calls
 * /MemberRegAndLoginByThirdWithName202106. Both server replies end in dealLogin, and the fields
 * loginType, isAgreen, requestAgain and userIcon carry state between these callbacks.
 */
package yiqi.bazi.ui.user.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.utils.KLog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.base.BaseActivity2;
import yiqi.bazi.config.BaseUIConfig;
import yiqi.bazi.config.CustomXmlConfig;
import yiqi.bazi.ui.MainActivity;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.book.ChangePassActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.RongyunUtil;
import yiqi.bazi.utils.SPUtil;

import selnovio.com.mylibrary.base.ActivityManager;
import selnovio.com.mylibrary.ben.UserBen;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.net.RequestManger;
import selnovio.com.mylibrary.urils.JsonUtils;
import selnovio.com.mylibrary.urils.UserUtils;

public class OneKeyLogin extends BaseActivity2 implements PlatformActionListener, Handler.Callback {

    public static final String ON_EVENT = "onEvent";

    //授权成功
    private static final int MSG_USERID_FOUND = 1;
    //登录
    private static final int MSG_LOGIN = 2;
    //授权取消
    private static final int MSG_AUTH_CANCEL = 3;
    //授权错误
    private static final int MSG_AUTH_ERROR= 4;
    //授权完成
    private static final int MSG_AUTH_COMPLETE = 5;

    private static final int SEND_MESSAGE = 6;

    private static final int LOGIN_BY_PART3 = 7;

    /**
     * Action code compared in onComplete; a callback with any other action code is ignored.
     */
    private static final int LOGIN = 8;

    /**
     * Login channel for the current attempt: 2 Weibo, 3 QQ, 4 WeChat, 6 one-key. It is set before
     * each request and passed to UserUtils.saveUserBen and Constant.upLoginData, so it must be set
     * before dealLogin runs.
     */
    private int loginType = 0;

    private UMVerifyHelper mPhoneNumberAuthHelper;
    private UMTokenResultListener mTokenResultListener;
    private CustomXmlConfig mUIConfig;
    /**
     * Allows only one retry of a failed token request. It also turns true on any success callback,
     * so a failure after the auth page has appeared goes straight to quick login.
     */
    boolean requestAgain = false;
    private ProgressDialog mProgressDialog;
    /**
     * Avatar captured in onComplete and sent as the avatar parameter by login.
     */
    private String userIcon;

    boolean isFirst;//是否为首次
    boolean fromLaunch;//是否从启动页进入

    /**
     * Both flags travel as extras and are read back in initView; they drive the routing in
     * dealLogin and the analytics events.
     */
    public static void start(Context context, boolean isFirst, boolean fromLaunch) {
        Intent intent = new Intent(context, OneKeyLogin.class);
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
        return R.layout.activity_one_key_login;
    }

    @Override
    protected void initView() {

        isFirst = getIntent().getBooleanExtra("isFirst", false);
        fromLaunch = getIntent().getBooleanExtra("fromLaunch", false);

        // sdkInit must run first, because oneKeyLogin uses the listener and mUIConfig it creates.
        sdkInit();

        oneKeyLogin();
    }

    /**
     * Fallback when no token can be obtained; this method does not finish the current activity.
     */
    private void toQuickLogin() {
        Toast.makeText(getApplicationContext(), "切换到快速登录", Toast.LENGTH_SHORT).show();
        QuickLoginRegActivity.justStart(this, isFirst, fromLaunch);
    }

    public void sdkInit() {

        //获取token回调
        mTokenResultListener = new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(final String s) {

                hideProgress();

                // Set before parsing, so later onTokenFailed calls skip the retry.
                requestAgain = true;

                try {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(s);
                    if ("600001".equals(tokenRet.getCode())) {
                        LogUtils.e("唤起授权页成功：" + s);
                    }
                    //获取token成功
                    if ("600000".equals(tokenRet.getCode())) {
                        // Only code 600000 sends the token to the server. The loading is hidden
                        // and loginType is set to 6 first, so dealLogin stores the one-key
                        // channel.
                        mPhoneNumberAuthHelper.hideLoginLoading();
                        Log.e("获取token成功", tokenRet.getCode());
                        loginType = 6;
                        onekeyLoginRequest(tokenRet.getToken());
                        //释放UI配置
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
                    // A 700000 result returns without retrying and without switching to quick
                    // login.
                    if ("700000".equals(tokenRet.getCode())) {
                        return;
                    }

                    // The first failure marks the flag and calls oneKeyLogin again; the second
                    // closes the auth page and opens quick login. Example: a timeout followed by a
                    // second timeout leads to QuickLoginRegActivity.
                    if (!requestAgain) {
                        requestAgain = true;
                        oneKeyLogin();
                    } else {
                        mPhoneNumberAuthHelper.quitLoginPage();
                        toQuickLogin();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure result that cannot be parsed also falls back to quick login, but
                    // the auth page is not closed first.
                    toQuickLogin();
                }

            }
        };
        //初始化唤起授权登录管理器
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(this, mTokenResultListener);
        // Auth info is set on the shared helper before BaseUIConfig.init and before any
        // getLoginToken call.
        mPhoneNumberAuthHelper.setAuthSDKInfo("YOUR_UMVERIFY_AUTH_SECRET");

        mPhoneNumberAuthHelper.setUIClickListener(new UMAuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                // Only code 700003, the agreement checkbox, is handled. Its JSON isChecked value
                // becomes isAgreen, which gates the QQ, WeChat and Weibo buttons; if parsing
                // fails, isAgreen keeps its previous value.
                if ("700003".equals(code)) {
                    //点击复选框
                    LogUtils.e("点击复选框:" + jsonObj);

                    try {
                        JSONObject jsonObject = new JSONObject(jsonObj);
                        isAgreen = jsonObject.getBoolean("isChecked");
                        LogUtils.e("点击复选框:" + isAgreen);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.e("异常：" + e.toString());
                    }

                }
            }
        });
        //初始化UI配置
        mUIConfig = BaseUIConfig.init(this, mPhoneNumberAuthHelper, isFirst);

    }

    /**
     * The helper is fetched again with the application context and the same listener, so results
     * still arrive in mTokenResultListener. configAuthPage runs before the token request, so the
     * page appears with this UI.
     */
    private void oneKeyLogin() {
        //如果之前实例化过，此方法可不必调用
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(this.getApplicationContext(), mTokenResultListener);
        //设置UI
        mUIConfig.configAuthPage();

        //获取登录Token
        int time = 6000;
        // Timeout is 6000 ms. The outcome arrives in onTokenSuccess or onTokenFailed, not as a
        // return value.
        getLoginToken(time);
    }

    /**
     * 开始获取登录token
     *
     * @param timeOut 超时时间（毫秒）
     */
    public void getLoginToken(int timeOut) {
        mPhoneNumberAuthHelper.getLoginToken(this, timeOut);
    }

    /**
     * Each third-party button sets loginType before authorize, because onComplete, login and
     * dealLogin read it later. Without agreement, only a centered toast appears and nothing is
     * sent.
     */
    public void loginQQ() {
        if (isAgreen) {
            loginType = 3;
            authorize(ShareSDK.getPlatform(QQ.NAME));
            MobclickAgent.onEvent(this, "login_398_qqzs");
            // The login_389 event is logged only on a first-time entry, in addition to the
            // login_398 event.
            if (isFirst)
                MobclickAgent.onEvent(this, "login_389_qq");
        } else {
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("请先阅读用户协议和隐私条款");
        }
    }

    public void loginWeChat() {
        if (isAgreen) {
            loginType = 4;
            authorize(ShareSDK.getPlatform(Wechat.NAME));
            MobclickAgent.onEvent(this, "login_398_wxzs");
            if (isFirst)
                MobclickAgent.onEvent(this, "login_389_wx");
        } else {
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("请先阅读用户协议和隐私条款");
        }
    }

    public void loginSign() {
        if (isAgreen) {
            loginType = 2;
            authorize(ShareSDK.getPlatform(SinaWeibo.NAME));
            MobclickAgent.onEvent(this, "login_398_wbzs");
            if (isFirst)
                MobclickAgent.onEvent(this, "login_389_wb");
        } else {
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("请先阅读用户协议和隐私条款");
        }
    }

    /**
     * Phone and account logins open their own screens and, unlike the third-party buttons, are not
     * gated by isAgreen.
     */
    public void loginPhone() {
        MobclickAgent.onEvent(this, "login_398_sjzs");
        if (isFirst)
            MobclickAgent.onEvent(this, "login_389_sj");
        ActivityLoginVerifyCode.start(this, isFirst, fromLaunch);
    }

    public void loginAccount() {
        MobclickAgent.onEvent(this, "login_398_zhzs");
        ActivityLoginAccount.start(this, isFirst, fromLaunch);
    }

    /**
     * A null platform leaves the method silently. Removing the stored account forces a fresh
     * authorization each time, and SSO is turned off. showUser then fetches the profile, and the
     * result comes back to this activity's onComplete, onError or onCancel.
     */
    private void authorize(Platform plat) {

        if (plat == null) {
            return;
        }
        //清除已有授权，每次重新授权
        plat.removeAccount(true);

        plat.SSOSetting(false);
        plat.setPlatformActionListener(this);
        ShareSDK.setActivity(this);
        // 获取用户资料
        plat.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

        if (i == LOGIN) {
            // Queues the auth-complete toast, which handleMessage shows.
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, OneKeyLogin.this);

            // 拿取 登录 所需参数
            String openId = platform.getDb().getUserId();
            // userIcon is kept in a field because login reads it later; the other values are
            // passed as arguments.
            userIcon = platform.getDb().getUserIcon();
            String unionid = platform.getDb().get("unionid");
            String userName = platform.getDb().getUserName();
            platform.getDb().getToken();
            // 从 User 中获取性别
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A "sex" value of 1 gives "男", 0 (not set) or a missing key gives "", and any
                    // other value gives "女".
                    String gender = hashMap.containsKey("sex") && 0 != ((Integer) hashMap.get("sex")) ?
                            1 == ((Integer) hashMap.get("sex")) ? "男" : "女" : "";
                    // Runs on the UI thread because login shows a progress dialog before starting
                    // the request.
                    login(userName, openId, gender, unionid);
                }
            });
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only four message codes produce a toast; any other code does nothing. The method returns
        // false, reporting the message as not handled.
        switch (msg.what) {
            case MSG_USERID_FOUND: {
                Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT)
                        .show();
            }
            break;
            case MSG_LOGIN: {
                String text = getString(R.string.logining, msg.obj);
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_AUTH_CANCEL: {
                Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_AUTH_COMPLETE: {
                Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT).show();
            }
            break;
        }

        return false;
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    /**
     * Agreement state, kept in step with the auth-page checkbox by the click listener. It starts
     * false, so third-party logins are refused until the box is ticked.
     */
    boolean isAgreen = false;

    /**
     * Sends the one-key token to the server and, on status 1, passes the reply to dealLogin with
     * an empty unionid. Any failure, including a parse error, only shows a toast; the auth page
     * stays open.
     */
    private void onekeyLoginRequest(String token) {
        try {

            if (isFirst)
                MobclickAgent.onEvent(OneKeyLogin.this, "login_401_yjdl1");
            MobclickAgent.onEvent(OneKeyLogin.this, "login_401_yjdl3");

            Map<String, String> parame = new HashMap<>();
            parame.put("token", token);
            RequestManger.requestAndroid(OneKeyLogin.this, "/UVerifyRegisterOrLogin", parame)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            hideProgress();
                            RequestManger.dealFail(call, e);
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            hideProgress();
                            LogUtils.e("response:" + s);
                            try {
                                s = RequestManger.dealAndroidServiceSuccess(s);
                                LogUtils.e("一键登录:" + s);

                                UserBen userBen = (UserBen) JsonUtils.jsonToObject(s.trim(), new TypeToken<UserBen>() {
                                }.getType());
                                if (userBen != null && userBen.getStatus() == 1) {

                                    // For example, "Li|男|..." gives userName Li and gender 男,
                                    // which dealLogin can pass on to EightWordActivity.
                                    String[] userstring = userBen.getUserstring().split("\\|");
                                    // With fewer than two fields the gender is left empty and
                                    // the login still goes on.
                                    String userName = userstring[0].toString();
                                    String gender = userstring.length > 1 ? userstring[1].toString() : "";
                                    dealLogin(userBen, "", userName, gender);
                                } else {
                                    ToastUtils.showShort("登录失败");
                                }

                            } catch (Exception e) {
                                ToastUtils.showShort("登录失败");
                                e.printStackTrace();
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("登录失败");
        }
    }

    /**
     * Any loginType other than 2, 3 or 4 sends an empty type. The locally stored userString and
     * the avatar from onComplete go with the third-party IDs. A progress dialog is shown just
     * before the request and hidden in both callbacks.
     */
    private void login(String userName, String openId, String gender, String unionid) {
        try {
            String logType = "";
            switch (loginType) {
                case 2:
                    logType = "sina";
                    break;
                case 3:
                    logType = "tx";
                    break;
                case 4:
                    logType = "wx";
                    break;
            }

            Map<String, String> parame = new HashMap<>();
            parame.put("type", logType);
            parame.put("thirdUID", openId);
            parame.put("thirdName", userName);
            parame.put("unionID", unionid);
            parame.put("userString", SPUtil.getLockUserStr());
            parame.put("avatar", userIcon);

            showProgress();

            RequestManger.requestAndroid(OneKeyLogin.this, "/MemberRegAndLoginByThirdWithName202106", parame)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            hideProgress();
                            RequestManger.dealFail(call, e);
                        }

                        @Override
                        public void onResponse(String s, int i) {


                            hideProgress();
                            LogUtils.e("response:" + s);
                            try {
                                s = RequestManger.dealAndroidServiceSuccess(s);
                                UserBen userBen = (UserBen) JsonUtils.jsonToObject(s.trim(), new TypeToken<UserBen>() {
                                }.getType());
                                if (userBen != null && userBen.getStatus() == 1) {
                                    // The ShareSDK unionid, name and gender are passed on so they
                                    // are stored and can prefill the profile screen.
                                    dealLogin(userBen, unionid, userName, gender);
                                } else {
                                    ToastUtils.showShort("登录失败");
                                }
                            } catch (Exception e) {
                                ToastUtils.showShort("登录失败");
                                e.printStackTrace();
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Final step shared by both login paths. It persists the user and reconnects chat, then picks
     * the next screen in a fixed priority: password mismatch, unbound phone, entry from launch,
     * first-time entry, otherwise just closing the login screens.
     */
    private void dealLogin(UserBen tempUserBen, String unionid, String userName, String gender) {

        SharedPreferences spLogin = this.getSharedPreferences(
                "ShareLoginTag", MODE_PRIVATE);
        String mobile = tempUserBen.getMobile();
        // The mobile is saved as the remembered user name with an empty password; commit writes
        // synchronously.
        spLogin.edit().putString("SystemLoginUserName", mobile)
                .putString("SystemLoginPassword", "").commit();

        //保存lastmemberid
        tempUserBen.setLastMemberId(tempUserBen.getMemberId());

        // unionid is overwritten on every login, so a one-key login stores an empty value.
        tempUserBen.setUnionid(unionid);

        UserUtils.saveUserBen(this, tempUserBen, loginType);

        SPUtil.setUserBean(tempUserBen);

        Constant.upLoginData(this, tempUserBen, loginType);

        Constants.isDisconnect = false;


        RongyunUtil.update(tempUserBen.getMemberId(), tempUserBen.getName(), tempUserBen.getAppavatar());
        // The chat profile is updated before connecting with the user token.
        RongyunUtil.connect(this, tempUserBen.getUserToken(), "OneKeyLogin");

        Constants.updatePhoneLogin = false;

        // The local flag becomes "true" or "false" and is compared with the server string. For
        // example, a local true and a server "false" open ChangePassActivity. This branch and the
        // bind-phone branch neither finish the login screens nor close the auth page.
        if (!String.valueOf(UserUtils.isPass(this)).equals(tempUserBen.getIsPass())) {
            ChangePassActivity.start(this);
        } else if (!UserUtils.isBindPhone(this)) {
            OnekeyBind.start(this, isFirst, false);
        } else if (fromLaunch) {
            //是通过启动页进来的，则直接进入卡片列表或者主页
            if (UserUtils.isPass(this)) {
                MainCardActivity.start(this, "1");
            } else {
                MainActivity.start(this);
            }
            // In every branch from here on, the login screens are finished before the auth page is
            // closed.
            yiqi.bazi.base.Constants.finishLoginActivity(this);
            mPhoneNumberAuthHelper.quitLoginPage();
        } else if (isFirst) {
            String userstringNew = UserUtils.getUserstring(this);
            // indexOf finds the first '|' and substring keeps it, so "Li|男|公历|1980|6|15|12|0|否"
            // yields "|男|公历|1980|6|15|12|0|否". An empty string gives -1 and an empty suffix.
            int sepIndex = StringUtils.isEmpty(userstringNew) ? -1 : userstringNew.indexOf('|');
            // A stored userString whose fields after the name differ from the fixed default counts
            // as an existing profile and goes to the main screens. An empty string or the default
            // opens EightWordActivity with the login name and gender.
            String userstringNew_sf = sepIndex >= 0 ? userstringNew.substring(sepIndex) : "";
            //存在就启动主界面
            if (!StringUtils.isEmpty(userstringNew) && !"|男|公历|1980|6|15|12|0|否".equals(userstringNew_sf))
            {
                if (UserUtils.isPass(this)) {
                    MainCardActivity.start(this, "1");
                } else {
                    MainActivity.start(this);
                }
            }
            else {
                EightWordActivity.start(this, userName, gender, "", !UserUtils.isBindPhone(this), isFirst, false);
            }
            yiqi.bazi.base.Constants.finishLoginActivity(this);
            mPhoneNumberAuthHelper.quitLoginPage();
        } else {
            yiqi.bazi.base.Constants.finishLoginActivity(this);
            mPhoneNumberAuthHelper.quitLoginPage();
        }

        // The toast and the login-success event are posted in every branch, including those that
        // open ChangePassActivity or OnekeyBind.
        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();

        EventBus.getDefault().post("yiqi.bazi.app.login.success.broast");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("页面返回:" + requestCode + "/" + resultCode);
        // Request 1002 with any result other than 1 closes the auth page and this activity; result
        // 1 leaves both open. Any other request goes to the main screen when isFirst is set, then
        // backs out through onBackPressed.
        if (requestCode == 1002) {
            if (resultCode != 1) {
                mPhoneNumberAuthHelper.quitLoginPage();
                finish();
            }
        } else {
            KLog.e("是否第一次：" + isFirst);
            if (isFirst) {
                toMain(this);
            }

            onBackPressed();
        }
    }

    /**
     * isPass chooses the card list or the plain main screen. The five other login-flow activities
     * are then finished through ActivityManager, so none of them stays under the main screen.
     */
    public static void toMain(Context context) {
        if (UserUtils.isPass(context)) {
            MainCardActivity.start(context, "1");
        } else {
            MainActivity.start(context);
        }

        ActivityManager.getInstance().finishActivity(ActivityLoginAccount.class);
        ActivityManager.getInstance().finishActivity(ActivityLoginVerifyCode.class);
        ActivityManager.getInstance().finishActivity(EightWordActivity.class);
        ActivityManager.getInstance().finishActivity(VerifyCodeActivity.class);
        ActivityManager.getInstance().finishActivity(QuickLoginRegActivity.class);
    }

    @Override
    public void onBackPressed() {
        // The helper's auth page is closed before the default back handling.
        mPhoneNumberAuthHelper.quitLoginPage();

        super.onBackPressed();
    }

    /**
     * 退出授权页后再结束页面
     */
    @Override
    public void finish() {
        mPhoneNumberAuthHelper.quitLoginPage();
        super.finish();
    }

    @Override
    protected String setPageName() {
        return "一键登录";
    }
}
