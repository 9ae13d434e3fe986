/*
 * Lets a user register with an email, a password and an optional name. A click on the submit
 * button validates the form, checks the network, rewrites the locally cached user string with the
 * new name, shows a progress dialog and starts EmailRegisterThread. That thread calls
 * LoginRegist.MemberRegisterSubmit and posts the reply to handlerRegister, which runs parseData on
 * the main thread. The email and password fields are set at click time and read again by the
 * success dialog, which returns them to the caller with result code 1.
 */
package yiqi.bazi.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.webservice.LoginRegist;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.CheckNet;

public class MailboxRegister extends Activity {

    private EditText txtName;
    private EditText txtEmail;
    private EditText txtPassword;
    private EditText txtConfirm;
    private Button registerButton;
    private ImageView returnButton;

    String email;
    String password;
    Button returnBut;
    InputMethodManager imm ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//取消为横屏显示，改为竖屏
        setContentView(R.layout.mailbox_register);
        // Logged once each time the screen is created.
        MobclickAgent.onEvent(this, "OpenMailboxRegister");
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        //姓名
        txtName = (EditText) findViewById(R.id.email_first_name);
        //邮箱
        txtEmail = (EditText) findViewById(R.id.email_first_email);
        //密码
        txtPassword = (EditText) findViewById(R.id.email_first_setpass);
        //确认密码
        txtConfirm = (EditText) findViewById(R.id.email_first_confirmpass);
        //注册按钮
        registerButton = (Button) findViewById(R.id.email_first_submit);
        registerButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                password = txtPassword.getText().toString(); //密码
                String password01 = txtConfirm.getText().toString(); //确认密码
                email = txtEmail.getText().toString(); //邮箱
                String emialName = txtName.getText().toString(); //姓名

                if (email.contains("@") && email.contains(".")) {
                    // Blank means empty after trimming, but the untrimmed text is what gets
                    // compared and sent, so " ab" and "ab" count as different.
                    if (password != null && !"".equals(password.trim())) {
                        if (password01 != null && !"".equals(password01.trim())) {
                            if (!password.equals(password01)) {
                                Toast.makeText(MailboxRegister.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                            } else {
                                //如果名字为空，默认为"小易"
                                if (emialName == null || "".equals(emialName.trim())) {
                                    emialName = "小易";
                                }
                                if (CheckNet.isNetworkConnected(MailboxRegister.this)) {
                                    //本地保存的用户资料，名字部分换成当前姓名
                                    String userString = SharedPreferencesUtil.getString(MailboxRegister.this, "CharacterUserString");
                                    // Treating a missing value as empty lets the length check
                                    // below decide whether to rewrite it.
                                    if (userString == null) {
                                        userString = "";
                                    }
                                    if (userString.length() > 0) {
                                        // Everything before the first "|" is replaced by the name,
                                        // so "Tom|1990|m" with the name "Ann" becomes
                                        // "Ann|1990|m".
                                        userString = emialName + userString.substring(userString.indexOf("|"));
                                    }
                                    //弹出提示框
                                    proDialog02 = ProgressDialog.show(MailboxRegister.this, "请稍后", "正在提交资料，请稍后....", true, true);
                                    // The progress dialog above is cancelable and kept in
                                    // proDialog02 so parseData can dismiss it. The network call
                                    // itself runs off the main thread and reports back only
                                    // through handlerRegister.
                                    new Thread(new EmailRegisterThread(email, password, emialName, userString)).start();
                                } else {
                                    CheckNet.showOpenNetwork(MailboxRegister.this);
                                }
                            }
                        } else {
                            Toast.makeText(MailboxRegister.this, "请输入确认密码", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(MailboxRegister.this, "请输入密码", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MailboxRegister.this, "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //返回按钮
        returnButton = (ImageView) findViewById(R.id.first_returnBut);
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    //进度条
    private ProgressDialog proDialog01;
    private ProgressDialog proDialog02;
    //注册网络交互线程
    class EmailRegisterThread implements Runnable {
        private String email;
        private String password;
        private String name;
        private String userInfo;

        /**
         * Holds the values read at click time, so later edits to the form do not change what is
         * sent.
         */
        EmailRegisterThread(String email, String password, String name, String userInfo) {
            this.email = email;
            this.password = password;
            this.name = name;
            this.userInfo = userInfo;
        }

        @Override
        public void run() {
            // Blocks until the server replies, and the reply string is then sent under the key
            // "state" with what set to 1.
            String state = LoginRegist.MemberRegisterSubmit(MailboxRegister.this, email, "", password, name, userInfo);
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("state", state);
            msg.setData(bundle);
            msg.what = 1;
            handlerRegister.sendMessage(msg);
        }
    }

    //注册结果
    Handler handlerRegister = new Handler() {
        // The handler is created with the activity on the main thread, so this method and
        // parseData run there and may touch views. Only what 1 is handled.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String json = msg.getData().getString("state");
                parseData(json);
            }
        }
    };

    /**
     * The dialog is closed first so it goes away whatever the reply says. A missing Status counts
     * as -2 and shows the failure toast. Reply text that is not valid JSON is only printed to the
     * log. A Status of 0 or any other unlisted value just closes the dialog.
     */
    private void parseData(String json) {
        System.out.println("result: " + json);
        if (proDialog02 != null) {
            proDialog02.dismiss();
        }
        try {
            JSONObject object = new JSONObject(json);
            int status = object.optInt("Status", -2);
            switch (status) {
                case -2:
                    Toast.makeText(MailboxRegister.this, "提交失败", Toast.LENGTH_SHORT).show();
                    break;
                case -1:
                    Toast.makeText(MailboxRegister.this, "邮箱已存在", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // A screen already left shows no dialog.
                    if (!isFinishing()) {
                        showExitDialog(MailboxRegister.this, "新用户注册成功，免费赠送20积分.");
                    }
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //注册成功dialog
    private void showExitDialog(Context context, String str) {
        // Pressing the button puts the email and password from the last submit into this screen's
        // own intent, sets result code 1 and closes the screen through onBackPressed.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(str)
                .setTitle("提示")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = MailboxRegister.this.getIntent();
                        intent.putExtra("email", email);
                        intent.putExtra("password", password);
                        MailboxRegister.this.setResult(1, intent);
                        MailboxRegister.this.onBackPressed();
                        dialog.dismiss();
                    }
                }).show();
    }


    /**
     * A press on an area that no child view consumes hides the soft keyboard, and the event still
     * goes on to the default handling.
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                System.out.println("down");
                if (getCurrentFocus() != null
                        && getCurrentFocus().getWindowToken() != null)
                    imm.hideSoftInputFromWindow(getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Only result code 1 is acted on: its "email" extra is passed on with result code 2 and this
     * screen closes, so the caller sees 2 instead of 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            Bundle lbundle = data.getExtras();
            String email = lbundle.getString("email");
            Intent intent = MailboxRegister.this.getIntent();
            intent.putExtra("email", email);
            MailboxRegister.this.setResult(2, intent);
            MailboxRegister.this.onBackPressed();
        }
    }

    /**
     * Page tracking starts here and ends in onPause under the same page name, so each visible
     * period is counted once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenMailboxRegister");
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenMailboxRegister");
        MobclickAgent.onPause(this);
    }

    /**
     * Every close in this class, whether from the return button, the success dialog or a forwarded
     * result, goes through here, so the same right-slide transition plays.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.day_push_right_in01,
                R.anim.day_push_right_out);
        finish();
    }
}
