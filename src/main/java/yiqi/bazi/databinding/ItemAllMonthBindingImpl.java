/*
 * Binds an ItemLuckVM to a cell of three views: a LinearLayoutWidth root, a ShadowLayout and a
 * TextView. Two observable fields of the view model, selected in slot 0 and entity in slot 1, each
 * own a dirty bit, as do the view model itself and a full refresh. Setters and field callbacks
 * raise bits and request a rebind, and executeBindings clears them under the lock and recomputes
 * only what those bits reach. Selection picks the shadow background and text color, while type
 * picks between year and ganZhi text and a size of 12 or 14. The item click command is attached to
 * the text.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.mvvm.paipan.vm.ItemLuckVM;

public class ItemAllMonthBindingImpl extends ItemAllMonthBinding  {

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
    private final yiqi.bazi.widgets.LinearLayoutWidth mboundView0;
    @NonNull
    private final com.lihang.ShadowLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemAllMonthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemAllMonthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for viewModel.selected and 1 for viewModel.entity.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (yiqi.bazi.widgets.LinearLayoutWidth) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.lihang.ShadowLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Queues a full first pass covering every expression.
        invalidateAll();
    }

    /**
     * 0x8 is flag 3, the full-refresh bit; it lies inside every input mask below (0xf, 0xd, 0xc,
     * 0xe), so all views are recomputed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 27 is the id for viewModel; other ids return false, and a non-ItemLuckVM object fails
        // the cast.
        if (27 == variableId) {
            setViewModel((ItemLuckVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 lies in 0xd, 0xc and 0xe, so a new view model recomputes colors, size, click and
     * text together.
     */
    @Override
    public void setViewModel(@Nullable ItemLuckVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Routes each callback by slot: 0 is the selected field, 1 the entity field; other slots are
     * ignored.
     */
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
    /**
     * A selection change sets 0x1, which only 0xd (and 0xf) contain, so only the background and
     * text color are redone, not the text, size or click.
     */
    private boolean onChangeViewModelSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * An entity change sets 0x2, which lies in 0xe but not in 0xd or 0xc, so only the text is
     * recomputed.
     */
    private boolean onChangeViewModelEntity(androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.LuckItemVo> ViewModelEntity, int fieldId) {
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
        // Copy and clear in one locked step, so changes during this pass become bits for the next
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelSelectedGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedGet = false;
        java.lang.String viewModelEntityGanZhi = null;
        yiqi.bazi.mvvm.paipan.vm.ItemLuckVM viewModel = mViewModel;
        int viewModelType = 0;
        boolean viewModelTypeLuckItemVoTypeAllMonthTitle = false;
        int viewModelSelectedColorTextc29ColorWhite = 0;
        int viewModelTypeLuckItemVoTypeAllMonthTitleInt12Int14 = 0;
        java.lang.String viewModelEntityYear = null;
        java.lang.String viewModelTypeLuckItemVoTypeAllMonthTitleViewModelEntityYearViewModelEntityGanZhi = null;
        me.goldze.mvvmhabit.pojo.LuckItemVo viewModelEntityGet = null;
        androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.LuckItemVo> viewModelEntity = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemClick = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSelected = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers selected, viewModel and full refresh: the inputs of the color
            // expressions.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selected
                        viewModelSelected = viewModel.selected;
                    }
                    // Re-points slot 0 at the current selected field, or drops the watch when it
                    // is null.
                    updateRegistration(0, viewModelSelected);


                    if (viewModelSelected != null) {
                        // read viewModel.selected.get()
                        viewModelSelectedGet = viewModelSelected.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.selected.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectedGet);
                // safeUnbox turns a null Boolean into false, so a missing selected field or value
                // gives the white background. The 0x10 and 0x20 bits only record the chosen
                // branch; nothing later tests them.
                if((dirtyFlags & 0xdL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.selected.get() ? @color/textc29 : @color/white
                    viewModelSelectedColorTextc29ColorWhite = ((androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedGet) ? (getColorFromResource(this.mboundView1, yiqi.bazi.R.color.textc29)) : (getColorFromResource(this.mboundView1, yiqi.bazi.R.color.white)));
            }
            // itemClick is a plain field, so it is re-read only on a new view model or a full
            // refresh (mask 0xc).
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemClick
                        viewModelItemClick = viewModel.itemClick;
                    }
            }

                // type is read on every pass inside the 0xf block, so it is current for
                // setTextColor even when only selected changed; with a null view model it stays 0.
                if (viewModel != null) {
                    // read viewModel.type
                    viewModelType = viewModel.type;
                }
            // 0xe adds the entity bit, because the text choice depends on type and entity
            // together.
            if ((dirtyFlags & 0xeL) != 0) {


                    // read viewModel.type == LuckItemVo.type_all_month_title
                    viewModelTypeLuckItemVoTypeAllMonthTitle = (viewModelType) == (me.goldze.mvvmhabit.pojo.LuckItemVo.type_all_month_title);
                // These bits steer the reads below: 0x80 (title type) reads the entity year, and
                // 0x40 (any other type) reads ganZhi.
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelTypeLuckItemVoTypeAllMonthTitle) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // 0x100 and 0x200 only record the size branch; nothing later tests them.
                if((dirtyFlags & 0xcL) != 0) {
                    if(viewModelTypeLuckItemVoTypeAllMonthTitle) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // Example: a title row gets text size 12; every other row gets 14.
                if ((dirtyFlags & 0xcL) != 0) {

                        // read viewModel.type == LuckItemVo.type_all_month_title ? 12 : 14
                        viewModelTypeLuckItemVoTypeAllMonthTitleInt12Int14 = ((viewModelTypeLuckItemVoTypeAllMonthTitle) ? (12) : (14));
                }
            }
        }

        // The entity is read and slot 1 re-registered only when a text branch bit was set this
        // pass, which happens exactly when a bit in 0xe was dirty; a selection-only pass leaves
        // the entity registration as it was.
        if ((dirtyFlags & 0xc0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.entity
                    viewModelEntity = viewModel.entity;
                }
                updateRegistration(1, viewModelEntity);


                if (viewModelEntity != null) {
                    // read viewModel.entity.get()
                    viewModelEntityGet = viewModelEntity.get();
                }
            // Only the property the chosen branch needs is read; the other stays null.
            if((dirtyFlags & 0x40L) != 0) {

                    if (viewModelEntityGet != null) {
                        // read viewModel.entity.get().ganZhi
                        viewModelEntityGanZhi = viewModelEntityGet.getGanZhi();
                    }
            }
            if((dirtyFlags & 0x80L) != 0) {

                    if (viewModelEntityGet != null) {
                        // read viewModel.entity.get().year
                        viewModelEntityYear = viewModelEntityGet.getYear();
                    }
            }
        }

        // Example: for a title row the text is the entity year; otherwise it is ganZhi. Either is
        // null when the entity value is null.
        if ((dirtyFlags & 0xeL) != 0) {

                // read viewModel.type == LuckItemVo.type_all_month_title ? viewModel.entity.get().year : viewModel.entity.get().ganZhi
                viewModelTypeLuckItemVoTypeAllMonthTitleViewModelEntityYearViewModelEntityGanZhi = ((viewModelTypeLuckItemVoTypeAllMonthTitle) ? (viewModelEntityYear) : (viewModelEntityGanZhi));
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // The text color adapter receives both type and the unboxed selection, so it can vary
            // the color by row type as well as by selection.
            me.goldze.mvvmhabit.binding.viewadapter.shadow.ViewAdapter.setbackColor(this.mboundView1, viewModelSelectedColorTextc29ColorWhite);
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setTextColor(this.mboundView2, viewModelType, androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedGet);
        }
        // Size and click are redone only on a new view model or a full refresh.
        if ((dirtyFlags & 0xcL) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setTextSize(this.mboundView2, viewModelTypeLuckItemVoTypeAllMonthTitleInt12Int14);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelItemClick, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTypeLuckItemVoTypeAllMonthTitleViewModelEntityYearViewModelEntityGanZhi);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selected
        flag 1 (0x2L): viewModel.entity
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.selected.get() ? @color/textc29 : @color/white
        flag 5 (0x20L): viewModel.selected.get() ? @color/textc29 : @color/white
        flag 6 (0x40L): viewModel.type == LuckItemVo.type_all_month_title ? viewModel.entity.year : viewModel.entity.ganZhi
        flag 7 (0x80L): viewModel.type == LuckItemVo.type_all_month_title ? viewModel.entity.year : viewModel.entity.ganZhi
        flag 8 (0x100L): viewModel.type == LuckItemVo.type_all_month_title ? 12 : 14
        flag 9 (0x200L): viewModel.type == LuckItemVo.type_all_month_title ? 12 : 14
    flag mapping end*/
}
