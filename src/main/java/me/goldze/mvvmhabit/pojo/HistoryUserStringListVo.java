/*
 * Lombok @Data bean combining capitalized record fields with three lowercase fields that the
 * existing comments mark as click count and selection state.
 */
package me.goldze.mvvmhabit.pojo;

import lombok.Data;

@Data
public class HistoryUserStringListVo {
    private int Id;
    private int MemberId;
    private String UserString;
    private int MainStatus;
    private String Note;
    private String CreateTime;
    private int MemberLevel;
    private int CurrentChoose;
    private int UnKnownTime;
    private int UnknownMinute;
    private String ShowUserString;
    private int MemberServiceId;
    private int EnableStatus;

    private int clickCount;//点击次数
    boolean checked;//是否点击
    boolean mainEightWord;//是否主题八字
}
