/*
 * Holds a status reply as an outer wrapper around one nested SMSResultBean, which carries a
 * message string and a status string; both levels are mutable holders with no checks.
 */
package yiqi.bazi.base;

public class StatusBean {

    private SMSResultBean SMSResult;

    public SMSResultBean getSMSResult() {
        return SMSResult;
    }

    public void setSMSResult(SMSResultBean SMSResult) {
        this.SMSResult = SMSResult;
    }

    /**
     * Static, so it can be created without an outer StatusBean instance.
     */
    public static class SMSResultBean {

        private String Msg;
        private String Status;

        public String getMsg() {
            return Msg;
        }

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }
    }
}
