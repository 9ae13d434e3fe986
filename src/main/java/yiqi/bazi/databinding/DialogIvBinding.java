/*
 * Gives typed access to the single ImageView of the dialog_iv layout, along with factory methods
 * that inflate that layout or bind an existing tree to it. Every overload funnels into
 * ViewDataBinding, which builds the concrete binding for R.layout.dialog_iv.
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

import yiqi.bazi.R;

/**
 * Binds dialog_iv, a dialog showing one picture that closes when tapped.
 */
public abstract class DialogIvBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iv;

    /**
     * Receives the image view already cast; the Impl passes 0 as the local field count.
     */
    protected DialogIvBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv = iv;
    }

    @NonNull
    public static DialogIvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * component is an Object and is not checked here; the shorter overload passes
     * DataBindingUtil's current default component.
     */
    @NonNull
    @Deprecated
    public static DialogIvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogIvBinding>inflateInternal(inflater, R.layout.dialog_iv, root, attachToRoot, component);
    }

    @NonNull
    public static DialogIvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogIvBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogIvBinding>inflateInternal(inflater, R.layout.dialog_iv, null, false, component);
    }

    public static DialogIvBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the result of the base bind; the view must be a dialog_iv root so that the lookup
     * returns this binding type.
     */
    @Deprecated
    public static DialogIvBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogIvBinding) bind(component, view, R.layout.dialog_iv);
    }
}
