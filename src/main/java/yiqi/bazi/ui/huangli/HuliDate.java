/*
 * Holds one day's entry: the gongLi date string, whether that day is today, and its HuangLiBean.
 * The getters and setters do no checks, so each field stays null or false until set.
 */
package yiqi.bazi.ui.huangli;

import yiqi.bazi.ben.HuangLiBean;

public class HuliDate {

    /** 跳转更改日历用 */
    private String gongLi;

    /** 是否是今天 */
    private  boolean toDay;

    private HuangLiBean mHuangLiBean;



    public String getGongLi() {
        return gongLi;
    }

    public void setGongLi(String gongLi) {
        this.gongLi = gongLi;
    }

    public boolean isToDay() {
        return toDay;
    }

    public void setToDay(boolean toDay) {
        this.toDay = toDay;
    }

    public HuangLiBean getmHuangLiBean() {
        return mHuangLiBean;
    }

    public void setmHuangLiBean(HuangLiBean mHuangLiBean) {
        this.mHuangLiBean = mHuangLiBean;
    }
}
