/*
 * Gson-mapped data holder, where each camel-case field reads and writes the capitalized JSON key
 * named in its annotation.
 */
package me.goldze.mvvmhabit.pojo;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class GodVo {
    @SerializedName("XingShenName")
    private String xingShenName;
    @SerializedName("Descn")
    private String descn;
    /**
     * When a key is absent, Gson leaves these int fields at 0 and the string fields at null.
     */
    @SerializedName("YearZhu")
    private int yearZhu;
    @SerializedName("YueZhu")
    private int yueZhu;
    @SerializedName("DayZhu")
    private int dayZhu;
    @SerializedName("HourZhu")
    private int hourZhu;
    @SerializedName("GoodType")
    private int goodType;
    @SerializedName("Url")
    private String url;

}
