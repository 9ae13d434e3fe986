/*
 * Carries one comment with an avatar, a member name, the content and two creation date fields, set
 * and read through plain accessors.
 */
package yiqi.bazi.ben;

public class WorkComment {
    private String MemberAvatar;
    private String MemberName;
    /**
     * CreateDateShow is typed Object, so any value can be stored here. Callers must check its type
     * before casting it, or print it with toString.
     */
    private Object CreateDateShow;
    private String CreateDate;
    private String Content;

    public String getMemberAvatar() {
        return MemberAvatar;
    }

    public void setMemberAvatar(String MemberAvatar) {
        this.MemberAvatar = MemberAvatar;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String MemberName) {
        this.MemberName = MemberName;
    }

    public Object getCreateDateShow() {
        return CreateDateShow;
    }

    public void setCreateDateShow(Object CreateDateShow) {
        this.CreateDateShow = CreateDateShow;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }
}
