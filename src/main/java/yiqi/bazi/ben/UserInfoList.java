/*
 * Serializable wrapper around a single UserInfo string, held through one getter and setter pair.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

public class UserInfoList implements Serializable {

    private String UserInfo;

    public String getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(String UserInfo) {
        this.UserInfo = UserInfo;
    }

}
