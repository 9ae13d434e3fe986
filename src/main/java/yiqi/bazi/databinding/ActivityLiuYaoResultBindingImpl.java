/*
 * Binds a LiuYaoResultVM to a screen whose views fill 192 slots: the constructor resolves each
 * slot once, and executeBindings copies view-model values into the views. The view model's
 * observable fields mData, title, itemDataList, showCollect, showCollected, remarkStr and sharing
 * are registered under local ids 0 to 6. A change to one of them sets one bit in mDirtyFlags,
 * while setViewModel and invalidateAll set the 0x80 and 0x100 bits. executeBindings takes and
 * clears those bits under the object lock, recomputes only the groups whose bits are set, and
 * writes them to views. Two inverse listeners carry edited remark and title text back into the
 * view model.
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
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;
import me.goldze.mvvmhabit.pojo.LiuYaoResultVo;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.mvvm.liuyao.vm.ItemRemarkVM;
import yiqi.bazi.mvvm.liuyao.vm.LiuYaoResultVM;

/**
 * Bits of mDirtyFlags used here: 0x1 mData, 0x2 title, 0x4 itemDataList, 0x8 showCollect, 0x10
 * showCollected, 0x20 remarkStr, 0x40 sharing, 0x80 a view model replaced through setViewModel,
 * and 0x100 a full refresh from invalidateAll. Each view group in executeBindings tests a mask
 * made of its own bit plus 0x180. Swapping the view model or invalidating therefore refreshes
 * every group, while a single field change touches only its own group. The super class holds
 * mViewModel and the views named by layout ids: ivApp, ivBack, tvTitle and the two container
 * views.
 */
public class ActivityLiuYaoResultBindingImpl extends ActivityLiuYaoResultBinding  {

    /**
     * No included layout brings its own binding, so mapBindings receives null here and creates no
     * nested binding objects.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that carry a layout id but no binding expression of their own. mapBindings uses
     * this table to put them into the bindings array at fixed slots after the tagged views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // rl_title lands in slot 190 and ll_content in slot 191. The private constructor passes
        // exactly these two slots to the super class, so the numbers here and the indexes there
        // must change together, or the base fields receive the wrong views.
        sViewsWithIds.put(R.id.rl_title, 190);
        sViewsWithIds.put(R.id.ll_content, 191);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each mboundViewN field holds the view from slot N of the array built by mapBindings. It is
     * assigned once in the private constructor and never replaced. Declarations are ordered by the
     * text of the number (10, 100, 101 ...) rather than by its value, so find a view by name, not
     * by position. Most of these TextViews only receive TextViewBindingAdapter.setText calls from
     * executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView100;
    @NonNull
    private final android.widget.TextView mboundView101;
    @NonNull
    private final android.widget.TextView mboundView102;
    @NonNull
    private final android.widget.TextView mboundView103;
    @NonNull
    private final android.widget.TextView mboundView104;
    @NonNull
    private final android.widget.TextView mboundView105;
    @NonNull
    private final android.widget.TextView mboundView106;
    @NonNull
    private final android.widget.TextView mboundView107;
    /**
     * The GuaView slots 23, 30, 40, 47, 57, 64, 74, 81, 91, 98, 108, 115, 128, 137, 146, 155, 164
     * and 173 receive only ViewAdapter.setGuaType calls. Each call passes a guaType or
     * otherGuaType value of 0 or 1 taken from one entry of the gua pan list.
     */
    @NonNull
    private final me.goldze.mvvmhabit.weight.GuaView mboundView108;
    @NonNull
    private final android.widget.TextView mboundView109;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView110;
    @NonNull
    private final android.widget.TextView mboundView111;
    @NonNull
    private final android.widget.TextView mboundView112;
    @NonNull
    private final android.widget.TextView mboundView113;
    @NonNull
    private final android.widget.TextView mboundView114;
    @NonNull
    private final me.goldze.mvvmhabit.weight.GuaView mboundView115;
    @NonNull
    private final android.widget.TextView mboundView116;
    @NonNull
    private final android.widget.TextView mboundView117;
    @NonNull
    private final android.widget.TextView mboundView118;
    @NonNull
    private final android.widget.TextView mboundView119;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView120;
    /**
     * This container goes through ViewAdapter.isVisible with notBianGua. That value is the
     * negation of the bianGuaStatsu flag passed for mboundView14, so the two containers receive
     * opposite values from the same mData pass.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView121;
    @NonNull
    private final android.widget.TextView mboundView122;
    @NonNull
    private final android.widget.TextView mboundView123;
    @NonNull
    private final android.widget.TextView mboundView124;
    @NonNull
    private final android.widget.TextView mboundView125;
    @NonNull
    private final android.widget.TextView mboundView126;
    @NonNull
    private final android.widget.TextView mboundView127;
    @NonNull
    private final me.goldze.mvvmhabit.weight.GuaView mboundView128;
    @NonNull
    private final android.widget.TextView mboundView129;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView130;
    @NonNull
    private final android.widget.TextView mboundView131;
    @NonNull
    private final android.widget.TextView mboundView132;
    @NonNull
    private final android.widget.TextView mboundView133;
    @NonNull
    private final android.widget.TextView mboundView134;
    @NonNull
    private final android.widget.TextView mboundView135;
    @NonNull
    private final android.widget.TextView mboundView136;
    @NonNull
    private final me.goldze.mvvmhabit.weight.GuaView mboundView137;
    @NonNull
    private final android.widget.TextView mboundView138;
    @NonNull
    private final android.widget.TextView mboundView139;
    /**
     * This container receives bianGuaStatsu directly, while mboundView121 receives the negated
     * value.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView140;
    @NonNull
    private final android.widget.TextView mboundView141;
    @NonNull
    private final android.widget.TextView mboundView142;
    @NonNull
    private final android.widget.TextView mboundView143;
    @NonNull
    private final android.widget.TextView mboundView144;
    @NonNull
    private final android.widget.TextView mboundView145;
    @NonNull
    private final me.goldze.mvvmhabit.weight.GuaView mboundView146;
    @NonNull
    private final android.widget.TextView mboundView147;
    @NonNull
    private final android.widget.TextView mboundView148;
    @NonNull
    private final android.widget.TextView mboundView149;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView150;
    @NonNull
    private final android.widget.TextView mboundView151;
    @NonNull
    private final android.widget.TextView mboundView152;
    @NonNull
    private final android.widget.TextView mboundView153;
    @NonNull
    private final android.widget.TextView mboundView154;
    @NonNull
    private final me.goldze.mvvmhabit.weight.GuaView mboundView155;
    @NonNull
    private final android.widget.TextView mboundView156;
    @NonNull
    private final android.widget.TextView mboundView157;
    @NonNull
    private final android.widget.TextView mboundView158;
    @NonNull
    private final android.widget.TextView mboundView159;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView160;
    @NonNull
    private final android.widget.TextView mboundView161;
    @NonNull
    private final android.widget.TextView mboundView162;
    @NonNull
    private final android.widget.TextView mboundView163;
    @NonNull
    private final me.goldze.mvvmhabit.weight.GuaView mboundView164;
    @NonNull
    private final android.widget.TextView mboundView165;
    @NonNull
    private final android.widget.TextView mboundView166;
    @NonNull
    private final android.widget.TextView mboundView167;
    @NonNull
    private final android.widget.TextView mboundView168;
    @NonNull
    private final android.widget.TextView mboundView169;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView170;
    @NonNull
    private final android.widget.TextView mboundView171;
    @NonNull
    private final android.widget.TextView mboundView172;
    @NonNull
    private final me.goldze.mvvmhabit.weight.GuaView mboundView173;
    @NonNull
    private final android.widget.TextView mboundView174;
    @NonNull
    private final android.widget.TextView mboundView175;
    @NonNull
    private final android.widget.TextView mboundView176;
    @NonNull
    private final android.widget.TextView mboundView177;
    /**
     * This is the remark editor. executeBindings pushes remarkStr into it, and
     * mboundView178androidTextAttrChanged pulls user edits back into the same ObservableField.
     * Both directions therefore share local id 5 and dirty bit 0x20.
     */
    @NonNull
    private final android.widget.EditText mboundView178;
    /**
     * Shows remarkCountText, the remark length followed by "/200". It is recomputed in the same
     * 0x20 group as the editor text, so the counter follows each edit that reaches remarkStr.
     */
    @NonNull
    private final android.widget.TextView mboundView179;
    @NonNull
    private final android.widget.TextView mboundView18;
    /**
     * This clickable ShadowLayout is bound to saveRemarkClick in the 0x180 group only. A command
     * replaced on an existing view model is not picked up until setViewModel or invalidateAll runs
     * again.
     */
    @NonNull
    private final com.lihang.ShadowLayout mboundView180;
    /**
     * This list shows ItemRemarkVM rows. Its adapter is bound in the 0x184 group from itemBinding
     * and itemDataList. Its item animator and linear layout manager are set once, in the 0x100
     * group.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView181;
    @NonNull
    private final android.widget.TextView mboundView182;
    /**
     * Shown only when benGuaDescn has at least one character. mboundView184 shows that description
     * after the "###" markers are replaced with line breaks.
     */
    @NonNull
    private final com.lihang.ShadowLayout mboundView183;
    /**
     * Shows benGuaDescnText. When benGuaDescn is null, this text stays null and the view shows
     * empty text.
     */
    @NonNull
    private final android.widget.TextView mboundView184;
    /**
     * A plain View whose visibility follows noBianGuaName: true when bianGuaName is null or empty.
     */
    @NonNull
    private final android.view.View mboundView185;
    /**
     * Shows bianGuaTitle, with visibility from hasBianGuaName. That flag is computed from the same
     * length as the flag for mboundView185 and receives the opposite value.
     */
    @NonNull
    private final android.widget.TextView mboundView186;
    /**
     * Shown when bianGuaDescn is non-empty; mboundView188 carries the converted text.
     */
    @NonNull
    private final com.lihang.ShadowLayout mboundView187;
    @NonNull
    private final android.widget.TextView mboundView188;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final me.goldze.mvvmhabit.weight.GuaView mboundView23;
    @NonNull
    private final android.widget.TextView mboundView24;
    @NonNull
    private final android.widget.TextView mboundView25;
    @NonNull
    private final android.widget.TextView mboundView26;
    @NonNull
    private final android.widget.TextView mboundView27;
    @NonNull
    private final android.widget.TextView mboundView28;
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
    private final android.widget.TextView mboundView33;
    @NonNull
    private final android.widget.TextView mboundView34;
    @NonNull
    private final android.widget.TextView mboundView35;
    @NonNull
    private final android.widget.TextView mboundView36;
    @NonNull
    private final android.widget.TextView mboundView37;
    @NonNull
    private final android.widget.TextView mboundView38;
    @NonNull
    private final android.widget.TextView mboundView39;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final me.goldze.mvvmhabit.weight.GuaView mboundView40;
    @NonNull
    private final android.widget.TextView mboundView41;
    @NonNull
    private final android.widget.TextView mboundView42;
    @NonNull
    private final android.widget.TextView mboundView43;
    @NonNull
    private final android.widget.TextView mboundView44;
    @NonNull
    private final android.widget.TextView mboundView45;
    @NonNull
    private final android.widget.TextView mboundView46;
    @NonNull
    private final me.goldze.mvvmhabit.weight.GuaView mboundView47;
    @NonNull
    private final android.widget.TextView mboundView48;
    @NonNull
    private final android.widget.TextView mboundView49;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView50;
    @NonNull
    private final android.widget.TextView mboundView51;
    @NonNull
    private final android.widget.TextView mboundView52;
    @NonNull
    private final android.widget.TextView mboundView53;
    @NonNull
    private final android.widget.TextView mboundView54;
    @NonNull
    private final android.widget.TextView mboundView55;
    @NonNull
    private final android.widget.TextView mboundView56;
    @NonNull
    private final me.goldze.mvvmhabit.weight.GuaView mboundView57;
    @NonNull
    private final android.widget.TextView mboundView58;
    @NonNull
    private final android.widget.TextView mboundView59;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView60;
    @NonNull
    private final android.widget.TextView mboundView61;
    @NonNull
    private final android.widget.TextView mboundView62;
    @NonNull
    private final android.widget.TextView mboundView63;
    @NonNull
    private final me.goldze.mvvmhabit.weight.GuaView mboundView64;
    @NonNull
    private final android.widget.TextView mboundView65;
    @NonNull
    private final android.widget.TextView mboundView66;
    @NonNull
    private final android.widget.TextView mboundView67;
    @NonNull
    private final android.widget.TextView mboundView68;
    @NonNull
    private final android.widget.TextView mboundView69;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView70;
    @NonNull
    private final android.widget.TextView mboundView71;
    @NonNull
    private final android.widget.TextView mboundView72;
    @NonNull
    private final android.widget.TextView mboundView73;
    @NonNull
    private final me.goldze.mvvmhabit.weight.GuaView mboundView74;
    @NonNull
    private final android.widget.TextView mboundView75;
    @NonNull
    private final android.widget.TextView mboundView76;
    @NonNull
    private final android.widget.TextView mboundView77;
    @NonNull
    private final android.widget.TextView mboundView78;
    @NonNull
    private final android.widget.TextView mboundView79;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView80;
    @NonNull
    private final me.goldze.mvvmhabit.weight.GuaView mboundView81;
    @NonNull
    private final android.widget.TextView mboundView82;
    @NonNull
    private final android.widget.TextView mboundView83;
    @NonNull
    private final android.widget.TextView mboundView84;
    @NonNull
    private final android.widget.TextView mboundView85;
    @NonNull
    private final android.widget.TextView mboundView86;
    @NonNull
    private final android.widget.TextView mboundView87;
    @NonNull
    private final android.widget.TextView mboundView88;
    @NonNull
    private final android.widget.TextView mboundView89;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView90;
    @NonNull
    private final me.goldze.mvvmhabit.weight.GuaView mboundView91;
    @NonNull
    private final android.widget.TextView mboundView92;
    @NonNull
    private final android.widget.TextView mboundView93;
    @NonNull
    private final android.widget.TextView mboundView94;
    @NonNull
    private final android.widget.TextView mboundView95;
    @NonNull
    private final android.widget.TextView mboundView96;
    @NonNull
    private final android.widget.TextView mboundView97;
    @NonNull
    private final me.goldze.mvvmhabit.weight.GuaView mboundView98;
    @NonNull
    private final android.widget.TextView mboundView99;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView178androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the EditText in slot 178 reports a text change through the watcher installed
        // in the 0x100 group. It reads the current text as a String. It stores the text into
        // viewModel.remarkStr only when both the view model and that field are present.
        @Override
        public void onChange() {
            // Inverse of viewModel.remarkStr.get()
            //         is viewModel.remarkStr.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView178);
            // localize variables for thread safety
            // liuYaoResultVM
            yiqi.bazi.mvvm.liuyao.vm.LiuYaoResultVM liuYaoResultVM = mViewModel;
            // liuYaoResultVM.remarkStr != null
            boolean liuYaoResultVMRemarkStrJavaLangObjectNull = false;
            // liuYaoResultVM.remarkStr
            androidx.databinding.ObservableField<java.lang.String> liuYaoResultVMRemarkStr = null;



            // With no view model bound, the edit is not recorded anywhere. The typed text stays in
            // the EditText until a later binding pass for a new view model writes that model's
            // remarkStr over it.
            liuYaoResultVMRemarkStrJavaLangObjectNull = (liuYaoResultVM) != (null);
            if (liuYaoResultVMRemarkStrJavaLangObjectNull) {


                liuYaoResultVMRemarkStr = liuYaoResultVM.remarkStr;

                // A view model whose remarkStr field is null is treated like a missing view model:
                // the change is dropped.
                liuYaoResultVMRemarkStrJavaLangObjectNull = (liuYaoResultVMRemarkStr) != (null);
                if (liuYaoResultVMRemarkStrJavaLangObjectNull) {




                    // ObservableField.set notifies with field id 0 when the value reference
                    // changes. onChangeViewModelRemarkStr turns that notification into bit 0x20
                    // and a rebind, which writes the same text back to the editor and refreshes
                    // the counter.
                    liuYaoResultVMRemarkStr.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for tvTitle. Text placed into that TextView flows into viewModel.title, and the
     * 0x182 group writes titleValue back into tvTitle.
     */
    private androidx.databinding.InverseBindingListener tvTitleandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.title.get()
            //         is viewModel.title.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvTitle);
            // localize variables for thread safety
            // liuYaoResultVM
            yiqi.bazi.mvvm.liuyao.vm.LiuYaoResultVM liuYaoResultVM = mViewModel;
            // liuYaoResultVM.title != null
            boolean liuYaoResultVMTitleJavaLangObjectNull = false;
            // liuYaoResultVM.title
            androidx.databinding.ObservableField liuYaoResultVMTitle = null;



            // Reads mViewModel once. A view model swapped during this call is not seen; its 0x80
            // bit causes a fresh pass instead.
            liuYaoResultVMTitleJavaLangObjectNull = (liuYaoResultVM) != (null);
            if (liuYaoResultVMTitleJavaLangObjectNull) {


                // title is a raw ObservableField, so set accepts the String without a generic
                // check. The reading side in executeBindings casts titleValue to CharSequence.
                liuYaoResultVMTitle = liuYaoResultVM.title;

                liuYaoResultVMTitleJavaLangObjectNull = (liuYaoResultVMTitle) != (null);
                if (liuYaoResultVMTitleJavaLangObjectNull) {



                    // Like the remark listener, this set call is what drives
                    // onChangeViewModelTitle. A null view model or a null title field drops the
                    // typed text.
                    liuYaoResultVMTitle.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x100
     * before any binding pass runs. The first pass therefore sees only the full-refresh bit, which
     * still enables every group. Every read and write of this field happens inside
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;
    private long mDirtyFlags_1 = -1L;

    /**
     * Entry point used when the layout is inflated. mapBindings walks the view tree under root and
     * returns an array of 192 slots. Index N holds the view tagged for binding N, or the view
     * listed at N in sViewsWithIds.
     */
    public ActivityLiuYaoResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 192, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the slot array. It hands the layout-id views to the super constructor and keeps the
     * rest in the mboundView fields. If the layout puts a different view type in a slot, the
     * matching cast throws ClassCastException here.
     */
    private ActivityLiuYaoResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local observable ids this binding registers: 0 to 6, matching
        // onFieldChange. The following arguments fill the super class's named view fields from
        // slots 189, 2, 191, 190 and 1.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[189]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[191]
            , (android.widget.RelativeLayout) bindings[190]
            , (android.widget.TextView) bindings[1]
            );
        // setTag(null) removes the tag that mapBindings used to locate each view. After
        // construction, the tag of every bound view is free for other code.
        this.ivApp.setTag(null);
        this.ivBack.setTag(null);
        // Slot 0 holds a ConstraintLayout that receives no bound values in executeBindings; only
        // its tag is cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView100 = (android.widget.TextView) bindings[100];
        this.mboundView100.setTag(null);
        this.mboundView101 = (android.widget.TextView) bindings[101];
        this.mboundView101.setTag(null);
        this.mboundView102 = (android.widget.TextView) bindings[102];
        this.mboundView102.setTag(null);
        this.mboundView103 = (android.widget.TextView) bindings[103];
        this.mboundView103.setTag(null);
        this.mboundView104 = (android.widget.TextView) bindings[104];
        this.mboundView104.setTag(null);
        this.mboundView105 = (android.widget.TextView) bindings[105];
        this.mboundView105.setTag(null);
        this.mboundView106 = (android.widget.TextView) bindings[106];
        this.mboundView106.setTag(null);
        this.mboundView107 = (android.widget.TextView) bindings[107];
        this.mboundView107.setTag(null);
        this.mboundView108 = (me.goldze.mvvmhabit.weight.GuaView) bindings[108];
        this.mboundView108.setTag(null);
        this.mboundView109 = (android.widget.TextView) bindings[109];
        this.mboundView109.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView110 = (android.widget.TextView) bindings[110];
        this.mboundView110.setTag(null);
        this.mboundView111 = (android.widget.TextView) bindings[111];
        this.mboundView111.setTag(null);
        this.mboundView112 = (android.widget.TextView) bindings[112];
        this.mboundView112.setTag(null);
        this.mboundView113 = (android.widget.TextView) bindings[113];
        this.mboundView113.setTag(null);
        this.mboundView114 = (android.widget.TextView) bindings[114];
        this.mboundView114.setTag(null);
        this.mboundView115 = (me.goldze.mvvmhabit.weight.GuaView) bindings[115];
        this.mboundView115.setTag(null);
        this.mboundView116 = (android.widget.TextView) bindings[116];
        this.mboundView116.setTag(null);
        this.mboundView117 = (android.widget.TextView) bindings[117];
        this.mboundView117.setTag(null);
        this.mboundView118 = (android.widget.TextView) bindings[118];
        this.mboundView118.setTag(null);
        this.mboundView119 = (android.widget.TextView) bindings[119];
        this.mboundView119.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView120 = (android.widget.TextView) bindings[120];
        this.mboundView120.setTag(null);
        this.mboundView121 = (android.widget.LinearLayout) bindings[121];
        this.mboundView121.setTag(null);
        this.mboundView122 = (android.widget.TextView) bindings[122];
        this.mboundView122.setTag(null);
        this.mboundView123 = (android.widget.TextView) bindings[123];
        this.mboundView123.setTag(null);
        this.mboundView124 = (android.widget.TextView) bindings[124];
        this.mboundView124.setTag(null);
        this.mboundView125 = (android.widget.TextView) bindings[125];
        this.mboundView125.setTag(null);
        this.mboundView126 = (android.widget.TextView) bindings[126];
        this.mboundView126.setTag(null);
        this.mboundView127 = (android.widget.TextView) bindings[127];
        this.mboundView127.setTag(null);
        this.mboundView128 = (me.goldze.mvvmhabit.weight.GuaView) bindings[128];
        this.mboundView128.setTag(null);
        this.mboundView129 = (android.widget.TextView) bindings[129];
        this.mboundView129.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView130 = (android.widget.TextView) bindings[130];
        this.mboundView130.setTag(null);
        this.mboundView131 = (android.widget.TextView) bindings[131];
        this.mboundView131.setTag(null);
        this.mboundView132 = (android.widget.TextView) bindings[132];
        this.mboundView132.setTag(null);
        this.mboundView133 = (android.widget.TextView) bindings[133];
        this.mboundView133.setTag(null);
        this.mboundView134 = (android.widget.TextView) bindings[134];
        this.mboundView134.setTag(null);
        this.mboundView135 = (android.widget.TextView) bindings[135];
        this.mboundView135.setTag(null);
        this.mboundView136 = (android.widget.TextView) bindings[136];
        this.mboundView136.setTag(null);
        this.mboundView137 = (me.goldze.mvvmhabit.weight.GuaView) bindings[137];
        this.mboundView137.setTag(null);
        this.mboundView138 = (android.widget.TextView) bindings[138];
        this.mboundView138.setTag(null);
        this.mboundView139 = (android.widget.TextView) bindings[139];
        this.mboundView139.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView140 = (android.widget.TextView) bindings[140];
        this.mboundView140.setTag(null);
        this.mboundView141 = (android.widget.TextView) bindings[141];
        this.mboundView141.setTag(null);
        this.mboundView142 = (android.widget.TextView) bindings[142];
        this.mboundView142.setTag(null);
        this.mboundView143 = (android.widget.TextView) bindings[143];
        this.mboundView143.setTag(null);
        this.mboundView144 = (android.widget.TextView) bindings[144];
        this.mboundView144.setTag(null);
        this.mboundView145 = (android.widget.TextView) bindings[145];
        this.mboundView145.setTag(null);
        this.mboundView146 = (me.goldze.mvvmhabit.weight.GuaView) bindings[146];
        this.mboundView146.setTag(null);
        this.mboundView147 = (android.widget.TextView) bindings[147];
        this.mboundView147.setTag(null);
        this.mboundView148 = (android.widget.TextView) bindings[148];
        this.mboundView148.setTag(null);
        this.mboundView149 = (android.widget.TextView) bindings[149];
        this.mboundView149.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView150 = (android.widget.TextView) bindings[150];
        this.mboundView150.setTag(null);
        this.mboundView151 = (android.widget.TextView) bindings[151];
        this.mboundView151.setTag(null);
        this.mboundView152 = (android.widget.TextView) bindings[152];
        this.mboundView152.setTag(null);
        this.mboundView153 = (android.widget.TextView) bindings[153];
        this.mboundView153.setTag(null);
        this.mboundView154 = (android.widget.TextView) bindings[154];
        this.mboundView154.setTag(null);
        this.mboundView155 = (me.goldze.mvvmhabit.weight.GuaView) bindings[155];
        this.mboundView155.setTag(null);
        this.mboundView156 = (android.widget.TextView) bindings[156];
        this.mboundView156.setTag(null);
        this.mboundView157 = (android.widget.TextView) bindings[157];
        this.mboundView157.setTag(null);
        this.mboundView158 = (android.widget.TextView) bindings[158];
        this.mboundView158.setTag(null);
        this.mboundView159 = (android.widget.TextView) bindings[159];
        this.mboundView159.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView160 = (android.widget.TextView) bindings[160];
        this.mboundView160.setTag(null);
        this.mboundView161 = (android.widget.TextView) bindings[161];
        this.mboundView161.setTag(null);
        this.mboundView162 = (android.widget.TextView) bindings[162];
        this.mboundView162.setTag(null);
        this.mboundView163 = (android.widget.TextView) bindings[163];
        this.mboundView163.setTag(null);
        this.mboundView164 = (me.goldze.mvvmhabit.weight.GuaView) bindings[164];
        this.mboundView164.setTag(null);
        this.mboundView165 = (android.widget.TextView) bindings[165];
        this.mboundView165.setTag(null);
        this.mboundView166 = (android.widget.TextView) bindings[166];
        this.mboundView166.setTag(null);
        this.mboundView167 = (android.widget.TextView) bindings[167];
        this.mboundView167.setTag(null);
        this.mboundView168 = (android.widget.TextView) bindings[168];
        this.mboundView168.setTag(null);
        this.mboundView169 = (android.widget.TextView) bindings[169];
        this.mboundView169.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView170 = (android.widget.TextView) bindings[170];
        this.mboundView170.setTag(null);
        this.mboundView171 = (android.widget.TextView) bindings[171];
        this.mboundView171.setTag(null);
        this.mboundView172 = (android.widget.TextView) bindings[172];
        this.mboundView172.setTag(null);
        this.mboundView173 = (me.goldze.mvvmhabit.weight.GuaView) bindings[173];
        this.mboundView173.setTag(null);
        this.mboundView174 = (android.widget.TextView) bindings[174];
        this.mboundView174.setTag(null);
        this.mboundView175 = (android.widget.TextView) bindings[175];
        this.mboundView175.setTag(null);
        this.mboundView176 = (android.widget.TextView) bindings[176];
        this.mboundView176.setTag(null);
        this.mboundView177 = (android.widget.TextView) bindings[177];
        this.mboundView177.setTag(null);
        // The EditText in slot 178 is the only editable view among the mboundView fields. Its text
        // watcher is attached in the 0x100 group of executeBindings, not in this constructor.
        this.mboundView178 = (android.widget.EditText) bindings[178];
        this.mboundView178.setTag(null);
        this.mboundView179 = (android.widget.TextView) bindings[179];
        this.mboundView179.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView180 = (com.lihang.ShadowLayout) bindings[180];
        this.mboundView180.setTag(null);
        this.mboundView181 = (androidx.recyclerview.widget.RecyclerView) bindings[181];
        this.mboundView181.setTag(null);
        this.mboundView182 = (android.widget.TextView) bindings[182];
        this.mboundView182.setTag(null);
        this.mboundView183 = (com.lihang.ShadowLayout) bindings[183];
        this.mboundView183.setTag(null);
        this.mboundView184 = (android.widget.TextView) bindings[184];
        this.mboundView184.setTag(null);
        this.mboundView185 = (android.view.View) bindings[185];
        this.mboundView185.setTag(null);
        this.mboundView186 = (android.widget.TextView) bindings[186];
        this.mboundView186.setTag(null);
        this.mboundView187 = (com.lihang.ShadowLayout) bindings[187];
        this.mboundView187.setTag(null);
        this.mboundView188 = (android.widget.TextView) bindings[188];
        this.mboundView188.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (me.goldze.mvvmhabit.weight.GuaView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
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
        this.mboundView33 = (android.widget.TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.TextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (android.widget.TextView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (android.widget.TextView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.widget.TextView) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (android.widget.TextView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (android.widget.TextView) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView40 = (me.goldze.mvvmhabit.weight.GuaView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (android.widget.TextView) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (android.widget.TextView) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView43 = (android.widget.TextView) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView44 = (android.widget.TextView) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView45 = (android.widget.TextView) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView46 = (android.widget.TextView) bindings[46];
        this.mboundView46.setTag(null);
        this.mboundView47 = (me.goldze.mvvmhabit.weight.GuaView) bindings[47];
        this.mboundView47.setTag(null);
        this.mboundView48 = (android.widget.TextView) bindings[48];
        this.mboundView48.setTag(null);
        this.mboundView49 = (android.widget.TextView) bindings[49];
        this.mboundView49.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView50 = (android.widget.TextView) bindings[50];
        this.mboundView50.setTag(null);
        this.mboundView51 = (android.widget.TextView) bindings[51];
        this.mboundView51.setTag(null);
        this.mboundView52 = (android.widget.TextView) bindings[52];
        this.mboundView52.setTag(null);
        this.mboundView53 = (android.widget.TextView) bindings[53];
        this.mboundView53.setTag(null);
        this.mboundView54 = (android.widget.TextView) bindings[54];
        this.mboundView54.setTag(null);
        this.mboundView55 = (android.widget.TextView) bindings[55];
        this.mboundView55.setTag(null);
        this.mboundView56 = (android.widget.TextView) bindings[56];
        this.mboundView56.setTag(null);
        this.mboundView57 = (me.goldze.mvvmhabit.weight.GuaView) bindings[57];
        this.mboundView57.setTag(null);
        this.mboundView58 = (android.widget.TextView) bindings[58];
        this.mboundView58.setTag(null);
        this.mboundView59 = (android.widget.TextView) bindings[59];
        this.mboundView59.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView60 = (android.widget.TextView) bindings[60];
        this.mboundView60.setTag(null);
        this.mboundView61 = (android.widget.TextView) bindings[61];
        this.mboundView61.setTag(null);
        this.mboundView62 = (android.widget.TextView) bindings[62];
        this.mboundView62.setTag(null);
        this.mboundView63 = (android.widget.TextView) bindings[63];
        this.mboundView63.setTag(null);
        this.mboundView64 = (me.goldze.mvvmhabit.weight.GuaView) bindings[64];
        this.mboundView64.setTag(null);
        this.mboundView65 = (android.widget.TextView) bindings[65];
        this.mboundView65.setTag(null);
        this.mboundView66 = (android.widget.TextView) bindings[66];
        this.mboundView66.setTag(null);
        this.mboundView67 = (android.widget.TextView) bindings[67];
        this.mboundView67.setTag(null);
        this.mboundView68 = (android.widget.TextView) bindings[68];
        this.mboundView68.setTag(null);
        this.mboundView69 = (android.widget.TextView) bindings[69];
        this.mboundView69.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView70 = (android.widget.TextView) bindings[70];
        this.mboundView70.setTag(null);
        this.mboundView71 = (android.widget.TextView) bindings[71];
        this.mboundView71.setTag(null);
        this.mboundView72 = (android.widget.TextView) bindings[72];
        this.mboundView72.setTag(null);
        this.mboundView73 = (android.widget.TextView) bindings[73];
        this.mboundView73.setTag(null);
        this.mboundView74 = (me.goldze.mvvmhabit.weight.GuaView) bindings[74];
        this.mboundView74.setTag(null);
        this.mboundView75 = (android.widget.TextView) bindings[75];
        this.mboundView75.setTag(null);
        this.mboundView76 = (android.widget.TextView) bindings[76];
        this.mboundView76.setTag(null);
        this.mboundView77 = (android.widget.TextView) bindings[77];
        this.mboundView77.setTag(null);
        this.mboundView78 = (android.widget.TextView) bindings[78];
        this.mboundView78.setTag(null);
        this.mboundView79 = (android.widget.TextView) bindings[79];
        this.mboundView79.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView80 = (android.widget.TextView) bindings[80];
        this.mboundView80.setTag(null);
        this.mboundView81 = (me.goldze.mvvmhabit.weight.GuaView) bindings[81];
        this.mboundView81.setTag(null);
        this.mboundView82 = (android.widget.TextView) bindings[82];
        this.mboundView82.setTag(null);
        this.mboundView83 = (android.widget.TextView) bindings[83];
        this.mboundView83.setTag(null);
        this.mboundView84 = (android.widget.TextView) bindings[84];
        this.mboundView84.setTag(null);
        this.mboundView85 = (android.widget.TextView) bindings[85];
        this.mboundView85.setTag(null);
        this.mboundView86 = (android.widget.TextView) bindings[86];
        this.mboundView86.setTag(null);
        this.mboundView87 = (android.widget.TextView) bindings[87];
        this.mboundView87.setTag(null);
        this.mboundView88 = (android.widget.TextView) bindings[88];
        this.mboundView88.setTag(null);
        this.mboundView89 = (android.widget.TextView) bindings[89];
        this.mboundView89.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView90 = (android.widget.TextView) bindings[90];
        this.mboundView90.setTag(null);
        this.mboundView91 = (me.goldze.mvvmhabit.weight.GuaView) bindings[91];
        this.mboundView91.setTag(null);
        this.mboundView92 = (android.widget.TextView) bindings[92];
        this.mboundView92.setTag(null);
        this.mboundView93 = (android.widget.TextView) bindings[93];
        this.mboundView93.setTag(null);
        this.mboundView94 = (android.widget.TextView) bindings[94];
        this.mboundView94.setTag(null);
        this.mboundView95 = (android.widget.TextView) bindings[95];
        this.mboundView95.setTag(null);
        this.mboundView96 = (android.widget.TextView) bindings[96];
        this.mboundView96.setTag(null);
        this.mboundView97 = (android.widget.TextView) bindings[97];
        this.mboundView97.setTag(null);
        this.mboundView98 = (me.goldze.mvvmhabit.weight.GuaView) bindings[98];
        this.mboundView98.setTag(null);
        this.mboundView99 = (android.widget.TextView) bindings[99];
        this.mboundView99.setTag(null);
        // tvTitle is the other view with two-way text; its watcher is also attached in the 0x100
        // group.
        this.tvTitle.setTag(null);
        // Stores this binding on the root view, so the library can later find the binding from
        // that root.
        setRootTag(root);
        // Must run last. It sets the full-refresh bit and schedules the first binding pass, which
        // reads every field assigned above.
        invalidateAll();
    }

    /**
     * Marks everything for rebinding. It assigns rather than ORs the flags. 0x100 alone enables
     * every group in executeBindings, because each group mask contains that bit. It also runs the
     * one-time setup group that attaches text watchers and the RecyclerView layout manager.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
                // mDirtyFlags_1 is zeroed together with mDirtyFlags, so hasPendingBindings
                // reflects only the bits set here.
                mDirtyFlags_1 = 0x0L;
        }
        // requestRebind schedules executeBindings through the data binding library instead of
        // running it at once. Several invalidations before the scheduled pass lead to one pass
        // over the combined bits.
        requestRebind();
    }

    /**
     * Reports whether a binding pass is still owed. Both flag words are tested under the same lock
     * that the change handlers and executeBindings use, so a half-cleared state is never observed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        // Reached only when both flag words are zero, meaning the last executeBindings has taken
        // every change.
        return false;
    }

    /**
     * Generic setter that the library calls with a variable id. Only id 27, the id that
     * setViewModel announces, is handled. Any other id returns false, telling the caller the
     * variable belongs to a different binding.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            // A value that is neither null nor a LiuYaoResultVM makes this cast throw
            // ClassCastException. null is accepted and clears the view model.
            setViewModel((yiqi.bazi.mvvm.liuyao.vm.LiuYaoResultVM) variable);
        }
        else {
            // Unknown ids leave the binding untouched; no flag is set and no rebind is requested.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the bound view model. The reference is stored first and bit 0x80 is set afterwards.
     * The next executeBindings then reads the new model, re-registers all seven observables from
     * it, and rebinds every group, including the click commands.
     */
    @Override
    public void setViewModel(@Nullable yiqi.bazi.mvvm.liuyao.vm.LiuYaoResultVM ViewModel) {
        // This assignment happens outside the lock. executeBindings copies mViewModel once per
        // pass, so each pass sees either the old model or the new one, never a mix.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding object that variable 27 changed. When null was passed,
        // the next pass unregisters every observable and writes the defaults declared at the top
        // of executeBindings into the views.
        notifyPropertyChanged(27);
        // Schedules the pass that consumes bit 0x80.
        super.requestRebind();
    }

    /**
     * The library calls this when an observable registered through updateRegistration reports a
     * change. localFieldId is the id given at registration. A true result tells the library to
     * request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // These ids must stay in step with the updateRegistration calls in executeBindings: 0
            // mData, 1 title, 2 itemDataList, 3 showCollect, 4 showCollected, 5 remarkStr, 6
            // sharing. The casts rely on the same pairing.
            case 0 :
                return onChangeViewModelMData((ObservableField<LiuYaoResultVo>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelItemDataList((ObservableList<ItemRemarkVM>) object, fieldId);
            case 3 :
                return onChangeViewModelShowCollect((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelShowCollected((ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelRemarkStr((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelSharing((ObservableField<Boolean>) object, fieldId);
        }
        // executeBindings registers only ids 0 to 6, so any other id falls through here and
        // requests no rebind.
        return false;
    }
    /**
     * fieldId 0 is the whole-value change that ObservableField.set sends. A new LiuYaoResultVo
     * sets bit 0x1, which reruns the large 0x181 group that rebuilds every chart text, background
     * and gua type.
     */
    private boolean onChangeViewModelMData(ObservableField<LiuYaoResultVo> ViewModelMData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Notifications with another field id are ignored. ObservableField.set skips notifying
        // when it is given the same reference. Refreshing after editing the held LiuYaoResultVo in
        // place therefore needs notifyChange on the field, or invalidateAll here.
        return false;
    }
    /**
     * A title change sets bit 0x2. That reruns only the 0x182 group, which copies the value into
     * tvTitle. The data title shown in mboundView6 comes from mData and is untouched.
     */
    private boolean onChangeViewModelTitle(ObservableField ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * For an ObservableList, the library's list listener reports insertions, removals, moves and
     * range changes with field id 0 as well. Any list edit therefore sets bit 0x4 and rebinds the
     * RecyclerView adapter in the 0x184 group.
     */
    private boolean onChangeViewModelItemDataList(ObservableList<ItemRemarkVM> ViewModelItemDataList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives only the visibility of mboundView4.
     */
    private boolean onChangeViewModelShowCollect(ObservableField<Boolean> ViewModelShowCollect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives only the visibility of mboundView5.
     */
    private boolean onChangeViewModelShowCollected(ObservableField<Boolean> ViewModelShowCollected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 reruns the remark group, updating both the editor text and the counter. This
     * handler also fires for values written by the remark inverse listener, which is how the
     * counter follows typing.
     */
    private boolean onChangeViewModelRemarkStr(ObservableField<String> ViewModelRemarkStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 updates only ivApp's visibility.
     */
    private boolean onChangeViewModelSharing(ObservableField<Boolean> ViewModelSharing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in two phases. First it reads the view model and computes each
     * needed value into locals, guarded by dirty masks. Then, after the batch-finished marker, it
     * writes those values into views under the same masks. A local that was not recomputed keeps
     * its default, but it is never written, because each write block uses the same mask as the
     * block that computes it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock. A change that arrives while this pass
        // runs sets its bit again and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags_1 = 0;
        }
        // The whole pass works on this one reference. A setViewModel during the pass sets 0x80 for
        // the following pass.
        LiuYaoResultVM viewModel = mViewModel;

        // The defaults below reach the views when a source is null. For example, with no
        // LiuYaoResultVo the gua names stay null and bianGuaStatsu stays false, so notBianGua
        // becomes true.
        String title = null;
        String benGuaName = null;
        String bianGuaName = null;
        boolean bianGuaStatsu = false;
        boolean notBianGua = false;
        String benGuaTitle = null;
        String bianGuaTitle = null;
        String benGuaWuXingText = null;
        String bianGuaWuXingText = null;
        String timeText = null;
        String typeText = null;
        String ganZhiText = null;
        String ganZhi1 = null;
        String ganZhi2 = null;
        String ganZhi3 = null;
        String ganZhi4 = null;
        String benGuaDescnText = null;
        String bianGuaDescnText = null;
        // The four description and name flags start false. They are recomputed from string lengths
        // in the 0x181 group, where a null string counts as length 0.
        boolean hasBianGuaName = false;
        boolean noBianGuaName = false;
        boolean hasBenGuaDescn = false;
        boolean hasBianGuaDescn = false;
        // The two name backgrounds start at 0 but are always reassigned in the 0x181 group, to -1
        // or R.drawable.bottom_dash_line, before they are written.
        int benGuaNameBg = 0;
        int bianGuaNameBg = 0;

        // values of the six chart rows, suffix = index in the gua pan list
        String fuLeiPartOne0 = null, fuLeiPartOne1 = null, fuLeiPartOne2 = null, fuLeiPartOne3 = null, fuLeiPartOne4 = null, fuLeiPartOne5 = null;
        String fuLeiPartTwo0 = null, fuLeiPartTwo1 = null, fuLeiPartTwo2 = null, fuLeiPartTwo3 = null, fuLeiPartTwo4 = null, fuLeiPartTwo5 = null;
        String fuLeiPartThree0 = null, fuLeiPartThree1 = null, fuLeiPartThree2 = null, fuLeiPartThree3 = null, fuLeiPartThree4 = null, fuLeiPartThree5 = null;
        String fuLeiPartFour0 = null, fuLeiPartFour1 = null, fuLeiPartFour2 = null, fuLeiPartFour3 = null, fuLeiPartFour4 = null, fuLeiPartFour5 = null;
        String fuShen0 = null, fuShen1 = null, fuShen2 = null, fuShen3 = null, fuShen4 = null, fuShen5 = null;
        String shiYing0 = null, shiYing1 = null, shiYing2 = null, shiYing3 = null, shiYing4 = null, shiYing5 = null;
        String dongYao0 = null, dongYao1 = null, dongYao2 = null, dongYao3 = null, dongYao4 = null, dongYao5 = null;
        String liuShen0 = null, liuShen1 = null, liuShen2 = null, liuShen3 = null, liuShen4 = null, liuShen5 = null;
        String otherFuLeiPartOne0 = null, otherFuLeiPartOne1 = null, otherFuLeiPartOne2 = null, otherFuLeiPartOne3 = null, otherFuLeiPartOne4 = null, otherFuLeiPartOne5 = null;
        String otherFuLeiPartTow0 = null, otherFuLeiPartTow1 = null, otherFuLeiPartTow2 = null, otherFuLeiPartTow3 = null, otherFuLeiPartTow4 = null, otherFuLeiPartTow5 = null;
        String otherFuLeiPartThree0 = null, otherFuLeiPartThree1 = null, otherFuLeiPartThree2 = null, otherFuLeiPartThree3 = null, otherFuLeiPartThree4 = null, otherFuLeiPartThree5 = null;
        String otherShiYing0 = null, otherShiYing1 = null, otherShiYing2 = null, otherShiYing3 = null, otherShiYing4 = null, otherShiYing5 = null;
        // The row drawables are placeholders. The 0x181 group assigns each of the 24 background
        // values, for every suffix 0 to 5, before the write phase reads them.
        int fuLeiPartOneBg0 = 0, fuLeiPartOneBg1 = 0, fuLeiPartOneBg2 = 0, fuLeiPartOneBg3 = 0, fuLeiPartOneBg4 = 0, fuLeiPartOneBg5 = 0;
        int fuLeiPartThreeBg0 = 0, fuLeiPartThreeBg1 = 0, fuLeiPartThreeBg2 = 0, fuLeiPartThreeBg3 = 0, fuLeiPartThreeBg4 = 0, fuLeiPartThreeBg5 = 0;
        int liuShenBg0 = 0, liuShenBg1 = 0, liuShenBg2 = 0, liuShenBg3 = 0, liuShenBg4 = 0, liuShenBg5 = 0;
        int otherFuLeiPartOneBg0 = 0, otherFuLeiPartOneBg1 = 0, otherFuLeiPartOneBg2 = 0, otherFuLeiPartOneBg3 = 0, otherFuLeiPartOneBg4 = 0, otherFuLeiPartOneBg5 = 0;
        // guaType and otherGuaType are likewise reassigned in the 0x181 group for every row, to 0
        // or 1.
        int guaType0 = 0, guaType1 = 0, guaType2 = 0, guaType3 = 0, guaType4 = 0, guaType5 = 0;
        int otherGuaType0 = 0, otherGuaType1 = 0, otherGuaType2 = 0, otherGuaType3 = 0, otherGuaType4 = 0, otherGuaType5 = 0;
        // 0 equals View.VISIBLE. These values are replaced by VISIBLE or INVISIBLE in the 0x181
        // group before any setVisibility call reads them.
        int fuShenVisibility0 = 0, fuShenVisibility1 = 0, fuShenVisibility2 = 0, fuShenVisibility3 = 0, fuShenVisibility4 = 0, fuShenVisibility5 = 0;

        // Each click command stays null unless the 0x180 group copies it from a non-null view
        // model. With no view model, every click view is bound with a null command.
        BindingCommand oneLeftClick1 = null;
        BindingCommand oneLeftClick2 = null;
        BindingCommand oneRightClick1 = null;
        BindingCommand oneRightClick2 = null;
        BindingCommand twoLeftClick1 = null;
        BindingCommand twoLeftClick2 = null;
        BindingCommand twoRightClick1 = null;
        BindingCommand twoRightClick2 = null;
        BindingCommand threeLeftClick1 = null;
        BindingCommand threeLeftClick2 = null;
        BindingCommand threeRightClick1 = null;
        BindingCommand threeRightClick2 = null;
        BindingCommand fourLeftClick1 = null;
        BindingCommand fourLeftClick2 = null;
        BindingCommand fourRightClick1 = null;
        BindingCommand fourRightClick2 = null;
        BindingCommand fiveLeftClick1 = null;
        BindingCommand fiveLeftClick2 = null;
        BindingCommand fiveRightClick1 = null;
        BindingCommand fiveRightClick2 = null;
        BindingCommand sixLeftClick1 = null;
        BindingCommand sixLeftClick2 = null;
        BindingCommand sixRightClick1 = null;
        BindingCommand sixRightClick2 = null;
        BindingCommand liuShenClick1 = null;
        BindingCommand liuShenClick2 = null;
        BindingCommand liuShenClick3 = null;
        BindingCommand liuShenClick4 = null;
        BindingCommand liuShenClick5 = null;
        BindingCommand liuShenClick6 = null;
        BindingCommand guaNameClick1 = null;
        BindingCommand guaNameClick2 = null;
        BindingCommand saveRemarkClick = null;
        BindingCommand shareClick = null;
        BindingCommand collectGuaClick = null;
        BindingCommand onBackClick = null;

        // Typed as Object because title is a raw ObservableField. It is cast to CharSequence only
        // in the final setText call.
        Object titleValue = null;
        ObservableList itemDataList = null;
        ItemBinding itemBinding = null;
        Boolean showCollect = null;
        Boolean showCollected = null;
        String remarkStr = null;
        String remarkCountText = null;
        Boolean sharing = null;

        // 0x1ff covers bits 0x1 through 0x100, so any pending change enters the compute phase.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Mask 0x181 is a new mData value (0x1), a new view model (0x80) or a full refresh
            // (0x100). Example: setViewModel sets 0x80; 0x80 & 0x181 = 0x80, which is non-zero, so
            // the chart is rebuilt.
            if ((dirtyFlags & 0x181L) != 0) {
                ObservableField<LiuYaoResultVo> viewModelMData = null;
                if (viewModel != null) {
                    viewModelMData = viewModel.mData;
                }
                // Registers mData under local id 0 so later set calls reach
                // onChangeViewModelMData. Passing null, because there is no view model or no
                // field, removes any earlier registration. A dropped view model therefore stops
                // driving this binding.
                updateRegistration(0, viewModelMData);
                LiuYaoResultVo data = null;
                // A registered field that holds no value leaves data null, and the whole screen
                // falls back to the defaults.
                if (viewModelMData != null) {
                    data = viewModelMData.get();
                }
                String benGuaGongWuXing = null;
                String bianGuaGongWuXing = null;
                String ganZhi = null;
                String timeDescn = null;
                String typeDescn = null;
                String benGuaDescn = null;
                String bianGuaDescn = null;
                int benGuaIndex = 0;
                int bianGuaIndex = 0;
                List<LiuYaoResultVo.GuaPanArrayVo> guaPanArray = null;
                // The getters are read only when a LiuYaoResultVo is present. Otherwise the names,
                // descriptions and guaPanArray stay null, and both gua indexes stay 0.
                if (data != null) {
                    bianGuaName = data.getBianGuaName();
                    title = data.getTitle();
                    bianGuaStatsu = data.isBianGuaStatsu();
                    benGuaGongWuXing = data.getBenGuaGongWuXing();
                    ganZhi = data.getGanZhi();
                    benGuaIndex = data.getBenGuaIndex();
                    guaPanArray = data.getGuaPanArray();
                    bianGuaIndex = data.getBianGuaIndex();
                    benGuaName = data.getBenGuaName();
                    benGuaDescn = data.getBenGuaDescn();
                    timeDescn = data.getTimeDescn();
                    typeDescn = data.getTypeDescn();
                    bianGuaGongWuXing = data.getBianGuaGongWuXing();
                    bianGuaDescn = data.getBianGuaDescn();
                }
                // Both titles append a fixed suffix to the name by string concatenation. A null
                // name becomes the four letters "null" followed by the suffix.
                bianGuaTitle = bianGuaName + "\uff08\u53d8\u5366\uff09";
                // notBianGua drives mboundView121, and bianGuaStatsu drives mboundView14.
                notBianGua = !bianGuaStatsu;
                // Constants.spliSpace turns ganZhi into an array of parts. Slots 0 to 4 are read
                // below through getFromArray.
                String[] ganZhiParts = Constants.spliSpace(ganZhi);
                benGuaTitle = benGuaName + "\uff08\u4e3b\u5366\uff09";
                // The time and type texts are a fixed label followed by the value. A null descn
                // shows as "null" after the label.
                timeText = "\u65f6\u95f4: " + timeDescn;
                typeText = "\u6392\u6cd5: " + typeDescn;
                // condition bits set by the binding generator; none of them is read by the checks below
                dirtyFlags |= bianGuaIndex == -1 ? 1152921504606846976L : 576460752303423488L;
                // A length of 0 covers both a null name and an empty one; it feeds hasBianGuaName
                // and noBianGuaName below.
                int bianGuaNameLength = bianGuaName != null ? bianGuaName.length() : 0;

                LiuYaoResultVo.GuaPanArrayVo yaoVo0 = null;
                LiuYaoResultVo.GuaPanArrayVo yaoVo1 = null;
                LiuYaoResultVo.GuaPanArrayVo yaoVo2 = null;
                LiuYaoResultVo.GuaPanArrayVo yaoVo3 = null;
                LiuYaoResultVo.GuaPanArrayVo yaoVo4 = null;
                LiuYaoResultVo.GuaPanArrayVo yaoVo5 = null;
                // When guaPanArray is present, it must hold at least six entries. get(5) on a
                // shorter list throws IndexOutOfBoundsException, which ends the binding pass. A
                // null list leaves all six rows null. Individual entries may be null, because each
                // row block below checks its own entry.
                if (guaPanArray != null) {
                    // The fetch order does not matter. Indexes 0 to 5 each feed one set of
                    // suffixed locals, such as fuShen0 from entry 0 and fuShen5 from entry 5.
                    yaoVo5 = guaPanArray.get(5);
                    yaoVo3 = guaPanArray.get(3);
                    yaoVo4 = guaPanArray.get(4);
                    yaoVo1 = guaPanArray.get(1);
                    yaoVo2 = guaPanArray.get(2);
                    yaoVo0 = guaPanArray.get(0);
                }
                // A null description leaves this length at 0, which hides the description box
                // through hasBenGuaDescn.
                int benGuaDescnLength = 0;
                if (benGuaDescn != null) {
                    benGuaDescnLength = benGuaDescn.length();
                    // replaceAll treats "###" as a regular expression, but the pattern has no
                    // special characters, so each run of three hashes becomes a newline. Example:
                    // "a###b###c" becomes three lines a, b, c. "a####b" becomes "a", a line break,
                    // then "#b".
                    benGuaDescnText = benGuaDescn.replaceAll("###", "\n");
                }
                int bianGuaDescnLength = 0;
                if (bianGuaDescn != null) {
                    // The length is taken from the raw text, before the replacement. A description
                    // that is only "###" has length 3, so its box is shown holding a single line
                    // break.
                    bianGuaDescnText = bianGuaDescn.replaceAll("###", "\n");
                    bianGuaDescnLength = bianGuaDescn.length();
                }
                // benGuaGongWuXing is wrapped in parentheses; a null value shows as "(null)". The
                // same applies to bianGuaWuXingText below.
                benGuaWuXingText = "(" + benGuaGongWuXing + ")";
                // Index -1 selects -1. Any other index selects the dashed line drawable, including
                // the 0 left when data is null. Example: benGuaIndex 3 gives bottom_dash_line, and
                // -1 gives -1.
                benGuaNameBg = benGuaIndex == -1 ? -1 : R.drawable.bottom_dash_line;
                bianGuaNameBg = bianGuaIndex == -1 ? -1 : R.drawable.bottom_dash_line;
                bianGuaWuXingText = "(" + bianGuaGongWuXing + ")";
                // Example: an empty bianGuaName gives length 0, so hasBianGuaName is false and
                // noBianGuaName is true. A three-character name gives length 3 and the reverse.
                hasBianGuaName = bianGuaNameLength > 0;
                noBianGuaName = bianGuaNameLength == 0;
                hasBenGuaDescn = benGuaDescnLength > 0;
                hasBianGuaDescn = bianGuaDescnLength > 0;
                String ganZhi0 = null;
                // getFromArray returns null for an index past the end of the array. A ganZhi split
                // into three parts leaves ganZhi3 and ganZhi4 null, and their views show empty
                // text.
                if (ganZhiParts != null) {
                    ganZhi4 = getFromArray(ganZhiParts, 4);
                    ganZhi1 = getFromArray(ganZhiParts, 1);
                    ganZhi3 = getFromArray(ganZhiParts, 3);
                    ganZhi2 = getFromArray(ganZhiParts, 2);
                    ganZhi0 = getFromArray(ganZhiParts, 0);
                }

                // Per-row int indexes start at 0. A missing entry keeps them at 0, which is not
                // -1, so the background rules below still choose the dashed line for that row.
                int fuLeiPartOneIndex5 = 0;
                int fuLeiPartThreeInex5 = 0;
                int guaXiangIndex5 = 0;
                int liuShenIndex5 = 0;
                int otherFuLeiPartOneIndex5 = 0;
                int otherGuaXiangIndex5 = 0;
                // Each of the six row blocks copies one GuaPanArrayVo into its suffixed locals,
                // and each reads the same eighteen getters. The int indexes are used only to
                // choose backgrounds and gua types; they are never shown as text.
                if (yaoVo5 != null) {
                    fuLeiPartOne5 = yaoVo5.getFuLeiPartOne();
                    fuLeiPartThree5 = yaoVo5.getFuLeiPartThree();
                    fuLeiPartTwo5 = yaoVo5.getFuLeiPartTwo();
                    fuLeiPartOneIndex5 = yaoVo5.getFuLeiPartOneIndex();
                    guaXiangIndex5 = yaoVo5.getGuaXiangIndex();
                    liuShenIndex5 = yaoVo5.getLiuShenIndex();
                    fuLeiPartFour5 = yaoVo5.getFuLeiPartFour();
                    fuShen5 = yaoVo5.getFuShen();
                    otherFuLeiPartTow5 = yaoVo5.getOtherFuLeiPartTow();
                    otherFuLeiPartThree5 = yaoVo5.getOtherFuLeiPartThree();
                    shiYing5 = yaoVo5.getShiYing();
                    otherFuLeiPartOneIndex5 = yaoVo5.getOtherFuLeiPartOneIndex();
                    otherFuLeiPartOne5 = yaoVo5.getOtherFuLeiPartOne();
                    otherShiYing5 = yaoVo5.getOtherShiYing();
                    fuLeiPartThreeInex5 = yaoVo5.getFuLeiPartThreeInex();
                    dongYao5 = yaoVo5.getDongYao();
                    otherGuaXiangIndex5 = yaoVo5.getOtherGuaXiangIndex();
                    liuShen5 = yaoVo5.getLiuShen();
                }
                int fuLeiPartOneIndex3 = 0;
                int fuLeiPartThreeInex3 = 0;
                int guaXiangIndex3 = 0;
                int liuShenIndex3 = 0;
                int otherFuLeiPartOneIndex3 = 0;
                int otherGuaXiangIndex3 = 0;
                // Same extraction for entry 3. The getter order differs between blocks, but the
                // set of properties read is identical.
                if (yaoVo3 != null) {
                    shiYing3 = yaoVo3.getShiYing();
                    fuLeiPartOne3 = yaoVo3.getFuLeiPartOne();
                    guaXiangIndex3 = yaoVo3.getGuaXiangIndex();
                    fuLeiPartFour3 = yaoVo3.getFuLeiPartFour();
                    liuShen3 = yaoVo3.getLiuShen();
                    otherFuLeiPartThree3 = yaoVo3.getOtherFuLeiPartThree();
                    otherFuLeiPartTow3 = yaoVo3.getOtherFuLeiPartTow();
                    dongYao3 = yaoVo3.getDongYao();
                    fuLeiPartThree3 = yaoVo3.getFuLeiPartThree();
                    otherShiYing3 = yaoVo3.getOtherShiYing();
                    fuLeiPartOneIndex3 = yaoVo3.getFuLeiPartOneIndex();
                    liuShenIndex3 = yaoVo3.getLiuShenIndex();
                    otherFuLeiPartOne3 = yaoVo3.getOtherFuLeiPartOne();
                    fuLeiPartTwo3 = yaoVo3.getFuLeiPartTwo();
                    otherFuLeiPartOneIndex3 = yaoVo3.getOtherFuLeiPartOneIndex();
                    fuShen3 = yaoVo3.getFuShen();
                    fuLeiPartThreeInex3 = yaoVo3.getFuLeiPartThreeInex();
                    otherGuaXiangIndex3 = yaoVo3.getOtherGuaXiangIndex();
                }
                int fuLeiPartOneIndex4 = 0;
                int fuLeiPartThreeInex4 = 0;
                int guaXiangIndex4 = 0;
                int liuShenIndex4 = 0;
                int otherFuLeiPartOneIndex4 = 0;
                int otherGuaXiangIndex4 = 0;
                // Entry 4 is extracted the same way. Its strings feed both the left-column views
                // and the duplicate row views in the 150s and 160s.
                if (yaoVo4 != null) {
                    otherFuLeiPartThree4 = yaoVo4.getOtherFuLeiPartThree();
                    guaXiangIndex4 = yaoVo4.getGuaXiangIndex();
                    fuLeiPartFour4 = yaoVo4.getFuLeiPartFour();
                    otherShiYing4 = yaoVo4.getOtherShiYing();
                    dongYao4 = yaoVo4.getDongYao();
                    fuLeiPartOne4 = yaoVo4.getFuLeiPartOne();
                    liuShenIndex4 = yaoVo4.getLiuShenIndex();
                    otherFuLeiPartOne4 = yaoVo4.getOtherFuLeiPartOne();
                    fuLeiPartTwo4 = yaoVo4.getFuLeiPartTwo();
                    otherFuLeiPartOneIndex4 = yaoVo4.getOtherFuLeiPartOneIndex();
                    liuShen4 = yaoVo4.getLiuShen();
                    otherFuLeiPartTow4 = yaoVo4.getOtherFuLeiPartTow();
                    fuLeiPartThree4 = yaoVo4.getFuLeiPartThree();
                    fuShen4 = yaoVo4.getFuShen();
                    shiYing4 = yaoVo4.getShiYing();
                    otherGuaXiangIndex4 = yaoVo4.getOtherGuaXiangIndex();
                    fuLeiPartThreeInex4 = yaoVo4.getFuLeiPartThreeInex();
                    fuLeiPartOneIndex4 = yaoVo4.getFuLeiPartOneIndex();
                }
                int fuLeiPartOneIndex1 = 0;
                int fuLeiPartThreeInex1 = 0;
                int guaXiangIndex1 = 0;
                int liuShenIndex1 = 0;
                int otherFuLeiPartOneIndex1 = 0;
                int otherGuaXiangIndex1 = 0;
                // Entry 1 is extracted the same way.
                if (yaoVo1 != null) {
                    fuLeiPartOne1 = yaoVo1.getFuLeiPartOne();
                    otherGuaXiangIndex1 = yaoVo1.getOtherGuaXiangIndex();
                    otherFuLeiPartOne1 = yaoVo1.getOtherFuLeiPartOne();
                    otherFuLeiPartTow1 = yaoVo1.getOtherFuLeiPartTow();
                    otherShiYing1 = yaoVo1.getOtherShiYing();
                    fuShen1 = yaoVo1.getFuShen();
                    dongYao1 = yaoVo1.getDongYao();
                    fuLeiPartTwo1 = yaoVo1.getFuLeiPartTwo();
                    fuLeiPartOneIndex1 = yaoVo1.getFuLeiPartOneIndex();
                    guaXiangIndex1 = yaoVo1.getGuaXiangIndex();
                    otherFuLeiPartThree1 = yaoVo1.getOtherFuLeiPartThree();
                    liuShen1 = yaoVo1.getLiuShen();
                    liuShenIndex1 = yaoVo1.getLiuShenIndex();
                    fuLeiPartThree1 = yaoVo1.getFuLeiPartThree();
                    otherFuLeiPartOneIndex1 = yaoVo1.getOtherFuLeiPartOneIndex();
                    fuLeiPartFour1 = yaoVo1.getFuLeiPartFour();
                    fuLeiPartThreeInex1 = yaoVo1.getFuLeiPartThreeInex();
                    shiYing1 = yaoVo1.getShiYing();
                }
                int fuLeiPartOneIndex2 = 0;
                int fuLeiPartThreeInex2 = 0;
                int guaXiangIndex2 = 0;
                int liuShenIndex2 = 0;
                int otherFuLeiPartOneIndex2 = 0;
                int otherGuaXiangIndex2 = 0;
                // Entry 2 is extracted the same way.
                if (yaoVo2 != null) {
                    fuLeiPartOne2 = yaoVo2.getFuLeiPartOne();
                    otherFuLeiPartTow2 = yaoVo2.getOtherFuLeiPartTow();
                    otherFuLeiPartThree2 = yaoVo2.getOtherFuLeiPartThree();
                    fuShen2 = yaoVo2.getFuShen();
                    fuLeiPartFour2 = yaoVo2.getFuLeiPartFour();
                    otherFuLeiPartOne2 = yaoVo2.getOtherFuLeiPartOne();
                    liuShenIndex2 = yaoVo2.getLiuShenIndex();
                    fuLeiPartThree2 = yaoVo2.getFuLeiPartThree();
                    fuLeiPartTwo2 = yaoVo2.getFuLeiPartTwo();
                    shiYing2 = yaoVo2.getShiYing();
                    otherFuLeiPartOneIndex2 = yaoVo2.getOtherFuLeiPartOneIndex();
                    guaXiangIndex2 = yaoVo2.getGuaXiangIndex();
                    dongYao2 = yaoVo2.getDongYao();
                    otherGuaXiangIndex2 = yaoVo2.getOtherGuaXiangIndex();
                    otherShiYing2 = yaoVo2.getOtherShiYing();
                    fuLeiPartOneIndex2 = yaoVo2.getFuLeiPartOneIndex();
                    fuLeiPartThreeInex2 = yaoVo2.getFuLeiPartThreeInex();
                    liuShen2 = yaoVo2.getLiuShen();
                }
                int fuLeiPartOneIndex0 = 0;
                int fuLeiPartThreeInex0 = 0;
                int guaXiangIndex0 = 0;
                int liuShenIndex0 = 0;
                int otherFuLeiPartOneIndex0 = 0;
                int otherGuaXiangIndex0 = 0;
                // Entry 0 is extracted the same way. Its values appear in slots 19 to 34 and again
                // in the 120s and 130s.
                if (yaoVo0 != null) {
                    shiYing0 = yaoVo0.getShiYing();
                    otherFuLeiPartOne0 = yaoVo0.getOtherFuLeiPartOne();
                    liuShen0 = yaoVo0.getLiuShen();
                    fuLeiPartOne0 = yaoVo0.getFuLeiPartOne();
                    otherShiYing0 = yaoVo0.getOtherShiYing();
                    fuShen0 = yaoVo0.getFuShen();
                    dongYao0 = yaoVo0.getDongYao();
                    otherFuLeiPartThree0 = yaoVo0.getOtherFuLeiPartThree();
                    fuLeiPartThreeInex0 = yaoVo0.getFuLeiPartThreeInex();
                    otherGuaXiangIndex0 = yaoVo0.getOtherGuaXiangIndex();
                    otherFuLeiPartOneIndex0 = yaoVo0.getOtherFuLeiPartOneIndex();
                    guaXiangIndex0 = yaoVo0.getGuaXiangIndex();
                    otherFuLeiPartTow0 = yaoVo0.getOtherFuLeiPartTow();
                    fuLeiPartThree0 = yaoVo0.getFuLeiPartThree();
                    fuLeiPartFour0 = yaoVo0.getFuLeiPartFour();
                    liuShenIndex0 = yaoVo0.getLiuShenIndex();
                    fuLeiPartOneIndex0 = yaoVo0.getFuLeiPartOneIndex();
                    fuLeiPartTwo0 = yaoVo0.getFuLeiPartTwo();
                }
                // Only part 0 gets the fixed label. Parts 1 to 4 go to mboundView10 through
                // mboundView13 with no label.
                ganZhiText = "\u5e72\u652f: " + ganZhi0;

                dirtyFlags |= fuLeiPartOneIndex5 == -1 ? 268435456L : 134217728L;
                dirtyFlags |= otherFuLeiPartOneIndex5 == -1 ? 4503599627370496L : 2251799813685248L;
                dirtyFlags |= fuLeiPartThreeInex5 == -1 ? 281474976710656L : 140737488355328L;
                dirtyFlags |= fuLeiPartOneIndex3 == -1 ? 4194304L : 2097152L;
                dirtyFlags |= liuShenIndex3 == -1 ? 72057594037927936L : 36028797018963968L;
                dirtyFlags |= otherFuLeiPartOneIndex3 == -1 ? 4398046511104L : 2199023255552L;
                dirtyFlags |= fuLeiPartThreeInex3 == -1 ? 1099511627776L : 549755813888L;
                dirtyFlags |= otherGuaXiangIndex3 == 1 ? 68719476736L : 34359738368L;
                dirtyFlags |= liuShenIndex4 == -1 ? 1073741824L : 536870912L;
                dirtyFlags |= otherFuLeiPartOneIndex4 == -1 ? 1024L : 512L;
                dirtyFlags |= fuLeiPartOneIndex4 == -1 ? 67108864L : 33554432L;
                dirtyFlags |= otherGuaXiangIndex1 == 1 ? 1125899906842624L : 562949953421312L;
                dirtyFlags |= fuLeiPartOneIndex1 == -1 ? 1048576L : 524288L;
                dirtyFlags |= fuLeiPartThreeInex1 == -1 ? 4611686018427387904L : 2305843009213693952L;
                dirtyFlags |= otherGuaXiangIndex2 == 1 ? 18014398509481984L : 9007199254740992L;
                dirtyFlags |= fuLeiPartOneIndex2 == -1 ? 4096L : 2048L;
                dirtyFlags |= fuLeiPartThreeInex2 == -1 ? 16777216L : 8388608L;
                dirtyFlags |= fuLeiPartThreeInex0 == -1 ? 17592186044416L : 8796093022208L;
                dirtyFlags |= otherGuaXiangIndex0 == 1 ? 17179869184L : 8589934592L;
                dirtyFlags |= otherFuLeiPartOneIndex0 == -1 ? 4294967296L : 2147483648L;
                if (guaXiangIndex0 != 1) {
                    dirtyFlags |= 0x8000000000000000L;
                }
                dirtyFlags |= fuLeiPartOneIndex0 == -1 ? 65536L : 32768L;

                // A fuShen that is null or empty has length 0, which decides the visibilities
                // below.
                int fuShenLength5 = fuShen5 != null ? fuShen5.length() : 0;
                int fuShenLength3 = fuShen3 != null ? fuShen3.length() : 0;
                int fuShenLength4 = fuShen4 != null ? fuShen4.length() : 0;
                int fuShenLength1 = fuShen1 != null ? fuShen1.length() : 0;
                int fuShenLength2 = fuShen2 != null ? fuShen2.length() : 0;
                int fuShenLength0 = fuShen0 != null ? fuShen0.length() : 0;

                // an index of -1 clears the dashed underline; a gua xiang index of 1 selects gua type 0
                fuLeiPartOneBg5 = fuLeiPartOneIndex5 == -1 ? -1 : R.drawable.bottom_dash_line;
                // With entry 5 missing, guaXiangIndex5 stays 0, so guaType5 is 1. Only an index of
                // exactly 1 gives 0; values such as 2 or -1 also give 1.
                guaType5 = guaXiangIndex5 == 1 ? 0 : 1;
                // A missing row leaves liuShenIndex5 at 0, which is not -1. liuShenBg5 therefore
                // still gets the dashed line drawable, even though liuShen5 is null.
                liuShenBg5 = liuShenIndex5 == -1 ? -1 : R.drawable.bottom_dash_line;
                otherFuLeiPartOneBg5 = otherFuLeiPartOneIndex5 == -1 ? -1 : R.drawable.bottom_dash_line;
                fuLeiPartThreeBg5 = fuLeiPartThreeInex5 == -1 ? -1 : R.drawable.bottom_dash_line;
                // otherGuaType follows the same rule from otherGuaXiangIndex and feeds the GuaView
                // in the other column for that entry.
                otherGuaType5 = otherGuaXiangIndex5 == 1 ? 0 : 1;
                guaType3 = guaXiangIndex3 == 1 ? 0 : 1;
                fuLeiPartOneBg3 = fuLeiPartOneIndex3 == -1 ? -1 : R.drawable.bottom_dash_line;
                liuShenBg3 = liuShenIndex3 == -1 ? -1 : R.drawable.bottom_dash_line;
                otherFuLeiPartOneBg3 = otherFuLeiPartOneIndex3 == -1 ? -1 : R.drawable.bottom_dash_line;
                fuLeiPartThreeBg3 = fuLeiPartThreeInex3 == -1 ? -1 : R.drawable.bottom_dash_line;
                otherGuaType3 = otherGuaXiangIndex3 == 1 ? 0 : 1;
                guaType4 = guaXiangIndex4 == 1 ? 0 : 1;
                liuShenBg4 = liuShenIndex4 == -1 ? -1 : R.drawable.bottom_dash_line;
                otherFuLeiPartOneBg4 = otherFuLeiPartOneIndex4 == -1 ? -1 : R.drawable.bottom_dash_line;
                otherGuaType4 = otherGuaXiangIndex4 == 1 ? 0 : 1;
                fuLeiPartThreeBg4 = fuLeiPartThreeInex4 == -1 ? -1 : R.drawable.bottom_dash_line;
                fuLeiPartOneBg4 = fuLeiPartOneIndex4 == -1 ? -1 : R.drawable.bottom_dash_line;
                otherGuaType1 = otherGuaXiangIndex1 == 1 ? 0 : 1;
                fuLeiPartOneBg1 = fuLeiPartOneIndex1 == -1 ? -1 : R.drawable.bottom_dash_line;
                guaType1 = guaXiangIndex1 == 1 ? 0 : 1;
                liuShenBg1 = liuShenIndex1 == -1 ? -1 : R.drawable.bottom_dash_line;
                otherFuLeiPartOneBg1 = otherFuLeiPartOneIndex1 == -1 ? -1 : R.drawable.bottom_dash_line;
                fuLeiPartThreeBg1 = fuLeiPartThreeInex1 == -1 ? -1 : R.drawable.bottom_dash_line;
                liuShenBg2 = liuShenIndex2 == -1 ? -1 : R.drawable.bottom_dash_line;
                otherFuLeiPartOneBg2 = otherFuLeiPartOneIndex2 == -1 ? -1 : R.drawable.bottom_dash_line;
                guaType2 = guaXiangIndex2 == 1 ? 0 : 1;
                otherGuaType2 = otherGuaXiangIndex2 == 1 ? 0 : 1;
                fuLeiPartOneBg2 = fuLeiPartOneIndex2 == -1 ? -1 : R.drawable.bottom_dash_line;
                fuLeiPartThreeBg2 = fuLeiPartThreeInex2 == -1 ? -1 : R.drawable.bottom_dash_line;
                fuLeiPartThreeBg0 = fuLeiPartThreeInex0 == -1 ? -1 : R.drawable.bottom_dash_line;
                otherGuaType0 = otherGuaXiangIndex0 == 1 ? 0 : 1;
                otherFuLeiPartOneBg0 = otherFuLeiPartOneIndex0 == -1 ? -1 : R.drawable.bottom_dash_line;
                guaType0 = guaXiangIndex0 == 1 ? 0 : 1;
                liuShenBg0 = liuShenIndex0 == -1 ? -1 : R.drawable.bottom_dash_line;
                fuLeiPartOneBg0 = fuLeiPartOneIndex0 == -1 ? -1 : R.drawable.bottom_dash_line;

                dirtyFlags |= fuShenLength5 > 0 ? 70368744177664L : 35184372088832L;
                dirtyFlags |= fuShenLength3 > 0 ? 288230376151711744L : 144115188075855872L;
                dirtyFlags |= fuShenLength4 > 0 ? 274877906944L : 137438953472L;
                dirtyFlags |= fuShenLength1 > 0 ? 16384L : 8192L;
                dirtyFlags |= fuShenLength0 > 0 ? 262144L : 131072L;
                // INVISIBLE hides an empty fuShen label while keeping its layout space, unlike
                // GONE, which would let neighbouring views move into that space.
                fuShenVisibility3 = fuShenLength3 > 0 ? View.VISIBLE : View.INVISIBLE;
                fuShenVisibility4 = fuShenLength4 > 0 ? View.VISIBLE : View.INVISIBLE;
                fuShenVisibility1 = fuShenLength1 > 0 ? View.VISIBLE : View.INVISIBLE;
                fuShenVisibility2 = fuShenLength2 > 0 ? View.VISIBLE : View.INVISIBLE;
                fuShenVisibility0 = fuShenLength0 > 0 ? View.VISIBLE : View.INVISIBLE;
                fuShenVisibility5 = fuShenLength5 > 0 ? View.VISIBLE : View.INVISIBLE;
            }
            // Click commands are plain fields, not observables. They are re-read only when the
            // view model is replaced or everything is invalidated, and only from a non-null view
            // model.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                oneRightClick1 = viewModel.oneRightClick1;
                fourLeftClick1 = viewModel.fourLeftClick1;
                threeRightClick1 = viewModel.threeRightClick1;
                fourLeftClick2 = viewModel.fourLeftClick2;
                sixLeftClick2 = viewModel.sixLeftClick2;
                fiveRightClick1 = viewModel.fiveRightClick1;
                threeRightClick2 = viewModel.threeRightClick2;
                fiveRightClick2 = viewModel.fiveRightClick2;
                oneRightClick2 = viewModel.oneRightClick2;
                threeLeftClick2 = viewModel.threeLeftClick2;
                saveRemarkClick = viewModel.saveRemarkClick;
                liuShenClick6 = viewModel.liuShenClick6;
                sixRightClick1 = viewModel.sixRightClick1;
                sixLeftClick1 = viewModel.sixLeftClick1;
                shareClick = viewModel.shareClick;
                sixRightClick2 = viewModel.sixRightClick2;
                liuShenClick4 = viewModel.liuShenClick4;
                threeLeftClick1 = viewModel.threeLeftClick1;
                liuShenClick5 = viewModel.liuShenClick5;
                twoLeftClick1 = viewModel.twoLeftClick1;
                twoRightClick2 = viewModel.twoRightClick2;
                twoLeftClick2 = viewModel.twoLeftClick2;
                guaNameClick1 = viewModel.guaNameClick1;
                liuShenClick2 = viewModel.liuShenClick2;
                oneLeftClick2 = viewModel.oneLeftClick2;
                collectGuaClick = viewModel.collectGuaClick;
                guaNameClick2 = viewModel.guaNameClick2;
                liuShenClick3 = viewModel.liuShenClick3;
                onBackClick = viewModel.onBackClick;
                fourRightClick2 = viewModel.fourRightClick2;
                fiveLeftClick1 = viewModel.fiveLeftClick1;
                liuShenClick1 = viewModel.liuShenClick1;
                oneLeftClick1 = viewModel.oneLeftClick1;
                fourRightClick1 = viewModel.fourRightClick1;
                fiveLeftClick2 = viewModel.fiveLeftClick2;
                twoRightClick1 = viewModel.twoRightClick1;
            }
            // Mask 0x182 is a title change, a new view model or a full refresh.
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableField titleField = null;
                if (viewModel != null) {
                    titleField = viewModel.title;
                }
                // Local id 1 links this field to onChangeViewModelTitle. A null field removes the
                // earlier registration and leaves titleValue null.
                updateRegistration(1, titleField);
                if (titleField != null) {
                    titleValue = titleField.get();
                }
            }
            // itemBinding is read together with the list but is not observed itself. A new
            // itemBinding on the same view model reaches the adapter only when bit 0x4, 0x80 or
            // 0x100 is set.
            if ((dirtyFlags & 0x184L) != 0) {
                if (viewModel != null) {
                    itemDataList = viewModel.itemDataList;
                    itemBinding = viewModel.itemBinding;
                }
                // Registering the list under id 2 makes content changes inside it, not only a new
                // list, trigger a rebind.
                updateRegistration(2, itemDataList);
            }
            // Local id 3. A null field or a null stored value leaves showCollect null, and it is
            // passed to isVisible as null.
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableField<Boolean> showCollectField = null;
                if (viewModel != null) {
                    showCollectField = viewModel.showCollect;
                }
                updateRegistration(3, showCollectField);
                if (showCollectField != null) {
                    showCollect = showCollectField.get();
                }
            }
            // Local id 4, handled the same way as showCollect. The value goes to mboundView5.
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableField<Boolean> showCollectedField = null;
                if (viewModel != null) {
                    showCollectedField = viewModel.showCollected;
                }
                updateRegistration(4, showCollectedField);
                if (showCollectedField != null) {
                    showCollected = showCollectedField.get();
                }
            }
            // Local id 5. The same value feeds the editor text and the counter, so the two never
            // disagree after a pass.
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableField<String> remarkStrField = null;
                if (viewModel != null) {
                    remarkStrField = viewModel.remarkStr;
                }
                updateRegistration(5, remarkStrField);
                if (remarkStrField != null) {
                    remarkStr = remarkStrField.get();
                }
                // Example: remarkStr "hello" gives "5/200", and null gives "0/200". The 200 is
                // only displayed; this class applies no length limit.
                int remarkLength = remarkStr != null ? remarkStr.length() : 0;
                remarkCountText = remarkLength + "/200";
            }
            // Local id 6. The value is sent to ivApp's visibility.
            if ((dirtyFlags & 0x1c0L) != 0) {
                ObservableField<Boolean> sharingField = null;
                if (viewModel != null) {
                    sharingField = viewModel.sharing;
                }
                updateRegistration(6, sharingField);
                if (sharingField != null) {
                    sharing = sharingField.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1c0L) != 0) {
            // ivApp's visibility follows sharing. This runs on bits 0x40, 0x80 or 0x100.
            ViewAdapter.isVisible(this.ivApp, sharing);
        }
        // Writes every click binding in one block. Because the commands come from one view model,
        // a new model rebinds all of them together.
        if ((dirtyFlags & 0x180L) != 0) {
            // ivBack is bound to onBackClick; it is the only click view handed to the super class
            // as a named field.
            ViewAdapter.onClickCommand(this.ivBack, onBackClick, false);
            ViewAdapter.onClickCommand(this.mboundView101, liuShenClick5, false);
            ViewAdapter.onClickCommand(this.mboundView103, liuShenClick2, false);
            ViewAdapter.onClickCommand(this.mboundView104, sixLeftClick1, false);
            // Several neighbouring views share one command; here mboundView106 and mboundView107
            // both take sixLeftClick2. The same pairing repeats across the rows, for example
            // mboundView21 and mboundView22 with oneLeftClick2.
            ViewAdapter.onClickCommand(this.mboundView106, sixLeftClick2, false);
            ViewAdapter.onClickCommand(this.mboundView107, sixLeftClick2, false);
            ViewAdapter.onClickCommand(this.mboundView111, sixRightClick1, false);
            ViewAdapter.onClickCommand(this.mboundView113, sixRightClick2, false);
            ViewAdapter.onClickCommand(this.mboundView114, sixRightClick2, false);
            ViewAdapter.onClickCommand(this.mboundView118, liuShenClick6, false);
            ViewAdapter.onClickCommand(this.mboundView120, liuShenClick2, false);
            ViewAdapter.onClickCommand(this.mboundView122, guaNameClick1, false);
            ViewAdapter.onClickCommand(this.mboundView124, oneLeftClick1, false);
            ViewAdapter.onClickCommand(this.mboundView126, oneLeftClick2, false);
            ViewAdapter.onClickCommand(this.mboundView127, oneLeftClick2, false);
            ViewAdapter.onClickCommand(this.mboundView131, liuShenClick1, false);
            ViewAdapter.onClickCommand(this.mboundView133, twoLeftClick1, false);
            ViewAdapter.onClickCommand(this.mboundView135, twoLeftClick2, false);
            ViewAdapter.onClickCommand(this.mboundView136, twoLeftClick2, false);
            ViewAdapter.onClickCommand(this.mboundView140, liuShenClick2, false);
            ViewAdapter.onClickCommand(this.mboundView142, threeLeftClick1, false);
            ViewAdapter.onClickCommand(this.mboundView144, threeLeftClick2, false);
            ViewAdapter.onClickCommand(this.mboundView145, threeLeftClick2, false);
            ViewAdapter.onClickCommand(this.mboundView149, liuShenClick3, false);
            ViewAdapter.onClickCommand(this.mboundView15, guaNameClick1, false);
            ViewAdapter.onClickCommand(this.mboundView151, fourLeftClick1, false);
            ViewAdapter.onClickCommand(this.mboundView153, fourLeftClick2, false);
            ViewAdapter.onClickCommand(this.mboundView154, fourLeftClick2, false);
            ViewAdapter.onClickCommand(this.mboundView158, liuShenClick4, false);
            ViewAdapter.onClickCommand(this.mboundView160, fiveLeftClick1, false);
            ViewAdapter.onClickCommand(this.mboundView162, fiveLeftClick2, false);
            ViewAdapter.onClickCommand(this.mboundView163, fiveLeftClick2, false);
            ViewAdapter.onClickCommand(this.mboundView167, liuShenClick5, false);
            ViewAdapter.onClickCommand(this.mboundView169, sixLeftClick1, false);
            ViewAdapter.onClickCommand(this.mboundView17, guaNameClick2, false);
            ViewAdapter.onClickCommand(this.mboundView171, sixLeftClick2, false);
            ViewAdapter.onClickCommand(this.mboundView172, sixLeftClick2, false);
            ViewAdapter.onClickCommand(this.mboundView176, liuShenClick6, false);
            ViewAdapter.onClickCommand(this.mboundView180, saveRemarkClick, false);
            ViewAdapter.onClickCommand(this.mboundView19, oneLeftClick1, false);
            ViewAdapter.onClickCommand(this.mboundView21, oneLeftClick2, false);
            ViewAdapter.onClickCommand(this.mboundView22, oneLeftClick2, false);
            ViewAdapter.onClickCommand(this.mboundView26, oneRightClick1, false);
            ViewAdapter.onClickCommand(this.mboundView28, oneRightClick2, false);
            ViewAdapter.onClickCommand(this.mboundView29, oneRightClick2, false);
            // The share view goes through ViewAdapter.onLimitClickCommand rather than
            // onClickCommand. What that adapter does with repeated taps is defined in that helper
            // library, not here.
            ViewAdapter.onLimitClickCommand(this.mboundView3, shareClick);
            ViewAdapter.onClickCommand(this.mboundView33, liuShenClick1, false);
            ViewAdapter.onClickCommand(this.mboundView35, liuShenClick2, false);
            ViewAdapter.onClickCommand(this.mboundView36, twoLeftClick1, false);
            ViewAdapter.onClickCommand(this.mboundView38, twoLeftClick2, false);
            ViewAdapter.onClickCommand(this.mboundView39, twoLeftClick2, false);
            // mboundView4 carries collectGuaClick. Its visibility is set separately, from
            // showCollect in the 0x188 group, so hiding it does not rebind the command.
            ViewAdapter.onClickCommand(this.mboundView4, collectGuaClick, false);
            ViewAdapter.onClickCommand(this.mboundView43, twoRightClick1, false);
            ViewAdapter.onClickCommand(this.mboundView45, twoRightClick2, false);
            ViewAdapter.onClickCommand(this.mboundView46, twoRightClick2, false);
            ViewAdapter.onClickCommand(this.mboundView50, liuShenClick2, false);
            ViewAdapter.onClickCommand(this.mboundView52, liuShenClick2, false);
            ViewAdapter.onClickCommand(this.mboundView53, threeLeftClick1, false);
            ViewAdapter.onClickCommand(this.mboundView55, threeLeftClick2, false);
            ViewAdapter.onClickCommand(this.mboundView56, threeLeftClick2, false);
            ViewAdapter.onClickCommand(this.mboundView60, threeRightClick1, false);
            ViewAdapter.onClickCommand(this.mboundView62, threeRightClick2, false);
            ViewAdapter.onClickCommand(this.mboundView63, threeRightClick2, false);
            ViewAdapter.onClickCommand(this.mboundView67, liuShenClick3, false);
            ViewAdapter.onClickCommand(this.mboundView69, liuShenClick2, false);
            ViewAdapter.onClickCommand(this.mboundView70, fourLeftClick1, false);
            ViewAdapter.onClickCommand(this.mboundView72, fourLeftClick2, false);
            ViewAdapter.onClickCommand(this.mboundView73, fourLeftClick2, false);
            ViewAdapter.onClickCommand(this.mboundView77, fourRightClick1, false);
            ViewAdapter.onClickCommand(this.mboundView79, fourRightClick2, false);
            ViewAdapter.onClickCommand(this.mboundView80, fourRightClick2, false);
            ViewAdapter.onClickCommand(this.mboundView84, liuShenClick4, false);
            ViewAdapter.onClickCommand(this.mboundView86, liuShenClick2, false);
            ViewAdapter.onClickCommand(this.mboundView87, fiveLeftClick1, false);
            ViewAdapter.onClickCommand(this.mboundView89, fiveLeftClick2, false);
            ViewAdapter.onClickCommand(this.mboundView90, fiveLeftClick2, false);
            ViewAdapter.onClickCommand(this.mboundView94, fiveRightClick1, false);
            ViewAdapter.onClickCommand(this.mboundView96, fiveRightClick2, false);
            ViewAdapter.onClickCommand(this.mboundView97, fiveRightClick2, false);
        }
        // Every view fed by mData is written in this block. It runs on bits 0x1, 0x80 or 0x100, so
        // a title change or a list edit does not redo this work.
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, ganZhi1);
            TextViewBindingAdapter.setText(this.mboundView100, dongYao4);
            ViewAdapter.setBackground(this.mboundView101, liuShenBg4);
            TextViewBindingAdapter.setText(this.mboundView101, liuShen4);
            TextViewBindingAdapter.setText(this.mboundView102, fuShen4);
            // Visibility is set directly on the TextView rather than through ViewAdapter. fuShen4
            // appears here and in mboundView168, each with its own visibility call.
            this.mboundView102.setVisibility(fuShenVisibility4);
            ViewAdapter.setBackground(this.mboundView103, liuShenBg1);
            TextViewBindingAdapter.setText(this.mboundView103, liuShen1);
            ViewAdapter.setBackground(this.mboundView104, fuLeiPartOneBg5);
            TextViewBindingAdapter.setText(this.mboundView104, fuLeiPartOne5);
            TextViewBindingAdapter.setText(this.mboundView105, fuLeiPartTwo5);
            ViewAdapter.setBackground(this.mboundView106, fuLeiPartThreeBg5);
            TextViewBindingAdapter.setText(this.mboundView106, fuLeiPartThree5);
            TextViewBindingAdapter.setText(this.mboundView107, fuLeiPartFour5);
            // The GuaView for entry 5 in this column receives guaType5, which is 0 or 1.
            ViewAdapter.setGuaType(this.mboundView108, guaType5);
            TextViewBindingAdapter.setText(this.mboundView109, shiYing5);
            TextViewBindingAdapter.setText(this.mboundView11, ganZhi2);
            TextViewBindingAdapter.setText(this.mboundView110, dongYao5);
            ViewAdapter.setBackground(this.mboundView111, otherFuLeiPartOneBg5);
            TextViewBindingAdapter.setText(this.mboundView111, otherFuLeiPartOne5);
            TextViewBindingAdapter.setText(this.mboundView112, otherFuLeiPartTow5);
            ViewAdapter.setBackground(this.mboundView113, fuLeiPartThreeBg5);
            TextViewBindingAdapter.setText(this.mboundView113, otherFuLeiPartThree5);
            TextViewBindingAdapter.setText(this.mboundView114, fuLeiPartFour5);
            ViewAdapter.setGuaType(this.mboundView115, otherGuaType5);
            TextViewBindingAdapter.setText(this.mboundView116, otherShiYing5);
            TextViewBindingAdapter.setText(this.mboundView117, dongYao5);
            ViewAdapter.setBackground(this.mboundView118, liuShenBg5);
            TextViewBindingAdapter.setText(this.mboundView118, liuShen5);
            TextViewBindingAdapter.setText(this.mboundView119, fuShen5);
            this.mboundView119.setVisibility(fuShenVisibility5);
            TextViewBindingAdapter.setText(this.mboundView12, ganZhi3);
            ViewAdapter.setBackground(this.mboundView120, liuShenBg1);
            TextViewBindingAdapter.setText(this.mboundView120, liuShen1);
            // notBianGua, and bianGuaStatsu for mboundView14 further down, receive opposite values
            // in every pass.
            ViewAdapter.isVisible(this.mboundView121, notBianGua);
            ViewAdapter.setBackground(this.mboundView122, benGuaNameBg);
            TextViewBindingAdapter.setText(this.mboundView122, benGuaName);
            TextViewBindingAdapter.setText(this.mboundView123, benGuaWuXingText);
            ViewAdapter.setBackground(this.mboundView124, fuLeiPartOneBg0);
            TextViewBindingAdapter.setText(this.mboundView124, fuLeiPartOne0);
            TextViewBindingAdapter.setText(this.mboundView125, fuLeiPartTwo0);
            ViewAdapter.setBackground(this.mboundView126, fuLeiPartThreeBg0);
            TextViewBindingAdapter.setText(this.mboundView126, fuLeiPartThree0);
            TextViewBindingAdapter.setText(this.mboundView127, fuLeiPartFour0);
            ViewAdapter.setGuaType(this.mboundView128, guaType0);
            TextViewBindingAdapter.setText(this.mboundView129, shiYing0);
            TextViewBindingAdapter.setText(this.mboundView13, ganZhi4);
            TextViewBindingAdapter.setText(this.mboundView130, dongYao0);
            ViewAdapter.setBackground(this.mboundView131, liuShenBg0);
            TextViewBindingAdapter.setText(this.mboundView131, liuShen0);
            TextViewBindingAdapter.setText(this.mboundView132, fuShen0);
            this.mboundView132.setVisibility(fuShenVisibility0);
            ViewAdapter.setBackground(this.mboundView133, fuLeiPartOneBg1);
            TextViewBindingAdapter.setText(this.mboundView133, fuLeiPartOne1);
            TextViewBindingAdapter.setText(this.mboundView134, fuLeiPartTwo1);
            ViewAdapter.setBackground(this.mboundView135, fuLeiPartThreeBg1);
            TextViewBindingAdapter.setText(this.mboundView135, fuLeiPartThree1);
            TextViewBindingAdapter.setText(this.mboundView136, fuLeiPartFour1);
            ViewAdapter.setGuaType(this.mboundView137, guaType1);
            TextViewBindingAdapter.setText(this.mboundView138, shiYing1);
            TextViewBindingAdapter.setText(this.mboundView139, dongYao1);
            // The counterpart of mboundView121. It receives bianGuaStatsu, which is false whenever
            // no LiuYaoResultVo is present.
            ViewAdapter.isVisible(this.mboundView14, bianGuaStatsu);
            ViewAdapter.setBackground(this.mboundView140, liuShenBg1);
            TextViewBindingAdapter.setText(this.mboundView140, liuShen1);
            TextViewBindingAdapter.setText(this.mboundView141, fuShen1);
            this.mboundView141.setVisibility(fuShenVisibility1);
            ViewAdapter.setBackground(this.mboundView142, fuLeiPartOneBg2);
            TextViewBindingAdapter.setText(this.mboundView142, fuLeiPartOne2);
            TextViewBindingAdapter.setText(this.mboundView143, fuLeiPartTwo2);
            ViewAdapter.setBackground(this.mboundView144, fuLeiPartThreeBg2);
            TextViewBindingAdapter.setText(this.mboundView144, fuLeiPartThree2);
            TextViewBindingAdapter.setText(this.mboundView145, fuLeiPartFour2);
            ViewAdapter.setGuaType(this.mboundView146, guaType2);
            TextViewBindingAdapter.setText(this.mboundView147, shiYing2);
            TextViewBindingAdapter.setText(this.mboundView148, dongYao2);
            ViewAdapter.setBackground(this.mboundView149, liuShenBg2);
            TextViewBindingAdapter.setText(this.mboundView149, liuShen2);
            ViewAdapter.setBackground(this.mboundView15, benGuaNameBg);
            TextViewBindingAdapter.setText(this.mboundView15, benGuaName);
            TextViewBindingAdapter.setText(this.mboundView150, fuShen2);
            this.mboundView150.setVisibility(fuShenVisibility2);
            ViewAdapter.setBackground(this.mboundView151, fuLeiPartOneBg3);
            TextViewBindingAdapter.setText(this.mboundView151, fuLeiPartOne3);
            TextViewBindingAdapter.setText(this.mboundView152, fuLeiPartTwo3);
            ViewAdapter.setBackground(this.mboundView153, fuLeiPartThreeBg3);
            TextViewBindingAdapter.setText(this.mboundView153, fuLeiPartThree3);
            TextViewBindingAdapter.setText(this.mboundView154, fuLeiPartFour3);
            ViewAdapter.setGuaType(this.mboundView155, guaType3);
            TextViewBindingAdapter.setText(this.mboundView156, shiYing3);
            TextViewBindingAdapter.setText(this.mboundView157, dongYao3);
            ViewAdapter.setBackground(this.mboundView158, liuShenBg3);
            TextViewBindingAdapter.setText(this.mboundView158, liuShen3);
            TextViewBindingAdapter.setText(this.mboundView159, fuShen3);
            this.mboundView159.setVisibility(fuShenVisibility3);
            TextViewBindingAdapter.setText(this.mboundView16, benGuaWuXingText);
            ViewAdapter.setBackground(this.mboundView160, fuLeiPartOneBg4);
            TextViewBindingAdapter.setText(this.mboundView160, fuLeiPartOne4);
            TextViewBindingAdapter.setText(this.mboundView161, fuLeiPartTwo4);
            ViewAdapter.setBackground(this.mboundView162, fuLeiPartThreeBg4);
            TextViewBindingAdapter.setText(this.mboundView162, fuLeiPartThree4);
            TextViewBindingAdapter.setText(this.mboundView163, fuLeiPartFour4);
            ViewAdapter.setGuaType(this.mboundView164, guaType4);
            TextViewBindingAdapter.setText(this.mboundView165, shiYing4);
            TextViewBindingAdapter.setText(this.mboundView166, dongYao4);
            ViewAdapter.setBackground(this.mboundView167, liuShenBg4);
            TextViewBindingAdapter.setText(this.mboundView167, liuShen4);
            TextViewBindingAdapter.setText(this.mboundView168, fuShen4);
            this.mboundView168.setVisibility(fuShenVisibility4);
            ViewAdapter.setBackground(this.mboundView169, fuLeiPartOneBg5);
            TextViewBindingAdapter.setText(this.mboundView169, fuLeiPartOne5);
            ViewAdapter.setBackground(this.mboundView17, bianGuaNameBg);
            TextViewBindingAdapter.setText(this.mboundView17, bianGuaName);
            TextViewBindingAdapter.setText(this.mboundView170, fuLeiPartTwo5);
            ViewAdapter.setBackground(this.mboundView171, fuLeiPartThreeBg5);
            TextViewBindingAdapter.setText(this.mboundView171, fuLeiPartThree5);
            TextViewBindingAdapter.setText(this.mboundView172, fuLeiPartFour5);
            ViewAdapter.setGuaType(this.mboundView173, guaType5);
            TextViewBindingAdapter.setText(this.mboundView174, shiYing5);
            TextViewBindingAdapter.setText(this.mboundView175, dongYao5);
            ViewAdapter.setBackground(this.mboundView176, liuShenBg5);
            TextViewBindingAdapter.setText(this.mboundView176, liuShen5);
            TextViewBindingAdapter.setText(this.mboundView177, fuShen5);
            this.mboundView177.setVisibility(fuShenVisibility5);
            TextViewBindingAdapter.setText(this.mboundView18, bianGuaWuXingText);
            // mboundView182's own visibility is not set in this class. Only the ShadowLayout in
            // slot 183 follows hasBenGuaDescn.
            TextViewBindingAdapter.setText(this.mboundView182, benGuaTitle);
            ViewAdapter.isVisible(this.mboundView183, hasBenGuaDescn);
            TextViewBindingAdapter.setText(this.mboundView184, benGuaDescnText);
            // Slots 185 and 186 receive noBianGuaName and hasBianGuaName. Both come from the same
            // length and are never both true.
            ViewAdapter.isVisible(this.mboundView185, noBianGuaName);
            ViewAdapter.isVisible(this.mboundView186, hasBianGuaName);
            TextViewBindingAdapter.setText(this.mboundView186, bianGuaTitle);
            ViewAdapter.isVisible(this.mboundView187, hasBianGuaDescn);
            TextViewBindingAdapter.setText(this.mboundView188, bianGuaDescnText);
            ViewAdapter.setBackground(this.mboundView19, fuLeiPartOneBg0);
            TextViewBindingAdapter.setText(this.mboundView19, fuLeiPartOne0);
            TextViewBindingAdapter.setText(this.mboundView20, fuLeiPartTwo0);
            ViewAdapter.setBackground(this.mboundView21, fuLeiPartThreeBg0);
            TextViewBindingAdapter.setText(this.mboundView21, fuLeiPartThree0);
            TextViewBindingAdapter.setText(this.mboundView22, fuLeiPartFour0);
            ViewAdapter.setGuaType(this.mboundView23, guaType0);
            TextViewBindingAdapter.setText(this.mboundView24, shiYing0);
            TextViewBindingAdapter.setText(this.mboundView25, dongYao0);
            ViewAdapter.setBackground(this.mboundView26, otherFuLeiPartOneBg0);
            TextViewBindingAdapter.setText(this.mboundView26, otherFuLeiPartOne0);
            TextViewBindingAdapter.setText(this.mboundView27, otherFuLeiPartTow0);
            ViewAdapter.setBackground(this.mboundView28, fuLeiPartThreeBg0);
            TextViewBindingAdapter.setText(this.mboundView28, otherFuLeiPartThree0);
            TextViewBindingAdapter.setText(this.mboundView29, fuLeiPartFour0);
            ViewAdapter.setGuaType(this.mboundView30, otherGuaType0);
            TextViewBindingAdapter.setText(this.mboundView31, otherShiYing0);
            TextViewBindingAdapter.setText(this.mboundView32, dongYao0);
            ViewAdapter.setBackground(this.mboundView33, liuShenBg0);
            TextViewBindingAdapter.setText(this.mboundView33, liuShen0);
            TextViewBindingAdapter.setText(this.mboundView34, fuShen0);
            this.mboundView34.setVisibility(fuShenVisibility0);
            ViewAdapter.setBackground(this.mboundView35, liuShenBg1);
            TextViewBindingAdapter.setText(this.mboundView35, liuShen1);
            ViewAdapter.setBackground(this.mboundView36, fuLeiPartOneBg1);
            TextViewBindingAdapter.setText(this.mboundView36, fuLeiPartOne1);
            TextViewBindingAdapter.setText(this.mboundView37, fuLeiPartTwo1);
            ViewAdapter.setBackground(this.mboundView38, fuLeiPartThreeBg1);
            TextViewBindingAdapter.setText(this.mboundView38, fuLeiPartThree1);
            TextViewBindingAdapter.setText(this.mboundView39, fuLeiPartFour1);
            ViewAdapter.setGuaType(this.mboundView40, guaType1);
            TextViewBindingAdapter.setText(this.mboundView41, shiYing1);
            TextViewBindingAdapter.setText(this.mboundView42, dongYao1);
            ViewAdapter.setBackground(this.mboundView43, otherFuLeiPartOneBg1);
            TextViewBindingAdapter.setText(this.mboundView43, otherFuLeiPartOne1);
            TextViewBindingAdapter.setText(this.mboundView44, otherFuLeiPartTow1);
            ViewAdapter.setBackground(this.mboundView45, fuLeiPartThreeBg1);
            TextViewBindingAdapter.setText(this.mboundView45, otherFuLeiPartThree1);
            TextViewBindingAdapter.setText(this.mboundView46, fuLeiPartFour1);
            ViewAdapter.setGuaType(this.mboundView47, otherGuaType1);
            TextViewBindingAdapter.setText(this.mboundView48, otherShiYing1);
            TextViewBindingAdapter.setText(this.mboundView49, dongYao1);
            ViewAdapter.setBackground(this.mboundView50, liuShenBg1);
            TextViewBindingAdapter.setText(this.mboundView50, liuShen1);
            TextViewBindingAdapter.setText(this.mboundView51, fuShen1);
            this.mboundView51.setVisibility(fuShenVisibility1);
            ViewAdapter.setBackground(this.mboundView52, liuShenBg1);
            TextViewBindingAdapter.setText(this.mboundView52, liuShen1);
            ViewAdapter.setBackground(this.mboundView53, fuLeiPartOneBg2);
            TextViewBindingAdapter.setText(this.mboundView53, fuLeiPartOne2);
            TextViewBindingAdapter.setText(this.mboundView54, fuLeiPartTwo2);
            ViewAdapter.setBackground(this.mboundView55, fuLeiPartThreeBg2);
            TextViewBindingAdapter.setText(this.mboundView55, fuLeiPartThree2);
            TextViewBindingAdapter.setText(this.mboundView56, fuLeiPartFour2);
            ViewAdapter.setGuaType(this.mboundView57, guaType2);
            TextViewBindingAdapter.setText(this.mboundView58, shiYing2);
            TextViewBindingAdapter.setText(this.mboundView59, dongYao2);
            // The title from the LiuYaoResultVo goes to mboundView6. It is separate from the view
            // model's title field shown in tvTitle.
            TextViewBindingAdapter.setText(this.mboundView6, title);
            ViewAdapter.setBackground(this.mboundView60, otherFuLeiPartOneBg2);
            TextViewBindingAdapter.setText(this.mboundView60, otherFuLeiPartOne2);
            TextViewBindingAdapter.setText(this.mboundView61, otherFuLeiPartTow2);
            ViewAdapter.setBackground(this.mboundView62, fuLeiPartThreeBg2);
            TextViewBindingAdapter.setText(this.mboundView62, otherFuLeiPartThree2);
            TextViewBindingAdapter.setText(this.mboundView63, fuLeiPartFour2);
            ViewAdapter.setGuaType(this.mboundView64, otherGuaType2);
            TextViewBindingAdapter.setText(this.mboundView65, otherShiYing2);
            TextViewBindingAdapter.setText(this.mboundView66, dongYao2);
            ViewAdapter.setBackground(this.mboundView67, liuShenBg2);
            TextViewBindingAdapter.setText(this.mboundView67, liuShen2);
            TextViewBindingAdapter.setText(this.mboundView68, fuShen2);
            this.mboundView68.setVisibility(fuShenVisibility2);
            ViewAdapter.setBackground(this.mboundView69, liuShenBg1);
            TextViewBindingAdapter.setText(this.mboundView69, liuShen1);
            TextViewBindingAdapter.setText(this.mboundView7, typeText);
            ViewAdapter.setBackground(this.mboundView70, fuLeiPartOneBg3);
            TextViewBindingAdapter.setText(this.mboundView70, fuLeiPartOne3);
            TextViewBindingAdapter.setText(this.mboundView71, fuLeiPartTwo3);
            ViewAdapter.setBackground(this.mboundView72, fuLeiPartThreeBg3);
            TextViewBindingAdapter.setText(this.mboundView72, fuLeiPartThree3);
            TextViewBindingAdapter.setText(this.mboundView73, fuLeiPartFour3);
            ViewAdapter.setGuaType(this.mboundView74, guaType3);
            TextViewBindingAdapter.setText(this.mboundView75, shiYing3);
            TextViewBindingAdapter.setText(this.mboundView76, dongYao3);
            ViewAdapter.setBackground(this.mboundView77, otherFuLeiPartOneBg3);
            TextViewBindingAdapter.setText(this.mboundView77, otherFuLeiPartOne3);
            TextViewBindingAdapter.setText(this.mboundView78, otherFuLeiPartTow3);
            ViewAdapter.setBackground(this.mboundView79, fuLeiPartThreeBg3);
            TextViewBindingAdapter.setText(this.mboundView79, otherFuLeiPartThree3);
            // timeText, the fixed label followed by timeDescn.
            TextViewBindingAdapter.setText(this.mboundView8, timeText);
            TextViewBindingAdapter.setText(this.mboundView80, fuLeiPartFour3);
            ViewAdapter.setGuaType(this.mboundView81, otherGuaType3);
            TextViewBindingAdapter.setText(this.mboundView82, otherShiYing3);
            TextViewBindingAdapter.setText(this.mboundView83, dongYao3);
            ViewAdapter.setBackground(this.mboundView84, liuShenBg3);
            TextViewBindingAdapter.setText(this.mboundView84, liuShen3);
            TextViewBindingAdapter.setText(this.mboundView85, fuShen3);
            this.mboundView85.setVisibility(fuShenVisibility3);
            ViewAdapter.setBackground(this.mboundView86, liuShenBg1);
            TextViewBindingAdapter.setText(this.mboundView86, liuShen1);
            ViewAdapter.setBackground(this.mboundView87, fuLeiPartOneBg4);
            TextViewBindingAdapter.setText(this.mboundView87, fuLeiPartOne4);
            TextViewBindingAdapter.setText(this.mboundView88, fuLeiPartTwo4);
            ViewAdapter.setBackground(this.mboundView89, fuLeiPartThreeBg4);
            TextViewBindingAdapter.setText(this.mboundView89, fuLeiPartThree4);
            // ganZhiText, the fixed label followed by part 0.
            TextViewBindingAdapter.setText(this.mboundView9, ganZhiText);
            TextViewBindingAdapter.setText(this.mboundView90, fuLeiPartFour4);
            ViewAdapter.setGuaType(this.mboundView91, guaType4);
            TextViewBindingAdapter.setText(this.mboundView92, shiYing4);
            TextViewBindingAdapter.setText(this.mboundView93, dongYao4);
            ViewAdapter.setBackground(this.mboundView94, otherFuLeiPartOneBg4);
            TextViewBindingAdapter.setText(this.mboundView94, otherFuLeiPartOne4);
            TextViewBindingAdapter.setText(this.mboundView95, otherFuLeiPartTow4);
            ViewAdapter.setBackground(this.mboundView96, fuLeiPartThreeBg4);
            TextViewBindingAdapter.setText(this.mboundView96, otherFuLeiPartThree4);
            TextViewBindingAdapter.setText(this.mboundView97, fuLeiPartFour4);
            ViewAdapter.setGuaType(this.mboundView98, otherGuaType4);
            TextViewBindingAdapter.setText(this.mboundView99, otherShiYing4);
        }
        // Runs on bits 0x20, 0x80 or 0x100, keeping the editor and its counter in the same pass.
        if ((dirtyFlags & 0x1a0L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the new text matches the
            // current one. Writing remarkStr back after the user typed it therefore does not reset
            // the cursor or start another change event.
            TextViewBindingAdapter.setText(this.mboundView178, remarkStr);
            // The counter is written after the editor text, from the length computed in this pass.
            TextViewBindingAdapter.setText(this.mboundView179, remarkCountText);
        }
        // Runs only on a full invalidation. These calls install listeners and layout settings that
        // do not depend on view-model data. They are not repeated when a single field changes or
        // when setViewModel runs, so a second watcher is never stacked by those paths.
        if ((dirtyFlags & 0x100L) != 0) {
            // Installs the watcher that calls mboundView178androidTextAttrChanged after each text
            // change. The three null callbacks mean no extra before, on or after hooks.
            TextViewBindingAdapter.setTextWatcher(this.mboundView178, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView178androidTextAttrChanged);
            // A null item animator means list updates are applied without item animations.
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setItemAnimator(this.mboundView181, (RecyclerView.ItemAnimator) null);
            // The layout manager is set once here. The adapter, which changes more often, is bound
            // in the 0x184 group.
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView181, LayoutManagers.linear());
            // Same watcher setup for tvTitle, feeding tvTitleandroidTextAttrChanged.
            TextViewBindingAdapter.setTextWatcher(this.tvTitle, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, tvTitleandroidTextAttrChanged);
        }
        // Runs on a list change (0x4), a new view model or a full refresh. Each run hands the
        // current list and item binding to the RecyclerView.
        if ((dirtyFlags & 0x184L) != 0) {
            // Passes null for the adapter, item ids, view holder factory and differ config, so the
            // collection adapter library uses its own defaults for each.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView181, itemBinding, itemDataList, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, (AsyncDifferConfig) null);
        }
        // Runs on bits 0x8, 0x80 or 0x100.
        if ((dirtyFlags & 0x188L) != 0) {
            // showCollect may be null here when the field or its value is missing. It is passed to
            // isVisible unchanged.
            ViewAdapter.isVisible(this.mboundView4, showCollect);
        }
        // Runs on bits 0x10, 0x80 or 0x100.
        if ((dirtyFlags & 0x190L) != 0) {
            // mboundView5 shows the collected state from showCollected; it has no click binding in
            // this class.
            ViewAdapter.isVisible(this.mboundView5, showCollected);
        }
        // Runs on bits 0x2, 0x80 or 0x100.
        if ((dirtyFlags & 0x182L) != 0) {
            // titleValue is cast to CharSequence. A title value of another type, stored by other
            // code, throws ClassCastException here. null is accepted and shows empty text.
            TextViewBindingAdapter.setText(this.tvTitle, (CharSequence) titleValue);
        }
    }

}
