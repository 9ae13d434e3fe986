/*
 * Locates the liu yao picker's views and hands them to the base class, and afterwards has nothing
 * to refresh. The dirty flags keep only the full-refresh bit 0x1. invalidateAll sets that bit, and
 * executeBindings clears it without touching any view, so hasPendingBindings is true only between
 * those two calls. setVariable and onFieldChange do no work, because nothing is bound or watched.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;

/**
 * Binds dialog_choose_liu_yao, the picker of one line of a hexagram: four rows (young yin,
 * young yang, old yin, old yang), each with its line drawn. The dialog fills and wires the views.
 */
public class DialogChooseLiuYaoBindingImpl extends DialogChooseLiuYaoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Nine views are found by id, into slots 1 to 9. Slot 0 is the root, found by its tag,
        // which is why mapBindings is asked for 10 entries.
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.ll1, 2);
        sViewsWithIds.put(R.id.ll2, 3);
        sViewsWithIds.put(R.id.ll3, 4);
        sViewsWithIds.put(R.id.ll4, 5);
        sViewsWithIds.put(R.id.gua_view1, 6);
        sViewsWithIds.put(R.id.gua_view2, 7);
        sViewsWithIds.put(R.id.gua_view3, 8);
        sViewsWithIds.put(R.id.gua_view4, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogChooseLiuYaoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DialogChooseLiuYaoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero watched fields. The slots are reordered to match the base constructor's parameters:
        // for example, slot 6 becomes guaView1 and slot 1 becomes ivClose.
        super(bindingComponent, root, 0
                , (me.goldze.mvvmhabit.weight.GuaView) bindings[6]
                , (me.goldze.mvvmhabit.weight.GuaView) bindings[7]
                , (me.goldze.mvvmhabit.weight.GuaView) bindings[8]
                , (me.goldze.mvvmhabit.weight.GuaView) bindings[9]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings matched the root by.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pending pass, so executeBindings runs once after the views are set up.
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
        // Reports any id as handled without storing anything, since this layout has no variable to
        // set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered, so there is never a change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Only clears the flags; no view depends on data, so nothing else runs.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
