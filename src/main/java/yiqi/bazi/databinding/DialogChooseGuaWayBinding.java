/*
 * Gives typed access to the nine id'd views of the dialog_choose_gua_way layout: one ImageView and
 * eight TextViews. It also offers static ways to get an instance. The inflate overloads create the
 * views through ViewDataBinding.inflateInternal, and bind wraps existing views. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). With no variables declared,
 * callers drive the views themselves.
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

public abstract class DialogChooseGuaWayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow alphabetical order of the field names; each reference is assigned once.
   */
  protected DialogChooseGuaWayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5,
      TextView tv6, TextView tv7, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogChooseGuaWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChooseGuaWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters.
    return ViewDataBinding.<DialogChooseGuaWayBinding>inflateInternal(inflater, R.layout.dialog_choose_gua_way, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChooseGuaWayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChooseGuaWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the top view's layout parameters are not resolved against any container.
    return ViewDataBinding.<DialogChooseGuaWayBinding>inflateInternal(inflater, R.layout.dialog_choose_gua_way, null, false, component);
  }

  public static DialogChooseGuaWayBinding bind(@NonNull View view) {
    // Wraps an existing view using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChooseGuaWayBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from dialog_choose_gua_way instead of inflating a new one.
    return (DialogChooseGuaWayBinding)bind(component, view, R.layout.dialog_choose_gua_way);
  }
}
