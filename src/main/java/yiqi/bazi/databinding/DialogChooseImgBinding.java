/*
 * Gives typed access to the three TextViews of the dialog_choose_img layout, plus static ways to
 * get an instance. The inflate overloads create the views through ViewDataBinding.inflateInternal,
 * and bind wraps existing views. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;

public abstract class DialogChooseImgBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvPick;

  @NonNull
  public final TextView tvTake;

  /**
   * Parameters follow alphabetical order of the field names: tvClose, tvPick, tvTake.
   */
  protected DialogChooseImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvClose, TextView tvPick, TextView tvTake) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvClose = tvClose;
    this.tvPick = tvPick;
    this.tvTake = tvTake;
  }

  @NonNull
  public static DialogChooseImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChooseImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters.
    return ViewDataBinding.<DialogChooseImgBinding>inflateInternal(inflater, R.layout.dialog_choose_img, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChooseImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChooseImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the top view's layout parameters are not resolved against any container.
    return ViewDataBinding.<DialogChooseImgBinding>inflateInternal(inflater, R.layout.dialog_choose_img, null, false, component);
  }

  public static DialogChooseImgBinding bind(@NonNull View view) {
    // Wraps an existing view using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChooseImgBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from dialog_choose_img instead of inflating a new one.
    return (DialogChooseImgBinding)bind(component, view, R.layout.dialog_choose_img);
  }
}
