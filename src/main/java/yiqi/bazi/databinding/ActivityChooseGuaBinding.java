/*
 * Defines the binding type for the choose-gua layout, which holds the back button, title bar and
 * title text along with a ChooseGuaVM. A subclass supplies setViewModel and the binding logic. The
 * static inflate and bind methods all resolve to R.layout.activity_choose_gua and use the default
 * DataBindingComponent unless one is given.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.liuyao.vm.ChooseGuaVM;

public abstract class ActivityChooseGuaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected ChooseGuaVM mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass will listen to.
   */
  protected ActivityChooseGuaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RelativeLayout rlTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable ChooseGuaVM viewModel);

  @Nullable
  public ChooseGuaVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityChooseGuaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseGuaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot as true adds the inflated view to root.
    return ViewDataBinding.<ActivityChooseGuaBinding>inflateInternal(inflater, R.layout.activity_choose_gua, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChooseGuaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseGuaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout's root layout params are not resolved against a container.
    return ViewDataBinding.<ActivityChooseGuaBinding>inflateInternal(inflater, R.layout.activity_choose_gua, null, false, component);
  }

  public static ActivityChooseGuaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseGuaBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view. The cast assumes the view came from the activity_choose_gua
    // layout.
    return (ActivityChooseGuaBinding)bind(component, view, R.layout.activity_choose_gua);
  }
}
