/*
 * Gives the coin cast layout a typed binding: three public ImageView fields for the coins, handed
 * in by the subclass, and a LiuYaoHomeVM variable the subclass binds. Static factories inflate
 * item_liu_yao_coin or bind a view already inflated from it through ViewDataBinding, the overloads
 * without a component using DataBindingUtil's default component.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.liuyao.vm.LiuYaoHomeVM;

/**
 * Binds item_liu_yao_coin, the coin cast panel of the six-line home page: the prompt of the
 * line being cast, the three coins (tap to toss, coinClick), and the lines cast so far, which
 * appear as coinIndex grows; the back button undoes the last toss (coinGuaBack).
 */
public abstract class ItemLiuYaoCoinBinding extends ViewDataBinding {
    /**
     * The three coins are set only by the constructor and the binding pass never writes to them,
     * so any image on them is left to code holding these fields.
     */
    @NonNull
    public final ImageView ivCoin1;

    @NonNull
    public final ImageView ivCoin2;

    @NonNull
    public final ImageView ivCoin3;

    /**
     * Read on each rebind; a null model makes the index unbox to 0 and leaves the rows and
     * commands null.
     */
    @Bindable
    protected LiuYaoHomeVM mViewModel;

    protected ItemLiuYaoCoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivCoin1,
            ImageView ivCoin2,
            ImageView ivCoin3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCoin1 = ivCoin1;
        this.ivCoin2 = ivCoin2;
        this.ivCoin3 = ivCoin3;
    }

    /**
     * The subclass stores the model, marks it dirty and requests a rebind; writing mViewModel
     * directly would not refresh the panel.
     */
    public abstract void setViewModel(@Nullable LiuYaoHomeVM viewModel);

    @Nullable
    public LiuYaoHomeVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemLiuYaoCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLiuYaoCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // attachToRoot false lets the caller add the root later while the parent still supplies
        // layout parameters.
        return ViewDataBinding.<ItemLiuYaoCoinBinding>inflateInternal(inflater, R.layout.item_liu_yao_coin, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLiuYaoCoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLiuYaoCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemLiuYaoCoinBinding>inflateInternal(inflater, R.layout.item_liu_yao_coin, null, false, component);
    }

    public static ItemLiuYaoCoinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLiuYaoCoinBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemLiuYaoCoinBinding) bind(component, view, R.layout.item_liu_yao_coin);
    }
}
