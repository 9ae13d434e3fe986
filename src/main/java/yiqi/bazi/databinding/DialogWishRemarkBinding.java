/*
 * Gives typed access to the four views of the dialog_wish_remark layout through data binding: a
 * flow layout, a text field, a close icon and a confirm label. The inflate overloads inflate that
 * layout, and the bind overloads attach to a view that is already inflated. The forms without a
 * component pass DataBindingUtil's default component to the forms that take one, and those end in
 * ViewDataBinding, which builds the concrete binding. Callers then read the public final view
 * fields, which are set once in the constructor.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;
import yiqi.bazi.widgets.AutoFlowLayout;

public abstract class DialogWishRemarkBinding extends ViewDataBinding {
  @NonNull
  public final AutoFlowLayout autoFlowLayout;

  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Receives views the subclass has already looked up by id and keeps them for the object's
   * lifetime; _localFieldCount is passed straight on to ViewDataBinding.
   */
  protected DialogWishRemarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoFlowLayout autoFlowLayout, EditText et, ImageView ivClose, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoFlowLayout = autoFlowLayout;
    this.et = et;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogWishRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWishRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWishRemarkBinding>inflateInternal(inflater, R.layout.dialog_wish_remark, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWishRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWishRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root view is left detached for the caller to add.
    return ViewDataBinding.<DialogWishRemarkBinding>inflateInternal(inflater, R.layout.dialog_wish_remark, null, false, component);
  }

  public static DialogWishRemarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWishRemarkBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogWishRemarkBinding)bind(component, view, R.layout.dialog_wish_remark);
  }
}
