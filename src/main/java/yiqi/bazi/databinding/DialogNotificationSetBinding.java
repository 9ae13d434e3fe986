/*
 * Exposes the close icon and confirm text of dialog_notification_set as final fields and supplies
 * factories that inflate or bind that layout. All overloads route to
 * ViewDataBinding.inflateInternal or bind with R.layout.dialog_notification_set. The
 * non-deprecated overloads pass DataBindingUtil's default component. The mapper supplies
 * DialogNotificationSetBindingImpl, which assigns both fields once.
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
 * Binds dialog_notification_set, which asks to turn notifications on for birthday reminders.
 */
public abstract class DialogNotificationSetBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvSure;

    /**
     * The Impl subclass calls this, passing ivClose from slot 1 and tvSure from slot 2 of the
     * mapped view array.
     */
    protected DialogNotificationSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivClose,
            TextView tvSure) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tvSure = tvSure;
    }

    /**
     * With a non-null parent and attachToRoot false, the parent is used only to build layout
     * params for the root view.
     */
    @NonNull
    public static DialogNotificationSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogNotificationSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogNotificationSetBinding>inflateInternal(inflater, R.layout.dialog_notification_set, root, attachToRoot, component);
    }

    /**
     * No parent here, so the root's layout_width and layout_height are not applied until the view
     * is placed in a container.
     */
    @NonNull
    public static DialogNotificationSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogNotificationSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogNotificationSetBinding>inflateInternal(inflater, R.layout.dialog_notification_set, null, false, component);
    }

    /**
     * The view must be the root inflated from this layout, because the mapper looks at its layout
     * tag.
     */
    public static DialogNotificationSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogNotificationSetBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogNotificationSetBinding) bind(component, view, R.layout.dialog_notification_set);
    }
}
