package yiqi.bazi.ben;

import java.io.Serializable;

/**
 * A point of the trend chart, in screen pixels.
 */
public class Coordinate implements Serializable {

    private int screenX;
    private int screenY;

    public int getScreenX() {
        return screenX;
    }

    public void setScreenX(int screenX) {
        this.screenX = screenX;
    }

    public int getScreenY() {
        return screenY;
    }

    public void setScreenY(int screenY) {
        this.screenY = screenY;
    }
}
