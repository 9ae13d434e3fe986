/*
 * Holds one course listing as a serializable JavaBean: every private field has a getter and setter
 * that read or overwrite it directly, with no validation or derived values. Counts, duration and
 * status are stored as ints, the price as a double, and the dates and image URLs as unparsed
 * Strings. Nothing is computed from one field to another, so for example ChapterCount and Duration
 * are not checked against each other.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so an instance can pass through Java serialization
 * without any extra handling.
 */
public class Course implements Serializable {

    private int SchoolId;
    private int ExpertId;
    private String ExpertName;
    private int LearnCount;
    private int ChapterCount;
    /**
     * Duration is a bare int with no unit attached here; whichever unit the data source uses is
     * kept unconverted.
     */
    private int Duration;
    private String MainSchoolName;
    /**
     * CreateDate and UpdateDate stay Strings, so ordering or comparing dates needs parsing by the
     * caller.
     */
    private String CreateDate;
    private String BannerImgUrl;
    /**
     * Status is an int code with no accepted range enforced; an unset course reads as 0.
     */
    private int Status;
    private int ListenCount;
    private String ItemDesc;
    /**
     * Exposed through isIsCharged and setIsCharged, which bean introspection reports as the
     * property isCharged.
     */
    private boolean IsCharged;
    /**
     * Price is a double; it is not linked to IsCharged, so a course can hold a nonzero Price while
     * IsCharged is false.
     */
    private double Price;
    private String ItemImgUrl;
    private String BuyNote;
    private String UpdateDate;
    private String UpdateFre;
    private String SubSchoolName;

    public int getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(int schoolId) {
        SchoolId = schoolId;
    }

    public int getExpertId() {
        return ExpertId;
    }

    public void setExpertId(int expertId) {
        ExpertId = expertId;
    }

    public String getExpertName() {
        return ExpertName;
    }

    public void setExpertName(String expertName) {
        ExpertName = expertName;
    }

    public int getLearnCount() {
        return LearnCount;
    }

    public void setLearnCount(int learnCount) {
        LearnCount = learnCount;
    }

    public int getChapterCount() {
        return ChapterCount;
    }

    public void setChapterCount(int chapterCount) {
        ChapterCount = chapterCount;
    }

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public String getMainSchoolName() {
        return MainSchoolName;
    }

    public void setMainSchoolName(String mainSchoolName) {
        MainSchoolName = mainSchoolName;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getSubSchoolName() {
        return SubSchoolName;
    }

    public void setSubSchoolName(String subSchoolName) {
        SubSchoolName = subSchoolName;
    }

    public String getBannerImgUrl() {
        return BannerImgUrl;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        BannerImgUrl = bannerImgUrl;
    }

    public int getListenCount() {
        return ListenCount;
    }

    public void setListenCount(int listenCount) {
        ListenCount = listenCount;
    }

    public String getItemDesc() {
        return ItemDesc;
    }

    public void setItemDesc(String itemDesc) {
        ItemDesc = itemDesc;
    }

    public boolean isIsCharged() {
        return IsCharged;
    }

    public void setIsCharged(boolean isCharged) {
        IsCharged = isCharged;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public String getItemImgUrl() {
        return ItemImgUrl;
    }

    public void setItemImgUrl(String itemImgUrl) {
        ItemImgUrl = itemImgUrl;
    }

    public String getBuyNote() {
        return BuyNote;
    }

    public void setBuyNote(String buyNote) {
        BuyNote = buyNote;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String updateDate) {
        UpdateDate = updateDate;
    }

    public String getUpdateFre() {
        return UpdateFre;
    }

    public void setUpdateFre(String updateFre) {
        UpdateFre = updateFre;
    }

}
