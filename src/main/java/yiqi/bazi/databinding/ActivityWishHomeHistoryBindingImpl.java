/*
 * Keeps the wish history layout in step with a WishHistoryVM using the same dirty-bit scheme.
 * Three observable fields (title, refreshing, itemDataList) use local slots 0 to 2 and bits 0x1 to
 * 0x4. Bit 0x8 stands for the view model and bit 0x10 for full invalidation. executeBindings gives
 * the back, refresh and load-more commands and the refreshing state to the views, and passes the
 * list with its item binding to the RecyclerView. It shows the hint text when the list is null or
 * empty, and sets the linear layout manager only on full invalidation.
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
 * Binds activity_wish_home_history, the list of past wishes: title bar, pull to refresh and load
 * more (onRefreshCommand, onLoadMoreCommand, refreshing) and the wish rows (itemDataList), with
 * an empty hint when there are none.
 */
public class ActivityWishHomeHistoryBindingImpl extends ActivityWishHomeHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // rl_title has an id but no binding expression, so it takes slot 6, after the tagged views
        // in slots 0 to 5.
        sViewsWithIds.put(R.id.rl_title, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ActivityWishHomeHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, one slot for each index 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityWishHomeHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots. refreshLayout comes from slot 3, rlTitle from slot 6 and rv from
        // slot 4, in the base constructor's parameter order.
        super(bindingComponent, root, 3
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.refreshLayout.setTag(null);
        this.rv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is in every mask below (0x18, 0x19, 0x1a, 0x1c). It is also the only bit that
            // selects the layout manager write.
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
        // Only variable id 27 is accepted. Other ids return false.
        if (27 == variableId) {
            setViewModel((yiqi.bazi.mvvm.wish.vm.WishHistoryVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable yiqi.bazi.mvvm.wish.vm.WishHistoryVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 reruns every group except the layout manager write, which checks only 0x10.
            // Swapping the view model therefore keeps the current layout manager.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRefreshing((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelItemDataList((androidx.databinding.ObservableList<yiqi.bazi.mvvm.wish.vm.ItemHistoryVM>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelRefreshing, int fieldId) {
        // Bit 0x2 reaches only the mask 0x1a, so a change in the refreshing flag rereads and
        // writes nothing but the refresh state.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemDataList(androidx.databinding.ObservableList<yiqi.bazi.mvvm.wish.vm.ItemHistoryVM> ViewModelItemDataList, int fieldId) {
        // Bit 0x4 reruns both the adapter call and the empty-hint visibility, so the hint follows
        // the list's contents.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step, so changes during the pass start a new
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnBackClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelRefreshing = null;
        java.lang.Boolean viewModelRefreshingGet = null;
        androidx.databinding.ObservableList<yiqi.bazi.mvvm.wish.vm.ItemHistoryVM> viewModelItemDataList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<yiqi.bazi.mvvm.wish.vm.ItemHistoryVM> viewModelItemBinding = null;
        yiqi.bazi.mvvm.wish.vm.WishHistoryVM viewModel = mViewModel;

        // 0x1f covers all five bits. When none is set, every local stays null.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onBackClick
                    viewModelOnBackClick = viewModel.onBackClick;
                }
            }

            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }

            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                }
            }

            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                }
            }

            // Example: flags 0x2 give 0x2 & 0x1a non-zero and 0x2 & 0x18, 0x19 and 0x1c zero, so
            // only refreshing is reread.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.refreshing
                    viewModelRefreshing = viewModel.refreshing;
                }
                updateRegistration(1, viewModelRefreshing);
                if (viewModelRefreshing != null) {
                    // read viewModel.refreshing.get()
                    viewModelRefreshingGet = viewModelRefreshing.get();
                }
            }

            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemDataList
                    viewModelItemDataList = viewModel.itemDataList;
                }
                // Only the list object is registered here and its contents are not read. The
                // object itself goes to setAdapter and the empty check below.
                updateRegistration(2, viewModelItemDataList);
            }

            // itemBinding shares the list's mask, so the two always reach setAdapter from the same
            // pass. A list change rereads itemBinding as well.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelOnBackClick, false);
            // The refresh layout receives both the refresh and load-more commands. With a null
            // view model both are null.
            me.goldze.mvvmhabit.binding.viewadapter.swiperefresh.ViewAdapter.onRefreshCommand(this.refreshLayout, viewModelOnRefreshCommand);
            me.goldze.mvvmhabit.binding.viewadapter.swiperefresh.ViewAdapter.onOnLoadMoreCommand(this.refreshLayout, viewModelOnLoadMoreCommand);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // This is the boolean overload of onRefreshCommand. safeUnbox makes a null refreshing
            // value, or a missing view model, arrive as false.
            me.goldze.mvvmhabit.binding.viewadapter.swiperefresh.ViewAdapter.onRefreshCommand(this.refreshLayout, androidx.databinding.ViewDataBinding.safeUnbox(viewModelRefreshingGet));
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // With a null view model, both the item binding and the list passed here are null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rv, viewModelItemBinding, viewModelItemDataList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
            // The hint is visible for a null list as well as an empty one. For example, a list
            // that has just been cleared gives true.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView5, viewModelItemDataList == null || viewModelItemDataList.isEmpty());
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Checked only against 0x10, so the layout manager is set on the first pass and after
            // any later invalidateAll. It is not set again on list or model changes.
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.rv, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
    }

    /**
     * Starts fully dirty. The constructor's invalidateAll then narrows it to 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.refreshing
        flag 2 (0x4L): viewModel.itemDataList
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
