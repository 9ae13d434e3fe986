/*
 * Holds one record with an int icon, text fields for an id, names, an avatar, a description and
 * user text, and three share strings alongside an int share type.
 */
package yiqi.bazi.ben;

public class GuiRun {
    /**
     * This is an int while Avatar is a String. Both are stored, and nothing chooses one over the
     * other.
     */
    private int icon;
    /**
     * Id is a String here, unlike the int Id in GuiRen and GuiRenBen, so values passed between
     * them need conversion. An unset Id is null rather than 0.
     */
    private String Id;
    private String Name;
    private String GuiRenName;
    private String Avatar;
    private String Descn;
    private String UserString;
    private String ShareUrl;
    private String ShareTitle;
    private String ShareDescn;
    /**
     * This int sits beside the three share strings. No code checks its range or that those strings
     * are present.
     */
    private int shareType;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getGuiRenName() {
        return GuiRenName;
    }

    public void setGuiRenName(String guiRenName) {
        GuiRenName = guiRenName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getDescn() {
        return Descn;
    }

    public void setDescn(String descn) {
        Descn = descn;
    }

    public String getUserString() {
        return UserString;
    }

    public void setUserString(String userString) {
        UserString = userString;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public String getShareTitle() {
        return ShareTitle;
    }

    public void setShareTitle(String shareTitle) {
        ShareTitle = shareTitle;
    }

    public String getShareDescn() {
        return ShareDescn;
    }

    public void setShareDescn(String shareDescn) {
        ShareDescn = shareDescn;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
