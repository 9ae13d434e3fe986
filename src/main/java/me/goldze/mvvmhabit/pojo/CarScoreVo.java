package me.goldze.mvvmhabit.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

/**
 * One point of a luck score chart: its label and score.
 */
@Data
public class CarScoreVo implements Serializable {

    @SerializedName("Name")
    private String name;
    @SerializedName("Score")
    private int score;
}
