/*
 * Declares the view handles for the activity_wish_detail1 layout: twenty image views, two Lottie
 * animation views, a title bar and a day text. It also holds the WishDetailVM slot and offers
 * static helpers that inflate or bind the layout. A subclass passes already-cast views into the
 * constructor and implements setViewModel. All inflate and bind overloads resolve through
 * ViewDataBinding with R.layout.activity_wish_detail1, using DataBindingUtil's default component
 * when none is given.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.wish.vm.WishDetailVM;

public abstract class ActivityWishDetail1Binding extends ViewDataBinding {
    @NonNull
    public final ImageView iv1;
    @NonNull
    public final ImageView iv2;
    @NonNull
    public final ImageView iv3;
    @NonNull
    public final ImageView ivCup;
    @NonNull
    public final ImageView ivCup1;
    @NonNull
    public final ImageView ivCup2;
    @NonNull
    public final ImageView ivCup3;
    @NonNull
    public final ImageView ivCupLight;
    @NonNull
    public final ImageView ivCupLight1;
    @NonNull
    public final ImageView ivCupLight2;
    @NonNull
    public final ImageView ivCupLight3;
    @NonNull
    public final ImageView ivCupOrigin;
    @NonNull
    public final ImageView ivDashLight1;
    @NonNull
    public final ImageView ivDashLight2;
    @NonNull
    public final ImageView ivFlowerLight1;
    @NonNull
    public final ImageView ivFlowerLight2;
    @NonNull
    public final ImageView ivPromote;
    @NonNull
    public final ImageView ivWater1;
    @NonNull
    public final ImageView ivWater2;
    @NonNull
    public final ImageView ivWater3;
    /**
     * The binding only stores these two Lottie views and sets nothing on them here.
     */
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final LottieAnimationView lottieViewFeedback;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final TextView tvDay;
    @Bindable
    protected WishDetailVM mViewModel;

    /**
     * The subclass must pass the views in exactly this parameter order. Most parameters are
     * ImageView, so swapping two of them still compiles but wires the wrong view to a field.
     */
    protected ActivityWishDetail1Binding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iv1, ImageView iv2, ImageView iv3, ImageView ivCup, ImageView ivCup1,
        ImageView ivCup2, ImageView ivCup3, ImageView ivCupLight, ImageView ivCupLight1,
        ImageView ivCupLight2, ImageView ivCupLight3, ImageView ivCupOrigin,
        ImageView ivDashLight1, ImageView ivDashLight2, ImageView ivFlowerLight1,
        ImageView ivFlowerLight2, ImageView ivPromote, ImageView ivWater1, ImageView ivWater2,
        ImageView ivWater3, LottieAnimationView lottieView, LottieAnimationView lottieViewFeedback,
        RelativeLayout rlTitle, TextView tvDay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.ivCup = ivCup;
        this.ivCup1 = ivCup1;
        this.ivCup2 = ivCup2;
        this.ivCup3 = ivCup3;
        this.ivCupLight = ivCupLight;
        this.ivCupLight1 = ivCupLight1;
        this.ivCupLight2 = ivCupLight2;
        this.ivCupLight3 = ivCupLight3;
        this.ivCupOrigin = ivCupOrigin;
        this.ivDashLight1 = ivDashLight1;
        this.ivDashLight2 = ivDashLight2;
        this.ivFlowerLight1 = ivFlowerLight1;
        this.ivFlowerLight2 = ivFlowerLight2;
        this.ivPromote = ivPromote;
        this.ivWater1 = ivWater1;
        this.ivWater2 = ivWater2;
        this.ivWater3 = ivWater3;
        this.lottieView = lottieView;
        this.lottieViewFeedback = lottieViewFeedback;
        this.rlTitle = rlTitle;
        this.tvDay = tvDay;
    }

    /**
     * The subclass stores the view model, marks its dirty bits and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable WishDetailVM viewModel);

    @Nullable
    public WishDetailVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityWishDetail1Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil; the result is the same as calling the
        // four-argument overload with it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWishDetail1Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout into root, adding it there when attachToRoot is
        // true, and returns the binding for the new root.
        return ViewDataBinding.<ActivityWishDetail1Binding>inflateInternal(inflater, R.layout.activity_wish_detail1, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWishDetail1Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWishDetail1Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates without a parent or attachment, so the caller adds the returned root view to
        // the hierarchy itself.
        return ViewDataBinding.<ActivityWishDetail1Binding>inflateInternal(inflater, R.layout.activity_wish_detail1, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityWishDetail1Binding bind(@NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWishDetail1Binding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The cast assumes the view is the root of activity_wish_detail1, so the returned binding
        // is of this type.
        return (ActivityWishDetail1Binding)bind(bindingComponent, view, R.layout.activity_wish_detail1);
    }
}
