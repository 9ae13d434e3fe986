/*
 * Binds the fragment_config_details layout to a ConfigVM view model. The view model is held in a
 * bindable field that getViewModel reads, while setViewModel is left abstract for a subclass to
 * write that field and bring about the rebind. The inflate and bind overloads mirror each other:
 * those without a component pass DataBindingUtil's default component, and all of them end in
 * ViewDataBinding, which builds the concrete subclass for this layout id.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.paipan.vm.ConfigVM;

public abstract class FragmentConfigDetailsBinding extends ViewDataBinding {
  /**
   * Null until setViewModel runs; protected so the subclass can write it directly.
   */
  @Bindable
  protected ConfigVM mViewModel;

  protected FragmentConfigDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ConfigVM viewModel);

  @Nullable
  public ConfigVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentConfigDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfigDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConfigDetailsBinding>inflateInternal(inflater, R.layout.fragment_config_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConfigDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfigDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the returned root stays detached.
    return ViewDataBinding.<FragmentConfigDetailsBinding>inflateInternal(inflater, R.layout.fragment_config_details, null, false, component);
  }

  public static FragmentConfigDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConfigDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the given view.
    return (FragmentConfigDetailsBinding)bind(component, view, R.layout.fragment_config_details);
  }
}
