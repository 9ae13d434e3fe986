/*
 * Declares the typed view references and the WenyuanArticleDetailVM variable for the
 * activity_wenyuan_article_detail layout. It also provides static factories that inflate the
 * layout or bind an existing view and return this binding type. The five view fields are fixed at
 * construction; the view model is the only part that changes afterwards, through the subclass's
 * setViewModel.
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
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;
import yiqi.bazi.ui.wenyuan.vm.WenyuanArticleDetailVM;

public abstract class ActivityWenyuanArticleDetailBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout backBtn;

  @NonNull
  public final RelativeLayout collectionLayout;

  @NonNull
  public final TextView collectionTv;

  @NonNull
  public final TextView htmlTv;

  @NonNull
  public final TextView titleArt;

  @Bindable
  protected WenyuanArticleDetailVM mViewModel;

  /**
   * The view arguments are stored as given. _localFieldCount is the number of observable slots the
   * subclass will register with the base class.
   */
  protected ActivityWenyuanArticleDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout backBtn, RelativeLayout collectionLayout,
      TextView collectionTv, TextView htmlTv, TextView titleArt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.collectionLayout = collectionLayout;
    this.collectionTv = collectionTv;
    this.htmlTv = htmlTv;
    this.titleArt = titleArt;
  }

  public abstract void setViewModel(@Nullable WenyuanArticleDetailVM viewModel);

  @Nullable
  public WenyuanArticleDetailVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWenyuanArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument inflate and bind fill in DataBindingUtil's default component and forward
    // to the deprecated overloads that take one explicitly.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWenyuanArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the result has no parent layout params
    // and is not attached.
    return ViewDataBinding.<ActivityWenyuanArticleDetailBinding>inflateInternal(inflater, R.layout.activity_wenyuan_article_detail, null, false, component);
  }

  @NonNull
  public static ActivityWenyuanArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWenyuanArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The given parent supplies layout params; attachToRoot decides whether the inflated layout is
    // also added to that parent.
    return ViewDataBinding.<ActivityWenyuanArticleDetailBinding>inflateInternal(inflater, R.layout.activity_wenyuan_article_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWenyuanArticleDetailBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWenyuanArticleDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed on activity_wenyuan_article_detail, and the cast depends on the view
    // having come from that layout.
    return (ActivityWenyuanArticleDetailBinding)bind(component, view, R.layout.activity_wenyuan_article_detail);
  }
}
