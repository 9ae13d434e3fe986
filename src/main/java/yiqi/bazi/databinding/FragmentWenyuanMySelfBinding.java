/*
 * Declares the typed view handle for the fragment_wenyuan_my_self layout: a final field for each
 * view that has an id, plus a WenyuanHomeVM slot. A caller gets an instance through one of the
 * inflate or bind factories, which all pass this layout's resource id to ViewDataBinding. The
 * caller then hands it a view model through setViewModel. The concrete subclass fills the view
 * fields in its constructor and turns each new view model into a pending rebind.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;
import yiqi.bazi.ui.wenyuan.vm.WenyuanHomeVM;

/**
 * Binds fragment_wenyuan_my_self, the "me" tab: the user's avatar, name and id, the login row
 * and the menu rows, which the fragment wires. It has no expressions.
 */
public abstract class FragmentWenyuanMySelfBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and never changes, so a fragment can
     * keep using these references for as long as it holds the binding.
     */
    @NonNull
    public final RelativeLayout agreementItem;

    @NonNull
    public final LinearLayout bookCollectionBtn;

    @NonNull
    public final RelativeLayout evaluteItem;

    @NonNull
    public final RelativeLayout loginItem;

    @NonNull
    public final RelativeLayout privacyItem;

    @NonNull
    public final RelativeLayout selfUserItem;

    @NonNull
    public final LinearLayout tougaoBtn;

    @NonNull
    public final ImageView userAvatarIv;

    @NonNull
    public final TextView userIdTv;

    @NonNull
    public final TextView userNameTv;

    @NonNull
    public final RelativeLayout userinfoItem;

    @Bindable
    protected WenyuanHomeVM mViewModel;

    /**
     * The views arrive already located in the inflated tree and must come in exactly this order;
     * six of them are RelativeLayouts, so a misordered caller would compile and silently swap
     * rows.
     */
    protected FragmentWenyuanMySelfBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout agreementItem,
            LinearLayout bookCollectionBtn,
            RelativeLayout evaluteItem,
            RelativeLayout loginItem,
            RelativeLayout privacyItem,
            RelativeLayout selfUserItem,
            LinearLayout tougaoBtn,
            ImageView userAvatarIv,
            TextView userIdTv,
            TextView userNameTv,
            RelativeLayout userinfoItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreementItem = agreementItem;
        this.bookCollectionBtn = bookCollectionBtn;
        this.evaluteItem = evaluteItem;
        this.loginItem = loginItem;
        this.privacyItem = privacyItem;
        this.selfUserItem = selfUserItem;
        this.tougaoBtn = tougaoBtn;
        this.userAvatarIv = userAvatarIv;
        this.userIdTv = userIdTv;
        this.userNameTv = userNameTv;
        this.userinfoItem = userinfoItem;
    }

    public abstract void setViewModel(@Nullable WenyuanHomeVM viewModel);

    @Nullable
    public WenyuanHomeVM getViewModel() {
        return mViewModel;
    }

    /**
     * Takes the default binding component; with attachToRoot true the new tree is added to root,
     * otherwise root only supplies layout parameters for the top view.
     */
    @NonNull
    public static FragmentWenyuanMySelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWenyuanMySelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWenyuanMySelfBinding>inflateInternal(inflater, R.layout.fragment_wenyuan_my_self, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the top view gets no layout parameters
     * from a container until something adds it.
     */
    @NonNull
    public static FragmentWenyuanMySelfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWenyuanMySelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentWenyuanMySelfBinding>inflateInternal(inflater, R.layout.fragment_wenyuan_my_self, null, false, component);
    }

    /**
     * The view must be the root of a fragment_wenyuan_my_self inflation, since the result is cast
     * to this type.
     */
    public static FragmentWenyuanMySelfBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWenyuanMySelfBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentWenyuanMySelfBinding) bind(component, view, R.layout.fragment_wenyuan_my_self);
    }
}
