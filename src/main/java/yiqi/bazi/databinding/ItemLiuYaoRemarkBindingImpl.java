/*
 * Fills item_liu_yao_remark from an ItemRemarkVM. The root LinearLayout gets the view model's
 * itemClick1 command as its click handler. The two TextViews show remarksContent and dateDescn of
 * the RemarkVo held in viewModel.entity. setViewModel and the entity listener only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and refreshes only the views whose inputs changed. Because entity is an ObservableField,
 * setting a new value on it refreshes the texts without another setViewModel call.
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
 * Binds item_liu_yao_remark, one note of a cast: its text and date; a tap hands it to the
 * list (itemClick1).
 */
public class ItemLiuYaoRemarkBindingImpl extends ItemLiuYaoRemarkBinding {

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

    public ItemLiuYaoRemarkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses three slots: the root and the two TextViews. sViewsWithIds is null, so no view is
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemLiuYaoRemarkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one local observable slot, number 0, which executeBindings points at
        // viewModel.entity.
        super(bindingComponent, root, 1
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Forces the first full bind. invalidateAll replaces the all-ones start value of
        // mDirtyFlags with 0x4, and every mask in executeBindings includes that bit.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the id that setViewModel reports through notifyPropertyChanged. Any other id
        // leaves the binding unchanged and returns false.
        if (27 == variableId) {
            setViewModel((yiqi.bazi.mvvm.liuyao.vm.ItemRemarkVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable yiqi.bazi.mvvm.liuyao.vm.ItemRemarkVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks a new view model, so the next pass rereads both entity and itemClick1.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEntity((androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.LiuYaoResultVo.RemarkVo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEntity(androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.LiuYaoResultVo.RemarkVo> ViewModelEntity, int fieldId) {
        // Only fieldId 0 sets the entity bit. Any other id returns false and marks nothing dirty.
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
            // The flags are copied and zeroed inside one lock. A change that arrives while the
            // views are being set therefore starts a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.LiuYaoResultVo.RemarkVo> viewModelEntity = null;
        me.goldze.mvvmhabit.pojo.LiuYaoResultVo.RemarkVo viewModelEntityGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemClick1 = null;
        yiqi.bazi.mvvm.liuyao.vm.ItemRemarkVM viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.entity
                    viewModelEntity = viewModel.entity;
                }
                // Runs on every pass that touches the entity, so the listener follows whatever
                // field the current view model holds. With a null view model the entity is null
                // and slot 0 is cleared.
                updateRegistration(0, viewModelEntity);
                if (viewModelEntity != null) {
                    // read viewModel.entity.get()
                    viewModelEntityGet = viewModelEntity.get();
                }
            }

            // The click command depends only on the view model. An entity change alone gives dirty
            // 0x1, and 0x1 & 0x6 is 0, so the handler is left as it is.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemClick1
                    viewModelItemClick1 = viewModel.itemClick1;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick1, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: after entity.set(vo) only bit 0x1 is set. This branch still runs, and the
            // texts show vo's remarksContent and dateDescn. A null value or null view model sets
            // both texts to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelEntityGet != null ? viewModelEntityGet.getRemarksContent() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelEntityGet != null ? viewModelEntityGet.getDateDescn() : null);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.entity
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
