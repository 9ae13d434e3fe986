/*
 * Carries the payment parameters returned for a placed order; Gson reads them from JSON and the
 * getters expose them.
 */
package me.goldze.mvvmhabit.pojo;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * 支付返回信息
 */
@Data
public class PayInfoVo {

    @SerializedName("NonceStr")
    private String nonceStr;

    /**
     * Held as text rather than a number, so its digits are stored as received.
     */
    @SerializedName("TimeStamp")
    private String timeStamp;

    @SerializedName("Sign")
    private String sign;

    @SerializedName("PrepayId")
    private String prepayId;

    @SerializedName("AlipayBody")
    private String alipayBody;

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getAlipayBody() {
        return alipayBody;
    }

}
