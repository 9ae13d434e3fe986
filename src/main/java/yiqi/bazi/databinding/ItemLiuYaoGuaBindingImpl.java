/*
 * Keeps one LiuYao gua row in step with an ItemLiuYaoVM. The title field fills tvTitle, the first
 * eight strings of the entity list fill eight TextViews in order, and each of those TextViews
 * forwards taps to the matching itemClick1 to itemClick8 command. Listener callbacks and
 * setViewModel only set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * the bits, then uses the masks 0xd, 0xc and 0xe to update only the groups of views whose inputs
 * changed.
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
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

import yiqi.bazi.mvvm.liuyao.vm.ItemLiuYaoVM;

public class ItemLiuYaoGuaBindingImpl extends ItemLiuYaoGuaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;

    /**
     * Bits waiting to be applied, guarded by synchronizing on this. The constructor's call to
     * invalidateAll replaces the all-ones start value with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ItemLiuYaoGuaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten views are mapped: the root at 0, tvTitle at 1 and the eight entry TextViews at 2 to
        // 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10,
                sIncludes, sViewsWithIds));
    }
    private ItemLiuYaoGuaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots are used: slot 0 for the entity list and slot 1 for the title field.
        // tvTitle, at index 1, is handed to the base class.
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // tvTitle is held by the base class, so its tag is cleared here along with the private
        // views.
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in all three masks in executeBindings, so the next pass rewrites every
                // text and every click handler.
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
        // 27 is the generated id of the "viewModel" variable
        if (27 == variableId) {
            setViewModel((ItemLiuYaoVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ItemLiuYaoVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks a new view model. Like 0x8 it hits every mask, so all list entries,
            // commands and the title are re-read.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 for entity and 1 for title. A true
        // return makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEntity((ObservableList<String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEntity(ObservableList<String> ViewModelEntity, int fieldId) {
        // Changes to the observed list arrive with fieldId 0, so any add, remove or replace in
        // entity marks bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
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
            // Zeroing under the lock lets changes that arrive during this pass set new bits and
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelEntityGetValue6 = null;
        String viewModelEntityGetValue4 = null;
        BindingCommand viewModelItemClick4 = null;
        ItemLiuYaoVM viewModel = mViewModel;
        String viewModelEntityGetValue7 = null;
        String viewModelEntityGetValue5 = null;
        String viewModelEntityGetValue3 = null;
        String viewModelEntityGetValue1 = null;
        String viewModelEntityGetValue2 = null;
        BindingCommand viewModelItemClick1 = null;
        BindingCommand viewModelItemClick6 = null;
        BindingCommand viewModelItemClick7 = null;
        String viewModelEntityGetValue0 = null;
        String viewModelTitleGet = null;
        BindingCommand viewModelItemClick8 = null;
        BindingCommand viewModelItemClick5 = null;
        BindingCommand viewModelItemClick2 = null;
        ObservableField<String> viewModelTitle = null;
        BindingCommand viewModelItemClick3 = null;
        ObservableList<String> viewModelEntity = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is entity (0x1), view model (0x4) or full invalidation (0x8). A title change on
            // its own skips the list.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.entity
                        viewModelEntity = viewModel.entity;
                    }
                    // Moves the list listener to the current entity list, or drops it when there
                    // is none.
                    updateRegistration(0, viewModelEntity);


                // getFromList returns null for an index past the end of the list. A list of five
                // entries therefore leaves indices 5 to 7 null, and their TextViews get null text
                // instead of causing an exception.
                if (viewModelEntity != null) {
                        // read viewModel.entity.get(6)
                        viewModelEntityGetValue6 = getFromList(viewModelEntity, 6);
                        // read viewModel.entity.get(4)
                        viewModelEntityGetValue4 = getFromList(viewModelEntity, 4);
                        // read viewModel.entity.get(0)
                        viewModelEntityGetValue0 = getFromList(viewModelEntity, 0);
                        // read viewModel.entity.get(2)
                        viewModelEntityGetValue2 = getFromList(viewModelEntity, 2);
                        // read viewModel.entity.get(7)
                        viewModelEntityGetValue7 = getFromList(viewModelEntity, 7);
                        // read viewModel.entity.get(5)
                        viewModelEntityGetValue5 = getFromList(viewModelEntity, 5);
                        // read viewModel.entity.get(3)
                        viewModelEntityGetValue3 = getFromList(viewModelEntity, 3);
                        // read viewModel.entity.get(1)
                        viewModelEntityGetValue1 = getFromList(viewModelEntity, 1);
                }
            }
            // 0xc is only a new view model or a full invalidation. The commands are plain fields,
            // read only at those times.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemClick6
                        viewModelItemClick6 = viewModel.itemClick6;
                        // read viewModel.itemClick7
                        viewModelItemClick7 = viewModel.itemClick7;
                        // read viewModel.itemClick4
                        viewModelItemClick4 = viewModel.itemClick4;
                        // read viewModel.itemClick5
                        viewModelItemClick5 = viewModel.itemClick5;
                        // read viewModel.itemClick8
                        viewModelItemClick8 = viewModel.itemClick8;
                        // read viewModel.itemClick2
                        viewModelItemClick2 = viewModel.itemClick2;
                        // read viewModel.itemClick3
                        viewModelItemClick3 = viewModel.itemClick3;
                        // read viewModel.itemClick1
                        viewModelItemClick1 = viewModel.itemClick1;
                    }
            }
            // 0xe is title (0x2), view model or full invalidation. For example, a title set marks
            // 0x2, which misses both 0xd and 0xc, so only tvTitle is rewritten.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    updateRegistration(1, viewModelTitle);


                if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Entry i goes to mboundView(i+2): entity.get(0) fills mboundView2 and entity.get(7)
            // fills mboundView9.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelEntityGetValue0);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelEntityGetValue1);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelEntityGetValue2);
            TextViewBindingAdapter.setText(this.mboundView5, viewModelEntityGetValue3);
            TextViewBindingAdapter.setText(this.mboundView6, viewModelEntityGetValue4);
            TextViewBindingAdapter.setText(this.mboundView7, viewModelEntityGetValue5);
            TextViewBindingAdapter.setText(this.mboundView8, viewModelEntityGetValue6);
            TextViewBindingAdapter.setText(this.mboundView9, viewModelEntityGetValue7);
        }
        // Command n is attached to the view that shows entry n-1, so itemClick1 handles taps on
        // the view filled from entity.get(0).
        if ((dirtyFlags & 0xcL) != 0) {

            // read ViewAdapter.onClickCommand(viewModel.itemClick1, false)
            ViewAdapter.onClickCommand(this.mboundView2, viewModelItemClick1, false);
            // read ViewAdapter.onClickCommand(viewModel.itemClick2, false)
            ViewAdapter.onClickCommand(this.mboundView3, viewModelItemClick2, false);
            // read ViewAdapter.onClickCommand(viewModel.itemClick3, false)
            ViewAdapter.onClickCommand(this.mboundView4, viewModelItemClick3, false);
            // read ViewAdapter.onClickCommand(viewModel.itemClick4, false)
            ViewAdapter.onClickCommand(this.mboundView5, viewModelItemClick4, false);
            // read ViewAdapter.onClickCommand(viewModel.itemClick5, false)
            ViewAdapter.onClickCommand(this.mboundView6, viewModelItemClick5, false);
            // read ViewAdapter.onClickCommand(viewModel.itemClick6, false)
            ViewAdapter.onClickCommand(this.mboundView7, viewModelItemClick6, false);
            // read ViewAdapter.onClickCommand(viewModel.itemClick7, false)
            ViewAdapter.onClickCommand(this.mboundView8, viewModelItemClick7, false);
            // read ViewAdapter.onClickCommand(viewModel.itemClick8, false)
            ViewAdapter.onClickCommand(this.mboundView9, viewModelItemClick8, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null title field or view model passes null text.
            TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.entity
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
