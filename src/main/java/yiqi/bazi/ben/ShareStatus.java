/*
 * Serializable bean carrying a member id, a status code and a sync-login token with its expiry for
 * H5 pages; it exposes setters only, so its fields are read through serialization rather than
 * getters.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

/**
 * The sharing and login state handed to H5 pages as JSON.
 */
public class ShareStatus implements Serializable {

    private String memberId;
    private int status;
    private String syncLoginToken;
    private String syncLoginTokenExpire;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSyncLoginToken(String syncLoginToken) {
        this.syncLoginToken = syncLoginToken;
    }

    public void setSyncLoginTokenExpire(String syncLoginTokenExpire) {
        this.syncLoginTokenExpire = syncLoginTokenExpire;
    }
}
