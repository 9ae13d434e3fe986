/*
 * Abstract binding for the activity_get_stuff layout that exposes no view references, only the
 * GetStuffVM assigned through the subclass's setViewModel. Its static inflate and bind overloads
 * all resolve to that layout, passing DataBindingUtil's default component when none is given.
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
import yiqi.bazi.mvvm.wish.vm.GetStuffVM;

public abstract class ActivityGetStuffBinding extends ViewDataBinding {
  /**
   * Null until setViewModel is called; getViewModel returns it as it is.
   */
  @Bindable
  protected GetStuffVM mViewModel;

  /**
   * Takes no view parameters, so only the root and the observable-slot count reach the base class.
   */
  protected ActivityGetStuffBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable GetStuffVM viewModel);

  @Nullable
  public GetStuffVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGetStuffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGetStuffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGetStuffBinding>inflateInternal(inflater, R.layout.activity_get_stuff, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGetStuffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGetStuffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the inflated root gets no layout params from a container.
    return ViewDataBinding.<ActivityGetStuffBinding>inflateInternal(inflater, R.layout.activity_get_stuff, null, false, component);
  }

  public static ActivityGetStuffBinding bind(@NonNull View view) {
    // Wraps an already inflated view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGetStuffBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGetStuffBinding)bind(component, view, R.layout.activity_get_stuff);
  }
}
