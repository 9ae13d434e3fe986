/*
 * Binds a ConfigVM to a screen holding a back button, a text view, a tab strip and a view pager.
 * Setting the view model, or a change to its currentTab field, marks bits in mDirtyFlags and
 * requests a rebind. executeBindings takes and clears those bits, then rewires the two click
 * commands and moves the pager to the current tab as the bits require. currentTab is the only
 * observed field; the click commands are read only when the view model is set or everything is
 * invalidated.
 */
package yiqi.bazi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

import yiqi.bazi.R;

public class ActivityConfigBindingImpl extends ActivityConfigBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 4 holds the tab strip, which has an id but no bound expression.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Meanings are in the flag mapping at the end; -1 keeps hasPendingBindings true until
     * invalidateAll in the constructor sets 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, read by the private constructor as 0 root LinearLayout, 1 ivBack2, 2 text
        // view, 3 view pager and 4 tab strip.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, used for currentTab.
        super(bindingComponent, root, 1
                , (android.widget.ImageButton) bindings[1]
                , (com.flyco.tablayout.SlidingScaleTabLayout) bindings[4]
                , (androidx.viewpager.widget.ViewPager) bindings[3]
                );
        this.ivBack2.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.viewpager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls in both masks tested in executeBindings (0x7 and 0x6), so the first
                // pass sets the click commands and the pager position.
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
        // 27: id of the viewModel variable
        if (27 == variableId) {
            setViewModel((yiqi.bazi.mvvm.paipan.vm.ConfigVM) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable yiqi.bazi.mvvm.paipan.vm.ConfigVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 also falls in both masks, so swapping the view model rereads the commands and
            // the current tab.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentTab((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentTab(androidx.databinding.ObservableField<java.lang.Integer> ViewModelCurrentTab, int fieldId) {
        // A whole-value change marks 0x1, which passes 0x7 but not 0x6, so only the pager moves
        // and the click commands stay as they are.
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
            // Snapshot and clear under the lock; changes arriving mid-pass set new bits for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelCurrentTabGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelCurrentTab = null;
        yiqi.bazi.mvvm.paipan.vm.ConfigVM viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelRecoverRClick = null;
        int viewModelCurrentTabGetUnboxed = 0;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.recoverRClick
                    viewModelRecoverRClick = viewModel.recoverRClick;
                    // read viewModel.backClick
                    viewModelBackClick = viewModel.backClick;
                }
            }

                // currentTab is read for any dirty bit, because all three bits affect the pager.
                if (viewModel != null) {
                    // read viewModel.currentTab
                    viewModelCurrentTab = viewModel.currentTab;
                }
                // Keeps the slot-0 listener on the current view model's currentTab, or removes it
                // when there is none.
                updateRegistration(0, viewModelCurrentTab);


                if (viewModelCurrentTab != null) {
                    // read viewModel.currentTab.get()
                    viewModelCurrentTabGet = viewModelCurrentTab.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.currentTab.get())
                viewModelCurrentTabGetUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCurrentTabGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewAdapter.onClickCommand(this.ivBack2, viewModelBackClick, false);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelRecoverRClick, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // safeUnbox maps null to 0, so a missing view model, field or value sends the pager to
            // item 0; currentTab set to 2 gives setCurrentItem(2).
            this.viewpager.setCurrentItem(viewModelCurrentTabGetUnboxed);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.currentTab
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
