/*
 * Declares four views of the activity_wenyuan_user_self layout as public fields, plus the static
 * inflate and bind methods that build a binding for that layout through the data-binding library.
 * Unlike the user-info binding, it holds no view model and has no setViewModel method.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;

public abstract class ActivityWenyuanUserSelfBinding extends ViewDataBinding {

    @NonNull
    public final ImageView agreementIv;
    @NonNull
    public final RelativeLayout backBtn;
    @NonNull
    public final RelativeLayout memberLogOffItem;
    @NonNull
    public final TextView titleTv;

    /**
     * The subclass passes views cast from its slot array; the fields are final, so each is set
     * once here.
     */
    protected ActivityWenyuanUserSelfBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView agreementIv,
        RelativeLayout backBtn, RelativeLayout memberLogOffItem, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreementIv = agreementIv;
        this.backBtn = backBtn;
        this.memberLogOffItem = memberLogOffItem;
        this.titleTv = titleTv;
    }

    @NonNull
    public static ActivityWenyuanUserSelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil; attachToRoot decides whether
        // the tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWenyuanUserSelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The deprecated overloads take the component as a plain Object and hand it on unchanged.
        return ViewDataBinding.<ActivityWenyuanUserSelfBinding>inflateInternal(inflater, R.layout.activity_wenyuan_user_self, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWenyuanUserSelfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWenyuanUserSelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false yields a detached view tree.
        return ViewDataBinding.<ActivityWenyuanUserSelfBinding>inflateInternal(inflater, R.layout.activity_wenyuan_user_self, null, false, component);
    }

    @NonNull
    public static ActivityWenyuanUserSelfBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWenyuanUserSelfBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already-inflated view; the cast assumes it came from this layout.
        return (ActivityWenyuanUserSelfBinding) bind(component, view, R.layout.activity_wenyuan_user_self);
    }
}
