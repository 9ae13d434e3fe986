/*
 * Serializable bean for one good or bad star of the family luck: name, description, an int icon,
 * an index and the jiShen flag, each with a plain getter and setter.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

/**
 * A good or bad star of the family luck.
 */
public class YSXingSheng implements Serializable {

    private String description;
    private int icon;
    private int index;
    private String name;
    /**
     * False for a new instance until setJiShen is called; the bean itself never sets it.
     */
    private boolean jiShen;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isJiShen() {
        return jiShen;
    }

    public void setJiShen(boolean jiShen) {
        this.jiShen = jiShen;
    }
}
