/*
 * Pairs an int service id with a name, each behind a getter and setter whose parameters differ
 * from the fields only by case.
 */
package yiqi.bazi.ben;

public class LineService {
    private int ServiceId;
    private String Name;

    public int getServiceId() {
        return ServiceId;
    }

    public void setServiceId(int serviceId) {
        ServiceId = serviceId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
