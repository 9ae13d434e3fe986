/*
 * Holds typed references to the image and text of one wish history row, and the @Bindable
 * ItemHistoryVM bound to it. Static inflate and bind overloads target R.layout.item_wish_history.
 * The overloads without a component argument forward DataBindingUtil.getDefaultComponent() to the
 * deprecated ones, which call ViewDataBinding.inflateInternal or bind. A subclass passes the two
 * views to the protected constructor and implements setViewModel.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.wish.vm.ItemHistoryVM;

public abstract class ItemWishHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tv1;

  /**
   * Meant to be changed through setViewModel; getViewModel returns it, or null before any model is
   * set.
   */
  @Bindable
  protected ItemHistoryVM mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. iv and tv1 are set
   * once and never reassigned.
   */
  protected ItemWishHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv, TextView tv1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.tv1 = tv1;
  }

  /**
   * Implementations store the model and arrange for the views to be bound to it.
   */
  public abstract void setViewModel(@Nullable ItemHistoryVM viewModel);

  @Nullable
  public ItemHistoryVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemWishHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is used only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWishHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWishHistoryBinding>inflateInternal(inflater, R.layout.item_wish_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWishHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, as the overload below passes a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWishHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWishHistoryBinding>inflateInternal(inflater, R.layout.item_wish_history, null, false, component);
  }

  public static ItemWishHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWishHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_wish_history.
    return (ItemWishHistoryBinding)bind(component, view, R.layout.item_wish_history);
  }
}
