/*
 * Public mutable fields; the ints start at 0 and flag at false.
 */
package yiqi.bazi.ben;

public class ChooseLampSetItem {
    public String name;
    public int icon;
    public int type,targetId;

    public boolean flag ;
}
