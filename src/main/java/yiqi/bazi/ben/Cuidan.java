/*
 * Holds one reminder record: member and service names, mobile number, message, a tip flag, a
 * status code, the count of reminders left and the last reminder date. No value is checked or
 * derived, so the remaining count is whatever a caller last set.
 */
package yiqi.bazi.ben;

public class Cuidan {
    private String MemberName;

    private String ServiceName;

    /**
     * 手机号码
     */
    private String Mobile;

    /**
     * 信息内容
     */
    private String Msg;

    private boolean IsTip;

    /**
     * A plain int with no named values here; it reads as 0 when never set.
     */
    private int Status;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getLeftReminderCount() {
        return LeftReminderCount;
    }

    public void setLeftReminderCount(int leftReminderCount) {
        LeftReminderCount = leftReminderCount;
    }

    /**
     * 剩余催单次数
     */
    private int LeftReminderCount;
    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    /**
     * This pair and isTip/setTip further down both read and write the same IsTip field, so either
     * pair sees the other's changes.
     */
    public boolean isIsTip() {
        return IsTip;
    }

    public void setIsTip(boolean isTip) {
        IsTip = isTip;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public boolean isTip() {
        return IsTip;
    }

    public void setTip(boolean tip) {
        IsTip = tip;
    }

    public String getLastRemiderDate() {
        return LastRemiderDate;
    }

    public void setLastRemiderDate(String lastRemiderDate) {
        LastRemiderDate = lastRemiderDate;
    }

    private String LastRemiderDate;
}
