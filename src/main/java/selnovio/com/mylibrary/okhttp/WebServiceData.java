/*
 * Runs HTTP GETs on one shared OkHttpClient with a 20 s connect and 30 s read timeout. getData
 * hands okhttp's raw Callback to the caller, while download streams a successful body into a file
 * and reports through OnDownloadListener. Both return at once, and results arrive later through
 * the callbacks.
 */
package selnovio.com.mylibrary.okhttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain GETs over okhttp3. The callbacks run on okhttp's worker thread.
 */
public class WebServiceData {
    /**
     * Shared by both methods, so every request reuses one connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }

    public static void getData(String url, Callback callback) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    /** Saves {@code url} as {@code dirPath/fileName}, reporting progress in percent. */
    public static void download(String url, final String dirPath, final String fileName,
            final OnDownloadListener listener) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network-level failure arrives before any file is opened, so there is nothing
                // to delete here.
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(dirPath, fileName);
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    // contentLength is -1 when the server sends no length, and then no progress is
                    // reported at all; otherwise progress is done*100/total, so 4096 of 10000
                    // bytes gives 40.
                    long total = r.body().contentLength();
                    long done = 0;
                    // Both streams close before onDownloadSuccess runs, so the file is complete on
                    // disk when the listener sees it.
                    try (InputStream is = r.body().byteStream(); OutputStream os = new FileOutputStream(file)) {
                        byte[] buf = new byte[4096];
                        for (int n; (n = is.read(buf)) != -1; ) {
                            os.write(buf, 0, n);
                            done += n;
                            if (total > 0) {
                                listener.onDownloading((int) (done * 100 / total));
                            }
                        }
                    }
                    listener.onDownloadSuccess(file);
                } catch (IOException e) {
                    // Any IOException, including the HTTP status one thrown above, removes the
                    // partial file before failure is reported.
                    file.delete();
                    listener.onDownloadFailed(e);
                }
            }
        });
    }
}
