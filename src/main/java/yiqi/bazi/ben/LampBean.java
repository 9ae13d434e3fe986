/*
 * Public-field record for one lamp order, Serializable so it can pass through Java serialization,
 * and the type of LampVo.Data's LampOrder.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

public class LampBean implements Serializable {
    public String payId;
    public int Id;
    public int BlessingTotalCoun;
    public String LampName;
    public String Descn;
    public String EndTime;
    public String Wish;
    public String Introduce;
    public String UMengKeyForYiqi;
    public String WishForUser;
    public String Title;
    public String ImgUrl;
    public String Tag;
    public String WishUserName;
    public String ApplyTo;
    public String WishUserSex;
    public int Status;
    public int IsOnWall;

    /**
     * Converts the flag: true stores 1 and false stores 0, so readers of the int field compare
     * against 1.
     */
    public void setIsOnWall(boolean isOnWall) {
        IsOnWall = isOnWall ? 1 : 0;
    }

    public String StartTime;
    public boolean MemberServiceStatus;


}
