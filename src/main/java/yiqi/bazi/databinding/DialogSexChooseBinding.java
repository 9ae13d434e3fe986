/*
 * Declares three view handles, two TextViews and a LinearLayout, that a concrete subclass supplies
 * through the protected constructor, plus the static ways to get an instance. Every inflate
 * overload ends in inflateInternal with dialog_sex_choose, and bind attaches to a view already
 * inflated from that layout. Overloads without a component argument fill in DataBindingUtil's
 * default component.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;

/**
 * Binds dialog_sex_choose, the bottom sheet to pick male or female, with a cancel row.
 */
public abstract class DialogSexChooseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout cancelLayout;

    @NonNull
    public final TextView manItem;

    @NonNull
    public final TextView womanItem;

    protected DialogSexChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout cancelLayout,
            TextView manItem,
            TextView womanItem) {
        // The views are handed in once; the final fields cannot be pointed at other views later.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelLayout = cancelLayout;
        this.manItem = manItem;
        this.womanItem = womanItem;
    }

    @NonNull
    public static DialogSexChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the new view is added to root; with false, root only supplies its
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogSexChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogSexChooseBinding>inflateInternal(inflater, R.layout.dialog_sex_choose, root, attachToRoot, component);
    }

    @NonNull
    public static DialogSexChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogSexChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root view gets no layout parameters from a container and is not
        // attached; the caller adds getRoot() itself.
        return ViewDataBinding.<DialogSexChooseBinding>inflateInternal(inflater, R.layout.dialog_sex_choose, null, false, component);
    }

    public static DialogSexChooseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSexChooseBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base class which binding to create; the cast assumes the view
        // came from dialog_sex_choose.
        return (DialogSexChooseBinding) bind(component, view, R.layout.dialog_sex_choose);
    }
}
