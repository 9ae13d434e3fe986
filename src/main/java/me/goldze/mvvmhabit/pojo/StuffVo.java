/*
 * Nests named groups of TributeVo lists: each OfferingInfoList pairs a Name with its InfoList, and
 * both levels are Serializable.
 */
package me.goldze.mvvmhabit.pojo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * @Description: 大供品和小供品数据
 */
@Data
public class StuffVo implements Serializable {

    private List<OfferingInfoList> OfferingInfoList;


    @Data
    public static class OfferingInfoList implements Serializable {
        private String Name;
        private List<TributeVo> InfoList;

    }
}
