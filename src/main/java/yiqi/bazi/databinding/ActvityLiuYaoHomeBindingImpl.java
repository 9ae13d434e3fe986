/*
 * Binds a LiuYaoHomeVM to the home layout and keeps the views in step with its observable fields.
 * Setters and field-change callbacks only OR bits into mDirtyFlags under a lock and request a
 * rebind; executeBindings later takes and clears those bits and re-reads only the parts whose
 * masks match. The guaWay value chooses which input panel or nested item layout is visible, and
 * dateType chooses which of two date strings is shown. Title text is two-way: edits in tvTitle go
 * back into viewModel.title through an inverse listener. Six nested item bindings share the view
 * model, the lifecycle owner, invalidation and execution with this binding.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.lihang.ShadowLayout;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.liuyao.vm.LiuYaoHomeVM;

public class ActvityLiuYaoHomeBindingImpl extends ActvityLiuYaoHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Layout index 4 holds six included layouts, which take binding slots 15 to 20 in the
        // 22-slot array filled by mapBindings. Slot 21 goes to rl_title because it has an id but
        // no binding expression.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(4,
                new String[]{"item_liu_yao_manual", "item_liu_yao_specify", "item_liu_yao_coin", "item_liu_yao_date",
                        "item_liu_yao_word", "item_liu_yao_name"},
                new int[]{15, 16, 17, 18, 19, 20},
                new int[]{R.layout.item_liu_yao_manual,
                        R.layout.item_liu_yao_specify, R.layout.item_liu_yao_coin, R.layout.item_liu_yao_date,
                        R.layout.item_liu_yao_word, R.layout.item_liu_yao_name});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 21);
    }

    // Writes the title text back into viewModel.title
    private InverseBindingListener tvTitleandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when tvTitle's text changes, once the watcher is attached on a full rebind. If the
        // view model or its title field is null, the edit is dropped.
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvTitle);
            LiuYaoHomeVM viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField viewModelTitle = viewModel.title;
                if (viewModelTitle != null) {
                    viewModelTitle.set(callbackArg_0);
                }
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): viewModel.currentDateStr
        flag 1 (0x2L): itemWord
        flag 2 (0x4L): viewModel.dateType
        flag 3 (0x8L): viewModel.title
        flag 4 (0x10L): viewModel.chooseDateStr
        flag 5 (0x20L): llCoin
        flag 6 (0x40L): viewModel.guaWay
        flag 7 (0x80L): viewModel.guaWayStr
        flag 8 (0x100L): viewModel.guaTitle
        flag 9 (0x200L): viewModel.remarkStr
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): full rebind
        flag 12 (0x1000L): viewModel.dateType.get() != 0, read viewModel.chooseDateStr
        flag 13 (0x2000L): viewModel.dateType.get() == 0, read viewModel.currentDateStr
    flag mapping end*/
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final ImageView mboundView11;
    @NonNull
    private final ShadowLayout mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final LinearLayout mboundView14;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final ItemLiuYaoManualBinding mboundView41;
    @NonNull
    private final ItemLiuYaoSpecifyBinding mboundView42;
    @NonNull
    private final ItemLiuYaoDateBinding mboundView43;
    @NonNull
    private final ItemLiuYaoNameBinding mboundView44;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final ImageView mboundView7;
    @NonNull
    private final ImageView mboundView8;
    @NonNull
    private final LinearLayout mboundView9;

    public ActvityLiuYaoHomeBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                        @NonNull View root) {
        // mapBindings walks the inflated tree and fills the 22-slot array, including nested
        // bindings for the included layouts, before the private constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ActvityLiuYaoHomeBindingImpl(DataBindingComponent bindingComponent, View root,
                                         Object[] bindings) {
        // The 10 is the number of observable slots, 0 to 9, which match localFieldId in
        // onFieldChange and the first ten dirty bits.
        super(bindingComponent, root, 10
                , (ItemLiuYaoWordBinding) bindings[19]
                , (android.widget.ImageView) bindings[2]
                , (ItemLiuYaoCoinBinding) bindings[17]
                , (android.widget.RelativeLayout) bindings[21]
                , (android.widget.TextView) bindings[1]
        );
        // Registering the nested bindings as contained lets this binding drive their rebinds and
        // lifecycle.
        setContainedBinding(this.itemWord);
        // Clearing the tags removes the binding markers left on the views by inflation.
        this.ivBack.setTag(null);
        setContainedBinding(this.llCoin);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.lihang.ShadowLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (ItemLiuYaoManualBinding) bindings[15];
        setContainedBinding(this.mboundView41);
        this.mboundView42 = (ItemLiuYaoSpecifyBinding) bindings[16];
        setContainedBinding(this.mboundView42);
        this.mboundView43 = (ItemLiuYaoDateBinding) bindings[18];
        setContainedBinding(this.mboundView43);
        this.mboundView44 = (ItemLiuYaoNameBinding) bindings[20];
        setContainedBinding(this.mboundView44);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvTitle.setTag(null);
        // Tags the root so that a later bind on the same view returns this instance instead of
        // building another.
        setRootTag(root);
        // The first pass binds everything, because invalidateAll sets the full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings contains 0x800, so this bit reads every field
            // again. Assigning it, not ORing, drops any narrower pending bits, because a full
            // rebind covers them.
            mDirtyFlags = 0x800L;
        }
        // Nested bindings are invalidated too, so they also refresh completely on the next pass.
        mboundView41.invalidateAll();
        mboundView42.invalidateAll();
        llCoin.invalidateAll();
        mboundView43.invalidateAll();
        itemWord.invalidateAll();
        mboundView44.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work exists if this binding has any dirty bit or if any of the six nested
            // bindings still has pending bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        if (mboundView42.hasPendingBindings()) {
            return true;
        }
        if (llCoin.hasPendingBindings()) {
            return true;
        }
        if (mboundView43.hasPendingBindings()) {
            return true;
        }
        if (itemWord.hasPendingBindings()) {
            return true;
        }
        if (mboundView44.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 27 is the id this class also passes to notifyPropertyChanged for the view model. Any
        // other id leaves everything unchanged and returns false, so callers can tell that the
        // variable is not part of this layout.
        if (27 == variableId) {
            setViewModel((LiuYaoHomeVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LiuYaoHomeVM viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x400 is part of every mask used in executeBindings, so replacing the view model
            // re-reads every field and resets all click commands.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView41.setLifecycleOwner(lifecycleOwner);
        mboundView42.setLifecycleOwner(lifecycleOwner);
        llCoin.setLifecycleOwner(lifecycleOwner);
        mboundView43.setLifecycleOwner(lifecycleOwner);
        itemWord.setLifecycleOwner(lifecycleOwner);
        mboundView44.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration for that observable. Slots
        // outside 0 to 9 never mark anything dirty.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCurrentDateStr((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeItemWord((ItemLiuYaoWordBinding) object, fieldId);
            case 2:
                return onChangeViewModelDateType((ObservableField<Integer>) object, fieldId);
            case 3:
                return onChangeViewModelTitle((ObservableField) object, fieldId);
            case 4:
                return onChangeViewModelChooseDateStr((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeLlCoin((ItemLiuYaoCoinBinding) object, fieldId);
            case 6:
                return onChangeViewModelGuaWay((ObservableField<Integer>) object, fieldId);
            case 7:
                return onChangeViewModelGuaWayStr((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeViewModelGuaTitle((ObservableField<String>) object, fieldId);
            case 9:
                return onChangeViewModelRemarkStr((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCurrentDateStr(
            ObservableField<String> ViewModelCurrentDateStr, int fieldId) {
        // Only fieldId 0, a change to the observed object as a whole, sets the bit. Any other
        // property id returns false and does not cause a rebind. Each handler below follows the
        // same pattern with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemWord(ItemLiuYaoWordBinding ItemWord, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDateType(
            ObservableField<Integer> ViewModelDateType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(
            ObservableField ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelChooseDateStr(
            ObservableField<String> ViewModelChooseDateStr, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLlCoin(ItemLiuYaoCoinBinding LlCoin, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGuaWay(
            ObservableField<Integer> ViewModelGuaWay, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGuaWayStr(
            ObservableField<String> ViewModelGuaWayStr, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGuaTitle(
            ObservableField<String> ViewModelGuaTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRemarkStr(
            ObservableField<String> ViewModelRemarkStr, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives while views are
        // updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiuYaoHomeVM viewModel = mViewModel;
        BindingCommand viewModelChooseDateClick = null;
        BindingCommand viewModelChooseTitleClick = null;
        BindingCommand viewModelChooseGuaWay = null;
        BindingCommand viewModelCurrentDateClick = null;
        BindingCommand viewModelOnBackClick = null;
        BindingCommand viewModelCollectClick = null;
        BindingCommand viewModelSubmitGua = null;
        boolean viewModelDateTypeInt0 = false;
        Object viewModelTitleGetValue = null;
        boolean viewModelGuaWayInt1 = false;
        boolean viewModelGuaWayInt2 = false;
        boolean viewModelGuaWayInt3 = false;
        boolean viewModelGuaWayInt4 = false;
        boolean viewModelGuaWayInt5 = false;
        boolean viewModelGuaWayInt6 = false;
        boolean viewModelGuaWayInt7 = false;
        String viewModelGuaWayStrGetValue = null;
        String viewModelGuaTitleGetValue = null;
        String viewModelRemarkStrGetValue = null;
        String viewModelCurrentDateStrGetValue = null;
        String viewModelChooseDateStrGetValue = null;
        String viewModelDateTypeInt0ViewModelCurrentDateStrViewModelChooseDateStr = null;

        // 0xfdd covers every bit except 0x2 and 0x20 for the two nested bindings, so changes that
        // concern only those bindings skip the reads below.
        if ((dirtyFlags & 0xfddL) != 0) {

            // Click commands are read only when the view model is replaced or on a full rebind.
            // Changes to the observable fields do not touch them.
            if ((dirtyFlags & 0xc00L) != 0) {
                if (viewModel != null) {
                    // read viewModel.chooseDateClick
                    viewModelChooseDateClick = viewModel.chooseDateClick;
                    // read viewModel.chooseTitleClick
                    viewModelChooseTitleClick = viewModel.chooseTitleClick;
                    // read viewModel.chooseGuaWay
                    viewModelChooseGuaWay = viewModel.chooseGuaWay;
                    // read viewModel.currentDateClick
                    viewModelCurrentDateClick = viewModel.currentDateClick;
                    // read viewModel.onBackClick
                    viewModelOnBackClick = viewModel.onBackClick;
                    // read viewModel.collectClick
                    viewModelCollectClick = viewModel.collectClick;
                    // read viewModel.submitGua
                    viewModelSubmitGua = viewModel.submitGua;
                }
            }
            // 0xc15 covers both date strings, dateType, the view model and a full rebind, so a
            // change to either string runs the choice again. A null field unboxes to 0, which
            // counts as the current-date case. The branch then sets 0x2000 or 0x1000, so only the
            // selected string is read and observed in this pass.
            if ((dirtyFlags & 0xc15L) != 0) {
                ObservableField<Integer> viewModelDateType = null;
                if (viewModel != null) {
                    // read viewModel.dateType
                    viewModelDateType = viewModel.dateType;
                }
                // Watches the new dateType field in slot 2 and moves the listener off any previous
                // field, so later set calls reach onChangeViewModelDateType.
                updateRegistration(2, viewModelDateType);

                // read viewModel.dateType.get() == 0
                viewModelDateTypeInt0 = ViewDataBinding.safeUnbox(viewModelDateType != null ? viewModelDateType.get() : null) == 0;
                if (viewModelDateTypeInt0) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                ObservableField viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(3, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGetValue = viewModelTitle.get();
                }
            }
            // A null or unset guaWay unboxes to 0, which makes all seven flags false and hides all
            // eight views below. A value of 2 shows two views, mboundView14 and the specify item.
            if ((dirtyFlags & 0xc40L) != 0) {
                ObservableField<Integer> viewModelGuaWay = null;
                if (viewModel != null) {
                    // read viewModel.guaWay
                    viewModelGuaWay = viewModel.guaWay;
                }
                updateRegistration(6, viewModelGuaWay);

                // read viewModel.guaWay.get()
                int viewModelGuaWayGetValue = ViewDataBinding.safeUnbox(viewModelGuaWay != null ? viewModelGuaWay.get() : null);
                viewModelGuaWayInt3 = viewModelGuaWayGetValue == 3;
                viewModelGuaWayInt7 = viewModelGuaWayGetValue == 7;
                viewModelGuaWayInt6 = viewModelGuaWayGetValue == 6;
                viewModelGuaWayInt2 = viewModelGuaWayGetValue == 2;
                viewModelGuaWayInt5 = viewModelGuaWayGetValue == 5;
                viewModelGuaWayInt1 = viewModelGuaWayGetValue == 1;
                viewModelGuaWayInt4 = viewModelGuaWayGetValue == 4;
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                ObservableField<String> viewModelGuaWayStr = null;
                if (viewModel != null) {
                    // read viewModel.guaWayStr
                    viewModelGuaWayStr = viewModel.guaWayStr;
                }
                updateRegistration(7, viewModelGuaWayStr);

                if (viewModelGuaWayStr != null) {
                    // read viewModel.guaWayStr.get()
                    viewModelGuaWayStrGetValue = viewModelGuaWayStr.get();
                }
            }
            // Each text field gets its own mask, made of its own bit plus 0xc00, so for example a
            // guaTitle change (0x100) re-reads only guaTitle.
            if ((dirtyFlags & 0xd00L) != 0) {
                ObservableField<String> viewModelGuaTitle = null;
                if (viewModel != null) {
                    // read viewModel.guaTitle
                    viewModelGuaTitle = viewModel.guaTitle;
                }
                updateRegistration(8, viewModelGuaTitle);

                if (viewModelGuaTitle != null) {
                    // read viewModel.guaTitle.get()
                    viewModelGuaTitleGetValue = viewModelGuaTitle.get();
                }
            }
            if ((dirtyFlags & 0xe00L) != 0) {
                ObservableField<String> viewModelRemarkStr = null;
                if (viewModel != null) {
                    // read viewModel.remarkStr
                    viewModelRemarkStr = viewModel.remarkStr;
                }
                updateRegistration(9, viewModelRemarkStr);

                if (viewModelRemarkStr != null) {
                    // read viewModel.remarkStr.get()
                    viewModelRemarkStrGetValue = viewModelRemarkStr.get();
                }
            }
        }
        // 0x2000 is set only in this pass, by the dateType branch above. With dateType 0, only
        // currentDateStr is registered and read, and chooseDateStr stays null.
        if ((dirtyFlags & 0x2000L) != 0) {
            ObservableField<String> viewModelCurrentDateStr = null;
            if (viewModel != null) {
                // read viewModel.currentDateStr
                viewModelCurrentDateStr = viewModel.currentDateStr;
            }
            updateRegistration(0, viewModelCurrentDateStr);

            if (viewModelCurrentDateStr != null) {
                // read viewModel.currentDateStr.get()
                viewModelCurrentDateStrGetValue = viewModelCurrentDateStr.get();
            }
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            ObservableField<String> viewModelChooseDateStr = null;
            if (viewModel != null) {
                // read viewModel.chooseDateStr
                viewModelChooseDateStr = viewModel.chooseDateStr;
            }
            updateRegistration(4, viewModelChooseDateStr);

            if (viewModelChooseDateStr != null) {
                // read viewModel.chooseDateStr.get()
                viewModelChooseDateStrGetValue = viewModelChooseDateStr.get();
            }
        }
        // Example: with dateType 0 and currentDateStr holding "X", mboundView6 shows "X". With
        // dateType 1 it shows chooseDateStr, which is null if that field is null.
        if ((dirtyFlags & 0xc15L) != 0) {

            // read viewModel.dateType.get() == 0 ? viewModel.currentDateStr.get() : viewModel.chooseDateStr.get()
            viewModelDateTypeInt0ViewModelCurrentDateStrViewModelChooseDateStr = viewModelDateTypeInt0 ? viewModelCurrentDateStrGetValue : viewModelChooseDateStrGetValue;
        }

        if ((dirtyFlags & 0xc40L) != 0) {
            // Each view is shown only for its own guaWay value: 6 word, 3 coin, 4 mboundView11, 2
            // mboundView14 and specify, 1 manual, 5 date, 7 name.
            ViewAdapter.isVisible(this.itemWord.getRoot(), viewModelGuaWayInt6);
            ViewAdapter.isVisible(this.llCoin.getRoot(), viewModelGuaWayInt3);
            ViewAdapter.isVisible(this.mboundView11, viewModelGuaWayInt4);
            ViewAdapter.isVisible(this.mboundView14, viewModelGuaWayInt2);
            ViewAdapter.isVisible(this.mboundView41.getRoot(), viewModelGuaWayInt1);
            ViewAdapter.isVisible(this.mboundView42.getRoot(), viewModelGuaWayInt2);
            ViewAdapter.isVisible(this.mboundView43.getRoot(), viewModelGuaWayInt5);
            ViewAdapter.isVisible(this.mboundView44.getRoot(), viewModelGuaWayInt7);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            // Passing the view model on here means the nested bindings, executed at the end of
            // this method, see the new model in the same pass.
            this.itemWord.setViewModel(viewModel);
            ViewAdapter.onClickCommand(this.ivBack, viewModelOnBackClick, false);
            this.llCoin.setViewModel(viewModel);
            ViewAdapter.onClickCommand(this.mboundView12, viewModelSubmitGua, false);
            ViewAdapter.onClickCommand(this.mboundView3, viewModelCollectClick, false);
            this.mboundView41.setViewModel(viewModel);
            this.mboundView42.setViewModel(viewModel);
            this.mboundView43.setViewModel(viewModel);
            this.mboundView44.setViewModel(viewModel);
            ViewAdapter.onClickCommand(this.mboundView5, viewModelChooseTitleClick, false);
            ViewAdapter.onClickCommand(this.mboundView7, viewModelChooseDateClick, false);
            ViewAdapter.onClickCommand(this.mboundView8, viewModelCurrentDateClick, false);
            ViewAdapter.onClickCommand(this.mboundView9, viewModelChooseGuaWay, false);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, viewModelGuaWayStrGetValue);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView13, viewModelRemarkStrGetValue);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, viewModelGuaTitleGetValue);
        }
        if ((dirtyFlags & 0xc15L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, viewModelDateTypeInt0ViewModelCurrentDateStrViewModelChooseDateStr);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // Because title is a raw ObservableField, its value is cast here. A value that is not
            // a CharSequence would fail with a ClassCastException.
            TextViewBindingAdapter.setText(this.tvTitle, (CharSequence) viewModelTitleGetValue);
        }
        // The inverse listener is attached only on a full rebind. It stays attached afterwards, so
        // it is not added again on later passes.
        if ((dirtyFlags & 0x800L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.tvTitle, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    tvTitleandroidTextAttrChanged);
        }
        // Nested bindings run after this binding has updated its own views and given them the view
        // model, so their pending changes are applied in the same frame.
        executeBindingsOn(this.mboundView41);
        executeBindingsOn(this.mboundView42);
        executeBindingsOn(this.llCoin);
        executeBindingsOn(this.mboundView43);
        executeBindingsOn(this.itemWord);
        executeBindingsOn(this.mboundView44);
    }
}
