/*
 * Carries one tribute record: numeric ids and quantity alongside text for member, tribute name,
 * type and time, all set and read through unchecked getters and setters.
 */
package yiqi.bazi.ben;

public class HasTribute {
    private int Id;
    private String MemberId;
    /**
     * Quantity is an int with no bounds check, so zero or negative values are stored as given, and
     * an unset object reports 0.
     */
    private int Quantity;
    private int TributeId;
    private String TributeName;
    private String Type;
    /**
     * AddTime is kept as a string here, unlike IncenseBean, which stores its AddTime as a long.
     */
    private String AddTime;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String MemberId) {
        this.MemberId = MemberId;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int Quantity) {
        this.Quantity = Quantity;
    }

    public int getTributeId() {
        return TributeId;
    }

    public void setTributeId(int TributeId) {
        this.TributeId = TributeId;
    }

    public String getTributeName() {
        return TributeName;
    }

    public void setTributeName(String TributeName) {
        this.TributeName = TributeName;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }
}
