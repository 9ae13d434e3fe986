/*
 * Callback receiving a long-clicked view and its position.
 */
package selnovio.com.mylibrary.common;

import android.view.View;

public interface MyItemLongClickListener {
    void onItemLongClick(View view, int position);
}
