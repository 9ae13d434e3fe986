/*
 * Concrete binding for the details header: a root LinearLayout holds the ll container and five
 * included layouts, all fed one PaiPanVM. mapBindings fills a 7-slot array from the include table,
 * and the constructor registers each include as a contained binding. setViewModel sets bit 0x8,
 * and executeBindings hands the model to all five children and then runs each child's pending
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner fan out to the same five
 * children.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import yiqi.bazi.mvvm.paipan.vm.PaiPanVM;

public class ItemPaipanDetailsHeaderBindingImpl extends ItemPaipanDetailsHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table is sized to the 7 binding slots; the root (index 0) includes the layouts at
        // slots 5 and 6, and ll (index 1) includes those at slots 2, 3 and 4, with names and
        // layout ids paired by position.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"item_paipan_luck_info_detail", "item_paipan_ten_line"},
            new int[] {5, 6},
            new int[] {yiqi.bazi.R.layout.item_paipan_luck_info_detail, yiqi.bazi.R.layout.item_paipan_ten_line});
        sIncludes.setIncludes(1, 
            new String[] {"item_paipan_user_info_detail", "item_detail_pan", "item_paipan_ten_luck_detail"},
            new int[] {2, 3, 4},
            new int[] {yiqi.bazi.R.layout.item_paipan_user_info_detail, yiqi.bazi.R.layout.item_detail_pan,
            yiqi.bazi.R.layout.item_paipan_ten_luck_detail});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ItemPaipanUserInfoDetailBinding userInfoBinding;
    @NonNull
    private final ItemPaipanTenLuckDetailBinding tenLuckBinding;

    public ItemPaipanDetailsHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With sViewsWithIds null, slots are found only through binding tags and the include
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemPaipanDetailsHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots (0 luck info, 1 ten line, 2 pan) let these public children report
        // changes; slot 1 of the array is ll, 5 luck info, 3 pan and 6 ten line, while 2 and 4 are
        // kept privately below.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[1]
            , (ItemPaipanLuckInfoDetailBinding) bindings[5]
            , (ItemDetailPanBinding) bindings[3]
            , (ItemPaipanTenLineBinding) bindings[6]
            );
        this.ll.setTag(null);
        // Registering a child as contained lets this binding run the child's bindings from its own
        // executeBindings through executeBindingsOn.
        setContainedBinding(this.llLuckInfo);
        setContainedBinding(this.llPan);
        setContainedBinding(this.llTenLine);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.userInfoBinding = (ItemPaipanUserInfoDetailBinding) bindings[2];
        setContainedBinding(this.userInfoBinding);
        this.tenLuckBinding = (ItemPaipanTenLuckDetailBinding) bindings[4];
        setContainedBinding(this.tenLuckBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is inside the 0x18 mask, so the next pass re-sends the view model to
                // every child; each child is also invalidated so its own views refresh.
                mDirtyFlags = 0x10L;
        }
        userInfoBinding.invalidateAll();
        llPan.invalidateAll();
        tenLuckBinding.invalidateAll();
        llLuckInfo.invalidateAll();
        llTenLine.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports true if this binding or any of the five children has work pending.
        if (userInfoBinding.hasPendingBindings()) {
            return true;
        }
        if (llPan.hasPendingBindings()) {
            return true;
        }
        if (tenLuckBinding.hasPendingBindings()) {
            return true;
        }
        if (llLuckInfo.hasPendingBindings()) {
            return true;
        }
        if (llTenLine.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the viewModel variable id; any other id returns false.
        if (27 == variableId) {
            setViewModel((PaiPanVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PaiPanVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of mask 0x18 in executeBindings, which is what pushes the new model
            // to the children.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each child receives the same owner as this binding, so all of them follow one lifecycle.
        userInfoBinding.setLifecycleOwner(lifecycleOwner);
        llPan.setLifecycleOwner(lifecycleOwner);
        tenLuckBinding.setLifecycleOwner(lifecycleOwner);
        llLuckInfo.setLifecycleOwner(lifecycleOwner);
        llTenLine.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A child change sets bit 0x1, 0x2 or 0x4; none of these is in the 0x18 mask, so such a
        // change re-runs the children but does not re-send the model.
        switch (localFieldId) {
            case 0 :
                return onChangeLlLuckInfo((ItemPaipanLuckInfoDetailBinding) object, fieldId);
            case 1 :
                return onChangeLlTenLine((ItemPaipanTenLineBinding) object, fieldId);
            case 2 :
                return onChangeLlPan((ItemDetailPanBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlLuckInfo(ItemPaipanLuckInfoDetailBinding LlLuckInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlTenLine(ItemPaipanTenLineBinding LlTenLine, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlPan(ItemDetailPanBinding LlPan, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock so a change during binding schedules another pass
            // rather than being dropped.
            mDirtyFlags = 0;
        }
        PaiPanVM viewModel = mViewModel;
        // Example: after setViewModel the flags are 0x8, and 0x8 & 0x18 is non-zero, so all five
        // children get the model; flags 0x4 from llPan alone skip this step.
        if ((dirtyFlags & 0x18L) != 0) {
            this.llLuckInfo.setViewModel(viewModel);
            this.llPan.setViewModel(viewModel);
            this.llTenLine.setViewModel(viewModel);
            this.userInfoBinding.setViewModel(viewModel);
            this.tenLuckBinding.setViewModel(viewModel);
        }
        // The children are executed on every pass whatever the flags, in this fixed order, so
        // their pending changes are applied within this parent's pass.
        executeBindingsOn(userInfoBinding);
        executeBindingsOn(llPan);
        executeBindingsOn(tenLuckBinding);
        executeBindingsOn(llLuckInfo);
        executeBindingsOn(llTenLine);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llLuckInfo
        flag 1 (0x2L): llTenLine
        flag 2 (0x4L): llPan
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
