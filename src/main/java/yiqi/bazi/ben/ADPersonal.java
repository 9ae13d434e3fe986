/*
 * Holds one advertisement entry: a type, a title, link and image URLs, a start and end time, and
 * an int flag. Each getter returns its field as stored, and each setter overwrites it without
 * validation.
 */
package yiqi.bazi.ben;

public class ADPersonal {

    private String Type;
    private String Title;
    private String LinkUrl;
    private String ImageUrl;
    /**
     * StartTime and EndTime are strings, and nothing here parses or compares them, so any format
     * or ordering rule is up to callers.
     */
    private String StartTime;
    private String EndTime;
    private int     IsGif;//1 gif  0 jpg
    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String LinkUrl) {
        this.LinkUrl = LinkUrl;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public int getIsGif() {
        return IsGif;
    }

    /**
     * Accepts any int; values other than the two noted above are not rejected.
     */
    public void setIsGif(int isGif) {
        IsGif = isGif;
    }
}
