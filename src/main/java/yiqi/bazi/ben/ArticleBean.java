/*
 * Holds one article summary: an id, a title, a thumbnail, a description, comment text, a creation
 * time, Good and IsGood. Every field is a String, so any numeric or boolean use needs parsing by
 * the caller.
 */
package yiqi.bazi.ben;

public class ArticleBean {

    private String ArticleId;
    private String Title;
    private String ThumbImage;
    private String Descr;
    private String Comment;
    private String Created;
    /**
     * Good and IsGood are separate strings, and nothing here ties them together, so setting one
     * leaves the other unchanged.
     */
    private String Good;
    private String IsGood;

    public String getArticleId() {
        return ArticleId;
    }

    /**
     * The setter parameters share the field names, so this. is required; without it the parameter
     * would be assigned to itself and the field would stay unchanged.
     */
    public void setArticleId(String ArticleId) {
        this.ArticleId = ArticleId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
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

    public String getGood() {
        return Good;
    }

    public void setGood(String Good) {
        this.Good = Good;
    }

    public String getIsGood() {
        return IsGood;
    }

    public void setIsGood(String IsGood) {
        this.IsGood = IsGood;
    }
}
