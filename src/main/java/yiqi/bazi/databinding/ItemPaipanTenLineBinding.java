/*
 * Binding base for the item_paipan_ten_line layout: it keeps final references to eight of the
 * layout's views plus a PaiPanVM slot, and its static inflate and bind methods create or attach
 * the layout through ViewDataBinding. Each short overload forwards to a deprecated one that takes
 * an explicit binding component, so the layout id is named only in those. setViewModel is left to
 * the concrete subclass, which owns the dirty-flag logic.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.paipan.vm.PaiPanVM;

public abstract class ItemPaipanTenLineBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final TextView aboutUs;

  /**
   * Chart view from the MPAndroidChart library; in ItemPaipanTenLineBindingImpl it, ll, trendTitle
   * and unlockButLife are only located by id and get no bound expression.
   */
  @NonNull
  public final LineChart carChart;

  @NonNull
  public final RelativeLayout ll;

  @NonNull
  public final Button lookCar;

  @NonNull
  public final TextView trendTitle;

  @NonNull
  public final Button unlockBut;

  @NonNull
  public final ImageView unlockButLife;

  /**
   * Written by the subclass's setViewModel; reading it through getViewModel does not schedule a
   * rebind.
   */
  @Bindable
  protected PaiPanVM mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass may register;
   * ItemPaipanTenLineBindingImpl passes 3.
   */
  protected ItemPaipanTenLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout aboutLayout, TextView aboutUs, LineChart carChart, RelativeLayout ll,
      Button lookCar, TextView trendTitle, Button unlockBut, ImageView unlockButLife) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutLayout = aboutLayout;
    this.aboutUs = aboutUs;
    this.carChart = carChart;
    this.ll = ll;
    this.lookCar = lookCar;
    this.trendTitle = trendTitle;
    this.unlockBut = unlockBut;
    this.unlockButLife = unlockButLife;
  }

  public abstract void setViewModel(@Nullable PaiPanVM viewModel);

  @Nullable
  public PaiPanVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemPaipanTenLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the inflated view is added to root,
    // otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by rare exceptions and is not desired.
   * @deprecated prefer {@link ItemPaipanTenLineBinding#inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static ItemPaipanTenLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPaipanTenLineBinding>inflateInternal(inflater, R.layout.item_paipan_ten_line, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPaipanTenLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by rare exceptions and is not desired.
   * @deprecated prefer {@link ItemPaipanTenLineBinding#inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static ItemPaipanTenLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view comes back detached and
    // without parent-derived layout parameters.
    return ViewDataBinding.<ItemPaipanTenLineBinding>inflateInternal(inflater, R.layout.item_paipan_ten_line, null, false, component);
  }

  public static ItemPaipanTenLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by rare exceptions and is not desired.
   * @deprecated prefer {@link ItemPaipanTenLineBinding#bind(View)}.
   */
  @Deprecated
  public static ItemPaipanTenLineBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view inflated from item_paipan_ten_line under that layout id and
    // casts it to this type.
    return (ItemPaipanTenLineBinding)bind(component, view, R.layout.item_paipan_ten_line);
  }
}
