/*
 * Holds typed references to a wish row's root ConstraintLayout, its image views and its two texts,
 * together with the @Bindable ItemWishVM that drives the row. The static inflate and bind
 * overloads target R.layout.item_wish. The overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or bind. ItemWishBindingImpl fills the views through the
 * protected constructor and implements setViewModel.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.goldze.mvvmhabit.weight.ShapeImageView;
import me.goldze.mvvmhabit.weight.ShapeView;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.wish.vm.ItemWishVM;

public abstract class ItemWishBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ShapeImageView iv;

  @NonNull
  public final ShapeView ivBg;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written only by the subclass's setViewModel and read back by getViewModel. It is null until a
   * model is set.
   */
  @Bindable
  protected ItemWishVM mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; ItemWishBindingImpl
   * passes 1.
   */
  protected ItemWishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, ShapeImageView iv, ShapeView ivBg, TextView tvCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.iv = iv;
    this.ivBg = ivBg;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation also flags a rebind, so callers should set the model through this method
   * rather than writing mViewModel.
   */
  public abstract void setViewModel(@Nullable ItemWishVM viewModel);

  @Nullable
  public ItemWishVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is used only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWishBinding>inflateInternal(inflater, R.layout.item_wish, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, since the overload below passes a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWishBinding>inflateInternal(inflater, R.layout.item_wish, null, false, component);
  }

  public static ItemWishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWishBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_wish.
    return (ItemWishBinding)bind(component, view, R.layout.item_wish);
  }
}
