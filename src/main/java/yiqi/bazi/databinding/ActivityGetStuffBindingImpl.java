/*
 * Binds a GetStuffVM to a layout holding a root ConstraintLayout, a RelativeLayout that contains
 * an included title binding, and two ImageViews. A long of dirty bits records what changed: 0x1
 * when the observed mData field fires, 0x2 when a view model is set, and 0x4 for a full
 * invalidation. executeBindings copies and clears those bits under a lock, then reads only what
 * they call for. Image URLs come from mData's current OfferingVo, through showImgUrl and
 * btnAdInfo.imageUrl, and the click commands come directly from the view model. The included title
 * binding gets the same view model, lifecycle owner and invalidation, and is executed last.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityGetStuffBindingImpl extends ActivityGetStuffBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table covers all five binding slots; setIncludes says the view in slot 1 (the
        // RelativeLayout) includes view_title, and that layout's binding goes to slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1
            , new String[] {"view_title"}
            , new int[] {4}
            , new int[] {yiqi.bazi.R.layout.view_title});
        // No view is looked up by resource id; every view here is reached through its binding
        // slot.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final yiqi.bazi.databinding.ViewTitleBinding mboundView11;

    public ActivityGetStuffBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array: 0 is the root, 1 the RelativeLayout, 2 and 3 the
        // ImageViews, and 4 the included title binding. The private constructor casts by these
        // indices, so the layout and the indices must agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityGetStuffBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding listens to; only mData is
        // registered, under local id 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (yiqi.bazi.databinding.ViewTitleBinding) bindings[4];
        // Links the title binding to this one so the base class treats it as a child of this
        // binding.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: 0x4 passes both the 0x7 and 0x6 masks in
                // executeBindings, so every view is rebound. The title binding keeps its own flags
                // and must be invalidated on its own.
                mDirtyFlags = 0x4L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title binding counts as well, because executeBindings runs it.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 27 selects the view model variable, the same id setViewModel sends to
        // notifyPropertyChanged; any other id returns false and nothing is set.
        if (27 == variableId) {
            // A null passes the cast, but an object of another type throws ClassCastException.
            setViewModel((yiqi.bazi.mvvm.wish.vm.GetStuffVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable yiqi.bazi.mvvm.wish.vm.GetStuffVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 passes both masks in executeBindings, so the image URLs and the click commands
            // are all read again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title binding gets the same owner as this binding.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the slot that updateRegistration(0, ...) uses for mData; every other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMData((androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.OfferingVo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMData(androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.OfferingVo> ViewModelMData, int fieldId) {
        // Only a BR._all notification sets 0x1 and returns true; a change to any other field id
        // returns false and leaves the flags as they are.
        if (fieldId == yiqi.bazi.BR._all) {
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
            dirtyFlags = mDirtyFlags;
            // The bits are copied and zeroed in one locked step, so a change flagged during this
            // pass goes into the next pass and is not lost.
            mDirtyFlags = 0;
        }
            me.goldze.mvvmhabit.binding.command.BindingCommand mViewModelBottomClickJavaLangObjectNull = null;
        java.lang.String viewModelMDataShowImgUrl = null;
        androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.OfferingVo> viewModelMData = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand mViewModelReceiveClickJavaLangObjectNull = null;
        me.goldze.mvvmhabit.pojo.OfferingVo viewModelMDataGet = null;
        yiqi.bazi.mvvm.wish.vm.GetStuffVM viewModel = mViewModel;
        java.lang.String viewModelMDataBtnAdInfoImageUrl = null;
        me.goldze.mvvmhabit.pojo.AdVo viewModelMDataBtnAdInfo = null;

        // 0x7 matches any flag, so a new mData value, a new view model or a full refresh each
        // cause the image chain to be read again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.mData
                    viewModelMData = viewModel.mData;
                }
                // Moves the listener in slot 0 to whatever mData the current view model holds, or
                // drops it when there is none.
                updateRegistration(0, viewModelMData);


                // Each link is checked for null, and a null leaves the later values null. For
                // example, if btnAdInfo is null then showImgUrl is still read but the bottom image
                // URL stays null.
                if (viewModelMData != null) {
                    // read viewModel.mData.get()
                    viewModelMDataGet = viewModelMData.get();
                }


                if (viewModelMDataGet != null) {
                    // read viewModel.mData.get().showImgUrl
                    viewModelMDataShowImgUrl = viewModelMDataGet.getShowImgUrl();
                    // read viewModel.mData.get().btnAdInfo
                    viewModelMDataBtnAdInfo = viewModelMDataGet.getBtnAdInfo();
                }


                if (viewModelMDataBtnAdInfo != null) {
                    // read viewModel.mData.get().btnAdInfo.imageUrl
                    viewModelMDataBtnAdInfoImageUrl = viewModelMDataBtnAdInfo.getImageUrl();
                }
        }
        // The commands depend only on the view model object, so a change to mData alone (0x1)
        // skips this block.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.receiveClick
                    mViewModelReceiveClickJavaLangObjectNull = viewModel.receiveClick;
                    // read viewModel.bottomClick
                    mViewModelBottomClickJavaLangObjectNull = viewModel.bottomClick;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The title binding is given the view model only when the view model or a full refresh
            // is flagged.
            this.mboundView11.setViewModel(viewModel);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, mViewModelReceiveClickJavaLangObjectNull, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, mViewModelBottomClickJavaLangObjectNull, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both images are set on any flag, with a null URL wherever the chain broke.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView2, viewModelMDataShowImgUrl, 0, 0, 0);
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView3, viewModelMDataBtnAdInfoImageUrl, 0, 0, 0);
        }
        // Runs the title binding after this binding's own views, on every pass.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
