/*
 * Linear layout manager whose smooth scrolls run at a fixed per-pixel pace scaled by screen
 * density.
 */
package yiqi.bazi.common;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLayoutManager extends LinearLayoutManager {



    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // At 150 / densityDpi, a 480 dpi screen spends 0.3125 ms per pixel, so scrolling 1000 px
        // takes about 312 ms.
        LinearSmoothScroller linearSmoothScroller =new LinearSmoothScroller(recyclerView.getContext()){
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                //返回：滑过1px时经历的时间(ms)。
                       return 150f / displayMetrics.densityDpi ;
                    }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);

    }
}
