/*
 * Pull-to-refresh and load-more run as a small state machine. onTouchEvent resizes a collapsed
 * header while the list sits at its top, and on release past headerHeight it sets refreshing and
 * calls onRefresh. A footer tap or an idle scroll at the end calls startLoadMore, which sets
 * loading and calls onLoadMore. The refreshing and loading flags block repeat calls until the host
 * calls stopRefresh or stopLoadMore. The list is its own scroll listener and forwards every event
 * to the listener the host set.
 */
package yiqi.bazi.ui.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with pull-to-refresh at the top and "load more" at the bottom: pulling the list down
 * past the header height and letting go asks the listener to refresh, reaching the end (or tapping
 * the footer) asks it to load more. The host calls stopRefresh / stopLoadMore when done.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Finger travel is divided by this, so a 90 px pull grows the header by 50 px.
     */
    private static final float RESISTANCE = 1.8f;

    private IXListViewListener listener;
    private OnScrollListener scrollListener;
    private final LinearLayout headerView;
    private final TextView headerText;
    private final TextView headerTime;
    private final TextView footerView;
    private final int headerHeight;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    /**
     * -1 means no gesture is being tracked; every release or cancel resets it.
     */
    private float lastY = -1;
    /**
     * Last count reported by onScroll; it includes header and footer views, so when a footer is
     * attached the last index is the footer.
     */
    private int totalItemCount;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 60 dp in pixels (180 px at density 3): the pull needed to trigger a refresh, and the
        // height the header holds while refreshing; the footer is three quarters of it.
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        headerView = new LinearLayout(context);
        headerView.setOrientation(LinearLayout.VERTICAL);
        headerView.setGravity(Gravity.CENTER);
        headerText = new TextView(context);
        headerText.setText("下拉刷新");
        headerTime = new TextView(context);
        headerTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        headerView.addView(headerText);
        headerView.addView(headerTime);
        // Starts at height 0, so the header stays hidden until pulled; it sits inside a wrapper
        // LinearLayout, so setHeaderHeight edits LinearLayout params.
        headerView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        LinearLayout header = new LinearLayout(context);
        header.addView(headerView);
        addHeaderView(header, null, false);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, headerHeight * 3 / 4));
        footerView.setText("查看更多");
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // The list listens to its own scrolling; the overridden setOnScrollListener only stores
        // the host's listener, and the two callbacks at the end forward to it.
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer-count check stops the footer being added a second time when setPullLoadEnable
        // already added it.
        if (pullLoadEnable && getFooterViewsCount() == 0) {
            addFooterView(footerView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        this.scrollListener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (enable) {
            if (getFooterViewsCount() == 0) {
                addFooterView(footerView, null, false);
            }
            footerView.setVisibility(VISIBLE);
        } else if (getFooterViewsCount() > 0) {
            removeFooterView(footerView);
        }
    }

    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    public void stopRefresh() {
        refreshing = false;
        headerText.setText("下拉刷新");
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footerView.setText("查看更多");
    }

    private void setHeaderHeight(int height) {
        android.view.ViewGroup.LayoutParams params = headerView.getLayoutParams();
        // An upward drag can compute a negative height, which is clamped to 0.
        params.height = Math.max(height, 0);
        headerView.setLayoutParams(params);
    }

    private void startLoadMore() {
        // While loading is set, further idle scrolls and taps do nothing until stopLoadMore.
        if (pullLoadEnable && !loading && listener != null) {
            loading = true;
            footerView.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When the down event was not seen here, the first event starts tracking, so its delta is
        // 0.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header moves only at the top of the list and shrinks only once it is open:
                // at 150 px, a 36 px upward move gives 150 - 20 = 130 px.
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
                        && (headerView.getLayoutParams().height > 0 || deltaY > 0)) {
                    setHeaderHeight((int) (headerView.getLayoutParams().height + deltaY / RESISTANCE));
                    headerText.setText(headerView.getLayoutParams().height > headerHeight ? "松开刷新数据" : "下拉刷新");
                }
                break;
            // Up, cancel and any other action end the gesture: past headerHeight with a listener,
            // the refresh starts and the header stays at headerHeight; otherwise the header
            // collapses.
            default:
                lastY = -1;
                if (!refreshing && headerView.getLayoutParams().height > 0) {
                    if (pullRefreshEnable && headerView.getLayoutParams().height > headerHeight && listener != null) {
                        refreshing = true;
                        headerText.setText("正在加载...");
                        setHeaderHeight(headerHeight);
                        listener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // Every event still reaches ListView, so normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Load more fires when scrolling stops with the last row, footer included, in view.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= totalItemCount - 1) {
            startLoadMore();
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
