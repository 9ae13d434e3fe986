/*
 * Lombok bean with an empty constructor and one taking all four fields in order.
 */
package me.goldze.mvvmhabit.pojo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ImageVo {
   String url;
   int resourceId;
   boolean add;//是否是添加
   String dateStr;//日期

}
