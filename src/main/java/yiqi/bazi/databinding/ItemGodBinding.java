/*
 * Gives the item_god layout a typed binding that carries an ItemGodVM. Static factories inflate
 * the layout, or bind a view already inflated from it, through ViewDataBinding with this layout
 * id; the overloads without a component pass DataBindingUtil's default component to their
 * deprecated twins.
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
import yiqi.bazi.mvvm.paipan.vm.ItemGodVM;

/**
 * Binds item_god, one auspicious or baleful star of the chart: its name and text (itemClick
 * on a tap).
 */
public abstract class ItemGodBinding extends ViewDataBinding {
    /**
     * While null, the next rebind passes null to both texts and to the click command.
     */
    @Bindable
    protected ItemGodVM mViewModel;

    protected ItemGodBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implemented by the subclass, which also flags the model dirty and schedules a rebind;
     * setting the field alone does not update the views.
     */
    public abstract void setViewModel(@Nullable ItemGodVM viewModel);

    @Nullable
    public ItemGodVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemGodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated root is added to the parent or only takes its
        // layout parameters.
        return ViewDataBinding.<ItemGodBinding>inflateInternal(inflater, R.layout.item_god, root, attachToRoot, component);
    }

    @NonNull
    public static ItemGodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGodBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemGodBinding>inflateInternal(inflater, R.layout.item_god, null, false, component);
    }

    public static ItemGodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGodBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemGodBinding) bind(component, view, R.layout.item_god);
    }
}
