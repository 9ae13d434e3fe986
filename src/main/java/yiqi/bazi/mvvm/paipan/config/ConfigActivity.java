/*
 * Hosts the three chart-preference tabs and saves the whole configuration whenever any of its
 * sections changes. initData publishes the activity in a static field, loads the config into
 * ConfigVM, and only then builds the pager. This order matters because each tab fragment gets the
 * shared ConfigVM through that static. initViewObservable attaches one saver callback to each of
 * the three config sections. It attaches them again whenever mConfig itself signals a change, so
 * replaced sections are also saved.
 */
package yiqi.bazi.mvvm.paipan.config;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.MvvmActivity;
import me.goldze.mvvmhabit.utils.KLog;

import yiqi.bazi.R;
import yiqi.bazi.databinding.ActivityConfigBinding;
import yiqi.bazi.mvvm.paipan.vm.ConfigVM;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.utils.FastJsonUtils;

import selnovio.com.mylibrary.urils.UserUtils;

/**
 * 八字排盘偏好设置
 */
public class ConfigActivity extends MvvmActivity<ActivityConfigBinding, ConfigVM> {
    /**
     * Assigned in initData and read by every tab fragment to scope its ConfigVM to this activity.
     */
    public static ConfigActivity mActivity;
    ArrayList<Fragment> list = new ArrayList<>();
    /**
     * Tab titles, in the same order as the fragments added in initPager.
     */
    private String[] titles = new String[]{"偏好设置", "命盘显示", "全盘显示"};

    /**
     * Users who are not logged in are sent to the quick login screen instead of opening the
     * settings.
     */
    public static void start(Context context) {
        if (UserUtils.isLanded(context)) {
            Intent intent = new Intent(context, ConfigActivity.class);
            context.startActivity(intent);
        } else {
            QuickLoginRegActivity.start(context, false);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Must come before initPager, because the fragments it creates look up the ViewModel
        // through this field.
        mActivity = this;
        viewModel.initData();
        initPager();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //监听配置文件
        Observable.OnPropertyChangedCallback preferencesSaver = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Any property change in the preferences section logs the whole config and saves
                // it through the ViewModel.
                KLog.e("改变配置getPreferences：" + FastJsonUtils.convertObjectToJSON(viewModel.mConfig));
                viewModel.saveConfig();
            }
        };
        viewModel.mConfig.getPreferences().addOnPropertyChangedCallback(preferencesSaver);
        //监听配置文件
        Observable.OnPropertyChangedCallback paiPanSaver = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Same saving path, for the chart-display section.
                KLog.e("改变配置getPaiPan：" + FastJsonUtils.convertObjectToJSON(viewModel.mConfig));
                viewModel.saveConfig();
            }
        };
        viewModel.mConfig.getPaiPan().addOnPropertyChangedCallback(paiPanSaver);
        //监听配置文件
        Observable.OnPropertyChangedCallback detailSaver = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Same saving path, for the full-chart section.
                KLog.e("改变配置getDetail：" + FastJsonUtils.convertObjectToJSON(viewModel.mConfig));
                viewModel.saveConfig();
            }
        };
        viewModel.mConfig.getDetail().addOnPropertyChangedCallback(detailSaver);
        // Restoring the defaults puts new sections into mConfig; the savers follow them there.
        viewModel.mConfig.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Reuses the same three callback objects, so the new sections save through the
                // same code as the old ones.
                viewModel.mConfig.getPreferences().addOnPropertyChangedCallback(preferencesSaver);
                viewModel.mConfig.getPaiPan().addOnPropertyChangedCallback(paiPanSaver);
                viewModel.mConfig.getDetail().addOnPropertyChangedCallback(detailSaver);
            }
        });
    }

    private void initPager() {
        // Clearing first keeps a second call from appending duplicate pages.
        list.clear();
        list.add(ConfigPreferencesFragment.newInstance());
        list.add(ConfigLifeFragment.newInstance());
        list.add(ConfigDetailsFragment.newInstance());

        binding.tab.setViewPager(binding.viewpager, titles, this, list);

        // With three pages, a limit of 3 keeps every tab alive, so no fragment is rebuilt while
        // switching tabs.
        binding.viewpager.setOffscreenPageLimit(3);
        binding.viewpager.setCurrentItem(0);
        binding.viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //获得当前的tab选项
                viewModel.currentTab.set(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_config;
    }

    @Override
    public int initVariableId() {
        // Binding variable id under which the ViewModel goes into activity_config.
        return 27;
    }

    @Override
    public String setName() {
        return "八字排盘偏好设置";
    }

    @Override
    protected int statusBarColor() {
        return R.color.white;
    }
}
