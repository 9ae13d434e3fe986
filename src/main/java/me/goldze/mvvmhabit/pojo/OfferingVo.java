/*
 * Groups a status code, image URL and nested AdVo, with Lombok accessors.
 */
package me.goldze.mvvmhabit.pojo;

import lombok.Data;

@Data
public class OfferingVo {
    int GiveStatus;
    String ShowImgUrl;
    AdVo BtnAdInfo;

}
