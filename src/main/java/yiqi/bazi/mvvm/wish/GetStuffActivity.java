/*
 * Screen for claiming items. It opens only for a logged-in user, otherwise QuickLoginRegActivity
 * is shown, and during setup it asks GetStuffVM to load the ad-give offerings info.
 */
package yiqi.bazi.mvvm.wish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import me.goldze.mvvmhabit.base.MvvmActivity;

import yiqi.bazi.R;
import yiqi.bazi.databinding.ActivityGetStuffBinding;
import yiqi.bazi.mvvm.wish.vm.GetStuffVM;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;

import selnovio.com.mylibrary.urils.UserUtils;

/**
 * @Describe
 * * * 文件功能：领取物品
 */
public class GetStuffActivity extends MvvmActivity<ActivityGetStuffBinding, GetStuffVM> {

    public static void start(Context context) {
        if (UserUtils.isLanded(context)) {
            Intent intent = new Intent(context, GetStuffActivity.class);
            context.startActivity(intent);
        } else {
            QuickLoginRegActivity.start(context, false);
        }
    }
    @Override
    public void initData() {
        super.initData();
        viewModel.getAdGiveOfferingsInfo();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_get_stuff;
    }

    @Override
    public int initVariableId() {
        // binding variable id of the view model
        return 27;
    }

    @Override
    public String setName() {
        return "领取物品";
    }

    @Override
    protected int statusBarColor() {
        // Overrides the base status bar color with colorPrimaryNew. The add, edit and wish book
        // screens instead make the bar translucent through MyBarUtils.
        return R.color.colorPrimaryNew;
    }
}
