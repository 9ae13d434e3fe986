/*
 * Shows the result screen after a wish is accepted. The bag and header images rise into place and
 * shrink to normal size, the plaque view drops and shrinks, a glow then pulses without end, and
 * about a second later a success overlay appears. The animation starts once, from
 * onWindowFocusChanged rather than from setup, and showType records whether the overlay is up or
 * was dismissed, so that back first hides it. The return icon, close icon, success icon and back
 * key each open FillwishDetailsActivity with the carried payno and finish this screen, while
 * images come from the BrandBen extra when one is present.
 */
package yiqi.bazi.ui.luckybag;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import yiqi.bazi.R;
import yiqi.bazi.ben.BrandBen;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.LightView;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * 请愿成功界面
 */

public class FillwishAdminActivity extends BaseActivity implements View.OnClickListener {
    public static final String BRAND_BEN = "BrandBen";
    public static final String PAYNO = "payno";

    private ImageView bag_icon;
    private TextView pai_name;
    private ImageView bag_head_icon;
    private ImageView bag_guang;
    private ImageView close_icon;
    private RelativeLayout pai_icon_view;
    private ImageView pai_icon;
    private RelativeLayout success_layou;
    private ImageView success_icon;
    private BrandBen mBrandBen;
    private LightView shingstar;
    /**
     * options1 gives the placeholder shown while the plaque image loads, and options2 the one
     * shown while the success image loads.
     */
    private DisplayImageOptions options1;
    private DisplayImageOptions options2;
    private String payno;
    /**
     * 0 means the intro animation may start on the first focus gain. 1 means the success overlay is
     * showing. 9 means the overlay was dismissed. Any non-zero value keeps it from starting.
     */
    private int showType;
    /**
     * Non-null once startAdmin has run; it also blocks a second start and is cancelled in
     * onDestroy.
     */
    private AnimatorSet set_luckyBag;

    //打开本界面
    public static void start(Context context) {
        Intent intent = new Intent(context, FillwishAdminActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fillwish_admin);
        MobclickAgent.onEvent(this, "Open_FillwishAdminActivity");
        setTitleContent("请愿信息", 8, 8, ContextCompat.getColor(this, R.color.bg18));
        payno = getIntent().getStringExtra(PAYNO);
        mBrandBen = (BrandBen) getIntent().getSerializableExtra(BRAND_BEN);
        options1 = Constants.getImageDisplayImageOptionsByLoadingImage(R.mipmap.kyfd_1);
        options2 = Constants.getImageDisplayImageOptionsByLoadingImage(R.mipmap.ypg_icon);
        viewInfo();
        setProgressVisibility(View.GONE);
    }

    private void viewInfo() {
        // Any exception during lookup or image loading is only logged, leaving fields after the
        // failing step unset.
        try {
            ImageView activity_return01 = ViewUtls.find(FillwishAdminActivity.this, R.id.activity_return01);

            bag_icon = ViewUtls.find(FillwishAdminActivity.this, R.id.bag_icon);
            pai_name = ViewUtls.find(FillwishAdminActivity.this, R.id.pai_name);
            bag_head_icon = ViewUtls.find(FillwishAdminActivity.this, R.id.bag_head_icon);
            bag_guang = ViewUtls.find(FillwishAdminActivity.this, R.id.bag_guang);
            close_icon = ViewUtls.find(FillwishAdminActivity.this, R.id.close_icon);
            pai_icon_view = ViewUtls.find(FillwishAdminActivity.this, R.id.pai_icon_view);
            pai_icon = ViewUtls.find(FillwishAdminActivity.this, R.id.pai_icon);
            success_layou = ViewUtls.find(FillwishAdminActivity.this, R.id.success_layou);
            success_icon = ViewUtls.find(FillwishAdminActivity.this, R.id.success_icon);
            shingstar = ViewUtls.find(FillwishAdminActivity.this, R.id.shingstar);

            success_icon.setOnClickListener(this);
            // success_layou gets this listener but matches no case in onClick, so taps on the
            // overlay are consumed and do nothing.
            success_layou.setOnClickListener(this);
            activity_return01.setOnClickListener(this);
            close_icon.setOnClickListener(this);

            // Each image load is skipped when no BrandBen arrived, and the views keep their layout
            // content.
            if (mBrandBen != null) {
                String succImgurl = mBrandBen.getSuccessWishImg();
                ImageLoader.getInstance().displayImage(succImgurl, bag_icon, options2);
            }
            if (mBrandBen != null) {
                String paiImgurl = mBrandBen.getBrandImg2();
                ImageLoader.getInstance().displayImage(paiImgurl, pai_icon, options1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_return01:
            case R.id.close_icon:
            case R.id.success_icon:
                // Three sources share one exit; payno is forwarded under "payno", the same string
                // as PAYNO.
                Intent intent = new Intent(FillwishAdminActivity.this, FillwishDetailsActivity.class);
                intent.putExtra("payno", payno);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                finish();
                break;
        }
    }

    //动画控制
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The animation starts once, on the first focus gain while showType is still 0.
        if (showType == 0 && hasFocus && set_luckyBag == null) {
            startAdmin();
        }
    }

    private void startAdmin() {
        // By the first focus gain the views are laid out, so getY() returns their placed
        // positions. These serve as end points: each view starts toYanimation lower and slides
        // back up.
        int toYanimation = UnitConverterUtils.dip2px(this, 360);
        ObjectAnimator animator_icon_View = ObjectAnimator.ofFloat(bag_icon, "Y", bag_icon.getY() + toYanimation, bag_icon.getY());
        ObjectAnimator animator_head_View = ObjectAnimator.ofFloat(bag_head_icon, "Y", bag_head_icon.getY() + toYanimation, bag_head_icon.getY());
        animator_icon_View.setDuration(1000);
        animator_head_View.setDuration(1000);

        // The variable names swap X and Y, but each animator changes the axis named in its
        // property string; both axes go from double size to normal.
        ObjectAnimator animator_icon_ViewY = ObjectAnimator.ofFloat(bag_icon, "scaleX", 2f, 1f);
        ObjectAnimator animator_icon_ViewX = ObjectAnimator.ofFloat(bag_icon, "scaleY", 2f, 1f);
        ObjectAnimator animator_head_ViewY = ObjectAnimator.ofFloat(bag_head_icon, "scaleX", 2f, 1f);
        ObjectAnimator animator_head_ViewX = ObjectAnimator.ofFloat(bag_head_icon, "scaleY", 2f, 1f);
        animator_icon_ViewY.setDuration(1000);
        animator_icon_ViewX.setDuration(1000);
        animator_head_ViewY.setDuration(1000);
        animator_head_ViewX.setDuration(1000);

        int sy = UnitConverterUtils.dip2px(this, 160);
        // Single-value form: it moves from the view's current translationY to sy, a downward
        // offset of dip2px(160).
        ObjectAnimator animator_pai = ObjectAnimator.ofFloat(pai_icon_view, "translationY", sy);
        animator_pai.setDuration(1000);

        ObjectAnimator animator_pai_ViewY = ObjectAnimator.ofFloat(pai_icon_view, "scaleX", 1f, 0.6f);
        ObjectAnimator animator_pai_ViewX = ObjectAnimator.ofFloat(pai_icon_view, "scaleY", 1f, 0.6f);
        animator_pai_ViewY.setDuration(1000);
        animator_pai_ViewX.setDuration(1000);
        // Fires when the plaque shrink ends; the overlay is shown one second later through
        // myHadler rather than here.
        animator_pai_ViewX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                myHadler.sendEmptyMessageDelayed(1, 1000);
            }
        });
        ObjectAnimator animator_guang = ObjectAnimator.ofFloat(bag_guang, "alpha", 1f, 0.1f);
        animator_guang.setDuration(1000);

        // Pulses between full and 0.1 alpha forever; only set_luckyBag.cancel in onDestroy stops
        // it.
        animator_guang.setRepeatCount(ValueAnimator.INFINITE);
        animator_guang.setRepeatMode(ValueAnimator.REVERSE);

        // Timeline, with every duration 1000 ms: the bag and header rise from 0 to 1000 ms, and
        // the plaque moves and shrinks from 1000 to 2000 ms. The glow then starts and the message
        // is queued, so the overlay appears near 3000 ms.
        set_luckyBag = new AnimatorSet();
        set_luckyBag.play(animator_head_View).with(animator_icon_View).with(animator_icon_ViewY).with(animator_icon_ViewX).with(animator_head_ViewY).with(animator_head_ViewX);
        // animator_pai is the same node in both play calls, so its two scale companions inherit
        // the after-header ordering.
        set_luckyBag.play(animator_pai).after(animator_head_View);
        set_luckyBag.play(animator_pai).with(animator_pai_ViewY).with(animator_pai_ViewX);
        set_luckyBag.play(animator_guang).after(animator_pai_ViewX);
        set_luckyBag.start();
    }

    Handler myHadler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Marks the overlay as showing, so that onBackPressed hides it instead of leaving.
                showType = 1;
                success_layou.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here first. It opens the details screen and finishes whatever
        // showType holds, then still passes the event to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(FillwishAdminActivity.this, FillwishDetailsActivity.class);
            intent.putExtra("payno", payno);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Open_FillwishAdminActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Open_FillwishAdminActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels the endless glow; clearing the handler drops a pending overlay message so it
        // cannot touch views after destroy.
        if (set_luckyBag != null) {
            set_luckyBag.cancel();
        }
        myHadler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (showType == 1) {
            // Set to 9 rather than 0 so that a later focus gain cannot restart the animation;
            // set_luckyBag is also non-null by then.
            showType = 9;
            success_layou.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
            finish();
        }
    }
}
