/*
 * Binds the member payment screen's views to a MemberPayVM, keeping text, check state, visibility,
 * button color and click commands in step with the view model. Each of the view model's seven
 * observable fields owns one bit of mDirtyFlags (0x1 to 0x40), the view model reference owns 0x80,
 * and a full invalidate owns 0x100. onFieldChange and setViewModel only set bits and request a
 * rebind. executeBindings later takes and clears the bits, re-reads just the inputs whose bits are
 * set, and pushes the results into the views. The recharge type string decides whether the
 * integral rows or the WeChat and Alipay rows are shown.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

import yiqi.bazi.R;

public class ActivityMemberPayBindingImpl extends ActivityMemberPayBinding  {

    /**
     * Null means the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with these ids land in slots 14 to 18 of the bindings array; they are handed to
        // the base class as public fields but no expression in executeBindings writes to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 14);
        sViewsWithIds.put(R.id.pay_layout1, 15);
        sViewsWithIds.put(R.id.price_list_layout, 16);
        sViewsWithIds.put(R.id.prompt_text, 17);
        sViewsWithIds.put(R.id.pay_layout2, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Views that carry bindings but are not exposed publicly are kept here; the number in each
     * name is the slot it was taken from in the constructor.
     */
    @NonNull
    private final android.widget.CheckBox mboundView10;
    @NonNull
    private final com.lihang.ShadowLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final com.lihang.ShadowLayout mboundView13;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.CheckBox mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    /**
     * mapBindings walks the root's view tree into a 19-slot array (indices 0 to 18), which the
     * private constructor then unpacks by index.
     */
    public ActivityMemberPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityMemberPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots this binding registers (0 to 6 in
        // updateRegistration). The casts must follow the base constructor's parameter order, which
        // is why slots appear out of numeric order (15, 18, 3, 4, 16, 17, 14).
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            );
        // The tag of each bound view is cleared once the view has been picked up from the bindings
        // array.
        this.ivBack.setTag(null);
        this.llIntegral.setTag(null);
        this.llWeChat.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.CheckBox) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.lihang.ShadowLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.lihang.ShadowLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView8 = (android.widget.CheckBox) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.myCredit.setTag(null);
        this.payPrice.setTag(null);
        this.payType.setTag(null);
        // Tags the root with this binding so the binding can be found again from the root view.
        setRootTag(root);
        // Schedules the first full binding pass; the field initializer's all-ones value is
        // overwritten here by 0x100.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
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
        if (27 == variableId) {
            setViewModel((yiqi.bazi.mvvm.member.vm.MemberPayVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable yiqi.bazi.mvvm.member.vm.MemberPayVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBtnText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRechargeType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPayPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelLeftIntegral((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPayName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelPayText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelPayType((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts, which is the id ObservableField reports when its whole value is set.
     * Any other property id is ignored and no rebind follows.
     */
    private boolean onChangeViewModelBtnText(androidx.databinding.ObservableField<java.lang.String> ViewModelBtnText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds the recharge-type equality chain, which in turn drives the visibility and
     * button color block.
     */
    private boolean onChangeViewModelRechargeType(androidx.databinding.ObservableField<java.lang.String> ViewModelRechargeType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes only the price text.
     */
    private boolean onChangeViewModelPayPrice(androidx.databinding.ObservableField<java.lang.String> ViewModelPayPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes only the remaining-integral text in myCredit.
     */
    private boolean onChangeViewModelLeftIntegral(androidx.databinding.ObservableField<java.lang.String> ViewModelLeftIntegral, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes only the payType text view.
     */
    private boolean onChangeViewModelPayName(androidx.databinding.ObservableField<java.lang.String> ViewModelPayName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 refreshes only the text of mboundView2.
     */
    private boolean onChangeViewModelPayText(androidx.databinding.ObservableField<java.lang.String> ViewModelPayText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 refreshes the two pay-method check boxes.
     */
    private boolean onChangeViewModelPayType(androidx.databinding.ObservableField<java.lang.Integer> ViewModelPayType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the same lock the change handlers use. A field
        // change arriving mid-pass therefore sets fresh bits for another pass instead of being
        // wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, false or 0. A section whose bits are clear leaves its locals
        // at these defaults, and the matching view update below is skipped by the same mask.
        java.lang.String ViewModelBtnTextGet = null;
        boolean rechargeTypeJavaLangStringEqualsRechargeType1004 = false;
        java.lang.String stringValueOfViewModelPayPriceGet = null;
        yiqi.bazi.mvvm.member.vm.MemberPayVM ViewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> ViewModelRechargeType = null;
        java.lang.String ViewModelRechargeTypeGet = null;
        java.lang.Integer ViewModelPayTypeGet = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelLeftIntegral = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelBtnText = null;
        androidx.databinding.ObservableField<java.lang.Integer> ViewModelPayType = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelPayPrice = null;
        boolean rechargeTypeJavaLangStringEqualsRechargeType1002 = false;
        androidx.databinding.ObservableField<java.lang.String> ViewModelPayName = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelPayText = null;
        int integralVisibility = 0;
        int weChatVisibility = 0;
        int payButtonColor = 0;
        boolean rechargeTypeJavaLangStringEqualsRechargeType1003 = false;
        boolean rechargeTypeJavaLangStringEqualsRechargeType1001 = false;
        boolean viewModelPayTypeInt0 = false;
        java.lang.String stringValueOfViewModelLeftIntegralGet = null;
        boolean viewModelPayTypeInt1 = false;
        BindingCommand viewModelAliPayClick = null;
        java.lang.String ViewModelPayTextGet = null;
        BindingCommand viewModelWePayClick = null;
        BindingCommand viewModelOnBackClick = null;
        BindingCommand viewModelGetClick = null;
        java.lang.String ViewModelPayNameGet = null;
        BindingCommand viewModelPayClick = null;

        // 0x1ff covers all nine input bits; the higher bits tested inside are added to the local
        // copy during this pass.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // The commands are re-read only when the view model is replaced or everything is
            // invalidated, since they are plain fields with no observer. A null view model leaves
            // all five null.
            if ((dirtyFlags & 0x180L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.payClick
                        viewModelPayClick = ViewModel.payClick;
                        // read ViewModel.getClick
                        viewModelGetClick = ViewModel.getClick;
                        // read ViewModel.aliPayClick
                        viewModelAliPayClick = ViewModel.aliPayClick;
                        // read ViewModel.onBackClick
                        viewModelOnBackClick = ViewModel.onBackClick;
                        // read ViewModel.wePayClick
                        viewModelWePayClick = ViewModel.wePayClick;
                    }
            }
            if ((dirtyFlags & 0x181L) != 0) {


                    if (ViewModel != null) {
                        // read ViewModel.btnText
                        ViewModelBtnText = ViewModel.btnText;
                    }
                    // Re-registers slot 0 on the current btnText field even when it is null, so
                    // the listener on a previous view model's field is dropped.
                    updateRegistration(0, ViewModelBtnText);


                    if (ViewModelBtnText != null) {
                        // read ViewModel.btnText.get()
                        ViewModelBtnTextGet = ViewModelBtnText.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {


                    if (ViewModel != null) {
                        // read ViewModel.rechargeType
                        ViewModelRechargeType = ViewModel.rechargeType;
                    }
                    updateRegistration(1, ViewModelRechargeType);


                    if (ViewModelRechargeType != null) {
                        // read ViewModel.rechargeType.get()
                        ViewModelRechargeTypeGet = ViewModelRechargeType.get();
                    }


                    // read ViewModel.rechargeType.get().equals("1001")
                    rechargeTypeJavaLangStringEqualsRechargeType1001 = ((ViewModelRechargeTypeGet) != null) ? ViewModelRechargeTypeGet.equals("1001") : false;
                // Sets a local marker bit recording the outcome of the 1001 test: 0x100000 on a
                // match, 0x80000 otherwise. Only 0x80000 lets the 1002 test below run.
                if((dirtyFlags & 0x182L) != 0) {
                    if(rechargeTypeJavaLangStringEqualsRechargeType1001) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            }
            // The price text is the yen sign followed by the field value; a null field or null
            // value renders as "¥null" through Java string concatenation.
            if ((dirtyFlags & 0x184L) != 0) {


                    if (ViewModel != null) {
                        // read ViewModel.payPrice
                        ViewModelPayPrice = ViewModel.payPrice;
                    }
                    updateRegistration(2, ViewModelPayPrice);




                        // read ("¥") + (ViewModel.payPrice.get())
                        stringValueOfViewModelPayPriceGet = ("¥") + (((ViewModelPayPrice != null) ? ViewModelPayPrice.get() : null));
            }
            // Same pattern as the price: a fixed label followed by the value, with null becoming
            // the text "null".
            if ((dirtyFlags & 0x188L) != 0) {


                    if (ViewModel != null) {
                        // read ViewModel.leftIntegral
                        ViewModelLeftIntegral = ViewModel.leftIntegral;
                    }
                    updateRegistration(3, ViewModelLeftIntegral);




                        // read ("剩余积分：") + (ViewModel.leftIntegral.get())
                        stringValueOfViewModelLeftIntegralGet = ("剩余积分：") + (((ViewModelLeftIntegral != null) ? ViewModelLeftIntegral.get() : null));
            }
            if ((dirtyFlags & 0x190L) != 0) {


                    if (ViewModel != null) {
                        // read ViewModel.payName
                        ViewModelPayName = ViewModel.payName;
                    }
                    updateRegistration(4, ViewModelPayName);


                    if (ViewModelPayName != null) {
                        // read ViewModel.payName.get()
                        ViewModelPayNameGet = ViewModelPayName.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {


                    if (ViewModel != null) {
                        // read ViewModel.payText
                        ViewModelPayText = ViewModel.payText;
                    }
                    updateRegistration(5, ViewModelPayText);


                    if (ViewModelPayText != null) {
                        // read ViewModel.payText.get()
                        ViewModelPayTextGet = ViewModelPayText.get();
                    }
            }
            // safeUnbox turns a null Integer into 0, so a missing payType behaves like 0 in both
            // comparisons.
            if ((dirtyFlags & 0x1c0L) != 0) {


                    if (ViewModel != null) {
                        // read ViewModel.payType
                        ViewModelPayType = ViewModel.payType;
                    }
                    updateRegistration(6, ViewModelPayType);


                    if (ViewModelPayType != null) {
                        // read ViewModel.payType.get()
                        ViewModelPayTypeGet = ViewModelPayType.get();
                    }


                        // read (ViewModel.payType.get()) == (0)
                        viewModelPayTypeInt0 = (androidx.databinding.ViewDataBinding.safeUnbox(ViewModelPayTypeGet)) == (0);


                        // read (ViewModel.payType.get()) == (1)
                        viewModelPayTypeInt1 = (androidx.databinding.ViewDataBinding.safeUnbox(ViewModelPayTypeGet)) == (1);
            }
                // Marker 0x80000 is set only when the value was not 1001, so equals("1002") runs
                // only for values that have not matched yet.
                if ((dirtyFlags & 0x80000L) != 0) {

                        if (ViewModelRechargeTypeGet != null) {
                            // read ViewModel.rechargeType.get().equals("1002")
                            rechargeTypeJavaLangStringEqualsRechargeType1002 = ViewModelRechargeTypeGet.equals("1002");
                        }
                }
                // a match on an earlier recharge type carries over to the next check
                if((dirtyFlags & 0x182L) != 0) {
                    if(rechargeTypeJavaLangStringEqualsRechargeType1001) {
                            rechargeTypeJavaLangStringEqualsRechargeType1002 = true;
                    }
                }
                // Each step in the chain checks one more code only if nothing matched before.
                // Example for "1003": the 1001 test is false, so 0x80000 is set; the 1002 test is
                // false, so 0x2000 is set; the 1003 test is true, so 0x400 is set; the 1004 test
                // is skipped and the flag is forced true by carry-over.
                if((dirtyFlags & 0x182L) != 0) {
                    if(rechargeTypeJavaLangStringEqualsRechargeType1002) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x2000L) != 0) {

                        if (ViewModelRechargeTypeGet != null) {
                            // read ViewModel.rechargeType.get().equals("1003")
                            rechargeTypeJavaLangStringEqualsRechargeType1003 = ViewModelRechargeTypeGet.equals("1003");
                        }
                }
                if((dirtyFlags & 0x182L) != 0) {
                    if(rechargeTypeJavaLangStringEqualsRechargeType1002) {
                            rechargeTypeJavaLangStringEqualsRechargeType1003 = true;
                    }
                }
                if((dirtyFlags & 0x182L) != 0) {
                    if(rechargeTypeJavaLangStringEqualsRechargeType1003) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x200L) != 0) {

                        if (ViewModelRechargeTypeGet != null) {
                            // read ViewModel.rechargeType.get().equals("1004")
                            rechargeTypeJavaLangStringEqualsRechargeType1004 = ViewModelRechargeTypeGet.equals("1004");
                        }
                }
                if((dirtyFlags & 0x182L) != 0) {
                    if(rechargeTypeJavaLangStringEqualsRechargeType1003) {
                            rechargeTypeJavaLangStringEqualsRechargeType1004 = true;
                    }
                }
                // After the chain, the 1004 flag is true for any of 1001 to 1004 and false for
                // null or any other value. The marker bits recorded here are not read again below.
                if((dirtyFlags & 0x182L) != 0) {
                    if(rechargeTypeJavaLangStringEqualsRechargeType1004) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                }
        }

            if ((dirtyFlags & 0x182L) != 0) {
                // recharge type 1001-1004: show integral and get button, hide the WeChat and Alipay rows
                integralVisibility = ((rechargeTypeJavaLangStringEqualsRechargeType1004)) ? (0) : (8);
                // For a null or unknown recharge type the flag is false, so the integral views get
                // 8 (View.GONE) and the WeChat and Alipay views get 0 (View.VISIBLE).
                weChatVisibility = ((rechargeTypeJavaLangStringEqualsRechargeType1004)) ? (8) : (0);
                if(rechargeTypeJavaLangStringEqualsRechargeType1004) {
                    // The color is resolved against mboundView11's context: bg_df when the
                    // integral rows are shown, colorPrimaryNew otherwise.
                    payButtonColor = getColorFromResource(mboundView11, R.color.bg_df);
                }
                else {
                    payButtonColor = getColorFromResource(mboundView11, R.color.colorPrimaryNew);
                }
            }
        if ((dirtyFlags & 0x180L) != 0) {

            // Click commands are attached only under 0x180, the same bits under which they were
            // read.
            ViewAdapter.onClickCommand(this.ivBack, viewModelOnBackClick, false);
            ViewAdapter.onClickCommand(this.llWeChat, viewModelWePayClick, false);
            ViewAdapter.onClickCommand(this.mboundView12, viewModelPayClick, false);
            ViewAdapter.onClickCommand(this.mboundView13, viewModelGetClick, false);
            ViewAdapter.onClickCommand(this.mboundView9, viewModelAliPayClick, false);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // mboundView13, the view bound to getClick, shares integralVisibility. mboundView9,
            // bound to aliPayClick, shares weChatVisibility. The two groups are therefore always
            // shown in opposite states.
            this.llIntegral.setVisibility(integralVisibility);
            this.llWeChat.setVisibility(weChatVisibility);
            me.goldze.mvvmhabit.binding.viewadapter.shadow.ViewAdapter.setbackColor(this.mboundView11, payButtonColor);
            this.mboundView13.setVisibility(integralVisibility);
            this.mboundView9.setVisibility(weChatVisibility);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // payType 0 checks mboundView10 and 1 checks mboundView8, so at most one box is
            // checked; any other value unchecks both, and null counts as 0.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView10, viewModelPayTypeInt0);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView8, viewModelPayTypeInt1);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Each text view below is written only when its own field's bit or a view model or
            // full invalidate bit is set, so unrelated changes leave the text untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, ViewModelBtnTextGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ViewModelPayTextGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myCredit, stringValueOfViewModelLeftIntegralGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payPrice, stringValueOfViewModelPayPriceGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payType, ViewModelPayNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
