/*
 * titleColor starts as an empty string, while title and des start null.
 */
package yiqi.bazi.ben;

public class CesuanBean {
    public String title;
    public String des;
    public String titleColor = "";
}
