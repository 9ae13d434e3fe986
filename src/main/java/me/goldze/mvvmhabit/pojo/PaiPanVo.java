/*
 * Holds one parsed response with a result, its settings, a pay number, a share link and ad groups;
 * Gson fills the fields, and Lombok adds setters, equals, hashCode and toString beside the written
 * getters.
 */
package me.goldze.mvvmhabit.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

/**
 * 排盘信息
 */
@Data
public class PaiPanVo {

    @SerializedName("PaiPanResult")
    private PaiPanResultVo paiPanResult;

    @SerializedName("PaiPanSetting")
    private PaiPanSettingVo paiPanSetting;

    @SerializedName("PayNo")
    private String payNo;

    /**
     * Unannotated fields like this one bind to a JSON key spelled exactly as the field, capital
     * letter included.
     */
    private String Package;

    private int InLuck;

    private String H5ShreaUrl;           //分享链接

    @SerializedName("DaYunList")
    private List<LuckItemVo> daYunList;

    private List<List<AdVo>> AdList;

    public PaiPanResultVo getPaiPanResult() {
        return paiPanResult;
    }

    public PaiPanSettingVo getPaiPanSetting() {
        return paiPanSetting;
    }

    public String getPayNo() {
        return payNo;
    }

    public String getPackage() {
        return Package;
    }

    public int getInLuck() {
        return InLuck;
    }

    public String getH5ShreaUrl() {
        return H5ShreaUrl;
    }

    public List<LuckItemVo> getDaYunList() {
        return daYunList;
    }

    public List<List<AdVo>> getAdList() {
        return AdList;
    }
}
