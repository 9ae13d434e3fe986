/*
 * Holds one string list; Lombok generates getShortCurInputList and setShortCurInputList for the
 * capitalised field.
 */
package me.goldze.mvvmhabit.pojo;

import java.util.List;

import lombok.Data;

@Data
public class LiuyaoHomeVo {
    private List<String> ShortCurInputList;
}
