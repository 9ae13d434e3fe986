/*
 * Declares the binding type for the activity_wish_stuff layout: the tab strip and ViewPager as
 * public fields, and the view model in a protected field that setViewModel fills. The static
 * inflate and bind overloads without a component pass DataBindingUtil's default component to the
 * overloads that take one. Those call inflateInternal or bind with R.layout.activity_wish_stuff
 * and return the result as this type.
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
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingScaleTabLayout;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.wish.vm.WishStuffActivityVM;

/**
 * Binds activity_wish_stuff, the offerings owned: title bar with the expired-offerings button
 * (expireClick), the tabs and their pages.
 */
public abstract class ActivityWishStuffBinding extends ViewDataBinding {
    @NonNull
    public final SlidingScaleTabLayout tab;

    @NonNull
    public final ViewPager vp;

    @Bindable
    protected WishStuffActivityVM mViewModel;

    /**
     * _localFieldCount is the number of observable slots the concrete class may register.
     */
    protected ActivityWishStuffBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SlidingScaleTabLayout tab,
            ViewPager vp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tab = tab;
        this.vp = vp;
    }

    /**
     * The concrete class stores the model, marks it dirty and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable WishStuffActivityVM viewModel);

    @Nullable
    public WishStuffActivityVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityWishStuffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot decides whether the inflated layout is added to root; root may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWishStuffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWishStuffBinding>inflateInternal(inflater, R.layout.activity_wish_stuff, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWishStuffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWishStuffBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching, so the caller must add the root view itself.
        return ViewDataBinding.<ActivityWishStuffBinding>inflateInternal(inflater, R.layout.activity_wish_stuff, null, false, component);
    }

    public static ActivityWishStuffBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWishStuffBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on bind returning a binding for activity_wish_stuff.
        return (ActivityWishStuffBinding) bind(component, view, R.layout.activity_wish_stuff);
    }
}
