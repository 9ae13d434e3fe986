/*
 * Abstract binding for the item_paipan_header layout that exposes two LinearLayouts (ll and ll1),
 * three included child bindings and a PaiPanVM variable. The static inflate overloads end in
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads end in
 * ViewDataBinding's bind. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). ItemPaipanHeaderBindingImpl implements setViewModel and
 * passes the model down to the children.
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

public abstract class ItemPaipanHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final ItemPaipanLuckInfoBinding llLuckInfo;

  @NonNull
  public final ItemPaipanTenLineBinding llTenLine;

  @NonNull
  public final ItemPaipanTenLuckBinding llTenLuck;

  /**
   * Set only through the subclass's setViewModel; getViewModel hands it back unchanged and gives
   * null before the first set.
   */
  @Bindable
  protected PaiPanVM mViewModel;

  /**
   * Assigns each argument to its final field as given; the subclass decides which mapped slot
   * becomes ll and which becomes ll1.
   */
  protected ItemPaipanHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ll, LinearLayout ll1, ItemPaipanLuckInfoBinding llLuckInfo,
      ItemPaipanTenLineBinding llTenLine, ItemPaipanTenLuckBinding llTenLuck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ll = ll;
    this.ll1 = ll1;
    this.llLuckInfo = llLuckInfo;
    this.llTenLine = llTenLine;
    this.llTenLuck = llTenLuck;
  }

  public abstract void setViewModel(@Nullable PaiPanVM viewModel);

  @Nullable
  public PaiPanVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemPaipanHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    // Only the component is defaulted; the parent and attach flag go through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaipanHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating and building the binding happen together; the generic argument fixes the returned
    // type.
    return ViewDataBinding.<ItemPaipanHeaderBinding>inflateInternal(inflater, R.layout.item_paipan_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPaipanHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaipanHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller places the returned root itself.
    return ViewDataBinding.<ItemPaipanHeaderBinding>inflateInternal(inflater, R.layout.item_paipan_header, null, false, component);
  }

  /**
   * Binds an existing view instead of inflating, using the default component.
   */
  public static ItemPaipanHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPaipanHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is given this layout id and its result is cast to ItemPaipanHeaderBinding.
    return (ItemPaipanHeaderBinding)bind(component, view, R.layout.item_paipan_header);
  }
}
