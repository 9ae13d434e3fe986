/*
 * Generic response envelope: Gson maps the capitalized JSON keys onto these lower-case fields, and
 * data holds the typed payload T.
 */
package me.goldze.mvvmhabit.pojo;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Setter
@Getter
@Data
public class BaseVo<T> {
    /**
     * Constant marking success; nothing in this class compares against it.
     */
    public static final int SUCCESS_CODE=1;
    @SerializedName("Status")
    private int status ;
    @SerializedName("Code")
    private int code;
    @SerializedName("Msg")
    private String msg;
    @SerializedName("Message")
    private String message;
    @SerializedName("Name")
    private String name;
    @SerializedName("DateStr")
    private String dateStr ;

    @SerializedName("Data")
    private T data;
}
