/*
 * Exposes the dialog_common_input layout's edit text, title, and cancel and confirm texts as
 * public final fields, with no variables to bind. The static inflate methods create the layout
 * with its binding, and the bind methods attach a binding to an existing view tree. The short
 * overloads pass DataBindingUtil's default component to the longer ones.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;

/**
 * Binds dialog_common_input, the dialog with one text input and cancel and confirm buttons.
 * CommonInputDialog finds its views itself.
 */
public abstract class DialogCommonInputBinding extends ViewDataBinding {
    @NonNull
    public final EditText et;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvTitle;

    /**
     * Views arrive already cast in this order. Three are TextViews, so swapped arguments would
     * still compile but misassign tvCancel, tvSure and tvTitle.
     */
    protected DialogCommonInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText et,
            TextView tvCancel,
            TextView tvSure,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.et = et;
        this.tvCancel = tvCancel;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogCommonInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component; with attachToRoot true the view is added to root
        // immediately.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogCommonInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Every attaching inflate ends here; inflateInternal inflates the layout and returns its
        // binding.
        return ViewDataBinding.<DialogCommonInputBinding>inflateInternal(inflater, R.layout.dialog_common_input, root, attachToRoot, component);
    }

    @NonNull
    public static DialogCommonInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogCommonInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent and attachToRoot false, so the caller has to place the view.
        return ViewDataBinding.<DialogCommonInputBinding>inflateInternal(inflater, R.layout.dialog_common_input, null, false, component);
    }

    public static DialogCommonInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogCommonInputBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a dialog_common_input layout, or the cast fails.
        return (DialogCommonInputBinding) bind(component, view, R.layout.dialog_common_input);
    }
}
