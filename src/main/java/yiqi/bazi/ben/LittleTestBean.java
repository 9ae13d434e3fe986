/*
 * Describes one quick-test entry: id, image, title, intro, test count, price and its linked
 * service id and name, plus a public selection flag. The data fields go through accessors, while
 * isChoose is read and written directly.
 */
package yiqi.bazi.ben;

public class LittleTestBean {

    /**
     * Starts false for each instance and is not covered by any getter or setter.
     */
    public boolean isChoose = false;
    private int FastId;
    private String FastImg;
    private int FastTestCount;
    /**
     * Held as a double, so a value such as 0.1 is stored as the nearest binary fraction; format it
     * before showing it.
     */
    private double TestPrice;
    private String FastTitle;
    private String FastIntro;
    private int HotRadio;
    private int ServiceId;
    private String ServiceName;

    public int getFastId() {
        return FastId;
    }

    public void setFastId(int FastId) {
        this.FastId = FastId;
    }

    public String getFastImg() {
        return FastImg;
    }

    public void setFastImg(String FastImg) {
        this.FastImg = FastImg;
    }

    public int getFastTestCount() {
        return FastTestCount;
    }

    public void setFastTestCount(int FastTestCount) {
        this.FastTestCount = FastTestCount;
    }

    public double getTestPrice() {
        return TestPrice;
    }

    public void setTestPrice(double TestPrice) {
        this.TestPrice = TestPrice;
    }

    public String getFastTitle() {
        return FastTitle;
    }

    public void setFastTitle(String FastTitle) {
        this.FastTitle = FastTitle;
    }

    public String getFastIntro() {
        return FastIntro;
    }

    public void setFastIntro(String FastIntro) {
        this.FastIntro = FastIntro;
    }

    public int getHotRadio() {
        return HotRadio;
    }

    public void setHotRadio(int HotRadio) {
        this.HotRadio = HotRadio;
    }

    public int getServiceId() {
        return ServiceId;
    }

    public void setServiceId(int ServiceId) {
        this.ServiceId = ServiceId;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String ServiceName) {
        this.ServiceName = ServiceName;
    }
}
