package yiqi.bazi.widgets.horzonalpage.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import yiqi.bazi.R;

/**
 * Horizontal row of dots, one per page. InitIndicatorItems rebuilds the row with dot 0 selected;
 * onPageSelected and onPageUnSelected switch a single dot, so the caller unselects the previous
 * page itself. Positions outside the row are ignored.
 */
public class MyPageIndicator extends LinearLayout implements PageIndicator {

    public MyPageIndicator(Context context) {
        this(context, null);
    }

    public MyPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void InitIndicatorItems(int itemsNumber) {
        removeAllViews();
        int pad = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < itemsNumber; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(i == 0 ? R.drawable.dot_selected : R.drawable.dot_unselected);
            imageView.setPadding(pad, 0, pad, 0);
            addView(imageView);
        }
    }

    @Override
    public void onPageSelected(int pageIndex) {
        ImageView imageView = (ImageView) getChildAt(pageIndex);
        if (imageView != null) {
            imageView.setImageResource(R.drawable.dot_selected);
        }
    }

    @Override
    public void onPageUnSelected(int pageIndex) {
        ImageView imageView = (ImageView) getChildAt(pageIndex);
        if (imageView != null) {
            imageView.setImageResource(R.drawable.dot_unselected);
        }
    }
}
