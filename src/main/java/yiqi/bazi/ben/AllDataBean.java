/*
 * Maps a JSON reply onto fields through Gson SerializedName keys, while Lombok Data generates
 * accessors, equals, hashCode and toString; the Data key nests a MonthLuckVo.
 */
package yiqi.bazi.ben;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class AllDataBean {

    @SerializedName("Status")
    private int status;
    @SerializedName("Code")
    private int code;
    @SerializedName("Msg")
    private String msg;
    @SerializedName("Name")
    private String name;
    @SerializedName("DateStr")
    private String dateStr;
    @SerializedName("Data")
    private MonthLuckVo data;
}
