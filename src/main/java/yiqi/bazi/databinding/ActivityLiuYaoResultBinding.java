/*
 * Declares the binding type for the activity_liu_yao_result layout. It exposes ivApp, ivBack,
 * llContent, rlTitle and tvTitle and holds a LiuYaoResultVM variable. The static factories either
 * inflate that layout or bind an existing view of it, and return a subclass chosen by the binding
 * framework. The overloads without a component use DataBindingUtil.getDefaultComponent() and pass
 * it to the deprecated forms.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.liuyao.vm.LiuYaoResultVM;

public abstract class ActivityLiuYaoResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivApp;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Set by the subclass's setViewModel; getViewModel returns the last value given, or null.
   */
  @Bindable
  protected LiuYaoResultVM mViewModel;

  /**
   * The views arrive already found and cast by the subclass; _localFieldCount is how many
   * observable fields that subclass registers.
   */
  protected ActivityLiuYaoResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivApp, ImageView ivBack, LinearLayout llContent, RelativeLayout rlTitle,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivApp = ivApp;
    this.ivBack = ivBack;
    this.llContent = llContent;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable LiuYaoResultVM viewModel);

  @Nullable
  public LiuYaoResultVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLiuYaoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiuYaoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout parameters and the view is not added
    // to it.
    return ViewDataBinding.<ActivityLiuYaoResultBinding>inflateInternal(inflater, R.layout.activity_liu_yao_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiuYaoResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiuYaoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated view detached.
    return ViewDataBinding.<ActivityLiuYaoResultBinding>inflateInternal(inflater, R.layout.activity_liu_yao_result, null, false, component);
  }

  public static ActivityLiuYaoResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiuYaoResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_liu_yao_result layout for the cast to hold.
    return (ActivityLiuYaoResultBinding)bind(component, view, R.layout.activity_liu_yao_result);
  }
}
