/*
 * Binds an edit-wish screen's views to an AddWishVM: it maps the inflated layout into view fields,
 * watches twelve observable fields of the view model, and turns their values into visibility,
 * text, images, colours and click commands. Every change source (a new view model, an observable
 * field firing, or invalidateAll) only sets bits in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the object's lock and updates just the
 * views whose bits are set. Two EditTexts work the other way, writing typed text back into wishStr
 * and wishSubject through their inverse listeners.
 */
package yiqi.bazi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.wish.vm.AddWishVM;

/**
 * Keeps a final reference to each bound view that has no id. The views listed in sViewsWithIds are
 * handed up to the ActivityEditWishBinding constructor and live there as fields such as iv3,
 * ivBack and ivBg1.
 */
public class ActivityEditWishBindingImpl extends ActivityEditWishBinding  {

    /**
     * No included layouts, so mapBindings receives null here and fills the array only from view
     * tags and sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array. Slots 0 to 35 hold views that carry binding
     * expressions, and slots 36 to 41 hold views known only by id, which is why mapBindings is
     * asked for 42 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put pairs an R.id with an array index, and that index must match the cast in the
        // private constructor; for example, autoFlowLayout goes to slot 40, which is cast to
        // AutoFlowLayout.
        sViewsWithIds.put(R.id.iv_bg2, 36);
        sViewsWithIds.put(R.id.rl_title, 37);
        sViewsWithIds.put(R.id.tv_title, 38);
        sViewsWithIds.put(R.id.scroll, 39);
        sViewsWithIds.put(R.id.autoFlowLayout, 40);
        sViewsWithIds.put(R.id.iv, 41);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Slot 10 container; executeBindings passes it tributeType == 0 as its visibility.
     */
    @NonNull
    private final com.lihang.ShadowLayout mboundView10;
    /**
     * Shows the faithDesc string, updated whenever bit 0x40 is set.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Shows faithTitle, runs selectClick on click, and gets tributeType == 0 as its visibility.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * Gets tributeType == 1 as its visibility, so it is the counterpart of mboundView12 and
     * mboundView14.
     */
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    /**
     * The RelativeLayouts in slots 16, 18, 20 and 22 take sceneClick1 to sceneClick4 in that
     * order. The ImageView that follows each one (17, 19, 21, 23) shows its selected image only
     * when scene is 0, 1, 2 or 3 respectively.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView16;
    @NonNull
    private final android.widget.ImageView mboundView17;
    @NonNull
    private final android.widget.RelativeLayout mboundView18;
    @NonNull
    private final android.widget.ImageView mboundView19;
    @NonNull
    private final android.widget.RelativeLayout mboundView20;
    @NonNull
    private final android.widget.ImageView mboundView21;
    @NonNull
    private final android.widget.RelativeLayout mboundView22;
    @NonNull
    private final android.widget.ImageView mboundView23;
    /**
     * Two-way text field for wishStr: executeBindings writes into it, and
     * mboundView24androidTextAttrChanged writes typed text back.
     */
    @NonNull
    private final android.widget.EditText mboundView24;
    /**
     * Gets editType == 0 as its visibility, the opposite of mboundView6.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView25;
    /**
     * The LinearLayouts in slots 26, 28, 30 and 32 run teaClick, wineClick, fruitClick and
     * cakeClick. The TextViews after them (27, 29, 31, 33) get their left drawables from cupType
     * (27 and 29) and dishType (31 and 33).
     */
    @NonNull
    private final android.widget.LinearLayout mboundView26;
    @NonNull
    private final android.widget.TextView mboundView27;
    @NonNull
    private final android.widget.LinearLayout mboundView28;
    @NonNull
    private final android.widget.TextView mboundView29;
    @NonNull
    private final android.widget.LinearLayout mboundView30;
    @NonNull
    private final android.widget.TextView mboundView31;
    @NonNull
    private final android.widget.LinearLayout mboundView32;
    @NonNull
    private final android.widget.TextView mboundView33;
    /**
     * Runs flowerClick; the ImageView in slot 35 shows the flowerType selection image.
     */
    @NonNull
    private final com.lihang.ShadowLayout mboundView34;
    @NonNull
    private final android.widget.ImageView mboundView35;
    /**
     * Runs editConfigClick. Its background and text colour mark it as the active tab when editType
     * is 0.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Runs editWishClick. Its background and text colour mark it as the active tab when editType
     * is 1.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Gets editType == 1 as its visibility, the opposite of mboundView25.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    /**
     * Two-way text field for wishSubject, paired with mboundView7androidTextAttrChanged.
     */
    @NonNull
    private final android.widget.EditText mboundView7;
    /**
     * Loads the image addressed by imgUrl.
     */
    @NonNull
    private final android.widget.ImageView mboundView8;
    /**
     * Runs selectClick like mboundView12 and mboundView14, but is shown for tributeType == 1
     * rather than 0.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView24androidTextAttrChanged = new InverseBindingListener() {
        // Called by the text watcher installed on mboundView24 after its text changes. It copies
        // the current text into viewModel.wishStr so the view model always holds what the user
        // typed.
        @Override
        public void onChange() {
            // Inverse of viewModel.wishStr.get()
            //         is viewModel.wishStr.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView24);
            // localize variables for thread safety
            // viewModel.wishStr != null
            boolean viewModelWishStrJavaLangObjectNull = false;
            // viewModel.wishStr
            androidx.databinding.ObservableField<java.lang.String> viewModelWishStr = null;
            // viewModel
            AddWishVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // mViewModel was read once into a local above, so the null check and the use below see
            // the same object.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model bound, or no wishStr field object on it, the typed text is
            // dropped and nothing else changes.
            if (viewModelJavaLangObjectNull) {


                viewModelWishStr = viewModel.wishStr;

                viewModelWishStrJavaLangObjectNull = (viewModelWishStr) != (null);
                if (viewModelWishStrJavaLangObjectNull) {




                    // set notifies the field's listeners, which brings the change back through
                    // onFieldChange case 4 and schedules a rebind. The library's setText leaves
                    // mboundView24 alone when its text already matches, so the round trip does not
                    // loop back into this listener.
                    viewModelWishStr.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        // Same flow as the wishStr listener, but it feeds mboundView7's text into
        // viewModel.wishSubject. That change returns through onFieldChange case 3 and bit 0x8.
        @Override
        public void onChange() {
            // Inverse of viewModel.wishSubject.get()
            //         is viewModel.wishSubject.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView7);
            // localize variables for thread safety
            // viewModel.wishSubject != null
            boolean viewModelWishSubjectJavaLangObjectNull = false;
            // viewModel.wishSubject
            androidx.databinding.ObservableField<java.lang.String> viewModelWishSubject = null;
            // viewModel
            AddWishVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // A missing view model or wishSubject object drops the edit silently.
            if (viewModelJavaLangObjectNull) {


                viewModelWishSubject = viewModel.wishSubject;

                viewModelWishSubjectJavaLangObjectNull = (viewModelWishSubject) != (null);
                if (viewModelWishSubjectJavaLangObjectNull) {




                    viewModelWishSubject.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Inflation entry point: mapBindings walks root and fills a 42-slot array from view tags and
     * sViewsWithIds, then the private constructor takes that array.
     */
    public ActivityEditWishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each array slot to its view type. The pairing of index and type must stay in step with
     * the layout and with sViewsWithIds.
     */
    private ActivityEditWishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable fields this binding can register. It matches the
        // localFieldId cases 0 to 11 in onFieldChange and the slots used by updateRegistration in
        // executeBindings.
        super(bindingComponent, root, 12
            , (yiqi.bazi.widgets.AutoFlowLayout) bindings[40]
            , (android.widget.ImageView) bindings[41]
            , (com.lihang.ShadowLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[36]
            , (android.widget.RelativeLayout) bindings[37]
            , (yiqi.bazi.widgets.NorthernScrollView) bindings[39]
            , (android.widget.TextView) bindings[38]
            );
        // setTag(null) clears the binding markers that mapBindings read from these views once they
        // have been found.
        this.iv3.setTag(null);
        this.ivBack.setTag(null);
        this.ivBg1.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (com.lihang.ShadowLayout) bindings[10];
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
        this.mboundView16 = (android.widget.RelativeLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.RelativeLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.ImageView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.RelativeLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.ImageView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.RelativeLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.ImageView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.EditText) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.LinearLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.LinearLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.LinearLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView30 = (android.widget.LinearLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.TextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.LinearLayout) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (com.lihang.ShadowLayout) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (android.widget.ImageView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.EditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Links root back to this binding object.
        setRootTag(root);
        // Runs after every view field is assigned. It replaces the all-ones starting value of
        // mDirtyFlags with the single 0x2000 bit and schedules the first executeBindings, which
        // then fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so any pending bits are replaced by 0x2000 alone.
                // Every update mask in executeBindings includes 0x2000, so the next pass refreshes
                // all views and also reinstalls both text watchers, which only this bit gates.
                mDirtyFlags = 0x2000L;
        }
        // Only schedules executeBindings; no view is touched inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits left by field changes that have not
            // yet been executed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used when the variable is chosen by id at run time.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the id of the viewModel variable
        if (27 == variableId) {
            setViewModel((AddWishVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AddWishVM ViewModel) {
        // The field is written before the dirty bit is set, so a pass that sees 0x1000 reads the
        // new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1000 is part of the mask of every block in executeBindings. A new view model
            // therefore re-reads all twelve fields, moves each field registration to the new
            // objects, and rebinds every click command.
            mDirtyFlags |= 0x1000L;
        }
        // Tells observers of this binding that its viewModel property (id 27) changed.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings, so case n must
     * cast to the field registered under n. For example, cupType is registered as 9 and sets bit
     * 0x200. Unknown slots return false and schedule nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBgId((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelFlowerType((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelTributeType((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelWishSubject((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelWishStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelEditType((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelFaithDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelFaithTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelImgUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelCupType((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelDishType((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelScene((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-object change id that ObservableField.set sends. Only that id sets
     * bit 0x1 and returns true, which tells the base class to schedule a rebind; other property
     * ids are ignored.
     */
    private boolean onChangeViewModelBgId(androidx.databinding.ObservableField<java.lang.Integer> ViewModelBgId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for flowerType: bit 0x2 reruns the block that picks the image for mboundView35.
     */
    private boolean onChangeViewModelFlowerType(androidx.databinding.ObservableField<java.lang.Integer> ViewModelFlowerType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reruns the tributeType block, which recomputes the visibility of six views at once.
     */
    private boolean onChangeViewModelTributeType(androidx.databinding.ObservableField<java.lang.Integer> ViewModelTributeType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reruns the wishSubject block, which re-reads the string and sets mboundView7's text.
     */
    private boolean onChangeViewModelWishSubject(androidx.databinding.ObservableField<java.lang.String> ViewModelWishSubject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 reruns the wishStr block. Typing into mboundView24 usually sets this bit through
     * its inverse listener.
     */
    private boolean onChangeViewModelWishStr(androidx.databinding.ObservableField<java.lang.String> ViewModelWishStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 reruns the editType block, which restyles mboundView4 and mboundView5 and swaps
     * which of mboundView25 and mboundView6 is shown.
     */
    private boolean onChangeViewModelEditType(androidx.databinding.ObservableField<java.lang.Integer> ViewModelEditType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFaithDesc(androidx.databinding.ObservableField<java.lang.String> ViewModelFaithDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFaithTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelFaithTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 reruns the imgUrl block, which reloads mboundView8.
     */
    private boolean onChangeViewModelImgUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelImgUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 reruns the cupType block, which updates the left drawables of mboundView27 and
     * mboundView29 together.
     */
    private boolean onChangeViewModelCupType(androidx.databinding.ObservableField<java.lang.Integer> ViewModelCupType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDishType(androidx.databinding.ObservableField<java.lang.Integer> ViewModelDishType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 reruns the scene block, which reloads all four scene images because selecting one
     * scene deselects the others.
     */
    private boolean onChangeViewModelScene(androidx.databinding.ObservableField<java.lang.Integer> ViewModelScene, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views. Each block is guarded by its field bit ORed with
     * 0x3000, so it runs when that field fired, when the view model changed, or when everything
     * was invalidated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits in one locked step means a change that arrives while views
        // are being updated sets a fresh bit in mDirtyFlags. That change is picked up by a later
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        AddWishVM viewModel = mViewModel;
        // viewModel.teaClick
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelTeaClick = null;
        // viewModel.flowerClick
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelFlowerClick = null;
        // viewModel.cakeClick
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelCakeClick = null;
        // viewModel.editConfigClick
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelEditConfigClick = null;
        // viewModel.onBackClick
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnBackClick = null;
        // viewModel.sceneClick3
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSceneClick3 = null;
        // viewModel.selectClick
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSelectClick = null;
        // viewModel.editWishClick
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelEditWishClick = null;
        // viewModel.fruitClick
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelFruitClick = null;
        // viewModel.editClick
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelEditClick = null;
        // viewModel.wineClick
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelWineClick = null;
        // viewModel.sceneClick4
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSceneClick4 = null;
        // viewModel.sceneClick1
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSceneClick1 = null;
        // viewModel.sceneClick2
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSceneClick2 = null;
        // viewModel.bgId
        androidx.databinding.ObservableField<java.lang.Integer> viewModelBgId = null;
        // viewModel.bgId.get()
        int viewModelBgIdGet = 0;
        // viewModel.flowerType
        androidx.databinding.ObservableField<java.lang.Integer> viewModelFlowerType = null;
        // viewModel.flowerType == 1
        boolean viewModelFlowerTypeInt1 = false;
        // viewModel.flowerType == 1 ? R.mipmap.xyg_bj_select : R.mipmap.xyg_bj_default
        int viewModelFlowerImage = 0;
        // viewModel.tributeType
        androidx.databinding.ObservableField<java.lang.Integer> viewModelTributeType = null;
        // viewModel.tributeType.get()
        int viewModelTributeTypeGet = 0;
        // viewModel.tributeType == 0
        boolean viewModelTributeTypeInt0 = false;
        // viewModel.tributeType == 1
        boolean viewModelTributeTypeInt1 = false;
        // viewModel.wishSubject
        androidx.databinding.ObservableField<java.lang.String> viewModelWishSubject = null;
        // viewModel.wishSubject.get()
        java.lang.String viewModelWishSubjectGet = null;
        // viewModel.wishStr
        androidx.databinding.ObservableField<java.lang.String> viewModelWishStr = null;
        // viewModel.wishStr.get()
        java.lang.String viewModelWishStrGet = null;
        // viewModel.editType
        androidx.databinding.ObservableField<java.lang.Integer> viewModelEditType = null;
        // viewModel.editType.get()
        int viewModelEditTypeGet = 0;
        // viewModel.editType == 0
        boolean viewModelEditTypeInt0 = false;
        // viewModel.editType == 1
        boolean viewModelEditTypeInt1 = false;
        // viewModel.editType == 0 ? R.mipmap.xyg_edit_title : 0
        int viewModelEditTitleBg = 0;
        // viewModel.editType == 1 ? R.mipmap.xyg_edit_title : 0
        int viewModelSelectDrawable2 = 0;
        // text color of mboundView4
        int viewModelEditTextColor4 = 0;
        // text color of mboundView5
        int viewModelEditTextColor5 = 0;
        // viewModel.faithDesc
        androidx.databinding.ObservableField<java.lang.String> viewModelFaithDesc = null;
        // viewModel.faithDesc.get()
        java.lang.String viewModelFaithDescGet = null;
        // viewModel.faithTitle
        androidx.databinding.ObservableField<java.lang.String> viewModelFaithTitle = null;
        // viewModel.faithTitle.get()
        java.lang.String viewModelFaithTitleGet = null;
        // viewModel.imgUrl
        androidx.databinding.ObservableField<java.lang.String> viewModelImgUrl = null;
        // viewModel.imgUrl.get()
        java.lang.String viewModelImgUrlGet = null;
        // viewModel.cupType
        androidx.databinding.ObservableField<java.lang.Integer> viewModelCupType = null;
        // viewModel.cupType.get()
        int viewModelCupTypeGet = 0;
        // viewModel.cupType == 1
        boolean viewModelCupTypeInt1 = false;
        // viewModel.cupType == 0
        boolean viewModelCupTypeInt0 = false;
        // viewModel.cupType == 1 ? R.mipmap.xyg_bj_select : R.mipmap.xyg_bj_default
        int viewModelCupImage3 = 0;
        // viewModel.cupType == 0 ? R.mipmap.xyg_bj_select : R.mipmap.xyg_bj_default
        int viewModelCupImage4 = 0;
        // viewModel.dishType
        androidx.databinding.ObservableField<java.lang.Integer> viewModelDishType = null;
        // viewModel.dishType.get()
        int viewModelDishTypeGet = 0;
        // viewModel.dishType == 1
        boolean viewModelDishTypeInt1 = false;
        // viewModel.dishType == 0
        boolean viewModelDishTypeInt0 = false;
        // viewModel.dishType == 1 ? R.mipmap.xyg_bj_select : R.mipmap.xyg_bj_default
        int viewModelDishImage3 = 0;
        // viewModel.dishType == 0 ? R.mipmap.xyg_bj_select : R.mipmap.xyg_bj_default
        int viewModelDishImage4 = 0;
        // viewModel.scene
        androidx.databinding.ObservableField<java.lang.Integer> viewModelScene = null;
        // viewModel.scene.get()
        int viewModelSceneGet = 0;
        // viewModel.scene == 0
        boolean viewModelSceneInt0 = false;
        // viewModel.scene == 1
        boolean viewModelSceneInt1 = false;
        // viewModel.scene == 2
        boolean viewModelSceneInt2 = false;
        // viewModel.scene == 3
        boolean viewModelSceneInt3 = false;
        // viewModel.scene == 0 ? R.mipmap.xyg_sy_select : R.mipmap.xyg_sy_default
        int viewModelSceneImage1 = 0;
        // viewModel.scene == 1 ? R.mipmap.xyg_sw_select : R.mipmap.xyg_sw_default
        int viewModelSceneImage2 = 0;
        // viewModel.scene == 2 ? R.mipmap.xyg_lg_select : R.mipmap.xyg_lg_default
        int viewModelSceneImage3 = 0;
        // viewModel.scene == 3 ? R.mipmap.xyg_xy_select : R.mipmap.xyg_xy_default
        int viewModelSceneImage4 = 0;

        // 0x3fff covers flags 0 to 13. With no bit set, nothing is read, and every view block
        // below is skipped as well because each of its masks is a subset of this one.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Click commands are re-read only when the view model itself is replaced or on a full
            // refresh. With a null view model, all of them stay null and are passed to the click
            // adapters as null.
            if ((dirtyFlags & 0x3000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.teaClick
                        viewModelTeaClick = viewModel.teaClick;
                        // read viewModel.flowerClick
                        viewModelFlowerClick = viewModel.flowerClick;
                        // read viewModel.cakeClick
                        viewModelCakeClick = viewModel.cakeClick;
                        // read viewModel.editConfigClick
                        viewModelEditConfigClick = viewModel.editConfigClick;
                        // read viewModel.onBackClick
                        viewModelOnBackClick = viewModel.onBackClick;
                        // read viewModel.sceneClick3
                        viewModelSceneClick3 = viewModel.sceneClick3;
                        // read viewModel.selectClick
                        viewModelSelectClick = viewModel.selectClick;
                        // read viewModel.editWishClick
                        viewModelEditWishClick = viewModel.editWishClick;
                        // read viewModel.fruitClick
                        viewModelFruitClick = viewModel.fruitClick;
                        // read viewModel.editClick
                        viewModelEditClick = viewModel.editClick;
                        // read viewModel.wineClick
                        viewModelWineClick = viewModel.wineClick;
                        // read viewModel.sceneClick4
                        viewModelSceneClick4 = viewModel.sceneClick4;
                        // read viewModel.sceneClick1
                        viewModelSceneClick1 = viewModel.sceneClick1;
                        // read viewModel.sceneClick2
                        viewModelSceneClick2 = viewModel.sceneClick2;
                    }
            }
            // Worked mask: 0x3001 is bgId's bit 0x1 plus 0x1000 and 0x2000, so only those three
            // causes reload the background.
            if ((dirtyFlags & 0x3001L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.bgId
                        viewModelBgId = viewModel.bgId;
                    }
                    // Moves the slot-0 listener from the previously registered bgId object to this
                    // one, or drops it when the view model or the field is null. Later set calls
                    // on this object then reach onFieldChange case 0.
                    updateRegistration(0, viewModelBgId);


                    // read viewModel.bgId.get()
                    viewModelBgIdGet = ViewDataBinding.safeUnbox(viewModelBgId != null ? viewModelBgId.get() : null);
            }
            if ((dirtyFlags & 0x3002L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.flowerType
                        viewModelFlowerType = viewModel.flowerType;
                    }
                    updateRegistration(1, viewModelFlowerType);


                    // read viewModel.flowerType == 1
                    viewModelFlowerTypeInt1 = ViewDataBinding.safeUnbox(viewModelFlowerType != null ? viewModelFlowerType.get() : null) == 1;
                // These bits are ORed into the local dirtyFlags copy only. mDirtyFlags is not
                // touched, so they do not cause another pass.
                if((dirtyFlags & 0x3002L) != 0) {
                    if(viewModelFlowerTypeInt1) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }


                // read viewModel.flowerType == 1 ? R.mipmap.xyg_bj_select : R.mipmap.xyg_bj_default
                viewModelFlowerImage = ((viewModelFlowerTypeInt1) ? (R.mipmap.xyg_bj_select) : (R.mipmap.xyg_bj_default));
            }
            // A null field or value counts as 0. With tributeType 0, views 10, 12, 14 and 15 get
            // true; with 1, views 13 and 9 get true; any other value, such as 2, passes false to
            // all six.
            if ((dirtyFlags & 0x3004L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.tributeType
                        viewModelTributeType = viewModel.tributeType;
                    }
                    updateRegistration(2, viewModelTributeType);


                    // read viewModel.tributeType.get()
                    viewModelTributeTypeGet = ViewDataBinding.safeUnbox(viewModelTributeType != null ? viewModelTributeType.get() : null);


                    // read viewModel.tributeType.get() == 0
                    viewModelTributeTypeInt0 = viewModelTributeTypeGet == 0;
                    // read viewModel.tributeType.get() == 1
                    viewModelTributeTypeInt1 = viewModelTributeTypeGet == 1;
            }
            if ((dirtyFlags & 0x3008L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.wishSubject
                        viewModelWishSubject = viewModel.wishSubject;
                    }
                    updateRegistration(3, viewModelWishSubject);


                // The string is read only when the field object exists; otherwise it stays null
                // and null is passed to setText.
                if (viewModelWishSubject != null) {
                        // read viewModel.wishSubject.get()
                        viewModelWishSubjectGet = viewModelWishSubject.get();
                }
            }
            if ((dirtyFlags & 0x3010L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.wishStr
                        viewModelWishStr = viewModel.wishStr;
                    }
                    updateRegistration(4, viewModelWishStr);


                // A null wishStr object leaves the text null, which clears mboundView24 on the
                // next setText.
                if (viewModelWishStr != null) {
                        // read viewModel.wishStr.get()
                        viewModelWishStrGet = viewModelWishStr.get();
                }
            }
            // Worked case for editType 1: Int0 is false and Int1 is true, so mboundView4 gets
            // background 0 and colour text_1c, while mboundView5 gets xyg_edit_title and text_cd.
            // mboundView25 gets false and mboundView6 true. A value such as 2 gives both tabs
            // background 0 and text_1c and hides both panels.
            if ((dirtyFlags & 0x3020L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.editType
                        viewModelEditType = viewModel.editType;
                    }
                    updateRegistration(5, viewModelEditType);


                    // read viewModel.editType.get()
                    viewModelEditTypeGet = ViewDataBinding.safeUnbox(viewModelEditType != null ? viewModelEditType.get() : null);


                    // read viewModel.editType.get() == 0
                    viewModelEditTypeInt0 = viewModelEditTypeGet == 0;
                    // read viewModel.editType.get() == 1
                    viewModelEditTypeInt1 = viewModelEditTypeGet == 1;
                // Local branch bits again; only the values computed below are used to update the
                // views.
                if((dirtyFlags & 0x3020L) != 0) {
                    if(viewModelEditTypeInt0) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000000L;
                    }
                }
                if((dirtyFlags & 0x3020L) != 0) {
                    if(viewModelEditTypeInt1) {
                            dirtyFlags |= 0x200000000L;
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                            dirtyFlags |= 0x1000000000L;
                    }
                }


                // read viewModel.editType.get() == 0 ? R.mipmap.xyg_edit_title : 0
                viewModelEditTitleBg = ((viewModelEditTypeInt0) ? (R.mipmap.xyg_edit_title) : (0));
                // read viewModel.editType.get() == 0 ? R.color.text_cd : R.color.text_1c
                viewModelEditTextColor4 = ((viewModelEditTypeInt0) ? (getColorFromResource(this.mboundView4, R.color.text_cd)) : (getColorFromResource(this.mboundView4, R.color.text_1c)));
                // read viewModel.editType.get() == 1 ? R.mipmap.xyg_edit_title : 0
                viewModelSelectDrawable2 = ((viewModelEditTypeInt1) ? (R.mipmap.xyg_edit_title) : (0));
                // read viewModel.editType.get() == 1 ? R.color.text_cd : R.color.text_1c
                viewModelEditTextColor5 = getColorFromResource(this.mboundView5, (viewModelEditTypeInt1) ? (R.color.text_cd) : (R.color.text_1c));
            }
            if ((dirtyFlags & 0x3040L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.faithDesc
                        viewModelFaithDesc = viewModel.faithDesc;
                    }
                    updateRegistration(6, viewModelFaithDesc);


                // As with the other string fields, a missing faithDesc object leaves
                // mboundView11's text null.
                if (viewModelFaithDesc != null) {
                        // read viewModel.faithDesc.get()
                        viewModelFaithDescGet = viewModelFaithDesc.get();
                }
            }
            if ((dirtyFlags & 0x3080L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.faithTitle
                        viewModelFaithTitle = viewModel.faithTitle;
                    }
                    updateRegistration(7, viewModelFaithTitle);


                if (viewModelFaithTitle != null) {
                        // read viewModel.faithTitle.get()
                        viewModelFaithTitleGet = viewModelFaithTitle.get();
                }
            }
            // The URL is passed as-is, so null is forwarded to setImageUri whenever the view model
            // or field is missing.
            if ((dirtyFlags & 0x3100L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.imgUrl
                        viewModelImgUrl = viewModel.imgUrl;
                    }
                    updateRegistration(8, viewModelImgUrl);


                    if (viewModelImgUrl != null) {
                        // read viewModel.imgUrl.get()
                        viewModelImgUrlGet = viewModelImgUrl.get();
                    }
            }
            // Worked case for cupType 1: Int1 is true and Int0 is false, so image 3 (for
            // mboundView29) becomes xyg_bj_select and image 4 (for mboundView27) becomes
            // xyg_bj_default. A value of 5 leaves both at default.
            if ((dirtyFlags & 0x3200L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.cupType
                        viewModelCupType = viewModel.cupType;
                    }
                    updateRegistration(9, viewModelCupType);


                    // read viewModel.cupType.get()
                    viewModelCupTypeGet = ViewDataBinding.safeUnbox(viewModelCupType != null ? viewModelCupType.get() : null);


                    // read viewModel.cupType.get() == 1
                    viewModelCupTypeInt1 = viewModelCupTypeGet == 1;
                    // read viewModel.cupType.get() == 0
                    viewModelCupTypeInt0 = viewModelCupTypeGet == 0;
                // Both branch bits go into the local copy only, as in the flowerType block.
                if((dirtyFlags & 0x3200L) != 0) {
                    if(viewModelCupTypeInt1) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                if((dirtyFlags & 0x3200L) != 0) {
                    if(viewModelCupTypeInt0) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }


                // read viewModel.cupType.get() == 1 ? R.mipmap.xyg_bj_select : R.mipmap.xyg_bj_default
                viewModelCupImage3 = ((viewModelCupTypeInt1) ? (R.mipmap.xyg_bj_select) : (R.mipmap.xyg_bj_default));
                // read viewModel.cupType.get() == 0 ? R.mipmap.xyg_bj_select : R.mipmap.xyg_bj_default
                viewModelCupImage4 = ((viewModelCupTypeInt0) ? (R.mipmap.xyg_bj_select) : (R.mipmap.xyg_bj_default));
            }
            // Same shape as cupType: dishType 0 marks image 4 for mboundView31 as selected and 1
            // marks image 3 for mboundView33. Any other value leaves both at xyg_bj_default.
            if ((dirtyFlags & 0x3400L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.dishType
                        viewModelDishType = viewModel.dishType;
                    }
                    updateRegistration(10, viewModelDishType);


                    // read viewModel.dishType.get()
                    viewModelDishTypeGet = ViewDataBinding.safeUnbox(viewModelDishType != null ? viewModelDishType.get() : null);


                    // read viewModel.dishType.get() == 1
                    viewModelDishTypeInt1 = viewModelDishTypeGet == 1;
                    // read viewModel.dishType.get() == 0
                    viewModelDishTypeInt0 = viewModelDishTypeGet == 0;
                if((dirtyFlags & 0x3400L) != 0) {
                    if(viewModelDishTypeInt1) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if((dirtyFlags & 0x3400L) != 0) {
                    if(viewModelDishTypeInt0) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                // read viewModel.dishType.get() == 1 ? R.mipmap.xyg_bj_select : R.mipmap.xyg_bj_default
                viewModelDishImage3 = ((viewModelDishTypeInt1) ? (R.mipmap.xyg_bj_select) : (R.mipmap.xyg_bj_default));
                // read viewModel.dishType.get() == 0 ? R.mipmap.xyg_bj_select : R.mipmap.xyg_bj_default
                viewModelDishImage4 = ((viewModelDishTypeInt0) ? (R.mipmap.xyg_bj_select) : (R.mipmap.xyg_bj_default));
            }
            // scene picks one of four images. For example, scene 2 makes Int2 true and the rest
            // false, so image 3 becomes xyg_lg_select and images 1, 2 and 4 use their default
            // versions. Values outside 0 to 3 leave all four at default, and a null scene counts
            // as 0, which selects image 1.
            if ((dirtyFlags & 0x3800L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.scene
                        viewModelScene = viewModel.scene;
                    }
                    updateRegistration(11, viewModelScene);


                    // read viewModel.scene.get()
                    viewModelSceneGet = ViewDataBinding.safeUnbox(viewModelScene != null ? viewModelScene.get() : null);


                    // read viewModel.scene.get() == 2
                    viewModelSceneInt2 = viewModelSceneGet == 2;
                    // read viewModel.scene.get() == 3
                    viewModelSceneInt3 = viewModelSceneGet == 3;
                    // read viewModel.scene.get() == 0
                    viewModelSceneInt0 = viewModelSceneGet == 0;
                    // read viewModel.scene.get() == 1
                    viewModelSceneInt1 = viewModelSceneGet == 1;
                // The four branch tests only mark bits in the local copy; the images are picked by
                // the ternaries that follow.
                if((dirtyFlags & 0x3800L) != 0) {
                    if(viewModelSceneInt2) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                if((dirtyFlags & 0x3800L) != 0) {
                    if(viewModelSceneInt3) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                if((dirtyFlags & 0x3800L) != 0) {
                    if(viewModelSceneInt0) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x3800L) != 0) {
                    if(viewModelSceneInt1) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                // read viewModel.scene.get() == 0 ? R.mipmap.xyg_sy_select : R.mipmap.xyg_sy_default
                viewModelSceneImage1 = ((viewModelSceneInt0) ? (R.mipmap.xyg_sy_select) : (R.mipmap.xyg_sy_default));
                // read viewModel.scene.get() == 1 ? R.mipmap.xyg_sw_select : R.mipmap.xyg_sw_default
                viewModelSceneImage2 = ((viewModelSceneInt1) ? (R.mipmap.xyg_sw_select) : (R.mipmap.xyg_sw_default));
                // read viewModel.scene.get() == 2 ? R.mipmap.xyg_lg_select : R.mipmap.xyg_lg_default
                viewModelSceneImage3 = ((viewModelSceneInt2) ? (R.mipmap.xyg_lg_select) : (R.mipmap.xyg_lg_default));
                // read viewModel.scene.get() == 3 ? R.mipmap.xyg_xy_select : R.mipmap.xyg_xy_default
                viewModelSceneImage4 = ((viewModelSceneInt3) ? (R.mipmap.xyg_xy_select) : (R.mipmap.xyg_xy_default));
            }
        }
        // Runs on a new view model or a full refresh only, so reassigning a command field on the
        // same view model does not reach the views until one of those happens.
        if ((dirtyFlags & 0x3000L) != 0) {

            // iv3 and ivBack are the id-based views held by the parent class; the rest are fields
            // of this class.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.iv3, viewModelEditClick,
                false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack, viewModelOnBackClick,
                false);
            // The single selectClick command is attached to mboundView12, mboundView14 and
            // mboundView9, so all three trigger the same action.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView12, viewModelSelectClick,
                false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView14, viewModelSelectClick,
                false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView16, viewModelSceneClick1,
                false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView18, viewModelSceneClick2,
                false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView20, viewModelSceneClick3,
                false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView22, viewModelSceneClick4,
                false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView26, viewModelTeaClick,
                false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView28, viewModelWineClick,
                false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView30, viewModelFruitClick,
                false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView32, viewModelCakeClick,
                false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView34, viewModelFlowerClick,
                false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelEditConfigClick,
                false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelEditWishClick,
                false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView9, viewModelSelectClick,
                false);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            // Applies the background image id read from bgId, or 0 when it was missing.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setSrc(this.ivBg1, viewModelBgIdGet);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            // Each call passes a boolean computed in the tributeType block; the views driven by
            // Int0 and those driven by Int1 are never both true.
            ViewAdapter.isVisible(this.mboundView10, viewModelTributeTypeInt0);
            ViewAdapter.isVisible(this.mboundView12, viewModelTributeTypeInt0);
            ViewAdapter.isVisible(this.mboundView13, viewModelTributeTypeInt1);
            ViewAdapter.isVisible(this.mboundView14, viewModelTributeTypeInt0);
            ViewAdapter.isVisible(this.mboundView15, viewModelTributeTypeInt0);
            ViewAdapter.isVisible(this.mboundView9, viewModelTributeTypeInt1);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            // The faithDesc and faithTitle texts are refreshed independently, each only when its
            // own bit or 0x3000 is set.
            TextViewBindingAdapter.setText(this.mboundView11, viewModelFaithDescGet);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView12, viewModelFaithTitleGet);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            // Each scene image is set from a resource id with a null URL. mboundView8 further down
            // is the opposite case: it gets a URL and 0 as the last argument.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView17, ((java.lang.String)null), 0, 0,
                viewModelSceneImage1);
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView19, ((java.lang.String)null), 0, 0,
                viewModelSceneImage2);
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView21, ((java.lang.String)null), 0, 0,
                viewModelSceneImage3);
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView23, ((java.lang.String)null), 0, 0,
                viewModelSceneImage4);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            // Pushes the view model's text into the field. Because setText skips unchanged text,
            // an edit that has just travelled back through the inverse listener leaves the cursor
            // alone.
            TextViewBindingAdapter.setText(this.mboundView24, viewModelWishStrGet);
        }
        // Only the 0x2000 bit installs the watchers, so they are attached on the first pass after
        // construction and again after any invalidateAll, but not when only the view model
        // changes. The listeners read mViewModel on every call, so they follow a replaced view
        // model anyway.
        if ((dirtyFlags & 0x2000L) != 0) {

            // The last argument is the inverse listener, so every text change in mboundView24 is
            // copied into wishStr; the three null callbacks mean no other text hooks run.
            TextViewBindingAdapter.setTextWatcher(this.mboundView24, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView24androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView7, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            // Applies the editType results in one pass so the tab styling and the visible panel
            // always agree.
            ViewAdapter.isVisible(this.mboundView25, viewModelEditTypeInt0);
            ViewAdapter.setbackColor(this.mboundView4, viewModelEditTitleBg);
            // Sets the colour already resolved from text_cd or text_1c for this tab.
            this.mboundView4.setTextColor(viewModelEditTextColor4);
            ViewAdapter.setbackColor(this.mboundView5, viewModelSelectDrawable2);
            this.mboundView5.setTextColor(viewModelEditTextColor5);
            ViewAdapter.isVisible(this.mboundView6, viewModelEditTypeInt1);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            // mboundView27 follows cupType == 0 and mboundView29 follows cupType == 1, so at most
            // one of the pair shows the selected drawable.
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setDrawableLeft(this.mboundView27, viewModelCupImage4);
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setDrawableLeft(this.mboundView29, viewModelCupImage3);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            // mboundView31 follows dishType == 0 and mboundView33 follows dishType == 1, in the
            // same pairing as the cup views.
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setDrawableLeft(this.mboundView31, viewModelDishImage4);
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setDrawableLeft(this.mboundView33, viewModelDishImage3);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            // Shows the flower image chosen from flowerType == 1.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setSrc(this.mboundView35, viewModelFlowerImage);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            // Writes wishSubject into mboundView7, the same two-way pattern as mboundView24.
            TextViewBindingAdapter.setText(this.mboundView7, viewModelWishSubjectGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            // Loads mboundView8 from imgUrl with the remaining arguments fixed at 0, and reloads
            // it whenever bit 0x100, 0x1000 or 0x2000 is set.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView8, viewModelImgUrlGet, 0, 0,
                0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bgId
        flag 1 (0x2L): viewModel.flowerType
        flag 2 (0x4L): viewModel.tributeType
        flag 3 (0x8L): viewModel.wishSubject
        flag 4 (0x10L): viewModel.wishStr
        flag 5 (0x20L): viewModel.editType
        flag 6 (0x40L): viewModel.faithDesc
        flag 7 (0x80L): viewModel.faithTitle
        flag 8 (0x100L): viewModel.imgUrl
        flag 9 (0x200L): viewModel.cupType
        flag 10 (0x400L): viewModel.dishType
        flag 11 (0x800L): viewModel.scene
        flag 12 (0x1000L): viewModel
        flag 13 (0x2000L): null
    flag mapping end*/
}
