/*
 * Serializable Lombok bean of five strings and an int; @Data also covers the package-private array
 * field.
 */
package me.goldze.mvvmhabit.pojo;

import java.io.Serializable;

import lombok.Data;

@Data
public class LiuYaoRequestVo implements Serializable {

    private String type;
    String array;
    private String date;
    private String nongliStatus;
    private String title;
    private int collectId;
}
