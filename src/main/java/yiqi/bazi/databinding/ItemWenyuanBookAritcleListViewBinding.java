/*
 * Holds typed references to the two text views and the image of one book article list row, and
 * offers static factories that inflate or bind R.layout.item_wenyuan_book_aritcle_list_view. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads. Those hand the layout id to ViewDataBinding.inflateInternal or bind.
 * ItemWenyuanBookAritcleListViewBindingImpl fills the three fields through the protected
 * constructor.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;

public abstract class ItemWenyuanBookAritcleListViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentArt;

  @NonNull
  public final ImageView imgBook;

  @NonNull
  public final TextView titleTv;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The three views are
   * stored as given and never reassigned.
   */
  protected ItemWenyuanBookAritcleListViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView contentArt, ImageView imgBook, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentArt = contentArt;
    this.imgBook = imgBook;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ItemWenyuanBookAritcleListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the row is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWenyuanBookAritcleListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWenyuanBookAritcleListViewBinding>inflateInternal(inflater, R.layout.item_wenyuan_book_aritcle_list_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWenyuanBookAritcleListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the overload below inflates with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWenyuanBookAritcleListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWenyuanBookAritcleListViewBinding>inflateInternal(inflater, R.layout.item_wenyuan_book_aritcle_list_view, null, false, component);
  }

  public static ItemWenyuanBookAritcleListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWenyuanBookAritcleListViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout.
    return (ItemWenyuanBookAritcleListViewBinding)bind(component, view, R.layout.item_wenyuan_book_aritcle_list_view);
  }
}
