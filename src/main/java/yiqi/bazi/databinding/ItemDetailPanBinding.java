/*
 * Declares the binding type for layout item_detail_pan with one bindable PaiPanVM, leaving
 * setViewModel and the binding passes to a concrete subclass. Each inflate and bind overload
 * passes that layout id to ViewDataBinding and uses DataBindingUtil's default component when none
 * is given.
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
import yiqi.bazi.mvvm.paipan.vm.PaiPanVM;

/**
 * Binds item_detail_pan, the flowing-pillars table of the detailed chart: for the current year,
 * month and day, the ten god, stem, branch, hidden stems, growth stage, sound element and void;
 * then the hidden stems of the four pillars and of the conception, life and body palaces.
 */
public abstract class ItemDetailPanBinding extends ViewDataBinding {
    /**
     * Assigned by the subclass's setViewModel and returned by getViewModel; null until a model is
     * set.
     */
    @Bindable
    protected PaiPanVM mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
     */
    protected ItemDetailPanBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable PaiPanVM viewModel);

    @Nullable
    public PaiPanVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemDetailPanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Forwards with the default component; with attachToRoot true the inflated view is added
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDetailPanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemDetailPanBinding>inflateInternal(inflater, R.layout.item_detail_pan, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDetailPanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDetailPanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, no parent layout params are applied and the
        // caller must attach the returned view.
        return ViewDataBinding.<ItemDetailPanBinding>inflateInternal(inflater, R.layout.item_detail_pan, null, false, component);
    }

    public static ItemDetailPanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDetailPanBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an item_detail_pan layout.
        return (ItemDetailPanBinding) bind(component, view, R.layout.item_detail_pan);
    }
}
