/*
 * Shows the expert star ranking page: a fixed image loaded from a local drawable into iv_logo, and
 * a divider line stretched to match the content area's height. Analytics records an event on
 * creation, and page start and end in onResume and onPause, all under "OpenExpertStarRank". The
 * return button finishes the activity.
 */
package yiqi.bazi.ui.yiwen_new.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import yiqi.bazi.R;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * 易问大师专家星榜
 */
public class ExpertStarRankActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Divider whose height is set at run time to the measured height of rlContent.
     */
    private View line;
    private ImageView iv_logo;
    private RelativeLayout rlContent;

    /**
     * The same head image is shown while loading, for an empty URI and on failure, and nothing is
     * cached in memory or on disk.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.head)
            .showImageForEmptyUri(R.mipmap.head)
            .showImageOnFail(R.mipmap.head)
            .cacheInMemory(false)
            .cacheOnDisc(false)
            .build();

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_expert_star_rank);
        MobclickAgent.onEvent(this, "OpenExpertStarRank");
        setTitleText("易问大师专家星榜");
        setStatusBarColor(Color.BLACK);
        initView();
    }

    private void initView() {

        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);

        line = ViewUtls.find(this,R.id.line);
        iv_logo = (ImageView) ViewUtls.find(this, R.id.iv_logo);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_03bb, iv_logo, options);
        rlContent = (RelativeLayout) ViewUtls.find(this,R.id.rl_content);
        ViewTreeObserver vto = rlContent.getViewTreeObserver();
        // Global layout callbacks fire on every layout pass. The zero-height check applies the
        // height only while the line still measures 0; once setLayoutParams triggers a relayout,
        // the line is nonzero and later passes do nothing.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // 分隔线高度跟随内容区域高度
                if(line.getMeasuredHeight() == 0){
                    int height = rlContent.getMeasuredHeight();
                    ViewGroup.LayoutParams lp = line.getLayoutParams();
                    lp.height = height;
                    line.setLayoutParams(lp);

                    // The loading indicator is hidden only after the divider has been sized.
                    setProgressVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.activity_return01){
            finish();
        }
    }

    @Override
    protected void onResume() {
        // Page timing starts here and is paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("OpenExpertStarRank");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("OpenExpertStarRank");
        MobclickAgent.onPause(this);
        super.onPause();
    }
}
