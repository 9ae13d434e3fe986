/*
 * Handles a finished download: it asks the DownloadManager for the content URI of the download id
 * carried in the broadcast, then starts an activity that views that URI as an Android package
 * archive.
 */
package yiqi.bazi.downloadmanager;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * When a download of {@link DownloadManagerUtil} completes, opens the package installer on it.
 */
public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // -1 means the extra was absent, so no lookup is made; a null URI from either path ends
        // handling without starting anything.
        Uri uri = id == -1 ? null : manager.getUriForDownloadedFile(id);
        if (uri == null) {
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a receiver's context, and the read grant
        // lets the opened activity read the content URI.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(install);
    }
}
