/*
 * Holds three strings, a user name, an order type name and a show time, each passed through
 * unchanged by its getter and setter.
 */
package yiqi.bazi.ben;

public class LoveHomeScrollBean {

    private String UserName;
    private String OrderTypeName;
    private String ShowTime;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getOrderTypeName() {
        return OrderTypeName;
    }

    public void setOrderTypeName(String OrderTypeName) {
        this.OrderTypeName = OrderTypeName;
    }

    public String getShowTime() {
        return ShowTime;
    }

    public void setShowTime(String ShowTime) {
        this.ShowTime = ShowTime;
    }
}
