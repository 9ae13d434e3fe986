/*
 * Declares the binding type for item_ten_luck. It exposes seven TextViews (a title, a score, a
 * name and four lines of text) and holds one ItemTenLuckVM, read by getViewModel and written by
 * the subclass's setViewModel. The layout is reached through the inflate overloads, which build a
 * new tree from R.layout.item_ten_luck, or through bind, which wraps one already built.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.paipan.vm.ItemTenLuckVM;

/**
 * Binding for R.layout.item_ten_luck: one ten-year luck column of the chart, with an
 * ItemTenLuckVM.
 */
public abstract class ItemTenLuckBinding extends ViewDataBinding {
    /**
     * Each TextView comes in through the constructor and is final, so one binding always points at
     * the same views.
     */
    @NonNull
    public final TextView score;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView xingShengName;

    /**
     * The four yunChengText views are separate fields, not a list; code that fills them by
     * position must name each one.
     */
    @NonNull
    public final TextView yunChengText1;

    @NonNull
    public final TextView yunChengText2;

    @NonNull
    public final TextView yunChengText3;

    @NonNull
    public final TextView yunChengText4;

    /**
     * Stays null until setViewModel runs; getViewModel returns the last value set.
     */
    @Bindable
    protected ItemTenLuckVM mViewModel;

    /**
     * Only stores the view references; the parameter order must match what the subclass passes.
     */
    protected ItemTenLuckBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView score,
            TextView title,
            TextView xingShengName,
            TextView yunChengText1,
            TextView yunChengText2,
            TextView yunChengText3,
            TextView yunChengText4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.score = score;
        this.title = title;
        this.xingShengName = xingShengName;
        this.yunChengText1 = yunChengText1;
        this.yunChengText2 = yunChengText2;
        this.yunChengText3 = yunChengText3;
        this.yunChengText4 = yunChengText4;
    }

    /**
     * Abstract so the implementation can store the model, mark it dirty and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable ItemTenLuckVM viewModel);

    @Nullable
    public ItemTenLuckVM getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component; root supplies layout params, and attachToRoot decides whether
     * the new view is added to it.
     */
    @NonNull
    public static ItemTenLuckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTenLuckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemTenLuckBinding>inflateInternal(inflater, R.layout.item_ten_luck, root, attachToRoot, component);
    }

    /**
     * Builds a tree with no parent; the caller attaches the root.
     */
    @NonNull
    public static ItemTenLuckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTenLuckBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemTenLuckBinding>inflateInternal(inflater, R.layout.item_ten_luck, null, false, component);
    }

    /**
     * The view must have come from item_ten_luck.
     */
    public static ItemTenLuckBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTenLuckBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemTenLuckBinding) bind(component, view, R.layout.item_ten_luck);
    }
}
