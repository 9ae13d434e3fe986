package yiqi.bazi.swipelist;

/**
 * Events of a SwipeListView; override the ones of interest.
 */
public class BaseSwipeListViewListener {

    /** A row was opened (its back view shown); toRight tells the direction. */
    public void onOpened(int position, boolean toRight) {
    }

    public void onClosed(int position, boolean fromRight) {
    }

    /** The front view of a closed row was tapped. */
    public void onClickFrontView(int position) {
    }

    /** Rows swiped away (with the dismiss action). */
    public void onDismiss(int[] reverseSortedPositions) {
    }
}
