/*
 * Shows the user agreement screen and records page events with the analytics SDK. It ends with a
 * tappable link that begins account deletion: a logged-in user gets a confirmation dialog, anyone
 * else gets the quick login screen. Confirming with the checkbox ticked runs a network call on the
 * shared thread pool. The worker sends the raw reply to a main-thread Handler, which reads the
 * JSON status, shows a toast and, on success, calls Constant.exitLogin. Two separate intent extras
 * set whether the privacy-policy shortcut appears and whether the view scrolls to the terms text
 * once the window has focus.
 */
package yiqi.bazi.ui.yunshi;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ui.appbusiness.PrivacyPolicy;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * 用户协议
 */

public class ServiceTerms extends BaseActivity {
    /**
     * Extra key read into open_type; it differs from OPENTYPE only by the underscore and the
     * letter case, so callers must pick the right one.
     */
    public static final String OPEN_TYPE = "open_type";
    /**
     * Read from the OPENTYPE extra; the default 0 means the header shows the privacy-policy link.
     */
    public int openType;
    public static final String OPENTYPE = "openType";

    /**
     * Any value above 0 makes onWindowFocusChanged scroll the terms text into view.
     */
    private int open_type;
    private ScrollView myScrollView;
    private TextView servie_text;
    /**
     * Created on the first deletion request and then reused, so repeated confirmations submit the
     * same Runnable; onDestroy cancels it.
     */
    private MemberCancelRun run;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this, "OpenServiceTerms");
        setContentView(R.layout.service_terms);
        setTitleContent("易奇八字用户协议", 8, 8);

        openType = getIntent().getIntExtra(OPENTYPE, 0);
        open_type = getIntent().getIntExtra(OPEN_TYPE, 0);
        ImageView returnButton = (ImageView) findViewById(R.id.activity_return01);
        servie_text = ViewUtls.find(this, R.id.servie_text);
        myScrollView = ViewUtls.find(this, R.id.myScrollView);
        TextView logout_text = (TextView) findViewById(R.id.logout_text);

        // The privacy-policy shortcut appears only when the extra is missing or 0.
        if (openType == 0) {
            TextView activity_text = (TextView) findViewById(R.id.activity_text);
            activity_text.setText("隐私条款");
            activity_text.setVisibility(View.VISIBLE);
            activity_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(ServiceTerms.this, PrivacyPolicy.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                }
            });
        }

        SpannableString spanableInfo = new SpannableString("\n\n" +
                "1.5.5请确保已阅读并理解注销条款，如需注销账户，点击这里");
        // The span covers the last four characters, so only the trailing "点击这里" is tappable;
        // changing the sentence's ending means changing this offset.
        int s = spanableInfo.length() - 4;
        int e = spanableInfo.length();
        spanableInfo.setSpan(new ClickableSpan() {
                                 @Override
                                 public void updateDrawState(TextPaint ds) {
                                     super.updateDrawState(ds);
                                     ds.setColor(Color.parseColor("#000000"));//设置颜色
                                     ds.setUnderlineText(true);//设置是否有下划线
                                 }
                                 @Override
                                 public void onClick(View view) {
                                     // The login state is checked at tap time, so logging in and
                                     // returning to this screen lets the same link open the
                                     // dialog.
                                     if(UserUtils.isLanded(ServiceTerms.this)){
                                         showLogoutDialog();
                                     }else {
                                         QuickLoginRegActivity.start(ServiceTerms.this,false);
                                     }
                                 }
                             },
                s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //连接
        logout_text.setHighlightColor(Color.TRANSPARENT);//设置点击后的颜色为透明，否则会一直出现高亮
        logout_text.setText(spanableInfo);
        // Without LinkMovementMethod the ClickableSpan gets no touch events, and the link does
        // nothing.
        logout_text.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件

        returnButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setProgressVisibility(View.GONE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus can be gained more than once, and scrollBy moves by an offset rather than to a
        // position. The text's window y minus 20dp becomes the vertical offset. For example, text
        // at 900px on a 2x density screen gives a scroll of 900 - 40 = 860px.
        if (hasFocus && open_type > 0) {

            int[] location = new int[2];
            servie_text.getLocationInWindow(location);
            int m = location[0];
            int n = location[1];
            int position = UnitConverterUtils.dip2px(this, 20);
            n = n - position;
            myScrollView.scrollBy(m, n);
        }
    }

    private void showLogoutDialog() {
        View view = getLayoutInflater().inflate(R.layout.logout_dialog, null);
        TextView logout_text = (TextView) view.findViewById(R.id.logout_text);
        Button cancel = (Button) view.findViewById(R.id.cancel);
        Button complete = (Button) view.findViewById(R.id.complete);
        CheckBox logout_checkbox = (CheckBox) view.findViewById(R.id.logout_checkbox);
        SpannableString spanableInfo = new SpannableString("请问是否注销账户？您账户名下的所有积分、修行值、订单以及任何信息都将消除，且不可恢复。请仔细阅读《用户协议》中的注销条款，慎重选择！");
        // A fixed character range, 48 to 54, of the message is coloured, so editing the message
        // text requires recomputing both indices.
        spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#EA3701")), 48, 54, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        logout_text.setText(spanableInfo);

        final Dialog dialog = new Dialog(ServiceTerms.this, R.style.car_order_dialog);
        dialog.setContentView(view);
        dialog.show();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open and only a toast appears until the user ticks the
                // checkbox.
                if (logout_checkbox.isChecked()) {
                    dialog.dismiss();
                    MemberCancel();
                } else {
                    Toast.makeText(ServiceTerms.this, "请勾选我已阅读", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void MemberCancel() {
        // Offline, the code only shows the network prompt; the progress indicator appears only
        // when a request is actually queued.
        if (CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.VISIBLE);
            if (null == this.run) {
                this.run = new MemberCancelRun();
            }
            ThreadPoolManager.getsInstance().execute(this.run);
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }

    class MemberCancelRun implements Runnable {
        @Override
        public void run() {
            // This runs on a pool thread, so the reply goes to the Handler instead of touching
            // views. It may be null or blank, and parseData handles that case.
            String data = WebServiceData.MemberCancel(ServiceTerms.this);
            Message msg = myHandler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("result", data);
            msg.setData(b);
            msg.what = 1;

            myHandler.sendMessage(msg);
        }

    }

    /**
     * A Handler built with no arguments attaches to the looper of the constructing thread, here
     * the main thread, so handleMessage can update the UI.
     */
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String result = msg.getData().getString("result");
                parseData(result);
            }
        }
    };

    private void parseData(String data) {
        // An empty reply hides the progress indicator without any toast, so the user gets no
        // feedback.
        if (data == null || "".equals(data.trim())) {
            setProgressVisibility(View.GONE);
        } else {
            try {
                JSONObject json = new JSONObject(data);
                // A missing Status field defaults to 0 and counts as failure. Malformed JSON falls
                // to the catch block with no toast, and finally still hides the progress
                // indicator.
                int Status = json.optInt("Status", 0);
                if (Status == 1) {
                    Toast.makeText(ServiceTerms.this, "注销成功", Toast.LENGTH_LONG).show();
                    Constant.exitLogin(ServiceTerms.this);
                } else {
                    Toast.makeText(ServiceTerms.this, "注销失败", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                setProgressVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The run field is null if the user never confirmed a deletion, so there is nothing to
        // cancel then.
        if (null != this.run) {
            ThreadPoolManager.getsInstance().cancel(this.run);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end and pause pair with the page start and resume in onResume, both keyed by the
        // same page name.
        MobclickAgent.onPageEnd("OpenServiceTerms");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenServiceTerms");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The custom slide transition is set after the superclass handles back, so it replaces the
        // default exit animation.
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }
}
