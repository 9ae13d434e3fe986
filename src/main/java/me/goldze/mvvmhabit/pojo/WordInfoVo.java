/*
 * Lombok data holder whose fields take their JSON keys from the Gson @SerializedName annotations,
 * so the Java names can differ from the names in the JSON.
 */
package me.goldze.mvvmhabit.pojo;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class WordInfoVo {
    @SerializedName("DefaultXiYongString")
    private String defaultXiYongString;
    @SerializedName("XiYongString")
    private String xiYongString;
    @SerializedName("GanZhi")
    private String ganZhi;
    @SerializedName("ShouDongData")
    private String shouDongData;
    @SerializedName("GongliUserString")
    private String gongliUserString;
    @SerializedName("GongliStr")
    private String gongliStr;
    @SerializedName("NongliStr")
    private String nongliStr;
    @SerializedName("NongliUserString")
    private String nongliUserString;
    /**
     * These two are boxed Integer rather than int, so they stay null when their keys are absent
     * from the JSON.
     */
    @SerializedName("CurGongLiBir")
    private Integer curGongLiBir;
    @SerializedName("CurNongLiBir")
    private Integer curNongLiBir;
}
