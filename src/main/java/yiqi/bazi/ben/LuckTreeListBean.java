/*
 * Holds one record made of an int Id with a UserString and an AddTime, both kept as raw text. The
 * accessors read and write the fields with no parsing or checks.
 */
package yiqi.bazi.ben;

public class LuckTreeListBean {
    private int Id;
    private String UserString;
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

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }
}
