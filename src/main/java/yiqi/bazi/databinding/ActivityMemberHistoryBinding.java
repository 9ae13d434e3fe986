/*
 * Gives typed access to the member history screen's header, tab strip and pager and to its
 * MemberHistoryVM. It also offers static factories that inflate or bind
 * R.layout.activity_member_history. The short overloads pass the default component to the
 * component-taking ones that do the work.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingScaleTabLayout;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.member.vm.MemberHistoryVM;

public abstract class ActivityMemberHistoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final SlidingScaleTabLayout tab;

  @NonNull
  public final ViewPager vp;

  /**
   * Set by the subclass's setViewModel and read back by getViewModel; null until a model is set.
   */
  @Bindable
  protected MemberHistoryVM mViewModel;

  /**
   * The four views are stored as final fields, so a binding fixes them once at construction.
   */
  protected ActivityMemberHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ll, LinearLayout llHead, SlidingScaleTabLayout tab, ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ll = ll;
    this.llHead = llHead;
    this.tab = tab;
    this.vp = vp;
  }

  public abstract void setViewModel(@Nullable MemberHistoryVM viewModel);

  @Nullable
  public MemberHistoryVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMemberHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMemberHistoryBinding>inflateInternal(inflater, R.layout.activity_member_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMemberHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, as the overload below passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMemberHistoryBinding>inflateInternal(inflater, R.layout.activity_member_history, null, false, component);
  }

  public static ActivityMemberHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMemberHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_member_history.
    return (ActivityMemberHistoryBinding)bind(component, view, R.layout.activity_member_history);
  }
}
