/*
 * Declares the binding for the item_liu_yao_gua layout, exposing the tvTitle TextView and holding
 * an ItemLiuYaoVM. Its static factories either inflate the layout or bind an already inflated
 * view, and each falls back to the default binding component when none is given.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.liuyao.vm.ItemLiuYaoVM;

public abstract class ItemLiuYaoGuaBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * Returned as is by getViewModel. ItemLiuYaoGuaBindingImpl assigns it in setViewModel and then
   * schedules a rebind.
   */
  @Bindable
  protected ItemLiuYaoVM mViewModel;

  /**
   * _localFieldCount is the number of observable slots the concrete binding registers listeners
   * in.
   */
  protected ItemLiuYaoGuaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable ItemLiuYaoVM viewModel);

  @Nullable
  public ItemLiuYaoVM getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself.
   */
  @NonNull
  public static ItemLiuYaoGuaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLiuYaoGuaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLiuYaoGuaBinding>inflateInternal(inflater, R.layout.item_liu_yao_gua, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiuYaoGuaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLiuYaoGuaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLiuYaoGuaBinding>inflateInternal(inflater, R.layout.item_liu_yao_gua, null, false, component);
  }

  /**
   * The view must be the root of an item_liu_yao_gua layout for the cast to this type to hold.
   */
  public static ItemLiuYaoGuaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiuYaoGuaBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLiuYaoGuaBinding)bind(component, view, R.layout.item_liu_yao_gua);
  }
}
