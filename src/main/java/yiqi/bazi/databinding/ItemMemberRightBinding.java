/*
 * Declares the typed binding for the R.layout.item_member_right row, which holds one
 * ItemMemberRightVM variable. The static inflate and bind entry points all end in the data binding
 * library's inflateInternal or bind, using that layout id. setViewModel is abstract; the Impl
 * subclass stores the model and schedules a rebind.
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
import yiqi.bazi.mvvm.member.vm.ItemMemberRightVM;

public abstract class ItemMemberRightBinding extends ViewDataBinding {
  @Bindable
  protected ItemMemberRightVM mViewModel;

  protected ItemMemberRightBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ItemMemberRightVM viewModel);

  @Nullable
  public ItemMemberRightVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot true the row is added to root;
   * otherwise root only supplies layout params.
   */
  public static ItemMemberRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMemberRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMemberRightBinding>inflateInternal(inflater, R.layout.item_member_right, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row is neither attached nor given parent layout params.
   */
  public static ItemMemberRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMemberRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMemberRightBinding>inflateInternal(inflater, R.layout.item_member_right, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from item_member_right, using the default component.
   */
  public static ItemMemberRightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMemberRightBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMemberRightBinding)bind(component, view, R.layout.item_member_right);
  }
}
