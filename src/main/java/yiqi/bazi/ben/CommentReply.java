/*
 * Holds a reply to a comment: an int expert id plus Strings for the expert's name and avatar, the
 * reply date and text, and a service name. The id field and its accessors are spelled ExperttId,
 * with a double t, and callers must use that spelling. ReplyDate stays a String, so ordering
 * replies by date needs parsing outside this class. ExperttId reads 0 until set.
 */
package yiqi.bazi.ben;

/**
 * 评论回复
 */
public class CommentReply {
    private int ExperttId;
    private String ExpertName;
    private String ExpertAvatar;
    private String ReplyDate;
    private String ReplyContent;
    private String ServiceName;

    public int getExperttId() {
        return ExperttId;
    }

    public void setExperttId(int ExperttId) {
        this.ExperttId = ExperttId;
    }

    public String getExpertName() {
        return ExpertName;
    }

    public void setExpertName(String ExpertName) {
        this.ExpertName = ExpertName;
    }

    public String getExpertAvatar() {
        return ExpertAvatar;
    }

    public void setExpertAvatar(String ExpertAvatar) {
        this.ExpertAvatar = ExpertAvatar;
    }

    public String getReplyDate() {
        return ReplyDate;
    }

    public void setReplyDate(String ReplyDate) {
        this.ReplyDate = ReplyDate;
    }

    public String getReplyContent() {
        return ReplyContent;
    }

    public void setReplyContent(String ReplyContent) {
        this.ReplyContent = ReplyContent;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String ServiceName) {
        this.ServiceName = ServiceName;
    }
}
