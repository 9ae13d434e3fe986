/*
 * Gives typed access to the eighteen id'd views of the dialog_choose_date layout, with static ways
 * to obtain an instance. The views are five LinearLayouts, four NumPicker instances, five
 * TextViews, a CheckBox, two ShadowLayouts and a plain View. The inflate overloads create the
 * views through ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent(). No binding
 * variable is declared, so callers set up and read these views directly rather than through a
 * model.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

import yiqi.bazi.R;
import yiqi.bazi.ui.widget.NumPicker;

public abstract class DialogChooseDateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout calendarLinear;

  @NonNull
  public final NumPicker dayPick;

  @NonNull
  public final TextView gongliRadio;

  @NonNull
  public final NumPicker hourPick;

  @NonNull
  public final LinearLayout inputLayout;

  /**
   * Typed as plain View, so the binding places no requirement on which view class the layout uses
   * for input_view.
   */
  @NonNull
  public final View inputView;

  @NonNull
  public final CheckBox leapCheckbox;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final NumPicker monthPick;

  @NonNull
  public final TextView nongliRadio;

  @NonNull
  public final LinearLayout numPickLinear;

  @NonNull
  public final ShadowLayout slGongli;

  @NonNull
  public final ShadowLayout slNongli;

  @NonNull
  public final TextView tvBottomCancel;

  @NonNull
  public final TextView tvBottomConfrim;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final NumPicker yearPick;

  /**
   * Parameters follow alphabetical order of the field names, which is how the subclass lines up
   * its array slots with them. Each reference is stored once and never reassigned.
   */
  protected DialogChooseDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout calendarLinear, NumPicker dayPick, TextView gongliRadio, NumPicker hourPick,
      LinearLayout inputLayout, View inputView, CheckBox leapCheckbox, LinearLayout llBottom,
      LinearLayout llHeader, NumPicker monthPick, TextView nongliRadio, LinearLayout numPickLinear,
      ShadowLayout slGongli, ShadowLayout slNongli, TextView tvBottomCancel,
      TextView tvBottomConfrim, TextView tvCurrentTime, NumPicker yearPick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarLinear = calendarLinear;
    this.dayPick = dayPick;
    this.gongliRadio = gongliRadio;
    this.hourPick = hourPick;
    this.inputLayout = inputLayout;
    this.inputView = inputView;
    this.leapCheckbox = leapCheckbox;
    this.llBottom = llBottom;
    this.llHeader = llHeader;
    this.monthPick = monthPick;
    this.nongliRadio = nongliRadio;
    this.numPickLinear = numPickLinear;
    this.slGongli = slGongli;
    this.slNongli = slNongli;
    this.tvBottomCancel = tvBottomCancel;
    this.tvBottomConfrim = tvBottomConfrim;
    this.tvCurrentTime = tvCurrentTime;
    this.yearPick = yearPick;
  }

  @NonNull
  public static DialogChooseDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChooseDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters and
    // the inflated view is not added to it.
    return ViewDataBinding.<DialogChooseDateBinding>inflateInternal(inflater, R.layout.dialog_choose_date, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChooseDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChooseDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the top view's layout parameters are not resolved against any container.
    return ViewDataBinding.<DialogChooseDateBinding>inflateInternal(inflater, R.layout.dialog_choose_date, null, false, component);
  }

  public static DialogChooseDateBinding bind(@NonNull View view) {
    // Wraps an existing view using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChooseDateBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from dialog_choose_date instead of inflating a new one.
    return (DialogChooseDateBinding)bind(component, view, R.layout.dialog_choose_date);
  }
}
