// Stand-in for TagCloudView (com.moxun, no registry serves it): places the adapter's views on a sphere seen from the
// front, nearer tags larger and more opaque; auto-scroll mode 0 keeps it still, any other mode turns it slowly.
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike the library's view, this stub has no touch handling, so a drag neither turns the cloud
 * nor selects a tag; it moves only by auto-scroll, about the vertical axis.
 */
public class TagCloudView extends ViewGroup {

    private float[][] points = new float[0][];
    private double angle;
    private int autoScrollMode;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (autoScrollMode == 0) return;
            angle += 0.01;
            requestLayout();
            postOnAnimation(this);
        }
    };

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagCloudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * getPopularity and onThemeColorChanged are never called here, so tags are not tinted by
     * weight as in the library. The adapter is read only once, so later changes to its data are
     * not shown.
     */
    public void setAdapter(TagsAdapter adapter) {
        removeAllViews();
        int n = adapter.getCount();
        points = new float[n][];
        for (int i = 0; i < n; i++) {
            // Evenly spread points on a unit sphere.
            double y = n == 1 ? 0 : 1 - 2.0 * i / (n - 1);
            double r = Math.sqrt(1 - y * y);
            double phi = i * Math.PI * (3 - Math.sqrt(5));
            points[i] = new float[]{(float) (Math.cos(phi) * r), (float) y, (float) (Math.sin(phi) * r)};
            addView(adapter.getView(getContext(), i, this));
        }
        requestLayout();
    }

    public void setAutoScrollMode(int mode) {
        autoScrollMode = mode;
        removeCallbacks(turn);
        if (mode != 0) postOnAnimation(turn);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cx = (r - l) / 2;
        int cy = (b - t) / 2;
        int maxChild = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            maxChild = Math.max(maxChild, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
        }
        float radius = Math.max(0, Math.min(cx, cy) - maxChild);
        double cos = Math.cos(angle), sin = Math.sin(angle);
        for (int i = 0; i < getChildCount() && i < points.length; i++) {
            View child = getChildAt(i);
            float[] p = points[i];
            // Turn about the vertical axis.
            float x = (float) (p[0] * cos + p[2] * sin);
            float z = (float) (-p[0] * sin + p[2] * cos);
            float scale = 0.6f + 0.4f * (z + 1) / 2;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            int left = cx + Math.round(x * radius) - w / 2;
            int top = cy + Math.round(p[1] * radius) - h / 2;
            child.layout(left, top, left + w, top + h);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setAlpha(0.3f + 0.7f * (z + 1) / 2);
        }
    }
}
