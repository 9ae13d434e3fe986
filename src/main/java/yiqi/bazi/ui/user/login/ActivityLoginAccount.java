/*
 * Signs a user in with an account and password or through a third-party platform, then sends them
 * to the next screen. The static start method passes two flags that initView reads back, and those
 * flags choose both the visible close or back control and the screen reached after login. Password
 * login goes through loginByPassword. Third-party login goes through authorize, then onComplete,
 * then login. Both paths end in dealLogin, which parses the server reply, stores the user in
 * several places, connects RongyunUtil, posts an EventBus event and chooses the destination.
 */
package yiqi.bazi.ui.user.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import yiqi.bazi.ui.user.FindPassWordFisrtActivity;
import yiqi.bazi.utils.AnimateUtil;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.RongyunUtil;
import yiqi.bazi.utils.SPUtil;

import selnovio.com.mylibrary.ben.UserBen;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.nativeinterface.AESEncryption;
import selnovio.com.mylibrary.nativeinterface.UrlIntrface;
import selnovio.com.mylibrary.net.RequestManger;
import selnovio.com.mylibrary.urils.JsonUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class ActivityLoginAccount extends BaseActivity2 implements
        PlatformActionListener, Handler.Callback {

    /**
     * Message codes for handleMessage. Only 1, 2, 3 and 5 have cases there; any other code
     * reaching it does nothing and still returns false.
     */
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;
    private static final int SEND_MESSAGE = 6;
    private static final int LOGIN_BY_PART3 = 7;
    private static final int LOGIN = 8;

    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_sina)
    TextView tvSina;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.cb)
    CheckBox cb;

    /**
     * Both flags come from the launching intent in initView. isFirst picks close versus back; both
     * also decide where dealLogin navigates after a successful login.
     */
    boolean isFirst, fromLaunch;

    /**
     * Login method for this attempt: 0 for password, 2, 3 and 4 for the three platforms. It is set
     * before each request, mapped to a type string in login and passed to the storage helpers in
     * dealLogin.
     */
    private int loginType = 0;
    /**
     * Written in onComplete before login runs on the UI thread, then sent there as the avatar
     * parameter.
     */
    private String userIcon;

    /**
     * CLEAR_TOP means that if an instance already sits in the task, the activities above it are
     * removed instead of another login screen being stacked on top.
     */
    public static void start(Context context, boolean isFirst,boolean fromLaunch) {
        Intent intent = new Intent(context, ActivityLoginAccount.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isFirst", isFirst);
        intent.putExtra("fromLaunch", fromLaunch);
        context.startActivity(intent);
    }

    @Override
    protected int statusBarColor() {
        return R.color.white;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login_account;
    }

    @Override
    protected String setPageName() {
        return "账号密码登录";
    }

    @Override
    protected void initView() {
        isFirst = getIntent().getBooleanExtra("isFirst", false);
        fromLaunch = getIntent().getBooleanExtra("fromLaunch", false);

        // A first-time entry shows only the close control, which goes to the main screen;
        // otherwise only back is shown.
        if (!isFirst) {
            ivBack.setVisibility(View.VISIBLE);
            tvClose.setVisibility(View.GONE);
        } else {
            ivBack.setVisibility(View.GONE);
            tvClose.setVisibility(View.VISIBLE);
        }

        setAgreement();
        // Each watcher reads both fields, so the button state is right whichever field changes
        // last. The button is enabled only when neither is empty.
        etUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String account = etUser.getText().toString();
                String password = etPassword.getText().toString();

                if (StringUtils.isEmpty(account) || StringUtils.isEmpty(password)) {
                    tvSubmit.setEnabled(false);
                    // An alpha of 153 out of 255 draws the disabled button at 60% opacity; 255
                    // restores it fully.
                    tvSubmit.getBackground().setAlpha(153);
                } else {
                    tvSubmit.setEnabled(true);
                    tvSubmit.getBackground().setAlpha(255);
                }
            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = etPassword.getText().toString();
                String account = etUser.getText().toString();

                if (StringUtils.isEmpty(password) || StringUtils.isEmpty(account)) {
                    tvSubmit.setEnabled(false);
                    tvSubmit.getBackground().setAlpha(153);
                } else {
                    tvSubmit.setEnabled(true);
                    tvSubmit.getBackground().setAlpha(255);
                }

            }
        });

    }

    private void setAgreement() {
        // Stored links are used only when the IsPass preference is true, and each falls back to a
        // fixed page when null or empty. When it is false, a fixed pair of pages is always used.
        boolean isPass = SharedPreferencesUtil.getBoolean(this, "IsPass", false);
        SharedWebServerData.getMarket(this);
        String agreementLink = SharedPreferencesUtil.getString(this, "AgreementLink");
        String privacyLink = SharedPreferencesUtil.getString(this, "PrivacyLink");
        if (!isPass) {
            agreementLink = "https://m.app.example/agreement/culture/Policy.html";
            privacyLink = "https://m.app.example/agreement/culture/Privacy.html";
        } else {
            if (agreementLink == null || "".equals(agreementLink)) {
                agreementLink = "https://m.app.example/agreement/main/Policy.html";
            }
            if (privacyLink == null || "".equals(privacyLink)) {
                privacyLink = "https://m.app.example/agreement/main/Privacy.html";
            }
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("我已阅读并同意");
        String userpolicy="《用户协议》";
        String yinsi="《隐私条款》";

        // agreementLink may be reassigned above, so it is not effectively final; the anonymous
        // span needs this final copy. finalPrivacyLink exists for the same reason.
        String finalAgreementLink = agreementLink;
        // Span bounds are computed from the lengths of the pieces already appended. The prefix is
        // 7 characters and the bracketed title 6, so this span covers [7, 13). The separator adds
        // 3, so the second span covers [16, 22). Changing any literal moves these bounds.
        spannableStringBuilder.append(userpolicy).setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(getResources().getColor(R.color.colorPrimaryNew));
                textPaint.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                XeiYiWebViewActivity.start(ActivityLoginAccount.this,finalAgreementLink);
            }
        }, "我已阅读并同意".length(), "我已阅读并同意".length() + userpolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.append(" 及 ");

        String finalPrivacyLink = privacyLink;
        spannableStringBuilder.append(yinsi).setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(getResources().getColor(R.color.colorPrimaryNew));
                textPaint.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                XeiYiWebViewActivity.start(ActivityLoginAccount.this, finalPrivacyLink);
            }
        }, "我已阅读并同意".length() + userpolicy.length() + " 及 ".length(), "我已阅读并同意".length() + userpolicy.length() + " 及 ".length() + yinsi.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans receive no touches. The transparent
        // highlight stops a colored block from showing when a link is tapped.
        cb.setMovementMethod(LinkMovementMethod.getInstance());
        cb.setHighlightColor(getResources().getColor(android.R.color.transparent));
        cb.setText(spannableStringBuilder);
    }

    @OnClick({R.id.iv_back, R.id.iv_clear_user, R.id.tv_close, R.id.tv_forget, R.id.iv_clear_password, R.id.tv_submit, R.id.tv_qq, R.id.tv_wechat, R.id.tv_sina, R.id.tv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sina:
                // Each third-party button checks the agreement box before authorizing. loginType
                // is set first so that login and dealLogin can later tell the platforms apart.
                if (cb.isChecked()) {
                    loginType = 2;
                    Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                    authorize(sina);
                } else {
                    agreementPromot();
                }
                break;
            case R.id.tv_phone:
                ActivityLoginVerifyCode.start(ActivityLoginAccount.this, isFirst, fromLaunch);
                break;
            case R.id.tv_qq:
                if (cb.isChecked()) {
                    loginType = 3;
                    Platform qq = ShareSDK.getPlatform(QQ.NAME);
                    authorize(qq);
                } else {
                    agreementPromot();
                }
                break;
            case R.id.tv_wechat:
                if (cb.isChecked()) {
                    loginType = 4;
                    Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                    authorize(wechat);
                } else {
                    agreementPromot();
                }
                break;
            case R.id.tv_close:
                Constants.toMain(ActivityLoginAccount.this);

                break;
            case R.id.iv_back:
                ActivityLoginAccount.this.onBackPressed();
                break;
            case R.id.iv_clear_user:
                etUser.setText("");

                break;
            case R.id.tv_forget:
                // The trim check rejects blank input, but the length check counts the untrimmed
                // text. An 11-character value passes, while a 10- or 12-character value shows the
                // toast and stops.
                if (StringUtils.isEmpty(etUser.getText().toString().trim()) || etUser.getText().toString().length() != 11) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }

                Intent findintent = new Intent(ActivityLoginAccount.this, FindPassWordFisrtActivity.class);
                findintent.putExtra("phoneNumber", etUser.getText().toString().trim());
                startActivity(findintent);


                break;
            case R.id.iv_clear_password:
                etPassword.setText("");

                break;

            case R.id.tv_submit:
                // Resetting to 0 makes dealLogin store this as a password login even after an
                // earlier third-party attempt.
                loginType = 0;
                loginByPassword();

                break;
        }
    }

    /**
     * Shakes the checkbox and shows a centered toast. It is called from every path that needs the
     * agreement box checked.
     */
    private void agreementPromot() {
        AnimateUtil.shakeview(cb);
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("请点击同意《用户协议》、《隐私协议》");
    }

    /**
     * The checkbox is tested first, so an unchecked box shows only the agreement prompt even when
     * the fields are empty. The empty-field checks still apply if the method is reached with the
     * button enabled.
     */
    private void loginByPassword() {
        if (!cb.isChecked()) {
            agreementPromot();
            return;
        }

        String user = etUser.getText().toString();
        String password = etPassword.getText().toString();
        if (StringUtils.isEmpty(user)) {
            ToastUtils.showShort("请输入手机号或邮箱");
            return;
        }

        if (StringUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入密码");
            return;
        }

        Map<String, String> param = new HashMap<>();
        param.put("emailOrMobile", user);
        param.put("password", password);
        showProgress();
        // hideProgress runs first in both callbacks, so the progress indicator closes on success
        // or failure. The typed account and password are passed to dealLogin for the stored
        // credentials.
        RequestManger.requestAndroid(ActivityLoginAccount.this, "/MemberLogin202202", param).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideProgress();
                RequestManger.dealFail(call, e);
            }

            @Override
            public void onResponse(String response, int id) {
                hideProgress();
                String json = RequestManger.dealAndroidServiceSuccess(response);
                dealLogin(json, "", user, password);
            }
        });
    }

    /**
     * 第三方登录授权
     */
    private void authorize(Platform plat) {
        // A null platform ends the flow silently, with no progress shown and no request made.
        if (plat == null) {

            return;
        }
        // Removing the saved account makes each tap start a new authorization instead of reusing
        // an earlier one. showUser(null) then asks for the signed-in user's profile, and the
        // result comes back through this activity's listener methods.
        plat.removeAccount(true);
        plat.SSOSetting(false);
        plat.setPlatformActionListener(this);
        ShareSDK.setActivity(this);
        plat.showUser(null);
    }

    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
        // Only action code 8 is handled; other actions reported to this listener are ignored. The
        // confirmation toast goes through UIHandler to handleMessage, and the profile fields are
        // read from the platform's stored data.
        if (action == 8) {
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
            String userId = plat.getDb().getUserId();
            userIcon = plat.getDb().getUserIcon();
            String unionid = plat.getDb().get("unionid");
            String userName = plat.getDb().getUserName();
            plat.getDb().getToken();

            // login shows a progress indicator and starts a request, so it is moved to the UI
            // thread instead of running on whatever thread delivered this callback.
            runOnUiThread(() -> {
                login(userName, userId, res, unionid);
            });
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
    }

    @Override
    public void onCancel(Platform platform, int i) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

            case MSG_USERID_FOUND:
                Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT).show();
                break;
            case MSG_LOGIN:
                // The formatted string takes msg.obj as its argument.
                String text = getString(R.string.logining, msg.obj);
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
                break;
            case MSG_AUTH_CANCEL:
                Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
                //取消授权
                break;
            case MSG_AUTH_COMPLETE:
                Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT).show();
                break;

        }
        return false;
    }


    /**
     * The first parameter receives the platform user name from onComplete and is sent as
     * thirdName. A loginType outside 2 to 4 leaves type as an empty string.
     */
    private void login(final String plat, final String userId, HashMap<String, Object> userInfo, String unionid) {
        String type = "";
        switch (loginType) {
            case 2:
                type = "sina";

                break;
            case 3:
                type = "tx";

                break;
            case 4:
                type = "wx";

                break;
        }

        Map<String, String> param = new HashMap<>();
        param.put("type", type);
        param.put("thirdUID", userId);
        param.put("thirdName", plat);
        param.put("unionID", unionid);
        // The stored lock user string and the avatar field travel with the third-party
        // identifiers. The avatar is whatever onComplete last stored.
        param.put("userString", SPUtil.getLockUserStr());
        param.put("avatar", userIcon);

        showProgress();

        RequestManger.requestAndroid(ActivityLoginAccount.this, "/MemberRegAndLoginByThirdWithName202106", param).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideProgress();
                RequestManger.dealFail(call, e);
            }

            @Override
            public void onResponse(String response, int id) {
                String json = RequestManger.dealAndroidServiceSuccess(response);
                // The third-party path passes the unionid but empty mobile and password strings to
                // dealLogin. Here the progress indicator is hidden after dealLogin returns.
                dealLogin(json, unionid, "", "");
                hideProgress();
            }
        });
    }

    /**
     * A null parse result or any status other than 1 produces only the failure toast, and no state
     * changes. On success the user is saved, the shared flags are reset, and the user is routed by
     * the first matching branch below.
     */
    private void dealLogin(String json, String unionid, String mobile, String password) {
        UserBen userInfo = (UserBen) JsonUtils.jsonToObject(json.trim(), new TypeToken<UserBen>() {
        }.getType());

        if (userInfo == null || userInfo.getStatus() != 1) {
            Toast.makeText(ActivityLoginAccount.this, "登录失败，请检查账号或密码是否有误", Toast.LENGTH_SHORT).show();
        } else {
            SharedPreferences sp = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
            String SystemLoginUserName = userInfo.getMobile();
            String SystemLoginPassword;
            // Only mobile ends up stored as the user name, so a third-party login stores an empty
            // name together with the encryption of an empty password. commit writes synchronously,
            // before the later steps read preferences.
            SystemLoginPassword = AESEncryption.encrypt(password, UrlIntrface.GetMasterPassword());
            SystemLoginUserName = mobile;
            sp.edit().putString("SystemLoginUserName", SystemLoginUserName).putString("SystemLoginPassword", SystemLoginPassword).commit();

            userInfo.setLastMemberId(userInfo.getMemberId());
            userInfo.setUnionid(unionid);
            SPUtil.setUserBean(userInfo);
            // loginType goes along with the user object, so the stored data records which method
            // was used.
            UserUtils.saveUserBen(ActivityLoginAccount.this, userInfo, loginType);
            Constant.upLoginData(this, userInfo, loginType);

            selnovio.com.mylibrary.common.Constants.isDisconnect = false;
            RongyunUtil.update(userInfo.getMemberId(), userInfo.getName(), userInfo.getAppavatar());
            RongyunUtil.connect(this, userInfo.getUserToken(), "ActivityLoginAccount");
            Toast.makeText(ActivityLoginAccount.this, "登录成功", Toast.LENGTH_SHORT).show();

            // Subscribers receive this fixed string as their login-success signal.
            EventBus.getDefault().post("yiqi.bazi.app.login.success.broast");

            selnovio.com.mylibrary.common.Constants.updatePhoneLogin = false;

            // isPass is turned into "true" or "false" and compared with the server's isPass
            // string. For example, a local false against a server "true" opens ChangePassActivity.
            // This branch leaves the login activities open, while every other branch closes them.
            if (!String.valueOf(UserUtils.isPass(this)).equals(userInfo.getIsPass())) {
                ChangePassActivity.start(this);
            } else if (!UserUtils.isBindPhone(this)){
                Constants.finishLoginActivity(this);
                OnekeyBind.start(this, isFirst, false);
            } else if (fromLaunch) {
                if (UserUtils.isPass(this)){
                    MainCardActivity.start(this,"1");
                }else {
                    MainActivity.start(this);
                }
                Constants.finishLoginActivity(this);
            } else if (isFirst) {
                String suserString = UserUtils.getUserstring(this);
                // part of the user string after the first '|', empty when there is none
                int separatorIndex = suserString == null ? -1 : suserString.indexOf('|');
                // Takes the part starting at the first '|', separator included, so "a|b|c" gives
                // "|b|c". A null string or one with no separator gives an empty string.
                String infoString = separatorIndex >= 0 ? suserString.substring(separatorIndex) : "";
                // loginType is never set to 1 in this activity, so only the string test matters
                // here. A missing user string, or one matching the fixed default, sends the user
                // to EightWordActivity first; otherwise the same home choice is made as for
                // fromLaunch.
                if (loginType != 1 && (StringUtils.isEmpty(suserString) || "|男|公历|1980|6|15|12|0|否".equals(infoString))) {
                    EightWordActivity.start(ActivityLoginAccount.this, "", "", "", !UserUtils.isBindPhone(this), isFirst, false);
                } else if (UserUtils.isPass(this)) {
                    MainCardActivity.start(ActivityLoginAccount.this, "1");
                } else {
                    MainActivity.start(ActivityLoginAccount.this);
                }
                Constants.finishLoginActivity(this);
            } else {
                Constants.finishLoginActivity(this);
            }
        }
    }


}
