/*
 * Holds one Path string, read from the JSON key of that name.
 */
package me.goldze.mvvmhabit.pojo;

import lombok.Data;

@Data
public class UpLoadVo {
    String Path;


}
