/*
 * A plain name and description pair; Lombok generates an empty constructor and a (name, desc)
 * constructor.
 */
package me.goldze.mvvmhabit.pojo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @Description:  十年大运Vo
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TenLuckVo {
    private String name;
    private String desc;
}
