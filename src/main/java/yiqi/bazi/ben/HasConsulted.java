/*
 * Holds one consulted-expert record as six string properties, each read and written through a
 * plain getter and setter pair with no checks, so any field may be null or empty until it is set.
 */
package yiqi.bazi.ben;

public class HasConsulted {
    private String ExpertId;
    private String Name;
    private String XMPPAccount;
    private String Type;
    private String Avatar;
    /**
     * Created is stored as text, not as a date type, so ordering or comparing records by it needs
     * parsing first.
     */
    private String Created;

    public String getExpertId() {
        return ExpertId;
    }

    public void setExpertId(String expertId) {
        ExpertId = expertId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getXMPPAccount() {
        return XMPPAccount;
    }

    public void setXMPPAccount(String XMPPAccount) {
        this.XMPPAccount = XMPPAccount;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getCreated() {
        return Created;
    }

    public void setCreated(String created) {
        Created = created;
    }
}
