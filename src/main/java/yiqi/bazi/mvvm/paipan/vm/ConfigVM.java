/*
 * Holds the paipan settings for the config screen and persists them as JSON through SPUtil. The
 * fields start from all-default beans, and initData copies a stored config over them. The click
 * commands edit or reset parts of mConfig, and saveConfig writes mConfig back. Of the commands
 * here, only the reset one saves.
 */
package yiqi.bazi.mvvm.paipan.vm;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.pojo.ConfigVo;
import me.goldze.mvvmhabit.pojo.PaiPanBean;
import me.goldze.mvvmhabit.pojo.PaiPanDetailBean;
import me.goldze.mvvmhabit.pojo.PreferencesBean;

import yiqi.bazi.utils.SPUtil;

public class ConfigVM extends BaseViewModel {

    public ObservableField<Integer> currentTab = new ObservableField<>(0);

    PreferencesBean preferencesBean = new PreferencesBean(0, true, true);
    PaiPanBean paiPanBean1 = new PaiPanBean(true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true);
    PaiPanDetailBean paiPanBean2 = new PaiPanDetailBean(true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true);
    /**
     * The commands mutate this one object, replacing its three parts through setters rather than
     * swapping mConfig itself, so any holder of the mConfig reference sees the new parts.
     */
    public ConfigVo mConfig = new ConfigVo(preferencesBean, paiPanBean1, paiPanBean2);

    public ConfigVM(Application application) {
        super(application);
    }

    //点击事件
    public BindingCommand backClick = new BindingCommand(() -> getUC().getOnBackPressedEvent().call());

    public BindingCommand recoverRClick = new BindingCommand(() -> {

        // Fresh beans are built instead of reusing the field beans, because those field beans are
        // the ones mConfig starts with and may already have been edited through it.
        PreferencesBean preferencesBeannew = new PreferencesBean(0, true, true);
        PaiPanBean paiPanBean1new = new PaiPanBean(true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true);
        PaiPanDetailBean paiPanBean2new = new PaiPanDetailBean(true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true);

        mConfig.setPreferences(preferencesBeannew);
        mConfig.setPaiPan(paiPanBean1new);
        mConfig.setDetail(paiPanBean2new);
        // Saved right away so the reset survives a restart without a further save.
        saveConfig();
        ToastUtils.showShort("已恢复默认设置");
    });

    /**
     * Both set the first-display value, 0 or 1, on the current preferences bean in memory only;
     * nothing is written until saveConfig runs.
     */
    public BindingCommand showLifeClick = new BindingCommand(() -> mConfig.getPreferences().setFirstDispaly(0));
    public BindingCommand showDetailsClick = new BindingCommand(() -> mConfig.getPreferences().setFirstDispaly(1));

    public BindingCommand changeClick = new BindingCommand(() -> {
    });

    public void saveConfig() {
        // UPPER_CAMEL_CASE naming makes JSON keys start uppercase, e.g. firstDispaly is written as
        // "FirstDispaly", so the stored text has to be read back with the same key style.
        String config = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create().toJson(mConfig);
        SPUtil.setPaiPanConfig(config);
    }

    public void initData() {
        // A null result keeps the defaults; a stored config replaces all three parts.
        ConfigVo configVo = SPUtil.getPaiPanConfig();
        if (null != configVo) {
            mConfig.setPreferences(configVo.getPreferences());
            mConfig.setPaiPan(configVo.getPaiPan());
            mConfig.setDetail(configVo.getDetail());
        }
    }
}
