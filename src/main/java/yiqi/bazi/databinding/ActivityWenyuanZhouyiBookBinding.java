/*
 * Declares a back button and eight RecyclerViews from R.layout.activity_wenyuan_zhouyi_book as
 * public fields, a bindable WenyuanZhouYiBookVM slot, and static inflate and bind methods. The
 * concrete subclass fills the fields through the protected constructor and implements
 * setViewModel. The factory methods all end in the data-binding library with this layout's ID.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.ui.wenyuan.vm.WenyuanZhouYiBookVM;

public abstract class ActivityWenyuanZhouyiBookBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout backBtn;
    @NonNull
    public final RecyclerView rvBook1;
    @NonNull
    public final RecyclerView rvBook2;
    @NonNull
    public final RecyclerView rvBook3;
    @NonNull
    public final RecyclerView rvBook4;
    @NonNull
    public final RecyclerView rvBook5;
    @NonNull
    public final RecyclerView rvBook6;
    @NonNull
    public final RecyclerView rvBook7;
    @NonNull
    public final RecyclerView rvBook8;
    @Bindable
    protected WenyuanZhouYiBookVM mViewModel;

    /**
     * Views arrive already cast by the subclass from its slot array; _localFieldCount is the
     * number of observable fields the subclass watches.
     */
    protected ActivityWenyuanZhouyiBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout backBtn, RecyclerView rvBook1, RecyclerView rvBook2, RecyclerView rvBook3,
        RecyclerView rvBook4, RecyclerView rvBook5, RecyclerView rvBook6, RecyclerView rvBook7,
        RecyclerView rvBook8) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.rvBook1 = rvBook1;
        this.rvBook2 = rvBook2;
        this.rvBook3 = rvBook3;
        this.rvBook4 = rvBook4;
        this.rvBook5 = rvBook5;
        this.rvBook6 = rvBook6;
        this.rvBook7 = rvBook7;
        this.rvBook8 = rvBook8;
    }

    /**
     * Abstract, so the subclass decides whether setting the view model marks bindings dirty and
     * requests a rebind.
     */
    public abstract void setViewModel(@Nullable WenyuanZhouYiBookVM viewModel);

    @Nullable
    public WenyuanZhouYiBookVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityWenyuanZhouyiBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil; attachToRoot decides whether
        // the inflated tree joins root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWenyuanZhouyiBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The deprecated overloads accept any Object as the component and pass it on unchanged.
        return ViewDataBinding.<ActivityWenyuanZhouyiBookBinding>inflateInternal(inflater, R.layout.activity_wenyuan_zhouyi_book, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWenyuanZhouyiBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWenyuanZhouyiBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false gives a tree that is not attached anywhere.
        return ViewDataBinding.<ActivityWenyuanZhouyiBookBinding>inflateInternal(inflater, R.layout.activity_wenyuan_zhouyi_book, null, false, component);
    }

    @NonNull
    public static ActivityWenyuanZhouyiBookBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWenyuanZhouyiBookBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view inflated from this layout; the cast assumes the view matches it.
        return (ActivityWenyuanZhouyiBookBinding) bind(component, view, R.layout.activity_wenyuan_zhouyi_book);
    }
}
