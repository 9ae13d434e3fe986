/*
 * Carries one user comment: an avatar, a member name, the content and two date strings, written by
 * setters and read by getters with no parsing.
 */
package yiqi.bazi.ben;

public class UserComment{
    private String MemberAvatar;
    private String MemberName;
    /**
     * CreateDateShow and CreateDate are both plain strings, and nothing here derives one from the
     * other, so each must be set on its own.
     */
    private String CreateDateShow;
    private String CreateDate;
    private String Content;
    public String getMemberAvatar()
    {
        return MemberAvatar;
    }
    public void setMemberAvatar(String memberAvatar)
    {
        MemberAvatar=memberAvatar;
    }
    public String getMemberName()
    {
        return MemberName;
    }
    public void setMemberName(String memberName)
    {
        MemberName=memberName;
    }
    public String getCreateDateShow()
    {
        return CreateDateShow;
    }
    public void setCreateDateShow(String createDateShow)
    {
        CreateDateShow=createDateShow;
    }
    public String getCreateDate()
    {
        return CreateDate;
    }
    public void setCreateDate(String createDate)
    {
        CreateDate=createDate;
    }
    public String getContent()
    {
        return Content;
    }
    public void setContent(String content)
    {
        Content=content;
    }

}
