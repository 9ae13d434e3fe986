/*
 * Holds the three ImageViews of dialog_iv_guide as public fields and offers the static inflate and
 * bind factories for that layout. The factories differ only in how they handle the parent and in
 * whether the caller supplies a component. Each one ends in ViewDataBinding, which returns the
 * concrete binding for R.layout.dialog_iv_guide.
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
 * Binds dialog_iv_guide, the three guide pictures shown one after the other.
 */
public abstract class DialogIvGuideBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iv1;

    @NonNull
    public final ImageView iv2;

    @NonNull
    public final ImageView iv3;

    /**
     * Takes the three images in the order iv1, iv2, iv3; the Impl reads them from slots 1, 2 and
     * 3.
     */
    protected DialogIvGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iv1,
            ImageView iv2,
            ImageView iv3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
    }

    /**
     * Passing attachToRoot false with a non-null root keeps the tree detached but still gives the
     * top view root's layout params.
     */
    @NonNull
    public static DialogIvGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogIvGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogIvGuideBinding>inflateInternal(inflater, R.layout.dialog_iv_guide, root, attachToRoot, component);
    }

    @NonNull
    public static DialogIvGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogIvGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogIvGuideBinding>inflateInternal(inflater, R.layout.dialog_iv_guide, null, false, component);
    }

    public static DialogIvGuideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * For callers that pass their own component; the single-argument bind supplies the default
     * one.
     */
    @Deprecated
    public static DialogIvGuideBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogIvGuideBinding) bind(component, view, R.layout.dialog_iv_guide);
    }
}
