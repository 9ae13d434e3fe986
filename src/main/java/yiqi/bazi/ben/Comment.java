/*
 * Stores a nickname, comment text and creation time, all as Strings.
 */
package yiqi.bazi.ben;

/**
 * 评论
 */
public class Comment {
    private String NickName;
    /**
     * This field shares the class's name; in expressions it means the field, so this.Comment and
     * getComment() read the text.
     */
    private String Comment;
    private String Created;

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String Comment) {
        this.Comment = Comment;
    }

    public String getCreated() {
        return Created;
    }

    public void setCreated(String Created) {
        this.Created = Created;
    }
}
