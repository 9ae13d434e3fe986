/*
 * Signs the user out on this device, then tells them in a modal dialog that the account was signed
 * in elsewhere. setUpViewAndData clears the stored login token, its expiry and the login type.
 * quitLogin then clears the cached member id, resets ConversationActivity's detail flag and logs
 * out of the RongIM client. The dialog cannot be closed by back or an outside touch; its confirm
 * button opens QuickLoginRegActivity and closes this screen. Umeng analytics records the screen as
 * "OpenLoginTip" on open, resume and pause.
 */
package yiqi.bazi.ui.yiwen_new;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;

import yiqi.bazi.R;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.ui.yiwen_new.conversion.ConversationActivity;
import yiqi.bazi.widgets.ShangshabanChangeTextSpaceView;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

public class LoginTipActivity extends BaseActivity {

    /**
     * Kept in a field so the confirm listener can dismiss it; the field is set to null once
     * dismissed.
     */
    private Dialog dialog;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login_tip);
        MobclickAgent.onEvent(this, "OpenLoginTip");
        ViewUtls.find(this, R.id.base_title_layout01).setVisibility(View.GONE);
        setProgressVisibility(View.GONE);
        // "Login_Token" here and "loginToken" in quitLogin are separate keys, and both are
        // cleared.
        SharedPreferencesUtil.putString(this, "Login_Token", "");
        SharedPreferencesUtil.putString(this, "LoginTokenExpire", "");
        SharedPreferencesUtil.putInt(this, "loginType", 0);

        quitLogin();
    }


    //退出登录的时候判断融云是否连接，如果已连接就断开连接
    private void quitLogin() {
        SharedPreferences sharedPreferences = getSharedPreferences("ShareLoginTag",
                MODE_PRIVATE);
        SharedPreferencesUtil.putString(this, "loginToken", "");
        // commit() writes to disk synchronously on this thread and returns only when finished,
        // unlike apply().
        sharedPreferences.edit().putString("MemberId", "").putBoolean("isCache", false).commit();
        ConversationActivity.isGetDetail = false;
        // The shared disconnect flag is set before logout is called. Both steps happen only when
        // RongIM returns an instance.
        if (RongIM.getInstance() != null) {
            Constants.isDisconnect = true;
            //退出融云登录
            RongIM.getInstance().logout();
        }
        // runOnUiThread runs the block at once if called on the main thread and otherwise posts it
        // there. The view and dialog are built inside it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View view = View.inflate(LoginTipActivity.this, R.layout.dialog_conversation, null);
                dialog = DialogUtils.showDialog(LoginTipActivity.this, view, R.style.alert_dialog);
                ShangshabanChangeTextSpaceView tv_message = (ShangshabanChangeTextSpaceView) ViewUtls.find(view, R.id.message);
                tv_message.setText("您的账号在其他设备登录过，请重新登录，如非被人操作，请登录后及时修改密码");
                TextView tv_save = (TextView) ViewUtls.find(view, R.id.tv_confirm);
                ViewUtls.find(view, R.id.iv_close).setVisibility(View.INVISIBLE);
                tv_save.setText("确定");
                tv_save.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                tv_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        dialog = null;
                        // The login screen is started before finish, so this screen leaves the
                        // back stack as login opens.
                        QuickLoginRegActivity.start(LoginTipActivity.this, false);
                        finish();
                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onPageEnd are paired around onResume and onPause under the same page
        // name, "OpenLoginTip", that setUpViewAndData uses for its event.
        MobclickAgent.onPageStart("OpenLoginTip");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenLoginTip");
        MobclickAgent.onPause(this);
    }
}
