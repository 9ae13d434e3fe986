/*
 * Arranges children in rows like words in text. onMeasure and onLayout apply the same wrapping
 * rule: each visible child joins the current row until the next one would exceed the width inside
 * the padding. lineCenter centres each row, singleLine turns wrapping off, and maxLines caps the
 * rows; children past the cap are not measured and are laid out with zero size. The layout params
 * overrides give every child MarginLayoutParams, which both passes cast to.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping into lines: optionally centred per line, on a
 * single line, or on at most maxLines lines. Without multiChecked, selecting one child unselects
 * the others.
 */
public class AutoFlowLayout extends ViewGroup {

    private boolean lineCenter;
    private boolean singleLine;
    /**
     * Integer.MAX_VALUE means the number of rows is unlimited.
     */
    private int maxLines = Integer.MAX_VALUE;
    private boolean multiChecked;

    public AutoFlowLayout(Context context) {
        super(context);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLineCenter(boolean lineCenter) {
        this.lineCenter = lineCenter;
        requestLayout();
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
        requestLayout();
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    public void setMultiChecked(boolean multiChecked) {
        // No relayout is requested, because this flag affects only selection handling.
        this.multiChecked = multiChecked;
    }

    @Override
    public void childDrawableStateChanged(View child) {
        super.childDrawableStateChanged(child);
        // When a child becomes selected, every other selected child is cleared. Their own state
        // change then arrives here unselected, so the loop goes no deeper.
        if (!multiChecked && child.isSelected()) {
            for (int i = 0; i < getChildCount(); i++) {
                View other = getChildAt(i);
                if (other != child && other.isSelected()) {
                    other.setSelected(false);
                }
            }
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejects any params that are not MarginLayoutParams, so generateLayoutParams converts
        // them before the casts in onMeasure and onLayout.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int width = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // lineWidth > 0 lets a child wider than maxWidth open a row on its own instead of
            // leaving an empty row. Example: with maxWidth 300 and children 120 wide, the first
            // two fill 240; the third would reach 360, so it opens row 2, and row 1 contributes
            // 240 to width and its height to height.
            if (lineWidth + w > maxWidth && lineWidth > 0 && !singleLine) {
                // Reaching maxLines ends the pass, so the remaining children are neither measured
                // nor counted.
                if (lines >= maxLines) {
                    break;
                }
                lines++;
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // The last row is added only here, after the loop, along with the padding; resolveSize
        // then fits both totals to the specs.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int y = getPaddingTop();
        int lines = 1;
        int start = 0;
        while (start < getChildCount()) {
            int lineWidth = 0;
            int lineHeight = 0;
            int end = start;
            for (; end < getChildCount(); end++) {
                View child = getChildAt(end);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                // Uses the same break rule as onMeasure, so rows form the same way in both passes.
                if (lineWidth + w > maxWidth && lineWidth > 0 && !singleLine) {
                    break;
                }
                lineWidth += w;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
            // With lineCenter, half the spare width goes before the row: a 240-wide row in a
            // maxWidth of 300 starts 30 px in from the left padding.
            int x = getPaddingLeft() + (lineCenter ? (maxWidth - lineWidth) / 2 : 0);
            for (int i = start; i < end; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(),
                        y + lp.topMargin + child.getMeasuredHeight());
                x += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Once this row is the last one allowed, every later child gets zero-size bounds, so
            // none of them shows.
            for (int i = end; lines >= maxLines && i < getChildCount(); i++) {
                getChildAt(i).layout(0, 0, 0, 0);
            }
            if (lines >= maxLines || end == start) {
                break;
            }
            // The next row starts below this row's tallest child, margins included.
            y += lineHeight;
            lines++;
            start = end;
        }
    }
}
