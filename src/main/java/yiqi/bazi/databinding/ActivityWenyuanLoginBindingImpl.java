/*
 * Binds the login layout to a WenyuanLoginVM: it finds the views once, then on each bind pass
 * copies the view model's click commands onto five views and shows or hides the SMS-code row from
 * the loginType LiveData. Changes reach the views through a dirty-flag bitmask. setViewModel,
 * invalidateAll and LiveData callbacks set bits and request a rebind, and executeBindings later
 * reads and clears the bits and refreshes only the parts those bits cover. The loginType LiveData
 * is watched through observed-field slot 0, which is registered again on each pass that reads it.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import yiqi.bazi.R;

public class ActivityWenyuanLoginBindingImpl extends ActivityWenyuanLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are found by resource ID and put at array slots 6 to
        // 11. Slots 0 to 5 hold the root and the views that carry bindings, which gives the 12
        // slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.some_id, 6);
        sViewsWithIds.put(R.id.phone_login_layout, 7);
        sViewsWithIds.put(R.id.et_phone_num, 8);
        sViewsWithIds.put(R.id.et_pwd_code, 9);
        sViewsWithIds.put(R.id.get_msg_code_tv, 10);
        sViewsWithIds.put(R.id.cb_text, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;

    public ActivityWenyuanLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the views in slot order, so the casts in the private constructor
        // depend on these slot numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityWenyuanLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, used for viewModel.loginType.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.btnLogin.setTag(null);
        this.cb.setTag(null);
        this.layoutMsgCode.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind pass, so the views get their
        // commands and visibility even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit and falls inside both masks, 0x7 and 0x6, used in
                // executeBindings, so the next pass redoes every binding.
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
        // 27 is the generated ID of the viewModel variable; any other ID is refused by returning
        // false.
        if (27 == variableId) {
            setViewModel((yiqi.bazi.ui.wenyuan.vm.WenyuanLoginVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable yiqi.bazi.ui.wenyuan.vm.WenyuanLoginVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass read both loginType and the click commands again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the loginType LiveData registered in executeBindings; a report from it
                // only sets bit 0x1 for the next pass.
                return onChangeViewModelLoginType((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoginType(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoginType, int fieldId) {
        // 0 stands for a change of the whole value
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Other field IDs leave the flags untouched.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change that arrives during this
            // pass sets new bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        yiqi.bazi.ui.wenyuan.vm.WenyuanLoginVM viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLoginType = null;
        java.lang.Integer viewModelLoginTypeGetValue = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSmsLoginClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelLoginClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelCheckBoxClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelPwdLoginClick = null;
        boolean viewModelLoginTypeGetValueInt1 = false;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelGetSMSCodeClick = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loginType
                    viewModelLoginType = viewModel.loginType;
                }
                // When there is no view model, null is registered for slot 0, which drops the
                // observer left from an earlier view model.
                updateLiveDataRegistration(0, viewModelLoginType);


                // A null LiveData or a null value unboxes to 0, so the flag is true only when
                // loginType holds exactly 1.
                if (viewModelLoginType != null) {
                    // read viewModel.loginType.getValue()
                    viewModelLoginTypeGetValue = viewModelLoginType.getValue();
                }


                // read viewModel.loginType.getValue() == 1
                viewModelLoginTypeGetValueInt1 = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoginTypeGetValue)) == (1);
        }
        // Commands are read only for bits 0x2 and 0x4. A loginType change alone gives dirty 0x1,
        // and 0x1 & 0x6 == 0, so it skips this block and only visibility is refreshed.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.pwdLoginClick
                    viewModelPwdLoginClick = viewModel.pwdLoginClick;
                    // read viewModel.smsLoginClick
                    viewModelSmsLoginClick = viewModel.smsLoginClick;
                    // read viewModel.checkBoxClick
                    viewModelCheckBoxClick = viewModel.checkBoxClick;
                    // read viewModel.getSMSCodeClick
                    viewModelGetSMSCodeClick = viewModel.getSMSCodeClick;
                    // read viewModel.loginClick
                    viewModelLoginClick = viewModel.loginClick;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnLogin, viewModelLoginClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.cb, viewModelCheckBoxClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutMsgCode, viewModelGetSMSCodeClick, false);
            // mboundView3 gets the password-login command and mboundView4 the SMS-login command;
            // with a null view model every command passed is null.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelPwdLoginClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelSmsLoginClick, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // layoutMsgCode also carries the get-SMS-code click, and its visibility follows
            // loginType == 1.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.isVisible(this.layoutMsgCode, viewModelLoginTypeGetValueInt1);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loginType
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
