/*
 * Keeps an ItemMemberHistoryVM for the item_member_history layout and provides the static ways to
 * build or attach its binding. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_member_history. Each bind overload ends in ViewDataBinding.bind with that id. The
 * object returned is a subclass that implements setViewModel.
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
import yiqi.bazi.mvvm.member.vm.ItemMemberHistoryVM;

/**
 * Binds item_member_history, one record of the membership history: what, when and how much.
 */
public abstract class ItemMemberHistoryBinding extends ViewDataBinding {
    /**
     * Assigned through the subclass's setViewModel, which also requests the rebind. The field
     * stays null until a view model is set.
     */
    @Bindable
    protected ItemMemberHistoryVM mViewModel;

    protected ItemMemberHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable ItemMemberHistoryVM viewModel);

    @Nullable
    public ItemMemberHistoryVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemMemberHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Equivalent to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMemberHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMemberHistoryBinding>inflateInternal(inflater, R.layout.item_member_history, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMemberHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached (null, false), leaving it to the caller to add the root view to a
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMemberHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMemberHistoryBinding>inflateInternal(inflater, R.layout.item_member_history, null, false, component);
    }

    /**
     * Looks up the binding for an existing item_member_history view with the default component and
     * casts it to this type.
     */
    public static ItemMemberHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMemberHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMemberHistoryBinding) bind(component, view, R.layout.item_member_history);
    }
}
