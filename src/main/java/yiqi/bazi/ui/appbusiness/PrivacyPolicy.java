/*
 * Shows the privacy terms screen with an extra paragraph for one market channel and a tappable
 * contact link at the end of the help sentence; the back arrow and system back both leave with the
 * same right-push animation pair.
 */
package yiqi.bazi.ui.appbusiness;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import yiqi.bazi.R;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.DeviceUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

public class PrivacyPolicy extends BaseActivity {


    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this, "OpenPrivacyPolicy");
        setContentView(R.layout.activity_privacy_policy);
        setTitleContent("易奇八字用户隐私条款", 8, 8);
        ImageView return_but = (ImageView) findViewById(R.id.activity_return01);
        TextView tv_kefu = (TextView) ViewUtls.find(this, R.id.tv_kefu);
        TextView tv_privacy1 = (TextView) ViewUtls.find(this, R.id.tv_privacy1);

        // tv_privacy1 is shown only when DeviceUtils.getMarket returns anzhi_app and is hidden for
        // every other value, including null.
        String channelId = DeviceUtils.getMarket(this);
        if ("anzhi_app".equals(channelId)) {
            tv_privacy1.setVisibility(View.VISIBLE);
        } else {
            tv_privacy1.setVisibility(View.GONE);
        }
        SpannableString spannableString = new SpannableString("        当您对本条款有任何疑问，请点击联系我们。");

        // The clickable span covers the last five characters of the sentence, from length minus 5
        // to length; editing the text must keep that tail or move the range. Tapping it opens
        // customer service through Constant.opeKefu.
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(android.graphics.Color.BLACK);//设置文字颜色
                ds.setUnderlineText(true);//设置下划线
            }

            @Override
            public void onClick(View widget) {
                Constant.opeKefu(PrivacyPolicy.this);
            }
        }, spannableString.length() - 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight stops the link from flashing a background when tapped, and
        // LinkMovementMethod is what lets the TextView pass taps to the ClickableSpan at all.
        tv_kefu.setHighlightColor(android.graphics.Color.TRANSPARENT);
        tv_kefu.setText(spannableString);
        tv_kefu.setMovementMethod(LinkMovementMethod.getInstance());
        return_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Nothing loads on this screen, so the BaseActivity progress indicator is hidden at once.
        setProgressVisibility(View.GONE);

    }




    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenPrivacyPolicy");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenPrivacyPolicy");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }
}
