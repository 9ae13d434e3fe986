/*
 * Plain Lombok data holder for one wish's identifiers, title, background, text, image and
 * settings.
 */
package me.goldze.mvvmhabit.pojo;

import lombok.Data;

@Data
public class WishInfoVo {
    private int Id;
    private String Title; // 天尊名
    private String BackGroundId; //背景Id 1-观音

    private String WishStr;
    private int WishCourtWorshipId;

    private String WorshipImg; //祈愿图
    private String WorshipSetting;  //设置

}
