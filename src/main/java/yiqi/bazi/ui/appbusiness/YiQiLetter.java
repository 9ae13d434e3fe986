/*
 * Shows a message page whose picture, button text and button action depend on the openType extra:
 * with 0 or no extra the button opens PracticeValueActivity, and with any other value it simply
 * closes the page like the back arrow.
 */
package yiqi.bazi.ui.appbusiness;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;

import yiqi.bazi.R;
import yiqi.bazi.ui.user.PracticeValueActivity;

import selnovio.com.mylibrary.BaseActivity;

public class YiQiLetter extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key under which callers pass the int open type; a missing extra reads as 0.
     */
    public static final String OPEN_TYPE = "openType";

    private ImageView main_about_return;    //返回按钮
    private Button experience_but;  //页面功能按钮
    private int openType;
    private ImageView wenan;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.yiqi_letter);
        setTitleContent("易奇八字与您有话说", 8, 8);

        //获取当前页面打开方式
        openType = getIntent().getIntExtra(OPEN_TYPE, 0);

        main_about_return = (ImageView) findViewById(R.id.activity_return01);
        experience_but = (Button) findViewById(R.id.experience_but);
        wenan = (ImageView) findViewById(R.id.wenan);

        // Type 0 pairs wenan4 with the practice-value button text; any other number, e.g. 1, pairs
        // wenan3 with the newcomer-gift text.
        if (openType == 0) {
            experience_but.setText("增加修行值领取升级礼包");
            wenan.setBackgroundResource(R.mipmap.wenan4);
        } else {
            experience_but.setText("领取新手礼包");
            wenan.setBackgroundResource(R.mipmap.wenan3);
        }

        main_about_return.setOnClickListener(this);
        experience_but.setOnClickListener(this);

        // Nothing loads here, so the BaseActivity progress indicator is hidden immediately.
        setProgressVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.experience_but:
                if (openType == 0) {
                    Intent intent_practice = new Intent(YiQiLetter.this, PracticeValueActivity.class);
                    startActivity(intent_practice);
                    // This page is not finished, so it stays beneath PracticeValueActivity and is
                    // shown again on return.
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                } else {
                    onBackPressed();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("openYiQiLetter");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("openYiQiLetter");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        YiQiLetter.this.finish();
    }
}
