/*
 * Data holder pairing a long Credit with an int Quantity, accessors generated by Lombok.
 */
package me.goldze.mvvmhabit.pojo;

import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
@Data
public class BuyTributeVo {
    private long Credit;
    private int Quantity;
}
