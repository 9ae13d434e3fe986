/*
 * Two public fields, a description string and an int, with no accessors.
 */
package yiqi.bazi.ben;

public class KunhuoBean {
    public String des;
    public int drawable;
}
