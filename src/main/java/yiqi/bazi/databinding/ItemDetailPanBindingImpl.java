/*
 * Keeps twenty-eight TextViews under one LinearLayout in step with twenty-eight
 * ObservableField<String> members of a PaiPanVM. setViewModel, invalidateAll and the per-field
 * change handlers only set bits in mDirtyFlags and ask for a rebind. executeBindings then
 * snapshots and clears the bits, and for each dirty field re-registers a listener in its slot,
 * reads the value and writes it into one view. Bits 0 to 27 each stand for one field, bit 28 for
 * the model and bit 29 for a full invalidate; every field mask carries bits 28 and 29. The
 * cangGang, cangGangCol and taiMingShencangGang values go through mvvmhabit's setHtml, all others
 * through setText.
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
 * Binds item_detail_pan, the flowing-pillars table of the detailed chart: for the current year,
 * month and day, the ten god, stem, branch, hidden stems, growth stage, sound element and void;
 * then the hidden stems of the four pillars and of the conception, life and body palaces.
 */
public class ItemDetailPanBindingImpl extends ItemDetailPanBinding {

    /**
     * Both are null: the layout has no included layouts and no id-only views, so mapBindings
     * collects all 29 views from their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundViewN shows the field of bit N-1; for example mboundView16 shows yearNaYin, bit 15,
     * and mboundView28 shows taiMingShencangGang3, bit 27.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.TextView mboundView24;
    @NonNull
    private final android.widget.TextView mboundView25;
    @NonNull
    private final android.widget.TextView mboundView26;
    @NonNull
    private final android.widget.TextView mboundView27;
    @NonNull
    private final android.widget.TextView mboundView28;

    public ItemDetailPanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the root plus 28 text views; the private constructor casts them by index, so the
        // layout's view order must match these indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private ItemDetailPanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 28 observable slots, one per ObservableField, numbered as in onFieldChange and the
        // updateRegistration calls.
        super(bindingComponent, root, 28
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each binding tag is cleared once the view reference is stored, leaving the tag free.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        // Marks root as belonging to this binding; invalidateAll then queues the first full pass
        // so all views are filled even before a model is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20000000 is bit 29, present in all 28 field masks, so the next pass re-reads and
            // re-registers every field; assigning rather than OR-ing drops narrower bits that this
            // full pass covers anyway.
            mDirtyFlags = 0x20000000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A pass is pending whenever any bit remains; there are no included bindings to
            // consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 27 is the only one this layout accepts and it goes to setViewModel; any
        // other id returns false and is ignored.
        if (27 == variableId) {
            // The cast throws ClassCastException for a value that is not a PaiPanVM; null passes
            // through.
            setViewModel((yiqi.bazi.mvvm.paipan.vm.PaiPanVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable yiqi.bazi.mvvm.paipan.vm.PaiPanVM ViewModel) {
        // A null model is allowed: the next pass finds no fields, drops all 28 listeners and gives
        // every view null text.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 28 sits in every field mask, for example 0x30000001 for yearTenGod, so switching
            // models refreshes all 28 views.
            mDirtyFlags |= 0x10000000L;
        }
        // Notifies observers of this binding that its own viewModel property changed, before the
        // rebind is scheduled.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0-2 the TenGod fields, 3-5
        // TianGan, 6-8 DiZhi, 9-11 CangGang, 12-14 ChangeShen, 15-17 NaYin, 18-20 KongWang, 21-24
        // cangGangCol1-4 and 25-27 taiMingShencangGang1-3. A slot outside 0-27 returns false, so
        // no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelYearTenGod((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMonthTenGod((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDayTenGod((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelYearTianGan((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelMonthTianGan((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelDayTianGan((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelYearDiZhi((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelMonthDiZhi((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelDayDiZhi((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelYearCangGang((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelMonthCangGang((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelDayCangGang((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelYearChangeShen((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelMonthChangeShen((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelDayChangeShen((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelYearNaYin((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelMonthNaYin((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelDayNaYin((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelYearKongWang((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeViewModelMonthKongWang((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 20 :
                return onChangeViewModelDayKongWang((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 21 :
                return onChangeViewModelCangGangCol1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 22 :
                return onChangeViewModelCangGangCol2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 23 :
                return onChangeViewModelCangGangCol3((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 24 :
                return onChangeViewModelCangGangCol4((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 25 :
                return onChangeViewModelTaiMingShencangGang1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 26 :
                return onChangeViewModelTaiMingShencangGang2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 27 :
                return onChangeViewModelTaiMingShencangGang3((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableField reports a value change with fieldId 0; only then is bit 0 (0x1) set, which
     * matches only mask 0x30000001 and refreshes mboundView1. Any other fieldId returns false.
     */
    private boolean onChangeViewModelYearTenGod(androidx.databinding.ObservableField<java.lang.String> ViewModelYearTenGod, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 1 on a value change; only mask 0x30000002 picks it up, so mboundView2 alone is
     * refreshed.
     */
    private boolean onChangeViewModelMonthTenGod(androidx.databinding.ObservableField<java.lang.String> ViewModelMonthTenGod, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 2 on a value change; only mask 0x30000004 picks it up, refreshing mboundView3.
     */
    private boolean onChangeViewModelDayTenGod(androidx.databinding.ObservableField<java.lang.String> ViewModelDayTenGod, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 3 on a value change; only mask 0x30000008 picks it up, refreshing mboundView4.
     */
    private boolean onChangeViewModelYearTianGan(androidx.databinding.ObservableField<java.lang.String> ViewModelYearTianGan, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 4 on a value change; only mask 0x30000010 matches, refreshing mboundView5.
     */
    private boolean onChangeViewModelMonthTianGan(androidx.databinding.ObservableField<java.lang.String> ViewModelMonthTianGan, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 5 on a value change; only mask 0x30000020 matches, refreshing mboundView6.
     */
    private boolean onChangeViewModelDayTianGan(androidx.databinding.ObservableField<java.lang.String> ViewModelDayTianGan, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 6 on a value change; only mask 0x30000040 matches, refreshing mboundView7.
     */
    private boolean onChangeViewModelYearDiZhi(androidx.databinding.ObservableField<java.lang.String> ViewModelYearDiZhi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 7 on a value change; only mask 0x30000080 matches, refreshing mboundView8.
     */
    private boolean onChangeViewModelMonthDiZhi(androidx.databinding.ObservableField<java.lang.String> ViewModelMonthDiZhi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 8 on a value change; only mask 0x30000100 matches, refreshing mboundView9.
     */
    private boolean onChangeViewModelDayDiZhi(androidx.databinding.ObservableField<java.lang.String> ViewModelDayDiZhi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 9 on a value change; only mask 0x30000200 matches, so mboundView10 is refreshed
     * through setHtml.
     */
    private boolean onChangeViewModelYearCangGang(androidx.databinding.ObservableField<java.lang.String> ViewModelYearCangGang, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 10 on a value change; only mask 0x30000400 matches, refreshing mboundView11 through
     * setHtml.
     */
    private boolean onChangeViewModelMonthCangGang(androidx.databinding.ObservableField<java.lang.String> ViewModelMonthCangGang, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 11 on a value change; only mask 0x30000800 matches, refreshing mboundView12 through
     * setHtml.
     */
    private boolean onChangeViewModelDayCangGang(androidx.databinding.ObservableField<java.lang.String> ViewModelDayCangGang, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 12 on a value change; only mask 0x30001000 matches, refreshing mboundView13.
     */
    private boolean onChangeViewModelYearChangeShen(androidx.databinding.ObservableField<java.lang.String> ViewModelYearChangeShen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 13 on a value change; only mask 0x30002000 matches, refreshing mboundView14.
     */
    private boolean onChangeViewModelMonthChangeShen(androidx.databinding.ObservableField<java.lang.String> ViewModelMonthChangeShen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 14 on a value change; only mask 0x30004000 matches, refreshing mboundView15.
     */
    private boolean onChangeViewModelDayChangeShen(androidx.databinding.ObservableField<java.lang.String> ViewModelDayChangeShen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 15 on a value change; only mask 0x30008000 matches, refreshing mboundView16.
     */
    private boolean onChangeViewModelYearNaYin(androidx.databinding.ObservableField<java.lang.String> ViewModelYearNaYin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 16 on a value change; only mask 0x30010000 matches, refreshing mboundView17.
     */
    private boolean onChangeViewModelMonthNaYin(androidx.databinding.ObservableField<java.lang.String> ViewModelMonthNaYin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 17 on a value change; only mask 0x30020000 matches, refreshing mboundView18.
     */
    private boolean onChangeViewModelDayNaYin(androidx.databinding.ObservableField<java.lang.String> ViewModelDayNaYin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 18 on a value change; only mask 0x30040000 matches, refreshing mboundView19.
     */
    private boolean onChangeViewModelYearKongWang(androidx.databinding.ObservableField<java.lang.String> ViewModelYearKongWang, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 19 on a value change; only mask 0x30080000 matches, refreshing mboundView20.
     */
    private boolean onChangeViewModelMonthKongWang(androidx.databinding.ObservableField<java.lang.String> ViewModelMonthKongWang, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 20 on a value change; only mask 0x30100000 matches, refreshing mboundView21.
     */
    private boolean onChangeViewModelDayKongWang(androidx.databinding.ObservableField<java.lang.String> ViewModelDayKongWang, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 21 on a value change; only mask 0x30200000 matches, refreshing mboundView22 through
     * setHtml.
     */
    private boolean onChangeViewModelCangGangCol1(androidx.databinding.ObservableField<java.lang.String> ViewModelCangGangCol1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 22 on a value change; only mask 0x30400000 matches, refreshing mboundView23 through
     * setHtml.
     */
    private boolean onChangeViewModelCangGangCol2(androidx.databinding.ObservableField<java.lang.String> ViewModelCangGangCol2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 23 on a value change; only mask 0x30800000 matches, refreshing mboundView24 through
     * setHtml.
     */
    private boolean onChangeViewModelCangGangCol3(androidx.databinding.ObservableField<java.lang.String> ViewModelCangGangCol3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 24 on a value change; only mask 0x31000000 matches, refreshing mboundView25 through
     * setHtml.
     */
    private boolean onChangeViewModelCangGangCol4(androidx.databinding.ObservableField<java.lang.String> ViewModelCangGangCol4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 25 on a value change; only mask 0x32000000 matches, refreshing mboundView26 through
     * setHtml.
     */
    private boolean onChangeViewModelTaiMingShencangGang1(androidx.databinding.ObservableField<java.lang.String> ViewModelTaiMingShencangGang1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 26 on a value change; only mask 0x34000000 matches, refreshing mboundView27 through
     * setHtml.
     */
    private boolean onChangeViewModelTaiMingShencangGang2(androidx.databinding.ObservableField<java.lang.String> ViewModelTaiMingShencangGang2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 27, the highest field bit, on a value change; only mask 0x38000000 matches,
     * refreshing mboundView28 through setHtml.
     */
    private boolean onChangeViewModelTaiMingShencangGang3(androidx.databinding.ObservableField<java.lang.String> ViewModelTaiMingShencangGang3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock means a bit set by a callback during the pass either
        // is in this snapshot or survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field and value starts null; when a block below is skipped its write is skipped
        // too, since both test the same mask, so these nulls never reach a view unchecked.
        androidx.databinding.ObservableField<java.lang.String> viewModelYearTenGod = null;
        java.lang.String viewModelYearTenGodGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMonthTenGod = null;
        java.lang.String viewModelMonthTenGodGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDayTenGod = null;
        java.lang.String viewModelDayTenGodGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelYearTianGan = null;
        java.lang.String viewModelYearTianGanGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMonthTianGan = null;
        java.lang.String viewModelMonthTianGanGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDayTianGan = null;
        java.lang.String viewModelDayTianGanGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelYearDiZhi = null;
        java.lang.String viewModelYearDiZhiGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMonthDiZhi = null;
        java.lang.String viewModelMonthDiZhiGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDayDiZhi = null;
        java.lang.String viewModelDayDiZhiGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelYearCangGang = null;
        java.lang.String viewModelYearCangGangGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMonthCangGang = null;
        java.lang.String viewModelMonthCangGangGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDayCangGang = null;
        java.lang.String viewModelDayCangGangGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelYearChangeShen = null;
        java.lang.String viewModelYearChangeShenGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMonthChangeShen = null;
        java.lang.String viewModelMonthChangeShenGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDayChangeShen = null;
        java.lang.String viewModelDayChangeShenGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelYearNaYin = null;
        java.lang.String viewModelYearNaYinGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMonthNaYin = null;
        java.lang.String viewModelMonthNaYinGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDayNaYin = null;
        java.lang.String viewModelDayNaYinGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelYearKongWang = null;
        java.lang.String viewModelYearKongWangGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMonthKongWang = null;
        java.lang.String viewModelMonthKongWangGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDayKongWang = null;
        java.lang.String viewModelDayKongWangGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCangGangCol1 = null;
        java.lang.String viewModelCangGangCol1Get = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCangGangCol2 = null;
        java.lang.String viewModelCangGangCol2Get = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCangGangCol3 = null;
        java.lang.String viewModelCangGangCol3Get = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCangGangCol4 = null;
        java.lang.String viewModelCangGangCol4Get = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTaiMingShencangGang1 = null;
        java.lang.String viewModelTaiMingShencangGang1Get = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTaiMingShencangGang2 = null;
        java.lang.String viewModelTaiMingShencangGang2Get = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTaiMingShencangGang3 = null;
        java.lang.String viewModelTaiMingShencangGang3Get = null;
        // Read once so every block uses the same model even if setViewModel runs during the pass.
        yiqi.bazi.mvvm.paipan.vm.PaiPanVM viewModel = mViewModel;

        // 0x3fffffff is bits 0 to 29; every inner mask is one field bit plus bits 28 and 29, so
        // this test passes whenever any block below will run.
        if ((dirtyFlags & 0x3fffffffL) != 0) {

            // Example: after a yearTenGod change alone dirtyFlags is 0x1 and only this mask,
            // 0x30000001, matches; after invalidateAll it is 0x20000000 and all 28 masks match.
            if ((dirtyFlags & 0x30000001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.yearTenGod
                    viewModelYearTenGod = viewModel.yearTenGod;
                }
                // Called even when the field is null, so slot 0 follows the current field: it
                // listens to a new one or stops listening when there is none.
                updateRegistration(0, viewModelYearTenGod);
                // With no model or no field the value stays null and mboundView1 later gets null
                // text.
                if (viewModelYearTenGod != null) {
                    // read viewModel.yearTenGod.get()
                    viewModelYearTenGodGet = viewModelYearTenGod.get();
                }
            }

            // Mask 0x30000002 is bit 1 plus the model and invalidate bits; slot 1 tracks
            // monthTenGod for mboundView2.
            if ((dirtyFlags & 0x30000002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.monthTenGod
                    viewModelMonthTenGod = viewModel.monthTenGod;
                }
                updateRegistration(1, viewModelMonthTenGod);
                if (viewModelMonthTenGod != null) {
                    // read viewModel.monthTenGod.get()
                    viewModelMonthTenGodGet = viewModelMonthTenGod.get();
                }
            }

            // Mask 0x30000004: slot 2 tracks dayTenGod for mboundView3, re-registered whenever the
            // field or the model is dirty.
            if ((dirtyFlags & 0x30000004L) != 0) {
                if (viewModel != null) {
                    // read viewModel.dayTenGod
                    viewModelDayTenGod = viewModel.dayTenGod;
                }
                updateRegistration(2, viewModelDayTenGod);
                if (viewModelDayTenGod != null) {
                    // read viewModel.dayTenGod.get()
                    viewModelDayTenGodGet = viewModelDayTenGod.get();
                }
            }

            // Mask 0x30000008: slot 3 tracks yearTianGan for mboundView4; a null model leaves the
            // value null.
            if ((dirtyFlags & 0x30000008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.yearTianGan
                    viewModelYearTianGan = viewModel.yearTianGan;
                }
                updateRegistration(3, viewModelYearTianGan);
                if (viewModelYearTianGan != null) {
                    // read viewModel.yearTianGan.get()
                    viewModelYearTianGanGet = viewModelYearTianGan.get();
                }
            }

            // Mask 0x30000010: slot 4 tracks monthTianGan for mboundView5.
            if ((dirtyFlags & 0x30000010L) != 0) {
                if (viewModel != null) {
                    // read viewModel.monthTianGan
                    viewModelMonthTianGan = viewModel.monthTianGan;
                }
                updateRegistration(4, viewModelMonthTianGan);
                if (viewModelMonthTianGan != null) {
                    // read viewModel.monthTianGan.get()
                    viewModelMonthTianGanGet = viewModelMonthTianGan.get();
                }
            }

            // Mask 0x30000020: slot 5 tracks dayTianGan for mboundView6.
            if ((dirtyFlags & 0x30000020L) != 0) {
                if (viewModel != null) {
                    // read viewModel.dayTianGan
                    viewModelDayTianGan = viewModel.dayTianGan;
                }
                updateRegistration(5, viewModelDayTianGan);
                if (viewModelDayTianGan != null) {
                    // read viewModel.dayTianGan.get()
                    viewModelDayTianGanGet = viewModelDayTianGan.get();
                }
            }

            // Mask 0x30000040: slot 6 tracks yearDiZhi for mboundView7.
            if ((dirtyFlags & 0x30000040L) != 0) {
                if (viewModel != null) {
                    // read viewModel.yearDiZhi
                    viewModelYearDiZhi = viewModel.yearDiZhi;
                }
                updateRegistration(6, viewModelYearDiZhi);
                if (viewModelYearDiZhi != null) {
                    // read viewModel.yearDiZhi.get()
                    viewModelYearDiZhiGet = viewModelYearDiZhi.get();
                }
            }

            // Mask 0x30000080: slot 7 tracks monthDiZhi for mboundView8.
            if ((dirtyFlags & 0x30000080L) != 0) {
                if (viewModel != null) {
                    // read viewModel.monthDiZhi
                    viewModelMonthDiZhi = viewModel.monthDiZhi;
                }
                updateRegistration(7, viewModelMonthDiZhi);
                if (viewModelMonthDiZhi != null) {
                    // read viewModel.monthDiZhi.get()
                    viewModelMonthDiZhiGet = viewModelMonthDiZhi.get();
                }
            }

            // Mask 0x30000100: slot 8 tracks dayDiZhi for mboundView9.
            if ((dirtyFlags & 0x30000100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.dayDiZhi
                    viewModelDayDiZhi = viewModel.dayDiZhi;
                }
                updateRegistration(8, viewModelDayDiZhi);
                if (viewModelDayDiZhi != null) {
                    // read viewModel.dayDiZhi.get()
                    viewModelDayDiZhiGet = viewModelDayDiZhi.get();
                }
            }

            // Mask 0x30000200: slot 9 tracks yearCangGang, whose value later goes to mboundView10
            // through setHtml.
            if ((dirtyFlags & 0x30000200L) != 0) {
                if (viewModel != null) {
                    // read viewModel.yearCangGang
                    viewModelYearCangGang = viewModel.yearCangGang;
                }
                updateRegistration(9, viewModelYearCangGang);
                if (viewModelYearCangGang != null) {
                    // read viewModel.yearCangGang.get()
                    viewModelYearCangGangGet = viewModelYearCangGang.get();
                }
            }

            // Mask 0x30000400: slot 10 tracks monthCangGang for mboundView11.
            if ((dirtyFlags & 0x30000400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.monthCangGang
                    viewModelMonthCangGang = viewModel.monthCangGang;
                }
                updateRegistration(10, viewModelMonthCangGang);
                if (viewModelMonthCangGang != null) {
                    // read viewModel.monthCangGang.get()
                    viewModelMonthCangGangGet = viewModelMonthCangGang.get();
                }
            }

            // Mask 0x30000800: slot 11 tracks dayCangGang for mboundView12.
            if ((dirtyFlags & 0x30000800L) != 0) {
                if (viewModel != null) {
                    // read viewModel.dayCangGang
                    viewModelDayCangGang = viewModel.dayCangGang;
                }
                updateRegistration(11, viewModelDayCangGang);
                if (viewModelDayCangGang != null) {
                    // read viewModel.dayCangGang.get()
                    viewModelDayCangGangGet = viewModelDayCangGang.get();
                }
            }

            // Mask 0x30001000: slot 12 tracks yearChangeShen for mboundView13.
            if ((dirtyFlags & 0x30001000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.yearChangeShen
                    viewModelYearChangeShen = viewModel.yearChangeShen;
                }
                updateRegistration(12, viewModelYearChangeShen);
                if (viewModelYearChangeShen != null) {
                    // read viewModel.yearChangeShen.get()
                    viewModelYearChangeShenGet = viewModelYearChangeShen.get();
                }
            }

            // Mask 0x30002000: slot 13 tracks monthChangeShen for mboundView14.
            if ((dirtyFlags & 0x30002000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.monthChangeShen
                    viewModelMonthChangeShen = viewModel.monthChangeShen;
                }
                updateRegistration(13, viewModelMonthChangeShen);
                if (viewModelMonthChangeShen != null) {
                    // read viewModel.monthChangeShen.get()
                    viewModelMonthChangeShenGet = viewModelMonthChangeShen.get();
                }
            }

            // Mask 0x30004000: slot 14 tracks dayChangeShen for mboundView15.
            if ((dirtyFlags & 0x30004000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.dayChangeShen
                    viewModelDayChangeShen = viewModel.dayChangeShen;
                }
                updateRegistration(14, viewModelDayChangeShen);
                if (viewModelDayChangeShen != null) {
                    // read viewModel.dayChangeShen.get()
                    viewModelDayChangeShenGet = viewModelDayChangeShen.get();
                }
            }

            // Mask 0x30008000: slot 15 tracks yearNaYin for mboundView16.
            if ((dirtyFlags & 0x30008000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.yearNaYin
                    viewModelYearNaYin = viewModel.yearNaYin;
                }
                updateRegistration(15, viewModelYearNaYin);
                if (viewModelYearNaYin != null) {
                    // read viewModel.yearNaYin.get()
                    viewModelYearNaYinGet = viewModelYearNaYin.get();
                }
            }

            // Mask 0x30010000: slot 16 tracks monthNaYin for mboundView17.
            if ((dirtyFlags & 0x30010000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.monthNaYin
                    viewModelMonthNaYin = viewModel.monthNaYin;
                }
                updateRegistration(16, viewModelMonthNaYin);
                if (viewModelMonthNaYin != null) {
                    // read viewModel.monthNaYin.get()
                    viewModelMonthNaYinGet = viewModelMonthNaYin.get();
                }
            }

            // Mask 0x30020000: slot 17 tracks dayNaYin for mboundView18.
            if ((dirtyFlags & 0x30020000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.dayNaYin
                    viewModelDayNaYin = viewModel.dayNaYin;
                }
                updateRegistration(17, viewModelDayNaYin);
                if (viewModelDayNaYin != null) {
                    // read viewModel.dayNaYin.get()
                    viewModelDayNaYinGet = viewModelDayNaYin.get();
                }
            }

            // Mask 0x30040000: slot 18 tracks yearKongWang for mboundView19.
            if ((dirtyFlags & 0x30040000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.yearKongWang
                    viewModelYearKongWang = viewModel.yearKongWang;
                }
                updateRegistration(18, viewModelYearKongWang);
                if (viewModelYearKongWang != null) {
                    // read viewModel.yearKongWang.get()
                    viewModelYearKongWangGet = viewModelYearKongWang.get();
                }
            }

            // Mask 0x30080000: slot 19 tracks monthKongWang for mboundView20.
            if ((dirtyFlags & 0x30080000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.monthKongWang
                    viewModelMonthKongWang = viewModel.monthKongWang;
                }
                updateRegistration(19, viewModelMonthKongWang);
                if (viewModelMonthKongWang != null) {
                    // read viewModel.monthKongWang.get()
                    viewModelMonthKongWangGet = viewModelMonthKongWang.get();
                }
            }

            // Mask 0x30100000: slot 20 tracks dayKongWang for mboundView21.
            if ((dirtyFlags & 0x30100000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.dayKongWang
                    viewModelDayKongWang = viewModel.dayKongWang;
                }
                updateRegistration(20, viewModelDayKongWang);
                if (viewModelDayKongWang != null) {
                    // read viewModel.dayKongWang.get()
                    viewModelDayKongWangGet = viewModelDayKongWang.get();
                }
            }

            // Mask 0x30200000: slot 21 tracks cangGangCol1 for mboundView22, written through
            // setHtml.
            if ((dirtyFlags & 0x30200000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cangGangCol1
                    viewModelCangGangCol1 = viewModel.cangGangCol1;
                }
                updateRegistration(21, viewModelCangGangCol1);
                if (viewModelCangGangCol1 != null) {
                    // read viewModel.cangGangCol1.get()
                    viewModelCangGangCol1Get = viewModelCangGangCol1.get();
                }
            }

            // Mask 0x30400000: slot 22 tracks cangGangCol2 for mboundView23.
            if ((dirtyFlags & 0x30400000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cangGangCol2
                    viewModelCangGangCol2 = viewModel.cangGangCol2;
                }
                updateRegistration(22, viewModelCangGangCol2);
                if (viewModelCangGangCol2 != null) {
                    // read viewModel.cangGangCol2.get()
                    viewModelCangGangCol2Get = viewModelCangGangCol2.get();
                }
            }

            // Mask 0x30800000: slot 23 tracks cangGangCol3 for mboundView24.
            if ((dirtyFlags & 0x30800000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cangGangCol3
                    viewModelCangGangCol3 = viewModel.cangGangCol3;
                }
                updateRegistration(23, viewModelCangGangCol3);
                if (viewModelCangGangCol3 != null) {
                    // read viewModel.cangGangCol3.get()
                    viewModelCangGangCol3Get = viewModelCangGangCol3.get();
                }
            }

            // Mask 0x31000000 is bit 24 with bits 28 and 29; slot 24 tracks cangGangCol4 for
            // mboundView25.
            if ((dirtyFlags & 0x31000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cangGangCol4
                    viewModelCangGangCol4 = viewModel.cangGangCol4;
                }
                updateRegistration(24, viewModelCangGangCol4);
                if (viewModelCangGangCol4 != null) {
                    // read viewModel.cangGangCol4.get()
                    viewModelCangGangCol4Get = viewModelCangGangCol4.get();
                }
            }

            // Mask 0x32000000: slot 25 tracks taiMingShencangGang1 for mboundView26.
            if ((dirtyFlags & 0x32000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.taiMingShencangGang1
                    viewModelTaiMingShencangGang1 = viewModel.taiMingShencangGang1;
                }
                updateRegistration(25, viewModelTaiMingShencangGang1);
                if (viewModelTaiMingShencangGang1 != null) {
                    // read viewModel.taiMingShencangGang1.get()
                    viewModelTaiMingShencangGang1Get = viewModelTaiMingShencangGang1.get();
                }
            }

            // Mask 0x34000000: slot 26 tracks taiMingShencangGang2 for mboundView27.
            if ((dirtyFlags & 0x34000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.taiMingShencangGang2
                    viewModelTaiMingShencangGang2 = viewModel.taiMingShencangGang2;
                }
                updateRegistration(26, viewModelTaiMingShencangGang2);
                if (viewModelTaiMingShencangGang2 != null) {
                    // read viewModel.taiMingShencangGang2.get()
                    viewModelTaiMingShencangGang2Get = viewModelTaiMingShencangGang2.get();
                }
            }

            // Mask 0x38000000: slot 27, the last slot, tracks taiMingShencangGang3 for
            // mboundView28.
            if ((dirtyFlags & 0x38000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.taiMingShencangGang3
                    viewModelTaiMingShencangGang3 = viewModel.taiMingShencangGang3;
                }
                updateRegistration(27, viewModelTaiMingShencangGang3);
                if (viewModelTaiMingShencangGang3 != null) {
                    // read viewModel.taiMingShencangGang3.get()
                    viewModelTaiMingShencangGang3Get = viewModelTaiMingShencangGang3.get();
                }
            }
        }
        // Writes reuse the read masks, so only views whose source is dirty are touched and the
        // rest keep their text; setText also skips a view whose text is unchanged.
        if ((dirtyFlags & 0x30000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelYearTenGodGet);
        }
        // Same mask as the monthTenGod read, so mboundView2 is written only after that read ran.
        if ((dirtyFlags & 0x30000002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelMonthTenGodGet);
        }
        // dayTenGod to mboundView3; null text when the model or field is missing.
        if ((dirtyFlags & 0x30000004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelDayTenGodGet);
        }
        // yearTianGan to mboundView4, guarded by the same mask as its read.
        if ((dirtyFlags & 0x30000008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelYearTianGanGet);
        }
        // monthTianGan to mboundView5.
        if ((dirtyFlags & 0x30000010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelMonthTianGanGet);
        }
        // dayTianGan to mboundView6.
        if ((dirtyFlags & 0x30000020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelDayTianGanGet);
        }
        // yearDiZhi to mboundView7.
        if ((dirtyFlags & 0x30000040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelYearDiZhiGet);
        }
        // monthDiZhi to mboundView8.
        if ((dirtyFlags & 0x30000080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelMonthDiZhiGet);
        }
        // dayDiZhi to mboundView9.
        if ((dirtyFlags & 0x30000100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelDayDiZhiGet);
        }
        // From here the CangGang values go through mvvmhabit's ViewAdapter.setHtml instead of
        // TextViewBindingAdapter.setText, so a change of adapter affects these views only.
        if ((dirtyFlags & 0x30000200L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setHtml(this.mboundView10, viewModelYearCangGangGet);
        }
        // monthCangGang to mboundView11 through setHtml.
        if ((dirtyFlags & 0x30000400L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setHtml(this.mboundView11, viewModelMonthCangGangGet);
        }
        // dayCangGang to mboundView12 through setHtml.
        if ((dirtyFlags & 0x30000800L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setHtml(this.mboundView12, viewModelDayCangGangGet);
        }
        // Back to plain setText for the ChangeShen values, starting with yearChangeShen in
        // mboundView13.
        if ((dirtyFlags & 0x30001000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelYearChangeShenGet);
        }
        // monthChangeShen to mboundView14.
        if ((dirtyFlags & 0x30002000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewModelMonthChangeShenGet);
        }
        // dayChangeShen to mboundView15.
        if ((dirtyFlags & 0x30004000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, viewModelDayChangeShenGet);
        }
        // yearNaYin to mboundView16.
        if ((dirtyFlags & 0x30008000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, viewModelYearNaYinGet);
        }
        // monthNaYin to mboundView17.
        if ((dirtyFlags & 0x30010000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, viewModelMonthNaYinGet);
        }
        // dayNaYin to mboundView18.
        if ((dirtyFlags & 0x30020000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, viewModelDayNaYinGet);
        }
        // yearKongWang to mboundView19.
        if ((dirtyFlags & 0x30040000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, viewModelYearKongWangGet);
        }
        // monthKongWang to mboundView20.
        if ((dirtyFlags & 0x30080000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, viewModelMonthKongWangGet);
        }
        // dayKongWang to mboundView21, the last view set through plain setText.
        if ((dirtyFlags & 0x30100000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, viewModelDayKongWangGet);
        }
        // cangGangCol1 to mboundView22; this and every later view go through setHtml.
        if ((dirtyFlags & 0x30200000L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setHtml(this.mboundView22, viewModelCangGangCol1Get);
        }
        // cangGangCol2 to mboundView23 through setHtml.
        if ((dirtyFlags & 0x30400000L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setHtml(this.mboundView23, viewModelCangGangCol2Get);
        }
        // cangGangCol3 to mboundView24 through setHtml.
        if ((dirtyFlags & 0x30800000L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setHtml(this.mboundView24, viewModelCangGangCol3Get);
        }
        // cangGangCol4 to mboundView25 through setHtml.
        if ((dirtyFlags & 0x31000000L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setHtml(this.mboundView25, viewModelCangGangCol4Get);
        }
        // taiMingShencangGang1 to mboundView26 through setHtml.
        if ((dirtyFlags & 0x32000000L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setHtml(this.mboundView26, viewModelTaiMingShencangGang1Get);
        }
        // taiMingShencangGang2 to mboundView27 through setHtml.
        if ((dirtyFlags & 0x34000000L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setHtml(this.mboundView27, viewModelTaiMingShencangGang2Get);
        }
        // taiMingShencangGang3 to mboundView28, the last view, through setHtml.
        if ((dirtyFlags & 0x38000000L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setHtml(this.mboundView28, viewModelTaiMingShencangGang3Get);
        }
    }

    /**
     * All bits start set, but the constructor's invalidateAll overwrites this with 0x20000000
     * before the first pass; 30 of the long's 64 bits are in use.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.yearTenGod
        flag 1 (0x2L): viewModel.monthTenGod
        flag 2 (0x4L): viewModel.dayTenGod
        flag 3 (0x8L): viewModel.yearTianGan
        flag 4 (0x10L): viewModel.monthTianGan
        flag 5 (0x20L): viewModel.dayTianGan
        flag 6 (0x40L): viewModel.yearDiZhi
        flag 7 (0x80L): viewModel.monthDiZhi
        flag 8 (0x100L): viewModel.dayDiZhi
        flag 9 (0x200L): viewModel.yearCangGang
        flag 10 (0x400L): viewModel.monthCangGang
        flag 11 (0x800L): viewModel.dayCangGang
        flag 12 (0x1000L): viewModel.yearChangeShen
        flag 13 (0x2000L): viewModel.monthChangeShen
        flag 14 (0x4000L): viewModel.dayChangeShen
        flag 15 (0x8000L): viewModel.yearNaYin
        flag 16 (0x10000L): viewModel.monthNaYin
        flag 17 (0x20000L): viewModel.dayNaYin
        flag 18 (0x40000L): viewModel.yearKongWang
        flag 19 (0x80000L): viewModel.monthKongWang
        flag 20 (0x100000L): viewModel.dayKongWang
        flag 21 (0x200000L): viewModel.cangGangCol1
        flag 22 (0x400000L): viewModel.cangGangCol2
        flag 23 (0x800000L): viewModel.cangGangCol3
        flag 24 (0x1000000L): viewModel.cangGangCol4
        flag 25 (0x2000000L): viewModel.taiMingShencangGang1
        flag 26 (0x4000000L): viewModel.taiMingShencangGang2
        flag 27 (0x8000000L): viewModel.taiMingShencangGang3
        flag 28 (0x10000000L): viewModel
        flag 29 (0x20000000L): null
    flag mapping end*/
}
