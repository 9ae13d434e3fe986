package selnovio.com.mylibrary.base;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * An animated view: on its first draw a thread starts that calls init() once and then, every
 * sleepTime ms while the view is attached, logic() and a redraw; each redraw calls onDrawSub().
 */
public abstract class BaseView extends View {

    /** Pause between two frames, in ms. */
    protected int sleepTime = 30;
    private Thread thread;
    private volatile boolean running = true;
    private volatile boolean ready;

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract void init();

    protected abstract void logic();

    protected abstract void onDrawSub(Canvas canvas);

    @Override
    protected final void onDraw(Canvas canvas) {
        if (thread == null) {
            running = true;
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    init();
                    ready = true;
                    while (running) {
                        logic();
                        postInvalidate();
                        try {
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
            });
            thread.setDaemon(true);
            thread.start();
        } else if (ready) {
            onDrawSub(canvas);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        ready = false;
        super.onDetachedFromWindow();
    }
}
