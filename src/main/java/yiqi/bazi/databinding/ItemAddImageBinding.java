/*
 * Declares the binding type for layout item_add_image, which holds one bindable ItemImageVM and
 * leaves setViewModel to a concrete subclass. Each inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, and uses DataBindingUtil's default
 * component when the caller gives none.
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
import yiqi.bazi.mvvm.paipan.vm.ItemImageVM;

/**
 * Binding for R.layout.item_add_image: one picture tile (or the add tile) of a chart's notes,
 * with an ItemImageVM.
 */
public abstract class ItemAddImageBinding extends ViewDataBinding {
    /**
     * Holds the model last passed to setViewModel and is what getViewModel returns; it stays null
     * until one is assigned.
     */
    @Bindable
    protected ItemImageVM mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass will register; it goes
     * straight to ViewDataBinding.
     */
    protected ItemAddImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable ItemImageVM viewModel);

    @Nullable
    public ItemImageVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemAddImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Forwards to the four-argument overload with the default component, so both overloads
        // inflate the same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAddImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemAddImageBinding>inflateInternal(inflater, R.layout.item_add_image, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAddImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAddImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<ItemAddImageBinding>inflateInternal(inflater, R.layout.item_add_image, null, false, component);
    }

    public static ItemAddImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAddImageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an item_add_image layout, the layout id passed
        // here.
        return (ItemAddImageBinding) bind(component, view, R.layout.item_add_image);
    }
}
