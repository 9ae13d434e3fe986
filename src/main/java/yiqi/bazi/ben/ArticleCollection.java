/*
 * Holds one entry of an article list: a click count, a jump type with its link, a title, an id, a
 * source and an add time. It also has a seletStatus int that starts at 0 and is set apart from the
 * other fields.
 */
package yiqi.bazi.ben;

public class ArticleCollection {

    private int Click;
    /**
     * JumpType and JumpLink are stored independently; nothing here checks that a link is present
     * for any given type.
     */
    private int JumpType;
    private String JumpLink;
    private String Title;
    private String ArticleId;
    private String From;
    private String ArticleAddTime;

    public int getClick() {
        return Click;
    }

    public void setClick(int Click) {
        this.Click = Click;
    }

    public int getJumpType() {
        return JumpType;
    }

    public void setJumpType(int JumpType) {
        this.JumpType = JumpType;
    }

    public String getJumpLink() {
        return JumpLink;
    }

    public void setJumpLink(String JumpLink) {
        this.JumpLink = JumpLink;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getArticleId() {
        return ArticleId;
    }

    public void setArticleId(String ArticleId) {
        this.ArticleId = ArticleId;
    }

    public String getFrom() {
        return From;
    }

    public void setFrom(String From) {
        this.From = From;
    }

    public String getArticleAddTime() {
        return ArticleAddTime;
    }

    public void setArticleAddTime(String ArticleAddTime) {
        this.ArticleAddTime = ArticleAddTime;
    }
    /**
     * Declared after the accessors but still an ordinary instance field; it is 0 on each new
     * object before any setter runs.
     */
    private int seletStatus=0;

    public int getSeletStatus() {
        return seletStatus;
    }

    public void setSeletStatus(int seletStatus) {
        this.seletStatus = seletStatus;
    }
}
