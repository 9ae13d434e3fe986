/*
 * Collects the fields of one order request, built either empty and then filled through setters, or
 * in a single constructor call.
 */
package me.goldze.mvvmhabit.pojo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 生成订单商品详情信息
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class PrePayRechargeVo {

    /**
     * The all-args constructor takes these 18 fields in declaration order, so reordering them
     * breaks callers; with the empty constructor the ints stay 0.
     */
    private String RechargeType;        //充值方式
    private String PayType;             //购买类型
    private String CouponCode;          //优惠券码
    private String ClickSource;
    private String UseBean;
    private String UserString;          //用户字符串
    private String ManString;           //男子字符串
    private String WomanString;         //女子字符串
    private int Rid;
    private String DreamTime;           //梦中时间
    private String DreamMonth;          //梦中月份
    private String DreamProcess;        //梦中情节
    private String Situatios;           //梦中形态
    private int ThingId;                //购买的商品id
    private String Array;
    private int BrandId;                //购买的品牌id
    private String PayNo;
    private int BuyType;



}
