/*
 * Shows the phone-code screen. It reads the phone number and mode from the launching Intent,
 * starts a 60-second resend countdown, and sends the finished code to one of two server endpoints.
 * Mode "3" logs in or registers by SMS; on success it stores the returned user, connects chat
 * through RongyunUtil and picks the next screen. Any other mode binds the phone to the current
 * member, and the resend link likewise calls one of two send endpoints by mode. Failures go
 * through showError, which clears the input, shows the resend link and cancels the timer that
 * startCount also uses.
 */
package yiqi.bazi.ui.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.wynsbin.vciv.VerificationCodeInputView;
import com.zhy.http.okhttp.callback.StringCallback;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import yiqi.bazi.R;
import yiqi.bazi.base.BaseActivity2;
import yiqi.bazi.base.BaseBean2;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.base.StatusBean;
import yiqi.bazi.ui.MainActivity;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.book.ChangePassActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.utils.RongyunUtil;
import yiqi.bazi.utils.SPUtil;

import selnovio.com.mylibrary.ben.UserBen;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.net.RequestManger;
import selnovio.com.mylibrary.urils.JsonUtils;
import selnovio.com.mylibrary.urils.UserUtils;

public class VerifyCodeActivity extends BaseActivity2 {
    /**
     * phone, type and userString are set only in initView, from the extras written by start; type
     * decides both which verify request and which resend request run.
     */
    String phone;
    String type;
    String userString;
    /**
     * Mode value that selects the SMS login path; any other type, including null, takes the
     * phone-binding path.
     */
    public static final String type_login_by_sms = "3";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_code)
    VerificationCodeInputView etCode;
    @BindView(R.id.tv_error_tip)
    TextView tvErrorTip;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    /**
     * isFirst and fromLaunch only steer where dealLogin navigates after a successful login.
     */
    boolean isFirst;
    boolean fromLaunch;
    private String userIcon;

    /**
     * The extra keys here must match the ones initView reads; userString is passed through only
     * for the resend request in changeEightWordPhone.
     */
    public static void start(Context context, String phone, boolean isFirst, boolean fromLaunch, String type, String userString) {
        Intent starter = new Intent(context, VerifyCodeActivity.class);
        starter.putExtra("phone", phone);
        starter.putExtra("userString", userString);
        starter.putExtra("type", type);
        starter.putExtra("isFirst", isFirst);
        starter.putExtra("fromLaunch", fromLaunch);
        context.startActivity(starter);

    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_verify_code;
    }

    /**
     * Shared by startCount and cancelCount; null means no countdown object exists, so startCount
     * builds a fresh one.
     */
    CountDownTimer timer = null;

    @Override
    protected void initView() {
        isFirst = getIntent().getBooleanExtra("isFirst", false);
        fromLaunch = getIntent().getBooleanExtra("fromLaunch", false);
        phone = getIntent().getStringExtra("phone");
        type = getIntent().getStringExtra("type");
        userString = getIntent().getStringExtra("userString");
        // onComplete fires once every code digit is entered; the same type check as the resend
        // button picks login or binding.
        etCode.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String code) {
                if (type_login_by_sms.equals(type)) {
                    verifyLogin(code);
                } else {
                    verify(code);
                }

            }

            @Override
            public void onInput() {

            }
        });
        tvPhone.setText("验证码已发送至 +86 " + phone);

        // No send request is made here; the screen opens with the resend link hidden and the
        // 60-second countdown already running.
        showAfterSend();
    }

    /**
     * Binds the phone to the member by posting code and mobile; on status "1" it marks the mobile
     * as effective and saves it locally before choosing the home screen.
     */
    private void verify(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("mobile", phone);
        showProgress();
        RequestManger.requestAndroid(this, "/MemberMobileBingByCode", params).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideProgress();
                // Passing null to showError leaves the tip text empty but still clears the input
                // and stops the countdown.
                RequestManger.dealFail(call, e);
                showError(null);
            }

            @Override
            public void onResponse(String response, int id) {
                hideProgress();
                LogUtils.e("response:" + response);

                // RequestManger unwraps the raw response before parsing; a null parse result falls
                // through to the generic error branch.
                String originJson = RequestManger.dealAndroidServiceSuccess(response);
                LogUtils.e("json:" + originJson);
                BaseBean2 statusBean = FastJsonUtils.convertJsonToObject(originJson, BaseBean2.class);
                if (statusBean != null && "1".equals(statusBean.getStatus())) {
                    UserUtils.setMobileEffective(VerifyCodeActivity.this, 1);
                    UserUtils.setMobile(VerifyCodeActivity.this, phone);
                    // isPass picks MainCardActivity, with the current type as its argument, or
                    // MainActivity; finish then removes this screen from the back stack.
                    if (UserUtils.isPass(VerifyCodeActivity.this)) {
                        MainCardActivity.start(VerifyCodeActivity.this, type);

                    } else {
                        MainActivity.start(VerifyCodeActivity.this);
                    }
                    finish();

                } else if (statusBean != null && !StringUtils.isEmpty(statusBean.getStatus()) && BaseBean2.verifySmsStatus.containsKey(statusBean.getStatus())) {
                    showError(BaseBean2.verifySmsStatus.get(statusBean.getStatus()));
                } else {
                    showError("未知错误");
                }
            }
        });
    }

    /**
     * Login-or-register request; the userString sent comes from SPUtil.getLockUserStr(), not from
     * the userString extra.
     */
    private void verifyLogin(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("code", code);
        params.put("userString", SPUtil.getLockUserStr());
        showProgress();
        RequestManger.requestAndroid(this, "/MobileRegisterOrLogin", params).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideProgress();
                RequestManger.dealFail(call, e);
                showError(null);
            }

            @Override
            public void onResponse(String response, int id) {
                hideProgress();
                LogUtils.e("response:" + response);

                String originJson = RequestManger.dealAndroidServiceSuccess(response);
                // An empty unionId is written into the saved user on this path.
                dealLogin(originJson, "");
            }
        });
    }

    /**
     * Parses the login reply into UserBen. Status 1 saves the user, connects chat and navigates,
     * other statuses show a mapped or generic error, and a null parse shows an empty error. json
     * must be non-null because trim is called on it.
     */
    private void dealLogin(String json, String unionId) {
        UserBen bean = (UserBen) JsonUtils.jsonToObject(json.trim(), new TypeToken<UserBen>() {
        }.getType());
        if (bean != null) {
            int status = bean.getStatus();
            if (status == 1) {
                // commit writes synchronously, before the screen changes.
                getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE).edit()
                        .putString("SystemLoginUserName", bean.getMobile())
                        .putString("SystemLoginPassword", "").commit();
                // The user's last member id is set to its own member id before the bean is saved
                // through SPUtil and UserUtils.
                bean.setLastMemberId(bean.getMemberId());
                bean.setUnionid(unionId);
                SPUtil.setUserBean(bean);
                UserUtils.saveUserBen(this, bean, 6);
                Constant.upLoginData(this, bean, 6);
                // These global flags are cleared on every successful login.
                Constants.isDisconnect = false;
                RongyunUtil.update(bean.getMemberId(), bean.getName(), bean.getAppavatar());
                RongyunUtil.connect(this, bean.getUserToken(), "VerifyCodeActivity");
                Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
                // Posts a plain String event, so only subscribers that take a String receive it,
                // not those that take EventMessage.
                EventBus.getDefault().post("yiqi.bazi.app.login.success.broast");
                Constants.updatePhoneLogin = false;

                // Checks run in order. First, if the local isPass flag as "true" or "false" text
                // differs from the server's isPass, the user goes to ChangePassActivity. Next, an
                // unbound phone goes to OnekeyBind. Last, fromLaunch or isFirst pick a home or
                // profile screen. Only the last three branches close the login screens.
                if (!(String.valueOf(UserUtils.isPass(this))).equals(bean.getIsPass())) {
                    ChangePassActivity.start(this);
                } else if (!(UserUtils.isBindPhone(this))) {
                    OnekeyBind.start(this, isFirst, false);
                } else if (fromLaunch) {
                    if (UserUtils.isPass(this))
                        MainCardActivity.start(this, "1");
                    else
                        MainActivity.start(this);
                    yiqi.bazi.base.Constants.finishLoginActivity(this);
                } else if (isFirst) {
                    //登录成功了，要看下有没有输入信息，如果输入了就不用再输入啊
                    String userstring = UserUtils.getUserstring(this);
                    // indexOf keeps the leading "|", so for "abc|男|公历|1980|6|15|12|0|否" the tail
                    // equals the fixed value and the user is sent to EightWordActivity. A string
                    // with no "|" gives an empty tail, which never matches, so it goes to a home
                    // screen.
                    int separator = StringUtils.isEmpty(userstring) ? -1 : userstring.indexOf("|");
                    String substring = separator < 0 ? "" : userstring.substring(separator);
                    if (StringUtils.isEmpty(userstring) || "|男|公历|1980|6|15|12|0|否".equals(substring)) {
                        EightWordActivity.start(VerifyCodeActivity.this, "",
                                "", "", !(UserUtils.isBindPhone(this)), isFirst, false);
                    } else {
                        if (UserUtils.isPass(this))
                            MainCardActivity.start(this, "1");
                        else
                            MainActivity.start(this);
                    }

                    yiqi.bazi.base.Constants.finishLoginActivity(this);
                } else {
                    yiqi.bazi.base.Constants.finishLoginActivity(this);
                }
            } else if (BaseBean2.verifyLoginSmsStatus.containsKey(status)) {
                showError(BaseBean2.verifyLoginSmsStatus.get(status));
            } else {
                showError("未知错误");
            }
        } else {
            showError(null);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_send:
                // Resend follows the same mode split as code entry: SMS login resends through
                // sendSms, any other mode through changeEightWordPhone.
                if (type_login_by_sms.equals(type))
                    sendSms();
                else
                    changeEightWordPhone();
                break;
        }
    }

    /**
     * Starts the countdown before the request so the resend link hides at once. Failures here only
     * show a toast and never call showError, so the countdown keeps running.
     */
    private void sendSms() {
        startCount();
        Map<String, String> params = new HashMap<>();
        params.put("type", "6");
        params.put("phone", phone);
        params.put("key", "YOUR_SMS_API_KEY");
        showProgress();
        RequestManger.requestCommon(this, "/GetSMSVerificationCode202011", params).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideProgress();
                RequestManger.dealFail(call, e);
            }

            @Override
            public void onResponse(String response, int id) {
                hideProgress();
                LogUtils.e("response:" + response);
                // This endpoint replies in XML, which is converted to JSON before it is parsed
                // into StatusBean.
                XmlToJson xmlToJson = new XmlToJson.Builder(response).build();
                String originJson = xmlToJson.toString();
                StatusBean statusBean = FastJsonUtils.convertJsonToObject(originJson, StatusBean.class);
                // A missing SMSResult is handled the same way as a failed parse.
                if (statusBean == null || statusBean.getSMSResult() == null) {
                    ToastUtils.showShort("未知错误");
                } else {
                    if ("1".equals(statusBean.getSMSResult().getStatus())) {
                        ToastUtils.showShort("发送成功");
                    } else if (BaseBean2.verifySmsStatus.containsKey(statusBean.getSMSResult().getStatus())) {
                        ToastUtils.showShort(BaseBean2.verifySmsStatusError.get(statusBean.getSMSResult().getStatus()));
                    } else
                        ToastUtils.showShort("未知错误");
                }
            }
        });
    }

    /**
     * Resend for the binding mode: uploads userString with the mobile and asks the server to send
     * a new code; error messages come from BaseBean2.sendSmsStatus.
     */
    private void changeEightWordPhone() {
        startCount();
        Map<String, String> params = new HashMap<>();
        params.put("userString", userString);
        params.put("mobile", phone);
        showProgress();
        RequestManger.requestAndroid(this, "/MemberBaziUpdateAndSendCode", params).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideProgress();
                RequestManger.dealFail(call, e);
            }

            @Override
            public void onResponse(String response, int id) {
                hideProgress();
                LogUtils.e("response:" + response);

                String originJson = RequestManger.dealAndroidServiceSuccess(response);
                LogUtils.e("json:" + originJson);
                BaseBean2 statusBean = FastJsonUtils.convertJsonToObject(originJson, BaseBean2.class);
                if (statusBean != null && "1".equals(statusBean.getStatus())) {
                    ToastUtils.showShort("发送成功");

                } else if (statusBean != null && BaseBean2.sendSmsStatus.containsKey(statusBean.getStatus())) {
                    ToastUtils.showShort(BaseBean2.sendSmsStatus.get(statusBean.getStatus()));
                } else {
                    ToastUtils.showShort("未知错误");
                }
            }
        });
    }

    private void startCount() {
        tvErrorTip.setVisibility(View.GONE);
        tvSend.setVisibility(View.GONE);
        tvCountDown.setVisibility(View.VISIBLE);
        // The timer is reused while it exists; calling start again on a CountDownTimer restarts it
        // from the full 60 seconds.
        if (timer == null) {
            timer = new CountDownTimer(1000 * 60, 1000) {//初始化了是60秒，间隔是一秒
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 59,400 ms left shows as 59.
                    tvCountDown.setText(millisUntilFinished / 1000 + "秒后重新获取验证码");
                }

                @Override
                public void onFinish() {
                    tvCountDown.setVisibility(View.GONE);
                    tvSend.setVisibility(View.VISIBLE);
                }
            }.start();
        } else {
            timer.start();
        }
    }

    /**
     * Resets the screen for a retry: clears the entered digits, shows the tip and resend link, and
     * stops and discards the timer so the next startCount builds a new one.
     */
    private void showError(String error) {
        tvErrorTip.setText(error);
        etCode.clearCode();
        tvErrorTip.setVisibility(View.VISIBLE);
        tvSend.setVisibility(View.VISIBLE);
        tvCountDown.setVisibility(View.GONE);
        cancelCount();
    }

    /**
     * startCount sets the same three visibilities again itself.
     */
    private void showAfterSend() {
        tvErrorTip.setVisibility(View.GONE);
        tvSend.setVisibility(View.GONE);
        tvCountDown.setVisibility(View.VISIBLE);
        startCount();
    }

    private void cancelCount() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected String setPageName() {
        return "填写验证码";
    }

    @Override
    protected int statusBarColor() {
        return R.color.white;
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops onTick from touching views after the screen is destroyed.
        cancelCount();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        event.getTag();
    }
}
