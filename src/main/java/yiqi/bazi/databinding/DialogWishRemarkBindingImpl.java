/*
 * Implements the wish-remark dialog binding for a layout with no bound variables or observed
 * fields, so it only finds views and tracks a dirty flag. The public constructor maps the views
 * under root into a five-slot array using the ids in sViewsWithIds. The private constructor then
 * hands slots 1 to 4 to the base class, keeps slot 0 as the root layout and schedules one rebind.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;

public class DialogWishRemarkBindingImpl extends DialogWishRemarkBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each id maps to its slot in the bindings array; slot 0 is left for the root view, which is
    // why the array size is 5.
    sViewsWithIds.put(R.id.iv_close, 1);
    sViewsWithIds.put(R.id.et, 2);
    sViewsWithIds.put(R.id.auto_flow_layout, 3);
    sViewsWithIds.put(R.id.tv_confirm, 4);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public DialogWishRemarkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private DialogWishRemarkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (yiqi.bazi.widgets.AutoFlowLayout) bindings[3]
        , (android.widget.EditText) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    boolean variableSet = true;
      // Returns true for any id without storing the value.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No expressions are evaluated, so executing only clears the flag; hasPendingBindings then
    // returns false until invalidateAll sets it again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * All bits are set until the constructor's invalidateAll replaces the value with 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
