/*
 * Writes and reads plain text on the system clipboard, doing nothing or returning null when the
 * clipboard service is unavailable.
 */
package selnovio.com.mylibrary.urils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Plain-text clipboard access.
 */
public class ClipboardUtils {

    public static void copyText(Context context, CharSequence text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // Replaces the whole primary clip; "text" is only the clip's label.
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /** The clipboard's first item as text, or null. */
    public static CharSequence getText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return null;
        }
        ClipData clip = cm.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            // coerceToText also turns non-text items, such as URIs or intents, into text.
            return clip.getItemAt(0).coerceToText(context);
        }
        return null;
    }
}
