/*
 * Keeps the history screen's views in step with a LiuYaoHistoryVM. Setting the view model, or a
 * change in one of its three watched fields, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits and pushes only the affected values to the
 * views. Refreshing, title and the item list are watched as local fields 0, 1 and 2, which set
 * bits 0x1, 0x2 and 0x4; a new view model sets 0x8 and invalidateAll sets 0x10. The title is
 * two-way: edits in tvTitle flow back into viewModel.title through an inverse listener.
 */
package yiqi.bazi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;

public class ActivityLiuyaoHistoryBindingImpl extends ActivityLiuyaoHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // rl_title is looked up by id into slot 7 of the 8-slot bindings array, and the
        // constructor hands bindings[7] to the base class as its RelativeLayout.
        sViewsWithIds.put(R.id.rl_title, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Visible only while the item list has at least one item, and GONE otherwise.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Gets its adapter from the view model's itemBinding and itemDataList, and a linear layout
     * manager with no item animator on a full invalidation.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView5;
    /**
     * Visible only while the item list is empty, the opposite of mboundView3, so after each list
     * rebind exactly one of the two is shown.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener tvTitleandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when tvTitle's text changes: reads the current text and writes it into
        // viewModel.title, or does nothing if the view model or its title field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.title.get()
            //         is viewModel.title.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvTitle);
            // localize variables for thread safety
            // viewModel
            yiqi.bazi.mvvm.liuyao.vm.LiuYaoHistoryVM viewModel = mViewModel;
            // viewModel != null, then viewModel.title != null
            boolean viewModelTitleJavaLangObjectNull = false;
            // viewModel.title
            androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;



            // The same boolean is reused for both null checks, first on the view model and then on
            // its title field.
            viewModelTitleJavaLangObjectNull = (viewModel) != (null);
            if (viewModelTitleJavaLangObjectNull) {


                viewModelTitle = viewModel.title;

                viewModelTitleJavaLangObjectNull = (viewModelTitle) != (null);
                if (viewModelTitleJavaLangObjectNull) {




                    // ObservableField.set notifies observers when the value differs, and this
                    // binding observes the field through registration 1, so the write can come
                    // back as dirty bit 0x2.
                    viewModelTitle.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x10.
     * Bits 0x1 to 0x10 mark what must be rebound.
     */
    private long mDirtyFlags = -1L;
    public ActivityLiuyaoHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the number of view slots, indices 0 to 7, that the private constructor reads from
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLiuyaoHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of watched local fields (refreshing, title, item list), which
        // onFieldChange and updateRegistration index as 0 to 2.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.refreshLayout.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes every value and installs the
        // one-time adapters.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough, because every mask tested in executeBindings contains it
                // (0x18, 0x19, 0x1a, 0x1c, 0x10), so all groups run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a rebind is pending; executeBindings resets the field to 0
            // when it starts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 27, telling the caller this layout has no such
        // variable.
        boolean variableSet = true;
        // 27: viewModel
        if (27 == variableId) {
            setViewModel((yiqi.bazi.mvvm.liuyao.vm.LiuYaoHistoryVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable yiqi.bazi.mvvm.liuyao.vm.LiuYaoHistoryVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 falls under the 0x18, 0x19, 0x1a and 0x1c masks, so a new model makes every
            // field be read again and registered again. It does not fall under 0x10, so the
            // one-time adapters stay as they are.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration; a true result tells the base
        // class that something was marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRefreshing((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelItemDataList((androidx.databinding.ObservableList<yiqi.bazi.mvvm.liuyao.vm.ItemHistoryVM>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelRefreshing, int fieldId) {
        // Only fieldId 0 marks the field dirty; any other id returns false and triggers nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemDataList(androidx.databinding.ObservableList<yiqi.bazi.mvvm.liuyao.vm.ItemHistoryVM> ViewModelItemDataList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // List changes arrive here as fieldId 0 and set 0x4, so the adapter and the
                    // empty and non-empty visibilities are bound again.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change arriving mid-bind sets fresh
        // bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelItemDataListNotEmptyViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelRefreshing = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        java.lang.String viewModelTitleGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnBackClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        int viewModelItemDataListSize = 0;
        yiqi.bazi.mvvm.liuyao.vm.LiuYaoHistoryVM viewModel = mViewModel;
        int viewModelItemDataListIsEmptyViewVISIBLEViewGONE = 0;
        boolean viewModelRefreshingGetBoolean = false;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        boolean viewModelItemDataListIsEmpty = false;
        boolean viewModelItemDataListNotEmpty = false;
        androidx.databinding.ObservableList<yiqi.bazi.mvvm.liuyao.vm.ItemHistoryVM> viewModelItemDataList = null;
        java.lang.Boolean viewModelRefreshingGetJavaLangBooleanFalse = null;

        // 0x1f covers every bit that marks data as stale; with none set, no view model field is
        // read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // The commands are read again only on a new view model (0x8) or a full invalidation
            // (0x10), since they are not watched fields.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onRefreshCommand
                        viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                        // read viewModel.onLoadMoreCommand
                        viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                        // read viewModel.onBackClick
                        viewModelOnBackClick = viewModel.onBackClick;
                    }
            }
            // Also runs on a refreshing change (0x1). updateRegistration moves the observer to the
            // current field, or drops it when the field or the view model is null.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.refreshing;
                    }
                    updateRegistration(0, viewModelRefreshing);


                    // safeUnbox turns a null Boolean, from a null model, field or value, into
                    // false, so refreshLayout is then told refreshing is off.
                    if (viewModelRefreshing != null) {
                        // read viewModel.refreshing.get()
                        viewModelRefreshingGetJavaLangBooleanFalse = viewModelRefreshing.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.refreshing.get())
                    viewModelRefreshingGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRefreshingGetJavaLangBooleanFalse);
            }
            // A null view model or title leaves viewModelTitleGet null, and that null is what
            // tvTitle is given.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    updateRegistration(1, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            // For example, a list of 3 items gives size 3, so mboundView3 becomes VISIBLE and
            // mboundView6 GONE. A null list counts as size 0 and shows mboundView6 instead.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                        // read viewModel.itemDataList
                        viewModelItemDataList = viewModel.itemDataList;
                    }
                    updateRegistration(2, viewModelItemDataList);


                    // read viewModel.itemDataList.size()
                    viewModelItemDataListSize = viewModelItemDataList != null ? viewModelItemDataList.size() : 0;
                    // read viewModel.itemDataList.size() == 0
                    viewModelItemDataListIsEmpty = (viewModelItemDataListSize) == (0);
                    // read viewModel.itemDataList.size() > 0
                    viewModelItemDataListNotEmpty = (viewModelItemDataListSize) > (0);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelItemDataListIsEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelItemDataListNotEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.itemDataList.size() == 0 ? View.VISIBLE : View.GONE
                    viewModelItemDataListIsEmptyViewVISIBLEViewGONE = ((viewModelItemDataListIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.itemDataList.size() > 0 ? View.VISIBLE : View.GONE
                    viewModelItemDataListNotEmptyViewVISIBLEViewGONE = ((viewModelItemDataListNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Runs on 0x8 or 0x10, binding the back click and the load-more and refresh commands read
        // above; these are null when the view model is null.
        if ((dirtyFlags & 0x18L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack, viewModelOnBackClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.swiperefresh.ViewAdapter.onOnLoadMoreCommand(this.refreshLayout, viewModelOnLoadMoreCommand);
            me.goldze.mvvmhabit.binding.viewadapter.swiperefresh.ViewAdapter.onRefreshCommand(this.refreshLayout, viewModelOnRefreshCommand);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mboundView3.setVisibility(viewModelItemDataListNotEmptyViewVISIBLEViewGONE);
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView5, viewModelItemBinding, viewModelItemDataList, null, null, null, null);
            this.mboundView6.setVisibility(viewModelItemDataListIsEmptyViewVISIBLEViewGONE);
        }
        // Reached only after invalidateAll, not on a plain view model change, so the animator,
        // layout manager and inverse text watcher are not installed again each time.
        if ((dirtyFlags & 0x10L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setItemAnimator(this.mboundView5, (androidx.recyclerview.widget.RecyclerView.ItemAnimator) null);
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView5, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers.linear());
            // Hooks tvTitleandroidTextAttrChanged so that edits in tvTitle write back to
            // viewModel.title.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvTitleandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Pushes the unboxed refreshing state to refreshLayout, false when the value was null.
            me.goldze.mvvmhabit.binding.viewadapter.swiperefresh.ViewAdapter.onRefreshCommand(this.refreshLayout, viewModelRefreshingGetBoolean);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleGet);
        }
    }
}
