/*
 * Declares the typed binding for the R.layout.item_pai_pan_book row, which holds one ItemBookVM
 * variable. Each inflate overload and each bind overload passes that layout id, plus either the
 * default DataBindingComponent or a supplied one, to the library's inflateInternal or bind.
 * Subclasses must implement setViewModel to store the model and rebind.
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
import yiqi.bazi.mvvm.paipan.vm.ItemBookVM;

public abstract class ItemPaiPanBookBinding extends ViewDataBinding {
  @Bindable
  protected ItemBookVM mViewModel;

  protected ItemPaiPanBookBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ItemBookVM viewModel);

  @Nullable
  public ItemBookVM getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot true adds the row to root; false lets root supply only layout params.
   */
  public static ItemPaiPanBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPaiPanBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPaiPanBookBinding>inflateInternal(inflater, R.layout.item_pai_pan_book, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the row is neither attached nor sized by parent layout params.
   */
  public static ItemPaiPanBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPaiPanBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPaiPanBookBinding>inflateInternal(inflater, R.layout.item_pai_pan_book, null, false, component);
  }

  /**
   * Expects a view inflated from item_pai_pan_book and uses the default component.
   */
  public static ItemPaiPanBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPaiPanBookBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPaiPanBookBinding)bind(component, view, R.layout.item_pai_pan_book);
  }
}
