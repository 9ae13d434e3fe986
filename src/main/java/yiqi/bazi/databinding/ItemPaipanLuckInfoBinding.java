/*
 * Gives typed access to the views of the item_paipan_luck_info layout and to the PaiPanVM they
 * display. The static inflate and bind factories pass that layout id to the data binding library,
 * which creates the concrete binding class for it. Callers then hand the binding a view model
 * through setViewModel. getViewModel returns whatever the subclass last stored in mViewModel, so
 * it stays null until a view model is set.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.paipan.vm.PaiPanVM;

/**
 * Abstract so that the subclass owns the dirty-flag bookkeeping and the bind pass; this type only
 * keeps the view references and the bindable view model.
 */
public abstract class ItemPaipanLuckInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView bazipaipanCon1;

  @NonNull
  public final TextView bazipaipanCon5;

  @NonNull
  public final Button bazipaipanMingGeBut;

  @NonNull
  public final TextView bazipaipanMingGeTitle;

  @NonNull
  public final TextView bazipaipanMingGeType;

  @NonNull
  public final TextView bazipaipanYerTitle;

  /**
   * Holds the binding of the included view_wechat layout rather than a plain view, so it carries
   * its own variables and pending state.
   */
  @NonNull
  public final ViewWechatBinding llWechat;

  @NonNull
  public final LinearLayout lmLayout;

  @NonNull
  public final TextView voiceUrl;

  @Bindable
  protected PaiPanVM mViewModel;

  /**
   * Receives views that the subclass has already pulled out of the inflated tree; _localFieldCount
   * tells the parent how many observable slots to track for this binding.
   */
  protected ItemPaipanLuckInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bazipaipanCon1, TextView bazipaipanCon5, Button bazipaipanMingGeBut,
      TextView bazipaipanMingGeTitle, TextView bazipaipanMingGeType, TextView bazipaipanYerTitle,
      ViewWechatBinding llWechat, LinearLayout lmLayout, TextView voiceUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bazipaipanCon1 = bazipaipanCon1;
    this.bazipaipanCon5 = bazipaipanCon5;
    this.bazipaipanMingGeBut = bazipaipanMingGeBut;
    this.bazipaipanMingGeTitle = bazipaipanMingGeTitle;
    this.bazipaipanMingGeType = bazipaipanMingGeType;
    this.bazipaipanYerTitle = bazipaipanYerTitle;
    this.llWechat = llWechat;
    this.lmLayout = lmLayout;
    this.voiceUrl = voiceUrl;
  }

  public abstract void setViewModel(@Nullable PaiPanVM viewModel);

  @Nullable
  public PaiPanVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemPaipanLuckInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component, so no custom DataBindingComponent reaches the binding
    // unless one was installed as the default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemPaipanLuckInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPaipanLuckInfoBinding>inflateInternal(inflater, R.layout.item_paipan_luck_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPaipanLuckInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemPaipanLuckInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Never attaches the inflated view to a parent, because no parent is given.
    return ViewDataBinding.<ItemPaipanLuckInfoBinding>inflateInternal(inflater, R.layout.item_paipan_luck_info, null, false, component);
  }

  @NonNull
  public static ItemPaipanLuckInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ItemPaipanLuckInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when the view is the root of an item_paipan_luck_info layout; the layout
    // id tells the library which binding class to build.
    return (ItemPaipanLuckInfoBinding)bind(component, view, R.layout.item_paipan_luck_info);
  }
}
