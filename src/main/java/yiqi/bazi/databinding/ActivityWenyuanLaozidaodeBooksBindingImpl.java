/*
 * Keeps the title bar's top margin equal to the view model's statuBarHeight. setViewModel and
 * onChangeViewModelStatuBarHeight only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the same lock, reads the LiveData value,
 * re-registers the observer in slot 0 and applies the margin. The back button and the list are
 * only located by id, and no binding code writes to them.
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
 * Binds activity_wenyuan_laozidaode_books, the chapter list of a book: its title bar sits below
 * the status bar (statuBarHeight); the screen fills the list.
 */
public class ActivityWenyuanLaozidaodeBooksBindingImpl extends ActivityWenyuanLaozidaodeBooksBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id but not driven by expressions; each value is the view's index in the
        // array mapBindings fills, which the constructor casts back (2 is backBtn, 3 is the list).
        sViewsWithIds.put(R.id.back_btn, 2);
        sViewsWithIds.put(R.id.laozidao_de_books_rv, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityWenyuanLaozidaodeBooksBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the root at index 0, the title bar at 1 (it carries an expression)
        // and the two id-mapped views at 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityWenyuanLaozidaodeBooksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves the single observer slot that executeBindings uses for statuBarHeight.
        super(bindingComponent, root, 1
                , (android.widget.RelativeLayout) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.RelativeLayout) bindings[1]
                );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Bound views are located through their tags while mapping, so the tags are cleared once
        // the references are held.
        this.mboundView0.setTag(null);
        this.titleBarLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the margin is applied even if no view model ever arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-invalidate bit. executeBindings tests the mask 0x7, so this bit
            // alone triggers the complete re-read.
            mDirtyFlags = 0x4L;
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
        // Only variable id 27 is handled, and it routes to setViewModel. Any other id returns
        // false so callers know the variable does not belong here. An object of the wrong type for
        // id 27 throws ClassCastException.
        if (27 == variableId) {
            setViewModel((yiqi.bazi.ui.wenyuan.vm.WenyuanLaoZiDaoDeVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable yiqi.bazi.ui.wenyuan.vm.WenyuanLaoZiDaoDeVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as replaced; notifying and rebinding happen outside the
            // lock.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, and only slot 0 exists
        // here.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatuBarHeight((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatuBarHeight(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelStatuBarHeight, int fieldId) {
        // fieldId 0 means the whole value changed. Any other id is ignored, and returning false
        // tells the caller no rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock means a bit set by another thread during this pass
            // survives to the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelStatuBarHeight = null;
        java.lang.Integer viewModelStatuBarHeightGetValue = null;
        yiqi.bazi.ui.wenyuan.vm.WenyuanLaoZiDaoDeVM viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.statuBarHeight
                    viewModelStatuBarHeight = viewModel.statuBarHeight;
                }
                // Runs even when the LiveData is null, so the observer on a previous model's
                // LiveData is dropped when the model is replaced or cleared.
                updateLiveDataRegistration(0, viewModelStatuBarHeight);
                if (viewModelStatuBarHeight != null) {
                    // read viewModel.statuBarHeight.getValue()
                    viewModelStatuBarHeightGetValue = viewModelStatuBarHeight.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // safeUnbox turns a null height into 0. With no view model or no value yet,
            // setTopMargin receives 0; a stored height of 72 passes 72.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.setTopMargin(this.titleBarLayout, androidx.databinding.ViewDataBinding.safeUnbox(viewModelStatuBarHeightGetValue));
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll overwrites the field with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.statuBarHeight
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
