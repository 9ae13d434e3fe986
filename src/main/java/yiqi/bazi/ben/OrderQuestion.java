/*
 * Holds one question of a consultation order as a plain Serializable bean: content and type can be
 * read back, while addTime, id and orderID are only set, since the class offers no getters for
 * them.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

/**
 * A question of an old consultation order.
 */
public class OrderQuestion implements Serializable {

    private String content;
    private String type;
    private String addTime;
    private int id;
    private int orderID;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderID(int orderID) {
        this.orderID = orderID;
    }
}
