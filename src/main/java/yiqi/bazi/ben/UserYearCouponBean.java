/*
 * Models a response with a status code, a message and a nested DataBean payload. The outer
 * accessors hold that envelope, and DataBean holds the pay number, member id, year and user
 * string. Callers reach the payload through getData(), which returns null until setData is called.
 */
package yiqi.bazi.ben;

public class UserYearCouponBean {

    private int Status;
    private String Msg;
    private DataBean Data;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Declared static so it can be created without an outer instance; its fields do not depend on
     * Status or Msg.
     */
    public static class DataBean {

        private String PayNo;
        private int MemberId;
        private String Year;
        private String UserString;

        public String getPayNo() {
            return PayNo;
        }

        public void setPayNo(String PayNo) {
            this.PayNo = PayNo;
        }

        public int getMemberId() {
            return MemberId;
        }

        public void setMemberId(int MemberId) {
            this.MemberId = MemberId;
        }

        public String getYear() {
            return Year;
        }

        public void setYear(String Year) {
            this.Year = Year;
        }

        public String getUserString() {
            return UserString;
        }

        public void setUserString(String UserString) {
            this.UserString = UserString;
        }
    }
}
