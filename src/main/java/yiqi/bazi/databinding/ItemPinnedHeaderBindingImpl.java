/*
 * Turns the four variables into view updates through a dirty-bit scheme. Each setter stores its
 * value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears
 * the bits under the object lock and writes only the views whose inputs changed. setVariable
 * routes ids from the generic API to the typed setters. Only the EightWord reaches a view
 * (cityTip); the three Boolean flags are stored and announced but no view reads them.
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
 * Binds item_pinned_header, the letter header of the chart library list: it shows the
 * sortLetters of its EightWord. The other variables are those every row of the list gets.
 */
public class ItemPinnedHeaderBindingImpl extends ItemPinnedHeaderBinding {

    /**
     * Both null: the layout has no included layouts and no views found by id alone, so mapBindings
     * locates the bound views by their tags.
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

    /**
     * Collects 2 views, the root at index 0 and cityTip at index 1, then hands the array to the
     * private constructor.
     */
    public ItemPinnedHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemPinnedHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                );
        // Tags served only as markers for mapBindings and are cleared once the views are found;
        // setRootTag then links the root back to this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cityTip.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills cityTip even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the bit tied to no variable; it lies inside the 0x18 mask in
            // executeBindings, so a full refresh rewrites cityTip.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending; the lock is the same one the setters and
            // executeBindings take.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for ids this layout does not declare, so a caller setting one variable on many
     * bindings can tell which took it. A value of the wrong type for a known id throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setShowBitrh((java.lang.Boolean) variable);
        }
        else if (10 == variableId) {
            setIsGregorian((java.lang.Boolean) variable);
        }
        else if (21 == variableId) {
            setShowAddMember((java.lang.Boolean) variable);
        }
        else if (27 == variableId) {
            setViewModel((me.goldze.mvvmhabit.db.EightWord) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShowBitrh(@Nullable java.lang.Boolean ShowBitrh) {
        this.mShowBitrh = ShowBitrh;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners under the same id that setVariable accepts, then schedules
        // executeBindings rather than touching views now.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setIsGregorian(@Nullable java.lang.Boolean IsGregorian) {
        this.mIsGregorian = IsGregorian;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setShowAddMember(@Nullable java.lang.Boolean ShowAddMember) {
        this.mShowAddMember = ShowAddMember;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable me.goldze.mvvmhabit.db.EightWord ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so only the setters and invalidateAll ever mark this
     * binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying then clearing under the lock means a setter running during the rebind sets a
        // fresh bit and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showBitrh = mShowBitrh;
        java.lang.Boolean isGregorian = mIsGregorian;
        java.lang.Boolean showAddMember = mShowAddMember;
        me.goldze.mvvmhabit.db.EightWord viewModel = mViewModel;
        // 0x18 is the viewModel bit 0x8 plus the full-refresh bit 0x10. Example: setShowBitrh
        // alone leaves flags at 0x1; since 0x1 & 0x18 is 0, cityTip is untouched. setViewModel
        // gives 0x8, and the text is rewritten.
        if ((dirtyFlags & 0x18L) != 0) {
            // With no EightWord the text passed is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityTip, viewModel != null ? viewModel.getSortLetters() : null);
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x10 before
     * any rebind reads it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showBitrh
        flag 1 (0x2L): isGregorian
        flag 2 (0x4L): showAddMember
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
