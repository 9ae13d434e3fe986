/*
 * A serialisable bean of profile strings, each with a plain getter and setter and no validation.
 * It declares no serialVersionUID, so the JVM derives one from the class shape, and adding,
 * removing or renaming a field stops copies serialised before the change from being read back.
 */
package selnovio.com.mylibrary.ben;

import java.io.Serializable;

/**
 * The logged-in user's stored profile (see UserUtils.getUserData): birth text and tag come from the
 * user string.
 */
public class UserData implements Serializable {

    /**
     * Kept as a String, not a number, and null until set.
     */
    private String memberId;
    private String userName;
    private String appacater;
    private String userInfo;
    private String mobile;
    private String userBirth;
    private String userBirthTag;
    /**
     * A String like the other fields and not checked here, so readers must handle null and
     * unexpected text.
     */
    private String sex;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAppacater() {
        return appacater;
    }

    public void setAppacater(String appacater) {
        this.appacater = appacater;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserBirth() {
        return userBirth;
    }

    public void setUserBirth(String userBirth) {
        this.userBirth = userBirth;
    }

    public String getUserBirthTag() {
        return userBirthTag;
    }

    public void setUserBirthTag(String userBirthTag) {
        this.userBirthTag = userBirthTag;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
