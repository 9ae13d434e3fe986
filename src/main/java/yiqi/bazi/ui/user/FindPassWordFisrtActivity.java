/*
 * First step of password recovery: it takes a phone number and checks on a pool thread whether the
 * number is registered. On success it opens FindPassWordSecondActivity with that number and the
 * returned MemberId. The number may be prefilled from the phoneNumber extra. The send button is
 * enabled by length, and on click the number is checked with VerificationUtils.isMobileNo and
 * network availability before the request. dataRun posts the raw reply to myHandler, which parses
 * it on the main thread. The screen registers with EventBus and finishes when the
 * set_password_success string event arrives.
 */
package yiqi.bazi.ui.user;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.utils.KeyboardUtil;
import yiqi.bazi.webservice.LoginRegist;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.VerificationUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * 找回密码1
 *
 */
public class FindPassWordFisrtActivity extends BaseActivity implements View.OnClickListener {
    private EditText ed_phone;
    private TextView tv_send;
    private ImageView ivClear;
    /**
     * Set true just before dataRun is queued; the loop body clears it after one pass. onDestroy
     * clears it so a pending run makes no request.
     */
    private boolean isRun = false;
    private final static int CHECK_MOBILE = 1;
    /**
     * Extra key shared by the incoming intent and the intent sent to FindPassWordSecondActivity.
     */
    public final static String PHONE_NUMBER = "phoneNumber";


    /**
     * Filled from the reply's MemberId before gotoSecond passes it on.
     */
    private String memberId;
    private String phoneNumber;

    /**
     * 验证手机号
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {   // handle message
            super.handleMessage(msg);
            switch (msg.what) {
                case CHECK_MOBILE:
                    if (isDestroyed()) {
                        break;
                    }
                    String result = msg.getData().getString("result");
                    checkMobileParse(result);
                    break;
                default:
                    break;
            }
        }
    };
    private Runnable dataRun = new Runnable() {
        public void run() {
            while (isRun) {
                // Blocking call on the pool thread, using the trimmed phoneNumber stored at click
                // time.
                String result = LoginRegist.checkMobile(FindPassWordFisrtActivity.this, phoneNumber);
                Message msg = new Message();
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
                msg.what = CHECK_MOBILE;
                myHandler.sendMessage(msg); // 向Handler发送消息,更新UI
                isRun = false;
            }
        }
    };

    /**
     * The reply is parsed as JSON directly. Status 1 means the number is registered: MemberId is
     * kept and the next step opens. Any other Status, or JSON that does not parse, shows the
     * not-registered toast. A null reply only hides the progress indicator.
     */
    private void checkMobileParse(String result) {
        setProgressVisibility(View.GONE);
        if (result == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject(result);
            if (object.optInt("Status") == 1) {
                memberId = object.optString("MemberId");
                gotoSecond();
            }else{
                ToastUtil.showShortToast("该手机号未注册");
            }
        }catch (Exception e){
            ToastUtil.showShortToast("该手机号未注册");
            e.printStackTrace();
        }
    }

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_find_ps_first);
        // Registered here and unregistered in onDestroy; onEvent depends on it.
        EventBus.getDefault().register(this);
        MobclickAgent.onEvent(this, "FindPassWordFisrtActivity");
        setStatusBarColor(ContextCompat.getColor(this,R.color.white));
        setStatusBarMode(true);
        // The extra must be read before initView, which puts it into ed_phone and sets the button
        // state from its length.
        getIntentData();
        initView();
        setProgressVisibility(View.GONE);
    }

    private void initView() {
        // Hides the base title bar; this layout has its own back view, tv_back.
        View mView = ViewUtls.find(this,R.id.base_title_layout01);
        mView.setVisibility(View.GONE);

        ViewUtls.find(this, R.id.tv_back).setOnClickListener(this);

        ed_phone = (EditText) ViewUtls.find(this, R.id.ed_phone);
        tv_send = (TextView) ViewUtls.find(this, R.id.tv_send);
        ivClear = (ImageView) ViewUtls.find(this, R.id.iv_clear);


        ivClear.setOnClickListener(this);
        tv_send.setOnClickListener(this);

        ed_phone.setText(phoneNumber);
        // Any prefilled value of 11 or more characters enables tv_send; the number's format is
        // checked only on click.
        if (phoneNumber.length()>=11){
            canLogin(getResources().getDrawable(R.drawable.shape_orange_rectangle9), true);
        } else{
            canLogin(getResources().getDrawable(R.drawable.shape_gray_rectangle9), false);
        }

        ed_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // i3 is the count of characters inserted. When text was added, a trimmed length of
                // 11 or more enables sending. On a pure deletion sending is disabled whatever
                // remains: deleting one character from 12 leaves 11 but still disables it.
                if (i3 > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                    if (ed_phone.getText().toString().trim().length()>=11){
                        canLogin(getResources().getDrawable(R.drawable.shape_orange_rectangle9), true);
                    }
                } else {
                    canLogin(getResources().getDrawable(R.drawable.shape_gray_rectangle9), false);
                    if (ed_phone.getText().toString().trim().length() <= 0) {
                        ivClear.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * The button state and the clear icon move together: enabling shows the icon, and disabling
     * hides it.
     */
    private void canLogin(Drawable drawable, boolean canclike) {
        tv_send.setBackground(drawable);
        tv_send.setClickable(canclike);

        if (canclike) {
            ivClear.setVisibility(View.VISIBLE);
        } else {
            ivClear.setVisibility(View.GONE);
        }
    }


    private void getIntentData() {
        phoneNumber = getIntent().getStringExtra(PHONE_NUMBER);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.iv_clear:
                // If the field held text, clearing it also fires onTextChanged with no inserted
                // characters, which disables sending and hides the icon.
                ed_phone.setText("");
                tv_send.setBackground(getResources().getDrawable(R.drawable.shape_gray_rectangle9));
                tv_send.setClickable(false);
                break;
            case R.id.tv_send:
                phoneNumber = ed_phone.getText().toString().trim();

                if (phoneNumber == null || "".equals(phoneNumber)) {
                    ToastUtil.showShortToast("请输入手机号");
                    return;
                }

                if (CheckNet.isNetworkConnected(this)) {
                    // Validates the untrimmed field text, while dataRun sends the trimmed
                    // phoneNumber.
                    if (VerificationUtils.isMobileNo(ed_phone.getText().toString())) {
                        setProgressVisibility(View.VISIBLE);
                        // isRun must be true before execute, or dataRun's loop exits without
                        // making a request.
                        isRun = true;
                        ThreadPoolManager.getsInstance().execute(dataRun);
                        KeyboardUtil.closeKeybord( this);
                    } else {
                        ToastUtil.showShortToast("请输入正确的手机号码");
                    }
                } else {
                    ToastUtil.showShortToast("请检查网络连接");
                }
                break;
        }
    }
    /**
     * Passes the checked number and MemberId on. This screen stays open underneath until the
     * success event finishes it.
     */
    private void gotoSecond(){
        Intent intent = new Intent(this,FindPassWordSecondActivity.class);
        intent.putExtra(PHONE_NUMBER,phoneNumber);
        intent.putExtra("memberId",memberId);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FindPassWordFisrtActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FindPassWordFisrtActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing isRun first means a dataRun that has not started yet makes no request. Removing
        // the handler's messages drops queued results, and the isDestroyed() check drops any result
        // posted afterwards, so neither reaches checkMobileParse.
        isRun = false;
        ThreadPoolManager.getsInstance().cancel(dataRun);
        if (myHandler != null){
            myHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }
    /**
     * 自己处理消息
     *
     */
    @Subscribe
    public void onEvent(String info){
        // Only this exact string closes the screen; other String events are ignored.
        if ("yiqi.bazi.ui.user.set_password_success".equals(info)){
            finish();
        }
    }
}
