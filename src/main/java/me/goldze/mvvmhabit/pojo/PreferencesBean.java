/*
 * Holds the user's display preferences as a data-binding observable: Gson maps the capitalised
 * JSON keys onto the fields, and each setter stores its value and then calls notifyChange, so
 * bound views re-read every getter, not just the changed one.
 */
package me.goldze.mvvmhabit.pojo;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

/**
 * @Description:    个人设置实体
 */
public class PreferencesBean extends BaseObservable {

    /**
     * 首次显示
     */
    @SerializedName("FirstDispaly")
    private int firstDispaly;
    /**
     * 是否开启四柱颜色
     */
    @SerializedName("SiZhuColor")
    private boolean siZhuColor;
    /**
     * 是否开启藏干颜色
     */
    @SerializedName("CangGanColor")
    private boolean cangGanColor;

    public PreferencesBean() {

    }

    public PreferencesBean(int firstDispaly, boolean siZhuColor, boolean cangGanColor) {
        this.firstDispaly = firstDispaly;
        this.siZhuColor = siZhuColor;
        this.cangGanColor = cangGanColor;
    }

    @Bindable
    public int getFirstDispaly() {
        return firstDispaly;
    }

    /**
     * notifyChange runs after the assignment, so a listener that reads the getter during the
     * callback sees the new value.
     */
    public void setFirstDispaly(int firstDispaly) {
        this.firstDispaly = firstDispaly;
        notifyChange();
    }

    @Bindable
    public boolean getSiZhuColor() {
        return siZhuColor;
    }

    public void setSiZhuColor(boolean siZhuColor) {
        this.siZhuColor = siZhuColor;
        notifyChange();
    }

    @Bindable
    public boolean getCangGanColor() {
        return cangGanColor;
    }

    public void setCangGanColor(boolean cangGanColor) {
        this.cangGanColor = cangGanColor;
        notifyChange();
    }
}
