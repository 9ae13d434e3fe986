/*
 * Lists expired offerings in a vertical list, using a StuffAdapter switched into its expired mode.
 * initData creates the adapter before asking the view model for the expired list. When the view
 * model's mData observable changes, its offering list is loaded into the adapter.
 */
package yiqi.bazi.mvvm.wish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.Observable;
import androidx.recyclerview.widget.LinearLayoutManager;

import me.goldze.mvvmhabit.base.MvvmActivity;

import yiqi.bazi.R;
import yiqi.bazi.databinding.ActivityWishStuffExpireBinding;
import yiqi.bazi.mvvm.wish.adapter.StuffAdapter;
import yiqi.bazi.mvvm.wish.vm.ExpiredStuffVM;

public class WishStuffExpireActivity extends MvvmActivity<ActivityWishStuffExpireBinding, ExpiredStuffVM> {
    public static void start(Context context) {
        Intent intent = new Intent(context, WishStuffExpireActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        initAdapter();
        viewModel.getExpireList();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mData.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // A null or empty list leaves the adapter's current rows in place instead of
                // clearing them.
                if (viewModel.mData.get().getOfferingInfoList() != null && viewModel.mData.get().getOfferingInfoList().size() > 0) {
                    mAdapter.setNewData(viewModel.mData.get().getOfferingInfoList());
                }
            }
        });
    }

    public StuffAdapter mAdapter;

    public void initAdapter() {
        mAdapter = new StuffAdapter();
        // Marks this adapter as showing expired items, which is what sets this screen apart from
        // the purchase list.
        mAdapter.setExpired(true);
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        binding.rv.setAdapter(mAdapter);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_wish_stuff_expire;
    }

    @Override
    public int initVariableId() {
        return 27;
    }

    @Override
    public String setName() {
        return "已过期物品";
    }

    @Override
    protected int statusBarColor() {
        return R.color.colorSec;
    }
}
