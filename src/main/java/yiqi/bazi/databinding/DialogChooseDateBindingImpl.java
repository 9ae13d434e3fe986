/*
 * Binds the date dialog without any expressions. It finds the views by id and keeps only the
 * dirty-flag bookkeeping the base class expects. The constructor maps ids to nineteen array slots,
 * passes the views to the parent and schedules one bind. executeBindings then only clears the
 * flags, because no view takes its value from a variable.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;

public class DialogChooseDateBindingImpl extends DialogChooseDateBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids fill slots 1 to 18. Slot 0 is the root LinearLayout, which has no entry here and is
   * reached through the root itself.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.input_layout, 1);
    sViewsWithIds.put(R.id.ll_header, 2);
    sViewsWithIds.put(R.id.calendar_linear, 3);
    sViewsWithIds.put(R.id.sl_gongli, 4);
    sViewsWithIds.put(R.id.gongli_radio, 5);
    sViewsWithIds.put(R.id.sl_nongli, 6);
    sViewsWithIds.put(R.id.nongli_radio, 7);
    sViewsWithIds.put(R.id.leap_checkbox, 8);
    sViewsWithIds.put(R.id.tv_current_time, 9);
    sViewsWithIds.put(R.id.num_pick_linear, 10);
    sViewsWithIds.put(R.id.year_pick, 11);
    sViewsWithIds.put(R.id.month_pick, 12);
    sViewsWithIds.put(R.id.day_pick, 13);
    sViewsWithIds.put(R.id.hour_pick, 14);
    sViewsWithIds.put(R.id.ll_bottom, 15);
    sViewsWithIds.put(R.id.tv_bottom_cancel, 16);
    sViewsWithIds.put(R.id.tv_bottom_confrim, 17);
    sViewsWithIds.put(R.id.input_view, 18);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public DialogChooseDateBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 19 slots are needed: the root plus the 18 id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private DialogChooseDateBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 0 because no observable is watched. Note the slot order, for example
    // bindings[3] is calendarLinear and bindings[18] is inputView.
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[3]
      , (yiqi.bazi.ui.widget.NumPicker) bindings[13]
      , (android.widget.TextView) bindings[5]
      , (yiqi.bazi.ui.widget.NumPicker) bindings[14]
      , (android.widget.LinearLayout) bindings[1]
      , (android.view.View) bindings[18]
      , (android.widget.CheckBox) bindings[8]
      , (android.widget.LinearLayout) bindings[15]
      , (android.widget.LinearLayout) bindings[2]
      , (yiqi.bazi.ui.widget.NumPicker) bindings[12]
      , (android.widget.TextView) bindings[7]
      , (android.widget.LinearLayout) bindings[10]
      , (com.lihang.ShadowLayout) bindings[4]
      , (com.lihang.ShadowLayout) bindings[6]
      , (android.widget.TextView) bindings[16]
      , (android.widget.TextView) bindings[17]
      , (android.widget.TextView) bindings[9]
      , (yiqi.bazi.ui.widget.NumPicker) bindings[11]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Only the root was tagged for lookup, so it is the only tag cleared.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag, so any pending bind is represented by this one bit.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id and ignores the value, since the layout declares no variables to
    // set.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered, so no field change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing under the lock makes hasPendingBindings report false once the pass has run.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
