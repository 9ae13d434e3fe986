/*
 * Declares the typed handle on the login layout. It exposes nine views as final fields: two
 * EditTexts etPhoneNum and etPwdCode, getMsgCodeTv inside layoutMsgCode, a CheckBox cb with the
 * TextView cbText, btnLogin, phoneLoginLayout and a TextView named someId. The fields are set once
 * in the constructor, and the static factories inflate R.layout.activity_wenyuan_login or wrap an
 * existing view through ViewDataBinding. setViewModel is abstract, and getViewModel returns the
 * model the subclass stored.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;
import yiqi.bazi.ui.wenyuan.vm.WenyuanLoginVM;

/**
 * Binding for R.layout.activity_wenyuan_login: the phone and code (or password) inputs,
 * the agreement check box and the login buttons, with a WenyuanLoginVM.
 */
public abstract class ActivityWenyuanLoginBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnLogin;

    @NonNull
    public final CheckBox cb;

    @NonNull
    public final TextView cbText;

    @NonNull
    public final EditText etPhoneNum;

    @NonNull
    public final EditText etPwdCode;

    @NonNull
    public final TextView getMsgCodeTv;

    @NonNull
    public final RelativeLayout layoutMsgCode;

    @NonNull
    public final LinearLayout phoneLoginLayout;

    @NonNull
    public final TextView someId;

    @Bindable
    protected WenyuanLoginVM mViewModel;

    /**
     * The view parameters come in alphabetical order of field name. Four of them are TextViews, so
     * swapping two would still compile but would mix up btnLogin, cbText, getMsgCodeTv and someId.
     */
    protected ActivityWenyuanLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnLogin,
            CheckBox cb,
            TextView cbText,
            EditText etPhoneNum,
            EditText etPwdCode,
            TextView getMsgCodeTv,
            RelativeLayout layoutMsgCode,
            LinearLayout phoneLoginLayout,
            TextView someId) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.cb = cb;
        this.cbText = cbText;
        this.etPhoneNum = etPhoneNum;
        this.etPwdCode = etPwdCode;
        this.getMsgCodeTv = getMsgCodeTv;
        this.layoutMsgCode = layoutMsgCode;
        this.phoneLoginLayout = phoneLoginLayout;
        this.someId = someId;
    }

    public abstract void setViewModel(@Nullable WenyuanLoginVM viewModel);

    /**
     * Null until the subclass's setViewModel stores a model.
     */
    @Nullable
    public WenyuanLoginVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityWenyuanLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Fills in the default component. With attachToRoot false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWenyuanLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWenyuanLoginBinding>inflateInternal(inflater, R.layout.activity_wenyuan_login, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWenyuanLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWenyuanLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the root view comes back detached and the caller must
        // add it.
        return ViewDataBinding.<ActivityWenyuanLoginBinding>inflateInternal(inflater, R.layout.activity_wenyuan_login, null, false, component);
    }

    /**
     * For a view already inflated from activity_wenyuan_login, with the default component filled
     * in.
     */
    public static ActivityWenyuanLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWenyuanLoginBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityWenyuanLoginBinding) bind(component, view, R.layout.activity_wenyuan_login);
    }
}
