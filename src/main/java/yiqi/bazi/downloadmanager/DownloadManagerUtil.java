package yiqi.bazi.downloadmanager;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads an installation package through the system DownloadManager.
 */
public class DownloadManagerUtil {
    private final Context context;

    public DownloadManagerUtil(Context context) {
        this.context = context;
    }

    /** Starts the download of {@code url}; returns its id. */
    public long download(String url, String title, String description) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(description);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        return manager().enqueue(request);
    }

    /** Cancels an earlier download and removes its file. */
    public void clearCurrentTask(long downloadId) {
        manager().remove(downloadId);
    }

    private DownloadManager manager() {
        return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }
}
