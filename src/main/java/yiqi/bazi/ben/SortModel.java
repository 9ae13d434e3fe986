/*
 * Holds one birth-data record of the local bazi library as a Serializable bean: identity fields
 * (id, appId, memberId, baziId), display fields (name, remark, sortLetters), state codes (status,
 * friendStatus, type), a userString text and a selection flag. Every member is a plain get or set
 * with no validation, so callers own each format and range.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

/**
 * A birth-data record of the local bazi library (table baziDB).
 */
public class SortModel implements Serializable {

    private String addTime;
    private String appId;
    private int friendStatus;
    private int id;
    /**
     * Kept as a long, unlike addTime which is a String; the bean does no conversion between the
     * two.
     */
    private long lastUpdateTime;
    private String memberId;
    private String name;
    private String remark;
    /**
     * Index letter used to group the list; stored as given, not computed from name.
     */
    private String sortLetters;
    private int status;
    private String type;
    private String userString;
    /**
     * A per-row selection flag rather than record data; it is false for a new instance until
     * setCheckbox is called.
     */
    private boolean checkbox;
    /**
     * Has a setter but no getter in this class, so only serialization or reflection reads it back.
     */
    private int baziId;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getFriendStatus() {
        return friendStatus;
    }

    public void setFriendStatus(int friendStatus) {
        this.friendStatus = friendStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserString() {
        return userString;
    }

    public void setUserString(String userString) {
        this.userString = userString;
    }

    public boolean isCheckbox() {
        return checkbox;
    }

    public void setCheckbox(boolean checkbox) {
        this.checkbox = checkbox;
    }

    public void setBaziId(int baziId) {
        this.baziId = baziId;
    }
}
