/*
 * Declares two view handles, an ImageView and a RecyclerView, that a concrete subclass supplies
 * through the protected constructor, along with the static factories. The inflate overloads all
 * end in inflateInternal with dialog_wish_fruit, and bind wraps an already inflated view. Versions
 * without a component argument fill in DataBindingUtil's default component.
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
 * Binds dialog_wish_fruit, the list of offerings to choose from.
 */
public abstract class DialogWishFruitBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView rv;

    /**
     * A subclass must pass ivClose first and rv second.
     */
    protected DialogWishFruitBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivClose,
            RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.rv = rv;
    }

    @NonNull
    public static DialogWishFruitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogWishFruitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogWishFruitBinding>inflateInternal(inflater, R.layout.dialog_wish_fruit, root, attachToRoot, component);
    }

    @NonNull
    public static DialogWishFruitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogWishFruitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach false, so the caller attaches the returned binding's root view
        // itself.
        return ViewDataBinding.<DialogWishFruitBinding>inflateInternal(inflater, R.layout.dialog_wish_fruit, null, false, component);
    }

    public static DialogWishFruitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogWishFruitBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding class; the cast assumes the view came from
        // dialog_wish_fruit.
        return (DialogWishFruitBinding) bind(component, view, R.layout.dialog_wish_fruit);
    }
}
