/*
 * Wraps a single int CollectId; Lombok @Data generates its accessors, equals and hashCode.
 */
package me.goldze.mvvmhabit.pojo;

import lombok.Data;

/**
 * @Description:    保存卦象返回实体
 */
@Data
public class SaveLiuYaoResponVo {
    private int CollectId;
}
