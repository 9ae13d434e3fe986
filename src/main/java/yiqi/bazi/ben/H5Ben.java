/*
 * Holds one record of text fields, a boolean flag and a link, with getters and setters that store
 * each value unchanged.
 */
package yiqi.bazi.ben;

public class H5Ben {

    private String Title;       //标题
    private String UserString;  //测算文字
    private String Payno;       //测算短Id
    /**
     * This is text, so it is never parsed or rounded here. Callers must convert it before any
     * arithmetic and handle null or malformed input.
     */
    private String Money;       //测算价格

    private String AddTime;     //时间

    /**
     * This defaults to false. Its accessors are isCheck and setCheck, which drop the field's Is
     * prefix.
     */
    private boolean IsCheck;
    private String Url;

    private String Type;
    /**
     * UserString2 and Param are separate strings with no link to UserString or Url, and nothing
     * fills one from another.
     */
    private String UserString2;
    private String Param;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getUserString() {
        return UserString;
    }

    public void setUserString(String userString) {
        UserString = userString;
    }

    public String getPayno() {
        return Payno;
    }

    public void setPayno(String payno) {
        Payno = payno;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String money) {
        Money = money;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public boolean isCheck() {
        return IsCheck;
    }

    public void setCheck(boolean check) {
        IsCheck = check;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getUserString2() {
        return UserString2;
    }

    public void setUserString2(String userString2) {
        UserString2 = userString2;
    }

    public String getParam() {
        return Param;
    }

    public void setParam(String param) {
        Param = param;
    }
}
