package selnovio.com.mylibrary.ui.smoke;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A flame/smoke animation: plays the frame animation (animation-list) the layout gives it as image
 * or background.
 */
public class MyFrameAnimationView extends AppCompatImageView {

    private boolean stopRunning;

    public MyFrameAnimationView(Context context) {
        super(context);
    }

    public MyFrameAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private AnimationDrawable animation() {
        Drawable d = getDrawable();
        if (!(d instanceof AnimationDrawable)) {
            d = getBackground();
        }
        return d instanceof AnimationDrawable ? (AnimationDrawable) d : null;
    }

    /** true starts the animation, false stops it. */
    public void setRunning(boolean running) {
        AnimationDrawable anim = animation();
        if (anim == null) {
            return;
        }
        if (running && !stopRunning) {
            anim.start();
        } else {
            anim.stop();
        }
    }

    /** true stops the animation and keeps it stopped until setStopRunning(false). */
    public void setStopRunning(boolean stopRunning) {
        this.stopRunning = stopRunning;
        if (stopRunning) {
            setRunning(false);
        }
    }

    /** Plays the animation again from its first frame. */
    public void restore() {
        AnimationDrawable anim = animation();
        if (anim != null) {
            stopRunning = false;
            anim.stop();
            anim.selectDrawable(0);
            anim.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        AnimationDrawable anim = animation();
        if (anim != null) {
            anim.stop();
        }
        super.onDetachedFromWindow();
    }
}
