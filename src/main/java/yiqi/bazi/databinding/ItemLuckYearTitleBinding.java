/*
 * Declares the binding type for the item_luck_year_title layout, exposing its yearText TextView
 * and holding the bound ItemLuckTitleVM, with setViewModel left to a concrete subclass. The static
 * inflate and bind overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads that take one. Those overloads inflate R.layout.item_luck_year_title or
 * bind an existing view to it.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.paipan.vm.ItemLuckTitleVM;

public abstract class ItemLuckYearTitleBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the view list the subclass collects; its colour and
     * text are set by the subclass's binding pass.
     */
    @NonNull
    public final android.widget.TextView yearText;
    protected ItemLuckYearTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView yearText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.yearText = yearText;
    }
    @Bindable
    protected ItemLuckTitleVM mViewModel;

    public abstract void setViewModel(@Nullable ItemLuckTitleVM viewModel);

    @Nullable
    public ItemLuckTitleVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemLuckYearTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLuckYearTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemLuckYearTitleBinding>inflateInternal(inflater, R.layout.item_luck_year_title, root, attachToRoot, component);
    }
    @NonNull
    public static ItemLuckYearTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLuckYearTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the root gets no layout parameters from a container.
        return ViewDataBinding.<ItemLuckYearTitleBinding>inflateInternal(inflater, R.layout.item_luck_year_title, null, false, component);
    }
    @NonNull
    public static ItemLuckYearTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLuckYearTitleBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemLuckYearTitleBinding)bind(component, view, R.layout.item_luck_year_title);
    }
}
