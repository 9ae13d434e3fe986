/*
 * Declares the binding type for the activity_liuyao_history layout. It exposes ivBack, a
 * SmartRefreshLayout, rlTitle and tvTitle and holds a LiuYaoHistoryVM variable. The static
 * factories either inflate that layout or bind an existing view of it, and return a subclass
 * chosen by the binding framework. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and pass it to the deprecated forms.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.liuyao.vm.LiuYaoHistoryVM;

public abstract class ActivityLiuyaoHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Set by the subclass's setViewModel; getViewModel returns the last value given, or null.
   */
  @Bindable
  protected LiuYaoHistoryVM mViewModel;

  /**
   * The views arrive already found and cast by the subclass; _localFieldCount is how many
   * observable fields that subclass registers.
   */
  protected ActivityLiuyaoHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, SmartRefreshLayout refreshLayout, RelativeLayout rlTitle,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable LiuYaoHistoryVM viewModel);

  @Nullable
  public LiuYaoHistoryVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLiuyaoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiuyaoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout parameters and the view is not added
    // to it.
    return ViewDataBinding.<ActivityLiuyaoHistoryBinding>inflateInternal(inflater, R.layout.activity_liuyao_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiuyaoHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiuyaoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated view detached.
    return ViewDataBinding.<ActivityLiuyaoHistoryBinding>inflateInternal(inflater, R.layout.activity_liuyao_history, null, false, component);
  }

  public static ActivityLiuyaoHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiuyaoHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_liuyao_history layout for the cast to hold.
    return (ActivityLiuyaoHistoryBinding)bind(component, view, R.layout.activity_liuyao_history);
  }
}
