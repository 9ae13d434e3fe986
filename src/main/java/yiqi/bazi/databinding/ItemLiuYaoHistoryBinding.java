/*
 * Declares the binding for the item_liu_yao_history layout, which exposes no views as fields and
 * carries only an ItemHistoryVM. Its static factories either inflate the layout or bind an
 * existing view, using the default binding component when none is given.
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

import yiqi.bazi.R;
import yiqi.bazi.mvvm.liuyao.vm.ItemHistoryVM;

public abstract class ItemLiuYaoHistoryBinding extends ViewDataBinding {
  /**
   * Returned as is by getViewModel, and null until a view model is set.
   */
  @Bindable
  protected ItemHistoryVM mViewModel;

  /**
   * _localFieldCount is the number of observable slots the concrete binding registers listeners
   * in.
   */
  protected ItemLiuYaoHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ItemHistoryVM viewModel);

  @Nullable
  public ItemHistoryVM getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself.
   */
  @NonNull
  public static ItemLiuYaoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLiuYaoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLiuYaoHistoryBinding>inflateInternal(inflater, R.layout.item_liu_yao_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiuYaoHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout parameters are applied to
   * the root.
   */
  @Deprecated
  @NonNull
  public static ItemLiuYaoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLiuYaoHistoryBinding>inflateInternal(inflater, R.layout.item_liu_yao_history, null, false, component);
  }

  public static ItemLiuYaoHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an item_liu_yao_history layout for the cast to this type to hold.
   */
  @Deprecated
  public static ItemLiuYaoHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLiuYaoHistoryBinding)bind(component, view, R.layout.item_liu_yao_history);
  }
}
