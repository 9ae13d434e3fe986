/*
 * Exposes typed view fields and a bindable WishHomeVM for the activity_wish_home layout. Static
 * inflate and bind factories pass that layout id, with the default component or one the caller
 * supplies, to the data binding runtime. ActivityWishHomeBindingImpl supplies the constructor
 * arguments and the logic behind setViewModel.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lihang.ShadowLayout;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.wish.vm.WishHomeVM;

public abstract class ActivityWishHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv1;

  /**
   * Though named like an image, iv3 is a ShadowLayout container; the impl attaches the history
   * click command to it.
   */
  @NonNull
  public final ShadowLayout iv3;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivMusic;

  /**
   * Two Guideline fields are kept for the layout's constraints; the impl binds no expression to
   * either one.
   */
  @NonNull
  public final Guideline lineHorizontal;

  @NonNull
  public final Guideline lineVertical;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ShadowLayout slTop;

  @NonNull
  public final TextView tvSubComment;

  @Bindable
  protected WishHomeVM mViewModel;

  /**
   * _localFieldCount is 3 when called from the impl, one slot for each observable the impl
   * registers.
   */
  protected ActivityWishHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv1, ShadowLayout iv3, ImageView ivEmpty, ImageView ivMusic,
      Guideline lineHorizontal, Guideline lineVertical, LottieAnimationView lottieView,
      RelativeLayout rlTitle, RecyclerView rv, ShadowLayout slTop, TextView tvSubComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv1 = iv1;
    this.iv3 = iv3;
    this.ivEmpty = ivEmpty;
    this.ivMusic = ivMusic;
    this.lineHorizontal = lineHorizontal;
    this.lineVertical = lineVertical;
    this.lottieView = lottieView;
    this.rlTitle = rlTitle;
    this.rv = rv;
    this.slTop = slTop;
    this.tvSubComment = tvSubComment;
  }

  /**
   * ActivityWishHomeBindingImpl implements this by storing the model, flagging it dirty and
   * requesting a rebind.
   */
  public abstract void setViewModel(@Nullable WishHomeVM viewModel);

  @Nullable
  public WishHomeVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWishHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWishHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWishHomeBinding>inflateInternal(inflater, R.layout.activity_wish_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWishHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the binding with no parent and without attaching it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWishHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWishHomeBinding>inflateInternal(inflater, R.layout.activity_wish_home, null, false, component);
  }

  /**
   * The view must be the root of an activity_wish_home tree.
   */
  public static ActivityWishHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWishHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWishHomeBinding)bind(component, view, R.layout.activity_wish_home);
  }
}
