/*
 * Binds the bazipaipan_result_20220523 layout to a PaiPanVM. It holds final references to six
 * views: three image buttons, a RelativeLayout, a sliding tab layout and a ViewPager. It also
 * holds the bound model and offers static ways to obtain an instance. The inflate overloads build
 * the views from that layout through ViewDataBinding.inflateInternal, while bind wraps views that
 * are already inflated. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). The subclass supplies setViewModel and the logic that
 * pushes model values into the views.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingScaleTabLayout;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.paipan.vm.PaiPanVM;

public abstract class BazipaipanResult20220523Binding extends ViewDataBinding {
  @NonNull
  public final ImageButton iv2;

  @NonNull
  public final ImageButton ivAdd;

  @NonNull
  public final ImageButton ivBack2;

  @NonNull
  public final RelativeLayout ll;

  @NonNull
  public final SlidingScaleTabLayout tab;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Stays null until setViewModel stores a model, and getViewModel returns whatever is stored,
   * including null.
   */
  @Bindable
  protected PaiPanVM mViewModel;

  /**
   * View parameters come in alphabetical order of the field names, not layout order;
   * _localFieldCount is the number of observable slots the base class tracks for this binding.
   */
  protected BazipaipanResult20220523Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton iv2, ImageButton ivAdd, ImageButton ivBack2, RelativeLayout ll,
      SlidingScaleTabLayout tab, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv2 = iv2;
    this.ivAdd = ivAdd;
    this.ivBack2 = ivBack2;
    this.ll = ll;
    this.tab = tab;
    this.viewpager = viewpager;
  }

  /**
   * Null is accepted; implementations store the model and schedule a rebind so the views pick it
   * up.
   */
  public abstract void setViewModel(@Nullable PaiPanVM viewModel);

  @Nullable
  public PaiPanVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BazipaipanResult20220523Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BazipaipanResult20220523Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters and
    // the inflated view is not added to it.
    return ViewDataBinding.<BazipaipanResult20220523Binding>inflateInternal(inflater, R.layout.bazipaipan_result_20220523, root, attachToRoot, component);
  }

  @NonNull
  public static BazipaipanResult20220523Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BazipaipanResult20220523Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the top view's layout parameters are not resolved against any container.
    return ViewDataBinding.<BazipaipanResult20220523Binding>inflateInternal(inflater, R.layout.bazipaipan_result_20220523, null, false, component);
  }

  public static BazipaipanResult20220523Binding bind(@NonNull View view) {
    // Wraps an existing view using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BazipaipanResult20220523Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Works on a view already inflated from bazipaipan_result_20220523 instead of inflating a new
    // one.
    return (BazipaipanResult20220523Binding)bind(component, view, R.layout.bazipaipan_result_20220523);
  }
}
