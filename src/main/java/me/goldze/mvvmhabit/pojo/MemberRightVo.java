/*
 * Holds a member rights response that Gson fills from JSON keys, including privilege and history
 * lists. Lombok @Data generates its accessors, equality and toString. Wrapper Integer fields stay
 * null when keys are absent.
 */
package me.goldze.mvvmhabit.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class MemberRightVo {
    @SerializedName("MemberLevel")
    private Integer memberLevel;

    @SerializedName("Surplus")
    private Integer surplus;

    @SerializedName("UserString")
    private String userString;

    @SerializedName("ExpertTime")
    private String expertTime;

    @SerializedName("UserStringNumber")
    private Integer userStringNumber;

    @SerializedName("UrlLink")
    private String urlLink;

    @SerializedName("PrivilegeList")
    private List<PrivilegeListVo> privilegeList;

    /**
     * Unannotated fields map by their own names under Gson's default naming. The two int fields
     * default to 0.
     */
    private List<HistoryUserStringListVo> HistoryUserStringList;
    private int ContinuePopStatus;
    private int MianUserStringStatus;


}
