/*
 * Public-field record of ids, texts, two counts and a double price, plus a Drawable and two
 * boolean flags that carry display state only.
 */
package yiqi.bazi.ben;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class YiwenQueBean implements Serializable {

    public int FastId;// 快速提问的key
    public int ServiceId;
    public String ServiceName;
    public String FastTitle;// 问题
    public String FastImg;
    public String FastIntro;
    public int FastTestCount;// 咨询的人数
    public double TestPrice;// 咨询的金额

    public int HotRadio;

    public String ServiceTitleName;// 大标题

    /**
     * The one field that is neither a primitive nor a String, and it comes from android.graphics.
     */
    public Drawable titleLeftDrawable;//标题图标
    public boolean isMoreText;//文字是否不够
    public boolean isTitle;//是否显示标题，false为列表
}
