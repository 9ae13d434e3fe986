/*
 * Holds one comment entry as a JavaBean: each private field is read and replaced through its own
 * getter and setter with no checks. CreateDate and CreateDateShow are two separate Strings, so the
 * display form is stored as given, not produced from CreateDate.
 */
package yiqi.bazi.ben;

public class CourseComment {

    private int CommentId;
    private String MemberAvatar;
    private String CreateDate;
    private String CreateDateShow;
    private String Content;
    /**
     * Stored and returned as the exact String supplied; the bean applies no masking or format
     * check to it.
     */
    private String Mobile;
    private String PayTip;
    /**
     * Read through isIsGive, which introspection reports as the property isGive; defaults to
     * false.
     */
    private boolean IsGive;

    public int getCommentId() {
        return CommentId;
    }

    public void setCommentId(int commentId) {
        CommentId = commentId;
    }

    public String getMemberAvatar() {
        return MemberAvatar;
    }

    public void setMemberAvatar(String memberAvatar) {
        MemberAvatar = memberAvatar;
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

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getPayTip() {
        return PayTip;
    }

    public void setPayTip(String payTip) {
        PayTip = payTip;
    }

    public boolean isIsGive() {
        return IsGive;
    }

    public void setIsGive(boolean isGive) {
        IsGive = isGive;
    }

}
