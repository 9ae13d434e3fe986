/*
 * Defines the typed binding for the actvity_liu_yao_home layout: public final fields expose the
 * back icon, the title bar and title text, and two nested item bindings, while the @Bindable
 * mViewModel holds the LiuYaoHomeVM that drives them. Every inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.actvity_liu_yao_home, so the concrete
 * subclass for that layout id is what comes back. setViewModel is left abstract so that subclass
 * can mark the view model dirty and schedule a rebind.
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

import yiqi.bazi.R;
import yiqi.bazi.mvvm.liuyao.vm.LiuYaoHomeVM;

public abstract class ActvityLiuYaoHomeBinding extends ViewDataBinding {
  @NonNull
  public final ItemLiuYaoWordBinding itemWord;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ItemLiuYaoCoinBinding llCoin;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only written through setViewModel; getViewModel returns it as is and gives null until a view
   * model is set.
   */
  @Bindable
  protected LiuYaoHomeVM mViewModel;

  protected ActvityLiuYaoHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemLiuYaoWordBinding itemWord, ImageView ivBack, ItemLiuYaoCoinBinding llCoin,
      RelativeLayout rlTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemWord = itemWord;
    this.ivBack = ivBack;
    this.llCoin = llCoin;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations must store the model in mViewModel and request a rebind, or bound views keep
   * showing the old model's values.
   */
  public abstract void setViewModel(@Nullable LiuYaoHomeVM viewModel);

  @Nullable
  public LiuYaoHomeVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActvityLiuYaoHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component; passing attachToRoot true with a null root has
    // nothing to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActvityLiuYaoHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActvityLiuYaoHomeBinding>inflateInternal(inflater, R.layout.actvity_liu_yao_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActvityLiuYaoHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActvityLiuYaoHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<ActvityLiuYaoHomeBinding>inflateInternal(inflater, R.layout.actvity_liu_yao_home, null, false, component);
  }

  public static ActvityLiuYaoHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActvityLiuYaoHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an actvity_liu_yao_home layout, because the lookup is keyed on
    // that layout id before the cast.
    return (ActvityLiuYaoHomeBinding)bind(component, view, R.layout.actvity_liu_yao_home);
  }
}
