/*
 * Holds one tab entry with two image slots, a Type, a LinkUrl and a StartTime/EndTime window, all
 * behind plain accessors with no checks.
 */
package yiqi.bazi.ben;

public class MainTabBen {

    private String ImageUrl;
    /**
     * IsGif goes with ImageUrl and IsGif2 with ImageUrl2. Each pair is set separately, so changing
     * one image does not update its flag.
     */
    private int IsGif;
    private int IsGif2;
    private String ImageUrl2;
    private String Type;
    private String LinkUrl;
    /**
     * StartTime and EndTime are kept as text. Nothing here parses them or checks that the start
     * comes before the end.
     */
    private String StartTime;
    private String EndTime;

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public int getIsGif() {
        return IsGif;
    }

    public void setIsGif(int IsGif) {
        this.IsGif = IsGif;
    }

    public int getIsGif2() {
        return IsGif2;
    }

    public void setIsGif2(int IsGif2) {
        this.IsGif2 = IsGif2;
    }

    public String getImageUrl2() {
        return ImageUrl2;
    }

    public void setImageUrl2(String ImageUrl2) {
        this.ImageUrl2 = ImageUrl2;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String LinkUrl) {
        this.LinkUrl = LinkUrl;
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
}
