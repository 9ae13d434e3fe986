/*
 * Binds a PaiPanVM to a scrolling detail layout of 40 mapped views, one of which holds a nested
 * item_detail_god binding kept in llGod. The view model's observable fields, lists and config
 * beans are registered under local ids 0 to 11. A change on any of them sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits, recomputes only the
 * values whose masks match, and pushes them to the views. Texts come from the result in mData,
 * colours from Constants.paiPanColor, section visibility from the mConfig detail and paiPan flags,
 * and four RecyclerViews from the view model's item lists; a SwitchButton writes back into
 * showEighthLuck.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;
import me.goldze.mvvmhabit.pojo.ConfigVo;
import me.goldze.mvvmhabit.pojo.PaiPanBean;
import me.goldze.mvvmhabit.pojo.PaiPanDetailBean;
import me.goldze.mvvmhabit.pojo.PaiPanResultVo;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.mvvm.paipan.vm.ItemLuckVM;
import yiqi.bazi.mvvm.paipan.vm.PaiPanVM;

/**
 * Views reached only by their slot in the bindings array are held in mboundView fields named after
 * that slot; the views with layout ids and the included llGod are passed to the parent constructor
 * and used through its fields.
 */
public class ItemPaipanTenLuckDetailBindingImpl extends ItemPaipanTenLuckDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has 40 bindable slots; the view in slot 1 contains the include of
        // item_detail_god, whose binding fills slot 36 and reaches the parent as llGod.
        sIncludes = new ViewDataBinding.IncludedLayouts(40);
        sIncludes.setIncludes(1, 
            new String[] {"item_detail_god"},
            new int[] {36},
            new int[] {R.layout.item_detail_god});
        // Three views are located by resource id rather than by tag and take the top slots 37 to
        // 39; the constructor passes them to the parent along with slots 18, 20 and 31.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bazipaipan_setwuxing_title, 37);
        sViewsWithIds.put(R.id.bazi_xiyent_but01, 38);
        sViewsWithIds.put(R.id.bazi_xiyent_but02, 39);
    }
    // Inverse Binding Event Handlers
private InverseBindingListener mboundView4androidCheckedAttrChanged = new InverseBindingListener() {
    // Runs when the user toggles the SwitchButton in mboundView4 and copies its checked state into
    // viewModel.showEighthLuck; the set fires onChangeViewModelShowEighthLuck, which marks bit 0x2
    // so the next pass swaps the month and all-month lists.
    @Override
    public void onChange() {
        // Inverse of mViewModel.showEighthLuck.get()
        //         is mViewModel.showEighthLuck.set((java.lang.Boolean) callbackArg_0)
        boolean callbackArg_0 = mboundView4.isChecked();
        // localize variables for thread safety
        // mViewModel
        PaiPanVM mViewModel = ItemPaipanTenLuckDetailBindingImpl.this.mViewModel;
        // mViewModel != null
        boolean mViewModelShowEighthLuckJavaLangObjectNull = false;
        // The listener can fire before setViewModel has been called, so both the view model and
        // its field are checked before writing.
        mViewModelShowEighthLuckJavaLangObjectNull = (mViewModel != null);
        if (mViewModelShowEighthLuckJavaLangObjectNull) {


            // mViewModel.showEighthLuck != null
            boolean mViewModelShowEighthLuckJavaLangObjectNull1 = false;
            // mViewModel.showEighthLuck
            ObservableField<java.lang.Boolean> mViewModelShowEighthLuck = mViewModel.showEighthLuck;

            mViewModelShowEighthLuckJavaLangObjectNull1 = (mViewModelShowEighthLuck) != (null);
            if (mViewModelShowEighthLuckJavaLangObjectNull1) {




                // If the view model or the field is null, nothing is written and the toggle only
                // changes the switch itself.
                mViewModelShowEighthLuck.set(((java.lang.Boolean) (callbackArg_0)));
            }
        }
    }
};

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x100000
     * alone. Bits 0 to 20 follow the flag mapping block; bit 20 runs every block of
     * executeBindings, since each mask there includes 0x100000.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ScrollView mboundView0;
    /**
     * Slot 1 is the LinearLayout that hosts the included god section; slot 0, the root ScrollView,
     * is held in the field above.
     */
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Clicking this text runs viewModel.relationClick; it is wired in the same pass that hands the
     * view model to llGod.
     */
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final LinearLayout mboundView14;
    @NonNull
    private final LinearLayout mboundView15;
    /**
     * Shows the riYuan string read from the current mData result.
     */
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final LinearLayout mboundView17;
    @NonNull
    private final LinearLayout mboundView19;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView21;
    @NonNull
    private final TextView mboundView22;
    @NonNull
    private final TextView mboundView23;
    @NonNull
    private final TextView mboundView24;
    @NonNull
    private final LinearLayout mboundView25;
    @NonNull
    private final TextView mboundView26;
    @NonNull
    private final TextView mboundView27;
    @NonNull
    private final TextView mboundView28;
    @NonNull
    private final TextView mboundView29;
    /**
     * Shows itemYearList through itemYearBinding; its layout manager is set only on a full
     * invalidation.
     */
    @NonNull
    private final RecyclerView mboundView3;
    @NonNull
    private final TextView mboundView30;
    /**
     * mboundView32 to mboundView35 show goodNumber, goodColor, goodPosition and goodShape from
     * mData, in that order.
     */
    @NonNull
    private final TextView mboundView32;
    @NonNull
    private final TextView mboundView33;
    @NonNull
    private final TextView mboundView34;
    @NonNull
    private final TextView mboundView35;
    /**
     * Two-way bound to showEighthLuck: setChecked pushes model to view, and the inverse listener
     * pushes view to model.
     */
    @NonNull
    private final SwitchButton mboundView4;
    /**
     * Shows itemMonthList; visible only while showEighthLuck is false or null.
     */
    @NonNull
    private final RecyclerView mboundView5;
    /**
     * Shows itemAllMonthList; visible only while showEighthLuck is true.
     */
    @NonNull
    private final RecyclerView mboundView6;
    @NonNull
    private final LinearLayout mboundView7;
    /**
     * Shows itemDayList; its visibility follows the liuYue flag, the same as the layout in
     * mboundView7.
     */
    @NonNull
    private final RecyclerView mboundView8;
    @NonNull
    private final LinearLayout mboundView9;

    /**
     * mapBindings walks the inflated view tree once and fills a 40-slot array using the include
     * and id tables, and the private constructor then takes each view out of it by slot.
     */
    public ItemPaipanTenLuckDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ItemPaipanTenLuckDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the number of local observable ids, matching the cases 0 to 11 handled in
        // onFieldChange; each cast assumes the layout puts that view type in that slot, or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 12
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[37]
            , (android.widget.LinearLayout) bindings[31]
            , (yiqi.bazi.databinding.ItemDetailGodBinding) bindings[36]
            );
        // Clears the layout tag through which mapBindings located each bound view, once the view
        // is held in a field.
        this.bazipaipanHoutianSetbut.setTag(null);
        this.bazipaipanResultHoutian01.setTag(null);
        this.bazipaipanShareLayout02.setTag(null);
        // Makes this binding the container of llGod, so the included binding is driven through
        // this one.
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
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full bind; until it runs every view keeps its inflated state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, because observable callbacks and executeBindings both read
        // and write it.
        synchronized(this) {
                // Plain assignment rather than OR: any pending bits are dropped, since bit 20
                // alone already matches every mask.
                mDirtyFlags = 0x100000L;
        }
        // The included binding keeps its own dirty flags and must be invalidated separately.
        llGod.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or the included llGod still has unbound changes.
        synchronized(this) {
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
        // Only variable id 27 is known; any other id leaves state untouched and returns false so
        // the caller can tell the variable is not part of this layout.
        boolean variableSet = true;
        // 27: viewModel
        if (27 == variableId) {
            setViewModel((PaiPanVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PaiPanVM ViewModel) {
        // mViewModel is set outside the lock; bit 0x1000 is in every mask except the
        // invalidate-only one, so the next pass re-reads every member of the new model and moves
        // each registration onto its fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Tells observers of this binding that the viewModel variable changed, then schedules the
        // pass that applies it.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding also needs the owner so its own lifecycle-aware observers work.
        llGod.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings; a true return
        // marks the change as relevant, so a rebind is requested, while unknown ids return false
        // and are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMData((ObservableField<PaiPanResultVo>) object, fieldId);
            case 1 :
                return onChangeViewModelShowEighthLuck((ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelItemYearList((ObservableList<ItemLuckVM>) object, fieldId);
            case 3 :
                return onChangeViewModelItemDayList((ObservableList<ItemLuckVM>) object, fieldId);
            case 4 :
                return onChangeViewModelFiveElements((ObservableArrayList<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelItemAllMonthList((ObservableList<ItemLuckVM>) object, fieldId);
            case 6 :
                return onChangeViewModelMConfigDetail((PaiPanDetailBean) object, fieldId);
            case 7 :
                return onChangeViewModelMConfigGet((ConfigVo) object, fieldId);
            case 8 :
                return onChangeViewModelMConfig((ObservableField<ConfigVo>) object, fieldId);
            case 9 :
                return onChangeViewModelItemMonthList((ObservableList<ItemLuckVM>) object, fieldId);
            case 10 :
                return onChangeViewModelMConfigPaiPan((PaiPanBean) object, fieldId);
            case 11 :
                return onChangeLlGod((ItemDetailGodBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMData(ObservableField<PaiPanResultVo> ViewModelMData, int fieldId) {
        // fieldId 0 is the whole-object notification an ObservableField sends on set; only then is
        // bit 0x1 marked, which re-runs just the text block fed by mData.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowEighthLuck(ObservableField<java.lang.Boolean> ViewModelShowEighthLuck, int fieldId) {
        // Marks bit 0x2, which re-reads the flag, re-checks the switch and swaps the visibility of
        // the two month lists.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemYearList(ObservableList<ItemLuckVM> ViewModelItemYearList, int fieldId) {
        // Any list change with fieldId 0 marks bit 0x4; on the next pass the year adapter is set
        // again with the same list.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemDayList(ObservableList<ItemLuckVM> ViewModelItemDayList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x10, which re-reads the five entries together with their colours from the shared
     * colour map.
     */
    private boolean onChangeViewModelFiveElements(ObservableArrayList<java.lang.String> ViewModelFiveElements, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemAllMonthList(ObservableList<ItemLuckVM> ViewModelItemAllMonthList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMConfigDetail(PaiPanDetailBean ViewModelMConfigDetail, int fieldId) {
        // A whole-object change marks 0x40, which is in every detail mask, so all six flags are
        // re-read. A single property id marks only its own bit: fieldId 13 sets 0x2000, which only
        // the mask 0x1031c0 shares among the visibility masks, so just liuYue is re-read and only
        // mboundView7 and mboundView8 change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 13) {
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
    private boolean onChangeViewModelMConfigGet(ConfigVo ViewModelMConfigGet, int fieldId) {
        // A whole-object change on the ConfigVo marks 0x80; property 5 marks the detail bit 0x40
        // and property 16 marks the paiPan bit 0x400, so each re-reads only the bean behind it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMConfig(ObservableField<ConfigVo> ViewModelMConfig, int fieldId) {
        // Setting mConfig marks 0x100, which is in both the detail and paiPan masks, so the whole
        // config chain is re-read and re-registered.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemMonthList(ObservableList<ItemLuckVM> ViewModelItemMonthList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMConfigPaiPan(PaiPanBean ViewModelMConfigPaiPan, int fieldId) {
        // Property 9 marks 0x80000, which only the mask 0x181580 contains, so only
        // ganZhiRelationship is re-read and only mboundView9 changes visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlGod(ItemDetailGodBinding LlGod, int fieldId) {
        // Bit 0x800 is in none of the masks in executeBindings, so a change in llGod recomputes
        // nothing here; the closing executeBindingsOn(llGod) still runs.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared in one locked step, so a change that arrives during this
        // pass sets fresh bits and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works on one view model even if setViewModel is
        // called meanwhile.
        PaiPanVM viewModel = mViewModel;
        HashMap<String, Integer> paiPanColor = null;
        String riYuan = null;
        String tianGanRelation = null;
        String diZhiRelation = null;
        String ganZhiCooperateStr = null;
        String goodNumber = null;
        String goodColor = null;
        String goodPosition = null;
        String goodShape = null;
        String wuXing0Text = null;
        String wuXing1Text = null;
        String wuXing2Text = null;
        String wuXing3Text = null;
        String wuXing4Text = null;
        String qiYunText = null;
        boolean showEighthLuckChecked = false;
        int allMonthVisibility = 0;
        int monthVisibility = 0;
        ObservableList<ItemLuckVM> itemYearList = null;
        ItemBinding itemYearBinding = null;
        BindingCommand relationClick = null;
        BindingCommand xiYongClick = null;
        ObservableList<ItemLuckVM> itemDayList = null;
        ItemBinding itemDayBinding = null;
        String fiveElement0 = null;
        String fiveElement1 = null;
        String fiveElement2 = null;
        String fiveElement3 = null;
        String fiveElement4 = null;
        int fiveElement0Color = 0;
        int fiveElement1Color = 0;
        int fiveElement2Color = 0;
        int fiveElement3Color = 0;
        int fiveElement4Color = 0;
        ObservableList<ItemLuckVM> itemAllMonthList = null;
        ItemBinding itemAllMonthBinding = null;
        ObservableList<ItemLuckVM> itemMonthList = null;
        ItemBinding itemMonthBinding = null;
        int shengShaVisibility = 0;
        int favorableVisibility = 0;
        int xiYongVisibility = 0;
        int liuYueVisibility = 0;
        int wuXingPowerVisibility = 0;
        int riZhuWangShuaiVisibility = 0;
        int ganZhiRelationshipVisibility = 0;

        // The colour map is only needed when the five-element block runs, and it uses the same
        // mask.
        if ((dirtyFlags & 0x101010L) != 0) {
            paiPanColor = Constants.paiPanColor;
        }

        // Skips all reads when the only dirty bit is llGod's 0x800, the single flag this mask
        // leaves out.
        if ((dirtyFlags & 0x1ff7ffL) != 0) {


            if ((dirtyFlags & 0x101001L) != 0) {
                ObservableField<PaiPanResultVo> viewModelMData = null;
                PaiPanResultVo viewModelMDataValue = null;
                List<Integer> viewModelMDataWuXingLLArray = null;
                List<Integer> viewModelMDataDaYunAge = null;
                        if (viewModel != null) {
                            // read viewModel.mData
                            viewModelMData = viewModel.mData;
                        }
                        // Re-points registration 0 at the current mData field, so onFieldChange
                        // case 0 follows that instance; a null field unregisters it.
                        updateRegistration(0, viewModelMData);


                        if (viewModelMData != null) {
                            // read viewModel.mData.get()
                            viewModelMDataValue = viewModelMData.get();
                        }


                        // With a null result every text stays null and the percentage and
                        // start-age texts below are built from null values.
                        if (viewModelMDataValue != null) {
                            riYuan = viewModelMDataValue.getRiYuan();
                            diZhiRelation = viewModelMDataValue.getDiZhiRelation();
                            goodColor = viewModelMDataValue.getGoodColor();
                            goodNumber = viewModelMDataValue.getGoodNumber();
                            goodPosition = viewModelMDataValue.getGoodPosition();
                            goodShape = viewModelMDataValue.getGoodShape();
                            ganZhiCooperateStr = viewModelMDataValue.getGanZhiCooperateStr();
                            tianGanRelation = viewModelMDataValue.getTianGanRelation();
                            viewModelMDataWuXingLLArray = viewModelMDataValue.getWuXingLLArray();
                            viewModelMDataDaYunAge = viewModelMDataValue.getDaYunAge();
                        }

                Integer wuXing0 = null;
                Integer wuXing1 = null;
                Integer wuXing2 = null;
                Integer wuXing3 = null;
                Integer wuXing4 = null;
                // getFromList returns null for a missing index, so a short array leaves the later
                // entries null rather than throwing.
                if (viewModelMDataWuXingLLArray != null) {
                    wuXing0 = getFromList(viewModelMDataWuXingLLArray, 0);
                    wuXing3 = getFromList(viewModelMDataWuXingLLArray, 3);
                    wuXing2 = getFromList(viewModelMDataWuXingLLArray, 2);
                    wuXing4 = getFromList(viewModelMDataWuXingLLArray, 4);
                    wuXing1 = getFromList(viewModelMDataWuXingLLArray, 1);
                }

                Integer daYunAge0 = null;
                Integer daYunAge1 = null;
                Integer daYunAge2 = null;
                Integer daYunAge3 = null;
                if (viewModelMDataDaYunAge != null) {
                    daYunAge1 = getFromList(viewModelMDataDaYunAge, 1);
                    daYunAge2 = getFromList(viewModelMDataDaYunAge, 2);
                    daYunAge0 = getFromList(viewModelMDataDaYunAge, 0);
                    daYunAge3 = getFromList(viewModelMDataDaYunAge, 3);
                }

                // String concatenation turns a null entry into text: an array of [30, 20] gives
                // "30%" and "20%" for the first two views and "null%" for the other three.
                wuXing0Text = wuXing0 + "%";
                wuXing3Text = wuXing3 + "%";
                wuXing2Text = wuXing2 + "%";
                wuXing4Text = wuXing4 + "%";
                wuXing1Text = wuXing1 + "%";
                // "起运为周岁" + years + "岁" + months + "个月" + days + "天" + hours + "时起运"
                qiYunText = "起运为周岁" + daYunAge0 + "岁" + daYunAge1 + "个月" + daYunAge2 + "天" + daYunAge3 + "时起运";
            }

            if ((dirtyFlags & 0x101002L) != 0) {
                ObservableField<java.lang.Boolean> viewModelShowEighthLuck = null;
                java.lang.Boolean showEighthLuckGet = null;


                        if (viewModel != null) {
                            // read viewModel.showEighthLuck
                            viewModelShowEighthLuck = viewModel.showEighthLuck;
                        }
                        updateRegistration(1, viewModelShowEighthLuck);


                        if (viewModelShowEighthLuck != null) {
                            // read viewModel.showEighthLuck.get()
                            showEighthLuckGet = viewModelShowEighthLuck.get();
                        }
                        // safeUnbox turns a null Boolean into false, so an unset flag shows the
                        // month list and hides the all-month list.
                        showEighthLuckChecked = ViewDataBinding.safeUnbox(showEighthLuckGet);
                        if ((dirtyFlags & 0x101002L) != 0) {
                            if (showEighthLuckChecked) {
                                    dirtyFlags |= 0x1000000L;
                                    dirtyFlags |= 0x40000000L;
                            }
                            else {
                                    dirtyFlags |= 0x800000L;
                                    dirtyFlags |= 0x20000000L;
                            }
                        }


                        // read viewModel.showEighthLuck.get() ? View.VISIBLE : View.GONE
                        allMonthVisibility = ((showEighthLuckChecked) ? (View.VISIBLE) : (View.GONE));
                        // read viewModel.showEighthLuck.get() ? View.GONE : View.VISIBLE
                        monthVisibility = ((showEighthLuckChecked) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x101004L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.itemYearList
                            itemYearList = viewModel.itemYearList;
                            // read viewModel.itemYearBinding
                            itemYearBinding = viewModel.itemYearBinding;
                        }
                        // Only the list is observed; itemYearBinding is read again only when the
                        // view model or a full invalidation marks this block.
                        updateRegistration(2, itemYearList);
            }
            // The commands are plain fields, read only when the view model itself changes or on a
            // full invalidation; with a null view model both stay null.
            if ((dirtyFlags & 0x101000L) != 0 && viewModel != null) {

                        // read viewModel.xiYongClick
                        xiYongClick = viewModel.xiYongClick;

                        // read viewModel.relationClick
                        relationClick = viewModel.relationClick;
            }
            if ((dirtyFlags & 0x101008L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.itemDayList
                            itemDayList = viewModel.itemDayList;
                            // read viewModel.itemDayBinding
                            itemDayBinding = viewModel.itemDayBinding;
                        }
                        updateRegistration(3, itemDayList);
            }
            if ((dirtyFlags & 0x101010L) != 0) {
                ObservableArrayList<java.lang.String> viewModelFiveElements = null;


                        if (viewModel != null) {
                            // read viewModel.fiveElements
                            viewModelFiveElements = viewModel.fiveElements;
                        }
                        // Registration 4 follows the fiveElements list, so adding or replacing an
                        // entry marks bit 0x10.
                        updateRegistration(4, viewModelFiveElements);


                        if (viewModelFiveElements != null) {
                            fiveElement0 = getFromList(viewModelFiveElements, 0);
                            fiveElement2 = getFromList(viewModelFiveElements, 2);
                            fiveElement1 = getFromList(viewModelFiveElements, 1);
                            fiveElement4 = getFromList(viewModelFiveElements, 4);
                            fiveElement3 = getFromList(viewModelFiveElements, 3);
                        }

                Integer fiveElement0ColorValue = null;
                Integer fiveElement1ColorValue = null;
                Integer fiveElement2ColorValue = null;
                Integer fiveElement3ColorValue = null;
                Integer fiveElement4ColorValue = null;
                // Each colour is looked up by the element text: if an entry is null or has no key
                // in the map, get returns null and safeUnbox gives 0, which setTextColor shows as
                // fully transparent.
                if (paiPanColor != null) {
                    fiveElement0ColorValue = paiPanColor.get(fiveElement0);
                    fiveElement2ColorValue = paiPanColor.get(fiveElement2);
                    fiveElement1ColorValue = paiPanColor.get(fiveElement1);
                    fiveElement4ColorValue = paiPanColor.get(fiveElement4);
                    fiveElement3ColorValue = paiPanColor.get(fiveElement3);
                }
                fiveElement0Color = ViewDataBinding.safeUnbox(fiveElement0ColorValue);
                fiveElement2Color = ViewDataBinding.safeUnbox(fiveElement2ColorValue);
                fiveElement1Color = ViewDataBinding.safeUnbox(fiveElement1ColorValue);
                fiveElement4Color = ViewDataBinding.safeUnbox(fiveElement4ColorValue);
                fiveElement3Color = ViewDataBinding.safeUnbox(fiveElement3ColorValue);
            }
            if ((dirtyFlags & 0x101020L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.itemAllMonthList
                            itemAllMonthList = viewModel.itemAllMonthList;
                            // read viewModel.itemAllMonthBinding
                            itemAllMonthBinding = viewModel.itemAllMonthBinding;
                        }
                        // Registration 5 follows itemAllMonthList; the matching item binding is
                        // re-read alongside it.
                        updateRegistration(5, itemAllMonthList);
            }
            if ((dirtyFlags & 0x101200L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.itemMonthBinding
                            itemMonthBinding = viewModel.itemMonthBinding;
                            // read viewModel.itemMonthList
                            itemMonthList = viewModel.itemMonthList;
                        }
                        updateRegistration(9, itemMonthList);
            }
            if ((dirtyFlags & 0x1ff5c0L) != 0) {
                ObservableField<ConfigVo> mConfig = null;
                ConfigVo viewModelMConfigValue = null;
                        if (viewModel != null) {
                            // read viewModel.mConfig
                            mConfig = viewModel.mConfig;
                        }
                        // Registrations 8, 7, 6 and 10 are renewed together down the chain
                        // mConfig, its value, detail and paiPan, so a replaced ConfigVo or bean is
                        // observed from here on and the old one is dropped.
                        updateRegistration(8, mConfig);


                        if (mConfig != null) {
                            // read viewModel.mConfig.get()
                            viewModelMConfigValue = mConfig.get();
                        }
                        updateRegistration(7, viewModelMConfigValue);

                // This mask leaves out the paiPan bits 0x400 and 0x80000, so a paiPan change does
                // not re-read detail.
                if ((dirtyFlags & 0x17f1c0L) != 0) {
                    PaiPanDetailBean viewModelMConfigDetail = null;
                        if (viewModelMConfigValue != null) {
                            // read viewModel.mConfig.get().detail
                            viewModelMConfigDetail = viewModelMConfigValue.getDetail();
                        }
                        updateRegistration(6, viewModelMConfigDetail);

                    // Each flag is false when detail or the config value is null, so missing
                    // configuration hides its section: a null detail gives GONE for all six
                    // sections.
                    if ((dirtyFlags & 0x1411c0L) != 0) {
                        boolean shengSha = false;
                        if (viewModelMConfigDetail != null) {
                            // read viewModel.mConfig.get().detail.shengSha
                            shengSha = viewModelMConfigDetail.getShengSha();
                        }
                        if ((dirtyFlags & 0x1411c0L) != 0) {
                            dirtyFlags |= shengSha ? 0x10000000L : 0x8000000L;
                        }
                        // read viewModel.mConfig.get().detail.shengSha ? View.VISIBLE : View.GONE
                        shengShaVisibility = ((shengSha) ? (View.VISIBLE) : (View.GONE));
                    }
                    if ((dirtyFlags & 0x1211c0L) != 0) {
                        boolean favorable = false;
                        if (viewModelMConfigDetail != null) {
                            // read viewModel.mConfig.get().detail.favorable
                            favorable = viewModelMConfigDetail.getFavorable();
                        }
                        if ((dirtyFlags & 0x1211c0L) != 0) {
                            dirtyFlags |= favorable ? 0x100000000L : 0x80000000L;
                        }
                        // read viewModel.mConfig.get().detail.favorable ? View.VISIBLE : View.GONE
                        favorableVisibility = ((favorable) ? (View.VISIBLE) : (View.GONE));
                    }
                    if ((dirtyFlags & 0x1091c0L) != 0) {
                        boolean xiYong = false;
                        if (viewModelMConfigDetail != null) {
                            // read viewModel.mConfig.get().detail.xiYong
                            xiYong = viewModelMConfigDetail.getXiYong();
                        }
                        if ((dirtyFlags & 0x1091c0L) != 0) {
                            dirtyFlags |= xiYong ? 0x400000000L : 0x200000000L;
                        }
                        // read viewModel.mConfig.get().detail.xiYong ? View.VISIBLE : View.GONE
                        xiYongVisibility = ((xiYong) ? (View.VISIBLE) : (View.GONE));
                    }
                    if ((dirtyFlags & 0x1031c0L) != 0) {
                        boolean liuYue = false;
                        if (viewModelMConfigDetail != null) {
                            // read viewModel.mConfig.get().detail.liuYue
                            liuYue = viewModelMConfigDetail.getLiuYue();
                        }
                        if ((dirtyFlags & 0x1031c0L) != 0) {
                            dirtyFlags |= liuYue ? 0x4000000000L : 0x2000000000L;
                        }
                        // read viewModel.mConfig.get().detail.liuYue ? View.VISIBLE : View.GONE
                        liuYueVisibility = ((liuYue) ? (View.VISIBLE) : (View.GONE));
                    }
                    if ((dirtyFlags & 0x1111c0L) != 0) {
                        boolean wuXingPower = false;
                        if (viewModelMConfigDetail != null) {
                            // read viewModel.mConfig.get().detail.wuXingPower
                            wuXingPower = viewModelMConfigDetail.getWuXingPower();
                        }
                        if ((dirtyFlags & 0x1111c0L) != 0) {
                            dirtyFlags |= wuXingPower ? 0x1000000000L : 0x800000000L;
                        }
                        // read viewModel.mConfig.get().detail.wuXingPower ? View.VISIBLE : View.GONE
                        wuXingPowerVisibility = ((wuXingPower) ? (View.VISIBLE) : (View.GONE));
                    }
                    if ((dirtyFlags & 0x1051c0L) != 0) {
                        boolean riZhuWangShuai = false;
                        if (viewModelMConfigDetail != null) {
                            // read viewModel.mConfig.get().detail.riZhuWangShuai
                            riZhuWangShuai = viewModelMConfigDetail.getRiZhuWangShuai();
                        }
                        if ((dirtyFlags & 0x1051c0L) != 0) {
                            dirtyFlags |= riZhuWangShuai ? 0x4000000L : 0x2000000L;
                        }
                        // read viewModel.mConfig.get().detail.riZhuWangShuai ? View.VISIBLE : View.GONE
                        riZhuWangShuaiVisibility = ((riZhuWangShuai) ? (View.VISIBLE) : (View.GONE));
                    }
                }
                // This mask leaves out the detail bit 0x40 and the six detail property bits, so
                // only config, paiPan and ganZhiRelationship changes reach here.
                if ((dirtyFlags & 0x181580L) != 0) {
                    PaiPanBean viewModelMConfigPaiPan = null;
                        if (viewModelMConfigValue != null) {
                            // read viewModel.mConfig.get().paiPan
                            viewModelMConfigPaiPan = viewModelMConfigValue.getPaiPan();
                        }
                        updateRegistration(10, viewModelMConfigPaiPan);

                    boolean ganZhiRelationship = false;
                        if (viewModelMConfigPaiPan != null) {
                            // read viewModel.mConfig.get().paiPan.ganZhiRelationship
                            ganZhiRelationship = viewModelMConfigPaiPan.getGanZhiRelationship();
                        }


                if ((dirtyFlags & 0x181580L) != 0) {
                    dirtyFlags |= ganZhiRelationship ? 0x400000L : 0x200000L;
                }
                    // read viewModel.mConfig.get().paiPan.ganZhiRelationship ? View.VISIBLE : View.GONE
                    ganZhiRelationshipVisibility = ((ganZhiRelationship) ? (View.VISIBLE) : (View.GONE));
                }
            }
        // batch finished
        }
        // The click commands and llGod's view model change only with the view model, so they share
        // the 0x1000 mask.
        if ((dirtyFlags & 0x101000L) != 0) {
            // api target 1

            ViewAdapter.onClickCommand(this.bazipaipanHoutianSetbut, xiYongClick, false);
            // llGod receives the same view model, and its own bindings run at the end of this
            // pass.
            this.llGod.setViewModel(viewModel);
            ViewAdapter.onClickCommand(this.mboundView10, relationClick, false);
        }
        // Each of the five texts and its colour are set together, so a colour never belongs to a
        // different entry.
        if ((dirtyFlags & 0x101010L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.bazipaipanResultHoutian01, fiveElement0);
            this.bazipaipanResultHoutian01.setTextColor(fiveElement0Color);
            TextViewBindingAdapter.setText(this.mboundView21, fiveElement1);
            this.mboundView21.setTextColor(fiveElement1Color);
            TextViewBindingAdapter.setText(this.mboundView22, fiveElement2);
            this.mboundView22.setTextColor(fiveElement2Color);
            TextViewBindingAdapter.setText(this.mboundView23, fiveElement3);
            this.mboundView23.setTextColor(fiveElement3Color);
            TextViewBindingAdapter.setText(this.mboundView24, fiveElement4);
            this.mboundView24.setTextColor(fiveElement4Color);
        }
        if ((dirtyFlags & 0x1211c0L) != 0) {
            // api target 1

            this.bazipaipanShareLayout02.setVisibility(favorableVisibility);
        }
        // shengSha hides or shows the whole included god section through the included binding's
        // root view.
        if ((dirtyFlags & 0x1411c0L) != 0) {
            // api target 1

            this.llGod.getRoot().setVisibility(shengShaVisibility);
        }
        // All texts fed by mData change together, including the percentage and start-age texts
        // built above.
        if ((dirtyFlags & 0x101001L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView11, tianGanRelation);
            TextViewBindingAdapter.setText(this.mboundView12, diZhiRelation);
            TextViewBindingAdapter.setText(this.mboundView13, ganZhiCooperateStr);
            TextViewBindingAdapter.setText(this.mboundView16, riYuan);
            TextViewBindingAdapter.setText(this.mboundView2, qiYunText);
            TextViewBindingAdapter.setText(this.mboundView26, wuXing0Text);
            TextViewBindingAdapter.setText(this.mboundView27, wuXing1Text);
            TextViewBindingAdapter.setText(this.mboundView28, wuXing2Text);
            TextViewBindingAdapter.setText(this.mboundView29, wuXing3Text);
            TextViewBindingAdapter.setText(this.mboundView30, wuXing4Text);
            TextViewBindingAdapter.setText(this.mboundView32, goodNumber);
            TextViewBindingAdapter.setText(this.mboundView33, goodColor);
            TextViewBindingAdapter.setText(this.mboundView34, goodPosition);
            TextViewBindingAdapter.setText(this.mboundView35, goodShape);
        }
        if ((dirtyFlags & 0x1051c0L) != 0) {
            // api target 1

            this.mboundView15.setVisibility(riZhuWangShuaiVisibility);
        }
        // xiYong hides or shows both layouts at once.
        if ((dirtyFlags & 0x1091c0L) != 0) {
            // api target 1

            this.mboundView17.setVisibility(xiYongVisibility);
            this.mboundView19.setVisibility(xiYongVisibility);
        }
        if ((dirtyFlags & 0x1111c0L) != 0) {
            // api target 1

            this.mboundView25.setVisibility(wuXingPowerVisibility);
        }
        // Runs only on a full invalidation: the layout managers and the switch listener are
        // installed once and left alone by later passes.
        if ((dirtyFlags & 0x100000L) != 0) {
            // api target 1

            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView3, LayoutManagers.scrollGrid(8));
            // No plain checked-change listener is passed; only the inverse listener is attached,
            // so toggles flow back into showEighthLuck.
            CompoundButtonBindingAdapter.setListeners(this.mboundView4, (CompoundButton.OnCheckedChangeListener) null, mboundView4androidCheckedAttrChanged);
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView5, LayoutManagers.scrollGrid(10));
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView6, LayoutManagers.scrollGrid(12, 0, false));
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView8, LayoutManagers.scrollGrid(12));
        }
        if ((dirtyFlags & 0x101004L) != 0) {
            // api target 1

            BindingRecyclerViewAdapters.setAdapter(this.mboundView3, itemYearBinding, itemYearList, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, (AsyncDifferConfig) null);
        }
        // setChecked leaves the switch alone when it already matches, so a value written by the
        // inverse listener does not loop back through it.
        if ((dirtyFlags & 0x101002L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setChecked(this.mboundView4, showEighthLuckChecked);
            this.mboundView5.setVisibility(monthVisibility);
            this.mboundView6.setVisibility(allMonthVisibility);
        }
        if ((dirtyFlags & 0x101200L) != 0) {
            // api target 1

            BindingRecyclerViewAdapters.setAdapter(this.mboundView5, itemMonthBinding, itemMonthList, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, (AsyncDifferConfig) null);
        }
        if ((dirtyFlags & 0x101020L) != 0) {
            // api target 1

            BindingRecyclerViewAdapters.setAdapter(this.mboundView6, itemAllMonthBinding, itemAllMonthList, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, (AsyncDifferConfig) null);
        }
        // liuYue hides or shows mboundView7 and the day list in mboundView8 together.
        if ((dirtyFlags & 0x1031c0L) != 0) {
            // api target 1

            this.mboundView7.setVisibility(liuYueVisibility);
            this.mboundView8.setVisibility(liuYueVisibility);
        }
        if ((dirtyFlags & 0x101008L) != 0) {
            // api target 1

            BindingRecyclerViewAdapters.setAdapter(this.mboundView8, itemDayBinding, itemDayList, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, (AsyncDifferConfig) null);
        }
        // ganZhiRelationship comes from the paiPan bean, not from detail, so it has its own mask.
        if ((dirtyFlags & 0x181580L) != 0) {
            // api target 1

            this.mboundView9.setVisibility(ganZhiRelationshipVisibility);
        }
        // Runs the included binding's pending work after this binding, so llGod binds with the
        // view model set earlier in this pass.
        executeBindingsOn(llGod);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.mData
        flag 1 (0x2L): viewModel.showEighthLuck
        flag 2 (0x4L): viewModel.itemYearList
        flag 3 (0x8L): viewModel.itemDayList
        flag 4 (0x10L): viewModel.fiveElements
        flag 5 (0x20L): viewModel.itemAllMonthList
        flag 6 (0x40L): viewModel.mConfig.get().detail
        flag 7 (0x80L): viewModel.mConfig.get()
        flag 8 (0x100L): viewModel.mConfig
        flag 9 (0x200L): viewModel.itemMonthList
        flag 10 (0x400L): viewModel.mConfig.get().paiPan
        flag 11 (0x800L): llGod
        flag 12 (0x1000L): viewModel
        flag 13 (0x2000L): viewModel.mConfig.get().detail.liuYue
        flag 14 (0x4000L): viewModel.mConfig.get().detail.riZhuWangShuai
        flag 15 (0x8000L): viewModel.mConfig.get().detail.xiYong
        flag 16 (0x10000L): viewModel.mConfig.get().detail.wuXingPower
        flag 17 (0x20000L): viewModel.mConfig.get().detail.favorable
        flag 18 (0x40000L): viewModel.mConfig.get().detail.shengSha
        flag 19 (0x80000L): viewModel.mConfig.get().paiPan.ganZhiRelationship
        flag 20 (0x100000L): INVALIDATE ANY
    flag mapping end*/
}
