/*
 * Declares the binding type for the item_luck layout: it holds the bound ItemLuckVM in mViewModel,
 * leaves setViewModel to a concrete subclass, and offers static factories. The inflate and bind
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads that take one. Those overloads do the actual inflation or binding against
 * R.layout.item_luck.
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

public abstract class ItemLuckBinding extends ViewDataBinding {

    protected ItemLuckBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @Bindable
    protected ItemLuckVM mViewModel;

    public abstract void setViewModel(@Nullable ItemLuckVM viewModel);

    @Nullable
    public ItemLuckVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemLuckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLuckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot go straight to the inflater; with attachToRoot false, root only
        // supplies layout parameters.
        return ViewDataBinding.<ItemLuckBinding>inflateInternal(inflater, R.layout.item_luck, root, attachToRoot, component);
    }
    @NonNull
    public static ItemLuckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLuckBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the new root gets no layout parameters
        // from a container.
        return ViewDataBinding.<ItemLuckBinding>inflateInternal(inflater, R.layout.item_luck, null, false, component);
    }
    @NonNull
    public static ItemLuckBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLuckBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemLuckBinding)bind(component, view, R.layout.item_luck);
    }
}
