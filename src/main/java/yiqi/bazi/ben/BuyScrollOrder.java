/*
 * Holds three strings, a user name, an order type name and a show time, which the accessors store
 * and return unchanged; the time is never parsed.
 */
package yiqi.bazi.ben;

public class BuyScrollOrder {
    private String UserName;
    private String OrderTypeName;
    private String ShowTime;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getOrderTypeName() {
        return OrderTypeName;
    }

    public void setOrderTypeName(String orderTypeName) {
        OrderTypeName = orderTypeName;
    }

    public String getShowTime() {
        return ShowTime;
    }

    public void setShowTime(String showTime) {
        ShowTime = showTime;
    }
}
