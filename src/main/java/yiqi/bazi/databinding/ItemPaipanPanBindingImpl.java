/*
 * Binds a PaiPanVM to a scrolling layout of 133 views. It keeps one reference per view, listens to
 * the view model's observable fields, and on each rebind copies chart lists, icons, colored spans,
 * tab state, row visibility and click commands into those views. The change listeners
 * (onFieldChange and its six handlers) only OR bits into mDirtyFlags. executeBindings later takes
 * and clears those bits and re-runs only the work groups whose masks they hit. Observation is
 * chained: mData, panType and mConfig on the view model, then the ConfigVo held by mConfig, then
 * its PreferencesBean and PaiPanBean. Each link is re-registered on every pass, so the listeners
 * follow objects that get replaced.
 */
package yiqi.bazi.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lihang.ShadowLayout;

import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter;
import me.goldze.mvvmhabit.pojo.ConfigVo;
import me.goldze.mvvmhabit.pojo.PaiPanBean;
import me.goldze.mvvmhabit.pojo.PaiPanResultVo;
import me.goldze.mvvmhabit.pojo.PreferencesBean;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.mvvm.paipan.vm.PaiPanVM;

/**
 * Holds one final field per bound view plus a dirty-bit word, and implements the binding hooks
 * setVariable, onFieldChange and executeBindings for the ItemPaipanPanBinding base. The only
 * variable it accepts is the view model, which it stores in the inherited mViewModel.
 */
public class ItemPaipanPanBindingImpl extends ItemPaipanPanBinding  {

    /**
     * Null include table: the layout has no included sub-layouts, so mapBindings creates no nested
     * bindings and every slot of the bindings array holds a plain view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null id table: mapBindings finds views only through their binding tags, so each non-null
     * slot of the bindings array corresponds to a tagged view in the layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Dirty bits, one per source of change. 0x1 is mData, 0x2 the preferences object (or the
     * config property that swaps it), 0x4 the config object, 0x8 panType and 0x10 mConfig. 0x20 is
     * the PaiPanBean object or the config property that swaps it, and 0x40 the view model. 0x80
     * and 0x100 are two preference properties, 0x200/0x400/0x800/0x1000 four PaiPanBean
     * properties, and 0x2000 means invalidate everything. The -1 start value is overwritten with
     * 0x2000 by the constructor's invalidateAll. Every access is inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Plain LinearLayout rows (34, 39, 44, 53 and others) are only shown or hidden; none of them
     * receives text.
     */
    private final LinearLayout mboundView1;
    private final TextView mboundView10;
    /**
     * ImageViews 97 to 100 show the tianGan icons for indices 0 to 3, and 101 to 104 the diZhi
     * icons. All are set through ViewAdapter.setSrc with values looked up in Constants.icon_time.
     */
    private final ImageView mboundView100;
    private final ImageView mboundView101;
    private final ImageView mboundView102;
    private final ImageView mboundView103;
    private final ImageView mboundView104;
    private final TextView mboundView105;
    private final TextView mboundView106;
    private final TextView mboundView107;
    private final TextView mboundView108;
    private final TextView mboundView109;
    /**
     * ShadowLayouts 5, 8 and 11 are the indicators for pan types 1, 2 and 3. An unselected
     * indicator is made INVISIBLE rather than GONE, so it keeps its place in the layout.
     */
    private final ShadowLayout mboundView11;
    private final TextView mboundView110;
    private final TextView mboundView111;
    private final TextView mboundView112;
    /**
     * Rows 113, 118, 123 and 128 follow the zhangSheng, naYin, kongWang and shengSha switches of
     * PaiPanBean respectively. Other rows tied to the same switches are written in the visibility
     * blocks of executeBindings.
     */
    private final LinearLayout mboundView113;
    private final TextView mboundView114;
    private final TextView mboundView115;
    private final TextView mboundView116;
    private final TextView mboundView117;
    private final LinearLayout mboundView118;
    private final TextView mboundView119;
    /**
     * mboundView12 gets viewModel.toSettingClick as its click command.
     */
    private final TextView mboundView12;
    private final TextView mboundView120;
    private final TextView mboundView121;
    private final TextView mboundView122;
    private final LinearLayout mboundView123;
    private final TextView mboundView124;
    private final TextView mboundView125;
    private final TextView mboundView126;
    private final TextView mboundView127;
    private final LinearLayout mboundView128;
    private final TextView mboundView129;
    /**
     * Container 13 is the content block made visible only for pan type 1; containers 53 and 92
     * play the same role for types 2 and 3.
     */
    private final LinearLayout mboundView13;
    private final TextView mboundView130;
    private final TextView mboundView131;
    private final TextView mboundView132;
    private final TextView mboundView14;
    private final TextView mboundView15;
    private final TextView mboundView16;
    private final TextView mboundView17;
    private final TextView mboundView18;
    private final TextView mboundView19;
    /**
     * Receives mingLabel, one of two fixed strings chosen by comparing the chart's sex value.
     */
    private final TextView mboundView2;
    private final TextView mboundView20;
    private final TextView mboundView21;
    private final TextView mboundView22;
    private final TextView mboundView23;
    private final TextView mboundView24;
    private final TextView mboundView25;
    private final TextView mboundView26;
    private final TextView mboundView27;
    private final TextView mboundView28;
    private final TextView mboundView29;
    /**
     * RelativeLayouts 3, 6 and 9 carry the click commands panTypeClick1, panTypeClick2 and
     * panTypeClick3. TextViews 4, 7 and 10 get the selected or unselected color for the same three
     * types.
     */
    private final RelativeLayout mboundView3;
    private final TextView mboundView30;
    private final TextView mboundView31;
    private final TextView mboundView32;
    private final TextView mboundView33;
    private final LinearLayout mboundView34;
    private final TextView mboundView35;
    private final TextView mboundView36;
    private final TextView mboundView37;
    private final TextView mboundView38;
    private final LinearLayout mboundView39;
    private final TextView mboundView4;
    private final TextView mboundView40;
    private final TextView mboundView41;
    private final TextView mboundView42;
    private final TextView mboundView43;
    private final LinearLayout mboundView44;
    private final TextView mboundView45;
    private final TextView mboundView46;
    private final TextView mboundView47;
    private final TextView mboundView48;
    private final TextView mboundView49;
    private final ShadowLayout mboundView5;
    private final TextView mboundView50;
    private final TextView mboundView51;
    private final TextView mboundView52;
    private final LinearLayout mboundView53;
    private final TextView mboundView54;
    private final TextView mboundView55;
    private final TextView mboundView56;
    private final TextView mboundView57;
    private final TextView mboundView58;
    private final TextView mboundView59;
    private final RelativeLayout mboundView6;
    private final TextView mboundView60;
    private final LinearLayout mboundView61;
    private final TextView mboundView62;
    private final LinearLayout mboundView63;
    private final TextView mboundView64;
    private final TextView mboundView65;
    private final TextView mboundView66;
    private final TextView mboundView67;
    private final TextView mboundView68;
    private final TextView mboundView69;
    private final TextView mboundView7;
    private final LinearLayout mboundView70;
    private final TextView mboundView71;
    private final LinearLayout mboundView72;
    private final TextView mboundView73;
    private final TextView mboundView74;
    private final TextView mboundView75;
    private final TextView mboundView76;
    private final TextView mboundView77;
    private final TextView mboundView78;
    private final LinearLayout mboundView79;
    private final ShadowLayout mboundView8;
    private final TextView mboundView80;
    private final LinearLayout mboundView81;
    private final TextView mboundView82;
    private final TextView mboundView83;
    private final TextView mboundView84;
    private final TextView mboundView85;
    private final TextView mboundView86;
    private final TextView mboundView87;
    private final LinearLayout mboundView88;
    private final TextView mboundView89;
    private final RelativeLayout mboundView9;
    private final LinearLayout mboundView90;
    private final TextView mboundView91;
    private final LinearLayout mboundView92;
    private final TextView mboundView93;
    private final TextView mboundView94;
    private final TextView mboundView95;
    private final TextView mboundView96;
    private final ImageView mboundView97;
    private final ImageView mboundView98;
    private final ImageView mboundView99;

    /**
     * Public entry point. mapBindings walks root and collects 133 views into an array indexed 0 to
     * 132, matching the highest field suffix, then passes the array to the private constructor.
     */
    public ItemPaipanPanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 133, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each collected slot to its field type and clears its tag. The 6 passed to super is the
     * number of observable slots; it must match the localFieldId cases 0 to 5 in onFieldChange and
     * the updateRegistration indices used in executeBindings.
     */
    private ItemPaipanPanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            );
        // Clearing the tag removes the binding marker that mapBindings used to find the view,
        // leaving the tag free; the same cast-then-clear pair repeats for every slot below.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView100 = (android.widget.ImageView) bindings[100];
        this.mboundView100.setTag(null);
        this.mboundView101 = (android.widget.ImageView) bindings[101];
        this.mboundView101.setTag(null);
        this.mboundView102 = (android.widget.ImageView) bindings[102];
        this.mboundView102.setTag(null);
        this.mboundView103 = (android.widget.ImageView) bindings[103];
        this.mboundView103.setTag(null);
        this.mboundView104 = (android.widget.ImageView) bindings[104];
        this.mboundView104.setTag(null);
        this.mboundView105 = (android.widget.TextView) bindings[105];
        this.mboundView105.setTag(null);
        this.mboundView106 = (android.widget.TextView) bindings[106];
        this.mboundView106.setTag(null);
        this.mboundView107 = (android.widget.TextView) bindings[107];
        this.mboundView107.setTag(null);
        this.mboundView108 = (android.widget.TextView) bindings[108];
        this.mboundView108.setTag(null);
        this.mboundView109 = (android.widget.TextView) bindings[109];
        this.mboundView109.setTag(null);
        this.mboundView11 = (com.lihang.ShadowLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView110 = (android.widget.TextView) bindings[110];
        this.mboundView110.setTag(null);
        this.mboundView111 = (android.widget.TextView) bindings[111];
        this.mboundView111.setTag(null);
        this.mboundView112 = (android.widget.TextView) bindings[112];
        this.mboundView112.setTag(null);
        this.mboundView113 = (android.widget.LinearLayout) bindings[113];
        this.mboundView113.setTag(null);
        this.mboundView114 = (android.widget.TextView) bindings[114];
        this.mboundView114.setTag(null);
        this.mboundView115 = (android.widget.TextView) bindings[115];
        this.mboundView115.setTag(null);
        this.mboundView116 = (android.widget.TextView) bindings[116];
        this.mboundView116.setTag(null);
        this.mboundView117 = (android.widget.TextView) bindings[117];
        this.mboundView117.setTag(null);
        this.mboundView118 = (android.widget.LinearLayout) bindings[118];
        this.mboundView118.setTag(null);
        this.mboundView119 = (android.widget.TextView) bindings[119];
        this.mboundView119.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView120 = (android.widget.TextView) bindings[120];
        this.mboundView120.setTag(null);
        this.mboundView121 = (android.widget.TextView) bindings[121];
        this.mboundView121.setTag(null);
        this.mboundView122 = (android.widget.TextView) bindings[122];
        this.mboundView122.setTag(null);
        this.mboundView123 = (android.widget.LinearLayout) bindings[123];
        this.mboundView123.setTag(null);
        this.mboundView124 = (android.widget.TextView) bindings[124];
        this.mboundView124.setTag(null);
        this.mboundView125 = (android.widget.TextView) bindings[125];
        this.mboundView125.setTag(null);
        this.mboundView126 = (android.widget.TextView) bindings[126];
        this.mboundView126.setTag(null);
        this.mboundView127 = (android.widget.TextView) bindings[127];
        this.mboundView127.setTag(null);
        this.mboundView128 = (android.widget.LinearLayout) bindings[128];
        this.mboundView128.setTag(null);
        this.mboundView129 = (android.widget.TextView) bindings[129];
        this.mboundView129.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView130 = (android.widget.TextView) bindings[130];
        this.mboundView130.setTag(null);
        this.mboundView131 = (android.widget.TextView) bindings[131];
        this.mboundView131.setTag(null);
        this.mboundView132 = (android.widget.TextView) bindings[132];
        this.mboundView132.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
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
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.TextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.LinearLayout) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (android.widget.TextView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (android.widget.TextView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.widget.TextView) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (android.widget.TextView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (android.widget.LinearLayout) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView40 = (android.widget.TextView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (android.widget.TextView) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (android.widget.TextView) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView43 = (android.widget.TextView) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView44 = (android.widget.LinearLayout) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView45 = (android.widget.TextView) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView46 = (android.widget.TextView) bindings[46];
        this.mboundView46.setTag(null);
        this.mboundView47 = (android.widget.TextView) bindings[47];
        this.mboundView47.setTag(null);
        this.mboundView48 = (android.widget.TextView) bindings[48];
        this.mboundView48.setTag(null);
        this.mboundView49 = (android.widget.TextView) bindings[49];
        this.mboundView49.setTag(null);
        this.mboundView5 = (com.lihang.ShadowLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView50 = (android.widget.TextView) bindings[50];
        this.mboundView50.setTag(null);
        this.mboundView51 = (android.widget.TextView) bindings[51];
        this.mboundView51.setTag(null);
        this.mboundView52 = (android.widget.TextView) bindings[52];
        this.mboundView52.setTag(null);
        this.mboundView53 = (android.widget.LinearLayout) bindings[53];
        this.mboundView53.setTag(null);
        this.mboundView54 = (android.widget.TextView) bindings[54];
        this.mboundView54.setTag(null);
        this.mboundView55 = (android.widget.TextView) bindings[55];
        this.mboundView55.setTag(null);
        this.mboundView56 = (android.widget.TextView) bindings[56];
        this.mboundView56.setTag(null);
        this.mboundView57 = (android.widget.TextView) bindings[57];
        this.mboundView57.setTag(null);
        this.mboundView58 = (android.widget.TextView) bindings[58];
        this.mboundView58.setTag(null);
        this.mboundView59 = (android.widget.TextView) bindings[59];
        this.mboundView59.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView60 = (android.widget.TextView) bindings[60];
        this.mboundView60.setTag(null);
        this.mboundView61 = (android.widget.LinearLayout) bindings[61];
        this.mboundView61.setTag(null);
        this.mboundView62 = (android.widget.TextView) bindings[62];
        this.mboundView62.setTag(null);
        this.mboundView63 = (android.widget.LinearLayout) bindings[63];
        this.mboundView63.setTag(null);
        this.mboundView64 = (android.widget.TextView) bindings[64];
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
        this.mboundView70 = (android.widget.LinearLayout) bindings[70];
        this.mboundView70.setTag(null);
        this.mboundView71 = (android.widget.TextView) bindings[71];
        this.mboundView71.setTag(null);
        this.mboundView72 = (android.widget.LinearLayout) bindings[72];
        this.mboundView72.setTag(null);
        this.mboundView73 = (android.widget.TextView) bindings[73];
        this.mboundView73.setTag(null);
        this.mboundView74 = (android.widget.TextView) bindings[74];
        this.mboundView74.setTag(null);
        this.mboundView75 = (android.widget.TextView) bindings[75];
        this.mboundView75.setTag(null);
        this.mboundView76 = (android.widget.TextView) bindings[76];
        this.mboundView76.setTag(null);
        this.mboundView77 = (android.widget.TextView) bindings[77];
        this.mboundView77.setTag(null);
        this.mboundView78 = (android.widget.TextView) bindings[78];
        this.mboundView78.setTag(null);
        this.mboundView79 = (android.widget.LinearLayout) bindings[79];
        this.mboundView79.setTag(null);
        this.mboundView8 = (com.lihang.ShadowLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView80 = (android.widget.TextView) bindings[80];
        this.mboundView80.setTag(null);
        this.mboundView81 = (android.widget.LinearLayout) bindings[81];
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
        this.mboundView88 = (android.widget.LinearLayout) bindings[88];
        this.mboundView88.setTag(null);
        this.mboundView89 = (android.widget.TextView) bindings[89];
        this.mboundView89.setTag(null);
        this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView90 = (android.widget.LinearLayout) bindings[90];
        this.mboundView90.setTag(null);
        this.mboundView91 = (android.widget.TextView) bindings[91];
        this.mboundView91.setTag(null);
        this.mboundView92 = (android.widget.LinearLayout) bindings[92];
        this.mboundView92.setTag(null);
        this.mboundView93 = (android.widget.TextView) bindings[93];
        this.mboundView93.setTag(null);
        this.mboundView94 = (android.widget.TextView) bindings[94];
        this.mboundView94.setTag(null);
        this.mboundView95 = (android.widget.TextView) bindings[95];
        this.mboundView95.setTag(null);
        this.mboundView96 = (android.widget.TextView) bindings[96];
        this.mboundView96.setTag(null);
        this.mboundView97 = (android.widget.ImageView) bindings[97];
        this.mboundView97.setTag(null);
        this.mboundView98 = (android.widget.ImageView) bindings[98];
        this.mboundView98.setTag(null);
        this.mboundView99 = (android.widget.ImageView) bindings[99];
        this.mboundView99.setTag(null);
        // Tags the root with this binding, so the binding can later be retrieved from the root
        // view.
        setRootTag(root);
        // Replaces the -1 start flags with the full-invalidate bit and schedules the first pass.
        // Views therefore get their default values even before any view model is set.
        invalidateAll();
    }

    /**
     * Forces a full rebind. 0x2000 is included in every mask executeBindings tests against the
     * snapshot, so this single bit runs all groups. Plain assignment drops any pending bits, and
     * the full pass covers them anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        // Schedules executeBindings. The lock has already been released, so the scheduling call
        // runs without holding this object's monitor.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, that is between a change notification and the
     * executeBindings pass that zeroes the word.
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
     * Accepts only variable id 27, the same id setViewModel notifies. A value for any other id is
     * ignored and false is returned. A value of the wrong type for id 27 fails the cast with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((yiqi.bazi.mvvm.paipan.vm.PaiPanVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model, then sets 0x40, which appears in every mask executeBindings tests. A
     * new or null view model therefore refreshes every view and moves each listener registration
     * to the new model's fields. With null, chart texts become null, rows become GONE and null
     * click commands are bound.
     */
    @Override
    public void setViewModel(@Nullable yiqi.bazi.mvvm.paipan.vm.PaiPanVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Announces the change under id 27, the id setVariable routes here; the rebind request
        // follows so the views pick up the new model.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Routes a change from an observed object to its handler. localFieldId is the slot the object
     * was registered under in executeBindings: 0 mData, 1 PreferencesBean, 2 ConfigVo, 3 panType,
     * 4 mConfig, 5 PaiPanBean. Returning true tells the base class the change matters; an unknown
     * slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMData((ObservableField<PaiPanResultVo>) object, fieldId);
            case 1 :
                return onChangeViewModelMConfigPreferences((PreferencesBean) object, fieldId);
            case 2 :
                return onChangeViewModelMConfigGet((ConfigVo) object, fieldId);
            case 3 :
                return onChangeViewModelPanType((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelMConfig((ObservableField<ConfigVo>) object, fieldId);
            case 5 :
                return onChangeViewModelMConfigPaiPan((PaiPanBean) object, fieldId);
        }
        return false;
    }
    /**
     * mData notifies with property id 0 when its value is replaced. That sets 0x1, which re-reads
     * every chart list and rewrites all chart texts, icons and spans; any other id is ignored.
     */
    private boolean onChangeViewModelMData(ObservableField<PaiPanResultVo> ViewModelMData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Id 0 (object-wide change) sets 0x2 and refreshes both coloring groups. Id 23 sets 0x80,
     * which appears only in the tianGan/diZhi mask 0x20d7. Id 1 sets 0x100, which appears only in
     * the cangGan mask 0x2157. Toggling one of these preferences therefore recolors one group
     * without touching the other or rewriting plain texts.
     */
    private boolean onChangeViewModelMConfigPreferences(PreferencesBean ViewModelMConfigPreferences, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 0 sets 0x4 and refreshes everything read through the config. Id 17 is handled like a
     * replaced PreferencesBean (0x2) and id 16 like a replaced PaiPanBean (0x20). Swapping either
     * child object inside the config therefore reaches the same groups as a change inside that
     * child.
     */
    private boolean onChangeViewModelMConfigGet(ConfigVo ViewModelMConfigGet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * panType changes set 0x8. Only the tab mask 0x2048 and the outer 0x3fff test this bit, so
     * switching tabs recomputes tab colors and visibilities and nothing else.
     */
    private boolean onChangeViewModelPanType(ObservableField<Integer> ViewModelPanType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Id 0 means the field now holds a different ConfigVo; it sets 0x10, which re-walks the whole
     * config chain. Ids 17 and 16 map to 0x2 and 0x20, as in the ConfigVo handler.
     */
    private boolean onChangeViewModelMConfig(ObservableField<ConfigVo> ViewModelMConfig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 0 (object-wide) sets 0x20 and refreshes all four row switches. Ids 31, 15, 12 and 19 each
     * set one bit that only the zhangSheng (0x2274), naYin (0x2474), kongWang (0x2874) or shengSha
     * (0x3074) mask tests. Flipping one switch therefore re-applies just that row group.
     */
    private boolean onChangeViewModelMConfigPaiPan(PaiPanBean ViewModelMConfigPaiPan, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one rebind pass. It snapshots and clears the dirty bits, then walks the view model
     * chain while re-registering listeners. It derives texts, icons, spans, colors and
     * visibilities only for groups whose mask hits the snapshot. It then writes the views group by
     * group with the same masks. Every local starts at null, 0 or false, so a missing link
     * anywhere in the chain writes those defaults.
     */
    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock means a change that arrives while views are
        // being written sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every step of this pass works with the same view model even if
        // setViewModel runs meanwhile.
        PaiPanVM viewModel = mViewModel;
        HashMap<String, Integer> iconTime = null;
        boolean siZhuColor = false;
        String mingLabel = null;
        String tianGan0 = null;
        String tianGan1 = null;
        String tianGan2 = null;
        String tianGan3 = null;
        String diZhi0 = null;
        String diZhi1 = null;
        String diZhi2 = null;
        String diZhi3 = null;
        String cangGan0 = null;
        String cangGan1 = null;
        String cangGan2 = null;
        String cangGan3 = null;
        String cangGanShiShen0 = null;
        String cangGanShiShen1 = null;
        String cangGanShiShen2 = null;
        String cangGanShiShen3 = null;
        String tianGanShiShen0 = null;
        String tianGanShiShen1 = null;
        String tianGanShiShen2 = null;
        String tianGanShiShen3 = null;
        String changSheng0 = null;
        String changSheng1 = null;
        String changSheng2 = null;
        String changSheng3 = null;
        String naYin0 = null;
        String naYin1 = null;
        String naYin2 = null;
        String naYin3 = null;
        String kongWang0 = null;
        String kongWang1 = null;
        String kongWang2 = null;
        String kongWang3 = null;
        String shenSha0 = null;
        String shenSha1 = null;
        String shenSha2 = null;
        String shenSha3 = null;
        int tianGanIcon0 = 0;
        int tianGanIcon1 = 0;
        int tianGanIcon2 = 0;
        int tianGanIcon3 = 0;
        int diZhiIcon0 = 0;
        int diZhiIcon1 = 0;
        int diZhiIcon2 = 0;
        int diZhiIcon3 = 0;
        SpannableStringBuilder tianGanSpan0 = null;
        SpannableStringBuilder tianGanSpan1 = null;
        SpannableStringBuilder tianGanSpan2 = null;
        SpannableStringBuilder tianGanSpan3 = null;
        SpannableStringBuilder diZhiSpan0 = null;
        SpannableStringBuilder diZhiSpan1 = null;
        SpannableStringBuilder diZhiSpan2 = null;
        SpannableStringBuilder diZhiSpan3 = null;
        SpannableStringBuilder cangGanSpan0 = null;
        SpannableStringBuilder cangGanSpan1 = null;
        SpannableStringBuilder cangGanSpan2 = null;
        SpannableStringBuilder cangGanSpan3 = null;
        BindingCommand panTypeClick1 = null;
        BindingCommand panTypeClick2 = null;
        BindingCommand panTypeClick3 = null;
        BindingCommand toSettingClick = null;
        int type1TextColor = 0;
        int type2TextColor = 0;
        int type3TextColor = 0;
        int type1ContentVisibility = 0;
        int type2ContentVisibility = 0;
        int type3ContentVisibility = 0;
        int type1IndicatorVisibility = 0;
        int type2IndicatorVisibility = 0;
        int type3IndicatorVisibility = 0;
        int zhangShengVisibility = 0;
        int shengShaVisibility = 0;
        int kongWangVisibility = 0;
        int naYinVisibility = 0;

        // 0x2041 is the plain-text group: mData changed, view model set, or full invalidate. The
        // icon table is needed only in that group, because icons are computed and applied under
        // the same mask.
        if ((dirtyFlags & 0x2041L) != 0) {
            // read Constants.icon_time
            iconTime = Constants.icon_time;
        }
        // Skips every read when the snapshot holds none of the fourteen change bits 0x1 to 0x2000.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // 0x21d7 is every bit that needs chart data: mData, the config chain, both preference
            // properties, the view model and full invalidate. A panType change or a PaiPanBean
            // switch on its own doesn't enter.
            if ((dirtyFlags & 0x21d7L) != 0) {
                ObservableField<PaiPanResultVo> data = null;
                if (viewModel != null) {
                    // read viewModel.mData
                    data = viewModel.mData;
                }
                // Re-registering slot 0 on each pass keeps the listener on the current mData
                // field. With no view model, null is registered and the old listener is dropped.
                updateRegistration(0, data);

                PaiPanResultVo pan = null;
                if (data != null) {
                    // read viewModel.mData.get()
                    pan = data.get();
                }

                // Plain-text values are read only for the 0x2041 group. A preference-only change
                // skips this block and leaves those views untouched.
                if ((dirtyFlags & 0x2041L) != 0) {
                    List<String> kongWangList = null;
                    List<String> tianGanShiShenList = null;
                    List<String> changShengList = null;
                    String sex = null;
                    List<String> shenShaList = null;
                    List<String> cangGanShiShenList = null;
                    List<String> naYinList = null;
                    // A null chart leaves every list null and sex null, so all texts below stay
                    // null.
                    if (pan != null) {
                        kongWangList = pan.getKongWangArray();
                        tianGanShiShenList = pan.getTianGanShiShen();
                        changShengList = pan.getShiErChangSheng();
                        sex = pan.getSex();
                        shenShaList = pan.getShenSha();
                        cangGanShiShenList = pan.getCangGanShiShen();
                        naYinList = pan.getNaYin();
                    }
                    // Each list is sampled at indices 0 to 3 through getFromList. The same
                    // four-index pattern repeats for every list below, and a null list leaves all
                    // four values null.
                    if (kongWangList != null) {
                        kongWang0 = getFromList(kongWangList, 0);
                        kongWang1 = getFromList(kongWangList, 1);
                        kongWang2 = getFromList(kongWangList, 2);
                        kongWang3 = getFromList(kongWangList, 3);
                    }
                    if (tianGanShiShenList != null) {
                        tianGanShiShen0 = getFromList(tianGanShiShenList, 0);
                        tianGanShiShen1 = getFromList(tianGanShiShenList, 1);
                        tianGanShiShen2 = getFromList(tianGanShiShenList, 2);
                        tianGanShiShen3 = getFromList(tianGanShiShenList, 3);
                    }
                    if (changShengList != null) {
                        changSheng0 = getFromList(changShengList, 0);
                        changSheng1 = getFromList(changShengList, 1);
                        changSheng2 = getFromList(changShengList, 2);
                        changSheng3 = getFromList(changShengList, 3);
                    }
                    // The call is made on the constant, so a null sex gives false instead of
                    // throwing; false selects the second fixed label for mingLabel.
                    boolean male = "\u7537".equals(sex);
                    dirtyFlags |= male ? 9007199254740992L : 4503599627370496L;
                    if (shenShaList != null) {
                        shenSha0 = getFromList(shenShaList, 0);
                        shenSha1 = getFromList(shenShaList, 1);
                        shenSha2 = getFromList(shenShaList, 2);
                        shenSha3 = getFromList(shenShaList, 3);
                    }
                    if (cangGanShiShenList != null) {
                        cangGanShiShen0 = getFromList(cangGanShiShenList, 0);
                        cangGanShiShen1 = getFromList(cangGanShiShenList, 1);
                        cangGanShiShen2 = getFromList(cangGanShiShenList, 2);
                        cangGanShiShen3 = getFromList(cangGanShiShenList, 3);
                    }
                    if (naYinList != null) {
                        naYin0 = getFromList(naYinList, 0);
                        naYin1 = getFromList(naYinList, 1);
                        naYin2 = getFromList(naYinList, 2);
                        naYin3 = getFromList(naYinList, 3);
                    }
                    // With no chart, sex is null and the second of the two fixed labels is shown.
                    mingLabel = male ? "\u4e7e\u547d" : "\u5764\u547d";
                }

                // 0x20d7 is the tianGan/diZhi group. It includes preference bit 0x80 but not
                // 0x100, so these two lists are re-read when that preference changes, even though
                // their plain texts are not rewritten.
                if ((dirtyFlags & 0x20d7L) != 0) {
                    List<String> diZhiList = null;
                    List<String> tianGanList = null;
                    if (pan != null) {
                        diZhiList = pan.getDiZhi();
                        tianGanList = pan.getTianGan();
                    }
                    if (diZhiList != null) {
                        diZhi0 = getFromList(diZhiList, 0);
                        diZhi1 = getFromList(diZhiList, 1);
                        diZhi2 = getFromList(diZhiList, 2);
                        diZhi3 = getFromList(diZhiList, 3);
                    }
                    if (tianGanList != null) {
                        tianGan0 = getFromList(tianGanList, 0);
                        tianGan1 = getFromList(tianGanList, 1);
                        tianGan2 = getFromList(tianGanList, 2);
                        tianGan3 = getFromList(tianGanList, 3);
                    }
                    // Icons are looked up only for the plain-text group, matching the setSrc calls
                    // that are also guarded by 0x2041.
                    if ((dirtyFlags & 0x2041L) != 0) {
                        if (iconTime != null) {
                            // read Constants.icon_time.get(...) for each pillar
                            diZhiIcon0 = ViewDataBinding.safeUnbox(iconTime.get(diZhi0));
                            diZhiIcon1 = ViewDataBinding.safeUnbox(iconTime.get(diZhi1));
                            diZhiIcon2 = ViewDataBinding.safeUnbox(iconTime.get(diZhi2));
                            diZhiIcon3 = ViewDataBinding.safeUnbox(iconTime.get(diZhi3));
                            tianGanIcon0 = ViewDataBinding.safeUnbox(iconTime.get(tianGan0));
                            tianGanIcon1 = ViewDataBinding.safeUnbox(iconTime.get(tianGan1));
                            tianGanIcon2 = ViewDataBinding.safeUnbox(iconTime.get(tianGan2));
                            tianGanIcon3 = ViewDataBinding.safeUnbox(iconTime.get(tianGan3));
                        }
                    }
                }

                // cangGan values feed both the plain texts (0x2041) and the colored spans
                // (0x2157). Every bit of 0x2041 is also in 0x2157, so this block always runs when
                // those plain texts are about to be written.
                if ((dirtyFlags & 0x2157L) != 0) {
                    List<String> cangGanList = null;
                    if (pan != null) {
                        cangGanList = pan.getCangGan();
                    }
                    if (cangGanList != null) {
                        cangGan0 = getFromList(cangGanList, 0);
                        cangGan1 = getFromList(cangGanList, 1);
                        cangGan2 = getFromList(cangGanList, 2);
                        cangGan3 = getFromList(cangGanList, 3);
                    }
                }
            }

            // Commands are copied only when the view model is set or on full invalidate. With a
            // null view model they stay null, and null is bound as each click command.
            if ((dirtyFlags & 0x2040L) != 0 && viewModel != null) {
                panTypeClick2 = viewModel.panTypeClick2;
                panTypeClick3 = viewModel.panTypeClick3;
                toSettingClick = viewModel.toSettingClick;
                panTypeClick1 = viewModel.panTypeClick1;
            }

            // 0x2048 is the tab group: panType changed, view model set, or full invalidate.
            if ((dirtyFlags & 0x2048L) != 0) {
                ObservableField<Integer> panType = null;
                if (viewModel != null) {
                    // read viewModel.panType
                    panType = viewModel.panType;
                }
                // Slot 3 keeps listening to the current panType field, so a tab switch calls back
                // into onChangeViewModelPanType.
                updateRegistration(3, panType);

                // A null field or a null value unboxes to 0, which matches none of the three
                // types. All three content blocks then become GONE, all indicators INVISIBLE and
                // all labels text99.
                int panTypeValue = ViewDataBinding.safeUnbox(panType != null ? panType.get() : null);
                boolean isType2 = panTypeValue == 2;
                boolean isType1 = panTypeValue == 1;
                boolean isType3 = panTypeValue == 3;
                if (isType2) {
                    dirtyFlags |= 0x800000L | 0x8000000L | 8796093022208L;
                }
                else {
                    dirtyFlags |= 0x400000L | 0x4000000L | 4398046511104L;
                }
                if (isType1) {
                    dirtyFlags |= 0x8000000000L | 0x20000000000L | 2251799813685248L;
                }
                else {
                    dirtyFlags |= 0x4000000000L | 0x10000000000L | 1125899906842624L;
                }
                if (isType3) {
                    dirtyFlags |= 0x80000L | 0x800000000L | 144115188075855872L;
                }
                else {
                    dirtyFlags |= 0x40000L | 0x400000000L | 72057594037927936L;
                }

                // Visibility values are the View constants 0 VISIBLE, 8 GONE and 4 INVISIBLE;
                // content blocks use GONE and indicators INVISIBLE. Example: panType 2 gives type2
                // content 0 and indicator 0, while types 1 and 3 get content 8 and indicator 4.
                type2ContentVisibility = isType2 ? 0 : 8;
                type2IndicatorVisibility = isType2 ? 0 : 4;
                // Label color is textc29 for the selected type and text99 otherwise; the view
                // argument is only used to reach the resources.
                type2TextColor = isType2 ? getColorFromResource(mboundView7, R.color.textc29) : getColorFromResource(mboundView7, R.color.text99);
                type1TextColor = getColorFromResource(mboundView4, isType1 ? R.color.textc29 : R.color.text99);
                type1ContentVisibility = isType1 ? 0 : 8;
                type1IndicatorVisibility = isType1 ? 0 : 4;
                type3TextColor = getColorFromResource(mboundView10, isType3 ? R.color.textc29 : R.color.text99);
                type3ContentVisibility = isType3 ? 0 : 8;
                type3IndicatorVisibility = isType3 ? 0 : 4;
            }

            // 0x3ff7 is every change bit except panType, so the config chain is walked for
            // anything other than a pure tab switch.
            if ((dirtyFlags & 0x3ff7L) != 0) {
                ObservableField<ConfigVo> mConfig = null;
                if (viewModel != null) {
                    // read viewModel.mConfig
                    mConfig = viewModel.mConfig;
                }
                // The config chain is registered outer to inner: slot 4 the mConfig field, slot 2
                // the ConfigVo it holds, then slot 1 its PreferencesBean and slot 5 its
                // PaiPanBean. Each inner object is read from the one just registered, so replacing
                // any link moves the listeners below it in this same pass.
                updateRegistration(4, mConfig);

                ConfigVo config = null;
                if (mConfig != null) {
                    // read viewModel.mConfig.get()
                    config = mConfig.get();
                }
                updateRegistration(2, config);

                // Preferences are needed only by the two coloring groups, whose bits 0x21d7
                // collects.
                if ((dirtyFlags & 0x21d7L) != 0) {
                    PreferencesBean preferences = null;
                    if (config != null) {
                        preferences = config.getPreferences();
                    }
                    updateRegistration(1, preferences);

                    // siZhuColor stays false when preferences are null, which selects the
                    // uncolored branch and the fixed color string after the main block.
                    if ((dirtyFlags & 0x20d7L) != 0) {
                        if (preferences != null) {
                            siZhuColor = preferences.getSiZhuColor();
                        }
                        if (siZhuColor) {
                            // These eight bits, one per tianGan/diZhi value, mark the colored
                            // branch for the rest of this pass. They live only in the local
                            // snapshot, and the color lookup after the main block runs only when
                            // one of them is set.
                            dirtyFlags = dirtyFlags | 0x8000L | 0x2000000L | 0x20000000L | 0x200000000L
                                    | 0x2000000000L | 0x200000000000L | 0x2000000000000L | 0x80000000000000L;
                        }
                        else {
                            dirtyFlags = dirtyFlags | 0x4000L | 0x1000000L | 0x10000000L | 0x100000000L
                                    | 0x1000000000L | 0x100000000000L | 0x1000000000000L | 0x40000000000000L;
                        }
                        // Each of the eight tianGan/diZhi values becomes a SpannableStringBuilder
                        // through Constants.getSpan2 with the same siZhuColor flag. The results go
                        // to mboundView57, 58, 66, 67, 75, 76, 84 and 85.
                        tianGanSpan3 = Constants.getSpan2(tianGan3, siZhuColor);
                        tianGanSpan1 = Constants.getSpan2(tianGan1, siZhuColor);
                        diZhiSpan1 = Constants.getSpan2(diZhi1, siZhuColor);
                        tianGanSpan2 = Constants.getSpan2(tianGan2, siZhuColor);
                        diZhiSpan0 = Constants.getSpan2(diZhi0, siZhuColor);
                        diZhiSpan2 = Constants.getSpan2(diZhi2, siZhuColor);
                        tianGanSpan0 = Constants.getSpan2(tianGan0, siZhuColor);
                        diZhiSpan3 = Constants.getSpan2(diZhi3, siZhuColor);
                    }

                    // cangGan spans use their own flag, cangGanColor, under the 0x2157 mask, which
                    // holds preference bit 0x100 but not 0x80.
                    if ((dirtyFlags & 0x2157L) != 0) {
                        boolean cangGanColor = false;
                        if (preferences != null) {
                            cangGanColor = preferences.getCangGanColor();
                        }
                        // A null PreferencesBean leaves cangGanColor false, and all four cangGan
                        // values are passed to getSpan2 with that same flag.
                        cangGanSpan0 = Constants.getSpan2(cangGan0, cangGanColor);
                        cangGanSpan2 = Constants.getSpan2(cangGan2, cangGanColor);
                        cangGanSpan1 = Constants.getSpan2(cangGan1, cangGanColor);
                        cangGanSpan3 = Constants.getSpan2(cangGan3, cangGanColor);
                    }
                }

                // 0x3e74 covers the PaiPanBean switches: its four property bits plus everything
                // that can swap the PaiPanBean (config, mConfig, view model, full invalidate).
                if ((dirtyFlags & 0x3e74L) != 0) {
                    PaiPanBean paiPan = null;
                    if (config != null) {
                        paiPan = config.getPaiPan();
                    }
                    // Slot 5 listens to the current PaiPanBean, so flipping one of its switches
                    // calls back into onChangeViewModelMConfigPaiPan.
                    updateRegistration(5, paiPan);

                    // Each switch below has its own mask, so a single property bit recomputes only
                    // its own visibility. A null PaiPanBean leaves every switch false and its rows
                    // GONE.
                    if ((dirtyFlags & 0x2274L) != 0) {
                        boolean zhangSheng = false;
                        if (paiPan != null) {
                            zhangSheng = paiPan.getZhangSheng();
                        }
                        dirtyFlags |= zhangSheng ? 131072L : 65536L;
                        // true gives VISIBLE (0) and false GONE (8), so hidden rows take no space.
                        zhangShengVisibility = zhangSheng ? 0 : 8;
                    }
                    if ((dirtyFlags & 0x3074L) != 0) {
                        boolean shengSha = false;
                        if (paiPan != null) {
                            shengSha = paiPan.getShengSha();
                        }
                        dirtyFlags |= shengSha ? 2097152L : 1048576L;
                        shengShaVisibility = shengSha ? 0 : 8;
                    }
                    if ((dirtyFlags & 0x2874L) != 0) {
                        boolean kongWang = false;
                        if (paiPan != null) {
                            kongWang = paiPan.getKongWang();
                        }
                        dirtyFlags |= kongWang ? 2147483648L : 1073741824L;
                        kongWangVisibility = kongWang ? 0 : 8;
                    }
                    if ((dirtyFlags & 0x2474L) != 0) {
                        boolean naYin = false;
                        if (paiPan != null) {
                            naYin = paiPan.getNaYin();
                        }
                        dirtyFlags |= naYin ? 140737488355328L : 70368744177664L;
                        naYinVisibility = naYin ? 0 : 8;
                    }
                }
            }
        }

        // pillar text colors, looked up only when the four-pillar coloring is on
        String tianGanColor0 = null;
        String tianGanColor1 = null;
        String tianGanColor2 = null;
        String tianGanColor3 = null;
        String diZhiColor0 = null;
        String diZhiColor1 = null;
        String diZhiColor2 = null;
        String diZhiColorValue3 = null;
        String diZhiColor3 = null;
        // The mask is exactly the eight bits set on the colored branch, so the table is read only
        // when siZhuColor was true in this pass. Each lookup also needs its own bit and a non-null
        // table, and a key missing from paiPanColorStr yields null.
        if ((dirtyFlags & 0x82202222008000L) != 0) {
            HashMap<String, String> paiPanColorStr = Constants.paiPanColorStr;
            tianGanColor1 = (dirtyFlags & 0x200000000L) != 0 && paiPanColorStr != null ? paiPanColorStr.get(tianGan1) : null;
            tianGanColor3 = (dirtyFlags & 0x2000000000000L) != 0 && paiPanColorStr != null ? paiPanColorStr.get(tianGan3) : null;
            // diZhi3's lookup goes into diZhiColorValue3 rather than diZhiColor3; the final
            // diZhiColor3 is chosen below from this value and siZhuColor.
            diZhiColorValue3 = (dirtyFlags & 0x80000000000000L) != 0 && paiPanColorStr != null ? paiPanColorStr.get(diZhi3) : null;
            diZhiColor1 = (dirtyFlags & 0x2000000L) != 0 && paiPanColorStr != null ? paiPanColorStr.get(diZhi1) : null;
            tianGanColor0 = (dirtyFlags & 0x2000000000L) != 0 && paiPanColorStr != null ? paiPanColorStr.get(tianGan0) : null;
            diZhiColor0 = (dirtyFlags & 0x20000000L) != 0 && paiPanColorStr != null ? paiPanColorStr.get(diZhi0) : null;
            tianGanColor2 = (dirtyFlags & 0x8000L) != 0 && paiPanColorStr != null ? paiPanColorStr.get(tianGan2) : null;
            diZhiColor2 = (dirtyFlags & 0x200000000000L) != 0 && paiPanColorStr != null ? paiPanColorStr.get(diZhi2) : null;
        }
        // Same mask as the coloring group. With siZhuColor false, every tianGan/diZhi color is
        // replaced by the fixed hex string; with siZhuColor true, the looked-up values stand,
        // including null for a missing key.
        if ((dirtyFlags & 0x20d7L) != 0) {
            if (!siZhuColor) {
                tianGanColor0 = "#352B1D";
                tianGanColor1 = "#352B1D";
                tianGanColor2 = "#352B1D";
                tianGanColor3 = "#352B1D";
                diZhiColor0 = "#352B1D";
                diZhiColor1 = "#352B1D";
                diZhiColor2 = "#352B1D";
            }
            // Example: siZhuColor true and diZhi3 found in paiPanColorStr gives that table string;
            // siZhuColor false gives the fixed string, the same as the other seven values.
            diZhiColor3 = siZhuColor ? diZhiColorValue3 : "#352B1D";
        }

        // Writes tab state: label colors for 4, 7 and 10, indicators 5, 8 and 11, and content
        // blocks 13, 53 and 92.
        if ((dirtyFlags & 0x2048L) != 0) {
            this.mboundView10.setTextColor(type3TextColor);
            this.mboundView11.setVisibility(type3IndicatorVisibility);
            this.mboundView13.setVisibility(type1ContentVisibility);
            this.mboundView4.setTextColor(type1TextColor);
            this.mboundView5.setVisibility(type1IndicatorVisibility);
            this.mboundView53.setVisibility(type2ContentVisibility);
            this.mboundView7.setTextColor(type2TextColor);
            this.mboundView8.setVisibility(type2IndicatorVisibility);
            this.mboundView92.setVisibility(type3ContentVisibility);
        }
        // Writes every plain chart value. Several values go to more than one view; for example
        // cangGanShiShen0 reaches 109, 30 and 60. A new view for an existing value needs its own
        // write in this block.
        if ((dirtyFlags & 0x2041L) != 0) {
            ViewAdapter.setSrc(this.mboundView100, tianGanIcon3);
            ViewAdapter.setSrc(this.mboundView101, diZhiIcon0);
            ViewAdapter.setSrc(this.mboundView102, diZhiIcon1);
            ViewAdapter.setSrc(this.mboundView103, diZhiIcon2);
            ViewAdapter.setSrc(this.mboundView104, diZhiIcon3);
            // Views 105 to 108 get plain cangGan text here. The 0x2157 block below always runs
            // when this one does and overwrites them with spans, so their final content is the
            // span.
            TextViewBindingAdapter.setText(this.mboundView105, cangGan0);
            TextViewBindingAdapter.setText(this.mboundView106, cangGan1);
            TextViewBindingAdapter.setText(this.mboundView107, cangGan2);
            TextViewBindingAdapter.setText(this.mboundView108, cangGan3);
            TextViewBindingAdapter.setText(this.mboundView109, cangGanShiShen0);
            TextViewBindingAdapter.setText(this.mboundView110, cangGanShiShen1);
            TextViewBindingAdapter.setText(this.mboundView111, cangGanShiShen2);
            TextViewBindingAdapter.setText(this.mboundView112, cangGanShiShen3);
            TextViewBindingAdapter.setText(this.mboundView114, changSheng0);
            TextViewBindingAdapter.setText(this.mboundView115, changSheng1);
            TextViewBindingAdapter.setText(this.mboundView116, changSheng2);
            TextViewBindingAdapter.setText(this.mboundView117, changSheng3);
            TextViewBindingAdapter.setText(this.mboundView119, naYin0);
            TextViewBindingAdapter.setText(this.mboundView120, naYin1);
            TextViewBindingAdapter.setText(this.mboundView121, naYin2);
            TextViewBindingAdapter.setText(this.mboundView122, naYin3);
            TextViewBindingAdapter.setText(this.mboundView124, kongWang0);
            TextViewBindingAdapter.setText(this.mboundView125, kongWang1);
            TextViewBindingAdapter.setText(this.mboundView126, kongWang2);
            TextViewBindingAdapter.setText(this.mboundView127, kongWang3);
            TextViewBindingAdapter.setText(this.mboundView129, shenSha0);
            TextViewBindingAdapter.setText(this.mboundView130, shenSha1);
            TextViewBindingAdapter.setText(this.mboundView131, shenSha2);
            TextViewBindingAdapter.setText(this.mboundView132, shenSha3);
            TextViewBindingAdapter.setText(this.mboundView14, tianGanShiShen0);
            TextViewBindingAdapter.setText(this.mboundView15, tianGanShiShen1);
            TextViewBindingAdapter.setText(this.mboundView16, tianGanShiShen2);
            TextViewBindingAdapter.setText(this.mboundView17, tianGanShiShen3);
            // tianGan and diZhi go as plain text to 18 to 25. The coloring block below sets text
            // colors on these same eight views.
            TextViewBindingAdapter.setText(this.mboundView18, tianGan0);
            TextViewBindingAdapter.setText(this.mboundView19, tianGan1);
            TextViewBindingAdapter.setText(this.mboundView2, mingLabel);
            TextViewBindingAdapter.setText(this.mboundView20, tianGan2);
            TextViewBindingAdapter.setText(this.mboundView21, tianGan3);
            TextViewBindingAdapter.setText(this.mboundView22, diZhi0);
            TextViewBindingAdapter.setText(this.mboundView23, diZhi1);
            TextViewBindingAdapter.setText(this.mboundView24, diZhi2);
            TextViewBindingAdapter.setText(this.mboundView25, diZhi3);
            // The same four cangGanShiShen values already written to 109 to 112 are repeated here.
            TextViewBindingAdapter.setText(this.mboundView30, cangGanShiShen0);
            TextViewBindingAdapter.setText(this.mboundView31, cangGanShiShen1);
            TextViewBindingAdapter.setText(this.mboundView32, cangGanShiShen2);
            TextViewBindingAdapter.setText(this.mboundView33, cangGanShiShen3);
            TextViewBindingAdapter.setText(this.mboundView35, changSheng0);
            TextViewBindingAdapter.setText(this.mboundView36, changSheng1);
            TextViewBindingAdapter.setText(this.mboundView37, changSheng2);
            TextViewBindingAdapter.setText(this.mboundView38, changSheng3);
            TextViewBindingAdapter.setText(this.mboundView40, naYin0);
            TextViewBindingAdapter.setText(this.mboundView41, naYin1);
            TextViewBindingAdapter.setText(this.mboundView42, naYin2);
            TextViewBindingAdapter.setText(this.mboundView43, naYin3);
            TextViewBindingAdapter.setText(this.mboundView45, kongWang0);
            TextViewBindingAdapter.setText(this.mboundView46, kongWang1);
            TextViewBindingAdapter.setText(this.mboundView47, kongWang2);
            TextViewBindingAdapter.setText(this.mboundView48, kongWang3);
            TextViewBindingAdapter.setText(this.mboundView49, shenSha0);
            TextViewBindingAdapter.setText(this.mboundView50, shenSha1);
            TextViewBindingAdapter.setText(this.mboundView51, shenSha2);
            TextViewBindingAdapter.setText(this.mboundView52, shenSha3);
            // Views 57, 58, 66, 67, 75, 76, 84 and 85 get plain tianGan/diZhi text here. The
            // coloring block later replaces it with spans, because every bit of 0x2041 is also in
            // 0x20d7.
            TextViewBindingAdapter.setText(this.mboundView56, tianGanShiShen0);
            TextViewBindingAdapter.setText(this.mboundView57, tianGan0);
            TextViewBindingAdapter.setText(this.mboundView58, diZhi0);
            TextViewBindingAdapter.setText(this.mboundView60, cangGanShiShen0);
            TextViewBindingAdapter.setText(this.mboundView62, changSheng0);
            TextViewBindingAdapter.setText(this.mboundView64, naYin0);
            TextViewBindingAdapter.setText(this.mboundView65, tianGanShiShen1);
            TextViewBindingAdapter.setText(this.mboundView66, tianGan1);
            TextViewBindingAdapter.setText(this.mboundView67, diZhi1);
            TextViewBindingAdapter.setText(this.mboundView69, cangGanShiShen1);
            TextViewBindingAdapter.setText(this.mboundView71, changSheng1);
            TextViewBindingAdapter.setText(this.mboundView73, naYin1);
            TextViewBindingAdapter.setText(this.mboundView74, tianGanShiShen2);
            TextViewBindingAdapter.setText(this.mboundView75, tianGan2);
            TextViewBindingAdapter.setText(this.mboundView76, diZhi2);
            TextViewBindingAdapter.setText(this.mboundView78, cangGanShiShen2);
            TextViewBindingAdapter.setText(this.mboundView80, changSheng2);
            TextViewBindingAdapter.setText(this.mboundView82, naYin2);
            TextViewBindingAdapter.setText(this.mboundView83, tianGanShiShen3);
            TextViewBindingAdapter.setText(this.mboundView84, tianGan3);
            TextViewBindingAdapter.setText(this.mboundView85, diZhi3);
            TextViewBindingAdapter.setText(this.mboundView87, cangGanShiShen3);
            TextViewBindingAdapter.setText(this.mboundView89, changSheng3);
            TextViewBindingAdapter.setText(this.mboundView91, naYin3);
            TextViewBindingAdapter.setText(this.mboundView93, tianGanShiShen0);
            TextViewBindingAdapter.setText(this.mboundView94, tianGanShiShen1);
            TextViewBindingAdapter.setText(this.mboundView95, tianGanShiShen2);
            TextViewBindingAdapter.setText(this.mboundView96, tianGanShiShen3);
            // Icons for tianGan indices 0 to 2; index 3 goes to mboundView100 at the top of this
            // block.
            ViewAdapter.setSrc(this.mboundView97, tianGanIcon0);
            ViewAdapter.setSrc(this.mboundView98, tianGanIcon1);
            ViewAdapter.setSrc(this.mboundView99, tianGanIcon2);
        }
        // cangGan spans go to three sets of views: 105 to 108, 26 to 29, and 59, 68, 77 and 86.
        // Each call passes null as the last argument.
        if ((dirtyFlags & 0x2157L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setSpan(this.mboundView105, cangGanSpan0, true, (String) null);
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setSpan(this.mboundView106, cangGanSpan1, true, (String) null);
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setSpan(this.mboundView107, cangGanSpan2, true, (String) null);
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setSpan(this.mboundView108, cangGanSpan3, true, (String) null);
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setSpan(this.mboundView26, cangGanSpan0, true, (String) null);
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setSpan(this.mboundView27, cangGanSpan1, true, (String) null);
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setSpan(this.mboundView28, cangGanSpan2, true, (String) null);
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setSpan(this.mboundView29, cangGanSpan3, true, (String) null);
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setSpan(this.mboundView59, cangGanSpan0, true, (String) null);
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setSpan(this.mboundView68, cangGanSpan1, true, (String) null);
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setSpan(this.mboundView77, cangGanSpan2, true, (String) null);
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setSpan(this.mboundView86, cangGanSpan3, true, (String) null);
        }
        // The zhangSheng switch controls seven rows at once.
        if ((dirtyFlags & 0x2274L) != 0) {
            this.mboundView113.setVisibility(zhangShengVisibility);
            this.mboundView34.setVisibility(zhangShengVisibility);
            this.mboundView54.setVisibility(zhangShengVisibility);
            this.mboundView61.setVisibility(zhangShengVisibility);
            this.mboundView70.setVisibility(zhangShengVisibility);
            this.mboundView79.setVisibility(zhangShengVisibility);
            this.mboundView88.setVisibility(zhangShengVisibility);
        }
        // The naYin switch controls seven rows at once.
        if ((dirtyFlags & 0x2474L) != 0) {
            this.mboundView118.setVisibility(naYinVisibility);
            this.mboundView39.setVisibility(naYinVisibility);
            this.mboundView55.setVisibility(naYinVisibility);
            this.mboundView63.setVisibility(naYinVisibility);
            this.mboundView72.setVisibility(naYinVisibility);
            this.mboundView81.setVisibility(naYinVisibility);
            this.mboundView90.setVisibility(naYinVisibility);
        }
        // Click commands: 12 gets toSettingClick, while 3, 6 and 9 get panTypeClick1, 2 and 3.
        // Each call passes false as the last argument.
        if ((dirtyFlags & 0x2040L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView12, toSettingClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, panTypeClick1, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, panTypeClick2, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView9, panTypeClick3, false);
        }
        // The kongWang switch controls two rows, 123 and 44.
        if ((dirtyFlags & 0x2874L) != 0) {
            this.mboundView123.setVisibility(kongWangVisibility);
            this.mboundView44.setVisibility(kongWangVisibility);
        }
        // The shengSha switch controls a single row, 128.
        if ((dirtyFlags & 0x3074L) != 0) {
            this.mboundView128.setVisibility(shengShaVisibility);
        }
        // Runs whenever tianGan/diZhi were re-read, including a change to preference bit 0x80
        // alone. Colors and spans therefore always match the values read in this pass.
        if ((dirtyFlags & 0x20d7L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setTextColor(this.mboundView18, tianGanColor0);
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setTextColor(this.mboundView19, tianGanColor1);
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setTextColor(this.mboundView20, tianGanColor2);
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setTextColor(this.mboundView21, tianGanColor3);
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setTextColor(this.mboundView22, diZhiColor0);
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setTextColor(this.mboundView23, diZhiColor1);
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setTextColor(this.mboundView24, diZhiColor2);
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setTextColor(this.mboundView25, diZhiColor3);
            // These spans replace the plain text written earlier in the same pass, because this
            // block runs after the plain-text block.
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setSpan(this.mboundView57, tianGanSpan0, true, (String) null);
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setSpan(this.mboundView58, diZhiSpan0, true, (String) null);
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setSpan(this.mboundView66, tianGanSpan1, true, (String) null);
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setSpan(this.mboundView67, diZhiSpan1, true, (String) null);
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setSpan(this.mboundView75, tianGanSpan2, true, (String) null);
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setSpan(this.mboundView76, diZhiSpan2, true, (String) null);
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setSpan(this.mboundView84, tianGanSpan3, true, (String) null);
            me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter.setSpan(this.mboundView85, diZhiSpan3, true, (String) null);
        }
    }
}
