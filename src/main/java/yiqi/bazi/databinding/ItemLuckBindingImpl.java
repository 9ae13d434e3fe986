/*
 * Binds one luck item row to an ItemLuckVM. The selected flag sets the ShadowLayout background and
 * the colours of four TextViews, and the entity supplies those texts (name or year, age, gan-zhi,
 * shi-shen). The view model's itemClick goes on the inner layout, and the age view shows only for
 * year items. setViewModel and the callbacks for selected (slot 0) and entity (slot 1) only set
 * bits in mDirtyFlags and request a rebind. executeBindings then reads and clears the bits and
 * uses masks to redo only the affected groups: 0xd for colours, 0xe for texts, 0xc for the click
 * command and age visibility.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.goldze.mvvmhabit.pojo.LuckItemVo;

import yiqi.bazi.R;

public class ItemLuckBindingImpl extends ItemLuckBinding  {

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
    private final com.lihang.ShadowLayout mboundView1;
    /**
     * Receives the view model's click command; the ShadowLayout around it only changes colour.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Age text, shown only when the view model's type equals LuckItemVo.type_year.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // Field id which is set to be dirty e.g. binding.setVariable(int, Object)
    private long mDirtyFlags = -1L;

    public ItemLuckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's 7 views, and indices 0 to 6 are cast below in order,
        // from the root LinearLayout to the last TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemLuckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for selected and 1 for entity, registered in executeBindings;
        // onFieldChange ignores any other slot.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.lihang.ShadowLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags starts at -1, and this replaces it with 0x8. That bit alone passes
                // every mask tested in executeBindings (0xf, 0xd, 0xe, 0xc), so the next pass
                // redoes all views.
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
        // 27 is the only variable id accepted; any other id returns false and leaves the binding
        // untouched.
        if (27 == variableId) {
            setViewModel((yiqi.bazi.mvvm.paipan.vm.ItemLuckVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable yiqi.bazi.mvvm.paipan.vm.ItemLuckVM ViewModel) {

        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 passes 0xd, 0xe and 0xc, so a new view model redoes colours, texts, click
            // command and age visibility.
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
                return onChangeViewModelEntity((androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.LuckItemVo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSelected, int fieldId) {
        // Field id 0 is what an ObservableField reports on set. Bit 0x1 passes only mask 0xd, so a
        // selection change redoes just the colours.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEntity(androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.LuckItemVo> ViewModelEntity, int fieldId) {
        // Bit 0x2 passes only mask 0xe, so an entity change redoes just the four texts.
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
            // Snapshot and clear under the lock, so changes arriving during the pass set new bits
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        yiqi.bazi.mvvm.paipan.vm.ItemLuckVM viewModel = mViewModel;
        // viewModel.selected
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSelected = null;
        // viewModel.selected.get()
        java.lang.Boolean viewModelSelectedGet = null;
        // viewModel.selected.get() ? @color/textc29 : @color/white
        int viewModelSelectedGetBooleanAndroidColorTextc29AndroidColorWhite = 0;
        // viewModel.selected.get() ? @color/white : @color/textc29
        int viewModelSelectedGetBooleanAndroidColorWhiteAndroidColorTextc29 = 0;
        // viewModel.selected.get() ? @color/white : @color/textc29
        int viewModelSelectedGetBooleanAndroidColorWhiteAndroidColorTextc291 = 0;
        // viewModel.selected.get() ? @color/white : @color/text35
        int viewModelSelectedGetBooleanAndroidColorWhiteAndroidColorText35 = 0;
        // viewModel.selected.get() ? @color/white : @color/text74c
        int viewModelSelectedGetBooleanAndroidColorWhiteAndroidColorText74c = 0;
        // viewModel.itemClick
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemClick = null;
        // viewModel.entity
        androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.LuckItemVo> viewModelEntity = null;
        // viewModel.entity.get()
        me.goldze.mvvmhabit.pojo.LuckItemVo viewModelEntityGet = null;
        // viewModel.type
        int viewModelType = 0;
        // viewModel.entity.get().getAge()
        java.lang.String viewModelEntityGetGetAge = null;
        // viewModel.entity.get().getAge() + "岁"
        java.lang.String viewModelEntityGetGetAgeJavaLangString = null;
        // viewModel.entity.get().getGanZhi()
        java.lang.String viewModelEntityGetGetGanZhi = null;
        // viewModel.entity.get().getShiShen()
        java.lang.String viewModelEntityGetGetShiShen = null;
        // LuckItemVo.type_day
        int luckItemVoType_day = LuckItemVo.type_day;
        // LuckItemVo.type_year
        int luckItemVoType_year = LuckItemVo.type_year;
        // viewModel.type == LuckItemVo.type_day
        boolean viewModelTypeLuckItemVoType_day = false;
        // viewModel.type == LuckItemVo.type_year
        boolean viewModelTypeLuckItemVoType_year = false;
        // viewModel.entity.get() != null ? (viewModel.type == LuckItemVo.type_day ? viewModel.entity.get().getName() : viewModel.entity.get().getYear()) : null
        java.lang.String viewModelEntityGetViewModelTypeLuckItemVoType_dayViewModelEntityGetGetNameViewModelEntityGetGetYear = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // Colour block, entered for bits 0x1, 0x4 or 0x8. For example, after only a
                // selection change dirtyFlags is 0x1: 0x1 & 0xd is 1, while 0x1 & 0xe and 0x1 &
                // 0xc are 0. So this block and the colour writes are the only work done.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.selected
                            viewModelSelected = viewModel.selected;
                        }
                        // Moves slot 0's listener to the current selected field, or removes it
                        // when there is no view model.
                        updateRegistration(0, viewModelSelected);


                        // The colours below go through safeUnbox, which turns a null Boolean into
                        // false. With no view model or no value, every view gets its unselected
                        // colour: white for the ShadowLayout, and textc29, textc29, text35 and
                        // text74c for the four TextViews.
                        if (viewModelSelected != null) {
                            // read viewModel.selected.get()
                            viewModelSelectedGet = viewModelSelected.get();
                        }


                        // read viewModel.selected.get() ? @color/white : @color/textc29
                        viewModelSelectedGetBooleanAndroidColorWhiteAndroidColorTextc29 = (ViewDataBinding.safeUnbox(viewModelSelectedGet)) ? getColorFromResource(mboundView3, R.color.white) : getColorFromResource(mboundView3, R.color.textc29);
                        // read viewModel.selected.get() ? @color/textc29 : @color/white
                        viewModelSelectedGetBooleanAndroidColorTextc29AndroidColorWhite = (ViewDataBinding.safeUnbox(viewModelSelectedGet)) ? getColorFromResource(mboundView1, R.color.textc29) : getColorFromResource(mboundView1, R.color.white);
                        // read viewModel.selected.get() ? @color/white : @color/text35
                        viewModelSelectedGetBooleanAndroidColorWhiteAndroidColorText35 = (ViewDataBinding.safeUnbox(viewModelSelectedGet)) ? getColorFromResource(mboundView5, R.color.white) : getColorFromResource(mboundView5, R.color.text35);
                        // read viewModel.selected.get() ? @color/white : @color/text74c
                        viewModelSelectedGetBooleanAndroidColorWhiteAndroidColorText74c = (ViewDataBinding.safeUnbox(viewModelSelectedGet)) ? getColorFromResource(mboundView6, R.color.white) : getColorFromResource(mboundView6, R.color.text74c);
                        // read viewModel.selected.get() ? @color/white : @color/textc29
                        viewModelSelectedGetBooleanAndroidColorWhiteAndroidColorTextc291 = (ViewDataBinding.safeUnbox(viewModelSelectedGet)) ? getColorFromResource(mboundView4, R.color.white) : getColorFromResource(mboundView4, R.color.textc29);
                }


                // Text block, entered for bits 0x2, 0x4 or 0x8.
                if ((dirtyFlags & 0xeL) != 0) {



                        // type is a plain int with no listener here, so it is re-read only when
                        // this block runs: on an entity change, a new view model or a full pass.
                        if (viewModel != null) {
                            // read viewModel.entity
                            viewModelEntity = viewModel.entity;
                            // read viewModel.type
                            viewModelType = viewModel.type;
                        }
                        // Moves slot 1's listener to the current entity field, or removes it when
                        // there is no view model.
                        updateRegistration(1, viewModelEntity);


                        if (viewModelEntity != null) {
                            // read viewModel.entity.get()
                            viewModelEntityGet = viewModelEntity.get();
                        }

                        // read viewModel.type == LuckItemVo.type_day
                        viewModelTypeLuckItemVoType_day = (viewModelType) == (luckItemVoType_day);

                        // With a null entity the getters are skipped, and the first, third and
                        // fourth texts stay null. The age text is still built after this check, so
                        // a null age gives null岁. For a non-null entity whose type equals
                        // LuckItemVo.type_day, the first text is getName(); for any other type it
                        // is getYear().
                        if (viewModelEntityGet != null) {
                            // read viewModel.entity.get().getGanZhi()
                            viewModelEntityGetGetGanZhi = viewModelEntityGet.getGanZhi();
                            // read viewModel.entity.get().getShiShen()
                            viewModelEntityGetGetShiShen = viewModelEntityGet.getShiShen();
                            // read viewModel.entity.get().getAge()
                            viewModelEntityGetGetAge = viewModelEntityGet.getAge();
                            // read viewModel.type == LuckItemVo.type_day ? viewModel.entity.get().getName() : viewModel.entity.get().getYear()
                            viewModelEntityGetViewModelTypeLuckItemVoType_dayViewModelEntityGetGetNameViewModelEntityGetGetYear = viewModelTypeLuckItemVoType_day ? viewModelEntityGet.getName() : viewModelEntityGet.getYear();
                        }
                        // read viewModel.entity.get().getAge() + "岁"
                        viewModelEntityGetGetAgeJavaLangString = viewModelEntityGetGetAge + "岁";

                        // The year check runs only for bits 0x4 or 0x8, the same mask under which
                        // visibility is applied. An entity change alone skips it, and visibility
                        // is not rewritten on that pass either.
                        if ((dirtyFlags & 0xcL) != 0) {
                            // read viewModel.type == LuckItemVo.type_year
                            viewModelTypeLuckItemVoType_year = (viewModelType) == (luckItemVoType_year);
                        }
                }
                // itemClick has no listener here, so it is re-read only when the view model
                // changes or on a full pass.
                if ((dirtyFlags & 0xcL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.itemClick
                            viewModelItemClick = viewModel.itemClick;
                        }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The background colour runs opposite to the text colours: textc29 behind white text
            // when selected, white behind coloured text otherwise.
            me.goldze.mvvmhabit.binding.viewadapter.shadow.ViewAdapter.setbackColor(this.mboundView1, viewModelSelectedGetBooleanAndroidColorTextc29AndroidColorWhite);
            this.mboundView3.setTextColor(viewModelSelectedGetBooleanAndroidColorWhiteAndroidColorTextc29);
            this.mboundView4.setTextColor(viewModelSelectedGetBooleanAndroidColorWhiteAndroidColorTextc291);
            this.mboundView5.setTextColor(viewModelSelectedGetBooleanAndroidColorWhiteAndroidColorText35);
            this.mboundView6.setTextColor(viewModelSelectedGetBooleanAndroidColorWhiteAndroidColorText74c);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelItemClick, true);
            // GONE for any type other than LuckItemVo.type_year; with no view model, type stays 0
            // and is compared as such.
            this.mboundView4.setVisibility(viewModelTypeLuckItemVoType_year ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // These four writes also run when a new view model arrives, since bit 0x4 passes mask
            // 0xe.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelEntityGetViewModelTypeLuckItemVoType_dayViewModelEntityGetGetNameViewModelEntityGetGetYear);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelEntityGetGetAgeJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelEntityGetGetGanZhi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelEntityGetGetShiShen);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.selected
        flag 1 (0x2L): viewModel.entity
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
