package yiqi.bazi.widgets.refresh_recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with pull-to-refresh and load-more. The mode string picks what is allowed:
 * "refresh_mode_both", "refresh_mode_refresh" (pull only), "refresh_mode_loadmore" (load-more
 * only) or "refresh_mode_none". Pulling down calls onRefresh; scrolling to the last row calls
 * onLoadMore. Either stays in progress, and no other is started, until onComplete(). Footer
 * views added with addFooterView are shown after the adapter's rows.
 */
public class RLRecyclerView extends FrameLayout {

    public static final String MODE_BOTH = "refresh_mode_both";
    public static final String MODE_REFRESH = "refresh_mode_refresh";
    public static final String MODE_LOADMORE = "refresh_mode_loadmore";
    public static final String MODE_NONE = "refresh_mode_none";

    public interface OnRLListener {
        void onRefresh();

        void onLoadMore();
    }

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private final List<View> footers = new ArrayList<>();
    /** View type of each footer, unique per added view so pooled holders never mix footers. */
    private final List<Integer> footerTypes = new ArrayList<>();
    private int nextFooterType = Integer.MIN_VALUE / 2;
    private WrapAdapter wrapAdapter;
    private OnRLListener listener;
    private String mode = MODE_BOTH;
    private boolean loading = false;

    public RLRecyclerView(Context context) {
        this(context, null);
    }

    public RLRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RLRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (loading || !refreshAllowed()) {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                loading = true;
                if (listener != null) listener.onRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dy > 0) checkLoadMore();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) checkLoadMore();
            }
        });
        applyMode();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager glm = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup old = glm.getSpanSizeLookup();
            glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (wrapAdapter != null && wrapAdapter.isFooter(position)) return glm.getSpanCount();
                    return old == null ? 1 : old.getSpanSize(position);
                }
            });
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        recyclerView.setAdapter(wrapAdapter);
    }

    public void setOnRLListener(OnRLListener listener) {
        this.listener = listener;
    }

    /** One of the MODE_ strings; an unknown value acts as refresh_mode_none. */
    public void setMode(String mode) {
        this.mode = mode == null ? MODE_NONE : mode;
        applyMode();
    }

    public String getMode() {
        return mode;
    }

    /** Ends the refresh or load-more in progress. */
    public void onComplete() {
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
    }

    public void addFooterView(View footer) {
        if (footer == null || footers.contains(footer)) return;
        if (footer.getParent() instanceof ViewGroup) {
            ((ViewGroup) footer.getParent()).removeView(footer);
        }
        footers.add(footer);
        footerTypes.add(nextFooterType++);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public void clearFooters() {
        if (footers.isEmpty()) return;
        footers.clear();
        footerTypes.clear();
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    private boolean refreshAllowed() {
        return MODE_BOTH.equals(mode) || MODE_REFRESH.equals(mode);
    }

    private boolean loadMoreAllowed() {
        return MODE_BOTH.equals(mode) || MODE_LOADMORE.equals(mode);
    }

    private void applyMode() {
        swipeRefreshLayout.setEnabled(refreshAllowed());
    }

    private void checkLoadMore() {
        if (loading || !loadMoreAllowed() || listener == null || wrapAdapter == null) return;
        int total = wrapAdapter.getItemCount();
        if (total == 0) return;
        int last = lastVisiblePosition();
        if (last >= total - 1 && wrapAdapter.getInnerCount() > 0) {
            loading = true;
            listener.onLoadMore();
        }
    }

    private int lastVisiblePosition() {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int[] into = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
            int max = -1;
            for (int v : into) max = Math.max(max, v);
            return max;
        }
        return -1;
    }

    /** Wraps the caller's adapter and appends the footer views. */
    private class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final RecyclerView.Adapter inner;

        WrapAdapter(RecyclerView.Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        int getInnerCount() {
            return inner.getItemCount();
        }

        boolean isFooter(int position) {
            return position >= getInnerCount();
        }

        @Override
        public int getItemCount() {
            return getInnerCount() + footers.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (isFooter(position)) return footerTypes.get(position - getInnerCount());
            return inner.getItemViewType(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int index = footerTypes.indexOf(viewType);
            if (index >= 0) {
                View footer = footers.get(index);
                if (footer.getParent() instanceof ViewGroup) {
                    ((ViewGroup) footer.getParent()).removeView(footer);
                }
                if (footer.getLayoutParams() == null) {
                    footer.setLayoutParams(new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                return new RecyclerView.ViewHolder(footer) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (isFooter(position)) {
                if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
                }
                return;
            }
            inner.onBindViewHolder(holder, position);
        }

        @Override
        public long getItemId(int position) {
            return isFooter(position) ? RecyclerView.NO_ID : inner.getItemId(position);
        }
    }
}
