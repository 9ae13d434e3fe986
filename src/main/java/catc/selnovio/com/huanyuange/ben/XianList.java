/*
 * Pairs a list of incense items with a flag saying whether today's purchase is the first.
 * getIncenseList returns the stored list itself, and that list is null until it is set.
 */
package catc.selnovio.com.huanyuange.ben;

import java.util.List;

public class XianList {

    private boolean IsTodayFirstBuy;
    private List<XiangBen> IncenseList;

    public boolean isTodayFirstBuy() {
        return IsTodayFirstBuy;
    }

    public void setTodayFirstBuy(boolean todayFirstBuy) {
        IsTodayFirstBuy = todayFirstBuy;
    }

    public List<XiangBen> getIncenseList() {
        return IncenseList;
    }

    public void setIncenseList(List<XiangBen> incenseList) {
        IncenseList = incenseList;
    }

}
