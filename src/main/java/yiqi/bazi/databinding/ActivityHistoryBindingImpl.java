/*
 * Binds a HistoryVM to activity_history. The back, edit and clear commands go to ivBack and two
 * TextViews; rightStr sets the first TextView's text and isEdit sets the second one's visibility.
 * The item binding and observable list drive the RecyclerView, which gets a linear layout manager.
 * Three observed fields set their own dirty bits: isEdit 0x1, observableList 0x2 and rightStr 0x4.
 * setViewModel sets 0x8 and invalidateAll sets 0x10. executeBindings copies and clears the bits
 * under a lock and runs only the blocks whose mask matches.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;

public class ActivityHistoryBindingImpl extends ActivityHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two views with no binding expression are found by resource id: rl_title goes into
        // slot 5 and tv_title into slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView4;

    public ActivityHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 7 slots: 0 is the root LinearLayout, 1 ivBack, 2 and 3 the TextViews,
        // 4 the RecyclerView, and 5 and 6 the views found by id. The constructor below casts by
        // these indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 covers the three observable fields registered under local ids 0 to 2.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask below (0x18, 0x1a, 0x19, 0x1c), so all views are
                // rebound. It is also the only bit that sets the layout manager.
                mDirtyFlags = 0x10L;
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
        if (27 == variableId) {
            setViewModel((yiqi.bazi.mvvm.paipan.vm.HistoryVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable yiqi.bazi.mvvm.paipan.vm.HistoryVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is also part of all four masks but is not 0x10, so setting a new view model
            // rebinds everything except the layout manager.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match updateRegistration: 0 isEdit, 1 observableList, 2 rightStr.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsEdit((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<yiqi.bazi.mvvm.paipan.vm.ItemHistoryVM>) object, fieldId);
            case 2 :
                return onChangeViewModelRightStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsEdit(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsEdit, int fieldId) {
        // Only BR._all sets the bit and returns true; each of the three handlers follows the same
        // rule for its own bit.
        if (fieldId == yiqi.bazi.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<yiqi.bazi.mvvm.paipan.vm.ItemHistoryVM> ViewModelObservableList, int fieldId) {
        if (fieldId == yiqi.bazi.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightStr(androidx.databinding.ObservableField<java.lang.String> ViewModelRightStr, int fieldId) {
        if (fieldId == yiqi.bazi.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Computed only when 0x19 matches, and read only under the same mask.
        int viewModelIsEditViewVISIBLEViewGONE = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing in one locked step keeps a change flagged during this pass for
            // the next pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsEditGet = null;
            androidx.databinding.ObservableList<yiqi.bazi.mvvm.paipan.vm.ItemHistoryVM> viewModelObservableList = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsEdit = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelClearClick = null;
        yiqi.bazi.mvvm.paipan.vm.HistoryVM viewModel = mViewModel;
        java.lang.String viewModelRightStrGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRightStr = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelEditClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackClick = null;

        // 0x1f matches any of bits 0 to 4; the inner masks then pick the parts to read.
        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x18 means a view model change or a full refresh; the commands are plain fields,
                // so an observable change alone does not reread them.
                if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.backClick
                        viewModelBackClick = viewModel.backClick;
                        // read viewModel.editClick
                        viewModelEditClick = viewModel.editClick;
                        // read viewModel.clearClick
                        viewModelClearClick = viewModel.clearClick;
                    }
                }


                // 0x1a is a list change, a view model change or a full refresh. For example, when
                // only rightStr fires, the flags are 0x4 and this block is skipped.
                if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                        // read viewModel.observableList
                        viewModelObservableList = viewModel.observableList;
                    }
                    // Moves the slot-1 listener to the current list, or drops it when the view
                    // model or its list is null.
                    updateRegistration(1, viewModelObservableList);
                }
                if ((dirtyFlags & 0x19L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isEdit
                        viewModelIsEdit = viewModel.isEdit;
                    }
                    // The slot-0 listener follows the current isEdit field in the same way.
                    updateRegistration(0, viewModelIsEdit);


                    // A null isEdit, or a null value, leaves viewModelIsEditGet null; safeUnbox
                    // then gives false and the clear view becomes GONE, while true gives VISIBLE.
                    if (viewModelIsEdit != null) {
                        // read viewModel.isEdit.get()
                        viewModelIsEditGet = viewModelIsEdit.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEdit.get())
                    boolean viewModelIsEditViewVISIBLEViewGoneIsEdit1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEditGet);
                    // Records 0x40 for true and 0x20 for false, in the local copy of the flags
                    // only; mDirtyFlags is not changed.
                    if((dirtyFlags & 0x19L) != 0) {
                        if(viewModelIsEditViewVISIBLEViewGoneIsEdit1) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEdit.get()) ? View.VISIBLE : View.GONE
                    viewModelIsEditViewVISIBLEViewGONE = viewModelIsEditViewVISIBLEViewGoneIsEdit1 ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                // 0x1c is a rightStr change, a view model change or a full refresh.
                if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.rightStr
                        viewModelRightStr = viewModel.rightStr;
                    }
                    updateRegistration(2, viewModelRightStr);


                    // A null field leaves the text null.
                    if (viewModelRightStr != null) {
                        // read viewModel.rightStr.get()
                        viewModelRightStrGet = viewModelRightStr.get();
                    }
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The clear command goes on the same TextView whose visibility follows isEdit.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack, viewModelBackClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelEditClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelClearClick, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // mboundView2 carries both the edit command and the rightStr text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelRightStrGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView3.setVisibility(viewModelIsEditViewVISIBLEViewGONE);
        }
        // Only a full invalidation matches 0x10, so the layout manager is set at construction or
        // after invalidateAll, not when the view model changes.
        if ((dirtyFlags & 0x10L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView4, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Nulls for the adapter, item ids, view-holder factory and differ config leave those
            // choices to BindingRecyclerViewAdapters.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView4, viewModelItemBinding, viewModelObservableList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isEdit
        flag 1 (0x2L): viewModel.observableList
        flag 2 (0x4L): viewModel.rightStr
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.isEdit.get() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.isEdit.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
