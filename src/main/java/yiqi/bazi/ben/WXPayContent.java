/*
 * Serializable record of one WeChat Pay order: the prepay id, nonce, signature and timestamp
 * strings a payment request needs, plus the merchant trade number, a local orderTime as a long and
 * a typeId. It is a plain getter and setter bean with no checks.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

/**
 * A WeChat Pay order of the mall, kept until it is checked.
 */
public class WXPayContent implements Serializable {

    private String nonceStr;
    private long orderTime;
    private String outTradeNo;
    private String prepayId;
    private String sign;
    /**
     * The timestamp is a String, unlike orderTime which is a long; the bean does no conversion
     * between them.
     */
    private String timesTamp;
    private int typeId;

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimesTamp() {
        return timesTamp;
    }

    public void setTimesTamp(String timesTamp) {
        this.timesTamp = timesTamp;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
