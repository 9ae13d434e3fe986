/*
 * Shows the chart-display tab of the preference screen, bound to the ConfigVM owned by the hosting
 * ConfigActivity.
 */
package yiqi.bazi.mvvm.paipan.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import me.goldze.mvvmhabit.base.MvvmFragment;

import yiqi.bazi.R;
import yiqi.bazi.databinding.FragmentConfigLifeBinding;
import yiqi.bazi.mvvm.paipan.vm.ConfigVM;

/**
 * 命盘显示
 */
public class ConfigLifeFragment extends MvvmFragment<FragmentConfigLifeBinding, ConfigVM> {

    public static ConfigLifeFragment newInstance() {
        Bundle args = new Bundle();
        ConfigLifeFragment fragment = new ConfigLifeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ConfigVM initViewModel() {
        // Returns the activity-scoped ConfigVM, so changes here are saved by the activity's
        // section callbacks. ConfigActivity.mActivity must be assigned before this runs, which
        // ConfigActivity.initData does before creating the pages.
        return new ViewModelProvider(ConfigActivity.mActivity,
                new ViewModelProvider.AndroidViewModelFactory(ConfigActivity.mActivity.getApplication())).get(ConfigVM.class);
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Layout for this tab. Its bindings read the shared config.
        return R.layout.fragment_config_life;
    }

    @Override
    public int initVariableId() {
        // Binding variable id through which the layout reaches ConfigVM.
        return 27;
    }
}
