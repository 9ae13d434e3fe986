/*
 * Binds a scrolling chart-results screen to a PaiPanVM. Text views show fields of the view model's
 * PaiPanResultVo, and five coloured labels show its fiveElements. Four RecyclerViews show its
 * year, month, all-month and day item lists, and whole sections are shown or hidden by the boolean
 * flags of the configuration's PaiPanBean. Observed sources report changes through onFieldChange,
 * whose helpers set bits in mDirtyFlags; executeBindings later takes and clears those bits, reads
 * just the values whose bits are set and pushes them into the views. A switch writes its checked
 * state back into showEighthLuck, and an included item_detail_god binding is invalidated, given
 * the view model and executed in the same passes as this one.
 */
package yiqi.bazi.databinding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.AsyncDifferConfig;

import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;
import me.goldze.mvvmhabit.pojo.ConfigVo;
import me.goldze.mvvmhabit.pojo.PaiPanBean;
import me.goldze.mvvmhabit.pojo.PaiPanResultVo;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.mvvm.paipan.vm.PaiPanVM;

/**
 * Holds 40 mapped slots: slots 0 to 35 are views with binding expressions (some kept here, 18, 20
 * and 31 passed to the superclass), slot 36 is the included item_detail_god binding and slots 37
 * to 39 are views that have ids only.
 */
public class ItemPaipanTenLuckBindingImpl extends ItemPaipanTenLuckBinding  {

    /**
     * Describes the one included layout: item_detail_god sits inside the view in slot 1, and its
     * binding object is placed in slot 36 of the mapped array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps three view ids to slots 37 to 39 so mapBindings can find them by id; this class hands
     * them to the superclass and binds no value to them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 40 here must match the slot count passed to mapBindings in the public constructor,
        // or included and id-only views would fall outside the array.
        sIncludes = new ViewDataBinding.IncludedLayouts(40);
        sIncludes.setIncludes(1, 
            new String[] {"item_detail_god"},
            new int[] {36},
            new int[] {R.layout.item_detail_god});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bazipaipan_setwuxing_title, 37);
        sViewsWithIds.put(R.id.bazi_xiyent_but01, 38);
        sViewsWithIds.put(R.id.bazi_xiyent_but02, 39);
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
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.TextView mboundView24;
    @NonNull
    private final android.widget.LinearLayout mboundView25;
    @NonNull
    private final android.widget.TextView mboundView26;
    @NonNull
    private final android.widget.TextView mboundView27;
    @NonNull
    private final android.widget.TextView mboundView28;
    @NonNull
    private final android.widget.TextView mboundView29;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView30;
    @NonNull
    private final android.widget.TextView mboundView32;
    @NonNull
    private final android.widget.TextView mboundView33;
    @NonNull
    private final android.widget.TextView mboundView34;
    @NonNull
    private final android.widget.TextView mboundView35;
    @NonNull
    private final com.kyleduo.switchbutton.SwitchButton mboundView4;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView5;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // listeners
    private androidx.databinding.InverseBindingListener mboundView4androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the user flips the switch in slot 4 and copies its new checked state into
        // viewModel.showEighthLuck, doing nothing when the view model or that field is null. The
        // set makes the field notify onChangeViewModelShowEighthLuck, so the next pass re-applies
        // the checked state and swaps the month and all-month list visibilities.
        @Override
        public void onChange() {
            // Inverse of viewModel.showEighthLuck.get()
            //         is viewModel.showEighthLuck.set((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView4.isChecked();
            // viewModel
            yiqi.bazi.mvvm.paipan.vm.PaiPanVM viewModel = mViewModel;
            // viewModel.showEighthLuck != null
            boolean viewModelShowEighthLuckJavaLangObjectNull = false;
            // viewModel.showEighthLuck
            androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowEighthLuck = null;

            // The same boolean is reused for both null checks, first for the view model and then
            // for its showEighthLuck field.
            viewModelShowEighthLuckJavaLangObjectNull = (viewModel) != (null);
            if (viewModelShowEighthLuckJavaLangObjectNull) {

                viewModelShowEighthLuck = viewModel.showEighthLuck;

                viewModelShowEighthLuckJavaLangObjectNull = (viewModelShowEighthLuck) != (null);
                if (viewModelShowEighthLuckJavaLangObjectNull) {

                    viewModelShowEighthLuck.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts with every bit set so the binding counts as pending from the outset; the
     * constructor's call to invalidateAll then replaces it with the single full-rebind bit
     * 0x80000.
     */
    private long mDirtyFlags = -1L;

    /**
     * Lets mapBindings walk the view tree under root and fill a 40-slot array, then hands that
     * array to the private constructor.
     */
    public ItemPaipanTenLuckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * The 11 passed to the superclass is the number of observed slots, matching the local field
     * ids 0 to 10 that onFieldChange dispatches on.
     */
    private ItemPaipanTenLuckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 11
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[37]
            , (android.widget.LinearLayout) bindings[31]
            , (yiqi.bazi.databinding.ItemDetailGodBinding) bindings[36]
            );
        // Clears the tag that mapBindings used to locate each view; the same is done for every
        // view kept in a field below.
        this.bazipaipanHoutianSetbut.setTag(null);
        this.bazipaipanResultHoutian01.setTag(null);
        this.bazipaipanShareLayout02.setTag(null);
        // Registers llGod as contained in this binding so its changes reach onFieldChange under
        // local field id 10.
        setContainedBinding(this.llGod);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.LinearLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView32 = (android.widget.TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.TextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (android.widget.TextView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView4 = (com.kyleduo.switchbutton.SwitchButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.recyclerview.widget.RecyclerView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.recyclerview.widget.RecyclerView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first pass; until then no view shows data from a view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because 0x80000 is part of every mask in
                // executeBindings, so it already forces every value to be re-read and re-applied,
                // including the layout managers and the switch listener that are set up only under
                // this bit.
                mDirtyFlags = 0x80000L;
        }
        // Keeps the included binding in step, so a full rebind here also fully rebinds
        // item_detail_god.
        llGod.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work; otherwise the answer depends on whether
            // the included binding still has pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (llGod.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 27 is accepted and treated as the PaiPanVM; any other id leaves the
        // binding unchanged and returns false so the caller knows it was ignored.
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
        // The new view model is stored before the flag is raised, so a pass triggered by
        // requestRebind reads this value.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x800 is part of every value mask, so replacing the view model re-reads and
            // re-registers all of its fields and lists.
            mDirtyFlags |= 0x800L;
        }
        // Notifies listeners on this binding that variable 27 changed, then schedules a rebind.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner)
    {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding is driven by the same lifecycle.
        llGod.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings gave to updateRegistration for the source:
        // 0 mData, 1 showEighthLuck, 2 to 5 and 8 the lists and fiveElements, 7 mConfig, 6 its
        // current ConfigVo, 9 that config's PaiPanBean, 10 the included binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMData((androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.PaiPanResultVo>) object, fieldId);
            case 1 :
                return onChangeViewModelShowEighthLuck((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelItemYearList((androidx.databinding.ObservableList<yiqi.bazi.mvvm.paipan.vm.ItemLuckVM>) object, fieldId);
            case 3 :
                return onChangeViewModelItemDayList((androidx.databinding.ObservableList<yiqi.bazi.mvvm.paipan.vm.ItemLuckVM>) object, fieldId);
            case 4 :
                return onChangeViewModelFiveElements((androidx.databinding.ObservableArrayList<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelItemAllMonthList((androidx.databinding.ObservableList<yiqi.bazi.mvvm.paipan.vm.ItemLuckVM>) object, fieldId);
            case 6 :
                return onChangeViewModelMConfigGet((me.goldze.mvvmhabit.pojo.ConfigVo) object, fieldId);
            case 7 :
                return onChangeViewModelMConfig((androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.ConfigVo>) object, fieldId);
            case 8 :
                return onChangeViewModelItemMonthList((androidx.databinding.ObservableList<yiqi.bazi.mvvm.paipan.vm.ItemLuckVM>) object, fieldId);
            case 9 :
                return onChangeViewModelMConfigPaiPan((me.goldze.mvvmhabit.pojo.PaiPanBean) object, fieldId);
            case 10 :
                return onChangeLlGod((yiqi.bazi.databinding.ItemDetailGodBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMData(androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.PaiPanResultVo> ViewModelMData, int fieldId) {
        // Field id 0 is the id the data binding library uses when the whole observable changes;
        // for a single-valued field this means a new value, so bit 0x1 triggers re-reading every
        // text taken from the result object.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowEighthLuck(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowEighthLuck, int fieldId) {
        // Bit 0x2 feeds only the switch state and the two month-list visibilities.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemYearList(androidx.databinding.ObservableList<yiqi.bazi.mvvm.paipan.vm.ItemLuckVM> ViewModelItemYearList, int fieldId) {
        // For the lists the callback arrives with id 0, and setting the bit makes the next pass
        // re-attach the list to its RecyclerView adapter.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemDayList(androidx.databinding.ObservableList<yiqi.bazi.mvvm.paipan.vm.ItemLuckVM> ViewModelItemDayList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 recomputes both the five label texts and their colours, since the colours are
     * looked up by those texts.
     */
    private boolean onChangeViewModelFiveElements(androidx.databinding.ObservableArrayList<java.lang.String> ViewModelFiveElements, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemAllMonthList(androidx.databinding.ObservableList<yiqi.bazi.mvvm.paipan.vm.ItemLuckVM> ViewModelItemAllMonthList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMConfigGet(me.goldze.mvvmhabit.pojo.ConfigVo ViewModelMConfigGet, int fieldId) {
        // ConfigVo is itself observable: a whole change sets 0x40, while property id 16 sets
        // 0x200, the same bit as a whole PaiPanBean change, so all seven section visibilities are
        // recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMConfig(androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.ConfigVo> ViewModelMConfig, int fieldId) {
        // A new ConfigVo in the mConfig field sets 0x80; id 16 is treated as in
        // onChangeViewModelMConfigGet.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemMonthList(androidx.databinding.ObservableList<yiqi.bazi.mvvm.paipan.vm.ItemLuckVM> ViewModelItemMonthList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMConfigPaiPan(me.goldze.mvvmhabit.pojo.PaiPanBean ViewModelMConfigPaiPan, int fieldId) {
        // Each PaiPanBean property id gets its own bit so only the matching visibility is redone.
        // For example, id 28 sets 0x10000, which appears only in mask 0x90ac0, so just wuXingPower
        // and the view in slot 25 are updated; a whole change (id 0) sets 0x200, which is in all
        // seven masks.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlGod(yiqi.bazi.databinding.ItemDetailGodBinding LlGod, int fieldId) {
        // Bit 0x400 is left out of mask 0xffbff, so a change reported by the included binding
        // skips all value reads here and only reaches executeBindingsOn at the end.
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
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change that arrives while views
            // are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaiPanVM viewModel = mViewModel;
        HashMap<String, Integer> paiPanColor = null;
        String riYuan = null;
        String diZhiRelation = null;
        String goodColor = null;
        String goodNumber = null;
        String goodPosition = null;
        String goodShape = null;
        String ganZhiCooperateStr = null;
        String tianGanRelation = null;
        String wuXingPercent0 = null;
        String wuXingPercent1 = null;
        String wuXingPercent2 = null;
        String wuXingPercent3 = null;
        String wuXingPercent4 = null;
        String luckStartText = null;
        boolean showEighthLuckChecked = false;
        int allMonthVisibility = 0;
        int monthVisibility = 0;
        ObservableList itemYearList = null;
        ItemBinding itemYearBinding = null;
        BindingCommand xiYongClick = null;
        BindingCommand relationClick = null;
        ObservableList itemDayList = null;
        ItemBinding itemDayBinding = null;
        String fiveElement0 = null;
        String fiveElement1 = null;
        String fiveElement2 = null;
        String fiveElement3 = null;
        String fiveElement4 = null;
        int fiveElementColor0 = 0;
        int fiveElementColor1 = 0;
        int fiveElementColor2 = 0;
        int fiveElementColor3 = 0;
        int fiveElementColor4 = 0;
        ObservableList itemAllMonthList = null;
        ItemBinding itemAllMonthBinding = null;
        ObservableList itemMonthList = null;
        ItemBinding itemMonthBinding = null;
        int wuXingPowerVisibility = 0;
        int favorableVisibility = 0;
        int ganZhiRelationshipVisibility = 0;
        int xiYongVisibility = 0;
        int shengShaVisibility = 0;
        int liuYueVisibility = 0;
        int riZhuWangShuaiVisibility = 0;

        // The colour map is needed only for the five element labels, so it is read under the same
        // mask as fiveElements.
        if ((dirtyFlags & 0x80810L) != 0) {
            // read Constants.paiPanColor
            paiPanColor = Constants.paiPanColor;
        }

        // 0xffbff is every bit from 0x1 to 0x80000 except the included binding's 0x400.
        if ((dirtyFlags & 0xffbffL) != 0) {

            // read viewModel.mData.get()
            if ((dirtyFlags & 0x80801L) != 0) {
                // Runs for a new result value, a new view model or a full rebind (0x1, 0x800,
                // 0x80000).
                ObservableField<PaiPanResultVo> viewModelMData = null;
                PaiPanResultVo viewModelMDataGet = null;
                List<Integer> wuXingLLArray = null;
                List<Integer> daYunAge = null;

                if (viewModel != null) {
                    // read viewModel.mData
                    viewModelMData = viewModel.mData;
                }
                // Registering slot 0 with the current field moves the change listener to it; a
                // null field removes the listener from the previous one.
                updateRegistration(0, viewModelMData);

                if (viewModelMData != null) {
                    viewModelMDataGet = viewModelMData.get();
                }

                // If there is no view model, field or value, every string here stays null and the
                // text views are set from null.
                if (viewModelMDataGet != null) {
                    riYuan = viewModelMDataGet.getRiYuan();
                    diZhiRelation = viewModelMDataGet.getDiZhiRelation();
                    goodColor = viewModelMDataGet.getGoodColor();
                    goodNumber = viewModelMDataGet.getGoodNumber();
                    goodPosition = viewModelMDataGet.getGoodPosition();
                    goodShape = viewModelMDataGet.getGoodShape();
                    ganZhiCooperateStr = viewModelMDataGet.getGanZhiCooperateStr();
                    tianGanRelation = viewModelMDataGet.getTianGanRelation();
                    wuXingLLArray = viewModelMDataGet.getWuXingLLArray();
                    daYunAge = viewModelMDataGet.getDaYunAge();
                }

                Integer wuXing0 = null;
                Integer wuXing1 = null;
                Integer wuXing2 = null;
                Integer wuXing3 = null;
                Integer wuXing4 = null;
                // getFromList returns null for an index outside the list, so a list shorter than
                // five leaves the missing entries null.
                if (wuXingLLArray != null) {
                    wuXing0 = getFromList(wuXingLLArray, 0);
                    wuXing3 = getFromList(wuXingLLArray, 3);
                    wuXing2 = getFromList(wuXingLLArray, 2);
                    wuXing4 = getFromList(wuXingLLArray, 4);
                    wuXing1 = getFromList(wuXingLLArray, 1);
                }

                // daYunAge holds years, months, days and hours until the luck cycle starts
                Integer daYunYears = null;
                Integer daYunMonths = null;
                Integer daYunDays = null;
                Integer daYunHours = null;
                if (daYunAge != null) {
                    daYunMonths = getFromList(daYunAge, 1);
                    daYunDays = getFromList(daYunAge, 2);
                    daYunYears = getFromList(daYunAge, 0);
                    daYunHours = getFromList(daYunAge, 3);
                }

                // A null entry becomes the text "null%" through string concatenation; an entry of
                // 35 gives "35%".
                wuXingPercent0 = wuXing0 + "%";
                wuXingPercent3 = wuXing3 + "%";
                wuXingPercent2 = wuXing2 + "%";
                wuXingPercent4 = wuXing4 + "%";
                wuXingPercent1 = wuXing1 + "%";
                // With daYunAge [3, 5, 12, 2] this yields "起运为周岁3岁5个月12天2时起运"; missing parts print
                // as "null".
                luckStartText = "起运为周岁" + daYunYears + "岁" + daYunMonths + "个月" + daYunDays + "天" + daYunHours + "时起运";
            }

            // read viewModel.showEighthLuck.get()
            if ((dirtyFlags & 0x80802L) != 0) {
                ObservableField<Boolean> viewModelShowEighthLuck = null;

                if (viewModel != null) {
                    // read viewModel.showEighthLuck
                    viewModelShowEighthLuck = viewModel.showEighthLuck;
                }
                updateRegistration(1, viewModelShowEighthLuck);

                // read safe_unbox(viewModel.showEighthLuck.get())
                showEighthLuckChecked = ViewDataBinding.safeUnbox(viewModelShowEighthLuck != null ? viewModelShowEighthLuck.get() : null);
                if (showEighthLuckChecked) {
                    dirtyFlags |= 0x2000000L;
                    dirtyFlags |= 0x200000000L;
                }
                else {
                    dirtyFlags |= 0x1000000L;
                    dirtyFlags |= 0x100000000L;
                }

                // read viewModel.showEighthLuck.get() ? View.VISIBLE : View.GONE
                allMonthVisibility = showEighthLuckChecked ? View.VISIBLE : View.GONE;
                // read viewModel.showEighthLuck.get() ? View.GONE : View.VISIBLE
                monthVisibility = showEighthLuckChecked ? View.GONE : View.VISIBLE;
            }

            // read viewModel.itemYearList
            if ((dirtyFlags & 0x80804L) != 0) {
                if (viewModel != null) {
                    // Only the list is observed; the ItemBinding is a plain field, read again only
                    // when this block runs.
                    itemYearList = viewModel.itemYearList;
                    itemYearBinding = viewModel.itemYearBinding;
                }
                // Registering slot 2 makes structural changes to the year list set bit 0x4.
                updateRegistration(2, itemYearList);
            }

            // read viewModel.xiYongClick
            if ((dirtyFlags & 0x80800L) != 0 && viewModel != null) {
                // Both commands are plain fields read only when the view model is set or on a full
                // rebind, so assigning new commands on the same view model later does not reach
                // the views.
                xiYongClick = viewModel.xiYongClick;
                relationClick = viewModel.relationClick;
            }

            // read viewModel.itemDayList
            if ((dirtyFlags & 0x80808L) != 0) {
                if (viewModel != null) {
                    itemDayList = viewModel.itemDayList;
                    itemDayBinding = viewModel.itemDayBinding;
                }
                // Registering slot 3 makes changes to the day list set bit 0x8.
                updateRegistration(3, itemDayList);
            }

            // read viewModel.fiveElements
            if ((dirtyFlags & 0x80810L) != 0) {
                ObservableArrayList<String> viewModelFiveElements = null;

                if (viewModel != null) {
                    viewModelFiveElements = viewModel.fiveElements;
                }
                updateRegistration(4, viewModelFiveElements);

                // Expects five strings; each one is used both as a label text and as the key for
                // its colour.
                if (viewModelFiveElements != null) {
                    fiveElement0 = getFromList(viewModelFiveElements, 0);
                    fiveElement2 = getFromList(viewModelFiveElements, 2);
                    fiveElement1 = getFromList(viewModelFiveElements, 1);
                    fiveElement4 = getFromList(viewModelFiveElements, 4);
                    fiveElement3 = getFromList(viewModelFiveElements, 3);
                }

                Integer color0 = null;
                Integer color1 = null;
                Integer color2 = null;
                Integer color3 = null;
                Integer color4 = null;
                // A string missing from Constants.paiPanColor gives null, which safeUnbox turns
                // into colour 0, fully transparent text.
                if (paiPanColor != null) {
                    // read Constants.paiPanColor.get(viewModel.fiveElements.get(n))
                    color0 = paiPanColor.get(fiveElement0);
                    color2 = paiPanColor.get(fiveElement2);
                    color1 = paiPanColor.get(fiveElement1);
                    color4 = paiPanColor.get(fiveElement4);
                    color3 = paiPanColor.get(fiveElement3);
                }

                fiveElementColor0 = ViewDataBinding.safeUnbox(color0);
                fiveElementColor2 = ViewDataBinding.safeUnbox(color2);
                fiveElementColor1 = ViewDataBinding.safeUnbox(color1);
                fiveElementColor4 = ViewDataBinding.safeUnbox(color4);
                fiveElementColor3 = ViewDataBinding.safeUnbox(color3);
            }

            // read viewModel.itemAllMonthList
            if ((dirtyFlags & 0x80820L) != 0) {
                if (viewModel != null) {
                    itemAllMonthList = viewModel.itemAllMonthList;
                    itemAllMonthBinding = viewModel.itemAllMonthBinding;
                }
                // Registering slot 5 makes changes to the all-month list set bit 0x20.
                updateRegistration(5, itemAllMonthList);
            }

            // read viewModel.itemMonthList
            if ((dirtyFlags & 0x80900L) != 0) {
                if (viewModel != null) {
                    itemMonthBinding = viewModel.itemMonthBinding;
                    itemMonthList = viewModel.itemMonthList;
                }
                // Registering slot 8 makes changes to the month list set bit 0x100.
                updateRegistration(8, itemMonthList);
            }

            // read viewModel.mConfig.get().paiPan
            if ((dirtyFlags & 0xffac0L) != 0) {
                ObservableField<ConfigVo> viewModelMConfig = null;
                ConfigVo viewModelMConfigGet = null;
                PaiPanBean viewModelMConfigPaiPan = null;

                if (viewModel != null) {
                    viewModelMConfig = viewModel.mConfig;
                }
                // Each link of mConfig, its ConfigVo and that config's PaiPanBean is registered on
                // every pass, so when an outer value is replaced the listeners move to the new
                // inner objects and leave the old ones.
                updateRegistration(7, viewModelMConfig);

                if (viewModelMConfig != null) {
                    viewModelMConfigGet = viewModelMConfig.get();
                }
                updateRegistration(6, viewModelMConfigGet);

                if (viewModelMConfigGet != null) {
                    viewModelMConfigPaiPan = viewModelMConfigGet.getPaiPan();
                }
                updateRegistration(9, viewModelMConfigPaiPan);

                // read viewModel.mConfig.get().paiPan.wuXingPower ? View.VISIBLE : View.GONE
                if ((dirtyFlags & 0x90ac0L) != 0) {
                    boolean wuXingPower = false;
                    // With no PaiPanBean every flag stays false, so every configurable section is
                    // GONE.
                    if (viewModelMConfigPaiPan != null) {
                        wuXingPower = viewModelMConfigPaiPan.getWuXingPower();
                    }
                    dirtyFlags |= wuXingPower ? 0x20000000L : 0x10000000L;
                    wuXingPowerVisibility = wuXingPower ? View.VISIBLE : View.GONE;
                }

                // read viewModel.mConfig.get().paiPan.favorable ? View.VISIBLE : View.GONE
                if ((dirtyFlags & 0xa0ac0L) != 0) {
                    boolean favorable = false;
                    if (viewModelMConfigPaiPan != null) {
                        favorable = viewModelMConfigPaiPan.getFavorable();
                    }
                    dirtyFlags |= favorable ? 0x2000000000L : 0x1000000000L;
                    favorableVisibility = favorable ? View.VISIBLE : View.GONE;
                }

                // read viewModel.mConfig.get().paiPan.ganZhiRelationship ? View.VISIBLE : View.GONE
                if ((dirtyFlags & 0x82ac0L) != 0) {
                    boolean ganZhiRelationship = false;
                    if (viewModelMConfigPaiPan != null) {
                        ganZhiRelationship = viewModelMConfigPaiPan.getGanZhiRelationship();
                    }
                    dirtyFlags |= ganZhiRelationship ? 0x200000L : 0x100000L;
                    ganZhiRelationshipVisibility = ganZhiRelationship ? View.VISIBLE : View.GONE;
                }

                // read viewModel.mConfig.get().paiPan.xiYong ? View.VISIBLE : View.GONE
                if ((dirtyFlags & 0x88ac0L) != 0) {
                    boolean xiYong = false;
                    if (viewModelMConfigPaiPan != null) {
                        xiYong = viewModelMConfigPaiPan.getXiYong();
                    }
                    dirtyFlags |= xiYong ? 0x800000000L : 0x400000000L;
                    xiYongVisibility = xiYong ? View.VISIBLE : View.GONE;
                }

                // read viewModel.mConfig.get().paiPan.shengSha ? View.VISIBLE : View.GONE
                if ((dirtyFlags & 0xc0ac0L) != 0) {
                    boolean shengSha = false;
                    if (viewModelMConfigPaiPan != null) {
                        shengSha = viewModelMConfigPaiPan.getShengSha();
                    }
                    dirtyFlags |= shengSha ? 0x8000000L : 0x4000000L;
                    shengShaVisibility = shengSha ? View.VISIBLE : View.GONE;
                }

                // read viewModel.mConfig.get().paiPan.liuYue ? View.VISIBLE : View.GONE
                if ((dirtyFlags & 0x81ac0L) != 0) {
                    boolean liuYue = false;
                    if (viewModelMConfigPaiPan != null) {
                        liuYue = viewModelMConfigPaiPan.getLiuYue();
                    }
                    dirtyFlags |= liuYue ? 0x80000000L : 0x40000000L;
                    liuYueVisibility = liuYue ? View.VISIBLE : View.GONE;
                }

                // read viewModel.mConfig.get().paiPan.riZhuWangShuai ? View.VISIBLE : View.GONE
                if ((dirtyFlags & 0x84ac0L) != 0) {
                    boolean riZhuWangShuai = false;
                    if (viewModelMConfigPaiPan != null) {
                        riZhuWangShuai = viewModelMConfigPaiPan.getRiZhuWangShuai();
                    }
                    dirtyFlags |= riZhuWangShuai ? 0x800000L : 0x400000L;
                    riZhuWangShuaiVisibility = riZhuWangShuai ? View.VISIBLE : View.GONE;
                }
            }
        }

        // From here on views are only written, each under the same mask that produced its value,
        // so an unchanged value is not pushed again.
        if ((dirtyFlags & 0x80800L) != 0) {
            ViewAdapter.onClickCommand(this.bazipaipanHoutianSetbut, xiYongClick, false);
            // The included binding gets the same view model, so its own expressions read from this
            // PaiPanVM.
            this.llGod.setViewModel(viewModel);
            ViewAdapter.onClickCommand(this.mboundView10, relationClick, false);
        }
        if ((dirtyFlags & 0x80810L) != 0) {
            // Each element label gets its text and the colour looked up from that text; labels are
            // in slots 20, 21, 22, 23 and 24 in list order 0 to 4.
            TextViewBindingAdapter.setText(this.bazipaipanResultHoutian01, fiveElement0);
            this.bazipaipanResultHoutian01.setTextColor(fiveElementColor0);
            TextViewBindingAdapter.setText(this.mboundView21, fiveElement1);
            this.mboundView21.setTextColor(fiveElementColor1);
            TextViewBindingAdapter.setText(this.mboundView22, fiveElement2);
            this.mboundView22.setTextColor(fiveElementColor2);
            TextViewBindingAdapter.setText(this.mboundView23, fiveElement3);
            this.mboundView23.setTextColor(fiveElementColor3);
            TextViewBindingAdapter.setText(this.mboundView24, fiveElement4);
            this.mboundView24.setTextColor(fiveElementColor4);
        }
        if ((dirtyFlags & 0xa0ac0L) != 0) {
            this.bazipaipanShareLayout02.setVisibility(favorableVisibility);
        }
        if ((dirtyFlags & 0xc0ac0L) != 0) {
            // The whole included item_detail_god layout is shown or hidden by the shengSha flag.
            this.llGod.getRoot().setVisibility(shengShaVisibility);
        }
        if ((dirtyFlags & 0x80801L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView11, tianGanRelation);
            TextViewBindingAdapter.setText(this.mboundView12, diZhiRelation);
            TextViewBindingAdapter.setText(this.mboundView13, ganZhiCooperateStr);
            TextViewBindingAdapter.setText(this.mboundView16, riYuan);
            // The luck-start sentence goes to the text in slot 2; the five percentages go to slots
            // 26 to 30 in list order 0 to 4.
            TextViewBindingAdapter.setText(this.mboundView2, luckStartText);
            TextViewBindingAdapter.setText(this.mboundView26, wuXingPercent0);
            TextViewBindingAdapter.setText(this.mboundView27, wuXingPercent1);
            TextViewBindingAdapter.setText(this.mboundView28, wuXingPercent2);
            TextViewBindingAdapter.setText(this.mboundView29, wuXingPercent3);
            TextViewBindingAdapter.setText(this.mboundView30, wuXingPercent4);
            TextViewBindingAdapter.setText(this.mboundView32, goodNumber);
            TextViewBindingAdapter.setText(this.mboundView33, goodColor);
            TextViewBindingAdapter.setText(this.mboundView34, goodPosition);
            TextViewBindingAdapter.setText(this.mboundView35, goodShape);
        }
        if ((dirtyFlags & 0x84ac0L) != 0) {
            this.mboundView15.setVisibility(riZhuWangShuaiVisibility);
        }
        if ((dirtyFlags & 0x88ac0L) != 0) {
            // Both the view in slot 17 and the one in slot 19 follow the xiYong flag.
            this.mboundView17.setVisibility(xiYongVisibility);
            this.mboundView19.setVisibility(xiYongVisibility);
        }
        if ((dirtyFlags & 0x90ac0L) != 0) {
            this.mboundView25.setVisibility(wuXingPowerVisibility);
        }
        // Runs only on a full rebind, so layout managers are installed once per invalidateAll and
        // are not replaced when just the view model changes.
        if ((dirtyFlags & 0x80000L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView3, LayoutManagers.scrollGrid(8));
            // Installs the inverse listener on the switch, which is what makes user toggles flow
            // back into showEighthLuck.
            CompoundButtonBindingAdapter.setListeners(this.mboundView4, (CompoundButton.OnCheckedChangeListener) null, mboundView4androidCheckedAttrChanged);
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView5, LayoutManagers.scrollGrid(10));
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView6, LayoutManagers.scrollGrid(12, 0, false));
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView8, LayoutManagers.scrollGrid(12));
        }
        if ((dirtyFlags & 0x80804L) != 0) {
            // The year list is bound to the RecyclerView in slot 3 with the view model's item
            // layout; passing null for the adapter and its helpers leaves their choice to the
            // adapter library.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView3, itemYearBinding, itemYearList,
                    (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null,
                    (BindingRecyclerViewAdapter.ViewHolderFactory) null, (AsyncDifferConfig) null);
        }
        if ((dirtyFlags & 0x80802L) != 0) {
            // Setting the checked state from the field can itself trigger the inverse listener,
            // which writes back the same value.
            CompoundButtonBindingAdapter.setChecked(this.mboundView4, showEighthLuckChecked);
            this.mboundView5.setVisibility(monthVisibility);
            this.mboundView6.setVisibility(allMonthVisibility);
        }
        if ((dirtyFlags & 0x80900L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.mboundView5, itemMonthBinding, itemMonthList,
                    (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null,
                    (BindingRecyclerViewAdapter.ViewHolderFactory) null, (AsyncDifferConfig) null);
        }
        if ((dirtyFlags & 0x80820L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.mboundView6, itemAllMonthBinding, itemAllMonthList,
                    (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null,
                    (BindingRecyclerViewAdapter.ViewHolderFactory) null, (AsyncDifferConfig) null);
        }
        if ((dirtyFlags & 0x81ac0L) != 0) {
            // The container in slot 7 and the day list in slot 8 share the liuYue flag.
            this.mboundView7.setVisibility(liuYueVisibility);
            this.mboundView8.setVisibility(liuYueVisibility);
        }
        if ((dirtyFlags & 0x80808L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.mboundView8, itemDayBinding, itemDayList,
                    (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null,
                    (BindingRecyclerViewAdapter.ViewHolderFactory) null, (AsyncDifferConfig) null);
        }
        if ((dirtyFlags & 0x82ac0L) != 0) {
            this.mboundView9.setVisibility(ganZhiRelationshipVisibility);
        }
        // Runs the included binding's pending work after this binding's, so in the same pass it
        // sees the view model set above.
        executeBindingsOn(llGod);
    }
        
}
