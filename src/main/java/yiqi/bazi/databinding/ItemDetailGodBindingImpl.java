/*
 * Keeps four TextViews in step with the yearColStr, monthColStr, dayColStr and hourColStr
 * ObservableField<String> members of a PaiPanVM. setViewModel and the field-change handlers only
 * set bits in mDirtyFlags and ask for a rebind. executeBindings later snapshots and clears those
 * bits, re-registers a listener on each dirty field, reads its value and writes it to mboundView1
 * through mboundView4. Each column's mask also carries the view-model and invalidate bits, so a
 * new model or invalidateAll refreshes all four columns.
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
 * Binds item_detail_god, the stars of the four pillars: one column each for the year, month,
 * day and hour pillar (yearColStr to hourColStr).
 */
public class ItemDetailGodBindingImpl extends ItemDetailGodBinding {

    /**
     * Both are null because the layout has no included layouts and no id-only views, so
     * mapBindings collects the five views from their binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * mapBindings returns five views: index 0 is the root LinearLayout and 1 to 4 are the
     * TextViews, which the private constructor unpacks by index.
     */
    public ItemDetailGodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemDetailGodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, one per column field, matching updateRegistration
        // indexes 0 to 3 in executeBindings.
        super(bindingComponent, root, 4
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once the reference is stored, so the binding marker no longer
        // occupies the view's tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Queues a full pass at once, so the first executeBindings writes all four views even
        // before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is bit 5, present in all four column masks, so the next pass re-reads every
            // field; assigning rather than OR-ing drops narrower bits that this full pass covers
            // anyway.
            mDirtyFlags = 0x20L;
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
        // Only variable id 27 is handled, and it goes to setViewModel; any other id returns false
        // so the caller knows this layout does not declare that variable.
        if (27 == variableId) {
            // The cast throws ClassCastException for a value that is not a PaiPanVM; null is
            // allowed and makes the next pass set all four texts to null.
            setViewModel((yiqi.bazi.mvvm.paipan.vm.PaiPanVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable yiqi.bazi.mvvm.paipan.vm.PaiPanVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 is in every column mask (0x31, 0x32, 0x34, 0x38), so a new or null model makes
            // all four columns re-read and re-register their fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so slot 0 is yearColStr up to slot
        // 3 hourColStr; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelYearColStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMonthColStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDayColStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelHourColStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelYearColStr(androidx.databinding.ObservableField<java.lang.String> ViewModelYearColStr, int fieldId) {
        // ObservableField reports a new value with fieldId 0; only then is bit 0 set, which
        // matches only mask 0x31 and so refreshes mboundView1 alone.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 matches only mask 0x32, so a monthColStr change refreshes mboundView2 and nothing
     * else.
     */
    private boolean onChangeViewModelMonthColStr(androidx.databinding.ObservableField<java.lang.String> ViewModelMonthColStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDayColStr(androidx.databinding.ObservableField<java.lang.String> ViewModelDayColStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 matches only mask 0x38, so an hourColStr change refreshes mboundView4 alone.
     */
    private boolean onChangeViewModelHourColStr(androidx.databinding.ObservableField<java.lang.String> ViewModelHourColStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock means a bit set by a callback during this pass
        // either lands in this snapshot or stays set for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelYearColStr = null;
        java.lang.String viewModelYearColStrGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMonthColStr = null;
        java.lang.String viewModelMonthColStrGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDayColStr = null;
        java.lang.String viewModelDayColStrGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelHourColStr = null;
        java.lang.String viewModelHourColStrGet = null;
        // Read once so the whole pass works with one model even if setViewModel runs meanwhile.
        yiqi.bazi.mvvm.paipan.vm.PaiPanVM viewModel = mViewModel;

        // 0x3f covers bits 0 to 5, the union of the four column masks.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 is bits 0, 4 and 5. Example: after setViewModel dirtyFlags is 0x10 and 0x10 &
            // 0x31 is nonzero, so yearColStr is read; after a yearColStr change alone dirtyFlags
            // is 0x1, which matches only this block.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.yearColStr
                    viewModelYearColStr = viewModel.yearColStr;
                }
                // Runs even when the field is null, so slot 0 moves its listener to the current
                // field or drops it when there is none.
                updateRegistration(0, viewModelYearColStr);
                // With no model or no field the value stays null and mboundView1 later gets null
                // text.
                if (viewModelYearColStr != null) {
                    // read viewModel.yearColStr.get()
                    viewModelYearColStrGet = viewModelYearColStr.get();
                }
            }

            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.monthColStr
                    viewModelMonthColStr = viewModel.monthColStr;
                }
                updateRegistration(1, viewModelMonthColStr);
                if (viewModelMonthColStr != null) {
                    // read viewModel.monthColStr.get()
                    viewModelMonthColStrGet = viewModelMonthColStr.get();
                }
            }

            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.dayColStr
                    viewModelDayColStr = viewModel.dayColStr;
                }
                updateRegistration(2, viewModelDayColStr);
                if (viewModelDayColStr != null) {
                    // read viewModel.dayColStr.get()
                    viewModelDayColStrGet = viewModelDayColStr.get();
                }
            }

            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hourColStr
                    viewModelHourColStr = viewModel.hourColStr;
                }
                updateRegistration(3, viewModelHourColStr);
                if (viewModelHourColStr != null) {
                    // read viewModel.hourColStr.get()
                    viewModelHourColStrGet = viewModelHourColStr.get();
                }
            }
        }
        // Writes reuse the read masks, so a view is touched only when its own field, the model or
        // a full invalidate is dirty; the other views keep their text.
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelYearColStrGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelMonthColStrGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelDayColStrGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelHourColStrGet);
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x20
     * before any binding pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.yearColStr
        flag 1 (0x2L): viewModel.monthColStr
        flag 2 (0x4L): viewModel.dayColStr
        flag 3 (0x8L): viewModel.hourColStr
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
