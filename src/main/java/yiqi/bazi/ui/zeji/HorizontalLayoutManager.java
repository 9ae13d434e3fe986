/*
 * Lays out RecyclerView items in one horizontal row and, when given a reference view and an item
 * count, resizes each child as it is added so spanCount items fill the reference view's width,
 * less optional equal side margins.
 */
package yiqi.bazi.ui.zeji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

public class HorizontalLayoutManager extends LinearLayoutManager {

    /***
     * 代表手机宽度的View
     */
    View view;
    /**
     * 每行的item数
     */
    int spanCount;
    /**
     * 每个item左右的外边距
     */
    int Offset;

    /**
     * @param context 上下文
     */
    public HorizontalLayoutManager(Context context) {
        // No reference view is passed, so addView leaves child widths unchanged.
        this(context, null, 0);
    }

    /***
     * @param context   上下文
     * @param view      在RecyclerView绑定之前，代表手机宽度的View。
     * @param spanCount 每行的item数
     */
    public HorizontalLayoutManager(Context context, View view, int spanCount) {
        this(context, view, spanCount, 0);
        this.view = view;
    }

    public HorizontalLayoutManager(Context context, View view, int spanCount, int offset) {
        super(context, LinearLayoutManager.HORIZONTAL, false);
        this.view = view;
        this.Offset = offset;
        this.spanCount = spanCount;
    }

    /**
     * 此方法用来重新设置每个宽度
     */
    @Override
    public void addView(View child, int index) {

        // Skipped with no reference view or a zero span count, which also avoids dividing by zero.
        if (view != null && spanCount != 0) {

            ViewGroup.LayoutParams childLayoutParams = child.getLayoutParams();

            if (childLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                if (Offset != 0) {
                    ((ViewGroup.MarginLayoutParams) childLayoutParams).leftMargin = Offset;
                    ((ViewGroup.MarginLayoutParams) childLayoutParams).rightMargin = Offset;
                }
                // Integer division comes first: a 1080 px wide view, spanCount 4 and offset 60
                // give 1080 / 4 - 60 - 60 = 150 px. With offset 0 the margins already in the
                // layout params are subtracted instead.
                childLayoutParams.width = view.getWidth() / spanCount - ((ViewGroup.MarginLayoutParams) childLayoutParams).leftMargin - ((ViewGroup.MarginLayoutParams) childLayoutParams).rightMargin;
            } else {
                childLayoutParams.width = view.getWidth() / spanCount;
            }
            child.setLayoutParams(childLayoutParams);
        }
        super.addView(child, index);
    }
}
