package me.goldze.mvvmhabit.pojo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok derives accessors from these capitalized names, such as getOfferingsId and isFreeStatus.
 * Renaming a field changes its accessor and any key mapped from that name.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TributeVo {
    private String OfferingsId;
    private String OfferingsName;
    private String Title;
    private String Effect;
    private String Descn;
    private String ThumbImg;
    private boolean FreeStatus;
    private int OfferingsQuantity;
    private int Price;
    private boolean MemberServiceStatus;
    private int Quantity;
    private String EffectStr;

    //      OfferingsId	供品id
//        OfferingsName	供品名称
//        Title	自然语
//        Effect	供品效力
//        Descn	供品说明
//        ThumbImg	供品缩略图
//        FreeStatus	免费状态
//        OfferingsQuantity	供品一次可用数量
//        Price	单价
//        MemberServiceStatus	是否会员独享
//        Quantity	数量
//        EffectStr	供品效力文本
    
}
