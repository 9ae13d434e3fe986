/*
 * Holds one hour's entry: a text field gongli plus four int fields, each with a plain getter and
 * setter.
 */
package yiqi.bazi.ben;

public class HourBean {

    private String gongli;
    /**
     * The four int fields default to 0, so an unset value cannot be told apart from an explicit
     * zero, and no range is enforced on any of them.
     */
    private int liuYunShiKe;
    private int mouShi;
    private int yanTiao;
    private int shiChenJiXiong;

    public String getGongli() {
        return gongli;
    }

    public void setGongli(String gongli) {
        this.gongli = gongli;
    }

    public int getLiuYunShiKe() {
        return liuYunShiKe;
    }

    public void setLiuYunShiKe(int liuYunShiKe) {
        this.liuYunShiKe = liuYunShiKe;
    }

    public int getMouShi() {
        return mouShi;
    }

    public void setMouShi(int mouShi) {
        this.mouShi = mouShi;
    }

    public int getYanTiao() {
        return yanTiao;
    }

    public void setYanTiao(int yanTiao) {
        this.yanTiao = yanTiao;
    }

    public int getShiChenJiXiong() {
        return shiChenJiXiong;
    }

    public void setShiChenJiXiong(int shiChenJiXiong) {
        this.shiChenJiXiong = shiChenJiXiong;
    }
}
