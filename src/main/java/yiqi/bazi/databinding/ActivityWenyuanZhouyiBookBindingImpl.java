/*
 * Binds a layout of eight RecyclerViews and a back button to a WenyuanZhouYiBookVM. The only live
 * value is the view model's status bar height, which becomes the back button's top margin. The
 * constructor maps the inflated view tree into a ten-slot array, passes slots 1 to 9 to the
 * superclass, tags the root and marks everything dirty. Setters and LiveData callbacks OR bits
 * into mDirtyFlags under the instance lock and request a rebind. executeBindings later takes and
 * clears those bits and pushes the value to the view.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;

public class ActivityWenyuanZhouyiBookBindingImpl extends ActivityWenyuanZhouyiBookBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The SparseIntArray gives views that carry no binding
        // expression a fixed slot, so rv_book_1 through rv_book_8 land in slots 2 to 9 of the
        // bindings array.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_book_1, 2);
        sViewsWithIds.put(R.id.rv_book_2, 3);
        sViewsWithIds.put(R.id.rv_book_3, 4);
        sViewsWithIds.put(R.id.rv_book_4, 5);
        sViewsWithIds.put(R.id.rv_book_5, 6);
        sViewsWithIds.put(R.id.rv_book_6, 7);
        sViewsWithIds.put(R.id.rv_book_7, 8);
        sViewsWithIds.put(R.id.rv_book_8, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityWenyuanZhouyiBookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills 10 slots: slot 0 is the root RelativeLayout, slot 1
        // the back button and slots 2 to 9 the lists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityWenyuanZhouyiBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single statuBarHeight
        // registration with id 0 in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            );
        this.backBtn.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag associates this binding with the root view, so DataBindingUtil lookups on
        // that view find it.
        setRootTag(root);
        // At construction only bit 0x4 stays set, so the first executeBindings applies the margin
        // even before any view model is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because every check in executeBindings
                // uses mask 0x7, which includes bit 0x4.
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
        // Only variable id 27 is recognised, and it is cast to the view model type, so an object
        // of another type throws ClassCastException. Any other id returns false.
        if (27 == variableId) {
            setViewModel((yiqi.bazi.ui.wenyuan.vm.WenyuanZhouYiBookVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable yiqi.bazi.ui.wenyuan.vm.WenyuanZhouYiBookVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model reference as changed. notifyPropertyChanged(27) then
            // informs observers of this binding, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field id 0 is the statuBarHeight LiveData registered in executeBindings.
                // Any other id is ignored and causes no rebind.
                return onChangeViewModelStatuBarHeight((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatuBarHeight(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelStatuBarHeight, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true to schedule a rebind.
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
        // Reading and zeroing the flags under the lock means a change that arrives during the rest
        // of this pass sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelStatuBarHeightGet = null;
        yiqi.bazi.ui.wenyuan.vm.WenyuanZhouYiBookVM viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelStatuBarHeight = null;
        int viewModelStatuBarHeightJavaLangObjectNull = 0;

        // Mask 0x7 covers all three flags, so any change re-reads the whole chain from viewModel
        // to statuBarHeight to getValue.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.statuBarHeight
                    viewModelStatuBarHeight = viewModel.statuBarHeight;
                }
                // This runs even with null, so a replaced or removed LiveData loses its old
                // listener and the current one, if any, is observed.
                updateLiveDataRegistration(0, viewModelStatuBarHeight);


                if (viewModelStatuBarHeight != null) {
                    // read viewModel.statuBarHeight.getValue()
                    viewModelStatuBarHeightGet = viewModelStatuBarHeight.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.statuBarHeight.getValue())
                viewModelStatuBarHeightJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStatuBarHeightGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The unboxed height goes straight to the margin: a value of 72 sets a top margin of
            // 72.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.setTopMargin(this.backBtn, viewModelStatuBarHeightJavaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.statuBarHeight
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
