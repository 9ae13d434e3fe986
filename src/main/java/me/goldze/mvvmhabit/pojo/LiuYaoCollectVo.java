/*
 * Serializable Lombok bean wrapping one list of nested CollectList entries.
 */
package me.goldze.mvvmhabit.pojo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class LiuYaoCollectVo implements Serializable {

    private List<CollectList> CollectList;

    @Data
    public static class CollectList implements Serializable {
        private int CollectId;
        private String Title;
        private String TypeDesc;
        private String CreateTime;
        private String BenGuaName;
        private String BianGuaName;
    }
}
