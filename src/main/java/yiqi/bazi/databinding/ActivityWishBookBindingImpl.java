/*
 * Connects a WishBookVM to the wish book screen. The screen has a header filled from the current
 * WishVo, a pull-to-refresh list of ItemWordVM rows, an empty-state text and click commands. Three
 * observables are registered by local field id: mData is 0, refreshing is 1 and itemDataList is 2.
 * Their change callbacks, like setViewModel and invalidateAll, OR bits into mDirtyFlags under the
 * instance lock and request a rebind. executeBindings takes and clears the bits, re-reads only the
 * view model paths whose mask matches, and pushes each group of values to its views. The layout
 * manager is set only on a full invalidate.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;

public class ActivityWishBookBindingImpl extends ActivityWishBookBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only rl_title and rl have ids without expressions; they take slots 12 and 13. Slots 0 to
        // 11 hold views that carry binding expressions.
        sViewsWithIds.put(R.id.rl_title, 12);
        sViewsWithIds.put(R.id.rl, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ActivityWishBookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 slots are filled as follows. Slot 0 is the root, 1 the back image, 2 the refresh
        // layout, 3 tvFaithTitle, 4 the worship-day text, 5 tv1, 6 the add time and 7 the
        // thumbnail. Slot 8 is the votive click text, 9 the formatted title, 10 the list and 11
        // the empty text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityWishBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of local observables and matches registration ids 0, 1 and 2 in
        // executeBindings.
        super(bindingComponent, root, 3
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.refreshLayout.setTag(null);
        this.rv.setTag(null);
        this.tv1.setTag(null);
        this.tvFaithTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone is enough: every mask in executeBindings includes it, and it is
                // the only bit that installs the layout manager.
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
        // Only variable id 27 is accepted. It is cast to WishBookVM, so an object of another type
        // throws ClassCastException; other ids return false.
        if (27 == variableId) {
            setViewModel((yiqi.bazi.mvvm.wish.vm.WishBookVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable yiqi.bazi.mvvm.wish.vm.WishBookVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of every group mask except the 0x10-only check. A new view model
            // therefore re-reads everything but does not reset the layout manager.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls in executeBindings: 0 is mData, 1 is
        // refreshing and 2 is itemDataList.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMData((androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.WishVo>) object, fieldId);
            case 1 :
                return onChangeViewModelRefreshing((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelItemDataList((androidx.databinding.ObservableList<yiqi.bazi.mvvm.wish.vm.ItemWordVM>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the three handlers sets its own bit only for fieldId 0 and returns true. Any other
     * fieldId returns false, and no rebind is requested.
     */
    private boolean onChangeViewModelMData(androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.WishVo> ViewModelMData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemDataList(androidx.databinding.ObservableList<yiqi.bazi.mvvm.wish.vm.ItemWordVM> ViewModelItemDataList, int fieldId) {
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
        long dirtyFlags = 0;
        // Reading and zeroing under the lock lets changes that arrive mid-pass set bits for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMDataWishStr = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        java.lang.String viewModelMDataObjectsFormatWorshipDay40 = null;
        java.lang.String viewModelMDataWorshipDay = null;
        java.lang.String viewModelMDataAddTime = null;
        androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.WishVo> viewModelMData = null;
        boolean viewModelRefreshingGetValue = false;
        java.lang.Boolean viewModelRefreshingGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        java.lang.String viewModelMDataThumbImg = null;
        boolean viewModelItemDataListSizeInt0 = false;
        me.goldze.mvvmhabit.pojo.WishVo viewModelMDataGet = null;
        androidx.databinding.ObservableList<yiqi.bazi.mvvm.wish.vm.ItemWordVM> viewModelItemDataList = null;
        yiqi.bazi.mvvm.wish.vm.WishBookVM viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelRefreshing = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnBackClick = null;
        java.lang.String viewModelMDataObjectsFormatAddWord133 = null;
        java.lang.String viewModelMDataTitle = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelVotiveWishClick = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<yiqi.bazi.mvvm.wish.vm.ItemWordVM> viewModelItemBinding = null;
        int viewModelItemDataListSizeInt0JavaLangObjectNull = 0;
        boolean viewModelItemDataListSizeInt0Int0 = false;

        // Mask 0x1f covers all five bits, and the inner masks pick the groups to recompute. For
        // example, a change to refreshing alone sets 0x2: only 0x2 & 0x1a is nonzero, so only the
        // refreshing group runs.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 covers mData, viewModel and invalidateAll.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mData
                        viewModelMData = viewModel.mData;
                    }
                    // This registers even when the value is null, so an old mData field stops
                    // being observed once it is replaced.
                    updateRegistration(0, viewModelMData);


                    if (viewModelMData != null) {
                        // read viewModel.mData.get()
                        viewModelMDataGet = viewModelMData.get();
                    }


                    // If the WishVo is null, all five strings stay null, but the two format calls
                    // below still run.
                    if (viewModelMDataGet != null) {
                        // read viewModel.mData.get() fields
                        viewModelMDataWorshipDay = viewModelMDataGet.getWorshipDay();
                        viewModelMDataAddTime = viewModelMDataGet.getAddTime();
                        viewModelMDataTitle = viewModelMDataGet.getTitle();
                        viewModelMDataThumbImg = viewModelMDataGet.getThumbImg();
                        viewModelMDataWishStr = viewModelMDataGet.getWishStr();
                    }


                    // String.format renders a null argument as the text null, so until data
                    // arrives these two texts show their fixed templates with null in place of the
                    // value.
                    viewModelMDataObjectsFormatWorshipDay40 = java.lang.String.format("\u7d2f\u8ba1\u793c\u656c%s\u5929", viewModelMDataWorshipDay);
                    viewModelMDataObjectsFormatAddWord133 = java.lang.String.format("\u606d\u9001\u201c%s\u201d\u5f52\u4f4d", viewModelMDataTitle);
            }
            // Commands are plain fields, not observables, so only a view model change or
            // invalidateAll (mask 0x18) re-reads them.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel commands
                        viewModelVotiveWishClick = viewModel.votiveWishClick;
                        viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                        viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                        viewModelOnBackClick = viewModel.onBackClick;
                    }
            }
            // Mask 0x1c covers itemDataList, viewModel and invalidateAll. It drives the adapter
            // and the visibility of the list and the empty text.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                        // read viewModel.itemDataList
                        viewModelItemDataList = viewModel.itemDataList;
                    }
                    // Registering with id 2 makes later list changes call
                    // onChangeViewModelItemDataList.
                    updateRegistration(2, viewModelItemDataList);


                    if (viewModelItemDataList != null) {
                        // read viewModel.itemDataList.size()
                        viewModelItemDataListSizeInt0JavaLangObjectNull = viewModelItemDataList.size();
                    }


                    // read viewModel.itemDataList.size() == 0
                    viewModelItemDataListSizeInt0 = (viewModelItemDataListSizeInt0JavaLangObjectNull) == (0);
                    // read viewModel.itemDataList.size() > 0
                    viewModelItemDataListSizeInt0Int0 = (viewModelItemDataListSizeInt0JavaLangObjectNull) > (0);
            }
            // Mask 0x1a covers refreshing, viewModel and invalidateAll.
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


                    // safeUnbox maps a null Boolean to false.
                    viewModelRefreshingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRefreshingGet);
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The back image and the votive text get their click commands. The trailing false is
            // passed through to the library's onClickCommand unchanged.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelOnBackClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelVotiveWishClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.swiperefresh.ViewAdapter.onOnLoadMoreCommand(this.refreshLayout, viewModelOnLoadMoreCommand);
            me.goldze.mvvmhabit.binding.viewadapter.swiperefresh.ViewAdapter.onRefreshCommand(this.refreshLayout, viewModelOnRefreshCommand);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView11, viewModelItemDataListSizeInt0);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.rv, viewModelItemDataListSizeInt0Int0);
            // No custom adapter, item ids, view holder factory or diff config is supplied. Only
            // the item binding and the list are given.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rv, viewModelItemBinding, viewModelItemDataList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig<yiqi.bazi.mvvm.wish.vm.ItemWordVM>)null);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // These six views all come from the one WishVo snapshot read above, so they update
            // together whenever mData or the view model changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelMDataObjectsFormatWorshipDay40);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelMDataAddTime);
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView7, viewModelMDataThumbImg, 0, 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelMDataObjectsFormatAddWord133);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv1, viewModelMDataWishStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFaithTitle, viewModelMDataTitle);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // This overload takes the unboxed refreshing flag. It is separate from the command
            // overload bound for the same layout above.
            me.goldze.mvvmhabit.binding.viewadapter.swiperefresh.ViewAdapter.onRefreshCommand(this.refreshLayout, viewModelRefreshingGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // This runs only when bit 0x10 is set, as at construction, so the linear layout
            // manager is installed once rather than on each data change.
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.rv, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mData
        flag 1 (0x2L): viewModel.refreshing
        flag 2 (0x4L): viewModel.itemDataList
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
