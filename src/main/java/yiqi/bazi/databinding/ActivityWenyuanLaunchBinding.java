/*
 * Declares the typed handle on the launch layout, which holds no view fields and only a bindable
 * WenyuanLaunchVM slot. Its static factories either inflate R.layout.activity_wenyuan_launch or
 * wrap an existing view, and ViewDataBinding chooses the concrete subclass. setViewModel stays
 * abstract so the subclass can record the change and schedule a rebind.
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
import yiqi.bazi.ui.wenyuan.vm.WenyuanLaunchVM;

/**
 * Binds activity_wenyuan_launch, the start page (a full-screen picture). It has no expressions.
 */
public abstract class ActivityWenyuanLaunchBinding extends ViewDataBinding {
    @Bindable
    protected WenyuanLaunchVM mViewModel;

    /**
     * No views are passed up because the layout exposes none; the subclass reserves 0 observer
     * slots.
     */
    protected ActivityWenyuanLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable WenyuanLaunchVM viewModel);

    /**
     * Null until the subclass's setViewModel stores a model.
     */
    @Nullable
    public WenyuanLaunchVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityWenyuanLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Fills in the default component, then follows the four-argument path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWenyuanLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWenyuanLaunchBinding>inflateInternal(inflater, R.layout.activity_wenyuan_launch, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWenyuanLaunchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWenyuanLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root comes back detached, and its layout params are not resolved
        // against any container.
        return ViewDataBinding.<ActivityWenyuanLaunchBinding>inflateInternal(inflater, R.layout.activity_wenyuan_launch, null, false, component);
    }

    /**
     * For a view already inflated from this layout, with the default component filled in.
     */
    public static ActivityWenyuanLaunchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWenyuanLaunchBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityWenyuanLaunchBinding) bind(component, view, R.layout.activity_wenyuan_launch);
    }
}
