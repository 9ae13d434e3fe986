/*
 * Serializable Lombok data holder wrapping a list of TributeVo entries.
 */
package me.goldze.mvvmhabit.pojo;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

@Data
public class ExpiredStuffVo implements Serializable {

    private ArrayList<TributeVo> OfferingInfoList;
}
