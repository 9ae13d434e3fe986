/*
 * Lets a user reached through device login set a new password for the account whose member id and
 * phone number arrive as intent extras. Two text watchers turn the submit button on once both
 * fields hold at least six trimmed characters and match, and they toast when the entries differ. A
 * submit click checks the input again and runs dataRun on the shared thread pool. dataRun calls
 * LoginRegist.memberPasswordUpdateByDevice and hands the raw reply to myHandler, which passes it
 * to parseData on the thread that created the handler. The passWord field is written by onClick,
 * then read by the background task and by parseData.
 */
package yiqi.bazi.ui.user;

import android.content.Context;
import android.content.SharedPreferences;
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
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.webservice.LoginRegist;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.nativeinterface.AESEncryption;
import selnovio.com.mylibrary.nativeinterface.UrlIntrface;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * 设备登录-->设置密码界面
 */
public class SetPassWordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * String event posted on the default EventBus after the server accepts the new password.
     */
    public static final String SET_PASSWORD_SUCCESS = "yiqi.bazi.ui.user.set_password_success";
    private static final int CONFIRM_PASSWORD = 1;
    /**
     * Intent extra key for the phone number that is cached with the password on success.
     */
    public static final String PHONE_NUMBER = "phoneNumber";
    /**
     * Intent extra key for the member id sent in the update request.
     */
    public static final String MEMBER_ID = "memberId";
    private EditText edPass, edConfirm;
    private TextView tv_send;
    private String phoneNumber = "", memberId = "", passWord = "";
    /**
     * Set just before dataRun is queued and cleared at the end of its first pass, so each submit
     * runs the request once; onDestroy also clears it.
     */
    private boolean isRun = false;
    private ImageView ivClear, ivClear2;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        // The layout must be set before initView looks up its views, and intent data is read first
        // so the ids are ready before any click.
        setContentView(R.layout.activity_set_password);
        MobclickAgent.onEvent(this,"SetPassWordActivity");
        setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        setStatusBarMode(true);
        getIntentData();
        initView();
        setProgressVisibility(View.GONE);
    }

    private void initView() {
        ViewUtls.find(this, R.id.base_title_layout01).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.tv_back).setOnClickListener(this);
        edPass = (EditText) ViewUtls.find(this, R.id.ed_pass);
        edConfirm = (EditText) ViewUtls.find(this, R.id.ed_confirm);
        tv_send = (TextView) ViewUtls.find(this, R.id.tv_send);
        ivClear = (ImageView) ViewUtls.find(this, R.id.iv_clear);
        ivClear2 = (ImageView) ViewUtls.find(this, R.id.iv_clear2);
        tv_send.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        ivClear2.setOnClickListener(this);
        // The guards use trimmed lengths, but the branch choice compares raw lengths. With
        // "123456" in both fields the button turns orange and clickable; with "1234567" against a
        // six-character confirm entry, the mismatch toast shows.
        edPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (edPass.getText().toString().trim().length() >= 6) {
                    ivClear.setVisibility(View.VISIBLE);
                    if (edPass.getText().toString().length() == edConfirm.getText().toString().length()) {
                        if (edPass.getText().toString().trim().equals(edConfirm.getText().toString().trim())) {
                            canLogin(getResources().getDrawable(R.drawable.shape_orange_rectangle9), true);
                        } else {
                            if (edConfirm.getText().toString().trim().length() >= 6) {
                                ToastUtil.showShortToast("两次密码不一致");
                            }
                        }
                    } else if (edPass.getText().toString().length() > edConfirm.getText().toString().length()) {
                        if (edConfirm.getText().toString().trim().length() >= 6) {
                            ToastUtil.showShortToast("两次密码不一致");
                        }
                    }
                } else {
                    // Fewer than six trimmed characters greys out and disables the button. The
                    // clear icon hides only when the field is blank.
                    canLogin(getResources().getDrawable(R.drawable.shape_gray_rectangle9), false);
                    if (edPass.getText().toString().trim().length() <= 0) {
                        ivClear.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Mirrors the first watcher with the fields swapped, so whichever field is edited last can
        // enable the button.
        edConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (edConfirm.getText().toString().trim().length() >= 6) {
                    ivClear2.setVisibility(View.VISIBLE);
                    if (edConfirm.getText().toString().length() == edPass.getText().toString().length()) {
                        if (edConfirm.getText().toString().trim().equals(edPass.getText().toString().trim())) {
                            canLogin(getResources().getDrawable(R.drawable.shape_orange_rectangle9), true);
                        } else {
                            if (edPass.getText().toString().trim().length() >= 6) {
                                ToastUtil.showShortToast("两次密码不一致");
                            }
                        }
                    } else if (edConfirm.getText().toString().length() > edPass.getText().toString().length()) {
                        if (edPass.getText().toString().trim().length() >= 6) {
                            ToastUtil.showShortToast("两次密码不一致");
                        }
                    }
                } else {
                    canLogin(getResources().getDrawable(R.drawable.shape_gray_rectangle9), false);
                    if (edConfirm.getText().toString().trim().length() <= 0) {
                        ivClear2.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Must come after setOnClickListener, because Android marks a view clickable when a click
        // listener is attached; this leaves the button off until a watcher enables it.
        tv_send.setClickable(false);
    }

    /**
     * Shared by both watchers to set the button's background and clickability. It toggles only the
     * first field's clear icon, whichever field triggered it.
     */
    private void canLogin(Drawable drawable, boolean isClick) {
        tv_send.setBackground(drawable);
        tv_send.setClickable(isClick);
        if (isClick) {
            ivClear.setVisibility(View.VISIBLE);
        } else {
            ivClear.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_send:
                // The trimmed text goes into the passWord field because dataRun and parseData read
                // it later.
                passWord = edPass.getText().toString().trim();
                String passWordConfirm = edConfirm.getText().toString().trim();
                if ("".equals(passWord) || "".equals(passWordConfirm)) {
                    ToastUtil.showShortToast("新密码不能为空");
                    return;
                }
                // The checks run in order (empty, under six characters, mismatch), and the first
                // failure shows its toast and stops the submit.
                if (passWord.length() < 6 || passWordConfirm.length() < 6) {
                    ToastUtil.showShortToast("新密码长度至少为6个数字");
                    return;
                }
                if (!passWord.equals(passWordConfirm)) {
                    ToastUtil.showShortToast("两次密码不一致");
                    return;
                }
                if (CheckNet.isNetworkConnected(this)) {
                    setProgressVisibility(View.VISIBLE);
                    // The flag must be true before the task starts, or the while loop in dataRun
                    // exits without sending the request.
                    isRun = true;
                    ThreadPoolManager.getsInstance().execute(dataRun);
                } else {
                    CheckNet.showOpenNetwork(this);
                }
                break;
            case R.id.iv_clear:
                edPass.setText("");
                break;
            case R.id.iv_clear2:
                edConfirm.setText("");
                break;
        }
    }

    private void getIntentData() {
        // getStringExtra returns null for a missing extra, so this can replace the empty-string
        // defaults with null.
        phoneNumber = getIntent().getStringExtra(PHONE_NUMBER);
        memberId = getIntent().getStringExtra(MEMBER_ID);
    }

    /**
     * Runs on a pool thread. The request result, which may be null, is sent under the "result" key
     * with what set to 1, the only code myHandler handles.
     */
    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            while (isRun) {
                String result = LoginRegist.memberPasswordUpdateByDevice(SetPassWordActivity.this, memberId, passWord);
                Message message = myHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = 1;
                myHandler.sendMessage(message);
                isRun = false;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SetPassWordActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SetPassWordActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag and the pending messages keeps a reply that arrives late from reaching
        // parseData after the screen is gone.
        isRun = false;
        ThreadPoolManager.getsInstance().cancel(dataRun);
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, so
     * parseData touches views on that thread.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String result = msg.getData().getString("result");
                parseData(result);
            }
        }
    };

    /**
     * A null reply only hides the progress indicator. Status 1 is the only success value; any
     * other status shows the failure toast.
     */
    private void parseData(String result) {
        setProgressVisibility(View.GONE);
        if (result == null) {
            return;
        }
        System.out.println("修改密码: " + result);
        try {
            JSONObject jso = new JSONObject(result);
            int status = jso.optInt("Status");
            if (status == 1) {
                Toast.makeText(this,"修改成功",Toast.LENGTH_SHORT).show();
                UserUtils.setPractice(this,jso.optInt("UserPractice"),jso.optString("PracticeLevel"),
                        jso.optString("PracticeLevel2"),jso.optBoolean("IsUpgrade"),"SetPass");

                //缓存账号密码
                SharedPreferences sharedPreferences = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
                // The plain password is replaced here by its AES form using the master password,
                // so it is stored encrypted. commit writes synchronously before the event is
                // posted and the screen closes.
                passWord = AESEncryption.encrypt(passWord, UrlIntrface.GetMasterPassword());
                sharedPreferences.edit().putString("SystemLoginPassword",passWord).putString("Mobile",phoneNumber).commit();
                //发送设置密码成功的通知
                EventBus.getDefault().post(SET_PASSWORD_SUCCESS);
                onBackPressed();
            } else {
                Toast.makeText(this,"修改失败",Toast.LENGTH_SHORT).show();
            }
            setProgressVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
