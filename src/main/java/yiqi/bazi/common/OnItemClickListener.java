package yiqi.bazi.common;

import android.view.View;

/**
 * Click on a list row (or a view inside it) at a position.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
