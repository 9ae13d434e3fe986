/*
 * Keeps an ItemMemberVM for the item_member layout and provides the static ways to create or
 * attach its binding. The inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.item_member. The bind overloads end in ViewDataBinding.bind with the same id. Callers
 * receive a subclass that implements setViewModel and draws the member row from that view model.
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
import yiqi.bazi.mvvm.wordlib.ItemMemberVM;

/**
 * Binds item_member, one member chart of the chart library's members list: its title, birth
 * data and the current-choice mark; a tap switches to it (itemClick).
 */
public abstract class ItemMemberBinding extends ViewDataBinding {
    /**
     * Assigned only through the subclass's setViewModel, which also requests the rebind.
     * getViewModel returns null until a view model is set.
     */
    @Bindable
    protected ItemMemberVM mViewModel;

    protected ItemMemberBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable ItemMemberVM viewModel);

    @Nullable
    public ItemMemberVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMemberBinding>inflateInternal(inflater, R.layout.item_member, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent (null, false), so attaching the root view is left to the
        // caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMemberBinding>inflateInternal(inflater, R.layout.item_member, null, false, component);
    }

    /**
     * Finds the binding for an existing item_member view with the default component and casts it
     * to this type.
     */
    public static ItemMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMemberBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMemberBinding) bind(component, view, R.layout.item_member);
    }
}
