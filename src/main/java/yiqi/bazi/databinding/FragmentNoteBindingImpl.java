/*
 * Keeps the notes form in step with PaiPanVM in both directions: nineteen observables each own a
 * dirty bit and a listener id, model values flow into texts, the image grid and checkboxes, and
 * the remark box and two checkboxes write user edits back through inverse listeners. A change sets
 * its bit under the lock and the base class schedules a pass; executeBindings snapshots the bits,
 * re-reads only the members whose masks match and writes only their views. Click commands and the
 * image item binding are plain fields re-read only when the model is replaced or on the first
 * pass, which also installs the text watcher, checkbox listeners and grid layout.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;

/**
 * Binds fragment_note, the notes tab of the chart page (PaiPanVM): the same form as
 * activity_note (group, region, note choices, favourable elements, free note, pictures and
 * birthday reminders).
 */
public class FragmentNoteBindingImpl extends FragmentNoteBinding {

    /**
     * Null because the layout has no include tags, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the view with id ll is found by id, into slot 34; it has no expressions, so it
        // carries no binding tag and the constructor does not clear it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll, 34);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Receives backClick as its click command.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Shows title.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Runs addEightWordClick when clicked.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Runs nameClick when clicked; mboundView5, mboundView6 and mboundView7 show gregorianStr,
     * lunarStr and solarTimeStr.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * From slot 8 to 25 the views come in pairs: the LinearLayout takes a click command and the
     * next TextView shows the matching field, e.g. mboundView8 runs groupClick and mboundView9
     * shows group, up to mboundView24 with xiYongClick and mboundView25 with xiYong.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.LinearLayout mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView22;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.LinearLayout mboundView24;
    @NonNull
    private final android.widget.TextView mboundView25;
    /**
     * Shows remark and feeds typed text back through mboundView26androidTextAttrChanged.
     */
    @NonNull
    private final android.widget.EditText mboundView26;
    /**
     * Bound to itemImageList with itemImageBinding and laid out as a grid with span count 4.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView27;
    /**
     * Checked state mirrors gregorianBirthSelected in both directions.
     */
    @NonNull
    private final android.widget.CheckBox mboundView28;
    /**
     * Checked state mirrors lunarBirthSelected in both directions.
     */
    @NonNull
    private final android.widget.CheckBox mboundView31;
    /**
     * Shows lunarRemindStr; its gregorian counterpart is the base-class tvRemind1.
     */
    @NonNull
    private final android.widget.TextView mboundView33;
    // Inverse binding: writes the text of mboundView26 back into viewModel.remark
    private InverseBindingListener mboundView26androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Called by the text watcher installed on the first pass; the current text is read as
            // a String.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView26);
            yiqi.bazi.mvvm.paipan.vm.PaiPanVM viewModel = mViewModel;
            // With no model, or a model whose remark field is null, the typed text stays only in
            // the view.
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelRemark = viewModel.remark;
                if (viewModelRemark != null) {
                    // Setting the field notifies its observers, which sets bit 13 and schedules a
                    // pass; that pass calls setText with the same string, which the adapter skips
                    // when the text is unchanged, so the round trip ends there.
                    viewModelRemark.set(callbackArg_0);
                }
            }
        }
    };
    // Inverse binding: writes the checked state of mboundView28 back into viewModel.gregorianBirthSelected
    private InverseBindingListener mboundView28androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // isChecked gives a primitive that is boxed into the Boolean field.
            boolean callbackArg_0 = mboundView28.isChecked();
            yiqi.bazi.mvvm.paipan.vm.PaiPanVM viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.Boolean> viewModelGregorianBirthSelected = viewModel.gregorianBirthSelected;
                if (viewModelGregorianBirthSelected != null) {
                    // The pass that follows calls setChecked with the same value, which the
                    // adapter ignores when it already matches, so the change does not loop.
                    viewModelGregorianBirthSelected.set(callbackArg_0);
                }
            }
        }
    };
    // Inverse binding: writes the checked state of mboundView31 back into viewModel.lunarBirthSelected
    private InverseBindingListener mboundView31androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same round trip as the gregorian box, through bit 16 and mboundView31.
            boolean callbackArg_0 = mboundView31.isChecked();
            yiqi.bazi.mvvm.paipan.vm.PaiPanVM viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.Boolean> viewModelLunarBirthSelected = viewModel.lunarBirthSelected;
                if (viewModelLunarBirthSelected != null) {
                    viewModelLunarBirthSelected.set(callbackArg_0);
                }
            }
        }
    };

    public FragmentNoteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 35-slot array, slots 0 to 34, one per tagged or id-mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    private FragmentNoteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 19 is the count of local observable ids, 0 to 18, used by updateRegistration and
        // onFieldChange; slots 34, 29, 32 and 30 go to the base-class views.
        super(bindingComponent, root, 19
                , (android.widget.LinearLayout) bindings[34]
                , (com.lihang.ShadowLayout) bindings[29]
                , (com.lihang.ShadowLayout) bindings[32]
                , (android.widget.TextView) bindings[30]
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each setTag(null) removes the binding tag mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.EditText) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (androidx.recyclerview.widget.RecyclerView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.CheckBox) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView31 = (android.widget.CheckBox) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView33 = (android.widget.TextView) bindings[33];
        this.mboundView33.setTag(null);
        // The base-class views from slots 29, 30 and 32 were tagged too, so their tags are cleared
        // as well; ll from slot 34 was found by id and has none.
        this.slRemind.setTag(null);
        this.slRemind2.setTag(null);
        this.tvRemind1.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the first-pass bit 20 (0x100000) is set, replacing any other bits; every mask
            // in executeBindings includes it, so the next pass refreshes all views and also
            // installs the watcher, listeners and layout manager that are added only then.
            mDirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No child bindings exist here, so only this binding's own bits count.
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
        // 27 is the only variable id this layout accepts; any other id returns false and changes
        // nothing, and a value of the wrong type throws ClassCastException.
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
        // The field is written before the bit is set, so the next pass reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 19 (0x80000) is in every mask, e.g. 0x180001 for title, so a new model refreshes
            // all views but skips the block under bit 20 alone, leaving the existing listeners in
            // place.
            mDirtyFlags |= 0x80000L;
        }
        // Tells observers of this binding that the @Bindable view-model property changed.
        notifyPropertyChanged(27);
        // Repeated calls before the pass runs end in one scheduled pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration, e.g. 13 for remark or 14 for
        // itemImageList; a true result from the handler makes the base class schedule a pass.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelGregorianStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLunarStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSolarTimeStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelGroup((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelRegion((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelMarriage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelEducation((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelJob((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelEconomic((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelLuck((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelSituation((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelXiYong((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelRemark((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelItemImageList((androidx.databinding.ObservableList<yiqi.bazi.mvvm.paipan.vm.ItemImageVM>) object, fieldId);
            case 15 :
                return onChangeViewModelGregorianBirthSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelLunarBirthSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeViewModelGregorianRemindStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelLunarRemindStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // Ids outside 0 to 18 are never registered here, so nothing is marked.
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports when set; any other id is
        // ignored. Bit 0 re-reads title and rewrites mboundView2 only.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGregorianStr(androidx.databinding.ObservableField<java.lang.String> ViewModelGregorianStr, int fieldId) {
        // Bit 1 (0x2) refreshes mboundView5 only.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLunarStr(androidx.databinding.ObservableField<java.lang.String> ViewModelLunarStr, int fieldId) {
        // Bit 2 (0x4) refreshes mboundView6 only.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSolarTimeStr(androidx.databinding.ObservableField<java.lang.String> ViewModelSolarTimeStr, int fieldId) {
        // Bit 3 (0x8) refreshes mboundView7 only.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGroup(androidx.databinding.ObservableField<java.lang.String> ViewModelGroup, int fieldId) {
        // Bit 4 (0x10) refreshes mboundView9 only.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRegion(androidx.databinding.ObservableField<java.lang.String> ViewModelRegion, int fieldId) {
        // Bit 5 (0x20) refreshes mboundView11 only.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMarriage(androidx.databinding.ObservableField<java.lang.String> ViewModelMarriage, int fieldId) {
        // Bit 6 (0x40) refreshes mboundView13 only.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEducation(androidx.databinding.ObservableField<java.lang.String> ViewModelEducation, int fieldId) {
        // Bit 7 (0x80) refreshes mboundView15 only.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelJob(androidx.databinding.ObservableField<java.lang.String> ViewModelJob, int fieldId) {
        // Bit 8 (0x100) refreshes mboundView17 only.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEconomic(androidx.databinding.ObservableField<java.lang.String> ViewModelEconomic, int fieldId) {
        // Bit 9 (0x200) refreshes mboundView19 only.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLuck(androidx.databinding.ObservableField<java.lang.String> ViewModelLuck, int fieldId) {
        // Bit 10 (0x400) refreshes mboundView21 only.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSituation(androidx.databinding.ObservableField<java.lang.String> ViewModelSituation, int fieldId) {
        // Bit 11 (0x800) refreshes mboundView23 only.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelXiYong(androidx.databinding.ObservableField<java.lang.String> ViewModelXiYong, int fieldId) {
        // Bit 12 (0x1000) refreshes mboundView25 only.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRemark(androidx.databinding.ObservableField<java.lang.String> ViewModelRemark, int fieldId) {
        // Bit 13 (0x2000) refreshes mboundView26; it is also reached when the user types, through
        // the inverse listener.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemImageList(androidx.databinding.ObservableList<yiqi.bazi.mvvm.paipan.vm.ItemImageVM> ViewModelItemImageList, int fieldId) {
        // The list listener reports every add, remove, move or item change with field id 0, so any
        // edit of itemImageList sets bit 14 (0x4000) and runs setAdapter for mboundView27 again.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGregorianBirthSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelGregorianBirthSelected, int fieldId) {
        // Bit 15 (0x8000) updates the check state of mboundView28.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLunarBirthSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLunarBirthSelected, int fieldId) {
        // Bit 16 (0x10000) updates the check state of mboundView31.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGregorianRemindStr(androidx.databinding.ObservableField<java.lang.String> ViewModelGregorianRemindStr, int fieldId) {
        // Bit 17 (0x20000) refreshes tvRemind1 only.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLunarRemindStr(androidx.databinding.ObservableField<java.lang.String> ViewModelLunarRemindStr, int fieldId) {
        // Bit 18 (0x40000) refreshes mboundView33 only.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Each value mask is bit 19 | bit 20 | the member's own bit, so a new model or the first
        // pass reads everything, while a single field change reads only that field.
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change that arrives while views
            // are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null; each view write below uses the same mask as its read, so a write
        // never runs with a value the pass skipped.
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelAddEightWordClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelNameClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGregorianStr = null;
        java.lang.String viewModelGregorianStrGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLunarStr = null;
        java.lang.String viewModelLunarStrGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSolarTimeStr = null;
        java.lang.String viewModelSolarTimeStrGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGroup = null;
        java.lang.String viewModelGroupGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelGroupClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRegion = null;
        java.lang.String viewModelRegionGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelRegionClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMarriage = null;
        java.lang.String viewModelMarriageGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelMarriageClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEducation = null;
        java.lang.String viewModelEducationGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelEducationClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelJob = null;
        java.lang.String viewModelJobGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelJobClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEconomic = null;
        java.lang.String viewModelEconomicGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelEconomicClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLuck = null;
        java.lang.String viewModelLuckGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelLuckClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSituation = null;
        java.lang.String viewModelSituationGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSituationClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelXiYong = null;
        java.lang.String viewModelXiYongGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelXiYongClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRemark = null;
        java.lang.String viewModelRemarkGet = null;
        androidx.databinding.ObservableList<yiqi.bazi.mvvm.paipan.vm.ItemImageVM> viewModelItemImageList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<yiqi.bazi.mvvm.paipan.vm.ItemImageVM> viewModelItemImageBinding = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelGregorianBirthSelected = null;
        java.lang.Boolean viewModelGregorianBirthSelectedGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLunarBirthSelected = null;
        java.lang.Boolean viewModelLunarBirthSelectedGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGregorianRemindStr = null;
        java.lang.String viewModelGregorianRemindStrGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLunarRemindStr = null;
        java.lang.String viewModelLunarRemindStrGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelGregorianRemindClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelLunarRemindClick = null;
        // Copied once so the whole pass works on one model even if setViewModel runs meanwhile.
        yiqi.bazi.mvvm.paipan.vm.PaiPanVM viewModel = mViewModel;

        // 0x1fffff covers bits 0 to 20, i.e. any pending change.
        if ((dirtyFlags & 0x1fffffL) != 0) {

            // 0x180000 = bit 19 (model) | bit 20 (first pass); click commands are plain fields
            // with no observer, so they are re-read only then.
            if ((dirtyFlags & 0x180000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.backClick
                    viewModelBackClick = viewModel.backClick;
                }
            }

            // 0x180001 adds bit 0, so title is re-read when it changes or when the model is new.
            if ((dirtyFlags & 0x180001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // Moves the listener for id 0 to the current title field; with a null model it
                // passes null and only removes the old listener, so fields of a discarded model
                // stop marking this binding.
                updateRegistration(0, viewModelTitle);
                // A null field leaves the text null, and the text view then shows nothing.
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }

            if ((dirtyFlags & 0x180000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.addEightWordClick
                    viewModelAddEightWordClick = viewModel.addEightWordClick;
                }
            }

            if ((dirtyFlags & 0x180000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nameClick
                    viewModelNameClick = viewModel.nameClick;
                }
            }

            // Each string field follows the same pattern with its own bit, e.g. gregorianStr is
            // bit 1 giving mask 0x180002, and lunarStr is bit 2 giving 0x180004.
            if ((dirtyFlags & 0x180002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.gregorianStr
                    viewModelGregorianStr = viewModel.gregorianStr;
                }
                updateRegistration(1, viewModelGregorianStr);
                if (viewModelGregorianStr != null) {
                    // read viewModel.gregorianStr.get()
                    viewModelGregorianStrGet = viewModelGregorianStr.get();
                }
            }

            if ((dirtyFlags & 0x180004L) != 0) {
                if (viewModel != null) {
                    // read viewModel.lunarStr
                    viewModelLunarStr = viewModel.lunarStr;
                }
                updateRegistration(2, viewModelLunarStr);
                if (viewModelLunarStr != null) {
                    // read viewModel.lunarStr.get()
                    viewModelLunarStrGet = viewModelLunarStr.get();
                }
            }

            if ((dirtyFlags & 0x180008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.solarTimeStr
                    viewModelSolarTimeStr = viewModel.solarTimeStr;
                }
                updateRegistration(3, viewModelSolarTimeStr);
                if (viewModelSolarTimeStr != null) {
                    // read viewModel.solarTimeStr.get()
                    viewModelSolarTimeStrGet = viewModelSolarTimeStr.get();
                }
            }

            if ((dirtyFlags & 0x180010L) != 0) {
                if (viewModel != null) {
                    // read viewModel.group
                    viewModelGroup = viewModel.group;
                }
                // Group is registered under id 4, which onFieldChange sends to
                // onChangeViewModelGroup.
                updateRegistration(4, viewModelGroup);
                if (viewModelGroup != null) {
                    // read viewModel.group.get()
                    viewModelGroupGet = viewModelGroup.get();
                }
            }

            if ((dirtyFlags & 0x180000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.groupClick
                    viewModelGroupClick = viewModel.groupClick;
                }
            }

            if ((dirtyFlags & 0x180020L) != 0) {
                if (viewModel != null) {
                    // read viewModel.region
                    viewModelRegion = viewModel.region;
                }
                updateRegistration(5, viewModelRegion);
                if (viewModelRegion != null) {
                    // read viewModel.region.get()
                    viewModelRegionGet = viewModelRegion.get();
                }
            }

            if ((dirtyFlags & 0x180000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.regionClick
                    viewModelRegionClick = viewModel.regionClick;
                }
            }

            if ((dirtyFlags & 0x180040L) != 0) {
                if (viewModel != null) {
                    // read viewModel.marriage
                    viewModelMarriage = viewModel.marriage;
                }
                updateRegistration(6, viewModelMarriage);
                if (viewModelMarriage != null) {
                    // read viewModel.marriage.get()
                    viewModelMarriageGet = viewModelMarriage.get();
                }
            }

            if ((dirtyFlags & 0x180000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.marriageClick
                    viewModelMarriageClick = viewModel.marriageClick;
                }
            }

            if ((dirtyFlags & 0x180080L) != 0) {
                if (viewModel != null) {
                    // read viewModel.education
                    viewModelEducation = viewModel.education;
                }
                updateRegistration(7, viewModelEducation);
                if (viewModelEducation != null) {
                    // read viewModel.education.get()
                    viewModelEducationGet = viewModelEducation.get();
                }
            }

            if ((dirtyFlags & 0x180000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.educationClick
                    viewModelEducationClick = viewModel.educationClick;
                }
            }

            if ((dirtyFlags & 0x180100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.job
                    viewModelJob = viewModel.job;
                }
                updateRegistration(8, viewModelJob);
                if (viewModelJob != null) {
                    // read viewModel.job.get()
                    viewModelJobGet = viewModelJob.get();
                }
            }

            if ((dirtyFlags & 0x180000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.jobClick
                    viewModelJobClick = viewModel.jobClick;
                }
            }

            if ((dirtyFlags & 0x180200L) != 0) {
                if (viewModel != null) {
                    // read viewModel.economic
                    viewModelEconomic = viewModel.economic;
                }
                updateRegistration(9, viewModelEconomic);
                if (viewModelEconomic != null) {
                    // read viewModel.economic.get()
                    viewModelEconomicGet = viewModelEconomic.get();
                }
            }

            if ((dirtyFlags & 0x180000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.economicClick
                    viewModelEconomicClick = viewModel.economicClick;
                }
            }

            if ((dirtyFlags & 0x180400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.luck
                    viewModelLuck = viewModel.luck;
                }
                updateRegistration(10, viewModelLuck);
                if (viewModelLuck != null) {
                    // read viewModel.luck.get()
                    viewModelLuckGet = viewModelLuck.get();
                }
            }

            if ((dirtyFlags & 0x180000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.luckClick
                    viewModelLuckClick = viewModel.luckClick;
                }
            }

            if ((dirtyFlags & 0x180800L) != 0) {
                if (viewModel != null) {
                    // read viewModel.situation
                    viewModelSituation = viewModel.situation;
                }
                updateRegistration(11, viewModelSituation);
                if (viewModelSituation != null) {
                    // read viewModel.situation.get()
                    viewModelSituationGet = viewModelSituation.get();
                }
            }

            if ((dirtyFlags & 0x180000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.situationClick
                    viewModelSituationClick = viewModel.situationClick;
                }
            }

            // xiYong is bit 12 (0x1000), giving mask 0x181000.
            if ((dirtyFlags & 0x181000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.xiYong
                    viewModelXiYong = viewModel.xiYong;
                }
                updateRegistration(12, viewModelXiYong);
                if (viewModelXiYong != null) {
                    // read viewModel.xiYong.get()
                    viewModelXiYongGet = viewModelXiYong.get();
                }
            }

            if ((dirtyFlags & 0x180000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.xiYongClick
                    viewModelXiYongClick = viewModel.xiYongClick;
                }
            }

            // remark is bit 13 (0x2000), giving mask 0x182000; the same field is written by the
            // inverse text listener.
            if ((dirtyFlags & 0x182000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.remark
                    viewModelRemark = viewModel.remark;
                }
                updateRegistration(13, viewModelRemark);
                if (viewModelRemark != null) {
                    // read viewModel.remark.get()
                    viewModelRemarkGet = viewModelRemark.get();
                }
            }

            if ((dirtyFlags & 0x184000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemImageList
                    viewModelItemImageList = viewModel.itemImageList;
                }
                // The list itself goes to the adapter, so it is registered but never read through
                // get().
                updateRegistration(14, viewModelItemImageList);
            }

            // itemImageBinding shares the list's mask 0x184000, so the list and its item binding
            // are always read together.
            if ((dirtyFlags & 0x184000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemImageBinding
                    viewModelItemImageBinding = viewModel.itemImageBinding;
                }
            }

            // 0x188000 = bit 15 (0x8000) with the model and first-pass bits.
            if ((dirtyFlags & 0x188000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.gregorianBirthSelected
                    viewModelGregorianBirthSelected = viewModel.gregorianBirthSelected;
                }
                updateRegistration(15, viewModelGregorianBirthSelected);
                // get() may return null; safeUnbox turns that into false at the write.
                if (viewModelGregorianBirthSelected != null) {
                    // read viewModel.gregorianBirthSelected.get()
                    viewModelGregorianBirthSelectedGet = viewModelGregorianBirthSelected.get();
                }
            }

            // 0x190000 = bit 16 (0x10000) with the model and first-pass bits.
            if ((dirtyFlags & 0x190000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.lunarBirthSelected
                    viewModelLunarBirthSelected = viewModel.lunarBirthSelected;
                }
                updateRegistration(16, viewModelLunarBirthSelected);
                if (viewModelLunarBirthSelected != null) {
                    // read viewModel.lunarBirthSelected.get()
                    viewModelLunarBirthSelectedGet = viewModelLunarBirthSelected.get();
                }
            }

            // 0x1a0000 = 0x100000 + 0x80000 + 0x20000, the last being bit 17 for
            // gregorianRemindStr.
            if ((dirtyFlags & 0x1a0000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.gregorianRemindStr
                    viewModelGregorianRemindStr = viewModel.gregorianRemindStr;
                }
                updateRegistration(17, viewModelGregorianRemindStr);
                if (viewModelGregorianRemindStr != null) {
                    // read viewModel.gregorianRemindStr.get()
                    viewModelGregorianRemindStrGet = viewModelGregorianRemindStr.get();
                }
            }

            // 0x1c0000 adds bit 18 (0x40000) for lunarRemindStr.
            if ((dirtyFlags & 0x1c0000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.lunarRemindStr
                    viewModelLunarRemindStr = viewModel.lunarRemindStr;
                }
                updateRegistration(18, viewModelLunarRemindStr);
                if (viewModelLunarRemindStr != null) {
                    // read viewModel.lunarRemindStr.get()
                    viewModelLunarRemindStrGet = viewModelLunarRemindStr.get();
                }
            }

            if ((dirtyFlags & 0x180000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.gregorianRemindClick
                    viewModelGregorianRemindClick = viewModel.gregorianRemindClick;
                }
            }

            if ((dirtyFlags & 0x180000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.lunarRemindClick
                    viewModelLunarRemindClick = viewModel.lunarRemindClick;
                }
            }
        }
        // Commands are bound only on a new model or the first pass; with a null model each view
        // gets a null command.
        if ((dirtyFlags & 0x180000L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelBackClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelAddEightWordClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelNameClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelGroupClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView10, viewModelRegionClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView12, viewModelMarriageClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView14, viewModelEducationClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView16, viewModelJobClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView18, viewModelEconomicClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView20, viewModelLuckClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView22, viewModelSituationClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView24, viewModelXiYongClick, false);
            // The two reminder panels from the base class take the gregorian and lunar remind
            // commands.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.slRemind, viewModelGregorianRemindClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.slRemind2, viewModelLunarRemindClick, false);
        }
        // Each text write repeats the mask of its read, so a view is written only in the pass that
        // re-read its field.
        if ((dirtyFlags & 0x180001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x180002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelGregorianStrGet);
        }
        if ((dirtyFlags & 0x180004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelLunarStrGet);
        }
        if ((dirtyFlags & 0x180008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelSolarTimeStrGet);
        }
        if ((dirtyFlags & 0x180010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelGroupGet);
        }
        if ((dirtyFlags & 0x180020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelRegionGet);
        }
        if ((dirtyFlags & 0x180040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelMarriageGet);
        }
        if ((dirtyFlags & 0x180080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, viewModelEducationGet);
        }
        if ((dirtyFlags & 0x180100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, viewModelJobGet);
        }
        if ((dirtyFlags & 0x180200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, viewModelEconomicGet);
        }
        if ((dirtyFlags & 0x180400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, viewModelLuckGet);
        }
        if ((dirtyFlags & 0x180800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView23, viewModelSituationGet);
        }
        if ((dirtyFlags & 0x181000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView25, viewModelXiYongGet);
        }
        if ((dirtyFlags & 0x182000L) != 0) {
            // On the first pass this runs before the watcher is attached further down, so the
            // initial remark is not sent back into the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, viewModelRemarkGet);
        }
        if ((dirtyFlags & 0x184000L) != 0) {
            // The nulls leave the adapter, item ids, holder factory and differ config to the
            // adapter library's defaults.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView27, viewModelItemImageBinding, viewModelItemImageList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
        }
        if ((dirtyFlags & 0x188000L) != 0) {
            // safeUnbox maps a null Boolean to false, so an unset field shows unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView28, androidx.databinding.ViewDataBinding.safeUnbox(viewModelGregorianBirthSelectedGet));
        }
        if ((dirtyFlags & 0x1a0000L) != 0) {
            // tvRemind1 is the base-class view from slot 30.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemind1, viewModelGregorianRemindStrGet);
        }
        if ((dirtyFlags & 0x190000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView31, androidx.databinding.ViewDataBinding.safeUnbox(viewModelLunarBirthSelectedGet));
        }
        if ((dirtyFlags & 0x1c0000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView33, viewModelLunarRemindStrGet);
        }
        // First pass only: the text watcher, the grid layout and both check listeners are attached
        // once and stay for the life of the views; because this block runs after the value writes
        // above, first-pass values are not written back to the model.
        if ((dirtyFlags & 0x100000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView26, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, mboundView26androidTextAttrChanged);
            // Grid with span count 4 for the image list.
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView27, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers.grid(4));
            // No plain listener is passed, so the only reaction to a check change is the inverse
            // listener updating gregorianBirthSelected.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView28, (android.widget.CompoundButton.OnCheckedChangeListener) null, mboundView28androidCheckedAttrChanged);
            // Same arrangement for the lunar box and lunarBirthSelected.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView31, (android.widget.CompoundButton.OnCheckedChangeListener) null, mboundView31androidCheckedAttrChanged);
        }
    }

    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x100000 before any
     * pass; the meaning of each bit is listed below.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.gregorianStr
        flag 2 (0x4L): viewModel.lunarStr
        flag 3 (0x8L): viewModel.solarTimeStr
        flag 4 (0x10L): viewModel.group
        flag 5 (0x20L): viewModel.region
        flag 6 (0x40L): viewModel.marriage
        flag 7 (0x80L): viewModel.education
        flag 8 (0x100L): viewModel.job
        flag 9 (0x200L): viewModel.economic
        flag 10 (0x400L): viewModel.luck
        flag 11 (0x800L): viewModel.situation
        flag 12 (0x1000L): viewModel.xiYong
        flag 13 (0x2000L): viewModel.remark
        flag 14 (0x4000L): viewModel.itemImageList
        flag 15 (0x8000L): viewModel.gregorianBirthSelected
        flag 16 (0x10000L): viewModel.lunarBirthSelected
        flag 17 (0x20000L): viewModel.gregorianRemindStr
        flag 18 (0x40000L): viewModel.lunarRemindStr
        flag 19 (0x80000L): viewModel
        flag 20 (0x100000L): null
    flag mapping end*/
}
