/*
 * Gson model for a luck response that wraps the score, cycle and info lists in a nested Result.
 */
package me.goldze.mvvmhabit.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class LuckVo {

    @SerializedName("Result")
    private Result result;

    /**
     * With no annotation, Gson maps the JSON key Package by the field's name, and Lombok names the
     * getter getPackage.
     */
    private String Package;

    @Data
    public static class Result {

        @SerializedName("ScoreList")
        private List<CarScoreVo> scoreList;

        @SerializedName("CarCycle")
        private List<CarCycleVo> carCycle;

        @SerializedName("CarInfoList")
        private List<LuckInfoVo> carInfoList;

    }


}
