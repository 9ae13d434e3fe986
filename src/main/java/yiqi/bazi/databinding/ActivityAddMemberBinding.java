/*
 * Declares the typed view holder for the add-member screen, holding four TextViews passed in by a
 * subclass constructor and the AddMemberVM it binds. Every inflate and bind factory resolves to
 * the activity_add_member layout. The overloads that take no component fill in DataBindingUtil's
 * default component. The subclass supplies setViewModel and reacts to model changes.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.member.vm.AddMemberVM;

public abstract class ActivityAddMemberBinding extends ViewDataBinding {
  @NonNull
  public final TextView baziBirth;

  @NonNull
  public final TextView baziBirthLabel;

  @NonNull
  public final TextView baziName;

  @NonNull
  public final TextView baziSex;

  /**
   * Read through getViewModel; only subclasses assign it, via setViewModel, and it stays null
   * until one is set.
   */
  @Bindable
  protected AddMemberVM mViewModel;

  /**
   * The subclass finds each view in the inflated layout and passes it in; _localFieldCount tells
   * the base class how many observable slots to watch.
   */
  protected ActivityAddMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView baziBirth, TextView baziBirthLabel, TextView baziName, TextView baziSex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baziBirth = baziBirth;
    this.baziBirthLabel = baziBirthLabel;
    this.baziName = baziName;
    this.baziSex = baziSex;
  }

  public abstract void setViewModel(@Nullable AddMemberVM viewModel);

  @Nullable
  public AddMemberVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params and the returned view is left
    // detached.
    return ViewDataBinding.<ActivityAddMemberBinding>inflateInternal(inflater, R.layout.activity_add_member, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new root gets no parent layout params and is not attached
    // anywhere.
    return ViewDataBinding.<ActivityAddMemberBinding>inflateInternal(inflater, R.layout.activity_add_member, null, false, component);
  }

  public static ActivityAddMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view instead of inflating one; the cast relies on view being the
    // root of activity_add_member.
    return (ActivityAddMemberBinding)bind(component, view, R.layout.activity_add_member);
  }
}
