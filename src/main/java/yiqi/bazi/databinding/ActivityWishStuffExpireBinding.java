/*
 * Gives typed access to the activity_wish_stuff_expire layout: the RecyclerView as a public final
 * field and an ExpiredStuffVM as the bindable variable. The static inflate methods build the view
 * tree and its binding, and the bind methods attach a binding to a view tree that already exists.
 * The short overloads pass DataBindingUtil's default component to the longer ones. The concrete
 * subclass supplies setViewModel and decides what gets refreshed.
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
import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.wish.vm.ExpiredStuffVM;

/**
 * Binds activity_wish_stuff_expire, the expired offerings: title bar and the list the screen
 * fills.
 */
public abstract class ActivityWishStuffExpireBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rv;

    /**
     * Read back by getViewModel; the subclass's setViewModel stores it, and it may be null.
     */
    @Bindable
    protected ExpiredStuffVM mViewModel;

    /**
     * _localFieldCount is how many observable fields the subclass watches; rv arrives already
     * found and cast by the subclass.
     */
    protected ActivityWishStuffExpireBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
    }

    public abstract void setViewModel(@Nullable ExpiredStuffVM viewModel);

    @Nullable
    public ExpiredStuffVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityWishStuffExpireBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Passes the default component, so the caller needs none; with attachToRoot true the
        // inflated view is added to root at once.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWishStuffExpireBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Every attaching inflate ends here; inflateInternal inflates the layout id and returns
        // the binding made for its root.
        return ViewDataBinding.<ActivityWishStuffExpireBinding>inflateInternal(inflater, R.layout.activity_wish_stuff_expire, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWishStuffExpireBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWishStuffExpireBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the view is inflated on its own, and the caller
        // must add it to a parent.
        return ViewDataBinding.<ActivityWishStuffExpireBinding>inflateInternal(inflater, R.layout.activity_wish_stuff_expire, null, false, component);
    }

    public static ActivityWishStuffExpireBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWishStuffExpireBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only holds when view is the root of an activity_wish_stuff_expire layout,
        // because the base bind chooses the binding class by that layout id.
        return (ActivityWishStuffExpireBinding) bind(component, view, R.layout.activity_wish_stuff_expire);
    }
}
