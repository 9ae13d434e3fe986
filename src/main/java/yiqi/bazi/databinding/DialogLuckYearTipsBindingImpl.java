/*
 * The concrete binding for dialog_luck_year_tips maps nine views (the root plus eight ids) into an
 * array and passes them to the base constructor in field order. It then registers itself on the
 * root and invalidates. With no variables or observable fields, a binding pass only resets the
 * dirty flags, so all view content is set by callers through the inherited fields.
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
 * Binds dialog_luck_year_tips, the yearly luck summary: score, ranking, date line, the
 * chart of the year and the next-year and share buttons.
 */
public class DialogLuckYearTipsBindingImpl extends DialogLuckYearTipsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the order in which ids are registered here. btn_next_year sits in
        // slot 7 and btn_share in slot 8, which is why the constructor casts bindings[7] and
        // bindings[8] to ShadowLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.tv_title_chart, 2);
        sViewsWithIds.put(R.id.tv_score, 3);
        sViewsWithIds.put(R.id.tv_over_take, 4);
        sViewsWithIds.put(R.id.tv_date_desc, 5);
        sViewsWithIds.put(R.id.lc, 6);
        sViewsWithIds.put(R.id.btn_next_year, 7);
        sViewsWithIds.put(R.id.btn_share, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogLuckYearTipsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: index 0 for the root LinearLayout and 1 through 8 for the ids registered
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DialogLuckYearTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observables are tracked, which is why onFieldChange never
        // reports a change.
        super(bindingComponent, root, 0
                , (com.lihang.ShadowLayout) bindings[7]
                , (com.lihang.ShadowLayout) bindings[8]
                , (android.widget.ImageView) bindings[1]
                , (com.github.mikephil.charting.charts.LineChart) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                );
        // The cast requires the layout root to be a LinearLayout; any other root type fails here
        // with ClassCastException.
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
        // Returns true from construction until the first executeBindings, because invalidateAll
        // leaves bit 0 set.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags under the same lock as invalidateAll, so hasPendingBindings
        // turns false after this pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
