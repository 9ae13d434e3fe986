/*
 * Declares the binding for the fragment_ten_luck layout, which exposes one RecyclerView, rv, and a
 * nullable PaiPanVM. Each inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * bind with R.layout.fragment_ten_luck, filling in DataBindingUtil's default component when none
 * is passed. The subclass's setViewModel decides how a new model reaches the list.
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
import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.paipan.vm.PaiPanVM;

@SuppressWarnings("unchecked")
public abstract class FragmentTenLuckBinding extends ViewDataBinding {

    public final RecyclerView rv;
    /**
     * Null until setViewModel stores a model; getViewModel reads it back as is.
     */
    @Bindable
    @Nullable
    protected PaiPanVM mViewModel;

    protected FragmentTenLuckBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
    }

    public abstract void setViewModel(@Nullable PaiPanVM viewModel);

    @Nullable
    public PaiPanVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentTenLuckBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent, boolean attachToParent) {
        // A parent is required here; the four-argument overload also accepts null.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTenLuckBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<FragmentTenLuckBinding>inflateInternal(inflater, R.layout.fragment_ten_luck, parent, attachToParent, component);
    }

    @NonNull
    public static FragmentTenLuckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTenLuckBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The root comes back detached, so the caller must attach getRoot() itself.
        return ViewDataBinding.<FragmentTenLuckBinding>inflateInternal(inflater, R.layout.fragment_ten_luck, null, false, component);
    }

    public static FragmentTenLuckBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTenLuckBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only if view is the root of a fragment_ten_luck layout.
        return (FragmentTenLuckBinding)bind(component, view, R.layout.fragment_ten_luck);
    }
}
