/*
 * Records a credit amount, a cycle, an int type, an end date and a can-buy flag in a Serializable
 * value object. EndDate stays a String, so no date parsing or validation happens here, and CanBuy
 * is false until set.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

public class MonthPayData  implements Serializable {
    private int Credit;
    private String Cycle;
    private int Type;
    private String EndDate;
    private boolean CanBuy;

    public int getCredit() {
        return Credit;
    }

    public void setCredit(int credit) {
        Credit = credit;
    }

    public String getCycle() {
        return Cycle;
    }

    public void setCycle(String cycle) {
        Cycle = cycle;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public boolean isCanBuy() {
        return CanBuy;
    }

    public void setCanBuy(boolean canBuy) {
        CanBuy = canBuy;
    }
}
