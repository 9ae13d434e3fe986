/*
 * Binding base for the item_paipan_ten_luck_detail layout; it has the same seven view and
 * nested-binding fields as ItemPaipanTenLuckBinding but points every factory at its own layout id.
 * The short inflate and bind overloads pass DataBindingUtil's default component to deprecated
 * variants that call ViewDataBinding, and a subclass provides setViewModel for the PaiPanVM slot.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.paipan.vm.PaiPanVM;

public abstract class ItemPaipanTenLuckDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout baziXiyentBut01;

  @NonNull
  public final LinearLayout baziXiyentBut02;

  @NonNull
  public final TextView bazipaipanHoutianSetbut;

  @NonNull
  public final TextView bazipaipanResultHoutian01;

  @NonNull
  public final TextView bazipaipanSetwuxingTitle;

  @NonNull
  public final LinearLayout bazipaipanShareLayout02;

  /**
   * Holds the binding of a nested layout, not a view; its own root and fields are reached through
   * this object.
   */
  @NonNull
  public final ItemDetailGodBinding llGod;

  @Bindable
  protected PaiPanVM mViewModel;

  /**
   * Stores each view reference once; the fields are final, so a binding stays tied to the views it
   * was built with.
   */
  protected ItemPaipanTenLuckDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout baziXiyentBut01, LinearLayout baziXiyentBut02,
      TextView bazipaipanHoutianSetbut, TextView bazipaipanResultHoutian01,
      TextView bazipaipanSetwuxingTitle, LinearLayout bazipaipanShareLayout02,
      ItemDetailGodBinding llGod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baziXiyentBut01 = baziXiyentBut01;
    this.baziXiyentBut02 = baziXiyentBut02;
    this.bazipaipanHoutianSetbut = bazipaipanHoutianSetbut;
    this.bazipaipanResultHoutian01 = bazipaipanResultHoutian01;
    this.bazipaipanSetwuxingTitle = bazipaipanSetwuxingTitle;
    this.bazipaipanShareLayout02 = bazipaipanShareLayout02;
    this.llGod = llGod;
  }

  public abstract void setViewModel(@Nullable PaiPanVM viewModel);

  /**
   * Returns the last model stored in mViewModel, or null before any was set.
   */
  @Nullable
  public PaiPanVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemPaipanTenLuckDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; when attachToRoot is false, root only supplies layout
    // parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by rare exceptions and is not desired.
   * @deprecated prefer {@link ItemPaipanTenLuckDetailBinding#inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static ItemPaipanTenLuckDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument may be null; the layout id picks which layout is inflated.
    return ViewDataBinding.<ItemPaipanTenLuckDetailBinding>inflateInternal(inflater, R.layout.item_paipan_ten_luck_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPaipanTenLuckDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by rare exceptions and is not desired.
   * @deprecated prefer {@link ItemPaipanTenLuckDetailBinding#inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static ItemPaipanTenLuckDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and has no parent-derived layout
    // parameters.
    return ViewDataBinding.<ItemPaipanTenLuckDetailBinding>inflateInternal(inflater, R.layout.item_paipan_ten_luck_detail, null, false, component);
  }

  public static ItemPaipanTenLuckDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by rare exceptions and is not desired.
   * @deprecated prefer {@link ItemPaipanTenLuckDetailBinding#bind(View)}.
   */
  @Deprecated
  public static ItemPaipanTenLuckDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from item_paipan_ten_luck_detail and casts the binding found for it.
    return (ItemPaipanTenLuckDetailBinding)bind(component, view, R.layout.item_paipan_ten_luck_detail);
  }
}
