/*
 * Declares the abstract binding type for the fragment_config_life layout. It carries one bindable
 * ConfigVM and offers static inflate and bind entry points that all resolve to that same layout
 * resource, while a concrete subclass supplies setViewModel and the view wiring.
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

public abstract class FragmentConfigLifeBinding extends ViewDataBinding {
  /**
   * Written only through the subclass's setViewModel; getViewModel hands it back as is, so it may
   * be null before a model is set.
   */
  @Bindable
  protected ConfigVM mViewModel;

  protected FragmentConfigLifeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ConfigVM viewModel);

  @Nullable
  public ConfigVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentConfigLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, so callers need not supply one; attachToRoot keeps
    // its LayoutInflater meaning of also adding the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfigLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConfigLifeBinding>inflateInternal(inflater, R.layout.fragment_config_life, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConfigLifeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfigLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<FragmentConfigLifeBinding>inflateInternal(inflater, R.layout.fragment_config_life, null, false, component);
  }

  public static FragmentConfigLifeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConfigLifeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from fragment_config_life instead of inflating a new
    // one.
    return (FragmentConfigLifeBinding)bind(component, view, R.layout.fragment_config_life);
  }
}
