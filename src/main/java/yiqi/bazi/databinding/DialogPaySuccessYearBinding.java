/*
 * Keeps final references to the five id'd views of dialog_pay_success_year, two ImageViews and
 * three TextViews, and offers static factories that inflate or bind that layout. The factories all
 * end in ViewDataBinding.inflateInternal or bind with R.layout.dialog_pay_success_year. The mapper
 * supplies DialogPaySuccessYearBindingImpl, which assigns every field once in its constructor.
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
 * Binds dialog_pay_success_year, shown after a yearly purchase: the service account QR code,
 * its name with a copy button, and the confirm button.
 */
public abstract class DialogPaySuccessYearBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iv;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvWechat;

    /**
     * The parameter order must match the casts in the Impl, which supplies iv from slot 2 and
     * ivClose from slot 1.
     */
    protected DialogPaySuccessYearBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iv,
            ImageView ivClose,
            TextView tvCopy,
            TextView tvSure,
            TextView tvWechat) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv = iv;
        this.ivClose = ivClose;
        this.tvCopy = tvCopy;
        this.tvSure = tvSure;
        this.tvWechat = tvWechat;
    }

    /**
     * The non-deprecated overloads fill in DataBindingUtil's default component before delegating.
     */
    @NonNull
    public static DialogPaySuccessYearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPaySuccessYearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogPaySuccessYearBinding>inflateInternal(inflater, R.layout.dialog_pay_success_year, root, attachToRoot, component);
    }

    /**
     * No parent is passed, so the caller is responsible for adding the returned root view.
     */
    @NonNull
    public static DialogPaySuccessYearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPaySuccessYearBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogPaySuccessYearBinding>inflateInternal(inflater, R.layout.dialog_pay_success_year, null, false, component);
    }

    /**
     * Works on a root view inflated from dialog_pay_success_year, because the mapper matches the
     * layout by the tag on that view.
     */
    public static DialogPaySuccessYearBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPaySuccessYearBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogPaySuccessYearBinding) bind(component, view, R.layout.dialog_pay_success_year);
    }
}
