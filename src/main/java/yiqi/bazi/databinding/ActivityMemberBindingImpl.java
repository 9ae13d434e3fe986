/*
 * Binds a layout's views to a MemberVM. It watches 22 observable fields of the view model and
 * turns their values into text, images, colours, visibility, margins, padding and click commands,
 * writing each result only into the views whose inputs changed. Every change first sets a bit in
 * mDirtyFlags under a lock: onFieldChange does this for observable changes, setViewModel for a new
 * view model and invalidateAll for a full refresh. executeBindings later takes and clears those
 * bits, re-reads and re-registers each dirty observable, derives the values and applies them. The
 * constructor maps the views and then calls invalidateAll, so the first pass refreshes every view,
 * including the one-time RecyclerView layout manager.
 */
package yiqi.bazi.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.youth.banner.Banner;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.member.vm.ItemMemberRightVM;
import yiqi.bazi.mvvm.member.vm.MemberVM;
import yiqi.bazi.widgets.NorthernScrollView;

public class ActivityMemberBindingImpl extends ActivityMemberBinding  {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no expression are placed at slots 40 to 45 of the bindings array,
     * and the base class receives them from those slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scroll, 40);
        sViewsWithIds.put(R.id.ll_header, 41);
        sViewsWithIds.put(R.id.rl_card_info, 42);
        sViewsWithIds.put(R.id.ll_desc, 43);
        sViewsWithIds.put(R.id.rl_title, 44);
        sViewsWithIds.put(R.id.tv_title, 45);
    }
    /**
     * One bit per input: bits 0x1 to 0x200000 follow local observable ids 0 to 21, 0x400000 marks
     * a new view model and 0x800000 a full refresh. The initial -1 is replaced by invalidateAll in
     * the constructor, and every access is guarded by synchronized(this).
     */
    private long mDirtyFlags = -1L;
    /**
     * This field is only ever reset and tested by hasPendingBindings; the second-word bits used
     * during a pass live in a local copy inside executeBindings.
     */
    private long mDirtyFlags_1 = -1L;
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * These views carry binding expressions but are not handed to the superclass constructor. Each
     * suffix is the view's index in the bindings array built by mapBindings, so mboundView27 is
     * bindings[27].
     */
    private final android.widget.TextView mboundView10;
    private final android.widget.LinearLayout mboundView11;
    private final com.lihang.ShadowLayout mboundView12;
    private final android.widget.LinearLayout mboundView13;
    private final android.widget.ImageView mboundView14;
    private final android.widget.ImageView mboundView15;
    private final android.widget.ImageView mboundView16;
    private final android.widget.LinearLayout mboundView17;
    private final android.widget.RelativeLayout mboundView19;
    private final android.widget.LinearLayout mboundView2;
    private final android.view.View mboundView23;
    private final android.widget.LinearLayout mboundView24;
    private final android.widget.ImageView mboundView25;
    private final com.lihang.ShadowLayout mboundView26;
    private final android.widget.TextView mboundView27;
    private final android.widget.ImageView mboundView28;
    private final android.widget.ImageView mboundView29;
    private final android.widget.ImageView mboundView3;
    private final android.widget.RelativeLayout mboundView30;
    private final android.widget.TextView mboundView32;
    private final android.widget.TextView mboundView35;
    private final android.widget.RelativeLayout mboundView36;
    private final com.lihang.ShadowLayout mboundView37;
    private final android.widget.TextView mboundView38;
    private final android.widget.TextView mboundView39;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.LinearLayout mboundView6;
    private final android.widget.ImageView mboundView7;
    private final android.widget.TextView mboundView8;
    private final android.widget.TextView mboundView9;

    /**
     * Collects the 46 views of the layout into one array, using their binding tags and the ids in
     * sViewsWithIds, then hands that array to the private constructor.
     */
    public ActivityMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 22, the number of local observable ids used by onFieldChange and updateRegistration,
     * together with the 14 views the superclass exposes. The remaining views are kept in the final
     * fields.
     */
    private ActivityMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 22
            , (com.youth.banner.Banner) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.LinearLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[44]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (yiqi.bazi.widgets.NorthernScrollView) bindings[40]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[45]
            );
        // Clears the tag each bound view carried so that mapBindings could find it. Views listed
        // in sViewsWithIds are found by id and are not cleared here.
        this.banner2.setTag(null);
        this.iv.setTag(null);
        this.ivBack.setTag(null);
        this.llRoot.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.lihang.ShadowLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.RelativeLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView23 = (android.view.View) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.ImageView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (com.lihang.ShadowLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.ImageView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.ImageView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.RelativeLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView32 = (android.widget.TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView35 = (android.widget.TextView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (android.widget.RelativeLayout) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (com.lihang.ShadowLayout) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (android.widget.TextView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (android.widget.TextView) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rv.setTag(null);
        this.tvCustomer.setTag(null);
        this.tvExpire.setTag(null);
        this.tvLeft.setTag(null);
        // Links this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Must come last: it marks the full-refresh bit and requests the first pass, which needs
        // every view field above to be assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8388608L;
                mDirtyFlags_1 = 0L;
        }
        // Schedules executeBindings; the flags set above stay until that pass takes them.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0 || mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((MemberVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(MemberVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        // Notifies id 27 so that observers of this binding see the new view model.
        notifyPropertyChanged(27);
        // Schedules a pass of executeBindings to apply the new view model.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMemberExpireTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRechargeType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMemberCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelRightImg((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelSaveMoney((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelShowRightImg((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelLeftStr((androidx.databinding.ObservableField<android.text.SpannableStringBuilder>) object, fieldId);
            case 7 :
                return onChangeViewModelTvTop((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelShowBuyBtn((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelPayPriceSb((androidx.databinding.ObservableField<android.text.SpannableStringBuilder>) object, fieldId);
            case 10 :
                return onChangeViewModelMemberLevel((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelMemberId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelShowRightList((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelMemberName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelMemberSex((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelMemberUserStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelIsBlack((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangeViewModelShowRoot((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 19 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<ItemMemberRightVM>) object, fieldId);
            case 20 :
                return onChangeViewModelFromDayLuck((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 21 :
                return onChangeViewModelAvatar((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler follows one pattern. Only field id 0, the id sent when the whole observable
     * changes, sets the observable's bit (here 0x1) and returns true so that the base class
     * requests a rebind. Other field ids are ignored.
     */
    private boolean onChangeViewModelMemberExpireTime(androidx.databinding.ObservableField<java.lang.String> ViewModelMemberExpireTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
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
     * Bit 0x4 is part of mask 0xc00404, but the count itself is read only when the member level is
     * not -1, as decided in the level block of executeBindings.
     */
    private boolean onChangeViewModelMemberCount(androidx.databinding.ObservableField<java.lang.Integer> ViewModelMemberCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightImg(androidx.databinding.ObservableField<java.lang.Integer> ViewModelRightImg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSaveMoney(androidx.databinding.ObservableField<java.lang.String> ViewModelSaveMoney, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowRightImg(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowRightImg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftStr(androidx.databinding.ObservableField<android.text.SpannableStringBuilder> ViewModelLeftStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTvTop(androidx.databinding.ObservableField<java.lang.Integer> ViewModelTvTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowBuyBtn(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowBuyBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPayPriceSb(androidx.databinding.ObservableField<android.text.SpannableStringBuilder> ViewModelPayPriceSb, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 feeds the most masks in executeBindings. When it is set, the level visibilities,
     * the banner, the add-member and member-info rows, the card colours and the member icon all
     * recompute.
     */
    private boolean onChangeViewModelMemberLevel(androidx.databinding.ObservableField<java.lang.Integer> ViewModelMemberLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMemberId(androidx.databinding.ObservableField<java.lang.String> ViewModelMemberId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowRightList(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowRightList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMemberName(androidx.databinding.ObservableField<java.lang.String> ViewModelMemberName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMemberSex(androidx.databinding.ObservableField<java.lang.String> ViewModelMemberSex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMemberUserStr(androidx.databinding.ObservableField<java.lang.String> ViewModelMemberUserStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 is in masks 0xc20000 and 0xc20400. A change of this flag therefore also
     * recomputes the level values that the card style and member icon combine with it.
     */
    private boolean onChangeViewModelIsBlack(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsBlack, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowRoot(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowRoot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * List changes also arrive with field id 0, so any insert, remove or replace sets 0x80000 and
     * re-sets the adapter with the current itemBinding.
     */
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<ItemMemberRightVM> ViewModelObservableList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100000 shares mask 0xd00020 with showRightImg, because the image it controls depends
     * on both flags.
     */
    private boolean onChangeViewModelFromDayLuck(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelFromDayLuck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200000 only drives the two circle images bound to the avatar URL.
     */
    private boolean onChangeViewModelAvatar(androidx.databinding.ObservableField<java.lang.String> ViewModelAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long dirtyFlags_1;
        synchronized(this) {
            // Copies and clears both words under the lock. A change that lands while the pass runs
            // sets fresh bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // A single read of mViewModel keeps the whole pass on one instance, even if setViewModel
        // runs meanwhile.
        MemberVM viewModel = mViewModel;
        ItemBinding itemBinding;
        int memberLevelIsZero;
        int memberLevelSet;
        int memberLevelNone;
        Boolean isBlackBoxed;
        int blackLineVisibility;
        BindingCommand buyEightWordWithGodClick;
        int rightImgRes;
        ObservableList observableList;
        int rightImgVisibility;
        int tvTopMargin;
        int customerPaddingLeft;
        int buyBtnVisibility;
        int card1Image;
        int memberLevelValue;
        int rightListVisibility;
        int sexIcon;
        int agreementColor;
        int agreementTextSize;
        int rootVisibility;
        int memberLevelTwo;
        int card3Image;
        int card2Image;
        BindingCommand addBirthClick;
        BindingCommand toMemberListClick;
        BindingCommand cardClick2;
        String saveMoneyText;
        boolean showRightImgValue;
        SpannableStringBuilder payPriceText;
        int noLevelVisibility;
        String nameText;
        String memberIdText;
        String memberUserText;
        BindingCommand payClick;
        int levelTwoVisibility;
        int levelVisibility;
        String memberNameText;
        BindingCommand cardClick1;
        BindingCommand onBackClick;
        BindingCommand cardClick3;
        BindingCommand historyClick;
        BindingCommand agreementClick;
        ObservableField<Boolean> isBlack;
        boolean isBlackValue;
        String avatarUrl;
        String expireText;
        SpannableStringBuilder leftText;

        // If any of the low 24 bits is set (the 22 observables, the view model bit and the
        // full-refresh bit), the pass goes through the compute blocks. Otherwise the else branch
        // sets every local to null, 0 or false.
        if ((dirtyFlags & 0xffffffL) != 0) {
            // Each block tests a mask built from 0x800000 (full refresh), 0x400000 (new view
            // model) and the bit of each observable it reads. For example, 0xc00001 runs on either
            // of the first two or on a change of memberExpireTime.
            if ((dirtyFlags & 0xc00001L) != 0) {
                ObservableField<String> memberExpireTime;
                if (viewModel != null) {
                    memberExpireTime = viewModel.memberExpireTime;
                } else {
                    memberExpireTime = null;
                }
                // Registering under id 0 moves the listener to the current observable, or drops it
                // when null, so a later set on that field reaches
                // onChangeViewModelMemberExpireTime.
                updateRegistration(0, memberExpireTime);
                // Java string concatenation turns a null field or value into the text null
                // followed by the fixed suffix, so this value is never null.
                expireText = (memberExpireTime != null ? memberExpireTime.get() : null) + "\u5230\u671f";
            } else {
                expireText = null;
            }
            long rechargeTypeDirty = dirtyFlags & 0xc00002L;
            if (rechargeTypeDirty != 0) {
                ObservableField<String> rechargeType;
                if (viewModel != null) {
                    rechargeType = viewModel.rechargeType;
                } else {
                    rechargeType = null;
                }
                updateRegistration(1, rechargeType);
                String rechargeTypeValue;
                if (rechargeType != null) {
                    rechargeTypeValue = rechargeType.get();
                } else {
                    rechargeTypeValue = null;
                }
                // Only exact matches of the codes 1201, 1202 and 1203 count. A null or any other
                // value leaves all three false, so each card falls back to its cz image.
                boolean isRecharge1201 = "1201".equals(rechargeTypeValue);
                boolean isRecharge1202 = "1202".equals(rechargeTypeValue);
                boolean isRecharge1203 = "1203".equals(rechargeTypeValue);
                if (rechargeTypeDirty != 0) {
                    // The large constants ORed into the local copies (here bits 61 and 60) record
                    // which side of a condition this pass took, and they never reach mDirtyFlags.
                    // Only a few such markers are tested later; each of those is noted where it is
                    // set.
                    dirtyFlags |= isRecharge1201 ? 2305843009213693952L : 1152921504606846976L;
                }
                if ((dirtyFlags & 0xc00002L) != 0) {
                    dirtyFlags |= isRecharge1202 ? 562949953421312L : 281474976710656L;
                }
                if ((dirtyFlags & 0xc00002L) != 0) {
                    dirtyFlags_1 |= isRecharge1203 ? 8L : 4L;
                }
                // Each card picks between its two images on its own. For example, value 1202 gives
                // card1 cz_bthy, card2 members_ykhy and card3 cz_jkhy.
                if (isRecharge1201) {
                    card1Image = R.mipmap.members_pthy;
                } else {
                    card1Image = R.mipmap.cz_bthy;
                }
                if (isRecharge1202) {
                    card2Image = R.mipmap.members_ykhy;
                } else {
                    card2Image = R.mipmap.cz_ykhy;
                }
                if (isRecharge1203) {
                    card3Image = R.mipmap.members_jkhy;
                } else {
                    card3Image = R.mipmap.cz_jkhy;
                }
            } else {
                // These zeros are never applied, because the card images are written only under
                // the same mask 0xc00002.
                card1Image = 0;
                card3Image = 0;
                card2Image = 0;
            }
            // The ten click commands are plain view-model fields, not observables, so they are
            // read only when the view model is replaced or on a full refresh. Assigning a new
            // command to one of these fields later does not reach the views until setViewModel or
            // invalidateAll runs.
            if ((dirtyFlags & 0xc00000L) != 0 && viewModel != null) {
                cardClick3 = viewModel.cardClick3;
                onBackClick = viewModel.onBackClick;
                agreementClick = viewModel.agreementClick;
                addBirthClick = viewModel.addBirthClick;
                payClick = viewModel.payClick;
                cardClick1 = viewModel.cardClick1;
                toMemberListClick = viewModel.toMemberListClick;
                historyClick = viewModel.historyClick;
                buyEightWordWithGodClick = viewModel.buyEightWordWithGodClick;
                cardClick2 = viewModel.cardClick2;
            } else {
                payClick = null;
                cardClick2 = null;
                cardClick1 = null;
                cardClick3 = null;
                onBackClick = null;
                agreementClick = null;
                addBirthClick = null;
                toMemberListClick = null;
                historyClick = null;
                buyEightWordWithGodClick = null;
            }
            if ((dirtyFlags & 0xc00008L) != 0) {
                ObservableField<Integer> rightImg;
                if (viewModel != null) {
                    rightImg = viewModel.rightImg;
                } else {
                    rightImg = null;
                }
                updateRegistration(3, rightImg);
                // safeUnbox turns a null field or value into 0, which is then passed on as the
                // image resource.
                rightImgRes = ViewDataBinding.safeUnbox(rightImg != null ? rightImg.get() : null);
            } else {
                rightImgRes = 0;
            }
            if ((dirtyFlags & 0xc00010L) != 0) {
                ObservableField<String> saveMoney;
                if (viewModel != null) {
                    saveMoney = viewModel.saveMoney;
                } else {
                    saveMoney = null;
                }
                updateRegistration(4, saveMoney);
                if (saveMoney != null) {
                    saveMoneyText = saveMoney.get();
                } else {
                    saveMoneyText = null;
                }
            } else {
                saveMoneyText = null;
            }
            // itemBinding is read together with the list. A changed itemBinding therefore takes
            // effect only when the list changes, the view model is replaced or everything is
            // refreshed.
            if ((dirtyFlags & 0xc80000L) != 0) {
                if (viewModel != null) {
                    itemBinding = viewModel.itemBinding;
                    observableList = viewModel.observableList;
                } else {
                    observableList = null;
                    itemBinding = null;
                }
                // Only the list is registered; itemBinding has no listener of its own.
                updateRegistration(19, observableList);
            } else {
                observableList = null;
                itemBinding = null;
            }
            // The mask adds fromDayLuck's bit 0x100000, so showRightImg is read again even when
            // only fromDayLuck changed, because the day-luck image needs both values.
            long showRightImgDirty = dirtyFlags & 0xd00020L;
            if (showRightImgDirty != 0) {
                ObservableField<Boolean> showRightImg;
                if (viewModel != null) {
                    showRightImg = viewModel.showRightImg;
                } else {
                    showRightImg = null;
                }
                updateRegistration(5, showRightImg);
                showRightImgValue = ViewDataBinding.safeUnbox(showRightImg != null ? showRightImg.get() : null);
                long rightImgDirty = dirtyFlags & 0xc00020L;
                if (rightImgDirty != 0) {
                    dirtyFlags_1 |= showRightImgValue ? 32L : 16L;
                }
                if (showRightImgDirty != 0) {
                    // Bit 0x20000 of the second word is set only when showRightImg is true. It is
                    // tested later to decide whether fromDayLuck is read at all.
                    dirtyFlags_1 |= showRightImgValue ? 131072L : 65536L;
                }
                // The result is GONE (8) only when showRightImg's own mask is dirty and the flag
                // is false. If only fromDayLuck changed, the value stays 0, but mboundView28 is
                // not written because its mask 0xc00020 does not match.
                if (rightImgDirty != 0 && !showRightImgValue) {
                    rightImgVisibility = 8;
                } else {
                    rightImgVisibility = 0;
                }
            } else {
                showRightImgValue = false;
                rightImgVisibility = 0;
            }
            if ((dirtyFlags & 0xc00040L) != 0) {
                ObservableField<SpannableStringBuilder> leftStr;
                if (viewModel != null) {
                    leftStr = viewModel.leftStr;
                } else {
                    leftStr = null;
                }
                updateRegistration(6, leftStr);
                if (leftStr != null) {
                    leftText = leftStr.get();
                } else {
                    leftText = null;
                }
            } else {
                leftText = null;
            }
            if ((dirtyFlags & 0xc00080L) != 0) {
                ObservableField<Integer> tvTop;
                if (viewModel != null) {
                    tvTop = viewModel.tvTop;
                } else {
                    tvTop = null;
                }
                updateRegistration(7, tvTop);
                tvTopMargin = ViewDataBinding.safeUnbox(tvTop != null ? tvTop.get() : null);
            } else {
                tvTopMargin = 0;
            }
            long showBuyBtnDirty = dirtyFlags & 0xc00100L;
            if (showBuyBtnDirty != 0) {
                ObservableField<Boolean> showBuyBtn;
                if (viewModel != null) {
                    showBuyBtn = viewModel.showBuyBtn;
                } else {
                    showBuyBtn = null;
                }
                updateRegistration(8, showBuyBtn);
                // A null field or value counts as false.
                boolean showBuyBtnValue = ViewDataBinding.safeUnbox(showBuyBtn != null ? showBuyBtn.get() : null);
                if (showBuyBtnDirty != 0) {
                    long visibilityFlags;
                    long paddingFlag;
                    if (showBuyBtnValue) {
                        visibilityFlags = dirtyFlags | 0x80000000000L;
                        paddingFlag = 36028797018963968L;
                    } else {
                        visibilityFlags = dirtyFlags | 0x40000000000L;
                        paddingFlag = 18014398509481984L;
                    }
                    dirtyFlags = visibilityFlags | paddingFlag;
                }
                // True shows mboundView36 (0) and gives tvCustomer a left padding of 100; false
                // hides mboundView36 (8) and uses a padding of 20.
                if (showBuyBtnValue) {
                    buyBtnVisibility = 0;
                } else {
                    buyBtnVisibility = 8;
                }
                if (showBuyBtnValue) {
                    customerPaddingLeft = 100;
                } else {
                    customerPaddingLeft = 20;
                }
            } else {
                customerPaddingLeft = 0;
                buyBtnVisibility = 0;
            }
            if ((dirtyFlags & 0xc00200L) != 0) {
                ObservableField<SpannableStringBuilder> payPriceSb;
                if (viewModel != null) {
                    payPriceSb = viewModel.payPriceSb;
                } else {
                    payPriceSb = null;
                }
                updateRegistration(9, payPriceSb);
                if (payPriceSb != null) {
                    payPriceText = payPriceSb.get();
                } else {
                    payPriceText = null;
                }
            } else {
                payPriceText = null;
            }
            // The mask also holds memberCount's bit 0x4 and isBlack's bit 0x20000, so the level is
            // read again whenever derived values combine it with either input. A null level
            // unboxes to 0.
            if ((dirtyFlags & 0xc20404L) != 0) {
                ObservableField<Integer> memberLevel;
                if (viewModel != null) {
                    memberLevel = viewModel.memberLevel;
                } else {
                    memberLevel = null;
                }
                updateRegistration(10, memberLevel);
                memberLevelValue = ViewDataBinding.safeUnbox(memberLevel != null ? memberLevel.get() : null);
                long levelSetDirty = dirtyFlags & 0xc00404L;
                if (levelSetDirty != 0) {
                    // memberLevelSet means the level is anything but -1. The markers set below
                    // record that choice, and two of them, 0x200000000 and 0x200000000000, decide
                    // later whether memberCount is read.
                    if (memberLevelValue != -1) {
                        memberLevelSet = 1;
                    } else {
                        memberLevelSet = 0;
                    }
                    if (levelSetDirty != 0) {
                        long countFlags;
                        long countFlag;
                        if (memberLevelSet != 0) {
                            countFlags = dirtyFlags | 0x200000000L;
                            countFlag = 35184372088832L;
                        } else {
                            countFlags = dirtyFlags | 0x100000000L;
                            countFlag = 17592186044416L;
                        }
                        dirtyFlags = countFlags | countFlag;
                    }
                } else {
                    memberLevelSet = 0;
                }
                // Level 0 is tracked on its own because the banner treats it like level 1.
                long levelZeroDirty = dirtyFlags & 0xc00400L;
                if (levelZeroDirty != 0) {
                    if (memberLevelValue == 0) {
                        memberLevelIsZero = 1;
                    } else {
                        memberLevelIsZero = 0;
                    }
                    if (levelZeroDirty != 0) {
                        if (memberLevelIsZero != 0) {
                            // Marker 0x400000000000 means the level is not 0; it is tested later
                            // before the check for level 1.
                            dirtyFlags |= 0x800000000000L;
                        } else {
                            dirtyFlags |= 0x400000000000L;
                        }
                    }
                } else {
                    memberLevelIsZero = 0;
                }
                long levelDirty = dirtyFlags & 0xc20400L;
                if (levelDirty != 0) {
                    // Level -1 is the no-level state and level 2 selects the second-level views.
                    // Each test is kept as 0 or 1 so later steps can combine them.
                    if (memberLevelValue == -1) {
                        memberLevelNone = 1;
                    } else {
                        memberLevelNone = 0;
                    }
                    if (memberLevelValue == 2) {
                        memberLevelTwo = 1;
                    } else {
                        memberLevelTwo = 0;
                    }
                    if (levelDirty != 0) {
                        dirtyFlags |= memberLevelNone != 0 ? 2199023255552L : 1099511627776L;
                    }
                    if ((dirtyFlags & 0xc00400L) != 0) {
                        long levelFlags;
                        long levelFlag;
                        if (memberLevelNone != 0) {
                            levelFlags = dirtyFlags_1 | 2L;
                            levelFlag = 8192L;
                        } else {
                            levelFlags = dirtyFlags_1 | 1L;
                            levelFlag = 4096L;
                        }
                        dirtyFlags_1 = levelFlags | levelFlag;
                    }
                    // Marker 0x4000000000000 is set when the level is not 2. It later causes
                    // isBlack to be read again, so the card style sees the current flag even when
                    // only the level changed.
                    if ((dirtyFlags & 0xc20400L) != 0) {
                        if (memberLevelTwo != 0) {
                            dirtyFlags |= 0x8000000000000L;
                        } else {
                            dirtyFlags |= 0x4000000000000L;
                        }
                    }
                    long levelViewsDirty = dirtyFlags & 0xc00400L;
                    if (levelViewsDirty != 0) {
                        dirtyFlags_1 |= memberLevelTwo != 0 ? 524288L : 262144L;
                    }
                    // Level -1 shows mboundView2 and mboundView13 and hides mboundView17, and
                    // level 2 shows mboundView19. For example, level 3 shows only mboundView17 of
                    // these four views.
                    if (levelViewsDirty != 0) {
                        if (memberLevelNone != 0) {
                            levelVisibility = 8;
                        } else {
                            levelVisibility = 0;
                        }
                        if (memberLevelNone != 0) {
                            noLevelVisibility = 0;
                        } else {
                            noLevelVisibility = 8;
                        }
                        if (memberLevelTwo != 0) {
                            levelTwoVisibility = 0;
                        } else {
                            levelTwoVisibility = 8;
                        }
                    } else {
                        // Reached when isBlack changed without the level's own bits. These zeros
                        // are not written, because the level views use mask 0xc00400.
                        levelVisibility = 0;
                        noLevelVisibility = 0;
                        levelTwoVisibility = 0;
                    }
                } else {
                    // Reached when only memberCount changed. The level-derived flags stay 0 here,
                    // while memberLevelSet above still reflects the level.
                    memberLevelNone = 0;
                    levelVisibility = 0;
                    memberLevelTwo = 0;
                    noLevelVisibility = 0;
                    levelTwoVisibility = 0;
                }
            } else {
                memberLevelValue = 0;
                memberLevelNone = 0;
                levelVisibility = 0;
                memberLevelTwo = 0;
                memberLevelIsZero = 0;
                memberLevelSet = 0;
                noLevelVisibility = 0;
                levelTwoVisibility = 0;
            }
            // name, memberId, memberName and memberUserStr are passed through unchanged. A null
            // field or value hands null to the text adapter.
            if ((dirtyFlags & 0xc00800L) != 0) {
                ObservableField<String> name;
                if (viewModel != null) {
                    name = viewModel.name;
                } else {
                    name = null;
                }
                updateRegistration(11, name);
                if (name != null) {
                    nameText = name.get();
                } else {
                    nameText = null;
                }
            } else {
                nameText = null;
            }
            if ((dirtyFlags & 0xc01000L) != 0) {
                ObservableField<String> memberId;
                if (viewModel != null) {
                    memberId = viewModel.memberId;
                } else {
                    memberId = null;
                }
                updateRegistration(12, memberId);
                if (memberId != null) {
                    memberIdText = memberId.get();
                } else {
                    memberIdText = null;
                }
            } else {
                memberIdText = null;
            }
            // A null or false value hides mboundView30 (8); true shows it (0).
            long showRightListDirty = dirtyFlags & 0xc02000L;
            if (showRightListDirty != 0) {
                ObservableField<Boolean> showRightList;
                if (viewModel != null) {
                    showRightList = viewModel.showRightList;
                } else {
                    showRightList = null;
                }
                updateRegistration(13, showRightList);
                boolean showRightListValue = ViewDataBinding.safeUnbox(showRightList != null ? showRightList.get() : null);
                if (showRightListDirty != 0) {
                    dirtyFlags_1 |= showRightListValue ? 512L : 256L;
                }
                if (!showRightListValue) {
                    rightListVisibility = 8;
                } else {
                    rightListVisibility = 0;
                }
            } else {
                rightListVisibility = 0;
            }
            if ((dirtyFlags & 0xc04000L) != 0) {
                ObservableField<String> memberName;
                if (viewModel != null) {
                    memberName = viewModel.memberName;
                } else {
                    memberName = null;
                }
                updateRegistration(14, memberName);
                if (memberName != null) {
                    memberNameText = memberName.get();
                } else {
                    memberNameText = null;
                }
            } else {
                memberNameText = null;
            }
            long memberSexDirty = dirtyFlags & 0xc08000L;
            if (memberSexDirty != 0) {
                ObservableField<String> memberSex;
                if (viewModel != null) {
                    memberSex = viewModel.memberSex;
                } else {
                    memberSex = null;
                }
                updateRegistration(15, memberSex);
                // The value is compared with a fixed string. Anything else, including null,
                // selects icon_female.
                boolean isMale = "\u7537".equals(memberSex != null ? memberSex.get() : null);
                if (memberSexDirty != 0) {
                    dirtyFlags |= isMale ? 137438953472L : 68719476736L;
                }
                sexIcon = isMale ? R.mipmap.icon_male : R.mipmap.icon_female;
            } else {
                sexIcon = 0;
            }
            if ((dirtyFlags & 0xc10000L) != 0) {
                ObservableField<String> memberUserStr;
                if (viewModel != null) {
                    memberUserStr = viewModel.memberUserStr;
                } else {
                    memberUserStr = null;
                }
                updateRegistration(16, memberUserStr);
                if (memberUserStr != null) {
                    memberUserText = memberUserStr.get();
                } else {
                    memberUserText = null;
                }
            } else {
                memberUserText = null;
            }
            // isBlack and its boxed value stay in outer locals because later blocks may re-read
            // and reuse them.
            long isBlackDirty = dirtyFlags & 0xc20000L;
            if (isBlackDirty != 0) {
                if (viewModel != null) {
                    isBlack = viewModel.isBlack;
                } else {
                    isBlack = null;
                }
                updateRegistration(17, isBlack);
                if (isBlack != null) {
                    isBlackBoxed = isBlack.get();
                } else {
                    isBlackBoxed = null;
                }
                isBlackValue = ViewDataBinding.safeUnbox(isBlackBoxed);
                if (isBlackDirty != 0) {
                    long blackFlag;
                    if (isBlackValue) {
                        dirtyFlags = dirtyFlags | 0x2000000L | 0x20000000000000L;
                        blackFlag = 32768L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x1000000L | 0x10000000000000L;
                        blackFlag = 16384L;
                    }
                    dirtyFlags_1 |= blackFlag;
                }
                // A true flag shows mboundView23 and gives the mboundView32 text size 14 in
                // color_orange. False hides mboundView23 and uses size 16 in colorPrimaryNew.
                if (isBlackValue) {
                    blackLineVisibility = 0;
                } else {
                    blackLineVisibility = 8;
                }
                if (isBlackValue) {
                    agreementTextSize = 14;
                } else {
                    agreementTextSize = 16;
                }
                // getColorFromResource resolves the colour through the given view's context.
                agreementColor = getColorFromResource(mboundView32,
                        isBlackValue ? R.color.color_orange : R.color.colorPrimaryNew);
            } else {
                isBlack = null;
                isBlackBoxed = null;
                blackLineVisibility = 0;
                agreementColor = 0;
                agreementTextSize = 0;
                isBlackValue = false;
            }
            long showRootDirty = dirtyFlags & 0xc40000L;
            if (showRootDirty != 0) {
                ObservableField<Boolean> showRoot;
                if (viewModel != null) {
                    showRoot = viewModel.showRoot;
                } else {
                    showRoot = null;
                }
                updateRegistration(18, showRoot);
                boolean showRootValue = ViewDataBinding.safeUnbox(showRoot != null ? showRoot.get() : null);
                if (showRootDirty != 0) {
                    // Long.MIN_VALUE is bit 63, the marker for a true showRoot; bit 62 marks
                    // false.
                    dirtyFlags |= showRootValue ? Long.MIN_VALUE : 4611686018427387904L;
                }
                // llRoot is hidden (8) unless showRoot is true, so a null field or value hides it.
                if (!showRootValue) {
                    rootVisibility = 8;
                } else {
                    rootVisibility = 0;
                }
            } else {
                rootVisibility = 0;
            }
            // Mask 0xe00000 is the avatar bit plus the view-model and full-refresh bits.
            if ((dirtyFlags & 0xe00000L) != 0) {
                ObservableField<String> avatar;
                if (viewModel != null) {
                    avatar = viewModel.avatar;
                } else {
                    avatar = null;
                }
                updateRegistration(21, avatar);
                if (avatar != null) {
                    avatarUrl = avatar.get();
                } else {
                    avatarUrl = null;
                }
            } else {
                avatarUrl = null;
            }
        } else {
            // With none of the low 24 bits set, no apply mask below can match. These values exist
            // only to satisfy Java's definite-assignment rule.
            buyEightWordWithGodClick = null;
            addBirthClick = null;
            cardClick2 = null;
            historyClick = null;
            onBackClick = null;
            agreementClick = null;
            cardClick1 = null;
            cardClick3 = null;
            expireText = null;
            leftText = null;
            observableList = null;
            memberNameText = null;
            memberIdText = null;
            nameText = null;
            saveMoneyText = null;
            itemBinding = null;
            payPriceText = null;
            avatarUrl = null;
            memberUserText = null;
            toMemberListClick = null;
            payClick = null;
            isBlack = null;
            isBlackBoxed = null;
            noLevelVisibility = 0;
            levelTwoVisibility = 0;
            levelVisibility = 0;
            memberLevelValue = 0;
            memberLevelTwo = 0;
            showRightImgValue = false;
            card3Image = 0;
            card2Image = 0;
            rootVisibility = 0;
            memberLevelIsZero = 0;
            memberLevelSet = 0;
            memberLevelNone = 0;
            isBlackValue = false;
            card1Image = 0;
            blackLineVisibility = 0;
            agreementColor = 0;
            agreementTextSize = 0;
            tvTopMargin = 0;
            rightImgVisibility = 0;
            rightImgRes = 0;
            rightListVisibility = 0;
            buyBtnVisibility = 0;
            customerPaddingLeft = 0;
            sexIcon = 0;
        }
        // noneOrLevelTwo is 1 for level -1 or level 2. Marker 0x4000000000, set when it is 0,
        // later decides whether isBlack is re-read for the member icon.
        long noneOrTwoDirty = dirtyFlags & 0xc20400L;
        int noneOrLevelTwo;
        if (noneOrTwoDirty != 0) {
            if (memberLevelNone != 0) {
                noneOrLevelTwo = 1;
            } else {
                noneOrLevelTwo = memberLevelTwo;
            }
            if (noneOrTwoDirty != 0) {
                dirtyFlags |= noneOrLevelTwo != 0 ? 549755813888L : 274877906944L;
            }
        } else {
            noneOrLevelTwo = 0;
        }
        int noMembers;
        int hasMembers;
        // memberCount is read only when the level block's markers say the level is not -1.
        // Otherwise both results stay 0 and this pass does not re-register the count.
        if ((dirtyFlags & 0x200200000000L) != 0) {
            ObservableField<Integer> memberCount;
            if (viewModel != null) {
                memberCount = viewModel.memberCount;
            } else {
                memberCount = null;
            }
            updateRegistration(2, memberCount);
            int memberCountValue = ViewDataBinding.safeUnbox(memberCount != null ? memberCount.get() : null);
            // noMembers needs a count of exactly 0 and hasMembers needs a positive count, so a
            // negative count sets neither.
            if ((dirtyFlags & 0x200000000L) != 0 && memberCountValue == 0) {
                noMembers = 1;
            } else {
                noMembers = 0;
            }
            hasMembers = (dirtyFlags & 0x200000000000L) != 0 && memberCountValue > 0 ? 1 : 0;
        } else {
            hasMembers = 0;
            noMembers = 0;
        }
        int lowLevel;
        // Level 1 together with the not-zero marker sets lowLevel. Level 0 is added further down,
        // so the banner shows for levels 0 and 1.
        if ((dirtyFlags & 0x400000000000L) != 0 && memberLevelValue == 1) {
            lowLevel = 1;
        } else {
            lowLevel = 0;
        }
        // Runs when the level is not 2. isBlack is read and registered again, so the dark-card
        // choice below uses its current value even when only the level changed and the isBlack
        // block above did not run.
        if ((dirtyFlags & 0x4000000000000L) != 0) {
            if (viewModel != null) {
                isBlack = viewModel.isBlack;
            }
            updateRegistration(17, isBlack);
            if (isBlack != null) {
                isBlackBoxed = isBlack.get();
            }
            isBlackValue = ViewDataBinding.safeUnbox(isBlackBoxed);
            // The same marker bits as in the isBlack block are recorded again for the value just
            // read.
            if ((dirtyFlags & 0xc20000L) != 0) {
                long blackFlag;
                if (isBlackValue) {
                    dirtyFlags = dirtyFlags | 0x2000000L | 0x20000000000000L;
                    blackFlag = 32768L;
                } else {
                    dirtyFlags = dirtyFlags | 0x1000000L | 0x10000000000000L;
                    blackFlag = 16384L;
                }
                dirtyFlags_1 |= blackFlag;
            }
        }
        boolean fromDayLuckValue;
        // fromDayLuck is read only when showRightImg was true in this pass; otherwise it stays
        // false and the day-luck image is hidden.
        if ((dirtyFlags_1 & 0x20000L) != 0) {
            ObservableField<Boolean> fromDayLuck;
            if (viewModel != null) {
                fromDayLuck = viewModel.fromDayLuck;
            } else {
                fromDayLuck = null;
            }
            updateRegistration(20, fromDayLuck);
            fromDayLuckValue = ViewDataBinding.safeUnbox(fromDayLuck != null ? fromDayLuck.get() : null);
        } else {
            fromDayLuckValue = false;
        }
        long levelCountDirty = dirtyFlags & 0xc00404L;
        int addMemberVisibility;
        int memberInfoVisibility;
        if (levelCountDirty != 0) {
            // A level of -1 forces both member rows off whatever the count is, so with level -1
            // both mboundView11 and mboundView6 are hidden.
            if (memberLevelSet == 0) {
                noMembers = 0;
            }
            if (memberLevelSet == 0) {
                hasMembers = 0;
            }
            if (levelCountDirty != 0) {
                dirtyFlags |= noMembers != 0 ? 144115188075855872L : 72057594037927936L;
            }
            if ((dirtyFlags & 0xc00404L) != 0) {
                dirtyFlags |= hasMembers != 0 ? 34359738368L : 17179869184L;
            }
            // For example, level 1 with count 0 shows mboundView11 and hides mboundView6, and
            // level 1 with count 3 does the reverse.
            addMemberVisibility = noMembers != 0 ? 0 : 8;
            if (hasMembers == 0) {
                memberInfoVisibility = 8;
            } else {
                memberInfoVisibility = 0;
            }
        } else {
            addMemberVisibility = 0;
            memberInfoVisibility = 0;
        }
        // The banner is shown (0) for levels 0 and 1 and hidden (8) for -1, 2 or any other level.
        // For level 0, memberLevelIsZero forces lowLevel here.
        long bannerDirty = dirtyFlags & 0xc00400L;
        int bannerVisibility;
        if (bannerDirty != 0) {
            // level 0 also counts as a low level
            if (memberLevelIsZero != 0) {
                lowLevel = 1;
            }
            if (bannerDirty != 0) {
                dirtyFlags |= lowLevel != 0 ? 576460752303423488L : 288230376151711744L;
            }
            bannerVisibility = lowLevel != 0 ? 0 : 8;
        } else {
            bannerVisibility = 0;
        }
        long cardStyleDirty = dirtyFlags & 0xc20400L;
        int cardTextColor;
        int cardBackColor;
        String headerBackColor;
        if (cardStyleDirty != 0) {
            boolean darkCard;
            // Level 2 or a true isBlack selects the dark card: header colour #1B1B23,
            // bg_black_member behind mboundView26 and color_orange text on mboundView27. Otherwise
            // the header gets an empty colour string, the card white and the text text35.
            if (memberLevelTwo != 0) {
                darkCard = true;
            } else {
                darkCard = isBlackValue;
            }
            if (cardStyleDirty != 0) {
                long backFlags;
                long textFlag;
                if (darkCard) {
                    backFlags = dirtyFlags | 0x8000000L;
                    textFlag = 536870912L;
                } else {
                    backFlags = dirtyFlags | 0x4000000L;
                    textFlag = 268435456L;
                }
                dirtyFlags = backFlags | textFlag;
            }
            cardBackColor = getColorFromResource(mboundView26, darkCard ? R.color.bg_black_member : R.color.white);
            if (darkCard) {
                headerBackColor = "#1B1B23";
            } else {
                headerBackColor = "";
            }
            TextView cardTextView;
            int cardTextColorRes;
            if (darkCard) {
                cardTextView = this.mboundView27;
                cardTextColorRes = R.color.color_orange;
            } else {
                cardTextView = this.mboundView27;
                cardTextColorRes = R.color.text35;
            }
            // Only the colour resource differs between the two branches; the view is mboundView27
            // in both.
            cardTextColor = getColorFromResource(cardTextView, cardTextColorRes);
        } else {
            headerBackColor = null;
            cardBackColor = 0;
            cardTextColor = 0;
        }
        // mboundView29 shows (0) only when both showRightImg and fromDayLuck are true; any other
        // combination hides it (8).
        int dayLuckImgVisibility = (dirtyFlags & 0xd00020L) != 0 ? ((!showRightImgValue ? false : fromDayLuckValue) ? 0 : 8) : 0;
        // Runs when noneOrLevelTwo is 0. isBlack is read again, falling back to the boxed value
        // kept earlier when the field is null, so the member icon below sees the current flag.
        if ((dirtyFlags & 0x4000000000L) != 0) {
            if (viewModel != null) {
                isBlack = viewModel.isBlack;
            }
            updateRegistration(17, isBlack);
            isBlackValue = ViewDataBinding.safeUnbox(isBlack != null ? isBlack.get() : isBlackBoxed);
            if ((dirtyFlags & 0xc20000L) != 0) {
                if (isBlackValue) {
                    dirtyFlags = dirtyFlags | 0x2000000L | 0x20000000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x1000000L | 0x10000000000000L;
                }
            }
        }
        long memberIconDirty = dirtyFlags & 0xc20400L;
        int memberIconVisibility;
        if (memberIconDirty != 0) {
            // Level -1 or 2 overrides the flag to true, so the icon hides for those levels
            // whatever isBlack holds.
            if (noneOrLevelTwo != 0) {
                isBlackValue = true;
            }
            if (memberIconDirty != 0) {
                dirtyFlags |= isBlackValue ? 2147483648L : 1073741824L;
            }
            if (isBlackValue) {
                // INVISIBLE (4), not GONE, so mboundView25 keeps its place in the layout. For
                // example, level 3 with isBlack false leaves it visible (0).
                memberIconVisibility = 4;
            } else {
                memberIconVisibility = 0;
            }
        } else {
            memberIconVisibility = 0;
        }
        // batch finished
        if ((dirtyFlags & 0xc00400L) != 0) {
            // The level-driven views share mask 0xc00400, the same mask under which their values
            // were derived.
            this.banner2.setVisibility(bannerVisibility);
            this.mboundView13.setVisibility(noLevelVisibility);
            this.mboundView17.setVisibility(levelVisibility);
            this.mboundView19.setVisibility(levelTwoVisibility);
            this.mboundView2.setVisibility(noLevelVisibility);
        }
        if ((dirtyFlags & 0xc00000L) != 0) {
            // Every command is bound with a false third argument. A null command, as after a null
            // view model, is passed through to the adapter.
            ViewAdapter.onClickCommand(this.iv, buyEightWordWithGodClick, false);
            ViewAdapter.onClickCommand(this.ivBack, onBackClick, false);
            ViewAdapter.onClickCommand(this.mboundView12, addBirthClick, false);
            ViewAdapter.onClickCommand(this.mboundView14, cardClick1, false);
            ViewAdapter.onClickCommand(this.mboundView15, cardClick2, false);
            ViewAdapter.onClickCommand(this.mboundView16, cardClick3, false);
            ViewAdapter.onClickCommand(this.mboundView32, agreementClick, false);
            ViewAdapter.onClickCommand(this.mboundView35, historyClick, false);
            ViewAdapter.onClickCommand(this.mboundView37, payClick, false);
            ViewAdapter.onClickCommand(this.mboundView9, toMemberListClick, false);
        }
        if ((dirtyFlags & 0xc40000L) != 0) {
            // llRoot follows showRoot alone.
            this.llRoot.setVisibility(rootVisibility);
        }
        if ((dirtyFlags & 0xc10000L) != 0) {
            // mboundView10 shows memberUserStr as plain text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, memberUserText);
        }
        if ((dirtyFlags & 0xc00404L) != 0) {
            // The two member rows use mask 0xc00404 because they depend on both the level and the
            // count.
            this.mboundView11.setVisibility(addMemberVisibility);
            this.mboundView6.setVisibility(memberInfoVisibility);
        }
        if ((dirtyFlags & 0xc00002L) != 0) {
            String noUrl = (String) null;
            // Each card image is passed as a resource id, with a null URL and zeros for the two
            // middle arguments.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView14, noUrl, 0, 0, card1Image);
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView15, noUrl, 0, 0, card2Image);
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView16, noUrl, 0, 0, card3Image);
        }
        if ((dirtyFlags & 0xc20000L) != 0) {
            // The black line, the agreement colour and the agreement text size all follow isBlack
            // alone.
            this.mboundView23.setVisibility(blackLineVisibility);
            this.mboundView32.setTextColor(agreementColor);
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setTextSize(this.mboundView32, agreementTextSize);
        }
        if ((dirtyFlags & 0xc20400L) != 0) {
            // The header colour is passed as a string: #1B1B23 for a dark card, or an empty string
            // otherwise.
            ViewAdapter.setbackColor(this.mboundView24, headerBackColor);
            this.mboundView25.setVisibility(memberIconVisibility);
            me.goldze.mvvmhabit.binding.viewadapter.shadow.ViewAdapter.setbackColor(this.mboundView26, cardBackColor);
            this.mboundView27.setTextColor(cardTextColor);
        }
        if ((dirtyFlags & 0xc00080L) != 0) {
            // tvTop's value, 0 when null, becomes mboundView27's top margin.
            ViewAdapter.setTopMargin(this.mboundView27, tvTopMargin);
        }
        if ((dirtyFlags & 0xc00020L) != 0) {
            // mboundView28's visibility and image use separate masks, so a change of rightImg
            // alone only swaps the resource.
            this.mboundView28.setVisibility(rightImgVisibility);
        }
        if ((dirtyFlags & 0xc00008L) != 0) {
            // rightImg's value, 0 when null, is passed as the image resource with a null URL.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView28, (String) null, 0, 0,
                    rightImgRes);
        }
        if ((dirtyFlags & 0xd00020L) != 0) {
            // The day-luck image uses mask 0xd00020, so it updates when either of its two flags
            // changes.
            this.mboundView29.setVisibility(dayLuckImgVisibility);
        }
        if ((dirtyFlags & 0xe00000L) != 0) {
            // mboundView3 and mboundView7 both get the avatar URL as a circle image. mboundView7
            // also receives the sex icon under mask 0xc08000 further down.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageCircleUri(this.mboundView3, avatarUrl, 0);
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageCircleUri(this.mboundView7, avatarUrl, 0);
        }
        if ((dirtyFlags & 0xc02000L) != 0) {
            // mboundView30 follows showRightList alone.
            this.mboundView30.setVisibility(rightListVisibility);
        }
        if ((dirtyFlags & 0xc00100L) != 0) {
            // The buy row's visibility and tvCustomer's left padding change together, both driven
            // by showBuyBtn.
            this.mboundView36.setVisibility(buyBtnVisibility);
            ViewAdapter.setPaddingLeft(this.tvCustomer, customerPaddingLeft);
        }
        if ((dirtyFlags & 0xc00200L) != 0) {
            // The payPriceSb SpannableStringBuilder goes to setSpanText for mboundView38.
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setSpanText(this.mboundView38, payPriceText);
        }
        if ((dirtyFlags & 0xc00010L) != 0) {
            // mboundView39 shows saveMoney as plain text; a null value is passed through.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView39, saveMoneyText);
        }
        if ((dirtyFlags & 0xc00800L) != 0) {
            // mboundView4 shows name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, nameText);
        }
        if ((dirtyFlags & 0xc01000L) != 0) {
            // mboundView5 shows memberId.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, memberIdText);
        }
        if ((dirtyFlags & 0xc08000L) != 0) {
            // The sex icon resource is passed with a null URL; it changes only with memberSex, the
            // view model or a full refresh.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView7, (String) null, 0, 0, sexIcon);
        }
        if ((dirtyFlags & 0xc04000L) != 0) {
            // mboundView8 shows memberName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, memberNameText);
        }
        if ((dirtyFlags & 0x800000L) != 0) {
            // Only the full-refresh bit installs the layout manager. It is therefore set after
            // construction or on a later invalidateAll, and never on a view-model change alone.
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.rv,
                    LayoutManagers.scrollLinear(1, false));
        }
        if ((dirtyFlags & 0xc80000L) != 0) {
            // Re-sets the RecyclerView adapter with the current item binding and list. The four
            // trailing nulls supply no adapter, item ids, view-holder factory or differ config of
            // this binding's own.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rv, itemBinding, observableList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
        }
        if ((dirtyFlags & 0xc00001L) != 0) {
            // tvExpire gets the expiry text built at the top of the pass, including its fixed
            // suffix.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExpire, expireText);
        }
        if ((dirtyFlags & 0xc00040L) != 0) {
            // tvLeft receives leftStr's SpannableStringBuilder through setSpanText.
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setSpanText(this.tvLeft, leftText);
        }
    }
}
