/*
 * Binding base for the item_paipan_user_info layout, exposing three of its TextViews and a
 * PaiPanVM slot whose setter the concrete subclass implements. Its inflate and bind overloads
 * create or attach the layout through ViewDataBinding, the short forms passing the default
 * component on to the deprecated ones that carry the layout id.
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
import yiqi.bazi.mvvm.paipan.vm.PaiPanVM;

public abstract class ItemPaipanUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView bazipaipanResultGongliLabel;

  @NonNull
  public final TextView bazipaipanResultMinggeng;

  @NonNull
  public final TextView bazipaipanResultSex;

  @Bindable
  protected PaiPanVM mViewModel;

  /**
   * Assigns the three text views supplied by the subclass; _localFieldCount is passed through for
   * the observables the subclass registers.
   */
  protected ItemPaipanUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bazipaipanResultGongliLabel, TextView bazipaipanResultMinggeng,
      TextView bazipaipanResultSex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bazipaipanResultGongliLabel = bazipaipanResultGongliLabel;
    this.bazipaipanResultMinggeng = bazipaipanResultMinggeng;
    this.bazipaipanResultSex = bazipaipanResultSex;
  }

  public abstract void setViewModel(@Nullable PaiPanVM viewModel);

  @Nullable
  public PaiPanVM getViewModel() {
    // Plain read of the field; it does not trigger a rebind.
    return mViewModel;
  }

  @NonNull
  public static ItemPaipanUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; attachToRoot decides whether the new
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by rare exceptions and is not desired.
   * @deprecated prefer {@link ItemPaipanUserInfoBinding#inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static ItemPaipanUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPaipanUserInfoBinding>inflateInternal(inflater, R.layout.item_paipan_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPaipanUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by rare exceptions and is not desired.
   * @deprecated prefer {@link ItemPaipanUserInfoBinding#inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static ItemPaipanUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so no parent layout parameters apply to the root.
    return ViewDataBinding.<ItemPaipanUserInfoBinding>inflateInternal(inflater, R.layout.item_paipan_user_info, null, false, component);
  }

  public static ItemPaipanUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by rare exceptions and is not desired.
   * @deprecated prefer {@link ItemPaipanUserInfoBinding#bind(View)}.
   */
  @Deprecated
  public static ItemPaipanUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from item_paipan_user_info, cast to this type.
    return (ItemPaipanUserInfoBinding)bind(component, view, R.layout.item_paipan_user_info);
  }
}
