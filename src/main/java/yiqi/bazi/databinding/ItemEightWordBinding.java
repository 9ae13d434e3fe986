/*
 * Gives the item_eight_word layout a typed binding: a view model field that the concrete subclass
 * fills and reads, plus static factories that either inflate the layout or attach to a view
 * already inflated from it. Each factory without a component argument forwards to its deprecated
 * twin with DataBindingUtil's default component, so every path ends in ViewDataBinding's
 * inflateInternal or bind with this layout id.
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
import yiqi.bazi.mvvm.paipan.vm.ItemHistoryVM;

/**
 * Binds item_eight_word, one chart of the viewing history: its birth data and when it was
 * viewed. A tap hands the row to the list (itemClick); the delete icon removes it (delClick).
 */
public abstract class ItemEightWordBinding extends ViewDataBinding {
    /**
     * Read by the subclass on each rebind; while it is null the row receives null texts and null
     * click commands.
     */
    @Bindable
    protected ItemHistoryVM mViewModel;

    protected ItemEightWordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The subclass also marks the model dirty and requests a rebind, so writing mViewModel
     * directly would leave the row stale.
     */
    public abstract void setViewModel(@Nullable ItemHistoryVM viewModel);

    @Nullable
    public ItemHistoryVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemEightWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemEightWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the parent only supplies layout parameters and the caller adds
        // the returned root itself.
        return ViewDataBinding.<ItemEightWordBinding>inflateInternal(inflater, R.layout.item_eight_word, root, attachToRoot, component);
    }

    @NonNull
    public static ItemEightWordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemEightWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent yields a detached root with no parent layout parameters.
        return ViewDataBinding.<ItemEightWordBinding>inflateInternal(inflater, R.layout.item_eight_word, null, false, component);
    }

    public static ItemEightWordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemEightWordBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemEightWordBinding) bind(component, view, R.layout.item_eight_word);
    }
}
