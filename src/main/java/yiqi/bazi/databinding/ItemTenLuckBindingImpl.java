/*
 * Binds an ItemTenLuckVM's observed LuckInfoVo entity to the seven text views of a row whose root
 * is a RelativeLayout. Setting the view model, or a change to its entity field, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those flags under the
 * object lock, reads the entity once, and pushes every text. Both of its blocks test the same 0x7
 * mask, so any of the three flag bits redoes all the reads and all seven setText calls.
 */
package yiqi.bazi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemTenLuckBindingImpl extends ItemTenLuckBinding  {

    /**
     * No included layouts, so mapBindings has nothing to resolve through this.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, every view kept here is found through the binding tag the layout gives it
     * rather than through its android:id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks the view tree and returns eight slots. Slot 0 is the root layout and slots
     * 1 to 7 are the bound text views, which the private constructor casts.
     */
    public ItemTenLuckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemTenLuckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots: a single slot, id 0, used for viewModel.entity.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Mapping is done, so the binding tags on the root and on the seven text views below are
        // cleared.
        this.mboundView0.setTag(null);
        this.score.setTag(null);
        this.title.setTag(null);
        this.xingShengName.setTag(null);
        this.yunChengText1.setTag(null);
        this.yunChengText2.setTag(null);
        this.yunChengText3.setTag(null);
        this.yunChengText4.setTag(null);
        // Records this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills all seven texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 belongs to no variable or field, but it lies inside the 0x7 mask, so it
                // forces a full rebind. Assigning it, rather than OR-ing, replaces the all-ones
                // starting value.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit still set, including the all-ones starting value, means a change has not yet
        // been bound.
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
        // Only variable id 27 is accepted and routed to setViewModel. Any other id returns false,
        // telling the caller that this layout lacks that variable.
        if (27 == variableId) {
            setViewModel((yiqi.bazi.mvvm.paipan.vm.ItemTenLuckVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable yiqi.bazi.mvvm.paipan.vm.ItemTenLuckVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model itself as replaced.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of this binding about property 27, then schedules the rebind that
        // will read the new model.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the slot that executeBindings registers on viewModel.entity, so only that
        // field's changes set a flag here.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEntity((androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.LuckInfoVo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEntity(androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.LuckInfoVo> ViewModelEntity, int fieldId) {
        // An ObservableField reports a new value with field id 0. Any other id leaves the flags
        // alone and returns false.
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
        // Copying and clearing under the lock means a change that arrives during this pass sets a
        // fresh bit and schedules another rebind, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.LuckInfoVo> viewModelEntity = null;
        java.lang.String viewModelEntitySwingText2 = null;
        yiqi.bazi.mvvm.paipan.vm.ItemTenLuckVM viewModel = mViewModel;
        java.lang.String viewModelEntityLiuNianName = null;
        java.lang.String liuNianTenGodText = null;
        java.lang.String viewModelEntityZhengShenName = null;
        java.lang.String viewModelEntityGetZhengShenText = null;
        java.lang.String viewModelEntitySwingScore = null;
        me.goldze.mvvmhabit.pojo.LuckInfoVo viewModelEntityJavaLangObjectNull = null;
        java.lang.String jiShenText = null;
        java.lang.String xiongShenText = null;
        java.lang.String zhengShenIndentedText = null;

        // Example: a new entity value sets 0x1; 0x1 & 0x7 is non-zero, so the entity is read again
        // and all seven texts are recomputed.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.entity
                    viewModelEntity = viewModel.entity;
                }
                // Moves the slot 0 listener to the current model's entity field, or drops it when
                // that field is null. Swapping view models therefore stops updates from the old
                // model.
                updateRegistration(0, viewModelEntity);


                if (viewModelEntity != null) {
                    // read viewModel.entity.get()
                    viewModelEntityJavaLangObjectNull = viewModelEntity.get();
                }


                // With a null entity, the five getter results stay null, and the two Constants
                // helpers are still called with that null value.
                if (viewModelEntityJavaLangObjectNull != null) {
                    // read viewModel.entity.get().swingText2
                    viewModelEntitySwingText2 = viewModelEntityJavaLangObjectNull.getSwingText2();
                    // read viewModel.entity.get().getLiuNianName()
                    viewModelEntityLiuNianName = viewModelEntityJavaLangObjectNull.getLiuNianName();
                    // read viewModel.entity.get().zhengShenName
                    viewModelEntityZhengShenName = viewModelEntityJavaLangObjectNull.getZhengShenName();
                    // read viewModel.entity.get().getZhengShenText()
                    viewModelEntityGetZhengShenText = viewModelEntityJavaLangObjectNull.getZhengShenText();
                    // read viewModel.entity.get().swingScore
                    viewModelEntitySwingScore = viewModelEntityJavaLangObjectNull.getSwingScore();
                }


                // read Constants.getXiongShen(viewModel.entity.get())
                xiongShenText = yiqi.bazi.base.Constants.getXiongShen(viewModelEntityJavaLangObjectNull);
                // read Constants.getJiShen(viewModel.entity.get())
                jiShenText = yiqi.bazi.base.Constants.getJiShen(viewModelEntityJavaLangObjectNull);

                // Eight leading spaces, the same indent given to the ji and xiong texts below.
                zhengShenIndentedText = "        " + viewModelEntityGetZhengShenText;
                // A fixed label prefix joined with the entity's zhengShenName, shown in
                // xingShengName.
                liuNianTenGodText = "\u6d41\u5e74\u5341\u795e\uff1a" + viewModelEntityZhengShenName;
                xiongShenText = "        " + xiongShenText;
                jiShenText = "        " + jiShenText;
        }
        // TextViewBindingAdapter.setText skips the call when the new text equals the current one,
        // so a full rebind does not reset unchanged views.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.score, viewModelEntitySwingScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelEntityLiuNianName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.xingShengName, liuNianTenGodText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yunChengText1, viewModelEntitySwingText2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yunChengText2, jiShenText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yunChengText3, xiongShenText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yunChengText4, zhengShenIndentedText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.entity
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
