/*
 * Keeps the name panel in step with a LiuYaoHomeVM. setViewModel and changes to the guaName1 and
 * guaName2 observable fields each set their own bit in mDirtyFlags and request a rebind.
 * executeBindings then reads and clears the bits under the lock and updates only the views whose
 * masks match. The first TextView shows guaName1 and runs chooseGuaClick1 on tap; the second shows
 * guaName2 and runs chooseGuaClick2. Because each name has its own bit, a change to one name
 * leaves the other text untouched.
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
 * Binds item_liu_yao_name, the cast-by-name panel of the six-line home page: the two hexagrams
 * picked (guaName1, guaName2), each opening the hexagram picker (chooseGuaClick1, 2).
 */
public class ItemLiuYaoNameBindingImpl extends ItemLiuYaoNameBinding {

    /**
     * With no included layouts and no id-only views, mapBindings finds the three views by their
     * binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemLiuYaoNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has three slots: the root layout and the two TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemLiuYaoNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are used: 0 for guaName1 and 1 for guaName2, matching
        // onFieldChange.
        super(bindingComponent, root, 2
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each binding tag is cleared after mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8, the full-rebind bit, falls in all three masks 0xd, 0xe and 0xc, so both texts
            // and both click commands get set.
            mDirtyFlags = 0x8L;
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
        // Only variable id 27 is accepted; any other id returns false.
        if (27 == variableId) {
            setViewModel((yiqi.bazi.mvvm.liuyao.vm.LiuYaoHomeVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable yiqi.bazi.mvvm.liuyao.vm.LiuYaoHomeVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 also falls in 0xd, 0xe and 0xc, so a new VM rereads both names and both click
            // commands.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The slot numbers match the updateRegistration calls in executeBindings.
                return onChangeViewModelGuaName1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelGuaName2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGuaName1(androidx.databinding.ObservableField<java.lang.String> ViewModelGuaName1, int fieldId) {
        // A guaName1 value change sets 0x1. In binary 0x1 matches 0xd (1101) but not 0xe (1110) or
        // 0xc (1100), so only the first text is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGuaName2(androidx.databinding.ObservableField<java.lang.String> ViewModelGuaName2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // 0x2 matches only the 0xe mask, so just the second text is rewritten.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets changes that arrive mid-pass set
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelGuaName1 = null;
        java.lang.String viewModelGuaName1Get = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGuaName2 = null;
        java.lang.String viewModelGuaName2Get = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelChooseGuaClick1 = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelChooseGuaClick2 = null;
        yiqi.bazi.mvvm.liuyao.vm.LiuYaoHomeVM viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1|0x4|0x8: a guaName1 change, a new VM or a full rebind.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.guaName1
                    viewModelGuaName1 = viewModel.guaName1;
                }
                // Registering even a null field unhooks the listener from the previous guaName1
                // field.
                updateRegistration(0, viewModelGuaName1);
                if (viewModelGuaName1 != null) {
                    // read viewModel.guaName1.get()
                    viewModelGuaName1Get = viewModelGuaName1.get();
                }
            }

            // 0xe is 0x2|0x4|0x8, the guaName2 counterpart of the mask above.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.guaName2
                    viewModelGuaName2 = viewModel.guaName2;
                }
                updateRegistration(1, viewModelGuaName2);
                if (viewModelGuaName2 != null) {
                    // read viewModel.guaName2.get()
                    viewModelGuaName2Get = viewModelGuaName2.get();
                }
            }

            // 0xc is 0x4|0x8, so click commands are reread only for a new VM or a full rebind,
            // never for a name change alone.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.chooseGuaClick1
                    viewModelChooseGuaClick1 = viewModel.chooseGuaClick1;
                }
            }

            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.chooseGuaClick2
                    viewModelChooseGuaClick2 = viewModel.chooseGuaClick2;
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelGuaName1Get);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelChooseGuaClick1, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelChooseGuaClick2, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelGuaName2Get);
        }
    }

    /**
     * Every bit is set at the start; the constructor's invalidateAll then narrows the flags to
     * 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.guaName1
        flag 1 (0x2L): viewModel.guaName2
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
