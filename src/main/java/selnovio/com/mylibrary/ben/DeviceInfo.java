/*
 * A plain bean of device fields with one getter and setter each and no checks, so any field stays
 * null, or zero for sdk, until it is set.
 */
package selnovio.com.mylibrary.ben;

/**
 * The device fields sent with the init request.
 */
public class DeviceInfo {

    private String imei;
    private String brand;
    private String model;
    /**
     * An int, unlike the other fields, so it defaults to 0 rather than null when never set.
     */
    private int sdk;
    private String systemVersion;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getSdk() {
        return sdk;
    }

    public void setSdk(int sdk) {
        this.sdk = sdk;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }
}
