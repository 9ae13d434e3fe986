/*
 * Holds one order line as fourteen String fields with plain accessors.
 * MallOrderListResult.getMallOrders fills lists of these from JSON with a default Gson instance,
 * which matches JSON keys to these exact field names. Renaming a field therefore leaves it null
 * after parsing.
 */
package yiqi.bazi.ben;

public class MallOrder {

    /**
     * DetailId and OrderId are separate ids. Nothing here requires OrderId to be unique across
     * entries.
     */
    private String DetailId;
    private String OrderId;
    private String MascotId;
    private String Name;
    private String Head;
    private String Introduce;
    private String Material;
    private String Size;
    /**
     * Price, Number, Money and Fare are stored as Strings, so no totals are computed here. Code
     * doing arithmetic must parse them first, and parsing an empty or non-numeric value throws
     * NumberFormatException.
     */
    private String Price;
    private String Number;
    private String Money;
    private String Fare;
    private String StateName;
    /**
     * StateName and Uptime are kept as received; this class neither parses the time nor limits the
     * state values.
     */
    private String Uptime;

    public String getDetailId() {
        return DetailId;
    }

    public void setDetailId(String detailId) {
        DetailId = detailId;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getMascotId() {
        return MascotId;
    }

    public void setMascotId(String mascotId) {
        MascotId = mascotId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getHead() {
        return Head;
    }

    public void setHead(String head) {
        Head = head;
    }

    public String getIntroduce() {
        return Introduce;
    }

    public void setIntroduce(String introduce) {
        Introduce = introduce;
    }

    public String getMaterial() {
        return Material;
    }

    public void setMaterial(String material) {
        Material = material;
    }

    public String getSize() {
        return Size;
    }

    public void setSize(String size) {
        Size = size;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String money) {
        Money = money;
    }

    public String getFare() {
        return Fare;
    }

    public void setFare(String fare) {
        Fare = fare;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getUptime() {
        return Uptime;
    }

    public void setUptime(String uptime) {
        Uptime = uptime;
    }
}
