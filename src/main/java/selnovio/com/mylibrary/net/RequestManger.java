package selnovio.com.mylibrary.net;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;

import selnovio.com.mylibrary.nativeinterface.AESEncryption;
import selnovio.com.mylibrary.nativeinterface.UrlIntrface;
import selnovio.com.mylibrary.urils.DeviceUtils;
import selnovio.com.mylibrary.webservice.HttpUtilBySofeIOS;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * Form posts to the ASMX services through okhttputils: {@code requestX(context, "/Method", fields)} posts
 * to {@code <host><Service>.asmx/Method}; the caller runs the returned call with a StringCallback, whose
 * methods run on the main thread. The Android services get the common fields added and every value but
 * {@code key} and {@code token} encrypted, and answer encrypted text; the others are sent as given and
 * answer plain text. Replies come wrapped in {@code <string>}; the deal… methods unwrap, decrypt and
 * parse them.
 */
public class RequestManger {

    public static RequestCall requestAndroid(Context context, String path, Map<String, String> params) {
        return post("AndroidServiceEncrypt.asmx", path, encrypted(context, params));
    }

    public static RequestCall requestSoftAndroid(Context context, String path, Map<String, String> params) {
        return post("SoftAndroidEncrypt.asmx", path, encrypted(context, params));
    }

    public static RequestCall requestIOS(Context context, String path, Map<String, String> params) {
        return post("IOSService.asmx", path, params);
    }

    public static RequestCall requestIOSV3(Context context, String path, Map<String, String> params) {
        return post("IOSServiceV3.asmx", path, params);
    }

    public static RequestCall requestCommon(Context context, String path, Map<String, String> params) {
        return post("Common.asmx", path, params);
    }

    /** Reports a finished bean task (stage and value) to the Android service. */
    public void finshTask(Context context, String taskStage, String val, StringCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("taskStage", taskStage);
        params.put("val", val);
        requestAndroid(context, "/FinishTask", params).execute(callback);
    }

    /** GET of a file; run it with a FileCallBack. */
    public static RequestCall downloadFile(String url) {
        return new RequestCall(new Request.Builder().url(url).build());
    }

    public static String getDeviceId(Context context) {
        return HttpUtilBySofeIOS.getDeviceId(context);
    }

    public static boolean isTest() {
        return false;
    }

    /** The decrypted JSON text of an Android-service reply. */
    public static String dealAndroidServiceSuccess(String response) {
        String text = SharedWebServerData.splitXMLToJSon(response);
        String plain = text == null ? null : AESEncryption.desEncrypt(text, UrlIntrface.GetDecryptionPassword());
        return plain != null ? plain : text;
    }

    /** An encrypted reply (a plain one is read as is) parsed into {@code cls}. */
    public static <T> T dealEncaryptionSuccess(String response, Class<T> cls) {
        return JSON.parseObject(dealAndroidServiceSuccess(response), cls);
    }

    /** A plain reply parsed into {@code cls}. */
    public static <T> T dealContentSuccess(String response, Class<T> cls) {
        return JSON.parseObject(SharedWebServerData.splitXMLToJSon(response), cls);
    }

    public static <T> T dealSuccess(String response, Class<T> cls) {
        return dealContentSuccess(response, cls);
    }

    public static void dealFail(Call call, Exception e) {
        e.printStackTrace();
        if (call == null || !call.isCanceled()) {
            ToastUtils.showShort("网络请求失败，请稍后重试");
        }
    }

    private static RequestCall post(String service, String path, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        String method = path.startsWith("/") ? path.substring(1) : path;
        return new RequestCall(new Request.Builder()
                .url(UrlIntrface.GetHost() + service + "/" + method)
                .post(form.build())
                .build());
    }

    /** The common fields the Android callers leave out, then theirs; every value but key and token encrypted. */
    private static Map<String, String> encrypted(Context context, Map<String, String> params) {
        Map<String, String> all = new HashMap<>();
        all.put("memberId", HttpUtilBySofeIOS.getMemberId(context));
        all.put("deviceId", getDeviceId(context));
        all.put("version", HttpUtilBySofeIOS.getVersion(context));
        all.put("fr", "yiqiwenhua");
        all.put("market", DeviceUtils.getMarket(context));
        all.put("source", "1");
        if (params != null) {
            all.putAll(params);
        }
        Map<String, String> out = new HashMap<>();
        for (Map.Entry<String, String> entry : all.entrySet()) {
            String value = entry.getValue() == null ? "" : entry.getValue();
            boolean plain = "key".equals(entry.getKey()) || "token".equals(entry.getKey());
            out.put(entry.getKey(), plain ? value : AESEncryption.encrypt(value, UrlIntrface.GetMasterPassword()));
        }
        out.put("key", all.containsKey("key") ? all.get("key") : UrlIntrface.GetKey());
        return out;
    }
}
