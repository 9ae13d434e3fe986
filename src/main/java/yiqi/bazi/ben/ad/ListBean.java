package yiqi.bazi.ben.ad;

/**
 * One entry of an ad or module list in the init data: image, title or name, and the target
 * (Type and LinkUrl, opened by Constant.openByActivity).
 */
public class ListBean {

    private String ImageUrl;
    private String Title;
    private String Name;
    private String Type;
    private String LinkUrl;

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }
}
