/*
 * Shows a static coupon screen whose only action is the back button. Umeng analytics records the
 * open, and every resume and pause. Back plays the slide-right animation and finishes.
 */
package yiqi.bazi.ui.yiwen.consultation;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;

import yiqi.bazi.R;

import selnovio.com.mylibrary.BaseActivity;

/**
 * 领取优惠券
 */
public class ReceiveCoupon extends BaseActivity implements View.OnClickListener {
    private ImageView activity_return01;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this, "ReceiveCoupon_Open");
        setContentView(R.layout.receive_coupon);
        setTitleContent("快速咨询", View.GONE, View.GONE);
        setProgressVisibility(View.GONE);//进度圈不显示
        viewInfo();
    }

    private void viewInfo() {
        activity_return01 = (ImageView) findViewById(R.id.activity_return01);
        activity_return01.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01://返回
                onBackPressed();
                break;
        }
    }

    /**
     * Page start and end are paired across onResume and onPause under the same
     * "ReceiveCoupon_Open" name.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ReceiveCoupon_Open");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ReceiveCoupon_Open");
        MobclickAgent.onPause(this);
    }

    /**
     * Uses the same slide-right exit transition as CreateOrder, then finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }
}
