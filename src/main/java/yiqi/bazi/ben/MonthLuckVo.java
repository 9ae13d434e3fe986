/*
 * Carries a member service flag, an int display type and two result strings, one for the paid case
 * and one for the unpaid case, through plain accessors with no logic. Unset, the flag is false,
 * the type 0 and both strings null.
 */
package yiqi.bazi.ben;

public class MonthLuckVo {
    private  boolean MemberServiceStatus;
    private int ShowMonthType;
    private String PayResult;
    private String NoPayResult;

    public boolean isMemberServiceStatus() {
        return MemberServiceStatus;
    }

    public void setMemberServiceStatus(boolean memberServiceStatus) {
        MemberServiceStatus = memberServiceStatus;
    }

    public int getShowMonthType() {
        return ShowMonthType;
    }

    public void setShowMonthType(int showMonthType) {
        ShowMonthType = showMonthType;
    }

    public String getPayResult() {
        return PayResult;
    }

    public void setPayResult(String payResult) {
        PayResult = payResult;
    }

    public String getNoPayResult() {
        return NoPayResult;
    }

    public void setNoPayResult(String noPayResult) {
        NoPayResult = noPayResult;
    }
}
