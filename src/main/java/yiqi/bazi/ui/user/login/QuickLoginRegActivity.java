/*
 * Shows the sign-in screen that offers QQ, Sina Weibo and WeChat login through ShareSDK, plus
 * links to the phone-code and account login screens. A third-party tap goes ahead only when the
 * agreement checkbox is ticked. authorize asks ShareSDK for the user profile, onComplete reads the
 * uid, name, avatar and unionid, and login posts them to the server. dealLogin parses the reply,
 * stores the user, connects chat through RongyunUtil, announces success on EventBus and then
 * routes to password change, phone binding, a main screen or the eight-word input screen.
 * loginType is set on each tap before authorize runs and is read later by login and dealLogin,
 * while isFirst and fromLaunch come from the intent.
 */
package yiqi.bazi.ui.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import yiqi.bazi.R;
import yiqi.bazi.base.BaseActivity2;
import yiqi.bazi.base.Constants;
import yiqi.bazi.common.XeiYiWebViewActivity;
import yiqi.bazi.ui.MainActivity;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.book.ChangePassActivity;
import yiqi.bazi.utils.AnimateUtil;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.RongyunUtil;
import yiqi.bazi.utils.SPUtil;

import selnovio.com.mylibrary.ben.UserBen;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.net.RequestManger;
import selnovio.com.mylibrary.urils.JsonUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 登录注册
 */

public class QuickLoginRegActivity extends BaseActivity2 implements PlatformActionListener, Handler.Callback {

    /**
     * Intent extra key; when present, its value is kept in onEvetn and sent as the "open_type"
     * attribute of the page-open analytics event.
     */
    public static final String ON_EVENT = "onEvent";
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_sina)
    TextView tvSina;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Message codes for handleMessage; of these, only MSG_AUTH_COMPLETE is posted within this
     * class.
     */
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;
    private static final int SEND_MESSAGE = 6;
    private static final int LOGIN_BY_PART3 = 7;
    /**
     * LOGIN (8) is also compared against the action code that ShareSDK passes to onComplete.
     */
    private static final int LOGIN = 8;

    /**
     * Set by each third-party tap before authorize and mapped in login as 2 to "sina", 3 to "tx",
     * 4 to "wx" and 0 to an empty type; it is also passed to UserUtils.saveUserBen and
     * Constant.upLoginData.
     */
    private int loginType = 0; //QQ3 新浪2 微信4

    /**
     * When isFirst is true, the back arrow is hidden, the close button is shown, and back or close
     * lead to the main screen; fromLaunch is only forwarded to the next login screens.
     */
    boolean isFirst;
    boolean fromLaunch;

    /**
     * Avatar URL captured in onComplete and sent as "avatar" by login.
     */
    private String userIcon;

    /**
     * Records an analytics event and opens ActivityLoginAccount, passing isFirst as both isFirst
     * and fromLaunch; justStart is the entry point that opens this activity itself.
     */
    public static void start(Context context, boolean isFirst) {
        MobclickAgent.onEvent(context, "login_398_zhzs");
        ActivityLoginAccount.start(context, isFirst,isFirst);
    }

    //fromLaunch = true 启动页登录进来的
    public static void start(Context context, boolean isFirst,boolean fromLaunch) {
        MobclickAgent.onEvent(context, "login_398_zhzs");
        ActivityLoginAccount.start(context, isFirst,fromLaunch);
    }


    /**
     * Opens this activity with the two flags that initView reads back.
     */
    public static void justStart(Context context, boolean isFirst,boolean fromLaunch) {
        Intent intent = new Intent(context, QuickLoginRegActivity.class);
        intent.putExtra("isFirst",isFirst);
        intent.putExtra("fromLaunch",fromLaunch);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login_new2;
    }

    @Override
    protected String setPageName() {
        return "登录注册页";
    }

    @Override
    protected int statusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initView() {
        // Logs the page-open event, adding the caller-supplied open type when the intent carries
        // one.
        if (getIntent().hasExtra(ON_EVENT)) {
            onEvetn = getIntent().getStringExtra(ON_EVENT);
            Map<String, Object> map = new HashMap<>();
            map.put("open_type", onEvetn);
            MobclickAgent.onEventObject(this, "QuickLoginRegActivity", map);
        } else {
            MobclickAgent.onEvent(this, "QuickLoginRegActivity");
        }

        isFirst = getIntent().getBooleanExtra("isFirst", false);
        fromLaunch = getIntent().getBooleanExtra("fromLaunch",false);
        if (!isFirst) {
            ivBack.setVisibility(View.VISIBLE);
            tvClose.setVisibility(View.GONE);
        } else {
            ivBack.setVisibility(View.GONE);
            tvClose.setVisibility(View.VISIBLE);
            MobclickAgent.onEvent(this, "login_389_zl");

        }

        setAgreement();
    }

    /**
     * Builds the checkbox label with two tappable links, agreement and privacy, each of which
     * opens its URL in XeiYiWebViewActivity. When the stored IsPass flag is false, a fixed pair of
     * URLs is used. Otherwise the stored AgreementLink and PrivacyLink values are used, falling
     * back to fixed URLs when they are null or empty.
     */
    private void setAgreement() {
        boolean isPass = SharedPreferencesUtil.getBoolean(this, "IsPass", false);

        SharedWebServerData.getMarket(this);

        String agreementUrl = SharedPreferencesUtil.getString(this, "AgreementLink");
        String privacyUrl = SharedPreferencesUtil.getString(this, "PrivacyLink");

        if (!isPass) {
            agreementUrl = "https://m.app.example/agreement/company/Policy.html";
            privacyUrl = "https://m.app.example/agreement/company/Privacy.html";
        } else {
            if (agreementUrl == null || "".equals(agreementUrl))
                agreementUrl = "https://m.app.example/agreement/app/Policy.html";
            if (privacyUrl == null || "".equals(privacyUrl))
                privacyUrl = "https://m.app.example/agreement/app/Privacy.html";
        }

        String prompt = "我已阅读并同意";
        String agreement = "《用户协议》";
        String agreement1 = " 及 ";
        String agreement2 = "《隐私条款》";

        // Final copies so that the anonymous ClickableSpan classes can capture them.
        final String finalAgreementUrl = agreementUrl;
        final String finalPrivacyUrl = privacyUrl;

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(prompt);
        // append returns the whole builder, so span offsets are absolute: the prompt is 7
        // characters and the agreement 6, giving the range 7 to 13.
        ssb.append(agreement).setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorPrimaryNew));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View view) {
                XeiYiWebViewActivity.start(QuickLoginRegActivity.this, finalAgreementUrl);
            }
        }, prompt.length(), prompt.length() + agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(agreement1);
        // The second span starts after the prompt, the agreement and the 3-character separator
        // (7+6+3 = 16) and ends at 16+6 = 22.
        ssb.append(agreement2).setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorPrimaryNew));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View view) {
                XeiYiWebViewActivity.start(QuickLoginRegActivity.this, finalPrivacyUrl);
            }
        }, (prompt + agreement + agreement1).length(), (prompt + agreement + agreement1 + agreement2).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is needed for taps on a ClickableSpan to be delivered; the
        // transparent highlight hides the tap highlight on the linked text.
        cb.setMovementMethod(LinkMovementMethod.getInstance());
        cb.setHighlightColor(getResources().getColor(android.R.color.transparent));
        cb.setText(ssb);
    }

    /**
     * Handles every click on the screen. The three third-party options require the checkbox to be
     * ticked, and otherwise agreementPromot runs; phone and account login open their own screens
     * without that check.
     */
    @OnClick({R.id.tv_close, R.id.tv_wechat, R.id.tv_phone, R.id.tv_qq, R.id.tv_sina, R.id.tv_account, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_account:
                MobclickAgent.onEvent(this, "login_398_zhzs");
                ActivityLoginAccount.start(this, isFirst,fromLaunch);
                break;
            case R.id.tv_close:
                // Close goes straight to the main screen through Constants.toMain.
                Constants.toMain(this);
                break;
            case R.id.tv_phone:
                MobclickAgent.onEvent(this, "login_398_sjzs");
                if(isFirst){
                    MobclickAgent.onEvent(this, "login_389_sj");
                }
                ActivityLoginVerifyCode.start(this, isFirst,fromLaunch);
                break;
            case R.id.tv_qq:
                if (cb.isChecked()) {
                    loginType = 3;
                    authorize(ShareSDK.getPlatform(QQ.NAME));
                    MobclickAgent.onEvent(this, "login_398_qqzs");
                    if(isFirst){
                        MobclickAgent.onEvent(this, "login_389_qq");
                    }
                } else {
                    agreementPromot();
                }
                break;
            case R.id.tv_sina:
                if (cb.isChecked()) {
                    loginType = 2;
                    authorize(ShareSDK.getPlatform(SinaWeibo.NAME));
                    MobclickAgent.onEvent(this, "login_398_wbzs");
                    if(isFirst){
                        MobclickAgent.onEvent(this, "login_389_wb");
                    }
                }else {
                    agreementPromot();
                }
                break;
            case R.id.tv_wechat:
                if (cb.isChecked()) {
                    loginType = 4;
                    authorize(ShareSDK.getPlatform(Wechat.NAME));
                    MobclickAgent.onEvent(this, "login_398_wxzs");
                    if(isFirst){
                        MobclickAgent.onEvent(this, "login_389_wx");
                    }
                }else {
                    agreementPromot();
                }
                break;
            default:break;
        }
    }

    /**
     * Shakes the checkbox and shows a centered toast asking the user to accept both agreements.
     */
    private void agreementPromot() {
        AnimateUtil.shakeview(cb);
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("请点击同意《用户协议》、《隐私协议》");
    }

    /**
     * Clears any saved authorization with removeAccount(true), so every tap goes through
     * authorization again. It then registers this activity as the listener and asks for the user
     * profile, whose result comes back through onComplete, onError or onCancel. A null platform
     * does nothing.
     */
    private void authorize(Platform plat) {
        if (plat != null) {
            plat.removeAccount(true);
            plat.SSOSetting(false);

            plat.setPlatformActionListener(this);
            ShareSDK.setActivity(this);
            // 请求第三方用户资料
            plat.showUser(null);
        }
    }

    /**
     * Acts only when the action code equals LOGIN (8). It reads the uid, avatar, name and unionid
     * from the platform's stored record, then runs login on the UI thread, because login shows a
     * progress view and its callbacks show toasts.
     */
    @Override
    public void onComplete(Platform platform, int action, final HashMap<String, Object> userInfo) {
        if (action == LOGIN) {
            // Posts MSG_AUTH_COMPLETE to handleMessage, which shows the auth-complete toast.
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
            final String thirdUid = platform.getDb().getUserId();
            userIcon = platform.getDb().getUserIcon();
            final String unionid = platform.getDb().get("unionid");
            final String thirdName = platform.getDb().getUserName();
            platform.getDb().getToken();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Maps the profile's "sex" value: 1 gives 男, any other non-zero value gives 女,
                    // and 0 or a missing key leaves it empty.
                    String sex = "";
                    if (userInfo.containsKey("sex")) {
                        int gender = (int) userInfo.get("sex");
                        if (1 == gender) {
                            sex = "男";
                        } else if (0 != gender) {
                            sex = "女";
                        }
                    }
                    login(thirdName, thirdUid, sex, unionid);
                }
            });
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    /**
     * Shows a toast for each known message code; returning false reports the message as not
     * consumed by this callback.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_USERID_FOUND: {
                Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_LOGIN: {
                Toast.makeText(this, getString(R.string.logining, msg.obj), Toast.LENGTH_SHORT).show();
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

    private String onEvetn;//用于 友盟数据统计

    /**
     * Sends the third-party identity to the register-and-login endpoint together with the platform
     * type, the locked user string and the avatar. Progress is shown before the request and hidden
     * in both callbacks. The reply is unwrapped by RequestManger.dealAndroidServiceSuccess and
     * handed to dealLogin.
     */
    private void login(final String thirdName, final String thirdUid, final String sex, final String unionid) {

        try {
            String type = "";
            switch (loginType) {
                case 0:
                    break;
                case 2:
                    type = "sina";
                    break;
                case 3:
                    type = "tx";
                    break;
                case 4:
                    type = "wx";
                    break;
                default:
                    break;
            }

            Map<String, String> param = new HashMap<>();
            param.put("type", type);
            param.put("thirdUID", thirdUid);
            param.put("thirdName", thirdName);
            param.put("unionID", unionid);
            param.put("userString", SPUtil.getLockUserStr());
            param.put("avatar", userIcon);

            showProgress();
            RequestManger.requestAndroid(this, "/MemberRegAndLoginByThirdWithName202106", param).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    hideProgress();
                    RequestManger.dealFail(call, e);
                }

                @Override
                public void onResponse(String response, int id) {
                    hideProgress();
                    String result = RequestManger.dealAndroidServiceSuccess(response);
                    dealLogin(QuickLoginRegActivity.this, result, unionid, thirdName, sex);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理登录成功返回数据
     *
     * @param info
     */
    private void dealLogin(Context context, String info, String unionid, String thirdName, String sex) {

        // A null parse result or a status other than 1 counts as failure: a toast is shown and
        // nothing is stored.
        UserBen userBen = (UserBen) JsonUtils.jsonToObject(info.trim(), new TypeToken<UserBen>() {
        }.getType());
        if (userBen == null || userBen.getStatus() != 1) {
            Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Stores the user through UserUtils and SPUtil, uploads the login data, clears the
        // disconnect flag, updates and connects chat, shows a toast, and then posts the success
        // string on EventBus for its subscribers.
        userBen.setLastMemberId(userBen.getMemberId());
        userBen.setUnionid(unionid);
        UserUtils.saveUserBen(context, userBen,loginType);
        SPUtil.setUserBean(userBen);
        //登录成功上传数据
        Constant.upLoginData(context, userBen,loginType);
        selnovio.com.mylibrary.common.Constants.isDisconnect = false;
        //连接融云
        RongyunUtil.update(userBen.getMemberId(), userBen.getName(), userBen.getAppavatar());
        RongyunUtil.connect(context, userBen.getUserToken() , "QuickLoginRegActivity");
        Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();

        EventBus.getDefault().post("yiqi.bazi.app.login.success.broast");
        selnovio.com.mylibrary.common.Constants.updatePhoneLogin = false;

        // Routing after login, where the first match wins. If the local pass flag in string form
        // ("true" or "false") differs from the server's isPass, ChangePassActivity opens.
        // Otherwise, if no phone is bound, OnekeyBind opens. Otherwise isFirst decides, and only
        // the last two branches close the login screens.
        if (!String.valueOf(UserUtils.isPass(this)).equals(userBen.getIsPass())) {
            ChangePassActivity.start(this);
        } else if (!UserUtils.isBindPhone(this)) {
            OnekeyBind.start(this, isFirst, false);
        } else if (isFirst) {
            String userstring = UserUtils.getUserstring(this);
            // xz is userstring from its first '|' onwards, so "x|a|b" gives "|a|b", while null or
            // no '|' gives "". A non-empty userstring whose suffix differs from the fixed literal
            // goes to MainCardActivity or MainActivity by isPass; otherwise EightWordActivity
            // opens with the third-party name and sex.
            int split = userstring == null ? -1 : userstring.indexOf('|');
            String xz = split < 0 ? "" : userstring.substring(split);
            if (!StringUtils.isEmpty(userstring) && !"|男|公历|1980|6|15|12|0|否".equals(xz)) {
                if(UserUtils.isPass(this)){
                    MainCardActivity.start(this,"1");
                }else {
                    MainActivity.start(this);
                }
            } else {
                EightWordActivity.start(context, thirdName, sex,"", false, isFirst,false);
            }
            Constants.finishLoginActivity(this);
        } else {
            Constants.finishLoginActivity(this);
        }
    }


    /**
     * For a first-run login, back leads to the main screen instead of simply finishing this
     * activity.
     */
    @Override
    public void onBackPressed() {
        if(isFirst){
            Constants.toMain(this);
        }else{
            super.onBackPressed();
        }
    }
}
