/*
 * Holds TributeVo items grouped as a list of inner lists, and the whole structure is Serializable.
 */
package me.goldze.mvvmhabit.pojo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * @Description:    供品List
 */
@Data
public class TributeListVo implements Serializable {
    private List<List<TributeVo>> OfferingsResultList;
}
