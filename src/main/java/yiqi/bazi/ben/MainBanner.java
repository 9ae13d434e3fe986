/*
 * Holds one banner's Type, ImageUrl, LinkUrl and an IsGif value, read and written through plain
 * accessors.
 */
package yiqi.bazi.ben;

public class MainBanner {
    private String Type;
    private String ImageUrl;
    /**
     * IsGif is an int, not a boolean, and this class gives no meaning to its values.
     */
    private int IsGif;
    private String LinkUrl;

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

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

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String LinkUrl) {
        this.LinkUrl = LinkUrl;
    }
}
