// Stand-in for xUtils 2 (com.lidroid.xutils, not served by any Maven registry): file downloads, handed on to okhttp3.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    /** Downloads {@code url} into the file {@code target}; the callback runs on the main thread. */
    public void download(String url, final String target, final RequestCallBack<File> callBack) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            main.post(() -> callBack.onFailure(new HttpException(e), e.getMessage()));
            return;
        }
        // Nothing is returned and no progress is reported, unlike xUtils 2, whose download returns
        // an HttpHandler that can cancel it and calls onStart and onLoading.
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callBack.onFailure(new HttpException(e), e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    File file = new File(target);
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    try (InputStream is = r.body().byteStream(); OutputStream os = new FileOutputStream(file)) {
                        byte[] buf = new byte[4096];
                        for (int n; (n = is.read(buf)) != -1; ) {
                            os.write(buf, 0, n);
                        }
                    }
                    final int code = r.code();
                    main.post(() -> callBack.onSuccess(new ResponseInfo<>(file, code)));
                } catch (IOException e) {
                    main.post(() -> callBack.onFailure(new HttpException(e), e.getMessage()));
                }
            }
        });
    }
}
