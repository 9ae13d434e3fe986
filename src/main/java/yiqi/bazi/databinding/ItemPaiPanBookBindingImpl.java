/*
 * Binds one book row (a LinearLayout root holding a ShadowLayout card with a title TextView) to an
 * ItemBookVM. Setting the view model, or a change in its entity field or in that entity's selected
 * field, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes the flags,
 * walks viewModel.entity.get().selected.get(), and picks stroke, background and text colours from
 * the selected value. It also wraps the title in 《 》 and attaches the view model's itemClick
 * command to the card. The flag bits are listed in the mapping at the end of the class.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lihang.ShadowLayout;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.shadow.ViewAdapter;
import me.goldze.mvvmhabit.pojo.PanBookVo;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.paipan.vm.ItemBookVM;

public class ItemPaiPanBookBindingImpl extends ItemPaiPanBookBinding {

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
    private final LinearLayout rootLayout;
    @NonNull
    private final ShadowLayout shadowLayout;
    @NonNull
    private final TextView titleView;

    public ItemPaiPanBookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root into a 3-slot array (0 root, 1 card, 2 title); with
        // both static tables null there are no included layouts and no views found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPaiPanBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observable slots: slot 0 follows the selected field and slot 1 the
        // entity field, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tags drops the markers that mapBindings used to locate these views, so the
        // views carry no binding tag afterwards.
        this.rootLayout.setTag(null);
        this.shadowLayout = (ShadowLayout) bindings[1];
        this.shadowLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to refresh every view, because the constructor leaves
        // mDirtyFlags at the bit set by invalidateAll.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs bit 3 (0x8); every mask in executeBindings (0xf, 0xe,
                // 0xc) contains it, so the next pass rewrites colours, title and click handler.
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
        // 27 is the id this binding uses for its viewModel variable; any other id returns false so
        // the caller knows the variable was not taken.
        if (27 == variableId) {
            setViewModel((ItemBookVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ItemBookVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is part of masks 0xf, 0xe and 0xc, so a new view model refreshes colours,
            // title and click command together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEntitySelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelEntity((androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.PanBookVo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEntitySelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelEntitySelected, int fieldId) {
        // fieldId 0 is the whole-value change of the ObservableField; any other property id
        // returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEntity(androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.PanBookVo> ViewModelEntity, int fieldId) {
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
            // Copying and clearing under the lock means a change that arrives while binding sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int strokeColor = 0;
        int textColor = 0;
        int backColor = 0;
        boolean viewModelEntitySelectedBoolean = false;
        BindingCommand mViewModelItemClick = null;
        ObservableField<Boolean> viewModelEntitySelected = null;
        ObservableField<PanBookVo> viewModelEntity = null;
        Boolean viewModelEntitySelectedGet = null;
        java.lang.String viewModelEntityGetTitle = null;
        PanBookVo viewModelEntityGet = null;
        ItemBookVM viewModel = this.mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                // read mViewModel.entity
                viewModelEntity = viewModel.entity;
            }
            // Moves listener slot 1 onto the entity field now held by the view model; a null field
            // leaves the slot without a target, so a replaced entity stops reporting here.
            updateRegistration(1, viewModelEntity);

            if (viewModelEntity != null) {
                // read mViewModel.entity.get()
                viewModelEntityGet = viewModelEntity.get();
            }

            if (viewModelEntityGet != null) {
                // read mViewModel.entity.get().selected
                viewModelEntitySelected = viewModelEntityGet.getSelected();
            }
            // Slot 0 is re-pointed at the selected field of the current entity value, so swapping
            // the entity also moves the selection listener to the new object.
            updateRegistration(0, viewModelEntitySelected);

            if (viewModelEntitySelected != null) {
                // read mViewModel.entity.get().selected.get()
                viewModelEntitySelectedGet = viewModelEntitySelected.get();
            }
            // safeUnbox turns a null into false, so a missing view model, entity, entity value or
            // selected value all show the unselected colours.
            viewModelEntitySelectedBoolean = ViewDataBinding.safeUnbox(viewModelEntitySelectedGet);
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelEntitySelectedBoolean) {
                        // Bits 4-9 only record which branch was taken in the local copy; nothing
                        // later in this method reads them.
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }

            // selected ? textc29 : textdd
            strokeColor = ((viewModelEntitySelectedBoolean) ? (getColorFromResource(shadowLayout, R.color.textc29)) : (getColorFromResource(shadowLayout, R.color.textdd)));
            // selected ? textc29 : text_35
            textColor = ((viewModelEntitySelectedBoolean) ? (getColorFromResource(titleView, R.color.textc29)) : (getColorFromResource(titleView, R.color.text_35)));
            // selected ? white : textf4
            backColor = getColorFromResource(shadowLayout, viewModelEntitySelectedBoolean ? R.color.white : R.color.textf4);

            // Mask 0xe leaves out the selected bit, so the title is rebuilt only for entity, view
            // model or full changes; for example, flags 0x1 alone recolour the row but keep the
            // old text.
            if ((dirtyFlags & 0xeL) != 0) {
                // read 《+mViewModel.entity.get().title+》
                viewModelEntityGetTitle = "《" + ((viewModelEntityGet != null) ? (viewModelEntityGet.getTitle()) : (null)) + "》";
            }

            // Mask 0xc means the click command is re-read only when the view model is replaced or
            // everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read mViewModel.itemClick
                mViewModelItemClick = viewModel.itemClick;
            }
        }

        if ((dirtyFlags & 0xfL) != 0) {
            ViewAdapter.setStrokeColor(this.shadowLayout, strokeColor);
            ViewAdapter.setbackColor(this.shadowLayout, backColor);
            this.titleView.setTextColor(textColor);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The command read above may be null here when there is no view model.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.shadowLayout, mViewModelItemClick, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelEntityGetTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.entity.get().selected
        flag 1 (0x2L): viewModel.entity
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flags 4-9 (0x10L-0x200L): branches of viewModel.entity.get().selected.get()
    flag mapping end*/
}
