/*
 * Holds one comment: the member's avatar string, a mobile string, an int score and the text. The
 * score has no range check, so any int set here is kept as given.
 */
package yiqi.bazi.ben;

public class LoveHomeCommentBean {

    private String MemberAvatar;
    private String Mobile;
    private int Score;
    private String Content;

    public String getMemberAvatar() {
        return MemberAvatar;
    }

    public void setMemberAvatar(String MemberAvatar) {
        this.MemberAvatar = MemberAvatar;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int Score) {
        this.Score = Score;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }
}
