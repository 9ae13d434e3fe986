/*
 * Uploads one local file to a given address as a multipart form with a single part named file. It
 * uses a shared OkHttp client and a blocking call.
 */
package yiqi.bazi.webservice;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * File uploads (multipart/form-data, part "file"). Blocking: call from a worker thread.
 */
public class ThirdPartUtil {
    /**
     * All uploads share this one client; the 60-second write timeout is the longest of the three
     * because it covers sending the file body.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /** Posts the file to {@code url}; returns the reply text. */
    public static String uploadFile(String url, String filePath) throws IOException {
        File file = new File(filePath);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        // try-with-resources closes the response. Any status outside 200..299 becomes an
        // IOException carrying the code, for example "upload failed: HTTP 413".
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("upload failed: HTTP " + response.code());
            }
            // Reads the whole reply body into memory as text.
            return response.body().string();
        }
    }
}
