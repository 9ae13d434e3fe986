/*
 * Logs in as a member by typing in an ID, then replaces the whole task with the main screen. A tap
 * on the login button checks the network and shows a spinner. It then runs TestMemberLoginRun on a
 * pool thread, which calls LoginRegist and posts the raw reply to myHandler. myHandler hands that
 * reply to parseData, which on Status 1 saves the user, connects chat, broadcasts success and
 * opens MainCardActivity. The field run links starting a login to cancelling it in onDestroy.
 */
package yiqi.bazi.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.RongyunUtil;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.webservice.LoginRegist;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.ben.UserBen;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.JsonUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * 测试用户
 * 
 * @ClassName: MemberIdLoginActivity
 * 
 */
public class MemberIdLoginActivity extends BaseActivity implements
        View.OnClickListener {

    private EditText input_text;
    /**
     * Holds the most recent login task so onDestroy can cancel it; it stays null until a login has
     * been started.
     */
    private TestMemberLoginRun run;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_member_id_login);
        this.setTitleContent("切换用户", View.GONE, View.GONE);
        viewInfo();
        this.setProgressVisibility(View.GONE);
    }

    private void viewInfo() {
        ImageView activity_return01 = (ImageView) ViewUtls.find(this,
                R.id.activity_return01);
        Button login = (Button) ViewUtls.find(this, R.id.login);
        activity_return01.setOnClickListener(this);
        login.setOnClickListener(this);
        this.input_text = (EditText) ViewUtls.find(this, R.id.input_text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.activity_return01:
            onBackPressed();
            break;
        case R.id.login:
            String memberId = input_text.getText().toString();
            // An empty field does nothing, with no message; whitespace-only input still passes and
            // is sent as is.
            if (memberId.length() > 0) {
                TestMemberLogin(memberId);
            }
            break;
        default:
            break;
        }
    }

    private void TestMemberLogin(String memberId) {
        // When offline no task is created, so run keeps its previous value and the spinner stays
        // hidden.
        if (CheckNet.isNetworkConnected(MemberIdLoginActivity.this)) {
            this.setProgressVisibility(View.VISIBLE);
            run = new TestMemberLoginRun(memberId);
            ThreadPoolManager.getsInstance().execute(run);
        } else {
            Toast.makeText(MemberIdLoginActivity.this, "没有可用的网络连接，请检查网络设置",
                    Toast.LENGTH_SHORT).show();
        }
    }

    class TestMemberLoginRun implements Runnable {

        private String memberId;

        TestMemberLoginRun(String memberId) {
            this.memberId = memberId;
        }

        @Override
        public void run() {
            String result = LoginRegist.TestMemberLogin(
                    MemberIdLoginActivity.this, memberId);
            Message message = myHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            message.what = 1;
            message.setData(bundle);
            myHandler.sendMessage(message);
        }
    }

    /**
     * Built with no looper argument during activity construction, so it binds to the main thread
     * and parseData can touch views.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                String result = msg.getData().getString("result");
                parseData(result);
                break;
            }
        }
    };

    private void parseData(String result) {
        System.out.println(result);
        // A null reply only hides the spinner and shows no toast, unlike the failure branches
        // below.
        if (result == null) {
            this.setProgressVisibility(View.GONE);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            // optInt yields 0 when Status is missing or not numeric, so such replies take the
            // failure branch.
            int code = jsonObject.optInt("Status");
            if (code == 1) {
                UserBen user = (UserBen) JsonUtils.jsonToObject(
                        jsonObject.toString(),
                        new TypeToken<selnovio.com.mylibrary.ben.UserBen>() {
                        }.getType());
                // Copies the last member ID from the stored user data onto the new user before
                // saveUserBen overwrites that data.
                user.setLastMemberId(UserUtils
                                .getLastMemberId(MemberIdLoginActivity.this));
                user.setUnionid("");
                SPUtil.setUserBean(user);
                // The user is stored before the chat update, the connect and the event, which all
                // run after it.
                UserUtils.saveUserBen(MemberIdLoginActivity.this, user, 7);
                Constant.upLoginData(MemberIdLoginActivity.this, user, 7);
                Constants.isDisconnect = false;
                // 更新整个项目的用户信息
                RongyunUtil.update(user.getMemberId(), user.getName(),
                        user.getAppavatar());
                RongyunUtil.connect(MemberIdLoginActivity.this,
                        user.getUserToken(), "MemberidLoginActivity");
                // The event is a plain string, so subscribers must match on String and this exact
                // text.
                EventBus.getDefault().post(
                                "yiqi.bazi.app.login.success.broast");
                Intent intent = new Intent();
                intent.setClass(MemberIdLoginActivity.this, MainCardActivity.class);
                // CLEAR_TASK with NEW_TASK drops every activity in the task, making
                // MainCardActivity its only screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                MemberIdLoginActivity.this
                        .overridePendingTransition(
                                R.anim.day_push_right_in01,
                                R.anim.day_push_right_out);
                finish();
            } else {
                Toast.makeText(this, "登录失败:\n1.请检查您网络连接.\n2.请联系我们.!",
                        Toast.LENGTH_SHORT).show();
                this.setProgressVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "登录失败:\n1.请检查您网络连接.\n2.请联系我们.!",
                    Toast.LENGTH_SHORT).show();
            this.setProgressVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only the latest task; a reply that was already posted is still handled by
        // myHandler.
        if (run != null) {
            ThreadPoolManager.getsInstance().cancel(run);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the same slide animation used after a successful login.
        MemberIdLoginActivity.this.overridePendingTransition(
                R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }
}
