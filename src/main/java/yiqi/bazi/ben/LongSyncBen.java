/*
 * Holds a status code, a member id, a sync login token and its expiry, all set through plain
 * setters.
 */
package yiqi.bazi.ben;

public class LongSyncBen {

    private int Status;
    private String MemberId;
    private String SyncLoginToken;
    /**
     * The expiry is a String; nothing here parses it or compares it with the current time, so
     * callers that rely on it must do that themselves.
     */
    private String SyncLoginTokenExpire;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String MemberId) {
        this.MemberId = MemberId;
    }

    public String getSyncLoginToken() {
        return SyncLoginToken;
    }

    public void setSyncLoginToken(String SyncLoginToken) {
        this.SyncLoginToken = SyncLoginToken;
    }

    public String getSyncLoginTokenExpire() {
        return SyncLoginTokenExpire;
    }

    public void setSyncLoginTokenExpire(String SyncLoginTokenExpire) {
        this.SyncLoginTokenExpire = SyncLoginTokenExpire;
    }
}
