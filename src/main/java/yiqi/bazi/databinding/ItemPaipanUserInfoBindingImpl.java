/*
 * Binds a PaiPanVM to a user-info item view: name, sex, Gregorian and lunar date strings, solar
 * terms, region, birth time, and rows that the view model's config switches on or off. The
 * constructor collects the views, then invalidateAll marks everything dirty and asks for a rebind.
 * While binding, executeBindings subscribes to each observable it reads through
 * updateRegistration. A later change to one of them reaches onFieldChange, which sets a bit in
 * mDirtyFlags and asks for another rebind. executeBindings takes and clears those bits under the
 * object lock, recomputes only the values whose bit masks overlap them, and writes the results
 * into the views.
 */
package yiqi.bazi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import yiqi.bazi.R;

/**
 * Each observable has one low bit in mDirtyFlags: 0x1 mData, 0x2 useSolarTime, 0x4 region, 0x8 the
 * ConfigVo, 0x10 unKnowHour, 0x20 unKnowMin, 0x40 mConfig, 0x80 isEdit and 0x100 the paiPan bean.
 * Bit 0x200 is the view model itself, 0x400 to 0x2000 are single paiPan properties, and 0x4000 is
 * invalidateAll. Every view update in executeBindings tests a mask of these bits.
 */
public class ItemPaipanUserInfoBindingImpl extends ItemPaipanUserInfoBinding {

    /**
     * No layouts are included through include tags, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to a slot in the bindings array, for views that have an id but no binding
     * expression.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(yiqi.bazi.R.id.bazipaipan_result_gongli_label, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView22;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final com.lihang.ShadowLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Public entry point, which takes an inflated root view and wraps it in a binding.
     */
    public ItemPaipanUserInfoBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The value 25 is the size of the bindings array (slots 0 to 24) that mapBindings fills by
        // walking the view tree under root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 24, 19 and 3 go to the base type as its three named TextViews, and the remaining slots
     * are cast into the private mboundView fields below. Each cast has to match the widget type in
     * the layout, or construction throws ClassCastException.
     */
    private ItemPaipanUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots this binding uses, which are the localFieldId
        // values 0 to 8 handled in onFieldChange.
        super(bindingComponent, root, 9
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the layout tags that mapBindings used to find each bound view, so the tags don't
        // stay on the views.
        this.bazipaipanResultMinggeng.setTag(null);
        this.bazipaipanResultSex.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView4 = (com.lihang.ShadowLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Links the root view to this binding, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Forces a first complete bind, because no values have been pushed into the views yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the bits rather than OR-ing them in. Bit 0x4000 appears in every view mask in
        // executeBindings, so the next pass refreshes every view. For example, 0x4000 & 0x4204 is
        // not 0, so the region views update.
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit is still set; executeBindings clears them all
        // when it starts.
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
        // 27: view model variable id
        if (27 == variableId) {
            setViewModel((yiqi.bazi.mvvm.paipan.vm.PaiPanVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable yiqi.bazi.mvvm.paipan.vm.PaiPanVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Tells observers of this binding that variable 27 changed, then schedules the rebind.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMData((androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.PaiPanResultVo>) object, fieldId);
            case 1 :
                return onChangeViewModelUseSolarTime((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelRegion((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMConfigGet((me.goldze.mvvmhabit.pojo.ConfigVo) object, fieldId);
            case 4 :
                return onChangeViewModelUnKnowHour((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelUnKnowMin((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelMConfig((androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.ConfigVo>) object, fieldId);
            case 7 :
                return onChangeViewModelIsEdit((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelMConfigPaiPan((me.goldze.mvvmhabit.pojo.PaiPanBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMData(androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.PaiPanResultVo> ViewModelMData, int fieldId) {
        // fieldId 0 is the data binding id for "all properties", which an ObservableField sends
        // when set() changes its value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUseSolarTime(androidx.databinding.ObservableField<java.lang.Integer> ViewModelUseSolarTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRegion(androidx.databinding.ObservableField<java.lang.String> ViewModelRegion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Besides a whole-object change (0x8), property 16 of the ConfigVo sets 0x100, the same bit as
     * a paiPan bean change, because its paiPan value is read again under that bit.
     */
    private boolean onChangeViewModelMConfigGet(me.goldze.mvvmhabit.pojo.ConfigVo ViewModelMConfigGet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUnKnowHour(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelUnKnowHour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUnKnowMin(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelUnKnowMin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new ConfigVo placed in mConfig sets 0x40. Property 16 on this slot also maps to 0x100.
     */
    private boolean onChangeViewModelMConfig(androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.ConfigVo> ViewModelMConfig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEdit(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsEdit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMConfigPaiPan(me.goldze.mvvmhabit.pojo.PaiPanBean ViewModelMConfigPaiPan, int fieldId) {
        // Each paiPan property gets its own bit, and the row masks in executeBindings show which
        // row each one drives. 11 sets 0x400 (jieQi, mask 0x4748), 14 sets 0x800 (mingGong,
        // 0x4b48), 25 sets 0x1000 (taiYuan, 0x5348) and 20 sets 0x2000 (shengXiao, 0x6348).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the dirty bits under the lock. A change that arrives during this pass
        // then sets new bits and triggers another pass instead of being lost. All later tests use
        // the local copy, which gains extra branch bits as the pass goes on.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the view model once, so one pass uses one model even if setViewModel runs at the
        // same time. When the model is null, every read below is skipped and the defaults (null,
        // false, 0) are bound.
        yiqi.bazi.mvvm.paipan.vm.PaiPanVM viewModel = mViewModel;
        androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.PaiPanResultVo> viewModelMData = null;
        me.goldze.mvvmhabit.pojo.PaiPanResultVo viewModelMDataGet = null;
        java.lang.String viewModelMDataShengXiao = null;
        java.lang.String viewModelMDataSex = null;
        java.lang.String viewModelMDataMingGong = null;
        java.lang.String viewModelMDataName = null;
        java.lang.String viewModelMDataNext24String = null;
        java.lang.String viewModelMDataPre24String = null;
        java.lang.String viewModelMDataTaiYuan = null;
        java.lang.String viewModelMDataGetGongLiString = null;
        java.lang.String viewModelMDataNongLiString = null;
        java.lang.String viewModelMDataSolarTime = null;
        java.lang.String viewModelMDataSolarterms = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelRegionClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelToNoteClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelAddEightWordClick = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelUseSolarTime = null;
        boolean viewModelUseSolarTimeIsZero = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelRegion = null;
        java.lang.String viewModelRegionGet = null;
        boolean viewModelRegionEqualsUnKnow = false;
        int colorText99ColorText35Region = 0;
        int colorText99ColorText35Birth = 0;
        int viewModelRegionEqualsUnKnowViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.ConfigVo> viewModelMConfig = null;
        me.goldze.mvvmhabit.pojo.ConfigVo viewModelMConfigGet = null;
        me.goldze.mvvmhabit.pojo.PaiPanBean viewModelMConfigGetPaiPan = null;
        boolean viewModelMConfigGetPaiPanShengXiao = false;
        boolean viewModelMConfigGetPaiPanJieQi = false;
        boolean viewModelMConfigGetPaiPanTaiYuan = false;
        boolean viewModelMConfigGetPaiPanMingGong = false;
        int viewModelMConfigGetPaiPanShengXiaoViewVISIBLEViewGONE = 0;
        int viewModelMConfigGetPaiPanJieQiViewVISIBLEViewGONE = 0;
        int viewModelMConfigGetPaiPanTaiYuanViewVISIBLEViewGONE = 0;
        int viewModelMConfigGetPaiPanMingGongViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsEdit = null;
        boolean viewModelIsEditGet = false;
        int viewModelIsEditViewVISIBLEViewGONE = 0;
        int viewModelIsEditViewGONEViewVISIBLE = 0;
        boolean viewModelMConfigGetPaiPanMingGongOrTaiYuan = false;
        boolean useSolarTimeIsZeroOrRegionUnKnow = false;
        int useSolarTimeIsZeroOrRegionUnKnowViewGONEViewVISIBLE = 0;
        boolean viewModelRegionIsEmpty = false;
        java.lang.String regionText = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelUnKnowHour = null;
        boolean viewModelUnKnowHourGet = false;
        boolean regionIsEmptyOrUnKnow = false;
        int regionIsEmptyOrUnKnowViewGONEViewVISIBLE = 0;
        boolean viewModelMConfigGetPaiPanAnyRow = false;
        int viewModelMConfigGetPaiPanAnyRowViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelUnKnowMin = null;
        boolean viewModelUnKnowMinGet = false;
        boolean unKnowHourOrUnKnowMin = false;
        java.lang.String birthTimeText = null;
        java.lang.String birthTextView10 = null;

        // bits above 0x4000 record which branch of each conditional expression was taken
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Mask 0x4201 means mData itself changed (0x1), the view model changed (0x200) or a
            // full refresh was requested (0x4000).
            if ((dirtyFlags & 0x4201L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mData
                        viewModelMData = viewModel.mData;
                    }
                    // Moves listener slot 0 to the current mData field, so a later set() on it
                    // reaches onChangeViewModelMData.
                    updateRegistration(0, viewModelMData);


                    if (viewModelMData != null) {
                        // read viewModel.mData.get()
                        viewModelMDataGet = viewModelMData.get();
                    }


                    // If mData holds null, all nine strings stay null and the TextViews are
                    // cleared.
                    if (viewModelMDataGet != null) {
                        // read viewModel.mData.get().Next24String
                        viewModelMDataNext24String = viewModelMDataGet.getNext24String();
                        // read viewModel.mData.get().ShengXiao
                        viewModelMDataShengXiao = viewModelMDataGet.getShengXiao();
                        // read viewModel.mData.get().Pre24String
                        viewModelMDataPre24String = viewModelMDataGet.getPre24String();
                        // read viewModel.mData.get().GongLiString
                        viewModelMDataGetGongLiString = viewModelMDataGet.getGongLiString();
                        // read viewModel.mData.get().TaiYuan
                        viewModelMDataTaiYuan = viewModelMDataGet.getTaiYuan();
                        // read viewModel.mData.get().Name
                        viewModelMDataName = viewModelMDataGet.getName();
                        // read viewModel.mData.get().Sex
                        viewModelMDataSex = viewModelMDataGet.getSex();
                        // read viewModel.mData.get().MingGong
                        viewModelMDataMingGong = viewModelMDataGet.getMingGong();
                        // read viewModel.mData.get().NongLiString
                        viewModelMDataNongLiString = viewModelMDataGet.getNongLiString();
                    }


                    // read Constants.getSolarterms(viewModel.mData.get().Pre24String, viewModel.mData.get().Next24String)
                    viewModelMDataSolarterms = yiqi.bazi.base.Constants.getSolarterms(viewModelMDataPre24String, viewModelMDataNext24String);
            }
            // Click commands are read only when the view model or a full refresh is involved,
            // since no other bit can change them.
            if ((dirtyFlags & 0x4200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.regionClick
                        viewModelRegionClick = viewModel.regionClick;
                        // read viewModel.toNoteClick
                        viewModelToNoteClick = viewModel.toNoteClick;
                        // read viewModel.addEightWordClick
                        viewModelAddEightWordClick = viewModel.addEightWordClick;
                    }
            }

            // Needed by the mboundView12 visibility, which depends on useSolarTime (0x2), region
            // (0x4), the model or a full refresh.
            if ((dirtyFlags & 0x4206L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.useSolarTime
                        viewModelUseSolarTime = viewModel.useSolarTime;
                    }
                    // safeUnbox turns a null Integer into 0, so a missing useSolarTime value
                    // counts as zero.
                    updateRegistration(1, viewModelUseSolarTime);


                    // read (safeUnbox(viewModel.useSolarTime.get())==0)
                    viewModelUseSolarTimeIsZero = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUseSolarTime != null ? viewModelUseSolarTime.get() : null) == 0;
                // Records which side of the later OR is needed. Bit 0x20000000000000L (value not
                // zero) tells the block further down to read region, because only then does region
                // affect the result.
                if((dirtyFlags & 0x4206L) != 0) {
                    if(viewModelUseSolarTimeIsZero) {
                            dirtyFlags |= 0x40000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000000L;
                    }
                }
            }
            // Mask 0x4235 covers every input of the mboundView10 text (mData, region, unKnowHour,
            // unKnowMin, model, refresh), and region decides that text first.
            if ((dirtyFlags & 0x4235L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.region
                        viewModelRegion = viewModel.region;
                    }
                    updateRegistration(2, viewModelRegion);


                    if (viewModelRegion != null) {
                        // read viewModel.region.get()
                        viewModelRegionGet = viewModelRegion.get();
                    }


                    // A null region leaves the unknown flag false and is then treated like an
                    // empty region.
                    if (viewModelRegionGet != null) {
                        // read viewModel.region.get().equals("未知地区")
                        viewModelRegionEqualsUnKnow = viewModelRegionGet.equals("未知地区");
                    }
                    // The branch bits set for the unknown-region test drive later steps. For
                    // example, 0x20000000000L (not unknown) enables the emptiness check of region
                    // further down.
                    if((dirtyFlags & 0x4204L) != 0) {
                        if(viewModelRegionEqualsUnKnow) {
                                dirtyFlags |= 0x1000000L|0x10000000000L|0x40000000000L|0x400000000000L|0x10000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L|0x8000000000L|0x20000000000L|0x200000000000L|0x8000000000000L;
                        }
                    }
                    // Bit 0x80000000L (region not unknown) is what lets the unKnowHour and
                    // unKnowMin reads run further down.
                    if((dirtyFlags & 0x4235L) != 0) {
                        if(viewModelRegionEqualsUnKnow) {
                                dirtyFlags |= 0x100000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000L;
                        }
                    }


                // getColorFromResource resolves the color id through the given view's context, so
                // both labels switch between the two colors on the same condition.
                if((dirtyFlags & 0x4204L) != 0) {
                    // read (viewModel.region.get().equals("未知地区")) ? (R.color.text99) : (R.color.text35)
                    colorText99ColorText35Region = getColorFromResource(mboundView14, viewModelRegionEqualsUnKnow ? R.color.text99 : R.color.text35);
                    // read (viewModel.region.get().equals("未知地区")) ? (0) : (8)
                    viewModelRegionEqualsUnKnowViewVISIBLEViewGONE = viewModelRegionEqualsUnKnow ? (0) : (8);
                    colorText99ColorText35Birth = getColorFromResource(mboundView10, viewModelRegionEqualsUnKnow ? R.color.text99 : R.color.text35);
                }
            }
            // Mask 0x7f48 is the union of all config inputs: 0x8, 0x40, 0x100 to 0x2000, plus the
            // model and refresh bits.
            if ((dirtyFlags & 0x7f48L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mConfig
                        viewModelMConfig = viewModel.mConfig;
                    }
                    // Registers mConfig (slot 6), then the ConfigVo inside it (slot 3), then its
                    // paiPan bean (slot 8), so a change at any depth marks the binding dirty.
                    updateRegistration(6, viewModelMConfig);


                    if (viewModelMConfig != null) {
                        // read viewModel.mConfig.get()
                        viewModelMConfigGet = viewModelMConfig.get();
                    }
                    updateRegistration(3, viewModelMConfigGet);


                    if (viewModelMConfigGet != null) {
                        // read viewModel.mConfig.get().paiPan
                        viewModelMConfigGetPaiPan = viewModelMConfigGet.getPaiPan();
                    }
                    updateRegistration(8, viewModelMConfigGetPaiPan);


                // A null ConfigVo or paiPan leaves each switch false, which hides its row. For
                // example, an empty mConfig hides mboundView15, 17, 18, 20 and 22.
                if((dirtyFlags & 0x6348L) != 0) {

                        if(viewModelMConfigGetPaiPan!=null) {
                            // read viewModel.mConfig.get().paiPan.shengXiao
                            viewModelMConfigGetPaiPanShengXiao = viewModelMConfigGetPaiPan.getShengXiao();
                        }
                        if(viewModelMConfigGetPaiPanShengXiao) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }


                        // read (viewModel.mConfig.get().paiPan.shengXiao) ? (View.VISIBLE) : (View.GONE)
                        viewModelMConfigGetPaiPanShengXiaoViewVISIBLEViewGONE = viewModelMConfigGetPaiPanShengXiao ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
                // Only the jieQi switch (0x400) and the shared config bits can change the
                // solar-term row, mboundView15.
                if((dirtyFlags & 0x4748L) != 0) {

                        if(viewModelMConfigGetPaiPan!=null) {
                            // read viewModel.mConfig.get().paiPan.jieQi
                            viewModelMConfigGetPaiPanJieQi = viewModelMConfigGetPaiPan.getJieQi();
                        }
                        if(viewModelMConfigGetPaiPanJieQi) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }


                        // read (viewModel.mConfig.get().paiPan.jieQi) ? (View.VISIBLE) : (View.GONE)
                        viewModelMConfigGetPaiPanJieQiViewVISIBLEViewGONE = viewModelMConfigGetPaiPanJieQi ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
                if((dirtyFlags & 0x5348L) != 0) {

                        if(viewModelMConfigGetPaiPan!=null) {
                            // read viewModel.mConfig.get().paiPan.taiYuan
                            viewModelMConfigGetPaiPanTaiYuan = viewModelMConfigGetPaiPan.getTaiYuan();
                        }
                        if(viewModelMConfigGetPaiPanTaiYuan) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }


                        // read (viewModel.mConfig.get().paiPan.taiYuan) ? (View.VISIBLE) : (View.GONE)
                        viewModelMConfigGetPaiPanTaiYuanViewVISIBLEViewGONE = viewModelMConfigGetPaiPanTaiYuan ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
                // Mask 0x7b48 joins the mingGong, taiYuan and shengXiao property bits, because
                // mboundView17 depends on all three. 0x4b48 alone drives the mingGong row.
                if((dirtyFlags & 0x7b48L) != 0) {

                        if(viewModelMConfigGetPaiPan!=null) {
                            // read viewModel.mConfig.get().paiPan.mingGong
                            viewModelMConfigGetPaiPanMingGong = viewModelMConfigGetPaiPan.getMingGong();
                        }
                        if((dirtyFlags & 0x4b48L) != 0) {
                            if(viewModelMConfigGetPaiPanMingGong) {
                                    dirtyFlags |= 0x40000L;
                            }
                            else {
                                    dirtyFlags |= 0x20000L;
                            }
                        }
                        // Bit 0x80000000000L (mingGong false) asks for taiYuan to be read for the
                        // OR below, because a true mingGong already decides it.
                        if((dirtyFlags & 0x7b48L) != 0) {
                            if(viewModelMConfigGetPaiPanMingGong) {
                                    dirtyFlags |= 0x100000000000L;
                            }
                            else {
                                    dirtyFlags |= 0x80000000000L;
                            }
                        }


                    if((dirtyFlags & 0x4b48L) != 0) {
                        // read (viewModel.mConfig.get().paiPan.mingGong) ? (View.VISIBLE) : (View.GONE)
                        viewModelMConfigGetPaiPanMingGongViewVISIBLEViewGONE = viewModelMConfigGetPaiPanMingGong ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    }
                }
            }
            // isEdit drives two views in opposite ways: mboundView6 is visible while editing, and
            // the shadow layout mboundView4 is visible otherwise.
            if ((dirtyFlags & 0x4280L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEdit
                        viewModelIsEdit = viewModel.isEdit;
                    }
                    updateRegistration(7, viewModelIsEdit);


                    // read safeUnbox(viewModel.isEdit.get())
                    viewModelIsEditGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEdit != null ? viewModelIsEdit.get() : null);
                if((dirtyFlags & 0x4280L) != 0) {
                    if(viewModelIsEditGet) {
                            dirtyFlags |= 0x10000000L|0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L|0x200000000L;
                    }
                }


                    // read (safeUnbox(viewModel.isEdit.get())) ? (View.VISIBLE) : (View.GONE)
                    viewModelIsEditViewVISIBLEViewGONE = viewModelIsEditGet ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read (safeUnbox(viewModel.isEdit.get())) ? (View.GONE) : (View.VISIBLE)
                    viewModelIsEditViewGONEViewVISIBLE = viewModelIsEditGet ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
        }
            // Reads taiYuan when only mingGong changed. For example, with just 0x800 dirty, mask
            // 0x5348 skipped the taiYuan read above, but mingGong false still needs taiYuan for
            // the OR.
            if ((dirtyFlags & 0x80000000000L) != 0) {

                    if (viewModelMConfigGetPaiPan != null) {
                        // read viewModel.mConfig.get().paiPan.taiYuan
                        viewModelMConfigGetPaiPanTaiYuan = viewModelMConfigGetPaiPan.getTaiYuan();
                    }
                if((dirtyFlags & 0x5348L) != 0) {
                    if(viewModelMConfigGetPaiPanTaiYuan) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
            }
            // Reads region when only useSolarTime changed and is not zero, since the region block
            // above runs only for 0x4235, which does not include 0x2.
            if ((dirtyFlags & 0x20000000000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.region
                        viewModelRegion = viewModel.region;
                    }
                    updateRegistration(2, viewModelRegion);


                    if (viewModelRegion != null) {
                        // read viewModel.region.get()
                        viewModelRegionGet = viewModelRegion.get();
                    }


                    if (viewModelRegionGet != null) {
                        // read viewModel.region.get().equals("未知地区")
                        viewModelRegionEqualsUnKnow = viewModelRegionGet.equals("未知地区");
                    }
                    if((dirtyFlags & 0x4204L) != 0) {
                        if(viewModelRegionEqualsUnKnow) {
                                dirtyFlags |= 0x1000000L|0x10000000000L|0x40000000000L|0x400000000000L|0x10000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L|0x8000000000L|0x20000000000L|0x200000000000L|0x8000000000000L;
                        }
                    }
                    if((dirtyFlags & 0x4235L) != 0) {
                        if(viewModelRegionEqualsUnKnow) {
                                dirtyFlags |= 0x100000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000L;
                        }
                    }
            }
        // The first half of the any-row test, kept apart so that shengXiao is read only when this
        // half is false.
        if ((dirtyFlags & 0x7b48L) != 0) {

                // read (viewModel.mConfig.get().paiPan.mingGong) || (viewModel.mConfig.get().paiPan.taiYuan)
                viewModelMConfigGetPaiPanMingGongOrTaiYuan = viewModelMConfigGetPaiPanMingGong || viewModelMConfigGetPaiPanTaiYuan;
                if(viewModelMConfigGetPaiPanMingGongOrTaiYuan) {
                        dirtyFlags |= 0x4000000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000000L;
                }
        }
        // mboundView12 is hidden when useSolarTime is 0 or region is unknown. For example,
        // useSolarTime 1 with region "X" gives false, so the view is VISIBLE.
        if ((dirtyFlags & 0x4206L) != 0) {

                // read ((viewModel.useSolarTime.get()==0)) || (viewModel.region.get().equals("未知地区"))
                useSolarTimeIsZeroOrRegionUnKnow = viewModelUseSolarTimeIsZero || viewModelRegionEqualsUnKnow;
                if(useSolarTimeIsZeroOrRegionUnKnow) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }


                // read (useSolarTimeIsZeroOrRegionUnKnow) ? (View.GONE) : (View.VISIBLE)
                useSolarTimeIsZeroOrRegionUnKnowViewGONEViewVISIBLE = useSolarTimeIsZeroOrRegionUnKnow ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // Bit 0x2000000000000L (neither mingGong nor taiYuan) reads shengXiao, which then decides
        // the any-row value on its own.
        if ((dirtyFlags & 0x2000000000000L) != 0) {

                if (viewModelMConfigGetPaiPan != null) {
                    // read viewModel.mConfig.get().paiPan.shengXiao
                    viewModelMConfigGetPaiPanShengXiao = viewModelMConfigGetPaiPan.getShengXiao();
                }
            if((dirtyFlags & 0x6348L) != 0) {
                if(viewModelMConfigGetPaiPanShengXiao) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
        }
        // Runs only for a region that is not unknown. A null region counts as length 0, so it is
        // empty.
        if ((dirtyFlags & 0x20000000000L) != 0) {

                // read viewModel.region.get().length() == 0
                viewModelRegionIsEmpty = (viewModelRegionGet != null ? viewModelRegionGet.length() : 0) == 0;
        }
        if ((dirtyFlags & 0x4204L) != 0) {

                // an unknown region shows the hint instead of the region name
                regionText = viewModelRegionEqualsUnKnow ? "出生地（计算真太阳时）" : viewModelRegionGet;
        }
        // Runs only when region is not unknown, because an unknown region replaces the birth-time
        // text with the hint, making the hour flags irrelevant.
        if ((dirtyFlags & 0x80000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.unKnowHour
                    viewModelUnKnowHour = viewModel.unKnowHour;
                }
                updateRegistration(4, viewModelUnKnowHour);


                // read safeUnbox(viewModel.unKnowHour.get())
                viewModelUnKnowHourGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUnKnowHour != null ? viewModelUnKnowHour.get() : null);
                // Bit 0x800000000000L (hour known) asks for unKnowMin to be read, since an unknown
                // hour already makes the OR true.
                if(viewModelUnKnowHourGet) {
                        dirtyFlags |= 0x1000000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000000L;
                }
        }
        // Hides the region row mboundView13 when region is empty, null or unknown. For example,
        // region "" is not unknown, its length is 0, so the OR is true and the row is GONE.
        if ((dirtyFlags & 0x4204L) != 0) {

                // read (viewModelRegionIsEmpty) || (viewModel.region.get().equals("未知地区"))
                regionIsEmptyOrUnKnow = viewModelRegionIsEmpty || viewModelRegionEqualsUnKnow;
                if(regionIsEmptyOrUnKnow) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }


                // read (regionIsEmptyOrUnKnow) ? (View.GONE) : (View.VISIBLE)
                regionIsEmptyOrUnKnowViewGONEViewVISIBLE = regionIsEmptyOrUnKnow ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // mboundView17 stays visible while at least one of the mingGong, taiYuan or shengXiao rows
        // is on, and is GONE only when all three switches are false.
        if ((dirtyFlags & 0x7b48L) != 0) {

                // read (viewModelMConfigGetPaiPanMingGongOrTaiYuan) || (viewModel.mConfig.get().paiPan.shengXiao)
                viewModelMConfigGetPaiPanAnyRow = viewModelMConfigGetPaiPanMingGongOrTaiYuan || viewModelMConfigGetPaiPanShengXiao;
                if(viewModelMConfigGetPaiPanAnyRow) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }


                // read (viewModelMConfigGetPaiPanAnyRow) ? (View.VISIBLE) : (View.GONE)
                viewModelMConfigGetPaiPanAnyRowViewVISIBLEViewGONE = viewModelMConfigGetPaiPanAnyRow ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // unKnowMin is subscribed only on this path, so while the hour is unknown, later minute
        // changes don't reach this binding.
        if ((dirtyFlags & 0x800000000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.unKnowMin
                    viewModelUnKnowMin = viewModel.unKnowMin;
                }
                updateRegistration(5, viewModelUnKnowMin);


                // read safeUnbox(viewModel.unKnowMin.get())
                viewModelUnKnowMinGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUnKnowMin != null ? viewModelUnKnowMin.get() : null);
        }
        // Still reached with region not unknown. When unKnowHour is true, unKnowMin is left false,
        // and the OR is true either way.
        if ((dirtyFlags & 0x80000000L) != 0) {

                // read (safeUnbox(viewModel.unKnowHour.get())) || (safeUnbox(viewModel.unKnowMin.get()))
                unKnowHourOrUnKnowMin = viewModelUnKnowHourGet || viewModelUnKnowMinGet;
                if(unKnowHourOrUnKnowMin) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
        }
        // Either branch bit of the OR above leads here, so mData is read again for the string that
        // the chosen branch needs.
        if ((dirtyFlags & 0x60000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mData
                    viewModelMData = viewModel.mData;
                }
                updateRegistration(0, viewModelMData);


                if (viewModelMData != null) {
                    // read viewModel.mData.get()
                    viewModelMDataGet = viewModelMData.get();
                }
            // An unknown hour or minute picks the Gregorian date string. Known hour and minute
            // pick SolarTime instead (next block), and only the chosen getter is called.
            if((dirtyFlags & 0x40000000L) != 0) {


                    if (viewModelMDataGet != null) {
                        // read viewModel.mData.get().GongLiString
                        viewModelMDataGetGongLiString = viewModelMDataGet.getGongLiString();
                    }
            }
            if((dirtyFlags & 0x20000000L) != 0) {


                    if (viewModelMDataGet != null) {
                        // read viewModel.mData.get().SolarTime
                        viewModelMDataSolarTime = viewModelMDataGet.getSolarTime();
                    }
            }
        }
        if ((dirtyFlags & 0x80000000L) != 0) {

                // without a known hour or minute only the calendar date is shown
                birthTimeText = unKnowHourOrUnKnowMin ? viewModelMDataGetGongLiString : viewModelMDataSolarTime;
        }
        // Under the 0x4235 inputs, mboundView10 shows the same hint as the region label when
        // region is unknown, and the chosen birth-time string otherwise.
        if ((dirtyFlags & 0x4235L) != 0) {

                birthTextView10 = viewModelRegionEqualsUnKnow ? "出生地（计算真太阳时）" : birthTimeText;
        }
        // Pushes the mData strings. TextViewBindingAdapter.setText skips the write when the text
        // is unchanged.
        if ((dirtyFlags & 0x4201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bazipaipanResultMinggeng, viewModelMDataMingGong);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bazipaipanResultSex, viewModelMDataSex);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, viewModelMDataSolarterms);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelMDataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, viewModelMDataTaiYuan);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView23, viewModelMDataShengXiao);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelMDataGetGongLiString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelMDataNongLiString);
        }
        // The region-dependent view updates: birth label color, mboundView11 visibility, region
        // row visibility, region text and its color.
        if ((dirtyFlags & 0x4204L) != 0) {

            this.mboundView10.setTextColor(colorText99ColorText35Birth);
            this.mboundView11.setVisibility(viewModelRegionEqualsUnKnowViewVISIBLEViewGONE);
            this.mboundView13.setVisibility(regionIsEmptyOrUnKnowViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, regionText);
            this.mboundView14.setTextColor(colorText99ColorText35Region);
        }
        // Kept apart from the block above because the birth text also depends on mData and the
        // unknown hour and minute bits.
        if ((dirtyFlags & 0x4235L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, birthTextView10);
        }
        if ((dirtyFlags & 0x4206L) != 0) {

            this.mboundView12.setVisibility(useSolarTimeIsZeroOrRegionUnKnowViewGONEViewVISIBLE);
        }
        // Each config row is updated only when its own mask matches, so toggling one paiPan switch
        // leaves the other rows alone.
        if ((dirtyFlags & 0x4748L) != 0) {

            this.mboundView15.setVisibility(viewModelMConfigGetPaiPanJieQiViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x7b48L) != 0) {

            this.mboundView17.setVisibility(viewModelMConfigGetPaiPanAnyRowViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4b48L) != 0) {

            this.mboundView18.setVisibility(viewModelMConfigGetPaiPanMingGongViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5348L) != 0) {

            this.mboundView20.setVisibility(viewModelMConfigGetPaiPanTaiYuanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6348L) != 0) {

            this.mboundView22.setVisibility(viewModelMConfigGetPaiPanShengXiaoViewVISIBLEViewGONE);
        }
        // The two opposite visibilities are set together, so exactly one of mboundView4 and
        // mboundView6 shows.
        if ((dirtyFlags & 0x4280L) != 0) {

            this.mboundView4.setVisibility(viewModelIsEditViewGONEViewVISIBLE);
            this.mboundView6.setVisibility(viewModelIsEditViewVISIBLEViewGONE);
        }
        // Attaches the view model's commands to their clickable views. With no view model the
        // commands are null.
        if ((dirtyFlags & 0x4200L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelAddEightWordClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelToNoteClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView9, viewModelRegionClick, false);
        }
    }

}
