/*
 * Callback receiving a clicked view, its position and a view id.
 */
package selnovio.com.mylibrary.common;

import android.view.View;

public interface MyItemClickListener {
    void onItemClick(View view, int position, int viewId);
}
