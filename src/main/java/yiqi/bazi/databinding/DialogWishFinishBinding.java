/*
 * Declares three view handles, two ImageViews and a TextView, that a concrete subclass supplies
 * through the protected constructor. It also provides the static factories that reach them. Each
 * inflate overload ends in inflateInternal with dialog_wish_finish, and bind wraps a view already
 * inflated from that layout. Overloads without a component argument use DataBindingUtil's default
 * component.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;

/**
 * Binds dialog_wish_finish, shown when a wish has been made: its picture and the confirm button.
 */
public abstract class DialogWishFinishBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iv;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvConfirm;

    /**
     * A subclass must pass iv, ivClose and tvConfirm in exactly this order.
     */
    protected DialogWishFinishBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iv,
            ImageView ivClose,
            TextView tvConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv = iv;
        this.ivClose = ivClose;
        this.tvConfirm = tvConfirm;
    }

    @NonNull
    public static DialogWishFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only lends
        // its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogWishFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogWishFinishBinding>inflateInternal(inflater, R.layout.dialog_wish_finish, root, attachToRoot, component);
    }

    @NonNull
    public static DialogWishFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogWishFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach false, so the returned binding's root view is left for the
        // caller to place.
        return ViewDataBinding.<DialogWishFinishBinding>inflateInternal(inflater, R.layout.dialog_wish_finish, null, false, component);
    }

    public static DialogWishFinishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogWishFinishBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class; the cast assumes the view was inflated from
        // dialog_wish_finish.
        return (DialogWishFinishBinding) bind(component, view, R.layout.dialog_wish_finish);
    }
}
