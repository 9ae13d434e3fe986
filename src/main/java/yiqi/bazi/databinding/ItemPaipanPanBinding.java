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
import yiqi.bazi.mvvm.paipan.vm.PaiPanVM;

/**
 * Binding for R.layout.item_paipan_pan. It exposes no view fields, only the PaiPanVM variable, so
 * views in that layout are reached through the root or by the bindings themselves.
 */
public abstract class ItemPaipanPanBinding extends ViewDataBinding {
  @Bindable
  protected PaiPanVM mViewModel;

  protected ItemPaipanPanBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The generated subclass stores the model and schedules a rebind. Passing null clears the model
   * for every expression that reads it.
   */
  public abstract void setViewModel(@Nullable PaiPanVM viewModel);

  @Nullable
  public PaiPanVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemPaipanPanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so any binding adapters it supplies apply to this
    // layout as well.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by rare exceptions and is not desired.
   * @deprecated prefer {@link ItemPaipanPanBinding#inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static ItemPaipanPanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPaipanPanBinding>inflateInternal(inflater, R.layout.item_paipan_pan, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPaipanPanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by rare exceptions and is not desired.
   * @deprecated prefer {@link ItemPaipanPanBinding#inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static ItemPaipanPanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches. The root's layout params are therefore not
    // resolved against a container until the caller adds the view.
    return ViewDataBinding.<ItemPaipanPanBinding>inflateInternal(inflater, R.layout.item_paipan_pan, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_paipan_pan layout.
   */
  public static ItemPaipanPanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by rare exceptions and is not desired.
   * @deprecated prefer {@link ItemPaipanPanBinding#bind(View)}.
   */
  @Deprecated
  public static ItemPaipanPanBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the generated class, and the cast assumes that class extends this one.
    return (ItemPaipanPanBinding)bind(component, view, R.layout.item_paipan_pan);
  }
}
