/*
 * Plain data holder for one ad; Lombok @Data supplies getters, setters, equals, hashCode and
 * toString.
 */
package me.goldze.mvvmhabit.pojo;

import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Description: 广告vo <br>
 */

@NoArgsConstructor
@Getter
@Setter
@Data
public class AdVo {
    private String ImageUrl;
    private  String LinkUrl;
    private String Type;
    private String Descn;
    private String Title;
    private String IsGif;

    private String AlertImageUrl;
    private String AlertIsGif;

    /**
     * The only numeric field; start and end times stay strings.
     */
    private int AdStatus;

    private String StartTime;
    private String EndTime;


}
