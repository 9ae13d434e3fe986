/*
 * Describes one article entry: text for title, image, description, creation time, id and jump
 * link, counts for comments, likes and clicks, a jump type and a read flag.
 */
package yiqi.bazi.ben;


public class InfoBean {



    private String Title;
    private String ThumbImage;
    private String Descr;
    private int Comment;
    private String Created;
    private int Good;
    /**
     * ArticleId is a String, not a number, so ids compare as text, where "10" sorts before "9".
     */
    private String ArticleId;
    private int Click;
    private String JumpLink;
    /**
     * JumpType is an int paired with JumpLink; this class gives its values no meaning and does no
     * check between the two.
     */
    private int JumpType;
    /**
     * isRead is the only boolean and the only lower-case field; its accessors are isRead() and
     * setRead(), so under JavaBeans naming the property is read, and it starts false.
     */
    private boolean isRead;



    public int getJumpType() {
        return JumpType;
    }

    public void setJumpType(int jumpType) {
        JumpType = jumpType;
    }

    public String getJumpLink() {
        return JumpLink;
    }

    public void setJumpLink(String jumpLink) {
        JumpLink = jumpLink;
    }
    public int getClick() {
        return Click;
    }

    public void setClick(int click) {
        Click = click;
    }
    public String getArticleId() {
        return ArticleId;
    }

    public void setArticleId(String ArticleId) {
        this.ArticleId = ArticleId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getThumbImage() {
        return ThumbImage;
    }

    public void setThumbImage(String ThumbImage) {
        this.ThumbImage = ThumbImage;
    }

    public String getDescr() {
        return Descr;
    }

    public void setDescr(String Descr) {
        this.Descr = Descr;
    }

    public int getComment() {
        return Comment;
    }

    public void setComment(int Comment) {
        this.Comment = Comment;
    }

    public String getCreated() {
        return Created;
    }

    public void setCreated(String Created) {
        this.Created = Created;
    }

    public int getGood() {
        return Good;
    }

    public void setGood(int Good) {
        this.Good = Good;
    }
}
