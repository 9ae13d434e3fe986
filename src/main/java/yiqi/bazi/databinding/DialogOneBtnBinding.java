/*
 * Holds the close icon, title, description and single confirm text of dialog_one_btn, and provides
 * the usual inflate and bind factories for that layout. Each factory resolves to
 * ViewDataBinding.inflateInternal or bind with R.layout.dialog_one_btn. The mapper then supplies
 * DialogOneBtnBindingImpl with all four fields set. Callers fill the texts and attach listeners
 * through those fields.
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
 * Binds dialog_one_btn, a message dialog with one button.
 */
public abstract class DialogOneBtnBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvTitle;

    /**
     * Arguments are in field-name order, not layout order. The Impl therefore passes bindings[1],
     * [3], [4] and [2] to line up ivClose, tvDesc, tvSure and tvTitle.
     */
    protected DialogOneBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivClose,
            TextView tvDesc,
            TextView tvSure,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tvDesc = tvDesc;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
    }

    /**
     * Uses the default binding component. Pass attachToRoot true only when the parent should
     * receive the inflated root immediately.
     */
    @NonNull
    public static DialogOneBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogOneBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogOneBtnBinding>inflateInternal(inflater, R.layout.dialog_one_btn, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the caller adds the root view itself.
     */
    @NonNull
    public static DialogOneBtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogOneBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogOneBtnBinding>inflateInternal(inflater, R.layout.dialog_one_btn, null, false, component);
    }

    /**
     * The mapper identifies the layout from the tag on this root view, so the view must have been
     * inflated from dialog_one_btn.
     */
    public static DialogOneBtnBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogOneBtnBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogOneBtnBinding) bind(component, view, R.layout.dialog_one_btn);
    }
}
