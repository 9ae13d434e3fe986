/*
 * Data holder for one group, filled either by Gson or by hand through the constructors.
 */
package me.goldze.mvvmhabit.pojo;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class GroupVo {
    @SerializedName("GroupLogo")
    private int groupLogo;
    @SerializedName("GroupName")
    private String groupName;
    private int Status;
    private int lCount;
    private int imageId;

    /**
     * Leaves Status and imageId at 0.
     */
    public GroupVo(int groupLogo, String groupName, int lCount) {
        this.groupLogo = groupLogo;
        this.groupName = groupName;
        this.lCount = lCount;
    }

    /**
     * Like the three-argument form but also sets imageId, leaving Status at 0.
     */
    public GroupVo(int groupLogo, String groupName,int lCount, int imageId) {
        this.groupLogo = groupLogo;
        this.groupName = groupName;
        this.lCount = lCount;
        this.imageId = imageId;
    }
}
