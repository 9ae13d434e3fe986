/*
 * Keeps one row of the LiuYao date list in step with a LiuYaoHomeVM. A TextView shows either the
 * current date string or the gua date string, chosen by the view model's guaDateType, and two
 * ImageViews forward taps to the view model's click commands. Observable-field callbacks and
 * setViewModel only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits and refreshes only the views whose inputs changed, with bit meanings listed in
 * the flag mapping at the end.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

import yiqi.bazi.mvvm.liuyao.vm.LiuYaoHomeVM;

public class ItemLiuYaoDateBindingImpl extends ItemLiuYaoDateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final ImageView mboundView3;

    /**
     * Bits waiting to be applied, guarded by synchronizing on this. The all-ones start value is
     * replaced by 0x10 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ItemLiuYaoDateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: the root LinearLayout at index 0, then the TextView and the two
        // ImageViews at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }
    private ItemLiuYaoDateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots. Slots 0, 1 and 2 hold currentDateStr, guaDateStr
        // and guaDateType, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tags removes the layout's binding markers from each view once it is held in
        // a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 falls inside both the 0x1f and 0x18 masks in executeBindings, so the
                // next pass refreshes the text and both click handlers.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one added after the last pass started.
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
            setViewModel((LiuYaoHomeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable LiuYaoHomeVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 marks the view model itself as replaced. It lies in both masks, so the text and
            // the click commands are recomputed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        // Binding is deferred: the views change only when executeBindings runs, on the next frame
        // or through executePendingBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. A true result
        // makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentDateStr((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelGuaDateStr((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelGuaDateType((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentDateStr(ObservableField<String> ViewModelCurrentDateStr, int fieldId) {
        // An ObservableField reports a set with fieldId 0. Other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGuaDateStr(ObservableField<String> ViewModelGuaDateStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGuaDateType(ObservableField<Integer> ViewModelGuaDateType, int fieldId) {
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
            // The flags are copied and zeroed under the lock. A change that lands while this pass
            // runs sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelGuaDateStrGet = null;
        boolean viewModelGuaDateTypeGetValueInt0 = false;
        Integer viewModelGuaDateTypeGetValue = null;
        String viewModelCurrentDateStrGet = null;
        LiuYaoHomeVM viewModel = mViewModel;
        BindingCommand viewModelGuaCurrentDateClick = null;
        BindingCommand viewModelChooseDateGuaClick = null;
        ObservableField<String> viewModelCurrentDateStr = null;
        ObservableField<Integer> viewModelGuaDateType = null;
        ObservableField<String> viewModelGuaDateStr = null;


        // 0x1f covers bits 0 to 4. Any change to the three fields, a new view model or a full
        // invalidation recomputes which date string to show.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Click commands depend only on the view model object, so only bit 0x8 or 0x10
            // re-reads them.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.guaCurrentDateClick
                        viewModelGuaCurrentDateClick = viewModel.guaCurrentDateClick;
                        // read viewModel.chooseDateGuaClick
                        viewModelChooseDateGuaClick = viewModel.chooseDateGuaClick;
                    }
            }


                if (viewModel != null) {
                    // read viewModel.guaDateType
                    viewModelGuaDateType = viewModel.guaDateType;
                }
                // Re-registering slot 2 moves the listener to the current guaDateType field, or
                // drops it when the field or the view model is null.
                updateRegistration(2, viewModelGuaDateType);


                if (viewModelGuaDateType != null) {
                    // read viewModel.guaDateType.get()
                    viewModelGuaDateTypeGetValue = viewModelGuaDateType.get();
                }


                // read viewModelGuaDateType.get() == 0
                viewModelGuaDateTypeGetValueInt0 = (ViewDataBinding.safeUnbox(viewModelGuaDateTypeGetValue)) == (0);
            // Only the local copy gains 0x40 or 0x20, and that bit picks the single source field
            // read below. For example, guaDateType holding 0 sets 0x40, so currentDateStr is read,
            // while holding 2 sets 0x20, so guaDateStr is read. A null value unboxes to 0 and also
            // picks currentDateStr.
            if((dirtyFlags & 0x1fL) != 0) {
                if(viewModelGuaDateTypeGetValueInt0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        if ((dirtyFlags & 0x40L) != 0) {

                if (viewModel != null) {
                    // read viewModel.currentDateStr
                    viewModelCurrentDateStr = viewModel.currentDateStr;
                }
                // Only the field selected above is registered and read in this pass.
                updateRegistration(0, viewModelCurrentDateStr);


                if (viewModelCurrentDateStr != null) {
                    // read viewModel.currentDateStr.get()
                    viewModelCurrentDateStrGet = viewModelCurrentDateStr.get();
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {

                if (viewModel != null) {
                    // read viewModel.guaDateStr
                    viewModelGuaDateStr = viewModel.guaDateStr;
                }
                updateRegistration(1, viewModelGuaDateStr);


                if (viewModelGuaDateStr != null) {
                    // read viewModel.guaDateStr.get()
                    viewModelGuaDateStrGet = viewModelGuaDateStr.get();
                }
        }

        String viewModelGuaDateTypeGetValueInt0ViewModelCurrentDateStrGetViewModelGuaDateStrGet = null;
        if ((dirtyFlags & 0x1fL) != 0) {

                // read viewModel.guaDateType.get() == 0 ? viewModel.currentDateStr.get() : viewModel.guaDateStr.get()
                if(viewModelGuaDateTypeGetValueInt0) {
                    viewModelGuaDateTypeGetValueInt0ViewModelCurrentDateStrGetViewModelGuaDateStrGet = viewModelCurrentDateStrGet;
                }
                else {
                    viewModelGuaDateTypeGetValueInt0ViewModelCurrentDateStrGetViewModelGuaDateStrGet = viewModelGuaDateStrGet;
                }
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // This runs on every pass that took the 0x1f branch, so a change to either string or
            // to guaDateType ends here. The text passed is null when the view model or the chosen
            // field is absent.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelGuaDateTypeGetValueInt0ViewModelCurrentDateStrGetViewModelGuaDateStrGet);
        }
        // Handlers are reattached only when the view model was replaced or everything was
        // invalidated. With a null view model, the commands passed are null.
        if ((dirtyFlags & 0x18L) != 0) {

            // read ViewAdapter.onClickCommand(viewModel.chooseDateGuaClick, false)
            ViewAdapter.onClickCommand(this.mboundView2, viewModelChooseDateGuaClick, false);
            // read ViewAdapter.onClickCommand(viewModel.guaCurrentDateClick, false)
            ViewAdapter.onClickCommand(this.mboundView3, viewModelGuaCurrentDateClick, false);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.currentDateStr
        flag 1 (0x2L): viewModel.guaDateStr
        flag 2 (0x4L): viewModel.guaDateType
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.guaDateType.get() == 0 is false
        flag 6 (0x40L): viewModel.guaDateType.get() == 0 is true
    flag mapping end*/
}
