/*
 * Holds an order's year and month as ints with string fields for cycle, sort month, order id, name
 * and order month, through plain accessors with no checks.
 */
package yiqi.bazi.ben;

public class MonthOrder {

    /**
     * Year and Month are ints while SortMonth and OrderMonth are strings; nothing here derives
     * either string from the numbers, so they match only if the caller sets them together.
     */
    private int Year;
    private int Month;
    private String Cycle;
    private String SortMonth;
    private String OrderId;
    private String Name;
    private String OrderMonth;

    public int getYear() {
        return Year;
    }

    public void setYear(int year) {
        Year = year;
    }

    public int getMonth() {
        return Month;
    }

    public void setMonth(int month) {
        Month = month;
    }

    public String getCycle() {
        return Cycle;
    }

    public void setCycle(String cycle) {
        Cycle = cycle;
    }

    public String getSortMonth() {
        return SortMonth;
    }

    public void setSortMonth(String sortMonth) {
        SortMonth = sortMonth;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getOrderMonth() {
        return OrderMonth;
    }

    public void setOrderMonth(String orderMonth) {
        OrderMonth = orderMonth;
    }
}
