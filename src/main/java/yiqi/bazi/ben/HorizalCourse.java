/*
 * Describes one course listing through private fields and getter/setter pairs: counts and price as
 * numbers, and names, status and image location as text, with no validation anywhere.
 */
package yiqi.bazi.ben;

public class HorizalCourse {

    private int SchoolId;
    private String ExpertAvatar;
    private String MainSchoolName;
    private String BannerImgUrl;
    /**
     * ListenCount is an int, yet ChapterCount below is a String, so the two counts need different
     * handling when compared or summed.
     */
    private int ListenCount;
    /**
     * Price is a double, so decimal amounts are approximate: 0.1 + 0.2 yields 0.30000000000000004,
     * and displayed prices or totals need rounding.
     */
    private double Price;
    private String ExpertName;
    private String ChapterCount;
    private String StatusName;
    private String SubSchoolName;

    /**
     * An object that was never filled reports SchoolId 0 and Price 0.0 rather than a missing
     * value, so zero cannot be told apart from unset.
     */
    public int getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(int SchoolId) {
        this.SchoolId = SchoolId;
    }

    public String getExpertAvatar() {
        return ExpertAvatar;
    }

    public void setExpertAvatar(String expertAvatar) {
        ExpertAvatar = expertAvatar;
    }

    public String getMainSchoolName() {
        return MainSchoolName;
    }

    public void setMainSchoolName(String mainSchoolName) {
        MainSchoolName = mainSchoolName;
    }

    public String getBannerImgUrl() {
        return BannerImgUrl;
    }

    public void setBannerImgUrl(String BannerImgUrl) {
        this.BannerImgUrl = BannerImgUrl;
    }

    public int getListenCount() {
        return ListenCount;
    }

    public void setListenCount(int ListenCount) {
        this.ListenCount = ListenCount;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public String getExpertName() {
        return ExpertName;
    }

    public void setExpertName(String ExpertName) {
        this.ExpertName = ExpertName;
    }

    public String getChapterCount() {
        return ChapterCount;
    }

    public void setChapterCount(String ChapterCount) {
        this.ChapterCount = ChapterCount;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String StatusName) {
        this.StatusName = StatusName;
    }

    public String getSubSchoolName() {
        return SubSchoolName;
    }

    public void setSubSchoolName(String subSchoolName) {
        SubSchoolName = subSchoolName;
    }

}
