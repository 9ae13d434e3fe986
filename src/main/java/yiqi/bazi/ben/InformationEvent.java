package yiqi.bazi.ben;

/**
 * EventBus message asking the news list of the given tab to reload.
 */
public class InformationEvent {

    private final int type;

    public InformationEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
