/*
 * Declares the typed binding for pop_group and exposes a RecyclerView plus three TextViews (add,
 * cancel, confirm) as final fields. The binding sets no adapter or listener on them, so callers
 * wire them up. The factory overloads that take no component pass DataBindingUtil's default
 * component to the deprecated overloads. Those give the pop_group layout id to ViewDataBinding's
 * inflate or bind helpers.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;

/**
 * Binds pop_group, the group editor pop-up: the groups list and the add, cancel and confirm
 * buttons.
 */
public abstract class PopGroupBinding extends ViewDataBinding {
    /**
     * The binding gives this list no adapter and no layout manager, so the caller must set both
     * before any items appear.
     */
    @NonNull
    public final RecyclerView rv;

    /**
     * The add, cancel and confirm texts get no listeners from the binding.
     */
    @NonNull
    public final TextView tvAdd;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    /**
     * The subclass passes 0 for _localFieldCount because no observable is watched.
     */
    protected PopGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rv,
            TextView tvAdd,
            TextView tvCancel,
            TextView tvConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
        this.tvAdd = tvAdd;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @NonNull
    public static PopGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<PopGroupBinding>inflateInternal(inflater, R.layout.pop_group, root, attachToRoot, component);
    }

    @NonNull
    public static PopGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root has no container layout parameters until it is attached.
        return ViewDataBinding.<PopGroupBinding>inflateInternal(inflater, R.layout.pop_group, null, false, component);
    }

    public static PopGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopGroupBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated pop_group; the result is cast to this type.
        return (PopGroupBinding) bind(component, view, R.layout.pop_group);
    }
}
