/*
 * Implements the coin cast panel binding with a four-bit dirty set whose bits the mapping at the
 * end of the class names. A change of the model's coinIndex field or coinVoS list reaches
 * onFieldChange, which sets that bit, and the binding requests a rebind. executeBindings takes and
 * clears the bits under the object's lock and updates only the views whose mask overlaps them.
 * coinIndex decides the prompt and which views show; coinVoS fills six rows with a name, a GuaView
 * line type, a tag and a description; three commands go to views 2, 6 and 7.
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
 * Binds item_liu_yao_coin, the coin cast panel of the six-line home page: the prompt of the
 * line being cast, the three coins (tap to toss, coinClick), and the lines cast so far, which
 * appear as coinIndex grows; the back button undoes the last toss (coinGuaBack).
 */
public class ItemLiuYaoCoinBindingImpl extends ItemLiuYaoCoinBinding {

    /**
     * No included layouts and no id-only views: every bound view, the coins included, is found by
     * its binding tag.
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
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Each of six rows spans five indices: a container, a name text, a GuaView and two texts for
     * tag and description; rows start at 8, 13, 18, 23, 28 and 33.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final me.goldze.mvvmhabit.weight.GuaView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final me.goldze.mvvmhabit.weight.GuaView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final me.goldze.mvvmhabit.weight.GuaView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.LinearLayout mboundView23;
    @NonNull
    private final android.widget.TextView mboundView24;
    @NonNull
    private final me.goldze.mvvmhabit.weight.GuaView mboundView25;
    @NonNull
    private final android.widget.TextView mboundView26;
    @NonNull
    private final android.widget.TextView mboundView27;
    @NonNull
    private final android.widget.LinearLayout mboundView28;
    @NonNull
    private final android.widget.TextView mboundView29;
    @NonNull
    private final me.goldze.mvvmhabit.weight.GuaView mboundView30;
    @NonNull
    private final android.widget.TextView mboundView31;
    @NonNull
    private final android.widget.TextView mboundView32;
    @NonNull
    private final android.widget.LinearLayout mboundView33;
    @NonNull
    private final android.widget.TextView mboundView34;
    @NonNull
    private final me.goldze.mvvmhabit.weight.GuaView mboundView35;
    @NonNull
    private final android.widget.TextView mboundView36;
    @NonNull
    private final android.widget.TextView mboundView37;

    public ItemLiuYaoCoinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 tagged views, indices 0 to 37, returned in one array by layout index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    private ItemLiuYaoCoinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots, 0 for coinIndex and 1 for coinVoS; indices 3, 4 and 5 become ivCoin1
        // to ivCoin3.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (me.goldze.mvvmhabit.weight.GuaView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (me.goldze.mvvmhabit.weight.GuaView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (me.goldze.mvvmhabit.weight.GuaView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (me.goldze.mvvmhabit.weight.GuaView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.LinearLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView30 = (me.goldze.mvvmhabit.weight.GuaView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.TextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.LinearLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.TextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (me.goldze.mvvmhabit.weight.GuaView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (android.widget.TextView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.widget.TextView) bindings[37];
        this.mboundView37.setTag(null);
        // The coins lose their tags like the other views, but executeBindings never writes to
        // them.
        this.ivCoin1.setTag(null);
        this.ivCoin2.setTag(null);
        this.ivCoin3.setTag(null);
        setRootTag(root);
        // The first pass therefore binds every view, even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 lies in every mask used below (0xf, 0xd, 0xe, 0xc), so a full refresh reads the
            // index, the list and all three commands.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any bit still set, including one queued during the last pass, counts as pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the viewModel variable id; other ids return false, and a value that is not a
        // LiuYaoHomeVM fails the cast.
        if (27 == variableId) {
            setViewModel((yiqi.bazi.mvvm.liuyao.vm.LiuYaoHomeVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable yiqi.bazi.mvvm.liuyao.vm.LiuYaoHomeVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 also lies in every mask, so besides a full refresh a new model is the only
            // change that reattaches the three commands.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot numbers match the updateRegistration calls in executeBindings: 0 for the
                // index field, 1 for the list.
                return onChangeViewModelCoinIndex((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelCoinVoS((androidx.databinding.ObservableList<me.goldze.mvvmhabit.pojo.LiuYaoVo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCoinIndex(androidx.databinding.ObservableField<java.lang.Integer> ViewModelCoinIndex, int fieldId) {
        // ObservableField reports a set with field id 0. Bit 0x1 lies only in the 0xd and 0xf
        // masks, so a new index refreshes the prompt and visibilities while the rows and commands
        // are left as they were.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCoinVoS(androidx.databinding.ObservableList<me.goldze.mvvmhabit.pojo.LiuYaoVo> ViewModelCoinVoS, int fieldId) {
        // Bit 0x2, set when the list reports field id 0, lies only in the 0xe and 0xf masks, so it
        // refills the six rows without touching the prompt, visibilities or commands.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step means a change arriving mid-pass sets fresh
            // bits for the next rebind instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each view block below uses the same mask as the read that fills its local, so a skipped
        // read also skips its views rather than giving them nulls.
        androidx.databinding.ObservableField<java.lang.Integer> viewModelCoinIndex = null;
        java.lang.Integer viewModelCoinIndexGet = null;
        androidx.databinding.ObservableList<me.goldze.mvvmhabit.pojo.LiuYaoVo> viewModelCoinVoS = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelCoinClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelCoinAnimationClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelCoinGuaBack = null;
        yiqi.bazi.mvvm.liuyao.vm.LiuYaoHomeVM viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {

            // Example: after a change of the index alone dirtyFlags is 0x1; 0x1 & 0xd is nonzero,
            // so this block runs, while 0x1 & 0xe and 0x1 & 0xc are zero and the list and commands
            // are skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.coinIndex
                    viewModelCoinIndex = viewModel.coinIndex;
                }
                // Registering even a null field releases the listener on a previous model's
                // coinIndex before the new one, if any, is observed.
                updateRegistration(0, viewModelCoinIndex);
                if (viewModelCoinIndex != null) {
                    // read viewModel.coinIndex.get()
                    viewModelCoinIndexGet = viewModelCoinIndex.get();
                }
            }

            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.coinVoS
                    viewModelCoinVoS = viewModel.coinVoS;
                }
                // Same for the list in slot 1; its items are not read here but by index in the row
                // block below.
                updateRegistration(1, viewModelCoinVoS);
            }

            // The three commands are read only under 0xc, that is, for a new model or a full
            // refresh.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.coinClick
                    viewModelCoinClick = viewModel.coinClick;
                }
            }

            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.coinAnimationClick
                    viewModelCoinAnimationClick = viewModel.coinAnimationClick;
                }
            }

            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.coinGuaBack
                    viewModelCoinGuaBack = viewModel.coinGuaBack;
                }
            }
        }
        // 0xd joins the index bit to the model and refresh bits: the prompt and all nine
        // visibility calls rerun together whenever any of them is set.
        if ((dirtyFlags & 0xdL) != 0) {
            // safeUnbox turns a null index into 0. At 7 or above all six lines are in and the
            // completion text shows; below that the prompt embeds the index itself, for example 3.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, androidx.databinding.ViewDataBinding.safeUnbox(viewModelCoinIndexGet) >= 7 ? "完成摇卦" : "请摇第" + viewModelCoinIndexGet + "爻 (共6次)");
            // Views 2 and 6 show only while the index is below 7, so both hide once six lines
            // exist; view 7, which carries the back command, shows only for an index above 1.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView2, androidx.databinding.ViewDataBinding.safeUnbox(viewModelCoinIndexGet) < 7);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView6, androidx.databinding.ViewDataBinding.safeUnbox(viewModelCoinIndexGet) < 7);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView7, androidx.databinding.ViewDataBinding.safeUnbox(viewModelCoinIndexGet) > 1);
            // Rows appear from the bottom: view 33 needs index > 1, 28 needs > 2, 23 > 3, 18 > 4,
            // 13 > 5 and 8 > 6. Example: index 4 shows rows 33, 28 and 23, the three lines cast so
            // far, and the top row waits for 7.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView8, androidx.databinding.ViewDataBinding.safeUnbox(viewModelCoinIndexGet) > 6);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView13, androidx.databinding.ViewDataBinding.safeUnbox(viewModelCoinIndexGet) > 5);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView18, androidx.databinding.ViewDataBinding.safeUnbox(viewModelCoinIndexGet) > 4);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView23, androidx.databinding.ViewDataBinding.safeUnbox(viewModelCoinIndexGet) > 3);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView28, androidx.databinding.ViewDataBinding.safeUnbox(viewModelCoinIndexGet) > 2);
            // View 33 and view 7 share the threshold 1, so the bottom row and the back view appear
            // together.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView33, androidx.databinding.ViewDataBinding.safeUnbox(viewModelCoinIndexGet) > 1);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Commands are null without a model; view 2 gets coinClick, view 6 coinAnimationClick
            // and view 7 coinGuaBack.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelCoinClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelCoinAnimationClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, viewModelCoinGuaBack, false);
        }
        // 0xe joins the list bit to the model and refresh bits; the block redraws all six rows at
        // once, even when only one item changed.
        if ((dirtyFlags & 0xeL) != 0) {
            // The top row reads list item 5 and each lower row one less, down to item 0 at view
            // 33, matching the visibility thresholds. getFromList gives null for a null list or an
            // index past its end, so a row whose line is not yet in the list gets null texts and
            // line type 0.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, getFromList(viewModelCoinVoS, 5) != null ? getFromList(viewModelCoinVoS, 5).getName() : null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.setGuaType(this.mboundView10, getFromList(viewModelCoinVoS, 5) != null ? getFromList(viewModelCoinVoS, 5).getGuaType() : 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, getFromList(viewModelCoinVoS, 5) != null ? getFromList(viewModelCoinVoS, 5).getTag() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, getFromList(viewModelCoinVoS, 5) != null ? getFromList(viewModelCoinVoS, 5).getDesc() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, getFromList(viewModelCoinVoS, 4) != null ? getFromList(viewModelCoinVoS, 4).getName() : null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.setGuaType(this.mboundView15, getFromList(viewModelCoinVoS, 4) != null ? getFromList(viewModelCoinVoS, 4).getGuaType() : 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, getFromList(viewModelCoinVoS, 4) != null ? getFromList(viewModelCoinVoS, 4).getTag() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, getFromList(viewModelCoinVoS, 4) != null ? getFromList(viewModelCoinVoS, 4).getDesc() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, getFromList(viewModelCoinVoS, 3) != null ? getFromList(viewModelCoinVoS, 3).getName() : null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.setGuaType(this.mboundView20, getFromList(viewModelCoinVoS, 3) != null ? getFromList(viewModelCoinVoS, 3).getGuaType() : 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, getFromList(viewModelCoinVoS, 3) != null ? getFromList(viewModelCoinVoS, 3).getTag() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, getFromList(viewModelCoinVoS, 3) != null ? getFromList(viewModelCoinVoS, 3).getDesc() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, getFromList(viewModelCoinVoS, 2) != null ? getFromList(viewModelCoinVoS, 2).getName() : null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.setGuaType(this.mboundView25, getFromList(viewModelCoinVoS, 2) != null ? getFromList(viewModelCoinVoS, 2).getGuaType() : 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, getFromList(viewModelCoinVoS, 2) != null ? getFromList(viewModelCoinVoS, 2).getTag() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView27, getFromList(viewModelCoinVoS, 2) != null ? getFromList(viewModelCoinVoS, 2).getDesc() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView29, getFromList(viewModelCoinVoS, 1) != null ? getFromList(viewModelCoinVoS, 1).getName() : null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.setGuaType(this.mboundView30, getFromList(viewModelCoinVoS, 1) != null ? getFromList(viewModelCoinVoS, 1).getGuaType() : 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView31, getFromList(viewModelCoinVoS, 1) != null ? getFromList(viewModelCoinVoS, 1).getTag() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView32, getFromList(viewModelCoinVoS, 1) != null ? getFromList(viewModelCoinVoS, 1).getDesc() : null);
            // Item 0, the first entry of the list, fills the bottom row, the one visible from
            // index 2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView34, getFromList(viewModelCoinVoS, 0) != null ? getFromList(viewModelCoinVoS, 0).getName() : null);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.setGuaType(this.mboundView35, getFromList(viewModelCoinVoS, 0) != null ? getFromList(viewModelCoinVoS, 0).getGuaType() : 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView36, getFromList(viewModelCoinVoS, 0) != null ? getFromList(viewModelCoinVoS, 0).getTag() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView37, getFromList(viewModelCoinVoS, 0) != null ? getFromList(viewModelCoinVoS, 0).getDesc() : null);
        }
    }

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.coinIndex
        flag 1 (0x2L): viewModel.coinVoS
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
