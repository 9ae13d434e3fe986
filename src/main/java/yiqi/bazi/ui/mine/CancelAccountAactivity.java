/*
 * Runs the account cancellation screen. A tap on the cancel button first checks
 * UserUtils.isLanded, then the agreement box, then asks for confirmation in a dialog. Only after
 * that confirmation does memberCancel call the server on a pool thread. The reply comes back
 * through a main-looper Handler to parseData, which clears the login and closes the screen on
 * success and shows a failure toast otherwise. onDestroy cancels the pending task and queued
 * messages so no reply is handled after the screen is gone.
 */
package yiqi.bazi.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * Account cancellation: shows what cancelling removes, needs the "read and agreed" box ticked and
 * a second confirmation, then asks the server to cancel the member. On success the user is logged
 * out and the screen closes.
 */
public class CancelAccountAactivity extends BaseActivity {
    private CheckBox cbAgree;
    /**
     * Kept so onDestroy can ask the thread pool to cancel the request.
     */
    private Runnable cancelRun;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CancelAccountAactivity.class));
    }

    /**
     * Runs on the main thread, so parseData can update views; every message is treated as a server
     * reply, whatever its what code.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            parseData((String) msg.obj);
        }
    };

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cancel_account);
        MobclickAgent.onEvent(this, "OpenCancelAccount");
        setTitleContent("注销账户", View.GONE, View.GONE);
        setProgressVisibility(View.GONE);
        cbAgree = findViewById(R.id.cb_agree);
        findViewById(R.id.tv_cancel_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserUtils.isLanded(CancelAccountAactivity.this)) {
                    UserUtils.startChooseLanding(CancelAccountAactivity.this, "cancel_account");
                } else if (!cbAgree.isChecked()) {
                    Toast.makeText(CancelAccountAactivity.this, "请勾选我已阅读", Toast.LENGTH_SHORT).show();
                } else {
                    showConfirm();
                }
            }
        });
    }

    private void showConfirm() {
        new AlertDialog.Builder(this)
                .setMessage("注销后账户名下的积分、修行值、订单及所有信息都将清除且不可恢复，确定注销吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定注销", (dialog, which) -> memberCancel())
                .show();
    }

    private void memberCancel() {
        // Without a network nothing is sent and the progress view stays hidden.
        if (!CheckNet.isNetworkConnected(this)) {
            CheckNet.showOpenNetwork(this);
            return;
        }
        setProgressVisibility(View.VISIBLE);
        cancelRun = new Runnable() {
            @Override
            public void run() {
                // Blocking server call made on a pool thread; its String result travels to the
                // main thread as the message obj.
                String data = WebServiceData.MemberCancel(CancelAccountAactivity.this);
                handler.obtainMessage(1, data).sendToTarget();
            }
        };
        ThreadPoolManager.getsInstance().execute(cancelRun);
    }

    private void parseData(String data) {
        setProgressVisibility(View.GONE);
        try {
            // Success needs a non-null reply whose JSON has Status equal to 1. A missing Status
            // counts as 0, and text that is not JSON throws and falls through to the failure
            // toast.
            if (data != null && new JSONObject(data).optInt("Status", 0) == 1) {
                Toast.makeText(this, "注销成功", Toast.LENGTH_LONG).show();
                // Clears the login state and then closes this screen; the early return skips the
                // failure toast.
                Constant.exitLogin(this);
                finish();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(this, "注销失败", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        if (cancelRun != null) {
            ThreadPoolManager.getsInstance().cancel(cancelRun);
        }
        // Drops any queued reply so parseData never runs on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
