/*
 * One named group of FaithVo items plus a selection flag; serialising it also requires FaithVo to
 * be Serializable.
 */
package me.goldze.mvvmhabit.pojo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 *        祭祀结果子项
 */

@Data
public class ResultList implements Serializable {
    private String TypeName;
    private List<FaithVo> WorshipList;
    private boolean selected;
}
