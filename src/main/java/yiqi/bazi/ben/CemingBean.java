/*
 * Holds a name and an integer type id in public fields.
 */
package yiqi.bazi.ben;

public class CemingBean {

    public String name;
    public int typeId;
}
