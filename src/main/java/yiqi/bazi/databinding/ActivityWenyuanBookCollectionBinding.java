/*
 * Declares the typed binding for the activity_wenyuan_book_collection layout. It exposes the back
 * button, title text, RecyclerView and empty-state text as final fields, next to the bound
 * WenyuanBookCollectionVM. Instances come from the inflate overloads, which inflate the layout, or
 * from bind on a view that is already inflated. The overloads without a component pass
 * DataBindingUtil's default one to the fuller versions.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.ui.wenyuan.vm.WenyuanBookCollectionVM;

public abstract class ActivityWenyuanBookCollectionBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout backBtn;

  @NonNull
  public final RecyclerView bookCollectionRv;

  @NonNull
  public final TextView emptyTextTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Set by the subclass's setViewModel and returned by getViewModel; it is null until set.
   */
  @Bindable
  protected WenyuanBookCollectionVM mViewModel;

  /**
   * Each view is looked up once from the inflated layout and kept in a final field, in the order
   * the subclass passes them.
   */
  protected ActivityWenyuanBookCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout backBtn, RecyclerView bookCollectionRv,
      TextView emptyTextTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.bookCollectionRv = bookCollectionRv;
    this.emptyTextTv = emptyTextTv;
    this.titleTv = titleTv;
  }

  /**
   * The implementation only stores the view model; it does not mark anything dirty or schedule a
   * rebind.
   */
  public abstract void setViewModel(@Nullable WenyuanBookCollectionVM viewModel);

  @Nullable
  public WenyuanBookCollectionVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWenyuanBookCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which may be null if none was
    // configured.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWenyuanBookCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityWenyuanBookCollectionBinding>inflateInternal(inflater, R.layout.activity_wenyuan_book_collection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWenyuanBookCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWenyuanBookCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is returned detached.
    return ViewDataBinding.<ActivityWenyuanBookCollectionBinding>inflateInternal(inflater, R.layout.activity_wenyuan_book_collection, null, false, component);
  }

  public static ActivityWenyuanBookCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWenyuanBookCollectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is looked up by this layout's id, so the cast relies on the view coming from
    // activity_wenyuan_book_collection.
    return (ActivityWenyuanBookCollectionBinding)bind(component, view, R.layout.activity_wenyuan_book_collection);
  }
}
