/*
 * Keeps the ItemRemarkVM for the item_liu_yao_remark layout and provides the static entry points
 * that create or attach a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.item_liu_yao_remark. Every bind overload ends in
 * ViewDataBinding.bind with the same layout id. Either way the caller gets an instance of a
 * subclass that implements setViewModel.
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
import yiqi.bazi.mvvm.liuyao.vm.ItemRemarkVM;

/**
 * Binds item_liu_yao_remark, one note of a cast: its text and date; a tap hands it to the
 * list (itemClick1).
 */
public abstract class ItemLiuYaoRemarkBinding extends ViewDataBinding {
    /**
     * Only the subclass's setViewModel writes this field, and that setter also schedules the
     * rebind. A direct assignment would leave the views showing the old values.
     */
    @Bindable
    protected ItemRemarkVM mViewModel;

    protected ItemLiuYaoRemarkBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable ItemRemarkVM viewModel);

    @Nullable
    public ItemRemarkVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemLiuYaoRemarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Behaves like the four-argument overload called with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLiuYaoRemarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemLiuYaoRemarkBinding>inflateInternal(inflater, R.layout.item_liu_yao_remark, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLiuYaoRemarkBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching (null, false), so the caller must add the
        // returned root view to a parent itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLiuYaoRemarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemLiuYaoRemarkBinding>inflateInternal(inflater, R.layout.item_liu_yao_remark, null, false, component);
    }

    /**
     * Looks up the binding of a view already inflated from item_liu_yao_remark, using the default
     * component. The result is then cast to this type.
     */
    public static ItemLiuYaoRemarkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLiuYaoRemarkBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemLiuYaoRemarkBinding) bind(component, view, R.layout.item_liu_yao_remark);
    }
}
