/*
 * Serializable holder whose AdList field is a list of lists of AdList entries, so each entry is
 * reached by two indexes; Lombok generates the accessors.
 */
package me.goldze.mvvmhabit.pojo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
@Data

public class A  implements Serializable{
    private List<List<AdList>> AdList;
    @NoArgsConstructor

    @Getter
    @Setter
    @Data

    public static class AdList implements Serializable{
        /**
         * All six fields are strings, including the IsGif flags.
         */
        private String Type;
        private String ImageUrl;
        private String IsGif;
        private String LinkUrl;
        private String AlertImageUrl;
        private String AlertIsGif;
    }
}
