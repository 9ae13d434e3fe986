/*
 * Holds a course summary as a JavaBean, with private fields behind plain getters and setters that
 * perform no checks. It shares SchoolId, ExpertId, ExpertName, Status, LearnCount, ChapterCount
 * and the two school names with Course and adds ExpertAvatar and AudioUrl. It also carries a
 * public isPlay flag that callers read and write directly.
 */
package yiqi.bazi.ben;

public class Course2 {

    private int SchoolId;
    private int ExpertId;
    private String ExpertName;
    /**
     * Status and LearnCount are ints that default to 0 when the record does not set them.
     */
    private int Status;
    private int LearnCount;
    private String MainSchoolName;
    private String SubSchoolName;
    private int ChapterCount;
    private String ExpertAvatar;
    private String AudioUrl;

    /**
     * Public field with no getter or setter, so bean introspection does not see it; it starts
     * false on every new instance, and only code that assigns it directly changes it.
     */
    public boolean isPlay = false;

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

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getLearnCount() {
        return LearnCount;
    }

    public void setLearnCount(int learnCount) {
        LearnCount = learnCount;
    }

    public String getMainSchoolName() {
        return MainSchoolName;
    }

    public void setMainSchoolName(String mainSchoolName) {
        MainSchoolName = mainSchoolName;
    }

    public String getSubSchoolName() {
        return SubSchoolName;
    }

    public void setSubSchoolName(String subSchoolName) {
        SubSchoolName = subSchoolName;
    }

    public int getChapterCount() {
        return ChapterCount;
    }

    public void setChapterCount(int chapterCount) {
        ChapterCount = chapterCount;
    }

    public String getExpertAvatar() {
        return ExpertAvatar;
    }

    public void setExpertAvatar(String expertAvatar) {
        ExpertAvatar = expertAvatar;
    }

    public String getAudioUrl() {
        return AudioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        AudioUrl = audioUrl;
    }

}
