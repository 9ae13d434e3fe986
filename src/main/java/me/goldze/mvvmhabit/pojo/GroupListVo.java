/*
 * Gson-mapped wrapper holding the GroupVo list read from the GroupTypeList JSON key.
 */
package me.goldze.mvvmhabit.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class GroupListVo {
    @SerializedName("GroupTypeList")
    private List<GroupVo> groupTypeList;

}
