/*
 * Wraps a single string that Gson reads from the JSON key UserString.
 */
package me.goldze.mvvmhabit.pojo;

import com.google.gson.annotations.SerializedName;

public class UserStringBean {

    /**
     * Gson matches this exact key, not the field name.
     */
    @SerializedName("UserString")
    private String userString;

    public String getUserString() {
        return userString;
    }

    public void setUserString(String userString) {
        this.userString = userString;
    }

}
