/*
 * First step of SMS login. The Get button is enabled only while the phone field holds 11
 * characters. A tap checks agreement and number, then posts a type-6 code request. The XML reply
 * is converted to JSON and parsed into a StatusBean. Success hands the number and the
 * isFirst/fromLaunch flags to VerifyCodeActivity. Other statuses show a mapped message or a
 * generic one.
 */
package yiqi.bazi.ui.user.login;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import yiqi.bazi.R;
import yiqi.bazi.base.BaseActivity2;
import yiqi.bazi.base.BaseBean2;
import yiqi.bazi.base.StatusBean;
import yiqi.bazi.common.XeiYiWebViewActivity;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.utils.SPUtil;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.net.RequestManger;

/**
 * SMS login, first step: the user enters a mobile number and agrees to the terms; the login code
 * is requested (type 6) and VerifyCodeActivity takes the code and logs in (type "3").
 */
public class ActivityLoginVerifyCode extends BaseActivity2 implements View.OnClickListener {
    private EditText etPhone;
    private TextView tvGet;
    private CheckBox cb;
    /**
     * Launch flags that are passed on unchanged to the account-login screen and to
     * VerifyCodeActivity.
     */
    boolean isFirst, fromLaunch;

    /**
     * Adds no flags to the Intent, so a non-Activity context would need a new-task flag added by
     * the caller.
     */
    public static void start(Context context, boolean isFirst, boolean fromLaunch) {
        Intent intent = new Intent(context, ActivityLoginVerifyCode.class);
        intent.putExtra("isFirst", isFirst);
        intent.putExtra("fromLaunch", fromLaunch);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login_verify_code;
    }

    @Override
    protected String setPageName() {
        return "手机验证码登录";
    }

    @Override
    protected int statusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initView() {
        // A missing extra counts as false for both flags.
        isFirst = getIntent().getBooleanExtra("isFirst", false);
        fromLaunch = getIntent().getBooleanExtra("fromLaunch", false);
        etPhone = findViewById(R.id.et_phone);
        tvGet = findViewById(R.id.tv_get);
        cb = findViewById(R.id.cb);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_account).setOnClickListener(this);
        tvGet.setOnClickListener(this);
        // The button starts disabled and is enabled only once the trimmed input is exactly 11
        // characters long.
        tvGet.setEnabled(false);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvGet.setEnabled(s.toString().trim().length() == 11);
            }
        });
        setAgreement();
    }

    /**
     * Picks the agreement and privacy links. When IsPass is false, a fixed pair is always used.
     * Otherwise the stored links are used, each falling back to its own default when empty.
     */
    private void setAgreement() {
        boolean isPass = SharedPreferencesUtil.getBoolean(this, "IsPass", false);
        String agreementLink = SharedPreferencesUtil.getString(this, "AgreementLink");
        String privacyLink = SharedPreferencesUtil.getString(this, "PrivacyLink");
        if (!isPass) {
            agreementLink = "https://m.app.example/agreement/culture/Policy.html";
            privacyLink = "https://m.app.example/agreement/culture/Privacy.html";
        } else {
            if (StringUtils.isEmpty(agreementLink)) {
                agreementLink = "https://m.app.example/agreement/main/Policy.html";
            }
            if (StringUtils.isEmpty(privacyLink)) {
                privacyLink = "https://m.app.example/agreement/main/Privacy.html";
            }
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder("我已阅读并同意");
        appendLink(ssb, "《用户协议》", agreementLink);
        ssb.append(" 及 ");
        appendLink(ssb, "《隐私条款》", privacyLink);
        // Without LinkMovementMethod the ClickableSpans would not receive taps. The transparent
        // highlight hides the pressed-state tint.
        cb.setMovementMethod(LinkMovementMethod.getInstance());
        cb.setHighlightColor(getResources().getColor(android.R.color.transparent));
        cb.setText(ssb);
    }

    private void appendLink(SpannableStringBuilder ssb, String text, final String url) {
        // The start is read before appending, so the span covers only the link text just added.
        int start = ssb.length();
        ssb.append(text);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                // Link text is drawn in the primary colour and underlined. The rest of the
                // checkbox label keeps its normal style.
                textPaint.setColor(getResources().getColor(R.color.colorPrimaryNew));
                textPaint.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                // Each span captures its own url, so the two links open different pages.
                XeiYiWebViewActivity.start(ActivityLoginVerifyCode.this, url);
            }
        }, start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.tv_account) {
            ActivityLoginAccount.start(this, isFirst, fromLaunch);
        } else if (id == R.id.tv_get) {
            // Agreement is checked before the number. The length check below repeats the button's
            // enable rule in case the click still arrives.
            if (!cb.isChecked()) {
                ToastUtils.showShort("请先阅读并同意用户协议和隐私条款");
                return;
            }
            String phone = etPhone.getText().toString().trim();
            if (phone.length() != 11) {
                ToastUtils.showShort("请输入正确的手机号");
                return;
            }
            sendSms(phone);
        }
    }

    private void sendSms(final String phone) {
        Map<String, String> params = new HashMap<>();
        // Type 6 selects the login code. VerifyCodeActivity then logs in with type_login_by_sms.
        params.put("type", "6");
        params.put("phone", phone);
        params.put("key", "YOUR_SMS_API_KEY");
        // Both callbacks hide the progress first, so it never stays shown after a reply or a
        // failure.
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
                // The server replies in XML. It is converted to JSON so FastJsonUtils can map it
                // onto StatusBean.
                StatusBean statusBean = FastJsonUtils.convertJsonToObject(new XmlToJson.Builder(response).build().toString(), StatusBean.class);
                // A reply that fails to parse, or has no SMSResult, gets the generic error.
                if (statusBean == null || statusBean.getSMSResult() == null) {
                    ToastUtils.showShort("未知错误");
                } else if ("1".equals(statusBean.getSMSResult().getStatus())) {
                    VerifyCodeActivity.start(ActivityLoginVerifyCode.this, phone, isFirst, fromLaunch,
                            VerifyCodeActivity.type_login_by_sms, SPUtil.getLockUserStr());
                } else if (BaseBean2.verifySmsStatusError.containsKey(statusBean.getSMSResult().getStatus())) {
                    ToastUtils.showShort(BaseBean2.verifySmsStatusError.get(statusBean.getSMSResult().getStatus()));
                } else {
                    ToastUtils.showShort("未知错误");
                }
            }
        });
    }
}
