/*
 * Describes one comment on a post, with the commenter's avatar, name and practice name, date,
 * text, a give count with a give flag, and nested replies with their own count. Values are stored
 * as given, and no method derives one field from another.
 */
package yiqi.bazi.ben;

import java.util.List;

public class DongtaiCommentList {

    private int CommentId;
    private String MemberAvatar;
    private String MemberName;
    private String PracticeName;
    private String CreateDate;
    private int GiveCount;
    private String PostComment;
    /**
     * Set independently of CommentSonList, so the two can disagree, for example a count of 5 with
     * 2 items in the list; nothing here reconciles them.
     */
    private int CommentSonCount;
    private List<CommentSonListBean> CommentSonList;
    /**
     * IsGive and GiveCount change only through their own setters; setting IsGive to true does not
     * raise GiveCount, so a caller recording a give must update both, for example the count from 3
     * to 4.
     */
    private boolean IsGive;

    public int getCommentId() {
        return CommentId;
    }

    public void setCommentId(int CommentId) {
        this.CommentId = CommentId;
    }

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

    public String getPracticeName() {
        return PracticeName;
    }

    public void setPracticeName(String PracticeName) {
        this.PracticeName = PracticeName;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public int getGiveCount() {
        return GiveCount;
    }

    public void setGiveCount(int GiveCount) {
        this.GiveCount = GiveCount;
    }

    public String getPostComment() {
        return PostComment;
    }

    public void setPostComment(String PostComment) {
        this.PostComment = PostComment;
    }

    public int getCommentSonCount() {
        return CommentSonCount;
    }

    public void setCommentSonCount(int CommentSonCount) {
        this.CommentSonCount = CommentSonCount;
    }

    public List<CommentSonListBean> getCommentSonList() {
        return CommentSonList;
    }

    /**
     * Stores the caller's list without copying, so later edits to that list show here.
     */
    public void setCommentSonList(List<CommentSonListBean> CommentSonList) {
        this.CommentSonList = CommentSonList;
    }

    public boolean isIsGive() {
        return IsGive;
    }

    public void setIsGive(boolean IsGive) {
        this.IsGive = IsGive;
    }

    /**
     * A reply carries only name, text and date, with no id, avatar or reply list of its own, so
     * this shape nests only one level.
     */
    public static class CommentSonListBean {
        private String MemberName;
        private String PostComment;
        private String CreateDate;

        public String getMemberName() {
            return MemberName;
        }

        public void setMemberName(String MemberName) {
            this.MemberName = MemberName;
        }

        public String getPostComment() {
            return PostComment;
        }

        public void setPostComment(String PostComment) {
            this.PostComment = PostComment;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }
    }
}
