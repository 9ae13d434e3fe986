/*
 * Gives typed access to the member payment screen's views (back button, payment choices, price and
 * prompt texts, title) and its MemberPayVM. It also offers static factories that inflate or bind
 * R.layout.activity_member_pay. The overloads without a component use DataBindingUtil's default
 * component and delegate to the ones that take it, which do the work. A subclass supplies the
 * views through the constructor and implements setViewModel.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.member.vm.MemberPayVM;

public abstract class ActivityMemberPayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llIntegral;

  @NonNull
  public final LinearLayout llWeChat;

  @NonNull
  public final TextView myCredit;

  @NonNull
  public final LinearLayout payLayout1;

  @NonNull
  public final LinearLayout payLayout2;

  @NonNull
  public final TextView payPrice;

  @NonNull
  public final TextView payType;

  @NonNull
  public final LinearLayout priceListLayout;

  @NonNull
  public final TextView promptText;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected MemberPayVM mViewModel;

  protected ActivityMemberPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, LinearLayout llIntegral, LinearLayout llWeChat, TextView myCredit,
      LinearLayout payLayout1, LinearLayout payLayout2, TextView payPrice, TextView payType,
      LinearLayout priceListLayout, TextView promptText, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llIntegral = llIntegral;
    this.llWeChat = llWeChat;
    this.myCredit = myCredit;
    this.payLayout1 = payLayout1;
    this.payLayout2 = payLayout2;
    this.payPrice = payPrice;
    this.payType = payType;
    this.priceListLayout = priceListLayout;
    this.promptText = promptText;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable MemberPayVM viewModel);

  @Nullable
  public MemberPayVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMemberPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root, which may be null, in which case
    // nothing is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMemberPayBinding>inflateInternal(inflater, R.layout.activity_member_pay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMemberPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, as null and false are passed.
    return ViewDataBinding.<ActivityMemberPayBinding>inflateInternal(inflater, R.layout.activity_member_pay, null, false, component);
  }

  public static ActivityMemberPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMemberPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_member_pay.
    return (ActivityMemberPayBinding)bind(component, view, R.layout.activity_member_pay);
  }
}
