/*
 * Declares the binding type for item_rv, whose only exposed view is the RecyclerView rv. It has no
 * variables, so its job is to inflate or wrap the layout and hand back that view. Every inflate
 * overload and bind passes R.layout.item_rv to ViewDataBinding, which builds the binding for that
 * layout.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;

/**
 * Binds item_rv, a plain list holder. It has no expressions.
 */
public abstract class ItemRvBinding extends ViewDataBinding {
    /**
     * No binding expression writes to it; any setup is done by the code that holds the binding.
     */
    @NonNull
    public final RecyclerView rv;

    /**
     * The subclass passes 0 local fields, since nothing here is observed.
     */
    protected ItemRvBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
    }

    /**
     * root supplies layout params; the view joins it only if attachToRoot is true.
     */
    @NonNull
    public static ItemRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemRvBinding>inflateInternal(inflater, R.layout.item_rv, root, attachToRoot, component);
    }

    /**
     * No parent and not attached; the caller must add the returned root itself.
     */
    @NonNull
    public static ItemRvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemRvBinding>inflateInternal(inflater, R.layout.item_rv, null, false, component);
    }

    /**
     * Wraps a view already inflated from item_rv.
     */
    public static ItemRvBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRvBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemRvBinding) bind(component, view, R.layout.item_rv);
    }
}
