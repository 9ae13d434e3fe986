/*
 * Declares the abstract binding for the fragment_details layout. It exposes seven views of that
 * layout as public final fields, holds one bindable PaiPanVM, and offers static inflate and bind
 * helpers that all target the same layout resource. A concrete subclass locates the views, passes
 * them to the protected constructor and implements setViewModel.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.paipan.vm.PaiPanVM;
import yiqi.bazi.widgets.NorthernScrollView;

public abstract class FragmentDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout baziLayout;

  /**
   * A nested binding for an included header layout rather than a plain view, so the header's own
   * views and variables are reached through it.
   */
  @NonNull
  public final ItemPaipanDetailsHeaderBinding llHeader;

  @NonNull
  public final NorthernScrollView northernScrollView;

  /**
   * rvContent, rvTitle and rvTitle2 are three separate lists; nothing here gives them adapters or
   * layout managers, so the code using this binding must.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvTitle;

  @NonNull
  public final RecyclerView rvTitle2;

  @NonNull
  public final ImageView zhidingIcon;

  @Bindable
  protected PaiPanVM mViewModel;

  /**
   * Each view field is assigned once here from views the subclass has already found;
   * _localFieldCount tells the base class how many observable slots to reserve.
   */
  protected FragmentDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout baziLayout, ItemPaipanDetailsHeaderBinding llHeader,
      NorthernScrollView northernScrollView, RecyclerView rvContent, RecyclerView rvTitle,
      RecyclerView rvTitle2, ImageView zhidingIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baziLayout = baziLayout;
    this.llHeader = llHeader;
    this.northernScrollView = northernScrollView;
    this.rvContent = rvContent;
    this.rvTitle = rvTitle;
    this.rvTitle2 = rvTitle2;
    this.zhidingIcon = zhidingIcon;
  }

  public abstract void setViewModel(@Nullable PaiPanVM viewModel);

  @Nullable
  public PaiPanVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the fragment_details layout id to ViewDataBinding.inflateInternal; a non-null root
    // supplies layout params, and attachToRoot decides whether the view is also added to it.
    return ViewDataBinding.<FragmentDetailsBinding>inflateInternal(inflater, R.layout.fragment_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no parent layout params and must be added to a
    // container by the caller.
    return ViewDataBinding.<FragmentDetailsBinding>inflateInternal(inflater, R.layout.fragment_details, null, false, component);
  }

  public static FragmentDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_details instead of inflating a new one.
    return (FragmentDetailsBinding)bind(component, view, R.layout.fragment_details);
  }
}
