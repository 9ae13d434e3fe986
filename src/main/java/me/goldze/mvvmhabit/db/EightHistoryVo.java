package me.goldze.mvvmhabit.db;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * One chart viewed: its user string and when it was opened (ms).
 */
@Setter
@Getter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class EightHistoryVo {

    private long id;
    private String userString;
    private long addTime;
}
