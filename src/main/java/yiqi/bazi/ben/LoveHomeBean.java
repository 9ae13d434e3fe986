/*
 * Public-field card data; img starts null and must be assigned before anything draws it.
 */
package yiqi.bazi.ben;

import android.graphics.drawable.Drawable;

public class LoveHomeBean {
    public int bg;
    public Drawable img = null;
    public String name;
    public String level;
    public String type;
    public String shanchang;
    public String tuijian;
    public String tv_nametv_name;
    public int expertId;
    public int url;
}
