/*
 * Holds a member list response that Gson fills from JSON, with Lombok @Data generating accessors,
 * equals, hashCode and toString.
 */
package me.goldze.mvvmhabit.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class MemberListVo {
    @SerializedName("MemberLevel")
    private Integer memberLevel;

    @SerializedName("Surplus")
    private Integer surplus;

    private Integer AddedUserStringNumber;

    @SerializedName("ResultList")
    List<MemberHistoryVo> resultList;

    private List<HistoryUserStringListVo> HistoryUserStringList;
    /**
     * Primitive int, so a missing JSON key leaves 0 rather than null.
     */
    private int MianUserStringStatus;

}
