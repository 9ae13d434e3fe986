/*
 * Public-field coupon record with a selection flag.
 */
package yiqi.bazi.ben;

public class YiwenCoupon {
    public boolean isChoose;// 是否是被选择

    public String RecordId;
    public String CouName;
    /**
     * A double, so adding several coupon amounts carries binary floating-point rounding.
     */
    public double CouMoney;
    public String ValidDate;
    public String CouDescn;

    public YiwenCoupon() {
        super();
    }

    /**
     * Sets only isChoose, RecordId, CouMoney and CouDescn; CouName and ValidDate stay null.
     */
    public YiwenCoupon(String recordId, double couMoney, String couDescn, boolean isChoose) {
        this.isChoose = isChoose;
        RecordId = recordId;
        CouMoney = couMoney;
        CouDescn = couDescn;
    }
}
