/*
 * Keeps the fragment_config_preferences views in step with a ConfigVM: two switches mirror the
 * preferences' siZhuColor and cangGanColor flags, the images beside them swap between selected and
 * unselected drawables, and two shadow layouts are coloured by the preferences' firstDispaly
 * value. Changes reported by the config and its preferences set bits in mDirtyFlags, which
 * executeBindings snapshots and uses to redo only the affected views. The reverse path runs
 * through two InverseBindingListeners that copy a switch's checked state back into the
 * preferences. setViewModel, the field-change callbacks and executeBindings share mDirtyFlags
 * under the instance lock.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import yiqi.bazi.R;

public class FragmentConfigPreferencesBindingImpl extends FragmentConfigPreferencesBinding {

    /**
     * Both stay null: the layout has no included sub-layouts and no extra views looked up by id,
     * so mapBindings only collects the nine tagged views held below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Indices 0 to 8 match the slots of the array built by mapBindings; 1 and 3 are the clickable
     * shadow layouts coloured by firstDispaly, 2 and 4 their texts, 5 and 7 the switches, 6 and 8
     * the images beside them.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.lihang.ShadowLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final com.lihang.ShadowLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final com.kyleduo.switchbutton.SwitchButton mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final com.kyleduo.switchbutton.SwitchButton mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView5androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when switch 5 changes state: the new checked value is stored into
        // preferences.siZhuColor only if the view model, its mConfig and their preferences are all
        // non-null; otherwise the toggle is dropped and the model keeps its old value.
        @Override
        public void onChange() {
            // Inverse of viewModel.mConfig.preferences.siZhuColor
            //         is viewModel.mConfig.preferences.setSiZhuColor((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView5.isChecked();
            // localize variables for thread safety
            // viewModel.mConfig.preferences
            me.goldze.mvvmhabit.pojo.PreferencesBean viewModelMConfigPreferences = null;
            // viewModel.mConfig
            me.goldze.mvvmhabit.pojo.ConfigVo viewModelMConfig = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            yiqi.bazi.mvvm.paipan.vm.ConfigVM viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // Each null check guards the next dereference, so a missing link anywhere in
            // viewModel.mConfig.preferences ends the method without writing.
            if (viewModelJavaLangObjectNull) {


                // viewModel.mConfig != null
                boolean viewModelMConfigJavaLangObjectNull = false;

                viewModelMConfig = viewModel.mConfig;

                viewModelMConfigJavaLangObjectNull = (viewModelMConfig) != (null);
                if (viewModelMConfigJavaLangObjectNull) {


                    // viewModel.mConfig.preferences != null
                    boolean viewModelMConfigPreferencesJavaLangObjectNull = false;

                    viewModelMConfigPreferences = viewModelMConfig.getPreferences();

                    viewModelMConfigPreferencesJavaLangObjectNull = (viewModelMConfigPreferences) != (null);
                    if (viewModelMConfigPreferencesJavaLangObjectNull) {




                        viewModelMConfigPreferences.setSiZhuColor(((boolean) (callbackArg_0)));
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView7androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same as the listener above but for switch 7, storing its checked state into
        // preferences.cangGanColor under the same null checks.
        @Override
        public void onChange() {
            // Inverse of viewModel.mConfig.preferences.cangGanColor
            //         is viewModel.mConfig.preferences.setCangGanColor((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView7.isChecked();
            // localize variables for thread safety
            // viewModel.mConfig.preferences
            me.goldze.mvvmhabit.pojo.PreferencesBean viewModelMConfigPreferences = null;
            // viewModel.mConfig
            me.goldze.mvvmhabit.pojo.ConfigVo viewModelMConfig = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            yiqi.bazi.mvvm.paipan.vm.ConfigVM viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.mConfig != null
                boolean viewModelMConfigJavaLangObjectNull = false;

                viewModelMConfig = viewModel.mConfig;

                viewModelMConfigJavaLangObjectNull = (viewModelMConfig) != (null);
                if (viewModelMConfigJavaLangObjectNull) {


                    // viewModel.mConfig.preferences != null
                    boolean viewModelMConfigPreferencesJavaLangObjectNull = false;

                    viewModelMConfigPreferences = viewModelMConfig.getPreferences();

                    viewModelMConfigPreferencesJavaLangObjectNull = (viewModelMConfigPreferences) != (null);
                    if (viewModelMConfigPreferencesJavaLangObjectNull) {




                        viewModelMConfigPreferences.setCangGanColor(((boolean) (callbackArg_0)));
                    }
                }
            }
        }
    };
    // Dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and collects the nine tagged views into an array ordered to match the
     * mboundView fields.
     */
    public FragmentConfigPreferencesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentConfigPreferencesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots this binding tracks: slot 0 for viewModel.mConfig
        // and slot 1 for its preferences, matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag removes the marker mapBindings used to locate the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.lihang.ShadowLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.lihang.ShadowLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.kyleduo.switchbutton.SwitchButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.kyleduo.switchbutton.SwitchButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view and attaches the
        // switch listeners.
        invalidateAll();
    }

    /**
     * Bit layout of mDirtyFlags: 0x1 config changed as a whole, 0x2 preferences replaced or
     * changed as a whole, 0x4 view model set, 0x8 firstDispaly, 0x10 siZhuColor, 0x20
     * cangGanColor, 0x40 full rebind. Assigning 0x40 instead of OR-ing is enough because 0x40 is
     * part of every mask executeBindings tests.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is set, including before the first executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 27 is the id used for viewModel here and in setViewModel's notifyPropertyChanged; any
        // other id is ignored and reported by returning false.
        boolean variableSet = true;
        // viewModel
        if (27 == variableId) {
            setViewModel((yiqi.bazi.mvvm.paipan.vm.ConfigVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable yiqi.bazi.mvvm.paipan.vm.ConfigVM ViewModel) {
        // The view model itself is not observed; only its mConfig and preferences are registered,
        // in executeBindings. Bit 0x4 makes the next pass re-read everything derived from it,
        // including the click commands.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result tells the base class the change affects these views and a rebind is
        // needed; unknown slots return false and are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMConfig((me.goldze.mvvmhabit.pojo.ConfigVo) object, fieldId);
            case 1 :
                return onChangeViewModelMConfigPreferences((me.goldze.mvvmhabit.pojo.PreferencesBean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole ConfigVo reported a change and sets 0x1; the preferences id sets
     * 0x2 so the preferences object is re-read and re-registered. Other config fields are ignored.
     */
    private boolean onChangeViewModelMConfig(me.goldze.mvvmhabit.pojo.ConfigVo ViewModelMConfig, int fieldId) {
        // _all
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // preferences
        else if (fieldId == 17) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each watched preferences property gets its own bit so executeBindings refreshes only the
     * views that depend on it; a whole-bean change sets 0x2, which every property mask (0x57,
     * 0x67, 0x4f) includes.
     */
    private boolean onChangeViewModelMConfigPreferences(me.goldze.mvvmhabit.pojo.PreferencesBean ViewModelMConfigPreferences, int fieldId) {
        // _all
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // firstDispaly
        else if (fieldId == 8) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // siZhuColor
        else if (fieldId == 23) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // cangGanColor
        else if (fieldId == 1) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: changes reported while views are being updated set
        // fresh bits in mDirtyFlags and are handled on the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelMConfigPreferencesSiZhuColor = false;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelShowLifeClick = null;
        boolean viewModelMConfigPreferencesCangGanColor = false;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelShowDetailsClick = null;
        int viewModelMConfigPreferencesFirstDispaly = 0;
        android.graphics.drawable.Drawable viewModelMConfigPreferencesCangGanColorDrawable = null;
        android.graphics.drawable.Drawable viewModelMConfigPreferencesSiZhuColorDrawable = null;
        yiqi.bazi.mvvm.paipan.vm.ConfigVM viewModel = mViewModel;
        boolean viewModelMConfigPreferencesFirstDispalyEqualsOne = false;
        boolean viewModelMConfigPreferencesFirstDispalyEqualsZero = false;
        me.goldze.mvvmhabit.pojo.ConfigVo viewModelMConfig = null;
        me.goldze.mvvmhabit.pojo.PreferencesBean viewModelMConfigPreferences = null;
        int mboundView1BackColor = 0;
        int mboundView1StrokeColor = 0;
        int mboundView2TextColor = 0;
        int mboundView3BackColor = 0;
        int mboundView3StrokeColor = 0;
        int mboundView4TextColor = 0;

        // 0x7f is the union of all seven change bits, so nothing is read when no change is
        // pending.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Click commands depend only on the view model instance, so they are re-read just when
            // it was set (0x4) or on a full rebind (0x40); with a null view model they stay null
            // and null is handed to the click adapter.
            if (((dirtyFlags & 0x44L) != 0) && (viewModel != null)) {



                    // read viewModel.showLifeClick
                    viewModelShowLifeClick = viewModel.showLifeClick;
                    // read viewModel.showDetailsClick
                    viewModelShowDetailsClick = viewModel.showDetailsClick;
            }
            // read viewModel.mConfig
            viewModelMConfig = ((viewModel != null) ? viewModel.mConfig : null);
            // Registering on every pass moves the observer to whichever config object is current
            // and away from the previous one; a null value removes the registration for that slot.
            updateRegistration(0, viewModelMConfig);
            // read viewModel.mConfig.preferences
            viewModelMConfigPreferences = ((viewModelMConfig != null) ? viewModelMConfig.getPreferences() : null);
            updateRegistration(1, viewModelMConfigPreferences);
            // Example: toggling siZhuColor sets only 0x10; 0x57 matches, so this block reads the
            // flag and picks its drawable, while the 0x67, 0x4f and click blocks are skipped and
            // at the end only views 5 and 6 are touched.
            if ((dirtyFlags & 0x57L) != 0) {
                // read viewModel.mConfig.preferences.siZhuColor
                viewModelMConfigPreferencesSiZhuColor = ((viewModelMConfigPreferences != null) ? viewModelMConfigPreferences.getSiZhuColor() : false);
                if(viewModelMConfigPreferencesSiZhuColor) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
                // read viewModel.mConfig.preferences.siZhuColor ? @drawable/bg_config_date_selected : @drawable/bg_config_date_select
                viewModelMConfigPreferencesSiZhuColorDrawable = AppCompatResources.getDrawable(mboundView6.getContext(), viewModelMConfigPreferencesSiZhuColor ? R.drawable.bg_config_date_selected : R.drawable.bg_config_date_select);
            }
            if ((dirtyFlags & 0x67L) != 0) {
                // read viewModel.mConfig.preferences.cangGanColor
                viewModelMConfigPreferencesCangGanColor = ((viewModelMConfigPreferences != null) ? viewModelMConfigPreferences.getCangGanColor() : false);
                if(viewModelMConfigPreferencesCangGanColor) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                // read viewModel.mConfig.preferences.cangGanColor ? @drawable/bg_cang_selected : @drawable/bg_cang_select
                viewModelMConfigPreferencesCangGanColorDrawable = ((viewModelMConfigPreferencesCangGanColor) ? (AppCompatResources.getDrawable(mboundView8.getContext(), R.drawable.bg_cang_selected)) : (AppCompatResources.getDrawable(mboundView8.getContext(), R.drawable.bg_cang_select)));
            }
            if ((dirtyFlags & 0x4fL) != 0) {
                // read viewModel.mConfig.preferences.firstDispaly
                viewModelMConfigPreferencesFirstDispaly = ((viewModelMConfigPreferences != null) ? viewModelMConfigPreferences.getFirstDispaly() : 0);
                // read viewModel.mConfig.preferences.firstDispaly == 1
                viewModelMConfigPreferencesFirstDispalyEqualsOne = (viewModelMConfigPreferencesFirstDispaly) == (1);
                // read viewModel.mConfig.preferences.firstDispaly == 0
                viewModelMConfigPreferencesFirstDispalyEqualsZero = (viewModelMConfigPreferencesFirstDispaly) == (0);
                // Only 0 and 1 highlight anything: with firstDispaly 0, view 1 gets
                // colorPrimaryNew fill and stroke and view 2 white text, while view 3 gets white
                // fill, textc4 stroke and view 4 text99 text; 1 swaps the two; any other value,
                // say 2, leaves both layouts in the white, unhighlighted style.
                if(viewModelMConfigPreferencesFirstDispalyEqualsOne) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200000L;
                }
                if(viewModelMConfigPreferencesFirstDispalyEqualsZero) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x80000L;
                }
                // read viewModel.mConfig.preferences.firstDispaly == 1 ? @color/colorPrimaryNew : @color/textc4
                mboundView3StrokeColor = ((viewModelMConfigPreferencesFirstDispalyEqualsOne) ? (getColorFromResource(mboundView3, R.color.colorPrimaryNew)) : (getColorFromResource(mboundView3, R.color.textc4)));
                // read viewModel.mConfig.preferences.firstDispaly == 1 ? @color/colorPrimaryNew : @color/white
                mboundView3BackColor = ((viewModelMConfigPreferencesFirstDispalyEqualsOne) ? (getColorFromResource(mboundView3, R.color.colorPrimaryNew)) : (getColorFromResource(mboundView3, R.color.white)));
                // read viewModel.mConfig.preferences.firstDispaly == 1 ? @color/white : @color/text99
                mboundView4TextColor = ((viewModelMConfigPreferencesFirstDispalyEqualsOne) ? (getColorFromResource(mboundView4, R.color.white)) : (getColorFromResource(mboundView4, R.color.text99)));
                // read viewModel.mConfig.preferences.firstDispaly == 0 ? @color/white : @color/text99
                mboundView2TextColor = ((viewModelMConfigPreferencesFirstDispalyEqualsZero) ? (getColorFromResource(mboundView2, R.color.white)) : (getColorFromResource(mboundView2, R.color.text99)));
                // read viewModel.mConfig.preferences.firstDispaly == 0 ? @color/colorPrimaryNew : @color/textc4
                mboundView1StrokeColor = ((viewModelMConfigPreferencesFirstDispalyEqualsZero) ? (getColorFromResource(mboundView1, R.color.colorPrimaryNew)) : (getColorFromResource(mboundView1, R.color.textc4)));
                // read viewModel.mConfig.preferences.firstDispaly == 0 ? @color/colorPrimaryNew : @color/white
                mboundView1BackColor = ((viewModelMConfigPreferencesFirstDispalyEqualsZero) ? (getColorFromResource(mboundView1, R.color.colorPrimaryNew)) : (getColorFromResource(mboundView1, R.color.white)));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4fL) != 0) {
            // Shadow layouts take their colours through the mvvmhabit shadow ViewAdapter; all six
            // colours are pushed together whenever any input to firstDispaly changed.
            me.goldze.mvvmhabit.binding.viewadapter.shadow.ViewAdapter.setbackColor(this.mboundView1, mboundView1BackColor);
            me.goldze.mvvmhabit.binding.viewadapter.shadow.ViewAdapter.setStrokeColor(this.mboundView1, mboundView1StrokeColor);
            this.mboundView2.setTextColor(mboundView2TextColor);
            me.goldze.mvvmhabit.binding.viewadapter.shadow.ViewAdapter.setbackColor(this.mboundView3, mboundView3BackColor);
            me.goldze.mvvmhabit.binding.viewadapter.shadow.ViewAdapter.setStrokeColor(this.mboundView3, mboundView3StrokeColor);
            this.mboundView4.setTextColor(mboundView4TextColor);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // Re-bound only when the view model changes, so the same commands stay attached across
            // preference changes.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelShowLifeClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelShowDetailsClick, false);
        }
        if ((dirtyFlags & 0x57L) != 0) {
            // CompoundButtonBindingAdapter.setChecked only calls setChecked when the state
            // differs, so pushing the model value back after the user toggled the switch does not
            // refire the inverse listener in a loop.
            CompoundButtonBindingAdapter.setChecked(this.mboundView5, viewModelMConfigPreferencesSiZhuColor);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView6, viewModelMConfigPreferencesSiZhuColorDrawable);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The inverse listeners are fields of this binding and do not depend on the view
            // model, so they are attached only on a full rebind, after construction or a later
            // invalidateAll; no plain OnCheckedChangeListener is set.
            CompoundButtonBindingAdapter.setListeners(this.mboundView5, (CompoundButton.OnCheckedChangeListener)null, mboundView5androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView7, (CompoundButton.OnCheckedChangeListener)null, mboundView7androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x67L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView7, viewModelMConfigPreferencesCangGanColor);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView8, viewModelMConfigPreferencesCangGanColorDrawable);
        }
    }
}
