/*
 * Builds Retrofit services and the shared form parameters for requests to an encrypted web
 * service, then sends calls and decrypts their replies. In the usual order, getUrl picks a base
 * URL by request type and createApi builds a service on it. Then getPublicParameters gathers the
 * common fields, AESEncryptionByParameters encrypts every field but "key", and post checks
 * connectivity before enqueueing. URLs, keys and passwords all come from the native UrlIntrface
 * methods, and the two request-type constants select branches in getUrl, getPublicParameters and
 * post alike.
 */
package selnovio.com.mylibrary.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.nativeinterface.AESEncryption;
import selnovio.com.mylibrary.nativeinterface.UrlIntrface;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DeviceUtils;
import selnovio.com.mylibrary.urils.UserUtils;

public class MyHttpUtils {

    /**
     * 请求类型，封装成 public static final 常量
     */
    public static final int REQUEST_TO_SOFT = 0;
    public static final int REQUEST_TO_WAP = 1;

    /**
     * Maps a request type to its base URL; any value other than the two constants yields null.
     */
    public static String getUrl(int what) {
        String url = null;
        switch (what) {
            case REQUEST_TO_SOFT:
                url = UrlIntrface.GetNameSpace1();
                break;

            case REQUEST_TO_WAP:
                url = UrlIntrface.GetNameSpace2();
                break;
        }
        return url;
    }

    public static <T> T createApi(String baseUrl, Class<T> clazz, Converter.Factory factory) {
        // Callbacks run on the main thread, as Retrofit does by itself only when it sees Dalvik.
        Handler main = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getClient())
                .addConverterFactory(factory)
                .callbackExecutor(main::post)
                .build();
        return retrofit.create(clazz);
    }

    /**
     * Builds a new client on every call, with 30-second read and connect timeouts and retry on
     * connection failure.
     */
    private static OkHttpClient getClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();
        return client;
    }

    public static HashMap<String, Object> getPublicParameters(Context mContext, int what) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("memberId", getMemberId(mContext));
        parameters.put("fr", getFRName(mContext));
        parameters.put("market", getMarket(mContext));
        parameters.put("deviceId", getDeviceId(mContext));
        parameters.put("version", getVersion(mContext));
        parameters.put("source", getSource());
        // Both known request types add the "key" field; any other type leaves it out.
        switch (what) {
            case REQUEST_TO_SOFT:
            case REQUEST_TO_WAP:
                parameters.put("key", UrlIntrface.GetKey());
                break;
        }
        return parameters;
    }

    /**
     * 将MAP中除 key 以外的参数依次用AES加密
     */
    public static HashMap<String, Object> AESEncryptionByParameters(Context mContext, HashMap<String, Object> parameters) {
        try {
            // Each put only replaces the value of a key already present, which does not change the
            // HashMap's structure, so iterating its keySet here does not throw a
            // ConcurrentModificationException.
            for (String key : parameters.keySet()) {
                if ("key".equals(key)) {
                    continue;
                }
                // For {memberId:"0", key:K}, memberId becomes the ciphertext of "0" and K stays as
                // it is. An exception on any entry ends the loop, so the entries not yet reached
                // keep their plain values and the map is still returned.
                parameters.put(key, AESEncryption.encrypt(parameters.get(key).toString(), UrlIntrface.GetMasterPassword()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parameters;
    }

    /**
     * With no network the listener gets an immediate onFail with a fixed message and nothing is
     * sent.
     */
    public static void post(Context mContext, int what, Call<String> call, ResponseListenter<String> listenter) {
        if (!CheckNet.isNetworkConnected(mContext)) {
            listenter.onFail("没有可用的网络，请检查网络连接！");
            return;
        }
        switch (what) {
            case REQUEST_TO_SOFT:
                getDataToSoft(call, listenter);
                break;

            case REQUEST_TO_WAP:
                break;

        }
    }

    /**
     * The request runs asynchronously; when the call comes from a service built by createApi, both
     * callbacks arrive on the main thread.
     */
    private static void getDataToSoft(Call<String> call, ResponseListenter<String> listenter) {

        try {
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Only status 200 counts as success; any other code, including other 2xx
                    // codes, goes to onFail with the HTTP status message. If decryption throws,
                    // the error is only printed and the listener gets neither callback.
                    if (response.code() == 200) {
                        try {
                            String s = AESEncryption.desEncrypt(response.body(), UrlIntrface.GetDecryptionPassword());
                            listenter.onSccess(s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        listenter.onFail(response.message());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The message comes from the transport error, such as a timeout or an
                    // unreachable host, and may be null.
                    listenter.onFail(t.getMessage());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Decrypts and dispatches replies the same way as getDataToSoft, but as an instance method.
     */
    public void getDataToWap(Call<String> call, ResponseListenter<String> listenter) {
        try {
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.code() == 200) {
                        try {
                            String s = AESEncryption.desEncrypt(response.body(), UrlIntrface.GetDecryptionPassword());
                            listenter.onSccess(s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        listenter.onFail(response.message());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    listenter.onFail(t.getMessage());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Falls back to "0" if looking up the member id throws.
     */
    public static String getMemberId(Context mContext) {
        try {
            return UserUtils.getMemberId(mContext);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "0";
    }

    public static String getVersion(Context mContext) {
        try {
            return DeviceUtils.getVersion(mContext);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }

    public static String getFRName(Context mContext) {
        return "yiqiwenhua";
    }

    public static String getDeviceId(Context mContext) {
        try {
            return SharedPreferencesUtil.getString(mContext, "DeviceId");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }

    /**
     * Reads the channel from the application's meta-data; a null or empty value falls back to a
     * fixed name, and an exception yields "".
     */
    public static String getMarket(Context mContext) {
        try {
            String market = DeviceUtils.getAppMetaData(mContext, "UMENG_CHANNEL");
            if (market == null || "".equals(market)) {
                market = "yiqiwenhua";
            }
            return market;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }

    private static Object getSource() {
        return "1";
    }
}
