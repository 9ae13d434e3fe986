/*
 * Data holder for one friend entry, with each field bound by Gson to the capitalized JSON key in
 * its @SerializedName.
 */
package me.goldze.mvvmhabit.pojo;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class FriendVo{
    @SerializedName("UserString")
    private String userString;
    @SerializedName("Mobile")
    private String mobile;
    @SerializedName("Avatar")
    private String avatar;
    @SerializedName("Type")
    private String type;
    @SerializedName("Tab")
    private String tab;
    @SerializedName("Tab2")
    private String tab2;
    @SerializedName("Fr")
    private String fr;

    public FriendVo() {

    }
}
