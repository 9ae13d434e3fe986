/*
 * Implements the Baijiaxing binding by tracking three dirty bits in mDirtyFlags: one for the view
 * model's statuBarHeight LiveData, one for the view model itself and one for a full invalidation.
 * Setting the view model, or a change reported by the observed LiveData, sets a bit and requests a
 * rebind. executeBindings later takes and clears the bits under the lock, re-registers the
 * observer, reads the current height and applies it as the top margin of titleBarLayout. The
 * constructor calls invalidateAll so that the first pass runs every binding.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

import yiqi.bazi.R;
import yiqi.bazi.ui.wenyuan.vm.WenyuanBaiJiaXingVM;

public class ActivityWenyuanBaijiaxingBindingImpl extends ActivityWenyuanBaijiaxingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slot 0 is the root, and slot 1 is
        // titleBarLayout, which is found through its binding tag rather than through an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_btn, 2);
        sViewsWithIds.put(R.id.input_layout, 3);
        sViewsWithIds.put(R.id.et_input, 4);
        sViewsWithIds.put(R.id.search_btn, 5);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityWenyuanBaijiaxingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots hold the root, titleBarLayout and the four id-mapped views, at indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWenyuanBaijiaxingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single statuBarHeight LiveData
        // registered under local field id 0.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[2]
            , (EditText) bindings[4]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[5]
            , (RelativeLayout) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the binding tags that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.titleBarLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so only the invalidate bit 0x4 remains; that is
                // enough, since executeBindings reacts to any of the three bits.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id leaves the binding unchanged and returns false, telling the caller this
        // layout does not declare that variable.
        boolean variableSet = true;
        // 27 is the generated id of the "viewModel" variable
        if (27 == variableId) {
            setViewModel((WenyuanBaiJiaXingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WenyuanBaiJiaXingVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in 0x2 so that a pending statuBarHeight change stays flagged.
            // notifyPropertyChanged then informs listeners of the viewModel property before the
            // rebind is scheduled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the statuBarHeight LiveData registered in executeBindings; no
                // other id is observed, so every other id returns false.
                return onChangeViewModelStatuBarHeight((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatuBarHeight(MutableLiveData<Integer> ViewModelStatuBarHeight, int fieldId) {
        // A field id of 0 signals that the whole value changed; returning true tells the base
        // class that a rebind is needed.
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
            // Snapshotting and clearing under the lock lets changes that arrive during this pass
            // set new bits and trigger another rebind, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelStatuBarHeightGetValueViewGoneViewVisible = 0;
        Integer viewModelStatuBarHeightGetValue = null;
        MutableLiveData<Integer> viewModelStatuBarHeight = null;
        WenyuanBaiJiaXingVM viewModel = mViewModel;

        // The mask 0x7 covers all three bits, so any kind of change reruns the read.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.statuBarHeight
                    viewModelStatuBarHeight = viewModel.statuBarHeight;
                }
                // Moves the observer in local field 0 to the current LiveData; passing null when
                // there is no view model drops the old registration.
                updateLiveDataRegistration(0, viewModelStatuBarHeight);


                if (viewModelStatuBarHeight != null) {
                    // read viewModel.statuBarHeight.getValue()
                    viewModelStatuBarHeightGetValue = viewModelStatuBarHeight.getValue();
                }


                // read ViewDataBinding.safeUnbox(viewModel.statuBarHeight.getValue())
                viewModelStatuBarHeightGetValueViewGoneViewVisible = ViewDataBinding.safeUnbox(viewModelStatuBarHeightGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Passes the unboxed height to ViewAdapter.setTopMargin for titleBarLayout.
            ViewAdapter.setTopMargin(this.titleBarLayout, viewModelStatuBarHeightGetValueViewGoneViewVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.statuBarHeight
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
