/*
 * Connects an AddMemberVM to the add-member layout by mapping the inflated views into slots and
 * registering listeners on three ObservableFields of the model. On each rebind it writes the
 * birth, name, sex and note texts, and wires the two click commands and the included title bar.
 * Change notifications only set bits in mDirtyFlags and request a rebind, and executeBindings
 * later clears the bits and refreshes just the views whose inputs were marked. Edits in the note
 * box flow back to viewModel.note through inverseTextListener, so note is two-way while the other
 * texts are one-way.
 */
package yiqi.bazi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

import yiqi.bazi.ben.EightWordBean;
import yiqi.bazi.mvvm.member.vm.AddMemberVM;

public class ActivityAddMemberBindingImpl extends ActivityAddMemberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are nine binding slots: slot 0 is the root, which includes view_title in slot 7.
        // bazi_birth_label carries no expression and is found by its id, going into slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {7},
            new int[] {yiqi.bazi.R.layout.view_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(yiqi.bazi.R.id.bazi_birth_label, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout inputLayout;
    @Nullable
    private final yiqi.bazi.databinding.ViewTitleBinding viewTitle;
    @NonNull
    private final com.lihang.ShadowLayout addButton;
    @NonNull
    private final android.widget.EditText noteEdit;
    // Inverse Binding Event Handlers
    private InverseBindingListener inverseTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.note
            java.lang.String textString = TextViewBindingAdapter.getTextString(noteEdit);
            AddMemberVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.note != null
            boolean viewModelNoteJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // A null model or a null note field drops the edit; nothing is stored until both
            // exist.
            if (viewModelJavaLangObjectNull) {
                // viewModel.note
                androidx.databinding.ObservableField<java.lang.String> viewModelNote = viewModel.note;
                // viewModel.note != null
                viewModelNoteJavaLangObjectNull = (viewModelNote) != (null);
                if (viewModelNoteJavaLangObjectNull) {
                    viewModelNote.set(((java.lang.String) (textString)));
                }
            }
        }
    };
    /**
     * Each bit marks pending work: 0x1 is unKnownTime, 0x2 userString, 0x4 note, 0x8 the model
     * itself and 0x10 a full refresh. Starting at all ones marks everything dirty until the
     * constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;
    public ActivityAddMemberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 9-entry array in the slot order fixed by sIncludes
        // and sViewsWithIds; the private constructor then picks the entries apart.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityAddMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable slots, ids 0 to 2, are tracked, matching the cases in
        // onFieldChange. Slot 4 is baziBirth, 8 the label, 2 baziName and 3 baziSex.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Each bound view's tag is reset to null once its slot is taken; baziBirthLabel was found
        // by id, so its tag is left alone.
        this.baziBirth.setTag(null);
        this.baziName.setTag(null);
        this.baziSex.setTag(null);
        this.viewTitle = (yiqi.bazi.databinding.ViewTitleBinding) bindings[7];
        // Registering the included title binding lets this binding drive its rebinds and
        // lifecycle.
        setContainedBinding(this.viewTitle);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inputLayout = (android.widget.LinearLayout) bindings[1];
        this.inputLayout.setTag(null);
        this.noteEdit = (android.widget.EditText) bindings[5];
        this.noteEdit.setTag(null);
        this.addButton = (com.lihang.ShadowLayout) bindings[6];
        this.addButton.setTag(null);
        // Calling invalidateAll here makes the first pass a full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x10 alone is enough because every mask tested in
                // executeBindings includes it, so all views refresh and the note watcher is
                // installed.
                mDirtyFlags = 0x10L;
        }
        // The included title keeps its own flags, so it must be invalidated separately.
        viewTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title counts as pending here as well.
        if (viewTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the only variable id accepted; any other id leaves the binding unchanged and
        // returns false, so the caller knows it was not applied.
        if (27 == variableId) {
            setViewModel((AddMemberVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AddMemberVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in every mask except the 0x10-only watcher check, so a new model re-reads
            // every field and re-registers all three listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 is
        // unKnownTime, 1 userString, 2 note.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUnKnownTime((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelUserString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelNote((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUnKnownTime(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelUnKnownTime, int fieldId) {
        // Only fieldId 0 marks the field dirty; any other id is ignored, and returning false means
        // no rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserString(androidx.databinding.ObservableField<java.lang.String> ViewModelUserString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNote(androidx.databinding.ObservableField<java.lang.String> ViewModelNote, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes arriving while views update
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelUnKnownTimeGet = null;
        java.lang.String stringSetBaziBirth = null;
        java.lang.String viewModelNoteGet = null;
        EightWordBean eightWordBeanConvertToEightWordBean = null;
        java.lang.String eightWordBeanSex = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelUnKnownTime = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNote = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserString = null;
        BindingCommand viewModelInputClick = null;
        java.lang.String viewModelUserStringGet = null;
        java.lang.String eightWordBeanName = null;
        BindingCommand viewModelAddClick = null;
        AddMemberVM viewModel = mViewModel;

        // For example, an edit to note alone gives dirtyFlags 0x4. That passes 0x1f and 0x1c but
        // fails 0x1b, 0x1a and 0x18, so only noteEdit's text is rewritten.
        if ((dirtyFlags & 0x1fL) != 0) {


            // The birth string needs both unKnownTime and userString, so a change to either (0x1
            // or 0x2) re-reads both. safeUnbox turns a null unKnownTime into false.
            if ((dirtyFlags & 0x1bL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unKnownTime
                        viewModelUnKnownTime = viewModel.unKnownTime;
                    }
                    // Registering a null field removes the previous listener, so after a model
                    // swap the old model's field no longer triggers updates.
                    updateRegistration(0, viewModelUnKnownTime);


                    if (viewModelUnKnownTime != null) {
                        // read viewModel.unKnownTime.get()
                        viewModelUnKnownTimeGet = viewModelUnKnownTime.get();
                    }

                if (viewModel != null) {
                    // read viewModel.userString
                    viewModelUserString = viewModel.userString;
                }
                updateRegistration(1, viewModelUserString);


                if (viewModelUserString != null) {
                    // read viewModel.userString.get()
                    viewModelUserStringGet = viewModelUserString.get();
                }


                // read Constants.userStringToTextString(viewModel.userString.get(), safeUnbox(viewModel.unKnownTime.get()))
                stringSetBaziBirth = yiqi.bazi.base.Constants.userStringToTextString(viewModelUserStringGet, androidx.databinding.ViewDataBinding.safeUnbox(viewModelUnKnownTimeGet));
                // Name and sex depend on userString alone, so an unKnownTime-only change (0x1)
                // skips parsing the bean again.
                if ((dirtyFlags & 0x1aL) != 0) {
                        // read Constants.convertToEightWordBean(viewModel.userString.get())
                        eightWordBeanConvertToEightWordBean = yiqi.bazi.base.Constants.convertToEightWordBean(viewModelUserStringGet);


                    // If the string yields no bean, name and sex stay null and both TextViews
                    // receive null text.
                    if (eightWordBeanConvertToEightWordBean != null) {
                        // read Constants.convertToEightWordBean(viewModel.userString.get()).getSex()
                        eightWordBeanSex = eightWordBeanConvertToEightWordBean.getSex();
                        // read Constants.convertToEightWordBean(viewModel.userString.get()).getName()
                        eightWordBeanName = eightWordBeanConvertToEightWordBean.getName();
                    }
                }
            }
            // The click commands are plain fields, not observables, so they are re-read only when
            // the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inputClick
                        viewModelInputClick = viewModel.inputClick;
                        // read viewModel.addClick
                        viewModelAddClick = viewModel.addClick;
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.note
                        viewModelNote = viewModel.note;
                    }
                    updateRegistration(2, viewModelNote);


                    if (viewModelNote != null) {
                        // read viewModel.note.get()
                        viewModelNoteGet = viewModelNote.get();
                    }
            }
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.baziBirth, stringSetBaziBirth);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.baziName, eightWordBeanName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.baziSex, eightWordBeanSex);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The title bar is handed the same AddMemberVM whenever the model changes.
            this.viewTitle.setViewModel(viewModel);
            ViewAdapter.onClickCommand(this.inputLayout, viewModelInputClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.addButton, viewModelAddClick, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteEdit, viewModelNoteGet);
        }
        // The watcher feeding inverseTextListener is attached only on a full refresh, so it is
        // installed once rather than on every note change.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.noteEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inverseTextListener);
        }
        // The included title runs its own pending bindings after this layout's views are set.
        executeBindingsOn(viewTitle);
    }
}
