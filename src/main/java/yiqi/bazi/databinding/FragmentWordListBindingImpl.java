/*
 * Binds a WordLibVM to a word-list fragment layout, keeping its panels, member and search lists,
 * batch controls, side bar and click handlers in step with the view model's observable fields. The
 * constructor resolves 27 view slots and calls invalidateAll. After that, setViewModel and the
 * per-field change handlers OR bits into mDirtyFlags and request a rebind. executeBindings then
 * snapshots and clears those bits, recomputes only the values whose masks they hit, and pushes the
 * results into the views. Bit n of the low 14 bits stands for observable local field id n, 0x4000
 * for a new view model and 0x8000 for a full invalidation.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;
import me.goldze.mvvmhabit.db.EightWord;
import me.goldze.mvvmhabit.pojo.HistoryUserStringListVo;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.wordlib.ItemMemberVM;
import yiqi.bazi.mvvm.wordlib.WordLibVM;
import yiqi.bazi.widgets.WaveSideBarView;

public class FragmentWordListBindingImpl extends FragmentWordListBinding  {

    /**
     * No included sub-layouts are resolved, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array; only tv_remind_date is looked up by its id, at
     * slot 26, while mapBindings fills the other slots from the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_remind_date, 26);
    }
    // views
    private final RelativeLayout mboundView1;
    /**
     * Views held only by this class, each cast from the bindings slot matching its numeric suffix;
     * being final, they are assigned once in the constructor and never replaced.
     */
    private final RelativeLayout mboundView13;
    private final TextView mboundView15;
    private final RecyclerView mboundView16;
    private final ImageView mboundView18;
    private final TextView mboundView19;
    private final LinearLayout mboundView2;
    private final LinearLayout mboundView20;
    private final ShadowLayout mboundView21;
    private final TextView mboundView22;
    private final ImageView mboundView23;
    private final LinearLayout mboundView25;
    private final ShadowLayout mboundView4;
    private final TextView mboundView5;
    private final RelativeLayout mboundView6;
    private final TextView mboundView7;
    private final ShadowLayout mboundView9;

    // Dirty flag value for signalling change in view model properties
    private long mDirtyFlags = -1L;
    /**
     * Second dirty word: it starts at -1 like mDirtyFlags, is zeroed by invalidateAll and
     * executeBindings, and is set nowhere else in this class, so after construction it never holds
     * pending bits.
     */
    private long mDirtyFlags_1 = -1L;
    /**
     * Resolves slots 0 to 26 from the inflated root in one pass and hands the array to the private
     * constructor, which casts each slot to its view type.
     */
    public FragmentWordListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentWordListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 passed up is the number of observable local field ids, 0 to 13, shared by
        // onFieldChange, updateRegistration and the low dirty bits; adding an observable means
        // changing this count, the switch and the bit layout together. Each cast must match the
        // view type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 14
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[8]
            , (SwipeRecyclerView) bindings[3]
            , (RelativeLayout) bindings[17]
            , (SwipeRecyclerView) bindings[12]
            , (WaveSideBarView) bindings[11]
            , (ShadowLayout) bindings[14]
            , (ImageView) bindings[24]
            , (TextView) bindings[10]
            , (TextView) bindings[26]
            );
        // The tags that located these views are cleared once each view sits in a field; the
        // tv_remind_date view, found by id, keeps its tag.
        this.ll.setTag(null);
        this.llDate.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (RelativeLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (RecyclerView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (ShadowLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (ImageView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView25 = (LinearLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView4 = (ShadowLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (ShadowLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.recyclerView.setTag(null);
        this.rl.setTag(null);
        this.rvSearch.setTag(null);
        this.sideView.setTag(null);
        this.sl.setTag(null);
        this.tv1.setTag(null);
        this.tvBatchCount.setTag(null);
        // setRootTag links the root view to this binding; invalidateAll comes last so every view
        // field above is assigned before executeBindings can read one.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x8000, dropping any pending bits; this is harmless because every
     * mask tested in executeBindings includes 0x8000, so the full pass it triggers covers them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
                mDirtyFlags_1 = 0x0L;
        }
        // Schedules executeBindings instead of running it here, so several changes in a row are
        // folded into one pass.
        requestRebind();
    }

    /**
     * Before the constructor's invalidateAll both words are -1 and this reports pending work;
     * afterwards it is true from a field change, a new model or an invalidation until
     * executeBindings clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id other than 27 returns false so the caller can tell that variable is not part of
        // this layout; a value for id 27 that is not a WordLibVM throws ClassCastException.
        boolean variableSet = true;
        // 27 is the id of the viewModel variable
        if (27 == variableId) {
            setViewModel((WordLibVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written outside the lock, then bit 0x4000 is set. That bit is in every mask
     * except the 0x8000-only layout-manager check, so a new model, null included, refreshes every
     * view, click command and observable registration.
     */
    @Override
    public void setViewModel(WordLibVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        // Notifies property listeners of this binding that the viewModel property changed, before
        // the rebind runs.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Routes a change from an observable registered under localFieldId to its handler. The case
     * numbers must equal the ids passed to updateRegistration in executeBindings. An id outside 0
     * to 13 returns false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowEightWordLayout((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelShowSearchLayout1((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelMemberLevel((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelHistoryUserStringList((ObservableArrayList<HistoryUserStringListVo>) object, fieldId);
            case 4 :
                return onChangeViewModelShowMemberLayout((ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelMemberDataList((ObservableList<ItemMemberVM>) object, fieldId);
            case 6 :
                return onChangeViewModelShowSearchLayout2((ObservableField<Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelGroupLogo((ObservableField<Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelBatchBtntext((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeViewModelShowEmptyLayout((ObservableField<Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelBatchSelectAll((ObservableField<Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelAllData((ObservableArrayList<EightWord>) object, fieldId);
            case 12 :
                return onChangeViewModelMemberCountLeftStr((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeViewModelIsBatch((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below reacts only to fieldId 0, the whole-value change reported by the
     * observable, by setting bit 1 << localFieldId; here id 0 gives 0x1. Returning true lets the
     * base class request a rebind, while any other fieldId returns false and changes nothing.
     */
    private boolean onChangeViewModelShowEightWordLayout(ObservableField<Boolean> ViewModelShowEightWordLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowSearchLayout1(ObservableField<Boolean> ViewModelShowSearchLayout1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x4; the member level feeds the none and level views, the member hint and the history
     * icon, which is why masks 0xc004, 0xc024 and 0xc00c all contain it.
     */
    private boolean onChangeViewModelMemberLevel(ObservableField<Integer> ViewModelMemberLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x8; the history list matters only through mask 0xc00c, and only when the member level
     * is above -1.
     */
    private boolean onChangeViewModelHistoryUserStringList(ObservableArrayList<HistoryUserStringListVo> ViewModelHistoryUserStringList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowMemberLayout(ObservableField<Boolean> ViewModelShowMemberLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x20 so the list size, the list and empty views, the adapter and the member hint are
     * recomputed.
     */
    private boolean onChangeViewModelMemberDataList(ObservableList<ItemMemberVM> ViewModelMemberDataList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowSearchLayout2(ObservableField<Boolean> ViewModelShowSearchLayout2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x80; the group logo value drives the recycler view margin, the side bar and, through
     * mask 0xe080, the batch controls.
     */
    private boolean onChangeViewModelGroupLogo(ObservableField<Integer> ViewModelGroupLogo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBatchBtntext(ObservableField<String> ViewModelBatchBtntext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x200, which only updates the visibility of the empty-state layout mboundView25.
     */
    private boolean onChangeViewModelShowEmptyLayout(ObservableField<Boolean> ViewModelShowEmptyLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x400 so only the select-all drawable is recomputed.
     */
    private boolean onChangeViewModelBatchSelectAll(ObservableField<Boolean> ViewModelBatchSelectAll, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x800; allData matters only through the side bar mask 0xc8c0.
     */
    private boolean onChangeViewModelAllData(ObservableArrayList<EightWord> ViewModelAllData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x1000, refreshing the remaining-count text under mask 0xd000.
     */
    private boolean onChangeViewModelMemberCountLeftStr(ObservableField<String> ViewModelMemberCountLeftStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x2000; isBatch is in mask 0xe080 and is read only when the group logo is -2.
     */
    private boolean onChangeViewModelIsBatch(ObservableField<Boolean> ViewModelIsBatch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the pending bits under the lock, so a change that arrives during this
        // pass sets fresh bits and requests another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags_1 = 0;
        }
        // Read once; when it is null, every observable below is treated as null, Booleans unbox to
        // false and Integers to 0.
        WordLibVM viewModel = mViewModel;
        // Bits above 0xffff in dirtyFlags are set only within this pass, as markers of which way a
        // condition went. Later blocks test them so that an observable is read, and registered,
        // only when its value can change the outcome.
        boolean memberLevelAboveMinusOne;
        boolean viewModelShowSearchLayout2Get;
        boolean groupLogoIsMinusOne;
        boolean groupLogoIsMinusTwo;
        Integer viewModelGroupLogoGet;
        int memberDataListSize;
        BindingCommand viewModelBatchDateClick;
        ItemBinding viewModelMemberBinding;
        int showEightWordLayoutVisibility;
        int rvSearchVisibility;
        int batchSelectAllDrawable;
        int showSearchLayout1Visibility;
        BindingCommand viewModelBatchConfrimClick;
        BindingCommand viewModelToMemberClick;
        BindingCommand viewModelBatchClick;
        BindingCommand viewModelToAddMemberClick;
        int showMemberLayoutVisibility;
        String viewModelBatchBtntextGet;
        BindingCommand viewModelHistoryClick;
        boolean memberDataListEmpty;
        int showEmptyLayoutVisibility;
        BindingCommand viewModelBatchSelectAllClick;
        int memberLevelNoneVisibility;
        int memberListVisibility;
        ObservableList viewModelMemberDataList;
        String viewModelMemberCountLeftStrGet;
        ObservableField<Integer> viewModelGroupLogo;
        int memberEmptyVisibility;
        int memberLevelVisibility;

        // 0xffff covers the 14 field bits plus 0x4000 and 0x8000. When none is set, every value
        // takes its default, and no view is touched, because every apply block below also needs
        // one of these bits.
        if ((dirtyFlags & 0xffffL) != 0) {
            if ((dirtyFlags & 0xc001L) != 0) {
                ObservableField<Boolean> viewModelShowEightWordLayout = null;
                if (viewModel != null) {
                    viewModelShowEightWordLayout = viewModel.showEightWordLayout;
                }
                // Registering under id 0 ties later changes of this field to
                // onChangeViewModelShowEightWordLayout; registering null, when the model is null,
                // removes the previous listener for that id.
                updateRegistration(0, viewModelShowEightWordLayout);
                // A null field or value unboxes to false, so the panel is GONE.
                boolean viewModelShowEightWordLayoutGet = ViewDataBinding.safeUnbox(
                        viewModelShowEightWordLayout != null ? viewModelShowEightWordLayout.get() : null);
                if ((dirtyFlags & 0xc001L) != 0) {
                    dirtyFlags |= viewModelShowEightWordLayoutGet ? 0x2000000000000L : 0x1000000000000L;
                }
                showEightWordLayoutVisibility = viewModelShowEightWordLayoutGet ? View.VISIBLE : View.GONE;
            }
            else {
                showEightWordLayoutVisibility = 0;
            }
            // The click commands are plain fields, not observables, so they are re-read only when
            // the model is set or everything is invalidated; with a null model all seven become
            // null.
            if ((dirtyFlags & 0xc000L) != 0 && viewModel != null) {
                viewModelBatchClick = viewModel.batchClick;
                viewModelBatchSelectAllClick = viewModel.batchSelectAllClick;
                viewModelToMemberClick = viewModel.toMemberClick;
                viewModelToAddMemberClick = viewModel.toAddMemberClick;
                viewModelBatchDateClick = viewModel.batchDateClick;
                viewModelHistoryClick = viewModel.historyClick;
                viewModelBatchConfrimClick = viewModel.batchConfrimClick;
            }
            else {
                viewModelBatchClick = null;
                viewModelBatchConfrimClick = null;
                viewModelHistoryClick = null;
                viewModelToAddMemberClick = null;
                viewModelBatchDateClick = null;
                viewModelToMemberClick = null;
                viewModelBatchSelectAllClick = null;
            }
            if ((dirtyFlags & 0xc002L) != 0) {
                ObservableField<Boolean> viewModelShowSearchLayout1 = null;
                if (viewModel != null) {
                    viewModelShowSearchLayout1 = viewModel.showSearchLayout1;
                }
                updateRegistration(1, viewModelShowSearchLayout1);
                boolean viewModelShowSearchLayout1Get = ViewDataBinding.safeUnbox(
                        viewModelShowSearchLayout1 != null ? viewModelShowSearchLayout1.get() : null);
                if ((dirtyFlags & 0xc002L) != 0) {
                    dirtyFlags |= viewModelShowSearchLayout1Get ? 0x2000000000L : 0x1000000000L;
                }
                showSearchLayout1Visibility = viewModelShowSearchLayout1Get ? View.VISIBLE : View.GONE;
            }
            else {
                showSearchLayout1Visibility = 0;
            }
            // Mask 0xc02c reads the level when any of the masks that need it (0xc004, 0xc024 or
            // 0xc00c) can fire.
            if ((dirtyFlags & 0xc02cL) != 0) {
                ObservableField<Integer> viewModelMemberLevel = null;
                if (viewModel != null) {
                    viewModelMemberLevel = viewModel.memberLevel;
                }
                updateRegistration(2, viewModelMemberLevel);
                // A null level unboxes to 0, which counts as above -1.
                int viewModelMemberLevelGet = ViewDataBinding.safeUnbox(
                        viewModelMemberLevel != null ? viewModelMemberLevel.get() : null);
                if ((dirtyFlags & 0xc004L) != 0) {
                    // Level -1 shows the none view mboundView20 and hides sl and tv1. Level -2
                    // hides all three, since it is neither -1 nor above it. Level 0 or a null
                    // level shows sl and tv1 only.
                    boolean memberLevelIsMinusOne = viewModelMemberLevelGet == -1;
                    dirtyFlags |= memberLevelIsMinusOne ? 0x200000000000000L : 0x100000000000000L;
                    memberLevelNoneVisibility = memberLevelIsMinusOne ? View.VISIBLE : View.GONE;
                }
                else {
                    memberLevelNoneVisibility = 0;
                }
                memberLevelAboveMinusOne = viewModelMemberLevelGet > -1;
                // Marker 0x2000000 records a level above -1, meaning the member hint still depends
                // on the member list, which the 0x2000000 block further down then reads.
                if ((dirtyFlags & 0xc024L) != 0) {
                    if (memberLevelAboveMinusOne) {
                        dirtyFlags |= 0x2000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                // Marker 0x800000000000 gates reading the history list the same way: at level -1
                // or below, the history icon is hidden whatever the list holds.
                if ((dirtyFlags & 0xc00cL) != 0) {
                    if (memberLevelAboveMinusOne) {
                        dirtyFlags |= 0x800000000000L;
                    }
                    else {
                        dirtyFlags |= 0x400000000000L;
                    }
                }
                if ((dirtyFlags & 0xc004L) != 0) {
                    dirtyFlags |= memberLevelAboveMinusOne ? 0x80000000000000L : 0x40000000000000L;
                }
                // The level views are applied only under 0xc004, so the VISIBLE taken here when
                // that bit is clear never reaches a view.
                if ((dirtyFlags & 0xc004L) != 0 && !memberLevelAboveMinusOne) {
                    memberLevelVisibility = View.GONE;
                }
                else {
                    memberLevelVisibility = View.VISIBLE;
                }
            }
            else {
                memberLevelAboveMinusOne = false;
                memberLevelNoneVisibility = 0;
                memberLevelVisibility = 0;
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                ObservableField<Boolean> viewModelShowMemberLayout = null;
                if (viewModel != null) {
                    viewModelShowMemberLayout = viewModel.showMemberLayout;
                }
                updateRegistration(4, viewModelShowMemberLayout);
                boolean viewModelShowMemberLayoutGet = ViewDataBinding.safeUnbox(
                        viewModelShowMemberLayout != null ? viewModelShowMemberLayout.get() : null);
                if ((dirtyFlags & 0xc010L) != 0) {
                    dirtyFlags |= viewModelShowMemberLayoutGet ? 0x20000000L : 0x10000000L;
                }
                showMemberLayoutVisibility = viewModelShowMemberLayoutGet ? View.VISIBLE : View.GONE;
            }
            else {
                showMemberLayoutVisibility = 0;
            }
            // The item binding is read with the list because both go to the adapter. A null model
            // or list gives size 0. For example, 3 items make mboundView16 VISIBLE and
            // mboundView18 and rl GONE, while 0 items reverse that.
            if ((dirtyFlags & 0xc020L) != 0) {
                if (viewModel != null) {
                    viewModelMemberDataList = viewModel.memberDataList;
                    viewModelMemberBinding = viewModel.memberBinding;
                }
                else {
                    viewModelMemberDataList = null;
                    viewModelMemberBinding = null;
                }
                updateRegistration(5, viewModelMemberDataList);
                if (viewModelMemberDataList != null) {
                    memberDataListSize = viewModelMemberDataList.size();
                }
                else {
                    memberDataListSize = 0;
                }
                memberDataListEmpty = memberDataListSize == 0;
                boolean memberDataListNotEmpty = memberDataListSize > 0;
                if ((dirtyFlags & 0xc020L) != 0) {
                    dirtyFlags |= memberDataListEmpty ? 0x8000000000000000L : 0x4000000000000000L;
                }
                if ((dirtyFlags & 0xc020L) != 0) {
                    dirtyFlags |= memberDataListNotEmpty ? 0x8000000000000L : 0x4000000000000L;
                }
                memberEmptyVisibility = memberDataListEmpty ? View.VISIBLE : View.GONE;
                memberListVisibility = memberDataListNotEmpty ? View.VISIBLE : View.GONE;
            }
            else {
                viewModelMemberDataList = null;
                viewModelMemberBinding = null;
                memberEmptyVisibility = 0;
                memberDataListSize = 0;
                memberDataListEmpty = false;
                memberListVisibility = 0;
            }
            // The search flag feeds both rvSearch and the side bar chain. Marker 0x4000000,
            // meaning the search layout is off, tells the allData block that the side bar still
            // depends on whether that list is empty.
            if ((dirtyFlags & 0xc8c0L) != 0) {
                ObservableField<Boolean> viewModelShowSearchLayout2 = null;
                if (viewModel != null) {
                    viewModelShowSearchLayout2 = viewModel.showSearchLayout2;
                }
                updateRegistration(6, viewModelShowSearchLayout2);
                viewModelShowSearchLayout2Get = ViewDataBinding.safeUnbox(
                        viewModelShowSearchLayout2 != null ? viewModelShowSearchLayout2.get() : null);
                if ((dirtyFlags & 0xc8c0L) != 0) {
                    if (viewModelShowSearchLayout2Get) {
                        dirtyFlags |= 0x8000000L;
                    }
                    else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                if ((dirtyFlags & 0xc040L) != 0) {
                    dirtyFlags |= viewModelShowSearchLayout2Get ? 0x2000000000000000L : 0x1000000000000000L;
                }
                // rvSearch is applied only under 0xc040, so its VISIBLE fallback, when only the
                // side bar bits are set, is never shown.
                if ((dirtyFlags & 0xc040L) != 0 && !viewModelShowSearchLayout2Get) {
                    rvSearchVisibility = View.GONE;
                }
                else {
                    rvSearchVisibility = View.VISIBLE;
                }
            }
            else {
                viewModelShowSearchLayout2Get = false;
                rvSearchVisibility = 0;
            }
            // Mask 0xe080 includes the isBatch bit, so the batch controls always learn whether the
            // logo is -2. A null logo unboxes to 0 and is treated as a regular group.
            if ((dirtyFlags & 0xe080L) != 0) {
                if (viewModel != null) {
                    viewModelGroupLogo = viewModel.groupLogo;
                }
                else {
                    viewModelGroupLogo = null;
                }
                updateRegistration(7, viewModelGroupLogo);
                if (viewModelGroupLogo != null) {
                    viewModelGroupLogoGet = viewModelGroupLogo.get();
                }
                else {
                    viewModelGroupLogoGet = null;
                }
                int groupLogoValue = ViewDataBinding.safeUnbox(viewModelGroupLogoGet);
                // Marker 0x100000 records that the logo is not -1, which later lets the -2 check
                // run.
                if ((dirtyFlags & 0xc080L) != 0) {
                    groupLogoIsMinusOne = groupLogoValue == -1;
                    dirtyFlags |= groupLogoIsMinusOne ? 0x200000L : 0x100000L;
                }
                else {
                    groupLogoIsMinusOne = false;
                }
                groupLogoIsMinusTwo = groupLogoValue == -2;
                // For -2, both markers 0x80000000 and 0x20000000000 are set; the isBatch block
                // tests them, so isBatch is read only for that group.
                if ((dirtyFlags & 0xe080L) != 0) {
                    if (groupLogoIsMinusTwo) {
                        dirtyFlags |= 0x80000000L | 0x20000000000L;
                    }
                    else {
                        dirtyFlags |= 0x40000000L | 0x10000000000L;
                    }
                }
            }
            else {
                viewModelGroupLogoGet = null;
                viewModelGroupLogo = null;
                groupLogoIsMinusTwo = false;
                groupLogoIsMinusOne = false;
            }
            // The text is passed on as is; a null model, field or value yields null text.
            if ((dirtyFlags & 0xc100L) != 0) {
                ObservableField<String> viewModelBatchBtntext = null;
                if (viewModel != null) {
                    viewModelBatchBtntext = viewModel.batchBtntext;
                }
                updateRegistration(8, viewModelBatchBtntext);
                if (viewModelBatchBtntext != null) {
                    viewModelBatchBtntextGet = viewModelBatchBtntext.get();
                }
                else {
                    viewModelBatchBtntextGet = null;
                }
            }
            else {
                viewModelBatchBtntextGet = null;
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                ObservableField<Boolean> viewModelShowEmptyLayout = null;
                if (viewModel != null) {
                    viewModelShowEmptyLayout = viewModel.showEmptyLayout;
                }
                updateRegistration(9, viewModelShowEmptyLayout);
                boolean viewModelShowEmptyLayoutGet = ViewDataBinding.safeUnbox(
                        viewModelShowEmptyLayout != null ? viewModelShowEmptyLayout.get() : null);
                if ((dirtyFlags & 0xc200L) != 0) {
                    dirtyFlags |= viewModelShowEmptyLayoutGet ? 0x20000L : 0x10000L;
                }
                showEmptyLayoutVisibility = viewModelShowEmptyLayoutGet ? View.VISIBLE : View.GONE;
            }
            else {
                showEmptyLayoutVisibility = 0;
            }
            if ((dirtyFlags & 0xc400L) != 0) {
                ObservableField<Boolean> viewModelBatchSelectAll = null;
                if (viewModel != null) {
                    viewModelBatchSelectAll = viewModel.batchSelectAll;
                }
                updateRegistration(10, viewModelBatchSelectAll);
                boolean viewModelBatchSelectAllGet = ViewDataBinding.safeUnbox(
                        viewModelBatchSelectAll != null ? viewModelBatchSelectAll.get() : null);
                if ((dirtyFlags & 0xc400L) != 0) {
                    dirtyFlags |= viewModelBatchSelectAllGet ? 0x800000L : 0x400000L;
                }
                // Picks the checked or unchecked icon for the select-all button; a null value
                // counts as unchecked.
                batchSelectAllDrawable = viewModelBatchSelectAllGet ? R.drawable.icon_fx_xz : R.drawable.icon_fx_mr;
            }
            else {
                batchSelectAllDrawable = 0;
            }
            // Mask 0xd000 refreshes the remaining-count text on its own change, a new model or an
            // invalidation.
            if ((dirtyFlags & 0xd000L) != 0) {
                ObservableField<String> viewModelMemberCountLeftStr = null;
                if (viewModel != null) {
                    viewModelMemberCountLeftStr = viewModel.memberCountLeftStr;
                }
                updateRegistration(12, viewModelMemberCountLeftStr);
                if (viewModelMemberCountLeftStr != null) {
                    viewModelMemberCountLeftStrGet = viewModelMemberCountLeftStr.get();
                }
                else {
                    viewModelMemberCountLeftStrGet = null;
                }
            }
            else {
                viewModelMemberCountLeftStrGet = null;
            }
        }
        else {
            viewModelToMemberClick = null;
            viewModelBatchDateClick = null;
            viewModelToAddMemberClick = null;
            viewModelBatchConfrimClick = null;
            viewModelBatchSelectAllClick = null;
            viewModelMemberCountLeftStrGet = null;
            viewModelHistoryClick = null;
            viewModelBatchClick = null;
            viewModelGroupLogoGet = null;
            viewModelMemberDataList = null;
            viewModelBatchBtntextGet = null;
            viewModelGroupLogo = null;
            viewModelMemberBinding = null;
            showMemberLayoutVisibility = 0;
            memberEmptyVisibility = 0;
            showEightWordLayoutVisibility = 0;
            memberListVisibility = 0;
            memberLevelAboveMinusOne = false;
            rvSearchVisibility = 0;
            batchSelectAllDrawable = 0;
            showEmptyLayoutVisibility = 0;
            memberLevelVisibility = 0;
            memberLevelNoneVisibility = 0;
            memberDataListEmpty = false;
            viewModelShowSearchLayout2Get = false;
            showSearchLayout1Visibility = 0;
            groupLogoIsMinusTwo = false;
            groupLogoIsMinusOne = false;
            memberDataListSize = 0;
        }
        // Reached only when the level is above -1. A null model or list counts as size 0, which
        // hides the history icon, and the history list is registered under id 3 only on this path.
        boolean historyNotEmpty;
        if ((dirtyFlags & 0x800000000000L) != 0) {
            ObservableArrayList<HistoryUserStringListVo> viewModelHistoryUserStringList = null;
            if (viewModel != null) {
                viewModelHistoryUserStringList = viewModel.historyUserStringList;
            }
            updateRegistration(3, viewModelHistoryUserStringList);
            historyNotEmpty = (viewModelHistoryUserStringList != null ? viewModelHistoryUserStringList.size() : 0) > 0;
        }
        else {
            historyNotEmpty = false;
        }
        // Reads the member list for the hint when the level is above -1, which covers the case
        // where only the level changed and the list block did not run. If the list is null, the
        // size falls back to memberDataListSize, which is 0 on every such path, so the list counts
        // as empty.
        if ((dirtyFlags & 0x2000000L) != 0) {
            if (viewModel != null) {
                viewModelMemberDataList = viewModel.memberDataList;
            }
            updateRegistration(5, viewModelMemberDataList);
            memberDataListEmpty = (viewModelMemberDataList != null ? viewModelMemberDataList.size() : memberDataListSize) == 0;
            if ((dirtyFlags & 0xc020L) != 0) {
                dirtyFlags |= memberDataListEmpty ? 0x8000000000000000L : 0x4000000000000000L;
            }
        }
        boolean allDataEmpty;
        // Reached only when the search layout is off; with a null model or list, allData counts as
        // empty, which hides the side bar.
        if ((dirtyFlags & 0x4000000L) != 0) {
            ObservableArrayList<EightWord> viewModelAllData = null;
            if (viewModel != null) {
                viewModelAllData = viewModel.allData;
            }
            updateRegistration(11, viewModelAllData);
            allDataEmpty = (viewModelAllData != null ? viewModelAllData.size() : 0) == 0;
        }
        else {
            allDataEmpty = false;
        }
        int memberHintVisibility;
        // Shows mboundView19 and mboundView22 together only for a level above -1 with no members;
        // for example, level 2 with an empty member list shows both, and level -1 hides both.
        if ((dirtyFlags & 0xc024L) != 0) {
            boolean showMemberHint = memberLevelAboveMinusOne && memberDataListEmpty;
            if ((dirtyFlags & 0xc024L) != 0) {
                dirtyFlags |= showMemberHint ? 0x8000000000L : 0x4000000000L;
            }
            memberHintVisibility = showMemberHint ? View.VISIBLE : View.GONE;
        }
        else {
            memberHintVisibility = 0;
        }
        boolean searchOrAllDataEmpty;
        // If the search layout is on or allData is empty, the side bar is already known to be
        // hidden. Otherwise marker 0x40000000000 asks the next block to check the logo for -1.
        if ((dirtyFlags & 0xc8c0L) != 0) {
            searchOrAllDataEmpty = viewModelShowSearchLayout2Get || allDataEmpty;
            if ((dirtyFlags & 0xc8c0L) != 0) {
                dirtyFlags |= searchOrAllDataEmpty ? 0x80000000000L : 0x40000000000L;
            }
        }
        else {
            searchOrAllDataEmpty = false;
        }
        int historyVisibility;
        if ((dirtyFlags & 0xc00cL) != 0) {
            boolean showHistory = memberLevelAboveMinusOne && historyNotEmpty;
            if ((dirtyFlags & 0xc00cL) != 0) {
                dirtyFlags |= showHistory ? 0x800000000000000L : 0x400000000000000L;
            }
            historyVisibility = showHistory ? View.VISIBLE : View.GONE;
        }
        else {
            historyVisibility = 0;
        }
        // Re-reads the logo because the group-logo block may not have run in this pass, for
        // example when only allData changed; a null field keeps the last read value, which unboxes
        // to 0 if null.
        if ((dirtyFlags & 0x40000000000L) != 0) {
            if (viewModel != null) {
                viewModelGroupLogo = viewModel.groupLogo;
            }
            updateRegistration(7, viewModelGroupLogo);
            if (viewModelGroupLogo != null) {
                viewModelGroupLogoGet = viewModelGroupLogo.get();
            }
            groupLogoIsMinusOne = ViewDataBinding.safeUnbox(viewModelGroupLogoGet) == -1;
            if ((dirtyFlags & 0xc080L) != 0) {
                dirtyFlags |= groupLogoIsMinusOne ? 0x200000L : 0x100000L;
            }
        }
        boolean searchOrLogoMinusOne;
        if ((dirtyFlags & 0xc8c0L) != 0) {
            // Marker 0x400000000 (none of the hide conditions found yet) leads to the -2 check
            // below.
            searchOrLogoMinusOne = searchOrAllDataEmpty || groupLogoIsMinusOne;
            if ((dirtyFlags & 0xc8c0L) != 0) {
                dirtyFlags |= searchOrLogoMinusOne ? 0x800000000L : 0x400000000L;
            }
        }
        else {
            searchOrLogoMinusOne = false;
        }
        // Runs when the earlier checks left the side bar visible (0x400000000) or the logo proved
        // not to be -1 (0x100000), and settles whether the logo is -2, refreshing the batch
        // markers.
        if ((dirtyFlags & 0x400100000L) != 0) {
            if (viewModel != null) {
                viewModelGroupLogo = viewModel.groupLogo;
            }
            updateRegistration(7, viewModelGroupLogo);
            groupLogoIsMinusTwo = ViewDataBinding.safeUnbox(
                    viewModelGroupLogo != null ? viewModelGroupLogo.get() : viewModelGroupLogoGet) == -2;
            if ((dirtyFlags & 0xe080L) != 0) {
                if (groupLogoIsMinusTwo) {
                    dirtyFlags |= 0x80000000L | 0x20000000000L;
                }
                else {
                    dirtyFlags |= 0x40000000L | 0x10000000000L;
                }
            }
        }
        int recyclerViewRightMargin;
        if ((dirtyFlags & 0xc080L) != 0) {
            // Example: a logo of -1 or -2 gives a right margin of 0, while a logo of 3, or a null
            // logo read as 0, gives 70.
            boolean groupLogoSpecial = groupLogoIsMinusOne || groupLogoIsMinusTwo;
            if ((dirtyFlags & 0xc080L) != 0) {
                dirtyFlags |= groupLogoSpecial ? 0x200000000L : 0x100000000L;
            }
            // the side bar needs room only for regular groups
            recyclerViewRightMargin = groupLogoSpecial ? 0 : 70;
        }
        else {
            recyclerViewRightMargin = 0;
        }
        int sideViewVisibility;
        if ((dirtyFlags & 0xc8c0L) != 0) {
            // Example: search layout off, allData with 3 items and logo 5 leave the side bar
            // VISIBLE; a search layout on, an empty allData, or a logo of -1 or -2 makes it GONE.
            boolean hideSideView = searchOrLogoMinusOne || groupLogoIsMinusTwo;
            if ((dirtyFlags & 0xc8c0L) != 0) {
                dirtyFlags |= hideSideView ? 0x20000000000000L : 0x10000000000000L;
            }
            sideViewVisibility = hideSideView ? View.GONE : View.VISIBLE;
        }
        else {
            sideViewVisibility = 0;
        }
        boolean viewModelIsBatchGet;
        boolean notBatch;
        // isBatch is read only when the -2 markers are set; notBatch is only derived under
        // 0x20000000000, which is set together with 0x80000000.
        if ((dirtyFlags & 0x20080000000L) != 0) {
            ObservableField<Boolean> viewModelIsBatch = null;
            if (viewModel != null) {
                viewModelIsBatch = viewModel.isBatch;
            }
            updateRegistration(13, viewModelIsBatch);
            viewModelIsBatchGet = ViewDataBinding.safeUnbox(viewModelIsBatch != null ? viewModelIsBatch.get() : null);
            if ((dirtyFlags & 0x20000000000L) != 0) {
                notBatch = !viewModelIsBatchGet;
            }
            else {
                notBatch = false;
            }
        }
        else {
            viewModelIsBatchGet = false;
            notBatch = false;
        }
        int batchLayoutVisibility;
        int batchButtonVisibility;
        // Example: with logo -2 and isBatch false or null, the batch button mboundView4 is VISIBLE
        // and the batch layout mboundView6 GONE; isBatch true reverses them. Any other logo hides
        // both.
        if ((dirtyFlags & 0xe080L) != 0) {
            // batch controls only apply to group -2
            if (!groupLogoIsMinusTwo) {
                viewModelIsBatchGet = false;
            }
            if (!groupLogoIsMinusTwo) {
                notBatch = false;
            }
            if ((dirtyFlags & 0xe080L) != 0) {
                dirtyFlags |= viewModelIsBatchGet ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 0xe080L) != 0) {
                dirtyFlags |= notBatch ? 0x200000000000L : 0x100000000000L;
            }
            batchLayoutVisibility = viewModelIsBatchGet ? View.VISIBLE : View.GONE;
            batchButtonVisibility = notBatch ? View.VISIBLE : View.GONE;
        }
        else {
            batchLayoutVisibility = 0;
            batchButtonVisibility = 0;
        }

        // The click handlers are rebound on each new model or invalidation; tv1 and mboundView22
        // share the add-member command, and a null model leaves every handler with a null command.
        if ((dirtyFlags & 0xc000L) != 0) {
                ViewAdapter.onClickCommand(this.llDate, viewModelBatchDateClick, false);
                ViewAdapter.onClickCommand(this.mboundView21, viewModelToMemberClick, false);
                ViewAdapter.onClickCommand(this.mboundView22, viewModelToAddMemberClick, false);
                ViewAdapter.onClickCommand(this.mboundView23, viewModelHistoryClick, false);
                ViewAdapter.onClickCommand(this.mboundView5, viewModelBatchClick, false);
                ViewAdapter.onClickCommand(this.mboundView7, viewModelBatchSelectAllClick, false);
                ViewAdapter.onClickCommand(this.mboundView9, viewModelBatchConfrimClick, false);
                ViewAdapter.onClickCommand(this.tv1, viewModelToAddMemberClick, false);
        }
        // Each apply block uses the same mask as the block that computed its value, so a view is
        // written only when one of its inputs may have changed.
        if ((dirtyFlags & 0xc001L) != 0) {
                this.mboundView1.setVisibility(showEightWordLayoutVisibility);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
                this.mboundView13.setVisibility(showMemberLayoutVisibility);
        }
        if ((dirtyFlags & 0xd000L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView15, viewModelMemberCountLeftStrGet);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
                this.mboundView16.setVisibility(memberListVisibility);
                // Hands the member item binding and list to the recycler view, with null for the
                // adapter, item ids, view holder factory and differ config; mboundView18 and rl
                // share the empty-state visibility.
                BindingRecyclerViewAdapters.setAdapter(this.mboundView16, viewModelMemberBinding, viewModelMemberDataList, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, (AsyncDifferConfig) null);
                this.mboundView18.setVisibility(memberEmptyVisibility);
                this.rl.setVisibility(memberEmptyVisibility);
        }
        // Only bit 0x8000 sets the linear layout manager, so it is applied by the constructor's
        // invalidateAll or a later invalidateAll, not by a new view model.
        if ((dirtyFlags & 0x8000L) != 0) {
                me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView16, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0xc024L) != 0) {
                this.mboundView19.setVisibility(memberHintVisibility);
                this.mboundView22.setVisibility(memberHintVisibility);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
                this.mboundView2.setVisibility(showSearchLayout1Visibility);
        }
        // mboundView20 follows the level -1 check, while sl and tv1 share the level-above--1
        // visibility.
        if ((dirtyFlags & 0xc004L) != 0) {
                this.mboundView20.setVisibility(memberLevelNoneVisibility);
                this.sl.setVisibility(memberLevelVisibility);
                this.tv1.setVisibility(memberLevelVisibility);
        }
        if ((dirtyFlags & 0xc00cL) != 0) {
                this.mboundView23.setVisibility(historyVisibility);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
                this.mboundView25.setVisibility(showEmptyLayoutVisibility);
        }
        if ((dirtyFlags & 0xe080L) != 0) {
                // The batch button and batch layout are set together, so at most one of them is
                // visible, and neither is visible unless the logo is -2.
                this.mboundView4.setVisibility(batchButtonVisibility);
                this.mboundView6.setVisibility(batchLayoutVisibility);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
                // Sets the left drawable of the select-all text to the resource picked above.
                me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setDrawableLeft(this.mboundView7, batchSelectAllDrawable);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
                // Applies the margin of 0 or 70 chosen from the group logo to the main recycler
                // view.
                ViewAdapter.setRightMargin(this.recyclerView, recyclerViewRightMargin);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
                this.rvSearch.setVisibility(rvSearchVisibility);
        }
        // Applies the side bar visibility derived from the search flag, allData and the logo
        // checks.
        if ((dirtyFlags & 0xc8c0L) != 0) {
                this.sideView.setVisibility(sideViewVisibility);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
                // Shows the batch button text, null included, on tvBatchCount.
                TextViewBindingAdapter.setText(this.tvBatchCount, viewModelBatchBtntextGet);
        }
    }
}
