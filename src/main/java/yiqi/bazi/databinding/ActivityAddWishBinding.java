/*
 * Declares the typed view holder for the add-wish screen: nine views, among them a flow layout, a
 * custom scroll view and a title row, passed in by a subclass constructor, plus the AddWishVM it
 * binds. Every inflate and bind factory resolves to the activity_add_wish layout. The overloads
 * without a component supply DataBindingUtil's default component. The abstract setViewModel is
 * left to the subclass that reacts to model changes.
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

import yiqi.bazi.R;
import yiqi.bazi.mvvm.wish.vm.AddWishVM;
import yiqi.bazi.widgets.AutoFlowLayout;
import yiqi.bazi.widgets.NorthernScrollView;

public abstract class ActivityAddWishBinding extends ViewDataBinding {
  @NonNull
  public final AutoFlowLayout autoFlowLayout;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg1;

  /**
   * ivBg2 is typed as a plain View, so only View methods are reachable on it without a cast.
   */
  @NonNull
  public final View ivBg2;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final NorthernScrollView scroll;

  @NonNull
  public final TextView tvSubComment;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read through getViewModel; only subclasses assign it, via setViewModel, and it is null until
   * then.
   */
  @Bindable
  protected AddWishVM mViewModel;

  /**
   * The subclass locates each view in the inflated hierarchy and passes it in; _localFieldCount
   * sets how many observable slots the base class watches.
   */
  protected ActivityAddWishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoFlowLayout autoFlowLayout, ImageView iv, ImageView ivBack, ImageView ivBg1, View ivBg2,
      RelativeLayout rlTitle, NorthernScrollView scroll, TextView tvSubComment, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoFlowLayout = autoFlowLayout;
    this.iv = iv;
    this.ivBack = ivBack;
    this.ivBg1 = ivBg1;
    this.ivBg2 = ivBg2;
    this.rlTitle = rlTitle;
    this.scroll = scroll;
    this.tvSubComment = tvSubComment;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable AddWishVM viewModel);

  @Nullable
  public AddWishVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAddWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers with no custom component can use this
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params and the returned view is left
    // detached.
    return ViewDataBinding.<ActivityAddWishBinding>inflateInternal(inflater, R.layout.activity_add_wish, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddWishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the new root has no parent layout params and is not attached.
    return ViewDataBinding.<ActivityAddWishBinding>inflateInternal(inflater, R.layout.activity_add_wish, null, false, component);
  }

  public static ActivityAddWishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddWishBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_add_wish instead of inflating one; the cast
    // relies on view being that layout's root.
    return (ActivityAddWishBinding)bind(component, view, R.layout.activity_add_wish);
  }
}
