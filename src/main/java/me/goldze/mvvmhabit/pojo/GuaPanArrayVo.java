/*
 * Lombok @Data bean holding a set of string fields, matching Other-prefixed counterparts, and two
 * int index fields.
 */
package me.goldze.mvvmhabit.pojo;

import lombok.Data;

@Data
public class GuaPanArrayVo {

    private String FuLei;
    private String GuaXiang;
    private int GuaXiangIndex;
    private String ShiYing;
    private String DongYao;
    private String OtherFuLei;
    private String OtherGuaXiang;
    private String OtherShiYing;
    private int OtherGuaXiangIndex;
    private String LiuShen;
}
