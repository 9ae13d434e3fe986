/*
 * Builds its pager and dot row in code when constructed. A single Runnable posted on a main-looper
 * Handler advances the pager by one position and reposts itself. schedule always removes a pending
 * post before adding one, and canSwitch gates both the posting and each tick, so attach, pause,
 * touch and adapter changes only need to call schedule or remove the post. setAdapter and the
 * adapter's data observer both go through resetPages, and the pager's idle callback moves the edge
 * copies onto the real pages they copy.
 */
package yiqi.bazi.widgets.loopswitch;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import yiqi.bazi.R;

/**
 * Looping banner: a ViewPager that moves to the next page every getDurtion() milliseconds while
 * it is attached, not paused and has more than one page, with a row of dots at the bottom. A
 * touch holds the switching until the finger lifts. The listener set with setMyInterface hears
 * the real index (0-based) of each page that becomes current.
 */
public abstract class AutoLoopSwitchBaseView extends FrameLayout {

    public interface AutoSwitchViewPageInterface {
        void onPageSelected(int position);
    }

    protected ViewPager mViewPager;
    protected LinearLayout mPageShowView;
    protected AutoLoopSwitchBaseAdapter mAdapter;

    private AutoSwitchViewPageInterface myInterface;
    /**
     * Uses the main looper, so ticks run on the UI thread, where the pager can be changed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean paused = false;
    private boolean touching = false;
    private boolean attached = false;
    private boolean destroyed = false;
    /**
     * Real index of the page shown; it decides which dot is selected and suppresses a second
     * report when the pager jumps between a copy and the page it copies.
     */
    private int currentReal = 0;

    private final Runnable switchRunnable = new Runnable() {
        @Override
        public void run() {
            // A tick that finds switching blocked ends without reposting; resume, attach or a
            // lifted finger starts it again.
            if (!canSwitch()) return;
            int next = mViewPager.getCurrentItem() + 1;
            // With 3 pages the pager has positions 0 to 4; the bound keeps the tick from asking
            // for a position past the last.
            if (next < mAdapter.getCount()) {
                mViewPager.setCurrentItem(next, true);
            }
            schedule();
        }
    };

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Every data change restarts at the first real page.
            resetPages();
        }

        @Override
        public void onInvalidated() {
            resetPages();
        }
    };

    public AutoLoopSwitchBaseView(Context context) {
        this(context, null);
    }

    public AutoLoopSwitchBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLoopSwitchBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mViewPager = new ViewPager(context);
        mViewPager.setId(generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mPageShowView = new LinearLayout(context);
        mPageShowView.setOrientation(LinearLayout.HORIZONTAL);
        mPageShowView.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(mPageShowView, lp);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mAdapter == null || mAdapter.getDataCount() <= 0) return;
                int real = mAdapter.getRealPosition(position);
                // Landing on copy position n+1 reports real page 0; the jump that follows to
                // position 1 also maps to 0 and reports nothing more.
                if (real != currentReal) {
                    currentReal = real;
                    updateDots();
                    if (myInterface != null) myInterface.onPageSelected(real);
                    onSwitch(real, mAdapter.getItem(real));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The jump waits for idle, so the swipe or automatic slide ends on the copy first.
                if (state != ViewPager.SCROLL_STATE_IDLE || mAdapter == null) return;
                int n = mAdapter.getDataCount();
                if (n <= 1) return;
                int pos = mViewPager.getCurrentItem();
                // The edge copies jump without animation to the page they copy.
                if (pos == 0) {
                    // With 3 pages, position 0 jumps to 3 and position 4 jumps to 1.
                    mViewPager.setCurrentItem(n, false);
                } else if (pos == n + 1) {
                    mViewPager.setCurrentItem(1, false);
                }
            }
        });
    }

    /** Milliseconds between two automatic switches. */
    protected abstract long getDurtion();

    /** Called when the real page index changes, with the page's data item. */
    protected abstract void onSwitch(int index, Object o);

    public void setAdapter(AutoLoopSwitchBaseAdapter adapter) {
        if (mAdapter != null) {
            try {
                mAdapter.unregisterDataSetObserver(dataObserver);
            } catch (IllegalStateException ignored) {
                // Not registered.
            }
        }
        mAdapter = adapter;
        // A new adapter also undoes destory(), so switching can start again.
        destroyed = false;
        if (adapter != null) {
            // The observer is registered before the pager gets the adapter and before resetPages
            // runs, so later notifications rebuild the pages and dots.
            adapter.registerDataSetObserver(dataObserver);
        }
        mViewPager.setAdapter(adapter);
        resetPages();
    }

    public AutoLoopSwitchBaseAdapter getAdapter() {
        return mAdapter;
    }

    public void setMyInterface(AutoSwitchViewPageInterface myInterface) {
        this.myInterface = myInterface;
    }

    /** Shows or hides the row of dots (View.VISIBLE, INVISIBLE or GONE). */
    public void setPageShowViewVisibility(int visibility) {
        mPageShowView.setVisibility(visibility);
    }

    /** Stops the automatic switching until resume(). */
    public void pause() {
        paused = true;
        mHandler.removeCallbacks(switchRunnable);
    }

    /** Restarts the automatic switching. */
    public void resume() {
        paused = false;
        // resume also clears the destroyed state that destory() set.
        destroyed = false;
        schedule();
    }

    /** Stops switching for good and drops the pending callbacks. */
    public void destory() {
        destroyed = true;
        // Passing null removes every callback and message on this handler, not only the switch
        // tick.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void resetPages() {
        if (mAdapter == null) {
            mPageShowView.removeAllViews();
            return;
        }
        int n = mAdapter.getDataCount();
        currentReal = 0;
        // More than one page starts on position 1, the first real page; one page or the empty view
        // uses position 0; a count of 0 moves nothing.
        if (n > 1) {
            mViewPager.setCurrentItem(1, false);
        } else if (mAdapter.getCount() > 0) {
            mViewPager.setCurrentItem(0, false);
        }
        buildDots(n);
        schedule();
    }

    private void buildDots(int n) {
        mPageShowView.removeAllViews();
        // A single page, or none, gets no dots.
        if (n <= 1) return;
        int pad = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < n; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(pad, 0, pad, 0);
            mPageShowView.addView(dot);
        }
        // New dots have no image until updateDots marks the selected one.
        updateDots();
    }

    private void updateDots() {
        for (int i = 0; i < mPageShowView.getChildCount(); i++) {
            ((ImageView) mPageShowView.getChildAt(i)).setImageResource(
                    i == currentReal ? R.drawable.dot_selected : R.drawable.dot_unselected);
        }
    }

    private boolean canSwitch() {
        return attached && !paused && !touching && !destroyed && mAdapter != null
                && mAdapter.getDataCount() > 1;
    }

    private void schedule() {
        mHandler.removeCallbacks(switchRunnable);
        if (canSwitch()) {
            // Durations under 500 ms are raised to 500.
            mHandler.postDelayed(switchRunnable, Math.max(500L, getDurtion()));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before the children see the event, so a touch on the pager or on any child holds
        // the switching.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                mHandler.removeCallbacks(switchRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                schedule();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        // The pending tick is dropped so nothing runs while detached; reattaching schedules it
        // again.
        mHandler.removeCallbacks(switchRunnable);
        super.onDetachedFromWindow();
    }
}
