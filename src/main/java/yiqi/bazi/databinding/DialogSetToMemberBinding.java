/*
 * Exposes the seven id'd views of dialog_set_to_member as final fields and provides inflate and
 * bind factories for that layout. The views are a close ImageView and six TextViews for name, sex,
 * birth, description, cancel and confirm. Every factory resolves to
 * ViewDataBinding.inflateInternal or bind with R.layout.dialog_set_to_member. The mapper supplies
 * the concrete binding, whose constructor sets the fields once, and callers then write the texts
 * through them.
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
 * Binds dialog_set_to_member, which confirms binding a saved chart (name, sex, birth) to the
 * membership.
 */
public abstract class DialogSetToMemberBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvBirth;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSex;

    @NonNull
    public final TextView tvSure;

    /**
     * Views arrive in alphabetical field order, and whatever constructs this binding has to pass
     * them in exactly that sequence.
     */
    protected DialogSetToMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivClose,
            TextView tvBirth,
            TextView tvCancel,
            TextView tvDesc,
            TextView tvName,
            TextView tvSex,
            TextView tvSure) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tvBirth = tvBirth;
        this.tvCancel = tvCancel;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvSex = tvSex;
        this.tvSure = tvSure;
    }

    /**
     * Adds the default component and forwards. attachToRoot decides whether the inflated root is
     * also added to the parent.
     */
    @NonNull
    public static DialogSetToMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogSetToMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogSetToMemberBinding>inflateInternal(inflater, R.layout.dialog_set_to_member, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root view is returned unattached.
     */
    @NonNull
    public static DialogSetToMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogSetToMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogSetToMemberBinding>inflateInternal(inflater, R.layout.dialog_set_to_member, null, false, component);
    }

    /**
     * The view must be the root inflated from dialog_set_to_member, because the mapper uses the
     * layout tag on it to choose the binding class.
     */
    public static DialogSetToMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSetToMemberBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogSetToMemberBinding) bind(component, view, R.layout.dialog_set_to_member);
    }
}
