/*
 * Holds typed references to the image, date text and name text of one jieqi list row, and offers
 * static factories that inflate or bind R.layout.item_wenyuan_jieqi_list_view. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 * Those call ViewDataBinding.inflateInternal or bind with the layout id.
 * ItemWenyuanJieqiListViewBindingImpl supplies the three views through the protected constructor.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;

public abstract class ItemWenyuanJieqiListViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgJieqi;

  @NonNull
  public final TextView jieqiDate;

  @NonNull
  public final TextView jieqiName;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The views are final
   * and set once here.
   */
  protected ItemWenyuanJieqiListViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgJieqi, TextView jieqiDate, TextView jieqiName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgJieqi = imgJieqi;
    this.jieqiDate = jieqiDate;
    this.jieqiName = jieqiName;
  }

  @NonNull
  public static ItemWenyuanJieqiListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the row is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWenyuanJieqiListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWenyuanJieqiListViewBinding>inflateInternal(inflater, R.layout.item_wenyuan_jieqi_list_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWenyuanJieqiListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the overload below passes a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWenyuanJieqiListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWenyuanJieqiListViewBinding>inflateInternal(inflater, R.layout.item_wenyuan_jieqi_list_view, null, false, component);
  }

  public static ItemWenyuanJieqiListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWenyuanJieqiListViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from item_wenyuan_jieqi_list_view.
    return (ItemWenyuanJieqiListViewBinding)bind(component, view, R.layout.item_wenyuan_jieqi_list_view);
  }
}
