/*
 * Pairs a string eventId with an untyped Object Message; the all-args constructor takes them in
 * that order.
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
public class EventVo {

    public static final String pai_pan_request_finish="1";
    String eventId;
    Object Message;
}
