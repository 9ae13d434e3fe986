/*
 * Holds one catalogue entry as a JavaBean, with private fields behind plain getters and setters
 * and no validation. Its length is kept as two separate ints, MinuteNum and SecondNum, and it
 * carries its own public isPlay flag like Course2.
 */
package yiqi.bazi.ben;

public class Course3 {

    private int CataId;
    private String CataTitle;
    private String AudioUrl;
    private int ListenCount;
    /**
     * Minutes and seconds are stored independently and never normalized, so a SecondNum of 75
     * stays 75 instead of rolling into MinuteNum.
     */
    private int MinuteNum;
    private int SecondNum;
    private String ExpertName;
    private int SchoolId;
    private String CoverImgUrl;

    /**
     * Public flag outside the getter and setter pairs, false on each new instance and changed only
     * by direct assignment.
     */
    public boolean isPlay = false;

    public int getCataId() {
        return CataId;
    }

    public void setCataId(int cataId) {
        CataId = cataId;
    }

    public String getCataTitle() {
        return CataTitle;
    }

    public void setCataTitle(String cataTitle) {
        CataTitle = cataTitle;
    }

    public String getAudioUrl() {
        return AudioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        AudioUrl = audioUrl;
    }

    public int getListenCount() {
        return ListenCount;
    }

    public void setListenCount(int listenCount) {
        ListenCount = listenCount;
    }

    public int getMinuteNum() {
        return MinuteNum;
    }

    public void setMinuteNum(int minuteNum) {
        MinuteNum = minuteNum;
    }

    public int getSecondNum() {
        return SecondNum;
    }

    public void setSecondNum(int secondNum) {
        SecondNum = secondNum;
    }

    public String getExpertName() {
        return ExpertName;
    }

    public void setExpertName(String expertName) {
        ExpertName = expertName;
    }

    public int getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(int schoolId) {
        SchoolId = schoolId;
    }

    public String getCoverImgUrl() {
        return CoverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        CoverImgUrl = coverImgUrl;
    }

}
