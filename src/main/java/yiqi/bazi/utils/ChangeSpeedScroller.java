/*
 * Scroller subclass that makes every scroll started with an explicit duration run for one
 * configurable duration instead, which is set through setDuration.
 */
package yiqi.bazi.utils;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 
 * 改变滑动动画速度
 *  
 */
public class ChangeSpeedScroller extends Scroller
{

    /**
     * Default of 250 milliseconds, used until setDuration is called.
     */
    private int mDuration = 250;

    public ChangeSpeedScroller(Context context)
    {
        super(context);
    }

    public ChangeSpeedScroller(Context context, Interpolator interpolator)
    {
        super(context, interpolator);
    }

    public ChangeSpeedScroller(Context context, Interpolator interpolator, boolean flywheel)
    {
        super(context, interpolator, flywheel);
    }

    public void setDuration(int duration)
    {
        mDuration = duration;
    }

    // 忽略传入的时长，统一使用 mDuration
    @Override public void startScroll(int startX, int startY, int dx, int dy, int duration)
    {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override public void startScroll(int startX, int startY, int dx, int dy)
    {
        // The four-argument form is passed through unchanged, so it uses Scroller's own default
        // duration rather than mDuration.
        super.startScroll(startX, startY, dx, dy);
    }

}
