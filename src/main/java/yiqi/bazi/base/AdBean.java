/*
 * Holds one ad group as plain fields: its type, key and name plus a list of entries, with a getter
 * and setter for each.
 */
package yiqi.bazi.base;

import java.util.List;

public class AdBean {

    private String AdType;
    private String Key;
    private String Name;
    /**
     * Entries use the top-level AdListBean of this package and stay null until set.
     */
    private List<AdListBean> AdList;

    public String getAdType() {
        return AdType;
    }

    public void setAdType(String AdType) {
        this.AdType = AdType;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String Key) {
        this.Key = Key;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public List<AdListBean> getAdList() {
        return AdList;
    }

    public void setAdList(List<AdListBean> AdList) {
        this.AdList = AdList;
    }

}
