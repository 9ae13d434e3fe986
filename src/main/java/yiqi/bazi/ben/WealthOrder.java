/*
 * Records one order with an id, a user string, a Payon string and an add time. The time is kept as
 * text, so no date parsing or format check happens here.
 */
package yiqi.bazi.ben;

public class WealthOrder {

    private int Id;
    private String UserString;
    private String Payon;
    private String AddTime;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getUserString() {
        return UserString;
    }

    public void setUserString(String UserString) {
        this.UserString = UserString;
    }

    public String getPayon() {
        return Payon;
    }

    public void setPayon(String Payon) {
        this.Payon = Payon;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }
}
