/*
 * Response envelope whose Status, Code, Msg and Data keys map onto lower-case fields through Gson,
 * with Data holding one LampBean.
 */
package yiqi.bazi.ben;

import com.google.gson.annotations.SerializedName;

@lombok.Data
public class LampVo {

    @SerializedName("Status")
    private int status;
    @SerializedName("Code")
    private int code;
    @SerializedName("Msg")
    private String msg;
    @SerializedName("Data")
    private Data data;


    /**
     * Written fully qualified because inside LampVo the simple name Data means this nested class.
     */
    @lombok.Data
    public static class Data {
        private LampBean LampOrder;
    }


}
