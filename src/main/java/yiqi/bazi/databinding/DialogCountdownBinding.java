/*
 * Declares typed handles to the close icon and four text views of the dialog_countdown layout,
 * plus the static entry points that inflate or bind it. Each inflate and bind overload ends in
 * ViewDataBinding, which creates the concrete binding for R.layout.dialog_countdown and hands it
 * the found views through the protected constructor. The overloads without a component fill in
 * DataBindingUtil's default component before delegating.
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
 * Binds dialog_countdown, a message dialog with a count-down line and one button.
 */
public abstract class DialogCountdownBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    /**
     * Called with views already cast and ordered as listed; _localFieldCount is how many
     * observable fields the base class tracks for change callbacks.
     */
    protected DialogCountdownBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivClose,
            TextView tvDesc,
            TextView tvSure,
            TextView tvTime,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tvDesc = tvDesc;
        this.tvSure = tvSure;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    /**
     * When attachToRoot is true the inflated tree is added to root; either way a non-null root
     * supplies the layout params for the top view.
     */
    @NonNull
    public static DialogCountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogCountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogCountdownBinding>inflateInternal(inflater, R.layout.dialog_countdown, root, attachToRoot, component);
    }

    /**
     * With no parent given, the top view gets no parent layout params until the caller adds it
     * somewhere.
     */
    @NonNull
    public static DialogCountdownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogCountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogCountdownBinding>inflateInternal(inflater, R.layout.dialog_countdown, null, false, component);
    }

    /**
     * The view must be the root of an inflated dialog_countdown tree for the layout lookup to find
     * its binding.
     */
    public static DialogCountdownBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogCountdownBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogCountdownBinding) bind(component, view, R.layout.dialog_countdown);
    }
}
