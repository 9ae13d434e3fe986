/*
 * Abstract binding for the activity_config layout that exposes its back button, scale tab strip
 * and view pager, and holds the ConfigVM bound into them. Its static inflate and bind methods all
 * resolve to that layout through ViewDataBinding; the overloads without a component pass
 * DataBindingUtil's default one.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingScaleTabLayout;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.paipan.vm.ConfigVM;

public abstract class ActivityConfigBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ivBack2;

  @NonNull
  public final SlidingScaleTabLayout tab;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; null until a view model
   * is set.
   */
  @Bindable
  protected ConfigVM mViewModel;

  protected ActivityConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ivBack2, SlidingScaleTabLayout tab, ViewPager viewpager) {
    // _localFieldCount is the number of observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack2 = ivBack2;
    this.tab = tab;
    this.viewpager = viewpager;
  }

  public abstract void setViewModel(@Nullable ConfigVM viewModel);

  @Nullable
  public ConfigVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConfigBinding>inflateInternal(inflater, R.layout.activity_config, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the inflated root gets no layout params from a container.
    return ViewDataBinding.<ActivityConfigBinding>inflateInternal(inflater, R.layout.activity_config, null, false, component);
  }

  public static ActivityConfigBinding bind(@NonNull View view) {
    // Attaches a binding to an already inflated view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConfigBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityConfigBinding)bind(component, view, R.layout.activity_config);
  }
}
