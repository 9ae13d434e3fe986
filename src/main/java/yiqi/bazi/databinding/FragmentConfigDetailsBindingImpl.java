/*
 * Keeps thirteen SwitchButtons inside a LinearLayout in two-way sync with boolean getters and
 * setters on the PaiPanDetailBean reached through ConfigVM.mConfig.getDetail(). Changes come in
 * through setViewModel, or through onFieldChange when the observed ConfigVo or PaiPanDetailBean
 * reports one. Either path sets bits in mDirtyFlags under a lock and asks for a rebind.
 * executeBindings later takes and clears those bits, resolves the viewModel, mConfig and detail
 * chain again, moves the observers to the current objects, and pushes only the affected values
 * into the switches. In the other direction, each switch has an InverseBindingListener that copies
 * its checked state into the matching setter, as long as every link of the chain is non-null.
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
import me.goldze.mvvmhabit.pojo.PaiPanDetailBean;

import yiqi.bazi.mvvm.paipan.vm.ConfigVM;

@SuppressWarnings("ALL")
public class FragmentConfigDetailsBindingImpl extends FragmentConfigDetailsBinding {

    /**
     * Null because the layout includes no other binding layouts. It is passed as is to mapBindings
     * in the public constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no extra views with ids are collected. Every view this class keeps is found by
     * its binding index, 0 to 13.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both tables are assigned once here and never change, so mapBindings always receives
        // nulls for them.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Switch at binding index 1, tied to getJieQi and setJieQi, with its own dirty bit 0x8. Each
     * switch field is numbered by its index in bindings[], and the field order here follows string
     * sorting of those numbers.
     */
    @NonNull
    private final SwitchButton mboundView1;
    /**
     * Index 10: getWuXingPower and setWuXingPower, own bit 0x1000.
     */
    @NonNull
    private final SwitchButton mboundView10;
    /**
     * Index 11: getFavorable and setFavorable, own bit 0x2000.
     */
    @NonNull
    private final SwitchButton mboundView11;
    /**
     * Index 12: getShengSha and setShengSha, own bit 0x4000.
     */
    @NonNull
    private final SwitchButton mboundView12;
    /**
     * Index 13: getYongShengTips and setYongShengTips, own bit 0x8000, the highest per-switch bit.
     */
    @NonNull
    private final SwitchButton mboundView13;
    /**
     * Index 2: getTaiMingShen and setTaiMingShen, own bit 0x10.
     */
    @NonNull
    private final SwitchButton mboundView2;
    /**
     * Index 3: getZhangSheng and setZhangSheng, own bit 0x20.
     */
    @NonNull
    private final SwitchButton mboundView3;
    /**
     * Index 4: getNaYin and setNaYin, own bit 0x40.
     */
    @NonNull
    private final SwitchButton mboundView4;
    /**
     * Index 5: getKongWang and setKongWang, own bit 0x80.
     */
    @NonNull
    private final SwitchButton mboundView5;
    /**
     * Index 6: getGanZhiRelationship and setGanZhiRelationship, own bit 0x100.
     */
    @NonNull
    private final SwitchButton mboundView6;
    /**
     * Index 7: getLiuYue and setLiuYue, own bit 0x200.
     */
    @NonNull
    private final SwitchButton mboundView7;
    /**
     * Index 8: getRiZhuWangShuai and setRiZhuWangShuai, own bit 0x400.
     */
    @NonNull
    private final SwitchButton mboundView8;
    /**
     * Index 9: getXiYong and setXiYong, own bit 0x800.
     */
    @NonNull
    private final SwitchButton mboundView9;
    /**
     * Writes mboundView1's checked state back into detail.setJieQi. It fires on every real checked
     * change of the switch, whether from the user or from setChecked in executeBindings. If
     * viewModel, mConfig or detail is null, the new state is dropped and the model keeps its old
     * value, while the switch still shows the new state.
     */
    private InverseBindingListener mboundView1androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mConfig.detail.JieQi()
            //         is viewModel.mConfig.detail.setJieQi((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView1.isChecked();
            // localize variables for thread safety
            ConfigVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mConfig
            ConfigVo viewModelMConfig = null;
            // viewModel.mConfig != null
            boolean viewModelMConfigJavaLangObjectNull = false;
            // viewModel.mConfig.detail
            PaiPanDetailBean viewModelMConfigDetail = null;
            // viewModel.mConfig.detail != null
            boolean viewModelMConfigDetailJavaLangObjectNull = false;



            // Each link is tested before it is dereferenced. Because the three ifs are nested, a
            // null viewModel, a null mConfig or a null detail each end the callback quietly, with
            // no exception.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // mConfig is read as a field at call time, so a ConfigVo that replaced the old one
                // receives the write at once. The observer is moved to it only on the next
                // executeBindings.
                viewModelMConfig = viewModel.mConfig;

                viewModelMConfigJavaLangObjectNull = (viewModelMConfig) != (null);
                if (viewModelMConfigJavaLangObjectNull) {


                    // The detail is fetched through getDetail on every change rather than cached,
                    // so the write lands on whatever detail the config holds at that moment.
                    viewModelMConfigDetail = viewModelMConfig.getDetail();

                    viewModelMConfigDetailJavaLangObjectNull = (viewModelMConfigDetail) != (null);
                    if (viewModelMConfigDetailJavaLangObjectNull) {




                        // If this setter notifies observers, onChangeViewModelMConfigDetail sets
                        // the matching bit and the next executeBindings reads getJieQi back.
                        // setChecked then finds the switch already in that state and leaves it
                        // alone, which stops the round trip from looping.
                        viewModelMConfigDetail.setJieQi(((boolean) callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * The same null-guarded write-back as the listener for index 1, feeding mboundView10 into
     * setWuXingPower. It is attached only when bit 0x10000 is set.
     */
    private InverseBindingListener mboundView10androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mConfig.detail.WuXingPower()
            //         is viewModel.mConfig.detail.setWuXingPower((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView10.isChecked();
            // localize variables for thread safety
            ConfigVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mConfig
            ConfigVo viewModelMConfig = null;
            // viewModel.mConfig != null
            boolean viewModelMConfigJavaLangObjectNull = false;
            // viewModel.mConfig.detail
            PaiPanDetailBean viewModelMConfigDetail = null;
            // viewModel.mConfig.detail != null
            boolean viewModelMConfigDetailJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMConfig = viewModel.mConfig;

                viewModelMConfigJavaLangObjectNull = (viewModelMConfig) != (null);
                if (viewModelMConfigJavaLangObjectNull) {


                    viewModelMConfigDetail = viewModelMConfig.getDetail();

                    viewModelMConfigDetailJavaLangObjectNull = (viewModelMConfigDetail) != (null);
                    if (viewModelMConfigDetailJavaLangObjectNull) {




                        viewModelMConfigDetail.setWuXingPower(((boolean) callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * Feeds mboundView11 into setFavorable. The locals are declared in a different order from the
     * other listeners, but the checks still run viewModel, then mConfig, then detail.
     */
    private InverseBindingListener mboundView11androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mConfig.detail.Favorable()
            //         is viewModel.mConfig.detail.setFavorable((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView11.isChecked();
            // localize variables for thread safety
            // viewModel.mConfig
            ConfigVo viewModelMConfig = null;
            // viewModel
            ConfigVM viewModel = mViewModel;
            // viewModel.mConfig != null
            boolean viewModelMConfigJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mConfig.detail
            PaiPanDetailBean viewModelMConfigDetail = null;
            // viewModel.mConfig.detail != null
            boolean viewModelMConfigDetailJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMConfig = viewModel.mConfig;

                viewModelMConfigJavaLangObjectNull = (viewModelMConfig) != (null);
                if (viewModelMConfigJavaLangObjectNull) {


                    viewModelMConfigDetail = viewModelMConfig.getDetail();

                    viewModelMConfigDetailJavaLangObjectNull = (viewModelMConfigDetail) != (null);
                    if (viewModelMConfigDetailJavaLangObjectNull) {




                        viewModelMConfigDetail.setFavorable(((boolean) callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * Feeds mboundView12 into setShengSha, with the same three null checks and a silent drop when
     * any link is missing.
     */
    private InverseBindingListener mboundView12androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mConfig.detail.ShengSha()
            //         is viewModel.mConfig.detail.setShengSha((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView12.isChecked();
            // localize variables for thread safety
            ConfigVM viewModel = mViewModel;
            // viewModel.mConfig
            ConfigVo viewModelMConfig = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mConfig.detail != null
            boolean viewModelMConfigDetailJavaLangObjectNull = false;
            // viewModel.mConfig.detail
            PaiPanDetailBean viewModelMConfigDetail = null;
            // viewModel.mConfig != null
            boolean viewModelMConfigJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMConfig = viewModel.mConfig;

                viewModelMConfigJavaLangObjectNull = (viewModelMConfig) != (null);
                if (viewModelMConfigJavaLangObjectNull) {


                    viewModelMConfigDetail = viewModelMConfig.getDetail();

                    viewModelMConfigDetailJavaLangObjectNull = (viewModelMConfigDetail) != (null);
                    if (viewModelMConfigDetailJavaLangObjectNull) {




                        viewModelMConfigDetail.setShengSha(((boolean) callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * Feeds mboundView13 into setYongShengTips. The checked state is read first, before any null
     * check, so even a dropped change has already queried the view.
     */
    private InverseBindingListener mboundView13androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mConfig.detail.YongShengTips()
            //         is viewModel.mConfig.detail.setYongShengTips((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView13.isChecked();
            // localize variables for thread safety
            // viewModel
            ConfigVM viewModel = mViewModel;
            // viewModel.mConfig.detail != null
            boolean viewModelMConfigDetailJavaLangObjectNull = false;
            // viewModel.mConfig != null
            boolean viewModelMConfigJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mConfig
            ConfigVo viewModelMConfig = null;
            // viewModel.mConfig.detail
            PaiPanDetailBean viewModelMConfigDetail = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMConfig = viewModel.mConfig;

                viewModelMConfigJavaLangObjectNull = (viewModelMConfig) != (null);
                if (viewModelMConfigJavaLangObjectNull) {


                    viewModelMConfigDetail = viewModelMConfig.getDetail();

                    viewModelMConfigDetailJavaLangObjectNull = (viewModelMConfigDetail) != (null);
                    if (viewModelMConfigDetailJavaLangObjectNull) {




                        viewModelMConfigDetail.setYongShengTips(((boolean) callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * Feeds mboundView2 into setTaiMingShen, following the same viewModel, mConfig, detail order
     * as every other listener.
     */
    private InverseBindingListener mboundView2androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mConfig.detail.TaiMingShen()
            //         is viewModel.mConfig.detail.setTaiMingShen((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView2.isChecked();
            // localize variables for thread safety
            ConfigVM viewModel = mViewModel;
            // viewModel.mConfig != null
            boolean viewModelMConfigJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mConfig
            ConfigVo viewModelMConfig = null;
            // viewModel.mConfig.detail != null
            boolean viewModelMConfigDetailJavaLangObjectNull = false;
            // viewModel.mConfig.detail
            PaiPanDetailBean viewModelMConfigDetail = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMConfig = viewModel.mConfig;

                viewModelMConfigJavaLangObjectNull = (viewModelMConfig) != (null);
                if (viewModelMConfigJavaLangObjectNull) {


                    viewModelMConfigDetail = viewModelMConfig.getDetail();

                    viewModelMConfigDetailJavaLangObjectNull = (viewModelMConfigDetail) != (null);
                    if (viewModelMConfigDetailJavaLangObjectNull) {




                        viewModelMConfigDetail.setTaiMingShen(((boolean) callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * Feeds mboundView3 into setZhangSheng. mViewModel is copied into a local once, so every check
     * and the write use the same reference even if setViewModel runs meanwhile.
     */
    private InverseBindingListener mboundView3androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mConfig.detail.ZhangSheng()
            //         is viewModel.mConfig.detail.setZhangSheng((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView3.isChecked();
            // localize variables for thread safety
            // viewModel.mConfig
            ConfigVo viewModelMConfig = null;
            // viewModel.mConfig != null
            boolean viewModelMConfigJavaLangObjectNull = false;
            // viewModel.mConfig.detail != null
            boolean viewModelMConfigDetailJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ConfigVM viewModel = mViewModel;
            // viewModel.mConfig.detail
            PaiPanDetailBean viewModelMConfigDetail = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMConfig = viewModel.mConfig;

                viewModelMConfigJavaLangObjectNull = (viewModelMConfig) != (null);
                if (viewModelMConfigJavaLangObjectNull) {


                    viewModelMConfigDetail = viewModelMConfig.getDetail();

                    viewModelMConfigDetailJavaLangObjectNull = (viewModelMConfigDetail) != (null);
                    if (viewModelMConfigDetailJavaLangObjectNull) {




                        viewModelMConfigDetail.setZhangSheng(((boolean) callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * Feeds mboundView4 into setNaYin, with the same guarded chain.
     */
    private InverseBindingListener mboundView4androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mConfig.detail.NaYin()
            //         is viewModel.mConfig.detail.setNaYin((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView4.isChecked();
            // localize variables for thread safety
            ConfigVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mConfig
            ConfigVo viewModelMConfig = null;
            // viewModel.mConfig != null
            boolean viewModelMConfigJavaLangObjectNull = false;
            // viewModel.mConfig.detail
            PaiPanDetailBean viewModelMConfigDetail = null;
            // viewModel.mConfig.detail != null
            boolean viewModelMConfigDetailJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMConfig = viewModel.mConfig;

                viewModelMConfigJavaLangObjectNull = (viewModelMConfig) != (null);
                if (viewModelMConfigJavaLangObjectNull) {


                    viewModelMConfigDetail = viewModelMConfig.getDetail();

                    viewModelMConfigDetailJavaLangObjectNull = (viewModelMConfigDetail) != (null);
                    if (viewModelMConfigDetailJavaLangObjectNull) {




                        viewModelMConfigDetail.setNaYin(((boolean) callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * Feeds mboundView5 into setKongWang, with the same guarded chain.
     */
    private InverseBindingListener mboundView5androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mConfig.detail.KongWang()
            //         is viewModel.mConfig.detail.setKongWang((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView5.isChecked();
            // localize variables for thread safety
            // viewModel
            ConfigVM viewModel = mViewModel;
            // viewModel.mConfig != null
            boolean viewModelMConfigJavaLangObjectNull = false;
            // viewModel.mConfig.detail != null
            boolean viewModelMConfigDetailJavaLangObjectNull = false;
            // viewModel.mConfig
            ConfigVo viewModelMConfig = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mConfig.detail
            PaiPanDetailBean viewModelMConfigDetail = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMConfig = viewModel.mConfig;

                viewModelMConfigJavaLangObjectNull = (viewModelMConfig) != (null);
                if (viewModelMConfigJavaLangObjectNull) {


                    viewModelMConfigDetail = viewModelMConfig.getDetail();

                    viewModelMConfigDetailJavaLangObjectNull = (viewModelMConfigDetail) != (null);
                    if (viewModelMConfigDetailJavaLangObjectNull) {




                        viewModelMConfigDetail.setKongWang(((boolean) callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * Feeds mboundView6 into setGanZhiRelationship, with the same guarded chain.
     */
    private InverseBindingListener mboundView6androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mConfig.detail.GanZhiRelationship()
            //         is viewModel.mConfig.detail.setGanZhiRelationship((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView6.isChecked();
            // localize variables for thread safety
            ConfigVM viewModel = mViewModel;
            // viewModel.mConfig.detail
            PaiPanDetailBean viewModelMConfigDetail = null;
            // viewModel.mConfig
            ConfigVo viewModelMConfig = null;
            // viewModel.mConfig.detail != null
            boolean viewModelMConfigDetailJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mConfig != null
            boolean viewModelMConfigJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMConfig = viewModel.mConfig;

                viewModelMConfigJavaLangObjectNull = (viewModelMConfig) != (null);
                if (viewModelMConfigJavaLangObjectNull) {


                    viewModelMConfigDetail = viewModelMConfig.getDetail();

                    viewModelMConfigDetailJavaLangObjectNull = (viewModelMConfigDetail) != (null);
                    if (viewModelMConfigDetailJavaLangObjectNull) {




                        viewModelMConfigDetail.setGanZhiRelationship(((boolean) callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * Feeds mboundView7 into setLiuYue, with the same guarded chain.
     */
    private InverseBindingListener mboundView7androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mConfig.detail.LiuYue()
            //         is viewModel.mConfig.detail.setLiuYue((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView7.isChecked();
            // localize variables for thread safety
            ConfigVM viewModel = mViewModel;
            // viewModel.mConfig != null
            boolean viewModelMConfigJavaLangObjectNull = false;
            // viewModel.mConfig.detail != null
            boolean viewModelMConfigDetailJavaLangObjectNull = false;
            // viewModel.mConfig
            ConfigVo viewModelMConfig = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mConfig.detail
            PaiPanDetailBean viewModelMConfigDetail = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMConfig = viewModel.mConfig;

                viewModelMConfigJavaLangObjectNull = (viewModelMConfig) != (null);
                if (viewModelMConfigJavaLangObjectNull) {


                    viewModelMConfigDetail = viewModelMConfig.getDetail();

                    viewModelMConfigDetailJavaLangObjectNull = (viewModelMConfigDetail) != (null);
                    if (viewModelMConfigDetailJavaLangObjectNull) {




                        viewModelMConfigDetail.setLiuYue(((boolean) callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * Feeds mboundView8 into setRiZhuWangShuai, with the same guarded chain.
     */
    private InverseBindingListener mboundView8androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mConfig.detail.RiZhuWangShuai()
            //         is viewModel.mConfig.detail.setRiZhuWangShuai((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView8.isChecked();
            // localize variables for thread safety
            // viewModel.mConfig
            ConfigVo viewModelMConfig = null;
            // viewModel.mConfig != null
            boolean viewModelMConfigJavaLangObjectNull = false;
            // viewModel.mConfig.detail
            PaiPanDetailBean viewModelMConfigDetail = null;
            // viewModel
            ConfigVM viewModel = mViewModel;
            // viewModel.mConfig.detail != null
            boolean viewModelMConfigDetailJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMConfig = viewModel.mConfig;

                viewModelMConfigJavaLangObjectNull = (viewModelMConfig) != (null);
                if (viewModelMConfigJavaLangObjectNull) {


                    viewModelMConfigDetail = viewModelMConfig.getDetail();

                    viewModelMConfigDetailJavaLangObjectNull = (viewModelMConfigDetail) != (null);
                    if (viewModelMConfigDetailJavaLangObjectNull) {




                        viewModelMConfigDetail.setRiZhuWangShuai(((boolean) callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * Feeds mboundView9 into setXiYong, the last of the thirteen listeners. All of them follow
     * this one pattern, so adding a switch means adding a listener, a field, a flag and two masks.
     */
    private InverseBindingListener mboundView9androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mConfig.detail.XiYong()
            //         is viewModel.mConfig.detail.setXiYong((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView9.isChecked();
            // localize variables for thread safety
            ConfigVM viewModel = mViewModel;
            // viewModel.mConfig.detail != null
            boolean viewModelMConfigDetailJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mConfig.detail
            PaiPanDetailBean viewModelMConfigDetail = null;
            // viewModel.mConfig != null
            boolean viewModelMConfigJavaLangObjectNull = false;
            // viewModel.mConfig
            ConfigVo viewModelMConfig = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMConfig = viewModel.mConfig;

                viewModelMConfigJavaLangObjectNull = (viewModelMConfig) != (null);
                if (viewModelMConfigJavaLangObjectNull) {


                    viewModelMConfigDetail = viewModelMConfig.getDetail();

                    viewModelMConfigDetailJavaLangObjectNull = (viewModelMConfigDetail) != (null);
                    if (viewModelMConfigDetailJavaLangObjectNull) {




                        viewModelMConfigDetail.setXiYong(((boolean) callbackArg_0));
                    }
                }
            }
        }
    };

    /**
     * mapBindings walks root and collects the 14 bound views into an array indexed 0 to 13. The
     * private constructor then casts that array into typed fields.
     */
    public FragmentConfigDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Assumes bindings holds a LinearLayout at 0 and SwitchButtons at 1 to 13. If the layout
     * changes those types, the casts below throw ClassCastException.
     */
    private FragmentConfigDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 watches the detail and slot 1 watches
        // the config. This matches the updateRegistration calls and the cases in onFieldChange.
        super(bindingComponent, root, 2
            );
        // The root itself is bound only so its tag can be cleared. No value is ever written to it.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each view's tag is cleared once the view has been stored in its field.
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
        // Links root to this binding, so the binding can later be found from the root view.
        setRootTag(root);
        // Called last, after every field is assigned, because it schedules executeBindings, which
        // reads all thirteen switches and attaches their listeners. It also replaces the all-ones
        // starting value of mDirtyFlags with the single full-refresh bit 0x10000.
        invalidateAll();
    }

    /**
     * Forces a full refresh. Bit 16 (0x10000) is part of every read and write mask in
     * executeBindings, and it is the only bit that attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending bits are discarded. Nothing is lost, because
                // 0x10000 alone already matches every mask.
                mDirtyFlags = 0x10000L;
        }
        // The rebind is requested after the lock is released, so the lock covers only the flag
        // write.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is waiting. Only executeBindings resets the flags to zero,
     * so this stays true until the next binding pass.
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
     * Only variable id 27, which the inline note names viewModel, is handled. A value of another
     * type under that id throws ClassCastException on the cast, while null passes through. Any
     * other id returns false, so the caller knows the variable was not taken.
     */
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

    /**
     * Stores the view model and marks bit 2 (0x4). Every switch mask includes 0x7, so one call
     * refreshes all thirteen switches. For example, with flags at 0, they become 0x4; then 0x4 &
     * 0x1000f = 0x4, which is non-zero, so switch 1 is rewritten, and the same holds for the
     * others.
     */
    @Override
    public void setViewModel(@Nullable ConfigVM ViewModel) {
        // The field is written outside the lock. executeBindings reads mViewModel after releasing
        // its own lock, so it uses whatever reference is current when it runs.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells anyone observing this binding that property 27 changed, before the rebind is
        // queued.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Sorts change callbacks by the slot the source was registered in: slot 0 from
     * updateRegistration(0, detail) and slot 1 from updateRegistration(1, config). Returning true
     * tells the base class a flag was set and a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMConfigDetail((PaiPanDetailBean) object, fieldId);
            case 1 :
                return onChangeViewModelMConfig((ConfigVo) object, fieldId);
        }
        // An unknown slot sets nothing and asks for no rebind.
        return false;
    }
    /**
     * Maps a detail change to dirty bits. fieldId 0 sets 0x1, which every switch mask contains, so
     * all thirteen switches refresh. Every other listed id sets the bit of a single switch. For
     * example, fieldId 11 sets 0x8, and only mask 0x1000f (switch 1) matches it, because 0x8 &
     * 0x11007 = 0.
     */
    private boolean onChangeViewModelMConfigDetail(PaiPanDetailBean ViewModelMConfigDetail, int fieldId) {
        // Id 0 is the data binding id for all properties at once, so it marks the whole detail
        // rather than one value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Per the flag table, bit 0x8 is jieQi, so this id refreshes mboundView1 only.
        if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // 0x100 is the ganZhiRelationship bit, which only masks 0x10107 share, so just mboundView6
        // is rewritten.
        if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        // An id that no switch shows returns false, so it causes no rebind.
        return false;
    }
    /**
     * fieldId 0, a change to all properties of the config, sets 0x2. fieldId 5 sets 0x1, the same
     * bit as a full detail change, so getDetail is read again and every switch refreshes.
     */
    private boolean onChangeViewModelMConfig(ConfigVo ViewModelMConfig, int fieldId) {
        // Either bit reaches every switch, because 0x1 and 0x2 are both inside the 0x7 part of
        // each mask.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in one pass. It takes the dirty bits, resolves the chain again,
     * reads only the getters whose masks match, then writes the same switches and attaches
     * listeners when bit 16 is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step. A bit set by another thread after this
        // point lands in the fresh mDirtyFlags and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        ConfigVM viewModel = mViewModel;
        // viewModel.mConfig.detail.XiYong()
        boolean viewModelMConfigDetailXiYong = false;
        // viewModel.mConfig.detail.TaiMingShen()
        boolean viewModelMConfigDetailTaiMingShen = false;
        // viewModel.mConfig
        ConfigVo viewModelMConfig = null;
        // viewModel.mConfig.detail.ZhangSheng()
        boolean viewModelMConfigDetailZhangSheng = false;
        // viewModel.mConfig.detail
        PaiPanDetailBean viewModelMConfigDetail = null;
        // viewModel.mConfig.detail.ShengSha()
        boolean viewModelMConfigDetailShengSha = false;
        // viewModel.mConfig.detail.YongShengTips()
        boolean viewModelMConfigDetailYongShengTips = false;
        // viewModel.mConfig.detail.NaYin()
        boolean viewModelMConfigDetailNaYin = false;
        // viewModel.mConfig.detail.KongWang()
        boolean viewModelMConfigDetailKongWang = false;
        // viewModel.mConfig.detail.GanZhiRelationship()
        boolean viewModelMConfigDetailGanZhiRelationship = false;
        // viewModel.mConfig.detail.JieQi()
        boolean viewModelMConfigDetailJieQi = false;
        // viewModel.mConfig.detail.WuXingPower()
        boolean viewModelMConfigDetailWuXingPower = false;
        // viewModel.mConfig.detail.LiuYue()
        boolean viewModelMConfigDetailLiuYue = false;
        // viewModel.mConfig.detail.RiZhuWangShuai()
        boolean viewModelMConfigDetailRiZhuWangShuai = false;
        // viewModel.mConfig.detail.Favorable()
        boolean viewModelMConfigDetailFavorable = false;

        // 0x1ffff covers all seventeen bits, so any pending change resolves viewModel, mConfig and
        // detail again from scratch.
        if ((dirtyFlags & 0x1ffffL) != 0) {
                // With a null viewModel, the config and detail stay null and every getter below is
                // skipped. Each matched switch is then set to unchecked, the default false.
                if (viewModel != null) {
                    // read viewModel.mConfig
                    viewModelMConfig = viewModel.mConfig;
                }
                // Moves the slot 1 observer from the previous ConfigVo to the current one, or
                // drops it when null. After that, changes on an old config no longer reach
                // onFieldChange.
                updateRegistration(1, viewModelMConfig);

                if (viewModelMConfig != null) {
                    // read viewModel.mConfig.detail
                    viewModelMConfigDetail = viewModelMConfig.getDetail();
                }
                // Does the same for slot 0 and the detail. It runs on every pass because mConfig
                // or its detail may have been replaced since the last one.
                updateRegistration(0, viewModelMConfigDetail);

            // Each read mask is 0x10000, plus 0x7, plus the switch's own bit. Here that is 0x10000
            // + 0x8 + 0x7 = 0x1000f, so JieQi is read again on a full refresh, on any change to
            // viewModel, mConfig or detail, or when only JieQi changed.
            if ((dirtyFlags & 0x1000fL) != 0 && viewModelMConfigDetail != null) {
                    // read viewModel.mConfig.detail.JieQi()
                    viewModelMConfigDetailJieQi = viewModelMConfigDetail.getJieQi();
            }
            // 0x11007 is 0x10000 + 0x1000 + 0x7. For switches 10 to 13 the own bit sits in the
            // fourth hex digit (0x1000 to 0x8000), so their masks differ there rather than in the
            // low digits.
            if ((dirtyFlags & 0x11007L) != 0 && viewModelMConfigDetail != null) {
                    // read viewModel.mConfig.detail.WuXingPower()
                    viewModelMConfigDetailWuXingPower = viewModelMConfigDetail.getWuXingPower();
            }
            if ((dirtyFlags & 0x12007L) != 0 && viewModelMConfigDetail != null) {
                    // read viewModel.mConfig.detail.Favorable()
                    viewModelMConfigDetailFavorable = viewModelMConfigDetail.getFavorable();
            }
            if ((dirtyFlags & 0x14007L) != 0 && viewModelMConfigDetail != null) {
                    // read viewModel.mConfig.detail.ShengSha()
                    viewModelMConfigDetailShengSha = viewModelMConfigDetail.getShengSha();
            }
            if ((dirtyFlags & 0x18007L) != 0 && viewModelMConfigDetail != null) {
                    // read viewModel.mConfig.detail.YongShengTips()
                    viewModelMConfigDetailYongShengTips = viewModelMConfigDetail.getYongShengTips();
            }
            // 0x10017 is 0x10000 + 0x10 + 0x7. Switches 2 to 9 carry their own bit in the second
            // or third hex digit.
            if ((dirtyFlags & 0x10017L) != 0 && viewModelMConfigDetail != null) {
                    // read viewModel.mConfig.detail.TaiMingShen()
                    viewModelMConfigDetailTaiMingShen = viewModelMConfigDetail.getTaiMingShen();
            }
            if ((dirtyFlags & 0x10027L) != 0 && viewModelMConfigDetail != null) {
                    // read viewModel.mConfig.detail.ZhangSheng()
                    viewModelMConfigDetailZhangSheng = viewModelMConfigDetail.getZhangSheng();
            }
            if ((dirtyFlags & 0x10047L) != 0 && viewModelMConfigDetail != null) {
                    // read viewModel.mConfig.detail.NaYin()
                    viewModelMConfigDetailNaYin = viewModelMConfigDetail.getNaYin();
            }
            if ((dirtyFlags & 0x10087L) != 0 && viewModelMConfigDetail != null) {
                    // read viewModel.mConfig.detail.KongWang()
                    viewModelMConfigDetailKongWang = viewModelMConfigDetail.getKongWang();
            }
            if ((dirtyFlags & 0x10107L) != 0 && viewModelMConfigDetail != null) {
                    // read viewModel.mConfig.detail.GanZhiRelationship()
                    viewModelMConfigDetailGanZhiRelationship = viewModelMConfigDetail.getGanZhiRelationship();
            }
            if ((dirtyFlags & 0x10207L) != 0 && viewModelMConfigDetail != null) {
                    // read viewModel.mConfig.detail.LiuYue()
                    viewModelMConfigDetailLiuYue = viewModelMConfigDetail.getLiuYue();
            }
            if ((dirtyFlags & 0x10407L) != 0 && viewModelMConfigDetail != null) {
                    // read viewModel.mConfig.detail.RiZhuWangShuai()
                    viewModelMConfigDetailRiZhuWangShuai = viewModelMConfigDetail.getRiZhuWangShuai();
            }
            // 0x10807 is 0x10000 + 0x800 + 0x7, the last of the thirteen reads.
            if ((dirtyFlags & 0x10807L) != 0 && viewModelMConfigDetail != null) {
                    // read viewModel.mConfig.detail.XiYong()
                    viewModelMConfigDetailXiYong = viewModelMConfigDetail.getXiYong();
            }
        }

        // Each write mask equals the read mask, so a switch is touched only when its value was
        // read in this pass. A switch whose bits are all clear keeps its current state.
        if ((dirtyFlags & 0x1000fL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView1, viewModelMConfigDetailJieQi);
        }
        // Only bit 16 attaches the InverseBindingListeners, so they are attached on the first pass
        // and again after any invalidateAll. The null OnCheckedChangeListener means no other
        // callback runs beside them.
        if ((dirtyFlags & 0x10000L) != 0) {
            // mboundView1 was already set above, before its listener existed, so on the first pass
            // its setChecked cannot echo back. The switches set below already have their listeners
            // and pass a changed state to their setter.
            CompoundButtonBindingAdapter.setListeners(this.mboundView1, (CompoundButton.OnCheckedChangeListener)null, mboundView1androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView10, (CompoundButton.OnCheckedChangeListener)null, mboundView10androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView11, (CompoundButton.OnCheckedChangeListener)null, mboundView11androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView12, (CompoundButton.OnCheckedChangeListener)null, mboundView12androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView13, (CompoundButton.OnCheckedChangeListener)null, mboundView13androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView2, (CompoundButton.OnCheckedChangeListener)null, mboundView2androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView3, (CompoundButton.OnCheckedChangeListener)null, mboundView3androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView4, (CompoundButton.OnCheckedChangeListener)null, mboundView4androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView5, (CompoundButton.OnCheckedChangeListener)null, mboundView5androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView6, (CompoundButton.OnCheckedChangeListener)null, mboundView6androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView7, (CompoundButton.OnCheckedChangeListener)null, mboundView7androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView8, (CompoundButton.OnCheckedChangeListener)null, mboundView8androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView9, (CompoundButton.OnCheckedChangeListener)null, mboundView9androidCheckedAttrChanged);
        }
        // Uses the same mask as the WuXingPower read, so the value written is the one just
        // fetched, or false when detail is null.
        if ((dirtyFlags & 0x11007L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView10, viewModelMConfigDetailWuXingPower);
        }
        if ((dirtyFlags & 0x12007L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView11, viewModelMConfigDetailFavorable);
        }
        if ((dirtyFlags & 0x14007L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView12, viewModelMConfigDetailShengSha);
        }
        if ((dirtyFlags & 0x18007L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView13, viewModelMConfigDetailYongShengTips);
        }
        // mboundView2 is rewritten on 0x10, on a full refresh, or on any of the three chain bits.
        if ((dirtyFlags & 0x10017L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView2, viewModelMConfigDetailTaiMingShen);
        }
        if ((dirtyFlags & 0x10027L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView3, viewModelMConfigDetailZhangSheng);
        }
        if ((dirtyFlags & 0x10047L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView4, viewModelMConfigDetailNaYin);
        }
        if ((dirtyFlags & 0x10087L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView5, viewModelMConfigDetailKongWang);
        }
        // mboundView6 takes the GanZhiRelationship value read under the matching mask 0x10107.
        if ((dirtyFlags & 0x10107L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView6, viewModelMConfigDetailGanZhiRelationship);
        }
        if ((dirtyFlags & 0x10207L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView7, viewModelMConfigDetailLiuYue);
        }
        if ((dirtyFlags & 0x10407L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView8, viewModelMConfigDetailRiZhuWangShuai);
        }
        // The last write. Each switch relies only on its own mask and value, so the order of these
        // blocks affects only whether a listener is already attached when setChecked runs.
        if ((dirtyFlags & 0x10807L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView9, viewModelMConfigDetailXiYong);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mConfig.detail
        flag 1 (0x2L): viewModel.mConfig
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.mConfig.detail.jieQi
        flag 4 (0x10L): viewModel.mConfig.detail.taiMingShen
        flag 5 (0x20L): viewModel.mConfig.detail.zhangSheng
        flag 6 (0x40L): viewModel.mConfig.detail.naYin
        flag 7 (0x80L): viewModel.mConfig.detail.kongWang
        flag 8 (0x100L): viewModel.mConfig.detail.ganZhiRelationship
        flag 9 (0x200L): viewModel.mConfig.detail.liuYue
        flag 10 (0x400L): viewModel.mConfig.detail.riZhuWangShuai
        flag 11 (0x800L): viewModel.mConfig.detail.xiYong
        flag 12 (0x1000L): viewModel.mConfig.detail.wuXingPower
        flag 13 (0x2000L): viewModel.mConfig.detail.favorable
        flag 14 (0x4000L): viewModel.mConfig.detail.shengSha
        flag 15 (0x8000L): viewModel.mConfig.detail.yongShengTips
        flag 16 (0x10000L): invalidateAll, also binds the listeners
    flag mapping end*/
}
