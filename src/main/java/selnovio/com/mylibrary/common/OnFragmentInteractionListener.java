/*
 * Callback through which a fragment passes a Uri; the two constants are content URIs for showing
 * and hiding progress.
 */
package selnovio.com.mylibrary.common;

import android.net.Uri;

public interface OnFragmentInteractionListener {
    String PROGRESS_SHOW = "content://com.talvirio.calendar.ui.memo/showProgress";
    String PROGRESS_HIDE = "content://com.talvirio.calendar.ui.memo/hideProgress";

    void onFragmentInteraction(Uri uri);
}
