package me.goldze.mvvmhabit.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

/**
 * One year of the fortune car's cycle list; isCurrent is 1 for the year shown.
 */
@Data
public class CarCycleVo implements Serializable {

    @SerializedName("Cycle")
    private String cycle;
    @SerializedName("IsCurrent")
    private int isCurrent;
}
