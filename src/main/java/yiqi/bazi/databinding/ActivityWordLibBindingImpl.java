/*
 * Keeps WordLibVM's observable fields and the word-library views in sync: it pushes model values
 * into the views and, for the search box, writes typed text back into the model. Changes are
 * tracked as bits in mDirtyFlags, where each observed field, the view model itself and a full
 * invalidation each own one bit, and onFieldChange, setViewModel and invalidateAll raise them.
 * executeBindings later takes and clears those bits under the object lock, recomputes only the
 * values whose bits are set, and then applies them to the views. The constructor locates the views
 * by index, stores them, and calls invalidateAll so that the first pass binds everything.
 */
package yiqi.bazi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

import yiqi.bazi.BR;
import yiqi.bazi.R;

public class ActivityWordLibBindingImpl extends ActivityWordLibBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression get fixed slots 18 to 21 in the 22-entry
        // array filled by mapBindings; the bound views take slots 0 to 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_head, 18);
        sViewsWithIds.put(R.id.tab, 19);
        sViewsWithIds.put(R.id.iv_filter, 20);
        sViewsWithIds.put(R.id.viewpager, 21);
    }
    // views
    @NonNull
    private final com.lihang.ShadowLayout mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.RelativeLayout mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.ImageView mboundView17;
    @NonNull
    private final com.lihang.ShadowLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView9;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etSearchandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // This is the reverse half of the search box binding: every text change in etSearch is
        // read as a String and written into viewModel.searchStr. mViewModel is copied to a local
        // first, so a concurrent setViewModel cannot swap it between the null check and the write.
        // When the model or its searchStr is null, the typed text is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.searchStr.get()
            //         is viewModel.searchStr.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSearch);
            // localize variables for thread safety
            // viewModel.searchStr != null
            boolean viewModelSearchStrJavaLangObjectNull = false;
            // viewModel
            yiqi.bazi.mvvm.wordlib.WordLibVM viewModel = mViewModel;
            // viewModel.searchStr
            androidx.databinding.ObservableField<java.lang.String> viewModelSearchStr = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSearchStr = viewModel.searchStr;

                viewModelSearchStrJavaLangObjectNull = (viewModelSearchStr) != (null);
                if (viewModelSearchStrJavaLangObjectNull) {




                    viewModelSearchStr.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    /**
     * Starts with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll sets it to 0x100. Bits 0x1 to 0x40 follow the seven observed fields in slot
     * order (searchStr, filterStr, showBirthLayout, showSearchLayout2, isGregorian,
     * showSearchLayout1, isBatch), 0x80 marks a new view model and 0x100 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityWordLibBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the highest slot index, 21, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityWordLibBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, matching the registration ids 0 to 6 used in
        // executeBindings and dispatched in onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (com.flyco.tablayout.SlidingScaleTabLayout) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (yiqi.bazi.common.CustomScrollViewPager) bindings[21]
            );
        // Each bound view's tag is set back to null once its reference is stored; setRootTag below
        // then tags the root with this binding.
        this.etSearch.setTag(null);
        this.ivAdd.setTag(null);
        this.ivBack2.setTag(null);
        this.ll.setTag(null);
        this.llBirth.setTag(null);
        this.llSearch1.setTag(null);
        this.llSearch2.setTag(null);
        this.mboundView11 = (com.lihang.ShadowLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (com.lihang.ShadowLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.RelativeLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvFilter.setTag(null);
        this.txtTest.setTag(null);
        setRootTag(root);
        // Schedules the first full pass; without it nothing would be bound until some observed
        // field changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x100 alone is enough: every mask tested
                // against the stored flags in executeBindings includes that bit, so each value is
                // recomputed and the text watcher is attached again.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a pass is still due, since executeBindings clears all of
            // them at once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the same variable id this binding passes to notifyPropertyChanged for the view
        // model; any other id returns false and changes nothing.
        if (27 == variableId) {
            setViewModel((yiqi.bazi.mvvm.wordlib.WordLibVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable yiqi.bazi.mvvm.wordlib.WordLibVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is part of every per-field mask in executeBindings, so a new model, or null,
            // makes all seven fields be re-read and re-registered and all click commands be
            // rebound.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so the cases follow the
        // registration order in executeBindings; an unknown slot returns false and no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSearchStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFilterStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelShowBirthLayout((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelShowSearchLayout2((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsGregorian((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelShowSearchLayout1((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelIsBatch((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSearchStr(androidx.databinding.ObservableField<java.lang.String> ViewModelSearchStr, int fieldId) {
        // Only a whole-field notification marks the field dirty; any other fieldId is ignored, and
        // returning false means no rebind is scheduled. The six handlers below follow the same
        // pattern with bits 0x2 to 0x40.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFilterStr(androidx.databinding.ObservableField<java.lang.String> ViewModelFilterStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowBirthLayout(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowBirthLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowSearchLayout2(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowSearchLayout2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsGregorian(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsGregorian, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowSearchLayout1(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowSearchLayout1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsBatch(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsBatch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the same lock the setters use, so a change arriving
        // while this pass runs sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works with one model even if setViewModel runs meanwhile.
        yiqi.bazi.mvvm.wordlib.WordLibVM viewModel = mViewModel;
        java.lang.String viewModelSearchStrGet = null;
        java.lang.String viewModelFilterStrGet = null;
        boolean viewModelShowBirthLayoutGet = false;
        boolean viewModelIsBatchGet = false;
        boolean notViewModelIsBatchGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsBatch = null;
        java.lang.Boolean viewModelIsBatchValue = null;
        int viewModelShowSearchLayout1ViewGONEViewVISIBLE = 0;
        int viewModelShowSearchLayout2ViewGONEViewVISIBLE = 0;
        int viewModelShowBirthLayoutViewGONEViewVISIBLE = 0;
        int viewModelIsBatchViewGONEViewVISIBLE = 0;
        int gregorianStrokeColor = 0;
        int lunarStrokeColor = 0;
        int lunarTextColor = 0;
        int txtTestTextColor = 0;
        java.lang.String birthTitle = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelCancelClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelGregorianClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelCancelBatchClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelLunarClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelAddClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSearchClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelFilterClick = null;

        // 0x1FF covers the nine stored bits; bits above it are set only in the local copy during
        // this pass, to record which branch each boolean took.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is searchStr's bit plus the view model and full-rebind bits; each later mask
            // is built the same way from the bits of the inputs its value depends on.
            if ((dirtyFlags & 0x181L) != 0) {

                androidx.databinding.ObservableField<java.lang.String> viewModelSearchStr = null;
                if (viewModel != null) {
                    // read viewModel.searchStr
                    viewModelSearchStr = viewModel.searchStr;
                }
                // Moves slot 0's listener to the current searchStr, or drops it when the model or
                // field is null, so later changes to that field reach onFieldChange with id 0.
                updateRegistration(0, viewModelSearchStr);


                if (viewModelSearchStr != null) {
                    // read viewModel.searchStr.get()
                    viewModelSearchStrGet = viewModelSearchStr.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                androidx.databinding.ObservableField<java.lang.String> viewModelFilterStr = null;
                if (viewModel != null) {
                    // read viewModel.filterStr
                    viewModelFilterStr = viewModel.filterStr;
                }
                updateRegistration(1, viewModelFilterStr);


                if (viewModelFilterStr != null) {
                    // read viewModel.filterStr.get()
                    viewModelFilterStrGet = viewModelFilterStr.get();
                }
            }
            // 0x1C4 also contains isBatch's bit 0x40, because the birth layout's visibility
            // depends on isBatch as well.
            if ((dirtyFlags & 0x1c4L) != 0) {

                androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowBirthLayout = null;
                if (viewModel != null) {
                    // read viewModel.showBirthLayout
                    viewModelShowBirthLayout = viewModel.showBirthLayout;
                }
                updateRegistration(2, viewModelShowBirthLayout);


                // read viewModel.showBirthLayout.get()
                viewModelShowBirthLayoutGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowBirthLayout != null ? viewModelShowBirthLayout.get() : null);
                // safeUnbox turns a null Boolean into false, so a missing model or value counts as
                // hidden. The 0x400 bit recorded for a true value is what lets the isBatch block
                // further down run.
                if((dirtyFlags & 0x1c4L) != 0) {
                    if(viewModelShowBirthLayoutGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowSearchLayout2 = null;
                if (viewModel != null) {
                    // read viewModel.showSearchLayout2
                    viewModelShowSearchLayout2 = viewModel.showSearchLayout2;
                }
                updateRegistration(3, viewModelShowSearchLayout2);


                // read viewModel.showSearchLayout2.get()
                boolean viewModelShowSearchLayout2Get = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowSearchLayout2 != null ? viewModelShowSearchLayout2.get() : null);
                if((dirtyFlags & 0x188L) != 0) {
                    if(viewModelShowSearchLayout2Get) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                // read viewModel.showSearchLayout2.get() ? View.VISIBLE : View.GONE
                viewModelShowSearchLayout2ViewGONEViewVISIBLE = ((viewModelShowSearchLayout2Get) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The click commands are plain fields rather than observables, so they are rebound
            // only when the model is replaced or everything is invalidated; reassigning a command
            // on the current model does not reach the views.
            if ((dirtyFlags & 0x180L) != 0) {

                if (viewModel != null) {
                    // read viewModel.cancelClick
                    viewModelCancelClick = viewModel.cancelClick;
                    // read viewModel.gregorianClick
                    viewModelGregorianClick = viewModel.gregorianClick;
                    // read viewModel.backClick
                    viewModelBackClick = viewModel.backClick;
                    // read viewModel.cancelBatchClick
                    viewModelCancelBatchClick = viewModel.cancelBatchClick;
                    // read viewModel.lunarClick
                    viewModelLunarClick = viewModel.lunarClick;
                    // read viewModel.addClick
                    viewModelAddClick = viewModel.addClick;
                    // read viewModel.searchClick
                    viewModelSearchClick = viewModel.searchClick;
                    // read viewModel.filterClick
                    viewModelFilterClick = viewModel.filterClick;
                }
            }
            // 0x190: isGregorian alone drives five values, namely both choice strokes, the lunar
            // label color, txtTest's color and the title text.
            if ((dirtyFlags & 0x190L) != 0) {

                androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsGregorian = null;
                if (viewModel != null) {
                    // read viewModel.isGregorian
                    viewModelIsGregorian = viewModel.isGregorian;
                }
                updateRegistration(4, viewModelIsGregorian);


                // read viewModel.isGregorian.get()
                boolean viewModelIsGregorianGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsGregorian != null ? viewModelIsGregorian.get() : null);
                // Example: with isGregorian true, mboundView11 (the gregorianClick target) gets a
                // colorPrimary stroke, mboundView13 (lunarClick) a bg_df stroke, mboundView14's
                // text turns text99 and txtTest turns colorPrimary; false swaps every pair. Each
                // color is resolved against its own target view.
                if((dirtyFlags & 0x190L) != 0) {
                    if(viewModelIsGregorianGet) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                    }
                }


                // read viewModel.isGregorian.get() ? @color/colorPrimary : @color/bg_df
                txtTestTextColor = ((viewModelIsGregorianGet) ? (getColorFromResource(txtTest, R.color.colorPrimary)) : (getColorFromResource(txtTest, R.color.bg_df)));
                // birth title: Gregorian or lunar calendar birthday
                birthTitle = ((viewModelIsGregorianGet) ? ("\u516c\u5386\u751f\u65e5") : ("\u519c\u5386\u751f\u65e5"));
                // read viewModel.isGregorian.get() ? @color/text99 : @color/colorPrimary
                lunarTextColor = ((viewModelIsGregorianGet) ? (getColorFromResource(mboundView14, R.color.text99)) : (getColorFromResource(mboundView14, R.color.colorPrimary)));
                // read viewModel.isGregorian.get() ? @color/bg_df : @color/colorPrimary
                lunarStrokeColor = ((viewModelIsGregorianGet) ? (getColorFromResource(mboundView13, R.color.bg_df)) : (getColorFromResource(mboundView13, R.color.colorPrimary)));
                // read viewModel.isGregorian.get() ? @color/colorPrimary : @color/bg_df
                gregorianStrokeColor = ((viewModelIsGregorianGet) ? (getColorFromResource(mboundView11, R.color.colorPrimary)) : (getColorFromResource(mboundView11, R.color.bg_df)));
            }
            // Same pattern as showSearchLayout2: true gives VISIBLE, while false or null gives
            // GONE rather than INVISIBLE, so the hidden row takes no space.
            if ((dirtyFlags & 0x1a0L) != 0) {

                androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowSearchLayout1 = null;
                if (viewModel != null) {
                    // read viewModel.showSearchLayout1
                    viewModelShowSearchLayout1 = viewModel.showSearchLayout1;
                }
                updateRegistration(5, viewModelShowSearchLayout1);


                // read viewModel.showSearchLayout1.get()
                boolean viewModelShowSearchLayout1Get = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowSearchLayout1 != null ? viewModelShowSearchLayout1.get() : null);
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(viewModelShowSearchLayout1Get) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                // read viewModel.showSearchLayout1.get() ? View.VISIBLE : View.GONE
                viewModelShowSearchLayout1ViewGONEViewVISIBLE = ((viewModelShowSearchLayout1Get) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Registers isBatch in slot 6 for the batch row; the field and its value go into the
            // outer variables so the birth layout block below can reuse them.
            if ((dirtyFlags & 0x1c0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isBatch
                    viewModelIsBatch = viewModel.isBatch;
                }
                updateRegistration(6, viewModelIsBatch);


                if (viewModelIsBatch != null) {
                    // read viewModel.isBatch.get()
                    viewModelIsBatchValue = viewModelIsBatch.get();
                }


                viewModelIsBatchGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsBatchValue);
                if((dirtyFlags & 0x1c0L) != 0) {
                    if(viewModelIsBatchGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                // read viewModel.isBatch.get() ? View.VISIBLE : View.GONE
                viewModelIsBatchViewGONEViewVISIBLE = ((viewModelIsBatchGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // the birth layout needs isBatch only while it is shown
        if ((dirtyFlags & 0x400L) != 0) {

                // Runs only when showBirthLayout was true in this pass, so isBatch is read and
                // registered here even if its own bit was not set. When showBirthLayout is false,
                // notViewModelIsBatchGet stays false.
                if (viewModel != null) {
                    // read viewModel.isBatch
                    viewModelIsBatch = viewModel.isBatch;
                }
                updateRegistration(6, viewModelIsBatch);


                if (viewModelIsBatch != null) {
                    // read viewModel.isBatch.get()
                    viewModelIsBatchValue = viewModelIsBatch.get();
                }


                viewModelIsBatchGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsBatchValue);
                if((dirtyFlags & 0x1c0L) != 0) {
                    if(viewModelIsBatchGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                // read !viewModel.isBatch.get()
                notViewModelIsBatchGet = !viewModelIsBatchGet;
        }
        // Example: showBirthLayout true and isBatch false give true and VISIBLE; showBirthLayout
        // true and isBatch true give false and GONE; showBirthLayout false gives GONE whatever
        // isBatch holds.
        if ((dirtyFlags & 0x1c4L) != 0) {

                // read viewModel.showBirthLayout.get() ? !viewModel.isBatch.get() : false
                boolean showBirthLayoutAndNotBatch = ((viewModelShowBirthLayoutGet) ? (notViewModelIsBatchGet) : (false));
                if((dirtyFlags & 0x1c4L) != 0) {
                    if(showBirthLayoutAndNotBatch) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                viewModelShowBirthLayoutViewGONEViewVISIBLE = ((showBirthLayoutAndNotBatch) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x181L) != 0) {

            // Pushes the model's search text into the box; the listener attached below carries the
            // box's edits back to the same field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSearch, viewModelSearchStrGet);
        }
        // The text watcher carries only the reverse listener and depends on no model value, so it
        // is attached only on a full rebind.
        if ((dirtyFlags & 0x100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSearch, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSearchandroidTextAttrChanged);
        }
        // A null model leaves every command null, and that null is passed to each view as it is.
        if ((dirtyFlags & 0x180L) != 0) {

            ViewAdapter.onClickCommand(this.ivAdd, viewModelAddClick, false);
            ViewAdapter.onClickCommand(this.ivBack2, viewModelBackClick, false);
            ViewAdapter.onClickCommand(this.mboundView11, viewModelGregorianClick, false);
            ViewAdapter.onClickCommand(this.mboundView13, viewModelLunarClick, false);
            ViewAdapter.onClickCommand(this.mboundView17, viewModelCancelBatchClick, false);
            ViewAdapter.onClickCommand(this.mboundView4, viewModelSearchClick, false);
            ViewAdapter.onClickCommand(this.mboundView5, viewModelFilterClick, false);
            ViewAdapter.onClickCommand(this.mboundView9, viewModelCancelClick, false);
        }
        if ((dirtyFlags & 0x1c4L) != 0) {

            this.llBirth.setVisibility(viewModelShowBirthLayoutViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.llSearch1.setVisibility(viewModelShowSearchLayout1ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.llSearch2.setVisibility(viewModelShowSearchLayout2ViewGONEViewVISIBLE);
        }
        // Applies all the isGregorian-derived values together, so both choices, the title in
        // mboundView16 and txtTest switch in the same pass.
        if ((dirtyFlags & 0x190L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.shadow.ViewAdapter.setStrokeColor(this.mboundView11, gregorianStrokeColor);
            me.goldze.mvvmhabit.binding.viewadapter.shadow.ViewAdapter.setStrokeColor(this.mboundView13, lunarStrokeColor);
            this.mboundView14.setTextColor(lunarTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, birthTitle);
            this.txtTest.setTextColor(txtTestTextColor);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // mboundView15 is VISIBLE only while isBatch is true; a null model or value leaves it
            // GONE.
            this.mboundView15.setVisibility(viewModelIsBatchViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // filterStr is bound one way only: tvFilter shows it, but no listener writes the
            // view's text back to the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFilter, viewModelFilterStrGet);
        }
    }
}
