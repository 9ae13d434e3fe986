package selnovio.com.mylibrary.ben;

import java.io.Serializable;

/**
 * One month of a monthly-fortune year list: its name, its order (if bought), status and whether
 * it is selected in the pay dialog (1 selected).
 */
public class MonthInfo implements Serializable {

    private String Name;
    private String OrderId;
    private String Status;
    private String OrderMonth;
    private int selectStatus;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getOrderMonth() {
        return OrderMonth;
    }

    public void setOrderMonth(String orderMonth) {
        OrderMonth = orderMonth;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }
}
