/*
 * Binds one year-title row to an ItemLuckTitleVM. yearText shows the entity's cycle text, in white
 * when selected and text35 otherwise, and the root LinearLayout carries the view model's itemClick
 * command. setViewModel and the callbacks for selected (slot 0) and entity (slot 1) only set bits
 * in mDirtyFlags and request a rebind. executeBindings reads and clears those bits and uses masks
 * to redo only what changed: 0xe for the text, 0xd for the colour and 0xc for the click command.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;

public class ItemLuckYearTitleBindingImpl extends ItemLuckYearTitleBinding  {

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
    // Field id which is set to be dirty e.g. binding.setVariable(int, Object)
    private long mDirtyFlags = -1L;

    public ItemLuckYearTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 2 views: index 0 is the root LinearLayout and index 1 is the
        // TextView passed up as yearText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemLuckYearTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for selected and 1 for entity.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.yearText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags starts at -1, and this replaces it with 0x8. That bit alone passes
                // every mask tested in executeBindings, so the next pass redoes text, colour and
                // click command.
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
        // 27 is the only variable id accepted; any other id returns false.
        if (27 == variableId) {
            setViewModel((yiqi.bazi.mvvm.paipan.vm.ItemLuckTitleVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable yiqi.bazi.mvvm.paipan.vm.ItemLuckTitleVM ViewModel) {

        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 passes 0xe, 0xd and 0xc, so a new view model redoes the text, the colour and
            // the click command.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelEntity((androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.CarCycleVo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSelected, int fieldId) {
        // Field id 0 is what an ObservableField reports on set. Bit 0x1 passes only mask 0xd, so a
        // selection change redoes just the colour.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEntity(androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.CarCycleVo> ViewModelEntity, int fieldId) {
        // Bit 0x2 passes only mask 0xe, so an entity change redoes just the cycle text.
        if (fieldId == 0) {
            synchronized(this) {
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
            // Snapshot and clear under the lock, so changes during the pass set new bits for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.selected.get() ? @color/white : @color/text35
        int viewModelSelectedGetBooleanAndroidColorWhiteAndroidColorText35 = 0;
        // viewModel
        yiqi.bazi.mvvm.paipan.vm.ItemLuckTitleVM viewModel = mViewModel;
        // viewModel.selected.get()
        java.lang.Boolean viewModelSelectedGet = null;
        // viewModel.itemClick
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemClick = null;
        // viewModel.entity.get()
        me.goldze.mvvmhabit.pojo.CarCycleVo viewModelEntityGet = null;
        // viewModel.entity.get().getCycle()
        java.lang.String viewModelEntityGetGetCycle = null;
        // viewModel.selected
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSelected = null;
        // viewModel.entity
        androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.CarCycleVo> viewModelEntity = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // Text block for bits 0x2, 0x4 or 0x8. For example, an entity change gives
                // dirtyFlags 0x2: 0x2 & 0xe is 2, while 0x2 & 0xd and 0x2 & 0xc are 0, so only the
                // text is rewritten.
                if ((dirtyFlags & 0xeL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.entity
                            viewModelEntity = viewModel.entity;
                        }
                        // Moves slot 1's listener to the current entity field, or removes it when
                        // there is no view model.
                        updateRegistration(1, viewModelEntity);


                        if (viewModelEntity != null) {
                            // read viewModel.entity.get()
                            viewModelEntityGet = viewModelEntity.get();
                        }


                        // With a null entity, getCycle is skipped and the text is set to null.
                        if (viewModelEntityGet != null) {
                            // read viewModel.entity.get().getCycle()
                            viewModelEntityGetGetCycle = viewModelEntityGet.getCycle();
                        }
                }


                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.selected
                            viewModelSelected = viewModel.selected;
                        }
                        // Moves slot 0's listener to the current selected field; safeUnbox below
                        // turns a null value into false, which gives text35.
                        updateRegistration(0, viewModelSelected);


                        if (viewModelSelected != null) {
                            // read viewModel.selected.get()
                            viewModelSelectedGet = viewModelSelected.get();
                        }


                        // read viewModel.selected.get() ? @color/white : @color/text35
                        viewModelSelectedGetBooleanAndroidColorWhiteAndroidColorText35 = (ViewDataBinding.safeUnbox(viewModelSelectedGet)) ? getColorFromResource(yearText, R.color.white) : getColorFromResource(yearText, R.color.text35);
                }


                // itemClick has no listener here, so it is re-read only for a new view model or a
                // full pass.
                if ((dirtyFlags & 0xcL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.itemClick
                            viewModelItemClick = viewModel.itemClick;
                        }
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The command is attached to the whole row, the root LinearLayout.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yearText, viewModelEntityGetGetCycle);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.yearText.setTextColor(viewModelSelectedGetBooleanAndroidColorWhiteAndroidColorText35);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.selected
        flag 1 (0x2L): viewModel.entity
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
