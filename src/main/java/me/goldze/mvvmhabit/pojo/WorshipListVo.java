/*
 * Serializable Lombok wrapper around a single list of ResultList items.
 */
package me.goldze.mvvmhabit.pojo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class WorshipListVo implements Serializable{
    private List<me.goldze.mvvmhabit.pojo.ResultList> ResultList;
}
