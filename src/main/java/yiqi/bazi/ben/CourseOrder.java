/*
 * Holds one course order's ids, order number, column name, expert and dates as plain fields with
 * getters and setters. CreateDate and CreateDateShow are separate strings set independently;
 * neither is derived from the other here. It does not implement Serializable.
 */
package yiqi.bazi.ben;

public class CourseOrder {

    /**
     * OrderId is an int and OrderNo a separate String; they are stored independently, never
     * checked against each other, and unset they read as 0 and null.
     */
    private int OrderId;

    private String OrderNo;

    private String Avatar;

    private String SchoolName;

    private int SchoolId;

    private String CreateDate;

    private String CreateDateShow;

    private String ExpertName;

    private int ExpertId;

    /**
     * The boolean accessors are isComment/setComment and isRead/setRead, so bean-style tools see
     * properties named comment and read rather than IsComment and IsRead.
     */
    private boolean IsComment;

    private boolean IsRead;

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }

    public int getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(int schoolId) {
        SchoolId = schoolId;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getCreateDateShow() {
        return CreateDateShow;
    }

    public void setCreateDateShow(String createDateShow) {
        CreateDateShow = createDateShow;
    }

    public String getExpertName() {
        return ExpertName;
    }

    public void setExpertName(String expertName) {
        ExpertName = expertName;
    }

    public int getExpertId() {
        return ExpertId;
    }

    public void setExpertId(int expertId) {
        ExpertId = expertId;
    }

    public boolean isComment() {
        return IsComment;
    }

    public void setComment(boolean comment) {
        IsComment = comment;
    }

    public boolean isRead() {
        return IsRead;
    }

    public void setRead(boolean read) {
        IsRead = read;
    }

}
