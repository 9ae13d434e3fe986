/*
 * Drives the wish detail screen from a WishDetailVM. It observes four ObservableFields (title,
 * mData, tableImgId, remarkFeedBackStr) and hands six click commands to views. Each observable
 * owns one dirty bit, 0x1 to 0x8; the view model owns 0x10 and full invalidation owns 0x20.
 * onFieldChange and setViewModel only set bits and request a rebind, and executeBindings clears
 * the bits and re-reads only the groups whose mask they hit. The nineteen id-mapped image and
 * animation views go to the parent class untouched.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;

/**
 * Binds activity_wish_detail1, the compact wish court layout (WishDetailVM): the title bar with
 * the wish book button, the day count, the altar table and its three offerings, the add-word
 * button and the feedback text.
 */
public class ActivityWishDetail1BindingImpl extends ActivityWishDetail1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id-mapped view gets a fixed slot after the twelve tagged views (0 to 11). The
        // constructor casts by the same indices, so changing a number here needs the matching
        // change there.
        sViewsWithIds.put(R.id.iv_cup, 12);
        sViewsWithIds.put(R.id.iv_cup1, 13);
        sViewsWithIds.put(R.id.iv_cup2, 14);
        sViewsWithIds.put(R.id.iv_cup3, 15);
        sViewsWithIds.put(R.id.iv_cup_light, 16);
        sViewsWithIds.put(R.id.iv_cup_light1, 17);
        sViewsWithIds.put(R.id.iv_cup_light2, 18);
        sViewsWithIds.put(R.id.iv_cup_light3, 19);
        sViewsWithIds.put(R.id.iv_cup_origin, 20);
        sViewsWithIds.put(R.id.iv_dash_light1, 21);
        sViewsWithIds.put(R.id.iv_dash_light2, 22);
        sViewsWithIds.put(R.id.iv_flower_light1, 23);
        sViewsWithIds.put(R.id.iv_flower_light2, 24);
        sViewsWithIds.put(R.id.iv_promote, 25);
        sViewsWithIds.put(R.id.iv_water1, 26);
        sViewsWithIds.put(R.id.iv_water2, 27);
        sViewsWithIds.put(R.id.iv_water3, 28);
        sViewsWithIds.put(R.id.lottie_view, 29);
        sViewsWithIds.put(R.id.lottie_view_feedback, 30);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;

    public ActivityWishDetail1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the array size: 12 tagged views at indices 0 to 11 plus 19 id-mapped ones at 12 to
        // 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private ActivityWishDetail1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 reserves one observer slot for each ObservableField registered in executeBindings: 0
        // title, 1 mData, 2 tableImgId, 3 remarkFeedBackStr. The views follow the parent's
        // parameter order, not index order: 7, 8 and 9 first, then 12 to 30, then 1 and 5.
        super(bindingComponent, root, 4
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.ImageView) bindings[28]
                , (com.airbnb.lottie.LottieAnimationView) bindings[29]
                , (com.airbnb.lottie.LottieAnimationView) bindings[30]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[5]
                );
        // These tagged views take expressions but are not exposed. Index 2 gets onBackClick, 3 the
        // title text, 4 toBookClick, 6 the table image, 10 addWishWordClick and 11 the feedback
        // text.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        // The exposed tagged views held by the parent were also located by tag, so their tags are
        // cleared too.
        this.iv1.setTag(null);
        this.iv2.setTag(null);
        this.iv3.setTag(null);
        this.rlTitle.setTag(null);
        this.tvDay.setTag(null);
        setRootTag(root);
        // Runs the first pass so every view is set even before a view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 alone hits every mask in executeBindings (0x30, 0x31, 0x32, 0x34, 0x38), so all
            // views are rebound.
            mDirtyFlags = 0x20L;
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
        // Only variable id 27 is accepted, and it routes to setViewModel. Other ids return false,
        // and a wrong type for id 27 throws ClassCastException.
        if (27 == variableId) {
            setViewModel((yiqi.bazi.mvvm.wish.vm.WishDetailVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable yiqi.bazi.mvvm.wish.vm.WishDetailVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of every mask, so a new model re-reads all six commands and
            // re-registers all four observers.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings; unknown
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMData((androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.WishDetailVo>) object, fieldId);
            case 2 :
                return onChangeViewModelTableImgId((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelRemarkFeedBackStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // fieldId 0 is what ObservableField.set reports; only that marks the title as dirty.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMData(androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.WishDetailVo> ViewModelMData, int fieldId) {
        // Sets only bit 0x2, so a new mData value recomputes tvDay alone.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTableImgId(androidx.databinding.ObservableField<java.lang.Integer> ViewModelTableImgId, int fieldId) {
        // Sets only bit 0x4, so only the table image source is reapplied.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRemarkFeedBackStr(androidx.databinding.ObservableField<java.lang.String> ViewModelRemarkFeedBackStr, int fieldId) {
        // Sets only bit 0x8, so only the feedback text is reapplied.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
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
            // Copy-and-clear under the lock keeps a bit set by another thread during this pass for
            // the next pass.
            mDirtyFlags = 0;
        }
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnBackClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelToBookClick = null;
        androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.WishDetailVo> viewModelMData = null;
        me.goldze.mvvmhabit.pojo.WishDetailVo viewModelMDataGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelTableImgId = null;
        java.lang.Integer viewModelTableImgIdGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelFlowersClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelDishClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelTeaClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelAddWishWordClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRemarkFeedBackStr = null;
        java.lang.String viewModelRemarkFeedBackStrGet = null;
        yiqi.bazi.mvvm.wish.vm.WishDetailVM viewModel = mViewModel;

        // 0x3f covers all six bits, and each block below tests its own mask. For example, a title
        // change (0x1) passes 0x31 but fails 0x32, 0x34, 0x38 and 0x30, so only the title is
        // re-read.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Commands use the mask 0x30, so they are re-read only when the model is replaced or
            // everything is invalidated. Replacing a command field on a live model is not picked
            // up until then.
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onBackClick
                    viewModelOnBackClick = viewModel.onBackClick;
                }
            }

            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // Registering slot 0 with the current field, or with null, moves the observer off
                // any previous model's title field.
                updateRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }

            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel.toBookClick
                    viewModelToBookClick = viewModel.toBookClick;
                }
            }

            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mData
                    viewModelMData = viewModel.mData;
                }
                // Slot 1 follows mData the same way. It is reached only for bits 0x2, 0x10 or
                // 0x20, so other field changes leave this registration as it is.
                updateRegistration(1, viewModelMData);
                if (viewModelMData != null) {
                    // read viewModel.mData.get()
                    viewModelMDataGet = viewModelMData.get();
                }
            }

            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.tableImgId
                    viewModelTableImgId = viewModel.tableImgId;
                }
                // Slot 2 observes tableImgId; a null view model registers null, which drops the
                // old observer.
                updateRegistration(2, viewModelTableImgId);
                if (viewModelTableImgId != null) {
                    // read viewModel.tableImgId.get()
                    viewModelTableImgIdGet = viewModelTableImgId.get();
                }
            }

            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel.flowersClick
                    viewModelFlowersClick = viewModel.flowersClick;
                }
            }

            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel.dishClick
                    viewModelDishClick = viewModel.dishClick;
                }
            }

            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel.teaClick
                    viewModelTeaClick = viewModel.teaClick;
                }
            }

            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel.addWishWordClick
                    viewModelAddWishWordClick = viewModel.addWishWordClick;
                }
            }

            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.remarkFeedBackStr
                    viewModelRemarkFeedBackStr = viewModel.remarkFeedBackStr;
                }
                // Slot 3 observes remarkFeedBackStr, reached only for bits 0x8, 0x10 or 0x20.
                updateRegistration(3, viewModelRemarkFeedBackStr);
                if (viewModelRemarkFeedBackStr != null) {
                    // read viewModel.remarkFeedBackStr.get()
                    viewModelRemarkFeedBackStrGet = viewModelRemarkFeedBackStr.get();
                }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // All six click targets are reassigned together whenever 0x30 hits. With a null view
            // model, each receives a null command.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelOnBackClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelToBookClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.iv1, viewModelFlowersClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.iv2, viewModelDishClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.iv3, viewModelTeaClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView10, viewModelAddWishWordClick, false);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The null checks give tvDay null text when mData holds no value or has no member
            // worship model. Otherwise it gets that model's getWorshipDayStr.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDay, viewModelMDataGet != null && viewModelMDataGet.getMemberWorshipModel() != null ? viewModelMDataGet.getMemberWorshipModel().getWorshipDayStr() : null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // safeUnbox turns a missing table image id into 0, which is passed to setSrc as the
            // resource id.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setSrc(this.mboundView6, androidx.databinding.ViewDataBinding.safeUnbox(viewModelTableImgIdGet));
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Reached only for bits 0x8, 0x10 or 0x20, so other changes leave the feedback text
            // alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelRemarkFeedBackStrGet);
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x20.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.mData
        flag 2 (0x4L): viewModel.tableImgId
        flag 3 (0x8L): viewModel.remarkFeedBackStr
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
