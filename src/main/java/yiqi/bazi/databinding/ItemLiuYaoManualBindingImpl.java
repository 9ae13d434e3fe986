/*
 * Binds a list-item layout of 43 views to a LiuYaoHomeVM, filling six slots from the view model's
 * manualVo1 through manualVo6 observable fields and wiring six click commands. Each slot has a
 * placeholder TextView, shown when its LiuYaoVo is null. It also has a LinearLayout, shown when
 * the value is not null, holding a name, a GuaView fed the gua type, a tag and a description.
 * Setting the view model, a change in an observed field, or invalidateAll sets bits in mDirtyFlags
 * under the instance lock and requests a rebind. executeBindings later snapshots and clears those
 * bits, then reads and writes only the slots whose bits are set. Bits 0 to 5 are the six observed
 * fields, bit 6 is the view model and bit 7 is a full invalidation; every slot mask includes bits
 * 6 and 7.
 */
package yiqi.bazi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemLiuYaoManualBindingImpl extends ItemLiuYaoManualBinding {

    /**
     * Null, so mapBindings resolves no included layouts for this binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so no views are collected by id; every bound view is reached through its index in the
     * bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Row that receives chooseLiuYaoClick6; slot 6 (manualVo6) is shown in mboundView2 through
     * mboundView7.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final me.goldze.mvvmhabit.weight.GuaView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    /**
     * Row that receives chooseLiuYaoClick4; slot 4 (manualVo4) is shown in mboundView16 through
     * mboundView21.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final me.goldze.mvvmhabit.weight.GuaView mboundView19;
    /**
     * Placeholder for slot 6; its visibility follows whether manualVo6 holds null, while
     * mboundView3 gets the opposite flag.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    /**
     * Row that receives chooseLiuYaoClick3; slot 3 (manualVo3) is shown in mboundView23 through
     * mboundView28.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView22;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.LinearLayout mboundView24;
    @NonNull
    private final android.widget.TextView mboundView25;
    @NonNull
    private final me.goldze.mvvmhabit.weight.GuaView mboundView26;
    @NonNull
    private final android.widget.TextView mboundView27;
    @NonNull
    private final android.widget.TextView mboundView28;
    /**
     * Row that receives chooseLiuYaoClick2; slot 2 (manualVo2) is shown in mboundView30 through
     * mboundView35.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView29;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView30;
    @NonNull
    private final android.widget.LinearLayout mboundView31;
    @NonNull
    private final android.widget.TextView mboundView32;
    @NonNull
    private final me.goldze.mvvmhabit.weight.GuaView mboundView33;
    @NonNull
    private final android.widget.TextView mboundView34;
    @NonNull
    private final android.widget.TextView mboundView35;
    /**
     * Row that receives chooseLiuYaoClick1; slot 1 (manualVo1) is shown in mboundView37 through
     * mboundView42.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView36;
    @NonNull
    private final android.widget.TextView mboundView37;
    @NonNull
    private final android.widget.LinearLayout mboundView38;
    @NonNull
    private final android.widget.TextView mboundView39;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final me.goldze.mvvmhabit.weight.GuaView mboundView40;
    @NonNull
    private final android.widget.TextView mboundView41;
    @NonNull
    private final android.widget.TextView mboundView42;
    /**
     * Gets manualVo6's guaType through setGuaType, or 0 when that slot is empty.
     */
    @NonNull
    private final me.goldze.mvvmhabit.weight.GuaView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Row that receives chooseLiuYaoClick5; slot 5 (manualVo5) is shown in mboundView9 through
     * mboundView14.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks the root's hierarchy and returns an array of 43 views indexed by binding
     * tag, and the private constructor casts them into the typed fields. If the view at an index
     * is not of the field's type, the cast fails with ClassCastException during construction.
     */
    public ItemLiuYaoManualBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private ItemLiuYaoManualBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observable slots, ids 0 to 5, matching the
        // updateRegistration calls in executeBindings and the cases in onFieldChange.
        super(bindingComponent, root, 6
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each captured view's tag is cleared so the binding markers used by mapBindings do not
        // stay on the views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (me.goldze.mvvmhabit.weight.GuaView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (me.goldze.mvvmhabit.weight.GuaView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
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
        this.mboundView26 = (me.goldze.mvvmhabit.weight.GuaView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.LinearLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.LinearLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (me.goldze.mvvmhabit.weight.GuaView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.TextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (android.widget.TextView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (android.widget.LinearLayout) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.widget.TextView) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (android.widget.LinearLayout) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (android.widget.TextView) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView40 = (me.goldze.mvvmhabit.weight.GuaView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (android.widget.TextView) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (android.widget.TextView) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView5 = (me.goldze.mvvmhabit.weight.GuaView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Associates this binding with the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first full bind, so every slot's views get values even before a view model
        // is set; with no view model each slot shows its placeholder.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; because every mask in executeBindings includes 0x80,
                // this one bit makes every read and write block run.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // 27: BR.viewModel
        if (27 == variableId) {
            setViewModel((yiqi.bazi.mvvm.liuyao.vm.LiuYaoHomeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Because 0x40 is in every mask, the next pass re-reads all six slots and all six click
     * commands from the new model; setting the same model again still causes a full rebind.
     */
    public void setViewModel(@Nullable yiqi.bazi.mvvm.liuyao.vm.LiuYaoHomeVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from local slot n to its handler. The ids here must match the first
        // argument of each updateRegistration call, so id 1 is manualVo3 and id 3 is manualVo2,
        // not numeric order. Any other id returns false and nothing is rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelManualVo1((androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.LiuYaoVo>) object, fieldId);
            case 1 :
                return onChangeViewModelManualVo3((androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.LiuYaoVo>) object, fieldId);
            case 2 :
                return onChangeViewModelManualVo5((androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.LiuYaoVo>) object, fieldId);
            case 3 :
                return onChangeViewModelManualVo2((androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.LiuYaoVo>) object, fieldId);
            case 4 :
                return onChangeViewModelManualVo4((androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.LiuYaoVo>) object, fieldId);
            case 5 :
                return onChangeViewModelManualVo6((androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.LiuYaoVo>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 is BR._all in each change handler
    private boolean onChangeViewModelManualVo1(androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.LiuYaoVo> ViewModelManualVo1, int fieldId) {
        // Only a whole-value change marks the slot dirty; returning true makes the base class
        // request a rebind, and any other fieldId is ignored with false. Example:
        // manualVo1.set(vo) reports fieldId 0, bit 0x1 is set, and the next pass refreshes only
        // mboundView37 through mboundView42.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelManualVo3(androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.LiuYaoVo> ViewModelManualVo3, int fieldId) {
        // Same rule for manualVo3 with bit 0x2, which limits the next pass to mboundView23 through
        // mboundView28.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelManualVo5(androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.LiuYaoVo> ViewModelManualVo5, int fieldId) {
        // Same rule for manualVo5 with bit 0x4, which limits the next pass to mboundView9 through
        // mboundView14.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelManualVo2(androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.LiuYaoVo> ViewModelManualVo2, int fieldId) {
        // Same rule for manualVo2 with bit 0x8, which limits the next pass to mboundView30 through
        // mboundView35.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelManualVo4(androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.LiuYaoVo> ViewModelManualVo4, int fieldId) {
        // Same rule for manualVo4 with bit 0x10, which limits the next pass to mboundView16
        // through mboundView21.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelManualVo6(androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.LiuYaoVo> ViewModelManualVo6, int fieldId) {
        // Same rule for manualVo6 with bit 0x20, which limits the next pass to mboundView2 through
        // mboundView7.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock. A change arriving while the views are
        // being written therefore sets fresh bits and requests another pass, instead of being
        // wiped by a later clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        yiqi.bazi.mvvm.liuyao.vm.LiuYaoHomeVM viewModel = mViewModel;
        // Locals start as null, 0 or false, and those defaults are exactly what the views receive
        // when the view model or a slot's value is null.
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelChooseLiuYaoClick1 = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelChooseLiuYaoClick2 = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelChooseLiuYaoClick3 = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelChooseLiuYaoClick4 = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelChooseLiuYaoClick5 = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelChooseLiuYaoClick6 = null;
        androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.LiuYaoVo> viewModelManualVo1 = null;
        me.goldze.mvvmhabit.pojo.LiuYaoVo viewModelManualVo1Get = null;
        java.lang.String viewModelManualVo1Name = null;
        int viewModelManualVo1GuaType = 0;
        java.lang.String viewModelManualVo1Tag = null;
        java.lang.String viewModelManualVo1Desc = null;
        // Both flags stay false only when their read block is skipped, and the matching write
        // block uses the same mask, so an uncomputed false never reaches a view.
        boolean viewModelManualVo1Null = false;
        boolean viewModelManualVo1NotNull = false;
        androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.LiuYaoVo> viewModelManualVo2 = null;
        me.goldze.mvvmhabit.pojo.LiuYaoVo viewModelManualVo2Get = null;
        java.lang.String viewModelManualVo2Name = null;
        int viewModelManualVo2GuaType = 0;
        java.lang.String viewModelManualVo2Tag = null;
        java.lang.String viewModelManualVo2Desc = null;
        boolean viewModelManualVo2Null = false;
        boolean viewModelManualVo2NotNull = false;
        androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.LiuYaoVo> viewModelManualVo3 = null;
        me.goldze.mvvmhabit.pojo.LiuYaoVo viewModelManualVo3Get = null;
        java.lang.String viewModelManualVo3Name = null;
        int viewModelManualVo3GuaType = 0;
        java.lang.String viewModelManualVo3Tag = null;
        java.lang.String viewModelManualVo3Desc = null;
        boolean viewModelManualVo3Null = false;
        boolean viewModelManualVo3NotNull = false;
        androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.LiuYaoVo> viewModelManualVo4 = null;
        me.goldze.mvvmhabit.pojo.LiuYaoVo viewModelManualVo4Get = null;
        java.lang.String viewModelManualVo4Name = null;
        int viewModelManualVo4GuaType = 0;
        java.lang.String viewModelManualVo4Tag = null;
        java.lang.String viewModelManualVo4Desc = null;
        boolean viewModelManualVo4Null = false;
        boolean viewModelManualVo4NotNull = false;
        androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.LiuYaoVo> viewModelManualVo5 = null;
        me.goldze.mvvmhabit.pojo.LiuYaoVo viewModelManualVo5Get = null;
        java.lang.String viewModelManualVo5Name = null;
        int viewModelManualVo5GuaType = 0;
        java.lang.String viewModelManualVo5Tag = null;
        java.lang.String viewModelManualVo5Desc = null;
        boolean viewModelManualVo5Null = false;
        boolean viewModelManualVo5NotNull = false;
        androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.LiuYaoVo> viewModelManualVo6 = null;
        me.goldze.mvvmhabit.pojo.LiuYaoVo viewModelManualVo6Get = null;
        java.lang.String viewModelManualVo6Name = null;
        int viewModelManualVo6GuaType = 0;
        java.lang.String viewModelManualVo6Tag = null;
        java.lang.String viewModelManualVo6Desc = null;
        boolean viewModelManualVo6Null = false;
        boolean viewModelManualVo6NotNull = false;

        // 0xff covers all eight bits, so with no bit set the whole read phase is skipped; every
        // write mask also lies within 0xff, so nothing is written either.
        if ((dirtyFlags & 0xffL) != 0) {


            // Mask 0xc1 is bit 0 (manualVo1) plus the view-model and full-invalidation bits.
            // Example: dirtyFlags 0x2 after a manualVo3 change fails here (0x2 & 0xc1 = 0) and
            // passes only the 0xc2 block.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.manualVo1
                        viewModelManualVo1 = viewModel.manualVo1;
                    }
                    // Re-registers local slot 0 against whatever ObservableField the model holds
                    // now, so a new view model moves the listener to its field. With a null model
                    // the field is null and slot 0 is left unobserved.
                    updateRegistration(0, viewModelManualVo1);

                    if (viewModelManualVo1 != null) {
                        // read viewModel.manualVo1.get()
                        viewModelManualVo1Get = viewModelManualVo1.get();
                    }
                    // Exactly one of the placeholder and the filled row gets a true flag. With no
                    // model, no field, or an unset field, the value is null and the placeholder is
                    // the one shown.
                    viewModelManualVo1Null = viewModelManualVo1Get == null;
                    viewModelManualVo1NotNull = viewModelManualVo1Get != null;
                    // The four getters run only on a non-null value; otherwise the texts are
                    // written as null and the gua type as 0.
                    if (viewModelManualVo1Get != null) {
                        viewModelManualVo1Name = viewModelManualVo1Get.getName();
                        viewModelManualVo1GuaType = viewModelManualVo1Get.getGuaType();
                        viewModelManualVo1Tag = viewModelManualVo1Get.getTag();
                        viewModelManualVo1Desc = viewModelManualVo1Get.getDesc();
                    }
            }
            // Same steps for manualVo3: mask 0xc2 (bit 1) and local slot 1.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.manualVo3
                        viewModelManualVo3 = viewModel.manualVo3;
                    }
                    updateRegistration(1, viewModelManualVo3);

                    if (viewModelManualVo3 != null) {
                        // read viewModel.manualVo3.get()
                        viewModelManualVo3Get = viewModelManualVo3.get();
                    }
                    viewModelManualVo3Null = viewModelManualVo3Get == null;
                    viewModelManualVo3NotNull = viewModelManualVo3Get != null;
                    if (viewModelManualVo3Get != null) {
                        viewModelManualVo3Name = viewModelManualVo3Get.getName();
                        viewModelManualVo3GuaType = viewModelManualVo3Get.getGuaType();
                        viewModelManualVo3Tag = viewModelManualVo3Get.getTag();
                        viewModelManualVo3Desc = viewModelManualVo3Get.getDesc();
                    }
            }
            // Click commands are plain fields, not observables, so they are read again only for
            // the 0xc0 bits, that is, a new view model or a full invalidation.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.chooseLiuYaoClick6
                        viewModelChooseLiuYaoClick6 = viewModel.chooseLiuYaoClick6;
                        // read viewModel.chooseLiuYaoClick2
                        viewModelChooseLiuYaoClick2 = viewModel.chooseLiuYaoClick2;
                        // read viewModel.chooseLiuYaoClick4
                        viewModelChooseLiuYaoClick4 = viewModel.chooseLiuYaoClick4;
                        // read viewModel.chooseLiuYaoClick5
                        viewModelChooseLiuYaoClick5 = viewModel.chooseLiuYaoClick5;
                        // read viewModel.chooseLiuYaoClick1
                        viewModelChooseLiuYaoClick1 = viewModel.chooseLiuYaoClick1;
                        // read viewModel.chooseLiuYaoClick3
                        viewModelChooseLiuYaoClick3 = viewModel.chooseLiuYaoClick3;
                    }
            }
            // Same steps for manualVo5: mask 0xc4 (bit 2) and local slot 2.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.manualVo5
                        viewModelManualVo5 = viewModel.manualVo5;
                    }
                    updateRegistration(2, viewModelManualVo5);

                    if (viewModelManualVo5 != null) {
                        // read viewModel.manualVo5.get()
                        viewModelManualVo5Get = viewModelManualVo5.get();
                    }
                    viewModelManualVo5Null = viewModelManualVo5Get == null;
                    viewModelManualVo5NotNull = viewModelManualVo5Get != null;
                    if (viewModelManualVo5Get != null) {
                        viewModelManualVo5Name = viewModelManualVo5Get.getName();
                        viewModelManualVo5GuaType = viewModelManualVo5Get.getGuaType();
                        viewModelManualVo5Tag = viewModelManualVo5Get.getTag();
                        viewModelManualVo5Desc = viewModelManualVo5Get.getDesc();
                    }
            }
            // Same steps for manualVo2: mask 0xc8 (bit 3) and local slot 3.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.manualVo2
                        viewModelManualVo2 = viewModel.manualVo2;
                    }
                    updateRegistration(3, viewModelManualVo2);

                    if (viewModelManualVo2 != null) {
                        // read viewModel.manualVo2.get()
                        viewModelManualVo2Get = viewModelManualVo2.get();
                    }
                    viewModelManualVo2Null = viewModelManualVo2Get == null;
                    viewModelManualVo2NotNull = viewModelManualVo2Get != null;
                    if (viewModelManualVo2Get != null) {
                        viewModelManualVo2Name = viewModelManualVo2Get.getName();
                        viewModelManualVo2GuaType = viewModelManualVo2Get.getGuaType();
                        viewModelManualVo2Tag = viewModelManualVo2Get.getTag();
                        viewModelManualVo2Desc = viewModelManualVo2Get.getDesc();
                    }
            }
            // Same steps for manualVo4: mask 0xd0 (bit 4) and local slot 4.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.manualVo4
                        viewModelManualVo4 = viewModel.manualVo4;
                    }
                    updateRegistration(4, viewModelManualVo4);

                    if (viewModelManualVo4 != null) {
                        // read viewModel.manualVo4.get()
                        viewModelManualVo4Get = viewModelManualVo4.get();
                    }
                    viewModelManualVo4Null = viewModelManualVo4Get == null;
                    viewModelManualVo4NotNull = viewModelManualVo4Get != null;
                    if (viewModelManualVo4Get != null) {
                        viewModelManualVo4Name = viewModelManualVo4Get.getName();
                        viewModelManualVo4GuaType = viewModelManualVo4Get.getGuaType();
                        viewModelManualVo4Tag = viewModelManualVo4Get.getTag();
                        viewModelManualVo4Desc = viewModelManualVo4Get.getDesc();
                    }
            }
            // Same steps for manualVo6: mask 0xe0 (bit 5) and local slot 5.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.manualVo6
                        viewModelManualVo6 = viewModel.manualVo6;
                    }
                    updateRegistration(5, viewModelManualVo6);

                    if (viewModelManualVo6 != null) {
                        // read viewModel.manualVo6.get()
                        viewModelManualVo6Get = viewModelManualVo6.get();
                    }
                    viewModelManualVo6Null = viewModelManualVo6Get == null;
                    viewModelManualVo6NotNull = viewModelManualVo6Get != null;
                    if (viewModelManualVo6Get != null) {
                        viewModelManualVo6Name = viewModelManualVo6Get.getName();
                        viewModelManualVo6GuaType = viewModelManualVo6Get.getGuaType();
                        viewModelManualVo6Tag = viewModelManualVo6Get.getTag();
                        viewModelManualVo6Desc = viewModelManualVo6Get.getDesc();
                    }
            }
        }
        // Commands are applied under the same 0xc0 mask used to read them. A pass caused only by a
        // field change therefore never replaces the click handlers with the null defaults.
        if ((dirtyFlags & 0xc0L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelChooseLiuYaoClick6, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView15, viewModelChooseLiuYaoClick4, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView22, viewModelChooseLiuYaoClick3, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView29, viewModelChooseLiuYaoClick2, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView36, viewModelChooseLiuYaoClick1, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelChooseLiuYaoClick5, false);
        }
        // Each write block uses the mask of its read block, so locals left at their defaults by a
        // skipped read are never applied. The blocks touch separate views, so their order here
        // does not matter.
        if ((dirtyFlags & 0xc4L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView10, viewModelManualVo5NotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelManualVo5Name);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.setGuaType(this.mboundView12, viewModelManualVo5GuaType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelManualVo5Tag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewModelManualVo5Desc);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView9, viewModelManualVo5Null);
        }
        // Slot 4: mboundView16 is the placeholder, mboundView17 the filled row, and mboundView18
        // to mboundView21 take the values.
        if ((dirtyFlags & 0xd0L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView16, viewModelManualVo4Null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView17, viewModelManualVo4NotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, viewModelManualVo4Name);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.setGuaType(this.mboundView19, viewModelManualVo4GuaType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, viewModelManualVo4Tag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, viewModelManualVo4Desc);
        }
        // Slot 6: mboundView2 is the placeholder, mboundView3 the filled row, and mboundView4 to
        // mboundView7 take the values.
        if ((dirtyFlags & 0xe0L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView2, viewModelManualVo6Null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView3, viewModelManualVo6NotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelManualVo6Name);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.setGuaType(this.mboundView5, viewModelManualVo6GuaType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelManualVo6Tag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelManualVo6Desc);
        }
        // Slot 3: mboundView23 is the placeholder, mboundView24 the filled row, and mboundView25
        // to mboundView28 take the values.
        if ((dirtyFlags & 0xc2L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView23, viewModelManualVo3Null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView24, viewModelManualVo3NotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView25, viewModelManualVo3Name);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.setGuaType(this.mboundView26, viewModelManualVo3GuaType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView27, viewModelManualVo3Tag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView28, viewModelManualVo3Desc);
        }
        // Slot 2: mboundView30 is the placeholder, mboundView31 the filled row, and mboundView32
        // to mboundView35 take the values.
        if ((dirtyFlags & 0xc8L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView30, viewModelManualVo2Null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView31, viewModelManualVo2NotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView32, viewModelManualVo2Name);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.setGuaType(this.mboundView33, viewModelManualVo2GuaType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView34, viewModelManualVo2Tag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView35, viewModelManualVo2Desc);
        }
        // Slot 1: mboundView37 is the placeholder, mboundView38 the filled row, and mboundView39
        // to mboundView42 take the values.
        if ((dirtyFlags & 0xc1L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView37, viewModelManualVo1Null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView38, viewModelManualVo1NotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView39, viewModelManualVo1Name);
            // Receives 0 when manualVo1 is empty, from the default set in the declarations above.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.setGuaType(this.mboundView40, viewModelManualVo1GuaType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView41, viewModelManualVo1Tag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView42, viewModelManualVo1Desc);
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.manualVo1
        flag 1 (0x2L): viewModel.manualVo3
        flag 2 (0x4L): viewModel.manualVo5
        flag 3 (0x8L): viewModel.manualVo2
        flag 4 (0x10L): viewModel.manualVo4
        flag 5 (0x20L): viewModel.manualVo6
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
