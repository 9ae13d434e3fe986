/*
 * Keeps an EditText and the wordGuaInput field of a LiuYaoHomeVM in step in both directions,
 * inside a single LinearLayout row. setViewModel and the field-change callback only set bits in
 * mDirtyFlags and request a rebind. executeBindings later reads and clears those bits and rewrites
 * the text, and it attaches the text watcher only on a full pass. Typing goes back through
 * etWordandroidTextAttrChanged into wordGuaInput, whose change notice sets bit 0x1 and starts the
 * next pass. Until a view model is set, a pass writes null text and registers no field listener.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemLiuYaoWordBindingImpl extends ItemLiuYaoWordBinding  {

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
    // Inverse Binding Event Handlers
    private InverseBindingListener etWordandroidTextAttrChanged = new InverseBindingListener() {
        // Runs through the text watcher attached in executeBindings whenever the EditText changes.
        // It copies the current text into viewModel.wordGuaInput and does nothing when either the
        // view model or that field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.wordGuaInput.get()
            //         is viewModel.wordGuaInput.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etWord);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.wordGuaInput
            androidx.databinding.ObservableField<java.lang.String> viewModelWordGuaInput = null;
            // viewModel
            yiqi.bazi.mvvm.liuyao.vm.LiuYaoHomeVM viewModel = mViewModel;
            // viewModel.wordGuaInput.set((java.lang.String) callbackArg_0)
            boolean viewModelWordGuaInputJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelWordGuaInput = viewModel.wordGuaInput;

                viewModelWordGuaInputJavaLangObjectNull = (viewModelWordGuaInput) != (null);
                if (viewModelWordGuaInputJavaLangObjectNull) {




                    // Setting the field raises its change notice, which marks bit 0x1 and
                    // schedules a pass that writes the same text back. The text adapter skips text
                    // whose contents are unchanged, so the round trip ends there.
                    viewModelWordGuaInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Field id which is set to be dirty e.g. binding.setVariable(int, Object)
    private long mDirtyFlags = -1L;

    public ItemLiuYaoWordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's 2 views: index 0 is the root LinearLayout and index 1
        // is the EditText passed up as etWord.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemLiuYaoWordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot; slot 0 holds the wordGuaInput registration made in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            );
        this.etWord.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts at -1, and this call replaces it with 0x4 so the first pass both sets
        // the text and attaches the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already passes both masks tested in
                // executeBindings, 0x7 and 0x4.
                mDirtyFlags = 0x4L;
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
        // 27 is the only variable id accepted here; any other id changes nothing and returns
        // false, so the caller knows the variable did not apply.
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
            // Bit 0x2 passes mask 0x7, so the text is re-read from the new view model, but it does
            // not pass mask 0x4, so the watcher is not attached again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWordGuaInput((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelWordGuaInput(androidx.databinding.ObservableField<java.lang.String> ViewModelWordGuaInput, int fieldId) {
        // An ObservableField reports a set with field id 0; other ids are ignored and return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving during this pass sets new
            // bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        yiqi.bazi.mvvm.liuyao.vm.LiuYaoHomeVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.wordGuaInput.get()
        java.lang.String viewModelWordGuaInputGet = null;
        // viewModel.wordGuaInput
        androidx.databinding.ObservableField<java.lang.String> viewModelWordGuaInput = null;

        if ((dirtyFlags & 0x7L) != 0) {

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelWordGuaInput = viewModel.wordGuaInput;
            }
            // Points slot 0's listener at the current wordGuaInput; passing null when there is no
            // view model removes the listener from any earlier field.
            updateRegistration(0, viewModelWordGuaInput);


            if (viewModelWordGuaInput != null) {
                // read viewModel.wordGuaInput.get()
                viewModelWordGuaInputGet = viewModelWordGuaInput.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etWord, viewModelWordGuaInputGet);
        }
        // Only a full pass (bit 0x4, from invalidateAll) attaches the watcher, so it is installed
        // once rather than on every text change.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etWord, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etWordandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.wordGuaInput
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
