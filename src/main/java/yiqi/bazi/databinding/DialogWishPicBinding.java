/*
 * Declares four view handles, two ImageViews and two RecyclerViews, that a concrete subclass
 * supplies through the protected constructor, plus the static factories. Every inflate overload
 * ends in inflateInternal with dialog_wish_pic. bind wraps a view already inflated from that
 * layout. Overloads without a component argument pass DataBindingUtil's default component.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;

/**
 * Binds dialog_wish_pic, the wish picture picker: its category tabs, the pictures and the
 * button to pick one from the album.
 */
public abstract class DialogWishPicBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivChoosePic;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final RecyclerView rvTitle;

    /**
     * Parameters run in alphabetical field order (ivChoosePic, ivClose, rv, rvTitle), and a
     * subclass must match it.
     */
    protected DialogWishPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivChoosePic,
            ImageView ivClose,
            RecyclerView rv,
            RecyclerView rvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivChoosePic = ivChoosePic;
        this.ivClose = ivClose;
        this.rv = rv;
        this.rvTitle = rvTitle;
    }

    @NonNull
    public static DialogWishPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogWishPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogWishPicBinding>inflateInternal(inflater, R.layout.dialog_wish_pic, root, attachToRoot, component);
    }

    @NonNull
    public static DialogWishPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogWishPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach false leaves placing the root view to the caller.
        return ViewDataBinding.<DialogWishPicBinding>inflateInternal(inflater, R.layout.dialog_wish_pic, null, false, component);
    }

    public static DialogWishPicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogWishPicBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding class; the cast assumes the view was inflated from
        // dialog_wish_pic.
        return (DialogWishPicBinding) bind(component, view, R.layout.dialog_wish_pic);
    }
}
