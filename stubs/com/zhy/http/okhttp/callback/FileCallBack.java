// Stand-in for okhttputils (com.zhy:okhttputils, not served by any Maven registry): saves the body to a file.
package com.zhy.http.okhttp.callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        // Unlike okhttputils, whose FileCallBack reports download progress through inProgress
        // while saving, this stub copies the body with no progress callback.
        try (InputStream is = response.body().byteStream(); OutputStream os = new FileOutputStream(file)) {
            byte[] buf = new byte[4096];
            for (int n; (n = is.read(buf)) != -1; ) {
                os.write(buf, 0, n);
            }
        }
        return file;
    }
}
