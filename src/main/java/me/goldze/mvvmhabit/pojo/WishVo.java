package me.goldze.mvvmhabit.pojo;

import java.io.Serializable;

import lombok.Data;

/**
 * A wish (供奉) of the member: its text, scene, offerings setting (JSON) and worship days.
 */
@Data
public class WishVo implements Serializable {

    private int MemberWorshipId;
    private int WishCourtWorshipId;
    private String Title;
    private String WishStr;
    private String Descn;
    private int BackGroundId;
    private String WorshipImg;
    private String ThumbImg;
    private String WorshipSetting;
    private boolean WorshipStatus;
    private String WorshipDay;
    private String WorshipDayStr;
    private String AddTime;
}
