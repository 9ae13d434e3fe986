/*
 * Plain Lombok data holder of strings, ints and a boolean, with accessors, equals, hashCode and
 * toString generated by @Data.
 */
package me.goldze.mvvmhabit.pojo;

import lombok.Data;

@Data
public class FaithVo{
    private String Title;
    private String Effect;
    private String Descn;

    private int WishCourtWorshipId;
    private String ThumbImg;
    private String ExhibitImg;


    private int Number;
    private int Id;
    private int Sort;
    private int InitChooseNumber;
    private int ChooseNumber;

    /**
     * For this boolean field, Lombok names the getter isEnableStatus.
     */
    private boolean EnableStatus;
    private String CreateTime;
    private String ExhibitImgOffhand;



}
