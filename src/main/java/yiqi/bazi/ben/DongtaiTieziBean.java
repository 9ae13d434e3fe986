/*
 * Plain serializable holder with public fields and no accessors; callers read and write the fields
 * directly.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

public class DongtaiTieziBean implements Serializable {
    public int zanCount;
    public String name;
    public boolean isZan;
    public String avator;
    public String time;
    public String content;
}
