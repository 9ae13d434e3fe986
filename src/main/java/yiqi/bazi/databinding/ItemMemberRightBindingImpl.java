/*
 * Fills one member-privilege row from an ItemMemberRightVM: the entity's image, title, description
 * and button text, visibilities and a background color chosen by its report type, and which of two
 * containers shows based on memberLevel. setViewModel and the two observed fields (entity and
 * memberLevel) each set a bit in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the views whose inputs changed. The bits are
 * 0x1 for entity, 0x2 for memberLevel, 0x4 for the view model and 0x8 for a full refresh; masks
 * 0xd, 0xe and 0xc group them per input.
 */
package yiqi.bazi.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter;
import me.goldze.mvvmhabit.pojo.PrivilegeListVo;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.mvvm.member.vm.ItemMemberRightVM;

public class ItemMemberRightBindingImpl extends ItemMemberRightBinding {

    /**
     * Both are null, so mapBindings looks up no included layouts and no id-only views; every view
     * comes from the indices 0 to 19.
     */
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
    /**
     * Each mboundViewN is the view at index N of the mapBindings result. mboundView1 and
     * mboundView11 are the pair toggled by memberLevel.
     */
    @NonNull
    private final com.lihang.ShadowLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final com.lihang.ShadowLayout mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final com.lihang.ShadowLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final com.lihang.ShadowLayout mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final com.lihang.ShadowLayout mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final com.lihang.ShadowLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final com.lihang.ShadowLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final com.lihang.ShadowLayout mboundView9;

    /**
     * mapBindings walks root and returns 20 views, indexed 0 to 19, which the private constructor
     * casts into the fields.
     */
    public ItemMemberRightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemMemberRightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observable fields this binding registers: local id 0 is
        // viewModel.entity and local id 1 is viewModel.memberLevel, matching onFieldChange.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view; the same is done for every view
        // below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.lihang.ShadowLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.lihang.ShadowLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.lihang.ShadowLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (com.lihang.ShadowLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (com.lihang.ShadowLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.lihang.ShadowLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.lihang.ShadowLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.lihang.ShadowLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags: 0x8 alone matches every mask (0xc, 0xd, 0xe
                // and 0xf), so this one bit forces a full rebind.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that writers use, so a bit set just before the check is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter for callers that know only a variable id. 27 is the viewModel id, the same id
     * setViewModel passes to notifyPropertyChanged. Any other id is ignored and reported as false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((yiqi.bazi.mvvm.member.vm.ItemMemberRightVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable yiqi.bazi.mvvm.member.vm.ItemMemberRightVM ViewModel) {
        // The field is written before the flag is set, so the rebind reads the new model. Bit 0x4
        // is in all three masks, so the entity views, the memberLevel views and the click handlers
        // are all refreshed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEntity((androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.PrivilegeListVo>) object, fieldId);
            case 1 :
                return onChangeViewModelMemberLevel((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEntity(androidx.databinding.ObservableField<me.goldze.mvvmhabit.pojo.PrivilegeListVo> ViewModelEntity, int fieldId) {
        // Only fieldId 0 marks entity dirty (0x1); other property ids reported by the field are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMemberLevel(androidx.databinding.ObservableField<java.lang.Integer> ViewModelMemberLevel, int fieldId) {
        // Same rule as for entity, but sets 0x2, which only the memberLevel mask 0xe includes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and resets them to zero under the lock, so a change that arrives during
        // binding sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that the whole pass uses one model.
        ItemMemberRightVM viewModel = mViewModel;
        HashMap<Integer, Integer> memberRightColor = null;
        BindingCommand itemClickCommand = null;
        String viewModelEntityImgUrl = null;
        String viewModelEntityButtonText = null;
        String viewModelEntityTitle = null;
        String viewModelEntityDescn = null;
        int reportType = 0;
        boolean isType1 = false;
        boolean isType2 = false;
        int rightBackColor = 0;
        int type0GoneVisibility = 0;
        int type0VisibleVisibility = 0;
        int type1Visibility = 0;
        int memberLevelGoneVisibility = 0;
        int memberLevelVisibleVisibility = 0;

        // The color map is read only when an entity-related bit is set; otherwise it stays null
        // and the color is not applied.
        if ((dirtyFlags & 0xdL) != 0) {
            memberRightColor = Constants.member_right_color;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // itemClick is a plain field, not an observable, so it is read again only when the
            // model changes or on a full refresh (0xc).
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                itemClickCommand = viewModel.itemClick;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<PrivilegeListVo> viewModelEntity = null;
                if (viewModel != null) {
                    viewModelEntity = viewModel.entity;
                }
                // Moves listener 0 to the current entity field, or drops it when the field is
                // null, so later sets on that field reach onFieldChange with id 0.
                updateRegistration(0, viewModelEntity);
                PrivilegeListVo entity = null;
                if (viewModelEntity != null) {
                    entity = viewModelEntity.get();
                }
                Integer viewModelEntityReportType = null;
                if (entity != null) {
                    viewModelEntityImgUrl = entity.getImgUrl();
                    viewModelEntityButtonText = entity.getButtonText();
                    viewModelEntityReportType = entity.getReportType();
                    viewModelEntityTitle = entity.getTitle();
                    viewModelEntityDescn = entity.getDescn();
                }
                // A null entity or a null report type unboxes to 0, so an empty row is laid out as
                // report type 0.
                reportType = ViewDataBinding.safeUnbox(viewModelEntityReportType);
                // Example: report type 2 looks up key 2. A missing key or a null map gives null,
                // and safeUnbox turns that into color 0 at the rightBackColor step.
                Integer reportColor = memberRightColor != null ? memberRightColor.get(reportType) : null;
                boolean isType0 = reportType == 0;
                isType1 = reportType == 1;
                isType2 = reportType == 2;
                if (isType0) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000L;
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (isType1) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                    }
                }
                // 0x40000 records that the type is not 2 and is read for isType2Or3 below;
                // 0x10000, set above when the type is not 1, plays the same role for isType1Or4.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (isType2) {
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                rightBackColor = ViewDataBinding.safeUnbox(reportColor);
                // Type 0 hides mboundView16 and shows mboundView18; any other type reverses them.
                // mboundView14 and mboundView5 show only for type 1.
                type0GoneVisibility = isType0 ? View.GONE : View.VISIBLE;
                type0VisibleVisibility = isType0 ? View.VISIBLE : View.GONE;
                type1Visibility = isType1 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<Integer> viewModelMemberLevel = null;
                if (viewModel != null) {
                    viewModelMemberLevel = viewModel.memberLevel;
                }
                // Registers memberLevel as local field 1. A null field or a null value unboxes to
                // 0, so only an explicit 2 counts as level 2.
                updateRegistration(1, viewModelMemberLevel);
                boolean isMemberLevel2 = ViewDataBinding.safeUnbox(viewModelMemberLevel != null ? viewModelMemberLevel.get() : null) == 2;
                if (isMemberLevel2) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x2000000L;
                }
                else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x1000000L;
                }
                // Level 2 hides mboundView1 and shows mboundView11; every other level, including
                // null, does the opposite.
                memberLevelGoneVisibility = isMemberLevel2 ? View.GONE : View.VISIBLE;
                memberLevelVisibleVisibility = isMemberLevel2 ? View.VISIBLE : View.GONE;
            }
        }

        // Together with the checks below, these give set membership: isType2Or3 is true for types
        // 2 and 3, and isType1Or4 for types 1 and 4. Trace for type 3: it is not type 2, so
        // 0x40000 is set and reportType == 3 holds. Type 2 instead becomes true at the isType2
        // check.
        boolean isType2Or3 = (dirtyFlags & 0x40000L) != 0 && reportType == 3;
        boolean isType1Or4 = (dirtyFlags & 0x10000L) != 0 && reportType == 4;
        int buttonTextColor10 = 0;
        int buttonTextColor8 = 0;
        int type2Or3Visibility = 0;
        int type2Or3GoneVisibility = 0;
        if ((dirtyFlags & 0xdL) != 0) {
            if (isType1) {
                isType1Or4 = true;
            }
            if (isType2) {
                isType2Or3 = true;
            }
            if (isType1Or4) {
                dirtyFlags |= 0x8000L;
                dirtyFlags |= 0x200000L;
            }
            else {
                dirtyFlags |= 0x4000L;
                dirtyFlags |= 0x100000L;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (isType2Or3) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x800000L;
                }
                else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x400000L;
                }
            }
            // report types 1 and 4 show the button text in white
            buttonTextColor10 = getColorFromResource(this.mboundView10, isType1Or4 ? R.color.white : R.color.text35);
            // Each color is resolved against its own view's context; types other than 1 and 4 get
            // R.color.text35.
            buttonTextColor8 = getColorFromResource(this.mboundView8, isType1Or4 ? R.color.white : R.color.text35);
            // Types 2 and 3 show mboundView2 and mboundView9 and hide mboundView7. Other types
            // show mboundView7, which carries the report-type background color.
            type2Or3Visibility = isType2Or3 ? View.VISIBLE : View.GONE;
            type2Or3GoneVisibility = isType2Or3 ? View.GONE : View.VISIBLE;
        }

        // Only the two memberLevel containers depend on mask 0xe.
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView1.setVisibility(memberLevelGoneVisibility);
            this.mboundView11.setVisibility(memberLevelVisibleVisibility);
        }
        // Entity data goes to two parallel sets of views: the image to 12 and 3, the title to 13
        // and 4, the description to 15 and 6, and the button text to 10, 17, 19 and 8.
        if ((dirtyFlags & 0xdL) != 0) {
            SpannableStringBuilder noSpan = null;
            this.mboundView10.setTextColor(buttonTextColor10);
            ViewAdapter.setSpan(this.mboundView10, noSpan, false, viewModelEntityButtonText);
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageCircleUri(this.mboundView12, viewModelEntityImgUrl, 0);
            ViewAdapter.setSpan(this.mboundView13, noSpan, false, viewModelEntityTitle);
            this.mboundView14.setVisibility(type1Visibility);
            ViewAdapter.setSpan(this.mboundView15, noSpan, false, viewModelEntityDescn);
            this.mboundView16.setVisibility(type0GoneVisibility);
            ViewAdapter.setSpan(this.mboundView17, noSpan, false, viewModelEntityButtonText);
            this.mboundView18.setVisibility(type0VisibleVisibility);
            ViewAdapter.setSpan(this.mboundView19, noSpan, false, viewModelEntityButtonText);
            this.mboundView2.setVisibility(type2Or3Visibility);
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageCircleUri(this.mboundView3, viewModelEntityImgUrl, 0);
            ViewAdapter.setSpan(this.mboundView4, noSpan, false, viewModelEntityTitle);
            this.mboundView5.setVisibility(type1Visibility);
            ViewAdapter.setSpan(this.mboundView6, noSpan, false, viewModelEntityDescn);
            me.goldze.mvvmhabit.binding.viewadapter.shadow.ViewAdapter.setbackColor(this.mboundView7, rightBackColor);
            this.mboundView7.setVisibility(type2Or3GoneVisibility);
            this.mboundView8.setTextColor(buttonTextColor8);
            ViewAdapter.setSpan(this.mboundView8, noSpan, false, viewModelEntityButtonText);
            this.mboundView9.setVisibility(type2Or3Visibility);
        }
        // The same itemClick command is attached to views 16, 18, 7 and 9, so each clickable
        // variant runs one handler. With no model set, the command passed is null.
        if ((dirtyFlags & 0xcL) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView16, itemClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView18, itemClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, itemClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView9, itemClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
