/*
 * Declares seven view handles, two ImageViews and five TextViews, that the concrete subclass fills
 * in through the protected constructor, plus the static ways to get an instance. Every inflate
 * overload ends in inflateInternal with dialog_tribute_desc. bind wraps a view that was already
 * inflated from that layout. Overloads without a component argument pass DataBindingUtil's default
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
 * Binds dialog_tribute_desc, the details of an offering: picture, name, count, effect, text
 * and the action button.
 */
public abstract class DialogTributeDescBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iv;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvEffect;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters run in alphabetical order of the field names (iv, ivClose, tvCount, tvDesc,
     * tvEffect, tvSure, tvTitle), and a subclass must pass its slot views in this same order.
     */
    protected DialogTributeDescBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iv,
            ImageView ivClose,
            TextView tvCount,
            TextView tvDesc,
            TextView tvEffect,
            TextView tvSure,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv = iv;
        this.ivClose = ivClose;
        this.tvCount = tvCount;
        this.tvDesc = tvDesc;
        this.tvEffect = tvEffect;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogTributeDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogTributeDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root or only takes root's
        // layout parameters.
        return ViewDataBinding.<DialogTributeDescBinding>inflateInternal(inflater, R.layout.dialog_tribute_desc, root, attachToRoot, component);
    }

    @NonNull
    public static DialogTributeDescBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogTributeDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach false, so the caller must add the returned binding's root view
        // to a container itself.
        return ViewDataBinding.<DialogTributeDescBinding>inflateInternal(inflater, R.layout.dialog_tribute_desc, null, false, component);
    }

    public static DialogTributeDescBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogTributeDescBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks which binding the base class creates; the cast assumes the view was
        // inflated from dialog_tribute_desc.
        return (DialogTributeDescBinding) bind(component, view, R.layout.dialog_tribute_desc);
    }
}
