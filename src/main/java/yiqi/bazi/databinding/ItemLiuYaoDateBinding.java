/*
 * Declares the typed binding for the item_liu_yao_date layout. Every static inflate and bind
 * overload ends in ViewDataBinding's inflateInternal or bind with that one layout id. A concrete
 * subclass implements setViewModel to store the LiuYaoHomeVM that getViewModel hands back.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.liuyao.vm.LiuYaoHomeVM;

/**
 * Binding for R.layout.item_liu_yao_date: the cast-by-date panel of the six-line home page,
 * with a LiuYaoHomeVM.
 */
public abstract class ItemLiuYaoDateBinding extends ViewDataBinding {
    /**
     * Holds the view model set through setViewModel, and is null until one is set; getViewModel
     * returns it as is.
     */
    @Bindable
    protected LiuYaoHomeVM mViewModel;

    /**
     * Subclasses pass in _localFieldCount the number of observable fields they will register with
     * the base class.
     */
    protected ItemLiuYaoDateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the model, mark the binding dirty and request a rebind.
     */
    public abstract void setViewModel(@Nullable LiuYaoHomeVM viewModel);

    @Nullable
    public LiuYaoHomeVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemLiuYaoDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Supplies the default DataBindingComponent so callers can skip it; root still provides
        // layout params when attachToRoot is false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLiuYaoDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemLiuYaoDateBinding>inflateInternal(inflater, R.layout.item_liu_yao_date, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLiuYaoDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLiuYaoDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the view gets no parent layout params.
        return ViewDataBinding.<ItemLiuYaoDateBinding>inflateInternal(inflater, R.layout.item_liu_yao_date, null, false, component);
    }

    public static ItemLiuYaoDateBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLiuYaoDateBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from item_liu_yao_date.
        return (ItemLiuYaoDateBinding) bind(component, view, R.layout.item_liu_yao_date);
    }
}
