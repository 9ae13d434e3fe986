/*
 * Keeps the member history RecyclerView and its empty-state LinearLayout in step with
 * MemberHistoryVM. Setting the view model, or a change reported by its observable list, sets a bit
 * in mDirtyFlags and asks for a rebind. executeBindings takes the bits under the lock and re-reads
 * observableList and itemBinding. It then moves the list listener to the current list and applies
 * the adapter and the empty-state visibility. The linear layout manager is set only on a pass
 * carrying bit 0x4, which only invalidateAll sets.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import yiqi.bazi.R;
import yiqi.bazi.mvvm.member.vm.ItemMemberHistoryVM;
import yiqi.bazi.mvvm.member.vm.MemberHistoryVM;

@SuppressWarnings("unchecked")
public class FragmentMemberHistoryBindingImpl extends FragmentMemberHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives tv_customer slot 3 of the bindings array, since it is found by id only; slots 0 to
        // 2 hold the root, the RecyclerView and the LinearLayout as bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_customer, 3);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final RecyclerView mboundView1;
    @NonNull
    private final LinearLayout mboundView2;

    public FragmentMemberHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: three bound views plus the single id-only view registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMemberHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observables this binding can listen to, namely the item list held
        // as local field 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tags that were used only to locate the bound views during mapBindings.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; invalidateAll narrows it
        // to 0x4, so the first pass also installs the layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops earlier bits, but 0x4 alone still passes the
                // 0x7 mask, so a full pass runs.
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
        // Only variable id 27 is accepted; any other id returns false, telling the caller the
        // variable does not belong to this layout.
        if (27 == variableId) {
            setViewModel((MemberHistoryVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MemberHistoryVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners on this binding, then schedules executeBindings instead of running it
        // now, so several changes before the next frame are applied in one pass.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the list registered in executeBindings; changes on any other id
                // are ignored.
                return onChangeViewModelObservableList((ObservableList<ItemMemberHistoryVM>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(ObservableList<ItemMemberHistoryVM> ViewModelObservableList, int fieldId) {
        // Field id 0 is the whole-object change id. Marking bit 0x1 and returning true lets the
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
            // Taking and clearing the flags under the lock means a change arriving during this
            // pass sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemBinding<ItemMemberHistoryVM> viewModelItemBinding = null;
        boolean viewModelObservableListIsEmpty = false;
        int viewModelObservableListIsEmptyViewVISIBLEViewGONE = 0;
        ObservableList<ItemMemberHistoryVM> viewModelObservableList = null;
        MemberHistoryVM viewModel = mViewModel;

        // 0x7 covers a list change, a view model change and the initial pass; any one of them
        // re-reads the model.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.observableList
                    viewModelObservableList = viewModel.observableList;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
                // Re-registering local field 0 moves the listener to the current list, or drops it
                // when the list is null, so a replaced list no longer triggers rebinds.
                updateRegistration(0, viewModelObservableList);


                // a missing list counts as empty
                viewModelObservableListIsEmpty = (viewModelObservableList != null ? viewModelObservableList.size() : 0) == 0;
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelObservableListIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // the empty-state view is shown only while there are no items
            viewModelObservableListIsEmptyViewVISIBLEViewGONE = ((viewModelObservableListIsEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            ViewAdapter.setLayoutManager(this.mboundView1, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Resets the adapter with the possibly null item binding and list on every dirty pass;
            // the four trailing nulls leave the optional adapter settings to the library.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView1, viewModelItemBinding, viewModelObservableList, null, null, null, null);
            // With 3 items the size is 3, the empty flag is false and the LinearLayout is GONE.
            // With no view model the list is null, its size counts as 0 and the LinearLayout is
            // VISIBLE.
            this.mboundView2.setVisibility(viewModelObservableListIsEmptyViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableList
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.observableList is not empty
        flag 4 (0x10L): viewModel.observableList is empty
    flag mapping end*/
}
