/*
 * Carries five values of one coupon as a JavaBean: each private field is read and overwritten
 * through its own getter and setter with no checks. ValidDate is kept as an unparsed String and
 * CouMoney as a double, so any parsing, rounding or comparison happens in the caller.
 */
package yiqi.bazi.ben;

public class Coupon {

    private String RecordId;
    private double CouMoney;
    private String CouName;
    private String CouDescn;
    private String ValidDate;

    public String getRecordId() {
        return RecordId;
    }

    public void setRecordId(String recordId) {
        RecordId = recordId;
    }

    public double getCouMoney() {
        return CouMoney;
    }

    public void setCouMoney(double couMoney) {
        CouMoney = couMoney;
    }

    public String getCouName() {
        return CouName;
    }

    public void setCouName(String couName) {
        CouName = couName;
    }

    public String getCouDescn() {
        return CouDescn;
    }

    public void setCouDescn(String couDescn) {
        CouDescn = couDescn;
    }

    public String getValidDate() {
        return ValidDate;
    }

    public void setValidDate(String validDate) {
        ValidDate = validDate;
    }

}
