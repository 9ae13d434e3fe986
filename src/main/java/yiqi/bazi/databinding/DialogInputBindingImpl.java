/*
 * Creates the DialogInputBinding view handles for a dialog_input tree in one pass and tracks only
 * whether a rebind is pending, as the layout binds no expressions. mapBindings fills an 18-slot
 * array: slot 0 holds the root LinearLayout and slots 1 to 17 hold the views whose ids appear in
 * sViewsWithIds. The private constructor casts each slot to its view type and passes them to the
 * base in field order. It then marks the binding dirty, and later passes only clear that mark.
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
 * Binds dialog_input, the birth data input: name, sex, solar or lunar calendar, leap month
 * and the year, month, day and hour pickers. UserStringDialog fills and reads the views.
 */
public class DialogInputBindingImpl extends DialogInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order below, from bazi_name_input at 1 to tv_bottom_confrim at
        // 17; adding an id means a new slot and a larger size in the mapBindings call.
        sViewsWithIds.put(R.id.bazi_name_input, 1);
        sViewsWithIds.put(R.id.bazi_gender_group, 2);
        sViewsWithIds.put(R.id.bazi_gender_boy, 3);
        sViewsWithIds.put(R.id.bazi_gender_girl, 4);
        sViewsWithIds.put(R.id.bazi_birth_tip, 5);
        sViewsWithIds.put(R.id.sl_gongli, 6);
        sViewsWithIds.put(R.id.gongli_radio, 7);
        sViewsWithIds.put(R.id.sl_nongli, 8);
        sViewsWithIds.put(R.id.nongli_radio, 9);
        sViewsWithIds.put(R.id.leap_checkbox, 10);
        sViewsWithIds.put(R.id.tv_current_time, 11);
        sViewsWithIds.put(R.id.year_pick, 12);
        sViewsWithIds.put(R.id.month_pick, 13);
        sViewsWithIds.put(R.id.day_pick, 14);
        sViewsWithIds.put(R.id.hour_pick, 15);
        sViewsWithIds.put(R.id.tv_bottom_cancel, 16);
        sViewsWithIds.put(R.id.tv_bottom_confrim, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private DialogInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ: the first argument, baziBirthTip, is slot 5, and
        // the last, yearPick, is slot 12. Each cast must match the view's real class in the
        // layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (android.widget.RadioButton) bindings[3]
                , (android.widget.RadioButton) bindings[4]
                , (android.widget.RadioGroup) bindings[2]
                , (android.widget.EditText) bindings[1]
                , (yiqi.bazi.ui.widget.NumPicker) bindings[14]
                , (android.widget.TextView) bindings[7]
                , (yiqi.bazi.ui.widget.NumPicker) bindings[15]
                , (android.widget.CheckBox) bindings[10]
                , (yiqi.bazi.ui.widget.NumPicker) bindings[13]
                , (android.widget.TextView) bindings[9]
                , (com.lihang.ShadowLayout) bindings[6]
                , (com.lihang.ShadowLayout) bindings[8]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[11]
                , (yiqi.bazi.ui.widget.NumPicker) bindings[12]
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag lets a later lookup on the root view return this binding instead of creating
        // another.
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
        // No variable is stored; every id and value are ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no field change ever asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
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
