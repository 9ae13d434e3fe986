/*
 * Binds a LiuYaoHomeVM to a list item made of a prompt text, a block of click targets and six
 * rows, where each row shows one LiuYaoVo as a name, a GuaView type, a tag and a description. The
 * constructor captures the 39 views that mapBindings returns. Changes to the view model reference,
 * to its specifyVoS list or to its specifyIndex field set bits in mDirtyFlags. executeBindings
 * then reads and clears those bits and refreshes only the view groups whose inputs changed.
 * specifyIndex decides which rows and prompt are visible, specifyVoS fills the rows, and the view
 * model's BindingCommand fields are attached to the clickable views.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;
import me.goldze.mvvmhabit.pojo.LiuYaoVo;

import yiqi.bazi.mvvm.liuyao.vm.LiuYaoHomeVM;

/**
 * Keeps one final reference per bound view; mboundViewN always holds element N of the array from
 * mapBindings, so layout indices and field names must stay in step.
 */
public class ItemLiuYaoSpecifyBindingImpl extends ItemLiuYaoSpecifyBinding {

    /**
     * Both tables stay null, so mapBindings receives no include table and no id table when it
     * locates the views.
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
    private final com.lihang.ShadowLayout mboundView2;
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
    private final android.widget.TextView mboundView3;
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
    /**
     * Serves two roles: it becomes visible once the index passes 1, and it carries the
     * specifyGuaBack click command.
     */
    @NonNull
    private final android.widget.TextView mboundView38;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * A plain View that is shown only while the index equals 1.
     */
    @NonNull
    private final android.view.View mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * The 39 passed to mapBindings is the expected view count, covering indices 0 to 38; adding a
     * bound view means raising it and adding a field.
     */
    public ItemLiuYaoSpecifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ItemLiuYaoSpecifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed-object slots: slot 0 is specifyVoS and slot 1 is
        // specifyIndex, matching the updateRegistration ids and the onFieldChange cases.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view has been captured into its field; the same step
        // repeats for every view below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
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
        this.mboundView2 = (com.lihang.ShadowLayout) bindings[2];
        this.mboundView2.setTag(null);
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
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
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
        this.mboundView38 = (android.widget.TextView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Runs after every field is assigned, so the first executeBindings finds all views in
        // place and refreshes every group.
        invalidateAll();
    }

    /**
     * Assigns only flag 3 (0x8) and does not OR it in; every group mask used in executeBindings
     * (0xc, 0xd, 0xe) contains 0x8, so this single bit forces all groups to rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set; this binding has no child bindings to
     * consult.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 27; any other id returns false and leaves the binding unchanged,
     * while a value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the generated id of the viewModel variable
        if (27 == variableId) {
            setViewModel((yiqi.bazi.mvvm.liuyao.vm.LiuYaoHomeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 2 (0x4), which each group mask contains, so a new view model, or null, re-reads
     * the commands, the list and the index; with null, every view gets null text, type 0 or false
     * visibility, except the prompt block, which stays visible.
     */
    @Override
    public void setViewModel(@Nullable yiqi.bazi.mvvm.liuyao.vm.LiuYaoHomeVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSpecifyVoS((ObservableList<LiuYaoVo>) object, fieldId);
            case 1 :
                return onChangeViewModelSpecifyIndex((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSpecifyVoS(ObservableList<LiuYaoVo> ViewModelSpecifyVoS, int fieldId) {
        // Only fieldId 0 marks the row contents dirty (0x1); any other id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpecifyIndex(ObservableField<Integer> ViewModelSpecifyIndex, int fieldId) {
        // Same pattern for the index field: fieldId 0 sets 0x2, which feeds only the 0xe group.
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
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once, so every group in this pass works from the same instance
        // even if setViewModel runs meanwhile.
        LiuYaoHomeVM viewModel = mViewModel;
        BindingCommand viewModelSpecifyClick1 = null;
        BindingCommand viewModelSpecifyClick2 = null;
        BindingCommand viewModelSpecifyClick3 = null;
        BindingCommand viewModelSpecifyClick4 = null;
        BindingCommand viewModelSpecifyGuaBack = null;
        ObservableList<LiuYaoVo> viewModelSpecifyVoS = null;
        LiuYaoVo viewModelSpecifyVoSGet0 = null;
        LiuYaoVo viewModelSpecifyVoSGet1 = null;
        LiuYaoVo viewModelSpecifyVoSGet2 = null;
        LiuYaoVo viewModelSpecifyVoSGet3 = null;
        LiuYaoVo viewModelSpecifyVoSGet4 = null;
        LiuYaoVo viewModelSpecifyVoSGet5 = null;
        String viewModelSpecifyVoSGet0Name = null;
        String viewModelSpecifyVoSGet0Tag = null;
        String viewModelSpecifyVoSGet0Desc = null;
        int viewModelSpecifyVoSGet0GuaType = 0;
        String viewModelSpecifyVoSGet1Name = null;
        String viewModelSpecifyVoSGet1Tag = null;
        String viewModelSpecifyVoSGet1Desc = null;
        int viewModelSpecifyVoSGet1GuaType = 0;
        String viewModelSpecifyVoSGet2Name = null;
        String viewModelSpecifyVoSGet2Tag = null;
        String viewModelSpecifyVoSGet2Desc = null;
        int viewModelSpecifyVoSGet2GuaType = 0;
        String viewModelSpecifyVoSGet3Name = null;
        String viewModelSpecifyVoSGet3Tag = null;
        String viewModelSpecifyVoSGet3Desc = null;
        int viewModelSpecifyVoSGet3GuaType = 0;
        String viewModelSpecifyVoSGet4Name = null;
        String viewModelSpecifyVoSGet4Tag = null;
        String viewModelSpecifyVoSGet4Desc = null;
        int viewModelSpecifyVoSGet4GuaType = 0;
        String viewModelSpecifyVoSGet5Name = null;
        String viewModelSpecifyVoSGet5Tag = null;
        String viewModelSpecifyVoSGet5Desc = null;
        int viewModelSpecifyVoSGet5GuaType = 0;
        ObservableField<Integer> viewModelSpecifyIndex = null;
        Integer viewModelSpecifyIndexGet = null;
        boolean viewModelSpecifyIndexEquals1 = false;
        boolean viewModelSpecifyIndexEquals7 = false;
        boolean viewModelSpecifyIndexGreaterThan1 = false;
        boolean viewModelSpecifyIndexGreaterThan2 = false;
        boolean viewModelSpecifyIndexGreaterThan3 = false;
        boolean viewModelSpecifyIndexGreaterThan4 = false;
        boolean viewModelSpecifyIndexGreaterThan5 = false;
        boolean viewModelSpecifyIndexGreaterThan6 = false;
        boolean viewModelSpecifyIndexLessThan7 = false;
        String viewModelSpecifyIndexPrompt = null;
        String viewModelSpecifyIndexText = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xc means the view model changed or everything was invalidated; the commands
            // are plain fields that are not observed, so they are re-read only in that case.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.specifyClick3
                        viewModelSpecifyClick3 = viewModel.specifyClick3;
                        // read viewModel.specifyClick1
                        viewModelSpecifyClick1 = viewModel.specifyClick1;
                        // read viewModel.specifyGuaBack
                        viewModelSpecifyGuaBack = viewModel.specifyGuaBack;
                        // read viewModel.specifyClick4
                        viewModelSpecifyClick4 = viewModel.specifyClick4;
                        // read viewModel.specifyClick2
                        viewModelSpecifyClick2 = viewModel.specifyClick2;
                    }
            }
            // Mask 0xd means the list changed, the view model changed, or everything was
            // invalidated.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.specifyVoS
                    viewModelSpecifyVoS = viewModel.specifyVoS;
                }
                // Moves listener slot 0 to the current list, or drops it when the list is null, so
                // later list mutations reach onFieldChange case 0.
                updateRegistration(0, viewModelSpecifyVoS);

                // getFromList yields null for an index past the end of the list, so a list shorter
                // than six leaves the missing rows with null strings and gua type 0.
                if (viewModelSpecifyVoS != null) {
                    // read viewModel.specifyVoS.get(3)
                    viewModelSpecifyVoSGet3 = getFromList(viewModelSpecifyVoS, 3);
                    // read viewModel.specifyVoS.get(4)
                    viewModelSpecifyVoSGet4 = getFromList(viewModelSpecifyVoS, 4);
                    // read viewModel.specifyVoS.get(0)
                    viewModelSpecifyVoSGet0 = getFromList(viewModelSpecifyVoS, 0);
                    // read viewModel.specifyVoS.get(5)
                    viewModelSpecifyVoSGet5 = getFromList(viewModelSpecifyVoS, 5);
                    // read viewModel.specifyVoS.get(1)
                    viewModelSpecifyVoSGet1 = getFromList(viewModelSpecifyVoS, 1);
                    // read viewModel.specifyVoS.get(2)
                    viewModelSpecifyVoSGet2 = getFromList(viewModelSpecifyVoS, 2);
                }

                // A null element keeps the null and 0 defaults declared above instead of throwing.
                if (viewModelSpecifyVoSGet3 != null) {
                    viewModelSpecifyVoSGet3GuaType = viewModelSpecifyVoSGet3.getGuaType();
                    viewModelSpecifyVoSGet3Tag = viewModelSpecifyVoSGet3.getTag();
                    viewModelSpecifyVoSGet3Desc = viewModelSpecifyVoSGet3.getDesc();
                    viewModelSpecifyVoSGet3Name = viewModelSpecifyVoSGet3.getName();
                }
                if (viewModelSpecifyVoSGet4 != null) {
                    viewModelSpecifyVoSGet4GuaType = viewModelSpecifyVoSGet4.getGuaType();
                    viewModelSpecifyVoSGet4Desc = viewModelSpecifyVoSGet4.getDesc();
                    viewModelSpecifyVoSGet4Tag = viewModelSpecifyVoSGet4.getTag();
                    viewModelSpecifyVoSGet4Name = viewModelSpecifyVoSGet4.getName();
                }
                if (viewModelSpecifyVoSGet0 != null) {
                    viewModelSpecifyVoSGet0Desc = viewModelSpecifyVoSGet0.getDesc();
                    viewModelSpecifyVoSGet0Tag = viewModelSpecifyVoSGet0.getTag();
                    viewModelSpecifyVoSGet0GuaType = viewModelSpecifyVoSGet0.getGuaType();
                    viewModelSpecifyVoSGet0Name = viewModelSpecifyVoSGet0.getName();
                }
                if (viewModelSpecifyVoSGet5 != null) {
                    viewModelSpecifyVoSGet5Tag = viewModelSpecifyVoSGet5.getTag();
                    viewModelSpecifyVoSGet5Desc = viewModelSpecifyVoSGet5.getDesc();
                    viewModelSpecifyVoSGet5GuaType = viewModelSpecifyVoSGet5.getGuaType();
                    viewModelSpecifyVoSGet5Name = viewModelSpecifyVoSGet5.getName();
                }
                if (viewModelSpecifyVoSGet1 != null) {
                    viewModelSpecifyVoSGet1GuaType = viewModelSpecifyVoSGet1.getGuaType();
                    viewModelSpecifyVoSGet1Desc = viewModelSpecifyVoSGet1.getDesc();
                    viewModelSpecifyVoSGet1Tag = viewModelSpecifyVoSGet1.getTag();
                    viewModelSpecifyVoSGet1Name = viewModelSpecifyVoSGet1.getName();
                }
                if (viewModelSpecifyVoSGet2 != null) {
                    viewModelSpecifyVoSGet2Tag = viewModelSpecifyVoSGet2.getTag();
                    viewModelSpecifyVoSGet2GuaType = viewModelSpecifyVoSGet2.getGuaType();
                    viewModelSpecifyVoSGet2Desc = viewModelSpecifyVoSGet2.getDesc();
                    viewModelSpecifyVoSGet2Name = viewModelSpecifyVoSGet2.getName();
                }
            }
            // Mask 0xe means the index field changed, the view model changed, or everything was
            // invalidated.
            if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.specifyIndex
                    viewModelSpecifyIndex = viewModel.specifyIndex;
                }
                // Re-registers slot 1 on the current index field, so a set() on it marks 0x2
                // through onFieldChange.
                updateRegistration(1, viewModelSpecifyIndex);


                if (viewModelSpecifyIndex != null) {
                    // read viewModel.specifyIndex.get()
                    viewModelSpecifyIndexGet = viewModelSpecifyIndex.get();
                }
                // safeUnbox turns a null Integer into 0, which makes every comparison false except
                // the less-than-7 test.
                int viewModelSpecifyIndexValue = ViewDataBinding.safeUnbox(viewModelSpecifyIndexGet);
                // Example: index 3 makes the greater-than-1 and greater-than-2 tests true, the
                // higher thresholds false, and less-than-7 true, so the rows for items 0 and 1 and
                // the back view are shown.
                viewModelSpecifyIndexEquals7 = viewModelSpecifyIndexValue == 7;
                viewModelSpecifyIndexGreaterThan4 = viewModelSpecifyIndexValue > 4;
                viewModelSpecifyIndexGreaterThan3 = viewModelSpecifyIndexValue > 3;
                viewModelSpecifyIndexEquals1 = viewModelSpecifyIndexValue == 1;
                viewModelSpecifyIndexGreaterThan2 = viewModelSpecifyIndexValue > 2;
                viewModelSpecifyIndexGreaterThan6 = viewModelSpecifyIndexValue > 6;
                viewModelSpecifyIndexGreaterThan1 = viewModelSpecifyIndexValue > 1;
                viewModelSpecifyIndexGreaterThan5 = viewModelSpecifyIndexValue > 5;
                viewModelSpecifyIndexLessThan7 = viewModelSpecifyIndexValue < 7;
                // the prompt text is only built while the selection is not finished
                if (viewModelSpecifyIndexEquals7) {
                    // Flags 0x10 and 0x20 are set only on the local copy and never stored, so they
                    // just choose whether the prompt string is built further down.
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        // The prompt concatenates the boxed index value and is built only when the index is not 7.
        if ((dirtyFlags & 0x10L) != 0) {
            viewModelSpecifyIndexPrompt = ("请选择第" + viewModelSpecifyIndexGet) + "爻 (共6次)";
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // At 7 the fixed completion text replaces the prompt, all six rows are visible (every
            // greater-than test is true) and the prompt block mboundView2 is hidden.
            viewModelSpecifyIndexText = viewModelSpecifyIndexEquals7 ? "完成选择" : viewModelSpecifyIndexPrompt;
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelSpecifyIndexText);
            // Row visibility is staggered: the row showing item k appears once the index exceeds k
            // + 1, so each step of the index reveals one more row.
            ViewAdapter.isVisible(this.mboundView13, viewModelSpecifyIndexGreaterThan5);
            ViewAdapter.isVisible(this.mboundView18, viewModelSpecifyIndexGreaterThan4);
            ViewAdapter.isVisible(this.mboundView2, viewModelSpecifyIndexLessThan7);
            ViewAdapter.isVisible(this.mboundView23, viewModelSpecifyIndexGreaterThan3);
            ViewAdapter.isVisible(this.mboundView28, viewModelSpecifyIndexGreaterThan2);
            ViewAdapter.isVisible(this.mboundView33, viewModelSpecifyIndexGreaterThan1);
            // The back view uses the same threshold as the first row, so it appears as soon as one
            // item has a visible row.
            ViewAdapter.isVisible(this.mboundView38, viewModelSpecifyIndexGreaterThan1);
            ViewAdapter.isVisible(this.mboundView7, viewModelSpecifyIndexEquals1);
            // This is the top row, which shows item 5 and appears only above 6.
            ViewAdapter.isVisible(this.mboundView8, viewModelSpecifyIndexGreaterThan6);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Rows run in reverse order: views 9 to 12 (inside mboundView8) show item 5, and each
            // row below shows the previous item, down to item 0 in views 34 to 37.
            ViewAdapter.setGuaType(this.mboundView10, viewModelSpecifyVoSGet5GuaType);
            TextViewBindingAdapter.setText(this.mboundView11, viewModelSpecifyVoSGet5Tag);
            TextViewBindingAdapter.setText(this.mboundView12, viewModelSpecifyVoSGet5Desc);
            TextViewBindingAdapter.setText(this.mboundView14, viewModelSpecifyVoSGet4Name);
            ViewAdapter.setGuaType(this.mboundView15, viewModelSpecifyVoSGet4GuaType);
            TextViewBindingAdapter.setText(this.mboundView16, viewModelSpecifyVoSGet4Tag);
            TextViewBindingAdapter.setText(this.mboundView17, viewModelSpecifyVoSGet4Desc);
            TextViewBindingAdapter.setText(this.mboundView19, viewModelSpecifyVoSGet3Name);
            ViewAdapter.setGuaType(this.mboundView20, viewModelSpecifyVoSGet3GuaType);
            TextViewBindingAdapter.setText(this.mboundView21, viewModelSpecifyVoSGet3Tag);
            TextViewBindingAdapter.setText(this.mboundView22, viewModelSpecifyVoSGet3Desc);
            TextViewBindingAdapter.setText(this.mboundView24, viewModelSpecifyVoSGet2Name);
            ViewAdapter.setGuaType(this.mboundView25, viewModelSpecifyVoSGet2GuaType);
            TextViewBindingAdapter.setText(this.mboundView26, viewModelSpecifyVoSGet2Tag);
            TextViewBindingAdapter.setText(this.mboundView27, viewModelSpecifyVoSGet2Desc);
            TextViewBindingAdapter.setText(this.mboundView29, viewModelSpecifyVoSGet1Name);
            ViewAdapter.setGuaType(this.mboundView30, viewModelSpecifyVoSGet1GuaType);
            TextViewBindingAdapter.setText(this.mboundView31, viewModelSpecifyVoSGet1Tag);
            TextViewBindingAdapter.setText(this.mboundView32, viewModelSpecifyVoSGet1Desc);
            TextViewBindingAdapter.setText(this.mboundView34, viewModelSpecifyVoSGet0Name);
            ViewAdapter.setGuaType(this.mboundView35, viewModelSpecifyVoSGet0GuaType);
            TextViewBindingAdapter.setText(this.mboundView36, viewModelSpecifyVoSGet0Tag);
            TextViewBindingAdapter.setText(this.mboundView37, viewModelSpecifyVoSGet0Desc);
            // This name belongs to the top row with views 10 to 12, even though it is set last.
            TextViewBindingAdapter.setText(this.mboundView9, viewModelSpecifyVoSGet5Name);
        }
        // Click commands are rebound only when the view model is replaced or everything is
        // invalidated, never on list or index changes.
        if ((dirtyFlags & 0xcL) != 0) {

            ViewAdapter.onClickCommand(this.mboundView3, viewModelSpecifyClick1, false);
            ViewAdapter.onClickCommand(this.mboundView38, viewModelSpecifyGuaBack, false);
            ViewAdapter.onClickCommand(this.mboundView4, viewModelSpecifyClick2, false);
            ViewAdapter.onClickCommand(this.mboundView5, viewModelSpecifyClick3, false);
            ViewAdapter.onClickCommand(this.mboundView6, viewModelSpecifyClick4, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.specifyVoS
        flag 1 (0x2L): viewModel.specifyIndex
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.specifyIndex.get() == 7 is false
        flag 5 (0x20L): viewModel.specifyIndex.get() == 7 is true
    flag mapping end*/
}
