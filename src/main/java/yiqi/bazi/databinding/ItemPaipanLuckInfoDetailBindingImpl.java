/*
 * Binds a PaiPanVM to the item_paipan_luck_info_detail views: result texts, a group shown or
 * hidden by a config flag, three RecyclerView lists, two ad images, click commands and an included
 * view_wechat binding. Setters and observable callbacks only set bits in mDirtyFlags and request a
 * rebind; executeBindings later snapshots and clears those bits, rereads just the view-model paths
 * whose bits are set, re-registers listeners on what it read, then writes the views. Bits 0x1 to
 * 0x400 belong to registration slots 0 to 10, 0x800 to setViewModel, 0x1000 to the tips property
 * and 0x2000 to invalidateAll.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;

public class ItemPaipanLuckInfoDetailBindingImpl extends ItemPaipanLuckInfoDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The bindings array has 23 slots; the view_wechat include sits inside the view at slot 13
        // and its binding lands in slot 20, which the constructor passes on as llWechat.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(13, 
            new String[] {"view_wechat"},
            new int[] {20},
            new int[] {R.layout.view_wechat});
        // These two ids get slots 21 and 22 so the title views are found by id, though no
        // expression writes to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bazipaipan_ming_ge_title, 21);
        sViewsWithIds.put(R.id.bazipaipan_yer_title, 22);
    }
    /**
     * Views that carry expressions but no id, each taken from the bindings slot given by the
     * number in its name.
     */
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView14;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView15;
    @NonNull
    private final ImageView mboundView16;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;

    public ItemPaipanLuckInfoDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 23-slot array with views, the
        // include binding and the id-only views, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ItemPaipanLuckInfoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of registration slots, 0 through 10, matching the cases handled in
        // onFieldChange.
        super(bindingComponent, root, 11
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[1]
            , (yiqi.bazi.databinding.ViewWechatBinding) bindings[20]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[18]
            );
        // Clearing each tag removes the marker mapBindings used to find that view, so it does not
        // remain on the view afterwards.
        this.bazipaipanCon1.setTag(null);
        this.bazipaipanCon5.setTag(null);
        this.bazipaipanMingGeBut.setTag(null);
        this.bazipaipanMingGeType.setTag(null);
        this.ll.setTag(null);
        // Links the included binding to this one as its container.
        setContainedBinding(this.llWechat);
        this.lmLayout.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView14 = (androidx.recyclerview.widget.RecyclerView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.recyclerview.widget.RecyclerView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.voiceUrl.setTag(null);
        // Tags the root with this binding so a later lookup of the binding from the root view
        // returns this object.
        setRootTag(root);
        // Marks the full setup dirty so the first executeBindings fills every view, since 0x2000
        // is part of every mask there.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x2000 alone reruns all work, including the layout
                // managers and underline that no other bit triggers.
                mDirtyFlags = 0x2000L;
        }
        // The included binding keeps its own flags, so it is invalidated separately.
        llWechat.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unconsumed bit, including 0x8 from the include, counts as pending; otherwise the
            // included binding's own state decides.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (llWechat.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the binding id of "viewModel"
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
        // 0x800 is in every mask except the 0x2000-only one, so a new model refreshes every text,
        // list, image and click binding but leaves the layout managers alone. A null model binds
        // the null, false and 0 defaults: texts get null and the tips group goes GONE.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Notifies anything observing this binding that property 27 changed.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        llWechat.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; each handler
        // turns the change into that slot's dirty bit, and a true result tells the base class a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMData((androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.PaiPanResultVo>) object, fieldId);
            case 1 :
                return onChangeViewModelMConfigDetail((me.goldze.mvvmhabit.pojo.PaiPanDetailBean) object, fieldId);
            case 2 :
                return onChangeViewModelBookStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeLlWechat((yiqi.bazi.databinding.ViewWechatBinding) object, fieldId);
            case 4 :
                return onChangeViewModelAdImageUrl2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                // Slots 5, 6 and 10 hold ObservableLists, so changes to the list contents, not
                // only replacement of the list, reach these handlers and mark the list's bit.
                return onChangeViewModelItemGoodGodList((androidx.databinding.ObservableList<yiqi.bazi.mvvm.paipan.vm.ItemGodVM>) object, fieldId);
            case 6 :
                return onChangeViewModelItemBookList((androidx.databinding.ObservableList<yiqi.bazi.mvvm.paipan.vm.ItemBookVM>) object, fieldId);
            case 7 :
                return onChangeViewModelMConfigGet((me.goldze.mvvmhabit.pojo.ConfigVo) object, fieldId);
            case 8 :
                return onChangeViewModelMConfig((androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.ConfigVo>) object, fieldId);
            case 9 :
                return onChangeViewModelAdImageUrl1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelItemBadGodList((androidx.databinding.ObservableList<yiqi.bazi.mvvm.paipan.vm.ItemGodVM>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMData(androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.PaiPanResultVo> ViewModelMData, int fieldId) {
        // fieldId 0 signals that the whole observable changed, for example after
        // ObservableField.set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMConfigDetail(me.goldze.mvvmhabit.pojo.PaiPanDetailBean ViewModelMConfigDetail, int fieldId) {
        // A change of the whole detail bean marks 0x2, while a change of only yongShengTips (id
        // 30) marks 0x1000. Both bits are in mask 0x3982, so 0x1000 alone refreshes just the three
        // views whose visibility follows the tips flag.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 30 is the binding id of "yongShengTips"
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBookStr(androidx.databinding.ObservableField<java.lang.String> ViewModelBookStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlWechat(yiqi.bazi.databinding.ViewWechatBinding LlWechat, int fieldId) {
        // Bit 0x8 is tested by no mask in executeBindings; the included layout's values are
        // written by executeBindingsOn(llWechat) at the end of that method.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdImageUrl2(androidx.databinding.ObservableField<java.lang.String> ViewModelAdImageUrl2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemGoodGodList(androidx.databinding.ObservableList<yiqi.bazi.mvvm.paipan.vm.ItemGodVM> ViewModelItemGoodGodList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemBookList(androidx.databinding.ObservableList<yiqi.bazi.mvvm.paipan.vm.ItemBookVM> ViewModelItemBookList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMConfigGet(me.goldze.mvvmhabit.pojo.ConfigVo ViewModelMConfigGet, int fieldId) {
        // A change of the ConfigVo's detail property (id 5) marks 0x2, the detail bean's bit,
        // which reruns the same 0x3982 chain as a change of the value itself.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // 5 is the binding id of "detail"
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMConfig(androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.ConfigVo> ViewModelMConfig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdImageUrl1(androidx.databinding.ObservableField<java.lang.String> ViewModelAdImageUrl1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemBadGodList(androidx.databinding.ObservableList<yiqi.bazi.mvvm.paipan.vm.ItemGodVM> ViewModelItemBadGodList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and cleared under the lock, so a change arriving while views are being
        // written sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, false or 0, so any path cut short by a null reference binds those
        // defaults to its views.
        java.lang.String viewModelMDataFateDescnText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAdImageUrl2 = null;
        androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.PaiPanResultVo> viewModelMData = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelAdImageClick1 = null;
        me.goldze.mvvmhabit.pojo.ConfigVo viewModelMConfigGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelCalcFriendClick = null;
        java.lang.String viewModelMDataShiShenString = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelToSchoolFriendClick = null;
        java.lang.String viewModelBookStr = null;
        androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.ConfigVo> viewModelMConfig = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelShareCircleClick = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<yiqi.bazi.mvvm.paipan.vm.ItemGodVM> viewModelItemGoodGodBinding = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<yiqi.bazi.mvvm.paipan.vm.ItemBookVM> viewModelItemBookBinding = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAdImageUrl1 = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<yiqi.bazi.mvvm.paipan.vm.ItemGodVM> viewModelItemBadGodBinding = null;
        androidx.databinding.ObservableList<yiqi.bazi.mvvm.paipan.vm.ItemBookVM> viewModelItemBookList = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelShareWxClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelAdImageClick2 = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelShareQQClick = null;
        me.goldze.mvvmhabit.pojo.PaiPanDetailBean viewModelMConfigDetail = null;
        // The model is read once into a local, so every read in this pass uses the same object
        // even if setViewModel runs meanwhile; that call's 0x800 bit brings about another pass.
        yiqi.bazi.mvvm.paipan.vm.PaiPanVM viewModel = mViewModel;
        java.lang.String viewModelMDataFateShortDescnText = null;
        java.lang.String viewModelMDataYungChengString = null;
        java.lang.String viewModelMDataFateText = null;
        androidx.databinding.ObservableList<yiqi.bazi.mvvm.paipan.vm.ItemGodVM> viewModelItemGoodGodList = null;
        boolean viewModelMConfigDetailYongShengTips = false;
        int viewModelMConfigDetailYongShengTipsViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelBookStr1 = null;
        me.goldze.mvvmhabit.pojo.PaiPanResultVo viewModelMDataGet = null;
        java.lang.String viewModelAdImageUrl1Get = null;
        java.lang.String viewModelAdImageUrl2Get = null;
        androidx.databinding.ObservableList<yiqi.bazi.mvvm.paipan.vm.ItemGodVM> viewModelItemBadGodList = null;

        // 0x3ff7 covers every bit up to 0x2000 except 0x8, so when only the include's bit is set
        // no view-model value is read.
        if ((dirtyFlags & 0x3ff7L) != 0) {


            // 0x2801 means mData changed, the model was replaced or all was invalidated; the five
            // result texts come from one get() of mData and update together.
            if ((dirtyFlags & 0x2801L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.mData
                            viewModelMData = viewModel.mData;
                        }
                        // Moves slot 0's listener to the current mData object, or drops it when
                        // that object is null.
                        updateRegistration(0, viewModelMData);


                        if (viewModelMData != null) {
                            // read viewModel.mData.get()
                            viewModelMDataGet = viewModelMData.get();
                        }


                        if (viewModelMDataGet != null) {
                            // read viewModel.mData.get().getFateDescnText()
                            viewModelMDataFateDescnText = viewModelMDataGet.getFateDescnText();
                            // read viewModel.mData.get().getFateShortDescnText()
                            viewModelMDataFateShortDescnText = viewModelMDataGet.getFateShortDescnText();
                            // read viewModel.mData.get().getYungChengString()
                            viewModelMDataYungChengString = viewModelMDataGet.getYungChengString();
                            // read viewModel.mData.get().getFateText()
                            viewModelMDataFateText = viewModelMDataGet.getFateText();
                            // read viewModel.mData.get().getShiShenString()
                            viewModelMDataShiShenString = viewModelMDataGet.getShiShenString();
                        }
            }
            // Click commands are plain fields, not observables, so they are reread only when the
            // model is set or everything is invalidated.
            if ((dirtyFlags & 0x2800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.calcFriendClick
                        viewModelCalcFriendClick = viewModel.calcFriendClick;
                        // read viewModel.adImageClick1
                        viewModelAdImageClick1 = viewModel.adImageClick1;
                        // read viewModel.toSchoolFriendClick
                        viewModelToSchoolFriendClick = viewModel.toSchoolFriendClick;
                        // read viewModel.shareCircleClick
                        viewModelShareCircleClick = viewModel.shareCircleClick;
                        // read viewModel.adImageClick2
                        viewModelAdImageClick2 = viewModel.adImageClick2;
                        // read viewModel.shareQQClick
                        viewModelShareQQClick = viewModel.shareQQClick;
                        // read viewModel.shareWxClick
                        viewModelShareWxClick = viewModel.shareWxClick;
                    }
            }
            // 0x2804 means bookStr, model or full invalidate; the string read here is rendered as
            // HTML into mboundView4 further down.
            if ((dirtyFlags & 0x2804L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.bookStr
                            viewModelBookStr1 = viewModel.bookStr;
                        }
                        updateRegistration(2, viewModelBookStr1);


                        if (viewModelBookStr1 != null) {
                            // read viewModel.bookStr.get()
                            viewModelBookStr = viewModelBookStr1.get();
                        }
            }
            if ((dirtyFlags & 0x2810L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.adImageUrl2
                            viewModelAdImageUrl2 = viewModel.adImageUrl2;
                        }
                        updateRegistration(4, viewModelAdImageUrl2);


                        if (viewModelAdImageUrl2 != null) {
                            // read viewModel.adImageUrl2.get()
                            viewModelAdImageUrl2Get = viewModelAdImageUrl2.get();
                        }
            }
            // The item binding is read together with the list, but only the list is observed in
            // slot 5, so replacing itemGoodGodBinding alone takes effect after the next model set
            // or invalidateAll.
            if ((dirtyFlags & 0x2820L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.itemGoodGodList
                            viewModelItemGoodGodList = viewModel.itemGoodGodList;
                            // read viewModel.itemGoodGodBinding
                            viewModelItemGoodGodBinding = viewModel.itemGoodGodBinding;
                        }
                        updateRegistration(5, viewModelItemGoodGodList);
            }
            if ((dirtyFlags & 0x2840L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.itemBookList
                            viewModelItemBookList = viewModel.itemBookList;
                            // read viewModel.itemBookBinding
                            viewModelItemBookBinding = viewModel.itemBookBinding;
                        }
                        updateRegistration(6, viewModelItemBookList);
            }
            if ((dirtyFlags & 0x2c00L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.itemBadGodBinding
                            viewModelItemBadGodBinding = viewModel.itemBadGodBinding;
                            // read viewModel.itemBadGodList
                            viewModelItemBadGodList = viewModel.itemBadGodList;
                        }
                        updateRegistration(10, viewModelItemBadGodList);
            }
            // Walks mConfig, its value, its detail and the tips flag, registering slots 8, 7 and 1
            // at each level, so a change anywhere along the chain sets a bit inside 0x3982. If any
            // link is null the flag stays false.
            if ((dirtyFlags & 0x3982L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.mConfig
                            viewModelMConfig = viewModel.mConfig;
                        }
                        updateRegistration(8, viewModelMConfig);


                        if (viewModelMConfig != null) {
                            // read viewModel.mConfig.get()
                            viewModelMConfigGet = viewModelMConfig.get();
                        }
                        updateRegistration(7, viewModelMConfigGet);


                        if (viewModelMConfigGet != null) {
                            // read viewModel.mConfig.get().getDetail()
                            viewModelMConfigDetail = viewModelMConfigGet.getDetail();
                        }
                        updateRegistration(1, viewModelMConfigDetail);


                        if (viewModelMConfigDetail != null) {
                            // read viewModel.mConfig.get().getDetail().getYongShengTips()
                            viewModelMConfigDetailYongShengTips = viewModelMConfigDetail.getYongShengTips();
                        }
                    if ((dirtyFlags & 0x3982L) != 0) {
                        if (viewModelMConfigDetailYongShengTips) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }


                        // read viewModel.mConfig.get().getDetail().getYongShengTips() ? View.VISIBLE : View.GONE
                        viewModelMConfigDetailYongShengTipsViewVISIBLEViewGONE = ((viewModelMConfigDetailYongShengTips) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x2a00 means adImageUrl1, model or full invalidate; the string read here is loaded
            // into mboundView5 further down.
            if ((dirtyFlags & 0x2a00L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.adImageUrl1
                            viewModelAdImageUrl1 = viewModel.adImageUrl1;
                        }
                        updateRegistration(9, viewModelAdImageUrl1);


                        if (viewModelAdImageUrl1 != null) {
                            // read viewModel.adImageUrl1.get()
                            viewModelAdImageUrl1Get = viewModelAdImageUrl1.get();
                        }
            }
        }
        // Views are written only after all reads, so each pass applies one consistent snapshot of
        // the model.
        if ((dirtyFlags & 0x2801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bazipaipanCon1, viewModelMDataYungChengString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bazipaipanCon5, viewModelMDataShiShenString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bazipaipanMingGeType, viewModelMDataFateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelMDataFateShortDescnText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelMDataFateDescnText);
        }
        if ((dirtyFlags & 0x2800L) != 0) {

            // Each clickable view gets the command read from the model in the 0x2800 block above.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.bazipaipanMingGeBut, viewModelCalcFriendClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView16, viewModelAdImageClick2, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelAdImageClick1, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelShareWxClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, viewModelShareCircleClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelShareQQClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.voiceUrl, viewModelToSchoolFriendClick, false);
        }
        // Only 0x2000 enters this block, so the layout managers and underline are set once per
        // invalidateAll and not again when the model changes.
        if ((dirtyFlags & 0x2000L) != 0) {

            // The two god lists share one layout-manager factory call, while mboundView3, the book
            // list, uses a different factory with different arguments.
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView14, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers.scrollLinear(1, false));
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView15, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers.scrollLinear(1, false));
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView3, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers.linear(0, false));
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setUnderLine(this.voiceUrl, true);
        }
        if ((dirtyFlags & 0x2820L) != 0) {

            // Adapter, item ids, holder factory and diff config are passed as null, so the
            // adapters library supplies its own defaults for them.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView14, viewModelItemGoodGodBinding, viewModelItemGoodGodList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
        }
        if ((dirtyFlags & 0x2c00L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView15, viewModelItemBadGodBinding, viewModelItemBadGodList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
        }
        if ((dirtyFlags & 0x2810L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView16, viewModelAdImageUrl2Get, 0, 0, 0);
        }
        if ((dirtyFlags & 0x3982L) != 0) {

            // The tips flag shows or hides the views at slots 2, 3 and 4 together as one group.
            this.mboundView2.setVisibility(viewModelMConfigDetailYongShengTipsViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(viewModelMConfigDetailYongShengTipsViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(viewModelMConfigDetailYongShengTipsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2840L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView3, viewModelItemBookBinding, viewModelItemBookList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
        }
        if ((dirtyFlags & 0x2804L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setHtml(this.mboundView4, viewModelBookStr);
        }
        if ((dirtyFlags & 0x2a00L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView5, viewModelAdImageUrl1Get, 0, 0, 0);
        }
        // The included binding's pending work runs last, after this layout's own views have been
        // written.
        executeBindingsOn(llWechat);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
