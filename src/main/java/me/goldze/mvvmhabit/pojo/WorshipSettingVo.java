/*
 * Lombok data holder for one boolean flower flag and two integer status codes.
 */
package me.goldze.mvvmhabit.pojo;

import lombok.Data;

@Data
public class WorshipSettingVo {
    private boolean FlowerStatus;
    private int PotStatus;
    private int PlateStatus;
}
