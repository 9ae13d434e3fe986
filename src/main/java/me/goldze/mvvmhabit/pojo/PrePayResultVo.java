package me.goldze.mvvmhabit.pojo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 预支付下单返回结果
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PrePayResultVo {

    /**
     * 充值钱数
     */
    private String RechargeMoney;

    /**
     * 支付类型
     */
    private String PayType;

    /**
     * 支付宝返回对象
     */
    private String AlipayBody;

    /**
     * 随机字符串
     */
    private String NonceStr;

    /**
     * 标识时间戳
     */
    private String TimeStamp;

    /**
     * 签名
     */
    private String Sign;

    /**
     * 微信支付统一下单接口的prepay_id参数值
     */
    private String PrepayId;

    /**
     * 赢燕支付费率
     */
    private String YingYanRate;

    /**
     * 花街支付费率
     */
    private String Huajie;

    /**
     * 后台充值返回的支付记录id
     */
    private String PayNo;
    /**
     * 商户订单
     */
    private String OutTradeNo;
}
