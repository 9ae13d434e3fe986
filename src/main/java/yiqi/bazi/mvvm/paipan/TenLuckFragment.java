/*
 * Holds a page of the chart result that draws fragment_ten_luck from the PaiPanVM shared with its
 * host screen, and adds no logic of its own.
 */
package yiqi.bazi.mvvm.paipan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import me.goldze.mvvmhabit.base.MvvmFragment;

import yiqi.bazi.R;
import yiqi.bazi.databinding.FragmentTenLuckBinding;
import yiqi.bazi.mvvm.paipan.vm.PaiPanVM;

public class TenLuckFragment extends MvvmFragment<FragmentTenLuckBinding, PaiPanVM> {

    public static TenLuckFragment newInstance() {
        Bundle args = new Bundle();

        TenLuckFragment fragment = new TenLuckFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public PaiPanVM initViewModel() {
        // Scoping the ViewModel to the static BazipaipanResult.mActivity gives this page the same
        // PaiPanVM instance as the activity. That static must already be set when the fragment
        // initializes.
        return new ViewModelProvider(BazipaipanResult.mActivity,
                new ViewModelProvider.AndroidViewModelFactory(BazipaipanResult.mActivity.getApplication())).get(PaiPanVM.class);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_ten_luck;
    }

    @Override
    public int initVariableId() {
        // Binding variable id under which the base class puts the ViewModel into the layout.
        return 27;
    }
}
