/*
 * Declares the typed binding for pop_menu and exposes a RecyclerView and three TextViews, tvAdd,
 * tvCancel and tvTitle, as final fields. The binding fills none of them, so callers supply the
 * title text, the list adapter and the click handlers. The factory overloads that take no
 * component forward DataBindingUtil's default component to the deprecated ones. Those pass the
 * pop_menu layout id to ViewDataBinding's inflate or bind helpers.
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
 * Binds pop_menu, a pop-up menu list with its title and cancel button.
 */
public abstract class PopMenuBinding extends ViewDataBinding {
    /**
     * The binding gives this list no adapter and no layout manager, so the caller must set both
     * before any items appear.
     */
    @NonNull
    public final RecyclerView rv;

    /**
     * tvAdd exists beside tvTitle and tvCancel; none of the three get text or listeners from the
     * binding.
     */
    @NonNull
    public final TextView tvAdd;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvTitle;

    /**
     * The subclass passes 0 for _localFieldCount because no observable is watched.
     */
    protected PopMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rv,
            TextView tvAdd,
            TextView tvCancel,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
        this.tvAdd = tvAdd;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static PopMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<PopMenuBinding>inflateInternal(inflater, R.layout.pop_menu, root, attachToRoot, component);
    }

    @NonNull
    public static PopMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root has no container layout parameters until it is attached.
        return ViewDataBinding.<PopMenuBinding>inflateInternal(inflater, R.layout.pop_menu, null, false, component);
    }

    public static PopMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated pop_menu; the result is cast to this type.
        return (PopMenuBinding) bind(component, view, R.layout.pop_menu);
    }
}
