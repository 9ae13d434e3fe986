/*
 * Keeps the item_paipan_luck_info views in step with a PaiPanVM. Each observable the view model
 * exposes gets a local field slot, and its change callback sets one bit in mDirtyFlags.
 * executeBindings later reads the flags, re-reads only the view model values behind the set bits,
 * and pushes them into the texts, click handlers, images, list adapters and visibility.
 * setViewModel and invalidateAll set broad bits that make almost every group rerun. The included
 * view_wechat binding is carried along: invalidation, pending checks, the lifecycle owner and the
 * bind pass are all forwarded to it.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.AsyncDifferConfig;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

import yiqi.bazi.R;

public class ItemPaipanLuckInfoBindingImpl extends ItemPaipanLuckInfoBinding {

    /**
     * Describes 23 view slots; the container in slot 13 holds the included view_wechat layout,
     * whose binding is placed in slot 20.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(23);
        sIncludes.setIncludes(13,
            new String[] {"view_wechat"},
            new int[] {20},
            new int[] {R.layout.view_wechat});
        // Views found by their id rather than by a binding tag get slots 21 and 22; they receive
        // no bound values, so the constructor never clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bazipaipan_ming_ge_title, 21);
        sViewsWithIds.put(R.id.bazipaipan_yer_title, 22);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * mboundView14, mboundView15 and mboundView3 are the three lists, which receive the good-god,
     * bad-god and book adapters in executeBindings.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView14;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView15;
    @NonNull
    private final android.widget.ImageView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    /**
     * Maps the inflated tree into an array of 23 slots and passes it to the private constructor,
     * which casts each slot to its view type.
     */
    public ItemPaipanLuckInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ItemPaipanLuckInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots, ids 0 to 10, that onFieldChange switches on. The
        // argument order must match the parent constructor: slot 19 becomes bazipaipanCon1, slot
        // 12 the button, and slot 20 the wechat binding.
        super(bindingComponent, root, 11
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (yiqi.bazi.databinding.ViewWechatBinding) bindings[20]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[18]
            );
        // Clearing the tags removes the markers that the mapping step used to find bound views;
        // the two title views were found by id and keep their tags.
        this.bazipaipanCon1.setTag(null);
        this.bazipaipanCon5.setTag(null);
        this.bazipaipanMingGeBut.setTag(null);
        this.bazipaipanMingGeType.setTag(null);
        // Links the included binding to this one as its child binding.
        setContainedBinding(this.llWechat);
        this.lmLayout.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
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
        // Tags the root with this binding so that a later bind on the same view can find it.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the single all-bindings bit, so
        // the first pass also sets the layout managers and the underline.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 is part of every group mask tested in executeBindings, so this one bit
                // makes every group rerun, and it is the only bit that reaches the layout-manager
                // and underline group.
                mDirtyFlags = 0x2000L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        llWechat.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding counts as pending if any of its own dirty bits is set or if the included
            // wechat binding still has work.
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
        // 27: viewModel variable id
        if (27 == variableId) {
            // A value that is not a PaiPanVM fails this cast.
            setViewModel((yiqi.bazi.mvvm.paipan.vm.PaiPanVM) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable yiqi.bazi.mvvm.paipan.vm.PaiPanVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x800 is in every group mask except the all-bindings-only one. A new view model
            // therefore re-reads every value and re-registers every observable, but leaves the
            // layout managers and the underline alone.
            mDirtyFlags |= 0x800L;
        }
        // Announces the change of the @Bindable viewModel property, id 27, before the rebind is
        // scheduled.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding follows the same lifecycle as this one.
        llWechat.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, and each case
        // marks the matching dirty bit. Returning true asks the library for a rebind; an unknown
        // slot returns false and the event is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMData((androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.PaiPanResultVo>) object, fieldId);
            case 1 :
                return onChangeViewModelBookStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLlWechat((yiqi.bazi.databinding.ViewWechatBinding) object, fieldId);
            case 3 :
                return onChangeViewModelAdImageUrl2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelItemGoodGodList((androidx.databinding.ObservableList<yiqi.bazi.mvvm.paipan.vm.ItemGodVM>) object, fieldId);
            case 5 :
                return onChangeViewModelItemBookList((androidx.databinding.ObservableList<yiqi.bazi.mvvm.paipan.vm.ItemBookVM>) object, fieldId);
            case 6 :
                return onChangeViewModelMConfigGet((me.goldze.mvvmhabit.pojo.ConfigVo) object, fieldId);
            case 7 :
                return onChangeViewModelMConfig((androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.ConfigVo>) object, fieldId);
            case 8 :
                return onChangeViewModelMConfigPaiPan((me.goldze.mvvmhabit.pojo.PaiPanBean) object, fieldId);
            case 9 :
                return onChangeViewModelAdImageUrl1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelItemBadGodList((androidx.databinding.ObservableList<yiqi.bazi.mvvm.paipan.vm.ItemGodVM>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMData(androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.PaiPanResultVo> ViewModelMData, int fieldId) {
        // fieldId 0 means the observable changed as a whole. Setting bit 0x1 later reruns only the
        // five mData texts.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBookStr(androidx.databinding.ObservableField<java.lang.String> ViewModelBookStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlWechat(yiqi.bazi.databinding.ViewWechatBinding LlWechat, int fieldId) {
        // Bit 0x4 is in none of the group masks, so a change here only leads to the
        // executeBindingsOn call at the end of the pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdImageUrl2(androidx.databinding.ObservableField<java.lang.String> ViewModelAdImageUrl2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemGoodGodList(androidx.databinding.ObservableList<yiqi.bazi.mvvm.paipan.vm.ItemGodVM> ViewModelItemGoodGodList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemBookList(androidx.databinding.ObservableList<yiqi.bazi.mvvm.paipan.vm.ItemBookVM> ViewModelItemBookList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMConfigGet(me.goldze.mvvmhabit.pojo.ConfigVo ViewModelMConfigGet, int fieldId) {
        // A change of the whole config object sets 0x40, while a change of only its paiPan
        // property sets the paiPan bit 0x100; both bits are in the 0x39c0 mask and rerun the
        // mConfig chain.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // 16: paiPan property id
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMConfig(androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.ConfigVo> ViewModelMConfig, int fieldId) {
        // Replacing the value held in mConfig sets 0x80. The same paiPan notification id is mapped
        // to 0x100 here, as it is for the config object.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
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
    private boolean onChangeViewModelMConfigPaiPan(me.goldze.mvvmhabit.pojo.PaiPanBean ViewModelMConfigPaiPan, int fieldId) {
        // A change of yongShengTips alone on the same paiPan sets 0x1000, which is also in the
        // 0x39c0 mask, so the tip visibility is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // 30: yongShengTips property id
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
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
        // Flags are copied and cleared under the lock. A change that arrives while the views are
        // being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMDataFateDescnText = null;
        java.lang.String viewModelMDataYungChengString = null;
        // Read once into a local, so the whole pass works with one view model even if setViewModel
        // runs at the same time.
        yiqi.bazi.mvvm.paipan.vm.PaiPanVM viewModel = mViewModel;
        java.lang.String viewModelMDataShiShenString = null;
        androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.PaiPanResultVo> viewModelMData = null;
        androidx.databinding.ObservableList viewModelItemGoodGodList = null;
        androidx.databinding.ObservableList viewModelItemBookList = null;
        androidx.databinding.ObservableList viewModelItemBadGodList = null;
        androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.ConfigVo> viewModelMConfig = null;
        java.lang.String viewModelMDataFateShortDescnText = null;
        int viewModelMConfigPaiPanYongShengTipsViewVisible = 0;
        java.lang.String viewModelMDataFateText = null;
        ObservableField<String> viewModelBookStr = null;
        java.lang.String viewModelBookStrGet = null;
        ObservableField<String> viewModelAdImageUrl2 = null;
        java.lang.String viewModelAdImageUrl2Get = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<yiqi.bazi.mvvm.paipan.vm.ItemGodVM> viewModelItemGoodGodBinding = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<yiqi.bazi.mvvm.paipan.vm.ItemBookVM> viewModelItemBookBinding = null;
        ObservableField<String> viewModelAdImageUrl1 = null;
        java.lang.String viewModelAdImageUrl1Get = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<yiqi.bazi.mvvm.paipan.vm.ItemGodVM> viewModelItemBadGodBinding = null;
        me.goldze.mvvmhabit.pojo.PaiPanBean viewModelMConfigPaiPan = null;
        me.goldze.mvvmhabit.pojo.PaiPanResultVo viewModelMDataGet = null;
        me.goldze.mvvmhabit.pojo.ConfigVo viewModelMConfigGet = null;
        java.lang.Boolean viewModelMConfigPaiPanYongShengTips = null;
        BindingCommand viewModelCalcFriendClick = null;
        BindingCommand viewModelAdImageClick1 = null;
        BindingCommand viewModelToSchoolFriendClick = null;
        BindingCommand viewModelShareCircleClick = null;
        BindingCommand viewModelAdImageClick2 = null;
        BindingCommand viewModelShareQQClick = null;
        BindingCommand viewModelShareWxClick = null;

        // 0x3ffb covers every bit up to 0x2000 except the wechat bit 0x4, so when only the
        // included layout changed, no view model value is read: flags 0x4 give 0x4 & 0x3ffb = 0.
        if ((dirtyFlags & 0x3ffbL) != 0) {


            // Example: after a set on mData only 0x1 is raised. 0x1 & 0x2801 is nonzero, so the
            // texts are refreshed; 0x1 & 0x2800 is zero, so the click commands are left as they
            // are.
            if ((dirtyFlags & 0x2801L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mData
                        viewModelMData = viewModel.mData;
                    }
                    // Registration is redone even when the view model or field is null, which
                    // replaces the listener on an earlier field. In that case the five texts
                    // receive null.
                    updateRegistration(0, viewModelMData);


                    if (viewModelMData != null) {
                        // read viewModel.mData.get()
                        viewModelMDataGet = viewModelMData.get();
                    }


                    // If the field holds null, all five strings stay null.
                    if (viewModelMDataGet != null) {
                        // read viewModel.mData.get().FateDescnText
                        viewModelMDataFateDescnText = viewModelMDataGet.getFateDescnText();
                        // read viewModel.mData.get().FateShortDescnText
                        viewModelMDataFateShortDescnText = viewModelMDataGet.getFateShortDescnText();
                        // read viewModel.mData.get().YungChengString
                        viewModelMDataYungChengString = viewModelMDataGet.getYungChengString();
                        // read viewModel.mData.get().FateText
                        viewModelMDataFateText = viewModelMDataGet.getFateText();
                        // read viewModel.mData.get().ShiShenString
                        viewModelMDataShiShenString = viewModelMDataGet.getShiShenString();
                    }
            }
            // read the click commands
            if ((dirtyFlags & 0x2800L) != 0) {
                    // The commands are plain fields rather than observables, so they are only
                    // re-read when the view model is replaced or everything is invalidated.
                    if (viewModel != null) {
                        viewModelCalcFriendClick = viewModel.calcFriendClick;
                        viewModelAdImageClick1 = viewModel.adImageClick1;
                        viewModelToSchoolFriendClick = viewModel.toSchoolFriendClick;
                        viewModelShareCircleClick = viewModel.shareCircleClick;
                        viewModelAdImageClick2 = viewModel.adImageClick2;
                        viewModelShareQQClick = viewModel.shareQQClick;
                        viewModelShareWxClick = viewModel.shareWxClick;
                    }
            }
            if ((dirtyFlags & 0x2802L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.bookStr
                        viewModelBookStr = viewModel.bookStr;
                    }
                    // Slot 1 watches bookStr, so its set calls raise 0x2 and re-render only the
                    // HTML text.
                    updateRegistration(1, viewModelBookStr);


                    if (viewModelBookStr != null) {
                        // read viewModel.bookStr.get()
                        viewModelBookStrGet = viewModelBookStr.get();
                    }
            }
            // read viewModel.adImageUrl2
            if ((dirtyFlags & 0x2808L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.adImageUrl2
                        viewModelAdImageUrl2 = viewModel.adImageUrl2;
                    }
                    // Slot 3 ties adImageUrl2 to bit 0x8, which reloads only the second ad image.
                    updateRegistration(3, viewModelAdImageUrl2);


                    if (viewModelAdImageUrl2 != null) {
                        // read viewModel.adImageUrl2.get()
                        viewModelAdImageUrl2Get = viewModelAdImageUrl2.get();
                    }
            }
            // read viewModel.itemGoodGodList
            if ((dirtyFlags & 0x2810L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.itemGoodGodList
                        viewModelItemGoodGodList = viewModel.itemGoodGodList;
                        // read viewModel.itemGoodGodBinding
                        viewModelItemGoodGodBinding = viewModel.itemGoodGodBinding;
                    }
                    // Only the list is observed. The item binding is read alongside it, but a
                    // change to the item binding alone is not tracked.
                    updateRegistration(4, viewModelItemGoodGodList);
            }
            if ((dirtyFlags & 0x2820L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.itemBookList
                        viewModelItemBookList = viewModel.itemBookList;
                        // read viewModel.itemBookBinding
                        viewModelItemBookBinding = viewModel.itemBookBinding;
                    }
                    updateRegistration(5, viewModelItemBookList);
            }
            // 0x2c00 is the all-bindings, viewModel and bad-god-list bits, so a change to that
            // list resets only the bad-god adapter.
            if ((dirtyFlags & 0x2c00L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.itemBadGodBinding
                        viewModelItemBadGodBinding = viewModel.itemBadGodBinding;
                        // read viewModel.itemBadGodList
                        viewModelItemBadGodList = viewModel.itemBadGodList;
                    }
                    updateRegistration(10, viewModelItemBadGodList);
            }
            // read viewModel.mConfig
            if ((dirtyFlags & 0x39c0L) != 0) {
                    // The next three registrations follow the nesting: mConfig, the value it
                    // holds, and that value's paiPan. A change at any of these levels reruns this
                    // block.
                    if (viewModel != null) {
                        // read viewModel.mConfig
                        viewModelMConfig = viewModel.mConfig;
                    }
                    updateRegistration(7, viewModelMConfig);


                    if (viewModelMConfig != null) {
                        // read viewModel.mConfig.get()
                        viewModelMConfigGet = viewModelMConfig.get();
                    }
                    // Registering the ConfigVo itself catches property notifications raised by it,
                    // such as paiPan (field 16).
                    updateRegistration(6, viewModelMConfigGet);


                    if (viewModelMConfigGet != null) {
                        // read viewModel.mConfig.get().paiPan
                        viewModelMConfigPaiPan = viewModelMConfigGet.getPaiPan();
                    }
                    updateRegistration(8, viewModelMConfigPaiPan);


                    // read viewModel.mConfig.get().paiPan.yongShengTips
                    viewModelMConfigPaiPanYongShengTips = viewModelMConfigPaiPan != null ? viewModelMConfigPaiPan.getYongShengTips() : false;

                    if((dirtyFlags & 0x39c0L) != 0) {
                        if(viewModelMConfigPaiPanYongShengTips) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                // A missing mConfig value or a missing paiPan gives false, so the three
                // tip-related views are set to GONE rather than left visible.
                if (viewModelMConfigPaiPanYongShengTips != null) {
                    // read viewModel.mConfig.get().paiPan.yongShengTips ? View.VISIBLE : View.GONE
                    viewModelMConfigPaiPanYongShengTipsViewVisible = ((viewModelMConfigPaiPanYongShengTips) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            // read viewModel.adImageUrl1
            if ((dirtyFlags & 0x2a00L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.adImageUrl1
                        viewModelAdImageUrl1 = viewModel.adImageUrl1;
                    }
                    // Slot 9 ties adImageUrl1 to bit 0x200; 0x2a00 then reloads only the first ad
                    // image.
                    updateRegistration(9, viewModelAdImageUrl1);


                    if (viewModelAdImageUrl1 != null) {
                        // read viewModel.adImageUrl1.get()
                        viewModelAdImageUrl1Get = viewModelAdImageUrl1.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x2801L) != 0) {
            // Null strings from the mData block are passed to the TextViews unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bazipaipanCon1, viewModelMDataYungChengString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bazipaipanCon5, viewModelMDataShiShenString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bazipaipanMingGeType, viewModelMDataFateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelMDataFateShortDescnText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelMDataFateDescnText);
        }
        if ((dirtyFlags & 0x2800L) != 0) {
            // Seven views get their commands from the view model. When the view model is null,
            // each command passed here is null.
            ViewAdapter.onClickCommand(this.bazipaipanMingGeBut, viewModelCalcFriendClick, false);
            ViewAdapter.onClickCommand(this.mboundView16, viewModelAdImageClick2, false);
            ViewAdapter.onClickCommand(this.mboundView5, viewModelAdImageClick1, false);
            ViewAdapter.onClickCommand(this.mboundView6, viewModelShareWxClick, false);
            ViewAdapter.onClickCommand(this.mboundView7, viewModelShareCircleClick, false);
            ViewAdapter.onClickCommand(this.mboundView8, viewModelShareQQClick, false);
            ViewAdapter.onClickCommand(this.voiceUrl, viewModelToSchoolFriendClick, false);
        }
        // This group runs only after invalidateAll, never after setViewModel alone, so the layout
        // managers and the voiceUrl underline are set once per full invalidation.
        if ((dirtyFlags & 0x2000L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView14, LayoutManagers.scrollLinear(1, false));
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView15, LayoutManagers.scrollLinear(1, false));
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView3, LayoutManagers.linear(0, false));
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setUnderLine(this.voiceUrl, true);
        }
        if ((dirtyFlags & 0x2810L) != 0) {
            // No custom adapter, item ids, view holder factory or differ config is passed; the
            // item binding and the observable list decide the rows.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView14, viewModelItemGoodGodBinding, viewModelItemGoodGodList,
                    (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null,
                    (BindingRecyclerViewAdapter.ViewHolderFactory) null, (AsyncDifferConfig) null);
        }
        if ((dirtyFlags & 0x2c00L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.mboundView15, viewModelItemBadGodBinding, viewModelItemBadGodList,
                    (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null,
                    (BindingRecyclerViewAdapter.ViewHolderFactory) null, (AsyncDifferConfig) null);
        }
        if ((dirtyFlags & 0x2808L) != 0) {
            // The second ad image takes its URI from adImageUrl2 and is refreshed only when that
            // field, the view model or everything changes.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView16, viewModelAdImageUrl2Get, 0, 0, 0);
        }
        if ((dirtyFlags & 0x39c0L) != 0) {
            // One visibility value drives mboundView2, the book list and the HTML book text
            // together, so all three appear or hide as a group.
            this.mboundView2.setVisibility(viewModelMConfigPaiPanYongShengTipsViewVisible);
            this.mboundView3.setVisibility(viewModelMConfigPaiPanYongShengTipsViewVisible);
            this.mboundView4.setVisibility(viewModelMConfigPaiPanYongShengTipsViewVisible);
        }
        if ((dirtyFlags & 0x2820L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.mboundView3, viewModelItemBookBinding, viewModelItemBookList,
                    (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null,
                    (BindingRecyclerViewAdapter.ViewHolderFactory) null, (AsyncDifferConfig) null);
        }
        if ((dirtyFlags & 0x2802L) != 0) {
            // bookStr is rendered as HTML rather than as plain text.
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setHtml(this.mboundView4, viewModelBookStrGet);
        }
        if ((dirtyFlags & 0x2a00L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView5, viewModelAdImageUrl1Get, 0, 0, 0);
        }
        // Runs on every pass, whatever the flags, so the included layout flushes its own pending
        // changes together with this one.
        executeBindingsOn(llWechat);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mData
        flag 1 (0x2L): viewModel.bookStr
        flag 2 (0x4L): llWechat
        flag 3 (0x8L): viewModel.adImageUrl2
        flag 4 (0x10L): viewModel.itemGoodGodList
        flag 5 (0x20L): viewModel.itemBookList
        flag 6 (0x40L): viewModel.mConfig.get()
        flag 7 (0x80L): viewModel.mConfig
        flag 8 (0x100L): viewModel.mConfig.get().paiPan
        flag 9 (0x200L): viewModel.adImageUrl1
        flag 10 (0x400L): viewModel.itemBadGodList
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): viewModel.mConfig.get().paiPan.yongShengTips
        flag 13 (0x2000L): all bindings
        flag 14 (0x4000L): viewModel.mConfig.get().paiPan.yongShengTips ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): viewModel.mConfig.get().paiPan.yongShengTips ? View.VISIBLE : View.GONE
    flag mapping end*/
}
