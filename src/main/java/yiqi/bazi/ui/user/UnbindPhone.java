/*
 * Shows the phone number bound to the account and, after a warning dialog, asks the server to
 * unbind it from the member id. The number comes from the "ShareLoginTag" preferences and the
 * member id from UserUtils, both read once during setup. The confirm button starts
 * MemberMobileUnbindThread, which makes the blocking call and posts the raw reply to myHandler
 * with what = 1. MobileUnbindParseData hides the progress view. On Status 1 it clears the stored
 * mobile and leaves the screen.
 */
package yiqi.bazi.ui.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import yiqi.bazi.R;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class UnbindPhone extends BaseActivity implements View.OnClickListener{
    private String userPhone,MemberId;
    private TextView binding_phone_text;
    private Button binding_phone_submit;
    private ImageView activity_return;
    public static final String BINDING_TYPE = "BindingType";
    @Override
    protected void setUpViewAndData(Bundle bundle) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.unbind_phone);
        MobclickAgent.onEvent(this, "OpenUnbindPhone");
        setTitleText("解除绑定");
        SharedPreferences mPreferences = getSharedPreferences("ShareLoginTag",
                Context.MODE_PRIVATE);
        // Defaults to an empty string, so the text view is blank when no number is stored.
        userPhone = mPreferences.getString("Mobile","");
        // Read once here and handed to the worker when the user confirms.
        MemberId = UserUtils.getMemberId(this);
        setShareButtonVisibility(View.GONE);
        setEditButtonVisibility(View.GONE);
        infoView();
    }

    private void infoView() {
        activity_return = (ImageView) findViewById(R.id.activity_return01);
        binding_phone_text = (TextView) findViewById(R.id.binding_phone_text);
        binding_phone_submit = (Button) findViewById(R.id.binding_phone_submit);

        binding_phone_text.setText(userPhone);
        activity_return.setOnClickListener(this);
        binding_phone_submit.setOnClickListener(this);
        // The progress view stays hidden until a confirmed request starts.
        setProgressVisibility(View.GONE);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.binding_phone_submit://点击解除绑定
                showUnbindDialog();
                break;
            default:
                break;
        }
    }
    /**
     * 显示解除绑定确认框
     */
    private void showUnbindDialog() {
        new AlertDialog.Builder(this).setMessage("是否取消绑定此账户的手机号，" +
                "取消绑定之后则不可以使用该手机号作为账户登录!" +
                "手机购买过的订单、积分、历史记录、八字库记录将无法查看!")
                .setTitle("注意").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The network check comes after the dialog closes; when offline, only the
                        // prompt to open the network is shown.
                        if (CheckNet.isNetworkConnected(UnbindPhone.this)) {
                            setProgressVisibility(View.VISIBLE);
                            MemberMobileUnbindThread mobileUnbind = new MemberMobileUnbindThread(MemberId);
                            new Thread(mobileUnbind).start();
                        } else {
                            CheckNet.showOpenNetwork(UnbindPhone.this);
                        }
                    }
                }).setNegativeButton("我再想想", null).show();
    }
    /**解除绑定**/
    class MemberMobileUnbindThread implements Runnable {
        private String memberId;
        /**
         * The worker keeps its own copy of the id it was given when created.
         */
        MemberMobileUnbindThread(String MemberId) {
            memberId = MemberId;
        }
        @Override
        public void run() {
            // Blocking web call, kept off the main thread; the result may be null or empty.
            String result = WebServiceData.MemberMobileUnbind(memberId);
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            msg.setData(bundle);
            msg.what = 1;
            myHandler.sendMessage(msg);
        }
    }
    /**
     * Built on the activity's thread, so MobileUnbindParseData can update views and show toasts.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    String result = msg.getData().getString("result");
                    MobileUnbindParseData(result);
                    break;
                default:
                    break;
            }
        }
    };
    private void MobileUnbindParseData(String result) {
        System.out.println("解绑: " + result);
        setProgressVisibility(View.GONE);
        // A null or empty reply only hides the progress view and shows no message.
        if (result != null && !"".equals(result)) {
            try {
                JSONObject jsons = new JSONObject(result);
                int Status = jsons.optInt("Status");
                // A status other than 1 shows nothing; the failure toast appears only when the
                // reply is not valid JSON.
                if (Status == 1) {
                    Toast.makeText(this, "解绑成功", Toast.LENGTH_SHORT).show();
                    SharedPreferences mPreferences = getSharedPreferences("ShareLoginTag",
                            Context.MODE_PRIVATE);
                    // Marks the mobile as no longer valid and removes the number; commit writes
                    // the change before the screen closes.
                    mPreferences.edit().putInt("IsMobileEffective", 0).putString("Mobile", "")
                            .commit();
                    onBackPressed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "解绑失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause, so each visit is timed as one page view.
        MobclickAgent.onPageStart("OpenUnbindPhone");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenUnbindPhone");
        MobclickAgent.onPause(this);
    }
    @Override
    public void onBackPressed() {
        // The slide-out transition is set after the default back handling, and finish makes sure
        // the screen closes.
        super.onBackPressed();
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }
}
