/*
 * Binds a WishHomeVM to the views of activity_wish_home. It listens to three observable fields of
 * the model, mData, openQifu and openAudio, and records which inputs changed as bits in
 * mDirtyFlags. setViewModel and the onChange handlers set bits and request a rebind.
 * executeBindings then takes a snapshot of the flags, re-reads only the inputs whose bits are set,
 * re-registers the observable listeners and applies visibility, text, image and click commands.
 * Flag reads and writes are synchronized on this, so a change recorded during a pass is not lost.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;

public class ActivityWishHomeBindingImpl extends ActivityWishHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the resource ids of views that need no expression to slots 14–20 of the bindings
        // array. The views at slots 0–13 are located by their tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_vertical, 14);
        sViewsWithIds.put(R.id.line_horizontal, 15);
        sViewsWithIds.put(R.id.lottieView, 16);
        sViewsWithIds.put(R.id.iv_empty, 17);
        sViewsWithIds.put(R.id.rv, 18);
        sViewsWithIds.put(R.id.sl_top, 19);
        sViewsWithIds.put(R.id.rl_title, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Views without an id that are reached only through the bindings array; each number is the
     * view's slot, so mboundView10 is bindings[10].
     */
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;

    public ActivityWishHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 21-slot array, indices 0 to 20, one slot per tagged
        // or id-mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityWishHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches the localFieldId values 0–2 handled in onFieldChange. Each cast takes a
        // named view from its slot, for example iv3 from bindings[5] and tvSubComment from
        // bindings[13].
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (com.lihang.ShadowLayout) bindings[5]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (android.widget.RelativeLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (com.lihang.ShadowLayout) bindings[19]
            , (android.widget.TextView) bindings[13]
            );
        // Each view's lookup tag is reset to null once a reference to the view is held.
        this.iv1.setTag(null);
        this.iv3.setTag(null);
        this.ivMusic.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvSubComment.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can look it up from that view
        // later.
        setRootTag(root);
        // Forces a first full evaluation so the views show model state before any change event
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4. Every mask tested in executeBindings (0x1f, 0x19, 0x18, 0x1a,
                // 0x1c) contains it, so this single bit makes every section run. Assignment rather
                // than OR clears any other pending bits.
                mDirtyFlags = 0x10L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a change has been recorded that executeBindings has not yet
            // consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the only id this binding routes to setViewModel. Any other id returns false,
        // telling the caller the variable is not part of this layout.
        if (27 == variableId) {
            setViewModel((yiqi.bazi.mvvm.wish.vm.WishHomeVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable yiqi.bazi.mvvm.wish.vm.WishHomeVM ViewModel) {
        // The field is written before the flag is set, so the pass triggered below reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 3 (0x8) is in masks 0x19, 0x18, 0x1a and 0x1c, so a new model re-reads data,
            // commands, openQifu and openAudio.
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of this binding's own viewModel property, which uses the same id 27
        // as setVariable.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 for mData, 1
        // for openQifu and 2 for openAudio. The casts hold only while those slots keep those
        // registrations. A true result makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMData((androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.WishListVo>) object, fieldId);
            case 1 :
                return onChangeViewModelOpenQifu((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelOpenAudio((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMData(androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.WishListVo> ViewModelMData, int fieldId) {
        // Only fieldId 0 counts as a change. Any other id returns false and leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOpenQifu(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelOpenQifu, int fieldId) {
        // Same rule as above; a change sets flag 1 (0x2) for openQifu.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOpenAudio(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelOpenAudio, int fieldId) {
        // Same rule; a change sets flag 2 (0x4) for openAudio.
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
        // The snapshot and reset happen together under the lock. A change flagged during the rest
        // of this pass therefore sets fresh bits and leads to another pass instead of being
        // erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.WishListVo> viewModelMData = null;
        me.goldze.mvvmhabit.pojo.WishListVo viewModelMDataGet = null;
        me.goldze.mvvmhabit.pojo.AdVo viewModelMDataOfferingsGiveAdInfo = null;
        java.lang.String viewModelMDataTodayPracticeStr = null;
        java.lang.String viewModelMDataPracticeLevel2 = null;
        int viewModelMDataUserPractice = 0;
        int viewModelMDataOfferingsGiveAdInfoAdStatus = 0;
        java.lang.String viewModelMDataOfferingsGiveAdInfoImageUrl = null;
        boolean adStatusInt1 = false;
        int adStatusInt1ViewVISIBLEViewGONE = 0;
        java.lang.String practiceLevelText = null;
        java.lang.String practiceValueText = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelOpenQifu = null;
        java.lang.Boolean viewModelOpenQifuGet = null;
        boolean viewModelOpenQifuGetBooleanTRUE = false;
        int viewModelOpenQifuGetBooleanTRUEViewGONEViewVISIBLE = 0;
        int viewModelOpenQifuGetBooleanTRUEViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelOpenAudio = null;
        java.lang.Boolean viewModelOpenAudioGet = null;
        boolean openAudioGetBooleanFALSE = false;
        yiqi.bazi.mvvm.wish.vm.WishHomeVM viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelToAddClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelAudioClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelToH5Click = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnBackClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelToPracticeValueClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelStuffClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelAdClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelToQiFuClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelToHistoryClick = null;

        // 0x1f covers flags 0–4, which are all the inputs. Branch bits 5–10 are only ever OR'd
        // into the local copy and never reach mDirtyFlags.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is mData (0x1), viewModel (0x8) and full (0x10); the texts, the ad visibility
            // and the ad image depend on these.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mData
                    viewModelMData = viewModel.mData;
                }
                // Runs even when viewModelMData is null, so a listener on a previous
                // ObservableField is removed. Registering in slot 0 routes later changes to
                // onChangeViewModelMData.
                updateRegistration(0, viewModelMData);

                if (viewModelMData != null) {
                    // read viewModel.mData.get()
                    viewModelMDataGet = viewModelMData.get();
                }

                // Nested nulls fall back to defaults. With no data, userPractice and adStatus stay
                // 0 and the strings stay null, so the ad view ends up GONE.
                if (viewModelMDataGet != null) {
                    viewModelMDataOfferingsGiveAdInfo = viewModelMDataGet.getOfferingsGiveAdInfo();
                    viewModelMDataTodayPracticeStr = viewModelMDataGet.getTodayPracticeStr();
                    viewModelMDataPracticeLevel2 = viewModelMDataGet.getPracticeLevel2();
                    viewModelMDataUserPractice = viewModelMDataGet.getUserPractice();
                }

                if (viewModelMDataOfferingsGiveAdInfo != null) {
                    viewModelMDataOfferingsGiveAdInfoAdStatus = viewModelMDataOfferingsGiveAdInfo.getAdStatus();
                    viewModelMDataOfferingsGiveAdInfoImageUrl = viewModelMDataOfferingsGiveAdInfo.getImageUrl();
                }

                practiceLevelText = java.lang.String.format("\u7b49\u7ea7\uff1a%s", viewModelMDataPracticeLevel2);
                // The integer is boxed for the first %s and the string fills the second. For
                // example, userPractice 120 with todayPracticeStr "+5" fills the two placeholders
                // in that order.
                practiceValueText = java.lang.String.format("\u4fee\u884c\u503c\uff1a%s\uff08%s\uff09", java.lang.Integer.valueOf(viewModelMDataUserPractice), viewModelMDataTodayPracticeStr);

                // Only an adStatus of exactly 1 counts. A value of 0 or 2, or missing ad info,
                // gives GONE.
                adStatusInt1 = viewModelMDataOfferingsGiveAdInfoAdStatus == 1;
                if((dirtyFlags & 0x19L) != 0) {
                    if(adStatusInt1) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    // ad image is shown only when adStatus == 1
                    adStatusInt1ViewVISIBLEViewGONE = ((adStatusInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x18 is viewModel plus full. The click commands are plain fields rather than
            // observables, so only a new model or a full rebind re-reads them.
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.toH5Click
                    viewModelToH5Click = viewModel.toH5Click;
                    // read viewModel.onBackClick
                    viewModelOnBackClick = viewModel.onBackClick;
                    // read viewModel.toPracticeValueClick
                    viewModelToPracticeValueClick = viewModel.toPracticeValueClick;
                    // read viewModel.stuffClick
                    viewModelStuffClick = viewModel.stuffClick;
                    // read viewModel.adClick
                    viewModelAdClick = viewModel.adClick;
                    // read viewModel.toHistoryClick
                    viewModelToHistoryClick = viewModel.toHistoryClick;
                    // read viewModel.toAddClick
                    viewModelToAddClick = viewModel.toAddClick;
                    // read viewModel.audioClick
                    viewModelAudioClick = viewModel.audioClick;
                    // read viewModel.toQiFuClick
                    viewModelToQiFuClick = viewModel.toQiFuClick;
                }
            }
            // 0x1a is openQifu (0x2), viewModel and full.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.openQifu
                    viewModelOpenQifu = viewModel.openQifu;
                }
                // The slot 1 registration routes openQifu changes to onChangeViewModelOpenQifu,
                // and a null field removes the old listener.
                updateRegistration(1, viewModelOpenQifu);

                // The safeUnbox call below turns a null Boolean into false, so an unset openQifu
                // behaves as false.
                if (viewModelOpenQifu != null) {
                    // read viewModel.openQifu.get()
                    viewModelOpenQifuGet = viewModelOpenQifu.get();
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.openQifu.get())
                    viewModelOpenQifuGetBooleanTRUE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOpenQifuGet);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelOpenQifuGetBooleanTRUE) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.openQifu.get()) ? View.GONE : View.VISIBLE
                    viewModelOpenQifuGetBooleanTRUEViewGONEViewVISIBLE = ((viewModelOpenQifuGetBooleanTRUE) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.openQifu.get()) ? View.VISIBLE : View.GONE
                    viewModelOpenQifuGetBooleanTRUEViewVISIBLEViewGONE = ((viewModelOpenQifuGetBooleanTRUE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1c is openAudio (0x4), viewModel and full. A null openAudio unboxes to false,
            // which makes openAudioGetBooleanFALSE true.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.openAudio
                    viewModelOpenAudio = viewModel.openAudio;
                }
                // The slot 2 registration routes openAudio changes to onChangeViewModelOpenAudio.
                updateRegistration(2, viewModelOpenAudio);

                if (viewModelOpenAudio != null) {
                    // read viewModel.openAudio.get()
                    viewModelOpenAudioGet = viewModelOpenAudio.get();
                }


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.openAudio.get())
                    openAudioGetBooleanFALSE = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelOpenAudioGet);


            }
        }
        // Runs on the same mask as the command reads, so a null model passes null commands to
        // every view. ivMusic and mboundView4 share audioClick, and mboundView9 and mboundView11
        // share stuffClick.
        if ((dirtyFlags & 0x18L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.iv1, viewModelOnBackClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.iv3, viewModelToHistoryClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivMusic, viewModelAudioClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView10, viewModelToQiFuClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView11, viewModelStuffClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView12, viewModelAdClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelToH5Click, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelAudioClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelToPracticeValueClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView9, viewModelStuffClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSubComment, viewModelToAddClick, false);
        }
        // When openQifu is true, mboundView10 and mboundView9 are shown and mboundView11 is
        // hidden. When it is false or null the reverse holds, so one side is visible at any time.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView10.setVisibility(viewModelOpenQifuGetBooleanTRUEViewVISIBLEViewGONE);
            this.mboundView11.setVisibility(viewModelOpenQifuGetBooleanTRUEViewGONEViewVISIBLE);
            this.mboundView9.setVisibility(viewModelOpenQifuGetBooleanTRUEViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The visibility and the image URL both come from the same offeringsGiveAdInfo read
            // above.
            this.mboundView12.setVisibility(adStatusInt1ViewVISIBLEViewGONE);
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView12, viewModelMDataOfferingsGiveAdInfoImageUrl, 0, 0, 0);
            // Both texts are refreshed together because they share the 0x19 mask.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, practiceLevelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, practiceValueText);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // mboundView4 is visible while openAudio is false or null, because isVisible receives
            // the negated value.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView4, openAudioGetBooleanFALSE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mData
        flag 1 (0x2L): viewModel.openQifu
        flag 2 (0x4L): viewModel.openAudio
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flags 5-8 (0x20L-0x100L): branches of viewModel.openQifu.get()
        flags 9-10 (0x200L-0x400L): branches of viewModel.mData.offeringsGiveAdInfo.adStatus == 1
    flag mapping end*/
}
