/*
 * Data holder carrying only the integer MemberWorshipId, with Lombok-generated accessors.
 */
package me.goldze.mvvmhabit.pojo;

import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
@Data
public class AddWishVo {
    private int MemberWorshipId;
}
