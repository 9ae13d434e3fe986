/*
 * Hosts three tab fragments in a ViewPager2 with swiping turned off, so pages change only through
 * viewModel.bottomTabIndex. Its observer moves the pager and restyles the status bar: translucent
 * for index 2 and white otherwise. The fragments are built with this activity and the shared view
 * model, which loads the home data on create and again when a result arrives for request code
 * 10087.
 */
package yiqi.bazi.ui.wenyuan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.MvvmActivity;
import me.goldze.mvvmhabit.utils.StatusBarUtil;

import yiqi.bazi.R;
import yiqi.bazi.databinding.ActivityWenyuanHomeBinding;
import yiqi.bazi.ui.wenyuan.fragment.HealthLiveTabFragment;
import yiqi.bazi.ui.wenyuan.fragment.MySelfFragment;
import yiqi.bazi.ui.wenyuan.fragment.WenYuanTabFragment;
import yiqi.bazi.ui.wenyuan.vm.WenyuanHomeVM;

public class WenyuanHomeActivity extends MvvmActivity<ActivityWenyuanHomeBinding, WenyuanHomeVM> {
    /**
     * Backs the pager adapter, which indexes this list by position and uses its size as the page
     * count, so the order of the adds sets the tab indices.
     */
    private List<Fragment> homeListTabFragment = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置statu bar 状态
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.setStatusBarMode(this, true);
        //添加fragment
        homeListTabFragment.add(new WenYuanTabFragment(this, viewModel));
        homeListTabFragment.add(new HealthLiveTabFragment(this, viewModel));
        homeListTabFragment.add(new MySelfFragment(this, viewModel));
        binding.homeVp.setAdapter(new WenyuanHomeViewPagerAdapter(this));
        binding.homeVp.setUserInputEnabled(false);
        // Page 0 is also what the bottomTabIndex value 0 set below selects; LiveData hands that
        // latest value to the observer once it is active, which also sets the white status bar.
        binding.homeVp.setCurrentItem(0);

        //设置默认
        viewModel.bottomTabIndex.setValue(0);
        //获取数据
        viewModel.getHomeData();
    }

    @Override
    public int initVariableId() {
        return 27;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_wenyuan_home;
    }

    @Override
    public String setName() {
        return null;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //底部导航栏切换注册
        viewModel.bottomTabIndex.observe(this, integer -> {
            binding.homeVp.setCurrentItem(integer);
            //更新statusBar状态
            updateStatusBar(integer == 2);
        });
    }

    /**
     * The translucent branch names the local StatusBarUtil in full, because the imported name
     * refers to the library class used in the other branch.
     */
    void updateStatusBar(boolean isMySelTabSelected) {
        if (isMySelTabSelected) {
            yiqi.bazi.ui.wenyuan.common.StatusBarUtil.setTranslucentStatus(this);
            if (!yiqi.bazi.ui.wenyuan.common.StatusBarUtil.setStatusBarDarkTheme(this, true)) {
                yiqi.bazi.ui.wenyuan.common.StatusBarUtil.setStatusBarColor(this, 0x55000000);
            }
        } else {
            StatusBarUtil.setStatusBarColor(this, Color.WHITE);
            StatusBarUtil.setStatusBarMode(this, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for this request code reloads the home data, whatever resultCode is.
        if (requestCode == 10087) {
            viewModel.getHomeData();
        }
    }

    class WenyuanHomeViewPagerAdapter extends FragmentStateAdapter {
        public WenyuanHomeViewPagerAdapter(@NonNull FragmentActivity activity) {
            super(activity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the instance already kept in the list rather than building a new one.
            return homeListTabFragment.get(position);
        }

        @Override
        public int getItemCount() {
            return homeListTabFragment.size();
        }
    }
}
