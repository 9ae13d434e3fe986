package yiqi.bazi.widgets.loopswitch;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter for an endlessly looping banner. Subclasses give the real pages (getDataCount,
 * getView, getItem); with more than one page the pager gets two extra edge pages, a copy of the
 * last page before the first and a copy of the first after the last, so that swiping past
 * either end wraps round. With no pages getEmptyView is shown, or nothing when it returns null.
 */
public abstract class AutoLoopSwitchBaseAdapter extends PagerAdapter {

    /** Number of real pages. */
    public abstract int getDataCount();

    /** Builds the view of a real page. */
    public abstract View getView(int position);

    /** Data item of a real page, or null outside the range. */
    public abstract Object getItem(int position);

    /** Called after a page view is attached, to refresh it for its real position. */
    public abstract void updateView(View view, int position);

    /** View shown when there are no pages; null shows nothing. */
    public abstract View getEmptyView();

    @Override
    public int getCount() {
        int n = getDataCount();
        if (n <= 0) return getEmptyView() == null ? 0 : 1;
        return n == 1 ? 1 : n + 2;
    }

    /** Maps a pager position to the real page: with n > 1 pages, 0 → n-1, 1..n → 0..n-1, n+1 → 0. */
    public int getRealPosition(int position) {
        int n = getDataCount();
        if (n <= 1) return 0;
        if (position == 0) return n - 1;
        if (position == n + 1) return 0;
        return position - 1;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view;
        int real = getRealPosition(position);
        if (getDataCount() <= 0) {
            view = getEmptyView();
        } else {
            view = getView(real);
        }
        if (view == null) {
            view = new View(container.getContext());
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        if (getDataCount() > 0) {
            updateView(view, real);
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /** Pages are rebuilt on every data change, so replaced lists show at once. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
