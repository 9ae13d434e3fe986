/*
 * Implements the binding for the user-info detail item by copying name, sex, date strings, region
 * text and colours, visibility flags and click commands from a PaiPanVM into the bound views. Nine
 * observables (local field ids 0–8) are registered through updateRegistration, and onFieldChange
 * turns each change into one low bit in mDirtyFlags; setViewModel adds 0x200 and invalidateAll
 * sets 0x800. executeBindings snapshots and clears those bits and recomputes only the groups whose
 * masks they hit. It also adds branch bits above 0xfff to its local copy, so that a nested
 * observable is read only on the branch that needs it. Views are written at the end, each under
 * the same mask that computed its values.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lihang.ShadowLayout;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;
import me.goldze.mvvmhabit.pojo.ConfigVo;
import me.goldze.mvvmhabit.pojo.PaiPanDetailBean;
import me.goldze.mvvmhabit.pojo.PaiPanResultVo;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.mvvm.paipan.vm.PaiPanVM;

public class ItemPaipanUserInfoDetailBindingImpl extends ItemPaipanUserInfoDetailBinding  {

    /**
     * Stays null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have an id but no binding tag, each mapped to its slot in the bindings
     * array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The label has no bound expression, so mapBindings finds it by id and stores it at index
        // 17, the last of the 18 slots.
        sViewsWithIds.put(R.id.bazipaipan_result_gongli_label, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The number in each view name is that view's index in the bindings array that mapBindings
     * fills.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView10;
    /**
     * Visible only while the region equals the fixed literal compared against in executeBindings.
     */
    @NonNull
    private final ImageView mboundView11;
    /**
     * Hidden when useSolarTime is 0 or null, or when the region equals the fixed literal.
     */
    @NonNull
    private final ImageView mboundView12;
    /**
     * Visible only for a non-empty region that differs from the fixed literal.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final TextView mboundView14;
    /**
     * Its visibility follows the jieQi flag of the detail bean inside mConfig.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final TextView mboundView2;
    /**
     * Shown while isEdit is false; mboundView6 uses the opposite rule.
     */
    @NonNull
    private final ShadowLayout mboundView4;
    /**
     * Only receives addEightWordClick; no other property of it is bound.
     */
    @NonNull
    private final TextView mboundView5;
    /**
     * Visible only while isEdit is true, and it also carries toNoteClick.
     */
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    /**
     * Only receives regionClick; no other property of it is bound.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    // bits above 0xfff mark which branch of a conditional binding expression must be evaluated
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated tree once and fills 18 slots: indices 0–16 from the binding
     * tags and 17 from sViewsWithIds.
     */
    public ItemPaipanUserInfoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemPaipanUserInfoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots, matching the local field ids 0–8 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 9
            , (TextView) bindings[17]
            , (TextView) bindings[3]
            );
        // The binding tags were only needed so that mapBindings could locate the views, so each is
        // cleared once the view is stored.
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
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (ShadowLayout) bindings[4];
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
        // Stores this binding on the root so that DataBindingUtil can later return it for that
        // view.
        setRootTag(root);
        // Schedules the first full pass; without it the views would stay empty until some
        // observable changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x800 alone is enough, because every group mask in
                // executeBindings (0xa01, 0xa00, 0xa0c, 0xa69, 0xa08, 0xe92, 0xb00) contains it.
                mDirtyFlags = 0x800L;
        }
        // requestRebind schedules executeBindings instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not yet been consumed, because only executeBindings
            // clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the same id that setViewModel passes to notifyPropertyChanged; any other id is
        // reported back as unhandled by returning false.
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
            // 0x200 lies in every group mask, so a new view model re-evaluates every group against
            // the new instance.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Each handler maps a change to a
        // dirty bit and returns true so that the base class schedules a rebind, while an unknown
        // slot returns false and nothing is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMData((androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.PaiPanResultVo>) object, fieldId);
            case 1 :
                return onChangeViewModelMConfigDetail((me.goldze.mvvmhabit.pojo.PaiPanDetailBean) object, fieldId);
            case 2 :
                return onChangeViewModelUseSolarTime((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelRegion((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelMConfigGet((me.goldze.mvvmhabit.pojo.ConfigVo) object, fieldId);
            case 5 :
                return onChangeViewModelUnKnowHour((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelUnKnowMin((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelMConfig((androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.ConfigVo>) object, fieldId);
            case 8 :
                return onChangeViewModelIsEdit((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMData(androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.PaiPanResultVo> ViewModelMData, int fieldId) {
        // fieldId 0 is data binding's catch-all id, which ObservableField reports when set() is
        // called.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMConfigDetail(me.goldze.mvvmhabit.pojo.PaiPanDetailBean ViewModelMConfigDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUseSolarTime(androidx.databinding.ObservableField<java.lang.Integer> ViewModelUseSolarTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRegion(androidx.databinding.ObservableField<java.lang.String> ViewModelRegion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMConfigGet(me.goldze.mvvmhabit.pojo.ConfigVo ViewModelMConfigGet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
    private boolean onChangeViewModelUnKnowHour(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelUnKnowHour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUnKnowMin(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelUnKnowMin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMConfig(androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.ConfigVo> ViewModelMConfig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEdit(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsEdit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear happen under the lock, so a change that arrives while views are being
        // written sets fresh bits and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaiPanVM viewModel = mViewModel;
        boolean regionUnknown;
        int unknownRegionIconVisibility;
        String viewModeldataSex;
        PaiPanResultVo viewModelMDataGet;
        int regionTextColor;
        BindingCommand viewModelRegionClick;
        String viewModeldataSolarTerms;
        String viewModeldataNongLiString;
        String viewModeldataName;
        boolean solarTimeOff;
        int locationTextColor;
        BindingCommand viewModeltoNoteClick;
        ObservableField<String> viewModelRegion;
        BindingCommand viewModelAddEightWordClick;
        String viewModelregion;
        int noteVisibility;
        int addInfoVisibility;
        int jieQiVisibility;
        ObservableField<PaiPanResultVo> viewModelMData;
        String viewModeldataGongLiString;

        // Any low bit (0x1 through 0x800) means some group may need recomputing; with none set,
        // every value takes the defaults in the final else.
        if ((dirtyFlags & 0xfffL) != 0) {

            // 0xa01 is mData (0x1) plus the view model and invalidate bits, so the PaiPanResultVo
            // text getters run only in that case.
            if ((dirtyFlags & 0xa01L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mData
                    viewModelMData = viewModel.mData;
                } else {
                    viewModelMData = null;
                }
                // Attaches slot 0 to the current mData so that a later set() reaches
                // onChangeViewModelMData; passing null drops the previous listener.
                updateRegistration(0, viewModelMData);

                if (viewModelMData != null) {
                    // read viewModel.mData.get()
                    viewModelMDataGet = viewModelMData.get();
                } else {
                    viewModelMDataGet = null;
                }

                String viewModeldataNext24String;
                String viewModeldataPre24String;
                if (viewModelMDataGet != null) {
                    viewModeldataNext24String = viewModelMDataGet.getNext24String();
                    viewModeldataPre24String = viewModelMDataGet.getPre24String();
                    viewModeldataGongLiString = viewModelMDataGet.getGongLiString();
                    viewModeldataName = viewModelMDataGet.getName();
                    viewModeldataSex = viewModelMDataGet.getSex();
                    viewModeldataNongLiString = viewModelMDataGet.getNongLiString();
                } else {
                    viewModeldataNext24String = null;
                    viewModeldataPre24String = null;
                    viewModeldataGongLiString = null;
                    viewModeldataName = null;
                    viewModeldataSex = null;
                    viewModeldataNongLiString = null;
                }
                // Receives both strings even when they are null because mData holds no value.
                viewModeldataSolarTerms = Constants.getSolarterms(viewModeldataPre24String, viewModeldataNext24String);
            } else {
                viewModelMData = null;
                viewModelMDataGet = null;
                viewModeldataSolarTerms = null;
                viewModeldataGongLiString = null;
                viewModeldataName = null;
                viewModeldataSex = null;
                viewModeldataNongLiString = null;
            }
            // The three commands are plain fields with no registration, so they refresh only when
            // the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0xa00L) != 0 && viewModel != null) {
                viewModelRegionClick = viewModel.regionClick;
                viewModeltoNoteClick = viewModel.toNoteClick;
                viewModelAddEightWordClick = viewModel.addEightWordClick;
            } else {
                viewModelRegionClick = null;
                viewModeltoNoteClick = null;
                viewModelAddEightWordClick = null;
            }
            // 0xa0c adds region (0x8) and useSolarTime (0x4) to the base bits; both feed the
            // visibility of mboundView12 further down.
            if ((dirtyFlags & 0xa0cL) != 0) {

                ObservableField<Integer> viewModelUseSolarTime;
                if (viewModel != null) {
                    // read viewModel.useSolarTime
                    viewModelUseSolarTime = viewModel.useSolarTime;
                } else {
                    viewModelUseSolarTime = null;
                }
                updateRegistration(2, viewModelUseSolarTime);

                // safeUnbox turns a null Integer into 0, so a missing or empty useSolarTime counts
                // as off.
                solarTimeOff = ViewDataBinding.safeUnbox(viewModelUseSolarTime != null ? viewModelUseSolarTime.get() : null) == 0;
                if ((dirtyFlags & 0xa0cL) != 0) {
                    // Off sets branch bit 0x8000000000. On sets 0x4000000000, which later forces
                    // the region to be read even if the region group below was skipped.
                    if (solarTimeOff) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }
            } else {
                solarTimeOff = false;
            }
            // 0xa69 covers region, unKnowMin, unKnowHour and mData plus the base bits, that is,
            // everything the text of mboundView10 depends on. The region is read first because it
            // decides which of the other sources are consulted.
            if ((dirtyFlags & 0xa69L) != 0) {

                if (viewModel != null) {
                    // read viewModel.region
                    viewModelRegion = viewModel.region;
                } else {
                    viewModelRegion = null;
                }
                updateRegistration(3, viewModelRegion);

                if (viewModelRegion != null) {
                    viewModelregion = viewModelRegion.get();
                } else {
                    viewModelregion = null;
                }
                // A null region counts as not matching, so it takes the non-matching branch and
                // later fails the emptiness check.
                regionUnknown = (viewModelregion != null) ? viewModelregion.equals("未知地区") : false;
                if ((dirtyFlags & 0xa08L) != 0) {
                    if (regionUnknown) {
                            dirtyFlags = dirtyFlags | 0x8000L | 0x8000000L | 0x20000000L | 0x200000000L | 0x2000000000L;
                    }
                    else {
                            dirtyFlags = dirtyFlags | 0x4000L | 0x4000000L | 0x10000000L | 0x100000000L | 0x1000000000L;
                    }
                }
                // 0x200000 means the literal matched and the time text will be replaced; 0x100000
                // means the unKnowHour, unKnowMin and date-string chain below must run.
                if ((dirtyFlags & 0xa69L) != 0) {
                    if (regionUnknown) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0xa08L) != 0) {
                    // For example, a matching region gives R.color.text99 to both mboundView14 and
                    // mboundView10 and makes mboundView11 visible; otherwise both get
                    // R.color.text35 and the icon is GONE.
                    locationTextColor = regionUnknown ? getColorFromResource(mboundView14, R.color.text99) : getColorFromResource(mboundView14, R.color.text35);
                    unknownRegionIconVisibility = regionUnknown ? View.VISIBLE : View.GONE;
                    regionTextColor = regionUnknown ? getColorFromResource(mboundView10, R.color.text99) : getColorFromResource(mboundView10, R.color.text35);
                } else {
                    regionTextColor = 0;
                    unknownRegionIconVisibility = 0;
                    locationTextColor = 0;
                }
            } else {
                viewModelRegion = null;
                viewModelregion = null;
                regionUnknown = false;
                regionTextColor = 0;
                unknownRegionIconVisibility = 0;
                locationTextColor = 0;
            }
            // 0xe92 gathers the three nested observables on this path: mConfig (0x80), its value
            // (0x10) and the detail bean (0x2, 0x400). A replacement at any level therefore
            // re-registers every level below it.
            if ((dirtyFlags & 0xe92L) != 0) {

                ObservableField<ConfigVo> viewModelMConfig;
                if (viewModel != null) {
                    // read viewModel.mConfig
                    viewModelMConfig = viewModel.mConfig;
                } else {
                    viewModelMConfig = null;
                }
                updateRegistration(7, viewModelMConfig);

                ConfigVo viewModelMConfigGet;
                if (viewModelMConfig != null) {
                    // read viewModel.mConfig.get()
                    viewModelMConfigGet = viewModelMConfig.get();
                } else {
                    viewModelMConfigGet = null;
                }
                // The ConfigVo and its detail bean are observable in their own right and get slots
                // 4 and 1; a missing parent registers null, which detaches the old listener.
                updateRegistration(4, viewModelMConfigGet);

                PaiPanDetailBean viewModelMConfigDetail;
                if (viewModelMConfigGet != null) {
                    // read viewModel.mConfig.get().detail
                    viewModelMConfigDetail = viewModelMConfigGet.getDetail();
                } else {
                    viewModelMConfigDetail = null;
                }
                updateRegistration(1, viewModelMConfigDetail);

                boolean jieQi;
                if (viewModelMConfigDetail != null) {
                    // read viewModel.mConfig.get().detail.jieQi
                    jieQi = viewModelMConfigDetail.getJieQi();
                } else {
                    // A missing config or detail bean leaves jieQi false, so mboundView15 becomes
                    // GONE.
                    jieQi = false;
                }
                if ((dirtyFlags & 0xe92L) != 0) {
                    dirtyFlags |= jieQi ? 0x80000000L : 0x40000000L;
                }
                jieQiVisibility = jieQi ? View.VISIBLE : View.GONE;
            } else {
                jieQiVisibility = 0;
            }
            if ((dirtyFlags & 0xb00L) != 0) {

                ObservableField<Boolean> viewModelIsEdit;
                if (viewModel != null) {
                    // read viewModel.isEdit
                    viewModelIsEdit = viewModel.isEdit;
                } else {
                    viewModelIsEdit = null;
                }
                updateRegistration(8, viewModelIsEdit);

                // A null isEdit unboxes to false, which shows mboundView4 and hides mboundView6.
                boolean isEdit = ViewDataBinding.safeUnbox(viewModelIsEdit != null ? viewModelIsEdit.get() : null);
                if ((dirtyFlags & 0xb00L) != 0) {
                    if (isEdit) {
                            dirtyFlags = dirtyFlags | 0x20000L | 0x800000L;
                    }
                    else {
                            dirtyFlags = dirtyFlags | 0x10000L | 0x400000L;
                    }
                }
                addInfoVisibility = isEdit ? View.GONE : View.VISIBLE;
                noteVisibility = isEdit ? View.VISIBLE : View.GONE;
            } else {
                noteVisibility = 0;
                addInfoVisibility = 0;
            }
        } else {
            viewModelAddEightWordClick = null;
            viewModeldataName = null;
            viewModeldataSex = null;
            viewModeldataNongLiString = null;
            viewModeldataSolarTerms = null;
            viewModeltoNoteClick = null;
            viewModelMData = null;
            viewModelMDataGet = null;
            viewModelRegion = null;
            viewModelregion = null;
            viewModeldataGongLiString = null;
            viewModelRegionClick = null;
            jieQiVisibility = 0;
            regionTextColor = 0;
            noteVisibility = 0;
            addInfoVisibility = 0;
            locationTextColor = 0;
            unknownRegionIconVisibility = 0;
            solarTimeOff = false;
            regionUnknown = false;
        }
        // Runs only when solar time is on. If useSolarTime alone changed, the 0xa69 block was
        // skipped and regionUnknown is still false, so the region is read here; for example,
        // useSolarTime set to 1 with a region equal to the literal still hides mboundView12.
        if ((dirtyFlags & 0x4000000000L) != 0) {

            if (viewModel != null) {
                // read viewModel.region
                viewModelRegion = viewModel.region;
            }
            updateRegistration(3, viewModelRegion);

            if (viewModelRegion != null) {
                viewModelregion = viewModelRegion.get();
            }
            if (viewModelregion != null) {
                regionUnknown = viewModelregion.equals("未知地区");
            }
            if ((dirtyFlags & 0xa08L) != 0) {
                if (regionUnknown) {
                        dirtyFlags = dirtyFlags | 0x8000L | 0x8000000L | 0x20000000L | 0x200000000L | 0x2000000000L;
                }
                else {
                        dirtyFlags = dirtyFlags | 0x4000L | 0x4000000L | 0x10000000L | 0x100000000L | 0x1000000000L;
                }
            }
            if ((dirtyFlags & 0xa69L) != 0) {
                if (regionUnknown) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        }
        int solarTimeIconVisibility;
        if ((dirtyFlags & 0xa0cL) != 0) {
            // The icon hides when solar time is off or the region matches the literal; the region
            // only matters while solar time is on.
            boolean hideSolarTimeIcon = solarTimeOff ? true : regionUnknown;
            if ((dirtyFlags & 0xa0cL) != 0) {
                dirtyFlags |= hideSolarTimeIcon ? 0x2000000L : 0x1000000L;
            }
            solarTimeIconVisibility = hideSolarTimeIcon ? View.GONE : View.VISIBLE;
        } else {
            solarTimeIconVisibility = 0;
        }
        // This must run before the region string is replaced below, so that the length check sees
        // the real value. Branch bit 0x10000000 is set only for a non-matching region under 0xa08.
        boolean regionEmpty = (dirtyFlags & 0x10000000L) != 0 && (viewModelregion != null ? viewModelregion.length() : 0) == 0;
        // Under 0xa08 the shown region becomes a fixed escaped literal when the region matched,
        // and otherwise stays as read. Outside that group it is cleared, and mboundView14 is
        // written only under that same mask.
        if ((dirtyFlags & 0xa08L) != 0) {
            if (regionUnknown) {
                viewModelregion = "\u51fa\u751f\u5730\uff08\u8ba1\u7b97\u771f\u592a\u9633\u65f6\uff09";
            }
        } else {
            viewModelregion = null;
        }
        boolean viewModelunKnowHour;
        // 0x100000 is set only when the region does not match the literal, and only then does
        // unKnowHour matter.
        if ((dirtyFlags & 0x100000L) != 0) {

            ObservableField<Boolean> viewModelUnKnowHour;
            if (viewModel != null) {
                // read viewModel.unKnowHour
                viewModelUnKnowHour = viewModel.unKnowHour;
            } else {
                viewModelUnKnowHour = null;
            }
            updateRegistration(5, viewModelUnKnowHour);

            viewModelunKnowHour = ViewDataBinding.safeUnbox(viewModelUnKnowHour != null ? viewModelUnKnowHour.get() : null);
            if ((dirtyFlags & 0x100000L) != 0) {
                if (viewModelunKnowHour) {
                        // An unknown hour sets 0x800000000 and skips unKnowMin; a known hour sets
                        // 0x400000000, so unKnowMin is read next.
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
        } else {
            viewModelunKnowHour = false;
        }
        int regionTipVisibility;
        if ((dirtyFlags & 0xa08L) != 0) {
            if (regionUnknown) {
                // A matching region also hides mboundView13, so the tip shows only for a non-empty
                // region that differs from the literal.
                regionEmpty = true;
            }
            if ((dirtyFlags & 0xa08L) != 0) {
                dirtyFlags |= regionEmpty ? 0x2000L : 0x1000L;
            }
            regionTipVisibility = regionEmpty ? View.GONE : View.VISIBLE;
        } else {
            regionTipVisibility = 0;
        }
        boolean timeUnknown;
        if ((dirtyFlags & 0x400000000L) != 0) {

            ObservableField<Boolean> viewModelUnKnowMin;
            if (viewModel != null) {
                // read viewModel.unKnowMin
                viewModelUnKnowMin = viewModel.unKnowMin;
            } else {
                viewModelUnKnowMin = null;
            }
            updateRegistration(6, viewModelUnKnowMin);

            timeUnknown = ViewDataBinding.safeUnbox(viewModelUnKnowMin != null ? viewModelUnKnowMin.get() : null);
        } else {
            timeUnknown = false;
        }
        // timeUnknown becomes unKnowHour or unKnowMin, and it picks the date source: 0x80000 for
        // getGongLiString, 0x40000 for getSolarTime.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (viewModelunKnowHour) {
                timeUnknown = true;
            }
            if ((dirtyFlags & 0x100000L) != 0) {
                dirtyFlags |= timeUnknown ? 0x80000L : 0x40000L;
            }
        } else {
            timeUnknown = false;
        }
        String viewModeldataTimeText;
        // mData is read again because the 0xa01 group may have been skipped, for example when only
        // unKnowMin changed.
        if ((dirtyFlags & 0xc0000L) != 0) {

            if (viewModel != null) {
                // read viewModel.mData
                viewModelMData = viewModel.mData;
            }
            updateRegistration(0, viewModelMData);

            if (viewModelMData != null) {
                viewModelMDataGet = viewModelMData.get();
            }
            if ((dirtyFlags & 0x80000L) != 0 && viewModelMDataGet != null) {
                viewModeldataGongLiString = viewModelMDataGet.getGongLiString();
            }
            viewModeldataTimeText = (dirtyFlags & 0x40000L) != 0 && viewModelMDataGet != null ? viewModelMDataGet.getSolarTime() : null;
        } else {
            viewModeldataTimeText = null;
        }
        // Example: with a non-matching region, unKnowHour false and unKnowMin true, timeUnknown is
        // true, 0x80000 is set, and mboundView10 shows getGongLiString(); with both false it shows
        // getSolarTime().
        if ((dirtyFlags & 0x100000L) != 0) {
            if (timeUnknown) {
                viewModeldataTimeText = viewModeldataGongLiString;
            }
        } else {
            viewModeldataTimeText = null;
        }
        // A matching region overrides the whole time chain with the fixed escaped literal, because
        // 0x100000 was never set and viewModeldataTimeText stayed null.
        String birthTimeText = (dirtyFlags & 0xa69L) != 0
                ? (regionUnknown ? "\u51fa\u751f\u5730\uff08\u8ba1\u7b97\u771f\u592a\u9633\u65f6\uff09" : viewModeldataTimeText)
                : null;
        // batch finished
        if ((dirtyFlags & 0xa01L) != 0) {
            // Each group writes its views only when its own mask was hit, so a change to one
            // observable leaves unrelated views untouched.
            TextViewBindingAdapter.setText(this.bazipaipanResultSex, viewModeldataSex);
            TextViewBindingAdapter.setText(this.mboundView16, viewModeldataSolarTerms);
            TextViewBindingAdapter.setText(this.mboundView2, viewModeldataName);
            TextViewBindingAdapter.setText(this.mboundView7, viewModeldataGongLiString);
            TextViewBindingAdapter.setText(this.mboundView8, viewModeldataNongLiString);
        }
        if ((dirtyFlags & 0xa08L) != 0) {
            // mboundView10 gets its colour under 0xa08 but its text under 0xa69, so a change to
            // unKnowHour alone updates the text without touching the colour.
            this.mboundView10.setTextColor(regionTextColor);
            this.mboundView11.setVisibility(unknownRegionIconVisibility);
            this.mboundView13.setVisibility(regionTipVisibility);
            TextViewBindingAdapter.setText(this.mboundView14, viewModelregion);
            this.mboundView14.setTextColor(locationTextColor);
        }
        if ((dirtyFlags & 0xa69L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, birthTimeText);
        }
        if ((dirtyFlags & 0xa0cL) != 0) {
            this.mboundView12.setVisibility(solarTimeIconVisibility);
        }
        if ((dirtyFlags & 0xe92L) != 0) {
            this.mboundView15.setVisibility(jieQiVisibility);
        }
        if ((dirtyFlags & 0xb00L) != 0) {
            this.mboundView4.setVisibility(addInfoVisibility);
            this.mboundView6.setVisibility(noteVisibility);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            // The commands are bound under the same 0xa00 mask that read them at the top, so a
            // null command is passed on whenever the view model is null.
            ViewAdapter.onClickCommand(this.mboundView5, viewModelAddEightWordClick, false);
            ViewAdapter.onClickCommand(this.mboundView6, viewModeltoNoteClick, false);
            ViewAdapter.onClickCommand(this.mboundView9, viewModelRegionClick, false);
        }
    }
}
