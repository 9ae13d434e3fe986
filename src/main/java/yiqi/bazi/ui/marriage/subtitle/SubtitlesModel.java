package yiqi.bazi.ui.marriage.subtitle;

/**
 * One timed subtitle entry; star and end bound the inclusive time range that searchSub matches.
 */
public class SubtitlesModel {
    public int star;
    public int end;
    public int node;

    public String contextC;
    public String contextE;
}
