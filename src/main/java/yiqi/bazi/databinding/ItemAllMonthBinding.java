/*
 * Abstract binding type for the item_all_month layout. It holds the ItemLuckVM view model and
 * offers static factories that inflate that layout or bind an already inflated view. Overloads
 * without a component pass DataBindingUtil's default component to the deprecated variants, which
 * call inflateInternal or bind with R.layout.item_all_month and cast the result. Writing the view
 * model is left to the concrete subclass.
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
import yiqi.bazi.mvvm.paipan.vm.ItemLuckVM;

public abstract class ItemAllMonthBinding extends ViewDataBinding {

    @Bindable
    protected ItemLuckVM mViewModel;
    protected ItemAllMonthBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable ItemLuckVM viewModel);

    @Nullable
    public ItemLuckVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemAllMonthBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAllMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemAllMonthBinding)inflateInternal(inflater, R.layout.item_all_month, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAllMonthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAllMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root view is not
        // attached anywhere.
        return (ItemAllMonthBinding)inflateInternal(inflater, R.layout.item_all_month, null, false, component);
    }

    @NonNull
    public static ItemAllMonthBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAllMonthBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view that came from item_all_month instead of inflating a new one.
        return (ItemAllMonthBinding)bind(component, view, R.layout.item_all_month);
    }
}
