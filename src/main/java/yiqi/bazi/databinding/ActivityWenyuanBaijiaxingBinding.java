/*
 * Declares the typed binding for the activity_wenyuan_baijiaxing layout. It holds final references
 * to the layout's id-bearing views and the bound WenyuanBaiJiaXingVM, and leaves setViewModel to
 * the generated subclass. Callers get an instance from an inflate overload, which inflates the
 * layout, or from bind, which wraps a view that is already inflated. The short overloads fill in
 * DataBindingUtil's default component and delegate to the longer ones.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;
import yiqi.bazi.ui.wenyuan.vm.WenyuanBaiJiaXingVM;

public abstract class ActivityWenyuanBaijiaxingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout backBtn;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final RelativeLayout titleBarLayout;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; it is null until a view
   * model is set.
   */
  @Bindable
  protected WenyuanBaiJiaXingVM mViewModel;

  /**
   * Receives views already looked up from the inflated layout; the fields are final, so each is
   * set once here.
   */
  protected ActivityWenyuanBaijiaxingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout backBtn, EditText etInput, LinearLayout inputLayout, TextView searchBtn,
      RelativeLayout titleBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.etInput = etInput;
    this.inputLayout = inputLayout;
    this.searchBtn = searchBtn;
    this.titleBarLayout = titleBarLayout;
  }

  /**
   * The implementation stores the view model, marks it dirty and schedules a rebind of the views
   * that read from it.
   */
  public abstract void setViewModel(@Nullable WenyuanBaiJiaXingVM viewModel);

  @Nullable
  public WenyuanBaiJiaXingVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWenyuanBaijiaxingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWenyuanBaijiaxingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the inflated view to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityWenyuanBaijiaxingBinding>inflateInternal(inflater, R.layout.activity_wenyuan_baijiaxing, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWenyuanBaijiaxingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWenyuanBaijiaxingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivityWenyuanBaijiaxingBinding>inflateInternal(inflater, R.layout.activity_wenyuan_baijiaxing, null, false, component);
  }

  public static ActivityWenyuanBaijiaxingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWenyuanBaijiaxingBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by the activity_wenyuan_baijiaxing layout id, so the cast relies on
    // the view having been inflated from that layout.
    return (ActivityWenyuanBaijiaxingBinding)bind(component, view, R.layout.activity_wenyuan_baijiaxing);
  }
}
