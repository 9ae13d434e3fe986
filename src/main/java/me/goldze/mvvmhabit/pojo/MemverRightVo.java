/*
 * Holds member right details, every field a String, with Lombok-generated getters, setters,
 * equality and toString.
 */
package me.goldze.mvvmhabit.pojo;

import lombok.Data;

@Data
public class MemverRightVo {
    private String Id;
    private String Payno;
    private String Credit;
    private String UserPractice;
    private String PracticeLevel;
    private String PracticeLevel2;
    private String IsUpgrade;
    private String EndTime;
    private String StartTime;
}
