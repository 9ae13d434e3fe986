/*
 * Lombok value holder; the all-args constructor takes index, name, guaType, tag, desc in
 * declaration order.
 */
package me.goldze.mvvmhabit.pojo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class LiuYaoVo {
    int index ;//爻的位置
    String name;//爻名称
    int guaType;//卦类型
    String tag;//卦的标头
    String desc;//卦象描述
}
