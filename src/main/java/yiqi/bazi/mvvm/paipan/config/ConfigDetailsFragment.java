/*
 * Shows the full-chart display tab of the preference screen, bound to the ConfigVM that the
 * hosting ConfigActivity owns.
 */
package yiqi.bazi.mvvm.paipan.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import me.goldze.mvvmhabit.base.MvvmFragment;

import yiqi.bazi.R;
import yiqi.bazi.databinding.FragmentConfigDetailsBinding;
import yiqi.bazi.mvvm.paipan.vm.ConfigVM;

/**
 * 全盘显示
 */
public class ConfigDetailsFragment extends MvvmFragment<FragmentConfigDetailsBinding, ConfigVM> {

    public static ConfigDetailsFragment newInstance() {
        Bundle args = new Bundle();
        ConfigDetailsFragment fragment = new ConfigDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ConfigVM initViewModel() {
        // Scoping to ConfigActivity.mActivity returns the activity's ConfigVM instance. Edits made
        // here land in the same mConfig that the activity's callbacks watch and save. The static
        // must be set first, which ConfigActivity.initData does before building the pager.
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
        return R.layout.fragment_config_details;
    }

    @Override
    public int initVariableId() {
        // Binding variable id through which the layout reaches ConfigVM.
        return 27;
    }
}
