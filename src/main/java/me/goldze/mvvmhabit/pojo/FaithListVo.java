/*
 * Lombok data holder grouping FaithVo items into a list of inner lists.
 */
package me.goldze.mvvmhabit.pojo;

import java.util.List;

import lombok.Data;

@Data
public class FaithListVo {

    private List<List<FaithVo>> WorshipList;


}
