package me.goldze.mvvmhabit.pojo;

import lombok.Data;

/**
 * An article of the library (文渊) and whether the member has collected it.
 */
@Data
public class ArticleDetailDataBean {

    private String Title;
    private String Content;
    private boolean IsCollection;
}
