/*
 * Binds an ItemImageVM to a row of four views: a RelativeLayout root, two ImageViews and a
 * TextView. Setting the view model, or a change in its observable entity field, raises bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock and pushes only the values those bits reach to the views. The entity's url and resource id
 * feed the first image, and its isAdd flag hides the second image and the date text. The add and
 * delete commands become click handlers on the two images, and every read and write of mDirtyFlags
 * after construction happens inside synchronized(this).
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.mvvm.paipan.vm.ItemImageVM;

public class ItemAddImageBindingImpl extends ItemAddImageBinding  {

    /**
     * Both tables are null because the layout has no included layouts and no views looked up by
     * id, so mapBindings places each view into slots 0 to 3 through its binding tag alone.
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
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * Asks mapBindings for an array of exactly 4 views, matching the four mboundView fields, and
     * hands it to the private constructor.
     */
    public ItemAddImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemAddImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots this binding can watch; slot 0 is
        // viewModel.entity, registered in executeBindings.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Each tag has done its job once the view is found in the bindings array, so it is cleared
        // here.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Queues a full first pass, so the views are filled even if no view model is ever set;
        // with a null view model the image gets url null and resource id 0, and isAdd stays false,
        // so the second image and the text are VISIBLE.
        invalidateAll();
    }

    /**
     * 0x4 is flag 2, the full-refresh bit. It lies inside both masks used by executeBindings (0x4
     * & 0x7 and 0x4 & 0x6 are nonzero), so images, text, visibility and click handlers are all
     * rebound.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Pending work means any dirty bit is set; the layout includes no child bindings that would
     * also need asking.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 27 is the variable id this binding answers for viewModel; any other id returns false so
     * callers can tell the variable was not taken, and an object of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((ItemImageVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 falls inside both 0x7 and 0x6, so a new view model refreshes the views and also
     * re-attaches the click commands, which are plain fields read only on this path.
     */
    @Override
    public void setViewModel(@Nullable ItemImageVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only registered field, so any other local id is ignored and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEntity((androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.ImageVo>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the all-properties id that ObservableField reports when its value is set. It
     * raises only bit 0x1, which lies in 0x7 but not in 0x6, so the views are refreshed but the
     * click handlers are not re-attached. Returning true lets the base class schedule the rebind.
     */
    private boolean onChangeViewModelEntity(androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.ImageVo> ViewModelEntity, int fieldId) {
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
        // Copying and zeroing the flags in one locked step means a change arriving during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEntityDateStr = null;
        java.lang.String viewModelEntityUrl = null;
        int viewModelEntityResourceId = 0;
        androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.ImageVo> viewModelEntity = null;
        me.goldze.mvvmhabit.pojo.ImageVo viewModelEntityGet = null;
        boolean viewModelEntityIsAdd = false;
        int viewModelEntityIsAddViewGONEViewVISIBLE = 0;
        yiqi.bazi.mvvm.paipan.vm.ItemImageVM viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelAddClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelDelClick = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.addClick
                        viewModelAddClick = viewModel.addClick;
                        // read viewModel.delClick
                        viewModelDelClick = viewModel.delClick;
                    }
            }

                if (viewModel != null) {
                    // read viewModel.entity
                    viewModelEntity = viewModel.entity;
                }
                // Re-points slot 0 at the current entity field, or drops the watch when it is
                // null, so an ObservableField the view model no longer holds stops triggering
                // rebinds.
                updateRegistration(0, viewModelEntity);


                if (viewModelEntity != null) {
                    // read viewModel.entity.get()
                    viewModelEntityGet = viewModelEntity.get();
                }


                // With no entity value the defaults stay: url and date null, resource id 0, isAdd
                // false.
                if (viewModelEntityGet != null) {
                    // read viewModel.entity.get().ResourceId
                    viewModelEntityResourceId = viewModelEntityGet.getResourceId();
                    // read viewModel.entity.get().isAdd()
                    viewModelEntityIsAdd = viewModelEntityGet.isAdd();
                    // read viewModel.entity.get().url
                    viewModelEntityUrl = viewModelEntityGet.getUrl();
                    // read viewModel.entity.get().dateStr
                    viewModelEntityDateStr = viewModelEntityGet.getDateStr();
                }
            // Bits 0x8 and 0x10 only record which branch of isAdd was taken; no later step in this
            // method tests them. For example, isAdd true yields View.GONE for the second image and
            // the date text.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelEntityIsAdd) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.entity.get().isAdd() ? View.GONE : View.VISIBLE
                viewModelEntityIsAddViewGONEViewVISIBLE = ((viewModelEntityIsAdd) ? (View.GONE) : (View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The image receives both the entity url and its resource id; on a null entity these
            // are null and 0.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView1, viewModelEntityUrl, 0, 0, viewModelEntityResourceId);
            this.mboundView2.setVisibility(viewModelEntityIsAddViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelEntityDateStr);
            this.mboundView3.setVisibility(viewModelEntityIsAddViewGONEViewVISIBLE);
        }
        // The click commands are re-attached only on a new view model or a full refresh (mask
        // 0x6), since an entity change cannot alter them.
        if ((dirtyFlags & 0x6L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelAddClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelDelClick, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.entity
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.entity.get().isAdd() ? View.GONE : View.VISIBLE
        flag 4 (0x10L): viewModel.entity.get().isAdd() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
