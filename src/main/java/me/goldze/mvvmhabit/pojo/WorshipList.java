/*
 * Serializable Lombok data holder for one entry, with a title, descriptive text, images, sort
 * order and choice counts.
 */
package me.goldze.mvvmhabit.pojo;

import java.io.Serializable;

import lombok.Data;

@Data
public class WorshipList implements Serializable {
    private int Id;
    private String Title;
    private String Effect;
    private String Descn;
    private int Sort;
    private String ThumbImg;
    private String ExhibitImg;
    private int InitChooseNumber;
    private int ChooseNumber;
    private boolean EnableStatus;
    private String CreateTime;
    /**
     * Declared as plain Object, so its shape is not fixed by this class.
     */
    private Object ExhibitImgOffhand;
}
