/*
 * Holds typed references to the views of the activity_wish_detail layout together with a bindable
 * WishDetailVM slot, and offers static factories that either inflate that layout or attach to a
 * view tree already built from it. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_wish_detail, and the data binding runtime picks the
 * concrete subclass that locates the views. The view fields are final and set once in the
 * constructor. Afterwards only mViewModel changes, through the abstract setViewModel.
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

/**
 * Abstract because setViewModel, which must record the change and schedule a rebind, is left to a
 * concrete subclass. Callers can hold this type alone.
 */
public abstract class ActivityWishDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView ivBook;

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
  public final ImageView ivManual;

  @NonNull
  public final ImageView ivPromote;

  /**
   * Despite the iv prefix this field is a TextView, so text setters apply to it rather than image
   * setters.
   */
  @NonNull
  public final TextView ivPromoteWord;

  @NonNull
  public final ImageView ivWater1;

  @NonNull
  public final ImageView ivWater2;

  @NonNull
  public final ImageView ivWater3;

  @NonNull
  public final ImageView ivWorshipFore;

  /**
   * Five LottieAnimationView fields follow; each is a separate view in the layout and can be
   * started or stopped on its own.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final LottieAnimationView lottieViewFeedback;

  @NonNull
  public final LottieAnimationView lottieViewRemark;

  @NonNull
  public final LottieAnimationView lottieViewTea1;

  @NonNull
  public final LottieAnimationView lottieViewTea2;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlUserPic;

  @NonNull
  public final TextView tvDay;

  @Bindable
  protected WishDetailVM mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass may register
   * listeners for. The other arguments are views the runtime has already found, stored in the
   * order they are declared.
   */
  protected ActivityWishDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv1, ImageView iv2, ImageView iv3, ImageView ivBook, ImageView ivCup,
      ImageView ivCup1, ImageView ivCup2, ImageView ivCup3, ImageView ivCupLight,
      ImageView ivCupLight1, ImageView ivCupLight2, ImageView ivCupLight3, ImageView ivCupOrigin,
      ImageView ivDashLight1, ImageView ivDashLight2, ImageView ivFlowerLight1,
      ImageView ivFlowerLight2, ImageView ivManual, ImageView ivPromote, TextView ivPromoteWord,
      ImageView ivWater1, ImageView ivWater2, ImageView ivWater3, ImageView ivWorshipFore,
      LottieAnimationView lottieView, LottieAnimationView lottieViewFeedback,
      LottieAnimationView lottieViewRemark, LottieAnimationView lottieViewTea1,
      LottieAnimationView lottieViewTea2, RelativeLayout rlTitle, RelativeLayout rlUserPic,
      TextView tvDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivBook = ivBook;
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
    this.ivManual = ivManual;
    this.ivPromote = ivPromote;
    this.ivPromoteWord = ivPromoteWord;
    this.ivWater1 = ivWater1;
    this.ivWater2 = ivWater2;
    this.ivWater3 = ivWater3;
    this.ivWorshipFore = ivWorshipFore;
    this.lottieView = lottieView;
    this.lottieViewFeedback = lottieViewFeedback;
    this.lottieViewRemark = lottieViewRemark;
    this.lottieViewTea1 = lottieViewTea1;
    this.lottieViewTea2 = lottieViewTea2;
    this.rlTitle = rlTitle;
    this.rlUserPic = rlUserPic;
    this.tvDay = tvDay;
  }

  /**
   * The concrete binding implements this; the annotation allows null as a model.
   */
  public abstract void setViewModel(@Nullable WishDetailVM viewModel);

  @Nullable
  public WishDetailVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component from DataBindingUtil. root may be null when attachToRoot is false,
   * as with LayoutInflater.inflate.
   */
  @NonNull
  public static ActivityWishDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWishDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the detail layout and wraps the result in its matching binding;
    // component may be null.
    return ViewDataBinding.<ActivityWishDetailBinding>inflateInternal(inflater, R.layout.activity_wish_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout params from a container until it is
   * added to one.
   */
  @NonNull
  public static ActivityWishDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWishDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWishDetailBinding>inflateInternal(inflater, R.layout.activity_wish_detail, null, false, component);
  }

  /**
   * The view must come from activity_wish_detail, because the layout id passed along selects the
   * binding class.
   */
  public static ActivityWishDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWishDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so it is cast to this type.
    return (ActivityWishDetailBinding)bind(component, view, R.layout.activity_wish_detail);
  }
}
