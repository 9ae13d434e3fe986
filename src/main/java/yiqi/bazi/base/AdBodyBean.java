/*
 * Holds one ad group with the same four fields as AdBean; AdManger gets one from
 * SPUtil.getAdBodyItem by a home id and reads its AdList.
 */
package yiqi.bazi.base;

import java.util.List;

public class AdBodyBean {

    private String AdType;
    private String Key;
    private String Name;
    /**
     * AdManger treats a null or empty list as no ad and shows nothing.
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
