/*
 * Connects a home screen's view model to a root LinearLayout, four tab TextViews and a ViewPager2
 * found by id. Setting the view model or a change in its bottomTabIndex LiveData sets bits in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits and rereads
 * only what they cover. A new model reattaches the four tab click commands; a new model or index
 * refreshes each tab's selected state.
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
 * Binds activity_wenyuan_home: the pages (home_vp) and the bottom tab bar, whose tabs run
 * tabOnClick1 to 4 and show as selected for the current bottomTabIndex.
 */
public class ActivityWenyuanHomeBindingImpl extends ActivityWenyuanHomeBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Puts the pager in bindings slot 5 by its id, since it has no binding expression that could
     * tag it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_vp, 5);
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
     * Six slots: 0 to 4 hold the tagged root and tab views, 5 holds the pager found through
     * sViewsWithIds.
     */
    public ActivityWenyuanHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityWenyuanHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields; only bottomTabIndex uses one, as local
        // field 0.
        super(bindingComponent, root, 1
                , (androidx.viewpager2.widget.ViewPager2) bindings[5]
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find each view.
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
        // Called last, once every view field is assigned, so the first executeBindings runs every
        // expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single 0x4 bit is enough to rebuild everything, because both masks tested in
            // executeBindings, 0x7 and 0x6, contain it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the setters use to write the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the variable id for viewModel, the one also passed to notifyPropertyChanged; any
        // other id returns false.
        if (27 == variableId) {
            setViewModel((yiqi.bazi.ui.wenyuan.vm.WenyuanHomeVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable yiqi.bazi.ui.wenyuan.vm.WenyuanHomeVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The 0x2 bit falls inside both masks, so a new model refreshes the click commands as
            // well as the selected states.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        // Views change only later, when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the slot that updateLiveDataRegistration fills with bottomTabIndex;
        // other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBottomTabIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBottomTabIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBottomTabIndex, int fieldId) {
        // A LiveData change is reported with field id 0; returning true makes the framework
        // schedule a rebind.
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
            // Swapping the flags out under the lock means a change that arrives while views update
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBottomTabIndex = null;
        java.lang.Integer viewModelBottomTabIndexGetValue = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelTabOnClick1 = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelTabOnClick2 = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelTabOnClick3 = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelTabOnClick4 = null;
        yiqi.bazi.ui.wenyuan.vm.WenyuanHomeVM viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bottomTabIndex
                    viewModelBottomTabIndex = viewModel.bottomTabIndex;
                }
                // Runs even when the model is null, so the observer moves to the current LiveData
                // and off any earlier one.
                updateLiveDataRegistration(0, viewModelBottomTabIndex);
                if (viewModelBottomTabIndex != null) {
                    // read viewModel.bottomTabIndex.getValue()
                    viewModelBottomTabIndexGetValue = viewModelBottomTabIndex.getValue();
                }
            }

            // Mask 0x6 leaves out the index bit 0x1, so a change that is only to the index skips
            // the command reads and reattachment.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.tabOnClick1
                    viewModelTabOnClick1 = viewModel.tabOnClick1;
                }
            }

            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.tabOnClick2
                    viewModelTabOnClick2 = viewModel.tabOnClick2;
                }
            }

            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.tabOnClick3
                    viewModelTabOnClick3 = viewModel.tabOnClick3;
                }
            }

            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.tabOnClick4
                    viewModelTabOnClick4 = viewModel.tabOnClick4;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelTabOnClick1, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelTabOnClick2, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelTabOnClick3, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelTabOnClick4, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // safeUnbox maps a null value to 0, so with no model or no value the first tab shows
            // selected. With index 2, only mboundView4 is selected.
            this.mboundView1.setSelected(androidx.databinding.ViewDataBinding.safeUnbox(viewModelBottomTabIndexGetValue) == 0);
            this.mboundView2.setSelected(androidx.databinding.ViewDataBinding.safeUnbox(viewModelBottomTabIndexGetValue) == 1);
            this.mboundView3.setSelected(androidx.databinding.ViewDataBinding.safeUnbox(viewModelBottomTabIndexGetValue) == 1);
            this.mboundView4.setSelected(androidx.databinding.ViewDataBinding.safeUnbox(viewModelBottomTabIndexGetValue) == 2);
        }
    }

    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces this with 0x4
     * before the first bind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bottomTabIndex
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
