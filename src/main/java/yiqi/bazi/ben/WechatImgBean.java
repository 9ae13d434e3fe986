/*
 * Carries contact details for display: a display name, a WeiXin id, a QQ number, a mobile number
 * and a QR code string, each a plain String with its own accessor pair.
 */
package yiqi.bazi.ben;

/**
 * 设置获取设置中微信公众号二维码
 */
public class WechatImgBean {

    private String DisplayName;
    private String WeiXin;
    private String QQ;
    private String Mobile;
    /**
     * QRCode holds a string, not image data, so the code that shows it must load or decode it.
     */
    private String QRCode;

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String DisplayName) {
        this.DisplayName = DisplayName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getQRCode() {
        return QRCode;
    }

    public void setQRCode(String QRCode) {
        this.QRCode = QRCode;
    }

    public String getWeiXin() {
        return WeiXin;
    }

    public void setWeiXin(String WeiXin) {
        this.WeiXin = WeiXin;
    }
}
