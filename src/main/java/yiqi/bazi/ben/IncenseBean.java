/*
 * Records one incense entry for a member: ids and quantity as ints, a name and member id as text,
 * and a time as a long, each through a plain getter and setter.
 */
package yiqi.bazi.ben;

public class IncenseBean {


    private int Id;
    private int IncenseId;
    private String IncenseName;
    private String MemberId;
    private int Quantity;
    /**
     * AddTime is a long, so values past 2147483647 fit without overflow; an unset object reads 0.
     */
    private long AddTime;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getIncenseId() {
        return IncenseId;
    }

    public void setIncenseId(int IncenseId) {
        this.IncenseId = IncenseId;
    }

    public String getIncenseName() {
        return IncenseName;
    }

    public void setIncenseName(String IncenseName) {
        this.IncenseName = IncenseName;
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

    public long getAddTime() {
        return AddTime;
    }

    public void setAddTime(long AddTime) {
        this.AddTime = AddTime;
    }

}
