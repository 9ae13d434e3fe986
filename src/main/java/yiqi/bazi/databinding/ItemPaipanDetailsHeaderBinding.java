/*
 * Abstract binding for the item_paipan_details_header layout that exposes the container ll, three
 * included child bindings and a PaiPanVM variable. Each static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout id. Overloads without a component fill
 * in DataBindingUtil.getDefaultComponent(). setViewModel is left to
 * ItemPaipanDetailsHeaderBindingImpl, which pushes the model into every child.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.paipan.vm.PaiPanVM;

public abstract class ItemPaipanDetailsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ItemPaipanLuckInfoDetailBinding llLuckInfo;

  @NonNull
  public final ItemDetailPanBinding llPan;

  @NonNull
  public final ItemPaipanTenLineBinding llTenLine;

  /**
   * Holds the last model given to setViewModel; it is written only by the subclass, and
   * getViewModel returns null until one is set.
   */
  @Bindable
  protected PaiPanVM mViewModel;

  /**
   * Stores the views and child bindings exactly as passed, with no null checks; _localFieldCount
   * is the number of observable slots the subclass tracks.
   */
  protected ItemPaipanDetailsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ll, ItemPaipanLuckInfoDetailBinding llLuckInfo, ItemDetailPanBinding llPan,
      ItemPaipanTenLineBinding llTenLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ll = ll;
    this.llLuckInfo = llLuckInfo;
    this.llPan = llPan;
    this.llTenLine = llTenLine;
  }

  public abstract void setViewModel(@Nullable PaiPanVM viewModel);

  @Nullable
  public PaiPanVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemPaipanDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    // The parent and attachToRoot flag pass through unchanged; only the component is filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaipanDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds its binding in one call; the cast is fixed by the generic
    // argument.
    return ViewDataBinding.<ItemPaipanDetailsHeaderBinding>inflateInternal(inflater, R.layout.item_paipan_details_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPaipanDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaipanDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root view to a
    // hierarchy.
    return ViewDataBinding.<ItemPaipanDetailsHeaderBinding>inflateInternal(inflater, R.layout.item_paipan_details_header, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one, using the default
   * component.
   */
  public static ItemPaipanDetailsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPaipanDetailsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which layout the view is expected to come from; the result
    // is cast to this type.
    return (ItemPaipanDetailsHeaderBinding)bind(component, view, R.layout.item_paipan_details_header);
  }
}
