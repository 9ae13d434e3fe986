package yiqi.bazi.widgets.swipe;

/**
 * Keeps track of the one SwipeLayout that is open, so that opening another or scrolling the list
 * closes it.
 */
public class SwipeLayoutManager {

    private static final SwipeLayoutManager INSTANCE = new SwipeLayoutManager();
    private SwipeLayout current;

    public static SwipeLayoutManager getInstance() {
        return INSTANCE;
    }

    void setCurrentLayout(SwipeLayout layout) {
        current = layout;
    }

    /** Whether the layout may start to open: only when no other layout is open. */
    boolean isSwipeable(SwipeLayout layout) {
        return current == null || current == layout;
    }

    /** Closes the open layout, animated. */
    public void closeCurrentLayout() {
        if (current != null) {
            current.close();
        }
    }

    /** Forgets the open layout (when its list is rebuilt). */
    public void clearCurrentLayout() {
        current = null;
    }
}
