/*
 * Lombok holder for one offering: its id, type, status flags and image.
 */
package me.goldze.mvvmhabit.pojo;

import lombok.Data;

@Data
public class WishTrubiteVo {

    private String OfferingsId;
    private int TypeId;
    private int ShowStatus;
    private int HasImg;
    private String Img;

}
