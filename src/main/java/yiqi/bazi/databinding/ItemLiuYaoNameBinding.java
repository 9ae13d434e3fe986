/*
 * Abstract binding for the item_liu_yao_name layout that holds an optional LiuYaoHomeVM and offers
 * static inflate and bind factories; the concrete subclass supplies setViewModel and the view
 * updates.
 */
package yiqi.bazi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ItemLiuYaoNameBinding extends androidx.databinding.ViewDataBinding {

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register.
     */
    protected ItemLiuYaoNameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable yiqi.bazi.mvvm.liuyao.vm.LiuYaoHomeVM ViewModel);

    @Nullable
    public yiqi.bazi.mvvm.liuyao.vm.LiuYaoHomeVM getViewModel() {
        return mViewModel;
    }

    public static ItemLiuYaoNameBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Overloads without a component pass DataBindingUtil's default component on to the
        // deprecated variants, which inflate item_liu_yao_name through inflateInternal.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLiuYaoNameBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemLiuYaoNameBinding>inflateInternal(inflater, yiqi.bazi.R.layout.item_liu_yao_name, root, attachToRoot, component);
    }

    public static ItemLiuYaoNameBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLiuYaoNameBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a parent itself.
        return androidx.databinding.ViewDataBinding.<ItemLiuYaoNameBinding>inflateInternal(inflater, yiqi.bazi.R.layout.item_liu_yao_name, null, false, component);
    }

    public static ItemLiuYaoNameBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLiuYaoNameBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view that was inflated from item_liu_yao_name.
        return (ItemLiuYaoNameBinding)bind(component, view, yiqi.bazi.R.layout.item_liu_yao_name);
    }

    /**
     * Read by getViewModel and written by the subclass's setViewModel; null until one is set.
     */
    @Bindable
    @Nullable
    protected yiqi.bazi.mvvm.liuyao.vm.LiuYaoHomeVM mViewModel;
}
