/*
 * Holds the three setting groups for data binding, and a layout reads them through the @Bindable
 * getters. Replacing any group calls notifyChange, which re-evaluates every binding on this
 * object, not only those of the replaced group.
 */
package me.goldze.mvvmhabit.pojo;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

/**
 * The chart settings: preferences, the 命盘 items and the 全盘 items. Each setter refreshes the
 * bindings.
 */
public class ConfigVo extends BaseObservable {

    private PreferencesBean preferences;
    private PaiPanBean paiPan;
    private PaiPanDetailBean detail;

    /**
     * With this constructor all three groups stay null until set, so bound expressions see null
     * until then.
     */
    public ConfigVo() {
    }

    public ConfigVo(PreferencesBean preferences, PaiPanBean paiPan, PaiPanDetailBean detail) {
        this.preferences = preferences;
        this.paiPan = paiPan;
        this.detail = detail;
    }

    @Bindable
    public PreferencesBean getPreferences() {
        return preferences;
    }

    public void setPreferences(PreferencesBean preferences) {
        this.preferences = preferences;
        notifyChange();
    }

    @Bindable
    public PaiPanBean getPaiPan() {
        return paiPan;
    }

    public void setPaiPan(PaiPanBean paiPan) {
        this.paiPan = paiPan;
        notifyChange();
    }

    @Bindable
    public PaiPanDetailBean getDetail() {
        return detail;
    }

    public void setDetail(PaiPanDetailBean detail) {
        this.detail = detail;
        notifyChange();
    }
}
