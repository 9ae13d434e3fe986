/*
 * Binding base for the item_paipan_ten_luck layout, holding final references to six of its views,
 * a nested ItemDetailGodBinding and the PaiPanVM slot. The static inflate and bind methods attach
 * or create the layout through ViewDataBinding, with the short overloads forwarding the default
 * component to the deprecated ones that name the layout id. The concrete subclass implements
 * setViewModel and decides what the model drives.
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

public abstract class ItemPaipanTenLuckBinding extends ViewDataBinding {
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
   * Binding of a nested layout rather than a plain view, so its own views and variables are
   * reached through it, for example llGod.getRoot() for its container.
   */
  @NonNull
  public final ItemDetailGodBinding llGod;

  /**
   * Written by the subclass's setViewModel; getViewModel only returns it.
   */
  @Bindable
  protected PaiPanVM mViewModel;

  /**
   * Each view argument is stored in a final field; the subclass supplies them from its view lookup
   * and passes _localFieldCount for the observables it watches.
   */
  protected ItemPaipanTenLuckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout baziXiyentBut01, LinearLayout baziXiyentBut02, TextView bazipaipanHoutianSetbut,
      TextView bazipaipanResultHoutian01, TextView bazipaipanSetwuxingTitle,
      LinearLayout bazipaipanShareLayout02, ItemDetailGodBinding llGod) {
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

  @Nullable
  public PaiPanVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemPaipanTenLuckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false keeps it detached and only borrows
    // root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by rare exceptions and is not desired.
   * @deprecated prefer {@link ItemPaipanTenLuckBinding#inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static ItemPaipanTenLuckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPaipanTenLuckBinding>inflateInternal(inflater, R.layout.item_paipan_ten_luck, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPaipanTenLuckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result has no parent-derived layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by rare exceptions and is not desired.
   * @deprecated prefer {@link ItemPaipanTenLuckBinding#inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static ItemPaipanTenLuckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPaipanTenLuckBinding>inflateInternal(inflater, R.layout.item_paipan_ten_luck, null, false, component);
  }

  public static ItemPaipanTenLuckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by rare exceptions and is not desired.
   * @deprecated prefer {@link ItemPaipanTenLuckBinding#bind(View)}.
   */
  @Deprecated
  public static ItemPaipanTenLuckBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing view inflated from item_paipan_ten_luck and casts it to
    // this type.
    return (ItemPaipanTenLuckBinding)bind(component, view, R.layout.item_paipan_ten_luck);
  }
}
