package yiqi.bazi.base;

/**
 * EventBus message: a tag saying what happened (6 birth data chosen, 7 tree paid, 10 member paid,
 * 12 member list changed …) and an optional text.
 */
public class EventMessage {

    private int tag;
    private String message;

    public EventMessage(int tag) {
        this.tag = tag;
    }

    public EventMessage(int tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    public int getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }
}
