/*
 * Holds one comment: member avatar and name, two date strings (CreateDate and CreateDateShow),
 * content, mobile, service name, Star and Score ints, and two reply values typed as Object. Every
 * field is private with a plain getter/setter pair that stores or returns the value unchanged.
 */
package yiqi.bazi.ben;

public class YiwenComment {
    private String MemberAvatar;
    private String MemberName;
    /**
     * Both dates are Strings, and nothing here keeps CreateDateShow in step with CreateDate;
     * setting one leaves the other as it was.
     */
    private String CreateDate;
    private String CreateDateShow;
    private String Content;
    private String Mobile;
    private String ServiceName;
    /**
     * Star and Score have no range check; an unset bean reads 0 for both.
     */
    private int Star;
    private int Score;
    /**
     * Typed Object, so a caller must test with instanceof before casting; both reply fields are
     * null until set.
     */
    private Object ReplyExpertName;
    private Object ReplyContent;

    public String getMemberAvatar() {
        return MemberAvatar;
    }

    public void setMemberAvatar(String memberAvatar) {
        MemberAvatar = memberAvatar;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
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

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public int getStar() {
        return Star;
    }

    public void setStar(int star) {
        Star = star;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public Object getReplyExpertName() {
        return ReplyExpertName;
    }

    public void setReplyExpertName(Object replyExpertName) {
        ReplyExpertName = replyExpertName;
    }

    public Object getReplyContent() {
        return ReplyContent;
    }

    public void setReplyContent(Object replyContent) {
        ReplyContent = replyContent;
    }
}
