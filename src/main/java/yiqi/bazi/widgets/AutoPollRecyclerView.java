/*
 * Scrolls the list by itself by reposting one Runnable. start queues it, and each run scrolls 2 px
 * and queues itself again after 16 ms; stop clears running and removes it. A finger going down
 * pauses the scrolling, and lifting it resumes.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that keeps scrolling slowly on its own (a ticker of recent orders); the finger
 * stops it while it touches.
 */
public class AutoPollRecyclerView extends RecyclerView {

    private static final long TIME_AUTO_POLL = 16;
    private boolean running;
    private boolean canRun;
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (running && canRun) {
                // 2 px every 16 ms is about 125 px per second on each axis.
                scrollBy(2, 2);
                postDelayed(this, TIME_AUTO_POLL);
            }
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (running) {
            // Stopping first removes any queued poll, so a restart does not leave two copies
            // queued.
            stop();
        }
        canRun = true;
        running = true;
        postDelayed(poll, TIME_AUTO_POLL);
    }

    public void stop() {
        running = false;
        removeCallbacks(poll);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (running) {
                    stop();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // start sets canRun and nothing here clears it, so after the first start every
                // lift restarts the scrolling; before that, a lift does nothing.
                if (canRun) {
                    start();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending poll here keeps it from running after the view has left the window.
        stop();
        super.onDetachedFromWindow();
    }
}
