/*
 * Abstract binding for the activity_edit_wish layout that keeps final references to nine views and
 * the AddWishVM bound to them. The views include a flow layout, a shadow layout, a custom scroll
 * view, the title bar and the title text. The subclass hands the views to the constructor in a
 * fixed parameter order. The static inflate and bind methods all load or attach that layout, and
 * the overloads without a component use DataBindingUtil's default one.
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

import com.lihang.ShadowLayout;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.wish.vm.AddWishVM;
import yiqi.bazi.widgets.AutoFlowLayout;
import yiqi.bazi.widgets.NorthernScrollView;

public abstract class ActivityEditWishBinding extends ViewDataBinding {
  @NonNull
  public final AutoFlowLayout autoFlowLayout;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ShadowLayout iv3;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg1;

  /**
   * Typed as a plain View, so only View members are reachable on it without a cast.
   */
  @NonNull
  public final View ivBg2;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final NorthernScrollView scroll;

  @NonNull
  public final TextView tvTitle;

  /**
   * Set only through the subclass's setViewModel; getViewModel returns it, and it is null before
   * one is set.
   */
  @Bindable
  protected AddWishVM mViewModel;

  protected ActivityEditWishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoFlowLayout autoFlowLayout, ImageView iv, ShadowLayout iv3, ImageView ivBack,
      ImageView ivBg1, View ivBg2, RelativeLayout rlTitle, NorthernScrollView scroll,
      TextView tvTitle) {
    // The base constructor receives the root and the count of observable slots before the views
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoFlowLayout = autoFlowLayout;
    this.iv = iv;
    this.iv3 = iv3;
    this.ivBack = ivBack;
    this.ivBg1 = ivBg1;
    this.ivBg2 = ivBg2;
    this.rlTitle = rlTitle;
    this.scroll = scroll;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable AddWishVM viewModel);

  @Nullable
  public AddWishVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEditWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditWishBinding>inflateInternal(inflater, R.layout.activity_edit_wish, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditWishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the inflated root gets no layout params from a container.
    return ViewDataBinding.<ActivityEditWishBinding>inflateInternal(inflater, R.layout.activity_edit_wish, null, false, component);
  }

  public static ActivityEditWishBinding bind(@NonNull View view) {
    // Wraps an already inflated view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditWishBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditWishBinding)bind(component, view, R.layout.activity_edit_wish);
  }
}
