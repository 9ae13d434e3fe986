/*
 * Holds typed references to the member screen's views and its MemberVM, and offers static
 * factories that inflate or bind the activity_member layout. The overloads without a component
 * pass DataBindingUtil's default component to the overload that does the work, which inflates or
 * binds R.layout.activity_member and returns it typed as this class. A subclass fills the view
 * fields through the constructor and implements setViewModel, while getViewModel only reads
 * mViewModel back.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.member.vm.MemberVM;
import yiqi.bazi.widgets.NorthernScrollView;

public abstract class ActivityMemberBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner2;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final ConstraintLayout llHeader;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlCardInfo;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final NorthernScrollView scroll;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvExpire;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected MemberVM mViewModel;

  protected ActivityMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner2, ImageView iv, ImageView ivBack, LinearLayout llDesc,
      ConstraintLayout llHeader, LinearLayout llRoot, RelativeLayout rlCardInfo,
      RelativeLayout rlTitle, RecyclerView rv, NorthernScrollView scroll, TextView tvCustomer,
      TextView tvExpire, TextView tvLeft, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner2 = banner2;
    this.iv = iv;
    this.ivBack = ivBack;
    this.llDesc = llDesc;
    this.llHeader = llHeader;
    this.llRoot = llRoot;
    this.rlCardInfo = rlCardInfo;
    this.rlTitle = rlTitle;
    this.rv = rv;
    this.scroll = scroll;
    this.tvCustomer = tvCustomer;
    this.tvExpire = tvExpire;
    this.tvLeft = tvLeft;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable MemberVM viewModel);

  @Nullable
  public MemberVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; root may be null, in which case
    // nothing is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMemberBinding>inflateInternal(inflater, R.layout.activity_member, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, as the overload below passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMemberBinding>inflateInternal(inflater, R.layout.activity_member, null, false, component);
  }

  public static ActivityMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_member.
    return (ActivityMemberBinding)bind(component, view, R.layout.activity_member);
  }
}
