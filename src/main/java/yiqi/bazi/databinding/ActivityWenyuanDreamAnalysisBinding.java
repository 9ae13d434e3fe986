/*
 * Declares the typed binding for the activity_wenyuan_dream_analysis layout. It holds final fields
 * for the title bar and back button, the input row with its EditText and search button, and a
 * result area holding a RecyclerView, plus the bound WenyuanDreamAnalysisVM. Callers get an
 * instance from an inflate overload or from bind on an existing view. The overloads that omit a
 * component pass DataBindingUtil's default component to the fuller ones, and the generated
 * subclass fills in the fields and implements setViewModel.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.ui.wenyuan.vm.WenyuanDreamAnalysisVM;

public abstract class ActivityWenyuanDreamAnalysisBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout backBtn;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final LinearLayout searchResultLayout;

  @NonNull
  public final RecyclerView searchRv;

  @NonNull
  public final RelativeLayout titleBarLayout;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; it is null until a view
   * model is bound.
   */
  @Bindable
  protected WenyuanDreamAnalysisVM mViewModel;

  /**
   * Views arrive already resolved from the inflated layout, in the order the subclass passes them,
   * and each is stored once in a final field.
   */
  protected ActivityWenyuanDreamAnalysisBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout backBtn, EditText etInput, LinearLayout inputLayout,
      TextView searchBtn, LinearLayout searchResultLayout, RecyclerView searchRv,
      RelativeLayout titleBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.etInput = etInput;
    this.inputLayout = inputLayout;
    this.searchBtn = searchBtn;
    this.searchResultLayout = searchResultLayout;
    this.searchRv = searchRv;
    this.titleBarLayout = titleBarLayout;
  }

  /**
   * The implementation stores the view model, flags it dirty and schedules a rebind that reapplies
   * the title bar's top margin.
   */
  public abstract void setViewModel(@Nullable WenyuanDreamAnalysisVM viewModel);

  @Nullable
  public WenyuanDreamAnalysisVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWenyuanDreamAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWenyuanDreamAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<ActivityWenyuanDreamAnalysisBinding>inflateInternal(inflater, R.layout.activity_wenyuan_dream_analysis, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWenyuanDreamAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWenyuanDreamAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is not attached anywhere.
    return ViewDataBinding.<ActivityWenyuanDreamAnalysisBinding>inflateInternal(inflater, R.layout.activity_wenyuan_dream_analysis, null, false, component);
  }

  public static ActivityWenyuanDreamAnalysisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWenyuanDreamAnalysisBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is resolved by this layout's id, so the cast relies on the view having been
    // inflated from activity_wenyuan_dream_analysis.
    return (ActivityWenyuanDreamAnalysisBinding)bind(component, view, R.layout.activity_wenyuan_dream_analysis);
  }
}
