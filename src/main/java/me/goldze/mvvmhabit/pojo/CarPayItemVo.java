/*
 * Holds Name and IntervalStr; the Lombok all-args constructor takes them in that order.
 */
package me.goldze.mvvmhabit.pojo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Data
public class CarPayItemVo {
    private String Name;
    private String IntervalStr;
}
