/*
 * Declares the views and the view-model slot of the user-info layout, plus the static ways to get
 * a binding for it: inflate a new view tree or bind one that already exists. The concrete subclass
 * supplies the views from its slot array through the protected constructor. Every factory method
 * ends in the data-binding library with R.layout.activity_wenyuan_user_info.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;
import yiqi.bazi.ui.wenyuan.vm.WenyuanUserInfoVM;

public abstract class ActivityWenyuanUserInfoBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout backBtn;
    @NonNull
    public final RelativeLayout birthdayLayout;
    @NonNull
    public final TextView birthdayTv;
    @NonNull
    public final RelativeLayout etLayout;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView loginOutBtn;
    @NonNull
    public final RelativeLayout saveBtn;
    @NonNull
    public final RelativeLayout sexLayout;
    @NonNull
    public final TextView sexTv;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView userIdTv;
    @NonNull
    public final EditText userNameTv;
    @Bindable
    protected WenyuanUserInfoVM mViewModel;

    /**
     * Each view arrives already cast by the subclass; _localFieldCount is the number of observable
     * fields the subclass will watch.
     */
    protected ActivityWenyuanUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout backBtn,
        RelativeLayout birthdayLayout, TextView birthdayTv, RelativeLayout etLayout, ImageView ivAvatar,
        TextView loginOutBtn, RelativeLayout saveBtn, RelativeLayout sexLayout, TextView sexTv,
        TextView titleTv, TextView userIdTv, EditText userNameTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.birthdayLayout = birthdayLayout;
        this.birthdayTv = birthdayTv;
        this.etLayout = etLayout;
        this.ivAvatar = ivAvatar;
        this.loginOutBtn = loginOutBtn;
        this.saveBtn = saveBtn;
        this.sexLayout = sexLayout;
        this.sexTv = sexTv;
        this.titleTv = titleTv;
        this.userIdTv = userIdTv;
        this.userNameTv = userNameTv;
    }

    public abstract void setViewModel(@Nullable WenyuanUserInfoVM viewModel);

    @Nullable
    public WenyuanUserInfoVM getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component held by DataBindingUtil; attachToRoot decides whether the
     * inflated tree is added to root.
     */
    @NonNull
    public static ActivityWenyuanUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWenyuanUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The deprecated overloads accept any Object as the component and pass it through
        // unchanged.
        return ViewDataBinding.<ActivityWenyuanUserInfoBinding>inflateInternal(inflater, R.layout.activity_wenyuan_user_info, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWenyuanUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWenyuanUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflating with a null parent and attachToRoot false returns a tree that is not added to
        // any parent.
        return ViewDataBinding.<ActivityWenyuanUserInfoBinding>inflateInternal(inflater, R.layout.activity_wenyuan_user_info, null, false, component);
    }

    @NonNull
    public static ActivityWenyuanUserInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWenyuanUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated from this layout; the cast assumes the view came
        // from that layout.
        return (ActivityWenyuanUserInfoBinding) bind(component, view, R.layout.activity_wenyuan_user_info);
    }
}
