/*
 * Abstract binding type for the item_detail_god layout. It holds a PaiPanVM view model and offers
 * static factories that inflate the layout or bind an existing view. Overloads without a component
 * pass DataBindingUtil's default component to the deprecated variants, which call inflateInternal
 * or bind with R.layout.item_detail_god and cast the result. Setting the view model is left to a
 * subclass.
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
import yiqi.bazi.mvvm.paipan.vm.PaiPanVM;

public abstract class ItemDetailGodBinding extends ViewDataBinding {

    @Bindable
    protected PaiPanVM mViewModel;
    protected ItemDetailGodBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable PaiPanVM viewModel);

    @Nullable
    public PaiPanVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemDetailGodBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDetailGodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemDetailGodBinding)inflateInternal(inflater, R.layout.item_detail_god, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDetailGodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDetailGodBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root view is not
        // attached anywhere.
        return (ItemDetailGodBinding)inflateInternal(inflater, R.layout.item_detail_god, null, false, component);
    }

    @NonNull
    public static ItemDetailGodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDetailGodBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from item_detail_god instead of creating a new one.
        return (ItemDetailGodBinding)bind(component, view, R.layout.item_detail_god);
    }
}
