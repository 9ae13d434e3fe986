/*
 * Declares the typed binding for the item_paipan_user_info_detail layout. It exposes two of the
 * layout's TextViews, holds the PaiPanVM variable, and offers static factories that either inflate
 * that layout or attach to a view already inflated from it. Each factory without a component
 * argument forwards to its deprecated twin, passing DataBindingUtil's default component.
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

public abstract class ItemPaipanUserInfoDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView bazipaipanResultGongliLabel;

  @NonNull
  public final TextView bazipaipanResultSex;

  @Bindable
  protected PaiPanVM mViewModel;

  protected ItemPaipanUserInfoDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bazipaipanResultGongliLabel,
      TextView bazipaipanResultSex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bazipaipanResultGongliLabel = bazipaipanResultGongliLabel;
    this.bazipaipanResultSex = bazipaipanResultSex;
  }

  public abstract void setViewModel(@Nullable PaiPanVM viewModel);

  @Nullable
  public PaiPanVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemPaipanUserInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaipanUserInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters; the returned object is
    // the layout's concrete binding.
    return ViewDataBinding.<ItemPaipanUserInfoDetailBinding>inflateInternal(inflater, R.layout.item_paipan_user_info_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPaipanUserInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaipanUserInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the view comes back detached, so the caller must add getRoot() to a
    // parent itself.
    return ViewDataBinding.<ItemPaipanUserInfoDetailBinding>inflateInternal(inflater, R.layout.item_paipan_user_info_detail, null, false, component);
  }

  public static ItemPaipanUserInfoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPaipanUserInfoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from this same layout, because the cast relies on the
    // layout id mapping to this binding type.
    return (ItemPaipanUserInfoDetailBinding)bind(component, view, R.layout.item_paipan_user_info_detail);
  }
}
