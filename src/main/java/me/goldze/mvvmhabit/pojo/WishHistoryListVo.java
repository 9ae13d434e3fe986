/*
 * Serializable wrapper carrying a list of wish records, with Lombok accessors.
 */
package me.goldze.mvvmhabit.pojo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class WishHistoryListVo implements Serializable {
    private List<WishVo> MemberWorshipVotiveList;

}
