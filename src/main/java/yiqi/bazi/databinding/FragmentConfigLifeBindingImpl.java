/*
 * Keeps fifteen SwitchButton toggles inside a LinearLayout in two-way sync with boolean flags of
 * the PaiPanBean reached through viewModel.mConfig.getPaiPan(). Model to view runs through the
 * bitmask mDirtyFlags: setViewModel and the two observed objects' change callbacks set bits,
 * requestRebind schedules executeBindings, and that method takes and clears the mask, re-reads
 * only the affected getters and calls setChecked on the matching switches. View to model runs
 * through one InverseBindingListener per switch, which reads isChecked and calls the matching
 * PaiPanBean setter when the whole chain is non-null. The mask is shared across threads under
 * synchronized(this), and the listeners are attached only on a full invalidation, which the
 * constructor requests by ending with invalidateAll.
 */
package yiqi.bazi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.kyleduo.switchbutton.SwitchButton;

import me.goldze.mvvmhabit.pojo.ConfigVo;
import me.goldze.mvvmhabit.pojo.PaiPanBean;

import yiqi.bazi.mvvm.paipan.vm.ConfigVM;

/**
 * Holds the root and switch references, the dirty mask, and the current ConfigVM in the inherited
 * mViewModel. Observation uses two registration slots: slot 0 tracks the ConfigVo and slot 1 the
 * PaiPanBean. This matches the count of 2 passed to super and the two cases handled in
 * onFieldChange.
 */
public class FragmentConfigLifeBindingImpl extends FragmentConfigLifeBinding  {

    /**
     * Both statics are set to null in the static block and are handed to mapBindings as such, so
     * no included layouts and no id-only views are mapped, only the numbered bound views.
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
    private final LinearLayout mboundView0;
    /**
     * Switches 1 to 15 each mirror one PaiPanBean flag. The number in each name is the view's slot
     * in the bindings array. The pairing with a property is fixed in executeBindings and in the
     * inverse listeners; for example, mboundView5 goes with zhangSheng and mboundView10 with
     * riZhuWangShuai.
     */
    @NonNull
    private final SwitchButton mboundView1;
    @NonNull
    private final SwitchButton mboundView10;
    @NonNull
    private final SwitchButton mboundView11;
    @NonNull
    private final SwitchButton mboundView12;
    @NonNull
    private final SwitchButton mboundView13;
    @NonNull
    private final SwitchButton mboundView14;
    @NonNull
    private final SwitchButton mboundView15;
    @NonNull
    private final SwitchButton mboundView2;
    @NonNull
    private final SwitchButton mboundView3;
    @NonNull
    private final SwitchButton mboundView4;
    @NonNull
    private final SwitchButton mboundView5;
    @NonNull
    private final SwitchButton mboundView6;
    @NonNull
    private final SwitchButton mboundView7;
    @NonNull
    private final SwitchButton mboundView8;
    @NonNull
    private final SwitchButton mboundView9;

    /**
     * The 16 is the size of the bindings array mapBindings fills: slot 0 is the root LinearLayout
     * and slots 1 to 15 are the switches, which the private constructor then reads by index.
     */
    public FragmentConfigLifeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 passed to super is the number of observable slots later used by updateRegistration and
     * routed through onFieldChange: 0 for the ConfigVo and 1 for the PaiPanBean.
     */
    private FragmentConfigLifeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            );
        // Each view is cast from its fixed slot and then has its tag cleared once the reference is
        // captured. If the layout put a different view type in a slot, the cast would throw
        // ClassCastException here.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SwitchButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (SwitchButton) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (SwitchButton) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (SwitchButton) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (SwitchButton) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (SwitchButton) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (SwitchButton) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (SwitchButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (SwitchButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (SwitchButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (SwitchButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (SwitchButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (SwitchButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (SwitchButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (SwitchButton) bindings[9];
        this.mboundView9.setTag(null);
        // Associates the root view with this binding, so the binding can later be found from the
        // view.
        setRootTag(root);
        // This call must come last. It sets bit 18 and requests a rebind, so the first
        // executeBindings reads every property and attaches all fifteen inverse listeners. The
        // listener fields already exist at this point because Java runs field initialisers before
        // the constructor body that follows super.
        invalidateAll();
    }

    /**
     * Assigns the mask outright instead of OR-ing, leaving only bit 18 (0x40000) set. Every mask
     * tested in executeBindings contains 0x40000, so this single bit forces every getter read,
     * every setChecked and the listener setup.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which setViewModel, the change callbacks and
        // executeBindings all read or write.
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
        // Only schedules executeBindings; the views are not touched on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including one raised by a field change still waiting for
        // its scheduled pass. The check uses the same lock that executeBindings holds while taking
        // the mask.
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
        // 27: viewModel
        if (27 == variableId) {
            setViewModel((ConfigVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ConfigVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Reports property id 27 to observers of this binding before the rebind is requested.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMConfig((ConfigVo) object, fieldId);
            case 1 :
                return onChangeViewModelMConfigPaiPan((PaiPanBean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 (every property changed) marks bit 0, and fieldId 16 (paiPan replaced) marks bit
     * 1. Both bits sit in every switch mask, so either one re-reads all fifteen flags. The
     * following pass also moves registration slot 1 onto whatever getPaiPan now returns.
     */
    private boolean onChangeViewModelMConfig(ConfigVo ViewModelMConfig, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 16: paiPan
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps a PaiPanBean field id to that property's own dirty bit, so only its switch is
     * refreshed; fieldId 0 marks bit 1 and refreshes all fifteen. Example: fieldId 31 (zhangSheng)
     * sets 0x80. In executeBindings, 0x80 & 0x40087 is non-zero, so getZhangSheng is read and only
     * mboundView5 is set. Meanwhile 0x80 & 0x4000f is zero, so mboundView1 is left alone.
     */
    private boolean onChangeViewModelMConfigPaiPan(PaiPanBean ViewModelMConfigPaiPan, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // jieQi
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // mingGong
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // taiYuan
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // shengXiao
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // zhangSheng
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // naYin
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // kongWang
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // ganZhiRelationship
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // liuYue
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // riZhuWangShuai
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // xiYong
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // wuXingPower
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        // favorable
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        // shengSha
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        // yongShengTips
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        // Ids not listed leave the mask unchanged and report no change, so updates to other
        // PaiPanBean properties never start a pass from here.
        return false;
    }

    /**
     * Reads all needed model values into locals first, then pushes them to the views. Each read
     * and each write is gated by the same per-property mask, so a single-bit change costs one
     * getter call and one setChecked.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock. A change reported while this pass is running sets
        // fresh bits for a later pass instead of being wiped when the mask is cleared.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every flag local starts false, so a null viewModel, mConfig or paiPan sets the affected
        // switches unchecked rather than leaving their previous state.
        boolean viewModelMConfigPaiPanFavorable = false;
        boolean viewModelMConfigPaiPanJieQi = false;
        boolean viewModelMConfigPaiPanNaYin = false;
        boolean viewModelMConfigPaiPanRiZhuWangShuai = false;
        PaiPanBean viewModelMConfigPaiPan = null;
        ConfigVM viewModel = mViewModel;
        boolean viewModelMConfigPaiPanWuXingPower = false;
        boolean viewModelMConfigPaiPanKongWang = false;
        boolean viewModelMConfigPaiPanMingGong = false;
        boolean viewModelMConfigPaiPanLiuYue = false;
        boolean viewModelMConfigPaiPanXiYong = false;
        boolean viewModelMConfigPaiPanZhangSheng = false;
        boolean viewModelMConfigPaiPanShengXiao = false;
        boolean viewModelMConfigPaiPanTaiYuan = false;
        boolean viewModelMConfigPaiPanShengSha = false;
        boolean viewModelMConfigPaiPanGanZhiRelationship = false;
        boolean viewModelMConfigPaiPanYongShengTips = false;
        ConfigVo viewModelMConfig = null;

        // 0x7ffff covers bits 0 to 18, so any pending change enters this block. The chain is
        // walked again on every pass so the registrations below follow the objects currently
        // reachable.
        if ((dirtyFlags & 0x7ffffL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mConfig
                        viewModelMConfig = viewModel.mConfig;
                    }
                    // Runs even when the value is null, so slot 0 always points at the ConfigVo
                    // currently held by the view model. A ConfigVo that was replaced stops feeding
                    // onFieldChange.
                    updateRegistration(0, viewModelMConfig);


                    if (viewModelMConfig != null) {
                        // read viewModel.mConfig.paiPan
                        viewModelMConfigPaiPan = viewModelMConfig.getPaiPan();
                    }
                    // Does the same for slot 1 and the PaiPanBean, which is what routes that
                    // object's field changes into onChangeViewModelMConfigPaiPan.
                    updateRegistration(1, viewModelMConfigPaiPan);


                    if (viewModelMConfigPaiPan != null) {
                        // Each mask is 0x40007 plus the property's own bit. For example, 0x40087 =
                        // bit 18 (full refresh) | 0x7 (viewModel, mConfig or paiPan changed) |
                        // 0x80 (zhangSheng). The identical mask gates the matching setChecked
                        // below, so a value is written exactly on the passes where it was read or
                        // where the chain turned out null.
                        if ((dirtyFlags & 0x40087L) != 0) {
                            // read viewModel.mConfig.paiPan.zhangSheng
                            viewModelMConfigPaiPanZhangSheng = viewModelMConfigPaiPan.getZhangSheng();
                        }
                        if ((dirtyFlags & 0x42007L) != 0) {
                            // read viewModel.mConfig.paiPan.xiYong
                            viewModelMConfigPaiPanXiYong = viewModelMConfigPaiPan.getXiYong();
                        }
                        // shengSha uses bit 16, so its mask is 0x40007 | 0x10000 = 0x50007.
                        if ((dirtyFlags & 0x50007L) != 0) {
                            // read viewModel.mConfig.paiPan.shengSha
                            viewModelMConfigPaiPanShengSha = viewModelMConfigPaiPan.getShengSha();
                        }
                        if ((dirtyFlags & 0x40807L) != 0) {
                            // read viewModel.mConfig.paiPan.liuYue
                            viewModelMConfigPaiPanLiuYue = viewModelMConfigPaiPan.getLiuYue();
                        }
                        if ((dirtyFlags & 0x40047L) != 0) {
                            // read viewModel.mConfig.paiPan.shengXiao
                            viewModelMConfigPaiPanShengXiao = viewModelMConfigPaiPan.getShengXiao();
                        }
                        if ((dirtyFlags & 0x44007L) != 0) {
                            // read viewModel.mConfig.paiPan.wuXingPower
                            viewModelMConfigPaiPanWuXingPower = viewModelMConfigPaiPan.getWuXingPower();
                        }
                        if ((dirtyFlags & 0x48007L) != 0) {
                            // read viewModel.mConfig.paiPan.favorable
                            viewModelMConfigPaiPanFavorable = viewModelMConfigPaiPan.getFavorable();
                        }
                        if ((dirtyFlags & 0x40207L) != 0) {
                            // read viewModel.mConfig.paiPan.kongWang
                            viewModelMConfigPaiPanKongWang = viewModelMConfigPaiPan.getKongWang();
                        }
                        // jieQi's own bit is 0x8, and 0x40007 | 0x8 gives 0x4000f.
                        if ((dirtyFlags & 0x4000fL) != 0) {
                            // read viewModel.mConfig.paiPan.jieQi
                            viewModelMConfigPaiPanJieQi = viewModelMConfigPaiPan.getJieQi();
                        }
                        // yongShengTips uses bit 17, so its mask is 0x40007 | 0x20000 = 0x60007.
                        if ((dirtyFlags & 0x60007L) != 0) {
                            // read viewModel.mConfig.paiPan.yongShengTips
                            viewModelMConfigPaiPanYongShengTips = viewModelMConfigPaiPan.getYongShengTips();
                        }
                        if ((dirtyFlags & 0x40027L) != 0) {
                            // read viewModel.mConfig.paiPan.taiYuan
                            viewModelMConfigPaiPanTaiYuan = viewModelMConfigPaiPan.getTaiYuan();
                        }
                        if ((dirtyFlags & 0x41007L) != 0) {
                            // read viewModel.mConfig.paiPan.riZhuWangShuai
                            viewModelMConfigPaiPanRiZhuWangShuai = viewModelMConfigPaiPan.getRiZhuWangShuai();
                        }
                        if ((dirtyFlags & 0x40107L) != 0) {
                            // read viewModel.mConfig.paiPan.naYin
                            viewModelMConfigPaiPanNaYin = viewModelMConfigPaiPan.getNaYin();
                        }
                        if ((dirtyFlags & 0x40407L) != 0) {
                            // read viewModel.mConfig.paiPan.ganZhiRelationship
                            viewModelMConfigPaiPanGanZhiRelationship = viewModelMConfigPaiPan.getGanZhiRelationship();
                        }
                        // mingGong's bit is 0x10, so its mask is 0x40007 | 0x10 = 0x40017.
                        if ((dirtyFlags & 0x40017L) != 0) {
                            // read viewModel.mConfig.paiPan.mingGong
                            viewModelMConfigPaiPanMingGong = viewModelMConfigPaiPan.getMingGong();
                        }
                    }
        }
        // Switch 1 shows jieQi. The library's setChecked only touches the view when the state
        // differs, which keeps an unchanged value from firing the inverse listener.
        if ((dirtyFlags & 0x4000fL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView1, viewModelMConfigPaiPanJieQi);
        }
        // Bit 18 is raised only by invalidateAll and by the all-ones starting value, and the
        // constructor replaces that value before any pass. So listeners are attached on the first
        // pass and after later full invalidations, never on ordinary property changes.
        if ((dirtyFlags & 0x40000L) != 0) {

            // No plain OnCheckedChangeListener is installed. The inverse listener is the only hook
            // on each switch, and it carries the new checked state back into PaiPanBean.
            CompoundButtonBindingAdapter.setListeners(this.mboundView1, (CompoundButton.OnCheckedChangeListener)null, mboundView1androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView10, (CompoundButton.OnCheckedChangeListener)null, mboundView10androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView11, (CompoundButton.OnCheckedChangeListener)null, mboundView11androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView12, (CompoundButton.OnCheckedChangeListener)null, mboundView12androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView13, (CompoundButton.OnCheckedChangeListener)null, mboundView13androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView14, (CompoundButton.OnCheckedChangeListener)null, mboundView14androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView15, (CompoundButton.OnCheckedChangeListener)null, mboundView15androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView2, (CompoundButton.OnCheckedChangeListener)null, mboundView2androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView3, (CompoundButton.OnCheckedChangeListener)null, mboundView3androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView4, (CompoundButton.OnCheckedChangeListener)null, mboundView4androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView5, (CompoundButton.OnCheckedChangeListener)null, mboundView5androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView6, (CompoundButton.OnCheckedChangeListener)null, mboundView6androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView7, (CompoundButton.OnCheckedChangeListener)null, mboundView7androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView8, (CompoundButton.OnCheckedChangeListener)null, mboundView8androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView9, (CompoundButton.OnCheckedChangeListener)null, mboundView9androidCheckedAttrChanged);
        }
        // Switch 10 shows riZhuWangShuai (bit 12, 0x1000).
        if ((dirtyFlags & 0x41007L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView10, viewModelMConfigPaiPanRiZhuWangShuai);
        }
        // Switch 11 shows xiYong (bit 13, 0x2000).
        if ((dirtyFlags & 0x42007L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView11, viewModelMConfigPaiPanXiYong);
        }
        // Switch 12 shows wuXingPower (bit 14, 0x4000).
        if ((dirtyFlags & 0x44007L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView12, viewModelMConfigPaiPanWuXingPower);
        }
        // Switch 13 shows favorable (bit 15, 0x8000).
        if ((dirtyFlags & 0x48007L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView13, viewModelMConfigPaiPanFavorable);
        }
        // Switch 14 shows shengSha (bit 16, 0x10000).
        if ((dirtyFlags & 0x50007L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView14, viewModelMConfigPaiPanShengSha);
        }
        // Switch 15 shows yongShengTips (bit 17, 0x20000).
        if ((dirtyFlags & 0x60007L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView15, viewModelMConfigPaiPanYongShengTips);
        }
        // Switch 2 shows mingGong (bit 4, 0x10).
        if ((dirtyFlags & 0x40017L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView2, viewModelMConfigPaiPanMingGong);
        }
        // Switch 3 shows taiYuan (bit 5, 0x20).
        if ((dirtyFlags & 0x40027L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView3, viewModelMConfigPaiPanTaiYuan);
        }
        // Switch 4 shows shengXiao (bit 6, 0x40).
        if ((dirtyFlags & 0x40047L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView4, viewModelMConfigPaiPanShengXiao);
        }
        // Switch 5 shows zhangSheng (bit 7, 0x80).
        if ((dirtyFlags & 0x40087L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView5, viewModelMConfigPaiPanZhangSheng);
        }
        // Switch 6 shows naYin (bit 8, 0x100).
        if ((dirtyFlags & 0x40107L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView6, viewModelMConfigPaiPanNaYin);
        }
        // Switch 7 shows kongWang (bit 9, 0x200).
        if ((dirtyFlags & 0x40207L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView7, viewModelMConfigPaiPanKongWang);
        }
        // Switch 8 shows ganZhiRelationship (bit 10, 0x400).
        if ((dirtyFlags & 0x40407L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView8, viewModelMConfigPaiPanGanZhiRelationship);
        }
        // Switch 9 shows liuYue (bit 11, 0x800).
        if ((dirtyFlags & 0x40807L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView9, viewModelMConfigPaiPanLiuYue);
        }
    }
    // Inverse binding listeners: write each switch's state back to viewModel.mConfig.paiPan
    private InverseBindingListener mboundView1androidCheckedAttrChanged = new InverseBindingListener() {
        // Runs whenever switch 1's checked state changes, whether the user flipped it or
        // setChecked in executeBindings changed it. It reads the new state and stores it as jieQi.
        @Override
        public void onChange() {
            // Inverse of viewModel.mConfig.paiPan.jieQi
            boolean isJieQi = mboundView1.isChecked();
            // viewModel.mConfig.paiPan != null
            boolean viewModelMConfigPaiPanJavaLangObjectNull = false;
            // viewModel.mConfig.paiPan
            PaiPanBean viewModelMConfigPaiPan = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mConfig != null
            boolean viewModelMConfigJavaLangObjectNull = false;
            // viewModel.mConfig
            ConfigVo viewModelMConfig = null;
            // viewModel
            ConfigVM viewModel = mViewModel;


            // Each link is tested before the next one is read. If viewModel, mConfig or paiPan is
            // null, the toggle is dropped: the switch keeps its new look and nothing is stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMConfig = viewModel.mConfig;

                viewModelMConfigJavaLangObjectNull = (viewModelMConfig) != (null);
                if (viewModelMConfigJavaLangObjectNull) {


                    viewModelMConfigPaiPan = viewModelMConfig.getPaiPan();

                    viewModelMConfigPaiPanJavaLangObjectNull = (viewModelMConfigPaiPan) != (null);
                    if (viewModelMConfigPaiPanJavaLangObjectNull) {

                        // This only writes the model. If setJieQi reports field id 11 to its
                        // observers, onChangeViewModelMConfigPaiPan sets bit 3, and the next pass
                        // reads the value back into this same switch, where the equal state makes
                        // setChecked a no-op.
                        viewModelMConfigPaiPan.setJieQi(isJieQi);
                    }
                }
            }
        }
    };
    /**
     * Switch 10 ⇄ riZhuWangShuai. It uses the same null-checked chain as switch 1 and ends in
     * setRiZhuWangShuai. The model-side counterpart is field id 18, dirty bit 12 (0x1000).
     */
    private InverseBindingListener mboundView10androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mConfig.paiPan.riZhuWangShuai
            boolean isRiZhuWangShuai = mboundView10.isChecked();
            // viewModel.mConfig.paiPan != null
            boolean viewModelMConfigPaiPanJavaLangObjectNull = false;
            // viewModel.mConfig.paiPan
            PaiPanBean viewModelMConfigPaiPan = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mConfig != null
            boolean viewModelMConfigJavaLangObjectNull = false;
            // viewModel.mConfig
            ConfigVo viewModelMConfig = null;
            // viewModel
            ConfigVM viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMConfig = viewModel.mConfig;

                viewModelMConfigJavaLangObjectNull = (viewModelMConfig) != (null);
                if (viewModelMConfigJavaLangObjectNull) {


                    viewModelMConfigPaiPan = viewModelMConfig.getPaiPan();

                    viewModelMConfigPaiPanJavaLangObjectNull = (viewModelMConfigPaiPan) != (null);
                    if (viewModelMConfigPaiPanJavaLangObjectNull) {

                        viewModelMConfigPaiPan.setRiZhuWangShuai(isRiZhuWangShuai);
                    }
                }
            }
        }
    };
    /**
     * Switch 11 ⇄ xiYong, ending in setXiYong. The matching model change is field id 29, dirty bit
     * 13 (0x2000).
     */
    private InverseBindingListener mboundView11androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mConfig.paiPan.xiYong
            boolean isXiYong = mboundView11.isChecked();
            // viewModel.mConfig.paiPan != null
            boolean viewModelMConfigPaiPanJavaLangObjectNull = false;
            // viewModel.mConfig.paiPan
            PaiPanBean viewModelMConfigPaiPan = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mConfig != null
            boolean viewModelMConfigJavaLangObjectNull = false;
            // viewModel.mConfig
            ConfigVo viewModelMConfig = null;
            // viewModel
            ConfigVM viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMConfig = viewModel.mConfig;

                viewModelMConfigJavaLangObjectNull = (viewModelMConfig) != (null);
                if (viewModelMConfigJavaLangObjectNull) {


                    viewModelMConfigPaiPan = viewModelMConfig.getPaiPan();

                    viewModelMConfigPaiPanJavaLangObjectNull = (viewModelMConfigPaiPan) != (null);
                    if (viewModelMConfigPaiPanJavaLangObjectNull) {

                        viewModelMConfigPaiPan.setXiYong(isXiYong);
                    }
                }
            }
        }
    };
    /**
     * Switch 12 ⇄ wuXingPower, ending in setWuXingPower. The matching model change is field id 28,
     * dirty bit 14 (0x4000).
     */
    private InverseBindingListener mboundView12androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mConfig.paiPan.wuXingPower
            boolean isWuXingPower = mboundView12.isChecked();
            // viewModel.mConfig.paiPan != null
            boolean viewModelMConfigPaiPanJavaLangObjectNull = false;
            // viewModel.mConfig.paiPan
            PaiPanBean viewModelMConfigPaiPan = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mConfig != null
            boolean viewModelMConfigJavaLangObjectNull = false;
            // viewModel.mConfig
            ConfigVo viewModelMConfig = null;
            // viewModel
            ConfigVM viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMConfig = viewModel.mConfig;

                viewModelMConfigJavaLangObjectNull = (viewModelMConfig) != (null);
                if (viewModelMConfigJavaLangObjectNull) {


                    viewModelMConfigPaiPan = viewModelMConfig.getPaiPan();

                    viewModelMConfigPaiPanJavaLangObjectNull = (viewModelMConfigPaiPan) != (null);
                    if (viewModelMConfigPaiPanJavaLangObjectNull) {

                        viewModelMConfigPaiPan.setWuXingPower(isWuXingPower);
                    }
                }
            }
        }
    };
    /**
     * Switch 13 ⇄ favorable, ending in setFavorable. The matching model change is field id 7,
     * dirty bit 15 (0x8000).
     */
    private InverseBindingListener mboundView13androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mConfig.paiPan.favorable
            boolean isFavorable = mboundView13.isChecked();
            // viewModel.mConfig.paiPan != null
            boolean viewModelMConfigPaiPanJavaLangObjectNull = false;
            // viewModel.mConfig.paiPan
            PaiPanBean viewModelMConfigPaiPan = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mConfig != null
            boolean viewModelMConfigJavaLangObjectNull = false;
            // viewModel.mConfig
            ConfigVo viewModelMConfig = null;
            // viewModel
            ConfigVM viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMConfig = viewModel.mConfig;

                viewModelMConfigJavaLangObjectNull = (viewModelMConfig) != (null);
                if (viewModelMConfigJavaLangObjectNull) {


                    viewModelMConfigPaiPan = viewModelMConfig.getPaiPan();

                    viewModelMConfigPaiPanJavaLangObjectNull = (viewModelMConfigPaiPan) != (null);
                    if (viewModelMConfigPaiPanJavaLangObjectNull) {

                        viewModelMConfigPaiPan.setFavorable(isFavorable);
                    }
                }
            }
        }
    };
    /**
     * Switch 14 ⇄ shengSha, ending in setShengSha. The matching model change is field id 19, dirty
     * bit 16 (0x10000).
     */
    private InverseBindingListener mboundView14androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mConfig.paiPan.shengSha
            boolean isShengSha = mboundView14.isChecked();
            // viewModel.mConfig.paiPan != null
            boolean viewModelMConfigPaiPanJavaLangObjectNull = false;
            // viewModel.mConfig.paiPan
            PaiPanBean viewModelMConfigPaiPan = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mConfig != null
            boolean viewModelMConfigJavaLangObjectNull = false;
            // viewModel.mConfig
            ConfigVo viewModelMConfig = null;
            // viewModel
            ConfigVM viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMConfig = viewModel.mConfig;

                viewModelMConfigJavaLangObjectNull = (viewModelMConfig) != (null);
                if (viewModelMConfigJavaLangObjectNull) {


                    viewModelMConfigPaiPan = viewModelMConfig.getPaiPan();

                    viewModelMConfigPaiPanJavaLangObjectNull = (viewModelMConfigPaiPan) != (null);
                    if (viewModelMConfigPaiPanJavaLangObjectNull) {

                        viewModelMConfigPaiPan.setShengSha(isShengSha);
                    }
                }
            }
        }
    };
    /**
     * Switch 15 ⇄ yongShengTips, ending in setYongShengTips. The matching model change is field id
     * 30, dirty bit 17 (0x20000).
     */
    private InverseBindingListener mboundView15androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mConfig.paiPan.yongShengTips
            boolean isYongShengTips = mboundView15.isChecked();
            // viewModel.mConfig.paiPan != null
            boolean viewModelMConfigPaiPanJavaLangObjectNull = false;
            // viewModel.mConfig.paiPan
            PaiPanBean viewModelMConfigPaiPan = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mConfig != null
            boolean viewModelMConfigJavaLangObjectNull = false;
            // viewModel.mConfig
            ConfigVo viewModelMConfig = null;
            // viewModel
            ConfigVM viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMConfig = viewModel.mConfig;

                viewModelMConfigJavaLangObjectNull = (viewModelMConfig) != (null);
                if (viewModelMConfigJavaLangObjectNull) {


                    viewModelMConfigPaiPan = viewModelMConfig.getPaiPan();

                    viewModelMConfigPaiPanJavaLangObjectNull = (viewModelMConfigPaiPan) != (null);
                    if (viewModelMConfigPaiPanJavaLangObjectNull) {

                        viewModelMConfigPaiPan.setYongShengTips(isYongShengTips);
                    }
                }
            }
        }
    };
    /**
     * Switch 2 ⇄ mingGong, ending in setMingGong. The matching model change is field id 14, dirty
     * bit 4 (0x10).
     */
    private InverseBindingListener mboundView2androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mConfig.paiPan.mingGong
            boolean isMingGong = mboundView2.isChecked();
            // viewModel.mConfig.paiPan != null
            boolean viewModelMConfigPaiPanJavaLangObjectNull = false;
            // viewModel.mConfig.paiPan
            PaiPanBean viewModelMConfigPaiPan = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mConfig != null
            boolean viewModelMConfigJavaLangObjectNull = false;
            // viewModel.mConfig
            ConfigVo viewModelMConfig = null;
            // viewModel
            ConfigVM viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMConfig = viewModel.mConfig;

                viewModelMConfigJavaLangObjectNull = (viewModelMConfig) != (null);
                if (viewModelMConfigJavaLangObjectNull) {


                    viewModelMConfigPaiPan = viewModelMConfig.getPaiPan();

                    viewModelMConfigPaiPanJavaLangObjectNull = (viewModelMConfigPaiPan) != (null);
                    if (viewModelMConfigPaiPanJavaLangObjectNull) {

                        viewModelMConfigPaiPan.setMingGong(isMingGong);
                    }
                }
            }
        }
    };
    /**
     * Switch 3 ⇄ taiYuan, ending in setTaiYuan. The matching model change is field id 25, dirty
     * bit 5 (0x20).
     */
    private InverseBindingListener mboundView3androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mConfig.paiPan.taiYuan
            boolean isTaiYuan = mboundView3.isChecked();
            // viewModel.mConfig.paiPan != null
            boolean viewModelMConfigPaiPanJavaLangObjectNull = false;
            // viewModel.mConfig.paiPan
            PaiPanBean viewModelMConfigPaiPan = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mConfig != null
            boolean viewModelMConfigJavaLangObjectNull = false;
            // viewModel.mConfig
            ConfigVo viewModelMConfig = null;
            // viewModel
            ConfigVM viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMConfig = viewModel.mConfig;

                viewModelMConfigJavaLangObjectNull = (viewModelMConfig) != (null);
                if (viewModelMConfigJavaLangObjectNull) {


                    viewModelMConfigPaiPan = viewModelMConfig.getPaiPan();

                    viewModelMConfigPaiPanJavaLangObjectNull = (viewModelMConfigPaiPan) != (null);
                    if (viewModelMConfigPaiPanJavaLangObjectNull) {

                        viewModelMConfigPaiPan.setTaiYuan(isTaiYuan);
                    }
                }
            }
        }
    };
    /**
     * Switch 4 ⇄ shengXiao, ending in setShengXiao. The matching model change is field id 20,
     * dirty bit 6 (0x40).
     */
    private InverseBindingListener mboundView4androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mConfig.paiPan.shengXiao
            boolean isShengXiao = mboundView4.isChecked();
            // viewModel.mConfig.paiPan != null
            boolean viewModelMConfigPaiPanJavaLangObjectNull = false;
            // viewModel.mConfig.paiPan
            PaiPanBean viewModelMConfigPaiPan = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mConfig != null
            boolean viewModelMConfigJavaLangObjectNull = false;
            // viewModel.mConfig
            ConfigVo viewModelMConfig = null;
            // viewModel
            ConfigVM viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMConfig = viewModel.mConfig;

                viewModelMConfigJavaLangObjectNull = (viewModelMConfig) != (null);
                if (viewModelMConfigJavaLangObjectNull) {


                    viewModelMConfigPaiPan = viewModelMConfig.getPaiPan();

                    viewModelMConfigPaiPanJavaLangObjectNull = (viewModelMConfigPaiPan) != (null);
                    if (viewModelMConfigPaiPanJavaLangObjectNull) {

                        viewModelMConfigPaiPan.setShengXiao(isShengXiao);
                    }
                }
            }
        }
    };
    /**
     * Switch 5 ⇄ zhangSheng, ending in setZhangSheng. The matching model change is field id 31,
     * dirty bit 7 (0x80).
     */
    private InverseBindingListener mboundView5androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mConfig.paiPan.zhangSheng
            boolean isZhangSheng = mboundView5.isChecked();
            // viewModel.mConfig.paiPan != null
            boolean viewModelMConfigPaiPanJavaLangObjectNull = false;
            // viewModel.mConfig.paiPan
            PaiPanBean viewModelMConfigPaiPan = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mConfig != null
            boolean viewModelMConfigJavaLangObjectNull = false;
            // viewModel.mConfig
            ConfigVo viewModelMConfig = null;
            // viewModel
            ConfigVM viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMConfig = viewModel.mConfig;

                viewModelMConfigJavaLangObjectNull = (viewModelMConfig) != (null);
                if (viewModelMConfigJavaLangObjectNull) {


                    viewModelMConfigPaiPan = viewModelMConfig.getPaiPan();

                    viewModelMConfigPaiPanJavaLangObjectNull = (viewModelMConfigPaiPan) != (null);
                    if (viewModelMConfigPaiPanJavaLangObjectNull) {

                        viewModelMConfigPaiPan.setZhangSheng(isZhangSheng);
                    }
                }
            }
        }
    };
    /**
     * Switch 6 ⇄ naYin, ending in setNaYin. The matching model change is field id 15, dirty bit 8
     * (0x100).
     */
    private InverseBindingListener mboundView6androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mConfig.paiPan.naYin
            boolean isNaYin = mboundView6.isChecked();
            // viewModel.mConfig.paiPan != null
            boolean viewModelMConfigPaiPanJavaLangObjectNull = false;
            // viewModel.mConfig.paiPan
            PaiPanBean viewModelMConfigPaiPan = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mConfig != null
            boolean viewModelMConfigJavaLangObjectNull = false;
            // viewModel.mConfig
            ConfigVo viewModelMConfig = null;
            // viewModel
            ConfigVM viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMConfig = viewModel.mConfig;

                viewModelMConfigJavaLangObjectNull = (viewModelMConfig) != (null);
                if (viewModelMConfigJavaLangObjectNull) {


                    viewModelMConfigPaiPan = viewModelMConfig.getPaiPan();

                    viewModelMConfigPaiPanJavaLangObjectNull = (viewModelMConfigPaiPan) != (null);
                    if (viewModelMConfigPaiPanJavaLangObjectNull) {

                        viewModelMConfigPaiPan.setNaYin(isNaYin);
                    }
                }
            }
        }
    };
    /**
     * Switch 7 ⇄ kongWang, ending in setKongWang. The matching model change is field id 12, dirty
     * bit 9 (0x200).
     */
    private InverseBindingListener mboundView7androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mConfig.paiPan.kongWang
            boolean isKongWang = mboundView7.isChecked();
            // viewModel.mConfig.paiPan != null
            boolean viewModelMConfigPaiPanJavaLangObjectNull = false;
            // viewModel.mConfig.paiPan
            PaiPanBean viewModelMConfigPaiPan = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mConfig != null
            boolean viewModelMConfigJavaLangObjectNull = false;
            // viewModel.mConfig
            ConfigVo viewModelMConfig = null;
            // viewModel
            ConfigVM viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMConfig = viewModel.mConfig;

                viewModelMConfigJavaLangObjectNull = (viewModelMConfig) != (null);
                if (viewModelMConfigJavaLangObjectNull) {


                    viewModelMConfigPaiPan = viewModelMConfig.getPaiPan();

                    viewModelMConfigPaiPanJavaLangObjectNull = (viewModelMConfigPaiPan) != (null);
                    if (viewModelMConfigPaiPanJavaLangObjectNull) {

                        viewModelMConfigPaiPan.setKongWang(isKongWang);
                    }
                }
            }
        }
    };
    /**
     * Switch 8 ⇄ ganZhiRelationship, ending in setGanZhiRelationship. The matching model change is
     * field id 9, dirty bit 10 (0x400).
     */
    private InverseBindingListener mboundView8androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mConfig.paiPan.ganZhiRelationship
            boolean isGanZhiRelationship = mboundView8.isChecked();
            // viewModel.mConfig.paiPan != null
            boolean viewModelMConfigPaiPanJavaLangObjectNull = false;
            // viewModel.mConfig.paiPan
            PaiPanBean viewModelMConfigPaiPan = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mConfig != null
            boolean viewModelMConfigJavaLangObjectNull = false;
            // viewModel.mConfig
            ConfigVo viewModelMConfig = null;
            // viewModel
            ConfigVM viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMConfig = viewModel.mConfig;

                viewModelMConfigJavaLangObjectNull = (viewModelMConfig) != (null);
                if (viewModelMConfigJavaLangObjectNull) {


                    viewModelMConfigPaiPan = viewModelMConfig.getPaiPan();

                    viewModelMConfigPaiPanJavaLangObjectNull = (viewModelMConfigPaiPan) != (null);
                    if (viewModelMConfigPaiPanJavaLangObjectNull) {

                        viewModelMConfigPaiPan.setGanZhiRelationship(isGanZhiRelationship);
                    }
                }
            }
        }
    };
    /**
     * Switch 9 ⇄ liuYue, ending in setLiuYue. The matching model change is field id 13, dirty bit
     * 11 (0x800).
     */
    private InverseBindingListener mboundView9androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mConfig.paiPan.liuYue
            boolean isLiuYue = mboundView9.isChecked();
            // viewModel.mConfig.paiPan != null
            boolean viewModelMConfigPaiPanJavaLangObjectNull = false;
            // viewModel.mConfig.paiPan
            PaiPanBean viewModelMConfigPaiPan = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mConfig != null
            boolean viewModelMConfigJavaLangObjectNull = false;
            // viewModel.mConfig
            ConfigVo viewModelMConfig = null;
            // viewModel
            ConfigVM viewModel = mViewModel;


            // As in every listener, the view model is read from mViewModel at the moment of the
            // change, so a view model swapped in by setViewModel receives toggles at once, even
            // before the next pass runs.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMConfig = viewModel.mConfig;

                viewModelMConfigJavaLangObjectNull = (viewModelMConfig) != (null);
                if (viewModelMConfigJavaLangObjectNull) {


                    viewModelMConfigPaiPan = viewModelMConfig.getPaiPan();

                    viewModelMConfigPaiPanJavaLangObjectNull = (viewModelMConfigPaiPan) != (null);
                    if (viewModelMConfigPaiPanJavaLangObjectNull) {

                        viewModelMConfigPaiPan.setLiuYue(isLiuYue);
                    }
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mConfig
        flag 1 (0x2L): viewModel.mConfig.paiPan
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.mConfig.paiPan.jieQi
        flag 4 (0x10L): viewModel.mConfig.paiPan.mingGong
        flag 5 (0x20L): viewModel.mConfig.paiPan.taiYuan
        flag 6 (0x40L): viewModel.mConfig.paiPan.shengXiao
        flag 7 (0x80L): viewModel.mConfig.paiPan.zhangSheng
        flag 8 (0x100L): viewModel.mConfig.paiPan.naYin
        flag 9 (0x200L): viewModel.mConfig.paiPan.kongWang
        flag 10 (0x400L): viewModel.mConfig.paiPan.ganZhiRelationship
        flag 11 (0x800L): viewModel.mConfig.paiPan.liuYue
        flag 12 (0x1000L): viewModel.mConfig.paiPan.riZhuWangShuai
        flag 13 (0x2000L): viewModel.mConfig.paiPan.xiYong
        flag 14 (0x4000L): viewModel.mConfig.paiPan.wuXingPower
        flag 15 (0x8000L): viewModel.mConfig.paiPan.favorable
        flag 16 (0x10000L): viewModel.mConfig.paiPan.shengSha
        flag 17 (0x20000L): viewModel.mConfig.paiPan.yongShengTips
        flag 18 (0x40000L): null
    flag mapping end*/
}
