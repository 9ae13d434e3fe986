/*
 * Carries one entry of a service list as Gson reads it from keys such as Title and TrunType.
 * Lombok's @Data generates the accessors. reportType is a boxed Integer, so it stays null when its
 * key is absent.
 */
package me.goldze.mvvmhabit.pojo;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * @Description: 服务请求列表返回实体
 */

@Data
public class PrivilegeListVo {
    /**
     * 主标题
     */
    @SerializedName("Title")
    private String title;
    /**
     * 副标题
     */
    @SerializedName("Descn")
    private String descn;
    /**
     * 图标地址
     */
    @SerializedName("ImgUrl")
    private String imgUrl;

    /**
     * 报告编号
     */
    @SerializedName("ReportType")
    private Integer reportType;

    /**
     * 点击响应类型
     */
    @SerializedName("TrunType")
    private String trunType;

    /**
     * 各类型的传参
     */
    @SerializedName("TrunPara")
    private String trunPara;


    /**
     * 按钮名称
     */
    @SerializedName("ButtonText")
    private String buttonText;

    /**
     * Like every field here, this is left null if the ItemId key is missing.
     */
    @SerializedName("ItemId")
    private String itemId;
}
