/*
 * Holds one consultation record as plain fields with getters and setters. YiwenCommentHolder reads
 * its date, title, expert and service names, read count and avatar. Because it implements
 * Serializable with only String, int and boolean fields, it can be carried in an Intent or Bundle.
 */
package yiqi.bazi.adapter.viewholder;

import java.io.Serializable;

public class YiwenUserComment implements Serializable{
    /**
     * YiwenCommentHolder displays this with dashes turned into dots. That code calls replace on
     * it, so it must be set before binding.
     */
    private String CreateDate;
    private String OrderNo;
    private String Answer;
    private String Title;
    private String ExpertName;
    private String ServiceName;
    private boolean IsSelected;
    private int ReadCount;
    /**
     * A null or empty value makes YiwenCommentHolder show a bundled default image.
     */
    private String Avatar;
    private int ExpertId;
    private int ServiceId;

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public String getExpertName() {
        return ExpertName;
    }

    public void setExpertName(String expertName) {
        ExpertName = expertName;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    /**
     * The getter is named isIsSelected because the boolean field itself is called IsSelected.
     */
    public boolean isIsSelected() {
        return IsSelected;
    }

    public void setIsSelected(boolean isSelected) {
        IsSelected = isSelected;
    }

    public int getReadCount() {
        return ReadCount;
    }

    public void setReadCount(int readCount) {
        ReadCount = readCount;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public int getExpertId() {
        return ExpertId;
    }

    public void setExpertId(int expertId) {
        ExpertId = expertId;
    }

    public int getServiceId() {
        return ServiceId;
    }

    public void setServiceId(int serviceId) {
        ServiceId = serviceId;
    }
}
