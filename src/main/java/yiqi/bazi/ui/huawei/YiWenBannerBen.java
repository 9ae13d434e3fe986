/*
 * Plain data holder for a banner entry: a type, an image URL, an integer gif flag, a link URL and
 * an alert image URL, each with a getter and setter.
 */
package yiqi.bazi.ui.huawei;

public class YiWenBannerBen {

    private String Type;
    private String ImageUrl;
    /**
     * Stored as an int and not a boolean; no value is checked here.
     */
    private int IsGif;

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public int getIsGif() {
        return IsGif;
    }

    public void setIsGif(int isGif) {
        IsGif = isGif;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public String getAlertImageUrl() {
        return AlertImageUrl;
    }

    public void setAlertImageUrl(String alertImageUrl) {
        AlertImageUrl = alertImageUrl;
    }

    /**
     * These fields sit after the accessors; declaration order changes nothing.
     */
    private String LinkUrl;
    private String AlertImageUrl;
}
