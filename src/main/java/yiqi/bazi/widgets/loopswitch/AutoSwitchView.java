/*
 * Fills in the base banner's two hooks: a fixed interval constant and an empty per-switch
 * callback.
 */
package yiqi.bazi.widgets.loopswitch;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Looping banner that switches every three seconds.
 */
public class AutoSwitchView extends AutoLoopSwitchBaseView {

    /**
     * In milliseconds; the base raises any value under 500.
     */
    private static final long DURATION = 3000L;

    public AutoSwitchView(Context context) {
        super(context);
    }

    public AutoSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected long getDurtion() {
        return DURATION;
    }

    /**
     * No per-switch work is done here; callers that need the index use setMyInterface.
     */
    @Override
    protected void onSwitch(int index, Object o) {
    }
}
