/*
 * Declares the typed view handles and the PaiPanVM variable for the item_paipan_luck_info_detail
 * layout, plus static factories that either inflate that layout or bind a view already inflated
 * from it. Each inflate or bind overload without a component argument passes the default component
 * to the overload that takes one. Those overloads reach ViewDataBinding, which builds the concrete
 * subclass and hands the located views to the protected constructor.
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

public abstract class ItemPaipanLuckInfoDetailBinding extends ViewDataBinding {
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

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ViewWechatBinding llWechat;

  @NonNull
  public final LinearLayout lmLayout;

  @NonNull
  public final TextView voiceUrl;

  /**
   * Written only by the subclass's setViewModel, which also schedules a rebind; getViewModel
   * returns whatever was last set, or null before the first call.
   */
  @Bindable
  protected PaiPanVM mViewModel;

  /**
   * _localFieldCount is how many observable registration slots the subclass uses; each view
   * argument is kept as-is in the matching public final field.
   */
  protected ItemPaipanLuckInfoDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bazipaipanCon1, TextView bazipaipanCon5,
      Button bazipaipanMingGeBut, TextView bazipaipanMingGeTitle, TextView bazipaipanMingGeType,
      TextView bazipaipanYerTitle, LinearLayout ll, ViewWechatBinding llWechat,
      LinearLayout lmLayout, TextView voiceUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bazipaipanCon1 = bazipaipanCon1;
    this.bazipaipanCon5 = bazipaipanCon5;
    this.bazipaipanMingGeBut = bazipaipanMingGeBut;
    this.bazipaipanMingGeTitle = bazipaipanMingGeTitle;
    this.bazipaipanMingGeType = bazipaipanMingGeType;
    this.bazipaipanYerTitle = bazipaipanYerTitle;
    this.ll = ll;
    this.llWechat = llWechat;
    this.lmLayout = lmLayout;
    this.voiceUrl = voiceUrl;
  }

  /**
   * The subclass stores the value in mViewModel and requests a rebind, so the views follow the new
   * model on the next binding pass rather than inside this call.
   */
  public abstract void setViewModel(@Nullable PaiPanVM viewModel);

  @Nullable
  public PaiPanVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemPaipanLuckInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaipanLuckInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ItemPaipanLuckInfoDetailBinding>inflateInternal(inflater, R.layout.item_paipan_luck_info_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPaipanLuckInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaipanLuckInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root gets no layout parameters
    // from a parent.
    return ViewDataBinding.<ItemPaipanLuckInfoDetailBinding>inflateInternal(inflater, R.layout.item_paipan_luck_info_detail, null, false, component);
  }

  public static ItemPaipanLuckInfoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPaipanLuckInfoDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an inflated item_paipan_luck_info_detail layout; the base call's
    // result is cast to this type.
    return (ItemPaipanLuckInfoDetailBinding)bind(component, view, R.layout.item_paipan_luck_info_detail);
  }
}
