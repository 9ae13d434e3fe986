/*
 * Gives typed access to the refresh container, title bar and list of the
 * activity_wish_home_history layout, plus a bindable WishHistoryVM slot that a concrete subclass
 * fills through setViewModel. The static inflate and bind factories forward the layout id to
 * ViewDataBinding, using the default component when none is given.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.wish.vm.WishHistoryVM;

public abstract class ActivityWishHomeHistoryBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rv;

  @Bindable
  protected WishHistoryVM mViewModel;

  /**
   * _localFieldCount tells the base class how many observables the subclass may register. The
   * three views arrive already located and are stored once.
   */
  protected ActivityWishHomeHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, RelativeLayout rlTitle,
      RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rlTitle = rlTitle;
    this.rv = rv;
  }

  /**
   * A concrete subclass implements this; the annotation allows null as a model.
   */
  public abstract void setViewModel(@Nullable WishHistoryVM viewModel);

  @Nullable
  public WishHistoryVM getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with DataBindingUtil's default component; root may be null when attachToRoot is
   * false.
   */
  @NonNull
  public static ActivityWishHomeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWishHomeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the history layout and returns its matching binding.
    return ViewDataBinding.<ActivityWishHomeHistoryBinding>inflateInternal(inflater, R.layout.activity_wish_home_history, root, attachToRoot, component);
  }

  /**
   * Creates the binding with no parent and without attaching it.
   */
  @NonNull
  public static ActivityWishHomeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWishHomeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWishHomeHistoryBinding>inflateInternal(inflater, R.layout.activity_wish_home_history, null, false, component);
  }

  /**
   * The view must be the root of an activity_wish_home_history tree, since that layout id selects
   * the binding.
   */
  public static ActivityWishHomeHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWishHomeHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityWishHomeHistoryBinding)bind(component, view, R.layout.activity_wish_home_history);
  }
}
