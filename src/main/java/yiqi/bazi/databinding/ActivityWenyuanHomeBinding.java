/*
 * Declares the typed binding for the activity_wenyuan_home layout, whose only id-mapped view is a
 * ViewPager2, together with the bound WenyuanHomeVM. Instances come from the inflate overloads or
 * from bind on a view that is already inflated. The overloads without a component use
 * DataBindingUtil's default and delegate to the versions that take one, and the generated subclass
 * supplies setViewModel.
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
import androidx.viewpager2.widget.ViewPager2;

import yiqi.bazi.R;
import yiqi.bazi.ui.wenyuan.vm.WenyuanHomeVM;

public abstract class ActivityWenyuanHomeBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 homeVp;

  /**
   * Holds the view model set through the subclass; getViewModel returns it, or null if none was
   * set.
   */
  @Bindable
  protected WenyuanHomeVM mViewModel;

  /**
   * The pager is resolved once from the inflated layout and kept in a final field.
   */
  protected ActivityWenyuanHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 homeVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeVp = homeVp;
  }

  public abstract void setViewModel(@Nullable WenyuanHomeVM viewModel);

  @Nullable
  public WenyuanHomeVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWenyuanHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWenyuanHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view joins root; otherwise root only provides layout parameters.
    return ViewDataBinding.<ActivityWenyuanHomeBinding>inflateInternal(inflater, R.layout.activity_wenyuan_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWenyuanHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWenyuanHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view is returned detached.
    return ViewDataBinding.<ActivityWenyuanHomeBinding>inflateInternal(inflater, R.layout.activity_wenyuan_home, null, false, component);
  }

  public static ActivityWenyuanHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWenyuanHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is chosen by the activity_wenyuan_home layout id, so the cast depends on the
    // view having been inflated from that layout.
    return (ActivityWenyuanHomeBinding)bind(component, view, R.layout.activity_wenyuan_home);
  }
}
