/*
 * Shows the wish history list. start opens it only for a logged-in user and otherwise sends the
 * user to the quick-login screen. initData sets up the title bar and asks the view model to load
 * the history.
 */
package yiqi.bazi.mvvm.wish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;

import me.goldze.mvvmhabit.base.MvvmActivity;

import yiqi.bazi.R;
import yiqi.bazi.config.AppCongfig;
import yiqi.bazi.databinding.ActivityWishHomeHistoryBinding;
import yiqi.bazi.mvvm.wish.vm.WishHistoryVM;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.utils.MyBarUtils;

import selnovio.com.mylibrary.urils.UserUtils;

public class WishHistoryActivity extends MvvmActivity<ActivityWishHomeHistoryBinding, WishHistoryVM> {

    /**
     * 已登录时打开心愿记录，否则跳转到登录页
     */
    public static void start(Context context) {
        // Login is checked once, at launch; the history screen itself does not check again.
        if (UserUtils.isLanded(context)) {
            Intent intent = new Intent(context, WishHistoryActivity.class);
            context.startActivity(intent);
        } else {
            QuickLoginRegActivity.start(context,false);
        }

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_wish_home_history;
    }

    @Override
    public int initVariableId() {
        return 27;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screenshots and screen recording are blocked just as on the detail screen whenever the
        // config disables them.
        if (!AppCongfig.enableScreenshots) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public String setName() {
        return "心愿记录";
    }

    @Override
    public void initData() {
        super.initData();
        MyBarUtils.translate(this);
        MyBarUtils.setMargiTop(binding.rlTitle, ConvertUtils.dp2px(50));
        // Loading starts only after the title bar has its 50 dp top margin.
        viewModel.getWishHistory();
    }
}
