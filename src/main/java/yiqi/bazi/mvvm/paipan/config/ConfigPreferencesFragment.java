/*
 * Shows the general preferences tab, the first page of the preference screen, bound to the
 * ConfigVM owned by the hosting ConfigActivity.
 */
package yiqi.bazi.mvvm.paipan.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import me.goldze.mvvmhabit.base.MvvmFragment;

import yiqi.bazi.R;
import yiqi.bazi.databinding.FragmentConfigPreferencesBinding;
import yiqi.bazi.mvvm.paipan.vm.ConfigVM;

/**
 * 偏好设置
 */
public class ConfigPreferencesFragment extends MvvmFragment<FragmentConfigPreferencesBinding, ConfigVM> {

    public static ConfigPreferencesFragment newInstance() {
        Bundle args = new Bundle();
        ConfigPreferencesFragment fragment = new ConfigPreferencesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ConfigVM initViewModel() {
        // The ViewModel comes from ConfigActivity.mActivity, not from this fragment. All three
        // tabs and the activity therefore share one config, and the activity's callbacks save
        // changes made here. This requires the static to be set, which happens in
        // ConfigActivity.initData before the pager is built.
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
        return R.layout.fragment_config_preferences;
    }

    @Override
    public int initVariableId() {
        // Binding variable id through which the layout reaches ConfigVM.
        return 27;
    }
}
