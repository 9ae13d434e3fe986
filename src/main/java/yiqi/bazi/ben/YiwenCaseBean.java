/*
 * Holds one record of String, int and List<String> values: Answer, Avatar, CreateDate, ExpertId,
 * ExpertName, GoodPecent, Mobile, ReadCount, ServiceId, ServiceName, TestTitle, ZiXunCount and
 * CheckAvatarList. Each private field has one getter/setter pair that reads or overwrites it
 * directly, with no validation, conversion or copying. Unlike YiwenBean and YiwenExpertBean, it
 * does not implement Serializable.
 */
package yiqi.bazi.ben;

import java.util.List;

public class YiwenCaseBean {

    private String Answer;
    private String Avatar;
    /**
     * Kept as a String, so ordering or comparing dates needs the caller to parse them first.
     */
    private String CreateDate;
    private int ExpertId;
    private String ExpertName;
    /**
     * GoodPecent is a String, not a number, and its accessors keep this exact spelling.
     */
    private String GoodPecent;
    private String Mobile;
    /**
     * ReadCount, ServiceId, ExpertId and ZiXunCount are primitive ints, so they read 0 when never
     * set rather than null.
     */
    private int ReadCount;
    private int ServiceId;
    private String ServiceName;
    private String TestTitle;
    private int ZiXunCount;
    /**
     * Null until set; the getter returns this same list and the setter stores the caller's list,
     * so both sides share one mutable list.
     */
    private List<String> CheckAvatarList;

    public int getReadCount() {
        return ReadCount;
    }

    public void setReadCount(int readCount) {
        ReadCount = readCount;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getTestTitle() {
        return TestTitle;
    }

    public void setTestTitle(String testTitle) {
        TestTitle = testTitle;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public int getServiceId() {
        return ServiceId;
    }

    public void setServiceId(int serviceId) {
        ServiceId = serviceId;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getExpertName() {
        return ExpertName;
    }

    public void setExpertName(String expertName) {
        ExpertName = expertName;
    }

    public int getExpertId() {
        return ExpertId;
    }

    public void setExpertId(int expertId) {
        ExpertId = expertId;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public int getZiXunCount() {
        return ZiXunCount;
    }

    public void setZiXunCount(int ziXunCount) {
        ZiXunCount = ziXunCount;
    }

    public String getGoodPecent() {
        return GoodPecent;
    }

    public void setGoodPecent(String goodPecent) {
        GoodPecent = goodPecent;
    }

    public List<String> getCheckAvatarList() {
        return CheckAvatarList;
    }

    public void setCheckAvatarList(List<String> checkAvatarList) {
        CheckAvatarList = checkAvatarList;
    }
}
