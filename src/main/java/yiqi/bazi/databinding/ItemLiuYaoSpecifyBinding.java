/*
 * Keeps a LiuYaoHomeVM for the item_liu_yao_specify layout and creates or attaches bindings for
 * it. The inflate overloads all end in ViewDataBinding.inflateInternal with
 * R.layout.item_liu_yao_specify. The bind overloads end in ViewDataBinding.bind with that same id.
 * The object returned is a subclass that implements setViewModel, which is the setter callers use
 * to supply the view model.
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
import yiqi.bazi.mvvm.liuyao.vm.LiuYaoHomeVM;

/**
 * Binding for R.layout.item_liu_yao_specify: the cast-by-hexagram panel of the six-line
 * home page, with a LiuYaoHomeVM.
 */
public abstract class ItemLiuYaoSpecifyBinding extends ViewDataBinding {
    /**
     * Written through the subclass's setViewModel. getViewModel only reads it back, so the value
     * may be null until a view model is set.
     */
    @Bindable
    protected LiuYaoHomeVM mViewModel;

    protected ItemLiuYaoSpecifyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable LiuYaoHomeVM viewModel);

    @Nullable
    public LiuYaoHomeVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemLiuYaoSpecifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Same as the four-argument overload called with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLiuYaoSpecifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemLiuYaoSpecifyBinding>inflateInternal(inflater, R.layout.item_liu_yao_specify, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLiuYaoSpecifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached binding with no parent and attachToRoot false. The caller decides
        // where the root view goes.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLiuYaoSpecifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemLiuYaoSpecifyBinding>inflateInternal(inflater, R.layout.item_liu_yao_specify, null, false, component);
    }

    /**
     * Attaches to a view already inflated from item_liu_yao_specify, using the default component.
     * The result is cast to this type.
     */
    public static ItemLiuYaoSpecifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLiuYaoSpecifyBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemLiuYaoSpecifyBinding) bind(component, view, R.layout.item_liu_yao_specify);
    }
}
