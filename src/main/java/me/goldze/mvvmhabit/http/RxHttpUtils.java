package me.goldze.mvvmhabit.http;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * Retrofit services over okhttp3 with RxJava 2 call adapters. The ASMX services wrap their replies in
 * {@code <string xmlns="...">…</string>}; the client unwraps such a body (any other body is left alone)
 * before the String / Gson converters, so observers get plain JSON.
 */
public class RxHttpUtils {
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(chain -> unwrap(chain.proceed(chain.request())))
            .build();
    private static final Map<String, Retrofit> RETROFITS = new HashMap<>();

    /** The service {@code api} on {@code baseUrl}; {@code key} names the client kept for it. */
    public static synchronized <T> T createApi(String key, String baseUrl, Class<T> api) {
        String id = key + "|" + baseUrl;
        Retrofit retrofit = RETROFITS.get(id);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(CLIENT)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            RETROFITS.put(id, retrofit);
        }
        return retrofit.create(api);
    }

    /** Posts the image as multipart/form-data (part "file") to {@code url}; emits the reply body. */
    public static Observable<ResponseBody> uploadImg(final String url, final String filePath) {
        return Observable.fromCallable(() -> {
            File file = new File(filePath);
            RequestBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                    .build();
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                return ResponseBody.create(response.body().contentType(), response.body().bytes());
            }
        });
    }

    private static Response unwrap(Response response) throws java.io.IOException {
        ResponseBody body = response.body();
        if (body == null || !response.isSuccessful()) {
            return response;
        }
        MediaType type = body.contentType();
        String text = body.string();
        String trimmed = text.trim();
        if (trimmed.startsWith("<?xml") || trimmed.startsWith("<string")) {
            text = SharedWebServerData.splitXMLToJSon(text);
            type = TEXT;
        }
        return response.newBuilder().body(ResponseBody.create(type, text)).build();
    }
}
