/*
 * Shows a screen whose only actions are going back and opening a web page. The page URL arrives as
 * the MemberLogOff intent extra and is passed on unchanged to XeiYiWebViewActivity, together with
 * a fixed title and a back-bar flag.
 */
package yiqi.bazi.ui.wenyuan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.MvvmActivity;
import me.goldze.mvvmhabit.utils.StatusBarUtil;

import yiqi.bazi.R;
import yiqi.bazi.common.XeiYiWebViewActivity;
import yiqi.bazi.databinding.ActivityWenyuanUserSelfBinding;

public class WenyuanUserSelfActivity extends MvvmActivity<ActivityWenyuanUserSelfBinding, BaseViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_wenyuan_user_self;
    }

    @Override
    public int initVariableId() {
        return 27;
    }

    @Override
    public String setName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.setStatusBarMode(this, true);
        // Read once here and captured by the click lambda below, so the URL stays fixed for this
        // activity instance. A missing extra gives null.
        String memberLogOffUrl = getIntent().getStringExtra("MemberLogOff");
        binding.backBtn.setOnClickListener(v -> {
            finish();
        });
        binding.memberLogOffItem.setOnClickListener(view -> {
            Intent intent = new Intent(WenyuanUserSelfActivity.this, XeiYiWebViewActivity.class);
            intent.putExtra("webTitle", "账号注销");
            intent.putExtra("url_str", memberLogOffUrl);
            intent.putExtra("backBar", true);
            startActivity(intent);
            // Called right after startActivity so the slide-in animation applies to this
            // transition.
            overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        });
    }
}
