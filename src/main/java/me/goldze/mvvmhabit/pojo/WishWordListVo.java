/*
 * Lombok data holder pairing a list of WishVo entries with one more WishVo.
 */
package me.goldze.mvvmhabit.pojo;

import java.util.List;

import lombok.Data;

@Data
public class WishWordListVo {
    private List<WishVo> DailyMessageList;
    private WishVo MemberWorship;
}
