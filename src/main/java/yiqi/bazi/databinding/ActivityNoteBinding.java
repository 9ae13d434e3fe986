/*
 * Declares the typed view references and the PaiPanVM variable for the activity_note layout, plus
 * static factories that either inflate that layout or attach to an already inflated view and
 * return the binding. A concrete subclass supplies setViewModel and passes the views into the
 * protected constructor.
 */
package yiqi.bazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.paipan.vm.PaiPanVM;

public abstract class ActivityNoteBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ShadowLayout slRemind;

  @NonNull
  public final ShadowLayout slRemind2;

  @NonNull
  public final TextView tvRemind1;

  @Bindable
  protected PaiPanVM mViewModel;

  /**
   * Each view argument is stored as given in a final field. _localFieldCount tells the base class
   * how many observable slots the subclass will register.
   */
  protected ActivityNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ll, RecyclerView recycler, ShadowLayout slRemind, ShadowLayout slRemind2,
      TextView tvRemind1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ll = ll;
    this.recycler = recycler;
    this.slRemind = slRemind;
    this.slRemind2 = slRemind2;
    this.tvRemind1 = tvRemind1;
  }

  public abstract void setViewModel(@Nullable PaiPanVM viewModel);

  @Nullable
  public PaiPanVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies DataBindingUtil's default component and delegates to the deprecated overload that
    // takes a component explicitly.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout is inflated without parent layout
    // params and is not attached anywhere.
    return ViewDataBinding.<ActivityNoteBinding>inflateInternal(inflater, R.layout.activity_note, null, false, component);
  }

  @NonNull
  public static ActivityNoteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Same default-component delegation, but the caller's parent lets the layout get that parent's
    // layout params; attachToRoot decides whether it is also added to it.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNoteBinding>inflateInternal(inflater, R.layout.activity_note, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNoteBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_note, because the lookup is
    // keyed on that layout id.
    return (ActivityNoteBinding)bind(component, view, R.layout.activity_note);
  }
}
