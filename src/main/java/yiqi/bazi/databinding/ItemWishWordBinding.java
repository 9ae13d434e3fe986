/*
 * Declares the typed binding for the item_wish_word layout, which holds an ItemWordVM and offers
 * static factories that either inflate the layout or bind a view that already exists. The inflate
 * and bind overloads that take no component pass DataBindingUtil's default component to the
 * deprecated overloads. Those overloads give R.layout.item_wish_word to ViewDataBinding's inflate
 * or bind helpers.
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
import yiqi.bazi.mvvm.wish.vm.ItemWordVM;

/**
 * Binds item_wish_word, one daily message of a wish book: its text and date.
 */
public abstract class ItemWishWordBinding extends ViewDataBinding {
    /**
     * The current view model, read by the subclass when it writes the views. It stays null until
     * setViewModel is called, and null is allowed.
     */
    @Bindable
    protected ItemWordVM mViewModel;

    /**
     * _localFieldCount sizes the set of observable fields the subclass watches for change
     * callbacks; the subclass passes 1 for viewModel.entity.
     */
    protected ItemWishWordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The implementation stores the model, marks it dirty and requests a rebind, so the views
     * change on the next binding pass and not within this call.
     */
    public abstract void setViewModel(@Nullable ItemWordVM viewModel);

    @Nullable
    public ItemWordVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemWishWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemWishWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters, and the returned root
        // view is not added to it.
        return ViewDataBinding.<ItemWishWordBinding>inflateInternal(inflater, R.layout.item_wish_word, root, attachToRoot, component);
    }

    @NonNull
    public static ItemWishWordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemWishWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated root gets no container layout parameters until it is
        // added somewhere.
        return ViewDataBinding.<ItemWishWordBinding>inflateInternal(inflater, R.layout.item_wish_word, null, false, component);
    }

    public static ItemWishWordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemWishWordBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated item_wish_word layout; the result is cast to this
        // type.
        return (ItemWishWordBinding) bind(component, view, R.layout.item_wish_word);
    }
}
