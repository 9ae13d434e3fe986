/*
 * Member data object with Lombok accessors and both a no-argument and an all-arguments
 * constructor.
 */
package me.goldze.mvvmhabit.pojo;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class MemberVo {
    /**
     * Declaration order fixes the all-arguments constructor's parameter order: name, sex,
     * useString, then memberServiceStatus.
     */
    public String name, sex, useString;
    @SerializedName("MemberServiceStatus")
    private boolean memberServiceStatus;
}
