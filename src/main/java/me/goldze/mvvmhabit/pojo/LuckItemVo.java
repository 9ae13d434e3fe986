/*
 * Gson model for one luck entry, whose nested subList forms a tree of entries; Lombok generates
 * the accessors, equals, hashCode, toString and a builder.
 */
package me.goldze.mvvmhabit.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class LuckItemVo {
    /**
     * Distinct codes 1 to 5; no field in this class records which one applies.
     */
    public static int type_year = 1;
    public static int type_month =2;
    public static int type_day = 3;
    public static int type_all_month_title = 4;
    public static int type_all_month_content = 5;

    /**
     * Same type nested; null when the JSON lacks SubList, and equals and hashCode recurse through
     * it.
     */
    @SerializedName("SubList")
    private List<LuckItemVo> subList;

    @SerializedName("Year")
    public String year;

    @SerializedName("Age")
    public String age;
    @SerializedName("GanZhi")
    public String ganZhi;

    /**
     * 十神（天干）
     */
    @SerializedName("ShiShen")
    public String shiShen;

    @SerializedName("CangGan")
    private String cangGan;
    @SerializedName("CangGanShiShen")
    private String cangGanShiShen;

    @SerializedName("ShiErChangSheng")
    private String shiErChangSheng;

    // region item style

    @SerializedName("KongWang")
    private String kongWang;

    @SerializedName("NaYin")
    private String naYin;

    // endregion

    /**
     * 名字,年柱、月柱、日柱、时柱
     */
    @SerializedName("Name")
    public String name;




}
