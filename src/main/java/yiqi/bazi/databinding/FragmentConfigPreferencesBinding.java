/*
 * Declares the abstract binding type for the fragment_config_preferences layout, holding a single
 * bindable ConfigVM. Every static inflate and bind helper funnels into ViewDataBinding with the
 * same layout id, and FragmentConfigPreferencesBindingImpl implements setViewModel and keeps the
 * views in step with the model.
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

public abstract class FragmentConfigPreferencesBinding extends ViewDataBinding {
  /**
   * Assigned by the Impl's setViewModel, which also marks the bindings dirty and schedules a
   * rebind; it may be null.
   */
  @Bindable
  protected ConfigVM mViewModel;

  protected FragmentConfigPreferencesBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ConfigVM viewModel);

  @Nullable
  public ConfigVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentConfigPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both paths inflate
    // the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfigPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params for the inflated view; with attachToRoot false it is
    // still not added to root.
    return ViewDataBinding.<FragmentConfigPreferencesBinding>inflateInternal(inflater, R.layout.fragment_config_preferences, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConfigPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfigPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view gets no parent layout params and the caller must
    // attach it.
    return ViewDataBinding.<FragmentConfigPreferencesBinding>inflateInternal(inflater, R.layout.fragment_config_preferences, null, false, component);
  }

  public static FragmentConfigPreferencesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConfigPreferencesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from fragment_config_preferences and returns the binding for it.
    return (FragmentConfigPreferencesBinding)bind(component, view, R.layout.fragment_config_preferences);
  }
}
