/*
 * Carries price figures: original credit and money, pay and deduction amounts in both credits and
 * money, bean deduction values, a status code and two flags. All members are plain fields behind
 * getters and setters with no arithmetic, so no relation between the original, deduction and pay
 * amounts is enforced here.
 */
package yiqi.bazi.ben;

public class PriceBean {

    /**
     * CanUseBean and UseCoupon are independent flags; setting one does not change any deduction
     * amount.
     */
    private boolean CanUseBean;
    private double OriginalCredit;
    private double OriginalMoney;

    /**
     * These accessors come before their field UseDeductionMoneyBean, which is declared below; the
     * order has no run-time effect.
     */
    public double getUseDeductionMoneyBean() {
        return UseDeductionMoneyBean;
    }

    public void setUseDeductionMoneyBean(double useDeductionMoneyBean) {
        UseDeductionMoneyBean = useDeductionMoneyBean;
    }

    private double UseDeductionMoneyBean;
    private double UseDeductionBean;
    /**
     * PayCredit and DeductionCredit are ints while OriginalCredit is a double, so copying
     * OriginalCredit into them needs an explicit cast that drops the fraction; for example, 12.7
     * becomes 12.
     */
    private int Status;
    private int PayCredit;
    private int DeductionCredit;
    private double PayMoney;
    private double DeductionMoney;
    private boolean UseCoupon;

    public boolean isCanUseBean() {
        return CanUseBean;
    }

    public void setCanUseBean(boolean CanUseBean) {
        this.CanUseBean = CanUseBean;
    }

    public double getOriginalCredit() {
        return OriginalCredit;
    }

    public void setOriginalCredit(double OriginalCredit) {
        this.OriginalCredit = OriginalCredit;
    }

    public double getOriginalMoney() {
        return OriginalMoney;
    }

    public void setOriginalMoney(double OriginalMoney) {
        this.OriginalMoney = OriginalMoney;
    }

    public double getUseDeductionBean() {
        return UseDeductionBean;
    }

    public void setUseDeductionBean(double UseDeductionBean) {
        this.UseDeductionBean = UseDeductionBean;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getPayCredit() {
        return PayCredit;
    }

    public void setPayCredit(int PayCredit) {
        this.PayCredit = PayCredit;
    }

    public int getDeductionCredit() {
        return DeductionCredit;
    }

    public void setDeductionCredit(int DeductionCredit) {
        this.DeductionCredit = DeductionCredit;
    }

    public double getPayMoney() {
        return PayMoney;
    }

    public void setPayMoney(double PayMoney) {
        this.PayMoney = PayMoney;
    }

    public double getDeductionMoney() {
        return DeductionMoney;
    }

    public void setDeductionMoney(double DeductionMoney) {
        this.DeductionMoney = DeductionMoney;
    }

    public boolean isUseCoupon() {
        return UseCoupon;
    }

    public void setUseCoupon(boolean UseCoupon) {
        this.UseCoupon = UseCoupon;
    }
}
