/*
 * Fills the single RecyclerView of fragment_ten_luck from PaiPanVM. The view model's
 * observableList supplies the rows, and its itemBinding maps each ItemTenLuckVM to a row layout.
 * setViewModel, or a change on the registered list, sets a dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits, re-reads both fields, moves the list listener to
 * the current list and resets the adapter. The linear layout manager is applied only on a pass
 * carrying bit 0x4 from invalidateAll.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers;
import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import yiqi.bazi.mvvm.paipan.vm.ItemTenLuckVM;
import yiqi.bazi.mvvm.paipan.vm.PaiPanVM;

@SuppressWarnings("unchecked")
public class FragmentTenLuckBindingImpl extends FragmentTenLuckBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no includes and no id-only views: the RecyclerView is both the root and the
        // only bound view, so mapBindings needs one slot.
        sViewsWithIds = null;
    }

    public FragmentTenLuckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentTenLuckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root itself, handed up as rv; the 1 is the single observable local
        // field, the item list.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[0]
            );
        this.rv.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with 0x4, so the first pass applies the layout
        // manager as well as the adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than 27 returns false, leaving this binding unchanged.
        if (27 == variableId) {
            setViewModel((PaiPanVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PaiPanVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the list registered in executeBindings; other ids report no
                // change.
                return onChangeViewModelObservableList((ObservableList<ItemTenLuckVM>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(ObservableList<ItemTenLuckVM> ViewModelObservableList, int fieldId) {
        // Field id 0 is the whole-object change id; setting bit 0x1 and returning true lets the
        // base class schedule a rebind.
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
            // Reading and clearing the flags together under the lock keeps bits set during the
            // pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemBinding<ItemTenLuckVM> viewModelItemBinding = null;
        ObservableList<ItemTenLuckVM> viewModelObservableList = null;
        PaiPanVM viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.observableList
                    viewModelObservableList = viewModel.observableList;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
                // With a null view model the list is null, so this drops the old registration and
                // a previous list stops triggering rebinds.
                updateRegistration(0, viewModelObservableList);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a pass carrying 0x4, so list or model changes alone keep the existing
            // layout manager.
            ViewAdapter.setLayoutManager(this.rv, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Replacing the view model sets 0x2, so the adapter receives the new model's list and
            // item binding. Adding a row sets 0x1, and the call repeats with the same list.
            BindingRecyclerViewAdapters.setAdapter(this.rv, viewModelItemBinding, viewModelObservableList, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableList
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
